/*
 * Uploads location points and log batches on one background worker thread, running the tasks in
 * the order they were submitted. Each task hands its payload to the Api client with an observer.
 * On success the observer deletes the matching local records through TripManager. On failure the
 * records are left in place. shutdown stops the executor, and later submits are rejected.
 */
package com.ixrotix.user.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.ixrotix.basenetwork.bean.BaseResponse;
import com.ixrotix.basenetwork.errorhandler.ExceptionHandle;
import com.ixrotix.basenetwork.observer.BaseSingleObserver;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.api.NetworkError;
import com.ixrotix.user.bean.TrailBean;
import com.ixrotix.user.util.LogUtils;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 单条上传位置
 */
public class UploadLocationNetworkManager {

    /**
     * With one core and one maximum thread and an unbounded queue, it behaves as a single serial
     * worker, and extra tasks wait in requestQueue instead of spawning threads.
     */
    public ThreadPoolExecutor executorService;
    public LinkedBlockingQueue<Runnable> requestQueue;
    public AtomicInteger requestIdCounter;
    public Context mContext;


    public UploadLocationNetworkManager(Context context) {
        this.mContext = context;
        requestQueue = new LinkedBlockingQueue<>();
        // The counter is only increased inside location tasks, so a thread's name reflects how
        // many location uploads had started when that thread was created.
        requestIdCounter = new AtomicInteger(0);//请求计数，用于线程命名
        executorService = new ThreadPoolExecutor(
                1, // 核心线程数
                1, // 最大线程数
                20L, // 线程空闲时间
                TimeUnit.SECONDS, // 线程空闲时间单位
                requestQueue, // 使用 LinkedBlockingQueue 作为任务队列
                new RequestThreadFactory()
        );
    }


    /**
     * deletaTimeStampList identifies the local log entries in sendLogArray, and they are deleted
     * only after the server reports success. An error leaves them untouched.
     */
    public void sendLogNetworkRequest(JSONArray sendLogArray, List<String> deletaTimeStampList) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                Api.getInstance(mContext).uploadLog(new BaseSingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccessful(BaseResponse<String> baseResponse) {
                        //上传成功就删除
                        TripManager.getInstance().deleteSendLog(deletaTimeStampList);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                }, sendLogArray);
            }
        });

    }


    /**
     * The coordinates deleted on success are the same list carried in trailBean, so only points
     * the server accepted are removed locally.
     */
    public void sendNetworkRequest(TrailBean trailBean) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // 在此执行网络请求操作
                requestIdCounter.incrementAndGet();
                Api.getInstance(mContext).uploadLocation(new BaseSingleObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccessful(BaseResponse<String> baseResponse) {
                        LogUtils.i("UploadLocationNetworkManager", "上传位置成功", mContext);
                        TripManager.getInstance().deleteSendCoordinates(trailBean.getTripCoordinatesDTOList());
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        LogUtils.i("UploadLocationNetworkManager", "上传位置失败" + e.message, mContext);
                        // After logging the message, the error is passed to NetworkError for
                        // app-level handling, and the coordinates stay stored.
                        NetworkError.error(mContext, e);
                    }
                }, trailBean);

            }
        });

    }

    // 手动实现自定义线程工厂类
    public final class RequestThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            // The name uses the counter's current value without increasing it.
            return new Thread(r, "RequestThread-" + requestIdCounter.get());
        }
    }

    public interface NetworkRequestListener {

        void success(boolean flag);
    }

    /**
     * Tasks already queued still run to completion, but any submit after this throws
     * RejectedExecutionException under the default rejection policy.
     */
    public void shutdown() {
        executorService.shutdown();
    }

}
