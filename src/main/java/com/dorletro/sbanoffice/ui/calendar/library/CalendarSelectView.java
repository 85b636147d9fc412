/*
 * Builds its whole UI in code: a Sunday-first weekday header, a vertical RecyclerView with one
 * item per month, and a bar showing the chosen range beside a confirm button. The selection lives
 * in startDay and endDay, where day 0 means not chosen. Day taps go through onDayClick, which
 * updates the selection and then calls updateMultView to redraw every month and the range text.
 * Dates are compared as integer keys built with zero-based months, so DayTimeEntity values,
 * Calendar fields and the grid cells all share one scale. setCalendarRange must run before any
 * month appears.
 */
package com.dorletro.sbanoffice.ui.calendar.library;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Month-by-month calendar for picking a date range. The first tap picks the start day; a later
 * day then picks the end day, while a day before the start replaces the start. A tap once both
 * ends are set starts a new range. The confirm button reports the range; with no end day the
 * end entity has day 0. Days outside the range given to setCalendarRange cannot be picked.
 */
public class CalendarSelectView extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#4B84F9");
    private static final int COLOR_IN_RANGE = Color.parseColor("#E3ECFE");

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final TextView tvSelected;
    private final MonthAdapter adapter = new MonthAdapter();

    /**
     * Clones of the caller's bounds; they stay null until setCalendarRange is called, and until
     * then the list is empty.
     */
    private Calendar minDate;
    private Calendar maxDate;
    private int monthCount;
    /**
     * An entity with day 0 stands for no selection. The two -1 values fill the month-item and cell
     * positions that a tapped day carries.
     */
    private DayTimeEntity startDay = new DayTimeEntity(0, 0, 0, -1, -1);
    private DayTimeEntity endDay = new DayTimeEntity(0, 0, 0, -1, -1);
    private ConfirmSelectDateCallback confirmCallback;

    private final CalendarSelectUpdateCallback updateCallback = new CalendarSelectUpdateCallback() {
        @Override
        public void refreshLocate(int location) {
            // Positions outside the month list are ignored, which covers a start day that lies
            // outside the shown range.
            if (location >= 0 && location < monthCount) {
                layoutManager.scrollToPositionWithOffset(location, 0);
            }
        }

        @Override
        public void updateMultView() {
            // The whole list is rebound because one tap can change the highlighting in any month
            // between the old and new ends.
            adapter.notifyDataSetChanged();
            tvSelected.setText("开始：" + format(startDay) + "    结束：" + format(endDay));
        }
    };

    public CalendarSelectView(Context context) {
        this(context, null);
    }

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = cell(context);
            tv.setText(name);
            week.addView(tv, new LayoutParams(0, dp(36), 1));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Zero height with weight 1 lets the month list take the space left between the header and
        // the bottom bar.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        tvSelected = new TextView(context);
        tvSelected.setTextColor(COLOR_NORMAL);
        tvSelected.setPadding(dp(12), 0, dp(12), 0);
        bottom.addView(tvSelected, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView btnConfirm = new TextView(context);
        btnConfirm.setText("确定");
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setGravity(Gravity.CENTER);
        btnConfirm.setBackgroundColor(COLOR_SELECTED);
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        bottom.addView(btnConfirm, new LayoutParams(dp(96), LayoutParams.MATCH_PARENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, dp(50)));
        // Called once here so the bar shows "--" for both ends before any range is set.
        updateCallback.updateMultView();
    }

    /**
     * Shows the months from minDate's month through maxDate's month; only days from minDate to
     * maxDate can be picked. A non-null startDay or endDay also becomes the chosen range.
     */
    public void setCalendarRange(Calendar minDate, Calendar maxDate, DayTimeEntity startDay, DayTimeEntity endDay) {
        this.minDate = (Calendar) minDate.clone();
        this.maxDate = (Calendar) maxDate.clone();
        // Counts months inclusively: a minDate in month index 10 of one year and a maxDate in
        // month index 1 of the next year give 12 + 1 - 10 + 1 = 4 items.
        monthCount = (maxDate.get(Calendar.YEAR) - minDate.get(Calendar.YEAR)) * 12
                + maxDate.get(Calendar.MONTH) - minDate.get(Calendar.MONTH) + 1;
        // A null start or end keeps the current selection instead of clearing it.
        if (startDay != null) {
            this.startDay = startDay;
        }
        if (endDay != null) {
            this.endDay = endDay;
        }
        updateCallback.updateMultView();
        locateStart();
    }

    /**
     * Preselects a range; it may be called before setCalendarRange.
     */
    public void setIntervalDate(DayTimeEntity startDay, DayTimeEntity endDay) {
        this.startDay = startDay;
        this.endDay = endDay;
        updateCallback.updateMultView();
        locateStart();
    }

    public void setConfirmCallback(ConfirmSelectDateCallback callback) {
        this.confirmCallback = callback;
    }

    /**
     * Scrolls to the month of the start day, or to the last month when none is chosen.
     */
    private void locateStart() {
        if (minDate == null) {
            return;
        }
        // refreshLocate skips the scroll when the start's month falls outside the list.
        int position = startDay.day == 0 ? monthCount - 1 : monthPosition(startDay.year, startDay.month);
        updateCallback.refreshLocate(position);
    }

    /**
     * The range rule, applied to a tap on an enabled day.
     */
    void onDayClick(DayTimeEntity day) {
        // Only this branch resets the end and reports a single day to the callback. Tapping the
        // start again while no end is set matches neither branch, so only the redraw happens.
        if (startDay.day == 0 || endDay.day != 0 || key(day) < key(startDay)) {
            startDay = day;
            endDay = new DayTimeEntity(0, 0, 0, -1, -1);
            if (confirmCallback != null) {
                confirmCallback.selectSingleDate(day);
            }
        } else if (key(day) > key(startDay)) {
            endDay = day;
        }
        updateCallback.updateMultView();
    }

    void confirm() {
        // Without a start, confirm is refused with a toast and the callback is not called.
        if (startDay.day == 0) {
            Toast.makeText(getContext(), "请选择开始日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (confirmCallback != null) {
            confirmCallback.selectMultDate(startDay, endDay);
        }
    }

    private static int key(DayTimeEntity day) {
        // Months are zero-based and days are at most 31, so month*100 + day stays below 10000 and
        // keys sort like dates. December 31 gives year*10000 + 1131, which is below the next
        // January 1 at (year+1)*10000 + 1. An unchosen entity (0, 0, 0) keys to 0.
        return day.year * 10000 + day.month * 100 + day.day;
    }

    private static int key(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private int monthPosition(int year, int month) {
        // Gives the item index of a month counted from minDate's month. For a minDate in month
        // index 10, month index 1 of the next year is 12 + 1 - 10 = 3.
        return (year - minDate.get(Calendar.YEAR)) * 12 + month - minDate.get(Calendar.MONTH);
    }

    private static String format(DayTimeEntity day) {
        return day.day == 0 ? "--" : day.year + "-" + (day.month + 1) + "-" + day.day;
    }

    private TextView cell(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(COLOR_NORMAL);
        return tv;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates the result: 36 dp at density 2.75 gives 99 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * One item per month: a title and six rows of seven day cells, Sunday first.
     */
    private class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {

        @Override
        public int getItemCount() {
            // Reports zero items until a range is set, so onBindViewHolder never reads a null
            // minDate.
            return minDate == null ? 0 : monthCount;
        }

        @NonNull
        @Override
        public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MonthHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull MonthHolder holder, final int position) {
            Calendar month = (Calendar) minDate.clone();
            // Pinning the 1st before adding months makes DAY_OF_WEEK below describe the first day
            // of the target month.
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, position);
            final int year = month.get(Calendar.YEAR);
            final int monthOfYear = month.get(Calendar.MONTH);
            holder.title.setText(year + "年" + (monthOfYear + 1) + "月");
            // Counts the empty cells before the 1st. DAY_OF_WEEK numbers Sunday as 1, so a month
            // starting on a Wednesday (4) gets offset 3, and day 1 lands in cell 3.
            int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            int min = key(minDate);
            int max = key(maxDate);
            // The 42 cells hold any month: at most 6 leading blanks plus 31 days need only 37.
            for (int i = 0; i < holder.cells.length; i++) {
                TextView tv = holder.cells[i];
                final int dayOfMonth = i - offset + 1;
                // Holders are recycled, so each cell's click listener and background are cleared
                // before it is filled again.
                tv.setOnClickListener(null);
                tv.setBackgroundColor(Color.TRANSPARENT);
                if (dayOfMonth < 1 || dayOfMonth > days) {
                    tv.setText("");
                    continue;
                }
                tv.setText(String.valueOf(dayOfMonth));
                final int dayPosition = i;
                int k = year * 10000 + monthOfYear * 100 + dayOfMonth;
                // Days outside minDate..maxDate are greyed and get no listener, so they cannot be
                // tapped.
                if (k < min || k > max) {
                    tv.setTextColor(COLOR_DISABLED);
                    continue;
                }
                // The start cell is marked even when no end is set, and an unchosen start keys to
                // 0, which no day matches. Only days strictly between the two ends get the range
                // colour.
                boolean isEnd = k == key(startDay) || (endDay.day != 0 && k == key(endDay));
                boolean inRange = endDay.day != 0 && k > key(startDay) && k < key(endDay);
                tv.setTextColor(isEnd ? Color.WHITE : COLOR_NORMAL);
                if (isEnd) {
                    tv.setBackgroundColor(COLOR_SELECTED);
                } else if (inRange) {
                    tv.setBackgroundColor(COLOR_IN_RANGE);
                }
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entity carries this month's item position and the cell index along
                        // with the date.
                        onDayClick(new DayTimeEntity(year, monthOfYear, dayOfMonth, position, dayPosition));
                    }
                });
            }
        }

        class MonthHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView[] cells = new TextView[42];

            MonthHolder(Context context) {
                super(new LinearLayout(context));
                LinearLayout root = (LinearLayout) itemView;
                root.setOrientation(VERTICAL);
                root.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                title = cell(context);
                root.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
                for (int row = 0; row < 6; row++) {
                    LinearLayout line = new LinearLayout(context);
                    for (int col = 0; col < 7; col++) {
                        TextView tv = cell(context);
                        cells[row * 7 + col] = tv;
                        line.addView(tv, new LayoutParams(0, dp(44), 1));
                    }
                    root.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }
}
