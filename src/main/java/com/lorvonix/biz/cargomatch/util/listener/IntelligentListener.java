/*
 * Turns page keys into monitoring names under "cargomatch.intelligence" and reports them through
 * TrackUtils.trackMonitor. getBusinessName maps three known keys to the home, collect and pushList
 * sub-names. track and trackError then build a TrackMonitorParams with that name and the status,
 * and trackError also sets the two error fields.
 */
package com.lorvonix.biz.cargomatch.util.listener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.standard_list.utils.TrackUtils;

/**
 * @Description:智能推送
 */

public class IntelligentListener {
    //businessName的命名规则为：string + “.” + string，分别标识【大类】、【业务】。例：cargomatch.intelligence
    public static String getBusinessName(String methodName) {
        AppMethodBeat.i(238522);
        //大类：cargomatch；业务：智能货源推送
        String name;
        // Unlike the prefix-based listeners, the incoming key never appears in the output. Every
        // unknown key reports as "cargomatch.intelligence", and null throws NullPointerException
        // in the string switch.
        switch (methodName) {

            case "trucora_listen_main_cargolist":
                name = "cargomatch.intelligence.home";
                break;

            //收藏货源页面
            case "trucora_listen_interest_cargo_page":
                name = "cargomatch.intelligence.collect";
                break;

            case "trucora_listen_second_cargolist":
                name = "cargomatch.intelligence.pushList";
                break;

            default:
                name = "cargomatch.intelligence";
                break;
        }
        AppMethodBeat.o(238522);
        return name;
    }

    public static void track(int status, String methodName) {
        AppMethodBeat.i(238523);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238523);
    }

    /**
     * trackError uses the same getBusinessName as track, so a success and an error from the same
     * key are filed under the same name.
     */
    public static void trackError(int status, String errorFeature, String errorDetail, String methodName) {
        AppMethodBeat.i(238524);
        String businessName = getBusinessName(methodName);
        TrackMonitorParams params = new TrackMonitorParams();
        params.businessName = businessName;
        params.status = status;
        params.errorFeature = errorFeature;
        params.errorDetail = errorDetail;

        TrackUtils.trackMonitor(params);
        AppMethodBeat.o(238524);
    }
}
