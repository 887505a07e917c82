/*
 * Switches the invoice form between company and personal rows. setFormVisible gets true only for
 * company_radio, so the personal radio and a cleared group (-1) both pass false.
 */
package shared.app.ui;

import android.widget.RadioGroup;

import com.zaltelin.R;
import com.zaltelin.ui.SettingInvoiceInfoActivity;

/**
 * 发票抬头类型：选企业单位时显示企业的输入行，选个人时显示个人的输入行。
 */
public class TypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final SettingInvoiceInfoActivity activity;

    public TypeCheckedListener(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.setFormVisible(checkedId == R.id.company_radio);
    }
}
