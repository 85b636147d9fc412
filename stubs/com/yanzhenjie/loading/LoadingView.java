// Stand-in for LoadingView (com.yanzhenjie.loading), the spinner in the load-more footer of
// recyclerview-swipe's default load-more view: a plain view that keeps its colours and draws nothing.
package com.yanzhenjie.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {

    private int[] circleColors = new int[3];

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColors(int color1, int color2, int color3) {
        circleColors = new int[]{color1, color2, color3};
    }
}
