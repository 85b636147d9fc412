/*
 * Shows the signed-in user's score history as a paged list with their total score above it. The
 * first page is requested when the view is built and again on pull-to-refresh, and load-more asks
 * for the next page. Each response is posted through EventBus as one of two event types, chosen by
 * mIsStart. The matching main-thread subscriber parses it and either replaces or extends
 * scoreList, which the adapter shares. onRefresh and onLoadMore set mCurIndex and mIsStart before
 * each request, and a failed load-more rolls the page number back.
 */
package com.dorletro.sbanoffice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.OkGo;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.MyScoreAdapter;
import com.dorletro.sbanoffice.entry.Score;
import com.dorletro.sbanoffice.entry.ScoreInfo;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.BrokerDetailActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyScoreFragment extends BaseFragment implements View.OnClickListener, OnItemClickListener, LFRecyclerView.LFRecyclerViewListener {

    @ViewInject(R.id.lv_score)
    private LFRecyclerView lv_score;
    @ViewInject(R.id.view_no_data)
    private View includeNoData;
    @ViewInject(R.id.view_no_network)
    private View includeNoNetwork;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.ll_store)
    private LinearLayout ll_store;
    @ViewInject(R.id.tv_store)
    private TextView tv_store;
    /**
     * True while loading the first page (initial load or refresh) and false during load-more; it
     * picks which event type a response is posted as and whether a failure rolls mCurIndex back.
     */
    private boolean mIsStart = true;
    /**
     * One-based page number, sent to the server as a string; onRefresh resets it to 1 and
     * onLoadMore increments it before the request.
     */
    private int mCurIndex = 1;
    private MyScoreAdapter myScoreAdapter;
    /**
     * Handed to MyScoreAdapter by reference; the parsers change it in place and then call
     * notifyDataSetChanged instead of building a new adapter.
     */
    private List<Score> scoreList = new ArrayList<>();
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_store, container, false);
        ViewUtils.inject(this, view);
        // findViewById does the list setup and sends the first-page request, so the history is
        // fetched each time the view is created.
        findViewById(view);
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findViewById(View view) {
        tv_right.setText(R.string.txt_all_store_rule);
        tv_right.setTextColor(getResources().getColor(R.color.home_area_txt_color));
        tv_title.setText(R.string.my_score);
        lv_score.setLoadMore(false); // 是否允许加载数据
        lv_score.setRefresh(true); // 是否允许刷新数据
        lv_score.setAutoLoadMore(true); // 自动加载更多
        lv_score.setOnItemClickListener(this); // item点击监听
        lv_score.setLFRecyclerViewListener(this); // 刷新加载更多监听
        View headerView = LayoutInflater.from(ctxt).inflate(R.layout.list_layout_header, null);
        lv_score.setHeaderView(headerView); // 设置头部View
        lv_score.addItemDecoration(new SpaceItemDecoration(18));
        myScoreAdapter = new MyScoreAdapter(ctxt, scoreList);
        lv_score.setAdapter(myScoreAdapter);
        String userId = spUtils.getStringParam("userId");
        String token = spUtils.getStringParam("token");
        setMyScoreDataHttp(token,userId,mCurIndex);
    }
    /***
     * 获取积分历史记录
     * @param token
     * @param userId
     * @param curIndex
     */
    private void setMyScoreDataHttp(String token, String userId,int curIndex) {
        // With no network the list is swapped for the no-network view and the loading state is
        // wound back, so a load-more that already raised mCurIndex is undone.
        if(!Utils.netWork(ctxt)){
            ToastUtils.show(ctxt,R.string.no_network);
            lv_score.setVisibility(View.GONE);
            includeNoNetwork.setVisibility(View.VISIBLE);
            stopLoadingAndRestorePage();
            return;
        }
        showProgressDialog();
        RegisterView registerView=new RegisterView() {
            @Override
            public void success(int urlcode, String data) {
                dismissProgressDialog();
                // An empty body posts no event, so neither subscriber runs.
                if(!TextUtils.isEmpty(data)){
                    JsonErrorUtil.instance().toLogin(data,getActivity());
                    if(mIsStart){
                        // The codes 21 and 22 travel with the events; the subscribers choose by
                        // event class, not by these numbers.
                        EventBus.getDefault().post(new EventMap.MyScoreHistoryListEvent(21,data));
                    }else {
                        EventBus.getDefault().post(new EventMap.MyScoreHistoryMoreListEvent(22,data));
                    }
                }
            }

            @Override
            public void showMessage(int urlcode, int message) {
                dismissProgressDialog();
                stopLoadingAndRestorePage();
            }

            @Override
            public void showErrorMessage(int urlcode, int message) {
                dismissProgressDialog();
                stopLoadingAndRestorePage();
            }
        };
        new PublicService(registerView).onMyScoreHistoryList(token,userId,curIndex+"");
    }

    /**
     * Worked example: onLoadMore raises mCurIndex from 2 to 3, the request fails, and this sets it
     * back to 2, so the next load-more asks for page 3 again. During a refresh mIsStart is true
     * and the index stays at 1.
     */
    private void stopLoadingAndRestorePage() {
        if (!mIsStart && mCurIndex > 1) {
            mCurIndex--;
        }
        lv_score.stopRefresh(false);
        lv_score.stopLoadMore();
    }
    /***
     * 获取积分历史记录列表(加载更多)
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyScoreHistoryMoreListEvent(EventMap.BaseEvent event) {
        // Both subscribers take the shared base type, so EventBus hands every BaseEvent to each of
        // them; the instanceof test keeps only the load-more event here.
        if (event == null) {
            return;
        }
        if (event instanceof EventMap.MyScoreHistoryMoreListEvent) {
            String data = event.message;
            analysisMoreData(data);
        }
    }
    private void analysisMoreData(String data) {
        ScoreInfo dataInfo = JSON.parseObject(data, ScoreInfo.class);
        if(dataInfo==null){
            return;
        }
        // Only a success code changes the list; otherwise the adapter is just notified and the
        // load-more indicator stopped.
        if(dataInfo.getCode() == CodeUtils.instance().CODE_SUCCESS){
            List<Score> list = dataInfo.getList();
            if(list !=null && list.size() >0){
                scoreList.addAll(list);
                // A page shorter than 10 rows is taken as the last one: 7 rows turns auto
                // load-more off, while a full 10 keeps it on.
                if (list.size() < 10) {
                    lv_score.setAutoLoadMore(false);
                }else{
                    lv_score.setAutoLoadMore(true);
                }
            } else {
                lv_score.setAutoLoadMore(false);
            }
        }
        myScoreAdapter.notifyDataSetChanged();
        lv_score.stopLoadMore();
    }

    /***
     * 获取积分历史记录列表(初始化)
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyScoreHistoryListEvent(EventMap.BaseEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof EventMap.MyScoreHistoryListEvent) {
            String data = event.message;
            analysisData(data);
        }
    }

    private void analysisData(String data) {
        ScoreInfo dataInfo = JSON.parseObject(data, ScoreInfo.class);
        if(dataInfo==null){
            return;
        }
        // A non-success code hides the list and shows the no-data view instead.
        if(dataInfo.getCode() == CodeUtils.instance().CODE_SUCCESS){
            List<Score> list = dataInfo.getList();
            int totalScore = dataInfo.getTotalScore();
            // The total is shown on every success, even when the page has no rows.
            tv_store.setText(totalScore+"");
            if(list !=null && list.size() >0){
                ll_store.setVisibility(View.VISIBLE);
                lv_score.setVisibility(View.VISIBLE);
                includeNoData.setVisibility(View.GONE);
                // Clearing before adding makes a refresh replace the whole list, dropping any
                // pages that load-more appended.
                scoreList.clear();
                scoreList.addAll(list);
                if (list.size() < 10) {
                    lv_score.setAutoLoadMore(false);
                }else{
                    lv_score.setAutoLoadMore(true);
                }
            } else {
                // An empty first page hides the total-score bar and stops auto load-more; the list
                // view's visibility is left as it was.
                lv_score.setAutoLoadMore(false);
                ll_store.setVisibility(View.GONE);
            }
        }else{
            lv_score.setVisibility(View.GONE);
            includeNoData.setVisibility(View.VISIBLE);
        }
        myScoreAdapter.notifyDataSetChanged();
        lv_score.stopRefresh(true);
    }
    @OnClick({R.id.btn_back, R.id.tv_right})
    @Override
    public void onClick(View view) {

        Bundle bundle ;
        switch (view.getId()) {
            case R.id.btn_back:// 返回
                getActivity().finish();
                break;
            case R.id.tv_right:// 积分规则
                bundle = new Bundle();
                // BrokerDetailActivity receives the fromMyScore extra with this fixed value.
                bundle.putString("fromMyScore", "fromMyScore1");
                openActivity(BrokerDetailActivity.class, bundle);
                break;
        }
    }
    @Override
    public void onClick(int position) {
    }

    @Override
    public void onLongClick(int position) {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAll stops every request held by the shared OkGo instance, not only the one this
        // fragment started.
        OkGo.getInstance().cancelAll();
    }
    @Override
    public void onRefresh() {
        // Page 1 with mIsStart true routes the response through analysisData, which replaces the
        // list.
        mIsStart = true;
        mCurIndex = 1;
        String userId = spUtils.getStringParam("userId");
        String token = spUtils.getStringParam("token");
        setMyScoreDataHttp(token, userId, mCurIndex);
    }
    @Override
    public void onLoadMore() {
        // The page is raised before the request; stopLoadingAndRestorePage lowers it again if the
        // request cannot complete.
        mIsStart = false;
        mCurIndex ++;
        String userId = spUtils.getStringParam("userId");
        String token = spUtils.getStringParam("token");
        setMyScoreDataHttp(token, userId, mCurIndex);
    }
}
