/*
 * Launches the uCrop screen over an activity to cut a picture to a square.
 */
package com.dorletro.sbanoffice.util;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

/**
 * 裁剪图片，结果在 onActivityResult 中以 UCrop.REQUEST_CROP 返回
 */
public class CropUtils {

    /**
     * 正方形裁剪，结果写入 destination
     */
    public static void cropRawPhoto(Activity activity, Uri source, Uri destination) {
        // The 1:1 ratio fixes the square, and the result is scaled down to at most 480 by 480 px.
        UCrop.of(source, destination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(480, 480)
                .start(activity);
    }
}
