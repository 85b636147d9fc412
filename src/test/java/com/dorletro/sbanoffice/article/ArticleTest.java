/*
 * Drives the articles tab end to end under Robolectric, clicking views and idling the main looper
 * between steps, then checks what the screens show and what the loaded addresses serve. Most tests
 * log in through articlesTab, find a chosen article by title with openChosen, and then either work
 * in the article screen or reach its column through columnOf, which calls the page's script bridge
 * as the page would. The article page is reached through webView, which unwraps the X5WebView to
 * the system WebView whose shadow records loaded URLs and registered bridges. The page, row, text
 * and scrollToEnd helpers read and move the RecyclerViews; their positions count a header row at
 * 0.
 */
package com.dorletro.sbanoffice.article;

import static com.dorletro.sbanoffice.mine.MineTest.fetch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.dorletro.sbanoffice.AppTest;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.fragment.AlreadyBoughtFragment;
import com.dorletro.sbanoffice.fragment.NBanDryFragment;
import com.dorletro.sbanoffice.fragment.NBanMyCollectionArticleFragment;
import com.dorletro.sbanoffice.fragment.WellChosenFragment;
import com.dorletro.sbanoffice.release.ReleaseTest;
import com.dorletro.sbanoffice.ui.ArticleWebViewActivity;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.MyCollectionActivity2;
import com.dorletro.sbanoffice.ui.WellColumnActivity;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.widget.X5WebView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/**
 * The articles tab: chosen and bought articles, a column with its catalogue, reading and collecting.
 * On a phone-sized screen: on Robolectric's default 470dp the column screen's header leaves its
 * catalogue a strip a few pixels tall.
 */
@Config(qualifiers = "h800dp")
public class ArticleTest extends AppTest {

    @Test
    public void boughtArticlesLoadTheirNextPageAndOpenAnArticle() throws Exception {
        HomeActivity home = articlesTab();
        RecyclerView list = page(home, AlreadyBoughtFragment.class);
        // waitFor polls until the first page has arrived; the footer counted here is the row whose
        // appearance lets a scroll to the end ask for more.
        waitFor(() -> list.getAdapter().getItemCount() == 12); // the count header, 10 articles, the load-more footer
        assertEquals("共12篇", text(list, R.id.tv_sum));
        // 14 is the header, all 12 articles that 共12篇 announces, and the footer; each pass of
        // scrollToEnd also advances the clock 500 ms for the delayed request.
        waitFor(() -> { // as a user scrolls again when the list has not yet moved
            scrollToEnd(list);
            return list.getAdapter().getItemCount() == 14;
        });
        // Scrolling then idling lays out position 3, without which
        // findViewHolderForAdapterPosition would return null; with the header at 0 it is the third
        // article, whose id the check below expects to be 303.
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        ArticleWebViewActivity article = next(home, ArticleWebViewActivity.class);
        assertEquals(303, article.getIntent().getBundleExtra("bundle").getInt("id"));
    }

    @Test
    public void readingLoadsTheDetailPageAndCollectingShowsInTheCollectionList() throws Exception {
        HomeActivity home = articlesTab();
        ArticleWebViewActivity article = openChosen(home, "如何读懂租赁合同");
        // The page loads only after the article's base info arrives, so the URL is polled for
        // rather than read at once.
        waitFor(() -> shadowOf(webView(article)).getLastLoadedUrl() != null);
        // The expected address is the H5 base from the system property, the article id 302 in the
        // path, the user id 1001 and the token that login stored in shared preferences.
        assertEquals(System.getProperty("sbanoffice.service_ip_h5") + "/train/302?userId=1001&token="
                + new SharedPreferencesUtils(article).getStringParam("token"), shadowOf(webView(article)).getLastLoadedUrl());
        String url = shadowOf(webView(article)).getLastLoadedUrl(); // the page of the article, and none of an unknown one
        assertTrue(new String(fetch(url, "text/html"), "UTF-8").contains("<h1>如何读懂租赁合同</h1>"));
        // Swapping the id for 399, the one anArticleThatIsGoneShowsTheErrorView opens, must get a
        // 404 from the same server.
        assertEquals(404, ((HttpURLConnection) new URL(url.replace("/train/302", "/train/399")).openConnection()).getResponseCode());
        // a link to another site opens outside the app, and the page keeps its own
        android.webkit.WebView page = webView(article);
        // Calling the registered client directly returning true means the WebView does not load
        // the link itself; the app starts an ACTION_VIEW intent for it, and the last loaded URL
        // stays the article's.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/news"));
        assertEquals("https://elsewhere.example/news", ReleaseTest.started(Intent.ACTION_VIEW).getDataString());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The count is read rather than fixed, so the collect and uncollect steps check plus one
        // and back from whatever the server reports.
        int count = Integer.parseInt(text(article, R.id.tv_collectionCnt));
        assertFalse(texts(article).contains("返回首页")); // the error view's, hidden with it

        // iv_right is the collect button; openChosen has already waited for it to become visible.
        click(article, R.id.iv_right);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(count + 1), text(article, R.id.tv_collectionCnt));

