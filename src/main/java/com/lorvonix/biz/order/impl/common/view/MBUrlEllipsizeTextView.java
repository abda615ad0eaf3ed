/*
 * Shows text that may contain simple anchor tags, turning each anchor's inner text into a tappable
 * span that reports its href to a listener, and shortens overflowing text with dots by hand.
 * setText(String, listener) parses the anchors with getATag, which returns parallel rows of inner
 * text, href, start and end offsets. It then appends the plain segments and the spans in order.
 * Text without anchors goes through RichTextUtil.rich instead. Once the layout reaches maxLines,
 * onDraw rewrites the text to end at the last visible character, adding "..." unless that line
 * holds a line break, and records the outcome in isShowEllipsis.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 替换RichText 显示多行文字，并且替换其中的a标签链接
 */

public class MBUrlEllipsizeTextView extends androidx.appcompat.widget.AppCompatTextView {

    private static final String THREE_DOTS = "...";
    private static final int THREE_DOTS_LENGTH = THREE_DOTS.length();

    private volatile boolean enableEllipsizeWorkaround = true;
    // 检出形如<a href="https://www.baidu.com">下拉玩玩啊</a>中的下拉玩玩啊
    private static final String A_TAG_CONTENT_PATTERN = "<a href=\".*?\">(.*?)</a>";
    // 检出形如<a href="https://www.baidu.com">下拉玩玩啊</a>中的https://www.baidu.com
    private static final String A_TAG_VALUE_PATTERN = "<a href=\"(.*?)\">";
    /**
     * Reused buffer for the shortened text in onDraw; it is cleared before each rewrite.
     */
    private SpannableStringBuilder spannableStringBuilder;

    /**
     * True when the last onDraw pass added dots. False when the text fit within maxLines or was
     * cut at a line break.
     */
    private boolean isShowEllipsis = false;
    private boolean isFristCall = true;

    public boolean isFristCall() {
        return isFristCall;
    }

    public void setFristCall(boolean fristCall) {
        isFristCall = fristCall;
    }

    public boolean isShowEllipsis() {
        return isShowEllipsis;
    }

    public void setShowEllipsis(boolean showEllipsis) {
        isShowEllipsis = showEllipsis;
    }

    public MBUrlEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MBUrlEllipsizeTextView(Context context) {
        this(context, null);
    }

    public MBUrlEllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts from empty text, so each call replaces what was shown; null or empty content leaves
     * the view empty.
     */
    public void setText(String content, final OnClickUrlListener listener) {
        super.setText("");
        if (content == null || content.length() == 0) {
            return;
        }
        Object[][] urls = getATag(content);
        // With no anchors found, the content is rendered as rich text in one step and no link
        // handling is set.
        if (urls == null || urls.length == 0 || urls[0] == null || urls[0].length == 0) {
            super.setText(RichTextUtil.rich(content));
            return;
        }
        avoidHintColor(this);
        String preA = "";
        // preAEnd is the offset in the original string where the remaining content begins. start
        // and end refer to the original string, so subtracting preAEnd maps them into the
        // shortened content.
        int preAEnd = 0;
        for (int i = 0, len = urls[0].length; i < len; i++) {
            String contentA = (String) urls[0][i];
            final String url = (String) urls[1][i];
            int start = (int) urls[2][i];
            int end = (int) urls[3][i];

            SpannableString clickableString = new SpannableString(contentA);
            clickableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onUrlListener(url);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Anchor text is drawn in a fixed link color without underline.
                    ds.setColor(Color.parseColor("#589DF6"));
                    ds.setUnderlineText(false);
                }
            }, 0, contentA.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // For ab<a href="u">x</a>cd<a href="v">y</a>e, the first anchor spans 2 to 19, giving
            // preA "ab" and leaving content from 19. The second spans 21 to 38, so preA is
            // content.substring(0, 2) = "cd", and substring(19) leaves "e", which is appended
            // after the loop. Plain segments are appended unchanged.
            preA = content.substring(0, start - preAEnd);
            content = content.substring(end - preAEnd, content.length());
            preAEnd = end;

