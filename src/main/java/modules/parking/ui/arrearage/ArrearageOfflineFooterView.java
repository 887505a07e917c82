/*
 * Offline variant of the arrears footer. Its setData overload reads an OfflineFeeResult.Detail
 * instead of a FeeInfo, and setTelPhone adds a park phone row that opens the dialer. It reuses the
 * parent's views and showAmounts, and the order report handlers fill in its pay type and pay time
 * the same way as for the online footer.
 */
package modules.parking.ui.arrearage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import modules.sdk.data.model.OfflineFeeItem;
import modules.sdk.data.model.OfflineFeeResult;

/**
 * Footer of an offline merged arrears payment: the totals of the passed payment and the park's
 * phone, which opens the dialer.
 */
public class ArrearageOfflineFooterView extends ArrearageDetailFooterView {

    public String telPhone;

    public ArrearageOfflineFooterView(Context context) {
        super(context);
    }

    public void setData(OfflineFeeResult.Detail detail) {
        // The count is the number of items, not a count sent by the server. The plate comes from
        // the first item, so a null list or a null first item leaves the plate blank, for example
        // "  共0笔欠费".
        int count = detail.items == null ? 0 : detail.items.size();
        String plate = null;
        if (count > 0) {
            OfflineFeeItem first = detail.items.get(0);
            plate = first == null ? null : first.plateNumber;
        }
        plateText.setText((plate == null ? "" : plate) + "  共" + count + "笔欠费");
        showAmounts(detail.totalAmount, detail.paidAmount);
    }

    /** A null or empty number hides the phone row. */
    public void setTelPhone(final String telPhone) {
        this.telPhone = telPhone;
        if (TextUtils.isEmpty(telPhone)) {
            phoneText.setVisibility(View.GONE);
            return;
        }
        phoneText.setText("停车场电话：" + telPhone);
        phoneText.setVisibility(View.VISIBLE);
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does not
        // place the call. The number used is the one captured when setTelPhone was called.
        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + telPhone)));
            }
        });
    }
}
