/*
 * Walks a full reservation against the server world. The test seeds a user with a car and a
 * coupon, plus three parkings of which one is offered for reservation. It lists reservable parks
 * around the fix, opens the offered one, applies the coupon and pays twice: the first payment is
 * left unpaid, and the second is marked paid by state.pay. It then checks the selected parking
 * card, the customer service call on the payment detail, paging of a longer park list, and the
 * settings prompt after a refused permission. The driver is a field so tearDown can stop its
 * server.
 */
package com.zaltelin.mapsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.ParkingFeeOrderListActivity;
import com.zaltelin.ui.ReservationOrderPayActivity;
import com.zaltelin.ui.ReservationParkingActivity;
import com.zaltelin.ui.ReservationPaymentDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.MapServiceRoutes;
import server.World;

/**
 * Job 5: reservable parks around the fix; reserve one with the plate, phone and a coupon, pay by
 * WeChat through the billing stand-in (unpaid, then paid by the test's own call); the reserved
 * park becomes "my selected parking"; its payment detail calls customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void reserveAndPay() throws Exception {
        driver = new AppDriver();
        World world = driver.server.world;
        MapServiceRoutes.State state = world.mapsvc;
        World.User me = world.addUser("13800000001");
        World.Parking mall = world.addParking("371700", "万达停车场", "中华路1号", 35.2420, 115.4820, 100, 20);
        world.addParking("371700", "人民医院停车场", "人民路9号", 35.2450, 115.4850, 50, 5);
        // Far from the other two, so it stays out of the reservable list, which holds 2.
        world.addParking("371700", "远处停车场", "郊外", 35.6000, 115.9000, 50, 5);
        // Offers the mall at 8.8 a time with 3 places left and a customer service number. These
        // are read back as ¥8.80/次, 剩余车位：3个 and tel:4001234567.
        state.offer(mall, 10, 8.8, 3, "4001234567");
        // Its value 3 is the amount the coupon later takes off the price.
        world.community.addCoupon(me, "1", "停车券", 3, 30);
        world.cars.addCar(me, "鲁R12345", 1, null);
        MapSvc.startLoggedIn(driver, me);

        ReservationParkingActivity parkings = MapSvc.open(ReservationParkingActivity.class, new Intent());
        // Both near parks must be listed. No park has been reserved yet, so the selected-parking
        // card stays gone.
        assertTrue(MapSvc.idleUntil(() -> parkings.parkingList != null && parkings.parkingList.size() == 2));
        assertEquals("中华路3号", parkings.binding.locationText.getText().toString());
        assertEquals(View.GONE, parkings.binding.parkingCardContainer.getVisibility());
        String rows = MapSvc.rows(parkings.binding.parkingRecyclerView);
        // The offered park's row shows name, address, distance and price. The second park, which
        // has no offer, shows 敬请期待.
        assertTrue(rows, rows.startsWith("万达停车场\n中华路1号\n143米  ¥8.80/次\n人民医院停车场\n人民路9号\n"));
        assertTrue(rows, rows.contains("敬请期待"));

        parkings.binding.parkingRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ReservationOrderPayActivity pay = MapSvc.controller(parkings, ReservationOrderPayActivity.class).get();
        // Waits for both the coupons and the user's cars, since the coupon count, plate and buy
        // button depend on them.
        assertTrue(MapSvc.idleUntil(() -> !pay.couponLoading && pay.cars != null));
        assertEquals("8.80", pay.binding.priceText.getText().toString());
        assertEquals("剩余车位：3个", pay.binding.surplusCountText.getText().toString());
        assertEquals("优惠券1张", pay.binding.couponCountText.getText().toString());
        assertEquals("鲁R12345", pay.carSelectView.getCarNum());
        assertEquals("13800000001", pay.binding.phoneEdit.getText().toString());
        assertTrue(pay.binding.buyButton.isEnabled());

        pay.binding.couponLayout.performClick();
        assertTrue(MapSvc.idleUntil(() -> pay.paymentDialog != null && pay.paymentDialog.coupons.size() == 1));
        pay.couponListener.onCouponSelected(pay.paymentDialog.coupons.get(0));
        // the pay amount after a coupon: the exact yuan, not a widened float
        assertEquals("¥ 5.8", pay.binding.priceText.getText().toString());
        assertEquals("-¥ 3.00", pay.binding.couponText.getText().toString());

        // no pay app on the phone
        pay.binding.buyButton.performClick();
        assertTrue(MapSvc.idleUntil(() -> "未安装支付应用".equals(ShadowToast.getTextOfLatestToast())));
        MapSvc.installPayApps();
        pay.binding.buyButton.performClick();
        assertTrue(MapSvc.idleUntil(() -> pay.payPending));
        Intent payApp = MapSvc.started(pay);
        assertTrue(payApp.getDataString(), payApp.getDataString().startsWith("weixin://"));
        assertEquals(5.8, world.orders.get(pay.payOrderId).amount, 0.001);
        // the pay app (billing stand-in) answers unpaid: back on the screen the order is still unpaid
        MapSvc.comeBack(pay);
        // Coming back without payment shows 支付未完成 and keeps the screen open, so buy can be pressed
        // again.
        assertTrue(MapSvc.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(pay.isFinishing());

        pay.binding.buyButton.performClick();
        assertTrue(MapSvc.idleUntil(() -> pay.payPending));
        // Marking the order paid before coming back makes the screen finish and open the parking
        // fee order list.
        state.pay(world, pay.payOrderId);
        MapSvc.comeBack(pay);
        assertTrue(MapSvc.idleUntil(pay::isFinishing));
        assertEquals(ParkingFeeOrderListActivity.class.getName(), MapSvc.started(pay).getComponent().getClassName());

        // back on the list: the reserved park is my selected parking, one place fewer
        MapSvc.comeBack(parkings);
        // Back on the list, the paid park becomes the selected card, and the offer's places drop
        // from 3 to 2.
        assertTrue(MapSvc.idleUntil(() -> parkings.selectedParking != null));
        assertEquals(View.VISIBLE, parkings.binding.parkingCardContainer.getVisibility());
        assertEquals("万达停车场", parkings.binding.parkingCard.nameText.getText().toString());
        assertEquals("143米", parkings.binding.parkingCard.distanceText.getText().toString());
        assertEquals("¥8.80", parkings.binding.parkingCard.priceText.getText().toString());
        assertEquals(2, state.products.get(mall.parking_id).surplus_count);

        // The payment detail is opened by the order's fee_id, and the 5.8 paid shows as ¥5.80.
        ReservationPaymentDetailActivity detail = MapSvc.open(ReservationPaymentDetailActivity.class,
                new Intent().putExtra("feeID", world.orders.get(pay.payOrderId).fee_id));
        assertTrue(MapSvc.idleUntil(() -> detail.order != null));
        assertEquals("¥5.80", detail.binding.amountText.getText().toString());
        // The call asks first; only the dialog's confirm button starts the tel: intent with the
        // offered number.
        detail.onServerTelClick(null);
        ShadowDialog.getLatestDialog().findViewById(com.zaltelin.R.id.dialog_confirm).performClick();
        assertEquals("tel:4001234567", MapSvc.started(detail).getDataString());

        // more than a page of parks: the next page comes from the cursor; a refused permission
        // leads to the app's settings
        for (int i = 0; i < 50; i++) {
            world.addParking("371700", "停车场" + i, "路" + i, 35.2430, 115.4830, 10, 1);
        }
        parkings.locationListener.onLocationChanged(parkings.location);
        assertTrue(MapSvc.idleUntil(() -> parkings.parkingList.size() == 50));
        assertTrue(parkings.binding.refreshLayout.autoLoadMore());
        assertTrue(MapSvc.idleUntil(() -> parkings.parkingList.size() > 50 && !parkings.loading));
        assertEquals(52, parkings.parkingList.size());
        // A refusal for request 1 shows a dialog whose OK button opens this app's page in the
        // system settings.
        parkings.permissionCallback.onPermissionsDenied(1, new String[0]);
        ShadowDialog.getLatestDialog().findViewById(com.zaltelin.R.id.confirm_dialog_ok).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, MapSvc.started(parkings).getAction());
    }
}
