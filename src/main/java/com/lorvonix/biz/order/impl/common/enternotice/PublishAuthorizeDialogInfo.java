/*
 * Registers the publish-authorization popup with the RN dialog registry. It names KEY_PATH as the
 * request path, with no request or log parameters. needShow's validator applies the same
 * success-and-pictureUrl test as PublishAuthorizeDialogDataCallback. rnUrl returns the popup route
 * without a response parameter. The only supported page is "shipperboot".
 */
package com.lorvonix.biz.order.impl.common.enternotice;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.rnservice.model.IDataValidator;
import com.lorvonix.lib.rnservice.model.IDialogRegistryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishAuthorizeDialogInfo implements IDialogRegistryInfo {
    @Override
    public String url() {
        return PublishAuthorizeDialogDataCallback.KEY_PATH;
    }

    @Override
    public Map<String, Object> requestParams() {
        return null;
    }

    @Override
    public IDataValidator needShow() {
        return new IDataValidator() {

            @Override
            public boolean check(String json) {
                DataBaseResponse<PublishAuthorizeDialogDataCallback.PublishAuthorizeResponse> result = JsonUtil.fromJson(json, new TypeToken<DataBaseResponse<PublishAuthorizeDialogDataCallback.PublishAuthorizeResponse>>() {
                }.getType());
                // A JSON body that parses to null returns false instead of throwing here.
                return result != null && result.isSuccess() && result.data != null && !TextUtils.isEmpty(result.data.pictureUrl);
            }
        };
    }

    @Override
    public String rnUrl() {
        return getRouter();
    }

    @Override
    public Map<String, Object> logParams() {
        return null;
    }

    @Override
    public List<String> supportPages() {
        // Capacity 2, but only one page name is added.
        List<String> supportPages = new ArrayList<>(2);
        supportPages.add("shipperboot");
        return supportPages;
    }

    private String getRouter() {
        // Same route as the callback builds, but without the response parameter carrying the JSON.
        String router = "ymm://rn.global-business/bizpop?theme=2&pagetype=publishauthorize&clkey=" + PublishAuthorizeDialogDataCallback.KEY_PATH + "&isfromlanch=1";
        return router;
    }
}
