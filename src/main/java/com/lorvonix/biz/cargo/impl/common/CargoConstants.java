/*
 * Gathers the string keys, preference file names, event names, route strings and integer codes
 * that cargo features share for stored state, messaging and screen choice. Nothing here runs or
 * holds state: every value is a compile-time constant, and the nested interfaces act only as
 * namespaces. KV holds keys grouped by feature. In SP each group pairs a PREF_NAME, which names a
 * preference file, with keys used inside that file. RnMsg, schema, TabType, EntranceType and
 * cityId hold event names, route strings and integer codes that other code compares or opens.
 */
package com.lorvonix.biz.cargo.impl.common;

/**
 * Only constants live here, and types nested in a class interface are implicitly static, so a
 * value is reached by path, such as CargoConstants.KV.LTL.KEY_LTL_CONFIGS, without any instance.
 */
public class CargoConstants {

    /**
     * kv 文件
     */
    public interface KV {
        /**
         * Fields declared in an interface are implicitly public static final, and these string
         * literals are compile-time constants, so their text is copied into every class that uses
         * them; changing a value means rebuilding those classes as well.
         */
        interface NoInteredId {
            /**
             * 冷门货源弹窗“不感兴趣”的cargoId
             */
            String KEY_NO_INTERSTED_CARGO_ID = "key_cargo_id";
            /**
             * 冷门货源弹窗“不感兴趣”的进入详情
             */
            String KEY_NO_INTERSTED_INTO_DETAILS = "key_into_details";
            /**
             * 冷门货源弹窗“不感兴趣”的limit
             */
            String KEY_NO_INTERSTED_POPUP_TIMES_LIMIT = "KEY_NO_INTERSTED_POPUP_TIMES_LIMIT";
            /**
             * 冷门货源弹窗“不感兴趣”的current time
             */
            String KEY_NO_INTERSTED_CURRENT_TIME = "KEY_NO_INTERSTED_CURRENT_TIME";
            /**
             * 冷门货源弹窗“不感兴趣”的current user ID
             */
            String KEY_NO_INTERSTED_CURRENT_USER_ID = "COLD_STROAGE_CURRENT_USER_ID";
        }

        /**
         * Each key string here equals its field name, so a stored entry can be traced back to its
         * constant by searching for the text.
         */
        interface HistoryId {
            String KEY_HISTORY_SELECTED_FILLTER_XIAJIA = "KEY_HISTORY_SELECTED_FILLTER_XIAJIA";
            String KEY_HISTORY_SELECTED_FILLTER_RAISE = "KEY_HISTORY_SELECTED_FILLTER_RAISE";
            String KEY_HISTORY_SELECTED_FILLTER_SERVICE = "KEY_HISTORY_SELECTED_FILLTER_SERVICE";

            String KEY_HISTORY_FRIST = "KEY_HISTORY_FRIST";
        }

        interface BroadHistoryList {
            String KEY_HISTORY_LIST = "KEY_HISTORY_List";
        }

        interface LTL {
            String KEY_LTL_CONFIGS = "key_ltl_configs";
        }

        /**
         * COLD_STROAGE_CURRENT_USER_ID here holds exactly the same string as
         * NoInteredId.KEY_NO_INTERSTED_CURRENT_USER_ID, so in any one store both names read and
         * write the same entry.
         */
        interface COLD_FILTER {
            /**
             * 冷门货源设置的总开关
             */
            String COLD_FILTER = "COLD_FILTER";
            /**
             * 冷门货源开关的current time
             */
            String COLD_STROAGE_CURRENT_TIME = "COLD_STROAGE_CURRENT_TIME";
            /**
             * 冷门货源开关的current user ID
             */
            String COLD_STROAGE_CURRENT_USER_ID = "COLD_STROAGE_CURRENT_USER_ID";
        }

        interface BackTrackingId {
            /**
             * 订单追踪弹窗每日首次进入的比较时间
             */
            String KEY_BACKTRACKING_FRIST_TODAY = "KEY_BACKTRACKING_FRIST_TODAY";
            /**
             * 订单追踪弹窗最大次数
             */
            String KEY_BACKTRACKING_TIMES_LIMIT = "KEY_BACKTRACKING_TIMES_LIMIT";
            /**
             * 订单追踪弹窗current userID
             */
            String KEY_BACKTRACKING_USER_ID = "KEY_BACKTRACKING_USER_ID";
        }

        interface TRUCORA {
            String MAIN = "TRUCORA_MAIN";
            String WILL = "TRUCORA_WILL";
        }

