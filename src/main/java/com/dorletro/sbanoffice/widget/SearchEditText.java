package com.dorletro.sbanoffice.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import com.dorletro.sbanoffice.view.ClearEditText;

/**
 * One-line search field: the keyboard shows a search key, which reaches the screen's
 * OnEditorActionListener as IME_ACTION_SEARCH, and the field has the clear control of
 * ClearEditText.
 */
public class SearchEditText extends ClearEditText {

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
