/*
 * Reply to a token refresh; getToken reads its new access token.
 */
package com.huawei.agconnect.auth.internal.server.response;

public class RefreshTokenResponse extends BaseResponse {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