            if (preA.length() > 0) {
                this.append(preA);
            }
            this.append(clickableString);
        }
        if (content != null && content.length() > 0) {
            this.append(content);
        }
        // LinkMovementMethod is what delivers taps to the ClickableSpans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void avoidHintColor(View view) {
        if (view != null && view instanceof TextView) {
            ((TextView) view).setHighlightColor(getResources().getColor(android.R.color.transparent));
        }
    }

    public interface OnClickUrlListener {
        public void onUrlListener(String url);
    }

    /**
     * Returns null when no anchor matches. Otherwise it returns an Object[4][n] whose rows are the
     * inner texts, the hrefs, the start offsets and the exclusive end offsets of each whole
     * anchor, in order of appearance. Only anchors written exactly as <a href="...">...</a> match,
     * non-greedily, so each one ends at the nearest closing tag.
     */
    public static Object[][] getATag(String htmlStr) {
        ArrayList<String> aTagContent = new ArrayList<String>(4);
        ArrayList<String> aTagValue = new ArrayList<String>(4);
        ArrayList<Integer> aTagStart = new ArrayList<Integer>(4);
        ArrayList<Integer> aTagEnd = new ArrayList<Integer>(4);

        //初始化正则对象
        Pattern contentPattern = Pattern.compile(A_TAG_CONTENT_PATTERN);
        //用于匹配字符串的Match对象
        Matcher mContent = contentPattern.matcher(htmlStr);
        String tempA;
        int i = 0;
        while (mContent.find()) {
            tempA = mContent.group(0);
            // The href is read by running a second pattern over the matched anchor alone.
            Pattern tValue = Pattern.compile(A_TAG_VALUE_PATTERN);
            Matcher mV = tValue.matcher(tempA);
            try {
                if (mV.find()) {
                    aTagValue.add(i, mV.group(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String tempStr;
            try {
                tempStr = mContent.group(1);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            aTagContent.add(i, tempStr);
            aTagStart.add(i, mContent.start());
            aTagEnd.add(i, mContent.end());
            i++;
        }
        if (aTagContent.size() == 0) {
            return null;
        }

        // The rows made by Array.newInstance are replaced by typed arrays, so setText can cast the
        // entries to String and unbox them to int.
        Object[][] result = (Object[][]) Array.newInstance(Object.class, 4, aTagContent.size());
        result[0] = aTagContent.toArray(new String[aTagContent.size()]);
        result[1] = aTagValue.toArray(new String[aTagValue.size()]);
        result[2] = aTagStart.toArray(new Integer[aTagStart.size()]);
        result[3] = aTagEnd.toArray(new Integer[aTagEnd.size()]);
        return result;
    }


    /**
     * 超出最大行数时，根据已显示的文本手动添加省略号
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // getMaxLines is available only from API 16.
        if (enableEllipsizeWorkaround && Build.VERSION.SDK_INT >= 16) {
            Layout layout = getLayout();
            if (layout.getLineCount() >= getMaxLines()) {
                CharSequence text = getText();
                // lineEnd is the visible end offset of the last allowed line. The rewrite runs
                // only when the text continues past it and at least three visible characters are
                // there to replace.
                int lineEnd = layout.getLineVisibleEnd(getMaxLines() - 1);
                // 可见文本不足以放下省略号时不进行手动替换
                if (lineEnd >= THREE_DOTS_LENGTH && text.length() > lineEnd) {
                    if (spannableStringBuilder == null) {
                        spannableStringBuilder = new SpannableStringBuilder();
                    } else {
                        spannableStringBuilder.clear();
                    }
                    if (text instanceof String) {
                        String resultStr = ((String) text).substring(layout.getLineStart(getMaxLines() - 1), layout.getLineEnd(getMaxLines() - 1));
                        // If the last visible line holds a line break, the text is cut there
                        // without dots.
                        if (resultStr.contains("\n")) {
                            spannableStringBuilder.append(text.subSequence(0, lineEnd));
                            isShowEllipsis = false;
                        } else {
                            // Keeps lineEnd characters in total: with lineEnd 40, characters 0 to
                            // 36 plus "..." fill the same space.
                            spannableStringBuilder.append(text.subSequence(0, lineEnd - THREE_DOTS_LENGTH)).append("...");
                            isShowEllipsis = true;
                        }
                    } else {
                        String resultStr = text.toString().substring(layout.getLineStart(getMaxLines() - 1), layout.getLineEnd(getMaxLines() - 1));
                        if (resultStr.contains("\n")) {
                            spannableStringBuilder.append(text.subSequence(0, lineEnd));
                            isShowEllipsis = false;
                        } else {
                            spannableStringBuilder.append(text.subSequence(0, lineEnd - THREE_DOTS_LENGTH)).append("...");
                            isShowEllipsis = true;
                        }
                    }
                    // Replacing the text starts a new layout and draw with the shortened content.
                    setText(spannableStringBuilder);
                }
            } else {
                // The text fits within maxLines, so no dots are reported.
                isShowEllipsis = false;
            }
        }
        super.onDraw(canvas);
    }

}
