/*
 * Shared base of the reply types. An unset code stays 0, so a reply without one counts as success.
 */
package com.huawei.agconnect.auth.internal.server.response;

/** A server reply: code 0 is success, anything else an error with its message. */
public class BaseResponse {
    private int code;
    private String message;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
