/*
 * Loads one broker-company person's details by phone, shows them in an editable form, and saves,
 * replaces or deletes that person through PublicService. Each request runs the same way: check the
 * network, show a progress dialog, and on success post the raw response string as an EventBus
 * event. A matching @Subscribe method then parses that string on the main thread. The detail
 * response fills the fields shared by every later save and delete, and in the company version
 * (brokerCompanyType 1) it also triggers the branch-list request that feeds the store picker.
 * judgeEdit, run by the shared TextWatcher, enables the save button only while the required inputs
 * are filled.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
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
import com.dorletro.sbanoffice.entry.DelCompanyEUserBean;
import com.dorletro.sbanoffice.entry.GetBrokerCompanyEmployeeDetailBean;
import com.dorletro.sbanoffice.entry.GetCompanyBranchListBean;
import com.dorletro.sbanoffice.entry.UpdateCompanyEmployeeBean;
import com.dorletro.sbanoffice.entry.UpdateCompanyEmployeeBranchBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.DeleteAllDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 渠道管理-人员编辑
 *
 */

public class PersonnelEditActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
 /**
  * These view fields are set by ViewUtils.inject in onCreate, so they are null until that call has
  * run.
  */
 @ViewInject(R.id.tv_title)
 private TextView tv_title;
 @ViewInject(R.id.tv_right)
 private TextView tv_right;
 @ViewInject(R.id.edit_channel_name)
 private ClearEditText edit_channel_name;
 @ViewInject(R.id.edit_channel_phone)
 private ClearEditText edit_channel_phone;
 @ViewInject(R.id.include_personnel_select_store_layout)
 private View include_personnel_select_store_layout;
 @ViewInject(R.id.tv_select_store)
 private ClearEditText tv_select_store;
 @ViewInject(R.id.tv_select_type)
 private ClearEditText tv_select_type;
 @ViewInject(R.id.iv_select_type)
 private ImageView iv_select_type;

 /**
  * The options for the type picker. Index 0 must stay "员工" because the "无" store choice and
  * initData both lock the type to personnelTypeList.get(0).
  */
 private List<String> personnelTypeList = new ArrayList<>();
 /**
  * Set from the detail response and replaced by the store picker. It becomes an empty string when
  * "无" is picked.
  */
 private String brokerCompanyBranchId;
 /**
  * Comes only from the detail response and is null until that response succeeds. Both the save
  * requests and the delete request read it.
  */
 private String brokerCompanyId;
 private String bcbName;
 /**
  * Set first from the intent bundle, then replaced by the phone in the detail response, then
  * replaced by the trimmed edit-box text on each save tap.
  */
 private String phone;
 /**
  * The type is encoded as a string code. "员工" maps to "3" and anything else to "2", and initData
  * reads "2" back as "管理员".
  */
 private String type;
 private String name;
 /**
  * Read from preferences in onCreate. A value of 1 shows the store section and saves through
  * onUpdateCompanyEmployee. A value of 2 hides it and saves through onUpdateCompanyEmployeeBranch.
  */
 private int brokerCompanyType;

 /**
  * storeNameList and mList are kept index-aligned, so the picker index chosen in mList selects the
  * bean at the same index in storeNameList.
  */
 private List<GetCompanyBranchListBean.ListBean> storeNameList = new ArrayList<>();
 private List<String> mList = new ArrayList<>();
 /**
  * Shared by the delete dialog and the replace dialog and reassigned each time one is shown. The
  * listeners read this field, so cancel always acts on the most recently shown dialog.
  */
 private DeleteAllDialog checkDialog;
 /**
  * "0" for a normal save, and "1" after the user confirms the replace dialog for an existing
  * employee.
  */
 private String typeIf;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  // inject must run before findViewById because that method touches the injected views.
  // brokerCompanyType must be read first because it decides whether the store section is visible.
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_personnel_edit);
  ViewUtils.inject(this);
  brokerCompanyType = sharedPreferencesUtils.getIntParam("brokerCompanyType");
  findViewById();
  initView();
 }

 @Override
 protected void findViewById() {
  tv_title.setText(R.string.channel_personnel_edit_title);
  tv_right.setText(R.string.channel_manage_right);
  tv_right.setTextColor(getResources().getColor(R.color.channel_confirm_color));
  // Saving starts disabled until judgeEdit finds the required inputs. The type selectors stay
  // disabled until a store other than "无" is chosen.
  tv_right.setClickable(false);
  tv_select_type.setEnabled(false);
  iv_select_type.setEnabled(false);
  if (brokerCompanyType == 1) {//公司版
   include_personnel_select_store_layout.setVisibility(View.VISIBLE);
  } else {//管理版
   include_personnel_select_store_layout.setVisibility(View.GONE);
  }
 }

 @Override
 protected void initView() {
  personnelTypeList.add("员工");
  personnelTypeList.add("管理员");
  // If the intent or its "bundle" extra is missing, phone stays null and the detail request is
  // sent with null.
  if (getIntent() != null) {
   Bundle bundle = getIntent().getBundleExtra("bundle");
   if (bundle != null) {
    phone = bundle.getString("phone");
   }
  }

  // The listeners are attached before the detail request, so the setText calls in initData fire
  // judgeEdit and can enable saving as soon as the data arrives.
  edit_channel_name.addTextChangedListener(this);
  edit_channel_phone.addTextChangedListener(this);
  tv_select_type.addTextChangedListener(this);
  tv_select_store.addTextChangedListener(this);
  //请求网络
  setHttpForGetBrokerCompanyEmployeeDetail(phone);
 }

 @Override
 @OnClick({R.id.btn_back, R.id.tv_right,
         R.id.tv_delete, R.id.iv_select_store,
         R.id.tv_select_type, R.id.iv_select_type,
         R.id.tv_select_store})
 public void onClick(View view) {
  hintKbTwo();
  switch (view.getId()) {
   case R.id.btn_back:
    finish();
    break;
   case R.id.tv_right:
    // The fields are refreshed from the form here, and the replace dialog later resends these same
    // values.
    phone = edit_channel_phone.getText().toString().trim();
    name = edit_channel_name.getText().toString().trim();
    LogUtils.d("name:" + name);
    LogUtils.d("phone:" + phone);
    // The displayed type is mapped to its code. For example, "管理员" gives "2" and "员工" gives "3".
    if (tv_select_type.getText().toString().trim().equals("员工")) {
     type = "3";
    } else {
     type = "2";
    }
    // The manager-version request carries only the ids, name and phone. The type set here is not
    // passed to it.
    if (brokerCompanyType == 2) {//管理版，调用companyEmployeeBranch接口
     type = "3";
     //保存请求接口
     saveHttpForUpdateCompanyEmployeeBranch(brokerCompanyId, brokerCompanyBranchId, name, phone);
    } else if (brokerCompanyType == 1) {//公司版，调用companyEmployee接口
     // Reset on every save tap, so a replace confirmed earlier does not carry over into a new
     // edit.
     typeIf = "0";
     //保存请求接口
     saveHttpForUpdateCompanyEmployee(brokerCompanyId, brokerCompanyBranchId, name, phone, type,typeIf);
    }
    break;
   case R.id.iv_select_store:
   case R.id.tv_select_store:
    // The picker shows mList, and the callback uses the same index into storeNameList. This only
    // works because analysisCompanyBranchListData keeps the two lists aligned.
    OptionsPickerView pvOptions = new OptionsPickerView.Builder(ctxt, new OptionsPickerView.OnOptionsSelectListener() {
     @Override
     public void onOptionsSelect(int options1, int option2, int options3, View v) {
      GetCompanyBranchListBean.ListBean listBean = storeNameList.get(options1);
      if (listBean != null) {
       String storeName = listBean.getName();
       if (!TextUtils.isEmpty(storeName)) {
        tv_select_store.setText(storeName);
        // The "无" placeholder locks the type to personnelTypeList index 0, so that list must keep
        // "员工" first. Choosing "无" puts the person in the head office (no branch id).
        if (storeName.equals("无")) {
         tv_select_type.setEnabled(false);
         iv_select_type.setEnabled(false);
         tv_select_type.setText(personnelTypeList.get(0));
         brokerCompanyBranchId = "";
        } else {
         tv_select_type.setEnabled(true);
         iv_select_type.setEnabled(true);
         // The branch id is converted to a string and stored for the next save request.
         brokerCompanyBranchId = listBean.getId() + "";
        }
       }

      }
     }
    }).build();
    pvOptions.setNPicker(mList, null, null);
    pvOptions.show();
    break;
   case R.id.iv_select_type:
   case R.id.tv_select_type:
    OptionsPickerView pvOptions2 = new OptionsPickerView.Builder(ctxt, new OptionsPickerView.OnOptionsSelectListener() {
     @Override
     public void onOptionsSelect(int options1, int option2, int options3, View v) {
      // options1 indexes personnelTypeList, which is also the list the picker was given.
      String s = personnelTypeList.get(options1);
      if (!TextUtils.isEmpty(s)) {
       tv_select_type.setText(s);
      }
     }
    }).build();
    pvOptions2.setNPicker(personnelTypeList, null, null);
    pvOptions2.show();
    break;
   case R.id.tv_delete:
    // The delete uses the phone the detail was loaded with, or the one last sent by a save, not
    // whatever is in the edit box when confirmed.
    showDeleteDialog("删除后将无法跟踪该员工的客户行为数据，是否删除？");

    break;
  }

 }

 //删除对话框
 private void showDeleteDialog(String message) {
  // Uses the same layout as showCheckDialog. Only the confirm label and the title text differ.
  View deleteDailogView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_call_show_info, null);
  TextView dialog_title = deleteDailogView.findViewById(R.id.dialog_title);
  TextView dialog_confirm = deleteDailogView.findViewById(R.id.dialog_confirm);
  dialog_confirm.setText("确认");
  dialog_title.setText(message);
  checkDialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad, new DeleteAllDialog.DeleteAllDialogListener() {
   @Override
   public void onClick(View v) {
    switch (v.getId()) {
     case R.id.dialog_cancel://取消
      checkDialog.cancel();
      break;
     case R.id.dialog_confirm://删除
      checkDialog.cancel();
      //请求网络
      setHttpForDelCompanyEUser(brokerCompanyId, phone);
      break;
     default:
      break;
    }
   }
  });
  checkDialog.setCancelable(true);
  checkDialog.setCanceledOnTouchOutside(true);
  checkDialog.setContentView(deleteDailogView);
  checkDialog.show();
 }

 //员工/管理员删除
 private void setHttpForDelCompanyEUser(String brokerCompanyId, String phone) {
  // The progress dialog is dismissed in every callback branch: message, success and error. Only
  // success with a non-empty body goes on to parsing.
  if (Utils.netWork(ctxt)) {
   showProgressDialog();
   RegisterView registerView = new RegisterView() {
    @Override
    public void showMessage(int count, int errorCode) {
     dismissProgressDialog();
    }

    @Override
    public void success(int count, String strResult) {
     dismissProgressDialog();
     if (!TextUtils.isEmpty(strResult)) {
      // The token-expiry check runs first, but the event is posted either way.
      JsonErrorUtil.instance().toLogin(strResult, ctxt);//token过期操作
      EventBus.getDefault().post(new EventMap.DelCompanyEUserEvent(113,strResult));
     }
    }

    @Override
    public void showErrorMessage(int count, int errorCode) {
     dismissProgressDialog();
    }
   };
   PublicService publicService = new PublicService(registerView);
   publicService.onDelCompanyEUser(brokerCompanyId,phone);
  } else {
   ToastUtils.show(ctxt, R.string.no_network);
  }

 }
 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onDelCompanyEUserEvent(EventMap.BaseEvent event) {
  if (event == null) return;
  if (event instanceof EventMap.DelCompanyEUserEvent) {
   analysisDelCompanyEUserData(event.message);
  }
 }
 //解析员工管理员删除列表数据
 private void analysisDelCompanyEUserData(String strResult) {
  DelCompanyEUserBean bean = JSON.parseObject(strResult, DelCompanyEUserBean.class);
  if (bean != null) {
   // On success the screen closes only when the server sends a non-empty msg. With an empty msg it
   // stays open and shows no toast.
   if (bean.getCode() == Code.SUCCESS.getCode()) {//删除成功
    if (!TextUtils.isEmpty(bean.getMsg())) {
     ToastUtils.show(ctxt, bean.getMsg());
     this.finish();
    }
   } else {//删除失败
    if (!TextUtils.isEmpty(bean.getMsg())) {
     ToastUtils.show(ctxt, bean.getMsg());
    }
   }
  }

 }

 //请求网络-员工编辑确认
 private void saveHttpForUpdateCompanyEmployee(String brokerCompanyId, String brokerCompanyBranchId, String name, String phone, String type,String typeIf) {
  if (Utils.netWork(ctxt)) {
   showProgressDialog();
   RegisterView registerView = new RegisterView() {
    @Override
    public void showMessage(int count, int errorCode) {
     dismissProgressDialog();
    }

    @Override
    public void success(int count, String strResult) {
     dismissProgressDialog();
     if (!TextUtils.isEmpty(strResult)) {
      JsonErrorUtil.instance().toLogin(strResult, ctxt);//token过期操作
      EventBus.getDefault().post(new EventMap.UpdateCompanyEmployeeEvent(111,strResult));
     }
    }

    @Override
    public void showErrorMessage(int count, int errorCode) {
     dismissProgressDialog();
    }
   };
   PublicService publicService = new PublicService(registerView);
   publicService.onUpdateCompanyEmployee(brokerCompanyId, brokerCompanyBranchId, name, phone, type,typeIf);
  } else {
   ToastUtils.show(ctxt, R.string.no_network);
  }

 }
 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onUpdateCompanyEmployeeEvent(EventMap.BaseEvent event) {
  if (event == null) return;
  if (event instanceof EventMap.UpdateCompanyEmployeeEvent) {
   analysisUpdateCompanyEmployeeData(event.message);
  }
 }

 //解析-员工编辑确认
 private void analysisUpdateCompanyEmployeeData(String strResult) {
  UpdateCompanyEmployeeBean bean = JSON.parseObject(strResult, UpdateCompanyEmployeeBean.class);
  if (bean != null) {
   // There are three outcomes: success shows a toast, the duplicate code opens the replace dialog,
   // and any other code shows the server message.
   if (bean.getCode() == Code.SUCCESS.getCode()) {//编辑员工成功
    if (!TextUtils.isEmpty(bean.getMsg())) {
     ToastUtils.show(ctxt, bean.getMsg());
    }
   } else if (bean.getCode() == Code.ADD_COMPANY_EMPLOYEE_CHECK_DIALOG.getCode()) {//编辑员工-员工已存在
    if (!TextUtils.isEmpty(bean.getMsg())) {
     showCheckDialog(bean.getMsg());
    }
   } else {//编辑失败
    if (!TextUtils.isEmpty(bean.getMsg())) {
     ToastUtils.show(ctxt, bean.getMsg());
    }
   }
  }

 }

 //替换对话框
 private void showCheckDialog(String message) {
  View deleteDailogView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_call_show_info, null);
  TextView dialog_title = deleteDailogView.findViewById(R.id.dialog_title);
  TextView dialog_confirm = deleteDailogView.findViewById(R.id.dialog_confirm);
  dialog_confirm.setText("替换");
  dialog_title.setText(message);
  checkDialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad, new DeleteAllDialog.DeleteAllDialogListener() {
   @Override
   public void onClick(View v) {
    switch (v.getId()) {
     case R.id.dialog_cancel://取消
      checkDialog.cancel();
      break;
     case R.id.dialog_confirm://替换
      checkDialog.cancel();
      // typeIf is stored in the field, and the resend below reuses name, phone and type exactly as
      // captured by the last save tap.
      typeIf = "1";
      //替换接口
      saveHttpForUpdateCompanyEmployee(brokerCompanyId, brokerCompanyBranchId, name, phone, type,typeIf);
      break;
     default:
      break;
    }
   }
  });
  checkDialog.setCancelable(true);
  checkDialog.setCanceledOnTouchOutside(true);
  checkDialog.setContentView(deleteDailogView);
  checkDialog.show();
 }

 //请求网络-门店员工编辑确认
 private void saveHttpForUpdateCompanyEmployeeBranch(String brokerCompanyId, String brokerCompanyBranchId, String name, String phone) {
  if (Utils.netWork(ctxt)) {
   showProgressDialog();
   RegisterView registerView = new RegisterView() {
    @Override
    public void showMessage(int count, int errorCode) {
     dismissProgressDialog();
    }

    @Override
    public void success(int count, String strResult) {
     dismissProgressDialog();
     if (!TextUtils.isEmpty(strResult)) {
      JsonErrorUtil.instance().toLogin(strResult, ctxt);//token过期操作
      EventBus.getDefault().post(new EventMap.UpdateCompanyEmployeeBranchEvent(112,strResult));
     }
    }

    @Override
    public void showErrorMessage(int count, int errorCode) {
     dismissProgressDialog();
    }
   };
   PublicService publicService = new PublicService(registerView);
   publicService.onUpdateCompanyEmployeeBranch(brokerCompanyId, brokerCompanyBranchId, name, phone);
  } else {
   ToastUtils.show(ctxt, R.string.no_network);
  }

 }
 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onUpdateCompanyEmployeeBranchEvent(EventMap.BaseEvent event) {
  if (event == null) return;
  if (event instanceof EventMap.UpdateCompanyEmployeeBranchEvent) {
   analysisUpdateCompanyEmployeeBranchData(event.message);
  }
 }
 //解析-门店员工编辑确认
 private void analysisUpdateCompanyEmployeeBranchData(String strResult) {
  UpdateCompanyEmployeeBranchBean bean = JSON.parseObject(strResult, UpdateCompanyEmployeeBranchBean.class);
  if (bean != null) {
   // Success and failure behave the same here: each shows the server msg if it is non-empty, and
   // neither closes the screen.
   if (bean.getCode() == Code.SUCCESS.getCode()) {//编辑员工成功
    if (!TextUtils.isEmpty(bean.getMsg())) {
     ToastUtils.show(ctxt, bean.getMsg());
    }
   } else {//编辑失败
    if (!TextUtils.isEmpty(bean.getMsg())) {
     ToastUtils.show(ctxt, bean.getMsg());
    }
   }
  }

 }


 //获取门店列表
 private void setHttpForGetCompanyBranchList(String brokerCompanyId) {
  if (Utils.netWork(ctxt)) {
   showProgressDialog();
   RegisterView registerView = new RegisterView() {
    @Override
    public void showMessage(int count, int errorCode) {
     dismissProgressDialog();
    }

    @Override
    public void success(int count, String strResult) {
     dismissProgressDialog();
     if (!TextUtils.isEmpty(strResult)) {
      JsonErrorUtil.instance().toLogin(strResult, ctxt);//token过期操作
      EventBus.getDefault().post(new EventMap.GetCompanyBranchListEvent(103,strResult));
     }
    }

    @Override
    public void showErrorMessage(int count, int errorCode) {
     dismissProgressDialog();
    }
   };
   PublicService publicService = new PublicService(registerView);
   publicService.onGetCompanyBranchList(brokerCompanyId);
  } else {
   ToastUtils.show(ctxt, R.string.no_network);
  }

 }
 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onGetCompanyBranchListEvent(EventMap.BaseEvent event) {
  if (event == null) return;
  if (event instanceof EventMap.GetCompanyBranchListEvent) {
   analysisCompanyBranchListData(event.message);
  }
 }

 //解析门店列表数据，首项固定为"无"
 private void analysisCompanyBranchListData(String strResult) {
  GetCompanyBranchListBean bean = JSON.parseObject(strResult, GetCompanyBranchListBean.class);
  // Both lists are cleared first, so a repeated response replaces the old options instead of
  // appending to them. When the bean is null or the code is not success, both lists stay empty.
  storeNameList.clear();
  mList.clear();
  if (bean != null) {
   if (bean.getCode() == Code.SUCCESS.getCode()) {
    List<GetCompanyBranchListBean.ListBean> list = bean.getList();
    // A synthetic first entry with no id stands for "no store". Picking it clears
    // brokerCompanyBranchId and locks the type.
    GetCompanyBranchListBean.ListBean listBean = new GetCompanyBranchListBean.ListBean();
    listBean.setName("无");
    storeNameList.add(listBean);
    if (list != null && list.size() > 0) {
     for (GetCompanyBranchListBean.ListBean item : list) {
      // Entries with empty names are dropped here so that mList, which holds only names, stays
      // aligned with storeNameList. For example, server items [A, "", B] become [无, A, B] in both
      // lists, and picker index 2 gives B.
      if (!TextUtils.isEmpty(item.getName())) {
       storeNameList.add(item);
      }
     }
    }
    for (GetCompanyBranchListBean.ListBean listBean2 : storeNameList) {
     if (!TextUtils.isEmpty(listBean2.getName())) {
      mList.add(listBean2.getName());
     }
    }
   }
  }
 }


 //从网络获取渠道展业管理-人员编辑详情从服务器
 private void setHttpForGetBrokerCompanyEmployeeDetail(String phone) {
  if (Utils.netWork(ctxt)) {
   showProgressDialog();
   RegisterView registerView = new RegisterView() {
    @Override
    public void showMessage(int count, int errorCode) {
     dismissProgressDialog();
    }

    @Override
    public void success(int count, String strResult) {
     dismissProgressDialog();
     if (!TextUtils.isEmpty(strResult)) {
      JsonErrorUtil.instance().toLogin(strResult, ctxt);//token过期操作
      EventBus.getDefault().post(new EventMap.GetBrokerCompanyEmployeeDetailEvent(110,strResult));
     }
    }

    @Override
    public void showErrorMessage(int count, int errorCode) {
     dismissProgressDialog();
    }
   };
   PublicService publicService = new PublicService(registerView);
   publicService.onGetBrokerCompanyEmployeeDetail(phone);
  } else {
   ToastUtils.show(ctxt, R.string.no_network);
  }

 }
 @Subscribe(threadMode = ThreadMode.MAIN)
 public void onGetBrokerCompanyEmployeeDetailEvent(EventMap.BaseEvent event) {
  if (event == null) return;
  if (event instanceof EventMap.GetBrokerCompanyEmployeeDetailEvent) {
   analysisGetBrokerCompanyEmployeeDetailData(event.message);
  }
 }

 //解析渠道展业管理-人员编辑详情从服务器
 private void analysisGetBrokerCompanyEmployeeDetailData(String strResult) {
  GetBrokerCompanyEmployeeDetailBean bean = JSON.parseObject(strResult, GetBrokerCompanyEmployeeDetailBean.class);
  if (bean != null) {
   // The branch list is requested only after a successful detail response, and only in the company
   // version. It uses the brokerCompanyId from preferences, not the one in the response.
   if (bean.getCode() == Code.SUCCESS.getCode()) {//请求成功
    GetBrokerCompanyEmployeeDetailBean.ToBean to = bean.getTo();
    if (to != null) {
     //初始化数据
     initData(to);
    }

    //判断是否为公司版，获取公司门店列表，应用到门店选择
    if (brokerCompanyType == 1) {//是公司版
     //获取门店列表
     setHttpForGetCompanyBranchList(sharedPreferencesUtils.getStringParam("brokerCompanyId"));
    }

   }
  }

 }

 //初始化数据
 private void initData(GetBrokerCompanyEmployeeDetailBean.ToBean to) {
  // The fields are overwritten with the server's values. From here on, save and delete use this
  // phone instead of the one passed in the intent.
  brokerCompanyId = to.getBrokerCompanyId();
  brokerCompanyBranchId = to.getBrokerCompanyBranchId();
  name = to.getName();
  bcbName = to.getBcbName();
  phone = to.getPhone();
  type = to.getType();
  if (!TextUtils.isEmpty(name)) {
   edit_channel_name.setText(name);
  }
  if (!TextUtils.isEmpty(phone)) {
   edit_channel_phone.setText(phone);
  }
  if (!TextUtils.isEmpty(bcbName)) {
   tv_select_store.setText(bcbName);
  } else {
   tv_select_store.setText("无");
  }
  // An empty bcbName shows "无" and forces the type to "员工" whatever the server sent. Otherwise a
  // type of "2" shows "管理员" and any other value, including null, shows "员工".
  if (tv_select_store.getText().toString().trim().equals("无")) {
   tv_select_type.setEnabled(false);
   iv_select_type.setEnabled(false);
   tv_select_type.setText(personnelTypeList.get(0));
  } else {
   tv_select_type.setEnabled(true);
   iv_select_type.setEnabled(true);
   if (!TextUtils.isEmpty(type) && type.equals("2")) {
    tv_select_type.setText("管理员");
   } else {
    tv_select_type.setText("员工");
   }
  }

 }

 @Override
 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

 }

 @Override
 public void onTextChanged(CharSequence s, int start, int before, int count) {

 }

 /**
  * All four inputs share this watcher, so any change to any of them re-checks whether saving is
  * allowed.
  */
 @Override
 public void afterTextChanged(Editable s) {
  //判断编辑框
  judgeEdit();
 }

 /**
  * The button is reset to disabled first, and only reaching the end re-enables it. The company
  * version also needs a store and a type, while version 2 needs only a name and a phone. For
  * example, a name plus a phone with an empty store enables saving only when brokerCompanyType is
  * 2.
  */
 private void judgeEdit() {
  tv_right.setTextColor(getResources().getColor(R.color.channel_confirm_color));
  tv_right.setClickable(false);
  String inputName = edit_channel_name.getText().toString().trim();//姓名
  String inputPhone = edit_channel_phone.getText().toString().trim();//手机号
  String store = tv_select_store.getText().toString().trim();//选择门店
  String type = tv_select_type.getText().toString().trim();//选择类型
  if (TextUtils.isEmpty(inputName)) {//姓名
   return;
  }
  if (TextUtils.isEmpty(inputPhone)) {//手机号
   return;
  }

  if (brokerCompanyType == 1) {//公司版
   if (TextUtils.isEmpty(store)) {//选择门店
    return;
   }
   if (TextUtils.isEmpty(type)) {//选择类型
    return;
   }
  }

  tv_right.setTextColor(getResources().getColor(R.color.client_tab_color));
  tv_right.setClickable(true);
 }

}
