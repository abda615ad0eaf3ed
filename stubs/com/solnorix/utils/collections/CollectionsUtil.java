package com.solnorix.utils.collections;

import java.util.Collection;
import java.util.Map;

/** Stand-in for the maker's utilities: collection checks. */
public class CollectionsUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
