/*
 * A text cell built from a DynamicWidget that shows either HTML or plain text in which inline
 * "<{json}/>" markers become image spans. setText stores the raw string in content, and setRead
 * and setExpired later recolor from that stored string. Image markers are drawn from tags rendered
 * to bitmaps on the fly, or from bitmaps looked up in the map given to setMap, so setMap must run
 * before setText for image widgets to appear. Layout params and margins depend on whether the
 * parent is a horizontal row, and refreshLeftMargin can drop the left margin later.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicWidget;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.concurrent.ConcurrentHashMap;

public class DynamicTextView extends AppCompatTextView implements IDynamicView {
    private DynamicWidget mDynamicWidget;
    /**
     * Bitmap cache supplied from outside through setMap; it stays null until then, and image
     * markers found while it is null are dropped.
     */
    private ConcurrentHashMap<String, Bitmap> mMap;
    /**
     * Last non-empty raw string passed to setText, kept so setRead and setExpired can re-render
     * HTML from the source rather than from the displayed spans.
     */
    private String content;
    private static final String WIDGET_START = "<{";
    private static final String WIDGET_END = "}/>";

    public DynamicTextView(Context context, DynamicWidget dynamicWidget, boolean isText2) {
        super(context);
        AppMethodBeat.i(234429);
        mDynamicWidget = dynamicWidget;
        init(isText2);
        AppMethodBeat.o(234429);
    }

    public DynamicWidget getDynamicWidget() {
        return mDynamicWidget;
    }

    /**
     * Builds the layout params and styling once, from the widget alone; isText2 only matters
     * inside a horizontal row.
     */
    private void init(boolean isText2) {
        AppMethodBeat.i(234430);
        LinearLayout.LayoutParams layoutParams;
        if (mDynamicWidget.parentIsHorizontalRow()) {
            // A weight of 1 lets this view take the row's remaining width while the other cells
            // keep their wrap_content size.
            if (isText2) {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            } else {
                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        } else {
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT;
        }
        // Only the left and top margins come from the widget, converted from dp to pixels; right
        // and bottom margins are always 0.
        layoutParams.setMargins(DensityUtil.dip2px(getContext(), mDynamicWidget.marginLeft),
                DensityUtil.dip2px(getContext(), mDynamicWidget.marginTop), 0, 0);
        setLayoutParams(layoutParams);
        setIncludeFontPadding(false);
        if (mDynamicWidget.parentIsHorizontalRow()) {
            setEllipsize(TextUtils.TruncateAt.END);
            setGravity(Gravity.CENTER_VERTICAL);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
            setGravity(Gravity.RIGHT);
        }
        // A maxLines of 0 or less falls back to a single line, which is ellipsized at the end.
        setMaxLines(mDynamicWidget.maxLines > 0 ? mDynamicWidget.maxLines : 1);
        setTypeface(Typeface.defaultFromStyle(mDynamicWidget.isBold() ? Typeface.BOLD : Typeface.NORMAL));
        // For HTML widgets, fontColor and fontSize are not applied here. An unparsable fontColor
        // is logged and the default text color stays.
        if (mDynamicWidget.isHtmlString != 1) {
            try {
                setTextColor(Color.parseColor(mDynamicWidget.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            setTextSize(mDynamicWidget.fontSize);
        }
        if (!TextUtils.isEmpty(mDynamicWidget.bgColor)) {
            try {
                setBackgroundColor(Color.parseColor(mDynamicWidget.bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(234430);
    }

    public void setRead(boolean isRead) {
        AppMethodBeat.i(234431);
        // Does nothing until setText has stored non-empty content, or when the widget asks to keep
        // its color.
        if (StringUtil.isEmpty(content)) {
            AppMethodBeat.o(234431);
            return;
        }
        if (mDynamicWidget.keepTextColor == 1) {
            AppMethodBeat.o(234431);
            return;
        }
        // The non-greedy pattern rewrites each single-quoted value starting with '#' to gray, e.g.
        // color='#FF5500' becomes color='#999999', and then re-parses the HTML. An HTML widget
        // that is not read falls through to the plain setTextColor below.
        if (mDynamicWidget.isHtmlString() && isRead) {
            setText(Html.fromHtml(content.replaceAll("'#.+?'", "'#999999'"), null, new HtmlSizeLable()));
            AppMethodBeat.o(234431);
            return;
        }
        try {
            // If fontColor cannot be parsed when restoring the unread state, the exception is
            // logged and the current color stays.
            setTextColor(isRead ? 0xff999999 : Color.parseColor(mDynamicWidget.fontColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(234431);
    }

    /**
     * Mirrors setRead with its own keep flag and a translucent dark color, 0x66333333 in ARGB,
     * instead of opaque gray.
     */
    public void setExpired(boolean isExpired) {
        AppMethodBeat.i(234432);
        if (StringUtil.isEmpty(content)) {
            AppMethodBeat.o(234432);
            return;
        }
        if (mDynamicWidget.keepExpiredColor == 1) {
            AppMethodBeat.o(234432);
            return;
        }
        if (mDynamicWidget.isHtmlString() && isExpired) {
            setText(Html.fromHtml(content.replaceAll("'#.+?'", "'#66333333'"), null, new HtmlSizeLable()));
            AppMethodBeat.o(234432);
            return;
        }
        try {
            setTextColor(isExpired ? 0x66333333 : Color.parseColor(mDynamicWidget.fontColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(234432);
    }

    /**
     * An overload for String arguments. Calls passing a Spanned, as in setRead, go to the
     * CharSequence version and leave content unchanged.
     */
    public void setText(String text) {
        AppMethodBeat.i(234433);
        // Empty input hides the view and keeps the previous content, so setRead and setExpired
        // still act on the older string.
        if (StringUtil.isEmpty(text)) {
            setVisibility(View.GONE);
            AppMethodBeat.o(234433);
            return;
        }
        setVisibility(View.VISIBLE);
        content = text;
        if (mDynamicWidget.isHtmlString()) {
            setText(Html.fromHtml(text, null, new HtmlSizeLable()));
        } else {
            super.setText(buildSpanString());
        }
        AppMethodBeat.o(234433);
    }

    // Keeps the text before the first "<{...}/>" widget and appends each widget as an image span.
    private SpannableStringBuilder buildSpanString() {
        AppMethodBeat.i(234434);
        if (StringUtil.isEmpty(content)) {
            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder("");
            AppMethodBeat.o(234434);
            return spannableStringBuilder;
        }
        if (!content.contains(WIDGET_START)) {
            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder(content);
            AppMethodBeat.o(234434);
            return spannableStringBuilder;
        }
        // Only text before the first marker is kept. Between or after markers, a marker without a
        // matching "}/>" is skipped by the loop.
        String strText = content.substring(0, content.indexOf(WIDGET_START));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strText);
        int startIndex = -1;
        int endIndex = -1;
        do {
            // Each search starts one past the previous marker's end, so markers are consumed left
            // to right without overlap.
            startIndex = content.indexOf(WIDGET_START, startIndex + 1);
            if (startIndex > -1) {
                endIndex = content.indexOf(WIDGET_END, startIndex + 1);
                if (endIndex > -1) {
                    // Starting one after "<" and ending one after the "}" of "}/>" yields the
                    // braces and their body, e.g. "<{\"a\":1}/>" gives "{\"a\":1}".
                    String json = content.substring(startIndex + 1, endIndex + 1);
                    Drawable bitmap = getBitmap(json);
                    if (bitmap != null) {
                        // Only the first character of ". " carries the image. The trailing space
                        // keeps consecutive images apart.
                        SpannableString strTag = new SpannableString(". ");
                        MyIm imageSpan = new MyIm(bitmap);
                        strTag.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.append(strTag);
                    }
                    // The loop stops when no further "<{" is found, or when a "<{" has no closing
                    // "}/>".
                    startIndex = endIndex;
                }
            }
        } while (startIndex > -1 && endIndex > -1);
        AppMethodBeat.o(234434);
        return spannableStringBuilder;
    }

    /**
     * ImageSpan that centers its drawable on the text line instead of aligning it to the baseline.
     */
    public class MyIm extends ImageSpan {
        public MyIm(Context context, Bitmap b) {
            super(context, b);
        }

        public MyIm(Drawable d) {
            super(d);
        }

        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            AppMethodBeat.i(234427);
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            // Reserves line metrics so the image sits a quarter of the font height above center.
            // With fontHeight 40 and drawable height 24, centerY is 10 + 12 = 22, so ascent is -22
            // and descent is 12 - 10 = 2, spanning exactly 24px.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = fontHeight / 4 + drHeight / 2;
                fm.ascent = -centerY;
                fm.top = fm.ascent;
                fm.bottom = drHeight / 2 - fontHeight / 4;
                fm.descent = fm.bottom;
            }
            // The advance width is the drawable's right bound, so the bounds must be set before
            // the span is measured, as both bitmap builders do.
            int rectRight = rect.right;
            AppMethodBeat.o(234427);
            return rectRight;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            AppMethodBeat.i(234428);
            Drawable d = getDrawable();
            canvas.save();
            // Centers the drawable between the line's top and bottom. With top 0, bottom 40 and
            // height 24, transY is (40 - 24) / 2 + 0 = 8.
            int transY = bottom - top - d.getBounds().bottom;
            transY = transY / 2 + top;
            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
            AppMethodBeat.o(234428);
        }
    }

    /**
     * Parses one marker's JSON into a DynamicWidget. Parse failures, a null result, or a type that
     * is neither tag nor image give null, and the caller then skips the marker.
     */
    private Drawable getBitmap(String json) {
        AppMethodBeat.i(234435);
        DynamicWidget widget;
        try {
            widget = JsonUtil.fromJson(json, DynamicWidget.class);
        } catch (Exception e) {
            AppMethodBeat.o(234435);
            return null;
        }
        if (widget == null) {
            AppMethodBeat.o(234435);
            return null;
        }
        if (widget.isTagType()) {
            BitmapDrawable bitmapDrawable = getTagBitmapDrawable(widget);
            AppMethodBeat.o(234435);
            return bitmapDrawable;
        } else if (widget.isImageType()) {
            Drawable ivBitmapDrawable = getIvBitmapDrawable(widget);
            AppMethodBeat.o(234435);
            return ivBitmapDrawable;
        } else {
            AppMethodBeat.o(234435);
            return null;
        }
    }

    private Drawable getIvBitmapDrawable(DynamicWidget widget) {
        AppMethodBeat.i(234436);
        // The cache key comes from the widget's width, height and image URL, so those fields must
        // match the ones used when the bitmap was stored.
        IconEntity entity = new IconEntity(0, widget.width, widget.height, widget.imgUrl);
        Bitmap bitmap;
        ConcurrentHashMap<String, Bitmap> map = mMap;
        if (map == null) {
            AppMethodBeat.o(234436);
            return null;
        }
        bitmap = map.get(entity.getKey());
        if (bitmap != null) {
            Drawable bitmapDrawable = new BitmapDrawable(bitmap);
            // Bounds are the bitmap's own pixel size and feed MyIm.getSize.
            bitmapDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            AppMethodBeat.o(234436);
            return bitmapDrawable;
        }
        AppMethodBeat.o(234436);
        return null;
    }

    /**
     * Renders an off-screen TextView styled from the widget into a bitmap, giving a pill-shaped
     * tag image. Width and height are applied as raw pixels, while padding and radius are
     * converted from dp.
     */
    private BitmapDrawable getTagBitmapDrawable(DynamicWidget widget) {
        AppMethodBeat.i(234437);
        TextView textView = new TextView(getContext());
        textView.setText(widget.text);
        if (!StringUtil.isEmpty(widget.fontColor)) {
            try {
                textView.setTextColor(Color.parseColor(widget.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        textView.setTextSize(widget.fontSize);
        if (widget.width > 0) {
            textView.setWidth(widget.width);
        }
        if (widget.height > 0) {
            textView.setHeight(widget.height);
        }
        textView.setPadding(DensityUtil.dip2px(getContext(), widget.paddingHorizontal),
                DensityUtil.dip2px(getContext(), widget.paddingVertical),
                DensityUtil.dip2px(getContext(), widget.paddingHorizontal),
                DensityUtil.dip2px(getContext(), widget.paddingVertical));
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (!StringUtil.isEmpty(widget.bgColor)) {
            try {
                gradientDrawable.setColor(Color.parseColor(widget.bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        gradientDrawable.setCornerRadius(DensityUtil.dip2px(getContext(), widget.radius));
        if (!StringUtil.isEmpty(widget.borderColor)) {
            try {
                // A 0.5dp border when borderColor is set; otherwise a zero-width stroke, so no
                // visible border.
                gradientDrawable.setStroke(DensityUtil.dip2px(getContext(), 0.5f), Color.parseColor(widget.borderColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            gradientDrawable.setStroke(0, Color.WHITE);
        }
        textView.setBackground(gradientDrawable);
        textView.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the tag size itself to its text plus padding, unless width or
        // height forced a size above.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthSpec, heightSpec);
        textView.setGravity(Gravity.CENTER);
        // Layout must follow measure so getWidth and getHeight and the drawing cache reflect the
        // measured size. Without a size, the cache may be null and the tag is dropped.
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        if (textView.getDrawingCache() == null) {
            AppMethodBeat.o(234437);
            return null;
        }
        // Copies the cache before destroyDrawingCache, so the returned drawable does not depend on
        // the TextView's cache afterwards.
        Bitmap bitmap = Bitmap.createBitmap(textView.getDrawingCache());
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        // Explicit bounds from the laid-out size decide both the span width and the draw height.
        bd.setBounds(0, 0, textView.getWidth(), textView.getHeight());
        bd.setTargetDensity(DisplayMetrics.DENSITY_DEFAULT);
        textView.destroyDrawingCache();
        AppMethodBeat.o(234437);
        return bd;
    }

    @Override
    public void refreshLeftMargin(boolean isFirstColumn) {
        AppMethodBeat.i(234438);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(
                    isFirstColumn ? 0 : DensityUtil.dip2px(getContext(), mDynamicWidget.marginLeft),
                    DensityUtil.dip2px(getContext(), mDynamicWidget.marginTop), 0, 0);
            // Reassigning the params makes the view request a new layout, so the changed margin
            // takes effect.
            setLayoutParams(layoutParams);
        }
        AppMethodBeat.o(234438);
    }

    /**
     * Holds a reference to the given map rather than a copy. Only markers parsed after this call
     * can use it.
     */
    public void setMap(ConcurrentHashMap<String, Bitmap> map) {
        mMap = map;
    }
}
