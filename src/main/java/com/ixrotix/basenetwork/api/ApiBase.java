package com.ixrotix.basenetwork.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixrotix.basenetwork.errorhandler.AppDataErrorHandler;
import com.ixrotix.basenetwork.errorhandler.HttpErrorHandler;
import com.ixrotix.basenetwork.interceptor.RequestInterceptor;
import com.ixrotix.basenetwork.interfaces.INetWorkRequestInfo;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the network layer: one Retrofit client per base URL whose requests carry the headers of
 * the INetWorkRequestInfo set at start-up. Calls run on an I/O thread; a non-zero result code and
 * every transport error reach the observer's onError as a ResponeThrowable.
 */
public abstract class ApiBase {

    private static INetWorkRequestInfo netWorkRequestInfo;
    private static final Scheduler MAIN_THREAD =
            Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    protected Retrofit retrofit;
    protected Context context;

    public ApiBase(String baseUrl, Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(netWorkRequestInfo))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static void setNetWorkRequestInfo(INetWorkRequestInfo info) {
        netWorkRequestInfo = info;
    }

    /**
     * Runs the call on an I/O thread and answers on the main thread.
     */
    protected <T> void ApiSubscribe(Single<T> single, BaseSingleObserver<T> observer) {
        handled(single).subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).subscribe(observer);
    }

    /**
     * Runs the call and answers on I/O threads (uploads).
     */
    protected <T> void ApiSubscribeIo(Single<T> single, BaseSingleObserver<T> observer) {
        handled(single).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> Single<T> handled(Single<T> single) {
        return single.map((Function) new AppDataErrorHandler())
                .onErrorResumeNext(new HttpErrorHandler<T>(context));
    }
}
