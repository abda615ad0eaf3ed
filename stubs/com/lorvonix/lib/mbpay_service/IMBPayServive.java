package com.lorvonix.lib.mbpay_service;

import android.content.Context;
import com.lorvonix.lib.mbpay_service.util.PayCallback;
import com.lorvonix.lib.mbpay_service.util.PayFreightCallback;
import java.util.Map;

/** Stand-in for the host's pay service, handed in through ApiManager. */
public interface IMBPayServive {
    void payBizFreight(Context context, String orderId, int freightType, int scene, Map<String, Object> ext, PayFreightCallback callback);

    void payRouter(Context context, String url, String orderId, long cargoId, int scene, PayCallback callback);
}
