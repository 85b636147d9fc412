/*
 * Parses a server JSON reply and, when its "code" equals the relogin code from CodeUtils, finishes
 * activities through MyActivityManager, resets the shared Utils fields and starts LoginActivity
 * carrying the reply's "msg". instance() always returns one shared object, and any parse or
 * missing-field error is caught and only printed.
 */
package com.dorletro.sbanoffice.util;

import android.content.Context;
import android.content.Intent;

import com.dorletro.sbanoffice.ui.LoginActivity;

import org.json.JSONObject;

public class JsonErrorUtil {

    /**
     * 私有化构造函数
     */
    private JsonErrorUtil(){

    }

    /**
     * The JVM initializes this holder on the first instance() call, so the single object is
     * created lazily and only once.
     */
    private static class SingletonHolder{
        private static final JsonErrorUtil INSTANCE=new JsonErrorUtil();
    }

    //获取单例
    public static JsonErrorUtil instance(){
        return SingletonHolder.INSTANCE;
    }

    //跳转到登录页面
    public void toLogin(String json, Context context){
        try {
            JSONObject object=new JSONObject(json);
            int code=object.getInt("code");
            if(code== CodeUtils.instance().CODE_PLEASE_RELOGIN) {
                LogUtils.d("跳转到登录页面");
                // "msg" is read before anything is finished, so a reply without it throws here and
                // the user stays on the current screen.
                String errorMsg=object.getString("msg");
                MyActivityManager.getInstance().finishAllActivity();
                Intent intent=new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("loginErrorMsg",errorMsg);
                clearUserInfo(context);
                if(context!=null) {
                    context.startActivity(intent);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //清除信息
    public void clearUserInfo(Context context) {
        //全局Intent参数
        Utils.homepage = -1;
        // These shared selection fields are reset so screens opened after login do not reuse the
        // previous values.
        Utils.INDEX_CLIENT = -1;
        Utils.CURRENT_CLIENT = -1;
        Utils.CURRENT = -1;
        Utils.OPEN = 0;
    }

}
