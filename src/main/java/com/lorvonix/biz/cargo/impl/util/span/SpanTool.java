/*
 * Builds a SpannableString with one or more spans laid over the first place a target occurs. The
 * target is found through Finder.findTargetIndex, so a target beginning with Finder.REGEX_PREFIX
 * is matched as a regular expression. The color, size and single-span helpers each wrap their span
 * in an array. All overloads end in the one that takes an existing SpannableString, which it
 * changes in place and returns.
 */
package com.lorvonix.biz.cargo.impl.util.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class SpanTool {
    public static SpannableString getColorSpanString(int color, String source, String target) {
        AppMethodBeat.i(230412);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        SpannableString spanString = getSpanString(colorSpan, source, target);
        AppMethodBeat.o(230412);
        return spanString;
    }

    public static SpannableString getSizeSpanString(int size, String source, String target) {
        AppMethodBeat.i(230413);
        // Size is in dip because the second argument is true.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
        SpannableString spanString = getSpanString(sizeSpan, source, target);
        AppMethodBeat.o(230413);
        return spanString;
    }

    public static SpannableString getSpanString(Object what, String source, String target) {
        AppMethodBeat.i(230414);
        SpannableString spanString = getSpanString(new Object[]{what}, source, target);
        AppMethodBeat.o(230414);
        return spanString;
    }

    public static SpannableString getSpanString(Object[] whatObjArr, String source, String target) {
        AppMethodBeat.i(230415);
        SpannableString spanString = getSpanString(whatObjArr, new SpannableString(source), target);
        AppMethodBeat.o(230415);
        return spanString;
    }

    public static SpannableString getSpanString(Object[] whatObjArr, SpannableString ss, String target) {
        AppMethodBeat.i(230416);
        // Null input is returned as null, and empty text is returned without spans.
        if (ss == null || TextUtils.isEmpty(ss.toString())) {
            AppMethodBeat.o(230416);
            return ss;
        }
        String source = ss.toString();
        //获取查询target的索引值；存在则返回索引值，否则返回null
        int[] indexArr = Finder.findTargetIndex(source, target);
        // With no match the string comes back unchanged.
        if (indexArr == null || indexArr.length != 2) {
            AppMethodBeat.o(230416);
            return ss;
        }
        for (Object what: whatObjArr) {
            if (what == null) {
                continue;
            }
            // This flag is start-inclusive, so text inserted at the start of the range takes on
            // the span, unlike the exclusive flags in HyperLinkText.
            ss.setSpan(what, indexArr[0], indexArr[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        AppMethodBeat.o(230416);
        return ss;
    }
}
