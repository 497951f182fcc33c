/*
 * Holds the two sign-out tokens, each null until its setter is called.
 */
package com.huawei.agconnect.auth.internal.server.request;

public class SignOutRequest {
    private String bodyAccessToken;
    private String refreshToken;

    public void setBodyAccessToken(String bodyAccessToken) {
        this.bodyAccessToken = bodyAccessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
