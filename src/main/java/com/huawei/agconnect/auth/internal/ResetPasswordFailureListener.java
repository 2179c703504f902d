/*
 * Completes the stored TaskCompletionSource with the exception of a failed request, so
 * requestResetPassword callers receive transport errors unchanged.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.TaskCompletionSource;

public final class ResetPasswordFailureListener implements OnFailureListener {
  public final TaskCompletionSource source;

  public ResetPasswordFailureListener(TaskCompletionSource source) {
    this.source=source;
  }

  @Override
  public final void onFailure(Exception e) {
    source.setException(e);
  }
}
