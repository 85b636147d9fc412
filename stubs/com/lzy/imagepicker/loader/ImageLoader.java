// Stand-in for ImagePicker's ImageLoader: how the picker's grid shows a thumbnail.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    /** Loads the image file at path into imageView, scaled to about width by height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
