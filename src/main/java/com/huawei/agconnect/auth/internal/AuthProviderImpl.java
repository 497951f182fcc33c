/*
 * Connects the core AuthProvider interface to the auth service of one instance. Every call looks
 * up AGConnectAuth for that instance rather than keeping a reference. The uid and tokens come from
 * the current user, and listener registration is forwarded to the auth service.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.hmf.tasks.TaskExecutors;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.AuthProvider;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class AuthProviderImpl implements AuthProvider {
    private final AGConnectInstance instance;

    /**
     * The context is not used; only the instance is kept.
     */
    public AuthProviderImpl(Context context, AGConnectInstance instance) {
        this.instance = instance;
    }

    @Override
    public String getUid() {
        AGConnectAuth auth = AGConnectAuth.getInstance(instance);
        if (auth.getCurrentUser() != null) {
            return auth.getCurrentUser().getUid();
        }
        return null;
    }

    @Override
    public Task getTokens() {
        return getTokens(false);
    }

    @Override
    public Task getTokens(boolean isForceRefresh) {
        TaskCompletionSource<TokenData> source = new TaskCompletionSource<>();
        AGConnectAuth auth = AGConnectAuth.getInstance(instance);
        if (auth.getCurrentUser() == null) {
            source.setResult(null);
            return source.getTask();
        }

        auth.getCurrentUser()
            .getToken(isForceRefresh)
            .addOnCompleteListener(
                TaskExecutors.immediate(),
                new OnCompleteListener<TokenResult>() {
                    @Override
                    public void onComplete(Task<TokenResult> task) {
                        if (task.isSuccessful()) {
                            TokenResult result = task.getResult();
                            TokenData tokenData =
                                new TokenData(result.getExpirePeriod(), 0L, 0L, result.getToken());
                            source.setResult(tokenData);
                        } else {
                            source.setException(task.getException());
                        }
                    }
                });

        return source.getTask();
    }

    @Override
    public void addTokenListener(OnTokenListener listener) {
        AGConnectAuth.getInstance(instance).addTokenListener(listener);
    }

    @Override
    public void removeTokenListener(OnTokenListener listener) {
        AGConnectAuth.getInstance(instance).removeTokenListener(listener);
    }
}
