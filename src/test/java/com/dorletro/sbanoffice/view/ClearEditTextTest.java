/*
 * Checks the clear control of ClearEditText. The right compound drawable appears once the field
 * has text, and an ACTION_UP landing on it empties the field and removes the drawable. The view is
 * placed in a FrameLayout, then measured and laid out at 600 by 120 so its width and padding are
 * real before taps go straight to onTouchEvent.
 */
package com.dorletro.sbanoffice.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    @Test
    public void clearControlShowsWithTextAndATapOnItEmptiesTheField() {
        ClearEditText edit = new ClearEditText(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(edit, 600, 120);
        // Index 2 of getCompoundDrawables is the right-hand drawable, and an empty field has none.
        assertNull(edit.getCompoundDrawables()[2]);

        edit.setText("13800000000");
        assertNotNull(edit.getCompoundDrawables()[2]);
        edit.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        // Layout must come before the taps, since the tap test depends on the view's width and
        // right padding.
        edit.layout(0, 0, 600, 120);

        // a tap on the text keeps it
        tapUp(edit, 100);
        assertEquals("13800000000", edit.getText().toString());

        // a tap on the control, between the text area and the right padding, clears it
        tapUp(edit, 600 - edit.getPaddingRight() - 2);
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    private static void tapUp(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent, with no ACTION_DOWN before it, at y = 60, the vertical middle
        // of the 120-pixel height.
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 60, 0);
        view.onTouchEvent(up);
        // Returns the event to MotionEvent's pool once onTouchEvent has handled it.
        up.recycle();
    }
}
