/*
 * Wraps a raw JSON message and reads two values from it, returning 0 or false instead of throwing
 * when the data is absent or malformed.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import com.mb.lib.network.response.IGsonBean;

import org.json.JSONObject;

public class OrderDataModel implements IGsonBean {
    JSONObject mJsonObject;

    public OrderDataModel(JSONObject jsonObject) {
        mJsonObject = jsonObject;
    }

    public long parsOrderId() {
        if (mJsonObject == null) return 0L;
        if (!mJsonObject.has("message")) return 0L;

        try {
            // Reads message.orderId; a message that is not an object, a missing key or a
            // non-numeric value throws and yields 0.
            return mJsonObject.getJSONObject("message").getLong("orderId");
        } catch (Exception e) {
            return 0L;
        }
    }

    public boolean isFromList() {
        if (mJsonObject == null) return false;
        if (!mJsonObject.has("type")) return false;
        try {
            // True only when type is exactly logicxRefresh.
            return "logicxRefresh".equals(mJsonObject.getString("type"));
        } catch (Exception e) {
            return false;
        }
    }
}
