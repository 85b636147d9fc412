/*
 * Drives the clients tab: dispatched house and building clients, taking a dispatch by phone and
 * recording a viewing, remarks, a push that marks the building tabs unread, the clue list with
 * search and renaming, and a clue's analysis and visit trail. Screens are reached by clicking tab
 * bars through tab, lists are polled with waitFor, and rows are matched by any visible text
 * through row and rowOrNull, which scroll each position into layout. find walks the fragment tree
 * depth first, so pages nested inside other fragments are found too. Dialogs are read and
 * confirmed through the latest dialog the shadow recorded, and idle runs the main looper after
 * each action.
 */
package com.dorletro.sbanoffice.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.fragment.NBanClientBaseFragment;
import com.dorletro.sbanoffice.fragment.NBanClientBuildingFragment;
import com.dorletro.sbanoffice.fragment.NBanClientClueAnalysisFragment;
import com.dorletro.sbanoffice.fragment.NBanClientClueFootmarkFragment;
import com.dorletro.sbanoffice.fragment.NBanClientClueFragment;
import com.dorletro.sbanoffice.fragment.NBanClientFragment;
import com.dorletro.sbanoffice.fragment.NBanClientHouseFragment;
import com.dorletro.sbanoffice.ui.ClientProjectActivity;
import com.dorletro.sbanoffice.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The clients tab: dispatched clients (houses, buildings), the clues and a clue's analysis. */
public class ClientTest extends AppTest {

    /**
     * JUnit runs this before each test, granting the call and phone-state permissions on the
     * shadow application.
     */
    @Before
    public void grantPhone() {
        // As a device would, once the user allows calls.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void dispatchedHousesAndBuildingsListByStatus() throws Exception {
        HomeActivity home = logIn();
        RecyclerView houses = dispatchList(home, NBanClientHouseFragment.class);
        // The house list shows a row labelled 历史订单 among the dispatches.
        assertEquals("历史订单", text(row(houses, "历史订单"), R.id.tv_history_order));
        assertEquals("已带看", text(row(houses, "望京大厦•8层"), R.id.tv_zt));
        // A dispatch not taken in time is over: no phone row to call from.
        View late = row(houses, "中关村广场•5层");
        assertEquals("接单超时", text(late, R.id.tv_zt));
        // A timed-out dispatch hides its phone row, so it can no longer be called.
        assertEquals(View.GONE, late.findViewById(R.id.rl_phone).getVisibility());

        // Tab 1 of the clients page switches to the building dispatches.
        tab(fragment(home, NBanClientFragment.class), 1);
        RecyclerView buildings = dispatchList(home, NBanClientBuildingFragment.class);
        View building = row(buildings, "中关村广场");
        assertEquals("1套可租房源", text(building, R.id.tv_kz_build));
        assertEquals("6", text(building, R.id.tv_day_price));
        assertEquals(View.VISIBLE, building.findViewById(R.id.tv_remark).getVisibility());
    }

