/*
 * Wraps the freight protocol endpoint behind static helpers. getService obtains a FreightOkService
 * implementation from ServiceManager, and getNotConfirmedProtocols uses it to build a POST call
 * with an empty request body. The Call is returned without being run; CheckPendingService enqueues
 * it.
 */
package com.lorvonix.biz.order.impl.driver.freight;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.driver.freight.protocol.NotConfirmedResp;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class FreightApi {

    public static Call<NotConfirmedResp> getNotConfirmedProtocols() {
        AppMethodBeat.i(205692);
        Call<NotConfirmedResp> call = getService().getNotConfirmedProtocols(new EmptyRequest());
        AppMethodBeat.o(205692);
        return call;
    }

    public static FreightOkService getService() {
        AppMethodBeat.i(205693);
        FreightOkService freightOkService = ServiceManager.getService(FreightOkService.class);
        AppMethodBeat.o(205693);
        return freightOkService;
    }

    public interface FreightOkService {

        /**
         * 获取未确认的货运协议
         */
        @POST("/tms-notary-app/app/freight/getNotConfirmedProtocol")
        Call<NotConfirmedResp> getNotConfirmedProtocols(@Body EmptyRequest body);
    }
}
