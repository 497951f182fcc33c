/*
 * Handles account work for one instance: sign-up by email or phone, sign-in by credential, by
 * provider login or anonymously, password reset, verify-code requests, deletion and sign-out. Each
 * remote operation builds a request and posts it through the backend. On a successful response it
 * builds a user, stores it in the user store with a sign-in state, and completes a task source
 * with a result that wraps the stored current user. A response that reports failure becomes an
 * AGCAuthException built from that response, while transport failures are passed on unchanged. The
 * user store is the shared state: the guards read it before a request is made, and sign-out and
 * deletion clear it.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.hmf.tasks.TaskExecutors;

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
import com.huawei.agconnect.auth.internal.credential.AutoCreateCredential;
import com.huawei.agconnect.auth.internal.credential.ThirdPartyCredential;
import com.huawei.agconnect.auth.internal.store.AutoCollectionConfig;
import com.huawei.agconnect.auth.internal.store.TokenListenerRegistry;
import com.huawei.agconnect.auth.internal.store.UserStore;
import com.huawei.agconnect.auth.internal.util.AuthApiFactory;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.AnonymousSignInRequest;
import com.huawei.agconnect.auth.internal.server.request.AuthRequest;
import com.huawei.agconnect.auth.internal.server.request.CreateUserRequest;
import com.huawei.agconnect.auth.internal.server.request.DeleteUserRequest;
import com.huawei.agconnect.auth.internal.server.request.ResetPasswordRequest;
import com.huawei.agconnect.auth.internal.server.request.SignOutRequest;
import com.huawei.agconnect.auth.internal.server.request.ThirdPartySignInRequest;
import com.huawei.agconnect.auth.internal.server.response.AnonymousSignInResponse;
import com.huawei.agconnect.auth.internal.server.response.DeleteUserResponse;
import com.huawei.agconnect.auth.internal.server.response.ResetPasswordResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.SignOutResponse;
import com.huawei.agconnect.auth.internal.server.response.SignUpResponse;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AAID;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

/**
 * All state sits in the four final fields, which are set once in the constructor. The current user
 * lives in the user store, not in this object.
 */
@Singleton
public class AGConnectAuthImpl extends AGConnectAuth {
    /**
     * The instance whose identifier this object reports, and which is passed into the sign-up and
     * sign-in requests.
     */
    private final AGConnectInstance instance;

    /**
     * Holds the current user. Every guard and every result reads the user back from here rather
     * than from the response.
     */
    private final UserStore userStore;

    /**
     * Posts a request object and returns a task typed to the given response class.
     */
    private final AuthBackend authBackend;

    private final VerifyCodeSender verifyCodeSender;

    /**
     * The context is accepted but not kept. Each helper is built from the same instance.
     */
    public AGConnectAuthImpl(Context context, AGConnectInstance instance) {
        this.instance = instance;
        this.userStore = new UserStore(instance);
        this.authBackend = new AuthBackend(instance);
        this.verifyCodeSender = new VerifyCodeSender(instance);
    }

    @Override
    public String getIdentifier() {
        return instance.getIdentifier();
    }

    @Override
    public void signOut() {
        if (getCurrentUser() != null) {
            revokeTokens();
            userStore.saveUser(null, TokenSnapshot.State.SIGNED_OUT);
        }
        // Provider logout runs even when no user is signed in. It runs once for each registered
        // auth component whose object resolves to non-null.
        List<String> providerTags = AGConnectApi.getInstance().getComponents(AuthApi.class);
        for (String providerTag : providerTags) {
            AuthApi api = AGConnectApi.getInstance().getObject(AuthApi.class, providerTag);
            if (api != null) {
                api.logout();
            }
        }
    }

    @Override
    public AGConnectUser getCurrentUser() {
        return userStore.getCurrentUser();
    }

    @Override
    public void addTokenListener(OnTokenListener listener) {
        TokenListenerRegistry.getInstance().addListener(listener);
    }

    @Override
    public void removeTokenListener(OnTokenListener listener) {
        TokenListenerRegistry.getInstance().removeListener(listener);
    }

