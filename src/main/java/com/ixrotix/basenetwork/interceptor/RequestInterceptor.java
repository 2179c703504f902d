/*
 * Adds caller-supplied headers to every outgoing OkHttp request. The provider given to the
 * constructor is read on each call to intercept, so changes to its header map apply to later
 * requests. Without a provider, the request passes through with its headers unchanged.
 */
package com.ixrotix.basenetwork.interceptor;

import android.text.TextUtils;

import com.ixrotix.basenetwork.interfaces.INetWorkRequestInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    public INetWorkRequestInfo iNetWorkRequestInfo;

    public RequestInterceptor(INetWorkRequestInfo iNetWorkRequestInfo) {
        this.iNetWorkRequestInfo = iNetWorkRequestInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // build header
        Request.Builder builder = originalRequest.newBuilder();
        if (iNetWorkRequestInfo != null) {
            // The map must not be null. Entries whose value is null or empty are skipped rather
            // than sent as blank headers. addHeader appends, so a header already on the request
            // with the same name is kept alongside the new one.
            for (String head : iNetWorkRequestInfo.getRequestHeaderMap().keySet()) {
                String value = iNetWorkRequestInfo.getRequestHeaderMap().get(head);
                if (!TextUtils.isEmpty(value)) {
                    builder.addHeader(head, value);
                }
            }
        }
        // send the request and return the response
        Response response = chain.proceed(builder.build());
        return response;
    }
}
