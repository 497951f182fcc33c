/*
 * Plain request fields set through setters: provider is 0 and token null until set, while
 * autoCreateUser starts at 1.
 */
package com.huawei.agconnect.auth.internal.server.request;

/** A sign-in request: the provider, its token, and whether the server may create the user. */
public class AuthRequest {
    private int provider;
    private String token;
    private int autoCreateUser = 1;

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAutoCreateUser(int autoCreateUser) {
        this.autoCreateUser = autoCreateUser;
    }
}
