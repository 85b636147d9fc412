/*
 * Drives the mine tab and the screens it opens under Robolectric, logging in as users of several
 * roles and checking what each sees and which screen each tap starts, against a local HTTP server
 * whose base address comes from the sbanoffice.service_ip property. The usual path is a login,
 * then mineTab or homePage to reach a tab's view, then tap, which clears earlier started intents,
 * clicks, runs the main looper and returns the intent the click started. That intent is then
 * opened as a screen whose loads are awaited with waitFor. Dialogs are answered with confirm or
 * pickInDialog, page bridges are invoked by reflection through call, and server and fetch read the
 * server's JSON and file bodies directly to check what the app stored there.
 */
package com.dorletro.sbanoffice.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.fragment.NBanHomePageFragment;
import com.dorletro.sbanoffice.fragment.NBanMineFragment;
import com.dorletro.sbanoffice.ui.AboutAppActivity;
import com.dorletro.sbanoffice.ui.BrokerDetailActivity;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.ChannelManageActivity;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.LoginActivity;
import com.dorletro.sbanoffice.ui.MineActivity;
import com.dorletro.sbanoffice.ui.MyActionActivity;
import com.dorletro.sbanoffice.ui.MyActionDetailActivity;
import com.dorletro.sbanoffice.ui.MyCallRecordsActivity;
import com.dorletro.sbanoffice.ui.MyCollectionActivity2;
import com.dorletro.sbanoffice.ui.MyHouseActivity2;
import com.dorletro.sbanoffice.ui.MyScoreActivity;
import com.dorletro.sbanoffice.ui.PersonnelManageActivity;
import com.dorletro.sbanoffice.ui.RedEnvelopeDetailActivity;
import com.dorletro.sbanoffice.ui.RedEnvelopeDetailListActivity;
import com.dorletro.sbanoffice.ui.ShopActivity;
import com.dorletro.sbanoffice.ui.StoreActivity;
import com.dorletro.sbanoffice.ui.WebViewMarketingActivity;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.widget.X5WebView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** The mine tab and the screens it opens: profile, level, score, shop, activities, red packets. */
public class MineTest extends AppTest {

    @Test
    public void mineTabShowsTheMemberAndOpensEachEntry() throws Exception {
        HomeActivity home = logIn();
        View mine = mineTab(home);
        // The validity line, awaited with its leading space, depends on the company state, as the
        // other tests show, so it is awaited on its own rather than with the name that mineTab
        // waits for.
        waitFor(() -> text(mine, R.id.tv_personnel).equals(" 有效期至2035-12-31"));
        assertEquals("王明", text(mine, R.id.tv_username));
        assertEquals("示例置业", text(mine, R.id.tv_company));
        assertEquals("铂金经纪人", text(mine, R.id.tv_level_name));
        // The view named for a store holds the member's score, the same 120 that the level and
        // score screens show.
        assertEquals("120", text(mine, R.id.tv_store_name));
        assertEquals("赵客服", text(mine, R.id.tv_company_service_name));
        // A company's staff get the company's customer service instead of these two rows.
        assertEquals(View.GONE, mine.findViewById(R.id.layout_mine_customer_service).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.layout_mine_client).getVisibility());

        // Each pair is a view id and the screen its tap must start; the ids are boxed into the
        // Object array and cast back below, and tap fails any row that is not visible for this
        // user.
        Object[][] entries = {{R.id.ll_person, MineActivity.class}, {R.id.rl_level, BrokerDetailActivity.class},
                {R.id.rl_store, MyScoreActivity.class}, {R.id.layout_mine_shop, ShopActivity.class},
                {R.id.layout_phone_records, MyCallRecordsActivity.class}, {R.id.layout_mine_house, MyHouseActivity2.class},
                {R.id.layout_mine_collection, MyCollectionActivity2.class}, {R.id.layout_mine_about_app, AboutAppActivity.class}};
        for (Object[] entry : entries) {
            Intent intent = tap(home, mine, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
        }
        // The row's bundle extra carries the company id, 11 for this head, as a string.
        Intent personnel = tap(home, mine, R.id.layout_mine_personnel); // the company's head, in service
        assertEquals(PersonnelManageActivity.class.getName(), personnel.getComponent().getClassName());
        assertEquals("11", personnel.getBundleExtra("bundle").getString("brokerCompanyId"));
        // This row starts nothing itself; it shows a confirm dialog, and confirming dials the
        // company's service number.
        tap(home, mine, R.id.layout_mine_company_customer_service);
        assertEquals("tel:4000000001", confirm(home).getDataString());
    }

