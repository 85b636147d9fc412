// Stand-in for ImagePicker's ImageItem: one picked image, passed back in the result Intent.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Local file path of the image (callers also store server URLs here). */
    public String path;
}
