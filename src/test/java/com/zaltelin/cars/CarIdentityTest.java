/*
 * Takes one seeded car through identity certification against the fake server. The user logs in,
 * picks the car from my cars, chooses a car type and takes a licence photo that recognition cannot
 * read, then types the details in by hand and submits them. A local broadcast receiver, registered
 * before the flow, records the plate of every bind success. The server record is then checked and
 * the car is approved on the server side, and the order screen and home list are checked before
 * and after approval. The server is stopped in finally so that a failed assertion does not leave
 * it running.
 */
package com.zaltelin.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.CarInfoActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ParkingFeeOrderListActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.parking.constant.BroadcastActions;
import server.CarRoutes;
import server.World;

/**
 * Job 5: a car's identity from my cars: car type and licence photo; OCR gets no token, so the
 * details are typed in and submitted for review; the bind is broadcast, and once approved the
 * home banner and the order screen follow the identity status.
 */
@RunWith(RobolectricTestRunner.class)
public class CarIdentityTest {

    @Test
    public void photoWithoutOcrGoesToReviewThenHomeAndOrdersFollowTheApproval() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137006");
            world.cars.addCar(user, "鲁R12345", 1, null);
            MainActivity main = CarDriver.startLoggedIn(driver, "13700137006");
            // The home list must end in an item of type -1 before the test goes on; the last step
            // waits for that item to go, so it is what approval removes.
            assertTrue(AppDriver.idleUntil(() -> !main.homeLayout.items.isEmpty() && main.homeLayout.items.get(main.homeLayout.items.size() - 1).getType() == -1, 10000));
            List<String> bound = new ArrayList<>();
            // The receiver is registered before the submit so that the bind broadcast cannot be
            // missed; it keeps the carNum extra of every CAR_BIND_SUCCESS.
            LocalBroadcastManager.getInstance(AppDriver.app()).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    bound.add(intent.getStringExtra("carNum"));
                }
            }, new IntentFilter(BroadcastActions.CAR_BIND_SUCCESS));

            main.meLayout.binding.carItem.performClick();
            CarInfoActivity cars = AppDriver.openStarted(main, CarInfoActivity.class);
            assertTrue(AppDriver.idleUntil(() -> cars.adapter != null, 10000));
            // The adapter builds the row for position 0 with no convertView and the test clicks it
            // directly, with no layout of the list.
            cars.adapter.getView(0, null, cars.binding.carListView).performClick();
            UploadCarIdentityPicActivity upload = AppDriver.openStarted(cars, UploadCarIdentityPicActivity.class);
            // The upload screen arrives with the tapped car's plate already filled in.
            assertEquals("鲁R12345", upload.carInputView.getCarNum());

            // the car type
            ((View) upload.carTypeTv.getParent()).performClick();
            // Clicking the row around the type text opens the type dialog, and the test waits
            // until its field is set.
            assertTrue(AppDriver.idleUntil(() -> upload.carTypeDialog != null, 10000));
            ListView types = upload.carTypeDialog.findViewById(R.id.car_type_lv);
            // Position 0 picks the first type, whose label the next line checks.
            types.performItemClick(null, 0, 0);
            assertEquals("小型汽车", upload.carTypeTv.getText().toString());

            // the photo: the camera takes it, recognition refuses (no OCR token), the photo goes up anyway
            File photo = new File(AppDriver.app().getCacheDir(), "license.jpg");
            // A blank 354×218 JPEG gives the camera a file to hand back; its pixels hold nothing
            // to recognise.
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(354, 218, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Sets in advance the path CameraActivity returns, so building it below gives a result
            // without a real camera.
            CameraActivity.setPicture(photo.getAbsolutePath());
            // Granting the permission before the tap lets the image tap go straight to the camera
            // request.
            shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
            upload.identityImageView.performClick();
            // The for-result intent is taken off the shadow and run as a real CameraActivity, and
            // its result code and intent are passed back by hand through onActivityResult, as the
            // system would.
            ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
            CameraActivity shot = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
            upload.onActivityResult(camera.requestCode, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
            // Recognition fails, but the photo path is still stored and needReview is set, so the
            // details have to be typed in.
            assertTrue(AppDriver.idleUntil(() -> upload.frontImagePath != null, 10000));
            assertTrue(upload.needReview);

            // the details are typed in and submitted for review
            CarDriver.withText(upload.getWindow().getDecorView(), "提交认证").performClick();
            // Each edit icon is clicked before its text is set, and the date picker is confirmed
            // with the date it shows.
            upload.dialogBinding.ownerEditIv.performClick();
            upload.dialogBinding.ownerTv.setText("张三");
            upload.dialogBinding.addressEditIv.performClick();
            upload.dialogBinding.addressTv.setText("菏泽市牡丹区中华路3号");
            upload.dialogBinding.dateSelectIv.performClick();
            upload.dateTimePicker.confirmView.performClick();
            // Confirming the description dialog brings a second confirm dialog later on, so the
            // test waits for its OK button before clicking it.
            ShadowDialog.getLatestDialog().findViewById(R.id.description_confirm_tv).performClick();
            assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok) != null, 10000));
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_ok).performClick();
            // The upload screen finishes on the OK click itself; the broadcast and the server
            // record are waited on after it.
            assertTrue(upload.isFinishing());
            assertTrue(AppDriver.idleUntil(() -> bound.contains("鲁R12345"), 10000));
            // The new identity is first in the server list. While it is in review, its state and
            // the car's auth_status are both 0.
            CarRoutes.Identity identity = world.cars.identities.get(0);
            assertEquals("张三", identity.owner);
            assertEquals(0, identity.state);
            assertEquals(0, world.cars.carsOf(user, null, false).get(0).auth_status);

            // in review the order screen still offers the identity; approved, the home banner and the order screen follow
            main.meLayout.binding.feeOrderItem.performClick();
            ParkingFeeOrderListActivity orders = AppDriver.openStarted(main, ParkingFeeOrderListActivity.class);
            // While the car is in review, the identity row still starts a screen; that intent is
            // taken off so the null check below only sees starts made after approval.
            orders.findViewById(R.id.identity_layout).performClick();
            assertTrue(AppDriver.idleUntil(() -> shadowOf(orders).peekNextStartedActivity() != null, 10000));
            shadowOf(orders).getNextStartedActivity();
            // Approval is made on the server alone and timestamped in whole seconds; the car's
            // auth_status becomes 1.
            world.cars.approve("鲁R12345", System.currentTimeMillis() / 1000);
            assertEquals(1, world.cars.carsOf(user, null, false).get(0).auth_status);
            orders.findViewById(R.id.identity_layout).performClick();
            AppDriver.idle(1000);
            // After approval and a second of idling, the same tap starts nothing.
            assertNull(shadowOf(orders).getNextStartedActivity());
            main.homeRadioButton.performClick();
            // Back on home, the wait passes once the list is empty or its last item is no longer
            // of type -1.
            assertTrue(AppDriver.idleUntil(() -> main.homeLayout.items.isEmpty() || main.homeLayout.items.get(main.homeLayout.items.size() - 1).getType() != -1, 10000));
        } finally {
            driver.server.stop();
        }
    }
}
