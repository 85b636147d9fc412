/*
 * Shows a building's sales-control screen: it reads the building id and name from the launching
 * intent, requests the marketing detail over the network, and renders the reply. The network
 * callback does not touch the views; it reposts the raw JSON as a
 * GetBuildingMarketingDetailDataEvent, and the main-thread subscriber parses it with fastjson,
 * hides or shows column headers from the bhmTO flags, fills the building summary list and replaces
 * the unit rows. The share button builds a link and title from the same id and name and opens a
 * dialog with two WeChat targets. findViewById must run before initView, because initView reads
 * buildingId and building_name.
 */
package com.dorletro.sbanoffice.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.BuildingDetailMarketingInfoAdapter;
import com.dorletro.sbanoffice.adapter.MarketingListAdapter;
import com.dorletro.sbanoffice.entry.BuildingDetailsInfo;
import com.dorletro.sbanoffice.entry.BuildingMarketingDetail;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.share.ShareDialog;
import com.dorletro.sbanoffice.share.SharePlatform;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.BuildingDetailUtils;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.MyListView;
import com.dorletro.sbanoffice.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketingControlActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.OnObservableScrollViewListener {

    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    /**
     * Stays 0 when the intent carries no "bundle" extra, and that 0 is still sent in the request.
     */
    private int buildingId;
    @ViewInject(R.id.scrollView)
    private ObservableScrollView scrollView;
    @ViewInject(R.id.lv_marketing_info)
    private ListView lv_marketing_info;
    @ViewInject(R.id.lv_marketing_info1)
    private ListView lv_marketing_info1;
    @ViewInject(R.id.tv_no_data)
    private TextView tv_no_data;
    /**
     * Page number sent with the request; it starts at 1 and this class never changes it, so only
     * the first page is asked for.
     */
    private int pn = 1;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter sees
     * new rows after notifyDataSetChanged.
     */
    List<BuildingMarketingDetail.ListBean> marketingList = new ArrayList<>();
    private String building_name;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    private MarketingListAdapter marketingListAdapter;
    @ViewInject(R.id.gv_building_info)
    private MyListView gv_building_info;
    private ShareDialog shareDialog;
    private SharePlatform sharePlatform;
    private String shareUrl;
    private String shareTitle;
    /**
     * Fixed description text attached to every share, whichever platform is chosen.
     */
    String shareDesc = "业主方销控，数据保真";
    private String imagePath;

    /**
     * Container for the unit table; it is made visible only after a response with a success code.
     */
    @ViewInject(R.id.mHorizontalScrollView)
    private View mHorizontalScrollView;

    @ViewInject(R.id.tv_area)
    TextView tvArea;
    @ViewInject(R.id.tv_day_price)
    TextView tvDayPrice;
    @ViewInject(R.id.tv_decoration)
    TextView tvDecoration;
    @ViewInject(R.id.tv_floor_number)
    TextView tvFloorNumber;
    @ViewInject(R.id.tv_orientation)
    TextView tvOrientation;
    @ViewInject(R.id.tv_remark)
    TextView tvRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_control);
        // Fills every @ViewInject field and binds the @OnClick handler; the two calls after it
        // dereference those views, so it must come first.
        ViewUtils.inject(this);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        // Despite its name, this reads intent extras rather than looking up views; without the
        // bundle, building_name stays null and the title keeps its layout text.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                buildingId = bundle.getInt("buildingId");
                building_name = bundle.getString("building_name");
            }

        }
        // The dialog is built once here and reused on every share tap.
        shareDialog = new ShareDialog(ctxt).builder();
        sharePlatform = new SharePlatform(ctxt);
    }

    @Override
    protected void initView() {
        iv_right.setImageResource(R.drawable.icon_share_building);
        if (!TextUtils.isEmpty(building_name)) {
            // Example: building_name "A" gives the title "A销控"; an empty or null name leaves the
            // title untouched.
            tv_title.setText(building_name + "销控");
        }
        marketingListAdapter = new MarketingListAdapter(ctxt, marketingList);
        // Both list views share one adapter, so they always show the same rows.
        lv_marketing_info.setAdapter(marketingListAdapter);
        lv_marketing_info1.setAdapter(marketingListAdapter);
        scrollView.setOnObservableScrollViewListener(this);
        // Token and user id come from shared preferences; an empty page has no effect on the title
        // or adapter set up above.
        setHttpForData(sharedPreferencesUtils.getStringParam("token"),
                buildingId,
                sharedPreferencesUtils.getStringParam("userId"),
                pn);
    }

    /**
     * Runs on the main thread so the handler can change views; it receives every BaseEvent and
     * filters by subclass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBuildingMarketingDetailDataEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent != null && baseEvent instanceof EventMap.GetBuildingMarketingDetailDataEvent) {
            analysisData(baseEvent.message);
        }
    }

    /**
     * Parses the reply, applies header visibility from bhmTO, then fills the summary and the unit
     * rows; a non-success code is only logged and leaves the screen as it was.
     */
    private void analysisData(String message) {
        BuildingMarketingDetail buildingMarketingDetail = JSON.parseObject(message, BuildingMarketingDetail.class);
        if (buildingMarketingDetail != null) {
            if (buildingMarketingDetail.getCode() == Code.SUCCESS.getCode()) {
                BuildingMarketingDetail.ToBean to = buildingMarketingDetail.getTo();
                List<BuildingMarketingDetail.ListBean> list = buildingMarketingDetail.getList();

                BuildingMarketingDetail.BhmTOBean bhmTO = buildingMarketingDetail.getBhmTO();
                if (bhmTO != null) {
                    // The adapter gets the same flags, so row cells can match the headers hidden
                    // below.
                    marketingListAdapter.setBhmTO(bhmTO);
                    String area = bhmTO.getArea();
                    String dayPrice = bhmTO.getDayPrice();
                    String decoration = bhmTO.getDecoration();
                    String floor = bhmTO.getFloor();
                    String houseCode = bhmTO.getHouseCode();
                    String orientation = bhmTO.getOrientation();
                    String remark = bhmTO.getRemark();

                    // A value of "0" hides the matching column header
                    if (!TextUtils.isEmpty(area) && area.equals("0")) {
                        tvArea.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dayPrice) && dayPrice.equals("0")) {
                        tvDayPrice.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(decoration) && decoration.equals("0")) {
                        tvDecoration.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(floor) && floor.equals("0")) {
                        tvFloorNumber.setVisibility(View.GONE);
                    }
                    // A houseCode of "0" also hides the floor header, since floor and house code
                    // share that column.
                    if (!TextUtils.isEmpty(houseCode) && houseCode.equals("0")) {
                        tvFloorNumber.setVisibility(View.GONE);
                    }
                    // Runs after both hides, so a "1" in either value wins; for example floor "0"
                    // and houseCode "1" first hides the header, then shows it again, but this
                    // needs both strings to be non-empty.
                    if (!TextUtils.isEmpty(floor) && !TextUtils.isEmpty(houseCode) && (floor.equals("1") || houseCode.equals("1"))) {
                        tvFloorNumber.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(orientation) && orientation.equals("0")) {
                        tvOrientation.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(remark) && remark.equals("0")) {
                        tvRemark.setVisibility(View.GONE);
                    }
                }

                // Shown even when bhmTO is null, in which case every header keeps its layout
                // visibility.
                mHorizontalScrollView.setVisibility(View.VISIBLE);
                fillBuildingInfoData(to);
                fillBuildingMarketingDetailData(list);
            } else {
                LogUtils.d(buildingMarketingDetail.getCode());
            }
        }
    }

    private void setHttpForData(String token, int buildingId, String userId, int pn) {
        // Without a network connection only a toast is shown and no request or progress dialog
        // starts.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {

            showProgressDialog();
            new PublicService(new RegisterView() {

                @Override
                public void success(int requstId, String message) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(message)) {
                        // The login check runs on the raw message before it is posted, and the
                        // event is posted whether or not that check acts.
                        JsonErrorUtil.instance().toLogin(message, MarketingControlActivity.this);
                        EventBus.getDefault().post(new EventMap.GetBuildingMarketingDetailDataEvent(28, message));
                    }
                }

                @Override
                public void showMessage(int requstId, int type) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int requstId, int type) {
                    dismissProgressDialog();
                }
            }).onGetBuildingMarketingDetail(token, buildingId + "", userId, pn + "");
        }
    }

    private void fillBuildingMarketingDetailData(List<BuildingMarketingDetail.ListBean> list) {
        // A null or empty list keeps the previous rows and leaves the no-data text as it was; the
        // adapter is still notified.
        if (list != null && list.size() > 0) {
            marketingList.clear();
            marketingList.addAll(list);
            tv_no_data.setVisibility(View.GONE);
        }
        marketingListAdapter.notifyDataSetChanged();
    }

    private void fillBuildingInfoData(BuildingMarketingDetail.ToBean to) {
        // A new adapter is built on every successful reply; when to is null or yields no entries,
        // the summary list keeps its earlier state.
        List<BuildingDetailsInfo> markentingList = null;
        if (to != null) {
            markentingList = BuildingDetailUtils.instance().getBuildingMarketingDetailList(to);
            if (markentingList != null && markentingList.size() > 0) {
                BuildingDetailMarketingInfoAdapter buildingDetailMarketingInfoAdapter = new BuildingDetailMarketingInfoAdapter(ctxt, markentingList);
                gv_building_info.setVisibility(View.VISIBLE);
                gv_building_info.setAdapter(buildingDetailMarketingInfoAdapter);
            }

        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.iv_right})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_right:
                // Example: buildingId 15 and userId "u7" give Urls.instance().BuildingDestroy
                // followed by "15/u7"; the user id is read at tap time.
                shareUrl = Urls.instance().BuildingDestroy + buildingId + "/" + sharedPreferencesUtils.getStringParam("userId");
                shareTitle = building_name + "销控";
                imagePath = "http://share-images.example/xk.png";
                // The dialog's listeners are replaced on each tap, and they read shareTitle,
                // shareUrl and imagePath from fields set just above.
                shareDialog.setOnWeChatShare(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each platform handler closes the dialog after calling share; the two
                        // handlers differ only in the platform key.
                        sharePlatform.share("WeChatShare", shareTitle, shareDesc, imagePath, shareUrl);
                        shareDialog.dismiss();
                    }
                });
                shareDialog.setOnWeChatFriendShare(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sharePlatform.share("WeChatMomentsShare", shareTitle, shareDesc, imagePath, shareUrl);
                        shareDialog.dismiss();
                    }
                });
                // Cancel only dismisses the dialog and leaves the share fields as set above.
                shareDialog.setOnCancleListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shareDialog.dismiss();

                    }
                });
                shareDialog.show();
                break;
        }
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {

    }
}
