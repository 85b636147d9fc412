/*
 * Shows the user's collected articles in a pull-to-refresh, load-more list and lets the user
 * select and delete them in bulk. findViewById wires the list and issues the first page request
 * through setHttpRequestArticle. The request's success callback posts either a first-page or a
 * more-pages EventBus event, chosen by IsStart, and the matching subscriber parses the JSON with
 * fastjson into articleLists, which the inner adapter shares. Other EventBus events switch edit
 * mode (the state field) on and off and select all or none. Selection is kept twice: by position
 * in the adapter's check map and by article id in mapArticleSelected; the delete dialog uses
 * positions to drop rows locally and ids to build the delete request, whose response reloads page
 * 1.
 */
package com.dorletro.sbanoffice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.ArticleCollectionInfo;
import com.dorletro.sbanoffice.entry.DeleteCollectionArticleInfo;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.MyCollectionArticleAllDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleCloseEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleDeleteEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleSelectAllCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleSelectAllEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleSelectNoCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleSelectNoDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleSelectedEvent;
import com.dorletro.sbanoffice.event.MyCollectionClearEvent;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.ui.ArticleWebViewActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.dorletro.sbanoffice.view.RoundImageView;
import com.dorletro.sbanoffice.view.SpaceItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the list's item-click listener and the delete button's click handler; the adapter is
 * an inner class so it can read state and mapArticleSelected directly.
 */
public class NBanMyCollectionArticleFragment extends BaseFragment implements SwipeItemClickListener, View.OnClickListener, LazyFragmentPagerAdapter.Laziable {
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipe_refresh;
    @ViewInject(R.id.lv_home_info)
    private SwipeMenuRecyclerView lv_home_info;

    @ViewInject(R.id.rl_delete)
    private View rl_delete;

    @ViewInject(R.id.view_no_data)
    private View user_no_data;
    @ViewInject(R.id.view_no_network)
    private View user_no_network;

    /**
     * Page number sent to the server: refresh and reload reset it to 1, load-more increments it,
     * and a failed load-more steps it back so the same page is asked for again.
     */
    private int pn = 1;
    /**
     * True for a first-page load, false for load-more; it decides which event a successful
     * response is posted as and whether a failure rolls pn back.
     */
    private boolean IsStart = true;
    private String mTitle;
    /**
     * True while in edit mode: rows show checkboxes and an item click toggles selection instead of
     * opening the article.
     */
    private boolean state;
    private DeleteAllDialog articleDeleteDialog;

    /**
     * The adapter keeps this same list object, so clearing or appending here shows up on its next
     * notifyDataSetChanged.
     */
    private List<ArticleCollectionInfo.ArticleListBean> articleLists = new ArrayList<>();
    private MyArticleCollectionAdapter myArticleCollectionAdapter;
    //选中的数据
    private Map<Integer, ArticleCollectionInfo.ArticleListBean> mapArticleSelected = new HashMap<>();
    /**
     * Comma-joined ids of the articles sent in the most recent delete request.
     */
    private String articleId;

