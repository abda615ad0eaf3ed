/*
 * Registers a React Native popup for KEY_PATH on the driver or shipper boot page, where the server
 * response itself carries the page URL. The validator from needShow parses the body into
 * DataBaseResponse<GuideResponse> and keeps it in result. It shows the popup only when the
 * response succeeded, data is non-null and data.url is non-empty. rnUrl later returns data.url
 * from that kept result, so check must run first on the same instance.
 */
package com.lorvonix.biz.order.impl.common.enternotice.dialogmanagerservice.dialog;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.rnservice.model.IDataValidator;
import com.lorvonix.lib.rnservice.model.IDialogRegistryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NavigationGuidePageRNInfo implements IDialogRegistryInfo {

    private static final String TAG = "NavigationGuidePageRNInfo";
    private static final String KEY_PATH = "/trade-om-app/order/driverColdStartDirectOrderPopupJudge";

    /**
     * Replaced on every check call and read by rnUrl.
     */
    private DataBaseResponse<GuideResponse> result;

    @Override
    public IDataValidator needShow() {
        return new IDataValidator() {
            @Override
            public boolean check(String data) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                // GuideResponse for data and not a plain map.
                result = JsonUtil.fromJson(data, new TypeToken< DataBaseResponse<GuideResponse>>(){}.getType());

                boolean showFlag = result != null && result.isSuccess() && result.data != null && !TextUtils.isEmpty(result.data.url);

                Ymmlog.i(TAG, "need show :" + showFlag);

                return showFlag;
            }
        };
    }

    @Override
    public String rnUrl() {

        Ymmlog.i(TAG, "rnUrl:");

        // Only null checks are made here, so an empty url or a failed response left by check is
        // still returned.
        if (result != null && result.data != null ) {

            Ymmlog.i(TAG, "jump url = " + result.data.url);
            return result.data.url;
        }

        return null;
    }

    @Override
    public List<String> supportPages() {
        List<String> pages = new ArrayList<>();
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

    /**
     * Holds the url that check tests and rnUrl returns.
     */
    public class GuideResponse extends BaseResponse {
        public String url;

    }





}
