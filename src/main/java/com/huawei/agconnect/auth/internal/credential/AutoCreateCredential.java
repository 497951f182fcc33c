/*
 * Extends ThirdPartyCredential with a flag fixed at construction; the inherited apply copies only
 * provider and token into a request.
 */
package com.huawei.agconnect.auth.internal.credential;

/** A provider credential that also says whether the server may create the user on first sign-in. */
public class AutoCreateCredential extends ThirdPartyCredential {
    private final boolean autoCreate;

    public AutoCreateCredential(int provider, String token, boolean autoCreate) {
        super(provider, token);
        this.autoCreate = autoCreate;
    }

    public boolean isAutoCreate() {
        return autoCreate;
    }
}
