package core.app.ui.listener;

import com.zaltelin.ui.widget.wheel.DateTimePickerView;

import core.app.util.AppUtils;
import core.support.view.helper.MapBuilder;

import com.zaltelin.R;
import com.zaltelin.ui.apollo.ConsumeRecordsActivity;

import java.text.SimpleDateFormat;

/**
 * The month chosen on the consume records screen ("yyyy-MM-dd" from the picker): shows it, sets the
 * month's pay section and loads its first page again.
 */
public class DatePickerListener implements DateTimePickerView.PickerListener {

    public final ConsumeRecordsActivity activity;

    public DatePickerListener(ConsumeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(String value) {
        activity.datePopup.dismissPopup();
        long date = MapBuilder.parseDate(activity.defaultDate, new SimpleDateFormat("yyyy-MM-dd"), value);
        activity.defaultDate = date;
        activity.binding.tvDate.setText(new SimpleDateFormat("yyyy年MM月").format(date));
        activity.updatePaySection(date);
        activity.nextPage = null;
        AppUtils.showProgressDialog(activity, activity.getString(R.string.pleawse_wait), activity.getString(R.string.data_downloading), false, null);
        activity.loadRecords();
    }

    @Override
    public void onCancel() {
        activity.datePopup.dismissPopup();
    }
}
