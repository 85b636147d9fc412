/*
 * Drives the app's push handling through broadcasts and checks what the receivers leave behind:
 * the screens they start, the tab dots they light, the dialog they show, the values they save, and
 * the registration the server records for the device. The `opened` and `message` helpers build the
 * intents, `broadcast` delivers them and idles the main looper so the receivers finish. The
 * `started`, `shownTab`, `tab` and `registrations` helpers then read the results back. The static
 * flags in `Utils` that a push sets are shared by every test in the process, so the `@After`
 * method resets them.
 */
package com.dorletro.sbanoffice.push;

import static com.dorletro.sbanoffice.mine.MineTest.base;
import static com.dorletro.sbanoffice.mine.MineTest.logInAs;
import static com.dorletro.sbanoffice.mine.MineTest.mineTab;
import static com.dorletro.sbanoffice.mine.MineTest.server;
import static com.dorletro.sbanoffice.mine.MineTest.tap;
import static com.dorletro.sbanoffice.mine.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.fragment.NBanClientBaseFragment;
import com.dorletro.sbanoffice.fragment.NBanHomePageFragment;
import com.dorletro.sbanoffice.ui.ArticleWebViewActivity;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.LoginActivity;
import com.dorletro.sbanoffice.ui.MineActivity;
import com.dorletro.sbanoffice.ui.MyActionDetailActivity;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/**
 * Push messages, delivered as the push service delivers them: a broadcast to the receivers that
 * the manifest registers, with the extras that they read.
 */
public class PushTest extends AppTest {
    /**
     * JUnit creates a new instance for each test, so this field holds the application of the
     * current test's Robolectric environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, including failed ones; `Utils.OPEN` and `Utils.INDEX_CLIENT` are
     * static, so without this a dispatched-client push would steer the next test's home screen.
     */
    @After
    public void forgetThePushState() {
        // Process-wide flags that a push sets for the next home screen.
        Utils.OPEN = 0;
        // `-1` is the value this reset restores; the dispatch test expects `1` after its push.
        Utils.INDEX_CLIENT = -1;
    }

    @Test
    public void pushIdIsReportedAfterLoginAndClearedOnLogout() throws Exception {
        // Grants the permission and fixes the device id before login, so the key the app reports
        // under is the literal used as `device` below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000031");
        HomeActivity home = logInAs("13800000003");
        String device = "860000000000031";
        // The registration id is read from the push library in this environment and must equal the
        // one the server stored for the device.
        String id = JPushInterface.getRegistrationID(app);
        // Polls because the report is sent after login completes; the entry must exist and also
        // carry this id, which rules out a stale entry from an earlier run.
        waitFor(() -> registrations("1031").containsKey(device)
                && id.equals(registrations("1031").getJSONObject(device).getString("registrationId")));
        // Each `registrations` call queries the server afresh, so this also sees the completed
        // report.
        assertEquals("Android", registrations("1031").getJSONObject(device).getString("platform"));

        // Reaches the profile screen through the mine tab's person row.
        MineActivity profile = open(MineActivity.class, tap(home, mineTab(home), R.id.ll_person));
        click(profile, R.id.btn_exit);
        next(profile, LoginActivity.class);
        assertTrue(profile.isFinishing());
        // After logout the device's entry is gone from the server, and the token is cleared from
        // preferences, so a later request carries none.
        assertEquals(null, registrations("1031").get(device));
        assertNull(new SharedPreferencesUtils(app).getStringParam("token"));
    }

    @Test
    public void openedNotificationsOpenTheirScreens() throws Exception {
        HomeActivity home = logIn();
        // Empties the queue of started activities left by login, so the first `started` call below
        // sees the screen the notification opened.
        drain();
        // Extras that carry only a url open the action detail screen, which receives the url as
        // `linkUrl` in its `bundle` extra.
        opened("{\"url\":\"" + base() + "/h5/activity/9.html\"}");
        MyActionDetailActivity action = open(MyActionDetailActivity.class, started(MyActionDetailActivity.class));
        assertEquals(base() + "/h5/activity/9.html", action.getIntent().getBundleExtra("bundle").getString("linkUrl"));

        // `articleId` and `isCollection` reach the article screen as `id` and `collection` in its
        // bundle.
        opened("{\"articleId\":301,\"isCollection\":true}");
        Intent article = started(ArticleWebViewActivity.class);
        assertEquals(301, article.getBundleExtra("bundle").getInt("id"));
        assertTrue(article.getBundleExtra("bundle").getBoolean("collection"));

        // A dispatched client, while another of the app's screens is in front: home, on the clients tab.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MyActionDetailActivity.class);
        task.baseActivity = new ComponentName(app, HomeActivity.class);
        // `setTasks` makes the activity manager report this single task, with `HomeActivity` at
        // its base.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // `sourceType` 3 is expected to select index 1 of the clients tab, as the assertion on
        // `INDEX_CLIENT` shows.
        opened("{\"hbdId\":7,\"sourceType\":3,\"phone\":\"13700000001\"}");
        Intent dispatched = started(HomeActivity.class);
        // The home screen that is already open has switched its `details` container to the client
        // fragment, without being reopened.
        assertEquals(NBanClientBaseFragment.class, shownTab(home).getClass());
        assertEquals(1, Utils.INDEX_CLIENT); // its building list
        // Opening the dispatched intent leaves the houses dot hidden.
        assertEquals(View.GONE, open(HomeActivity.class, dispatched).findViewById(R.id.iv_client_notify_red).getVisibility());
    }

