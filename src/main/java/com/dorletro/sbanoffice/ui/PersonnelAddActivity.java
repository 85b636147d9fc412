/*
 * Provides a form for adding a person to the signed-in broker company: a name, a mobile number
 * and, for company accounts, a store and a personnel type. The stored brokerCompanyType decides
 * the route. A value of 1 loads the company's stores into a picker and submits through the
 * company-employee request. A value of 2 hides the store section and submits through the
 * store-employee request. Each request's success callback posts an EventBus event carrying the raw
 * response, and a MAIN-thread subscriber parses it and shows a result dialog or toast. One
 * TextWatcher on all four fields keeps the confirm button disabled until the required fields are
 * filled, and the contact picker can prefill the name and phone.
 */
package com.dorletro.sbanoffice.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.AddCompanyEmployeeBean;
import com.dorletro.sbanoffice.entry.AddCompanyEmployeeBranchBean;
import com.dorletro.sbanoffice.entry.GetCompanyBranchListBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.PermissionUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.DeleteAllDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonnelAddActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @ViewInject(R.id.include_personnel_select_store_layout)   //选择门店
    private View include_personnel_select_store_layout;

    @ViewInject(R.id.tv_select_store)  //选择门店
    private ClearEditText tv_select_store;

    @ViewInject(R.id.iv_select_type)  //选择人员种类
    private ImageView iv_select_type;

    @ViewInject(R.id.tv_select_type)  //人员种类
    private ClearEditText tv_select_type;

    @ViewInject(R.id.tv_title)  //标题
    private TextView tv_title;

    @ViewInject(R.id.tv_right)  //确认
    private TextView tv_right;

    @ViewInject(R.id.edit_channel_name)  //姓名
    private ClearEditText edit_channel_name;

    @ViewInject(R.id.edit_channel_phone)  //手机号
    private ClearEditText edit_channel_phone;

    /**
     * Both dialogs are kept in fields so their own listeners can cancel them; each show call
     * builds a new dialog and overwrites the field.
     */
    private DeleteAllDialog checkDialog, continueAddDialog;

    /**
     * brokerCompanyBranchId is sent with every add request. It starts from the launching bundle,
     * becomes the picked store's id, or becomes the empty string when the "无" entry is picked. The
     * two from* values are only tested for being non-empty.
     */
    private String brokerCompanyBranchId, fromStoreAddActivity, brokerCompanyBranchName, fromStoreActivity;

    /**
     * personnelType is recomputed on each confirm click before any request. brokerCompanyType is
     * read once in onCreate and fixes the layout, the validation and the submit route for the
     * screen's life.
     */
    private int personnelType, brokerCompanyType;

    /**
     * Filled by initData as "员工" then "管理员"; index 0 is the type forced when no store is chosen.
     */
    private List<String> personnelTypeList = new ArrayList<>();

    /**
     * Parallel to mList: only entries with a non-empty name are added, so picker index i maps to
     * entry i here.
     */
    private List<GetCompanyBranchListBean.ListBean> storeNameList = new ArrayList<>();

    /**
     * Names shown by the store picker, rebuilt from storeNameList in the same order.
     */
    private List<String> mList = new ArrayList<>();

    /**
     * "0" for a first company submit and "1" when resubmitting from the check dialog; toAdd passes
     * whatever is stored here.
     */
    private String typeIf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnel_add);
        // Injection must run before findViewById and initView, which both use the injected views;
        // it also binds onClick to the listed ids.
        ViewUtils.inject(this);
        // Read before findViewById because that method, initView and judgeEdit all branch on it.
        brokerCompanyType = sharedPreferencesUtils.getIntParam("brokerCompanyType");
        findViewById();
        initView();
    }

    @Override
    @OnClick(value = {
            R.id.btn_back, R.id.iv_select_store, R.id.iv_select_type, R.id.tv_select_store, R.id.tv_select_type, R.id.ll_from_user_address, R.id.tv_right})
    public void onClick(View v) {
        hintKbTwo();
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_select_store:      //选择门店
            case R.id.tv_select_store:      //选择门店
                // The picker lists mList, and the selected index options1 is used directly on
                // storeNameList, which relies on the two lists staying parallel.
                OptionsPickerView selectStore = new OptionsPickerView.Builder(ctxt, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        GetCompanyBranchListBean.ListBean compnayBranchListBean = storeNameList.get(options1);
                        if (compnayBranchListBean != null) {
                            String selectStoreName = compnayBranchListBean.getName();
                            if (!TextUtils.isEmpty(selectStoreName)) {
                                tv_select_store.setText(selectStoreName);
                                // Choosing "无" locks the type to personnelTypeList index 0 ("员工")
                                // and sends an empty branch id. Any other store re-enables the
                                // type picker and sends its id as text, so an id of 12 becomes
                                // "12".
                                if (selectStoreName.equals("无")) {
                                    tv_select_type.setEnabled(false);
                                    iv_select_type.setEnabled(false);
                                    tv_select_type.setText(personnelTypeList.get(0));
                                    brokerCompanyBranchId = ""; // the head office
                                } else {
                                    tv_select_type.setEnabled(true);
                                    iv_select_type.setEnabled(true);
                                    brokerCompanyBranchId = compnayBranchListBean.getId() + "";
                                }
                            }
                        }
                    }
                }).build();
                selectStore.setNPicker(mList, null, null);
                selectStore.show();
                break;
            case R.id.iv_select_type:
            case R.id.tv_select_type:
                // Only sets the text here; the text is mapped to a numeric type when confirm is
                // clicked.
                OptionsPickerView selectReaon = new OptionsPickerView.Builder(ctxt, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String selectType = personnelTypeList.get(options1);
                        if (!TextUtils.isEmpty(selectType)) {
                            tv_select_type.setText(selectType);
                        }
                    }
                }).build();
                selectReaon.setNPicker(personnelTypeList, null, null);
                selectReaon.show();
                break;
            case R.id.ll_from_user_address:
                // When the check returns true the contact picker opens at once; a result for the
                // same request code 0x101 is handled in onRequestPermissionsResult.
                if (PermissionUtils.isReadContactsPermission(PersonnelAddActivity.this, 0x101)) {
                    openContact();
                }
                break;
            case R.id.tv_right:   //确认
                // The phone is checked again here even though judgeEdit already requires it to be
                // non-empty, and its format is tested with Utils.isChinaPhoneLegal; the name gets
                // no further check at this point.
                String phone = edit_channel_phone.getText().toString().trim();
                String userName = edit_channel_name.getText().toString().trim();
                String personType = tv_select_type.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(ctxt, R.string.txt_phone_no_null);
                    return;
                }
                if (!Utils.isChinaPhoneLegal(phone)) {
                    ToastUtils.show(ctxt, R.string.txt_phone_validate);
                    return;
                }
                // The text "员工" maps to 3, and anything else, such as "管理员", maps to 2.
                if (personType.equals("员工")) {
                    personnelType = 3;
                } else {
                    personnelType = 2;
                }
                // Store accounts use the store-employee request. personnelType is set to 3 here,
                // but that request takes no type argument.
                if (brokerCompanyType == 2) {
                    personnelType = 3;
                    saveHttpForAddCompanyEmployeeBranch(sharedPreferencesUtils.getStringParam("brokerCompanyId"), brokerCompanyBranchId, userName, phone); //添加门店人员
                    return;
                }

                // Company accounts start with typeIf "0". For any brokerCompanyType other than 1
                // or 2, the click ends after validation without sending a request.
                if (brokerCompanyType == 1) {//添加公司人员
                    typeIf = "0";
                    toAdd();
                }
                break;
        }
    }

    /**
     * 添加公司员工
     *
     * @param companyId             公司id
     * @param brokerCompanyBranchId 门店id
     * @param name                  用户姓名
     * @param mobile                用户手机号
     * @param employeeType          员工Type
     * @param typeIf                类型
     */
    private void saveHttpForAddCompanyEmployee(String companyId, String brokerCompanyBranchId, String name, String mobile, int employeeType, String typeIf) {
        // Without a network the request is skipped and no progress dialog is shown.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        // Every callback dismisses the progress dialog. Only a non-empty success body is passed to
        // toLogin and posted as an AddCompanyEmployeeEvent, so the message and error callbacks end
        // with no further feedback here.
        new PublicService(new RegisterView() {
            @Override
            public void showMessage(int msg, int from) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int msg, int arg1) {
                dismissProgressDialog();
            }

            @Override
            public void success(int from, String comment) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(comment)) {
                    JsonErrorUtil.instance().toLogin(comment, ctxt);
                    EventMap.AddCompanyEmployeeEvent addCompanyEmployeeEvent = new EventMap.AddCompanyEmployeeEvent(105, comment);
                    EventBus.getDefault().post(addCompanyEmployeeEvent);
                }
            }
        }).onAddCompanyEmployee(companyId, brokerCompanyBranchId, name, mobile, employeeType + "", typeIf);
    }

    /**
     * The parameter type is BaseEvent, so with EventBus's default event inheritance all three
     * subscribers in this class receive each posted BaseEvent subclass. The instanceof test routes
     * each event to its own parser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCompanyEmployeeEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.AddCompanyEmployeeEvent) {
            analysisAddCompanyEmployeeData(event.message);
        }
    }

    private void analysisAddCompanyEmployeeData(String message) {
        // Picks one of three outcomes by code. SUCCESS shows the continue dialog.
        // ADD_COMPANY_EMPLOYEE_CHECK_DIALOG asks for confirmation using the server message, but
        // only when that message is non-empty. Any other code toasts the message if it is present.
        // A null parse result does nothing.
        AddCompanyEmployeeBean addCompanyEmployeeBean = JSON.parseObject(message, AddCompanyEmployeeBean.class);
        if (addCompanyEmployeeBean != null) {
            if (addCompanyEmployeeBean.getCode() == Code.SUCCESS.getCode()) {//添加成功
                showAddDialog();
            } else if (addCompanyEmployeeBean.getCode() == Code.ADD_COMPANY_EMPLOYEE_CHECK_DIALOG.getCode()) {
                if (!TextUtils.isEmpty(addCompanyEmployeeBean.getMsg())) {
                    showCheckDialog(addCompanyEmployeeBean.getMsg());
                }
            } else {
                if (!TextUtils.isEmpty(addCompanyEmployeeBean.getMsg())) {
                    ToastUtils.show(ctxt, addCompanyEmployeeBean.getMsg());
                }
            }
        }
    }

    private void showCheckDialog(String msg) {
        View v = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_call_show_info, null);
        TextView dialog_title = v.findViewById(R.id.dialog_title);
        TextView dialog_confirm = v.findViewById(R.id.dialog_confirm);
        // The confirm button is relabelled "替换". Confirming resends the form with typeIf "1";
        // cancelling or touching outside leaves typeIf unchanged.
        dialog_confirm.setText("替换");
        dialog_title.setText(msg);
        checkDialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        checkDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        checkDialog.cancel();
                        typeIf = "1";
                        toAdd();
                        break;
                }
            }
        });
        checkDialog.setCancelable(true);
        checkDialog.setCanceledOnTouchOutside(true);
        checkDialog.setContentView(v);
        checkDialog.show();
    }

    /**
     * Reads the name and phone again from the fields at call time. A resubmit from the check
     * dialog therefore sends the current field values together with the personnelType and branch
     * id that were last set.
     */
    private void toAdd() {
        String phone = edit_channel_phone.getText().toString().trim();
        String userName = edit_channel_name.getText().toString().trim();
        saveHttpForAddCompanyEmployee(sharedPreferencesUtils.getStringParam("brokerCompanyId"), brokerCompanyBranchId, userName, phone, personnelType, typeIf); //添加公司人员
    }

    private void showAddDialog() {
        View v = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_call_show_info, null);
        TextView dialog_title = v.findViewById(R.id.dialog_title);
        TextView dialog_confirm = v.findViewById(R.id.dialog_confirm);
        dialog_confirm.setText("继续添加");
        // Cancel closes the whole screen. Confirm clears the name and phone, which triggers
        // judgeEdit and disables confirm again, while the store and type stay selected.
        dialog_title.setText("添加成功，是否继续添加？");
        continueAddDialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        finish();
                        continueAddDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        continueAddDialog.cancel();
                        //清空编辑框数据
                        edit_channel_name.setText("");
                        edit_channel_phone.setText("");
                        break;
                }
            }
        });
        continueAddDialog.setCancelable(true);
        continueAddDialog.setCanceledOnTouchOutside(true);
        continueAddDialog.setContentView(v);
        continueAddDialog.show();
    }


    /**
     * 添加公司门店员工
     *
     * @param companyId             公司id
     * @param brokerCompanyBranchId 门店id
     * @param name                  用户姓名
     * @param mobile                用户手机号
     */
    private void saveHttpForAddCompanyEmployeeBranch(String companyId, String brokerCompanyBranchId, String name, String mobile) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        // Uses the same callback pattern as the company request, but posts an
        // AddCompanyEmployeeBranchEvent for the subscriber below.
        new PublicService(new RegisterView() {
            @Override
            public void showMessage(int msg, int from) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int msg, int arg1) {
                dismissProgressDialog();
            }

            @Override
            public void success(int from, String comment) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(comment)) {
                    JsonErrorUtil.instance().toLogin(comment, ctxt);
                    EventMap.AddCompanyEmployeeBranchEvent addCompanyEmployeeBranchEvent = new EventMap.AddCompanyEmployeeBranchEvent(104, comment);
                    EventBus.getDefault().post(addCompanyEmployeeBranchEvent);
                }
            }
        }).onAddCompanyEmployeeBranch(companyId, brokerCompanyBranchId, name, mobile);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCompanyEmployeeBranchEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.AddCompanyEmployeeBranchEvent) {
            analysisAddCompanyEmployeeBranchData(event.message);
        }
    }

    private void analysisAddCompanyEmployeeBranchData(String message) {
        // There is no check-dialog code in this path: success shows the continue dialog, and any
        // other code toasts the message if it is present.
        AddCompanyEmployeeBranchBean addCompanyEmployeeBranchBean = JSON.parseObject(message, AddCompanyEmployeeBranchBean.class);
        if (addCompanyEmployeeBranchBean != null) {
            if (addCompanyEmployeeBranchBean.getCode() == Code.SUCCESS.getCode()) {//添加成功
                showAddDialog();
            } else {
                if (!TextUtils.isEmpty(addCompanyEmployeeBranchBean.getMsg())) {
                    ToastUtils.show(ctxt, addCompanyEmployeeBranchBean.getMsg());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only 0x101 is handled; an empty or denied result shows a permission toast. The
        // superclass call runs for every request code.
        switch (requestCode) {
            case 0x101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openContact();
                }
                else{
                    ToastUtils.show(ctxt, R.string.nds_channel_user_address_permission);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4120 with non-null data is handled. If the data has no Uri, the cursor
        // stays null and null is written to both fields.
        if (requestCode == 4120 && data != null) {
            Uri uri = data.getData();
            String name = null;
            String mobilePhone = null;
            // 创建内容解析者
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = null;
            if (uri != null) {
                cursor = contentResolver.query(uri,
                        new String[]{"display_name", "data1"}, null,
                        null, null);
            }
            if (cursor != null) {
                // Each row overwrites the previous values, so the last row read is the one that
                // wins.
                while (cursor.moveToNext()) {
                    name = cursor.getString(cursor.getColumnIndex("display_name"));
                    mobilePhone = cursor.getString(cursor.getColumnIndex("data1"));
                }
                cursor.close();
            }
            String mPhone = mobilePhone;
            if (mobilePhone != null) {
                // Hyphens become spaces and then all spaces are removed, so "123-456 789" becomes
                // "123456789".
                mPhone = mobilePhone.replaceAll("-", " ").replaceAll(" ", "");
            }
            edit_channel_name.setText(name);
            edit_channel_phone.setText(mPhone);
        }
    }

    @Override
    protected void findViewById() {
        // initData runs here during onCreate, so the type list is filled before any picker or the
        // "无" branch uses index 0.
        initData();
        if (brokerCompanyType == 2) {
            include_personnel_select_store_layout.setVisibility(View.GONE);
        } else if (brokerCompanyType == 1) {
            include_personnel_select_store_layout.setVisibility(View.VISIBLE);
        }
        // These defaults (store "无", type "员工", type picker disabled) match the state set when "无"
        // is picked. No watcher fires for them, because initView adds the listeners afterwards.
        tv_select_type.setEnabled(false);
        iv_select_type.setEnabled(false);
        tv_title.setText(R.string.channel_personnel_add_title);
        tv_right.setText(R.string.channel_manage_right);
        tv_select_store.setText("无");
        tv_select_type.setText("员工");
        tv_right.setTextColor(getResources().getColor(R.color.channel_confirm_color));
        // Confirm starts unclickable; only judgeEdit enables it.
        tv_right.setClickable(false);
        if (getIntent() != null) {
            // A bundle from either store screen supplies a branch id and a branch name. A
            // non-empty flag shows that store and enables the type picker; both flags have the
            // same effect.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                brokerCompanyBranchId = bundle.getString("brokerCompanyBranchId");
                fromStoreAddActivity = bundle.getString("fromStoreAddActivity");
                brokerCompanyBranchName = bundle.getString("brokerCompanyBranchName");
                fromStoreActivity = bundle.getString("fromStoreActivity");
                if (!TextUtils.isEmpty(fromStoreAddActivity)) {
                    tv_select_store.setText(brokerCompanyBranchName);
                    tv_select_type.setText("员工");
                    tv_select_type.setEnabled(true);
                    iv_select_type.setEnabled(true);
                }
                if (!TextUtils.isEmpty(fromStoreActivity)) {
                    tv_select_store.setText(brokerCompanyBranchName);
                    tv_select_type.setText("员工");
                    tv_select_type.setEnabled(true);
                    iv_select_type.setEnabled(true);
                }
            }
        }
    }

    private void initData() {
        // The order matters: "员工" must be index 0 for the "无" selection and for the default.
        personnelTypeList.add("员工");
        personnelTypeList.add("管理员");
    }

    @Override
    protected void initView() {
        // The two selection fields are watched too, so picker choices and programmatic setText
        // calls also rerun judgeEdit.
        edit_channel_name.addTextChangedListener(this);
        edit_channel_phone.addTextChangedListener(this);
        tv_select_type.addTextChangedListener(this);
        tv_select_store.addTextChangedListener(this);
        // Only company accounts load stores. With type 2 the store section is hidden and mList
        // stays empty.
        if (brokerCompanyType == 1) { //获取公司的门店列表
            setHttpForGetCompanyBranchList(sharedPreferencesUtils.getStringParam("brokerCompanyId"));
        }
    }

    private void setHttpForGetCompanyBranchList(String companyId) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void showMessage(int msg, int from) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int msg, int arg1) {
                dismissProgressDialog();
            }

            @Override
            public void success(int from, String comment) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(comment)) {
                    JsonErrorUtil.instance().toLogin(comment, ctxt);
                    // Posts a GetCompanyBranchListEvent, which the subscriber below turns into
                    // picker data.
                    EventMap.GetCompanyBranchListEvent getCompanyBranchListEvent = new EventMap.GetCompanyBranchListEvent(103, comment);
                    EventBus.getDefault().post(getCompanyBranchListEvent);
                }
            }
        }).onGetCompanyBranchList(companyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCompanyBranchListEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.GetCompanyBranchListEvent) {
            analysisCompanyBranchListData(event.message);
        }
    }

    private void analysisCompanyBranchListData(String message) {
        // Both lists are cleared first, so a null or non-success response leaves the picker empty.
        // On success the list begins with a synthetic "无" entry that has no id, followed by each
        // server entry with a non-empty name. For example, server names A, "", B give "无", A, B.
        storeNameList.clear();
        mList.clear();
        GetCompanyBranchListBean companyBranchListBean = JSON.parseObject(message, GetCompanyBranchListBean.class);
        if (companyBranchListBean != null && companyBranchListBean.getCode() == Code.SUCCESS.getCode()) {
            List<GetCompanyBranchListBean.ListBean> list = companyBranchListBean.getList();
            GetCompanyBranchListBean.ListBean listBean = new GetCompanyBranchListBean.ListBean();
            listBean.setName("无");
            storeNameList.add(listBean);
            if (list != null && list.size() > 0) {
                for (GetCompanyBranchListBean.ListBean serverBean : list) {
                    if (!TextUtils.isEmpty(serverBean.getName())) {
                        storeNameList.add(serverBean);
                    }
                }
            }
            for (GetCompanyBranchListBean.ListBean listBean1 : storeNameList) {
                if (!TextUtils.isEmpty(listBean1.getName())) {
                    mList.add(listBean1.getName());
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
        judgeEdit();
    }

    private void judgeEdit() {
        // Disables confirm first and returns at the first empty required field, so the button is
        // enabled only when every check passes. The store and type fields count only when
        // brokerCompanyType is 1.
        tv_right.setTextColor(getResources().getColor(R.color.channel_confirm_color));
        tv_right.setClickable(false);
        String userName = edit_channel_name.getText().toString().trim();
        String userPhone = edit_channel_phone.getText().toString().trim();
        String selectStore = tv_select_store.getText().toString().trim();
        String selectType = tv_select_type.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (TextUtils.isEmpty(userPhone)) {
            return;
        }
        if (brokerCompanyType == 1) {
            if (TextUtils.isEmpty(selectStore)) {
                return;
            }
            if (TextUtils.isEmpty(selectType)) {
                return;
            }
        }
        tv_right.setTextColor(getResources().getColor(R.color.client_tab_color));
        tv_right.setClickable(true);
    }
}
