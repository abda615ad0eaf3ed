/*
 * Gson response for the unregistered-user ask request, adding an smsLocate value and an isOk check
 * that counts only a result of 1 as success.
 */
package com.lorvonix.biz.cargo.impl.consignor.truckyard;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

/**
 * 询问未注册用户
 */
public class AskSingleUnregisterUserResponse extends JsonResult {
    @SerializedName("smsLocate")
    private int smsLocate;

    public boolean isOk() {
        return getResult() == 1;
    }

    public int getSmsLocate() {
        return smsLocate;
    }
}
