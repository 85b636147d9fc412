/*
 * Attaches a watcher that keeps a numeric EditText to at most two decimal places and prefixes a
 * leading dot with 0.
 */
package com.dorletro.sbanoffice.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 数字输入框：小数点后最多两位，以小数点开头时补 0
 */
public class EditTextUtils {

    public static void setEditTextLength(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Inserting into s runs this watcher again with the new text, so it returns here
                // and lets that second call apply the digit limit.
                if (text.startsWith(".")) {
                    s.insert(0, "0");
                    return;
                }
                int dot = text.indexOf('.');
                // length - dot - 1 counts the digits after the dot; for "3.14159" that is 5, so
                // index 4 onward is deleted, leaving "3.14".
                if (dot >= 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, text.length());
                }
            }
        });
    }
}
