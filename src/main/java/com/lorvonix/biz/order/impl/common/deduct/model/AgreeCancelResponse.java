package com.lorvonix.biz.order.impl.common.deduct.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class AgreeCancelResponse implements IGsonBean {
    @SerializedName("revokeCancelSuccessMsg")
    public String revokeCancelSuccessMsg;
    @SerializedName("cargoRecommend")
    public CargoRecommend cargoRecommend;

    public static class CargoRecommend implements IGsonBean {
    }
}
