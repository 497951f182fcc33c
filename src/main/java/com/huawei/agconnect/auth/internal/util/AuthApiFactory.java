/*
 * Resolves a sign-in provider by numeric id among the AuthApi components registered with
 * AGConnectApi, and formats phone numbers into the account string used for them.
 */
package com.huawei.agconnect.auth.internal.util;

import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.api.AuthApi;

/** Finds sign-in providers and builds phone accounts. */
public final class AuthApiFactory {
    private AuthApiFactory() {
    }

    /** The registered provider whose id is loginMode, or null when none is. */
    public static AuthApi getAuthApi(int loginMode) {
        // Walks every registered tag in the order getComponents returns them; the first provider
        // whose providerId matches wins, and tags with no object are skipped.
        for (String tag : AGConnectApi.getInstance().getComponents(AuthApi.class)) {
            AuthApi api = AGConnectApi.getInstance().getObject(AuthApi.class, tag);
            if (api != null && api.providerId() == loginMode) {
                return api;
            }
        }
        return null;
    }

    /** The account a phone number is known by: "countryCode-number", without a leading '+'. */
    public static String resolveAccount(String countryCode, String phone) {
        // Every '+' is removed. Example: ("+1", "5550100") gives "1-5550100". A null code gives
        // "-5550100", and a null phone becomes the text "null".
        String code = countryCode == null ? "" : countryCode.replace("+", "");
        return code + "-" + phone;
    }
}
