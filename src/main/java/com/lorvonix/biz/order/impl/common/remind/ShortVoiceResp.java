/*
 * A response holding a single string, which Gson reads from the "voiceUrl" key.
 */
package com.lorvonix.biz.order.impl.common.remind;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ShortVoiceResp implements IGsonBean {
    @SerializedName("voiceUrl")
    public String voiceUrl;
}
