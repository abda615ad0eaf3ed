/*
 * Groups string and int constants into nested interfaces, so callers use qualified names such as
 * CargoConstants.SP.coldCargo.REMIND_TIMES; the outer class itself declares no fields or methods.
 * Fields in an interface are implicitly public static final, and because every value here is a
 * literal they are compile-time constants that the Java compiler copies into each class reading
 * them, so a changed value reaches only classes recompiled afterwards. SP and KV hold key strings
 * grouped by feature, EntranceType and TabType hold int codes, schema holds URI strings and RnMsg
 * holds an event name. No state is shared and no call order applies.
 */
package com.mb.cargomatch.common.constant;

public class CargoConstants {

    public interface cityId {
        /**
         * An int rather than a String, so it is compared with == and cannot be used where the
         * string keys below are expected without conversion.
         */
        int DEFAULT_CITY_SH = 310100;
    }


    /**
     * Each nested group has its own PREF_NAME, and all fourteen PREF_NAME values differ, while key
     * strings such as SHOWN_TIMES and LAST_CLOSE_TIME repeat across groups with identical text.
     */
    public interface SP {
        interface scene {
            String PREF_NAME = "SCENE";
            String DETAIL = "DETAIL_SCENE";
            String CALL = "CALL_SCENE";
            String PRIVATE_CALL = "PRIVATE_CALL_SCENE";
        }

        /**
         * HAS_SHOW_COUNT and SHOW_ALL_COUNT are distinct strings despite the similar wording, so
         * each names a separate entry.
         */
        interface newUserPromotion {
            String PREF_NAME = "NEW_USER_PROMOTION";
            String HAS_SHOW_COUNT = "HAS_SHOW_COUNT";
            String HAS_CALL = "HAS_CALL";

            // 权益卡片展示总次数
            String SHOW_ALL_COUNT = "SHOW_ALL_COUNT";
            // 领取权益的状态
            String USER_COLLECT_STATUS = "USER_COLLECT_STATUS";
            //使用立即领取的次数
            String USER_COLLECT_SHOW = "USER_COLLECT_SHOW";


        }

        interface agreementGuide {
            String PREF_NAME = "AGREEMENT_GUIDE_BOTTOM_VIEW";
            String SHOWN_TIMES = "SHOWN_TIMES";
            String LAST_CLOSE_TIME = "LAST_CLOSE_TIME";
        }

        /**
         * Repeats the SHOWN_TIMES and LAST_CLOSE_TIME strings of agreementGuide and adds
         * SHOWN_INTERVAL and MAX_SHOWN_TIMES; the two groups differ only in PREF_NAME.
         */
        interface directOrder {
            String PREF_NAME = "DIRECT_ORDER_BOTTOM_VIEW";
            String SHOWN_TIMES = "SHOWN_TIMES";
            String LAST_CLOSE_TIME = "LAST_CLOSE_TIME";
            String SHOWN_INTERVAL = "SHOWN_INTERVAL";
            String MAX_SHOWN_TIMES = "MAX_SHOWN_TIMES";
        }

        interface smallTruck {
            String PREF_NAME = "FAST_FILTER";
            String NEED_RECORD = "NEED_RECORD";
            String NEVER_REMIND = "NEVER_REMIND";
            String FILTER_TIMES = "FILTER_TIMES";
        }

        interface shortCargo {
            String PREF_NAME = "SHORT_CARGO_LOCATION";

            String APP_BACKGROUND_TIP = "APP_BACKGROUND_TIP";

            String CARGO_INTEVAL = "CARGO_INTEVAL";

            String REFRESH_TAB_TAG = "REFRESH_TAB_TAG";
            String REMOVE_CARGO_ID = "REMOVE_CARGO_ID";


        }

        interface consignorControCargo {
            String PREF_NAME = "CONSIGNOR_CONTRO";
            String CONSIGNOR_ID = "CONSIGNOR_ID";

        }

        interface cargoDetailSimilarCard {
            String PREF_NAME = "CARGO_DETAIL_SIMILAR_CARD";
            String CARGO_ID = "CARGO_ID";
            String PAGE_NAME = "PAGE_NAME";

        }

        interface coldCargo {
            String PREF_NAME = "COLD_CARGO";
            // 提醒次数
            String REMIND_TIMES = "REMIND_TIMES";
            // 点击次数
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
            String REMIND_TIMES = "REMIND_TIMES";
        }

