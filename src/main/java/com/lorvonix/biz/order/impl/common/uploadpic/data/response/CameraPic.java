/*
 * Gson model of a camera result: a code, a reason, and data holding a list of images. Each image
 * is known only by its absolute path, read from the nested Pic class.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.data.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class CameraPic implements IGsonBean {
    @SerializedName("code")
    public int code;
    @SerializedName("reason")
    public String reason;
    @SerializedName("data")
    public Data data;

    public static class Data implements IGsonBean {
        @SerializedName("images")
        public List<Pic> images;
    }

    public static class Pic implements IGsonBean {
        @SerializedName("absolutePath")
        public String absolutePath;
    }
}
