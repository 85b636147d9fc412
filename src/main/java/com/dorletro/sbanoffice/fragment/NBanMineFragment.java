/*
 * Builds the "mine" tab, showing the broker's profile, score and level, and choosing which service
 * panels and click targets apply to the signed-in user. On creation and each time the tab's hidden
 * state changes, it requests member info; the network reply comes back through EventBus as an
 * event and is parsed on the main thread. A role of 4 then triggers a master check that fills the
 * channel list; any other role triggers a broker-company check that sets which panels are visible
 * and the status text. Fields written by the broker-company parse (check type, company type, ids,
 * customer contact) decide what the personnel and customer-service clicks later do, so those
 * clicks only act once that reply has arrived.
 */
package com.dorletro.sbanoffice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.ChannelManageListAdapter;
import com.dorletro.sbanoffice.entry.BrokerCompanyCheckBean;
import com.dorletro.sbanoffice.entry.GetMemberInfo;
import com.dorletro.sbanoffice.entry.MasterCheckBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.MineHouseEvent;
import com.dorletro.sbanoffice.event.MineHouseReadEvent;
import com.dorletro.sbanoffice.event.UserInfoEvent;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.AboutAppActivity;
import com.dorletro.sbanoffice.ui.BrokerDetailActivity;
import com.dorletro.sbanoffice.ui.ChannelManageActivity;
import com.dorletro.sbanoffice.ui.MineActivity;
import com.dorletro.sbanoffice.ui.MyCallRecordsActivity;
import com.dorletro.sbanoffice.ui.MyCollectionActivity2;
import com.dorletro.sbanoffice.ui.MyHouseActivity2;
import com.dorletro.sbanoffice.ui.MyScoreActivity;
import com.dorletro.sbanoffice.ui.PersonnelManageActivity;
import com.dorletro.sbanoffice.ui.ShopActivity;
import com.dorletro.sbanoffice.ui.StoreActivity;
import com.dorletro.sbanoffice.ui.WebViewMarketingActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.PhoneUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.UserInfoUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 我的界面
 */
