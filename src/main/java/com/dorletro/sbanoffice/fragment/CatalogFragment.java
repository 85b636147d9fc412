/*
 * Shows the article list of one column, whose numeric id arrives as the title string, with a
 * header holding the total count and an order toggle. Every fetch goes through the same runnable:
 * callers set sort, loadType and articleId, then post it to the handler, and the runnable sends
 * one GET and hands the parsed reply back to the handler as a message. The message type, chosen by
 * mIsStart, decides whether the page is prepended (first load, reorder, jump, pull-down refresh)
 * or appended (load more) to mColumnList, the list the adapter renders. A button jumps to the most
 * recently read article and reloads around it when that article is not yet in the list.
 */
package com.dorletro.sbanoffice.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.CatalogListAdapter;
import com.dorletro.sbanoffice.entry.ColumnArticleListInfo;
import com.dorletro.sbanoffice.ui.ArticleWebViewActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.ArticleListBeanUtils;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.SpaceItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Implements several list-library click and refresh interfaces, but the list configured here is
 * the LRecyclerView, whose listeners are anonymous classes set up in findViewById.
 */
public class CatalogFragment extends BaseFragment implements SwipeItemClickListener, View.OnClickListener, OnItemClickListener, LFRecyclerView.LFRecyclerViewListener {
    @ViewInject(R.id.lv_home_info)
    private LRecyclerView lv_home_info;
    private CatalogListAdapter catalogListAdapter;
    @ViewInject(R.id.iv_go_last_red)
    private ImageView iv_go_last_red;
    /**
     * Mutated in place by the handler and the click code, each change followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    List<ColumnArticleListInfo.ColumnArticleListBean> mColumnList = new ArrayList<>();
    @ViewInject(R.id.user_no_data)
    private View user_no_data;
    /**
     * Column id as a string; sent as the id request parameter and parsed with Integer.valueOf for
     * the last-read comparison.
     */
    private String mTitle;
    /**
     * Read when a response arrives: true routes it to the prepend branch, false to the append
     * branch (message 63).
     */
    private boolean mIsStart = true;
    private TextView tv_sum, tv_sort;
    private LinearLayout ll_sort;
    /**
     * 1 while the header shows 正序, 0 after toggling to 倒序; sent as-is with every request.
     */
    private int sort = 1;
    /**
     * Paging cursor: empty for a fresh load, "up" with the first row's id for a refresh, "down"
     * with the last row's id for load more; each is sent only when non-empty.
     */
    private String loadType = "", articleId = "";
    /**
     * lastRedId and index hold the result of the jump search in onClick, with -1 meaning not
     * found.
     */
    private int lastRedId = -1, index = -1, nearReadArticleColumnTOBeanId = -1;

    /**
     * Keeps the title both in the field and in the arguments bundle, so onCreateView can recover
     * it when the fragment is recreated through its no-argument constructor and the field is null.
     */
    public static CatalogFragment getInstance(String title) {
        CatalogFragment sf = new CatalogFragment();
        sf.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_catalog, container, false);
        if (mTitle == null && getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
        // Injection must come before findViewById and initView, which use the @ViewInject fields.
        ViewUtils.inject(this, view);
        findViewById(view);
        initView();
        return view;
    }

