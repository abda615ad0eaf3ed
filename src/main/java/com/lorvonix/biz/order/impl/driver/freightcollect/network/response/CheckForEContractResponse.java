/*
 * Reply of the e-contract authorize check; its data object holds authDialog, read through
 * isAuthDialog, and an authCode, and Gson leaves authDialog false when the key is absent.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CheckForEContractResponse implements IGsonBean {
    @SerializedName("data")
    public Data data;

    public static class Data implements IGsonBean {
        @SerializedName("authDialog")
        private boolean authDialog;
        @SerializedName("authCode")
        public long authCode;

        /** Whether the e-contract authorization must be asked for first. */
        public boolean isAuthDialog() {
            return authDialog;
        }
    }
}
