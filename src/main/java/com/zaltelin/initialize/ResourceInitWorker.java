/*
 * WorkManager task that loads no resources of its own: doWork only writes the completion log line
 * and returns success.
 */
package com.zaltelin.initialize;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.logging.core.InitLogger;

public class ResourceInitWorker extends Worker {
    public ResourceInitWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        InitLogger.log("resource init complete");
        return new Result.Success();
    }
}
