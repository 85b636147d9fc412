/*
 * The constructor places a small invisible label at the top. When an EditText is added, usually by
 * layout inflation after the constructor, addView records it, pushes it below the label and keeps
 * its hint for the label. From then on, a text watcher calls updateLabel on every edit, and
 * updateLabel shows the label only while the field holds text. setHint changes the field's hint
 * and the label together.
 */
package com.dorletro.sbanoffice.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps one EditText from the layout. The hint moves into a small label above the field once the
 * field holds text, so the field keeps its name while it is filled in.
 */
public class FloatLabeledEditText extends FrameLayout {

    private TextView mLabel;
    private EditText mEditText;
    private CharSequence mHint;

    public FloatLabeledEditText(Context context) {
        this(context, null);
    }

    public FloatLabeledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabel = new TextView(context);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLabel.setVisibility(View.INVISIBLE);
        // Calling super.addView with three arguments skips the override below, so the label is
        // never taken for the field.
        super.addView(mLabel, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            mEditText = (EditText) child;
            // Params without margins are copied with zero margins, so the offset below starts from
            // 0.
            LayoutParams lp = params instanceof MarginLayoutParams
                    ? new LayoutParams((MarginLayoutParams) params) : new LayoutParams(params);
            lp.gravity = Gravity.BOTTOM;
            // Example: a 24 px label text size (12 sp at density 2, font scale 1) grows the top
            // margin by 28 px, 28.8 truncated.
            lp.topMargin += (int) (mLabel.getTextSize() * 1.2f);
            params = lp;
            // A hint given through setHint before the field arrives wins over the field's own
            // hint.
            if (mHint == null) {
                mHint = mEditText.getHint();
            }
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateLabel();
                }
            });
        }
        super.addView(child, index, params);
        // Shows the label at once if the field already holds text when it is added.
        updateLabel();
    }

    public void setHint(CharSequence hint) {
        mHint = hint;
        mLabel.setText(hint);
        if (mEditText != null) {
            mEditText.setHint(hint);
        }
        updateLabel();
    }

    private void updateLabel() {
        mLabel.setText(mHint);
        boolean filled = mEditText != null && mEditText.length() > 0;
        mLabel.setVisibility(filled ? View.VISIBLE : View.INVISIBLE);
    }
}
