/*
 * Adapts the auth module to the core AuthProvider interface by looking up
 * AGConnectAuth.getInstance(agConnectInstance) on every call and delegating to it. Token requests
 * go to the current user's getToken and are turned into a Token by TokenResultListener. With no
 * current user, getTokens succeeds with null and getUid returns null rather than failing.
 */
package com.huawei.agconnect.auth.internal;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.core.service.auth.AuthProvider;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

public class AuthProviderImpl
    implements AuthProvider {
  /**
   * The only state kept; each method looks the auth object up again instead of holding it.
   */
  public final AGConnectInstance agConnectInstance;

  public AuthProviderImpl(Context context, AGConnectInstance instance) {
    this.agConnectInstance = instance;
  }

  @Override
  public void addTokenListener(OnTokenListener listener) {
    AGConnectAuth.getInstance(agConnectInstance).addTokenListener(listener);
  }

  @Override
  public Task<Token> getTokens() {
    // Defaults to not forcing a refresh.
    return getTokens(false);
  }

  @Override
  public Task<Token> getTokens(boolean forceRefresh) {
    final TaskCompletionSource<Token> source = new TaskCompletionSource<>();
    AGConnectAuth authInstance = AGConnectAuth.getInstance(agConnectInstance);
    if (authInstance.getCurrentUser() == null) {
      // Having no user counts as a successful result of null, not an exception, so callers must
      // null-check the token.
      source.setResult(null);
    } else {
      authInstance.getCurrentUser().getToken(forceRefresh)
                  .addOnCompleteListener(TaskExecutors.immediate(), new TokenResultListener(source));
    }
    return source.getTask();
  }

  @Override
  public String getUid() {
    AGConnectAuth authInstance = AGConnectAuth.getInstance(agConnectInstance);
    if (authInstance.getCurrentUser() != null) {
      return authInstance.getCurrentUser().getUid();
    }
    return null;
  }

  @Override
  public void removeTokenListener(OnTokenListener listener) {
    AGConnectAuth.getInstance(agConnectInstance).removeTokenListener(listener);
  }
}