        /**
         * A class rather than an interface, so its fields need explicit public static final; as a
         * member of interface SP the class itself is implicitly public and static.
         */
        class EmptyTruck {
            public static final String PREF_NAME = "EMPTY_TRUCK";
            public static final String EMPTY_TRUCK_START_ADDRESS_TOAST =
                    "EMPTY_TRUCK_START_ADDRESS_TOAST";
        }

        interface rssSubScribeOneCard {
            String PREF_NAME = "CARGO_RSS_SUBSCRIBE_ONE";
            /**
             * The field is named KEY but its text is SWITCH_STATUS, and callers see only that
             * text.
             */
            String KEY = "SWITCH_STATUS";
        }


    }

    /**
     * Unlike SP, these groups have no PREF_NAME, and their strings mix upper-case, camelCase and
     * lower-case spellings, which String.equals compares case-sensitively.
     */
    public interface KV {


        interface CITY_STRATEGY {
            String SINGLE_CARGO_HEIGHT = "SINGLE_CARGO_HEIGHT";
            String CARGO_ID = "CARGO_ID";
        }

        interface LTL {
            String KEY_LTL_CONFIGS = "key_ltl_configs";
        }

        interface NoIntersted {
            //列表不感兴趣引导
            String NO_INTERSTED_GUIDE = "NO_INTERSTED_GUIDE";

            String NO_INTERSTED_RECOMMEND_GUIDE = "NO_INTERSTED_RECOMMEND_GUIDE";

        }

        /**
         * key_cargo_id and key_into_details are lower-case, while the other three keys in this
         * group are upper-case.
         */
        interface NoInteredId {
            String KEY_NO_INTERSTED_CARGO_ID = "key_cargo_id";
            String KEY_NO_INTERSTED_INTO_DETAILS = "key_into_details";
            String KEY_NO_INTERSTED_POPUP_TIMES_LIMIT =
                    "KEY_NO_INTERSTED_POPUP_TIMES_LIMIT";
            String KEY_NO_INTERSTED_CURRENT_TIME =
                    "KEY_NO_INTERSTED_CURRENT_TIME";
            /**
             * Holds the same text as COLD_FILTER.COLD_STROAGE_CURRENT_USER_ID, so the two
             * constants are equal strings and refer to one value wherever they are compared or
             * looked up.
             */
            String KEY_NO_INTERSTED_CURRENT_USER_ID = "COLD_STROAGE_CURRENT_USER_ID";
        }

        interface Wander {
            String ROUTE_GENERALIZATION = "routeGeneralization";
        }


        interface PublishCargo {

            String KEY_DELIVERY_ENTRANCE_TYPE = "deliveryEntranceType";
            String KEY_DELIVERY_SOURCE_PAGE = "deliverySourcePage";
            /**
             * Differs from KEY_DELIVERY_SOURCE_PAGE in both case and spelling, so the two never
             * match under String.equals.
             */
            String KEY_DELIVERY_SOURCE_PAGE_FIT = "deliversourcepage";
            String KEY_SUB_DELIVERY_SOURCE_PAGE = "subDeliverySourcePage";
            String KEY_SOURCE = "source";
            String KEY_TOKEN = "token";
            String KEY_SKIP_LIST = "skipList";
            String KEY_ID = "cargoId";
            String KEY_YMM_CARGO_ID = "ymmCargoId";
            String KEY_FROM = "from";
            String KEY_SUB_RESEND_MODAL_TRACEID = "resendModalTraceId";
            String KEY_ORIGIN = "origin";
            String KEY_START_ID = "startId";
            String KEY_END_ID = "endId";
            String KEY_TRACE_ID = "traceId";
            String KEY_LAST_TEXT_CARGO_TRACEID = "textCargoTraceId";
            String KEY_SECURITYTRAN = "securityTran";


        }

        /**
         * All four keys begin with PRIORITY_ and their text equals their field names.
         */
        interface PRIORITY {
            String PRIORITY_CHANNEL_KEY = "PRIORITY_CHANNEL_KEY";
            String PRIORITY_NOT_FOUND_REMINDER_URL = "PRIORITY_NOT_FOUND_REMINDER_URL";
            String PRIORITY_NOT_FOUND_REMINDER_TIPS = "PRIORITY_NOT_FOUND_REMINDER_TIPS";
            String PRIORITY_NOT_FOUND_REMINDER_BUTTON =
                    "PRIORITY_NOT_FOUND_REMINDER_BUTTON";

        }

