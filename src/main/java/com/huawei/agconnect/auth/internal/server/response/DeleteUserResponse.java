/*
 * Reply to a user deletion, carrying only the base code and message.
 */
package com.huawei.agconnect.auth.internal.server.response;

public class DeleteUserResponse extends BaseResponse {
}
