/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the reply to the create account request. */
package com.huawei.agconnect.auth.internal.server.response;

public class d extends SignInResponse {
}
