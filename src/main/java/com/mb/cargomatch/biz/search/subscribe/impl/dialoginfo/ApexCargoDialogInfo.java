/*
 * Queues a time-limited popup and shows it by routing a scheme URL to an activity.
 * insertDialogInfoData URL-encodes the payload into FTA_SCHEME's params value. It queues that
 * under getPopId, LC_KEY and getPageList, with an available-seconds value counted down to
 * cancelExpressMainTime. show maps the current page name, turning new_homepage into the child-tab
 * name from ConfigV2Helper, and appends pagesource and an amh-refer-spm value. It then resolves
 * the URL with XRouter and starts the activity. finish closes the popup by the same code.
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

/**
 * 加急订单弹窗
 */
public class ApexCargoDialogInfo implements IDialogInfo {
  public static final String LC_KEY = "cargonotify-cargoinfo-poppop-rn-common-apexCargo-cargo";
  private static final String FTA_SCHEME = "ymm://flutter.dynamic/dynamic-page?biz=fta-cargomatch&page=pages-expedited-delivery-order-modal-index&transparent=true&animate=false&headlessService=expediteddeliveryordermodalservice&params=";
  public static final String NOTI_TYPE = "pop-rn-common-apexCargo-cargo";

  @Override
  public String url() {
    return LC_KEY;
  }

  @Override
  public List<String> pages() {
    return getPageList();
  }

  @Override
  public Map<String, Object> requestParams(String s) {
    return null;
  }

  @Override
  public void show(Data data) {
    Ymmlog.i(LC_KEY + "show:", JsonUtils.toJson(data));
    Ymmlog.i("LC_CR_show", LC_KEY);
    String schemeUrl = data.getJson();
    String realPageName = AdMainTabPageNameHelper.INSTANCE.getPageNameByMainTabPageName(data.getPage());
    // The swap happens before the empty check, so an empty child-tab name from ConfigV2Helper
    // leaves the URL unchanged.
    if("new_homepage".equals(realPageName)){
      //homepage 需转为子tab对应的pageName
      realPageName = ConfigV2Helper.getListenV2ToChildTab();
    }
    if (!TextUtils.isEmpty(realPageName)) {
      // Example: realPageName maincargo gives url&pagesource=maincargo&amh-refer-spm= followed by
      // SpmUtil.spm("maincargo", "", ""). The & joins rely on the URL already having a query, as
      // FTA_SCHEME does.
      schemeUrl = schemeUrl.concat("&pagesource=").concat(realPageName).concat("&amh-refer-spm=")
              .concat(SpmUtil.spm(realPageName, "", ""));
    }

    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the plugin context is not an
    // Activity; a null intent means nothing is started.
    Intent intent = XRouter.resolve(PluginCargoContextUtil.get(), schemeUrl).route();
    if (intent != null) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      PluginCargoContextUtil.get().startActivity(intent);
    }
  }

  /**
   * Seven pages: the call-related drivermain and calllogandservice of the AiCall popups are left
   * out. A new list is built on each call.
   */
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
    if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
      return 300502;
    } else {
      return 300508;
    }
  }

  public static void insertDialogInfoData(String data, long cancelExpressMainTime) {
    // cancelExpressMainTime is read as epoch milliseconds, since it is compared with
    // currentTimeMillis. Integer division truncates, so a deadline 90,500 ms ahead gives 90 and
    // one 500 ms ahead gives 0.
    long defaultTimeSeconds = (cancelExpressMainTime - System.currentTimeMillis()) / 1000L;
    // A zero or negative result is only logged, and the insert below still runs with that value.
    if (defaultTimeSeconds <= 0) {
      Ymmlog.i("LC_CR_insertDialogInfoData error--time expired：", NOTI_TYPE + "--" + defaultTimeSeconds);
    }
    try {
      // If encoding or queuing throws, the catch only logs and prints, and no popup is queued.
      data = FTA_SCHEME.concat(URLEncoder.encode(data, "UTF-8"));
      Ymmlog.i("LC_CR_handleMessage_insertDialogInfoData", NOTI_TYPE + "--expiredTime：" + defaultTimeSeconds);
      DialogInfoData dialogInfoData = new DialogInfoData.Builder()
              .setPopupCode(getPopId())
              .setInterfaceName(LC_KEY)
              .setData(data)
              .setAvailableSeconds(defaultTimeSeconds)
              .setPageList(getPageList())
              .build();
      DialogManagerService svc = ApiManager.getImpl(DialogManagerService.class);
      svc.insertDialogInfoData(dialogInfoData);
    } catch (Exception e) {
      Ymmlog.i("LC_CR_insertDialogInfoData error", NOTI_TYPE);
      e.printStackTrace();
    }
  }

  public static void finish() {
    Ymmlog.i("LC_CR_finish", NOTI_TYPE);
    DialogManagerService svc = ApiManager.getImpl(DialogManagerService.class);
    svc.finish(getPopId());
  }

}
