/*
 * Identity fields of a sign-in reply, which UserBuilder.userInfo copies one by one into the stored
 * user. passwordSetted keeps whatever int the reply held.
 */
package com.huawei.agconnect.auth.internal.server.response;

/** The user as the server describes it. */
public class UserInfo {
    private String uid;
    private String displayName;
    private String email;
    private String phone;
    private int passwordSetted;

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public int getPasswordSetted() {
        return passwordSetted;
    }
}
