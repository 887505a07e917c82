/*
 * Opens a bottom date picker for the license register date each time the date row is tapped,
 * replacing any popup that is still open. The picker is limited to the last YEARS_BACK years up to
 * now. It starts on the stored date, or on today when there is none. On confirm, the date is
 * converted between three formats: the picker's yyyy-MM-dd, the stored yyyyMMdd that
 * CarInfoDialogListener sends as register_date, and the yyyy.MM.dd shown in the dialog. The
 * activity keeps the picker and popup in dateTimePicker and pendingCarInfo, and both confirm and
 * cancel close the popup through pendingCarInfo.
 */
package core.parking.ui.wallet;

import android.view.Gravity;
import android.view.View;

import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import lib.app.ui.dialog.popup.DatePopup;

/**
 * 选择行驶证注册日期：底部弹出日期选择（最早 30 年前，最晚今天），确认后更新确认框里的日期
 * 与行驶证信息。
 */
public class DateSelectClickListener implements View.OnClickListener {

    /** 可选的最早注册日期：今天往前的年数 */
    public static final int YEARS_BACK = 30;

    public final UploadCarIdentityPicActivity activity;

    public DateSelectClickListener(UploadCarIdentityPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing an open popup first means repeated taps never stack two date popups.
        if (activity.pendingCarInfo != null && activity.pendingCarInfo.isPopupShowing()) {
            activity.pendingCarInfo.dismissPopup();
        }
        Calendar today = Calendar.getInstance();
        Calendar earliest = Calendar.getInstance();
        // The lower bound is this moment minus YEARS_BACK years, at the same time of day.
        earliest.add(Calendar.YEAR, -YEARS_BACK);

        // Today is the fallback start date, used when there is no stored date or it fails to
        // parse.
        long defaultDate = today.getTimeInMillis();
        String registerDate = activity.carLicenseInfo == null ? null : activity.carLicenseInfo.registerDate;
        if (registerDate != null && registerDate.length() > 0) {
            try {
                // The stored date is in yyyyMMdd form. If parsing fails, the exception is printed
                // and defaultDate stays today.
                defaultDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(registerDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        final DateTimePickerView picker = new DateTimePickerView(activity, null);
        picker.setMinDate(earliest.getTimeInMillis());
        picker.setMaxDate(today.getTimeInMillis());
        picker.setDefaultDate(defaultDate);
        // Called only after the min, max and default date have been set on the picker.
        picker.rebuildWheels();
        picker.setDateHeaderVisible(false);
        picker.setTitle("注册日期");
        picker.setGravity(Gravity.BOTTOM);
        picker.setListener(new DateTimePickerView.PickerListener() {
            @Override
            public void onConfirm(String value) {
                // value 为 yyyy-MM-dd
                try {
                    // The picker returns yyyy-MM-dd. If parsing fails, neither the stored date nor
                    // the label changes.
                    Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(value);
                    // With no carLicenseInfo, only the label is updated, and the date is not
                    // submitted.
                    if (activity.carLicenseInfo != null) {
                        activity.carLicenseInfo.registerDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date);
                    }
                    if (activity.dialogBinding != null) {
                        activity.dialogBinding.dateTv.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The popup closes even when the value could not be parsed.
                activity.pendingCarInfo.dismissPopup();
            }

            @Override
            public void onCancel() {
                activity.pendingCarInfo.dismissPopup();
            }
        });
        // Stored so that the next tap, and the picker's own confirm and cancel, can reach this
        // popup.
        activity.dateTimePicker = picker;
        activity.pendingCarInfo = new DatePopup(activity, picker);
        // 确认框是单独的窗口，日期窗口要以它为锚点才能显示在它上面
        activity.pendingCarInfo.showPopup(v);
    }
}
