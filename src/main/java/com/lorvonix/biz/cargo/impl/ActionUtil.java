/*
 * Holds the shared string constants for the cargo module: broadcast action names that ask the
 * driver and consignor cargo tabs, blackboard, subscription, intelligence and nearby lists to
 * refresh, plus the extra keys read alongside those actions. A sender and its receiver match only
 * when they use the same string, so any value changed here must change on both sides at once. Most
 * values are compile-time constants. The two deprecated ones are built at runtime from the plugin
 * context's package name.
 */
package com.lorvonix.biz.cargo.impl;

/**
 * Interface fields are implicitly public static final, so every entry here is a constant and no
 * instance is ever created.
 */
public interface ActionUtil {
    /**
     * 货源界面 tab切换key
     */
    String KEY_REFRESH_CARGO_LIST_TAB = "changeToRefreshTab";

    /**
     * 刷新司机货源列表tab
     */
    String ACTION_REFRESH_CARGO_LIST_TAB = "com.lorvonix.action.refresh_driver_goods_container_tab";

    /**
     * 同上，货主货源列表刷新使用
     */
    String ACTION_REFRESH_SHIPPER_CARGO_LIST_TAB = "com.lorvonix.action.refresh_consignor_goods_container_tab";

    /**
     * 刷新黑板tab
     */
    String ACTION_REFRESH_BLACKBOARD = "com.lorvonix.action.refresh_blackboard";

    /**
     * 刷新订阅列表
     */
    String ACTION_REFRESH_SUBSCRIBE_LIST_TAB = "com.lorvonix.action.refresh_subscribe";

    /**
     * 订阅线路刷新
     */
    String ACTION_SUBSCRIBE_LINES_REFRESH = "com.lorvonix.action.subscribe_lines_refresh";

    /**
     * 订阅线路刷新数据key
     */
    String ACTION_SUBSCRIBE_LINES_REFRESH_DATA = "subscribeLineData";

    /**
     * 订阅线路点击
     */
    String ACTION_SUBSCRIBE_LINE_CLICK = "com.lorvonix.action.subscribe_line_click";

    /**
     * 刷新情报tab
     */
    String ACTION_REFRESH_INTELLIGENCE_LIST_TAB = "com.lorvonix.action.refresh_intelligence";

    /**
     * 刷新附近tab
     */
    String ACTION_REFRESH_NEARBY_LIST_TAB = "com.lorvonix.action.refresh_nearby";

    /**
     * tab 生命周期管理，司机APP中使用
     */
    String DRIVER_ACTION_TAB_LIFE_CYCLE = "com.solnorix.intent.action.HomeFragmentLifeListener";

    /**
     * tab 名称关键字, 司机APP中使用
     */
    String DRIVER_ACTION_TAB_LIFE_CYCLE_TAB_NAME_KEY = "HomeTabTag";

    /**
     * tab 是否可见关键字, 司机APP中使用
     */
    String DRIVER_ACTION_TAB_LIFE_CYCLE_TAB_VISIBLE_KEY = "HomeTabVisible";

    /**
     * tab 生命周期管理，货主APP中使用
     */
    String CONSIGNOR_ACTION_TAB_LIFE_CYCLE = "com.wlqq4consignor.intent.action.HomeFragmentLifeListener";

    /**
     * tab 生命周期管理，HCB中使用
     */
    String CONSIGNOR_ACTION_TAB_LIFE_CYCLE_HCB = "com.wlqq4consignor.intent.action.HomeFragmentLifeListener1";

    /**
     * tab 名称关键字, 货主APP中使用
     */
    String CONSIGNOR_ACTION_TAB_LIFE_CYCLE_TAB_NAME_KEY = "service_name";

    /**
     * tab 事件关键字, 货主APP中使用
     */
    String CONSIGNOR_ACTION_TAB_LIFE_CYCLE_TAB_EVENT_KEY = "event";

    /**
     * 显示入口
     */
    String CONSIGNOR_ACTION_SHOW_ENTRANCE = "com.lorvonix.action.show_entrance";

    /**
     * 显示入口开关
     */
    String CONSIGNOR_ACTION_SHOW_ENTRANCE_SWITCH = "com.lorvonix.action.show_entrance_switch";

    /**
     * 拨打电话
     */
    String COMMON_MAKE_PHONE_CALL = "com.lorvonix.action.COMMOMN_MAKE_PHONE_CALL";

    /**
     * Action for the consignor no-VIP case; the four keys that follow name the title, text, flag
     * and schema extras that travel with it.
     */
    String CONSIGNOR_ACTION_NO_VIP = "com.lorvonix.action.cargo_no_vip";

    String CONSIGNOR_ACTION_NO_VIP_TITLE_KEY = "no_vip_title";

    String CONSIGNOR_ACTION_NO_VIP_TEXT_KEY = "no_vip_text";

    String CONSIGNOR_ACTION_NO_VIP_FLAG_KEY = "no_vip_flag";

    String CONSIGNOR_ACTION_NO_VIP_SCHEMA_KEY = "no_schema_text";

    /**
     * A separate action string from the one above, so receivers of one are not triggered by the
     * other.
     */
    String CONSIGNOR_ACTION_NO_VIP_MESSAGE = "com.lorvonix.action.cargo_no_vip_message";

    /**
     * This field is not a compile-time constant. It is computed when the interface is first
     * initialized, by calling PluginCargoContextUtil.get().getPackageName(). Reading it therefore
     * needs that context to be available, and the result depends on the host package, for example
     * a package name followed by ".quote_record".
     */
    @Deprecated
    String MY_HISTORY_QUOTERECORD = PluginCargoContextUtil.get().getPackageName() + ".quote_record";

    /**
     * 跟详情页沟通message
     */
    @Deprecated
    String ACTION_CARGO_DETAIL_QUOTERECORD = PluginCargoContextUtil.get().getPackageName() + "action.cargo.detail";

    /**
     * The prefix differs from the com.lorvonix actions above. Receivers must register this exact
     * string.
     */
    String ACTION_WELCOME_START = "com.fentadex.logistics.action.welcome";

    /**
     * 有新订单到达
     */
    String ACTION_NEW_ORDER_ARRIVED = "com.lorvonix.action.NEW_ORDER_ARRIVED";

}
