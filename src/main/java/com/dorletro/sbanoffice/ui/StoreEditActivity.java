/*
 * Edits or deletes one company store. The store id arrives in an Intent bundle, and the store's
 * name and manager are fetched and shown. The user can then rename the store, pick a new manager
 * through StoreManageSelectActivity, or delete the store. Each network call goes through
 * PublicService, whose success callback reposts the raw response on EventBus as a typed EventMap
 * event; the matching @Subscribe method filters by type and hands the JSON to an analysis method
 * on the main thread. The fields brokerCompanyBranchId, bcbName and phone are shared between the
 * loaded data, the picker result and the save, replace and delete requests.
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
import com.dorletro.sbanoffice.entry.DelCompanyBranchBean;
import com.dorletro.sbanoffice.entry.GetCompanyBranchByIdBean;
import com.dorletro.sbanoffice.entry.UpdateCompanyUserBranchBean;
import com.dorletro.sbanoffice.event.CloseStoreActivityEvent;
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
 * 渠道-门店管理-门店编辑
 */

public class StoreEditActivity extends BaseActivity implements View.OnClickListener,TextWatcher {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;


    @ViewInject(R.id.tv_right)
    private TextView tv_right;

    @ViewInject(R.id.tv_select_store)
    private ClearEditText tv_select_store;

    @ViewInject(R.id.tv_select_type)
    private ClearEditText tv_select_type;


    /**
     * Read once in onCreate from shared preferences; only the value 1 lets the right-hand save
     * button send an update.
     */
    private int brokerCompanyType;

    /**
     * Store id taken from the launching Intent's bundle; it is the key for the load, update and
     * delete requests and stays null if no bundle was passed.
     */
    private String brokerCompanyBranchId;
    private String bcbName;
    /**
     * Type flag sent with the update: "0" for a normal save from the save button, "1" when the
     * user confirms replacement in the check dialog.
     */
    private String typeIf;

    /**
     * Manager phone sent as the userName argument of the update; it is first set from the loaded
     * store, then overwritten by whatever the manager picker returns, even null.
     */
    private String phone;

    /**
     * Kept in fields so the two dialog listeners can cancel the dialog they belong to; each show
     * creates a new instance and replaces the field.
     */
    private  DeleteAllDialog checkDialog;

