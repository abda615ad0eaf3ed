/*
 * Builds and queues analytics events for the cargo detail page. getCommonLogBuilder starts a
 * builder for a page and copies an optional index out of a JSON string. The two report methods
 * chain element, refer and cargo fields onto a builder and then call enqueue.
 * reportTapMhtPayButton takes its builder from getCommonLogBuilder with pRec as the JSON, while
 * reportScrollTop builds its own and never adds an index.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import org.json.JSONObject;

public class CargoBiz {
    public static final String CARGO_INFO_PAGE_NAME = "cargo_detail";

    public static void reportTapMhtPayButton(long cargoId, String refer, String referFloor, String referTab, String pRec) {
        AppMethodBeat.i(233363);
        ((CommonLogBuilder) getCommonLogBuilder(CARGO_INFO_PAGE_NAME, pRec)
                .tap()
                .elementId("pay_deposit")
                .param("cargo_id", cargoId + "")
                .refer(refer)
                .referFloor(referFloor)
                .referTab(referTab)
                .param("pRec", pRec))
                .enqueue();
        AppMethodBeat.o(233363);
    }

    public static CommonLogBuilder getCommonLogBuilder(String pageName, String blank) {
        AppMethodBeat.i(233364);
        CommonLogBuilder commonLogBuilder = (CommonLogBuilder) YmmLogger.commonLog().page(pageName);
        // Any parsing failure, such as a malformed string or an index that is not an integer, is
        // caught and printed, and the builder is returned without an index; for example
        // "{\"index\":3}" adds index "3".
        try {
            // blank is a JSON string that may carry the item index
            JSONObject jsonObject = new JSONObject(blank);
            if (jsonObject.has("index")) {
                commonLogBuilder.param("index", jsonObject.getInt("index") + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(233364);
        return commonLogBuilder;
    }

    public static void reportScrollTop(long cargoId, String blank) {
        AppMethodBeat.i(233365);
        ((CommonLogBuilder) YmmLogger.commonLog()
                .page(CARGO_INFO_PAGE_NAME)
                .elementId("back_top")
                .refer(blank)
                .param("cargo_id", cargoId)
                .tap())
                .enqueue();
        AppMethodBeat.o(233365);
    }

}