    public static NBanMyCollectionArticleFragment getInstance(String title) {
        NBanMyCollectionArticleFragment sf = new NBanMyCollectionArticleFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_my_collection_article, null);
        // Injection must run first: it fills the @ViewInject fields and binds @OnClick that
        // findViewById then relies on.
        ViewUtils.inject(this, view);
        findViewById(view);
        initView();
        return view;
    }

    @Override
    protected void initView() {

    }

    // 初始化视图
    @Override
    protected void findViewById(final View view) {
        lv_home_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_home_info.useDefaultLoadMore(); // 使用默认的加载更多的View。
        lv_home_info.addItemDecoration(new SpaceItemDecoration(18));//设置条目间距
        lv_home_info.setSwipeItemClickListener(this);
        setRefreshStyle(swipe_refresh);
        // Built over articleLists while it is still empty, so the adapter's check map starts with
        // no entries.
        myArticleCollectionAdapter = new MyArticleCollectionAdapter(ctxt, articleLists);
        lv_home_info.setAdapter(myArticleCollectionAdapter);

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from page 1 as a first-page load, which clears
                // the list when the response arrives.
                pn = 1;
                IsStart = true;
                setHttpRequestArticle(spUtils.getStringParam("token"),spUtils.getStringParam("userId"),pn);
            }

        });
        lv_home_info.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pn is advanced before the request; both failure paths in setHttpRequestArticle
                // undo this when IsStart is false.
                pn++;
                IsStart = false;
                setHttpRequestArticle(spUtils.getStringParam("token"),spUtils.getStringParam("userId"),pn);
            }
        });
        // Load-more starts with no more pages reported; the first-page handler turns it on once a
        // page has items.
        lv_home_info.loadMoreFinish(false, false);

        // First page load, made as soon as the views are wired.
        setHttpRequestArticle(spUtils.getStringParam("token"),spUtils.getStringParam("userId"),pn);
    }

    /**
     * When offline, only the no-network view is shown and no request is sent; a load-more steps
     * the page number back.
     */
    private void setHttpRequestArticle(String token, String userId, int pn) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            lv_home_info.setVisibility(View.GONE);
            user_no_data.setVisibility(View.GONE);
            user_no_network.setVisibility(View.VISIBLE);
            swipe_refresh.setRefreshing(false);
            if (!IsStart) {
                // Only a load-more moved pn forward, so only then is it stepped back.
                this.pn--;
                lv_home_info.loadMoreFinish(false, true);
            }
        } else {
            // Each RegisterView callback dismisses this dialog, so it closes on success and on
            // error alike.
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void showMessage(int status, int msgId) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int status, int message) {
                    dismissProgressDialog();
                    swipe_refresh.setRefreshing(false);
                    if (!IsStart) {
                        NBanMyCollectionArticleFragment.this.pn--;
                        lv_home_info.loadMoreFinish(false, true);
                    }
                }

                @Override
                public void success(int method, String result) {
                    dismissProgressDialog();
                    // An empty body posts no event, so the list and the refresh indicator are left
                    // as they were.
                    if (!TextUtils.isEmpty(result)){
                        JsonErrorUtil.instance().toLogin(result,ctxt);
                        // The event type, not the payload, tells the subscribers whether to
                        // replace the list or append to it.
                        if (IsStart){
                            EventBus.getDefault().post(new EventMap.GetColumnArticleCollectionListEvent(77, result));
                        }else {
                            EventBus.getDefault().post(new EventMap.GetColumnArticleCollectionMoreListEvent(78, result));
                        }
                    }
                }
            }).onGetColumnArticleCollectionList(token,userId,""+pn);
        }
    }

    //----------------删除文章收藏-----------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCollectionArticleEvent(EventMap.BaseEvent event) {
        // All three BaseEvent subscribers receive every BaseEvent post and filter by subclass, so
        // only the matching handler acts on each response.
        if (event != null && event instanceof EventMap.DeleteCollectionArticleEvent) {
            analysisDeleteCollectionArticle(event.message);
        }
    }

    private void analysisDeleteCollectionArticle(String json) {
        DeleteCollectionArticleInfo deleteCollectionArticleInfo = JSON.parseObject(json, DeleteCollectionArticleInfo.class);
        // The server message is shown only for a success code, but the list is reloaded in either
        // case.
        if ((deleteCollectionArticleInfo != null) && (deleteCollectionArticleInfo.getCode() == Code.SUCCESS.getCode())) {
            ToastUtils.show(ctxt,deleteCollectionArticleInfo.getMsg());
        }
        // Reloading page 1 replaces the rows removed locally with what the server now holds.
        setHttp();
    }

    //--------------文章收藏-加载更多------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetColumnArticleCollectionMoreListEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.GetColumnArticleCollectionMoreListEvent) {
            analysisGetColumnArticleCollectionMoreList(event.message);
        }
    }

    private void analysisGetColumnArticleCollectionMoreList(String json) {
        ArticleCollectionInfo articleCollectionInfo = JSON.parseObject(json, ArticleCollectionInfo.class);
        // A failing code appends nothing and leaves the load-more state unchanged.
        if ((articleCollectionInfo != null) && (articleCollectionInfo.getCode() == Code.SUCCESS.getCode())) {
            List<ArticleCollectionInfo.ArticleListBean> lists = articleCollectionInfo.getArticleList();
            // An empty page tells the list no more pages remain, which stops further load-more
            // calls.
            if (lists != null && lists.size() > 0) {
                articleLists.addAll(lists);
                lv_home_info.loadMoreFinish(false, true);
            } else {
                lv_home_info.loadMoreFinish(false, false);
            }
        }
        myArticleCollectionAdapter.notifyDataSetChanged();
    }

    //--------------文章收藏------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetColumnArticleCollectionListEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.GetColumnArticleCollectionListEvent) {
            analysisGetColumnArticleCollectionList(event.message);
        }
    }

    private void analysisGetColumnArticleCollectionList(String json) {
        ArticleCollectionInfo articleCollectionInfo = JSON.parseObject(json, ArticleCollectionInfo.class);
        lv_home_info.setVisibility(View.VISIBLE);
        user_no_data.setVisibility(View.GONE);
        user_no_network.setVisibility(View.GONE);
        // Cleared before the code is checked, so a response with a failing code leaves an empty
        // but visible list with no no-data view.
        articleLists.clear();
        if ((articleCollectionInfo != null) && (articleCollectionInfo.getCode() == Code.SUCCESS.getCode())) {
            List<ArticleCollectionInfo.ArticleListBean> lists = articleCollectionInfo.getArticleList();
            if (lists != null && lists.size() > 0) {
                lv_home_info.setVisibility(View.VISIBLE);
                user_no_data.setVisibility(View.GONE);
                lv_home_info.loadMoreFinish(false, true);
                articleLists.addAll(lists);
            } else {
                // A successful response with no items swaps the list for the no-data view and
                // turns load-more off.
                lv_home_info.setVisibility(View.GONE);
                user_no_data.setVisibility(View.VISIBLE);
                lv_home_info.loadMoreFinish(false, false);
            }
        }
        // Ends the pull-to-refresh spinner whatever the response held.
        swipe_refresh.setRefreshing(false);
        myArticleCollectionAdapter.notifyDataSetChanged();
    }

    //----------------关闭事件-----------------
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionClearEvent(MyCollectionClearEvent event) {
        // Sets edit mode off outright rather than toggling it, then unchecks every row and drops
        // the id selection.
        state = false;
        rl_delete.setVisibility(View.GONE);
        myArticleCollectionAdapter.configCheckMap(false);
        mapArticleSelected.clear();
        myArticleCollectionAdapter.notifyDataSetChanged();
    }

    private void setHttp() {
        // Clears the selection and posts a count of 0 so listeners of the count reset before page
        // 1 is requested again.
        mapArticleSelected.clear();
        EventBus.getDefault().post(new MyCollectionArticleSelectedEvent(mapArticleSelected.size()));
        pn = 1;
        IsStart = true;
        setHttpRequestArticle(spUtils.getStringParam("token"),spUtils.getStringParam("userId"),pn);
    }

    //-----------------文章收藏-----------------
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionArticleCloseEvent(MyCollectionArticleCloseEvent event) {
        // Toggles edit mode, unchecks every row, empties the id selection and posts a select-all
        // event carrying a fixed label.
        state = !state;
        myArticleCollectionAdapter.configCheckMap(false);
        myArticleCollectionAdapter.notifyDataSetChanged();
        mapArticleSelected.clear();
        EventBus.getDefault().post(new MyCollectionArticleSelectAllEvent("全选"));
        rl_delete.setVisibility(View.GONE);
    }

    //-----------------文章收藏-----------------
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionArticleDeleteEvent(MyCollectionArticleDeleteEvent event) {
        // Both this handler and the close handler toggle state, so edit mode matches the shown
        // delete bar only when the two events alternate.
        state = !state;
        rl_delete.setVisibility(View.VISIBLE);
        myArticleCollectionAdapter.notifyDataSetChanged();
    }

    //-----------------文章收藏-----------------
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionArticleAllDataEvent(MyCollectionArticleAllDataEvent event) {
        // Marks every current row checked, then rebuilds the id selection from articleLists; with
        // three articles of ids 10, 11 and 12 the posted count is 3.
        myArticleCollectionAdapter.configCheckMap(true);
        myArticleCollectionAdapter.notifyDataSetChanged();
        mapArticleSelected.clear();
        for (ArticleCollectionInfo.ArticleListBean list : articleLists) {
            mapArticleSelected.put(list.getId(), list);
        }
        myArticleCollectionAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MyCollectionArticleSelectAllCountEvent(mapArticleSelected.size()));
    }

    //-----------------文章收藏-----------------
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionArticleSelectNoDataEvent(MyCollectionArticleSelectNoDataEvent event) {
        // Unchecks every row, empties the id selection and posts its size, which is 0.
        myArticleCollectionAdapter.configCheckMap(false);
        mapArticleSelected.clear();
        myArticleCollectionAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MyCollectionArticleSelectNoCountEvent(mapArticleSelected.size()));
    }

    @OnClick({R.id.btn_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                // The dialog opens only when at least one position in the adapter's check map is
                // true; otherwise the click does nothing.
                if (myArticleCollectionAdapter.getCheckMap().containsValue(true)) {
                    showArticleDeleteDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showArticleDeleteDialog() {
        View view = LayoutInflater.from(ctxt).inflate(R.layout.dialog_delete_my_collection_info, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        // The count in the title is taken from the id selection, not from the position check map.
        dialog_title.setText("确认删除选中的" + mapArticleSelected.size() + "个文章吗?");
        articleDeleteDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel:
                        articleDeleteDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        articleDeleteDialog.cancel();
                        Map<Integer, Boolean> map = myArticleCollectionAdapter.getCheckMap();
                        // size is the row count before any removal; it bounds the loop over the
                        // original positions.
                        int size = myArticleCollectionAdapter.getItemCount();
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < size; i++) {
                            // k converts an original position into its current index by
                            // subtracting the rows already removed: with 5 rows and positions 1
                            // and 3 checked, i=1 removes index 1, then i=3 gives k=3-(5-4)=2,
                            // which is the row first at position 3.
                            int k = i - (size - myArticleCollectionAdapter.getItemCount());
                            //判断是否有勾选
                            if (map.get(i) != null && map.get(i)) {
                                //删除数据
                                myArticleCollectionAdapter.getCheckMap().remove(i);
                                myArticleCollectionAdapter.remove(k);
                            }
                        }
                        // One refresh after all removals; only the check-map entries of removed
                        // rows were deleted, the others keep their original position keys.
                        myArticleCollectionAdapter.notifyDataSetChanged();
                        // Builds the id list from the id selection; with ids 10 and 12 it becomes
                        // "10,12" once the trailing comma is cut. HashMap iteration order decides
                        // the order of the ids.
                        Iterator<Map.Entry<Integer, ArticleCollectionInfo.ArticleListBean>> iterator = mapArticleSelected.entrySet().iterator();
                        while (iterator.hasNext()) {
                            sb.append(iterator.next().getKey() + ",");
                        }
                        // The id selection is emptied before the request, whatever its outcome.
                        mapArticleSelected.clear();
                        // With no ids collected, no delete request is made and only the local rows
                        // are gone.
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                            articleId = sb.toString();
                            if (!TextUtils.isEmpty(articleId)){
                                setHttpForDeleteCollectionArticle(spUtils.getStringParam("userId"), spUtils.getStringParam("token"),articleId);
                            }
                        }
                        break;
                }
            }
        });
        articleDeleteDialog.setCancelable(true);
        articleDeleteDialog.setCanceledOnTouchOutside(true);
        articleDeleteDialog.setContentView(view);
        articleDeleteDialog.show();
    }

    /**
     * Offline, only a toast is shown; rows already removed from the list stay removed until the
     * next reload.
     */
    private void setHttpForDeleteCollectionArticle(String userId, String token,String articleIds) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void showMessage(int status, int msgId) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int status, int message) {
                    // An error only closes the progress dialog; no reload follows, unlike a
                    // successful response.
                    dismissProgressDialog();
                }

                @Override
                public void success(int method, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)){
                        JsonErrorUtil.instance().toLogin(result,ctxt);
                        // Handled by onDeleteCollectionArticleEvent, which shows the message and
                        // reloads page 1.
                        EventBus.getDefault().post(new EventMap.DeleteCollectionArticleEvent(79, result));
                    }
                }
            }).onDeleteCollectionArticle(token,userId,articleIds);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Adapter positions index articleLists directly because the adapter shows that same list.
        ArticleCollectionInfo.ArticleListBean articleListBean = articleLists.get(position);
        if (!state) {
            Bundle bundle = new Bundle();
            // Outside edit mode the article opens with its id and a flag marking it as collected.
            bundle.putInt("id", articleListBean.getId());
            bundle.putBoolean("collection", true);
            openActivity(ArticleWebViewActivity.class, bundle);
        } else {
            Map<Integer, Boolean> map = myArticleCollectionAdapter.getCheckMap();
            //反选并保存状态
            Boolean status = !map.get(position);
            map.put(position, status);
            articleListBean.setSelected(status);
            LogUtils.d(position + "," + status);
            if (status) {
                // The id selection follows the toggle so the posted count and the delete request
                // match the checked rows.
                mapArticleSelected.put(articleListBean.getId(), articleListBean);
            } else {
                mapArticleSelected.remove(articleListBean.getId());
            }
            EventBus.getDefault().post(new MyCollectionArticleSelectedEvent(mapArticleSelected.size()));
            myArticleCollectionAdapter.notifyDataSetChanged();
        }
    }

    //------------------------文章收藏-------------------------
    public class MyArticleCollectionAdapter extends RecyclerView.Adapter<MyArticleCollectionAdapter.ArticleViewHolder> {
        private Context context;
        private LayoutInflater inflater;
        private List<ArticleCollectionInfo.ArticleListBean> list;
        private Map<Integer, Boolean> isCheckMap = new HashMap<>();

        public MyArticleCollectionAdapter(Context context, List<ArticleCollectionInfo.ArticleListBean> list) {
            this.context = context;
            this.list = list;
            this.inflater = LayoutInflater.from(context);
            // At construction the list is usually empty, so this stores nothing until
            // configCheckMap is called again.
            configCheckMap(false);
        }

        public ArticleCollectionInfo.ArticleListBean getItem(int i) {
            return list.get(i);
        }

        /**
         * Sets the bean's selected flag and the map entry for every current index; entries for
         * indexes past the list's end keep their old values.
         */
        public void configCheckMap(boolean bool) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(bool);
                isCheckMap.put(i, bool);
            }
        }

        /**
         * Removes only from the list; the caller must update isCheckMap and notify the adapter.
         */
        public void remove(int pos) {
            list.remove(pos);
        }

        public Map<Integer, Boolean> getCheckMap() {
            return isCheckMap;
        }

        public List<ArticleCollectionInfo.ArticleListBean> getDatas() {
            return list;
        }

        @NonNull
        @Override
        public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ArticleViewHolder(inflater.inflate(R.layout.item_article_list_view, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ArticleViewHolder holder, final int position) {
            ArticleCollectionInfo.ArticleListBean articleListBean = list.get(position);
            // Checkbox visibility follows the fragment's edit mode on every bind, so toggling
            // state takes effect after notifyDataSetChanged.
            if (state) {
                holder.cb_delete.setVisibility(View.VISIBLE);
            } else {
                holder.cb_delete.setVisibility(View.GONE);
            }
            //多选
            holder.cb_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is the one captured at bind time, so a recycled holder writes to
                    // the position it was last bound for.
                    isCheckMap.put(position, isChecked);
                    if (buttonView.isPressed()) {
                        ArticleCollectionInfo.ArticleListBean bean = list.get(position);
                        bean.setSelected(isChecked);
                        if (isChecked) {
                            mapArticleSelected.put(bean.getId(), bean);
                        } else {
                            mapArticleSelected.remove(bean.getId());
                        }
                        EventBus.getDefault().post(new MyCollectionArticleSelectedEvent(mapArticleSelected.size()));
                    }
                }
            });
            // Gives each bound position a default so the unboxing in setChecked and in onItemClick
            // has a value.
            if (isCheckMap.get(position) == null) {
                isCheckMap.put(position, false);
            }
            holder.cb_delete.setChecked(isCheckMap.get(position));
            String articleUrl = articleListBean.getArticleUrl();
            String articleName = articleListBean.getArticleName();
            long updatedTime = articleListBean.getCreatedTime();
            String columnName = articleListBean.getColumnName();
            if (!TextUtils.isEmpty(articleUrl)) {
                // The image URL is built by Constants.getImgUrlForOSSWaterMark with a 154 by 154
                // size and a watermark suffix, with a placeholder while loading and on error.
                Glide.with(BaseApplication.getContext())
                        .load(Constants.getImgUrlForOSSWaterMark(articleUrl, 154, 154, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                        .placeholder(R.drawable.no_image_for_client)
                        .error(R.drawable.no_image_for_client)
                        .into(holder.iv_image);
            } else {
                holder.iv_image.setImageResource(R.drawable.icon_no_image_small);
            }
            // An empty name or column name leaves whatever text the recycled holder already shows.
            if (!TextUtils.isEmpty(articleName)) {
                holder.tv_title.setText(articleName);
            }
            if (!TextUtils.isEmpty(columnName)) {
                holder.tv_stick_label.setText(columnName);
            }
            // The date shown is the article's created time, formatted by DateUtils.
            holder.tv_date.setText(DateUtils.formatDateTimeYYMMDD(updatedTime));
        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return list == null ? 0 : list.size();
        }

        /**
         * Looks up each row's views once so binding does not search the layout again.
         */
        class ArticleViewHolder extends RecyclerView.ViewHolder {

            private final CheckBox cb_delete;
            private final RoundImageView iv_image;
            private final TextView tv_title;
            private final TextView tv_stick_label;
            private final TextView tv_date;

            public ArticleViewHolder(View itemView) {
                super(itemView);
                cb_delete = itemView.findViewById(R.id.cb_delete);
                iv_image = itemView.findViewById(R.id.iv_image);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_stick_label = itemView.findViewById(R.id.tv_stick_label);
                tv_date = itemView.findViewById(R.id.tv_date);
            }

        }
    }
}
