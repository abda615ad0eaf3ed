/*
 * Chooses which of two special-route tag views in this row layout to show, based on the width left
 * beside the place_name view. setBooleanShowSpecialLineIcon is the entry point: it looks up both
 * tag views on first use, resets their visibility and calls reFreshEnableIcon. When the flag is
 * off, reFreshEnableIcon hides both tags. When it is on, it defers choiceRightEnableIcon, which
 * asks HasEnoughSpace and shows the first style if at least the dp2px(35) threshold remains and
 * the second style otherwise.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.ConvertUtil;

/**
 * 内容字数超出时候，根据长度和一定逻辑区分，.
 *
 */

public class AutoNewLineRelativeLayout extends RelativeLayout {

    /**
     * 展示特殊运输路线标签.
     */
    boolean booleanShowSpecialLineIcon = false; //展示特殊运输路线标签

    /**
     * Created on the thread that builds the view, so its posts run on that thread's looper; it is
     * used only for the first of the two deferrals in reFreshEnableIcon.
     */
    private Handler handler = new Handler();

    /**
     * 特事特办 第一种样式.
     */
    TextView mEnableIconFirstType;

    /**
     * 特事特办 第二种样式.
     */
    TextView mEnableIconSecType;

    public AutoNewLineRelativeLayout(Context context) {
        super(context);
    }

    public AutoNewLineRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoNewLineRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Looks both children up by id; either field stays null when no such child exists, and callers
     * check for null before using them.
     */
    private void initEnableIcon() {
        mEnableIconFirstType = findViewById(R.id.icon_enable_first_type);
        mEnableIconSecType = findViewById(R.id.icon_enable_sec_type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void reFreshEnableIcon() {
        if (booleanShowSpecialLineIcon) {
            if (null != mEnableIconFirstType && null != mEnableIconSecType) {
                // Posting through the handler and then through View.post delays the choice by two
                // queue turns, so layout work queued ahead of it can run before HasEnoughSpace
                // reads widths. The flag is read again inside because a later call with false may
                // have hidden the tags in the meantime.
                handler.post(() -> {
                    post(() -> {
                        if (booleanShowSpecialLineIcon) {
                            choiceRightEnableIcon();
                        }
                    });
                });
            }

        } else {
            // On the hiding path a missing view is skipped, and visibility is written only when it
            // differs.
            if (null != mEnableIconFirstType && mEnableIconFirstType.getVisibility() != View.GONE) {
                mEnableIconFirstType.setVisibility(View.GONE);
            }
            if (null != mEnableIconSecType && mEnableIconSecType.getVisibility() != View.GONE) {
                mEnableIconSecType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Assumes both tag views are non-null; it is reached only from reFreshEnableIcon after that
     * check.
     */
    private void choiceRightEnableIcon() {
        if (HasEnoughSpace()) {
            mEnableIconFirstType.setVisibility(VISIBLE);
            mEnableIconSecType.setVisibility(GONE);
        } else {
            mEnableIconFirstType.setVisibility(GONE);
            mEnableIconSecType.setVisibility(VISIBLE);
        }
    }

    public void setBooleanShowSpecialLineIcon(boolean booleanShowSpecialLineIcon) {
        this.booleanShowSpecialLineIcon = booleanShowSpecialLineIcon;
        // If the first tag is missing, the lookup runs again, so a failed lookup is retried on the
        // next call.
        if (null == mEnableIconFirstType) {
            initEnableIcon();
        }
        if (null != mEnableIconFirstType) {
            if (booleanShowSpecialLineIcon) {
                // INVISIBLE keeps the first tag's space in the layout while the deferred choice is
                // pending; the second tag stays hidden until choiceRightEnableIcon runs.
                mEnableIconFirstType.setVisibility(View.INVISIBLE);
            } else {
                mEnableIconFirstType.setVisibility(View.GONE);
            }
        }
        if (null != mEnableIconSecType && mEnableIconSecType.getVisibility() != View.GONE) {
            mEnableIconSecType.setVisibility(View.GONE);
        }
        reFreshEnableIcon();
    }

    /**
     * 标签空间是否足够.
     */
    protected boolean HasEnoughSpace() {
        // If either view is missing, the answer defaults to true, so the first style is shown.
        if (null == findViewById(R.id.place_name) || null == findViewById(R.id.icon_enable_first_type)) {
            return true;
        }
        ViewGroup parent = this;
        //父布局剩余的空余空间
        int parentLeftSpace = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        //xml中预留处理后城市名称占用的宽度
        int placeNameSpace = findViewById(R.id.place_name).getWidth() + ((MarginLayoutParams) findViewById(R.id.place_name).getLayoutParams()).leftMargin + ((MarginLayoutParams) findViewById(R.id.place_name).getLayoutParams()).rightMargin;
        //xml中标签占用的宽度
        int enableIconSpace = ((MarginLayoutParams) findViewById(R.id.icon_enable_first_type).getLayoutParams()).leftMargin + ((MarginLayoutParams) findViewById(R.id.icon_enable_first_type).getLayoutParams()).rightMargin;
        //处理后父布局剩余空间
        int leftSpace = parentLeftSpace - placeNameSpace - enableIconSpace;
        // Example: width 600 with padding 20 and 20 leaves 560; place_name 400 wide with margins
        // 10 and 10 takes 420; tag margins 8 and 8 take 16; 124 remains, which is enough if
        // dp2px(35) returned 105.
        if (leftSpace >= ConvertUtil.dp2px(35)) {
            return true;
        }
        return false;
    }


}
