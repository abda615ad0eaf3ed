/*
 * Answer to a hint tone change, with the new status, an image and a toast text nested under the
 * data key.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ChangeHintToneResponse implements IGsonBean {
    /**
     * Null when the answer has no data object, so readers must check it before use.
     */
    @SerializedName("data")
    public Data data;

    public static class Data implements IGsonBean {
        @SerializedName("hintToneStatus")
        public int hintToneStatus;
        @SerializedName("image")
        public String image;
        @SerializedName("toastWord")
        public String toastWord;
    }
}
