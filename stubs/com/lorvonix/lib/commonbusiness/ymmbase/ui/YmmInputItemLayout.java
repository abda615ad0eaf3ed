// Stand-in for the maker's base UI class com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmInputItemLayout: one
// input row of a form.
package com.lorvonix.lib.commonbusiness.ymmbase.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class YmmInputItemLayout extends LinearLayout {
    private final EditText mEditText;

    public YmmInputItemLayout(Context context) {
        this(context, null);
    }

    public YmmInputItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getInput() {
        return mEditText.getText().toString().trim();
    }

    public void setInputType(int inputType) {
        mEditText.setInputType(inputType);
    }
}
