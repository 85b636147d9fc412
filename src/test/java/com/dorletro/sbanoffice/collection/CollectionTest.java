/*
 * Drives the mine tab's collection and call-record screens under Robolectric: each test logs in,
 * opens a screen from the mine tab, picks a tab, then finds rows by the text they show. Every row
 * lookup goes through rowOrNull, which scrolls the RecyclerView one position at a time and idles
 * the main looper so each holder is bound before its views are searched. Clicks and dialog
 * confirmations idle the looper themselves, so the assertions that follow see the posted work;
 * results that come back later are polled with waitFor. The paging test changes a URL field on the
 * shared Urls instance and puts it back in a finally block.
 */
package com.dorletro.sbanoffice.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.fragment.MyCallBuildingFragment;
import com.dorletro.sbanoffice.fragment.MyCallHouseFragment;
import com.dorletro.sbanoffice.fragment.NBanMyCollectionArticleFragment;
import com.dorletro.sbanoffice.fragment.NBanMyCollectionBuildingFragment;
import com.dorletro.sbanoffice.fragment.NBanMyCollectionHouseFragment;
import com.dorletro.sbanoffice.mine.MineTest;
import com.dorletro.sbanoffice.ui.ArticleWebViewActivity;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.HouseDetailActivity3;
import com.dorletro.sbanoffice.ui.MyCallRecordsActivity;
import com.dorletro.sbanoffice.ui.MyCollectionActivity2;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.Urls;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My collections (houses, buildings, articles) and my call records, from the mine tab. */
public class CollectionTest extends AppTest {

