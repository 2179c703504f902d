/*
 * Completes the stored TaskCompletionSource with the exception of a failed request, so
 * createUser(EmailUser) callers receive transport errors unchanged.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.TaskCompletionSource;

public final class EmailUserFailureListener implements OnFailureListener {
  public final TaskCompletionSource source;

  public EmailUserFailureListener(TaskCompletionSource source) {
    this.source=source;
  }

  @Override
  public final void onFailure(Exception e) {
    source.setException(e);
  }
}
