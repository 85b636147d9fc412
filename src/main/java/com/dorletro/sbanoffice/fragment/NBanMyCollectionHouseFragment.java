/*
 * Shows the user's collected houses in a paged, swipeable list with a multi-select delete mode.
 * List requests go through PublicService. Replies are posted to EventBus and handled by
 * MAIN-thread subscribers, which parse them with fastjson into houseLists, the same list the
 * adapter renders. Other screens drive the delete mode with EventBus events that flip state.
 * Selection is kept twice: the adapter's position-keyed check map, and mapSelected keyed by house
 * id. The confirm dialog removes checked rows, sends the joined ids, and each delete reply or
 * failure reloads page 1 through setHttp.
 */
package com.dorletro.sbanoffice.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.bean.HouseList;
import com.dorletro.sbanoffice.bean.MineCollection;
import com.dorletro.sbanoffice.entry.DelCollection;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.MyCollectionClearEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseAllDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseCloseEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseDeleteEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseSelectAllCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseSelectAllEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseSelectNoCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseSelectNoDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseSelectedEvent;
import com.dorletro.sbanoffice.interfaces.MyItemClickListener;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.ui.HouseDetailActivity3;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.NumberFormatUtils;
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
 * The swipe item click, the delete button and the lazy-pager hook all meet in this fragment.
 */
public class NBanMyCollectionHouseFragment extends BaseFragment implements SwipeItemClickListener, View.OnClickListener, LazyFragmentPagerAdapter.Laziable {
    /**
     * Created in findViewById around houseLists itself, so changes to that list show after a
     * notifyDataSetChanged call.
     */
    private MyCollectionHouseAdapter myHouseAdapter;
    @ViewInject(R.id.lv_home_info)
    private SwipeMenuRecyclerView lv_home_info;
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipe_refresh;
    @ViewInject(R.id.view_no_data)
    private View user_no_data;
    @ViewInject(R.id.rl_delete)
    private View rl_delete;

    /**
     * Stored by getInstance only; nothing else in this class reads it.
     */
    private String mTitle;
    /**
     * Starts at 1, is reset to 1 on refresh or reload, and is incremented before each load-more
     * request.
     */
    private int pn = 1;//当前页号
    /**
     * Captured when a list request is sent. True posts the replace-list event and false posts the
     * append event, so it must be set before each request is sent.
     */
    private boolean IsStart = true;
    /**
     * The one row list shared with the adapter; replies either clear and refill it or append to
     * it.
     */
    private List<HouseList> houseLists = new ArrayList<>();
    /**
     * Keyed by house id, so selecting the same house twice keeps one entry. Its size is what the
     * dialog title and the posted count events report.
     */
    private Map<Integer, HouseList> mapSelected = new HashMap<>();
    /**
     * True while the list is in delete mode. Bound rows then show their checkbox, and a tap
     * toggles selection instead of opening the detail screen.
     */
    private boolean state;

    /**
     * Holds the comma-joined house ids of the last delete request.
     */
    private String ids;

