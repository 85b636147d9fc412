/*
 * Shows the user's collected buildings in a paged, pull-to-refresh list and lets them select
 * several and remove them from the collection. Each network reply comes back through a
 * PublicService callback and is re-posted on EventBus as a first-page, more-page or deletion
 * event. MAIN-thread subscribers here then parse it with fastjson into buildingLists, which the
 * inner adapter shares by reference. Selection mode is switched by EventBus events and tracked in
 * two parallel records: the adapter's position-keyed check map and the id-keyed
 * mapBuildingSelected. Confirming a delete removes the checked rows locally, sends the selected
 * ids in one request, and reloads page 1 when that request succeeds.
 */
package com.dorletro.sbanoffice.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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
import com.dorletro.sbanoffice.entry.BuildingCollectionInfo;
import com.dorletro.sbanoffice.entry.DelUserCollection;
import com.dorletro.sbanoffice.entry.MyBuildingCollection;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.MyCollectionBuildingAllDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingCloseEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingDeleteEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingSelectAllCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingSelectAllEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingSelectNoCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingSelectNoDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingSelectedEvent;
import com.dorletro.sbanoffice.event.MyCollectionClearEvent;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.ui.BuildingDetailActivity3;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏--楼盘
 */
public class NBanMyCollectionBuildingFragment extends BaseFragment implements SwipeItemClickListener,View.OnClickListener,LazyFragmentPagerAdapter.Laziable {
    private String mTitle;
    @ViewInject(R.id.lv_home_info) private SwipeMenuRecyclerView lv_home_info;
    private MyBuildingCollectionAdapter myBuildingCollectionAdapter;
    @ViewInject(R.id.swipe_refresh) private SwipeRefreshLayout swipe_refresh;
    /**
     * Page number of the last requested page. It starts at 1, is reset to 1 on refresh and after a
     * deletion, is incremented on load-more, and is stepped back when a load-more cannot be sent
     * for lack of network.
     */
    private int pn = 1;//第一次进来的默认页码
    /**
     * True means the next reply is a first-page load that replaces the list; false means a
     * load-more reply that is appended to it.
     */
    private boolean IsStart = true;//默认为第一次加载
    @ViewInject(R.id.view_no_data) private View user_no_data;
    /**
     * The same instance is handed to the adapter in findViewById, so clearing or appending here
     * changes what the adapter shows once it is notified; reassigning the field would detach it
     * from the adapter.
     */
    private List<BuildingCollectionInfo> buildingLists = new ArrayList<BuildingCollectionInfo>();//楼盘的集合
    /**
     * Selected buildings keyed by building id. Its size feeds the dialog title and the posted
     * selection counts, and its keys become the ids in the delete request; two rows with the same
     * id collapse into one entry.
     */
    private Map<Integer,BuildingCollectionInfo> mapBuildingSelected = new HashMap<Integer,BuildingCollectionInfo>();
    @ViewInject(R.id.rl_delete)
    private View rl_delete;
    /**
     * True while in multi-select mode. onBindViewHolder then shows the checkboxes, and onItemClick
     * toggles selection instead of opening the detail screen.
     */
    private boolean state = false;
    /**
     * Comma-joined ids sent by the last delete request.
     */
    private String buildingId;
    private DeleteAllDialog buildingDeleteDialog;

