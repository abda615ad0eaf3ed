/*
 * Integer business-type codes, grouped in one interface so callers share the same numbers. These
 * numbers can be passed to CMConfigManager.getConfig or its listener registration, where each
 * selects one entry in a map keyed by business type. All values here are positive, which getConfig
 * requires, and no two are equal, so each one maps to its own config.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig;

/**
 * Fields of an interface are implicitly public static final, and these compile-time int constants
 * are copied into the code that uses them, so changing a value means rebuilding every module that
 * reads it.
 */
public interface CMConfigConstants {

    int NORMAL_CONFIG = 19000; //针对一些不重要，字段少的开关

    int ATTENTION_FILTER = 666666;  // 关注模块

    int EXPRESS_SECRET = 17000;  // 快递保密

    int USER_COLLECT = 39000;  // 用户收藏

    int USER_AUTHORIZED = 40000;  //用户授权弹框

    int LIST_FILTER = 42000;  // 主列表筛选

    int SHORT_FILTER = 14000;  // 短车源

    int USER_FILTER_OFTEN = 41000;  //配置监听端，是否隐藏常用筛选开关等。

    int USER_FILTER_ASSISTANT = 41001;  //用户筛选小气泡

    int PRIORITY_REMIND_TOP = 41002;  //优先推荐置顶提醒

    int PRIORITY_REMIND_NO_GOOD = 41003;  //优先推荐零货源弹窗&漱口卡点提醒

    int INTENTION_UPLOAD = 44000;

    int LINE_GUIDE = 46002;

    int THREE_OPEN_SUBSCRIBE_RECOMMEND = 46020;//三开唤端 静默订阅

    int GOOD_RECOMMEND = 28000; // 优质货源

    int COLD_FILTER = 38000;  //冷启筛选排行

    int CAPACITY_ASSISTANT = 21000; // 运力助手

    int EMPTY_CAR_UPLOAD = 18000; // 空车位

    int HEAT_MAP = 15000; // 热力地图结果

    int DRIVER_LOCATE_INTERVAL = 16000; //司机定位时间按照配置

    int BOARD_CAST_HISTORY_CODE = 25500;  //点击卡片历史广播item跳转新广播

    int ACCURATE_PRIORITY = 50000;

    int SHORT_OTHER = 1800; //跑批服务消息

    int BIZ_DYNAMIC_FILTER = 20000;

    int DRIVER_EQUITY = 22000;

    int SUBSCRIBE_ADD_OPTIMIZE = 25000;

    int SUBSCRIBE_GUIDE_V3 = 26000;

    int SUBSCRIBE_OPTIMIZE_V3 = 29000;

    int SUBSCRIBE_OPTIMIZE_V4 = 26100;

    int FIND_GOODS_RECORD_HISTORY_BROWSING = 54002;  //找货记录页面的历史浏览数据

    int MAIN_SEARCH_FILTER_GRAY_CONFIG = 54000;

    int ALL_NEW_MAIN_SEARCH_FILTER_GRAY_CONFIG = 54001;

    int AGREEMENT_GUIDE = 24000;

    int SUBSCRIBE_ROUTE_LINE = 55000;

    int TRUCORA_WILL_FAST = 53000;

    int RIDE_CAR_TOGETHER = 53020;

    int INTELLIGENCE = 54010;

    int INTELLIGENCE_GUIDE_CODE = 62000;

    int SUBSCRIBE_NEW_DRIVER_GUIDE = 61000;

    int GREY_COMMON = 51000;


    int LTL_HITCHING = 49000;

    int REGION_RECOMMEND = 48000;

}
