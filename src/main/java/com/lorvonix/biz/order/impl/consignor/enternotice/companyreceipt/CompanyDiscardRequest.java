/*
 * Gson request body holding a single reason string, posted as the JSON body of
 * CompanyReceiptService.discard.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CompanyDiscardRequest implements IGsonBean {
    @SerializedName("reason")
    public String reason;


    public CompanyDiscardRequest(String reason) {
        this.reason = reason;
    }
}
