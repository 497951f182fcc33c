/*
 * Reply to a password reset, carrying only the base code and message.
 */
package com.huawei.agconnect.auth.internal.server.response;

public class ResetPasswordResponse extends BaseResponse {
}
