/*
 * Lets the user search company names and return one to the calling screen. Each edit with
 * non-empty text cancels OkGo requests, clears the rows and sends a new search. The reply comes
 * back through EventBus as a CompanyListByNameDataEvent, handled on the main thread, and
 * analysisData refills the shared list behind the adapter. Tapping a row or confirming the typed
 * text returns it under "company_name" and finishes.
 */
package com.dorletro.sbanoffice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lzy.okgo.OkGo;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.CompanySearchAdapter;
import com.dorletro.sbanoffice.entry.CompanyList;
import com.dorletro.sbanoffice.entry.Companys;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.RequestCodeUtils;
import com.dorletro.sbanoffice.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanySearchActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.edit_search)
    private ClearEditText et_search;
    @ViewInject(R.id.lv_name)
    private ListView lv_name;
    private CompanySearchAdapter adapter;
    private List<CompanyList> list = new ArrayList<CompanyList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search);
        ViewUtils.inject(this);
        findViewById();
    }

    @Override
    protected void findViewById() {
        tvTitle.setText(R.string.company_name_title);
        tv_right.setText(R.string.confirm_btn);
        tv_right.setOnClickListener(this);
        View viewById = findViewById(R.id.btn_back);
        viewById.setOnClickListener(this);
        Utils.setTextViewWatcher(et_search);
        // initView is called from here, so onCreate runs inject, then this method, then initView.
        initView();
    }

    @Override
    protected void initView() {
        // The adapter is built over list; later changes reach the screen only through
        // notifyDataSetChanged.
        adapter = new CompanySearchAdapter(ctxt, list);
        lv_name.setAdapter(adapter);

        lv_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CompanyList companyList = list.get(position);
                if (null != companyList && !TextUtils.isEmpty(companyList.getCompanyName())) {
                    String companyName = companyList.getCompanyName();
                    Intent intent = new Intent();
                    intent.putExtra("company_name", companyName);
                    // GET_COMPANY_NAME is passed as the result code, and the caller reads the name
                    // from the "company_name" extra.
                    setResult(RequestCodeUtils.GET_COMPANY_NAME, intent);
                    finish();
                }
            }

        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every OkGo request is cancelled, not only this screen's, so a search still
                // pending for older text is dropped. Typing "ab" sends a search for "a", then
                // cancels it if still pending and searches "ab".
                if (s.length() > 0) {
                    OkGo.getInstance().cancelAll();
                    list.clear();
                    adapter.notifyDataSetChanged();
                    String token = sharedPreferencesUtils.getStringParam("token");
                    setCompanyListByNameHttp(token, s);
                } else {
                    // Clearing the field cancels requests but leaves the last rows on screen.
                    OkGo.getInstance().cancelAll();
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
    }

    /**
     * 接受到数据
     *
     * @param baseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanyListByNameDataEvent(EventMap.BaseEvent baseEvent) {
        if (null == baseEvent) {
            return;
        }
        if (baseEvent instanceof EventMap.CompanyListByNameDataEvent) {
            String data = baseEvent.message;
            analysisData(data);
        }
    }

    /**
     * 解析公司名称搜索结果
     *
     * @param data
     */
    private void analysisData(String data) {
        Companys companys = JSON.parseObject(data, Companys.class);
        // The list is cleared before the reply is checked, so a failed parse or a non-success code
        // leaves it empty with no toast. The no-data toast appears only for a successful reply
        // with no companies.
        list.clear();
        if (null != companys && companys.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            List<CompanyList> companyList = companys.getCompanyList();
            if (null != companyList && companyList.size() > 0) {
                list.addAll(companyList);
            }else {
                ToastUtils.show(ctxt,R.string.no_search_data);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 根据公司名称搜索列表
     *
     * @param token
     * @param companyName
     */
    private void setCompanyListByNameHttp(String token, CharSequence companyName) {
        // When offline, only a toast shows, and the rows already cleared by the watcher stay
        // empty.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            PublicService service = new PublicService(new RegisterView() {
                @Override
                public void success(int Code, String message) {
                    dismissProgressDialog();
                    // An empty body posts nothing, so the progress dialog closes and the list
                    // stays as cleared.
                    if (!TextUtils.isEmpty(message)) {
                        JsonErrorUtil.instance().toLogin(message, CompanySearchActivity.this);
                        EventBus.getDefault().post(new EventMap.CompanyListByNameDataEvent(26, message));
                    }
                }

                @Override
                public void showMessage(int msgi, int error_code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int msg, int flag) {
                    dismissProgressDialog();
                }
            });
            service.onGetCompanyListByName(token, companyName.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The trimmed typed text is accepted even if no row was picked, and text of only
                // spaces gives the please-choose toast.
                String company_name = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(company_name)) {
                    ToastUtils.show(ctxt, R.string.please_choose_company);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("company_name", company_name);
                    setResult(RequestCodeUtils.GET_COMPANY_NAME, intent);
                    finish();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

}