    @Test
    public void openedNotificationsLeadToLoginWhenNoOneIsLoggedIn() throws Exception {
        // No `logIn()` here, so both kinds of notification start the login screen instead of their
        // targets.
        opened("{\"articleId\":301,\"isCollection\":false}");
        started(LoginActivity.class);
        opened("{\"hbdId\":7,\"sourceType\":2}");
        started(LoginActivity.class);
    }

    @Test
    public void customMessagesLightTheirDotsAndShowTheDispatch() throws Exception {
        HomeActivity home = logIn();
        View mine = mineTab(home);
        View mineDot = home.findViewById(R.id.tab_mine).findViewById(R.id.iv_notify_red);
        assertEquals(View.GONE, mineDot.getVisibility());
        // The `type` in the extras selects which dot lights: 1 lights the mine tab, 2 the houses
        // dot, 3 the buildings dot, 5 the home page's dot.
        message("{\"type\":1}", "您的房源已审核通过");
        assertEquals(View.VISIBLE, mineDot.getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_notify_red).getVisibility());

        View houses = home.findViewById(R.id.iv_client_notify_red);
        View buildings = home.findViewById(R.id.iv_client_notify_building_red);
        assertEquals(View.GONE, houses.getVisibility());
        message("{\"type\":2}", "客户查看了您的房源");
        assertEquals(View.VISIBLE, houses.getVisibility());
        assertEquals(View.GONE, buildings.getVisibility());
        message("{\"type\":3}", "客户查看了您的楼盘");
        assertEquals(View.VISIBLE, buildings.getVisibility());

        // `tab` finds the fragment whether or not it is shown, and throws if there is none.
        View actionDot = tab(home, NBanHomePageFragment.class).getView().findViewById(R.id.iv_notify_red);
        assertEquals(View.GONE, actionDot.getVisibility());
        message("{\"type\":5}", "新活动上线");
        assertEquals(View.VISIBLE, actionDot.getVisibility());

        // Type 4 shows a dialog titled with the message text and saves `hbdId` to preferences.
        message("{\"type\":4,\"hbdId\":7,\"sourceType\":2,\"phone\":\"13700000001\"}", "钻石预约：客户预约看房，请尽快联系");
        String title = null; // of the latest dialog with a title: a progress dialog may have shown after it
        // Shown dialogs come back in the order they were shown, so the last one with a title wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.dialog_title) != null) {
                title = text(shown.getWindow().getDecorView(), R.id.dialog_title);
            }
        }
        assertEquals("钻石预约：客户预约看房，请尽快联系", title);
        assertEquals(7, new SharedPreferencesUtils(app).getIntParam("hbdId"));
    }

    /** The push registrations that the server keeps for the user. */
    private static JSONObject registrations(String userId) throws Exception {
        // Queries the server with no token and returns its `devices` object, whose keys are device
        // ids.
        return server("/standin/push.json?userId=" + userId, null).getJSONObject("devices");
    }

    /** The user opens a notification whose extras are these. */
    private void opened(String extras) {
        // Only the extras vary between tests; the title and alert are fixed values that the
        // assertions do not read.
        broadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "商办帮")
                .putExtra("cn.jpush.android.ALERT", "您有一条新消息")
                .putExtra("cn.jpush.android.EXTRA", extras));
    }

    /** A custom message (not shown as a notification) arrives. */
    private void message(String extras, String message) {
        broadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", message)
                .putExtra("cn.jpush.android.EXTRA", extras));
    }

    private void broadcast(Intent intent) {
        // The category is the app's package name, so intent filters that list it match. Idling the
        // main looper then runs `onReceive` and whatever it posts before the test looks.
        app.sendBroadcast(intent.addCategory(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that was started last, checked to be of that class. */
    private Intent started(Class<?> cls) {
        // Each call consumes the next entry of the started-activity queue, so successive calls
        // check starts in order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void drain() {
        // Loops until the queue is empty, idling in between so any start that the idling triggers
        // is also drained.
        while (shadowOf(app).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the visible fragment in the `details` container, or null when none is visible.
     */
    private static Fragment shownTab(HomeActivity home) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.details && tab.isVisible()) {
                return tab;
            }
        }
        return null;
    }

    /**
     * Returns the first fragment of the class in the manager, whether or not it is visible.
     */
    private static Fragment tab(HomeActivity home, Class<?> cls) {
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(tab)) {
                return tab;
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }
}
