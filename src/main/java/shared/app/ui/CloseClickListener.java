/*
 * Click handler on the mask view: if the more-info panel is showing, it slides the panel out and
 * hides both the panel and the mask.
 */
package shared.app.ui;

import android.view.View;

import com.zaltelin.ui.SettingInvoiceInfoActivity;

/**
 * 点击遮罩：收起“更多信息”面板与遮罩（同返回键的第一步）
 */
public class CloseClickListener implements View.OnClickListener {

    public final SettingInvoiceInfoActivity activity;

    public CloseClickListener(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the panel is already gone the tap does nothing, so repeated taps are harmless.
        if (activity.binding.moreInfoPanel.getVisibility() != View.GONE) {
            activity.binding.moreInfoPanel.startAnimation(activity.createSlideAnimation(false));
            activity.binding.maskView.setVisibility(View.GONE);
            // Both views are set GONE at once, not when the animation ends.
            activity.binding.moreInfoPanel.setVisibility(View.GONE);
        }
    }
}
