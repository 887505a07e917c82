/*
 * WorkManager task that, on its worker thread, calls ApolloInit's init and then start, logs
 * completion and reports success.
 */
package com.zaltelin.initialize;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.base.apollo.init.ApolloInit;
import com.logging.core.InitLogger;

public class ApolloWorker extends Worker {
    public ApolloWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        ApolloInit apolloInit = new ApolloInit();
        apolloInit.init();
        apolloInit.start();
        InitLogger.log("apollo init complete");
        return new Result.Success();
    }
}
