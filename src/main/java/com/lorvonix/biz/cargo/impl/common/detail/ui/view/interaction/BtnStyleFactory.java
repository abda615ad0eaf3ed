/*
 * Applies a background and a text colour, and for some types a text size, to a bottom-bar button,
 * keyed by a BtnStyle string. Callers chain setView and setTextView, then call setBtnStyle, and
 * the instance keeps those three references between calls. setBtnStyle tries a themed look for
 * RIGHT buttons when the hosting context is an ICargoDetailView with a non-default theme. In every
 * other case, and when theming fails, it falls back to the fixed drawables and colours of
 * setDefaultBtnStyle.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringDef;
import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.ICargoDetailView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BtnStyleFactory {

    private View view;
    private Context context;
    private TextView text;

    public BtnStyleFactory setView(Context context, View view) {
        this.context = context;
        this.view = view;
        return this;
    }

    public BtnStyleFactory setTextView(TextView text) {
        this.text = text;
        return this;
    }

    public void setBtnStyle(@BtnStyle final String type) {
        // Both targets must be set first, otherwise the call does nothing and gives no signal.
        if (view == null || text == null) {
            return;
        }
        if (context instanceof ICargoDetailView) {
            String stupidTheme = ((ICargoDetailView) context).getStupidTheme();
            // A null theme or the literal "default" skips theming.
            if (stupidTheme != null && !"default".equals(stupidTheme)) {
                // Only RIGHT buttons are themed, and every other type falls through to the
                // defaults even under a custom theme.
                if (TextUtils.equals(type, RIGHT)) {
                    ThemeManager.getThemeConfig(stupidTheme, "cargoDetail_page1_view_bottomBgView", new ThemeManager.IThemeCallBack() {
                        @Override
                        public void callBack(ThemeStyle theme) {
                            try {
                                // Example: a theme backgroundColor of "#FF8000" gives a 4dp
                                // rounded background in that colour with white text. A missing or
                                // malformed colour throws inside parseColor and is caught below.
                                view.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(4), Color.parseColor(theme.backgroundColor), true, 0));
                                text.setTextColor(ContextCompat.getColor(context, R.color.white));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Falling back here keeps the button in the default RIGHT look
                                // when the theme colour cannot be applied.
                                setDefaultBtnStyle(type);
                            }
                        }
                    });
                    // Returns without applying defaults, so styling happens only inside the
                    // callback, whenever ThemeManager invokes it.
                    return;
                }
            }
        }

        setDefaultBtnStyle(type);
    }

    /**
     * Unknown types, CUSTOM and NONE match no branch and leave the view untouched. LEFT, RIGHT and
     * LEFT_PRIVACY keep the current text size, while the bid and share types set it to 16.
     */
    private void setDefaultBtnStyle(final String type) {

        if (TextUtils.equals(type, LEFT)) {
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_left_btn_shape));
            text.setTextColor(ContextCompat.getColor(context, R.color.text_fa871e));
        } else if (TextUtils.equals(type, RIGHT)) {
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_right_btn_shape));
            text.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (TextUtils.equals(type, LEFT_PRIVACY)) {
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_left_privacy_btn_shape));
            text.setTextColor(ContextCompat.getColor(context, R.color.privacy_text_color));
        } else if (TextUtils.equals(type, BID_RIGHT)) {
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_right_btn_shape));
            text.setTextColor(ContextCompat.getColor(context, R.color.white));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (TextUtils.equals(type, BID_LEFT)) {
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_color_ff8000_radius_4_stroke_1));
            text.setTextColor(ContextCompat.getColor(context, R.color.broadcast_record_label));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (TextUtils.equals(type, BID_HAVE_OUT)) {
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_color_cccccc_radius_4_stroke_ffffff_1));
            text.setTextColor(ContextCompat.getColor(context, R.color.text_cccccc));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (TextUtils.equals(type, SHARE_STYLE)) {
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.bottom_share_btn_shape));
            text.setTextColor(ContextCompat.getColor(context, R.color.white));
            // The share size uses dip units, unlike the sp of the bid types, so it does not follow
            // the system font scale.
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
    }

    /**
     * Source-only annotation that limits setBtnStyle arguments to these constants for lint checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({LEFT, RIGHT, LEFT_PRIVACY, CUSTOM, NONE, BID_RIGHT, BID_LEFT, BID_HAVE_OUT, SHARE_STYLE})
    public @interface BtnStyle {

    }


    //BottomBarComponentBean.Button#style 的取值范围
    public static final String LEFT = "LEFT";//左侧，字体为橙色
    public static final String RIGHT = "RIGHT";//右侧
    public static final String LEFT_PRIVACY = "LEFT_PRIVACY";//左侧
    public static final String CUSTOM = "CUSTOM";//暂时还没有使用
    public static final String NONE = "NONE";//如果只是包含文字，请使用这个
    public static final String BID_RIGHT = "BID_RIGHT";//出价
    public static final String BID_LEFT = "BID_LEFT";//修改价格
    //灰色
    public static final String BID_HAVE_OUT = "BID_HAVE_OUT";//已出局
    public static final String SHARE_STYLE = "SHARE_STYLE";//提现成功分享
}
