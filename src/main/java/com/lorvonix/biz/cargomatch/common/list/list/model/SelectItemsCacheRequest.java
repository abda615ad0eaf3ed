/*
 * Sends a selection map together with the last city id to CargoService.setSelectItemsCache, using
 * this object itself as the request.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.Map;

public class SelectItemsCacheRequest {
    public Map selectItems;
    public int cityId;

    public void excute(Map selectItems) {
        this.selectItems = selectItems;
        // Set before the call because this object is passed as the request, so its fields must be
        // filled first.
        cityId = SubscribeCookies.getLastCityId();
        ServiceManager.getService(CargoService.class)
                .setSelectItemsCache(this)
                .enqueue(new YmmBizCallback<BaseResponse>() {
                    // The success handler is empty, so excute gives its caller no result.
                    @Override
                    public void onBizSuccess(BaseResponse response) {
                    }
                });
    }
}
