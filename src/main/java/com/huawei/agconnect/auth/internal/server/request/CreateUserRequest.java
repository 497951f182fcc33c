/*
 * An immutable request holding email, phone, password and verify code exactly as passed. The
 * instance argument is not stored, and this class has no getters.
 */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

/** Creates an email or phone user; the verify code proves the account is the caller's. */
public class CreateUserRequest {
    private final String email;
    private final String phone;
    private final String password;
    private final String verifyCode;

    public CreateUserRequest(AGConnectInstance instance, String email, String phone, String password,
        String verifyCode) {
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
    }
}
