/*
 * Gson request body holding one isConfirm flag, serialized under that name and posted as the body
 * of CompanyReceiptService.applyCancellation.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CompanyLogoutRequest implements IGsonBean {
    @SerializedName("isConfirm")
    public boolean isConfirm;


    public CompanyLogoutRequest(boolean isConfirm) {
        this.isConfirm = isConfirm;
    }
}