    @Override
    @OnClick({R.id.iv_go_last_red})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_last_red:
                // -1 means nothing has been read yet, so the button only scrolls to the top.
                int nearReadArticleListBeanId = ArticleListBeanUtils.getNearReadArticleListBeanId();
                LogUtils.d("nearReadArticleListBeanId：" + nearReadArticleListBeanId);
                if (nearReadArticleListBeanId == -1) {
                    lv_home_info.smoothScrollToPosition(0);
                } else {
                    if (mColumnList.size() > 0) {
                        lastRedId = -1;
                        index = -1;
                        // Linear search for the first loaded row that the read-history store
                        // matches; if it matches the row at index 4, the list is later scrolled so
                        // that row sits at offset 0.
                        for (int i = 0; i < mColumnList.size(); i++) {
                            int id = mColumnList.get(i).getId();
                            boolean b = ArticleListBeanUtils.queryNearReadArticleListBeanById(id);
                            if (b) {
                                lastRedId = id;
                                index = i;
                                break;
                            }
                        }
                        // The last-read article is not among the loaded rows: drop them and
                        // request a fresh page with sort 1 anchored at the last-read id, so the
                        // list restarts around that article.
                        if (lastRedId == -1) {
                            mColumnList.clear();
                            loadType = "";
                            sort = 1;
                            articleId = nearReadArticleListBeanId + "";
                            catalogListAdapter.notifyDataSetChanged();
                            setHttp();
                            return;
                        }
                        LogUtils.d("index:" + index);
                        if (lastRedId != -1) {
                            // Rows are rebound first, then the layout manager puts row index at
                            // the top edge.
                            catalogListAdapter.notifyDataSetChanged();
                            LinearLayoutManager layoutManager = (LinearLayoutManager) lv_home_info.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(index, 0);
                        } else {
                            lv_home_info.smoothScrollToPosition(0);
                        }

                    }
                }
                break;
        }
    }

    /**
     * Shows the jump button only when this column's numeric id equals the column recorded with the
     * last-read article; called after each reply and on resume.
     */
    private void setLastLoadButton(int title) {
        nearReadArticleColumnTOBeanId = ArticleListBeanUtils.getNearReadArticleColumnTOBeanId();
        if (title == nearReadArticleColumnTOBeanId) {
            iv_go_last_red.setVisibility(View.VISIBLE);
        } else {
            iv_go_last_red.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViewById(View view) {
        LogUtils.d("mTitle:" + mTitle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctxt);
        lv_home_info.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(17);
        lv_home_info.addItemDecoration(decoration);
        // The header carries the count label and the order toggle and is added as a header view of
        // the wrapping adapter, so it scrolls with the rows.
        View headView = LayoutInflater.from(ctxt).inflate(R.layout.include_catalog_list_head, null);
        ll_sort = headView.findViewById(R.id.ll_sort);
        tv_sum = headView.findViewById(R.id.tv_sum);
        tv_sort = headView.findViewById(R.id.tv_sort);
        tv_sort.setText("正序");
        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reordering discards loaded rows and both cursor values, so the next request is a
                // fresh first page in the new order.
                mColumnList.clear();
                articleId = "";
                loadType = "";
                catalogListAdapter.notifyDataSetChanged();
                String sortText = tv_sort.getText().toString().trim();
                // The label shows the current order, 正序 paired with sort 1 and 倒序 with sort 0, and
                // each click flips both.
                if (sortText.equals("正序")) {
                    sort = 0;
                    tv_sort.setText("倒序");
                } else {
                    tv_sort.setText("正序");
                    sort = 1;
                }
                setHttp();
            }
        });
        catalogListAdapter = new CatalogListAdapter(ctxt, mColumnList);
        // The wrapping LRecyclerViewAdapter supplies the header support and the item-click
        // listener used below.
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(catalogListAdapter);
        lv_home_info.setAdapter(adapter);
        adapter.addHeaderView(headView);
        lv_home_info.setFooterViewColor(R.color.font_info_area, R.color.font_info_area, android.R.color.white);
        lv_home_info.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh anchors on the first row's id; mIsStart true sends the reply to the
                // prepend branch. On an empty list articleId keeps whatever value it had before.
                if (mColumnList.size() > 0) {
                    articleId = "" + mColumnList.get(0).getId();
                }
                loadType = "up";
                mIsStart = true;
                showProgressDialog();
                handler.postDelayed(runnable, 500L);
            }
        });
        lv_home_info.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more anchors on the last row's id; mIsStart false routes the reply to
                // message 63, which appends.
                mIsStart = false;
                if (mColumnList.size() > 0) {
                    articleId = "" + mColumnList.get(mColumnList.size() - 1).getId();
                }
                loadType = "down";
                showProgressDialog();
                handler.postDelayed(runnable, 500L);
            }
        });
        adapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mColumnList directly; the row's id and collection flag are
                // passed to the article screen.
                ColumnArticleListInfo.ColumnArticleListBean columnArticleListBean = mColumnList.get(position);
                int id = columnArticleListBean.getId();
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                bundle.putBoolean("collection", columnArticleListBean.isCollection());
                openActivity(ArticleWebViewActivity.class, bundle);
                catalogListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        // Rebinds rows on return, for instance from the article screen opened by a click, and
        // rechecks whether the jump button applies.
        super.onResume();
        if (catalogListAdapter != null) {
            catalogListAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(mTitle)) {
            // Integer.valueOf throws NumberFormatException if the title is not a decimal integer.
            int title = Integer.valueOf(mTitle);
            setLastLoadButton(title);
        }

    }


    @Override
    protected void initView() {
        // Without a column id there is nothing to request, so the list stays empty.
        if (!TextUtils.isEmpty(mTitle)) {
            setHttp();
        }
    }

    /**
     * Fetch for a first page, reorder or jump: mIsStart true sends the reply to the prepend
     * branch, and the runnable runs without delay on the handler's thread; callers set sort,
     * loadType and articleId beforehand.
     */
    private void setHttp() {
        mIsStart = true;
        showProgressDialog();
        handler.post(runnable);
    }

    @Override
    public void onItemClick(View view, int position) {
        ColumnArticleListInfo.ColumnArticleListBean columnArticleListBean = mColumnList.get(position);
        int id = columnArticleListBean.getId();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("collection", columnArticleListBean.isCollection());
        openActivity(ArticleWebViewActivity.class, bundle);
        catalogListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(int position) {
        ColumnArticleListInfo.ColumnArticleListBean columnArticleListBean = mColumnList.get(position);
        int id = columnArticleListBean.getId();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("collection", columnArticleListBean.isCollection());
        openActivity(ArticleWebViewActivity.class, bundle);
        catalogListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onRefresh() {
        if (mColumnList.size() > 0) {
            articleId = "" + mColumnList.get(0).getId();
        }
        loadType = "up";
        mIsStart = true;
        showProgressDialog();
        handler.postDelayed(runnable, 500L);

    }

    @Override
    public void onLoadMore() {
        mIsStart = false;
        if (mColumnList.size() > 0) {
            articleId = "" + mColumnList.get(mColumnList.size() - 1).getId();
        }
        loadType = "down";
        showProgressDialog();
        handler.postDelayed(runnable, 500L);
    }

    /**
     * Reads the shared cursor fields when it runs, so the values a caller set just before posting
     * are the ones sent.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Without a connection it reports NBAN_NO_NETWORK through the handler, which shows a
            // toast and ends the refresh indicator.
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
                return;
            }
            HttpParams params = new HttpParams();
            // The token goes as a header and userId as a parameter, each only when stored; id and
            // sort are always sent.
            if (!TextUtils.isEmpty(spUtils.getStringParam("token"))) {
                params.putHeaders("token", spUtils.getStringParam("token"));
            }
            if (!TextUtils.isEmpty(spUtils.getStringParam("userId"))) {
                params.put("userId", spUtils.getStringParam("userId"));
            }
            params.put("id", mTitle);
            params.put("sort", sort);
            if (!TextUtils.isEmpty(loadType)) {
                params.put("loadType", loadType);
            }
            if (!TextUtils.isEmpty(articleId)) {
                params.put("articleId", articleId);
            }
            BaseApplication.getKjHttp().get(Urls.instance().PHONE_getColumnArticleList, params, false, new HttpCallBack() {
                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    dismissProgressDialog();
                    // The raw reply goes to JsonErrorUtil before it is parsed here.
                    JsonErrorUtil.instance().toLogin(data, ctxt);
                    LogUtils.d("专栏目录列表数据:" + data);
                    Message message = handler.obtainMessage();
                    // mIsStart is read here, when the reply arrives, not when the request was
                    // sent.
                    if (mIsStart) {
                        message.what = Constants.NBAN_SEND_THREAD_DATA;
                    } else {
                        message.what = 63;
                    }
                    // An empty body or a null parse sends no message, so the handler does not see
                    // this reply.
                    if (!TextUtils.isEmpty(data)) {
                        ColumnArticleListInfo columnArticleListInfo = JSON.parseObject(data, ColumnArticleListInfo.class);
                        if (columnArticleListInfo != null) {
                            message.obj = columnArticleListInfo;
                            handler.sendMessage(message);
                        }
                    }

                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    dismissProgressDialog();
                    LogUtils.i("专栏目录列表数据:" + strMsg);
                    // Failure only ends the refresh indicator; loaded rows stay as they are.
                    lv_home_info.refreshComplete(11);
                }
            });
        }
    };

    /**
     * Bound to the looper of the thread that constructs the fragment; every view change for a
     * reply happens in this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.NBAN_NO_NETWORK:
                    ToastUtils.show(ctxt, R.string.no_network);
                    lv_home_info.refreshComplete(11);
                    break;
                case Constants.NBAN_SEND_THREAD_DATA:
                    // The cast relies on the runnable having set obj to a parsed
                    // ColumnArticleListInfo for this message type.
                    ColumnArticleListInfo resultListInfo1 = (ColumnArticleListInfo) msg.obj;
                    if (resultListInfo1.getCode() == Code.SUCCESS.getCode()) {
                        int count = resultListInfo1.getCount();
                        // The header shows the server's total count, e.g. 共25篇 for count 25,
                        // independent of how many rows are loaded.
                        tv_sum.setText("共" + count + "篇");
                        List<ColumnArticleListInfo.ColumnArticleListBean> columnArticleList = resultListInfo1.getColumnArticleList();
                        if (columnArticleList != null && columnArticleList.size() > 0) {
                            // Inserting at index 0 serves every user of this branch: after a clear
                            // the list is empty, so the page becomes the whole list, and on
                            // refresh the newer rows go above the existing ones.
                            mColumnList.addAll(0, columnArticleList);
                            // Outside refresh, a page shorter than 10 is treated as the last: 7
                            // rows disables load more, 10 rows keeps it enabled.
                            if ("up".equals(loadType)) {
                                // Rows added above say nothing about rows still below.
                            } else if (columnArticleList.size() < 10) {//小于10条，加载完了
                                lv_home_info.setLoadMoreEnabled(false);
                            } else {
                                lv_home_info.setLoadMoreEnabled(true);
                            }
                        } else if (!"up".equals(loadType)) {
                            // An empty reply that is not a refresh means nothing is left below.
                            lv_home_info.setLoadMoreEnabled(false);//没有数据，不再加载更多
                        }
                        setLastLoadButton(Integer.valueOf(mTitle));
                        // An empty list shows the no-data view in place of the list.
                        if (mColumnList != null && mColumnList.size() > 0) {
                            user_no_data.setVisibility(View.GONE);
                            lv_home_info.setVisibility(View.VISIBLE);
                        } else {
                            user_no_data.setVisibility(View.VISIBLE);
                            lv_home_info.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-success code is only logged; rows and header stay unchanged.
                        LogUtils.d(resultListInfo1.getCode());
                    }
                    // Runs for success and error codes alike, ending the indicator and redrawing.
                    lv_home_info.refreshComplete(11);
                    catalogListAdapter.notifyDataSetChanged();
                    break;

                case 63:
                    ColumnArticleListInfo resultListInfo2 = (ColumnArticleListInfo) msg.obj;
                    if (resultListInfo2.getCode() == Code.SUCCESS.getCode()) {
                        int count2 = resultListInfo2.getCount();
                        tv_sum.setText("共" + count2 + "篇");
                        List<ColumnArticleListInfo.ColumnArticleListBean> columnArticleList2 = resultListInfo2.getColumnArticleList();
                        if (columnArticleList2 != null && columnArticleList2.size() > 0) {
                            // Load-more pages go below the existing rows, with the same 10-row
                            // rule deciding whether more can be requested.
                            mColumnList.addAll(columnArticleList2);
                            if (columnArticleList2.size() < 10) {//小于10条，加载完了
                                lv_home_info.setLoadMoreEnabled(false);
                            } else {
                                lv_home_info.setLoadMoreEnabled(true);
                            }
                        } else {
                            // An empty load-more reply means the end of the column has been
                            // reached.
                            lv_home_info.setLoadMoreEnabled(false);//没有数据，不再加载更多
                        }
                    } else {
                        LogUtils.d(resultListInfo2.getCode());
                    }
                    // Unlike the prepend branch, the jump button is rechecked here even when the
                    // code is not a success.
                    lv_home_info.refreshComplete(11);
                    setLastLoadButton(Integer.valueOf(mTitle));
                    catalogListAdapter.notifyDataSetChanged();
                    break;

            }
            // Returning false lets Handler's own handleMessage run after this callback as well.
            return false;
        }
    });
}
