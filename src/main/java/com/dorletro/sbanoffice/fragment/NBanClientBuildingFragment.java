/*
 * Shows the signed-in user's building dispatch records as a paged list, with swipe-to-refresh,
 * load-more, a per-row countdown, phone calls and remark editing. A page-1 load (setHttp) or a
 * next-page load (setHttpRequestClientBuildingMore) sets pn and posts a runnable to the shared
 * handler. The runnable sends a GET with the stored token and userId and hands the parsed
 * BuildingDispatch back to the handler as a message. The handler then replaces or extends
 * houseLists, which is the same list object the adapter reads, and notifies the adapter. Calls and
 * remarks store the row's hbdId, phone or text in fragment fields before sending a handler message
 * that starts a POST thread. Those POST results return to the handler, which toasts the result,
 * may place the call and reloads page 1.
 */
package com.dorletro.sbanoffice.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dorletro.sbanoffice.entry.BuildingDispatch;
import com.dorletro.sbanoffice.entry.BuildingDispatchInfo;
import com.dorletro.sbanoffice.entry.Comment;
import com.dorletro.sbanoffice.entry.DispatchPhone;
import com.dorletro.sbanoffice.event.CustomBuildingReadEvent;
import com.dorletro.sbanoffice.event.CustomBuildingRefreshEvent;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.ClientDataChangeUtils;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.NumberFormatUtils;
import com.dorletro.sbanoffice.util.PermissionUtils;
import com.dorletro.sbanoffice.util.PhoneUtils;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.dorletro.sbanoffice.view.RoundImageView;
import com.dorletro.sbanoffice.view.SpaceItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Fragment that owns the list, its loading state and the call and remark dialogs. It acts as the
 * retry-button click listener and the row click listener, and implements the Laziable interface
 * used by LazyFragmentPagerAdapter.
 */
public class NBanClientBuildingFragment extends BaseFragment implements View.OnClickListener, SwipeItemClickListener, LazyFragmentPagerAdapter.Laziable {
    @ViewInject(R.id.mSwipeRefreshLayout)
    private  SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(R.id.lv_client)
    private SwipeMenuRecyclerView lv_client;
    @ViewInject(R.id.ll_no_records)
    private View ll_no_records;
    /**
     * Root view inflated in onCreateView; commentsRunnable passes it to HideKeyboard after a
     * remark request ends.
     */
    private View view;
    private ClientBuildingAdapter clientBuildingAdapter;
    /**
     * One-based page index sent as the "pn" parameter. setHttp resets it to 1, and load-more
     * increments it before the request. The no-network and failure paths of moreRunnable decrement
     * it again, so the next load-more retries the same page.
     */
    private int pn = 1;
    /**
     * Rows shown by the adapter, both TITLE and CONTENT types. The adapter holds this same
     * reference, so handler changes here only appear after notifyDataSetChanged.
     */
    private List<BuildingDispatchInfo> houseLists = new ArrayList<BuildingDispatchInfo>();
    private String mTitle;
    /**
     * Kept in fields so each dialog's own click listener can cancel it; a new dialog replaces the
     * field on every open.
     */
    private DeleteAllDialog callDialog;
    private DeleteAllDialog remarkDialog;
    /**
     * Creates the fragment and writes the title straight into mTitle.
     */
    public static NBanClientBuildingFragment getInstance(String title) {
        NBanClientBuildingFragment sf = new NBanClientBuildingFragment();
        sf.mTitle = title;
        return sf;
    }
    /**
     * EventBus handler that reloads page 1. With ThreadMode.POSTING it runs on the posting thread,
     * but the request itself is started through handler.post.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomBuildingRefreshEvent(final CustomBuildingRefreshEvent message) {
        setHttp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tabs_client_building, container, false);
        // Binds the @ViewInject fields and the @OnClick method to the inflated views; initView
        // uses lv_client and mSwipeRefreshLayout, so this must run first.
        ViewUtils.inject(this, view);
        // utils must exist before the runnable posted by initView's setHttp runs, because the
        // runnable reads token and userId from it.
        utils = new SharedPreferencesUtils(ctxt);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels every running countdown before the views go away. Otherwise a pending onFinish
        // could still write to a detached TextView and start another reload.
        if (clientBuildingAdapter != null) {
            for (TimeCount timeCount : clientBuildingAdapter.rihgtTimeMap.values()) {
                timeCount.cancel();
            }
            // Clearing the map drops the references to the old row TextViews; rebinding after the
            // view is recreated fills it again.
            clientBuildingAdapter.rihgtTimeMap.clear();
        }
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        lv_client.setLayoutManager(new LinearLayoutManager(getActivity()));            // 布局管理器。
        lv_client.useDefaultLoadMore();                                      // 使用默认的加载更多的View。

        lv_client.addItemDecoration(new SpaceItemDecoration(18));   // 添加分割线。
        lv_client.setSwipeItemClickListener(this);                           // Item的Item点击监听。

        // Styles the refresh spinner through the base fragment helper.
        setRefreshStyle(mSwipeRefreshLayout);
        // The adapter gets houseLists itself rather than a copy, so the handler can refill it in
        // place.
        clientBuildingAdapter = new ClientBuildingAdapter(ctxt, houseLists);
        lv_client.setAdapter(clientBuildingAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setHttp();
            }
        });
        // Scrolling to the end of the list asks for the next page.
        lv_client.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                setHttpRequestClientBuildingMore();
            }
        });
        // Arms load-more with the same (false, true) pair used after a non-empty page. The handler
        // switches to (false, false) when a page comes back empty.
        lv_client.loadMoreFinish(false, true);
        // First load on view creation; it shows the progress dialog and queues the page-1 request.
        setHttp();
    }

    /**
     * Moves pn to the next page before queueing moreRunnable, which reads pn when it runs. For
     * example, pn 1 becomes 2 and the request asks for "pn=2".
     */
    private void setHttpRequestClientBuildingMore() {
        pn++;
        showProgressDialog();
        handler.post(moreRunnable);
    }

