/*
 * A row layout that shows a special-line icon either beside the place name or in a second
 * position, depending on the horizontal room left in the row. Calling
 * setBooleanShowSpecialLineIcon looks up the two icon views, hides both for the moment, and then
 * either hides them for good or queues a check to run after layout. When that check runs,
 * choiceRightEnableIcon asks HasEnoughSpace and makes exactly one icon visible. The flag is read
 * again when the queued check runs, so a later call with false cancels the pending choice.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;

/**
 * Shows the special line icon either next to the place name or on its own line,
 * depending on the space left in the row.
 */
public class AutoNewLineRelativeLayout extends RelativeLayout {
    /**
     * Both icon views stay null until the first setter call resolves them through initEnableIcon.
     */
    TextView mEnableIconFirstType;
    TextView mEnableIconSecType;
    boolean booleanShowSpecialLineIcon = false;
    private Handler handler = new Handler();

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
     * Needs the child views to be inflated already; otherwise both fields stay null and every
     * later icon change is skipped.
     */
    private void initEnableIcon() {
        mEnableIconFirstType = findViewById(R.id.icon_enable_first_type);
        mEnableIconSecType = findViewById(R.id.icon_enable_sec_type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * With the flag on, the choice is deferred until the widths are known; with it off, both icons
     * are hidden at once.
     */
    private void reFreshEnableIcon() {
        if (booleanShowSpecialLineIcon) {
            if (mEnableIconFirstType != null && mEnableIconSecType != null) {
                // Wait until the layout has been measured before choosing the icon position
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The second post goes through the view's own queue, pushing the width
                        // check further back so that getWidth values reflect the finished layout.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (booleanShowSpecialLineIcon) {
                                    choiceRightEnableIcon();
                                }
                            }
                        });
                    }
                });

            }
        } else {
            if (mEnableIconFirstType != null && mEnableIconFirstType.getVisibility() != View.GONE) {
                mEnableIconFirstType.setVisibility(View.GONE);
            }
            if (mEnableIconSecType != null && mEnableIconSecType.getVisibility() != View.GONE) {
                mEnableIconSecType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Assumes both icons are non-null, which the guard in reFreshEnableIcon ensures before this is
     * queued.
     */
    private void choiceRightEnableIcon() {
        if (HasEnoughSpace()) {
            mEnableIconFirstType.setVisibility(View.VISIBLE);
            mEnableIconSecType.setVisibility(View.GONE);

        } else {
            mEnableIconFirstType.setVisibility(View.GONE);
            mEnableIconSecType.setVisibility(View.VISIBLE);
        }
    }

    public boolean isBooleanShowSpecialLineIcon() {
        return booleanShowSpecialLineIcon;
    }

    public void setBooleanShowSpecialLineIcon(boolean booleanShowSpecialLineIcon) {
        this.booleanShowSpecialLineIcon = booleanShowSpecialLineIcon;
        if (mEnableIconFirstType == null) {
            initEnableIcon();
        }
        if (mEnableIconFirstType != null) {
            if (booleanShowSpecialLineIcon) {
                // INVISIBLE keeps the icon's space in the layout while it stays hidden until the
                // queued check picks a position.
                mEnableIconFirstType.setVisibility(View.INVISIBLE);
            } else {
                mEnableIconFirstType.setVisibility(View.GONE);
            }
        }
        // The second icon starts hidden, so only choiceRightEnableIcon can make it visible.
        if (mEnableIconSecType != null && mEnableIconSecType.getVisibility() != View.GONE) {
            mEnableIconSecType.setVisibility(View.GONE);
        }
        reFreshEnableIcon();
    }

    /**
     * Returns whether at least 35dp remain beside the place name for the first-type icon.
     */
    protected boolean HasEnoughSpace() {
        // If either view is missing, the method falls through to return true, which selects the
        // first-type icon.
        if (findViewById(R.id.place_name) != null && findViewById(R.id.icon_enable_first_type) != null) {

            TextView mPlaceName = findViewById(R.id.place_name);
            // The icon's own width is not subtracted, only its margins. For example, a width of
            // 400 with padding 10 on each side, a name 250 wide, name margins 0 and 8, and icon
            // margins 4 and 4 gives 400 - 20 - 250 - 8 - 8 = 114 px.
            int leftSpace = getWidth() - getPaddingLeft() - getPaddingRight() -
                    findViewById(R.id.place_name).getWidth() -
                    ((MarginLayoutParams) findViewById(R.id.place_name).getLayoutParams()).leftMargin -
                    ((MarginLayoutParams) findViewById(R.id.place_name).getLayoutParams()).rightMargin -
                    ((MarginLayoutParams) findViewById(R.id.icon_enable_first_type).getLayoutParams()).leftMargin -
                    ((MarginLayoutParams) findViewById(R.id.icon_enable_first_type).getLayoutParams()).rightMargin;
            // A leftSpace exactly equal to the threshold counts as enough space.
            if (leftSpace < ConvertUtil.dp2px(35)) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }
}
