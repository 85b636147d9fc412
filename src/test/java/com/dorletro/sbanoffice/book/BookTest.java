/*
 * Makes a building book and a house hand book through their two-step forms from a building's
 * detail screen, checks the page each finished form opens and the HTML its address serves, and
 * opens both page kinds by id to call their script bridges. Building, image, pick, readFor,
 * settle, tapText and text come from ReleaseTest, fetch from MineTest, and logIn, click, type,
 * next, open and waitFor from AppTest. JUnit runs allowPhoneState before each test.
 */
package com.dorletro.sbanoffice.book;

import static com.dorletro.sbanoffice.release.ReleaseTest.building;
import static com.dorletro.sbanoffice.release.ReleaseTest.image;
import static com.dorletro.sbanoffice.release.ReleaseTest.pick;
import static com.dorletro.sbanoffice.release.ReleaseTest.readFor;
import static com.dorletro.sbanoffice.release.ReleaseTest.settle;
import static com.dorletro.sbanoffice.release.ReleaseTest.tapText;
import static com.dorletro.sbanoffice.release.ReleaseTest.text;
import static com.dorletro.sbanoffice.mine.MineTest.fetch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.ui.BrokerDetailActivity;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.ChooseBuildingActivity;
import com.dorletro.sbanoffice.ui.HandBookSelectedActivity;
import com.dorletro.sbanoffice.ui.HouseBookWebViewActivity;
import com.dorletro.sbanoffice.ui.HouseHandBookWebViewActivity;
import com.dorletro.sbanoffice.ui.MakeHandBookFirstActivity;
import com.dorletro.sbanoffice.ui.MakeHandBookSecondActivity;
import com.dorletro.sbanoffice.ui.MakeHouseBookFirstActivity;
import com.dorletro.sbanoffice.ui.MakeHouseBookSecondActivity;
import com.dorletro.sbanoffice.ui.MyScoreActivity;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** A building's book and a house hand book, made from the building's detail. */
public class BookTest extends AppTest {

