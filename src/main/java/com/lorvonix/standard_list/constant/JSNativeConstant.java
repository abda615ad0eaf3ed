/*
 * Collects fixed string constants, two short keys followed by many event and notification names,
 * so callers refer to a name instead of retyping its literal.
 */
package com.lorvonix.standard_list.constant;

/**
 * As interface fields, each constant is implicitly public, static and final, so any class can read
 * it through the interface or by implementing it, and none can be reassigned.
 */
public interface JSNativeConstant {
    /**
     * The two key constants hold plain camel-case words, whereas the constants below hold full
     * event names.
     */
    String KEY_PAGE_NAME = "pageName";
    String KEY_EVENT_NAME = "eventName";

    /**
     * Event-name values mix camel case, snake_case and upper case with underscores, so each must
     * be matched exactly as written, and a changed value must be changed wherever the same literal
     * is used.
     */
    String JS_NATIVE_RECOMMENDOPENVOICE = "MBCargoRecommendOpenVoice";
    String JS_POST_RN_BLOCK_DIALOG_NOTIFICATION = "PostRNBlockDialogNotificationName";
    String JS_NATIVE_EDITCARGO = "js_native_editcargo"; // 货源编辑成功通知
    String JS_NATIVE_NOTIFICATION_OPEN = "ForceToChangeBoradcastStatusNotification";
    String JS_NATIVE_CLEAR_EMPTY_CAR = "ForceToClearStartCityNotification"; // 捷报清理快速发空车
    String JS_NATIVE_DATETIME_PICKER = "YMMCargoDatetimePicker";
    String JS_NATIVE_EMPTY_CAR = "YMMCargoTypeBackResultPostNotiName";
    String JS_NATIVE_CLOSE_RECOMMEND_ROUTE = "ReplaceSubscribeRouteSuccessNotification";
    String JS_NATIVE_AI_CALL_DIALOG_CLOSE = "ai_call_cargo_dialog_dismiss";
    String JS_NATIVE_SUBSCRIBE_ROUTE_DIALOG_CLOSE = "NotificationOldhandDialogClose";
    String JS_NATIVE_USER_INFO_COLLECT = "YMMCollectDriverInfoCompleteEvent";
    /**
     * This value and the load-schema one below are lowercase snake_case, in the same style as the
     * edit-cargo value above.
     */
    String JS_NATIVE_DOWNGRADE = "js_native_downgrade";
    String JS_NATIVE_SUBSCRIBE_CARGO = "MBSubscribeCargoRefresh";
    String JS_NATIVE_SIMILAR_CARGO = "MBSimilarCargoRefresh";
    String JS_NATIVE_MY_FLEET_LIST = "FTA_Cargomatch_MyFleet_Status_Change";
    String JS_NATIVE_AOI_LIST_CHANGE = "FTA_Cargomatch_AoiList_Status_Change";
    String JS_NATIVE_INTRODUCTION_CHANGED = "FTA_Cargomatch_cityStrategy_introduction_show_status_changed";
    String JS_INTELLIGENCE_UPLOAD = "DemandReportSuccessEvent";
    String JS_INTELLIGENCE_UPLOAD_GUIDE = "DemandReportSuccessGuideForGoodCargoEvent";
    String JS_BACKTRACK_POP = "BackTrackingPopupEvent";
    String JS_LISTENV2_OPEN_LISTEN = "listenv2-popup-open";
    String JS_NATIVE_LOADSCHEMA = "js_native_load_schema";
    String JS_INTELLIGENCE_DETAIL_BACK = "detail_sendto_intelligence_list_cargoid";
    String JS_LISTENV2_TAB_REFRESH_EVENT = "MBCargoListenV2TabRefresh";
    String JS_NATIVE_CARGO_DETAIL_STAY_TIME = "CARGO_DETAIL_STAY_TIME";
    /**
     * RN货源详情正在二次弹消息
     */
    String JS_RN_DETAIL_SHOW ="kMBCargoSecondPageBusyToneNotification";
    String JS_BROADCAST_STATUS_NOTIFICATION = "PostListenBoardcastStatusByType";
    String JS_MB_INTERCEPT_DLG_NOTIFICATION = "MBInterceptDlgNotification";
    /**
     * 通知货源详情信息变化了
     */
    String JS_CHANGE_INFO_CARGO_DETAIL_DATA = "ChangeInfoCargoDetailData";
    /**
     * 意向司机填写意向单，低星通知完成
     */
    String JS_ROAMINGDRIVER_FEEDBACK = "RoamingDriverFeedbackEvent";
    /**
     * 回拨智能调度按钮状态
     */
    String JS_FTA_ROBOT_PAGE_STATUS = "wakeup_robot_pagestatus";
    /**
     * 智能调度通知有车回拨成功
     */
    String JS_INTELLIGENCE_BROADCAST_URGE_SUCCESS = "CloseBroadcastSuccess";
    /**
     * 智能调度设置回拨成功通知
     */
    String JS_INTELLIGENCE_BROADCAST_SETTING_SUCCESS = "SettingAutoBroadcastSuccess";
    /**
     * 监听车队上传成功
     */
    String JS_FLEET_UPLOAD_EVENT = "MyFleetSecondPageRefresh";

    /**
     * 监听跟车入口状态变更
     */
    String JS_RING_STATUS_OF_SUBSCRIBE_LINES = "RingStatusOfSubscribeLines";

    /**
     * Unlike its neighbours this constant has no JS prefix, and its name repeats its value in
     * upper case.
     */
    String MB_CARGO_UPDATE_PRORITY_TITLE = "MBCargoUpdateProrityTitle";

    /**
     * 监听RN搜索首页关闭事件
     */
    String JS_SEARCH_HOME_FINISH = "RN_Cargomatch_HomePage_Search";

    /**
     * The name and value share few words, so search by the value when tracing where this event is
     * sent or handled.
     */
    String JS_FINISH_EMPTY_LINE_MODAL = "AppReportFinishedCloseModalNotification";

    /**
     * RN语音输入推荐
     */
    String JS_CARGORNVOICEINPUTNOTIFY = "cargoRNVoiceInputNotify";
}
