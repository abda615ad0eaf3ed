/*
 * Maps the page-name strings of the cargo-tab list pages onto other identifiers for each page: a
 * camel-case name, a business-party name, a business-party name for search, and a source name.
 * Callers pass one of the string constants below, and each lookup method switches on that value,
 * so the constants are also the switch keys. Only getBusinessPartyName also reads a static map
 * filled by registerBusinessParty, which lets pages with no hard-coded case supply their own name;
 * a page must be registered before it is looked up. Unknown pages give null from getHumpName and
 * getSourceName, and an empty string from the business-party lookups unless registered.
 */
package com.mb.cargomatch.common.constant;

import android.text.TextUtils;

import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.HashMap;

/**
 * 货源tab下各个列表页的命名统一处理
 */
public class ListPageNameConstant {

    /**
     * getHumpName and both business-party lookups turn this page into attentionCargoList.
     */
    public static final String ATTENTION_CARGO_LIST = "attention_cargo_list";
    /**
     * 关注货源详情页跳转
     */
    public static final String ATTENTION_CARGO = "attention_cargo";

    public static final String RLP_GOODS_LIST = "rlp_goods_list";

    /**
     * Shares its value with CARGO_LIST_DETAILS, so a switch can carry only one of the two as a
     * case label, since duplicate constant labels do not compile. The business-party lookups use
     * this one and map it to detailRecommendList.
     */
    public static final String CARGO_DETAIL_NEW = "cargo_detail_new";

    /**
     * CARGOLIST and CARGO_LIST hold the same string. getHumpName matches it through CARGO_LIST and
     * returns cargolist, while the business-party lookups match it through CARGOLIST and return
     * todayCargo, so the same page gets different names from the two methods.
     */
    public static final String CARGOLIST = "cargolist";
    public static final String CARGO_LIST = "cargolist";
    /**
     * Maps to coverCargoList in getHumpName and in both business-party lookups.
     */
    public static final String COVER_CARGO_LIST = "mbyp_main";
    /**
     * Only the business-party lookups know this page; both return listenV2RecommendList, while
     * getHumpName gives null.
     */
    public static final String LISTENV2_RECOMMEND = "recommend_cargolist";

    /**
     * Same value as CARGO_DETAIL_NEW. getHumpName uses this label and returns CargoDetails, unlike
     * the detailRecommendList that the business-party lookups give for the same string.
     */
    public static final String CARGO_LIST_DETAILS = "cargo_detail_new";

    public static final String NEARBY_CARGO_LIST = "nearby_recommend_list";

    public static final String CARGO_OWNER_INTRO_LIST = "shipper_center_log";

    public static final String SURROUND_CARGOLIST = "surround_cargolist";

    /**
     * Maps to directEntrustCargoList in getHumpName and in both business-party lookups.
     */
    public static final String OPTIMAL_CARGO_LIST = "Selectiver_list";

    /**
     * Grouped with the industry and agriculture lists: all three give industryList as both
     * camel-case and business-party name, and only getSourceName tells them apart.
     */
    public static final String DIRECT_CUSTOMER_LIST = "Terminal_clicent_list";

    /**
     * Known only to the business-party lookups, which return fleetRecommendCargoList;
     * MY_MOTORCADE_LIST gives fleetV2RecommendCargoList.
     */
    public static final String MY_FLEET_CARGO_LIST = "motorcade_cargolist";

    public static final String MY_MOTORCADE_LIST = "My_partners";


    // 顺路停靠页面
    public static final String BACK_TRACK_LIST = "back_Tracking";

    public static final String SHARE_CARGO_LIST = "share_cargolist";
    /**
     * Only getBusinessPartyName maps this page, to a name equal to its own value;
     * getBusinessPartyNameForBffSearch returns an empty string for it.
     */
    public static final String LISTENV2_SUBSCRIBE_ROUTES_ONECARGO = "subscribeRoutesOneCargo";

