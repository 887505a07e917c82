/*
 * Finishes the given activity on click, exactly as BackClickListener does.
 */
package app.parking.ui;

import android.app.Activity;

/**
 * 开票详情的标题栏返回：关闭页面。
 */
public class InvoiceDetailBackClickListener extends BackClickListener {

    public InvoiceDetailBackClickListener(Activity activity) {
        super(activity);
    }
}
