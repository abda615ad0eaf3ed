/*
 * Stand-in for the host app's host API bean: one cargo attribute (key and display value).
 */
package com.lorvonix.biz.host.api.cargo.metadata;

public class AttributeBean<K, V> {
    public K key;
    public V val;

    public AttributeBean(K key, V val) {
        this.key = key;
        this.val = val;
    }
}
