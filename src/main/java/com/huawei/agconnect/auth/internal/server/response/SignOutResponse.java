/*
 * Reply to a sign-out, carrying nothing beyond code and message.
 */
package com.huawei.agconnect.auth.internal.server.response;

public class SignOutResponse extends BaseResponse {
}
