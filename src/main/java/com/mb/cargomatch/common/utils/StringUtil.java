/*
 * Builds styled text spans for color, absolute size and text style over a character range, and
 * formats 11-digit phone numbers in 3-4-4 groups. Each span method turns a null source into an
 * empty SpannableString. A span is applied only when 0 <= start < end <= length; otherwise the
 * text comes back unstyled.
 */
package com.mb.cargomatch.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.util.DensityUtil;

public class StringUtil {
    private static final int CHINA_PHONE_NUMBER_LENGTH = 11;

    /**
     * 设置文本颜色
     */
    public static Spannable changeStringColor(String source, int colorRes, int start, int end) {
        if (source == null) {
            return new SpannableString("");
        }
        Spannable spannable = new SpannableString(source);
        // The color is resolved from the resource id through the plugin context. With
        // SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at end picks up the color. E.g. start 3,
        // end 3 fails start < end and leaves the text plain.
        if (start >= 0 && start < end && end <= source.length()) {
            ForegroundColorSpan span = new ForegroundColorSpan(
                    ContextCompat.getColor(PluginCargoContextUtil.get(), colorRes));
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    /**
     * 设置文本颜色
     */
    public static Spannable changeStringColor(Spannable source, int colorRes, int start, int end) {
        // Unlike the String overload, this one sets the span on the caller's object and returns
        // that same object, so any earlier spans on it are kept.
        if (source == null) {
            return new SpannableString("");
        }
        if (start >= 0 && start < end && end <= source.length()) {
            ForegroundColorSpan span = new ForegroundColorSpan(
                    ContextCompat.getColor(PluginCargoContextUtil.get(), colorRes));
            source.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return source;
    }

    /**
     * 设置文本大小
     */
    public static Spannable changeStringSize(String source, int sizeDp, int start, int end) {
        if (source == null) {
            return new SpannableString("");
        }
        Spannable spannable = new SpannableString(source);
        if (start >= 0 && start < end && end <= source.length()) {
            // sizeDp is converted to pixels with the plugin context's density before the
            // AbsoluteSizeSpan is built.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(
                    DensityUtil.dip2px(PluginCargoContextUtil.get(), sizeDp));
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 改变文字风格
     */
    public static Spannable changeStringStyle(String source, int style, int start, int end) {
        if (source == null) {
            return new SpannableString("");
        }
        Spannable spannable = new SpannableString(source);
        if (start >= 0 && start < end && end <= spannable.length()) {
            spannable.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 手机号格式化，3-4-4
     */
    public static String addBlankForPhoneNumber(String phone) {
        // Only strings of exactly 11 characters are split, e.g. "12345678901" becomes "123 4567
        // 8901". Null, empty or other lengths come back unchanged.
        return (!TextUtils.isEmpty(phone) && phone.length() == CHINA_PHONE_NUMBER_LENGTH)
                ? new StringBuilder().append(phone, 0, 3)
                                     .append(" ")
                                     .append(phone, 3, 7)
                                     .append(" ")
                                     .append(phone, 7, 11)
                                     .toString()
                : phone;
    }
}
