/*
 * Converts a completed TokenResult task into a Token for AuthProviderImpl.getTokens: success
 * resolves with a TokenImpl, and failure forwards the exception.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.TokenResult;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

public final class TokenResultListener implements OnCompleteListener<TokenResult> {
  public final TaskCompletionSource source;

  public TokenResultListener(TaskCompletionSource source) {
    this.source=source;
  }

  @Override
  public final void onComplete(Task<TokenResult> task) {
    if (task.isSuccessful()) {
      TokenResult result = task.getResult();
      // Only the expire period and the token string are copied; issuedAt and notBefore are 0, and
      // getState returns null.
      TokenImpl token = new TokenImpl(result.getExpirePeriod(), 0L, 0L, result.getToken());
      source.setResult(token);
    } else {
      source.setException(task.getException());
    }
  }
}
