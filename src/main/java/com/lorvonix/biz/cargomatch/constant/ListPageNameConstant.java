/*
 * Maps page identifier strings to the names used for those pages elsewhere. Each public constant
 * is one page identifier, and three static lookups switch on such an identifier:
 * getBusinessPartyName gives the business party's page name, getSourceName gives a source name for
 * only three pages, and getHumpName gives a third name form. The three maps overlap but differ,
 * and each returns null for any identifier it does not map. A null argument throws
 * NullPointerException, because a switch on a String dereferences it.
 */
package com.lorvonix.biz.cargomatch.constant;

public class ListPageNameConstant {

    public static final String CARGOLIST = "cargolist";
    public static final String SOUL_RECOMMEND_LIST = "soulRecommend";
    public static final String SURROUND_CARGOLIST = "surround_cargolist";
    public static final String CASHBACK_CARGOLIST = "cashback_cargolist";
    public static final String AGRICULTURE_LIST = "agriculture_cargolist";
    public static final String INDUSTRY_LIST = "industry_cargolist";
    /**
     * Case labels match by String.equals, so only the exact text Terminal_clicent_list, including
     * its capital T, reaches the cases that use this constant.
     */
    public static final String DIRECT_CUSTOMER_LIST = "Terminal_clicent_list";

    public static final String HISTORY_LIST = "historylogs_cargolist";

    public static final String SUBSCRIBE_CARGO_LIST = "subscribe_cargolist";

    // 货主详细页列表
    public static final String CARGO_OWNER_INTRO_LIST = "shipper_center_log";

    public static final String CARGO_CAPTAIN = "carcaptain_cargo";

    /**
     * Same value as CARGOLIST, so a switch can use only one of the two as a case label; adding
     * both would be a duplicate label and fail to compile. The lookups below use CARGOLIST, and
     * passing either constant gives the same result.
     */
    public static final String CARGO_LIST = "cargolist";
    public static final String NEARBY_CARGO_LIST = "nearby_recommend_list";
    public static final String OLD_DRIVER_CARGO_LIST = "oldhand_recommend_list";
    public static final String COMMISSION_FREE = "commission_free";

    public static final String COVER_CARGO_LIST = "mbyp_main";

    //订阅货源推送列表
    public static final String PUSHED_LIST = "pushedlist";

    //订阅货源推送大厅
    public static final String SUBSCRIBE_HALL = "subscribe_hall";

    //尾单货源列表
    public static final String ORDER_CARGO_LIST = "order_cargo_list";

    public static final String WHOLE_GOODS_LIST = "whole_goods_list";

    //回头线货源列表
    public static final String BACK_TRACK_LIST = "back_Tracking";

    //营销车辆-货源列表
    public static final String MARKET_LIST = "marketingList";

    //甩货专线货源列表
    public static final String LTL_SHARE_GOODS_LIST = "ltl_share_goods_list";

    //共享共担冷藏车
    public static final String COLD_STORAGE_CARGO_LIST = "cold_storage_cargo_list";

    //甩货-偏货列表
    public static final String SHARE_CARGO_LIST = "share_cargolist";

    // 关注页面
    public static final String ATTENTION_CARGO_LIST = "attention_cargo_list";
    public static final String ATTENTION_CARGO = "attention_cargo";

    // 新用户主页
    public static final String NEW_USERS_PAGE = "new_users_page";

    //红利货源
    public static final String RLP_GOODS_LIST = "rlp_goods_list";

    //全国漫游-多地经营/单地经营
    public static final String WANDER_CARGO_LIST = "roam_region";
    public static final String WANDER_SINGLE_CARGO_LIST = "roam_cargolist";

    public static final String SURROUND_SUBSCRIBE = "surround_subscribe";
    public static final String CARGO_DETAIL_NEW = "cargo_detail_new";
    /**
     * Same value as CARGO_DETAIL_NEW; the lookups use this constant, but either one passed in
     * gives the same result because only the string is compared.
     */
    public static final String CARGO_LIST_DETAILS = "cargo_detail_new";

