/*
 * Shows the details of one invoice, identified by the "invoiceID" intent extra. onCreate colors
 * the status bar and shared title bar with the theme color, binds a new InvoiceDetailViewModel to
 * the layout, shows a progress dialog and fetches the invoice through InvoiceService on the io
 * scheduler. The result or error is delivered on the main thread to consumers that receive the
 * activity. onReSendClick opens an input dialog whose confirm button is handled by ResendListener,
 * filled in with loginUser's e-mail when a profile is present.
 */
package com.zaltelin.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityViewInvoiceDetailBinding;
import core.app.ui.dialog.InputDialog;
import core.app.ui.drawable.BackgroundDrawable;
import core.app.ui.viewmodel.InvoiceDetailViewModel;
import core.app.util.AppUtils;
import core.common.account.model.User;
import core.common.account.remote.api.InvoiceService;
import lib.kit.ui.StatusBarUtils;

import d.j.m.InvoiceDetailConsumer;
import d.j.m.InvoiceDetailErrorConsumer;
import d.j.m.ViewInvoiceDetailBackClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ViewInvoiceDetailActivity extends BaseActivity {
    public InvoiceDetailViewModel viewModel;
    /**
     * May be null; onReSendClick then leaves the dialog's default text unset.
     */
    public User loginUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(
                this,

                getResources().getColor(R.color.theme_color),
                false);

        // The title bar lives inside this layout, so setContentView has to run before the
        // findViewById calls below.
        ActivityViewInvoiceDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_view_invoice_detail);

        RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.invoice_detail_title);
        TextView tvTitle = (TextView) rlTitle.findViewById(R.id.common_title_name);
        ImageButton imageButton =
                (ImageButton) rlTitle.findViewById(R.id.common_title_back);
        View commonLine = rlTitle.findViewById(R.id.common_title_line);
        tvTitle.setText("查看发票详情");
        rlTitle.findViewById(R.id.common_title_back)
                .setOnClickListener(new ViewInvoiceDetailBackClickListener(this));
        rlTitle.setBackgroundResource(R.color.theme_color);
        tvTitle.setTextColor(Color.WHITE);
        imageButton.setImageResource(R.drawable.title_back_push);
        commonLine.setBackgroundResource(R.color.theme_color);
        // viewModel is assigned and bound before the request is subscribed, so it already exists
        // when the consumers receive the activity.
        viewModel = new InvoiceDetailViewModel();
        binding.cardLayout.setBackgroundDrawable(new BackgroundDrawable(this));
        binding.setViewModel(viewModel);
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getString(R.string.data_downloading), false, null);
        String invoiceID = getIntent().getStringExtra("invoiceID");

        AppUtils.getApiClient().create(InvoiceService.class).getInvoiceDetail(invoiceID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InvoiceDetailConsumer(this), new InvoiceDetailErrorConsumer(this));
    }


    /**
     * Opens the e-mail input dialog with cancel and send buttons; only the send button goes
     * through ResendListener, which resends the invoice to the entered address.
     */
    public void onReSendClick(View view) {
        InputDialog dialog = new InputDialog(this, R.style.Dialog,
                "取消", "发送", "",
                new ResendListener(this));
        dialog.setTitle("重新输入邮箱号");
        // Both the user and the profile are checked, so a missing login or profile just opens the
        // dialog without a prefilled address.
        if (this.loginUser != null && this.loginUser.getProfile() != null) {
            dialog.defaultText = this.loginUser.getProfile().getEmail();
        }
        dialog.show();

    }
}
