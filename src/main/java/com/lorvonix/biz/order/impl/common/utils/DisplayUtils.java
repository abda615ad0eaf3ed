/*
 * Converts between dp, sp and pixels with the context's display metrics, rounding to the nearest
 * integer, and formats numbers with grouping, fixed decimals and affixes.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.Context;

import java.text.DecimalFormat;

public class DisplayUtils {

    /**
     * 把dip值转换成 px ，使其在各种不同分辨率的屏幕保持显示效果一致;
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest: 10dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 依据手机的分辨率 px(像素)转成为 sp
     */
    public static int px2sp(Context context,float pxValue) {
        // scaledDensity includes the user's font size setting, so sp conversions follow it.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 依据手机的分辨率 sp转成为 px(像素)
     */
    public static int sp2px(Context context,float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 按分组大小、固定小数位数及前后缀格式化数字
     */
    public static String getGroupingFormat(double s,int size,int d,String pre,String dept) {
        // Uses the default locale's symbols; 1234567.891 with size 3, d 2, pre $ and an empty
        // suffix gives $1,234,567.89 where commas group. Negative values get the same prefix, so
        // no minus sign appears.
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(d);
        formatter.setMinimumFractionDigits(d);
        formatter.setGroupingSize(size);
        formatter.setPositivePrefix(pre);
        formatter.setNegativePrefix(pre);
        formatter.setPositiveSuffix(dept);
        formatter.setNegativeSuffix(dept);
        return formatter.format(s);
    }
}
