/*
 * Gson-mapped answer to the search entrance check. Its data holds two optional buttons, each with
 * a title, an icon URL and a jump schema, plus the isShowPayment and isShow flags.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SearchEntranceResponse implements IGsonBean {
    @SerializedName("data")
    private CheckResult data;

    public CheckResult getData() {
        return data;
    }

    public static class ButtonElement implements IGsonBean {
        @SerializedName("title")
        public String title;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("jumpSchema")
        public String jumpSchema;
    }

    public static class CheckResult implements IGsonBean {
        /**
         * Either button is null when its key is missing, so check each one before reading its
         * fields.
         */
        @SerializedName("contactButtonElement")
        public ButtonElement contactButtonElement;
        @SerializedName("buttonElement")
        public ButtonElement buttonElement;
        /**
         * Both flags read false when they are absent from the JSON.
         */
        @SerializedName("isShowPayment")
        public boolean isShowPayment;
        @SerializedName("isShow")
        public boolean isShow;
    }
}
