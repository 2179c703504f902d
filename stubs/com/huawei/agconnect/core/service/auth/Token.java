/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): an access token with its validity. */
package com.huawei.agconnect.core.service.auth;

public interface Token {

    String getTokenString();

    /** Validity in seconds. */
    long getExpiration();

    long getIssuedAt();

    long getNotBefore();
}
