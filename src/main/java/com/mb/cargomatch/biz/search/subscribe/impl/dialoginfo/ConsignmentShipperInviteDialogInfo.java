/*
 * Queues the shipper-invite entry and, when the dialog manager calls show, passes its stored
 * Flutter scheme URL to the native invoke bridge instead of routing it directly.
 * insertDialogInfoData URL-encodes the caller's string into the params value of FTA_SCHEME and
 * queues it under LC_KEY for the maincargo page only. show wraps that URL as schemeUrl inside a
 * request that names module thresh, business base and method executeThreshService. The bridge
 * result is ignored, and exceptions in either path are printed rather than propagated.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.dialoginfo;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.mb.lib.dialog.manager.service.Data;
import com.mb.lib.dialog.manager.service.DialogInfoData;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.lib.dialog.manager.service.IDialogInfo;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsignmentShipperInviteDialogInfo implements IDialogInfo {

    public static final String NOTI_TYPE = "pop-rn-common-consignmentShipperInvite";
    public static final String LC_KEY = "cargonotify-cargoinfo-poppop-rn-common-consignmentShipperInvite";

    /**
     * Names no page, only a headless service, and puts params= last so the encoded payload becomes
     * its value.
     */
    private static final String FTA_SCHEME = "ymm://flutter.dynamic/dynamic-page?"
        + "biz=fta-cargomatch"
        + "&headlessService=invitedriverreceiveorderservice"
        + "&params=";


    @Override
    public String url() {
        return LC_KEY;
    }

    @Override
    public Map<String, Object> requestParams(String path) {
        return null;
    }

    @Override
    public List<String> pages() {
        return getPageList();
    }

    @Override
    public void show(Data data) {
        Ymmlog.i(LC_KEY+"show:", JsonUtils.toJson(data));
        Ymmlog.i("LC_CR_show", LC_KEY);
        // The stored value is already the complete scheme with its params encoded, so it is passed
        // on without further encoding.
        String url = data.getJson();
        Map<String, Object> requestParams = new HashMap<>();
        // The three keys module, business and method select the bridge handler; the scheme itself
        // goes nested under params.
        requestParams.put("module", "thresh");
        requestParams.put("business", "base");
        requestParams.put("method", "executeThreshService");
        try {
            Map<String, Object> bridgeParam = new HashMap<>();
            bridgeParam.put("schemeUrl", url);
            requestParams.put("params", bridgeParam);
            INativeInvokeBridgeService nativeBridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
            // The listener is empty, so the success or failure of the bridge call has no effect
            // here.
            nativeBridgeService.invoke(PluginCargoContextUtil.get(), requestParams, new OnInvokeListener() {
                @Override
                public void onResult(boolean success, Map<String, String> result) {
                }
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static List<String> getPageList() {
        List<String> pageList = new ArrayList<>();
        pageList.add("maincargo");
        return pageList;
    }

    public static int getPopId() {
        // Picks one of two popup codes by client type; insert and finish share it.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            return 300348;
        }
        return 300347;
    }

    public static void insertDialogInfoData(String extraString) {
        String flutterSchemeUrl = null;
        try {
            // Example: extraString {"id":5} becomes %7B%22id%22%3A5%7D after params=. Null input
            // throws NullPointerException, which the catch below logs, and nothing is queued.
            flutterSchemeUrl = FTA_SCHEME + URLEncoder.encode(extraString,"UTF-8");
            Ymmlog.i("LC_CR_handleMessage_insertDialogInfoData", NOTI_TYPE);
            DialogInfoData dialogInfoData = new DialogInfoData.Builder()
                .setPopupCode(getPopId())
                .setInterfaceName(LC_KEY)
                    .setData(flutterSchemeUrl)
                .setPageList(getPageList())
                .build();
            DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
            dialogManagerService.insertDialogInfoData(dialogInfoData);
        } catch (Exception e) {
            Ymmlog.i("LC_CR_insertDialogInfoData error", NOTI_TYPE);
            e.printStackTrace();
        }

    }

    public static void finish() {
        Ymmlog.i("LC_CR_finish", NOTI_TYPE);
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        dialogManagerService.finish(getPopId());
    }
}
