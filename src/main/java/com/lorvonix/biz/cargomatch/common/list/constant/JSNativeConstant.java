/*
 * Names of events and notifications passed between JavaScript pages and native code, plus keys for
 * tracking data sent back from the cargo detail page. Each constant is used exactly as written, so
 * changing a value renames the event itself rather than just the Java name. The values mix naming
 * styles, so they cannot be derived from the constant names.
 */
package com.lorvonix.biz.cargomatch.common.list.constant;

public interface JSNativeConstant {
    String JS_NATIVE_DATETIME_PICKER = "YMMCargoDatetimePicker";//时间回调
    String JS_NATIVE_CARGO_DETAIL_STAY_TIME = "CARGO_DETAIL_STAY_TIME";//货源详情停留时长
    /**
     * These three use lowercase snake case, unlike the camel-case notification names around them.
     */
    String JS_NATIVE_LOADSCHEMA = "js_native_load_schema";
    String JS_NATIVE_DOWNGRADE = "js_native_downgrade";
    String JS_NATIVE_EDITCARGO = "js_native_editcargo";
    String JS_NATIVE_SUBSCRIBE_ROUTE_DIALOG_CLOSE = "NotificationOldhandDialogClose";//关闭订阅线路引导弹窗
    String JS_NATIVE_USER_INFO_COLLECT = "YMMCollectDriverInfoCompleteEvent";
    String JS_NATIVE_EMPTY_CAR = "YMMCargoTypeBackResultPostNotiName";//空车指定
    String JS_NATIVE_CLOSE_RECOMMEND_ROUTE = "ReplaceSubscribeRouteSuccessNotification";//关闭推荐的线路
    String JS_NATIVE_NOTIFICATION_OPEN = "ForceToChangeBoradcastStatusNotification";//开启广播
    String JS_NATIVE_CLEAR_EMPTY_CAR = "ForceToClearStartCityNotification";//清除空车指定

    String JS_ROAMINGDRIVER_FEEDBACK = "RoamingDriverFeedbackEvent";

    //货源详情数据返回native埋点
    String KEY_PAGE_NAME = "pageName";
    /**
     * Like KEY_PAGE_NAME, this is a key inside a tracking payload rather than an event name.
     */
    String KEY_EVENT_NAME = "eventName";
    //更新货主选择的服务类型
    String MB_CARGO_UPDATE_PRORITY_TITLE = "MBCargoUpdateProrityTitle";

    String JS_CHANGE_INFO_CARGO_DETAIL_DATA = "ChangeInfoCargoDetailData";

    //货源详情返回货源列表的eventname
    String JS_INTELLIGENCE_DETAIL_BACK = "detail_sendto_intelligence_list_cargoid";

    /**
     * This differs from JS_INTELLIGENCE_UPLOAD only by its extra guide-specific words, so the two
     * are easy to swap by mistake.
     */
    String  JS_INTELLIGENCE_UPLOAD_GUIDE = "DemandReportSuccessGuideForGoodCargoEvent";

    String  JS_INTELLIGENCE_UPLOAD = "DemandReportSuccessEvent";

    /**
     * 货主po单，点击发布-返回拦截弹窗，点击确定发送o-dialog-onclick埋点
     */
    String JS_MB_INTERCEPT_DLG_NOTIFICATION = "MBInterceptDlgNotification";
    /**
     * 装卸货监听通知
     */
    String JS_POST_RN_BLOCK_DIALOG_NOTIFICATION = "PostRNBlockDialogNotificationName";
    /**
     * 货源编辑-确定提交弹窗后，货主回退到首页弹出回拨电话
     */
    String JS_BACKTRACK_POP = "BackTrackingPopupEvent";
}
