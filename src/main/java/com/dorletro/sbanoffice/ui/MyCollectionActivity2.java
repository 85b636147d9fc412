/*
 * Hosts a three-page pager of saved houses, buildings and articles under a sliding tab strip, and
 * drives one shared title bar that switches between a browse mode and a batch-delete mode. The
 * iv_right icon enters delete mode, tv_close leaves it and tv_select toggles select-all. Each of
 * these clicks posts an EventBus event whose type is picked by the current page index, so only the
 * visible page's fragment acts on it. The fragments reply with count and label events, which the
 * subscriber methods turn into title and tv_select text. Any page change restores browse mode and
 * posts one clear event to all three lists.
 */
package com.dorletro.sbanoffice.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.event.MyCollectionArticleAllDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleCloseEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleDeleteEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleSelectAllCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleSelectAllEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleSelectNoCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleSelectNoDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionArticleSelectedEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingAllDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingCloseEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingDeleteEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingSelectAllCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingSelectAllEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingSelectNoCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingSelectNoDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionBuildingSelectedEvent;
import com.dorletro.sbanoffice.event.MyCollectionClearEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseAllDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseCloseEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseDeleteEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseSelectAllCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseSelectAllEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseSelectNoCountEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseSelectNoDataEvent;
import com.dorletro.sbanoffice.event.MyCollectionHouseSelectedEvent;
import com.dorletro.sbanoffice.fragment.NBanMyCollectionArticleFragment;
import com.dorletro.sbanoffice.fragment.NBanMyCollectionBuildingFragment;
import com.dorletro.sbanoffice.fragment.NBanMyCollectionHouseFragment;
import com.dorletro.sbanoffice.lazy.LazyFragmentPagerAdapter;
import com.dorletro.sbanoffice.lazy.LazyViewPager;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏
 */
public class MyCollectionActivity2 extends BaseActivity implements OnTabSelectListener,View.OnClickListener {

