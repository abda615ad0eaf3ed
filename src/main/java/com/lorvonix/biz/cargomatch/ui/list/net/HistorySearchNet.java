/*
 * Sends a prepared history query and relays the result to the list's NetCallBack. setRequest
 * supplies the request before doRequest runs. doRequest sends that stored request as it is and
 * ignores both isReFresh and listParam, so paging and filters are whatever the stored request
 * holds. Success, error and completion are forwarded to the callback, and the base callback
 * handles error and completion first.
 */
package com.lorvonix.biz.cargomatch.ui.list.net;

import android.content.Context;

import com.lorvonix.biz.cargomatch.biz.history.net.NewHistoryListSceneRequest;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.list.contract.BaseSearchCargoNet;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class HistorySearchNet extends BaseSearchCargoNet {
    /**
     * Set from outside through setRequest and reused unchanged on every call until it is replaced.
     */
    private NewHistoryListSceneRequest request;

    public HistorySearchNet(String pageName, Context context) {
        super(pageName, context);
    }

    public void setRequest(NewHistoryListSceneRequest request) {
        this.request = request;
    }

    @Override
    public void doRequest(boolean isReFresh, ListParam listParam, NetCallBack callBack) {
        // No page-name or context check is made and no response is kept here, so repeated calls
        // send the same request.
        ServiceManager.getService(mConfig, CMApi.class)
                .getCargoHistory(request)
                .enqueue(context.get(), new YmmBizCallback<CargoesWithRecommendsResponse>() {
                    @Override
                    public void onBizSuccess(CargoesWithRecommendsResponse response) {
                        if (callBack == null) {
                            return;
                        }
                        // The response is forwarded as received, null included.
                        callBack.onBizSuccess(response == null ? null : response);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        if (callBack == null) {
                            return;
                        }
                        callBack.onError(call, error);
                    }

                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                        if (callBack == null) {
                            return;
                        }
                        callBack.onComplete(call);
                    }
                });
    }
}
