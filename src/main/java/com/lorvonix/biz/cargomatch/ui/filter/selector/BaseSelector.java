/*
 * Styles a single-line filter tab that ends with an ellipsis, has a right-hand arrow drawable, 5dp
 * horizontal padding and 14dip text set through ScaleDisplayUtils.keepTextSize.
 * AppClientUtil.isYMMApp, called on the plugin context, picks one of two matching pairs of arrow
 * drawable and text color state list. Subclasses get this look by passing their constructor
 * arguments up.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

public class BaseSelector extends DrawableCenterTextView {

    /**
     * Each shorter constructor delegates to the three-argument one, so every inflation or code
     * path runs the same setup.
     */
    public BaseSelector(Context context) {
        this(context, null);
    }

    public BaseSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScaleDisplayUtils.keepTextSize(this, TypedValue.COMPLEX_UNIT_DIP, 14);

        setPadding(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);

        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            Drawable drawable = getContext().getDrawable(R.drawable.btn_top_tab_arrow);
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds must be
            // set first or the arrow would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawables(null, null, drawable, null);
            // A color state list lets the text color follow view states such as selected, which
            // subclasses toggle.
            setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color));
        } else {
            Drawable drawable = getContext().getDrawable(R.drawable.btn_top_tab_arrow_hcb);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawables(null, null, drawable, null);
            setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color_hcb));
        }

        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        // Keeps a 5dp gap between the text and the arrow.
        setCompoundDrawablePadding(DensityUtil.dip2px(getContext(), 5));
    }
}
