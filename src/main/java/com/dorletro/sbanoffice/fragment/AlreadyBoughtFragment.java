/*
 * Loads a paged article list for the stored token and userId and shows it in a swipe-menu recycler
 * view, with a header line giving the total count. A full reload runs on resume, pull-to-refresh
 * and two refresh events, and resets to page 1. Scrolling to the end asks for the next page. Each
 * response is sent out again as an EventBus event whose type depends on mIsStart. The main-thread
 * subscribers then parse it and either replace or append to mBuyArticleList, which the adapter
 * shares, so changing that list and notifying updates the screen.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.AlreadyBoughtAdapter;
import com.dorletro.sbanoffice.entry.BuyArticleListInfo;
import com.dorletro.sbanoffice.event.DryPageRefreshEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.WellChosenFreshEvent;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 功能描述:
 * 已经购买：内容同干货模块
 */
public class AlreadyBoughtFragment extends BaseFragment implements SwipeItemClickListener,LazyFragmentPagerAdapter.Laziable {
    /**
     * Set only by getInstance and kept only in this field, not in the fragment's arguments.
     */
    private String mTitle;
    @ViewInject(R.id.lv_well_info)
    private SwipeMenuRecyclerView lv_well_info;
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipe_refresh;

    private AlreadyBoughtAdapter mAlreadyBoughtAdapter;
    private TextView tv_sum;
    @ViewInject(R.id.user_no_data)
    private View user_no_data;


    //是否首次加载
    private boolean mIsStart=true;
    /**
     * One-based page number sent with the request. It goes up before each load-more request and
     * back down when that request fails.
     */
    private int pn=1;//干货分页

    /**
     * The same list instance is handed to the adapter, so all updates change it in place and never
     * assign a new list.
     */
    List<BuyArticleListInfo.BuyArticleListBean> mBuyArticleList=new ArrayList<>();


    /**
     * The title is put straight into a field.
     */
    public static AlreadyBoughtFragment getInstance(String title) {
        AlreadyBoughtFragment fragment = new AlreadyBoughtFragment();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_already_bought, container, false);
        // Fills the @ViewInject fields from the inflated layout. This must come before initView,
        // which uses lv_well_info and swipe_refresh.
        ViewUtils.inject(this, view);
        findViewById(view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A full reload runs every time the fragment resumes, so coming back to it always shows
        // page 1 again.
        refreshData();
    }

    /**
     * POSTING delivery runs the reload on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDryPageRefreshEvent(DryPageRefreshEvent event){
        refreshData();
    }

    //刷新
    private void refreshData() {
        // Resetting mIsStart with pn makes the response go to the replacing handler instead of the
        // appending one.
        pn=1;
        mIsStart=true;
        setHttpForDryData(spUtils.getStringParam("token"), spUtils.getStringParam("userId"),pn);
    }


    /***********************************获取干货信息*******************************************************************/

