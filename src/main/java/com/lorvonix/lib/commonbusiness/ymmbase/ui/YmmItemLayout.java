/*
 * Builds one settings-style row from a layout resource: a left icon, a title, a right hint, a
 * right arrow image, a switch, a number badge and a bottom divider. The constructor inflates the
 * layout, finds each child, reads the styled attributes once and applies them. After that, the
 * public methods change single children directly. The divider's left margin comes from an
 * attribute stored in a field, so both the constructor and setBottomLine can use it. The switch's
 * checked state and its listener are passed straight through to the SwitchCompat.
 */
package com.lorvonix.lib.commonbusiness.ymmbase.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.dravelix.lib.base.ui.R;
import com.fentadex.ymm.widget.NumberBadger;
import com.fentadex.ymm.widget.toolkit.DensityTools;

public class YmmItemLayout extends FrameLayout {

    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView tvText;
    private TextView tvRightHint;
    private SwitchCompat swRight;
    private NumberBadger badge;
    private View vBottomLine;

    /**
     * These are the integer values read from both the ymmRightImageVisibility and
     * ymmRightSwitchVisibility attributes, so the arrow image and the switch share one value
     * scheme.
     */
    private static final int RIGHT_IMAGE_GONE = 0;
    private static final int RIGHT_IMAGE_VISIBLE = 1;
    private static final int RIGHT_IMAGE_INVISIBLE = 2;

    /**
     * These are public so callers can pass them to setBottomLine; the ymmBottomLine attribute uses
     * the same numbers.
     */
    public static final int LINE_NONE = 0;
    public static final int LINE_FULL = 1;
    public static final int LINE_MARGIN = 2;

    /**
     * Pixel size from the ymmBottomLineLeftMargin attribute, or -1 when it is absent; LINE_MARGIN
     * then uses 46 instead.
     */
    private int bottomLineLeftMargin;

