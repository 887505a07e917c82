/*
 * WorkManager task that, on its worker thread, calls AppInit's init and then start, logs
 * completion and reports success.
 */
package com.zaltelin.initialize;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.app.launch.init.AppInit;
import com.logging.core.InitLogger;

public class AppWorker extends Worker {
    public AppWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        AppInit appInit = new AppInit();
        appInit.init();
        appInit.start();
        InitLogger.log("appconfig init complete");
        return new Result.Success();
    }
}
