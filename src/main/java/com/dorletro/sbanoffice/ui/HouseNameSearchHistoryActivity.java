/*
 * Lets the user search building names, showing stored history while the box is empty and live
 * suggestions while it has text. Each text change cancels pending OkGo requests, clears the
 * suggestions and requests new ones. The reply comes back as an EventBus event whose subscriber
 * parses it into the list shared with the suggestion adapter. Picking a suggestion opens the
 * building detail and records the name in history. Submitting text or tapping a history entry goes
 * through makeData, which routes the query by which intent extra was set.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lzy.okgo.OkGo;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.HistorySearchAdapter;
import com.dorletro.sbanoffice.adapter.HouseHistorySearchAdapter;
import com.dorletro.sbanoffice.entry.BuildingSuggest;
import com.dorletro.sbanoffice.entry.BuildingSuggestSearch;
import com.dorletro.sbanoffice.entry.HouseHistory;
import com.dorletro.sbanoffice.event.BuildingSearchEvent;
import com.dorletro.sbanoffice.event.CloseBuildilngDetailEvent;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.event.HouseSearchEvent;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.util.HouseDao;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.SortUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.widget.SearchEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseNameSearchHistoryActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.edit_search)
	private SearchEditText edit_search;
	@ViewInject(R.id.lv_history)
	private ListView lv_history;
	@ViewInject(R.id.tv_no_data)
	private TextView tv_no_data;
	@ViewInject(R.id.lv_search)
	private ListView lv_search;
	@ViewInject(R.id.tv_clean)
	private ImageView tv_clean;
	@ViewInject(R.id.ll_history)
	private LinearLayout ll_history;

	private HouseHistorySearchAdapter houseHistorySearchAdapter;
	private HistorySearchAdapter historySearchAdapter;

	/**
	 * Loaded from HouseDao and sorted by date in initView; history item clicks index into this
	 * same list, which is also the one given to the adapter.
	 */
	private List<HouseHistory> houseHistories;

	/**
	 * makeData checks these extras in this order, and the first non-empty one decides where the
	 * query goes.
	 */
	private String fromHomeDetail;
	private String fromBuildingDetail;
	private String home_page;
	/**
	 * Shared with historySearchAdapter, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private List<BuildingSuggest> suggestSearchList = new ArrayList<BuildingSuggest>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_name_search_history);
		ViewUtils.inject(this);
		findViewById();
	}

	@OnClick({ R.id.tv_clean, R.id.tv_cancel })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			this.finish();
			// 隐藏软键盘
			hintKbTwo();
			break;
		case R.id.tv_clean:
			cleanHistory();
			break;
		default:
			break;
		}
	}

	@Override
	protected void findViewById() {
		if (getIntent() != null) {
			fromHomeDetail = getIntent().getStringExtra("fromHomeDetail");
			fromBuildingDetail = getIntent().getStringExtra(
					"fromBuildingDetail");
			home_page = getIntent().getStringExtra("home_page");
		}
		initView();
	}

	@Override
	protected void initView() {
		Utils.setTextViewWatcher(edit_search);
		edit_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					// 隐藏历史记录界面
					ll_history.setVisibility(View.GONE);
					lv_search.setVisibility(View.VISIBLE);
					// Cancelling before each new request keeps a reply for older, shorter text
					// from overwriting the suggestions for the current text.
					OkGo.getInstance().cancelAll();
					// 建议搜索结果
					suggestSearchList.clear();
					historySearchAdapter.notifyDataSetChanged();
					// 楼盘搜索http
					setSearchSuggestHttp(sharedPreferencesUtils
							.getStringParam("token"), s);
				} else {
					// Empty text switches back to history without clearing the suggestion list;
					// the next keystroke clears it.
					OkGo.getInstance().cancelAll();
					ll_history.setVisibility(View.VISIBLE);
					lv_search.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		edit_search
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the keyboard's search action is handled, and the trimmed text is
						// passed on even when it is empty.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							String searchContent = edit_search.getText()
									.toString().trim();
							makeData(searchContent);
							return true;
						}
						return false;
					}
				});

		houseHistories = HouseDao.queryAll();
		// With no stored history, the clean button is hidden and the empty-state text is shown.
		if (houseHistories.size() > 0) {
			tv_clean.setVisibility(View.VISIBLE);
		} else {
			tv_clean.setVisibility(View.GONE);
			tv_no_data.setVisibility(View.VISIBLE);
		}
		SortUtils.sortByDate(houseHistories);
		houseHistorySearchAdapter = new HouseHistorySearchAdapter(ctxt,
				houseHistories);
		lv_history.setAdapter(houseHistorySearchAdapter);
		lv_history
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int i, long id) {
						String name = houseHistories.get(i).getName();
						LogUtils.d("history:" + name);
						makeData(name);
					}
				});

		historySearchAdapter = new HistorySearchAdapter(ctxt, suggestSearchList);
		lv_search.setAdapter(historySearchAdapter);
		lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long l) {
				Bundle bundle = new Bundle();
				// Position i indexes suggestionSearchList, the list currently shown in lv_search.
				BuildingSuggest buildingSuggest = suggestSearchList.get(i);
				bundle.putInt("buildingId",
						buildingSuggest.getBuilding_id());
				openActivity(BuildingDetailActivity3.class, bundle);
				// finish() does not end this method, so the history insert and keyboard hiding
				// below still run. The entry is stamped with the current time from DateUtils and
				// given a null first argument.
				finish();

				String s = DateUtils.formatDateTimeYYMMDDHHMMSS(new Date());
				HouseDao.insertHouseHistory(new HouseHistory(null, s,
						buildingSuggest.getBuilding_name()));

				// 隐藏软键盘
				hintKbTwo();
			}
		});

		lv_search.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Hides the keyboard as soon as the user starts dragging the suggestion list.
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					hintKbTwo();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHomeSearchSuggestEvent(EventMap.BaseEvent event) {
		// The subscription takes any BaseEvent, so the instanceof check keeps only suggestion
		// replies; it runs on the main thread because it updates the adapter.
		if (event != null
				&& event instanceof EventMap.HomeSearchSuggestEvent) {
			// 展示搜素结果
			analysisData(event.message);
		}
	}

	/**
	 * 解析补全查询的结果
	 * 
	 * @param string
	 */
	private void analysisData(String string) {
		BuildingSuggestSearch buildingSuggestSearch = JSON.parseObject(string,
				BuildingSuggestSearch.class);
		// The list is cleared before the code check, so a failed or non-success reply leaves no
		// suggestions on screen.
		suggestSearchList.clear();
		if (buildingSuggestSearch != null) {
			if (buildingSuggestSearch.getCode().equals(
					CodeUtils.instance().CODE_SUCCESS_STRING)) {
				List<BuildingSuggest> bs = buildingSuggestSearch
						.getBuilding_suggest();
				// A null or empty building_suggest leaves the list empty, and the adapter is still
				// notified below.
				if (null != bs && bs.size() > 0) {
					suggestSearchList.addAll(buildingSuggestSearch
							.getBuilding_suggest());
				}
			} else {
				LogUtils.d(buildingSuggestSearch.getCode());
			}
		}
		historySearchAdapter.notifyDataSetChanged();
	}

	/**
	 * 搜索补全
	 * 
	 * @param token
	 * @param s
	 */
	private void setSearchSuggestHttp(String token, CharSequence s) {
		// Offline, only a toast is shown and no request is sent; the caller has already cleared
		// the suggestions.
		if (!Utils.netWork(ctxt)) {
			ToastUtils.show(ctxt, R.string.no_network);
		} else {
			new PublicService(new RegisterView() {
				@Override
				public void showMessage(int resultCode, int messageCode) {

				}

				@Override
				public void showErrorMessage(int resultCode, int errorCode) {

				}

				@Override
				public void success(int resultCode, String responseString) {
					// The raw reply is first given to toLogin, then posted as a
					// HomeSearchSuggestEvent for onHomeSearchSuggestEvent to parse on the main
					// thread.
					if (!TextUtils.isEmpty(responseString)) {
						JsonErrorUtil.instance().toLogin(responseString,
								HouseNameSearchHistoryActivity.this);
						EventBus.getDefault().post(
								new EventMap.HomeSearchSuggestEvent(
										19,
										responseString));
					}
				}
			}).onHomeSearchSuggest(token, s.toString());
		}
	}

	/**
	 * 处理搜索内容
	 * 
	 * @param string
	 */
	private void makeData(String string) {
		// For example, an intent carrying only home_page opens SearchBuildingActivity with
		// "searchContent". With none of the three extras, the text is returned to the caller as a
		// result instead. Every branch then finishes this screen.
		if (!TextUtils.isEmpty(fromHomeDetail)) {
			LogUtils.d("fromHomeDetail 回传数据");
			EventBus.getDefault().post(
					new CloseBuildilngDetailEvent(
							"closeDetail"));
			// Both detail branches reset Utils.homepage to 0 and post a close-detail event before
			// the search event.
			Utils.homepage = 0;
			EventBus.getDefault().post(new HouseSearchEvent(string));
		} else if (!TextUtils.isEmpty(fromBuildingDetail)) {
			LogUtils.d("fromBuildingDetail 回传数据");
			EventBus.getDefault().post(
					new CloseBuildilngDetailEvent(
							"closeDetail"));
			Utils.homepage = 0;
			EventBus.getDefault().post(new BuildingSearchEvent(string));
		} else if (!TextUtils.isEmpty(home_page)) {// 从搜索界面搜索
			Bundle bundle = new Bundle();
			bundle.putString("searchContent", string);
			openActivity(SearchBuildingActivity.class, bundle);
		} else {
			Intent intent = new Intent();
			intent.putExtra("searchContent", string);
			// The RequestCodeUtils value is used here as the result code, not as a request code.
			setResult(RequestCodeUtils.TO_SEARCH_HOME_HOUSE, intent);
		}
		finish();
		hintKbTwo();
	}

	/**
	 * 清除历史记录
	 */
	private void cleanHistory() {
		// Clears the stored history, then hides the list and clean button and shows the
		// empty-state text.
		HouseDao.clearHouseHistory();
		houseHistorySearchAdapter.notifyDataSetChanged();
		lv_history.setVisibility(View.GONE);
		tv_no_data.setVisibility(View.VISIBLE);
		tv_clean.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Hides the keyboard before the default back handling closes the screen.
		hintKbTwo();
		super.onBackPressed();
	}
}