    // 跨区跑货
    public static final String WANDER_CARGO_LIST = "roam_region";
    /**
     * getHumpName and the business-party lookups map this page to roamRouteCargoList, and
     * WANDER_CARGO_LIST to roamVenueCargoList.
     */
    public static final String WANDER_SINGLE_CARGO_LIST = "roam_cargolist";


    /**
     * No switch here has a case for this value, so getHumpName returns null for it and
     * getBusinessPartyName falls back to the registry.
     */
    public static final String RECOMMEND_LISTEN_V2 = "new_homepage";


    /**
     * 货源库多次听单
     */
    public static final String TRUCORA_LISTEN_MAIN_CARGOLIST = "trucora_listen_main_cargolist";
    /**
     * 货源库二次列表
     */
    public static final String TRUCORA_LISTEN_SECOND_CARGOLIST = "trucora_listen_second_cargolist";
    /**
     * 收藏夹列表
     */
    public static final String TRUCORA_LISTEN_INTEREST_CARGO_PAGE = "trucora_listen_interest_cargo_page";
    /**
     * 历史听单报价记录列表
     */
    public static final String TRUCORA_LISTEN_HISTORY_CARGOLIST = "trucora_listen_history_cargolist";
    /**
     * 听单记录页面
     */
    public static final String TRUCORA_LISTEN_LISTEN_CARGOLIST = "trucora_listen_listen_cargolist";
    /**
     * 路线推荐货源列表页
     */
    public static final String TRUCORA_LISTEN_SUBLINE_CARGOLIST = "trucora_listen_subline_cargolist";

    /**
     * 长短期接单
     */
    public static final String LISTENV2_LCL = "Otw_cargo_list";

    /**
     * TJRSS 历史
     */
    public static final String SCENE_NAME_TJRSS_HISTORY = "queryCargoRecord";

    //订阅二次列表
    public static final String LISTENV2_SUBSCRIBE_PUSH_MESSAGE = "subscription_cargolist";

    // 订阅主列表
    public static final String TJRSS_MAIN_CARGOLIST = "recommend_subscribe";
    // 推荐历史记录
    public static final String TJ_SECOND_HISTORY_CARGOLIST = "dispatch_history_logs";

    /**
     * AGRICULTURE_LIST and INDUSTRY_LIST both give industryList in the name lookups; getSourceName
     * gives each its own source name.
     */
    public static final String AGRICULTURE_LIST = "agriculture_cargolist";
    public static final String INDUSTRY_LIST = "industry_cargolist";
    /**
     * Matched only by getBusinessPartyName, which returns zeroPosition; the search variant returns
     * an empty string for it.
     */
    public static final String ZERO_POSITION = "zeroPosition";
    /**
     * Maps to findCargoRecord in both business-party lookups.
     */
    public static final String CARGO_HISTORY = "historylogs_cargolist";
    // 订阅物流圈基础页
    public static final String SUBSCRIBE_CARGO_LIST = "subscribe_cargolist";
    // 周边货源
    public static final String SURROUND_SUBSCRIBE = "surround_subscribe";
    // 推送信息页面
    public static final String PUSHED_LIST = "pushedlist";
    // 订阅广播大厅
    public static final String SUBSCRIBE_HALL = "subscribe_hall";
    // 推送消息
    public static final String PUSH_MESSAGE_PAGE = "Message_page";
    // 支付成功
    public static final String PAY_SUCCESS_LIST = "pay_success";
    // 免佣货源
    public static final String COMMISSION_FREE = "commission_free";

    /**
     * Maps to freeCommissionPushList, and COMMISSION_FREE maps to commissionHighFeedbackList, in
     * getHumpName and in both business-party lookups.
     */
    public static final String COMMISSIONFREE_PUSH_CARGOLIST = "commissionFree_push_cargolist";

