/*
 * A text view styled as a bubble hint, built entirely in the constructor. It shows one line of
 * white 14sp centered text on a rounded background that is roughly 80% opaque black. Text that is
 * too long is cut with an ellipsis at the end.
 */
package com.mb.cargomatch.common.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvonix.lib.util.DensityUtil;

/**
 * 气泡提示：深色圆角底上的一行白字
 */
public class CargoBubbleView extends AppCompatTextView {

    public CargoBubbleView(Context context) {
        this(context, null);
    }

    public CargoBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtil.dip2px(context, 5f));
        setBackground(background);
        int padding = DensityUtil.dip2px(context, 12f);
        // Horizontal padding is 12 and vertical padding is 6, both converted through
        // DensityUtil.dip2px.
        setPadding(padding, DensityUtil.dip2px(context, 6f), padding, DensityUtil.dip2px(context, 6f));
        setTextColor(Color.WHITE);
        setTextSize(14f);
        setGravity(Gravity.CENTER);
        // A single line with an END ellipsis keeps the bubble one row high whatever text it is
        // given.
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Only sets the text. The styling from the constructor stays as it is.
     */
    public void setHintTxt(String content) {
        setText(content);
    }
}
