/*
 * Shows a paged list of house dispatch rows with pull-to-refresh and load-more, and lets the user
 * call, add a remark, or mark a row as looked or not looked. Each network call goes through
 * PublicService, and a non-empty body is reposted on EventBus. A main-thread subscriber then
 * parses it with fastjson and updates houseLists, which the inner adapter draws. setHttp reads
 * mIsStart once, so callers set it first and pass pn in. Row clicks store ids and the phone in
 * fields that the dialogs read on confirm, and successful updates lead back to refreshData.
 */
package com.dorletro.sbanoffice.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.Comment;
import com.dorletro.sbanoffice.entry.DispatchPhone;
import com.dorletro.sbanoffice.entry.DispatchShow;
import com.dorletro.sbanoffice.entry.HouseDispatch;
import com.dorletro.sbanoffice.entry.HouseDispatchInfo;
import com.dorletro.sbanoffice.event.CustomHouseReadEvent;
import com.dorletro.sbanoffice.event.CustomHouseRefreshEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.ui.HouseDetailActivity3;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.ClientDataChangeUtils;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.NumberFormatUtils;
import com.dorletro.sbanoffice.util.PermissionUtils;
import com.dorletro.sbanoffice.util.PhoneUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.DeleteAllDialog;
import com.dorletro.sbanoffice.view.RoundImageView;
import com.dorletro.sbanoffice.view.SpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the reload button and as the swipe list's row click listener,
 * so both kinds of tap land in methods of this class.
 */
public class NBanClientHouseFragment extends BaseFragment implements View.OnClickListener, SwipeItemClickListener, LazyFragmentPagerAdapter.Laziable {

    @ViewInject(R.id.mSwipeRefreshLayout)
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @ViewInject(R.id.lv_client)
    private SwipeMenuRecyclerView lv_client;
    private String mTitle;
    @ViewInject(R.id.ll_no_records)
    private View ll_no_records;
    private View view;
    private ClientHouseAdapter clientHouseAdapter;
    /**
     * The same list object is handed to the adapter, so refresh and load-more clear and append in
     * place; reassigning this field would leave the adapter drawing the old list.
     */
    private List<HouseDispatchInfo> houseLists = new ArrayList<>();
    private DeleteAllDialog lookDialog;
    private DeleteAllDialog noLookDialog;
    private DeleteAllDialog remarkDialog;
    private DeleteAllDialog callDialog;
    /**
     * One-based number of the last page asked for. Load-more raises it before requesting,
     * refreshData resets it to 1, and a failed load-more lowers it again so the same page is asked
     * for on the next try.
     */
    private int pn = 1;
    /**
     * Set by a row's call button before the call dialog opens and read when that dialog is
     * confirmed; one field serves every row, so the most recent click decides which record is
     * updated.
     */
    private int hbdId_call;
    /**
     * Number to dial, set by the call dialog's confirm or the phone row's click; the update-phone
     * handler and the permission result both dial whatever it holds at that moment.
     */
    private String currentPhone;
    /**
     * Set by a row's remark button and read when the remark dialog is confirmed.
     */
    private int hbdId_coments;
    /**
     * Trimmed remark text from the last confirmed remark dialog.
     */
    String comments;
    /**
     * Record id for the looked dialog, set by the row's already-looked button.
     */
    private int hbdId_look;
    /**
     * Record id for the not-looked dialog, set by the row's no-look button.
     */
    private int hbdId_unlook;
    /**
     * Chosen by the look and no-look dialogs and turned into a status string by
     * setHttpForUpdateDispatchShow; the show handler puts it back to true after each response.
     */
    private boolean mIsLook=true;
    /**
     * True when the next list request should replace the list, false when it should append to it.
     */
    private boolean mIsStart = true;

