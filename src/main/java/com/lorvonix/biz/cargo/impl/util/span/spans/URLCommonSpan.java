package com.lorvonix.biz.cargo.impl.util.span.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in rich text that hands its URL to a callback instead of opening it; drawn without
 * underline.
 */
public class URLCommonSpan extends ClickableSpan {

    public interface ClickCallback {
        void onSpanClick(String url);
    }

    private final String mUrl;
    private final ClickCallback mCallback;

    public URLCommonSpan(String url, ClickCallback callback) {
        mUrl = url;
        mCallback = callback;
    }

    @Override
    public void onClick(View widget) {
        if (mCallback != null) {
            mCallback.onSpanClick(mUrl);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