        // the article collection list (mine tab, 我的收藏, 文章) shows it first, and opens it collected
        click(home, R.id.tab_mine);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.layout_mine_collection);
        MyCollectionActivity2 collections = next(home, MyCollectionActivity2.class);
        ((ViewGroup) collections.findViewById(R.id.mSlidingTabLayout)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The loop keeps the last matching fragment; a null here would fail at the next line.
        NBanMyCollectionArticleFragment collected = null;
        for (Fragment f : collections.getSupportFragmentManager().getFragments()) {
            if (f instanceof NBanMyCollectionArticleFragment) {
                collected = (NBanMyCollectionArticleFragment) f;
            }
        }
        RecyclerView list = collected.getView().findViewById(R.id.lv_home_info);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("如何读懂租赁合同", text(first, R.id.tv_title));
        first.performClick();
        ArticleWebViewActivity again = next(collections, ArticleWebViewActivity.class);
        // The reopened screen fetches its count afresh, so the collected count is waited for
        // rather than asserted.
        waitFor(() -> String.valueOf(count + 1).equals(text(again, R.id.tv_collectionCnt)));
        click(again, R.id.iv_right); // now collected: uncollects
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(count), text(again, R.id.tv_collectionCnt));

        // a building link in the article
        call(webView(again), "android_to_building_detail", "onBuildingDetail", 501);
        Intent building = shadowOf(again).getNextStartedActivity();
        assertEquals(BuildingDetailActivity3.class.getName(), building.getComponent().getClassName());
        assertEquals(501, building.getBundleExtra("bundle").getInt("buildingId"));
    }

    @Test
    public void columnShowsItsIntroductionCatalogueAndSubscription() throws Exception {
        // Column id 2 is the one the three chosen articles in these tests belong to.
        WellColumnActivity column = columnOf(openChosen(articlesTab(), "商圈租金走势"), 2);
        waitFor(() -> "商圈研究".equals(text(column, R.id.tv_title)));
        assertEquals("读懂商圈", text(column, R.id.tv_desc));
        RecyclerView catalog = column.findViewById(R.id.lv_home_info);
        // 共11篇 with only 10 articles loaded means one more arrives on the next page, so the count
        // becomes 12 after scrolling.
        waitFor(() -> catalog.getAdapter().getItemCount() == 11); // the sum header and 10 articles
        assertEquals("共11篇", text(catalog, R.id.tv_sum));
        scrollToEnd(catalog);
        waitFor(() -> catalog.getAdapter().getItemCount() == 12);

        ((TabLayout) column.findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor(() -> "北京主要商圈的租金、空置与租户".equals(text(column, R.id.tv_introduction)));

        Switch receive = column.findViewById(R.id.switch_receive);
        assertEquals("开启接收", text(column, R.id.tv_switch_receive));
        receive.performClick();
        waitFor(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(receive.isChecked());
        // A new instance opened with the same intent must read the subscription back from the
        // server, showing the switch as on.
        WellColumnActivity again = open(WellColumnActivity.class, column.getIntent());
        waitFor(() -> "关闭接收".equals(text(again, R.id.tv_switch_receive)));
        click(again, R.id.switch_receive);
        waitFor(() -> "已取消订阅".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开启接收", text(again, R.id.tv_switch_receive));
    }

    @Test
    public void readArticlesShowAsReadInTheirColumn() throws Exception {
        WellColumnActivity column = columnOf(openChosen(articlesTab(), "望京商圈观察"), 2);
        RecyclerView catalog = column.findViewById(R.id.lv_home_info);
        waitFor(() -> catalog.getAdapter().getItemCount() == 11);
        // 304, just read, shows read and marked as the last read; 303 was never opened
        int read = column.getResources().getColor(R.color.home_divide_txt_color_version2);
        // row index 1 is the second article of the catalogue, 304, and index 0 is 303.
        assertEquals(read, ((TextView) row(catalog, 1).findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(View.VISIBLE, row(catalog, 1).findViewById(R.id.iv_last_red).getVisibility());
        assertTrue(read != ((TextView) row(catalog, 0).findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(View.GONE, row(catalog, 0).findViewById(R.id.iv_last_red).getVisibility());
        // The jump-to-last-read button shows because the column has a last read article.
        assertEquals(View.VISIBLE, column.findViewById(R.id.iv_go_last_red).getVisibility());
    }

    @Test
    public void lastReadButtonReloadsTheCatalogueFromAnArticleNotYetLoaded() throws Exception {
        // Being the 11th, this article is not in the first page of 10 that the catalogue loads.
        WellColumnActivity column = columnOf(openChosen(articlesTab(), "层高与承重"), 2); // the 11th of its column
        RecyclerView catalog = column.findViewById(R.id.lv_home_info);
        waitFor(() -> catalog.getAdapter().getItemCount() == 11);
        click(column, R.id.iv_go_last_red);
        // The reload starts at the last read article, so the list holds the header and that one
        // article: 2 rows.
        waitFor(() -> catalog.getAdapter().getItemCount() == 2);
        assertEquals("层高与承重", text(row(catalog, 0), R.id.tv_title));
    }

    @Test
    public void sortTogglesTheCatalogueToNewestFirst() throws Exception {
        WellColumnActivity column = columnOf(openChosen(articlesTab(), "商圈租金走势"), 2);
        RecyclerView catalog = column.findViewById(R.id.lv_home_info);
        waitFor(() -> catalog.getAdapter().getItemCount() == 11);
        assertEquals("商圈租金走势", text(row(catalog, 0), R.id.tv_title));
        // Index -1 is the header row, which carries the sort control.
        row(catalog, -1).findViewById(R.id.ll_sort).performClick();
        // Both conditions are waited for together, since the label can change before the reloaded
        // list arrives.
        waitFor(() -> "倒序".equals(text(catalog, R.id.tv_sort)) && catalog.getAdapter().getItemCount() == 11);
        assertEquals("层高与承重", text(row(catalog, 0), R.id.tv_title));
    }

    @Test
    public void anArticleThatIsGoneShowsTheErrorView() throws Exception {
        articlesTab();
        // The id goes in a Bundle under "bundle", the same shape a tapped list item passes.
        Bundle bundle = new Bundle(); // as a tapped push opens an article, here one that is gone
        bundle.putInt("id", 399);
        ArticleWebViewActivity article = open(ArticleWebViewActivity.class,
                new Intent().putExtra("bundle", bundle));
        waitFor(() -> article.findViewById(R.id.webView).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, article.findViewById(R.id.view_error).getVisibility());
        assertEquals("文章不存在或已删除", text(article, R.id.tv_no_info_detail));
        // With no article there is nothing to collect, so the collect button stays hidden.
        assertEquals(View.GONE, article.findViewById(R.id.iv_right).getVisibility());
    }

    /** Logs in and opens the articles tab. */
    private static HomeActivity articlesTab() throws Exception {
        // Idling after the tab click lets the tab's fragments attach before callers look them up.
        HomeActivity home = logIn();
        click(home, R.id.tab_drysaltery);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The list of the articles tab's page (chosen or bought), opening that page by its tab. */
    private static RecyclerView page(HomeActivity home, Class<? extends Fragment> cls) {
        // The articles tab page is found among the home fragments; the last instance found is
        // kept.
        NBanDryFragment dry = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NBanDryFragment) {
                dry = (NBanDryFragment) f;
            }
        }
        ((ViewGroup) dry.getView().findViewById(R.id.tl_4)).getChildAt(cls == WellChosenFragment.class ? 0 : 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : dry.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView().findViewById(R.id.lv_well_info);
            }
        }
        throw new AssertionError("no page " + cls);
    }

    /** Opens the chosen article of that title, and waits for its base info. */
    private static ArticleWebViewActivity openChosen(HomeActivity home, String title) throws Exception {
        RecyclerView list = page(home, WellChosenFragment.class);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The loop has no bound and ends only when a row's title matches, scrolling each position
        // into layout before reading it.
        for (int i = 0; ; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                item.performClick();
                break;
            }
        }
        ArticleWebViewActivity article = next(home, ArticleWebViewActivity.class);
        // The collect button becoming visible marks that the article's base info has loaded.
        waitFor(() -> article.findViewById(R.id.iv_right).getVisibility() == View.VISIBLE);
        return article;
    }

    /** The article page's link to its column, as its script calls it. */
    private static WellColumnActivity columnOf(ArticleWebViewActivity article, int columnId) throws Exception {
        // The column id is passed as the page's script would pass it, then the started column
        // screen is returned.
        call(webView(article), "android_toWellColumn", "toWellColumnActivity", columnId);
        return next(article, WellColumnActivity.class);
    }

    /** The system WebView that the X5 WebView of the article screen loads its pages in. */
    private static android.webkit.WebView webView(ArticleWebViewActivity article) {
        // The X5WebView wraps a system WebView here, which is what the Robolectric shadow can
        // inspect.
        return (android.webkit.WebView) ((X5WebView) article.findViewById(R.id.webView)).getView();
    }

    /** Calls a page script's bridge method, as the H5 page does. */
    private static void call(android.webkit.WebView page, String bridge, String method, int arg) throws Exception {
        // The bridge object is looked up by the name the page's script uses.
        Object target = shadowOf(page).getJavascriptInterface(bridge);
        // getMethod finds only a public method taking one int; a failure inside it surfaces as an
        // InvocationTargetException.
        Method m = target.getClass().getMethod(method, int.class);
        m.setAccessible(true);
        m.invoke(target, arg);
    }

    /** Scrolls the list to its end as a user's fling would; the catalogue asks for more 500 ms later. */
    private static void scrollToEnd(RecyclerView list) {
        // The target is the last adapter position, the footer when one is shown.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // The first idle runs the scroll; the second moves the clock on 500 ms so the catalogue's
        // delayed request for more runs.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The item view of the catalogue's article at index (its header row for -1). */
    private static View row(RecyclerView list, int index) {
        // Adapter positions are shifted by one for the header, so index 0 is position 1 and -1 is
        // position 0.
        list.scrollToPosition(index + 1);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /**
     * For views directly in the activity's layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * For views inside a row, fragment or list.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
