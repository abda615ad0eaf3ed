/*
 * Title-bar button that inflates a layout holding an icon, a label and several badge views, then
 * forwards its setters to those children. A style value, set by setRightBadgeStyle or
 * setRightRedBgWhiteStrokeStyle, decides on each updateBadge call which of three count views is
 * shown: the NumberBadger, the red numbered view, or the plain badge text. Changing the style
 * takes effect only on the next updateBadge call. Padding and margin setters take dp values and
 * convert them to pixels.
 */
package com.mb.cargomatch.common.ui.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.voice.widget.util.Utils;

/**
 * 通用标题栏按钮
 *
 */
public class CargoCommonTitleBtn extends RelativeLayout {

    private TextView btnTv;
    private ImageView btnImg;
    private TextView btnBadge;
    private TextView redDot;
    private NumberBadger badger;
    private TextView redNum;
    private static int STYLE_COMMON = 0x10; //10的二进制为 10000
    private static int STYLE_RIGHT_BADGE = 0x01;
    private static int STYLE_RED_BG_WHITE_STROKE = 0x15; //15的二进制为 10101
    private int style = STYLE_COMMON;

    public CargoCommonTitleBtn(Context context) {
        this(context, null);
    }

    public CargoCommonTitleBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CargoCommonTitleBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getLayoutId is called from the constructor, so an override runs before any subclass
        // field initialisers; the inflated layout is attached to this view.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    public int getLayoutId() {
        return R.layout.cargo_widget_btn_title_bar_item;
    }

    /**
     * A layout from an overridden getLayoutId needs these ids, or the matching fields stay null
     * and the setters using them throw.
     */
    protected void initViews() {
        btnImg = findViewById(R.id.iv);
        btnTv = findViewById(R.id.tv);
        btnBadge = findViewById(R.id.badge);
        redDot = findViewById(R.id.red_dot);
        badger = findViewById(R.id.badger);
        redNum = findViewById(R.id.red_number);
    }

    public void setText(CharSequence text) {
        btnTv.setText(text);
    }

    /**
     * TextView.setTextSize(float) reads the size in sp; setBtnTxtSize below uses dp instead.
     */
    public void setTextSize(float size) {
        btnTv.setTextSize(size);
    }

    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        btnTv.setCompoundDrawables(left, top, right, bottom);
    }

    public void setText(int resId) {
        btnTv.setText(resId);
    }

    public void setImage(int id) {
        btnImg.setImageResource(id);
    }

    /**
     * A null or empty url leaves the current image unchanged.
     */
    public void setImageUrl(String url) {
        if(!TextUtils.isEmpty(url)){
            ImageLoader.with(this.getContext()).load(url)
                    .centerCrop()
                    .into(btnImg);
        }
    }

    public void updateRedDot(boolean visible) {
        redDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //设置小红点的字体颜色
    public void updateRedDotColor(int color) {
        // Colors btnBadge, the count text used by the common style, not the redDot view toggled by
        // updateRedDot.
        btnBadge.setTextColor(color);
    }

    /**
     * redNum is hidden first so only the red-stroke branch can show it. In the red-stroke style
     * the count is capped, e.g. 5 shows "5", 99 or 120 show "99+", and 0 or less hides it. The
     * common style shows btnBadge with the raw count.
     */
    public void updateBadge(int unreadCount) {
        redNum.setVisibility(View.GONE);
        if (style == STYLE_RIGHT_BADGE) {
            updateRightBadge(unreadCount);
            btnBadge.setVisibility(View.GONE);
        } else if (style == STYLE_RED_BG_WHITE_STROKE) {
            badger.setVisibility(View.GONE);
            btnBadge.setVisibility(View.GONE);
            redNum.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            redNum.setText(unreadCount >= 99 ? "99+" : String.valueOf(unreadCount));
        } else {
            updateNormalBadge(unreadCount);
            badger.setVisibility(View.GONE);
        }
    }

    /**
     * Same branches as updateBadge(int); only the common style differs, letting formatter build
     * the badge text.
     */
    public void updateBadge(int unreadCount, BadgeCountFormatter formatter) {
        redNum.setVisibility(View.GONE);
        if (style == STYLE_RIGHT_BADGE) {
            updateRightBadge(unreadCount);
            btnBadge.setVisibility(View.GONE);
        } else if (style == STYLE_RED_BG_WHITE_STROKE) {
            badger.setVisibility(View.GONE);
            btnBadge.setVisibility(View.GONE);
            redNum.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            redNum.setText(unreadCount >= 99 ? "99+" : String.valueOf(unreadCount));
        } else {
            updateNormalBadge(unreadCount, formatter);
            badger.setVisibility(View.GONE);
        }
    }

    public void setBageBackground(Drawable Background) {
        btnBadge.setBackground(Background);
    }


    public void setBadgePadding(float mLeft, float mTop, float mRight, float mButtom) {
        btnBadge.setPadding(Utils.dip2px(ContextUtil.get(), mLeft),
                Utils.dip2px(ContextUtil.get(), mTop),
                Utils.dip2px(ContextUtil.get(), mRight),
                Utils.dip2px(ContextUtil.get(), mButtom));
    }

    public void setBtnTxtPadding(float mLeft, float mTop, float mRight, float mButtom) {
        btnTv.setPadding(Utils.dip2px(ContextUtil.get(), mLeft),
                Utils.dip2px(ContextUtil.get(), mTop),
                Utils.dip2px(ContextUtil.get(), mRight),
                Utils.dip2px(ContextUtil.get(), mButtom));
    }

    //单位dp
    public void setBadgeMargins(float mLeft, float mTop, float mRight, float mButtom) {
        // The cast needs btnBadge's parent to be a RelativeLayout, since LayoutParams here is
        // RelativeLayout.LayoutParams.
        LayoutParams layoutParams = (LayoutParams) btnBadge.getLayoutParams();
        //对属性值修改前清除原有，否则无效
        layoutParams.removeRule(RelativeLayout.RIGHT_OF);
        layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMargins(Utils.dip2px(ContextUtil.get(), mLeft),
                Utils.dip2px(ContextUtil.get(), mTop),
                Utils.dip2px(ContextUtil.get(), mRight),
                Utils.dip2px(ContextUtil.get(), mButtom));
        // Setting the params again makes the badge relayout with the new margins; its text is also
        // forced to white here.
        btnBadge.setLayoutParams(layoutParams);
        btnBadge.setTextColor(ContextCompat.getColor(PluginCargoContextUtil.get(), R.color.white));
    }

    public void setBtnTxtSize(int size) {
        btnTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Zero or negative hides the badge; positive counts show as plain digits with no cap.
     */
    private void updateNormalBadge(int unreadCount) {
        if (unreadCount > 0) {
            btnBadge.setVisibility(View.VISIBLE);
            btnBadge.setText(String.valueOf(unreadCount));
        } else {
            btnBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Only exactly zero hides the badge, so a negative count reaches the formatter. With no
     * formatter the count goes back through updateBadge(int), which applies the current style.
     */
    private void updateNormalBadge(int unreadCount, BadgeCountFormatter formatter) {
        if (unreadCount == 0) {
            btnBadge.setVisibility(View.GONE);
        } else {
            if (null == formatter) {
                updateBadge(unreadCount);
            } else {
                btnBadge.setVisibility(View.VISIBLE);
                btnBadge.setText(formatter.parseToStr(unreadCount));
            }
        }
    }

    /**
     * Unlike updateNormalBadge, zero is shown when a formatter is given; only null hides btnBadge.
     * The no-formatter path through updateBadge can show badger again in the right style.
     */
    public void updateNormalBadgeIgnoreZero(Integer unreadCount, BadgeCountFormatter formatter) {
        badger.setVisibility(View.GONE);
        if (unreadCount == null) {
            btnBadge.setVisibility(View.GONE);
        } else {
            if (null == formatter) {
                updateBadge(unreadCount);
            } else {
                btnBadge.setVisibility(View.VISIBLE);
                btnBadge.setText(formatter.parseToStr(unreadCount));
            }
        }
    }

    private void updateRightBadge(int unreadCount) {
        badger.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        badger.setBadgerNumber(unreadCount);
    }

    public void setBtnTextColor(int id) {
        // Takes a color resource id and resolves it, whereas setTextColor below takes a ready
        // color value.
        btnTv.setTextColor(getResources().getColor(id));
    }

    public void setTextColor(int colorId) {
        btnTv.setTextColor(colorId);
    }

    /**
     * 设置是否以右上角样式显示具体最新数目的信息数
     *
     * @param rightBadge
     */
    public void setRightBadgeStyle(boolean rightBadge) {
        // false resets to STYLE_COMMON, which also leaves the red-stroke style.
        if (rightBadge) {
            style = STYLE_RIGHT_BADGE;
        } else {
            style = STYLE_COMMON;
        }
    }

    public void setRightRedBgWhiteStrokeStyle() {
        style = STYLE_RED_BG_WHITE_STROKE;
    }

    public interface BadgeCountFormatter {
        String parseToStr(int unreadCount);
    }

}
