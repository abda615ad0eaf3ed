/*
 * Renders an HTML string into a TextView with clickable links, strikethrough, sized text and
 * images loaded from the network. setTextHtmlClick renames img tags to image so that Html.fromHtml
 * passes them to HtmlTagHandler instead of handling them itself. The handler reads tag attributes
 * through reflection. For each image it stores the requested size in HtmlImageGetter and inserts a
 * placeholder UrlDrawable. Glide fills each placeholder later in its callback, gives it its final
 * bounds and runs replaceSpan again so the TextView shows the new size. replaceSpan swaps every
 * URLSpan for a URLCommonSpan bound to the caller's callback and turns on link clicks.
 */
package com.lorvonix.biz.cargomatch.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.util.span.spans.URLCommonSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

public class LinkTextUtils {
    /**
     * 设置富文本操作
     */
    public static void setTextHtmlClick(TextView textView, String text, String html, URLCommonSpan.ClickCallback callback) {
        // A non-empty html takes precedence over text. With null or empty html, the plain text is
        // set and the movement method and highlight color stay as they were. The same
        // HtmlImageGetter goes to both fromHtml and the tag handler, so the Glide callbacks read
        // the sizes the handler stores.
        final TextView finalTextView = textView;
        if (finalTextView == null) return;
        if (!TextUtils.isEmpty(html)) {
            HtmlImageGetter imageGetter = new HtmlImageGetter(textView, callback);
            // Html handles img on its own and never passes it to a TagHandler, so the tag is
            // renamed to one Html does not know. Only the exact lowercase "<img " followed by a
            // space is matched.
            html = html.replaceAll("<img ","<image ");
            Spanned spanned = Html.fromHtml(html, imageGetter, new HtmlTagHandler(finalTextView.getContext(), imageGetter));
            textView.setText(spanned);
            replaceSpan(textView, callback);
        } else {
            textView.setText(text);
        }
    }

