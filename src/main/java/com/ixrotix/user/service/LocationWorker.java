package com.ixrotix.user.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * The periodic background upload of the current location, also when the service's own timer is
 * not running (WorkManager runs it with a network, every 15 minutes).
 */
public class LocationWorker extends Worker {

    public LocationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LocationService.uploadLocation();
        return Result.success();
    }
}
