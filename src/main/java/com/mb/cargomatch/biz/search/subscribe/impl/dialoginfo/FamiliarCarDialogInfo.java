/*
 * Queues and shows the familiar-car assignment popup, a Flutter dynamic page reached through
 * XRouter. insertDialogInfoData URL-encodes the caller's data after the trailing param= of
 * FTA_SCHEME and queues it under LC_KEY for nine host pages. show takes that stored URL, works out
 * a page name from the current page, adds pagesource and amh-refer-spm parameters, and starts the
 * resolved intent. finish releases the entry using the same client-dependent popup code.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.dialoginfo;

import android.content.Intent;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.cargo.list.AdMainTabPageNameHelper;
import com.mb.cargomatch.common.utils.ConfigV2Helper;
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

public class FamiliarCarDialogInfo implements IDialogInfo {

    public static final String NOTI_TYPE = "pop-rn-common-familiarAssign-cargo";
    public static final String LC_KEY = "cargonotify-cargoinfo-poppop-rn-common-familiarAssign-cargo";

    /**
     * Ends with param=, so the encoded payload appended at insert time becomes that parameter's
     * value.
     */
    private static final String FTA_SCHEME = "ymm://flutter.dynamic/dynamic-page?"
        + "biz=fta-cargomatch"
        + "&page=pages-familiar-car-modal-index"
        + "&transparent=true"
        + "&headlessService=FamiliarCarModalService"
        + "&animate=false&param=";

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

    public static List<String> getPageList() {
        // A new list is built on each call, so a caller that changes its copy does not affect
        // later calls.
        List<String> pageList = new ArrayList<>();
        pageList.add("drivermain");
        pageList.add("calllogandservice");
        pageList.add("recommendlistenV2");
        pageList.add("recommendlisten");
        pageList.add("smartrecommend");
        pageList.add("distributionhall");
        pageList.add("mainsubscript");
        pageList.add("recommendrss");
        pageList.add("maincargo");
        return pageList;
    }

    @Override
    public void show(Data data) {
        Ymmlog.i(LC_KEY+"show:", JsonUtils.toJson(data));
        Ymmlog.i("LC_CR_show", LC_KEY);

        String url = data.getJson();
        String pageName = AdMainTabPageNameHelper.INSTANCE.getPageNameByMainTabPageName(data.getPage());
        // new_homepage is swapped for whatever child-tab name ConfigV2Helper returns; if that name
        // is empty, no parameters are added.
        if ("new_homepage".equals(pageName)) {
            pageName = ConfigV2Helper.getListenV2ToChildTab();
        }
        if (!TextUtils.isEmpty(pageName)) {
            // Example: pageName maincargo appends &pagesource=maincargo&amh-refer-spm= followed by
            // SpmUtil.spm("maincargo", "", ""). The URL needs an existing query string for the
            // leading ampersand to fit.
            url = url.concat("&pagesource=").concat(pageName).concat("&amh-refer-spm=")
                .concat(SpmUtil.spm(pageName, "" ,""));
        }
        Intent intent = XRouter.resolve(PluginCargoContextUtil.get(),
            url).route();
        // An unresolved route shows nothing and raises no error.
        if (intent != null) {
            // Lets startActivity work from the plugin context when that context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PluginCargoContextUtil.get().startActivity(intent);
        }
    }

    public static void insertDialogInfoData(String data) {
        String flutterSchemeUrl = null;
        try {
            // Example: data {"car":1} becomes %7B%22car%22%3A1%7D. Null data throws
            // NullPointerException, which the catch below logs, and nothing is queued.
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
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        dialogManagerService.finish(getPopId());
    }

    public static int getPopId() {
        // Picks one of two popup codes by client type; insertDialogInfoData and finish both call
        // this, so they agree within one app.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            return 300526;
        }
        return 300527;
    }


}
