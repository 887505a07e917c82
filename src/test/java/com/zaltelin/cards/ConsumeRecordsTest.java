/*
 * Seeds a paid in-road pay card and a set of parking charges against it, then walks its
 * consumption records by month and opens one record's detail. The card order is placed by a direct
 * HTTP form post to the test server, using the user's token, and is then marked paid in world
 * state. The charges' times are chosen so that 22 fall in the current month, one 40 days back, and
 * one is refused for exceeding the balance. The records screen pages 20 at a time, following a
 * next-page link until it is null, and reloads when its month picker is confirmed.
 */
package com.zaltelin.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.community.Community;
import com.zaltelin.ui.apollo.ConsumeRecordDetailActivity;
import com.zaltelin.ui.apollo.ConsumeRecordsActivity;
import com.zaltelin.ui.apollo.OtherInRoadPayCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Scanner;

import server.World;

/** Job 5: a paid pay card's records -> this month (20 + the next page) -> last month -> one record's detail. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeRecordsTest {

    @Test
    public void recordsPagedByMonthThenDetail() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137029");
            world.cars.addCar(user, "鲁R33456", 1, null);
            // An option of 10000 with a gift of 1500, so the card starts with a balance of 11500.
            world.monthCards.payCards.addOption("371700", 10000, 1500);
            CarDriver.startLoggedIn(driver, "13700137029");
            // the card: an order through the server's call, paid by the test
            HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:18080/pay_card_orders").openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            // Sent as the logged-in user, so the order belongs to this user's account.
            post.setRequestProperty("Authorization", "Bearer " + user.access_token);
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = post.getOutputStream()) {
                // The card is ordered for the same city, option and amounts as above, with the
                // plate URL-encoded because it holds non-ASCII characters.
                out.write(("city_code=371700&option_id=PO1&amount=10000&gift_amount=1500&plate_color=1&pay_type=allinpay_wxapp&car_id="
                        + URLEncoder.encode("鲁R33456", "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            // The `\A` delimiter makes the scanner return the whole body as one token.
            String body = new Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            // The regex keeps only the `order_id` value. If the body had none, the whole body
            // would be used as the key, `get` would return null, and the line would throw.
            world.orders.get(body.replaceAll(".*\"order_id\":\"([^\"]+)\".*", "$1")).paid = true;
            // parking fees paid from it: one last month, 22 this month (the newest last), one more than the balance refused
            long now = System.currentTimeMillis() / 1000;
            // Starts and ends 40 days back. Since no month has more than 31 days, this always
            // lands in an earlier calendar month than the other charges.
            assertTrue(world.monthCards.payCards.consume("371700", "鲁R33456", 1, "上月路", "B1", 300, now - 40 * 86400 - 3600, now - 40 * 86400, now - 40 * 86400));
            // Counts down, so `i` = 1 ends at `now` − 60 and is the newest, charged last.
            // Twenty-two charges of 100 plus the 300 make 2500 spent.
            for (int i = 22; i >= 1; i--) {
                assertTrue(world.monthCards.payCards.consume("371700", "鲁R33456", 1, "中华路" + i, "A" + i, 100, now - i * 60 - 600, now - i * 60, now - i * 60));
            }
            // 1000000 exceeds the remaining 9000, so this charge is refused and adds no record.
            assertFalse(world.monthCards.payCards.consume("371700", "鲁R33456", 1, "中华路", "A0", 1000000, now - 60, now, now));

            // the city's card list -> the card's records
            OtherInRoadPayCardActivity cards = Robolectric.buildActivity(OtherInRoadPayCardActivity.class,
                    new Intent(AppDriver.app(), OtherInRoadPayCardActivity.class).putExtra("cityCode", "371700")).setup().get();
            assertTrue(AppDriver.idleUntil(() -> cards.cardList != null && cards.cardList.size() == 1, 10000));
            // 11500 − 2500 = 9000, which shows that the refused charge took nothing.
            assertEquals(11500 - 2500, cards.cardList.get(0).getBalance());
            Community.rows(cards.binding.cardRecyclerView);
            // Each card row has its own records button, and the first row's button starts the
            // records screen.
            cards.binding.cardRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_records).performClick();
            Intent toRecords = shadowOf(cards).getNextStartedActivity();
            assertEquals(ConsumeRecordsActivity.class.getName(), toRecords.getComponent().getClassName());
            ConsumeRecordsActivity records = Robolectric.buildActivity(ConsumeRecordsActivity.class, toRecords).setup().get();
            assertEquals("鲁R33456", records.binding.tvCarId.getText().toString());
            // The first page holds 20 of this month's 22 records, newest first, so the top row is
            // 中华路1.
            assertTrue(AppDriver.idleUntil(() -> records.records != null && records.records.size() == 20, 10000));
            assertTrue(records.nextPage != null && !records.nextPage.isEmpty());
            assertTrue(Community.rows(records.binding.rvRecords).startsWith("中华路1"));
            // load more follows the next-page link
            records.loadRecords();
            assertTrue(AppDriver.idleUntil(() -> records.records.size() == 22, 10000));
            assertEquals(null, records.nextPage);
            assertEquals(22, records.recordAdapter.getItemCount());
            // last month: its one record
            records.binding.tvDate.performClick();
            // The expected month label is built from this `yyyy-MM-dd` string.
            String lastMonth = new SimpleDateFormat("yyyy-MM-dd").format((now - 40 * 86400) * 1000);
            // the wheels turned to last month, then confirmed
            records.datePicker.setDefaultDate((now - 40 * 86400) * 1000);
            // Setting the default date alone does not move the wheels, so they are rebuilt before
            // confirming picks that month.
            records.datePicker.rebuildWheels();
            records.datePicker.confirmView.performClick();
            assertTrue(AppDriver.idleUntil(() -> records.records.size() == 1, 10000));
            // Characters 0–4 give the year and 5–7 the month, each followed by its unit character,
            // matching the picker label.
            assertEquals(lastMonth.substring(0, 4) + "年" + lastMonth.substring(5, 7) + "月", records.binding.tvDate.getText().toString());
            assertTrue(Community.rows(records.binding.rvRecords).contains("上月路"));
            assertEquals(View.VISIBLE, records.binding.refreshLayout.getVisibility());

            // the record's detail grid
            Community.tapRow(records.binding.rvRecords, 0);
            Intent toDetail = shadowOf(records).getNextStartedActivity();
            ConsumeRecordDetailActivity detail = Robolectric.buildActivity(ConsumeRecordDetailActivity.class, toDetail).setup().get();
            // The detail grid fills asynchronously, so the test waits for the first cells.
            assertTrue(AppDriver.idleUntil(() -> !detail.adapter.cells.isEmpty(), 10000));
            String grid = Community.rows(detail.binding.rvDetail);
            // The charge of 300 hundredths appears as ¥3, alongside the street, berth and plate.
            assertTrue(grid, grid.contains("上月路") && grid.contains("B1") && grid.contains("¥3") && grid.contains("鲁R33456"));
            // The cell count is always a multiple of four.
            assertEquals(0, detail.adapter.cells.size() % 4);
        } finally {
            driver.server.stop();
        }
    }
}