        /**
         * GRAY_SWITCH here and HIT_GRAY below carry no feature prefix, so any other key with the
         * same text in the same store would share their entry.
         */
        interface SUBSCRIBE_HALL_LINE{
            String GRAY_SWITCH = "GRAY_SWITCH";
        }

        interface LINE_GUIDE{
            String HIT_GRAY = "HIT_GRAY";
        }

        interface ROSEMARY_CONFIG {
            String CAPACITY_ASSISTANT = "CAPACITY_ASSISTANT";
            String SHORT_FILTER = "SHORT_FILTER";
            String AGREEMENT_GUIDE = "AGREEMENT_GUIDE";
        }

        /**
         * 发货相关数据统一key start
         */
        interface PublishCargo {
            /**
             * Unlike most KV keys, these are lower camel case names for shipment data fields. The
             * constant names can be renamed freely, but the text must stay exactly as written,
             * since only the text is matched.
             */
            String KEY_FROM = "from";//来源
            String KEY_ID = "cargoId";//id

            //发货时可自定义id start
            String KEY_START_ID = "startId";//起始地id
            String KEY_END_ID = "endId";//目的地id
            //发货时可自定义id end
            String KEY_SOURCE = "source";//货源来源
            String KEY_TRACE_ID = "traceId";//traceId
            String KEY_TOKEN = "token";//分享token
            String KEY_ORIGIN = "origin";//运单来源
            String KEY_YMM_CARGO_ID = "ymmCargoId";
            String KEY_DELIVERY_SOURCE_PAGE = "deliverySourcePage";//运货来源
            /**
             * An exact-string lookup finds only one spelling, so a value that may arrive in either
             * casing is found only when both this key and KEY_DELIVERY_SOURCE_PAGE are checked.
             */
            String KEY_DELIVERY_SOURCE_PAGE_FIT = "deliversourcepage";//运货来源，兼容小写字段
            String KEY_SKIP_LIST = "skipList";//屏蔽车辆列表
            String KEY_SUB_DELIVERY_SOURCE_PAGE = "subDeliverySourcePage";//子来源
            String KEY_LAST_TEXT_CARGO_TRACEID = "textCargoTraceId"; //上次解析文本货源时的traceId，防止重复解析
            String KEY_SUB_RESEND_MODAL_TRACEID = "resendModalTraceId"; //本次重发时针对的重发列表弹窗曝光埋点ID或当前正发的货源列表曝光埋点ID
            String KEY_SECURITYTRAN = "securityTran"; //交易类型 担保货源

            String KEY_DELIVERY_ENTRANCE_TYPE = "deliveryEntranceType";
        }

        interface USE {
            String USECOLLECT = "USECOLLECT";
        }
        /**
         * 发货相关数据统一key end
         */

        // 智能推荐货源弹窗
        interface DRIVERRIGHT {
            /**
             * PREF_NAME names a storage file, while DRIVER_RIGHT_TAG is a key inside it; the SP
             * groups below use the same pairing of one file name with its keys.
             */
            String PREF_NAME = "DRIVER_RIGHT";

            String DRIVER_RIGHT_TAG = "DRIVER_RIGHT_TAG";
        }

        /**
         *  优先级权限接单
         */
        interface PRIORITY {
            String PRIORITY_CHANNEL_KEY = "PRIORITY_CHANNEL_KEY";
            String PRIORITY_NOT_FOUND_REMINDER_URL = "PRIORITY_NOT_FOUND_REMINDER_URL";
            String PRIORITY_NOT_FOUND_REMINDER_TIPS = "PRIORITY_NOT_FOUND_REMINDER_TIPS";
            String PRIORITY_NOT_FOUND_REMINDER_BUTTON = "PRIORITY_NOT_FOUND_REMINDER_BUTTON";
            String PRIORITY_FIND_TOP_REMINDER_TIPS = "PRIORITY_FIND_TOP_REMINDER_TIPS";
            String PRIORITY_FIND_TOP_REMINDER_BUTTON = "PRIORITY_FIND_TOP_REMINDER_BUTTON";
            String PRIORITY_FIND_TOP_REMINDER_TITLE = "PRIORITY_FIND_TOP_REMINDER_TITLE";
        }

        /**
         *  取得一次接单列表
         */
        interface TRUCK_PICK {
            String TRUCK_OFTEN = "TRUCK_OFTEN";
            String TRUCK_HELPER = "TRUCK_HELPER";
        }

