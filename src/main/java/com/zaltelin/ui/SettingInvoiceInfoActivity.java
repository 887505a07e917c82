/*
 * Collects invoice details and submits an electronic invoice request for the orders passed in the
 * intent. onCreate wires the title bar, both radio groups, five text watchers and the buttons to
 * listener objects that hold this activity. It also disables submit and loads the saved invoice
 * title on an IO thread behind a loading dialog. The static helpers take the activity as an
 * argument and write to its public fields and binding. updateSubmitEnabled combines the checked
 * radio with the *Filled flags to decide whether submit is enabled. A more-info panel slides over
 * a mask view, and the back key closes it first.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

import app.parking.databinding.ActivitySettingInvoiceInfoBinding;
import core.app.util.AppUtils;
import shared.app.ui.CloseClickListener;
import shared.app.ui.CompanyTitleWatcher;
import shared.app.ui.InvoiceBackClickListener;
import shared.app.ui.InvoiceLoadFailureConsumer;
import shared.app.ui.InvoiceLoadSuccessConsumer;
import shared.app.ui.InvoiceSaveFailureConsumer;
import shared.app.ui.InvoiceSaveSuccessConsumer;
import shared.app.ui.InvoiceSubmitFailureConsumer;
import shared.app.ui.InvoiceSubmitSuccessConsumer;
import shared.app.ui.MoreInfoClickListener;
import shared.app.ui.OrderTypeCheckedListener;
import shared.app.ui.PersonalTitleWatcher;
import shared.app.ui.AddressWatcher;
import shared.app.ui.TaxNumWatcher;
import shared.app.ui.EmailWatcher;
import shared.app.ui.SubmitClickListener;
import shared.app.ui.TypeCheckedListener;
import shared.app.ui.view.InvoiceRepository;
import shared.biz.parking.model.InvoiceInfo;
import shared.biz.parking.model.InvoiceOrder;
import shared.biz.parking.model.InvoiceSubmitRequest;
import shared.biz.parking.service.invoice.InvoiceApi;
import shared.biz.parking.service.invoice.InvoiceService;
import core.payment.common.support.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * @description 发票信息
 */
public class SettingInvoiceInfoActivity extends BaseActivity {

    public static final int DEFAULT_TYPE = 0;


    public ActivitySettingInvoiceInfoBinding binding;


    /**
     * Completion flags read by updateSubmitEnabled. This class never sets them, so they stay false
     * until code holding the activity writes them.
     */
    public boolean personalTitleFilled;

    public boolean companyTitleFilled;

    public boolean taxNumFilled;

    public boolean addressFilled;

    public boolean emailFilled;

    /**
     * Company contact details. fillInvoiceInfo sets them from the saved info and counts the
     * non-blank ones for the more-info summary; the empty defaults give a count of zero before any
     * load.
     */
    public String contactPhone = "";

    public String contactEmail = "";

    public String contactFirstName = "";

    public String contactLastName = "";


    public InvoiceRepository invoiceRepository;


    /**
     * Orders to invoice, read from the serializable "orders" extra in onCreate; the field stays
     * null if the extra is absent.
     */
    public List<InvoiceOrder> orders = null;

    public InvoiceApi invoiceApi;


