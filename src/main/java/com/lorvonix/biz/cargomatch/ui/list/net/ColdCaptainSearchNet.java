/*
 * Loads the list from getColdCaptainList for one truck, one page at a time. buildRequest turns the
 * refresh flag and the stored last response into an offset and base time. doRequest sends that
 * request and forwards success, error and completion to the caller's NetCallBack. The response is
 * not stored here, so the caller must pass each page back through setLastResponse before asking
 * for the next.
 */
package com.lorvonix.biz.cargomatch.ui.list.net;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.ColdCaptainRequest;
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.ColdCaptainResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.list.contract.BaseSearchCargoNet;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class ColdCaptainSearchNet extends BaseSearchCargoNet {

    /**
     * Sent with every request built from a non-null ListParam; stays 0 until setTruckId is called.
     */
    protected long mTruckId;
    /**
     * Source of the offset and base time for the next load-more; while it is null, even a
     * load-more starts from 0.
     */
    private CargoesWithRecommendsResponse mLastResponse;

    public ColdCaptainSearchNet(String pageName, Context context) {
        super(pageName, context);
    }

    public void setTruckId(long truckId) {
        mTruckId = truckId;
    }

    public void setLastResponse(CargoesWithRecommendsResponse lastResponse) {
        mLastResponse = lastResponse;
    }

    @Override
    public void doRequest(boolean isRefresh, ListParam listParam, BaseSearchCargoNet.NetCallBack callBack) {
        // The i/o trace calls come in pairs around each method body, so every early return closes
        // its pair first.
        AppMethodBeat.i(238081);
        ServiceManager.getService(mConfig, CMApi.class)
                .getColdCaptainList(buildRequest(isRefresh, listParam))
                .enqueue(context.get(), new YmmBizCallback<ColdCaptainResponse>() {
                    @Override
                    public void onBizSuccess(ColdCaptainResponse response) {
                        AppMethodBeat.i(238077);
                        if (callBack == null) {
                            AppMethodBeat.o(238077);
                            return;
                        }
                        // A null response reaches the callback as null data.
                        callBack.onBizSuccess(response == null ? null : response.data);
                        AppMethodBeat.o(238077);
                    }

                    @Override
                    public void onError(Call<ColdCaptainResponse> call, ErrorInfo info) {
                        AppMethodBeat.i(238078);
                        // The base callback's handling runs before the caller is told.
                        super.onError(call, info);
                        if (callBack == null) {
                            AppMethodBeat.o(238078);
                            return;
                        }
                        callBack.onError(call, info);
                        AppMethodBeat.o(238078);
                    }

                    @Override
                    public void onComplete(Call<ColdCaptainResponse> call) {
                        AppMethodBeat.i(238079);
                        super.onComplete(call);
                        if (callBack == null) {
                            AppMethodBeat.o(238079);
                            return;
                        }
                        callBack.onComplete(call);
                        AppMethodBeat.o(238079);
                    }
                });
        AppMethodBeat.o(238081);
    }

    protected ColdCaptainRequest buildRequest(boolean isRefresh, ListParam listParam) {
        AppMethodBeat.i(238082);
        ColdCaptainRequest coldCaptainRequest = new ColdCaptainRequest();
        // With no list parameters nothing is set, not even the truck id, so the request carries
        // only its defaults.
        if (listParam == null) {
            AppMethodBeat.o(238082);
            return coldCaptainRequest;
        }
        coldCaptainRequest.setTruckId(mTruckId);
        // A refresh starts from the beginning; paging continues from the last response
        int nextOffset = (!isRefresh && mLastResponse != null) ? mLastResponse.getOffset() : 0;
        coldCaptainRequest.setOffset(nextOffset);
        // This follows the offset rule: a load-more after a response with offset 20 sends offset
        // 20 and that response's baseTime, while a refresh sends 0 and 0.
        long timestamp = (!isRefresh && mLastResponse != null) ? mLastResponse.baseTime : 0L;
        coldCaptainRequest.setBaseTime(timestamp);
        AppMethodBeat.o(238082);
        return coldCaptainRequest;
    }

}
