/*
 * Shows a paged list of the user's call-record houses in a swipe-refresh RecyclerView, with date
 * header rows between house rows, and lets the user select and delete them. Requests go through
 * PublicService, whose callbacks re-post the raw response on EventBus; main-thread subscribers
 * here filter by event subclass before parsing into houseLists, which the inner adapter holds by
 * reference. pn and mIsStart decide whether a response replaces the list (page 1) or is appended
 * (load more). Delete mode and bulk selection are driven by EventBus events from outside.
 * Selection is kept twice, by adapter position in the check map and by house id in mapSelected,
 * and changes post the selected count back on EventBus.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.bean.HouseList;
import com.dorletro.sbanoffice.entry.CallRecords;
import com.dorletro.sbanoffice.entry.DelCallRecords;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.HouseRecordSelectAllCountEvent;
import com.dorletro.sbanoffice.event.HouseRecordSelectAllDataEvent;
import com.dorletro.sbanoffice.event.HouseRecordSelectAllEvent;
import com.dorletro.sbanoffice.event.HouseRecordSelectNoCountEvent;
import com.dorletro.sbanoffice.event.HouseRecordSelectNoDataEvent;
import com.dorletro.sbanoffice.event.HouseRecordsClearEvent;
import com.dorletro.sbanoffice.event.HouseRecordsDeleteEvent;
import com.dorletro.sbanoffice.event.HouseRecordsSelectedEvent;
import com.dorletro.sbanoffice.event.HouseRecordsevent;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.ui.HouseDetailActivity3;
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

public class MyCallHouseFragment extends BaseFragment implements SwipeItemClickListener, View.OnClickListener, LazyFragmentPagerAdapter.Laziable {

    @ViewInject(R.id.lv_home_info)
    private SwipeMenuRecyclerView lv_home_info;
    /**
     * Bottom delete bar: shown by HouseRecordsDeleteEvent, hidden by HouseRecordsClearEvent and
     * HouseRecordsevent.
     */
    @ViewInject(R.id.rl_delete)
    private View rl_delete;

    /**
     * Shown when a request is tried without network; hidden again only when a page-1 response
     * comes back with the success code.
     */
    @ViewInject(R.id.user_no_network)
    private View user_no_network;
    /**
     * Empty state shown when page 1 succeeds but holds no houses.
     */
    @ViewInject(R.id.user_no_data)
    private View user_no_data;
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipe_refresh;

    private boolean state;//false为未在删除状态，进入删除状态后变为true，再次切换时变回false。
    private MyCallRecordsAdapter mineCallRecordsAdapter;
    /**
     * Rows for the adapter, which keeps this same list object, so every add, clear or remove here
     * must be followed by notifyDataSetChanged. Holds DATE and CONTENT rows as returned by
     * MineCallRecordsUtil.handleData.
     */
    private List<HouseList> houseLists = new ArrayList<>();

    /**
     * Page number sent to the server: set to 1 on refresh, raised before a load-more request and
     * lowered again when that request fails, so the failed page is asked for again next time.
     */
    private int pn = 1;
    /**
     * True while the pending request is a page-1 refresh; it picks the event the response is
     * posted as and whether a failure rolls pn back.
     */
    private boolean mIsStart = true;
    /**
     * Comma-joined house ids last sent in a delete request.
     */
    private String ids;
    private DeleteAllDialog allDialog;

    /**
     * Selected houses keyed by house id. Its size is the count posted in selection events and
     * shown in the confirm dialog, and its keys are the ids sent for deletion; two rows with the
     * same id count once.
     */
    private Map<Integer,HouseList> mapSelected = new HashMap<>();

    /**
     * Created with an empty argument Bundle.
     */
    public static MyCallHouseFragment newInstance() {
        Bundle b = new Bundle();
        MyCallHouseFragment mineStoreFragment = new MyCallHouseFragment();
        mineStoreFragment.setArguments(b);
        return mineStoreFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is injected before findViewById configures the list and before initView starts
        // the first load, because both use the injected fields.
        View view = inflater.inflate(R.layout.fragment_call_house, null);
        ViewUtils.inject(this, view);
        findViewById(view);
        initView();
        return view;
    }

    /**
     * Flips delete mode and shows the delete bar, then rebinds so each row's checkbox visibility
     * follows state.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseRecordsDeleteEvent(HouseRecordsDeleteEvent event){
        state = !state;
        rl_delete.setVisibility(View.VISIBLE);
        mineCallRecordsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseRecordsClearEvent(HouseRecordsClearEvent event){
        state = false;
        rl_delete.setVisibility(View.GONE);
        mineCallRecordsAdapter.configCheckMap(false);
        mapSelected.clear();
        mineCallRecordsAdapter.notifyDataSetChanged();
    }

    /**
     * EventBus picks this overload by its HouseRecordSelectNoDataEvent parameter. It unchecks all
     * rows but stays in delete mode, and the posted count is always 0 because mapSelected was just
     * cleared.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseRecordsDeleteEvent(HouseRecordSelectNoDataEvent event){
        mineCallRecordsAdapter.configCheckMap(false);
        mapSelected.clear();
        mineCallRecordsAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new HouseRecordSelectNoCountEvent(mapSelected.size()));
    }

    /**
     * Checks every CONTENT position and rebuilds mapSelected from house rows only, skipping DATE
     * headers. For example rows [DATE, house 7, house 9, DATE, house 7] give a count of 2, since
     * the keys are ids.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseRecordSelectAllDataEvent(HouseRecordSelectAllDataEvent event){
        mineCallRecordsAdapter.configCheckMap(true);
        mineCallRecordsAdapter.notifyDataSetChanged();
        mapSelected.clear();
        for (HouseList contact : houseLists) {
            HouseList.ViewType itemViewType = contact.getType();
            switch (itemViewType) {
                case CONTENT:
                    mapSelected.put(contact.getId(), contact);
                    break;
                case DATE:
                    break;
            }
        }
        mineCallRecordsAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new HouseRecordSelectAllCountEvent(mapSelected.size()));
    }

    /**
     * Flips delete mode, drops all checks and the id selection, hides the delete bar and posts
     * HouseRecordSelectAllEvent carrying the select-all label text.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHouseRecordsevent(HouseRecordsevent recordsevent){
        state = !state;
        mineCallRecordsAdapter.configCheckMap(false);
        mineCallRecordsAdapter.notifyDataSetChanged();
        mapSelected.clear();
        EventBus.getDefault().post(new HouseRecordSelectAllEvent("全选"));
        rl_delete.setVisibility(View.GONE);
    }

    @Override
    protected void findViewById(View view) {
        // The list gets a linear layout, the library's default load-more footer and spacing. Its
        // adapter is built around houseLists, which is still empty at this point.
        lv_home_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_home_info.useDefaultLoadMore();
        lv_home_info.addItemDecoration(new SpaceItemDecoration(18));
        lv_home_info.setSwipeItemClickListener(this);// 设置Item点击监听。
        setRefreshStyle(swipe_refresh);
        mineCallRecordsAdapter = new MyCallRecordsAdapter(ctxt, houseLists);
        lv_home_info.setAdapter(mineCallRecordsAdapter);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Reaching the end raises pn and asks for the next page with mIsStart false, so the
        // response is appended instead of replacing the list.
        lv_home_info.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pn++;
                mIsStart = false;
                setHttpForCallHouse(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), pn);
            }
        });
        // Starting footer state: data not empty and more pages allowed, so scrolling to the end
        // can trigger the first load-more.
        lv_home_info.loadMoreFinish(false, true);
    }

    @Override
    protected void initView() {
        refreshData();
    }

    /**
     * Page-1 reload used by the first load, pull-to-refresh, the reload button and after a
     * deletion.
     */
    private void refreshData(){
        pn = 1;
        mIsStart = true;
        setHttpForCallHouse(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), pn);
    }

    @OnClick(value = {R.id.tv_reload, R.id.btn_delete})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_delete:
                Map<Integer, Boolean> isCheckMap = mineCallRecordsAdapter.getCheckMap();
                if (isCheckMap.containsValue(true)) {
                    showDialog();
                } else {
                    ToastUtils.show(ctxt, "请先选择要删除的房源");
                }
                break;
            case R.id.tv_reload:
                refreshData();
                break;
        }
    }

    private void showDialog() {
        View inflate = LayoutInflater.from(ctxt).inflate(R.layout.dialog_delete_call_records_info, null);
        TextView titleView = inflate.findViewById(R.id.dialog_title);
        // The count comes from mapSelected, so it counts distinct house ids, not checked
        // positions.
        titleView.setText("确认删除选中的"+mapSelected.size()+"个房源吗?");
        allDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel:
                        allDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        allDialog.cancel();
                        // Rows are removed from the shared list first; the server request is sent
                        // afterwards, built from mapSelected.
                        Map<Integer, Boolean> isCheckMap = mineCallRecordsAdapter.getCheckMap();
                        int itemCount = mineCallRecordsAdapter.getItemCount();
                        StringBuffer userIds = new StringBuffer();
                        // Walks the original positions while removing; index shifts each one left
                        // by the rows already removed. E.g. 5 rows with 1 and 3 checked: j=1 gives
                        // index 1 and the list drops to 4 rows, then j=3 gives 3-(5-4)=2, which is
                        // where original row 3 now sits.
                        for (int j = 0; j < itemCount; j++) {
                            int index = j - (itemCount - mineCallRecordsAdapter.getItemCount());//点击删除按钮后，position发生了变化
                            if (isCheckMap.get(j) != null && isCheckMap.get(j)) {
                                mineCallRecordsAdapter.getCheckMap().remove(j);
                                mineCallRecordsAdapter.remove(index);
                            }
                        }
                        // One refresh after the whole batch, since remove does not notify.
                        mineCallRecordsAdapter.notifyDataSetChanged();
                        // Id order follows HashMap iteration, e.g. ids 12 and 40 may give "12,40"
                        // or "40,12".
                        Iterator iterator = mapSelected.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            Integer idKey = (Integer) entry.getKey();
                            userIds.append(idKey + ",");
                        }
                        mapSelected.clear();
                        // Drops the trailing comma from the loop; with nothing selected no request
                        // is sent.
                        if (userIds.length() > 0) {
                            userIds.deleteCharAt(userIds.length() - 1);
                            ids = userIds.toString();
                            if (!TextUtils.isEmpty(ids)) {
                                setHttpForDelClickPhoneHouse(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), ids);
                            }
                        }
                        break;

                }
            }
        });
        // Back or an outside touch closes the dialog like the cancel button and leaves the
        // selection unchanged.
        allDialog.setCancelable(true);
        allDialog.setCanceledOnTouchOutside(true);
        allDialog.setContentView(inflate);
        allDialog.show();
    }

    /**
     * Without network only a toast is shown. Otherwise a non-empty response is passed to
     * JsonErrorUtil and re-posted as DelClickPhoneListEvent for onDelClickPhoneListEvent on the
     * main thread; both failure callbacks only close the progress dialog.
     */
    private void setHttpForDelClickPhoneHouse(String Token, String userId, String ids) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            PublicService myTask = new PublicService(new RegisterView() {
                @Override
                public void success(int tag, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        EventBus.getDefault().post(new EventMap.DelClickPhoneListEvent(87, result));
                    }
                }

                @Override
                public void showMessage(int tag, int resultCode) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int tag, int error) {
                    dismissProgressDialog();
                }
            });
            myTask.onDelClickPhoneHouse(Token, userId, ids);
        }
    }

    /**
     * Without network the list is hidden and the no-network view shown; for a load-more request pn
     * is lowered and the footer re-armed so the same page is tried again.
     */
    private void setHttpForCallHouse(String Token, String userId, int pageNo) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            lv_home_info.setVisibility(View.GONE);
            user_no_network.setVisibility(View.VISIBLE);
            swipe_refresh.setRefreshing(false);
            if (!mIsStart) {
                pn--;
                lv_home_info.loadMoreFinish(false, true);
            }
        } else {
            showProgressDialog();
            PublicService myTask = new PublicService(new RegisterView() {
                @Override
                public void success(int tag, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        // mIsStart is read when the response arrives; page 1 goes out as
                        // GetClickPhoneListEvent and later pages as GetClickPhoneMoreListEvent.
                        if (mIsStart) {
                            EventBus.getDefault().post(new EventMap.GetClickPhoneListEvent(85, result));
                        } else {
                            EventBus.getDefault().post(new EventMap.GetClickPhoneMoreListEvent(86, result));
                        }
                    }
                }

                // Both failure callbacks stop the refresh spinner and, for load-more, undo the pn
                // increase so the next scroll asks for the same page.
                @Override
                public void showMessage(int tag, int resultCode) {
                    dismissProgressDialog();
                    swipe_refresh.setRefreshing(false);
                    if (!mIsStart) {
                        pn--;
                        lv_home_info.loadMoreFinish(false, true);
                    }
                }

                @Override
                public void showErrorMessage(int tag, int error) {
                    dismissProgressDialog();
                    swipe_refresh.setRefreshing(false);
                    if (!mIsStart) {
                        pn--;
                        lv_home_info.loadMoreFinish(false, true);
                    }
                }
            });
            // The page number is sent as a string.
            myTask.onGetClickPhoneList(Token, userId, pageNo + "");
        }
    }

    /**
     * All three main-thread subscribers take EventMap.BaseEvent, so EventBus hands every posted
     * BaseEvent subclass to each of them; the instanceof test lets each one act only on its own
     * subclass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelClickPhoneListEvent(EventMap.BaseEvent baseEvent) {
        if (null != baseEvent && baseEvent instanceof EventMap.DelClickPhoneListEvent) {
            analysisDelClickPhoneListData(baseEvent.message);
        }
    }

    /**
     * The server message is shown only for the success code, but setHttp runs in every case,
     * clearing the selection, posting a count of 0 and reloading page 1.
     */
    private void analysisDelClickPhoneListData(String result){
        DelCallRecords delCallRecords = JSON.parseObject(result, DelCallRecords.class);
        if (delCallRecords != null && delCallRecords.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            ToastUtils.show(ctxt, delCallRecords.getMsg());
        }
        setHttp();
        mineCallRecordsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetClickPhoneMoreListEvent(EventMap.BaseEvent baseEvent) {
        if (null != baseEvent && baseEvent instanceof EventMap.GetClickPhoneMoreListEvent) {
            analysisClickPhoneMoreListData(baseEvent.message);
        }
    }

    /**
     * Appends the next page after MineCallRecordsUtil.handleData; an empty page tells the footer
     * nothing more is left. A non-success code leaves the list and footer as they were.
     */
    private void analysisClickPhoneMoreListData(String result){
        CallRecords callRecords = JSON.parseObject(result, CallRecords.class);
        if (callRecords != null && callRecords.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            List<HouseList> houseList = callRecords.getHouseList();
            if (null != houseList && houseList.size() > 0) {
                List<HouseList> myGenjin = MineCallRecordsUtil.handleData(houseList);
                houseLists.addAll(myGenjin);
                lv_home_info.loadMoreFinish(false, true);
            } else {
                lv_home_info.loadMoreFinish(false, false);
            }
        }
        mineCallRecordsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetClickPhoneListEvent(EventMap.BaseEvent baseEvent) {
        if (null != baseEvent && baseEvent instanceof EventMap.GetClickPhoneListEvent) {
            analysisClickPhoneListData(baseEvent.message);
        }
    }

    /**
     * Rows, position checks and id selection are cleared before parsing, so even a failed response
     * leaves an empty list; in delete mode the resulting count of 0 is posted.
     */
    private void analysisClickPhoneListData(String result){
        houseLists.clear();
        mineCallRecordsAdapter.getCheckMap().clear();
        mapSelected.clear();
        if (state) {
            EventBus.getDefault().post(new HouseRecordsSelectedEvent(mapSelected.size()));
        }
        CallRecords callRecords = JSON.parseObject(result, CallRecords.class);
        // Only a success code updates the list, no-network and empty views; otherwise they keep
        // their state while the adapter rebinds to the emptied list.
        if (callRecords != null && callRecords.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            user_no_network.setVisibility(View.GONE);
            List<HouseList> houseList = callRecords.getHouseList();
            if (null != houseList && houseList.size() > 0) {
                List<HouseList> myGenjin = MineCallRecordsUtil.handleData(houseList);
                houseLists.addAll(myGenjin);
                lv_home_info.setVisibility(View.VISIBLE);
                user_no_data.setVisibility(View.GONE);
                lv_home_info.loadMoreFinish(false, true);
            } else {
                lv_home_info.setVisibility(View.GONE);
                user_no_data.setVisibility(View.VISIBLE);
                lv_home_info.loadMoreFinish(false, false);
            }
        }
        mineCallRecordsAdapter.notifyDataSetChanged();
        swipe_refresh.setRefreshing(false);
    }

    /**
     * Clears the id selection and posts a count of 0 before reloading page 1.
     */
    private void setHttp() {
        mapSelected.clear();
        EventBus.getDefault().post(new HouseRecordsSelectedEvent(mapSelected.size()));
        refreshData();
    }

    @Override
    public void onItemClick(View v, int position) {
        HouseList contact = houseLists.get(position);
        HouseList.ViewType itemViewType = contact.getType();
        switch (itemViewType) {
            case CONTENT:
                if (!state) {
                    // Outside delete mode a house row opens HouseDetailActivity3 with its id under
                    // "house_id".
                    Bundle bundle = new Bundle();
                    bundle.putInt("house_id", contact.getId());
                    openActivity(HouseDetailActivity3.class, bundle);
                } else {
                    // In delete mode the click toggles this position's check and copies it to the
                    // row's selected flag and to mapSelected by id, then posts the new count.
                    Map<Integer, Boolean> checkMap = mineCallRecordsAdapter.getCheckMap();
                    Boolean aBoolean = !checkMap.get(position);
                    checkMap.put(position, aBoolean);
                    contact.setSelected(aBoolean);
                    LogUtils.d(position + "," + aBoolean);
                    if (aBoolean) {
                        mapSelected.put(contact.getId(), contact);
                    } else {
                        mapSelected.remove(contact.getId());
                    }
                    EventBus.getDefault().post(new HouseRecordsSelectedEvent(mapSelected.size()));
                    mineCallRecordsAdapter.notifyDataSetChanged();
                }
                break;
            case DATE:
                break;
        }
    }

    /**
     * Binds the shared houseLists as DATE and CONTENT rows. isCheckMap holds checkbox state by
     * adapter position, not by house id.
     */
    private class MyCallRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_CONTENT = 0;//内容
        private static final int TYPE_DATE = 1;//日期
        private final LayoutInflater mLayoutInflater;
        private Map<Integer, Boolean> isCheckMap = new HashMap<>();
        private Context context;
        private List<HouseList> list;

        /**
         * configCheckMap runs over the list as given; here it is still empty, so entries appear
         * later through configCheckMap or onBindViewHolder.
         */
        public MyCallRecordsAdapter(Context context, List<HouseList> houseLists) {
            this.context = context;
            this.list = houseLists;
            mLayoutInflater = LayoutInflater.from(context);
            configCheckMap(false);
        }

        public Map<Integer, Boolean> getCheckMap() {
            return isCheckMap;
        }

        /**
         * Removes from the shared list without notifying; the caller notifies after the batch.
         */
        public void remove(int position) {
            list.remove(position);
        }

        /**
         * Sets each CONTENT position to flag and leaves DATE positions and other keys untouched;
         * e.g. [DATE, house, house] with true stores 1→true and 2→true.
         */
        public void configCheckMap(boolean flag) {
            for (int i = 0; i < list.size(); i++) {
                HouseList contact = list.get(i);
                HouseList.ViewType itemViewType = contact.getType();
                switch (itemViewType) {
                    case CONTENT:
                        isCheckMap.put(i, flag);
                        break;
                    case DATE:
                        break;
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == TYPE_DATE) {
                holder = new DateHolder(mLayoutInflater.inflate(R.layout.item_mine_collection_list_date, viewGroup, false));
            } else {
                holder = new HouseHolder(mLayoutInflater.inflate(R.layout.item_mine_collection_list_version2_1, viewGroup, false));
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            // Recycled holders keep the previous row's views, so dots, zuo name and texts are
            // reset before binding; the checkbox is visible only in delete mode.
            final HouseList contact = list.get(position);
            if (viewHolder instanceof HouseHolder) {
                final HouseHolder childHolder = (HouseHolder) viewHolder;
                childHolder.iv_dots.setVisibility(View.GONE);
                childHolder.iv_zuo_dots.setVisibility(View.GONE);
                childHolder.building_zuo_name.setVisibility(View.GONE);
                childHolder.building_name.setText("");
                childHolder.district_name.setText("");
                if (state) {
                    childHolder.cb_delete.setVisibility(View.VISIBLE);
                } else {
                    childHolder.cb_delete.setVisibility(View.GONE);
                }
                // The new listener is attached before setChecked, so a recycled holder's old
                // listener cannot write this row's checked value under the previous row's
                // position. setChecked passes the stored value, on which the listener returns.
                childHolder.cb_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (Boolean.valueOf(isChecked).equals(isCheckMap.get(position))) {
                            return;
                        }
                        // A real user toggle updates the position map, the row's selected flag and
                        // mapSelected by id, then posts the new count.
                        isCheckMap.put(position, isChecked);
                        contact.setSelected(isChecked);
                        if (isChecked) {
                            mapSelected.put(contact.getId(), contact);
                        } else {
                            mapSelected.remove(contact.getId());
                        }
                        EventBus.getDefault().post(new HouseRecordsSelectedEvent(mapSelected.size()));
                    }
                });
                // Stores false for a position without an entry, such as rows added by load more
                // after the last configCheckMap, so setChecked never receives null.
                if (isCheckMap.get(position) == null) {
                    isCheckMap.put(position, false);
                }
                childHolder.cb_delete.setChecked(isCheckMap.get(position));
                // The title is building name, then the zuo name only if it differs from the
                // building name, then floor plus 层; e.g. "Tower", "Tower", "12" gives "Tower•12层".
                // An all-empty title keeps the blank text set above.
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(list.get(position).getBuildingName())) {
                    sb.append(list.get(position).getBuildingName());
                }
                if (!TextUtils.isEmpty(list.get(position).getBuildingZuoName()) && !list.get(position).getBuildingZuoName().equals(list.get(position).getBuildingName())) {
                    sb.append("•" + list.get(position).getBuildingZuoName());
                }
                if (!TextUtils.isEmpty(list.get(position).getFloorName())) {
                    sb.append("•" + list.get(position).getFloorName() + "层");
                }
                if (!TextUtils.isEmpty(sb.toString())) {
                    childHolder.building_name.setText(sb.toString());
                }
                // ll_is_own starts hidden and is shown with its badges: own-property flag 1, role
                // 1, or a cooperation bonus.
                childHolder.ll_is_own.setVisibility(View.GONE);
                int propertyHouse = list.get(position).getIsOwnPropertyHouse();
                childHolder.tv_home_is_own_property.setVisibility(View.GONE);
                if (propertyHouse == 1) {
                    childHolder.tv_home_is_own_property.setVisibility(View.VISIBLE);
                    childHolder.ll_is_own.setVisibility(View.VISIBLE);
                }
                int roleInt = list.get(position).getRole();
                childHolder.tv_home_is_role.setVisibility(View.GONE);
                if (roleInt == 1) {
                    childHolder.tv_home_is_role.setVisibility(View.VISIBLE);
                    childHolder.ll_is_own.setVisibility(View.VISIBLE);
                }
                String bonus = list.get(position).getBonus();
                String commission = list.get(position).getCommission();
                String isCooperation = list.get(position).getIsCooperation();
                childHolder.tv_home_bonus.setVisibility(View.GONE);
                childHolder.viewBonus.setVisibility(View.GONE);
                childHolder.view_commission.setVisibility(View.GONE);
                // Bonus and commission appear only when isCooperation is "1"; commission alone
                // does not reveal ll_is_own.
                if (!TextUtils.isEmpty(isCooperation) && isCooperation.equals("1")) {
                    if (!TextUtils.isEmpty(bonus)) {
                        childHolder.viewBonus.setVisibility(View.VISIBLE);
                        childHolder.tv_bonus_info.setText(bonus);
                        childHolder.ll_is_own.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(commission)) {
                        childHolder.view_commission.setVisibility(View.VISIBLE);
                        childHolder.tv_commission_info.setText(commission + "个月佣金");
                    }
                }
                // Shows the district alone, or district-circle when a circle exists; an empty
                // district keeps the blank text.
                if (!TextUtils.isEmpty(list.get(position).getDistrict())) {
                    childHolder.district_name.setText(list.get(position).getDistrict());
                    if (!TextUtils.isEmpty(list.get(position).getCircle())) {
                        childHolder.district_name.setText(list.get(position).getDistrict() + "-" + list.get(position).getCircle());
                    }
                }
                // Area and day price are turned into strings and passed through
                // NumberFormatUtils.subZeroAndDot before display.
                String area = list.get(position).getArea() + "";
                childHolder.tv_area_content.setText(NumberFormatUtils.subZeroAndDot(area) + "m²");
                String priceDay = list.get(position).getDayPrice() + "";
                childHolder.tv_divide.setText(NumberFormatUtils.subZeroAndDot(priceDay));
                String currentHouseStatusName = list.get(position).getCurrentHouseStatusName();
                // Rows whose status name is 已失效 get yishixiao_color text; all others get the
                // normal colors, which must be set each time because holders are reused.
                if (!TextUtils.isEmpty(currentHouseStatusName) && currentHouseStatusName.equals("已失效")) {
                    childHolder.building_name.setTextColor(context.getResources().getColor(R.color.yishixiao_color));
                    childHolder.building_zuo_name.setTextColor(context.getResources().getColor(R.color.yishixiao_color));
                    childHolder.over_floor.setTextColor(context.getResources().getColor(R.color.yishixiao_color));
                    childHolder.tv_divide.setTextColor(context.getResources().getColor(R.color.yishixiao_color));
                } else {
                    childHolder.building_name.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                    childHolder.building_zuo_name.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                    childHolder.over_floor.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                    childHolder.tv_divide.setTextColor(context.getResources().getColor(R.color.home_divide_color_version2));
                }
                if (!TextUtils.isEmpty(currentHouseStatusName)) {
                    childHolder.tv_zt.setVisibility(View.VISIBLE);
                    Utils.setOwnMineHouseReleaseStatusBackground2(ctxt, childHolder.tv_zt, currentHouseStatusName);
                } else {
                    childHolder.tv_zt.setVisibility(View.GONE);
                }
                // Without an image key a local placeholder is shown; otherwise Glide loads the URL
                // from Constants.getImgUrlForOSSWaterMark with sizes 180 and 240 and a watermark
                // parameter, showing no_image_for_client while loading and on error.
                String imgKey = list.get(position).getImageUrl();
                if (TextUtils.isEmpty(imgKey)) {
                    childHolder.iv_house.setImageResource(R.drawable.icon_no_image_small);
                } else {
                    Glide.with(BaseApplication.getContext()).load(Constants.getImgUrlForOSSWaterMark(imgKey, 180, 240, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc")).placeholder(R.drawable.no_image_for_client).error(R.drawable.no_image_for_client).into(childHolder.iv_house);
                }
                // Panorama type 1 shows iv720 and starts its frame animation; any other type hides
                // it.
                if (list.get(position).getVrHousePanoramaType() == 1) {
                    childHolder.iv720.setVisibility(View.VISIBLE);
                    childHolder.iv720.setImageResource(R.drawable.vr720_animation);
                    AnimationDrawable mAnimationDrawable = (AnimationDrawable)childHolder.iv720.getDrawable();
                    mAnimationDrawable.start();
                } else {
                    childHolder.iv720.setVisibility(View.GONE);
                }
            } else if (viewHolder instanceof DateHolder) {
                final DateHolder childHolder = (DateHolder) viewHolder;
                // Header rows only show the row's date text.
                childHolder.singleTV.setText(contact.getDate());
            }
        }

        /**
         * 返回条目的类型，以处理多条目的类型
         */
        @Override
        public int getItemViewType(int position) {
            // The final return is the fallback for any ViewType the switch does not return for.
            HouseList contact = list.get(position);
            HouseList.ViewType itemViewType = contact.getType();
            switch (itemViewType) {
                case CONTENT:
                    return TYPE_CONTENT;
                case DATE:
                    return TYPE_DATE;
            }
            return TYPE_CONTENT;
        }

        /**
         * RecyclerView的getItemCount就是有多少条目
         */
        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }

        /**
         * 这是一个日期条目的ViewHolder，只TextView一个成员
         */
        class DateHolder extends RecyclerView.ViewHolder {
            private final TextView singleTV;

            public DateHolder(View itemView) {
                super(itemView);
                singleTV = itemView.findViewById(R.id.recycler_view_single_iv);
            }
        }

        /**
         * 这是一个内容条目的ViewHolder
         */
        class HouseHolder extends RecyclerView.ViewHolder {

            /**
             * Views are looked up once per holder and reused on every bind.
             */
            private final CheckBox cb_delete;

            private final ImageView iv_dots, iv_zuo_dots;
            private final TextView building_name, building_zuo_name, over_floor;
            private final TextView tv_home_is_own_property;
            private final TextView tv_home_is_role;
            private final TextView tv_home_bonus;
            private final TextView district_name;
            private final TextView tv_divide, tv_area_content, tv_price_content;
            private final RoundImageView iv_house;
            private final TextView tv_zt, tv_area, tv_price;
            private final View ll_is_own;
            private final View viewBonus;
            private final TextView tv_bonus_info;
            private final View view_commission;
            private final TextView tv_commission_info;

            private final ImageView iv720;

            public HouseHolder(View view) {
                super(view);
                cb_delete = view.findViewById(R.id.cb_delete);
                building_name = view.findViewById(R.id.building_name);
                iv_dots = view.findViewById(R.id.iv_dots);
                building_zuo_name = view.findViewById(R.id.building_zuo_name);
                iv_zuo_dots = view.findViewById(R.id.iv_zuo_dots);
                over_floor = view.findViewById(R.id.over_floor);
                tv_home_is_own_property = view.findViewById(R.id.tv_home_is_own_property);
                tv_home_is_role = view.findViewById(R.id.tv_home_is_role);
                tv_home_bonus = view.findViewById(R.id.tv_home_bonus);
                district_name = view.findViewById(R.id.district_name);
                tv_divide = view.findViewById(R.id.tv_divide);
                tv_area_content = view.findViewById(R.id.tv_area_content);
                tv_price_content = view.findViewById(R.id.tv_price_content);
                iv_house = view.findViewById(R.id.iv_house);
                tv_zt = view.findViewById(R.id.tv_zt);
                tv_area = view.findViewById(R.id.tv_area);
                tv_price = view.findViewById(R.id.tv_price);
                ll_is_own = view.findViewById(R.id.ll_is_own);
                viewBonus = view.findViewById(R.id.view_bonus);
                tv_bonus_info = view.findViewById(R.id.tv_bonus_info);
                view_commission = view.findViewById(R.id.view_commission);
                tv_commission_info = view.findViewById(R.id.tv_commission_info);
                iv720 = view.findViewById(R.id.iv720);
            }
        }
    }
}
