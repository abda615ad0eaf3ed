/*
 * Styles a rounded label from a DynamicWidget once, in the constructor. The background is a
 * GradientDrawable with a 0.5 dp border, filled either with one color or with a two-color gradient
 * whose direction comes from the widget's angle. Color strings that are empty or fail to parse
 * fall back to transparent for fill and border, and to white for gradient ends. setText hides the
 * label when the text is empty, and refreshLeftMargin lets the parent drop the left margin.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicWidget;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.util.DensityUtil;

public class DynamicTextViewLabel extends AppCompatTextView implements IDynamicView {

    private DynamicWidget mDynamicWidget;

    public DynamicTextViewLabel(Context context, DynamicWidget widget) {
        super(context);
        mDynamicWidget = widget;
        init();
    }

    public DynamicWidget getDynamicWidget() {
        return mDynamicWidget;
    }

    /**
     * Everything is read from the widget here, so later changes to its fields do not restyle the
     * label.
     */
    private void init() {

        // A fontSize of 0 or less keeps the default text size.
        if (mDynamicWidget.fontSize > 0) {
            setTextSize(mDynamicWidget.fontSize);
        }

        // The border is always drawn 0.5 dp wide, so keeping this transparent default makes it
        // invisible.
        int bgColor = ContextCompat.getColor(getContext(), R.color.transparent);
        int borderColor = ContextCompat.getColor(getContext(), R.color.transparent);
        try {
            if (!TextUtils.isEmpty(mDynamicWidget.fontColor)) {
                setTextColor(Color.parseColor(mDynamicWidget.fontColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(mDynamicWidget.bgColor)) {
                bgColor = Color.parseColor(mDynamicWidget.bgColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(mDynamicWidget.borderColor)) {
                borderColor = Color.parseColor(mDynamicWidget.borderColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Weight 0 keeps the label at its natural width inside a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 0.0f);
        params.gravity = Gravity.CENTER_VERTICAL;

        if (mDynamicWidget.isGradient()) {
            // With neither gradient color set, both ends stay white and the label looks like a
            // plain white fill.
            int gradientStartColor = ContextCompat.getColor(getContext(), R.color.white);
            int gradientEndColor = ContextCompat.getColor(getContext(), R.color.white);
            try {
                if (!TextUtils.isEmpty(mDynamicWidget.gradientStartColor)) {
                    gradientStartColor = Color.parseColor(mDynamicWidget.gradientStartColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!TextUtils.isEmpty(mDynamicWidget.gradientEndColor)) {
                    gradientEndColor = Color.parseColor(mDynamicWidget.gradientEndColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // setOrientation falls back to LEFT_RIGHT for angles that are not multiples of 45.
            changeGradientLabelColor(getContext(), borderColor, mDynamicWidget.gradientAngle, gradientStartColor, gradientEndColor, DensityUtil.dip2px(getContext(), (float) 0.5), DensityUtil.dip2px(getContext(), mDynamicWidget.radius));

        } else {
            // Without a gradient the fill is bgColor, with the same border and corner radius.
            changeLabelColor(getContext(), borderColor, bgColor, DensityUtil.dip2px(getContext(), (float) 0.5), DensityUtil.dip2px(getContext(), mDynamicWidget.radius));
        }

        // 默认居中
        if (mDynamicWidget.isTextViewGravityLeft()) {
            setGravity(Gravity.LEFT);
        } else {
            setGravity(Gravity.CENTER);
        }

        setPadding(DensityUtil.dip2px(getContext(), mDynamicWidget.paddingHorizontal), DensityUtil.dip2px(getContext(), mDynamicWidget.paddingVertical)
                , DensityUtil.dip2px(getContext(), mDynamicWidget.paddingHorizontal), DensityUtil.dip2px(getContext(), mDynamicWidget.paddingVertical));
        //控制最大行数
        setMaxLines(mDynamicWidget.maxLines);
        //最大行数超出部分处理方式
        setEllipsize(TextUtils.TruncateAt.END);

        // Only left and top margins come from the widget in dp; right and bottom stay 0, matching
        // refreshLeftMargin.
        params.setMargins(DensityUtil.dip2px(getContext(), mDynamicWidget.marginLeft), DensityUtil.dip2px(getContext(), mDynamicWidget.marginTop),
                0, 0);
        setIncludeFontPadding(false);
        setLayoutParams(params);
    }

    public void setText(String text) {
        // Empty or null text hides the label but is still passed on, which clears any previous
        // text.
        setVisibility(StringUtil.isEmpty(text) ? GONE : VISIBLE);
        super.setText(text);
    }

    /**
     * 刷新左边间距
     */
    @Override
    public void refreshLeftMargin(boolean refresh) {
        // refresh true sets the left margin to 0; false restores the widget's margin. Nothing
        // changes unless the params are LinearLayout ones.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            int leftMargin = refresh ? 0 : DensityUtil.dip2px(getContext(), mDynamicWidget.marginLeft);
            params.setMargins(leftMargin, DensityUtil.dip2px(getContext(), mDynamicWidget.marginTop), 0, 0);
            this.setLayoutParams(params);
        }
    }


    /**
     * 更新Label背景色
     */
    private void changeLabelColor(Context context, int strokeColor, int pureColor, int strokeSize, int radius) {
        // Each call builds a new drawable, so the background is replaced rather than modified.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(pureColor);
        gd.setCornerRadius(radius);
        gd.setStroke(strokeSize, strokeColor);
        this.setBackgroundDrawable(gd);
    }

    /**
     * 更新Label渐变色背景
     */
    private void changeGradientLabelColor(Context context, int strokeColor, int gradientAngle, int
            startColor, int endColor, int strokeSize, int radius) {
        // Two stops, startColor to endColor, along the direction from setOrientation.
        GradientDrawable gd = new GradientDrawable(setOrientation(gradientAngle), new int[]{startColor, endColor});
        gd.setCornerRadius(radius);
        gd.setStroke(strokeSize, strokeColor);
        this.setBackgroundDrawable(gd);
    }

    private GradientDrawable.Orientation setOrientation(int gradientAngle) {
        // Java's % keeps the sign, so 405 becomes 45 (BL_TR), while -90 stays -90, passes the
        // multiple-of-45 check, matches no case and ends at the final LEFT_RIGHT.
        int angle = gradientAngle % 360;
        if (angle % 45 != 0) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }

        // Angles turn counterclockwise from left-to-right: 90 runs bottom to top and 270 top to
        // bottom.
        switch (angle) {
            case 0:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
        }
        return GradientDrawable.Orientation.LEFT_RIGHT;
    }
}
