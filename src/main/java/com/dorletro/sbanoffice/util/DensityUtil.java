package com.dorletro.sbanoffice.util;

import android.content.Context;

/**
 * dp 转 px（与 DimenUtil.dip2px_int 相同）
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return DimenUtil.dip2px_int(context, dp);
    }
}