    @Test
    public void personnelRowFollowsTheCompanyState() throws Exception {
        HomeActivity home = logInAs("13800000003"); // a store's manager
        View mine = mineTab(home);
        // For a store's manager the personnel line names the store, and the row opens that store
        // with its branch id and name rather than the personnel screen.
        waitFor(() -> text(mine, R.id.tv_personnel).equals("国贸店"));
        Intent store = tap(home, mine, R.id.layout_mine_personnel);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("21", store.getBundleExtra("bundle").getString("brokerCompanyBranchId"));
        assertEquals("国贸店", store.getBundleExtra("bundle").getString("name"));
        home.finish();

        HomeActivity expired = logInAs("13800000032"); // the head of a company whose service ended
        View tab = mineTab(expired);
        // The text counts the days since the service ended, which moves with the current date, so
        // only its shape is matched.
        waitFor(() -> text(tab, R.id.tv_personnel).matches("服务已过期\\d+天"));
        // Nothing starts for an expired company, so tap returns null and a dialog naming the
        // company's own service person offers the call instead.
        assertEquals(null, tap(expired, tab, R.id.layout_mine_personnel));
        assertEquals("您购买的服务已过期，请联系您的专属企业客服钱客服续费",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("tel:4000000019", confirm(expired).getDataString());
    }

    @Test
    public void residentManagerGetsChannelsServiceAndClientCalls() throws Exception {
        HomeActivity home = logInAs("13800000004");
        View mine = mineTab(home);
        RecyclerView channels = mine.findViewById(R.id.recyclerView_channel);
        // Both rows must be bound before row reaches them; the first is a building in service and
        // the second one without service.
        waitFor(() -> channels.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_mine_channel).getVisibility());
        row(channels, 0).performClick(); // 国贸中心, in service
        // Read directly rather than through tap, which relies on mineTab having drained the
        // intents the home screen started before.
        Intent channel = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelManageActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("41", channel.getBundleExtra("bundle").getString("masterId"));
        assertEquals("国贸中心", channel.getBundleExtra("bundle").getString("buildingName"));
        row(channels, 1).performClick(); // 望京大厦, no service yet: the marketing page
        WebViewMarketingActivity marketing = next(home, WebViewMarketingActivity.class);
        // The marketing screen loads the configured marketing address in its web view instead of
        // opening channel management.
        assertEquals(Urls.instance().SERVICE_IP_MARKETING,
                shadowOf((WebView) marketing.findViewById(R.id.wv_marketing)).getLastLoadedUrl());

        // The client row dials at once, with no dialog, while the customer service row below first
        // asks in a titled dialog.
        assertEquals("tel:13900000010", tap(home, mine, R.id.layout_mine_client).getDataString());
        tap(home, mine, R.id.layout_mine_customer_service);
        assertEquals("联系客服", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("tel:4000000000", confirm(home).getDataString());
    }

    @Test
    public void brokerInNoCompanyGetsTheGeneralServiceAndClientRows() throws Exception {
        View mine = mineTab(logInAs("13800000014"));
        long checked = System.currentTimeMillis() + 1000; // the company check: type 0, with no company
        // waitFor serves as a one-second pause here, since no view changes when the check answers
        // that there is no company.
        waitFor(() -> System.currentTimeMillis() > checked);
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.layout_mine_channel, R.id.layout_mine_personnel, R.id.layout_mine_company_customer_service,
                R.id.layout_mine_customer_service, R.id.layout_mine_client}) {
            // isShown also turns false when a parent is hidden, and each shown name is followed by
            // a space, hence the trailing space expected below.
            shown.append(mine.findViewById(id).isShown() ? mine.getResources().getResourceEntryName(id) + " " : "");
        }
        assertEquals("layout_mine_customer_service layout_mine_client ", shown.toString());
    }

    @Test
    public void newAvatarIsUploadedAndSavedOnTheServer() throws Exception {
        HomeActivity home = logInAs("13800000032");
        View mine = mineTab(home);
        Intent started = tap(home, mine, R.id.ll_person);
        MineActivity profile = open(MineActivity.class, started);
        // The profile masks the middle of the phone: 13800000032 shows as 138****0032.
        assertEquals("138****0032", text(profile.getWindow().getDecorView(), R.id.tv_phone));
        click(profile, R.id.photo);
        pickInDialog(1); // 相册
        Intent picker = shadowOf(profile).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(photo(profile, "head.jpg"));
        // receiveResult hands the picker's result straight to the profile screen, as if the picker
        // had finished with these items under EXTRA_RESULT_ITEMS; the upload is then awaited
        // through its toast.
        shadowOf(profile).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = new SharedPreferencesUtils(profile).getStringParam("imageUrl");
        // The saved address points at the local server's upload folder with a numeric file name,
        // on whatever port the server took.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/h5/upload/\\d+\\.jpg"));
        String token = new SharedPreferencesUtils(profile).getStringParam("token");
        // The member info the server returns for this token must hold the same address, so the
        // change was stored on the server and not only in the preferences.
        assertEquals(url, server("/api/member/getMemberInfo.json", token).getJSONObject("memberInfo").getString("imageUrl"));
        // its address serves the picture that the app sent: the picked photo, made smaller in the cache
        assertArrayEquals(Files.readAllBytes(new File(profile.getCacheDir(), "head.jpg").toPath()), fetch(url, "image/jpeg"));

        click(profile, R.id.btn_back); // back on the mine tab, which reloads the member
        assertEquals(10096, shadowOf(profile).getResultCode());
    }

    @Test
    public void levelScreenShowsLevelIconScoreAndPerks() throws Exception {
        HomeActivity home = logIn();
        BrokerDetailActivity level = open(BrokerDetailActivity.class, tap(home, mineTab(home), R.id.rl_level));
        View screen = level.getWindow().getDecorView();
        assertEquals("铂金经纪人", text(screen, R.id.tv_broker));
        assertEquals("120积分", text(screen, R.id.tv_broker_score));
        // getCreatedFromResId names the resource the drawable was loaded from, so the platinum
        // icon is checked by id, not by pixels.
        assertEquals(R.drawable.icon_vip_platinum, shadowOf(((ImageView) level.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());
        // The name and score above are already set when the screen opens, while these rule values
        // come from a server answer and are awaited.
        waitFor(() -> text(screen, R.id.house_success).equals("5"));
        assertEquals("-10", text(screen, R.id.house_fail));
        assertEquals("20", text(screen, R.id.house_invitation_code));
        assertEquals("10", text(screen, R.id.house_invitation_code_phone));
        assertTrue(text(screen, R.id.tv_up_content).startsWith("用户当月超过15天（含）发布房源，且发布并审核通过房源数达到10个"));
        // The five levels, each after its icon.
        Spanned levels = (Spanned) ((TextView) level.findViewById(R.id.tv_vip_content)).getText();
        assertTrue(levels.toString(), levels.toString().endsWith("银牌经纪人、\uFFFC金牌经纪人、\uFFFC铂金经纪人、\uFFFC钻石经纪人、\uFFFC星耀经纪人"));
        assertEquals(5, levels.getSpans(0, levels.length(), ImageSpan.class).length);
        // The level list has a row for each of the same five levels.
        assertEquals(5, ((RecyclerView) level.findViewById(R.id.lv_vip)).getAdapter().getItemCount());
    }

    @Test
    public void scoreHistoryPagesAndLinksToTheRules() throws Exception {
        HomeActivity home = logIn();
        MyScoreActivity score = open(MyScoreActivity.class, tap(home, mineTab(home), R.id.rl_store));
        View screen = score.getWindow().getDecorView();
        RecyclerView list = score.findViewById(R.id.lv_score);
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 10); // its header and the first page
        assertEquals("120", text(screen, R.id.tv_store));
        View first = row(list, 1);
        assertEquals("房源审核通过 2024-06-20 10:00 +10", text(first, R.id.tv_title) + " " + text(first, R.id.tv_time) + " " + text(first, R.id.tv_score));
        // Deductions keep their minus sign, as the fifth record shows with -30.
        assertEquals("-30", text(row(list, 5), R.id.tv_score));
        // Scrolling far past the end reaches the last row, which loads the next page; its two
        // records bring the count to 1 + 12.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 12);
        assertEquals("注册奖励", text(row(list, 12), R.id.tv_title));

        click(score, R.id.tv_right);
        Intent rules = shadowOf(score).getNextStartedActivity();
        assertEquals(BrokerDetailActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("fromMyScore1", rules.getBundleExtra("bundle").getString("fromMyScore"));
    }

    @Test
    public void offlineTheScoreScreenSaysSo() throws Exception {
        HomeActivity home = logIn();
        // The intent is taken while still online, then the network is dropped before the screen
        // opens, so the screen's first load is the one that finds no network.
        Intent started = tap(home, mineTab(home), R.id.rl_store);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the score screen shows its no-network view and hides its list
        // instead of loading.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyScoreActivity score = open(MyScoreActivity.class, started);
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, score.findViewById(R.id.view_no_network).getVisibility());
        assertEquals(View.GONE, score.findViewById(R.id.lv_score).getVisibility());
    }

    @Test
    public void activitiesOpenedOfflineLoadOnReload() throws Exception {
        HomeActivity home = logIn();
        Intent started = tap(home, homePage(home), R.id.rl_action);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is kept so it can be put back after the screen has opened
        // offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MyActionActivity actions = open(MyActionActivity.class, started);
        // The network returns before the reload tap, so the reload's request can reach the server.
        shadowOf(cm).setActiveNetworkInfo(online);
        click(actions, R.id.tv_reload);
        ListView list = listIn(actions.findViewById(R.id.pull_listView));
        // Advancing the looper clock by half a second lets the delayed refresh run before the list
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // One adapter entry is not a record, so 10 records make a count of 11.
        waitFor(() -> list.getAdapter().getCount() - 1 == 10);
    }

    @Test
    public void shopLoadsTheScorePageWhoseBridgeOpensScreens() throws Exception {
        HomeActivity home = logIn();
        ShopActivity shop = open(ShopActivity.class, tap(home, mineTab(home), R.id.layout_mine_shop));
        View screen = shop.getWindow().getDecorView();
        assertEquals("铂金经纪人", text(screen, R.id.tv_broker));
        assertEquals("120积分", text(screen, R.id.tv_broker_score));
        WebView page = shop.findViewById(R.id.pwv);
        SharedPreferencesUtils prefs = new SharedPreferencesUtils(shop);
        // The score page address carries userId 1001, the phone and the token saved at login as
        // query parameters.
        assertEquals(Urls.instance().PHONE_GET_BROKER_SCORE + "?userId=1001&userName=" + PHONE + "&token=" + prefs.getStringParam("token"),
                shadowOf(page).getLastLoadedUrl());

        // Each bridge call stands for the page's script calling the app; the first opens the level
        // screen and the second the score screen.
        call(page, "clientAndroid", "clickOnAndroid");
        assertEquals(BrokerDetailActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        call(page, "clientAndroid", "click2MyScore");
        assertEquals(MyScoreActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        call(page, "android_to_building_detail", "onBuildingDetail", 501); // the building that the shop offers
        Intent building = shadowOf(shop).getNextStartedActivity();
        // The started intent is opened as a screen to check that building 501 loads from the
        // server as 国贸中心.
        BuildingDetailActivity3 offered = open(BuildingDetailActivity3.class, building);
        waitFor(() -> "国贸中心".equals(text(offered.getWindow().getDecorView(), R.id.tv_building_name)));
    }

    @Test
    public void activitiesPageAndOneOpensWithItsBridge() throws Exception {
        HomeActivity home = logIn();
        MyActionActivity actions = open(MyActionActivity.class, tap(home, homePage(home), R.id.rl_action));
        ListView list = listIn(actions.findViewById(R.id.pull_listView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // it refreshes after 500 ms
        waitFor(() -> list.getAdapter().getCount() - 1 == 10); // the first page and the footer
        // One drag to the end of the list loads the next page, which here adds a single record.
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() - 1 == 11);
        // Position 0 is the first activity, whose page is 11.html as the address below shows.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MyActionDetailActivity detail = next(actions, MyActionDetailActivity.class);
        // The detail screen's X5WebView is unwrapped to the WebView it holds, whose loaded address
        // and bridges the shadow reports.
        WebView page = (WebView) ((X5WebView) detail.findViewById(R.id.webView)).getView();
        String token = new SharedPreferencesUtils(detail).getStringParam("token");
        assertEquals(base() + "/h5/activity/11.html?userId=1001&userName=" + PHONE + "&token=" + token, shadowOf(page).getLastLoadedUrl());
        // fetch also checks a 200 answer and an HTML type before the body is decoded.
        assertTrue(new String(fetch(shadowOf(page).getLastLoadedUrl(), "text/html"), "UTF-8").contains("<h1>六月经纪人沙龙</h1>"));

        call(page, "clientAndroid", "click2MyScore");
        assertEquals(MyScoreActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // 502 differs from the shop test's 501, so the bundle's buildingId shows the argument is
        // passed through.
        call(page, "android_to_building_detail", "onBuildingDetail", 502);
        Intent building = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuildingDetailActivity3.class.getName(), building.getComponent().getClassName());
        assertEquals(502, building.getBundleExtra("bundle").getInt("buildingId"));
    }

    @Test
    public void redPacketTotalsAndTheListOfOneType() throws Exception {
        HomeActivity home = logInAs("13800000004"); // the resident manager of 国贸中心, which has red packets
        View page = homePage(home);
        // The red envelope block is awaited before its detail link is tapped, since tap fails on a
        // view that is not visible.
        waitFor(() -> page.findViewById(R.id.layout_home_page_red_envelope).isShown());
        RedEnvelopeDetailActivity red = open(RedEnvelopeDetailActivity.class, tap(home, page, R.id.iv_to_red_detail));
        RecyclerView types = red.findViewById(R.id.recyclerView);
        waitFor(() -> types.getAdapter().getItemCount() == 2);
        View screen = red.getWindow().getDecorView();
        // The totals screen puts the overall amount before the balance, the reverse of the home
        // page's order: 17.50 then 482.50.
        assertEquals("17.50 482.50 0.00 0", text(screen, R.id.tv_all_money) + " " + text(screen, R.id.tv_money)
                + " " + text(screen, R.id.tv_day_money) + " " + text(screen, R.id.tv_day_number));
        View brokers = row(types, 0);
        // The first type's row carries its total and how many took from it: 15.00 by two people.
        assertEquals("经纪人红包 15.00 2", text(brokers, R.id.tv_red_type) + " " + text(brokers, R.id.tv_all_money)
                + " " + text(brokers, R.id.tv_red_all_person));

        brokers.performClick();
        RedEnvelopeDetailListActivity list = next(red, RedEnvelopeDetailListActivity.class);
        assertEquals("经纪人红包", text(list.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rows = list.findViewById(R.id.lv_home_info);
        waitFor(() -> rows.getAdapter().getItemCount() >= 5); // two days' titles and three packets
        // Rows interleave day titles and packets: a title at 0, that day's two packets at 1 and 2,
        // and the next day's title at 3.
        assertEquals("2024年06月20日", text(row(rows, 0), R.id.tv_history_order));
        View taken = row(rows, 1);
        // A taken packet shows as a negative amount, with the taker's company and phone in
        // brackets.
        assertEquals("王明 (示例置业、13800000001) -5.00 元", text(taken, R.id.tv_name) + " " + text(taken, R.id.tv_company)
                + " " + text(taken, R.id.tv_price));
        assertEquals("陈静", text(row(rows, 2), R.id.tv_name));
        assertEquals("2024年06月18日", text(row(rows, 3), R.id.tv_history_order));
    }

    /** Logs in with the data file's password as another user, and returns the home screen. */
    public static HomeActivity logInAs(String phone) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.edit_user, phone);
        type(login, R.id.edit_password, PASSWORD);
        click(login, R.id.btn_login);
        return next(login, HomeActivity.class);
    }

    /** Opens the mine tab and returns its view. */
    public static View mineTab(HomeActivity home) throws Exception {
        click(home, R.id.tab_mine);
        // Idling after the tab click runs its posted work so the mine fragment is added before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the home screen's earlier intents matters to callers that read
        // getNextStartedActivity themselves after a row click, as the channel test does.
        drain(home);
        View mine = tabView(home, NBanMineFragment.class);
        waitFor(() -> !text(mine, R.id.tv_username).isEmpty()); // the member has loaded
        return mine;
    }

    /** Drops what the screen started so far, e.g. the home screen's permission request. */
    static void drain(Activity screen) {
        // Each call removes one started intent; the looper is run after each so anything it posts
        // is also queued and removed before the loop ends.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static View homePage(HomeActivity home) {
        // No tab is clicked, so this finds the home tab only while its fragment is already added
        // to the home screen.
        return tabView(home, NBanHomePageFragment.class);
    }

    private static View tabView(HomeActivity home, Class<?> cls) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            // The first added fragment of the class wins; the AssertionError below fails the test
            // when none is added.
            if (cls.isInstance(tab)) {
                return tab.getView();
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    /** Clicks the view and returns the intent that the screen started (null when none). */
    public static Intent tap(Activity screen, View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        // getVisibility checks this view's own flag only, so a row inside a hidden parent still
        // passes here.
        assertEquals(View.VISIBLE, view.getVisibility());
        // Draining first makes the returned intent the one this click started, not one left from
        // an earlier step.
        drain(screen);
        view.performClick();
        // Idling runs what the click posted, so a screen started from a posted task is also seen;
        // null means the click started nothing, as when it opens a dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Confirms the dialog that shows, and returns the intent that the screen started. */
    static Intent confirm(Activity screen) {
        // The latest dialog with a confirm button: a progress dialog may have shown after it.
        Dialog dialog = null;
        // Shown dialogs are walked in order and the last match kept; isShowing skips those already
        // dismissed.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.dialog_confirm) != null) {
                dialog = shown;
            }
        }
        assertNotNull(dialog);
        // The looper is not run after the confirm click, so only an activity its handler starts at
        // once is returned.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Taps the row at position of the list in the latest dialog. */
    static void pickInDialog(int position) {
        // The list is searched anywhere in the dialog's window, so any dialog layout works as long
        // as it holds a ListView.
        ListView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // A fresh item view from the adapter is passed as the clicked view, and the position
        // doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView listIn(View view) {
        // Depth first, in child order; the first ListView found is returned and null means none,
        // which callers do not check.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The item view at an adapter position of a list, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Scrolling and idling let the list lay out and bind the row;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the list up, as a finger does, until its last row shows. */
    static void scrollToEnd(AbsListView list) {
        // At most ten drags, stopping once the last item is visible.
        for (int n = 0; n < 10 && list.getLastVisiblePosition() < list.getCount() - 1; n++) {
            long t = android.os.SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f;
            // Each drag presses at the bottom centre and moves up in ten steps of a tenth of the
            // height, 100 ms apart: for a height of 501, bottom is 500 and the steps reach 450,
            // 400 and so on to 0, then it lifts at the top after 2 s.
            float bottom = list.getHeight() - 1;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
            for (int i = 1; i <= 10; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, bottom - i * bottom / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, 0, 0));
            // Idling runs the scroll's follow-up work, such as a page load it triggers, before the
            // next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Calls a bridge method of the page, as its script does. */
    static void call(WebView page, String bridge, String method, Object... args) throws Exception {
        // getJavascriptInterface returns the object the page registered under that bridge name; a
        // missing one fails the assert naming the bridge.
        Object target = shadowOf(page).getJavascriptInterface(bridge);
        assertNotNull(bridge, target);
        // The first public method with that name is invoked, overloads are not told apart, and
        // Method.invoke unboxes an Integer argument for an int parameter.
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // setAccessible is needed because reflection refuses a public method of a class
                // that is itself not public.
                m.setAccessible(true);
                m.invoke(target, args);
                return;
            }
        }
        fail("no " + bridge + "." + method);
    }

    /** A photo on the device, in the app's cache. */
    static ImageItem photo(Context context, String name) throws Exception {
        // The photo is a 640 by 480 JPEG at quality 90 in the external cache; the avatar test
        // compares the upload with the app's own copy in the internal cache, not with this file.
        File file = new File(context.getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }

    /** http://127.0.0.1:PORT, where the server stand-in runs. */
    public static String base() {
        // The configured service address ends in /api for the app's requests; removing every /api
        // leaves scheme, host and port, under which the /h5 files are served.
        return System.getProperty("sbanoffice.service_ip").replace("/api", "");
    }

    /** Reads the server stand-in's answer to a GET of path (with the token header when given). */
    public static JSONObject server(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (InputStream in = c.getInputStream()) {
            // Scanner with the \A delimiter reads the whole stream as one token, so the full body
            // is parsed; an empty body throws instead.
            return JSON.parseObject(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** The body of a GET of url, which the server stand-in answers with a type that starts with type. */
    public static byte[] fetch(String url, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The status and content type are checked before reading, so a wrong answer fails here
        // with its type shown.
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType(), c.getContentType().startsWith(type));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    /**
     * Fails with a ClassCastException when the id is not a TextView and with a
     * NullPointerException when it is not found under root.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