    /**
     * Every reload starts from page 1; the page-1 handler branch clears houseLists before
     * refilling it, so earlier pages are discarded.
     */
    private void setHttp() {
        pn = 1;
        showProgressDialog();
        handler.post(runnable);
    }

    /**
     * Bound by ViewUtils.inject to the retry button on the empty view; a tap reloads page 1.
     */
    @OnClick(R.id.tv_no_data_button)
    @Override
    public void onClick(View view) {
       setHttp();
    }

    @Override
    protected void findViewById(View view) {

    }

    /**
     * Opens the building detail screen for CONTENT rows, passing buildingId in the bundle; TITLE
     * rows do nothing. The position can index houseLists directly because it is the adapter's own
     * list.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        Bundle bundle = new Bundle();
        int buildingId = houseLists.get(position).getBuildingId();
        BuildingDispatchInfo.ViewType type = houseLists.get(position).getType();
        switch (type){
            case CONTENT:
                bundle.putInt("buildingId", buildingId);
                openActivity(BuildingDetailActivity3.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Finishes a call once phone permission is granted. Both request codes dial currentPhone,
     * which was set before the permission was requested. Code 144 comes from the handler after the
     * server accepted the call update, so it also reloads page 1. Code 145 comes from a direct tap
     * on the phone row and only dials.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 144:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhoneUtils.call(ctxt, currentPhone);
                    setHttp();
                    clientBuildingAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(ctxt, "电话权限：如果不允许，你将无法在商办帮中使用项目电话和免费电话咨询等功能");
                }
                break;
            case 145:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhoneUtils.call(ctxt, currentPhone);
                } else {
                    ToastUtils.show(ctxt, "电话权限：如果不允许，你将无法在商办帮中使用项目电话和免费电话咨询等功能");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Binds dispatch records to two row layouts: a fixed "历史订单" header for TITLE items and a
     * detailed card for the others. It also starts and tracks one countdown per visible card whose
     * status is 1.
     */
    public class ClientBuildingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * One timer per tv_time view. Holders are recycled, so a rebind first cancels the timer
         * stored for that TextView and then stores the new one. onDestroyView cancels all of them.
         */
        private Map<TextView, TimeCount> rihgtTimeMap=new HashMap<>();
        private Context context;
        private List<BuildingDispatchInfo> list;
        private final LayoutInflater mLayoutInflater;
        /**
         * View-type codes returned by getItemViewType. onCreateViewHolder checks only for
         * TYPE_TITLE, so any other value gets a HouseHolder.
         */
        private static final  int TYPE_TITLE=0X0001;
        private static final  int TYPE_CONTENT=0X0000;


