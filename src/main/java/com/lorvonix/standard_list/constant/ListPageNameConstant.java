/*
 * Maps list page names, passed around as plain strings, to the names other layers expect for the
 * same page. Each lookup method switches on the string's value, so constants that share a value
 * are interchangeable and land on the same case. getBusinessPartyName checks its built-in table
 * first and falls back to a static map filled by registerBusinessParty only when that table yields
 * an empty string. Registration must therefore happen before the lookup, and it cannot override a
 * built-in entry. getBusinessPartyNameForBffSearch, getHumpName and getSourceName use their own
 * fixed tables with no registry, and their results differ for some pages, so each caller must pick
 * the table it needs. Every method that switches on pageName throws NullPointerException for a
 * null argument, while isColdCargoPage returns false.
 */
package com.lorvonix.standard_list.constant;

import android.text.TextUtils;

import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.HashMap;

/**
 * All members are static, and the only state is the shared registry map below, so calls from
 * anywhere see the same registrations.
 */
public class ListPageNameConstant {
    /**
     * getBusinessPartyName returns this string unchanged as its own business party name, while
     * getBusinessPartyNameForBffSearch has no case for it and returns "".
     */
    public static final String ZERO_POSITION = "zeroPosition";
    // 今日货源
    public static final String CARGO_LIST = "cargolist";
    /**
     * Has the same value as CARGO_LIST, so a lookup given this constant hits the CARGO_LIST cases;
     * for example, getBusinessPartyName(CARGOLIST) yields "todayCargo". Two case labels with one
     * value would not compile, so only CARGO_LIST appears in the switches.
     */
    public static final String CARGOLIST = "cargolist";
    public static final String CARGO_CAPTAIN = "carcaptain_cargo";
    // 货主简介
    public static final String CARGO_OWNER_INTRO_LIST = "shipper_center_log";
    // 附近货源
    public static final String NEARBY_CARGO_LIST = "nearby_recommend_list";
    // 精准描述货源
    public static final String SUBSCRIBE_CARGO_LIST = "subscribe_cargolist";
    // 关注货源
    public static final String ATTENTION_CARGO = "attention_cargo";
    // 关注货源列表
    public static final String ATTENTION_CARGO_LIST = "attention_cargo_list";
    //新版货源详情
    public static final String CARGO_LIST_DETAILS = "cargo_detail_new";
    /**
     * Has the same value as CARGO_LIST_DETAILS, so passing it resolves to "detailRecommendList" in
     * both business party lookups and to "CargoDetails" in getHumpName.
     */
    public static final String CARGO_DETAIL_NEW = "cargo_detail_new";
    //我的车队
    public static final String MY_FLEET_CARGO_LIST = "motorcade_cargolist";
    //行业货源
    public static final String INDUSTRY_LIST = "industry_cargolist";
    //农健通
    public static final String AGRICULTURE_LIST = "agriculture_cargolist";
    //直连货主
    public static final String DIRECT_CUSTOMER_LIST = "Terminal_clicent_list";
    //历史回程
    public static final String BACK_TRACK_LIST = "back_Tracking";
    //最新货源（商城）
    public static final String MARKET_LIST = "marketingList";
    //冷藏货源
    public static final String COLD_STORAGE_CARGO_LIST = "cold_storage_cargo_list";
    /**
     * Handled by the same cases as COLD_STORAGE_CARGO_LIST in every lookup here and also counted
     * by isColdCargoPage, so both constants resolve to "coldStorageCargoList" wherever either has
     * an entry.
     */
    public static final String COLD_STORAGE_CARGO_LIST_MAIN_TAB = "cold_storage_cargo_list_mainpage";
    //冷藏组织冷藏货源
    public static final String COLD_STORAGE_ORGANIZATION_CAPACITY_LANDING = "cold_specialLine_cargo_list";
    //我的车友圈
    public static final String MY_MOTORCADE_LIST = "My_partners";
    //我的下游最新发车
    public static final String CARGO_HISTORY = "historylogs_cargolist";
    //push详情
    public static final String PUSHED_LIST = "pushedlist";
    //享运专列货源
    public static final String RLP_GOODS_LIST = "rlp_goods_list";
    //买单支付成功页货源
    public static final String PAY_SUCCESS_LIST = "pay_success";
    //偏僻路线（共享车源）
    public static final String SHARE_CARGO_LIST = "share_cargolist";
    //漫游地域列表
    public static final String WANDER_CARGO_LIST = "roam_region";
    //漫游单线货源列表
    public static final String WANDER_SINGLE_CARGO_LIST = "roam_cargolist";
    //AOI详情
    public static final String CITY_STRATEGY_AOI = "Aoi_List";
    //推荐抢单2.0
    public static final String RECOMMEND_LISTEN_V2 = "new_homepage";
    /**
     * Both business party lookups map this to "listenV2RecommendList", while getHumpName has no
     * case for it and returns null.
     */
    public static final String LISTENV2_RECOMMEND = "recommend_cargolist";
    //天降热单抢单2.0
    public static final String LISTENV2_COUNTDOWN = "countdown_cargolist";
    //丹若丹荔抢单2.0
    public static final String LISTENV2_MBCHOICE = "trucora_listen_MBchoice_cargo_list";
    /**
     * Maps to "directEntrustSecondCargoList" in both business party lookups, which is distinct
     * from the "mbchoiceCargoList" returned for LISTENV2_MBCHOICE.
     */
    public static final String LISTENV2_MBCHOICE_LIST = "More_MBchoice_cargo_list";
    //cover货源列表
    public static final String COVER_CARGO_LIST = "mbyp_main";
    //定向接单策略列表
    public static final String OPTIMAL_CARGO_LIST = "Selectiver_list";
    //混拼车
    public static final String LISTENV2_LCL = "Otw_cargo_list";
    //推送消息
    public static final String LISTENV2_PUSH_MESSAGE = "new_homepage_pushedlist";
    //推送到冷仓货源 "recommend_coldtab_cargolist"
    public static final String LISTENV2_COLD_LIST = "recommend_coldtab_cargolist";
    //推荐抢单1.0
    public static final String TRUCORA_LISTEN_MAIN_CARGOLIST = "trucora_listen_main_cargolist";
    //推荐抢单二段1.0
    public static final String TRUCORA_LISTEN_SECOND_CARGOLIST = "trucora_listen_second_cargolist";
    //兴趣货源 1.0
    public static final String TRUCORA_LISTEN_INTEREST_CARGO_PAGE = "trucora_listen_interest_cargo_page";
    //历史下单货源
    public static final String TRUCORA_LISTEN_HISTORY_CARGOLIST = "trucora_listen_history_cargolist";
    //抢单记录
    public static final String TRUCORA_LISTEN_LISTEN_CARGOLIST = "trucora_listen_listen_cargolist";
    //抢单记录
    public static final String NEW_TRUCORA_LISTEN_LISTEN_CARGOLIST = "trucora_listen_history";
    //相似车源1.0
    public static final String TRUCORA_LISTEN_LIKE_CARGOLIST = "trucora_listen_like_cargolist";
    //同线路推荐货源
    public static final String TRUCORA_LISTEN_SUBLINE_CARGOLIST = "trucora_listen_subline_cargolist";
    //接单指导单线货源列表
    public static final String CITY_STRATEGY_SINGLE_LINE = "City_guide_single";
    //接单指导多线转盘拣货货源列表
    public static final String CITY_STRATEGY_RECOMMEND_LINE = "City_express_cargolist";
    /**
     * getHumpName and both business party lookups map this to "commissionHighFeedbackList",
     * whereas COMMISSIONFREE_PUSH_CARGOLIST maps to "freeCommissionPushList".
     */
    public static final String COMMISSION_FREE = "commission_free";
    //订阅大厅货源列表(订阅)
    public static final String SUBSCRIBE_HALL = "subscribe_hall";
    //推送消息_recorder
    public static final String PUSH_MESSAGE_PAGE = "Message_page";
    public static final String COMMISSIONFREE_PUSH_CARGOLIST = "commissionFree_push_cargolist";
    //附近订阅
    public static final String SURROUND_CARGOLIST = "surround_cargolist";
    public static final String SURROUND_SUBSCRIBE = "surround_subscribe";
    //北斗引擎推荐货源列表标识
    public static final String SOUL_RECOMMEND_LIST = "soulRecommend";
    //TJRSS
    public static final String SCENE_NAME_TJRSS_HISTORY = "queryCargoRecord";
    /**
     * Both business party lookups map this page to "rssTwoCargosList".
     */
    public static final String TJRSS_MAIN_CARGOLIST = "recommend_subscribe";
    public static final String TJ_SECOND_HISTORY_CARGOLIST = "dispatch_history_logs";
    public static final String LISTEN_TAB = "dispatch";
    /**
     * Both business party lookups pass this page through as its own party name,
     * "directEntrustSimilarMainCargo".
     */
    public static final String LISTENV2_SIMILAR_MAIN = "directEntrustSimilarMainCargo";
    /**
     * getBusinessPartyName resolves both this and LISTENV2_SIMILAR_CARGO_LIST to
     * "directEntrustSimilarCargoList", but getBusinessPartyNameForBffSearch covers only the latter
     * and returns "" for this one.
     */
    public static final String LISTENV2_SIMILAR_LIST = "trucora_listen_MBchoice_similarcargo_list";
    public static final String LISTENV2_SIMILAR_CARGO_LIST = "directEntrustSimilarCargoList";
    /**
     * getBusinessPartyName returns this same string as the party name, and
     * getBusinessPartyNameForBffSearch returns "" for it.
     */
    public static final String LISTENV2_SIMILAR_CARGO_DETAIL = "directEntrustDrainageCargoFromDetail";
    /**
     * getBusinessPartyName resolves this to the identical string, and
     * getBusinessPartyNameForBffSearch returns "" for it.
     */
    public static final String LISTENV2_SUBSCRIBE_ROUTES_ONECARGO = "subscribeRoutesOneCargo";
    // 订阅货源详情退出页推送货源列表
    public static final String LISTENV2_SUBSCRIBE_PUSH_MESSAGE = "subscription_cargolist";
    // 城市攻略v2
    public static final String CITY_STRATEGY_V2 = "City_strategy2";
    /**
     * CITY_STRATEGY and CITY_STRATEGY_RECOMMEND_LINE share "cityRaidersCargoList" in getHumpName
     * and the business party lookups, but getSourceName tells them apart as "recommendCargoList"
     * and "routeCargoList".
     */
    public static final String CITY_STRATEGY = "City_strategy_list";
    public static final String SHARE_TRUCK_PAGE = "ShareTruckList";
    /**
     * Passed as the hint, not as a page name: getBusinessPartyName compares the hint with it only
     * when the page is CITY_STRATEGY_V2.
     */
    public static final String SCENE_LIST_CARD_REFRESH = "SCENE_LIST_CARD_REFRESH";

