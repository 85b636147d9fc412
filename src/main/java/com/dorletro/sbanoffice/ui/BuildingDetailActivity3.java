/*
 * Loads one building and keeps the page in step with the server. onCreate reads the extras, wires
 * the picture pager, the area and price filter rows and the house list, and sends the first detail
 * request. Every request goes through request(), which shows the progress dialog and posts the
 * non-empty answer on EventBus as the event its caller chose; each subscriber receives every
 * BaseEvent and keeps only its own type. Answers refill lists that the adapters hold, so those
 * lists change in place. Filter taps change the bound fields and ask again. The call flow runs
 * through a broker popup, a phone request, a confirm dialog and the permission callback, with
 * extNumber carried across.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.BuildingDetailViewPagerAdapter;
import com.dorletro.sbanoffice.adapter.BuildingDetailsInfoAdapter;
import com.dorletro.sbanoffice.adapter.BuildingHouseAreaAdapter;
import com.dorletro.sbanoffice.adapter.BuildingHouseListAdapter;
import com.dorletro.sbanoffice.adapter.BuildingHousePriceAdapter;
import com.dorletro.sbanoffice.adapter.BuildingPhoneAdapter;
import com.dorletro.sbanoffice.entry.BindPhone;
import com.dorletro.sbanoffice.entry.BuildingDetailInfo;
import com.dorletro.sbanoffice.entry.BuildingDetailModel;
import com.dorletro.sbanoffice.entry.BuildingDetailsInfo;
import com.dorletro.sbanoffice.entry.BuildingHouseAreaInfo;
import com.dorletro.sbanoffice.entry.BuildingHousePriceInfo;
import com.dorletro.sbanoffice.entry.BuildingHousesInfo;
import com.dorletro.sbanoffice.entry.Collection;
import com.dorletro.sbanoffice.entry.DelUserCollection;
import com.dorletro.sbanoffice.entry.ErrorCollection;
import com.dorletro.sbanoffice.event.CloseBuildilngDetailEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.MyItemClickListener;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.BuildingDetailUtils;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.NumberFormatUtils;
import com.dorletro.sbanoffice.util.PermissionUtils;
import com.dorletro.sbanoffice.util.PhoneUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.dorletro.sbanoffice.view.MyListView;
import com.dorletro.sbanoffice.view.MyViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One building's detail page, loaded by "buildingId" from the "bundle" extra. The search page
 * also passes its area, price and sort filters (minArea, maxArea, minDayPrice, maxDayPrice, sort)
 * and the picked filter names (areaName, priceName), which preselect the house filters here.
 * The answer (event 67) holds code, collection, buildingDetail, brokerList, houseList, areaList
 * and priceList. From here a broker can be called (66), the building collected (64, 65) or
 * corrected (63), and its marketing, map, VR video, building book and lease proposal opened.
 */
