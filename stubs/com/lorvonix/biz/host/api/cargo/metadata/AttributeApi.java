/*
 * Stand-in for the host app's host API: a table of cargo attributes (key to display value).
 */
package com.lorvonix.biz.host.api.cargo.metadata;

import java.util.List;

public interface AttributeApi<K, V> {
    void put(K key, V value);

    void add(AttributeBean<K, V> bean);

    void clear();

    /** The value of key, or null. */
    V get(K key);

    /** The value of key, or defaultValue. */
    V get(K key, V defaultValue);

    AttributeBean<K, V> getAttrByKey(K key);

    /** The key at index in the table's order. */
    K keyAt(int index);

    Object[] arrayValues();

    /** The attributes (AttributeBean of K and V) in the table's order; callers read it raw or typed. */
    @SuppressWarnings("rawtypes")
    List attributeBeans();
}
