/*
 * Checks what the application object sets up on its own, and that screens other than the boot
 * screen are turned away until start-up has finished. The first test compares AppConfig fields
 * with manifest meta-data, crashes a thread and reads the saved report, and looks in the log for
 * the refused OCR token. The second test drives the boot screen through its privacy dialog and
 * permission answers. It checks each screen's redirect before and after AppUtils.bootFinished, and
 * after a restore.
 */
package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.app.ui.permission.PermissionChecker;
import com.zaltelin.application.BaseApplication;
import com.zaltelin.boot.BootActivity;
import com.zaltelin.ui.AboutActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.MeUserAgreementActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;

/** Job 1: the application's start-up (config, crash handler, OCR token) and its start-up gate. */
@RunWith(RobolectricTestRunner.class)
public class StartupGateTest {

    @Test
    public void applicationLoadsManifestConfigInstallsCrashHandlerAndAsksOcrToken() throws Exception {
        BaseApplication app = (BaseApplication) AppDriver.app();
        AppConfig config = AppConfig.getInstance();
        Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // Each pair is an AppConfig public field name and the manifest meta-data key it must
        // mirror. getField throws NoSuchFieldException if a field is renamed.
        String[][] fields = {{"appName", "APP_NAME"}, {"serverVersion", "SERVER_VERSION"}, {"htClientId", "HT_CLIENT_ID"},
                {"htClientSecret", "HT_CLIENT_SECRET"}, {"uuClientId", "UU_CLIENT_ID"}, {"uuClientSecret", "UU_CLIENT_SECRET"},
                {"uuClientMd5", "UU_CLIENT_MD5"}, {"wxAppId", "WX_APP_ID"}, {"wxMiniUsername", "WX_MINI_USERNAME"}};
        for (String[] field : fields) {
            // The meta-data key is the assertion message, so a missing entry names itself.
            assertNotNull(field[1], meta.getString(field[1]));
            assertEquals(field[0], meta.getString(field[1]), AppConfig.class.getField(field[0]).get(config));
        }
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, config.versionName);
        assertSame(app, config.context);
        assertEquals("http://127.0.0.1:18080/", config.getServerUrl());

        // an uncaught exception on any thread reaches the crash handler, which saves it
        assertSame(app.exceptionHandler, Thread.getDefaultUncaughtExceptionHandler());
        // An exception on a plain thread with no handler of its own reaches the default handler
        // checked above. join makes sure the report is written before the folder is listed.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom at start-up");
        });
        crashing.start();
        crashing.join();
        File[] logs = new File(app.getFilesDir(), "crash").listFiles();
        // Exactly one report is expected, so any other crash saved during this test's start-up
        // fails here.
        assertEquals(1, logs.length);
        assertTrue(new String(Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("boom at start-up"));

        // the licence server refuses the OCR token (the licence check stays in force)
        AppDriver.idle(50);
        // The token request completes asynchronously, so the 50 ms idle lets its failure reach the
        // log under the app's tag before the log is searched.
        assertTrue(ShadowLog.getLogsForTag("zaltelin").stream()
                .anyMatch(l -> l.msg.startsWith("ocr token failed") && l.msg.contains("refused")));
    }

    @Test
    public void screensGoToBootUntilStartUpIsDone() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");

            // before start-up: another screen and the main screen are sent to the boot screen and close
            for (Class<? extends Activity> type : new Class[]{AboutActivity.class, MainActivity.class}) {
                // Only create() runs, because the gate acts in onCreate: the screen is already
                // finishing before start or resume.
                Activity blocked = Robolectric.buildActivity(type).create().get();
                assertTrue(type.getSimpleName(), blocked.isFinishing());
                Intent next = shadowOf(blocked).getNextStartedActivity();
                assertEquals(BootActivity.class.getName(), next.getComponent().getClassName());
                // With CLEAR_TOP, the boot screen replaces whatever stack was above it.
                assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            }

            // the boot screen passes; the agreement linked from its privacy dialog passes too
            BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
            // The boot screen itself must pass the gate, or start-up could never begin.
            assertFalse(boot.isFinishing());
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message);
            Spanned text = (Spanned) message.getText();
            // The clickable span that covers the first character of the agreement text is the
            // link. Its onClick starts the agreement screen.
            int at = text.toString().indexOf(PermissionChecker.AGREEMENT);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
            MeUserAgreementActivity agreement = AppDriver.openStarted(boot, MeUserAgreementActivity.class);
            assertFalse(agreement.isFinishing());
            // No further start means the agreement screen is let through before start-up.
            // Finishing it returns to the privacy dialog, whose ok button is pressed next.
            assertNull(shadowOf(agreement).getNextStartedActivity());
            agreement.finish();

            // start-up runs (agree, grant); then the main screen and other screens pass
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
            // The idle lets the agree click post its permission request before the answer for
            // request code 2 is given.
            AppDriver.idle(50);
            AppDriver.answerPermissions(boot, 2, true);
            // The 20000 ms bound makes a stalled start-up step fail the test instead of hanging
            // it.
            assertTrue(AppDriver.idleUntil(() -> AppUtils.bootFinished, 20000));
            MainActivity main = AppDriver.tapStart(boot);
            assertFalse(main.isFinishing());
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            assertFalse(about.isFinishing());
            assertNull(shadowOf(about).getNextStartedActivity());

            // a screen restored after process death goes back through the main screen
            Activity restored = Robolectric.buildActivity(AboutActivity.class).create(new Bundle()).get();
            Intent next = shadowOf(restored).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            // The main screen opened earlier is still in the application's list of activities.
            assertTrue(((BaseApplication) AppDriver.app()).activities.contains(main));
        } finally {
            driver.server.stop();
        }
    }
}
