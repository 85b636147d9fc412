/*
 * Robolectric tests that walk from search into building and house detail screens and check what
 * they show and what the server records. openBuilding logs in through the search screen, picks the
 * first area entry and taps a result; openHouse goes on to touch that building's first house card.
 * Each test reads the screen, then confirms side effects such as collections, call records and VR
 * counts by sending its own request through the app's PublicService with ask, which blocks until a
 * callback fills in the answer. The token and userId saved at login, the latest dialog, popup and
 * share params, and the main looper are shared between helpers and tests.
 */
package com.dorletro.sbanoffice.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.dialog.VRVideoWebViewDialog;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.mine.MineTest;
import com.dorletro.sbanoffice.search.SearchTest;
import com.dorletro.sbanoffice.ui.AddressMapActivity;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.HouseDetailActivity3;
import com.dorletro.sbanoffice.ui.HouseReleaseActivity;
import com.dorletro.sbanoffice.ui.MarketingControlActivity;
import com.dorletro.sbanoffice.ui.SearchBuildingActivity;
import com.dorletro.sbanoffice.ui.VRDevelopVideoActivity;
import com.dorletro.sbanoffice.ui.VRVideoActivity;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.view.DeleteAllDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import cn.sharesdk.framework.Platform;

/** Building and house detail, with collect, error reports, calls, map, sales control, VR and share. */
@Config(qualifiers = "w400dp-h4000dp")
public class DetailTest extends AppTest {

