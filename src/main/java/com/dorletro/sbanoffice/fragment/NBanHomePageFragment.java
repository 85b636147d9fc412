/*
 * Builds a home screen whose layout depends on the user role returned by the home request. Role 4
 * gets a managed-building dashboard with a rent trend line, a layout pie, a statistics line chart
 * and grid, hot houses, channels and a red envelope panel. Any other role gets broker lists, plus
 * company and branch statistics once a broker company check returns type 3. Requests go through
 * PublicService with a RegisterView callback: some re-post the raw JSON as an EventBus event that
 * a main-thread @Subscribe handler parses with fastjson, and others parse it in the callback.
 * Shared fields such as currentBuildingPosition, startDate/endDate, selectPositonDate_role,
 * housePosition, analysisType and the broker branch ids carry the current selection between the
 * selector popup, the tab listeners and the requests; pull-to-refresh resets them and repeats the
 * home request.
 */
package com.dorletro.sbanoffice.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.charts.PieChart;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieDataSet;
import com.github.mikephil.chart_3_0_1v.data.PieEntry;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.BuildingSelectAdapter;
import com.dorletro.sbanoffice.adapter.BuildingSelectDateAdapter;
import com.dorletro.sbanoffice.adapter.HomePageChannelAdapter;
import com.dorletro.sbanoffice.adapter.HomePageCommissionAdapter;
import com.dorletro.sbanoffice.adapter.HomePageHouseAdapter;
import com.dorletro.sbanoffice.adapter.HomePageMarkAdapter;
import com.dorletro.sbanoffice.adapter.HomePageNiuServiceAdapter;
import com.dorletro.sbanoffice.adapter.HomePageStatisticsAdapter;
import com.dorletro.sbanoffice.adapter.HomePieChartAdapter;
import com.dorletro.sbanoffice.adapter.HotBuildingAdapter;
import com.dorletro.sbanoffice.adapter.HotHouseAdapter;
import com.dorletro.sbanoffice.adapter.PersonnelStatisticsAdapter;
import com.dorletro.sbanoffice.adapter.SummaryStatisticsLeftAdapter;
import com.dorletro.sbanoffice.adapter.SummaryStatisticsRightAdapter;
import com.dorletro.sbanoffice.entry.BranchListBean;
import com.dorletro.sbanoffice.entry.BrokerCompanyCheckBean;
import com.dorletro.sbanoffice.entry.BuildingStatisticsListBean;
import com.dorletro.sbanoffice.entry.GetBuildingStatisticsBean;
import com.dorletro.sbanoffice.entry.GetIdsBuildingCircleTrendBean;
import com.dorletro.sbanoffice.entry.GetRedPackBean;
import com.dorletro.sbanoffice.entry.HomePageBean;
import com.dorletro.sbanoffice.entry.HotBuildingListBean;
import com.dorletro.sbanoffice.entry.HotHouseListBean;
import com.dorletro.sbanoffice.entry.IndexBuildingDataBean;
import com.dorletro.sbanoffice.entry.ListDetailBean;
import com.dorletro.sbanoffice.entry.ListDistributeBuildingBean;
import com.dorletro.sbanoffice.entry.ListSumBean;
import com.dorletro.sbanoffice.entry.ListTrendBuildingBean;
import com.dorletro.sbanoffice.entry.RealListEntity;
import com.dorletro.sbanoffice.entry.SbbGetCompanyHotBuildingHouseDetailBean;
import com.dorletro.sbanoffice.entry.SbbGetCompanySumBean;
import com.dorletro.sbanoffice.entry.SbbGetCompanyUserDetailBean;
import com.dorletro.sbanoffice.entry.SbbGetHotHouseDateBean;
import com.dorletro.sbanoffice.entry.SbbGetUserStatisticsDateBean;
import com.dorletro.sbanoffice.entry.StatisticsDateToBean;
import com.dorletro.sbanoffice.entry.StatisticsItemModel;
import com.dorletro.sbanoffice.entry.SumListBean;
import com.dorletro.sbanoffice.entry.TabEntity;
import com.dorletro.sbanoffice.entry.UserListBean;
import com.dorletro.sbanoffice.entry.Version;
import com.dorletro.sbanoffice.entry.YoyListEntity;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.MyActionEvent;
import com.dorletro.sbanoffice.event.MyActionHideEvent;
import com.dorletro.sbanoffice.interfaces.MyItemClickListener;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.newchart.BuildingCompanyMarkerView;
import com.dorletro.sbanoffice.newchart.LineChartEntity;
import com.dorletro.sbanoffice.newchart.LineChartInViewPager;
import com.dorletro.sbanoffice.newchart.PieChartEntity;
import com.dorletro.sbanoffice.newchart.PriceMarkerView;
import com.dorletro.sbanoffice.sensor.ParallelViewHelper;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.ChannelDataStatisticsActivity;
import com.dorletro.sbanoffice.ui.ChannelManageActivity;
import com.dorletro.sbanoffice.ui.HouseReleaseActivity;
import com.dorletro.sbanoffice.ui.MyActionActivity;
import com.dorletro.sbanoffice.ui.MyActionDetailActivity;
import com.dorletro.sbanoffice.ui.PersonnelAddActivity;
import com.dorletro.sbanoffice.ui.PersonnelStatisticsActivity;
import com.dorletro.sbanoffice.ui.RedEnvelopeDetailActivity;
import com.dorletro.sbanoffice.ui.SearchBuildingActivity;
import com.dorletro.sbanoffice.ui.ShopActivity;
import com.dorletro.sbanoffice.ui.SummaryStatisticsActivity;
import com.dorletro.sbanoffice.ui.VersionUpdateActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.ui.calendar.CalendarSelectActivity;
import com.dorletro.sbanoffice.ui.calendar.library.DayTimeEntity;
import com.dorletro.sbanoffice.util.ApkUtils;
import com.dorletro.sbanoffice.util.BuildingDetailUtils;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.util.DimenUtil;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.PhoneUtils;
import com.dorletro.sbanoffice.util.SortUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.VipDataUtils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.view.CycleViewPager.CycleViewPager;
import com.dorletro.sbanoffice.view.CycleViewPager.ViewFactory;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.dorletro.sbanoffice.view.MyGridView;
import com.dorletro.sbanoffice.view.MyPopupWindow;
import com.dorletro.sbanoffice.view.RoundImageView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NBanHomePageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipe_refresh;

    @ViewInject(R.id.edit_search)
    private View edit_search;

    @ViewInject(R.id.ll_search_role)
    private LinearLayout ll_search_role;

    @ViewInject(R.id.iv_sign)
    private ImageView iv_sign;

    @ViewInject(R.id.mFrameLayout_viewpager)
    private View mFrameLayout_viewpager;

    @ViewInject(R.id.iv_notify_red)
    private ImageView iv_notify_red;

    /**
     * Made visible by analysisGetRedPack only when a successful red-pack response reports cnt
     * equal to 1, and hidden for another cnt.
     */
    @ViewInject(R.id.layout_home_page_red_envelope)
    private View layout_home_page_red_envelope;//红包

    @ViewInject(R.id.iv_home_page_search)
    private ImageView iv_home_page_search;

    /**
     * Shows the selected building name for role 4, but for brokers with company check type 3 it
     * becomes the date label: analysisBrokerCompanyCheckData writes today's date into it and
     * setDataForRoleCompany rewrites it with the chosen range.
     */
    @ViewInject(R.id.tv_select_building_name)
    private TextView tv_select_building_name;//楼盘名称

    /**
     * Holds text built with Html.fromHtml, with the building name wrapped in a blue font tag;
     * setStationList and setBuildingChangeData rewrite it.
     */
    @ViewInject(R.id.tv_role_building)
    private TextView tv_role_building;//楼盘名称

    /**
     * Date label used by role 4; brokers get it hidden in analysisBrokerCompanyCheckData, and
     * their date goes into tv_select_building_name instead.
     */
    @ViewInject(R.id.tv_select_date)
    private TextView tv_select_date;

    /**
     * Toggled by analysisSbbGetUserStatisticsDate, visible when the statistics response type is 1
     * and gone otherwise; analysisData also hides it for roles other than 4.
     */
    @ViewInject(R.id.view_station_niu)
    private View view_station_niu;

    @ViewInject(R.id.view_station)
    private View view_station;

    @ViewInject(R.id.view_broker_wei)
    private View view_broker_wei;

    /**
     * Empty state for the per-building hot-house list filled by setHotHouseData;
     * include_no_data_hot_house1 below is the separate empty state for the company hot-house list
     * filled by setHotHouse.
     */
    @ViewInject(R.id.include_no_data_house)
    private View include_no_data_house;

    /**
     * Arrow next to the date/building selector: showRoleDataChangedPop switches it to the up icon
     * when the popup opens, and the popup's dismiss listener switches it back down however the
     * popup closes.
     */
    @ViewInject(R.id.iv_arrow_down_black)
    private ImageView iv_arrow_down_black;

    @ViewInject(R.id.recyclerView_personnel)
    private RecyclerView recyclerView_personnel;

    @ViewInject(R.id.recyclerView_hot_building)
    private RecyclerView recyclerView_hot_building;

    @ViewInject(R.id.recyclerView_hot_house)
    private RecyclerView recyclerView_hot_house;

    @ViewInject(R.id.include_no_data_hot_house1)
    private View include_no_data_hot_house1;

    /**
     * These three included tab bars are shown by setBranchListData when the head-office branch
     * list is non-empty and hidden when it is empty or null.
     */
    @ViewInject(R.id.include_hot_house_tablayout)
    private View include_hot_house_tablayout;

    @ViewInject(R.id.include_hot_building_tablayout)
    private View include_hot_building_tablayout;

    @ViewInject(R.id.include_personnel_tablayout)
    private View include_personnel_tablayout;

    /**
     * The three CommonTabLayouts receive the same tab entity list in setBranchListData, and each
     * selected tab position is used as an index into mBranchList, whose index 0 is the 'all'
     * sentinel.
     */
    @ViewInject(R.id.hot_building_dataTabLayout)
    private CommonTabLayout hot_building_dataTabLayout;

    @ViewInject(R.id.hot_house_dataTabLayout)
    private CommonTabLayout hot_house_dataTabLayout;

    @ViewInject(R.id.personnel_dataTabLayout)
    private CommonTabLayout personnel_dataTabLayout;

    @ViewInject(R.id.include_no_data_hot_building)
    private View include_no_data_hot_building;

    @ViewInject(R.id.recyclerView_niu)
    private RecyclerView recyclerView_niu;

    @ViewInject(R.id.recyclerView_channel)
    private RecyclerView recyclerView_channel;

    @ViewInject(R.id.recyclerView_house)
    private RecyclerView recyclerView_house;

    /**
     * rl_house_visit and rl_house_time form a two-segment switch: clicks set housePosition to 1 or
     * 2, and setHouseTabStyle swaps their selected backgrounds and the text colours of
     * tv_house_visit and tv_house_time.
     */
    @ViewInject(R.id.rl_house_visit)
    private View rl_house_visit;//浏览量

    @ViewInject(R.id.rl_house_time)
    private View rl_house_time;//分时

    @ViewInject(R.id.tv_station_type_title)
    private TextView tv_station_type_title;

    @ViewInject(R.id.tv_house_visit)
    private TextView tv_house_visit;

    @ViewInject(R.id.tv_house_time)
    private TextView tv_house_time;

    @ViewInject(R.id.tv_look_more)
    private TextView tv_look_more;

    /**
     * The five horizontal scroll views go back to their left edge in resetRefreshData; the summary
     * one is also scrolled by the summary column header clicks in onClick, so the tapped column is
     * on screen before its explanation popup opens.
     */
    @ViewInject(R.id.mHorizontalScrollView)
    private HorizontalScrollView mHorizontalScrollView;

    @ViewInject(R.id.mHorizontalScrollView_hot_building)
    private HorizontalScrollView mHorizontalScrollView_hot_building;

    @ViewInject(R.id.mHorizontalScrollView_hot_house)
    private HorizontalScrollView mHorizontalScrollView_hot_house;

    @ViewInject(R.id.mHorizontalScrollView_personnel)
    private HorizontalScrollView mHorizontalScrollView_personnel;

    @ViewInject(R.id.mHorizontalScrollView_summary)
    private HorizontalScrollView mHorizontalScrollView_summary;

    @ViewInject(R.id.include_no_data_channel)
    private View include_no_data_channel;

    @ViewInject(R.id.tv_price)
    private TextView tv_price;

    @ViewInject(R.id.tv_price_title)
    private TextView tv_price_title;

    @ViewInject(R.id.tv_price_change)
    private TextView tv_price_change;

    @ViewInject(R.id.tv_format_building)
    private TextView tv_format_building;

    @ViewInject(R.id.tv_format_circle)
    private TextView tv_format_circle;

    @ViewInject(R.id.tv_manager_store)
    private TextView tv_manager_store;

    /**
     * The iv_personnel_* and iv_summary_* views serve as anchors: showDataTabDetail drops its
     * explanation popup below the one matching the tapped column header.
     */
    @ViewInject(R.id.iv_personnel_uvAll)
    private View iv_personnel_uvAll;

    @ViewInject(R.id.iv_personnel_pvAll)
    private View iv_personnel_pvAll;

    @ViewInject(R.id.iv_personnel_phoneAll)
    private View iv_personnel_phoneAll;

    @ViewInject(R.id.tv_personnel_look_more)
    private View tv_personnel_look_more;

    /**
     * tvContent, tvRate and tvRate1 form the caption beside the pie chart: category name, its rate
     * text and a '%' sign, with both rate views tinted with the slice colour chosen in
     * setCompanyData and in its marker callback.
     */
    @ViewInject(R.id.tvRate)
    private TextView tvRate;

    @ViewInject(R.id.tvRate1)
    private TextView tvRate1;

    @ViewInject(R.id.tvContent)
    private TextView tvContent;

    /**
     * rl_format_building and rl_format_circle switch the layout analysis between the current
     * building (analysisType 1) and its circle (analysisType 2); setFormatAnalysis restyles both
     * from analysisType when the data arrives.
     */
    @ViewInject(R.id.rl_format_building)
    private View rl_format_building;

    @ViewInject(R.id.rl_format_circle)
    private View rl_format_circle;

    /**
     * Company section container: shown for brokers whose company check type is 3, hidden for other
     * types, and hidden again when setBrokerCompanyShow receives company type 3.
     */
    @ViewInject(R.id.ll_company)
    private View ll_company;



    @ViewInject(R.id.tv_all_money)
    private TextView tv_all_money;

    /**
     * Eye icon of the red envelope panel; setRedEnvelopeOpenAndClose picks the open or closed
     * drawable from the persisted mbDisplayFlg preference.
     */
    @ViewInject(R.id.iv__red_open_close)
    private ImageView iv__red_open_close;

    @ViewInject(R.id.tv_day_money)
    private TextView tv_day_money;

    @ViewInject(R.id.tv_day_title)
    private TextView tv_day_title;

    @ViewInject(R.id.tv_home_day_number)
    private TextView tv_home_day_number;

    /**
     * iv_vr_broker and iv_vr_station show the first 720 banner image; analysisData fills one or
     * the other depending on the role branch it takes, and both open the same first banner link
     * when clicked.
     */
    @ViewInject(R.id.iv_vr_broker)
    private RoundImageView iv_vr_broker;

    @ViewInject(R.id.iv_vr_station)
    private RoundImageView iv_vr_station;

    @ViewInject(R.id.tv_red_balance)
    private TextView tv_red_balance;


    /**
     * The ll_* data containers here and the include_no_data_* views are toggled in pairs by
     * setSummaryStatistics, setHotBuilding, setHotHouse, setPersonnelStatistics, setChannelData
     * and setHotHouseData, so one of each pair is visible depending on whether its list has items.
     */
    @ViewInject(R.id.ll_summary)
    private View ll_summary;

    @ViewInject(R.id.ll_hot_building_data)
    private View ll_hot_building_data;

    @ViewInject(R.id.ll_hot_house_data)
    private View ll_hot_house_data;

    @ViewInject(R.id.ll_station_house_no_data)
    private View ll_station_house_no_data;

    @ViewInject(R.id.ll_station_channel_no_data)
    private View ll_station_channel_no_data;

    @ViewInject(R.id.ll_station_personnel_data)
    private View ll_station_personnel_data;

    @ViewInject(R.id.include_no_data_summary)
    private View include_no_data_summary;

    @ViewInject(R.id.include_no_data_personnel)
    private View include_no_data_personnel;

    /**
     * ll_niu_* and ll_channel_* act as column headers; clicking one opens showDataTabDetail with a
     * pixel margin that moves the popup arrow under that header.
     */
    @ViewInject(R.id.ll_niu_pvAll)
    private View ll_niu_pvAll;

    @ViewInject(R.id.ll_channel_pvAll)
    private View ll_channel_pvAll;


    @ViewInject(R.id.ll_niu_uvAll)
    private View ll_niu_uvAll;

    @ViewInject(R.id.ll_niu_phoneAll)
    private View ll_niu_phoneAll;

    @ViewInject(R.id.ll_channel_uvAll)
    private View ll_channel_uvAll;

    @ViewInject(R.id.ll_channel_phoneAll)
    private View ll_channel_phoneAll;

    @ViewInject(R.id.tv_summary_look_more)
    private View tv_summary_look_more;

    @ViewInject(R.id.iv_summary_uvAll)
    private View iv_summary_uvAll;

    @ViewInject(R.id.iv_summary_pvAll)
    private View iv_summary_pvAll;

    @ViewInject(R.id.iv_summary_phoneAll)
    private View iv_summary_phoneAll;


    /**
     * Both selector adapters are rebuilt when showRoleDataChangedPop builds a new popup: the date
     * adapter over selectDateList, the building adapter over the building list when there is more
     * than one building.
     */
    private BuildingSelectAdapter buildingSelectAdapter;
    private BuildingSelectDateAdapter buildingSelectDateAdapter;

    /**
     * 用户角色，4 为楼盘管理者
     */
    private int userRole;
    /**
     * userRole above comes from the home response and is also saved to preferences; 4 selects the
     * managed-building layout. This check type starts at -1 and is set from the broker company
     * check, where 3 enables the company UI and is required before onClick opens the personnel add
     * and personnel statistics screens.
     */
    private int brokerCompanyCheckType = -1;//经纪人公司校验类型
    /**
     * Set from the company check: 1 makes analysisBrokerCompanyCheckData clear
     * brokerCompanyBranchId and bcbName and makes analysisSbbGetCompanySumData build the branch
     * tabs; 2 keeps the employee's own branch.
     */
    private int brokerCompanyType;//经纪人类型 (1.总公司;2.分公司)
    /**
     * Also saved to preferences; sent with the company summary, user detail and hot list requests
     * and passed to SummaryStatisticsActivity.
     */
    private String brokerCompanyId;//经纪人所在公司ID
    /**
     * Empty for head-office users, the employee's branch name for branch users, and the literal
     * '无' after the personnel 'all' tab is chosen; it is passed to the personnel screens and shown
     * in tv_manager_store.
     */
    private String bcbName;//经纪人所在门店名称
    /**
     * An empty string means all branches; the personnel tab listener writes a branch id here, and
     * the screens opened from onClick receive it.
     */
    private String brokerCompanyBranchId;//经纪人所在门店ID
    /**
     * Branch filters kept apart for the hot-building and hot-house tab bars, so choosing a branch
     * in one list does not change the other; resetRefreshData empties both.
     */
    private String brokerCompanyBranchId_hot_building;//热推楼盘选中的门店ID
    private String brokerCompanyBranchId_hot_house;//热推房源选中的门店ID


    @ViewInject(R.id.layout_home_page_station_vr)
    private View layout_home_page_station_vr;//热点

    @ViewInject(R.id.layout_home_page_role_station)
    private View layout_home_page_role_station;//我管理的楼盘·角色

    @ViewInject(R.id.layout_home_page_broker_vr)
    private View layout_home_page_broker_vr;//热点

    @ViewInject(R.id.layout_home_page_broker_mark)
    private View layout_home_page_broker_mark;//楼书

    @ViewInject(R.id.layout_home_page_broker_role)
    private View layout_home_page_broker_role;//角色

    @ViewInject(R.id.layout_home_page_broker)
    private View layout_home_page_broker;

    @ViewInject(R.id.layout_home_page_station_format_analysis)
    private View layout_home_page_station_format_analysis;//格局分析

    @ViewInject(R.id.layout_home_page_station_price)
    private View layout_home_page_station_price;//租金走势

    @ViewInject(R.id.layout_home_page_station_company)
    private View layout_home_page_station_company;//户型占比

    @ViewInject(R.id.layout_home_page_store_broker)
    private View layout_home_page_store_broker;//门店经纪人

    @ViewInject(R.id.layout_home_page_summary_statistics)
    private View layout_home_page_summary_statistics;//总公司数据统计

    /**
     * Explanation popup for the statistics chart title, kept in a field so the title icon can
     * toggle it and the grid and tab listeners can close it before changing data;
     * showDataTabDetail uses its own local popup instead.
     */
    private MyPopupWindow popWindow;

    /** 折线图*/
    @ViewInject(R.id.priceLineChart)
    private LineChartInViewPager priceLineChart;

    @ViewInject(R.id.vacancy_date_lineChart)
    private LineChartInViewPager vacancy_date_lineChart;

    @ViewInject(R.id.layout_home_page_data_statistics)
    private View layout_home_page_data_statistics;

    /**
     * Not injected: findViewById looks it up as a child fragment, so that lookup needs the
     * inflated layout containing the fragment.
     */
    private CycleViewPager cycleViewPager;
    /**
     * values1/values2 here and realList/yoyList below are rebuilt from scratch on each
     * setLineChart call and then handed to updateLinehart.
     */
    private List<Entry> values1;
    private List<Entry> values2;

    private List<RealListEntity> realList;
    private List<YoyListEntity> yoyList;


    /**
     * 账户统计
     */
    @ViewInject(R.id.statisticsLineChartTitle)
    private TextView statisticsLineChartTitle;


    /**
     * Info icon beside the statistics chart title; a grid item click makes it visible, and in
     * onClick it toggles downPopupWindow.
     */
    @ViewInject(R.id.iv_statisticsLineChartTitle)
    private ImageView iv_statisticsLineChartTitle;

    @ViewInject(R.id.statisticsLineChart)
    private LineChartInViewPager statisticsLineChart;

    /**
     * Rebuilt by setStatisticsLineChart for each response: setLineChartModel appends one
     * label/amount pair per item to these two lists, and the Entry lists below are derived from
     * them.
     */
    private List<RealListEntity> statisticsList1;
    private List<YoyListEntity> statisticsList2;

    private List<Entry> statisticsValues1;
    private List<Entry> statisticsValues2;

    /**
     * Explanation for the chart currently shown; it is set together with statisticsLineChartTitle
     * wherever the title changes and displayed by downPopupWindow.
     */
    private String statisticsGridItemName;

    /**
     * Titles for dataTabLayout: four from statisticsTitles for role 4, three from
     * statisticsTitles1 otherwise; several methods reset the statistics tab to 0 only when this
     * list is non-empty, so the reset is skipped before setDataTabLayout has run.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Banner data in display order; views, filled in initBanner, holds two more items than this
     * list.
     */
    private List<HomePageBean.BannerListBean> mBannerList = new ArrayList<>();
    private List<HomePageBean.BuildingMarkListBean> mBuildingMarkList = new ArrayList<>();
    private List<HomePageBean.BuildingCommissionListBean> mBuildingCommissionList = new ArrayList<>();

    private List<ListTrendBuildingBean> mListTrendBuilding = new ArrayList<>();

    /**
     * Buildings managed by a role-4 user, replaced by setStationList; currentBuildingPosition
     * indexes into it, starts at 0 and changes when a building is chosen in the selector.
     */
    private List<HomePageBean.ListBean> mBuildingList = new ArrayList<>();
    /**
     * Only index 0 is read, for the VR image and its link.
     */
    private List<HomePageBean.Banner720ListBean> mBanner720List = new ArrayList<>();

    /**
     * 轮播图片list
     */
    private List<RoundImageView> views = new ArrayList<>();

    /**
     * 数据统计 Tab 标题
     */
    private final String[] statisticsTitles = {"访问数", "访客数", "分享数", "电话呼入数"};
    /**
     * statisticsTitles above supplies the role-4 tab titles and is indexed by the tab position in
     * the grid click listener; this three-title list is used for other roles.
     */
    private final String[] statisticsTitles1 = {"访问数", "访客数", "电话呼入数"};

    /**
     * Created for the first image view passed to setBanner720List, started on each call there, and
     * stopped and cleared in onDestroyView.
     */
    private ParallelViewHelper parallelViewHelper;


    /** 默认楼盘当前位置*/
    private int currentBuildingPosition = 0;
    /** 数据统计类型 */
    private int sbbStatisticsType = 1;
    /** 格局分析 类型 1楼盘 2商圈*/
    private int analysisType = 1;
    /** 查看房源的方式 1.浏览量 2.分时*/
    private int housePosition = 1;

    /**
     * 数据统计
     */
    private List<StatisticsItemModel> statisticsList = new ArrayList<>();
    /**
     * Snapshot of the full statistics item list taken in setDataRecycleView. statisticsList above
     * is what the grid shows; the tab listener removes and re-adds items by taking them from this
     * snapshot at indexes 0 to 5, so the snapshot needs at least six items for role 4.
     */
    private List<StatisticsItemModel> statisticsList_phone = new ArrayList<>();

    // 系统提示框
    private DeleteAllDialog mMasterCheckType1Dialog;

    /**
     * Dialogs for the two building states read in the building selector, type 1 and type 2; each
     * show call builds a new dialog and overwrites the field.
     */
    private DeleteAllDialog mMasterCheckType2Dialog;

    /** 日期列表 */
    private List<String> selectDateList;

    /** 选择日期弹框 */
    private MyPopupWindow roleDataChangedPop;


    /** 楼盘数据 开始日期-结束日期*/
    private String startDate = DateUtils.getDaysYYYYMMDD();
    /** 楼盘数据 开始日期-结束日期*/
    private String endDate = DateUtils.getDaysYYYYMMDD();
    /**
     * 是否尚未选择过自定义日期
     */
    private boolean isDefaultDate = true;

    /**
     * The house, channel and niu adapters are recreated whenever new data arrives in
     * setHotHouseData, setChannelData and setNiuServiceData; homePageStatisticsAdapter is created
     * in setDataRecycleView on each role-4 home load.
     */
    private HomePageHouseAdapter homePageHouseAdapter;//房源
    private HomePageChannelAdapter homePageChannelAdapter;//渠道
    private HomePageNiuServiceAdapter homePageNiuServiceAdapter;//牛大师
    private HomePageStatisticsAdapter homePageStatisticsAdapter;//账户统计

    @ViewInject(R.id.dataTabLayout)
    private CommonTabLayout dataTabLayout;

    /**
     * Grid of statistics items backed by statisticsList; clicking an item selects it and requests
     * that item's chart.
     */
    @ViewInject(R.id.dataMyGridView)
    private MyGridView dataMyGridView;

    /** 经纪人角色推荐  */
    @ViewInject(R.id.roleRecyclerView)
    private RecyclerView roleRecyclerView;

    /** 推荐楼书  */
    @ViewInject(R.id.markRecyclerView)
    private RecyclerView markRecyclerView;

    @ViewInject(R.id.mNestedScrollView)
    private NestedScrollView mNestedScrollView;

    /**
     * Legend grid for the pie chart, filled by HomePieChartAdapter with the same colour array as
     * the slices.
     */
    @ViewInject(R.id.mPieChart_content)
    private MyGridView mPieChart_content;

    @ViewInject(R.id.mPieChart)
    private PieChart mChart;

    private HomePageCommissionAdapter homePageCommissionAdapter;
    private HomePageMarkAdapter homePageMarkAdapter;

    /** 日期类型 0.今日（按点统计）1.最近7天（按日统计） 2.自定义时间（按日统计）  */
    private int selectPositonDate_role = 0;

    /**
     * 渠道管理 masterId
     */
    private int masterId = -1;

    /**
     * 牛大师Id
     */
    private int userId_niu = -1;
    /**
     * Lists behind the niu statistics sections. masterId and userId_niu above start at -1 and are
     * replaced from a statistics response of type 1; userId_niu is sent as the master id of the
     * hot-house request in setSearchHouseList.
     */
    private List<HotHouseListBean> mHotHouseListBeanList = new ArrayList<>();
    private List<ListDetailBean> mListDetailBeanList = new ArrayList<>();
    private List<ListSumBean> mListSumBeanList = new ArrayList<>();


    /**公司经纪人数据统计*/
    @ViewInject(R.id.recyclerView_summary_left)
    private RecyclerView recyclerView_summary_left;//横向可滑动 左边列表
    /**
     * Right-hand, horizontally scrolling columns for the same rows as recyclerView_summary_left;
     * both adapters read mSumList, so the rows line up.
     */
    @ViewInject(R.id.recyclerView_summary_right)
    private RecyclerView recyclerView_summary_right;//横向可滑动 右边数据列表

    private SummaryStatisticsLeftAdapter summaryStatisticsAdapterLeft;
    private SummaryStatisticsRightAdapter summaryStatisticsAdapterRight;

    /**
     * These three adapters are created in initView over mUserList, mHotBuildingList and
     * mHotHouseList; later updates clear and refill those lists and notify the adapter rather than
     * replacing it.
     */
    private PersonnelStatisticsAdapter personnelStatisticsAdapter;
    private HotBuildingAdapter hotBuildingAdapter;
    private HotHouseAdapter hotHouseAdapter;


    /**
     * Index 0 is a sentinel BranchListBean with id -1 added by setBranchListData, so tab position
     * 0 ('all') maps to it and real branches follow.
     */
    private List<BranchListBean> mBranchList = new ArrayList<>();
    private List<SumListBean> mSumList = new ArrayList<>();
    private List<UserListBean> mUserList = new ArrayList<>();
    private List<HotBuildingListBean> mHotBuildingList = new ArrayList<>();
    /**
     * Hot houses for the company view use the HotBuildingListBean type, because the company
     * responses return both hot lists in that type.
     */
    private List<HotBuildingListBean> mHotHouseList = new ArrayList<>();

    /** 人员统计当前选中的门店 Tab 位置*/
    int personnelSelectedPosition = 0;


    /** 我的红包*/
    private GetRedPackBean.RtoBean rto;

    /**
     * Inflates the layout without a parent, injects views, checks for an update unless the static
     * flag says an update screen was already opened, builds the date choices, wires views and
     * adapters, then starts the home request whose result drives analysisData. The inject call
     * must stay before findViewById and initView, which read injected fields.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, null);
        ViewUtils.inject(this, view);
        if (!Utils.VersionUpdateActivityIsShow) {
            setVersionHttp();
        }
        initSelectDate();
        findViewById(view);
        initView();
        setHomePageHttp(spUtils.getStringParam("token"), spUtils.getStringParam("userId"));
        return view;
    }

    // 用户选择的默认日期列表
    private List<String> initSelectDate() {
        // Three selector entries, by index: 0 is today plus the weekday, 1 is the seven days
        // ending yesterday (offsets -7 to -1), and 2 is the custom entry, which starts with the
        // same range and is overwritten by onActivityResult. These indexes match
        // selectPositonDate_role and the branches of the date click listener.
        selectDateList = new ArrayList<>();
        selectDateList.add(DateUtils.getDays() + " " + DateUtils.getWeekOfDate());
        selectDateList.add(DateUtils.getPastSevenDay(-7) + " - " + DateUtils.getPastSevenDay(-1));
        selectDateList.add(DateUtils.getPastSevenDay(-7) + "        " + DateUtils.getPastSevenDay(-1));
        return selectDateList;
    }

    // 按当前查看方式重新请求热点房源
    private void setSearchHouseList() {
        // Sets the house section title for the current housePosition, then, for role 4, asks for
        // hot houses of the current building with userId_niu as the master id; restyling the
        // segment happens inside setSbbGetHotHouseDateHttp.
        if (housePosition == 1) {
            tv_station_type_title.setText(R.string.home_page_house_data_pv);
        } else {
            tv_station_type_title.setText(R.string.home_page_house_data_time);
        }
        if (userRole == 4) {
            HomePageBean.ListBean listBean = mBuildingList.get(currentBuildingPosition);
            if (listBean != null) {
                setSbbGetHotHouseDateHttp(housePosition, "" + userId_niu, "" + listBean.getId(), startDate, endDate);
            }
        }
    }

    /**
     * One handler for every id in the annotation; a Bundle is created per click and filled by the
     * branch that opens another screen.
     */
    @Override
    @OnClick({R.id.iv_home_page_search,
            R.id.layout_home_page_current_building,
            R.id.layout_home_page_role_station,
            R.id.edit_search,
            R.id.iv_to_red_detail,
            R.id.tv_look_more,
            R.id.tv_personnel_look_more,
            R.id.look_all_mark,
            R.id.look_all_role,
            R.id.ll_niu_pvAll,
            R.id.tv_house_release,
            R.id.rl_house_visit,
            R.id.rl_house_time,
            R.id.ll_channel_uvAll,
            R.id.ll_channel_pvAll,
            R.id.ll_channel_phoneAll,
            R.id.tv_add_personnel,
            R.id.rl_format_circle,
            R.id.rl_format_building,
            R.id.iv_statisticsLineChartTitle,
            R.id.ll_niu_uvAll,
            R.id.ll_niu_phoneAll,
            R.id.tv_add_channel,
            R.id.iv_sign,
            R.id.iv_vr_station,
            R.id.iv_vr_broker,
            R.id.tv_add_summary,
            R.id.rl_action,
            R.id.ll_search_role,
            R.id.tv_summary_look_more,
            R.id.tv_summary_phoneAll,
            R.id.tv_summary_pvAll,
            R.id.tv_summary_uvAll,
            R.id.tv_personnel_uvAll,
            R.id.tv_personnel_pvAll,
            R.id.tv_personnel_phoneAll,
            R.id.ll__red_open_close
    })
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // No break here: the search icon falls through to the search field case, so both open
            // SearchBuildingActivity with the same extra.
            case R.id.iv_home_page_search:
                // 楼盘搜索
            case R.id.edit_search:
                bundle.putString("home_page", "home_page");
                openActivity(SearchBuildingActivity.class, bundle);
                break;

            case R.id.iv_sign:
                openActivity(ShopActivity.class);
                break;

            // Both the building row and the role-station panel open the current building's detail,
            // for role 4 only; other roles ignore the click.
            case R.id.layout_home_page_current_building:
            case R.id.layout_home_page_role_station:
                // 我管理的楼盘
                if (userRole == 4 ) {
                    bundle.putInt("buildingId", mBuildingList.get(currentBuildingPosition).getId());
                    openActivity(BuildingDetailActivity3.class, bundle);
                }
                break;

            // Hides the unread dot before opening the actions list; onMyActionEvent shows it again
            // when a new action event arrives.
            case R.id.rl_action:
                iv_notify_red.setVisibility(View.GONE);
                openActivity(MyActionActivity.class);
                break;
            case R.id.iv_to_red_detail:
                //我的红包
                if (mBuildingList.get(currentBuildingPosition) != null) {
                    bundle.putInt("buildingId", mBuildingList.get(currentBuildingPosition).getId());
                }
                openActivity(RedEnvelopeDetailActivity.class, bundle);
                break;
            // Flips the persisted mbDisplayFlg preference and re-renders the panel from it, so the
            // masked or visible state is kept across launches.
            case R.id.ll__red_open_close:
                boolean mbDisplayFlg = spUtils.getBooleanParam("mbDisplayFlg");
                spUtils.saveBoolean("mbDisplayFlg",  !mbDisplayFlg);
                LogUtils.d("mbDisplayFlg:" + spUtils.getBooleanParam("mbDisplayFlg"));
                setRedEnvelopeOpenAndClose();
                break;
            case R.id.look_all_role:
                //查看全部
                bundle.putString("filter_role", "filter_role");
                openActivity(SearchBuildingActivity.class, bundle);
                break;
            case R.id.look_all_mark:
                //查看楼书推荐
                bundle.putString("filter_mark", "filter_mark");
                openActivity(SearchBuildingActivity.class, bundle);
                break;
            case R.id.ll_niu_pvAll:
                showDataTabDetail(R.id.ll_niu_pvAll, ll_niu_pvAll);
                break;
            // Staff can be added only when the company check type is 3; the current branch id and
            // name are passed so the add screen starts in that branch.
            case R.id.tv_add_personnel:
                //新增员工
                if (brokerCompanyCheckType == 3) {
                    bundle.putString("brokerCompanyBranchId", brokerCompanyBranchId);
                    bundle.putString("fromStoreActivity", "fromStoreActivity");
                    bundle.putString("brokerCompanyBranchName", bcbName);
                    openActivity(PersonnelAddActivity.class, bundle);
                }
                break;
            // Opens the add screen with no extras, unlike the branch path above.
            case R.id.tv_add_summary:
                openActivity(PersonnelAddActivity.class);
                break;
            case R.id.ll_channel_pvAll:
                showDataTabDetail(R.id.ll_channel_pvAll, ll_channel_pvAll);
                break;
            case R.id.ll_niu_uvAll:
                showDataTabDetail(R.id.ll_niu_uvAll, ll_niu_uvAll);
                break;
            case R.id.ll_niu_phoneAll:
                showDataTabDetail(R.id.ll_niu_phoneAll, ll_niu_phoneAll);
                break;
            case R.id.ll_channel_uvAll:
                showDataTabDetail(R.id.ll_channel_uvAll, ll_channel_uvAll);
                break;
            case R.id.ll_channel_phoneAll:
                showDataTabDetail(R.id.ll_channel_phoneAll, ll_channel_phoneAll);
                break;
            // masterId is sent as text, so it reads '-1' before any statistics response of type 1;
            // the building name comes from the current selection.
            case R.id.tv_add_channel: {
                //新增渠道
                bundle.putString("masterId", "" + masterId);
                bundle.putString("buildingName", mBuildingList.get(currentBuildingPosition).getName());
                openActivity(ChannelManageActivity.class, bundle);
                break;
            }
            // Hands the current branch, the personnel tab position and the shared date range to
            // the full personnel list, for check type 3 only.
            case R.id.tv_personnel_look_more: {
                // 人员数据统计  查看更多 公司经纪人
                if (brokerCompanyCheckType == 3) {
                    bundle.putString("brokerCompanyId", brokerCompanyId);
                    bundle.putString("brokerCompanyBranchId", brokerCompanyBranchId);

                    bundle.putInt("personnelSelectedPosition", personnelSelectedPosition);
                    bundle.putString("brokerCompanyBranchName", bcbName);
                    bundle.putString("startDate", startDate);
                    bundle.putString("endDate", endDate);
                    openActivity(PersonnelStatisticsActivity.class, bundle);
                }
                break;
            }
            // Here masterId is sent as an int, unlike the add-channel branch; buildingId is added
            // only when the current building entry is non-null.
            case R.id.tv_look_more: {
                // 渠道统计  查看更多
                bundle.putInt("masterId", masterId);

                bundle.putString("startDate", startDate);
                bundle.putString("endDate", endDate);

                if (mBuildingList.get(currentBuildingPosition) != null) {
                    bundle.putInt("buildingId", mBuildingList.get(currentBuildingPosition).getId());
                }
                openActivity(ChannelDataStatisticsActivity.class, bundle);
                break;
            }
            case R.id.tv_summary_look_more:
                // 公司/门店经纪人 数据统计  查看更多
                bundle.putString("brokerCompanyId", brokerCompanyId);
                bundle.putString("startDate", startDate);
                bundle.putString("endDate", endDate);
                openActivity(SummaryStatisticsActivity.class, bundle);
                break;
            // Works as a toggle: a second tap closes the open selector instead of building another
            // one.
            case R.id.ll_search_role:
                if (roleDataChangedPop != null && roleDataChangedPop.isShowing()) {
                    roleDataChangedPop.dismiss();
                } else {
                    showRoleDataChangedPop(ll_search_role, selectPositonDate_role, mBuildingList);
                }
                break;
            case R.id.tv_house_release:
                // 房源发布
                openActivity(HouseReleaseActivity.class);
                break;
            // Switching the house view only changes housePosition and re-requests;
            // setSbbGetHotHouseDateHttp restyles the segment, and the new adapter built in
            // setHotHouseData receives the mode.
            case R.id.rl_house_visit:
                // 房源
                housePosition = 1;
                setSearchHouseList();

                break;
            case R.id.rl_house_time:
                housePosition = 2;
                setSearchHouseList();
                break;
            // Toggle for the chart explanation; the text passed in is statisticsGridItemName.
            case R.id.iv_statisticsLineChartTitle:
                // 折线图提示
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                } else {
                    downPopupWindow(statisticsGridItemName);
                }
                break;
            // analysisType is stored before the request so setFormatAnalysis can restyle the two
            // tabs when the result arrives; for roles other than 4 only the field changes and
            // nothing is requested.
            case R.id.rl_format_building:
                // 格局分析 楼盘
                analysisType = 1;
                if (userRole == 4) {
                    HomePageBean.ListBean listBean = mBuildingList.get(currentBuildingPosition);
                    if (listBean != null) {
                        setIdsBuildingCircleTrendHttp(spUtils.getStringParam("token"), "" + listBean.getId(), "" + listBean.getCircleId(), analysisType);
                    }
                }
                break;
            // Same request as the building case, with analysisType 2 so the trend and distribution
            // are for the circle.
            case R.id.rl_format_circle:
                // 格局分析 商圈
                analysisType = 2;
                if (userRole == 4) {
                    HomePageBean.ListBean listBean = mBuildingList.get(currentBuildingPosition);
                    if (listBean != null) {
                        setIdsBuildingCircleTrendHttp(spUtils.getStringParam("token"), "" + listBean.getId(), "" + listBean.getCircleId(), analysisType);
                    }
                }
                break;
            // Uses the first 720 banner only; title and image are optional extras, and the detail
            // screen opens only when the link is non-empty.
            case R.id.iv_vr_station:
            case R.id.iv_vr_broker:
                // VR
                if (mBanner720List != null && mBanner720List.size() > 0) {
                    HomePageBean.Banner720ListBean banner720ListBean = mBanner720List.get(0);
                    if (banner720ListBean != null) {
                        String linkUrl = banner720ListBean.getLinkUrl();
                        String title = banner720ListBean.getTitle();
                        String imageUrl = banner720ListBean.getImageUrl();
                        if (!TextUtils.isEmpty(title)) {
                            bundle.putString("title", title);
                        }
                        if (!TextUtils.isEmpty(imageUrl)) {
                            bundle.putString("imgUrl", imageUrl);
                        }
                        if (!TextUtils.isEmpty(linkUrl)) {
                            bundle.putString("linkUrl", linkUrl);
                            openActivity(MyActionDetailActivity.class, bundle);
                        }
                    }
                }
                break;
            // The summary table scrolls horizontally: the visit header scrolls it to the left
            // edge, the visitor and phone headers to the right, before the popup anchors to the
            // matching view.
            case R.id.tv_summary_uvAll:
                    mHorizontalScrollView_summary.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    showDataTabDetail(R.id.tv_summary_uvAll, iv_summary_uvAll);
                break;
            case R.id.tv_summary_pvAll:
                    mHorizontalScrollView_summary.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                    showDataTabDetail(R.id.tv_summary_pvAll, iv_summary_pvAll);
                break;
            case R.id.tv_summary_phoneAll:
                    mHorizontalScrollView_summary.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    showDataTabDetail(R.id.tv_summary_phoneAll, iv_summary_phoneAll);
                break;
            case R.id.tv_personnel_uvAll:
                showDataTabDetail(R.id.tv_personnel_uvAll, iv_personnel_uvAll);
                break;
            case R.id.tv_personnel_pvAll:
                showDataTabDetail(R.id.tv_personnel_pvAll, iv_personnel_pvAll);
                break;
            case R.id.tv_personnel_phoneAll:
                showDataTabDetail(R.id.tv_personnel_phoneAll, iv_personnel_phoneAll);
                break;
        }
    }

    /**
     * Renders the red envelope panel, whose title always carries today's month and day. With the
     * flag on, the three amounts come from rto with '0.00' for an empty or null string, and cnt1
     * is shown as a whole number; with no rto they all read zero. With the flag off every value is
     * replaced by asterisks, so the flag alone decides whether the amounts show.
     */
    private void setRedEnvelopeOpenAndClose() {
        tv_day_title.setText("日消耗(" + DateUtils.getDaysmm_dd() + ")");
        boolean mbDisplayFlg = spUtils.getBooleanParam("mbDisplayFlg");
        if (mbDisplayFlg) {
            iv__red_open_close.setImageResource(R.drawable.icon_red_open);
            if (rto != null) {
                String costPrice = rto.getCostPrice();
                String price = rto.getPrice();
                String priceToday = rto.getPriceToday();
                int cnt1 = rto.getCnt1();

                if (!TextUtils.isEmpty(price)) {
                    tv_red_balance.setText(price);
                } else {
                    tv_red_balance.setText("0.00");
                }

                if (!TextUtils.isEmpty(priceToday)) {
                    tv_day_money.setText(priceToday);
                } else {
                    tv_day_money.setText("0.00");
                }

                if (!TextUtils.isEmpty(costPrice)) {
                    tv_all_money.setText(costPrice);
                } else {
                    tv_all_money.setText("0.00");
                }
                tv_home_day_number.setText("" + cnt1);
            } else {
                tv_red_balance.setText("0.00");
                tv_day_money.setText("0.00");
                tv_all_money.setText("0.00");
                tv_home_day_number.setText("0");
            }
        } else {
            iv__red_open_close.setImageResource(R.drawable.icon_red_close);
            tv_red_balance.setText("****");
            tv_day_money.setText("**");
            tv_all_money.setText("**");
            tv_home_day_number.setText("**");
        }
    }

    /**
     * Builds a new dropdown each time it opens: the date list always, and a building list only for
     * role 4 with more than one building; position marks the selected date row. The row listeners
     * write the shared date and building fields, start the matching requests and close the popup.
     */
    private void showRoleDataChangedPop(View anchor, int position, List<HomePageBean.ListBean> mBuildingList) {
        View inflate = LayoutInflater.from(ctxt).inflate(R.layout.pop_home_selete_date, null);
        roleDataChangedPop = new MyPopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setPopWindowStyle(roleDataChangedPop);
        // The backdrop inside the popup layout closes it on tap.
        View ll_bg = inflate.findViewById(R.id.ll_bg);
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roleDataChangedPop.dismiss();
            }
        });

        roleDataChangedPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_arrow_down_black.setImageResource(R.drawable.icon_arrow_down_black);
            }
        });

        View line_select = inflate.findViewById(R.id.line_select);
        ListView building_list = inflate.findViewById(R.id.building_list);
        ListView date_list = inflate.findViewById(R.id.date_list);
        // 日期
        buildingSelectDateAdapter = new BuildingSelectDateAdapter(ctxt, selectDateList);
        // 标记当前选择的日期
        buildingSelectDateAdapter.setSelectPosition(position);
        date_list.setAdapter(buildingSelectDateAdapter);
        // Date row click. Rows 0 and 1 compute the range here and refetch, brokers through
        // setDataForRoleCompany and role 4 through setDataForRoleStationing; row 2 hands the
        // current range to the calendar and leaves the refetch to onActivityResult.
        // selectPositonDate_role is set first because setLineChartModel reads it to choose hourly
        // labels.
        date_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPositonDate_role = position;
                buildingSelectDateAdapter.setSelectPosition(position);
                if (position == 0) {
                    // 今日
                    startDate = DateUtils.getDaysYYYYMMDD();
                    endDate = DateUtils.getDaysYYYYMMDD();

                    if (userRole != 4) {
                        setDataForRoleCompany(position, startDate, endDate, brokerCompanyId, brokerCompanyBranchId);
                    } else {
                        setDataForRoleStationing(position, startDate, endDate, mBuildingList);
                    }
                } else if (position == 1) {
                    // 最近7天
                    startDate = DateUtils.getPastSevenDayYYMMDD(-7);
                    endDate = DateUtils.getPastSevenDayYYMMDD(-1);
                    if (userRole != 4) {
                        setDataForRoleCompany(position, startDate, endDate, brokerCompanyId, brokerCompanyBranchId);
                    } else {
                        setDataForRoleStationing(position, startDate, endDate, mBuildingList);
                    }
                } else {
                    // 自定义日期
                    if (isDefaultDate) {
                        startDate = DateUtils.getPastSevenDayYYMMDD(-7);
                        endDate = DateUtils.getPastSevenDayYYMMDD(-1);
                    }
                    // 进入到日历编辑页
                    Intent intent = new Intent(ctxt, CalendarSelectActivity.class);
                    intent.putExtra("homePage", "homePage");
                    intent.putExtra("startDate", startDate);
                    intent.putExtra("endDate", endDate);
                    // The result arrives in onActivityResult under
                    // RequestCodeUtils.HOME_PAGE_TO_CALENDAR.
                    startActivityForResult(intent, RequestCodeUtils.HOME_PAGE_TO_CALENDAR);
                }
                roleDataChangedPop.dismiss();
            }
        });

        // Brokers choose only a date; the building list and its divider are hidden.
        if (userRole != 4) {
            // 经纪人楼盘
            building_list.setVisibility(View.GONE);
            line_select.setVisibility(View.GONE);
        } else {
            // 管理者楼盘
            if (mBuildingList.size() > 1) {
                buildingSelectAdapter = new BuildingSelectAdapter(ctxt, mBuildingList);
                building_list.setAdapter(buildingSelectAdapter);

                // Building row click. The building's type picks the path: 1 shows the expiry
                // dialog with the account manager's name and phone, 2 shows the type-2 notice, any
                // other value switches at once. With the dialogs, the switch
                // (currentBuildingPosition, then setBuildingChangeData) happens when a button is
                // pressed. A building whose kaTO is null leaves the selection as it was and the
                // click only closes the popup.
                building_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        buildingSelectAdapter.setSelectPosition(position);
                        // 楼盘选择改变展示
                        HomePageBean.ListBean listBean = mBuildingList.get(position);
                        if (listBean != null) {
                            int type = listBean.getType();
                            HomePageBean.ListBean.KaTOBeanX kaTO = listBean.getKaTO();
                            if (kaTO != null) {
                                String name = kaTO.getName();
                                String phone = kaTO.getPhone();
                                if (type == 1){
                                    String title = "您购买的服务已过期，请联系您的客户经理" + name + "续费";
                                    showMasterCheckType1Dialog(listBean, title, phone, position);
                                } else if (type == 2){
                                    showMasterCheckType2Dialog(listBean, position);
                                } else {
                                    currentBuildingPosition = position;
                                    setBuildingChangeData(listBean);
                                }
                            }
                        }
                        roleDataChangedPop.dismiss();
                    }
                });
            } else {
                building_list.setVisibility(View.GONE);
                line_select.setVisibility(View.GONE);
            }
        }

        roleDataChangedPop.showAsDropDown(anchor);
        iv_arrow_down_black.setImageResource(R.drawable.icon_date_arrow_up);
    }

    /**
     * Relabels the header with the building name, keeping the old labels when the name is empty,
     * and requests that building's index data. The response reaches analysisIndexBuildingData
     * through GetIndexBuildingEvent, and that handler reads currentBuildingPosition, so callers
     * set the field before calling here.
     */
    private void setBuildingChangeData(HomePageBean.ListBean listBean) {
        if (listBean == null ) {
            return;
        }
        String buildingName = listBean.getName();
        if (!TextUtils.isEmpty(buildingName)) {
            tv_select_building_name.setText(buildingName);
            tv_role_building.setText(Html.fromHtml("根据所选楼盘<font color='#4B84F9'>【" + buildingName + "】</font>显示"));
        }
        setBuildingSelectDataHttp(spUtils.getStringParam("token"), listBean.getId());
    }

    /**
     * 服务过期提示--仍然使用 / 联系客户经理续费
     */
    private void showMasterCheckType1Dialog(HomePageBean.ListBean listBean, String title, String phone, int position) {
        // Expired-service dialog. Both buttons switch to the chosen building, and the contact
        // button also dials the manager's phone after closing. Closing with back or an outside tap
        // switches nothing, because the listener handles only the two button ids.
        View dialogView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_master_check_type1, null);
        TextView dialog_title = dialogView.findViewById(R.id.dialog_title);
        if (!TextUtils.isEmpty(title)) {
            dialog_title.setText(title);
        }
        mMasterCheckType1Dialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad, new DeleteAllDialog.DeleteAllDialogListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel: // 仍然使用
                        currentBuildingPosition = position;
                        setBuildingChangeData(listBean);

                        mMasterCheckType1Dialog.cancel();
                        break;
                    case R.id.dialog_confirm: // 联系客户经理
                        mMasterCheckType1Dialog.cancel();
                        currentBuildingPosition = position;
                        setBuildingChangeData(listBean);
                        toCallClient(phone);

                        break;
                }
            }
        });
        mMasterCheckType1Dialog.setCancelable(true);
        mMasterCheckType1Dialog.setCanceledOnTouchOutside(true);
        mMasterCheckType1Dialog.setContentView(dialogView);
        mMasterCheckType1Dialog.show();
    }

    /**
     * 拨打电话
     **/
    private void toCallClient(String phone) {
        // A null or empty phone does nothing.
        if (!TextUtils.isEmpty(phone)) {
            PhoneUtils.call(ctxt, phone);
        }
    }

    /**
     * 楼盘选择失效 系统提示框
     */
    private void showMasterCheckType2Dialog(HomePageBean.ListBean listBean, int position) {
        // Type-2 notice: only the confirm button switches to the chosen building, so closing it
        // any other way keeps the previous selection.
        View dialogView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_master_check_type2, null);
        TextView dialog_title = dialogView.findViewById(R.id.dialog_title);
        dialog_title.setText(R.string.nds_type2_title);

        mMasterCheckType2Dialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad, new DeleteAllDialog.DeleteAllDialogListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_confirm: // 我知道了
                        currentBuildingPosition = position;
                        setBuildingChangeData(listBean);

                        mMasterCheckType2Dialog.cancel();
                        break;
                }
            }
        });
        mMasterCheckType2Dialog.setCancelable(true);
        mMasterCheckType2Dialog.setCanceledOnTouchOutside(true);
        mMasterCheckType2Dialog.setContentView(dialogView);
        mMasterCheckType2Dialog.show();
    }

    /**
     * 根据 时间类型 获取数据 -- Company
     */
    private void setDataForRoleCompany(int position, String startDate, String endDate, String brokerCompanyId, String brokerCompanyBranchId) {
        // Broker path for a new date range. The label shows the row text for rows 0 and 1, and for
        // row 2 the range converted from mDateFormatYYMMDD to mDateFormatMMDD_CHINA. For
        // head-office users with branches, the three branch tab bars go back to 'all' before the
        // company summary request.
        tv_select_building_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        if (position == 2) {
            tv_select_building_name.setText(DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.mDateFormatMMDD_CHINA, startDate)
                    + " - " + DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.mDateFormatMMDD_CHINA, endDate));
        } else {
            tv_select_building_name.setText(selectDateList.get(position));
        }
        if (brokerCompanyType == 1 && mBranchList.size() > 0) {
            // 如果是总公司经纪人 所有tabLayout 设置选中第一个
            personnel_dataTabLayout.setCurrentTab(0);
            personnel_dataTabLayout.notifyDataSetChanged();
            hot_building_dataTabLayout.setCurrentTab(0);
            hot_building_dataTabLayout.notifyDataSetChanged();
            hot_house_dataTabLayout.setCurrentTab(0);
            hot_house_dataTabLayout.notifyDataSetChanged();

            // The first assignment targets the method parameter of the same name, which is what
            // the request below sends, so it asks for all branches; the next two clear the
            // hot-list branch fields.
            brokerCompanyBranchId = "";
            brokerCompanyBranchId_hot_building = "";
            brokerCompanyBranchId_hot_house = "";
        }
        setHttpForSbbGetCompanySum(brokerCompanyId, brokerCompanyBranchId, startDate, endDate);
    }

    /**
     * 根据 时间类型 获取数据
     */
    private void setDataForRoleStationing(int position, String startDate, String endDate, List<HomePageBean.ListBean> mBuildingList) {

        // Role-4 path for a new date range: relabels tv_select_date (row 2 shows the converted
        // custom range), refreshes the house section title and requests the user statistics for
        // the current building. That single response refills the statistics chart, the summary
        // numbers and, for type 1, hot houses, channels and niu data.
        if (position == 2) {
            tv_select_date.setText(DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.mDateFormatMMDD_CHINA, startDate)
                    + " - " + DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.mDateFormatMMDD_CHINA, endDate));
        } else {
            tv_select_date.setText(selectDateList.get(position));
        }

        if (housePosition == 1) {
            tv_station_type_title.setText(R.string.home_page_house_data_pv);
        } else {
            tv_station_type_title.setText(R.string.home_page_house_data_time);
        }
        HomePageBean.ListBean listBean = mBuildingList.get(currentBuildingPosition);
        if (listBean != null) {
            setSbbGetUserStatisticsDateHttp(spUtils.getStringParam("mobile"), "" + listBean.getId(), startDate, endDate);
        }
    }

    /**
     * Calendar result. DayTimeEntity months are zero-based, hence the +1, and an endDay of 0 means
     * a single day was picked, so both ends take the start. Example: year Y, month 2, day 5
     * becomes 'Y年3月5日'. The text form goes into selectDateList[2] for the menu, then both dates
     * are converted to mDateFormatYYMMDD for requests, isDefaultDate is cleared and the data is
     * refetched as row 2. A null Intent, as when the calendar closes without setting a result,
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RequestCodeUtils.HOME_PAGE_TO_CALENDAR) {
            if (data != null) {
                DayTimeEntity startTimeEntity = data.getParcelableExtra("startTimeEntity");
                DayTimeEntity endTimeEntity = data.getParcelableExtra("endTimeEntity");
                int startDay = startTimeEntity.day;
                String start = startTimeEntity.year + "年" + (startTimeEntity.month + 1) + "月" + startDay + "日";

                int endDay = endTimeEntity.day;
                String end = endTimeEntity.year + "年" + (endTimeEntity.month + 1) + "月" + endDay + "日";

                if (endDay == 0) {
                    startDate = start;
                    endDate = start;

                    selectDateList.set(2, DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatMMDD_CHINA, startDate)
                            + "        " + DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatMMDD_CHINA, endDate));
                } else {
                    startDate = start;
                    endDate = end;
                    selectDateList.set(2, DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatMMDD_CHINA, startDate)
                            + "        " + DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatMMDD_CHINA, endDate));
                }

                // From here startDate and endDate are back in the mDateFormatYYMMDD form that
                // setLineChartModel and the requests use.
                startDate = DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatYYMMDD, startDate);
                endDate = DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatYYMMDD, endDate);
                isDefaultDate = false;
                if (userRole != 4) {
                    //经纪人
                    setDataForRoleCompany(2, startDate, endDate, brokerCompanyId, brokerCompanyBranchId);
                } else {
                    //管理者
                    setDataForRoleStationing(2, startDate, endDate, mBuildingList);
                }
            }
        }
    }


    /**
     * Explanation popup for a statistics column header. The switch picks the text and the left
     * margin of the arrow image so the arrow sits under the tapped header; the niu and channel
     * headers use raw pixel margins, while the personnel and summary headers convert dp with
     * DimenUtil. The popup is local and closes on its backdrop or an outside tap.
     */
    private void showDataTabDetail(int clickId, View view) {

        View inflate = LayoutInflater.from(ctxt).inflate(R.layout.pop_data_tab_detail, null);
        // 宽高自适应
        final MyPopupWindow popWindow = new MyPopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvContent = inflate.findViewById(R.id.tvContent);
        ImageView iv__date_arrow_up = inflate.findViewById(R.id.iv__date_arrow_up);
        // Copies the arrow's existing layout params so its size is kept; only the left margin is
        // changed below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iv__date_arrow_up.getLayoutParams());

        View ll_pop_bg = inflate.findViewById(R.id.ll_pop_bg);
        ll_pop_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        /**
         * 统计项说明
         */
        switch (clickId) {
            case R.id.ll_niu_pvAll:
                tvContent.setText("牛大师下外部/渠道账号分享该楼盘（楼书、租赁建议书、房源、房源全景、全景视频、楼盘全景）的总访问数");
                layoutParams.setMargins(60, 0, 0, 0);
                break;
            case R.id.ll_niu_phoneAll:
                tvContent.setText("牛大师下外部/渠道账号分享该楼盘（楼书、租赁建议书）拨打电话按钮点击总数");
                layoutParams.setMargins(300, 0, 0, 0);
                break;
            case R.id.ll_niu_uvAll:
                tvContent.setText("牛大师下外部/渠道账号分享该楼盘（楼书、租赁建议书、房源、房源全景、全景视频、楼盘全景）的总访客数，在时间范围内去重");
                layoutParams.setMargins(100, 0, 0, 0);
                break;
            case R.id.ll_channel_pvAll:
                layoutParams.setMargins(60, 0, 0, 0);
                tvContent.setText("牛大师下该账号分享该楼盘（楼书、租赁建议书、房源、房源全景、全景视频、楼盘全景）的总访问数");
                break;
            case R.id.ll_channel_uvAll:
                tvContent.setText("牛大师下该账号分享该楼盘（楼书、租赁建议书、房源、房源全景、全景视频、楼盘全景）的总访客数，在时间范围内去重");
                layoutParams.setMargins(100, 0, 0, 0);
                break;
            case R.id.ll_channel_phoneAll:
                tvContent.setText("牛大师下该账号分享该楼盘（楼书、租赁建议书）拨打电话按钮点击总数");
                layoutParams.setMargins(300, 0, 0, 0);
                break;
            case R.id.tv_personnel_pvAll:
                layoutParams.setMargins(DimenUtil.dip2px_int(ctxt, 5), 0, 0, 0);
                tvContent.setText("牛大师下该员工分享（楼书、租赁建议书、房源、房源全景、全景视频、楼盘全景）的总访问数");
                break;
            case R.id.tv_personnel_uvAll:
                layoutParams.setMargins(DimenUtil.dip2px_int(ctxt, 60), 0, 0, 0);
                tvContent.setText("牛大师下该员工分享（楼书、租赁建议书、房源、房源全景、全景视频、楼盘全景）的总访客数，在时间范围内去重");
                break;
            case R.id.tv_personnel_phoneAll:
                layoutParams.setMargins(DimenUtil.dip2px_int(ctxt, 120), 0, 0, 0);
                tvContent.setText("牛大师下该员工分享（楼书、租赁建议书）拨打电话按钮点击总数");
                break;
            case R.id.tv_summary_pvAll:
                layoutParams.setMargins(DimenUtil.dip2px_int(ctxt, 45), 0, 0, 0);
                tvContent.setText("牛大师下对应门店下所有员工分享（楼书、租赁建议书、房源、房源全景、全景视频、楼盘全景）的总访问数之和");
                break;
            case R.id.tv_summary_uvAll:
                layoutParams.setMargins(DimenUtil.dip2px_int(ctxt, 70), 0, 0, 0);
                tvContent.setText("牛大师下对应门店下所有员工分享（楼书、租赁建议书、房源、房源全景、全景视频、楼盘全景）的总访客数之和，在时间范围内去重");
                break;
            case R.id.tv_summary_phoneAll:
                layoutParams.setMargins(DimenUtil.dip2px_int(ctxt, 130), 0, 0, 0);
                tvContent.setText("门牛大师下对应门店下所有员工分享（楼书、租赁建议书）拨打电话按钮点击总数");
                break;
        }
        iv__date_arrow_up.setLayoutParams(layoutParams);
        setPopWindowStyle(popWindow);
        popWindow.showAsDropDown(view);
    }

    /**
     * 热点房源
     */
    private void setSbbGetHotHouseDateHttp(int position, String masterId, String buildingId, String startDate, String endDate) {
        // Requests hot houses for one building. The segment is restyled before the network check,
        // so it switches even when offline. A non-empty response is passed to
        // JsonErrorUtil.toLogin and re-posted as SbbGetHotHouseDateEvent, which
        // onSbbGetHotHouseDateEvent parses on the main thread; position is the view mode, 1 or 2,
        // sent as text.
        setHouseTabStyle(position);
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, getActivity());
                        // 热点房源
                        EventBus.getDefault().post(new EventMap.SbbGetHotHouseDateEvent(59, result));
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int code) {
                    dismissProgressDialog();
                }
            }).onSbbGetHotHouseDate("" + position, masterId, buildingId, startDate, endDate);
        }
    }

    /**
     * position 1 highlights the visit segment; any other value highlights the time segment.
     */
    private void setHouseTabStyle(int position) {

        if (position == 1){
            tv_house_visit.setTextColor(getResources().getColor(R.color.white));
            tv_house_time.setTextColor(getResources().getColor(R.color.pop_select_txt));
            rl_house_visit.setBackground(getResources().getDrawable(R.drawable.shape_client_tab_left_selected));
            rl_house_time.setBackground(getResources().getDrawable(R.drawable.shape_client_tab_right));

        } else {
            tv_house_visit.setTextColor(getResources().getColor(R.color.pop_select_txt));
            tv_house_time.setTextColor(getResources().getColor(R.color.white));
            rl_house_visit.setBackground(getResources().getDrawable(R.drawable.shape_client_tab_left));
            rl_house_time.setBackground(getResources().getDrawable(R.drawable.shape_client_tab_right_selected));
        }
    }

    /**
     * Shared popup setup. A non-null background drawable together with setOutsideTouchable lets
     * outside taps close the window on older platform versions, focusable lets it take the back
     * key, and the soft-input mode resizes content when a keyboard shows.
     */
    private void setPopWindowStyle(MyPopupWindow popWindow) {
        // 注意 背景色
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // 点击空白区域可关闭
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);

        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Builds a new explanation popup under the chart title and stores it in popWindow so later
     * toggles and listeners can close it. The text is set only when statisticsGridItemName is
     * non-empty; onClick passes that same field as contentText.
     */
    private void downPopupWindow(String contentText) {
        View inflate = LayoutInflater.from(ctxt).inflate(R.layout.pop_statistics, null);
        // 宽高自适应
        popWindow = new MyPopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvContent = inflate.findViewById(R.id.tvContent);
        View ll_pop_bg = inflate.findViewById(R.id.ll_pop_bg);
        ll_pop_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        if (!TextUtils.isEmpty(statisticsGridItemName)) {
            tvContent.setText(contentText);
        }
        setPopWindowStyle(popWindow);
        popWindow.showAsDropDown(statisticsLineChartTitle);
    }

    /**
     * 格局分析 --房源格局变化趋势
     */
    private void setIdsBuildingCircleTrendHttp(String token, String buildingId, String circleId, int analysisType) {
        // Requests the rent trend and layout distribution for either the building or its circle,
        // chosen by analysisType 1 or 2; the response is re-posted as
        // GetIdsBuildingCircleTrendEvent and handled on the main thread.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, getActivity());
                        EventBus.getDefault().post(new EventMap.GetIdsBuildingCircleTrendEvent(36, result));
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int code) {
                    dismissProgressDialog();
                }
            }).onGetIdsBuildingCircleTrend(token, buildingId, circleId, analysisType);
        }
    }

    /**
     * 检查更新
     */
    private void setVersionHttp() {
        // Update check, run from onCreateView while no update screen has been opened; the response
        // is re-posted as UpdateVersionDataEvent and compared with the installed version in
        // analysisVersionData.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    dismissProgressDialog();
                    JsonErrorUtil.instance().toLogin(result, getActivity());
                    if (!TextUtils.isEmpty(result)) {
                        EventBus.getDefault().post(new EventMap.UpdateVersionDataEvent(2, result));
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int code) {
                    dismissProgressDialog();
                }
            }).onUpdateVersion();
        }
    }

    /**
     * 账户统计折线图
     *
     * @param list
     */
    private void setStatisticsLineChart(List<BuildingStatisticsListBean> list) {
        // Builds the statistics line chart. Each response item becomes one label/amount pair
        // through setGridViewData, then amount i becomes the point (i+1, amount), so x starts at
        // 1, and an amount that does not parse becomes 0. Example: pvAll values 5, 0, 12 give
        // points (1,5), (2,0), (3,12). Both point lists receive the same Entry objects, so the two
        // datasets overlap. A null or empty list hides the chart.
        int selectedModel = VipDataUtils.instance().IsSelectedStatisticsModel(statisticsList);

        if (list != null && list.size() > 0) {
            statisticsLineChart.setVisibility(View.VISIBLE);
            // 折线图的数据
            statisticsList1 = new ArrayList<RealListEntity>();
            statisticsList2 = new ArrayList<YoyListEntity>();

            // 折线图展示数据
            statisticsValues1 = new ArrayList<Entry>();
            statisticsValues2 = new ArrayList<Entry>();

            statisticsList1.clear();
            statisticsList2.clear();

            statisticsValues1.clear();
            statisticsValues2.clear();

            for (int x = 0; x < list.size(); x++) {
                BuildingStatisticsListBean buildingStatisticsListBean = list.get(x);
                setGridViewData(dataTabLayout.getCurrentTab(), selectedModel, buildingStatisticsListBean);
            }


            for (int i = 0; i < statisticsList1.size(); i++) {

                String amount = statisticsList1.get(i).getAmount();

                if (amount != null) {
                    float aFloat = 0;
                    try {
                        aFloat = Float.parseFloat(amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Entry entry = new Entry(i + 1, aFloat);

                    statisticsValues1.add(entry);
                    statisticsValues2.add(entry);

                }
            }
            // 线颜色 填充 背景颜色
            // 需要与int[] colors相呼应
            Drawable drawable = ContextCompat.getDrawable(ctxt, R.drawable.chart_data_statistics);
            Drawable drawable1 = ContextCompat.getDrawable(ctxt, R.drawable.chart_data_statistics);
            // One fill drawable and one colour per dataset, two of each; toggleFilled uses the
            // drawables on newer platform versions and the colours otherwise.
            Drawable[] fillBg = new Drawable[]{
                    drawable,
                    drawable1

            };

            // 画线 以及点的颜色 以及 fill 颜色的 颜色值
            int[] colors = new int[]{
                    Color.parseColor("#AAC6FF"),
                    Color.parseColor("#AAC6FF"),
            };

            // Empty labels give the two datasets blank legend text.
            String[] strings = {"", ""};
            updateLinehart_statistics(statisticsList2, statisticsList1, statisticsLineChart, colors, fillBg, "", statisticsValues1, statisticsValues2, strings);
        } else {
            statisticsLineChart.setVisibility(View.GONE);
        }
    }

    // 获取折线图的数据源 日和点的统计
    private void setGridViewData(int itemId, final int selectedModel, BuildingStatisticsListBean listBean) {

        // Only pvAll and statDate are used; the label style is decided by selectPositonDate_role.
        int pvAll = listBean.getPvAll();
        String statDate = listBean.getStatDate();
        setLineChartModel(pvAll, selectPositonDate_role, statDate);
    }

    /**
     * Appends one label/amount to both statistics lists. For today's view, or when
     * DateUtils.daysBetween over the range returns 1, the label is statDate followed by '点' (just
     * '点' when statDate is empty); otherwise statDate is converted from mDateFormatYYMMDD to
     * dateFormatMM_DD. The '点' suffix is the marker that updateLinehart_statistics and its
     * formatters test for hourly mode. If the range fails to parse, days stays 0.
     */
    private void setLineChartModel(int data, int dateSelectedPosition, String statDate) {
        RealListEntity realListEntity = new RealListEntity();
        realListEntity.setAmount("" + data);
        YoyListEntity yoyListEntity = new YoyListEntity();
        yoyListEntity.setAmount("" + data);

        int days = 0;
        try {
            days = DateUtils.daysBetween(DateUtils.mDateFormatYYMMDD.parse(startDate), DateUtils.mDateFormatYYMMDD.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dateSelectedPosition == 0 || days == 1) {// 如果是查询 今天统计 或者 自定义 1天
            if (!TextUtils.isEmpty(statDate)) {
                realListEntity.setMonth(statDate + "点");
                yoyListEntity.setMonth(statDate + "点");
            } else {
                realListEntity.setMonth("点");
                yoyListEntity.setMonth("点");
            }
        } else {
            if (!TextUtils.isEmpty(statDate)) {
                realListEntity.setMonth(DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.dateFormatMM_DD, statDate));
                yoyListEntity.setMonth(DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.dateFormatMM_DD, statDate));
            } else {
                realListEntity.setMonth("");
                yoyListEntity.setMonth("");
            }
        }
        statisticsList1.add(realListEntity);
        statisticsList2.add(yoyListEntity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetIdsBuildingCircleTrendEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetIdsBuildingCircleTrendEvent) {
                analysisGetIdsBuildingCircleTrendData(event.message);
            }
        }
    }

    // 热点房源列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbbGetHotHouseDateEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.SbbGetHotHouseDateEvent) {
                analysisSbbGetHotHouseDate(event.message);
            }
        }
    }

    /**
     * Parses the hot-house list; a failed code leaves the current list on screen.
     */
    private void analysisSbbGetHotHouseDate(String message) {
        SbbGetHotHouseDateBean sbbGetHotHouseDateBean = JSON.parseObject(message, SbbGetHotHouseDateBean.class);
        if (sbbGetHotHouseDateBean != null && sbbGetHotHouseDateBean.getCode() == Code.SUCCESS.getCode()) {

            // 房源列表
            List<HotHouseListBean> hotHouseList = sbbGetHotHouseDateBean.getHotHouseList();
            setHotHouseData(hotHouseList);
        }
    }

    /**
     * One response feeds three sections: rate and trend set the rent headline, the trend also
     * draws the rent line chart, and the distribution draws the pie.
     */
    private void analysisGetIdsBuildingCircleTrendData(String message) {
        GetIdsBuildingCircleTrendBean getIdsBuildingCircleTrendBean = JSON.parseObject(message, GetIdsBuildingCircleTrendBean.class);
        if (getIdsBuildingCircleTrendBean != null && getIdsBuildingCircleTrendBean.getCode() == Code.SUCCESS.getCode()) {

            String rate = getIdsBuildingCircleTrendBean.getRate();
            // 饼状图
            List<ListDistributeBuildingBean> listDistribute = getIdsBuildingCircleTrendBean.getListDistribute();
            // 折线图
            List<ListTrendBuildingBean> listTrend = getIdsBuildingCircleTrendBean.getListTrend();

            setFormatAnalysis(rate, listTrend);
            setLineChart(listTrend);
            setCompanyData(listDistribute);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVersionDataEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.UpdateVersionDataEvent) {
                analysisVersionData(event.message);
            }
        }
    }

    /**
     * Opens the update screen only when the server's phoneversion, parsed as an int, is greater
     * than the installed versionCode; forceupdate 1 becomes the forceUpdate flag. Example:
     * installed 12 with server '13' opens it, server '12' does not. The static flag set afterwards
     * makes later onCreateView calls skip the check.
     */
    private void analysisVersionData(String message) {
        Version version = JSON.parseObject(message, Version.class);
        if (version != null && version.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            if (version.getVersionTO() != null) {
                if (!TextUtils.isEmpty(version.getVersionTO().getPhoneversion())) {
                    // 检查更新
                    int versionCode = ApkUtils.getVersionCode(ctxt);
                    int phoneversion = Integer.parseInt(version.getVersionTO().getPhoneversion());
                    if (versionCode < phoneversion) {
                        String apkhttp = version.getVersionTO().getApkhttp();
                        String content = version.getVersionTO().getContent();
                        boolean forceUpdate = version.getVersionTO().getForceupdate() == 1;
                        //打开更新Activity
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("forceUpdate", forceUpdate);
                        bundle.putString("url", apkhttp);
                        bundle.putString("content", content);
                        openActivity(VersionUpdateActivity.class, bundle);
                        Utils.VersionUpdateActivityIsShow = true;
                    }
                }
            }
        }
    }

    /**
     * ThreadMode.POSTING runs this on the thread that posts the event; it shows the unread dot,
     * which the rl_action click hides again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyActionEvent(MyActionEvent event) {
        iv_notify_red.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyActionHideEvent(MyActionHideEvent event) {
        iv_notify_red.setVisibility(View.GONE);
    }


    /**
     * Builds the looping banner views: the last banner goes first and the first banner last, so n
     * banners give n+2 views. Example: banners a, b, c give views c, a, b, c, a. mBannerList must
     * be non-empty, which setBannerData checks before calling. Looping, auto-advance every 5000 ms
     * and a centred indicator are then switched on.
     */
    private void initBanner() {
        // 显示图片
        views.clear();
        // 这里是加入第一个和最后一个图片数据，用来实现循环
        views.add(ViewFactory.getImageView(getContext(), mBannerList.get(mBannerList.size() - 1).getImageUrl()));
        for (int i = 0; i < mBannerList.size(); i++) {
            views.add(ViewFactory.getImageView(getContext(), mBannerList.get(i).getImageUrl()));
        }
        views.add(ViewFactory.getImageView(getContext(), mBannerList.get(0).getImageUrl()));

        // 是否循环播放
        cycleViewPager.setCycle(true);
        // 设置图片轮播
        cycleViewPager.setData(views, mBannerList, mAdCycleViewListener);
        // 是否自动轮播
        cycleViewPager.setWheel(true);
        // 设置轮播时间 5000 ms
        cycleViewPager.setTime(5000);
        // 设置圆点位置
        cycleViewPager.setIndicatorCenter();
    }

    /**
     * Banner click. With looping on, position counts the extra leading view, so position p maps to
     * mBannerList[p-1]: for banners a, b, c a click at position 1 opens a. With looping off the
     * click does nothing, and the detail screen opens only for a non-empty link.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(HomePageBean.BannerListBean info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                // 循环时首位多加了一张图，位置需减一
                HomePageBean.BannerListBean bannerListBean = mBannerList.get(position - 1);
                Bundle bundle = new Bundle();
                if (bannerListBean != null) {
                    String linkUrl = bannerListBean.getLinkUrl();
                    String title = bannerListBean.getTitle();
                    String imageUrl = bannerListBean.getImageUrl();
                    if (!TextUtils.isEmpty(title)) {
                        bundle.putString("title", title);
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        bundle.putString("imgUrl", imageUrl);
                    }
                    if (!TextUtils.isEmpty(linkUrl)) {
                        bundle.putString("linkUrl", linkUrl);
                        openActivity(MyActionDetailActivity.class, bundle);
                    }
                }
            }
        }

    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 楼盘选择改变展示
    public void onGetIndexBuildingEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetIndexBuildingEvent) {
                analysisIndexBuildingData(event.message);
            }
        }
    }

    // 楼盘选择改变展示
    private void analysisIndexBuildingData(String message) {
        // Handles index data for a newly chosen building: redraws the rent chart, headline and
        // pie, then resets the date to today, the statistics tab to 0 and the grid to the full
        // item list, and requests the user statistics and red pack for the building at
        // currentBuildingPosition. This handler checks only that parsing gave a non-null bean, not
        // the response code.
        IndexBuildingDataBean indexBuildingDataBean = JSON.parseObject(message, IndexBuildingDataBean.class);
        if (indexBuildingDataBean != null) {

            // 折线图
            List<ListTrendBuildingBean> listTrendBuilding = indexBuildingDataBean.getListTrend();
            setLineChart(listTrendBuilding);
            // 格局分析
            String rate = indexBuildingDataBean.getRate();
            setFormatAnalysis(rate, listTrendBuilding);

            // 楼盘多个户型销售占比
            List<ListDistributeBuildingBean> listDistributeBuilding = indexBuildingDataBean.getListDistribute();
            setCompanyData(listDistributeBuilding);

            HomePageBean.ListBean listBean = mBuildingList.get(currentBuildingPosition);

            if (listBean != null) {
                selectPositonDate_role = 0;
                sbbStatisticsType = 1;
                startDate = DateUtils.getDaysYYYYMMDD();
                endDate = DateUtils.getDaysYYYYMMDD();

                if (mTabEntities != null && mTabEntities.size() > 0) {
                    dataTabLayout.setCurrentTab(0);
                    dataTabLayout.notifyDataSetChanged();
                }
                statisticsLineChartTitle.setText("楼盘访问数");
                statisticsGridItemName = "牛大师下该楼盘（楼书、房源、租赁建议书下楼盘）的总访问数";
                // Refills the grid from the full snapshot, since a share or phone tab may have cut
                // statisticsList to one item, and clears the selection through VipDataUtils.
                statisticsList.clear();
                statisticsList.addAll(statisticsList_phone);
                VipDataUtils.instance().resetStatisticsListSelect(statisticsList);
                homePageStatisticsAdapter.notifyDataSetChanged();

                /** 折线图的请求*/
                setSbbGetUserStatisticsDateHttp(spUtils.getStringParam("mobile"), "" + listBean.getId(), startDate, endDate);
                setGetRedPackHttp(spUtils.getStringParam("mobile"), "" + listBean.getId());
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetIndexHomeDataEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetIndexHomeDataEvent) {
                analysisData(event.message);
            }
        }
    }

    // 刷新首页数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshIndexHomeDataEvent(EventMap.BaseEvent event) {
        // Lets other screens trigger the same reset and reload as pull-to-refresh by posting
        // RefreshIndexHomeDataEvent.
        if (event != null) {
            if (event instanceof EventMap.RefreshIndexHomeDataEvent) {
                resetRefreshData();
            }
        }
    }


    /**
     * Central handler for the home response. A failed code hides the whole scroll view. On success
     * it stores userRole, also in preferences, shows the banners, then lays out one of two pages:
     * role 4 gets the managed-building dashboard with charts from this response and follow-up
     * statistics and red pack requests, and any other role gets the broker sections plus a company
     * check that may add company statistics.
     */
    private void analysisData(String message) {
        HomePageBean homePageBean = JSON.parseObject(message, HomePageBean.class);
        if (homePageBean != null) {
            if (homePageBean.getCode() == Code.SUCCESS.getCode()) {
                mNestedScrollView.setVisibility(View.VISIBLE);
                boolean signIn = homePageBean.isIsSignIn();
                if (signIn) {
                    iv_sign.setImageResource(R.drawable.icon_signed);
                } else {
                    iv_sign.setImageResource(R.drawable.icon_unsign);
                }
                userRole = homePageBean.getUserRole();
                spUtils.saveInt("userRole", userRole);
                // banner图
                List<HomePageBean.BannerListBean> bannerList = homePageBean.getBannerList();
                // 推荐楼书
                List<HomePageBean.BuildingMarkListBean> buildingMarkList = homePageBean.getBuildingMarkList();
                // 经纪人角色推荐
                List<HomePageBean.BuildingCommissionListBean> buildingCommissionList = homePageBean.getBuildingCommissionList();
                // 720视频
                List<HomePageBean.Banner720ListBean> banner720List = homePageBean.getBanner720List();

                setBannerData(bannerList);
                if (userRole == 4) {
                    // 自己管理的楼盘
                    iv_home_page_search.setVisibility(View.VISIBLE);
                    edit_search.setVisibility(View.GONE);
                    ll_search_role.setVisibility(View.VISIBLE);
                    tv_select_building_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
                    tv_select_date.setVisibility(View.VISIBLE);

                    // tab 和 recycler view
                    setDataTabLayout();
                    // setDataTabLayout ran just above; this creates homePageStatisticsAdapter and
                    // the statistics lists that the tab listener uses, and both must exist before
                    // a tab can be tapped.
                    setDataRecycleView();

                    //经纪人和管理者的显示隐藏
                    layout_home_page_station_format_analysis.setVisibility(View.VISIBLE);
                    layout_home_page_station_vr.setVisibility(View.VISIBLE);
                    layout_home_page_role_station.setVisibility(View.VISIBLE);

                    layout_home_page_broker_vr.setVisibility(View.GONE);
                    layout_home_page_broker_mark.setVisibility(View.GONE);
                    layout_home_page_broker_role.setVisibility(View.GONE);
                    layout_home_page_broker.setVisibility(View.GONE);
                    view_station.setVisibility(View.VISIBLE);

                    // VR
                    if (banner720List != null && banner720List.size() > 0) {
                        setBanner720List(banner720List, iv_vr_station);
                    } else {
                        layout_home_page_station_vr.setVisibility(View.GONE);
                    }

                    // 数据统计
                    layout_home_page_data_statistics.setVisibility(View.VISIBLE);

                    // 楼盘列表
                    List<HomePageBean.ListBean> list = homePageBean.getList();
                    // 格局分析的环比
                    String rate = homePageBean.getRate();
                    // 租金的变化折线图
                    List<ListTrendBuildingBean> listTrendBuilding = homePageBean.getListTrendBuilding();
                    // 楼盘多个户型销售占比
                    List<ListDistributeBuildingBean> listDistributeBuilding = homePageBean.getListDistributeBuilding();
                    // 楼盘选择改变展示
                    setStationList(list);
                    // 格局分析
                    setFormatAnalysis(rate, listTrendBuilding);
                    // 折线图
                    setLineChart(listTrendBuilding);
                    // 楼盘多个户型销售占比
                    setCompanyData(listDistributeBuilding);

                    // 默认第一个楼盘的
                    HomePageBean.ListBean listBean = currentBuildingPosition < mBuildingList.size() ? mBuildingList.get(currentBuildingPosition) : null;
                    if (listBean != null) {
                        selectPositonDate_role = 0;
                        sbbStatisticsType = 1;
                        startDate = DateUtils.getDaysYYYYMMDD();
                        endDate = DateUtils.getDaysYYYYMMDD();

                        if (mTabEntities != null && mTabEntities.size() > 0) {
                            dataTabLayout.setCurrentTab(0);
                            dataTabLayout.notifyDataSetChanged();
                        }
                        statisticsLineChartTitle.setText("楼盘访问数");
                        statisticsGridItemName = "牛大师下该楼盘（楼书、房源、租赁建议书下楼盘）的总访问数";
                        /** 折线图的请求*/
                        setSbbGetUserStatisticsDateHttp(spUtils.getStringParam("mobile"), "" + listBean.getId(), startDate, endDate);

                        setGetRedPackHttp(spUtils.getStringParam("mobile"), "" + listBean.getId());
                    }

                } else {
                    //使用 GONE才可以做到 不占框
                    view_station_niu.setVisibility(View.GONE);
                    // GONE rather than INVISIBLE so the hidden role-4 sections take no space in
                    // the broker page.
                    view_station.setVisibility(View.GONE);

                    layout_home_page_broker.setVisibility(View.VISIBLE);
                    layout_home_page_role_station.setVisibility(View.GONE);
                    layout_home_page_broker_vr.setVisibility(View.VISIBLE);
                    layout_home_page_station_vr.setVisibility(View.GONE);
                    layout_home_page_station_price.setVisibility(View.GONE);
                    layout_home_page_station_format_analysis.setVisibility(View.GONE);
                    layout_home_page_station_company.setVisibility(View.GONE);


                    // VR
                    if (banner720List != null && banner720List.size() > 0) {
                        setBanner720List(banner720List, iv_vr_broker);
                        view_broker_wei.setVisibility(View.GONE);
                    } else {
                        layout_home_page_broker_vr.setVisibility(View.GONE);
                        view_broker_wei.setVisibility(View.VISIBLE);
                    }

                    // 数据统计
                    layout_home_page_data_statistics.setVisibility(View.GONE);
                    // 推荐楼书
                    setBrokerBuildingMark(buildingMarkList);
                    // 经纪人角色
                    setBrokerBuildingCommission(buildingCommissionList);
                    // Starts the company check; its result decides between the plain broker header
                    // and the company sections.
                    setHttpForBrokerCompanyCheck(spUtils.getStringParam("mobile"));
                }
            } else {
                mNestedScrollView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces mBuildingList with the response list and labels the header with the first building
     * and today's date; a null or empty list leaves mBuildingList empty and the header labels
     * untouched.
     */
    private void setStationList(List<HomePageBean.ListBean> list) {
        mBuildingList.clear();
        // 我管理的楼盘
        if (list != null && list.size() > 0) {
            mBuildingList.addAll(list);

            HomePageBean.ListBean listBean = mBuildingList.get(0);
            if (listBean != null) {
                String name = listBean.getName();
                if (!TextUtils.isEmpty(name)) {
                    tv_select_building_name.setText(name);
                }

                tv_role_building.setText(Html.fromHtml("根据所选楼盘<font color='#4B84F9'>" + "【" + name + "】</font>显示"));
            }

            tv_select_date.setText(DateUtils.getDays() + " " + DateUtils.getWeekOfDate());
        }
    }

    /**
     * 经纪人公司校验
     */
    private void setHttpForBrokerCompanyCheck(String mobile) {
        // Company check for brokers. It shows no progress dialog and parses the response in the
        // callback rather than through EventBus; failure callbacks do nothing, leaving
        // brokerCompanyCheckType at its last value.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        analysisBrokerCompanyCheckData(result);
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                }

                @Override
                public void showErrorMessage(int type, int code) {
                }
            }).onBrokerCompanyCheck(mobile);
        }
    }

    /**
     * Type 3 switches the header to the company layout (date in the title, search icon, selector
     * row) and reads the employee's company, company type and branch, saving the company id and
     * type to preferences; another type shows the plain search field and hides the company
     * section.
     */
    private void analysisBrokerCompanyCheckData(String result) {
        BrokerCompanyCheckBean brokerCompanyCheckBean = JSON.parseObject(result, BrokerCompanyCheckBean.class);
        if (brokerCompanyCheckBean != null && brokerCompanyCheckBean.getCode() == Code.SUCCESS.getCode()) {
            brokerCompanyCheckType = brokerCompanyCheckBean.getType();
            if (brokerCompanyCheckType != 3) {
                iv_home_page_search.setVisibility(View.GONE);
                edit_search.setVisibility(View.VISIBLE);
                ll_search_role.setVisibility(View.GONE);
                tv_select_date.setVisibility(View.GONE);
                tv_select_building_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                ll_company.setVisibility(View.GONE);
            } else {
                tv_select_building_name.setText(DateUtils.getDays() + " " + DateUtils.getWeekOfDate());
                iv_home_page_search.setVisibility(View.VISIBLE);
                edit_search.setVisibility(View.GONE);
                ll_search_role.setVisibility(View.VISIBLE);
                tv_select_date.setVisibility(View.GONE);
                tv_select_building_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
                ll_company.setVisibility(View.VISIBLE);

                BrokerCompanyCheckBean.BrokerCompanyEmployeeTOBean brokerCompanyEmployeeTO = brokerCompanyCheckBean.getBrokerCompanyEmployeeTO();
                if (brokerCompanyEmployeeTO != null) {
                    brokerCompanyId = brokerCompanyEmployeeTO.getBrokerCompanyId();
                    brokerCompanyType = brokerCompanyEmployeeTO.getType();
                    spUtils.saveString("brokerCompanyId", brokerCompanyId);
                    spUtils.saveInt("brokerCompanyType", brokerCompanyType);

                    if (brokerCompanyType == 1) {
                        // 总公司
                        brokerCompanyBranchId = "";
                        bcbName = "";
                    } else {
                        // 门店
                        brokerCompanyBranchId = brokerCompanyEmployeeTO.getBrokerCompanyBranchId();
                        bcbName = brokerCompanyEmployeeTO.getBcbName();
                    }
                    // 展示总公司 门店 经纪人
                    setBrokerCompanyShow(brokerCompanyType);
                }
            }
        }
    }

    /**
     * 设置 经纪人界面
     *
     * @param brokerCompanyType // 经纪人类型 (1.总公司;2.分公司)
     */
    private void setBrokerCompanyShow(int brokerCompanyType) {
        // Company type 1 shows the company-wide summary and hides the branch panel, type 2 does
        // the reverse and names the branch in the caption, and both request the summary for the
        // current dates. Type 3 hides the company container; other values leave it visible with
        // neither panel changed.
        ll_company.setVisibility(View.VISIBLE);
        switch (brokerCompanyType) {
            case 1:
                // 总公司
                layout_home_page_summary_statistics.setVisibility(View.VISIBLE);
                layout_home_page_store_broker.setVisibility(View.GONE);
                // 请求接口
                setHttpForSbbGetCompanySum(brokerCompanyId, brokerCompanyBranchId, startDate, endDate);
                break;
            case 2:
                // 门店经纪人
                layout_home_page_summary_statistics.setVisibility(View.GONE);
                layout_home_page_store_broker.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bcbName)) {
                    tv_manager_store.setText("根据您所管理的【" + bcbName + "】显示");
                }
                setHttpForSbbGetCompanySum(brokerCompanyId, brokerCompanyBranchId, startDate, endDate);

                break;

            case 3:
                ll_company.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Company summary request; after JsonErrorUtil.toLogin the response is parsed in the callback
     * by analysisSbbGetCompanySumData.
     */
    private void setHttpForSbbGetCompanySum(String brokerCompanyId, String brokerCompanyBranchId, String startDate, String endDate) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        // 总公司和门店推荐楼盘
                        analysisSbbGetCompanySumData(result);
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int code) {
                    dismissProgressDialog();
                }
            }).onSbbGetCompanySum(brokerCompanyId, brokerCompanyBranchId, startDate, endDate);
        }
    }

    /**
     * Splits one response across five sections. Branch tabs are rebuilt only for head-office
     * users, so a branch user keeps whatever tabs were set before; the summary, personnel,
     * hot-building and hot-house lists are refreshed for both types.
     */
    private void analysisSbbGetCompanySumData(String result) {

        SbbGetCompanySumBean sbbGetCompanySumBean = JSON.parseObject(result, SbbGetCompanySumBean.class);
        if (sbbGetCompanySumBean != null && sbbGetCompanySumBean.getCode() == Code.SUCCESS.getCode()) {

            // 门店
            List<BranchListBean> branchList = sbbGetCompanySumBean.getBranchList();
            // 公司热推楼盘
            List<HotBuildingListBean> hotBuildingList = sbbGetCompanySumBean.getHotBuildingList();
            // 热推房源
            List<HotBuildingListBean> hotHouseList = sbbGetCompanySumBean.getHotHouseList();

            // 总公司门店
            List<SumListBean> sumList = sbbGetCompanySumBean.getSumList();
            // 人员数据统计
            List<UserListBean> userList = sbbGetCompanySumBean.getUserList();

            if (brokerCompanyType == 1) {
                // 总公司
                setBranchListData(branchList);
            }

            // 总公司和门店
            setSummaryStatistics(sumList);
            // 人员数据统计
            setPersonnelStatistics(userList);
            // 热推楼盘
            setHotBuilding(hotBuildingList);
            // 热推房源
            setHotHouse(hotHouseList);
        }
    }

    /**
     * Builds the branch tabs shared by the three company tab bars. Position 0 is 'all', backed by
     * a sentinel with id -1, and the branches follow in response order. Example: branches A with
     * id 7 and B with id 9 give tabs all, A, B and mBranchList sentinel, A, B, so choosing tab 2
     * sends '9'.
     */
    private void setBranchListData(List<BranchListBean> branchList) {
        mBranchList.clear();
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
        tabEntities.add(new TabEntity("全部"));

        BranchListBean branchListBean = new BranchListBean();
        branchListBean.setId(-1);
        mBranchList.add(branchListBean);

        if (branchList != null && branchList.size() > 0) {

            include_personnel_tablayout.setVisibility(View.VISIBLE);
            include_hot_building_tablayout.setVisibility(View.VISIBLE);
            include_hot_house_tablayout.setVisibility(View.VISIBLE);


            mBranchList.addAll(branchList);
            for (BranchListBean list : branchList) {
                if (list != null) {
                    String name = list.getName();
                    if (!TextUtils.isEmpty(name)) {
                        tabEntities.add(new TabEntity(name));
                    }
                }
            }
        } else {
            include_personnel_tablayout.setVisibility(View.GONE);

            include_hot_building_tablayout.setVisibility(View.GONE);
            include_hot_house_tablayout.setVisibility(View.GONE);
        }

        setCompanyTabLayout(tabEntities, personnel_dataTabLayout);
        setCompanyTabLayout(tabEntities, hot_building_dataTabLayout);
        setCompanyTabLayout(tabEntities, hot_house_dataTabLayout);

        // Personnel tab: stores the position for the full-list screen, turns the sentinel into an
        // empty branch id with the name '无', and requests the personnel list for that branch and
        // the current dates, with the fixed text '22' as the last argument.
        personnel_dataTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 选择的当前 人员列表的那一个具体门店
                personnelSelectedPosition = position;

                BranchListBean branchListBean1 = mBranchList.get(position);
                if (branchListBean1 != null) {
                    if (branchListBean1.getId() == -1) {
                        // 全部
                        brokerCompanyBranchId = "";
                        bcbName = "无";
                    } else {
                        brokerCompanyBranchId = "" + branchListBean1.getId();
                        bcbName = branchListBean1.getName();
                    }
                    setHttpForSbbGetCompanyUserDetail(brokerCompanyId, brokerCompanyBranchId, startDate, endDate, "22");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Hot-building tab: keeps its own branch filter and requests the hot list with mode '1',
        // which analysisSbbGetCompanyHotBuildingHouseDetail routes to the hot-building section.
        hot_building_dataTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                BranchListBean branchListBean1 = mBranchList.get(position);
                if (branchListBean1 != null) {
                    if (branchListBean1.getId() == -1) {
                        // 全部
                        brokerCompanyBranchId_hot_building = "";
                    } else {
                        brokerCompanyBranchId_hot_building = "" + branchListBean1.getId();
                    }
                    // 楼盘热推和 房源热推
                    setHttpForSbbGetCompanyHotBuildingHouseDetail(brokerCompanyId, brokerCompanyBranchId_hot_building, startDate, endDate, "1");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Hot-house tab: same request with mode '2', routed to the hot-house section.
        hot_house_dataTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                BranchListBean branchListBean1 = mBranchList.get(position);
                if (branchListBean1 != null) {
                    if (branchListBean1.getId() == -1) {
                        // 全部
                        brokerCompanyBranchId_hot_house = "";
                    } else {
                        brokerCompanyBranchId_hot_house = "" + branchListBean1.getId();
                    }
                    // 楼盘热推和 房源热推
                    setHttpForSbbGetCompanyHotBuildingHouseDetail(brokerCompanyId, brokerCompanyBranchId_hot_house, startDate, endDate, "2");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * position is final so the callback can pass it on; it selects which company hot list is
     * requested and which section receives the result.
     */
    private void setHttpForSbbGetCompanyHotBuildingHouseDetail(String brokerCompanyId, String brokerCompanyBranchId, String startDate, String endDate, final String position) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        // 楼盘热推和 房源热推
                        analysisSbbGetCompanyHotBuildingHouseDetail(position, result);
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int code) {
                    dismissProgressDialog();
                }
            }).onSbbGetCompanyHotBuildingHouseDetail(brokerCompanyId, brokerCompanyBranchId, position, startDate, endDate);
        }
    }

    /**
     * Mode '1' refreshes hot buildings and any other mode refreshes hot houses; a failed code
     * leaves both lists as they were.
     */
    private void analysisSbbGetCompanyHotBuildingHouseDetail(String position, String result) {

        SbbGetCompanyHotBuildingHouseDetailBean sbbGetCompanyHotBuildingHouseDetailBean = JSON.parseObject(result, SbbGetCompanyHotBuildingHouseDetailBean.class);
        if (sbbGetCompanyHotBuildingHouseDetailBean != null && sbbGetCompanyHotBuildingHouseDetailBean.getCode() == Code.SUCCESS.getCode()) {

            List<HotBuildingListBean> hotList = sbbGetCompanyHotBuildingHouseDetailBean.getHotList();
            if (position.equals("1")) {
                // 楼盘热推
                setHotBuilding(hotList);
            } else {
                // 房源热推
                setHotHouse(hotList);
            }
        }
    }

    /**
     * Personnel list for one branch; a successful response replaces the personnel section through
     * setPersonnelStatistics.
     */
    private void setHttpForSbbGetCompanyUserDetail(String brokerCompanyId, String brokerCompanyBranchId, String startDate, String endDate, String position) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        // 人员数据统计
                        analysisSbbGetCompanyUserDetail( result);
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int code) {
                    dismissProgressDialog();
                }
            }).onSbbGetCompanyUserDetail(brokerCompanyId, brokerCompanyBranchId, startDate, endDate, position);
        }
    }

    private void analysisSbbGetCompanyUserDetail(String result) {

        SbbGetCompanyUserDetailBean sbbGetCompanyUserDetailBean = JSON.parseObject(result, SbbGetCompanyUserDetailBean.class);
        if (sbbGetCompanyUserDetailBean != null && sbbGetCompanyUserDetailBean.getCode() == Code.SUCCESS.getCode()) {

            List<UserListBean> userList = sbbGetCompanyUserDetailBean.getUserList();
            // 人员数据统计
            setPersonnelStatistics(userList);
        }
    }


    /**
     * Sets the tabs, selects the first and redraws; setBranchListData passes the same tabEntities
     * list to all three bars.
     */
    private void setCompanyTabLayout(ArrayList<CustomTabEntity> tabEntities, CommonTabLayout commonTabLayout) {
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setCurrentTab(0);
        commonTabLayout.notifyDataSetChanged();
    }

    // 热推房源
    private void setHotHouse(List<HotBuildingListBean> hotBuildingList) {
        // Refills the list the hot-house adapter was built over in initView and notifies it,
        // switching between the data container and the empty state; null and empty both show the
        // empty state.
        mHotHouseList.clear();
        if (hotBuildingList != null && hotBuildingList.size() > 0) {
            mHotHouseList.addAll(hotBuildingList);
            include_no_data_hot_house1.setVisibility(View.GONE);
            ll_hot_house_data.setVisibility(View.VISIBLE);
        } else {
            include_no_data_hot_house1.setVisibility(View.VISIBLE);
            ll_hot_house_data.setVisibility(View.GONE);
        }

        hotHouseAdapter.notifyDataSetChanged();
    }

    // 热推楼盘
    private void setHotBuilding(List<HotBuildingListBean> hotBuildingList) {
        mHotBuildingList.clear();
        if (hotBuildingList != null && hotBuildingList.size() > 0) {
            mHotBuildingList.addAll(hotBuildingList);
            include_no_data_hot_building.setVisibility(View.GONE);
            ll_hot_building_data.setVisibility(View.VISIBLE);
        } else {
            include_no_data_hot_building.setVisibility(View.VISIBLE);
            ll_hot_building_data.setVisibility(View.GONE);
        }

        hotBuildingAdapter.notifyDataSetChanged();
    }

    // 人员数据统计
    private void setPersonnelStatistics(List<UserListBean> userList) {
        // Same refill pattern for personnel; 'look more' appears only for more than five rows, so
        // six users show it and five do not.
        mUserList.clear();
        if (userList != null && userList.size() > 0) {
            mUserList.addAll(userList);
            include_no_data_personnel.setVisibility(View.GONE);
            ll_station_personnel_data.setVisibility(View.VISIBLE);
            if (mUserList.size() > 5) {
                tv_personnel_look_more.setVisibility(View.VISIBLE);
            } else {
                tv_personnel_look_more.setVisibility(View.GONE);
            }
        } else {
            include_no_data_personnel.setVisibility(View.VISIBLE);
            ll_station_personnel_data.setVisibility(View.GONE);
        }

        personnelStatisticsAdapter.notifyDataSetChanged();
    }

    // SumList 总公司和门店
    private void setSummaryStatistics(List<SumListBean> sumList) {
        // Both summary adapters read mSumList, so one refill updates the left column and the
        // scrolling right columns together; 'look more' follows the same more-than-five rule.
        mSumList.clear();
        if (sumList != null && sumList.size() > 0) {
            mSumList.addAll(sumList);
            include_no_data_summary.setVisibility(View.GONE);
            ll_summary.setVisibility(View.VISIBLE);
            if (mSumList.size() > 5) {
                tv_summary_look_more.setVisibility(View.VISIBLE);
            } else {
                tv_summary_look_more.setVisibility(View.GONE);
            }
        } else {
            ll_summary.setVisibility(View.GONE);
            include_no_data_summary.setVisibility(View.VISIBLE);
        }
        summaryStatisticsAdapterLeft.notifyDataSetChanged();
        summaryStatisticsAdapterRight.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 获取我的红包
    public void onGetRedPackHttpEvent(EventMap.BaseEvent eventMap) {
        if (eventMap != null) {
            if (eventMap instanceof EventMap.GetRedPackHttpEvent) {
                analysisGetRedPack(eventMap.message);
            }
        }
    }

    /**
     * Stores rto and renders the panel only when cnt is 1; another cnt hides the panel and keeps
     * the previous rto.
     */
    private void analysisGetRedPack(String message) {

        GetRedPackBean getRedPackBean = JSON.parseObject(message, GetRedPackBean.class);
        if (getRedPackBean != null && getRedPackBean.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            int cnt = getRedPackBean.getCnt();
            if (cnt == 1) {
                layout_home_page_red_envelope.setVisibility(View.VISIBLE);
                rto = getRedPackBean.getRto();
                LogUtils.d("mbDisplayFlg:" + spUtils.getBooleanParam("mbDisplayFlg"));
                setRedEnvelopeOpenAndClose();
            } else {
                layout_home_page_red_envelope.setVisibility(View.GONE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    // 获取用户数据统计
    public void onSbbGetUserStatisticsDateEvent(EventMap.BaseEvent eventMap) {
        if (eventMap != null) {
            if (eventMap instanceof EventMap.SbbGetUserStatisticsDateEvent) {
                analysisSbbGetUserStatisticsDate(eventMap.message);
            }
        }
    }

    //SbbGetUserStatisticsDate 牛大师
    private void analysisSbbGetUserStatisticsDate(String message) {
        // Handles the role-4 user statistics response: the chart, the summary numbers and, when
        // type is 1, the niu section, saving masterId and userId_niu for the channel and hot-house
        // requests; for another type the niu section is hidden and those ids keep their values.
        SbbGetUserStatisticsDateBean sbbGetUserStatisticsDateBean = JSON.parseObject(message, SbbGetUserStatisticsDateBean.class);
        if (sbbGetUserStatisticsDateBean != null && sbbGetUserStatisticsDateBean.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            // 楼盘详情的统计折线图
            List<BuildingStatisticsListBean> statisticsList = sbbGetUserStatisticsDateBean.getList();
            setStatisticsLineChart(statisticsList);
            StatisticsDateToBean to = sbbGetUserStatisticsDateBean.getTo();
            setIdsBuildingStatDayBase(to);

            int type = sbbGetUserStatisticsDateBean.getType();
            if (type == 1) {
                view_station_niu.setVisibility(View.VISIBLE);
                List<HotHouseListBean> hotHouseList = sbbGetUserStatisticsDateBean.getHotHouseList();
                List<ListDetailBean> listDetail = sbbGetUserStatisticsDateBean.getListDetail();
                List<ListSumBean> listSum = sbbGetUserStatisticsDateBean.getListSum();
                masterId = sbbGetUserStatisticsDateBean.getMasterId();
                userId_niu = sbbGetUserStatisticsDateBean.getUserId();
                // 热点房源列表
                setHotHouseData(hotHouseList);
                //渠道
                setChannelData(listDetail);
                //牛大师服务
                setNiuServiceData(listSum);

            } else {
                view_station_niu.setVisibility(View.GONE);
            }
        }
    }

    // 牛服务数据
    private void setNiuServiceData(List<ListSumBean> listSum) {
        // A new adapter is built over the cleared list on each call; the layout manager is set
        // only when there is data, so with no data the RecyclerView keeps the manager it had.
        mListSumBeanList.clear();
        homePageNiuServiceAdapter = new HomePageNiuServiceAdapter(ctxt, mListSumBeanList);
        recyclerView_niu.setAdapter(homePageNiuServiceAdapter);
        if (listSum != null && listSum.size() > 0) {

            mListSumBeanList.addAll(listSum);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_niu.setLayoutManager(linearLayoutManager);
            recyclerView_niu.setHasFixedSize(true);
            recyclerView_niu.setNestedScrollingEnabled(false);
        }

        homePageNiuServiceAdapter.notifyDataSetChanged();
    }

    // 渠道统计
    private void setChannelData(List<ListDetailBean> listDetail) {
        // Channel list, with mode 1 for the adapter; 'look more' shows for more than five rows,
        // and the container and empty state follow whether the list has items.
        mListDetailBeanList.clear();
        homePageChannelAdapter = new HomePageChannelAdapter(ctxt, mListDetailBeanList, 1);
        recyclerView_channel.setAdapter(homePageChannelAdapter);
        if (listDetail != null && listDetail.size() > 0) {
            if (listDetail.size() > 5) {
                tv_look_more.setVisibility(View.VISIBLE);
            } else {
                tv_look_more.setVisibility(View.GONE);
            }
            mListDetailBeanList.addAll(listDetail);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_channel.setLayoutManager(linearLayoutManager);
            recyclerView_channel.setHasFixedSize(true);
            recyclerView_channel.setNestedScrollingEnabled(false);

            ll_station_channel_no_data.setVisibility(View.VISIBLE);
            include_no_data_channel.setVisibility(View.GONE);
        } else {
            ll_station_channel_no_data.setVisibility(View.GONE);
            include_no_data_channel.setVisibility(View.VISIBLE);
        }

        homePageChannelAdapter.notifyDataSetChanged();
    }

    // 热点房源
    private void setHotHouseData(List<HotHouseListBean> hotHouseList) {
        // The adapter takes housePosition when it is built, so the rows use the view mode in
        // effect when this data arrives.
        mHotHouseListBeanList.clear();
        homePageHouseAdapter = new HomePageHouseAdapter(ctxt, mHotHouseListBeanList, housePosition);
        recyclerView_house.setAdapter(homePageHouseAdapter);
        if (hotHouseList != null && hotHouseList.size() > 0) {

            mHotHouseListBeanList.addAll(hotHouseList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_house.setLayoutManager(linearLayoutManager);
            recyclerView_house.setHasFixedSize(true);
            recyclerView_house.setNestedScrollingEnabled(false);

            ll_station_house_no_data.setVisibility(View.VISIBLE);
            include_no_data_house.setVisibility(View.GONE);
        } else {
            ll_station_house_no_data.setVisibility(View.GONE);
            include_no_data_house.setVisibility(View.VISIBLE);
        }

        homePageHouseAdapter.notifyDataSetChanged();
    }

    /**
     * 获取红包
     */
    private void setGetRedPackHttp(String mobile, String buildingId) {
        // Red pack request for a building, identified by the saved mobile; a non-empty response is
        // re-posted as GetRedPackHttpEvent without passing through JsonErrorUtil.toLogin.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        EventBus.getDefault().post(new EventMap.GetRedPackHttpEvent(115, result));
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int code) {
                    dismissProgressDialog();
                }
            }).onGetRedPack(mobile, buildingId);
        }
    }

    /**
     * 牛大师
     */
    private void setSbbGetUserStatisticsDateHttp(String mobile, String buildingId, String startDate, String endDate) {
        // Role-4 user statistics for a building and date range, sent with the saved mobile; the
        // response is re-posted as SbbGetUserStatisticsDateEvent.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        EventBus.getDefault().post(new EventMap.SbbGetUserStatisticsDateEvent(58, result));
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int code) {
                    dismissProgressDialog();
                }
            }).onSbbGetUserStatisticsDate(mobile, buildingId, startDate, endDate);
        }
    }

    // 折线图上方 统计条目
    private void setIdsBuildingStatDayBase(StatisticsDateToBean to) {
        // Writes summary numbers into the grid items for the current statistics tab. Tabs 0 and 1
        // write six values at indexes 0 to 5, in the order pvBuilding, pvHouse, pvHandbook,
        // pvBuildingFv, pvHouseFv, pvBuildingVideoFv, or the matching uv values; tabs 2 and 3
        // write one value at index 0, matching the single item the tab listener leaves. A null
        // block resets the numbers through VipDataUtils.
        if (to != null) {
            to.getForwardBuilding();
            int forwardHandbook = to.getForwardHandbook();
            to.getPhoneBuilding();
            to.getPhoneHouse();
            int phoneHandbook = to.getPhoneHandbook();

            //访客数
            int uvBuilding = to.getUvBuilding();
            int uvBuildingFv = to.getUvBuildingFv();
            int uvBuildingVideoFv = to.getUvBuildingVideoFv();
            int uvHandbook = to.getUvHandbook();
            int uvHouseFv = to.getUvHouseFv();
            int uvHouse = to.getUvHouse();

            //访问数
            int pvBuilding = to.getPvBuilding();
            int pvBuildingFv = to.getPvBuildingFv();
            int pvHandbook = to.getPvHandbook();
            int pvHouseFv = to.getPvHouseFv();
            int pvHouse = to.getPvHouse();
            int pvBuildingVideoFv = to.getPvBuildingVideoFv();
            switch (dataTabLayout.getCurrentTab()) {
                case 0:
                    statisticsList.get(0).setStatisticsNumber("" + pvBuilding);
                    statisticsList.get(1).setStatisticsNumber("" + pvHouse);
                    statisticsList.get(2).setStatisticsNumber("" + pvHandbook);
                    statisticsList.get(3).setStatisticsNumber("" + pvBuildingFv);
                    statisticsList.get(4).setStatisticsNumber("" + pvHouseFv);
                    statisticsList.get(5).setStatisticsNumber("" + pvBuildingVideoFv);
                    break;
                case 1:
                    statisticsList.get(0).setStatisticsNumber("" + uvBuilding);
                    statisticsList.get(1).setStatisticsNumber("" + uvHouse);
                    statisticsList.get(2).setStatisticsNumber("" + uvHandbook);
                    statisticsList.get(3).setStatisticsNumber("" + uvBuildingFv);
                    statisticsList.get(4).setStatisticsNumber("" + uvHouseFv);
                    statisticsList.get(5).setStatisticsNumber("" + uvBuildingVideoFv);
                    break;
                case 2:
                    statisticsList.get(0).setStatisticsNumber("" + forwardHandbook);
                    break;
                case 3:
                    statisticsList.get(0).setStatisticsNumber("" + phoneHandbook);
                    break;
            }
        } else {
            VipDataUtils.instance().resetStatisticsList(statisticsList);
        }
        // 数据统计更新
        homePageStatisticsAdapter.notifyDataSetChanged();
    }

    /**
     * Rent trend chart. Each trend item becomes a label/price pair, the pairs are reversed, and
     * point i of the reversed list is (i+1, price). setFormatAnalysis reads the first item of the
     * response as the headline, and after the reversal that item is the right-most point. Example:
     * items for months m3, m2, m1 plot as m1, m2, m3 at x 1, 2, 3. A null or empty list hides the
     * rent section.
     */
    private void setLineChart(List<ListTrendBuildingBean> listTrendBuilding) {
        if (listTrendBuilding != null && listTrendBuilding.size() > 0) {

            mListTrendBuilding.clear();
            mListTrendBuilding.addAll(listTrendBuilding);

            // 折线图的数据
            realList = new ArrayList<>();
            yoyList = new ArrayList<>();

            // 折线图展示数据
            values1 = new ArrayList<Entry>();
            values2 = new ArrayList<Entry>();

            layout_home_page_station_price.setVisibility(View.VISIBLE);
            for (int i = 0; i < mListTrendBuilding.size(); i++) {

                ListTrendBuildingBean listTrendBuildingBean = mListTrendBuilding.get(i);
                String months = listTrendBuildingBean.getMonths();
                String price = listTrendBuildingBean.getPrice();

                RealListEntity enti = new RealListEntity();
                enti.setAmount(price);
                enti.setMonth(months);
                realList.add(enti);

                YoyListEntity yoyListEntity = new YoyListEntity();
                yoyListEntity.setAmount(price);//设置价格
                yoyListEntity.setMonth(months);//设置月份
                yoyList.add(yoyListEntity);
            }
            // 需要倒序
            Collections.reverse(realList);
            Collections.reverse(yoyList);

            for (int i = 0; i < realList.size(); i++) {

                String amount = realList.get(i).getAmount();

                if (amount != null) {
                    float aFloat = 0;
                    try {
                        aFloat = Float.parseFloat(amount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Entry entry = new Entry(i + 1, aFloat);

                    values1.add(entry);
                    values2.add(entry);


                }
            }
            // 线颜色 填充 背景颜色
            Drawable drawable = ContextCompat.getDrawable(ctxt, R.drawable.chart_thisyear_blue);
            Drawable drawable1 = ContextCompat.getDrawable(ctxt, R.drawable.chart_callserice_call_casecount);
            Drawable[] fillBg = new Drawable[]{
                    drawable, //底部区域
                    drawable1


            };

            // 画线 以及点的颜色 以及 fill 颜色的 颜色值
            int[] colors = new int[]{
                    Color.parseColor("#FFC4C6"),
                    Color.parseColor("#FFC4C6"),
            };

            String[] strings = {"", ""};
            updateLinehart(yoyList, realList, priceLineChart, colors, fillBg, "", values1, values2, strings);
        } else {
            layout_home_page_station_price.setVisibility(View.GONE);
        }
    }

    /**
     * @param yoyList
     * @param realList
     * @param lineChart
     * @param colors
     * @param fillBg
     * @param unit       格式化后面单位
     * @param lineValues 俩线y值
     */
    private void updateLinehart(final List<YoyListEntity> yoyList, final List<RealListEntity> realList, LineChart lineChart, int[] colors, Drawable[] fillBg, final String unit, List<Entry> lineValues, List<Entry> lineValues1, String[] labels) {
        // Configures a two-dataset line chart through LineChartEntity. The x label for x is the
        // month of realList[x-1], converted from mDateFormatYYMM to mDateFormatMM; y labels round
        // half up to one decimal and add unit, so 2.25 reads '2.3'. The last point, x equal to
        // realList.size(), is highlighted at first, the marker shows month and price for
        // realList[x-1], and value text on points is switched off.
        List datas[] = new ArrayList[2];
        datas[0] = (ArrayList<Entry>) lineValues1;
        datas[1] = (ArrayList<Entry>) lineValues;

        // 设置折线图的属性
        LineChartEntity lineChartEntity = new LineChartEntity(lineChart, datas, labels, colors, Color.parseColor("#999999"), 12);
        // 显示折线图的点
        lineChartEntity.drawCircle(true);

        // 设置缩放比例，这里必须设置  水平和竖直缩放最小值为1
        lineChart.setScaleMinima(1f, 1f);
        // 为折线图中每一个数据设置不同的颜色、点的形状、连线模式等 drawables 最外层背景 colors 点背景颜色 了 或者 线的颜色 如果下方有背景 这里就是 背景填充的颜色值
        toggleFilled(lineChartEntity, fillBg, colors);

        /**
         * 设置线条模式，圆形还是折现
         * public enum Mode
         * LINEAR  线条是直的，也就是两点之间的连线，最基本的图形。
         * STEPPED 阶梯
         * CUBIC_BEZIER 线条是圆弧形，立体效果更好一些。
         * HORIZONTAL_BEZIER 立体效果更好一些。
         */
        lineChartEntity.setLineMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        // 默认
        lineChartEntity.initLegend(Legend.LegendForm.CIRCLE, 12, Color.parseColor("#999999"));
        // 设置设置手机屏幕 具体显示再折线图的位置 右上方
        lineChartEntity.updateLegendOrientation(Legend.LegendVerticalAlignment.TOP, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);
        // 参数1 x轴回调 实时的月份
        lineChartEntity.setAxisFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                String amount = realList.get((int) value - 1).getMonth();
                return DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMM, DateUtils.mDateFormatMM, amount);
            }
        }, new IAxisValueFormatter() {
            //对Y轴 左边的 和 右边的格式化
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                BigDecimal b = new BigDecimal(value);
                float rounded = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                return rounded + unit;
            }
        });
        // 设置两个线 对应值上方显示的文字内容
        lineChartEntity.setDataValueFormatter(new IValueFormatter() {
            @Override
            // 设置两个线 对应值上方显示的文字内容
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + unit;
            }
        });

        /** 添加 折线图点击后的 显示布局*/
        final PriceMarkerView markerView = new PriceMarkerView(ctxt, R.layout.data_marker_view_layout);

        // 设置 默认选中的值
        lineChart.highlightValue(new Highlight(realList.size(), 0, 0));

        markerView.setCallBack(new PriceMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String msg) {
                // Ignores x below 0 or beyond both lists; otherwise the month and price are filled
                // only when x is within realList.
                if ((int) x < 0) {
                    return;
                } else if ((int) x > yoyList.size() && (int) x > realList.size()) {
                    return;
                }

                String month = "", amount = "";
                if ((int) x <= realList.size()) {
                    month = realList.get((int) x - 1).getMonth();
                    amount = realList.get((int) x - 1).getAmount();
                }
                markerView.getTvContent().setText(month);
                markerView.getTvPrice().setText("价格：" + amount + "元/m²/天");
            }
        });
        lineChartEntity.setMarkView(markerView);
        lineChart.getData().setDrawValues(false);
        lineChart.notifyDataSetChanged();

    }

    /**
     * 数据统计
     *
     * @param yoyList
     * @param realList
     * @param lineChart
     * @param colors
     * @param fillBg
     * @param unit       格式化后面单位
     * @param lineValues 俩线y值
     */
    private void updateLinehart_statistics(final List<YoyListEntity> yoyList, final List<RealListEntity> realList, LineChart lineChart, int[] colors, Drawable[] fillBg, final String unit, List<Entry> lineValues, List<Entry> lineValues1, String[] labels) {
        // Statistics variant of updateLinehart. Whether the first label contains '点' decides
        // hourly mode: hourly charts hide point values and get one x label per point, while day
        // charts keep values shown and set a minimum horizontal zoom of 1.5 × n / 7, so 7 points
        // give 1.5 and 14 points give 3. y labels and point values are whole numbers: Math.round
        // on a float returns an int, so the division by 100 drops the fraction, e.g. 3.6 gives
        // 360, then 3.
        List datas[] = new ArrayList[2];
        datas[0] = (ArrayList<Entry>) lineValues1;
        datas[1] = (ArrayList<Entry>) lineValues;

        // 设置折线图的属性
        LineChartEntity lineChartEntity = new LineChartEntity(lineChart, datas, labels, colors, Color.parseColor("#CCCCCC"), 9);
        // 显示折线图的点
        lineChartEntity.drawCircle(true);

        // 设置缩放比例，这里必须设置  水平和竖直缩放最小值为1
        lineChart.setScaleMinima(1f, 1f);
        //刷新视图
        lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
        // 设置每个点是否都显示 对应的值  true显示
        lineChart.getData().setDrawValues(true);
        // The viewport was reset with an identity matrix just above, clearing earlier zoom and pan
        // before the new minimum scale is applied.
        boolean isToday = realList.get(0).getMonth().contains("点");

        if (isToday) {
            // 今日的 统计
            lineChart.setScaleMinima(1f, 1f);
            lineChart.getData().setDrawValues(false);
            // x轴标签数等于数据个数
            lineChart.getXAxis().setLabelCount(realList.size(), true);
        } else {
            lineChart.setScaleMinima((1.5f * realList.size()) / 7, 1f);
        }
        // 为折线图中每一个数据设置不同的颜色、点的形状、连线模式等 drawables 最外层背景 colors 点背景颜色 了 或者 线的颜色 如果下方有背景 这里就是 背景填充的颜色值
        toggleFilled(lineChartEntity, fillBg, colors);

        /**
         * 设置线条模式，圆形还是折现
         * public enum Mode
         * LINEAR  线条是直的，也就是两点之间的连线，最基本的图形。
         * STEPPED 阶梯
         * CUBIC_BEZIER 线条是圆弧形，立体效果更好一些。
         * HORIZONTAL_BEZIER 立体效果更好一些。
         */
        lineChartEntity.setLineMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineChartEntity.initLegend(Legend.LegendForm.CIRCLE, 8, Color.parseColor("#CCCCCC"));
        // 设置设置手机屏幕 具体显示再折线图的位置 右上方
        lineChartEntity.updateLegendOrientation(Legend.LegendVerticalAlignment.TOP, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);
        // 参数1 x轴回调 实时的月份
        lineChartEntity.setAxisFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // x values outside the label range return the raw number as text.
                if ((int) value < 0) {
                    return "" + value;
                } else if ((int) value > realList.size()) {
                    return "" + value;
                }
                String filterValue = "点";
                int index = (int) value;
                boolean isToday = false;
                // Index 0 lies before the first point, so it reads realList[0]; other indexes read
                // realList[index-1] because points start at x 1.
                if (index == 0) {
                    String amount = realList.get(index).getMonth();
                    isToday = amount.contains(filterValue);// 是否包含字符串
                    if (isToday) {
                        return "0" + filterValue;
                    }
                    return realList.get(index).getMonth();
                } else {
                    String amount = realList.get(index - 1).getMonth();
                    isToday = amount.contains(filterValue);// 是否包含字符串
                    if (isToday) {
                        // Hourly mode labels every fourth point starting at 1, from '0点' up to
                        // '下午8点', and leaves the rest blank so the axis stays readable. Example:
                        // index 13 reads '中午12点' and index 14 reads nothing. Day mode shows the
                        // stored MM-dd label.
                        if (index == 1) {
                            return "0" + filterValue;
                        } else if (index == 5) {
                            return "上午4" + filterValue;
                        } else if (index == 9) {
                            return "上午8" + filterValue;
                        } else if (index == 13) {
                            return "中午12" + filterValue;
                        } else if (index == 17) {
                            return "下午4" + filterValue;
                        } else if (index == 21) {
                            return "下午8" + filterValue;
                        } else {
                            return "";
                        }
                    }
                    return realList.get(index - 1).getMonth();
                }
            }
        }, new IAxisValueFormatter() {
            //对Y轴 左边的 和 右边的格式化
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return (Math.round(value * 100) / 100) + "";
            }
        });
        // 设置两个线 对应值上方显示的文字内容
        lineChartEntity.setDataValueFormatter(new IValueFormatter() {
            @Override
            // 设置两个线 对应值上方显示的文字内容
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return (Math.round(value * 100) / 100) + "";
            }
        });

        /** 添加 折线图点击后的 显示布局*/
        final PriceMarkerView markerView = new PriceMarkerView(ctxt, R.layout.data_marker_view_layout);

        // 设置 默认选中的值
        lineChart.highlightValue(new Highlight(realList.size(), 0, 0));

        markerView.setCallBack(new PriceMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String msg) {
                if ((int) x < 0) {
                    return;
                } else if ((int) x > yoyList.size() && (int) x > realList.size()) {
                    return;
                }

                String month = "", amount = "";
                if ((int) x <= realList.size()) {
                    // For point x the hour shown is x-1, so x 9 shows '8:00~8:59'; day charts hide
                    // the content line and keep only the amount.
                    int index = (int) x - 1;
                    month = realList.get(index).getMonth();
                    amount = realList.get(index).getAmount();

                    String filterValue = "点";
                    if (!TextUtils.isEmpty(month) && month.contains(filterValue)) {
                        // 按点统计时显示对应的小时区间
                        markerView.getTvContent().setText(index + ":00~" + index + ":59");
                    } else {
                        markerView.getTvContent().setVisibility(View.GONE);
                    }
                }
                markerView.getTvPrice().setText(amount);
            }
        });
        lineChartEntity.setMarkView(markerView);
        lineChart.notifyDataSetChanged();

    }

    /**
     * 设置折线图的填充
     *
     * @param lineChartEntity
     * @param drawables       最外层背景
     * @param color           点背景颜色了 或者 线的颜色 如果下方有背景 这里就是 背景填充的颜色值
     */
    private void toggleFilled(LineChartEntity lineChartEntity, Drawable[] drawables, int[] color) {
        // 为折线图中每一个数据设置不同的颜色、点的形状、连线模式等 drawables 最外层背景 colors 点背景颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 18 and later the fills use the drawables; below that the plain colours are
            // passed instead.
            lineChartEntity.toggleFilled(drawables, null, true);
        } else {
            lineChartEntity.toggleFilled(null, color, true);
        }
    }

    /**
     * Fills the rent headline and the building/circle tabs. The headline month, formatted by
     * DateUtils.dateToDateMM, and price come from the first trend item; the tab style follows
     * analysisType, and the captions take the current building's name and circle. rate is a
     * fraction: '0.0523' reads up 5.2%, '-0.012' reads down 1.2%, '0' reads flat, and an empty
     * rate shows '--'.
     */
    private void setFormatAnalysis(String rate, List<ListTrendBuildingBean> listTrend) {
        if (listTrend != null && listTrend.size() > 0) {

            ListTrendBuildingBean listTrendBean = listTrend.get(0);
            if (listTrendBean != null) {
                String months = listTrendBean.getMonths();
                String price = listTrendBean.getPrice();
                if (!TextUtils.isEmpty(months)) {
                    tv_price_title.setText(DateUtils.dateToDateMM(months) + "平均租金");
                }

                if (!TextUtils.isEmpty(price)) {
                    tv_price.setText(price);
                }
            }
        }

        if (analysisType == 2) {
            rl_format_building.setBackground(getResources().getDrawable(R.drawable.shape_client_tab_left));
            rl_format_circle.setBackground(getResources().getDrawable(R.drawable.shape_client_tab_right_selected));
            tv_format_building.setTextColor(getResources().getColor(R.color.client_tab_color));
            tv_format_circle.setTextColor(getResources().getColor(R.color.white));
        } else {
            rl_format_building.setBackground(getResources().getDrawable(R.drawable.shape_client_tab_left_selected));
            rl_format_circle.setBackground(getResources().getDrawable(R.drawable.shape_client_tab_right));
            tv_format_building.setTextColor(getResources().getColor(R.color.white));
            tv_format_circle.setTextColor(getResources().getColor(R.color.client_tab_color));
        }

        HomePageBean.ListBean listBean = currentBuildingPosition < mBuildingList.size() ? mBuildingList.get(currentBuildingPosition) : null;

        if (listBean != null) {
            String buildingName = listBean.getName();
            if (!TextUtils.isEmpty(buildingName)) {
                tv_format_building.setText(buildingName + "(楼盘)");
            }

            String circleName = listBean.getCircle();
            if (!TextUtils.isEmpty(circleName)) {
                tv_format_circle.setText(circleName + "(商圈)");
            }

        }

        if (!TextUtils.isEmpty(rate)) {
            Double rateDouble = Double.valueOf(rate);
            if (rateDouble == 0) {
                tv_price_change.setText("环比上月持平");
            } else if (rateDouble > 0) {
                String format = String.format("%.1f", rateDouble * 100);
                tv_price_change.setText("环比上月涨" + format + "%");
            } else {
                String format = String.format("%.1f", -rateDouble * 100);
                tv_price_change.setText("环比上月跌" + format + "%");
            }
        } else {
            tv_price_change.setText("--");
        }
    }

    /**
     * Builds the layout-distribution pie. Item i gets x = i+1 and a value from its rate text, 0
     * when empty, and items with an empty category get no slice. The caption starts on the first
     * item with colour 0 and the first slice highlighted; the marker callback maps slice x to
     * listDistribute[x-1] and colours[x-1], so the caption follows the tapped slice. The legend
     * grid shows the same list with the same colours.
     */
    private void setCompanyData(List<ListDistributeBuildingBean> listDistribute) {
        if (listDistribute != null && listDistribute.size() > 0) {
            layout_home_page_station_company.setVisibility(View.VISIBLE);
            final List<PieEntry> entries = new ArrayList<>();
            for (int i = 0; i < listDistribute.size(); i++) {

                ListDistributeBuildingBean listDistributeBean = listDistribute.get(i);
                String str = listDistributeBean.getRate();
                String rate = listDistributeBean.getStandardCategory();
                float aFloat = 0;
                if (!TextUtils.isEmpty(str)) {
                    aFloat = Float.valueOf(str);
                }
                if (!TextUtils.isEmpty(rate)) {
                    PieEntry entry = new PieEntry(aFloat, listDistributeBean.getStandardCategory());
                    entry.setX(1 + i);
                    entries.add(entry);
                }
            }

            PieChartEntity pieChartEntity = new PieChartEntity(mChart,
                    entries,
                    new String[]{"", "", ""},
                    BuildingDetailUtils.instance().colors,
                    9, getResources().getColor(R.color.font_info_gray), PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieChartEntity.setHoleEnabled(0, 50f, Color.WHITE, 60);

            final BuildingCompanyMarkerView buildingCompanyMarkerView = new BuildingCompanyMarkerView(getContext(), R.layout.building_company_marker_view_layout);

            if (!TextUtils.isEmpty(listDistribute.get(0).getStandardCategory())) {
                tvContent.setText(listDistribute.get(0).getStandardCategory());
            }
            if (!TextUtils.isEmpty(listDistribute.get(0).getRate())) {
                tvRate.setText(listDistribute.get(0).getRate());
            }
            tvRate1.setText("%");
            tvRate.setTextColor(BuildingDetailUtils.instance().colors[0]);
            tvRate1.setTextColor(BuildingDetailUtils.instance().colors[0]);

            // 默认选中第一个 高亮
            mChart.highlightValue(new Highlight(0, 0, 0));

            buildingCompanyMarkerView.setCallBack(new BuildingCompanyMarkerView.CallBack() {
                @Override
                public void onCallBack(float x, String msg) {
                    if ((int) x < 0) {
                        return;
                    } else if ((int) x > entries.size() && (int) x > entries.size()) {
                        return;
                    }
                    String standardCategory = "", rate = "";
                    if ((int) x <= entries.size()) {
                        standardCategory = "" + listDistribute.get((int) x - 1).getStandardCategory();
                        rate = "" + listDistribute.get((int) x - 1).getRate();
                    }
                    tvContent.setText(standardCategory);
                    tvRate.setText(rate);

                    tvRate.setTextColor(BuildingDetailUtils.instance().colors[(int) x - 1]);
                    tvRate1.setText("%");
                    tvRate1.setTextColor(BuildingDetailUtils.instance().colors[(int) x - 1]);
                }
            });
            pieChartEntity.setMarkView(buildingCompanyMarkerView);
            pieChartEntity.setLegendEnabled(false);
            pieChartEntity.setPercentValues(false);

            // 可滚动的 GridView
            HomePieChartAdapter homePieChartAdapter = new HomePieChartAdapter(ctxt, listDistribute, BuildingDetailUtils.instance().colors);
            mPieChart_content.setAdapter(homePieChartAdapter);
        } else {
            layout_home_page_station_company.setVisibility(View.GONE);
        }
    }

    /**
     * 我管理的楼盘数据重新获取
     * 根据所选楼盘**显示
     */
    private void setBuildingSelectDataHttp(String token, int buildingId) {
        // Index data for a newly chosen building; the response is re-posted as
        // GetIndexBuildingEvent and handled by analysisIndexBuildingData.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        EventBus.getDefault().post(new EventMap.GetIndexBuildingEvent(49, result));
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int code) {
                    dismissProgressDialog();
                }
            }).onGetIndexBuilding(token, "" + buildingId);
        }
    }

    /**
     * Stores the 720 banners, loads the first image with Glide through the application context
     * with one placeholder for loading and errors, and starts the gyroscope parallax. The helper
     * is bound to the first image view passed in; later calls restart that same helper.
     */
    private void setBanner720List(List<HomePageBean.Banner720ListBean> banner720List, RoundImageView iv_vr_broker) {
        if (banner720List != null && banner720List.size() > 0) {
            mBanner720List.clear();
            mBanner720List.addAll(banner720List);
            Glide.with(BaseApplication.getContext())
                    .load(mBanner720List.get(0).getImageUrl())
                    .placeholder(R.drawable.no_image_for_client)
                    .error(R.drawable.no_image_for_client)
                    .into(iv_vr_broker);

            if (parallelViewHelper == null) {
                parallelViewHelper = new ParallelViewHelper(ctxt, iv_vr_broker);
            }
            parallelViewHelper.start();
        }
    }

    @Override
    public void onDestroyView() {
        // The helper keeps listening to the gyroscope until stopped; a new view gets a new one.
        if (parallelViewHelper != null) {
            parallelViewHelper.stop();
            parallelViewHelper = null;
        }
        super.onDestroyView();
    }

    /**
     * 角色推荐
     *
     * @param buildingCommissionList
     */
    private void setBrokerBuildingCommission(List<HomePageBean.BuildingCommissionListBean> buildingCommissionList) {
        // Recommended-role panel; a null or empty list hides it without clearing
        // mBuildingCommissionList.
        if (buildingCommissionList != null && buildingCommissionList.size() > 0) {
            mBuildingCommissionList.clear();
            mBuildingCommissionList.addAll(buildingCommissionList);

            layout_home_page_broker_role.setVisibility(View.VISIBLE);
            homePageCommissionAdapter.notifyDataSetChanged();
        } else {
            layout_home_page_broker_role.setVisibility(View.GONE);
        }
    }

    /**
     * 推荐楼书
     *
     * @param buildingMarkList
     */
    private void setBrokerBuildingMark(List<HomePageBean.BuildingMarkListBean> buildingMarkList) {
        // Recommended-handbook panel; a null or empty list hides it without clearing
        // mBuildingMarkList.
        if (buildingMarkList != null && buildingMarkList.size() > 0) {
            mBuildingMarkList.clear();
            mBuildingMarkList.addAll(buildingMarkList);
            layout_home_page_broker_mark.setVisibility(View.VISIBLE);
            homePageMarkAdapter.notifyDataSetChanged();
        } else {
            layout_home_page_broker_mark.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the banner pager only when there are banners, which is the non-empty condition
     * initBanner relies on.
     */
    private void setBannerData(List<HomePageBean.BannerListBean> bannerList) {
        if (bannerList != null && bannerList.size() > 0) {
            mBannerList.clear();
            mBannerList.addAll(bannerList);
            cycleViewPager.show();
            mFrameLayout_viewpager.setVisibility(View.VISIBLE);
            // 轮播图
            initBanner();
        } else {
            mFrameLayout_viewpager.setVisibility(View.GONE);
            cycleViewPager.hide();
        }

    }

    /**
     * 首页数据请求
     */
    private void setHomePageHttp(String token, String userId) {
        // Home request with the saved token and user id; the response is re-posted as
        // GetIndexHomeDataEvent and parsed by analysisData.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        // 首页的刷新
                        EventBus.getDefault().post(new EventMap.GetIndexHomeDataEvent(33, result));
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int code) {
                    dismissProgressDialog();
                }
            }).onGetIndexHome(token, userId);
        }
    }

    /**
     * Runs after injection in onCreateView: sets the two house segment captions, applies the style
     * for the current housePosition and looks up the banner pager fragment.
     */
    @Override
    protected void findViewById(View view) {
        tv_house_visit.setText(R.string.home_page_house_data_title1);
        tv_house_time.setText(R.string.home_page_house_data_title2);

        setHouseTabStyle(housePosition);

        cycleViewPager = (CycleViewPager) getChildFragmentManager().findFragmentById(
                R.id.fragment_cycle_viewpager_content);
    }

    /**
     * Sets up pull-to-refresh and creates the adapters that stay for the life of the view; later
     * data changes refill their lists and notify them.
     */
    @Override
    protected void initView() {
        // 配置刷新控件
        setRefreshStyle(swipe_refresh);
        swipe_refresh.setOnRefreshListener(this);
        setMarkRecycleView();
        setRoleRecycleView();

        setSummaryStatisticsRecycleView();
        setPersonnelStatisticsRecycleView();
        setHotBuildingRecycleView();
        setHotHouseRecycleView();
    }

    private void setHotHouseRecycleView() {
        setRecycleViewInScrollStyle(recyclerView_hot_house);
        hotHouseAdapter = new HotHouseAdapter(ctxt, mHotHouseList);
        recyclerView_hot_house.setAdapter(hotHouseAdapter);
    }

    private void setHotBuildingRecycleView() {
        setRecycleViewInScrollStyle(recyclerView_hot_building);
        hotBuildingAdapter = new HotBuildingAdapter(ctxt, mHotBuildingList);
        recyclerView_hot_building.setAdapter(hotBuildingAdapter);
    }

    private void setPersonnelStatisticsRecycleView() {
        setRecycleViewInScrollStyle(recyclerView_personnel);
        personnelStatisticsAdapter = new PersonnelStatisticsAdapter(ctxt, mUserList, 1);
        recyclerView_personnel.setAdapter(personnelStatisticsAdapter);
    }

    private void setSummaryStatisticsRecycleView() {
        setRecycleViewInScrollStyle(recyclerView_summary_left);
        summaryStatisticsAdapterLeft = new SummaryStatisticsLeftAdapter(ctxt, mSumList, 1);
        recyclerView_summary_left.setAdapter(summaryStatisticsAdapterLeft);

        setRecycleViewInScrollStyle(recyclerView_summary_right);
        summaryStatisticsAdapterRight = new SummaryStatisticsRightAdapter(ctxt, mSumList, 1);
        recyclerView_summary_right.setAdapter(summaryStatisticsAdapterRight);
    }

    /**
     * Vertical list inside the outer NestedScrollView; nested scrolling is off so the outer view
     * scrolls the page, and fixed size tells the RecyclerView that item changes do not change its
     * own size.
     */
    private void setRecycleViewInScrollStyle(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Replaces statisticsList with the list from VipDataUtils, snapshots it into
     * statisticsList_phone and binds a new grid adapter with the user role. The click listener
     * selects one item, works out sbbStatisticsType, updates the chart title and explanation and
     * requests that item's chart for the current building and dates.
     */
    private void setDataRecycleView() {
        //账户统计
        statisticsList = VipDataUtils.instance().getStatisticsList();
        statisticsList_phone.clear();
        statisticsList_phone.addAll(statisticsList);
        homePageStatisticsAdapter = new HomePageStatisticsAdapter(ctxt, userRole, statisticsList);
        dataMyGridView.setAdapter(homePageStatisticsAdapter);
        dataMyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }

                StatisticsItemModel statisticsItemModel = statisticsList.get(position);

                for (StatisticsItemModel itemModel : statisticsList) {
                    itemModel.setSelect(false);
                }
                statisticsItemModel.setSelect(true);

                // Share and phone tabs (2 and 3) use type 3; the visit and visitor tabs use the
                // item position plus one, so the third item on tab 1 gives 3.
                int tab = dataTabLayout.getCurrentTab();
                if (tab == 2) {
                    sbbStatisticsType = 3;
                } else if (tab == 3) {
                    sbbStatisticsType = 3;
                } else {
                    sbbStatisticsType = position + 1;
                }

                // The title is the item name followed by the tab title, looked up by the tab
                // position.
                statisticsLineChartTitle.setText(statisticsItemModel.getStatisticsName() + statisticsTitles[tab]);
                // The explanation depends on the item name and tab title; a pair not listed here
                // keeps the previous text.
                if (statisticsItemModel.getStatisticsName().equals("楼盘")) {
                    if (statisticsTitles[tab].equals("访问数")) {
                        statisticsGridItemName = "牛大师下该楼盘（楼书、房源、租赁建议书下楼盘）的总访问数";
                    } else if (statisticsTitles[tab].equals("访客数")) {
                        statisticsGridItemName = "牛大师下该楼盘（楼书、房源、租赁建议书下楼盘）的总访客数，在时间范围内去重";
                    } else if (statisticsTitles[tab].equals("分享数")) {
                        statisticsGridItemName = "楼盘分享总次数";
                    } else if (statisticsTitles[tab].equals("电话呼入数")) {
                        statisticsGridItemName = "楼盘电话呼入总次数";
                    }
                } else if (statisticsItemModel.getStatisticsName().equals("房源")) {
                    if (statisticsTitles[tab].equals("访问数")) {
                        statisticsGridItemName = "牛大师下该楼盘（房源）的总访问数";
                    } else if (statisticsTitles[tab].equals("访客数")) {
                        statisticsGridItemName = "牛大师下该楼盘（房源）的总访客数，在时间范围内去重";
                    } else if (statisticsTitles[tab].equals("电话呼入数")) {
                        statisticsGridItemName = "楼盘下所有房源电话呼入总次数";
                    }
                } else if (statisticsItemModel.getStatisticsName().equals("楼书")) {
                    if (statisticsTitles[tab].equals("访问数")) {
                        statisticsGridItemName = "牛大师下该楼盘（楼书）的总访问数";
                    } else if (statisticsTitles[tab].equals("访客数")) {
                        statisticsGridItemName = "牛大师下该楼盘（楼书）的总访客数，在时间范围内去重后数";
                    } else if (statisticsTitles[tab].equals("电话呼入数")) {
                        statisticsGridItemName = "牛大师下该楼盘（楼书）电话咨询点击数";
                    } else if (statisticsTitles[tab].equals("分享数")) {
                        statisticsGridItemName = "牛大师下该楼盘楼书（分享）数";
                    }
                } else if (statisticsItemModel.getStatisticsName().equals("楼盘全景")) {
                    if (statisticsTitles[tab].equals("访问数")) {
                        statisticsGridItemName = "牛大师下该楼盘（楼盘全景）的总访问数";
                    } else if (statisticsTitles[tab].equals("访客数")) {
                        statisticsGridItemName = "牛大师下该楼盘（楼盘全景）的总访客数，在时间范围内去重";
                    }
                } else if (statisticsItemModel.getStatisticsName().equals("房源全景")) {
                    if (statisticsTitles[tab].equals("访问数")) {
                        statisticsGridItemName = "牛大师下该楼盘（房源全景）的总访问数";
                    } else if (statisticsTitles[tab].equals("访客数")) {
                        statisticsGridItemName = "牛大师下该楼盘（房源全景）的总访客数，在时间范围内去重";
                    }
                } else if (statisticsItemModel.getStatisticsName().equals("全景视频")) {
                    if (statisticsTitles[tab].equals("访问数")) {
                        statisticsGridItemName = "牛大师下该楼盘（全景视频）的总访问数";
                    } else if (statisticsTitles[tab].equals("访客数")) {
                        statisticsGridItemName = "牛大师下该楼盘（全景视频）的总访客数，在时间范围内去重";
                    }
                }
                iv_statisticsLineChartTitle.setVisibility(View.VISIBLE);

                /** 折线图的请求*/
                HomePageBean.ListBean listBean = mBuildingList.get(currentBuildingPosition);
                // tab+1 sends 1 to 4 for tabs 0 to 3.
                setGetUserStatisticsDateDetailHttp(spUtils.getStringParam("token"), "" + listBean.getId(), startDate, endDate, tab + 1, sbbStatisticsType);

                homePageStatisticsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Per-item statistics request; the response is re-posted as GetIdsBuildingDataEvent and
     * handled by analysisGetBuildingStatisticsData.
     */
    private void setGetUserStatisticsDateDetailHttp(String token, String buildingId, String startDate, String endDate, int tab, int position) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int type, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, getActivity());
                        // 统计详情
                        EventBus.getDefault().post(new EventMap.GetIdsBuildingDataEvent(37, result));
                    }
                }

                @Override
                public void showMessage(int type, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int code) {
                    dismissProgressDialog();
                }
            }).onSbbGetBuildingStatistics(token, buildingId, startDate, endDate, "" + tab, "" + position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetIdsBuildingDataEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetIdsBuildingDataEvent) {
                analysisGetBuildingStatisticsData(event.message);
            }
        }
    }

    /**
     * Fills the grid numbers, then the chart, and after the next layout pass scrolls the page so
     * the statistics section's top is at the top of the view; posting the scroll lets the new
     * chart size settle first.
     */
    private void analysisGetBuildingStatisticsData(String message) {
        GetBuildingStatisticsBean buildingStatisticsBean = JSON.parseObject(message, GetBuildingStatisticsBean.class);

        if (buildingStatisticsBean != null && buildingStatisticsBean.getCode() == Code.SUCCESS.getCode()) {

            setIdsBuildingStatDayBase(buildingStatisticsBean.getTo());
            setStatisticsLineChart(buildingStatisticsBean.getList());
            // 布局完成后滚动到数据统计区域
            mNestedScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mNestedScrollView.scrollTo(0, layout_home_page_data_statistics.getTop());
                }
            });
        }
    }

    /**
     * 账户统计 获取各个 Tab的名字 获取组合数据
     */
    private void setDataTabLayout() {
        // Builds the statistics tabs for the role and selects tab 0. The listener works for role 4
        // only: it closes the explanation popup, reshapes statisticsList from the snapshot, sorts
        // it by id, selects the first item, sets the title, explanation and sbbStatisticsType and
        // requests the data for the new tab.
        mTabEntities.clear();
        if (userRole == 4) {
            for (int i = 0; i < statisticsTitles.length; i++) {
                mTabEntities.add(new TabEntity(statisticsTitles[i]));
            }
        } else {
            for (int i = 0; i < statisticsTitles1.length; i++) {
                mTabEntities.add(new TabEntity(statisticsTitles1[i]));
            }
        }

        dataTabLayout.setTabData(mTabEntities);
        dataTabLayout.setCurrentTab(0);
        dataTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }

                if (userRole == 4) {
                    // Snapshot items by index: the share and phone tabs drop 0, 1, 3, 4 and 5 and
                    // keep 2, so they show a single item, while the visit and visitor tabs put all
                    // six back. The contains checks stop items being added twice when moving
                    // between the visit and visitor tabs.
                    StatisticsItemModel statisticsItemModel = statisticsList_phone.get(5);
                    StatisticsItemModel statisticsItemModel1 = statisticsList_phone.get(4);

                    StatisticsItemModel statisticsItemModel2 = statisticsList_phone.get(3);
                    StatisticsItemModel statisticsItemModel3 = statisticsList_phone.get(1);
                    StatisticsItemModel statisticsItemModel4 = statisticsList_phone.get(0);
                    StatisticsItemModel statisticsItemModel5 = statisticsList_phone.get(2);
                    if (mTabEntities.get(position).getTabTitle().equals("分享数")) {

                        statisticsList.remove(statisticsItemModel4);
                        statisticsList.remove(statisticsItemModel);

                        statisticsList.remove(statisticsItemModel3);
                        statisticsList.remove(statisticsItemModel2);
                        statisticsList.remove(statisticsItemModel1);

                        if (!statisticsList.contains(statisticsItemModel5)) {
                            statisticsList.add(statisticsItemModel5);
                        }

                    } else if (mTabEntities.get(position).getTabTitle().equals("电话呼入数")) {
                        statisticsList.remove(statisticsItemModel4);
                        statisticsList.remove(statisticsItemModel3);
                        statisticsList.remove(statisticsItemModel);
                        statisticsList.remove(statisticsItemModel1);
                        statisticsList.remove(statisticsItemModel2);

                        if (!statisticsList.contains(statisticsItemModel5)) {
                            statisticsList.add(statisticsItemModel5);
                        }

                    } else {
                        if (!statisticsList.contains(statisticsItemModel4)) {
                            statisticsList.add(statisticsItemModel4);
                        }
                        if (!statisticsList.contains(statisticsItemModel)) {
                            statisticsList.add(statisticsItemModel);
                        }
                        if (!statisticsList.contains(statisticsItemModel5)) {
                            statisticsList.add(statisticsItemModel5);
                        }
                        if (!statisticsList.contains(statisticsItemModel3)) {
                            statisticsList.add(statisticsItemModel3);
                        }
                        if (!statisticsList.contains(statisticsItemModel1)) {
                            statisticsList.add(statisticsItemModel1);
                        }
                        if (!statisticsList.contains(statisticsItemModel2)) {
                            statisticsList.add(statisticsItemModel2);
                        }

                    }
                    // Sorting by id restores the original order after items were re-added at the
                    // end.
                    SortUtils.sortStatisticsItemModelById(statisticsList);

                    StatisticsItemModel statisticsItemModel6 = statisticsList.get(0);
                    for (StatisticsItemModel itemModel : statisticsList) {
                        itemModel.setSelect(false);
                    }
                    statisticsItemModel6.setSelect(true);
                    // Tabs 2 and 3 use type 3 with the single item left; other tabs return to the
                    // first item with type 1.
                    if (position == 2) {
                        sbbStatisticsType = 3;
                        statisticsLineChartTitle.setText("楼书分享数");
                        statisticsGridItemName = "牛大师下该楼盘楼书（分享）数";
                    } else if (position == 3) {
                        sbbStatisticsType = 3;
                        statisticsLineChartTitle.setText("楼书电话呼入数");
                        statisticsGridItemName = "牛大师下该楼盘（楼书）电话咨询点击数";
                    } else {
                        statisticsLineChartTitle.setText("楼盘访问数");
                        statisticsGridItemName = "牛大师下该楼盘（楼书、房源、租赁建议书下楼盘）的总访问数";
                        sbbStatisticsType = 1;
                    }

                    HomePageBean.ListBean listBean = mBuildingList.get(currentBuildingPosition);
                    setGetUserStatisticsDateDetailHttp(spUtils.getStringParam("token"), "" + listBean.getId(), startDate, endDate, position + 1, sbbStatisticsType);
                }
                homePageStatisticsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Horizontal list of recommended roles; a tap opens the building detail for that item's
     * building_id.
     */
    private void setRoleRecycleView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        roleRecyclerView.setLayoutManager(mLayoutManager);
        roleRecyclerView.setHasFixedSize(true);
        roleRecyclerView.setNestedScrollingEnabled(false);

        homePageCommissionAdapter = new HomePageCommissionAdapter(ctxt, mBuildingCommissionList);
        roleRecyclerView.setAdapter(homePageCommissionAdapter);
        homePageCommissionAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                HomePageBean.BuildingCommissionListBean buildingCommissionListBean = mBuildingCommissionList.get(position);
                if (buildingCommissionListBean != null) {
                    bundle.putInt("buildingId", buildingCommissionListBean.getBuilding_id());
                    openActivity(BuildingDetailActivity3.class, bundle);
                }
            }
        });
    }

    /**
     * Horizontal list of recommended handbooks; a tap opens the building detail for that item's
     * building_id.
     */
    private void setMarkRecycleView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        markRecyclerView.setLayoutManager(linearLayoutManager);
        markRecyclerView.setHasFixedSize(true);
        markRecyclerView.setNestedScrollingEnabled(false);

        homePageMarkAdapter = new HomePageMarkAdapter(ctxt, mBuildingMarkList);
        markRecyclerView.setAdapter(homePageMarkAdapter);
        homePageMarkAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                HomePageBean.BuildingMarkListBean buildingMarkListBean = mBuildingMarkList.get(position);
                if (buildingMarkListBean != null) {
                    bundle.putInt("buildingId", buildingMarkListBean.getBuilding_id());
                    openActivity(BuildingDetailActivity3.class, bundle);
                }
            }
        });
    }

    /**
     * The spinner is stopped at once; the home request shows its own progress dialog.
     */
    @Override
    public void onRefresh() {
        resetRefreshData();
        swipe_refresh.setRefreshing(false);
    }

    /**
     * Resets the shared selection state to its starting values (today's range, first building,
     * building analysis, first tabs, empty branch filters), scrolls the page and tables back to
     * the start and repeats the home request, whose handler rebuilds the page. housePosition and
     * sbbStatisticsType are not reset here; analysisData resets sbbStatisticsType for role 4 when
     * a building exists.
     */
    private void resetRefreshData() {
        isDefaultDate = true;
        currentBuildingPosition = 0;
        analysisType = 1;
        selectPositonDate_role = 0;
        startDate = DateUtils.getDaysYYYYMMDD();
        endDate = DateUtils.getDaysYYYYMMDD();

        // fling(0) stops a fling in progress so it does not override the smooth scroll to the top.
        mNestedScrollView.fling(0);
        mNestedScrollView.smoothScrollTo(0, 0);
        if (mTabEntities != null && mTabEntities.size() > 0) {
            dataTabLayout.setCurrentTab(0);
            dataTabLayout.notifyDataSetChanged();
        }

        brokerCompanyBranchId = "";
        brokerCompanyBranchId_hot_building = "";
        brokerCompanyBranchId_hot_house = "";
        if (brokerCompanyType == 1 && mBranchList.size() > 0) {
            // 如果是总公司经纪人 所有tabLayout 设置选中第一个
            personnel_dataTabLayout.setCurrentTab(0);
            personnel_dataTabLayout.notifyDataSetChanged();
            hot_building_dataTabLayout.setCurrentTab(0);
            hot_building_dataTabLayout.notifyDataSetChanged();
            hot_house_dataTabLayout.setCurrentTab(0);
            hot_house_dataTabLayout.notifyDataSetChanged();
        }

        setHouseTabStyle(housePosition);
        mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        mHorizontalScrollView_hot_building.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        mHorizontalScrollView_hot_house.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        mHorizontalScrollView_personnel.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        mHorizontalScrollView_summary.fullScroll(HorizontalScrollView.FOCUS_LEFT);

        // 首页的刷新
        setHomePageHttp(spUtils.getStringParam("token"), spUtils.getStringParam("userId"));
    }
}
