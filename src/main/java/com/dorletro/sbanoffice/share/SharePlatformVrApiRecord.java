/*
 * Keeps the parent's toast for a finished share and adds a server record of it. onComplete shows
 * the toast through SharePlatform, then queues saveVrApiRecord on the main thread. The request
 * reads token and userId from shared preferences and posts only a non-empty answer.
 */
package com.dorletro.sbanoffice.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorletro.sbanoffice.event.EventMap;
import com.dorletro.sbanoffice.interfaces.RegisterView;
import com.dorletro.sbanoffice.interfaces.impl.PublicService;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * SharePlatform for VR pages: a completed share is also recorded for the logged-in broker (source
 * 3, a share) through saveVrApiRecord. The record's answer is posted as ShareInfoVrDataEvent, on
 * which the VR page sends its share statistics.
 */
public class SharePlatformVrApiRecord extends SharePlatform {

    public SharePlatformVrApiRecord(Context context) {
        super(context);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        super.onComplete(platform, action, result);
        // Posted after the parent's toast to the same main looper, so the toast is queued first
        // and the request starts on the main thread, whichever thread reported the share.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                saveVrApiRecord();
            }
        });
    }

    private void saveVrApiRecord() {
        SharedPreferencesUtils utils = new SharedPreferencesUtils(context);
        new PublicService(new RegisterView() {
            @Override
            public void success(int type, String result) {
                if (!TextUtils.isEmpty(result)) {
                    // Event id 30; failures and empty answers are dropped without notice.
                    EventBus.getDefault().post(new EventMap.ShareInfoVrDataEvent(30, result));
                }
            }

            @Override
            public void showMessage(int type, int code) {
            }

            @Override
            public void showErrorMessage(int type, int code) {
            }
        }).onGetSaveVrApiRecord(utils.getStringParam("token"), null, utils.getStringParam("userId"), "3", null, null, null);
    }
}
