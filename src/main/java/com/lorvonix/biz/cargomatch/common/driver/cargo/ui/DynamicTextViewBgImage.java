/*
 * Renders one text item described by a DynamicWidget. The constructor fixes layout parameters,
 * padding, typeface, color and background color once. setText then either parses the string as
 * HTML or scans it for <{...}/> markers. Each marker's JSON body becomes an inline image span: a
 * tag label drawn off-screen, or a bitmap taken from the map passed to setMap, so setMap must come
 * before setText. setRead and setExpired recolor the text stored by setText, and setBackground
 * loads a remote image on a shared static pool and applies it on the UI thread.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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

import com.dravelix.biz.threadpool.proxy.ProxyThreadPoolExecutor;
import com.lorvonix.biz.cargo.impl.util.NinePatchTransformer;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicWidget;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Each instance holds one DynamicWidget that fixes its setup at construction; later calls only
 * change text, colors, background and left margin.
 */
public class DynamicTextViewBgImage extends AppCompatTextView implements IDynamicView {

    /**
     * Start and end markers of an inline widget; the JSON taken between them runs from the '{'
     * after '<' to the '}' before '/>'.
     */
    private static final String WIDGET_START = "<{";
    private static final String WIDGET_END = "}/>";

    private DynamicWidget mDynamicWidget;
    /**
     * Last non-empty string passed to setText; setRead, setExpired and buildSpanString read it, so
     * they do nothing useful before setText has stored text.
     */
    private String content;
    /**
     * Bitmaps for image markers keyed by IconEntity.getKey(), set through setMap and only read
     * here; while it is null, image markers produce no span.
     */
    private ConcurrentHashMap<String, Bitmap> mMap;
    /**
     * Four fixed threads with an unbounded queue, so background downloads queue up rather than
     * being rejected. All view instances share this one pool.
     */
    static ThreadPoolExecutor pool = new ProxyThreadPoolExecutor(4, 4,
            0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>());
    /**
     * Per-instance download cache keyed by URL; pool threads write it while the calling thread
     * reads it, so every access synchronizes on the map itself.
     */
    HashMap<String, Drawable> backgroundCache = new HashMap<>();

    public DynamicTextViewBgImage(Context context, DynamicWidget widget, boolean hasConstraint) {
        super(context);
        mDynamicWidget = widget;
        init(hasConstraint);
    }

    public DynamicWidget getDynamicWidget() {
        return mDynamicWidget;
    }

    private void init(boolean hasConstraint) {
        LinearLayout.LayoutParams params;

        if (mDynamicWidget.parentIsHorizontalRow()) {

            // With a constraint the view gets weight 1 and takes a share of the row's leftover
            // width; without one it keeps its natural width.
            if (hasConstraint) {
                params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, 1.0f);

            } else {
                params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

            }
            params.gravity = Gravity.CENTER_VERTICAL;

        } else {
            params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            // Outside a horizontal row the view is aligned to the right edge of its parent.
            params.gravity = Gravity.RIGHT;
        }

        // Only left and top margins come from the widget, converted from dp; right and bottom stay
        // 0, as refreshLeftMargin also keeps them.
        params.setMargins(DensityUtil.dip2px(getContext(), mDynamicWidget.marginLeft), DensityUtil.dip2px(getContext(), mDynamicWidget.marginTop),
                0, 0);
        setLayoutParams(params);
        setIncludeFontPadding(false);

        setPadding(DensityUtil.dip2px(getContext(), mDynamicWidget.paddingHorizontal), DensityUtil.dip2px(getContext(), mDynamicWidget.paddingVertical),
                DensityUtil.dip2px(getContext(), mDynamicWidget.paddingHorizontal), DensityUtil.dip2px(getContext(), mDynamicWidget.paddingVertical));

        if (mDynamicWidget.parentIsHorizontalRow()) {
            setEllipsize(TextUtils.TruncateAt.END);
            setGravity(Gravity.CENTER_VERTICAL);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
            setGravity(Gravity.CENTER);
        }

