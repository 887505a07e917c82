/*
 * Maps the invoicing-mode radio choice to activity.orderType. The single radio gives 1, and any
 * other checked id, including -1 when the group is cleared, gives
 * SettingInvoiceInfoActivity.DEFAULT_TYPE.
 */
package shared.app.ui;

import android.widget.RadioGroup;

import com.zaltelin.R;
import com.zaltelin.ui.SettingInvoiceInfoActivity;

/**
 * 开票方式：合并开票（DEFAULT_TYPE 0，所有订单一张发票）或分别开票（1，每个订单一张发票）。
 */
public class OrderTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final SettingInvoiceInfoActivity activity;

    public OrderTypeCheckedListener(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.orderType = checkedId == R.id.order_type_single_radio ? 1 : SettingInvoiceInfoActivity.DEFAULT_TYPE;
    }
}
