/*
 * onDraw rebuilds a rounded-rectangle path at the view's current size on every draw. It clips the
 * canvas to that path and runs the normal ImageView drawing inside the clip.
 */
package com.dorletro.sbanoffice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose picture is drawn with rounded corners (4 dp radius).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * 4 dp in pixels, e.g. 8 px at density 2.
     */
    private final float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Rebuilt on each draw, so a size change needs no extra handling.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Restoring to this count keeps the clip from reaching anything drawn after onDraw.
        int save = canvas.save();
        canvas.clipPath(mPath);
        // Only onDraw output is clipped; the background is drawn before onDraw and keeps square
        // corners.
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
