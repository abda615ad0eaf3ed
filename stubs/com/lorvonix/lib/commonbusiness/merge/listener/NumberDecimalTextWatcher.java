// Stand-in for the maker's UI library class
// com.lorvonix.lib.commonbusiness.merge.listener.NumberDecimalTextWatcher: keeps a decimal number input
// to at most the given digits after the point.
package com.lorvonix.lib.commonbusiness.merge.listener;

import android.text.Editable;
import android.text.TextWatcher;

public class NumberDecimalTextWatcher implements TextWatcher {
    private final int mDecimalDigits;

    public NumberDecimalTextWatcher(int decimalDigits) {
        mDecimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point - 1 > mDecimalDigits) {
            s.delete(point + 1 + mDecimalDigits, text.length());
        }
    }
}
