// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap: a request body map over a given
// map, filled by chained append calls.
package com.lorvonix.lib.commonbusiness.ymmbase.network.data;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public class AppendableMap extends AbstractMap<String, Object> {
    private final Map<String, Object> map;

    public AppendableMap(Map<String, Object> map) {
        this.map = map;
    }

    public AppendableMap append(String key, Object value) {
        map.put(key, value);
        return this;
    }

    @Override
    public Object put(String key, Object value) {
        return map.put(key, value);
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return map.entrySet();
    }
}