    /**
     * Stores the title directly on the new instance rather than in an arguments Bundle.
     */
    public static NBanMyCollectionBuildingFragment getInstance(String mTitle){
        NBanMyCollectionBuildingFragment fragment=new NBanMyCollectionBuildingFragment();
        fragment.mTitle=mTitle;
        return fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_tabs_my_collection_building,null);
        // Fills the @ViewInject fields from the inflated view; this must run before
        // findViewById(view), which immediately uses lv_home_info, swipe_refresh and rl_delete's
        // siblings.
        ViewUtils.inject(this, view);
        // Besides setting up the list, this creates the adapter and sends the first page-1
        // request.
        findViewById(view);
        initView();
        return view;
    }

    /**
     * The delete button opens the confirm dialog only when at least one entry in the adapter's
     * check map is true; with nothing checked the tap does nothing.
     */
    @Override
    @OnClick(2131296333)
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_delete://批量删除
                //查看map里面是否有true的key值
                if(myBuildingCollectionAdapter.getCheckMap().containsValue(true)){
                    showBuildingDeleteDialog();
                }
                break;
        }
    }

    /**
     * Leaves selection mode unconditionally, because state is set to false rather than flipped,
     * and it also unchecks every row and empties the selection.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionClearEvent(MyCollectionClearEvent event){//清除通知状态的事件
        state = false;
        rl_delete.setVisibility(View.GONE);
        myBuildingCollectionAdapter.configCheckMap(false);
        mapBuildingSelected.clear();
        myBuildingCollectionAdapter.notifyDataSetChanged();
    }

    /**
     * Flips state rather than setting it to true, so the mode follows the parity of delete and
     * close events; the delete bar is made visible either way.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionBuildingDeleteEvent(MyCollectionBuildingDeleteEvent event){//设置RecyclerView显示不同的item
        state = !state;
        rl_delete.setVisibility(View.VISIBLE);
        myBuildingCollectionAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every adapter row checked and records every loaded building, so only pages already
     * fetched are covered. For example, 20 loaded buildings with distinct ids post a count of 20.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionBuildingAllDataEvent(MyCollectionBuildingAllDataEvent event){//全选
        myBuildingCollectionAdapter.configCheckMap(true);
        myBuildingCollectionAdapter.notifyDataSetChanged();
        mapBuildingSelected.clear();
        for(BuildingCollectionInfo buildingInfo : buildingLists){
            mapBuildingSelected.put(buildingInfo.getBuilding_id(),buildingInfo);
        }
        myBuildingCollectionAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MyCollectionBuildingSelectAllCountEvent(mapBuildingSelected.size()));
    }

    /**
     * The posted count is always 0, since the map was cleared just before.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionBuildingSelectNoDataEvent(MyCollectionBuildingSelectNoDataEvent event){//取消全选
        myBuildingCollectionAdapter.configCheckMap(false);
        mapBuildingSelected.clear();
        myBuildingCollectionAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new MyCollectionBuildingSelectNoCountEvent(mapBuildingSelected.size()));
    }

    /**
     * Flips state back, unchecks every row and clears the selection. It then posts a select-all
     * event carrying the select-all label and hides the delete bar.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMyCollectionBuildingCloseEvent(MyCollectionBuildingCloseEvent event){//点击完成
        state = !state;
        myBuildingCollectionAdapter.configCheckMap(false);
        myBuildingCollectionAdapter.notifyDataSetChanged();
        mapBuildingSelected.clear();
        EventBus.getDefault().post(new MyCollectionBuildingSelectAllEvent("全选"));
        rl_delete.setVisibility(View.GONE);

    }

    @Override
    protected void findViewById(View view) {
        //内容展示
        lv_home_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        //默认的加载更多
        lv_home_info.useDefaultLoadMore();
        //设置间距
        lv_home_info.addItemDecoration(new SpaceItemDecoration(18));
        //设置item点击监听
        lv_home_info.setSwipeItemClickListener(this);
        //下拉刷新样式
        setRefreshStyle(swipe_refresh);

        myBuildingCollectionAdapter = new MyBuildingCollectionAdapter(ctxt, buildingLists);
        lv_home_info.setAdapter(myBuildingCollectionAdapter);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Going back to page 1 with IsStart true sends the reply down the first-load path,
                // which replaces the list instead of appending to it.
                IsStart = true;//设置为第一次加载
                pn = 1;
                setHttpRequestBuilding(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), pn);
            }
        });

        //加载更多设置
        lv_home_info.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pn is raised before the request. If there is no network, setHttpRequestBuilding
                // lowers it again, so the same page is asked for next time.
                IsStart = false;// 设置为不是第一次加载
                pn++;//页码数++
                setHttpRequestBuilding(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), pn);
            }
        });

        //设置是否让自动加载
        lv_home_info.loadMoreFinish(false, true);
        setHttpRequestBuilding(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), pn);
    }


    /**
     * ==================================第一次加载=============================================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBuildingCListEvent(EventMap.BaseEvent event){
        // All three BaseEvent subscribers receive every EventMap.BaseEvent; each one filters by
        // subclass, so the event type alone decides which parser runs.
        if(event != null && event instanceof EventMap.GetBuildingCListEvent){
            analysisData(event.message);
        }
    }
    /**
     * Parses a first-page reply. The list is cleared before the result code is checked, so a
     * non-success code or a null parse leaves it empty while keeping the current visibility, and
     * the code is only logged. A success with zero buildings hides the list, shows the empty view
     * and turns load-more off. Every path stops the refresh spinner and notifies the adapter.
     */
    private void analysisData(String jsonString){
        MyBuildingCollection t = JSON.parseObject(jsonString,MyBuildingCollection.class);
        buildingLists.clear();
        if(t != null){
            if(t.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)){
                List<BuildingCollectionInfo> list = t.getBuildingList();
                if(list != null && list.size() > 0){
                    lv_home_info.setVisibility(View.VISIBLE);
                    user_no_data.setVisibility(View.GONE);
                    lv_home_info.loadMoreFinish(false, true);
                    buildingLists.addAll(list);
                }else{
                    lv_home_info.setVisibility(View.GONE);
                    user_no_data.setVisibility(View.VISIBLE);
                    lv_home_info.loadMoreFinish(false, false);
                }
            }else{
                LogUtils.d(t.getCode());
            }
        }

        swipe_refresh.setRefreshing(false);
        myBuildingCollectionAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBuildingCListMoreEvent(EventMap.BaseEvent event){
        if(event != null && event instanceof EventMap.GetBuildingCListMoreEvent){
            analysisMoreData(event.message);
        }
    }
    /**
     * Parses a load-more reply by appending. An empty page tells the list there is nothing more,
     * so onLoadMore stops firing; a non-success reply changes nothing but the notify.
     */
    private void analysisMoreData(String jsonString){
        MyBuildingCollection t = JSON.parseObject(jsonString,MyBuildingCollection.class);
        if(t != null && t.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)){
            List<BuildingCollectionInfo> list = t.getBuildingList();
            if (list != null && list.size() > 0) {
                buildingLists.addAll(list);
                lv_home_info.loadMoreFinish(false, true);
            }else{
                lv_home_info.loadMoreFinish(false, false);
            }
        }
        myBuildingCollectionAdapter.notifyDataSetChanged();
    }

    /**
     * Offline on a first load, this shows the empty view and stops the spinner. Offline on a
     * load-more, it rolls pn back, so pn 3 becomes 2 again and the next scroll asks for page 3
     * once more.
     */
    private void setHttpRequestBuilding(String token,String userId,final int page) { //请求楼盘列表
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            if (IsStart) {
                lv_home_info.setVisibility(View.GONE);
                user_no_data.setVisibility(View.VISIBLE);
                swipe_refresh.setRefreshing(false);
            } else {
                pn--;
                lv_home_info.loadMoreFinish(false, true);
            }
        } else {
            final boolean isStart = IsStart;
            // The progress dialog is dismissed in each of the three callbacks below.
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int requestCode, String JsonString) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(JsonString)) {
                        JsonErrorUtil.instance().toLogin(JsonString,ctxt);
                        // Uses the IsStart value captured when the request was made, so each
                        // response goes to the event of its own request.
                        if(isStart){//为第一次进来的加载数据
                            EventBus.getDefault().post(new EventMap.GetBuildingCListEvent(42, JsonString));
                        }else{//加载更多
                            EventBus.getDefault().post(new EventMap.GetBuildingCListMoreEvent(43, JsonString));
                        }
                    }
                }

                // Failure callbacks only stop the spinners; pn and the load-more footer keep their
                // current state.
                @Override
                public void showMessage(int requestCode, int res) {
                    dismissProgressDialog();
                    swipe_refresh.setRefreshing(false);
                }

                @Override
                public void showErrorMessage(int requestCode, int res) {
                    dismissProgressDialog();
                    swipe_refresh.setRefreshing(false);
                }
            }).onGetBuildingCList(token,userId,page+"");
        }
    }

    /**
     * Runs after a delete reply. It empties the selection, posts a count of 0, then reloads page 1
     * through the first-load path so the list matches the server.
     */
    private void setHttp() { //修改楼盘列表的信息
        mapBuildingSelected.clear();
        EventBus.getDefault().post(new MyCollectionBuildingSelectedEvent(mapBuildingSelected.size()));
        IsStart = true;
        pn = 1;
        setHttpRequestBuilding(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), pn);
    }



    /**
     * ==================================自定义Adapter=============================================
     */
    public class MyBuildingCollectionAdapter extends RecyclerView.Adapter<MyBuildingCollectionAdapter.BuildingViewHolder>{
        private Context context;
        private List<BuildingCollectionInfo> list;
        //用来存放CheckBox选中状况的Map
        private Map<Integer, Boolean> isCheckMap = new HashMap<Integer,Boolean>();

        /**
         * At construction the shared list is still empty, so this call leaves the check map empty;
         * entries are then filled as rows are bound.
         */
        public MyBuildingCollectionAdapter(Context context,List<BuildingCollectionInfo> list){
            this.context = context;
            this.list = list;
            configCheckMap(false);
        }
        //封装新的方法，通过提供索引来获取item内容
        public BuildingCollectionInfo getItem(int position){
            return list.get(position);
        }

        //用来初始化map中的值
        public void configCheckMap(boolean bool){
            // Writes both the item's selected flag and the check-map entry for positions 0 to
            // size-1; entries at higher positions are left untouched.
            for(int i = 0; i < list.size(); i++){
                list.get(i).setSelected(bool);
                isCheckMap.put(i,bool);
            }
        }

        //把map集合暴露出去
        public Map<Integer, Boolean> getCheckMap(){
            return isCheckMap;
        }

        public List<BuildingCollectionInfo> getDatas(){
            return list;
        }

        @Override
        public BuildingViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
            return new BuildingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_building_collection_list_version2_2,parent,false));
        }

        public void remove(int position){
            // Only changes the list; the caller must notify the adapter afterwards.
            list.remove(position);
        }

        @Override
        public void onBindViewHolder(final BuildingViewHolder holder,final int position){
            // The checkbox appears only in selection mode.
            if(state){
                holder.cb_delete.setVisibility(View.VISIBLE);
            }else{
                holder.cb_delete.setVisibility(View.GONE);
            }

            holder.cb_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                    // Captures the position from this bind. Each bind replaces the listener, so a
                    // recycled holder always writes to the key of the row it now shows, including
                    // the write made by setChecked below.
                    isCheckMap.put(position,isChecked);
                }
            });
            //初始化的时候将集合中原数据存储的值取出来，赋给CheckBox控件，注意这要放在为CheckBox添加setOnCheckedChangeListener之后
            if(isCheckMap.get(position) == null){
                isCheckMap.put(position,false);
            }
            holder.cb_delete.setChecked(isCheckMap.get(position));

            //赋值操作
            StringBuffer buildingTitleName = new StringBuffer();
            if(!TextUtils.isEmpty(list.get(position).getBuilding_name())){//        楼盘名称
                buildingTitleName.append(list.get(position).getBuilding_name());
            }
            if(!TextUtils.isEmpty(buildingTitleName.toString())){
                holder.building_name.setText(buildingTitleName.toString());
            }

            int house_id_is_own_property = list.get(position).getIs_own_property();
            // Each tag is hidden first and then shown only when its flag equals 1, so a recycled
            // holder does not keep a tag from its previous row.
            holder.tv_home_is_own_property.setVisibility(View.GONE);
            if(house_id_is_own_property == 1){//自有委托标识
                holder.tv_home_is_own_property.setVisibility(View.VISIBLE);
            }


            int building_marketing_type = list.get(position).getBuildingMarketing();
            holder.tv_marking.setVisibility(View.GONE);
            if(building_marketing_type == 1){//1标识特价楼盘
                holder.tv_marking.setVisibility(View.VISIBLE);
            }

            int building_role = list.get(position).getRole();
            holder.tv_home_is_role.setVisibility(View.GONE);
            if(building_role == 1){

                holder.tv_home_is_role.setVisibility(View.VISIBLE);
            }

            // Both branches set visibility, so a recycled holder is reset either way.
            if(list.get(position).getBonusType() == 1){//房源奖励标识
                holder.tv_home_bonus.setVisibility(View.VISIBLE);
            }else{
                holder.tv_home_bonus.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(list.get(position).getDistrict())){
                // Shows district and circle joined by a dash, e.g. "A" and "B" give "A-B"; it is
                // skipped when the district is empty.
                holder.district_name.setText(list.get(position).getDistrict() + "-" + list.get(position).getCircle());
            }
            //        楼盘佣金赋值
            String maxCommission = list.get(position).getMaxCommission();
            String minCommission = list.get(position).getMinCommission();
            // With both values present, "2.00" and "3.00" are parsed, formatted as "2.0" and
            // "3.0", and shown through subZeroAndDot as in the example beside the range case.
            // Equality is checked on the raw strings, before formatting, and the zero case matches
            // only the exact string "0.00". A non-numeric value would make Double.parseDouble
            // throw.
            if(!TextUtils.isEmpty(maxCommission) && !TextUtils.isEmpty(minCommission)){//如果两个都有值
                double maxCommissionDouble = Double.parseDouble(maxCommission);
                String maxCommissionDoubleString = String.format("%.1f",maxCommissionDouble);
                double minCommissionDouble = Double.parseDouble(minCommission);
                String minCommissionDoubleString = String.format("%.1f",minCommissionDouble);
                if(minCommission.equals(maxCommission)){
                    if(maxCommission.equals("0.00")){//对0的特殊处理
                        holder.tv_commission_content.setText("0个月租金");
                    }else{
                        holder.tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(minCommissionDoubleString) + "个月租金");
                    }
                }else{
                    holder.tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(minCommissionDoubleString) + "-" + NumberFormatUtils.subZeroAndDot(maxCommissionDoubleString) + "个月租金");//"2-3个月租金"
                }
            }else if(!TextUtils.isEmpty(minCommission)){
                double minCommissionDouble = Double.parseDouble(minCommission);
                String minCommissionDoubleString = String.format("%.1f",minCommissionDouble);
                if(minCommission.equals("0.00")){//对0的特殊处理
                    holder.tv_commission_content.setText("0个月租金");
                }else{
                    holder.tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(minCommissionDoubleString) + "个月租金");
                }
            }else if(!TextUtils.isEmpty(maxCommission)){
                double maxCommissionDouble = Double.parseDouble(maxCommission);
                String maxCommissionDoubleString = String.format("%.1f",maxCommissionDouble);
                if(maxCommission.equals("0.00")){//对0的特殊处理
                    holder.tv_commission_content.setText("0个月租金");
                }else{
                    holder.tv_commission_content.setText(NumberFormatUtils.subZeroAndDot(maxCommissionDoubleString) + "个月租金");
                }
            }else{
                holder.tv_commission_content.setText("0个月租金");
            }

            //        显示每天单价
            String maxPrice = list.get(position).getHouse_max_price();//单位为m2每天
            String minPrice = list.get(position).getHouse_min_price();//单位为m2每天
            // Each branch sets text, size, colour and visibility, so a recycled row never keeps
            // the other branch's styling. The empty case uses smaller text and hides the unit.
            if(TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)){//两个字段都为空时
                holder.tv_day_price.setText("暂无价格");
                holder.tv_divide_f.setText("");
                holder.tv_day_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);//修改字体的大小
                holder.tv_day_price.setTextColor(context.getResources().getColor(R.color.channel_confirm_color));
                holder.tv_divide_f.setVisibility(View.GONE);
            }else{
                holder.tv_divide_f.setVisibility(View.VISIBLE);
                StringBuffer pricePerSquareMeter = new StringBuffer();
                // Builds the unit suffix from the unit, two spaces and the "starting from" mark.
                pricePerSquareMeter.append("元/m²/天");
                pricePerSquareMeter.append("  ");
                pricePerSquareMeter.append("起");
                holder.tv_divide_f.setText(pricePerSquareMeter.toString());
                holder.tv_day_price.setTextSize(TypedValue.COMPLEX_UNIT_SP,26f);//修改字体的大小
                holder.tv_day_price.setTextColor(context.getResources().getColor(R.color.is_own_version2_3_bg_color));
                // The minimum price is shown, because the suffix marks it as a starting
                // price. The maximum is shown only when the minimum is empty.
                if(!TextUtils.isEmpty(minPrice)){
                    holder.tv_day_price.setText(NumberFormatUtils.subZeroAndDot(minPrice));
                }else{
                    holder.tv_day_price.setText(NumberFormatUtils.subZeroAndDot(maxPrice));
                }
            }

            int house_count = list.get(position).getHouse_count();
            // Appends the count to a fixed label, e.g. 5 becomes "5套可租房源".
            holder.tv_kz_build.setText(house_count + "套可租房源");

            //        楼盘封面赋值链接
            List<String> picList = list.get(position).getBuilding_images();
            if(picList != null && picList.size() > 0){
                String buildCoverUrl = picList.get(0);
                if(TextUtils.isEmpty(buildCoverUrl)){
                    holder.iv_building.setImageResource(R.drawable.icon_no_image_small);
                }else{
                    // Glide is given the application context, so the load is not tied to this
                    // fragment's lifecycle; the same drawable serves as both placeholder and error
                    // image.
                    Glide.with(BaseApplication.getContext())
                            .load(Constants.getImgUrlForOSSWaterMark(buildCoverUrl,180,240,"/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc"))
                            .placeholder(R.drawable.no_image_for_client)
                            .error(R.drawable.no_image_for_client)
                            .into(holder.iv_building);
                }
            }else{
                holder.iv_building.setImageResource(R.drawable.no_image_for_client);
            }

            // The resource set here must be an animation list, because its drawable is cast to
            // AnimationDrawable and started on every bind of such a row.
            if(list.get(position).getVrBuildingPanoramaType() == 1){//设置720的图片
                holder.iv720.setVisibility(View.VISIBLE);
                holder.iv720.setImageResource(R.drawable.vr720_animation);
                AnimationDrawable choose_house_audio_record_animationSante =
                        (AnimationDrawable) holder.iv720.getDrawable();
                choose_house_audio_record_animationSante.start();
            }else {
                holder.iv720.setVisibility(View.GONE);
            }

        }
        
        @Override
        public int getItemCount(){
            return this.list.size();
        }


        /**
         * Looks up each child view once per holder so that binding only sets values.
         */
        class BuildingViewHolder extends RecyclerView.ViewHolder{
            CheckBox cb_delete;
            TextView building_name;
            TextView tv_home_is_own_property;//自有委托
            TextView tv_home_is_role;
            TextView tv_home_bonus;
            TextView district_name;
            TextView tv_kz_build;
            TextView tv_commission_content;
            TextView tv_commission;
            TextView tv_divide;
            TextView tv_divide_content;
            TextView tv_day_price;
            TextView tv_marking;//标识特价房源
            TextView tv_divide_f;//单价单位 元/m²/天
            RoundImageView iv_building;
            ImageView iv720;
            public BuildingViewHolder(View itemView){
                super(itemView);
                cb_delete = itemView.findViewById(R.id.cb_delete);
                building_name = itemView.findViewById(R.id.building_name);
                tv_home_is_own_property = itemView.findViewById(R.id.tv_home_is_own_property);
                tv_home_is_role = itemView.findViewById(R.id.tv_home_is_role);
                tv_home_bonus = itemView.findViewById(R.id.tv_home_bonus);
                district_name = itemView.findViewById(R.id.district_name);
                tv_kz_build = itemView.findViewById(R.id.tv_kz_build);
                tv_commission_content = itemView.findViewById(R.id.tv_commission_content);
                tv_commission = itemView.findViewById(R.id.tv_commission);
                tv_divide = itemView.findViewById(R.id.tv_divide);
                tv_divide_content = itemView.findViewById(R.id.tv_divide_content);
                tv_day_price = itemView.findViewById(R.id.tv_day_price);
                tv_marking = itemView.findViewById(R.id.tv_marking);
                tv_divide_f = itemView.findViewById(R.id.tv_divide_f);
                iv_building = itemView.findViewById(R.id.iv_building);
                iv720 = itemView.findViewById(R.id.iv720);
            }
        }
    }

    /**
     * The position indexes buildingLists directly, because the adapter shows that same list.
     */
    @Override
    public void onItemClick(View itemView,int position){ //列表的item点击事件
        BuildingCollectionInfo buildingCollectionInfo = buildingLists.get(position);
        if(!state){//默认状态下跳转楼盘详情
            Bundle data = new Bundle();
            data.putInt("buildingId", buildingCollectionInfo.getBuilding_id());
            openActivity(BuildingDetailActivity3.class, data);
        }else{//删除状态下的操作
            Map<Integer, Boolean> isCheckMap = myBuildingCollectionAdapter.getCheckMap();
            // The entry exists here because onBindViewHolder filled it when the row was shown.
            Boolean flag = isCheckMap.get(position);
            isCheckMap.put(position,!flag);
            buildingCollectionInfo.setSelected(!flag);
            LogUtils.d(position+","+(!flag));
            // For example, tapping an unchecked row for building 17 sets its entry to true, adds
            // 17 to mapBuildingSelected and posts a count one higher; tapping it again reverses
            // all three.
            if(!flag){//存储选中的楼盘
                mapBuildingSelected.put(buildingCollectionInfo.getBuilding_id(), buildingCollectionInfo);
            }else{
                mapBuildingSelected.remove(Integer.valueOf(buildingCollectionInfo.getBuilding_id()));
            }

            EventBus.getDefault().post(new MyCollectionBuildingSelectedEvent(mapBuildingSelected.size()));
            myBuildingCollectionAdapter.notifyDataSetChanged();
        }
    }

    //===============================================删除楼盘==============================================
    private void showBuildingDeleteDialog(){//显示删除的dialog
        View dialogView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_delete_my_collection_info,null);
        TextView dialog_title = dialogView.findViewById(R.id.dialog_title);
        // The count comes from mapBuildingSelected, e.g. three selected buildings give a title
        // asking about 3 buildings.
        dialog_title.setText("确认删除选中的" + mapBuildingSelected.size() + "个楼盘吗?");
        buildingDeleteDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch(v.getId()) {
                    case R.id.dialog_cancel:
                        buildingDeleteDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        buildingDeleteDialog.cancel();
                        //先从适配器中删除选中的item，然后刷新

                        //首先取出集合
                        Map<Integer, Boolean> isCheckMap = myBuildingCollectionAdapter.getCheckMap();
                        // Removes the checked rows while walking their original positions, using j
                        // to shift each index by the rows already removed. For five rows with
                        // positions 1 and 3 checked: i=1 removes list[1], leaving four rows. At
                        // i=3, one row has gone, so j=2 removes the row that started at 3.
                        // Check-map entries for removed positions are dropped, and the rest keep
                        // their original keys.
                        int defaultItemCount = myBuildingCollectionAdapter.getItemCount();
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < defaultItemCount; i++) {
                            //已删除的条数，用来换算当前列表中的下标
                            int reduceSize = defaultItemCount - myBuildingCollectionAdapter.getItemCount();
                            int j = i - reduceSize;
                            if (isCheckMap.get(i) != null && isCheckMap.get(i).booleanValue()) {//在删除的过程中
                                myBuildingCollectionAdapter.getCheckMap().remove(Integer.valueOf(i));
                                myBuildingCollectionAdapter.remove(j);
                            }
                        }

                        // A single full refresh after all removals, since remove() does not
                        // notify.
                        myBuildingCollectionAdapter.notifyDataSetChanged();

                        //拼接选中楼盘的id，用逗号分隔
                        for (Map.Entry<Integer, BuildingCollectionInfo> entry : mapBuildingSelected.entrySet()) {
                            sb.append(entry.getKey() + ",");
                        }
                        mapBuildingSelected.clear();

                        // With nothing selected no request is sent, so no reload follows either.
                        // The rows were already removed locally before the server is asked.
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                            buildingId = sb.toString();
                            if (!TextUtils.isEmpty(buildingId)) {
                                setBuildingCorrectionForHttp(spUtils.getStringParam("token"), buildingId, spUtils.getStringParam("userId"), true);
                            }
                        }
                        break;
                }
            }
        });
        buildingDeleteDialog.setCancelable(true);
        buildingDeleteDialog.setCanceledOnTouchOutside(true);
        buildingDeleteDialog.setContentView(dialogView);
        buildingDeleteDialog.show();
    }

    /**
     * When offline, only a toast is shown; rows already removed locally stay gone, and no reload
     * happens. houseId carries the comma-joined building ids, and is_delete is passed as true by
     * its only caller.
     */
    private void setBuildingCorrectionForHttp(String token,final String houseId,String userId,boolean is_delete) { //楼盘修正接口
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int requestCode, String JsonString) {
                    dismissProgressDialog();
                    // Only a non-empty reply is posted; an empty one produces no event and
                    // therefore no reload.
                    if (!TextUtils.isEmpty(JsonString)) {
                        JsonErrorUtil.instance().toLogin(JsonString,ctxt);
                        EventBus.getDefault().post(new EventMap.DelBuildingCorrectionEvent(65, JsonString));
                    }
                }

                // Failures only dismiss the dialog; the page-1 reload happens only through the
                // success event.
                @Override
                public void showMessage(int requestCode, int res) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int requestCode, int res) {
                    dismissProgressDialog();
                }
            }).onBuildingCorrection(token, "" + houseId, userId, is_delete);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelBuildingCorrectionEvent(EventMap.BaseEvent event){
        // Like the list subscribers, this one runs for every BaseEvent and acts only on the
        // deletion subclass.
        if(event != null && event instanceof EventMap.DelBuildingCorrectionEvent){
            analysisDelBuildingCorrectionData(event.message);
        }
    }
    /**
     * Shows the server's message on a success code, then reloads page 1 whatever the result,
     * including when the parse returns null.
     */
    private void analysisDelBuildingCorrectionData(String jsonString){
        DelUserCollection t = JSON.parseObject(jsonString,DelUserCollection.class);
        if(t != null){
            if(t.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)){
                ToastUtils.show(ctxt,t.getMsg());
            }
        }

        setHttp();
    }
}
