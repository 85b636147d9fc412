package com.dorletro.sbanoffice.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.fragment.NBanMineFragment;
import com.dorletro.sbanoffice.ui.ChannelDataStatisticsActivity;
import com.dorletro.sbanoffice.ui.ChannelManageActivity;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.PersonnelStatisticsActivity;
import com.dorletro.sbanoffice.ui.SummaryStatisticsActivity;
import com.dorletro.sbanoffice.ui.calendar.CalendarSelectActivity;
import com.dorletro.sbanoffice.ui.calendar.library.CalendarSelectView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Statistics over a date range picked in the calendar, as the server computes them from its share
 * visits (data.json "shareVisits"), and channel users. The range of the jobs is 42 to 40 days ago.
 * 大成地产's head 钱多 (13800000051) has five stores and 周驻场 (13800000004) six channel users at
 * 国贸中心, enough for the home page's "look more" links; 吴驻场 (13800000041) manages the channel
 * users at 中关村广场, which the other tests leave alone.
 */
@Config(qualifiers = "h2000dp")
public class StatisticsTest extends AppTest {

    private static final LocalDate TODAY = LocalDate.now();
    private static final DateTimeFormatter MMDD = DateTimeFormatter.ofPattern("MM月dd日");

    @Test
    public void companySummaryCountsThePickedRange() throws Exception {
        HomeActivity home = CompanyTest.logIn("13800000051");
        SummaryStatisticsActivity summary = next(lookMore(home, "亦庄店", R.id.tv_summary_look_more), SummaryStatisticsActivity.class);
        // today's figures first, so that their answer cannot come after the picked range's
        waitFor(() -> !texts(summary.findViewById(R.id.recyclerView_summary_left)).isEmpty());
        click(summary, R.id.channel_data_change);
        pickRange(summary, TODAY.minusDays(42), TODAY.minusDays(40));
        TextView dates = summary.findViewById(R.id.tv_date_select);
        waitFor(() -> dates.getText().toString().equals(TODAY.minusDays(42).format(MMDD) + " - " + TODAY.minusDays(40).format(MMDD)));
        waitFor(() -> texts(summary.findViewById(R.id.recyclerView_summary_left)).equals("东直门店 | 西单店 | 三里屯店 | 五道口店 | 亦庄店 | 总部"));
        // staff, views, visitors and phone views of each store, most views first
        waitFor(() -> texts(summary.findViewById(R.id.recyclerView_summary_right)).startsWith("1 | 2 | 2 | 1 | 1 | 1 | 1 | 0 | 1 | 0 | 0 | 0"));

        click(summary, R.id.ll_summary_phoneAll);
        waitFor(() -> texts(summary.findViewById(R.id.recyclerView_summary_left)).startsWith("东直门店 | 总部 | 西单店"));
    }