    private void setHttpForDryData(String token, String userId,int pn) {
        // Without a network only a toast is shown and no request is sent, and a load-more page
        // step is undone.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            restoreAfterFailedRequest();
        } else {
            showProgressDialog();
            RegisterView rv = new RegisterView() {
                @Override
                public void success(int what, String json) {
                    dismissProgressDialog();
                    // mIsStart is read when the response arrives, not when the request was sent,
                    // so it decides which event is posted. 73 and 74 are passed along as given.
                    if (!TextUtils.isEmpty(json)) {
                        JsonErrorUtil.instance().toLogin(json, ctxt);
                        if (mIsStart) {
                            EventBus.getDefault().post(new EventMap.GetBuyArticleListEvent(73, json));
                        }else{//加载更多
                            EventBus.getDefault().post(new EventMap.GetBuyArticleListMoreEvent(74, json));
                        }
                    }
                }

                @Override
                public void showMessage(int type, int what) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int what) {
                    dismissProgressDialog();
                    // A load-more request that fails here has its page step undone, so the next
                    // scroll asks for the same page again.
                    restoreAfterFailedRequest();
                }
            };
            new PublicService(rv).onGetBuyArticleList(token, userId,pn+"");
        }
    }

    /**
     * Stops the refresh spinner. For load-more it also lowers pn and reports more data as still
     * available, so the footer lets the user try again. Example: pn goes from 1 to 2 on scroll,
     * the request fails, pn goes back to 1, and the next scroll requests page 2 again.
     */
    private void restoreAfterFailedRequest() {
        swipe_refresh.setRefreshing(false);
        if (!mIsStart) {
            pn--;
            lv_well_info.loadMoreFinish(false, true);
        }
    }

    //加载更多事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBuyArticleListMoreEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.GetBuyArticleListMoreEvent) {
            analysisGetBuyArticleMoreList(event.message);

        }
    }

    //加载更多
    private void analysisGetBuyArticleMoreList(String json) {
        BuyArticleListInfo buyArticleListInfo = JSON.parseObject(json, BuyArticleListInfo.class);
        if (buyArticleListInfo != null) {
            // The total count comes from the server on every page, so the header is refreshed on
            // load-more too.
            if (buyArticleListInfo.getCode() == Code.SUCCESS.getCode()) {
                List<BuyArticleListInfo.BuyArticleListBean> buyArticleList = buyArticleListInfo.getBuyArticleList();
                int buyArticleAllCount = buyArticleListInfo.getBuyArticleAllCount();

                tv_sum.setText("共" + buyArticleAllCount + "篇");
                //过滤空数据
                if (buyArticleList != null && buyArticleList.size() > 0) {  //有更多可显示数据
                    mBuyArticleList.addAll(buyArticleList);
                    // loadMoreFinish takes (dataEmpty, hasMore). A page with items keeps load-more
                    // on, while an empty or missing list turns it off.
                    lv_well_info.loadMoreFinish(false, true);
                } else {//无更多可显示数据
                    lv_well_info.loadMoreFinish(false, false);
                }
            }
        }
        // Runs even when parsing fails or the code is not success, which only redraws the current
        // list.
        mAlreadyBoughtAdapter.notifyDataSetChanged();
    }

    //首页获取干货列表事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBuyArticleListEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.GetBuyArticleListEvent) {
            analysisGetBuyArticleList(event.message);
        }
    }

    //首页解析获取干货列表
    private void analysisGetBuyArticleList(String json) {
        BuyArticleListInfo buyArticleListInfo = JSON.parseObject(json, BuyArticleListInfo.class);
        // The old items are cleared before the code is checked. A reply that fails to parse or has
        // a non-success code leaves the list empty, and the views keep their visibility.
        mBuyArticleList.clear();

        if (buyArticleListInfo != null) {
            if (buyArticleListInfo.getCode() == Code.SUCCESS.getCode()) {
                List<BuyArticleListInfo.BuyArticleListBean> buyArticleList = buyArticleListInfo.getBuyArticleList();
                int buyArticleAllCount = buyArticleListInfo.getBuyArticleAllCount();

                tv_sum.setText("共" + buyArticleAllCount + "篇");
                //过滤空数据
                if (buyArticleList != null && buyArticleList.size() > 0) {  //有更多可显示数据
                    mBuyArticleList.addAll(buyArticleList);
                    lv_well_info.setVisibility(View.VISIBLE);
                    user_no_data.setVisibility(View.GONE);
                    lv_well_info.loadMoreFinish(false, true);
                } else {//无更多可显示数据
                    // An empty first page hides the list and shows the no-data view, and also
                    // stops further load-more.
                    lv_well_info.setVisibility(View.GONE);
                    user_no_data.setVisibility(View.VISIBLE);

                    lv_well_info.loadMoreFinish(false, false);
                }
            }
        }
        // After a reload the view goes back to the top and the refresh spinner stops, whatever the
        // outcome.
        lv_well_info.scrollToPosition(0);
        mAlreadyBoughtAdapter.notifyDataSetChanged();
        swipe_refresh.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onWellChosenFreshEvent(WellChosenFreshEvent event){
        refreshData();
    }



    @Override
    protected void findViewById(View view) {

    }

    @Override
    protected void initView() {
        setRefreshStyle(swipe_refresh);

        lv_well_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_well_info.setSwipeItemClickListener(this);

        // Inflated without a parent and added as a header. tv_sum lives inside it, so the count
        // text scrolls with the list.
        View header= LayoutInflater.from(ctxt).inflate(R.layout.include_already_bought,null);
         tv_sum= header.findViewById(R.id.tv_sum);
        lv_well_info.addHeaderView(header);

        mAlreadyBoughtAdapter = new AlreadyBoughtAdapter(ctxt,mBuyArticleList);
        lv_well_info.setAdapter(mAlreadyBoughtAdapter);

        //设置刷新
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });


        lv_well_info.useDefaultLoadMore(); // 使用默认的加载更多的View。
        // pn goes up and mIsStart goes false before the request is sent. That sends the reply to
        // the appending handler and lets a failure undo the step.
        lv_well_info.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 准备请求更多数据了。

                pn++;
                mIsStart=false;
                setHttpForDryData(spUtils.getStringParam("token"), spUtils.getStringParam("userId"),pn);

            }
        });

        // Turns load-more on before any data has arrived.
        lv_well_info.loadMoreFinish(false,true);
    }

    //***************************************************   内容点击事件   **********************************************************************/

    @Override
    public void onItemClick(View itemView, int position) {
        // The position is used as an index into mBuyArticleList.
        BuyArticleListInfo.BuyArticleListBean buyArticleListBean = mBuyArticleList.get(position);

        Bundle bundle=new Bundle();
        // The article id and its collection flag are handed to ArticleWebViewActivity under the
        // keys "id" and "collection".
        bundle.putInt("id",buyArticleListBean.getId());
        bundle.putBoolean("collection",buyArticleListBean.isCollection());

        openActivity(ArticleWebViewActivity.class,bundle);
    }
}
