/*
 * Loads and lists the footmark entries for one broker user id, which is passed in through the
 * fragment arguments. onCreateView injects the views, reads the id, sets up the list and at once
 * requests the data using the stored token. A successful response is not applied directly. Instead
 * it is posted as a ClientClueFootEvent on EventBus, and onClientClueFootEvent receives it on the
 * main thread and parses it. Parsing refills mList in place, the same list object the adapter
 * renders, and switches between the list and the empty view.
 */
package com.dorletro.sbanoffice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.ClientClueFootmarkAdapter;
import com.dorletro.sbanoffice.entry.ClientClueFootmarkBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseFragment;
import com.dorletro.sbanoffice.util.Code;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NBanClientClueFootmarkFragment extends BaseFragment implements SwipeItemClickListener {

    /**
     * getInstance writes the argument bundle under this key and findViewById reads it back, so
     * both must use the same key.
     */
    private static final String KEY = "brokerWxUserId";

    @ViewInject(R.id.user_no_search_data)
    private View user_no_search_data;

    private ClientClueFootmarkAdapter clientClueFootmarkAdapter;

    @ViewInject(R.id.lv)
    private SwipeMenuRecyclerView lv;

    /**
     * The adapter is given this exact list object in initView. analysisData clears and refills it
     * in place before notifying, so the field must never be reassigned.
     */
    private List<ClientClueFootmarkBean.ListBean> mList = new ArrayList<ClientClueFootmarkBean.ListBean>();

    private String brokerWxUserId;

    public NBanClientClueFootmarkFragment() {
    }

    /**
     * The id goes into the arguments Bundle, which Android restores with the fragment, rather than
     * into a field.
     */
    public static NBanClientClueFootmarkFragment getInstance(String brokerWxUserId) {
        NBanClientClueFootmarkFragment sf = new NBanClientClueFootmarkFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY, brokerWxUserId);
        sf.setArguments(bundle);

        return sf;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_client_footmark, container, false);
        ViewUtils.inject(this, view);
        // This call must come before initView, because initView sends brokerWxUserId with the
        // request.
        findViewById(view);
        initView();
        return view;
    }

    /**
     * This only reads the argument. If no arguments were set, brokerWxUserId stays null and null
     * is sent with the request.
     */
    @Override
    protected void findViewById(View view) {
        Bundle bundle = getArguments();

        if (bundle != null) {
            brokerWxUserId = bundle.getString(KEY);
        }
    }

    @Override
    protected void initView() {
        lv.setLayoutManager(new LinearLayoutManager(getContext()));
        lv.setSwipeItemClickListener(this);

        clientClueFootmarkAdapter = new ClientClueFootmarkAdapter(ctxt, mList);
        lv.setAdapter(clientClueFootmarkAdapter);

        // Marks loading as finished with the has-more flag false. This screen sends no page
        // number, so the list only ever holds one response.
        lv.loadMoreFinish(false, false);

        String access_token = spUtils.getStringParam("token");
        setFootmarkDataHttp(access_token, brokerWxUserId);
    }

    /**
     * 藏客足迹
     * @param access_token
     * @param brokerWxUserId
     */
    private void setFootmarkDataHttp(String access_token, String brokerWxUserId) {
        // With no network, a toast is shown and the method returns before the progress dialog
        // opens, so nothing is left to dismiss.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
            return;
        }

        showProgressDialog();
        // Every callback dismisses the dialog. An error, a message or an empty result leaves the
        // list as it was.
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
                    // The raw response goes to JsonErrorUtil.toLogin first. It is then posted
                    // whatever that call does.
                    JsonErrorUtil.instance().toLogin(result, getContext());
                    // The event carries the unparsed JSON. Parsing happens in the subscriber on
                    // the main thread.
                    EventBus.getDefault().post(new EventMap.ClientClueFootEvent(47, result));
                }

            }
        });
        service.onGetBrokerClueFoot(access_token, brokerWxUserId);

    }

    /**
     * 藏客足迹数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientClueFootEvent(EventMap.BaseEvent event) {
        if (event != null) {
            // The parameter type is BaseEvent, so this method is called for every BaseEvent
            // posted. The instanceof check keeps only footmark events.
            if (event instanceof EventMap.ClientClueFootEvent) {
                String json = event.message;
                analysisData(json);
            }
        }
    }

    /**
     * 解析数据
     * @param json
     */
    private void analysisData(String json) {

        ClientClueFootmarkBean mClientClueFootBean = JSON.parseObject(json, ClientClueFootmarkBean.class);
        // The list is cleared before the code is checked. A null bean or a non-success code
        // therefore empties the list but leaves the visibility of both views unchanged.
        mList.clear();

        if (mClientClueFootBean != null) {
            if (mClientClueFootBean.getCode() == Code.SUCCESS.getCode()) {

                List<ClientClueFootmarkBean.ListBean> mList2 = mClientClueFootBean.getList();

                if (mList2 != null && mList2.size() > 0) {
                    user_no_search_data.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                    mList.addAll(mList2);
                } else {
                    user_no_search_data.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                }
            }
        }

        // This runs on every path, so a cleared list is also redrawn.
        clientClueFootmarkAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