    public YmmItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is attached to this view, which is why the findViewById calls that follow can
        // find its children.
        inflate(context, R.layout.layout_ymm_item_layout, this);

        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);
        tvText = findViewById(R.id.tv_text);
        tvRightHint = findViewById(R.id.tv_right_hint);
        badge = findViewById(R.id.num_badge);
        vBottomLine = findViewById(R.id.bottomLine);
        swRight = findViewById(R.id.sw_right);

        TypedArray typedArray = context.getResources().obtainAttributes(attrs, R.styleable
                .YmmItemLayout);

        float scaledDensity = this.getResources().getDisplayMetrics().scaledDensity;
        // -1 marks "no image set", so ivLeft keeps the visibility from the layout unless an image
        // is given.
        int leftImage = typedArray.getResourceId(R.styleable.YmmItemLayout_ymmLeftImage, -1);
        int rightImage = typedArray.getResourceId(R.styleable.YmmItemLayout_ymmRightImage, -1);
        String ymmItemText = typedArray.getString(R.styleable.YmmItemLayout_ymmItemText);
        // Read in pixels and divided back by scaledDensity because setTextSize(float) takes sp. For
        // example, the 16 default at scaledDensity 3 gives 48 px, then 48 / 3 = 16.
        float ymmItemTextSize = typedArray.getDimension(R.styleable.YmmItemLayout_ymmItemTextSize, 16f *
                scaledDensity) / scaledDensity;
        int ymmItemTextColor = typedArray.getColor(R.styleable.YmmItemLayout_ymmItemTextColor, ContextCompat.getColor
                (context, R.color.textColorPrimary));

        String ymmRightHint = typedArray.getString(R.styleable.YmmItemLayout_ymmRightHint);
        float ymmRightHintSize = typedArray.getDimension(R.styleable.YmmItemLayout_ymmRightHintTextSize, 14f *
                scaledDensity) / scaledDensity;
        int ymmRightHintColor = typedArray.getColor(R.styleable.YmmItemLayout_ymmRightHintTextColor, ContextCompat
                .getColor(context, R.color.textColorThirdary));

        // By default there is no divider, because LINE_NONE falls to the default branch below,
        // which hides it.
        int ymmBottomLine = typedArray.getInt(R.styleable.YmmItemLayout_ymmBottomLine, LINE_NONE);
        // The arrow defaults to visible while the switch below defaults to gone.
        int ymmRightImageVisibility = typedArray.getInt(R.styleable.YmmItemLayout_ymmRightImageVisibility,
                RIGHT_IMAGE_VISIBLE);

        bottomLineLeftMargin = typedArray.getDimensionPixelSize(R.styleable.YmmItemLayout_ymmBottomLineLeftMargin, -1);

        int ymmRightSwitchVisibility = typedArray.getInt(R.styleable.YmmItemLayout_ymmRightSwitchVisibility,
                RIGHT_IMAGE_GONE);


        typedArray.recycle();

        if (leftImage != -1) {
            ivLeft.setImageResource(leftImage);
            ivLeft.setVisibility(VISIBLE);
        }
        if (rightImage != -1) {
            ivRight.setImageResource(rightImage);
        }
        // Size and color are applied only together with non-empty text; otherwise the layout's own
        // title styling stays.
        if (!TextUtils.isEmpty(ymmItemText)) {
            tvText.setText(ymmItemText);
            tvText.setTextSize(ymmItemTextSize);
            tvText.setTextColor(ymmItemTextColor);
        }
        // The hint view is made visible only when the attribute has text.
        if (!TextUtils.isEmpty(ymmRightHint)) {
            tvRightHint.setVisibility(VISIBLE);
            tvRightHint.setText(ymmRightHint);
            tvRightHint.setTextSize(ymmRightHintSize);
            tvRightHint.setTextColor(ymmRightHintColor);
        }

        switch (ymmBottomLine) {
            case LINE_FULL:
                vBottomLine.setVisibility(VISIBLE);
                break;
            case LINE_MARGIN:
                vBottomLine.setVisibility(VISIBLE);
                // LayoutParams here resolves to FrameLayout.LayoutParams. For example, a 12dp
                // attribute at density 3 gives a 36 px left margin, and an absent attribute gives
                // 46.
                LayoutParams layoutParams = (LayoutParams) vBottomLine
                        .getLayoutParams();
                layoutParams.leftMargin = bottomLineLeftMargin == -1 ? 46 : bottomLineLeftMargin;
                layoutParams.rightMargin = 0;
                vBottomLine.setLayoutParams(layoutParams);
                break;
            default:
                vBottomLine.setVisibility(GONE);
        }

        // Unknown values fall back to visible for the arrow, but to gone for the switch.
        switch (ymmRightImageVisibility) {
            case RIGHT_IMAGE_VISIBLE:
                ivRight.setVisibility(VISIBLE);
                break;
            case RIGHT_IMAGE_INVISIBLE:
                ivRight.setVisibility(INVISIBLE);
                break;
            case RIGHT_IMAGE_GONE:
                ivRight.setVisibility(GONE);
                break;
            default:
                ivRight.setVisibility(VISIBLE);
        }

        switch (ymmRightSwitchVisibility) {
            case RIGHT_IMAGE_VISIBLE:
                swRight.setVisibility(VISIBLE);
                break;
            case RIGHT_IMAGE_INVISIBLE:
                swRight.setVisibility(INVISIBLE);
                break;
            case RIGHT_IMAGE_GONE:
                swRight.setVisibility(GONE);
                break;
            default:
                swRight.setVisibility(GONE);
        }

    }

    /**
     * Unlike setRightImage, this also makes the icon visible.
     */
    public void setLeftImage(int resId) {
        ivLeft.setImageResource(resId);
        ivLeft.setVisibility(VISIBLE);
    }

    /**
     * LINE_FULL only changes visibility and keeps any margin a previous LINE_MARGIN set;
     * setFullBottomLine is the one that zeroes the margins.
     */
    public void setBottomLine(int type) {
        switch (type) {
            case LINE_FULL:
                vBottomLine.setVisibility(VISIBLE);
                break;
            case LINE_MARGIN:
                vBottomLine.setVisibility(VISIBLE);
                LayoutParams layoutParams = (LayoutParams) vBottomLine
                        .getLayoutParams();
                layoutParams.leftMargin = bottomLineLeftMargin == -1 ? 46 : bottomLineLeftMargin;
                layoutParams.rightMargin = 0;
                vBottomLine.setLayoutParams(layoutParams);
                break;
            default:
                vBottomLine.setVisibility(GONE);
        }
    }

    /**
     * Visibility is left unchanged; use setRightImageVisible if the arrow was hidden.
     */
    public void setRightImage(int resId) {
        ivRight.setImageResource(resId);
    }

    public void setRightImageGone() {
        ivRight.setVisibility(GONE);
    }

    public void setRightImageVisible() {
        ivRight.setVisibility(VISIBLE);
    }

    /**
     * Shows the divider and clears both margins so it spans the full width.
     */
    public void setFullBottomLine() {
        vBottomLine.setVisibility(VISIBLE);
        LayoutParams layoutParams = (LayoutParams) vBottomLine
                .getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        vBottomLine.setLayoutParams(layoutParams);
    }

    public void setGoneBottomLine() {
        vBottomLine.setVisibility(GONE);
    }

    public void setItemText(String str) {
        tvText.setText(str);
    }

    public void setItemTextGravity(int gravity) {
        tvText.setGravity(gravity);
    }

    /**
     * Empty text hides the hint and keeps its previous text; non-empty text shows it again.
     */
    public void setRightHint(String str) {
        if (TextUtils.isEmpty(str)) {
            tvRightHint.setVisibility(GONE);
            return;
        }
        tvRightHint.setVisibility(VISIBLE);
        tvRightHint.setText(str);
    }

    /**
     * The icon is forced to a 14dp square, and padding is taken in dp; for example, a padding of 4
     * at density 3 gives 12 px between the icon and the text.
     */
    public void setRightHintLeftDrawable(int drawableRes, float padding) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        drawable.setBounds(0, 0, DensityTools.dip2px(getContext(), 14), DensityTools.dip2px(getContext(), 14));
        tvRightHint.setCompoundDrawables(drawable, null, null, null);
        tvRightHint.setCompoundDrawablePadding(DensityTools.dip2px(getContext(), padding));
    }

    public void setRightHintLeftDrawableGone() {
        tvRightHint.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Shows a plain dot, while the int overload below shows a number on the badge.
     */
    public void showRightDot() {
        badge.setVisibility(VISIBLE);
        badge.showRedDot();
    }

    public void showRightDot(int i) {
        badge.setVisibility(VISIBLE);
        badge.setBadgerNumber(i);
    }

    public void hideRightDot() {
        badge.setVisibility(GONE);
    }

    public ImageView getLeftImageView() {
        return ivLeft;
    }

    /**
     * INVISIBLE in hideItemContent keeps the space of both views, so the row layout does not shift
     * between the two calls.
     */
    public void showItemContent() {
        ivLeft.setVisibility(VISIBLE);
        tvText.setVisibility(VISIBLE);
    }

    public void hideItemContent() {
        ivLeft.setVisibility(INVISIBLE);
        tvText.setVisibility(INVISIBLE);
    }

    /**
     * CompoundButton also calls this listener when setChecked below changes the state in code, not
     * only on user taps.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        swRight.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setChecked(boolean isChecked) {
        swRight.setChecked(isChecked);
    }

    public boolean isChecked() {
        return swRight.isChecked();
    }

}
