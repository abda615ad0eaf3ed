/*
 * Registers an RN-based popup for unpaid driver commissions on the boot page of the current
 * client. The registry first calls the validator from needShow to check the response. rnUrl then
 * returns the page schema from that same response, so check must run before rnUrl. No request or
 * log parameters are supplied.
 */
package com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog;

import android.text.TextUtils;

import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.driver.enternotice.servicefee.ServiceFeeResp;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.rnservice.model.IDataValidator;
import com.lorvonix.lib.rnservice.model.IDialogRegistryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceFeeDataRNInfo implements IDialogRegistryInfo {
    private static final String KEY_PATH = "/trade-om-app/order/driverUnPayCommissionPopup";
    private static final String TAG = "ServiceFeeDataRNInfo";

    /**
     * Shared between the validator and rnUrl, and overwritten by every check call, including ones
     * that return false.
     */
    private ServiceFeeResp result;

    @Override
    public IDataValidator needShow() {

        return new IDataValidator() {
            @Override
            public boolean check(String data) {
                result = JsonUtil.fromJson(data, ServiceFeeResp.class);
                // Shown only when the reply parses, reports success and carries a non-empty
                // serviceFeeDialogSchema.
                boolean needShow = result != null && result.isSuccess() && !TextUtils.isEmpty(result.serviceFeeDialogSchema);
                Ymmlog.i(TAG, "need show :" + needShow);
                return needShow;
            }
        };
    }

    @Override
    public String rnUrl() {
        Ymmlog.i(TAG, "rnUrl:");
        // Null when check has not run yet or when the JSON did not parse.
        if (result == null) {
            return null;
        }
        Ymmlog.i(TAG, "jump to :" + result.serviceFeeDialogSchema);
        return result.serviceFeeDialogSchema;
    }

    @Override
    public Map<String, Object> requestParams() {
        return null;
    }

    @Override
    public Map<String, Object> logParams() {
        return null;
    }

    @Override
    public List<String> supportPages() {
        List<String> list = new ArrayList<>();
        // One boot page, chosen by client kind: "driverboot" for a driver client and "shipperboot"
        // otherwise.
        list.add(ClientUtil.isDriverClient() ? "driverboot" : "shipperboot");
        return list;
    }

    @Override
    public String url() {
        Ymmlog.i(TAG, "register :" + KEY_PATH);
        return KEY_PATH;
    }
}
