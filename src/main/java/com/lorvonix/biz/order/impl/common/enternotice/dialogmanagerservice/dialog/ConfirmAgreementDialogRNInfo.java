/*
 * Registers a React Native popup for KEY_PATH on the driver or shipper boot page. The validator
 * from needShow stores the raw response in jsonResult before it checks anything. It reports true
 * only for a non-empty body that parses into a ConfirmAgreementObj whose isSuccess is true. rnUrl
 * then builds the jump URL by appending the stored JSON as the "response" query parameter. It
 * therefore depends on check having run first on the same instance, and it returns null if check
 * has not run or the body was empty.
 */
package com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog;

import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.common.bean.ConfirmAgreementObj;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.rnservice.model.IDataValidator;
import com.lorvonix.lib.rnservice.model.IDialogRegistryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfirmAgreementDialogRNInfo implements IDialogRegistryInfo {
    private static final String TAG = "ConfirmAgreementDialogRNInfo";

    private static final String KEY_PATH = "/trade-notary-app/app/freight/getNeedConfirmedProtocol";

    private static final String JUMP_PATH = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=affirmprotocol";
    /**
     * Shared between the validator and rnUrl; each check call overwrites it, even when check
     * returns false.
     */
    private String jsonResult;

    @Override
    public IDataValidator needShow() {
        return new IDataValidator() {
            @Override
            public boolean check(String data) {
                // Stored before validation, so a response that fails the check still stays here
                // for rnUrl.
                jsonResult = data;
                boolean result = false;
                if (TextUtils.isEmpty(data)) {
                    return result;
                }
                ConfirmAgreementObj model = JsonUtil.fromJson(data, ConfirmAgreementObj.class);
                if (model != null && model.isSuccess()) {
                    result = true;
                }
                Ymmlog.i(TAG, "need show :" + result);
                return result;
            }
        };
    }

    @Override
    public String rnUrl() {
        Ymmlog.i(TAG, "rnUrl:");
        if (TextUtils.isEmpty(jsonResult)) {
            return null;
        }
        // appendQueryParameter percent-encodes the JSON (quotes, braces and so on) and adds it
        // after the query parameters already in JUMP_PATH.
        String url = Uri.parse(JUMP_PATH).buildUpon().appendQueryParameter("response", jsonResult).
                build().toString();
        Ymmlog.i(TAG, "jump to " + url);
        return url;
    }

    @Override
    public List<String> supportPages() {
        List<String> pages = new ArrayList<>();
        // Exactly one page, chosen by client type.
        pages.add(ClientUtil.isDriverClient() ? "driverboot" : "shipperboot");
        return pages;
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
    public String url() {
        Ymmlog.i(TAG, "register = " + KEY_PATH);
        return KEY_PATH;
    }
}
