/*
 * Shows the buildings returned by the click-phone building list request as a paged RecyclerView of
 * date header rows and building cards, with pull-to-refresh, load-more and a multi-select delete
 * mode. Requests go through PublicService with the token and userId read from spUtils. Replies
 * come back as EventBus events, which main-thread subscribers parse with fastjson into houseLists;
 * the inner adapter holds that same list by reference. Other screens drive edit mode, select-all
 * and clear through posting-thread events, and the fragment reports selection counts back the same
 * way. Selection is tracked twice: the adapter's check map by list position and mapSelected by
 * building id. A delete sends the ids and then reloads page one.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.bean.MyCallBuilidngInfo;
import com.dorletro.sbanoffice.entry.DelCallRecords;
import com.dorletro.sbanoffice.event.BuildingRecordSelectAllCountEvent;
import com.dorletro.sbanoffice.event.BuildingRecordSelectAllDataEvent;
import com.dorletro.sbanoffice.event.BuildingRecordSelectAllEvent;
import com.dorletro.sbanoffice.event.BuildingRecordSelectNoCountEvent;
import com.dorletro.sbanoffice.event.BuildingRecordSelectNoDataEvent;
import com.dorletro.sbanoffice.event.BuildingRecordsClearEvent;
import com.dorletro.sbanoffice.event.BuildingRecordsDeleteEvent;
import com.dorletro.sbanoffice.event.BuildingRecordsSelectedEvent;
import com.dorletro.sbanoffice.event.BuildingRecordsevent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.MineCallRecordsUtil;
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

public class MyCallBuildingFragment extends BaseFragment implements SwipeItemClickListener, View.OnClickListener, LazyFragmentPagerAdapter.Laziable {


    /**
     * Creates the fragment with an empty arguments Bundle; nothing is read back from it in this
     * class.
     */
    public static MyCallBuildingFragment newInstance() {
        Bundle args = new Bundle();
        MyCallBuildingFragment fragment = new MyCallBuildingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in findViewById over houseLists, so the adapter and the fragment read and change the
     * same list object.
     */
    private MyCallRecordsAdapter mineCallRecordsAdapter;
    @ViewInject(R.id.lv_home_info)
    private SwipeMenuRecyclerView lv_home_info;
    @ViewInject(R.id.rl_delete)
    private View rl_delete;
    @ViewInject(R.id.user_no_network)
    private View user_no_network;
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipe_refresh;
    @ViewInject(R.id.user_no_data)
    private View user_no_data;

    //页码
    private int pn = 1;

    /**
     * True when the next list request loads page one and false for a load-more;
     * setHttpRequestBuilding copies it when each request starts.
     */
    private boolean mIsStart = true;

    /**
     * Edit mode flag: when true the adapter shows row checkboxes and item taps toggle selection
     * instead of opening the building detail.
     */
    private boolean state;

    /**
     * Rows shown by the adapter, both DATE header rows and CONTENT building rows, as returned by
     * MineCallRecordsUtil.handleBuildingData; page one replaces it and later pages are appended.
     */
    private List<MyCallBuilidngInfo.HouseListBean> houseLists = new ArrayList<MyCallBuilidngInfo.HouseListBean>();
    //已选中的楼盘,以楼盘ID为键
    private Map<Integer, MyCallBuilidngInfo.HouseListBean> mapSelected = new HashMap<Integer, MyCallBuilidngInfo.HouseListBean>();

    /**
     * Kept in a field so the dialog's own listener can cancel it.
     */
    private DeleteAllDialog allDialog;
    /**
     * Comma-joined building ids of the last delete request, for example "12,40".
     */
    private String ids;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_call_building, null);
        // Fills the @ViewInject fields and binds the @OnClick handler; it must run before
        // findViewById, which uses those fields straight away.
        ViewUtils.inject(this, view);
        findViewById(view);
        // Runs after the adapter is attached, so the first reply has an adapter to notify.
        initView();
        return view;
    }

    @Override
    protected void findViewById(View view) {
        lv_home_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Uses the library's default load-more footer; scrolling to the end calls the
        // LoadMoreListener set below.
        lv_home_info.useDefaultLoadMore();
        lv_home_info.addItemDecoration(new SpaceItemDecoration(18));
        lv_home_info.setSwipeItemClickListener(this);

        setRefreshStyle(swipe_refresh);

        mineCallRecordsAdapter = new MyCallRecordsAdapter(ctxt, houseLists);
        lv_home_info.setAdapter(mineCallRecordsAdapter);

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        lv_home_info.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks this request as a next-page load, so the reply is appended and a failure
                // steps pn back.
                mIsStart = false;
                pn++;
                setHttpRequestBuilding(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), pn);
            }
        });
        // The arguments are the library's dataEmpty and hasMore flags; starting as "not empty,
        // more available" lets load-more fire.
        lv_home_info.loadMoreFinish(false, true);
    }

    @Override
    protected void initView() {
        // Loads page one, since mIsStart and pn still hold their initial true and 1.
        setHttpRequestBuilding(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), pn);
    }


    @OnClick({R.id.tv_reload, R.id.btn_delete})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                //重新加载
                refreshData();
                break;
            case R.id.btn_delete:
                // The check map holds a Boolean per row position, so any true entry means at least
                // one building row is ticked.
                if (mineCallRecordsAdapter.getCheckMap().containsValue(true)) {
                    showDialog();
                } else {
                    ToastUtils.show(ctxt, "请先选择要删除的房源");
                }
                break;
        }
    }

    /**
     * Resets paging to page one; used by pull-to-refresh, the reload button and the reload after a
     * delete.
     */
    private void refreshData() {
        mIsStart = true;
        pn = 1;
        setHttpRequestBuilding(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), pn);
    }


    /**
     * Confirmation dialog for the delete. The title count comes from mapSelected, which holds one
     * entry per distinct building id.
     */
    private void showDialog() {
        View view_dialog = LayoutInflater.from(ctxt).inflate(R.layout.dialog_delete_call_records_info, null);
        TextView titleTV = view_dialog.findViewById(R.id.dialog_title);
        titleTV.setText("确认删除选中的" + mapSelected.size() + "个楼盘吗?");
        allDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        allDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        allDialog.cancel();
                        Map<Integer, Boolean> data = mineCallRecordsAdapter.getCheckMap();
                        int length = mineCallRecordsAdapter.getItemCount();
                        StringBuffer buffer = new StringBuffer();
                        // Walks the original positions 0..length-1 while rows are being removed.
                        // accountDifferent counts the rows removed so far, so j maps original
                        // position i to its current index. Example: five rows with positions 1 and
                        // 3 checked. At i=1 index 1 is removed; at i=3 one row is gone, so j=2
                        // removes what was originally row 3.
                        for (int i = 0; i < length; i++) {
                            int dataAccount = mineCallRecordsAdapter.getItemCount();
                            int accountDifferent = length - dataAccount;
                            int j = i - accountDifferent;
                            if (data.get(i) != null && data.get(i)) {
                                // Check map keys stay the original positions, which is why the
                                // lookup uses i while the list removal uses j.
                                mineCallRecordsAdapter.getCheckMap().remove(i);
                                mineCallRecordsAdapter.remove(j);
                            }
                        }
                        // One full rebind after all removals.
                        mineCallRecordsAdapter.notifyDataSetChanged();
                        // The ids sent to the server come from mapSelected rather than from the
                        // removed rows; each key is a building id followed by a comma.
                        Iterator<Map.Entry<Integer, MyCallBuilidngInfo.HouseListBean>> iterator = mapSelected.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, MyCallBuilidngInfo.HouseListBean> entry = iterator.next();
                            Integer key = entry.getKey();
                            buffer.append(key + ",");
                        }
                        // Cleared before the request is sent, so the selection does not outlive
                        // the dialog.
                        mapSelected.clear();
                        if (buffer.length() > 0) {
                            // Drops the trailing comma, so "12,40," becomes "12,40".
                            buffer.deleteCharAt(buffer.length() - 1);
                            ids = buffer.toString();
                            if (!TextUtils.isEmpty(ids)) {
                                //发送删除网络请求
                                setHttpForDelClickPhoneBuilding(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), ids);
                            }

                        }
                        break;
                    default:
                }
            }
        });
        allDialog.setCancelable(true);
        allDialog.setCanceledOnTouchOutside(true);
        allDialog.setContentView(view_dialog);
        allDialog.show();
    }
    /**
     * 删除拨打记录中的楼盘
     */
    private void setHttpForDelClickPhoneBuilding(String token, String userId, String ids) {
        // Without a network only a toast is shown; rows already removed locally stay removed until
        // the next reload.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int jspEventCode, String jspEventMsg) {
                    dismissProgressDialog();
                    // A non-empty reply is first handed to JsonErrorUtil.toLogin and then
                    // forwarded as a DelClickPhoneBuildingEvent, which
                    // onDelClickPhoneBuildingEvent parses on the main thread.
                    if (!TextUtils.isEmpty(jspEventMsg)) {
                        JsonErrorUtil.instance().toLogin(jspEventMsg, ctxt);
                        EventBus.getDefault().post(new EventMap.DelClickPhoneBuildingEvent(88, jspEventMsg));
                    }
                }

                @Override
                public void showMessage(int i, int i1) {
                    // The other outcomes only close the progress dialog and do not reload the
                    // list.
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int i, int i1) {
                    dismissProgressDialog();
                }
            }).onDelClickPhoneBuilding(token, userId, ids);
        }
    }

    /**
     * Subscribes to the base event type. With EventBus's default event inheritance it receives
     * every EventMap.BaseEvent posted, so the instanceof check picks out the delete reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelClickPhoneBuildingEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.DelClickPhoneBuildingEvent) {
                String message = event.message;
                analysisDelClickPhoneListData(message);
            }
        }
    }

    /**
     * 解析删除返回结果
     *
     * @param message
     */
    private void analysisDelClickPhoneListData(String message) {

        DelCallRecords delCallRecords = JSON.parseObject(message, DelCallRecords.class);
        // A success code shows the server message as a toast; the list is reloaded whatever the
        // code is.
        if (delCallRecords != null && delCallRecords.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            ToastUtils.show(ctxt, delCallRecords.getMsg());
        }
        //重新调用接口
        setHttp();

        mineCallRecordsAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the posting thread. It toggles edit mode, shows the delete bar and rebinds the rows
     * so their checkboxes appear or hide.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBuildingRecordsDeleteEvent(BuildingRecordsDeleteEvent event) {
        state = !state;
        rl_delete.setVisibility(View.VISIBLE);
        mineCallRecordsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBuildingRecordsClearEvent(BuildingRecordsClearEvent event) {
        // Leaves edit mode: unticks every building row, drops the id selection and hides the
        // delete bar.
        state = false;
        rl_delete.setVisibility(View.GONE);
        mineCallRecordsAdapter.configCheckMap(false);
        mapSelected.clear();
        mineCallRecordsAdapter.notifyDataSetChanged();
    }


    /**
     * 取消
     *
     * @param recordsevent
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBuildingRecordsevent(BuildingRecordsevent recordsevent) {
        // Toggles edit mode, unticks all rows, clears the id selection, posts
        // BuildingRecordSelectAllEvent carrying the "全选" label and hides the delete bar.
        state = !state;
        mineCallRecordsAdapter.configCheckMap(false);
        mineCallRecordsAdapter.notifyDataSetChanged();
        mapSelected.clear();
        EventBus.getDefault().post(new BuildingRecordSelectAllEvent("全选"));
        rl_delete.setVisibility(View.GONE);
    }

    /**
     * 全选
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseRecordSelectAllDataEvent(BuildingRecordSelectAllDataEvent recordsevent) {
        // Ticks every CONTENT position in the check map, then rebuilds mapSelected from houseLists
        // so it holds each building row keyed by id; DATE rows are skipped in both steps.
        mineCallRecordsAdapter.configCheckMap(true);
        mineCallRecordsAdapter.notifyDataSetChanged();
        mapSelected.clear();
        for (MyCallBuilidngInfo.HouseListBean p : houseLists) {
            MyCallBuilidngInfo.HouseListBean.ViewType type = p.getType();
            switch (type) {
                case CONTENT:
                    mapSelected.put(p.getId(), p);
                    break;
                case DATE:
                    break;
            }
        }
        mineCallRecordsAdapter.notifyDataSetChanged();
        // Reports the selected count; a building id that appears twice in houseLists is counted
        // once, because the map is keyed by id.
        EventBus.getDefault().post(new BuildingRecordSelectAllCountEvent(mapSelected.size()));

    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBuildingRecordSelectNoDataEvent(BuildingRecordSelectNoDataEvent recordselectall) {
        // The count is posted after clearing, so listeners of this event always receive 0.
        mineCallRecordsAdapter.configCheckMap(false);
        mapSelected.clear();
        mineCallRecordsAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new BuildingRecordSelectNoCountEvent(mapSelected.size()));
    }


    /**
     * 刷新重新调用接口
     */
    private void setHttp() {
        // Drops the selection and reports 0 before the reload, because the old positions and ids
        // no longer match the rows that will come back.
        mapSelected.clear();
        EventBus.getDefault().post(new BuildingRecordsSelectedEvent(mapSelected.size()));
        refreshData();
    }

    /**
     * 获取拨打过号码的楼盘列表
     */
    private void setHttpRequestBuilding(String token, String userId, int pn) {
        if (!Utils.netWork(ctxt)) {
            // Without a network a first-page load hides the list and shows the no-network view,
            // and a load-more steps the page back.
            ToastUtils.show(ctxt, R.string.no_network);
            // Stops the pull-to-refresh spinner in both branches.
            swipe_refresh.setRefreshing(false);
            if (mIsStart) {
                lv_home_info.setVisibility(View.GONE);
                user_no_data.setVisibility(View.GONE);
                user_no_network.setVisibility(View.VISIBLE);
            } else {
                this.pn--;
                lv_home_info.loadMoreFinish(false, true);
            }
        } else {
            showProgressDialog();
            // Copied into a final local so the anonymous callback sees the value from request
            // time, even if a later refresh or load-more changes the field first.
            final boolean isStart = mIsStart;
            new PublicService(new RegisterView() {
                @Override
                public void success(int jspEventCode, String jspEventMsg) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(jspEventMsg)) {
                        JsonErrorUtil.instance().toLogin(jspEventMsg, getContext());
                        // The mIsStart value taken when the request starts decides which event
                        // carries the reply. First-page results replace the list, and later pages
                        // are appended. It must be set before the request starts, as refreshData
                        // and onLoadMore do.
                        if (isStart) {
                            EventBus.getDefault().post(new EventMap.GetClickPhoneBuildingEvent(44, jspEventMsg));
                        } else {
                            EventBus.getDefault().post(new EventMap.GetClickPhoneBuildingMoreEvent(45, jspEventMsg));
                        }
                    }
                }

                @Override
                public void showMessage(int i, int i1) {
                    // A failed page-one request only stops the spinners. A failed load-more undoes
                    // the pn++ from onLoadMore, so the same page is requested next time.
                    dismissProgressDialog();
                    swipe_refresh.setRefreshing(false);
                    if (!isStart) {
                        MyCallBuildingFragment.this.pn--;
                        lv_home_info.loadMoreFinish(false, true);
                    }
                }

                @Override
                public void showErrorMessage(int i, int i1) {
                    // Handled the same way as showMessage.
                    dismissProgressDialog();
                    swipe_refresh.setRefreshing(false);
                    if (!isStart) {
                        MyCallBuildingFragment.this.pn--;
                        lv_home_info.loadMoreFinish(false, true);
                    }
                }
            }).onGetClickPhoneBuildingList(token, userId, pn + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetClickPhoneBuildingMoreEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetClickPhoneBuildingMoreEvent) {
                String message = event.message;
                analysisMoreData(message);
            }
        }
    }

    /**
     * 解析更多拨打号码楼盘列表
     *
     * @param message
     */
    private void analysisMoreData(String message) {
        MyCallBuilidngInfo myCallBuilidngInfo = JSON.parseObject(message, MyCallBuilidngInfo.class);
        if (myCallBuilidngInfo.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            List<MyCallBuilidngInfo.HouseListBean> houseList = myCallBuilidngInfo.getHouseList();
            // A non-empty page is appended after the existing rows and keeps load-more on; an
            // empty page turns it off with hasMore set to false.
            if (houseList != null && houseList.size() > 0) {
                List<MyCallBuilidngInfo.HouseListBean> call_houselist = MineCallRecordsUtil.handleBuildingData(houseList);
                this.houseLists.addAll(call_houselist);

                lv_home_info.loadMoreFinish(false, true);
            } else {
                lv_home_info.loadMoreFinish(false, false);
            }
        } else {
            LogUtils.d(myCallBuilidngInfo.getCode());
        }
        // Rebinds after every reply, including a non-success code that only logs.
        mineCallRecordsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetClickPhoneBuildingEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetClickPhoneBuildingEvent) {
                String message = event.message;
                analysisData(message);
            }
        }
    }

    /**
     * 解析拨打号码楼盘列表
     *
     * @param message
     */
    private void analysisData(String message) {
        MyCallBuilidngInfo myCallBuilidngInfo = JSON.parseObject(message, MyCallBuilidngInfo.class);
        // Page one replaces everything. Rows, position checks and the id selection are cleared
        // before the code is checked, so a non-success reply leaves the list empty with only the
        // code logged.
        houseLists.clear();
        mineCallRecordsAdapter.getCheckMap().clear();
        mapSelected.clear();
        // In edit mode the selection count is reported as 0, since the old selection was just
        // dropped.
        if (state) {
            EventBus.getDefault().post(new BuildingRecordsSelectedEvent(mapSelected.size()));
        }
        // A reply arrived, so the no-network view from a failed earlier attempt is hidden.
        user_no_network.setVisibility(View.GONE);
        if (myCallBuilidngInfo.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            List<MyCallBuilidngInfo.HouseListBean> houseList = myCallBuilidngInfo.getHouseList();
            // With rows the list is shown and load-more is enabled; an empty reply shows the
            // no-data view and disables load-more.
            if (houseList != null && houseList.size() > 0) {
                List<MyCallBuilidngInfo.HouseListBean> houselist = MineCallRecordsUtil.handleBuildingData(houseList);
                houseLists.addAll(houselist);

                lv_home_info.setVisibility(View.VISIBLE);
                user_no_data.setVisibility(View.GONE);
                lv_home_info.loadMoreFinish(false, true);
            } else {
                lv_home_info.setVisibility(View.GONE);
                user_no_data.setVisibility(View.VISIBLE);
                lv_home_info.loadMoreFinish(false, false);
            }
        } else {
            LogUtils.d(myCallBuilidngInfo.getCode());
        }
        mineCallRecordsAdapter.notifyDataSetChanged();
        // Stops the pull-to-refresh spinner after any page-one reply.
        swipe_refresh.setRefreshing(false);
    }


    /**
     * Binds houseLists to two row types, date headers and building cards. It reads the fragment's
     * state flag and writes mapSelected directly. isCheckMap keeps the checkbox state per adapter
     * position and is read and changed by the fragment through getCheckMap.
     */
    private class MyCallRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_CONTENT = 0;
        private static final int TYPE_DATE = 1;
        private final LayoutInflater mLayoutInflater;
        private Context context;
        private List<MyCallBuilidngInfo.HouseListBean> list;
        /**
         * Keyed by adapter position; DATE positions normally have no entry.
         */
        private Map<Integer, Boolean> isCheckMap = new HashMap<>();

        public MyCallRecordsAdapter(Context context, List<MyCallBuilidngInfo.HouseListBean> list) {
            this.context = context;
            this.list = list;
            mLayoutInflater = LayoutInflater.from(context);
            // The shared list is still empty when this adapter is built in findViewById, so no
            // entries are added at that point.
            configCheckMap(false);
        }

        public Map<Integer, Boolean> getCheckMap() {
            return isCheckMap;
        }

        /**
         * Removes from the shared list only; the caller adjusts isCheckMap and notifies the
         * adapter.
         */
        public void remove(int position) {
            list.remove(position);
        }


        /**
         * Sets the given state for every CONTENT position. DATE positions get no entry, and
         * entries beyond the current list size are left as they are.
         */
        public void configCheckMap(boolean isChecked) {
            for (int i = 0; i < list.size(); i++) {
                MyCallBuilidngInfo.HouseListBean.ViewType type = list.get(i).getType();
                switch (type) {
                    case DATE:
                        break;
                    case CONTENT:
                        isCheckMap.put(i, isChecked);
                        break;
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only TYPE_DATE gets the date header layout; every other type gets the building card.
            if (viewType == TYPE_DATE) {
                View view = mLayoutInflater.inflate(R.layout.item_mine_collection_list_date, parent, false);
                return new DateHolder(view);
            } else {
                View view = mLayoutInflater.inflate(R.layout.item_my_building_collection_list_version2_2, parent, false);
                return new HouseHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyCallBuilidngInfo.HouseListBean houseListBean = list.get(position);
            if (holder instanceof HouseHolder) {
                final HouseHolder v = (HouseHolder) holder;
                // Checkbox visibility follows the fragment's edit-mode flag on every bind.
                if (state) {
                    v.cb_delete.setVisibility(View.VISIBLE);
                } else {
                    v.cb_delete.setVisibility(View.GONE);
                }
                // The listener is replaced before setChecked below. Otherwise, restoring this
                // row's state on a recycled view would fire the previous row's listener and write
                // to that row's position. With the new listener in place, the restore rewrites the
                // same value and keeps mapSelected in step.
                v.cb_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Uses the position from this bind as the check map key.
                        isCheckMap.put(position, isChecked);
                        if (isChecked) {
                            mapSelected.put(houseListBean.getId(), houseListBean);
                        } else {
                            mapSelected.remove(houseListBean.getId());
                        }
                    }
                });
                // Rows with no stored state start unchecked, so the lookup passed to setChecked
                // always has a value.
                boolean isCheck = false;
                if (isCheckMap.get(position) == null) {
                    isCheckMap.put(position, isCheck);
                }
                v.cb_delete.setChecked(isCheckMap.get(position));


                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(list.get(position).getBuildingName())) {
                    sb.append(list.get(position).getBuildingName());
                }
                if (!TextUtils.isEmpty(sb.toString())) {
                    v.building_name.setText(sb.toString());
                }

                //是否是自持房
                int isOwnPropertyHouse = list.get(position).getIsOwnPropertyHouse();
                // Each badge is hidden first and shown only when its flag is exactly 1, so a
                // recycled view never keeps a badge from an earlier row.
                v.tv_home_is_own_property.setVisibility(View.GONE);
                if (isOwnPropertyHouse == 1) {//自持房
                    v.tv_home_is_own_property.setVisibility(View.VISIBLE);
                }
                //是否是营销楼盘
                int buildingMarketing = list.get(position).getBuildingMarketing();
                v.tv_marking.setVisibility(View.GONE);
                if (buildingMarketing == 1) {//营销楼盘
                    v.tv_marking.setVisibility(View.VISIBLE);
                }
                //是否是星级楼盘
                int role = list.get(position).getRole();
                v.tv_home_is_role.setVisibility(View.GONE);
                if (role == 1) {//星级楼盘
                    v.tv_home_is_role.setVisibility(View.VISIBLE);
                }
                //是否是业主盘
                String bonus = list.get(position).getBonus();
                // The bonus badge shows whenever the bonus text is non-empty, whatever its
                // content.
                if (TextUtils.isEmpty(bonus)) {
                    v.tv_home_bonus.setVisibility(View.GONE);
                } else {
                    v.tv_home_bonus.setVisibility(View.VISIBLE);
                }

                String districtN = list.get(position).getDistrict();
                // Written only when the district is non-empty, with the circle appended after a
                // hyphen.
                if (!TextUtils.isEmpty(list.get(position).getDistrict())) {
                    v.district_name.setText(districtN + "-" + list.get(position).getCircle());
                }

                String max_commission = list.get(position).getMaxCommission();//最高佣金
                String min_commission = list.get(position).getMinCommission();//最低佣金


                // With both bounds, equal raw strings give one figure and unequal ones give a
                // min-max range, each rounded to one decimal with %.1f first. Example: "1.50" and
                // "2.00" are unequal, so 1.5 and 2.0 go through subZeroAndDot around a hyphen.
                // Equality is tested on the raw strings, so "1.0" and "1.00" still form a range.
                if (!TextUtils.isEmpty(max_commission) && !TextUtils.isEmpty(min_commission)) {
                    double max_div = Double.parseDouble(max_commission);
                    double min_div = Double.parseDouble(min_commission);

                    //最高佣金
                    String divide_max_value = String.format("%.1f", max_div);
                    //最低佣金
                    String divide_min_value = String.format("%.1f", min_div);

                    if (min_commission.equals(max_commission)) {
                        // "0.00" for both is written as 0 without formatting.
                        if (max_commission.equals("0.00")) {
                            v.tv_commission_content.setText(0 + "个月租金");
                        } else {
                            v.tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(divide_min_value) + "个月租金");
                        }
                    } else {
                        v.tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(divide_min_value) + "-" + NumberFormatUtils.subZeroAndDot(divide_max_value) + "个月租金");
                    }
                } else {
                    // With only one bound present, that bound is shown alone; with neither, the
                    // text falls back to 0 months.
                    if (!TextUtils.isEmpty(min_commission)) {
                        String divide_min_value = String.format("%.1f", Double.parseDouble(min_commission));
                        if (min_commission.equals("0.00")) {
                            v.tv_commission_content.setText(0 + "个月租金");
                        } else {
                            v.tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(divide_min_value) + "个月租金");
                        }
                    } else if (!TextUtils.isEmpty(max_commission)) {
                        String divide_max_value = String.format("%.1f", Double.parseDouble(max_commission));
                        if (max_commission.equals("0.00")) {
                            v.tv_commission_content.setText(0 + "个月租金");
                        } else {
                            v.tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(divide_max_value) + "个月租金");
                        }
                    } else {
                        v.tv_commission_content.setText(0 + "个月租金");
                    }
                }

                String maxPrice = list.get(position).getMaxDayPrice();//最大日租金
                String minPrice = list.get(position).getMinDayPrice();//最小日租金

                // The price block appears if either bound is present. The minimum is written as
                // the "起" figure, or the maximum when no minimum is given.
                if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
                    v.tv_day_price.setText("暂无价格");
                    v.tv_divide_f.setText("");
                    // Size and colour are set in both branches, because recycled views keep
                    // whatever the previous row set.
                    v.tv_day_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    v.tv_day_price.setTextColor(context.getResources().getColor(R.color.channel_confirm_color));
                    v.tv_divide_f.setVisibility(View.GONE);
                } else {
                    v.tv_divide_f.setVisibility(View.VISIBLE);
                    v.tv_divide_f.setText("元/m²/天  起");
                    v.tv_day_price.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    v.tv_day_price.setTextColor(context.getResources().getColor(R.color.is_own_version2_3_bg_color));

                    if (!TextUtils.isEmpty(minPrice)) {
                        v.tv_day_price.setText(NumberFormatUtils.subZeroAndDot(minPrice));
                    } else {
                        v.tv_day_price.setText(NumberFormatUtils.subZeroAndDot(maxPrice));
                    }
                }

                int kz_build = list.get(position).getHouseCount();//可租房源数
                // The bean's house count is shown as a plain integer before the "套可租房源" suffix.
                String kz_build_value = kz_build + "套可租房源";
                v.tv_kz_build.setText(kz_build_value);
                String imageUrl = list.get(position).getImageUrl();


                // An empty image URL uses the local no-image drawable. Otherwise Glide loads a
                // watermarked URL built by Constants with the sizes 180 and 240, and shows a
                // placeholder while loading and on error.
                if (TextUtils.isEmpty(imageUrl)) {
                    v.iv_building.setImageResource(R.drawable.icon_no_image_small);
                } else {
                    String webp = Constants.getImgUrlForOSSWaterMark(imageUrl, 180, 240, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc");
                    // Glide gets the application context, so the load is not bound to this
                    // fragment's lifecycle.
                    Glide.with(BaseApplication.getContext()).load(webp)
                            .placeholder(R.drawable.no_image_for_client)//加载占位图
                            .error(R.drawable.no_image_for_client)//加载错误处理
                            .into(v.iv_building);

                }

                // For a panorama type of 1 the 720 icon is set to an AnimationDrawable resource
                // and started on each bind; any other value hides it.
                if (list.get(position).getVrBuildingPanoramaType() == 1) {//有
                    v.iv720.setVisibility(View.VISIBLE);
                    v.iv720.setImageResource(R.drawable.vr720_animation);
                    AnimationDrawable animation = (AnimationDrawable) v.iv720.getDrawable();
                    animation.start();
                } else {
                    v.iv720.setVisibility(View.GONE);
                }
            } else if (holder instanceof DateHolder) {
                ((DateHolder) holder).singleTV.setText(houseListBean.getDate());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Maps each row's ViewType to one of the two holder types; an unmatched type falls
            // back to the building card.
            MyCallBuilidngInfo.HouseListBean.ViewType type = list.get(position).getType();
            switch (type) {
                case DATE:
                    return TYPE_DATE;
                case CONTENT:
                    return TYPE_CONTENT;
                default:
                    return TYPE_CONTENT;
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        /**
         * Holds the building card views, looked up once per inflated row.
         */
        class HouseHolder extends RecyclerView.ViewHolder {
            RoundImageView iv_building;
            TextView building_name, district_name, tv_day_price, tv_marking, tv_divide_f;
            TextView tv_kz_build;
            TextView tv_commission;//佣金:
            TextView tv_commission_content;//佣金金额
            TextView tv_divide;//月分:
            TextView tv_divide_content;//月分金额
            TextView tv_home_is_own_property, tv_home_is_role;
            TextView tv_home_bonus;
            CheckBox cb_delete;
            ImageView iv720;

            HouseHolder(View view) {
                super(view);
                cb_delete = view.findViewById(R.id.cb_delete);
                building_name = view.findViewById(R.id.building_name);
                tv_home_is_own_property = view.findViewById(R.id.tv_home_is_own_property);//自持房
                tv_home_is_role = view.findViewById(R.id.tv_home_is_role);//星级楼盘
                tv_home_bonus = view.findViewById(R.id.tv_home_bonus);//业主盘
                district_name = view.findViewById(R.id.district_name);
                tv_kz_build = view.findViewById(R.id.tv_kz_build);//可租房源数
                tv_commission_content = view.findViewById(R.id.tv_commission_content);//佣金
                tv_commission = view.findViewById(R.id.tv_commission);//佣金
                tv_divide = view.findViewById(R.id.tv_divide);//月分
                tv_divide_content = view.findViewById(R.id.tv_divide_content);
                tv_day_price = view.findViewById(R.id.tv_day_price);//价格
                tv_divide_f = view.findViewById(R.id.tv_divide_f);//价格单位
                tv_marking = view.findViewById(R.id.tv_marking);//营销楼盘
                iv_building = view.findViewById(R.id.iv_building);//楼盘图片
                iv720 = view.findViewById(R.id.iv720);//720

            }
        }

        /**
         * Holds the single text view of a date header row.
         */
        class DateHolder extends RecyclerView.ViewHolder {
            private final TextView singleTV;

            DateHolder(View view) {
                super(view);
                singleTV = view.findViewById(R.id.recycler_view_single_iv);
            }
        }
    }

    /**
     * 点击楼盘记录跳转楼盘详情,编辑状态下切换选中
     *
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // position indexes houseLists directly, which is the adapter's own list, so it matches the
        // adapter position; taps on date rows do nothing.
        MyCallBuilidngInfo.HouseListBean houseListBean = houseLists.get(position);
        MyCallBuilidngInfo.HouseListBean.ViewType type = houseListBean.getType();
        switch (type) {
            case DATE:
                break;
            case CONTENT:

                // Outside edit mode a tap opens BuildingDetailActivity3 with the building id under
                // the key "buildingId".
                if (!state) {
                    //跳转相应楼盘详情
                    Bundle bundle = new Bundle();
                    bundle.putInt("buildingId", houseListBean.getId());//楼盘ID
                    openActivity(BuildingDetailActivity3.class, bundle);
                } else {
                    // In edit mode the tap flips the stored check state for this position, mirrors
                    // it on the bean and in mapSelected, reports the new count and rebinds so the
                    // checkbox shows the new state.
                    Map<Integer, Boolean> checkMap = mineCallRecordsAdapter.getCheckMap();
                    Boolean aBoolean = checkMap.get(position);
                    Boolean isCheck = !aBoolean;
                    checkMap.put(position, isCheck);

                    houseListBean.setSelected(isCheck);

                    LogUtils.d(position + "," + isCheck);

                    if (isCheck) {
                        mapSelected.put(houseListBean.getId(), houseListBean);
                    } else {
                        mapSelected.remove(houseListBean.getId());
                    }

                    // Posted after every toggle, so listeners always hold the current number of
                    // distinct selected ids.
                    EventBus.getDefault().post(new BuildingRecordsSelectedEvent(mapSelected.size()));
                    mineCallRecordsAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


}
