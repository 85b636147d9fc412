package com.dorletro.sbanoffice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root layout that tells its listener when the soft keyboard opens or closes. With adjustResize
 * the window shrinks by the keyboard height, so a drop of more than a quarter of the tallest
 * height seen is taken as the keyboard, and growing back as it closing.
 */
public class KeyboardLayout extends FrameLayout {

    private KeyboardLayoutListener mListener;
    private boolean mIsKeyboardActive = false;
    private int mMaxHeight = 0;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width change is a rotation: the heights seen so far no longer apply.
        if (w != oldw) {
            mMaxHeight = 0;
        }
        mMaxHeight = Math.max(mMaxHeight, h);
        int keyboardHeight = mMaxHeight - h;
        boolean active = keyboardHeight > mMaxHeight / 4;
        if (active != mIsKeyboardActive) {
            mIsKeyboardActive = active;
            if (mListener != null) {
                mListener.onKeyboardStateChanged(active, active ? keyboardHeight : 0);
            }
        }
    }

    public interface KeyboardLayoutListener {
        /**
         * @param isActive       true while the keyboard is shown
         * @param keyboardHeight its height in px, 0 once hidden
         */
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }
}
