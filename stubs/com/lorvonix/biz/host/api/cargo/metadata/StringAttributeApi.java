/*
 * Stand-in for the host app's host API: an attribute table with text values.
 */
package com.lorvonix.biz.host.api.cargo.metadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StringAttributeApi<K> implements AttributeApi<K, String> {
    private final Map<K, String> map;
    private final Filter<K, String> filter;

    public StringAttributeApi() {
        this(new LinkedHashMap<K, String>(), null);
    }

    /** A view of map, in its order, without the keys that filter ignores and with its values. */
    public StringAttributeApi(Map<K, String> map, Filter<K, String> filter) {
        this.map = map;
        this.filter = filter;
    }

    @Override
    public void put(K key, String value) {
        map.put(key, value);
    }

    @Override
    public void add(AttributeBean<K, String> bean) {
        map.put(bean.key, bean.val);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public String get(K key) {
        return get(key, null);
    }

    @Override
    public String get(K key, String defaultValue) {
        AttributeBean<K, String> bean = getAttrByKey(key);
        return bean != null ? bean.val : defaultValue;
    }

    @Override
    public AttributeBean<K, String> getAttrByKey(K key) {
        for (AttributeBean<K, String> bean : beans()) {
            if (bean.key.equals(key)) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public K keyAt(int index) {
        return beans().get(index).key;
    }

    @Override
    public Object[] arrayValues() {
        List<AttributeBean<K, String>> beans = beans();
        Object[] values = new Object[beans.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = beans.get(i).val;
        }
        return values;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public List attributeBeans() {
        return beans();
    }

    private List<AttributeBean<K, String>> beans() {
        List<K> ignored = filter != null ? filter.ignoreKeys() : null;
        List<AttributeBean<K, String>> beans = new ArrayList<>();
        if (map == null) {
            return beans;
        }
        for (Map.Entry<K, String> entry : map.entrySet()) {
            if (ignored != null && ignored.contains(entry.getKey())) {
                continue;
            }
            String value = filter != null ? filter.modifyValue(entry.getKey(), entry.getValue()) : entry.getValue();
            beans.add(new AttributeBean<>(entry.getKey(), value));
        }
        return beans;
    }
}
