/*
 * Holds the state of one cargo-publishing page session (cargo id, source code from, scene, origin,
 * trace ids, skip list) and turns it into page-source enums for the page. Static helpers open the
 * publish page through the router, map an origin to an entrance type, and cut an error code out of
 * an error message. An instance is usually filled from the page Bundle and then read through
 * getters, and one YmmProgressDialog is kept across showLoading and hideLoading calls.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.enumeration.DeliverySourcePageEnum;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.enumeration.PageFrom;
import com.lorvonix.biz.cargo.impl.util.RNUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

public class RenderHelper {

    /**
     * These origin values are matched by getEntranceTypeByOrigin and are sent as the origin query
     * parameter by the short-distance and LTL openers.
     */
    public static final String ORIGIN_SHROT_DISTANCE = "shortdistance";
    public static final String ORIGIN_LTL_SHARETRUCK = "ltlsharetruck";
    private Context context;
    private YmmProgressDialog dialog;
    private Callback callback;
    private int from; //重发1、常用重发2、黑板编辑6、货源详情编辑7、身份选择页8
    private int scene; // 0:原始逻辑，1: 车场逻辑
    private String origin = "";//短拉/ltl来源标识
    /**
     * Starts at -1 here, but the Bundle constructor overwrites it with 0 when the key is missing,
     * because Bundle.getInt defaults to 0.
     */
    private int securityTran = -1;
    private long id;
    private int deliveryEntranceType;
    private String textCargoTraceId;
    /**
     * Empty by default; getTraceId falls back to RNUtil.traceId whenever this is null or empty.
     */
    private String traceId = "";
    /**
     * Empty array by default; the six-argument and Bundle constructors may replace it with null.
     */
    private String[] skipList = new String[] {};
    /**
     * Raw source-page code given by the caller and returned unchanged by
     * getDeliverySourcePageFromTransmit; it is separate from the enum that getDeliverySourcePage
     * derives from from.
     */
    private int deliverySourcePage;
    private int subDeliverySourcePage;

    public RenderHelper(Context context) {
        this.context = context;
    }

    public RenderHelper(
            Context context,
            long id,
            int from,
            String origin,
            int securityTran,
            String[] skipList
    ) {
        this.context = context;
        this.id = id;
        this.from = from;
        this.origin = origin;
        this.securityTran = securityTran;
        this.skipList = skipList;
    }

    /**
     * Reads every value from the page Bundle, which must be non-null. Missing keys leave the ints
     * and id at 0 and the strings and array at null, so origin and traceId can end up null instead
     * of their empty defaults.
     */
    public RenderHelper(
            Context context,
            Bundle bundle
    ) {
        this.context = context;
        this.id = bundle.getLong("cargoId");
        this.from = bundle.getInt("from");
        this.origin = bundle.getString("origin");
        this.securityTran = bundle.getInt("securityTran");
        this.skipList = bundle.getStringArray("skipList");
        this.deliveryEntranceType = bundle.getInt("deliveryEntranceType");
        this.textCargoTraceId = bundle.getString("textCargoTraceId");
        this.traceId = bundle.getString("traceId");
        this.deliverySourcePage = bundle.getInt("deliverySourcePage");
        this.subDeliverySourcePage = bundle.getInt("subDeliverySourcePage");
    }

    /**
     * Delegates to the six-argument constructor, then adds the entrance type and the text-cargo
     * trace id; scene, traceId and both source-page fields keep their defaults.
     */
    public RenderHelper(
            Context context,
            long id,
            int from,
            String origin,
            int securityTran,
            String[] skipList,
            int deliveryEntranceType,
            String textCargoTraceId
    ) {
        this(context, id, from, origin, securityTran, skipList);
        this.deliveryEntranceType = deliveryEntranceType;
        this.textCargoTraceId = textCargoTraceId;
    }

    /**
     * 展示loading弹框
     *
     */
    public void showLoading() {
        // Returns early when LifecycleUtils reports the context inactive, so no dialog is attached
        // to a finished page.
        if (!LifecycleUtils.isActive(context)) {
            return;
        }
        // A new dialog is built only when none exists or the old one is hidden; a dialog already
        // on screen is reused, so repeated calls keep a single non-cancelable spinner.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new YmmProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("加载中");
        }
        dialog.show();
    }

    /**
     * 隐藏loading弹框
     *
     */
    public void hideLoading() {
        if (!LifecycleUtils.isActive(context)) {
            return;
        }
        // Dismisses only a visible dialog and keeps the reference, so the next showLoading finds
        // it hidden and builds a fresh one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 根据页面来源选择对应的页面来源枚举
     *
     */
    public PageFrom getPageFrom() {
        // Scene 1 takes precedence over from: for example, scene 1 with from 2 still returns
        // CAR_PARKING.
        if (scene == 1) {
            return PageFrom.CAR_PARKING;
        }
        switch (from) {
            case 1:
                return PageFrom.RESEND;
            case 2:
                return PageFrom.RESEND_COMMON;
            case 6: return PageFrom.BLACKBOARD_EDIT;
            //编辑
            case 7: return PageFrom.CARGO_DETAIL_EDIT;
            case 8: return PageFrom.IDENTITY_SELECTION_PAGE;
            // Every other value, including 0 from openPublish(context), maps to NORMAL.
            default:
                return PageFrom.NORMAL;
        }
    }

    /**
     * Derives the enum from from alone and ignores scene; 6 and 7 both map to EDIT, and any other
     * value, including 8, becomes NEW_CARGO.
     */
    public DeliverySourcePageEnum getDeliverySourcePage() {
        switch (from) {
            case 1:
                return DeliverySourcePageEnum.RESEND;
            case 2:
                return DeliverySourcePageEnum.FREQUENT_RESEND;
            case 6: //黑板编辑
            case 7: //编辑
                return DeliverySourcePageEnum.EDIT;
            default:
                return DeliverySourcePageEnum.NEW_CARGO;
        }
    }

    public int getDeliveryEntranceType() {
        return this.deliveryEntranceType;
    }

    public void setDeliveryEntranceType(int deliveryEntranceType) {
        this.deliveryEntranceType = deliveryEntranceType;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getFrom() {
        return this.from;
    }

    public void setDeliverySourcePage(int deliverySourcePage) {
        this.deliverySourcePage = deliverySourcePage;
    }

    /**
     * Returns the raw transmitted int, not the enum produced by getDeliverySourcePage.
     */
    public int getDeliverySourcePageFromTransmit() {
        return this.deliverySourcePage;
    }

    public int getSubDeliverySourcePage() {
        return subDeliverySourcePage;
    }

    public void setSubDeliverySourcePage(int subDeliverySourcePage) {
        this.subDeliverySourcePage = subDeliverySourcePage;
    }

    public String getOrigin() {
        return this.origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getSecurityTran() {
        return securityTran;
    }

    public void setSecurityTran(int securityTran) {
        this.securityTran = securityTran;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getLastTextCargoTraceId() {
        return this.textCargoTraceId;
    }

    public void setLastTextCargoTraceId(String textCargoTraceId) {
        this.textCargoTraceId = textCargoTraceId;
    }

    /**
     * 页面场景值，0为原始逻辑，1为车场逻辑
     */
    public int getScene() {
        return scene;
    }

    /**
     * 配置页面场景值
     *
     * @param scene
     */
    public void setScene(int scene) {
        this.scene = scene;
    }

    public Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onComplete();
    }

    public String[] getSkipList() {
        return skipList;
    }

    public void setSkipList(String[] skipList) {
        this.skipList = skipList;
    }

    public YmmProgressDialog getDialog() {
        return dialog;
    }

    public void setDialog(YmmProgressDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 获取发货入口
     * 根据短拉和ltl的origin参数区分不同的入口：短拉2，ltl 3，其余1
     */
    public static int getEntranceTypeByOrigin(String origin) {
        // origin must be non-null, because a switch on a null String throws NullPointerException;
        // for example, "shortdistance" returns 2 and an empty string returns 1.
        switch (origin) {
            case ORIGIN_SHROT_DISTANCE:
                return 2;
            case ORIGIN_LTL_SHARETRUCK:
                return 3;
            default:
                return 1;
        }
    }
    /**
     * 跳转发货
     *
     * @param context 上下文
     */
    public static void openPublish(Context context) {

        // Opens the publish page with from 0 and cargo id 0.
        openPublish(context, 0, 0);
    }

    /**
     * 重发类型参数跳转发货
     *
     * @param from     来源
     * @param cargoBId bid
     */
    public static void openPublish(Context context, int from, long cargoBId) {

        Intent intent = Router.route(context, Uri.parse("ymm://view/post?from=" + from + "&cargoId=" + cargoBId));
        if (intent != null) {
            ApiManager.getImpl(IPluginController.class).startActivity(context, intent);
        }
    }

    /**
     * 重发类型参数跳转发货,额外增加 origin 参数
     *
     * @param from     来源
     * @param cargoBId bid
     * @param origin   短拉/ltl
     */
    public static void openPublish(Context context, int from, long cargoBId, String origin) {
        // Same flow as the three-argument opener, but origin is appended to the query unchanged so
        // the publish page can tell short-distance and LTL entries apart.
        Intent intent = Router.route(context, Uri.parse("ymm://view/post?from="  + from + "&cargoId=" + cargoBId + "&origin=" + origin));
        if (intent != null) {
            ApiManager.getImpl(IPluginController.class).startActivity(context, intent);
        }
    }

    /**
     * 以短拉来源跳转到发货页面，带入origin值判断是短拉来源
     */
    public static void openShortDistancePublish(Context context, int from, long cargoBId) {
        openPublish(context, from, cargoBId, ORIGIN_SHROT_DISTANCE);
    }

    /**
     * 以ltl分享车源来源进入发货页
     */
    public static void openPublishForLTL(Context context, int from, long cargoBId) {
        openPublish(context, from, cargoBId, ORIGIN_LTL_SHARETRUCK);
    }

    /**
     * 取UI的错误信息展示
     */
    public static String getUiErrorMsg(ErrorInfo errorInfo) {
        // A null ErrorInfo or an empty message returns an empty string.
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
            // Finds the error code inside the message and keeps only the text before it, also
            // dropping the one character just before the code: for "Busy-500" with code 500 the
            // index is 5 and the result is "Busy".
            int errorIndex = errorInfo.getMessage().indexOf("" + errorInfo.getErrorCode());
            // An index of 0 (the message starts with the code) or -1 (the code is absent) returns
            // the whole message.
            if (errorIndex > 0) {
                return errorInfo.getMessage().substring(0, errorIndex - 1);
            }
            return errorInfo.getMessage();
        }
        return "";
    }

    public String getTraceId() {
        // Uses the trace id carried in from the Bundle, or RNUtil.traceId when it is null or
        // empty.
        return !TextUtils.isEmpty(traceId) ? traceId : RNUtil.traceId();
    }
}
