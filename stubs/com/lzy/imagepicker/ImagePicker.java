// Stand-in for ImagePicker: the shared settings of ImageGridActivity and the keys of its result.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    /** Result code of ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of an image preview screen (which this stand-in does not have). */
    public static final int RESULT_CODE_BACK = 1005;
    /** ArrayList of ImageItem: the picked images. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** ArrayList of ImageItem: the images kept in a preview. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader imageLoader;
    private boolean showCamera;
    private boolean crop;
    private int selectLimit;
    private int focusWidth;
    private int focusHeight;
    private int outPutX;
    private int outPutY;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /** Whether the grid starts with a tile that takes a photo. */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isCrop() {
        return crop;
    }

    /** Whether a single picked image is cut to the focus box's shape and saved at the output size. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        // The crop is always saved as a rectangle, so there is nothing to keep.
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /** At most this many images are picked; with 1 (or less) the first tap returns. */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        // RECTANGLE is the only shape, so there is nothing to keep.
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
