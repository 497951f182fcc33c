/*
 * Holds one access token, null until setAccessToken is called.
 */
package com.huawei.agconnect.auth.internal.server.request;

public class DeleteUserRequest {
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
