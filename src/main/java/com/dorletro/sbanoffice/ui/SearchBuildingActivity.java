/*
 * Hosts NBanSearchBuildingFragment and forwards the search text, filter values and home_page flag
 * from the launching Intent to it as arguments. findViewById reads the extras into fields, and
 * initView, which runs after it, builds the arguments and adds the fragment to R.id.fragment.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.fragment.NBanSearchBuildingFragment;
import com.dorletro.sbanoffice.ui.base.BaseActivity;

public class SearchBuildingActivity extends BaseActivity {
	private String searchContent;
	private String filter_mark;
	private String filter_role;
	private String home_page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_building);
		findViewById();
		initView();
	}

	 @Override
	protected void findViewById() {
		// Values come from a Bundle stored under the extra key bundle; any key that is absent
		// stays null.
		if(getIntent()!=null){
			Bundle buddle = getIntent().getBundleExtra("bundle");
			if(buddle!=null){
				home_page=buddle.getString("home_page",null);
				searchContent= buddle.getString("searchContent",null);
				filter_mark = buddle.getString("filter_mark", null);
				filter_role = buddle.getString("filter_role", null);
			}
		}
	}

	@Override
	protected void initView() {

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		Fragment fragment = NBanSearchBuildingFragment.newInstance();
		Bundle args = new Bundle();
		// Only non-empty values are copied; the same args object is set each time, so the fragment
		// gets every non-empty value, and no arguments at all when all four are empty.
		if(!TextUtils.isEmpty(searchContent)){
			args.putString("searchContent", searchContent);
			fragment.setArguments(args);
		}
		if (!TextUtils.isEmpty(filter_mark)) {
			args.putString("filter_mark", filter_mark);
			fragment.setArguments(args);
		}
		if (!TextUtils.isEmpty(filter_role)) {
			args.putString("filter_role", filter_role);
			fragment.setArguments(args);
		}
		if(!TextUtils.isEmpty(home_page)){
			args.putString("home_page", home_page);
			fragment.setArguments(args);
		}
	
		transaction.add(R.id.fragment, fragment);
		transaction.commit();
	}

}
