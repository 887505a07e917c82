/*
 * Lists the invoices that belong to the application id passed as "invoiceApplyId". A progress
 * dialog is shown and the detail request is made at creation, with the result handled by
 * InvoiceSuccessConsumer or InvoiceErrorConsumer, which receive this activity. showInvoices puts
 * the list on screen, and tapping a row opens ViewInvoiceDetailActivity for that row's invoice id.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.app.util.AppUtils;
import app.parking.databinding.InvoiceDetailBinding;
import app.parking.ui.InvoiceDetailBackClickListener;
import app.parking.ui.InvoiceErrorConsumer;
import app.parking.ui.InvoiceSuccessConsumer;
import app.parking.ui.adapter.InvoiceAdapter;
import app.platform.api.model.InvoiceItem;
import modules.shared.api.service.invoice.InvoiceApi;
import app.platform.api.service.invoice.InvoiceModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class InvoiceDetailActivity extends BaseActivity {
    public static final int defaultValue = 0x00;
    public InvoiceDetailBinding binding;

    /**
     * Stays null until the first showInvoices call, and the item click handler reads its items.
     */
    public InvoiceAdapter adapter;

    public InvoiceModel invoiceModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.invoice_detail_layout);

        binding.titleLayout.titleName.setText("开票详情");
        binding.titleLayout.titleBack.setOnClickListener(new InvoiceDetailBackClickListener(this));
        // Rows exist only after showInvoices has set the adapter, so adapter is set whenever this
        // runs.
        binding.invoiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
                ArrayList<InvoiceItem> items = adapter.items;
                // The size check ignores a position that is not in the adapter's list, for example
                // a stale tap after the data changed.
                if (items != null && items.size() > pos) {
                    InvoiceItem item = items.get(pos);
                    Intent intent = new Intent(InvoiceDetailActivity.this, ViewInvoiceDetailActivity.class);
                    intent.putExtra("invoiceID", item.getInvoiceId());
                    startActivity(intent);
                }
            }
        });

        invoiceModel = new InvoiceModel();

        // The dialog is shown here and is not dismissed in this class.
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);
        // The request runs on the IO scheduler with the "invoiceApplyId" extra, and the consumers
        // run on the main thread.
        AppUtils.getRetrofit().create(InvoiceApi.class).getInvoiceDetail(getIntent().getStringExtra("invoiceApplyId")).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InvoiceSuccessConsumer(this), new InvoiceErrorConsumer(this));


    }

    /**
     * Opens the invoice list screen on top of this one.
     */
    public void onFaliedClick(View v) {
        startActivity(new Intent(InvoiceDetailActivity.this, InvoiceListActivity.class));
    }

    /**
     * The first call creates the adapter over the given list and attaches it to the list view.
     * Later calls only notify the existing adapter, so the screen shows whatever that adapter's
     * list holds.
     */
    public final void showInvoices(ArrayList<InvoiceItem> items) {
        if (adapter == null) {
            adapter = new InvoiceAdapter(this, items);
            binding.invoiceList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
