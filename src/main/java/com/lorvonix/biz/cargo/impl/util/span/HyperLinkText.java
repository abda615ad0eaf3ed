/*
 * Styles TextView content with spans. It turns existing URLSpans into click-handling spans
 * (LinkURLSpan or URLCommonSpan) with a color, colors the first occurrence of a substring, adds
 * tel: links over text matching a phone-number pattern, and builds SpannableStrings with spans
 * over a literal target. The link methods set LinkMovementMethod so the view passes taps to
 * clickable spans. They also set the highlight color to 0 so a pressed link draws no background.
 * Range lookups go through Finder.getIndexArr and Finder.isPositionValidate.
 */
package com.lorvonix.biz.cargo.impl.util.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.span.spans.LinkURLSpan;
import com.lorvonix.biz.cargo.impl.util.span.spans.NoUnderlineURLSpan;
import com.lorvonix.biz.cargo.impl.util.span.spans.URLCommonSpan;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HyperLinkText {
    /**
     * Matches three hyphen-separated runs of 3 to 5 digits each, so "123-4567-890" matches while
     * "12-345-678" does not.
     */
    public static final String REGEX_HOT_LINE = "[0-9]{3,5}-[0-9]{3,5}-[0-9]{3,5}";

    /**
     * Same as the three-argument form with underline false.
     */
    public static void setBlueTextSpan(LinkURLSpan.CustomURLSpanCallback clickCallback,
                                       TextView mTextView) {
        AppMethodBeat.i(230399);
        setBlueTextSpan(clickCallback, mTextView, false);
        AppMethodBeat.o(230399);
    }

    public static void setBlueTextSpan(LinkURLSpan.CustomURLSpanCallback clickCallback,
                                       TextView mTextView,
                                       boolean underline) {
        AppMethodBeat.i(230400);
        // Without this movement method the clickable spans would not receive taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = mTextView.getText();
        // Text that is not Spannable is left as it is, apart from the movement method.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) mTextView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Every span copied from the old text is dropped here. The result holds only the link
            // and color spans rebuilt below, and any other styling is lost.
            style.clearSpans();
            for (URLSpan url : urls) {
                LinkURLSpan myURLSpan = new LinkURLSpan(clickCallback, url.getURL(), underline);
                ForegroundColorSpan mBlueSpan = new ForegroundColorSpan(mTextView.getResources().getColor(
                        R.color.link_blue));
                // Ranges are read from sp, the unchanged original, because style no longer holds
                // the old spans. Each URL range gets both a LinkURLSpan carrying the callback and
                // the link_blue color.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(mBlueSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTextView.setText(style);

            // A highlight color of 0 is fully transparent, so tapping a link shows no background.
            mTextView.setHighlightColor(0);
        }
        AppMethodBeat.o(230400);
    }

    public static void setTextWithColor(TextView textView, String text, String target, int color) {
        AppMethodBeat.i(230401);
        int index = text.indexOf(target);

        // indexOf returns 0 for an empty target, so that case is caught here and the text is shown
        // unstyled. A target that does not occur also shows plain text.
        if (index == -1 || TextUtils.isEmpty(target)) {
            textView.setText(text);
            AppMethodBeat.o(230401);
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // Only the first occurrence is colored. For "pay 30 now" and target "30", that is
        // characters 4 to 6.
        if (Finder.isPositionValidate(text, index, index + target.length())) {
            builder.setSpan(colorSpan, index, index + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(builder);
        AppMethodBeat.o(230401);
    }

    /**
     * Works like setBlueTextSpan but uses the caller's color and the two-argument LinkURLSpan
     * constructor, so underlining is left to that constructor.
     */
    public static void setTextWithColorAndClick(LinkURLSpan.CustomURLSpanCallback callback,
                                                TextView mTextView,
                                                int color) {
        AppMethodBeat.i(230402);
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = mTextView.getText();

        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) mTextView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                LinkURLSpan myURLSpan = new LinkURLSpan(callback, url.getURL());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(colorSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTextView.setText(style);

            mTextView.setHighlightColor(0);
        }
        AppMethodBeat.o(230402);
    }

    public static void setTextHtmlClick(TextView mTextView, String content, URLCommonSpan.ClickCallback clickCallback) {
        AppMethodBeat.i(230403);
        // When the view is null or the content is empty, nothing happens, and the old text stays.
        if (mTextView != null && !TextUtils.isEmpty(content)) {
            // RichTextUtil.rich parses the content into styled text, and the URLSpans handled
            // below come from that result.
            mTextView.setText(RichTextUtil.rich(content));
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mTextView.setHighlightColor(0);
            CharSequence text = mTextView.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) mTextView.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // Unlike the methods above, spans are not cleared. Only each URLSpan is swapped
                // for a URLCommonSpan over the same range, so other styling from the parsed
                // content stays.
                for (URLSpan url : urls) {
                    style.removeSpan(url);
                    style.setSpan(new URLCommonSpan(url.getURL(), clickCallback), sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTextView.setText(style);
            }
        }
        AppMethodBeat.o(230403);
    }

    public static void addHotLineLinks(TextView textView, Pattern pattern) {
        AppMethodBeat.i(230404);
        // Links are added in place to the text's own Spannable, with no setText, so the view must
        // already hold spannable text; otherwise nothing is linked.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();

        Spannable spannable = (text instanceof Spannable) ? ((Spannable) text) : null;
        if (spannable == null) {
            AppMethodBeat.o(230404);
            return;
        }
        if (pattern == null) {
            // A null pattern falls back to REGEX_HOT_LINE.
            pattern = Pattern.compile(REGEX_HOT_LINE, Pattern.CASE_INSENSITIVE);
        }
        findMarcherAndLink(spannable, pattern, "tel:");
        AppMethodBeat.o(230404);
    }

    public static void findMarcherAndLink(Spannable spannableText, Pattern pattern, String prefix) {
        AppMethodBeat.i(230405);
        Matcher matcher = pattern.matcher(spannableText);
        // The root locale keeps the lowercasing free of locale-specific rules, so "TEL:" always
        // becomes "tel:".
        prefix = prefix.toLowerCase(Locale.ROOT);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Each non-overlapping match gets its own span, and existing spans are kept. In "call
            // 123-4567-890" this yields the URL "tel:123-4567-890" over characters 5 to 17.
            applyLink(prefix + matcher.group(0), start, end, spannableText);
        }
        AppMethodBeat.o(230405);
    }

    public static void applyLink(String url, int start, int end, Spannable text) {
        AppMethodBeat.i(230406);
        NoUnderlineURLSpan span = new NoUnderlineURLSpan(url);
        // The span is exclusive at both ends, so text typed next to the link does not join it.
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(230406);
    }

    public static Pattern buildPattern(String patten) {
        AppMethodBeat.i(230407);
        // Compiled case-insensitive, the same way addHotLineLinks builds its default pattern.
        Pattern pattern = Pattern.compile(patten, Pattern.CASE_INSENSITIVE);
        AppMethodBeat.o(230407);
        return pattern;
    }

    public static SpannableString getColorSpanString(int color, String source, String target) {
        AppMethodBeat.i(230408);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        SpannableString spanString = getSpanString(colorSpan, source, target);
        AppMethodBeat.o(230408);
        return spanString;
    }

    public static SpannableString getSizeSpanString(int size, String source, String target) {
        AppMethodBeat.i(230409);
        // Passing true makes size a dip value, scaled by screen density, rather than raw pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
        SpannableString spanString = getSpanString(sizeSpan, source, target);
        AppMethodBeat.o(230409);
        return spanString;
    }

    public static SpannableString getSpanString(Object what, String source, String target) {
        AppMethodBeat.i(230410);
        SpannableString spanString = getSpanString(new Object[]{what}, source, target);
        AppMethodBeat.o(230410);
        return spanString;
    }

    public static SpannableString getSpanString(Object[] whatObjArr, String source, String target) {
        AppMethodBeat.i(230411);
        SpannableString spanString = new SpannableString(source);

        // Only literal search is used here, so a target beginning with Finder's regex prefix is
        // looked up as plain text.
        int[] indexArr = Finder.getIndexArr(source, target);
        // With no match the SpannableString comes back with no spans.
        if (indexArr == null || indexArr.length != 2) {
            AppMethodBeat.o(230411);
            return spanString;
        }
        for (Object what: whatObjArr) {
            // Null entries are skipped. Every other object is set over the same range.
            if (what == null) {
                continue;
            }
            spanString.setSpan(what, indexArr[0], indexArr[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        AppMethodBeat.o(230411);
        return spanString;
    }

}
