// Stand-in for a Play Billing listener interface (obfuscated name; none of its members is overridden here).
package com.android.billingclient.api;

public interface z_2 {}
