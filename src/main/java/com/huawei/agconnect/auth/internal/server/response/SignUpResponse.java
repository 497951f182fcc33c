package com.huawei.agconnect.auth.internal.server.response;

/** A created user, signed in: the same reply as a sign-in. */
public class SignUpResponse extends SignInResponse {
}
