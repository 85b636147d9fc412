/*
 * Lets the user pick a building, either from saved search history or by typing a name that starts
 * a network lookup. The chosen name and id are sent back to the caller with setResult. When the
 * "fromLease" extra is present, they are instead passed on to HandBookSelectedActivity along with
 * the already-selected houses from the launching intent. Typing cancels pending OkGo requests and
 * calls setGetBuildingByNameHttp. Its PublicService callback posts a GetBuildingByNameEvent, which
 * onGetBuildingByNameEvent handles on the main thread by letting analysisData refill the shared
 * list and refresh the adapter. A HandBookSelectEvent closes the screen.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.OkGo;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.BuildingHistorySearchAdapter;
import com.dorletro.sbanoffice.adapter.ChooseBuildingAdapter;
import com.dorletro.sbanoffice.entry.BuildingHistory;
import com.dorletro.sbanoffice.entry.BuildingHousesInfo;
import com.dorletro.sbanoffice.entry.BuildingList;
import com.dorletro.sbanoffice.entry.BuildingLists;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.HandBookSelectEvent;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.BuildingDao;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.SortUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.view.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**查找楼楼*/
public class ChooseBuildingActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.ll_history)
    private LinearLayout ll_history;
    @ViewInject(R.id.edit_search)
    private ClearEditText	edit_search;
    @ViewInject(R.id.ll_search)
    private View ll_search;
    @ViewInject(R.id.lv_history)
    private ListView lv_history;
    @ViewInject(R.id.tv_add_building)
    private TextView tv_add_building;
    @ViewInject(R.id.lv_name)
    private ListView lv_name;
    @ViewInject(R.id.ll_no_building_nfo)
    private View ll_no_building_nfo;
    @ViewInject(R.id.tv_no_data)
    private TextView tv_no_data;
    @ViewInject(R.id.tv_clean)
    private ImageView tv_clean;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    /**
     * This same instance is handed to ChooseBuildingAdapter. It is only ever cleared and refilled
     * in place, then followed by notifyDataSetChanged, so the adapter and the click handler always
     * see the same rows.
     */
    private List<BuildingList> list=new ArrayList<>();
    private ChooseBuildingAdapter adapter;
    private BuildingHistorySearchAdapter buildingHistorySearchAdapter;
    private List<BuildingHistory> buildingHistories;//搜索楼楼历史记录
    private String fromRelease;
    /**
     * A non-empty value makes both lists forward the selection to HandBookSelectedActivity instead
     * of returning a result.
     */
    private String fromLease;//租约
    /**
     * Holds the clicked search result's id as a String, for example an id of 42 becomes "42".
     */
    private String building_id;//楼楼id
    /**
     * Passed through unchanged to HandBookSelectedActivity; it stays null when the launching
     * intent has no such extra.
     */
    private List<BuildingHousesInfo> buildingHousesInfos;//取来的已经选择的房源
    private int alreadySelectSize;//已经选择的房源数量
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_building);
        // Injection must come before findViewById, because initView dereferences the injected
        // views.
        ViewUtils.inject(this);
        findViewById();
    }

    @Override
    protected void findViewById() {
        if (getIntent()!= null){
            Intent intent = getIntent();
            fromRelease=intent.getStringExtra("fromRelease");
            fromLease=intent.getStringExtra("fromLease");
            alreadySelectSize=intent.getIntExtra("alreadySelectSize",0);
            // This unchecked cast yields null if "alreadySelectList" was not put in the intent.
            buildingHousesInfos= (List<BuildingHousesInfo>) intent.getSerializableExtra("alreadySelectList");
        }
        initView();
    }

    /**
     * POSTING runs the handler on whichever thread posts the event; it hides the keyboard and
     * closes this screen.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING)
    public void onHandBookSelectEvent(HandBookSelectEvent event) {
        hintKbTwo();
        finish();
    }
    @Override
    protected void initView() {
        tv_title.setText(R.string.house_name_title);
        // Loads history with a limit of 10. The result is used without a null check, so queryLimit
        // must return a list.
        buildingHistories= BuildingDao.queryLimit(10);
        // With no history, the clean button is hidden and the no-data text is shown. Otherwise
        // tv_no_data keeps its layout visibility.
        if (buildingHistories.size()>0){
            tv_clean.setVisibility(View.VISIBLE);
        }else{
            tv_clean.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
        }

        // Sorting happens in place before the adapter is built, so click position i indexes the
        // same sorted order that is displayed.
        SortUtils.sortBuildingHistoryByDate(buildingHistories);
        buildingHistorySearchAdapter = new BuildingHistorySearchAdapter(ctxt,buildingHistories);
        lv_history.setAdapter(buildingHistorySearchAdapter);
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores rapid repeat taps so the target screen or result is not triggered twice.
                if (!Utils.isFastDoubleClick()) {
                    String buildingName=buildingHistories.get(i).getName();
                    String buildingId=buildingHistories.get(i).getBuildingId();
                    // Unlike a search result, a history tap does not insert a new history record.
                    if (!TextUtils.isEmpty(fromLease)){
                        Bundle bundle=new Bundle();
                        bundle.putString("buildingName",buildingName);
                        bundle.putString("buildingId",buildingId);
                        bundle.putInt("alreadySelectSize",alreadySelectSize);
                        bundle.putSerializable("alreadySelectList", (Serializable) buildingHousesInfos);
                        openActivity(HandBookSelectedActivity.class,bundle);
                        finish();
                        hintKbTwo();
                    }else{
                        // Without fromLease, the picked history entry is returned as the activity
                        // result.
                        makeData(buildingName,buildingId);
                    }
                }
            }
        });
        adapter = new ChooseBuildingAdapter(ctxt,list);
        lv_name.setAdapter(adapter);
        lv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!Utils.isFastDoubleClick()) {
                    BuildingList buildingList = list.get(i);
                    if (buildingList != null) {
                        building_id = buildingList.getId()+"";
                        // Results with an empty name are ignored: nothing is recorded and the
                        // screen stays open.
                        if (!TextUtils.isEmpty(buildingList.getName())) {
                            String buildingName = buildingList.getName();
                            //把搜索的内容加入数据库
                            String time = DateUtils.formatDateTimeYYMMDDHHMMSS(new Date());
                            // The history record is written before the branch, so both the lease
                            // path and the result path save it, timestamped with the current time.
                            BuildingDao.insertBuildingHistory(new BuildingHistory(null, time, building_id, buildingName));
                            if (!TextUtils.isEmpty(fromLease)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("buildingName", buildingName);
                                bundle.putString("buildingId", building_id);
                                bundle.putInt("alreadySelectSize", alreadySelectSize);
                                bundle.putSerializable("alreadySelectList", (Serializable) buildingHousesInfos);
                                openActivity(HandBookSelectedActivity.class, bundle);
                                hintKbTwo();
                                finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("buildingName", buildingName);
                                intent.putExtra("buildingId", building_id);
                                // The result code is RequestCodeUtils.TO_SEARCH_BUILGING rather
                                // than RESULT_OK, so the caller must check for that value.
                                setResult(RequestCodeUtils.TO_SEARCH_BUILGING, intent);
                                finish();
                                hintKbTwo();
                            }
                        }
                    }
                }
            }
        });

        /*搜索框改变内容时触发*/
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Old results are cleared at once. Every pending OkGo request is cancelled so a
                // reply for earlier text cannot refill the list after this new query.
                if (charSequence.length()>0){
                    ll_history.setVisibility(View.GONE);
                    lv_name.setVisibility(View.VISIBLE);
                    list.clear();
                    adapter.notifyDataSetChanged();
                    OkGo.getInstance().cancelAll();
                    //根据楼名查找楼楼
                    setGetBuildingByNameHttp(sharedPreferencesUtils.getStringParam("token"), charSequence);
                } else {
                    // Clearing the text cancels any in-flight lookup and shows history again.
                    // Search results are hidden, not cleared.
                    OkGo.getInstance().cancelAll();
                    ll_history.setVisibility(View.VISIBLE);
                    lv_name.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });

        /*在网络查找楼楼时屏幕滚动软件盘隐藏*/
        lv_name.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // The keyboard hides only when the user starts dragging the list, not on a fling
                // or programmatic scroll.
                if (i == SCROLL_STATE_TOUCH_SCROLL) {
                    ChooseBuildingActivity.this.hintKbTwo();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**查找楼
     * @param event*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBuildingByNameEvent(EventMap.BaseEvent event){
        // Because the subscription takes the base event type, other BaseEvent subtypes arrive here
        // too; only name-lookup events are parsed.
        if (event!= null && event instanceof EventMap.GetBuildingByNameEvent){
            analysisData(event.message);
        }
    }

    private void analysisData(String data) {
        // If parsing returns null, the list is left as it was, but the adapter is still notified
        // below.
        BuildingLists buildingLists= JSON.parseObject(data, BuildingLists.class);
        if (buildingLists!= null){
            // The list is emptied before the code check, so a failed or empty reply removes stale
            // results and shows the no-building panel.
            list.clear();
            if (buildingLists.getCode()==CodeUtils.instance().CODE_SUCCESS){
                List<BuildingList> buildingList=buildingLists.getBuildingList();
                if (buildingList!= null && buildingList.size()>0){
                    ll_no_building_nfo.setVisibility(View.GONE);
                    lv_name.setVisibility(View.VISIBLE);
                    list.addAll(buildingList);
                }else{
                    ll_no_building_nfo.setVisibility(View.VISIBLE);
                    lv_name.setVisibility(View.GONE);
                }
            }else{
                ll_no_building_nfo.setVisibility(View.VISIBLE);
                lv_name.setVisibility(View.GONE);
            }
        }
        // Runs on every path so the ListView always matches the current contents of list.
        adapter.notifyDataSetChanged();
    }

    private void setGetBuildingByNameHttp(String token, CharSequence building_name) {
        //没有网络无网络提示
        if (Utils.netWork(ctxt)){
            PublicService publicService=new PublicService(new RegisterView() {
                @Override
                public void showMessage(int requestCode, int responseCode) {

                }

                @Override
                public void showErrorMessage(int requestCode, int responseCode) {

                }

                @Override
                public void success(int code, String message) {
                    // Empty replies are dropped. A non-empty reply goes through toLogin, then is
                    // posted as an event carrying the raw response text for
                    // onGetBuildingByNameEvent to parse on the main thread.
                    if (!TextUtils.isEmpty(message)){
                        JsonErrorUtil.instance().toLogin(message,ChooseBuildingActivity.this);
                        EventBus.getDefault().post(new EventMap.GetBuildingByNameEvent(20,message));
                    }
                }
            });
            // The query is sent with the token read from shared preferences and the CharSequence
            // converted to a String.
            publicService.onGetBuildingByName(token, building_name.toString());
        }else{
            ToastUtils.show(ctxt, R.string.no_network);
            ll_no_building_nfo.setVisibility(View.VISIBLE);
            lv_name.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the name and id to the caller with the same result code and extras as the
     * search-result path, then closes and hides the keyboard.
     */
    private void makeData(String building_name,String buildingId) {
        Intent intent = new Intent();
        intent.putExtra("buildingName", building_name);
        intent.putExtra("buildingId", buildingId);
        setResult(RequestCodeUtils.TO_SEARCH_BUILGING, intent);
        finish();
        hintKbTwo();
    }
    /*清除楼楼搜索记录*/
    private void cleanHistory() {
        BuildingDao.clearBuildingHistory();
        buildingHistorySearchAdapter.notifyDataSetChanged();
        lv_history.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.VISIBLE);
        tv_clean.setVisibility(View.GONE);
    }

    @Override
    @OnClick({ R.id.btn_back,R.id.tv_add_building,R.id.tv_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                hintKbTwo();
                finish();
                break;
            case R.id.tv_add_building:
                // The add-building screen opens on top of this one; this screen stays open.
                openActivity(NewAddBuildingActivity.class);
                break;
            case R.id.tv_clean:
                cleanHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling closes the activity.
        hintKbTwo();
        super.onBackPressed();
    }
}