    /**
     * Registry of extra page-to-party pairs, written only by registerBusinessParty and read only
     * by getBusinessPartyName after its switch finds nothing. Entries are never removed or
     * replaced, and because the map is static they last as long as the class is loaded.
     */
    private static HashMap<String, String> businessPartyMap = new HashMap<>();

    /**
     * Returns the camel-case name for a page, or null when the page has no entry, and never
     * consults the registry. Several pages share a result; for example, AGRICULTURE_LIST,
     * INDUSTRY_LIST and DIRECT_CUSTOMER_LIST all give "industryList".
     */
    public static String getHumpName(String pageName) {
        // A String switch calls hashCode on its argument, so a null pageName throws
        // NullPointerException instead of reaching the default branch.
        switch (pageName) {
            // Results here differ from the business party names. CARGO_LIST gives "cargolist" here
            // but "todayCargo" from getBusinessPartyName, and CARGO_LIST_DETAILS gives
            // "CargoDetails" here but "detailRecommendList" there.
            case CARGO_LIST:
                return "cargolist";
            case AGRICULTURE_LIST:
                return "industryList";
            case BACK_TRACK_LIST:
                return "backTracking";
            case COLD_STORAGE_CARGO_LIST:
            case COLD_STORAGE_CARGO_LIST_MAIN_TAB:
                return "coldStorageCargoList";
            // This page and SOUL_RECOMMEND_LIST have hump names here, but both business party
            // lookups fall through to "" for them.
            case COLD_STORAGE_ORGANIZATION_CAPACITY_LANDING:
                return "coldOrgTrans";
            case INDUSTRY_LIST:
                return "industryList";
            case CARGO_LIST_DETAILS:
                return "CargoDetails";
            case MARKET_LIST:
                return "marketingList";
            case NEARBY_CARGO_LIST:
                return "nearByCargoList";
            case ATTENTION_CARGO_LIST:
                return "attentionCargoList";
            case ATTENTION_CARGO:
                return "attentionCargo";
            case RLP_GOODS_LIST:
                return "rlpGoodsList";
            case SHARE_CARGO_LIST:
                return "unpopularLineList";
            case DIRECT_CUSTOMER_LIST:
                return "industryList";
            case CARGO_OWNER_INTRO_LIST:
                return "shipperSummaryCargoList";
            case COVER_CARGO_LIST:
                return "coverCargoList";
            case WANDER_CARGO_LIST:
                return "roamVenueCargoList";
            case WANDER_SINGLE_CARGO_LIST:
                return "roamRouteCargoList";
            case TRUCORA_LISTEN_MAIN_CARGOLIST:
                return "recommendCargoList";
            case TRUCORA_LISTEN_SECOND_CARGOLIST:
                return "recommendSecCargoList";
            case TRUCORA_LISTEN_INTEREST_CARGO_PAGE:
                return "favoriteCargoList";
            case TRUCORA_LISTEN_HISTORY_CARGOLIST:
                return "cargoRecordList";
            case TRUCORA_LISTEN_LISTEN_CARGOLIST:
                return "newPushHistoryList";
            case TRUCORA_LISTEN_SUBLINE_CARGOLIST:
                return "routeRecommendCargoList";
            case COMMISSIONFREE_PUSH_CARGOLIST:
                return "freeCommissionPushList";
            case COMMISSION_FREE:
                return "commissionHighFeedbackList";
            case SOUL_RECOMMEND_LIST:
                return "beidouPushCargoList";
            case OPTIMAL_CARGO_LIST:
                return "directEntrustCargoList";
            case LISTENV2_MBCHOICE:
                return "mbchoiceCargoList";
            case CITY_STRATEGY_RECOMMEND_LINE:
            case CITY_STRATEGY:
                return "cityRaidersCargoList";
            case CITY_STRATEGY_AOI:
                return "cityGuideAoiDetail";
            case CITY_STRATEGY_SINGLE_LINE:
                return "renderCargoList";
            case CITY_STRATEGY_V2:
                return "cityGuideV2CargoList";
            // Null, not "", marks a page without a hump name, so callers must check for null
            // before using the result.
            default:
                return null;
        }
    }

