/*
 * Request body with a single flag, which Gson writes under the JSON key
 * shortDistanceCertification. The constructor is the only place in this code that sets it.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SubscribeBarRequest implements IGsonBean {

    @SerializedName("shortDistanceCertification")
    public boolean shortDistanceCertification;

    public SubscribeBarRequest(boolean shortDistanceCertification) {
        this.shortDistanceCertification = shortDistanceCertification;
    }
}
