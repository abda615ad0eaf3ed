/*
 * Redirects a short-address request to the main view, with a tab index and a JSON ext payload. The
 * tab comes from MaintabService. A big-car request gets the subscribe tab. Otherwise the
 * short-distance list tab is used if shown, then the nearby cargo tab if shown, and the subscribe
 * tab as the last fallback. richcontent, nolimittoast and duration are packed into ext with the
 * fixed bizType showAddressExpandNotify. The result is set as a redirect on the response rather
 * than as an intent.
 */
package com.lorvonix.biz.cargo.impl.common.intent.xavier;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.xavier.Router;
import com.lorvonix.lib.xavier.RouterRequest;
import com.lorvonix.lib.xavier.RouterResponse;

public class ShortAddressRouter implements Router {
    @Override
    public void route(RouterRequest request, RouterResponse response) {
        AppMethodBeat.i(224028);
        Uri uri = request.uri;
        // getQueryParameter has already decoded these values once, and Uri.decode decodes them
        // again. Text that was percent-encoded twice in the URI therefore arrives here as plain
        // text.
        String richcontent = Uri.decode(uri.getQueryParameter("richcontent"));
        String nolimittoast = Uri.decode(uri.getQueryParameter("nolimittoast"));
        String shortBigCar = uri.getQueryParameter("shortbigcar");//1 大车
        String duration = uri.getQueryParameter("duration");

        MaintabService mainTabService = ApiManager.getImpl(MaintabService.class);
        // Every branch below reassigns index, so this starting value is not carried into the
        // redirect.
        int index = -1;
        if (isShortBigCar(shortBigCar)) {
            index = mainTabService.getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment");
            Ymmlog.i("ShortexpandParser", "bigCarg index=" + index);
        } else {
            //取默认值
            if (mainTabService.isShowInMainTab("com.solnorix.phantom.plugin.shortdistance/ShortDistanceViewService", "getListFragment")) {
                index = mainTabService.getMainTabPos("com.solnorix.phantom.plugin.shortdistance/ShortDistanceViewService", "getListFragment");
                Ymmlog.i("ShortexpandParser", "new small car and nearby is show index=" + index);
            } else if (mainTabService.isShowInMainTab("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "nearbyCargoFragment")) {
                index = mainTabService.getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "nearbyCargoFragment");
                Ymmlog.i("ShortexpandParser", "small car and nearby is show index=" + index);
            } else {
                index = mainTabService.getMainTabPos("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", "subscribeFragment");
                Ymmlog.i("ShortexpandParser", "smallCar and nearby is hide");
            }
        }

        JsonObject ext = new JsonObject();
        ext.addProperty("richcontent", richcontent);
        ext.addProperty("nolimittoast", nolimittoast);
        ext.addProperty("bizType", "showAddressExpandNotify");
        // Stored as a number. parseDuration falls back to 100000 when the parameter is missing or
        // not numeric.
        ext.addProperty("duration", parseDuration(duration));

        // appendQueryParameter encodes the JSON text, so ext survives as one parameter. For
        // example, index 2 gives a view/main URI whose query is index=2&ext= followed by the
        // encoded JSON object.
        Uri router = new Uri.Builder().scheme("ymm")
                .authority("view")
                .path("main")
                .appendQueryParameter("index", String.valueOf(index))
                .appendQueryParameter("ext", ext.toString())
                .build();
        response.setRedirect(router);
        AppMethodBeat.o(224028);
    }

    /**
     * Only a value that parses to the integer 1 counts. "1" and "01" both give true. Null, "yes"
     * or " 1" makes parseInt throw NumberFormatException, and the catch leaves the result false.
     */
    private boolean isShortBigCar(String shortBigCar) {
        AppMethodBeat.i(224029);
        boolean needExpand = false;
        try {
            int yes = Integer.parseInt(shortBigCar);
            if (yes == 1) {
                needExpand = true;
            }
            AppMethodBeat.o(224029);
            return needExpand;
        } catch (Exception e) {
            //default not match
        }
        AppMethodBeat.o(224029);
        return needExpand;
    }

    /**
     * Falls back to 100000 when parsing fails. For example, "3000" gives 3000, while null or "3s"
     * throws inside the try and gives 100000.
     */
    private long parseDuration(String duration) {
        AppMethodBeat.i(224030);
        long expand = 100000L;
        try {
            expand = Long.parseLong(duration);
            AppMethodBeat.o(224030);
            return expand;
        } catch (Exception e) {
            //不处理
        }
        AppMethodBeat.o(224030);
        return expand;
    }
}
