package com.dorletro.sbanoffice.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow whose match_parent height ends at the bottom of the screen when it drops down
 * under an anchor. From Android 7.0 a plain PopupWindow with that height covers the whole screen,
 * anchor included.
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(screenHeight - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
