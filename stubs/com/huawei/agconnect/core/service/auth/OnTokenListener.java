/* Stand-in for the Huawei AGConnect core API the app calls (not served by any registry): told when the signed-in user or token changes. */
package com.huawei.agconnect.core.service.auth;

public interface OnTokenListener {
    void onChanged(TokenSnapshot snapshot);
}
