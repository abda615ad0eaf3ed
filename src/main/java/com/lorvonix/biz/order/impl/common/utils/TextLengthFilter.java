/*
 * Caps editable text at mMax chars by trimming each insertion to the room left once the replaced
 * range is removed, and shows a toast when no room remains.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

public class TextLengthFilter implements InputFilter {
    private final Context mContext;

    private final int mMax;

    public TextLengthFilter(Context mContext, int mMax) {
        this.mContext = mContext;
        this.mMax = mMax;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left: with mMax 10, an 8-char dest and nothing replaced, keep is 2, so only the
        // first 2 source chars are accepted.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            Toast.makeText(mContext, "字数不能超过" + mMax, Toast.LENGTH_SHORT).show();
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            keep += start;
            // Backs off one char rather than split a surrogate pair; if that leaves nothing, the
            // insertion is rejected.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }

            return source.subSequence(start, keep);
        }
    }

    public int getMax() {
        return mMax;
    }
}