    /**
     * No switch here has a case for this value, so getBusinessPartyName returns whatever
     * registerBusinessParty stored for it, or an empty string.
     */
    public static final String NEW_TRUCORA_LISTEN_LISTEN_CARGOLIST = "trucora_listen_history";

    public static final String SHARE_TRUCK_PAGE = "ShareTruckList";
    /**
     * Maps to recommendlistenOrderList in both business-party lookups.
     */
    public static final String LISTEN_TAB = "dispatch";

    /**
     * Has no case in any lookup, so only a registration gives it a business-party name.
     */
    public final static String CARTEAM_LIST = "new_carteam";

    // 同城攻略页
    public final static String CITY_STRATEGY = "City_strategy_list";
    /**
     * CITY_STRATEGY and this page share cityRaidersCargoList in the name lookups, while
     * getSourceName returns recommendCargoList and routeCargoList respectively.
     */
    public final static String CITY_STRATEGY_RECOMMEND_LINE = "City_express_cargolist";
    public final static String CITY_STRATEGY_AOI = "Aoi_List";
    public final static String CITY_STRATEGY_SINGLE_LINE = "City_guide_single";
    /**
     * The only city-strategy page whose business party depends on the caller's name argument; see
     * its case in getBusinessPartyName.
     */
    public final static String CITY_STRATEGY_V2 = "City_strategy2";

    public static final String RECOMMEND_SIMILARCARGOLIST = "recommendSimilarCargoList";
    public static final String RECOMMEND_SIMILARMAINCARGO = "recommendSimilarMainCargo";

    /**
     * Only getBusinessPartyName maps this page, to a name equal to its value.
     */
    public static final String LISTENV2_SIMILAR_CARGO_DETAIL = "directEntrustDrainageCargoFromDetail";
    public static final String LISTENV2_MBCHOICE = "trucora_listen_MBchoice_cargo_list";
    public static final String LISTENV2_MBCHOICE_LIST = "More_MBchoice_cargo_list";
    public static final String LISTENV2_SIMILAR_MAIN = "directEntrustSimilarMainCargo";
    public static final String LISTENV2_SIMILAR_CARGO_LIST = "directEntrustSimilarCargoList";

    /**
     * getBusinessPartyName maps this page to directEntrustSimilarCargoList, the same result as
     * LISTENV2_SIMILAR_CARGO_LIST and LISTENV2_SIMILAR_LIST; the search variant returns an empty
     * string for it.
     */
    public static final String RECOMMEND_SIMILAR_LIST = "similar_goods_second_cargolist";

    /**
     * Not a page name. Callers pass it as the name argument together with CITY_STRATEGY_V2 to get
     * cityRaidersCargoList instead of cityGuideV2CargoList.
     */
    public static final String SCENE_LIST_CARD_REFRESH = "SCENE_LIST_CARD_REFRESH";

    /**
     * Not one of the three pages that isColdCargoPage accepts. Only getBusinessPartyName maps it,
     * to listenV2ColdList.
     */
    public static final String LISTENV2_COLD_LIST = "recommend_coldtab_cargolist";
    public static final String COLD_STORAGE_CARGO_LIST = "cold_storage_cargo_list";
    /**
     * This page and COLD_STORAGE_CARGO_LIST both give coldStorageCargoList in getHumpName and in
     * the business-party lookups.
     */
    public static final String COLD_STORAGE_CARGO_LIST_MAIN_TAB = "cold_storage_cargo_list_mainpage";
    /**
     * Only getHumpName names this page, as coldOrgTrans. The business-party lookups return an
     * empty string for it, unless getBusinessPartyName finds a registration.
     */
    public static final String COLD_STORAGE_ORGANIZATION_CAPACITY_LANDING = "cold_specialLine_cargo_list";

    public static final String LISTENV2_PUSH_MESSAGE = "new_homepage_pushedlist";

    /**
     * Maps to listenV2SeckillList in both business-party lookups.
     */
    public static final String LISTENV2_COUNTDOWN = "countdown_cargolist";