public class BuildingDetailActivity3 extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_building_title)
    private TextView tv_building_title;
    @ViewInject(R.id.tv_building_collection)
    private TextView tv_building_collection;
    @ViewInject(R.id.vp_building)
    private MyViewPager vp_building;
    @ViewInject(R.id.tv_building_page)
    private TextView tv_building_page;
    @ViewInject(R.id.tv_building_name)
    private TextView tv_building_name;
    @ViewInject(R.id.tv_building_price)
    private TextView tv_building_price;
    @ViewInject(R.id.tv_building_address)
    private TextView tv_building_address;
    @ViewInject(R.id.tv_building_marketing)
    private TextView tv_building_marketing;
    @ViewInject(R.id.tv_building_vr_video)
    private TextView tv_building_vr_video;
    @ViewInject(R.id.rv_building_area)
    private RecyclerView rv_building_area;
    @ViewInject(R.id.rv_building_price)
    private RecyclerView rv_building_price;
    @ViewInject(R.id.rv_building_house)
    private RecyclerView rv_building_house;
    @ViewInject(R.id.tv_building_no_house)
    private TextView tv_building_no_house;
    @ViewInject(R.id.lv_building_basic_info)
    private MyListView lv_building_basic_info;
    @ViewInject(R.id.lv_building_hardware)
    private MyListView lv_building_hardware;
    @ViewInject(R.id.lv_building_property)
    private MyListView lv_building_property;
    @ViewInject(R.id.tv_building_call)
    private TextView tv_building_call;

    /**
     * Read from the extras, 0 when missing, and sent with every request about this building.
     */
    private int buildingId;
    /**
     * Filter bounds as sent to the server, null for no bound; after each answer, areaName and
     * priceName decide which filter chip is marked as picked.
     */
    private String minArea, maxArea, minDayPrice, maxDayPrice, sort, areaName, priceName;
    /**
     * Null until a detail answer carries buildingDetail; openScreen does nothing until then.
     */
    private BuildingDetailModel building;
    /**
     * Drives the collect tap: at 1 the tap sends a remove, otherwise an add.
     */
    private int collection;// 0 为未收藏，1为已收藏
    /**
     * Extension returned by the phone request, reused by the permission callback.
     */
    private int extNumber;

    /**
     * These lists are shared with their adapters and are only cleared and refilled, never
     * replaced, so each adapter keeps seeing the current content.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private final List<BuildingDetailInfo.BrokerListBean> brokers = new ArrayList<>();
    private final List<BuildingHousesInfo> houses = new ArrayList<>();
    private final List<BuildingHouseAreaInfo> areas = new ArrayList<>();
    private final List<BuildingHousePriceInfo> prices = new ArrayList<>();
    /**
     * The price filters as sent; their minId and maxId are read from here.
     */
    private JSONArray priceArray = new JSONArray();
    private BuildingHouseAreaAdapter areaAdapter;
    private BuildingHousePriceAdapter priceAdapter;
    private BuildingHouseListAdapter houseAdapter;
    /**
     * Rebuilt on each tap of the call entry; kept in a field so the popup's own listeners can
     * dismiss it.
     */
    private PopupWindow phonePopupWindow;
    /**
     * Kept in a field so its listener can cancel the dialog it belongs to.
     */
    private DeleteAllDialog callDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_detail3);
        ViewUtils.inject(this);
        // Here findViewById only reads the extras. It must run before initView, whose last step
        // sends the first request with those filters, and after injection, since initView uses the
        // injected views.
        findViewById();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dropping the adapter destroys its pages, which stops a started parallax helper.
        vp_building.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void findViewById() {
        // The extras may come wrapped in a "bundle" extra or sit directly on the Intent; with
        // neither, buildingId stays 0 and every filter stays null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            buildingId = bundle.getInt("buildingId");
            minArea = bundle.getString("minArea");
            maxArea = bundle.getString("maxArea");
            minDayPrice = bundle.getString("minDayPrice");
            maxDayPrice = bundle.getString("maxDayPrice");
            sort = bundle.getString("sort");
            areaName = bundle.getString("areaName");
            priceName = bundle.getString("priceName");
        }
    }

    @Override
    protected void initView() {
        vp_building.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Counts from 1 over imageUrls, e.g. the third of five pictures shows 3/5; a
                // building with no images shows 1/1.
                tv_building_page.setText((position + 1) + "/" + imageUrls.size());
            }
        });

        areaAdapter = new BuildingHouseAreaAdapter(ctxt, areas);
        areaAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the picked filter again drops it.
                BuildingHouseAreaInfo area = areas.get(position);
                boolean drop = TextUtils.equals(areaName, area.getName());
                areaName = drop ? null : area.getName();
                // bound() turns open ids into null. For example, a chip with minId 100 and maxId 0
                // sends minArea "100" and no maxArea; a drop clears all three fields and the
                // highlight.
                minArea = drop ? null : bound(area.getMinId());
                maxArea = drop ? null : bound(area.getMaxId());
                areaAdapter.setDefSelect(drop ? -1 : position);
                // Each tap asks again for the whole detail with the new bounds; the answer
                // rebuilds the lists and reselects the chips by name.
                setHttpForBuildingDetail();
            }
        });
        setFilterList(rv_building_area, areaAdapter);

        priceAdapter = new BuildingHousePriceAdapter(ctxt, prices);
        priceAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                boolean drop = TextUtils.equals(priceName, prices.get(position).getName());
                // The ids come from priceArray at the same position as the bean in prices; this
                // holds because prices is filled from priceArray in the same order.
                JSONObject price = priceArray.getJSONObject(position);
                priceName = drop ? null : prices.get(position).getName();
                minDayPrice = drop ? null : bound(price.getIntValue("minId"));
                maxDayPrice = drop ? null : bound(price.getIntValue("maxId"));
                priceAdapter.setDefSelect(drop ? -1 : position);
                setHttpForBuildingDetail();
            }
        });
        setFilterList(rv_building_price, priceAdapter);

        houseAdapter = new BuildingHouseListAdapter(ctxt, houses);
        rv_building_house.setLayoutManager(new LinearLayoutManager(ctxt));
        rv_building_house.setNestedScrollingEnabled(false);
        rv_building_house.setAdapter(houseAdapter);
        rv_building_house.addOnItemTouchListener(new HouseClickListener());

        // The first request uses the filters from the extras.
        setHttpForBuildingDetail();
    }

    /**
     * Filter ids of 0 or below are open bounds and are not sent.
     */
    private static String bound(int id) {
        // For example, 0 or -1 gives null and 500 gives "500".
        return id > 0 ? String.valueOf(id) : null;
    }

    /**
     * Both filter rows scroll sideways.
     */
    private void setFilterList(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        LinearLayoutManager manager = new LinearLayoutManager(ctxt);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the house under a tap on the house list; the cards have no click handler of their
     * own.
     */
    private class HouseClickListener extends RecyclerView.SimpleOnItemTouchListener {
        /**
         * Where the current touch went down, in pixels within the list.
         */
        private float downX, downY;

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // A tap is a down and an up less than 20 px apart on each axis. For example, down at
            // (100, 200) and up at (110, 215) opens a house, while an up at (130, 200) counts as a
            // drag. The limit is in raw pixels, not dp.
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
            } else if (e.getAction() == MotionEvent.ACTION_UP
                    && Math.abs(e.getX() - downX) < 20 && Math.abs(e.getY() - downY) < 20) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // The adapter position indexes houses directly, because houses is the
                    // adapter's list; a child with NO_POSITION opens nothing.
                    int position = rv.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("house_id", houses.get(position).getHouse_id());
                        openActivity(HouseDetailActivity3.class, bundle);
                    }
                }
            }
            // The listener never claims the gesture, so the list still scrolls and the listener
            // only watches.
            return false;
        }
    }

    private void setHttpForBuildingDetail() {
        // Without a network the service is null and nothing is sent; otherwise the answer comes
        // back as event 67.
        PublicService service = request(response -> new EventMap.BuildingDetailDataEvent(67, response));
        if (service != null) {
            // Null filter fields are passed through as no bound.
            service.onBuildingDetail(sharedPreferencesUtils.getStringParam("token"), sharedPreferencesUtils.getStringParam("userId"),
                    buildingId, minArea, maxArea, minDayPrice, maxDayPrice, sort);
        }
    }

    /** Makes the event that an answer is posted as. */
    private interface AnswerEvent {
        /**
         * Each caller picks the event type and id, so the shared callback in request() needs no
         * switch.
         */
        EventMap.BaseEvent of(String response);
    }

    /**
     * A request whose non-empty answer is posted as its event, with the progress dialog shown until
     * the answer; null, after saying so, without a network.
     */
    private PublicService request(final AnswerEvent event) {
        // Callers must check for null: without a network a toast is shown and nothing is sent.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return null;
        }
        // Shown before the request; all three callbacks dismiss it, so it closes on whichever
        // outcome arrives.
        showProgressDialog();
        return new PublicService(new RegisterView() {
            @Override
            public void success(int tag, String response) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(response)) {
                    // The answer goes to JsonErrorUtil.toLogin before the page sees it; an empty
                    // answer is neither checked nor posted.
                    JsonErrorUtil.instance().toLogin(response, ctxt);
                    // The subscribers use ThreadMode.MAIN, so they run on the main thread
                    // whichever thread calls success.
                    EventBus.getDefault().post(event.of(response));
                }
            }

            @Override
            public void showMessage(int tag, int messageResourceId) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int tag, int errorResourceId) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Every BaseEvent reaches the handlers below; the instanceof test picks the one each handles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingDetailDataEvent(EventMap.BaseEvent e) {
        if (e instanceof EventMap.BuildingDetailDataEvent) {
            analysisBuildingDetailData(e.message);
        }
    }

    private void analysisBuildingDetailData(String response) {
        JSONObject json = JSON.parseObject(response);
        // An answer that parses to null, or has a code other than CODE_SUCCESS, leaves the page as
        // it was.
        if (json == null || json.getIntValue("code") != CodeUtils.instance().CODE_SUCCESS) {
            return;
        }
        // Without buildingDetail the previous name, pictures and info rows stay, while the lists
        // below are still replaced.
        BuildingDetailModel detail = json.getObject("buildingDetail", BuildingDetailModel.class);
        if (detail != null) {
            fillBuilding(detail);
        }
        // A missing collection field reads as 0 and is shown as not collected.
        collection = json.getIntValue("collection");
        tv_building_collection.setText(collection == 1 ? "已收藏" : "收藏");
        refill(brokers, json.getJSONArray("brokerList"), BuildingDetailInfo.BrokerListBean.class);
        // The call entry is hidden when the answer lists no brokers.
        tv_building_call.setVisibility(brokers.isEmpty() ? View.GONE : View.VISIBLE);
        refill(houses, json.getJSONArray("houseList"), BuildingHousesInfo.class);
        // houses changed in place, so its adapter is notified; the no-house note shows when the
        // list is empty.
        houseAdapter.notifyDataSetChanged();
        tv_building_no_house.setVisibility(houses.isEmpty() ? View.VISIBLE : View.GONE);
        refill(areas, json.getJSONArray("areaList"), BuildingHouseAreaInfo.class);
        // Finds the chip whose name equals areaName; if several match, the last one wins, and no
        // match gives -1, which means no highlight.
        int areaSelected = -1;
        for (int i = 0; i < areas.size(); i++) {
            if (TextUtils.equals(areaName, areas.get(i).getName())) {
                areaSelected = i;
            }
        }
        areaAdapter.setDefSelect(areaSelected);
        // A missing priceList becomes an empty array, so prices and priceArray hold the same
        // entries in the same order for the click handler.
        priceArray = json.getJSONArray("priceList") == null ? new JSONArray() : json.getJSONArray("priceList");
        refill(prices, priceArray, BuildingHousePriceInfo.class);
        int priceSelected = -1;
        for (int i = 0; i < prices.size(); i++) {
            if (TextUtils.equals(priceName, prices.get(i).getName())) {
                priceSelected = i;
            }
        }
        priceAdapter.setDefSelect(priceSelected);
    }

    private static <T> void refill(List<T> list, JSONArray array, Class<T> type) {
        // The list is cleared first, so a missing array leaves it empty rather than stale.
        list.clear();
        if (array != null) {
            list.addAll(array.toJavaList(type));
        }
    }

    private void fillBuilding(BuildingDetailModel detail) {
        // From this point openScreen can open the building's screens.
        building = detail;
        tv_building_title.setText(detail.getBuilding_name());
        tv_building_name.setText(detail.getBuilding_name());
        String price = detail.getBuilding_price();
        // An empty price shows nothing rather than a bare unit.
        tv_building_price.setText(TextUtils.isEmpty(price) ? "" : NumberFormatUtils.subZeroAndDot(price) + "元/㎡/天");
        tv_building_address.setText(detail.getAddress());

        imageUrls.clear();
        if (detail.getBuilding_images() != null) {
            imageUrls.addAll(detail.getBuilding_images());
        }
        // With no images a single "" entry keeps one page, which shows the no-image picture.
        if (imageUrls.isEmpty()) {
            imageUrls.add("");
        }
        // Each answer creates a new adapter, so each filter tap also rebuilds the pictures and
        // moves the pager back to the first page; that is why the counter resets to 1/n.
        BuildingDetailViewPagerAdapter pageAdapter = new BuildingDetailViewPagerAdapter(ctxt, imageUrls);
        pageAdapter.setBuildingId(buildingId);
        // "1" gives 1; any other value, null included, gives 0.
        pageAdapter.setVrBuildingPanoramaType("1".equals(detail.getVrBuildingPanoramaType()) ? 1 : 0);
        vp_building.setAdapter(pageAdapter);
        tv_building_page.setText("1/" + imageUrls.size());

        // Marketing shows only for the int 1, and the VR video entry only for the string "1".
        tv_building_marketing.setVisibility(detail.getBuildingMarketing() == 1 ? View.VISIBLE : View.GONE);
        tv_building_vr_video.setVisibility("1".equals(detail.getVrBuildingVideoType()) ? View.VISIBLE : View.GONE);

        BuildingDetailUtils utils = BuildingDetailUtils.instance();
        setInfoList(lv_building_basic_info, utils.getBuildingBasicInfo(detail));
        setInfoList(lv_building_hardware, utils.getHardwareInfo(detail));
        setInfoList(lv_building_property, utils.getPropertyInfo(detail));
    }

    private void setInfoList(MyListView listView, List<BuildingDetailsInfo> rows) {
        // An empty section is hidden but still gets its adapter.
        listView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        listView.setAdapter(new BuildingDetailsInfoAdapter(ctxt, rows));
    }

    @Override
    @OnClick({R.id.tv_building_back, R.id.tv_building_search, R.id.tv_building_collection, R.id.tv_building_address,
            R.id.tv_building_marketing, R.id.tv_building_vr_video, R.id.tv_building_book, R.id.tv_building_hand_book,
            R.id.tv_building_error_correction, R.id.tv_building_call})
    public void onClick(View v) {
        // Back, search, collect, call and correction are handled here; the other ids open a screen
        // about the building through openScreen.
        switch (v.getId()) {
            case R.id.tv_building_back:
                finish();
                break;
            case R.id.tv_building_search:
                Intent intent = new Intent(ctxt, HouseNameSearchHistoryActivity.class);
                intent.putExtra("fromBuildingDetail", "fromBuildingDetail");
                startActivity(intent);
                break;
            case R.id.tv_building_collection:
                // When collection is 1 the tap sends a remove; any other value sends an add.
                setHttpForCollection(collection == 1);
                break;
            case R.id.tv_building_call:
                showPhoneWindow();
                break;
            case R.id.tv_building_error_correction:
                showCorrectionDialog();
                break;
            default:
                openScreen(v.getId());
                break;
        }
    }

    /**
     * The screens that work on this building. They need the loaded detail.
     */
    private void openScreen(int viewId) {
        // Taps before the first detail answer do nothing.
        if (building == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Every screen gets buildingId, and each case adds the name or map data it needs.
        bundle.putInt("buildingId", buildingId);
        switch (viewId) {
            case R.id.tv_building_address:
                bundle.putString("lat", building.getLat());
                bundle.putString("lng", building.getLng());
                bundle.putString("building_name", building.getBuilding_name());
                bundle.putString("address", building.getAddress());
                bundle.putInt("page", 0);
                openActivity(AddressMapActivity.class, bundle);
                break;
            case R.id.tv_building_marketing:
                bundle.putString("building_name", building.getBuilding_name());
                openActivity(MarketingControlActivity.class, bundle);
                break;
            case R.id.tv_building_vr_video:
                openActivity(VRDevelopVideoActivity.class, bundle);
                break;
            case R.id.tv_building_book:
                bundle.putString("buildingName", building.getBuilding_name());
                openActivity(MakeHouseBookFirstActivity.class, bundle);
                break;
            case R.id.tv_building_hand_book:
                bundle.putString("buildingName", building.getBuilding_name());
                openActivity(MakeHandBookFirstActivity.class, bundle);
                break;
        }
    }

    /**
     * Closes this page when the search it opened shows its result elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCloseBuildilngDetailEvent(CloseBuildilngDetailEvent e) {
        // Runs on the posting thread rather than the main thread.
        finish();
    }

    /**
     * isCollected picks the request: true removes the collection (reply 65), false adds it (64).
     */
    private void setHttpForCollection(final boolean isCollected) {
        // The lambda keeps isCollected, so the answer comes back as the matching event even if
        // collection changes in the meantime.
        PublicService service = request(response -> isCollected ? new EventMap.DelBuildingCorrectionEvent(65, response)
                : new EventMap.SaveBuildingCorrectionEvent(64, response));
        if (service != null) {
            // The id goes as a string, e.g. 42 as "42".
            service.onBuildingCorrection(sharedPreferencesUtils.getStringParam("token"), "" + buildingId,
                    sharedPreferencesUtils.getStringParam("userId"), isCollected);
        }
    }

    /**
     * The add reply carries an int code and the remove reply a string code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingCollectionEvent(EventMap.BaseEvent e) {
        if (e instanceof EventMap.SaveBuildingCorrectionEvent) {
            Collection saved = JSON.parseObject(e.message, Collection.class);
            // The state and the label change only on a success code; a failed add leaves both as
            // they were.
            if (saved != null && saved.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                ToastUtils.show(ctxt, saved.getMsg());
                collection = 1;
                tv_building_collection.setText("已收藏");
            }
        } else if (e instanceof EventMap.DelBuildingCorrectionEvent) {
            DelUserCollection removed = JSON.parseObject(e.message, DelUserCollection.class);
            if (removed != null && CodeUtils.instance().CODE_SUCCESS_STRING.equals(removed.getCode())) {
                ToastUtils.show(ctxt, removed.getMsg());
                collection = 0;
                tv_building_collection.setText("收藏");
            }
        }
    }

    /**
     * Lists the building's brokers; a tap on one with a phone asks for an extension to call.
     */
    private void showPhoneWindow() {
        // The popup is built anew on each tap of the call entry, from the current brokers.
        View popView = LayoutInflater.from(ctxt).inflate(R.layout.pop_down_phone, null);
        phonePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        phonePopupWindow.setFocusable(true);
        phonePopupWindow.setOutsideTouchable(true);
        // Because it is focusable and outside-touchable and has a background drawable, the popup
        // closes on a touch outside it or on back.
        phonePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        phonePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing runs through here and undoes the 0.5 dimming set after
                // showAtLocation.
                Utils.setBackgroundAlpha(BuildingDetailActivity3.this, 1f);
            }
        });
        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phonePopupWindow.dismiss();
            }
        });
        ListView lv_phone = popView.findViewById(R.id.lv_phone);
        lv_phone.setAdapter(new BuildingPhoneAdapter(ctxt, brokers));
        lv_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BuildingDetailInfo.BrokerListBean broker = brokers.get(position);
                // A tap on a broker without a phone is ignored, and the popup stays open.
                if (!TextUtils.isEmpty(broker.getPhone())) {
                    phonePopupWindow.dismiss();
                    // The popup closes first; the call dialog appears only after the phone answer
                    // (66) succeeds.
                    setHttpForPhone("" + broker.getId(), broker.getPhone());
                }
            }
        });
        phonePopupWindow.showAtLocation(tv_building_call, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        Utils.setBackgroundAlpha(this, 0.5f);
    }

    /**
     * sourceType 1 marks the building as the source of the call.
     */
    private void setHttpForPhone(String agentId, String contactMobile) {
        PublicService service = request(response -> new EventMap.BuildingDetailPhoneEvent(66, response));
        if (service != null) {
            service.onBuildingDetailPhone(sharedPreferencesUtils.getStringParam("token"), sharedPreferencesUtils.getStringParam("userId"),
                    agentId, contactMobile, "" + buildingId, "1");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingDetailPhoneEvent(EventMap.BaseEvent e) {
        if (!(e instanceof EventMap.BuildingDetailPhoneEvent)) {
            return;
        }
        // An answer that parses to null, or has a code other than the success string, stops here
        // and shows no dialog.
        BindPhone bindPhone = JSON.parseObject(e.message, BindPhone.class);
        if (bindPhone == null || !CodeUtils.instance().CODE_SUCCESS_STRING.equals(bindPhone.getCode())) {
            return;
        }
        // Kept in the field so that onRequestPermissionsResult can dial the same extension later.
        extNumber = bindPhone.getExtNumber();
        View dialogView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_delete_call_records_info, null);
        ((TextView) dialogView.findViewById(R.id.dialog_title)).setText(
                "确定拨打" + ctxt.getString(R.string.app_extension_phone) + "转" + extNumber + "吗");
        // A new dialog is built for each successful answer; its title names the app's extension
        // line and extNumber.
        callDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View view) {
                // Either button closes the dialog; only confirm goes on to dial.
                callDialog.cancel();
                // Request code 147 must match onRequestPermissionsResult, which dials once the
                // permission is granted.
                if (view.getId() == R.id.dialog_confirm && PermissionUtils.isPhonePermission(BuildingDetailActivity3.this, 147)) {
                    PhoneUtils.callExtNumber(ctxt, ctxt.getString(R.string.app_extension_phone) + "转" + extNumber);
                }
            }
        });
        // The dialog is not cancelable, so back does not close it and a button must be pressed.
        callDialog.setCancelable(false);
        callDialog.setContentView(dialogView);
        callDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 147) {
            // Only the first result is read; an empty array counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhoneUtils.callExtNumber(ctxt, ctxt.getString(R.string.app_extension_phone) + "转" + extNumber);
            } else {
                ToastUtils.show(ctxt, "电话权限：如果不允许，你将无法在商办帮中使用项目电话和免费电话咨询等功能");
            }
        } else {
            // Other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Asks what is wrong and sends it with the broker's phone (the stored "userName").
     */
    private void showCorrectionDialog() {
        final EditText editText = new EditText(ctxt);
        editText.setHint("请输入正确的楼盘信息");
        new AlertDialog.Builder(ctxt)
                .setTitle("楼盘纠错")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", (dialog, which) -> {
                    // The text is trimmed, so input of only spaces counts as empty and shows the
                    // toast instead of sending a request.
                    String moreInfo = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(moreInfo)) {
                        ToastUtils.show(ctxt, "请输入纠错信息");
                    } else {
                        setHttpForErrorCorrection(moreInfo);
                    }
                })
                .show();
    }

    private void setHttpForErrorCorrection(String moreInfo) {
        // The answer comes back as event 63.
        PublicService service = request(response -> new EventMap.BuildingErrorCorrectionEvent(63, response));
        if (service != null) {
            service.onBuildingErrorCorrection(sharedPreferencesUtils.getStringParam("token"), "" + buildingId,
                    sharedPreferencesUtils.getStringParam("userName"), moreInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuildingErrorCorrectionEvent(EventMap.BaseEvent e) {
        if (e instanceof EventMap.BuildingErrorCorrectionEvent) {
            ErrorCollection result = JSON.parseObject(e.message, ErrorCollection.class);
            // Only a success code shows the server's message; failures stay silent.
            if (result != null && result.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                ToastUtils.show(ctxt, result.getMsg());
            }
        }
    }
}
