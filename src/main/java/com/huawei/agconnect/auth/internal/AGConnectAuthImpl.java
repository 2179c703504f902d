/*
 * Implements the account operations of AGConnectAuth for one AGConnectInstance. Each operation
 * becomes a request posted through AuthBackend, and the reply is adapted into a Task driven by a
 * TaskCompletionSource. On a successful sign-in or account-creation reply, the code builds an
 * AGConnectDefaultUser and hands it to userManager together with a token state; the SignInResult
 * then wraps getCurrentUser() as read after that call. Failures reach the task by two routes: a
 * reply whose isSuccess() is false becomes an AGCAuthException built from that reply, and a failed
 * request task forwards its exception unchanged. Third-party sign-in runs through a registered
 * AuthApi, whose credential is then fed into the credential sign-in path.
 */
package com.huawei.agconnect.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.credential.a;
import com.huawei.agconnect.auth.internal.credential.j;
import com.huawei.agconnect.auth.internal.session.b;
import com.huawei.agconnect.auth.internal.session.c;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.g;
import com.huawei.agconnect.auth.internal.server.request.h;
import com.huawei.agconnect.auth.internal.server.request.i;
import com.huawei.agconnect.auth.internal.server.response.f;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * Annotated as a singleton. All four fields are final and built in the constructor from the same
 * AGConnectInstance, so every method of one object works through the same userManager, backend and
 * verifyCodeManager.
 */
