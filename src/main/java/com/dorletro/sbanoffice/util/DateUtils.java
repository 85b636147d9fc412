/*
 * Converts between date strings, Date objects and millisecond timestamps using shared, statically
 * created SimpleDateFormat instances, mostly in the China locale. The parsing helpers fall back
 * differently on bad input: some return an empty string, some return the input unchanged, one
 * returns zero and one returns the current time. The rest read the current clock to give today's
 * date, its weekday, its Monday-to-Sunday week, or a day some offset away, and two methods count
 * the days between dates.
 */
package com.dorletro.sbanoffice.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static SimpleDateFormat mDateFormatymdhms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat mDateFormatytmdhms = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat mDateFormatYYMMDD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static SimpleDateFormat mDateFormatMdHms = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat dateFormatMM_DD = new SimpleDateFormat("MM/dd", Locale.CHINA);
    /**
     * The pattern gives minutes and seconds only, with no hours field.
     */
    public static SimpleDateFormat mDateFormatHms = new SimpleDateFormat("mm:ss", Locale.CHINA);
    public static SimpleDateFormat mDateFormatHm = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static SimpleDateFormat mDateFormatMMDD = new SimpleDateFormat("MM-dd", Locale.CHINA);
    public static SimpleDateFormat mDateFormatYYMM = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    public static SimpleDateFormat mDateFormatMM = new SimpleDateFormat("MM月", Locale.CHINA);
    public static SimpleDateFormat mDateFormatMMDD_CHINA = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    /**
     * Not set here; getCurrentDate, getDateToString and getStringToDate each replace it with a new
     * formatter before use.
     */
    public static SimpleDateFormat sf;
    public static SimpleDateFormat mDateFormatYYMMDD_CHINA = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    /**
     * 将时间转换为易读时间
     */
    public static String formatFootTime(SimpleDateFormat formatType, String str) {
        // Input must match yyyy-MM-dd HH:mm:ss; if parsing fails, the empty string set here is
        // returned.
        String time = "";
        try {
            Date date = mDateFormatymdhms.parse(str);
            time = formatType.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


    public static String dateToDateMM(String ymDate) {
        try {
            // Expects yyyy-MM text, so month 03 gives "03月"; text that does not parse is returned
            // as given.
            Date date = mDateFormatYYMM.parse(ymDate);
            return mDateFormatMM.format(date);
        } catch (ParseException e) {

        }
        return ymDate;
    }


    public static String dateToDateMMdd(String ymmDate) {
        try {
            // Reads a full yyyy-MM-dd HH:mm:ss string and keeps only MM-dd; unparsable input is
            // returned unchanged.
            Date date = mDateFormatymdhms.parse(ymmDate);
            return mDateFormatMMDD.format(date);
        } catch (ParseException e) {

        }
        return ymmDate;
    }

    /**
     * 将时间从格式1转换为格式2的时间，解析失败时返回原字符串
     */
    public static String dateFomat2Other(SimpleDateFormat formatType, SimpleDateFormat formatType2, String str) {
        Date date;
        try {
            date = formatType.parse(str);
            return formatType2.format(date);
        } catch (ParseException e) {
        }
        return str;

    }

    /**
     * 格式化为 yyyy/MM/dd HH:mm:ss
     */
    public static String formatDateTimeYYMMDDHHMMSS(Date date) {
        return dateFormat.format(date);
    }

    public static String formatDateTimeHHms(SimpleDateFormat dateFormat, long time) {
        // A zero time is treated as no value and yields an empty string, so the epoch instant
        // itself is never formatted.
        if (0 == time) {
            return "";
        }
        // Formatting in GMT makes a duration in milliseconds read as elapsed time, not as a clock
        // time shifted by the local zone: 125000 ms gives "02:05" with mm:ss. The zone change
        // stays on the passed formatter for later calls.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.format(new Date(time));
    }

    public static String formatDateTimeHHms(long time) {
        if (0 == time) {
            return "";
        }
        // Same GMT approach on the shared mm:ss formatter. With no hours field, 3725000 ms (1 h 2
        // min 5 s) shows as "02:05".
        mDateFormatHms.setTimeZone(TimeZone.getTimeZone("GMT"));
        return mDateFormatHms.format(new Date(time));
    }

    public static String formatDateTimeYYMMDD(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormatYYMMDD.format(new Date(time));
    }

    public static String formatDateTimeMdHms(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormatMdHms.format(new Date(time));
    }

    public static String formatDateTimeyMdHms(long time) {
        if (0 == time) {
            return "";
        }
        return mDateFormatymdhms.format(new Date(time));
    }

    /**
     * 格式化为 MM-dd HH:mm
     */
    public static String formatDateTime(long dateTime) {
        if (0 == dateTime) {
            return "";
        }
        return mDateFormat.format(new Date(dateTime));
    }

    /**
     * 时间转换成时间戳（秒）
     * yyyy/MM/dd HH:mm:ss
     */
    public static long dateToTimestamp(String dateTime) {
        // Stays 0 when parsing fails, so 0 doubles as the failure value.
        long timestamp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

        try {
            Date d;

            d = sdf.parse(dateTime);
            timestamp = d.getTime();
            // Divides the milliseconds down to whole seconds, dropping any remainder.
            timestamp = timestamp / 1000;
        } catch (ParseException e) {

        }
        return timestamp;
    }

    public static String getCurrentDate() {
        Date d = new Date();
        // Assigns a fresh formatter to the shared sf field on each call instead of reusing one.
        sf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        return sf.format(d);
    }

    public static String getDateToString(long timeFasulier) {
        Date d = new Date(timeFasulier);
        sf = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        return sf.format(d);
    }

    public static long getStringToDate(String dateString) {
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Starts as the current time, so a string that fails to parse returns the present moment
        // in milliseconds instead of an error.
        Date date = new Date();
        try {
            date = sf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 获取 所在周的星期一到星期日的日期
     * 格式为03月05日~03月11日
     */
    public static String getWeekDays() {
        Calendar c = Calendar.getInstance();
        LogUtils.d("要计算日期为:", mDateFormatMMDD_CHINA.format(c.getTime()) + "");
        // Calendar numbers Sunday as 1 and Monday as 2. Moving a Sunday back to Saturday keeps it
        // in the week that began the previous Monday; otherwise the offset 2 - 1 = +1 would jump
        // forward to the next Monday.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            c.add(Calendar.DATE, -1); // 解决周日会出现 并到下一周的情况

        }
        c.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        int day_of_week = c.get(Calendar.DAY_OF_WEEK);
        // The offset is Monday (2) minus today's number: Saturday is 7, so 2 - 7 = -5 days lands
        // on that week's Monday.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - day_of_week);
        String day_first = mDateFormatMMDD_CHINA.format(c.getTime());
        LogUtils.d("所在周星期一的日期：" + day_first);
        LogUtils.d(c.getFirstDayOfWeek() + "-" + day_of_week + "+6=" + (c.getFirstDayOfWeek() - day_of_week + 6));

        c.add(Calendar.DATE, +6);
        String day_end = mDateFormatMMDD_CHINA.format(c.getTime());
        LogUtils.d("所在周星期日的日期：" + day_end);
        return day_first + "~" + day_end;
    }

    /**
     * 获取当前日期，格式为MM-dd
     */
    public static String getDaysmm_dd() {
        Calendar c = Calendar.getInstance();
        LogUtils.d("要计算日期为:", mDateFormatMMDD.format(c.getTime()) + "");
        return mDateFormatMMDD.format(c.getTime());
    }

    /**
     * 获取当前日期
     */
    public static String getDays() {
        Calendar c = Calendar.getInstance();
        LogUtils.d("要计算日期为:", mDateFormatMMDD_CHINA.format(c.getTime()) + "");
        return mDateFormatMMDD_CHINA.format(c.getTime());
    }

    /**
     * 获取当前日期
     */
    public static String getDaysYYYYMMDD() {
        Calendar c = Calendar.getInstance();
        LogUtils.d("要计算日期为:", mDateFormatYYMMDD.format(c.getTime()) + "");
        return mDateFormatYYMMDD.format(c.getTime());
    }


    public static String getMonths() {
        Calendar c = Calendar.getInstance();
        LogUtils.d("要计算日期所在月为:", mDateFormatMM.format(c.getTime()) + "");
        return mDateFormatMM.format(c.getTime());
    }

    /**
     * 获取当前日期星期
     */
    public static String getWeekOfDate() {
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes weekDays
        // from 0 to 6.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 获取指定日期星期
     */
    public static String getWeekOfDate(String dateStr) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        Date date = null;
        try {
            // Expects yyyy-MM-dd; unparsable text gives an empty string instead of a weekday.
            date = mDateFormatYYMMDD.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }


    /**
     * 返回前7天或者前30天
     */
    public static String getPastSevenDay(int thir) {
        Date d = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // thir is added as days, so -7 or -30 steps back a week or thirty days, and a positive
        // value moves forward.
        calendar.add(Calendar.DATE, thir);

        return mDateFormatMMDD_CHINA.format(calendar.getTime());
    }

    public static String getPastSevenDayYYMMDD(int thir) {
        Date d = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.DATE, thir);

        return mDateFormatYYMMDD.format(calendar.getTime());
    }

    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Compares calendar days and ignores the time within a day, so 23:59 on one day and 00:01
        // on the next count as 1.
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) { // 不同年
            int timeDistance = 0;
            // Adds the length of every whole year from year1 up to but not including year2, then
            // corrects with the day-of-year gap. For example, day 365 of a common year to day 1 of
            // the next gives 365 + (1 - 365) = 1.
            for (int i = year1; i < year2; i++) {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) // 闰年
                {
                    timeDistance += 366;
                } else
                // 不是闰年
                {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1;
        }
    }

    public static int daysBetween(Date smdate, Date bdate) throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.getTimeInMillis();
        cal.setTime(bdate);
        long time2 = cal.getTimeInMillis();
        // Divides the elapsed milliseconds by 86,400,000 and truncates, so 36 hours counts as 1
        // full day.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        // Adds one so that both end days count: the same instant gives 1, and exactly 48 hours
        // apart gives 3.
        return Integer.parseInt(String.valueOf(between_days)) + 1;
    }
}
