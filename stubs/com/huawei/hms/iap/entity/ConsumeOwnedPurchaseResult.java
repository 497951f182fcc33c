// Stand-in for HMS IAP's ConsumeOwnedPurchaseResult (HMS IAP is not served here).
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
