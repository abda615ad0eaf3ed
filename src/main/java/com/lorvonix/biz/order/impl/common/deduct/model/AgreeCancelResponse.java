/*
 * Gson bean with a message string and an optional nested CargoRecommend. The nested class keeps
 * its popup flag and cargo id private behind getters, which give false and 0 when the JSON lacks
 * them.
 */
package com.lorvonix.biz.order.impl.common.deduct.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class AgreeCancelResponse implements IGsonBean {
    @SerializedName("revokeCancelSuccessMsg")
    public String revokeCancelSuccessMsg;
    @SerializedName("cargoRecommend")
    public CargoRecommend cargoRecommend;

    public static class CargoRecommend implements IGsonBean {
        @SerializedName("openPopupTag")
        private boolean openPopupTag;
        @SerializedName("cargoId")
        private long cargoId;

        public boolean isOpenPopupTag() {
            return openPopupTag;
        }

        public long getCargoId() {
            return cargoId;
        }
    }
}
