/*
 * Recolors shape backgrounds and picks theme colors according to AppClientUtil.isYMMApp().
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;

public class ColorUtils {
    private ColorUtils() {
    }

    public static void setBackgroundColor(View view, String color) {
        // The view's background must be a GradientDrawable, or the cast throws ClassCastException;
        // parseColor throws IllegalArgumentException on a string it cannot parse.
        GradientDrawable bg = (GradientDrawable) view.getBackground();
        bg.setColor(Color.parseColor(color));
    }
    
    public static void setBackgroundColor(View view, int color) {
        GradientDrawable bg = (GradientDrawable) view.getBackground();
        bg.setColor(color);
    }

    public static void setStrokeBackgroundColor(View view, String color) {
        GradientDrawable bg = (GradientDrawable) view.getBackground();
        // The stroke is 1 pixel wide. The string is trimmed first so surrounding spaces do not
        // break parsing.
        bg.setStroke(1, Color.parseColor(color.trim()));
    }

    public static int getColorPrimary() {
        return ContextCompat.getColor(PluginCargoContextUtil.get(),
                AppClientUtil.isYMMApp() ? R.color.ymm_color_primary : R.color.hcb_color_primary);
    }

    public static int getBtnTextColor(){
        return Color.parseColor(AppClientUtil.isYMMApp() ? "#FF5B00" : "#35BFF3");
    }

}