    /**
     * Behaves the same as passing an empty hint, so through this overload CITY_STRATEGY_V2 always
     * resolves to "cityGuideV2CargoList".
     */
    public static String getBusinessPartyName(String pageName) {
        return getBusinessPartyName(pageName, "");
    }

    /**
     * Resolves the party name in two stages: first the built-in switch, then the registry only if
     * the switch produced an empty string. For example, after registerBusinessParty("x_page",
     * "xParty"), a call with "x_page" falls to the default "", finds the map entry and returns
     * "xParty". A call with "share_cargolist" returns "unpopularLineList" without touching the
     * map.
     */
    public static String getBusinessPartyName(String pageName, String hint) {
        String businessPartyName;
        // As in getHumpName, a null pageName throws here, before the emptiness check below is ever
        // reached.
        switch (pageName) {
            case CARGO_LIST:
                businessPartyName = "todayCargo";
                break;
            case CARGO_OWNER_INTRO_LIST:
                businessPartyName = "shipperSummaryCargoList";
                break;
            case NEARBY_CARGO_LIST:
                businessPartyName = "nearByCargoList";
                break;
            case CARGO_LIST_DETAILS:
                businessPartyName = "detailRecommendList";
                break;
            case SUBSCRIBE_CARGO_LIST:
            case SURROUND_SUBSCRIBE:
                businessPartyName = "describeCargo";
                break;
            case ATTENTION_CARGO_LIST:
                businessPartyName = "attentionCargoList";
                break;
            case ATTENTION_CARGO:
                businessPartyName = "attentionCargo";
                break;
            case INDUSTRY_LIST:
            case AGRICULTURE_LIST:
            case DIRECT_CUSTOMER_LIST:
                businessPartyName = "industryList";
                break;
            case BACK_TRACK_LIST:
                businessPartyName = "backTracking";
                break;
            case MARKET_LIST:
                businessPartyName = "marketingList";
                break;
            case PUSHED_LIST:
                businessPartyName = "broadcastRecordPage";
                break;
            case SUBSCRIBE_HALL:
                businessPartyName = "broadcastHomePage";
                break;
            case PAY_SUCCESS_LIST:
                businessPartyName = "shareTruckV2CargoList";
                break;
            case PUSH_MESSAGE_PAGE:
                businessPartyName = "pushRecordPage";
                break;
            case CARGO_HISTORY:
                businessPartyName = "findCargoRecord";
                break;
            case MY_FLEET_CARGO_LIST:
                businessPartyName = "fleetRecommendCargoList";
                break;
            case RLP_GOODS_LIST:
                businessPartyName = "rlpGoodsList";
                break;
            case COLD_STORAGE_CARGO_LIST:
            case COLD_STORAGE_CARGO_LIST_MAIN_TAB:
                businessPartyName = "coldStorageCargoList";
                break;
            case SHARE_CARGO_LIST:
                businessPartyName = "unpopularLineList";
                break;
            case WANDER_CARGO_LIST:
                businessPartyName = "roamVenueCargoList";
                break;
            case WANDER_SINGLE_CARGO_LIST:
                businessPartyName = "roamRouteCargoList";
                break;
            case LISTEN_TAB:
                businessPartyName = "recommendlistenOrderList";
                break;
            case LISTENV2_RECOMMEND:
                businessPartyName = "listenV2RecommendList";
                break;
            case TRUCORA_LISTEN_MAIN_CARGOLIST:
                businessPartyName = "recommendCargoList";
                break;
            case TRUCORA_LISTEN_SECOND_CARGOLIST:
                businessPartyName = "recommendSecCargoList";
                break;
            case TRUCORA_LISTEN_INTEREST_CARGO_PAGE:
                businessPartyName = "favoriteCargoList";
                break;
            case COVER_CARGO_LIST:
                businessPartyName = "coverCargoList";
                break;
            case TRUCORA_LISTEN_HISTORY_CARGOLIST:
                businessPartyName = "cargoRecordList";
                break;
            case TRUCORA_LISTEN_LISTEN_CARGOLIST:
                businessPartyName = "newPushHistoryList";
                break;
            case TRUCORA_LISTEN_SUBLINE_CARGOLIST:
                businessPartyName = "routeRecommendCargoList";
                break;
            case COMMISSIONFREE_PUSH_CARGOLIST:
                businessPartyName = "freeCommissionPushList";
                break;
            case COMMISSION_FREE:
                businessPartyName = "commissionHighFeedbackList";
                break;
            case OPTIMAL_CARGO_LIST:
                businessPartyName = "directEntrustCargoList";
                break;
            case LISTENV2_MBCHOICE:
                businessPartyName = "mbchoiceCargoList";
                break;
            case LISTENV2_COUNTDOWN:
                businessPartyName = "listenV2SeckillList";
                break;
            case CITY_STRATEGY:
            case CITY_STRATEGY_RECOMMEND_LINE:
                businessPartyName = "cityRaidersCargoList";
                break;
            case CITY_STRATEGY_SINGLE_LINE:
                businessPartyName = "renderCargoList";
                break;
            case CITY_STRATEGY_V2:
                // equals is called on the constant, so a null hint is allowed and selects
                // "cityGuideV2CargoList". Only the exact SCENE_LIST_CARD_REFRESH string switches
                // the result to "cityRaidersCargoList".
                if (SCENE_LIST_CARD_REFRESH.equals(hint)) {
                    businessPartyName = "cityRaidersCargoList";
                } else {
                    businessPartyName = "cityGuideV2CargoList";
                }
                break;
            case CITY_STRATEGY_AOI:
                businessPartyName = "cityGuideAoiDetail";
                break;
            case TJRSS_MAIN_CARGOLIST:
                businessPartyName = "rssTwoCargosList";
                break;
            case LISTENV2_LCL:
                businessPartyName = "listenV2LCLList";
                break;
            case TJ_SECOND_HISTORY_CARGOLIST:
                businessPartyName = "queryCargoRecord";
                break;
            case SHARE_TRUCK_PAGE:
                businessPartyName = "shareTruckV3Cargo";
                break;
            case LISTENV2_SIMILAR_MAIN:
                businessPartyName = "directEntrustSimilarMainCargo";
                break;
            case LISTENV2_SUBSCRIBE_ROUTES_ONECARGO:
                businessPartyName = "subscribeRoutesOneCargo";
                break;
            case LISTENV2_SIMILAR_CARGO_DETAIL:
                businessPartyName = "directEntrustDrainageCargoFromDetail";
                break;
            case LISTENV2_SIMILAR_CARGO_LIST:
            case LISTENV2_SIMILAR_LIST:
                businessPartyName = "directEntrustSimilarCargoList";
                break;
            case LISTENV2_MBCHOICE_LIST:
                businessPartyName = "directEntrustSecondCargoList";
                break;
            case LISTENV2_PUSH_MESSAGE:
                businessPartyName = "pushHistory";
                break;
            case LISTENV2_SUBSCRIBE_PUSH_MESSAGE:
                businessPartyName = "subscribePushList";
                break;
            case MY_MOTORCADE_LIST:
                businessPartyName = "fleetV2RecommendCargoList";
                break;
            case LISTENV2_COLD_LIST:
                businessPartyName = "listenV2ColdList";
                break;
            case ZERO_POSITION:
                businessPartyName = "zeroPosition";
                break;
            default:
                // An empty string, not null, signals that there is no built-in entry, and the
                // fallback below depends on this value.
                businessPartyName = "";
        }
        // The built-in table takes priority, because a page with a case above never reaches the
        // map, so registering such a page has no effect on this result. An empty pageName skips
        // the map and returns "".
        if (TextUtils.isEmpty(businessPartyName) && !TextUtils.isEmpty(pageName)) {
            // If the registry has no entry for the page, or maps it to null, the method returns
            // the empty businessPartyName.
            if (businessPartyMap.get(pageName) != null) {
                return businessPartyMap.get(pageName);
            }
        }
        return businessPartyName;
    }

