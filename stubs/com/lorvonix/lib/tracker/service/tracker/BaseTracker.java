package com.lorvonix.lib.tracker.service.tracker;

import android.util.Log;

import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** Stand-in for the tracking library's event builder: it gathers an event's fields and track() logs them as one line. */
public abstract class BaseTracker<T extends BaseTracker<T>> {
    protected final Map<String, Object> fields = new LinkedHashMap<>();

    protected BaseTracker(TrackerModuleInfo moduleInfo, String event) {
        fields.put("module", moduleInfo == null ? null : moduleInfo.getModuleName());
        fields.put("event", event);
    }

    @SuppressWarnings("unchecked")
    public T param(String key, Object value) {
        fields.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T param(Map<String, ?> params) {
        if (params != null) {
            fields.putAll(params);
        }
        return (T) this;
    }

    /** Each key of the JSON object becomes a field. */
    @SuppressWarnings("unchecked")
    public T param(JSONObject params) {
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                fields.put(key, params.opt(key));
            }
        }
        return (T) this;
    }

    public void track() {
        Log.i("MBTracker", fields.toString());
    }
}
