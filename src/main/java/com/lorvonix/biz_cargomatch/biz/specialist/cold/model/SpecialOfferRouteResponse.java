/*
 * Response wrapper whose payload is a SpecialOfferRouteData in the public data field. getData
 * returns it typed as Object through getRouteData, which returns the same value typed; setData
 * replaces it.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold.model;

import com.mb.lib.network.response.BaseResponse;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;

public class SpecialOfferRouteResponse extends BaseResponse implements Serializable {
    public SpecialOfferRouteData data;

    public Object getData() {
        AppMethodBeat.i(218503);
        SpecialOfferRouteData routeData = getRouteData();
        AppMethodBeat.o(218503);
        return routeData;
    }

    public SpecialOfferRouteData getRouteData() {
        return this.data;
    }

    public void setData(SpecialOfferRouteData data) {
        this.data = data;
    }
}
