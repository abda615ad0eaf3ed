/*
 * Declares the bulk-cargo invitation dialog for the union dialog registry. needShow returns a
 * validator that parses the reply into CommondityRemindDataCallback.CommondityRemindResponse and
 * accepts it on the same conditions that publishAuthorizeDialog checks. The remaining methods give
 * the request path, the single page it may appear on and the URL to open.
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.rnservice.model.IDataValidator;
import com.lorvonix.lib.rnservice.model.IDialogRegistryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommondityRemindDialoginfo implements IDialogRegistryInfo {
    @Override
    public IDataValidator needShow() {
        return new IDataValidator() {
            @Override
            public boolean check(String dataStr) {
                CommondityRemindDataCallback.CommondityRemindResponse response = JsonUtil.fromJson(dataStr, new TypeToken<CommondityRemindDataCallback.CommondityRemindResponse>() {
                }.getType());
                // False when the data does not parse (null response), when the reply is
                // unsuccessful, or when the main title is missing or empty.
                return response!=null && response.isSuccess()  && response.bulkCargoInvitation != null && !TextUtils.isEmpty(response.bulkCargoInvitation.maintitle);
            }
        };
    }

    @Override
    public List<String> supportPages() {
        List<String> pages = new ArrayList<>(2);
        pages.add("shipperboot");
        return pages;
    }

    @Override
    public String rnUrl() {
        return "ymm://rn.global-business/bizpop?theme=2&pagetype=commoditiesremind&clkey=/cargo-cm/blackboard/bulkCargoShipperInvitation&isfromlanch=1";
    }

    /**
     * Returns null, so no extra request parameters are sent; logParams below likewise supplies
     * none.
     */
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
        return "/cargo-cm/blackboard/bulkCargoShipperInvitation";
    }
}
