/*
 * Shows per-employee statistics for a company or one of its branches over a chosen date range,
 * with sortable columns. onCreate reads brokerCompanyType and injects views. findViewById then
 * takes the company, branch, selected position and date range from the intent's "bundle" extra and
 * requests the branch list, after which initView sets up the list and sends the first employee
 * request. Each later change (a sort header tap, a range returned from CalendarSelectActivity, or
 * a branch picked in the title popup) updates the shared fields positionSort, startDate, endDate
 * and brokerCompanyBranchId and re-sends the employee request with all of them. Responses are
 * parsed with fastjson into mUserList and mBranchList, which back the two adapters.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.PersonnelStatisticsAdapter;
import com.dorletro.sbanoffice.adapter.PersonnelTitleAdapter;
import com.dorletro.sbanoffice.entry.BranchListBean;
import com.dorletro.sbanoffice.entry.SbbGetCompanyBranchDetailBean;
import com.dorletro.sbanoffice.entry.SbbGetCompanyUserDetailBean;
import com.dorletro.sbanoffice.entry.UserListBean;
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
import com.dorletro.sbanoffice.view.MyPopupWindow;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 员工统计
 */
public class PersonnelStatisticsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_personnel_date)
    private TextView tv_personnel_date;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.iv_personnel_phoneAll)
    private ImageView iv_personnel_phoneAll;
    /**
     * Sort code sent with every employee request. It starts at "22", the value the views-column
     * toggle sends with its down arrow, which is the arrow initView sets.
     */
    private String positionSort = "22";
    @ViewInject(R.id.recyclerViewRecyclerView_personnel)
    private RecyclerView recyclerView_personnel;
    @ViewInject(R.id.include_no_data_personnel_statistics)
    private View include_no_data_personnel_statistics;
    @ViewInject(R.id.iv_personnel_pvAll)
    private ImageView iv_personnel_pvAll;
    @ViewInject(R.id.iv_personnel_uvAll)
    private ImageView iv_personnel_uvAll;
    @ViewInject(R.id.tv_date_select)
    private TextView tv_date_select;
    @ViewInject(R.id.ll_statistics)
    private View ll_statistics;
    private String startDate;
    private String endDate;
    private String brokerCompanyId;
    private String brokerCompanyBranchId;
    private PersonnelStatisticsAdapter personnelStatisticsAdapter;
    /**
     * Backing list shared with personnelStatisticsAdapter. It is cleared and refilled in place, so
     * the adapter keeps pointing at the same list.
     */
    private List<UserListBean> mUserList = new ArrayList<>();
    /**
     * Branches offered in the title popup. When brokerCompanyType is 1, it starts with a synthetic
     * "全部" entry whose id is -1.
     */
    private List<BranchListBean> mBranchList = new ArrayList<>();
    /**
     * Index into mBranchList of the chosen branch. It is first read from the intent and later
     * overwritten by popup taps, and it is bounds-checked before each title update.
     */
    private int personnelSelectedPosition;
    /**
     * After any header tap at most one of these three flags is true. Each tap clears the other
     * two, so switching to a new column starts it at its down-arrow code.
     */
    private boolean uvSelected = false;
    private boolean phoneSelected = false;
    private boolean pvSelected = true;
    private MyPopupWindow popWindow;
    /**
     * Read from shared preferences in onCreate. A value of 1 enables the branch picker on the
     * title and adds the "全部" entry. Any other value disables the title and shows the branch name
     * from the intent.
     */
    private int brokerCompanyType;
    /**
     * Branch name handed to PersonnelAddActivity; set to "无" when the "全部" entry is chosen.
     */
    private String bcbName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel_statistics);
        // Must be read before findViewById and the branch-list parsing, because both branch on it.
        brokerCompanyType = sharedPreferencesUtils.getIntParam("brokerCompanyType");
        // Fills the @ViewInject fields and binds @OnClick. findViewById and initView dereference
        // those views, so injection has to come first.
        ViewUtils.inject(this);
        findViewById();
        // Runs after findViewById so the first employee request carries the company, branch and
        // dates taken from the intent.
        initView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismissPop();
    }

    /**
     * Does nothing when no popup has been created yet or it is already hidden.
     */
    private void dismissPop() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    /**
     * xUtils routes clicks on these ids here; the method also serves as the View.OnClickListener
     * implementation.
     */
    @OnClick({R.id.btn_back, R.id.ll_personnel_phoneAll, R.id.ll_personnel_pvAll, R.id.ll_personnel_uvAll, R.id.personnel_data_change, R.id.tv_add_personnel, R.id.tv_title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismissPop();
                finish();
                break;
            case R.id.ll_personnel_phoneAll://通话次数排序
                // Resets all three arrows to neutral before the tapped column sets its own. Trace:
                // at start phoneSelected is false, so the first tap here sets it true and sends
                // "42" with the down arrow; a second tap flips it to "41" with the up arrow.
                initSort();
                if (phoneSelected) {
                    phoneSelected = false;
                    positionSort = "41";
                    iv_personnel_phoneAll.setImageResource(R.drawable.icon_channel_arrow_up);
                } else {//否
                    phoneSelected = true;
                    positionSort = "42";
                    iv_personnel_phoneAll.setImageResource(R.drawable.icon_channel_arrow_down);
                }
                uvSelected = false;
                pvSelected = false;
                setHttpForSbbGetCompanyUserDetail(brokerCompanyId, brokerCompanyBranchId, startDate, endDate, positionSort);
                break;
            case R.id.ll_personnel_pvAll://按浏览量排序
                // pvSelected starts true, so the first tap on this column sends "21" with the up
                // arrow rather than repeating the default "22".
                initSort();
                if (pvSelected) {
                    pvSelected = false;
                    positionSort = "21";
                    iv_personnel_pvAll.setImageResource(R.drawable.icon_channel_arrow_up);
                } else {//否
                    pvSelected = true;
                    positionSort = "22";
                    iv_personnel_pvAll.setImageResource(R.drawable.icon_channel_arrow_down);
                }
                phoneSelected = false;
                uvSelected = false;
                setHttpForSbbGetCompanyUserDetail(brokerCompanyId, brokerCompanyBranchId, startDate, endDate, positionSort);
                break;
            case R.id.ll_personnel_uvAll://按访客数排序
                initSort();
                if (uvSelected) {
                    uvSelected = false;
                    positionSort = "31";
                    iv_personnel_uvAll.setImageResource(R.drawable.icon_channel_arrow_up);
                } else {//否
                    uvSelected = true;
                    positionSort = "32";
                    iv_personnel_uvAll.setImageResource(R.drawable.icon_channel_arrow_down);
                }
                phoneSelected = false;
                pvSelected = false;
                setHttpForSbbGetCompanyUserDetail(brokerCompanyId, brokerCompanyBranchId, startDate, endDate, positionSort);
                break;
            case R.id.personnel_data_change://选择时间
                // Passes the current range to the calendar, plus a marker extra whose key and
                // value are this class name. The result comes back to onActivityResult under
                // PERSONNEL_DATA_TO_CALENDAR.
                Intent intentDate = new Intent(ctxt, CalendarSelectActivity.class);
                intentDate.putExtra("startDate", startDate);
                intentDate.putExtra("endDate", endDate);
                intentDate.putExtra("PersonnelStatisticsActivity", "PersonnelStatisticsActivity");
                startActivityForResult(intentDate, RequestCodeUtils.PERSONNEL_DATA_TO_CALENDAR);
                break;
            case R.id.tv_add_personnel://添加员工
                dismissPop();
                Bundle bundle = new Bundle();
                bundle.putString("brokerCompanyBranchId", brokerCompanyBranchId);
                bundle.putString("fromStoreActivity", "fromStoreActivity");
                bundle.putString("brokerCompanyBranchName", bcbName);
                openActivity(PersonnelAddActivity.class, bundle);
                break;
            case R.id.tv_title:
                // Tapping the title toggles the branch popup, and a new popup is built on each
                // open. The title is disabled unless brokerCompanyType is 1, so only that type
                // reaches this branch.
                if (popWindow == null || !popWindow.isShowing()) {
                    showTitleChangedPop(tv_title, personnelSelectedPosition, mBranchList);
                } else {
                    popWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the calendar request code is handled. resultCode is not checked, so any non-null
        // data is applied.
        switch (requestCode) {
            case RequestCodeUtils.PERSONNEL_DATA_TO_CALENDAR:
                if (data != null) {
                    DayTimeEntity startTimeEntity = data.getParcelableExtra("startTimeEntity");
                    DayTimeEntity endTimeEntity = data.getParcelableExtra("endTimeEntity");
                    // The entity's month is one lower than the displayed month, so one is added:
                    // month 4 with day 7 gives "…年5月7日".
                    int startTime = startTimeEntity.day;
                    String startTimes = startTimeEntity.year + "年" + (startTimeEntity.month + 1) + "月" + startTime + "日";
                    int endTime = endTimeEntity.day;
                    String endTimes = endTimeEntity.year + "年" + (endTimeEntity.month + 1) + "月" + endTime + "日";
                    // An end day of 0 is treated as a single-day pick, so both ends take the start
                    // date.
                    if (endTime == 0) {
                        startDate = startTimes;
                        endDate = startTimes;
                    } else {
                        startDate = startTimes;
                        endDate = endTimes;
                    }
                    // Converts the Chinese-format strings into mDateFormatYYMMDD, the form that
                    // setDateSelected parses and the request sends.
                    startDate=DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatYYMMDD,startDate);
                    endDate=DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD_CHINA, DateUtils.mDateFormatYYMMDD,endDate);
                    setDateSelected();
                    // Re-queries with the current sort and branch, so only the range changes.
                    setHttpForSbbGetCompanyUserDetail(brokerCompanyId, brokerCompanyBranchId, startDate, endDate, positionSort);
                }
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names. mBranchList refers to the same list
     * object as the field, while the click handler writes the selected position to the field
     * through PersonnelStatisticsActivity.this.
     */
    private void showTitleChangedPop(View view, int personnelSelectedPosition, final List<BranchListBean> mBranchList) {
        View popView = getLayoutInflater().inflate(R.layout.pop_personnel_date_change, null);
        // Fills the screen; taps on ll_store, handled below, dismiss it.
        popWindow = new MyPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setPopWindowStyle(popWindow);
        ListView list = popView.findViewById(R.id.list);
        LinearLayout ll_store = popView.findViewById(R.id.ll_store);
        final PersonnelTitleAdapter personnelTitleAdapter = new PersonnelTitleAdapter(mBranchList, ctxt);
        personnelTitleAdapter.setSelectPosition(personnelSelectedPosition);
        //门店名称
        if (personnelSelectedPosition < mBranchList.size()
                && !TextUtils.isEmpty(mBranchList.get(personnelSelectedPosition).getName())) {
            // Refreshes the title for the current selection. The index check above guards against
            // a position past the end of the list, for example before the branch list has arrived.
            tv_title.setText("员工统计·" + mBranchList.get(personnelSelectedPosition).getName());
        }
        list.setAdapter(personnelTitleAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tap in the field rather than the shadowing parameter, so the next
                // popup opens with it selected.
                PersonnelStatisticsActivity.this.personnelSelectedPosition = position;
                personnelTitleAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(mBranchList.get(position).getName())) {//门店名称
                    if (mBranchList.get(position).getName().equals("全部")) {
                        bcbName = "无";
                    } else {
                        bcbName = mBranchList.get(position).getName();
                    }
                    tv_title.setText("员工统计·" + mBranchList.get(position).getName());
                }
                popWindow.dismiss();
                // The synthetic "全部" entry, id -1, is sent as an empty branch id; real ids are
                // sent as their decimal string.
                if (mBranchList.get(position).getId() == -1) {
                    brokerCompanyBranchId = "";
                } else {
                    brokerCompanyBranchId = mBranchList.get(position).getId() + "";
                }
                setHttpForSbbGetCompanyUserDetail(brokerCompanyId, brokerCompanyBranchId, startDate, endDate, positionSort);
            }
        });
        ll_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.showAsDropDown(view);
    }

    @Override
    protected void findViewById() {
        //设置默认显示
        tv_personnel_date.setText("选择日期");
        // All inputs come from a Bundle stored under the "bundle" extra. Without it, the company,
        // branch and dates stay null and initView sends its request with nulls.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                brokerCompanyId = bundle.getString("brokerCompanyId");
                brokerCompanyBranchId = bundle.getString("brokerCompanyBranchId");
                // Defaults to 0 when the key is absent.
                personnelSelectedPosition = bundle.getInt("personnelSelectedPosition");
                String brokerName = bundle.getString("brokerCompanyBranchName");
                startDate = bundle.getString("startDate");
                endDate = bundle.getString("endDate");
                // Parses startDate and endDate, so both must already be in mDateFormatYYMMDD.
                setDateSelected();
                if (brokerCompanyType == 1) {
                    tv_title.setEnabled(true);
                } else {
                    // Other company types get a fixed title: the drawable is removed and the view
                    // disabled, so the branch popup cannot open.
                    tv_title.setCompoundDrawables(null, null, null, null);
                    tv_title.setEnabled(false);
                    if (!TextUtils.isEmpty(brokerName)) {
                        tv_title.setText("员工统计·" + brokerName);
                    }
                }
                //请求门店信息
                setHttpForSbbGetCompanyBranchDetail(brokerCompanyId);
            }
        }
    }

    /**
     * 设置日期选择结果
     */
    private void setDateSelected() {
        try {
            // When daysBetween reports 1, the label shows a single day with its weekday; otherwise
            // it shows "start - end". Both forms use month and day only, and a parse failure
            // leaves the label unchanged.
            int different = DateUtils.daysBetween(DateUtils.mDateFormatYYMMDD.parse(startDate), DateUtils.mDateFormatYYMMDD.parse(endDate));
            LogUtils.d("日期查询范围，different:" + different);
            if (different == 1) {
                tv_date_select.setText(DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.mDateFormatMMDD_CHINA,startDate) + " " + DateUtils.getWeekOfDate(startDate));
            } else {
                tv_date_select.setText(
                        DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.mDateFormatMMDD_CHINA,startDate)
                                + " - " +
                                DateUtils.dateFomat2Other(DateUtils.mDateFormatYYMMDD, DateUtils.mDateFormatMMDD_CHINA,endDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求公司门店列表
     */
    private void setHttpForSbbGetCompanyBranchDetail(String companyId) {
        // Without a connection, only a toast is shown and no request is made.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            // Every callback dismisses the dialog, so it closes on success, on a message and on an
            // error.
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int action, String response) {
                    dismissProgressDialog();
                    // An empty response leaves the branch list untouched.
                    if (!TextUtils.isEmpty(response)) {
                        analysisSbbGetCompanyBranchDetail(response);
                    }
                }

                @Override
                public void showMessage(int action, int res) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int action, int errInfo) {
                    dismissProgressDialog();
                }
            }).onSbbGetCompanyBranchDetail(companyId);
        }
    }

    private void analysisSbbGetCompanyBranchDetail(String respone) {
        // Cleared first, so a non-success response leaves the popup with no branches.
        mBranchList.clear();
        SbbGetCompanyBranchDetailBean sbbGetCompanyBranchDetail = com.alibaba.fastjson.JSON.parseObject(respone, SbbGetCompanyBranchDetailBean.class);
        if (sbbGetCompanyBranchDetail != null && sbbGetCompanyBranchDetail.getCode() == Code.SUCCESS.getCode()) {//成功
            List<BranchListBean> branchList = sbbGetCompanyBranchDetail.getBranchList();
            // With this synthetic first entry, index 0 means every branch and the real branches
            // shift up by one.
            if (brokerCompanyType == 1) {//全部
                BranchListBean branchListBean = new BranchListBean();
                branchListBean.setName("全部");
                branchListBean.setId(-1);
                mBranchList.add(branchListBean);
            }
            if (branchList != null && branchList.size() > 0) {
                mBranchList.addAll(branchList);
            }
            // Applies the selected position from the intent once branches are known. It sets both
            // the title and the name later handed to PersonnelAddActivity.
            if (personnelSelectedPosition < mBranchList.size()
                    && !TextUtils.isEmpty(mBranchList.get(personnelSelectedPosition).getName()) && !TextUtils.isEmpty(mBranchList.get(personnelSelectedPosition).getName())) {
                if (mBranchList.get(personnelSelectedPosition).getName().equals("全部")) {
                    bcbName = "无";
                } else {
                    bcbName = mBranchList.get(personnelSelectedPosition).getName();
                }
                tv_title.setText("员工统计·" + mBranchList.get(personnelSelectedPosition).getName());
            }
        }
    }

    @Override
    protected void initView() {
        // Default sort is the views column with a down arrow, matching positionSort "22" and
        // pvSelected true.
        initSort();
        iv_personnel_pvAll.setImageResource(R.drawable.icon_channel_arrow_down);
        recyclerView_personnel.setLayoutManager(new LinearLayoutManager(ctxt));
        recyclerView_personnel.setHasFixedSize(true);//固定大小
        recyclerView_personnel.setNestedScrollingEnabled(false);//禁止嵌套滑动
        // The adapter holds mUserList itself, so a later clear and addAll followed by
        // notifyDataSetChanged refreshes it.
        personnelStatisticsAdapter = new PersonnelStatisticsAdapter(ctxt, mUserList, 0);
        recyclerView_personnel.setAdapter(personnelStatisticsAdapter);
        //请求数据
        setHttpForSbbGetCompanyUserDetail(brokerCompanyId, brokerCompanyBranchId, startDate, endDate, positionSort);
    }

    /**
     * 请求员工统计数据
     */
    private void setHttpForSbbGetCompanyUserDetail(String brokerCompanyId, String brokerCompanyBranchId, String startDate, String endDate, String positionSort) {
        // Same no-network handling as the branch request: only a toast, and no call is made.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int action, String response) {
                    dismissProgressDialog();
                    // An empty response keeps the previous rows on screen.
                    if (!TextUtils.isEmpty(response)) {
                        analysisSbbGetCompanyUserDetail(response);
                    }
                }

                @Override
                public void showMessage(int action, int res) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int action, int errInfo) {
                    dismissProgressDialog();
                }
            }).onSbbGetCompanyUserDetail(brokerCompanyId, brokerCompanyBranchId, startDate, endDate, positionSort);
        }
    }

    private void analysisSbbGetCompanyUserDetail(String respone) {
        // The list is emptied before parsing and the adapter is notified at the end in every case.
        // A non-success code therefore shows no rows, while the statistics and no-data views keep
        // their earlier visibility.
        mUserList.clear();
        SbbGetCompanyUserDetailBean sbbGetCompanyUserDetail = com.alibaba.fastjson.JSON.parseObject(respone, SbbGetCompanyUserDetailBean.class);
        if (sbbGetCompanyUserDetail != null && sbbGetCompanyUserDetail.getCode() == Code.SUCCESS.getCode()) {//成功
            List<UserListBean> userList = sbbGetCompanyUserDetail.getUserList();
            if (userList != null && userList.size() > 0) {
                mUserList.addAll(userList);
                // When rows are present, the statistics block is shown and the empty placeholder
                // hidden; an empty or null list does the reverse.
                ll_statistics.setVisibility(View.VISIBLE);
                include_no_data_personnel_statistics.setVisibility(View.GONE);
            } else {//无数据
                ll_statistics.setVisibility(View.GONE);
                include_no_data_personnel_statistics.setVisibility(View.VISIBLE);
            }
        }
        personnelStatisticsAdapter.notifyDataSetChanged();
    }

    /**
     * 排序初始化
     */
    private void initSort() {
        // Sets neutral icons on all three headers; callers then set an arrow on the active one.
        iv_personnel_pvAll.setImageResource(R.drawable.icon_channel_normal);
        iv_personnel_uvAll.setImageResource(R.drawable.icon_channel_normal);
        iv_personnel_phoneAll.setImageResource(R.drawable.icon_channel_normal);
    }
}
