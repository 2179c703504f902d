/* Stand-in for the Huawei location kit HTTP API the app calls (not served by any registry): runs one HTTP request of the location service. */
package com.huawei.location.lite.common.http;

import com.huawei.location.lite.common.http.callback.IHttpCallback;
import com.huawei.location.lite.common.http.exception.OnErrorException;
import com.huawei.location.lite.common.http.exception.OnFailureException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Plain stand-in: there is no location server, so execute always fails with OnFailureException
 * (code 1, "location service not available").
 */
public class SubmitEx {

    /** Runs the request and returns the reply read as type. */
    public <T> T execute(Class<T> type) throws OnFailureException, OnErrorException {
        throw new OnFailureException(1, "location service not available");
    }

    /** The result class a callback expects: the type argument of its IHttpCallback, or Object. */
    public Class<?> getClassFromInterObj(Object callback) {
        if (callback != null) {
            for (Type type : callback.getClass().getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == IHttpCallback.class) {
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (argument instanceof Class) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        return Object.class;
    }
}
