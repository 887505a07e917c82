/*
 * Adds no behaviour; it only passes the activity to InvoiceDetailErrorConsumer, whose error
 * handling applies as is.
 */
package app.parking.ui;

import android.app.Activity;

import d.j.m.InvoiceDetailErrorConsumer;

/**
 * 开票详情没有取到：关闭加载框并提示原因。
 */
public class InvoiceErrorConsumer extends InvoiceDetailErrorConsumer {

    public InvoiceErrorConsumer(Activity activity) {
        super(activity);
    }
}
