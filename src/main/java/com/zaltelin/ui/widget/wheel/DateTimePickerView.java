/*
 * Builds a three-wheel year, month and day picker from an inflated layout and reports the chosen
 * date as a "yyyy-MM-dd" style string. Callers first set bounds with setMinDate and setMaxDate (or
 * the limit-year setters). They set the start date with setDefaultDate and styling with
 * setTextSize, setTextHeight and setCyclic, then call rebuildWheels. rebuildWheels turns the
 * current date into wheel positions relative to the lower bounds and builds the adapters. The
 * shared calendar, set to selectedTime during rebuilding, decides where the min and max bounds
 * clip the month and day ranges. Confirm and cancel clicks reach a PickerListener given through
 * setListener.
 */
package com.zaltelin.ui.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.rallenex.widgets.wheel.WheelView;

import lib.app.picker.wheel.listener.MonthWheelListener;
import lib.app.picker.wheel.listener.YearWheelListener;
import modules.shared.common.core.util.CommonUtils;
import lib.base.widget.wheel.adapter.NumericWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The default*Index fields hold offsets into the wheels' adapters, whose first item is the lowest
 * allowed value. currentYear, currentMonth and currentDay hold 1-based calendar values.
 */
public class DateTimePickerView extends RelativeLayout {

    /**
     * 最小年份
     */
    public int minYear;
    /**
     * 最大年份
     */
    public int maxYear;
    /**
     * 最小月份
     */
    public int minMonth;
    /**
     * 最大月份
     */
    public int maxMonth;

    /**
     * 最小天数
     */
    public int minDay;

    /**
     * 最大天数
     */
    public int maxDay;

    /**
     * 当前年份
     */
    public int currentYear;

    /**
     * 当前月份
     */
    public int currentMonth;

    /**
     * 当前天数
     */
    public int currentDay;

    /** 年的默认位置 */
    public int defaultYearIndex;
    /** 月的默认位置 */
    public int defaultMonthIndex;
    /** 日的默认位置 */
    public int defaultDayIndex;
    /**
     * 年
     */
    public NumericWheelAdapter yearAdapter;
    /**
     * 月
     */
    public NumericWheelAdapter monthAdapter;
    /**
     * 日
     */
    public NumericWheelAdapter dayAdapter;
    /**
     * 选中时间
     */
    public long selectedTime;
    /**
     * 时间参数
     */
    public Calendar calendar = Calendar.getInstance();

    /** 文字大小 */
    public float textSize;

    /** 条目高度 */
    public float textHeight;

    /** 是否循环 */
    public boolean cyclic;

    /**
     * 年轮
     */
    public WheelView yearWheel;
    /**
     * 现在的年轮信息
     */
    public LinearLayout yearLayout;

    /**
     * 月轮
     */
    public WheelView monthWheel;
    /**
     * 月轮当前信息
     */
    public LinearLayout monthLayout;
    /**
     * 日轮
     */
    public WheelView dayWheel;

    /**
     * 现在的日轮信息
     */
    public LinearLayout dayLayout;
    /** 取消按钮 */
    public TextView cancelView;
    /** 确定按钮 */
    public TextView confirmView;

    /** 日期控件上面日期信息 */
    public LinearLayout dateHeaderLayout;

    /** 年月日轮盘控件布局 */
    public RelativeLayout dateWheelLayout;
    /**
     * 标题
     */
    public TextView titleView;

