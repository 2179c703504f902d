/* Stand-in for Huawei AGConnect auth internals that the project's auth code imports (not served by any registry): the reply to the delete-user request. */
package com.huawei.agconnect.auth.internal.server.response;

public class a extends BaseResponse {
}
