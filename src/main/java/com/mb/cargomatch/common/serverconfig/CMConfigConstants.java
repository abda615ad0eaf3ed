package com.mb.cargomatch.common.serverconfig;

/**
 * These are the int keys matched against Config.businessType, both in the managers' maps and in
 * getConfig. Each value must be unique, or one config would replace another in the map. Each must
 * also be positive, since getConfig and manualNotifyUpdate ignore codes <= 0.
 */
public interface CMConfigConstants {
    // ------------------------- 寻车 start
    // 列表主搜-自定义筛选项
    public int USER_FILTER_OFTEN = 41000;
    // 主搜-我的常用
    public int USER_FILTER_ASSISTANT = 41001;
    // -------------------------- 寻车 end

    // ------------------------- 寻货 start
    // 优先提醒-置顶
    public int PRIORITY_REMIND_TOP = 41002;
    // 优先提醒-无货
    public int PRIORITY_REMIND_NO_GOOD = 41003;
    // 货源半区管理后台配置
    public int GREY_COMMON = 51000;
    // 标准列表页
    public int STANDARD_LIST_CODE = 66666;
    // 货源useDistance判断
    public int ACCURATE_PRIORITY = 50000;
    // 货源详情不感兴趣dialog
    public int CARGO_NO_INTEREST = 50100;
    // 零货源处理
    public int ZERO_CARGO = 58001;
    // 智能补充
    int INTELLIGENCE_GUIDE_CODE = 62000;
    // 主动推送消息控制
    int BD_PUSH_GRAY_CODE = 63000;
    // 寻货记录页浏览轨迹
    public int FIND_GOODS_RECORD_HISTORY_BROWSING = 54002;
    // 推荐页导流（动效）
    public int RECOMMEND_DRAINAGE_ANIMATE = 64000;
    // 货源多选订阅
    public int CARGOLIST_MULTISTART = 25900;
    // -------------------------- 寻货 end

    public int USER_AUTHORIZED = 40000; // 用户授权
    public int USER_COLLECT = 39000; // 常用
    public int COLD_FILTER = 38000; // 冷门线路默认筛选方式
    public int LIST_FILTER = 42000;  // 列表过滤条件

    // ------------------------ 订阅 start
    // 订阅获客补充话术
    public int SUBSCRIBE_GUIDE_V3 = 26000;
    public int SUBSCRIBE_OPTIMIZE_V3 = 29000;
    // 订阅设置
    public int SUBSCRIBE_SETTING = 25800;


    public int SUBSCRIBE_ADD_OPTIMIZE = 25000; // 新增订阅优化


    // -------------------------- 订阅 end

    // -------------------------- 订阅找货源(代号：三开发现订阅) start
    public int SUBSCRIBE_NEW_DRIVER_GUIDE = 61000; // 新增订阅引导
    public int SUBSCRIBE_OPTIMIZE_V4 = 26100; // 订阅快速上传优化
    public int AGREEMENT_GUIDE = 24000; // 协议引导
    // -------------------------- 订阅找货源 end

    public int BOARD_CAST_HISTORY_CODE = 25500; // 播报历史数据条数

    // ------------------------------ 消息推送配置 start ----------------------------------

    public int PUSH_MESSAGE_CONFIG_CODE = 25600;                    // 消息推送配置
    public int PUSH_MESSAGE_RECOMMEND_CONFIG_CODE = 25300;          // 消息推送 猜你感兴趣 配置

    // ------------------------------ 消息推送配置 end ----------------------------------


    //---------------------------------意向上传配置 start ------------------------------------
    public int INTENTION_UPLOAD = 44000;  //意向上传配置

    //---------------------------------意向上传配置 end ------------------------------------


    // --------------------------------- 发货完成率相关 start --------------------------------------
    public int GOOD_RECOMMEND = 28000;   // 货源推荐
    // --------------------------------- 发货完成率相关 end --------------------------------------

    public int NORMAL_CONFIG = 19000;   // 通用配置
    /**
     * Without modifiers this field is still public static final, because every field declared in
     * an interface is. The mixed modifiers in this file change nothing.
     */
    int DRIVER_EQUITY = 22000;          // 车主权益
    int CAPACITY_ASSISTANT = 21000;     // 产能助手

    // --------------------------------- 订阅相关配置 start ----------------------------------------
    public int SUBSCRIBE_ROUTE_LINE = 55000;    // 线路订阅

    // 空车线路配货自动上传配置
    public static final int EMPTY_CAR_UPLOAD = 18000;

    public static final int EXPRESS_SECRET = 17000;

    // 司机定位间隔
    public static final int DRIVER_LOCATE_INTERVAL = 16000;
    // --------------------------------- 订阅相关配置 end ----------------------------------------

    // 检索页可视化配置
    public static final int MAIN_SEARCH_FILTER_GRAY_CONFIG = 54000;

    // 全部大开新版检索页可视化配置
    public static final int ALL_NEW_MAIN_SEARCH_FILTER_GRAY_CONFIG = 54001;

    // 热力图配置
    public static final int HEAT_MAP = 15000;

    // 零担拼车配货
    public static final int LTL_HITCHING = 49000;

    // 短途筛选
    public static final int SHORT_FILTER = 14000;

    // 仅短途
    public static final int SHORT_OTHER = 1800;

    // 关注筛选
    public static final int ATTENTION_FILTER = 666666;

    // 专车订阅扩大空载
    public static final int TRUCORA_WILL_FAST = 53000;

    // 检索聚合页大搜排序因子配置
    public static final int MULTI_SEARCH_CARGO_QUALITY_STYLE = 56000;

    // 检索聚合页大搜货源排序配置
    public static final int MULTI_SEARCH_CAPACITY_SEQUENCE = 57000;

    // 货源选单热度智能排序配置
    public static final int CARGO_SELECTION_ORDER_CONFIG = 58000;

    // 智能化营销
    public static final int INTELLIGENCE = 54010;

    // 大车拼车配置
    public static final int RIDE_CAR_TOGETHER = 53020;

    // 匹配配置
    public static final int REGION_RECOMMEND = 48000;

    /**
     * The value is matched as-is against businessType. Changing it breaks lookups for configs the
     * server already delivers under the old number.
     */
    public static final int THREE_OPEN_SUBSCRIBE_RECOMMEND = 46020; //订阅发现推荐

    public static final int LINE_GUIDE = 46002; // 线路引导

    // 漫游车货源相关
    public static final int WANDER_CAR_ROUTE_GENERALIZATION = 60001;
}
