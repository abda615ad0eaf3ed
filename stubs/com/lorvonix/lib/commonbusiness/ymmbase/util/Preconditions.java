// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.Preconditions.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