        // 不感兴趣直接点击弹窗
           interface NoIntersted{
            String NO_INTERSTED_POPUP_TITLE = "NO_INTERSTED_POPUP_TITLE";
             String NO_INTERSTED_POPUP_CONTENT = "NO_INTERSTED_POPUP_CONTENT";
            /**
             * The field says BUTTON_TEXT but its string ends in BUTTON_CONTEXT, so only code that
             * goes through this constant, not a typed literal, reaches the same entry.
             */
            String NO_INTERSTED_BUTTON_TEXT = "NO_INTERSTED_BUTTON_CONTEXT";
            String NO_INTERSTED_POPUP_DURATION = "NO_INTERSTED_POPUP_DURATION";
            String NO_INTERSTED_POPUP_TIME_LIMIT = "NO_INTERSTED_POPUP_TIME_LIMIT";


               String NO_INTERSTED_BROWSE_TIME_THRESHOLD = "NO_INTERSTED_BROWSE_TIME_THRESHOLD";
               String NO_INTERSTED_BROWSE_DURATION_THRESHOLD = "NO_INTERSTED_BROWSE_DURATION_THRESHOLD";

               String NO_INTERSTED_GUIDE = "NO_INTERSTED_GUIDE";
               String NO_INTERSTED_RECOMMEND_GUIDE = "NO_INTERSTED_RECOMMEND_GUIDE";
        }

        interface USEAUTH {
            String ENTER_DETAIL_CALL = "ENTER_DETAIL_CALL";
            String ENTER_DETAIL_CARGOLIST = "ENTER_DETAIL_CARGOLIST";
        }

        /**
         * These two keys pair a user id with a time, as NoInteredId, COLD_FILTER and
         * BackTrackingId also do, and their strings match no other group's.
         */
        interface Notification {
            String KEY_NOTIFICATION_CURRENT_USER_ID = "KEY_NOTIFICATION_CURRENT_USER_ID";
            String KEY_NOTIFICATION_CURRENT_TIME = "KEY_NOTIFICATION_CURRENT_TIME";
        }

        /**
         * The count keys come in total and one-day pairs, for both plain counts and show counts.
         * Like IS_GRAY, they carry no prefix, so they share an entry with any key of the same text
         * in the same store.
         */
        interface SUBSCRIBE{
            String USE_SUBSCRIBE_OPTI = "USE_SUBSCRIBE_OPTI";
            String USE_SUBSCRIBE_OPTI_DEL = "USE_SUBSCRIBE_OPTI_DEL";

            String IS_GRAY = "IS_GRAY";
            String TOTAL_COUNT = "TOTAL_COUNT";
            String ONE_DAY_COUNT = "ONE_DAY_COUNT";
            String TOTAL_SHOW_COUNT = "TOTAL_SHOW_COUNT";
            String ONE_DAY_SHOW_COUNT = "ONE_DAY_SHOW_COUNT";
        }

        interface USERINTENTION {
            String USER_POP_SHOW_TAG = "USER_POP_SHOW_TAG";
            String USE_OPEN_DETAIL_LIMIT = "USE_OPEN_DETAIL_LIMIT";
            String USE_OPEN_DETAIL_NUM = "USE_OPEN_DETAIL_NUM";
            String USE_TRUCK_CONFIG = "USE_TRUCK_CONFIG";
        }

        interface EMPTYTRUCK {
            String EMPTY_TRUCK_CONFIG = "EMPTY_TRUCK_CONFIG";
        }

        /**
         * 模板
         */
        interface TEMPLATE {
            /**
             * Template ids mix upper-snake and camel case strings; only the text identifies a
             * template, so each value must stay exactly as written.
             */
            String BROADCAST_RECORD_SHORT_DISTANCE = "BROADCAST_RECORD_SHORT_DISTANCE";//短途播单模板
            String BROADCAST_RECORD_NEARBY_SHORT_DISTANCE = "BROADCAST_RECORD_NEARBY_SHORT_DISTANCE";//地图模板
            String BROADCAST_RECORD = "broadcastRecord";//混合发货成功模板
            String CARPOOL_BROADCAST_RECORD = "carpoolBroadcastTemplate";//拼车发货成功模板
            String SEARCH_RECORD = "SEARCH_RECORD";//拼车推单模板
            String MULTI_SEARCH_CARPOOL = "MULTI_SEARCH_CARPOOL";//拼车多推单模板
        }
    }


    /**
     *  存到 sharedPerference 文件
     */
    public interface SP {
        /**
         * Within SP, each group's PREF_NAME names its own file, so a key string can appear in
         * several groups without their entries meeting, as long as the file names differ.
         */
        interface scene {
            String PREF_NAME = "SCENE";

            String CALL = "CALL_SCENE";
            String DETAIL = "DETAIL_SCENE";
            String PRIVATE_CALL = "PRIVATE_CALL_SCENE";
        }

