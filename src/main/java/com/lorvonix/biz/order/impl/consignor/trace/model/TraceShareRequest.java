/*
 * Builds a request body that carries an order id and a page prefix and suffix, and optionally a
 * position-detail object. The constructor picks the prefix from the current environment name,
 * which it reads by reflection. The fields are set only in the constructors and have no accessors.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import android.text.TextUtils;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class TraceShareRequest implements IGsonBean {
    /**
     * Stored exactly as passed in; null is not rejected.
     */
    private String orderId;

    private String prefixUrl;
    private String suffixUrl;
    private NewShareRequestData positionDetail;

    /**
     * Leaves positionDetail null. A default Gson omits null fields when it writes JSON.
     */
    public TraceShareRequest(String orderId) {
        AppMethodBeat.i(205379);
        this.orderId = orderId;

        String curEnvName = getCurEnvName();
        // The comparison is case-sensitive: only "Dev" and "QA" select the test pages, and any
        // other name, such as "dev", gets the production page. An empty name also gets the
        // production page.
        if (!TextUtils.isEmpty(curEnvName)) {
            if (curEnvName.equals("Dev")) {
                this.prefixUrl = "https://devstatic.freight.example/dealWaybill/index.html";
            } else if (curEnvName.equals("QA")) {
                this.prefixUrl = "https://qastatic.freight.example/dealWaybill/index.html";
            } else {
                this.prefixUrl = "https://static.freight.example/dealWaybill/index.html";
            }
        } else {
            this.prefixUrl = "https://static.freight.example/dealWaybill/index.html";
        }
        this.suffixUrl = "#/shared";
        AppMethodBeat.o(205379);
    }


    /**
     * Uses the same environment-to-prefix selection as the other constructor, so any change must
     * be made in both. This is the only place positionDetail is set.
     */
    public TraceShareRequest(String orderId, NewShareRequestData newShareRequestData) {
        AppMethodBeat.i(205380);
        this.orderId = orderId;
        String curEnvName = getCurEnvName();
        if (!TextUtils.isEmpty(curEnvName)) {
            if (curEnvName.equals("Dev")) {
                this.prefixUrl = "https://devstatic.freight.example/dealWaybill/index.html";
            } else if (curEnvName.equals("QA")) {
                this.prefixUrl = "https://qastatic.freight.example/dealWaybill/index.html";
            } else {
                this.prefixUrl = "https://static.freight.example/dealWaybill/index.html";
            }
        } else {
            this.prefixUrl = "https://static.freight.example/dealWaybill/index.html";
        }
        this.suffixUrl = "#/shared";

        this.positionDetail = newShareRequestData;
        AppMethodBeat.o(205380);
    }

    // Reads the current environment name via reflection; returns "" if unavailable
    private String getCurEnvName() {
        AppMethodBeat.i(205381);
        try {
            Class<?> aClass = Class.forName("com.lorvonix.lib.config.UrlConfig");
            // getCurrent is called as a static method with a null receiver. If it returns null,
            // the next line throws NullPointerException, which the catch turns into "".
            Object current = aClass.getMethod("getCurrent").invoke(null);
            // If getName returns null, that null is passed to the constructors. TextUtils.isEmpty
            // treats null as empty, so the production prefix is chosen.
            String name = (String) current.getClass().getMethod("getName").invoke(current);
            AppMethodBeat.o(205381);
            return name;

        } catch (Exception e) {
            AppMethodBeat.o(205381);
            return "";
        }
    }
}
