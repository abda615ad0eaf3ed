/*
 * Shows text containing <a href="..."> tags, turning each tag's inner text into a colored,
 * non-underlined clickable span that passes its href to a listener. setText gets each tag's text,
 * href and match offsets from getATag, all measured in the original string. It then walks the tags
 * in order, appending the plain text before each tag, then the tag's span, and finally the text
 * after the last tag. Strings with no matching tag go through RichTextUtil.rich instead.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MBUrlTextView extends AppCompatTextView {

    /**
     * Group 1 captures the href value; the reluctant .*? stops at the first quote followed by >.
     */
    private static final String A_TAG_VALUE_PATTERN = "<a href=\"(.*?)\">";
    /**
     * Group 1 is the link text. The reluctant .*? ends each match at the nearest </a>, so two
     * links in one string give two matches. Without DOTALL, a dot does not match a line break, so
     * a tag whose text spans lines is not matched.
     */
    private static final String A_TAG_CONTENT_PATTERN = "<a href=\".*?\">(.*?)</a>";

    public MBUrlTextView(Context context) {
        this(context, null);
    }

    public MBUrlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MBUrlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setText(String richStr, String urlColor, OnClickUrlListener listener) {
        AppMethodBeat.i(204294);
        // The text is built with append below, so it is cleared first; otherwise repeated calls
        // would keep adding to the old content.
        super.setText("");

        if (richStr == null || richStr.length() == 0) {
            AppMethodBeat.o(204294);
            return;
        }
        Object[][] tags = getATag(richStr);
        // With no tag found, the whole string is rendered by RichTextUtil.rich and no link
        // handling is set up.
        if (tags == null || tags.length == 0 || tags[0] == null || tags[0].length == 0) {
            super.setText(RichTextUtil.rich(richStr));
            AppMethodBeat.o(204294);
            return;
        }

        // A transparent highlight stops a tapped link from flashing the default highlight color.
        avoidHintColor(this);

        int len = tags[0].length;
        int endIndex = 0;
        // Example: for "Hi <a href=\"u\">go</a> ok" there is one match with start 3 and end 21.
        // With endIndex 0, before is "Hi " and after is " ok". So "Hi " is appended, then the span
        // "go", and the tail " ok" is appended after the loop.
        for (int i = 0; i < len; i++) {
            final String msg = (String) (tags[0][i]);
            final String url = (String) (tags[1][i]);
            final int start = (Integer) (tags[2][i]);
            final int end = (Integer) (tags[3][i]);
            SpannableString spannableString = new SpannableString(msg);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AppMethodBeat.i(204292);
                    if (listener != null) {
                        listener.onUrlListener(url);
                    }
                    AppMethodBeat.o(204292);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    AppMethodBeat.i(204293);
                    // An empty urlColor falls back to the fixed default. Color.parseColor throws
                    // IllegalArgumentException for any string it cannot parse.
                    ds.setColor(Color.parseColor(TextUtils.isEmpty(urlColor) ? "#589DF6" : urlColor));
                    ds.setUnderlineText(false);
                    AppMethodBeat.o(204293);
                }
            }, 0, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // richStr has already been cut up to the previous tag's end, so offsets are shifted by endIndex
            String before = richStr.substring(0, start - endIndex);
            String after = richStr.substring(end - endIndex, richStr.length());
            // Remembers how much of the original string has been consumed, so the next tag's
            // absolute offsets can be made relative to the shortened richStr.
            endIndex = end;
            richStr = after;
            if (before.length() > 0) {
                append(before);
            }
            append(spannableString);
        }
        // Appends whatever follows the last tag.
        if (richStr != null && richStr.length() > 0) {
            append(richStr);
        }
        // ClickableSpan.onClick only receives taps when the TextView has a LinkMovementMethod.
        setMovementMethod(LinkMovementMethod.getInstance());
        AppMethodBeat.o(204294);
    }

    private void avoidHintColor(View view) {
        AppMethodBeat.i(204295);
        if (view != null && view instanceof TextView)
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        AppMethodBeat.o(204295);
    }


    /**
     * Returns rows of link texts, hrefs, start offsets and end offsets of each &lt;a&gt; tag,
     * or null if there is none.
     */
    public static Object[][] getATag(String str) {

        AppMethodBeat.i(204296);
        List<String> urls = new ArrayList<>(4);
        List<String> desc = new ArrayList<>(4);
        List<Integer> startIndexs = new ArrayList<>(4);
        List<Integer> endIndexs = new ArrayList<>(4);
        Pattern pAtagAll = Pattern.compile(A_TAG_CONTENT_PATTERN);
        Matcher mAtagAll = pAtagAll.matcher(str);
        int ii = 0;

        // For each whole-tag match, the href is pulled out with a second pattern run on the
        // matched text only. The link text and the offsets are taken from the outer match.
        while (mAtagAll.find()) {
            String aTab = mAtagAll.group(0);
            Pattern pUrl = Pattern.compile(A_TAG_VALUE_PATTERN);
            Matcher mUrl = pUrl.matcher(aTab);
            try {

                if (mUrl.find()) {
                    urls.add(ii, mUrl.group(1));
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            try {
                desc.add(ii, mAtagAll.group(1));
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            // Offsets index into the string passed in; end is exclusive and points just past </a>.
            startIndexs.add(ii, mAtagAll.start());
            endIndexs.add(ii, mAtagAll.end());
            ii++;
        }
        if (desc.size() == 0) {
            Object[][] empty = null;
            AppMethodBeat.o(204296);
            return empty;
        } else {
            // Row order must match the casts in setText: row 0 and row 1 hold Strings, row 2 and
            // row 3 hold Integers.
            Object[][] ret = new Object[4][desc.size()];
            ret[0] = desc.toArray(new String[desc.size()]);
            ret[1] = urls.toArray(new String[urls.size()]);
            ret[2] = startIndexs.toArray(new Integer[startIndexs.size()]);
            ret[3] = endIndexs.toArray(new Integer[endIndexs.size()]);
            AppMethodBeat.o(204296);
            return ret;
        }
    }

    /**
     * Receives the href exactly as it appeared between the quotes, with no decoding.
     */
    public interface OnClickUrlListener {
        void onUrlListener(String url);
    }

}
