/*
 * Queues a popup, shows it by sending a scheme URL through a native bridge call, and after showing
 * listens on the default EventBus for its dismissal. insertDialogInfoData URL-encodes the payload
 * into FTA_SCHEME's params value and queues it under getPopId, LC_KEY and getPageList. show
 * appends the mapped page name, issues the executeThreshService bridge request, then registers
 * this instance with EventBus. onEvent reacts only to an ai_call_cargo_dialog_dismiss event
 * carrying a cargoId and passes that id to cancelTopStatus. finish closes the popup by the same
 * code getPopId yields.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.dialoginfo;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushListTopCargoKt;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 通话后跟进货源弹窗
 */
public class AiCallCargoDialogInfo implements IDialogInfo {

  public static final String LC_KEY = "cargonotify-cargoinfo-poppop-rn-common-matchSoulIndex-call-cargo";
  /**
   * Ending in params= makes the encoded payload from insertDialogInfoData the value of that query
   * parameter.
   */
  private static final String FTA_SCHEME = "ymm://flutter.dynamic/dynamic-page?biz=fta-cargomatch&headlessService=aicallcargomodalservice&params=";
  public static final String NOTI_TYPE = "pop-rn-common-matchSoulIndex-call-cargo";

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
    // A null or empty mapped name leaves the URL as is. Otherwise &pagesource=name is appended,
    // which relies on the URL already having a query, as FTA_SCHEME does.
    String realPageName = AdMainTabPageNameHelper.INSTANCE.getPageNameByMainTabPageName(data.getPage());
    if (!TextUtils.isEmpty(realPageName)) {
      schemeUrl = schemeUrl.concat("&pagesource=").concat(realPageName);
    }

    Map<String, Object> request = new HashMap<>();
    request.put("module", "thresh");
    request.put("business", "base");
    request.put("method", "executeThreshService");
    try {
      Map<String, Object> map1 = new HashMap<>();
      map1.put("schemeUrl", schemeUrl);
      request.put("params", map1);
      INativeInvokeBridgeService bridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
      // The result callback is empty, so the outcome of the bridge call is not observed here;
      // exceptions while invoking are only printed.
      bridgeService.invoke(PluginCargoContextUtil.get(), request, new OnInvokeListener() {
        @Override
        public void onResult(boolean status, Map<String, String> result) {

        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
    //注册 eventBus，监听关闭弹窗事件
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  //监听关闭弹窗事件
  @Subscribe
  public void onEvent(JSONObject json) {
    if (json == null) {
      return;
    }
    try {
      // getString throws when eventName is missing, and optJSONObject gives null when data is
      // absent or not an object. Both cases end quietly, in the empty catch or at the null check.
      String eventName = json.getString("eventName");
      JSONObject jsonObject = json.optJSONObject("data");
      if ("ai_call_cargo_dialog_dismiss".equals(eventName) && jsonObject != null && jsonObject.has("cargoId")) {
        // optLong falls back to -1 when the value cannot be read as a number, so -1 works as the
        // no-id marker. Example: {"cargoId": 123} cancels the top status of 123, while {"cargoId":
        // "x"} does nothing.
        long cargoId = jsonObject.optLong("cargoId", -1);
        if (cargoId != -1) {
          //取消置顶
          UnionMessagePushListTopCargoKt.cancelTopStatus(cargoId);
        }
      }
    } catch (Exception e) {

    }
  }

  /**
   * The same nine pages as AiCallAddFreightDialogInfo, built fresh on each call.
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
      return 300388;
    } else {
      return 300387;
    }
  }

  public static void insertDialogInfoData(String data) {
    try {
      // Encoding keeps reserved characters in the payload inside the params value. Any exception
      // here, including encode's checked charset exception, leaves the popup unqueued and is only
      // logged and printed.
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
