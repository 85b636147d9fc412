/*
 * Lets the user pick house types from one building's paged list, with at most three in total
 * counting those chosen before, and on confirm posts the picks through EventBus and closes.
 * setHttpForData and setHttpForMoreData set pn and mIsStart, then send NBAN_THREAD_START to
 * handler. The handler shows a progress dialog and runs the runnable on a new thread, which posts
 * the request. The callback sends the raw JSON back to handler, which parses it and either
 * replaces houseLists (putBuildingHouseData) or appends to it (putBuildingHouseMoreData).
 * houseLists is shared with the adapter, so the adapter positions used in onClick index into it.
 */
package com.dorletro.sbanoffice.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.BaseApplication;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.BuildingHouseListSelectedAdapter;
import com.dorletro.sbanoffice.entry.BuildingHousesInfo;
import com.dorletro.sbanoffice.entry.BuildingHousesInfos;
import com.dorletro.sbanoffice.event.HandBookSelectEvent;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.Constants;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Urls;
import com.dorletro.sbanoffice.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 选择户型
 * 
 */
public class HandBookSelectedActivity extends BaseActivity implements
		View.OnClickListener, OnItemClickListener, LFRecyclerView.LFRecyclerViewListener {

	/**
	 * Sent with every page request; onCreate also parses it as an int whenever alreadySelectList
	 * is present.
	 */
	private String buildingId;
	/**
	 * Given to the adapter through setSelectList in findViewById.
	 */
	private List<BuildingHousesInfo> buildingHousesInfos;// 已经选中的房源
	/**
	 * Subtracted from 3 in initView to get size, and added back when the title is rebuilt.
	 */
	private int alreadySelectSize;// 已选户型的的数量
	@ViewInject(R.id.tv_confirm)
	private TextView tv_confirm;

	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@ViewInject(R.id.lv_house)
	private LFRecyclerView lv_house;
	@ViewInject(R.id.user_no_data)
	private View user_no_data;

	private BuildingHouseListSelectedAdapter buildingHouseListAdapter;

	private SharedPreferencesUtils utils;

	/**
	 * Reset to 1 on refresh, raised before each load-more request, and lowered again by
	 * stopLoading if that request fails.
	 */
	private int pn = 1;// 页码
	private boolean mIsStart = true; // true: 刷新第一页, false: 加载更多

	/**
	 * Held by reference by the adapter, so changes show after notifyDataSetChanged.
	 */
	private List<BuildingHousesInfo> houseLists = new ArrayList<BuildingHousesInfo>();

	/**
	 * Equals 3 - alreadySelectSize; for example, 1 already chosen gives 2.
	 */
	private int size;//最多可选择多少户型

	/**
	 * Keyed by house id, so picking the same house again keeps a single entry; this map is what
	 * the confirm button posts.
	 */
	private Map<Integer, BuildingHousesInfo> mapHouseSelected = new HashMap<Integer, BuildingHousesInfo>();

	private boolean isSelected = false;// 是否被选中

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Every request starts here, so one progress dialog covers both refresh and load-more.
			case Constants.NBAN_THREAD_START:
				showProgressDialog();
				new Thread(runnable).start();
				break;
			case Constants.NBAN_NO_NETWORK:
				ToastUtils.show(ctxt, R.string.no_network);
				dismissProgressDialog();
				lv_house.setVisibility(View.GONE);
				user_no_data.setVisibility(View.VISIBLE);
				break;
			// Only a reply whose code matches the success code fills the list; any other reply
			// shows the empty view and is passed to JsonErrorUtil.toLogin.
			case Constants.NBAN_THREAD_START_HOUSE_DATA:
				String json = (String) msg.obj;

					BuildingHousesInfos buildingHousesInfos = JSON.parseObject(
							json, BuildingHousesInfos.class);

					if (buildingHousesInfos != null && buildingHousesInfos.getCode()
							.equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {

						List<BuildingHousesInfo> couponInfos = buildingHousesInfos
								.getHouseList();

						putBuildingHouseData(couponInfos);
					} else {
						lv_house.setVisibility(View.GONE);
						user_no_data.setVisibility(View.VISIBLE);
						JsonErrorUtil.instance()
							.toLogin(json, HandBookSelectedActivity.this);
					}	
				
				break;
			// A failed load-more leaves the rows already shown untouched and only passes the reply
			// to JsonErrorUtil.
			case Constants.NBAN_THREAD_LOAD_MORE_HANDLER:
				String jsonMore = (String) msg.obj;

					BuildingHousesInfos buildingHousesInfosMore = JSON
							.parseObject(jsonMore, BuildingHousesInfos.class);
					
					

					if (buildingHousesInfosMore != null
							&& buildingHousesInfosMore.getCode().equals(
									CodeUtils.instance().CODE_SUCCESS_STRING)) {

						List<BuildingHousesInfo> couponInfos = buildingHousesInfosMore
								.getHouseList();
						putBuildingHouseMoreData(couponInfos);

					} else {
					
						
						JsonErrorUtil.instance()
						.toLogin(jsonMore, HandBookSelectedActivity.this);
					}
				
				break;
			default:
				break;
			}
		}

	};

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Also used by onFailure, so stopLoading undoes the page of this request and not
			// whatever mode a later call has set.
			final boolean isStart = mIsStart;
			// Without network no request is sent and the empty view is shown.
			if (!Utils.netWork(ctxt)) {
				handler.sendEmptyMessage(Constants.NBAN_NO_NETWORK);
				return;
			}

			HttpParams params = new HttpParams();
			// The token header is added only when a non-empty token is stored.
			if (!TextUtils.isEmpty(utils.getStringParam("token"))) {
				params.putHeaders("token", utils.getStringParam("token"));
			}
			
			params.put("buildingId", buildingId);
			params.put("pn", "" + pn);			
			
			BaseApplication.getKjHttp().post(Urls.instance().PHONE_GET_SEARCH_BUILDING_HOUSE_LIST,
					params, false ,new HttpCallBack() {
						@Override
						public void onSuccess(String t) {
							super.onSuccess(t);
							dismissProgressDialog();
							Message msg = HandBookSelectedActivity.this.handler.obtainMessage();
							
							// An empty body sends no message, so the list is left as it is.
							if (!TextUtils.isEmpty(t)) {
								LogUtils.d(t);
								msg.obj = t;
								// The reply type is chosen from mIsStart as it was when the request
								// was sent.
								if (isStart) {
									msg.what = Constants.NBAN_THREAD_START_HOUSE_DATA;
									
								} else {
									
									msg.what = Constants.NBAN_THREAD_LOAD_MORE_HANDLER;
								}
								HandBookSelectedActivity.this.handler.sendMessage(msg);
							}
						}
						@Override
						public void onFailure(int errorNo, String strMsg) {
							super.onFailure(errorNo, strMsg);
							dismissProgressDialog();
							LogUtils.d(strMsg);
							// Stops the refresh or load-more indicator, and for load-more steps pn
							// back.
							stopLoading(isStart);
						}
					});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hand_book_select);
		utils = new SharedPreferencesUtils(ctxt);
		ViewUtils.inject(this);
		// All inputs come from the "bundle" extra; without it, buildingId stays null and
		// alreadySelectSize stays 0.
		if (getIntent() != null) {
			Bundle bundle = getIntent().getBundleExtra("bundle");
			if (bundle != null) {
				String buildingName = bundle.getString("buildingName");
				alreadySelectSize = bundle.getInt("alreadySelectSize");
				buildingId = bundle.getString("buildingId");
				buildingHousesInfos = (List<BuildingHousesInfo>) bundle
						.getSerializable("alreadySelectList");

				LogUtils.d("buildingId:" + buildingId);
				LogUtils.d("alreadySelectSize:" + alreadySelectSize);
				LogUtils.d("buildingName:" + buildingName);

				if (buildingHousesInfos != null) {
					LogUtils.d("buildingHousesInfos:" + buildingHousesInfos.size());

					// Each entry's building_id is compared with buildingId, and the flag keeps the
					// result of the last entry only.
					for (BuildingHousesInfo info : buildingHousesInfos) {
						int building_id = info.getBuilding_id();

						if (Integer.parseInt(buildingId) == building_id) {
							isSelected = true;
						} else {
							isSelected = false;
						}

					}
				}

			}
		}

		findViewById();
		initView();
	}

	@Override
	protected void findViewById() {
		// Starts with pull-to-refresh on; putBuildingHouseData decides later whether auto
		// load-more stays on.
		lv_house.setLoadMore(false);
		lv_house.setRefresh(true);
		lv_house.setAutoLoadMore(true);
		lv_house.setOnItemClickListener(this);
		lv_house.setLFRecyclerViewListener(this);
		buildingHouseListAdapter = new BuildingHouseListSelectedAdapter(ctxt, houseLists);

		// Houses chosen earlier are passed to the adapter so it can mark them.
		if (buildingHousesInfos != null && buildingHousesInfos.size() > 0) {
			
			buildingHouseListAdapter.setSelectList(buildingHousesInfos);		
		}
		
			lv_house.setAdapter(buildingHouseListAdapter);

		
		

		
	}

	@Override
	protected void initView() {
		// For example, with 2 already chosen, size is 1 and a second new pick is refused.
		size = 3
				- alreadySelectSize;
		
		tv_title.setText("已选 " + alreadySelectSize + "/3");

		// The confirm button is dimmed and unclickable while nothing new is picked; at creation
		// the map is still empty.
		if (mapHouseSelected.size() < 1) {
			tv_confirm.setClickable(false);
			tv_confirm.getBackground().setAlpha(100);
		} else {
			tv_confirm.setClickable(true);
			tv_confirm.getBackground().setAlpha(255);
		}

		setHttpForData();
	}

	/**
	 * 获取list列表数据填充view
	 */
	private void setHttpForData() {
		// A refresh always asks for page 1 and replaces the list.
		pn = 1;
		mIsStart = true;
		handler.sendEmptyMessage(Constants.NBAN_THREAD_START);
	}

	/**
	 * 获取更多的列表数据填充view
	 */
	private void setHttpForMoreData() {
		// pn is raised before the request; if the request fails, stopLoading lowers it again.
		pn += 1;
		mIsStart = false;
		handler.sendEmptyMessage(Constants.NBAN_THREAD_START);
	}

	private void stopLoading(boolean isStart) {
		if (isStart) {
			lv_house.stopRefresh(false);
		} else {
			// pn never drops below 1.
			if (pn > 1) {
				pn -= 1;
			}
			lv_house.stopLoadMore();
		}
	}

	/**
	 * Appends one more page to houseLists.
	 */
	private void putBuildingHouseMoreData(List<BuildingHousesInfo> couponInfos) {

		if (couponInfos != null && couponInfos.size() > 0) {

			houseLists.addAll(couponInfos);
			LogUtils.d("  houseLists.size();" + houseLists.size());

			// A page with fewer than 10 items is taken as the last one; for example, 7 items turn
			// auto load-more off.
			if (couponInfos.size() < 10) {
				lv_house.setAutoLoadMore(false);
			} else {
				lv_house.setAutoLoadMore(true);
			}

		} else {

			lv_house.setAutoLoadMore(false);
		}

		buildingHouseListAdapter.notifyDataSetChanged();
		lv_house.stopLoadMore();
	}

	/**
	 * Replaces houseLists with the first page.
	 */
	private void putBuildingHouseData(List<BuildingHousesInfo> couponInfos) {

		// Clearing first makes a refresh replace the rows instead of adding to them; an empty page
		// leaves the list empty and shows the empty view.
		houseLists.clear();
		
		if (couponInfos != null && couponInfos.size() > 0) {
			lv_house.setVisibility(View.VISIBLE);
			user_no_data.setVisibility(View.GONE);

			houseLists.addAll(couponInfos);
			LogUtils.d("  houseLists.size();" + houseLists.size());

			if (couponInfos.size() < 10) {
				lv_house.setAutoLoadMore(false);
			} else {
				lv_house.setAutoLoadMore(true);
			}

		} else {
			lv_house.setVisibility(View.GONE);
			user_no_data.setVisibility(View.VISIBLE);
			lv_house.setAutoLoadMore(false);
		}
				
	
		buildingHouseListAdapter.notifyDataSetChanged();
		lv_house.stopRefresh(true);
	}

	@Override
	@OnClick({ R.id.tv_confirm, R.id.btn_back })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:// 返回
			finish();
			break;
		case R.id.tv_confirm:// 确定

			 // The button cannot be clicked while the map is empty, so this always posts at least
			 // one house.
			 EventBus.getDefault().post(new HandBookSelectEvent(mapHouseSelected));
			finish();
			
			break;
		default:
			break;
		}
	}

	// 点击每条house
	@Override
	public void onClick(int position) {

		// 获得选中状态集合
		final BuildingHousesInfo houseInfo = houseLists.get(position);
		// The new state is the opposite of the adapter's stored check state for this position.
		Map<Integer, Boolean> checkMap = buildingHouseListAdapter
				.getCheckMap();
		Boolean isCheck = !checkMap.get(position);

		LogUtils.d(position + "," + isCheck);
		if (isCheck) {
  		    // For example, with size 2 and two houses already picked, a third is refused with a
  		    // toast and stays unchecked.
  		    if (mapHouseSelected.size() >= size) {

				ToastUtils.show(ctxt, "房源数达到限制");
				checkMap.put(position, false);
				houseInfo.setSelected(false);
			} else {
				checkMap.put(position, true);
				houseInfo.setSelected(true);
				mapHouseSelected.put(houseInfo.getHouse_id(), houseInfo);
			}
		} else {
			// Unchecking removes the house by id, so the limit frees up again.
			checkMap.put(position, false);			
			houseInfo.setSelected(false);
			mapHouseSelected.remove(houseInfo.getHouse_id());
		}

		// The count includes earlier picks; for example, 1 earlier plus 2 now shows "已选3/3".
		int totalHouse = mapHouseSelected.size() + alreadySelectSize;
		tv_title.setText("已选" + totalHouse + "/3");
		buildingHouseListAdapter.notifyDataSetChanged();

		// Same enable rule as initView, applied again after every toggle.
		if (mapHouseSelected.size() < 1) {
			tv_confirm.setClickable(false);
			tv_confirm.getBackground().setAlpha(100);
		} else {
			tv_confirm.setClickable(true);
			tv_confirm.getBackground().setAlpha(255);
		}
	}

	/**
	 * Long presses do nothing.
	 */
	@Override
	public void onLongClick(int position) {

	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads page 1.
		setHttpForData();
	}

	@Override
	public void onLoadMore() {
		// Reaching the end of the list asks for the next page.
		setHttpForMoreData();
	}

}
