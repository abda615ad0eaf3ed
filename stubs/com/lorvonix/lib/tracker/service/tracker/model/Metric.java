package com.lorvonix.lib.tracker.service.tracker.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the tracking library's metric point: a name, a kind, a value and tags. */
public class Metric {
    private final String name;
    private final String type;
    private final double value;
    private final Map<String, String> tags = new LinkedHashMap<>();

    private Metric(String name, String type, double value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public static Metric create(String name, String type, double value) {
        return new Metric(name, type, value);
    }

    public Metric appendTag(String key, String value) {
        tags.put(key, value);
        return this;
    }

    /** A number or flag tag, kept as its text. */
    public Metric appendTag(String key, Object value) {
        return appendTag(key, String.valueOf(value));
    }

    @Override
    public String toString() {
        return name + "(" + type + ")=" + value + tags;
    }
}
