/*
 * Shows a bottom dialog of number pickers for year, month, day, hour and minute, bounded by a
 * start and end time parsed in the constructor. show() seeds the pickers from the current time
 * clamped into that range and recomputes the day column's length, and any later change of year or
 * month recomputes it again. OK reads every picker, hidden ones included, clamps the result into
 * range again and passes it to the ResultHandler formatted with FORMAT. setMode only toggles which
 * columns are visible.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择器。
 * 选中的时间总是以 "yyyy-MM-dd HH:mm" 交给 ResultHandler，模式只决定显示哪几列。
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * YM:年月  YMD:年月日  YMDHM:年月日时分
     */
    public enum MODE {
        YM, YMD, YMDHM
    }

    /**
     * The same pattern parses the range bounds and formats the result.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private ResultHandler handler;
    private Calendar startCalendar = Calendar.getInstance();
    private Calendar endCalendar = Calendar.getInstance();
    private Calendar selectedCalendar = Calendar.getInstance();

    private Dialog dialog;
    private TextView tvTitle;
    private NumberPicker pvYear, pvMonth, pvDay, pvHour, pvMinute;

    /**
     * @param startDate 可选的最早时间 "yyyy-MM-dd HH:mm"
     * @param endDate   可选的最晚时间 "yyyy-MM-dd HH:mm"
     */
    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.CHINA);
        // A ParseException skips the remaining setTime calls, so any bound not yet set keeps the
        // time its field was created with.
        try {
            startCalendar.setTime(sdf.parse(startDate));
            endCalendar.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The pickers must exist before setMode touches them; YMDHM is the default mode.
        initDialog(context);
        setMode(MODE.YMDHM);
    }

    private void initDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_selector, null);
        // Forces the content to the full screen width so the bottom dialog spans edge to edge.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        tvTitle = (TextView) view.findViewById(R.id.time_selector_title);
        pvYear = (NumberPicker) view.findViewById(R.id.time_selector_year);
        pvMonth = (NumberPicker) view.findViewById(R.id.time_selector_month);
        pvDay = (NumberPicker) view.findViewById(R.id.time_selector_day);
        pvHour = (NumberPicker) view.findViewById(R.id.time_selector_hour);
        pvMinute = (NumberPicker) view.findViewById(R.id.time_selector_minute);

        // The year range comes from the bounds, while month, hour and minute use their full
        // ranges; the day's maximum is set later by updateDays.
        pvYear.setMinValue(startCalendar.get(Calendar.YEAR));
        pvYear.setMaxValue(endCalendar.get(Calendar.YEAR));
        pvYear.setWrapSelectorWheel(false);
        pvMonth.setMinValue(1);
        pvMonth.setMaxValue(12);
        pvHour.setMinValue(0);
        pvHour.setMaxValue(23);
        pvMinute.setMinValue(0);
        pvMinute.setMaxValue(59);
        pvDay.setMinValue(1);

        // 年、月变化时重新算当月天数
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        pvYear.setOnValueChangedListener(dayUpdater);
        pvMonth.setOnValueChangedListener(dayUpdater);

        view.findViewById(R.id.time_selector_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.time_selector_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar months are zero-based, hence the minus one; picker month 3 becomes
                // Calendar.MARCH. Seconds are zeroed.
                selectedCalendar.set(pvYear.getValue(), pvMonth.getValue() - 1, pvDay.getValue(),
                        pvHour.getValue(), pvMinute.getValue(), 0);
                // The pickers only bound the year, so a date inside an allowed year can still fall
                // outside the range. With a range starting 2020-06-01 00:00, a pick of 2020-03-10
                // 08:00 comes out as 2020-06-01 00:00.
                clamp(selectedCalendar);
                dialog.dismiss();
                handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(selectedCalendar.getTime()));
            }
        });

        dialog = new Dialog(context, R.style.view_bottom_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.BOTTOM);
    }

    /**
     * Sets the day column's maximum to the length of the chosen month, read from a cleared
     * calendar set to day 1; 2024 with month 2 gives 29, and 2023 gives 28. NumberPicker lowers a
     * current day that lies above the new maximum.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pvYear.getValue(), pvMonth.getValue() - 1, 1);
        pvDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * 超出范围时取最近的边界
     */
    private void clamp(Calendar c) {
        // A value equal to a bound is left as it is.
        if (c.before(startCalendar)) {
            c.setTime(startCalendar.getTime());
        } else if (c.after(endCalendar)) {
            c.setTime(endCalendar.getTime());
        }
    }

    public void setMode(MODE mode) {
        // Hidden pickers keep their values and still feed the OK result.
        pvDay.setVisibility(mode == MODE.YM ? View.GONE : View.VISIBLE);
        int hm = mode == MODE.YMDHM ? View.VISIBLE : View.GONE;
        pvHour.setVisibility(hm);
        pvMinute.setVisibility(hm);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 以当前时间(限制在范围内)为初始值弹出
     */
    public void show() {
        // Nothing opens unless start is strictly before end.
        if (!startCalendar.before(endCalendar)) {
            return;
        }
        // A fresh current time on every call, so reopening ignores the previous pick.
        selectedCalendar = Calendar.getInstance();
        clamp(selectedCalendar);
        pvYear.setValue(selectedCalendar.get(Calendar.YEAR));
        pvMonth.setValue(selectedCalendar.get(Calendar.MONTH) + 1);
        // Must run after year and month are set and before the day is, otherwise the day is
        // checked against a stale maximum.
        updateDays();
        pvDay.setValue(selectedCalendar.get(Calendar.DAY_OF_MONTH));
        pvHour.setValue(selectedCalendar.get(Calendar.HOUR_OF_DAY));
        pvMinute.setValue(selectedCalendar.get(Calendar.MINUTE));
        dialog.show();
    }
}
