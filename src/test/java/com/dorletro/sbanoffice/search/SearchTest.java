/*
 * Robolectric tests drive the building search screen end to end, starting each time from logIn(),
 * a tap on the home page's search icon and a wait until the first list has loaded and the loading
 * dialog is gone. Helpers tap a condition tab, read the newest pop-up window, pick a row by
 * position and wait for the reload. The list is read back by idling the main looper and collecting
 * the name texts of the rows currently attached. Tests cover the choice lists, filtering, sorting,
 * paging, the search history screen with its stored entries, and starting the detail and release
 * screens.
 */
package com.dorletro.sbanoffice.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.HouseNameSearchHistoryActivity;
import com.dorletro.sbanoffice.ui.HouseReleaseActivity;
import com.dorletro.sbanoffice.ui.SearchBuildingActivity;
import com.dorletro.sbanoffice.entry.HouseHistory;
import com.dorletro.sbanoffice.util.HouseDao;
import com.dorletro.sbanoffice.util.SortUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search buildings from the home page, with its filters, sorting and history. */
@Config(qualifiers = "w400dp-h4000dp")
public class SearchTest extends AppTest {

    /** Idles until the screen's loading dialog closes, i.e. its request has answered. */
    public static void loaded() throws Exception {
        // The check passes both when no dialog has ever been shown and when the latest one was
        // dismissed, so a screen that shows no dialog does not block the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** From the start: logs in and taps the home page's search icon. */
    public static SearchBuildingActivity openSearch() throws Exception {
        HomeActivity home = logIn();
        click(home, R.id.iv_home_page_search);
        SearchBuildingActivity search = next(home, SearchBuildingActivity.class);
        waitFor(() -> !buildings(search).isEmpty()); // the nearby list, once located
        // Waiting for rows alone is not enough, because the dialog may still be showing; both
        // waits must pass before a test starts tapping.
        loaded();
        return search;
    }

    /** Taps a condition tab and returns the list of the pop-up that it opens. */
    static ListView popup(Activity activity, int tab, int list) {
        click(activity, tab);
        // The pop-up is taken as the application's most recently shown window, so this must run
        // right after the tab opens it; a window opened earlier by another tab is not what it
        // returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(list);
    }

    static void pick(ListView list, int position) throws Exception {
        // The click passes no view and an id of 0, so the screen's item listener has only the
        // position to go on.
        list.performItemClick(null, position, 0);
        loaded();
    }

    /** The rows' first texts. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter rather than read from the screen, so rows
            // beyond the visible part of the pop-up are counted too.
            names.add(firstText(list.getAdapter().getView(i, null, list)).toString());
        }
        return names;
    }

    /**
     * Searches depth first in child order and returns the first TextView's text, or null when the
     * tree has none. For example, a row holding an ImageView and then a TextView "朝阳区" yields null
     * for the image and "朝阳区" for the text; an empty TextView still stops the search with "".
     */
    private static CharSequence firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The buildings that the list shows. */
    static List<String> buildings(Activity search) {
        // Idling first applies posted adapter and layout updates; only attached children are read,
        // which is why the class uses a 4000dp-tall screen so the whole list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = search.findViewById(R.id.lv_home_info);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.building_name);
            // Rows without a name view, such as the load-more footer, are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void conditionsFillTheChoices() throws Exception {
        SearchBuildingActivity search = openSearch();
        assertEquals(Arrays.asList("全部", "朝阳区", "海淀区"), names(popup(search, R.id.rl_area, R.id.area_classify_mainlist)));
        // The subway line list lives in the same window as the area list, so it is read from the
        // latest pop-up without another tap.
        ListView lines = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.subway_classify_mainlist);
        assertEquals(Arrays.asList("全部", "1号线", "10号线"), names(lines));
        assertEquals(Arrays.asList("全部", "100㎡以下", "100-300㎡", "300㎡以上"),
                names(popup(search, R.id.rl_acreage, R.id.classify_main_list)));
        assertEquals(Arrays.asList("全部", "6元以下", "6-8元", "8元以上"), names(popup(search, R.id.rl_price, R.id.classify_main_list)));
        assertEquals(Arrays.asList("默认排序", "价格从低到高", "价格从高到低", "距离最近", "佣金从高到低", "面积从大到小", "销控最新"),
                names(popup(search, R.id.rl_sort, R.id.classify_main_list)));
    }

