/*
 * Lists the accounts authorised under one channel, whose id arrives in the Bundle stored under the
 * "bundle" extra. onResume requests the list each time the screen is shown, so returning from the
 * add or edit screens reloads it. A successful reply is posted as a CompanyUserBranchEvent with
 * flag 100, and the main-thread subscriber passes it to analysisData. analysisData sets the title
 * and header count and refills mList, which the StoreListAdapter shares, before notifying the
 * adapter. Buttons and item clicks open the add, channel-edit and personnel-edit screens with the
 * channel id. A stored brokerCompanyType of 1 shows the edit button and allows editing every
 * listed account.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.StoreListAdapter;
import com.dorletro.sbanoffice.entry.GetCompanyUserBranchBean;
import com.dorletro.sbanoffice.event.CloseStoreActivityEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 *
 * @修改记录： 账号授权列表
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener, SwipeItemClickListener {

    /**
     * Lives in the list header inflated in initView, so it is looked up by hand rather than
     * injected.
     */
    private TextView tv_channel_number;
    private StoreListAdapter storeListAdapter;
    private String brokerCompanyBranchId;//渠道id
    @ViewInject(R.id.tv_edit)
    private TextView tv_edit;//编辑
    @ViewInject(R.id.tv_title)
    private TextView tv_title;//渠道名
    @ViewInject(R.id.recyclerView)
    private SwipeMenuRecyclerView recyclerView;//人员列表
    @ViewInject(R.id.include_no_data_personnel)
    private View include_no_data_personnel;
    /**
     * The same list instance is handed to StoreListAdapter in initView; it is only cleared and
     * refilled, never replaced, so notifyDataSetChanged sees the new rows.
     */
    private List<GetCompanyUserBranchBean.ListBean> mList = new ArrayList<>();
    /**
     * Filled from the latest successful reply and passed to PersonnelAddActivity; it stays null
     * until a reply with a channel name arrives.
     */
    private String bcbName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        ViewUtils.inject(this);
        // findViewById reads the channel id and initView builds the adapter, both before the
        // onResume request whose reply needs them.
        findViewById();
        initView();
    }

    @Override
    @OnClick({R.id.btn_back, R.id.tv_edit, R.id.tv_add_personnel, R.id.tv_add})
    public void onClick(View v) {
        // One Bundle serves every branch; the back button leaves it unused.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_back://关闭
                finish();
                break;
            case R.id.tv_add://添加
            case R.id.tv_add_personnel:
                bundle.putString("brokerCompanyBranchId", brokerCompanyBranchId);//渠道id
                // Marker entry telling PersonnelAddActivity that it was opened from this list.
                bundle.putString("fromStoreActivity", "fromStoreActivity");
                bundle.putString("brokerCompanyBranchName", bcbName);//渠道名称
                openActivity(PersonnelAddActivity.class, bundle);
                break;
            case R.id.tv_edit://编辑
                bundle.putString("brokerCompanyBranchId", brokerCompanyBranchId);
                openActivity(StoreEditActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void findViewById() {
        // Type 1 shows the edit button; any other stored value, including a missing one, hides it.
        if (sharedPreferencesUtils.getIntParam("brokerCompanyType") == 1) {
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setVisibility(View.GONE);
        }
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            // Without the bundle the channel id stays null, and the request in onResume then sends
            // the text "null".
            if (bundle != null) {
                brokerCompanyBranchId = bundle.getString("brokerCompanyBranchId");
            }
        }
    }

    /**
     * 请求渠道下的账号列表
     *
     * @param brokerCompanyBranchId
     */
    private void setHttpForCompanyUserBranch(String brokerCompanyBranchId) {
        // With no network a toast is shown and no spinner is started.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        } else {
            showProgressDialog();
            PublicService publicService = new PublicService(new RegisterView() {
                @Override
                public void success(int declareFlag, String data) {
                    // Every callback dismisses the spinner, so it closes whether the call succeeds
                    // or fails.
                    dismissProgressDialog();//关闭弹框
                    if (!TextUtils.isEmpty(data)) {
                        JsonErrorUtil.instance().toLogin(data, ctxt);
                        EventBus.getDefault().post(new EventMap.CompanyUserBranchEvent(100, data));
                    }

                }

                @Override
                public void showMessage(int declareFlag, int code) {
                    dismissProgressDialog();//关闭弹框
                }

                @Override
                public void showErrorMessage(int declareFlag, int code) {
                    dismissProgressDialog();//关闭弹框
                }
            });
            publicService.onCompanyUserBranch(brokerCompanyBranchId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseStoreActivityEvent(CloseStoreActivityEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanyUserBranchEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.CompanyUserBranchEvent) {
            analysisData(event.message);
        }
    }

    private void analysisData(String message) {
        GetCompanyUserBranchBean getCompanyUserBranchBean = JSON.parseObject(message, GetCompanyUserBranchBean.class);
        if (getCompanyUserBranchBean != null) {
            // Replies with a failure code are ignored and leave the current list and title on
            // screen.
            if (getCompanyUserBranchBean.getCode() == Code.SUCCESS.getCode()) {
                GetCompanyUserBranchBean.ToBean to = getCompanyUserBranchBean.getTo();
                if (to != null) {
                    String bcbName = to.getBcbName();
                    this.bcbName = bcbName;
                    if (!TextUtils.isEmpty(bcbName)) {
                        tv_title.setText(bcbName);//渠道名
                    }
                }
                List<GetCompanyUserBranchBean.ListBean> list = getCompanyUserBranchBean.getList();
                // The list is cleared before refilling. An empty reply shows the no-data view and
                // leaves the header count at its previous text.
                mList.clear();
                if (list != null && list.size() > 0) {
                    // For example, a reply with 3 accounts shows "已授权 3 个".
                    tv_channel_number.setText("已授权 " + list.size() + " 个");
                    mList.addAll(list);
                    recyclerView.setVisibility(View.VISIBLE);
                    include_no_data_personnel.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    include_no_data_personnel.setVisibility(View.VISIBLE);
                }
                // The adapter is notified in both branches, so the cleared list is shown even when
                // the reply is empty.
                storeListAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求账号列表
        setHttpForCompanyUserBranch("" + brokerCompanyBranchId);
    }

    @Override
    protected void initView() {
        // Inflated with no parent, then added as the list header that holds the authorised-count
        // text.
        View headerView = LayoutInflater.from(ctxt).inflate(R.layout.include_channel_save_layout, null);
        tv_channel_number = headerView.findViewById(R.id.tv_channel_number);
        //添加头部信息
        recyclerView.addHeaderView(headerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctxt));
        storeListAdapter = new StoreListAdapter(ctxt, mList);
        // The adapter receives the same stored type that controls editing here.
        storeListAdapter.setBrokerCompanyType(sharedPreferencesUtils.getIntParam("brokerCompanyType"));
        recyclerView.setSwipeItemClickListener(this);
        recyclerView.setAdapter(storeListAdapter);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Bundle bundle = new Bundle();
        GetCompanyUserBranchBean.ListBean listBean = mList.get(position);
        if (listBean != null) {
            String brokerCompanyBranchId = listBean.getBrokerCompanyBranchId();
            String brokerCompanyId = listBean.getBrokerCompanyId();
            String phone = listBean.getPhone();
            String name = listBean.getName();
            String type = listBean.getType();
            //区分个人体系，渠道体系的编辑
            if (sharedPreferencesUtils.getIntParam("brokerCompanyType") == 1) {
                toPersonnelEditActivity(bundle, brokerCompanyBranchId, brokerCompanyId, phone, name);
            } else {
                if (!TextUtils.isEmpty(type) && type.equals("3")) {
                    toPersonnelEditActivity(bundle, brokerCompanyBranchId, brokerCompanyId, phone, name);
                }
            }
        }
    }

    /*
    跳转到人员编辑页面
     */
    private void toPersonnelEditActivity(Bundle bundle, String brokerCompanyBranchId, String brokerCompanyId, String phone, String name) {
        // Passes the clicked row's own channel and company ids, which may differ from the field
        // brokerCompanyBranchId.
        bundle.putString("brokerCompanyBranchId", brokerCompanyBranchId);
        bundle.putString("brokerCompanyId", brokerCompanyId);
        bundle.putString("phone", phone);
        bundle.putString("name", name);
        openActivity(PersonnelEditActivity.class, bundle);

    }
}
