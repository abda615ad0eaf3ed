/*
 * A title-bar button that inflates an icon, a label, a red dot and two alternative count badges
 * into itself and exposes setters for each. The constructor inflates the layout from getLayoutId
 * and then binds the children in initViews, so every setter depends on both having run. The style
 * field decides in updateBadge which badge shows the count and hides the other, so call
 * setRightBadgeStyle before updateBadge.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.loader.ImageLoader;

/**
 * 功能：标题栏按钮
 */

public class CargoCommonTitleBtn extends RelativeLayout {

    /**
     * Turns a badge count into its displayed text; it is consulted only in the common style and
     * only for a non-zero count.
     */
    public interface BadgeCountFormatter {
        String parseToStr(int count);
    }

    private ImageView btnImg;
    private TextView btnTv;
    private TextView btnBadge;
    private TextView redDot;
    private NumberBadger badger;
    /**
     * Starts in the common style; only setRightBadgeStyle changes it.
     */
    private int style = STYLE_COMMON;

    private static int STYLE_COMMON = 16;
    private static int STYLE_RIGHT_BADGE = 1;

    public CargoCommonTitleBtn(Context context) {
        this(context, null);
    }

    public CargoCommonTitleBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoCommonTitleBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The inflated children attach directly to this layout, so the ids looked up in initViews
        // must exist in the layout returned by getLayoutId.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        initViews();
    }

    /**
     * Overridable, but it runs from the constructor, so an override runs before its subclass's own
     * fields are initialized and must not read them.
     */
    public int getLayoutId() {
        return R.layout.cargo_widget_btn_title_bar_item;
    }

    protected void initViews() {
        btnImg = findViewById(R.id.iv);
        btnTv = findViewById(R.id.tv);
        btnBadge = findViewById(R.id.badge);
        redDot = findViewById(R.id.red_dot);
        badger = findViewById(R.id.badger);
    }

    public void setText(CharSequence text) {
        btnTv.setText(text);
    }

    public void setText(int titleResId) {
        btnTv.setText(titleResId);
    }

    public void setImage(int resId) {
        btnImg.setImageResource(resId);
    }

    /**
     * An empty or null URL leaves the current image in place.
     */
    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(getContext())
                       .load(url)
                       .centerCrop()
                       .into(btnImg);
        }
    }

    public void updateRedDot(boolean show) {
        redDot.setVisibility(show ? VISIBLE : GONE);
    }

    public void updateRedDotColor(@ColorInt int color) {
        btnBadge.setTextColor(color);
    }

    /**
     * For example, with the right-badge style and count 5 the NumberBadger shows and the text
     * badge is hidden; in the common style the text badge shows "5" and the NumberBadger is
     * hidden.
     */
    public void updateBadge(int count) {
        if (style == STYLE_RIGHT_BADGE) {
            updateRightBadge(count);
            btnBadge.setVisibility(GONE);
        } else {
            updateNormalBadge(count);
            badger.setVisibility(GONE);
        }
    }

    public void updateBadge(int count, BadgeCountFormatter formatter) {
        if (style == STYLE_RIGHT_BADGE) {
            updateRightBadge(count);
            btnBadge.setVisibility(GONE);
        } else {
            updateNormalBadge(count, formatter);
            badger.setVisibility(GONE);
        }
    }

    public void setBageBackground(Drawable drawable) {
        btnBadge.setBackground(drawable);
    }

    /**
     * The size is taken in dp, so 14 means 14dp.
     */
    public void setBtnTxtSize(int txtSize) {
        btnTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSize);
    }

    private void updateNormalBadge(int count) {
        if (count > 0) {
            btnBadge.setVisibility(VISIBLE);
            btnBadge.setText(String.valueOf(count));
        } else {
            btnBadge.setVisibility(GONE);
        }
    }


    /**
     * A null formatter falls back to the one-argument updateBadge, which checks the style again
     * before showing the plain number.
     */
    private void updateNormalBadge(int count, BadgeCountFormatter formatter) {
        if (count == 0) {
            btnBadge.setVisibility(GONE);
        } else if (formatter == null) {
            updateBadge(count);
        } else {
            btnBadge.setVisibility(VISIBLE);
            btnBadge.setText(formatter.parseToStr(count));
        }
    }

    private void updateRightBadge(int count) {
        badger.setVisibility(count <= 0 ? GONE : VISIBLE);
        badger.setBadgerNumber(count);
    }

    /**
     * Takes a color resource id and resolves it, unlike setTextColor, which takes the color value
     * itself.
     */
    public void setBtnTextColor(@ColorRes int colorId) {
        btnTv.setTextColor(getResources().getColor(colorId));
    }

    public void setTextColor(@ColorInt int color) {
        btnTv.setTextColor(color);
    }

    public void setRightBadgeStyle(boolean rightBadge) {
        if (rightBadge) {
            style = STYLE_RIGHT_BADGE;
        } else {
            style = STYLE_COMMON;
        }
    }
}
