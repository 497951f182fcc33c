/*
 * An AuthRequest whose constructor keeps nothing from the instance it receives.
 */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public class AnonymousSignInRequest extends AuthRequest {
    public AnonymousSignInRequest(AGConnectInstance instance) {
    }
}