        public ClientBuildingAdapter(Context context, List<BuildingDispatchInfo> list) {
            this.context = context;
            this.list = list;
            this.mLayoutInflater = LayoutInflater.from(context);

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of throwing.
            return (list==null)?0:list.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType==TYPE_TITLE){
                return  new DateHolder(mLayoutInflater.inflate(R.layout.item_fragment_client_house_list_title, parent, false));
            }else {
                return  new HouseHolder(mLayoutInflater.inflate(R.layout.item_fragment_client_building_list_version2_1, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // Only HouseHolder rows read the record's fields; a DateHolder just gets its fixed
            // header text.
            BuildingDispatchInfo houseData = list.get(position);
            if (holder instanceof HouseHolder) {
                final HouseHolder houseHolder= (HouseHolder) holder;
                if (houseData != null) {
                    final String buildingName = houseData.getBuildingName();//楼盘
                    final String circle = houseData.getCircle();
                    final String district = houseData.getDistrict();
                    final int houseCount = houseData.getHouseCount();
                    final int hbdId= houseData.getHbdId();
                    final String phone = houseData.getPhone();
                    final String comments = houseData.getComments();
                    final int currentBuildingStatus = houseData.getCurrentBuildingStatus();
                    final String currentBuildingStatusName = houseData.getCurrentBuildingStatusName();
                    final String date = houseData.getDate();

                    String maxDayPrice = list.get(position).getMaxDayPrice();//带单价最大值
                    String minDayPrice = list.get(position).getMinDayPrice();//带单价最小值
                    // With neither price present, the row shows "暂无价格" in 14sp and hides the unit
                    // label. Otherwise it shows one number in 26sp followed by "元/m²/天  起".
                    if (TextUtils.isEmpty(minDayPrice) && TextUtils.isEmpty(maxDayPrice)){

                        houseHolder. tv_day_price.setText("暂无价格");
                        houseHolder. tv_divide_f.setText("");
                        houseHolder. tv_day_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                        houseHolder. tv_day_price.setTextColor(context.getResources().getColor(R.color.channel_confirm_color));

                        houseHolder. tv_divide_f.setVisibility(View.GONE);
                    }else {
                        houseHolder. tv_divide_f.setVisibility(View.VISIBLE);
                        houseHolder. tv_divide_f.setText("元/m²/天  起");
                        houseHolder. tv_day_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);

                        houseHolder. tv_day_price.setTextColor(context.getResources().getColor(R.color.is_own_version2_3_bg_color));

                        // The minimum is shown as a starting price ("起"), or the maximum when no
                        // minimum is given.
                        if (!TextUtils.isEmpty(minDayPrice)){

                         houseHolder.   tv_day_price.setText(NumberFormatUtils.subZeroAndDot(minDayPrice));
                        } else {
                            houseHolder. tv_day_price.setText(NumberFormatUtils.subZeroAndDot(maxDayPrice));
                        }
                    }
                    // Available-unit count as an int, for example 3 gives "3套可租房源".
                    houseHolder. tv_kz_build.setText(houseCount + "套可租房源");
                    // The buffer holds the building name only when it is non-empty, and the view
                    // is updated only in that case.
                    StringBuffer stringBuffer = new StringBuffer();
                    if (!TextUtils.isEmpty(buildingName)) {
                        stringBuffer.append(list.get(position).getBuildingName());
                    }
                    if (!TextUtils.isEmpty(stringBuffer.toString())) {
                        houseHolder.building_name.setText(stringBuffer.toString());
                    }
                    //显示分佣
                    houseHolder. tv_commission.setVisibility(View.VISIBLE);
                    houseHolder. tv_commission_content.setVisibility(View.VISIBLE);
                    String maxCommission= list.get(position).getMaxCommission();
                    String minCommission= list.get(position).getMinCommission();
                    // Commission text has four cases: both bounds, only min, only max, or neither
                    // ("--"). The equality test compares the raw strings, so "1.50" and "1.50"
                    // give one value while "1.5" and "1.50" give a range. With both bounds, the
                    // values are formatted to one decimal before the zero check, for example min
                    // "1.50" and max "2.00" become "1.5" and "2.0" before subZeroAndDot. A value
                    // reads as zero only when its text is exactly "0.00".
                    if (!TextUtils.isEmpty(maxCommission) && !TextUtils.isEmpty(minCommission)){
                        String max = String.format("%.1f", Double.parseDouble(maxCommission));
                        String min = String.format("%.1f", Double.parseDouble(minCommission));
                        if (minCommission.equals(maxCommission)){
                            if (minCommission.equals("0.00")){
                                houseHolder. tv_commission_content.setText("--");
                            }else {
                                houseHolder. tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(min)+"个月租金");
                            }

                        }else {
                            houseHolder. tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(min)+"-"+NumberFormatUtils.subZeroAndDot(max)+"个月租金");
                        }

                    }else if (!TextUtils.isEmpty(minCommission)){

                        if (minCommission.equals("0.00")){
                            houseHolder. tv_commission_content.setText("--");
                        }else {
                            String min = String.format("%.1f",Double.parseDouble(minCommission));
                            houseHolder. tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(min)+"个月租金");
                        }


                    }else if (!TextUtils.isEmpty(maxCommission)){
                        if (maxCommission.equals("0.00")){
                            houseHolder. tv_commission_content.setText("--");
                        }else {
                            String max = String.format("%.1f", Double.parseDouble(maxCommission));
                            houseHolder. tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(max)+"个月租金");
                        }

                    }else {

                        houseHolder. tv_commission_content.setText("--");
                    }
                    //显示提成
                    String minDivide = list.get(position).getMinDivide();
                    String maxDivide = list.get(position).getMaxDivide();
                    houseHolder. tv_divide.setVisibility(View.VISIBLE);
                    houseHolder. tv_divide_content.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(maxDivide) && !TextUtils.isEmpty(minDivide)){
                        String max = String.format("%.1f", Double.parseDouble(maxDivide));
                        String min = String.format("%.1f", Double.parseDouble(minDivide));
                        if (minDivide.equals(maxDivide)){
                            if (minDivide.equals("0.00")){
                                houseHolder. tv_divide_content.setText("--");
                            }else {
                                houseHolder. tv_divide_content.setText(NumberFormatUtils.subZeroAndDot(min)+"%租金");
                            }
                        }else {
                            houseHolder. tv_divide_content.setText(NumberFormatUtils.subZeroAndDot(min)+"%-"+NumberFormatUtils.subZeroAndDot(max)+"%租金");
                        }

                    }else if (!TextUtils.isEmpty(minDivide)){

                        if (minDivide.equals("0.00")){
                            houseHolder. tv_divide_content.setText("--");
                        }else {
                            String min = String.format("%.1f",Double.parseDouble(minDivide));
                            houseHolder. tv_divide_content.setText(NumberFormatUtils.subZeroAndDot(min)+"%租金");
                        }

                    }else if (!TextUtils.isEmpty(maxDivide)){
                        if (maxDivide.equals("0.00")){
                            houseHolder. tv_divide_content.setText("--");
                        }else {
                            String max = String.format("%.1f", Double.parseDouble(maxDivide));
                            houseHolder. tv_divide_content.setText(NumberFormatUtils.subZeroAndDot(max)+"%租金");
                        }

                    }else {

                        houseHolder. tv_divide_content.setText("--");
                    }





                    // The own-property tag shows for "1" and hides for "0" or an empty value; any
                    // other text leaves its visibility as it was.
                    if (!TextUtils.isEmpty(list.get(position).getIsOwnProperty())) {
                        if (list.get(position).getIsOwnProperty().equals("0")) {
                            houseHolder. tv_home_is_own_property.setVisibility(View.GONE);
                        } else if (list.get(position).getIsOwnProperty().equals("1")) {
                            houseHolder. tv_home_is_own_property.setVisibility(View.VISIBLE);
                        }
                    } else {
                        houseHolder. tv_home_is_own_property.setVisibility(View.GONE);
                    }
                    //是否带看奖励
                    int role = list.get(position).getRole();
                    // Each tag is reset to GONE before its check, so a recycled holder never keeps
                    // a tag from its previous row; only the value 1 shows it.
                    houseHolder. tv_home_is_role.setVisibility(View.GONE);
                    if (role == 1) {
                        houseHolder. tv_home_is_role.setVisibility(View.VISIBLE);
                    }

                    int bonusType = list.get(position).getBonusType();
                    houseHolder. tv_home_bonus.setVisibility(View.GONE);
                    if (bonusType == 1) {
                        houseHolder. tv_home_bonus.setVisibility(View.VISIBLE);
                    }

                    int buildingMarketing = list.get(position).getBuildingMarketing();
                    houseHolder. tv_marking.setVisibility(View.GONE);
                    if (buildingMarketing == 1) {
                        houseHolder. tv_marking.setVisibility(View.VISIBLE);
                    }

                    // Joins district and circle with a dash, for example district "A" and circle
                    // "B" give "A-B"; with no district the label is cleared even when a circle
                    // exists.
                    if (!TextUtils.isEmpty(district)) {
                        if (!TextUtils.isEmpty(circle)) {
                            houseHolder.district_name.setText(district + "-" + list.get(position).getCircle());
                        } else {
                            houseHolder.district_name.setText(district);
                        }
                    } else {
                        houseHolder.district_name.setText("");
                    }
                    String buildingImg = list.get(position).getBuildingImg();
                    // No image path falls back to a local drawable. Otherwise Glide loads a
                    // 180×240 OSS URL with a watermark parameter, using the application context,
                    // so the load is not tied to this fragment's lifecycle.
                    if (TextUtils.isEmpty(buildingImg)) {
                        houseHolder. iv_building.setImageResource(R.drawable.icon_no_image_small);
                    } else {
                        Glide.with(BaseApplication.getContext())
                                .load(Constants.getImgUrlForOSSWaterMark(buildingImg, 180, 240, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                                .placeholder(R.drawable.no_image_for_client)
                                .error(R.drawable.no_image_for_client)
                                .into(houseHolder.iv_building);
                    }
                    //全景图
                    int vrBuildingPanoramaType = list.get(position).getVrBuildingPanoramaType();
                    // A panorama type of 1 shows the animated 720 icon and starts its
                    // AnimationDrawable on every bind; other values hide it.
                    if (vrBuildingPanoramaType == 1) {
                        houseHolder.iv720.setVisibility(View.VISIBLE);
                        houseHolder.iv720.setImageResource(R.drawable.vr720_animation);
                        AnimationDrawable animationDrawable = (AnimationDrawable) houseHolder.iv720.getDrawable();
                        animationDrawable.start();
                    } else {
                        houseHolder.iv720.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(currentBuildingStatusName)) {
                        houseHolder. tv_zt.setVisibility(View.VISIBLE);
                        houseHolder.tv_zt.setBackgroundResource(R.drawable.shape_client_status);
                        houseHolder.tv_zt.setText(currentBuildingStatusName);
                    } else {
                        houseHolder. tv_zt.setVisibility(View.GONE);
                    }

                    // These four views are hidden up front; the status branches below turn on only
                    // what each status needs.
                    houseHolder.tv_no_look.setVisibility(View.GONE);
                    houseHolder.tv_remark.setVisibility(View.GONE);
                    houseHolder.tv_already_look.setVisibility(View.GONE);
                    houseHolder. tv_des.setVisibility(View.GONE);

                    // Stops the countdown left on this recycled tv_time before a new one may
                    // start, so two timers never write into one view.
                    TimeCount timeCount = rihgtTimeMap.get(houseHolder.tv_time);
                    if (timeCount!=null){
                        timeCount.cancel();
                    }
                    long countDate = list.get(position).getCountDate();

                    // Status 1 counts down to countDate, an epoch time in milliseconds, ticking
                    // each second. For example, countDate 90 000 ms ahead gives a 90-second timer.
                    // This status also shows btn_phone, which goes through the confirm dialog and
                    // the server update, and hides the direct-call row and the date.
                    if (currentBuildingStatus==1){
                        houseHolder. tv_time.setTextColor(context.getResources().getColor(R.color.client_tab_color));
                        TimeCount timeCount1 = new TimeCount(countDate - System.currentTimeMillis(), 1000,  houseHolder.tv_time);
                        timeCount1.start();
                        rihgtTimeMap.put(houseHolder.tv_time,timeCount1);
                        houseHolder. btn_phone.setVisibility(View.VISIBLE);
                        houseHolder. rl_phone.setVisibility(View.GONE);

                        houseHolder. tv_date.setVisibility(View.GONE);
                        houseHolder. tv_time.setVisibility(View.VISIBLE);


                    }else {
                        // Every other status hides the countdown and shows the date, the phone
                        // number and the direct-call row. Status 2 also shows the remark button,
                        // plus the comment text when one exists.
                        houseHolder. tv_time.setVisibility(View.GONE);
                        houseHolder. btn_phone.setVisibility(View.GONE);
                        houseHolder. rl_phone.setVisibility(View.VISIBLE);

                        houseHolder. tv_date.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(date)){

                            houseHolder.  tv_date.setText(""+date);
                            houseHolder.  tv_date.setTextColor(context.getResources().getColor(R.color.tab_home_txt_color));
                        }
                        if (!TextUtils.isEmpty(phone)){
                            houseHolder. tv_phone.setText(phone);
                        }


                        if (currentBuildingStatus==2){
                            houseHolder.tv_remark.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(comments)){
                                houseHolder.tv_des.setVisibility(View.VISIBLE);
                                houseHolder. tv_des.setText(comments);
                            }else {
                                houseHolder. tv_des.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Statuses above 2 change the title and label colours. Status 5 hides the
                    // direct-call row and shows no remark. Statuses 3, 4 and 6 and above show the
                    // remark button and any comment.
                    if (currentBuildingStatus>2) {


                        if (currentBuildingStatus==5){
                            houseHolder. rl_phone.setVisibility(View.GONE);
                        }else {
                            if (!TextUtils.isEmpty(comments)){

                                houseHolder.tv_des.setVisibility(View.VISIBLE);
                                houseHolder. tv_des.setText(comments);
                            }else {
                                houseHolder. tv_des.setVisibility(View.GONE);
                            }
                            houseHolder. tv_remark.setVisibility(View.VISIBLE);
                        }
                        houseHolder.building_name.setTextColor(context.getResources().getColor(R.color.tab_home_txt_color));
                        houseHolder.tv_divide.setTextColor(context.getResources().getColor(R.color.tab_home_txt_color));
                    }else {
                        houseHolder.building_name.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                        houseHolder.tv_divide.setTextColor(context.getResources().getColor(R.color.is_own_version2_1_txt_color));

                    }

                    // Records which row is being called and opens the confirm dialog. The call is
                    // placed only after the server accepts the call update for hbdId_call.
                    houseHolder.btn_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(phone)){
                                hbdId_call = hbdId;
                                showCallDialog(phone);
                            }
                        }
                    });
                    // Calls without a dialog or a server update. When the permission helper
                    // returns false, dialing is left to the 145 branch of
                    // onRequestPermissionsResult, which reads currentPhone set here.
                    houseHolder.rl_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(phone)){
                                hbdId_call = hbdId;
                                currentPhone = phone;
                                if (PermissionUtils.isPhonePermissionFragment(getActivity(), NBanClientBuildingFragment.this, 145)) {
                                    PhoneUtils.call(ctxt, phone);
                                }
                            }
                        }
                    });
                    // Records the row for the remark request and opens the editor prefilled with
                    // this row's current comments.
                    houseHolder.tv_remark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hbdId_coments = hbdId;
                            showRemarkDialog(comments);
                        }
                    });
                }
            } else if (holder instanceof DateHolder) {
                ((DateHolder) holder).tv_history_order.setText("历史订单");
            }
        }

        /**
         * Maps a record's ViewType to a layout code: TITLE becomes TYPE_TITLE, and CONTENT or
         * anything else becomes TYPE_CONTENT.
         */
        @Override
        public int getItemViewType(int position) {
            BuildingDispatchInfo.ViewType type = list.get(position).getType();
            switch (type){
                case TITLE:
                    return TYPE_TITLE;
                case CONTENT:
                    return TYPE_CONTENT;
                default:
                    return TYPE_CONTENT;
            }
        }
    }


    /**
     * Holder for the header row that separates the list; its only view is the header text.
     */
    class DateHolder extends RecyclerView.ViewHolder {
        private final TextView tv_history_order;

        public DateHolder(View inflate) {
            super(inflate);
            tv_history_order = inflate.findViewById(R.id.tv_history_order);
        }
    }

    /**
     * Caches every card view once per inflated row so onBindViewHolder avoids repeated lookups.
     */
    class HouseHolder extends RecyclerView.ViewHolder {

        private final TextView tv_time;
        private final TextView tv_date;
        private final TextView btn_phone;
        private final RelativeLayout rl_phone;
        private final TextView tv_phone;
        private final TextView building_name;

        private final TextView over_floor;
        private final TextView tv_home_is_own_property;
        private final TextView tv_home_is_role;
        private final TextView tv_home_bonus;
        private final TextView tv_zt;
        private final TextView district_name;
        private final TextView tv_kz_build;
        private final TextView tv_des;
        private final TextView tv_remark;
        private final TextView tv_no_look;
        private final TextView tv_already_look;
        private final RoundImageView iv_building;
        private final TextView tv_commission_content;
        private final TextView tv_commission;
        private final TextView tv_divide;

        private final TextView tv_divide_content;
        private final TextView tv_day_price;
        private final TextView tv_divide_f;
        private final TextView tv_marking;
        private final ImageView iv720;

        public HouseHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_date = itemView.findViewById(R.id.tv_date);

            btn_phone = itemView.findViewById(R.id.btn_phone);
            rl_phone = itemView.findViewById(R.id.rl_phone);
            tv_phone = itemView.findViewById(R.id.tv_phone);

            building_name = itemView.findViewById(R.id.building_name);

            over_floor = itemView.findViewById(R.id.over_floor);
            tv_home_is_own_property = itemView.findViewById(R.id.tv_home_is_own_property);
            tv_home_is_role = itemView.findViewById(R.id.tv_home_is_role);
            tv_home_bonus = itemView.findViewById(R.id.tv_home_bonus);
            tv_zt = itemView.findViewById(R.id.tv_zt);
            district_name = itemView.findViewById(R.id.district_name);
            tv_kz_build = itemView.findViewById(R.id.tv_kz_build);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_no_look = itemView.findViewById(R.id.tv_no_look);
            tv_already_look = itemView.findViewById(R.id.tv_already_look);
            iv_building = itemView.findViewById(R.id.iv_building);
            tv_commission_content = itemView.findViewById(R.id.tv_commission_content);
            tv_commission  = itemView.findViewById(R.id.tv_commission);
            tv_divide = itemView.findViewById(R.id.tv_divide);
            tv_divide_content = itemView.findViewById(R.id.tv_divide_content);
            tv_day_price = itemView.findViewById(R.id.tv_day_price);
            tv_divide_f = itemView.findViewById(R.id.tv_divide_f);
            tv_marking = itemView.findViewById(R.id.tv_marking);
            iv720 = itemView.findViewById(R.id.iv720);
        }
    }

    /**
     * Countdown bound to one row's time label. Each tick writes the remaining time; at the end it
     * shows "正在处理" and reloads page 1, so the row is redrawn with its new server status.
     */
    class TimeCount extends CountDownTimer {


        private TextView view;
        public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.view = view;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            view.setText("正在处理");
            setHttp();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示的内容
            // Integer division drops the milliseconds, for example 125 400 ms gives 125 seconds,
            // which Utils.formatNumberToMinuteSecond turns into the label text.
            long l=millisUntilFinished/ 1000;

            view.setText("接单剩余时间 " + Utils.formatNumberToMinuteSecond(l));
        }
    }

    /**
     * Page-1 loader queued on handler by setHttp. Without a network it only sends NBAN_NO_NETWORK,
     * which shows the empty view; otherwise it sends the GET with the current pn.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 没有网络
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                HttpParams params = new HttpParams();
                // The token goes out as a request header and userId as a parameter, each only when
                // stored and non-empty.
                if (!TextUtils.isEmpty(utils.getStringParam("token"))) {
                    params.putHeaders("token", utils.getStringParam("token"));
                }
                if (!TextUtils.isEmpty(utils.getStringParam("userId"))) {
                    params.put("userId", utils.getStringParam("userId"));
                }
                params.put("pn", "" + pn);
                BaseApplication.getKjHttp().get(Urls.instance().PHONE_GET_BUILDING_DISPATCH, params, false, new HttpCallBack() {
                    @Override
                    public void onSuccess(String obj) {
                        super.onSuccess(obj);
                        dismissProgressDialog();
                        JsonErrorUtil.instance().toLogin(obj,ctxt);
                        LogUtils.d(obj);
                        // Posted after every successful page-1 response, before parsing.
                        EventBus.getDefault().post(new CustomBuildingReadEvent("NBanClientBuildingFragment开始刷新楼盘去除"));

                        Message message = handler.obtainMessage();
                        // Code 13 is the handler's page-1 branch, which replaces houseLists. If
                        // parsing throws, no message is sent and only the refresh spinner is
                        // stopped here.
                        message.what = 13;
                        if (!TextUtils.isEmpty(obj)) {
                            BuildingDispatch buildingDispatch;
                            try {
                                buildingDispatch = JSON.parseObject(obj, BuildingDispatch.class);
                                if (buildingDispatch != null) {
                                    message.obj = buildingDispatch;
                                    handler.sendMessage(message);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.e(e);
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        LogUtils.d(strMsg);
                        // A failed request closes both the progress dialog and the spinner but
                        // leaves the list as it was.
                        dismissProgressDialog();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }
        }
    };
    /**
     * Next-page loader queued by setHttpRequestClientBuildingMore. It sends the same request as
     * runnable, with the already-incremented pn, and reports through NBAN_THREAD_LOAD_MORE_HANDLER
     * so rows are appended instead of replaced.
     */
    private Runnable moreRunnable = new Runnable() {
        @Override
        public void run() {
            // 没有网络
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
                // Rolls pn back and re-arms load-more so the next scroll retries the same page.
                pn--;
                lv_client.loadMoreFinish(false, true);
            } else {
                HttpParams params = new HttpParams();
                if (!TextUtils.isEmpty(utils.getStringParam("token"))) {
                    params.putHeaders("token", utils.getStringParam("token"));
                }
                if (!TextUtils.isEmpty(utils.getStringParam("userId"))) {
                    params.put("userId", utils.getStringParam("userId"));
                }
                params.put("pn", "" + pn);
                BaseApplication.getKjHttp().get(Urls.instance().PHONE_GET_BUILDING_DISPATCH, params, false, new HttpCallBack() {
                    @Override
                    public void onSuccess(String obj) {
                        super.onSuccess(obj);
                        dismissProgressDialog();
                        LogUtils.d(obj);
                        EventBus.getDefault().post(new CustomBuildingReadEvent("NBanClientBuildingFragment开始刷新楼盘去除"));

                        Message message = handler.obtainMessage();
                        message.what = Constants.NBAN_THREAD_LOAD_MORE_HANDLER;
                        if (!TextUtils.isEmpty(obj)) {
                            BuildingDispatch buildingDispatch;
                            try {
                                buildingDispatch = JSON.parseObject(obj, BuildingDispatch.class);
                                if (buildingDispatch != null) {
                                    message.obj = buildingDispatch;
                                    handler.sendMessage(message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.e(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        LogUtils.d(strMsg);
                        dismissProgressDialog();
                        pn--;
                        lv_client.loadMoreFinish(false, true);
                    }
                });
            }
        }
    };
    /**
     * Single dispatcher that every network callback and dialog reports to. List changes and
     * follow-up requests are started from its cases in response to the message code.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // No network: after the toast, the list is hidden and the empty view with the
                // retry button is shown.
                case Constants.NBAN_NO_NETWORK:
                    ToastUtils.show(ctxt, R.string.no_network);
                    lv_client.setVisibility(View.GONE);
                    ll_no_records.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
                case 13:
                    BuildingDispatch buildingDispatch = (BuildingDispatch) msg.obj;
                    // Only a success code replaces the list. Any other code keeps the old rows,
                    // but the adapter is notified and the spinner stopped either way.
                    if (buildingDispatch.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        LogUtils.d(buildingDispatch.getCode());
                        houseLists.clear();
                        List<BuildingDispatchInfo> listData = buildingDispatch.getBuildingList();

                        if (listData != null && listData.size() > 0) {
                            lv_client.setVisibility(View.VISIBLE);
                            ll_no_records.setVisibility(View.GONE);
                            // The converter can yield TITLE rows among the content rows; those are
                            // what onItemClick skips and what getItemViewType maps to headers.
                            List<BuildingDispatchInfo> list1 = ClientDataChangeUtils.instance().encapsulationBuildingDispatchInfoData(listData);
                            houseLists.addAll(list1);
                            lv_client.loadMoreFinish(false, true);
                        } else {
                            // An empty first page turns load-more off with (false, false) and
                            // swaps the list for the empty view.
                            lv_client.loadMoreFinish(false, false);
                            lv_client.setVisibility(View.GONE);
                            ll_no_records.setVisibility(View.VISIBLE);
                        }
                    } else {
                        LogUtils.d(buildingDispatch.getCode());
                    }
                    clientBuildingAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                    break;
                case Constants.NBAN_THREAD_LOAD_MORE_HANDLER:
                    List<BuildingDispatchInfo> houseLists2 = new ArrayList<>();
                    houseLists2.clear();
                    BuildingDispatch buildingDispatchMore = (BuildingDispatch) msg.obj;
                    if (buildingDispatchMore.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        List<BuildingDispatchInfo> listData = buildingDispatchMore.getBuildingList();

                        // For example, with houseLists holding [TITLE, A, B] and a page giving
                        // [TITLE, C], only C is appended. With houseLists holding [A] and the same
                        // page, both TITLE and C are added.
                        if (listData != null && listData.size() > 0) {
                            List<BuildingDispatchInfo> list1 = ClientDataChangeUtils.instance().encapsulationBuildingDispatchInfoData(listData);
                            // A later page's title row is appended only while houseLists holds
                            // none yet; its other rows are always appended.
                            boolean hasTitle = false;
                            for (BuildingDispatchInfo houseClientBean1:houseLists){
                                if (houseClientBean1.getType()== BuildingDispatchInfo.ViewType.TITLE){
                                    hasTitle = true;
                                }
                            }
                            for (BuildingDispatchInfo houseClientBean:list1){
                                if (!hasTitle || houseClientBean.getType()!=BuildingDispatchInfo.ViewType.TITLE){
                                    houseLists2.add(houseClientBean);
                                }
                            }

                            houseLists.addAll(houseLists2);
                            lv_client.loadMoreFinish(false, true);
                            houseLists2.clear();
                        } else {
                            // An empty page means no more data, so load-more is turned off until
                            // the next page-1 load re-arms it.
                            lv_client.loadMoreFinish(false, false);
                        }
                    } else {
                        LogUtils.i( buildingDispatchMore.getCode());
                    }
                    clientBuildingAdapter.notifyDataSetChanged();
                    break;
                // Sent by the call dialog; it runs phoneRunnable on its own thread, which posts
                // the call update for hbdId_call.
                case Constants.NBAN_THREAD_START_HOUSE_CALL_PHONE:
                    showProgressDialog();
                    new Thread(phoneRunnable).start();
                    break;
                case Constants.NBAN_THREAD_START_UPADTE_PHONE_DATA:
                    String result2 = (String) msg.obj;
                    DispatchPhone dispatchPhone = JSON.parseObject(result2, DispatchPhone.class);
                    // On success the server message is toasted and, if phone permission is already
                    // held, currentPhone is dialed at once and page 1 reloaded. Otherwise the same
                    // steps run in the 144 branch of onRequestPermissionsResult.
                    if (dispatchPhone.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        ToastUtils.show(ctxt,dispatchPhone.getMsg());
                        if (PermissionUtils.isPhonePermissionFragment(getActivity(), NBanClientBuildingFragment.this, 144)) {
                            PhoneUtils.call(ctxt, currentPhone);
                            setHttp();
                            clientBuildingAdapter.notifyDataSetChanged();
                        }

                    } else {
                        JsonErrorUtil.instance().toLogin(result2,ctxt);
                        LogUtils.d("code:" + dispatchPhone.getCode() + "msg" + dispatchPhone.getMsg());
                    }
                    break;
                // Sent by the remark dialog with a non-empty text; it runs commentsRunnable on its
                // own thread.
                case Constants.NBAN_THREAD_START_UPADTE_COMMENTS:
                    showProgressDialog();
                    new Thread(commentsRunnable).start();
                    break;
                case Constants.NBAN_THREAD_START_UPADTE_COMMENTS_DATA:
                    String result = (String) msg.obj;
                    Comment comment = JSON.parseObject(result, Comment.class);
                    // An accepted remark reloads page 1 so the row shows the saved text.
                    if (comment.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        ToastUtils.show(ctxt,comment.getMsg());
                        setHttp();
                        clientBuildingAdapter.notifyDataSetChanged();
                    } else {
                        JsonErrorUtil.instance().toLogin(result,ctxt);
                        LogUtils.d("code:" + comment.getCode() + "msg" + comment.getMsg());
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Number for the pending call, set by the call dialog's confirm or a phone-row tap; read when
     * dialing now or after the permission result.
     */
    private String currentPhone;
    private SharedPreferencesUtils utils;
    /**
     * Posts the call update for the row in hbdId_call. The raw response string goes to the
     * handler, which parses it and decides whether to dial.
     */
    private Runnable phoneRunnable = new Runnable() {
        @Override
        public void run() {
            // 没有网络
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                HttpParams params = new HttpParams();
                if (!TextUtils.isEmpty(utils.getStringParam("token"))) {
                    params.putHeaders("token", utils.getStringParam("token"));
                }
                if (!TextUtils.isEmpty(utils.getStringParam("userId"))) {
                    params.put("userId", utils.getStringParam("userId"));
                }
                // hbdId_call holds the row of the latest btn_phone tap, so a second tap before
                // confirming replaces the target.
                params.put("hbdId", hbdId_call);
                BaseApplication.getKjHttp().post(Urls.instance().PHONE_GET_UPDATE_DISPATCH_BUILDING_PHONE, params, false, new HttpCallBack() {
                    @Override
                    public void onSuccess(String obj) {
                        super.onSuccess(obj);
                        dismissProgressDialog();
                        LogUtils.d(obj);
                        Message message = handler.obtainMessage();
                        message.what = Constants.NBAN_THREAD_START_UPADTE_PHONE_DATA;
                        if (!TextUtils.isEmpty(obj)) {
                            message.obj = obj;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        dismissProgressDialog();
                        LogUtils.d(strMsg);
                    }
                });
            }
        }
    };
    /**
     * Posts the remark text in comments for the row in hbdId_coments. The keyboard is hidden on
     * every outcome: no network, success and failure.
     */
    private Runnable commentsRunnable = new Runnable() {
        @Override
        public void run() {
            // 没有网络
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
                HideKeyboard(view);
            } else {
                HttpParams params = new HttpParams();
                if (!TextUtils.isEmpty(utils.getStringParam("token"))) {
                    params.putHeaders("token", utils.getStringParam("token"));
                }
                if (!TextUtils.isEmpty(utils.getStringParam("userId"))) {
                    params.put("userId", utils.getStringParam("userId"));
                }
                params.put("hbdId", hbdId_coments);
                params.put("comments", comments);
                BaseApplication.getKjHttp().post(Urls.instance().PHONE_GET_UPDATE_DISPATCH_BUILDING_COMMENTS, params, false, new HttpCallBack() {
                    @Override
                    public void onSuccess(String obj) {
                        super.onSuccess(obj);
                        dismissProgressDialog();
                        HideKeyboard(view);
                        Message message = handler.obtainMessage();
                        message.what = Constants.NBAN_THREAD_START_UPADTE_COMMENTS_DATA;
                        if (!TextUtils.isEmpty(obj)) {
                            LogUtils.d(obj);
                            message.obj = obj;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        dismissProgressDialog();
                        HideKeyboard(view);
                        LogUtils.d(strMsg);
                    }
                });
            }
        }
    };
    /**
     * Request targets shared across threads: the click listeners and dialogs write them, and the
     * POST runnables read them. Only the latest value of each is kept.
     */
    private int hbdId_coments;
    private int hbdId_call;
    String comments;


    /**
     * Asks before dialing. Confirm stores the number in currentPhone and starts the server call
     * update; cancel, a tap outside or back just closes the dialog.
     */
    private void showCallDialog(final String phone) {
        View contentView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_call_show_info, null);
        TextView tv_title = contentView.findViewById(R.id.dialog_title);
        TextView tv_confirm = contentView.findViewById(R.id.dialog_confirm);
        tv_confirm.setText("拨打");
        tv_title.setText("确认拨打号码"+phone+"吗？");
        callDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        callDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        callDialog.cancel();
                        currentPhone = phone;
                        handler.sendEmptyMessage(Constants.NBAN_THREAD_START_HOUSE_CALL_PHONE);
                        break;
                    default:
                        break;
                }
            }
        });
        callDialog.setCancelable(true);
        callDialog.setCanceledOnTouchOutside(true);
        callDialog.setContentView(contentView);
        callDialog.show();
    }
    /**
     * Edits a row's remark, prefilled with its current comments. Only the confirm button is
     * handled: it saves the trimmed text to comments, then sends the update when the text is
     * non-empty or toasts "内容为空" when it is empty.
     */
    private void showRemarkDialog(String s) {
        View contentView = LayoutInflater.from(ctxt).inflate(R.layout.dialogremark_info, null);
        final EditText et_remark_info = contentView.findViewById(R.id.et_remark_info);
        if (!TextUtils.isEmpty(s)){
            et_remark_info.setText(s);
        }

        // Places the cursor after the prefilled text so typing continues at the end.
        et_remark_info.setSelection(et_remark_info.length());
        remarkDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_confirm:
                        remarkDialog.cancel();
                        comments = et_remark_info.getText().toString().trim();
                        if (!TextUtils.isEmpty(et_remark_info.getText().toString().trim())){
                            handler.sendEmptyMessage(Constants.NBAN_THREAD_START_UPADTE_COMMENTS);
                        }else {
                            ToastUtils.show(ctxt,"内容为空");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        remarkDialog.setCancelable(true);
        remarkDialog.setCanceledOnTouchOutside(true);
        remarkDialog.setContentView(contentView);
        remarkDialog.show();
    }
}
