package com.solnorix.utils.collections;

import java.util.Collection;

/** Stand-in for the maker's utilities: collection checks. */
public class CollectionsUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
