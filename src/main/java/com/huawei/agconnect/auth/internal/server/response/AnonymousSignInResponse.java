/*
 * Gives read-only access to the uid and the access and refresh tokens; this class defines no
 * setters.
 */
package com.huawei.agconnect.auth.internal.server.response;

public class AnonymousSignInResponse extends BaseResponse {
    private String uid;
    private String accessToken;
    private String refreshToken;

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
