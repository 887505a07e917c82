/*
 * WorkManager task that calls only PassportInit's start, with no separate init, then logs
 * completion and reports success.
 */
package com.zaltelin.initialize;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.base.passport.init.PassportInit;
import com.logging.core.InitLogger;

public class PassportWorker extends Worker {
    public PassportWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        PassportInit passportInit = new PassportInit();
        passportInit.start();
        InitLogger.log("passport init complete");
        return new Result.Success();
    }
}
