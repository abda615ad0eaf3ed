/*
 * Gson request body with one boolean, serialized as notTipSelected, which
 * CompanyReceiptService.getAuthBoxTip posts to fetch the authentication tip box.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CompanyAuthTipRequest implements IGsonBean {
    @SerializedName("notTipSelected")
    public boolean notTipSelected;


    public CompanyAuthTipRequest(boolean notTipSelected) {
        this.notTipSelected = notTipSelected;
    }
}
