/*
 * Shows a per-channel statistics list for one master and building over a date range, sorted by one
 * of three columns (pv, uv, phone) in either direction. initView reads the ids and dates from the
 * intent's "bundle" extra and fires the first request. Header taps change the sort code and
 * request again, and the date tap opens CalendarSelectActivity, whose result rewrites the range
 * and requests again. Each successful reply is posted as an EventBus event, parsed on the main
 * thread by the subscriber method, and copied into the list the adapter shares.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.HomePageChannelAdapter;
import com.dorletro.sbanoffice.entry.ListDetailBean;
import com.dorletro.sbanoffice.entry.SbbGetUserStatisticsDateDetailBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.ui.calendar.CalendarSelectActivity;
import com.dorletro.sbanoffice.ui.calendar.library.DayTimeEntity;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 渠道数据统计 列表
 */
public class ChannelDataStatisticsActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_date_select)
    private TextView tv_date_select;
    @ViewInject(R.id.tv_channel_date)
    private TextView tv_channel_date;
    @ViewInject(R.id.iv_channel_pvAll)
    private ImageView iv_channel_pvAll;
    @ViewInject(R.id.iv_channel_uvAll)
    private ImageView iv_channel_uvAll;
    @ViewInject(R.id.iv_channel_phoneAll)
    private ImageView iv_channel_phoneAll;
    @ViewInject(R.id.recyclerView_channel)
    private RecyclerView recyclerView_channel;

    private HomePageChannelAdapter homePageChannelAdapter;
    /**
     * Stays -1 when no bundle arrives, and is still sent as "-1" in that case.
     */
    private int masterId = -1;
    private int buildingId = -1;
    private String startDate;
    private String endDate;
    /**
     * The adapter is built over this same instance, so it must be cleared and refilled, never
     * reassigned.
     */
    private List<ListDetailBean> mListDetailBeanList = new ArrayList<>();
    /**
     * The first digit picks the column and the second the direction, 1 ascending and 2 descending;
     * the default "12" matches the down arrow set in findViewById.
     */
    private String positionSort = "12";//11 pv 升序,12 pv 降序,21 uv 升序,22 uv 降序,31手机号  升序,32手机号  降序
    /**
     * True means this column is currently sorted descending, so the next tap on it switches to
     * ascending.
     */
    private boolean pvSelected = true;
    private boolean uvSelected = false;
    private boolean phoneSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_data_statistics);
        ViewUtils.inject(this);
        // Must run before initView, because initView's request reply is rendered through the
        // adapter created here.
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        // Resets all three icons, then marks pv with a down arrow to match the default sort "12".
        initSort();
        iv_channel_pvAll.setImageResource(R.drawable.icon_channel_arrow_down);
        tv_channel_date.setText("选择日期");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_channel.setLayoutManager(mLinearLayoutManager);
        recyclerView_channel.setHasFixedSize(true);
        recyclerView_channel.setNestedScrollingEnabled(false);
        // The adapter keeps a reference to mListDetailBeanList, so later changes to that list
        // appear after notifyDataSetChanged.
        homePageChannelAdapter = new HomePageChannelAdapter(ctxt, mListDetailBeanList, 0);
        recyclerView_channel.setAdapter(homePageChannelAdapter);
    }

    @Override
    protected void initView() {
        tv_title.setText("渠道数据统计");
        // Without an intent bundle the ids stay -1 and both dates stay null, yet the request below
        // is still made.
        if(getIntent() != null) {
            Bundle mBundle = getIntent().getBundleExtra("bundle");
            if (mBundle != null) {
                masterId = mBundle.getInt("masterId");
                buildingId = mBundle.getInt("buildingId");
                startDate = mBundle.getString("startDate");
                endDate = mBundle.getString("endDate");
                setDateSelected();
            }
        }
        setSbbGetUserStatisticsDateDetailHttp(masterId, ""+buildingId, startDate, endDate, positionSort);
    }

    @Override
    @OnClick({R.id.btn_back, R.id.ll_channel_pvAll, R.id.ll_channel_uvAll, R.id.ll_channel_phoneAll, R.id.channel_data_change})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_channel_pvAll:
                initSort();
                // The pv flag starts true, so the first pv tap gives "11" with an up arrow and a
                // second tap returns to "12".
                if(pvSelected) {
                    pvSelected = false;
                    positionSort = "11";
                    iv_channel_pvAll.setImageResource(R.drawable.icon_channel_arrow_up);
                }else {
                    pvSelected = true;
                    positionSort = "12";
                    iv_channel_pvAll.setImageResource(R.drawable.icon_channel_arrow_down);
                }
                // Clearing the other flags means returning to another column later starts it again
                // at descending.
                uvSelected = false;
                phoneSelected = false;
                setSbbGetUserStatisticsDateDetailHttp(masterId, ""+buildingId, startDate, endDate, positionSort);
                break;
            case R.id.ll_channel_uvAll:
                initSort();
                // The uv flag starts false, so the first uv tap gives "22", descending, with a
                // down arrow.
                if(uvSelected) {
                    iv_channel_uvAll.setImageResource(R.drawable.icon_channel_arrow_up);
                    uvSelected = false;
                    positionSort = "21";
                }else {
                    iv_channel_uvAll.setImageResource(R.drawable.icon_channel_arrow_down);
                    uvSelected = true;
                    positionSort = "22";
                }
                pvSelected = false;
                phoneSelected = false;
                setSbbGetUserStatisticsDateDetailHttp(masterId, ""+buildingId, startDate, endDate, positionSort);
                break;
            case R.id.ll_channel_phoneAll:
                initSort();
                // Phone toggles the same way as uv: first tap "32" descending, next tap "31"
                // ascending.
                if(phoneSelected) {
                    iv_channel_phoneAll.setImageResource(R.drawable.icon_channel_arrow_up);
                    phoneSelected = false;
                    positionSort = "31";
                }else {
                    phoneSelected = true;
                    positionSort = "32";
                    iv_channel_phoneAll.setImageResource(R.drawable.icon_channel_arrow_down);
                }
                pvSelected = false;
                uvSelected = false;
                setSbbGetUserStatisticsDateDetailHttp(masterId, ""+buildingId, startDate, endDate, positionSort);
                break;
            case R.id.channel_data_change:
                // Passes the current range so the calendar can start from it, plus a marker extra
                // carrying this activity's name.
                Intent intent = new Intent(ctxt, CalendarSelectActivity.class);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("ChannelDataStatisticsActivity", "ChannelDataStatisticsActivity");
                startActivityForResult(intent, RequestCodeUtils.CHANNEL_DATA_TO_CALENDAR);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodeUtils.CHANNEL_DATA_TO_CALENDAR) {
            // Only a missing data intent stops here; the resultCode is not checked.
            if(data == null)
                return;
            DayTimeEntity dayTimeEntityStart = data.getParcelableExtra("startTimeEntity");
            DayTimeEntity dayTimeEntityEnd = data.getParcelableExtra("endTimeEntity");
            // The entity's month is incremented by one before being formatted into the Chinese
            // year/month/day pattern.
            String startDateSelect = dayTimeEntityStart.year + "年" + (dayTimeEntityStart.month + 1) + "月" + dayTimeEntityStart.day + "日";
            String endDateSelect = dayTimeEntityEnd.year + "年" + (dayTimeEntityEnd.month + 1) + "月" + dayTimeEntityEnd.day + "日";
            // An end day of 0 means a single day was picked, so both ends become the start date.
            if(dayTimeEntityEnd.day == 0) {//当天
                startDate = startDateSelect;
                endDate = startDateSelect;
            }else {
                startDate = startDateSelect;
                endDate = endDateSelect;
            }
            // Converts both ends from the Chinese pattern to mDateFormatYYMMDD, the form
            // setDateSelected parses and the request sends.
            startDate = DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatYYMMDD, startDate);
            endDate = DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatYYMMDD, endDate);
            setDateSelected();
            // The current sort code is kept, so changing dates does not reset the column order.
            setSbbGetUserStatisticsDateDetailHttp(masterId, ""+buildingId, startDate, endDate, positionSort);
        }
    }

    /**
     * 设置选择好的日期
     */
    private void setDateSelected() {
        // A ParseException is only printed, leaving the label unchanged.
        try {
            Date start = DateUtils.mDateFormatYYMMDD.parse(startDate);
            Date end = DateUtils.mDateFormatYYMMDD.parse(endDate);
            int different = DateUtils.daysBetween(start, end);
            LogUtils.d("日期查询范围，different:"+different);
            // When daysBetween reports 1, only the start date is shown with its weekday. Any other
            // value, including 0, shows "start - end" in month/day form.
            if(different == 1) {
                tv_date_select.setText(DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.mDateFormatMMDD_CHINA, startDate)
                        +" "+ DateUtils.getWeekOfDate(startDate));
            }else {
                tv_date_select.setText(DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.mDateFormatMMDD_CHINA, startDate)
                        +" - "+ DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.mDateFormatMMDD_CHINA, endDate));
            }
        }catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置排序图标
     */
    private void initSort() {
        // Sets every sort icon to neutral so that afterwards only the column the caller sets shows
        // an arrow.
        iv_channel_pvAll.setImageResource(R.drawable.icon_channel_normal);
        iv_channel_uvAll.setImageResource(R.drawable.icon_channel_normal);
        iv_channel_phoneAll.setImageResource(R.drawable.icon_channel_normal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//事件处理方法中线程为主线程
    public void onSbbGetUserStatisticsDateDetailActivityEvent(EventMap.BaseEvent msg){
        // Only SbbGetUserStatisticsDateDetailActivityEvent is handled, and other BaseEvent types
        // are ignored. Its message carries the raw JSON reply.
        if(msg == null)
            return;
        if(msg instanceof EventMap.SbbGetUserStatisticsDateDetailActivityEvent) {
            analysisSbbGetUserStatisticsDateDetail(msg.message);
        }
    }

    /**
     * 分析渠道数据统计
     */
    private void analysisSbbGetUserStatisticsDateDetail(String message) {
        // The rows are replaced only when the reply code equals Code.SUCCESS; otherwise the
        // previous rows stay on screen.
        SbbGetUserStatisticsDateDetailBean bean = JSON.parseObject(message, SbbGetUserStatisticsDateDetailBean.class);
        if (bean != null) {
            if (bean.getCode() == Code.SUCCESS.getCode()) {
                setChannelData(bean.getListDetail());
            }
        }
    }

    private void setChannelData(List<ListDetailBean> listDetail) {
        // A null or empty reply list leaves the screen with no rows rather than the old ones.
        mListDetailBeanList.clear();
        if(listDetail != null && listDetail.size() > 0) {
            mListDetailBeanList.addAll(listDetail);
        }
        homePageChannelAdapter.notifyDataSetChanged();
    }

    /**
     * 获取渠道统计信息
     * @param masterId      管理者ID
     * @param buildingId    楼盘ID
     * @param startDate     开始时间
     * @param endDate       结束时间
     * @param status        排序方式 "11" pv 升序,"12" pv 降序,"21" uv 升序, "22" uv 降序, "31"手机号  升序, "32"手机号  降序
     */
    private void setSbbGetUserStatisticsDateDetailHttp(int masterId, String buildingId, String startDate, String endDate, String status) {
        // When offline, only a toast is shown: no request is sent and the list is left as it was.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            // Each of the three callbacks below dismisses this dialog, so it closes on success,
            // message or error.
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int what, String msg) {
                    dismissProgressDialog();
                    // An empty reply posts nothing, so the displayed list is not updated.
                    if (!TextUtils.isEmpty(msg)) {
                        EventBus.getDefault().post(new EventMap.SbbGetUserStatisticsDateDetailActivityEvent(62, msg));
                    }
                }

                @Override
                public void showMessage(int priId, int imgId) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int msgId, int type) {
                    dismissProgressDialog();
                }
            }).onSbbGetUserStatisticsDateDetail(""+masterId, buildingId, startDate, endDate, status);
        }
    }
}
