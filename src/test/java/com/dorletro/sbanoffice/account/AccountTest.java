/*
 * Drives the account flows end to end with AppTest's helpers: each test opens a screen, types and
 * clicks, follows started activities with next, and reads screen texts, toasts and dialogs. The
 * local HTTP server answers the app, and its /standin/ paths are also called directly here to read
 * texted codes and to publish or withdraw releases. State carries across tests: saved preferences,
 * the server's data (reset per class, not per test) and the Utils.VersionUpdateActivityIsShow
 * flag. Photos serves one generated picture to the image picker, and returnResult passes the
 * results of finished sub-screens back to their callers.
 */
package com.dorletro.sbanoffice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.ui.AboutAppActivity;
import com.dorletro.sbanoffice.ui.AuthCheckActivity;
import com.dorletro.sbanoffice.ui.AuthenticationActivity;
import com.dorletro.sbanoffice.ui.CompanySearchActivity;
import com.dorletro.sbanoffice.ui.ForgotPasswordActivity;
import com.dorletro.sbanoffice.ui.GuideActivity;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.LoginActivity;
import com.dorletro.sbanoffice.ui.RegisterActivity;
import com.dorletro.sbanoffice.ui.SplashActivity;
import com.dorletro.sbanoffice.ui.VersionUpdateActivity;
import com.dorletro.sbanoffice.ui.WebViewMarketingActivity;
import com.dorletro.sbanoffice.ui.WelcomeActivity;
import com.dorletro.sbanoffice.ui.WorkAreaActivity;
import com.dorletro.sbanoffice.util.ApkUtils;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account: the advert at launch, an expired login, the version check, register, log in,
 * forgot password, real-name authentication and about.
 */
public class AccountTest extends AppTest {

    @Before
    public void grantPermissions() {
        // As a device would, once the user allows them (phone state at launch, photos and camera
        // for the image picker).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void forgetTheUpdateScreen() {
        // A process-wide flag; left set, it would keep later tests' home pages from checking.
        Utils.VersionUpdateActivityIsShow = false;
    }

    @Test
    public void welcomeAdOpensItsLinkAndCountsDownToTheGuide() throws Exception {
        // An ACTION_MAIN intent, as the launcher sends. Waiting for the text "3" means the
        // countdown has started, so the tap below lands on an ad that is showing.
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        waitFor(() -> "3".equals(text(welcome, R.id.textView)));
        click(welcome, R.id.ads_iv);
        WebViewMarketingActivity page = next(welcome, WebViewMarketingActivity.class);
        // The expected link is base() plus /h5, the value AppTest gave the
        // sbanoffice.service_ip_h5 property, so the ad's URL comes from the server's data.
        assertEquals(base() + "/h5/activity/1.html", shadowOf((WebView) page.findViewById(R.id.wv_marketing)).getLastLoadedUrl());
        // The countdown waits while the ad page is open, and goes on once the user is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A null here shows that nothing was started while the ad page was in front, even though
        // more than the countdown's time has passed.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Walks the welcome screen through pause, stop, restart, start and resume, the lifecycle
        // of a user coming back from the ad page, which lets the countdown go on.
        controller(welcome).pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(welcome, GuideActivity.class);
    }

    @Test
    public void skippingTheAdRoutesOnce() throws Exception {
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        waitFor(() -> "3".equals(text(welcome, R.id.textView)));
        // A tap on the 跳过 text itself, through the window as a finger would.
        assertEquals("跳过", text(welcome, R.id.guanggao));
        // touch works out the label's position relative to the decor view, so the down and up
        // events reach the label through normal touch dispatch rather than through performClick.
        touch(welcome.getWindow().getDecorView(), welcome.findViewById(R.id.guanggao));
        next(welcome, GuideActivity.class);
        // After the skip, the countdown's full time is let run; the null below shows the routing
        // happened only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void anExpiredTokenLeadsBackToLoginWithTheServersMessage() throws Exception {
        // A token the server never issued. launch() also saves VERSION_NAME, so the splash path is
        // taken and the server refuses the app's request that carries this token.
        prefs().saveString("token", "issued-by-no-login");
        prefs().saveString("userId", "1001");
        LoginActivity login = next(launch(), LoginActivity.class);
        // The server's message must reach login both as the loginErrorMsg extra and as the title
        // of the latest dialog.
        assertEquals("登录已失效，请重新登录", login.getIntent().getStringExtra("loginErrorMsg"));
        assertEquals("登录已失效，请重新登录", text(ShadowDialog.getLatestDialog(), R.id.dialog_title));
    }

