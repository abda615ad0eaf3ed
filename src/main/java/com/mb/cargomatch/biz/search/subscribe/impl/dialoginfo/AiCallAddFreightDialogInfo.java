/*
 * Queues a popup and shows it by passing a scheme URL through a native bridge call instead of
 * starting an activity. insertDialogInfoData URL-encodes the caller's payload as the params value
 * of FTA_SCHEME. It queues the result with the code from getPopId, interface name LC_KEY and the
 * pages from getPageList. show takes the scheme URL from the Data, appends the current page name
 * when one maps, and sends it to INativeInvokeBridgeService as an executeThreshService request.
 * finish closes the popup by the same code.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.dialoginfo;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.cargo.list.AdMainTabPageNameHelper;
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

/**
 * 通话结束加价弹窗
 */
public class AiCallAddFreightDialogInfo implements IDialogInfo {

  public static final String LC_KEY = "cargonotify-cargoinfo-poppop-rn-common-add-freight-satisfy-driver-feedback";
  /**
   * The string ends in params=, so the encoded payload appended in insertDialogInfoData becomes
   * the value of that query parameter.
   */
  private static final String FTA_SCHEME = "ymm://flutter.dynamic/dynamic-page?biz=fta-cargomatch&headlessService=priceupmodalservice&params=";
  public static final String NOTI_TYPE = "pop-rn-common-add-freight-satisfy-driver-feedback";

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
    // The Data's page is mapped through AdMainTabPageNameHelper, and a null or empty result leaves
    // the URL untouched. Example: a mapped name X turns url into url&pagesource=X. The & join
    // relies on the URL already having a query, as FTA_SCHEME does.
    String realPageName = AdMainTabPageNameHelper.INSTANCE.getPageNameByMainTabPageName(data.getPage());
    if (!TextUtils.isEmpty(realPageName)) {
      schemeUrl = schemeUrl.concat("&pagesource=").concat(realPageName);
    }

    // The bridge request names its target by module, business and method keys, with the scheme URL
    // nested under params in its own map.
    Map<String, Object> request = new HashMap<>();
    request.put("module", "thresh");
    request.put("business", "base");
    request.put("method", "executeThreshService");
    try {
      Map<String, Object> map1 = new HashMap<>();
      map1.put("schemeUrl", schemeUrl);
      request.put("params", map1);
      INativeInvokeBridgeService bridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
      // The listener ignores status and result, so show cannot tell whether the bridge call
      // worked; an exception thrown while invoking is only printed.
      bridgeService.invoke(PluginCargoContextUtil.get(), request, new OnInvokeListener() {
        @Override
        public void onResult(boolean status, Map<String, String> result) {

        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Nine page names. The last four after the blank line match BusyCargoLCDialogInfo's list, and
   * the first five are extra; a new list is built on each call.
   */
  public static List<String> getPageList() {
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

  public static int getPopId() {
    if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
      return 300427;
    } else {
      return 300430;
    }
  }

  public static void insertDialogInfoData(String data) {
    try {
      // URL-encoding keeps &, = and other reserved characters in the payload from splitting the
      // query. On any exception in this block, including encode's checked charset exception, the
      // popup is not queued and only a log line and a stack trace remain.
      data = FTA_SCHEME.concat(URLEncoder.encode(data, "UTF-8"));
      Ymmlog.i("LC_CR_handleMessage_insertDialogInfoData", NOTI_TYPE);
      DialogInfoData dialogInfoData = new DialogInfoData.Builder()
              .setPopupCode(getPopId())
              .setInterfaceName(LC_KEY)
              .setData(data)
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
