/*
 * Collects the invoice form and sends the application through
 * SettingInvoiceInfoActivity.submitInvoiceOrder. The static readers titleType, title, taxNum and
 * receiveEmail all branch on the company radio. InvoiceSubmitSuccessConsumer calls them again once
 * the request succeeds, so they read the form as it is at that moment.
 */
package shared.app.ui;

import android.view.View;

import com.zaltelin.ui.SettingInvoiceInfoActivity;

import core.payment.common.support.util.CommonUtils;

/**
 * 提交开票申请：企业单位提交抬头、税号和接收邮箱，个人提交抬头和接收邮箱，连同所选订单。
 */
public class SubmitClickListener implements View.OnClickListener {

    /** The content printed on the invoice. */
    public static final String INVOICE_CONTENT = "停车费";

    public final SettingInvoiceInfoActivity activity;

    public SubmitClickListener(SettingInvoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden through the company title input whichever title type is chosen.
        activity.hideKeyboard(activity.binding.companyTitleInput);
        // A null or empty order list stops here with a toast, before any request is made.
        if (activity.orders == null || activity.orders.isEmpty()) {
            CommonUtils.showToast(activity, "没有要开票的订单");
            return;
        }
        SettingInvoiceInfoActivity.submitInvoiceOrder(activity, titleType(activity), title(activity),
                INVOICE_CONTENT, taxNum(activity), activity.contactPhone, receiveEmail(activity),
                activity.orders);
    }

    /** "1" for a company title, "2" for a person. */
    public static String titleType(SettingInvoiceInfoActivity activity) {
        // Anything other than the company radio being checked counts as personal, including when
        // neither radio is checked.
        return activity.binding.companyRadio.isChecked() ? "1" : "2";
    }

    public static String title(SettingInvoiceInfoActivity activity) {
        // Only the input belonging to the checked title type is read; the other row's text is
        // ignored.
        return (activity.binding.companyRadio.isChecked() ? activity.binding.companyTitleInput
                : activity.binding.personalTitleInput).getText().toString().trim();
    }

    /** The tax number of a company; a person has none. */
    public static String taxNum(SettingInvoiceInfoActivity activity) {
        // Returns an empty string, never null, for a personal title, so the request always carries
        // a tax number value.
        return activity.binding.companyRadio.isChecked()
                ? activity.binding.taxNumInput.getText().toString().trim() : "";
    }

    /** The e-mail address the invoice is sent to (the company or the personal row). */
    public static String receiveEmail(SettingInvoiceInfoActivity activity) {
        // For a company the address is read from addressInput, for a person from emailInput; both
        // are trimmed.
        return (activity.binding.companyRadio.isChecked() ? activity.binding.addressInput
                : activity.binding.emailInput).getText().toString().trim();
    }
}