    @Test
    public void aNewerReleaseOpensTheUpdateScreenWithItsContentAndLink() throws Exception {
        // Publishes release 2 on the server. The finally block withdraws it, because later tests
        // in this class share the server's data and must see no update.
        release(2, true);
        try {
            VersionUpdateActivity update = next(launchToLogin(), VersionUpdateActivity.class);
            assertEquals("1.楼书支持分享\n2.修复已知问题", text(update, R.id.tv_update_content));
            click(update, R.id.tv_update_confirm);
            // Confirming starts a VIEW intent on the APK link, and the update screen finishes.
            Intent download = shadowOf(update).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(base() + "/h5/apk/app-35.apk", download.getDataString());
            assertTrue(update.isFinishing());
        } finally {
            release(2, false);
        }
    }

    @Test
    public void theSameVersionOpensNothingAndAForcedOneHasNoWayOut() throws Exception {
        LoginActivity login = launchToLogin();
        // With no release published the check finds the same version, so once its progress dialog
        // closes, login has started nothing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        release(3, true);
        try {
            VersionUpdateActivity update = next(launchToLogin(), VersionUpdateActivity.class);
            assertEquals(View.GONE, update.findViewById(R.id.tv_update_cancel).getVisibility());
            // Release 3 is forced: cancel is hidden, and after both back and confirm the screen is
            // still not finishing.
            update.onBackPressed();
            click(update, R.id.tv_update_confirm);
            assertFalse(update.isFinishing());
        } finally {
            release(3, false);
        }
    }

    @Test
    public void aVersionCheckThatFailsClosesItsProgressDialog() throws Exception {
        // PHONE_UPDATE_VERSION is a mutable field of the Urls instance. A path the server lacks
        // makes the check fail, and finally restores the field, since the instance outlives this
        // test.
        String check = Urls.instance().PHONE_UPDATE_VERSION;
        Urls.instance().PHONE_UPDATE_VERSION = base() + "/api/no-such-check.json";
        try {
            launchToLogin();
            // Passes only if the progress dialog is dismissed after the failure; otherwise waitFor
            // fails the test after 10 seconds.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Urls.instance().PHONE_UPDATE_VERSION = check;
        }
    }

