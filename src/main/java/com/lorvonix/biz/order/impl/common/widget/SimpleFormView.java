/*
 * A form row showing a name and a value with an optional bottom divider, built by inflating
 * widget_simple_form into this vertical LinearLayout.
 */
package com.lorvonix.biz.order.impl.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;

public class SimpleFormView extends LinearLayout {

    private TextView mNameTv;
    private TextView mValueTv;
    private View mLineV;

    public SimpleFormView(Context context) {
        super(context);
        init();
    }

    public SimpleFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * The layout must be inflated before initView runs, because initView looks the child views up.
     * Orientation is set here, before any layout pass.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_simple_form, this);
        setOrientation(VERTICAL);
        initView();
    }

    private void initView() {
        mNameTv = findViewById(R.id.tv_name);
        mValueTv = findViewById(R.id.tv_value);
        mLineV = findViewById(R.id.divider);
    }


    public void setName(CharSequence name) {
        mNameTv.setText(name);
    }

    public void setValue(CharSequence value) {
        mValueTv.setText(value);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden divider takes up no space.
     */
    public void showBottomDivider(boolean show) {
        mLineV.setVisibility(show ? VISIBLE : GONE);
    }

}
