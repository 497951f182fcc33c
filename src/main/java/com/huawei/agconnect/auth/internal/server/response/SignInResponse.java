/*
 * Adds the sign-in payload to code and message. AGConnectDefaultUser.fromSignIn copies the user
 * info, both tokens and the provider list out of it, and takes the provider type from the
 * credential, not from here.
 */
package com.huawei.agconnect.auth.internal.server.response;

import java.util.List;

/** A signed-in user: who it is, its tokens and its providers. */
public class SignInResponse extends BaseResponse {
    private UserInfo userInfo;
    private String accessToken;
    private String refreshToken;
    private List<Object> providers;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public List<Object> getProviders() {
        return providers;
    }
}
