// Stand-in for the maker's tracking library class
// com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder. Plain stand-in for the
// tracking service: the event's fields are gathered and enqueue() writes them as one log line.
package com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder;

import android.util.Log;

import com.lorvonix.lib.statistics.LogBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommonLogBuilder implements LogBuilder {
    private final Map<String, Object> mFields = new LinkedHashMap<>();
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    private CommonLogBuilder field(String name, Object value) {
        mFields.put(name, value);
        return this;
    }

    public CommonLogBuilder page(String page) {
        return field("page", page);
    }

    public CommonLogBuilder elementId(String elementId) {
        return field("elementId", elementId);
    }

    public CommonLogBuilder elementPageView() {
        return elementId("pageview");
    }

    public CommonLogBuilder tap() {
        return eventType("tap");
    }

    public CommonLogBuilder view() {
        return eventType("view");
    }

    public CommonLogBuilder eventType(String eventType) {
        return field("eventType", eventType);
    }

    public CommonLogBuilder refer(String referPage) {
        return field("refer", referPage);
    }

    public CommonLogBuilder referTab(String referTab) {
        return field("referTab", referTab);
    }

    public CommonLogBuilder referFloor(String referFloor) {
        return field("referFloor", referFloor);
    }

    public CommonLogBuilder highPriority() {
        return field("priority", "high");
    }

    public CommonLogBuilder excludeSystemData() {
        return field("excludeSystemData", true);
    }

    public CommonLogBuilder excludeAppData() {
        return field("excludeAppData", true);
    }

    public CommonLogBuilder param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public CommonLogBuilder param(Map<String, ?> params) {
        if (params != null) {
            mParams.putAll(params);
        }
        return this;
    }

    @Override
    public void enqueue() {
        Log.i("CommonLog", mFields + " " + mParams);
    }

    public void execute() {
        enqueue();
    }
}
