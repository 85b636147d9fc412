/*
 * Plays a building's VR video in a VrVideoView and records entry and exit statistics for the
 * viewing. onCreate reads buildingId in findViewById, wires the player and control listeners in
 * initView, sends an entry record, then requests the video data. The request's success callback
 * posts a GetBuildingVrDataEvent on EventBus. onGetBuildingVrDataEvent receives it on the main
 * thread and hands it to analysisData, which loads the returned URL into the view. Player events
 * drive the seek bar, the time labels and the control overlay, and a Handler message hides the
 * controls after 5 seconds. onDestroy shuts the view down and sends an exit record with the same
 * per-instance uuid as the entry record.
 */
package com.dorletro.sbanoffice.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorletro.sbanoffice.R;
import com.dorletro.sbanoffice.entry.VrVideoBean;
import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.ui.base.BaseActivity;
import com.dorletro.sbanoffice.util.CodeUtils;
import com.dorletro.sbanoffice.util.DateUtils;
import com.dorletro.sbanoffice.util.JsonErrorUtil;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.ToastUtils;
import com.dorletro.sbanoffice.util.Utils;

import java.io.IOException;
import java.util.Calendar;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 楼盘列表 VR看房
 */

public class VRDevelopVideoActivity extends BaseActivity {
    private final String TAG = "VRDevelopVideoActivity";
    @ViewInject(R.id.vr_video_view)
    private VrVideoView vr_video_view;
    @ViewInject(R.id.seek_bar)
    private SeekBar seek_bar;
    @ViewInject(R.id.volume_toggle)
    private ImageButton volume_toggle;
    @ViewInject(R.id.play_toggle)
    private ImageButton play_toggle;
    @ViewInject(R.id.iv_close)
    private ImageView iv_close;
    /**
     * Created in findViewById with default settings and passed unchanged to every loadVideo call.
     */
    private VrVideoView.Options options;
    @ViewInject(R.id.tv_current)
    private TextView tv_current;
    @ViewInject(R.id.tv_duration)
    private TextView tv_duration;
    private boolean isMuted;//是否是静音
    /**
     * Starts true, so the first tap on play_toggle calls setIsPlay(false) and pauses.
     */
    private boolean isPlay = true;
    @ViewInject(R.id.mLinearLayout)
    private LinearLayout mLinearLayout;
    //5秒后的消失
    private static final int MESSAGE_INVISIBLE = 0x1;
    /**
     * Stays 0 when the intent has no "bundle" extra or no "buildingId" key, because Bundle.getInt
     * defaults to 0. The statistics calls and the video request send it as a string.
     */
    private int buildingId;
    /**
     * True while a tap has made the controls visible; onClick flips it, and the Handler resets it
     * to false when it hides the controls.
     */
    private boolean isINVISIBLE = false;//是否显示seek_bar
    /**
     * Built once per activity instance: the 36-character UUID minus its four dashes leaves 32 hex
     * characters. The entry and exit records both send it.
     */
    private String uuid = UUID.randomUUID().toString().replace("-", "");

    //记录进入VR看房的时间
    private void setVRStatisticsvrQueueHttpBuilding(String token) {
        // Creates and saves a userId only when none is stored, so this call and every later one
        // send the same id.
        if (TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("userId"))) {
            sharedPreferencesUtils.saveString("userId", UUID.randomUUID().toString().replace("-", ""));
        }
        // The callbacks are empty, so the outcome of the statistics request is ignored.
        PublicService publicService = new PublicService(new RegisterView() {

            @Override
            public void success(int id, String data) {

            }

            @Override
            public void showMessage(int id, int status_code) {

            }

            @Override
            public void showErrorMessage(int id, int errorType) {

            }
        });

