/*
 * Walks the house-release flows of the app against a running server: choosing or adding a
 * building, the release form's checks, editing a released house, selecting and deleting in my
 * houses, and taking and cropping a photo. Static helpers chain screens the way a user would. They
 * click, catch the next started activity with `next`, and hand results back through `returnResult`
 * or `receiveResult`. `settle` and `readFor` advance the main looper between steps. Each house
 * released is added to the static `released` list, and the `@After` method deletes those houses
 * through the server with the logged-in token. Screen assertions compare against `screen`, which
 * joins visible texts as `|text|` segments.
 */
package com.dorletro.sbanoffice.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.mine.MineTest;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.BuildingSuccessActivity;
import com.dorletro.sbanoffice.ui.ChooseBuildingActivity;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.HouseDetailActivity3;
import com.dorletro.sbanoffice.ui.HouseReleaseActivity;
import com.dorletro.sbanoffice.ui.MakeHouseBookFirstActivity;
import com.dorletro.sbanoffice.ui.MyHouseActivity2;
import com.dorletro.sbanoffice.ui.NewAddBuildingActivity;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Choose or add a building, release a house, edit it, and manage my houses. */
public class ReleaseTest extends AppTest {
    /** Houses a test released; removed after it, so the shared server keeps its data file's houses. */
    private static final List<Integer> released = new ArrayList<>();

