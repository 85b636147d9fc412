/*
 * Shows a two-pane table of summary statistics for one broker company over a date range, and lets
 * the user re-sort it or pick new dates. The company id and first dates come from the intent
 * bundle, and initView builds both RecyclerViews over mSumList before the first request. Each sort
 * tap or calendar result changes positionSort or the date fields, then calls
 * setHttpForSbbGetCompanySumDetail. Its success callback parses the JSON and refills mSumList
 * before notifying both adapters. After any sort tap at most one of the four flags is true, and
 * together with positionSort they record the sorted column and its direction.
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
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.SummaryStatisticsLeftAdapter;
import com.dorletro.sbanoffice.adapter.SummaryStatisticsRightAdapter;
import com.dorletro.sbanoffice.entry.SbbGetCompanySumDetailBean;
import com.dorletro.sbanoffice.entry.SumListBean;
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
import java.util.List;

public class SummaryStatisticsActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.recyclerView_summary_left)
    private RecyclerView recyclerView_summary_left;

    @ViewInject(R.id.recyclerView_summary_right)
    private RecyclerView recyclerView_summary_right;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_channel_date)
    private TextView tv_channel_date;
    @ViewInject(R.id.tv_date_select)
    private TextView tv_date_select;

    @ViewInject(R.id.iv_summary_uvAll)
    private ImageView iv_summary_uvAll;
    @ViewInject(R.id.iv_summary_phoneAll)
    private ImageView iv_summary_phoneAll;
    @ViewInject(R.id.iv_summary_pvAll)
    private ImageView iv_summary_pvAll;
    @ViewInject(R.id.iv_summary_personnel)
    private ImageView iv_summary_personnel;

    private SummaryStatisticsLeftAdapter summaryStatisticsAdapterLeft;
    private SummaryStatisticsRightAdapter summaryStatisticsAdapterRight;
    /**
     * Rows for both adapters; the list is only cleared and refilled, never reassigned, so the
     * adapters are always notified about the list they were given.
     */
    private List<SumListBean> mSumList = new ArrayList<>();

    /**
     * Both dates are held in the DateUtils.mDateFormatYYMMDD pattern: setDateSelected parses them
     * with it and onActivityResult converts calendar picks into it.
     */
    private String startDate;
    private String endDate;
    private String brokerCompanyId;

    /**
     * Two-digit sort code sent with every request: the first digit picks the column (1 personnel,
     * 2 PV, 3 UV, 4 phone), and a second digit of 2 goes with the down-arrow icon and 1 with the
     * up-arrow icon.
     */
    private String positionSort = "22";//默认PV降序排列
    private boolean  personnelSelected = false;
    private boolean  uvSelected = false;
    private boolean phoneSelected = false;
    /**
     * Starts true to match the default code "22", so the first PV tap flips to "21".
     */
    private boolean  pvSelected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_statistics);
        // 使用注解必须调用的方法
        ViewUtils.inject(this);
        // Runs after ViewUtils.inject so the annotated view fields are already set when their
        // icons and text are changed.
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        iv_summary_personnel.setVisibility(View.VISIBLE);
        // Resets every sort icon, then gives PV the down arrow to match the default positionSort.
        initSort();
        iv_summary_pvAll.setImageResource(R.drawable.icon_channel_arrow_down);
        tv_channel_date.setText("选择日期");
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.home_page_new_summary_statistics);
        if(getIntent() != null){
            Bundle bundle = getIntent().getBundleExtra("bundle");
            // Without a bundle the dates and company id stay null, the date label is not set, and
            // the first request is sent with nulls.
            if(bundle != null){
                brokerCompanyId = bundle.getString("brokerCompanyId");
                startDate = bundle.getString("startDate");
                endDate = bundle.getString("endDate");
                setDateSelected();
            }
        }
        setRecycleViewInScrollStyle(recyclerView_summary_left);
        summaryStatisticsAdapterLeft = new SummaryStatisticsLeftAdapter(ctxt, mSumList, 0);
        recyclerView_summary_left.setAdapter(summaryStatisticsAdapterLeft);

        setRecycleViewInScrollStyle(recyclerView_summary_right);
        summaryStatisticsAdapterRight = new SummaryStatisticsRightAdapter(ctxt, mSumList, 0);
        recyclerView_summary_right.setAdapter(summaryStatisticsAdapterRight);

        // The first fetch uses the default PV sort.
        setHttpForSbbGetCompanySumDetail(brokerCompanyId, startDate, endDate, positionSort);
    }

    /**
     * Each sort tap calls this first, so only the tapped column ends up showing an arrow.
     */
    private void initSort(){
        iv_summary_personnel.setImageResource(R.drawable.icon_channel_normal);
        iv_summary_pvAll.setImageResource(R.drawable.icon_channel_normal);
        iv_summary_uvAll.setImageResource(R.drawable.icon_channel_normal);
        iv_summary_phoneAll.setImageResource(R.drawable.icon_channel_normal);
    }

    @Override
    @OnClick({R.id.btn_back,R.id.ll_personnel,R.id.ll_summary_pvAll,R.id.channel_data_change,R.id.ll_summary_uvAll,R.id.ll_summary_phoneAll})
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.channel_data_change:
                Intent intent2 = new Intent(ctxt, CalendarSelectActivity.class);
                intent2.putExtra("startDate", startDate);
                intent2.putExtra("endDate", endDate);
                intent2.putExtra("SummaryStatisticsActivity", "SummaryStatisticsActivity");
                // The chosen range comes back in onActivityResult under this same request code.
                startActivityForResult(intent2, RequestCodeUtils.SUMMARY_DATA_TO_CALENDAR);
                break;
            case R.id.ll_personnel:
                initSort();
                // A column whose flag is false sorts with its x2 code and down arrow, and tapping
                // it again flips to x1 and up arrow; personnel goes "12", then "11", then "12"
                // again.
                if(!personnelSelected){
                    personnelSelected = true;
                    positionSort = "12";
                    iv_summary_personnel.setImageResource(R.drawable.icon_channel_arrow_down);
                }else{
                    personnelSelected = false;
                    positionSort = "11";
                    iv_summary_personnel.setImageResource(R.drawable.icon_channel_arrow_up);
                }
                // Clearing the other flags means moving to a different column always starts with
                // that column's down-arrow code.
                uvSelected = false;
                phoneSelected = false;
                pvSelected = false;
                setHttpForSbbGetCompanySumDetail(brokerCompanyId, startDate, endDate, positionSort);
                break;
            case R.id.ll_summary_uvAll:
                initSort();
                // Same toggle for UV: "32" with down arrow on the first tap, "31" with up arrow on
                // the next.
                if(!uvSelected){
                    uvSelected = true;
                    positionSort = "32";
                    iv_summary_uvAll.setImageResource(R.drawable.icon_channel_arrow_down);
                }else{
                    uvSelected = false;
                    positionSort = "31";
                    iv_summary_uvAll.setImageResource(R.drawable.icon_channel_arrow_up);
                }
                personnelSelected = false;
                phoneSelected = false;
                pvSelected = false;
                setHttpForSbbGetCompanySumDetail(brokerCompanyId, startDate, endDate, positionSort);
                break;
            case R.id.ll_summary_phoneAll:
                initSort();
                // Same toggle for phone: "42" first, then "41".
                if(!phoneSelected){
                    phoneSelected = true;
                    positionSort = "42";
                    iv_summary_phoneAll.setImageResource(R.drawable.icon_channel_arrow_down);
                }else{
                    phoneSelected = false;
                    positionSort = "41";
                    iv_summary_phoneAll.setImageResource(R.drawable.icon_channel_arrow_up);
                }
                uvSelected = false;
                personnelSelected = false;
                pvSelected = false;
                setHttpForSbbGetCompanySumDetail(brokerCompanyId, startDate, endDate, positionSort);
                break;
            case R.id.ll_summary_pvAll:
                initSort();
                // On a fresh screen pvSelected is already true, so the first PV tap gives "21"
                // with the up arrow, and tapping PV again returns to "22".
                if(!pvSelected){
                    pvSelected = true;
                    positionSort = "22";
                    iv_summary_pvAll.setImageResource(R.drawable.icon_channel_arrow_down);
                }else{
                    pvSelected = false;
                    positionSort = "21";
                    iv_summary_pvAll.setImageResource(R.drawable.icon_channel_arrow_up);
                }
                phoneSelected = false;
                uvSelected = false;
                personnelSelected = false;
                setHttpForSbbGetCompanySumDetail(brokerCompanyId, startDate, endDate, positionSort);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; with null data nothing changes and no request is sent.
        if (requestCode==RequestCodeUtils.SUMMARY_DATA_TO_CALENDAR){
            if(data!= null){
                DayTimeEntity dayTimeEntity = data.getParcelableExtra("startTimeEntity");
                DayTimeEntity dayTimeEntity1 = data.getParcelableExtra("endTimeEntity");

                int start_day = dayTimeEntity.day;
                // Month is shifted by one before formatting, so a month of 4 and day 9 become
                // "5月9日" after the year.
                startDate = dayTimeEntity.year + "年" + (dayTimeEntity.month + 1) + "月" + start_day + "日";
                int end_day = dayTimeEntity1.day;
                endDate = dayTimeEntity1.year + "年" + (dayTimeEntity1.month + 1) + "月" + end_day + "日";
                // An end day of 0 collapses the range to the start date, so a one-day pick
                // requests that single day.
                if(end_day ==0){
                    endDate = startDate;
                }
                // Converts the Chinese year-month-day text into mDateFormatYYMMDD, the form
                // setDateSelected parses and the request sends.
                startDate = DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatYYMMDD, startDate);
                endDate = DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatYYMMDD, endDate);
                setDateSelected();
                // The refetch keeps the current positionSort, so a new date range keeps the chosen
                // column and direction.
                setHttpForSbbGetCompanySumDetail(brokerCompanyId, startDate, endDate, positionSort);
            }
        }
    }

    /**
     * 设置日期文字显示
     */
    private void setDateSelected() {

        try {
            // A result of 1 is shown as a single day with its weekday, and any other result as
            // "start - end" in month-day form; equal start and end dates fall into the first case
            // only if daysBetween returns 1 for them.
            int differentAB = DateUtils.daysBetween(DateUtils.mDateFormatYYMMDD.parse(startDate),DateUtils.mDateFormatYYMMDD.parse(endDate));
            LogUtils.d("日期查询范围，different:" + differentAB);
            if(differentAB == 1){//一天
                tv_date_select.setText( DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD,DateUtils.mDateFormatMMDD_CHINA, startDate)
                        + " "
                        + DateUtils.getWeekOfDate(startDate));
            }else{//多天
                tv_date_select.setText( DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD,DateUtils.mDateFormatMMDD_CHINA, startDate)
                        + " - "
                        + DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD,DateUtils.mDateFormatMMDD_CHINA, endDate));
            }
        } catch (ParseException e) {
            // On a parse failure the label keeps whatever text it had before.
            e.printStackTrace();
        }
    }


    /**
     * 接口-根据日期、类型查询数据
     * @param brokerCompanyId
     * @param startDate
     * @param endDate
     * @param sortPosition
     */
    private void setHttpForSbbGetCompanySumDetail(String brokerCompanyId, String startDate, String endDate, String sortPosition){
        // Without network only a toast appears: no dialog is shown and the current rows stay.
        if(Utils.netWork(ctxt)){
            showProgressDialog();
            PublicService service = new PublicService(new RegisterView() {
                @Override
                public void success(int what, String data) {
                    // All three callbacks dismiss the dialog, so it closes on success, on a coded
                    // message and on an error.
                    dismissProgressDialog();
                    // An empty body is ignored and the table keeps its rows.
                    if(!TextUtils.isEmpty(data)){
                        analysisSbbGetCompanySumDetail(data);
                    }
                }

                @Override
                public void showMessage(int what, int code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int what, int errorType) {
                    dismissProgressDialog();
                }
            });
            service.onSbbGetCompanySumDetail(brokerCompanyId, startDate, endDate, sortPosition);
        }else{
            ToastUtils.show(ctxt, R.string.no_network);
        }
    }

    /**
     * 接口-根据日期、类型查询数据-解析返回的json
     * @param data
     */
    private void analysisSbbGetCompanySumDetail(String data){
        SbbGetCompanySumDetailBean bean = JSON.parseObject(data, SbbGetCompanySumDetailBean.class);
        if(bean != null){
            // A reply whose code is not SUCCESS leaves mSumList unchanged.
            if(bean.getCode() == Code.SUCCESS.getCode()){
                setSummaryStatistics(bean.getSumList());
            }
        }
    }

    /**
     * 总体统计
     * @param listBeans
     */
    private void setSummaryStatistics(final List<SumListBean> listBeans) {
        // Clearing first means a null or empty sumList empties both panes instead of leaving old
        // rows.
        mSumList.clear();
        if(listBeans != null && listBeans.size() > 0) {
            mSumList.addAll(listBeans);
        }
        summaryStatisticsAdapterLeft.notifyDataSetChanged();
        summaryStatisticsAdapterRight.notifyDataSetChanged();
    }

    private void setRecycleViewInScrollStyle(RecyclerView rv){
        // Each pane gets its own vertical LinearLayoutManager built from the application context.
        rv.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        rv.setHasFixedSize(true);
        // Nested scrolling is turned off, so the list does not pass nested scroll events to a
        // parent.
        rv.setNestedScrollingEnabled(false);
    }
}
