/*
 * AutoCompleteTextView subclass with only the two-argument constructor, so it can be created from
 * layout XML.
 */
package com.allerix.gamebox.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * 带下拉提示的输入框
 */
public class CustomizeEditText extends AutoCompleteTextView {

    public CustomizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