    /**
     * Two-argument form used for XML inflation; passes 0 so no default style attribute applies.
     */
    public DateTimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this makes the inflated views children of the picker, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.date_time_picker_layout, this, true);
        this.yearWheel = (WheelView) findViewById(R.id.year_wheel);
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.yearWheel.setCenterDrawable(context.getDrawable(R.drawable.wheel_view_item_selected_bg));
        this.monthWheel = (WheelView) findViewById(R.id.month_wheel);
        this.monthWheel.setCenterDrawable(context.getDrawable(R.drawable.wheel_view_item_selected_bg));
        this.dayWheel = (WheelView) findViewById(R.id.date_wheel);
        this.dayWheel.setCenterDrawable(context.getDrawable(R.drawable.wheel_view_item_selected_bg));
        this.yearLayout = (LinearLayout) findViewById(R.id.year_ll);
        this.monthLayout = (LinearLayout) findViewById(R.id.month_ll);
        this.dayLayout = (LinearLayout) findViewById(R.id.day_ll);
        this.cancelView = (TextView) findViewById(R.id.cancel);
        this.confirmView = (TextView) findViewById(R.id.confirm);
        this.dateHeaderLayout = (LinearLayout) findViewById(R.id.date_header_ll);
        RelativeLayout yearWheelLayout = (RelativeLayout) findViewById(R.id.year_wheel_rl);
        RelativeLayout monthWheelLayout = (RelativeLayout) findViewById(R.id.month_wheel_rl);
        this.dateWheelLayout = (RelativeLayout) findViewById(R.id.date_wheel_rl);
        calendar = Calendar.getInstance();
        // 14 is stored unconverted and the adapters cast it to int; only setTextSize converts from
        // sp. At density 2, setTextSize(14) stores 28, while this default stays 14.
        textSize = 14;
        // 36 dp becomes pixels for the item height; at density 3 that is 108.
        textHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getContext().getResources().getDisplayMetrics());
        cyclic = false;
        // Default range runs from this year to ten years later, with all months and days 1 to 31.
        minYear = calendar.get(Calendar.YEAR);
        maxYear = minYear + 10;
        minMonth = 1;
        maxMonth = 12;
        minDay = 1;
        maxDay = 31;
        // The year index is 0 here because minYear came from the same calendar. Calendar.MONTH is
        // 0-based, so it already indexes a 1..12 list, and DATE minus 1 indexes a list starting at
        // day 1.
        defaultYearIndex = calendar.get(Calendar.YEAR) - minYear;
        defaultMonthIndex = calendar.get(Calendar.MONTH);
        defaultDayIndex = calendar.get(Calendar.DATE)-1;
    }

    /**
     * Must run after the bound, default-date and style setters, because it reads their fields to
     * build all three wheels.
     */
    public void rebuildWheels() {
        //最大年份小于最小年份时，最大年 = 最小年 + 10
        if (maxYear < minYear) {
            calendar = Calendar.getInstance();
            maxYear = minYear + 10;
            maxMonth = 12;
        }

        //年
        if (currentYear > maxYear || currentYear < minYear) {
            setDefaultCurrentYearIndex(0);
            setDefaultCurrentMonthIndex(0);
            setDefaultCurrentDayIndex(0);
        } else {
            setDefaultCurrentYearIndex(currentYear - minYear);
            // The month wheel starts at minMonth only in the minimum year, so offsets subtract
            // minMonth there and subtract 1 in later years.
            if (currentYear == minYear) {
                // Single-year range. For 2024-03-10..2024-08-20 with current 2024-05-07, the month
                // index is 2 and the day index is 6.
                if (maxYear == currentYear) {
                    //月
                    if (currentMonth > maxMonth) {
                        setDefaultCurrentMonthIndex(0);
                    }
                    else {
                        int offsetMonth = currentMonth - minMonth;
                        if (offsetMonth < 0){
                            offsetMonth = 0;
                        }
                        setDefaultCurrentMonthIndex(offsetMonth);
                    }
                    //日
                    if (currentMonth == minMonth) {
                        int offsetDay = currentDay - minDay;
                        if (offsetDay < 0){
                            offsetDay = 0;
                        }
                        setDefaultCurrentDayIndex(offsetDay);
                    } else if (currentMonth > minMonth && currentMonth <= maxMonth){
                        // 如果是min month之后的月，则每月1号开始。
                        int offsetDay = currentDay - 1;
                        if (offsetDay < 0){
                            offsetDay = 0;
                        }
                        setDefaultCurrentDayIndex(offsetDay);
                    } else if (currentMonth > maxMonth) {
                        setDefaultCurrentDayIndex(0);
                    } else {
                        // 早于min month时，按月份和日期本身定位
                        int offsetMonth = currentMonth - 1;
                        if (offsetMonth < 0){
                            offsetMonth = 0;
                        }
                        setDefaultCurrentMonthIndex(offsetMonth);
                        int offsetDay = currentDay - 1;
                        if (offsetDay < 0){
                            offsetDay = 0;
                        }
                        setDefaultCurrentDayIndex(offsetDay);
                    }

                } else {
//              月
                    int offsetMonth = currentMonth - minMonth;
                    if (offsetMonth < 0){
                        offsetMonth = 0;
                    }
                    setDefaultCurrentMonthIndex(offsetMonth);

                    //日
                    if (currentMonth == minMonth) {
                        int offsetDay = currentDay - minDay;
                        if (offsetDay < 0){
                            offsetDay = 0;
                        }
                        setDefaultCurrentDayIndex(offsetDay);
                    } else if (currentMonth > minMonth) {
                        // 如果是min month之后的月，则每月1号开始。
                        int offsetDay = currentDay - 1;
                        if (offsetDay < 0){
                            offsetDay = 0;
                        }
                        setDefaultCurrentDayIndex(offsetDay);
                    } else if (currentMonth < minMonth) {
                        setDefaultCurrentDayIndex(0);
                    }
                }
            }else {
                //月
                int offsetMonth = currentMonth - 1;
                if (offsetMonth < 0){
                    offsetMonth = 0;
                }
                setDefaultCurrentMonthIndex(offsetMonth);
                //日
                int offsetDay = currentDay - 1;
                if (offsetDay < 0){
                    offsetDay = 0;
                }
                setDefaultCurrentDayIndex(offsetDay);
            }
        }
        // The builders below read this calendar's year and month to decide the clipping, so it
        // must hold selectedTime before they run. selectedTime is 0 unless setDefaultDate stored a
        // value.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date(selectedTime));
        initYearWheel();
        initMonthWheel();
        initDayWheel();
        // dayLayout becomes visible again even if setDateWheelVisible(false) hid it;
        // dateWheelLayout keeps its state.
        yearWheel.setVisibility(VISIBLE);
        monthWheel.setVisibility(VISIBLE);
        dayWheel.setVisibility(VISIBLE);
        yearLayout.setVisibility(VISIBLE);
        monthLayout.setVisibility(VISIBLE);
        dayLayout.setVisibility(VISIBLE);
    }

    /**
     * 初始化年轮
     */
    private void initYearWheel() {
        float textSize = this.textSize;
        float textHeight = this.textHeight;
        boolean cyclic = this.cyclic;
        int defaultYearIndex = this.defaultYearIndex;
        // Items run from minYear to maxYear inclusive, so index 0 is minYear and the count is
        // maxYear - minYear + 1.
        yearAdapter = new NumericWheelAdapter(getContext(), minYear, maxYear, "%d", "年");
        yearWheel.setViewAdapter(yearAdapter);
        yearAdapter.textSize = (int) textSize;
        yearAdapter.textHeight = (int) textHeight;
        yearWheel.setCyclic(cyclic);
        // Five rows show when there are at least five items, otherwise one; a three-year range
        // shows a single row.
        yearWheel.setVisibleItems(yearAdapter.getItemsCount() >= 5 ? 5 : 1);
        yearWheel.setCurrentItem(defaultYearIndex);
        // The listener receives this view, so it can reach the picker's fields and wheels.
        yearWheel.changingListeners.add(new YearWheelListener(this));
    }

    /**
     * Only stores the index; it takes effect when rebuildWheels next builds the wheel.
     */
    public void setDefaultCurrentMonthIndex(int index) {
        this.defaultMonthIndex = index;
    }
    public void setDefaultCurrentYearIndex(int index) {
        this.defaultYearIndex = index;
    }
    public void setDefaultCurrentDayIndex(int index) {
        this.defaultDayIndex = index;
    }
    /**
     * 月轮
     */
    private void initMonthWheel() {
        float textSize = this.textSize;
        float textHeight = this.textHeight;
        boolean cyclic = this.cyclic;
        int defaultMonthIndex = this.defaultMonthIndex;
        // #判断maxYear是否等于calender.get(Calendar.YEAR)
        int finalMaxMonth = 12;
        if (maxYear == calendar.get(Calendar.YEAR)) {
            finalMaxMonth = this.maxMonth;
        }
       //判断minYear是否等于calender.get(Calendar.YEAR)
        int finalMinMonth = 1;
        if (calendar.get(Calendar.YEAR) == minYear) {
            finalMinMonth = this.minMonth;
        }
        monthAdapter = new NumericWheelAdapter(getContext(), finalMinMonth, finalMaxMonth, "%2d", "月");
        monthWheel.setViewAdapter(monthAdapter);
        monthAdapter.textSize = (int) textSize;
        monthAdapter.textHeight = (int) textHeight;
        monthWheel.setCyclic(cyclic);
        monthWheel.setVisibleItems(monthAdapter.getItemsCount() >= 5 ? 5 : 1);
        monthWheel.setCurrentItem(defaultMonthIndex);
        monthWheel.changingListeners.add(new MonthWheelListener(this));
    }

    /**
     * 日轮
     */
    private void initDayWheel() {
        //当前时间的月的最大天
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        float textSize = this.textSize;
        float textHeight = this.textHeight;
        boolean cyclic = this.cyclic;
        int defaultDayIndex = this.defaultDayIndex;

        //年月都等于最大年月时，最大天取maxDay与当月天数中较小者

        int finalDaysInMonth = daysInMonth;
        // Calendar.MONTH is 0-based, so + 1 matches the 1-based maxMonth. With a maximum of
        // 2025-02-20 and the calendar in February 2025, the wheel gets min(28, 20) = 20 days.
        if (maxYear == calendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) + 1 == maxMonth) {
            finalDaysInMonth = daysInMonth < maxDay ? daysInMonth : maxDay;
        }
        //最小天
        int finalMinDay = 1;
        // In the bottom month the list starts at minDay; with minDay 10, index 0 means day 10.
        if (minYear == calendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) + 1 == minMonth) {
            finalMinDay = minDay;
        }

        dayAdapter = new NumericWheelAdapter(getContext(), finalMinDay, finalDaysInMonth, "%2d", "日");
        dayWheel.setViewAdapter(dayAdapter);
        dayAdapter.textSize = (int) textSize;
        dayAdapter.textHeight = (int) textHeight;
        dayWheel.setCyclic(cyclic);
        dayWheel.setVisibleItems(dayAdapter.getItemsCount() >= 5 ? 5 : 1);
        // Uses the index computed by rebuildWheels, which is relative to finalMinDay.
        dayWheel.setCurrentItem(defaultDayIndex);
    }

    /**
     * 刷新日轮
     * @param newValue 当月最大天数
     */
    public final void updateDayWheel(int newValue) {
        //当前时间的月的最大天
        int daysInMonth = newValue;
        float textSize = this.textSize;
        float textHeight = this.textHeight;
        boolean cyclic = this.cyclic;
        //年月都等于最大年月时，最大天取maxDay与当月天数中较小者

        int finalDaysInMonth = daysInMonth;
        if (maxYear == calendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) + 1 == maxMonth) {
            finalDaysInMonth = newValue < maxDay ? newValue : maxDay;
        }
        //最小天
        int finalMinDay = 1;
        if (minYear == calendar.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) + 1 == minMonth) {
            finalMinDay = minDay;
        }

        dayAdapter = new NumericWheelAdapter(getContext(), finalMinDay, finalDaysInMonth, "%2d", "日");
        dayWheel.setViewAdapter(dayAdapter);
        dayAdapter.textSize = (int) textSize;
        dayAdapter.textHeight = (int) textHeight;
        dayWheel.setCyclic(cyclic);
        dayWheel.setVisibleItems(dayAdapter.getItemsCount() >= 5 ? 5 : 1);
        // Selection always returns to the first item, finalMinDay, instead of keeping the earlier
        // day.
        dayWheel.setCurrentItem(0);
    }

    /**
     * Only a positive x sets the bounds, taking the year, the month (made 1-based) and the day in
     * the default time zone. Zero or negative x sets only minYear to 2019 and leaves minMonth and
     * minDay unchanged.
     */
    public void setMinDate(long x) {
        if (x > 0) {
            long selected = x;
            Calendar s = Calendar.getInstance();
            s.setTime(new Date(selected));
            // The bounds are assigned only when the formatted string parses with the yyyy-MM-dd
            // pattern; a ParseException takes the same 2019 fallback.
            String dateStr = CommonUtils.formatDate(selected);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                long pickedTime = dateFormat.parse(dateStr).getTime();
                minYear = s.get(Calendar.YEAR);
                minMonth = s.get(Calendar.MONTH) + 1;
                minDay = s.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
                setMinLimitYear(2019);
            }
        }else {
            setMinLimitYear(2019);
        }
    }

    public void setTitle(String title) {
        // Guards against a layout without title_tv.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Mirrors setMinDate for the upper bound. Zero, negative or unparseable input sets only
     * maxYear to 2029 and leaves maxMonth and maxDay unchanged.
     */
    public void setMaxDate(long x) {
        if (x > 0) {
            long selected = x;
            Calendar s = Calendar.getInstance();
            s.setTime(new Date(selected));
            String dateStr = CommonUtils.formatDate(selected);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                long pickedTime = dateFormat.parse(dateStr).getTime();
                maxYear = s.get(Calendar.YEAR) ;
                maxMonth = s.get(Calendar.MONTH) + 1;
                maxDay = s.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
                setMaxLimitYear(2029);
            }
        }else {
            setMaxLimitYear(2029);
        }
    }

    /**
     * The pattern holds only year, month and day, so a successful parse stores midnight of that
     * day (default time zone) as selectedTime. For x <= 0 or a failed parse, the earlier
     * selectedTime and current fields stay.
     */
    public void setDefaultDate(long x) {
        if (x > 0) {
            long selected = x;
            Calendar s = Calendar.getInstance();
            s.setTime(new Date(selected));
            String dateStr = CommonUtils.formatDate(selected);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                long pickedTime = dateFormat.parse(dateStr).getTime();
                this.selectedTime = pickedTime;
                currentYear = s.get(Calendar.YEAR);
                currentMonth = s.get(Calendar.MONTH) + 1;
                currentDay = s.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Resets the indices to 0; rebuildWheels later recomputes them from currentYear,
        // currentMonth and currentDay.
        setDefaultCurrentYearIndex(0);
        setDefaultCurrentMonthIndex(0);
        setDefaultCurrentDayIndex(0);
    }

    /**
     * Sets only the year bound; minMonth and minDay are kept.
     */
    public void setMinLimitYear(int year) {
        this.minYear = year;
    }
    public void setMaxLimitYear(int year) {
        this.maxYear = year;
    }

    /**
     * Reads the item at each wheel's current position and parses it in year, month, day order. If
     * a parse throws, that value and the ones after it keep the default index values.
     */
    public String getResultString() {
        String resultString;
        String year = ((NumericWheelAdapter) yearWheel.getViewAdapter()).getItem(yearWheel.getCurrentItem()).toString().trim();
        String month = ((NumericWheelAdapter) monthWheel.getViewAdapter()).getItem(monthWheel.getCurrentItem()).toString().trim();
        String date = ((NumericWheelAdapter) dayWheel.getViewAdapter()).getItem(dayWheel.getCurrentItem()).toString().trim();
        int year1 = defaultYearIndex;
        int month1 = defaultMonthIndex;
        int date1 = defaultDayIndex;
        try {
            year1 = Integer.valueOf(year);
            month1 = Integer.valueOf(month);
            date1 = Integer.valueOf(date);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // %02d pads to at least two digits, so 2025, 3 and 7 give "2025-03-07".
        resultString = String.format(Locale.CHINA, "%02d-%02d-%02d", year1, month1, date1);
        return resultString;
    }

    /**
     * Converts sp to pixels. Call it before rebuildWheels, because the adapters copy the value
     * when they are built.
     */
    public void setTextSize(float textSize) {
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Converts dp to pixels; the same timing as setTextSize applies.
     */
    public void setTextHeight(float textHeight) {
        this.textHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textHeight, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Read only when the wheels are built.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }
    public void setDateHeaderVisible(boolean visible) {
        this.dateHeaderLayout.setVisibility(visible?VISIBLE:GONE);
    }
    public void setDateWheelVisible(boolean visible) {
        // Hides or shows the day wheel area and its container together.
        this.dateWheelLayout.setVisibility(visible?VISIBLE:GONE);
        this.dayLayout.setVisibility(visible ? VISIBLE:GONE);
    }

    public interface PickerListener {
        void onConfirm(String value);
        void onCancel();
    }

    /**
     * Each call replaces both buttons' click handlers. With a null listener, clicks do nothing;
     * confirm passes getResultString().
     */
    public void setListener(PickerListener pickerListener) {
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != pickerListener) {
                    pickerListener.onConfirm(getResultString());
                }
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != pickerListener) {
                    pickerListener.onCancel();
                }
            }
        });
    }
}
