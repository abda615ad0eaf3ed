/*
 * Holds string constants shared by other code: event and notification names, going by their
 * comments passed between JavaScript pages and the app, plus two key names. As interface fields,
 * each one is implicitly public, static and final, so any class can refer to it directly.
 */
package com.mb.cargomatch.common.list.constant;

public interface JSNativeConstant {
    String JS_NATIVE_DOWNGRADE = "js_native_downgrade";

    /**
     * The values follow no single naming style (PascalCase, snake_case, kebab-case, some with
     * prefixes), so each one must be copied exactly and cannot be derived from its constant's
     * name.
     */
    String JS_NATIVE_MY_FLEET_LIST = "FTA_Cargomatch_MyFleet_Status_Change";

    String JS_NATIVE_RECOMMENDOPENVOICE = "MBCargoRecommendOpenVoice";

    String JS_NATIVE_AOI_LIST_CHANGE = "FTA_Cargomatch_AoiList_Status_Change";

    String JS_NATIVE_INTRODUCTION_CHANGED = "FTA_Cargomatch_cityStrategy_introduction_show_status_changed";

    String JS_RN_DETAIL_SHOW = "kMBCargoSecondPageBusyToneNotification";

    /**
     * App 通知 js 状态变化
     */
    String JS_NATIVE_NOTIFICATION_OPEN = "ForceToChangeBoradcastStatusNotification";
    /**
     * App: CloseBroadcastSuccess
     */
    String JS_INTELLIGENCE_BROADCAST_URGE_SUCCESS = "CloseBroadcastSuccess";

    /**
     * js 和 App广播状态
     */
    String JS_BROADCAST_STATUS_NOTIFICATION = "PostListenBoardcastStatusByType";

    /**
     * 司机填写智能调度信息
     */
    String JS_INTELLIGENCE_UPLOAD = "DemandReportSuccessEvent";

    /**
     * 司机填写智能调度信息，与上面一条类似
     */
    String JS_INTELLIGENCE_UPLOAD_GUIDE = "DemandReportSuccessGuideForGoodCargoEvent";

    String JS_NATIVE_CLOSE_RECOMMEND_ROUTE = "ReplaceSubscribeRouteSuccessNotification";

    String JS_POST_RN_BLOCK_DIALOG_NOTIFICATION = "PostRNBlockDialogNotificationName";
    /**
     * js 通知 App下次播放声音
     */
    String JS_NOTICE_TO_CHANGE_VOICE_TIP_STATUS = "notice_to_change_voice_tip_status";
    /**
     * js 通知handler 各线路忙音播放状态
     */
    String JS_RING_STATUS_OF_SUBSCRIBE_LINES = "RingStatusOfSubscribeLines";

    String JS_NATIVE_EMPTY_CAR = "YMMCargoTypeBackResultPostNotiName";

    String JS_ROAMINGDRIVER_FEEDBACK = "RoamingDriverFeedbackEvent";

    /**
     * 司机填写空车信息，关闭空车位报备的半屏页
     */
    String JS_FINISH_EMPTY_LINE_MODAL = "AppReportFinishedCloseModalNotification";

    /**
     * 智能调度修改信息成功
     */
    String JS_CHANGE_INFO_CARGO_DETAIL_DATA = "ChangeInfoCargoDetailData";

    /**
     * js查看拦截弹窗
     */
    String JS_MB_INTERCEPT_DLG_NOTIFICATION = "MBInterceptDlgNotification";

    String MB_CARGO_UPDATE_PRORITY_TITLE = "MBCargoUpdateProrityTitle";

    /**
     * 搜索首页传RN
     */
    String JS_SEARCH_HOME_FINISH = "RN_Cargomatch_HomePage_Search";

    String JS_CARGORNVOICEINPUTNOTIFY = "cargoRNVoiceInputNotify";

    /**
     * 智能listen TAB 重新刷新列表
     */
    String JS_LISTENV2_TAB_REFRESH_EVENT = "MBCargoListenV2TabRefresh";

    /**
     * 智能listen 引导弹窗 各线路状态变化
     */
    String JS_LISTENV2_OPEN_LISTEN = "listenv2-popup-open";

    /**
     * AI外呼关闭弹窗
     * ai_call_cargo_dialog_dismiss
     */
    String JS_NATIVE_AI_CALL_DIALOG_CLOSE = "ai_call_cargo_dialog_dismiss";

    /**
     * 智能调度相似货源场景，补单刷新
     * MBSimilarCargoRefresh
     */
    String JS_NATIVE_SIMILAR_CARGO = "MBSimilarCargoRefresh";

    /**
     * 地图搜索选点页面
     */
    String JS_CARGO_MATCH_POI_CHANGE_EVENT = "cargo-match-poi";

    /**
     * Unlike the constants above, these two are key names rather than event names.
     */
    String KEY_EVENT_NAME = "eventName";
    String KEY_PAGE_NAME = "pageName";
}
