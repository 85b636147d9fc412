/*
 * Form for creating a channel: the user types a channel name and picks a manager in
 * StoreManageSelectActivity, which returns managerName and managerPhone. Done sends the stored
 * brokerCompanyId, the trimmed name and the manager phone through PublicService. The TextWatcher
 * keeps Done greyed out and unclickable until the trimmed name is non-empty. A successful reply is
 * posted as an AddCompanyUserBranchEvent with flag 102 and parsed on the main thread. When the
 * channel is created, a dialog offers to add staff to it in PersonnelAddActivity or to close the
 * form.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.AddCompanyUserBranchBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.DeleteAllDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加渠道
 */
public class StoreAddActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;//标题
    @ViewInject(R.id.tv_select_type)
    private TextView tv_select_type;//类型选择
    @ViewInject(R.id.tv_select_store)
    private ClearEditText tv_select_store;//渠道名称
    @ViewInject(R.id.tv_right)
    private TextView tv_right;//完成

    /**
     * Both manager fields stay null until a manager is picked; managerPhone is sent as it stands
     * even if no manager was chosen.
     */
    private String managerName;//负责人姓名
    private String managerPhone;//负责人电话
    private DeleteAllDialog continueAddDialog;
    private int brokerCompanyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_add);
        ViewUtils.inject(this);
        brokerCompanyType = sharedPreferencesUtils.getIntParam("brokerCompanyType");
        findViewById();
    }

    @Override
    @OnClick({R.id.btn_back, R.id.tv_select_type, R.id.iv_select_type, R.id.tv_right})
    public void onClick(View v) {
        // The keyboard is hidden before any click is handled.
        hintKbTwo();
        switch (v.getId()) {
            case R.id.btn_back://关闭
                finish();
                break;
            case R.id.tv_right://完成
                // The name is trimmed before sending, the same way judgeEdit trims it to decide
                // whether Done is enabled.
                setHttpForAddCompanyUserBranch(sharedPreferencesUtils.getStringParam("brokerCompanyId"),
                        tv_select_store.getText().toString().trim(), managerPhone
                );
                break;
            case R.id.tv_select_type://类型选择
            case R.id.iv_select_type:
                // The request code must match the case in onActivityResult that reads the chosen
                // manager.
                startActivityForResult(new Intent(ctxt, StoreManageSelectActivity.class), RequestCodeUtils.TO_SELECT_MANAGEER);//负责人
                break;
        }
    }

    /**
     * 添加渠道
     *
     * @param companyId
     * @param name
     * @param phone
     */
    private void setHttpForAddCompanyUserBranch(String companyId, String name, String phone) {
        // With no network only a toast is shown and nothing is sent.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            PublicService publicService = new PublicService(new RegisterView() {
                @Override
                public void success(int declareFlag, String data) {
                    // All three callbacks dismiss the spinner, so it closes on success and on
                    // failure.
                    dismissProgressDialog();//关闭弹框
                    if (!TextUtils.isEmpty(data)) {
                        JsonErrorUtil.instance().toLogin(data, ctxt);
                        EventBus.getDefault().post(new EventMap.AddCompanyUserBranchEvent(102, data));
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
            // Concatenation sends a missing company id as the text "null".
            publicService.onAddCompanyUserBranch("" + companyId, name, phone);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCompanyUserBranchEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.AddCompanyUserBranchEvent) {
            analysisData(event.message);
        }
    }

    private void analysisData(String message) {
        AddCompanyUserBranchBean addCompanyUserBranchBean = JSON.parseObject(message, AddCompanyUserBranchBean.class);
        if (addCompanyUserBranchBean != null) {
            // A successful reply without a "to" object does nothing; a failed reply toasts the
            // server message when there is one.
            if (addCompanyUserBranchBean.getCode() == Code.SUCCESS.getCode()) {
                AddCompanyUserBranchBean.ToBean to = addCompanyUserBranchBean.getTo();
                if (to != null) {
                    showAddDialog(to);
                }
            } else {
                if (!TextUtils.isEmpty(addCompanyUserBranchBean.getMsg())) {
                    ToastUtils.show(ctxt, addCompanyUserBranchBean.getMsg());
                }
            }
        }
    }

    /**
     * 显示添加渠道成功
     */
    private void showAddDialog(AddCompanyUserBranchBean.ToBean to) {
        // Copied into final locals so the dialog listener can use them after this method returns;
        // the int id becomes text when put into the bundle.
        final String name = to.getName();//渠道名称
        final int id = to.getId();//渠道id
        View view = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_call_show_info, null);
        TextView tv_dialog_title = view.findViewById(R.id.dialog_title);//标题
        TextView dialog_confirm = view.findViewById(R.id.dialog_confirm);//继续添加
        dialog_confirm.setText("继续添加");
        tv_dialog_title.setText("添加成功，是否继续添加员工？");
        continueAddDialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel://取消
                        // Cancel closes both the dialog and this form, returning to the previous
                        // screen.
                        finish();
                        continueAddDialog.cancel();
                        break;
                    case R.id.dialog_confirm://继续添加
                        continueAddDialog.cancel();
                        Bundle bundle = new Bundle();
                        bundle.putString("brokerCompanyBranchName", name);//渠道名称
                        // Marker entry telling PersonnelAddActivity it was opened right after
                        // creating a channel, together with the new channel's name and id.
                        bundle.putString("fromStoreAddActivity", "fromStoreAddActivity");
                        bundle.putString("brokerCompanyBranchId", "" + id);//渠道id
                        openActivity(PersonnelAddActivity.class, bundle);
                        // The form is finished so that going back from PersonnelAddActivity does
                        // not return to an already submitted form.
                        finish();
                        break;
                }
            }
        });
        // Tapping outside or pressing back dismisses the dialog without finishing the form, unlike
        // the cancel button.
        continueAddDialog.setCancelable(true);
        continueAddDialog.setCanceledOnTouchOutside(true);
        continueAddDialog.setContentView(view);
        continueAddDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any returned Intent is read, while a return with no data
        // leaves the current choice unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCodeUtils.TO_SELECT_MANAGEER://选择负责人（除门店外）
                if (data != null) {
                    managerName = data.getStringExtra("managerName");
                    managerPhone = data.getStringExtra("managerPhone");
                    // A blank name keeps the old label, but the phone has already been overwritten
                    // with the new value.
                    if (!TextUtils.isEmpty(managerName)) {
                        tv_select_type.setText(managerName);
                    }
                }
                break;
        }
    }


    @Override
    protected void findViewById() {
        tv_title.setText(R.string.channel_store_add_title);//标题
        tv_right.setText(R.string.channel_manage_right);
        tv_right.setTextColor(getResources().getColor(R.color.channel_confirm_color));
        // Done starts greyed out and disabled because the name field is empty.
        tv_right.setClickable(false);
        tv_select_store.addTextChangedListener(this);
    }


    @Override
    protected void initView() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The Done state is recomputed on every text change.
        judgeEdit();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The button is reset to disabled first and enabled only for a non-blank name, e.g. "  " trims
     * to empty and leaves it disabled, while "A" enables it.
     */
    private void judgeEdit() {
        tv_right.setTextColor(getResources().getColor(R.color.channel_confirm_color));
        tv_right.setClickable(false);
        if (TextUtils.isEmpty(tv_select_store.getText().toString().trim())) {
            return;
        }
        tv_right.setTextColor(getResources().getColor(R.color.client_tab_color));
        tv_right.setClickable(true);
    }


}
