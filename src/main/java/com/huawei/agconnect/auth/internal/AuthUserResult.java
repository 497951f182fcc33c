/*
 * Wraps a user as a SignInResult; getUser returns the same reference given to the constructor,
 * null included.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.SignInResult;

/** The result of a sign-in: the user read back from the store. */
public class AuthUserResult implements SignInResult {
    private final AGConnectUser user;

    public AuthUserResult(AGConnectUser user) {
        this.user = user;
    }

    @Override
    public AGConnectUser getUser() {
        return user;
    }
}
