/*
 * An immutable request carrying only the refresh token given to its constructor.
 */
package com.huawei.agconnect.auth.internal.server.request;

public class RefreshTokenRequest {
    private final String refreshToken;

    public RefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
