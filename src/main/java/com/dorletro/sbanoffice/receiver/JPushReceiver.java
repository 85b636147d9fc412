/*
 * Routes push broadcasts by their action: registration ids and received notifications are only
 * logged, custom messages are turned into EventBus events, and opened notifications start an
 * activity. Custom messages and opened notifications both read a JSON "extras" string. The extras'
 * keys pick the event, the stored order data or the screen to open. The isRunning field links the
 * methods: receiveNotification and openNotification refresh it, and putClient reads it after
 * openNotification has set it. Routing also writes static fields on Utils (INDEX_CLIENT,
 * INDEX_CLIENT_BASE, OPEN) before it starts HomeActivity or posts an event.
 */
package com.dorletro.sbanoffice.receiver;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorletro.sbanoffice.event.CustomBuildingEvent;
import com.dorletro.sbanoffice.event.CustomHouseEvent;
import com.dorletro.sbanoffice.event.DispatchEvent;
import com.dorletro.sbanoffice.event.MineHouseEvent;
import com.dorletro.sbanoffice.event.MyActionEvent;
import com.dorletro.sbanoffice.event.PushAppRunningEvent;
import com.dorletro.sbanoffice.event.PushEvent;
import com.dorletro.sbanoffice.ui.ArticleWebViewActivity;
import com.dorletro.sbanoffice.ui.HomeActivity;
import com.dorletro.sbanoffice.ui.LoginActivity;
import com.dorletro.sbanoffice.ui.MyActionDetailActivity;
import com.dorletro.sbanoffice.util.LogUtils;
import com.dorletro.sbanoffice.util.SharedPreferencesUtils;
import com.dorletro.sbanoffice.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Set on the first onReceive together with activityManager, so this one null check guards the
     * lookup of both services.
     */
    private NotificationManager nm;
    /**
     * These codes are matched against the integer "type" key of a custom message's extras in
     * receivingMessage, where codes 1 to 5 have a case and any other value falls to default.
     */
    private static final int TYPE_MINE_HOUSE = 1;//我的房源
    private static final int TYPE_MINE_CUSTOM_HOUSE = 2;//我的客户-房源
    private static final int TYPE_MINE_CUSTOM_BUILDING = 3;//我的客户-楼盘
    private static final int TYPE_ORDER = 4;//抢单（钻石预约）
    private static final int TYPE_MINE_AVTION = 5;//campaign活动
    private static final int TYPE_MINE_ARTICLE = 6;//文章推送


    @Override
    public void onReceive(Context context, Intent intent) {
        // activityManager has to be set here before isAppRunning and putClient call
        // getRunningTasks on it.
        if (nm == null) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        LogUtils.d("onReceive - " + intent.getAction());

        // Each broadcast goes to at most one handler, matched on its action string; any other
        // action is only logged.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            LogUtils.d("接收UnRegistration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.d("收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
            // 自定义消息不会展示在通知栏，完全要开发者写代码去处理
            receivingMessage(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.d("接受到推送下来的通知");
            receiveNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.d("用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            LogUtils.d("Unhandled intent - " + intent.getAction());
        }

    }

    //接收到了自定义消息
    private void receivingMessage(final Context context, Bundle bundle) {
        SharedPreferencesUtils prefrencesUtil = new SharedPreferencesUtils(context);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        LogUtils.d("message：" + message);
        int type;
        // optInt returns 0 when "type" is missing or not numeric, so such messages reach the
        // default case and do nothing, while extras that fail to parse as JSON end the method
        // here.
        try {
            type = new JSONObject(extras).optInt("type");
            LogUtils.d("推送类型：" + type);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.w("Unexpected: extras is not a valid json", e);
            return;
        }


        // For example, extras {"type":3} set both client indexes to 1 and then post
        // CustomBuildingEvent("3").
        switch (type) {
            case TYPE_MINE_HOUSE://房源
                EventBus.getDefault().post(new MineHouseEvent(type + ""));
                break;
            case TYPE_MINE_CUSTOM_HOUSE://我的客户-房源
                // The static indexes are updated before the event is posted.
                Utils.INDEX_CLIENT = 0;
                Utils.INDEX_CLIENT_BASE = 0;
                LogUtils.d("我的客户-房源");
                EventBus.getDefault().post(new CustomHouseEvent(type + ""));
                break;
            case TYPE_MINE_CUSTOM_BUILDING://我的客户-楼盘
                LogUtils.d("我的客户-楼盘");
                Utils.INDEX_CLIENT = 1;
                Utils.INDEX_CLIENT_BASE = 1;
                EventBus.getDefault().post(new CustomBuildingEvent(type + ""));
                break;
            // The extras are parsed again for the order fields. Missing numbers become 0 and a
            // missing phone becomes an empty string. The four values are saved under fixed
            // preference keys, so each new order overwrites the last one. They are then posted
            // together in a DispatchEvent.
            case TYPE_ORDER://钻石预约
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    int hbdId = jsonObject.optInt("hbdId");
                    int sourceType = jsonObject.optInt("sourceType");
                    String phone = jsonObject.optString("phone");
                    prefrencesUtil.saveInt("hbdId", hbdId);
                    prefrencesUtil.saveInt("sourceType", sourceType);
                    prefrencesUtil.saveString("TYPE_ORDER_phone", phone);
                    prefrencesUtil.saveString("TYPE_ORDER_message", message);

                    EventBus.getDefault().post(new DispatchEvent(message, phone + "", sourceType + "", hbdId));

                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            case TYPE_MINE_AVTION://campaign活动推送
                EventBus.getDefault().post(new MyActionEvent(type + ""));
                break;
            default:
                break;
        }
    }

    /**
     * Title, alert and extras are only logged; the one lasting effect is refreshing isRunning.
     */
    private void receiveNotification(Context context, Bundle bundle) {
        SharedPreferencesUtils prefrencesUtil = new SharedPreferencesUtils(context);
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        LogUtils.d(" title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        LogUtils.d("message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.d("extras : " + extras);
        isRunning = isAppRunning(context);

        if (isRunning) {
            LogUtils.d("用户接收到推送 app启动");
        } else {
            LogUtils.d("用户接收到推送 app未启动");
        }
    }

    private void openNotification(Context context, Bundle bundle) {
        SharedPreferencesUtils prefrencesUtil = new SharedPreferencesUtils(context);
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        LogUtils.d(" title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        LogUtils.d("message : " + message);
        //点击打开
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.d("extras : " + extras);
        // Refreshed here because putClient, reached further down, branches on this value.
        isRunning = isAppRunning(context);
        try {
            JSONObject jsonObject = new JSONObject(extras);

            // Keys are tested in order, so extras holding both "url" and "articleId" open only the
            // action detail screen.
            if (jsonObject.has("url")) {
                Bundle bundles = new Bundle();//传递bundle
                String linkUrl = jsonObject.optString("url");
                // An empty or missing url leaves the bundle without "linkUrl", but the activity is
                // still started.
                if (!TextUtils.isEmpty(linkUrl)) {
                    bundles.putString("linkUrl", linkUrl);
                }
                Intent thirdIntent = new Intent(context, MyActionDetailActivity.class);
                thirdIntent.putExtra("bundle", bundles);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // Activity.
                thirdIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(thirdIntent);
            } else if (jsonObject.has("articleId")) {
                String userId = prefrencesUtil.getStringParam("userId");//用户id
                // No stored userId sends the user to login instead of the article.
                if (TextUtils.isEmpty(userId)) {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(loginIntent);
                } else {
                    Bundle bundles2 = new Bundle();
                    // Unlike optXxx, getBoolean and getInt throw JSONException when a key is
                    // missing or has the wrong type; the catch below then leaves the notification
                    // with no screen opened.
                    boolean isCollection = jsonObject.getBoolean("isCollection");
                    int articleId = jsonObject.getInt("articleId");
                    bundles2.putBoolean("collection", isCollection);
                    bundles2.putInt("id", articleId);

                    Intent artIntent = new Intent(context, ArticleWebViewActivity.class);
                    artIntent.putExtra("bundle", bundles2);
                    artIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(artIntent);
                }
            } else {
                putClient(context, message, extras);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * isRunning is written by receiveNotification and openNotification and read only by putClient.
     */
    private boolean isRunning = false;
    private ActivityManager activityManager;

    //点击推送后的处理方法
    private void putClient(Context context, String message, String extras) {
        SharedPreferencesUtils prefrencesUtil = new SharedPreferencesUtils(context);
        // Both start at 0, so when extras fail to parse the routing still runs and leaves
        // INDEX_CLIENT unchanged.
        int hbdId = 0;//报备id
        int sourceType = 0;//来源分类

        // A parse failure is only printed; execution continues to the branches below.
        try {
            JSONObject jsonObject = new JSONObject(extras);
            hbdId = jsonObject.optInt("hbdId");
            sourceType = jsonObject.optInt("sourceType");
            String phone = jsonObject.optString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // There are three outcomes. If the app runs with another screen on top, it opens login or
        // HomeActivity and posts PushAppRunningEvent. If HomeActivity is on top, it opens
        // HomeActivity and posts PushEvent without checking login. If the app is not running, it
        // opens login or HomeActivity and posts PushEvent.
        if (isRunning) {
            // getRunningTasks lists the most recent task first, so the task at index 0 gives the
            // activity now in front, compared by its full class name.
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            ComponentName cn = runningTasks.get(0).topActivity;
            LogUtils.d("cn.getClassName():" + cn.getClassName());
            if (!cn.getClassName().equals("com.dorletro.sbanoffice.ui.HomeActivity")) {
                String userId = prefrencesUtil.getStringParam("userId");//用户id
                if (TextUtils.isEmpty(userId)) {
                    Intent openMainIntent = new Intent(context, LoginActivity.class);
                    openMainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openMainIntent);
                } else {
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // OPEN and INDEX_CLIENT are set before startActivity. sourceType 2 gives index
                    // 0 and 3 gives index 1; any other value keeps the previous index.
                    Utils.OPEN = 9;
                    if (sourceType == 2) {
                        Utils.INDEX_CLIENT = 0;
                    } else if (sourceType == 3) {
                        Utils.INDEX_CLIENT = 1;
                    }

                    context.startActivity(intent);
                    // Posted right after startActivity with the notification's alert text and 0.
                    EventBus.getDefault().post(new PushAppRunningEvent(message, 0));
                }
            } else {
                Intent intent = new Intent(context, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.OPEN = 9;
                if (sourceType == 2) {
                    Utils.INDEX_CLIENT = 0;
                } else if (sourceType == 3) {
                    Utils.INDEX_CLIENT = 1;
                }

                context.startActivity(intent);
                // Here HomeActivity is already in front, so no userId check is made before it is
                // started again.
                EventBus.getDefault().post(new PushEvent(message, 0));
            }
        } else {
            LogUtils.d("app未启动");
            // With the app not running, the stored userId alone decides between the login screen
            // and HomeActivity.
            String userId = prefrencesUtil.getStringParam("userId");//用户id
            if (TextUtils.isEmpty(userId)) {
                Intent openMainIntent = new Intent(context, LoginActivity.class);
                openMainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(openMainIntent);
            } else {
                Intent intent = new Intent(context, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.OPEN = 9;
                if (sourceType == 2) {
                    Utils.INDEX_CLIENT = 0;
                } else if (sourceType == 3) {
                    Utils.INDEX_CLIENT = 1;
                }
                context.startActivity(intent);
                EventBus.getDefault().post(new PushEvent(message, 0));
            }
        }
    }

    /**
     * Scans up to 100 recent tasks and reports true at the first one whose top or base activity
     * belongs to this app's package; an empty list yields false.
     */
    private boolean isAppRunning(Context context) {
        //本应用的包名在正在运行的任务中找到了，说明应用已启动
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : runningTasks) {
            if (taskInfo.topActivity.getPackageName().equals("com.dorletro.sbanoffice")
                    || taskInfo.baseActivity.getPackageName().equals("com.dorletro.sbanoffice")) {
                LogUtils.i(taskInfo.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + taskInfo.baseActivity.getPackageName());
                return true;
            }
        }
        return false;
    }
}