    /**
     * JUnit runs this before each test, so every test here starts with READ_PHONE_STATE granted.
     */
    @Before
    public void allowPhoneState() {
        // As a device does once the user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void buildingBookIsLoadedChangedAndSaved() throws Exception {
        BuildingDetailActivity3 building = building(logIn());
        click(building, R.id.tv_building_book);
        MakeHouseBookFirstActivity first = next(building, MakeHouseBookFirstActivity.class);
        settle();
        assertEquals("国贸中心", text(first, R.id.edit_building));
        // The form fills from the broker's last saved book, so the last test step can tell the new
        // name 张总 was saved.
        assertEquals("李总", text(first, R.id.edit_username)); // from the broker's last book
        type(first, R.id.edit_username, "张总");
        click(first, R.id.tv_make_house_book);
        MakeHouseBookSecondActivity second = next(first, MakeHouseBookSecondActivity.class);
        assertEquals("5", text(second, R.id.edit_working_life));
        type(second, R.id.edit_working_life, "8");
        assertEquals("示例置业", text(second, R.id.edit_company));
        type(second, R.id.edit_company, "大成地产");
        click(second, R.id.ll_logo);
        // Choosing the album in the picker dialog starts the picker activity, whose result is then
        // faked with one image.
        pick("相册");
        Intent picker = shadowOf(second).getNextStartedActivity();
        ArrayList<ImageItem> photo = new ArrayList<>();
        photo.add(image("me.jpg"));
        // receiveResult delivers the items to the second screen as the picker would return them.
        shadowOf(second).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, photo));
        settle();
        click(second, R.id.tv_make_house_book);
        HouseBookWebViewActivity page = next(second, HouseBookWebViewActivity.class);
        assertEquals("楼书已生成", ShadowToast.getTextOfLatestToast());
        // The book page loads PHONE_BOOK followed by the new book's id, 604.
        assertEquals(Urls.instance().PHONE_BOOK + "604", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // the book's page shows its building, client, company and photo, which its address serves as the app sent it
        String book = new String(fetch(Urls.instance().PHONE_BOOK + "604", "text/html"), "UTF-8");
        // The address of the uploaded photo is read back from shared preferences under imageUrl.
        String photoUrl = new SharedPreferencesUtils(page).getStringParam("imageUrl");
        assertTrue(book, book.contains("<h1>国贸中心</h1>") && book.contains("客户：张总") && book.contains("公司：大成地产")
                && book.contains("<img src=\"" + photoUrl + "\">"));
        // work_photo is private, so reflection reads the Base64 string the screen sent; decoded,
        // it must equal the bytes served at the photo address.
        Field sent = MakeHouseBookSecondActivity.class.getDeclaredField("work_photo");
        sent.setAccessible(true);
        assertArrayEquals(Base64.decode((String) sent.get(second), Base64.DEFAULT), fetch(photoUrl, "image/jpeg"));
        // An id with no book, 699, gets a 404 from the same path.
        assertEquals(404, ((HttpURLConnection) new URL(Urls.instance().PHONE_BOOK + "699").openConnection()).getResponseCode());
        click(building, R.id.tv_building_book);
        MakeHouseBookFirstActivity again = next(building, MakeHouseBookFirstActivity.class);
        settle();
        // Reopening the form shows the name just saved instead of 李总.
        assertEquals("张总", text(again, R.id.edit_username));
    }

    @Test
    public void houseHandBookIsMadeFromPickedHousesAndSaved() throws Exception {
        BuildingDetailActivity3 building = building(logIn());
        click(building, R.id.tv_building_hand_book);
        MakeHandBookFirstActivity first = next(building, MakeHandBookFirstActivity.class);
        settle();
        assertEquals("李总", text(first, R.id.edit_username)); // from the broker's last hand book
        type(first, R.id.edit_title, "国贸租赁建议");
        click(first, R.id.edit_house);
        ChooseBuildingActivity choose = next(first, ChooseBuildingActivity.class);
        type(choose, R.id.edit_search, "国贸");
        ListView names = choose.findViewById(R.id.lv_name);
        waitFor(() -> names.getAdapter().getCount() > 0);
        readFor(500);
        // Position 0 with a null view and id 0 taps the first search result.
        names.performItemClick(null, 0, 0);
        HandBookSelectedActivity select = next(choose, HandBookSelectedActivity.class);
        settle();
        // tapText selects the house row by its shown text; the title then counts the pick as 1/3.
        tapText(select.findViewById(R.id.lv_house), "国贸中心·120.5㎡·精装");
        assertEquals("已选1/3", text(select, R.id.tv_title));
        click(select, R.id.tv_confirm);
        settle();
        // Confirming returns the picked house's label to the first form's house field.
        assertEquals("国贸中心·120.5㎡·精装", text(first, R.id.edit_house));
        click(first, R.id.tv_make_hand_book);
        MakeHandBookSecondActivity second = next(first, MakeHandBookSecondActivity.class);
        settle();
        // A price with its unit is refused by the toast below and the screen stays, so the field
        // can be retyped.
        type(second, R.id.edit_house_price, "8元"); // with its unit: asked again, no crash
        click(second, R.id.confirm);
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        type(second, R.id.edit_house_price, "8");
        GridView includes = second.findViewById(R.id.gv_include_money);
        // Ticks the checkbox of the second item in the fee grid, the one fee the user adds.
        includes.getChildAt(1).findViewById(R.id.cb_price).performClick();
        click(second, R.id.confirm);
        HouseHandBookWebViewActivity page = next(second, HouseHandBookWebViewActivity.class);
        assertEquals("租赁建议书已生成", ShadowToast.getTextOfLatestToast());
        // The hand book page loads PHONE_HAND_BOOK followed by the new hand book's id, 2.
        assertEquals(Urls.instance().PHONE_HAND_BOOK + "2", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        String book = new String(fetch(Urls.instance().PHONE_HAND_BOOK + "2", "text/html"), "UTF-8");
        // with the house's own fees, ticked as the screen showed them, and the one the user ticked
        assertTrue(book, book.contains("<h1>国贸租赁建议</h1>") && book.contains("国贸中心 A座 12层 120.5㎡：8元/㎡/天，含物业费、水电费、取暖费"));
    }

    @Test
    public void bookPagesOpenTheBrokersScoreAndLevel() throws Exception {
        logIn();
        // The broker's books in the data file, opened by id as their makers open them.
        HouseBookWebViewActivity book = open(HouseBookWebViewActivity.class, withId(603));
        HouseBookWebViewActivity.OpenBrokerDetail bookBridge = (HouseBookWebViewActivity.OpenBrokerDetail)
                shadowOf((WebView) book.findViewById(R.id.webView)).getJavascriptInterface("clientAndroid");
        bookBridge.click2MyScore();
        // The book page's bridge opens the score screen, and the hand book's opens the broker
        // detail screen.
        assertEquals(MyScoreActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        HouseHandBookWebViewActivity handBook = open(HouseHandBookWebViewActivity.class, withId(1));
        HouseHandBookWebViewActivity.OpenBrokerDetail handBookBridge = (HouseHandBookWebViewActivity.OpenBrokerDetail)
                shadowOf((WebView) handBook.findViewById(R.id.webView)).getJavascriptInterface("clientAndroid");
        handBookBridge.clickOnAndroid();
        assertEquals(BrokerDetailActivity.class.getName(), shadowOf(handBook).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blankClientNameShowsTheCodesMessage() throws Exception {
        BuildingDetailActivity3 building = building(logIn());
        click(building, R.id.tv_building_book);
        MakeHouseBookFirstActivity first = next(building, MakeHouseBookFirstActivity.class);
        settle();
        // Two spaces alone count as no name.
        type(first, R.id.edit_username, "  ");
        click(first, R.id.tv_make_house_book);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Wraps the id in a Bundle under "bundle", the form these screens read it from.
     */
    private static Intent withId(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        return new Intent().putExtra("bundle", bundle);
    }
}
