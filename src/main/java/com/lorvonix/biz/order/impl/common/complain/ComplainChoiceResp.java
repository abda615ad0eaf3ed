/*
 * Gson model of the complaint reasons response: a list of key/value choices. Each choice can
 * render itself as a JSON string for logging through Loggable.
 */
package com.lorvonix.biz.order.impl.common.complain;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainChoiceResp extends BaseResponse {
    @SerializedName("selectionList")
    public List<ComplainChoice> selectionList;

    public static class ComplainChoice implements Loggable {
        /**
         * Key 0 marks the "other" reason; for this key the activity requires supplementary text.
         */
        public static final int CHOICE_OTHER = 0;
        @SerializedName("selectionKey")
        public int selectionKey;
        @SerializedName("selectionValue")
        public String selectionValue;

        @Override
        public Object getComposed() {
            try {
                // Produces a string such as {"key":3,"value":"..."}, and returns null if
                // JSONObject throws.
                return new JSONObject().put("key", selectionKey).put("value", selectionValue).toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