    /**
     * Works on the text the view shows right now, so it serves both the first render and each
     * later image load. Span offsets are read from the old text and applied to a copy, and the
     * copy keeps every other span, including the image spans.
     */
    private static void replaceSpan(TextView textView, URLCommonSpan.ClickCallback callback) {
        CharSequence spanned = textView.getText();
        if (spanned instanceof Spanned) {
            Spanned sp = (Spanned)textView.getText();
            URLSpan[] urlSpans = sp.getSpans(0, spanned.length(), URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(spanned);
            for (URLSpan urlSpan : urlSpans) {
                style.removeSpan(urlSpan);
                style.setSpan(new URLCommonSpan(urlSpan.getURL(), callback), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The movement method changes only when at least one link was found, so text without
            // links keeps its earlier movement method.
            if (urlSpans.length > 0) {
                /**设置点击事件生效，否则点击事件不会生效，但是会把点击放置到最低层，不能选中了*/
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // Color 0 is fully transparent, so a tapped link shows no highlight background.
                textView.setHighlightColor(0);
            }
            textView.setText(style);
        }
    }

    /**
     * All handled tags share one startTag, so a handled tag opened inside another overwrites the
     * outer start offset. The attributes map is never cleared, so a key missing from the current
     * tag keeps its value from an earlier tag, except the image keys, which are removed once read.
     */
    private static class HtmlTagHandler implements Html.TagHandler {
        /**
         * Character offsets into the output built so far, set when a handled tag opens and when it
         * closes.
         */
        int startTag;
        int endTag;
        Context context;
        HtmlImageGetter mImageGetter;
        final HashMap<String, String> attributes = new HashMap<String, String>();

        public HtmlTagHandler(Context context, HtmlImageGetter imageGetter) {
            this.context = context;
            this.mImageGetter = imageGetter;
        }

        /**
         * Handles the strike, fontsize and image tags that Html does not support.
         */
        @Override
        public void handleTag(boolean opening, String tag, Editable output,
                              XMLReader xmlReader) {

            // Runs for every tag, whether opening or closing and whether handled or not. If
            // reflection fails, the map keeps its earlier values.
            processAttributes(xmlReader);

            if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("del")
                    || tag.equalsIgnoreCase("strike")) {
                if (opening) {
                    startTag = output.length();
                } else {
                    endTag = output.length();

                    // sets strike
                    output.setSpan(new StrikethroughSpan(), startTag, endTag,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }

            if (tag.equalsIgnoreCase("fontsize")) {
                if (opening) {
                    startTag = output.length();
                } else {
                    endTag = output.length();

                    String style = attributes.get("size");
                    // "14px" gives "14", which is then used as dp. A bare "px" gives no size
                    // and falls to the color branch.
                    String sizeStr = style != null && style.split("px").length > 0 ? style.split("px")[0] : null;
                    Integer size = parseNumber(sizeStr);
                    if(size != null)
                    {
                        output.setSpan(new AbsoluteSizeSpan(ConvertUtil.dp2px(size)), startTag, endTag, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else{
                        // This branch also covers a missing size attribute or one that cannot be
                        // parsed, such as "large". The text then keeps its size and only gets this
                        // color.
                        output.setSpan(new ForegroundColorSpan(Color.parseColor("#2B2B2B")), startTag, endTag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            if (tag.equalsIgnoreCase("image")) {
                Drawable drawable = null;
                // All image work happens on the opening tag, and the closing tag only records
                // endTag.
                if (opening) {
                    startTag = output.length();
                    String src = attributes.get("src");
                    String width = attributes.get("width");
                    String height = attributes.get("height");
                    // These keys are removed right after reading, so a later image without them
                    // does not take this image's src or size.
                    attributes.remove("src");
                    attributes.remove("width");
                    attributes.remove("height");
                    // With no src or no getter, no load starts and the span is built with a null
                    // drawable.
                    if (mImageGetter != null && !TextUtils.isEmpty(src)) {
                        WidthHeightParams params = new WidthHeightParams();
                        Integer parsedWidth = parseNumber(width);
                        if (parsedWidth != null) {
                            // Width and height are dp values. A missing or unreadable one stays 0,
                            // and the loader then derives it from the aspect ratio.
                            params.width = parsedWidth;
                        }
                        Integer parsedHeight = parseNumber(height);
                        if (parsedHeight != null) {
                            params.height = parsedHeight;
                        }
                        // The size must be stored before getDrawable because the Glide callback
                        // looks it up by src. A later image with the same src replaces this entry.
                        mImageGetter.put(src, params);
                        drawable = mImageGetter.getDrawable(src);
                    }
                    int length = output.length();
                    // U+FFFC, the object replacement character, is the single character the image
                    // span covers.
                    output.append("\uFFFC");
                    output.setSpan(new VerticalImageSpan(drawable), length, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    endTag = output.length();
                }

            }
        }

        /**
         * Trims the text and rounds to the nearest int, so "12.6" gives 13. Null, empty or
         * non-numeric text gives null.
         */
        private static Integer parseNumber(String value) {
            if (TextUtils.isEmpty(value)) return null;
            try {
                return Math.round(Float.parseFloat(value.trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /**
         * Mehtod to parse attributes from an XMLReader. There is no public
         * access to attributes from a Html.TagHandler.
         *
         * @param xmlReader The XMLReader currently processing the html
         */
        private void processAttributes(final XMLReader xmlReader) {
            // Walks the parser's private fields in this order: the current element, its attribute
            // list, the flat data array and the attribute count. Any reflection or cast failure is
            // swallowed. Entries are only added or overwritten here, never removed.
            try {
                // Use reflection to do hackity hack so I can get at the
                // attributes.
                Field elementField = xmlReader.getClass().getDeclaredField(
                        "theNewElement");
                elementField.setAccessible(true);
                Object element = elementField.get(xmlReader);
                Field attsField = element.getClass().getDeclaredField("theAtts");
                attsField.setAccessible(true);
                Object atts = attsField.get(element);
                Field dataField = atts.getClass().getDeclaredField("data");
                dataField.setAccessible(true);
                String[] data = (String[]) dataField.get(atts);
                Field lengthField = atts.getClass().getDeclaredField("length"); 
                lengthField.setAccessible(true);
                int len = (Integer) lengthField.get(atts);

                // Each attribute takes five slots: index 1 is its name, index 4 its value
                for (int i = 0; i < len; i++) {
                    // For example, the second attribute (i = 1) has its name at data[6] and its
                    // value at data[9].
                    attributes.put(data[(i * 5) + 1], data[(i * 5) + 4]);
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Starts one Glide load per image and returns a placeholder at once. paramMap holds the dp
     * size requested for each src and is read when that load finishes.
     */
    private static class HtmlImageGetter implements Html.ImageGetter {
        private TextView textView;
        private Map<String, WidthHeightParams> paramMap = new HashMap<String, WidthHeightParams>();
        private URLCommonSpan.ClickCallback callback;

        public HtmlImageGetter(TextView textView, URLCommonSpan.ClickCallback callback) {
            this.textView = textView;
            this.callback = callback;
        }

        public void put(String url, WidthHeightParams params) {
            paramMap.put(url, params);
        }

        @Override
        public Drawable getDrawable(final String source) {
            // The placeholder starts with empty bounds and keeps them until the load completes.
            final UrlDrawable urlDrawable = new UrlDrawable();

            // The load is tied to the view's Context. No failure handler is set, so a failed load
            // leaves the placeholder empty.
            Glide.with(textView.getContext()).load(source).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {

                    int width = drawable.getIntrinsicWidth();
                    int height = drawable.getIntrinsicHeight();

                    WidthHeightParams whParams = paramMap.get(source);

                    int dstWidth = width;
                    int dstHeight = height;

                    // Example: a 300x150 image with width 100dp and no height gives a ratio of
                    // 2.0, so the width becomes dp2px(100) and the height half of that. When both
                    // sizes are positive they are used as given and the ratio is ignored. When
                    // neither converts to a positive value, the intrinsic pixel size is kept.
                    if (whParams != null) {
                        int newWidth = ConvertUtil.dp2px(whParams.width);
                        int newHeight = ConvertUtil.dp2px(whParams.height);
                        float scaled = width * 1.0f / height;

                        if (newWidth > 0 && newHeight <= 0) {
                            dstWidth = newWidth;
                            dstHeight = (int) (newWidth / scaled);
                        } else if (newWidth <= 0 && newHeight > 0) {
                            dstHeight = newHeight;
                            dstWidth = (int) (newHeight * scaled);
                        } else if (newWidth > 0 && newHeight > 0) {
                            dstWidth = newWidth;
                            dstHeight = newHeight;
                        }
                    }

                    // The loaded drawable is drawn through the placeholder, so both get the same
                    // bounds.
                    drawable.setBounds(0, 0, dstWidth, dstHeight);
                    urlDrawable.setBounds(0, 0, dstWidth, dstHeight);
                    urlDrawable.drawable = drawable;
                    // Sets the view's text again after each image so the placeholder's new size is
                    // laid out. This also repeats the link replacement on the current text.
                    replaceSpan(textView, callback);
                }
            });

            return urlDrawable;
        }

    }

    /**
     * Placeholder with no bitmap of its own. It draws the loaded drawable once one is assigned and
     * draws nothing before that.
     */
    private static class UrlDrawable extends BitmapDrawable {
        @SuppressWarnings("deprecation")
        public Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Requested image size in dp, where 0 means the size was not given.
     */
    private static class WidthHeightParams {
        public int width;
        public int height;
    }

}
