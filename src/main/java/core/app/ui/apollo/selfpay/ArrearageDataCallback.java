/*
 * Receives the discounts fetched for one page of unpaid records and merges them into
 * ParkingRecordsDiscountActivity's state. onLoaded pairs page record i with discount i, appends to
 * activity.discountItems, builds the list adapter on first use, applies the selection, recomputes
 * totals and redraws. Both onLoaded and onError end in finish, which marks the load done and, for
 * a refresh, hands over to tryFinishLoading. A reply for a car key other than the activity's
 * current one is dropped without touching any flag.
 */
package core.app.ui.apollo.selfpay;

import android.view.View;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

import core.app.ui.apollo.selfpay.adapter.ArrearageRecordAdapter;
import core.common.data.api.resource.DataCache;
import core.common.data.model.ArrearageRecord;
import core.common.data.model.DiscountItem;
import core.payment.common.support.util.CommonUtils;

import java.util.List;

/**
 * The discounts of a page of unpaid records came: one item per record, the list shown; a first
 * page chooses its discounts itself and the totals follow.
 */
public class ArrearageDataCallback implements DataCache.Callback {

    public final ParkingRecordsDiscountActivity activity;
    public final String carIds;
    public final boolean async;
    public final boolean refresh;
    public final List<ArrearageRecord> page;

    public ArrearageDataCallback(ParkingRecordsDiscountActivity activity, String carIds, boolean async, boolean refresh,
                                 List<ArrearageRecord> page) {
        this.activity = activity;
        this.carIds = carIds;
        this.async = async;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onLoaded(List<DiscountItem> items) {
        // A stale reply for another car is ignored; a null carIds skips the check and is always
        // applied.
        if (carIds != null && !carIds.equals(activity.carKey)) {
            return;
        }
        // Read before appending: an empty list means this is the first page.
        boolean firstPage = activity.discountItems.isEmpty();
        for (int i = 0; i < page.size(); i++) {
            // items must hold at least page.size() entries. A null entry is a record without a
            // discount and is replaced by one whose original and actual amounts both equal the
            // record's total fee.
            DiscountItem item = items.get(i);
            if (item == null) {
                item = new DiscountItem();
                item.recordId = page.get(i).getId();
                item.originalAmount = item.actualAmount = page.get(i).getTotalFee();
            }
            // The record's payAmount mirrors the discounted amount that the totals use.
            page.get(i).payAmount = item.actualAmount;
            activity.discountItems.add(item);
        }
        if (activity.discountAdapter == null) {
            activity.discountAdapter = new ArrearageRecordAdapter(activity);
            activity.discountList.setAdapter(activity.discountAdapter);
        }
        activity.discountList.setVisibility(View.VISIBLE);
        if (firstPage) {
            ParkingRecordsDiscountActivity.selectMatchingDiscounts(activity);
        } else if (activity.binding.selectAllCheckBox.isChecked()) {
            int size = activity.discountItems.size();
            // Only the newly added tail is selected: with 30 items after a 10-record page, indices
            // 20 to 29 are set, skipping disabled ones.
            for (DiscountItem item : activity.discountItems.subList(size - page.size(), size)) {
                item.selected = !item.disabled;
            }
        }
        // Totals are recomputed after the selection and before the redraw, so the list and the
        // totals agree.
        activity.updateTotalAmounts();
        activity.discountAdapter.notifyDataSetChanged();
        finish(true);
    }

    @Override
    public void onError(String message) {
        if (carIds != null && !carIds.equals(activity.carKey)) {
            return;
        }
        CommonUtils.showToast(activity, message);
        finish(false);
    }

    private void finish(boolean success) {
        activity.discountRecordsLoaded = true;
        // A refresh also waits on the other list, so it only sets its own flag and lets
        // tryFinishLoading decide; a page load updates visibility directly.
        if (refresh) {
            activity.discountRefreshed = true;
            ParkingRecordsDiscountActivity.tryFinishLoading(activity, success);
        } else {
            activity.updateListVisibility(success);
        }
        activity.pendingReload = false;
    }
}
