/*
 * Collects a name, an ID number and the ID validity period, then asks the user to confirm them.
 * The ID number field suppresses the system keyboard and uses a custom identityKeyBoard, whose key
 * listener edits whichever ClearEditText has focus. The start date comes from a DateTimePickerView
 * popup, bounded by limits computed in onCreate. The end date comes from an
 * IdentityEndDatePickerView popup whose options are 5, 10 or 20 years after the start date, or
 * long-term. lastStartDate records the start date those options were built from, so they are
 * rebuilt only when it changes. onCommitClick checks all four inputs and shows a confirmation
 * dialog. A RESULT_OK from request code 1 is passed back to the caller.
 */
package com.zaltelin.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.wallet.preferences.IdentityEndDatePickerView;
import com.zaltelin.ui.wallet.preferences.IdentityKeyBoard;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;
import com.rallenex.widgets.ClearEditText;
import com.rallenex.widgets.wheel.WheelView;

import app.parking.databinding.ActivityEditIdentityInfoBinding;
import lib.app.ui.dialog.ConfirmInfoDialog;
import lib.app.ui.dialog.popup.DatePopup;
import lib.app.ui.wallet.ConfirmCommitListener;
import lib.app.ui.wallet.EditIdentityBackListener;
import lib.app.ui.wallet.EndDateClickListener;
import lib.app.ui.wallet.EndDateFocusListener;
import lib.app.ui.wallet.EndDatePickerListener;
import lib.app.ui.wallet.StartDateClickListener;
import lib.app.ui.wallet.StartDateFocusListener;
import lib.app.ui.wallet.StartDatePickerListener;
import lib.app.ui.wallet.date.DateOption;
import lib.app.ui.wallet.date.WheelScrollListener;
import lib.app.ui.wallet.keyboard.IdentityKeyBoardListener;
import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import lib.base.widget.wheel.adapter.WheelTextAdapter;
import core.support.view.helper.MapBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditIdentityInfoActivity extends BaseActivity {

    public static final int NO_SOURCE = 0;

    public ActivityEditIdentityInfoBinding binding;

    /** 开始日期选择器 */
    public DateTimePickerView startDatePicker = null;
    /** 结束日期选择器 */
    public IdentityEndDatePickerView endDatePicker = null;
    /** 开始日期 */
    public DatePopup startPopup;
    /** 结束日期 */
    public DatePopup endPopup;

    /**
     * defaultDate is the creation time. minDate and maxDate frame the start-date picker, from 30
     * years before the current year to 50 years after it.
     */
    public long defaultDate;
    public long minDate;
    public long maxDate;

    public List<DateOption> dateOptions; // 结束日期的下拉选项
    public String lastStartDate; // 上次的开始日期选项值, 由此来决定是否更新结束日期

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityEditIdentityInfoBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_edit_identity_info);

        defaultDate = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(System.currentTimeMillis()));
        int year = instance.get(Calendar.YEAR);
        int minYear = year - 30;
        int maxYear = year + 50;
        // clear resets every field, so after setting only the year the calendar stands at midnight
        // on January 1. For current year Y, minDate is therefore January 1 of Y-30.
        instance.clear();
        instance.set(Calendar.YEAR, minYear);
        minDate = instance.getTimeInMillis();
        instance.clear();
        instance.set(Calendar.YEAR, maxYear);
        // roll changes DAY_OF_YEAR without carrying into YEAR. Going back one from day 1 therefore
        // wraps to December 31 of the same year, Y+50, instead of the last day of Y+49.
        instance.roll(Calendar.DAY_OF_YEAR, -1);
        maxDate = instance.getTimeInMillis();

        RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.title_layout);
        ((TextView) rlTitle.findViewById(R.id.common_title_name)).setText("身份信息");
        rlTitle.findViewById(R.id.common_title_back).setOnClickListener(new EditIdentityBackListener(this));

        binding.startDateEdit.setOnFocusChangeListener(new StartDateFocusListener(this));
        binding.startDateEdit.setOnClickListener(new StartDateClickListener(this));

        binding.endDateEdit.setOnFocusChangeListener(new EndDateFocusListener(this));
        binding.endDateEdit.setOnClickListener(new EndDateClickListener(this));

        binding.identityKeyBoard.setKeyboardClickListener(keyboardListener);

        // Focusing the ID number field does not raise the system keyboard. The focus and click
        // listeners show identityKeyBoard instead.
        binding.identityNumberEdit.setShowSoftInputOnFocus(false);
        binding.identityNumberEdit.setOnFocusChangeListener(idNumberFocusListener);
        binding.identityNumberEdit.setOnClickListener(idNumberClickListener);

        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The system keyboard is forced up for the name field when the screen opens.
            imm.showSoftInput(binding.nameEdit, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance that receives a new intent starts with an empty form.
        clearInputs();
    }

    /**
     * 清除所有的输入
     */
    public final void clearInputs() {
        binding.nameEdit.setText(null);
        binding.identityNumberEdit.setText(null);
        binding.startDateEdit.setText(null);
        binding.endDateEdit.setText(null);
        // lastStartDate and the end picker are left untouched. If the next start date equals the
        // old one, the previous end-date options are reused without a rebuild.
        binding.nameEdit.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 1 together with RESULT_OK is handled: the returned intent becomes this
        // screen's result, and the screen closes. Any other result leaves the form open.
        if(requestCode == 1 && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Closing a date popup consumes the press. Otherwise, unless the identity keyboard is
        // showing, the activity goes back.
        if (startPopup != null && startPopup.isPopupShowing()) {
            startPopup.dismissPopup();
            return;
        }
        if (endPopup != null && endPopup.isPopupShowing()) {
            endPopup.dismissPopup();
            return;
        }

        if (binding.identityKeyBoard != null && binding.identityKeyBoard.isShowing()) {
            binding.identityKeyBoard.hide(null);
        } else {
            super.onBackPressed();
        }
    }

    public static void hideSoftInput(EditIdentityInfoActivity activity, Context context, View view) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard unconditionally. The window token of the given view
            // identifies which window's keyboard is hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each call hides the custom keyboard, dismisses any showing start popup, and builds a new
     * picker and popup. This way the min, max and default dates are applied afresh every time.
     */
    public static void showStartDatePicker(final EditIdentityInfoActivity activity) {
        if (activity.binding.identityKeyBoard != null && activity.binding.identityKeyBoard.isShowing()) {
            activity.binding.identityKeyBoard.hide(null);
        }
        if (activity.startPopup != null && activity.startPopup.isPopupShowing()) {
            activity.startPopup.dismissPopup();
        }
        activity.startDatePicker = new DateTimePickerView(activity, null);
        activity.startDatePicker.setMaxDate(activity.maxDate);
        activity.startDatePicker.setMinDate(activity.minDate);
        activity.startDatePicker.setDefaultDate(activity.defaultDate);
        // The wheels are rebuilt after the min, max and default dates are set, so they reflect
        // those bounds.
        activity.startDatePicker.rebuildWheels();
        activity.startDatePicker.setDateHeaderVisible(false);
        activity.startDatePicker.setTitle("有效期起始日期");
        activity.startDatePicker.setListener(new StartDatePickerListener(activity));
        activity.startDatePicker.setGravity(Gravity.BOTTOM);

        activity.startPopup = new DatePopup(activity, activity.startDatePicker);
        if (!activity.startPopup.isPopupShowing()) {
            activity.startPopup.showPopup(activity);
        }
    }

    /**
     * Returns after a toast if no start date has been chosen. Unlike the start picker, the end
     * picker and its popup are created on the first call only and reused afterwards.
     */
    public static void showEndDatePicker(final EditIdentityInfoActivity activity) {
        if (!CommonUtils.isNotEmpty(activity.binding.startDateEdit.getText().toString())) {
            CommonUtils.showToast(activity, "请先选择身份证起始日期");
            return;
        }
        if (activity.binding.identityKeyBoard != null && activity.binding.identityKeyBoard.isShowing()) {
            activity.binding.identityKeyBoard.hide(null);
        }
        if (activity.startPopup != null && activity.startPopup.isPopupShowing()) {
            activity.startPopup.dismissPopup();
        }
        if (activity.endDatePicker == null) {
            activity.endDatePicker = new IdentityEndDatePickerView(activity, null);
            activity.endDatePicker.setTitle("有效期截止日期");
            activity.endDatePicker.setListener(new EndDatePickerListener(activity));
            activity.endDatePicker.setGravity(Gravity.BOTTOM);

            activity.endPopup = new DatePopup(activity, activity.endDatePicker);
        }

        // The list is replaced on every call. When the start date has not changed, the picker
        // keeps its previous options, because updateOptions is false and the picker is not
        // touched.
        activity.dateOptions = new ArrayList<>();
        boolean updateOptions = true;
        // On the first call lastStartDate is null, so the comparison fails and the options are
        // built.
        if (!activity.binding.startDateEdit.getText().toString().equals(activity.lastStartDate)) {
            activity.lastStartDate = activity.binding.startDateEdit.getText().toString();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The start field text is read in yyyy-MM-dd form and turned into epoch milliseconds,
            // which every offset below counts from.
            long selectTime = MapBuilder.parseTime(0, format, activity.binding.startDateEdit.getText().toString());
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date(selectTime));
            // Calendar.add keeps the month and day and clamps the day when needed. A start on
            // February 29 therefore gives February 28 five years later.
            instance.add(Calendar.YEAR, 5);
            {
                DateOption dateOption = new DateOption();
                dateOption.label = "5年";
                dateOption.millis = instance.getTimeInMillis();
                activity.dateOptions.add(dateOption);
            }

            // The calendar is reset to the start date before each offset, so the 10- and 20-year
            // options count from the start and are not cumulative.
            instance.clear();
            instance.setTime(new Date(selectTime));
            instance.add(Calendar.YEAR, 10);
            {
                DateOption dateOption = new DateOption();
                dateOption.label = "10年";
                dateOption.millis = instance.getTimeInMillis();
                activity.dateOptions.add(dateOption);
            }

            instance.clear();
            instance.setTime(new Date(selectTime));
            instance.add(Calendar.YEAR, 20);
            {
                DateOption dateOption = new DateOption();
                dateOption.label = "20年";
                dateOption.millis = instance.getTimeInMillis();
                activity.dateOptions.add(dateOption);
            }
            {
                // The long-term option sets only a label, with no millis.
                DateOption dateOption = new DateOption();
                dateOption.label = "长期有效";
                activity.dateOptions.add(dateOption);
            }
        } else {
            activity.lastStartDate = activity.binding.startDateEdit.getText().toString();
            updateOptions = false;
        }

        if (updateOptions) {
            IdentityEndDatePickerView endPicker = activity.endDatePicker;
            List<DateOption> options = endPicker.options = activity.dateOptions;
            // The selection resets to the first option, which is 5 years. Labels are copied from
            // the options, and the date wheels refresh only when the list has items.
            endPicker.selectedIndex = 0;
            if (CommonUtils.hasItems(options)) {
                endPicker.labels = new String[endPicker.options.size()];
                for (int i = 0; i < endPicker.options.size(); i++) {
                    endPicker.labels[i] = endPicker.options.get(i).label;
                }
                endPicker.updateDateWheels();
            }

            // 选项、年、月、日四个滚轮的适配器
            WheelTextAdapter labelAdapter = new WheelTextAdapter(endPicker.getContext(), endPicker.labels);
            // Every adapter below uses 14-size text and 40dp rows converted to pixels. Each wheel
            // is non-cyclic, shows 5 rows, and starts at its first item.
            endPicker.labelAdapter = labelAdapter;
            labelAdapter.textSize = 14;
            labelAdapter.itemHeight = AppUtils.dpToPx(endPicker.getContext(), 40.0F);
            endPicker.labelWheel.setViewAdapter(endPicker.labelAdapter);
            endPicker.labelWheel.setCyclic(false);
            endPicker.labelWheel.setVisibleItems(5);
            endPicker.labelWheel.setCurrentItem(0);
            WheelView labelWheel = endPicker.labelWheel;
            WheelScrollListener scrollListener = new WheelScrollListener(endPicker);
            // Only the label wheel gets a change listener, built around this picker. The year,
            // month and day wheels get none here.
            labelWheel.changingListeners.add(scrollListener);

            // The year, month and day wheels show the picker's own arrays with the suffixes 年, 月
            // and 日.
            WheelTextAdapter yearAdapter = new WheelTextAdapter(endPicker.getContext(), endPicker.years, "年");
            endPicker.yearAdapter = yearAdapter;
            yearAdapter.textSize = 14;
            yearAdapter.itemHeight = AppUtils.dpToPx(endPicker.getContext(), 40.0F);
            endPicker.yearWheel.setViewAdapter(endPicker.yearAdapter);
            endPicker.yearWheel.setCyclic(false);
            endPicker.yearWheel.setVisibleItems(5);
            endPicker.yearWheel.setCurrentItem(0);

            WheelTextAdapter monthAdapter = new WheelTextAdapter(endPicker.getContext(), endPicker.months, "月");
            endPicker.monthAdapter = monthAdapter;
            monthAdapter.textSize = 14;
            monthAdapter.itemHeight = AppUtils.dpToPx(endPicker.getContext(), 40.0F);
            endPicker.monthWheel.setViewAdapter(endPicker.monthAdapter);
            endPicker.monthWheel.setCyclic(false);
            endPicker.monthWheel.setVisibleItems(5);
            endPicker.monthWheel.setCurrentItem(0);

            WheelTextAdapter dayAdapter = new WheelTextAdapter(endPicker.getContext(), endPicker.days, "日");
            endPicker.dayAdapter = dayAdapter;
            dayAdapter.textSize = 14;
            dayAdapter.itemHeight = AppUtils.dpToPx(endPicker.getContext(), 40.0F);
            endPicker.dayWheel.setViewAdapter(endPicker.dayAdapter);
            endPicker.dayWheel.setCyclic(false);
            endPicker.dayWheel.setVisibleItems(5);
            endPicker.dayWheel.setCurrentItem(0);
        }

        // The reused popup is shown only if it is not already up, so a repeat tap does not open it
        // twice.
        if (!activity.endPopup.isPopupShowing()) {
            activity.endPopup.showPopup(activity);
        }
    }

    /**
     * Checks run in the order name, ID number, start date, end date. The first empty field shows a
     * toast and stops the commit.
     */
    public void onCommitClick(View view) {
        String name = binding.nameEdit.getText().toString();
        if (!CommonUtils.isNotEmpty(name)) {
            CommonUtils.showToast(this, "请输入姓名");
            return;
        }
        String identityNumber = binding.identityNumberEdit.getText().toString();
        if (!CommonUtils.isNotEmpty(identityNumber)) {
            CommonUtils.showToast(this, "请输入证件号码");
            return;
        }
        String startLimit = binding.startDateEdit.getText().toString();
        if (!CommonUtils.isNotEmpty(startLimit)) {
            CommonUtils.showToast(this, "请选择身份证签发日期");
            return;
        }
        String endLimit = binding.endDateEdit.getText().toString();
        if (!CommonUtils.isNotEmpty(endLimit)) {
            CommonUtils.showToast(this, "请选择身份证到期日期");
            return;
        }

        // The commit listener receives the raw yyyy-MM-dd values before they are reformatted
        // below. The dotted forms are used only for the displayed message.
        ConfirmInfoDialog dialog = new ConfirmInfoDialog(this, new ConfirmCommitListener(this, name, identityNumber, startLimit, endLimit));
        try {
            startLimit = CommonUtils.convertDateFormat(startLimit, "yyyy-MM-dd", "yyyy.MM.dd");
            // The long-term option shows as "长期". A ParseException only prints a trace, so values
            // not yet converted appear as typed.
            if (endLimit.equals("长期有效")) {
                endLimit = "长期";
            } else {
                endLimit = CommonUtils.convertDateFormat(endLimit, "yyyy-MM-dd", "yyyy.MM.dd");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dialog.title = "请确认以下信息";
        // The message lists the name, the ID number, and the validity period as start "-" end.
        dialog.message = MapBuilder.appendToString(MapBuilder.startBuilder("姓        名： ", name, "\n身份证号： ", identityNumber, "\n有效期限： "), startLimit, "-", endLimit);
        dialog.cancelText = "重新录入";
        dialog.confirmText = "确认无误";
        dialog.show();
    }

    /**
     * 用户选择身份证号码输入法监听
     */
    public View.OnFocusChangeListener idNumberFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (binding.identityKeyBoard != null && !binding.identityKeyBoard.isShowing()) {
                    hideSoftInput(EditIdentityInfoActivity.this, EditIdentityInfoActivity.this, binding.nameEdit);
                    binding.identityKeyBoard.show(null);
                }
            } else {
                if (binding.identityKeyBoard != null && binding.identityKeyBoard.isShowing()) {
                    binding.identityKeyBoard.hide(null);
                }
            }
        }
    };

    /**
     * A tap on the field while it already has focus fires no focus change, so this click listener
     * re-shows the custom keyboard after it was hidden.
     */
    public View.OnClickListener idNumberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (binding.identityKeyBoard != null && !binding.identityKeyBoard.isShowing()) {
                hideSoftInput(EditIdentityInfoActivity.this, EditIdentityInfoActivity.this, binding.nameEdit);
                binding.identityKeyBoard.show(null);
            }
        }
    };

    /**
     * 用户选择身份证输入法监听
     */
    public IdentityKeyBoardListener.OnKeyClickListener keyboardListener =
        new IdentityKeyBoardListener.OnKeyClickListener() {

        @Override
        public void onKeyClick(IdentityKeyBoard.KeyEntity key) {
            View focusView = EditIdentityInfoActivity.this.getWindow().getCurrentFocus();

            // Keys act only on a focused view whose class is exactly ClearEditText. Any other
            // focused view, including a subclass, ignores the key.
            if (focusView == null || focusView.getClass() != ClearEditText.class) {
                return;
            }

            ClearEditText ET = (ClearEditText) focusView;
            Editable editable = ET.getText();
            int start = ET.getSelectionStart();

            // Code -3 hides the keyboard, and -5 deletes the character before the cursor (cursor 3
            // removes range 2–3; cursor 0 does nothing). Code -7 is ignored, and any other key
            // inserts its label at the cursor.
            switch (key.code) {
                case -3:
                    binding.identityKeyBoard.hide(null);
                    break;
                case -5:
                    if (editable != null && start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                case -7:
                    break;
                default:
                    editable.insert(start, key.label);
                    break;
            }
        }
    };
}
