/*
 * Shows the user's activities as a paged list, fetched with a token from shared preferences, with
 * pull-down refresh, load-more on scrolling and tap-to-open detail. Requests go through
 * PublicService, and a non-empty response body is posted on EventBus as a first-page or a
 * more-data event. Main-thread subscribers parse that body with fastjson and update the list the
 * adapter reads. mIsStart and mCurIndex carry the request kind and page number between the refresh
 * listeners, the request method and the failure handler.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.MyActionAdapter;
import com.dorletro.sbanoffice.entry.ActivityInfo;
import com.dorletro.sbanoffice.entry.ActivityModel;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.MyActionEvent;
import com.dorletro.sbanoffice.event.MyActionHideEvent;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.pulltorefreshlistview.PullToRefreshBase;
import com.dorletro.sbanoffice.pulltorefreshlistview.PullToRefreshListView;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的活动
 */
public class MyActionActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.view_no_data)
	private View includeNoData;
	@ViewInject(R.id.view_no_network)
	private View includeNoNetwork;

	@ViewInject(R.id.pull_listView)
	private PullToRefreshListView mPullListView;
	private ListView mListView;

	private MyActionAdapter adapter;

	private SharedPreferencesUtils utils;
	/**
	 * True makes the next response replace the list as a first page; false makes it append. Its
	 * value is read when a request is sent.
	 */
	private boolean mIsStart = true;// 刷新数据
	/**
	 * Page number of the last request. setHttp resets it to 1 and each pull-up raises it before
	 * sending. For example, after pages 1 and 2 it is 2, a pull-up asks for 3, and a failure puts
	 * it back to 2.
	 */
	private int mCurIndex = 0;

	/**
	 * The adapter holds this same list object. analysisData clears and refills it,
	 * analysisMoreData appends to it, and each calls notifyDataSetChanged afterwards.
	 */
	private List<ActivityModel> list = new LinkedList<ActivityModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_action);
		utils = new SharedPreferencesUtils(ctxt);

		ViewUtils.inject(this);
		// If the device is offline here, the list is not set up and mListView stays null until a
		// reload or a MyActionEvent retries.
		findViewById();

		// 统计打开我的活动界面的数量
		MobclickAgent.onEvent(ctxt, "MyActivityShowCount");
	}

    @Subscribe(threadMode = ThreadMode.POSTING)  
	public void onMyActionEvent(MyActionEvent event){
		if (mListView == null) {
			findViewById();
		} else {
			setHttp();
		}
		EventBus.getDefault().post(new MyActionHideEvent("去隐藏"));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Asks the home screen to refresh when this screen closes.
		EventBus.getDefault().post(new EventMap.RefreshIndexHomeDataEvent(
				34, "刷新首页"));
	}

	/**
	 * initView runs only when the network is available; mListView and adapter are
	 * assigned only there, and the request and parsing methods use them.
	 */
	@Override
	protected void findViewById() {
		tv_title.setText(R.string.activity_my_action_title);
		
		if(!Utils.netWork(ctxt)){
			mPullListView.setVisibility(View.GONE);
			includeNoNetwork.setVisibility(View.VISIBLE);
		}else {
			mPullListView.setVisibility(View.VISIBLE);
			includeNoNetwork.setVisibility(View.GONE);
			initView();
		}
		
	}

	@Override
	protected void initView() {
		// Further pages load when the list is scrolled to its end, not by pulling up.
		mPullListView.setPullLoadEnabled(false);
		mPullListView.setScrollLoadEnabled(true);
		mListView = mPullListView.getRefreshableView();
		mListView.setDivider(null);
		mListView.setSelector(R.drawable.list_item_selector);
		adapter = new MyActionAdapter(ctxt, list);
		mListView.setAdapter(adapter);

		// 下拉刷新、加载更多监听
		mPullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						setHttp();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						showProgressDialog();
						mIsStart = false;
						mCurIndex++;
						setActionDataHttp(utils.getStringParam("token"),
								mCurIndex);

					}
				});

		Utils.setLastUpdateTime(mPullListView);
		// Starts the first load: the pull-down listener calls setHttp, so page 1 is requested.
		mPullListView.doPullRefreshing(true, 500);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent,
					final View view, final int position, final long id) {

				// Extras are added only for non-empty fields, so the detail screen gets no key for
				// an empty link, title or image. A null model opens nothing.
				ActivityModel model = list.get(position);
				Bundle bundle = new Bundle();
				if (model != null) {
					String linkUrl = model.getLinkUrl();
					String title = model.getTitle();
					String imgUrl = model.getImgUrl();
					if (!TextUtils.isEmpty(linkUrl)) {
						bundle.putString("linkUrl", linkUrl);
					}
					if (!TextUtils.isEmpty(title)) {
						bundle.putString("title", title);
					}
					if (!TextUtils.isEmpty(imgUrl)) {
						bundle.putString("imgUrl", imgUrl);
					}
					openActivity(MyActionDetailActivity.class,bundle);
				}

			}
		});
	}

	@Override
	@OnClick({ R.id.btn_back, R.id.tv_reload })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_reload:
			// Sets the list up first if that has not happened yet; otherwise reloads from page 1 as
			// a full refresh, so the response replaces the list instead of appending to it.
			if (mListView == null) {
				findViewById();
			} else {
				setHttp();
			}
			break;
		}
	}

	private void setHttp() {
		mIsStart = true;
		mCurIndex = 1;
		setActionDataHttp(utils.getStringParam("token"), mCurIndex);
	}

	private void setActionDataHttp(String token, int currentPage) {

		// Offline, the no-network view replaces the list and both refresh indicators are ended so
		// no spinner keeps running.
		if (!Utils.netWork(ctxt)) {
			ToastUtils.show(ctxt, R.string.no_network);
			mPullListView.setVisibility(View.GONE);
			includeNoNetwork.setVisibility(View.VISIBLE);
			mPullListView.onPullDownRefreshComplete();
			mPullListView.onPullUpRefreshComplete();
		} else {
			showProgressDialog();
			// Copies taken now, so the callbacks use the values from when this request was sent,
			// even if later requests change the fields.
			final boolean isStart = mIsStart;
			final int page = currentPage;
			new PublicService(new RegisterView() {

				@Override
				public void success(int code, String msg) {
					dismissProgressDialog();
					// An empty body posts no event, so no list update follows.
					if (!TextUtils.isEmpty(msg)) {

						// 判断是否登录
						JsonErrorUtil.instance().toLogin(msg,
								MyActionActivity.this);

						// The flag is captured when the request is sent, so each response is
						// routed by the kind of request that asked for it.
						if (isStart) {
							EventBus.getDefault().post(
									new EventMap.MyActionDataEvent(
											23,
											msg));
						} else {
							EventBus.getDefault().post(
									new EventMap.MyActionMoreDataEvent(
											24,
											msg));
						}
					}
				}

				@Override
				public void showMessage(int code, int message) {
					dismissProgressDialog();
					onListRequestFailed(isStart, page);
				}

				@Override
				public void showErrorMessage(int code, int errorCode) {
					dismissProgressDialog();
					onListRequestFailed(isStart, page);
				}
			}).onGetActivityList(token, currentPage + "");
		}
	}

	private void onListRequestFailed(boolean isStart, int page) {
		// A failed load-more gives its page back so the next pull-up asks for it again.
		if (!isStart && mCurIndex == page) {
			mCurIndex--;
		}
		mPullListView.onPullDownRefreshComplete();
		mPullListView.onPullUpRefreshComplete();
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMyActionMoreDataEvent(EventMap.BaseEvent event) {
		if (event != null) {
			if (event instanceof EventMap.MyActionMoreDataEvent) {
				analysisMoreData(event.message);
			}
		}
	}

	/**
	 * An empty or null page marks that there is no more data. A non-success code is only logged:
	 * the list is kept and loading more stays enabled.
	 */
	private void analysisMoreData(String msg) {
		ActivityInfo info = JSON.parseObject(msg, ActivityInfo.class);
		boolean hasmoredata = true;
		if (info != null) {
			if (info.getCode() == CodeUtils.instance().CODE_SUCCESS) {
				List<ActivityModel> tmplist = info.getList();
				if (tmplist != null && tmplist.size() > 0) {
					list.addAll(tmplist);
				} else {
					hasmoredata = false;
				}
			} else { // 网络请求数据出错
				LogUtils.d(info.getCode());
			}

			adapter.notifyDataSetChanged();
			mPullListView.onPullUpRefreshComplete();
		}
		mPullListView.setHasMoreData(hasmoredata);
		Utils.setLastUpdateTime(mPullListView);
	}

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMyActionDataEvent(EventMap.BaseEvent event) {
		if (event != null) {
			if (event instanceof EventMap.MyActionDataEvent) {
				analysisData(event.message);
			}
		}
	}

	/**
	 * The list is cleared before the code is checked, so a non-success code also empties it and
	 * shows the no-data view. Loading more is re-enabled after every first-page response, whatever
	 * its content.
	 */
	private void analysisData(String msg) {
		ActivityInfo info = JSON.parseObject(msg, ActivityInfo.class);
		if (info != null) {
			list.clear();
			if (info.getCode() == CodeUtils.instance().CODE_SUCCESS) {
				List<ActivityModel> tmplist = info.getList();

				if (tmplist != null && tmplist.size() > 0) {
					mPullListView.setVisibility(View.VISIBLE);
					includeNoData.setVisibility(View.GONE);
					includeNoNetwork.setVisibility(View.GONE);
					list.addAll(tmplist);
				} else {
					mPullListView.setVisibility(View.GONE);
					includeNoData.setVisibility(View.VISIBLE);
				}
			} else {
				mPullListView.setVisibility(View.GONE);
				includeNoData.setVisibility(View.VISIBLE);
			}

			adapter.notifyDataSetChanged();
			mPullListView.onPullDownRefreshComplete();
			mPullListView.onPullUpRefreshComplete();
		}
		mPullListView.setHasMoreData(true);
		Utils.setLastUpdateTime(mPullListView);
	}
}
