/*
 * Second step of building a lease proposal: it takes a title, a customer name and a list of houses
 * from the launching Intent, shows the houses in a list, loads fee names for them, checks the
 * prices typed per house and uploads the proposal. All control runs through one Handler.
 * NBAN_THREAD_START starts the fee-name fetch, NBAN_SEND_THREAD_DATA hands the result to the
 * adapter, 8 starts the save and 9 handles the save reply. The worker-thread Runnables only post
 * messages, so view work stays in handleMessage. The onClick method writes the adapter's input
 * into the shared buildingHousesInfos list before the save serializes that list.
 */
package com.dorletro.sbanoffice.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.HandBookSecondAdapter;
import com.dorletro.sbanoffice.entry.BuildingHousesInfo;
import com.dorletro.sbanoffice.entry.HousePriceNameLists;
import com.dorletro.sbanoffice.entry.PriceNameList;
import com.dorletro.sbanoffice.entry.SaveHouseHandbook;
import com.dorletro.sbanoffice.event.CloseHandBookEvent;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.DimenUtil;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * Needs the extra "bundle" with "title", "username" and a Serializable "addHouseList"; without it
 * the screen opens with an empty list.
 */
public class MakeHandBookSecondActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_confirm)
    private TextView tv_confirm;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.lv_house)
    private RecyclerView mRecyclerView;
    /**
     * Collects per-row input in maps keyed by row position, and those keys index
     * buildingHousesInfos in onClick.
     */
    private HandBookSecondAdapter mAdapter;
    private SharedPreferencesUtils utils;

    /**
     * Fee names from the server; the list is cleared and refilled on each successful fetch and
     * then passed to the adapter.
     */
    private List<PriceNameList> mPriceNameLists = new ArrayList<>();
    /**
     * The list object given to the adapter is also the one uploaded by saveRunnable, so prices set
     * on it in onClick are what gets sent; it is created in findViewById.
     */
    private List<BuildingHousesInfo> buildingHousesInfos;
    /**
     * Null when the bundle lacks it, and in that case the adapter gets an empty list.
     */
    private List<BuildingHousesInfo> addHouseList;

    private String title;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_hand_book_second);
        // The window pans instead of resizing when the soft keyboard opens, so a focused price
        // field stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ViewUtils.inject(this);
        utils = new SharedPreferencesUtils(ctxt);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                title = bundle.getString("title");
                username = bundle.getString("username");
                // Unchecked cast; the launcher must put a List of BuildingHousesInfo under this
                // key or a ClassCastException follows.
                addHouseList = (List<BuildingHousesInfo>) bundle.getSerializable("addHouseList");

                if (!TextUtils.isEmpty(title)) {
                    LogUtils.d(title);
                }
                if (!TextUtils.isEmpty(username)) {
                    LogUtils.d(username);
                }
                if (addHouseList != null) {
                    LogUtils.d("addHouseList" + addHouseList.size());
                }
            }
        }
        // Order matters: findViewById creates buildingHousesInfos, and initView fills it, so
        // swapping these calls would fail with a NullPointerException.
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        tv_title.setText(getResources().getString(R.string.make_my_lease_proposal));

        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll its rows by itself.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Adds 9dp of spacing, converted to pixels for this device.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration((int) DimenUtil.dp2px(ctxt, 9));
        mRecyclerView.addItemDecoration(itemDecoration);

        buildingHousesInfos = new ArrayList<>();
    }

    @Override
    protected void initView() {

        if (addHouseList != null) {
            // Copies the rows so that buildingHousesInfos keeps its own list object, separate from
            // the one read from the bundle.
            buildingHousesInfos.clear();
            buildingHousesInfos.addAll(addHouseList);
        }
        mAdapter = new HandBookSecondAdapter(ctxt, buildingHousesInfos);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the fee-name fetch as soon as the adapter is attached.
        handler.sendEmptyMessage(Constants.NBAN_THREAD_START);
    }

    @OnClick({R.id.btn_back, R.id.confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: // 返回
                finish();
                break;
            case R.id.confirm:

                // Joins each row's checked fee names with commas, for example ["a","b"] becomes
                // "a,b"; a row with an empty or null list keeps its previous includeHousePrice.
                Map<Integer, List<String>> checkMap = mAdapter.getCheckMap();
                for (Map.Entry<Integer, List<String>> listEntry : checkMap.entrySet()) {
                    StringBuilder serName = new StringBuilder();
                    Integer key = listEntry.getKey();
                    List<String> value = listEntry.getValue();
                    if (value != null && value.size() > 0) {
                        for (String name : value) {
                            serName.append(name + ",");
                        }
                        // Removes the trailing comma left by the loop; this is safe only because
                        // the list was checked to be non-empty.
                        serName.deleteCharAt(serName.length() - 1);
                        String string = serName.toString();
                        buildingHousesInfos.get(key).setIncludeHousePrice(string);
                    }
                    LogUtils.d("包含费用 value:" + value);
                }
                // The rent price is required for every row in the map, and an empty or non-numeric
                // value stops the whole confirm. Rows handled earlier in the loop have already
                // been written.
                Map<Integer, String> housePriceMap = mAdapter.getHousePriceMap();
                for (Map.Entry<Integer, String> priceEntry : housePriceMap.entrySet()) {
                    Integer key = priceEntry.getKey();
                    String price = priceEntry.getValue();
                    LogUtils.d("价格 value:" + price);
                    if (TextUtils.isEmpty(price)) {
                        ToastUtils.show(ctxt, R.string.building_price_hint);
                        return;
                    }
                    double priceVal;
                    try {
                        priceVal = Double.parseDouble(price);
                    } catch (NumberFormatException e) {
                        ToastUtils.show(ctxt, R.string.building_price_hint);
                        return;
                    }
                    LogUtils.d("价格price:" + priceVal);
                    // Allowed range is strictly between 1 and 50: 1.5 passes, while 1 and 50 are
                    // both rejected.
                    if (priceVal >= 50 || priceVal <= 1) {
                        ToastUtils.show(ctxt, R.string.building_price_limit);
                        return;
                    }
                    // Stores the string as typed, not the parsed double, so "03.5" is sent as
                    // "03.5".
                    buildingHousesInfos.get(key).setHousePrice(price);
                }
                // The estimated deal price is optional: empty rows are skipped, but a filled one
                // must parse and fall in the same 1 to 50 open range.
                Map<Integer, String> housePriceMap2 = mAdapter.getHouseEstimatedPriceMap();
                for (Map.Entry<Integer, String> priceEntry : housePriceMap2.entrySet()) {
                    Integer key = priceEntry.getKey();
                    String price = priceEntry.getValue();
                    LogUtils.d("成交价格 value:" + price);
                    if (!TextUtils.isEmpty(price)) {
                        double priceVal;
                        try {
                            priceVal = Double.parseDouble(price);
                        } catch (NumberFormatException e) {
                            ToastUtils.show(ctxt, R.string.building_Estimated_price_limit);
                            return;
                        }
                        LogUtils.d("成交价格price:" + priceVal);
                        if (priceVal >= 50 || priceVal <= 1) {
                            ToastUtils.show(ctxt, R.string.building_Estimated_price_limit);
                            return;
                        }
                        buildingHousesInfos.get(key).setHouseEstimatedPrice(price);
                    }
                }
                // Message 8 shows the progress dialog and starts saveRunnable on a new thread.
                handler.sendEmptyMessage(8);
                break;
        }
    }

    /**
     * Builds one JSON object per house with its id, price, estimated price and included-fee
     * string, in list order.
     */
    private JSONArray makeHouseJson(List<BuildingHousesInfo> list) {
        JSONArray jsonArray = new JSONArray();
        for (BuildingHousesInfo buildingHousesInfo : list) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("houseId", buildingHousesInfo.getHouse_id());
            jsonObject.put("housePrice", buildingHousesInfo.getHousePrice());
            jsonObject.put("houseEstimatedPrice", buildingHousesInfo.getHouseEstimatedPrice());
            jsonObject.put("includeHousePrice", buildingHousesInfo.getIncludeHousePrice());
            jsonArray.add(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Runs on a worker thread and sends the proposal as a GET request; the reply is posted to the
     * handler as message 9.
     */
    private Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            if (!Utils.netWork(ctxt)) { // 判断网络
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                HttpParams httpParams = new HttpParams();
                // The token header is added only when a non-empty token is stored.
                if (!TextUtils.isEmpty(utils.getStringParam("token"))) {
                    httpParams.putHeaders("token", utils.getStringParam("token"));
                }
                httpParams.put("brokerId", utils.getStringParam("userId"));
                try {
                    // The title and houseJson values are URL-encoded here before being put into
                    // the request parameters.
                    String encode = URLEncoder.encode(title, "UTF-8");
                    LogUtils.d(encode);
                    httpParams.put("title", encode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                httpParams.put("consumerName", username);
                String houseJsonStr = makeHouseJson(buildingHousesInfos).toString();
                try {
                    String encode = URLEncoder.encode(houseJsonStr, "UTF-8");
                    LogUtils.d(encode);
                    httpParams.put("houseJson", encode);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The analytics event gets the raw, unencoded values, and its brokerId comes from
                // the int param "id", while the request uses the string param "userId".
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("brokerId",""+utils.getIntParam("id"));
                hashMap.put("title",title);
                hashMap.put("consumerName",username);
                hashMap.put("houseJson",makeHouseJson(buildingHousesInfos).toString());
                MobclickAgent.onEvent(ctxt,"StartMakeHandBookClickCount",hashMap);

                BaseApplication.getKjHttp().get(Urls.instance().PHONE_saveHouseHandbook, httpParams, false, new
                        HttpCallBack
                        () {
                    @Override
                    public void onSuccess(String obj) {
                        super.onSuccess(obj);
                        dismissProgressDialog();
                        // An empty response body posts no message, so nothing follows except
                        // closing the dialog.
                        Message msg = handler.obtainMessage();
                        msg.what = 9;
                        if (!TextUtils.isEmpty(obj)) {
                            LogUtils.d("保存租赁建议书:" + obj);
                            msg.obj = obj;
                            handler.sendMessage(msg);
                        }
                    }

                    // A failed request is only logged, and the user sees the dialog close with no
                    // message.
                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        dismissProgressDialog();
                        LogUtils.d("保存租赁建议书::" + strMsg);
                    }
                });
            }
        }
    };

    /**
     * Fetches the fee-name list on a worker thread and posts a non-empty reply as
     * NBAN_SEND_THREAD_DATA.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!Utils.netWork(ctxt)) { // 判断网络
                handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
                dismissProgressDialog();
            } else {
                HttpParams httpParams = new HttpParams();
                if (!TextUtils.isEmpty(utils.getStringParam("token"))) {
                    httpParams.putHeaders("token", utils.getStringParam("token"));
                }
                BaseApplication.getKjHttp().get(Urls.instance().PHONE_GET_HOUSE_PRICE_NAME_LIST, httpParams, false, new
                        HttpCallBack
                        () {
                    @Override
                    public void onSuccess(String obj) {
                        super.onSuccess(obj);
                        dismissProgressDialog();
                        Message msg = handler.obtainMessage();
                        msg.what = Constants.NBAN_SEND_THREAD_DATA;
                        if (!TextUtils.isEmpty(obj)) {
                            LogUtils.d("包含信息:" + obj);
                            msg.obj = obj;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        super.onFailure(errorNo, strMsg);
                        dismissProgressDialog();
                        LogUtils.d("包含信息::" + strMsg);
                    }
                });
            }
        }
    };

    /**
     * Created during field initialization with no Looper argument, so it binds to the thread that
     * builds the activity, the main thread, and handleMessage may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.NBAN_THREAD_START:
                    showProgressDialog();
                    new Thread(runnable).start();
                    break;
                case Constants.NBAN_NO_NETWORK:
                    ToastUtils.show(ctxt, R.string.no_network);
                    break;
                case Constants.NBAN_SEND_THREAD_DATA:
                    String str = (String) msg.obj;
                    // A success code replaces the fee names and refreshes the adapter; any other
                    // code passes the raw reply to JsonErrorUtil.toLogin.
                    HousePriceNameLists lists = JSON.parseObject(str, HousePriceNameLists.class);
                    if (lists.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        List<PriceNameList> priceNameList = lists.getPriceNameList();
                        // A null list in a successful reply leaves the previously loaded fee names
                        // in place.
                        if (priceNameList != null) {
                            mPriceNameLists.clear();
                            mPriceNameLists.addAll(priceNameList);
                            if (mAdapter != null) {
                                mAdapter.setPriceNameLists(mPriceNameLists);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        LogUtils.d(lists.getCode());
                        JsonErrorUtil.instance().toLogin(str, MakeHandBookSecondActivity.this);
                    }
                    break;
                case 8:
                    showProgressDialog();
                    new Thread(saveRunnable).start();
                    break;
                case 9:
                    // Message 9 carries the save reply. On success it shows the server message and
                    // opens HouseHandBookWebViewActivity with the new proposal id; otherwise it
                    // only shows the message.
                    SaveHouseHandbook houseHandbook = JSON.parseObject((String) msg.obj, SaveHouseHandbook.class);
                    if (houseHandbook.getCode() == CodeUtils.instance().CODE_SUCCESS) {
                        ToastUtils.show(ctxt, houseHandbook.getMsg());
                        int id = houseHandbook.getId();
                        // 建议书ID
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", id);
                        openActivity(HouseHandBookWebViewActivity.class, bundle);

                        // 关闭页面
                        finish();
                        // Posted on the default EventBus after finish() so that any subscriber to
                        // CloseHandBookEvent can react to the successful save.
                        EventBus.getDefault().post(new CloseHandBookEvent("成功 关闭上一页"));
                    } else {
                        ToastUtils.show(ctxt, houseHandbook.getMsg());
                    }
                    break;
            }
        }
    };
}
