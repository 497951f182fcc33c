/*
 * Requests verification codes for an email address or a phone account. Each public method builds a
 * request with only one of email or phone set, copies in values from the settings, and posts it
 * through this sender's backend. A successful response is mapped to a VerifyCodeResult that holds
 * the shortest interval and the validity period. The task methods return that result, and the
 * callback methods report it to a listener on the UI thread.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.hmf.tasks.TaskExecutors;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.internal.util.AuthApiFactory;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.VerifyCodeRequest;
import com.huawei.agconnect.auth.internal.server.response.VerifyCodeResponse;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class VerifyCodeSender {
    /**
     * A backend of its own, built in the constructor from the given instance.
     */
    private AuthBackend authBackend;

    public VerifyCodeSender(AGConnectInstance instance) {
        this.authBackend = new AuthBackend(instance);
    }

    public Task<VerifyCodeResult> requestVerifyCode(String email,
        VerifyCodeSettings verifyCodeSettings) {
        VerifyCodeRequest request = buildVerifyCodeRequest(email, null, verifyCodeSettings);
        return postVerifyCodeRequest(request);
    }

    public Task<VerifyCodeResult> requestPhoneVerifyCode(String countryCode, String phoneNumber,
        VerifyCodeSettings verifyCodeSettings) {
        // The country code and number are combined into one account string by the factory and sent
        // in the phone slot.
        String account = AuthApiFactory.resolveAccount(countryCode, phoneNumber);
        VerifyCodeRequest request = buildVerifyCodeRequest(null, account, verifyCodeSettings);
        return postVerifyCodeRequest(request);
    }

    public void requestVerifyCodeWithCallback(String email,
        VerifyCodeSettings verifyCodeSettings,
        VerifyCodeSettings.OnVerifyCodeCallBack listener) {
        VerifyCodeRequest request = buildVerifyCodeRequest(email, null, verifyCodeSettings);
        sendVerifyCodeRequest(request, listener);
    }

    public void requestPhoneVerifyCodeWithCallback(String countryCode, String phoneNumber,
        VerifyCodeSettings verifyCodeSettings,
        VerifyCodeSettings.OnVerifyCodeCallBack listener) {
        String account = AuthApiFactory.resolveAccount(countryCode, phoneNumber);
        VerifyCodeRequest request = buildVerifyCodeRequest(null, account, verifyCodeSettings);
        sendVerifyCodeRequest(request, listener);
    }

    private void sendVerifyCodeRequest(VerifyCodeRequest request,
        VerifyCodeSettings.OnVerifyCodeCallBack listener) {
        // A null callback throws synchronously, before any request is posted.
        if (listener == null) {
            throw new IllegalArgumentException("callback can not be null.");
        }

        Task<VerifyCodeResult> result = postVerifyCodeRequest(request);
        // Both listeners run on the UI thread. On success, the shortest interval and validity
        // period are passed to the callback as separate values.
        result.addOnSuccessListener(TaskExecutors.uiThread(),
            new OnSuccessListener<VerifyCodeResult>() {
                @Override
                public void onSuccess(VerifyCodeResult verifyCodeResult) {
                    listener.onVerifySuccess(verifyCodeResult.getShortestInterval(), verifyCodeResult.getValidityPeriod());
                }
            })
            .addOnFailureListener(TaskExecutors.uiThread(), new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    listener.onVerifyFailure(e);
                }
            });
    }

    private Task<VerifyCodeResult> postVerifyCodeRequest(VerifyCodeRequest request) {
        TaskCompletionSource<VerifyCodeResult> source = new TaskCompletionSource<>();
        Task<VerifyCodeResponse> response = authBackend.post(request, VerifyCodeResponse.class);
        // These listeners are added without an executor, unlike the immediate executor used in the
        // calls above, so they run on the task library's default executor.
        response.addOnSuccessListener(new OnSuccessListener<VerifyCodeResponse>() {
            @Override
            public void onSuccess(VerifyCodeResponse verifyCodeResponse) {
                // A response that arrives with isSuccess false becomes an AGCAuthException built
                // from it. Transport failures are forwarded unchanged.
                if (verifyCodeResponse.isSuccess()) {
                    VerifyCodeResult result = new VerifyCodeResult(verifyCodeResponse.getShortestInterval(),
                        verifyCodeResponse.getValidityPeriod());
                    source.setResult(result);
                } else {
                    AGCAuthException exception = new AGCAuthException(verifyCodeResponse);
                    source.setException(exception);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private VerifyCodeRequest buildVerifyCodeRequest(String email,
        String phoneNumber,
        VerifyCodeSettings verifyCodeSettings) {
        // Every public method builds the request first, so null settings throw
        // IllegalArgumentException synchronously from each of them.
        if (verifyCodeSettings == null) {
            throw new IllegalArgumentException("invalid verifyCodeSettings.");
        }

        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setEmail(email);
        request.setPhone(phoneNumber);
        request.setAction(verifyCodeSettings.getAction());
        request.setLang(verifyCodeSettings.getLang());
        // the send interval is only passed on when one was configured
        if (verifyCodeSettings.getSendInterval() != 0) {
            // For example, an interval of 30 is copied onto the request, while 0 leaves the
            // request's own value untouched.
            request.setSendInterval(verifyCodeSettings.getSendInterval());
        }
        return request;
    }
}
