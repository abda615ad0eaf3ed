package com.solnorix.utils.base.thirdparty;

/** Stand-in for the maker's utilities: argument checks. */
public class Preconditions {
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
