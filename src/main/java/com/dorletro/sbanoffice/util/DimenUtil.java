/*
 * Converts dp to px by the display density, as a float or rounded to an int.
 */
package com.dorletro.sbanoffice.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp 与 px 换算
 */
public class DimenUtil {

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dip2px_int(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values, so 10.6 px becomes 11, not 10.
        return (int) (dp2px(context, dp) + 0.5f);
    }
}
