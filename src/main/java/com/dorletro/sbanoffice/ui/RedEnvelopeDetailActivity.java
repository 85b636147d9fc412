/*
 * Shows a building's red-envelope summary amounts above a list of detail rows, and fetches them
 * again every time the screen resumes. The building id comes from the launching intent's "bundle"
 * extra. setHttpForRedEnvelopeDetail sends the request and posts any non-empty reply on EventBus
 * as a GetRedPackDetailEvent. onGetRedPackDetailEvent receives that event on the main thread and
 * hands it to analysisData, which refills the shared list and the header texts. The adapter built
 * in initView reads that same list, so it must exist before any reply arrives. Tapping a row opens
 * RedEnvelopeDetailListActivity for that row's type.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.GetRedPackDetailAdapter;
import com.dorletro.sbanoffice.entry.GetRedPackDetailBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红包明细界面
 */
public class RedEnvelopeDetailActivity extends BaseActivity implements View.OnClickListener, SwipeItemClickListener {

    /**
     * Tab choice: 1 for rl_pv_all, 2 for rl_detail; set by onClick and passed to setPvOrDetail.
     */
    private int position = 1;

    /**
     * Created in initView over list; analysisData calls notifyDataSetChanged on it, so it must be
     * built before the first reply is parsed.
     */
    private GetRedPackDetailAdapter getRedPackDetailAdapter;
    /**
     * Stays 0 when the intent carries no "bundle" extra or no buildingId key, and 0 is then what
     * the request sends.
     */
    private int buildingId;


    @ViewInject(R.id.rl_pv_all)
    private View rl_pv_all;

    @ViewInject(R.id.rl_detail)
    private View rl_detail;

    @ViewInject(R.id.tv_pv_all)
    private TextView tv_pv_all;

    @ViewInject(R.id.tv_detail)
    private TextView tv_detail;

    @ViewInject(R.id.recyclerView)
    private SwipeMenuRecyclerView recyclerView;

    @ViewInject(R.id.layout_red_envelope_detail_title)
    private View layout_red_envelope_detail_title;

    @ViewInject(R.id.tv_all_money)
    private TextView tv_all_money;

    @ViewInject(R.id.tv_money)
    private TextView tv_money;

    @ViewInject(R.id.tv_day_title)
    private TextView tv_day_title;

    @ViewInject(R.id.tv_day_money)
    private TextView tv_day_money;

    @ViewInject(R.id.tv_day_number)
    private TextView tv_day_number;


