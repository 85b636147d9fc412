package com.dorletro.sbanoffice.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a web page to WeChat. platform is "WeChatShare" for a friend or "WeChatMomentsShare"
 * for Moments; the result is shown as a toast.
 */
public class SharePlatform implements PlatformActionListener {

    protected Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SharePlatform(Context context) {
        this.context = context;
    }

    public void share(String platform, String title, String desc, String imagePath, String url) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(desc);
        params.setImageUrl(imagePath);
        params.setUrl(url);
        Platform target = ShareSDK.getPlatform("WeChatMomentsShare".equals(platform) ? "WechatMoments" : "Wechat");
        target.setPlatformActionListener(this);
        target.share(params);
    }

    /**
     * Results may arrive off the main thread, so the toasts are posted to it.
     */
    private void toast(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        toast("分享成功");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        toast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toast("分享已取消");
    }
}
