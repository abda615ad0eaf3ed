/*
 * Reply shared by the cancel and removeUnbound calls; data carries only a message string.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CollectionsCancelOrRemoveResponse implements IGsonBean {
    @SerializedName("data")
    public Data data;

    public static class Data implements IGsonBean {
        @SerializedName("message")
        public String message;
    }
}