    /**
     * Runs before every test, so each call test can end in a started ACTION_CALL intent that
     * callFirstContact reads back.
     */
    @Before
    public void grantPhone() {
        // As a device would, once the user allows calls.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /** From the start: logs in, searches every building and opens the one at position (by id). */
    static BuildingDetailActivity3 openBuilding(int position) throws Exception {
        // Every detail test starts here, so each openBuilding or openHouse call begins a fresh
        // search, even within one test.
        SearchBuildingActivity search = SearchTest.openSearch();
        click(search, R.id.rl_area);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.area_classify_mainlist)).performItemClick(null, 0, 0);
        SearchTest.loaded();
        ((RecyclerView) search.findViewById(R.id.lv_home_info)).getChildAt(position).performClick();
        BuildingDetailActivity3 detail = next(search, BuildingDetailActivity3.class);
        // The detail screen's data arrives through a request, so the screen is only read after
        // this returns.
        SearchTest.loaded();
        return detail;
    }

    /** Taps the first house card: the list watches the touches, the cards have no click handler. */
    static void tapFirstHouse(BuildingDetailActivity3 building) {
        RecyclerView houses = building.findViewById(R.id.rv_building_house);
        // Only the first laid-out card can be reached, which is the first house of whatever the
        // area filter currently shows.
        touch(houses, houses.getChildAt(0));
    }

    /** From the start: opens the building at position and taps its first house. */
    static HouseDetailActivity3 openHouse(int position) throws Exception {
        // Position 0 opens a building whose houses belong to the logged-in user, position 1 one
        // whose houses can be called and collected.
        BuildingDetailActivity3 building = openBuilding(position);
        tapFirstHouse(building);
        HouseDetailActivity3 house = next(building, HouseDetailActivity3.class);
        SearchTest.loaded();
        return house;
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view under root that shows text, or null. */
    static View find(View root, String text) {
        // Depth-first, parent before children: the first match in that order wins, and root itself
        // is checked first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test in the loop condition stops the walk at leaf views, which have no
        // children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null on no match lets callers assertNotNull for presence, while a direct performClick on
        // it would throw NullPointerException.
        return null;
    }

    static View latestDialog() {
        // Takes the decor view of the most recent dialog, whether or not it is still showing.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The JSON answer of a request sent through the app's own service. */
    static JSONObject ask(Consumer<PublicService> request) throws Exception {
        // A one-element array lets the anonymous callbacks hand the answer out; body[0] stays null
        // until one of them runs.
        String[] body = new String[1];
        request.accept(new PublicService(new RegisterView() {
            @Override
            public void success(int id, String json) {
                body[0] = json;
            }

            @Override
            public void showMessage(int id, int code) {
                // Failures are wrapped as a one-field object, for example code 401 becomes
                // {"code":401}, so the caller always parses JSON; list getters on such an answer
                // return null.
                body[0] = "{\"code\":" + code + "}";
            }

            @Override
            public void showErrorMessage(int id, int code) {
                body[0] = "{\"code\":" + code + "}";
            }
        }));
        // Polls until any of the three callbacks has fired; a request that never answers keeps it
        // waiting.
        waitFor(() -> body[0] != null);
        return JSON.parseObject(body[0]);
    }

    static String pref(String key) {
        // Reads values the login stored, such as token and userId, which the server queries in
        // these tests need.
        return new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getStringParam(key);
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Picks the contact in the phone pop-up, and confirms the extension the server gives. */
    static Intent callFirstContact(Activity screen, int button) throws Exception {
        click(screen, button);
        ListView contacts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_phone);
        // Picks the first contact; the server then offers an extension in a confirm dialog.
        contacts.performItemClick(null, 0, 0);
        // Waiting for the dialog type matters because an earlier dialog may still be the latest
        // one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeleteAllDialog); // "确定拨打…转…吗"
        latestDialog().findViewById(R.id.dialog_confirm).performClick();
        // The dial intent is the next activity the screen started after confirming.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void buildingDetailShowsTheBuildingItsHousesByAreaAndItsContacts() throws Exception {
        BuildingDetailActivity3 building = openBuilding(0);
        assertEquals("国贸中心", text(building, R.id.tv_building_name));
        assertEquals("8.5元/㎡/天", text(building, R.id.tv_building_price));
        assertEquals("建国门外大街1号", text(building, R.id.tv_building_address));
        assertNotNull(find(building.findViewById(R.id.lv_building_basic_info), "国贸地产"));
        assertEquals(View.VISIBLE, building.findViewById(R.id.tv_building_call).getVisibility());
        RecyclerView houses = building.findViewById(R.id.rv_building_house);
        // The unfiltered building shows two houses; the area filter below narrows this to one.
        assertEquals(2, houses.getAdapter().getItemCount());

        RecyclerView areas = building.findViewById(R.id.rv_building_area);
        assertEquals(3, areas.getAdapter().getItemCount());
        areas.scrollToPosition(2);
        // The scroll only takes effect once the main looper runs, and until then
        // findViewHolderForAdapterPosition returns null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        areas.findViewHolderForAdapterPosition(2).itemView.performClick(); // 300㎡以上
        SearchTest.loaded();
        assertEquals(1, houses.getAdapter().getItemCount());

        tapFirstHouse(building);
        // The house id travels in a Bundle stored under the extra "bundle", not as a plain extra.
        assertEquals(702, next(building, HouseDetailActivity3.class).getIntent().getBundleExtra("bundle").getInt("house_id"));
    }

    @Test
    public void houseDetailShowsTheHouseAndCallsItsContactThroughTheBoundExtension() throws Exception {
        HouseDetailActivity3 house = openHouse(1);
        assertEquals("望京大厦·8层", text(house, R.id.building_name));
        assertEquals("5.2", text(house, R.id.building_price));
        assertEquals("80", text(house, R.id.building_area));
        assertEquals("1个月佣金", text(house, R.id.tv_commission));
        RecyclerView included = house.findViewById(R.id.lv_building_include_money);
        assertNotNull(find(included.getChildAt(0), "物业费"));
        View basic = house.findViewById(R.id.gv_building_info_basic_info);
        assertNotNull(find(basic, "小业主"));
        assertNotNull(find(basic, "约8个-12个"));
        assertEquals(View.VISIBLE, house.findViewById(R.id.rl_call).getVisibility());

        Intent dial = callFirstContact(house, R.id.btn_call);
        ListView contacts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_phone);
        // getView with a null convertView builds a fresh row, so the check does not depend on
        // which rows are laid out.
        assertEquals("吴主管 | 望京物业", texts(contacts.getAdapter().getView(0, null, contacts)));
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The two commas in the dialled string are pause characters that put the bound extension
        // after the main number.
        assertEquals("4000000000,,8062", dial.getData().getSchemeSpecificPart());
        // the call is on the user's house call records
        JSONObject calls = ask(s -> s.onGetClickPhoneList(pref("token"), pref("userId"), "1"));
        assertEquals(703, calls.getJSONArray("houseList").getJSONObject(0).getIntValue("id"));
    }

    @Test
    public void theUsersOwnHouseIsEditedNotCalledAndABuildingWithoutContactsHasNoCall() throws Exception {
        HouseDetailActivity3 own = openHouse(0); // 国贸中心's houses are the user's
        // For the user's own house the call bar and error report are hidden, and the right button
        // edits instead of collecting.
        assertEquals(View.GONE, own.findViewById(R.id.rl_call).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.rl_house_error_correction).getVisibility());
        click(own, R.id.iv_right);
        Intent edit = shadowOf(own).getNextStartedActivity();
        assertEquals(HouseReleaseActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen is told its mode by a bundle key whose value is the same string.
        assertEquals("editHouse", edit.getBundleExtra("bundle").getString("editHouse"));

        // A second search from the start opens the third result, a building without contacts, so
        // call and sales control are hidden.
        BuildingDetailActivity3 building = openBuilding(2);
        assertEquals("中关村广场", text(building, R.id.tv_building_name));
        assertEquals(View.GONE, building.findViewById(R.id.tv_building_call).getVisibility());
        assertEquals(View.GONE, building.findViewById(R.id.tv_building_marketing).getVisibility());
    }

    @Test
    public void collectingShowsOnTheScreenAndInTheCollectionLists() throws Exception {
        BuildingDetailActivity3 building = openBuilding(0);
        click(building, R.id.tv_building_collection);
        SearchTest.loaded();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The same view toggles: its label flips between the collected and uncollected text with
        // each tap.
        assertEquals("已收藏", text(building, R.id.tv_building_collection));
        // The screen's label is backed by the server's own list, checked for building 501 after
        // each toggle.
        assertTrue(ask(s -> s.onGetBuildingCList(pref("token"), pref("userId"), "1")).getJSONArray("buildingList")
                .toString().contains("\"building_id\":501"));
        click(building, R.id.tv_building_collection);
        SearchTest.loaded();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", text(building, R.id.tv_building_collection));
        assertFalse(ask(s -> s.onGetBuildingCList(pref("token"), pref("userId"), "1")).getJSONArray("buildingList")
                .toString().contains("\"building_id\":501"));

        HouseDetailActivity3 house = openHouse(1);
        // On another user's house the right button collects, the same view that edits on the
        // user's own house.
        click(house, R.id.iv_right);
        SearchTest.loaded();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask(s -> s.onGetUserCollectionHouseList(pref("token"), pref("userId"), "1")).getJSONArray("houseList")
                .toString().contains("\"id\":703"));
        click(house, R.id.iv_right);
        SearchTest.loaded();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ask(s -> s.onGetUserCollectionHouseList(pref("token"), pref("userId"), "1")).getJSONArray("houseList")
                .toString().contains("\"id\":703"));
    }

    @Test
    public void errorReportsNeedTheirContentAndAreSent() throws Exception {
        BuildingDetailActivity3 building = openBuilding(0);
        click(building, R.id.tv_building_error_correction);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast is posted, so the looper is run before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请输入纠错信息", ShadowToast.getTextOfLatestToast());
        click(building, R.id.tv_building_error_correction);
        // A second tap builds a new dialog, so its input is looked up afresh.
        android.support.v7.app.AlertDialog again = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText info = (EditText) findEditText(again.getWindow().getDecorView());
        info.setText("物业费已调整为35元");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SearchTest.loaded();
        assertEquals("提交成功，感谢您的纠错", ShadowToast.getTextOfLatestToast());

        HouseDetailActivity3 house = openHouse(1);
        click(house, R.id.rl_house_error_correction);
        // The house report is a popup form rather than a dialog; ticking one reason box is enough
        // content to send.
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入纠错信息", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.cb_lease).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        SearchTest.loaded();
        assertEquals("提交成功，感谢您的纠错", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the first EditText found depth-first, parent before children, or null when there is
     * none.
     */
    private static View findEditText(View root) {
        if (root instanceof EditText) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findEditText(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void callingABuildingsContactDialsItsExtensionAndRecordsTheCall() throws Exception {
        BuildingDetailActivity3 building = openBuilding(0);
        Intent dial = callFirstContact(building, R.id.tv_building_call);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("4000000000,,8061", dial.getData().getSchemeSpecificPart());
        JSONObject calls = ask(s -> s.onGetClickPhoneBuildingList(pref("token"), pref("userId"), "1"));
        // Building call records come back under the same houseList key as house calls, with the
        // building's id.
        assertEquals(501, calls.getJSONArray("houseList").getJSONObject(0).getIntValue("id"));
    }

    @Test
    public void theMapCentresTheBuildingSearchesNearbyAndHandsTheRouteToAMap() throws Exception {
        BuildingDetailActivity3 building = openBuilding(0);
        click(building, R.id.tv_building_address);
        AddressMapActivity map = next(building, AddressMapActivity.class);
        BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // The map centres on the building's own coordinates, compared within 1e-6 degrees.
        assertEquals(39.9087, baidu.getMapStatus().target.latitude, 1e-6);
        assertEquals(116.4599, baidu.getMapStatus().target.longitude, 1e-6);
        assertEquals(1, baidu.getMarkers().size()); // the building; no places are found here
        // The search object is private, so it is read by reflection to check which nearby search
        // the screen last started.
        PoiSearch poi = (PoiSearch) field(map, "mPoiSearch");
        assertEquals("银行", poi.getLastNearbySearch().keyword);
        ((android.support.design.widget.TabLayout) map.findViewById(R.id.tabs)).getTabAt(1).select();
        PoiNearbySearchOption search = poi.getLastNearbySearch();
        assertEquals("餐厅", search.keyword);
        assertEquals(39.9087, search.location.latitude, 1e-6);

        shadowOf(android.os.Looper.getMainLooper()).idle(); // the device's position arrives
        click(map, R.id.tv_address);
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The URL is passed as the failure message so a mismatch prints the whole route.
        assertTrue(route.getDataString(), route.getDataString().contains("origin=latlng:39.915,116.404"));
        assertTrue(route.getDataString(), route.getDataString().contains("destination=latlng:39.9087,116.4599"));
    }

    @Test
    public void theRouteStartsAtTheLatestFixAfterTheDeviceMoves() throws Exception {
        BuildingDetailActivity3 building = openBuilding(0);
        click(building, R.id.tv_building_address);
        AddressMapActivity map = next(building, AddressMapActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the first fix, where the map opened
        // The tests expect the location fix after the first to come from this system property.
        System.setProperty("sbanoffice.location", "39.95,116.3");
        try {
            // Advancing the clock one second lets the next fix arrive before the route is
            // requested.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the next fix
            click(map, R.id.tv_address);
        } finally {
            // Cleared in finally so a failing assertion cannot leave the moved position for later
            // tests.
            System.clearProperty("sbanoffice.location");
        }
        String route = shadowOf(map).getNextStartedActivity().getDataString();
        assertTrue(route, route.contains("origin=latlng:39.95,116.3"));
    }

    @Test
    public void salesControlListsTheUnitsAndSharesItsPage() throws Exception {
        BuildingDetailActivity3 building = openBuilding(0);
        click(building, R.id.tv_building_marketing);
        MarketingControlActivity sales = next(building, MarketingControlActivity.class);
        SearchTest.loaded();
        assertEquals("国贸中心销控", text(sales, R.id.tv_title));
        ListView units = sales.findViewById(R.id.lv_marketing_info);
        assertEquals(3, units.getAdapter().getCount());
        View first = units.getAdapter().getView(0, null, units);
        assertEquals("A座-12-1201", ((TextView) first.findViewById(R.id.tv_floor_number)).getText().toString());
        // The remark column's header stays hidden, while the units list itself is not empty.
        assertEquals(View.GONE, sales.findViewById(R.id.tv_remark).getVisibility()); // its column is off
        assertEquals(View.GONE, sales.findViewById(R.id.tv_no_data).getVisibility());

        click(sales, R.id.iv_right);
        // The share dialog's button is found by its label, since that dialog is not held by the
        // screen.
        find(latestDialog(), "微信好友").performClick();
        // The shared link ends with building 501 and the logged-in user's id, and the page it
        // points to is fetched to check its content.
        assertTrue(Platform.getLastShareParams().getUrl().endsWith("/h5/building_destroy/501/" + pref("userId")));
        String shared = new String(MineTest.fetch(Platform.getLastShareParams().getUrl(), "text/html"), "UTF-8");
        assertTrue(shared, shared.contains("<h1>国贸中心销控</h1>") && shared.contains("A座：12层 1201 120.5㎡ 8.5元/㎡/天 精装 南</p>"));
    }

    /** The VR views and shares recorded for building 501, as its VR video answer counts them. */
    private static int vrRecords() throws Exception {
        // pvCnt counts both VR views and shares, so tests compare it with the value read before
        // acting.
        return ask(s -> s.onGetBuildingVrVideo(pref("token"), "501")).getJSONObject("vrBuildingVideoTO").getIntValue("pvCnt");
    }

    @Test
    public void theVrVideoLoadsTheBuildingsVideoAndRecordsTheView() throws Exception {
        BuildingDetailActivity3 building = openBuilding(0);
        // Read before opening, since the view is recorded asynchronously and the test waits for
        // exactly one more.
        int before = vrRecords();
        click(building, R.id.tv_building_vr_video);
        next(building, VRDevelopVideoActivity.class);
        SearchTest.loaded();
        waitFor(() -> vrRecords() == before + 1);
        assertTrue(ask(s -> s.onGetBuildingVrVideo(pref("token"), "501")).getJSONObject("vrBuildingVideoTO")
                .getString("url").endsWith("/h5/video/vr501.mp4"));
    }

    /** The page of the VR screen's web view, and its bridge as the page calls it. */
    private static android.webkit.WebView page(VRVideoActivity vr) throws Exception {
        Object x5 = field(vr, "webview");
        // The webview field holds a wrapper; its getView method, called by reflection, returns the
        // Android WebView whose shadow records loads and bridges.
        return (android.webkit.WebView) x5.getClass().getMethod("getView").invoke(x5);
    }

    private static void pageSendsShareData(VRVideoActivity vr, String data) throws Exception {
        // The page's JavaScript bridge is registered under this name, and calling OnGetShareData
        // here acts as the page would.
        Object bridge = shadowOf(page(vr)).getJavascriptInterface("android_action");
        Method m = bridge.getClass().getDeclaredMethod("OnGetShareData", String.class);
        m.setAccessible(true);
        m.invoke(bridge, data);
        // The bridge's work is posted to the main thread, so the looper runs before the dialog or
        // the share button is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theVrPageLoadsTheBuildingShowsItsGuideOnceAndSharesThePage() throws Exception {
        BuildingDetailActivity3 building = openBuilding(0);
        int before = vrRecords();
        ViewPager pictures = building.findViewById(R.id.vp_building);
        // The first picture of the gallery opens the VR page rather than an enlarged image.
        pictures.getChildAt(0).findViewById(R.id.building_img).performClick(); // the VR page
        VRVideoActivity vr = next(building, VRVideoActivity.class);
        assertTrue(shadowOf(page(vr)).getLastLoadedUrl().contains("/h5/vr/building/501?userId=" + pref("userId")));
        assertTrue(new String(MineTest.fetch(shadowOf(page(vr)).getLastLoadedUrl(), "text/html"), "UTF-8").contains("<h1>国贸中心 VR</h1>"));
        assertFalse(texts(vr).contains("暂无数据"));
        waitFor(() -> vrRecords() == before + 1); // the view

        // Share data as the page would send it; its link is the one expected in the share params.
        String share = "{\"title\":\"国贸中心VR\",\"content\":\"720°看房\",\"link\":\"http://127.0.0.1/h5/vr/building/501\",\"img\":\"\"}";
        pageSendsShareData(vr, share);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VRVideoWebViewDialog);
        ShadowDialog.getLatestDialog().dismiss();
        pageSendsShareData(vr, share);
        // The second call shows no new dialog, so the latest one is still the dismissed guide.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the guide shows once
        assertEquals(View.VISIBLE, vr.findViewById(R.id.tv_right).getVisibility());

        click(vr, R.id.tv_right);
        find(latestDialog(), "微信好友").performClick();
        assertEquals("http://127.0.0.1/h5/vr/building/501", Platform.getLastShareParams().getUrl());
        // The share adds a second count, so pvCnt ends two above its value before the test.
        waitFor(() -> vrRecords() == before + 2); // the share is recorded, then its statistics
    }

    @Test
    public void aHousesVrPageLoadsTheHouse() throws Exception {
        HouseDetailActivity3 house = openHouse(1);
        ViewPager pictures = house.findViewById(R.id.in_viewpager);
        pictures.getChildAt(0).findViewById(R.id.building_img).performClick(); // the VR page
        VRVideoActivity vr = next(house, VRVideoActivity.class);
        assertTrue(shadowOf(page(vr)).getLastLoadedUrl().contains("/h5/vr/house/703?"));
        // The house page's URL carries the house id in its path and ends with the id of the
        // building it belongs to.
        assertTrue(shadowOf(page(vr)).getLastLoadedUrl().endsWith("&buildingId=502"));
    }
}