    /**
     * Rows shown by the adapter; cleared and refilled in place on each reply and never reassigned,
     * so the adapter keeps reading the same list object.
     */
    private List<GetRedPackDetailBean.List1Bean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope_detail);
        ViewUtils.inject(this);
        // initView runs before findViewById so the adapter exists; buildingId is read here, before
        // onResume sends the first request.
        initView();
        findViewById();
    }

    @Override
    protected void findViewById() {
        // Today's date from DateUtils goes into the day-spend title once, at creation.
        tv_day_title.setText("日消耗("+DateUtils.getDaysmm_dd()+")");

        if(getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if(bundle != null){
                buildingId = bundle.getInt("buildingId");
            }
        }

    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to the screen, so the summary and rows are
        // fetched again each time.
        super.onResume();
        setHttpForRedEnvelopeDetail(buildingId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRedPackDetailEvent(EventMap.BaseEvent baseEvent) {
        // The subscriber takes the BaseEvent type, so other event kinds reach it too; only
        // GetRedPackDetailEvent is parsed.
        if (baseEvent != null && baseEvent instanceof EventMap.GetRedPackDetailEvent) {
            analysisData(baseEvent.message);
        }
    }

    private void analysisData(String message) {

        // Clearing first makes each reply replace the rows; if parsing yields null or the code is
        // not the success code, the list stays empty and the header keeps its previous text.
        list.clear();

        GetRedPackDetailBean getRedPackDetailBean = JSON.parseObject(message, GetRedPackDetailBean.class);
        if (getRedPackDetailBean != null) {
            String code = getRedPackDetailBean.getCode();
            if (code.equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
                List<GetRedPackDetailBean.List1Bean> list1 = getRedPackDetailBean.getList();
                if (list1 != null && list1.size() > 0) {
                    list.addAll(list1);
                }
                GetRedPackDetailBean.RtoBean rto = getRedPackDetailBean.getRto();

                if(rto != null){
                    String costPrice = rto.getCostPrice();
                    String price = rto.getPrice();
                    String priceToday = rto.getPriceToday();
                    int cnt1 = rto.getCnt1();

                    // Each empty or missing amount shows as "0.00" rather than blank; cnt1 is an
                    // int and is shown as is, e.g. 3 becomes "3".
                    if(!TextUtils.isEmpty(costPrice)){
                        tv_all_money.setText(costPrice);
                    } else {
                        tv_all_money.setText("0.00");
                    }
                    if(!TextUtils.isEmpty(price)){
                        tv_money.setText(price);
                    } else {
                        tv_money.setText("0.00");
                    }
                    if(!TextUtils.isEmpty(priceToday)){
                        tv_day_money.setText(priceToday);
                    } else {
                        tv_day_money.setText("0.00");
                    }

                    tv_day_number.setText(cnt1+"");
                }
            }
        }

        // Runs on every path, including unsuccessful replies, so an emptied list is redrawn too.
        getRedPackDetailAdapter.notifyDataSetChanged();
    }

    private void setHttpForRedEnvelopeDetail(int buildingId) {
        // With no network only a toast is shown; nothing is requested and the screen keeps its old
        // data.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        PublicService baseService = new PublicService(new RegisterView() {
            @Override
            public void success(int typeCode, String var) {
                dismissProgressDialog();
                // An empty reply only closes the dialog. A non-empty one goes to JsonErrorUtil
                // first, then is posted with 116 so parsing happens in the main-thread subscriber.
                if (!TextUtils.isEmpty(var)) {
                    JsonErrorUtil.instance().toLogin(var, ctxt);
                    EventBus.getDefault().post(new EventMap.GetRedPackDetailEvent(116, var));
                }
            }


            @Override
            public void showMessage(int typeCode, int code) {
                // Both failure callbacks only close the dialog; rows and header stay as they were.
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int typeCode, int code) {
                dismissProgressDialog();
            }
        });
        // buildingId is sent as text, e.g. 0 becomes "0".
        baseService.onGetRedPackDetail(buildingId + "");
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeItemClickListener(this);
        getRedPackDetailAdapter = new GetRedPackDetailAdapter(ctxt, list);
        recyclerView.setAdapter(getRedPackDetailAdapter);
    }

    @Override
    @OnClick({R.id.btn_back, R.id.rl_detail, R.id.rl_pv_all})
    public void onClick(View view) {
        // Each tab records its choice in position and restyles the tabs; btn_back closes the
        // screen.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_pv_all:
                position = 1;
                setPvOrDetail(position);
                break;
            case R.id.rl_detail:
                position = 2;
                setPvOrDetail(position);
                break;
        }
    }

    private void setPvOrDetail(int position) {
        // resetTab styles rl_pv_all as selected; only position 2 then swaps the two tabs, so any
        // other value leaves the first tab selected.
        resetTab();

        if (position == 2) {
            rl_pv_all.setBackground(getResources().getDrawable(R.drawable.shape_red_tab_left_normal));
            rl_detail.setBackground(getResources().getDrawable(R.drawable.shape_red_tab_red_selected));

            tv_pv_all.setTextColor(getResources().getColor(R.color.red_envelope_detail_color));
            tv_detail.setTextColor(getResources().getColor(R.color.white));
        }

    }

    private void resetTab() {
        rl_pv_all.setBackground(getResources().getDrawable(R.drawable.shape_red_tab_left_selected));
        rl_detail.setBackground(getResources().getDrawable(R.drawable.shape_red_tab_right_normal));
        tv_pv_all.setTextColor(getResources().getColor(R.color.white));
        tv_detail.setTextColor(getResources().getColor(R.color.red_envelope_detail_color));
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes list directly, so it relies on the adapter showing list in the same
        // order.
        GetRedPackDetailBean.List1Bean list1Bean = list.get(position);
        if (list1Bean != null) {
            String type = list1Bean.getType();

            Bundle bundle = new Bundle();
            String typeName = list1Bean.getTypeName();
            bundle.putString("type", type);
            bundle.putString("typeName", typeName);
            // The list screen reads buildingId with getString, so the int is sent here as a
            // string.
            bundle.putString("buildingId", buildingId+"");
            openActivity(RedEnvelopeDetailListActivity.class, bundle);

        }
    }
}