    @Test
    public void theNearbyListLoadsOnOpeningNearestFirst() throws Exception {
        // Clearing the property in finally keeps later tests in the same JVM from inheriting this
        // location.
        System.setProperty("sbanoffice.location", "39.98,116.31"); // the device is at 中关村
        try {
            SearchBuildingActivity search = openSearch();
            assertEquals(Arrays.asList("中关村广场", "望京大厦", "国贸中心"), buildings(search).subList(0, 3));
        } finally {
            System.clearProperty("sbanoffice.location");
        }
    }

    @Test
    public void choicesNarrowAndSortTheBuildings() throws Exception {
        SearchBuildingActivity search = openSearch();
        pick(popup(search, R.id.rl_area, R.id.area_classify_mainlist), 1); // 朝阳区: its circles
        pick(popup(search, R.id.rl_area, R.id.area_classify_morelist), 0); // the whole district
        assertEquals(Arrays.asList("国贸中心", "望京大厦"), buildings(search));
        // Position 1 is 价格从低到高, per the order checked in conditionsFillTheChoices, which reverses
        // the two 朝阳区 buildings.
        pick(popup(search, R.id.rl_sort, R.id.classify_main_list), 1);
        assertEquals(Arrays.asList("望京大厦", "国贸中心"), buildings(search));

        click(search, R.id.rl_filter);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup.findViewById(R.id.mTagFlowLayout)).getChildAt(2).performClick(); // 业主直租
        // The tag takes effect only on 确定; theNextPageKeepsTheConfirmedFilter covers closing the
        // pop-up without it.
        popup.findViewById(R.id.tv_filter_confirm).performClick();
        loaded();
        // After confirming, the filter tab shows the chosen tag's label in place of its title.
        assertEquals("业主直租", ((TextView) search.findViewById(R.id.tv_filter)).getText().toString());
        assertEquals(Arrays.asList("国贸中心"), buildings(search));

