/*
 * Queues and displays the reduced-commission popup. insertDialogInfoData URL-encodes the caller's
 * data as the params value of FTA_SCHEME, a Flutter dynamic-page route, and queues the result
 * under LC_KEY for seven host pages. show later takes that stored URL, appends an amh-refer-spm
 * parameter built from the current page, and launches it through XRouter. Encoding or queuing
 * failures are logged and swallowed, so nothing is queued when an error occurs. finish releases
 * the entry using the same client-dependent popup code.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.dialoginfo;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.cargo.list.AdMainTabPageNameHelper;
import com.mb.lib.dialog.manager.service.Data;
import com.mb.lib.dialog.manager.service.DialogInfoData;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.lib.dialog.manager.service.IDialogInfo;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConsignmentReduceCommissionDialogInfo implements IDialogInfo {

    public static final String NOTI_TYPE = "pop-rn-common-consignmentReduceCommission";
    public static final String LC_KEY = "cargonotify-cargoinfo-poppop-rn-common-consignmentReduceCommission";

    /**
     * A fixed prefix that ends in params=, so the encoded data appended at insert time becomes
     * that parameter's value.
     */
    private static final String FTA_SCHEME = "ymm://flutter.dynamic/dynamic-page?"
        + "biz=fta-cargomatch"
        + "&page=pages-touching-after-lowering-the-commission-index"
        + "&transparent=true"
        + "&animate=false"
        + "&headlessService=touchingafterloweringthecommissionservice"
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

        // The stored value is the full scheme built in insertDialogInfoData.
        String url = data.getJson();
        String pageName = AdMainTabPageNameHelper.INSTANCE.getPageNameByMainTabPageName(data.getPage());
        if (!TextUtils.isEmpty(pageName)) {
            // The spm value is built from the page name with empty second and third parts; when
            // the page name is empty, no parameter is added.
            url = url.concat("&amh-refer-spm=").concat(SpmUtil.spm(pageName, "" ,""));
        }
        Intent intent = XRouter.resolve(PluginCargoContextUtil.get(),
            url).route();
        // An unresolved route shows nothing.
        if (intent != null) {
            // Lets startActivity work from the plugin context when that context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PluginCargoContextUtil.get().startActivity(intent);
        }
    }

    public static List<String> getPageList() {
        List<String> pageList = new ArrayList<>();
        pageList.add("recommendlistenV2");
        pageList.add("recommendlisten");
        pageList.add("smartrecommend");
        pageList.add("distributionhall");
        pageList.add("mainsubscript");
        pageList.add("recommendrss");
        pageList.add("maincargo");
        return pageList;
    }

    public static int getPopId() {
        // Picks one of two popup codes by client type; insert and finish share it.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            return 300456;
        }
        return 300457;
    }

    public static void insertDialogInfoData(String data) {
        String flutterSchemeUrl = null;
        try {
            // Example: data {"a":1} becomes %7B%22a%22%3A1%7D, which keeps quotes and braces out
            // of the route's query. Null data throws NullPointerException here, and the catch
            // below reduces it to a log line.
            flutterSchemeUrl = FTA_SCHEME + URLEncoder.encode(data,"UTF-8");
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
        // Releases by popup code, so this matches whichever entry insertDialogInfoData queued in
        // this app.
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        dialogManagerService.finish(getPopId());
    }
}
