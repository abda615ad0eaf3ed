package com.lorvonix.biz.cargo.impl.util.span.spans;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A URLSpan (e.g. a tel: link) drawn without underline.
 */
public class NoUnderlineURLSpan extends URLSpan {

    public NoUnderlineURLSpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
