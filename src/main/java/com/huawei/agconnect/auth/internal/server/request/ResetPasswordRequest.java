/*
 * An immutable request holding the account, verify code, new password and type as passed; nothing
 * here checks that type matches the kind of account.
 */
package com.huawei.agconnect.auth.internal.server.request;

/** account is the email or the resolved phone account; type is 12 (email) or 11 (phone). */
public class ResetPasswordRequest {
    private final String account;
    private final String verifyCode;
    private final String newPassword;
    private final int type;

    public ResetPasswordRequest(String account, String verifyCode, String newPassword, int type) {
        this.account = account;
        this.verifyCode = verifyCode;
        this.newPassword = newPassword;
        this.type = type;
    }
}