public class NBanMineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Reassigned by each showDialog call; its click listener reads this field, so it always
     * cancels the most recent call dialog.
     */
    private DeleteAllDialog allDialog; // 全体弹窗
    /**
     * Red dot on the "my house" entry, toggled by the house events and hidden again when that
     * entry is clicked.
     */
    @ViewInject(R.id.iv_notify_red)
    private ImageView iv_notify_red;
    @ViewInject(R.id.iv_hand_book_red)
    private ImageView iv_hand_book_red;

    //个人信息
    @ViewInject(R.id.photo)
    private CircleImageView photo; // 头像
    @ViewInject(R.id.tv_username)
    private TextView tv_username; // 用户名称
    @ViewInject(R.id.tv_company)
    private TextView tv_company; // 公司名称
    @ViewInject(R.id.tv_client)
    private TextView tv_client; // 客户名称
    @ViewInject(R.id.iv_client)
    private CircleImageView iv_client; // 客户头像

    //积分和等级
    @ViewInject(R.id.tv_store_name)
    private TextView tv_store_name; // 积分
    @ViewInject(R.id.tv_store_content)
    private TextView tv_store_content; // 积分说明
    @ViewInject(R.id.tv_level_name)
    private TextView tv_level_name; // 等级

    @ViewInject(R.id.tv_level_score)
    private TextView tv_level_score; // 等级说明
    @ViewInject(R.id.iv_level)
    private ImageView iv_level; // 用户等级标记

    //专属业企客服
    @ViewInject(R.id.tv_company_service_name)
    private TextView tv_company_service_name;
    @ViewInject(R.id.tv_personnel)
    private TextView tv_personnel;
    /**
     * Set only by analysisBrokerCompanyCheckData; stays null until that reply arrives, so the
     * company service click does nothing before then.
     */
    private String customerPhone; //专属企业客服电话
    private String customerName; //专属企业客服名称

    /**
     * Passed to PersonnelManageActivity when the check type is 3 and the company type is 1; also
     * stored under "brokerCompanyId".
     */
    private String brokerCompanyId; //经纪公司id
    /**
     * Passed to StoreActivity, together with brokerCompanyBranchName, when the check type is 3 and
     * the company type is 2.
     */
    private String brokerCompanyBranchId; //经纪公司门店id
    private String brokerCompanyBranchName; //经纪公司门店名称

    /**
     * Stays -1 until a broker-company check succeeds; the personnel click switch has no case for
     * -1, so clicking before then does nothing.
     */
    private int brokerCompanyCheckType = -1;//经纪公司检测状态 (-1, "默认")(0, "初始化")(1, "过期多久才开通")(2, "几天变有效")(3, "有效(到期时间)")
    /**
     * Any value other than 1 or 2, including the initial -1, counts as a plain user: it shows the
     * general service and client rows and hides the company rows.
     */
    private int brokerCompanyType = -1;//经纪公司用户类型  2：门店用户，1:公司用户

    /**
     * Refreshed from each member info reply and stored under "userRole"; 4 selects the
     * master-check path, and every other value selects the broker-company check.
     */
    private int userRole = -1;//用户角色 4：驻场经理
    /**
     * The adapter is built with this exact instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<MasterCheckBean.ListBean> mMasterList = new ArrayList<>();
    //panel
    @ViewInject(R.id.mScrollView)
    private ScrollView mScrollView;
    @ViewInject(R.id.btn_back)
    private View btn_back;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    //频道管理
    @ViewInject(R.id.tv_channel)
    private TextView tv_channel;
    @ViewInject(R.id.recyclerView_channel)
    private SwipeMenuRecyclerView recyclerView_channel;

    @ViewInject(R.id.layout_mine_channel)
    private View layout_mine_channel;
    /**
     * Created once in setRecyclerViewChannel; setMineChannelData calls notifyDataSetChanged on it
     * after each refill of mMasterList.
     */
    private ChannelManageListAdapter ChannelManageListAdapter;
    @ViewInject(R.id.layout_mine_personnel)
    private View layout_mine_personnel;
    @ViewInject(R.id.layout_mine_company_customer_service)
    private View layout_mine_company_customer_service;
    @ViewInject(R.id.layout_mine_customer_service)
    private View layout_mine_customer_service;
    @ViewInject(R.id.layout_mine_client)
    private View layout_mine_client;
    /**
     * Shared by the expired-company click and the channel list type 1 click; rebuilt on every
     * show.
     */
    private DeleteAllDialog mMasterCheckType1Dialog;
    private DeleteAllDialog mMasterCheckType2Dialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_mine, container, false);
        // Injection has to run before initView, because initView and the later callbacks use the
        // @ViewInject fields, which are only filled by this call.
        ViewUtils.inject(this, view); //xUtils注入
        initView();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hidden flag is not checked, so member info is fetched again both when the tab is
        // hidden and when it is shown.
        super.onHiddenChanged(hidden);
        //每次进入我的界面更新UI
        setUserInfoHttp(spUtils.getStringParam("token"), spUtils.getStringParam("userId"));
        //ScrollView滚到顶部
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the scroll until the view's queued layout work has run, so the
                // scroll applies to the content as it is laid out.
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * 驻场经理检测
     */
    private void getUserMasterCheck(String userId, String token) {
        // With no connection it shows a toast and sends no request, so the channel list keeps
        // whatever it showed before.
        if (Utils.netWork(ctxt) == false) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        } else {
            final PublicService public_service = new PublicService(new RegisterView() {
                @Override
                public void showMessage(int op, int messageId) {

                }

                @Override
                public void success(int op, String result) {
                    if (!TextUtils.isEmpty(result)) {
                        // The raw reply is handed to JsonErrorUtil.toLogin with the host activity
                        // before it is posted for parsing.
                        JsonErrorUtil.instance().toLogin(result, getActivity());
                        EventMap.GetUserMasterCheckEvent event = new EventMap.GetUserMasterCheckEvent(51, result);
                        // The reply is parsed in onGetUserMasterCheckEvent, a MAIN-thread
                        // subscriber, which is where the list and views are touched.
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void showErrorMessage(int op, int messageId) {

                }
            });
            // Argument order here is userId then token, the reverse of setUserInfoHttp.
            public_service.onSbbCheckMaster(userId, token);
        }
    }

    /**
     * POSTING runs this on the poster's thread, so the view change assumes the event is posted
     * from the main thread, as the house-entry click does.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMineHouseReadEvent(MineHouseReadEvent event) {
        iv_notify_red.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowMineHouseEvent(MineHouseEvent event) {
        iv_notify_red.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the profile from the stored values each time a UserInfoEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUserInfoEvent(UserInfoEvent event) {
        //经纪人信息
        initData();
    }

    @OnClick({2131296838, 2131297107, 2131297117, 2131296838, 2131296737, 2131296733, 2131296732, 2131296735,
            2131296729, 2131296728, 2131296730, 2131296734, 2131296731, 2131296727, 2131296725, 2131296726, 2131296736})
    @Override
    public void onClick(View view) {
        // Every branch gets userId and phone in this bundle, but only the personnel branch with
        // check type 3 passes it on.
        Bundle bd = new Bundle();
        bd.putString("userId", spUtils.getStringParam("userId"));
        bd.putString("phone", spUtils.getStringParam("phone"));
        switch (view.getId()) {
            //个人信息
            case R.id.ll_person:
                Intent uIntent = new Intent(ctxt, MineActivity.class);
                // The result comes back through onActivityResult under this request code and
                // triggers a new member info fetch.
                startActivityForResult(uIntent, RequestCodeUtils.TO_SELECT_MINE_PHOTO_CHANGE);
                break;
            //拨打预约人
            case R.id.layout_mine_client:
                // The client phone is read from stored values at click time; toCallClient does
                // nothing if it is empty.
                String appointmentPhone = spUtils.getStringParam("clientPhone");
                toCallClient(appointmentPhone);
                break;
            // 等级
            case R.id.rl_level:
                openActivity(BrokerDetailActivity.class);
                break;
            // 积分
            case R.id.rl_store:
                openActivity(MyScoreActivity.class);
                break;
            // 商城
            case R.id.layout_mine_shop:
                openActivity(ShopActivity.class);
                break;
            // 通话记录
            case R.id.layout_phone_records:
                openActivity(MyCallRecordsActivity.class);
                MobclickAgent.onEvent(ctxt, "mine_phone_records");
                break;
            // 我的房子
            case R.id.layout_mine_house:
                iv_notify_red.setVisibility(View.GONE);
                // Posting the read event lets other subscribers clear their own unread markers as
                // well as this one.
                EventBus.getDefault().post(new MineHouseReadEvent("点击"));
                MobclickAgent.onEvent(ctxt, "mine_house");
                openActivity(MyHouseActivity2.class);
                break;
            // 我的收藏
            case R.id.layout_mine_collection:
                MobclickAgent.onEvent(ctxt, "mine_collection");
                openActivity(MyCollectionActivity2.class);
                break;
            //按经纪公司检测状态处理
            case R.id.layout_mine_personnel:
                // The meaning of each value is taken from the broker-company check reply; -1 means
                // no reply yet and matches no case, so nothing happens.
                switch (brokerCompanyCheckType) {
                    case 0:
                        //初始化 上面已隐藏
                        break;
                    case 1://1, "过期多久才开通"
                        // Without a customer name no dialog is shown, even if a phone is known.
                        if (!TextUtils.isEmpty(customerName)) {
                            String tel1 = customerPhone;
                            String strValue1 = "您购买的服务已过期，请联系您的专属企业客服" + customerName + "续费";
                            showMasterCheckType1Dialog(strValue1, tel1);
                        }

                        break;
                    case 2://2, "几天变有效"
                        showMasterCheckType2Dialog();
                        break;
                    case 3:
                        //有效(到期时间)
                        if (brokerCompanyType == 1) {
                            bd.putString("brokerCompanyId", brokerCompanyId);
                            openActivity(PersonnelManageActivity.class, bd);
                        } else if (brokerCompanyType == 2) {
                            bd.putString("brokerCompanyBranchId", brokerCompanyBranchId);
                            bd.putString("name", brokerCompanyBranchName);
                            openActivity(StoreActivity.class, bd);
                        }
                        break;
                }
                break;
            //专属企业客服
            case R.id.layout_mine_company_customer_service:
                // customerPhone is null until a broker-company check returns an employee record,
                // so this guard makes the click do nothing before that.
                if (!TextUtils.isEmpty(customerPhone)) {
                    showDialog("确认拨打专属企业客服", customerPhone);
                }
                break;
            // 联系客服
            case R.id.layout_mine_customer_service:
                // Uses the generic dialog title and the app's service number from resources;
                // confirming logs the same analytics event as the company service call.
                showDialog(getResources().getString(R.string.dialog_all_title), ctxt.getString(R.string.app_kf_phone_));
                break;
            // 关于我们
            case R.id.layout_mine_about_app:
                openActivity(AboutAppActivity.class);
                break;
        }
    }

    /**
     * 拨打预约人电话
     *
     * @param phone
     */
    private void toCallClient(String phone) {
        // Empty or null numbers are ignored, so callers may pass unchecked values.
        if (!TextUtils.isEmpty(phone)) {
            PhoneUtils.call(ctxt, phone);
        }
    }

    /**
     * @param title
     * @param mobile
     */
    private void showMasterCheckType1Dialog(String title, final String mobile) {
        // Built with no parent view, so the dialog's content comes only from this layout.
        View ll_content = LayoutInflater.from(ctxt).inflate(R.layout.dialog_master_check_type1, null);
        TextView txt_dialog_title = ll_content.findViewById(R.id.dialog_title);
        // An empty or null title keeps the text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            txt_dialog_title.setText(title);
        }
        // 设置Content来显示布局
        mMasterCheckType1Dialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        mMasterCheckType1Dialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        mMasterCheckType1Dialog.cancel();
                        // Confirming cancels the dialog and then dials the given number through
                        // toCallClient, which ignores empty numbers.
                        toCallClient(mobile);
                        break;
                }
            }
        });
        // 设置点击返回键使对话框消失
        mMasterCheckType1Dialog.setCancelable(true);
        // 设置点击屏幕使对话框消失
        mMasterCheckType1Dialog.setCanceledOnTouchOutside(true);
        mMasterCheckType1Dialog.setContentView(ll_content);
        mMasterCheckType1Dialog.show();
    }

    private void showMasterCheckType2Dialog() {
        View ll_content = LayoutInflater.from(ctxt).inflate(R.layout.dialog_master_check_type2, null);
        TextView txt_dialog_title = ll_content.findViewById(R.id.dialog_title);
        // Uses a fixed string resource for the title, so this dialog takes no arguments and its
        // only button just closes it.
        txt_dialog_title.setText(R.string.nds_type2_title);
        // 设置Content来显示布局
        mMasterCheckType2Dialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_confirm:
                        mMasterCheckType2Dialog.cancel();
                        break;
                }
            }
        });
        // 设置点击返回键使对话框消失
        mMasterCheckType2Dialog.setCancelable(true);
        // 设置点击屏幕使对话框消失
        mMasterCheckType2Dialog.setCanceledOnTouchOutside(true);
        mMasterCheckType2Dialog.setContentView(ll_content);
        mMasterCheckType2Dialog.show();
    }

    /**
     * 拨打电话确认弹窗
     *
     * @param title
     * @param phone
     */
    private void showDialog(String title, final String phone) {
        View ll_content = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_call_show_info, null);
        TextView txt_dialog_title = ll_content.findViewById(R.id.dialog_title);
        TextView txt_dialog_confirm = ll_content.findViewById(R.id.dialog_confirm);
        // The confirm button's layout text is replaced with the dial label here.
        txt_dialog_confirm.setText("拨打");
        txt_dialog_title.setText(title);
        // 设置Content来显示布局
        allDialog = new DeleteAllDialog(ctxt, R.style.CustomProgressLoad, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        allDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        allDialog.cancel();
                        // Dials directly with no empty check; both callers pass either a non-empty
                        // customerPhone or a resource string.
                        PhoneUtils.call(ctxt, phone);
                        MobclickAgent.onEvent(ctxt, "mine_customer_service_telephone");
                        break;
                }
            }
        });
        // 设置点击返回键使对话框消失
        allDialog.setCancelable(true);
        // 设置点击屏幕使对话框消失
        allDialog.setCanceledOnTouchOutside(true);
        allDialog.setContentView(ll_content);
        allDialog.show();
    }

    /**
     * Left empty: views are bound by xUtils injection in onCreateView instead.
     */
    @Override
    protected void findViewById(View base) {

    }

    @Override
    protected void initView() {
        //频道管理
        setRecyclerViewChannel();
        // Starts the member info request that, when its reply arrives, picks the role path and
        // refreshes the stored profile.
        setUserInfoHttp(spUtils.getStringParam("token"), spUtils.getStringParam("userId"));
        btn_back.setVisibility(View.INVISIBLE);
        tv_title.setText(getResources().getString(R.string.tab_mine_txt));
        photo.setBorderWidth(1);
        photo.setBorderColor(getResources().getColor(R.color.gray1));
        //经纪人信息
        initData();
    }

    /**
     * recyclerView 频道管理
     */
    private void setRecyclerViewChannel() {
        //设置布局管理器
        recyclerView_channel.setLayoutManager(new LinearLayoutManager(ctxt));
        // The adapter gets mMasterList itself; setMineChannelData relies on refilling that same
        // list.
        ChannelManageListAdapter = new ChannelManageListAdapter(ctxt, mMasterList);
        recyclerView_channel.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Positions come from the adapter backed by mMasterList, so indexes line up as
                // long as the list is only changed through setMineChannelData.
                MasterCheckBean.ListBean listBean = mMasterList.get(position);
                // Name and phone default to empty strings when kaTO is null, and the type 1 branch
                // then shows no dialog.
                String name = "";
                String phone = "";
                if (listBean != null) {
                    MasterCheckBean.ListBean.KaTOBean kaTO = listBean.getKaTO();
                    if (kaTO != null) {
                        //客户经理信息
                        name = kaTO.getName();
                        phone = kaTO.getPhone();
                    }
                    int type = listBean.getType();
                    Bundle mBundle = new Bundle();
                    // Type 0 opens the marketing page, 1 shows the expired dialog with the kaTO
                    // contact, 2 shows the fixed notice, and 3 opens channel management; other
                    // values do nothing.
                    switch (type) {
                        case 0:
                            //免费获客
                            mBundle.putString("linkUrl", Urls.instance().SERVICE_IP_MARKETING);
                            openActivity(WebViewMarketingActivity.class, mBundle);
                            break;
                        case 1:
                            //客户经理过期，
                            if (!TextUtils.isEmpty(name)) {
                                String msg = "您购买的服务已过期，请联系您的客户经理" + name + "续费";
                                showMasterCheckType1Dialog(msg, phone);
                            }
                            break;
                        case 2:
                            //城市服务商过期
                            showMasterCheckType2Dialog();
                            break;
                        case 3:
                            //细分渠道
                            MasterCheckBean.ListBean.MasterTOBean masterTO = listBean.getMasterTO();
                            if (masterTO != null) {
                                String buildingName = masterTO.getBuildingName();
                                int id = masterTO.getId();
                                mBundle.putString("buildingName", buildingName);
                                // The int id is turned into a string, for example 42 becomes "42",
                                // because the bundle key is read as a string.
                                mBundle.putString("masterId", "" + id);
                                openActivity(ChannelManageActivity.class, mBundle);
                            }
                            break;
                    }
                }
            }
        });
        // The click listener is attached before the adapter; both are set once, at view creation.
        recyclerView_channel.setAdapter(ChannelManageListAdapter);
    }

    /**
     * 经济手册是否已读取
     */
    private void initHandBookRed() {
        /**
         * 经纪手册是否看过
         */
        boolean lookHandBookPage = spUtils.getBooleanParam("isLookHandBookPage");
        // True hides the handbook red dot; false, which includes a missing stored flag if the
        // getter defaults to false, shows it.
        if (lookHandBookPage) {
            iv_hand_book_red.setVisibility(View.GONE);
        } else {
            iv_hand_book_red.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 经纪人信息
     */
    private void initData() {
        //头像
        if (!TextUtils.isEmpty(spUtils.getStringParam("imageUrl"))) {
            // Loads with the application context, so the request is not tied to this fragment's
            // lifecycle; the target only sets the drawable once the image is ready.
            Glide.with(BaseApplication.getContext()).load(spUtils.getStringParam("imageUrl")).
                    placeholder(R.drawable.icon_head25).error(R.drawable.icon_head25).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    photo.setImageDrawable(resource);
                }
            });
        }
        //用户名
        if (!TextUtils.isEmpty(spUtils.getStringParam("realName"))) {
            // Each text field is overwritten only when its stored value is non-empty, so an empty
            // value leaves the previous text in place.
            tv_username.setText(spUtils.getStringParam("realName"));
        }
        //公司名称
        if (!TextUtils.isEmpty(spUtils.getStringParam("realCompany"))) {
            tv_company.setText(spUtils.getStringParam("realCompany"));
        }

        //预约人名称
        if (!TextUtils.isEmpty(spUtils.getStringParam("clientName"))) {
            tv_client.setText(spUtils.getStringParam("clientName"));
        }
        //预约人头像
        if (!TextUtils.isEmpty(spUtils.getStringParam("clientImageUrl"))) {
            // Unlike the profile photo, the client avatar falls back to the default head icon when
            // no URL is stored.
            Glide.with(BaseApplication.getContext()).load(spUtils.getStringParam("clientImageUrl")).
                    placeholder(R.drawable.icon_head25).error(R.drawable.icon_head25).into(iv_client);
        } else {
            iv_client.setImageResource(R.drawable.icon_head25);
        }
        //积分等级
        int level = spUtils.getIntParam("level");
        int score = spUtils.getIntParam("score");
        // The score int becomes display text, for example 120 becomes "120".
        tv_store_name.setText(score + "");
        tv_store_content.setText("积分");

        tv_level_name.setText(Utils.getLevel(level));
        // The level number sets both the level name text and the small level picture through
        // Utils.
        Utils.setLevelPicLittle(iv_level, level);
        tv_level_score.setText("等级");
    }

    /**
     * 用户信息
     */
    private void setUserInfoHttp(String token, String userId) {
        // With no connection it shows a toast and returns, so no role path runs and the panels
        // keep their last state.
        if (Utils.netWork(ctxt) == false) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        final PublicService public_service = new PublicService(new RegisterView() {
            @Override
            public void showMessage(int op, int messageId) {

            }

            @Override
            public void success(int op, String result) {
                if (!TextUtils.isEmpty(result)) {
                    JsonErrorUtil.instance().toLogin(result, getActivity());
                    // The reply is parsed in onGetUserInfoEvent on the main thread, which then
                    // picks the master or broker-company path.
                    EventMap.GetUserInfoEvent event = new EventMap.GetUserInfoEvent(16, result);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void showErrorMessage(int op, int messageId) {

            }
        });
        public_service.onGetMemberInfo(token, userId);
    }

    /**
     * 经纪公司检测
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrokerCompanyCheckEvent(EventMap.BaseEvent event) {
        // Any posted event that is a BaseEvent reaches each of the three subscribers that take
        // BaseEvent, so this instanceof test picks out only the broker-company reply.
        if (event != null && event instanceof EventMap.BrokerCompanyCheckEvent) {
            EventMap.BrokerCompanyCheckEvent param = (EventMap.BrokerCompanyCheckEvent) event;
            analysisBrokerCompanyCheckData(param.message);
        }
    }

    /**
     * @param result
     */
    private void analysisBrokerCompanyCheckData(String result) {
        // A parse that returns null, or a code other than success, leaves every field and view as
        // it was.
        BrokerCompanyCheckBean mBrokerCompanyCheckBean = JSON.parseObject(result, BrokerCompanyCheckBean.class);
        if (mBrokerCompanyCheckBean != null) {
            int code = mBrokerCompanyCheckBean.getCode();
            if (code == Code.SUCCESS.getCode()) {
                //返回结果需要解析
                //cnt 服务剩余天数
                //date 到期时间
                BrokerCompanyCheckBean.BrokerCompanyEmployeeTOBean brokerCompanyEmployeeTO = mBrokerCompanyCheckBean.getBrokerCompanyEmployeeTO();
                String date = mBrokerCompanyCheckBean.getDate();
                String cnt = mBrokerCompanyCheckBean.getCnt();
                // The check type is updated before the employee record is null-checked, so if that
                // record is missing the type changes while the ids and contact keep their old
                // values.
                brokerCompanyCheckType = mBrokerCompanyCheckBean.getType();
                if (brokerCompanyEmployeeTO != null) {
                    String bcbName = brokerCompanyEmployeeTO.getBcbName();
                    customerName = brokerCompanyEmployeeTO.getCustomerName();
                    customerPhone = brokerCompanyEmployeeTO.getCustomerPhone();

                    brokerCompanyId = brokerCompanyEmployeeTO.getBrokerCompanyId();
                    brokerCompanyBranchId = brokerCompanyEmployeeTO.getBrokerCompanyBranchId();
                    brokerCompanyBranchName = brokerCompanyEmployeeTO.getBcbName();
                    brokerCompanyType = brokerCompanyEmployeeTO.getType();
                    spUtils.saveString("brokerCompanyId", brokerCompanyId);
                    spUtils.saveInt("brokerCompanyType", brokerCompanyType);
                    // Types 1 and 2 show the personnel and company service rows and hide the
                    // general service and client rows; any other type does the reverse.
                    if (brokerCompanyType == 1 || brokerCompanyType == 2) {
                        layout_mine_personnel.setVisibility(View.VISIBLE);
                        layout_mine_company_customer_service.setVisibility(View.VISIBLE);
                        layout_mine_customer_service.setVisibility(View.GONE);
                        layout_mine_client.setVisibility(View.GONE);
                    } else {
                        layout_mine_personnel.setVisibility(View.GONE);
                        layout_mine_company_customer_service.setVisibility(View.GONE);
                        layout_mine_customer_service.setVisibility(View.VISIBLE);
                        layout_mine_client.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(customerName)) {
                        tv_company_service_name.setText(customerName);
                    }
                    //0:初始化,
                    //1过期，过期天数
                    //2到期剩余时间
                    //3经纪机构,按type,1经纪公司 显示到期时间，2,门店显示：门店名称
                    if (brokerCompanyCheckType == 0) {
                        layout_mine_personnel.setVisibility(View.GONE);
                        layout_mine_company_customer_service.setVisibility(View.GONE);
                    } else if (brokerCompanyCheckType == 1) {
                        //1类型显示 : 服务已过期 ，cnt 过期天数
                        if (!TextUtils.isEmpty(cnt)) {
                            // Builds the expired text from cnt, for example cnt "5" gives
                            // "服务已过期5天"; the text color changes even when cnt is empty.
                            tv_personnel.setText("服务已过期".concat("" + cnt).concat("天"));
                        }
                        tv_personnel.setTextColor(getResources().getColor(R.color.client_tab_color));
                    } else if (brokerCompanyCheckType == 2) {
                        //2类型显示  剩下 xx天后可以使用	 : cnt : 剩余天数
                        if (!TextUtils.isEmpty(cnt)) {
                            // With cnt "3" the text becomes "3天后可以使用".
                            tv_personnel.setText(cnt.concat("天后可以使用"));
                        }
                        tv_personnel.setTextColor(getResources().getColor(R.color.client_tab_color));
                    } else if (brokerCompanyCheckType == 3) {
                        //3类型显示 ：
                        if (brokerCompanyType == 1) {
                            // 按1类型 显示到期时间 date
                            if (!TextUtils.isEmpty(date)) {
                                // Company users see the expiry date with a leading space, for
                                // example date "2030-01-01" gives " 有效期至2030-01-01"; store users
                                // see bcbName instead.
                                tv_personnel.setText(" 有效期至".concat(date));
                            }
                        } else if (brokerCompanyType == 2) {
                            // 2类型显示 :门店名称
                            // 字段说明 :bcbName 门店名称
                            if (!TextUtils.isEmpty(bcbName)) {
                                tv_personnel.setText(bcbName);
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfoEvent(EventMap.BaseEvent event) {
        // Same BaseEvent filtering as the other subscribers: only the member info reply is parsed
        // here.
        if (event != null && event instanceof EventMap.GetUserInfoEvent) {
            EventMap.GetUserInfoEvent param = (EventMap.GetUserInfoEvent) event;
            analysisData(param.message);
        }
    }

    /**
     * 驻场经理检测
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserMasterCheckEvent(EventMap.BaseEvent event) {
        // Only the master-check reply passes this test; the event is produced by
        // getUserMasterCheck.
        if (event != null && event instanceof EventMap.GetUserMasterCheckEvent) {
            EventMap.GetUserMasterCheckEvent param = (EventMap.GetUserMasterCheckEvent) event;
            analysisUserMasterCheckData(param.message);
        }
    }

    /**
     * @param result
     */
    private void analysisUserMasterCheckData(String result) {
        MasterCheckBean masBean = JSON.parseObject(result, MasterCheckBean.class);
        if (masBean != null) {
            int code = masBean.getCode();
            // Success refills the channel list; any other code shows the reply's message as a
            // toast and leaves the list unchanged.
            if (code == CodeUtils.instance().CODE_SUCCESS) {
                setMineChannelData(masBean);
            } else {
                ToastUtils.show(ctxt, masBean.getMsg());
            }
        }
    }

    /**
     * @param masBean
     */
    private void setMineChannelData(MasterCheckBean masBean) {
        List<MasterCheckBean.ListBean> list = masBean.getList();
        // Clearing first means each reply replaces the list instead of appending to it; an empty
        // or null list also hides the channel section.
        mMasterList.clear();
        if (list != null && list.size() > 0) {
            layout_mine_channel.setVisibility(View.VISIBLE);
            mMasterList.addAll(list);
        } else {
            layout_mine_channel.setVisibility(View.GONE);
        }
        // Needed because the list was changed in place; the adapter is not told about the change
        // otherwise.
        ChannelManageListAdapter.notifyDataSetChanged();
    }

    /**
     * @param result
     */
    private void analysisData(String result) {
        GetMemberInfo masBean = JSON.parseObject(result, GetMemberInfo.class);
        // Compared with CodeUtils' success code, while the broker-company parse compares with
        // Code.SUCCESS.
        if (masBean.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            GetMemberInfo.MemberInfoBean memberInfo = masBean.getMemberInfo();
            if (memberInfo != null) {
                userRole = memberInfo.getUserRole();
                spUtils.saveInt("userRole", userRole);
                // Role 4 shows the channel section and requests the master check; any other role
                // hides it and runs the broker-company check with the stored mobile.
                if (userRole == 4) {
                    //驻场经理
                    layout_mine_channel.setVisibility(View.VISIBLE);
                    LogUtils.d("用户角色 驻场4");
                    getUserMasterCheck(spUtils.getStringParam("userId"), spUtils.getStringParam("token"));
                } else {
                    //其他用户
                    LogUtils.d("用户角色 经济公司");
                    layout_mine_channel.setVisibility(View.GONE);
                    //专属企业客服
                    String phone = spUtils.getStringParam("mobile");
                    setHttpForBrokerCompanyCheck(phone);
                }
            }
            // The reply is saved before initData runs, so initData draws the profile from the new
            // values.
            UserInfoUtils.saveData(ctxt, masBean);
            initData();
        } else {
            // On a failed code the stored profile and panels are left unchanged and only the
            // message is shown.
            ToastUtils.show(ctxt, masBean.getMsg());
        }

    }

    /**
     * 判断  经纪公司检测
     */
    private void setHttpForBrokerCompanyCheck(String phone) {
        // With no connection the company panels and the fields the click handlers use are not
        // updated.
        if (Utils.netWork(ctxt) == false) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        } else {
            final PublicService public_service = new PublicService(new RegisterView() {
                @Override
                public void showMessage(int op, int messageId) {

                }

                @Override
                public void success(int op, String result) {
                    if (!TextUtils.isEmpty(result)) {
                        // This path passes ctxt to toLogin, while the other two requests pass
                        // getActivity().
                        JsonErrorUtil.instance().toLogin(result, ctxt);
                        EventMap.BrokerCompanyCheckEvent event = new EventMap.BrokerCompanyCheckEvent(98, result);
                        // The reply is parsed in onBrokerCompanyCheckEvent on the main thread,
                        // which sets the fields the click handlers read.
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void showErrorMessage(int op, int messageId) {

                }
            });
            /**
             * 需要参数
             * 手机号
             */
            public_service.onBrokerCompanyCheck(phone);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes trigger the same member info fetch; the result code is not checked,
        // so the fetch also runs when the returned screen was cancelled.
        switch (requestCode) {
            case RequestCodeUtils.TO_SELECT_MINE_PHOTO_CHANGE:
                //修改用户信息界面，给我的界面，刷新
                setUserInfoHttp(spUtils.getStringParam("token"), spUtils.getStringParam("userId"));
                break;
            case RequestCodeUtils.TO_REFRESH_SCORE:
                //修改用户信息界面，给我的界面，刷新
                setUserInfoHttp(spUtils.getStringParam("token"), spUtils.getStringParam("userId"));
                break;
            default:
                break;
        }

    }
}
