/*
 * Fetches the question list for a cargo detail and adapts the silent network callback to the
 * two-method IFetchQuestionListCallBack.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.GetCargoDetailQuestionListReq;
import com.lorvonix.biz.cargomatch.common.list.list.model.GetCargoDetailQuestionListResp;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

public class CargoDetailQuestionListModel {

    public interface IFetchQuestionListCallBack {
        void onSuccessFetch(GetCargoDetailQuestionListResp resp);
        void onFailFetch();
    }

    public static void fetchQuestionList(final long cargoId, final IFetchQuestionListCallBack callBack) {
        // callBack is not null-checked, so it must be non-null or the handlers throw when the call
        // completes.
        ServiceManager.getService(CargoService.class).getCargoDetailQuestionList(new GetCargoDetailQuestionListReq(cargoId)).enqueue(new YmmSilentCallback<GetCargoDetailQuestionListResp>() {
            @Override
            public void onBizSuccess(GetCargoDetailQuestionListResp getCargoDetailQuestionListResp) {
                callBack.onSuccessFetch(getCargoDetailQuestionListResp);
            }

            @Override
            public void onError(Call call, ErrorInfo errorInfo) {
                // The base onError handling runs first; onFailFetch then fires without the error
                // details, so callers only learn that the fetch failed.
                super.onError(call, errorInfo);
                callBack.onFailFetch();
            }
        });
    }
}
