/*
 * WorkManager task that calls only ExtendInit's start, with no init call before it, then logs
 * completion and reports success.
 */
package com.zaltelin.initialize;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.base.support.init.ExtendInit;
import com.logging.core.InitLogger;

public class ExtendWorker extends Worker {
    public ExtendWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        ExtendInit extendInit = new ExtendInit();
        extendInit.start();
        InitLogger.log("extend init complete");
        return new Result.Success();
    }
}
