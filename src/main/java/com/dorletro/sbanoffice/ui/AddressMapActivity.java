/*
 * Shows a destination on a Baidu map, marks nearby places of one chosen category around it, and
 * hands route planning to an installed map app or a web page. Intent extras read in findViewById
 * feed initView, which centres the map, prepares the destination marker, builds six category tabs
 * and starts a nearby search. poiListener redraws the markers whenever results arrive, and each
 * tab switch starts a new search. A LocationClient keeps START_LATLON, CITY and SNAME updated from
 * fixes, and openLocalMap joins them with the destination to launch navigation. The launch helpers
 * share the isOpened flag so the caller can fall through to the next option, and onResume resets
 * it.
 */
package com.dorletro.sbanoffice.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.cocosw.bottomsheet.BottomSheet;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.MapUtils;
import com.dorletro.sbanoffice.util.OpenLocalMapUtils;
import com.dorletro.sbanoffice.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址详情地图
 **/
public class AddressMapActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    /**
     * APP_NAME is passed to the getGdMapUri and getWebBaiduMapUri builders, while SRC, the app's
     * own package name, goes only to getBaiduMapUri.
     */
    private static String APP_NAME = "商办帮";
    private static String SRC = "com.dorletro.sbanoffice";

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.btn_back)
    private ImageView btn_back;
    @ViewInject(R.id.bmapView)
    private MapView mMapView;
    @ViewInject(R.id.tv_buildingName)
    private TextView tv_buildingName;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;

    @ViewInject(R.id.tabs)
    private TabLayout mTabLayout;

    /**
     * Records whether the last openBaiduMap or openGaoDeMap call started an activity; the fallback
     * chain in openLocalMap reads it, and onResume clears it.
     */
    private boolean isOpened;
    /**
     * Index of the tab to preselect and search first. It indexes both the tabs and mTitleList, so
     * it must lie in 0 to 5, and it is 0 when the extra is absent.
     */
    private int page;
    private PoiSearch mPoiSearch;
    //百度地图基本操作
    BaiduMap mBaiduMap;

    /**
     * Destination marker options, kept so every result redraw can put the marker back after
     * mBaiduMap.clear(); null when no coordinates were passed.
     */
    private OverlayOptions option;

    //百度地图定位信息
    public LocationClient mLocationClient = null;
    public BDAbstractLocationListener myListener = new MyLocationListener();

    //目的地经纬度
    private List<Double> DESTINATION_TA_LATLON = new ArrayList<>();
    //起点地位置
    private List<Double> START_LATLON = new ArrayList<>();
    private String ADDRESS;
    private String CITY;
    private String SNAME;
    //终点名称
    private String DNAME;
    private String lat;
    private String lng;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    private final String[] mTitles = {"银行", "餐厅", "咖啡馆", "酒店", "便利店", "健身房"};
    /**
     * Destination position and centre of every nearby search; it stays null without coordinates,
     * which is why the tabs and searches are only set up when it exists.
     */
    private LatLng point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
        ViewUtils.inject(this);
        findViewById();
        initView();
    }

    @OnClick({R.id.btn_back})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void findViewById() {
        // Extras come from a nested Bundle stored under "bundle". If the intent or that bundle is
        // missing, every field stays null and the title keeps its layout text, so initView skips
        // all destination setup.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                lat = bundle.getString("lat");
                lng = bundle.getString("lng");
                DNAME = bundle.getString("building_name");
                ADDRESS = bundle.getString("address");
                page = bundle.getInt("page");
                // With no building name the title falls back to the generic address string.
                if (TextUtils.isEmpty(DNAME)) {
                    tv_title.setText(R.string.title_address);
                } else {
                    tv_title.setText(DNAME);
                }
            }
        }
    }

    @Override
    protected void initView() {
        // 取消显示缩放比例条
        mMapView.showScaleControl(false);
        // 取消显示缩放按钮
        mMapView.showZoomControls(false);

        // The location client starts before the destination check, so the user's position is
        // tracked even when no coordinates were passed.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        MapUtils.initLocation(mLocationClient);
        mLocationClient.start();

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        // Without both coordinates nothing below runs: no marker, no tabs and no search.
        // Double.parseDouble throws NumberFormatException for non-numeric text, which ends
        // onCreate with that exception.
        if (!TextUtils.isEmpty(lat)&&!TextUtils.isEmpty(lng)) {
            // Index 0 holds the latitude and index 1 the longitude, the order openLocalMap and
            // chooseOpenMap read them in.
            DESTINATION_TA_LATLON.add(Double.parseDouble(lat));
            DESTINATION_TA_LATLON.add(Double.parseDouble(lng));
            point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            // Zoom level 18 centres the camera closely on the destination before any search
            // results arrive.
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(point) //放大地图到18度
                    .zoom(18).build();

            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                    .newMapStatus(mMapStatus));

            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka_address_map);
            // The options are only stored here, not drawn; the first poiListener callback adds the
            // marker after clearing the map.
            option = new MarkerOptions()
                    .position(point)
                    .icon(bitmapDescriptor);

            mTitleList.add("银行");
            mTitleList.add("餐厅");
            mTitleList.add("咖啡馆");
            mTitleList.add("酒店");
            mTitleList.add("便利店");
            mTitleList.add("健身房");
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(2)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(3)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(4)));
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(5)));
            // The preselected tab is chosen before the listener is registered, so onTabSelected
            // does not fire for it and the explicit search below is the only first request. For
            // example, page 2 selects the third tab and searches with mTitleList.get(2).
            mTabLayout.getTabAt(page).select();
            mTabLayout.addOnTabSelectedListener(this);
            //POI检索
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
            // Asks for up to 50 places within 1000 metres of the destination, nearest first; the
            // results arrive asynchronously in poiListener.
            mPoiSearch.searchNearby(new PoiNearbySearchOption()
                    .keyword(mTitleList.get(page))
                    .location(point)
                    .radius(1000)
                    .pageCapacity(50)
                    .sortType(PoiSortType.distance_from_near_to_far));

            // The info panel is filled only when coordinates exist; an empty name or address
            // leaves that view's layout text in place.
            if (!TextUtils.isEmpty(DNAME))
                tv_buildingName.setText(DNAME);
            if (!TextUtils.isEmpty(ADDRESS))
                tv_address.setText(ADDRESS);

        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtils.d("选中的:" + tab.getText());
        // The tab's own label is the keyword, and the search reuses the first search's radius,
        // capacity and ordering. This listener is registered only after mPoiSearch and point
        // exist, so both are set here.
        String keyword = tab.getText().toString();
        //关键字搜索
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                .keyword(keyword)
                .location(point)
                .radius(1000)
                .pageCapacity(50)
                .sortType(PoiSortType.distance_from_near_to_far));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Each handled outcome first clears every overlay and re-adds the destination marker, so the
     * previous category's markers never pile up under the new ones.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            //获取POI检索结果
            if (result == null
                    || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                // A missing result or one with no matches leaves only the destination marker, so
                // the previous category's markers disappear.
                mBaiduMap.clear();
                if (option != null) {
                    mBaiduMap.addOverlay(option);
                }
                LogUtils.d("抱歉，未找到结果");
                return;
            }
            // Error codes other than the ones checked here leave the map exactly as it was.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                mBaiduMap.clear();
                if (option != null) {
                    mBaiduMap.addOverlay(option);
                }
                // The icon follows the tab selected when the result arrives, not the tab that
                // started the search, and is the same for every marker in this batch.
                int currentDrawable = Utils.getMarkerDrawable(mTabLayout.getSelectedTabPosition());
                List<PoiInfo> poiInfoList = result.getAllPoi();
                for (PoiInfo mPoiInfo : poiInfoList){
                    LogUtils.d(mPoiInfo.address+"\n"+mPoiInfo.city+"\n"+mPoiInfo.name+"\n"+mPoiInfo.location+"\n"+mPoiInfo.type);
                    //获取marker图标
                    BitmapDescriptor bdPin = BitmapDescriptorFactory.fromResource(currentDrawable);
                    MarkerOptions options = new MarkerOptions()
                            .position(mPoiInfo.location)
                            .icon(bdPin);

                    // Each marker carries its PoiInfo under "info" in its extra-info Bundle, so
                    // the place data travels with the marker.
                    Marker mMarker = mBaiduMap.addOverlay(options);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("info", mPoiInfo);
                    mMarker.setExtraInfo(bundle);
                }

                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix, or one arriving without a map view, is ignored and keeps the previous
            // start point.
            if (location == null || mMapView == null) {
                return;
            }
            LogUtils.d("getLatitude:" + location.getLatitude());  // 获取纬度信息
            LogUtils.d("getLongitude:" + location.getLongitude()); // 获取经度信息
            LogUtils.d("getCity:" + location.getCity()); // 获取城市
            LogUtils.d("getAddrStr:" + location.getAddrStr()); // 获取地址信息

            // Each fix replaces the two values, so openLocalMap's indexes 0 and 1 are the latest
            // fix. Before any fix, openLocalMap does nothing.
            START_LATLON.clear();
            START_LATLON.add(location.getLatitude());
            START_LATLON.add(location.getLongitude());
            CITY = location.getCity();
            SNAME = location.getAddrStr();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It does nothing until a fix has arrived and
     * unless lat and lng were passed, which fill the destination list.
     */
    public void openLocalMap(View view) {
        if (START_LATLON.size() < 2 || DESTINATION_TA_LATLON.size() < 2) {
            return;
        }
        // The latest fix and its address and city become the route's start point.
        openLocalMap(START_LATLON.get(0), START_LATLON.get(1), SNAME, CITY);
    }


    private void openLocalMap(double startLatitude, double startLongitude,
                              String startPointName,
                              String city) {
        // With both apps installed the user picks one. Otherwise Baidu is tried, then
        // openGaoDeMap, then the web page, each only when the step before left isOpened false. For
        // example, with only the second app installed, openBaiduMap sets isOpened false,
        // openGaoDeMap launches and sets it true, and the web page is skipped.
        if (OpenLocalMapUtils.isBaiduMapInstalled(ctxt) && OpenLocalMapUtils.isGdMapInstalled(ctxt)) {
            chooseOpenMap(startLatitude, startLongitude, startPointName, city);
        } else {
            openBaiduMap(startLatitude, startLongitude, startPointName, DESTINATION_TA_LATLON.get(0), DESTINATION_TA_LATLON.get(1), DNAME, city);
            if (!isOpened)
                openGaoDeMap(startLatitude, startLongitude, startPointName, DESTINATION_TA_LATLON.get(0), DESTINATION_TA_LATLON.get(1), DNAME);
            if (!isOpened)
                openWebMap(startLatitude, startLongitude, startPointName, DESTINATION_TA_LATLON.get(0), DESTINATION_TA_LATLON.get(1), DNAME, city);
        }
    }

    private void chooseOpenMap(final double slat,
                               final double slon,
                               final String address,
                               final String city) {
        // Sheet ids 0 and 1 come back as which in the listener, and the destination is read from
        // DESTINATION_TA_LATLON when the user taps rather than when the sheet is built.
        new BottomSheet.Builder(this, R.style.BottomSheet_Dialog).title("请选择")
                .sheet(0, "百度地图")
                .sheet(1, "高德地图")
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            openBaiduMap(slat, slon, address, DESTINATION_TA_LATLON.get(0), DESTINATION_TA_LATLON.get(1), DNAME, city);
                        } else if (which == 1) {
                            openGaoDeMap(slat, slon, address, DESTINATION_TA_LATLON.get(0), DESTINATION_TA_LATLON.get(1), DNAME);
                        }
                    }
                }).build().show();
    }


    private void openBaiduMap(double startLatitude, double startLongitude,
                              String startPointName,
                              double endLatitude, double endLongitude,
                              String endPointName,
                              String city) {
        if (OpenLocalMapUtils.isBaiduMapInstalled(ctxt)) {
            try {
                // Intent.parseUri turns the built string into an intent. A malformed string, or
                // startActivity finding no handler, throws; the catch reports that as isOpened
                // false so the caller can fall back.
                Intent intent = Intent.parseUri(OpenLocalMapUtils.getBaiduMapUri(
                        String.valueOf(startLatitude),
                        String.valueOf(startLongitude),
                        startPointName,
                        String.valueOf(endLatitude),
                        String.valueOf(endLongitude),
                        endPointName,
                        city,
                        SRC), 0);
                startActivity(intent);
                isOpened = true;
            } catch (Exception e) {
                isOpened = false;
                e.printStackTrace();

            }
        } else {
            isOpened = false;
        }
    }

    /**
     * 高德地图调起
     */
    private void openGaoDeMap(double startLatitude,
                              double startLongitude,
                              String startPointName,
                              double endLatitude,
                              double endLongitude,
                              String endPointName) {
        if (OpenLocalMapUtils.isGdMapInstalled(ctxt)) {
            try {
                String uri = null;
                // The incoming coordinates are in Baidu's system and are converted into the one
                // AMap uses before the URI is built.
                CoordinateConverter converter = new CoordinateConverter(this);
                // 待转换坐标类型
                converter.from(CoordinateConverter.CoordType.BAIDU);
                DPoint startDPoint = null;
                DPoint endDPoint = null;
                // If either conversion throws, its point stays null and no intent is sent.
                // isOpened is then left unchanged, which in the fallback chain is the false value
                // openBaiduMap just set.
                try {
                    // 待转换坐标
                    converter.coord(new DPoint(startLatitude, startLongitude));
                    startDPoint = converter.convert();

                    converter.coord(new DPoint(endLatitude, endLongitude));
                    endDPoint = converter.convert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (startDPoint != null && endDPoint != null) {
                    uri = OpenLocalMapUtils.getGdMapUri(
                            APP_NAME,
                            String.valueOf(startDPoint.getLatitude()),
                            String.valueOf(startDPoint.getLongitude()),
                            startPointName,
                            String.valueOf(endDPoint.getLatitude()),
                            String.valueOf(endDPoint.getLongitude()),
                            endPointName);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Fixing the package sends the VIEW intent only to that app instead of letting
                    // the system choose a handler.
                    intent.setPackage("com.autonavi.minimap");
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                    isOpened = true;
                }
            } catch (Exception e) {
                isOpened = false;
                e.printStackTrace();
            }
        } else {
            isOpened = false;
        }
    }

    /**
     * 打开网页百度地图应用
     */
    private void openWebMap(double startLatitude,
                            double startLongitude,
                            String startPointName,
                            double endLatitude,
                            double endLongitude,
                            String endPointName,
                            String city) {
        // Last resort with no install check: it always starts a VIEW intent for the web map URI
        // and never changes isOpened.
        Uri uri = Uri.parse(OpenLocalMapUtils.getWebBaiduMapUri(String.valueOf(startLatitude),
                String.valueOf(startLongitude), startPointName,
                String.valueOf(endLatitude), String.valueOf(endLongitude),
                endPointName, city, APP_NAME));
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a launched map app clears isOpened, so the next openLocalMap call runs
        // the chain from the start.
        isOpened = false;
        mMapView.onResume();
        mBaiduMap.setMyLocationEnabled(true);
        // onStop stops the client, so it is restarted here; the check skips a second start on the
        // first resume, after initView already started it.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Removes the listener and stops the client that initView created, so no more fixes reach
        // this activity.
        mLocationClient.unRegisterLocationListener(myListener);//注销掉监听
        mLocationClient.stop(); //停止定位服务
        // 只有传入经纬度时才创建了检索实例
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // Location updates stop while the activity is hidden; onResume re-enables the layer and
        // restarts the client.
        mLocationClient.stop();
    }
}
