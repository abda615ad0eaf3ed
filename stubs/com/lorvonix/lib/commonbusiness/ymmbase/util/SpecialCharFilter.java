// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.SpecialCharFilter:
// an input filter that drops emoji and other symbols outside the basic plane.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.text.InputFilter;
import android.text.Spanned;

public class SpecialCharFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean special = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
            if (special && kept == null) {
                kept = new StringBuilder(source.subSequence(start, i));
            } else if (!special && kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