    @Test
    public void staffStatisticsCountThePickedRangeAndStore() throws Exception {
        HomeActivity home = CompanyTest.logIn("13800000051");
        PersonnelStatisticsActivity staff = next(lookMore(home, "五道口店长", R.id.tv_personnel_look_more), PersonnelStatisticsActivity.class);
        waitFor(() -> !texts(staff.findViewById(R.id.recyclerViewRecyclerView_personnel)).isEmpty());
        click(staff, R.id.personnel_data_change);
        pickRange(staff, TODAY.minusDays(42), TODAY.minusDays(40));
        RecyclerView rows = staff.findViewById(R.id.recyclerViewRecyclerView_personnel);
        waitFor(() -> texts(rows).startsWith("东直门店长 | 2 | 2 | 1 | 西单店长 | 1 | 1 | 0 | 钱多 | 0 | 1 | 1"));
        // most views first, as the arrow shows; one tap turns the order
        click(staff, R.id.ll_personnel_pvAll);
        waitFor(() -> texts(rows).endsWith("西单店长 | 1 | 1 | 0 | 东直门店长 | 2 | 2 | 1"));

        // the title picks a store
        click(staff, R.id.tv_title);
        ListView stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        waitFor(() -> stores.getChildCount() > 2);
        assertEquals("西单店", texts(stores.getChildAt(2)));
        stores.performItemClick(stores.getChildAt(2), 2, 2);
        waitFor(() -> texts(rows).equals("西单店长 | 1 | 1 | 0"));
        assertEquals("员工统计·西单店", ((TextView) staff.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void channelDataCountsThePickedRange() throws Exception {
        HomeActivity home = CompanyTest.logIn("13800000004");
        ChannelDataStatisticsActivity channels = next(lookMore(home, "周渠道", R.id.tv_look_more), ChannelDataStatisticsActivity.class);
        waitFor(() -> !texts(channels.findViewById(R.id.recyclerView_channel)).isEmpty());
        click(channels, R.id.channel_data_change);
        pickRange(channels, TODAY.minusDays(42), TODAY.minusDays(40));
        RecyclerView rows = channels.findViewById(R.id.recyclerView_channel);
        waitFor(() -> texts(rows).startsWith("钱渠道 | 3 | 3 | 0 | 孙渠道 | 2 | 1 | 0"));
        assertTrue(texts(rows).contains("13700000012 | 冻结 | 0 | 0 | 0"));
    }

    @Test
    public void agentAddsFreezesAndThawsAChannelUser() throws Exception {
        HomeActivity home = CompanyTest.logIn("13800000041");
        click(home, R.id.tab_mine);
        View[] mine = new View[1];
        waitFor(() -> (mine[0] = mineTab(home)) != null && texts(mine[0].findViewById(R.id.recyclerView_channel)).startsWith("中关村广场"));
        ((RecyclerView) mine[0].findViewById(R.id.recyclerView_channel)).getChildAt(0).performClick();
        ChannelManageActivity manage = next(home, ChannelManageActivity.class);
        waitFor(() -> texts(manage).contains("渠道管理·中关村广场 | 保存 | 已授权1个 | 可授权2/3个"));

        type(manage, R.id.edit_channel_name, "郑渠道");
        type(manage, R.id.edit_channel_phone, "13700000017");
        click(manage, R.id.tv_right);
        waitFor(() -> texts(manage).contains("已授权2个 | 可授权1/3个"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        rowButton(manage, R.id.recyclerView_valid, "郑渠道");
        waitFor(() -> texts(manage).contains("已授权1个 | 冻结1个 | 可授权1/3个"));
        assertTrue(texts(manage.findViewById(R.id.recyclerView_freeze)).contains("郑渠道 | 解冻"));
        rowButton(manage, R.id.recyclerView_freeze, "郑渠道");
        waitFor(() -> texts(manage.findViewById(R.id.recyclerView_valid)).contains("郑渠道 | 冻结"));

        // a phone already on the list is refused with the server's message
        type(manage, R.id.edit_channel_phone, "13700000017");
        click(manage, R.id.tv_right);
        waitFor(() -> "该手机号已授权".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void calendarReturnsARangeAcrossMonthsAndRefusesMoreThanNinetyDays() throws Exception {
        HomeActivity home = CompanyTest.logIn("13800000051");
        SummaryStatisticsActivity summary = next(lookMore(home, "亦庄店", R.id.tv_summary_look_more), SummaryStatisticsActivity.class);
        TextView dates = summary.findViewById(R.id.tv_date_select);

        // from the last day of last month to today
        LocalDate lastMonthEnd = TODAY.withDayOfMonth(1).minusDays(1);
        click(summary, R.id.channel_data_change);
        pickRange(summary, lastMonthEnd, TODAY);
        waitFor(() -> dates.getText().toString().equals(lastMonthEnd.format(MMDD) + " - " + TODAY.format(MMDD)));

        // an end before the start starts over from it: one day, shown with its weekday
        click(summary, R.id.channel_data_change);
        pickRange(summary, TODAY.minusDays(3), TODAY.minusDays(5));
        waitFor(() -> dates.getText().toString().startsWith(TODAY.minusDays(5).format(MMDD) + " 星期"));

        // more than 90 days
        click(summary, R.id.channel_data_change);
        CalendarSelectActivity calendar = next(summary, CalendarSelectActivity.class);
        tapDay(calendar, TODAY.minusDays(91));
        tapDay(calendar, TODAY);
        confirm(calendar);
        assertEquals("日期查询范围不能超过90天", ShadowToast.getTextOfLatestToast());
        assertFalse(calendar.isFinishing());
    }

    // ---- helpers

    /** The mine tab's view (some ids, as recyclerView_channel, are on the home tab too). */
    private static View mineTab(HomeActivity home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof NBanMineFragment) {
                return tab.getView();
            }
        }
        return null;
    }

    /**
     * Waits for the home page's list to show the row, then for its "look more" link to show, taps
     * the link and returns the home screen.
     */
    private static Activity lookMore(HomeActivity home, String row, int id) throws Exception {
        waitFor(() -> texts(home).contains(row));
        assertTrue(home.findViewById(id).isShown());
        click(home, id);
        return home;
    }

    /**
     * Opens the calendar from the screen's date link (already tapped), taps the two days, confirms,
     * and hands the calendar's result back to the screen.
     */
    private static void pickRange(Activity screen, LocalDate first, LocalDate second) throws Exception {
        CalendarSelectActivity calendar = next(screen, CalendarSelectActivity.class);
        tapDay(calendar, first);
        tapDay(calendar, second);
        confirm(calendar);
        assertTrue(calendar.isFinishing());
        shadowOf(screen).receiveResult(calendar.getIntent(), shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
    }

    /** Scrolls the calendar to the day's month and taps the day. */
    private static void tapDay(CalendarSelectActivity calendar, LocalDate day) throws Exception {
        CalendarSelectView view = calendar.findViewById(R.id.calendar_select);
        RecyclerView months = (RecyclerView) view.getChildAt(1);
        LocalDate first = TODAY.minusMonths(6).withDayOfMonth(1);
        int position = (day.getYear() - first.getYear()) * 12 + day.getMonthValue() - first.getMonthValue();
        months.scrollToPosition(position);
        waitFor(() -> months.findViewHolderForAdapterPosition(position) != null);
        ViewGroup month = (ViewGroup) months.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(day.getYear() + "年" + day.getMonthValue() + "月", ((TextView) month.getChildAt(0)).getText().toString());
        for (int row = 1; row < month.getChildCount(); row++) {
            ViewGroup line = (ViewGroup) month.getChildAt(row);
            for (int col = 0; col < line.getChildCount(); col++) {
                TextView cell = (TextView) line.getChildAt(col);
                if (cell.getText().toString().equals(String.valueOf(day.getDayOfMonth()))) {
                    cell.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    private static void confirm(CalendarSelectActivity calendar) {
        View[] button = new View[1];
        find(calendar.getWindow().getDecorView(), "确定", button);
        button[0].performClick();
    }

    private static void find(View view, String text, View[] found) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            found[0] = view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps the button (tv_type) of a channel user's row. */
    private static void rowButton(Activity activity, int listId, String name) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).findViewById(R.id.tv_type).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