    /**
     * Builds the fragment and sets the title field directly on the new instance.
     */
    public static NBanMyCollectionHouseFragment getInstance(String title) {
        NBanMyCollectionHouseFragment fragment = new NBanMyCollectionHouseFragment();
        fragment.mTitle = title;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_tabs_my_collection_house, null);
        // Injection must run first, because findViewById uses the @ViewInject fields that this
        // call fills in.
        ViewUtils.inject(this, contentView);
        findViewById(contentView);//动态初始化控件方法
        initView();//初始化
        return contentView;
    }

    @OnClick(value = {R.id.btn_delete})
    @Override
    public void onClick(View view) {
        // Only the delete button is handled here; the dialog opens only if at least one adapter
        // check entry is true.
        switch (view.getId()) {
            case R.id.btn_delete:
                //点击删除并弹出弹框
                /*===============  判断是否存在为true的值========================*/
                boolean isCheckId = myHouseAdapter.getCheckMap().containsValue(true);
                if (isCheckId) {
                    showHouseDeleteDialog();//弹出删除的对话框
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept as a field so the dialog's own click listener can cancel it.
     */
    private DeleteAllDialog allDialog;

    /**
     * 删除选中收藏房源的确认弹框
     */
    private void showHouseDeleteDialog() {
        // The title count is taken from mapSelected, not from the adapter's check map.
        View contentView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_delete_my_collection_info, null);
        TextView tv_title = contentView.findViewById(R.id.dialog_title);

        tv_title.setText("确认删除选中的" + mapSelected.size() + "个房源吗?");

        allDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        allDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        allDialog.cancel();
                        // The check map is keyed by adapter position; entries are only removed,
                        // never re-keyed, during this loop.
                        Map<Integer, Boolean> tempMap = myHouseAdapter.getCheckMap();
                        //传入不存在的int值会得到null，所以要检查有没有空值
                        int count = myHouseAdapter.getItemCount();
                        StringBuffer identityids = new StringBuffer();
                        for (int position = 0; position < count; position++) {
                            // Shifts the original position left by the number of rows already
                            // removed. Example: five rows with 1 and 3 checked. Position 1 removes
                            // index 1 and the list drops to four rows. Position 3 then gives
                            // 3-(5-4)=2, which is where the old third row now sits.
                            int positionClick = position - (count - myHouseAdapter.getItemCount());
                            if (tempMap.get(position) != null && tempMap.get(position)) {//说明该checkBox已经被选中，应当删除
                                myHouseAdapter.getCheckMap().remove(position);
                                myHouseAdapter.remove(positionClick);
                            }
                        }
                        myHouseAdapter.notifyDataSetChanged();
                        // Joins the house-id keys as "a,b,", so two selected houses 12 and 34 give
                        // "12,34,".
                        Iterator<?> it = mapSelected.entrySet().iterator();
                        while (it.hasNext()) {
                            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) it.next();
                            identityids.append(entry.getKey() + ",");
                        }
                        // Cleared before the request, so the count reported elsewhere restarts
                        // from zero.
                        mapSelected.clear();
                        //获取ids并去掉最后的","
                        if (identityids.length() > 0) {
                            // Strips the trailing comma, so "12,34," becomes "12,34". Nothing is
                            // sent when no id was collected.
                            identityids.deleteCharAt(identityids.length() - 1);///删除最后一个","
                            ids = identityids.toString();//房源的house_id用逗号拼接
                            if (!TextUtils.isEmpty(ids)) {
                                // The ids go out with category 1; the reply arrives as a
                                // DelHouseCorrectionEvent.
                                setHttpForHouseDetailCollection(spUtils.getStringParam("token"), ids, spUtils.getStringParam("userId"), 1);
                            }
                        }
                }

            }
        });

        allDialog.setCancelable(true);// 弹框可取消
        allDialog.setCanceledOnTouchOutside(true);//设置点击窗口外消失
        allDialog.setContentView(contentView);//设置视图
        allDialog.show();//展示
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void findViewById(View v) {
        // Sets up the list and wires pull-to-refresh and load-more. It then fetches page 1 at
        // once, so data loads as soon as the view exists.
        lv_home_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_home_info.useDefaultLoadMore();
        lv_home_info.addItemDecoration(new SpaceItemDecoration(18));
        lv_home_info.setSwipeItemClickListener(this);//点击事件响应

        setRefreshStyle(swipe_refresh);
        // The adapter's check map starts empty here because houseLists is still empty; rows fill
        // it as they bind.
        myHouseAdapter = new MyCollectionHouseAdapter(ctxt, houseLists);
        lv_home_info.setAdapter(myHouseAdapter);

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 and sets IsStart so the reply replaces the list.
                pn = 1;
                IsStart = true;
                setHttpRequestHouse(spUtils.getStringParam("token"), pn, spUtils.getStringParam("userId"));
            }
        });

        lv_home_info.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a failed load-more steps it back in
                // onListRequestFailed.
                pn++;
                IsStart = false;
                setHttpRequestHouse(spUtils.getStringParam("token"), pn, spUtils.getStringParam("userId"));
            }
        });

        // Marks the list as non-empty with more pages, so load-more can fire before the first
        // reply.
        lv_home_info.loadMoreFinish(false, true);

        setHttpRequestHouse(spUtils.getStringParam("token"), pn, spUtils.getStringParam("userId"));

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionHouseDeleteEvent(MyCollectionHouseDeleteEvent event) {
        // Flips delete mode and shows the delete bar; the notify rebinds rows so their checkboxes
        // appear.
        this.state = !state;
        rl_delete.setVisibility(View.VISIBLE);
        myHouseAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionHouseSelectNoDataEvent(MyCollectionHouseSelectNoDataEvent event) {
        // Unchecks every row in both maps and reports a count of 0.
        myHouseAdapter.configCheckMap(false);
        mapSelected.clear();
        myHouseAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MyCollectionHouseSelectNoCountEvent(mapSelected.size()));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionHouseAllDataEvent(MyCollectionHouseAllDataEvent event) {
        // Checks every row by position and rebuilds mapSelected from all loaded houses, then
        // reports the full count.
        myHouseAdapter.configCheckMap(true);
        myHouseAdapter.notifyDataSetChanged();
        mapSelected.clear();
        for (HouseList houseList : houseLists) {
            mapSelected.put(houseList.getId(), houseList);
        }
        myHouseAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MyCollectionHouseSelectAllCountEvent(mapSelected.size()));//点击全部选择事件
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionHouseCloseEvent(MyCollectionHouseCloseEvent event) {
        // Flips delete mode back and clears every selection. It posts the select-all label back so
        // the selection control resets, then hides the delete bar.
        this.state = !state;
        myHouseAdapter.configCheckMap(false);
        myHouseAdapter.notifyDataSetChanged();
        mapSelected.clear();

        EventBus.getDefault().post(new MyCollectionHouseSelectAllEvent("全选"));//全选事件
        rl_delete.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionClearEvent(MyCollectionClearEvent event) {
        // Unlike the close event, this forces delete mode off rather than toggling it.
        this.state = false;
        rl_delete.setVisibility(View.GONE);
        myHouseAdapter.configCheckMap(false);
        mapSelected.clear();
        myHouseAdapter.notifyDataSetChanged();
    }

    /**
     * The response is not applied here. It is posted as an event and handled on the main thread by
     * the subscribers below. The failure callbacks close the progress dialog and end the refresh
     * or load-more.
     */
    private void setHttpRequestHouse(String token, int pn, String userId) {
        // Captures IsStart at send time, so the callbacks know whether this was a refresh even if
        // the field changes before the reply.
        final boolean isStart = IsStart;
        // 组合外部方法  加载网络需要的模块  处理网络接口请求
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            onListRequestFailed(isStart);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {

                @Override
                public void success(int what, String data) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(data)) {
                        // Every non-empty reply is handed to JsonErrorUtil before it is
                        // dispatched.
                        JsonErrorUtil.instance().toLogin(data, ctxt);
                        // A refresh reply is posted as the list event. A load-more reply is posted
                        // only if the field IsStart still reads false when the reply arrives.
                        if (isStart) {
                            EventBus.getDefault().post(new EventMap.GetUserCollectionHouseListEvent(75, data));
                        } else if (!IsStart) {
                            EventBus.getDefault().post(new EventMap.GetUserCollectionHouseMoreListEvent(76, data));

                        }
                    }
                }

                @Override
                public void showMessage(int what, int erroCode) {
                    dismissProgressDialog();
                    onListRequestFailed(isStart);
                }

                @Override
                public void showErrorMessage(int what, int errorCode) {
                    dismissProgressDialog();
                    onListRequestFailed(isStart);
                }

            }

            ).onGetUserCollectionHouseList(token, userId, "" + pn);//获取网络接口信息
        }
    }

    /**
     * A failed refresh just stops the spinner. Otherwise, when the field IsStart reads false, the
     * page counter is rolled back so the next load-more asks for the same page, and the footer is
     * reset to show that more pages remain.
     */
    private void onListRequestFailed(boolean isStart) {
        if (isStart) {
            swipe_refresh.setRefreshing(false);
        } else if (!IsStart) {
            pn--;
            lv_home_info.loadMoreFinish(false, true);
        }
    }

    /**
     * Reloads page 1 from scratch after a delete attempt, and reports a selected count of 0
     * because mapSelected is emptied first.
     */
    private void setHttp() {
        mapSelected.clear();
        org.greenrobot.eventbus.EventBus.getDefault().post(new MyCollectionHouseSelectedEvent(mapSelected.size()));
        pn = 1;
        IsStart = true;
        setHttpRequestHouse(spUtils.getStringParam("token"), pn, spUtils.getStringParam("userId"));
    }

    //加载更多
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserCollectionHouseMoreListEvent(EventMap.BaseEvent event) {
        // EventBus hands every BaseEvent subtype to each subscriber of BaseEvent, so each handler
        // filters for its own subtype.
        if (event == null || !(event instanceof EventMap.GetUserCollectionHouseMoreListEvent)) {
            return;
        }
        EventMap.GetUserCollectionHouseMoreListEvent eventBus = (EventMap.GetUserCollectionHouseMoreListEvent) event;
        analysisGetUserCollectionHouseMoreList(eventBus.message);//获取收藏房源具体的数据
    }

    private void analysisGetUserCollectionHouseMoreList(String result) {
        // Rows are appended only on a success code with a non-empty page. An empty page sets the
        // footer's has-more flag to false, which stops further load-more calls.
        MineCollection mineCollection = JSON.parseObject(result, MineCollection.class);
        if (mineCollection != null && mineCollection.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            List<HouseList> tempList = mineCollection.getHouseList();
            if (tempList != null && tempList.size() > 0) {//代表有
                houseLists.addAll(tempList);
                lv_home_info.loadMoreFinish(false, true);
            } else {//全部加载完
                lv_home_info.loadMoreFinish(false, false);
            }
        }
        myHouseAdapter.notifyDataSetChanged();
    }

    //重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserCollectionHouseListEvent(EventMap.BaseEvent event) {
        if (event == null || !(event instanceof EventMap.GetUserCollectionHouseListEvent)) {
            return;
        }
        EventMap.GetUserCollectionHouseListEvent eventBus = (EventMap.GetUserCollectionHouseListEvent) event;
        analysisGetUserCollectionHouseList(eventBus.message);
    }

    private void analysisGetUserCollectionHouseList(String mess) {
        // The list is cleared before the code is checked, so a reply without a success code leaves
        // the list empty. The visibility of the list and the no-data view stays as it was.
        MineCollection mineCollection = JSON.parseObject(mess, MineCollection.class);//需要序列化解析json
        houseLists.clear();
        if (mineCollection != null && mineCollection.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            List<HouseList> tempList = mineCollection.getHouseList();
            // A non-empty first page shows the list and allows more pages. An empty one hides the
            // list, shows the no-data view and turns off load-more.
            if (tempList != null && tempList.size() > 0) {
                //配置控件代表有数据
                lv_home_info.setVisibility(View.VISIBLE);
                user_no_data.setVisibility(View.GONE);
                lv_home_info.loadMoreFinish(false, true);
                houseLists.addAll(tempList);
            } else {
                lv_home_info.setVisibility(View.GONE);
                user_no_data.setVisibility(View.VISIBLE);//显示没数据
                lv_home_info.loadMoreFinish(false, false);
            }
        }
        myHouseAdapter.notifyDataSetChanged();
        // Stops the refresh spinner on every reply handled here, whatever its code.
        swipe_refresh.setRefreshing(false);
    }

    //删除收藏房源的结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelHouseCorrectionEvent(EventMap.BaseEvent event) {
        // Like the list handlers, it ignores any BaseEvent that is not a delete result.
        if (event == null || !(event instanceof EventMap.DelHouseCorrectionEvent)) {
            return;
        }
        EventMap.DelHouseCorrectionEvent eventBus = (EventMap.DelHouseCorrectionEvent) event;

        analysisDelHouseCorrectionData(eventBus.message);
    }

    private void analysisDelHouseCorrectionData(String mess) {
        // The delete code is compared as a string, unlike the list replies, which compare an int
        // code.
        DelCollection delCollection = JSON.parseObject(mess, DelCollection.class);
        if (delCollection != null && delCollection.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
            ToastUtils.show(ctxt, delCollection.getMsg());
        }
        // Reloads whether or not the delete succeeded, so the list matches the server again.
        setHttp();
    }

    //删除收藏房源
    private void setHttpForHouseDetailCollection(String token, String houseIds, String uid, int category) {
        // 组合外部方法  加载网络需要的模块  处理网络接口请求
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {

            showProgressDialog();

            new PublicService(new RegisterView() {

                @Override
                public void success(int what, String data) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(data)) {
                        JsonErrorUtil.instance().toLogin(data, ctxt);
                        // The server's reply goes out as a DelHouseCorrectionEvent, which
                        // onDelHouseCorrectionEvent handles on the main thread.
                        EventBus.getDefault().post(new EventMap.DelHouseCorrectionEvent(72, data));
                    }
                }

                @Override
                public void showMessage(int what, int erroCode) {
                    dismissProgressDialog();
                    // Both failure callbacks reload page 1, which brings back any rows removed
                    // locally.
                    setHttp();
                }

                @Override
                public void showErrorMessage(int what, int errorCode) {
                    dismissProgressDialog();
                    setHttp();
                }

            }

            ).onDelHouseCorrection(token, houseIds, uid, category);//获取网络接口信息
        }
    }


    @Override
    public void onItemClick(View itemView, int position) {
        // Outside delete mode a tap opens the detail screen with the house id. In delete mode it
        // toggles the row's check, marks the house as selected, and adds or removes it in
        // mapSelected by id.
        HouseList houseList = houseLists.get(position);
        if (!state) {
            Bundle bundle2 = new Bundle();
            bundle2.putInt("house_id", houseList.getId());
            openActivity(HouseDetailActivity3.class, bundle2);
        } else {
            Map<Integer, Boolean> map = myHouseAdapter.getCheckMap();
            // Reads the current check for this position and inverts it; the row must already have
            // a map entry, which binding adds.
            Boolean isChecked = !map.get(position);
            map.put(position, isChecked);
            houseList.setSelected(isChecked);
            LogUtils.d(position + "," + isChecked);  //获取每次点击的状态
            if (isChecked) {
                mapSelected.put(houseList.getId(), houseList);
            } else {
                mapSelected.remove(houseList.getId());
            }
            // Posts the new selection size so other views can update their count.
            EventBus.getDefault().post(new MyCollectionHouseSelectedEvent(mapSelected.size()));
            myHouseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 收藏房源列表的适配器
     */
    private class MyCollectionHouseAdapter extends RecyclerView.Adapter<MyCollectionHouseAdapter.HouseViewHolder> {

        /**
         * The fragment's houseLists instance, shared rather than copied.
         */
        private List<HouseList> list;
        private Context context;
        /**
         * Maps adapter position to checked state. configCheckMap writes keys 0 to size-1, and
         * binding adds false for any missing key.
         */
        private Map<Integer, Boolean> isCheckMap = new HashMap<>();

        public MyCollectionHouseAdapter(Context context, List<HouseList> list) {
            this.context = context;
            this.list = list;
            configCheckMap(false);
        }

        public HouseList getItem(int position) {
            return list.get(position);
        }

        /**
         * Sets the same value on every row's selected flag and check entry, covering indices 0 to
         * size-1. Keys at or beyond the current size are left as they are.
         */
        public void configCheckMap(boolean bool) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(bool);
                isCheckMap.put(i, bool);
            }
        }

        public Map<Integer, Boolean> getCheckMap() {
            return isCheckMap;
        }

        /**
         * Removes only the row; callers must adjust the check map and notify the adapter
         * themselves.
         */
        public void remove(int position) {
            list.remove(position);
        }

        public List<HouseList> getDatas() {
            return list;
        }


        @Override
        @NonNull
        public HouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mine_collection_list_version2_1, parent, false);
            return new HouseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HouseViewHolder holder, final int position) {
            // Reads the fragment's delete-mode flag on each bind, so calling notifyDataSetChanged
            // is enough to show or hide the checkboxes.
            boolean state = NBanMyCollectionHouseFragment.this.state;
            if (state) {
                holder.cb_delete.setVisibility(View.VISIBLE);
            } else {
                holder.cb_delete.setVisibility(View.GONE);
            }

            // The new listener is set before setChecked. A recycled holder's old listener would
            // otherwise write this row's state under its previous position.
            holder.cb_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    isCheckMap.put(position, b);
                }
            });

            // Rows not yet in the check map default to unchecked, so the setChecked below never
            // unboxes null.
            if (isCheckMap.get(position) == null) {
                isCheckMap.put(position, false);
            }
            holder.cb_delete.setChecked(isCheckMap.get(position));
            holder.iv_dots.setVisibility(View.GONE);
            holder.iv_zuo_dots.setVisibility(View.GONE);

            // The title joins the building name, the block name when it differs from the building
            // name, and the floor with a 层 suffix, using "•". For example "A", "B" and "3" give
            // "A•B•3层". The text is only set when the result is not empty.
            StringBuffer sb_title = new StringBuffer();

            holder.iv_dots.setVisibility(View.GONE);
            holder.iv_zuo_dots.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(list.get(position).getBuildingName())) {
                sb_title.append(list.get(position).getBuildingName());
            }

            if (!TextUtils.isEmpty(list.get(position).getBuildingZuoName()) &&
                    !(list.get(position).getBuildingZuoName().equals(list.get(position).getBuildingName())
                    )
            ) {
                sb_title.append("•" + list.get(position).getBuildingZuoName());
            }

            if (!TextUtils.isEmpty(list.get(position).getFloorName())) {
                sb_title.append("•" + list.get(position).getFloorName() + "层");
            }

            if (!TextUtils.isEmpty(sb_title.toString())) {
                holder.building_name.setText(sb_title.toString());
            }

            //判断是否为房东房
            int isOwnPropertyHouse = list.get(position).getIsOwnPropertyHouse();//是否为房东房(1是房东房 0不是)
            // Each badge is hidden first and shown only when its flag is 1, because holders are
            // reused across rows.
            holder.tv_home_is_own_property.setVisibility(View.GONE);
            if (isOwnPropertyHouse == 1) {//是房东房
                holder.tv_home_is_own_property.setVisibility(View.VISIBLE);//图标显示
            }

            int role = list.get(position).getRole();//"是否独家房源(1是 0不是)"
            holder.tv_home_is_role.setVisibility(View.GONE);
            if (role == 1) {//独家房源
                holder.tv_home_is_role.setVisibility(View.VISIBLE);
            }

            //月佣金和赏金信息
            String commission = list.get(position).getCommission();
            String isCooperation = list.get(position).getIsCooperation();
            String bonus = list.get(position).getBonus();
            // Commission and bonus views start hidden and are shown only when isCooperation is "1"
            // and the matching value is not empty. The commission reads as the value plus 个月佣金.
            holder.tv_home_bonus.setVisibility(View.GONE);
            holder.viewBonus.setVisibility(View.GONE);
            holder.view_commission.setVisibility(View.GONE);
            holder.tvCommissionInfo.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(isCooperation) && isCooperation.equals("1")) {//合作
                if (!TextUtils.isEmpty(commission)) {
                    holder.view_commission.setVisibility(View.VISIBLE);
                    holder.tvCommissionInfo.setVisibility(View.VISIBLE);
                    holder.tvCommissionInfo.setText(commission + "个月佣金");
                }
                if (!TextUtils.isEmpty(bonus)) {
                    holder.viewBonus.setVisibility(View.VISIBLE);
                    holder.tvBonusInfo.setVisibility(View.VISIBLE);
                    holder.tvBonusInfo.setText(bonus);
                } else {
                    holder.viewBonus.setVisibility(View.GONE);
                    holder.tvBonusInfo.setVisibility(View.GONE);
                }
            }


            // With a district the label is district-circle; without one it is cleared, so text
            // from a recycled row does not linger.
            if (!TextUtils.isEmpty(list.get(position).getDistrict())) {
                holder.district_name.setText(list.get(position).getDistrict() + "-" + list.get(position).getCircle());
            } else {
                holder.district_name.setText("");
            }

            // The area is made into a string before formatting and is shown with an m² suffix.
            String area = list.get(position).getArea() + "";
            if (!TextUtils.isEmpty(area)) {
                holder.tv_area_content.setText(NumberFormatUtils.subZeroAndDot(area) + "m²");
            }

            String dayprice = list.get(position).getDayPrice() + "";
            holder.tv_divide.setText(NumberFormatUtils.subZeroAndDot(dayprice));
            // Rows whose status name is 已失效 draw their text in the yishixiao color; all other rows
            // get the normal colors back.
            if ("已失效".equals(list.get(position).getCurrentHouseStatusName())) {
                holder.building_name.setTextColor(context.getResources().getColor(R.color.yishixiao_color));
                holder.building_zuo_name.setTextColor(context.getResources().getColor(R.color.yishixiao_color));
                holder.over_floor.setTextColor(context.getResources().getColor(R.color.yishixiao_color));
                holder.tv_divide.setTextColor(context.getResources().getColor(R.color.yishixiao_color));

            } else {
                holder.building_name.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                holder.building_zuo_name.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                holder.over_floor.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                holder.tv_divide.setTextColor(context.getResources().getColor(R.color.home_divide_color_version2));
            }
            String tv_zt = list.get(position).getCurrentHouseStatusName();
            // The status badge is shown and styled by Utils only when a status name exists.
            if (!TextUtils.isEmpty(tv_zt)) {
                holder.tv_zt.setVisibility(View.VISIBLE);
                Utils.setOwnMineHouseReleaseStatusBackground2(ctxt, holder.tv_zt, tv_zt);
            } else {
                holder.tv_zt.setVisibility(View.GONE);
            }
            String imageUrl = list.get(position).getImageUrl();
            // An empty URL shows a local no-image icon. Otherwise Glide loads a sized, watermarked
            // URL built by Constants, with one drawable for both placeholder and error.
            if (TextUtils.isEmpty(imageUrl)) {
                holder.iv_house.setImageResource(R.drawable.icon_no_image_small);
            } else {

                Glide.with(BaseApplication.getContext())
                        .load(Constants.getImgUrlForOSSWaterMark(imageUrl, 180, 240, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                        .placeholder(R.drawable.no_image_for_client)
                        .error(R.drawable.no_image_for_client)
                        .into(holder.iv_house);
            }

            // Panorama type 1 shows the 720 icon and starts its frame animation; every other type
            // hides it.
            if (list.get(position).getVrHousePanoramaType() == 1) {
                holder.iv720.setVisibility(View.VISIBLE);
                holder.iv720.setImageResource(R.drawable.vr720_animation);//播放动画
                AnimationDrawable animationDrawable = (AnimationDrawable) holder.iv720.getDrawable();
                animationDrawable.start();
            } else {
                holder.iv720.setVisibility(View.GONE);

            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds every row view, each looked up once when the holder is created.
         */
        class HouseViewHolder extends RecyclerView.ViewHolder {
            RoundImageView iv_house;
            CheckBox cb_delete;
            TextView building_name;
            ImageView iv_dots;
            TextView building_zuo_name;
            ImageView iv_zuo_dots;
            TextView over_floor;
            TextView tv_home_is_own_property;
            TextView tv_home_is_role;//"是否独家房源(1是 0不是)"
            TextView tv_home_bonus;
            TextView district_name;
            TextView tv_divide;
            TextView tv_divide_num;
            TextView tv_divide_f;
            TextView tv_area_content;

            TextView tv_area;
            TextView tv_price;
            TextView tv_price_content;

            LinearLayout ll_right;
            TextView tv_zt;
            private final View viewBonus;
            private final TextView tvBonusInfo;
            private final View view_commission;
            private final TextView tvCommissionInfo;
            MyItemClickListener mListener;
            ImageView iv720;

            public HouseViewHolder(View itemView) {
                super(itemView);
                cb_delete = itemView.findViewById(R.id.cb_delete);
                building_name = itemView.findViewById(R.id.building_name);
                iv_dots = itemView.findViewById(R.id.iv_dots);
                building_zuo_name = itemView.findViewById(R.id.building_zuo_name);
                iv_zuo_dots = itemView.findViewById(R.id.iv_zuo_dots);
                over_floor = itemView.findViewById(R.id.over_floor);
                tv_home_is_own_property = itemView.findViewById(R.id.tv_home_is_own_property);
                tv_home_is_role = itemView.findViewById(R.id.tv_home_is_role);
                tv_home_bonus = itemView.findViewById(R.id.tv_home_bonus);
                district_name = itemView.findViewById(R.id.district_name);
                tv_divide = itemView.findViewById(R.id.tv_divide);
                tv_divide_num = itemView.findViewById(R.id.tv_divide_num);
                tv_divide_f = itemView.findViewById(R.id.tv_divide_f);
                tv_area_content = itemView.findViewById(R.id.tv_area_content);
                tv_price_content = itemView.findViewById(R.id.tv_price_content);

                ll_right = itemView.findViewById(R.id.ll_right);
                iv_house = itemView.findViewById(R.id.iv_house);
                tv_area = itemView.findViewById(R.id.tv_area);
                tv_price = itemView.findViewById(R.id.tv_price);
                tv_zt = itemView.findViewById(R.id.tv_zt);
                viewBonus = itemView.findViewById(R.id.view_bonus);
                tvBonusInfo = itemView.findViewById(R.id.tv_bonus_info);

                view_commission = itemView.findViewById(R.id.view_commission);
                tvCommissionInfo = itemView.findViewById(R.id.tv_commission_info);

                iv720 = itemView.findViewById(R.id.iv720);
            }
        }
    }


}