    public static final String LISTENV2_SIMILAR_LIST = "trucora_listen_MBchoice_similarcargo_list";

    // 通过 registerBusinessParty 注册的页面名与 businessParty 的映射
    private static HashMap<String, String> businessPartyMap = new HashMap<>();


    /**
     * Returns the camel-case name for a list page, or null for any page without a case. Several
     * pages share one result; for example, INDUSTRY_LIST, AGRICULTURE_LIST and
     * DIRECT_CUSTOMER_LIST all give industryList. A switch on a null String throws
     * NullPointerException, so originName must not be null. The registry is not consulted here.
     */
    public static String getHumpName(String originName) {
        String name;
        switch (originName) {
            case WANDER_SINGLE_CARGO_LIST:
                name = "roamRouteCargoList";
                break;
            case WANDER_CARGO_LIST:
                name = "roamVenueCargoList";
                break;
            case BACK_TRACK_LIST:
                name = "backTracking";
                break;
            case CARGO_OWNER_INTRO_LIST:
                name = "shipperSummaryCargoList";
                break;
            case NEARBY_CARGO_LIST:
                name = "nearByCargoList";
                break;
            case INDUSTRY_LIST:
            case AGRICULTURE_LIST:
            case DIRECT_CUSTOMER_LIST:
                name = "industryList";
                break;
            case CARGO_LIST_DETAILS:
                name = "CargoDetails";
                break;
            case COVER_CARGO_LIST:
                name = "coverCargoList";
                break;
            case CARGO_LIST:
                name = "cargolist";
                break;
            case ATTENTION_CARGO_LIST:
                name = "attentionCargoList";
                break;
            case ATTENTION_CARGO:
                name = "attentionCargo";
                break;
            case RLP_GOODS_LIST:
                name = "rlpGoodsList";
                break;
            case COLD_STORAGE_CARGO_LIST:
            case COLD_STORAGE_CARGO_LIST_MAIN_TAB:
                name = "coldStorageCargoList";
                break;
            case COLD_STORAGE_ORGANIZATION_CAPACITY_LANDING:
                name = "coldOrgTrans";
                break;
            case SHARE_CARGO_LIST:
                name = "unpopularLineList";
                break;
            case TRUCORA_LISTEN_MAIN_CARGOLIST:
                name = "recommendCargoList";
                break;
            case TRUCORA_LISTEN_SECOND_CARGOLIST:
                name = "recommendSecCargoList";
                break;
            case TRUCORA_LISTEN_INTEREST_CARGO_PAGE:
                name = "favoriteCargoList";
                break;
            case TRUCORA_LISTEN_HISTORY_CARGOLIST:
                name = "cargoRecordList";
                break;
            case TRUCORA_LISTEN_LISTEN_CARGOLIST:
                name = "newPushHistoryList";
                break;
            case TRUCORA_LISTEN_SUBLINE_CARGOLIST:
                name = "routeRecommendCargoList";
                break;
            case COMMISSIONFREE_PUSH_CARGOLIST:
                name = "freeCommissionPushList";
                break;
            case COMMISSION_FREE:
                name = "commissionHighFeedbackList";
                break;
            case OPTIMAL_CARGO_LIST:
                name = "directEntrustCargoList";
                break;
            case LISTENV2_MBCHOICE:
                name = "mbchoiceCargoList";
                break;
            case CITY_STRATEGY_RECOMMEND_LINE:
            case CITY_STRATEGY:
                name = "cityRaidersCargoList";
                break;
            case CITY_STRATEGY_AOI:
                name = "cityGuideAoiDetail";
                break;
            case CITY_STRATEGY_SINGLE_LINE:
                name = "renderCargoList";
                break;
            case CITY_STRATEGY_V2:
                name = "cityGuideV2CargoList";
                break;
            default:
                name = null;
                break;
        }
        return name;

    }

