/*
 * Pages through red-envelope records of one type for one building, with pull-to-refresh and
 * load-more. The intent's "bundle" extra supplies buildingId, type and the title, and the first
 * page is requested during onCreate. Refresh resets to page 1, and load-more advances pn. Replies
 * are posted on EventBus as GetRedPackDetailListEvent and parsed on the main thread by
 * analysisData, which uses IsStart to choose between replacing mList and appending to it. pn and
 * IsStart are shared by the request path, onRequestFailed and analysisData, so they must be set
 * before each request.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.RedEnvelopeDetailListAdapter;
import com.dorletro.sbanoffice.entry.RedEnvelopeDetailListBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.RedEnvelopeDatailDataChangeUtils;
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
 * 红包明细列表界面
 */
public class RedEnvelopeDetailListActivity extends BaseActivity implements SwipeItemClickListener,View.OnClickListener {

    /**
     * Page number sent with each request, starting at 1; load-more raises it and a failed
     * load-more lowers it again.
     */
    private int pn = 1;
    /**
     * True for the first page or a refresh, false for load-more; only while it is true does
     * analysisData clear mList, and only while it is false does onRequestFailed step pn back.
     */
    private boolean IsStart = true;

    @ViewInject(R.id.tv_title) private TextView tv_title;

    @ViewInject(R.id.lv_home_info) private SwipeMenuRecyclerView lv_home_info;
    private RedEnvelopeDetailListAdapter redEnvelopeDetailListAdapter;

    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipe_refresh;

    @ViewInject(R.id.user_no_data)
    private View user_no_data;

    private String buildingId;
    private String type;
    private String typeName;


    /**
     * Backing list for the adapter, cleared on a first-page reply and appended to on later pages.
     */
    private List<RedEnvelopeDetailListBean.ListBean> mList = new ArrayList<RedEnvelopeDetailListBean.ListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_envelope_detail_list);
        ViewUtils.inject(this);
        // initView must come first: findViewById may send the first request, and the reply is
        // handled through the adapter and refresh views set up there.
        initView();
        findViewById();
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void findViewById() {
        if(getIntent() != null){
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if(bundle != null){
                buildingId = bundle.getString("buildingId");
                type = bundle.getString("type");
                typeName = bundle.getString("typeName");

                // Without both buildingId and type no request is made at start, and the list stays
                // empty.
                if(!TextUtils.isEmpty(buildingId) && !TextUtils.isEmpty(type)){
                    setHttpForRedEnvelopeDetailList(buildingId,type,pn);
                }

                if(!TextUtils.isEmpty(typeName)){
                    tv_title.setText(typeName);
                }
            }
        }
    }

    private void setHttpForRedEnvelopeDetailList(String buildingId,String type,int pn) {
        // With no network a toast is shown and the refresh or load-more state is reset; no
        // request or event follows.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            onRequestFailed();
            return;
        }
        showProgressDialog();
        PublicService baseService = new PublicService(new RegisterView() {
            @Override
            public void success(int typeCode, String var) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(var)) {
                    JsonErrorUtil.instance().toLogin(var, ctxt);
                    // 117 marks the list reply; only non-empty replies are posted, after
                    // JsonErrorUtil has seen them.
                    EventBus.getDefault().post(new EventMap.GetRedPackDetailListEvent(117, var));
                }
            }


            @Override
            public void showMessage(int typeCode, int code) {
                dismissProgressDialog();
                onRequestFailed();
            }

            @Override
            public void showErrorMessage(int typeCode, int code) {
                dismissProgressDialog();
                onRequestFailed();
            }
        });
        // Argument order is type, buildingId, then the page number as text.
        baseService.onGetRedPackDetailList(type,buildingId,pn+"");
    }

    /**
     * The refresh spinner always stops. For a failed load-more, pn steps back, e.g. from 3 to 2,
     * so the next load-more asks for page 3 again, and the list is told more may follow.
     */
    private void onRequestFailed() {
        swipe_refresh.setRefreshing(false);
        if (!IsStart) {
            pn--;
            lv_home_info.loadMoreFinish(false, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRedPackDetailListEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent != null && baseEvent instanceof EventMap.GetRedPackDetailListEvent) {
            analysisData(baseEvent.message);
        }
    }

    private void analysisData(String message) {

        // A first-page reply replaces the rows; later pages append.
        if (IsStart) {
            mList.clear();
            swipe_refresh.setRefreshing(false);
        }

        RedEnvelopeDetailListBean redEnvelopeDetailListBean = JSON.parseObject(message, RedEnvelopeDetailListBean.class);
        if (redEnvelopeDetailListBean != null) {
            String code = redEnvelopeDetailListBean.getCode();
            if (code.equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
                List<RedEnvelopeDetailListBean.ListBean> list = redEnvelopeDetailListBean.getList();

                if (list != null && list.size() > 0) {
                    user_no_data.setVisibility(View.GONE);
                    lv_home_info.setVisibility(View.VISIBLE);

                    // Each page passes through encapsulationsRedEnvelopeData before it is added,
                    // and the returned list is what is shown.
                    List<RedEnvelopeDetailListBean.ListBean> listSort = RedEnvelopeDatailDataChangeUtils.instance().encapsulationsRedEnvelopeData(list);
                    mList.addAll(listSort);

                    // A non-empty page lets load-more continue; an empty one marks that there is
                    // no more. Example: refresh returns 10 rows, load-more for page 2 returns
                    // none, so the 10 rows stay and load-more is marked as finished.
                    lv_home_info.loadMoreFinish(false, true);
                } else {
                    // The no-data view appears only for an empty first page; an empty later page
                    // keeps the rows already shown.
                    if (IsStart) {
                        lv_home_info.setVisibility(View.GONE);
                        user_no_data.setVisibility(View.VISIBLE);
                    }

                    lv_home_info.loadMoreFinish(false, false);
                }
            }
        }
        // Runs on every path, so a list cleared by an unsuccessful first-page reply is redrawn
        // too.
        redEnvelopeDetailListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        lv_home_info.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        lv_home_info.useDefaultLoadMore();
        lv_home_info.setSwipeItemClickListener(this);// 添加点击监听。

        setRefreshStyle(swipe_refresh);

        redEnvelopeDetailListAdapter = new RedEnvelopeDetailListAdapter(ctxt, mList);
        lv_home_info.setAdapter(redEnvelopeDetailListAdapter);

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1 in replace mode.
                pn = 1;
                IsStart = true;
                setHttpForRedEnvelopeDetailList(buildingId,type,pn);
            }
        });

        lv_home_info.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request and is stepped back if the request
                // fails.
                pn++;
                IsStart = false;
                setHttpForRedEnvelopeDetailList(buildingId,type,pn);
            }
        });
        // Marks the list as not empty with more to load, so load-more can start before any reply.
        lv_home_info.loadMoreFinish(false, true);
    }

    @Override
    public void onItemClick(View itemView,int position) {
    }
}