    /**
     * Runs before every test, because each test starts in a fresh Robolectric environment with no
     * runtime permissions granted.
     */
    @Before
    public void allowPhoneState() {
        // As a device does once the user allows it (the release reads the device id).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void removeReleased() throws Exception {
        SharedPreferencesUtils prefs = new SharedPreferencesUtils(RuntimeEnvironment.getApplication());
        for (int id : released) {
            // The base URL comes from the `sbanoffice.service_ip` system property.
            // `getResponseCode` makes the request actually go out, and its result is not checked.
            HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("sbanoffice.service_ip")
                    + "/member/delMyHouse.json?ids=" + id).openConnection();
            conn.setRequestProperty("token", prefs.getStringParam("token"));
            conn.getResponseCode();
            conn.disconnect();
        }
        // Clearing the list keeps the next test from deleting these ids again.
        released.clear();
    }

    @Test
    public void buildingFoundByNameFillsTheForm() throws Exception {
        HouseReleaseActivity form = releaseForm(logIn());
        chooseBuilding(form, "国贸");
        assertEquals("国贸中心", text(form, R.id.edit_house_release_building));
        click(form, R.id.edit_house_release_building_zuo);
        // The tower picker is the latest dialog, and `pick` selects from its list.
        pick("B座"); // the building's towers came with it
        assertEquals("B座", text(form, R.id.edit_house_release_building_zuo));
    }

    @Test
    public void pickedBuildingIsOfferedAgainFromTheHistory() throws Exception {
        HouseReleaseActivity form = releaseForm(logIn());
        chooseBuilding(form, "国贸");
        chooseBuilding(form, "望京");
        assertEquals("望京大厦", text(form, R.id.edit_house_release_building));
        click(form, R.id.edit_house_release_building);
        ChooseBuildingActivity choose = next(form, ChooseBuildingActivity.class);
        ListView history = choose.findViewById(R.id.lv_history);
        // The two earlier picks make two history entries, and the empty-state text is hidden.
        assertEquals(2, history.getAdapter().getCount());
        assertFalse(choose.findViewById(R.id.tv_no_data).isShown());
        // Waits out the chooser's tap guard before tapping the history row, as `chooseBuilding`
        // does.
        readFor(500);
        tapText(history, "国贸中心");
        // Tapping the row makes the chooser set its result and finish, which `returnResult`
        // asserts before delivering it.
        returnResult(choose, form);
        settle();
        assertEquals("国贸中心", text(form, R.id.edit_house_release_building));
    }

    @Test
    public void buildingNotFoundIsAddedAndEndsOnSuccess() throws Exception {
        HouseReleaseActivity form = releaseForm(logIn());
        click(form, R.id.edit_house_release_building);
        ChooseBuildingActivity choose = next(form, ChooseBuildingActivity.class);
        assertEquals("暂无数据", texts(choose.findViewById(R.id.ll_history))); // no history, and nothing to add yet
        assertFalse(choose.findViewById(R.id.tv_add_building).isShown());
        type(choose, R.id.edit_search, "金融街");
        // Polls until the server search returns nothing and the no-building panel shows, which is
        // when the add link appears.
        waitFor(() -> choose.findViewById(R.id.ll_no_building_nfo).getVisibility() == View.VISIBLE);
        click(choose, R.id.tv_add_building);
        NewAddBuildingActivity add = next(choose, NewAddBuildingActivity.class);
        click(add, R.id.btn_ok);
        // The name is checked first, so an empty form stops at the name toast.
        assertEquals("请输入楼盘名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_house_release_building, "金融街中心");
        type(add, R.id.edit_house_release_building_zuo, "B座");
        type(add, R.id.edit_house_release_money, "12元"); // with its unit: asked again, no crash
        click(add, R.id.btn_ok);
        // A price with its unit is rejected with the same range toast that the release form uses.
        assertEquals("价格需大于1且小于50", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edit_house_release_money, "12");
        click(add, R.id.btn_ok);
        BuildingSuccessActivity success = next(add, BuildingSuccessActivity.class);
        // The success text embeds the building name typed on the add screen.
        assertEquals("提交成功，我们将在审核后添加金融街中心", text(success, R.id.tv_submit_success));
    }

    @Test
    public void releasedHouseShowsInMyHousesAndInItsBuilding() throws Exception {
        HomeActivity home = logIn();
        HouseDetailActivity3 detail = release(home);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The detail joins building, tower and floor with `·`, while the my houses list uses `•`
        // (see `myHouse`).
        assertTrue(screen(detail).contains("|国贸中心·A座·12层|"));
        click(detail, R.id.tv_the_house);
        BuildingDetailActivity3 building = next(detail, BuildingDetailActivity3.class);
        settle();
        // The building's detail lists the released house's area of 150.
        assertTrue(screen(building).contains("|150|"));
        MyHouseActivity2 mine = myHouses(home);
        // All houses count 3; switching to the 审核中 tab leaves 1, the one just released.
        assertTrue(screen(mine).contains("|共3个匹配房源|"));
        tapText(mine.findViewById(R.id.mSlidingTabLayout), "审核中");
        settle();
        assertTrue(screen(mine).contains("|共1个匹配房源|"));
    }

    @Test
    public void editedHouseOpensFilledAndIsSaved() throws Exception {
        HouseDetailActivity3 detail = release(logIn());
        HouseReleaseActivity edit = editForm(detail);
        assertEquals("编辑房源", text(edit, R.id.tv_title));
        assertEquals("A座", text(edit, R.id.edit_house_release_building_zuo));
        assertEquals("12层", text(edit, R.id.edit_house_release_over_floor));
        click(edit, R.id.edit_house_release_over_floor); // the floor window confirmed as it opens
        PopupWindow floors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        floors.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("12层", text(edit, R.id.edit_house_release_over_floor));
        // The stored price comes back without its unit.
        assertEquals("6.5", text(edit, R.id.edit_house_release_price));
        type(edit, R.id.edit_house_release_price, "7.5");
        // The server stand-in keeps one picture per upload request, so the house came back with
        // one, and the form's rule of three asks for two more.
        addPhotos(edit, 2);
        click(edit, R.id.btn_release);
        // Saving opens a new detail screen, which is the one checked for the new price.
        HouseDetailActivity3 saved = next(edit, HouseDetailActivity3.class);
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(saved).contains("|7.5|"));
    }

    @Test
    public void anEditKeepsTheSeatsAndOwnerTypeThatTheFormDoesNotSend() throws Exception {
        HouseDetailActivity3 house = myHouse(logIn());
        HouseReleaseActivity edit = editForm(house);
        addPhotos(edit, 2);
        click(edit, R.id.btn_release);
        next(edit, HouseDetailActivity3.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Reads the house back from the server with the user's token, to see the fields the form
        // never shows.
        JSONObject to = MineTest.server("/api/house/houseSS.json?houseId=701",
                new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getStringParam("token")).getJSONObject("houseTO");
        // Seat range and owner type survive an edit that does not send them.
        assertEquals(Arrays.asList("12", "18", "1"), Arrays.asList(to.get("seatNumberMin"), to.get("seatNumberMax"), to.get("owerTypeId")));
    }

    @Test
    public void anEditKeepsTheHousesIncludedFees() throws Exception {
        HouseDetailActivity3 house = myHouse(logIn());
        HouseReleaseActivity edit = editForm(house);
        // Changing the price makes a real edit, so the later check shows that the fees survived
        // it.
        type(edit, R.id.edit_house_release_price, "8.6");
        addPhotos(edit, 2);
        click(edit, R.id.btn_release);
        HouseDetailActivity3 saved = next(edit, HouseDetailActivity3.class);
        settle();
        HouseReleaseActivity again = editForm(saved); // it shows them ticked again
        GridView fees = again.findViewById(R.id.gv_include_money);
        List<String> ticked = new ArrayList<>();
        // Walks the fee grid in order and keeps the text of each row whose checkbox is ticked, so
        // the expected list is in grid order.
        for (int i = 0; i < fees.getChildCount(); i++) {
            if (find(fees.getChildAt(i), CheckBox.class).isChecked()) {
                ticked.add(texts(fees.getChildAt(i)));
            }
        }
        assertEquals(Arrays.asList("物业费", "取暖费"), ticked);
    }

    @Test
    public void myHousesAreSelectedAllThenOneDeleted() throws Exception {
        HomeActivity home = logIn();
        release(home);
        MyHouseActivity2 mine = myHouses(home);
        // The right title button must be tapped before `tv_select`, as the test does here.
        click(mine, R.id.iv_right);
        click(mine, R.id.tv_select);
        // The first tap on `tv_select` selects all three houses; the second clears the selection
        // and the label returns to 全选.
        assertEquals("已选3个", text(mine, R.id.tv_title));
        click(mine, R.id.tv_select);
        settle();
        assertEquals("全选", text(mine, R.id.tv_select));
        // Tapping the row that shows 审核中 selects only the new house, so the delete removes it and
        // 2 remain.
        tapText(mine.findViewById(R.id.lv_home_info), "审核中");
        assertEquals("已选1个", text(mine, R.id.tv_title));
        click(mine, R.id.btn_delete);
        // The delete waits for the confirm button of the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(mine).contains("|共2个匹配房源|"));
    }

    @Test
    public void releaseFormShowsItsChecksInOrder() throws Exception {
        HouseReleaseActivity form = releaseForm(logIn());
        // The form checks in this order: building, price range, photo count, tower.
        click(form, R.id.btn_release);
        assertEquals("请选择楼盘", ShadowToast.getTextOfLatestToast());
        fill(form);
        // 50 fails, so the upper bound of the price range is exclusive.
        type(form, R.id.edit_house_release_price, "50");
        click(form, R.id.btn_release);
        assertEquals("价格需大于1且小于50", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_house_release_price, "6.5元"); // with its unit: asked again, no crash
        click(form, R.id.btn_release);
        assertEquals("价格需大于1且小于50", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_house_release_price, "6.5");
        type(form, R.id.edit_house_release_commission, "");
        // Turning cooperation off drops the commission check, so the emptied commission field does
        // not stop the release.
        click(form, R.id.switch_join); // no cooperation: no commission asked
        addPhotos(form, 2);
        click(form, R.id.btn_release);
        assertEquals("房源图片至少3张", ShadowToast.getTextOfLatestToast());
        // 2 + 1 photos now meet the minimum of three, so the next check reached is the tower.
        addPhotos(form, 1);
        chooseBuilding(form, "中关村"); // another building of several towers: its tower is asked for
        click(form, R.id.btn_release);
        assertEquals("请选择楼座", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photosOfAnEarlierPickGoUpAndAFailedReleaseIsTriedAgain() throws Exception {
        HouseReleaseActivity form = releaseForm(logIn());
        fill(form);
        // 3 photos and then 1 more make four; deleting the fourth child (index 3) removes the
        // newest pick and keeps the first three.
        addPhotos(form, 3);
        addPhotos(form, 1);
        RecyclerView photos = form.findViewById(R.id.recyclerView_picture);
        photos.getChildAt(3).findViewById(R.id.im_delete_area).performClick(); // the newest pick taken out
        settle();
        // Offline, the form says so and gives its button back, as a device would without ending
        // the app on a worker thread's error.
        List<Throwable> crashes = new ArrayList<>();
        // Saves the default handler and replaces it with a collector, so an exception on a worker
        // thread is recorded instead of ending the run. The `finally` block restores it.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ConnectivityManager cm = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app reports itself offline. The original network info is put
        // back in the `finally` block.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            click(form, R.id.btn_release);
            waitFor(() -> "网络不可用，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
            readFor(500);
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // No worker thread threw while offline.
        assertEquals(new ArrayList<>(), crashes);
        assertTrue(form.findViewById(R.id.btn_release).isEnabled());
        String release = Urls.instance().PHONE_GET_HOUSE_RELEASE;
        // `Urls` is a singleton with a mutable field; pointing it at a missing path makes the post
        // fail. The `finally` block restores it so later tests post to the real path.
        Urls.instance().PHONE_GET_HOUSE_RELEASE = release.replace(".json", "-gone.json"); // the post fails
        try {
            click(form, R.id.btn_release);
            // After the failure the button comes back, so the same form can be submitted again.
            waitFor(() -> form.findViewById(R.id.btn_release).isEnabled());
        } finally {
            Urls.instance().PHONE_GET_HOUSE_RELEASE = release;
        }
        click(form, R.id.btn_release);
        // The third submit succeeds, and the new id is recorded for removal.
        int id = next(form, HouseDetailActivity3.class).getIntent().getBundleExtra("bundle").getInt("house_id");
        released.add(id);
        // The saved house has pictures, so the three photos of the first pick were uploaded.
        assertFalse(MineTest.server("/api/house/houseSS.json?houseId=" + id,
                new SharedPreferencesUtils(RuntimeEnvironment.getApplication()).getStringParam("token")).getJSONArray("houseImg").isEmpty());
    }

    @Test
    public void photoIsTakenCroppedAndUploaded() throws Exception {
        BuildingDetailActivity3 building = building(logIn());
        click(building, R.id.tv_building_book);
        MakeHouseBookFirstActivity book = next(building, MakeHouseBookFirstActivity.class);
        settle();
        // Removes the current picture first, and the logo button is then used to add one.
        click(book, R.id.delete_image_view);
        click(book, R.id.edit_logo);
        ShadowDialog.getLatestDialog().findViewById(R.id.takePic).performClick();
        // The device has its storage mounted, and the user allows the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Camera and storage access are requested together, in this order.
        assertEquals(Arrays.asList(asked), Arrays.asList(shadowOf(book).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Delivers the grant the way the system would, with both permissions granted.
        book.onRequestPermissionsResult(3, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // `started(action)` skips intents of other actions, such as the permission prompt.
        Intent camera = started(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.dorletro.sbanoffice.fileprovider/external/photo.jpg", shot.toString());
        jpeg(new File(Environment.getExternalStorageDirectory(), "photo.jpg")); // what the camera writes
        shadowOf(book).receiveResult(camera, Activity.RESULT_OK, null);
        // With a null action, `started` returns the first intent that has an explicit component,
        // here the crop screen.
        Intent crop = started(null);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(shot, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // uCrop is not run, so its output file is written directly at the URI path it would have
        // used.
        jpeg(new File(cropped.getPath())); // what uCrop writes
        shadowOf(book).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        settle();
        // The cropped picture is shown and the logo button hides.
        assertEquals(View.VISIBLE, book.findViewById(R.id.iv_work_photo).getVisibility());
        assertEquals(View.GONE, book.findViewById(R.id.edit_logo).getVisibility());
    }

    // ---- the app's steps, shared by the tests here and in book/ ----

    /** 国贸中心's detail as my houses lead to it: a house of mine, then its 本楼房源. */
    public static BuildingDetailActivity3 building(HomeActivity home) throws Exception {
        // Reaches the building detail from an existing house of mine, not from a released one.
        HouseDetailActivity3 house = myHouse(home);
        click(house, R.id.tv_the_house);
        BuildingDetailActivity3 building = next(house, BuildingDetailActivity3.class);
        settle();
        return building;
    }

    /** 国贸中心•A座•12层, a house of mine, as my houses open it. */
    static HouseDetailActivity3 myHouse(HomeActivity home) throws Exception {
        MyHouseActivity2 mine = myHouses(home);
        // Polls because the list loads from the server; this list separates parts with `•`.
        waitFor(() -> screen(mine).contains("|国贸中心•A座•12层|"));
        tapText(mine.findViewById(R.id.lv_home_info), "国贸中心•A座•12层");
        HouseDetailActivity3 house = next(mine, HouseDetailActivity3.class);
        settle();
        return house;
    }

    /** The first activity started (skipping permission prompts) whose action is that, or with none. */
    public static Intent started(String action) {
        // Consumes intents until one matches, so intents skipped here are lost to later `started`
        // or `next` calls.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // A null action matches any intent with an explicit component; otherwise the intent's
            // action must equal the given one.
            if (action == null ? i.getComponent() != null : action.equals(i.getAction())) {
                return i;
            }
        }
        throw new AssertionError("nothing started for " + action);
    }

    /** The house's edit form (its 编辑 button), once it has filled itself in. */
    static HouseReleaseActivity editForm(HouseDetailActivity3 house) throws Exception {
        click(house, R.id.iv_right);
        HouseReleaseActivity form = next(house, HouseReleaseActivity.class);
        // The edit form fills itself from the server after it opens; a non-empty tower field shows
        // that the data has arrived.
        waitFor(() -> !text(form, R.id.edit_house_release_building_zuo).isEmpty());
        settle();
        return form;
    }

    static HouseReleaseActivity releaseForm(HomeActivity home) throws Exception {
        click(home, R.id.tab_release_house);
        HouseReleaseActivity form = next(home, HouseReleaseActivity.class);
        settle();
        return form;
    }

    /** Releases a house in 国贸中心 A座 12层 (150㎡, 6.5, 2 months, 精装, 物业费, 3 photos); returns its detail. */
    static HouseDetailActivity3 release(HomeActivity home) throws Exception {
        HouseReleaseActivity form = releaseForm(home);
        fill(form);
        GridView includes = form.findViewById(R.id.gv_include_money);
        // Ticks the first fee in the grid, the 物业费 named above.
        includes.performItemClick(includes.getChildAt(0), 0, 0);
        addPhotos(form, 3);
        click(form, R.id.btn_release);
        HouseDetailActivity3 detail = next(form, HouseDetailActivity3.class);
        // The id is recorded before `settle`, so cleanup covers the house even if a later step
        // fails.
        released.add(detail.getIntent().getBundleExtra("bundle").getInt("house_id"));
        settle();
        return detail;
    }

    /** Building 国贸中心, tower A座, floor 12, 150㎡ at 6.5 with 2 months' commission, 精装. */
    static void fill(HouseReleaseActivity form) throws Exception {
        chooseBuilding(form, "国贸");
        click(form, R.id.edit_house_release_building_zuo);
        pick("A座");
        click(form, R.id.edit_house_release_over_floor);
        PopupWindow floors = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((SeekBar) floors.getContentView().findViewById(R.id.sb_normal)).setProgress(11);
        floors.getContentView().findViewById(R.id.tv_confirm).performClick();
        type(form, R.id.edit_house_release_acreage, "150");
        type(form, R.id.edit_house_release_price, "6.5");
        type(form, R.id.edit_house_release_commission, "2");
        click(form, R.id.edit_house_release_renovation);
        pick("精装");
    }

    /** Picks the first building the chooser finds by that name. */
    static void chooseBuilding(HouseReleaseActivity form, String name) throws Exception {
        click(form, R.id.edit_house_release_building);
        ChooseBuildingActivity choose = next(form, ChooseBuildingActivity.class);
        type(choose, R.id.edit_search, name);
        ListView names = choose.findViewById(R.id.lv_name);
        // Polls because the search results arrive asynchronously.
        waitFor(() -> names.getAdapter().getCount() > 0);
        // typing hides the history, and a building found leaves nothing to add
        assertFalse(choose.findViewById(R.id.lv_history).isShown() || choose.findViewById(R.id.tv_add_building).isShown());
        readFor(500); // the chooser ignores a tap within 500ms of the last one
        // Taps row 0 with no view, which picks the first building found.
        names.performItemClick(null, 0, 0);
        returnResult(choose, form);
        settle();
    }

    /** Taps the photo grid's add slot, chooses the album, and answers the picker with new pictures. */
    static void addPhotos(HouseReleaseActivity form, int count) throws Exception {
        RecyclerView photos = form.findViewById(R.id.recyclerView_picture);
        // The last child of the photo grid is its add slot.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        pick("相册");
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // `nanoTime` makes each file name unique, so one pick never overwrites another pick's
            // file.
            items.add(image("photo" + System.nanoTime() + ".jpg"));
        }
        // Answers with the picker's own result code and the list of items under its result key, as
        // the picker would.
        shadowOf(form).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        settle();
    }

    /** The mine tab's 我的房子. */
    static MyHouseActivity2 myHouses(HomeActivity home) throws Exception {
        // The mine tab must be shown and settled before its my-houses row can be clicked.
        click(home, R.id.tab_mine);
        settle();
        click(home, R.id.layout_mine_house);
        MyHouseActivity2 mine = next(home, MyHouseActivity2.class);
        settle();
        return mine;
    }

    /** A picture the device holds, in the app's external cache. */
    public static ImageItem image(String name) throws Exception {
        ImageItem item = new ImageItem();
        // Writes a real JPEG in the external cache, so the path given to the app points at a
        // decodable file.
        item.path = jpeg(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name)).getAbsolutePath();
        return item;
    }

    static File jpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 640×480 bitmap, compressed as JPEG at quality 90.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The user looks at the screen for that long (the app's double-tap guard reads the wall clock). */
    public static void readFor(long millis) throws InterruptedException {
        // Sleeps in real time because the guard reads the wall clock. It then idles the looper by
        // the same amount, so delayed main-thread work also comes due.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets frames run (layout, list rows) and waits until the loading dialog has gone. */
    public static void settle() throws Exception {
        // Idles 100 ms of looper time, polls until the latest dialog is not a showing progress
        // dialog, then idles again so the loaded data is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the row of that text in the latest dialog's list (an option picker or a select sheet). */
    public static void pick(String label) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the first `ListView` in the dialog is searched.
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by `String.valueOf`, so an item matches only if its string form
            // equals the label exactly; throws when no row matches.
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Taps the text shown under root where a user would: on its row of a list, or its tab. */
    public static void tapText(View root, String text) throws Exception {
        // Finds the first visible `TextView` with exactly this text, depth first.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + screenOf(root));
        }
        // Climbs to the first ancestor that has a click listener or is a row of a `RecyclerView`
        // or `AdapterView`.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)
                && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // `AdapterView` rows are tapped with `performItemClick` and their position and id, which
        // runs the list's item listener; other views get `performClick`.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        settle();
    }

    /**
     * Any view that is not `VISIBLE` hides its whole subtree, so gone or invisible texts are never
     * tapped.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the screen shows, each as |text|. */
    static String screen(Activity activity) {
        return screenOf(activity.getWindow().getDecorView());
    }

    static String screenOf(View root) {
        // Example: a screen showing 国贸中心 and then 150 gives `|国贸中心||150|`. The bars make
        // `contains("|150|")` match the whole text, so it does not match inside 1500.
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts and texts under hidden views add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("|").append(((TextView) view).getText()).append("|");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String text(Activity activity, int id) {
        // Throws a `ClassCastException` if the id does not name a `TextView`.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends View> T find(View view, Class<T> cls) {
        // Unlike the text search, this search does not check visibility, and it returns the first
        // match depth first.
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

    /** Hands the finished screen's result to the screen that started it for a result. */
    static void returnResult(Activity finished, Activity caller) {
        // The finished screen must have called `finish` and set a result intent.
        assertTrue(finished.isFinishing());
        assertNotNull(shadowOf(finished).getResultIntent());
        // The finished screen's own intent is passed as the request, so the caller's shadow
        // matches it to the start it recorded.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }
}
