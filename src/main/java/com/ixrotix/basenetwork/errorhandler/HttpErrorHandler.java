/*
 * Rx error-mapping function that turns any throwable into a Single error carrying the
 * ResponeThrowable built by ExceptionHandle. It uses the stored Context for the localized
 * messages.
 */
package com.ixrotix.basenetwork.errorhandler;

import android.content.Context;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class HttpErrorHandler<T> implements Function<Throwable, Single<T>> {

  public Context appLication;

    public HttpErrorHandler(Context ctx) {
        this.appLication = ctx;
    }

    @Override
    public Single<T> apply(Throwable e) {
        return Single.error(ExceptionHandle.handleException(e, appLication));
    }
}