@Singleton
public class AGConnectAuthImpl
    extends AGConnectAuth {
  /**
   * Passed to the e, i and g request constructors and to the three helpers built below, and read
   * by getIdentifier.
   */
  public final AGConnectInstance agConnectInstance;

  /**
   * Whatever its a() returns is the current user for every check in this class. The sign-in,
   * delete and sign-out paths all report their outcome to it through a(user, state).
   */
  public final c userManager;

  public final AuthBackend backend;

  /**
   * Both requestVerifyCode overloads delegate here unchanged: the email overload to a(String,
   * settings) and the phone overload to a(String, String, settings).
   */
  public final e verifyCodeManager;

  public AGConnectAuthImpl(Context context,
                           AGConnectInstance instance) {
    this.agConnectInstance = instance;
    userManager = new c(agConnectInstance);
    backend = new AuthBackend(agConnectInstance);
    verifyCodeManager = new e(agConnectInstance);
  }

  /**
   * Returns the shared field itself, so callers act on the same object every method here uses.
   */
  public c getUserManager() {
    return userManager;
  }

  @Override
  public void addTokenListener(OnTokenListener listener) {
    // Added listeners go through b on the object returned by
    // com.huawei.agconnect.auth.internal.b.a.a(), and removeTokenListener uses a on the same
    // accessor, so the two must stay paired.
    com.huawei.agconnect.auth.internal.b.a.a().b(listener);
  }

  @Override
  public Task<SignInResult> createUser(EmailUser user) {
    TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
    // A null user throws at once instead of failing the task. The field validation below behaves
    // differently: it returns an already-failed task.
    if (user == null) {
      throw new IllegalArgumentException("emailUser null");
    }

    // Any non-zero result stops before a request is sent, and the task fails with that code and
    // the message getMsgByCode gives for it.
    int code = user.verifyEmailUser(false);
    if (code != 0) {
      String msg = AGCAuthException.getMsgByCode(code);
      source.setException(new AGCAuthException(msg, code));
      return source.getTask();
    }

    // Email creation fills the email slot and leaves the phone slot null; createUser(PhoneUser)
    // does the reverse with the same request class.
    com.huawei.agconnect.auth.internal.server.request.e req =
        new com.huawei.agconnect.auth.internal.server.request.e(agConnectInstance,
                                                                user.getEmail(),
                                                                null,
                                                                user.getPassword(),
                                                                user.getVerifyCode());

    backend.post(req, com.huawei.agconnect.auth.internal.server.response.d.class)
           .addOnSuccessListener(TaskExecutors.immediate(),
               new OnSuccessListener<com.huawei.agconnect.auth.internal.server.response.d>() {
             @Override
             public void onSuccess(com.huawei.agconnect.auth.internal.server.response.d response) {
               // isSuccess() separates replies that arrived but report an error, which become an
               // AGCAuthException from the reply. Transport failures take the other route, through
               // EmailUserFailureListener below.
               if (response.isSuccess()) {
                 // The user is built from the reply plus the email the caller supplied, with 12
                 // passed where the phone path passes 11 and the anonymous path passes 110.
                 AGConnectDefaultUser defaultUser = new AGConnectDefaultUser.a()
                                                        .a(response.getUserInfo())
                                                        .b(user.getEmail())
                                                        .a(response.getAccessToken())
                                                        .b(response.getRefreshToken())
                                                        .a(12)
                                                        .a(response.getProviders())
                                                        .a();

                 // Runs before setResult, so by the time the returned task completes, userManager
                 // has already been given the new user.
                 userManager.a(defaultUser, TokenSnapshot.State.SIGNED_IN);

                 SignInResult signInResult = new c_2(getCurrentUser());
                 source.setResult(signInResult);
               } else {
                 AGCAuthException e = new AGCAuthException(response);
                 source.setException(e);
               }
             }
           })
           .addOnFailureListener(TaskExecutors.immediate(), new EmailUserFailureListener(source));

    // Returned before the request finishes; it completes only through one of the two listeners
    // attached above.
    return source.getTask();
  }

  @Override
  public Task<SignInResult> createUser(PhoneUser user) {
    TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
    // Same flow as the email overload: null throws, while a non-zero code from
    // verifyPhoneUser(false) comes back as a failed task carrying that code.
    if (user == null) {
      throw new IllegalArgumentException("phoneUser null");
    }

    int code = user.verifyPhoneUser(false);
    if (code != 0) {
      String msg = AGCAuthException.getMsgByCode(code);
      source.setException(new AGCAuthException(msg, code));
      return source.getTask();
    }

    // Captured once as final, so the success listener passes the builder's c the same value that
    // went into the request; the email path uses b there instead.
    final String fullPhone = user.getPhone();

    com.huawei.agconnect.auth.internal.server.request.e req =
        new com.huawei.agconnect.auth.internal.server.request.e(agConnectInstance,
                                                                null,
                                                                fullPhone,
                                                                user.getPassword(),
                                                                user.getVerifyCode());

    // Transport failures go to PhoneUserFailureListener, which forwards the exception as it is.
    // Error replies are wrapped in AGCAuthException by the success listener.
    backend.post(req, com.huawei.agconnect.auth.internal.server.response.d.class)
           .addOnSuccessListener(TaskExecutors.immediate(),
               new OnSuccessListener<com.huawei.agconnect.auth.internal.server.response.d>() {
             @Override
             public void onSuccess(com.huawei.agconnect.auth.internal.server.response.d response) {
               if (response.isSuccess()) {
                 // Built like the email user, except that 11 is passed where the email path passes
                 // 12.
                 AGConnectDefaultUser defaultUser = new AGConnectDefaultUser.a()
                                                        .a(response.getUserInfo())
                                                        .c(fullPhone)
                                                        .a(response.getAccessToken())
                                                        .b(response.getRefreshToken())
                                                        .a(11)
                                                        .a(response.getProviders())
                                                        .a();

                 userManager.a(defaultUser, TokenSnapshot.State.SIGNED_IN);

                 SignInResult signInResult = new c_2(getCurrentUser());
                 source.setResult(signInResult);
               } else {
                 AGCAuthException e = new AGCAuthException(response);
                 source.setException(e);
               }
             }
           })
           .addOnFailureListener(TaskExecutors.immediate(), new PhoneUserFailureListener(source));

    return source.getTask();
  }

  @Override
  public Task<SignInResult> signIn(AGConnectAuthCredential credential) {
    // A null credential or an unknown credential type throws instead of failing the task, so
    // callers must pass a j or an a.
    if (credential == null) {
      throw new IllegalArgumentException("credential null");
    }

    TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();

    // Only a non-anonymous current user blocks this, with code 5; an anonymous current user does
    // not.
    if (getCurrentUser() != null && !getCurrentUser().isAnonymous()) {
      source.setException(new AGCAuthException("already sign in a user", 5));
      return source.getTask();
    }

    // Created as i but held as h, the type both credential kinds receive through cd.a(req).
    h req = new i(agConnectInstance);

    if (credential instanceof j) {
      j cd = (j) credential;
      cd.a(req);
      // the credential decides whether the server may create a missing user
      req.setAutoCreateUser(cd.a() ? 1 : 0);
    } else if (credential instanceof a) {
      // These credentials only go through cd.a(req); no auto-create flag is set for them here.
      a cd = (a) credential;
      cd.a(req);
    } else {
      throw new IllegalArgumentException("credential type error");
    }

    backend.post(req, f.class)
           .addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<f>() {
             @Override
             public void onSuccess(f response) {
               if (response.isSuccess()) {
                 // Unlike createUser, no account string or fixed number is added to the builder;
                 // the user is built from the reply alone.
                 AGConnectDefaultUser defaultUser = new AGConnectDefaultUser.a()
                                                        .a(response.getUserInfo())
                                                        .a(response.getAccessToken())
                                                        .b(response.getRefreshToken())
                                                        .a(response.getProviders())
                                                        .a();

                 userManager.a(defaultUser, TokenSnapshot.State.SIGNED_IN);
                 SignInResult signInResult = new c_2(getCurrentUser());
                 source.setResult(signInResult);
               } else {
                 AGCAuthException e = new AGCAuthException(response);
                 source.setException(e);
               }
             }
           })
           .addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {

                 @Override
                 public void onFailure(Exception e) {
                   source.setException(e);
                 }
               }
           );

    return source.getTask();
  }

  @Override
  public Task<SignInResult> signIn(final Activity activity, int thirdPartyId) {
    final TaskCompletionSource<SignInResult> taskSource = new TaskCompletionSource<>();
    // The id is resolved to an AuthApi by com.huawei.agconnect.auth.internal.c.a.a. A null result
    // fails the task with code 101 before any login or sign-out is attempted.
    AuthApi api = com.huawei.agconnect.auth.internal.c.a.a(thirdPartyId);
    if (api == null) {
      taskSource.setException(new AGCAuthException("this login mode not supported", 101));
       return taskSource.getTask();
    }
    AuthLoginListener listener = new AuthLoginListener() {
      @Override
      public void loginSuccess(AGConnectAuthCredential credential) {
        // A current user is signed out first because signIn(credential) rejects with code 5 while
        // a non-anonymous user is current. This also drops an anonymous user and calls logout on
        // every registered AuthApi, as signOut does.
        if (getCurrentUser() != null) {
          signOut();
        }
        // The outer task mirrors the credential sign-in's outcome, result or exception, so it
        // fails with that step's error rather than the provider's.
        signIn(credential)
          .addOnCompleteListener(new OnCompleteListener<SignInResult>() {
             @Override
             public void onComplete(Task<SignInResult> task) {
                 if (task.isSuccessful()) {
                     taskSource.setResult(task.getResult());
                 } else {
                     taskSource.setException(task.getException());
                 }
             }
         });
      }

      @Override
      public void loginFailure(Exception e) {
        taskSource.setException(e);
      }

      @Override
      public void loginCancel() {
        // Cancellation fails with code 100, distinct from the 101 used for an unresolved provider
        // id.
        AGCAuthException e = new AGCAuthException("login cancel by user", 100);
        taskSource.setException(e);
      }
    };
    // Completion depends entirely on the provider calling one of the three listener methods; if it
    // calls none, the returned task never completes.
    api.login(activity, agConnectInstance, listener);

    return taskSource.getTask();
  }

  @Override
  public Task<SignInResult> signInAnonymously() {
    final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();

    // While the current user is anonymous, repeated calls return that same user without sending a
    // request; a non-anonymous user fails with code 5.
    if (getCurrentUser() != null) {
      if (getCurrentUser().isAnonymous()) {
        source.setResult(new c_2(getCurrentUser()));
      } else {
        source.setException(new AGCAuthException("already sign in a user", 5));
      }
      return source.getTask();
    }

    // Provider 0 and the AAID id are the only inputs set on this request; no credential is
    // involved.
    h req = new g(agConnectInstance);
    req.setProvider(0);
    req.setToken(AAID.INSTANCE.getId());

    backend.post(req, com.huawei.agconnect.auth.internal.server.response.e.class)
           .addOnSuccessListener(TaskExecutors.immediate(),
               new OnSuccessListener<com.huawei.agconnect.auth.internal.server.response.e>() {
             @Override
             public void onSuccess(com.huawei.agconnect.auth.internal.server.response.e response) {
               // An error reply returns early here instead of branching, but the outcome matches
               // the other paths: an AGCAuthException built from the reply.
               if (!response.isSuccess()) {
                 source.setException(new AGCAuthException(response));
                 return;
               }
               // Built with 110 and no account string; everything else comes from the reply.
               AGConnectDefaultUser defaultUser = new AGConnectDefaultUser.a()
                                                      .a(response.getUserInfo())
                                                      .a(110)
                                                      .a(response.getAccessToken())
                                                      .b(response.getRefreshToken())
                                                      .a(response.getProviders())
                                                      .a();

               userManager.a(defaultUser, TokenSnapshot.State.SIGNED_IN);

               SignInResult signInResult = new c_2(getCurrentUser());
               source.setResult(signInResult);
             }
           })
           .addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {

             @Override
             public void onFailure(Exception e) {
               source.setException(e);
             }
           });

    return source.getTask();
  }

  @Override
  public void removeTokenListener(OnTokenListener listener) {
    com.huawei.agconnect.auth.internal.b.a.a().a(listener);
  }

  @Override
  public Task<VerifyCodeResult> requestVerifyCode(String email,
                                                  VerifyCodeSettings settings) {
    return verifyCodeManager.a(email, settings);
  }

  @Override
  public Task<VerifyCodeResult> requestVerifyCode(String phoneNumber,
                                                  String countryCode,
                                                  VerifyCodeSettings settings) {
    return verifyCodeManager.a(phoneNumber, countryCode, settings);
  }

  @Override
  public Task<Void> resetPassword(String email, String newPassword, String verifyCode) {
    final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    // Checks run in the order email, new password, verify code, and the first empty one fails the
    // task with its own code. TextUtils.isEmpty treats null and zero-length strings alike.
    if (TextUtils.isEmpty(email)) {
      String msg = "email can not be null or empty";
      source.setException(new AGCAuthException(msg, 203817223));
      return source.getTask();
    }

    if (TextUtils.isEmpty(newPassword)) {
      String msg = "newPassword can not be null or empty";
      source.setException(new AGCAuthException(msg, 203818068));
      return source.getTask();
    }

    if (TextUtils.isEmpty(verifyCode)) {
      String msg = "verify code can not be null or empty";
      // Code 6 here; the phone overload uses 7 for the same missing verify code.
      source.setException(new AGCAuthException(msg, 6));
      return source.getTask();
    }
    // The local source is used only for the early failures. Otherwise the task comes from
    // requestResetPassword, with 12 as the verify code type.
    return requestResetPassword(email, newPassword, verifyCode, 12);
  }

  @Override
  public Task<Void> resetPassword(String countryCode,
                                  String phoneNumber,
                                  String newPassword,
                                  String verifyCode) {
    final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    // Country code and number go through com.huawei.agconnect.auth.internal.c.a.a before any
    // check, and neither is checked for emptiness here, unlike email in the other overload.
    final String fullPhone = com.huawei.agconnect.auth.internal.c.a.a(countryCode, phoneNumber);

    if (TextUtils.isEmpty(newPassword)) {
      String msg = "newPassword can not be null or empty";
      source.setException(new AGCAuthException(msg, 203818068));
      return source.getTask();
    }

    if (TextUtils.isEmpty(verifyCode)) {
      String msg = "verify code can not be null or empty";
      source.setException(new AGCAuthException(msg, 7));
      return source.getTask();
    }
    // Phone resets pass 11 as the verify code type.
    return requestResetPassword(fullPhone, newPassword, verifyCode, 11);

  }

  /**
   * Shared by both resetPassword overloads: account is the email or the phone value, and
   * verifyCodeType is 12 or 11 as those callers pass it. A direct call skips the empty-field
   * checks that those overloads make.
   */
  public final Task<Void> requestResetPassword(String account,
                                               String newPassword,
                                               String verifyCode,
                                               int verifyCodeType) {
    final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    // The constructor takes account, verify code, new password, type, which differs from the order
    // this method receives them in.
    final com.huawei.agconnect.auth.internal.server.request.f req =
        new com.huawei.agconnect.auth.internal.server.request.f(account,
                                                                verifyCode,
                                                                newPassword,
                                                                verifyCodeType);
    backend.post(req, com.huawei.agconnect.auth.internal.server.response.h.class)
           .addOnSuccessListener(TaskExecutors.immediate(),
               new OnSuccessListener<com.huawei.agconnect.auth.internal.server.response.h>() {
             @Override
             public void onSuccess(com.huawei.agconnect.auth.internal.server.response.h response) {
               if (response.isSuccess()) {
                 // After a successful reset, a current user whose getPasswordSetted() is 0 is
                 // given a(true) and passed back to userManager. The cast requires that user to be
                 // an AGConnectDefaultUser, the type every sign-in path in this class builds.
                 if (getCurrentUser() != null && getCurrentUser().getPasswordSetted() == 0) {
                   AGConnectDefaultUser defaultUser = (AGConnectDefaultUser) getCurrentUser();
                   defaultUser.a(true);
                   userManager.a(defaultUser);
                 }
                 source.setResult(null);
               } else {
                 AGCAuthException e = new AGCAuthException(response);
                 source.setException(e);
               }
             }
           })
           .addOnFailureListener(TaskExecutors.immediate(), new ResetPasswordFailureListener(source));

    return source.getTask();
  }

  @Override
  public Task<Void> deleteUser() {
    final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    // Without a current user, the task fails with code 2 and no request is sent.
    if (userManager.a() != null) {
      com.huawei.agconnect.auth.internal.server.request.a req =
          new com.huawei.agconnect.auth.internal.server.request.a();
      // The current user's a() value is sent as the access token.
      req.setAccessToken(userManager.a().a());
      backend.post(req, com.huawei.agconnect.auth.internal.server.response.a.class)
             .addOnSuccessListener(TaskExecutors.immediate(),
                 new OnSuccessListener<com.huawei.agconnect.auth.internal.server.response.a>() {
               @Override
               public void onSuccess(com.huawei.agconnect.auth.internal.server.response.a response) {
                 if (response.isSuccess()) {
                   // Only a successful reply reports null with SIGNED_OUT. After an error reply or
                   // a transport failure, userManager is not called.
                   userManager.a(null, TokenSnapshot.State.SIGNED_OUT);
                   source.setResult(null);
                 } else {
                   AGCAuthException e = new AGCAuthException(response);
                   source.setException(e);
                 }
               }
             })
             .addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {

               @Override
               public void onFailure(Exception e) {
                 source.setException(e);
               }
             });
    } else {
      String msg = AGCAuthException.getMsgByCode(2);
      source.setException(new AGCAuthException(msg, 2));
    }
    return source.getTask();
  }

  @Override
  public void signOut() {
    // The logout request is sent only when there is a current user, and its task is never
    // observed. userManager receives null with SIGNED_OUT right after posting, without waiting for
    // the reply, so a server error there changes nothing locally.
    if (getCurrentUser() != null) {
      if (userManager.a() != null) {
        com.huawei.agconnect.auth.internal.server.request.j logoutReq =
            new com.huawei.agconnect.auth.internal.server.request.j();
        logoutReq.setBodyAccessToken(userManager.a().a());
        logoutReq.setRefreshToken(userManager.a().b());
        backend.post(logoutReq, com.huawei.agconnect.auth.internal.server.response.g.class);
      }
      userManager.a(null, TokenSnapshot.State.SIGNED_OUT);
    }

    // Runs even when no user was current, so calling signOut with nobody signed in still reaches
    // every registered provider's logout.
    List<String> auths = AGConnectApi.getInstance().getComponents(AuthApi.class);
    for (String apiName : auths) {
      AuthApi api = AGConnectApi.getInstance().getObject(AuthApi.class, apiName);
      if (api != null) {
        api.logout();
      }
    }
  }

  @Override
  public AGConnectUser getCurrentUser() {
    // Not cached: each call reads userManager.a() again.
    return userManager.a();
  }

  @Override
  public String getIdentifier() {
    return agConnectInstance.getIdentifier();
  }

  @Override
  public List<Integer> getSupportedAuthList() {
    // Collects the providerId of each AuthApi registered with AGConnectApi that resolves to a
    // non-null object, in getComponents order. A new list is built on each call, and it is empty
    // when none is registered.
    List<String> auths = AGConnectApi.getInstance().getComponents(AuthApi.class);
    List<Integer> providerList = new ArrayList<>();
    for (String apiName : auths) {
      AuthApi api = AGConnectApi.getInstance().getObject(AuthApi.class, apiName);
      if (api != null) {
        providerList.add(api.providerId());
      }
    }
    return providerList;
  }

  @Override
  public boolean isAutoCollectionAAID() {
    // Both AAID collection methods use the object from
    // com.huawei.agconnect.auth.internal.session.b.a(), reading through b() and writing through
    // a(boolean).
    return b.a().b();
  }

  @Override
  public void setAutoCollectionAAID(boolean aaidEnabled) {
    b.a().a(aaidEnabled);
  }
}
