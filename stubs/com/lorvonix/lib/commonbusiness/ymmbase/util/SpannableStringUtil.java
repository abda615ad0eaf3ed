// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.SpannableStringUtil:
// builds styled text part by part; each style applies to the part appended last.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public final class SpannableStringUtil {
    private SpannableStringUtil() {
    }

    public static class Builder {
        private final SpannableStringBuilder mText = new SpannableStringBuilder();
        private int mPartStart;

        public Builder append(CharSequence part) {
            mPartStart = mText.length();
            mText.append(part == null ? "" : part);
            return this;
        }

        public Builder setForegroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        /** The size of the last part, in dp when dip is true, else in pixels. */
        public Builder setFontSize(int size, boolean dip) {
            return span(new AbsoluteSizeSpan(size, dip));
        }

        private Builder span(Object span) {
            mText.setSpan(span, mPartStart, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return mText;
        }
    }
}
