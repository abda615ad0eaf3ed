package com.mb.cargomatch.common.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 小数位数限制.
 */

public class PointLengthFilter implements InputFilter {
    private int mPointLength = 3;

    public PointLengthFilter(int pointLength) {
        mPointLength = pointLength;
    }

    public void setPointLength(int pointLength){
        mPointLength = pointLength;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 获得当前字符串
        String sourceText = source.toString();
        if ("".equals(sourceText)){
            return null;
        }
        // 获得原始字符串
        String destText = dest.toString();
        // 原始字符串为空时直接接受输入
        if (TextUtils.isEmpty(destText)) {
            return source;
        }
        // Only edits placed after the existing point are limited. Example with a limit of 2:
        // "1.23" splits into "1" and "23", so 1 + 2 - 2 = 1 rejects the input. "1." splits into
        // "1" and "", so a paste of up to 2 digits is accepted.
        String[] splitAry = destText.split("\\.", -1);
        if (splitAry != null && splitAry.length > 1 && dend > destText.indexOf(".")) {
            // 输入后小数位数超出限制的长度
            int enterCount = (end - start) + splitAry[1].length() - mPointLength;
            if (enterCount > 0) {
                return "";
            }
        }
        return source;
    }
}
