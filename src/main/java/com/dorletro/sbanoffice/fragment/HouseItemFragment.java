/*
 * Loads and shows the signed-in user's own house listings for one status tab, with
 * pull-to-refresh, paging on scroll and a multi-select delete mode. The tab index passed to
 * newInstance becomes the status filter, and setHttpRequestHouse or setHttpRequestHouseLoadMore
 * set the page and the IsStart flag before setHttpForMyHouseList sends the request through
 * PublicService. When the response arrives, IsStart decides whether it replaces houseLists (first
 * page) or is appended to it (later pages); the adapter holds the same list instance. EventBus
 * events toggle edit mode (state), select all or none, and clear it. Selection is tracked twice
 * and the two must be kept in step: the adapter's check map is keyed by row position, and
 * mapSelected is keyed by house id. Confirmed deletion removes rows locally, sends the
 * comma-joined ids, gets the server reply back as an EventBus event and then reloads page 1.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.DelMyHouse;
import com.dorletro.sbanoffice.entry.MyHouse;
import com.dorletro.sbanoffice.entry.MyHouseList;
import com.dorletro.sbanoffice.entry.UpdateHouseUpdateBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.MyHouseAllDataEvent;
import com.dorletro.sbanoffice.event.MyHouseClearEvent;
import com.dorletro.sbanoffice.event.MyHouseCloseEvent;
import com.dorletro.sbanoffice.event.MyHouseDeleteEvent;
import com.dorletro.sbanoffice.event.MyHouseSelectAllCountEvent;
import com.dorletro.sbanoffice.event.MyHouseSelectAllEvent;
import com.dorletro.sbanoffice.event.MyHouseSelectNoCountEvent;
import com.dorletro.sbanoffice.event.MyHouseSelectNoDataEvent;
import com.dorletro.sbanoffice.event.MyHouseSelectedEvent;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.ui.HouseDetailActivity3;
import com.dorletro.sbanoffice.ui.HouseReleaseActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.MyHouseUtil;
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

public class HouseItemFragment extends BaseFragment implements SwipeItemClickListener,
        View.OnClickListener, LazyFragmentPagerAdapter.Laziable {

    /**
     * Argument key for the pager position; initView reads it back into myHouseStatus, which is
     * sent as the status parameter of every list request.
     */
    private static final String KEY_POSITION = "position";
    @ViewInject(R.id.lv_home_info)
    private SwipeMenuRecyclerView lv_home_info;
    //暂无房源和无网络
    @ViewInject(R.id.user_no_network)
    private View user_no_network;
    @ViewInject(R.id.user_no_data)
    private View user_no_data;

    /**
     * Adapter built over houseLists itself, so clear and addAll on the fragment's list show up
     * after notifyDataSetChanged.
     */
    private MyHouseAdapter myHouseAdapter;

    /**
     * Read from preferences in findViewById before the adapter is built, because the adapter
     * copies it at construction as userType.
     */
    private int userRole;
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipe_refresh;
    //默认访问第一页
    private int pn = 1;
    //请求第一页时为true
    private boolean IsStart = true;
    //house List数据存储
    private List<MyHouseList> houseLists = new ArrayList<>();
    //房源状态类型
    private int myHouseStatus;
    /**
     * Lives in the header view added in initView and shows the server's total count of matching
     * listings.
     */
    private TextView tv_sum;
    @ViewInject(R.id.rl_delete)
    private RelativeLayout rl_delete;
    /**
     * Edit-mode flag: when true, rows show checkboxes and a row click toggles selection instead of
     * opening the detail screen.
     */
    private boolean state;
    /**
     * Selected listings keyed by house id; its size is the count posted in selection events and
     * its keys become the ids sent for deletion.
     */
    private Map<Integer, MyHouseList> mapSelected = new HashMap<>();
    /**
     * Kept in a field so the dialog's own button listener can cancel it.
     */
    private DeleteAllDialog allDialog;
    /**
     * Comma-joined house ids of the most recent delete request.
     */
    private String ids;

    /**
     * Only this factory sets the arguments, and initView loads data only when arguments exist, so
     * a fragment built any other way never requests its list.
     */
    public static HouseItemFragment newInstance(int position) {
        HouseItemFragment fragment = new HouseItemFragment();
        /**
         * 设置参数
         */
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_house, null);
        // Also binds the @OnClick handler for the release and delete buttons.
        ViewUtils.inject(this, view);
        //view初始化
        findViewById(view);
        initView();
        return view;
    }

    /**
     * Configures the list, the adapter and the refresh and load-more listeners; initView must run
     * after it because it adds the header to the list set up here.
     */
    @Override
    protected void findViewById(View view) {
        /**
         * 根据角色加载View
         */
        userRole = spUtils.getIntParam("userRole");
        /**
         * 两端加载相同View
         */
        lv_home_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns on the library's built-in footer, which calls onLoadMore when the list is scrolled
        // to its end.
        lv_home_info.useDefaultLoadMore();
        lv_home_info.addItemDecoration(new SpaceItemDecoration(18));
        lv_home_info.setSwipeItemClickListener(this);
        setRefreshStyle(swipe_refresh);
        // ctxt and spUtils come from BaseFragment; userRole must already be read here.
        myHouseAdapter = new MyHouseAdapter(ctxt, userRole, houseLists);
        lv_home_info.setAdapter(myHouseAdapter);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setHttpRequestHouse();
            }
        });
        lv_home_info.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                setHttpRequestHouseLoadMore();
            }
        });
        // Marks loading as finished with data present and more to come, so the first scroll to the
        // end can ask for page 2.
        lv_home_info.loadMoreFinish(false, true);
    }

    @Override
    protected void initView() {
        // The header with the total count is added before the first request so that the result can
        // fill tv_sum.
        View viewNew = LayoutInflater.from(ctxt).inflate(R.layout.include_house_sum, null);
        tv_sum = viewNew.findViewById(R.id.tv_sum);
        lv_home_info.addHeaderView(viewNew);
        // myHouseStatus equals the pager position, e.g. tab 2 sends status "2"; nothing is loaded
        // when arguments are missing.
        if (getArguments() != null) {
            myHouseStatus = getArguments().getInt(KEY_POSITION);
            setHttpRequestHouse();
        }
    }

    private void setHttpRequestHouseLoadMore() {
        // The page number advances before the request is sent and steps back if the request
        // fails; it returns to 1 only through setHttpRequestHouse.
        pn++;
        // With IsStart false, the success callback appends through analysisGetMyHouseMoreListData
        // rather than replacing the list.
        IsStart = false;
        setHttpForMyHouseList(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), pn, myHouseStatus);
    }

    /**
     * Used for the first load, for pull-to-refresh and for the reload after a delete; page 1 with
     * IsStart true makes the response replace the whole list.
     */
    private void setHttpRequestHouse() {
        pn = 1;
        IsStart = true;
        setHttpForMyHouseList(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), pn, myHouseStatus);
    }

    /**
     * Undoes the page advance of a failed load-more, e.g. pn becomes 3 for load-more, the request
     * fails, pn drops back to 2, and the next scroll asks for page 3 again. First-page failures
     * leave pn at 1. It also stops the refresh spinner and re-opens load-more.
     */
    private void onMyHouseListRequestFailed() {
        if (!IsStart && pn > 1) {
            pn--;
        }
        swipe_refresh.setRefreshing(false);
        lv_home_info.loadMoreFinish(false, true);
    }

    /**
     * The pn parameter shadows the field. The callbacks read the field IsStart when the reply
     * arrives, so the reply is routed by the kind of the most recent request.
     */
    private void setHttpForMyHouseList(String token, String userId, int pn, final int myHouseStatus) {
        // When offline, the list and the no-data view are hidden, the no-network view is shown and
        // the attempt is treated as a failed request.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            lv_home_info.setVisibility(View.GONE);
            user_no_data.setVisibility(View.GONE);
            user_no_network.setVisibility(View.VISIBLE);
            onMyHouseListRequestFailed();
        } else {
            // Only the no-network view is hidden here; the list is made visible again by
            // analysisGetMyHouseListData once a non-empty first page arrives.
            user_no_network.setVisibility(View.GONE);
            showProgressDialog();
            // Page and status go to onGetMyHouseList as strings; the anonymous RegisterView
            // receives the reply.
            new PublicService(new RegisterView() {
                @Override
                public void success(int code, String result) {
                    dismissProgressDialog();
                    // An empty body is ignored after the progress dialog closes; a non-empty one
                    // goes to JsonErrorUtil.toLogin first and is then parsed.
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        if (IsStart) {
                            analysisGetMyHouseListData(result);
                        } else {
                            analysisGetMyHouseMoreListData(result);
                        }
                    }
                }

                // Both failure callbacks do the same thing: close the progress dialog and undo the
                // page step.
                @Override
                public void showMessage(int state, int res) {
                    dismissProgressDialog();
                    onMyHouseListRequestFailed();
                }

                @Override
                public void showErrorMessage(int state, int res) {
                    dismissProgressDialog();
                    onMyHouseListRequestFailed();
                }
            }

            ).

                    onGetMyHouseList(token, userId, "" +pn, "" +myHouseStatus);
        }
    }

    /**
     * Replaces the list with page 1. The list and both selection maps are cleared before the
     * response code is checked, so a reply without the success code still leaves an empty list. In
     * edit mode a count of 0 is posted so outside selection counters reset.
     */
    private void analysisGetMyHouseListData(String result) {
        MyHouse myHouse = JSON.parseObject(result, MyHouse.class);
        houseLists.clear();
        myHouseAdapter.getCheckMap().clear();
        mapSelected.clear();
        if (state) {
            EventBus.getDefault().post(new MyHouseSelectedEvent(mapSelected.size()));
        }
        // Success with rows shows the list and keeps load-more open; success with no rows shows
        // the no-data view and closes load-more. Any other code leaves visibility as it was.
        if (myHouse != null && myHouse.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            List<MyHouseList> myHouseList = myHouse.getMyHouseList();
            if (myHouseList != null && myHouseList.size() > 0) {
                // count is the server's total over all pages, not the size of this page, e.g. 35
                // shows "共35个匹配房源".
                int count = myHouse.getCount();
                tv_sum.setText("共" + count + "个匹配房源");
                // What goes into houseLists is the output of MyHouseUtil.handleData, not the raw
                // page.
                List<MyHouseList> cookHouseLists = MyHouseUtil.handleData(myHouseList);
                houseLists.addAll(cookHouseLists);
                lv_home_info.setVisibility(View.VISIBLE);
                user_no_data.setVisibility(View.GONE);
                lv_home_info.loadMoreFinish(false, true);
            } else {
                /**
                 * 显示无房源视图
                 */
                lv_home_info.setVisibility(View.GONE);
                // loadMoreFinish(false, false) tells the footer there is nothing more to load, so
                // scrolling stops asking for pages.
                user_no_data.setVisibility(View.VISIBLE);
                lv_home_info.loadMoreFinish(false, false);
            }
        }
        myHouseAdapter.notifyDataSetChanged();
        swipe_refresh.setRefreshing(false);
    }

    /**
     * Appends a later page. The selection maps are left as they are, because appended rows come
     * after every existing position and keep earlier keys valid.
     */
    private void analysisGetMyHouseMoreListData(String result) {
        MyHouse myHouse = JSON.parseObject(result, MyHouse.class);
        if (myHouse != null && myHouse.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            List<MyHouseList> myHouseList = myHouse.getMyHouseList();
            if (myHouseList != null && myHouseList.size() > 0) {
                int count = myHouse.getCount();
                tv_sum.setText("共" + count + "个匹配房源");
                List<MyHouseList> cookHouseLists = MyHouseUtil.handleData(myHouseList);
                // New rows go to the end of the shared list, so earlier positions in the check map
                // still match their rows.
                houseLists.addAll(cookHouseLists);
                lv_home_info.loadMoreFinish(false, true);
            } else {
                // An empty page ends paging; pn stays at the page that came back empty.
                lv_home_info.loadMoreFinish(false, false);
            }
        }

        myHouseAdapter.notifyDataSetChanged();
    }

    /**
     * Runs after a delete reply: selection by id is cleared and a count of 0 posted, then page 1
     * is reloaded, and that reload clears the adapter's check map.
     */
    private void setHttp() {

        mapSelected.clear();
        EventBus.getDefault().post(new MyHouseSelectedEvent(mapSelected.size()));
        setHttpRequestHouse();
    }

    /**
     * Release opens the publish screen; delete opens the confirm dialog only when at least one
     * checkbox entry is true.
     */
    @Override
    @OnClick({R.id.tv_release, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_release:
                openActivity(HouseReleaseActivity.class);
                break;
            case R.id.btn_delete:
                if (myHouseAdapter.getCheckMap().containsValue(true)) {
                    showDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the confirm dialog; its title count comes from mapSelected, not from the check map.
     */
    private void showDialog() {
        View view = LayoutInflater.from(ctxt).inflate(R.layout.dialog_delete_call_records_info,
                null);
        TextView dialog_title_tv = view.findViewById(R.id.dialog_title);
        dialog_title_tv.setText("确认删除选中的" + mapSelected.size() + "个房源吗?");
        // On confirm, the dialog is cancelled, the checked rows are removed locally and the ids
        // are sent; on cancel, back, or an outside touch nothing changes.
        allDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog,
                new DeleteAllDialog.DeleteAllDialogListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.dialog_confirm:
                                allDialog.cancel();
                                // checkMap is the adapter's own map, so removing keys here also
                                // changes what getCheckMap returns later.
                                Map<Integer, Boolean> checkMap = myHouseAdapter.getCheckMap();
                                // itemCount is fixed before any row is removed; the loop walks the
                                // original positions that the check map is keyed by.
                                int itemCount = myHouseAdapter.getItemCount();
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i = 0; i < itemCount; i++) {
                                    // i1 moves an original position back by the number of rows
                                    // already removed. With 5 rows and positions 1 and 3 checked:
                                    // at i=1 row 1 is removed and 4 remain; at i=3, i1 = 3 - (5 -
                                    // 4) = 2, which is where the original row 3 now sits.
                                    int i1 = i - (itemCount - myHouseAdapter.getItemCount());
                                    if (checkMap.get(i) != null && checkMap.get(i)) {
                                        myHouseAdapter.getCheckMap().remove(i);
                                        myHouseAdapter.remove(i1);
                                    }

                                }
                                // A single full refresh after all removals, since positions have
                                // shifted.
                                myHouseAdapter.notifyDataSetChanged();
                                // The ids come from mapSelected keys, which are house ids, not
                                // positions; e.g. ids 12 and 40 give "12,40," and the trailing
                                // comma is removed below, leaving "12,40".
                                Iterator<Map.Entry<Integer, MyHouseList>> iterator = mapSelected.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    int i = iterator.next().getKey();
                                    stringBuffer.append(i + ",");
                                }
                                // Cleared before the request is sent; when no id was collected, no
                                // delete request is made.
                                mapSelected.clear();
                                if (stringBuffer.length() > 0) {
                                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                                    ids = stringBuffer.toString();
                                    if (!TextUtils.isEmpty(ids))
                                        setHttpForDelMyHouse(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), ids);
                                }
                                break;
                            case R.id.dialog_cancel:
                                allDialog.cancel();
                                break;
                            default:
                                break;
                        }
                    }
                });

        // A dismissed dialog leaves the list and the selection untouched.
        allDialog.setCancelable(true);
        allDialog.setCanceledOnTouchOutside(true);
        allDialog.setContentView(view);

        allDialog.show();
    }

    /**
     * Sent by a row's refresh button for one house id; the reply only shows a message and does not
     * reload the list.
     */
    private void setHttpForRefreshMyHouse(String token, String userId, String houseId) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();

            new PublicService(new RegisterView() {
                @Override
                public void success(int code, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        analysisUpdateHouseUpdateData(result);
                    }
                }

                @Override
                public void showMessage(int state, int res) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int state, int res) {
                    dismissProgressDialog();
                }
            }

            ).

                    onUpdateHouseUpdate(token, userId, houseId);
        }
    }

    private void analysisUpdateHouseUpdateData(String result) {
        UpdateHouseUpdateBean updateHouseUpdateBean = JSON.parseObject(result, UpdateHouseUpdateBean.class);
        // The server message is shown whenever it is non-empty, whatever the response code.
        if (updateHouseUpdateBean != null && !TextUtils.isEmpty(updateHouseUpdateBean.getMsg())) {
            ToastUtils.show(ctxt, updateHouseUpdateBean.getMsg());
        }
    }

    /**
     * The reply is not parsed here; it is posted on EventBus as a DelMyHouseListEvent and handled
     * on the main thread by onDelMyHouseListEvent.
     */
    private void setHttpForDelMyHouse(String token, String userId, String ids) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();

            new PublicService(new RegisterView() {
                @Override
                public void success(int code, String result) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(result)) {
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        // The response body travels in the event's message and is read back in
                        // onDelMyHouseListEvent.
                        EventBus.getDefault().post(new EventMap.DelMyHouseListEvent(91, result));
                    }
                }

                @Override
                public void showMessage(int state, int res) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int state, int res) {
                    dismissProgressDialog();
                }
            }

            ).

                    onDelMyHouseList(token, userId, ids);
        }
    }

    /**
     * Subscribes to the base event type, so every posted EventMap.BaseEvent reaches this method,
     * and the instanceof check keeps only delete replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelMyHouseListEvent(EventMap.BaseEvent event) {

        if (event != null && event instanceof EventMap.DelMyHouseListEvent) {
            analysisDelMyHouseListData(event.message);
        }
    }

    /**
     * The server message is shown only on success, but the list is reloaded after every reply so
     * that it matches the server.
     */
    private void analysisDelMyHouseListData(String result) {
        DelMyHouse delMyHouse = JSON.parseObject(result, DelMyHouse.class);
        if (delMyHouse != null && delMyHouse.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            ToastUtils.show(ctxt, delMyHouse.getMsg());
        }
        setHttp();
    }


    /**
     * Views of one listing row; cb_delete is shown only in edit mode, and each bind sets every
     * field's visibility because holders are reused.
     */
    class HouseHolder extends RecyclerView.ViewHolder {
        //地址
        private final TextView building_name;
        private final TextView over_floor;
        private final TextView tv_home_is_own_property;
        //是否是业主
        private final TextView tv_home_is_role;
        private final View ll_is_own;
        //房源区域
        private final TextView district_name;
        //房源价格
        private final TextView tv_divide;
        //面积
        private final TextView tv_area_content;
        //房源状态
        private final TextView tv_zt;
        //奖佣提示View
        private final View viewBonus;
        //奖佣提示内容
        private final TextView tv_bonus_info;

        private final TextView tv_home_bonus;
        private final View view_commission;
        private final TextView tv_commission_info;

        private final RoundImageView iv_house;

        private final TextView tv_refresh;
        private final View view_refresh;
        private final TextView tv_error_detail;
        private final View ll_error_dec;
        private final ImageView iv720;
        private final CheckBox cb_delete;

        /**
         * All lookups are by id in the content row layout; ids missing from that layout would
         * leave fields null.
         */
        public HouseHolder(View view) {
            super(view);
            cb_delete = view.findViewById(R.id.cb_delete);
            building_name = view.findViewById(R.id.building_name);
            over_floor = view.findViewById(R.id.over_floor);
            //是否是房东
            tv_home_is_own_property = view.findViewById(R.id.tv_home_is_own_property);
            tv_home_is_role = view.findViewById(R.id.tv_home_is_role);
            ll_is_own = view.findViewById(R.id.ll_is_own);
            //地区
            district_name = view.findViewById(R.id.district_name);
            //房源价格
            tv_divide = view.findViewById(R.id.tv_divide);
            //面积
            tv_area_content = view.findViewById(R.id.tv_area_content);
            tv_error_detail = view.findViewById(R.id.tv_error_detail);
            ll_error_dec = view.findViewById(R.id.ll_error_dec);
            iv_house = view.findViewById(R.id.iv_house);
            tv_zt = view.findViewById(R.id.tv_zt);
            /**
             * 奖佣
             */
            viewBonus = view.findViewById(R.id.view_bonus);
            tv_bonus_info = view.findViewById(R.id.tv_bonus_info);
            tv_home_bonus = view.findViewById(R.id.tv_home_bonus);
            /**
             * 佣金
             */
            view_commission = view.findViewById(R.id.view_commission);
            tv_commission_info = view.findViewById(R.id.tv_commission_info);
            iv720 = view.findViewById(R.id.iv720);
            view_refresh = view.findViewById(R.id.view_refresh);
            tv_refresh = view.findViewById(R.id.tv_refresh);
        }
    }

    /**
     * Holder for a DATE row, which shows only the row's formatted update date.
     */
    class DateHolder extends RecyclerView.ViewHolder {
        private final TextView singleTV;

        public DateHolder(View itemView) {
            super(itemView);
            singleTV = itemView.findViewById(R.id.recycler_view_single_iv);
        }

    }


    /**
     * Chooses between a date layout and a listing layout from each row's ViewType, and keeps the
     * position-keyed checkbox state that the fragment reads through getCheckMap.
     */
    private class MyHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final LayoutInflater mLayoutInflater;
        /**
         * 数据源
         */
        private List<MyHouseList> list;
        private Context context;
        /**
         * Item类型  时间
         */
        private static final int TYPE_DATE = 0;
        /**
         * TYPE_DATE and TYPE_CONTENT are the values getItemViewType returns and onCreateViewHolder
         * checks.
         */
        private static final int TYPE_CONTENT = 1;
        private int userType;
        /**
         * CheckBox状态集合
         */
        private Map<Integer, Boolean> isCheckMap = new HashMap<>();

        /**
         * list is the fragment's houseLists instance; at construction it may be empty, so
         * configCheckMap(false) may store nothing.
         */
        public MyHouseAdapter(Context context, int userType, List<MyHouseList> list) {
            super();
            this.context = context;
            this.userType = userType;
            this.list = list;
            mLayoutInflater = LayoutInflater.from(context);
            configCheckMap(false);
        }

        /**
         * Keys are adapter positions; only CONTENT positions are filled by configCheckMap, and
         * onBindViewHolder adds false for any position bound without an entry.
         */
        public Map<Integer, Boolean> getCheckMap() {
            return isCheckMap;
        }

        public MyHouseList getItem(int position) {
            return list.get(position);
        }

        /**
         * 返回数据源
         */
        public List<MyHouseList> getDatas() {
            return list;
        }

        /**
         * Removes only from the list; callers update the check map and call notify themselves.
         */
        public void remove(int position) {
            list.remove(position);
        }

        /**
         * 将全部房源条目的checkBox状态设置为isChecked
         */
        public void configCheckMap(boolean isChecked) {
            // DATE positions are skipped, so select-all marks only listings. mapSelected is not
            // touched here, and each caller updates it next to this call.
            for (int i = 0; i < list.size(); i++) {
                MyHouseList.ViewType type = list.get(i).getType();
                switch (type) {
                    case DATE:
                        break;
                    case CONTENT:
                        isCheckMap.put(i, isChecked);
                        break;
                    default:
                        break;
                }
            }

        }

        /**
         * @param viewType View类型
         * @return 绑定类型View
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than TYPE_DATE gets the listing layout.
            if (viewType == TYPE_DATE) {
                return new DateHolder(mLayoutInflater.inflate(R.layout.item_mine_collection_list_date,
                        parent, false));
            } else {
                /**
                 * 其他布局
                 */
                return new HouseHolder(mLayoutInflater.inflate(R.layout.item_mine_collection_list_version2_1,
                        parent, false));
            }
        }

        /**
         * @param holder   ViewHolder
         * @param position 绑定数据
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Binds one row: checkbox state and listener, bonus and commission tags, address,
            // area, price, status, image, VR badge and refresh button.
            final MyHouseList myHouseList = list.get(position);
            if (holder instanceof HouseHolder) {
                final HouseHolder houseHolder = (HouseHolder) holder;
                // The checkbox follows edit mode; it is redrawn when the event handlers call
                // notifyDataSetChanged.
                if (state) {
                    houseHolder.cb_delete.setVisibility(View.VISIBLE);
                } else {
                    houseHolder.cb_delete.setVisibility(View.GONE);
                }

                // The listener is replaced before setChecked so that a recycled holder does not
                // write into the entry of the position it showed before. The setChecked call then
                // fires this new listener with the value already stored, which returns at once.
                houseHolder.cb_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The listener keeps the position and the row of this bind; when the new
                        // value equals the stored one it returns, so the setChecked below and
                        // repeated fires change no count.
                        if (Boolean.valueOf(isChecked).equals(isCheckMap.get(position))) {
                            return;
                        }
                        isCheckMap.put(position, isChecked);
                        if (isChecked) {
                            // Selection is stored by house id so that deletion sends ids whatever
                            // the row positions are.
                            mapSelected.put(myHouseList.getId(), myHouseList);
                        } else {
                            mapSelected.remove(myHouseList.getId());
                        }
                        EventBus.getDefault().post(new MyHouseSelectedEvent(mapSelected.size()));
                    }
                });

                // Gives the position a stored false first, because setChecked takes a primitive
                // and unboxing a null Boolean would throw.
                if (isCheckMap.get(position) == null) {
                    isCheckMap.put(position, false);
                }

                houseHolder.cb_delete.setChecked(isCheckMap.get(position));
                /**
                 * 其他布局
                 */
                //是否有奖佣
                houseHolder.tv_home_bonus.setVisibility(View.GONE);
                // Each badge is hidden first and shown only when its data is present, so a reused
                // holder does not keep the previous row's badge.
                String bonus = myHouseList.getBonus();
                String commission = myHouseList.getCommission();
                String isCooperation = myHouseList.getIsCooperation();
                //房源奖佣
                houseHolder.viewBonus.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bonus)) {
                    houseHolder.viewBonus.setVisibility(View.VISIBLE);
                    houseHolder.tv_bonus_info.setText(bonus);
                }
                /**
                 * 佣金
                 */
                houseHolder.view_commission.setVisibility(View.GONE);
                // The commission tag needs isCooperation "1" and a non-empty commission, e.g. "2"
                // shows "2个月佣金".
                if (isCooperation.equals("1") && !TextUtils.isEmpty(commission)) {
                    houseHolder.view_commission.setVisibility(View.VISIBLE);
                    houseHolder.tv_commission_info.setText(commission + "个月佣金");
                }


                //获取地址信息
                StringBuilder addressBuilder = new StringBuilder();
                // Address is the building name, then the block name only when it differs from the
                // building name, then the floor with 层, joined by •; e.g. building "A", block "A",
                // floor "5" gives "A•5层".
                if (!TextUtils.isEmpty(myHouseList.getBuildingName()))
                    addressBuilder.append(myHouseList.getBuildingName());
                if (!TextUtils.isEmpty(myHouseList.getBuildingZuoName()))
                    if (!myHouseList.getBuildingZuoName().equals(myHouseList.getBuildingName()))
                        addressBuilder.append("•" + myHouseList.getBuildingZuoName());
                if (!TextUtils.isEmpty(myHouseList.getFloorName()))
                    addressBuilder.append("•" + myHouseList.getFloorName() + "层");
                if (!TextUtils.isEmpty(addressBuilder.toString()))
                    houseHolder.building_name.setText(addressBuilder.toString());
                /**
                 * 是否是业主,加入灰色方块
                 */
                houseHolder.ll_is_own.setVisibility(View.GONE);

                // ll_is_own is hidden first and shown when either the owner flag or the role flag
                // is 1, so either check alone can show it.
                int isOwnPropertyHouse = myHouseList.getIsOwnPropertyHouse();
                houseHolder.tv_home_is_own_property.setVisibility(View.GONE);
                if (isOwnPropertyHouse == 1) {
                    houseHolder.ll_is_own.setVisibility(View.VISIBLE);
                    houseHolder.tv_home_is_own_property.setVisibility(View.VISIBLE);
                }
                /**
                 * 按角色加入灰色方块
                 */
                int role = myHouseList.getRole();
                houseHolder.tv_home_is_role.setVisibility(View.GONE);
                if (role == 1) {
                    houseHolder.ll_is_own.setVisibility(View.VISIBLE);
                    houseHolder.tv_home_is_role.setVisibility(View.VISIBLE);
                }

                //房源区域
                if (!TextUtils.isEmpty(myHouseList.getDistrict())) {
                    if (TextUtils.isEmpty(myHouseList.getCircle())) {
                        houseHolder.district_name.setText(myHouseList.getDistrict());
                    } else {
                        houseHolder.district_name.setText(myHouseList.getDistrict() + "-" + myHouseList.getCircle());
                    }
                }
                //面积
                double area = myHouseList.getArea();
                // The double is turned into a string such as "120.0" before
                // NumberFormatUtils.subZeroAndDot, and m² is appended to its result.
                houseHolder.tv_area_content.setText(NumberFormatUtils.subZeroAndDot(area + "") + "m²");
                //房源单价
                double dayPrice = myHouseList.getDayPrice();
                houseHolder.tv_divide.setText(NumberFormatUtils.subZeroAndDot(dayPrice + ""));
                //自己发布的房源状态
                String currentHouseStatusNameOwn = myHouseList.getCurrentHouseStatusNameOwn();
                houseHolder.tv_zt.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(currentHouseStatusNameOwn)) {
                    houseHolder.tv_zt.setVisibility(View.VISIBLE);
                    Utils.setOwnMineHouseReleaseStatusBackground2(ctxt, houseHolder.tv_zt, currentHouseStatusNameOwn);
                }
                //用户类型为4且审核通过时显示刷新
                if (userType == 4) {
                    // The refresh button appears only when userType is 4 and the row's own status
                    // is "审核通过"; every other case hides it.
                    if (!TextUtils.isEmpty(currentHouseStatusNameOwn) && currentHouseStatusNameOwn.equals("审核通过")) {
                        houseHolder.view_refresh.setVisibility(View.VISIBLE);

                    } else {
                        houseHolder.view_refresh.setVisibility(View.GONE);
                    }
                } else
                {
                    houseHolder.view_refresh.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(myHouseList.getReasionName())) {
                    houseHolder.ll_error_dec.setVisibility(View.VISIBLE);
                    houseHolder.tv_error_detail.setText("原因：" + myHouseList.getReasionName());
                } else {
                    houseHolder.ll_error_dec.setVisibility(View.GONE);
                }

                /*********************加载图片********************/

                String path = myHouseList.getImageUrl();
                // An empty path shows the local no-image icon. Otherwise Glide, on the application
                // context, loads the URL built by Constants with 180, 240 and a watermark
                // argument, using the same drawable while loading and on error.
                if (TextUtils.isEmpty(path)) {
                    houseHolder.iv_house.setImageResource(R.drawable.icon_no_image_small);
                } else {
                    Glide
                            .with(BaseApplication.getContext())
                            .load(Constants.getImgUrlForOSSWaterMark(path, 180, 240, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                            .placeholder(R.drawable.no_image_for_client)
                            .error(R.drawable.no_image_for_client)
                            .into(houseHolder.iv_house);
                }
                //已失效房源置灰
                String currentHouseStatusName = myHouseList.getCurrentHouseStatusName();
                // Rows with status "已失效" get the grey colour on three texts; the else branch
                // restores the normal colours, which reused holders need.
                if (!TextUtils.isEmpty(currentHouseStatusName) && currentHouseStatusName.equals("已失效")) {
                    houseHolder.building_name.setTextColor(context.getResources().getColor(R.color.yishixiao_color));
                    houseHolder.over_floor.setTextColor(context.getResources().getColor(R.color.yishixiao_color));
                    houseHolder.tv_divide.setTextColor(context.getResources().getColor(R.color.yishixiao_color));
                } else {
                    houseHolder.building_name.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                    houseHolder.over_floor.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                    houseHolder.tv_divide.setTextColor(context.getResources().getColor(R.color.home_divide_color_version2));
                }
                /********************VR房720*********/
                if (list.get(position).getVrHousePanoramaType() == 1) {
                    // Panorama type 1 shows the VR badge and starts its frame animation on each
                    // bind.
                    houseHolder.iv720.setVisibility(View.VISIBLE);
                    houseHolder.iv720.setImageResource(R.drawable.vr720_animation);
                    AnimationDrawable drawable = (AnimationDrawable) houseHolder.iv720.getDrawable();
                    drawable.start();
                } else {
                    houseHolder.iv720.setVisibility(View.GONE);
                }
                // Copied to a final local so the click listener sends this row's id even after the
                // holder is reused.
                final int houseId = myHouseList.getId();
                houseHolder.tv_refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends this row's house id as a string with the saved token and user id.
                        setHttpForRefreshMyHouse(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), houseId + "");
                    }
                });

            } else if (holder instanceof DateHolder) {

                ((DateHolder) holder).singleTV.setText(myHouseList.getFormatUpdatedDate());

            }

        }

        @Override
        public int getItemViewType(int position) {
            // Any type other than DATE is drawn as a listing.
            MyHouseList.ViewType type = list.get(position).getType();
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
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes houseLists directly; DATE rows ignore clicks.
        final MyHouseList myHousebrowse = houseLists.get(position);
        MyHouseList.ViewType type = myHousebrowse.getType();
        switch (type) {
            case CONTENT:
                // Outside edit mode a click opens the detail screen with the house id under
                // "house_id".
                if (!state) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("house_id", myHousebrowse.getId());
                    openActivity(HouseDetailActivity3.class, bundle);
                } else {
                    // In edit mode the click flips the stored checkbox value and mirrors it into
                    // the row's selected flag and into mapSelected, then posts the new count and
                    // redraws the list so the checkbox shows it.
                    Map<Integer, Boolean> map = myHouseAdapter.getCheckMap();
                    Boolean b = map.get(position);
                    b = !b;
                    map.put(position, b);
                    myHousebrowse.setSelected(b);
                    LogUtils.d(position + "," + b);
                    if (b) {
                        mapSelected.put(myHousebrowse.getId(), myHousebrowse);
                    } else {
                        mapSelected.remove(myHousebrowse.getId());
                    }
                    EventBus.getDefault().post(new MyHouseSelectedEvent(mapSelected.size()));
                    myHouseAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @param event 编辑事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyHouseDeleteEvent(MyHouseDeleteEvent event) {
        // Flips edit mode instead of setting it, while the delete bar is always shown;
        // ThreadMode.POSTING runs this on the posting thread, so it must be posted from the main
        // thread.
        state = !state;
        if (rl_delete != null)
            rl_delete.setVisibility(View.VISIBLE);
        myHouseAdapter.notifyDataSetChanged();
    }

    /**
     * @param event 全选事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyHouseAllDataEvent(MyHouseAllDataEvent event) {
        // Marks every listing position checked and rebuilds mapSelected from every CONTENT row in
        // houseLists, then posts the total as the select-all count.
        myHouseAdapter.configCheckMap(true);
        myHouseAdapter.notifyDataSetChanged();
        mapSelected.clear();
        for (MyHouseList myHousebrowse : houseLists) {
            MyHouseList.ViewType type = myHousebrowse.getType();
            switch (type) {
                case CONTENT:
                    mapSelected.put(myHousebrowse.getId(), myHousebrowse);
                    break;
                default:
                    break;
            }
        }
        myHouseAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MyHouseSelectAllCountEvent(mapSelected.size()));
    }

    /**
     * @param event 编辑完成事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyHouseCloseEvent(MyHouseCloseEvent event) {
        // Flips edit mode, unchecks every position, clears mapSelected, posts a select-all event
        // with the label "全选" and hides the delete bar.
        state = !state;
        /**
         * 集合数据更新
         * 状态更改
         * Event状态更改
         */
        myHouseAdapter.configCheckMap(false);
        myHouseAdapter.notifyDataSetChanged();
        mapSelected.clear();
        EventBus.getDefault().post(new MyHouseSelectAllEvent("全选"));
        if (rl_delete != null)
            rl_delete.setVisibility(View.GONE);
    }

    /**
     * @param event 清除编辑状态事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyHouseClearEvent(MyHouseClearEvent event) {
        // Unlike the close event, this forces edit mode off whatever its current value and posts
        // no event.
        state = false;
        if (rl_delete != null)
            rl_delete.setVisibility(View.GONE);
        myHouseAdapter.configCheckMap(false);
        mapSelected.clear();
        myHouseAdapter.notifyDataSetChanged();
    }

    /**
     * @param event 取消全选事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyHouseSelectNoDataEvent(MyHouseSelectNoDataEvent event) {
        // Unchecks everything and clears mapSelected without leaving edit mode, then posts the
        // count, which is always 0 here.
        myHouseAdapter.configCheckMap(false);
        mapSelected.clear();
        myHouseAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MyHouseSelectNoCountEvent(mapSelected.size()));
    }
}
