/*
 * Makes a clickable text span that passes its stored URL to a callback instead of opening it. The
 * two-argument constructor leaves the underline off.
 */
package com.lorvonix.biz.cargo.impl.util.span.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link whose URL goes to a callback; underlined only when asked.
 */
public class LinkURLSpan extends ClickableSpan {

    public interface CustomURLSpanCallback {
        void onUrlClick(String url);
    }

    private final CustomURLSpanCallback mCallback;
    private final String mUrl;
    private final boolean mUnderline;

    public LinkURLSpan(CustomURLSpanCallback callback, String url) {
        this(callback, url, false);
    }

    public LinkURLSpan(CustomURLSpanCallback callback, String url, boolean underline) {
        mCallback = callback;
        mUrl = url;
        mUnderline = underline;
    }

    @Override
    public void onClick(View widget) {
        // With no callback, a tap does nothing.
        if (mCallback != null) {
            mCallback.onUrlClick(mUrl);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Overrides the underline that super just set from the link style, so only the constructor
        // flag decides it.
        ds.setUnderlineText(mUnderline);
    }
}
