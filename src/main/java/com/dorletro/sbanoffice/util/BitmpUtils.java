/*
 * Shrinks a picture before upload in two steps: getSmallBitmap decodes a file at a reduced
 * power-of-two sample size, and saveBitmapFile writes the bitmap as JPEG at quality 80 into the
 * app cache directory.
 */
package com.dorletro.sbanoffice.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorletro.sbanoffice.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class BitmpUtils {

    /**
     * 按目标宽高取样读取图片，读不出时返回 null
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the image bounds: it fills outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Doubles the sample size while the next halving still meets both targets; for 4000x3000
        // with 1000x1000 requested it stops at 2, because 3000/4 is 750, which is below 1000.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 把图片以 JPEG 写入缓存目录，文件名取原图文件名，原图不动
     */
    public static File saveBitmapFile(Bitmap bitmap, String filePath) {
        // Two source files with the same name, even from different folders, map to the same cache
        // file and overwrite each other.
        File file = new File(BaseApplication.getContext().getCacheDir(), new File(filePath).getName());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
