/*
 * Shows a pull-to-refresh list of articles and opens the tapped one. initView wires the list,
 * adapter and refresh gesture, then starts a first load; refreshData sends the request, and a
 * non-empty reply is posted on the default EventBus and handled by onGetHomeDateEvent on the main
 * thread, which refills the shared mArticleList. Receiving these events depends on the fragment
 * being registered with that bus.
 */
package com.dorletro.sbanoffice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.AlreadyBoughtAdapter;
import com.dorletro.sbanoffice.entry.BuyArticleListInfo;
import com.dorletro.sbanoffice.event.DryPageRefreshEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.ui.ArticleWebViewActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选：干货模块首页的文章（PHONE_getHomeDate），与已购列表同一种条目
 */
public class WellChosenFragment extends BaseFragment implements SwipeItemClickListener, LazyFragmentPagerAdapter.Laziable {
    @ViewInject(R.id.lv_well_info)
    private SwipeMenuRecyclerView lv_well_info;
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipe_refresh;
    @ViewInject(R.id.user_no_data)
    private View user_no_data;

    /**
     * The adapter keeps this same instance, so it is cleared and refilled in place; assigning a
     * new list here would leave the adapter showing the old one.
     */
    private final List<BuyArticleListInfo.BuyArticleListBean> mArticleList = new ArrayList<>();
    private AlreadyBoughtAdapter mAdapter;

    /**
     * The title argument is ignored; each call returns a fresh fragment.
     */
    public static WellChosenFragment getInstance(String title) {
        return new WellChosenFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_already_bought, container, false);
        ViewUtils.inject(this, view);
        initView();
        return view;
    }

    @Override
    protected void findViewById(View view) {
    }

    @Override
    protected void initView() {
        setRefreshStyle(swipe_refresh);
        lv_well_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_well_info.setSwipeItemClickListener(this);
        mAdapter = new AlreadyBoughtAdapter(ctxt, mArticleList);
        lv_well_info.setAdapter(mAdapter);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Loads once as soon as the view is built, without waiting for a pull gesture.
        refreshData();
    }

    /**
     * POSTING mode calls refreshData on whichever thread posted the event; the list itself is only
     * changed later, in onGetHomeDateEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDryPageRefreshEvent(DryPageRefreshEvent event) {
        refreshData();
    }

    private void refreshData() {
        // Stops a spinner started by a pull, because no service callback will come to stop it.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            swipe_refresh.setRefreshing(false);
            return;
        }
        new PublicService(new RegisterView() {
            @Override
            public void success(int what, String json) {
                if (!TextUtils.isEmpty(json)) {
                    // The reply is handed to JsonErrorUtil first, then posted on the bus tagged
                    // with what code 93 rather than parsed here.
                    JsonErrorUtil.instance().toLogin(json, ctxt);
                    EventBus.getDefault().post(new EventMap.GetHomeDateEvent(93, json));
                }
            }

            @Override
            public void showMessage(int type, int what) {
                // Both failure callbacks only stop the spinner; the list on screen stays as it
                // was.
                swipe_refresh.setRefreshing(false);
            }

            @Override
            public void showErrorMessage(int type, int what) {
                swipe_refresh.setRefreshing(false);
            }
        }).onGetHomeDate(spUtils.getStringParam("token"), spUtils.getStringParam("userId"));
    }

    /**
     * Called for every EventMap.BaseEvent posted, since it subscribes to the base type; the
     * instanceof check keeps only home-data replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHomeDateEvent(EventMap.BaseEvent event) {
        if (event instanceof EventMap.GetHomeDateEvent) {
            JSONObject info = JSON.parseObject(event.message);
            // A null parse result or a code other than SUCCESS leaves the list unchanged.
            if (info != null && info.getIntValue("code") == Code.SUCCESS.getCode()) {
                mArticleList.clear();
                // A missing articleList key gives null and the list stays empty: for example, a
                // reply with three articles shows three rows and hides the no-data view, while one
                // without the key shows it.
                List<BuyArticleListInfo.BuyArticleListBean> list = info.getJSONArray("articleList") == null ? null
                        : info.getJSONArray("articleList").toJavaList(BuyArticleListInfo.BuyArticleListBean.class);
                if (list != null) {
                    mArticleList.addAll(list);
                }
                user_no_data.setVisibility(mArticleList.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.notifyDataSetChanged();
            }
            // Runs for each home-data reply, successful or not.
            swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes mArticleList directly, relying on the adapter showing that list in the
        // same order.
        BuyArticleListInfo.BuyArticleListBean article = mArticleList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("id", article.getId());
        bundle.putBoolean("collection", article.isCollection());
        openActivity(ArticleWebViewActivity.class, bundle);
    }
}
