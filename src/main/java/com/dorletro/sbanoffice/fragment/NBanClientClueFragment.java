/*
 * Shows the logged-in broker's client clues in a swipe list. Two header views sit above the rows:
 * a search box and a total count. Data is requested on every onResume and on every change to the
 * search text. Each response is posted as one of three EventBus events: first load, more, or
 * search. The matching main-thread subscriber parses it into mClientClueList, which the adapter
 * shares. State shared across these paths is pn (the page sent), mIsStart (which event a response
 * becomes) and brokerName (the current search text). analysisData reads brokerName to choose which
 * empty view to show.
 */
package com.dorletro.sbanoffice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.OkGo;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.ClientClueAdapter;
import com.dorletro.sbanoffice.dialog.GifNiuBuildingBookDialog;
import com.dorletro.sbanoffice.entry.ClientClueBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.ui.ClientProjectActivity;
import com.dorletro.sbanoffice.ui.SearchBuildingActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.ClearEditText;
import com.dorletro.sbanoffice.view.SpaceItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NBanClientClueFragment extends BaseFragment implements SwipeItemClickListener, View.OnClickListener, LazyFragmentPagerAdapter.Laziable {

    @ViewInject(R.id.dialog_content_top)
    private TextView dialog_content_top;

    @ViewInject(R.id.dialog_content)
    private TextView dialog_content;

    @ViewInject(R.id.user_no_data)
    private View user_no_data;

    @ViewInject(R.id.user_no_search_data)
    private View user_no_search_data;

    private ClearEditText edit_search;

    private TextView tv_sum;

    private ClientClueAdapter clientClueAdapter;

    @ViewInject(R.id.lv)
    private SwipeMenuRecyclerView lv;

    private List<ClientClueBean.ListBean> mClientClueList = new ArrayList<ClientClueBean.ListBean>();

    /**
     * Page number, starting at 1. Both request paths send it as a string.
     */
    private int pn = 1;

    /**
     * In setClientClueHttp this picks the first-load event (replace) or the more event (append).
     * In the search path it decides whether the result is posted at all.
     */
    private boolean mIsStart = true;

    private String mTitle;

    /**
     * Holds the current search text, with "" meaning no filter. onResume sends it through
     * setClientClueHttp, so a resume while filtering is parsed by analysisData, not
     * analysisSearchData.
     */
    private String brokerName = "";

    public NBanClientClueFragment() {

    }

    public static NBanClientClueFragment getInstance(String title) {
        NBanClientClueFragment sf = new NBanClientClueFragment();

        sf.mTitle = title;

        return sf;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_client_clue, container, false);
        ViewUtils.inject(this, view);
        // This only fills the two injected dialog TextViews, so it must run after
        // ViewUtils.inject.
        findViewById(view);
        initView();
        return view;
    }


    /**
     * xUtils binds these ids to this method during ViewUtils.inject in onCreateView. The
     * btn_open_niu case does nothing.
     */
    @OnClick({R.id.dialog_content, R.id.ll_to_share, R.id.btn_open_niu})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_open_niu:
                break;
            case R.id.dialog_content:
                GifNiuBuildingBookDialog.createDialog(ctxt).show();
                break;

            case R.id.ll_to_share:
                openActivity(SearchBuildingActivity.class);
                break;
        }
    }

    @Override
    protected void findViewById(View view) {
        dialog_content_top.setText("客户线索已经挪到微信服务号里");
        // Html.fromHtml turns the font tag into styled text, so only the bracketed part is drawn
        // in that colour.
        dialog_content.setText(Html.fromHtml("搜索并关注<font color=\'#4B84F9\'>【牛大师数据】</font>查看"));
    }

    @Override
    protected void initView() {

        lv.setLayoutManager(new LinearLayoutManager(getContext()));
        lv.addItemDecoration(new SpaceItemDecoration(18));
        lv.setSwipeItemClickListener(this);

        // The headers are inflated with lv as parent but not attached, then added with
        // addHeaderView. The search header is added first, so it sits above the count header.
        View header_view = getLayoutInflater().inflate(R.layout.include_already_bought, lv, false);
        View header_client_search = getLayoutInflater().inflate(R.layout.include_client_search, lv, false);

        // tv_sum and edit_search live inside the header layouts, not the fragment layout, so
        // @ViewInject cannot reach them and they are looked up here.
        tv_sum = header_view.findViewById(R.id.tv_sum);

        edit_search = header_client_search.findViewById(R.id.edit_search);

        lv.addHeaderView(header_client_search);
        lv.addHeaderView(header_view);

        // The watcher uses clientClueAdapter, which is only assigned two lines below. The search
        // text must not change before then.
        setSearchClient();

        clientClueAdapter = new ClientClueAdapter(ctxt, mClientClueList);
        lv.setAdapter(clientClueAdapter);

        // Calls loadMoreFinish with both flags false. analysisMoreData later changes the second
        // flag according to whether a page returned rows.
        lv.loadMoreFinish(false, false);
    }

    @Override
    public void onResume() {
        // The list is refetched on every resume, not only the first. The first-load result
        // replaces the list in analysisData.
        super.onResume();
        String access_token = spUtils.getStringParam("token");
        String brokerId = spUtils.getStringParam("userId");
        setClientClueHttp(access_token, brokerId, brokerName);
    }

    private void setSearchClient() {
        Utils.setTextViewWatcher(edit_search);
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change to non-empty text cancels all pending OkGo requests, empties the
                // list at once and sends a search. For example, typing "ab" sends a request for
                // "a", then cancels it when "ab" arrives and sends a new one. Clearing here is why
                // an empty search shows no old rows.
                if (s.length() > 0) {
                    OkGo.getInstance().cancelAll();
                    mClientClueList.clear();
                    clientClueAdapter.notifyDataSetChanged();
                    brokerName = s.toString();
                    lv.setVisibility(View.VISIBLE);
                    String access_token = spUtils.getStringParam("token");
                    String brokerId = spUtils.getStringParam("userId");
                    setClientClueHttpSearch(access_token, brokerId, brokerName);
                } else {
                    // Clearing the box resets brokerName to "" and reloads the unfiltered list
                    // through setClientClueHttp.
                    OkGo.getInstance().cancelAll();
                    brokerName = "";
                    String access_token = spUtils.getStringParam("token");
                    String brokerId = spUtils.getStringParam("userId");
                    setClientClueHttp(access_token, brokerId, brokerName);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 搜索客户的返回信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientClueSearchEvent(EventMap.BaseEvent event) {
        // All three subscribers take BaseEvent, so EventBus calls each of them for every BaseEvent
        // posted. Each one's instanceof check keeps only its own event type.
        if (event != null) {
            if (event instanceof EventMap.ClientClueSearchEvent) {
                String json = event.message;
                analysisSearchData(json);
            }
        }
    }

    /**
     * 解析搜索的客户数据
     *
     * @param json
     */
    private void analysisSearchData(String json) {

        // A null bean or a non-success code skips all view changes. The list stays as the watcher
        // left it, already emptied.
        ClientClueBean mClientClueBean = JSON.parseObject(json, ClientClueBean.class);

        if (mClientClueBean != null) {
            if (mClientClueBean.getCode() == Code.SUCCESS.getCode()) {
                int cnt = mClientClueBean.getCnt();
                List<ClientClueBean.ListBean> mClientClueBeanList = mClientClueBean.getList();

                if (mClientClueBeanList != null && mClientClueBeanList.size() > 0) {
                    mClientClueList.clear();
                    mClientClueList.addAll(mClientClueBeanList);
                    user_no_data.setVisibility(View.GONE);
                    user_no_search_data.setVisibility(View.GONE);
                    lv.loadMoreFinish(false, false);

                    // cnt comes from the response, not from the list size, so the count can differ
                    // from the number of rows shown. For example, cnt 25 with 10 rows shows 25.
                    tv_sum.setText("共" + cnt + "名客户");
                } else {
                    // tv_sum sits in a header inside lv, and lv stays visible here, so the header
                    // remains while user_no_search_data is shown.
                    tv_sum.setText("");
                    lv.loadMoreFinish(false, false);
                    user_no_data.setVisibility(View.GONE);
                    user_no_search_data.setVisibility(View.VISIBLE);
                }
            }
        }

        clientClueAdapter.notifyDataSetChanged();
    }

    /**
     * 首次获取客户的返回信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientClueEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.ClientClueEvent) {
                String json = event.message;
                analysisData(json);
            }
        }
    }

    /**
     * 获取更多客户的返回信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientClueMoreEvent(EventMap.BaseEvent event) {
        if (event != null) {
            if (event instanceof EventMap.ClientClueMoreEvent) {
                String json = event.message;
                analysisMoreData(json);
            }
        }
    }

    /**
     * 解析更多客户的返回信息
     *
     * @param json
     */
    private void analysisMoreData(String json) {

        // Same parse as the other paths, but rows are appended to the existing list instead of
        // replacing it.
        ClientClueBean mClientClueBean = JSON.parseObject(json, ClientClueBean.class);

        if (mClientClueBean != null) {
            if (mClientClueBean.getCode() == Code.SUCCESS.getCode()) {
                int cnt = mClientClueBean.getCnt();

                // The count is updated even when the page brings no rows.
                tv_sum.setText("共" + cnt + "名客户");

                List<ClientClueBean.ListBean> mClientClueBeanList = mClientClueBean.getList();

                if (mClientClueBeanList != null && mClientClueBeanList.size() > 0) {
                    mClientClueList.addAll(mClientClueBeanList);
                    // The second flag is true when a page returned rows and false on an empty
                    // page, so an empty page ends further loading.
                    lv.loadMoreFinish(false, true);
                } else {
                    lv.loadMoreFinish(false, false);
                }
            }
        }

        clientClueAdapter.notifyDataSetChanged();
    }

    /**
     * 解析客户的返回信息
     *
     * @param json
     */
    private void analysisData(String json) {

        ClientClueBean mClientClueBean = JSON.parseObject(json, ClientClueBean.class);

        if (mClientClueBean != null) {
            if (mClientClueBean.getCode() == Code.SUCCESS.getCode()) {
                int cnt = mClientClueBean.getCnt();

                List<ClientClueBean.ListBean> mClientClueBeanList = mClientClueBean.getList();

                // Unlike the search path, an empty unfiltered result here hides lv itself, and the
                // headers with it.
                if (mClientClueBeanList != null && mClientClueBeanList.size() > 0) {
                    tv_sum.setText("共" + cnt + "名客户");

                    mClientClueList.clear();
                    mClientClueList.addAll(mClientClueBeanList);

                    lv.setVisibility(View.VISIBLE);
                    user_no_data.setVisibility(View.GONE);
                    user_no_search_data.setVisibility(View.GONE);
                } else {
                    tv_sum.setText("");
                    // With no search text, the whole list area is swapped for user_no_data. With a
                    // search active (a resume while filtering), lv stays visible and
                    // user_no_search_data is shown instead. The list is not cleared on this
                    // branch.
                    if (TextUtils.isEmpty(brokerName)) {
                        lv.setVisibility(View.GONE);
                        user_no_data.setVisibility(View.VISIBLE);
                    } else {
                        lv.setVisibility(View.VISIBLE);
                        user_no_data.setVisibility(View.GONE);
                        user_no_search_data.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // This runs on every path, including a null bean or a failed code, after any change to
        // mClientClueList.
        clientClueAdapter.notifyDataSetChanged();
    }

    /**
     * 模糊搜索客户
     *
     * @param access_token
     * @param brokerWxUserId
     * @param wxNickOrAliasDecode
     */
    private void setClientClueHttpSearch(String access_token, String brokerWxUserId, String wxNickOrAliasDecode) {
        // With no network, a toast is shown and the method returns before any dialog opens,
        // leaving the list as the watcher cleared it.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }

        showProgressDialog();
        PublicService service = new PublicService(new RegisterView() {

            @Override
            public void showErrorMessage(int tag, int errorCode) {
                dismissProgressDialog();
            }

            @Override
            public void showMessage(int tag, int messageId) {

                dismissProgressDialog();
            }

            @Override
            public void success(int tag, String result) {

                dismissProgressDialog();
                if (!TextUtils.isEmpty(result)) {
                    JsonErrorUtil.instance().toLogin(result, getContext());
                    // Search results are posted only while mIsStart is true. Otherwise the
                    // response is dropped after the dialog closes.
                    if (mIsStart) {
                        EventBus.getDefault().post(new EventMap.ClientClueSearchEvent(48, result));
                    }
                }

            }
        });
        // Search and unfiltered loading use the same service call with the same arguments. Only
        // the event posted on success tells them apart.
        service.onGetBrokerClue(access_token, brokerWxUserId, pn + "", wxNickOrAliasDecode);

    }


    /**
     * 获取客户
     *
     * @param access_token
     * @param brokerWxUserId
     * @param wxNickOrAliasDecode
     */
    private void setClientClueHttp(String access_token, String brokerWxUserId, String wxNickOrAliasDecode) {
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }

        showProgressDialog();
        PublicService service = new PublicService(new RegisterView() {

            @Override
            public void showErrorMessage(int tag, int errorCode) {
                dismissProgressDialog();
            }

            @Override
            public void showMessage(int tag, int messageId) {

                dismissProgressDialog();
            }

            @Override
            public void success(int tag, String result) {

                dismissProgressDialog();
                if (!TextUtils.isEmpty(result)) {
                    JsonErrorUtil.instance().toLogin(result, getContext());
                    // When mIsStart is true, the response becomes a first-load event that replaces
                    // the list. Otherwise it becomes a more event that appends to it.
                    if (mIsStart) {
                        EventBus.getDefault().post(new EventMap.ClientClueEvent(38, result));
                    } else {

                        EventBus.getDefault().post(new EventMap.ClientClueMoreEvent(39, result));
                    }

                }

            }
        });
        service.onGetBrokerClue(access_token, brokerWxUserId, pn + "", wxNickOrAliasDecode);

    }


    @Override
    public void onItemClick(View view, int position) {
        // position is used directly as an index into mClientClueList.
        ClientClueBean.ListBean mBean = mClientClueList.get(position);

        if (mBean != null) {
            int id = mBean.getId();
            Bundle bundle = new Bundle();
            // The row id is stored as an int under this key, so the receiving activity must read
            // it with getInt.
            bundle.putInt("brokerWxUserId", id);
            openActivity(ClientProjectActivity.class, bundle);
        }
    }
}
