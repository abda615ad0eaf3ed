/*
 * Holds the parsed body of the insurance request, whose only payload is the jumpLink string nested
 * under the "data" key.
 */
package com.lorvonix.biz.order.impl.consignor.request.insurance;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class InsuranceResponseBean extends BaseResponse {

    @SerializedName("data")
    public Data data;

    /**
     * Returns the typed payload through getData_2 but declared as Object; callers that need
     * jumpLink use getData_2 or cast.
     */
    public Object getData() {
        AppMethodBeat.i(205060);
        Data data2 = getData_2();
        AppMethodBeat.o(205060);
        return data2;
    }

    public Data getData_2() {
        return data;
    }

    public static class Data {

        @SerializedName("jumpLink")
        public String jumpLink;
    }
}
