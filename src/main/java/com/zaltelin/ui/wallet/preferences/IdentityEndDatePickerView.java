/*
 * Picker for the end date of an identity document, made of a time-limit wheel and year, month and
 * day wheels with a title, cancel and confirm. updateDateWheels reads the DateOption at
 * selectedIndex and fills the year, month and day arrays with one entry each, or with empty
 * strings when the option has no time. On confirm, getResultString turns those entries into a
 * zero-padded date, or a fixed text for indexes 3 and up, and writes it into the end-date text of
 * the listener's presenter. Confirm and cancel both hide that presenter's keyboard if it is shown.
 */
package com.zaltelin.ui.wallet.preferences;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.rallenex.widgets.wheel.WheelView;

import d.j.m.m7.IdentityDialogHolder;
import lib.app.ui.wallet.date.DateOption;
import internal.core.service.common.utils.CommonUtils;
import d.q.o.a.d.WheelItemAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IdentityEndDatePickerView extends RelativeLayout {
    public WheelView labelWheel;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public TextView titleView;
    public TextView cancelView;
    public TextView confirmView;

    public WheelItemAdapter labelAdapter;
    public WheelItemAdapter yearAdapter;
    public WheelItemAdapter monthAdapter;
    public WheelItemAdapter dayAdapter;

    /**
     * The date arrays are replaced whole by updateDateWheels, which gives each one a single entry.
     */
    public String[] labels;
    public String[] years;
    public String[] months;
    public String[] days;

    public List<DateOption> options;
    /**
     * Index into options; updateDateWheels calls options.get with it, so it has to be within the
     * list's bounds when that method runs.
     */
    public int selectedIndex;
    /**
     * Used as fallbacks by getResultString when the wheel entries do not parse as numbers;
     * updateDateWheels sets them only while selectedIndex is 0.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;

    public IdentityEndDatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentityEndDatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.identity_end_date_picker_layout, this, true);

        labelWheel = (WheelView) findViewById(R.id.time_limit_wheel);
        yearWheel = (WheelView) findViewById(R.id.year_wheel);
        monthWheel = (WheelView) findViewById(R.id.month_wheel);
        dayWheel = (WheelView) findViewById(R.id.day_wheel);
        titleView = (TextView) findViewById(R.id.title_tv);
        // Rounded selected backgrounds go on the outer wheels and solid color drawables on the two
        // middle ones, so the selection band reads as one strip across all four wheels.
        labelWheel.setCenterDrawable(context.getDrawable(R.drawable.wheel_view_item_left_corners_selected_bg));
        yearWheel.setCenterDrawable(new ColorDrawable(Color.parseColor("#FFF3ED")));
        monthWheel.setCenterDrawable(new ColorDrawable(Color.parseColor("#FFF3ED")));
        dayWheel.setCenterDrawable(context.getDrawable(R.drawable.wheel_view_item_right_corners_selected_bg));
        cancelView = (TextView) findViewById(R.id.cancel);
        confirmView = (TextView) findViewById(R.id.confirm);

        TypedValue.applyDimension(1, 36.0F, getContext().getResources().getDisplayMetrics());
    }

    public static interface OnDateSelectListener {

    }

    private String getResultString() {
        // the first time limit options carry a concrete end date, the rest mean "long-term valid"
        if (selectedIndex < 3) {
            // Only the first entry of each array is read, because updateDateWheels fills each
            // array with exactly one entry.
            String year = years[0];
            String month = months[0];
            String day = days[0];
            int yearValue = selectedYear;
            int monthValue = selectedMonth;
            int dayValue = selectedDay;
            // If an entry does not parse, for example the empty strings stored when an option's
            // millis is 0, Integer.valueOf throws and the values taken from selectedYear,
            // selectedMonth and selectedDay are used instead.
            try {
                yearValue = Integer.valueOf(year);
                monthValue = Integer.valueOf(month);
                dayValue = Integer.valueOf(day);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Pads each part to at least two digits, so a month of 5 and a day of 7 are written as
            // "05" and "07".
            return String.format(Locale.CHINA, "%02d-%02d-%02d", yearValue, monthValue, dayValue);
        }
        return "\u957f\u671f\u6709\u6548";
    }

    /**
     * Has an effect only when options is non-empty; an empty or missing list leaves the arrays as
     * they are.
     */
    public final void updateDateWheels() {
        if (CommonUtils.isNotEmpty(options)) {
            DateOption item = options.get(selectedIndex);
            // A millis value of 0 is the marker for an option without a concrete date, and it
            // leads to the empty-string branch below.
            if (item.millis != 0L) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(item.millis));
                years = new String[]{String.valueOf(calendar.get(Calendar.YEAR))};
                if (selectedIndex == 0) {
                    selectedYear = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so one is added: January reads as 0 and is
                    // stored and shown as 1.
                    selectedMonth = calendar.get(Calendar.MONTH) + 1;
                    selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
                months = new String[]{String.valueOf(calendar.get(Calendar.MONTH) + 1)};
                days = new String[]{String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))};
            } else {
                years = new String[]{""};
                months = new String[]{""};
                days = new String[]{""};
            }
        }
    }

    public void setCyclic(boolean z) {
    }

    /**
     * The listener is cast to IdentityDialogHolder in both handlers, so any other
     * OnDateSelectListener implementation throws ClassCastException on click; a null listener
     * makes both buttons do nothing.
     */
    public void setListener(final OnDateSelectListener listener) {
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String result = IdentityEndDatePickerView.this.getResultString();
                    IdentityDialogHolder holder = (IdentityDialogHolder) listener;
                    // The result goes straight into the presenter's bound end-date field; the
                    // picker keeps no copy of it.
                    holder.presenter.binding.endDateText.setText(result);
                    if (holder.presenter.keyBoard.isShown()) {
                        holder.presenter.keyBoard.hide();
                    }
                }
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the end-date text unchanged and only hides the presenter's
                // keyboard.
                if (listener != null) {
                    IdentityDialogHolder holder = (IdentityDialogHolder) listener;
                    if (holder.presenter.keyBoard.isShown()) {
                        holder.presenter.keyBoard.hide();
                    }
                }
            }
        });
    }

    public void setTextSize(float textSize) {
        TypedValue.applyDimension(2, textSize, getContext().getResources().getDisplayMetrics());
    }

    public void setTextHeight(float textHeight) {
        TypedValue.applyDimension(1, textHeight, getContext().getResources().getDisplayMetrics());
    }

    /**
     * The null check keeps this call from failing if the layout has no title_tv view.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
