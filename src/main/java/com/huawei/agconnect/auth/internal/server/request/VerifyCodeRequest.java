/*
 * A mutable request filled through setters; fields that are not set keep their defaults, null
 * strings and action 0.
 */
package com.huawei.agconnect.auth.internal.server.request;

/** Asks for a verify code for an email or a phone account; action 1001 registers, 1002 resets. */
public class VerifyCodeRequest {
    private String email;
    private String phone;
    private int action;
    private String lang;
    /**
     * Boxed, so it stays null unless setSendInterval is called, while the primitive action
     * defaults to 0.
     */
    private Integer sendInterval;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSendInterval(int sendInterval) {
        this.sendInterval = sendInterval;
    }
}