    @Override
    @OnClick({R.id.tv_reload})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reload) {
            refreshData();
        }
    }

    /**
     * Factory used instead of the constructor; the title goes straight into the field rather than
     * into the fragment's arguments.
     */
    public static NBanClientHouseFragment getInstance(String title) {
        NBanClientHouseFragment sf = new NBanClientHouseFragment();
        sf.mTitle = title;
        return sf;
    }

    /**
     * Runs on whichever thread posted the event and reloads the list from page one.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onShowCustomHouseRefreshEvent(CustomHouseRefreshEvent event) {
        refreshData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tabs_client_house, container, false);
        // Fills every @ViewInject field from the inflated view; it has to run before initView,
        // which uses lv_client and mSwipeRefreshLayout.
        ViewUtils.inject(this, view);
        initView();
        return view;
    }

    /**
     * Left empty because the views are bound by ViewUtils.inject instead.
     */
    @Override
    protected void findViewById(View view) {

    }

    @Override
    protected void initView() {
        lv_client.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_client.useDefaultLoadMore();// 使用默认的加载更多的View。
        lv_client.addItemDecoration(new SpaceItemDecoration(18));
        lv_client.setSwipeItemClickListener(this);
        setRefreshStyle(mSwipeRefreshLayout);
        // The adapter keeps a reference to houseLists, so later changes to the list only need
        // notifyDataSetChanged.
        clientHouseAdapter = new ClientHouseAdapter(ctxt, houseLists);
        lv_client.setAdapter(clientHouseAdapter);
        // A pull restarts from page one through refreshData.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // Reaching the end of the list asks for the next page.
        lv_client.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The flag is cleared before setHttp so this request is treated as an append, and
                // pn is raised first so the request names the new page; for example pn 1 becomes 2
                // and page 2 is fetched.
                mIsStart = false;
                pn++;
                setHttp(spUtils.getStringParam("token"),spUtils.getStringParam("userId"),pn);
            }
        });

        // The two flags say the data is not empty and more may follow, so the load-more footer can
        // fire onLoadMore on the first scroll to the end.
        lv_client.loadMoreFinish(false, true);

        // The first load uses the current pn and the default mIsStart of true, so its response
        // replaces the list.
        setHttp(spUtils.getStringParam("token"),spUtils.getStringParam("userId"),pn);
    }

    /**
     * 拨打电话状态更改
     *
     * @param token
     * @param userId
     * @param hbdId
     */
    private void setHttpForUpdateDispatchPhone(String token, String userId, int hbdId) {
        // With no network only a toast is shown; no progress dialog opens and no request goes out,
        // so the call dialog's confirm ends here and nothing is dialed.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void success(int num, String obj) {
                // The progress dialog is closed on every callback, success or failure.
                dismissProgressDialog();
                // An empty body posts nothing; a non-empty one first goes to JsonErrorUtil.toLogin
                // and is then passed through EventBus to onGetHouseDispatchPhoneEvent, which shows
                // the toast and dials.
                if (!TextUtils.isEmpty(obj)) {
                    JsonErrorUtil.instance().toLogin(obj, ctxt);
                    EventBus.getDefault().post(new EventMap.GetHouseDispatchPhoneEvent(83, obj));
                }
            }

            @Override
            public void showMessage(int num, int statusCode) {
                // Failures only close the progress dialog; the phone is not dialed and no message
                // is shown.
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int num, int statusCode) {
                dismissProgressDialog();
            }
        }).onUpdateDispatchPhone(token, userId, hbdId + "");
    }

    /**
     * 追加备注
     *
     * @param token
     * @param userId
     * @param hbdId
     * @param comment
     */
    private void setHttpForUpdateDispatchComments(String token, String userId, int hbdId, String comment) {
        // Same flow as the phone update: no network means a toast and no request, and failures
        // only close the progress dialog.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void success(int num, String obj) {
                dismissProgressDialog();
                // A non-empty body is reposted for onUpdateDispatchCommentsEvent, which shows the
                // message and reloads the list.
                if (!TextUtils.isEmpty(obj)) {
                    JsonErrorUtil.instance().toLogin(obj, ctxt);
                    EventBus.getDefault().post(new EventMap.UpdateDispatchCommentsEvent(82, obj));
                }
            }

            @Override
            public void showMessage(int num, int statusCode) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int num, int statusCode) {
                dismissProgressDialog();
            }
        }).onUpdateDispatchComments(token, userId, hbdId + "", comment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles the two phone-permission request codes this class uses.
        switch (requestCode) {
            // Code 144 comes from analysisUpdateDispatchPhoneData, whose own granted branch dials
            // and then refreshes, so a grant here does the same two steps.
            case 144:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhoneUtils.call(ctxt, currentPhone);
                    refreshData();
                } else {
                    ToastUtils.show(ctxt, "电话权限：如果不允许，你将无法在商办帮中使用项目电话和免费电话咨询等功能");
                }
                break;
            // Code 145 comes from the phone row's click, which only dials, so no refresh follows.
            case 145:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhoneUtils.call(ctxt, currentPhone);
                } else {
                    ToastUtils.show(ctxt, "电话权限：如果不允许，你将无法在商办帮中使用项目电话和免费电话咨询等功能");
                }
                break;
            // Any other code is passed on to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * loading客户请求
     *
     * @param token
     * @param userId
     * @param pn
     */
    private void setHttp(String token, String userId, int pn) {
        // Copied into a final local so the callbacks below use the mode this request was sent
        // with; a refresh started while a load-more is in flight cannot turn the load-more's
        // response into a replacement.
        final boolean isStart = mIsStart;
        // With no network the spinner is stopped and the request counts as failed, which for a
        // load-more rolls pn back.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            mSwipeRefreshLayout.setRefreshing(false);
            onListRequestFailed(isStart, pn);
            return;
        }
        // A progress dialog covers the request, and each callback below closes it.
        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void success(int num, String obj) {
                dismissProgressDialog();
                // An empty body posts neither list event, so neither list handler runs.
                if (!TextUtils.isEmpty(obj)) {
                    JsonErrorUtil.instance().toLogin(obj, getContext());
                    // One request method serves both paths. When mIsStart is true it posts a list
                    // event that replaces houseLists; when false it posts a more event that
                    // appends to it. Callers set the flag before calling; its value is taken when
                    // the request is sent.
                    if (isStart) {
                        EventBus.getDefault().post(new EventMap.GetHouseDispatchListEvent(80, obj));
                    }else {
                        EventBus.getDefault().post(new EventMap.GetHouseDispatchListMoreEvent(81, obj));
                    }

                }
            }

            @Override
            public void showMessage(int num, int statusCode) {
                dismissProgressDialog();
                // Here pn is the method parameter, the page this request asked for, not the field;
                // onListRequestFailed compares the two.
                onListRequestFailed(isStart, pn);
            }

            @Override
            public void showErrorMessage(int num, int statusCode) {
                dismissProgressDialog();
                onListRequestFailed(isStart, pn);
            }
        }).onGetHouseDispatchList(token, userId,pn+"");
    }

    /**
     * Undoes the UI state of a failed list request. For a refresh it only stops the spinner. For a
     * load-more it lowers pn only while pn still equals the failed page: if page 3 fails while pn
     * is 3, pn becomes 2 and the next load-more asks for page 3 again; if a refresh has since
     * reset pn to 1, it stays at 1.
     */
    private void onListRequestFailed(boolean isStart, int page) {
        if (isStart) {
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (pn == page) {
                pn--;
            }
            // Reopens load-more so the user can try the same page again.
            lv_client.loadMoreFinish(false, true);
        }
    }

    /**
     * 读取更多
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseDispatchListMoreEvent(EventMap.BaseEvent event) {
        // Every subscriber here takes EventMap.BaseEvent, so EventBus delivers each BaseEvent to
        // all of them on the main thread; the instanceof test picks out the one event type this
        // handler parses.
        if (event != null) {
            if (event instanceof EventMap.GetHouseDispatchListMoreEvent) {
                analysisHouseDispatchMoreData(event.message);
            }
        }
    }

    /**
     * 解析出渠道数据
     *
     * @param o
     */
    private void analysisHouseDispatchMoreData(String o) {
        // Parses the next page and appends it to houseLists.
        HouseDispatch houseDispatch = JSON.parseObject(o, HouseDispatch.class);
        // The CustomHouseReadEvent is posted before the list is touched, whether or not the
        // response succeeded.
        EventBus.getDefault().post(new CustomHouseReadEvent("NBanClientHouseFragment开始刷新房源去除"));
        List<HouseDispatchInfo> list = new ArrayList<>();
        if (houseDispatch != null && (houseDispatch.getCode() == CodeUtils.instance().CODE_SUCCESS)) {
            List<HouseDispatchInfo> houseLoanList = houseDispatch.getHouseList();
            if (houseLoanList != null && houseLoanList.size() > 0) {
                // The server rows are turned into display rows, which can include TITLE rows as
                // well as CONTENT rows.
                List<HouseDispatchInfo> data = ClientDataChangeUtils.instance().encapsulationHouseDispatchInfoData(houseLoanList);
                // If houseLists already holds a TITLE row, the new page's TITLE rows are dropped
                // so only one heading shows. For example, if page 1 held only content rows and
                // page 2 converts to [TITLE, A, B], all three are added; if page 3 then gives
                // [TITLE, C], only C is added.
                boolean hasTitle = false;
                for (HouseDispatchInfo it : houseLists) {
                    if (it.getType() == HouseDispatchInfo.ViewType.TITLE) {
                        hasTitle = true;
                    }
                }
                for (HouseDispatchInfo item : data) {
                    if (!hasTitle || item.getType() != HouseDispatchInfo.ViewType.TITLE) {
                        list.add(item);
                    }
                }
                // addAll copies the references into houseLists, so clearing the local list
                // afterwards leaves the added rows in place.
                houseLists.addAll(list);
                lv_client.loadMoreFinish(false, true);
                list.clear();
            } else {
                // An empty page tells the list there is nothing more, so load-more stops firing.
                lv_client.loadMoreFinish(false, false);
            }
        } else {
            // A null parse or a non-success code counts as a failed load-more; passing the field
            // pn makes the page check match, so pn always goes back by one.
            onListRequestFailed(false, pn);
        }
        // Runs on every path, failure included, so the adapter stays in step with houseLists.
        clientHouseAdapter.notifyDataSetChanged();
    }

    /**
     * 客户数据列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseDispatchListEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetHouseDispatchListEvent) {
                analysisHouseDispatchData(event.message);
            }
        }
    }

    /**
     * 解析出渠道数据
     *
     * @param o
     */
    private void analysisHouseDispatchData(String o) {
        // Parses page one and replaces the whole list.
        HouseDispatch houseDispatch = JSON.parseObject(o, HouseDispatch.class);
        EventBus.getDefault().post(new CustomHouseReadEvent("NBanClientHouseFragment开始刷新房源去除"));
        // The list is cleared before the code is checked, so a response with a non-success code
        // ends with no rows shown.
        houseLists.clear();
        if (houseDispatch != null && (houseDispatch.getCode() == CodeUtils.instance().CODE_SUCCESS)) {
            List<HouseDispatchInfo> houseLoanList = houseDispatch.getHouseList();
            // With rows, the list is shown and the empty view hidden; with none, the reverse, and
            // load-more is switched off.
            if (houseLoanList != null && houseLoanList.size() > 0) {
                lv_client.setVisibility(View.VISIBLE);
                ll_no_records.setVisibility(View.GONE);
                List<HouseDispatchInfo> data = ClientDataChangeUtils.instance().encapsulationHouseDispatchInfoData(houseLoanList);
                houseLists.addAll(data);
                // More pages may follow, so load-more stays on.
                lv_client.loadMoreFinish(false, true);
            } else {
                lv_client.loadMoreFinish(false, false);
                lv_client.setVisibility(View.GONE);
                ll_no_records.setVisibility(View.VISIBLE);
            }
        }
        clientHouseAdapter.notifyDataSetChanged();
        // Stops the pull spinner on every path through this method.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 客户现状更改
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseDispatchShowEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetHouseDispatchShowEvent) {
                analysisUpdateDispatchShowData(event.message);
            }
        }
    }

    /**
     * 解析出渠道数据
     *
     * @param o
     */
    private void analysisUpdateDispatchShowData(String o) {
        // Reset to true before parsing, whether or not the response succeeded.
        mIsLook=true;
        DispatchShow dispatchPhone = JSON.parseObject(o, DispatchShow.class);
        // On success the server's message is shown and the list is reloaded so the row is redrawn
        // with its new status; on failure nothing else happens.
        if (dispatchPhone != null && (dispatchPhone.getCode() == CodeUtils.instance().CODE_SUCCESS)) {
            ToastUtils.show(ctxt, dispatchPhone.getMsg());
            refreshData();
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // mIsStart must be true before setHttp reads it, otherwise the page-one response would be
        // appended to the old rows; pn is reset to 1 so later load-mores count from page 2.
        mIsStart = true;
        pn = 1;
        setHttp(spUtils.getStringParam("token"),spUtils.getStringParam("userId"),pn);
    }

    /**
     * 拨打电话状态更改
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHouseDispatchPhoneEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.GetHouseDispatchPhoneEvent) {
                analysisUpdateDispatchPhoneData(event.message);
            }
        }
    }

    /**
     * 解析出渠道数据
     *
     * @param o
     */
    private void analysisUpdateDispatchPhoneData(String o) {
        // Runs after the call has been reported to the server and dials currentPhone, which the
        // call dialog stored before sending. If the permission check with code 144 passes, the
        // number is dialed and the list reloaded at once; otherwise these two steps happen only in
        // case 144 of onRequestPermissionsResult, if the permission is granted there.
        DispatchPhone dispatchPhone = JSON.parseObject(o, DispatchPhone.class);
        if (dispatchPhone != null && (dispatchPhone.getCode() == CodeUtils.instance().CODE_SUCCESS)) {
            ToastUtils.show(ctxt, dispatchPhone.getMsg());
            if (PermissionUtils.isPhonePermissionFragment(getActivity(), this, 144)) {
                PhoneUtils.call(ctxt, currentPhone);
                refreshData();
            }
        }
    }

    /**
     * 追加备注
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDispatchCommentsEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.UpdateDispatchCommentsEvent) {
                analysisUpdateDispatchCommentsData(event.message);
            }
        }
    }

    /**
     * 解析出渠道数据
     *
     * @param o
     */
    private void analysisUpdateDispatchCommentsData(String o) {
        // On success the message is shown and the list is reloaded so the new remark appears on
        // its row.
        Comment comment = JSON.parseObject(o, Comment.class);
        if (comment != null && (comment.getCode() == CodeUtils.instance().CODE_SUCCESS)) {
            ToastUtils.show(ctxt, comment.getMsg());
            refreshData();
        }
    }


    @Override
    public void onItemClick(View itemView, int position) {
        Bundle bundle;
        bundle = new Bundle();
        // position indexes houseLists directly, the same list the adapter draws, so positions line
        // up with the rows on screen.
        HouseDispatchInfo houseDispatchInfo = houseLists.get(position);
        HouseDispatchInfo.ViewType viewType = houseDispatchInfo.getType();
        switch (viewType) {
            // Heading rows do nothing on tap.
            case TITLE:
                break;
            // A content row opens the detail screen with its id under house_id and logs a click
            // event carrying the id and building name.
            case CONTENT:
                int houseId = houseDispatchInfo.getId();
                String buildingName = houseDispatchInfo.getBuildingName();
                bundle.putInt("house_id", houseId);
                openActivity(HouseDetailActivity3.class, bundle);

                // 房源点击统计
                HashMap<String, String> mapSub = new HashMap<>();
                mapSub.put("house_id", houseId + "");
                mapSub.put("building_name", buildingName);
                MobclickAgent.onEvent(ctxt, "houseSS", mapSub);
                break;
        }
    }

    /**
     * 展示看房弹窗
     */
    private void showLookDialog() {
        // A new dialog is built on each call, and lookDialog is reassigned so the listener below
        // cancels this one.
        View view = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_show_info, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        dialog_title.setText("确认客户已看房？");
        lookDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog,
                new DeleteAllDialog.DeleteAllDialogListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                lookDialog.cancel();
                                break;
                            // Confirm sets mIsLook to true before the request, so the looked
                            // status string is sent for the id saved by the row's click.
                            case R.id.dialog_confirm:
                                mIsLook = true;
                                lookDialog.cancel();
                                setHttpForUpdateDispatchShow(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), hbdId_look + "",mIsLook);
                                break;
                            default:
                                break;
                        }
                    }
                });
        lookDialog.setCancelable(true);
        lookDialog.setCanceledOnTouchOutside(true);
        lookDialog.setContentView(view);
        lookDialog.show();
    }

    /**
     * 客户现状更改
     *
     * @param token
     * @param userId
     * @param hbdId
     * @param mIsLook
     */
    private void setHttpForUpdateDispatchShow(String token, String userId, String hbdId, boolean mIsLook) {
        // The parameter mIsLook shadows the field; what is sent depends on this argument.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }
        // The flag becomes the status string: true gives "4", false gives "3". For example,
        // confirming the looked dialog sends "4" for hbdId_look.
        String s = "3";
        if (mIsLook) {
            s = "4";
        }
        showProgressDialog();
        new PublicService(new RegisterView() {
            @Override
            public void success(int num, String obj) {
                dismissProgressDialog();
                if (!TextUtils.isEmpty(obj)) {
                    JsonErrorUtil.instance().toLogin(obj, ctxt);
                    // A non-empty body is reposted for onGetHouseDispatchShowEvent; failures only
                    // close the progress dialog.
                    EventBus.getDefault().post(new EventMap.GetHouseDispatchShowEvent(84, obj));
                }
            }

            @Override
            public void showMessage(int num, int statusCode) {
                dismissProgressDialog();
            }

            @Override
            public void showErrorMessage(int num, int statusCode) {
                dismissProgressDialog();
            }
        }).onUpdateDispatchShow(token, userId, hbdId, s);
    }

    /**
     * 展示未看房弹窗
     */
    private void showNoLookDialog() {
        // Same as the looked dialog, but confirm sets mIsLook to false, so "3" is sent for
        // hbdId_unlook.
        View view = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_show_info, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        dialog_title.setText("确认客户未看房？");
        noLookDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog,
                new DeleteAllDialog.DeleteAllDialogListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                noLookDialog.cancel();
                                break;
                            case R.id.dialog_confirm:
                                noLookDialog.cancel();
                                mIsLook = false;
                                setHttpForUpdateDispatchShow(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), hbdId_unlook + "", mIsLook);
                                break;
                            default:
                                break;
                        }
                    }
                });
        noLookDialog.setCancelable(true);
        noLookDialog.setCanceledOnTouchOutside(true);
        noLookDialog.setContentView(view);
        noLookDialog.show();
    }

    /**
     * 追加备注
     */
    private void showRemarkDialog(String remarkstr) {
        View view = LayoutInflater.from(ctxt).inflate(R.layout.dialogremark_info, null);
        EditText et_remark_info = view.findViewById(R.id.et_remark_info);
        // An existing remark is shown for editing, and the cursor is put at its end.
        if (!TextUtils.isEmpty(remarkstr)) {
            et_remark_info.setText(remarkstr);
        }
        et_remark_info.setSelection(et_remark_info.length());
        remarkDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog,
                new DeleteAllDialog.DeleteAllDialogListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button is handled; the dialog can still be closed with
                        // back or an outside touch because it is cancelable.
                        switch (v.getId()) {
                            case R.id.dialog_confirm:
                                remarkDialog.cancel();
                                // The dialog is closed first, then the trimmed text is kept; blank
                                // or space-only text shows a toast and sends nothing.
                                comments = et_remark_info.getText().toString().trim();
                                if (TextUtils.isEmpty(et_remark_info.getText().toString().trim())) {
                                    ToastUtils.show(ctxt, "内容为空");
                                } else {
                                    setHttpForUpdateDispatchComments(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), hbdId_coments, comments);
                                }
                                break;
                        }
                    }
                });
        remarkDialog.setCancelable(true);
        remarkDialog.setCanceledOnTouchOutside(true);
        remarkDialog.setContentView(view);
        remarkDialog.show();
    }

    /**
     * 展示拨打电话弹窗
     */
    private void showCallDialog(String phone) {
        View view = LayoutInflater.from(ctxt).inflate(R.layout.dialog_client_call_show_info, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        TextView dialog_confirm = view.findViewById(R.id.dialog_confirm);
        // The confirm button is relabeled, and the title carries the number to be dialed.
        dialog_confirm.setText("拨打");
        dialog_title.setText("确认拨打号码" + phone + "吗？");
        callDialog = new DeleteAllDialog(ctxt, R.style.delete_dialog,
                new DeleteAllDialog.DeleteAllDialogListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.dialog_cancel:
                                callDialog.cancel();
                                break;
                            // The number goes into currentPhone before the request because the
                            // success handler and the permission callback dial whatever that field
                            // holds; the server is told about the call first, and dialing happens
                            // only after a successful reply.
                            case R.id.dialog_confirm:
                                callDialog.cancel();
                                currentPhone = phone;
                                setHttpForUpdateDispatchPhone(spUtils.getStringParam("token"), spUtils.getStringParam("userId"), hbdId_call);
                                break;
                            default:
                                break;
                        }
                    }
                });
        callDialog.setCancelable(true);
        callDialog.setCanceledOnTouchOutside(true);
        callDialog.setContentView(view);
        callDialog.show();
    }

    @Override
    public void onDestroy() {
        // Cancels all row countdowns so none can finish later and call refreshData after the
        // fragment is destroyed.
        super.onDestroy();
        if (clientHouseAdapter != null) {
            clientHouseAdapter.cancelAllTimers();// 回收cancelAllTimers() timer中的任务定时器
        }
    }

    /**
     * Renders houseLists as heading and content rows. Content rows in status 1 run their own
     * countdown, kept in countDownCounters under the TextView it writes to.
     */
    public class ClientHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final LayoutInflater mLayoutInflater;
        /**
         * View type ids returned by getItemViewType: 1 for TITLE rows, 0 for CONTENT rows.
         */
        private static final int TYPE_DATE = 1;
        private static final int TYPE_CONTENT = 0;
        private Context context;
        private List<HouseDispatchInfo> list;
        /**
         * Keyed by each holder's tv_time view, so a recycled holder finds and cancels the timer
         * left by the row it showed before; cancelAllTimers empties it.
         */
        private Map<TextView, TimeCount> countDownCounters = new HashMap<>();

        ClientHouseAdapter(Context context, List<HouseDispatchInfo> list) {
            this.context = context;
            // The list is kept by reference, so it is the fragment's houseLists and sees every
            // change made there.
            this.list = list;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_DATE) {
                return new DateHolder(mLayoutInflater.inflate(R.layout.item_fragment_client_house_list_title, parent, false));
            } else {
                return new HouseHolder(mLayoutInflater.inflate(R.layout.item_fragment_client_house_list_version2_4_3, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HouseDispatchInfo houseDispatchInfo = list.get(position);
            if (holder instanceof HouseHolder) {
                HouseHolder houseHolder = (HouseHolder) holder;
                // Holders are reused, so these tags and dots are hidden on every bind and only
                // turned back on below when a row needs them.
                houseHolder.ll_is_own.setVisibility(View.GONE);
                houseHolder.iv_dots.setVisibility(View.GONE);
                houseHolder.iv_zuo_dots.setVisibility(View.GONE);
                // 获取渲染时需要的数据
                if (houseDispatchInfo != null) {
                    double area = houseDispatchInfo.getArea();
                    String buildingName = houseDispatchInfo.getBuildingName();
                    String buildingZuoName = houseDispatchInfo.getBuildingZuoName();
                    String floorName = houseDispatchInfo.getFloorName();
                    String circle = houseDispatchInfo.getCircle();
                    String district = houseDispatchInfo.getDistrict();
                    double dayPrice = houseDispatchInfo.getDayPrice();
                    String divide = houseDispatchInfo.getDivide() + "";
                    int hbdId = houseDispatchInfo.getHbdId();
                    String phone = houseDispatchInfo.getPhone();
                    String comments = houseDispatchInfo.getComments();
                    int currentStatus = houseDispatchInfo.getCurrentStatus();
                    // Area and price are rounded to one decimal place before subZeroAndDot; for
                    // example an area of 85.46 becomes "85.5" before the unit is added.
                    houseHolder.tv_divide.setText(NumberFormatUtils.subZeroAndDot(divide));
                    houseHolder.tv_area_content.setText(NumberFormatUtils.subZeroAndDot(String.format("%.1f", area)) + "m\u00B2");// 添加上标2
                    houseHolder.tv_price_content.setText(NumberFormatUtils.subZeroAndDot(String.format("%.1f", dayPrice)) + "元/m\u00B2/天");// 添加上标2;

                    // Builds the title from building name, buildingZuoName and floor joined by
                    // "•", skipping buildingZuoName when it repeats the building name. For example
                    // "Tower", "Tower", "12" gives "Tower•12" followed by the floor suffix. With
                    // no building name the text starts with the separator.
                    StringBuffer stringBuffer = new StringBuffer();
                    if (!TextUtils.isEmpty(buildingName)) {
                        stringBuffer.append(list.get(position).getBuildingName());
                    }

                    if (!TextUtils.isEmpty(buildingZuoName)) {
                        if (!buildingZuoName.equals(buildingName)) {
                            stringBuffer.append("•" + list.get(position).getBuildingZuoName());
                        }
                    }

                    if (!TextUtils.isEmpty(floorName)) {
                        stringBuffer.append("•" + list.get(position).getFloorName() + "层");
                    }

                    if (!TextUtils.isEmpty(stringBuffer.toString())) {
                        houseHolder.building_name.setText(stringBuffer.toString());
                    } else {
                        houseHolder.building_name.setText("");
                    }

                    // 自有标
                    int isOwnPropertyHouse = list.get(position).getIsOwnPropertyHouse();
                    // Each badge is hidden first and shown only when its flag is 1; ll_is_own is
                    // shown if either badge is.
                    houseHolder.tv_home_is_own_property.setVisibility(View.GONE);
                    if (isOwnPropertyHouse == 1) {
                        houseHolder.ll_is_own.setVisibility(View.VISIBLE);
                        houseHolder.tv_home_is_own_property.setVisibility(View.VISIBLE);
                    }

                    int role = list.get(position).getRole();
                    houseHolder.tv_home_is_role.setVisibility(View.GONE);
                    if (role == 1) {
                        houseHolder.ll_is_own.setVisibility(View.VISIBLE);
                        houseHolder.tv_home_is_role.setVisibility(View.VISIBLE);
                    }

                    // 红包
                    String bonus = list.get(position).getBonus();
                    // 合作佣金
                    String commission = list.get(position).getCommission();
                    String isCooperation = list.get(position).getIsCooperation();

                    // tv_home_bonus stays hidden on every bind; the bonus appears in view_bonus
                    // whenever its text is non-empty.
                    houseHolder.tv_home_bonus.setVisibility(View.GONE);
                    houseHolder.view_bonus.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bonus)) {
                        houseHolder.view_bonus.setVisibility(View.VISIBLE);
                        houseHolder.tv_bonus_info.setText(bonus);
                    }

                    houseHolder.view_commission.setVisibility(View.GONE);
                    // Commission shows only when isCooperation is the string "1" and a commission
                    // is given; calling equals on the constant also handles a null flag.
                    if ("1".equals(isCooperation)) {
                        if (!TextUtils.isEmpty(commission)) {
                            houseHolder.view_commission.setVisibility(View.VISIBLE);
                            houseHolder.tv_commission_info.setText(commission + "个月佣金");
                        }
                    }

                    // District and circle are joined with "-"; a missing circle shows the district
                    // alone, and a missing district shows nothing.
                    if (!TextUtils.isEmpty(district)) {
                        if (!TextUtils.isEmpty(circle)) {
                            houseHolder.district_name.setText(district + "-" + list.get(position).getCircle());
                        } else {
                            houseHolder.district_name.setText(district);
                        }
                    } else {
                        houseHolder.district_name.setText("");
                    }


                    String imageUrl = list.get(position).getImageUrl();

                    // Rows without an image get a local icon. Otherwise Glide loads a URL built by
                    // Constants.getImgUrlForOSSWaterMark with fixed size arguments and a watermark
                    // argument, using the application context, and shows a placeholder while
                    // loading or on error.
                    if (TextUtils.isEmpty(imageUrl)) {
                        houseHolder.iv_house.setImageResource(R.drawable.icon_no_image_small);
                    } else {
                        Glide.with(BaseApplication.getContext()).load(Constants.getImgUrlForOSSWaterMark(imageUrl, 180, 240, "/watermark,image_d2F0ZXJNYXJrVG91TWluZy5wbmc")).placeholder(R.drawable.no_image_for_client).error(R.drawable.no_image_for_client).into(houseHolder.iv_house);
                    }

                    String currentStatusName = houseDispatchInfo.getCurrentStatusName();

                    if (!TextUtils.isEmpty(currentStatusName)) {
                        houseHolder.tv_zt.setVisibility(View.VISIBLE);
                        houseHolder.tv_zt.setBackgroundResource(R.drawable.shape_client_status);
                        houseHolder.tv_zt.setText(currentStatusName);
                    } else {
                        houseHolder.tv_zt.setVisibility(View.GONE);
                    }

                    // The four action views start hidden on each bind; the status checks below
                    // show the ones this row needs.
                    houseHolder.tv_no_look.setVisibility(View.GONE);
                    houseHolder.tv_remark.setVisibility(View.GONE);
                    houseHolder.tv_already_look.setVisibility(View.GONE);
                    houseHolder.tv_des.setVisibility(View.GONE);

                    // 如果重绘 取消
                    TimeCount timeCount = countDownCounters.get(houseHolder.tv_time);
                    // Without this cancel, a timer started for the holder's previous row would
                    // keep writing into the same tv_time.
                    if (timeCount != null) {
                        timeCount.cancel();
                    }

                    long countDate = houseDispatchInfo.getCountDate();

                    // Status 1 shows a countdown and the call button and hides the phone row and
                    // the date. The time left is countDate minus now, ticking every 1000 ms; a
                    // countDate 90,000 ms ahead counts down for 90 seconds. A deadline already
                    // past makes CountDownTimer.start call onFinish at once, which calls
                    // refreshData.
                    if (currentStatus == 1) {
                        houseHolder.tv_time.setTextColor(context.getResources().getColor(R.color.client_tab_color));
                        // countDate  毫秒
                        timeCount = new TimeCount(countDate - System.currentTimeMillis(), 1000, houseHolder.tv_time);
                        timeCount.start();
                        // Stored so the next bind of this holder, or cancelAllTimers, can cancel
                        // it.
                        countDownCounters.put(houseHolder.tv_time, timeCount);
                        houseHolder.tv_time.setVisibility(View.VISIBLE);
                        houseHolder.btn_phone.setVisibility(View.VISIBLE);
                        houseHolder.rl_phone.setVisibility(View.GONE);
                        houseHolder.tv_date.setVisibility(View.GONE);
                    } else {
                        // Any other status shows the date and the phone row instead of the
                        // countdown.
                        houseHolder.tv_time.setVisibility(View.GONE);
                        houseHolder.btn_phone.setVisibility(View.GONE);
                        houseHolder.rl_phone.setVisibility(View.VISIBLE);
                        houseHolder.tv_date.setVisibility(View.VISIBLE);

                        String date = houseDispatchInfo.getDate();
                        if (!TextUtils.isEmpty(date)) {
                            houseHolder.tv_date.setText("" + houseDispatchInfo.getDate());
                            houseHolder.tv_date.setTextColor(context.getResources().getColor(R.color.tab_home_txt_color));
                        } else {
                            houseHolder.tv_date.setText("");
                        }

                        String phone1 = houseDispatchInfo.getPhone();
                        if (!TextUtils.isEmpty(phone1)) {
                            houseHolder.tv_phone.setText(houseDispatchInfo.getPhone());
                        } else {
                            houseHolder.tv_phone.setText("");
                        }

                        // Status 2 also shows the not-looked, looked and remark buttons, plus the
                        // remark text when there is one.
                        if (currentStatus == 2) {
                            houseHolder.tv_no_look.setVisibility(View.VISIBLE);
                            houseHolder.tv_remark.setVisibility(View.VISIBLE);
                            houseHolder.tv_already_look.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(comments)) {
                                houseHolder.tv_des.setVisibility(View.VISIBLE);
                                houseHolder.tv_des.setText(comments);
                            } else {
                                houseHolder.tv_des.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Above status 2, status 5 hides the phone row and any other status shows the
                    // remark button and text. Statuses above 2 use one text color for the name
                    // views, statuses up to 2 another.
                    if (currentStatus > 2) {
                        if (currentStatus == 5) {
                            houseHolder.rl_phone.setVisibility(View.GONE);
                        } else {
                            houseHolder.tv_remark.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(comments)) {
                                houseHolder.tv_des.setVisibility(View.VISIBLE);
                                houseHolder.tv_des.setText(comments);
                            } else {
                                houseHolder.tv_des.setVisibility(View.GONE);
                            }
                        }
                        houseHolder.building_name.setTextColor(context.getResources().getColor(R.color.tab_home_txt_color));
                        houseHolder.building_zuo_name.setTextColor(context.getResources().getColor(R.color.tab_home_txt_color));
                        houseHolder.over_floor.setTextColor(context.getResources().getColor(R.color.tab_home_txt_color));
                    } else {
                        houseHolder.building_name.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                        houseHolder.building_zuo_name.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                        houseHolder.over_floor.setTextColor(context.getResources().getColor(R.color.pop_more_normal_txt));
                    }

                    // Listeners are set on every bind so they capture this row's phone and hbdId.
                    // The call button goes through the confirm dialog, which reports the call to
                    // the server before dialing; an empty phone does nothing.
                    houseHolder.btn_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(phone)) {
                                hbdId_call = hbdId;
                                showCallDialog(phone);
                            }
                        }
                    });

                    // The phone row dials straight away with no server update, using request code
                    // 145 for the permission check.
                    houseHolder.rl_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(phone)) {
                                hbdId_call = hbdId;
                                currentPhone = phone;
                                if (PermissionUtils.isPhonePermissionFragment(getActivity(), NBanClientHouseFragment.this, 145)) {
                                    PhoneUtils.call(ctxt, phone);
                                }
                            }
                        }
                    });

                    // Opens the remark dialog with this row's remark filled in; the id is read
                    // only when the dialog is confirmed, so setting it after opening is enough.
                    houseHolder.tv_remark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRemarkDialog(comments);
                            hbdId_coments = hbdId;
                        }
                    });

                    houseHolder.tv_no_look.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hbdId_unlook = hbdId;
                            showNoLookDialog();
                        }
                    });

                    houseHolder.tv_already_look.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hbdId_look = hbdId;
                            showLookDialog();
                        }
                    });
                }

                // Runs outside the null check above. The cast needs vr720_animation to be an
                // animation drawable, and start() begins its frames again on every bind.
                if (list.get(position).getVrHousePanoramaType() == 1) {
                    houseHolder.iv720.setVisibility(View.VISIBLE);
                    houseHolder.iv720.setImageResource(R.drawable.vr720_animation);
                    AnimationDrawable drawable = (AnimationDrawable) houseHolder.iv720.getDrawable();
                    drawable.start();
                } else {
                    houseHolder.iv720.setVisibility(View.GONE);
                }
            } else if (holder instanceof DateHolder) {
                DateHolder dateHolder = (DateHolder) holder;
                // Heading rows always show the same fixed text.
                dateHolder.tv_history_order.setText("历史订单");
            }
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * 停掉所有的定时器、回收资源
         */
        public void cancelAllTimers() {
            // Cancels each stored timer; an exception from one is swallowed so the loop goes on to
            // the rest, and the map is emptied afterwards.
            Iterator<Map.Entry<TextView, TimeCount>> iterator = countDownCounters.entrySet().iterator();
            while (iterator.hasNext()) {
                try {
                    Map.Entry<TextView, TimeCount> item = iterator.next();
                    item.getValue().cancel();
                } catch (Exception e) {
                }
            }
            countDownCounters.clear();// 所有的定时器清空
        }

        /**
         * 针对不同的条目显示不同的样式
         *
         * @param position 条目位置
         * @return 条目样式的标识
         */
        @Override
        public int getItemViewType(int position) {
            // Maps TITLE to TYPE_DATE and CONTENT to TYPE_CONTENT; the final return covers any
            // other value of the enum.
            HouseDispatchInfo.ViewType viewType = list.get(position).getType();
            switch (viewType) {
                case TITLE:
                    return TYPE_DATE;
                case CONTENT:
                    return TYPE_CONTENT;
            }
            return TYPE_CONTENT;
        }
    }

    /**
     * Holder for TITLE rows, created by onCreateViewHolder for TYPE_DATE.
     */
    class DateHolder extends RecyclerView.ViewHolder {
        private final TextView tv_history_order;

        DateHolder(View v) {
            super(v);
            tv_history_order = v.findViewById(R.id.tv_history_order);
        }
    }

    /**
     * Looks up each view of a content row once, when the holder is created, so binds only set
     * values.
     */
    class HouseHolder extends RecyclerView.ViewHolder {
        private final TextView tv_time;
        private final TextView tv_date;
        private final TextView btn_phone;
        private final RelativeLayout rl_phone;
        private final TextView tv_phone;
        private final TextView building_name;
        private final ImageView iv_dots;
        private final TextView building_zuo_name;
        private final ImageView iv_zuo_dots;
        private final TextView over_floor;
        private final TextView tv_home_is_own_property;
        private final TextView tv_home_is_role;
        private final TextView tv_home_bonus;
        private final TextView tv_zt;
        private final TextView district_name;
        private final TextView tv_area_content;
        private final TextView tv_price_content;
        private final TextView tv_area;
        private final TextView tv_price;
        private final TextView tv_divide;
        private final TextView tv_des;
        private final TextView tv_remark;
        private final TextView tv_no_look;
        private final TextView tv_already_look;
        private final RoundImageView iv_house;
        private final TextView tv_bonus_info;
        private final View view_bonus;
        private final View ll_is_own;
        private final View view_commission;
        private final TextView tv_commission_info;
        ImageView iv720;

        public HouseHolder(View v) {
            super(v);
            tv_time = v.findViewById(R.id.tv_time);
            tv_date = v.findViewById(R.id.tv_date);
            btn_phone = v.findViewById(R.id.btn_phone);
            rl_phone = v.findViewById(R.id.rl_phone);
            tv_phone = v.findViewById(R.id.tv_phone);
            building_name = v.findViewById(R.id.building_name);
            iv_dots = v.findViewById(R.id.iv_dots);
            building_zuo_name = v.findViewById(R.id.building_zuo_name);
            iv_zuo_dots = v.findViewById(R.id.iv_zuo_dots);
            over_floor = v.findViewById(R.id.over_floor);
            tv_home_is_own_property = v.findViewById(R.id.tv_home_is_own_property);
            tv_home_is_role = v.findViewById(R.id.tv_home_is_role);
            tv_home_bonus = v.findViewById(R.id.tv_home_bonus);
            tv_zt = v.findViewById(R.id.tv_zt);
            district_name = v.findViewById(R.id.district_name);
            tv_area_content = v.findViewById(R.id.tv_area_content);
            tv_price_content = v.findViewById(R.id.tv_price_content);
            tv_area = v.findViewById(R.id.tv_area);
            tv_price = v.findViewById(R.id.tv_price);
            tv_divide = v.findViewById(R.id.tv_divide);
            tv_des = v.findViewById(R.id.tv_des);
            tv_remark = v.findViewById(R.id.tv_remark);
            tv_no_look = v.findViewById(R.id.tv_no_look);
            tv_already_look = v.findViewById(R.id.tv_already_look);
            iv_house = v.findViewById(R.id.iv_house);
            tv_bonus_info = v.findViewById(R.id.tv_bonus_info);
            view_bonus = v.findViewById(R.id.view_bonus);
            ll_is_own = v.findViewById(R.id.ll_is_own);
            view_commission = v.findViewById(R.id.view_commission);
            tv_commission_info = v.findViewById(R.id.tv_commission_info);
            iv720 = v.findViewById(R.id.iv720);
        }
    }

    /**
     * 倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * The view this timer writes to: the tv_time of the holder the timer was started for.
         */
        private TextView tv;

        /**
         * Takes the total length and the tick interval in milliseconds; the adapter passes the
         * time left until countDate and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            this.tv = tv;
        }

        // 计时完毕时触发
        @Override
        public void onFinish() {
            // At zero the text changes and the whole list is reloaded from page one, so the row is
            // redrawn with fresh data from the server.
            tv.setText("正在处理");
            refreshData();
        }

        // 计时每秒调用一次
        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished is cut down to whole seconds before formatting; for example
            // 65,400 ms becomes 65.
            tv.setText("接单剩余时间 " + Utils.formatNumberToMinuteSecond(millisUntilFinished / 1000));//设置倒计时时间
        }
    }
}
