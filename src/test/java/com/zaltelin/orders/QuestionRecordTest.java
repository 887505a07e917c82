/*
 * Walks the question flow end to end against the in-process test server. A user, a parking and a
 * car that entered an hour ago are seeded into the World, and the app goes from the main screen
 * through self-pay to the records screen. The question button starts the verification screen for a
 * result, and the test builds that screen from the captured intent. It then tries a commit with no
 * code, one with a wrong code and one with the real code. Finally it hands the OK result back to
 * the records screen itself and checks that the server holds one questioned record.
 */
package com.zaltelin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;
import com.zaltelin.ui.apollo.selfpay.VerifyQuestionOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.World;

/**
 * Job 4 (VerifyQuestionOrderActivity): questioning a current parking from the self-pay records:
 * the masked phone, no commit before a code, a wrong code refused, the SMS code accepted; the
 * record is then under review and the records reload without it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionRecordTest {

    @Test
    public void verifyPhoneThenQuestion() throws Exception {
        AppDriver driver = new AppDriver();
        // The server is stopped in finally, so it stops whether or not an assertion fails.
        try {
            World world = driver.server.world;
            CarDriver.user(driver, "13700137081");
            World.Parking parking = world.addParking("371700", "西街停车场", "西街1号", 35.24, 115.48, 50, 10);
            long now = System.currentTimeMillis() / 1000;
            // The car entered an hour ago and has no exit, so it shows as one current parking,
            // which the list must hold before its row is tapped.
            world.cars.enter("鲁R12345", 1, parking.parking_id, now - 3600);

            MainActivity main = OrderDriver.start(driver, "13700137081");
            com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity pay = OrderDriver.openSelfPay(main);
            OrderDriver.query(pay, "鲁R12345");
            ParkingRecordsDiscountActivity records = OrderDriver.records(pay);
            assertTrue(AppDriver.idleUntil(() -> records.parkingRecords.size() == 1, 5000));
            OrderDriver.tapRow(records.parkingList, 0);
            records.parkingList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.record_question).performClick();
            // The started intent is taken here and used to build the verification screen, because
            // Robolectric doesn't launch it by itself.
            Intent opened = shadowOf(records).getNextStartedActivityForResult().intent;
            VerifyQuestionOrderActivity verify = Robolectric.buildActivity(VerifyQuestionOrderActivity.class, opened).setup().get();
            // The phone keeps its first three and last four digits, and the middle four are
            // masked.
            assertEquals("137****7081", verify.binding.phoneText.getText().toString());

            // Committing a typed code before any code was requested must be refused with a toast.
            verify.binding.captchaEdit.setText("1234");
            verify.onCommitClick(null);
            assertEquals("未获取验证码", ShadowToast.getTextOfLatestToast());
            verify.onGetCodeClick(null);
            assertTrue(AppDriver.idleUntil(() -> verify.serieNo != null, 5000));
            assertFalse(verify.binding.getCodeButton.isEnabled());
            // Whatever code the server sent, this picks the other of two fixed values, so this
            // commit is always wrong.
            verify.binding.captchaEdit.setText("000000".equals(world.account.lastCode("13700137081")) ? "111111" : "000000");
            verify.onCommitClick(null);
            assertTrue(AppDriver.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
            verify.binding.captchaEdit.setText(world.account.lastCode("13700137081"));
            verify.onCommitClick(null);
            assertTrue(AppDriver.idleUntil(verify::isFinishing, 5000));
            assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

            // The verification screen was built apart from the records screen, so its result is
            // handed over here, and the records then reload without the questioned stay.
            records.onActivityResult(4, Activity.RESULT_OK, null);
            assertTrue(AppDriver.idleUntil(() -> records.parkingRecords.isEmpty(), 5000));
            assertEquals(1, world.pay.questioned.size());
        } finally {
            driver.server.stop();
        }
    }
}
