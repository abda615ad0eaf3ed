/*
 * Queues and displays the cold truck-entrust popup through the dialog manager service.
 * insertDialogInfoData stores the caller's string as the payload under LC_KEY, limited to five
 * host pages. When the manager calls show, that payload is used as a route URL, optionally tagged
 * with the current page source, resolved by XRouter and launched as an activity. finish releases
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
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.lib.xavier.XRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ColdPreferenceTruckDialogInfo implements IDialogInfo {

    public static final String NOTI_TYPE = "pop-rn-common-cold-truck-entrust";
    public static final String LC_KEY = "cargonotify-cargoinfo-poppop-rn-common-cold-truck-entrust";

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
        // The payload set at insert time is used as-is as the route URL.
        String url = data.getJson();
        // Maps the manager's page name to a page source; an empty result leaves the URL unchanged.
        String pageName = AdMainTabPageNameHelper.INSTANCE.getPageNameByMainTabPageName(data.getPage());
        if (!TextUtils.isEmpty(pageName)) {
            // Appends with a leading ampersand, so the stored URL needs to already carry a query
            // string.
            url = url.concat("&pagesource=").concat(pageName);
        }
        Intent intent = XRouter.resolve(PluginCargoContextUtil.get(),
            url).route();
        // If no route matches, nothing is shown and no error is raised.
        if (intent != null) {
            // Lets startActivity work from the plugin context when that context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PluginCargoContextUtil.get().startActivity(intent);
        }
    }

    public static List<String> getPageList() {
        List<String> pageList = new ArrayList<>();
        pageList.add("distributionhall");
        pageList.add("mainsubscript");
        pageList.add("recommendrss");
        pageList.add("maincargo");
        pageList.add("maincold");
        return pageList;
    }

    public static int getPopId() {
        // Picks one of two popup codes by client type; insert and finish share it.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            return 300302;
        }
        return 300329;
    }

    /**
     * extraString is stored unchanged and later routed as a URL by show, so callers pass a
     * complete route.
     */
    public static void insertDialogInfoData(String extraString) {
        DialogInfoData data = new DialogInfoData.Builder()
            .setPopupCode(getPopId())
            .setInterfaceName(LC_KEY)
            .setData(extraString)
            .setPageList(getPageList())
            .build();
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        dialogManagerService.insertDialogInfoData(data);
    }

    public static void finish() {
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        dialogManagerService.finish(getPopId());
    }
}
