/*
 * Sends two card actions to the recommend service, updating a cargo's collection status and
 * unliking a cargo, and reports each outcome through CardStatusListener. Both methods build the
 * same request from the cargo id and keyRecId and get the service from the module's network
 * helper. They enqueue the call asynchronously with a BizSafeCallback bound to the given context.
 * The listener is optional: when it is null the request still runs but nobody hears the result.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils;

import android.content.Context;

import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.error.ErrorInfo;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendCollectionStatusRequest;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendCollectionStatusResponse;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService;

public class CardHelper {

    /**
     * On success the listener gets status 1 and the response's getData_2() value as recommendType;
     * on error it gets status 2 and recommendType 0.
     */
    public static void updateCargoCollectionStatus(Context context, Long cargoId, String keyRecId, final CardStatusListener listener) {
        final IntelligenceRecommendCollectionStatusRequest rq = new IntelligenceRecommendCollectionStatusRequest(cargoId,keyRecId);
        final IntelligenceRecommendService service = CMModuleHelper.getNetwork().getService(IntelligenceRecommendService.class);
        service.updateCargoCollectionStatus(rq).enqueue(new BizSafeCallback<IntelligenceRecommendCollectionStatusResponse>(context) {
            @Override
            public void onBizSuccess(IntelligenceRecommendCollectionStatusResponse data) {
                if (listener != null) {
                    // This is the only path in this class that sends a recommendType other than a
                    // constant 0.
                    listener.onCallback(1,data.getData_2());
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                // The base callback's default error handling runs first; the listener learns only
                // that the call failed, not the error details.
                super.onError(call, error);
                if (listener != null) {
                    listener.onCallback(2,0);
                }
            }
        });
    }

    /**
     * Uses the same request shape as updateCargoCollectionStatus, but recommendType is always 0,
     * on success and on error.
     */
    public static void unlikeCargo(Context context, Long cargoId, String keyRecId, final CardStatusListener listener) {
        final IntelligenceRecommendCollectionStatusRequest rq = new IntelligenceRecommendCollectionStatusRequest(cargoId,keyRecId);
        final IntelligenceRecommendService service = CMModuleHelper.getNetwork().getService(IntelligenceRecommendService.class);
        service.unlikeCargo(rq).enqueue(new BizSafeCallback<IntelligenceRecommendCollectionStatusResponse>(context) {
            @Override
            public void onBizSuccess(IntelligenceRecommendCollectionStatusResponse data) {
                if (listener != null) {
                    listener.onCallback(1,0);
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                super.onError(call, error);
                if (listener != null) {
                    listener.onCallback(2,0);
                }
            }
        });
    }

    /**
     * Callers tell the two outcomes apart by the status value; recommendType is meaningful only on
     * a successful updateCargoCollectionStatus.
     */
    public interface CardStatusListener {

        /**
         * @param status 1=成功，2=失败
         */
        void onCallback(int status, int recommendType);
    }
}