    @Override
    public Task<Void> deleteUser() {
        return deleteCurrentUser();
    }

    @Override
    public Task<SignInResult> createUser(EmailUser emailUser) {
        // The source is created before the null check, but a null user still throws synchronously
        // instead of returning a failed task.
        TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();

        if (emailUser == null) {
            throw new IllegalArgumentException("emailUser null");
        }
        // A non-zero status from the local check fails the task at once, with the message for that
        // code, and nothing is posted.
        int verifyStatus = emailUser.verifyEmailUser(false);
        if (verifyStatus != 0) {
            Task<SignInResult> failureTask = source.getTask();
            String msg = AGCAuthException.getMsgByCode(verifyStatus);
            source.setException(new AGCAuthException(msg, verifyStatus));
            return failureTask;
        } else {
            // Email sign-up fills the email and leaves the phone slot null; the phone variant does
            // the reverse.
            CreateUserRequest request = new CreateUserRequest(instance, emailUser.getEmail(), null,
                emailUser.getPassword(), emailUser.getVerifyCode());
            Task<SignUpResponse> response = authBackend.post(request, SignUpResponse.class);

            // With the immediate executor, these listeners run on whichever thread completes the
            // response task, so the store write and the result happen there.
            response.addOnSuccessListener(TaskExecutors.immediate(),
                new OnSuccessListener<SignUpResponse>() {
                    @Override
                    public void onSuccess(SignUpResponse signUpResponse) {
                        // A response can arrive and still report failure. isSuccess separates a
                        // server rejection, which is turned into an exception built from the
                        // response, from a user that can be stored.
                        if (signUpResponse.isSuccess()) {
                            AGConnectDefaultUser user =
                                new AGConnectDefaultUser.UserBuilder()
                                    .userInfo(signUpResponse.getUserInfo())
                                    .email(emailUser.getEmail())
                                    .accessToken(signUpResponse.getAccessToken())
                                    .refreshToken(signUpResponse.getRefreshToken())
                                    .type(12)
                                    .providers(signUpResponse.getProviders())
                                    .build();
                            // The user is saved first and then read back through getCurrentUser,
                            // so the result wraps the stored user. Swapping these two steps would
                            // wrap whatever user was stored before, possibly null.
                            userStore.saveUser(user, TokenSnapshot.State.SIGNED_IN);
                            AuthUserResult userResult = new AuthUserResult(getCurrentUser());
                            source.setResult(userResult);
                        } else {
                            AGCAuthException exception = new AGCAuthException(signUpResponse);
                            source.setException(exception);
                        }
                    }
                })
                .addOnFailureListener(
                    TaskExecutors.immediate(),
                    new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Transport or parsing failures are forwarded unchanged.
                            source.setException(e);
                        }
                    });
        }
        return source.getTask();
    }

    @Override
    public Task<SignInResult> createUser(PhoneUser user) {
        TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();

        if (user == null) {
            throw new IllegalArgumentException("phoneUser null");
        }
        int verifyStatus = user.verifyPhoneUser(false);
        if (verifyStatus != 0) {
            Task<SignInResult> failureTask = source.getTask();
            String msg = AGCAuthException.getMsgByCode(verifyStatus);
            source.setException(new AGCAuthException(msg, verifyStatus));
            return failureTask;
        } else {
            // Held final so the listener can put the phone on the stored user.
            final String phone = user.getPhone();
            CreateUserRequest request = new CreateUserRequest(
                    instance, null, phone, user.getPassword(),
                    user.getVerifyCode());
            Task<SignUpResponse> response = authBackend.post(request, SignUpResponse.class);

            response.addOnSuccessListener(TaskExecutors.immediate(),
                new OnSuccessListener<SignUpResponse>() {
                    @Override
                    public void onSuccess(SignUpResponse signUpResponse) {
                        if (signUpResponse.isSuccess()) {
                            AGConnectDefaultUser user =
                                new AGConnectDefaultUser.UserBuilder()
                                    .userInfo(signUpResponse.getUserInfo())
                                    .phone(phone)
                                    .accessToken(signUpResponse.getAccessToken())
                                    .refreshToken(signUpResponse.getRefreshToken())
                                    .type(11)
                                    .providers(signUpResponse.getProviders())
                                    .build();
                            userStore.saveUser(user, TokenSnapshot.State.SIGNED_IN);
                            AuthUserResult userResult = new AuthUserResult(getCurrentUser());
                            source.setResult(userResult);
                        } else {
                            AGCAuthException exception = new AGCAuthException(signUpResponse);
                            source.setException(exception);
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
        }
        return source.getTask();
    }

    @Override
    public Task<VerifyCodeResult> requestVerifyCode(String email,
                                                    VerifyCodeSettings settings) {
        // Both verify-code methods delegate. Checking the settings and resolving the phone account
        // happen in the sender.
        return verifyCodeSender.requestVerifyCode(email, settings);
    }

    @Override
    public Task<VerifyCodeResult> requestVerifyCode(String countryCode, String phone,
                                                    VerifyCodeSettings settings) {
        return verifyCodeSender.requestPhoneVerifyCode(countryCode, phone, settings);
    }

    @Override
    public Task<Void> resetPassword(String email, String newPassword,
                                    String verifyCode) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (TextUtils.isEmpty(email)) {
            source.setException(new AGCAuthException("email can not be null or empty",
                203817223));
            return source.getTask();
        }
        if (TextUtils.isEmpty(newPassword)) {
            source.setException(
                new AGCAuthException("newPassword can not be null or empty", 203818068));
            return source.getTask();
        }
        if (TextUtils.isEmpty(verifyCode)) {
            source.setException(new AGCAuthException("verify code can not be null or empty",
                6));
            return source.getTask();
        }
        return sendResetPassword(email, newPassword, verifyCode,
            12);
    }

    @Override
    public Task<Void> resetPassword(String countryCode, String phone,
                                    String newPassword, String verifyCode) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        String account = AuthApiFactory.resolveAccount(countryCode, phone);
        if (TextUtils.isEmpty(newPassword)) {
            source.setException(new AGCAuthException("newPassword can not be null or empty",
                203818068));
            return source.getTask();
        }
        if (TextUtils.isEmpty(verifyCode)) {
            source.setException(new AGCAuthException("verify code can not be null or empty",
                7));
            return source.getTask();
        }
        return sendResetPassword(account, newPassword, verifyCode,
            11);
    }

    @Override
    public Task<SignInResult> signInAnonymously() {
        TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        if (getCurrentUser() != null) {
            if (getCurrentUser().isAnonymous()) {
                source.setResult(new AuthUserResult(getCurrentUser()));
            } else {
                source.setException(
                    new AGCAuthException("already sign in a user", 5));
            }
        } else {
            requestAnonymousSignIn(source);
        }
        return source.getTask();
    }

    @Override
    public Task<SignInResult> signIn(AGConnectAuthCredential credential) {
        if (credential == null) {
            throw new IllegalArgumentException("credential null");
        }
        TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        if (getCurrentUser() != null && !getCurrentUser().isAnonymous()) {
            source.setException(
                    new AGCAuthException("already sign in a user", 5));
        } else {
            requestCredentialSignIn(credential, source);
        }
        return source.getTask();
    }

    @Override
    public Task<SignInResult> signIn(Activity activity, int loginMode) {
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        AuthApi api = AuthApiFactory.getAuthApi(loginMode);
        Task<SignInResult> resultTask = source.getTask();
        if (api == null) {
            source.setException(new AGCAuthException(
                    "this login mode not supported", 101));
        } else {
            // Bridges the provider's callbacks onto the returned task. Success continues into a
            // credential sign-in, failure is forwarded as is, and cancel fails with code 100.
            final AuthLoginListener loginListener = new AuthLoginListener() {

                @Override
                public void loginSuccess(AGConnectAuthCredential credential) {
                    // Any current user, anonymous or not, is signed out first, so the following
                    // signIn(credential) passes its already-signed-in guard.
                    if (getCurrentUser() != null) {
                        signOut();
                    }
                    // The inner sign-in task's result or exception is copied onto the outer source
                    // unchanged.
                    signIn(credential).addOnCompleteListener(new OnCompleteListener<SignInResult>() {
                        @Override
                        public void onComplete(Task<SignInResult> task) {
                            if (task.isSuccessful()) {
                                source.setResult(task.getResult());
                            } else {
                                source.setException(task.getException());
                            }
                        }
                    });
                }

                @Override
                public void loginFailure(Exception e) {
                    source.setException(e);
                }

                @Override
                public void loginCancel() {
                    source.setException(
                            new AGCAuthException("login cancel by user", 100));
                }
            };
            api.login(activity, instance, loginListener);
        }

        return resultTask;
    }

    @Override
    public List<Integer> getSupportedAuthList() {
        List<String> apiTags = AGConnectApi.getInstance().getComponents(AuthApi.class);
        List<Integer> authList = new ArrayList<>();
        for (String tag : apiTags) {
            AuthApi api = AGConnectApi.getInstance().getObject(AuthApi.class, tag);
            if (api != null) {
                authList.add(api.providerId());
            }
        }
        return authList;
    }

    @Override
    public boolean isAutoCollectionAAID() {
        return AutoCollectionConfig.getInstance().isEnabled();
    }

    @Override
    public void setAutoCollectionAAID(boolean enabled) {
        AutoCollectionConfig.getInstance().setEnabled(enabled);
    }

    /**
     * Returns the same store this object reads and writes, so changes made through it change the
     * current user seen here.
     */
    public UserStore getUserStore() {
        return userStore;
    }

    /**
     * Needs a current user; without one, the task fails with code 2 and no request is sent. On a
     * successful response the result is set and the store is then cleared with a signed-out state.
     * On a rejected response the stored user is kept.
     */
    private Task<Void> deleteCurrentUser() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (userStore.getCurrentUser() != null) {
            DeleteUserRequest deleteUserRequest = new DeleteUserRequest();
            deleteUserRequest.setAccessToken(userStore.getCurrentUser().getAccessToken());

            Task<DeleteUserResponse> response =
                authBackend.post(deleteUserRequest, DeleteUserResponse.class);

            response.addOnSuccessListener(TaskExecutors.immediate(),
                new OnSuccessListener<DeleteUserResponse>() {
                    @Override
                    public void onSuccess(DeleteUserResponse deleteUserResponse) {
                        if (deleteUserResponse.isSuccess()) {
                            source.setResult(null);
                            userStore.saveUser(null, TokenSnapshot.State.SIGNED_OUT);
                        } else {
                            AGCAuthException exception = new AGCAuthException(deleteUserResponse);
                            source.setException(exception);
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

    /**
     * Posts the current tokens for revocation and ignores the returned task, so neither success
     * nor failure of the revoke is reported.
     */
    private void revokeTokens() {
        if (userStore.getCurrentUser() != null) {
            SignOutRequest signOutRequest = new SignOutRequest();
            signOutRequest.setBodyAccessToken(userStore.getCurrentUser().getAccessToken());
            signOutRequest.setRefreshToken(userStore.getCurrentUser().getRefreshToken());
            authBackend.post(signOutRequest, SignOutResponse.class);
        }
    }

    /**
     * type is the value chosen by the caller, 12 for email and 11 for phone. In the phone
     * case, account holds the resolved phone account.
     */
    private Task<Void> sendResetPassword(String account, String password, String verifyCode,
                                         int type) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        ResetPasswordRequest resetPasswordRequest =
            new ResetPasswordRequest(account, verifyCode, password, type);
        Task<ResetPasswordResponse> response =
            authBackend.post(resetPasswordRequest, ResetPasswordResponse.class);

        response.addOnSuccessListener(TaskExecutors.immediate(),
                new OnSuccessListener<ResetPasswordResponse>() {
                    @Override
                    public void onSuccess(ResetPasswordResponse resetPasswordResponse) {
                        // On success, the current user's password flag is set only when it reads
                        // 0, and that user is saved again without a state argument. The cast
                        // assumes the stored user is an AGConnectDefaultUser.
                        if (resetPasswordResponse.isSuccess()) {
                            if (getCurrentUser() != null && getCurrentUser().getPasswordSetted() == 0) {
                                AGConnectDefaultUser user = (AGConnectDefaultUser) getCurrentUser();
                                user.setPasswordSetted(true);
                                userStore.saveUser(user);
                            }
                            source.setResult(null);
                        } else {
                            AGCAuthException exception = new AGCAuthException(resetPasswordResponse);
                            source.setException(exception);
                        }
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

    /**
     * Both credential kinds fill the same third-party sign-in request through apply. The
     * auto-create branch is tested first and also sets the flag to 1 or 0 from isAutoCreate. Any
     * other credential type throws IllegalArgumentException before anything is posted.
     */
    private void requestCredentialSignIn(AGConnectAuthCredential credential, TaskCompletionSource<SignInResult> source) {
        AuthRequest authRequest;
        authRequest = new ThirdPartySignInRequest(instance);
        if (credential instanceof AutoCreateCredential) {
            AutoCreateCredential autoCredential = (AutoCreateCredential) credential;
            autoCredential.apply(authRequest);
            authRequest.setAutoCreateUser(autoCredential.isAutoCreate() ? 1 : 0);
        } else if (credential instanceof ThirdPartyCredential) {
            ThirdPartyCredential thirdPartyCredential = (ThirdPartyCredential) credential;
            thirdPartyCredential.apply(authRequest);
        } else {
            throw new IllegalArgumentException("credential type error");
        }
        Task<SignInResponse> response = authBackend.post(authRequest, SignInResponse.class);

        response.addOnSuccessListener(TaskExecutors.immediate(), new OnSuccessListener<SignInResponse>() {
            @Override
            public void onSuccess(SignInResponse signInResponse) {
                if (signInResponse.isSuccess()) {
                    // The user is built from the response together with the credential, then
                    // stored and read back as in the sign-up paths.
                    AGConnectDefaultUser user = AGConnectDefaultUser.fromSignIn(signInResponse, credential);
                    userStore.saveUser(user, TokenSnapshot.State.SIGNED_IN);
                    AuthUserResult userResult = new AuthUserResult(getCurrentUser());
                    source.setResult(userResult);
                } else {
                    AGCAuthException exception = new AGCAuthException(signInResponse);
                    source.setException(exception);
                }
            }
        }).addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
    }

    private void requestAnonymousSignIn(TaskCompletionSource<SignInResult> source) {
        AuthRequest authRequest;
        authRequest = new AnonymousSignInRequest(instance);
        // The anonymous request uses provider 0 and the AAID id as its token.
        authRequest.setProvider(0);
        authRequest.setToken(AAID.INSTANCE.getId());
        Task<AnonymousSignInResponse> response =
            authBackend.post(authRequest, AnonymousSignInResponse.class);

        response.addOnSuccessListener(TaskExecutors.immediate(),
                new OnSuccessListener<AnonymousSignInResponse>() {
                    @Override
                    public void onSuccess(AnonymousSignInResponse anonymousSignInResponse) {
                        if (anonymousSignInResponse.isSuccess()) {
                            // The anonymous user carries the uid and tokens from the response, the
                            // anonymous flag and type 0, but no email, phone or providers.
                            AGConnectDefaultUser user =
                                new AGConnectDefaultUser.UserBuilder()
                                    .anonymous(true)
                                    .uid(anonymousSignInResponse.getUid())
                                    .accessToken(anonymousSignInResponse.getAccessToken())
                                    .refreshToken(anonymousSignInResponse.getRefreshToken())
                                    .type(0)
                                    .build();
                            userStore.saveUser(user, TokenSnapshot.State.SIGNED_IN);
                            AuthUserResult userResult = new AuthUserResult(getCurrentUser());
                            source.setResult(userResult);
                        } else {
                            AGCAuthException exception = new AGCAuthException(anonymousSignInResponse);
                            source.setException(exception);
                        }
                    }
                })
                .addOnFailureListener(TaskExecutors.immediate(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
    }
}
