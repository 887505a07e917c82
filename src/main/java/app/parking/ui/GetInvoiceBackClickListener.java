/*
 * Routes the title bar's back button through onBackPressed, so whatever the activity does for the
 * system back key also happens here.
 */
package app.parking.ui;

import android.app.Activity;
import android.view.View;

/**
 * 开票成功页的标题栏返回：与返回键相同。
 */
public class GetInvoiceBackClickListener implements View.OnClickListener {

    public final Activity activity;

    public GetInvoiceBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
