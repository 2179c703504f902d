/* Stand-in for the Huawei AGConnect auth API the app calls (not served by any registry): an access token of the signed-in user. */
package com.huawei.agconnect.auth;

public interface TokenResult {

    String getToken();

    /** Validity in seconds. */
    long getExpirePeriod();
}
