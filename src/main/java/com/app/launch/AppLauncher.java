/*
 * Builds a three-stage WorkManager chain under a unique name and watches its last request. Once
 * that request finishes, it marks boot done and saves a startup config. It then either waits on
 * the guide pages or jumps straight to the main screen. LaunchCallback lets the caller react
 * before the events are posted.
 */
package com.app.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.app.config.StartupConfig;
import com.app.config.StartupConfigManager;
import com.base.common.event.StateEvent;
import com.zaltelin.initialize.ApolloWorker;
import com.zaltelin.initialize.AppWorker;
import com.zaltelin.initialize.CompleteWorker;
import com.zaltelin.initialize.ExtendWorker;
import com.zaltelin.initialize.FileCacheWorker;
import com.zaltelin.initialize.OtherSdkWorker;
import com.zaltelin.initialize.PassportWorker;
import com.zaltelin.initialize.ResourceInitWorker;
import com.zaltelin.initialize.WalletWorker;
import com.zaltelin.services.PushService;
import com.zaltelin.ui.MainActivity;

import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;
import core.sdk.auth.model.session.AccountSession;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs the start-up work once the privacy policy is agreed and the permissions are settled: the
 * initialize workers as one WorkManager chain (the account and device files first, then the
 * modules and SDKs, then CompleteWorker). When the chain has run, boot is marked finished; a first
 * start shows the guide pages (StateEvent 0, whose start button enters the main screen), a later
 * one hides them (StateEvent 1), starts push and opens the main screen in place of the boot screen.
 */
public class AppLauncher {

    private static final String TAG = "AppLauncher";

    /** Name of the unique start-up work chain. */
    public static final String WORK_NAME = "app_launch";

    /** Told when the start-up work has run. */
    public interface LaunchCallback {
        default void onLaunchFinished() {
        }
    }

    public void start(Context context, final LaunchCallback callback) {
        // The application context is kept so the observer and the later startActivity hold no
        // reference to a screen that may be gone.
        final Context appContext = context.getApplicationContext();
        // Read before the chain runs: onLaunchFinished saves a config, so checking afterwards
        // would make every start look like a later one.
        final boolean firstBoot = StartupConfigManager.getInstance().startupConfig == null;

        WorkManager workManager = getWorkManager(appContext);
        OneTimeWorkRequest fileCache = new OneTimeWorkRequest.Builder(FileCacheWorker.class).build();
        // then(modules) lets these seven run in parallel once fileCache succeeds. When
        // getWorkManager had to initialize WorkManager, its single-thread executor still runs them
        // one at a time.
        List<OneTimeWorkRequest> modules = Arrays.asList(
                new OneTimeWorkRequest.Builder(AppWorker.class).build(),
                new OneTimeWorkRequest.Builder(OtherSdkWorker.class).build(),
                new OneTimeWorkRequest.Builder(PassportWorker.class).build(),
                new OneTimeWorkRequest.Builder(WalletWorker.class).build(),
                new OneTimeWorkRequest.Builder(ApolloWorker.class).build(),
                new OneTimeWorkRequest.Builder(ExtendWorker.class).build(),
                new OneTimeWorkRequest.Builder(ResourceInitWorker.class).build());
        OneTimeWorkRequest complete = new OneTimeWorkRequest.Builder(CompleteWorker.class).build();

        // REPLACE cancels a chain still running under the same name, so that chain's
        // CompleteWorker ends CANCELLED and its observer returns without finishing boot.
        workManager.beginUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, fileCache)
                .then(modules)
                .then(complete)
                .enqueue();

        // Only the last request is watched: in WorkManager a failed or cancelled prerequisite
        // fails or cancels its dependents, so complete still reaches a finished state.
        final LiveData<WorkInfo> completeInfo = workManager.getWorkInfoByIdLiveData(complete.getId());
        // observeForever is used because there is no lifecycle owner here. LiveData calls
        // onChanged on the main thread.
        completeInfo.observeForever(new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                if (workInfo == null || !workInfo.getState().isFinished()) {
                    return;
                }
                // The observer is removed first so start-up finishes only once, even if further
                // updates arrive.
                completeInfo.removeObserver(this);
                if (workInfo.getState() == WorkInfo.State.CANCELLED) {
                    // replaced by a newer start, which finishes the boot itself
                    return;
                }
                Log.i(TAG, "start-up work " + workInfo.getState());
                // FAILED also gets here: a failed module still finishes boot, and the log line
                // records the state.
                onLaunchFinished(appContext, firstBoot, callback);
            }
        });
    }

    /**
     * The WorkManager of the app, initialised here with a background executor when the app has
     * not done so yet.
     */
    public static synchronized WorkManager getWorkManager(Context appContext) {
        // getInstance throws IllegalStateException while WorkManager is uninitialized.
        // synchronized keeps two callers from both initializing it.
        try {
            return WorkManager.getInstance(appContext);
        } catch (IllegalStateException notInitialized) {
            // A single-thread executor runs workers one after another. The default process name is
            // set to the package name.
            Configuration configuration = new Configuration.Builder()
                    .setExecutor(Executors.newSingleThreadExecutor())
                    .setDefaultProcessName(appContext.getPackageName())
                    .build();
            WorkManager.initialize(appContext, configuration);
            return WorkManager.getInstance(appContext);
        }
    }

    public final void onLaunchFinished(Context appContext, boolean firstBoot, LaunchCallback callback) {
        AccountSession session = AccountSession.getInstance();
        // a user restored without a token has to log in again before the fast path may skip boot
        AppUtils.needLogin = !TextUtils.isEmpty(session.userId) && TextUtils.isEmpty(session.accessToken);
        // Set before the config is saved and before the callback and events, so whatever they
        // trigger already sees boot finished.
        AppUtils.bootFinished = true;

        StartupConfig fetched = StartupConfigManager.getInstance().fetched;
        // When fetch succeeded, the server's answer keeps its city and policy version. Otherwise a
        // blank config is saved with only the fields set below.
        StartupConfig config = fetched != null ? fetched : new StartupConfig();
        config.privacyAgreed = true;
        config.versionName = AppConfig.getInstance().versionName;
        config.launchTime = System.currentTimeMillis();
        // Saving makes startupConfig non-null, so the next start is not a first boot.
        StartupConfigManager.getInstance().save(config);

        if (callback != null) {
            callback.onLaunchFinished();
        }
        if (firstBoot) {
            EventBus.getDefault().post(new StateEvent(0));
        } else {
            EventBus.getDefault().post(new StateEvent(1));
            // as BootActivity.enterMain does: push first, then the main screen
            appContext.startService(new Intent(appContext, PushService.class));
            Intent intent = new Intent(appContext, MainActivity.class);
            // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK
            // removes the boot screen from the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            appContext.startActivity(intent);
        }
    }
}
