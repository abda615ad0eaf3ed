// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.SplitSpanBuilder:
// joins the non-empty parts it is given with a separator drawn in its own colour (0 keeps the text's).
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class SplitSpanBuilder {
    private final String mSeparator;
    private final int mSeparatorColor;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public SplitSpanBuilder(String separator, int separatorColor) {
        mSeparator = separator == null ? "" : separator;
        mSeparatorColor = separatorColor;
    }

    public SplitSpanBuilder append(CharSequence part) {
        if (TextUtils.isEmpty(part)) {
            return this;
        }
        if (mBuilder.length() > 0 && !mSeparator.isEmpty()) {
            int start = mBuilder.length();
            mBuilder.append(mSeparator);
            if (mSeparatorColor != 0) {
                mBuilder.setSpan(new ForegroundColorSpan(mSeparatorColor), start, mBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mBuilder.append(part);
        return this;
    }

    /** Appends a part in spans of its own, such as a colour or a click. */
    public SplitSpanBuilder append(CharSequence part, Object... spans) {
        int start = mBuilder.length() + (mBuilder.length() > 0 ? mSeparator.length() : 0);
        append(part);
        if (!TextUtils.isEmpty(part)) {
            for (Object span : spans) {
                mBuilder.setSpan(span, start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return mBuilder;
    }
}