        // A maxLines of 0 or below means a single line, ellipsized at the end.
        setMaxLines(mDynamicWidget.maxLines > 0 ? mDynamicWidget.maxLines : 1);

        setTypeface(Typeface.defaultFromStyle(mDynamicWidget.isBold() ? Typeface.BOLD : Typeface.NORMAL));

        // HTML text carries its own colors and sizes through Html.fromHtml, so fontColor and
        // fontSize apply only to non-HTML widgets; a bad color string only logs and leaves the
        // default color.
        if (mDynamicWidget.isHtmlString != 1) {
            try {
                setTextColor(Color.parseColor(mDynamicWidget.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            setTextSize(mDynamicWidget.fontSize);
        }

        if (!TextUtils.isEmpty(mDynamicWidget.bgColor)) { //背景颜色
            try {
                setBackgroundColor(Color.parseColor(mDynamicWidget.bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 置已读
     */
    public void setRead(boolean isRead) {
        // Nothing to recolor until setText has stored non-empty text.
        if (StringUtil.isEmpty(content)) {
            return;
        }
        if (mDynamicWidget.keepTextColor == 1) {
            return;
        }
        if (mDynamicWidget.isHtmlString() && isRead) {
            // Each single-quoted value starting with '#' is replaced non-greedily, so
            // color='#ff0000' becomes color='#999999' while other quoted values stay; the HTML is
            // re-parsed from the stored content.
            setText(Html.fromHtml(content.replaceAll("'#.+?'", "'#999999'"), null, new HtmlSizeLable()));
        } else {
            // Outside that branch only the view-wide text color changes; unread restores
            // fontColor, and an unparsable fontColor leaves the current color.
            try {
                setTextColor(isRead ? 0xFF999999 : Color.parseColor(mDynamicWidget.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 置为已过期
     */
    public void setExpired(boolean isExpire) {
        if (StringUtil.isEmpty(content)) {
            return;
        }
        if (mDynamicWidget.keepExpiredColor == 1) {
            return;
        }
        if (mDynamicWidget.isHtmlString() && isExpire) {
            // Same rewrite as setRead, using #333333 at alpha 0x66, about 40% opaque.
            setText(Html.fromHtml(content.replaceAll("'#.+?'", "'#66333333'"), null, new HtmlSizeLable()));
        } else {
            try {
                setTextColor(isExpire ? 0x66333333 : Color.parseColor(mDynamicWidget.fontColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void setText(String text) {
        // Empty text hides the view without touching content, so setRead and setExpired still act
        // on the previous text.
        if (StringUtil.isEmpty(text)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.content = text;
        if (mDynamicWidget.isHtmlString()) {//处理html富文本
            setText(Html.fromHtml(text, null, new HtmlSizeLable()));
        } else {
            // super.setText is called with the span builder, bypassing this class's String
            // overload.
            super.setText(buildSpanString());
        }
    }

    /**
     * A cached drawable for imageUrl is applied at once; otherwise the download runs on the pool.
     * Two calls for the same uncached URL both download, and the later one overwrites the cache
     * entry.
     */
    public void setBackground(final String imageUrl) {
        synchronized (backgroundCache) {
            if (backgroundCache.containsKey(imageUrl)) {
                setBackgroundDrawable(backgroundCache.get(imageUrl));
                return;
            }
        }
        pool.submit(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                try {
                    URL url = new URL(imageUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    // Only the connect phase is bounded, at 5000 ms.
                    connection.setConnectTimeout(5000);
                    connection.setRequestMethod("GET");
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream();
                        // The drawable is cached before it is posted, so a later call with this
                        // URL skips the network.
                        final Drawable drawable = NinePatchTransformer.decodeStream(getResources(), inputStream, imageUrl);
                        synchronized (backgroundCache) {
                            backgroundCache.put(imageUrl, drawable);
                        }
                        inputStream.close();
                        connection.disconnect();
                        // The view is touched only through post, because this code runs on a pool
                        // thread.
                        post(new Runnable() {

                            @Override
                            public void run() {
                                setBackgroundDrawable(drawable);
                            }
                        });
                    } else {
                        // Non-200 responses end in the same logged catch as network errors;
                        // nothing is cached and the background stays unchanged.
                        throw new RuntimeException("请求url失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // On success these were already closed; repeating it here covers the error
                    // paths, and close failures are ignored.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Text without markers is returned as is. Otherwise the result starts with the text before the
     * first marker, then gets one image span per marker whose JSON yields a drawable.
     */
    private SpannableStringBuilder buildSpanString() {
        if (StringUtil.isEmpty(this.content)) {
            return new SpannableStringBuilder("");
        }
        if (!this.content.contains(WIDGET_START)) {
            return new SpannableStringBuilder(this.content);
        }
        int temp = -1;
        int start = -1;
        int end = -1;
        String pre = this.content.substring(0, this.content.indexOf(WIDGET_START));
        SpannableStringBuilder spanString = new SpannableStringBuilder(pre);
        do {
            // Each search starts one past the previous end marker. For "ab<{X}/>" start is 2 and
            // end is 5, substring(3, 6) gives "{X}" and temp becomes 5; the next search finds no
            // start. A start marker with no end also stops the loop.
            start = this.content.indexOf(WIDGET_START, temp + 1);
            if (start > -1) {
                end = this.content.indexOf(WIDGET_END, start + 1);
                if (end > -1) {
                    Drawable drawable = getBitmap(this.content.substring(start + 1, end + 1));
                    if (drawable != null) {
                        // The image span covers the "." at index 0, and the space leaves a gap
                        // after the image.
                        String descriptionStr = ". ";
                        SpannableString descriptionSS = new SpannableString(descriptionStr);
                        MyIm imageSpan = new MyIm(drawable);
                        descriptionSS.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spanString.append(descriptionSS);
                    }
                    temp = end;
                }
            }
        } while (start > -1 && end > -1);
        return spanString;
    }

    /**
     * 返回绘制图
     */
    private Drawable getBitmap(String json) {
        // Malformed JSON, a null result or a type that is neither tag nor image all yield null,
        // which buildSpanString skips.
        DynamicWidget widget = null;
        try {
            widget = JsonUtil.fromJson(json, DynamicWidget.class);
        } catch (Exception e) {
            return null;
        }
        if (widget == null) {
            return null;
        }
        if (widget.isTagType()) {
            return getTagBitmapDrawable(widget);
        } else if (widget.isImageType()) {
            return getIvBitmapDrawable(widget);
        }
        return null;
    }

    /**
     * Images come only from bitmaps already in the setMap map; a missing map or key yields null,
     * so a bitmap added later needs another setText.
     */
    private Drawable getIvBitmapDrawable(final DynamicWidget widget) {
        IconEntity entity = new IconEntity(0, widget.width, widget.height, widget.imgUrl);
        ConcurrentHashMap<String, Bitmap> bitmapMap = mMap;
        if (bitmapMap == null) {
            return null;
        }
        Bitmap bitmap = bitmapMap.get(entity.getKey());
        if (bitmap != null) {
            // Bounds are the bitmap's pixel size, which MyIm uses for width and vertical
            // centering.
            final Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return drawable;
        }
        return null;
    }

    private BitmapDrawable getTagBitmapDrawable(final DynamicWidget widget) {
        // Tags are drawn by laying out a throwaway TextView off-screen and copying its drawing
        // cache into a bitmap.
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
        // width and height go to setWidth and setHeight as pixels, while padding and radius pass
        // through dip2px.
        if (widget.width > 0) {
            textView.setWidth(widget.width);
        }
        if (widget.height > 0) {
            textView.setHeight(widget.height);
        }
        textView.setPadding(DensityUtil.dip2px(getContext(), widget.paddingHorizontal), DensityUtil.dip2px(getContext(), widget.paddingVertical)
                , DensityUtil.dip2px(getContext(), widget.paddingHorizontal), DensityUtil.dip2px(getContext(), widget.paddingVertical));
        GradientDrawable bg = new GradientDrawable();
        if (!StringUtil.isEmpty(widget.bgColor)) {
            try {
                bg.setColor(Color.parseColor(widget.bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        bg.setCornerRadius(DensityUtil.dip2px(getContext(), widget.radius));
        // A borderColor gives a 0.5 dp border; without one a zero-width stroke is set.
        if (!StringUtil.isEmpty(widget.borderColor)) {
            try {
                bg.setStroke(DensityUtil.dip2px(getContext(), (float) 0.5), Color.parseColor(widget.borderColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bg.setStroke(0, Color.WHITE);
        }
        textView.setBackground(bg);
        textView.setDrawingCacheEnabled(true);
        // An unspecified measure lets the text and padding decide the size, and layout gives the
        // view those bounds so the drawing cache has a size.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.setGravity(Gravity.CENTER);
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        if (textView.getDrawingCache() == null) {
            return null;
        }
        // The bitmap is taken before destroyDrawingCache releases the cache below.
        Bitmap bitmap = Bitmap.createBitmap(textView.getDrawingCache());
        final BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, textView.getWidth(), textView.getHeight());

        drawable.setTargetDensity(DisplayMetrics.DENSITY_DEFAULT);

        textView.destroyDrawingCache();
        return drawable;
    }

    /**
     * 刷新左边间距
     */
    @Override
    public void refreshLeftMargin(boolean refresh) {
        // refresh true sets the left margin to 0; false restores the widget's dp margin. Top is
        // reapplied, right and bottom reset to 0, and nothing changes unless the params are
        // LinearLayout ones.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            int leftMargin = refresh ? 0 : DensityUtil.dip2px(getContext(), mDynamicWidget.marginLeft);
            params.setMargins(leftMargin, DensityUtil.dip2px(getContext(), mDynamicWidget.marginTop), 0, 0);
            this.setLayoutParams(params);
        }
    }

    /**
     * Image span that centers its drawable vertically against the text around it, instead of
     * ImageSpan's default bottom alignment.
     */
    public class MyIm extends ImageSpan {

        public MyIm(Context context, Bitmap bitmap) {
            super(context, bitmap);
        }

        public MyIm(Drawable drawable) {
            super(drawable);
        }

        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            // Line metrics are set so the line spans the image height, centered a quarter font
            // height above the baseline. For font top -20 and bottom 5, fontHeight is 25 and the
            // quarter is 6; a 40-tall image gives half 20 and offset 14, so ascent and top become
            // -26, descent and bottom 14.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int imgTextHeight = rect.bottom - rect.top;
                int quarterFontHeight = fontHeight / 4;
                int halfImageHeight = imgTextHeight / 2;
                int offset = halfImageHeight - quarterFontHeight;
                fm.ascent = -(halfImageHeight + quarterFontHeight);
                fm.descent = offset;
                fm.top = -(halfImageHeight + quarterFontHeight);
                fm.bottom = offset;
            }
            // rect.right equals the width because every bounds set in this class start at 0.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {


            Drawable drawable = getDrawable();
            canvas.save();
            // Centers the drawable between top and bottom; top 0, bottom 50 and a 40-tall image
            // give transY 5.
            int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            // 一定要记得把转化后的坐标移回来
            canvas.restore();
        }
    }


    /**
     * Keeps the caller's map by reference, so bitmaps added to it later show up on the next
     * setText.
     */
    public void setMap(ConcurrentHashMap<String, Bitmap> mMap) {
        this.mMap = mMap;
    }
}
