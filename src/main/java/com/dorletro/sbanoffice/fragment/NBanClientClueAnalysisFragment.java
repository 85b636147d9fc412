/*
 * Shows a broker's client-clue analysis as a single-page list for one broker id and one analysis
 * type. getInstance puts the broker id into the fragment arguments, and findViewById reads it back
 * before initView sets up the list and sends the first request. The response is posted as a
 * ClientClueAnalysisEvent and parsed on the main thread. That refills mList for the adapter and
 * forwards the summary part through its own event. A ClientClueAnalysisTypeEvent replaces type and
 * repeats the request.
 */
package com.dorletro.sbanoffice.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.ClientClueAnalysisAdapter;
import com.dorletro.sbanoffice.entry.BrokerClueAnalysisBean;
import com.dorletro.sbanoffice.event.BrokerClueAnalysisToBeanEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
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
 * 客户线索经营分析列表
 */
public class NBanClientClueAnalysisFragment extends BaseFragment implements SwipeItemClickListener {

    private static final String KEY = "brokerWxUserId";

    @ViewInject(R.id.lv)
    private SwipeMenuRecyclerView lv;
    @ViewInject(R.id.user_no_search_data)
    private View user_no_search_data;

    /**
     * Analysis type sent with each request; it starts as "1" and is overwritten by the message of
     * each ClientClueAnalysisTypeEvent.
     */
    private String type = "1";
    private List<BrokerClueAnalysisBean.ListBean> mList = new ArrayList<>();
    private ClientClueAnalysisAdapter clientClueAnalysisAdapter;
    private String brokerWxUserId;

    public static NBanClientClueAnalysisFragment getInstance(String brokerWxUserId) {
        NBanClientClueAnalysisFragment mFragment = new NBanClientClueAnalysisFragment();

        Bundle bundle = new Bundle();
        // The framework restores arguments when it recreates the fragment, so the id survives
        // where a plain field would not.
        bundle.putString(KEY, brokerWxUserId);
        mFragment.setArguments(bundle);

        return mFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_client_analysis, container, false);
        ViewUtils.inject(this, view);
        // findViewById must run first: it sets brokerWxUserId, which initView passes to the first
        // request.
        findViewById(view);
        initView();
        return view;
    }

    @Override
    protected void findViewById(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            brokerWxUserId = bundle.getString(KEY);
            LogUtils.d( "brokerWxUserId:" + brokerWxUserId);
        }
    }

    @Override
    protected void initView() {
        lv.setLayoutManager(new LinearLayoutManager(getContext()));
        // This resolves to the nested SpaceItemDecoration below, which adds 80 pixels above every
        // row.
        lv.addItemDecoration(new SpaceItemDecoration(80));
        lv.setSwipeItemClickListener(this);
        clientClueAnalysisAdapter = new ClientClueAnalysisAdapter(ctxt, mList);
        lv.setAdapter(clientClueAnalysisAdapter);

        // Tells the list there is nothing more to load, so it holds only what a single request
        // returns.
        lv.loadMoreFinish(false, false);

        setAnalysisDataHttp(spUtils.getStringParam("token"), brokerWxUserId, type);
    }

    private void setAnalysisDataHttp(final String token, final String brokerWxUserId, final String type) {
        // Offline, only a toast is shown; the list and the empty view keep whatever they showed
        // before.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        RegisterView registerView = new RegisterView() {
            @Override
            public void success(int urlcode, String data) {
                dismissProgressDialog();
                // An empty body posts nothing, so the list is left as it was.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                JsonErrorUtil.instance().toLogin(data,getContext());
                EventBus.getDefault().post(new EventMap.ClientClueAnalysisEvent(40, data));
            }

            @Override
            public void showMessage(int urlcode, int message) {
                // Failures only close the progress dialog; the current rows stay on screen.
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int urlcode, int message) {
                dismissProgressDialog();
            }
        };

        new PublicService(registerView).onGetBrokerClueAnalysis(token, brokerWxUserId, type);
    }

    /*查询经营分析成功返回*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientClueAnalysisEvent(EventMap.BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof EventMap.ClientClueAnalysisEvent) {
            analysisData(event.message);
        }
    }

    /*切换分析类型后重新查询*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientClueAnalysisTypeEvent(EventMap.BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof EventMap.ClientClueAnalysisTypeEvent) {
            // The event's message becomes the new type, and the same broker is queried again with
            // it.
            type = event.message;
            setAnalysisDataHttp(spUtils.getStringParam("token"), brokerWxUserId, type);
        }
    }

    private void analysisData(String data) {
        BrokerClueAnalysisBean bcab = JSON.parseObject(data, BrokerClueAnalysisBean.class);
        // Clearing before any check means an unparseable body or a non-success code leaves the
        // adapter empty, while the visibility of the list and the empty view stays unchanged.
        mList.clear();

        if (bcab == null) {
            clientClueAnalysisAdapter.notifyDataSetChanged();
            return;
        }

        int code = bcab.getCode();
        if (code == Code.SUCCESS.getCode()) {
            List<BrokerClueAnalysisBean.ListBean> list = bcab.getList();
            BrokerClueAnalysisBean.ToBean to = bcab.getTo();
            // The summary is forwarded whenever present, even if the row list turns out to be
            // empty.
            if (to != null) {
                //通过EventBus传递统计数据
                EventBus.getDefault().post(new BrokerClueAnalysisToBeanEvent(to));
            }

            // Rows present show the list; no rows show the empty-result view instead.
            if (list != null && list.size() > 0) {
                lv.setVisibility(View.VISIBLE);
                user_no_search_data.setVisibility(View.GONE);

                mList.addAll(list);
            } else {
                user_no_search_data.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
            }
        }

        clientClueAnalysisAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View itemView, int position) {

    }

    /**
     * 设置margin间距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(int mSpace) {
            this.mSpace = mSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // super sets all four offsets to zero, so only the top edge gets space: with mSpace 80
            // each row, the first included, has 80 pixels above it and none on the other sides.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = mSpace;
        }
    }
}
