/*
 * Queues and displays the cold-main-version popup through the dialog manager service, and keeps a
 * per-user marker for it in user storage. insertDialogInfoData queues an entry under DIALOG_KEY,
 * using the current time as its payload and getPageList as its host pages. When the manager later
 * calls show, it only posts a ShowColdVersionDialogEvent on the default EventBus, and a subscriber
 * draws the dialog. finish releases the entry using the same client-dependent popup code that
 * insert used.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.dialoginfo;

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.cold.cold.ShowColdVersionDialogEvent;
import com.mb.lib.dialog.manager.service.Data;
import com.mb.lib.dialog.manager.service.DialogInfoData;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.lib.dialog.manager.service.IDialogInfo;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ColdMainVersionDialogInfo implements IDialogInfo{

    /**
     * Returned by url() and also set as the interface name on insert, so both places use one key.
     */
    public static final String DIALOG_KEY = "cold-main-version-dialog";

    /**
     * User-storage key read by isExpiredInDays and hasDialogShowed, and written by
     * recordDialogShowed.
     */
    public static final String LAST_SHOW_TIME_KEY = "LAST_SHOW_TIME";

    @Override
    public String url() {
        return DIALOG_KEY;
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
        Ymmlog.i(DIALOG_KEY+"show:", JsonUtils.toJson(data));
        Ymmlog.i("LC_CR_show", DIALOG_KEY);
        // The event carries no payload; the Data argument is only logged.
        EventBus.getDefault().post(new ShowColdVersionDialogEvent());
    }

    public static List<String> getPageList() {
        List<String> pageList = new ArrayList<>();
        pageList.add("maincold");
        return pageList;
    }

    public static int getPopId() {
        // Picks one of two popup codes by client type; insert and finish both call this, so within
        // one app they agree on the code.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            return 300317;
        }
        return 300316;
    }

    /**
     * 是否过期
     * @param days 天数
     * @return 是否过期
     */
    public static boolean isExpiredInDays(int days) {
        // With nothing stored, the default -1 comes back, and the next check treats that as
        // expired.
        long lastShowTimeInMills = (long) CMStorageHelper.INSTANCE.userStorage().get(LAST_SHOW_TIME_KEY, -1L);
        if (lastShowTimeInMills < 0) {
            return true;
        }

        long currentMills = System.currentTimeMillis();
        // Example: last shown at 1,000,000 ms with days 2 gives 1,000,000 + 172,800,000 =
        // 173,800,000. The method returns true only once the clock passes that value; a time
        // exactly equal to it still counts as not expired. The long constant keeps the product out
        // of int range.
        long expiredTime = lastShowTimeInMills + 86400000L * days;
        return !(expiredTime >= currentMills);
    }

    /**
     * 判断是否展示过弹窗
     * @return 是否展示过
     */
    public static boolean hasDialogShowed(){
        // Casts whatever is stored under the key to boolean, and defaults to false when nothing is
        // stored.
        boolean showed = (boolean) CMStorageHelper.INSTANCE.userStorage().get(LAST_SHOW_TIME_KEY, false);
        Ymmlog.i(DIALOG_KEY+"-hasDialogShowed",String.valueOf(showed));
        return showed;
    }

    /**
     * 记录弹窗展示记录
     */
    public static void recordDialogShowed(){
        CMStorageHelper.INSTANCE.userStorage().put(LAST_SHOW_TIME_KEY, true);
    }

    public static void insertDialogInfoData() {
        Ymmlog.i(DIALOG_KEY+"insertDialogInfoData", "insertDialogInfoData");
        // The payload is the current time in milliseconds, written as a decimal string.
        DialogInfoData data = new DialogInfoData.Builder()
            .setPopupCode(getPopId())
            .setInterfaceName(DIALOG_KEY)
            .setData(String.valueOf(System.currentTimeMillis()))
            .setPageList(getPageList())
            .build();
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        dialogManagerService.insertDialogInfoData(data);
    }

    public static void finish(){
        DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
        dialogManagerService.finish(getPopId());
    }
}