    /**
     * Registers a fallback party name for a page missing from the built-in table, and the first
     * registration for a given name wins.
     */
    public static void registerBusinessParty(String pageName, String businessParty) {
        // Empty page names and names already in the map are rejected with an info log of both
        // values, so a later call can never replace an existing entry. TextUtils.isEmpty treats
        // null as empty, so a null pageName is logged rather than stored.
        if (TextUtils.isEmpty(pageName) || businessPartyMap.containsKey(pageName)) {
            Ymmlog.i("ListPageNameConstant", "pagename：" + pageName + "注册失败，对应的businessParty为：" + businessParty);
        } else {
            // businessParty itself is not checked, so a stored null or empty value later makes
            // getBusinessPartyName return "".
            businessPartyMap.put(pageName, businessParty);
        }
    }

    /**
     * Returns a source name for six pages and null for every other page, never consulting the
     * registry. Unlike the business party lookups, it gives INDUSTRY_LIST, AGRICULTURE_LIST and
     * DIRECT_CUSTOMER_LIST separate values.
     */
    public static String getSourceName(String pageName) {
        // A null pageName throws NullPointerException here as well.
        switch (pageName) {
            case INDUSTRY_LIST:
                return "steelIndustryList";
            case AGRICULTURE_LIST:
                return "farmersExpressCargo";
            case DIRECT_CUSTOMER_LIST:
                return "buyoutPriceCargo";
            case CITY_STRATEGY:
                return "recommendCargoList";
            case CITY_STRATEGY_RECOMMEND_LINE:
                return "routeCargoList";
            case CITY_STRATEGY_SINGLE_LINE:
                return "cityRaidersCargo";
            default:
                return null;
        }
    }

