/*
 * Stacks two title layers: a transparent layer with its own back and right buttons, and an opaque
 * XwTitlebar whose alpha starts at 0. applyAlphaChange crossfades the two by scroll offset.
 * solidMode and transparentMode pin one layer and set mSolidMode, which stops or resumes the
 * scroll updates. setUp must run with the host Activity to wire both back buttons and to give the
 * solid bar its title and color. setRight wires the same listener into both layers, so the action
 * works whichever layer is showing.
 */
package com.lorvonix.biz.order.impl.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.XwTitlebar;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.view.BaseDiv;
import com.lorvonix.lib.util.DensityUtil;

public class OrderTitleBar extends BaseDiv {
    private View mTitleTransparent;
    private XwTitlebar mTitleSolid;
    private View mRightTransparent;
    private TextView mTvPrecisionLocate;
    /**
     * Scroll distance in px, from dip2px of 130, over which the solid bar fades fully in.
     */
    private int mAlphaDivide;
    /**
     * When true, applyAlphaChange returns early and leaves the solid layer at full alpha.
     */
    private boolean mSolidMode = false;

    public OrderTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_order_titlebar, this);
        mAlphaDivide = DensityUtil.dip2px(context, 130f);

        mTitleTransparent = findViewById(R.id.title_transparent);
        mTitleTransparent.setAlpha(1.0f);
        mRightTransparent = findViewById(R.id.iv_right_transparent);
        mTvPrecisionLocate = findViewById(R.id.tv_precision_locate);
        mTitleSolid = findViewById(R.id.xwtitle);

        // The bottom divider starts hidden to match the transparent starting state.
        findViewById(R.id.v_title_bottom_line).setVisibility(GONE);

        mTitleSolid.setAlpha(0f);
    }

    public void setUp(final Activity activity) {
        mTitleSolid.setTitle(getContext().getString(R.string.order_detail_title));
        // Both back buttons finish the Activity passed in, and their listeners keep a reference to
        // it.
        mTitleSolid.setLeftImage(StyleUtil.getCargoTitleBtnBackLight(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        mTitleSolid.setBackgroundColor(StyleUtil.getCargoTitleBarReverseBg());

        findViewById(R.id.iv_left_transparent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Unlike applyAlphaChange, this does not change whether the precision-locate chip is enabled.
     */
    public void solidMode() {
        mSolidMode = true;
        mTitleTransparent.setAlpha(0.0f);
        mTitleSolid.setAlpha(1f);
        findViewById(R.id.v_title_bottom_line).setVisibility(VISIBLE);
    }

    public void transparentMode() {
        mSolidMode = false;
        mTitleTransparent.setAlpha(1.0f);
        mTitleSolid.setAlpha(0f);
        findViewById(R.id.v_title_bottom_line).setVisibility(GONE);
    }

    /**
     * Both layers share listener l; with isShow false the listener is still set, but both right
     * buttons are hidden.
     */
    public void setRight(boolean isShow, OnClickListener l) {
        mRightTransparent.setOnClickListener(l);
        mTitleSolid.setRightImage(StyleUtil.getIcOrderComplainTitle(), l);
        mRightTransparent.setVisibility(isShow ? VISIBLE : GONE);
        mTitleSolid.setRightVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Same wiring as the boolean overload, but with a caller-chosen image that is always shown.
     */
    public void setRight(int resId, OnClickListener l) {
        mRightTransparent.setOnClickListener(l);
        mTitleSolid.setRightImage(resId, l);
        mRightTransparent.setVisibility(VISIBLE);
        mTitleSolid.setRightVisibility(VISIBLE);
    }

    /**
     * Only the solid bar gets right text; the transparent layer has none.
     */
    public void setRightText(String text, OnClickListener l) {
        mTitleSolid.setRightText(text, l);
    }

    public void setRightTextColor(int color) {
        mTitleSolid.setRightTextColor(color);
    }

    /**
     * A null or empty label hides the chip and leaves any earlier listener in place.
     */
    public void setPrecisionLocate(String label, OnClickListener l) {
        if (!TextUtils.isEmpty(label)) {
            mTvPrecisionLocate.setVisibility(VISIBLE);
            mTvPrecisionLocate.setText(label);
            mTvPrecisionLocate.setOnClickListener(l);
        } else {
            mTvPrecisionLocate.setVisibility(GONE);
        }
    }

    public void applyAlphaChange(int y) {
        if (mSolidMode) {
            return;
        }

        // Clamps y to the range 0 to mAlphaDivide and scales it to 0..1. With mAlphaDivide at 390
        // px: y of -20 gives 0, y of 195 gives 0.5, and y of 1000 gives 1.
        float alpha = (float) Math.min(Math.max(y, 0), mAlphaDivide) / (float) mAlphaDivide;

        mTitleSolid.setAlpha(alpha);

        // Above 0.9 (y over 351 in the example) the divider shows and the precision-locate chip is
        // disabled; below that it is re-enabled.
        if (alpha > 0.9f) {
            findViewById(R.id.v_title_bottom_line).setVisibility(VISIBLE);
            mTvPrecisionLocate.setEnabled(false);
        } else {
            findViewById(R.id.v_title_bottom_line).setVisibility(GONE);
            mTvPrecisionLocate.setEnabled(true);
        }

        // The transparent layer gets the complement, so the two alphas sum to 1 while scrolling.
        alpha = 1.0f - alpha;
        mTitleTransparent.setAlpha(alpha);
    }

    /**
     * Null or empty titles are ignored, so the previous title stays.
     */
    public void setTitle(String title) {
        if (mTitleSolid != null) {
            if (!TextUtils.isEmpty(title)) {
                mTitleSolid.setTitle(title);
            }
        }
    }
}
