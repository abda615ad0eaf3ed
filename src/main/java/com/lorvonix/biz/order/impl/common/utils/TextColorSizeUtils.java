package com.lorvonix.biz.order.impl.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class TextColorSizeUtils {

    /**
     * Each subText is searched from the end of the previous match, so repeats must come in order
     * of appearance. For "abcab" with "ab","ab", the spans are 0–2 and 3–5. A subText missing
     * after that point is skipped. colorId is a color int and sizeId is in pixels.
     */
    public static SpannableStringBuilder getTextSpan(Context context, boolean istyle, int colorId, int sizeId, String text, String... subText) {

        if (context == null || text == null || subText == null) {
            return null;
        }

        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int start = 0;
        for (int i = 0; i < subText.length; i++) {
            String tmp = subText[i];
            int found = text.indexOf(tmp, start);
            if (found < 0) {
                continue;
            }
            start = found;
            int end = start + tmp.length();
            if (istyle) {
                style.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                style.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            style.setSpan(new AbsoluteSizeSpan(sizeId), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            start = end;
        }
        return style;
    }
}
