/*
 * Both durations stay strings here and are never parsed. Either is null when the reply leaves it
 * out.
 */
package com.huawei.agconnect.auth.internal.server.response;

/** A sent verify code: how long until another may be asked for, and how long it stays valid (s). */
public class VerifyCodeResponse extends BaseResponse {
    private String shortestInterval;
    private String validityPeriod;

    public String getShortestInterval() {
        return shortestInterval;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }
}
