/*
 * Static helpers for the low-feedback flow. The Report methods send analytics events through
 * YmmLogger, keyed by a page name and an element id and carrying the cargo id. Two launchers start
 * the suggest-price and cancel-reason activities with extras under the keys defined here, which
 * those activities read back. The rest join display strings, set text with null and empty
 * handling, close an activity and throttle clicks.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.lowfeedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.UiTools;

public class LFHelper {

    //埋点参数:货源ID
    private static final String REPORT_CARGO_ID = "cargo_id";

    //取消理由页面的页面标识
    public static final String PAGE_CANCEL = "cancel_reason";

    //授权弹窗的页面标识
    private static final String PAGE_AUTH = "authorize_popup";

    /**
     * Page-view event for the authorization popup.
     */
    public static void ReportAuthPage(long cargoId) {
        YmmLogger.commonLog()
                .page(PAGE_AUTH)
                .elementPageView()
                .view()
                .param(REPORT_CARGO_ID, cargoId)
                .enqueue();
    }

    /**
     * Tap event for the confirm button on the authorization popup.
     */
    public static void ReportConfirmAuth(long cargoId) {
        YmmLogger.commonLog()
                .page(PAGE_AUTH)
                .elementId("confirm_authorize")
                .param(REPORT_CARGO_ID, cargoId)
                .tap()
                .enqueue();
    }

    /**
     * Tap event for the cancel button on the authorization popup.
     */
    public static void ReportCancelAuth(long cargoId) {
        YmmLogger.commonLog()
                .page(PAGE_AUTH)
                .elementId("cancel_authorize")
                .param(REPORT_CARGO_ID, cargoId)
                .tap()
                .enqueue();
    }

    /**
     * Page-view event for the cancel-reason page; LFCancelReasonAct calls it only when the cargo
     * id is positive.
     */
    public static void ReportCancelPage(long cargoId) {
        YmmLogger.commonLog()
                .page(PAGE_CANCEL)
                .elementPageView()
                .view()
                .param(REPORT_CARGO_ID, cargoId)
                .enqueue();
    }

    /**
     * Tap event when the user closes the cancel-reason page without a reason.
     */
    public static void ReportIgnoreCancel(long cargoId) {
        YmmLogger.commonLog()
                .page(PAGE_CANCEL)
                .elementId("close_reason")
                .param(REPORT_CARGO_ID, cargoId)
                .tap()
                .enqueue();
    }

    /**
     * Tap event when the user submits a chosen cancel reason.
     */
    public static void ReportSubmitCancel(long cargoId) {
        YmmLogger.commonLog()
                .page(PAGE_CANCEL)
                .elementId("submission_reason")
                .param(REPORT_CARGO_ID, cargoId)
                .tap()
                .enqueue();
    }

    /**
     * Intent extra keys, package-private so the activities in this package can read them back.
     */
    static final String ARG_LFPUSHMSG = "ARG_LFPUSHMSG";
    static final String ARG_CARGOID = "ARG_CARGOID";

    public static void switch2SuggestPriceAct(Context context, LFPushMsg lfPushMsg) {
        Intent intent = new Intent(context, LFSuggestPriceAct.class);
        // NEW_TASK lets the launch work from a non-Activity context such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ARG_LFPUSHMSG, lfPushMsg);
        context.startActivity(intent);
    }

    public static void switch2CancelReasonAct(Context context, long cargoId) {
        Intent intent = new Intent(context, LFCancelReasonAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ARG_CARGOID, cargoId);
        context.startActivity(intent);
    }

    public static String getTruckInfo(String truckLength, String truckType, String loadTypes) {
        // Plain concatenation with single spaces, for example "4.2", "van", "full" gives "4.2 van
        // full"; a null part becomes the text "null".
        return truckLength + " " + truckType + " " + loadTypes;
    }

    public static String getCargoInfo(String startCity, String endCity, String goodsInfo) {
        // Joins with a comma and space; as above, null parts are not filtered.
        return startCity + ", " + endCity + ", " + goodsInfo;
    }

    /**
     * The view argument is unused; this only finishes the activity when it is still active, so
     * callers may pass a null view.
     */
    public static void showAnimationBeforeClose(Activity context, View child) {
        if (LifecycleUtils.isActivate(context))
            context.finish();
    }

    public static void setText(TextView view, String content) {
        if (view == null) return;
        // Null or empty content clears the text instead of showing "null".
        view.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    public static void setTextEmptyGone(TextView view, String content) {
        if (view == null) return;
        // Hides the view on empty content but never makes it visible again, so a later non-empty
        // call leaves a hidden view hidden.
        if (TextUtils.isEmpty(content)) view.setVisibility(View.GONE);
        else {
            view.setText(content);
        }
    }

    public static void antiShake(View view, View.OnClickListener clickListener) {
        // Wraps the view so clicks closer than 1000 ms to the previous one are dropped before
        // reaching the listener.
        UiTools.wrap(view).interval(1000).clicks(clickListener);
    }
}
