/*
 * Base RxJava single observer that funnels every failure into one typed error callback and keeps a
 * process-wide network flag. Any error leaves haveNetwork false and any success leaves it true.
 * The static flag therefore reflects the latest outcome delivered to any observer.
 */
package com.ixrotix.basenetwork.observer;

import android.util.Log;

import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public abstract class BaseSingleObserver<T> implements SingleObserver<T> {
    public static boolean haveNetwork = true;

    @Override
    public void onSubscribe(Disposable d) {
        Log.e("BaseSingleObserver", "onSubscribe: " );
    }

    @Override
    public void onError(Throwable e) {
        Log.e("lvr",String.valueOf(e.getMessage()));
        if(haveNetwork){
            haveNetwork = !haveNetwork;
        }
        // The cast selects the abstract overload, so subclasses always receive a ResponeThrowable.
        // Any other throwable is wrapped with ERROR.UNKNOWN.
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            onError((ExceptionHandle.ResponeThrowable) e);
        } else {
            onError(new ExceptionHandle.ResponeThrowable(e, ExceptionHandle.ERROR.UNKNOWN));
        }
    }

    @Override
    public void onSuccess(T t) {
        if(!haveNetwork){
            haveNetwork = !haveNetwork;
        }
        onSuccessful(t);
    }

    /**
     * 成功
     */
    public abstract void onSuccessful(T t);

    /**
     * 失败
     */
    public abstract void onError(ExceptionHandle.ResponeThrowable e);

}
