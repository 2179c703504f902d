/*
 * Concrete subclass that passes its base URL and Context unchanged to ApiBase.
 */
package com.ixrotix.basenetwork.api;

import android.content.Context;

public class ApiCommonBase extends ApiBase {

    public ApiCommonBase(String baseUrl, Context context) {
        super(baseUrl, context);
    }
}