    /**
     * Copied into every request built by submitInvoiceOrder; starts at 0.
     */
    public int orderType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_invoice_info);


        binding.titleBar.titleText.setText("开具电子发票");
        binding.titleBar.backButton.setOnClickListener(new InvoiceBackClickListener(this));
        binding.typeGroup.setOnCheckedChangeListener(new TypeCheckedListener(this));
        binding.companyTitleInput.addTextChangedListener(new CompanyTitleWatcher(this));
        binding.personalTitleInput.addTextChangedListener(new PersonalTitleWatcher(this));
        binding.addressInput.addTextChangedListener(new AddressWatcher(this));
        binding.taxNumInput.addTextChangedListener(new TaxNumWatcher(this));
        binding.emailInput.addTextChangedListener(new EmailWatcher(this));
        binding.submitButton.setOnClickListener(new SubmitClickListener(this));
        // Submit starts disabled. Only updateSubmitEnabled turns it on, once the required fields
        // for the checked type are flagged as filled.
        binding.submitButton.setEnabled(false);
        // Making the text unfocusable lets a tap reach its click listener directly instead of
        // first moving focus into the field.
        binding.moreInfoText.setFocusable(false);
        binding.moreInfoText.setFocusableInTouchMode(false);
        binding.moreInfoText.setOnClickListener(new MoreInfoClickListener(this));
        binding.maskView.setOnClickListener(new CloseClickListener(this));
        binding.orderTypeGroup.setOnCheckedChangeListener(new OrderTypeCheckedListener(this));


        orders = (List<InvoiceOrder>) getIntent().getSerializableExtra("orders");


        invoiceApi = new InvoiceApi();

        // The loading dialog is shown before the title query is sent, with the please-wait and
        // downloading strings.
        AppUtils.showLoading(SettingInvoiceInfoActivity.this, SettingInvoiceInfoActivity.this.getResources().getString(R.string.pleawse_wait), SettingInvoiceInfoActivity.this.getResources().getString(R.string.data_downloading), false, null);

        Retrofit retrofit = AppUtils.getRetrofit();
        // The title query sends type, title and limit with empty values. It runs on IO, and its
        // result reaches the load consumers on the main thread.
        HashMap map = new HashMap();
        map.put("type", "");
        map.put("title", "");
        map.put("limit", "");
        retrofit.create(InvoiceService.class).queryInvoiceTitle(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InvoiceLoadSuccessConsumer(this), new InvoiceLoadFailureConsumer(this));
    }

    @Override
    public void onBackPressed() {
        // While the more-info panel is anything but GONE, the back key slides it down and hides
        // both the mask and the panel instead of leaving the screen. Only when the panel is
        // already gone does back fall through to the default. The panel is set to GONE right after
        // its animation starts.
        if (binding.moreInfoPanel.getVisibility() != View.GONE) {
            binding.moreInfoPanel.startAnimation(createSlideAnimation(false));
            binding.maskView.setVisibility(View.GONE);
            binding.moreInfoPanel.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Type 1 shows the company rows, checks the company radio, fills the title, tax number and
     * address, and rebuilds the contact fields. Type 2 checks the personal radio and fills the
     * personal inputs. Any other type leaves the form untouched.
     */
    public static void fillInvoiceInfo(SettingInvoiceInfoActivity activity, InvoiceInfo info) {
        int type = info.getType();

        if (type == 1) {
            // setFormVisible runs before the radios change, so the updateSubmitEnabled call inside
            // it still sees the previous radio state.
            activity.setFormVisible(true);
            activity.binding.companyRadio.setChecked(true);
            activity.binding.personalRadio.setChecked(false);
            activity.binding.companyTitleInput.setText(info.getTitle());
            activity.binding.taxNumInput.setText(info.getTaxNum());
            activity.binding.addressInput.setText(info.getAddress());

            activity.contactPhone = info.getContactPhone();
            activity.contactEmail = info.getContactEmail();
            // the combined value is stored as two space-separated parts
            if (CommonUtils.isNotBlank(info.getContactName())) {
                // Examples: "Li Ming" gives first "Li" and last "Ming"; "Li" gives first "Li" and
                // an empty last name. "A B C" keeps only "A" and "B". With a double space, "A  B"
                // splits into "A", "" and "B", so the last name becomes empty.
                String[] name = info.getContactName().split(" ");
                if (name.length >= 2) {
                    activity.contactFirstName = name[0];
                    activity.contactLastName = name[1];
                } else if (name.length == 1) {
                    activity.contactFirstName = name[0];
                    activity.contactLastName = "";
                } else {
                    activity.contactFirstName = "";
                    activity.contactLastName = "";
                }
            } else {
                activity.contactFirstName = "";
                activity.contactLastName = "";
            }

            // Counts how many of the four contact values are non-blank. With only the phone and
            // first name present the count is 2.
            int filledCount = 0;
            if (CommonUtils.isNotBlank(activity.contactPhone)) {
                filledCount++;
            }

            if (CommonUtils.isNotBlank(activity.contactEmail)) {
                filledCount++;
            }

            if (CommonUtils.isNotBlank(activity.contactFirstName)) {
                filledCount++;
            }

            if (CommonUtils.isNotBlank(activity.contactLastName)) {
                filledCount++;
            }

            // The resource template receives the total 4 first and the filled count second, in
            // that order.
            activity.binding.moreInfoText.setText(String.format(activity.getString(R.string.invoice_more_info_tips), 4, filledCount));
        } else if (type == 2) {
            activity.setFormVisible(false);
            activity.binding.personalRadio.setChecked(true);
            activity.binding.companyRadio.setChecked(false);
            activity.binding.personalTitleInput.setText(info.getTitle());
            activity.binding.emailInput.setText(info.getAddress());
        }
    }

    /**
     * Sends each argument under the server's key names, so mobile goes under "safemobile" and the
     * bank account under "bank_account". Unlike the load and submit paths, no loading dialog is
     * shown here. Both outcomes reach consumers on the main thread.
     */
    public static void saveInvoiceInfo(SettingInvoiceInfoActivity activity, String type, String title, String taxNum, String address, String mobile, String email, String bankAccount) {
        Retrofit retrofit = AppUtils.getRetrofit();
        HashMap map = new HashMap();
        map.put("type", type);
        map.put("title", title);
        map.put("tax_num", taxNum);
        map.put("address", address);
        map.put("safemobile", mobile);
        map.put("email", email);
        map.put("bank_account", bankAccount);
        retrofit.create(InvoiceService.class).saveInvoiceTitle(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InvoiceSaveSuccessConsumer(activity), new InvoiceSaveFailureConsumer(activity));
    }

    public static void submitInvoiceOrder(SettingInvoiceInfoActivity activity, String type, String title, String content, String TaxNum, String phone, String address, List<InvoiceOrder> orders) {
        // Shows the loading dialog, then builds a single request from the arguments plus the
        // activity's current orderType. orderType must therefore be set before this call.
        AppUtils.showLoading(activity, activity.getResources().getString(R.string.pleawse_wait), activity.getResources().getString(R.string.data_downloading), false, null);

        int orderType = activity.orderType;
        Retrofit retrofit = AppUtils.getRetrofit();
        InvoiceSubmitRequest request = new InvoiceSubmitRequest();
        request.type = type;
        request.title = title;
        request.content = content;
        request.taxNum = TaxNum;
        request.phone = phone;
        request.address = address;
        request.orders = orders;
        request.orderType = orderType;
        retrofit.create(InvoiceService.class).applyInvoice(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InvoiceSubmitSuccessConsumer(activity), new InvoiceSubmitFailureConsumer(activity));
    }


    /**
     * Passing true shows the company layout rows (tax number, more-info, company title, company
     * email) and hides the personal title and email rows; false does the reverse. The method then
     * re-evaluates submit, because the required fields differ per type.
     */
    public final void setFormVisible(boolean personal) {
        if (personal) {
            binding.taxNumRow.setVisibility(View.VISIBLE);
            binding.taxNumDivider.setVisibility(View.VISIBLE);
            binding.moreInfoRow.setVisibility(View.VISIBLE);
            binding.moreInfoDivider.setVisibility(View.VISIBLE);
            binding.companyTitleRow.setVisibility(View.VISIBLE);

            binding.personalTitleRow.setVisibility(View.GONE);
            binding.companyEmailRow.setVisibility(View.VISIBLE);
            binding.personalEmailRow.setVisibility(View.GONE);
        } else {
            binding.taxNumRow.setVisibility(View.GONE);
            binding.taxNumDivider.setVisibility(View.GONE);
            binding.moreInfoRow.setVisibility(View.GONE);
            binding.moreInfoDivider.setVisibility(View.GONE);
            binding.companyTitleRow.setVisibility(View.GONE);

            binding.personalTitleRow.setVisibility(View.VISIBLE);
            binding.companyEmailRow.setVisibility(View.GONE);
            binding.personalEmailRow.setVisibility(View.VISIBLE);
        }

        updateSubmitEnabled();
    }

    public final void updateSubmitEnabled() {
        // Company needs the title, tax number and address flags; personal needs the title and
        // email flags. With neither radio checked, the button keeps its current state.
        if (binding.companyRadio.isChecked()) {
            if (companyTitleFilled && taxNumFilled && addressFilled) {
                binding.submitButton.setEnabled(true);
            } else {
                binding.submitButton.setEnabled(false);
            }
        } else if (binding.personalRadio.isChecked()) {
            if (personalTitleFilled && emailFilled) {
                binding.submitButton.setEnabled(true);
            } else {
                binding.submitButton.setEnabled(false);
            }
        }
    }


    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final TranslateAnimation createSlideAnimation(boolean show) {
        // The Y offsets are fractions of the parent's height. With show=true the view moves from
        // 1.0 (one parent height below) up to 0 (in place); with show=false it moves from 0 down
        // to 1.0. X stays at 0 and the move takes 400 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, show ? 1.0f : 0.0f, Animation.RELATIVE_TO_PARENT, show ? 0.0f : 1.0f);
        animation.setDuration(400);
        return animation;
    }
}
