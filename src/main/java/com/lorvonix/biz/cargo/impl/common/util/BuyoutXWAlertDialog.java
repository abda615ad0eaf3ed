/*
 * Builds a preset dialog on top of XWBaseDialog. The Builder starts with a shared positive-button
 * color, no close button and cancelable set, and create() passes the builder to the constructor.
 * The constructor lets the base class build the views and then limits the window width. Only when
 * an icon URL is set does it show and load the icon and, optionally, stack the icon above the
 * title. The positive color is static state that each new Builder reads, so setPositiveBtnColor
 * affects only builders created after the call.
 */
package com.lorvonix.biz.cargo.impl.common.util;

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

import com.fentadex.ymm.widget.dialog.XWBaseDialog;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.loader.ImageLoader;

public class BuyoutXWAlertDialog extends XWBaseDialog {
    /**
     * Resolved once when the class loads, from the plugin context, and shared by every dialog
     * until setPositiveBtnColor replaces it.
     */
    private static int positiveBtnColor = ContextCompat.getColor(PluginCargoContextUtil.get(),
            com.lorvonix.lib.commonbusiness.ymmbase.R.color.colorPrimary);


    /**
     * Builders already constructed keep the color they read in their constructor; only later
     * builders see the new value.
     */
    public static void setPositiveBtnColor(int positiveBtnColor){
        BuyoutXWAlertDialog.positiveBtnColor = positiveBtnColor;
    }

    public static class Builder extends XWBaseDialog.Builder<BuyoutXWAlertDialog, Builder> {
        private String iconUrl;
        /**
         * Only VERTICAL changes the layout; any other value leaves the title row as the base
         * layout defines it.
         */
        private int titleOrientation = LinearLayout.HORIZONTAL;

        public Builder(Context context) {
            super(context);

            // These defaults are applied before the caller's own setters run, so any of them can
            // still be overridden after construction.
            this.setPositiveTextColor(positiveBtnColor)
                    .setShowCloseBtn(false)
                    .setCancelable(true);
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public int getTitleOrientation() {
            return titleOrientation;
        }

        /**
         * Returns void, so unlike setIconUrl it cannot be chained.
         */
        public void setTitleOrientation(int titleOrientation) {
            this.titleOrientation = titleOrientation;
        }

        @Override
        public BuyoutXWAlertDialog create() {
            return new BuyoutXWAlertDialog(this);
        }
    }

    protected BuyoutXWAlertDialog(Builder builder) {
        super(builder);
        // Runs after super, so the window created by the base dialog is already available.
        checkDialogWidth();
        // A null or empty URL skips both the icon and the vertical title layout, because the
        // orientation branch sits inside this check.
        if (!TextUtils.isEmpty(builder.getIconUrl())) {
            ImageView ivIcon = findViewById(R.id.info_icon);
            if (ivIcon != null) {
                ivIcon.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext())
                        .load(builder.getIconUrl())
                        .into(ivIcon);
            }
            // Vertical mode turns the title row into a column, pads the title by 10dp above and
            // below, and gives the icon 30dp above and 10dp below.
            if (builder.getTitleOrientation() == LinearLayout.VERTICAL) {
                LinearLayout llContainer = findViewById(R.id.title_container);
                TextView tvTitle = findViewById(R.id.tv_title);
                llContainer.setOrientation(builder.getTitleOrientation());
                tvTitle.setPadding(0, ConvertUtil.dp2px(10),0, ConvertUtil.dp2px(10));

                // The margins are written onto the icon's existing params, and the cast requires
                // the icon's parent to use LinearLayout params.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                layoutParams.topMargin = ConvertUtil.dp2px(30);
                layoutParams.bottomMargin = ConvertUtil.dp2px(10);
            }
        }
    }


    public TextView getContentTextView() {
        return findViewById(R.id.tv_msg);
    }

    /**
     * Sets the width to the shorter screen side. On a 2340x1080 landscape screen, a width of 1080
     * is applied through setAttributes. In portrait, for example 1080x2340, the width is written
     * as 1080 on the params but setAttributes is not called. Any exception is printed and the
     * dialog keeps its default size.
     */
    private void checkDialogWidth() {
        try {
            Window win = getWindow();
            if (win != null) {
                final WindowManager.LayoutParams params = win.getAttributes();
                DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
                params.width = metrics.widthPixels;
                if (metrics.widthPixels > metrics.heightPixels) {
                    params.width = metrics.heightPixels;
                    win.setAttributes(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