    private  DeleteAllDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_edit);
        ViewUtils.inject(this);
        // Must be set before the save button is clicked, since the click handler compares it with
        // 1.
        brokerCompanyType = sharedPreferencesUtils.getIntParam("brokerCompanyType");
        // findViewById attaches the text watcher before initView starts the load, so the store
        // name filled in from the response also runs judgeEdit and enables saving.
        findViewById();
        initView();
    }


    /**
     * 修改公司门店信息
     */
    private void setHttpForUpdateCompanyUserBranch(String brokerCompanyId,String brokerCompanyBranchId,String bcbName,String userName,String type) {
        // Without a connection the request is skipped after a toast, and no progress dialog is
        // opened.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }

        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void success(int requestCode, String returnMsg) {

                dismissProgressDialog();
                // An empty response ends here with only the dialog dismissed; a non-empty one
                // first goes to JsonErrorUtil.toLogin and then onto the bus, where
                // onUpdateCompanyUserBranchEvent picks it up.
                if (!TextUtils.isEmpty(returnMsg)) {
                    JsonErrorUtil.instance().toLogin(returnMsg, ctxt);
                    EventBus.getDefault().post(new EventMap.UpdateCompanyUserBranchEvent(107, returnMsg));
                }
            }

            @Override
            public void showMessage(int requestCode, int statusCode) {

                // The message and error paths only close the progress dialog; no toast or event
                // follows.
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int requestCode, int statusCode) {

                dismissProgressDialog();
            }
        }).onUpdateCompanyUserBranch(brokerCompanyId,brokerCompanyBranchId,bcbName,userName,type);
    }


    /**
     * 修改公司门店信息回调结果
     * @param baseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCompanyUserBranchEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }

        // Every EventMap.BaseEvent posted on the bus reaches all three subscribers of this
        // activity, so each one drops events that are not its own subclass.
        if (!(baseEvent instanceof EventMap.UpdateCompanyUserBranchEvent)) {
            return;
        }

        analysisUpdateCompanyUserBranchData(baseEvent.message);
    }

    private void analysisUpdateCompanyUserBranchData(String message) {

        // The response is parsed as JSON; a null result ends handling without any message.
        UpdateCompanyUserBranchBean updateCompanyUserBranchBean = JSON.parseObject(message,UpdateCompanyUserBranchBean.class);

        if (updateCompanyUserBranchBean == null){
            return;
        }

        // A success code and any unrecognised code both just toast the server message; only the
        // check code leads to the replace dialog.
        if (updateCompanyUserBranchBean.getCode() == Code.SUCCESS.getCode()){


            if (!TextUtils.isEmpty(updateCompanyUserBranchBean.getMsg())){
                ToastUtils.show(ctxt,updateCompanyUserBranchBean.getMsg());
            }
        }else if (updateCompanyUserBranchBean.getCode() == Code.ADD_COMPANY_EMPLOYEE_CHECK_DIALOG.getCode()){

            // With an empty message the check code shows nothing, so no replace dialog appears and
            // the update is not retried.
            if (!TextUtils.isEmpty(updateCompanyUserBranchBean.getMsg())){
                showCheckDialog(updateCompanyUserBranchBean.getMsg());
            }
        }else {
            if (!TextUtils.isEmpty(updateCompanyUserBranchBean.getMsg())){
                ToastUtils.show(ctxt,updateCompanyUserBranchBean.getMsg());
            }
        }
    }

    private void showCheckDialog(String msg) {

        // Reuses the generic info layout; only the title text and the confirm label differ between
        // this dialog and the delete dialog.
        View diaView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_call_show_info, null);
        TextView dialog_title = (TextView)diaView. findViewById(R.id.dialog_title);
        TextView dialog_confirm = (TextView)diaView. findViewById(R.id.dialog_confirm);
        dialog_confirm.setText("替换");
        dialog_title.setText(msg);
        // The dialog is stored before show so callListener can cancel it from either button.
        checkDialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad,callListener);
        checkDialog.setCancelable(true);
        checkDialog.setCanceledOnTouchOutside(true);
        checkDialog.setContentView(diaView);
        checkDialog.show();
    }

    /**
     * Cancel only closes the check dialog; confirm closes it and resends the update through
     * toChange.
     */
    DeleteAllDialog.DeleteAllDialogListener callListener= new DeleteAllDialog.DeleteAllDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.dialog_cancel:
                    checkDialog.cancel();
                    break;
                case R.id.dialog_confirm:
                    checkDialog.cancel();
                    toChange();
                    break;
            }
        }
    } ;

    //替换
    private void toChange() {

        typeIf = "1";
        // The name is read from the field again, so edits made while the dialog was open are sent;
        // phone keeps the last loaded or picked manager.
        bcbName = tv_select_store.getText().toString().trim();
        setHttpForUpdateCompanyUserBranch(sharedPreferencesUtils.getStringParam("brokerCompanyId"),brokerCompanyBranchId, bcbName, phone,typeIf);

    }



    @OnClick({R.id.btn_back, R.id.iv_select_type, R.id.tv_select_type, R.id.tv_delete,R.id.tv_right})
    @Override
    public void onClick(View v) {

        // Hides the keyboard before any action, including back and opening the picker.
        hintKbTwo();

        switch (v.getId()) {
            case R.id.btn_back:

                finish();
                break;

            case R.id.iv_select_type:
            case R.id.tv_select_type:
                // The picker's reply lands in onActivityResult, matched by this request code.
                startActivityForResult(new Intent(ctxt, StoreManageSelectActivity.class), RequestCodeUtils.TO_SELECT_MANAGEER);
                break;

            case R.id.tv_delete:

                showDeleteDialog("删除门店后，员工将移至主管理员下，是否删除？");
                break;

            case  R.id.tv_right:

                bcbName = tv_select_store.getText().toString().trim();
                // For any other company type the click reads the name but sends nothing.
                if (brokerCompanyType == 1){

                    typeIf = "0";
                    setHttpForUpdateCompanyUserBranch(sharedPreferencesUtils.getStringParam("brokerCompanyId"),brokerCompanyBranchId, bcbName, phone,typeIf);
                }
                break;
        }

    }



    private void showDeleteDialog(String msg) {

        View diaView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_call_show_info, null);
        TextView dialog_title = (TextView)diaView. findViewById(R.id.dialog_title);
        TextView dialog_confirm = (TextView)diaView. findViewById(R.id.dialog_confirm);
        dialog_confirm.setText("确认");
        dialog_title.setText(msg);
        deleteDialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad,listener);
        deleteDialog.setCancelable(true);
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.setContentView(diaView);
        deleteDialog.show();
    }

    /**
     * Cancel only closes the delete dialog; confirm closes it and sends the delete request for
     * this store.
     */
    DeleteAllDialog.DeleteAllDialogListener listener= new DeleteAllDialog.DeleteAllDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.dialog_cancel:
                    deleteDialog.cancel();
                    break;
                case R.id.dialog_confirm:
                    deleteDialog.cancel();
                    // Deletion uses the company id from shared preferences and this store's id;
                    // the response comes back as DelCompanyBranchEvent.
                    setHttpForDelCompanyBranch(sharedPreferencesUtils.getStringParam("brokerCompanyId"),brokerCompanyBranchId);

                    break;
            }
        }
    } ;


    /**
     * 根据公司门店id删除此公司门店
     * @param brokerCompanyId
     * @param brokerCompanyBranchId
     */
    private void setHttpForDelCompanyBranch(String brokerCompanyId, String brokerCompanyBranchId) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }

        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void success(int requestCode, String returnMsg) {

                dismissProgressDialog();
                if (!TextUtils.isEmpty(returnMsg)) {
                    JsonErrorUtil.instance().toLogin(returnMsg, ctxt);
                    EventBus.getDefault().post(new EventMap.DelCompanyBranchEvent(108, returnMsg));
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
        }).onDelCompanyBranch(brokerCompanyId,brokerCompanyBranchId);
    }


    /**
     * 根据公司门店id删除此公司门店回调结果
     * @param baseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelCompanyBranchEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }

        if (!(baseEvent instanceof EventMap.DelCompanyBranchEvent)) {
            return;
        }

        analysisDelCompanyBranchData(baseEvent.message);
    }

    private void analysisDelCompanyBranchData(String message) {

        DelCompanyBranchBean delCompanyBranchBean = JSON.parseObject(message,DelCompanyBranchBean.class);

        if (delCompanyBranchBean == null){
            return;
        }

        if (delCompanyBranchBean.getCode() == Code.SUCCESS.getCode()){

            if (!TextUtils.isEmpty(delCompanyBranchBean.getMsg())){
                ToastUtils.show(ctxt,delCompanyBranchBean.getMsg());
            }

            // Posts CloseStoreActivityEvent for any subscribers and then closes this screen; on
            // any other code the screen stays open and shows only the server message.
            EventBus.getDefault().post(new CloseStoreActivityEvent("关闭门店页"));
            finish();
        }else {
            if (!TextUtils.isEmpty(delCompanyBranchBean.getMsg())){
                ToastUtils.show(ctxt,delCompanyBranchBean.getMsg());
            }
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not the result code; data is null when the picker is
        // left with back or through its add-personnel button, and this guard skips that case.
        if (requestCode == RequestCodeUtils.TO_SELECT_MANAGEER && data != null){

            // phone is replaced even when the name is empty, so the next save uses the picked
            // phone.
            phone =data.getStringExtra("managerPhone");

            if (!TextUtils.isEmpty(data.getStringExtra("managerName"))){
                tv_select_type.setText(data.getStringExtra("managerName"));

            }
        }
    }

    @Override
    protected void findViewById() {

        tv_title.setText(R.string.channel_store_edit_title);

        tv_right.setText(R.string.channel_manage_right);
        tv_right.setTextColor(getResources().getColor(R.color.channel_confirm_color));
        // Save starts disabled with the confirm colour; judgeEdit enables it once the store name
        // field holds non-blank text.
        tv_right.setClickable(false);
        tv_select_store.addTextChangedListener(this);
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {


            // The load starts only when the Intent carries a bundle extra named "bundle";
            // otherwise the form stays empty and the store id stays null.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {

                brokerCompanyBranchId = bundle.getString("brokerCompanyBranchId");

                setHttpForGetCompanyBranchById(brokerCompanyBranchId);

            }
        }
    }

    /**
     * 根据公司门店id获取公司门店
     */
    private void setHttpForGetCompanyBranchById(String brokerCompanyBranchId) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }

        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void success(int requestCode, String returnMsg) {

                dismissProgressDialog();
                if (!TextUtils.isEmpty(returnMsg)) {
                    JsonErrorUtil.instance().toLogin(returnMsg, ctxt);
                    EventBus.getDefault().post(new EventMap.GetCompanyBranchByIdEvent(109, returnMsg));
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
        }).onGetCompanyBranchById(brokerCompanyBranchId);
    }


    /**
     * 根据公司门店id获取公司门店回调结果
     * @param baseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCompanyBranchByIdEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }

        if (!(baseEvent instanceof EventMap.GetCompanyBranchByIdEvent)) {
            return;
        }

        analysisGetCompanyBranchByIdData(baseEvent.message);
    }

    private void analysisGetCompanyBranchByIdData(String message) {

        GetCompanyBranchByIdBean getCompanyBranchByIdBean = JSON.parseObject(message,GetCompanyBranchByIdBean.class);

        if (getCompanyBranchByIdBean == null){
            return;
        }

        // On a non-success code or a missing store object, the form keeps its current contents and
        // no message is shown.
        if (getCompanyBranchByIdBean.getCode() == Code.SUCCESS.getCode()){


            GetCompanyBranchByIdBean.ToBean toBean  = getCompanyBranchByIdBean.getTo();
            if (toBean != null){


               // bcbName and phone are stored even when empty, while each field is overwritten
               // only when the response has a value for it.
               bcbName =  toBean.getBcbName();
               phone =  toBean.getPhone();

                if (!TextUtils.isEmpty(bcbName)){
                    tv_select_store.setText(bcbName);
                }

                if (!TextUtils.isEmpty(toBean.getName())){
                    tv_select_type.setText(toBean.getName());
                }

            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
            // Runs on every change to the store name, including text set from the load response.
            judgeEdit();
    }


    private void judgeEdit(){
        // Resets to the disabled look first, then returns early for blank text; e.g. a name of
        // three spaces trims to "" and leaves save disabled.
        tv_right.setTextColor(getResources().getColor(R.color.channel_confirm_color));
        tv_right.setClickable(false);

        if (TextUtils.isEmpty(tv_select_store.getText().toString().trim())){
            return;
        }

        tv_right.setTextColor(getResources().getColor(R.color.client_tab_color));
        tv_right.setClickable(true);
    }
}
