/*
 * Checks what the start-up steps leave behind after one agreed start. Expected are a device uuid
 * saved to external storage, a kept login restored into the sessions and AppConfig, derived config
 * fields, module folders, pruned crash reports, and push and tracking set up. The login file and
 * crash reports are written before the boot screen is created, because the steps read them during
 * start-up. A second boot then shows the uuid is read back from the file, not made anew.
 */
package com.zaltelin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.util.Base64;

import com.base.common.data.config.UserIdentity;
import com.zaltelin.boot.BootActivity;
import com.zaltelin.ui.MainActivity;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;
import core.sdk.auth.model.session.AccountSession;
import core.sdk.auth.model.session.HtSession;
import server.World;

/** Job 4: the start-up steps (initialize/ workers and the module inits they run). */
@RunWith(RobolectricTestRunner.class)
public class StartupStepsTest {

    @Test
    public void stepsKeepDeviceUuidRestoreLoginAndSetUpModules() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            // External storage must be mounted for the userinfo file, which is written under the
            // external storage directory.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            File files = AppDriver.app().getFilesDir();
            // a login kept from an earlier start
            World.User user = driver.server.world.addUser("13800000002");
            // These are the keys the restore reads. The expiresin value 7200 comes back as
            // session.expiresIn, and the ht_ values fill HtSession.
            JSONObject auth = new JSONObject().put("uu_access_token", user.access_token).put("uu_refresh_token", "r-" + user.user_id)
                    .put("uu_token_expiresin", 7200).put("mobile", user.mobile).put("uu_userid", user.user_id)
                    .put("user_nickname", "车主").put("ht_userid", "ht-" + user.user_id).put("ht_access_token", "ht-" + user.access_token);
            write(new File(files, "auth_info.json"), auth.toString());
            // 22 crash reports of earlier runs, oldest first by name
            String[] crashes = new String[22];
            for (int i = 0; i < crashes.length; i++) {
                // %02d zero-pads the number, so sorting the names as strings keeps creation order:
                // i from 0 to 21 gives suffixes 01 to 22.
                crashes[i] = String.format("crash-202401%02d-120000.log", i + 1);
                write(new File(files, "crash/" + crashes[i]), "old crash " + i);
            }

            BootActivity boot = driver.agreeAndGrant();

            // FileCacheWorker: a new device uuid, written Base64 to <storage>/zaltelin/user/userinfo
            String uuid = UserIdentity.getInstance().uuid;
            File userinfo = new File(Environment.getExternalStorageDirectory(), "zaltelin/user/userinfo");
            String saved = new String(Files.readAllBytes(userinfo.toPath()), "UTF-8");
            // The file holds JSON whose uuid value is Base64, and decoding it must give the uuid
            // held in memory.
            assertEquals(uuid, new String(Base64.decode(new JSONObject(saved).getString("uuid"), Base64.DEFAULT)));

            // passport: the kept login is the session and the app's current user
            AccountSession session = AccountSession.getInstance();
            assertEquals(user.user_id, session.userId);
            assertEquals(user.access_token, session.accessToken);
            assertEquals(user.mobile, session.mobile);
            assertEquals("车主", session.nickname);
            assertEquals(7200, session.expiresIn);
            assertEquals("ht-" + user.access_token, HtSession.getInstance().accessToken);
            assertEquals(user.user_id, AppConfig.getInstance().userId);
            assertEquals(user.access_token, AppConfig.getInstance().userToken);
            assertFalse(AppUtils.needLogin);

            // app config derived, module folders made, only the newest 20 crash reports kept
            AppConfig config = AppConfig.getInstance();
            // version joins versionName and versionCode with an underscore.
            assertEquals(config.versionName + "_" + config.versionCode, config.version);
            assertEquals(AppDriver.app().getPackageName(), config.bundleId);
            assertEquals(config.getServerUrl(), config.baseUrl);
            assertTrue(new File(files, "apollo").isDirectory());
            assertTrue(new File(AppDriver.app().getCacheDir(), "wallet").isDirectory());
            String[] left = new File(files, "crash").list();
            Arrays.sort(left);
            // Keeping 20 of 22 reports drops the two oldest, indexes 0 and 1, so the sorted rest
            // equals crashes[2] through crashes[21].
            assertArrayEquals(Arrays.copyOfRange(crashes, 2, 22), left);

            // push (XG, debug off) and tracking set up
            assertTrue(ShadowLog.getLogsForTag("XGPush").stream().anyMatch(l -> l.msg.startsWith("debug off")));
            assertTrue(ShadowLog.getLogsForTag("ReportAgent").stream().anyMatch(l -> l.msg.startsWith("init ")));

            // the next start (a new process knows no uuid yet) reads the uuid back from the file
            boot.finish();
            // With the uuid cleared, the next boot can only get it from the userinfo file. The
            // unchanged file content below shows it was not rewritten with a new uuid.
            UserIdentity.getInstance().uuid = null;
            // Clears starts recorded earlier so the wait below sees only the start made by this
            // boot.
            shadowOf(AppDriver.app()).clearNextStartedActivities();
            Robolectric.buildActivity(BootActivity.class).setup();
            // With start-up done and the login kept, this boot opens the main screen, and nothing
            // else is started after it.
            assertTrue(AppDriver.idleUntil(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null, 20000));
            assertEquals(MainActivity.class.getName(), shadowOf(AppDriver.app()).getNextStartedActivity().getComponent().getClassName());
            assertEquals(uuid, UserIdentity.getInstance().uuid);
            assertEquals(saved, new String(Files.readAllBytes(userinfo.toPath()), "UTF-8"));
            assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        } finally {
            driver.server.stop();
        }
    }

    /**
     * Makes the parent folders first, because crash/ does not exist yet. FileWriter replaces any
     * existing file and uses the platform's default charset.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }
}
