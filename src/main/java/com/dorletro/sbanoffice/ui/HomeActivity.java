/*
 * Runs the main screen: a bottom tab bar swaps four fragments (home, client, dry goods, mine)
 * inside one container, and a fifth tab opens the house release screen instead. Tab clicks,
 * EventBus events, a broadcast receiver and the back key all lead into setSelect, which hides
 * every fragment created so far and then adds or shows the chosen one. Other EventBus events turn
 * the red badge dots on and off. A DispatchEvent opens a call dialog with a nine-minute timer.
 * Confirming it stores the phone and hbdId in fields and messages the handler, which runs a
 * request on a worker thread; the server reply comes back through the handler to place the call
 * and post refresh events.
 */
package com.dorletro.sbanoffice.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.DispatchPhone;
import com.dorletro.sbanoffice.event.CloseDialogEvent;
import com.dorletro.sbanoffice.event.CustomBuildingEvent;
import com.dorletro.sbanoffice.event.CustomBuildingReadEvent;
import com.dorletro.sbanoffice.event.CustomBuildingRefreshEvent;
import com.dorletro.sbanoffice.event.CustomHouseEvent;
import com.dorletro.sbanoffice.event.CustomHouseReadEvent;
import com.dorletro.sbanoffice.event.CustomHouseRefreshEvent;
import com.dorletro.sbanoffice.event.DispatchEvent;
import com.dorletro.sbanoffice.event.DryPageRefreshEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.HomeShopEvent;
import com.dorletro.sbanoffice.event.MineHouseEvent;
import com.dorletro.sbanoffice.event.MineHouseReadEvent;
import com.dorletro.sbanoffice.event.PushAppRunningEvent;
import com.dorletro.sbanoffice.event.PushEvent;
import com.dorletro.sbanoffice.event.SelectBuildingEvent;
import com.dorletro.sbanoffice.event.SelectHouseEvent;
import com.dorletro.sbanoffice.fragment.NBanClientBaseFragment;
import com.dorletro.sbanoffice.fragment.NBanDryFragment;
import com.dorletro.sbanoffice.fragment.NBanHomePageFragment;
import com.dorletro.sbanoffice.fragment.NBanMineFragment;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.PermissionUtils;
import com.dorletro.sbanoffice.util.PhoneUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.iv_tab_home)
    private ImageView ivTabHome;
    @ViewInject(R.id.iv_tab_release_house)
    private ImageView ivTabHomeRelease;
    @ViewInject(R.id.iv_notify_red)
    private ImageView iv_notify_red;
    @ViewInject(R.id.iv_hand_book_red)
    private ImageView iv_hand_book_red;
    @ViewInject(R.id.iv_client_notify_red)
    private ImageView iv_client_notify_red;
    @ViewInject(R.id.iv_client_notify_building_red)
    private ImageView iv_client_notify_building_red;
    @ViewInject(R.id.iv_tab_mine)
    private ImageView ivTabMine;

    @ViewInject(R.id.tv_tab_home)
    private TextView tv_tab_home;

    @ViewInject(R.id.tv_release_house)
    private TextView tv_release_house;

    @ViewInject(R.id.tv_tab_mine)
    private TextView tv_tab_mine;

    //客户
    @ViewInject(R.id.iv_tab_client)
    private ImageView iv_tab_client;
    //干货
    @ViewInject(R.id.iv_tab_drysaltery)
    private ImageView iv_tab_drysaltery;
    //客户
    @ViewInject(R.id.tv_tab_client)
    private TextView tv_tab_client;
    //干货
    @ViewInject(R.id.tv_tab_drysaltery)
    private TextView tv_tab_drysaltery;

    //首页
    private NBanHomePageFragment nBanHomePageFragment;
    //我的
    private NBanMineFragment nBanMineFragment;
    //干货
    private NBanDryFragment mNBanDryFragment;
    //客户
    private NBanClientBaseFragment mNBanClientBaseFragment;

    private int currentPage = -1;
    private FragmentManager fragmentManager;
    private MyReceiver mReceiver;
    /**
     * The dispatch dialog currently on screen; it is set in showDialog and nulled by
     * dissmissPushDialog, so a newer event replaces an older dialog instead of stacking on it.
     */
    private DeleteAllDialog allDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.NBAN_NO_NETWORK:
                    ToastUtils.show(HomeActivity.this.ctxt, R.string.no_network);
                    break;
                // This is the reply to the house dispatch request. It is parsed as DispatchPhone;
                // on the success code it shows the server message, calls the stored phone, then
                // posts a house refresh. Any other code hands the raw JSON to
                // JsonErrorUtil.toLogin.
                case Constants.NBAN_THREAD_START_UPADTE_PHONE_DATA:
                    String call_json = (String) msg.obj;
                    DispatchPhone phone = JSON.parseObject(call_json, DispatchPhone.class);
                    int call_code = phone.getCode();
                    if (call_code == CodeUtils.instance().CODE_SUCCESS) {
                        ToastUtils.show(HomeActivity.this.ctxt, phone.getMsg());
                        //拨打电话
                        if (PermissionUtils.isPhonePermission(HomeActivity.this, 147)) {
                            PhoneUtils.call(HomeActivity.this.ctxt, HomeActivity.this.phone);
                        }
                        EventBus.getDefault().post(new CustomHouseRefreshEvent("房源刷新"));
                    } else {
                        JsonErrorUtil.instance().toLogin(call_json, HomeActivity.this);
                    }
                    break;

                // The progress dialog is shown before the thread starts. Either the runnable (when
                // there is no network) or one of the HTTP callbacks dismisses it.
                case Constants.NBAN_THREAD_START_UPADTE_PHONE:
                    showProgressDialog();
                    new Thread(phoneRunnable).start();
                    break;

                case Constants.NBAN_THREAD_START_UPADTE_BUILDING_PHONE:
                    showProgressDialog();
                    new Thread(buildingPhoneRunnable).start();
                    break;

                // This is the building counterpart of the house reply. It places the call before
                // showing the toast and posts a building refresh instead of a house refresh.
                case Constants.NBAN_THREAD_START_UPADTE_BUILDING_PHONE_DATA:
                    String building_call_json = (String) msg.obj;
                    DispatchPhone building_phone = JSON.parseObject(building_call_json, DispatchPhone.class);
                    int building_code = building_phone.getCode();
                    if (building_code == CodeUtils.instance().CODE_SUCCESS) {
                        if (PermissionUtils.isPhonePermission(HomeActivity.this, 147)) {
                            PhoneUtils.call(HomeActivity.this.ctxt, HomeActivity.this.phone);
                        }
                        ToastUtils.show(HomeActivity.this.ctxt, building_phone.getMsg());
                        EventBus.getDefault().post(new CustomBuildingRefreshEvent("楼盘刷新"));
                    } else {
                        JsonErrorUtil.instance().toLogin(building_call_json, HomeActivity.this);
                    }
                    break;
            }
        }
    };

    /**
     * The confirm button in showDialog writes phone and hbdId_call just before it sends the start
     * message. The runnables and the permission callback read them later, so they only ever hold
     * the most recently confirmed dispatch.
     */
    private String phone;
    int hbdId_call;
    /**
     * Runs on a new Thread started by the handler. With no network it only reports through the
     * handler and hides the progress dialog. Otherwise it posts userId and hbdId, adding the token
     * header only when a non-empty token is stored.
     */
    private Runnable buildingPhoneRunnable = new Runnable() {

        @Override
        public void run() {
            if (!Utils.netWork(HomeActivity.this.ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                HttpParams params = new HttpParams();
                params.put("userId", sharedPreferencesUtils.getStringParam("userId"));
                params.put("hbdId", hbdId_call);
                if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                    params.putHeaders("token", sharedPreferencesUtils.getStringParam("token"));
                }
                // A non-empty response body is forwarded as msg.obj with the building DATA code.
                // An empty body only dismisses the progress dialog, so no toast, call or refresh
                // follows. A failure is only logged.
                BaseApplication.getKjHttp()
                        .post(Urls.instance().PHONE_GET_UPDATE_DISPATCH_BUILDING_PHONE,
                                params, false, new HttpCallBack() {

                                    @Override
                                    public void onSuccess(String t) {
                                        super.onSuccess(t);
                                        dismissProgressDialog();
                                        Message msg = handler.obtainMessage();
                                        msg.what = Constants.NBAN_THREAD_START_UPADTE_BUILDING_PHONE_DATA;
                                        if (!TextUtils.isEmpty(t)) {
                                            LogUtils.d(t);
                                            msg.obj = t;
                                            handler.sendMessage(msg);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorNo, String strMsg) {
                                        super.onFailure(errorNo, strMsg);
                                        dismissProgressDialog();
                                        LogUtils.d(strMsg);
                                    }
                                });
            }
        }
    };
    /**
     * Same flow as buildingPhoneRunnable, but it posts to the house dispatch URL and replies with
     * NBAN_THREAD_START_UPADTE_PHONE_DATA.
     */
    private Runnable phoneRunnable = new Runnable() {

        @Override
        public void run() {
            if (!Utils.netWork(HomeActivity.this.ctxt)) {
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                HttpParams params = new HttpParams();
                params.put("userId", sharedPreferencesUtils.getStringParam("userId"));
                params.put("hbdId", hbdId_call);
                if (!TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("token"))) {
                    params.putHeaders("token", sharedPreferencesUtils.getStringParam("token"));
                }
                BaseApplication.getKjHttp()
                        .post(Urls.instance().PHONE_GET_UPDATE_DISPATCH_HOUSE_PHONE,
                                params, false, new HttpCallBack() {

                                    @Override
                                    public void onSuccess(String t) {
                                        super.onSuccess(t);
                                        dismissProgressDialog();
                                        Message msg = handler.obtainMessage();
                                        msg.what = Constants.NBAN_THREAD_START_UPADTE_PHONE_DATA;
                                        if (!TextUtils.isEmpty(t)) {
                                            LogUtils.d(t);
                                            msg.obj = t;
                                            handler.sendMessage(msg);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errorNo, String strMsg) {
                                        super.onFailure(errorNo, strMsg);
                                        dismissProgressDialog();
                                        LogUtils.d(strMsg);
                                    }
                                });
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewUtils.inject must run after setContentView so the @ViewInject fields resolve against
        // the inflated layout; initView then relies on those views.
        setContentView(R.layout.activity_home);
        ViewUtils.inject(this);
        this.initView();
        this.bindSkipReceiver();
        // The push registration is sent right away only when the read-phone-state permission is
        // already held. Otherwise request code 400 leads to onRequestPermissionsResult, which
        // sends the same registration once the permission is granted.
        if (PermissionUtils.isReadPhoneStatePermission(this, 400)) {
            setPutJpushHttp(sharedPreferencesUtils.getStringParam("token"), sharedPreferencesUtils.getStringParam("userId"), Utils.getPhoneSign(BaseApplication.getContext()), JPushInterface.getRegistrationID(BaseApplication.getContext()), "Android");//极光推送
        }
    }

    /**
     * Without network it only shows a toast. With network it calls PublicService.onPutJpushInfo
     * with a RegisterView whose success callback just logs the JSON; message and error callbacks
     * are ignored.
     */
    private void setPutJpushHttp(String token, String userId, String phoneSign,
                                 String jPushId, String equipment) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            new PublicService(new RegisterView() {
                @Override
                public void showMessage(int msgId, int num) {

                }

                @Override
                public void success(int successId, String json) {
                    LogUtils.d(json);
                }

                @Override
                public void showErrorMessage(int msgId, int resCode) {
                }
            }).onPutJpushInfo(token, userId, phoneSign, jPushId, equipment);
        }
    }

    /**
     * 加载新手引导图标消失状态
     */
    private void initHandBookRed() {
        // The mine-tab onClick sets this flag to true. After that the hand-book dot stays hidden
        // whenever this method runs.
        boolean hasVisbility = sharedPreferencesUtils.getBooleanParam("isLookHandBookPageMine");
        LogUtils.d("isLookHandBookPageMine：" + hasVisbility);
        if (hasVisbility) {
            iv_hand_book_red.setVisibility(View.GONE);
        } else {
            iv_hand_book_red.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPushEvent(PushEvent event) {
        // Both push events close any open dispatch dialog and switch to the client tab (index 3),
        // setting Utils.CURRENT to 3 just as tapping the client tab does.
        dissmissPushDialog();
        setSelect(3);
        Utils.CURRENT = 3;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPushAppRunningEvent(PushAppRunningEvent event) {
        dissmissPushDialog();
        setSelect(3);
        Utils.CURRENT = 3;
    }

    //消息推送显示对话框
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDispatchEvent(DispatchEvent event) {
        // The old dialog is dismissed before the null check, so even a null event closes a dialog
        // that is still showing.
        dissmissPushDialog();
        if (event == null) {
            return;
        }
        showDialog(event);
    }

    /**
     * The badge handlers below only toggle visibility: house events drive iv_notify_red, the
     * client house events drive iv_client_notify_red, and the client building events drive
     * iv_client_notify_building_red.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowMineHouseEventEvent(MineHouseEvent event) {
        iv_notify_red.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowMineHouseReadEvent(MineHouseReadEvent event) {
        iv_notify_red.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomHouseReadEvent(CustomHouseReadEvent event) {
        iv_client_notify_red.setVisibility(View.GONE);
        LogUtils.d("-home房源去除");
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomHouseEvent(CustomHouseEvent event) {
        LogUtils.d("客户-房源提醒");
        iv_client_notify_red.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomBuildingEvent(CustomBuildingEvent event) {
        LogUtils.d("客户-楼盘提醒");
        iv_client_notify_building_red.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomBuildingReadEvent(CustomBuildingReadEvent event) {
        iv_client_notify_building_red.setVisibility(View.GONE);
        LogUtils.d("home楼盘去除");
    }
    /**
     * Unlike the POSTING handlers, which run on the thread that posted, this one is delivered on
     * the main thread before it switches to the dry goods tab (index 4).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseBillEvent(HomeShopEvent event) {
        setSelect(4);
    }


    /**
     * Tabs map to setSelect positions this way: home 0, mine 2, client 3, dry goods 4. The release
     * tab never calls setSelect, so the current fragment stays visible while HouseReleaseActivity
     * opens.
     */
    @Override
    @OnClick({R.id.tab_home, R.id.tab_release_house, R.id.tab_mine, R.id.tab_client, R.id.tab_drysaltery})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                toSelectHome();
                EventBus.getDefault().post(new EventMap.RefreshIndexHomeDataEvent(34, "刷新首页"));
                break;
            case R.id.tab_drysaltery: //干货
                setSelect(4);
                Utils.CURRENT = -1;
                EventBus.getDefault().post(new DryPageRefreshEvent("干货"));
                break;
            case R.id.tab_client://客户
                Utils.CURRENT = 3;
                currentPage = -1;
                setSelect(3);
                MobclickAgent.onEvent(ctxt, "tab_client");
                // Utils.INDEX_CLIENT picks which client list to refresh and select: 0 means house,
                // 1 means building. It is reset to -1 so a later tap does not repeat the jump.
                // initView reads the same value to choose the starting badge.
                if(Utils.INDEX_CLIENT == 0){
                    EventBus.getDefault().post(new CustomHouseRefreshEvent("房源刷新"));//刷新
                    EventBus.getDefault().post(new SelectHouseEvent("选择房源"));
                    Utils.INDEX_CLIENT = -1;
                } else if(Utils.INDEX_CLIENT == 1){
                    EventBus.getDefault().post(new CustomBuildingRefreshEvent("楼盘刷新"));//刷新
                    EventBus.getDefault().post(new SelectBuildingEvent("选择楼盘"));
                    Utils.INDEX_CLIENT = -1;
                }

                break;
            case R.id.tab_release_house:
                ivTabHomeRelease.setBackgroundResource(R.drawable.house_release);
                openActivity(HouseReleaseActivity.class);
                Utils.CURRENT = -1;
                currentPage = -1;
                MobclickAgent.onEvent(ctxt, "tab_release_house");
                break;
            case R.id.tab_mine:
                setSelect(2);
                // Saving this flag is what initHandBookRed reads to hide the hand-book dot.
                sharedPreferencesUtils.saveBoolean("isLookHandBookPageMine", true);
                Utils.CURRENT = -1;
                currentPage = -1;
                MobclickAgent.onEvent(ctxt, "tab_mine");
                break;
        }
    }

    /**
     * Shared by the home tab click and the back key, so both reset Utils.homepage and
     * Utils.CURRENT the same way.
     */
    private void toSelectHome() {
        setSelect(0);
        Utils.homepage = -1;
        Utils.CURRENT = -1;
        currentPage = -1;
        MobclickAgent.onEvent(ctxt, "tab_home");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 400 and 147 match the values passed to PermissionUtils in onCreate and in the
        // handler. Only the first grant result is checked; unknown codes go to the superclass.
        switch (requestCode) {
            case 400:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setPutJpushHttp(sharedPreferencesUtils.getStringParam("token"), sharedPreferencesUtils.getStringParam("userId"), Utils.getPhoneSign(BaseApplication.getContext()), JPushInterface.getRegistrationID(BaseApplication.getContext()), "Android");//极光推送
                } else {
                    ToastUtils.show(ctxt, "电话权限：如果不允许，你将无法在商办帮中使用项目电话和免费电话咨询等功能");
                }
                break;
            case 147:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the phone field left by the last confirmed dispatch dialog.
                    PhoneUtils.call(ctxt, phone);
                } else {
                    ToastUtils.show(ctxt, "电话权限：如果不允许，你将无法在商办帮中使用项目电话和免费电话咨询等功能");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void initView() {
        // fragmentManager must be assigned before the first setSelect, which begins a transaction
        // on it.
        fragmentManager = getSupportFragmentManager();
        // When Utils.OPEN is positive the screen opens once on the client tab. Resetting it to -1
        // makes the next initView start on home.
        if (Utils.OPEN > 0) {
            setSelect(3);
            Utils.OPEN = -1;
        } else {
            setSelect(0);
        }

        // The starting badge follows Utils.INDEX_CLIENT: 0 shows the house dot, 1 shows the
        // building dot, and any other value hides both.
        if(Utils.INDEX_CLIENT == 0){
            iv_client_notify_red.setVisibility(View.VISIBLE);
        } else if(Utils.INDEX_CLIENT == 1){
            iv_client_notify_building_red.setVisibility(View.VISIBLE);
        } else {
            iv_client_notify_red.setVisibility(View.GONE);
            iv_client_notify_building_red.setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViewById() {

    }


    // 先初始化颜色设置
    private void clearSelect() {
        ivTabHome.setImageResource(R.drawable.house_nomal);
        ivTabHomeRelease.setImageResource(R.drawable.house_release );
        ivTabMine.setImageResource(R.drawable.mine_nomal);

        iv_tab_client.setImageResource(R.drawable.house_client_normal);
        iv_tab_drysaltery.setImageResource(R.drawable.house_drysaltery_normal);

        tv_tab_home.setTextColor(getResources().getColor(R.color.tab_home_txt_color));
        tv_tab_client.setTextColor(getResources().getColor(R.color.tab_home_txt_color));
        tv_release_house.setTextColor(getResources().getColor(R.color.tab_home_txt_color));
        tv_tab_drysaltery.setTextColor(getResources().getColor(R.color.tab_home_txt_color));
        tv_tab_mine.setTextColor(getResources().getColor(R.color.tab_home_txt_color));
    }

    /**
     * Holds the last position given to setSelect; onKeyDown reads it to tell whether the home tab
     * is showing.
     */
    private int pager = 0;

    /**
     * Fragments are created lazily and added into R.id.details on first selection, then only shown
     * afterwards. For example, selecting 0, then 3, then 0 adds home, then hides home and adds
     * client, then hides client and shows home. Any other position, such as 1, clears every
     * highlight and hides every fragment without showing one.
     */
    public void setSelect(int position) {
        // 重置所有的颜色
        clearSelect();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        pager = position;
        switch (position) {
            case 0:
                ivTabHome.setImageResource(R.drawable.house_selected);
                tv_tab_home.setTextColor(getResources().getColor(R.color.tab_home_txt_select_color));

                if (nBanHomePageFragment == null) {
                    nBanHomePageFragment = new NBanHomePageFragment();
                    transaction.add(R.id.details, nBanHomePageFragment);
                } else {
                    transaction.show(nBanHomePageFragment);
                }
                break;

            case 2:
                ivTabMine.setImageResource(R.drawable.mine_selected);
                tv_tab_mine.setTextColor(getResources().getColor(R.color.tab_home_txt_select_color));

                if (nBanMineFragment == null) {
                    nBanMineFragment = new NBanMineFragment();
                    transaction.add(R.id.details, nBanMineFragment);
                } else {
                    transaction.show(nBanMineFragment);
                }
                break;

            case 3://客户
                iv_tab_client.setImageResource(R.drawable.house_client_seleted);
                tv_tab_client.setTextColor(getResources().getColor(R.color.tab_home_txt_select_color));

                if (mNBanClientBaseFragment == null) {
                    mNBanClientBaseFragment = new NBanClientBaseFragment();
                    transaction.add(R.id.details, mNBanClientBaseFragment);
                } else {
                    transaction.show(mNBanClientBaseFragment);
                }
                break;

            case 4://干货区
                iv_tab_drysaltery.setImageResource(R.drawable.house_drysaltery_selected);
                tv_tab_drysaltery.setTextColor(getResources().getColor(R.color.tab_home_txt_select_color));

                if (mNBanDryFragment == null) {
                    mNBanDryFragment = new NBanDryFragment();
                    transaction.add(R.id.details, mNBanDryFragment);
                } else {
                    transaction.show(mNBanDryFragment);
                }
                break;

        }

        // commitAllowingStateLoss lets a switch triggered by a broadcast or event go through even
        // after the state is saved; the cost is that the change may not survive a state restore.
        transaction.commitAllowingStateLoss();

    }

    /**
     * Hides each fragment that has been created. A null field means that tab was never selected,
     * so its fragment was never added to the transaction.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (nBanHomePageFragment != null) {
            transaction.hide(nBanHomePageFragment);
        }
        if (nBanMineFragment != null) {
            transaction.hide(nBanMineFragment);
        }

        if (mNBanDryFragment != null) {
            transaction.hide(mNBanDryFragment);
        }

        if (mNBanClientBaseFragment != null) {
            transaction.hide(mNBanClientBaseFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The try keeps that exception inside onDestroy.
        try {
            unregisterReceiver(mReceiver);
            cancelTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once from onCreate, and the receiver is unregistered in onDestroy. Because it is an
     * inner class, it can switch tabs or finish this activity directly.
     */
    private void bindSkipReceiver() {
        mReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("homepage_home_fragment");
        intentFilter.addAction("homepage_home_release_fragment");
        intentFilter.addAction("nban_logout");
        registerReceiver(mReceiver, intentFilter);
    }

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // homepage_home_fragment switches to the home tab, and nban_logout closes this screen.
            if (intent.getAction().equals("homepage_home_fragment")) {
                setSelect(0);
            }
            if (intent.getAction().equals("nban_logout")) {
                finish();
            }

        }
    }

    /**
     * 返回键：在首页时回到桌面，否则切回首页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the home tab, back starts the launcher with CATEGORY_HOME and consumes the key, so
        // this activity goes to the background instead of finishing. On any other tab it switches
        // to home and returns false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (pager == 0) {//判断当前是否在主页
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                return true;
            } else {
                toSelectHome();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        hintKbTwo();
        super.onBackPressed();
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps a progress dialog from a pending dispatch request from staying up
        // after the screen stops being visible.
        dismissProgressDialog();
    }


    /**
     * allDialog is nulled only when it was showing; an already dismissed dialog keeps its
     * reference until the next showDialog replaces it.
     */
    private void dissmissPushDialog() {
        if (allDialog != null && allDialog.isShowing()) {
            allDialog.dismiss();
            allDialog = null;
        }
    }

    /**
     * At most one timer runs at a time: showDialog cancels the previous one before creating a new
     * one, and dismissing the dialog cancels it too.
     */
    private TimeCount timeCount;

    /**
     * 消息拨打/取消对话框
     *
     * @param dispatchEvent
     */
    private void showDialog(final DispatchEvent dispatchEvent) {
        // The message text is set only when the event carries a non-empty message; otherwise the
        // layout's own title text stays.
        LayoutInflater inflater = LayoutInflater.from(ctxt);
        View view = inflater.inflate(R.layout.dialog_client_push_show_info,
                null);
        TextView tv_msg = view.findViewById(R.id.dialog_title);
        TextView tv_phone = (TextView) view
                .findViewById(R.id.dialog_confirm);
        tv_phone.setText("拨打");
        if (!TextUtils.isEmpty(dispatchEvent.getDispatchMessage())) {
            tv_msg.setText(dispatchEvent.getDispatchMessage());
        }
        allDialog = new DeleteAllDialog(ctxt,
                R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        allDialog.cancel();
                        LogUtils.d("取消");
                        break;
                    case R.id.dialog_confirm:
                        allDialog.cancel();
                        //拨打电话
                        phone = dispatchEvent.getPhone();
                        hbdId_call = dispatchEvent.getHbdId();
                        String sourceType = dispatchEvent.getSourceType();
                        // sourceType "2" starts the house request and "3" starts the building
                        // request. An empty or any other sourceType only closes the dialog.
                        if (!TextUtils.isEmpty(sourceType)) {
                            if (sourceType.equals("2")) {
                                handler.sendEmptyMessage(Constants.NBAN_THREAD_START_UPADTE_PHONE);
                            } else if (sourceType.equals("3")) {
                                handler.sendEmptyMessage(Constants.NBAN_THREAD_START_UPADTE_BUILDING_PHONE);
                            }
                        }
                        break;
                }

            }
        });
        // The dialog can be closed with back or a tap outside; every kind of dismissal reaches the
        // listener below and cancels the timer.
        allDialog.setCancelable(true);
        allDialog.setCanceledOnTouchOutside(true);
        allDialog.setContentView(view);
        allDialog.show();
        cancelTimer();
        // 9 * 60 * 1000 gives 540000 ms with a tick every 1000 ms. onTick is empty, so only the
        // finish after nine minutes has an effect.
        timeCount = new TimeCount(9 * 60 * 1000, 1000, dispatchEvent);// 构造CountDownTimer对象
        timeCount.start();// 开始计时
        allDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelTimer();
            }
        });

    }

    private void cancelTimer() {
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    /**
     * Keeps the dispatch event so onFinish knows whether to mark the house side or the building
     * side as read.
     */
    class TimeCount extends CountDownTimer {
        DispatchEvent dispatchEvent;

        public TimeCount(long millisInFuture, long countDownInterval, DispatchEvent dispatchEvent) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.dispatchEvent = dispatchEvent;
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the time runs out, it closes the dialog and posts the matching read event. This
            // class's onShowCustomHouseReadEvent and onShowCustomBuildingReadEvent handle those
            // events by hiding the matching client badge.
            dissmissPushDialog();
            String sourceType = dispatchEvent.getSourceType();
            if (!TextUtils.isEmpty(sourceType)) {
                if (sourceType.equals("2")) {
                    EventBus.getDefault().post(new CustomHouseReadEvent("NBanClientHouseFragment开始刷新房源去除"));
                } else if (sourceType.equals("3")) {
                    EventBus.getDefault().post(new CustomBuildingReadEvent("NBanClientBuildingFragment开始刷新楼盘去除"));
                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
        }
    }

    /**
     * Only the building badge is hidden here; the dispatch dialog and its timer are left as they
     * are.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCloseDialogEventt(CloseDialogEvent event) {
        iv_client_notify_building_red.setVisibility(View.GONE);
        LogUtils.d("home楼盘去除");
    }
}