        interface heatmap {
            String PREF_NAME = "HEAT_MAP";//存到sp的fileName
            String NOTICE_HEAT_COUNT = "NOTICE_HEAT_COUNT";
        }

        interface newUserPromotion {
            String PREF_NAME = "NEW_USER_PROMOTION";//存到sp的fileName
            String USER_COLLECT_SHOW = "USER_COLLECT_SHOW";//曝光埋点
            String HAS_SHOW_COUNT = "HAS_SHOW_COUNT";//sp保存用户弹窗累计显示次数

            String USER_COLLECT_STATUS = "USER_COLLECT_STATUS";//运满满用户收藏的状态
            String IS_SHOWING = "IS_SHOWING"; //sp保存弹窗是否正在显示
            String SHOW_ALL_COUNT = "SHOW_ALL_COUNT";
            String HAS_CALL = "HAS_CALL";

        }


        interface directOrder{
            String PREF_NAME = "DIRECT_ORDER_BOTTOM_VIEW";

            String LAST_CLOSE_TIME = "LAST_CLOSE_TIME"; // 上次关闭时间
            String MAX_SHOWN_TIMES = "MAX_SHOWN_TIMES";
            String SHOWN_INTERVAL="SHOWN_INTERVAL";
            String SHOWN_TIMES="SHOWN_TIMES";// 曝光次数
        }
        /**
         * Uses the same four key strings as directOrder; its entries stay apart from directOrder's
         * only because its PREF_NAME differs.
         */
        interface agreementGuide {
            String PREF_NAME = "AGREEMENT_GUIDE_BOTTOM_VIEW";

            String LAST_CLOSE_TIME = "LAST_CLOSE_TIME";// 上次关闭时间
            String MAX_SHOWN_TIMES = "MAX_SHOWN_TIMES";
            String SHOWN_INTERVAL = "SHOWN_INTERVAL";
            String SHOWN_TIMES = "SHOWN_TIMES";// 曝光次数
        }

        /**
         * A class rather than an interface, so its fields spell out the public static final that
         * an interface would imply; because it is nested in an interface, the class itself is
         * already implicitly public and static.
         */
        class EmptyTruck {
            public static final String PREF_NAME = "EMPTY_TRUCK";

            public static final String EMPTY_CITY_ENABLE = "EMPTY_CITY_ENABLE";
            /**
             * 空车找货是否有结果
             */
            public static final String HAS_RESULT = "EMPTY_TRUCK_HAS_RESULT";
            /**
             *  空车找货列表页相关消息存储
             */
            public static final String LIST_SEARCH_INFO = "EMPTY_TRUCK_LIST_SEARCH_INFO";
            /**
             * 虚拟号叫车时长
             */
            public static final String TIME_CALL_DURATION = "TIME_CALL_DURATION";

            public static final String EMPTY_TRUCK_START_ADDRESS_TOAST = "EMPTY_TRUCK_START_ADDRESS_TOAST";
            public static final String TAB_NAME = "TAB_NAME";//需要转接两个入口的tabName
            public static final String SHOW_FOLD = "SHOW_FOLD"; // 是否展示折叠条

            public static final String UPLOAD_NOTI = "UPLOAD_NOTI";
        }

        interface shortCargo {
            String PREF_NAME = "SHORT_CARGO_LOCATION";//存到sp的fileName
            String SHORTRENEWTIME = "ShortrenewTime";
            String CARGO_SHORT_DISTANCE = "CARGO_SHORT_DISTANCE";
            String REFRESH_TAB_TAG = "REFRESH_TAB_TAG";
            String SHORTDISTANCEGRAYCITY = "shortDistanceGrayCity";//短途货源灰度城市
            String CARGO_INTEVAL = "CARGO_INTEVAL";
            String ENABLE_PUSH_GRAY = "ENABLE_PUSH_GRAY";
            String REMOVE_CARGO_ID = "REMOVE_CARGO_ID";
            String APP_BACKGROUND_TIP = "APP_BACKGROUND_TIP";
            // 短途顶部提示执行意图
            String LOCATIONTIP = "locationTip";
            /**
             * 短途侧边广播播报数
             */
            String SHORT_DISTANCE_BROADCAST_COUNTS = "SHORT_DISTANCE_BROADCAST_COUNTS";
            /**
             * 短途侧边广播意图
             */
            String SHORT_HEAT_MAP_HEAT_DATA_TOAST = "SHORT_HEAT_MAP_HEAT_DATA_TOAST";
            String SHORT_HEAT_MAP_TOAST_LAST = "SHORT_HEAT_MAP_TOAST_LAST";

