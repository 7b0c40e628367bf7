/*
 * Builds a month grid by hand inside a centred XPopup. render clears the day container and adds
 * rows of seven weighted TextViews: a weekday header, blank cells up to the month's first weekday,
 * then one cell per day. The shown month, the selected day and the marked-day map are the shared
 * state, and each change to them re-renders. Only marked days take clicks, while selectPreviousDay
 * and selectNextDay move to any day.
 */
package com.solvelin.common.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.CalendarDay;
import unnamed.R;

/**
 * The report's calendar: a month of days (previous and next month by the arrows), the days with
 * readings marked, the selected day highlighted. Picking a day, or moving the selection to the day
 * before or after, hands the day to the listener; a pick also closes the popup.
 */
public class BsCalendarPop extends CenterPopupView {
    /**
     * Sunday first, to match the offset render takes from Calendar.SUNDAY.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public interface CalendarListener {
        void onDateSelected(int year, int month, int day, long selectTime);
    }

    private CalendarListener listener;
    /**
     * Starts empty so render and getCalendarDay can look up keys before setData is called.
     */
    private Map<String, CalendarDay> data = new HashMap<>();
    private CalendarDay selected;
    /** The first day of the month shown. */
    private final Calendar month = Calendar.getInstance();

    public BsCalendarPop(Context context) {
        super(context);
        // Pinned to day one so DAY_OF_WEEK in render gives the weekday the month starts on.
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_pop_calendar;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.tv_prev_month).setOnClickListener(v -> showMonth(-1));
        findViewById(R.id.tv_next_month).setOnClickListener(v -> showMonth(1));
        // Draws now, because earlier setData or setCalendar calls found no layout and drew
        // nothing.
        render();
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    /** The days with readings, keyed "yyyyMMdd". */
    public void setData(Map<String, CalendarDay> data) {
        this.data = data;
        render();
    }

    /** The marked day of that date, or a new one. */
    public CalendarDay getCalendarDay(int year, int month, int day) {
        CalendarDay calendarDay = new CalendarDay(year, month, day);
        CalendarDay marked = data.get(calendarDay.getKey());
        // Returns the instance held in data when the date is marked, so callers get the same
        // object the map keeps.
        return marked != null ? marked : calendarDay;
    }

    /** Selects the day and shows its month. */
    public void setCalendar(CalendarDay day) {
        selected = day;
        // CalendarDay months run 1-12 and Calendar's run 0-11, hence the minus one; render adds it
        // back.
        month.set(day.getYear(), day.getMonth() - 1, 1);
        render();
    }

    /**
     * Needs a selected day from setCalendar or a pick. Crossing a month edge shows the other
     * month, because select goes through setCalendar.
     */
    public void selectPreviousDay() {
        select(selected.plusDays(-1));
    }

    public void selectNextDay() {
        select(selected.plusDays(1));
    }

    private void select(CalendarDay day) {
        setCalendar(day);
        // setCalendar runs first, so the popup already shows the new day when the listener is
        // told.
        listener.onDateSelected(day.getYear(), day.getMonth(), day.getDay(), day.getTimeInMillis());
    }

    private void showMonth(int offset) {
        month.add(Calendar.MONTH, offset);
        render();
    }

    /** Draws the month shown, once the popup's layout is there. */
    private void render() {
        // Null until the popup has inflated its layout; the data is kept and drawn in onCreate.
        LinearLayout days = findViewById(R.id.ll_calendar_days);
        if (days == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_month_title)).setText(String.format(Locale.US, "%d-%02d",
                month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        days.removeAllViews();
        LinearLayout row = row(days);
        for (String weekDay : WEEK_DAYS) {
            cell(row, weekDay);
        }
        // Example: a 30-day month starting on a Wednesday gives 4 - 1 = 3 blank cells, then days 1
        // to 30 on cells 3 to 32, five rows in all.
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < offset + count; i++) {
            if (i % 7 == 0) {
                row = row(days);
            }
            if (i < offset) {
                cell(row, "");
                continue;
            }
            CalendarDay day = new CalendarDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, i - offset + 1);
            TextView cell = cell(row, String.valueOf(day.getDay()));
            if (data.containsKey(day.getKey())) {
                cell.setTextColor(ContextCompat.getColor(getContext(), R.color.color_00D5B8));
                // Unmarked days get no click listener, so tapping them does nothing.
                cell.setOnClickListener(v -> {
                    select(day);
                    dismiss();
                });
            }
            // Compared by key, so a day built here matches a selected instance made elsewhere.
            if (selected != null && selected.getKey().equals(day.getKey())) {
                cell.setBackgroundColor(Color.parseColor("#E0F9F6"));
            }
        }
        // Pads the last row with blanks so its cells keep the width of a full row. With 33 cells,
        // 33 % 7 = 5, so two are added; a total divisible by seven adds none.
        for (int i = (offset + count) % 7; i > 0 && i < 7; i++) {
            cell(row, "");
        }
    }

    private LinearLayout row(LinearLayout days) {
        LinearLayout row = new LinearLayout(getContext());
        days.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }
}
