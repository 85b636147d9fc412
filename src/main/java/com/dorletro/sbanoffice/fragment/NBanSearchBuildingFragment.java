/*
 * Shows a searchable, filterable list of buildings and loads it from the server page by page. A
 * new search is started by any of these: a position update from the location listener, a keyword
 * from the search-history screen or an EventBus event, or a choice in one of the drop-down popups
 * (region, area, price, sort, tag filter). Each of these updates the condition fields and calls
 * filterHttpRequest, which resets paging and sends the first-page request. Responses return as
 * EventBus events that main-thread subscribers parse into houseLists, the list the adapter
 * displays, and load-more requests append later pages to it. The popups are rebuilt on every
 * opening from option lists filled by the search-conditions request, so selection state lives in
 * the fragment's index fields.
 */
package com.dorletro.sbanoffice.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.AreaAdapter;
import com.dorletro.sbanoffice.adapter.BuildingListAdapter;
import com.dorletro.sbanoffice.adapter.DistrictAdapter;
import com.dorletro.sbanoffice.adapter.DistrictMoreAdapter;
import com.dorletro.sbanoffice.adapter.PriceAdapter;
import com.dorletro.sbanoffice.adapter.SortAdapter;
import com.dorletro.sbanoffice.adapter.SubwayAdapter;
import com.dorletro.sbanoffice.adapter.SubwayMoreAdapter;
import com.dorletro.sbanoffice.adapter.TagAdapterFilter;
import com.dorletro.sbanoffice.entry.AreaList;
import com.dorletro.sbanoffice.entry.BuildingInfo;
import com.dorletro.sbanoffice.entry.BuilidngFilterBean;
import com.dorletro.sbanoffice.entry.DistrictList;
import com.dorletro.sbanoffice.entry.HouseHistory;
import com.dorletro.sbanoffice.entry.ListMapTo;
import com.dorletro.sbanoffice.entry.PriceList;
import com.dorletro.sbanoffice.entry.SearchBuildingInfo;
import com.dorletro.sbanoffice.entry.SearchConditions;
import com.dorletro.sbanoffice.entry.SortList;
import com.dorletro.sbanoffice.entry.SubwayList;
import com.dorletro.sbanoffice.event.BuildingSearchEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.HouseSearchEvent;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.HouseNameSearchHistoryActivity;
import com.dorletro.sbanoffice.ui.HouseReleaseActivity;
import com.dorletro.sbanoffice.ui.ShopActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.BuildingDetailUtils;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.util.HouseDao;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.MapUtils;
import com.dorletro.sbanoffice.util.PermissionUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.view.MyPopupWindow;
import com.dorletro.sbanoffice.view.SpaceItemDecoration;
import com.dorletro.sbanoffice.widget.SearchEditText;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NBanSearchBuildingFragment extends BaseFragment implements View.OnClickListener{
    /**
     * The keyword box; tapping it opens the search-history screen, and its trimmed text is the
     * keyword of every list request.
     */
    @ViewInject(R.id.edit_search)
    private SearchEditText edit_search;
    @ViewInject(R.id.iv_clear_edit)
    private ImageView iv_clear_edit;
    @ViewInject(R.id.rl_area)
    private RelativeLayout rl_area;
    @ViewInject(R.id.rl_acreage)
    private RelativeLayout rl_acreage;
    @ViewInject(R.id.rl_price)
    private RelativeLayout rl_price;
    @ViewInject(R.id.rl_sort)
    private RelativeLayout rl_sort;
    @ViewInject(R.id.tv_area)
    private TextView tv_area;
    @ViewInject(R.id.iv_area_arrow)
    private ImageView iv_area_arrow;
    @ViewInject(R.id.tv_acreage)
    private TextView tv_acreage;
    @ViewInject(R.id.iv_acreage_arrow)
    private ImageView iv_acreage_arrow;
    @ViewInject(R.id.tv_price)
    private TextView tv_price;
    @ViewInject(R.id.iv_price_arrow)
    private ImageView iv_price_arrow;
    @ViewInject(R.id.iv_sort)
    private ImageView iv_sort;
    // 区域筛选
    private MyPopupWindow popWindow;
    /**
     * These radio buttons and list views belong to the layout of popWindow and are reassigned each
     * time downPopupWindow inflates it, so they are null until the region popup first opens.
     */
    private RadioButton rb_area;
    private RadioButton rb_subway;
    private RadioButton rb_nearby;
    private ListView area_classify_mainlist;
    private ListView area_classify_morelist;
    private ListView subway_classify_mainlist;
    private ListView subway_classify_morelist;
    private ListView nearby_classify_mainlist;
    private ListView nearby_classify_morelist;
    private DistrictAdapter districtAdapter;
    private SubwayAdapter subwayAdapter;
    /**
     * Backing lists of the second-level district and subway adapters; the update methods refill
     * these same instances so the adapters see the change.
     */
    private List<ListMapTo> districtSecondList;
    private List<ListMapTo> subwaySecondList;
    // 面积筛选
    private AreaAdapter areaAdapter;
    private ListView areaMainlist;
    // 价格筛选
    private PriceAdapter priceAdapter;
    private ListView priceMainlist;
    // 排序筛选
    private SortAdapter sortAdapter;
    private ListView sortMainlist;
    /**
     * Option lists for the popups, filled by the fill methods from the search-conditions response.
     * Their instances are kept and only their contents are replaced, so adapters built later read
     * the latest options.
     */
    private List<DistrictList> districtLists = new ArrayList<>();
    private List<SubwayList> subwayLists = new ArrayList<>();
    private List<AreaList> areaLists = new ArrayList<>();
    private List<PriceList> priceLists = new ArrayList<>();
    private List<SortList> sortLists = new ArrayList<>();
    /**
     * The list BuildingListAdapter was constructed with. It is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged shows each change, and item clicks index into it by
     * adapter position.
     */
    private List<BuildingInfo> houseLists = new ArrayList<>();
    /**
     * Applied request conditions; an empty string leaves that condition unset. circleId and
     * subwayId are kept exclusive, because choosing one resets the other.
     */
    private String circleId = "";
    private String subwayId = "";
    private String minArea = "";
    private String maxArea = "";
    private String minDayPrice = "";
    private String maxDayPrice = "";
    private String sort = "";
    /**
     * Page number sent with each list request. Every new search sends 1 and each load-more raises
     * it, so the third scroll-to-end request sends "4".
     */
    private int pn = 1;
    private LinearLayoutManager mLayoutManager;
    /**
     * True for a first-page search and false for load-more; setBuildingListHttp copies it per
     * request to choose between the replace event and the append event.
     */
    private boolean mIsStart = true;
    /**
     * Raised by every filterHttpRequest. Each request remembers the value it was sent with, and a
     * response is posted only while that value still matches, so the results of a search overtaken
     * by a newer one are dropped.
     */
    private int mRequestSeq = 0;
    /**
     * Positions chosen in the district and subway lists (first and second level) and in the area,
     * price and sort lists; each rebuilt popup uses them to restore its highlighted rows.
     */
    private int circleId_first = 0;
    private int circleId_second = 0;
    private int subwayId_first = 0;
    private int subwayId_second = 0;
    private int area_first = 0;
    private int price_first = 0;
    private int sort_first = 0;
    /**
     * Active tab of the region popup: 0 for district, 1 for subway, 2 for nearby, which is the
     * default. Nearby mode is carried by sort "3" with sort_first left at 0.
     */
    private int current_selected = 2;
    @ViewInject(R.id.rl_filter)
    private RelativeLayout rl_filter;
    @ViewInject(R.id.iv_filter_arrow)
    private ImageView iv_filter_arrow;
    @ViewInject(R.id.tv_filter)
    private TextView tv_filter;
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipe_refresh;
    @ViewInject(R.id.lv_home_info)
    private SwipeMenuRecyclerView lv_home_info;
    @ViewInject(R.id.user_no_data)
    private View user_no_data;
    @ViewInject(R.id.user_no_network)
    private View user_no_network;
    /**
     * Created in initMap and released in onDestroyView; toSetLocation starts it again whenever a
     * new position is wanted.
     */
    public LocationClient mLocationClient = null;
    private MyLocationListener bdLocationListener;
    /**
     * Latest position as "latitude,longitude", written by MyLocationListener and null until the
     * first result. buildingLocation is the copy taken at the start of each search and reused for
     * that search's later pages.
     */
    private String currentLocation;
    private String buildingLocation;
    private BuildingListAdapter buildingListAdapter;
    private TagAdapterFilter tagAdapterFilter;
    /**
     * Tag options of the filter popup, taken from BuildingDetailUtils in initView. setFilterText
     * and setSearchFromHomePage rely on the order 销控, 推荐, 业主直租, 额外奖励, 720°全景 at positions 0 to 4.
     */
    private List<BuilidngFilterBean> buildingFilterList;
    /**
     * Staged tag conditions, edited by tag taps in the filter popup and reset by its clear button.
     * They drive setClearFilterStyle, but they are not sent until confirm copies them into the
     * fields suffixed with 1.
     */
    private String isOwnPropertyHouse = "";
    private String role = "";
    private String bonusType = "";
    private String buildingMarketing = "";
    private String vrBuildingPanoramaType = "";

    /**
     * Applied tag conditions. These are sent with every list request, and setFilterText reads them
     * to rebuild the tag selections when the filter popup closes.
     */
    private String isOwnPropertyHouse1 = "";
    private String role1 = "";
    private String bonusType1 = "";
    private String buildingMarketing1 = "";
    private String vrBuildingPanoramaType1 = "";

    /**
     * Attaches an empty argument bundle, so getArguments() is non-null and setSearchFromHomePage
     * still starts location even when no home-page flag is set.
     */
    public static NBanSearchBuildingFragment newInstance() {

        Bundle args = new Bundle();

        NBanSearchBuildingFragment fragment = new NBanSearchBuildingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts a new first-page search from the current conditions. It snapshots the location, marks
     * the request as a first page, raises mRequestSeq so that any older response in flight is
     * ignored, and resets pn to 1. The applied tag fields (suffix 1) are sent, not the staged
     * ones.
     */
    private void filterHttpRequest() {
        buildingLocation = currentLocation;
        showProgressDialog();
        mIsStart = true;
        mRequestSeq++;
        pn = 1;
        String searchContent = edit_search.getText().toString().trim();
        setBuildingListHttp(spUtils.getStringParam("token"), spUtils.getStringParam("userId"),
                searchContent, circleId, subwayId, buildingLocation, minArea, maxArea, minDayPrice,
                maxDayPrice, role1, isOwnPropertyHouse1, bonusType1, buildingMarketing1, sort,
                pn + "", vrBuildingPanoramaType1);
    }

    /**
     * Sends one page request for the given conditions. Without a network it shows the no-network
     * view in place of the list and sends nothing. Otherwise it reports the conditions as an
     * analytics event and calls PublicService, whose success callback turns the body into an
     * EventBus event handled on the main thread.
     */
    private void setBuildingListHttp(String token, String userId, String searchContent, String circleId,
                                     String subwayId, String location, String minArea, String maxArea,
                                     String minDayPrice, String maxDayPrice, String role, String isOwnPropertyHouse,
                                     String bonusType, String buildingMarketing, String sort, String pn, String vrBuildingPanoramaType) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            dismissProgressDialog();
            lv_home_info.setVisibility(View.GONE);
            user_no_network.setVisibility(View.VISIBLE);
        } else {
            showProgressDialog();
            // Copied into finals because the callback runs later, when mIsStart and mRequestSeq
            // may have changed. For example, a search started while page 3 is loading raises
            // mRequestSeq, so the page-3 response no longer matches seq and is discarded.
            final boolean isStart = mIsStart;
            final int seq = mRequestSeq;
            // This map only feeds the MobclickAgent event and has no effect on the request itself.
            HashMap<String, String> umengMap = new HashMap<>();
            umengMap.put("userId", userId);
            umengMap.put("keyword", searchContent);
            umengMap.put("circleId", circleId);
            umengMap.put("subwayId", subwayId);
            umengMap.put("buildingLocation", location);
            umengMap.put("minArea", minArea);
            umengMap.put("maxArea", maxArea);
            umengMap.put("minDayPrice", minDayPrice);
            umengMap.put("maxDayPrice", maxDayPrice);
            umengMap.put("role", role);
            umengMap.put("isOwnPropertyHouse", isOwnPropertyHouse);
            umengMap.put("bonusType", bonusType);
            umengMap.put("buildingMarketing", buildingMarketing);
            umengMap.put("vrBuildingPanoramaType", vrBuildingPanoramaType);
            umengMap.put("sort", sort);
            MobclickAgent.onEvent(ctxt, "buildingList", umengMap);
            new PublicService(new RegisterView() {
                @Override
                public void showErrorMessage(int requestCode, int tipResId) {
                    dismissProgressDialog();
                }

                @Override
                public void showMessage(int requestCode, int tipResId) {
                    dismissProgressDialog();
                }

                @Override
                public void success(int requestCode, String json) {
                    dismissProgressDialog();
                    // Runs for every response body, before the empty check and the staleness
                    // check.
                    JsonErrorUtil.instance().toLogin(json, ctxt);
                    if (!TextUtils.isEmpty(json) && seq == mRequestSeq) {
                        // The flag taken when the request was made decides the event type. The
                        // first-page event replaces houseLists, and the more-data event appends to
                        // it. An empty body, or a response to a superseded search, posts
                        // nothing, so the progress dialog closes with no change to the list.
                        if (isStart) {
                            EventBus.getDefault().post(new EventMap.SearchBuildingListDataEvent(12, json));
                        } else {
                            EventBus.getDefault().post(new EventMap.SearchBuildingListMoreDataEvent(13, json));
                        }
                    }

                }
            }).onSearchBuildingList(token, userId, searchContent, circleId, subwayId, location, minArea, maxArea,
                    minDayPrice, maxDayPrice, role, isOwnPropertyHouse, bonusType, buildingMarketing, sort, pn, vrBuildingPanoramaType);
        }
    }

    /**
     * Cancels pending requests on the application-wide HTTP client and detaches the location
     * listener. Without this, later position results would call filterHttpRequest against views
     * that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseApplication.getKjHttp().cancelAll();
        mLocationClient.unRegisterLocationListener(bdLocationListener);
        mLocationClient.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_search_building, container,
                false);
        ViewUtils.inject(this, view);
        initMap();
        if (PermissionUtils.isLocationPermissionFragment(ctxt, this, 0x112)) {
            toSetLocation();
        }
        initView();
        setSearchFromHomePage();
        return view;
    }

    /**
     * Applies preset conditions from the arguments, then starts location; the first search is sent
     * by the location listener, not here. The flags are checked one after another and later blocks
     * overwrite earlier ones. With both filter_mark and filter_role set, sort ends as "4",
     * sort_first as 4 and the filter label as 业主直租, while buildingMarketing and role both stay
     * "1".
     */
    private void setSearchFromHomePage() {
        if (getArguments() != null) {
            String fromHomePage = getArguments().getString("home_page");
            String selling = getArguments().getString("filter_mark");
            String leased = getArguments().getString("filter_role");
            if (!TextUtils.isEmpty(fromHomePage)) {
                // home_page selects nearby mode. resetSort labels the region tab 附近 and clears
                // sort, then sort becomes "3" while sort_first stays 0.
                resetSort();
                sort = "3";
                current_selected = 2;
            }
            if (!TextUtils.isEmpty(selling)) {
                sort_first = 1;
                sort = "6";
                iv_sort.setImageResource(R.drawable.icon_sort_press252);
                tv_filter.setTextColor(getResources().getColor(R.color.client_tab_color));
                tv_filter.setText("销控");
                iv_filter_arrow.setImageResource(R.drawable.arrow_down);
                // Staged and applied values are set together so that the filter popup and the
                // request agree.
                buildingMarketing1 = "1";
                buildingMarketing = "1";
                // Index 0 is the 销控 tag in buildingFilterList's order, matching setFilterText.
                buildingFilterList.get(0).setSelected(true);
            }
            if (!TextUtils.isEmpty(leased)) {
                tv_filter.setTextColor(getResources().getColor(R.color.client_tab_color));
                tv_filter.setText("业主直租");
                iv_filter_arrow.setImageResource(R.drawable.arrow_down);
                role1 = "1";
                role = "1";
                // Index 2 is the 业主直租 tag.
                buildingFilterList.get(2).setSelected(true);
                sort_first = 4;
                sort = "4";
                iv_sort.setImageResource(R.drawable.icon_sort_press252);
            }
            // Runs even without any preset flag; the first position result then triggers the first
            // search. It is also reached again from onRequestPermissionsResult after a grant,
            // which reapplies the presets.
            toSetLocation();
        }
    }

    /**
     * EventBus delivers each posted EventMap.BaseEvent subclass to all three BaseEvent
     * subscribers, so each one filters by instanceof and ignores the events meant for the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSearchConditionsEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetSearchConditionsEvent) {
                String json = event.message;
                analysisSearchConditionsData(json);
            }
        }
    }

    /**
     * Parses the filter options. On a success code each list goes to its fill method, and a null
     * or empty list leaves the previous options in place. Any other code is passed to
     * JsonErrorUtil.toLogin and logged, with the options unchanged. The locals below shadow the
     * fields of the same names; the fill methods copy the contents into the fields.
     */
    private void analysisSearchConditionsData(String json) {
        SearchConditions sc = JSON.parseObject(json, SearchConditions.class);
        if (sc.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
            List<DistrictList> districtLists = sc.getDistrictList();
            List<SubwayList> subwayLists = sc.getSubwayList();
            List<AreaList> areaLists = sc.getAreaList();
            List<PriceList> priceLists = sc.getPriceList();
            List<SortList> sortLists = sc.getSortList();
            fillDistrictInfo(districtLists);
            fillSubWayInfo(subwayLists);
            fillAreaInfo(areaLists);
            fillPriceInfo(priceLists);
            fillSortInfo(sortLists);
        } else {
            JsonErrorUtil.instance().toLogin(json, ctxt);
            LogUtils.d(sc.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchBuildingListDataEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.SearchBuildingListDataEvent) {
                String json = event.message;
                analysisSearchBuildingListData(json);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchBuildingListMoreDataEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.SearchBuildingListMoreDataEvent) {
                String json = event.message;
                analysisSearchBuildingListMoreData(json);
            }
        }
    }

    /**
     * Appends the next page. loadMoreFinish is called only for a success code: a non-empty page
     * keeps load-more enabled, and an empty one ends it.
     */
    private void analysisSearchBuildingListMoreData(String json) {
        SearchBuildingInfo sbi = JSON.parseObject(json, SearchBuildingInfo.class);
        if (sbi != null) {
            if (sbi.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
                List<BuildingInfo> buildingInfoList = sbi.getBuildList();
                if (buildingInfoList != null && buildingInfoList.size() > 0) {
                    houseLists.addAll(buildingInfoList);
                    // In loadMoreFinish, the first argument says whether the data is empty and the
                    // second whether more pages may follow.
                    lv_home_info.loadMoreFinish(false, true);
                } else {
                    lv_home_info.loadMoreFinish(false, false);
                }
            }
        }
        buildingListAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list with the first page. houseLists is cleared before the code check, so a
     * failed code leaves an empty list. The refresh spinner is stopped in every case, including
     * after a pull-to-refresh.
     */
    private void analysisSearchBuildingListData(String json) {
        SearchBuildingInfo sbi = JSON.parseObject(json, SearchBuildingInfo.class);
        houseLists.clear();
        if (sbi != null) {
            if (sbi.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
                List<BuildingInfo> buildingInfoList = sbi.getBuildList();
                // A success hides the no-network view left by an earlier failed attempt; an empty
                // result shows the no-data view in place of the list.
                user_no_network.setVisibility(View.GONE);
                if (buildingInfoList != null && buildingInfoList.size() > 0) {
                    houseLists.addAll(buildingInfoList);
                    lv_home_info.setVisibility(View.VISIBLE);
                    user_no_data.setVisibility(View.GONE);
                    lv_home_info.loadMoreFinish(false, true);
                } else {
                    lv_home_info.setVisibility(View.GONE);
                    user_no_data.setVisibility(View.VISIBLE);
                    lv_home_info.loadMoreFinish(false, false);
                }
            }
        }
        buildingListAdapter.notifyDataSetChanged();
        swipe_refresh.setRefreshing(false);
    }

    /**
     * Hands the client to MapUtils.initLocation and starts it only when it is not already running,
     * so the repeated calls from onCreateView, setSearchFromHomePage and a permission grant lead
     * to a single start.
     */
    private void toSetLocation() {
        MapUtils.initLocation(mLocationClient);
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles the location request made in onCreateView with the same code. An empty result
        // array means the request was interrupted, so nothing is done.
        switch (requestCode) {
            case 0x112:
                if (grantResults.length == 0) {
                    break;
                }
                // On a grant, location starts and the home-page presets are reapplied. On a
                // denial, a toast explains that search needs location, and when
                // PermissionUtils.shouldShowPermissions returns false the system settings page of
                // this app opens.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("PERMISSION_GRANTED");
                    toSetLocation();
                    setSearchFromHomePage();
                } else {
                    ToastUtils.show(ctxt, "定位：如果不允许，你将无法在商办帮中使用搜索等功能");
                    if (!PermissionUtils.shouldShowPermissions(mActivity, permissions)) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mActivity.getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);

                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    private void initMap() {
        // Creates the location client on the application context and registers MyLocationListener;
        // onDestroyView undoes both steps, so the two must stay paired.
        mLocationClient = new LocationClient(BaseApplication.getContext());
        bdLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(bdLocationListener);
    }

    /**
     * 隐藏已经打开的PopupWindow
     */
    private void dismissPop() {
        // Each popup field is null until its first opening, hence the null checks. Dismissing a
        // popup runs its dismiss listener, which restores its tab label and arrow.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        if (areaPopupWindow != null && areaPopupWindow.isShowing()) {
            areaPopupWindow.dismiss();
        }
        if (pricePopupWindow != null && pricePopupWindow.isShowing()) {
            pricePopupWindow.dismiss();
        }
        if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
            sortPopupWindow.dismiss();
        }
        if (filterPopupWindow != null && filterPopupWindow.isShowing()) {
            filterPopupWindow.dismiss();
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.edit_search, R.id.rl_area, R.id.rl_acreage, R.id.rl_price, R.id.rl_sort, R.id.tv_reload,
            R.id.iv_clear_edit, R.id.tv_release, 2131297273, R.id.iv_box, R.id.rl_filter})
    public void onClick(final View v) {
        // Each tab tap toggles its popup. An open popup is closed; otherwise dismissPop closes
        // every other popup and a freshly built one is shown under the tab, so only one popup is
        // visible at a time.
        switch (v.getId()) {
            case R.id.btn_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.edit_search:
                dismissPop();
                Intent searchHistory = new Intent(ctxt, HouseNameSearchHistoryActivity.class);
                // The chosen keyword comes back in onActivityResult under the same request code.
                startActivityForResult(searchHistory, RequestCodeUtils.TO_SEARCH_HOME_HOUSE);
                break;
            case R.id.rl_filter:
                if (filterPopupWindow != null && filterPopupWindow.isShowing()) {
                    filterPopupWindow.dismiss();
                } else {
                    dismissPop();
                    downFilterPopupWindow();
                    filterPopupWindow.showAsDropDown(rl_filter);
                    tv_filter.setTextColor(getResources().getColor(R.color.client_tab_color));
                    iv_filter_arrow.setImageResource(R.drawable.arrow_up);
                    // tv_filter_clear exists only after downFilterPopupWindow has inflated the
                    // popup, so this call has to follow it.
                    setClearFilterStyle();
                }
                break;
            case R.id.rl_area:
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    dismissPop();
                    downPopupWindow();
                    iv_area_arrow.setImageResource(R.drawable.arrow_up);
                    tv_area.setTextColor(getResources().getColor(R.color.client_tab_color));
                    popWindow.showAsDropDown(rl_area);
                }
                break;
            case R.id.rl_acreage:
                if (areaPopupWindow != null && areaPopupWindow.isShowing()) {
                    areaPopupWindow.dismiss();
                } else {
                    dismissPop();
                    downAreaPopupWindow();
                    areaPopupWindow.showAsDropDown(rl_acreage);
                    iv_acreage_arrow.setImageResource(R.drawable.arrow_up);
                    tv_acreage.setTextColor(getResources().getColor(R.color.client_tab_color));
                }
                break;
            case R.id.rl_price:
                if (pricePopupWindow != null && pricePopupWindow.isShowing()) {
                    pricePopupWindow.dismiss();
                } else {
                    dismissPop();
                    downPricePopupWindow();
                    pricePopupWindow.showAsDropDown(rl_price);
                    iv_price_arrow.setImageResource(R.drawable.arrow_up);
                    tv_price.setTextColor(getResources().getColor(R.color.client_tab_color));
                }
                break;
            case R.id.rl_sort:
                if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
                    sortPopupWindow.dismiss();
                } else {
                    dismissPop();
                    downSortPopupWindow();
                    sortPopupWindow.showAsDropDown(rl_sort);
                    iv_sort.setImageResource(R.drawable.icon_sort_press252);
                }
                break;
            case R.id.tv_reload:
                // Retries after the no-network view appears; the new search hides that view once a
                // success response arrives.
                buildingListAdapter.notifyDataSetChanged();
                filterHttpRequest();
                break;
            case R.id.iv_clear_edit:
                // Clearing the keyword reruns the search and keeps every other condition.
                edit_search.getText().clear();
                filterHttpRequest();
                break;
            case R.id.tv_release:
                openActivity(HouseReleaseActivity.class);
                break;
            case R.id.iv_box:
                openActivity(ShopActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the thread that posted the event; it replaces the keyword and starts a new search
     * with the other conditions unchanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowBuildingSearchEvent(BuildingSearchEvent event) {
        edit_search.getText().clear();
        edit_search.setText(event.getSearchContentHistory());
        filterHttpRequest();
    }

    /**
     * Same handling as onShowBuildingSearchEvent, for the house search event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowHouseSearchEvent(HouseSearchEvent event) {
        edit_search.getText().clear();
        edit_search.setText(event.getSearchContentHistory());
        filterHttpRequest();
    }

    @Override
    protected void initView() {
        buildingFilterList = BuildingDetailUtils.instance().getBuildingFilterList();
        BuildingDetailUtils.instance().resetBuildingFilterList(buildingFilterList);
        mLayoutManager = new LinearLayoutManager(getActivity());
        lv_home_info.setLayoutManager(mLayoutManager);
        lv_home_info.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // 跳转到详情
                Bundle bundle = new Bundle();
                // position indexes houseLists because that list is the adapter's own data.
                bundle.putInt("buildingId", houseLists.get(position).getBuilding_id());
                if (!TextUtils.isEmpty(minArea)) {
                    bundle.putString("minArea", minArea);
                }
                if (!TextUtils.isEmpty(maxArea)) {
                    bundle.putString("maxArea", maxArea);
                }
                if (!TextUtils.isEmpty(minDayPrice)) {
                    bundle.putString("minDayPrice", minDayPrice);
                }
                if (!TextUtils.isEmpty(maxDayPrice)) {
                    bundle.putString("maxDayPrice", maxDayPrice);
                }
                if (!TextUtils.isEmpty(sort)) {
                    bundle.putString("sort", sort);
                }
                // The tab labels are passed only when they differ from the default texts 面积 and
                // 价格, that is, when a range other than 全部 is chosen.
                String areaName = tv_acreage.getText().toString().trim();
                String priceName = tv_price.getText().toString().trim();
                if (!areaName.equals("面积")) {
                    bundle.putString("areaName", areaName);
                }
                if (!priceName.equals("价格")) {
                    bundle.putString("priceName", priceName);
                }
                openActivity(BuildingDetailActivity3.class, bundle);
            }
        });
        setRefreshStyle(swipe_refresh);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh runs a full first-page search; analysisSearchBuildingListData
                // stops the spinner when the response is handled.
                filterHttpRequest();
            }
        });
        lv_home_info.useDefaultLoadMore();
        lv_home_info.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps every condition and the location snapshot of the current search
                // and raises only the page number. It marks the request as not a first page, so
                // the response is appended. mRequestSeq is left as is, so the page is dropped if a
                // new search starts in the meantime.
                pn++;
                mIsStart = false;
                String searchContent = edit_search.getText().toString().trim();
                setBuildingListHttp(spUtils.getStringParam("token"), spUtils.getStringParam("userId"),
                        searchContent, circleId, subwayId, buildingLocation, minArea, maxArea, minDayPrice,
                        maxDayPrice, role1, isOwnPropertyHouse1, bonusType1, buildingMarketing1, sort,
                        pn + "", vrBuildingPanoramaType1);
            }
        });
        // Enables load-more before the first page arrives; each later response sets it again
        // through loadMoreFinish.
        lv_home_info.loadMoreFinish(false, true);
        lv_home_info.addItemDecoration(new SpaceItemDecoration(18));
        // The adapter keeps houseLists itself, which is why that list is only ever cleared and
        // refilled.
        buildingListAdapter = new BuildingListAdapter(ctxt, houseLists);
        lv_home_info.setAdapter(buildingListAdapter);
        setGetSearchConditionsHttp(spUtils.getStringParam("token"));
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box has text; INVISIBLE keeps its space in
                // the layout.
                if (s.length() > 0) {
                    iv_clear_edit.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_edit.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Requests the filter options. Without a network only a toast is shown and the option lists
     * stay as they were. A non-empty success body is posted as GetSearchConditionsEvent and parsed
     * by its subscriber.
     */
    private void setGetSearchConditionsHttp(String token) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void showErrorMessage(int requestCode, int tipResId) {
                    dismissProgressDialog();
                }

                @Override
                public void showMessage(int requestCode, int tipResId) {
                    dismissProgressDialog();
                }

                @Override
                public void success(int requestCode, String json) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(json)) {
                        EventBus.getDefault().post(new EventMap.GetSearchConditionsEvent(15, json));
                    }
                }
            }).onGetSearchConditions(token);
        }
    }

    // 设置popWindow的样式
    private void setPopWindowStyle(MyPopupWindow popWindow) {
        // Every popup fills the screen below its tab and closes through a click listener on its
        // root layout, because outside touches are off and the popup never takes focus.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置外部触摸事件
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(false);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Clear button of the filter popup. It is null until the popup first opens and is replaced
     * each time the popup is rebuilt.
     */
    private TextView tv_filter_clear;

    /**
     * 点击筛选------------------------------------------------------------------------------------------------------
     */
    private void downFilterPopupWindow() {
        // Builds a new filter popup on each opening. Tag taps toggle a bean and its staged field;
        // clear resets staged and applied values without searching; confirm copies staged to
        // applied and searches. Closing the popup runs setFilterText, which resyncs the tags to
        // the applied values.
        View outerView = LayoutInflater.from(ctxt).inflate(R.layout.pop_down_filter, null);
        filterPopupWindow = new MyPopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setPopWindowStyle(filterPopupWindow);
        LinearLayout ll_filter = outerView.findViewById(R.id.ll_filter);
        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupWindow.dismiss();
            }
        });
        //监听pop关闭
        filterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setFilterText();
            }
        });
        TagFlowLayout mTagFlowLayout = outerView.findViewById(R.id.mTagFlowLayout);
        tv_filter_clear = outerView.findViewById(R.id.tv_filter_clear);
        TextView tv_filter_confirm = outerView.findViewById(R.id.tv_filter_confirm);
        tagAdapterFilter = new TagAdapterFilter(buildingFilterList, ctxt);
        mTagFlowLayout.setAdapter(tagAdapterFilter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tags are matched by display name, and each name toggles the staged field tied to
                // it. For example, tapping 推荐 once sets isOwnPropertyHouse to "1", and tapping it
                // again sets it back to "". A name matching none of the five changes only the
                // selection.
                BuilidngFilterBean builidngFilterBean = buildingFilterList.get(position);
                if (builidngFilterBean != null) {
                    if (builidngFilterBean.isSelected()) {
                        builidngFilterBean.setSelected(false);
                    } else {
                        builidngFilterBean.setSelected(true);
                    }
                    if (!TextUtils.isEmpty(builidngFilterBean.getName())) {
                        if (builidngFilterBean.getName().equals("销控")) {
                            if (builidngFilterBean.isSelected()) {
                                buildingMarketing = "1";
                            } else {
                                buildingMarketing = "";
                            }
                        }
                        if (builidngFilterBean.getName().equals("推荐")) {
                            if (builidngFilterBean.isSelected()) {
                                isOwnPropertyHouse = "1";
                            } else {
                                isOwnPropertyHouse = "";
                            }
                        }
                        if (builidngFilterBean.getName().equals("业主直租")) {
                            if (builidngFilterBean.isSelected()) {
                                role = "1";
                            } else {
                                role = "";
                            }
                        }
                        if (builidngFilterBean.getName().equals("额外奖励")) {
                            if (builidngFilterBean.isSelected()) {
                                bonusType = "1";
                            } else {
                                bonusType = "";
                            }
                        }
                        if (builidngFilterBean.getName().equals("720°全景")) {
                            if (builidngFilterBean.isSelected()) {
                                vrBuildingPanoramaType = "1";
                            } else {
                                vrBuildingPanoramaType = "";
                            }
                        }
                    }
                }
                tagAdapterFilter.notifyDataChanged();
                setClearFilterStyle();
                return true;
            }
        });
        // 清空筛选
        tv_filter_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets applied values too, but sends no request; the list keeps its
                // current results until the next search.
                BuildingDetailUtils.instance().resetBuildingFilterList(buildingFilterList);
                isOwnPropertyHouse = "";
                isOwnPropertyHouse1 = "";
                role = "";
                role1 = "";
                bonusType = "";
                bonusType1 = "";
                buildingMarketing = "";
                buildingMarketing1 = "";
                vrBuildingPanoramaType = "";
                vrBuildingPanoramaType1 = "";
                tagAdapterFilter.notifyDataChanged();
                setClearFilterStyle();
            }
        });
        // 完成
        tv_filter_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy must happen before dismiss, because the dismiss listener rebuilds tag
                // selections from the applied values.
                isOwnPropertyHouse1 = isOwnPropertyHouse;
                role1 = role;
                bonusType1 = bonusType;
                buildingMarketing1 = buildingMarketing;
                vrBuildingPanoramaType1 = vrBuildingPanoramaType;
                filterPopupWindow.dismiss();
                // 重新请求
                lv_home_info.setVisibility(View.VISIBLE);
                houseLists.clear();
                buildingListAdapter.notifyDataSetChanged();
                tagAdapterFilter.notifyDataChanged();
                filterHttpRequest();
            }
        });
    }

    private void setClearFilterStyle() {
        // Colours the clear button by the staged values, so it reflects taps that have not yet
        // been confirmed.
        if (TextUtils.isEmpty(buildingMarketing) && TextUtils.isEmpty(isOwnPropertyHouse)
                && TextUtils.isEmpty(role) && TextUtils.isEmpty(bonusType)
                && TextUtils.isEmpty(vrBuildingPanoramaType)) {
            tv_filter_clear.setTextColor(getResources().getColor(R.color.home_clear_select));
        } else {
            tv_filter_clear.setTextColor(getResources().getColor(R.color.home_search_condition_color));
        }
    }

    private void setFilterText() {
        // Rebuilds the tab label and the five tag selections from the applied values, which
        // discards tag toggles made without confirm. Names are joined with no separator: applied
        // 销控 and 业主直租 give the label 销控业主直租, and with nothing applied the label returns to 筛选.
        // buildingFilterList needs at least five entries.
        BuilidngFilterBean builidngFilterBean1 = buildingFilterList.get(0);
        BuilidngFilterBean builidngFilterBean2 = buildingFilterList.get(1);
        BuilidngFilterBean builidngFilterBean3 = buildingFilterList.get(2);
        BuilidngFilterBean builidngFilterBean4 = buildingFilterList.get(3);
        BuilidngFilterBean builidngFilterBean5 = buildingFilterList.get(4);
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(buildingMarketing1)) {
            builder.append("销控");
            builidngFilterBean1.setSelected(true);
        } else {
            builidngFilterBean1.setSelected(false);
        }
        if (!TextUtils.isEmpty(isOwnPropertyHouse1)) {
            builder.append("推荐");
            builidngFilterBean2.setSelected(true);
        } else {
            builidngFilterBean2.setSelected(false);
        }
        if (!TextUtils.isEmpty(role1)) {
            builder.append("业主直租");
            builidngFilterBean3.setSelected(true);
        } else {
            builidngFilterBean3.setSelected(false);
        }
        if (!TextUtils.isEmpty(bonusType1)) {
            builder.append("额外奖励");
            builidngFilterBean4.setSelected(true);
        } else {
            builidngFilterBean4.setSelected(false);
        }
        if (!TextUtils.isEmpty(vrBuildingPanoramaType1)) {
            builder.append("720°全景");
            builidngFilterBean5.setSelected(true);
        } else {
            builidngFilterBean5.setSelected(false);
        }
        String result = builder.toString();
        if (TextUtils.isEmpty(result)) {
            tv_filter.setText("筛选");
            tv_filter.setTextColor(getResources().getColor(R.color.home_search_condition_color));
            iv_filter_arrow.setImageResource(R.drawable.arrow_down);
        } else {
            tv_filter.setText(result);
            iv_filter_arrow.setImageResource(R.drawable.arrow_up);
            tv_filter.setTextColor(getResources().getColor(R.color.client_tab_color));
        }
        // tagAdapterFilter is null until the filter popup has opened once.
        if (tagAdapterFilter != null) {
            tagAdapterFilter.notifyDataChanged();
        }
        setClearFilterStyle();
    }

    /**
     * Rebuilt by downFilterPopupWindow on every opening and null before the first.
     */
    private MyPopupWindow filterPopupWindow;

    /**
     * 点击排序-------------------------------------------------------------------------------------------------------------------
     */
    private void downSortPopupWindow() {
        // Sort options come straight from the server list, with no added 全部 row; a row whose id is
        // -1 clears sort. The dismiss listener shows the pressed sort icon whenever sort is
        // neither empty nor "0".
        View outerView = LayoutInflater.from(ctxt).inflate(R.layout.pop_down_sort, null);
        sortPopupWindow = new MyPopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TextUtils.isEmpty(sort) || sort.equals("0")) {
                    iv_sort.setImageResource(R.drawable.icon_sort_normal252);
                } else {
                    iv_sort.setImageResource(R.drawable.icon_sort_press252);
                }
                // popMenu滚动到之前选择的位置
                sortMainlist.setSelection(sort_first);
            }
        });

        setPopWindowStyle(sortPopupWindow);

        sortMainlist = outerView.findViewById(R.id.classify_main_list);

        LinearLayout ll_sort = outerView.findViewById(R.id.ll_sort);
        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPopupWindow.dismiss();
            }
        });

        sortAdapter = new SortAdapter(ctxt, sortLists);
        // The highlight is set only when options exist; the area and price popups use the same
        // guard.
        if (sortLists.size() > 0) {
            sortAdapter.setSelectItem(sort_first);
        }
        sortMainlist.setAdapter(sortAdapter);
        sortMainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortList mSort = sortLists.get(position);
                sortAdapter.setSelectItem(position);
                sort_first = position;
                if (mSort.getId() != -1) {
                    sort = mSort.getId() + "";
                } else {
                    sort = "";
                }
                sortAdapter.notifyDataSetChanged();
                sortPopupWindow.dismiss();
                // 重新请求
                lv_home_info.setVisibility(View.VISIBLE);
                houseLists.clear();
                buildingListAdapter.notifyDataSetChanged();
                // Picking a sort in nearby mode leaves that mode: cleanNearby relabels the region
                // tab and sets current_selected to 0. It runs after sort_first has been set to the
                // picked position, so it clears sort only when row 0 was picked.
                if (current_selected == 2) {
                    cleanNearby();
                }
                filterHttpRequest();
            }
        });
    }

    /**
     * 点击价格---------------------------------------------------------------------------------------------------
     */
    private void downPricePopupWindow() {
        // Same structure as the area popup. The picked row sets minDayPrice and maxDayPrice, the
        // tab label and price_first, then the list is cleared and a new search starts.
        View outerView = LayoutInflater.from(ctxt).inflate(R.layout.pop_down_price, null);
        pricePopupWindow = new MyPopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        pricePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The tab keeps the highlight colour only while a range other than 全部 is shown.
                if (tv_price.getText().equals("价格")) {
                    tv_price.setTextColor(getResources().getColor(R.color.home_search_condition_color));
                } else {
                    tv_price.setTextColor(getResources().getColor(R.color.client_tab_color));
                }
                iv_price_arrow.setImageResource(R.drawable.arrow_down);
                // popMenu滚动到之前选择的位置
                priceMainlist.setSelection(price_first);
            }
        });

        setPopWindowStyle(pricePopupWindow);

        priceMainlist = outerView.findViewById(R.id.classify_main_list);

        LinearLayout ll_price = outerView.findViewById(R.id.ll_price);
        ll_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pricePopupWindow.dismiss();
            }
        });

        priceAdapter = new PriceAdapter(ctxt, priceLists);
        if (priceLists.size() > 0) {
            priceAdapter.setSelectItem(price_first);
        }
        priceMainlist.setAdapter(priceAdapter);
        priceMainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, a row with id 3 and maxId -1 sends minDayPrice "3" and an empty
                // maxDayPrice.
                PriceList mPrice = priceLists.get(position);
                priceAdapter.setSelectItem(position);
                price_first = position;
                // A maxId of -1 is an open upper bound, as in the area list. The "全部" row is caught
                // by its name below, which clears both bounds and resets the label.
                if (mPrice.getId() != -1) {
                    minDayPrice = mPrice.getId() + "";
                } else {
                    minDayPrice = "";
                }
                if (mPrice.getMaxId() != -1) {
                    maxDayPrice = mPrice.getMaxId() + "";
                } else {
                    maxDayPrice = "";
                }
                if (mPrice.getName().equals("全部")) {
                    minDayPrice = "";
                    maxDayPrice = "";
                    tv_price.setText("价格");
                } else {
                    tv_price.setText(mPrice.getName());
                }
                tv_price.setTextColor(getResources().getColor(R.color.pop_select_txt));
                priceAdapter.notifyDataSetChanged();
                pricePopupWindow.dismiss();
                // 重新请求
                lv_home_info.setVisibility(View.VISIBLE);
                houseLists.clear();
                buildingListAdapter.notifyDataSetChanged();
                filterHttpRequest();
            }
        });
    }

    /**
     * 点击面积---------------------------------------------------------------------------------------------------
     */
    private void downAreaPopupWindow() {
        // Builds a new area popup from areaLists, with the row at area_first highlighted.
        View outerView = LayoutInflater.from(ctxt).inflate(R.layout.pop_down_area, null);
        areaPopupWindow = new MyPopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (tv_acreage.getText().equals("面积")) {
                    tv_acreage.setTextColor(getResources().getColor(R.color.home_search_condition_color));
                } else {
                    tv_acreage.setTextColor(getResources().getColor(R.color.client_tab_color));
                }
                iv_acreage_arrow.setImageResource(R.drawable.arrow_down);
                // popMenu滚动到之前选择的位置
                areaMainlist.setSelection(area_first);
            }
        });

        setPopWindowStyle(areaPopupWindow);

        areaMainlist = outerView.findViewById(R.id.classify_main_list);

        LinearLayout ll_area = outerView.findViewById(R.id.ll_area);
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaPopupWindow.dismiss();
            }
        });

        areaAdapter = new AreaAdapter(ctxt, areaLists);
        if (areaLists.size() > 0) {
            areaAdapter.setSelectItem(area_first);
        }
        areaMainlist.setAdapter(areaAdapter);
        areaMainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaList mArea = areaLists.get(position);
                areaAdapter.setSelectItem(position);
                area_first = position;
                // Ids map straight onto the bounds: a row with id 100 and maxId 200 sends minArea
                // "100" and maxArea "200", and maxId -1 leaves maxArea empty. The 全部 row is also
                // caught by name, so both bounds clear and the tab shows 面积 again.
                if (mArea.getId() != -1) {
                    minArea = mArea.getId() + "";
                } else {
                    minArea = "";
                }
                if (mArea.getMaxId() != -1) {
                    maxArea = mArea.getMaxId() + "";
                } else {
                    maxArea = "";
                }
                if (mArea.getName().equals("全部")) {
                    tv_acreage.setText("面积");
                    maxArea = "";
                    minArea = "";
                } else {
                    tv_acreage.setText(mArea.getName());
                }
                tv_acreage.setTextColor(getResources().getColor(R.color.pop_select_txt));
                areaAdapter.notifyDataSetChanged();
                areaPopupWindow.dismiss();
                // 重新请求
                lv_home_info.setVisibility(View.VISIBLE);
                houseLists.clear();
                buildingListAdapter.notifyDataSetChanged();
                filterHttpRequest();
            }
        });
    }

    /**
     * Each is set by its own popup-building method on every opening and is null before the first.
     */
    private MyPopupWindow areaPopupWindow, pricePopupWindow, sortPopupWindow;

    /**
     * 点击区域---------------------------------------------------------------------------------------------------
     */
    private void downPopupWindow() {
        // Builds the three-tab region popup. District and subway each have a main list and a
        // second-level list; the nearby tab has no rows in this code, and its radio button alone
        // applies nearby mode. current_selected picks the tab shown first, and the saved positions
        // restore the highlighted rows.
        View outerView = LayoutInflater.from(ctxt).inflate(R.layout.pop_down, null);
        popWindow = new MyPopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //监听pop关闭
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (tv_area.getText().equals("区域")) {
                    tv_area.setTextColor(getResources().getColor(R.color.home_search_condition_color));
                } else {
                    tv_area.setTextColor(getResources().getColor(R.color.client_tab_color));
                }
                iv_area_arrow.setImageResource(R.drawable.arrow_down);
                //popMenu滚动到之前选择的位置
                area_classify_mainlist.setSelection(circleId_first);
                area_classify_morelist.setSelection(circleId_second);
                subway_classify_mainlist.setSelection(subwayId_first);
                subway_classify_morelist.setSelection(subwayId_second);
            }
        });
        setPopWindowStyle(popWindow);
        area_classify_mainlist = outerView.findViewById(R.id.area_classify_mainlist);
        area_classify_morelist = outerView.findViewById(R.id.area_classify_morelist);
        subway_classify_mainlist = outerView.findViewById(R.id.subway_classify_mainlist);
        subway_classify_morelist = outerView.findViewById(R.id.subway_classify_morelist);
        nearby_classify_mainlist = outerView.findViewById(R.id.nearby_classify_mainlist);
        nearby_classify_morelist = outerView.findViewById(R.id.nearby_classify_morelist);
        rb_area = outerView.findViewById(R.id.rb_area);
        rb_subway = outerView.findViewById(R.id.rb_subway);
        rb_nearby = outerView.findViewById(R.id.rb_nearby);
        LinearLayout ll_down = outerView.findViewById(R.id.ll_down);
        ll_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // resetCondition unchecks every tab and hides the district and subway lists, so only the
        // chosen branch makes its lists visible; it does not hide the nearby lists.
        if (current_selected == 0) {
            resetCondition();
            rb_area.setChecked(true);
            rb_area.setTextColor(ctxt.getResources().getColor(R.color.client_tab_color));
            area_classify_mainlist.setVisibility(View.VISIBLE);
            area_classify_morelist.setVisibility(View.VISIBLE);
        } else if (current_selected == 1) {
            resetCondition();
            rb_subway.setChecked(true);
            rb_subway.setTextColor(ctxt.getResources().getColor(R.color.client_tab_color));
            subway_classify_mainlist.setVisibility(View.VISIBLE);
            subway_classify_morelist.setVisibility(View.VISIBLE);
        } else if (current_selected == 2) {
            resetCondition();
            rb_nearby.setChecked(true);
            rb_nearby.setTextColor(ctxt.getResources().getColor(R.color.client_tab_color));
            nearby_classify_mainlist.setVisibility(View.VISIBLE);
            nearby_classify_morelist.setVisibility(View.VISIBLE);
        }
        /*--------------------区域----------------------*/
        districtAdapter = new DistrictAdapter(ctxt, districtLists);
        area_classify_mainlist.setAdapter(districtAdapter);
        districtAdapter.setSelectedPosition(circleId_first);
        districtSecondList = new ArrayList<>();
        // circleId_first is 0 or a position picked earlier, and the district list is read only
        // when it has entries.
        if (districtLists.size() > 0) {
            districtSecondList.addAll(districtLists.get(circleId_first).getListMapTo());
        }
        final DistrictMoreAdapter districtMoreAdapter = new DistrictMoreAdapter(ctxt, districtSecondList);
        area_classify_morelist.setAdapter(districtMoreAdapter);
        districtMoreAdapter.setSelectItem(circleId_second);
        //区域
        area_classify_mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                circleId_first = position;
                // The 全部 header district has an empty sublist, so tapping it applies at once
                // through handleAreaResult(-1, -1, ...) and clears the district filter. Tapping
                // the district already shown returns early and keeps circleId_second.
                List<ListMapTo> listMapTos = districtLists.get(position).getListMapTo();
                //判断是否为空
                if (listMapTos != null && listMapTos.size() != 0) {
                    DistrictAdapter districtAdapter = (DistrictAdapter) parent.getAdapter();
                    if (districtAdapter.getSelectedPosition() == position) {
                        return;
                    }
                    districtAdapter.setSelectedPosition(position);
                    districtAdapter.notifyDataSetChanged();
                    // The second level starts again at its 全部 row, which updateSecondListView also
                    // highlights.
                    circleId_second = 0;
                    updateSecondListView(listMapTos, districtMoreAdapter);
                } else {
                    popWindow.dismiss();
                    int id_first = districtLists.get(position).getId();
                    String name_first = districtLists.get(position).getName();
                    handleAreaResult(id_first, -1, name_first);
                }
            }

        });
        area_classify_morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                circleId_second = position;
                popWindow.dismiss();
                // Position 0 of every sublist is the shared 全部 item with id -1, so picking it
                // filters by the whole district (circleId becomes the district id); any other row
                // filters by that row's own id.
                int districtListPosition = districtAdapter.getSelectedPosition();
                int id_first = districtLists.get(districtListPosition).getId();
                int id_second = districtLists.get(districtListPosition).getListMapTo().get(position).getId();
                String name_second = districtLists.get(districtListPosition).getListMapTo().get(position).getName();
                handleAreaResult(id_first, id_second, name_second);
            }
        });


        /*--------------------地铁----------------------*/
        subwayAdapter = new SubwayAdapter(ctxt, subwayLists);
        subway_classify_mainlist.setAdapter(subwayAdapter);
        subwayAdapter.setSelectedPosition(subwayId_first);
        subwaySecondList = new ArrayList<>();
        if (subwayLists.size() > 0) {
            subwaySecondList.addAll(subwayLists.get(subwayId_first).getListMapTo());
        }
        final SubwayMoreAdapter subwayMoreAdapter = new SubwayMoreAdapter(ctxt, subwaySecondList);
        subway_classify_morelist.setAdapter(subwayMoreAdapter);
        subwayMoreAdapter.setSelectItem(subwayId_second);
        subway_classify_mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subwayId_first = position;
                List<ListMapTo> listMapTos = subwayLists.get(position).getListMapTo();
                //判断是否为空
                if (listMapTos != null && listMapTos.size() != 0) {
                    SubwayAdapter subwayAdapter = (SubwayAdapter) parent.getAdapter();
                    if (subwayAdapter.getSelectedPosition() == position) {
                        return;
                    }
                    subwayAdapter.setSelectedPosition(position);
                    subwayAdapter.notifyDataSetChanged();
                    subwayId_second = 0;
                    updateSubwaySecondListView(listMapTos, subwayMoreAdapter);
                } else {
                    popWindow.dismiss();
                    int id_first = subwayLists.get(position).getId();
                    String name_first = subwayLists.get(position).getName();
                    // For the 全部 header line this becomes handleSubwayResult(-1, -1, ...), which
                    // clears the subway filter.
                    handleSubwayResult(id_first, -1, name_first);
                }
            }
        });
        subway_classify_morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subwayId_second = position;
                popWindow.dismiss();
                int subwayListPosition = subwayAdapter.getSelectedPosition();
                int id_first = subwayLists.get(subwayListPosition).getId();
                int id_second = subwayLists.get(subwayListPosition).getListMapTo().get(position).getId();
                String name_second = subwayLists.get(subwayListPosition).getListMapTo().get(position).getName();
                handleSubwayResult(id_first, id_second, name_second);
            }
        });
        // Switching to the district or subway tab only changes which lists are visible; no
        // condition changes until a row is picked.
        rb_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb_area.setChecked(true);
                resetCondition();
                rb_area.setTextColor(ctxt.getResources().getColor(R.color.client_tab_color));
                area_classify_mainlist.setVisibility(View.VISIBLE);
                area_classify_morelist.setVisibility(View.VISIBLE);
            }
        });
        rb_subway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCondition();
                rb_subway.setChecked(true);
                rb_subway.setTextColor(ctxt.getResources().getColor(R.color.client_tab_color));
                subway_classify_mainlist.setVisibility(View.VISIBLE);
                subway_classify_morelist.setVisibility(View.VISIBLE);
            }
        });
        // The nearby tab applies at once: it clears the district, subway and sort choices, sets
        // current_selected to 2 and starts a new search. sort is set to "3" after resetSubway,
        // resetArea and resetSort, so that value survives the sort clearing they do.
        rb_nearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCondition();
                rb_nearby.setChecked(true);
                rb_nearby.setTextColor(ctxt.getResources().getColor(R.color.client_tab_color));
                nearby_classify_mainlist.setVisibility(View.VISIBLE);
                nearby_classify_morelist.setVisibility(View.VISIBLE);
                rb_area.setChecked(false);
                rb_subway.setChecked(false);
                popWindow.dismiss();
                resetSubway();
                resetArea();
                resetSort();
                sort = "3";
                current_selected = 2;
                houseLists.clear();
                buildingListAdapter.notifyDataSetChanged();
                filterHttpRequest();
            }
        });
    }

    /**
     * Unchecks all three tabs, greys their text, and hides the district and subway lists, leaving
     * the nearby lists as they are.
     */
    private void resetCondition() {
        rb_area.setChecked(false);
        rb_subway.setChecked(false);
        rb_nearby.setChecked(false);
        rb_area.setTextColor(ctxt.getResources().getColor(R.color.pop_more_normal_txt));
        rb_subway.setTextColor(ctxt.getResources().getColor(R.color.pop_more_normal_txt));
        rb_nearby.setTextColor(ctxt.getResources().getColor(R.color.pop_more_normal_txt));
        area_classify_mainlist.setVisibility(View.GONE);
        area_classify_morelist.setVisibility(View.GONE);
        subway_classify_mainlist.setVisibility(View.GONE);
        subway_classify_morelist.setVisibility(View.GONE);
    }

    private void fillSortInfo(List<SortList> sortLists1) {
        // Replaces the sort options only when the new list has entries; unlike area and price, no
        // 全部 row is added.
        if (sortLists1 != null && sortLists1.size() > 0) {
            sortLists.clear();
            sortLists.addAll(sortLists1);
        }
    }

    private void fillPriceInfo(List<PriceList> priceLists1) {
        // Prepends a 全部 row built with -1 for its numeric values, then replaces the contents of
        // priceLists; the popup's click handler treats that row as clearing both bounds. A null or
        // empty list keeps the old options.
        if (priceLists1 != null && priceLists1.size() > 0) {
            PriceList mPrice = new PriceList(-1, -1, -1, "全部", -1, -1);
            priceLists1.add(0, mPrice);
            priceLists.clear();
            priceLists.addAll(priceLists1);
        }
    }

    private void fillAreaInfo(List<AreaList> areaLists1) {
        // Same as fillPriceInfo for area ranges: a 全部 row goes first, and the contents of
        // areaLists are replaced only for a non-empty list.
        if (areaLists1 != null && areaLists1.size() > 0) {
            AreaList mArea = new AreaList(-1, -1, -1, "全部", -1, -1);
            areaLists1.add(0, mArea);
            areaLists.clear();
            areaLists.addAll(areaLists1);
        }
    }

    private void fillSubWayInfo(List<SubwayList> subwayLists1) {
        // Adds one shared 全部 item at the head of each line's stop list, and a 全部 line with an
        // empty stop list at the head of the lines. Each server line must carry a non-null stop
        // list, since add is called on it. N server lines become N + 1, and a line with K stops
        // shows K + 1 rows.
        List<ListMapTo> listMapTo_subway = new ArrayList<>();
        if (subwayLists1 != null && subwayLists1.size() > 0) {
            ListMapTo listMapTo = new ListMapTo("", -1, -1, -1, -1, -1, "全部", -1, -1, false);
            for (int i = 0; i < subwayLists1.size(); i++) {
                subwayLists1.get(i).getListMapTo().add(0, listMapTo);
            }
            SubwayList subwayList = new SubwayList("", -1, -1, listMapTo_subway, -1, "全部", -1, -1);
            subwayLists1.add(0, subwayList);
            subwayLists.clear();
            subwayLists.addAll(subwayLists1);
        }
    }

    private void fillDistrictInfo(List<DistrictList> districtLists1) {
        // Same preparation as fillSubWayInfo, for districts: one shared 全部 item heads every
        // sublist, and a 全部 district with an empty sublist heads the list, so district position 0
        // means no district filter.
        if (districtLists1 != null && districtLists1.size() > 0) {
            ListMapTo listMapTo = new ListMapTo("", -1, -1, -1, -1, -1, "全部", -1, -1, false);
            for (int i = 0; i < districtLists1.size(); i++) {
                districtLists1.get(i).getListMapTo().add(0, listMapTo);
            }
            List<ListMapTo> listMapTo_district = new ArrayList<>();
            listMapTo_district.clear();
            DistrictList districtList = new DistrictList("", -1, -1, listMapTo_district, -1, "全部", -1, -1);
            districtLists1.add(0, districtList);
            districtLists.clear();
            districtLists.addAll(districtLists1);
        }
    }

    /**
     * 处理区域结果
     */
    private void handleAreaResult(int id_first, int id_second, String name_second) {
        // id_first of -1 is the 全部 district, meaning no filter. id_second of -1 is a district's 全部
        // row, so the district id itself becomes circleId and the label is read at circleId_first.
        // For example, district 5 picked through its 全部 row gives circleId "5", and its child row
        // with id 12 gives "12".
        if (id_first == -1) {
            circleId = "";
            tv_area.setText("区域");
        } else {
            if (id_second == -1) {
                circleId = id_first + "";
                String name_first = districtLists.get(circleId_first).getName();
                tv_area.setText(name_first);
            } else {
                circleId = id_second + "";
                tv_area.setText(name_second);
            }
        }
        tv_area.setTextColor(getResources().getColor(R.color.client_tab_color));
        // 重新请求
        lv_home_info.setVisibility(View.VISIBLE);
        houseLists.clear();
        buildingListAdapter.notifyDataSetChanged();
        // Clearing the subway choice keeps circleId and subwayId exclusive; current_selected is
        // set to 0 before the search.
        resetSubway();
        resetNearBy();
        current_selected = 0;
        filterHttpRequest();
    }

    private void resetSort() {
        // Labels the region tab 附近 and clears the sort choice; callers entering nearby mode set
        // sort to "3" right after.
        tv_area.setText("附近");
        tv_area.setTextColor(getResources().getColor(R.color.client_tab_color));
        iv_sort.setImageResource(R.drawable.icon_sort_normal252);
        sort_first = 0;
        sort = "";
    }

    private void cleanNearby() {
        // Leaves nearby mode: the region tab returns to its default text and current_selected
        // becomes 0, and sort is cleared only when sort_first is 0.
        tv_area.setText(R.string.home_search_area);
        tv_area.setTextColor(getResources().getColor(R.color.home_search_condition_color));
        // 重置
        current_selected = 0;
        if (sort_first == 0) {
            sort = "";
        }
    }

    private void resetArea() {
        // Clears the district choice. sort is cleared only when sort_first is 0, which drops the
        // nearby sort "3" (kept with sort_first 0) but keeps a sort picked from a later row. The
        // region popup's lists must exist, which holds for both callers.
        area_classify_mainlist.setSelection(0);
        area_classify_morelist.setSelection(0);
        circleId_first = 0;
        circleId_second = 0;
        circleId = "";
        current_selected = 0;
        if (sort_first == 0) {
            sort = "";
        }
    }

    private void resetSubway() {
        // Counterpart of resetArea for the subway choice, with the same sort rule.
        subwayId = "";
        subwayId_first = 0;
        subwayId_second = 0;
        subway_classify_mainlist.setSelection(0);
        subway_classify_morelist.setSelection(0);
        current_selected = 0;
        if (sort_first == 0) {
            sort = "";
        }
    }

    private void resetNearBy() {
        // Only resets the tab index; each caller sets current_selected again right afterwards.
        current_selected = 0;
    }

    /**
     * 处理地铁结果
     */
    private void handleSubwayResult(int id_first, int id_second, String name_second) {
        // Counterpart of handleAreaResult: -1 ids mean the 全部 line or a line's 全部 row. resetArea
        // clears circleId, so only one of circleId and subwayId is set, and current_selected is
        // set to 1 after the resets, which leave it at 0.
        if (id_first == -1) {
            subwayId = "";
            tv_area.setText("地铁");
        } else {
            if (id_second == -1) {
                subwayId = id_first + "";
                tv_area.setText(subwayLists.get(subwayId_first).getName());
            } else {
                subwayId = id_second + "";
                tv_area.setText(name_second);
            }
        }
        tv_area.setTextColor(getResources().getColor(R.color.pop_select_txt));
        // 重新请求
        lv_home_info.setVisibility(View.VISIBLE);
        houseLists.clear();
        buildingListAdapter.notifyDataSetChanged();
        resetArea();
        resetNearBy();
        current_selected = 1;
        filterHttpRequest();
    }

    /**
     * 更新右边ListView
     */
    private void updateSecondListView(List<ListMapTo> listMapTos, DistrictMoreAdapter districtMoreAdapter) {
        // Refills the list instance the second-level adapter holds and highlights row 0, the 全部
        // row.
        districtSecondList.clear();
        districtSecondList.addAll(listMapTos);
        districtMoreAdapter.setSelectItem(0);
        districtMoreAdapter.notifyDataSetChanged();
    }

    /**
     * 更新右边ListView
     */
    private void updateSubwaySecondListView(List<ListMapTo> listMapTos, SubwayMoreAdapter subwayMoreAdapter) {
        // Subway counterpart of updateSecondListView.
        subwaySecondList.clear();
        subwaySecondList.addAll(listMapTos);
        subwayMoreAdapter.setSelectItem(0);
        subwayMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search-history request code is handled, and only when data comes back.
        // clearSearch resets every condition first, so a keyword picked from history searches on
        // its own. A non-empty keyword is also stored through HouseDao with the current time.
        if (requestCode == RequestCodeUtils.TO_SEARCH_HOME_HOUSE) {
            if (data != null) {
                clearSearch();
                String searchContentHistory = data.getStringExtra("searchContent");
                if (TextUtils.isEmpty(searchContentHistory)) {
                    edit_search.getText().clear();
                    filterHttpRequest();
                } else {
                    houseLists.clear();
                    buildingListAdapter.notifyDataSetChanged();
                    HouseDao.insertHouseHistory(new HouseHistory(null, DateUtils
                            .formatDateTimeYYMMDDHHMMSS(new Date()), searchContentHistory));
                    edit_search.setText(searchContentHistory);
                    filterHttpRequest();
                }
            }
        }
    }

    private void clearSearch() {
        // Resets all conditions, saved positions, tab labels and both staged and applied tag
        // values, without sending a request. setClearFilterStyle is guarded by tagAdapterFilter
        // because tv_filter_clear exists only once the filter popup has opened.
        circleId = "";
        subwayId = "";
        minArea = "";
        maxArea = "";
        minDayPrice = "";
        maxDayPrice = "";
        sort = "";
        pn = 1;
        circleId_first = 0;
        circleId_second = 0;
        subwayId_first = 0;
        subwayId_second = 0;
        area_first = 0;
        price_first = 0;
        sort_first = 0;
        current_selected = 0;

        tv_filter.setText(R.string.home_search_filter);
        tv_filter.setTextColor(getResources().getColor(R.color.home_search_condition_color));
        iv_filter_arrow.setImageResource(R.drawable.arrow_down);
        iv_sort.setImageResource(R.drawable.icon_sort_normal252);
        tv_area.setText(R.string.home_search_area);
        tv_area.setTextColor(getResources().getColor(R.color.home_search_condition_color));
        iv_area_arrow.setImageResource(R.drawable.arrow_down);
        tv_acreage.setText(R.string.home_search_acreage);
        tv_acreage.setTextColor(getResources().getColor(R.color.home_search_condition_color));
        iv_acreage_arrow.setImageResource(R.drawable.arrow_down);
        tv_price.setText(R.string.home_search_price);
        tv_price.setTextColor(getResources().getColor(R.color.home_search_condition_color));
        iv_price_arrow.setImageResource(R.drawable.arrow_down);
        BuildingDetailUtils.instance().resetBuildingFilterList(buildingFilterList);
        isOwnPropertyHouse = "";
        isOwnPropertyHouse1 = "";
        role = "";
        role1 = "";
        bonusType = "";
        bonusType1 = "";
        buildingMarketing = "";
        buildingMarketing1 = "";
        vrBuildingPanoramaType = "";
        vrBuildingPanoramaType1 = "";
        if (tagAdapterFilter != null) {
            tagAdapterFilter.notifyDataChanged();
            setClearFilterStyle();
        }
    }

    @Override
    protected void findViewById(View view) {

    }

    /**
     * Turns each position result into a "latitude,longitude" string, saves it through spUtils
     * under currentLocation, stops the client and starts a new first-page search, so each start of
     * the client leads to one search. A result at 12.5, 45.25 gives "12.5,45.25".
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            double mLatitude = location.getLatitude(); // 获取纬度信息
            double mLongitude = location.getLongitude(); // 获取经度信息
            StringBuffer sb = new StringBuffer();
            sb.append(mLatitude).append(",").append(mLongitude);
            currentLocation = sb.toString();
            spUtils.saveString("currentLocation",currentLocation);
            // The string always contains the comma, so this check passes for every result.
            if (!TextUtils.isEmpty(currentLocation)) {
                mLocationClient.stop();
                filterHttpRequest();
            }
        }
    }
}