    @Test
    public void registerWithTheTextedCodeLeadsToAuthentication() throws Exception {
        LoginActivity login = launchToLogin();
        click(login, R.id.register_go_go);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.edit_phone, "13800000021");
        click(register, R.id.btn_code);
        // smsCode waits for the sent toast and then asks the server for the text, so the code
        // typed is whatever the server generated.
        type(register, R.id.edit_code, smsCode("13800000021"));
        type(register, R.id.eUserPassWord, "pass123");
        click(register, R.id.btn_register);
        next(register, AuthenticationActivity.class);
        // The new account is kept: it logs in, to be authenticated.
        next(logInAs("13800000021", "pass123"), AuthenticationActivity.class);
    }

    @Test
    public void registerShowsTheMessageOfAShortCodeAndOfAWrongOne() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.edit_phone, "13800000022");
        click(register, R.id.btn_code);
        String code = smsCode("13800000022");
        type(register, R.id.eUserPassWord, "pass123");
        // "12345" has five digits and is refused on the device with the txt_identifying_no_null
        // string.
        type(register, R.id.edit_code, "12345");
        click(register, R.id.btn_register);
        assertEquals(register.getString(R.string.txt_identifying_no_null), ShadowToast.getTextOfLatestToast());
        // A six-digit code sure to differ from the texted one: if the real code is 000000, 111111
        // is typed, otherwise 000000.
        type(register, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_register);
        // This code is sent to the server; its refusal comes back as a toast, and the screen stays
        // open.
        waitFor(() -> "验证码不正确或者已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void logInKeepsTheTokenUserAndRoleAfterAWrongPasswordIsRefused() throws Exception {
        // logInAs returns at once without waiting for the reply; the server's refusal of the
        // password then arrives as a toast.
        LoginActivity login = logInAs(PHONE, "wrong1");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.edit_password, PASSWORD);
        click(login, R.id.btn_login);
        next(login, HomeActivity.class);
        // The values come from the server's account for PHONE: a token, userId 1001 and role 1.
        assertFalse(prefs().getStringParam("token").isEmpty());
        assertEquals("1001", prefs().getStringParam("userId"));
        assertEquals("1", prefs().getStringParam("role"));
        assertNull(prefs().getStringParam("password")); // not kept on the device
    }

    @Test
    public void accountsNotApprovedGoToAuthenticationOrToTheirReviewState() throws Exception {
        // Three accounts from the server's data, each in a different state: 13800000002 goes to
        // the form, 13800000013 is under review with no link back to the form, and 13800000012 was
        // refused with a reason.
        next(logInAs("13800000002", PASSWORD), AuthenticationActivity.class);
        AuthCheckActivity review = next(logInAs("13800000013", PASSWORD), AuthCheckActivity.class);
        assertEquals("正在进行身份验证审核", text(review, R.id.tv_review));
        assertEquals("资料已提交，预计1个工作日内完成审核", text(review, R.id.tv_review_detail));
        assertEquals(View.GONE, review.findViewById(R.id.tv_to_auth).getVisibility());
        AuthCheckActivity failed = next(logInAs("13800000012", PASSWORD), AuthCheckActivity.class);
        assertEquals("原因：身份证照片不清晰", text(failed, R.id.tv_review_error));
        click(failed, R.id.tv_to_auth);
        // The form comes back filled with what the server kept, without a token.
        AuthenticationActivity again = next(failed, AuthenticationActivity.class);
        // The form is filled from a request, so the test waits for the name before checking the
        // other fields.
        waitFor(() -> "张伟".equals(text(again, R.id.edit_user)));
        assertEquals("示例置业", text(again, R.id.edit_company));
        assertEquals("国贸", text(again, R.id.edit_work_area));
        assertEquals("110101199001011234", text(again, R.id.edit_id_cord));
    }

    @Test
    public void forgotPasswordSetsANewOneAndLogsInWithIt() throws Exception {
        LoginActivity login = launchToLogin();
        // Same steps as registering: the code is texted, read with smsCode, and on confirm the app
        // opens home.
        click(login, R.id.layout_zhaohui_password);
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        type(forgot, R.id.edit_phone, "13800000014");
        click(forgot, R.id.btn_code);
        type(forgot, R.id.edit_code, smsCode("13800000014"));
        type(forgot, R.id.eUserPassWord, "newpass1");
        click(forgot, R.id.btn_confirm);
        next(forgot, HomeActivity.class);
        assertNull(prefs().getStringParam("password")); // not kept on the device
    }

    @Test
    public void authenticationSendsPhotosCompanyAndAreasForReview() throws Exception {
        // Registers Photos under the "media" authority, so the picker's MediaStore queries get its
        // single picture.
        Robolectric.setupContentProvider(Photos.class, "media");
        AuthenticationActivity auth = next(logInAs("13800000011", PASSWORD), AuthenticationActivity.class);
        type(auth, R.id.edit_user, "赵强");
        type(auth, R.id.edit_id_cord, "110101199203034567");

        click(auth, R.id.edit_company);
        CompanySearchActivity search = next(auth, CompanySearchActivity.class);
        type(search, R.id.edit_search, "示例");
        AdapterView<?> companies = search.findViewById(R.id.lv_name);
        // Exactly one company in the server's data matches the typed text, so a count of one shows
        // the search has answered.
        waitFor(() -> companies.getAdapter().getCount() == 1);
        pick(companies, 0);
        returnResult(auth, search);

        click(auth, R.id.edit_work_area);
        WorkAreaActivity areas = next(auth, WorkAreaActivity.class);
        ExpandableListView districts = areas.findViewById(R.id.elv_area);
        waitFor(() -> districts.getExpandableListAdapter().getGroupCount() == 2);
        // pick works in flat positions. Tapping group 0 expands it; with two children the flat
        // order is 0 the group, 1 its first child and 2 its second, so position 2 picks the second
        // child.
        pick(districts, 0); // 朝阳区
        pick(districts, 2); // its second circle, 望京
        click(areas, R.id.tv_right);
        returnResult(auth, areas);

        // Both photo fields take the same path: a chooser dialog whose row 1 opens the gallery,
        // then row 1 of the grid.
        for (int field : new int[]{R.id.edit_id_photo, R.id.edit_worker_photo}) {
            click(auth, field);
            pick(listIn(ShadowDialog.getLatestDialog()), 1); // 相册
            ImageGridActivity grid = next(auth, ImageGridActivity.class);
            pick(listIn(grid), 1); // the first photo after the camera
            returnResult(auth, grid);
        }
        // The previews show only after the picked files are loaded, which can take several turns
        // of the looper.
        waitFor(() -> auth.findViewById(R.id.iv_id_cord).getVisibility() == View.VISIBLE
                && auth.findViewById(R.id.iv_work_photo).getVisibility() == View.VISIBLE);
        assertEquals("示例置业", text(auth, R.id.edit_company));
        assertEquals("望京", text(auth, R.id.edit_work_area));

        click(auth, R.id.btn_confirm);
        // Submitting sends the form to the server and opens the review screen.
        AuthCheckActivity check = next(auth, AuthCheckActivity.class);
        assertEquals("提交成功，正在进行身份验证审核", text(check, R.id.tv_review));
        // The server keeps the review: the next login shows it.
        AuthCheckActivity review = next(logInAs("13800000011", PASSWORD), AuthCheckActivity.class);
        assertEquals("正在进行身份验证审核", text(review, R.id.tv_review));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        HomeActivity home = logIn();
        click(home, R.id.tab_mine);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.layout_mine_about_app);
        AboutAppActivity about = next(home, AboutAppActivity.class);
        // Only the end of the text is checked: "V" followed by the version name that ApkUtils
        // reads.
        assertTrue(text(about, R.id.tv_version).endsWith("V" + ApkUtils.getVersionName(about)));
    }

    /** The device's photos (MediaStore): one picture in the app's files. */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each query rewrites photo.jpg in the app's files directory as a blank 1600x1200 ARGB
            // bitmap, compressed to JPEG at quality 90.
            File file = new File(getContext().getFilesDir(), "photo.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                // A failed write fails the query rather than returning a path to a file that may
                // not exist.
                throw new IllegalStateException(e);
            }
            // The only column is _data, holding the file's absolute path; the projection,
            // selection and sort passed in are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{file.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider only serves reads: type, insert, delete and update do nothing,
            // returning null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A later launch (the guide seen): the splash, then, without a saved token, login. */
    private static SplashActivity launch() {
        // Saving the current version name marks the guide as seen, so the splash does not route to
        // the guide.
        prefs().saveString("VERSION_NAME", ApkUtils.getVersionName(RuntimeEnvironment.getApplication()));
        SplashActivity splash = open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Idles for exactly SPLASH_DISPLAY_LENGTH, so the splash's delayed routing runs before
        // next looks for the screen it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_DISPLAY_LENGTH));
        return splash;
    }

    private static LoginActivity launchToLogin() throws Exception {
        return next(launch(), LoginActivity.class);
    }

    /** Types the phone and password into a new login screen and taps login. */
    private static LoginActivity logInAs(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.edit_user, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    /** Waits for the server to text the phone, and reads the code from the text. */
    private static String smsCode(String phone) throws Exception {
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The server's JSON has a list array whose first entry is the text; the first run of six
        // digits in it is taken as the code, and assertTrue fails the test if there is none.
        String text = JSON.parseObject(standIn("/standin/sms.json?mobile=" + phone)).getJSONArray("list").getString(0);
        Matcher code = Pattern.compile("\\d{6}").matcher(text);
        assertTrue(code.find());
        return code.group();
    }

    /** Publishes or withdraws a release of the server's data file, as its operator would. */
    private static void release(int id, boolean published) throws Exception {
        // For example, release(2, true) requests /standin/release.json?id=2&status=1.
        standIn("/standin/release.json?id=" + id + "&status=" + (published ? 1 : 0));
    }

    private static String standIn(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(base() + path).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body; on an empty body Scanner.next
            // throws NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    /** The server's address, as the app's address setting has it, without /api. */
    private static String base() {
        String api = System.getProperty("sbanoffice.service_ip");
        return api.substring(0, api.length() - "/api".length());
    }

    private static SharedPreferencesUtils prefs() {
        // A new wrapper on each call, over the application's shared preferences, so the values
        // persist between screens.
        return new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the row at position of a list, as the user would. */
    private static void pick(AdapterView<?> list, int position) {
        // The row comes from the adapter with no view to reuse, so it is a fresh view rather than
        // the child shown on screen.
        View row = list instanceof ExpandableListView
                ? flatRow((ExpandableListView) list, position)
                : list.getAdapter().getView(position, null, list);
        // Passes the adapter's item id, as a real tap would, then idles so the click's handlers
        // and any results they post run.
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a flat position of an expandable list: a group, or a child of an open group. */
    private static View flatRow(ExpandableListView list, int position) {
        // Turns the flat position into a packed one whose type says whether it is a group or a
        // child of an open group.
        long packed = list.getExpandableListPosition(position);
        int group = ExpandableListView.getPackedPositionGroup(packed);
        if (ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            return list.getExpandableListAdapter().getGroupView(group, false, null, list);
        }
        return list.getExpandableListAdapter().getChildView(group, ExpandableListView.getPackedPositionChild(packed), false, null, list);
    }

    /** The first list in a dialog or screen. */
    private static AdapterView<?> listIn(Object where) {
        // Anything that is not a Dialog is cast to Activity, so any other type throws
        // ClassCastException.
        View root = where instanceof Dialog ? ((Dialog) where).getWindow().getDecorView()
                : ((Activity) where).getWindow().getDecorView();
        return find(root);
    }

    /**
     * Depth-first in child order, returning the first AdapterView reached without searching inside
     * it, or null if the tree has none.
     */
    private static AdapterView<?> find(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands the result of a screen that finished back to the one that started it for it. */
    private static void returnResult(Activity to, Activity from) {
        // from must already have called finish. Its result code and result intent are read from
        // its shadow and delivered to "to", with from's own intent as the request.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
