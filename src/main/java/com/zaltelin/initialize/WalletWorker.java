/*
 * WorkManager task that, on its worker thread, calls WalletInit's init and then start, logs
 * completion and reports success.
 */
package com.zaltelin.initialize;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.base.wallet.init.WalletInit;
import com.logging.core.InitLogger;

public class WalletWorker extends Worker {
    public WalletWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        WalletInit walletInit = new WalletInit();
        walletInit.init();
        walletInit.start();
        InitLogger.log("wallet init complete");
        return new Result.Success();
    }
}
