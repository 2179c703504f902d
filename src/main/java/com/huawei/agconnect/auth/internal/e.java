/*
 * Asks the backend to send a verification code to an email address or a phone number and reports
 * the outcome as a Task or through a callback. Each public overload first builds a q request in b
 * from the address and the settings. It then hands that request to a(q), which posts it through
 * the shared AuthBackend. The callback overloads wrap that same task and relay its result to the
 * caller.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.internal.util.a;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.q;
import com.huawei.agconnect.auth.internal.server.response.l;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

/**
 * verifyCode management.
 */
public class e {
    /**
     * Created once in the constructor and reused for every verification request from this object.
     */
    public AuthBackend a_3;

    /**
     * construction
     *
     * @param instance AGConnectInstance
     */
    public e(AGConnectInstance instance) {
        this.a_3 = new AuthBackend(instance);
    }

    public final Task<VerifyCodeResult> a(q request) {
        final TaskCompletionSource<VerifyCodeResult> source = new TaskCompletionSource<>();
        // The reply is parsed as an l, which carries the success flag and the two timing values.
        a_3.post(request, l.class)
                .addOnSuccessListener(response -> {
                    // A call that reaches the server can still fail at the service level. In that
                    // case the response is wrapped in an AGCAuthException, so service errors and
                    // network errors both end the task with an exception.
                    if (response.isSuccess()) {
                        source.setResult(new VerifyCodeResult(response.getShortestInterval(),
                                response.getValidityPeriod()));
                    } else {
                        AGCAuthException authException = new AGCAuthException(response);
                        source.setException(authException);
                    }
                })
                .addOnFailureListener(source::setException);
        return source.getTask();
    }

    /**
     * request email verifyCode
     *
     * @param email          Email address
     * @param verifyCodeSettings verifyCodeSettings
     * @return Task<VerifyCodeResult>
     */
    public Task<VerifyCodeResult> a(String email, VerifyCodeSettings verifyCodeSettings) {
        return a(b(email, null, verifyCodeSettings));
    }

    /**
     * request phone verifyCode
     *
     * @param countryCode    Country or region code
     * @param phoneNumber    Mobile number
     * @param verifyCodeSettings verifyCodeSettings
     * @return Task<VerifyCodeResult>
     */
    public Task<VerifyCodeResult> a(String countryCode, String phoneNumber,
                                    VerifyCodeSettings verifyCodeSettings) {
        // The phone overload sends a null email and a single phone string that a.a builds from the
        // country code and the number.
        return a(b(null, a.a(countryCode, phoneNumber),
                verifyCodeSettings));
    }

    public final void a(q request, final VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        // Checked before a(request) runs, so a missing callback sends no request at all.
        if (callBack == null) {
            throw new IllegalArgumentException("callback can not be null.");
        }
        // Both listeners are registered on the UI thread executor, so the callback runs on the
        // main thread.
        a(request)
                .addOnSuccessListener(TaskExecutors.uiThread(),
                        result -> callBack.onVerifySuccess(result.getShortestInterval(),
                                result.getValidityPeriod()))
                .addOnFailureListener(TaskExecutors.uiThread(), callBack::onVerifyFailure);
    }

    /**
     * request email verifyCode
     *
     * @param email          Email address
     * @param verifyCodeSettings verifyCodeSettings
     * @param callBack caller callBack
     */
    public void a(String email, VerifyCodeSettings verifyCodeSettings, VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        a(b(email, null, verifyCodeSettings), callBack);
    }

    /**
     * request phone verifyCode
     *
     * @param countryCode    Country or region code
     * @param phoneNumber    Mobile number
     * @param verifyCodeSettings verifyCodeSettings
     * @param callBack caller callBack
     */
    public void a(String countryCode, String phoneNumber, VerifyCodeSettings verifyCodeSettings, VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        a(b(null, a.a(countryCode, phoneNumber),
                verifyCodeSettings), callBack);
    }

    public final q b(String email, String phoneNumber, VerifyCodeSettings verifyCodeSettings) {
        // The verifyCodeSettings cannot be null
        if (verifyCodeSettings == null) {
            // Thrown synchronously to the caller instead of failing the returned task.
            throw new IllegalArgumentException("invalid verifyCodeSettings.");
        }

        q request = new q();
        request.setEmail(email);
        request.setPhone(phoneNumber);
        request.setAction(verifyCodeSettings.getAction());
        request.setLang(verifyCodeSettings.getLang());
        // A send interval of 0 counts as unset and is not written. For example, a value of 30
        // calls setSendInterval(30), while 0 leaves the request's own default.
        if (verifyCodeSettings.getSendInterval() != 0) {
            request.setSendInterval(verifyCodeSettings.getSendInterval());
        }
        return request;
    }
}
