// Stand-in for the maker's tracking library class
// com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.MonitorLogBuilder. Plain stand-in for the
// monitoring service: the event's fields are gathered and enqueue() writes them as one log line.
package com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder;

import android.util.Log;

import com.lorvonix.lib.statistics.LogBuilder;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class MonitorLogBuilder implements LogBuilder {
    private int mLevel = Log.INFO;
    private String mModel;
    private String mScenario;
    private boolean mHighPriority;
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    public MonitorLogBuilder info() {
        mLevel = Log.INFO;
        return this;
    }

    public MonitorLogBuilder warning() {
        mLevel = Log.WARN;
        return this;
    }

    public MonitorLogBuilder error() {
        mLevel = Log.ERROR;
        return this;
    }

    public MonitorLogBuilder model(String model) {
        mModel = model;
        return this;
    }

    public MonitorLogBuilder scenario(String scenario) {
        mScenario = scenario;
        return this;
    }

    public MonitorLogBuilder highPriority() {
        mHighPriority = true;
        return this;
    }

    public MonitorLogBuilder param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public MonitorLogBuilder param(Map<String, ?> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return this;
    }

    public MonitorLogBuilder param(JSONObject params) {
        if (params != null) {
            for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                mParams.put(key, params.opt(key));
            }
        }
        return this;
    }

    @Override
    public void enqueue() {
        Log.println(mLevel, "MonitorLog", mModel + "/" + mScenario + (mHighPriority ? " (high) " : " ") + mParams);
    }
}
