/*
 * Title bar with left, centre and right slots, inflated from a fixed layout over a fixed
 * background color. Setters fill each slot with an image, text or click listener and toggle the
 * side slots' visibility; setLeftBack wires a back arrow that finishes the given activity.
 */
package com.mb.cargomatch.common.ui.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;

/**
 * title bar
 *
 */
public class CommonTitleBar extends RelativeLayout {
    private ImageView leftIv;
    private TextView rightTv;
    private ImageView rightIv;
    private TextView titleTv;
    private RelativeLayout leftRl;
    private RelativeLayout rightRl;
    private RelativeLayout centerRl;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.common_impl_widget_common_title_bar, this);
        leftIv = findViewById(R.id.iv_left);
        rightTv = findViewById(R.id.tv_right);
        rightIv = findViewById(R.id.iv_right);
        titleTv = findViewById(R.id.tv_title);
        leftRl = findViewById(R.id.rl_left);
        rightRl = findViewById(R.id.rl_right);
        centerRl = findViewById(R.id.rl_center);
        setBackgroundColor(getResources().getColor(R.color.cargo_title_bar_reverse_bg));
    }

    public void setTitle(CharSequence title) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        // Setting a title drops the view at index 1 of the centre slot, so a view added there
        // earlier goes away; only one extra view is removed per call.
        if (centerRl.getChildCount() > 1) {
            centerRl.removeViewAt(1);
        }
    }

    public void setRightText(String str, View.OnClickListener l) {
        rightTv.setText(str);
        setRightVisibility(View.VISIBLE);
        // A null listener keeps whatever click listener the right slot already had, unlike
        // setRightImage, which always replaces it.
        if (l != null) {
            rightRl.setOnClickListener(l);
        }
    }

    public void setLeftImage(int res, OnClickListener l) {
        leftIv.setImageResource(res);
        leftRl.setOnClickListener(l);
    }

    public void setRightImage(int res, OnClickListener l) {
        rightIv.setImageResource(res);
        rightRl.setOnClickListener(l);
    }

    public void setLeftVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        leftRl.setVisibility(visibility);
    }

    public void setRightVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        rightRl.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        rightRl.setVisibility(visibility);
    }

    /**
     * The listener holds the activity and calls finish on it when the left slot is tapped.
     */
    public void setLeftBack(Activity activity) {
        setLeftImage(R.drawable.cargo_title_btn_back_light, new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setLeftBackListen(OnClickListener l) {
        setLeftImage(R.drawable.cargo_title_btn_back_light, l);
    }

    /**
     * colorId goes straight to setTextColor, so it must be a color value, not a resource id.
     */
    public void setTitleTextColor(int colorId) {
        titleTv.setTextColor(colorId);
    }


}
