/*
 * Looks up the system status_bar_height dimension by name in the android package and returns it in
 * pixels, or 0 when no such resource id is found.
 */
package com.dorletro.sbanoffice.util;

import android.app.Activity;

/**
 * 软键盘弹出时页面滚动用到的尺寸
 */
public class SoftKeyInputHidWidget {

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
