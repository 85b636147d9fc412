/*
 * Shows a broker company's stores and staff in two swipe lists, with a title popup for picking a
 * store. Each onResume requests the company's users through PublicService; the success callback
 * posts the raw JSON as a BrokerCompanyUserEvent. onBrokerCompanyUserEvent handles that event on
 * the main thread and passes it to analysisData. analysisData refills the shared lists, refreshes
 * both adapters and switches between the content and the empty view. The popup reads
 * mBList2Select, which analysisData fills with a "全部" entry first.
 */
package com.dorletro.sbanoffice.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.PersonnelBListAdapter;
import com.dorletro.sbanoffice.adapter.PersonnelUListAdapter;
import com.dorletro.sbanoffice.adapter.StoreTitleAdapter;
import com.dorletro.sbanoffice.entry.GetCompanyUserBean;
import com.dorletro.sbanoffice.entry.ListBBean;
import com.dorletro.sbanoffice.entry.ListUBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.MyPopupWindow;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonnelManageActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_channel_number)
    private TextView tv_channel_number;//渠道人数

    @ViewInject(R.id.recyclerView_store)
    private SwipeMenuRecyclerView recyclerView_store;//门店列表

    @ViewInject(R.id.recyclerView_personnel)
    private SwipeMenuRecyclerView recyclerView_personnel;//员工列表

    @ViewInject(R.id.tv_title)
    private TextView tv_title;//标题

    @ViewInject(R.id.rl_manage)
    private View rl_manage;

    @ViewInject(R.id.include_no_data_personnel)
    private View include_no_data_personnel;

    private PersonnelUListAdapter personnelUListAdapter;

    private PersonnelBListAdapter personnelBListAdapter;

    /**
     * Backs personnelUListAdapter; analysisData clears and refills this same instance, because the
     * adapter was built with it in initView.
     */
    private List<ListUBean> mUList = new ArrayList<>();
    /**
     * Backs personnelBListAdapter and holds only the server's stores, so a position in
     * recyclerView_store maps straight to an index here.
     */
    private List<ListBBean> mBList = new ArrayList<>();

    /**
     * Feeds the title popup: "全部" (id -1) at index 0, then the same stores as mBList, so popup
     * position n matches mBList index n-1.
     */
    private List<ListBBean> mBList2Select = new ArrayList<>();

    private MyPopupWindow popWindow;

    private String brokerCompanyId;//经纪公司id

    /**
     * Set to "" when "全部" is picked, otherwise to the picked store's id as a string.
     */
    private String brokerCompanyBranchId;//门店id

    private String bcbName;//门店名字

    /**
     * Index into mBList2Select; it starts at 0, the "全部" entry, and is passed to the popup adapter
     * each time the popup opens.
     */
    private int personnelSelectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel_manage);
        // Injection fills the @ViewInject fields, so it must come before findViewById and
        // initView, which use tv_title and the recycler views.
        ViewUtils.inject(this);
        findViewById();
        initView();
    }

    @OnClick({R.id.tv_add_personnel, R.id.tv_add_store, R.id.tv_title, R.id.btn_back, R.id.tv_add})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_add://添加员工
            case R.id.tv_add_personnel://添加员工
                openActivity(PersonnelAddActivity.class);
                break;
            case R.id.tv_add_store://添加门店
                openActivity(StoreAddActivity.class);
                break;
            case R.id.tv_title://标题
                // Tapping the title while the popup shows closes it instead of opening a second
                // one.
                if (popWindow != null && popWindow.isShowing()){
                    popWindow.dismiss();
                    return;
                }
                showTitleChangedPop(tv_title, personnelSelectedPosition, mBList2Select);
                break;
        }
    }

    /**
     * Opens the store picker under the title. It reads mList2Select.get(selectedPosition) only
     * when the list holds that index; analysisData fills it, with "全部" at index 0.
     */
    private void showTitleChangedPop(View view, int selectedPosition, final List<ListBBean> mList2Select) {
        // 一个自定义的布局，作为显示的内容
        View contentView = getLayoutInflater().inflate(R.layout.pop_personnel_date_change, null);
        // Built anew on every open, filling the screen, so the popup's content covers the area
        // below the title.
        popWindow = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setPopWindowStyle(popWindow);

        final ListView listView = contentView.findViewById(R.id.list);
        LinearLayout store_layout = contentView.findViewById(R.id.ll_store);
        final StoreTitleAdapter storeTitleAdapter = new StoreTitleAdapter(mList2Select, ctxt);
        storeTitleAdapter.setSelectPosition(selectedPosition);

        if (selectedPosition >= 0 && selectedPosition < mList2Select.size()
                && !TextUtils.isEmpty(mList2Select.get(selectedPosition).getName())){
            tv_title.setText("员工管理·" + mList2Select.get(selectedPosition).getName());
        }

        listView.setAdapter(storeTitleAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept so the next showTitleChangedPop call marks this row as selected.
                personnelSelectedPosition = position;
                storeTitleAdapter.notifyDataSetChanged();

                if (!TextUtils.isEmpty( mList2Select.get(position).getName())){
                    bcbName = mList2Select.get(position).getName();
                    tv_title.setText("员工管理·" + bcbName);
                }

                popWindow.dismiss();
                // The "全部" entry uses id -1, so the branch id is cleared and no store page opens.
                // For example, a store with id 12 gives "12" and opens StoreActivity.
                if (mList2Select.get(position).getId() == -1) {
                    brokerCompanyBranchId = "";
                } else {
                    brokerCompanyBranchId = mList2Select.get(position).getId()+"";
                }

                if (!TextUtils.isEmpty(brokerCompanyBranchId)){
                    Bundle bundle = new Bundle();
                    bundle.putString("brokerCompanyBranchId", brokerCompanyBranchId);
                    bundle.putString("name", bcbName);
                    openActivity(StoreActivity.class, bundle);
                }
            }
        });

        // A tap on the ll_store area closes the popup without changing the selection.
        store_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.showAsDropDown(view);
    }
    
    
    @Override
    protected void findViewById() {
        // setCompoundDrawables draws nothing unless bounds are set, so the arrow gets bounds from
        // its minimum size before it is attached.
        Drawable nav_up = getResources().getDrawable(R.drawable.icon_arrow_down_black);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv_title.setCompoundDrawables(null, null, nav_up, null);
        tv_title.setText("员工管理·全部");

        if (getIntent() != null){
            // The company id comes from a nested "bundle" extra; if that is absent it stays null
            // and the request in onResume is sent with null.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null){
                brokerCompanyId = bundle.getString("brokerCompanyId");
            }
        }
    }

    @Override
    protected void initView() {
        recyclerView_store.setLayoutManager(new LinearLayoutManager(ctxt));
        recyclerView_personnel.setLayoutManager(new LinearLayoutManager(ctxt));
        recyclerView_store.setHasFixedSize(true);
        recyclerView_store.setNestedScrollingEnabled(false);
        recyclerView_personnel.setHasFixedSize(true);
        recyclerView_personnel.setNestedScrollingEnabled(false);
        //设置adapter
        personnelUListAdapter = new PersonnelUListAdapter(ctxt, mUList);
        personnelBListAdapter = new PersonnelBListAdapter(ctxt, mBList);

        recyclerView_store.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Unlike the popup, there is no sentinel here, so position indexes mBList
                // directly.
                ListBBean listBBean = mBList.get(position);
                if (listBBean != null){
                    int id = listBBean.getId();
                    String name = listBBean.getName();
                    Bundle bundle = new Bundle();
                    bundle.putString("brokerCompanyBranchId", id+"");
                    bundle.putString("name", name);
                    openActivity(StoreActivity.class, bundle);
                }
            }
        });

        recyclerView_personnel.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The tapped employee's branch id, company id, name and phone are passed to
                // PersonnelEditActivity.
                ListUBean listUBean = mUList.get(position);
                if (listUBean != null){
                    String brokerCompanyBranchId1 = listUBean.getBrokerCompanyBranchId();
                    String brokerCompanyId1 = listUBean.getBrokerCompanyId();
                    String name = listUBean.getName();
                    String phone = listUBean.getPhone();
                    Bundle bundle = new Bundle();
                    bundle.putString("brokerCompanyBranchId", brokerCompanyBranchId1);
                    bundle.putString("brokerCompanyId", brokerCompanyId1);
                    bundle.putString("name", name);
                    bundle.putString("phone", phone);
                    openActivity(PersonnelEditActivity.class, bundle);
                }
            }
        });

        recyclerView_personnel.setAdapter(personnelUListAdapter);
        recyclerView_store.setAdapter(personnelBListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so after the add or edit screens close, the lists
        // are reloaded from the server.
        setHttpForCompanyUser(brokerCompanyId);
    }

    private void setHttpForCompanyUser(String brokerCompanyId1) {
        // Without a network connection it shows a toast and returns before the progress dialog
        // opens, so the current lists stay as they are.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        PublicService service = new PublicService(new RegisterView() {
            @Override
            public void success(int code, String success) {
                // Each of the three callbacks closes the dialog that showProgressDialog opened.
                dismissProgressDialog();
                if (!TextUtils.isEmpty(success)) {
                    // The raw response goes to JsonErrorUtil before it is posted. An empty
                    // response is neither checked nor posted, so the lists keep their old content.
                    JsonErrorUtil.instance().toLogin(success, ctxt);
                    EventBus.getDefault().post(new EventMap.BrokerCompanyUserEvent(99, success));
                }
            }

            @Override
            public void showMessage(int code, int msg) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int errorCode, int message) {
                dismissProgressDialog();
            }
        });
        service.onGetCompanyUser(brokerCompanyId1);
    }

    /**
     * Runs on the main thread, so analysisData can touch views and adapters even if the post came
     * from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrokerCompanyUserEvent(EventMap.BaseEvent event) {
        // The parameter type is the base event, so any BaseEvent reaches this method; only
        // BrokerCompanyUserEvent is handled.
        if (event != null && event instanceof EventMap.BrokerCompanyUserEvent) {
            analysisData(event.message);
        }
    }

    private void analysisData(String message) {
        GetCompanyUserBean getCompanyUserBean = JSON.parseObject(message, GetCompanyUserBean.class);
        // A null parse result or any code other than Code.SUCCESS leaves the lists, counters and
        // visibility unchanged.
        if (getCompanyUserBean != null && getCompanyUserBean.getCode() == Code.SUCCESS.getCode()) {
            //门店列表
            List<ListBBean> listBBeans = getCompanyUserBean.getListB();
            //员工列表
            List<ListUBean> listUBeans = getCompanyUserBean.getListU();
            //已授权个数
            int brokerCount = getCompanyUserBean.getCount();
            //个数上限
            int getCnt = getCompanyUserBean.getCnt();

            // Authorized count over the limit; for count 3 and cnt 10 the text reads "已授权3/10个".
            tv_channel_number.setText("已授权" + brokerCount + "/" + getCnt + "个");

            // Clearing before refilling keeps repeated onResume loads from stacking duplicates.
            mUList.clear();
            if (listUBeans != null && listUBeans.size() > 0){
                mUList.addAll(listUBeans);
            }

            mBList.clear();
            mBList2Select.clear();
            // The sentinel is added even when the server sends no stores, so the popup always has
            // at least one row.
            ListBBean listBBean = new ListBBean();
            listBBean.setName("全部");
            listBBean.setId(-1);
            mBList2Select.add(listBBean);
            if (listBBeans != null && listBBeans.size() > 0){
                mBList.addAll(listBBeans);
                mBList2Select.addAll(listBBeans);
            }

            // Both adapters hold the lists that were just refilled, so notifying them is enough to
            // redraw.
            personnelUListAdapter.notifyDataSetChanged();
            personnelBListAdapter.notifyDataSetChanged();

            // The empty view shows only when both lists are empty. A single store with no
            // employees still shows the content area.
            if (mUList.size() == 0 && mBList.size() == 0){
                rl_manage.setVisibility(View.GONE);
                include_no_data_personnel.setVisibility(View.VISIBLE);
            } else {
                rl_manage.setVisibility(View.VISIBLE);
                include_no_data_personnel.setVisibility(View.GONE);
            }
        }
    }
}
