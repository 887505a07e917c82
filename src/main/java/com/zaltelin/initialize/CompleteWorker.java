/*
 * WorkManager task with no work of its own: doWork returns success at once, so it completes as
 * soon as WorkManager runs it.
 */
package com.zaltelin.initialize;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class CompleteWorker extends Worker {
    public CompleteWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        return new Result.Success();
    }
}
