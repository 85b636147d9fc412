/*
 * Runs a screen for managing the channel whitelist under one master user: it shows authorised and
 * frozen entries in two lists, adds new entries, and freezes or unfreezes them. Each network call
 * goes through PublicService with an anonymous RegisterView. On a non-empty reply, that callback
 * posts an EventMap event carrying the raw JSON. Subscriber methods receive the event, filter it
 * by subclass and parse it. Every successful add, freeze or unfreeze ends by re-requesting the
 * list, so setChannelData redraws both RecyclerViews from the two shared backing lists that the
 * adapters hold.
 */
package com.dorletro.sbanoffice.ui;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.MasterListType1Adapter;
import com.dorletro.sbanoffice.adapter.MasterListType2Adapter;
import com.dorletro.sbanoffice.entry.FreezeUserDataBean;
import com.dorletro.sbanoffice.entry.GetMasterUserListBean;
import com.dorletro.sbanoffice.entry.SaveMasterUserBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.PermissionUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 渠道管理界面
 */
public class ChannelManageActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.edit_channel_name)
    private ClearEditText edit_channel_name;
    @ViewInject(R.id.edit_channel_phone)
    private ClearEditText edit_channel_phone;
    @ViewInject(R.id.mScrollView)
    private NestedScrollView mScrollView;
    @ViewInject(R.id.tv_valid_number)
    private TextView tv_valid_number;
    @ViewInject(R.id.tv_freeze_number)
    private TextView tv_freeze_number;
    @ViewInject(R.id.tv_channel_number)
    private TextView tv_channel_number;
    @ViewInject(R.id.recyclerView_valid)
    private RecyclerView recyclerView_valid;
    @ViewInject(R.id.recyclerView_freeze)
    private RecyclerView recyclerView_freeze;

    /**
     * Read from the intent bundle in findViewById and passed to every list and save request. It
     * stays null when the intent carries no bundle.
     */
    private String masterId;
    private String buildingName;
    private MasterListType1Adapter masterListType1Adapter;
    private MasterListType2Adapter masterListType2Adapter;
    /**
     * The adapters are built over these exact list objects, so setChannelData clears and refills
     * them in place instead of replacing them; a new list would not be seen by the adapter.
     */
    private List<GetMasterUserListBean.MasterListType1Bean> masterListType1List = new ArrayList<>();
    private List<GetMasterUserListBean.MasterListType2Bean> masterListType2List = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_manage);
        // Injection must run before findViewById, because that method dereferences the injected
        // views right away.
        ViewUtils.inject(this);
        // Order matters: findViewById builds the adapters and fires the first list request, then
        // initView attaches the phone watcher that toggles the confirm button.
        findViewById();
        initView();
    }

    @OnClick({R.id.btn_back, R.id.tv_right, R.id.ll_from_user_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: // 返回
                finish();
                break;
            case R.id.tv_right: // 确认
                // The confirm path re-validates the phone even though judgeEdit only makes the
                // button clickable for non-empty text, because the format check happens only here.
                // The name may be empty and is still sent.
                hintKbTwo();
                String channelPhone = edit_channel_phone.getText().toString().trim();
                String channelName = edit_channel_name.getText().toString().trim();
                if (TextUtils.isEmpty(channelPhone)) {
                    ToastUtils.show(ctxt, R.string.txt_phone_no_null);
                    return;
                }
                //验证手机号的正确性
                if (!Utils.isChinaPhoneLegal(channelPhone)) {
                    ToastUtils.show(ctxt, R.string.txt_phone_validate);
                    return;
                }
                saveMasterUserHttp(masterId, channelPhone, channelName);
                break;
            case R.id.ll_from_user_address: // 从地址本读入员工信息
                // 257 is the request code that onRequestPermissionsResult matches. When permission
                // is missing, this returns and the contact picker is opened from that callback
                // instead.
                if (!PermissionUtils.isReadContactsPermission(this, 257)) {
                    return;
                }
                openContact();
                break;
        }
    }

    /**
     * 获取主用户对应的业务渠道信息，返回成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMasterUserListEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }
        if (baseEvent instanceof EventMap.GetMasterUserListEvent) {
            String message = baseEvent.message;
            analysisGetMasterUserListData(message);
        }
    }

    /**
     * 解析渠道信息JSON数据
     */
    private void analysisGetMasterUserListData(String message) {
        // A reply that parses to null is ignored. A non-success code is also ignored silently, and
        // the scroll view's visibility is left as it was.
        GetMasterUserListBean getMasterUserListBean = JSON.parseObject(message, GetMasterUserListBean.class);
        if (getMasterUserListBean == null) {
            return;
        }
        if (getMasterUserListBean.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            mScrollView.setVisibility(View.VISIBLE);
            setChannelData(getMasterUserListBean.getTo(), getMasterUserListBean.getMasterListType1(),
                    getMasterUserListBean.getMasterListType2());
        }
    }

    /**
     * 设置渠道信息
     *
     * @param masterToBean  主用户-其它信息
     * @param masterType1Ls 主用户-有效白名单
     * @param masterType2Ls 主用户-无效白名单
     */
    private void setChannelData(GetMasterUserListBean.ToBean masterToBean,
                                List<GetMasterUserListBean.MasterListType1Bean> masterType1Ls,
                                List<GetMasterUserListBean.MasterListType2Bean> masterType2Ls) {
        int whiteListCnt = 0; // 白名单总人数
        int type1Size = 0; // 有效白名单人数
        int type2Size = 0; // 无效白名单人数
        // With a null ToBean the backing lists are neither cleared nor refilled, and all counts
        // stay 0. The adapters are still notified with their old contents, and the label reads
        // "可授权0/0个".
        if (masterToBean != null) {
            whiteListCnt = masterToBean.getWhiteListCnt();

            masterListType1List.clear();
            if (masterType1Ls != null && masterType1Ls.size() > 0) {
                type1Size = masterType1Ls.size();
                masterListType1List.addAll(masterType1Ls);
            }
            masterListType2List.clear();
            if (masterType2Ls != null && masterType2Ls.size() > 0) {
                type2Size = masterType2Ls.size();
                masterListType2List.addAll(masterType2Ls);
            }
        }
        // Both adapters are notified whether or not the data changed, because the lists were
        // mutated in place above.
        masterListType1Adapter.notifyDataSetChanged();
        masterListType2Adapter.notifyDataSetChanged();

        // Remaining quota is the total minus both lists, so frozen entries still use up quota.
        // Example: whiteListCnt 10, 3 valid and 2 frozen gives 5, shown as "可授权5/10个". If the
        // lists exceed the total, the figure goes negative.
        int channelSurplusCount = whiteListCnt - type1Size - type2Size; // 剩余可授权白名单
        if (type1Size > 0) { // 有效白名单
            tv_valid_number.setText("已授权" + type1Size + "个");
            tv_valid_number.setVisibility(View.VISIBLE);
        } else {
            tv_valid_number.setText("");
            tv_valid_number.setVisibility(View.GONE);
        }
        if (type2Size > 0) { // 无效白名单
            tv_freeze_number.setVisibility(View.VISIBLE);
            tv_freeze_number.setText("冻结" + type2Size + "个");
        } else {
            tv_freeze_number.setText("");
            tv_freeze_number.setVisibility(View.GONE);
        }
        tv_channel_number.setText("可授权" + channelSurplusCount + "/" + whiteListCnt + "个");
    }

    /**
     * 解冻EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThawUserEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }
        // For this event the message is not JSON but the whitelist phone id, which is passed
        // straight to toThawUser.
        if (baseEvent instanceof EventMap.ThawUserEvent) {
            String message = baseEvent.message;
            toThawUser(message);
        }
    }

    /**
     * 解冻用户
     */
    private void toThawUser(String whitePhoneId) {
        // Each request method checks connectivity first and shows a toast without a progress
        // dialog when offline, so no dismiss is pending.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        new PublicService(new RegisterView() {

            @Override
            public void success(int whichRequest, String message) {
                dismissProgressDialog();
                // An empty reply only dismisses the dialog. A non-empty one is handed to
                // JsonErrorUtil and then posted as ThawUserDataEvent, whose handler reloads the
                // list on success.
                if (!TextUtils.isEmpty(message)) {
                    JsonErrorUtil.instance().toLogin(message, ctxt);

                    //发通信
                    EventBus.getDefault().post(new EventMap.ThawUserDataEvent(57, message));
                }
            }

            @Override
            public void showMessage(int whichRequest, int tipsResId) {
                // Tip and HTTP-error callbacks only close the dialog; the user sees no message and
                // the list is not refreshed.
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int whichRequest, int httpCode) {
                dismissProgressDialog();
            }
        }).onUpdateMasterUser(whitePhoneId, "1"); // 1:有效；2:无效
    }

    /**
     * 冻结EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreezeUserEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }
        // As with thaw, the message here is the whitelist phone id, which becomes the argument of
        // the status update.
        if (baseEvent instanceof EventMap.FreezeUserEvent) {
            String message = baseEvent.message;
            toFreezeUser(message);
        }
    }

    /**
     * 冻结用户白名单
     */
    private void toFreezeUser(String whitePhoneId) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        new PublicService(new RegisterView() {

            @Override
            public void success(int whichRequest, String message) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(message)) {
                    JsonErrorUtil.instance().toLogin(message, ctxt);

                    //发通信
                    EventBus.getDefault().post(new EventMap.FreezeUserDataEvent(56, message));
                }
            }

            @Override
            public void showMessage(int whichRequest, int tipsResId) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int whichRequest, int httpCode) {
                dismissProgressDialog();
            }
        }).onUpdateMasterUser(whitePhoneId, "2"); // 1:有效；2:无效
    }

    /**
     * 解冻用户，返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThawUserDataEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }
        if (baseEvent instanceof EventMap.ThawUserDataEvent) {
            String message = baseEvent.message;
            analysisThawUserData(message);
        }
    }

    /**
     * 解析解冻用户数据
     */
    private void analysisThawUserData(String message) {
        // Thaw replies reuse the freeze bean type, since only the code field is read here.
        FreezeUserDataBean thawUserDataBean = JSON.parseObject(message, FreezeUserDataBean.class);
        if (thawUserDataBean == null) {
            return;
        }
        if (thawUserDataBean.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            // A successful thaw triggers a full list reload instead of moving the entry locally,
            // so counts and both lists come from the server.
            getMasterUserListForHttp(masterId);
        }
    }

    /**
     * 冻结用户，返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreezeUserDataEvent(EventMap.BaseEvent freezeBaseEvent) {
        if (freezeBaseEvent == null) {
            return;
        }
        if (freezeBaseEvent instanceof EventMap.FreezeUserDataEvent) {
            String message = freezeBaseEvent.message;
            analysisFreezeUserData(message);
        }
    }

    /**
     * 解析冻结用户数据
     */
    private void analysisFreezeUserData(String message) {
        FreezeUserDataBean freezeUserDataBean = JSON.parseObject(message, FreezeUserDataBean.class);
        if (freezeUserDataBean == null) {
            return;
        }
        if (freezeUserDataBean.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            getMasterUserListForHttp(masterId);
        }
    }

    /**
     * 添加业务渠道号EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveMasterUserEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }
        if (baseEvent instanceof EventMap.SaveMasterUserEvent) {
            String message = baseEvent.message;
            analysisSaveMasterUserData(message);
        }
    }

    /**
     * 解析业务渠道添加数据
     */
    private void analysisSaveMasterUserData(String savaMasterUserJson) {
        // On success the server message is shown, both inputs are cleared and the list is
        // reloaded. On failure only the message is shown, and the typed values are kept for
        // correction.
        SaveMasterUserBean saveMasterUserBean = JSON.parseObject(savaMasterUserJson, SaveMasterUserBean.class);
        if (saveMasterUserBean == null) {
            return;
        }
        if (saveMasterUserBean.getCode() == CodeUtils.instance().CODE_SUCCESS) { // 保存成功
            ToastUtils.show(ctxt, saveMasterUserBean.getMsg());
            // Clearing the phone field fires the TextWatcher, which turns the confirm button back
            // to unclickable.
            edit_channel_name.setText("");
            edit_channel_phone.setText("");
            getMasterUserListForHttp(masterId);
        } else { // 保存失败
            ToastUtils.show(ctxt, saveMasterUserBean.getMsg());
        }
    }

    /**
     * 添加业务渠道号
     */
    private void saveMasterUserHttp(String masterId, String whitePhoneId, String whiteName) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        new PublicService(new RegisterView() {

            @Override
            public void success(int whichRequest, String message) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(message)) {
                    JsonErrorUtil.instance().toLogin(message, ctxt);

                    //发通信
                    EventBus.getDefault().post(new EventMap.SaveMasterUserEvent(52, message));
                }
            }

            @Override
            public void showMessage(int whichRequest, int tipsResId) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int whichRequest, int httpCode) {
                dismissProgressDialog();
            }
        }).onSaveMasterUser(masterId, whitePhoneId, whiteName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 257) { // 读取通讯录权限
            // An empty grantResults array counts as a denial and shows the permission toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openContact();
            } else {
                ToastUtils.show(ctxt, R.string.nds_channel_user_address_permission);
            }
        }
        // The superclass call runs for every request code, including 257, after this handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 4120 and a non-null intent is treated as a picked contact.
        // resultCode is not checked, so any returned data is used.
        if (requestCode == 4120 && data != null) {
            Uri uri = data.getData();    // 得到uri
            String name = null;
            String num = null;
            // 查询联系人数据
            Cursor cursor = null;
            if (uri != null) {
                ContentResolver cr = getContentResolver();
                cursor = cr.query(uri, new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            }
            if (cursor != null) {
                // The loop keeps only the last row, so if the URI yields several rows, the last
                // name and number win.
                while (cursor.moveToNext()) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    num = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // The cursor is closed right after reading. If the query returned null, both
                // values stay null and both fields are set from null.
                cursor.close();
            }
            if (num != null) {
                // Dashes are first turned into spaces, then all spaces are removed. For example,
                // "123-4567 890" becomes "1234567890", ready for the phone check on confirm.
                num = num.replaceAll("-", " ").replaceAll(" ", "");
            }
            edit_channel_name.setText(name);
            // Setting the phone text fires the watcher, so a picked number enables the confirm
            // button.
            edit_channel_phone.setText(num);
        }
    }

    @Override
    protected void findViewById() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                masterId = bundle.getString("masterId");
                buildingName = bundle.getString("buildingName");
                if (!TextUtils.isEmpty(buildingName)) {
                    // The title shows the building name only when the bundle supplies a non-empty
                    // one; otherwise the layout's own title stays.
                    tv_title.setText("渠道管理·" + buildingName);
                }
            }
        }
        // The confirm button starts greyed and unclickable until judgeEdit sees phone text.
        tv_right.setText(R.string.channel_manage_right);
        tv_right.setTextColor(getResources().getColor(R.color.channel_confirm_color));
        tv_right.setClickable(false);

        recyclerView_valid.setLayoutManager(new LinearLayoutManager(ctxt));
        recyclerView_valid.setHasFixedSize(true);
        // Nested scrolling is disabled so both lists scroll together inside the NestedScrollView
        // instead of each scrolling on its own.
        recyclerView_valid.setNestedScrollingEnabled(false);
        masterListType1Adapter = new MasterListType1Adapter(ctxt, masterListType1List);
        recyclerView_valid.setAdapter(masterListType1Adapter);

        recyclerView_freeze.setLayoutManager(new LinearLayoutManager(ctxt));
        recyclerView_freeze.setHasFixedSize(true);
        recyclerView_freeze.setNestedScrollingEnabled(false);
        masterListType2Adapter = new MasterListType2Adapter(ctxt, masterListType2List);
        recyclerView_freeze.setAdapter(masterListType2Adapter);

        // The first load is sent from here during onCreate. The scroll view is made visible only
        // when a successful reply is parsed.
        getMasterUserListForHttp(masterId);
    }

    /**
     * 获取主用户对应的业务渠道信息
     */
    private void getMasterUserListForHttp(String masterId) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        // Same callback pattern as the other requests: the raw reply is posted as
        // GetMasterUserListEvent, and onGetMasterUserListEvent parses it into the two lists.
        new PublicService(new RegisterView() {

            @Override
            public void success(int whichRequest, String message) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(message)) {
                    JsonErrorUtil.instance().toLogin(message, ctxt);

                    //发通信
                    EventBus.getDefault().post(new EventMap.GetMasterUserListEvent(53, message));
                }
            }

            @Override
            public void showMessage(int whichRequest, int tipsResId) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int whichRequest, int httpCode) {
                dismissProgressDialog();
            }
        }).onGetMasterUserList(masterId);
    }

    @Override
    protected void initView() {
        edit_channel_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged does work, so every edit, including programmatic setText
                // from the contact picker or after a save, re-evaluates the button.
                judgeEdit();
            }
        });
    }

    /**
     * Switches the confirm button between an enabled and a disabled colour and clickability, based
     * only on whether the trimmed phone text is empty; format validation is left to onClick.
     */
    private void judgeEdit() {
        String channelPhone = edit_channel_phone.getText().toString().trim();
        if (TextUtils.isEmpty(channelPhone)) {
            tv_right.setClickable(false);
            tv_right.setTextColor(getResources().getColor(R.color.channel_confirm_color));
        } else {
            tv_right.setTextColor(getResources().getColor(R.color.client_tab_color));
            tv_right.setClickable(true);
        }
    }
}
