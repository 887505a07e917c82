/*
 * Initializes AppConfig, then turns off debug output of the XG push SDK and initializes
 * ReportAgent with the application context. Only the push and report calls are inside the try. An
 * exception there is printed and the worker still succeeds, though a failure in enableDebug skips
 * ReportAgent.init. An exception from AppConfig is not caught here.
 */
package com.zaltelin.initialize;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import core.sdk.auth.model.config.AppConfig;
import com.logging.core.InitLogger;
import com.tencent.android.tpush.XGPushConfig;
import com.tracking.report.agent.ReportAgent;

public class OtherSdkWorker extends Worker {
    public OtherSdkWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @NonNull
    @Override
    public Result doWork() {
        AppConfig.getInstance().init();
        try {
            XGPushConfig.enableDebug(getApplicationContext(), false);
            InitLogger.log("vendor push init complete");
            ReportAgent.init(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Result.Success();
    }
}