        interface SUBSCRIBE {
            String TOTAL_COUNT = "TOTAL_COUNT";            //订阅数量
            String TOTAL_SHOW_COUNT = "TOTAL_SHOW_COUNT";  //总展现次数
            String ONE_DAY_SHOW_COUNT = "ONE_DAY_SHOW_COUNT";    //一天展现数量
            String ONE_DAY_COUNT = "ONE_DAY_COUNT";    //当天订阅数量
            String IS_GRAY = "IS_GRAY";    //是否在灰度里面
        }


        interface USE {
            String USECOLLECT = "USECOLLECT";
        }


        interface USERINTENTION {
            String USE_OPEN_DETAIL_NUM = "USE_OPEN_DETAIL_NUM";            //用户打开详情的次数
        }

        interface COLD_FILTER {
            String IS_COLD_COMMISSION_CLICKED = "IS_COLD_COMMISSION_CLICKED";            //是否点击过
            String COLD_STROAGE_CURRENT_TIME = "COLD_STROAGE_CURRENT_TIME";      //记录时间
            String COLD_STROAGE_CURRENT_USER_ID = "COLD_STROAGE_CURRENT_USER_ID";      //用户id

        }

        interface USEAUTH {
            String ENTER_DETAIL_CARGOLIST = "ENTER_DETAIL_CARGOLIST";      //从列表进入详情
            String ENTER_DETAIL_CALL = "ENTER_DETAIL_CALL";      //进入详情打电话

        }
    }

    /**
     * Codes are 1 to 8 and 10, each distinct within this interface; TabType reuses 4, 8 and 10, so
     * an int alone does not show which of the two sets it came from.
     */
    public interface EntranceType {
        int SHARE_TRUCK = 1;
        int COLD_CARGO = 2;//冷门货源
        int INTELLIGENCE_CARGO = 3;//智能找货
        int COLD_CARGO_NEW = 4;
        int LOCATE_VIEW = 5;//定位入口
        int LISTEN_ORDER_VIEW = 6;//听单入口
        int ADD_PRICE_VIEW = 7;//加价入口
        int WECHAT_VIEW = 8;//加微入口
        int Ltl_VIEW = 10;//ltl入口
    }

    /**
     * Values are 4, 8, 9 and 10, each distinct here, and they are not in ascending order.
     */
    public interface TabType {
        int ACCURATE_GOOD = 8;//精准货源

        int ENTRUST = 4;//委托
        int TRUCORA_PRIORITY = 9;//优先

        int RIDE_TOGETHER = 10;//拼车
    }


    /**
     * ACCURACY_DISLIKE_RECOMMNED ends in an empty data= parameter, so that string is complete only
     * after a value is concatenated onto it; the other entries are full URIs as written.
     */
    public interface schema {
        //冷门货源定金弹窗的Schema
        String COLD_CARGO_INTERRUPT_DIALOG =
                "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=coldCargoDepositModal&biztype=coldCargoDepositModal";
        //  无意向单引导弹框
        String NO_INTERESTED_DIALOG_V2 =
                "ymm://rn.cargomatch/nointerestedreasonslist?theme=2";
        /**
         * As in the other bizpop strings here, pagetype and biztype carry the same value and the
         * query also sets contenttype=1 and theme=2.
         */
        String LIST_CALL_INTERCEPT_DIALOG =
                "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=listCallInterceptModal&biztype=listCallInterceptModal";

        /**
         * Differs from COLD_CARGO_INTERRUPT_DIALOG only in the pagetype and biztype value.
         */
        String COLD_CARGO_REMIND_DIALOG =
                "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=coldCargoRemindModal&biztype=coldCargoRemindModal";


        //不感兴趣或者精准度不满足推荐弹窗schema
        String ACCURACY_DISLIKE_RECOMMNED =
                "ymm://rn.cargomatch/precisiondislikedialog?theme=2&data=";
        //不感兴趣弹窗schema
        String UNINTERETED_DIALOG =
                "ymm://rn.global-business/bizpop?contenttype=1&theme=2&pagetype=uninterestedModal&biztype=uninterestedModal";
    }


    /**
     * Both RnMsg and its member eventName are implicitly public and static, so the event name is
     * reached as CargoConstants.RnMsg.eventName.AUCTION_INTERRUPT.
     */
    public interface RnMsg {
        interface eventName {
            String AUCTION_INTERRUPT = "order_native_forbidden";//竞价中断事件
        }
    }
}
