// Stand-in for HMS IAP's IsEnvReadyResult (HMS IAP is not served here).
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
