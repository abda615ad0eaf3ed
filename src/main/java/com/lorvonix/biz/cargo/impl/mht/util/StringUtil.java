/*
 * Builds Spannable text with a color, size or style span over the character range [start, end),
 * and groups 11-digit phone numbers for display. Null input to a span helper gives an empty
 * SpannableString. If start is negative, start is not below end, or end passes the text length,
 * the text comes back with no span. Colors and sizes are resolved against the context from
 * PluginCargoContextUtil.get().
 */
package com.lorvonix.biz.cargo.impl.mht.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.util.DensityUtil;

public class StringUtil {
    private static final int CHINA_PHONE_NUMBER_LENGTH = 11;

    public static Spannable changeStringColor(String text, @ColorRes int color, int start, int end) {
        if (text == null) {
            return new SpannableString("");
        }

        Spannable spannableString = new SpannableString(text);
        if (start < 0 || start >= end || end > text.length()) {
            return spannableString;
        }

        // The color resource is resolved to a color value here. SPAN_EXCLUSIVE_INCLUSIVE lets text
        // inserted later at end take on the color.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PluginCargoContextUtil.get(), color)), start,
                end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Unlike the String overload, this one sets the span on the caller's own Spannable and returns
     * that same object, so calls can be chained to color several ranges.
     */
    public static Spannable changeStringColor(Spannable spannableString, @ColorRes int color, int start, int end) {
        if (spannableString == null) {
            return new SpannableString("");
        }

        if (start < 0 || start >= end || end > spannableString.length()) {
            return spannableString;
        }

        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PluginCargoContextUtil.get(), color)), start,
                end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static Spannable changeStringSize(String text, int dpSize, int start, int end) {
        if (text == null) {
            return new SpannableString("");
        }

        Spannable spannableString = new SpannableString(text);
        if (start < 0 || start >= end || end > text.length()) {
            return spannableString;
        }

        // dpSize is converted to pixels with the plugin context before the span is built, so the
        // span receives a pixel size rather than dp.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(PluginCargoContextUtil.get(), dpSize)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static Spannable changeStringStyle(String text, int style, int start, int end) {
        if (text == null) {
            return new SpannableString("");
        }

        Spannable spannableString = new SpannableString(text);
        if (start < 0 || start >= end || end > spannableString.length()) {
            return spannableString;
        }

        // style is a Typeface style such as bold or italic. SPAN_INCLUSIVE_EXCLUSIVE extends the
        // style to text inserted at start.
        spannableString.setSpan(new StyleSpan(style), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static String addBlankForPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != CHINA_PHONE_NUMBER_LENGTH) {
            return phoneNumber;
        }

        // Groups the digits as 3-4-4, so "13812345678" becomes "138 1234 5678"; null, empty or any
        // other length is returned unchanged.
        return new StringBuilder()
                .append(phoneNumber, 0, 3)
                .append(" ")
                .append(phoneNumber, 3, 7)
                .append(" ")
                .append(phoneNumber, 7, 11)
                .toString();
    }
}
