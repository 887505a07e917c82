/*
 * Opens the more-info panel over the invoice form. The keyboard is hidden through the company
 * title input, and the panel text is built from the activity's contact fields. The mask and panel
 * are made visible before the slide-in animation starts.
 */
package shared.app.ui;

import android.view.View;

import com.zaltelin.ui.SettingInvoiceInfoActivity;

/**
 * 点击“更多信息”：收起键盘，从底部滑出面板并显示遮罩，面板列出已有的联系信息。
 */
public class MoreInfoClickListener implements View.OnClickListener {

    public final SettingInvoiceInfoActivity activity;

    public MoreInfoClickListener(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(activity.binding.companyTitleInput);
        // Joined with a space and trimmed, so a missing first or last name leaves no stray space;
        // e.g. "" and "Li" give "Li".
        String name = (activity.contactFirstName + " " + activity.contactLastName).trim();
        activity.binding.moreInfoContent.setText("联系电话：" + activity.contactPhone
                + "\n联系邮箱：" + activity.contactEmail
                + "\n联系人：" + name);
        activity.binding.maskView.setVisibility(View.VISIBLE);
        activity.binding.moreInfoPanel.setVisibility(View.VISIBLE);
        activity.binding.moreInfoPanel.startAnimation(activity.createSlideAnimation(true));
    }
}
