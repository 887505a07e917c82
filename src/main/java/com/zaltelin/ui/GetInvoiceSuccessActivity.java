/*
 * Confirms that an invoice was issued and leads on from there. The system back key and the link to
 * invoice history both finish this screen together with InvoiceListActivity, so the user does not
 * return to the invoice list. The title-bar back button is handled by GetInvoiceBackClickListener.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.ui.GetInvoiceBackClickListener;

public class GetInvoiceSuccessActivity extends BaseActivity {

    public static final int defaultCode = 0x00;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_invoice);
        RelativeLayout rl = findViewById(R.id.title);
        TextView title = rl.findViewById(R.id.common_title_name);
        title.setText("开票成功");
        (rl.findViewById(R.id.common_title_back)).setOnClickListener(new GetInvoiceBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. Both screens are finished instead, so back skips the
        // invoice list.
        finishActivitiesOfClasses(GetInvoiceSuccessActivity.class, InvoiceListActivity.class);
    }

    public void gotoInvoiceHistoryClick(View v) {
        Intent intent = new Intent(GetInvoiceSuccessActivity.this, InvoiceHistoryActivity.class);
        startActivity(intent);
        // The history screen is started before the two screens are finished, so it ends up on top
        // of what is left of the stack.
        finishActivitiesOfClasses(GetInvoiceSuccessActivity.class, InvoiceListActivity.class);
    }
}
