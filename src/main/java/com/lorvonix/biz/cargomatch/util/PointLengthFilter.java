/*
 * Input filter that limits how many digits may follow the decimal point in an edit field.
 */
package com.lorvonix.biz.cargomatch.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class PointLengthFilter implements InputFilter {

    /**
     * The only constructor always overwrites this initial 3.
     */
    private int mPointLength = 3;

    public PointLengthFilter(int pointLength) {
        mPointLength = pointLength;
    }

    public void setPointLength(int pointLength){
        mPointLength = pointLength;
    }

    /**
     * Returns null or source to accept the input, or "" to drop it. Deletions, empty fields and
     * text without a dot are always accepted.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 删除等特殊字符，直接返回
        if ("".equals(source.toString())) {
            return null;
        }
        String dValue = dest.toString();
        if(TextUtils.isEmpty(dValue))
        {
            return source;
        }
        // The limit -1 keeps a trailing empty part, so "3." splits into "3" and "" and counts as
        // having a dot with zero decimals.
        String[] splitArray = dValue.split("\\.", -1);
        if (splitArray != null && splitArray.length > 1) {
            int dotIndex = dValue.indexOf(".");
            if(dend > dotIndex) {
                String dotValue = splitArray[1];
                // Example with a limit of 2: in dest "3.14", typing "5" after the dot gives diff 2
                // + 1 - 2 = 1, so the key is rejected. An insert ending at or before the dot is
                // accepted.
                int diff = dotValue.length() + (end - start) - mPointLength;
                if (diff > 0) {
                    return "";
                }
            }
            else
            {
                return source;
            }
        }
        return source;
    }
}