    public static final String TRUCORA_LISTEN_MAIN_CARGOLIST = "trucora_listen_main_cargolist";
    public static final String TRUCORA_LISTEN_SECOND_CARGOLIST = "trucora_listen_second_cargolist";
    public static final String TRUCORA_LISTEN_INTEREST_CARGO_PAGE = "trucora_listen_interest_cargo_page";
    public static final String TRUCORA_LISTEN_HISTORY_CARGOLIST = "trucora_listen_history_cargolist";
    public static final String TRUCORA_LISTEN_LISTEN_CARGOLIST = "trucora_listen_listen_cargolist";
    public static final String TRUCORA_LISTEN_SUBLINE_CARGOLIST = "trucora_listen_subline_cargolist";
    public static final String TRUCORA_LISTEN_LIKE_CARGOLIST = "trucora_listen_like_cargolist";

    //免佣推送货源页
    public static final String COMMISSIONFREE_PUSH_CARGOLIST = "commissionFree_push_cargolist";

    /**
     * 获取对应页面业务方定义名称
     *
     * @param pageName 页面标识
     * @return 业务方给到的页面名称
     */
    public static String getBusinessPartyName(String pageName) {
        switch (pageName) {
            case CARGOLIST:
                return "todayCargo";
            case MARKET_LIST:
                return "marketingList";
            // Worked example: agriculture_cargolist matches here and falls through to
            // industryList, the same result as the next two cases; getSourceName still tells them
            // apart, giving farmersExpressCargo for this page.
            case AGRICULTURE_LIST:
            case INDUSTRY_LIST:
            case DIRECT_CUSTOMER_LIST:
                return "industryList";
            case BACK_TRACK_LIST:
                return "backTracking";
            case SURROUND_CARGOLIST:
                // break leaves the switch without returning, so this page ends at the return null
                // after the switch.
                break;
            case CASHBACK_CARGOLIST:
                return "cashbackCargoList";
            case CARGO_OWNER_INTRO_LIST:
                return "shipperSummaryCargoList";
            case CARGO_CAPTAIN:
                //卡车队长
                break;

            case ORDER_CARGO_LIST:
                return "orderCargoList";
            case WHOLE_GOODS_LIST:
                return "wholeGoodsList";
            case LTL_SHARE_GOODS_LIST:
                return "ltlShareGoodsList";
            // This lookup gives coldTruckList, while getHumpName gives coldStorageCargoList for
            // the same page, so the two methods' results are not interchangeable.
            case COLD_STORAGE_CARGO_LIST:
                return "coldTruckList";
            case SHARE_CARGO_LIST:
                return "unpopularLineList";
            case OLD_DRIVER_CARGO_LIST:
                return "oldDriverCargoList";
            case NEARBY_CARGO_LIST:
                return "nearByCargoList";
            case ATTENTION_CARGO_LIST:
                return "attentionCargoList";
            case ATTENTION_CARGO:
                //我的关注
                return "attentionCargo";
            case NEW_USERS_PAGE:
                //新用户主页
                return "newUsersPage";
            case RLP_GOODS_LIST:
                //红利货源
                return "rlpGoodsList";
            case WANDER_SINGLE_CARGO_LIST:
                return "roamRouteCargoList";
            // Both roam pages map to the same two names in getHumpName: roam_cargolist gives
            // roamRouteCargoList and roam_region gives roamVenueCargoList.
            case WANDER_CARGO_LIST:
                return "roamVenueCargoList";
            case COVER_CARGO_LIST:
                //单独修改来源名称为coverCargoList
                return "coverCargoList";
            // CargoDetails starts with a capital C, and getHumpName returns the same text for this
            // page.
            case CARGO_LIST_DETAILS:
                // 直接修改名称
                return "CargoDetails";
            // Both subscription pages share one result.
            case SUBSCRIBE_CARGO_LIST:
            case SURROUND_SUBSCRIBE:
                return "describeCargo";
            case SUBSCRIBE_HALL:
                return "broadcastHomePage";
            case TRUCORA_LISTEN_MAIN_CARGOLIST:
                return "recommendCargoList";
            case TRUCORA_LISTEN_INTEREST_CARGO_PAGE:
                return "favoriteCargoList";
            case TRUCORA_LISTEN_HISTORY_CARGOLIST:
                return "cargoRecordList";
            case TRUCORA_LISTEN_LISTEN_CARGOLIST:
                return "newPushHistoryList";
            // Here the second recommend page has its own name; getHumpName folds it into
            // recommendCargoList together with the main page.
            case TRUCORA_LISTEN_SECOND_CARGOLIST:
                return "recommendSecCargoList";
            case TRUCORA_LISTEN_SUBLINE_CARGOLIST:
                return "routeRecommendCargoList";
            case COMMISSIONFREE_PUSH_CARGOLIST:
                return "freeCommissionPushList";
            // COMMISSION_FREE and COMMISSIONFREE_PUSH_CARGOLIST are distinct pages with distinct
            // results, and getHumpName maps them the same way.
            case COMMISSION_FREE:
                return "commissionHighFeedbackList";
            case PUSHED_LIST:
                return "broadcastRecordPage";
            // This page is listed explicitly but grouped with default, so it gets null like any
            // identifier without a case.
            case TRUCORA_LISTEN_LIKE_CARGOLIST:
            default:
                return null;
        }
        // Reached only by the two cases that break, SURROUND_CARGOLIST and CARGO_CAPTAIN; every
        // other path returns inside the switch.
        return null;
    }

