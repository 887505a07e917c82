package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltelin.application.BaseApplication;
import com.zaltelin.boot.BootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import core.sdk.auth.model.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Test
    public void manifestStartsBaseApplicationWhichOpensBootActivity() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertEquals("http://127.0.0.1:18080/", AppConfig.getInstance().getServerUrl());

        ActivityController<BootActivity> controller = Robolectric.buildActivity(BootActivity.class).setup();
        BootActivity activity = controller.get();
        assertNotNull(activity.findViewById(R.id.view_pager));
        assertTrue(((BaseApplication) app).activities.contains(activity));
    }
}
