/*
 * Holds a token string and three times; only the string and the expiration are exposed through
 * Token.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.core.service.auth.Token;

/** A token as other AGConnect services read it through AuthProvider. */
public class TokenData implements Token {
    private final long expiration;
    private final long issuedAt;
    private final long notBefore;
    private final String token;

    public TokenData(long expiration, long issuedAt, long notBefore, String token) {
        this.expiration = expiration;
        this.issuedAt = issuedAt;
        this.notBefore = notBefore;
        this.token = token;
    }

    @Override
    public String getTokenString() {
        return token;
    }

    /**
     * Returns the value as passed, with no conversion, so its unit is whatever the creator used.
     */
    @Override
    public long getExpiration() {
        return expiration;
    }
}
