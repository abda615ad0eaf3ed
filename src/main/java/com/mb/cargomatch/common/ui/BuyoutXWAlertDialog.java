/*
 * Extends XWBaseDialog with a shared positive-button color, a width cap and an optional icon
 * beside or above the title. The Builder seeds each dialog with positiveBtnColor, a hidden close
 * button and cancelable true. create() passes the Builder to the protected constructor, which caps
 * the window width and, when an icon URL is set, shows and loads the icon and can stack the title
 * and icon vertically. Because positiveBtnColor is static, setPositiveBtnColor affects only
 * Builders created after the call.
 */
package com.mb.cargomatch.common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.fentadex.ymm.widget.dialog.XWBaseDialog;
import com.lorvonix.lib.loader.ImageLoader;

public class BuyoutXWAlertDialog extends XWBaseDialog {
    /**
     * Read once, when the class loads, from colorPrimary through the plugin context;
     * setPositiveBtnColor replaces it for all later Builders.
     */
    private static int positiveBtnColor = ContextCompat.getColor(PluginCargoContextUtil.get(),
            com.lorvonix.lib.commonbusiness.ymmbase.R.color.colorPrimary);

    public static void setPositiveBtnColor(int color) {
        positiveBtnColor = color;
    }

    protected BuyoutXWAlertDialog(BuyoutXWAlertDialog.Builder builder) {
        super(builder);
        // Runs after super(builder) because it works on the window of the dialog that super built.
        checkDialogWidth();

        // The icon and the vertical layout both depend on a non-empty icon URL; without one,
        // titleOrientation has no effect.
        if (!TextUtils.isEmpty(builder.getIconUrl())) {
            ImageView iconView = findViewById(R.id.info_icon);
            // The image is loaded only when the layout has an info_icon view.
            if (iconView != null){
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext()).load(builder.getIconUrl()).into(iconView);
            }

            if (builder.getTitleOrientation() == LinearLayout.VERTICAL){
                LinearLayout titleAndIconContainer = findViewById(R.id.title_container);
                TextView titleView = findViewById(R.id.tv_title);
                //设置标题和icon的排列方式
                titleAndIconContainer.setOrientation(builder.getTitleOrientation());

                // The vertical arrangement gives the title 10dp of padding above and below, and
                // gives the icon 30dp above and 10dp below.
                titleView.setPadding(0, ConvertUtil.dp2px(10), 0, ConvertUtil.dp2px(10));
                LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
                iconParams.topMargin = ConvertUtil.dp2px(30);
                iconParams.bottomMargin = ConvertUtil.dp2px(10);
            }
        }
    }

    public TextView getContentTextView() {
        return findViewById(R.id.tv_msg);
    }

    /**
     * 检查弹窗的宽度，如果弹窗宽度比较大，限制最大宽度
     */
    private void checkDialogWidth() {
        try {
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                lp.width = metrics.widthPixels;
                // Only when the screen is wider than tall is the width capped to the screen height
                // and written back; for example, 2400x1080 pixels gives a dialog 1080 pixels wide.
                // Exceptions are printed so that sizing problems don't stop the dialog.
                if (metrics.widthPixels > metrics.heightPixels) {
                    lp.width = metrics.heightPixels;
                    window.setAttributes(lp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Self-typed, so setters inherited from XWBaseDialog.Builder return this Builder and can be
     * chained with setIconUrl.
     */
    public static class Builder extends XWBaseDialog.Builder<BuyoutXWAlertDialog, BuyoutXWAlertDialog.Builder> {
        //图标的URL
        private String iconUrl;
        /**
         * 标题和icon的方向，默认是左右排版
         * {@link  LinearLayout#HORIZONTAL} 横向
         * {@link  LinearLayout#VERTICAL}   纵向
         */
        private int titleOrientation = LinearLayout.HORIZONTAL;

        public Builder(Context context) {
            super(context);
            // These are only defaults; callers can change them later, as BuyoutDialogHelp does
            // with setCancelable(false).
            setPositiveTextColor(positiveBtnColor)
                    .setShowCloseBtn(false)
                    .setCancelable(true);
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public BuyoutXWAlertDialog.Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public int getTitleOrientation() {
            return titleOrientation;
        }

        /**
         * Unlike setIconUrl, this returns void, so it cannot be used inside a setter chain.
         */
        public void setTitleOrientation(int orientation) {
            this.titleOrientation = orientation;
        }

        @Override
        public BuyoutXWAlertDialog create() {
            // The constructor reads iconUrl and titleOrientation back from this Builder.
            return new BuyoutXWAlertDialog(this);
        }
    }
}