            /**
             * 短途List
             */
            String SHORT_DISTANCE_LIST = "SHORT_DISTANCE_LIST_V2";

            /**
             * 列表添加selectedItem Toast意图
             */
            String SELECTITEMTIPS = "selectItemToast";
        }

        /**
         * The file name is FAST_FILTER, which does not match the group name, so stored data for
         * this group has to be looked up by that string.
         */
        interface smallTruck {
            String PREF_NAME = "FAST_FILTER";//存到sp的fileName
            String FILTER_TIMES = "FILTER_TIMES";
            String NEED_RECORD = "NEED_RECORD";
            String NEVER_REMIND = "NEVER_REMIND";
        }

        /**
         * Declares only a file name; this group defines no key to use inside that file.
         */
        interface commissionCargo {
            String PREF_NAME = "COMMISSION_CARGO";
        }

        interface consignorControCargo {
            String PREF_NAME = "CONSIGNOR_CONTRO";
            String CONSIGNOR_ID = "CONSIGNOR_ID";
        }

        interface coldCargo {
            String PREF_NAME = "COLD_CARGO";
            String REMIND_TIMES = "REMIND_TIMES";
            String CLICK_TIMES = "CLICK_TIMES";
        }

        interface swipeDelete {
            String PREF_NAME = "SWIPE_DELETE";
            String DELETED_CARGO = "DELETED_CARGO";
        }

        interface subscribeGuide {
            String PREF_NAME = "SUBSCRIBE_LINE";
            String HAS_SUBSCRIBED_LINE = "HAS_SUBSCRIBED_LINE";
            String SHOWN_TIMES = "SHOWN_TIMES";
        }


        interface floatingMsgNotice {
            String PREF_NAME = "FLOATING_MSG_NOTICE";
            /**
             * REMIND_TIMES also appears in coldCargo; the two entries are kept apart only because
             * their PREF_NAME files differ.
             */
            String REMIND_TIMES = "REMIND_TIMES";
        }
    }

    /**
     * RN消息
     */
    public interface RnMsg {

        interface eventName {
            /**
             * The event string shares no words with the constant name, so a listener has to match
             * on this value, not on anything derived from the name.
             */
            String AUCTION_INTERRUPT = "order_native_forbidden";
        }
    }

    /**
     * 主线跳转action
     */
    public interface schema {
        /**
         * Ends with an empty data= parameter, so whatever is appended becomes that parameter's
         * value, and it must be query-encoded if it contains reserved characters such as & or =.
         */
        String ACCURACY_DISLIKE_RECOMMNED = "ymm://rn.cargomatch/precisiondislikedialog?theme=2&data=";
        /**
         * This route and the ones below already carry a query part, so any further parameter must
         * be joined with & rather than ?.
         */
        String COLD_CARGO_INTERRUPT_DIALOG = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=coldCargoDepositModal&biztype=coldCargoDepositModal";
        String COLD_CARGO_REMIND_DIALOG = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=coldCargoRemindModal&biztype=coldCargoRemindModal";
        String LIST_CALL_INTERCEPT_DIALOG = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=listCallInterceptModal&biztype=listCallInterceptModal";
        String UNINTERETED_DIALOG = "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=uninterestedModal&biztype=uninterestedModal";
        String NO_INTERESTED_DIALOG_V2 = "ymm://rn.cargomatch/nointerestedreasonslist?theme=2";
        String SUBSCRIBE_LINE_DIALOG = "ymm://rn.cargomatch/oldhanddriverdialog?theme=2";
    }

    /**
     * The codes are not contiguous (4, 8, 9, 10), so compare against these named constants;
     * looping over a numeric range or indexing an array by code would hit unused values such as 5
     * to 7.
     */
    public interface TabType {
        int ENTRUST = 4;//整车
        int ACCURATE_GOOD = 8;//精准货
        int TRUCORA_PRIORITY = 9;//Trucora 货源
        int RIDE_TOGETHER = 10;//拼货
    }


    /**
     * Declared out of numeric order, but the three values 1, 2 and 3 are distinct, so a switch
     * over them has no duplicate case labels.
     */
    public interface EntranceType{
        int COLD_CARGO = 2;//冷门货源
        int SHARE_TRUCK = 1;//分享车辆
        int INTELLIGENCE_CARGO = 3;// 智能运力货源
    }

    public interface cityId{
        /**
         * An int compile-time constant, so a city id held as a string has to be converted to an
         * int before it can be compared with this default.
         */
        int DEFAULT_CITY_SH = 310100;//上海默认值
    }
}
