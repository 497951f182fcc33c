/*
 * Holds a provider number and its token; apply copies both into an AuthRequest, overwriting what
 * it held.
 */
package com.huawei.agconnect.auth.internal.credential;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.server.request.AuthRequest;

/** A provider's token, sent in a sign-in request. */
public class ThirdPartyCredential extends AGConnectAuthCredential {
    private final int provider;
    private final String token;

    public ThirdPartyCredential(int provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    @Override
    public int getProvider() {
        return provider;
    }

    /**
     * Sets nothing else, so the request's autoCreateUser keeps its value, which is 1 unless
     * changed.
     */
    public void apply(AuthRequest request) {
        request.setProvider(provider);
        request.setToken(token);
    }
}
