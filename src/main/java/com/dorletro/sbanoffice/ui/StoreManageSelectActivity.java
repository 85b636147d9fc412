/*
 * Lists the company's employees so that one can be picked as a store manager and returned to the
 * caller. initView sets up the list and requests the employees for the company id stored in shared
 * preferences. The response travels over EventBus as a GetCompanyUserListEvent into analysisData,
 * which refills mList and switches between the list and the empty view. Tapping a row sends that
 * employee's name and phone back in a result Intent and closes the screen.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.StoreManageSelectListAdapter;
import com.dorletro.sbanoffice.entry.GetCompanyUserListBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 渠道-门店管理-门店管理下选择
 */

public class StoreManageSelectActivity extends BaseActivity implements View.OnClickListener, SwipeItemClickListener {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.tv_channel_number)
    private TextView tv_channel_number;


    @ViewInject(R.id.include_no_data_personnel)
    private View include_no_data_personnel;

    @ViewInject(R.id.recyclerView)
    private SwipeMenuRecyclerView recyclerView;

    /**
     * Backing list given to the adapter; analysisData clears and refills this same list object,
     * then notifies the adapter.
     */
    private List<GetCompanyUserListBean.ListBean> mList = new ArrayList<>();

    private StoreManageSelectListAdapter storeManageSelectListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_manage_select);
        ViewUtils.inject(this);
        findViewById();
        initView();
    }


    @OnClick({R.id.btn_back,R.id.tv_add_personnel})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:

                finish();
                break;


            case R.id.tv_add_personnel:

                // Leaves without setResult, so the caller receives no data and keeps its current
                // manager.
                openActivity(PersonnelAddActivity.class);
                finish();
                break;

        }
    }

    @Override
    protected void findViewById() {
        tv_title.setText(R.string.channel_store_select_title);
        tv_channel_number.setText(R.string.channel_store_select_content);
    }

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(ctxt));

        // 为SwipeRecyclerView的Item创建条目点击监听器。
        recyclerView.setSwipeItemClickListener(this);

        storeManageSelectListAdapter = new StoreManageSelectListAdapter(ctxt, mList);
        recyclerView.setAdapter(storeManageSelectListAdapter);


        // The company id comes from shared preferences, so it must have been stored before this
        // screen opens.
        setHttpForCompanyUserList(sharedPreferencesUtils.getStringParam("brokerCompanyId"));
    }



    private void setHttpForCompanyUserList(String brokerCompanyId) {
        // Offline, only a toast appears and the list stays empty.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }

        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void success(int requestCode, String returnMsg) {

                dismissProgressDialog();
                // An empty response only dismisses the dialog; a non-empty one goes to
                // JsonErrorUtil.toLogin and then onto the bus.
                if (!TextUtils.isEmpty(returnMsg)) {
                    JsonErrorUtil.instance().toLogin(returnMsg, ctxt);



                    EventBus.getDefault().post(new EventMap.GetCompanyUserListEvent(101, returnMsg));
                }
            }

            @Override
            public void showMessage(int requestCode, int statusCode) {

                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int requestCode, int statusCode) {

                dismissProgressDialog();
            }
        }).onGetCompanyUserList(brokerCompanyId);
    }


    /**
     * 获取公司员工列表的回调结果
     * @param baseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCompanyUserListEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }

        // Every BaseEvent on the bus reaches this subscriber, so events of other subclasses are
        // dropped here.
        if (!(baseEvent instanceof EventMap.GetCompanyUserListEvent)) {
            return;
        }

        analysisData(baseEvent.message);
    }

    private void analysisData(String message) {
        GetCompanyUserListBean getCompanyUserListBean = JSON.parseObject(message, GetCompanyUserListBean.class);

        if (getCompanyUserListBean == null){
            return;
        }

        // Any other code leaves the list and views as they were, with no message.
        if (getCompanyUserListBean.getCode() == Code.SUCCESS.getCode()){

            List<GetCompanyUserListBean.ListBean> listBeans = getCompanyUserListBean.getList();
            // The list is cleared before the size check, so an empty or null list really empties
            // the screen; e.g. a response with zero entries hides the RecyclerView and shows the
            // no-data view.
            mList.clear();


            if (listBeans != null && listBeans.size() > 0){
                mList.addAll(listBeans);
                recyclerView.setVisibility(View.VISIBLE);
                include_no_data_personnel.setVisibility(View.GONE);
            }else {
                recyclerView.setVisibility(View.GONE);
                include_no_data_personnel.setVisibility(View.VISIBLE);
            }

            storeManageSelectListAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onItemClick(View itemView, int position) {


        // position is used directly as an index into mList.
        GetCompanyUserListBean.ListBean listBean =  mList.get(position);

        if (listBean != null){

            String name = listBean.getName();
            String phone = listBean.getPhone();



            Intent intent = new Intent();
            intent.putExtra("managerName",name);
            intent.putExtra("managerPhone",phone);
            // The request code constant also serves as the result code here; StoreEditActivity
            // matches only its request code, so this value is not checked there.
            setResult(RequestCodeUtils.TO_SELECT_MANAGEER,intent);
            finish();
        }




    }
}
