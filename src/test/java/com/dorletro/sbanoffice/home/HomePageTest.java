package com.dorletro.sbanoffice.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.fragment.NBanHomePageFragment;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.ChannelManageActivity;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.LoginActivity;
import com.dorletro.sbanoffice.ui.MyActionDetailActivity;
import com.dorletro.sbanoffice.ui.PersonnelAddActivity;
import com.dorletro.sbanoffice.ui.SearchBuildingActivity;
import com.dorletro.sbanoffice.ui.VersionUpdateActivity;
import com.dorletro.sbanoffice.util.Utils;
import com.github.mikephil.chart_3_0_1v.charts.Chart;
import com.github.mikephil.chart_3_0_1v.data.Entry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The home tab for each role, as the server computes it from the data file: the broker 王明 (also
 * the head of 示例置业), the resident agent 周驻场 (userRole 4, master of 国贸中心 and 望京大厦) and
 * a broker whose company's service has ended. Today's figures come from the share visits of
 * daysAgo 0, the last seven days' from those of 1 to 7.
 */
public class HomePageTest extends AppTest {
    private static final String RESIDENT = "13800000004";
    private static final String EXPIRED_COMPANY_HEAD = "13800000032";

    @Test
    public void brokerPageShowsBannersMarksAndCommissionsAndOpensThem() throws Exception {
        HomeActivity home = logIn();
        View page = page(home);
        RecyclerView roles = page.findViewById(R.id.roleRecyclerView);
        RecyclerView marks = page.findViewById(R.id.markRecyclerView);
        // the buildings with a commission and the platform's building books
        waitFor(() -> roles.getChildCount() > 0 && marks.getChildCount() > 0);
        assertEquals("国贸中心 | 最高2.0个月佣金", texts(roles.getChildAt(0)));
        assertEquals("国贸中心 | 更新时间  05-01", texts(marks.getChildAt(0)));
        // two banners, with a copy at each end of the cycling pager
        assertEquals(4, find(page.findViewById(R.id.mFrameLayout_viewpager), ViewPager.class).getAdapter().getCount());

        roles.getChildAt(0).performClick();
        assertEquals(501, opened(home, BuildingDetailActivity3.class).getInt("buildingId"));
        marks.getChildAt(0).performClick();
        assertEquals(501, opened(home, BuildingDetailActivity3.class).getInt("buildingId"));
        page.findViewById(R.id.iv_vr_broker).performClick();
        assertEquals("国贸中心VR", opened(home, MyActionDetailActivity.class).getString("title"));
        // a company's head searches from the icon
        page.findViewById(R.id.iv_home_page_search).performClick();
        assertEquals("home_page", opened(home, SearchBuildingActivity.class).getString("home_page"));
    }