    @Test
    public void buildingCollectionsOpenSelectCancelAndDelete() throws Exception {
        MyCollectionActivity2 screen = open(R.id.layout_mine_collection, MyCollectionActivity2.class);
        // Taps the sliding tab strip's second tab; the building fragment's list is read right
        // after.
        tab(screen, 1);
        RecyclerView list = list(screen, NBanMyCollectionBuildingFragment.class);
        // The list fills only after its data arrives, so a plain row() right after opening could
        // find nothing; the wait polls until a bound row shows the name.
        waitFor(() -> rowOrNull(list, "中关村广场") != null);
        View row = row(list, "中关村广场");
        assertEquals("1套可租房源", text(row, R.id.tv_kz_build));
        row.performClick();
        // Outside edit mode a row tap starts the detail screen; opened consumes that started
        // intent, so it must be read before any other click starts an activity.
        assertEquals(503, opened(screen, BuildingDetailActivity3.class).getInt("buildingId"));

        // edit, select one, then cancel: the title and the rows go back
        click(screen, R.id.iv_right);
        // The top-right icon switches to edit mode: the title changes and each row's check box
        // shows, so a later row tap selects the row instead of opening it.
        assertEquals("批量删除", text(screen, R.id.tv_title));
        assertEquals(View.VISIBLE, row(list, "中关村广场").findViewById(R.id.cb_delete).getVisibility());
        row(list, "中关村广场").performClick();
        assertEquals("已选1个", text(screen, R.id.tv_title));
        // Closing edit mode deletes nothing; the title is restored and the check boxes are hidden
        // again.
        click(screen, R.id.tv_close);
        assertEquals("我的收藏", text(screen, R.id.tv_title));
        assertEquals(View.GONE, row(list, "中关村广场").findViewById(R.id.cb_delete).getVisibility());

        // Edit mode is entered afresh for the delete path, and the row is selected again.
        click(screen, R.id.iv_right);
        row(list, "中关村广场").performClick();
        // The delete button is looked up inside the building fragment's view, because each tab's
        // fragment has its own.
        click(fragment(screen, NBanMyCollectionBuildingFragment.class).getView(), 2131296333); // btn_delete, as the fragment wires it
        assertEquals("确认删除选中的1个楼盘吗?", dialogText(R.id.dialog_title));
        // Deletion finishes after the confirm tap returns, so the empty state is polled rather
        // than asserted at once.
        confirm();
        // The view is fetched once before waiting; the lambda only re-reads its visibility.
        View empty = fragment(screen, NBanMyCollectionBuildingFragment.class).getView().findViewById(R.id.view_no_data);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void houseCollectionsOpenSelectAllAndDelete() throws Exception {
        MyCollectionActivity2 screen = open(R.id.layout_mine_collection, MyCollectionActivity2.class);
        RecyclerView list = list(screen, NBanMyCollectionHouseFragment.class);
        waitFor(() -> rowOrNull(list, "中关村广场•5层") != null);
        row(list, "中关村广场•5层").performClick();
        assertEquals(704, opened(screen, HouseDetailActivity3.class).getInt("house_id"));

        click(screen, R.id.iv_right);
        // tv_select toggles between select-all and select-none: one tap selects the single row and
        // relabels the button, the next clears it and restores the edit title, and a third selects
        // it again for the delete.
        click(screen, R.id.tv_select); // 全选
        assertEquals("已选1个", text(screen, R.id.tv_title));
        assertEquals("全不选", text(screen, R.id.tv_select));
        click(screen, R.id.tv_select);
        assertEquals("批量删除", text(screen, R.id.tv_title));
        click(screen, R.id.tv_select);
        click(fragment(screen, NBanMyCollectionHouseFragment.class).getView(), R.id.btn_delete);
        assertEquals("确认删除选中的1个房源吗?", dialogText(R.id.dialog_title));
        confirm();
        View empty = fragment(screen, NBanMyCollectionHouseFragment.class).getView().findViewById(R.id.view_no_data);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void articleCollectionsOpenAndDelete() throws Exception {
        MyCollectionActivity2 screen = open(R.id.layout_mine_collection, MyCollectionActivity2.class);
        tab(screen, 2);
        RecyclerView list = list(screen, NBanMyCollectionArticleFragment.class);
        waitFor(() -> rowOrNull(list, "写字楼带看的五个要点") != null);
        row(list, "写字楼带看的五个要点").performClick();
        // A screen opened from the collection list gets the article id and a collection flag set
        // to true.
        android.os.Bundle article = opened(screen, ArticleWebViewActivity.class);
        assertEquals(301, article.getInt("id"));
        assertEquals(true, article.getBoolean("collection"));

        click(screen, R.id.iv_right);
        row(list, "写字楼带看的五个要点").performClick();
        click(fragment(screen, NBanMyCollectionArticleFragment.class).getView(), R.id.btn_delete);
        confirm();
        // The toast and the row's removal arrive after the confirm, so both are polled in turn.
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rowOrNull(list, "写字楼带看的五个要点") == null);
    }

    @Test
    public void callRecordsByDayOpenTheirHouseAndDelete() throws Exception {
        MyCallRecordsActivity screen = open(R.id.layout_phone_records, MyCallRecordsActivity.class);
        RecyclerView houses = list(screen, MyCallHouseFragment.class);
        // Day headers are rows too, so the latest day's header showing means the list is bound.
        waitFor(() -> rowOrNull(houses, "2024-06-20") != null);
        row(houses, "2024-06-19"); // one day header a day, latest first
        row(houses, "望京大厦•8层").performClick();
        assertEquals(703, opened(screen, HouseDetailActivity3.class).getInt("house_id"));

        click(screen, R.id.iv_right);
        // nothing selected yet: the app's own message
        click(fragment(screen, MyCallHouseFragment.class).getView(), R.id.btn_delete);
        // With no row selected the delete is refused locally, so the toast is checked without
        // waiting.
        assertEquals("请先选择要删除的房源", ShadowToast.getTextOfLatestToast());
        row(houses, "望京大厦•8层").performClick();
        click(fragment(screen, MyCallHouseFragment.class).getView(), R.id.btn_delete);
        confirm();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the selected house is deleted, the latest day's header row goes as well, while a
        // house under another day is still listed.
        waitFor(() -> rowOrNull(houses, "2024-06-20") == null);
        row(houses, "国贸中心•B座•20层");
    }

    @Test
    public void buildingCallRecordsOpenTheirBuilding() throws Exception {
        MyCallRecordsActivity screen = open(R.id.layout_phone_records, MyCallRecordsActivity.class);
        tab(screen, 1);
        RecyclerView buildings = list(screen, MyCallBuildingFragment.class);
        waitFor(() -> rowOrNull(buildings, "望京大厦") != null);
        row(buildings, "望京大厦").performClick();
        assertEquals(502, opened(screen, BuildingDetailActivity3.class).getInt("buildingId"));
    }

    @Test
    public void buildingCallRecordsLoadAgainThePageThatFailed() throws Exception {
        // The token saved at login is passed to the server calls that add and later remove the
        // extra call records.
        String token = new SharedPreferencesUtils(logIn()).getStringParam("token");
        for (int id = 503; id <= 513; id++) { // eleven more buildings called today: a second page
            MineTest.server("/api/bindPhone/getExt.json?userId=1001&agentId=1&contactMobile=1&sourceType=1&sourceId=" + id, token);
        }
        // The real list URL is kept so it can be pointed at a failing path and restored;
        // Urls.instance() is shared, so the finally block restores it even when an assertion
        // fails.
        String records = Urls.instance().PHONE_GET_CLICK_PHONE_Building_LIST;
        try {
            MyCallRecordsActivity screen = open(R.id.layout_phone_records, MyCallRecordsActivity.class);
            tab(screen, 1);
            RecyclerView buildings = list(screen, MyCallBuildingFragment.class);
            // The first page must hold more than ten rows and its loading dialog must be closed
            // before the URL is broken, so only the next-page request meets the failing path.
            waitFor(() -> buildings.getAdapter().getItemCount() > 10 && !ShadowDialog.getLatestDialog().isShowing());
            // Rewriting the first ".json" to "-gone.json" sends later list requests to a path
            // other than the real one.
            Urls.instance().PHONE_GET_CLICK_PHONE_Building_LIST = records.replace(".json", "-gone.json");
            waitFor(() -> { // scrolled to the end: the next page is asked for, and fails
                scrollToEnd(buildings);
                return ShadowDialog.getLatestDialog().isShowing();
            });
            // The URL is restored only after the failed request's dialog closes, so the retry goes
            // to the real path.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            Urls.instance().PHONE_GET_CLICK_PHONE_Building_LIST = records;
            // The count before the retry is kept; the list growing past it shows the failed page
            // was asked for again rather than skipped.
            int shown = buildings.getAdapter().getItemCount();
            waitFor(() -> { // scrolled again: that page comes
                scrollToEnd(buildings);
                return buildings.getAdapter().getItemCount() > shown;
            });
            // A row from the first page is still found after the retry.
            row(buildings, "望京大厦");
        } finally {
            Urls.instance().PHONE_GET_CLICK_PHONE_Building_LIST = records;
            // Removes the eleven records added above by their ids 503 through 513, leaving the
            // server's records as before.
            MineTest.server("/api/member/delClickPhoneBuilding.json?ids=503,504,505,506,507,508,509,510,511,512,513", token);
        }
    }

    // ---- helpers ----

    /** Logs in, opens the mine tab and, from it, the screen of the item clicked. */
    private static <T extends Activity> T open(int item, Class<T> cls) throws Exception {
        HomeActivity home = logIn();
        // The tab's views are created by work posted to the main looper, so it is idled before the
        // item is looked up.
        click(home, R.id.tab_mine);
        idle();
        click(home, item);
        return next(home, cls);
    }

    private static void tab(Activity screen, int position) {
        ((ViewGroup) screen.findViewById(R.id.mSlidingTabLayout)).getChildAt(position).performClick();
        idle();
    }

    private static RecyclerView list(Activity screen, Class<? extends Fragment> cls) throws Exception {
        // The fragment and its view appear only after the activity's setup runs, so both are
        // awaited before getView is read; every fragment's list has the id lv_home_info.
        waitFor(() -> fragment(screen, cls) != null && fragment(screen, cls).getView() != null);
        return (RecyclerView) fragment(screen, cls).getView().findViewById(R.id.lv_home_info);
    }

    private static <T extends Fragment> T fragment(Activity screen, Class<T> cls) {
        // Returns the first fragment of the class that the support manager holds, or null when
        // none is there yet, which list's wait relies on.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The bundle of the screen that the last click started, which must be of class cls. */
    private static android.os.Bundle opened(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call
        // consumes one started activity; with none started, getComponent fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra("bundle");
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Idling runs the work the click posted, so callers can assert on its effect right away.
        idle();
    }

    /** Scrolls the list up, then to its end, as a user's fling does. */
    private static void scrollToEnd(RecyclerView list) {
        // Starting from the top makes the smooth scroll travel the whole list, so a scroll
        // listener sees a move to the end even when the list was already there.
        list.scrollToPosition(0);
        idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    private static View row(RecyclerView list, String text) {
        View row = rowOrNull(list, text);
        if (row == null) {
            // A missing row fails the test with the text it looked for.
            throw new AssertionError("no row shows " + text);
        }
        return row;
    }

    /** The row (scrolled to) with a shown text view reading text, or null. */
    private static View rowOrNull(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only laid-out positions have holders, so each position is scrolled to and the looper
            // idled before findViewHolderForAdapterPosition is asked; the list is left scrolled at
            // the first match.
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A hidden view and all its children never match, so text in views that are not visible is
        // not counted.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Matching is exact on the whole text, not on a part of it.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void confirm() {
        // Acts on the latest dialog Robolectric saw, so a dialog must have been shown since the
        // last one closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
