/*
 * Registers one popup with the dialog manager and opens it by routing a URL to an activity.
 * insertDialogInfoData queues a DialogInfoData built from getPopId, LC_KEY, the caller's data as
 * given, and getPageList. url and pages return the same key and pages, so registration and queued
 * data agree. show resolves the Data's JSON string with XRouter and starts the activity it yields.
 * finish closes the popup by the code getPopId returns.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.dialoginfo;

import android.content.Intent;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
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

/**
 * 忙碌货源长连接弹窗
 */
public class BusyCargoLCDialogInfo implements IDialogInfo{

  public static final String LC_KEY = "cargonotify-cargoinfo-poppop-rn-common-busy-cargo";
  public static final String NOTI_TYPE = "pop-rn-common-busy-cargo";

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
    // The new-task flag lets the start work from a context that may not be an Activity; a null
    // intent is skipped.
    Intent intent = XRouter.resolve(PluginCargoContextUtil.get(), data.getJson()).route();
    if (intent != null) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      PluginCargoContextUtil.get().startActivity(intent);
    }
  }

  /**
   * Four pages, also the last four of the AiCall popups' lists; a new list is built on each call.
   */
  public static List<String> getPageList() {
    List<String> pageList = new ArrayList<>();
    pageList.add("distributionhall");
    pageList.add("mainsubscript");
    pageList.add("recommendrss");
    pageList.add("maincargo");
    return pageList;
  }

  /**
   * insertDialogInfoData and finish both rely on this, so a queued popup and its close use the
   * same code within one app.
   */
  public static int getPopId() {
    if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
      return 300328;
    } else {
      return 300326;
    }
  }

  public static void insertDialogInfoData(String data) {
    // Unlike the AiCall and Apex popups, the data is queued without encoding or a scheme prefix,
    // so it must already be a routable URL for show.
    DialogInfoData dialogInfoData = new DialogInfoData.Builder()
            .setPopupCode(getPopId())
            .setInterfaceName(LC_KEY)
            .setData(data)
            .setPageList(getPageList())
            .build();

    DialogManagerService svc = ApiManager.getImpl(DialogManagerService.class);
    svc.insertDialogInfoData(dialogInfoData);

  }

  public static void finish() {
    DialogManagerService svc = ApiManager.getImpl(DialogManagerService.class);
    svc.finish(getPopId());
  }
}