    /**
     * 获取对应页面的来源
     *
     * @param pageName 页面标识
     * @return 业务方给到的页面来源
     */
    public static String getSourceName(String pageName) {

        // Only these three pages have a source name; every other identifier returns null,
        // including the other constants of this class.
        switch (pageName) {
            case INDUSTRY_LIST:
                return "steelIndustryList";
            case AGRICULTURE_LIST:
                return "farmersExpressCargo";
            case DIRECT_CUSTOMER_LIST:
                return "buyoutPriceCargo";
            default:
                return null;
        }
    }

    /**
     * 获取对应页面的驼峰命名
     *
     * @param pageName 页面标识
     * @return 驼峰命名
     */
    public static String getHumpName(String pageName) {
        // Compared with getBusinessPartyName, this map adds SOUL_RECOMMEND_LIST and has no case
        // for the two subscription pages, the subscribe hall, the pushed list or
        // SURROUND_CARGOLIST, so all of those reach default and return null.
        switch (pageName) {
            case WHOLE_GOODS_LIST:
                return "wholeGoodsList";
            case LTL_SHARE_GOODS_LIST:
                return "ltlShareGoodsList";
            case CARGO_OWNER_INTRO_LIST:
                return "shipperSummaryCargoList";
            // Here break skips to the return null after the switch; no other case in this method
            // does so.
            case CARGO_CAPTAIN:
                //卡车队长
                break;
            case NEARBY_CARGO_LIST:
                return "nearByCargoList";
            case OLD_DRIVER_CARGO_LIST:
                return "oldDriverCargoList";
            case ORDER_CARGO_LIST:
                //尾单货源
                return "orderCargoList";
            case ATTENTION_CARGO_LIST:
                //我的关注
                return "attentionCargoList";
            case ATTENTION_CARGO:
                return "attentionCargo";
            case COLD_STORAGE_CARGO_LIST:
                //共享共担冷藏车
                return "coldStorageCargoList";
            case SHARE_CARGO_LIST:
                //甩货-偏货列表
                return "unpopularLineList";
            case NEW_USERS_PAGE:
                //新用户主页
                return "newUsersPage";
            case RLP_GOODS_LIST:
                //红利货源
                return "rlpGoodsList";
            case MARKET_LIST:
                //营销车辆-货源列表
                return "marketingList";
            case WANDER_SINGLE_CARGO_LIST:
                return "roamRouteCargoList";
            case WANDER_CARGO_LIST:
                return "roamVenueCargoList";
            case CASHBACK_CARGOLIST:
                return "cashbackCargoList";
            case SOUL_RECOMMEND_LIST:
                //北斗推送货源
                return "beidouPushCargoList";
            // Returns the identifier unchanged, whereas getBusinessPartyName gives todayCargo for
            // the same page.
            case CARGOLIST:
                return "cargolist";
            case COVER_CARGO_LIST:
                //单独修改来源名称为coverCargoList
                return "coverCargoList";
            case CARGO_LIST_DETAILS:
                // 直接修改名称
                return "CargoDetails";
            case INDUSTRY_LIST:
            case AGRICULTURE_LIST:
            case DIRECT_CUSTOMER_LIST:
                return "industryList";
            case COMMISSION_FREE:
                return "commissionHighFeedbackList";
            case BACK_TRACK_LIST:
                return "backTracking";
            // The main and second recommend pages share one name here, unlike in
            // getBusinessPartyName.
            case TRUCORA_LISTEN_MAIN_CARGOLIST:
            case TRUCORA_LISTEN_SECOND_CARGOLIST:
                return "recommendCargoList";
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
            case TRUCORA_LISTEN_LIKE_CARGOLIST:
            default:
                return null;
        }
        return null;
    }
}