    @Test
    public void takingAHouseDispatchCallsTheClientThenRecordsTheViewing() throws Exception {
        HomeActivity home = logIn();
        RecyclerView houses = dispatchList(home, NBanClientHouseFragment.class);
        View waiting = row(houses, "国贸中心•A座•12层");
        assertEquals("待接单", text(waiting, R.id.tv_zt));
        // Only the start of the countdown is checked, since the rest depends on the clock.
        assertTrue(text(waiting, R.id.tv_time).startsWith("接单剩余时间 2"));
        waiting.findViewById(R.id.btn_phone).performClick();
        // The confirm dialog shows the client's number before anything is dialled.
        assertEquals("确认拨打号码13700000001吗？", dialogText(R.id.dialog_title));
        confirm(R.id.dialog_confirm);
        // Taking the dispatch and dialling happen after a request, so the test waits for the
        // started activity before reading the toast and the dial intent.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("接单成功，客户电话13700000001", ShadowToast.getTextOfLatestToast());
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
        // The row is looked up again on each poll so the check reads the row as bound after the
        // list changes.
        waitFor(() -> "已接单".equals(text(row(houses, "国贸中心•A座•12层"), R.id.tv_zt)));

        // Once taken, the row offers the viewed button, whose confirm dialog records the viewing.
        row(houses, "国贸中心•A座•12层").findViewById(R.id.tv_already_look).performClick();
        confirm(R.id.dialog_confirm);
        waitFor(() -> "已带看".equals(text(row(houses, "国贸中心•A座•12层"), R.id.tv_zt)));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buildingDispatchTakenAndRemarked() throws Exception {
        HomeActivity home = logIn();
        // The house list must be opened first: dispatchList opens the clients tab only when no
        // client base fragment is found, and the buildings page is reached by tab 1.
        dispatchList(home, NBanClientHouseFragment.class);
        tab(fragment(home, NBanClientFragment.class), 1);
        RecyclerView buildings = dispatchList(home, NBanClientBuildingFragment.class);
        assertTrue(text(row(buildings, "望京大厦"), R.id.tv_time).startsWith("接单剩余时间 2"));
        row(buildings, "望京大厦").findViewById(R.id.btn_phone).performClick();
        confirm(R.id.dialog_confirm);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("tel:13700000003", shadowOf(home).getNextStartedActivity().getDataString());
        waitFor(() -> "已接单".equals(text(row(buildings, "望京大厦"), R.id.tv_zt)));

        // An empty remark is refused by the app itself.
        row(buildings, "中关村广场").findViewById(R.id.tv_remark).performClick();
        confirm(R.id.dialog_confirm);
        // The empty remark is refused before any request, with the toast 内容为空.
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());

        row(buildings, "中关村广场").findViewById(R.id.tv_remark).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_remark_info)).setText("周五复看");
        confirm(R.id.dialog_confirm);
        waitFor(() -> "周五复看".equals(text(row(buildings, "中关村广场"), R.id.tv_des)));
        assertEquals("备注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBuildingPushMarksTheTabsUnreadUntilItsListIsShown() throws Exception {
        HomeActivity home = logIn();
        dispatchList(home, NBanClientHouseFragment.class);
        NBanClientFragment clients = fragment(home, NBanClientFragment.class);
        // A broadcast shaped like the push library's received message: its action, the app's
        // package as category, a message and an extra JSON with type 3.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.addCategory("com.dorletro.sbanoffice");
        push.putExtra("cn.jpush.android.MESSAGE", "新的楼盘客户");
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":3}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Idling delivers the broadcast to its receivers before the red dots are checked.
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_client_notify_building_red).getVisibility());
        assertEquals(View.VISIBLE, clients.getView().findViewById(R.id.iv_client_building_notify_red).getVisibility());

        // Showing the buildings list clears both red dots, on the home tab and on the clients
        // page.
        tab(clients, 1);
        dispatchList(home, NBanClientBuildingFragment.class);
        assertEquals(View.GONE, home.findViewById(R.id.iv_client_notify_building_red).getVisibility());
        assertEquals(View.GONE, clients.getView().findViewById(R.id.iv_client_building_notify_red).getVisibility());
    }

    @Test
    public void cluesSearchAndNamingAClient() throws Exception {
        HomeActivity home = logIn();
        NBanClientClueFragment clues = clues(home);
        RecyclerView list = clues.getView().findViewById(R.id.lv);
        TextView sum = list.findViewById(R.id.tv_sum);
        // The unfiltered list counts two clients.
        waitFor(() -> "共2名客户".equals(sum.getText().toString()));
        EditText search = list.findViewById(R.id.edit_search);
        // 刘 leaves one client, 王五 matches none and shows the empty view, and clearing the search
        // brings back both.
        search.setText("刘");
        waitFor(() -> "共1名客户".equals(sum.getText().toString()));
        search.setText("王五");
        waitFor(() -> clues.getView().findViewById(R.id.user_no_search_data).getVisibility() == View.VISIBLE);
        search.setText("");
        waitFor(() -> "共2名客户".equals(sum.getText().toString()));

        // The client has no visits yet, so both counts read 0.
        assertEquals("浏览楼盘数: 0个   |   浏览房源数: 0个", text(row(list, "刘女士"), R.id.tv_client_read)); // no visits
        row(list, "刘女士").performClick();
        ClientProjectActivity client = next(home, ClientProjectActivity.class);
        // The click passes the client's brokerWxUserId, 802, in the bundle.
        assertEquals(802, client.getIntent().getBundleExtra("bundle").getInt("brokerWxUserId"));
        // nothing was viewed yet
        waitFor(() -> client.findViewById(R.id.user_no_search_data).getVisibility() == View.VISIBLE);
        click(client, R.id.iv_nickname);
        Dialog naming = ShadowDialog.getLatestDialog();
        // Gives the dialog window focus as a shown dialog would get on a device.
        naming.onWindowFocusChanged(true);
        ((EditText) naming.findViewById(R.id.et_error_info)).setText("刘总");
        naming.findViewById(R.id.tv_confirm).performClick();
        // The new name becomes the client's name, and the old name stays as the nickname.
        waitFor(() -> "刘总".equals(text(client.getWindow().getDecorView(), R.id.tv_client_name)));
        assertEquals("昵称:刘女士", text(client.getWindow().getDecorView(), R.id.tv_nickname));

        // Back on the clue list, searching again reloads it, so the row shows the new name with
        // the old one in parentheses.
        client.finish();
        search.setText("刘");
        waitFor(() -> "共1名客户".equals(sum.getText().toString()));
        assertEquals("(刘女士)", text(row(list, "刘总"), R.id.tv_client_nickname));
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone tall enough to show the list under the client's header
    public void clueAnalysisOfHousesAndBuildingsAndTheVisitTrail() throws Exception {
        HomeActivity home = logIn();
        RecyclerView clues = (RecyclerView) clues(home).getView().findViewById(R.id.lv);
        waitFor(() -> clues.getAdapter().getItemCount() > 3);
        row(clues, "张总").performClick();
        ClientProjectActivity client = next(home, ClientProjectActivity.class);
        View screen = client.getWindow().getDecorView();
        // Waiting for the counts shows the client's header has loaded: 2 buildings and 1 house.
        waitFor(() -> "浏览楼盘数: 2个   |   浏览房源数: 1个".equals(text(screen, R.id.tv_client_read)));
        assertEquals("张总", text(screen, R.id.tv_client_name));
        RecyclerView analysis = (RecyclerView) fragment(client, NBanClientClueAnalysisFragment.class).getView().findViewById(R.id.lv);
        waitFor(() -> analysis.getAdapter().getItemCount() > 0);
        // The analysis opens on houses, each row giving its view count and last view.
        View house = row(analysis, "国贸中心•A座•12层");
        assertEquals("浏览次数：2次", text(house, R.id.tv_read));
        assertEquals("最近查看：2024-06-20 15:30:00", text(house, R.id.tv_last));

        // The toggle switches to building analysis, and its label then offers 房源分析 to switch back.
        click(client, R.id.tv_analysis_building);
        waitFor(() -> rowOrNull(analysis, "望京大厦") != null);
        assertEquals("浏览次数：1次", text(row(analysis, "国贸中心"), R.id.tv_read));
        assertEquals("房源分析", text(screen, R.id.tv_analysis_building));

        // Tab 1 of the client screen shows the visit trail.
        tab(client, 1);
        RecyclerView trail = (RecyclerView) fragment(client, NBanClientClueFootmarkFragment.class).getView().findViewById(R.id.lv);
        waitFor(() -> trail.getAdapter().getItemCount() >= 4);
        View first = row(trail, "浏览了房源 国贸中心•A座•12层");
        // Each trail row splits its time into a date field and an hour-and-minute field.
        assertEquals("2024年06月20日", text(first, R.id.txt_date_time));
        assertEquals("15:30", text(first, R.id.txt_date_time2));
        // row throws AssertionError if no row shows the text, so this line alone checks the
        // building visit is listed.
        row(trail, "浏览了楼盘 望京大厦");
    }

    // ---- helpers ----

    /** Opens the clients tab, then its 看房客户 tab, and waits for the list of the given fragment. */
    private static RecyclerView dispatchList(HomeActivity home, Class<? extends Fragment> cls) throws Exception {
        if (fragment(home, NBanClientBaseFragment.class) == null) {
            click(home, R.id.tab_client);
            idle();
            tab(fragment(home, NBanClientBaseFragment.class), 1);
        }
        // The fragment, its view and more than one list item are each checked in turn, since each
        // can still be missing while the page loads.
        waitFor(() -> fragment(home, cls) != null && fragment(home, cls).getView() != null
                && ((RecyclerView) fragment(home, cls).getView().findViewById(R.id.lv_client)).getAdapter().getItemCount() > 1);
        return (RecyclerView) fragment(home, cls).getView().findViewById(R.id.lv_client);
    }

    /** Opens the clients tab, which shows the clues first. */
    private static NBanClientClueFragment clues(HomeActivity home) throws Exception {
        click(home, R.id.tab_client);
        waitFor(() -> fragment(home, NBanClientClueFragment.class) != null && fragment(home, NBanClientClueFragment.class).getView() != null);
        return fragment(home, NBanClientClueFragment.class);
    }

    /** Clicks the tab at position of the tab bar tl_4 in the fragment's view. */
    static void tab(Fragment f, int position) {
        ((ViewGroup) f.getView().findViewById(R.id.tl_4)).getChildAt(position).performClick();
        idle();
    }

    /**
     * Same as above, for a tab bar in the activity's own layout.
     */
    static void tab(Activity a, int position) {
        ((ViewGroup) a.findViewById(R.id.tl_4)).getChildAt(position).performClick();
        idle();
    }

    /**
     * The activity must be a FragmentActivity; any other throws ClassCastException.
     */
    static <T extends Fragment> T fragment(Activity activity, Class<T> cls) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), cls);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
            T inner = find(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The row (scrolled to) with a shown text view reading text. */
    static View row(RecyclerView list, String text) {
        View row = rowOrNull(list, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        return row;
    }

    /**
     * Scans from position 0 on every call, scrolling and idling at each so its holder is laid out;
     * positions with no holder are skipped, and the first match wins.
     */
    static View rowOrNull(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && shows(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /**
     * Matches only the exact text of a TextView that is itself VISIBLE; parents' visibility is not
     * checked, and ViewGroups are searched child by child.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().equals(text)) {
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

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the latest dialog the shadow recorded, so it must run while that dialog is the
     * one shown.
     */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Fails if no dialog has been shown, then clicks the given view and idles so the click's work
     * runs.
     */
    static void confirm(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Runs the tasks queued on the main looper, without advancing the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
