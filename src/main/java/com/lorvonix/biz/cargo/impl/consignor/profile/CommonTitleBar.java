/*
 * Title bar view that inflates its own layout into itself and offers setters for a left button, a
 * centre title and a right text or image. The constructor caches each child view, so setters work
 * right after construction. Click listeners and visibility go on the surrounding RelativeLayouts,
 * not on the icon or text views.
 */
package com.lorvonix.biz.cargo.impl.consignor.profile;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;

/**
 * @description <p>标题栏<p/>
 */
public class CommonTitleBar extends RelativeLayout {

    /**
     * Containers that receive the listeners and visibility changes; the image and text fields
     * below only hold content.
     */
    private RelativeLayout leftRl;
    private RelativeLayout rightRl;
    private RelativeLayout centerRl;
    private ImageView leftIv;
    private TextView rightTv;
    private ImageView rightIv;
    private TextView titleTv;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.common_impl_widget_common_title_bar, this);
        leftIv = findViewById(R.id.iv_left);
        rightTv = findViewById(R.id.tv_right);
        rightIv = findViewById(R.id.iv_right);
        titleTv = findViewById(R.id.tv_title);
        leftRl = findViewById(R.id.rl_left);
        rightRl = findViewById(R.id.rl_right);
        centerRl = findViewById(R.id.rl_center);
        // Applied after super has read the XML attributes, so this colour replaces any background
        // given there.
        setBackgroundColor(getResources().getColor(R.color.cargo_title_bar_reverse_bg));
    }

    public void setTitle(CharSequence title) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        // Only the view at index 1 of the centre container is removed. A second child added there
        // gives way to the text title, but any further children stay.
        if (centerRl.getChildCount() > 1) {
            centerRl.removeViewAt(1);
        }
    }

    public void setRightText(String string, OnClickListener listener) {
        rightTv.setText(string);
        setRightVisibility(View.VISIBLE);
        // A null listener leaves any earlier right-side listener in place, unlike setRightImage,
        // which replaces it unconditionally.
        if (listener != null) {
            rightRl.setOnClickListener(listener);
        }
    }

    public void setLeftImage(int resId, OnClickListener listener) {
        leftIv.setImageResource(resId);
        // Passing null clears the left click listener.
        leftRl.setOnClickListener(listener);
    }

    public void setRightImage(int resId, OnClickListener listener) {
        rightIv.setImageResource(resId);
        rightRl.setOnClickListener(listener);
    }

    public void setLeftVisible(boolean visible) {
        leftRl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides with GONE so the space is released; setRightVisibility also accepts INVISIBLE.
     */
    public void setRightVisible(boolean visible) {
        rightRl.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightVisibility(int visibility) {
        rightRl.setVisibility(visibility);
    }

    /**
     * Tapping the left area finishes the given activity, and the listener holds a reference to it
     * for as long as the bar keeps that listener.
     */
    public void setLeftBack(final Activity activity) {
        setLeftImage(R.drawable.cargo_title_btn_back_light, new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
    public void setLeftBackListen(OnClickListener listener) {
        setLeftImage(R.drawable.cargo_title_btn_back_light, listener);
    }

    public void setTitleTextColor(int color) {
        titleTv.setTextColor(color);
    }
}
