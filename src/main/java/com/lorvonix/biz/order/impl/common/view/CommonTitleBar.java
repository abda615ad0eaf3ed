/*
 * A title bar that inflates a layout with a left image, a title and a right text, then styles them
 * from the CommonTitleBar XML attributes, falling back to app-specific defaults. Afterwards, the
 * setters change the title, icons, click listeners and the visibility of the side buttons.
 * setLeftBack(Activity) wires the left icon to finish the given activity.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TextViewUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

public class CommonTitleBar extends RelativeLayout {
    private ImageView leftIv;
    private TextView titleTv;
    private TextView rightTv;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.div_common_title_widget_layout, this);
        leftIv = findViewById(R.id.iv_left);
        rightTv = findViewById(R.id.tv_right);
        titleTv = findViewById(R.id.title_tv);

        // The TypedArray is read for every styled value below and recycled only after the last
        // read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // If cm_bgColor is absent, the background falls back to StyleUtil's reverse title-bar
        // color.
        int color = a.getColor(R.styleable.CommonTitleBar_cm_bgColor,
                StyleUtil.getCargoTitleBarReverseBg());
        setBackgroundColor(color);

        titleTv.setTextColor(a.getColor(R.styleable.CommonTitleBar_cm_textColor, getResources().getColor(R.color.text_333333)));
        // getDimension returns pixels, so the size is set in px. The default is 18sp converted
        // to pixels.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.CommonTitleBar_cm_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())));

        // The drawable is read before StyleUtil sets the default back icon, and it replaces that
        // default only when cm_back_src is given; swapping the order would overwrite the custom
        // icon.
        Drawable leftDrawable = a.getDrawable(R.styleable.CommonTitleBar_cm_back_src);
        StyleUtil.setImageSrc(leftIv, R.drawable.cargo_title_btn_back_light_ymm, R.drawable.cargo_title_btn_back_light_hcb);
        if (leftDrawable != null) {
            leftIv.setImageDrawable(leftDrawable);
        }

        // The right text color is not taken from XML; it is the ymm or hcb variant chosen by
        // AppClientUtil.isYMMApp().
        int rightTvColor = getResources().getColor(AppClientUtil.isYMMApp() ?
                R.color.cargo_title_bar_btn_light_text_ymm : R.color.cargo_title_bar_btn_light_text_hcb);
        rightTv.setTextColor(rightTvColor);
        a.recycle();

    }

    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void setTitle(int title) {
        titleTv.setText(getResources().getString(title));
    }

    /**
     * The right text is always made visible, but a null listener leaves any earlier listener in
     * place.
     */
    public void setRightText(String text, View.OnClickListener l) {
        rightTv.setText(text);
        rightTv.setVisibility(VISIBLE);
        if (l != null) {
            rightTv.setOnClickListener(l);
        }
    }

    /**
     * Private; outside callers reach it through setLeftBack(Activity) or setLeftBackListen.
     */
    private void setLeftBack(OnClickListener listener) {
        leftIv.setOnClickListener(listener);
    }

    public void setLeftImage(int iconResId, OnClickListener listener) {
        leftIv.setImageResource(iconResId);
        leftIv.setOnClickListener(listener);
    }

    /**
     * The icon goes on the right view's left side through TextViewUtil, and any existing text
     * stays beside it.
     */
    public void setRightImage(int iconResId, OnClickListener listener) {
        setRightVisible(true);
        TextViewUtil.setDrawableLeft(rightTv, iconResId);
        rightTv.setOnClickListener(listener);
    }

    /**
     * 设置左侧按钮的可见性
     */
    public void setLeftVisible(boolean visible) {
        leftIv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置右侧按钮的可见性
     */
    public void setRightVisible(boolean visible) {
        rightTv.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置右侧按钮的可见性
     */
    public void setRightVisibility(int visibility) {
        rightTv.setVisibility(visibility);
    }

    /**
     * The captured activity is finished when the left icon is tapped.
     */
    public void setLeftBack(final Activity activity) {
        setLeftBack(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    public void setLeftBackListen(OnClickListener listener) {
        setLeftBack(listener);
    }

    public void setTitleTextColor(int color) {
        titleTv.setTextColor(color);
    }

    public TextView getRightTextView() {
        // rightTv is assigned by findViewById in the constructor, so this returns null only if the
        // layout lacks tv_right.
        if (rightTv == null) {
            return null;
        }
        return rightTv;
    }
}