        // Combined with the district and the filter already chosen, the small-area range leaves no
        // building, so the empty view replaces the list.
        pick(popup(search, R.id.rl_acreage, R.id.classify_main_list), 1); // 100㎡以下
        assertEquals(View.VISIBLE, search.findViewById(R.id.user_no_data).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lv_home_info).getVisibility());
    }

    @Test
    public void anOpenPriceRangeAfterABoundedOneHasNoUpperBound() throws Exception {
        SearchBuildingActivity search = openSearch();
        pick(popup(search, R.id.rl_price, R.id.classify_main_list), 2); // 6-8元
        assertEquals(Arrays.asList("中关村广场"), buildings(search));
        // The open range must drop the upper bound of 8 set by 6-8元, so only buildings above 8
        // remain.
        pick(popup(search, R.id.rl_price, R.id.classify_main_list), 3); // 8元以上
        assertEquals(Arrays.asList("国贸中心"), buildings(search));
    }

    /**
     * The shorter 1600dp screen keeps the footer off screen until the list is scrolled.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        SearchBuildingActivity search = openSearch();
        pick(popup(search, R.id.rl_area, R.id.area_classify_mainlist), 0); // 全部
        RecyclerView list = search.findViewById(R.id.lv_home_info);
        // Counts include the footer: the first page gives 10 + 1 = 11, one scroll adds 5 for 15 +
        // 1 = 16, and the empty third page leaves 16.
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // with the load-more footer
        scrollToTheEnd(list);
        assertEquals(15 + 1, list.getAdapter().getItemCount());
        scrollToTheEnd(list);
        // page 3 is empty: the list keeps its fifteen buildings and says there is no more
        assertEquals(15 + 1, list.getAdapter().getItemCount());
        assertTrue(buildings(search).contains("上地软件园12号楼"));
        // The footer is the last attached child; its message view's id comes from the swipe
        // RecyclerView library's resources.
        TextView footer = (TextView) ((ViewGroup) list.getChildAt(list.getChildCount() - 1))
                .findViewById(com.yanzhenjie.recyclerview.swipe.R.id.tv_load_more_message);
        assertEquals("No more data", footer.getText().toString());
    }

    static void scrollToTheEnd(RecyclerView list) throws Exception {
        // Scrolls to the footer's position, the item count minus one, then advances the main
        // looper's clock by a second so the smooth scroll can finish before waiting for the
        // request.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        loaded();
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void theNextPageKeepsTheConfirmedFilter() throws Exception {
        SearchBuildingActivity search = openSearch();
        pick(popup(search, R.id.rl_area, R.id.area_classify_mainlist), 0); // 全部
        click(search, R.id.rl_filter);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup.findViewById(R.id.mTagFlowLayout)).getChildAt(2).performClick(); // 业主直租
        click(search, R.id.rl_filter); // closed without 确定: the filter stays off
        RecyclerView list = search.findViewById(R.id.lv_home_info);
        // Paging still reaches 15 rows, as with no filter at all, so the unconfirmed tag was not
        // applied to the second page.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        scrollToTheEnd(list);
        assertEquals(15 + 1, list.getAdapter().getItemCount());
    }

    /** Opens the search history screen from the search box, as the search screen asks for it. */
    private static HouseNameSearchHistoryActivity openHistory(SearchBuildingActivity search) throws Exception {
        click(search, R.id.edit_search);
        return next(search, HouseNameSearchHistoryActivity.class);
    }

    /** Hands the history screen's answer back to the search screen, as the system would. */
    private static void answer(SearchBuildingActivity search, HouseNameSearchHistoryActivity history) throws Exception {
        // This intent only needs to name the history screen; the result code and data are those
        // the history activity set.
        Intent asked = new Intent(search, HouseNameSearchHistoryActivity.class);
        shadowOf(search).receiveResult(asked, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        loaded();
    }

    @Test
    public void aSuggestionOpensItsBuilding() throws Exception {
        SearchBuildingActivity search = openSearch();
        HouseNameSearchHistoryActivity history = openHistory(search);
        assertEquals("暂无数据", texts(history.findViewById(R.id.ll_history))); // no history yet
        type(history, R.id.edit_search, "国贸");
        ListView suggestions = history.findViewById(R.id.lv_search);
        // Suggestions appear some time after typing, so the adapter is polled until it has rows.
        waitFor(() -> suggestions.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("国贸中心"), names(suggestions));
        suggestions.performItemClick(null, 0, 0);
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(BuildingDetailActivity3.class.getName(), opened.getComponent().getClassName());
        // The building id travels inside the "bundle" extra, not as a top-level extra.
        assertEquals(501, opened.getBundleExtra("bundle").getInt("buildingId"));
        List<HouseHistory> kept = HouseDao.queryAll();
        // The stored entries are sorted by date before the first is read, so the test does not
        // depend on the order queryAll returns.
        SortUtils.sortByDate(kept);
        assertEquals("国贸中心", kept.get(0).getName());
    }

    @Test
    public void searchedNamesAreKeptLatestFirstAndCleared() throws Exception {
        SearchBuildingActivity search = openSearch();
        for (String name : new String[]{"国贸", "望京"}) {
            HouseNameSearchHistoryActivity history = openHistory(search);
            type(history, R.id.edit_search, name);
            ((TextView) history.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The search action sets the history screen's result; answer() delivers it, which
            // fills the search box and reloads the list.
            answer(search, history);
            Thread.sleep(1100); // history times are kept to the second
        }
        assertEquals("望京", ((TextView) search.findViewById(R.id.edit_search)).getText().toString());
        assertEquals(Arrays.asList("望京大厦"), buildings(search));

        HouseNameSearchHistoryActivity history = openHistory(search);
        List<String> kept = names(history.findViewById(R.id.lv_history));
        // 望京 comes first because it was searched last, a second after 国贸.
        assertEquals(Arrays.asList("望京", "国贸"), kept.subList(0, 2));
        assertFalse(history.findViewById(R.id.tv_no_data).isShown());
        type(history, R.id.edit_search, "望");
        assertFalse(history.findViewById(R.id.lv_history).isShown()); // the suggestions take its place
        // Emptying the text brings the history list back before the clean button is tapped.
        type(history, R.id.edit_search, "");
        click(history, R.id.tv_clean);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_data).getVisibility());
        // Cleaning empties the stored history as well as the screen.
        assertTrue(HouseDao.queryAll().isEmpty());
    }

    @Test
    public void aBuildingOpensItsDetailWithTheAreaPickedAndReleaseOpensTheReleaseScreen() throws Exception {
        SearchBuildingActivity search = openSearch();
        pick(popup(search, R.id.rl_acreage, R.id.classify_main_list), 3); // 300㎡以上
        assertEquals(Arrays.asList("国贸中心"), buildings(search));
        RecyclerView list = search.findViewById(R.id.lv_home_info);
        list.getChildAt(0).performClick();
        BuildingDetailActivity3 detail = next(search, BuildingDetailActivity3.class);
        // The chosen range's lower bound reaches the detail screen as a string inside the bundle.
        assertEquals("300", detail.getIntent().getBundleExtra("bundle").getString("minArea"));
        loaded();
        assertEquals("国贸中心", ((TextView) detail.findViewById(R.id.tv_building_name)).getText().toString());
        // only its house of 300㎡ is listed
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_building_house)).getAdapter().getItemCount());

        // The release tab is tapped on the search screen, not on the detail screen started over
        // it.
        click(search, R.id.tv_release);
        assertEquals(HouseReleaseActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
