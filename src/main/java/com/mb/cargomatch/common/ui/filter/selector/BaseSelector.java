/*
 * Styles a text view as a filter tab: 14dip text set through ScaleDisplayUtils.keepTextSize, 5dp
 * side padding, one ellipsized line and an arrow drawable at the right end, with the arrow and
 * text color resources picked by isYmmApp().
 */
package com.mb.cargomatch.common.ui.filter.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

public class BaseSelector extends DrawableCenterTextView {
    public BaseSelector(Context context) {
        this(context, null);
    }

    public BaseSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScaleDisplayUtils.keepTextSize(this, TypedValue.COMPLEX_UNIT_DIP, 14);
        setPadding(DensityUtil.dip2px(context, 5f), 0, DensityUtil.dip2px(context, 5f), 0);
        // isYmmApp() is called from the constructor, so a subclass override runs before that
        // subclass's own fields are initialized; the two branches differ only in the drawable and
        // color resource ids.
        if (isYmmApp()) {
            Drawable drawable = getContext().getDrawable(R.drawable.btn_top_tab_arrow);
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds must
            // first be set to its minimum size or the arrow would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawables(null, null, drawable, null);
            setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color));
        }
        else {
            Drawable drawable = getContext().getDrawable(R.drawable.btn_top_tab_arrow_hcb);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawables(null, null, drawable, null);
            setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color_hcb));
        }

        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        // Gap between the text and the arrow, the same 5dp as the side padding.
        setCompoundDrawablePadding(DensityUtil.dip2px(getContext(), 5));
    }

    public boolean isYmmApp() {
        return AppClientUtil.isYMMApp(PluginCargoContextUtil.get());
    }

}
