/*
 * A title bar whose child views are all created in code in the constructor and stacked in a
 * FrameLayout by gravity. The left and right buttons start hidden, and each setter fills one view,
 * sets its listener and shows it. The right slot holds a text view and an image view in the same
 * place, and the right setters keep only one of them visible. setRightVisibility works out which
 * one was set last from their state. Sizes are given in dp and turned into pixels by dp.
 */
package com.fentadex.logistics.common.uis.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentadex.ymm.widget.R;

/**
 * A page's title bar: a back button on the left, the title in the middle and an optional text or
 * image button on the right.
 */
public class XwTitlebar extends FrameLayout {
    /**
     * A minimum height, so the bar can grow with taller content but never shrinks below 48dp.
     */
    private static final int HEIGHT_DP = 48;
    private static final int PADDING_DP = 12;
    /**
     * Shows either the back text or a left image; each left setter clears the other form.
     */
    private final TextView mLeft;
    private final TextView mTitle;
    private final TextView mRightText;
    private final ImageView mRightImage;

    public XwTitlebar(Context context) {
        this(context, null);
    }

    public XwTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2 this is 12*2+0.5=24.5, truncated to 24px of side padding.
        int padding = dp(PADDING_DP);
        setMinimumHeight(dp(HEIGHT_DP));
        mLeft = new TextView(context);
        // Ids from the widget module's resources let callers find the left and right views with
        // findViewById.
        mLeft.setId(R.id.rl_left);
        mLeft.setGravity(Gravity.CENTER_VERTICAL);
        mLeft.setPadding(padding, 0, padding, 0);
        mLeft.setTextColor(Color.DKGRAY);
        mLeft.setVisibility(GONE);
        // Matching the parent's height makes the whole height of the bar tappable on that side.
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setSingleLine();
        // The title is centred across the bar's full width, independent of the buttons' widths.
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRightText = new TextView(context);
        mRightText.setId(R.id.rl_right);
        mRightText.setGravity(Gravity.CENTER_VERTICAL);
        mRightText.setPadding(padding, 0, padding, 0);
        mRightText.setTextColor(Color.DKGRAY);
        mRightText.setVisibility(GONE);
        addView(mRightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        mRightImage = new ImageView(context);
        mRightImage.setPadding(padding, 0, padding, 0);
        mRightImage.setVisibility(GONE);
        // Added last, so it draws above the right text where the two overlap.
        addView(mRightImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * A back button that finishes the activity.
     */
    public void setLeftBack(final Activity activity) {
        setLeftBackListen(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * A back button with the given action.
     */
    public void setLeftBackListen(OnClickListener listener) {
        mLeft.setText("返回");
        // Clears any image that setLeftImage set, so only the text shows.
        mLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mLeft.setOnClickListener(listener);
        mLeft.setVisibility(VISIBLE);
    }

    public void setLeftImage(int resId, OnClickListener listener) {
        // Clears the back text, so only the image shows.
        mLeft.setText(null);
        mLeft.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        mLeft.setOnClickListener(listener);
        mLeft.setVisibility(VISIBLE);
    }

    public void setRightText(CharSequence text, OnClickListener listener) {
        mRightText.setText(text);
        mRightText.setOnClickListener(listener);
        mRightText.setVisibility(VISIBLE);
        mRightImage.setVisibility(GONE);
        // A null drawable here tells setRightVisibility that the text was set last.
        mRightImage.setImageDrawable(null);
    }

    /**
     * The right text's colour, given as a colour resource.
     */
    public void setRightTextColor(int colorRes) {
        // Takes a colour resource id, not a colour value; ContextCompat.getColor throws when the
        // id does not resolve.
        mRightText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightImage(int resId, OnClickListener listener) {
        mRightImage.setImageResource(resId);
        mRightImage.setOnClickListener(listener);
        mRightImage.setVisibility(VISIBLE);
        // The text keeps its content and listener but is hidden; setRightVisibility reads that
        // gone state.
        mRightText.setVisibility(GONE);
    }

    /**
     * Shows or hides the right button, the one set last.
     */
    public void setRightVisibility(int visibility) {
        // The image counts as set last when it has a drawable and the text is gone. For example,
        // after setRightImage, hiding and then showing both toggle the image, because the text
        // stays gone. After setRightText the drawable is null, so the text is toggled.
        if (mRightImage.getDrawable() != null && mRightText.getVisibility() == GONE) {
            mRightImage.setVisibility(visibility);
        } else {
            mRightText.setVisibility(visibility);
        }
    }

    private int dp(int value) {
        // Adds 0.5 before truncating to round to the nearest pixel: 48dp at density 1.5 is 72.5,
        // giving 72.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