    /**
     * One-argument form that passes an empty default. As a result, a gray-hit
     * TRUCORA_LISTEN_SECOND_CARGOLIST yields an empty name and then goes to the registry lookup.
     */
    public static String getBusinessPartyName(String pageName) {
        return getBusinessPartyName(pageName, "");
    }

    /**
     * Forwards unchanged to the two-argument lookup. The name argument matters only for
     * TRUCORA_LISTEN_SECOND_CARGOLIST under the gray check and for CITY_STRATEGY_V2.
     */
    public static String getBusinessSecPartyName(String pageName, String name) {
        return getBusinessPartyName(pageName, name);
    }

    /**
     * Resolves the business-party name in two stages. First, the switch overwrites name for every
     * known page, and the default sets it to empty, so the caller's name survives only in the
     * gray-hit second-list case and is otherwise read only by CITY_STRATEGY_V2. Second, an empty
     * result falls back to the registry. pageName must not be null, since the switch throws
     * NullPointerException before the empty check is reached.
     */
    public static String getBusinessPartyName(String pageName, String name) {
        switch (pageName) {
            case ATTENTION_CARGO:
                name = "attentionCargo";
                break;
            case ATTENTION_CARGO_LIST:
                name = "attentionCargoList";
                break;
            case BACK_TRACK_LIST:
                name = "backTracking";
                break;
            case CARGO_DETAIL_NEW:
                name = "detailRecommendList";
                break;
            case NEARBY_CARGO_LIST:
                name = "nearByCargoList";
                break;
            case CARGO_OWNER_INTRO_LIST:
                name = "shipperSummaryCargoList";
                break;
            case CARGOLIST:
                name = "todayCargo";
                break;
            case COVER_CARGO_LIST:
                name = "coverCargoList";
                break;
            case LISTENV2_RECOMMEND:
                name = "listenV2RecommendList";
                break;
            case AGRICULTURE_LIST:
            case INDUSTRY_LIST:
            case DIRECT_CUSTOMER_LIST:
                name = "industryList";
                break;
            case WANDER_CARGO_LIST:
                name = "roamVenueCargoList";
                break;
            case WANDER_SINGLE_CARGO_LIST:
                name = "roamRouteCargoList";
                break;
            case SUBSCRIBE_CARGO_LIST:
                name = "describeCargo";
                break;
            case SURROUND_SUBSCRIBE:
                name = "describeCargo";
                break;
            case SHARE_CARGO_LIST:
                name = "unpopularLineList";
                break;
            case RLP_GOODS_LIST:
                name = "rlpGoodsList";
                break;
            case COLD_STORAGE_CARGO_LIST:
            case COLD_STORAGE_CARGO_LIST_MAIN_TAB:
                name = "coldStorageCargoList";
                break;
            case PUSHED_LIST:
                name = "broadcastRecordPage";
                break;
            case PUSH_MESSAGE_PAGE:
                name = "pushRecordPage";
                break;
            case SUBSCRIBE_HALL:
                name = "broadcastHomePage";
                break;
            case CARGO_HISTORY:
                name = "findCargoRecord";
                break;
            case OPTIMAL_CARGO_LIST:
                name = "directEntrustCargoList";
                break;
            case LISTEN_TAB:
                name = "recommendlistenOrderList";
                break;
            case MY_FLEET_CARGO_LIST:
                name = "fleetRecommendCargoList";
                break;
            case MY_MOTORCADE_LIST:
                name = "fleetV2RecommendCargoList";
                break;
            case PAY_SUCCESS_LIST:
                name = "shareTruckV2CargoList";
                break;
            case SHARE_TRUCK_PAGE:
                name = "shareTruckV3Cargo";
                break;
            case TRUCORA_LISTEN_MAIN_CARGOLIST:
                name = "recommendCargoList";
                break;
            // If the gray check hits and name is an empty string, the empty check below sends the
            // page to the registry. If it misses, the result is recommendSecCargoList whatever
            // name was passed.
            case TRUCORA_LISTEN_SECOND_CARGOLIST: {
                // 命中灰度时保留传入的 name
                if (!ListenV2Config.Companion.isHitListNetCallTranslateGray("feedSecondRecommendList")) {
                    name = "recommendSecCargoList";
                }
                break;
            }
            case TRUCORA_LISTEN_INTEREST_CARGO_PAGE:
                name = "favoriteCargoList";
                break;
            case TRUCORA_LISTEN_HISTORY_CARGOLIST:
                name = "cargoRecordList";
                break;
            case TRUCORA_LISTEN_LISTEN_CARGOLIST:
                name = "newPushHistoryList";
                break;
            case TRUCORA_LISTEN_SUBLINE_CARGOLIST:
                name = "routeRecommendCargoList";
                break;
            case COMMISSIONFREE_PUSH_CARGOLIST:
                name = "freeCommissionPushList";
                break;
            case COMMISSION_FREE:
                name = "commissionHighFeedbackList";
                break;
            case CITY_STRATEGY_SINGLE_LINE:
                name = "renderCargoList";
                break;
            case LISTENV2_SIMILAR_MAIN:
                name = "directEntrustSimilarMainCargo";
                break;
            case RECOMMEND_SIMILARCARGOLIST:
                name = "recommendSimilarCargoList";
                break;
            case RECOMMEND_SIMILARMAINCARGO:
                name = "recommendSimilarMainCargo";
                break;
            case ZERO_POSITION:
                name = "zeroPosition";
                break;
            case LISTENV2_LCL:
                name = "listenV2LCLList";
                break;
            case CITY_STRATEGY_RECOMMEND_LINE:
            case CITY_STRATEGY:
                name = "cityRaidersCargoList";
                break;
            case CITY_STRATEGY_AOI:
                name = "cityGuideAoiDetail";
                break;
            // For example, a name of SCENE_LIST_CARD_REFRESH gives cityRaidersCargoList, and any
            // other name gives cityGuideV2CargoList. equals is called on the constant, so a null
            // name is handled without an exception.
            case CITY_STRATEGY_V2: {
                if (SCENE_LIST_CARD_REFRESH.equals(name)) {
                    name = "cityRaidersCargoList";
                } else {
                    name = "cityGuideV2CargoList";
                }
                break;
            }
            case TJRSS_MAIN_CARGOLIST:
                name = "rssTwoCargosList";
                break;
            case TJ_SECOND_HISTORY_CARGOLIST:
                name = "queryCargoRecord";
                break;
            case LISTENV2_SUBSCRIBE_ROUTES_ONECARGO:
                name = "subscribeRoutesOneCargo";
                break;
            case LISTENV2_SIMILAR_CARGO_DETAIL:
                name = "directEntrustDrainageCargoFromDetail";
                break;
            case LISTENV2_MBCHOICE:
                name = "mbchoiceCargoList";
                break;
            case LISTENV2_SIMILAR_CARGO_LIST:
                name = "directEntrustSimilarCargoList";
                break;
            case LISTENV2_MBCHOICE_LIST:
                name = "directEntrustSecondCargoList";
                break;
            case RECOMMEND_SIMILAR_LIST:
                name = "directEntrustSimilarCargoList";
                break;
            case LISTENV2_COUNTDOWN:
                name = "listenV2SeckillList";
                break;
            case LISTENV2_COLD_LIST:
                name = "listenV2ColdList";
                break;
            case LISTENV2_PUSH_MESSAGE:
                name = "pushHistory";
                break;
            case LISTENV2_SUBSCRIBE_PUSH_MESSAGE:
                name = "subscribePushList";
                break;
            case LISTENV2_SIMILAR_LIST:
                name = "directEntrustSimilarCargoList";
                break;
            // Unknown pages clear the caller's name, so a passed-in name is never returned as the
            // result for them.
            default:
                name = "";
        }

        // Runs only when the switch produced an empty name, so a registration never overrides a
        // hard-coded case. An empty pageName skips the lookup and returns empty. A page registered
        // with a null businessParty is turned into an empty string, so this method never returns
        // null.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(pageName)) {
            if (businessPartyMap.get(pageName) != null) {
                name = businessPartyMap.get(pageName);
            } else {
                name = "";
            }
        }
        return name;
    }

    /**
     * Adds a page to the registry read by getBusinessPartyName, and the first registration for a
     * page wins. An empty pageName, or one already present, is not stored and is only logged.
     * Registering a page that has its own case in the switch changes nothing, because the registry
     * is read only for empty results.
     */
    public static void registerBusinessParty(String pageName, String businessParty) {
        if (!TextUtils.isEmpty(pageName) && !businessPartyMap.containsKey(pageName)) {
            businessPartyMap.put(pageName, businessParty);
        } else {
            Ymmlog.i("ListPageNameConstant", "pagename：" + pageName + "注册失败，对应的businessParty为：" + businessParty);
        }
    }


    /**
     * Returns a source name for three industry-style pages and three city-strategy pages, and null
     * for every other page, including CITY_STRATEGY_V2 and CITY_STRATEGY_AOI. name must not be
     * null because of the String switch.
     */
    public static String getSourceName(String name) {
        switch (name) {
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

    // 是否是冷运货源、冷运tab
    public static boolean isColdCargoPage(String pageName) {
        // equals is called on the constants, so a null pageName gives false rather than an
        // exception.
        return COLD_STORAGE_CARGO_LIST.equals(pageName)
                || COLD_STORAGE_CARGO_LIST_MAIN_TAB.equals(pageName)
                || COLD_STORAGE_ORGANIZATION_CAPACITY_LANDING.equals(pageName);
    }

    /**
     * Same mapping as getBusinessPartyName, with these differences. There is no name argument and
     * no gray check, so TRUCORA_LISTEN_SECOND_CARGOLIST is always recommendSecCargoList and
     * CITY_STRATEGY_V2 is always cityGuideV2CargoList. SURROUND_SUBSCRIBE gives nearbyCargo, and
     * pages such as ZERO_POSITION and LISTENV2_COLD_LIST have no case. The registry is never read.
     * pageName must not be null.
     */
    public static String getBusinessPartyNameForBffSearch(String pageName) {
        String name;
        switch (pageName) {
            case ATTENTION_CARGO:
                name = "attentionCargo";
                break;
            case ATTENTION_CARGO_LIST:
                name = "attentionCargoList";
                break;
            case BACK_TRACK_LIST:
                name = "backTracking";
                break;
            case CARGO_DETAIL_NEW:
                name = "detailRecommendList";
                break;
            case NEARBY_CARGO_LIST:
                name = "nearByCargoList";
                break;
            case CARGO_OWNER_INTRO_LIST:
                name = "shipperSummaryCargoList";
                break;
            case CARGOLIST:
                name = "todayCargo";
                break;
            case COVER_CARGO_LIST:
                name = "coverCargoList";
                break;
            case LISTENV2_RECOMMEND:
                name = "listenV2RecommendList";
                break;
            case AGRICULTURE_LIST:
            case INDUSTRY_LIST:
            case DIRECT_CUSTOMER_LIST:
                name = "industryList";
                break;
            case WANDER_CARGO_LIST:
                name = "roamVenueCargoList";
                break;
            case WANDER_SINGLE_CARGO_LIST:
                name = "roamRouteCargoList";
                break;
            case SUBSCRIBE_CARGO_LIST:
                name = "describeCargo";
                break;
            // Differs from getBusinessPartyName, which gives describeCargo for this page.
            case SURROUND_SUBSCRIBE:
                name = "nearbyCargo";
                break;
            case SHARE_CARGO_LIST:
                name = "unpopularLineList";
                break;
            case RLP_GOODS_LIST:
                name = "rlpGoodsList";
                break;
            case COLD_STORAGE_CARGO_LIST:
            case COLD_STORAGE_CARGO_LIST_MAIN_TAB:
                name = "coldStorageCargoList";
                break;
            case PUSHED_LIST:
                name = "broadcastRecordPage";
                break;
            case PUSH_MESSAGE_PAGE:
                name = "pushRecordPage";
                break;
            case SUBSCRIBE_HALL:
                name = "broadcastHomePage";
                break;
            case CARGO_HISTORY:
                name = "findCargoRecord";
                break;
            case OPTIMAL_CARGO_LIST:
                name = "directEntrustCargoList";
                break;
            case LISTEN_TAB:
                name = "recommendlistenOrderList";
                break;
            case MY_FLEET_CARGO_LIST:
                name = "fleetRecommendCargoList";
                break;
            case MY_MOTORCADE_LIST:
                name = "fleetV2RecommendCargoList";
                break;
            case PAY_SUCCESS_LIST:
                name = "shareTruckV2CargoList";
                break;
            case SHARE_TRUCK_PAGE:
                name = "shareTruckV3Cargo";
                break;
            case TRUCORA_LISTEN_MAIN_CARGOLIST:
                name = "recommendCargoList";
                break;
            // Unconditional here, unlike getBusinessPartyName, which keeps the caller's name when
            // the gray check hits.
            case TRUCORA_LISTEN_SECOND_CARGOLIST:
                name = "recommendSecCargoList";
                break;
            case TRUCORA_LISTEN_INTEREST_CARGO_PAGE:
                name = "favoriteCargoList";
                break;
            case TRUCORA_LISTEN_HISTORY_CARGOLIST:
                name = "cargoRecordList";
                break;
            case TRUCORA_LISTEN_LISTEN_CARGOLIST:
                name = "newPushHistoryList";
                break;
            case TRUCORA_LISTEN_SUBLINE_CARGOLIST:
                name = "routeRecommendCargoList";
                break;
            case COMMISSIONFREE_PUSH_CARGOLIST:
                name = "freeCommissionPushList";
                break;
            case COMMISSION_FREE:
                name = "commissionHighFeedbackList";
                break;
            case CITY_STRATEGY_SINGLE_LINE:
                name = "renderCargoList";
                break;
            case LISTENV2_SIMILAR_MAIN:
                name = "directEntrustSimilarMainCargo";
                break;
            case RECOMMEND_SIMILARCARGOLIST:
                name = "recommendSimilarCargoList";
                break;
            case RECOMMEND_SIMILARMAINCARGO:
                name = "recommendSimilarMainCargo";
                break;
            case LISTENV2_SIMILAR_CARGO_LIST:
                name = "directEntrustSimilarCargoList";
                break;
            case LISTENV2_LCL:
                name = "listenV2LCLList";
                break;
            case LISTENV2_MBCHOICE:
                name = "mbchoiceCargoList";
                break;
            case CITY_STRATEGY_RECOMMEND_LINE:
            case CITY_STRATEGY:
                name = "cityRaidersCargoList";
                break;
            case CITY_STRATEGY_AOI:
                name = "cityGuideAoiDetail";
                break;
            case CITY_STRATEGY_V2:
                name = "cityGuideV2CargoList";
                break;
            case TJRSS_MAIN_CARGOLIST:
                name = "rssTwoCargosList";
                break;
            case TJ_SECOND_HISTORY_CARGOLIST:
                name = "queryCargoRecord";
                break;

            case LISTENV2_MBCHOICE_LIST:
                name = "directEntrustSecondCargoList";
                break;
            case LISTENV2_COUNTDOWN:
                name = "listenV2SeckillList";
                break;
            // There is no registry fallback after this, so the empty string is final, even for
            // registered pages.
            default:
                name = "";
                break;
        }
        return name;
    }


}