        // The current time in milliseconds goes in the tenth argument with null in the eleventh;
        // the exit call swaps these two and keeps every other argument the same.
        publicService.onGetStatisticsvrQueue(token, "buildingvr", sharedPreferencesUtils.getStringParam("userId"), buildingId + "", null, uuid, sharedPreferencesUtils.getStringParam("userId"), null, "1", Calendar.getInstance().getTimeInMillis() + "", null, "0", "2");
    }

    //记录离开VR看房的时间
    private void setVRStatisticsvrQueueHttpBuildingEnd(String token) {
        if (TextUtils.isEmpty(sharedPreferencesUtils.getStringParam("userId"))) {
            sharedPreferencesUtils.saveString("userId", UUID.randomUUID().toString().replace("-", ""));
        }
        PublicService publicService = new PublicService(new RegisterView() {

            @Override
            public void success(int id, String data) {

            }

            @Override
            public void showMessage(int id, int status_code) {

            }

            @Override
            public void showErrorMessage(int id, int errorType) {

            }
        });
        // Same request as the entry record, except the current time moves from the tenth argument
        // to the eleventh.
        publicService.onGetStatisticsvrQueue(token, "buildingvr", sharedPreferencesUtils.getStringParam("userId"), buildingId + "", null, uuid, sharedPreferencesUtils.getStringParam("userId"), null, "1", null, Calendar.getInstance().getTimeInMillis() + "", "0", "2");
    }

    /**
     * Created during field initialisation, so it uses the looper of the thread that builds the
     * activity, and hide messages run there. Returning false lets the Handler's own handleMessage
     * run too.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case MESSAGE_INVISIBLE:
                    // Hides the bottom bar and the play button, then clears the flag so the next
                    // tap shows them again.
                    mLinearLayout.setVisibility(View.GONE);
                    play_toggle.setVisibility(View.GONE);
                    isINVISIBLE = false;
                    break;
            }
            return false;
        }
    });

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBuildingVrDataEvent(EventMap.BaseEvent baseEvent) {
        if (baseEvent == null)
            return;
        // The subscriber takes the base event type, so only GetBuildingVrDataEvent is handled and
        // other events are dropped.
        if (baseEvent instanceof EventMap.GetBuildingVrDataEvent) {
            analysisData(baseEvent.message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr_develop);
        // Must run before findViewById and initView, which dereference the injected fields.
        ViewUtils.inject(this);

        // Sets buildingId before the two requests below read it.
        findViewById();

        initView();
        //统计进入VR看房时间
        setVRStatisticsvrQueueHttpBuilding(sharedPreferencesUtils.getStringParam("token"));
        setVrDataHttp(sharedPreferencesUtils.getStringParam("token"), buildingId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with resumeRendering in onResume, so the view stops rendering while the activity
        // is paused.
        vr_video_view.pauseRendering();

    }

    @Override
    protected void onResume() {
        super.onResume();
        vr_video_view.resumeRendering();
    }


    private void analysisData(String result) {

        // When the bean is null, the code is not the success code, the nested object is missing or
        // the URL is empty, nothing is loaded and no message is shown.
        VrVideoBean mVrVideoBean = JSON.parseObject(result, VrVideoBean.class);
        if (mVrVideoBean != null) {
            if (mVrVideoBean.getCode().equals(CodeUtils.instance().CODE_SUCCESS_STRING)) {
                VrVideoBean.VrBuildingVideoTOBean vrBuildingVideoTO = mVrVideoBean.getVrBuildingVideoTO();
                if (vrBuildingVideoTO != null) {
                    String url = vrBuildingVideoTO.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // The dialog is closed by onLoadSuccess, onLoadError or the next
                        // onNewFrame; an IOException closes it at once.
                        showProgressDialog();
                        try {

                            Uri uri = Uri.parse(url);/*video*/
                            vr_video_view.loadVideo(uri, options);
                        } catch (IOException e) {
                            dismissProgressDialog();
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    private void setVrDataHttp(String token, int buildingId) {
        // With no network this shows a toast and sends no request; nothing retries.
        if (!Utils.netWork(ctxt)) {
            ToastUtils.show(ctxt, R.string.no_network);
        } else {
            showProgressDialog();
            PublicService publicService = new PublicService(new RegisterView() {

                @Override
                public void success(int id, String data) {
                    // Each callback closes the dialog, whatever the outcome.
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(data)) {
                        // The raw response goes to toLogin first; the event is then posted whether
                        // or not toLogin acted on it.
                        JsonErrorUtil.instance().toLogin(data, ctxt);
                        EventBus.getDefault().post(new EventMap.GetBuildingVrDataEvent(25, data));
                    }

                }

                @Override
                public void showMessage(int id, int status_code) {
                    dismissProgressDialog();
                }

                @Override
                public void showErrorMessage(int id, int errorType) {
                    dismissProgressDialog();
                }
            });
            publicService.onGetBuildingVrVideo(token, buildingId + "");
        }
    }

    @Override
    protected void findViewById() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                // Read only when both the intent and its bundle exist.
                buildingId = bundle.getInt("buildingId");
            }
        }
        // Turns off the view's built-in buttons so the layout's own controls are the only ones
        // shown.
        vr_video_view.setInfoButtonEnabled(false);    //设置是否显示信息按钮
        vr_video_view.setFullscreenButtonEnabled(false);  //设置是否显示全屏按钮
        vr_video_view.setStereoModeButtonEnabled(false);  //设置是否显示眼镜模式按钮
        options = new VrVideoView.Options();

    }

    @Override
    protected void initView() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vr_video_view.setEventListener(new VrVideoEventListener() {
            @Override
            public void onCompletion() {
                super.onCompletion();
                // Rewinds to 0 and pauses, which also sets the play icon so a tap restarts from
                // the beginning.
                vr_video_view.seekTo(0);
                setIsPlay(false);
                LogUtils.d(TAG, "onCompletion()");
            }

            @Override
            public void onNewFrame() {
                super.onNewFrame();
                // Progress is in milliseconds, the same unit as the max set in onLoadSuccess; the
                // long position is cast to int.
                seek_bar.setProgress((int) vr_video_view.getCurrentPosition());
                LogUtils.d(TAG, "onNewFrame()");
                tv_current.setText(DateUtils.formatDateTimeHHms(vr_video_view.getCurrentPosition()));
                // Each frame queues another delayed hide. A tap removes the pending ones, but the
                // next frame queues a new one, so while the video renders the controls hide about
                // 5 seconds after the tap.
                handler.sendEmptyMessageDelayed(MESSAGE_INVISIBLE, 5000);
                dismissProgressDialog();
            }

            @Override
            public void onClick() {
                super.onClick();
                LogUtils.d(TAG, "onClick()");
                // Shows the controls when the flag is false and hides them when it is true.
                if (!isINVISIBLE) {
                    mLinearLayout.setVisibility(View.VISIBLE);
                    play_toggle.setVisibility(View.VISIBLE);
                } else {
                    mLinearLayout.setVisibility(View.GONE);
                    play_toggle.setVisibility(View.GONE);
                }
                isINVISIBLE = !isINVISIBLE;
                // Cancels queued hides so an older message cannot hide controls that were just
                // shown.
                handler.removeMessages(MESSAGE_INVISIBLE);
            }

            @Override
            public void onLoadError(String errorMessage) {
                super.onLoadError(errorMessage);
                LogUtils.d(TAG, "onLoadError()->errorMessage=" + errorMessage);
                dismissProgressDialog();

            }

            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();


                // For a 90-second video getDuration gives 90000, so the seek bar runs from 0 to
                // 90000.
                seek_bar.setMax((int) vr_video_view.getDuration());
                LogUtils.d(TAG, "onLoadSuccess()");
                tv_duration.setText(DateUtils.formatDateTimeHHms(vr_video_view.getDuration()));
                dismissProgressDialog();

            }

            @Override
            public void onDisplayModeChanged(int newDisplayMode) {
                super.onDisplayModeChanged(newDisplayMode);
                LogUtils.d(TAG, "onLoadError()->newDisplayMode=" + newDisplayMode);

            }

        });
        volume_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsMuted(!isMuted);
            }
        });
        play_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsPlay(!isPlay);
            }
        });
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; setProgress from onNewFrame arrives with fromUser false,
                // so it does not loop back into seekTo.
                if (fromUser) {
                    LogUtils.d("当前进度  ：" + progress);
                    // The dialog stays up until the next onNewFrame closes it.
                    showProgressDialog();
                    vr_video_view.seekTo(progress);
                    tv_current.setText(DateUtils.formatDateTimeHHms(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void setIsMuted(boolean isMuted) {
        this.isMuted = isMuted;
        volume_toggle.setImageResource(isMuted ? R.drawable.volume_off : R.drawable.volume_on);
        // Full volume is 1.0 and muted is 0.0; there are no levels in between.
        vr_video_view.setVolume(isMuted ? 0.0f : 1.0f);

    }

    private void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
        // The icon shows the action a tap would take: pause while playing, play while paused.
        play_toggle.setImageResource(isPlay ? R.drawable.pause : R.drawable.play);
        if (isPlay) {
            vr_video_view.playVideo();
        } else {
            vr_video_view.pauseVideo();
        }
    }

    /**
     * Reports the state last set through setIsMuted; it is false until the volume button is first
     * tapped.
     */
    public boolean isMuted() {
        return isMuted;
    }

    @Override
    protected void onDestroy() {
        // Prevent leaks by shutting down the VrVideoView object when the activity is destroyed.
        vr_video_view.pauseRendering();
        // Runs after pauseRendering so the view stops drawing before it is shut down.
        vr_video_view.shutdown();
        super.onDestroy();
        // Sent after super.onDestroy, reusing the same uuid and stored userId as the entry record.
        setVRStatisticsvrQueueHttpBuildingEnd(sharedPreferencesUtils.getStringParam("token"));
    }
}
