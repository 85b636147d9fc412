/*
 * Shows one house listing and lets the user collect it, open it for editing, call a broker or
 * report wrong data. Every server call follows one pattern: a PublicService request whose success
 * callback passes the raw JSON to JsonErrorUtil.toLogin and posts it as an EventMap event, then a
 * main-thread @Subscribe method parses it with fastjson and updates the views. The detail load
 * runs first, and FillData sets buildingId, ownType, collection, sourceId and the broker list that
 * the later actions read. The scroll callback records scrollHeight and fades the header, and the
 * collect icons are picked from scrollHeight and collection.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.HouseDetailIncludeMoneyAdapter;
import com.dorletro.sbanoffice.adapter.HouseDetailParamInfoAdapter;
import com.dorletro.sbanoffice.adapter.HouseDetailViewPagerAdapter;
import com.dorletro.sbanoffice.adapter.HouseHuGalleryAdapter;
import com.dorletro.sbanoffice.adapter.PhoneAdapter;
import com.dorletro.sbanoffice.entry.BindPhone;
import com.dorletro.sbanoffice.entry.BrokerBuildingList;
import com.dorletro.sbanoffice.entry.BuildingImageInfo;
import com.dorletro.sbanoffice.entry.Collection;
import com.dorletro.sbanoffice.entry.DelCollection;
import com.dorletro.sbanoffice.entry.ErrorCollection;
import com.dorletro.sbanoffice.entry.HouseDetail;
import com.dorletro.sbanoffice.entry.HouseDetailInfo;
import com.dorletro.sbanoffice.entry.HouseImg;
import com.dorletro.sbanoffice.entry.HouseImgHu;
import com.dorletro.sbanoffice.entry.HousePriceList;
import com.dorletro.sbanoffice.entry.HouseTO;
import com.dorletro.sbanoffice.entry.ImageInfo;
import com.dorletro.sbanoffice.entry.IncludeMoneyInfo;
import com.dorletro.sbanoffice.event.CloseBuildilngDetailEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.MyItemClickListener;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.DimenUtil;
import com.dorletro.sbanoffice.util.HouseDetailUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.NumberFormatUtils;
import com.dorletro.sbanoffice.util.PermissionUtils;
import com.dorletro.sbanoffice.util.PhoneUtils;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.dorletro.sbanoffice.view.MyListView;
import com.dorletro.sbanoffice.view.MyViewPager;
import com.dorletro.sbanoffice.view.ObservableScrollView;
import com.dorletro.sbanoffice.view.PicShowDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseDetailActivity3 extends BaseActivity implements OnClickListener, ObservableScrollView.OnObservableScrollViewListener {
    /**
     * Reports each scroll position to onObservableScrollViewListener; fullScroll(FOCUS_UP) on it
     * backs both the to-top button and the edit action.
     */
    @ViewInject(R.id.scrollView)
    private ObservableScrollView scrollView;
    @ViewInject(R.id.iv720)
    private ImageView iv720;

    @ViewInject(R.id.iv_vr_video)
    private ImageView iv_vr_video;

    @ViewInject(R.id.iv_to_scroll_top)
    private ImageView iv_to_scroll_top;

    @ViewInject(R.id.lv_building_include_money)
    private RecyclerView lv_building_include_money;
    @ViewInject(R.id.view_the_included_money)
    private View view_the_included_money;   //所含费用的view

    @ViewInject(R.id.line)
    private View line;

    @ViewInject(R.id.lv_hu_picture)
    private RecyclerView lv_hu_picture;

    /**
     * Controls of the correction popup, looked up again each time showCorrectionWindow inflates a
     * new layout, so they always point at the most recent popup.
     */
    private CheckBox cb_lease, cb_info_error;
    private TextView btn_submit;
    private EditText et_error_info;

    @ViewInject(R.id.ll_layout)
    private View ll_layout;

    @ViewInject(R.id.tv_look_more)
    private TextView tv_look_more;

    @ViewInject(R.id.building_area)
    private TextView building_area;

    @ViewInject(R.id.building_price)
    private TextView building_price;

    @ViewInject(R.id.tv_home_bonus)
    private TextView tv_home_bonus;

    @ViewInject(R.id.tv_home_is_role)
    private TextView tv_home_is_role;

    @ViewInject(R.id.tv_zt)
    private TextView tv_zt;

    @ViewInject(R.id.ll_zt)
    private View ll_zt;

    @ViewInject(R.id.ll_detail)
    private View ll_detail;

    @ViewInject(R.id.btn_call)
    private TextView btn_call;

    @ViewInject(R.id.ll_jiangli)
    private View ll_jiangli;

    @ViewInject(R.id.tv_jiangli)
    private TextView tv_jiangli;

    @ViewInject(R.id.ll_commission)
    private View ll_commission;

    @ViewInject(R.id.tv_commission)
    private TextView tv_commission;

    @ViewInject(R.id.tv_home_is_own_property)
    private TextView tv_home_is_own_property;

    @ViewInject(R.id.gv_building_info_hardware)
    private MyListView gv_building_info_hardware;

    @ViewInject(R.id.gv_building_info_property)
    private MyListView gv_building_info_property;

    @ViewInject(R.id.gv_building_info_basic_info)
    private MyListView gv_building_info_basic_info;

    @ViewInject(R.id.view_hardware)
    private View view_hardware;

    @ViewInject(R.id.view_property)
    private View view_property;

    @ViewInject(R.id.ll_basic)
    private View ll_basic;

    @ViewInject(R.id.view_huxing)
    private View view_huxing;

    @ViewInject(R.id.view_error)
    private View view_error;

    @ViewInject(R.id.iv_building)
    private ImageView iv_building;

    @ViewInject(R.id.tv_building_info)
    private TextView tv_building_info;

    @ViewInject(R.id.building_name)
    private TextView building_name;

    @ViewInject(R.id.btn_back)
    private ImageView btn_back;

    @ViewInject(R.id.btn_back)
    private ImageView btn_hind_back;

    @ViewInject(R.id.iv_search)
    private ImageView iv_search;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.in_viewpager)
    private MyViewPager vp;

    @ViewInject(R.id.tv_current_page)
    private TextView tv_current_page;

    @ViewInject(R.id.tv_the_house)
    private View tv_the_house;

    @ViewInject(R.id.tv_building_average_price)
    private TextView tv_building_average_price;

    @ViewInject(R.id.rl_house_error_correction)
    private RelativeLayout rl_house_error_correction;

    @ViewInject(R.id.iv_right)
    private ImageView iv_right;

    @ViewInject(R.id.view_bg)
    private View view_bg;        //透明部分

    /**
     * Header bar whose background alpha follows the scroll position; its height is subtracted from
     * view_bg's height to get mHeight.
     */
    @ViewInject(R.id.ll_header_content)
    private View mHeaderContent;

    @ViewInject(R.id.rl_call)
    private RelativeLayout rl_call;

    /**
     * Id of the shown house, read from the launching intent; it is sent with the detail, collect
     * and correction requests and passed to the pager adapter.
     */
    private int house_id;
    private SharedPreferencesUtils utils;
    /**
     * Scroll distance over which the header fades from clear to opaque: view_bg's height minus the
     * header's, set once after the first layout. Until then it is 0, so any positive scroll falls
     * into the fully opaque branch.
     */
    private int mHeight;
    /**
     * Building of this house, taken from the detail response in FillData; the statistics calls,
     * the pager adapter and the building link read it, so before the detail load it is 0.
     */
    private int buildingId;
    private HouseDetailViewPagerAdapter pageAdapter;
    /**
     * Brokers of the building, shared by FillData, which refills it, and the phone popup, whose
     * adapter and item click both index it by list position.
     */
    private List<BrokerBuildingList> brokerBuildingLists = new ArrayList<>();
    /**
     * sourceType is fixed at "2", a house. sourceId comes from the house id in FillData, and
     * agentId and contactMobile from the tapped broker.
     */
    private String sourceId, sourceType = "2", contactMobile, agentId, reasion_id;
    private ListView lv_phone;
    private PopupWindow phonePopupWindow, correctionPopupWindow;
    /**
     * Extension from the last BindPhone response, kept in a field so the permission callback can
     * dial it after the user grants the phone permission.
     */
    private int extNumber;
    /**
     * Call confirmation and bonus dialogs; their click listeners cancel them through these fields,
     * so each is assigned before show() is called.
     */
    private DeleteAllDialog allDialog, bonusDialog;
    private int collection;// 0 为未收藏，1为已收藏
    private int ownType;// 0为非自己房源，1为自己房源
    private int houseDetailId;  // houseDetailId   编辑房源用的id


    /**
     * Sends a statistics record with the given ids and call fields. All three callbacks are empty,
     * so the result and any failure are ignored and no progress dialog is shown; null arguments
     * are passed through as given.
     */
    private void setVRStatisticsvrQueueHttp(final String userId, final String type, final String buildingId,
                                            final String houseId, final String imageId,
                                            final String callType, final String callResource, final String communicateMode) {
        PublicService service = new PublicService(new RegisterView() {
            @Override
            public void success(int tag, String response) {
            }

            @Override
            public void showErrorMessage(int tag, int errorResourceId) {

            }

            @Override
            public void showMessage(int tag, int messageResourceId) {

            }
        });
        service.onGetStatisticsvrQueue(userId, type, buildingId, houseId, imageId, callType, callResource, communicateMode);
    }

    /**
     * Page indicator dots; onPageSelected colours them only when this list has an entry for the
     * selected page and returns early while it is empty.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Banner image URLs handed to the pager adapter; its size is the total in the page counter
     * label.
     */
    private List<String> imageInfos = new ArrayList<>();
    private String vrHousePanoramaType;// 1为720全景
    /**
     * Starting banner page; the 720 badge test and the first counter text are computed from it
     * before any page change is reported.
     */
    private int position = 0;
    /**
     * Latest vertical scroll offset, kept so collect responses and FillData choose the gray icons
     * once the page has scrolled and the top icons otherwise.
     */
    private int scrollHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail_version3);
        // Created before findViewById runs, because initView reads the token and userId from it.
        utils = new SharedPreferencesUtils(ctxt);
        // Binds the @ViewInject fields and the @OnClick handler; it must run after setContentView
        // and before findViewById, which uses scrollView and view_bg.
        ViewUtils.inject(this);
        findViewById();
    }

    @Override
    protected void onDestroy() {
        // Dropping the adapter destroys its pages, which stops a started parallax helper.
        vp.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void findViewById() {
        scrollView.setOnObservableScrollViewListener(this);
        // Heights are 0 before layout, so mHeight is computed in the first global layout pass; the
        // listener removes itself so the value is set only once.
        view_bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view_bg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mHeight = view_bg.getHeight() - mHeaderContent.getHeight();
            }
        });
        if (getIntent() != null) {
            // The house id arrives inside a Bundle stored under the "bundle" extra; the detail
            // request starts only when an intent is present.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            house_id = bundle.getInt("house_id");

            btn_back.setFocusable(true);
            btn_back.setFocusableInTouchMode(true);
            btn_back.requestFocus();
            initView();
        }
    }

    @Override
    protected void initView() {
        // Starts the detail load with the stored token and userId; the parsed result arrives
        // through onHouseDetailEvent.
        setHttpForHouseDetailData(utils.getStringParam("token"), house_id, utils.getStringParam("userId"));
    }

    /**
     * With no network a toast is shown and nothing is requested. Otherwise a progress dialog
     * covers the request and every callback dismisses it; only a non-empty success response goes
     * to JsonErrorUtil and is posted as a HouseDetailEvent with tag 70, so parsing happens on the
     * main thread in onHouseDetailEvent.
     */
    private void setHttpForHouseDetailData(final String token, final int houseId, final String userId) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            PublicService service = new PublicService(new RegisterView() {
                @Override
                public void success(int tag, String response) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(response)) {
                        JsonErrorUtil.instance().toLogin(response, ctxt);
                        EventBus.getDefault().post(new EventMap.HouseDetailEvent(70, response));
                    }
                }

                @Override
                public void showErrorMessage(int tag, int errorResourceId) {
                    dismissProgressDialog();
                }

                @Override
                public void showMessage(int tag, int messageResourceId) {
                    dismissProgressDialog();
                }
            });
            service.onHouseDetail(token, "" + houseId, userId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseDetailEvent(EventMap.BaseEvent e) {
        if (e != null && e instanceof EventMap.HouseDetailEvent) {
            analysisHouseDetailData(e.message);
        }
    }

    /**
     * 解析数据
     *
     * @param response
     */
    private void analysisHouseDetailData(String response) {
        // If fastjson yields no object, or the code is not CODE_SUCCESS, nothing on screen changes
        // and no message is shown.
        final HouseDetail detail = JSON.parseObject(response, HouseDetail.class);
        if (detail != null) {
            if (detail.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                // An author type equal to CODE_AuthorType shows the error view and hides the call
                // bar and the detail area; the right and search icons stay as they were.
                if (detail.getAuthorType() == CodeUtils.instance().CODE_AuthorType) {
                    view_error.setVisibility(View.VISIBLE);
                    rl_call.setVisibility(View.GONE);
                    ll_detail.setVisibility(View.GONE);
                } else {
                    iv_right.setVisibility(View.VISIBLE);
                    ll_detail.setVisibility(View.VISIBLE);
                    view_error.setVisibility(View.GONE);
                    iv_search.setVisibility(View.VISIBLE);
                    // FillData runs before the statistics call because it sets buildingId from the
                    // response; house_id is still the value from the intent.
                    FillData(detail);
                    setVRStatisticsvrQueueHttp(sharedPreferencesUtils.getStringParam("userId"), "sbbHouse",
                            "" + buildingId, "" + house_id, null, null, null, null);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCloseBuildilngDetailEvent(CloseBuildilngDetailEvent e) {
        finish();
    }

    @Override
    @OnClick({R.id.btn_back, R.id.tv_go_back_home, R.id.btn_call, R.id.iv_right, R.id.iv_search, R.id.iv_to_scroll_top, R.id.rl_house_error_correction})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.tv_go_back_home:
                finish();
                break;
            case R.id.btn_call:
                // The "phone" statistic is sent on every tap of the call button, including the tap
                // that closes an open popup.
                setVRStatisticsvrQueueHttp(sharedPreferencesUtils.getStringParam("userId"), "phone",
                        "" + buildingId, null, null,
                        sharedPreferencesUtils.getStringParam("userId"), "4", "2");
                // Tapping the call button toggles the broker popup; showPhoneWindow builds a new
                // popup each time it opens, bound to the current broker list.
                if (phonePopupWindow != null && phonePopupWindow.isShowing()) {
                    phonePopupWindow.dismiss();
                } else {
                    showPhoneWindow();
                    //设置layout在PopupWindow中显示的位置
                    phonePopupWindow.showAtLocation(btn_call, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Dims the activity while the popup is up; the dismiss listener from
                    // setPopStyle restores full alpha.
                    Utils.setBackgroundAlpha(HouseDetailActivity3.this, 0.5f);
                }
                break;
            case R.id.rl_house_error_correction://房源纠错
                // Same toggle for the correction popup, shown in the centre; since a new popup is
                // built each time, the checkboxes and text start empty.
                if (correctionPopupWindow != null && correctionPopupWindow.isShowing()) {
                    correctionPopupWindow.dismiss();
                } else {
                    showCorrectionWindow();
                    //设置layout在PopupWindow中显示的位置
                    correctionPopupWindow.showAtLocation(rl_house_error_correction, Gravity.CENTER, 0, 0);
                    Utils.setBackgroundAlpha(HouseDetailActivity3.this, 0.5f);
                }
                break;
            case R.id.iv_right:
                // ownType comes from the last detail response: 1 opens the release screen in edit
                // mode with houseDetailId and scrolls back to the top, 0 sends a collect or
                // uncollect request from the current collection value, and any other value does
                // nothing here because FillData hides this icon then.
                if (ownType == 1) {//编辑
                    Bundle bundle = new Bundle();
                    bundle.putInt("houseDetail", houseDetailId);
                    bundle.putString("editHouse", "editHouse");
                    openActivity(HouseReleaseActivity.class, bundle);
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                } else if (ownType == 0) {
                    setHttpForHouseDetailCollection(utils.getStringParam("token"), house_id,
                            utils.getStringParam("userId"), collection);
                }
                break;
            case R.id.iv_search:
                Intent intent = new Intent(ctxt, HouseNameSearchHistoryActivity.class);
                intent.putExtra("fromHomeDetail", "fromHomeDetail");
                LogUtils.d("fromHomeDetail");
                startActivity(intent);
                break;
            case R.id.iv_to_scroll_top:
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                break;
            default:
                break;
        }
    }

    /**
     * One endpoint both adds and removes the collection, and the collection flag sent decides
     * which. The callback reads the captured parameter, not the field, so a response goes to the
     * delete event (tag 72) when the house was collected at the time of the tap and to the save
     * event (tag 71) otherwise.
     */
    private void setHttpForHouseDetailCollection(final String token, final int house_id, final String userId, final int collection) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            PublicService service = new PublicService(new RegisterView() {
                @Override
                public void success(int tag, String response) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(response)) {
                        JsonErrorUtil.instance().toLogin(response, ctxt);
                        if (collection == 1) {  // 如果为已收藏，则取消收藏
                            EventBus.getDefault().post(new EventMap.DelHouseCorrectionEvent(72, response));
                        } else {
                            EventBus.getDefault().post(new EventMap.SaveHouseCorrectionEvent(71, response));
                        }
                    }
                }

                @Override
                public void showErrorMessage(int tag, int errorResourceId) {
                    dismissProgressDialog();
                }

                @Override
                public void showMessage(int tag, int messageResourceId) {
                    dismissProgressDialog();
                }
            });
            service.onDelHouseCorrection(token, "" + house_id, userId, collection);
        }
    }

    /**
     * Requests the extension number for the chosen broker. After the network check passes, an
     * Umeng "getExt" event with the broker, phone and source ids is logged, then the request is
     * sent; a non-empty success response is posted as HouseDetailPhoneEvent with tag 68.
     */
    private void setBuildingDetailPhoneForHttp(final String token, final String userId, final String agentId,
                                               final String contactMobile, final String sourceId, final String sourceType) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.put("agentId", agentId);
            maps.put("contactMobile", contactMobile);
            maps.put("sourceId", sourceId + "");
            maps.put("sourceType", sourceType);
            MobclickAgent.onEvent(ctxt, "getExt", maps);

            showProgressDialog();
            PublicService service = new PublicService(new RegisterView() {
                @Override
                public void success(int tag, String response) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(response)) {
                        JsonErrorUtil.instance().toLogin(response, ctxt);
                        EventBus.getDefault().post(new EventMap.HouseDetailPhoneEvent(68, response));
                    }
                }

                @Override
                public void showErrorMessage(int tag, int errorResourceId) {
                    dismissProgressDialog();
                }

                @Override
                public void showMessage(int tag, int messageResourceId) {
                    dismissProgressDialog();
                }
            });
            service.onBuildingDetailPhone(token, userId, agentId, contactMobile, sourceId, sourceType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveHouseCorrectionEvent(EventMap.BaseEvent e) {
        if (e != null && e instanceof EventMap.SaveHouseCorrectionEvent) {
            analysisSaveHouseCorrectionData(e.message);
        }
    }

    /**
     * On success shows the server message, switches iv_right to the collected icon and sets
     * collection to 1 so the next tap removes it. The gray icon is used once scrollHeight is above
     * 0 and the white one at the top; a failed or unparsed response leaves both the icon and the
     * flag unchanged.
     */
    private void analysisSaveHouseCorrectionData(final String response) {
        Collection mCollection2 = JSON.parseObject(response, Collection.class);
        if (mCollection2 != null && mCollection2.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            ToastUtils.show(ctxt, mCollection2.getMsg());
            if (scrollHeight > 0) {
                iv_right.setImageResource(R.drawable.collection_selected_gray);
            } else {
                iv_right.setImageResource(R.drawable.collection_selected_white);
            }
            collection = 1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelHouseCorrectionEvent(EventMap.BaseEvent e) {
        if (e != null && e instanceof EventMap.DelHouseCorrectionEvent) {
            analysisDelHouseCorrectionData(e.message);
        }
    }

    private void analysisDelHouseCorrectionData(final String response) {
        DelCollection mCollection2 = JSON.parseObject(response, DelCollection.class);
        // DelCollection carries its code as a string, so it is compared with CODE_SUCCESS_STRING
        // rather than the int code; on success collection goes back to 0 and the uncollected icon
        // for the current scroll state is set.
        if (mCollection2 != null && mCollection2.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
            ToastUtils.show(ctxt, mCollection2.getMsg());
            if (scrollHeight > 0) {
                iv_right.setImageResource(R.drawable.collection_normal_gray);
            } else {
                iv_right.setImageResource(R.drawable.collection_normal_white);
            }
            collection = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseDetailPhoneEvent(EventMap.BaseEvent e) {
        if (e != null && e instanceof EventMap.HouseDetailPhoneEvent) {
            analysisHouseDetailPhoneData(e.message);
        }
    }

    /**
     * Only a BindPhone whose string code equals CODE_SUCCESS_STRING opens the call dialog; any
     * other reply is dropped without a message.
     */
    private void analysisHouseDetailPhoneData(final String response) {
        final BindPhone bindPhone = JSON.parseObject(response, BindPhone.class);
        if (bindPhone != null && bindPhone.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
            showCallDialog(bindPhone);
        }
    }

    private void showCallDialog(final BindPhone bindPhone) {
        // Stored in the field before the dialog is built, because the confirm handler and
        // onRequestPermissionsResult both dial from it.
        extNumber = bindPhone.getExtNumber();
        View dialogView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_delete_call_records_info, null);
        TextView delete_dialog_title = dialogView.findViewById(R.id.dialog_title);
        // The title shows the extension phone string joined to the extension by 转, the same text
        // that is later dialled.
        delete_dialog_title.setText("确定拨打" + ctxt.getString(R.string.app_extension_phone) + "转" + extNumber + "吗");

        allDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel:
                        allDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        allDialog.cancel();
                        // Dials only when PermissionUtils.isPhonePermission returns true for
                        // request code 147; that same code is what onRequestPermissionsResult
                        // matches to dial once the permission is granted.
                        if (PermissionUtils.isPhonePermission(HouseDetailActivity3.this, 147)) {
                            PhoneUtils.callExtNumber(ctxt, ctxt.getString(R.string.app_extension_phone) + "转" + extNumber);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The dialog closes only through its cancel or confirm buttons, not by back or an outside
        // tap.
        allDialog.setCancelable(false);
        allDialog.setCanceledOnTouchOutside(false);
        allDialog.setContentView(dialogView);
        allDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 147:    // 拨打电话权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //权限申请成功,则拨打电话操作
                    PhoneUtils.callExtNumber(ctxt, ctxt.getString(R.string.app_extension_phone) + "转" + extNumber);
                } else {
                    ToastUtils.show(ctxt, "电话权限：如果不允许，你将无法在商办帮中使用项目电话和免费电话咨询等功能");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 设置弹窗的样式
     *
     * @param pop 窗口
     */
    private void setPopStyle(PopupWindow pop) {
        pop.setFocusable(true);  //点击外部popupWindow消失
        // A background drawable is set so that, together with focus and outside touch, a tap
        // outside the popup or the back key dismisses it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setBackgroundAlpha(HouseDetailActivity3.this, 1f);//Activity返回时再次改变透明度
                // Keeps the keyboard hidden after a popup closes, since the correction popup holds
                // an EditText.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        pop.setOutsideTouchable(true);
        pop.setAnimationStyle(R.style.popwindow_anim_style);//设置弹出动画
        // Resizes the popup for the soft keyboard so the correction text field is not covered.
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Builds a full-width broker popup at content height; the caller shows it. The adapter and
     * item handler read brokerBuildingLists directly, so they list whatever FillData last stored.
     */
    private void showPhoneWindow() {
        View popView = getLayoutInflater().inflate(R.layout.pop_down_phone, null);
        phonePopupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        setPopStyle(phonePopupWindow);
        lv_phone = popView.findViewById(R.id.lv_phone);
        TextView tv_cancel = popView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phonePopupWindow != null && phonePopupWindow.isShowing()) {
                    phonePopupWindow.dismiss();
                }
            }
        });
        // The adapter wraps the shared list itself, so the positions it shows are the positions
        // the item click reads.
        PhoneAdapter adapter = new PhoneAdapter(ctxt, brokerBuildingLists);
        lv_phone.setAdapter(adapter);
        lv_phone.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrokerBuildingList mBrokerBuildingList = brokerBuildingLists.get(position);
                // agentId is updated even when the broker has no phone, but then the popup stays
                // open and no request is made; with a phone the popup closes and the extension
                // lookup starts.
                agentId = mBrokerBuildingList.getId() + "";
                if (!TextUtils.isEmpty(mBrokerBuildingList.getPhone())) {
                    contactMobile = mBrokerBuildingList.getPhone();
                    if (phonePopupWindow != null && phonePopupWindow.isShowing()) {
                        phonePopupWindow.dismiss();
                    }
                    setBuildingDetailPhoneForHttp(sharedPreferencesUtils.getStringParam("token"),
                            sharedPreferencesUtils.getStringParam("userId"), agentId, contactMobile, sourceId, sourceType);
                }
            }
        });

    }

    /**
     * 弹出错误Dialog
     */
    private void showCorrectionWindow() {
        View popView = getLayoutInflater().inflate(R.layout.pop_down_correction, null);
        // Fixed 300 by 280 dp popup, converted to pixels for the screen density.
        correctionPopupWindow = new PopupWindow(popView, (int) DimenUtil.dp2px(ctxt, 300), (int) DimenUtil.dp2px(ctxt, 280));
        setPopStyle(correctionPopupWindow);
        cb_lease = popView.findViewById(R.id.cb_lease);//已出租
        cb_info_error = popView.findViewById(R.id.cb_info_error);//信息错误
        et_error_info = popView.findViewById(R.id.et_error_info);//正确信息
        Utils.setTextViewWatcher(et_error_info);
        btn_submit = popView.findViewById(R.id.btn_submit);//提交房源错误
        btn_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one reason must be ticked; this early return also keeps the buffer
                // non-empty, so deleteCharAt below always has a trailing comma to remove.
                if (!cb_lease.isChecked() && !cb_info_error.isChecked()) {
                    ToastUtils.show(ctxt, R.string.input_error_info);
                    return;
                } else {
                    // Builds the reason ids as a comma list: the lease box adds 68 and the info
                    // box 69, then the trailing comma is dropped. Only lease ticked gives "68",
                    // both ticked give "68,69".
                    StringBuffer buffer = new StringBuffer();
                    if (cb_lease.isChecked()) {
                        buffer.append("68,");
                    }
                    if (cb_info_error.isChecked()) {
                        buffer.append("69,");
                    }
                    buffer.deleteCharAt(buffer.length() - 1);
                    reasion_id = buffer.toString();
                    // The userName preference is sent as the phone field; the extra text is
                    // trimmed and may be empty.
                    setHouseErrorCorrectionForHttp(sharedPreferencesUtils.getStringParam("token"), house_id,
                            sharedPreferencesUtils.getStringParam("userName"), reasion_id,
                            et_error_info.getText().toString().trim());
                }
            }
        });
    }

    /**
     * 房源纠错
     *
     * @param token
     * @param house_id
     * @param phone
     * @param reasion_id
     * @param more_info
     */
    private void setHouseErrorCorrectionForHttp(final String token, final int house_id, final String phone,
                                                final String reasion_id, final String more_info) {
        // Logs an Umeng "errorCorrection" event whose phone and userId values are read from utils
        // rather than from the parameters, then sends the report. A non-empty success response is
        // posted as HouseErrorCorrectionEvent with tag 69, and the popup stays open until that
        // reply is handled.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.put("house_id", house_id + "");
            maps.put("phone", utils.getStringParam("userName"));
            maps.put("userId", utils.getStringParam("userId"));
            maps.put("reasion_id", reasion_id);
            maps.put("more_info", more_info);
            MobclickAgent.onEvent(ctxt, "errorCorrection", maps);
            showProgressDialog();
            PublicService service = new PublicService(new RegisterView() {
                @Override
                public void success(int tag, String response) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(response)) {
                        JsonErrorUtil.instance().toLogin(response, ctxt);
                        EventBus.getDefault().post(new EventMap.HouseErrorCorrectionEvent(69, response));
                    }
                }

                @Override
                public void showErrorMessage(int tag, int errorResourceId) {
                    dismissProgressDialog();
                }

                @Override
                public void showMessage(int tag, int messageResourceId) {
                    dismissProgressDialog();
                }
            });
            service.onHouseErrorCorrection(token, "" + house_id, phone, reasion_id, more_info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHouseErrorCorrectionEvent(EventMap.BaseEvent e) {
        if (e != null && e instanceof EventMap.HouseErrorCorrectionEvent) {
            analysisHouseErrorCorrectionData(e.message);
        }
    }

    /**
     * 错误信息数据解析
     *
     * @param response
     */
    private void analysisHouseErrorCorrectionData(final String response) {
        // The server message is shown only on success, but the popup is dismissed whenever a
        // non-empty reply arrives, so a failed report closes it without a message.
        ErrorCollection mCollection = JSON.parseObject(response, ErrorCollection.class);
        if (mCollection != null && mCollection.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            ToastUtils.show(ctxt, mCollection.getMsg());
        }

        if (correctionPopupWindow != null && correctionPopupWindow.isShowing()) {
            correctionPopupWindow.dismiss();
        }
    }

    /**
     * 页面数据填充
     *
     * @param mHouseDetail
     */
    private void FillData(final HouseDetail mHouseDetail) {
        // Nothing is filled without a detail or its HouseTO, so buildingId, sourceId and the other
        // fields keep their previous values.
        if (mHouseDetail == null) {
            return;
        }
        final HouseTO houseTO = mHouseDetail.getHouseTO();
        if (houseTO == null) {
            return;
        }

        // Panorama type and building id are read before fillBanner, which passes both to the pager
        // adapter.
        vrHousePanoramaType = houseTO.getVrHousePanoramaType();
        buildingId = houseTO.getBuildingId();

        // The 720 badge shows only on the first banner page of a house whose panorama type parses
        // to 1; onPageSelected repeats the same test on each page change.
        if (!TextUtils.isEmpty(vrHousePanoramaType)) {
            if (position == 0 && Integer.valueOf(vrHousePanoramaType) == 1) {
                iv720.setVisibility(View.VISIBLE);
            } else {
                iv720.setVisibility(View.GONE);
            }
        } else {
            iv720.setVisibility(View.GONE);
        }

        fillBanner(mHouseDetail);
        // Title joins building name, block name and floor with a dot, skipping empty parts and a
        // block name equal to the building name. Building "A", block "B", floor "5" gives
        // "A·B·5层"; block "A" gives "A·5层"; with no block and no floor it ends as "A·".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(houseTO.getBuildingName())) {
            builder.append(houseTO.getBuildingName());
            builder.append("·");
        }
        if (!TextUtils.isEmpty(houseTO.getBuildingZuoName())
                && !houseTO.getBuildingZuoName().equals(houseTO.getBuildingName())) {
            builder.append(houseTO.getBuildingZuoName());
            builder.append("·");
        }
        if (!TextUtils.isEmpty(houseTO.getFloorName())) {
            builder.append(houseTO.getFloorName() + "层");
        }
        building_name.setText(builder.toString());
        final String dayPrice = houseTO.getDayPrice();
        houseTO.getBuildingPrice();

        // An empty day price or area is shown as 0 rather than left blank.
        if (!TextUtils.isEmpty(dayPrice)) {
            building_price.setText(NumberFormatUtils.subZeroAndDot(dayPrice));
        } else {
            building_price.setText("0");
        }
        String area = houseTO.getArea();
        if (!TextUtils.isEmpty(area)) {
            building_area.setText(NumberFormatUtils.subZeroAndDot(area));
        } else {
            building_area.setText("0");
        }
        int isOwnPropertyHouse = houseTO.getIsOwnPropertyHouse();
        // The tag is hidden first and shown only when the data asks for it, so a tag from earlier
        // data does not stay visible.
        tv_home_is_own_property.setVisibility(View.GONE);
        if (isOwnPropertyHouse == 1) {
            tv_home_is_own_property.setVisibility(View.VISIBLE);
        }
        String bonus = houseTO.getBonus();
        // The bonus tag view is always hidden; the bonus text is shown in ll_jiangli further down.
        tv_home_bonus.setVisibility(View.GONE);

        int role = houseTO.getRole();
        // This local ownType is the fresh value; the setCollection calls in this block still get
        // the collection field as stored by the previous response, since the field is reassigned
        // further down.
        int ownType = mHouseDetail.getOwnType();
        if (ownType == 1) {
            String currentHouseStatusNameOwn = houseTO.getCurrentHouseStatusNameOwn();
            if (!TextUtils.isEmpty(currentHouseStatusNameOwn)) {
                tv_zt.setVisibility(View.VISIBLE);
                Utils.setOwnMineHouseReleaseStatusBackground2(ctxt, tv_zt, currentHouseStatusNameOwn);
            }
            rl_call.setVisibility(View.GONE);
            // Above 10 pixels of scroll the gray icon set is used, otherwise the top set; both
            // pick by role, so role 0 shows a collect icon and any other role the edit icon. The
            // later ownType block sets the icon again.
            if (scrollHeight > 10) {
                setCollection1(role, collection);
            } else {
                setCollection(role, collection);
            }
            rl_house_error_correction.setVisibility(View.GONE);
        } else if (ownType == 0) {
            ll_zt.setVisibility(View.GONE);
            // brokerBuildingLists is refilled only further down, so this check sees the earlier
            // list; the ownType block after the refill repeats it with the new brokers.
            if (brokerBuildingLists.size() > 0) {//有经纪人则显示拨打电话
                rl_call.setVisibility(View.VISIBLE);
            } else {
                rl_call.setVisibility(View.GONE);
            }
            String currentHouseStatusName = houseTO.getCurrentHouseStatusName();
            if (!TextUtils.isEmpty(currentHouseStatusName)) {
                tv_zt.setVisibility(View.VISIBLE);
                Utils.setOwnMineHouseReleaseStatusBackground2(ctxt, tv_zt, currentHouseStatusName);
            }
        } else {
            // An ownType other than 0 or 1 hides the collect or edit icon.
            iv_right.setVisibility(View.GONE);
        }
        // 0 不显示    1显示
        if (role == 0) {
            tv_home_is_role.setVisibility(View.GONE);
        } else if (role == 1) {
            tv_home_is_role.setVisibility(View.VISIBLE);
        }
        ll_jiangli.setVisibility(View.GONE);
        // The bonus text is measured with no width limit; when it is wider than 250 dp the
        // look-more link appears and opens the full text in a dialog. At a density of 3, 250 dp is
        // 750 px, so a 900 px line shows the link.
        if (!TextUtils.isEmpty(bonus)) {
            ll_jiangli.setVisibility(View.VISIBLE);
            tv_jiangli.setText(bonus);
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv_jiangli.measure(w, w);
            int dip2px = DimenUtil.dip2px_int(ctxt, 250);
            if (tv_jiangli.getMeasuredWidth() > dip2px) {
                tv_look_more.setVisibility(View.VISIBLE);
                tv_look_more.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showExtraBounsDialog(bonus);
                    }
                });
            }
        }
        ll_commission.setVisibility(View.GONE);
        // Commission shows only when isCooperation is "1" and a commission value is present; the
        // formatted number is followed by the months-of-commission suffix.
        if (houseTO.getIsCooperation().equals("1")) {
            String commission = houseTO.getCommission();
            if (!TextUtils.isEmpty(commission)) {
                ll_commission.setVisibility(View.VISIBLE);
                String formateCommission = NumberFormatUtils.subZeroAndDot(commission);
                tv_commission.setText(formateCommission + "个月佣金");
            }
        }
        // Tapping the building entry opens BuildingDetailActivity3 for this house's building id.
        tv_the_house.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("buildingId", houseTO.getBuildingId());
                openActivity(BuildingDetailActivity3.class, bundle);
            }
        });
        final List<BuildingImageInfo> buildingImageInfos = mHouseDetail.getBuildingImageList();
        // Only the first building image is loaded, through a watermarked URL built by Constants at
        // 180 by 240; the same drawable serves as placeholder and as error image.
        if (null != buildingImageInfos && buildingImageInfos.size() > 0) {
            Glide.with(BaseApplication.getContext())
                    .load(Constants.getImgUrlForOSSWaterMark(buildingImageInfos.get(0).getUrl(), 180, 240, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc")) //加载图片请求地址
                    .placeholder(R.drawable.no_image_for_client)//占位图
                    .error(R.drawable.no_image_for_client)//加载异常显示的图
                    .into(iv_building);//加载到的控件
        }
        String district = houseTO.getDistrict();
        String circle = houseTO.getCircle();
        // Location line: the opening bracket comes with the district and the closing one with the
        // circle, so district X, circle Y and building Z give "[X - Y] Z".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(district)) {
            stringBuilder.append("[");
            stringBuilder.append(district);
        }
        if (!TextUtils.isEmpty(circle)) {
            stringBuilder.append(" - ");
            stringBuilder.append(circle);
            stringBuilder.append("] ");
        }
        if (!TextUtils.isEmpty(houseTO.getBuildingName())) {
            stringBuilder.append(houseTO.getBuildingName());
        }
        tv_building_info.setText(stringBuilder.toString());
        HouseDetail.BuildingDetailBean buildingDetail = mHouseDetail.getBuildingDetail();
        if (buildingDetail != null) {
            String house_max_price = buildingDetail.getHouse_max_price();
            String house_min_price = buildingDetail.getHouse_min_price();
            // No price when both ends are empty. When they are equal or only one end is given, the
            // raw value is shown once; otherwise the formatted range is shown.
            if (TextUtils.isEmpty(house_min_price) && TextUtils.isEmpty(house_max_price)) {
                tv_building_average_price.setText("楼盘价格：暂无价格");
            } else if (TextUtils.isEmpty(house_min_price) || TextUtils.isEmpty(house_max_price) || house_min_price.equals(house_max_price)) {
                tv_building_average_price.setText("楼盘价格：" + (TextUtils.isEmpty(house_min_price) ? house_max_price : house_min_price) + "元/m²/天");
            } else {
                tv_building_average_price.setText("楼盘价格：" + NumberFormatUtils.subZeroAndDot(house_min_price) +
                        "-" + NumberFormatUtils.subZeroAndDot(house_max_price) + "元/m²/天");
            }
        }

        //硬件设施
        List<HouseDetailInfo> hardwareInfo = HouseDetailUtils.instance().getHardwareInfo(houseTO);
        // Each info section is hidden when its list from HouseDetailUtils is null or empty;
        // otherwise a new adapter is bound to its list view.
        if (hardwareInfo != null && hardwareInfo.size() > 0) {
            view_hardware.setVisibility(View.VISIBLE);
            HouseDetailParamInfoAdapter adapter = new HouseDetailParamInfoAdapter(ctxt, hardwareInfo);
            gv_building_info_hardware.setAdapter(adapter);
        } else {
            view_hardware.setVisibility(View.GONE);
        }
        //物业信息
        List<HouseDetailInfo> propertyInfo = HouseDetailUtils.instance().getPropertyInfo(houseTO);
        if (propertyInfo != null && propertyInfo.size() > 0) {
            view_property.setVisibility(View.VISIBLE);
            HouseDetailParamInfoAdapter adapter = new HouseDetailParamInfoAdapter(ctxt, propertyInfo);
            gv_building_info_property.setAdapter(adapter);
        } else {
            view_property.setVisibility(View.GONE);
        }
        //基本信息
        List<HouseDetailInfo> houseBasicInfo = HouseDetailUtils.instance().getHouseBasicInfo(houseTO);
        if (houseBasicInfo != null && houseBasicInfo.size() > 0) {
            ll_basic.setVisibility(View.VISIBLE);
            HouseDetailParamInfoAdapter adapter = new HouseDetailParamInfoAdapter(ctxt, houseBasicInfo);
            gv_building_info_basic_info.setAdapter(adapter);
        } else {
            ll_basic.setVisibility(View.GONE);
        }
        List<BrokerBuildingList> brokerBuildingList = mHouseDetail.getBrokerBuildingList();
        // A missing or empty broker list leaves the previous brokers in place; a non-empty one
        // replaces them in the shared list the phone popup reads.
        if (brokerBuildingList != null && brokerBuildingList.size() > 0) {
            brokerBuildingLists.clear();
            brokerBuildingLists.addAll(brokerBuildingList);
        }
        // collection and ownType are stored in fields here; the iv_right click and the scroll
        // callback read them later.
        collection = mHouseDetail.getCollection();// 0 为未收藏，1为已收藏
        final List<HouseImgHu> houseImgHuList = mHouseDetail.getHouseImgHu();
        this.ownType = mHouseDetail.getOwnType();// 0为非自己房源，1为自己房源
        // This block sets the final header icon and call bar: the own house gets the edit icon and
        // no call or correction; for another's house the call bar follows the refreshed broker
        // list and setCollection picks the top collect icon, with ownType passed as the role.
        if (this.ownType == 1) {// 为自己房源
            TextUtils.isEmpty(houseTO.getCurrentHouseStatusNameOwn());
            rl_call.setVisibility(View.GONE);
            iv_right.setImageResource(R.drawable.edit_selected245);
            rl_house_error_correction.setVisibility(View.GONE);
        } else if (this.ownType == 0) {//为非自己房源
            if (brokerBuildingLists.size() > 0) {//有经纪人则显示拨打电话
                rl_call.setVisibility(View.VISIBLE);
            } else {
                rl_call.setVisibility(View.GONE);
            }

            TextUtils.isEmpty(houseTO.getCurrentHouseStatusName());
            setCollection(this.ownType, collection);
        } else {
            iv_right.setVisibility(View.GONE);
        }
        // houseDetailId and sourceId both come from the HouseTO id: the int for the edit screen,
        // the text form for the broker extension request.
        houseDetailId = mHouseDetail.getHouseTO().getId();// houseDetailId   编辑房源用的id
        sourceId = houseTO.getId() + "";
        final List<ImageInfo> listHu = new ArrayList<>();
        LogUtils.d("listHu:"+listHu.size());
        // Floor-plan images become ImageInfo entries with -1 for both size values in a horizontal
        // list; a tap opens PicShowDialog at the tapped index over the whole list. Without images
        // the gallery layout is hidden and view_huxing is shown.
        if (houseImgHuList != null && houseImgHuList.size() > 0) {
            for (int i = 0; i < houseImgHuList.size(); i++) {
                listHu.add(new ImageInfo(houseImgHuList.get(i).getUrl(), -1, -1));
            }
            lv_hu_picture.setLayoutManager(setLinearLayoutManager());
            HouseHuGalleryAdapter mAdapter = new HouseHuGalleryAdapter(ctxt, listHu);
            lv_hu_picture.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    LogUtils.d("点击" + postion);
                    new PicShowDialog(ctxt, listHu, postion).show();
                }
            });

        } else {
            ll_layout.setVisibility(View.GONE);
            view_huxing.setVisibility(View.VISIBLE);
        }
        //所含费用显示
        List<HousePriceList> housePriceLists = mHouseDetail.getHousePriceList();
        lv_building_include_money.setLayoutManager(setLinearLayoutManager());
        // Starts from the fee template from HouseDetailUtils and marks each entry whose name
        // matches a fee in the response as included, with its drawable, then shows the sorted
        // template. With no fees the whole section is hidden; template entries with no match keep
        // their default state.
        List<IncludeMoneyInfo> houseIncludeInfo = HouseDetailUtils.instance().getHouseIncludeInfo();
        if (housePriceLists != null && housePriceLists.size() > 0) {
            for (HousePriceList housePriceList : housePriceLists) {
                //遍历   如果name相等，修改include字段
                for (IncludeMoneyInfo includeMoneyInfo : houseIncludeInfo) {
                    if (housePriceList.getName().equals(includeMoneyInfo.getName())) {
                        includeMoneyInfo.setInclude(true);
                        includeMoneyInfo.setDrawableId(HouseDetailUtils.instance().getHouseIncludeDrawableId(housePriceList.getName()));
                    }
                }
            }
            HouseDetailIncludeMoneyAdapter myAdapter = new HouseDetailIncludeMoneyAdapter(ctxt, HouseDetailUtils.instance().sortHouseIncludeInfo(houseIncludeInfo));
            lv_building_include_money.setAdapter(myAdapter);
        } else {
            view_the_included_money.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the banner from the house images. With images the URL list is rebuilt; with none one
     * empty URL is added so the pager has a page, and on a first load the counter reads 1/1.
     */
    private void fillBanner(final HouseDetail mHouseDetail) {
        final List<HouseImg> houseImgs = mHouseDetail.getHouseImg();
        if (houseImgs != null && houseImgs.size() > 0) {
            imageInfos.clear();
            for (HouseImg houseImg : houseImgs) {
                String url = houseImg.getUrl();
                imageInfos.add(url);
            }
        } else {
            imageInfos.add("");
        }

        // A new adapter is built and set on each call before the pager moves to position; 4 images
        // give the label 1/4, and selecting the third page later gives 3/4.
        initMyPageAdapter();
        vp.setCurrentItem(position);
        tv_current_page.setVisibility(View.VISIBLE);
        tv_current_page.setText((position + 1) + "/" + imageInfos.size());
        // The badge drawable is cast to AnimationDrawable and started here, so it animates
        // whenever the badge is visible.
        iv720.setImageResource(R.drawable.vr720_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv720.getDrawable();
        animationDrawable.start();
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

                // State 0 is ViewPager's idle state, so the adapter is refreshed once a swipe
                // settles rather than during it.
                if (state == 0) {
                    pageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrolled(int pos, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                tv_current_page.setText((pos + 1) + "/" + imageInfos.size());

                if (!TextUtils.isEmpty(vrHousePanoramaType)) {
                    if (pos == 0 && Integer.valueOf(vrHousePanoramaType) == 1) {
                        iv720.setVisibility(View.VISIBLE);
                    } else {
                        iv720.setVisibility(View.GONE);
                    }
                } else {
                    iv720.setVisibility(View.GONE);
                }

                // The dot loop runs only when views holds an entry at the selected page.
                if (views.size() == 0 || views.get(pos) == null) {
                    return;
                }
                for (int i = 0; i < views.size(); i++) {
                    if (i != pos) {
                        views.get(i).setBackgroundResource(R.drawable.shape_gray_dot_version2_2);
                    } else {
                        views.get(i).setBackgroundResource(R.drawable.shape_white_dot_version2_2);
                    }
                }
            }
        });
    }

    //数据重新加载
    private void initMyPageAdapter() {
        // The panorama type is parsed from text for the adapter, with 0 when it is absent; each
        // call replaces the previous adapter on the pager.
        if (!TextUtils.isEmpty(vrHousePanoramaType)) {
            pageAdapter = new HouseDetailViewPagerAdapter(ctxt, imageInfos, Integer.valueOf(vrHousePanoramaType), house_id, buildingId);
        } else {
            pageAdapter = new HouseDetailViewPagerAdapter(ctxt, imageInfos, 0, house_id, buildingId);
        }
        vp.setAdapter(pageAdapter);
    }

    /**
     * 顶部未滚动时右侧按钮的图标
     */
    private void setCollection(int role, int collection) {
        // Icons for the unscrolled header. The first argument is compared with 0: 0 shows the
        // collected or uncollected icon, any other value the white edit icon, and a collection
        // value other than 0 or 1 leaves the icon as it was. FillData passes role or ownType here,
        // the scroll callback passes ownType.
        if (role == 0) {//0为非自己房源，1为自己房源
            if (collection == 1) {
                iv_right.setImageResource(R.drawable.collection_selected245);
            } else if (collection == 0) {
                iv_right.setImageResource(R.drawable.collection_normal245);
            }
        } else {
            iv_right.setImageResource(R.drawable.edit_selected_white);
        }
    }

    /**
     * Same choice with the gray icons used once the page has scrolled and the header is opaque.
     */
    private void setCollection1(int role, int collection) {
        if (role == 0) {//0为非自己房源，1为自己房源
            if (collection == 1) {
                iv_right.setImageResource(R.drawable.collection_selected_gray);
            } else if (collection == 0) {
                iv_right.setImageResource(R.drawable.collection_normal_gray);
            }
        } else {
            iv_right.setImageResource(R.drawable.edit_selected_gray);
        }
    }

    /**
     * 获取layoutManager 并且禁止上下滑动
     *
     * @return
     */
    private LinearLayoutManager setLinearLayoutManager() {
        // Horizontal manager with vertical scrolling turned off, so these lists inside the
        // ScrollView leave vertical drags to it. Each call returns a new instance, as a
        // RecyclerView needs a manager of its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止上下滑动
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//列表横向显示
        return linearLayoutManager;
    }

    /**
     * Shows the full bonus text; unlike the call dialog it can also be closed by back or an
     * outside tap, and confirm cancels it.
     */
    private void showExtraBounsDialog(String bonus) {
        View dialogView = LayoutInflater.from(ctxt).inflate(R.layout.dialog_extra_bonus_info, null);
        TextView bonusInfo = dialogView.findViewById(R.id.tv_bonus_info);
        if (!TextUtils.isEmpty(bonus)) {
            bonusInfo.setText(bonus);
        }
        bonusDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog, new DeleteAllDialog.DeleteAllDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_confirm:
                        bonusDialog.cancel();
                        break;
                    default:
                        break;
                }
            }
        });
        bonusDialog.setCancelable(true);
        bonusDialog.setCanceledOnTouchOutside(true);
        bonusDialog.setContentView(dialogView);
        bonusDialog.show();
    }

    @Override
    public void onObservableScrollViewListener(int l, int scrollY, int oldl, int oldt) {
        // Stored for the icon choices in FillData and the collect replies; the to-top button
        // appears from 10 pixels of scroll.
        scrollHeight = scrollY;
        if (scrollY < 10) {
            iv_to_scroll_top.setVisibility(View.GONE);
        } else {
            iv_to_scroll_top.setVisibility(View.VISIBLE);
        }
        // Zero or negative offsets restore the gradient header, white icons and the top collect or
        // edit icon.
        if (scrollY <= 0) {
            mHeaderContent.setBackgroundResource(R.drawable.shape_title_gradient_bg);
            line.setBackgroundResource(R.drawable.shape_title_gradient_bg);
            btn_hind_back.setImageResource(R.drawable.title_back_all);
            iv_search.setImageResource(R.drawable.icon_search245);
            tv_title.setTextColor(getResources().getColor(R.color.white));
            tv_title.setText("");
            setCollection(ownType, collection);
        } else if (scrollY > 0 && scrollY < mHeight) {
            // With mHeight 600, a scrollY of 150 gives scale 0.25 and alpha 63.75, cast to 63; the
            // white header and the gray title fade in together.
            float scale = (float) scrollY / mHeight;
            float alpha = (255 * scale);
            mHeaderContent.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            line.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            tv_title.setTextColor(Color.argb((int) alpha, 102, 102, 102));
            tv_title.setText("");
        } else {
            mHeaderContent.setBackgroundColor(Color.argb(255, 255, 255, 255));
            line.setBackgroundColor(Color.argb(255, 255, 255, 255));
            btn_hind_back.setImageResource(R.drawable.title_back);
            iv_search.setImageResource(R.drawable.icon_search245_black);
            tv_title.setTextColor(getResources().getColor(R.color.pop_more_normal_txt));
            tv_title.setText("");
            setCollection1(ownType, collection);
        }
    }
}
