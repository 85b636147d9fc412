/*
 * Lets the user pick a date range on a calendar and returns it to the screen that opened this one.
 * onCreate sets the layout and injects views. findViewById then reads caller flags and an optional
 * preset range from the intent and installs the confirm callback, and initView limits the calendar
 * to the last six months. On confirm, the callback rejects a start or end day later than today,
 * and backData rejects spans over 91 days before putting both DayTimeEntity values into a result
 * intent and finishing. An EventBus CloseCalendarEvent also finishes the activity.
 */
package com.dorletro.sbanoffice.ui.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.ui.calendar.library.CalendarSelectView;
import com.dorletro.sbanoffice.ui.calendar.library.ConfirmSelectDateCallback;
import com.dorletro.sbanoffice.ui.calendar.library.DayTimeEntity;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc:选择日期
 */

public class CalendarSelectActivity extends BaseActivity {


    @ViewInject(R.id.calendar_select)
    private CalendarSelectView calendarSelectView;



    /**
     * Each holds a caller flag from the intent. Only whether it is empty matters, and backData
     * uses it to choose the result code.
     */
    private String homePage, mChannelDataStatisticsActivity, mPersonnelStatisticsActivity, mSummaryStatisticsActivity;
    public SimpleDateFormat mDateFormatMM_CHINA = new SimpleDateFormat("MM", Locale.CHINA);
    public SimpleDateFormat mDateFormatDD_CHINA = new SimpleDateFormat("dd", Locale.CHINA);
    public SimpleDateFormat mDateFormatYY_CHINA = new SimpleDateFormat("yyyy", Locale.CHINA);
    public static SimpleDateFormat mDateFormatYYMMDD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Preset range as yyyy-MM-dd strings taken from the intent; both must be non-empty for a range
     * to be preselected.
     */
    private String startDate, endDate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_date_mult);
        // Injection must run before findViewById and initView, because both use
        // calendarSelectView.
        ViewUtils.inject(this);
        findViewById();
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseCalendarEvent(EventMap.BaseEvent event) {
        // Only CloseCalendarEvent closes the screen; other BaseEvent subtypes are ignored.
        if (null != event && event instanceof EventMap.CloseCalendarEvent) {
            finish();
        }
    }



    @Override
    protected void findViewById() {


        if (null != getIntent()) {
            Intent intent = getIntent();
            homePage = intent.getStringExtra("homePage");
            mChannelDataStatisticsActivity = intent.getStringExtra("ChannelDataStatisticsActivity");
            mPersonnelStatisticsActivity = intent.getStringExtra("PersonnelStatisticsActivity");
            mSummaryStatisticsActivity = intent.getStringExtra("SummaryStatisticsActivity");

            startDate = intent.getStringExtra("startDate");
            endDate = intent.getStringExtra("endDate");

            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {


                LogUtils.d("startDate:" + startDate);
                LogUtils.d("endDate:" + endDate);

                // Each string must split into year, month and day parts; a missing part or a
                // non-numeric part throws when parsed below.
                String[] startArrays = startDate.split("-");
                String[] endArrays = endDate.split("-");

                // The month is reduced by one because DayTimeEntity holds it zero-based, and
                // backData adds one back; a month part of 03 becomes 2. The last two arguments are
                // passed as -1.
                DayTimeEntity startTime = new DayTimeEntity(Integer.valueOf(startArrays[0]), Integer.valueOf(startArrays[1]) - 1 , Integer.valueOf(startArrays[2]), -1, -1);
                DayTimeEntity endTime = new DayTimeEntity(Integer.valueOf(endArrays[0]), Integer.valueOf(endArrays[1]) - 1, Integer.valueOf(endArrays[2]), -1, -1);

                calendarSelectView.setIntervalDate(startTime, endTime);

            }





        }

        calendarSelectView.setConfirmCallback(new ConfirmSelectDateCallback() {
            @Override
            public void selectMultDate(DayTimeEntity startTimeEntity, DayTimeEntity endTimeEntity) {

                // Zero-based months are shifted to 1–12 so they can be compared with the MM value
                // of today.
                int startMonth = startTimeEntity.month + 1;
                int endMonth = endTimeEntity.month + 1;


                int currentMonth = Integer.valueOf(getMonths());
                int currentYear = Integer.valueOf(getYear());


                // This branch covers a range that starts in an earlier year and ends this year, so
                // only the end day is checked against today.
                if (currentYear > startTimeEntity.year && currentYear == endTimeEntity.year) {


                    // If today is day 10 of the current month and the end is day 15 of that month,
                    // 15 > 10 shows the toast and nothing is returned.
                    if (currentMonth == endMonth) {
                        if (endTimeEntity.day > Integer.valueOf(getDays())) {
                            ToastUtils.show(CalendarSelectActivity.this, "结束日期不能大于当前日期");
                            return;
                        } else {

                            backData(startTimeEntity, endTimeEntity);

                        }
                    } else {
                        backData(startTimeEntity, endTimeEntity);
                    }


                } else {

                    // Here the months are compared without their years, so any start or end whose
                    // month number equals the current one has its day checked against today.
                    if (currentMonth == startMonth || currentMonth == endMonth) {
                        if ((currentMonth == startMonth && startTimeEntity.day > Integer.valueOf(getDays()))
                                || (currentMonth == endMonth && endTimeEntity.day > Integer.valueOf(getDays()))) {
                            ToastUtils.show(ctxt, "开始/结束日期不能大于当前日期");
                            return;
                        } else {
                            backData(startTimeEntity, endTimeEntity);
                        }
                    } else {
                        backData(startTimeEntity, endTimeEntity);
                    }


                }

            }

            @Override
            public void selectSingleDate(DayTimeEntity selDay) {

            }
        });

    }

    private void backData(DayTimeEntity startTimeEntity, DayTimeEntity endTimeEntity) {

        int startMonth = startTimeEntity.month + 1;
        int endMonth = endTimeEntity.month + 1;

        // Both dates become year年month月day日 strings, which are then parsed back with
        // DateUtils.mDateFormatYYMMDD_CHINA.
        String startDataQuery = startTimeEntity.year + "年" + startMonth + "月" + startTimeEntity.day + "日";
        String endDataQuery = endTimeEntity.year + "年" + endMonth + "月" + endTimeEntity.day + "日";

        // An end day of 0 is handled as a single-day pick, so the end string is replaced by the
        // start and the span becomes 0.
        if (endTimeEntity.day == 0) {
            endDataQuery = startDataQuery;
        }


        try {
            int differDate = DateUtils.daysBetween(DateUtils.mDateFormatYYMMDD_CHINA.parse(startDataQuery), DateUtils.mDateFormatYYMMDD_CHINA.parse(endDataQuery));
            LogUtils.d("日期查询范围，different:" + differDate);
            // Spans above 91 days are refused, and the activity stays open so the user can choose
            // again.
            if (differDate > 91) {
                ToastUtils.show(ctxt, "日期查询范围不能超过90天");
                return;
            }
        } catch (ParseException e) {
            // If parsing fails, the span check is skipped and the result is still returned.
            e.printStackTrace();
        }


        Intent intent = new Intent();
        intent.putExtra("startTimeEntity", startTimeEntity);
        intent.putExtra("endTimeEntity", endTimeEntity);


        // Each set flag calls setResult, and a later call replaces an earlier one. So the last
        // non-empty flag in this order decides the result code, and if none is set, no result is
        // set here.
        if (!TextUtils.isEmpty(homePage)) {
            setResult(RequestCodeUtils.HOME_PAGE_TO_CALENDAR, intent);
        }

        if (!TextUtils.isEmpty(mChannelDataStatisticsActivity)) {
            setResult(RequestCodeUtils.CHANNEL_DATA_TO_CALENDAR, intent);
        }

        if (!TextUtils.isEmpty(mPersonnelStatisticsActivity)) {
            setResult(RequestCodeUtils.PERSONNEL_DATA_TO_CALENDAR, intent);
        }

        if (!TextUtils.isEmpty(mSummaryStatisticsActivity)) {
            setResult(RequestCodeUtils.SUMMARY_DATA_TO_CALENDAR, intent);
        }


        finish();

    }



    @Override
    protected void initView() {
        // The earliest selectable day is the first of the month six months back; if the current
        // month is August, the range starts on the first of February.
        Calendar calendar = Calendar.getInstance();//当前日期
        calendar.add(Calendar.MONTH, -6);//6月前
        calendar.set(Calendar.DAY_OF_MONTH, 1);//设置日期为1号

        Calendar maxCalendar = Calendar.getInstance();//真正的当前日期
        calendarSelectView.setCalendarRange(calendar, maxCalendar, null, null);
    }


    /**
     * These getters format the current time. MM and dd give zero-padded text such as 05, which
     * Integer.valueOf reads as 5.
     */
    public String getMonths() {
        Calendar c = Calendar.getInstance();
        return mDateFormatMM_CHINA.format(c.getTime());
    }

    public String getYear() {
        Calendar c = Calendar.getInstance();
        return mDateFormatYY_CHINA.format(c.getTime());
    }

    public String getDays() {
        Calendar c = Calendar.getInstance();
        return mDateFormatDD_CHINA.format(c.getTime());
    }

    public String getDays1() {
        Calendar c = Calendar.getInstance();
        return mDateFormatYYMMDD.format(c.getTime());
    }


}
