/*
 * Renders a string containing `<a href="...">text</a>` tags as plain text with clickable link
 * text, reporting the tapped href to a listener. getATag scans the string once and returns
 * parallel rows of link text, href, start offset and end offset. setText walks those rows in order
 * and appends the text before each tag, then a styled clickable span. When no tag is found, it
 * hands the whole string to RichTextUtil.rich instead.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:处理包含<a></a>标签的string并展示到textview上
 *
 */

public class MBUrlTextView extends AppCompatTextView {

    /**
     * Group 1 captures the visible link text; the lazy quantifiers keep each match from running
     * past the first closing tag.
     */
    private static final String A_TAG_CONTENT_PATTERN = "<a href=\".*?\">(.*?)</a>";
    /**
     * Only matches an opening tag written exactly as `<a href="...">` with double quotes; group 1
     * is the href.
     */
    private static final String A_TAG_VALUE_PATTERN = "<a href=\"(.*?)\">";

    public MBUrlTextView(Context context) {
        this(context, null);
    }

    public MBUrlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MBUrlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any previous content, so calling it again does not append to the old text.
     */
    public void setText(String text, final OnClickUrlListener listener) {
        super.setText("");
        if (text == null || text.length() == 0) {
            return;
        }
        Object[][] ATags = getATag(text);
        // When there are no tags, nothing is made clickable and no movement method is set.
        if (ATags == null || ATags.length == 0 || ATags[0] == null || ATags[0].length == 0) {

            super.setText(RichTextUtil.rich(text));
            return;
        }
        avoidHintColor(this);
        int atagCount = ATags[0].length;
        // `text` shrinks to the unconsumed suffix, and `dr` holds the previous tag's end offset in
        // the original string, so subtracting it rebases the original offsets. For "ab<a
        // href=\"u\">x</a>cd", the tag spans 2 to 19, "ab" and "x" are appended, text becomes "cd"
        // and dr becomes 19.
        for (int i = 0, dr = 0; i < atagCount; i++) {
            final String url = (String) ATags[1][i];

            String atagStr = (String) ATags[0][i];
            int atagStart = (int) ATags[2][i];
            int atagEnd = (int) ATags[3][i];

            SpannableString spannableStr = new SpannableString(atagStr);
            spannableStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onUrlListener(url);
                    }
                }

                // Fixed blue with no underline, applied to every link regardless of the view's
                // text colour.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#589DF6"));
                    ds.setUnderlineText(false);
                }
            }, 0, atagStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String preStr = text.substring(0, atagStart - dr);
            String sufStr = text.substring(atagEnd - dr, text.length());

            if (preStr.length() > 0) {
                append(preStr);
            }
            append(spannableStr);

            text = sufStr;
            dr = atagEnd;
        }
        if (text != null && text.length() > 0) {
            append(text);
        }
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        this.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A transparent highlight hides the coloured background a TextView draws behind a pressed
     * link.
     */
    private void avoidHintColor(View view) {
        if (view != null && view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color
                    .transparent));
        }
    }

    /**
     * Returns null when nothing matches. Otherwise it returns a 4×n array whose rows are contents,
     * hrefs (String), start offsets and end offsets (Integer), with both offsets taken from the
     * original message.
     */
    public static Object[][] getATag(String message) {
        List<String> contents = new ArrayList<>(4);
        List<String> values = new ArrayList<>(4);
        List<Integer> starts = new ArrayList<>(4);
        List<Integer> ends = new ArrayList<>(4);

        Pattern thisPattern = Pattern.compile(A_TAG_CONTENT_PATTERN);
        Matcher matcher = thisPattern.matcher(message);

        int index = 0;
        // `.` does not match line breaks here, so a tag split across lines is left as literal
        // text.
        while (matcher.find()) {
            String atag = matcher.group(0);
            Pattern a_value_pattern = Pattern.compile(A_TAG_VALUE_PATTERN);
            Matcher a_value_matcher = a_value_pattern.matcher(atag);
            try {
                if (a_value_matcher.find()) {
                    String value = a_value_matcher.group(1);
                    values.add(index, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String content;
            try {
                content = matcher.group(1);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            contents.add(index, content);
            starts.add(index, matcher.start());
            ends.add(index, matcher.end());
            index++;
        }
        if (contents.size() == 0) {
            return null;
        }
        // Creates Object[4][n]; each row is then swapped for a typed array, so callers must cast
        // each element.
        Object[][] object = (Object[][]) Array.newInstance(Object.class, 4, contents.size());
        object[0] = contents.toArray(new String[contents.size()]);
        object[1] = values.toArray(new String[values.size()]);
        object[2] = starts.toArray(new Integer[starts.size()]);
        object[3] = ends.toArray(new Integer[ends.size()]);
        return object;
    }


    /**
     * Receives the href of the tapped tag, exactly as written between the quotes.
     */
    public interface OnClickUrlListener {
        /**
         * 监听外链跳转
         */
        void onUrlListener(String url);
    }

}
