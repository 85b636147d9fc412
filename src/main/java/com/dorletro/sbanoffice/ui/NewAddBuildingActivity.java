/*
 * Form screen for adding a building. The user enters a name, a number and an optional price. After
 * local checks, the values are sent through PublicService together with the token and userId from
 * shared preferences. The JSON reply is parsed into a Building. On a success code, the screen
 * shows the message, opens BuildingSuccessActivity with it and closes itself.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.Building;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.view.ClearEditText;

/**
 * 添加楼盘
 */
public class NewAddBuildingActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.edit_house_release_building)
	private ClearEditText edit_house_release_building;
	@ViewInject(R.id.edit_house_release_building_zuo)
	private ClearEditText edit_house_release_building_zuo;
	@ViewInject(R.id.edit_house_release_money)
	private ClearEditText edit_house_release_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_add_building);
		// Injection must come after setContentView so the annotated fields resolve, and before
		// initView, which dereferences tv_title.
		ViewUtils.inject(this);
		initView();
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void initView() {
		tv_title.setText(R.string.new_add_build_text);
		Utils.setTextViewWatcher(edit_house_release_building);
	}

	/**
	 * Bound to the back and OK buttons through the OnClick annotation, not by setting listeners
	 * manually.
	 */
	@Override
	@OnClick({ R.id.btn_back, R.id.btn_ok })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			hintKbTwo();
			finish();
			break;
		case R.id.btn_ok:
			//token	userId buildingName buildingNumber price
			String buildingName=edit_house_release_building.getText().toString().trim();
			String price=edit_house_release_money.getText().toString().trim();
			String buildingNumber=edit_house_release_building_zuo.getText().toString().trim();
			if(TextUtils.isEmpty(buildingName)){
				ToastUtils.show(ctxt, R.string.please_entry_building_name);
				return;
			}
			// An empty price skips validation and is passed on as an empty string.
			if(!TextUtils.isEmpty(price)){
				Double prices;
				try {
					prices = Double.valueOf(price);
				} catch (NumberFormatException e) {
					ToastUtils.show(ctxt, R.string.building_price_limit);
					return;
				}
				// The bounds are exclusive: 1 and 50 are rejected, while 1.5 and 49.9 pass.
				if (prices >= 50 || prices <= 1) {
					ToastUtils.show(ctxt, R.string.building_price_limit);
					return;
				}
			}
			String token = sharedPreferencesUtils.getStringParam("token");
			String userId = sharedPreferencesUtils.getStringParam("userId");
			setHttpForReleaseBuilding(token,userId,buildingName,buildingNumber,price);
			break;

		default:
			break;
		}
	}

	private void setHttpForReleaseBuilding(String token, String userId,
			String buildingName, String buildingNumber, String price) {
		// Without a network, the user gets a toast and no request or progress dialog is started.
		if (!Utils.netWork(ctxt)) {
			ToastUtils.show(ctxt, R.string.no_network);
		} else {
			showProgressDialog();
			PublicService ps = new PublicService(new RegisterView() {
				@Override
				public void success(int flag, String result) {
					// Each of the three callbacks dismisses the dialog shown before the request.
					dismissProgressDialog();
					// An empty reply only closes the dialog and leaves the form open.
					if (!TextUtils.isEmpty(result)) {
						// 判断是否登录
						JsonErrorUtil.instance().toLogin(result, ctxt);
						analysisData(result);
					}
				}
				@Override
				public void showMessage(int flag, int result) {
					dismissProgressDialog();
				}
				@Override
				public void showErrorMessage(int flag, int result) {
					dismissProgressDialog();
				}
			});
			ps.onReleaseBuilding(token, userId,buildingName, buildingNumber,price);
		}
	}
	private void analysisData(String result) {
		Building b = JSON.parseObject(result, Building.class);
		// Any other code, or an unparsable reply, is silently ignored and the user stays on the
		// form.
		if(b!=null&&b.getCode()==CodeUtils.instance().CODE_SUCCESS){
			ToastUtils.show(ctxt, b.getMsg());
			Bundle bundel =new Bundle();
			// Received by BuildingSuccessActivity under this key.
			bundel.putString("AddBuilding_MSG",b.getMsg());
			openActivity(BuildingSuccessActivity.class, bundel);
			finish();
		}
	}
}
