/*
 * Runs the same search as its parent, with the request built by the inherited buildRequest, but
 * sends it through CMApi.cargoSearchList instead of getCommonSearchList. Because it writes the
 * inherited mLastResponse on success, offset, baseTime, floorMark and the passed-through map carry
 * over between pages as in the parent. The injected city, truck length and location setters still
 * apply by page name.
 */
package com.mb.cargomatch.common.list.net;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.ui.list.contract.BaseSearchCargoNet;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.network.CMApi;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

/**
 * 顺路货源专用搜索接口
 */
public class RideSearchCargoNet extends CommonSearchCargoNet {


    public RideSearchCargoNet(String pageName, Context context) {
        super(pageName, context);
    }

    /**
     * 调用列表接口
     * 刷新时不使用上次接口返回的参数
     *
     * @param refresh true-刷新
     */
    @Override
    public void doRequest(final boolean refresh, ListParam listParam, final NetCallBack callBack) {

        // Same guards as the parent: a null or empty page name throws, and a missing context drops
        // the request without any callback.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null..");
        }

        if (context.get() == null) {
            return;
        }

        ((CMApi) ServiceManager.getService(mConfig,CMApi.class))
                .cargoSearchList(buildRequest(refresh, pageName, listParam))
                .enqueue(context, new YmmBizCallback<CargoesWithRecommendsResponse>(context.get()) {
                    @Override
                    public void onComplete(Call<CargoesWithRecommendsResponse> call) {
                        super.onComplete(call);
                        if (callBack == null) {
                            return;
                        }
                        callBack.onComplete(call);
                    }

                    @Override
                    public void onBizSuccess(CargoesWithRecommendsResponse response) {
                        if (callBack == null) {
                            return;
                        }
                        // The response is saved only when a callback exists, and before
                        // forwarding, so the next non-refresh request continues from this page.
                        mLastResponse = response;
                        callBack.onBizSuccess(response);
                    }


                    @Override
                    public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo error) {
                        super.onError(call, error);
                        if (callBack == null) {
                            return;
                        }
                        callBack.onError(call, error);
                    }
                });
    }
}
