/*
 * Picks the insurance site base URL to match the app's current environment name, with production
 * as the fallback.
 */
package com.lorvonix.biz.order.impl.consignor.request.insurance;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;

public class InsuranceUrl {
    static final String PROD_URL = "https://www.insurance.example";
    static final String QA_URL = "https://qa.insurance.example";
    static final String DEV_URL = "https://dev.insurance.example";

    public static String getInsuranceUrl() {
        AppMethodBeat.i(205061);
        String url;
        // Comparisons are exact and case-sensitive, with the literal first so a null name is safe:
        // only "Dev" or "QA" switch away from production, and anything else, such as "dev" or
        // null, gets PROD_URL.
        String curEnvName = ConfigUtil.getCurEnvName();
        if ("Dev".equals(curEnvName)) {
            url = DEV_URL;
        } else if ("QA".equals(curEnvName)) {
            url = QA_URL;
        } else {
            url = PROD_URL;
        }
        AppMethodBeat.o(205061);
        return url;
    }

}
