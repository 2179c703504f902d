/* Stand-in for the Huawei location kit HTTP API the app calls (not served by any registry): outcome of an HTTP request. */
package com.huawei.location.lite.common.http.callback;

import com.huawei.location.lite.common.http.exception.OnErrorException;
import com.huawei.location.lite.common.http.exception.OnFailureException;

public interface IHttpCallback<T> {

    void onSuccess(T result);

    void onFailure(OnFailureException e);

    void onError(OnErrorException e);
}