    @Test
    public void brokerWithoutAValidCompanySearchesFromTheSearchBox() throws Exception {
        HomeActivity home = logInAs(EXPIRED_COMPANY_HEAD);
        View page = page(home);
        View box = page.findViewById(R.id.edit_search);
        // the company check answers "expired", which leaves the company sections out
        waitFor(() -> page.findViewById(R.id.iv_home_page_search).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_company).getVisibility());
        box.performClick();
        assertEquals("home_page", opened(home, SearchBuildingActivity.class).getString("home_page"));
    }

    @Test
    public void residentPageChartsItsBuildingsFiguresOfToday() throws Exception {
        View page = page(logInAs(RESIDENT));
        // 国贸中心's building views by the hour: two at 9, one at 16
        waitFor(() -> ys(page, R.id.statisticsLineChart).equals(hours(9, 2, 16, 1)));
        assertEquals("楼盘 | 3 | 房源 | 3 | 楼书 | 1 | 楼盘全景 | 0 | 房源全景 | 0 | 全景视频 | 0", texts(page.findViewById(R.id.dataMyGridView)));
        assertEquals(Arrays.asList(8.0f, 8.2f, 8.1f, 8.4f, 8.5f, 8.6f), ys(page, R.id.priceLineChart));
        assertEquals("环比上月涨1.2%", text(page, R.id.tv_price_change));
        // its houses by views, its channel users and the sums of channel and other sharers
        waitFor(() -> texts(page.findViewById(R.id.recyclerView_house)).startsWith("120.5 | 8.5 | 2 | 300 | 9 | 1"));
        assertTrue(texts(page.findViewById(R.id.recyclerView_channel)).startsWith("孙渠道 | 0 | 0 | 0 | 13700000012 | 冻结 | 0 | 0 | 0"));
        assertTrue(texts(page.findViewById(R.id.recyclerView_niu)).endsWith("渠道 | 0 | 0 | 0 | 3 | 外部 | 7 | 5 | 1"));

        // the red pack's amounts show only once the eye is tapped
        waitFor(() -> page.findViewById(R.id.layout_home_page_red_envelope).isShown() && text(page, R.id.tv_red_balance).equals("****"));
        page.findViewById(R.id.ll__red_open_close).performClick();
        assertEquals("482.50 | 17.50 | 0.00 | 0", text(page, R.id.tv_red_balance) + " | " + text(page, R.id.tv_all_money)
                + " | " + text(page, R.id.tv_day_money) + " | " + text(page, R.id.tv_home_day_number));
    }

    @Test
    public void residentSwitchesBuildingAndDateRange() throws Exception {
        HomeActivity home = logInAs(RESIDENT);
        View page = page(home);
        waitFor(() -> ys(page, R.id.statisticsLineChart).size() == 24);

        page.findViewById(R.id.ll_search_role).performClick();
        pick(R.id.building_list, 1);
        waitFor(() -> ys(page, R.id.priceLineChart).equals(Arrays.asList(5.5f, 5.4f, 5.2f)));
        assertEquals("望京大厦", text(page, R.id.tv_select_building_name));
        assertEquals("环比上月跌3.7%", text(page, R.id.tv_price_change));
        assertEquals(Arrays.asList(100.0f), ys(page, R.id.mPieChart));
        waitFor(() -> ys(page, R.id.statisticsLineChart).equals(hours(10, 1)));
        // 望京大厦 has no red pack and no channel users
        waitFor(() -> page.findViewById(R.id.layout_home_page_red_envelope).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.include_no_data_channel).getVisibility());

        page.findViewById(R.id.ll_search_role).performClick();
        pick(R.id.date_list, 1);
        // by the day, from seven days ago to yesterday: one view five days ago, two two days ago
        waitFor(() -> ys(page, R.id.statisticsLineChart).equals(Arrays.asList(0f, 0f, 1f, 0f, 0f, 2f, 0f)));
        assertEquals("望京大厦 | 7", text(page, R.id.tv_select_building_name) + " | " + ys(page, R.id.statisticsLineChart).size());

        page.findViewById(R.id.tv_add_channel).performClick();
        Bundle channel = opened(home, ChannelManageActivity.class);
        assertEquals("42 | 望京大厦", channel.getString("masterId") + " | " + channel.getString("buildingName"));
    }

    @Test
    public void statisticsGridTabsAndAnalysisChartTheChosenFigure() throws Exception {
        View page = page(logInAs(RESIDENT));
        waitFor(() -> ys(page, R.id.statisticsLineChart).equals(hours(9, 2, 16, 1)));

        // the houses' views by the hour
        ((AdapterView<?>) page.findViewById(R.id.dataMyGridView)).performItemClick(null, 1, 1);
        waitFor(() -> ys(page, R.id.statisticsLineChart).equals(hours(9, 1, 11, 1, 14, 1)));
        assertEquals("房源访问数", text(page, R.id.statisticsLineChartTitle));

        // the share tab keeps the books alone: one forwarded at 11
        ((ViewGroup) page.findViewById(R.id.dataTabLayout)).getChildAt(2).performClick();
        waitFor(() -> ys(page, R.id.statisticsLineChart).equals(hours(11, 1)));
        assertEquals("楼书 | 1", texts(page.findViewById(R.id.dataMyGridView)));
        assertEquals("楼书分享数", text(page, R.id.statisticsLineChartTitle));

        // the circle's rents instead of the building's
        page.findViewById(R.id.rl_format_circle).performClick();
        waitFor(() -> ys(page, R.id.priceLineChart).equals(Arrays.asList(8.0f, 7.8f)));
        assertEquals("环比上月跌2.5%", text(page, R.id.tv_price_change));
    }

    @Test
    public void companyHeadSeesTodaysSumsStaffAndHotListsPerStore() throws Exception {
        HomeActivity home = logIn();
        View page = page(home);
        // a row for each store and the head office: staff, views, visitors, phone views
        waitFor(() -> texts(page.findViewById(R.id.recyclerView_summary_left)).equals("国贸店 | 总部"));
        assertEquals("2 | 3 | 2 | 0 | 2 | 3 | 2 | 1", texts(page.findViewById(R.id.recyclerView_summary_right)));
        assertTrue(texts(page.findViewById(R.id.recyclerView_personnel)).startsWith("王明 | 3 | 2 | 1 | 陈静 | 2 | 1 | 0 | 刘洋 | 1 | 1 | 0 | 赵磊 | 0 | 0 | 0"));
        // (a building's price is its houses' lowest)
        assertMatches("国贸中心 \\| [.\\d]+ \\| 4 \\| 望京大厦 \\| 5.2 \\| 2", texts(page.findViewById(R.id.recyclerView_hot_building)));
        assertEquals("国贸中心A座12层 | 8.5 | 2 | 望京大厦8层 | 5.2 | 1", texts(page.findViewById(R.id.recyclerView_hot_house)));

        // each list picks its store on its own tab bar
        ((ViewGroup) page.findViewById(R.id.hot_building_dataTabLayout)).getChildAt(1).performClick();
        waitFor(() -> texts(page.findViewById(R.id.recyclerView_hot_building)).startsWith("望京大厦 | 5.2 | 2 | 国贸中心"));
        assertTrue(texts(page.findViewById(R.id.recyclerView_hot_building)).endsWith(" | 1"));
        ((ViewGroup) page.findViewById(R.id.hot_house_dataTabLayout)).getChildAt(1).performClick();
        waitFor(() -> texts(page.findViewById(R.id.recyclerView_hot_house)).equals("望京大厦8层 | 5.2 | 1"));
        ((ViewGroup) page.findViewById(R.id.personnel_dataTabLayout)).getChildAt(1).performClick();
        waitFor(() -> texts(page.findViewById(R.id.recyclerView_personnel)).startsWith("陈静 | 2 | 1 | 0 | 刘洋 | 1 | 1 | 0"));

        // adding staff from the staff list goes to the picked store
        page.findViewById(R.id.tv_add_personnel).performClick();
        Bundle add = opened(home, PersonnelAddActivity.class);
        assertEquals("21 | 国贸店", add.getString("brokerCompanyBranchId") + " | " + add.getString("brokerCompanyBranchName"));
        page.findViewById(R.id.tv_add_summary).performClick();
        opened(home, PersonnelAddActivity.class);
    }

    @Test
    public void eachRoleSeesOnlyItsOwnSections() throws Exception {
        // a broker in no company: the search box, the commissions and the building books
        assertEquals("edit_search | roleRecyclerView | markRecyclerView",
                sections("13800000014", page -> !page.findViewById(R.id.iv_home_page_search).isShown()));
        // a resident agent: its building's statistics, houses, channels, rents and types
        assertEquals("ll_search_role | tv_select_date | statisticsLineChart | recyclerView_house | tv_add_channel | priceLineChart | mPieChart",
                sections(RESIDENT, page -> ((RecyclerView) page.findViewById(R.id.recyclerView_channel)).getChildCount() > 0));
        // a company's head: the stores' sums, staff and hot lists, and both 添加 links
        assertEquals("ll_search_role | roleRecyclerView | markRecyclerView | recyclerView_summary_left | tv_add_summary | tv_add_personnel"
                        + " | recyclerView_personnel | recyclerView_hot_building | recyclerView_hot_house",
                sections(PHONE, page -> ((RecyclerView) page.findViewById(R.id.recyclerView_hot_house)).getChildCount() > 0));
        // a store's manager: its store's staff and hot lists, without the stores' sums
        assertEquals("ll_search_role | roleRecyclerView | markRecyclerView | tv_manager_store | tv_add_personnel"
                        + " | recyclerView_personnel | recyclerView_hot_building | recyclerView_hot_house",
                sections("13800000003", page -> ((RecyclerView) page.findViewById(R.id.recyclerView_hot_house)).getChildCount() > 0));
    }

    @Test
    public void newerVersionOnTheServerOpensTheUpdateScreen() throws Exception {
        logIn().finish();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 33;
        try {
            HomeActivity home = open(HomeActivity.class, new Intent());
            Bundle update = opened(home, VersionUpdateActivity.class);
            assertFalse(update.getBoolean("forceUpdate"));
            assertTrue(update.getString("url").endsWith("/h5/apk/app-34.apk"));
        } finally {
            Utils.VersionUpdateActivityIsShow = false;
        }
    }

    @Test
    public void refreshWithoutANetworkSaysSoAndKeepsThePage() throws Exception {
        HomeActivity home = logIn();
        View page = page(home);
        RecyclerView roles = page.findViewById(R.id.roleRecyclerView);
        waitFor(() -> roles.getChildCount() > 0);
        int cards = roles.getAdapter().getItemCount();
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        click(home, R.id.tab_home);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(cards, roles.getAdapter().getItemCount());
    }

    // ---- helpers

    static HomeActivity logInAs(String phone) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.edit_user, phone);
        type(login, R.id.edit_password, PASSWORD);
        click(login, R.id.btn_login);
        return next(login, HomeActivity.class);
    }

    private static final int[] SECTIONS = {R.id.edit_search, R.id.ll_search_role, R.id.tv_select_date, R.id.roleRecyclerView,
            R.id.markRecyclerView, R.id.statisticsLineChart, R.id.recyclerView_house, R.id.tv_add_channel, R.id.priceLineChart,
            R.id.mPieChart, R.id.recyclerView_summary_left, R.id.tv_add_summary, R.id.tv_manager_store, R.id.tv_add_personnel,
            R.id.recyclerView_personnel, R.id.recyclerView_hot_building, R.id.recyclerView_hot_house};

    /** Logs in as the phone's user and, once its page is ready, names the SECTIONS views that show. */
    static String sections(String phone, Predicate<View> ready) throws Exception {
        HomeActivity home = logInAs(phone);
        View page = page(home);
        waitFor(() -> ready.test(page));
        List<String> shown = new ArrayList<>();
        for (int id : SECTIONS) {
            if (page.findViewById(id).isShown()) {
                shown.add(page.getResources().getResourceEntryName(id));
            }
        }
        home.finish();
        return String.join(" | ", shown);
    }

    /** The home tab's view. */
    static View page(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NBanHomePageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home page");
    }

    /** The bundle of the next screen that the home screen started, which must be of cls. */
    static Bundle opened(HomeActivity home, Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        Bundle bundle = found[0].getBundleExtra("bundle");
        return bundle == null ? new Bundle() : bundle;
    }

    /** Taps an item of a list in the popup that shows. */
    static void pick(int listId, int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> list = popup.getContentView().findViewById(listId);
        list.performItemClick(null, position, position);
    }

    /** The y values of the chart's first data set. */
    static List<Float> ys(View page, int chartId) {
        Chart<?> chart = page.findViewById(chartId);
        List<Float> out = new ArrayList<>();
        if (chart.getData() != null) {
            for (Object e : chart.getData().getDataSets().get(0).getValues()) {
                out.add(((Entry) e).getY());
            }
        }
        return out;
    }

    /** Twenty-four hourly values, 0 but at the given hour and value pairs. */
    static List<Float> hours(int... hourAndValue) {
        Float[] out = new Float[24];
        Arrays.fill(out, 0f);
        for (int i = 0; i < hourAndValue.length; i += 2) {
            out[hourAndValue[i]] = (float) hourAndValue[i + 1];
        }
        return Arrays.asList(out);
    }

    static void assertMatches(String regex, String actual) {
        assertTrue(actual, actual.matches(regex));
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }


    static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
