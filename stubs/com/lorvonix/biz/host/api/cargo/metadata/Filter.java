/*
 * Stand-in for the host app's host API: picks the attributes of a table that a view shows.
 */
package com.lorvonix.biz.host.api.cargo.metadata;

import java.util.List;

public interface Filter<K, V> {
    /** The keys that the view leaves out. */
    List<K> ignoreKeys();

    /** The value that the view shows for key. */
    V modifyValue(K key, V value);
}
