package com.lorvonix.biz.cargo.impl.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One rule of the call-intercept config (option callPhonePopWindow): the order types and cargo tags
 * it covers, and whether a call on such cargo is intercepted. An empty list covers every value.
 */
public class ListInterceptConfig {

    @SerializedName("orderType")
    public List<String> orderType;

    @SerializedName("cargoType")
    public List<Integer> cargoType;

    @SerializedName("intercept")
    public boolean intercept;

    /**
     * Whether this rule covers cargo of the order type that carries any of the tags.
     */
    public boolean isCargoIntercept(String orderType, List<Integer> cargoTypeList) {
        if (this.orderType != null && !this.orderType.isEmpty() && !this.orderType.contains(orderType)) {
            return false;
        }
        if (cargoType == null || cargoType.isEmpty()) {
            return true;
        }
        if (cargoTypeList == null) {
            return false;
        }
        for (Integer type : cargoTypeList) {
            if (cargoType.contains(type)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNeedIntercept(String orderType, List<Integer> cargoTypeList) {
        return intercept && isCargoIntercept(orderType, cargoTypeList);
    }
}