    @ViewInject(R.id.mSlidingTabLayout)
    private SlidingTabLayout mSlidingTabLayout;
    @ViewInject(R.id.vp)
    private LazyViewPager vp;
    /**
     * Pages in pager order: index 0 house, 1 building, 2 article. The click handler relies on this
     * order when it picks which event type to post.
     */
    private List<BaseFragment> mFragments=new ArrayList<>();
    /**
     * Tab labels, indexed by the same position as mFragments. getCount comes from mFragments but
     * getPageTitle indexes this array, so both must keep the same length (three).
     */
    private final String[] mTitles = {
            "房源", "楼盘", "文章"
    };
    @ViewInject(R.id.btn_back)
    private ImageView btn_back;
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;
    @ViewInject(R.id.tv_close)
    private TextView tv_close;
    @ViewInject(R.id.tv_select)
    private TextView tv_select;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection2);
        //注入控件
        ViewUtils.inject(this);
        // Runs after ViewUtils.inject because it writes to tv_title and iv_right, which are only
        // bound by injection. The fragments it builds must exist before initView hands them to the
        // adapter.
        findViewById();
        initView();
    }
    @Override
    protected void findViewById() {
        mFragments.add(NBanMyCollectionHouseFragment.getInstance(mTitles[0]));
        mFragments.add(NBanMyCollectionBuildingFragment.getInstance(mTitles[1]));
        mFragments.add(NBanMyCollectionArticleFragment.getInstance(mTitles[2]));
        tv_title.setText(R.string.mine_mine_collection);
        iv_right.setImageResource(R.drawable.mine_collection);
    }

    @Override
    protected void initView() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // The tab strip takes its tabs and titles from the pager's adapter, so the adapter has to
        // be set on the pager first.
        mSlidingTabLayout.setViewPager(vp);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab strip in step when the user swipes, then drops any unfinished
                // delete mode, because the title bar is shared by all pages.
                mSlidingTabLayout.setCurrentTab(i);
                resetTabStyle();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Set before the tab listener is attached, so this start-up selection cannot reach
        // onTabSelect.
        vp.setCurrentItem(0);
        mSlidingTabLayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int i) {
        // A tap on a tab moves the pager and, like a swipe, leaves delete mode.
        vp.setCurrentItem(i);
        resetTabStyle();
    }

    @Override
    public void onTabReselect(int i) {

    }

    /**
     * 重置Title
     */
    private void resetTabStyle(){
        // Same browse layout that the tv_close click restores. Unlike that click, it leaves
        // tv_select's text alone and posts one clear event for all three lists instead of a
        // page-specific close event.
        tv_title.setText(R.string.mine_mine_collection);
        btn_back.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        tv_close.setVisibility(View.GONE);
        tv_select.setVisibility(View.GONE);
        //重置房源，楼盘，文章状态的Event
        EventBus.getDefault().post(new MyCollectionClearEvent("切换按钮修改状态"));
    }
    /**
     * Returns the prebuilt fragments by position instead of creating new ones, so each page keeps
     * the instance made in findViewById.
     */
    private class MyPagerAdapter extends LazyFragmentPagerAdapter {

        private MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mTitles[position];
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            return mFragments.get(position);
        }
     }

    /**
     * Handles the four title-bar views bound through the annotation. btn_back and iv_right show
     * only in browse mode, and tv_close and tv_select only in delete mode, so each mode change
     * swaps all four visibilities.
     */
    @OnClick({R.id.btn_back, R.id.iv_right, R.id.tv_close, R.id.tv_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                //关闭我的收藏
                finish();
                break;
            case R.id.iv_right:
                tv_title.setText(R.string.delete_batch);
                btn_back.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                tv_close.setVisibility(View.VISIBLE);
                tv_select.setVisibility(View.VISIBLE);
                tv_select.setText(R.string.delete_all);
                tv_close.setText(R.string.delete_close);
                // The page index picks the event type: 0 posts the house event, 1 the building
                // event and any other index the article event. Only the visible list enters
                // selection mode.
                if (vp.getCurrentItem()==0){
                    EventBus.getDefault().post(new MyCollectionHouseDeleteEvent("点击删除按钮"));
                }else if (vp.getCurrentItem()==1){
                    EventBus.getDefault().post(new MyCollectionBuildingDeleteEvent("点击删除按钮"));
                }else{
                    EventBus.getDefault().post(new MyCollectionArticleDeleteEvent("点击删除按钮"));
                }
                break;
            case R.id.tv_close:
                tv_title.setText(R.string.mine_mine_collection);
                btn_back.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.VISIBLE);
                tv_close.setVisibility(View.GONE);
                tv_select.setVisibility(View.GONE);
                // Puts back the literal that the tv_select case tests, although entering delete
                // mode again overwrites it with R.string.delete_all.
                tv_select.setText("全选");
                if (vp.getCurrentItem()==0){
                    // Same index-to-type mapping as the delete case, so only the visible list
                    // leaves selection mode.
                    EventBus.getDefault().post(new MyCollectionHouseCloseEvent("点击关闭按钮"));
                }else if (vp.getCurrentItem()==1){
                    EventBus.getDefault().post(new MyCollectionBuildingCloseEvent("点击关闭按钮"));
                }else{
                    EventBus.getDefault().post(new MyCollectionArticleCloseEvent("点击关闭按钮"));
                }
                break;
            case R.id.tv_select:
                // The button label is the only select-all state kept here. If its trimmed text
                // equals the select-all literal, the page is told to select every item; any other
                // text tells it to clear every selection. The fragment then answers through the
                // count events below, which set the label for the next tap.
                if (vp.getCurrentItem() == 0) {
                    String messag = tv_select.getText().toString().trim();
                    if (messag.equals("全选")) {
                        EventBus.getDefault().post(new MyCollectionHouseAllDataEvent("所有项目全部选中"));
                    } else {
                        EventBus.getDefault().post(new MyCollectionHouseSelectNoDataEvent("所有项目全部不选中"));
                    }
                }else if (vp.getCurrentItem()==1){
                    String messag = tv_select.getText().toString().trim();
                    if (messag.equals("全选")) {
                        EventBus.getDefault().post(new MyCollectionBuildingAllDataEvent("所有项目全部选中"));
                    } else {
                        EventBus.getDefault().post(new MyCollectionBuildingSelectNoDataEvent("所有项目全部不选中"));
                    }
                }else{
                    String messag = tv_select.getText().toString().trim();
                    if (messag.equals("全选")) {
                        EventBus.getDefault().post(new MyCollectionArticleAllDataEvent("所有项目全部选中"));
                    } else {
                        EventBus.getDefault().post(new MyCollectionArticleSelectNoDataEvent("所有项目全部不选中"));
                    }
                }
                break;
            default:
                break;
        }
      }

    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionArticleSelectAllEvent(MyCollectionArticleSelectAllEvent event){
        // POSTING runs each handler on the thread that posted the event, so the fragments must
        // post from the main thread for these view updates. This handler copies the label sent by
        // the article page straight into tv_select, so that text decides which branch the next
        // tv_select tap takes.
        String message=event.getMessage();
        tv_select.setText(message);
    }
    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionArticleSelectAllCountEvent(MyCollectionArticleSelectAllCountEvent event){
        // Shows the count in the title (a count of 5 gives 已选5个) and switches the label away from
        // the select-all literal, so the next tap posts the select-none event.
        int selected=event.getSelected();
        tv_title.setText("已选"+selected+"个");
        tv_select.setText("全不选");
    }
    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionArticleSelectNoCountEvent(MyCollectionArticleSelectNoCountEvent event){
        // Restores the select-all label and the batch-delete title, so the next tap asks the page
        // to select everything again.
        tv_select.setText("全选");
        tv_title.setText(R.string.delete_batch);
    }
    /**
     * CheckBox选中事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionArticleSelectedEvent(MyCollectionArticleSelectedEvent event){
        // Updates only the title count. tv_select keeps whatever the last count or label event
        // set.
        int selected=event.getSelected();
        tv_title.setText("已选"+selected+"个");
    }
    /**
     * CheckBox选中事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionBuildingSelectedEvent(MyCollectionBuildingSelectedEvent event){
        // Building counterpart of the article selected handler: only the title count changes.
        int selected=event.getSelected();
        tv_title.setText("已选"+selected+"个");
    }
    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionBuildingSelectAllEvent(MyCollectionBuildingSelectAllEvent event){
        // Building counterpart: the page's text becomes the tv_select label as it is.
        String message=event.getMessage();
        tv_select.setText(message);
    }
    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionBuildingSelectAllCountEvent(MyCollectionBuildingSelectAllCountEvent event){
        // Count in the title, plus the non-select-all label, so the next building tap clears the
        // selection.
        int selected=event.getSelected();
        tv_title.setText("已选"+selected+"个");
        tv_select.setText("全不选");
    }
    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionBuildingSelectNoCountEvent(MyCollectionBuildingSelectNoCountEvent event){
        // Back to the select-all label and the batch-delete title for the building page.
        tv_select.setText("全选");
        tv_title.setText(R.string.delete_batch);
    }
    /**
     * CheckBox选中事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionHouseSelectedEvent(MyCollectionHouseSelectedEvent event){
        // House counterpart: only the title count changes.
        int selected=event.getSelected();
        tv_title.setText("已选"+selected+"个");
    }
    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionHouseSelectNoCountEvent(MyCollectionHouseSelectNoCountEvent event){
        // Back to the select-all label and the batch-delete title for the house page.
        tv_select.setText("全选");
        tv_title.setText(R.string.delete_batch);
    }
    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionHouseSelectAllCountEvent(MyCollectionHouseSelectAllCountEvent event){
        // Count in the title, plus the non-select-all label, so the next house tap clears the
        // selection.
        int selected=event.getSelected();
        tv_title.setText("已选"+selected+"个");
        tv_select.setText("全不选");
    }
    /**
     * CheckBox全选Event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING )
    public void onMyCollectionHouseSelectAllEvent(MyCollectionHouseSelectAllEvent event){
        // House counterpart: the page's text becomes the tv_select label as it is.
        String message=event.getMessage();
        tv_select.setText(message);
    }



}
