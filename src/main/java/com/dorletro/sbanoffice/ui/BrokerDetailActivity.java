/*
 * Shows the signed-in broker's membership level page: level, score and a horizontal list of VIP
 * tiers come from stored preferences and VipDataUtils, and the rule text and counters are filled
 * from a score-detail server response. initView sets up the rotating glow and list, then calls
 * initData, defers the header scroll hookup until the first layout pass, and finally starts the
 * request. The request result travels back through EventBus as a GetScoreLeaveDetailEvent and is
 * parsed on the main thread into setGuize. The header fades from transparent to white once the
 * scroll view leaves the top, and a launch bundle triggers an animated scroll to the rules
 * section.
 */
package com.dorletro.sbanoffice.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.adapter.VipAdapter;
import com.dorletro.sbanoffice.entry.Data;
import com.dorletro.sbanoffice.entry.ScoreLeaveDetail;
import com.dorletro.sbanoffice.entry.VipModel;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.DimenUtil;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;
import com.dorletro.sbanoffice.util.VipDataUtils;
import com.dorletro.sbanoffice.view.ObservableScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrokerDetailActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.OnObservableScrollViewListener {
    @ViewInject(R.id.btn_hind_back)
    private ImageView btn_hind_back;
    @ViewInject(R.id.tv_hind_title)
    private TextView tv_hind_title;
    @ViewInject(R.id.tv_broker)
    private TextView tv_broker;
    @ViewInject(R.id.tv_broker_score)
    private TextView tv_broker_score;
    @ViewInject(R.id.lv_vip)
    private RecyclerView lv_vip;
    @ViewInject(R.id.tv_vip_content)
    private TextView tv_vip_content;
    @ViewInject(R.id.tv_vip_content_detail)
    private TextView tv_vip_content_detail;
    @ViewInject(R.id.iv_level)
    private ImageView iv_level;
    @ViewInject(R.id.scrollView)
    private ObservableScrollView scrollView;
    @ViewInject(R.id.iv_level_light)
    private ImageView iv_level_light;
    @ViewInject(R.id.ll_header_content)
    private View mHeaderContent;
    @ViewInject(R.id.guize)
    private View guize;
    @ViewInject(R.id.view_bg)
    private View view_bg;
    @ViewInject(R.id.line)
    private View line;
    @ViewInject(R.id.tv_up_content)
    private TextView tv_up_content;
    @ViewInject(R.id.tv_down_content)
    private TextView tv_down_content;
    @ViewInject(R.id.house_success)
    private TextView house_success;
    @ViewInject(R.id.house_fail)
    private TextView house_fail;
    @ViewInject(R.id.house_invitation_code)
    private TextView house_invitation_code;
    @ViewInject(R.id.house_invitation_code_phone)
    private TextView house_invitation_code_phone;
    @ViewInject(R.id.house_exchange_success)
    private TextView house_exchange_success;
    /**
     * Background height minus header height, measured once in the global-layout callback.
     */
    private int mHeight;

    /**
     * Top of the rules view, captured in onWindowFocusChanged; until then it holds the int default
     * 0, so the delayed scroll would go to the top.
     */
    private int topGuiZe;
    private Handler handler = new Handler();
    /**
     * Read from the launch bundle; the auto-scroll is triggered by the bundle's presence, not by
     * this value.
     */
    private String fromMyScore;
    /**
     * Posted 200 ms after launch so the rules view has had time to be laid out and report its top.
     */
    private Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            scrollToPosition(0, topGuiZe);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_deatil);
        ViewUtils.inject(this);
        initView();
    }

    @Override
    @OnClick({R.id.btn_hind_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_hind_back:
                finish();
                break;
        }
    }

    @Override
    protected void findViewById() {

    }

    /**
     * Runs from initView after the list's layout manager is set, so the adapter and decoration
     * attach to a configured RecyclerView.
     */
    private void initData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                fromMyScore = bundle.getString("fromMyScore");
                // Only a launch carrying a "bundle" extra schedules the animated scroll to the
                // rules section.
                handler.postDelayed(runnable1, 200);
            }
        }
        int level = sharedPreferencesUtils.getIntParam("level");
        int score = sharedPreferencesUtils.getIntParam("score");
        tv_broker.setText(Utils.getLevel(level));
        Utils.setLevelPicMedium(iv_level, level);
        Utils.setLevelPicMediumAndBackground(view_bg, iv_level, level);
        tv_broker_score.setText(score + "积分");
        // 8 dp gap around every tier card; see SpaceItemDecoration for the wider first-item left
        // margin.
        lv_vip.addItemDecoration(new SpaceItemDecoration((int) DimenUtil.dp2px(ctxt, 8)));
        List<VipModel> vipList = VipDataUtils.instance().getVipList();
        VipAdapter mVipAdapter = new VipAdapter(ctxt, vipList);
        lv_vip.setAdapter(mVipAdapter);
    }

    @Override
    protected void initView() {
        tv_hind_title.setText(R.string.score_score_vip_);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(4000);
        // -1 repeats forever; with 4000 ms and a linear interpolator the glow turns at a constant
        // 90 degrees per second around its own centre.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        iv_level_light.setAnimation(rotateAnimation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lv_vip.setLayoutManager(layoutManager);
        initData();
        // Heights are zero before layout, so the measurement waits for the first layout pass.
        view_bg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removed straight away so the measurement and listener hookup happen once, not on
                // every relayout.
                view_bg.getViewTreeObserver().removeOnGlobalLayoutListener(
                        this);
                mHeight = view_bg.getHeight() - mHeaderContent.getHeight();
                // Scroll callbacks are attached only after the heights are known.
                scrollView.setOnObservableScrollViewListener(BrokerDetailActivity.this);
            }
        });
        // Started last, after the views are prepared, so the response can fill them.
        setHttpForGetScoreLeaveDetail(sharedPreferencesUtils.getStringParam("token"));
    }

    private void setHttpForGetScoreLeaveDetail(String token) {
        // Without a connection no request is made and only a toast is shown; the rule views keep
        // their layout defaults.
        if (Utils.netWork(ctxt)) {
            showProgressDialog();
            new PublicService(new RegisterView() {
                @Override
                public void success(int flag, String obj) {
                    // The dialog is dismissed on every callback path, including an empty response,
                    // so it never stays up.
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(obj)) {
                        // Each non-empty response is first passed to the login check, then
                        // re-posted as an event with flag 92 for onGetScoreLeaveDetailEvent.
                        JsonErrorUtil.instance().toLogin(obj, ctxt);
                        EventBus.getDefault().post(new EventMap.GetScoreLeaveDetailEvent(92, obj));
                    }
                }

                @Override
                public void showMessage(int type, int isProgress) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int type, int isProgress) {
                    dismissProgressDialog();
                }
            }).onGetScoreLeaveDetail(token);
        } else
            ToastUtils.show(ctxt, R.string.no_network);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetScoreLeaveDetailEvent(EventMap.BaseEvent event) {
        // The parameter is the base event type, so the instanceof check keeps other event kinds
        // from being parsed as score details.
        if (event != null && event instanceof EventMap.GetScoreLeaveDetailEvent)
            analysisGetScoreLeaveDetailData(event.message);
    }

    private void analysisGetScoreLeaveDetailData(String obj) {
        ScoreLeaveDetail scoreLeaveDetail = JSON.parseObject(obj, ScoreLeaveDetail.class);
        // Views are filled only when the parsed code equals the success code; any other code
        // leaves them unchanged.
        if (scoreLeaveDetail != null && scoreLeaveDetail.getCode() == CodeUtils.instance().CODE_SUCCESS) {
            setGuize(scoreLeaveDetail.getData());
        }
    }

    private void setGuize(Data data) {
        if (data == null)
            return;
        // The counts are ints and are shown as plain numbers through string concatenation.
        int houseSuccess = data.getHouseSuccess();
        int houseFail = data.getHouseFail();
        int invitationNumber = data.getInviteCode();
        int invitationPhone = data.getInviteCodeOther();
        int userUpgradeMinHousing = data.getDay();
        int userUpgradeMinCheckNum = data.getNumber();
        house_success.setText(houseSuccess + "");
        house_fail.setText(houseFail + "");
        house_invitation_code.setText(invitationNumber + "");
        house_invitation_code_phone.setText(invitationPhone + "");
        house_exchange_success.setText("-商品单价");
        // Day threshold and approved-listing count from the response are inserted into the upgrade
        // rule text.
        tv_up_content.setText("用户当月超过" + userUpgradeMinHousing + "天（含）发布房源，且发布并审核通过房源数达到" + userUpgradeMinCheckNum + "个,判断该用户升级");
        tv_down_content.setText("用户当月未达到升级要求或有任一房源审核失败且原因为虚假房源,判断该用户降级\n\n统一于次月1日00:00调整升降级，升降级后等级保留至月底最后一天24:00");
        // The HTML from descString carries numeric img sources that the image getter resolves into
        // inline level icons.
        tv_vip_content.setText(Html.fromHtml(descString(), getImageGetterInstance(), null));
        tv_vip_content_detail.setText(R.string.score_score_vip_hint_detail);
    }

    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Icons are scaled to 1.5 times the size_txt_15 dimension so they sit in line with
                // the text.
                int h = (int) (BrokerDetailActivity.this.getResources().getDimension(R.dimen.size_txt_15) * 1.5);
                // The img src must be a numeric resource id; any other text makes parseInt throw.
                int resourceId = Integer.parseInt(source);
                Drawable mDrawable = getResources().getDrawable(resourceId);
                float scaleSize = 1.0f;
                // Width keeps the drawable's aspect ratio, e.g. intrinsic 40x20 with h = 30 gives
                // a ratio of 2 and w = 60.
                scaleSize = ((float) mDrawable.getIntrinsicWidth())
                        / (float) (mDrawable.getIntrinsicHeight());
                int w = (int) (scaleSize * h);
                // If the scaled width truncates to 0, the intrinsic width is used so the icon
                // isn't invisible.
                if (w == 0) {
                    w = mDrawable.getIntrinsicWidth();
                }
                mDrawable.setBounds(0, 0, w, h);
                return mDrawable;
            }
        };
        return imgGetter;
    }

    public void scrollToPosition(int scrollX, int scrollY) {

        // With a single target value, ObjectAnimator animates from the view's current scroll
        // offset to that target.
        ObjectAnimator x = ObjectAnimator.ofInt(scrollView, "scrollX",

                new int[]{scrollX});

        ObjectAnimator y = ObjectAnimator.ofInt(scrollView, "scrollY",

                new int[]{scrollY});

        AnimatorSet animatorSet = new AnimatorSet();

        // Both axes move together over 1000 ms; the listener's callbacks do nothing.
        animatorSet.setDuration(1000);

        animatorSet.playTogether(x, y);

        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

        });

        animatorSet.start();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on focus changes after layout, so guize.getTop() is a real offset; it is refreshed
        // on each change.
        topGuiZe = guize.getTop();
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
//        l：当前x轴的值
//        t:当前y轴的值
//        oldl：改变之前x轴的值
//        oldt:改变之前y轴的值

        if (t <= 0) {  //顶部图处于最开始的位置
            // At or above the top the header is fully transparent with a white title, letting the
            // level background show through.
            mHeaderContent.setBackgroundColor(Color.argb(0, 255, 255, 255));
            line.setVisibility(View.GONE);
            btn_hind_back.setImageResource(R.drawable.title_back_all);
            tv_hind_title.setTextColor(getResources().getColor(R.color.white));
        } else {
            // Any scroll below the top switches to an opaque white header with the divider line,
            // the other back icon and a darker title.
            mHeaderContent.setBackgroundColor(Color.argb(255, 255, 255, 255));
            btn_hind_back.setImageResource(R.drawable.title_back);
            line.setVisibility(View.VISIBLE);
            tv_hind_title.setTextColor(getResources().getColor(R.color.pop_more_normal_txt));
        }
    }

    /**
     * Inner class so it can reach the activity context for dp-to-pixel conversion.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view
                , RecyclerView parent, RecyclerView.State state) {
            //所有格子都设上、右、下间距
            outRect.top = space;
            outRect.right = space;
            outRect.bottom = space;
            //第一个格子左边距设为20dp
            if (parent.getChildAdapterPosition(view) == 0) {
                // Only the first item gets this extra left margin; later items rely on the right
                // spacing of the item before them.
                outRect.left = (int) DimenUtil.dp2px(ctxt, 20);
            }
        }
    }

    /**
     * Builds the HTML line naming the five broker tiers, each preceded by an img tag whose src is
     * read by the image getter as a drawable resource id.
     */
    private String descString() {
        String level_1 = "<img src='2131230970'/>";
        String level_2 = "<img src='2131230962'/>";
        String level_3 = "<img src='2131230966'/>";
        String level_4 = "<img src='2131230958'/>";
        String level_5 = "<img src='2131230974'/>";
        return "共五个等级：" + level_1 + "银牌经纪人、" + level_2 + "金牌经纪人、" + level_3 + "铂金经纪人、" + level_4 + "钻石经纪人、" + level_5 + "星耀经纪人";
    }
}
