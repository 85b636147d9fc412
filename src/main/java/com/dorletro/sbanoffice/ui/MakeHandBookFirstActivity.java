/*
 * Lets a broker fill in the first step of a lease proposal: a title, a client name and up to three
 * selected houses, before moving on to the second step. On creation it queues a message to its
 * main-thread handler, which starts a background request for the broker's saved proposal and uses
 * the reply to pre-fill the client name. Houses arrive through HandBookSelectEvent into a map
 * keyed by house id. The map is flattened into a list that drives three display slots, the
 * next-step button state and the extras sent to ChooseBuildingActivity and
 * MakeHandBookSecondActivity. Static change flags in Utils decide whether pressing back asks for
 * confirmation or just finishes.
 */
package com.dorletro.sbanoffice.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.BuildingHousesInfo;
import com.dorletro.sbanoffice.entry.HouseHandBookInfo;
import com.dorletro.sbanoffice.event.CloseHandBookEvent;
import com.dorletro.sbanoffice.event.HandBookSelectEvent;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.DeleteAllDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 制作租赁建议书
 */
public class MakeHandBookFirstActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.iv_add_house)
    private ImageView iv_add_house;

    @ViewInject(R.id.tv_add_house)
    private TextView tv_add_house;

    @ViewInject(R.id.iv_add_house_ok)
    private ImageView iv_add_house_ok;

    @ViewInject(R.id.tv_add_house_ok)
    private TextView tv_add_house_ok;

    // 下一步
    @ViewInject(R.id.tv_make_hand_book)
    private TextView tv_make_hand_book;

    // 已选择的房屋
    private Map<Integer, BuildingHousesInfo> buildingHousesInfoMap;

    /**
     * Values of buildingHousesInfoMap, rebuilt by setAddHouse in HashMap iteration order, so slot
     * order is not selection order; index 0..2 of this list is what the three close buttons
     * remove.
     */
    private List<BuildingHousesInfo> buildingHousesInfos;

    @ViewInject(R.id.edit_title)
    private ClearEditText edit_title;

    @ViewInject(R.id.edit_username)
    private ClearEditText edit_username;

    // 选择小区返回传过来的
    private String buildingName;

    // 小区Id
    private int buildingId;

    @ViewInject(R.id.edit_house)
    private ClearEditText edit_house;

    @ViewInject(R.id.view_house2)
    private View view_house2;
    @ViewInject(R.id.edit_house2)
    private ClearEditText edit_house2;

    @ViewInject(R.id.view_house3)
    private View view_house3;
    @ViewInject(R.id.edit_house3)
    private ClearEditText edit_house3;

    @ViewInject(R.id.iv_close1)
    private ImageView iv_close1;

    @ViewInject(R.id.iv_close2)
    private ImageView iv_close2;

    @ViewInject(R.id.iv_close3)
    private ImageView iv_close3;


    @ViewInject(R.id.view_add_house_btn)
    private View view_add_house_btn;


    /**
     * Source of the stored "token" header and the broker "id" sent with the saved-proposal
     * request.
     */
    private SharedPreferencesUtils utils;

    /**
     * Kept as a field so the dialog's own listener can cancel it.
     */
    private DeleteAllDialog allDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_hand_book_first);
        //软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );
        // Injection must precede everything below, since getData, findViewById and initView all
        // touch the annotated views.
        ViewUtils.inject(this);
        utils = new SharedPreferencesUtils(ctxt);
        buildingHousesInfoMap = new HashMap<>();
        buildingHousesInfos = new ArrayList<>();
        // getData only queues NBAN_THREAD_START; the handler processes it after onCreate returns,
        // so the progress dialog and request start once the layout is set up.
        getData();
        findViewById();
        initView();
    }


    /**
     * Created while the activity is constructed on the main thread, so its default looper is the
     * main one; the worker runnable and HTTP callbacks post results here to touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.NBAN_THREAD_START:// 首先去查询已生成的
                    showProgressDialog();
                    //请求租赁建议书
                    new Thread(runnable).start();
                    break;

                case Constants.NBAN_NO_NETWORK:
                    ToastUtils.show(ctxt, R.string.no_network);
                    break;
                case Constants.NBAN_SEND_THREAD_DATA: // 默认保存的
                    // The payload is the raw non-empty response text placed in msg.obj by the
                    // runnable's onSuccess.
                    String result = (String) msg.obj;
                    HouseHandBookInfo houseHandBookInfo = JSON.parseObject(
                            result, HouseHandBookInfo.class);
                    // Only a success code fills in the form; any other code hands the raw response
                    // to JsonErrorUtil.toLogin and logs the code.
                    if (houseHandBookInfo.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        HouseHandBookInfo.ToBean to = houseHandBookInfo.getTo();
                        putHandBookData(to);
                    } else {
                        JsonErrorUtil.instance().toLogin(result, MakeHandBookFirstActivity.this);
                        LogUtils.d(houseHandBookInfo.getCode());
                    }

                    break;
            }

        }
    };

    /**
     * 这里获取 选中的 房屋Id
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onHandBookSelectEvent(HandBookSelectEvent event) {
        //已添加房屋
        Utils.isChangeHandBookAddHouse = true;
        // Entries are merged, not replaced: a key already present is overwritten by the newly
        // selected house, and earlier selections with other keys stay.
        Map<Integer, BuildingHousesInfo> mapHouseSelected = event.getMapHouseSelected();
        for (Map.Entry<Integer, BuildingHousesInfo> entry : mapHouseSelected.entrySet()) {
            BuildingHousesInfo buildingHousesInfo = entry.getValue();
            Integer key = entry.getKey();
            buildingHousesInfoMap.put(key, buildingHousesInfo);
        }
        // setAddHouse calls setNextClickable again at its end, so the button state is also
        // refreshed after the slots are rebuilt.
        setNextClickable();
        setAddHouse();
    }


    /**
     * 这里接受关闭的事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCloseHandBookEvent(CloseHandBookEvent event) {
        finish();
    }

    /**
     * 这里设置添加的房屋
     */
    private void setAddHouse() {
        // Rebuilt from scratch each time so the list always mirrors the map after any add or
        // remove.
        buildingHousesInfos.clear();
        for (Map.Entry<Integer, BuildingHousesInfo> entry : buildingHousesInfoMap.entrySet()) {
            BuildingHousesInfo buildingHousesInfo = entry.getValue();
            buildingHousesInfos.add(buildingHousesInfo);
        }
        // All three close icons are reset to the delete image; only the empty case below switches
        // the first one to a different icon.
        iv_close1.setImageResource(R.drawable.icon_add_house_delete);
        iv_close2.setImageResource(R.drawable.icon_add_house_delete);
        iv_close3.setImageResource(R.drawable.icon_add_house_delete);
        //展示前3个
        if (buildingHousesInfos.size() == 3) {
            // With three houses the add button is hidden, which caps the selection shown here at
            // three.
            view_add_house_btn.setVisibility(View.GONE);
            view_house2.setVisibility(View.VISIBLE);
            view_house3.setVisibility(View.VISIBLE);
            setAddHouseData(edit_house, buildingHousesInfos.get(0));
            setAddHouseData(edit_house2, buildingHousesInfos.get(1));
            setAddHouseData(edit_house3, buildingHousesInfos.get(2));
        }
        // For sizes other than 0 to 3 none of these branches match, so the slots keep their
        // previous contents.
        if (buildingHousesInfos.size() == 2) {
            view_add_house_btn.setVisibility(View.VISIBLE);
            view_house2.setVisibility(View.VISIBLE);
            view_house3.setVisibility(View.GONE);
            setAddHouseData(edit_house, buildingHousesInfos.get(0));
            setAddHouseData(edit_house2, buildingHousesInfos.get(1));
        }
        if (buildingHousesInfos.size() == 1) {
            view_add_house_btn.setVisibility(View.VISIBLE);
            // With one house, the first field is disabled, so tapping it no longer triggers the
            // edit_house click that opens the chooser; the add button takes over.
            edit_house.setEnabled(false);
            view_house2.setVisibility(View.GONE);
            view_house3.setVisibility(View.GONE);
            setAddHouseData(edit_house, buildingHousesInfos.get(0));
        }

        // With no houses the first field is cleared and re-enabled so tapping it opens the chooser
        // again, and the add button ends up hidden.
        if (buildingHousesInfos.size() == 0) {
            view_add_house_btn.setVisibility(View.VISIBLE);
            edit_house.setText("");
            edit_house.setEnabled(true);
            view_add_house_btn.setVisibility(View.GONE);
            iv_close1.setImageResource(R.drawable.item_check_right);
            view_house2.setVisibility(View.GONE);
            view_house3.setVisibility(View.GONE);
        }
        setNextClickable();

    }

    /**
     * Builds the slot label from up to three optional parts, e.g. name "A", area "120", no
     * decoration gives "A·120㎡·"; each empty part is skipped with its separator.
     */
    private void setAddHouseData(ClearEditText clearEditText, BuildingHousesInfo buildingHousesInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        String bname = buildingHousesInfo.getBuilding_name();
        String house_area = buildingHousesInfo.getHouse_area();
        if (!TextUtils.isEmpty(bname)) {
            stringBuilder.append(bname + "·");
        }
        if (!TextUtils.isEmpty(house_area)) {
            stringBuilder.append(house_area + "㎡·");

        }
        String decorationTypeName = buildingHousesInfo.getDecoration_type_name();
        if (!TextUtils.isEmpty(decorationTypeName)) {
            stringBuilder.append(decorationTypeName);
        }
        // If all three parts are empty the field keeps whatever text it had before.
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            clearEditText.setText(stringBuilder.toString());
        }

    }


    /**
     * 请求默认的
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Without a network the handler shows a toast and no request is made.
            if (!Utils.netWork(ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
                return;
            }
            HttpParams params = new HttpParams();
            // The token header is added only when one is stored; the broker id is always sent,
            // read from the stored "id".
            if (!TextUtils.isEmpty(utils.getStringParam("token"))) {
                params.putHeaders("token", utils.getStringParam("token"));
            }
            params.put("brokerId", utils.getIntParam("id"));
            BaseApplication.getKjHttp().post(Urls.instance().PHONE_getHouseHandbook, params, false, new HttpCallBack() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    dismissProgressDialog();
                    Message message = handler.obtainMessage();
                    // An empty response body posts nothing, so the form simply stays blank.
                    if (!TextUtils.isEmpty(t)) {
                        LogUtils.d(t);
                        message.obj = t;
                        message.what = Constants.NBAN_SEND_THREAD_DATA;
                        handler.sendMessage(message);
                    }

                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    // Failures only close the progress dialog and log; the user gets no message.
                    dismissProgressDialog();
                    LogUtils.d(strMsg);
                }
            });
        }
    };

    // 填充数据
    private void putHandBookData(HouseHandBookInfo.ToBean to) {
        // A null "to" section leaves the client name untouched; a non-empty consumer name
        // overwrites whatever the field holds.
        if (to == null) {
            return;
        }
        String consumerName = to.getConsumerName();
        if (!TextUtils.isEmpty(consumerName)) {
            edit_username.setText(consumerName);
        }

    }


    private void getData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Extras are read from a nested Bundle under the key "bundle"; without it buildingName
            // stays null and buildingId stays 0.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                buildingName = bundle.getString("buildingName");
                buildingId = bundle.getInt("buildingId");
            }
        }
        // 查询默认租赁建议书
        handler.sendEmptyMessage(Constants.NBAN_THREAD_START);


    }

    @Override
    protected void findViewById() {
        // Only sets the screen title; the views themselves are bound by ViewUtils.inject.
        tv_title.setText(getResources().getString(R.string.make_my_lease_proposal));
    }

    @Override
    protected void initView() {
        // Marks the add-house stage as active and the confirm stage as inactive in the step
        // header.
        tv_add_house.setTextColor(getResources().getColor(R.color.make_hand_book_select_color));
        iv_add_house.setImageResource(R.drawable.icon_add_house_selected);

        iv_add_house_ok.setImageResource(R.drawable.icon_add_house_confirm_normal);
        tv_add_house_ok.setTextColor(getResources().getColor(R.color.house_book_txt_normal));
        // The next-step button starts disabled and dimmed (alpha 100 of 255) until
        // setNextClickable finds all inputs present.
        tv_make_hand_book.setClickable(false);
        tv_make_hand_book.getBackground().setAlpha(100);
        view_add_house_btn.setVisibility(View.GONE);

        // 监听接口
        edit_title.addTextChangedListener(textWatcher);
        edit_username.addTextChangedListener(textWatcher);
        edit_title.setOnFocusChangeListener(focusChangeListener);
        edit_username.setOnFocusChangeListener(focusChangeListener);
    }


    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.edit_title:
                    // Each flag mirrors focus: true while the field is focused and false once
                    // focus leaves it, and validateBack reads these flags.
                    Utils.isChangeHandBookTitle = hasFocus;
                    break;
                case R.id.edit_username:
                    Utils.isChangeHandBookConsumerName = hasFocus;
                    break;
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit to the title or client name re-checks whether the next step may be enabled.
            setNextClickable();
        }
    };

    /**
     * Enables the next-step button only when title and client name are non-empty and at least one
     * house is selected; otherwise it stays unclickable with alpha 100.
     */
    private void setNextClickable() {
        // Length is checked without trimming, so a title of only spaces counts as filled here,
        // though the click handler trims it before sending.
        int title = edit_title.getText().length();
        if (title <= 0) {
            tv_make_hand_book.setClickable(false);
            tv_make_hand_book.getBackground().setAlpha(100);
            return;
        }
        int userName = edit_username.getText().length();
        if (userName <= 0) {
            tv_make_hand_book.setClickable(false);
            tv_make_hand_book.getBackground().setAlpha(100);
            return;
        }
        if (buildingHousesInfoMap.size() == 0) {
            tv_make_hand_book.setClickable(false);
            tv_make_hand_book.getBackground().setAlpha(100);
            return;
        }

        // Full alpha 255 is the visual cue that the button is now active.
        tv_make_hand_book.setClickable(true);
        tv_make_hand_book.getBackground().setAlpha(255);

    }

    /**
     * Routes both the injected click bindings and the OnClickListener interface to one switch on
     * view id.
     */
    @OnClick(value = {R.id.btn_back, R.id.edit_house, R.id.tv_make_hand_book, R.id.view_add_house_btn, R.id.iv_close1, R.id.iv_close2, R.id.iv_close3})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                validateBack();
                break;
            case R.id.edit_house: {
                // 选择小区
                buildingHousesInfoMap.clear();
                // Sends the current list and its size so the chooser knows what is already
                // selected; the ArrayList is passed as the Serializable.
                Intent inntent = new Intent(ctxt, ChooseBuildingActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("alreadySelectList", (Serializable) buildingHousesInfos);
                b.putString("fromLease", "fromLease");
                b.putInt("alreadySelectSize", buildingHousesInfos.size());

                inntent.putExtras(b);
                startActivityForResult(inntent, RequestCodeUtils.TO_SEARCH_HAND_BOOK_HOUSE);
            }
            break;
            case R.id.view_add_house_btn: {//点击添加
                // Same extras as the edit_house case but the existing map is kept, so new
                // selections are added to the current ones.
                Intent inntent = new Intent(ctxt, ChooseBuildingActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("alreadySelectList", (Serializable) buildingHousesInfos);
                b.putString("fromLease", "fromLease");
                b.putInt("alreadySelectSize", buildingHousesInfos.size());

                inntent.putExtras(b);
                startActivityForResult(inntent, RequestCodeUtils.TO_SEARCH_HAND_BOOK_HOUSE);
            }
            break;
            case R.id.iv_close1: //关闭房屋
                // The size guard keeps get(0) from failing when the slot is empty.
                if (buildingHousesInfos.size() >= 1) {
                    BuildingHousesInfo buildingHousesInfo = buildingHousesInfos.get(0);
                    int house_id = buildingHousesInfo.getHouse_id();
                    // Removal is by house id, the map's key, after which setAddHouse rebuilds the
                    // list and refreshes slots and button state.
                    buildingHousesInfoMap.remove(house_id);
                    setAddHouse();
                }
                break;
            case R.id.iv_close2:
                if (buildingHousesInfos.size() >= 2) {
                    BuildingHousesInfo buildingHousesInfo = buildingHousesInfos.get(1);
                    int house_id = buildingHousesInfo.getHouse_id();
                    buildingHousesInfoMap.remove(house_id);
                    setAddHouse();
                }

                break;
            case R.id.iv_close3:
                if (buildingHousesInfos.size() >= 3) {
                    BuildingHousesInfo buildingHousesInfo = buildingHousesInfos.get(2);
                    int house_id = buildingHousesInfo.getHouse_id();
                    buildingHousesInfoMap.remove(house_id);
                    setAddHouse();
                }
                break;


            case R.id.tv_make_hand_book: // 制作租赁建议书
                //跳转到第二步
                String titleS = edit_title.getText().toString().trim();
                String userName = edit_username.getText().toString().trim();
                // Hands the trimmed title, client name and selected house list to
                // MakeHandBookSecondActivity.
                Bundle bundle = new Bundle();
                bundle.putString("title", titleS);
                bundle.putString("username", userName);
                bundle.putSerializable("addHouseList", (Serializable) buildingHousesInfos);
                openActivity(MakeHandBookSecondActivity.class, bundle);
                break;

        }
    }

    /**
     * 窗口拦截
     */
    @Override
    public void onBackPressed() {
        // The system back key goes through the same change check as the on-screen back button.
        validateBack();
    }


    /**
     * If any change flag is set, a confirmation dialog is shown instead of finishing.
     */
    private void validateBack() {
        // 如果做了修改
        if (Utils.isChangeHandBookTitle || Utils.isChangeHandBookConsumerName || Utils.isChangeHandBookAddHouse) {
            showBookDialog();

        } else {
            finish();
        }
    }


    /**
     * 是否取消制作租赁建议书
     */
    @SuppressWarnings("unused")
    private void showBookDialog() {
        // The layout is inflated with no parent because DeleteAllDialog takes it as its content
        // view below.
        View view = LayoutInflater.from(ctxt).inflate(
                R.layout.dialog_house_book_show_info, null);

        TextView dialog_title = (TextView) view
                .findViewById(R.id.dialog_title);
        dialog_title.setText("确认取消制作租赁建议书？");
        allDialog = new DeleteAllDialog(ctxt,
                R.style.delete_dialog,
                new DeleteAllDialog.DeleteAllDialogListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog; confirm also resets the static change
                        // flags before finishing, so a later visit starts with no pending changes.
                        switch (v.getId()) {
                            case R.id.dialog_cancel:// 取消
                                allDialog.cancel();

                                break;
                            case R.id.dialog_confirm:// 确认
                                allDialog.cancel();
                                // 清楚修改
                                Utils.clearHandBookChangeType();
                                finish();
                                break;
                        }

                    }
                });
        // Tapping outside or pressing back dismisses the dialog the same way as Cancel, leaving
        // the flags set.
        allDialog.setCancelable(true);
        allDialog.setCanceledOnTouchOutside(true);
        allDialog.setContentView(view);
        allDialog.show();
    }

}