    /**
     * Matches three page names: the two cold storage list constants and the cold organization
     * landing page. Because equals is called on the constants, a null pageName returns false
     * instead of throwing.
     */
    public static boolean isColdCargoPage(String pageName) {
        return COLD_STORAGE_CARGO_LIST.equals(pageName) || COLD_STORAGE_CARGO_LIST_MAIN_TAB.equals(pageName) || COLD_STORAGE_ORGANIZATION_CAPACITY_LANDING.equals(pageName);

    }

    //获取传到bff的businessParty名称
    public static String getBusinessPartyNameForBffSearch(String pageName) {
        // Uses its fixed table only: unlike getBusinessPartyName it never consults the registry
        // and takes no hint. As a result, CITY_STRATEGY_V2 always yields "cityGuideV2CargoList"
        // and registered pages get "". A null pageName throws.
        switch (pageName) {
            case CARGO_LIST:
                return "todayCargo";
            case CARGO_OWNER_INTRO_LIST:
                return "shipperSummaryCargoList";
            case NEARBY_CARGO_LIST:
                return "nearByCargoList";
            case CARGO_LIST_DETAILS:
                return "detailRecommendList";
            case SUBSCRIBE_CARGO_LIST:
                return "describeCargo";
            case ATTENTION_CARGO:
                return "attentionCargo";
            case ATTENTION_CARGO_LIST:
                return "attentionCargoList";
            case INDUSTRY_LIST:
            case AGRICULTURE_LIST:
            case DIRECT_CUSTOMER_LIST:
                return "industryList";
            case BACK_TRACK_LIST:
                return "backTracking";
            case MARKET_LIST:
                return "marketingList";
            case PUSHED_LIST:
                return "broadcastRecordPage";
            case SUBSCRIBE_HALL:
                return "broadcastHomePage";
            case PAY_SUCCESS_LIST:
                return "shareTruckV2CargoList";
            case PUSH_MESSAGE_PAGE:
                return "pushRecordPage";
            case CARGO_HISTORY:
                return "findCargoRecord";
            case MY_FLEET_CARGO_LIST:
                return "fleetRecommendCargoList";
            case RLP_GOODS_LIST:
                return "rlpGoodsList";
            case COLD_STORAGE_CARGO_LIST:
            case COLD_STORAGE_CARGO_LIST_MAIN_TAB:
                return "coldStorageCargoList";
            case SHARE_CARGO_LIST:
                return "unpopularLineList";
            case WANDER_CARGO_LIST:
                return "roamVenueCargoList";
            case WANDER_SINGLE_CARGO_LIST:
                return "roamRouteCargoList";
            case LISTEN_TAB:
                return "recommendlistenOrderList";
            case LISTENV2_RECOMMEND:
                return "listenV2RecommendList";
            case TRUCORA_LISTEN_MAIN_CARGOLIST:
                return "recommendCargoList";
            case TRUCORA_LISTEN_SECOND_CARGOLIST:
                return "recommendSecCargoList";
            case TRUCORA_LISTEN_INTEREST_CARGO_PAGE:
                return "favoriteCargoList";
            case COVER_CARGO_LIST:
                return "coverCargoList";
            case TRUCORA_LISTEN_HISTORY_CARGOLIST:
                return "cargoRecordList";
            case TRUCORA_LISTEN_LISTEN_CARGOLIST:
                return "newPushHistoryList";
            case TRUCORA_LISTEN_SUBLINE_CARGOLIST:
                return "routeRecommendCargoList";
            case COMMISSIONFREE_PUSH_CARGOLIST:
                return "freeCommissionPushList";
            case COMMISSION_FREE:
                return "commissionHighFeedbackList";
            // This differs from getBusinessPartyName, which groups SURROUND_SUBSCRIBE with
            // SUBSCRIBE_CARGO_LIST as "describeCargo"; here the two pages get "describeCargo" and
            // "nearbyCargo" respectively.
            case SURROUND_SUBSCRIBE:
                return "nearbyCargo";
            case OPTIMAL_CARGO_LIST:
                return "directEntrustCargoList";
            case LISTENV2_MBCHOICE:
                return "mbchoiceCargoList";
            case CITY_STRATEGY:
            case CITY_STRATEGY_RECOMMEND_LINE:
                return "cityRaidersCargoList";
            case CITY_STRATEGY_SINGLE_LINE:
                return "renderCargoList";
            case CITY_STRATEGY_V2:
                return "cityGuideV2CargoList";
            case CITY_STRATEGY_AOI:
                return "cityGuideAoiDetail";
            case TJRSS_MAIN_CARGOLIST:
                return "rssTwoCargosList";
            case TJ_SECOND_HISTORY_CARGOLIST:
                return "queryCargoRecord";
            case SHARE_TRUCK_PAGE:
                return "shareTruckV3Cargo";
            case LISTENV2_COUNTDOWN:
                return "listenV2SeckillList";
            case LISTENV2_LCL:
                return "listenV2LCLList";
            case MY_MOTORCADE_LIST:
                return "fleetV2RecommendCargoList";
            case LISTENV2_MBCHOICE_LIST:
                return "directEntrustSecondCargoList";
            case LISTENV2_SIMILAR_MAIN:
                return "directEntrustSimilarMainCargo";
            case LISTENV2_SIMILAR_CARGO_LIST:
                return "directEntrustSimilarCargoList";
        }
        // Pages without a case fall out of the switch to "". Examples are ZERO_POSITION,
        // LISTENV2_COLD_LIST, LISTENV2_PUSH_MESSAGE and LISTENV2_SUBSCRIBE_PUSH_MESSAGE, all of
        // which getBusinessPartyName does resolve.
        return "";
    }
}
