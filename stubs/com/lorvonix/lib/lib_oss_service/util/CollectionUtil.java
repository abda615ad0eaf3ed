package com.lorvonix.lib.lib_oss_service.util;

import java.util.Collection;

/** Stand-in for the upload library's collection checks. */
public class CollectionUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
