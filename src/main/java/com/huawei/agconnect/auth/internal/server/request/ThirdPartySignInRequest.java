/*
 * An AuthRequest whose constructor keeps nothing from the instance; the inherited setters fill it.
 */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.AGConnectInstance;

public class ThirdPartySignInRequest extends AuthRequest {
    public ThirdPartySignInRequest(AGConnectInstance instance) {
    }
}
