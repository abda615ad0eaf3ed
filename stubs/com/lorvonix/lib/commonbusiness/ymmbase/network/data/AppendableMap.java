// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap: a request body map over a given
// map, filled by chained append calls.
package com.lorvonix.lib.commonbusiness.ymmbase.network.data;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public class AppendableMap<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> map;

    public AppendableMap(Map<K, V> map) {
        this.map = map;
    }

    public AppendableMap<K, V> append(K key, V value) {
        map.put(key, value);
        return this;
    }

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
