/*
 * Turns list-item type keys from a server, either numeric strings or component names, into integer
 * view types, and copies a SubscribeMessage's nested cargoInfo, blockInfo, monitorInfo,
 * renderStyle and ext values onto its top-level fields. The two functions share no state; only the
 * private constants link them to the rest of the list code. The type lookup is a pure mapping that
 * callers can run any number of times. The message mapping mutates the object it is given and
 * overwrites each flat field it handles. It should therefore run once the nested objects hold
 * their final data, or the flat fields get defaults or null.
 */
package com.mb.cargomatch.common.list.list

import com.lorvonix.biz.cargomatch.common.list.list.model.HitScenesEntity
import com.mb.cargomatch.common.list.list.model.SubscribeMessage

/**
 * Every numeric key in stringType2Int returns its own value, since each constant equals the string
 * that selects it: "77" gives 77 and "-1" gives -1. A number with no branch, such as "7", gives 0.
 */
object MBStandardTypeMapUtil {
   /**
    * Selected by "96" and also by the name "CallRecordbanner".
    */
   private const val TYPE_CALL_RECORD_BANNER = 96 // 电话记录banner
   /**
    * Selected by "77" and by "ShipperRecommend".
    */
   private const val TYPE_CARGO_SHIPPER_RECOMMEND = 77
   /**
    * Unlike its neighbours this is a var, and it is read at each call. Nothing shown assigns it,
    * so "150" and "ZeroPosition" both return 150.
    */
   private var TYPE_ZERO_GOODS = 150
   /**
    * Selected by "151" or "promptComponent"; the next constant is selected by "152" or
    * "popComponent".
    */
   private const val TYPE_DOU_HEADER = 151
   private const val TYPE_DOU_SALE_POP = 152
   /**
    * Selected by "153" and by "FindAll".
    */
   private const val TYPE_FIND_ALL = 153
   private const val TYPE_INTELLIGENT_CARGO = 15
   private const val TYPE_SHORT_DISTANCE_HEADER = 12
   private const val TYPE_SPREAD_IMAGE_CARD = 111
   private const val TYPE_ALL_NEW_FILTER_EMPTY = 91
   private const val TYPE_CARGO_COLD_CARGO_LIST_EMPTY = 101
   private const val TYPE_RECOMMEND_PRJ_MINI_CARD_LIST = 100

   /**
    * The three entrance variants have distinct values, so they stay separate view types.
    * "PinDanRouteChoose" gives 97, "NewPinDanRouteChoose" gives 98 and "ShareTruckEntrance" gives
    * 140.
    */
   private const val TYPE_SHARE_TRUCK_ENTRANCE = 97
   private const val TYPE_SHARE_TRUCK_ENTRANCE_V2 = 98
   private const val TYPE_SHARE_TRUCK_ENTRANCE_V3 = 140


   private const val TYPE_CARGO_BACK_TRACK = 90  // 返货车辆推荐卡片
   private const val TYPE_CARGO_COLD_CAPTAIN = 88  // 冷链车辆空状态卡片
   private const val TYPE_CARGO_COLD_CAPTAIN_EMPTY = 89  // 冷链空状态提示
   private const val TYPE_PROJECT_CARGO_DRIVER_ENTRANCE = 87
   /**
    * Returned only for the exact string "-1". It stays distinct from the 0 that unmatched or null
    * keys produce.
    */
   private const val TYPE_ILLEGAL = -1 // 非法类型
   /**
    * Selected by "999" and by "commonDavinciComponent".
    */
   private const val TYPE_COMMON = 999 // 通用类型
   private const val TYPE_CARGO_PRIORITY = 78
   private const val TYPE_CARGO_SECTION_TITLE = 58

   private const val TYPE_CARGO_LINE_REPOR = 76
   /**
    * Selected by "5" and by the name "Nearby".
    */
   private const val TYPE_ENTRANCE = 5
   /**
    * Selected by "9" and by "NearbyPath".
    */
   private const val TYPE_RECOMMEND_LINE = 9
   private const val TYPE_LINE_REPORT_GUIDE = 82
   private const val TYPE_TRUCORA_LINE_TILLE = 83
   /**
    * Selected by "85" and by "NearbySubscription".
    */
   private const val TYPE_RECOMMEND_AROUND = 85
   private const val TYPE_ACCURATE_PRIORITY_NO_MORE = 86
   private const val TYPE_ACCURATE_PRIORITY = 79
   private const val TYPE_COLD_RECOMMEND_TITLE = 99
   private const val TYPE_WANDER_DETAILS_TITLE = 102
   private const val TYPE_WANDER_CARGO_ITEM = 103
   private const val TYPE_CITY_STRATEGY_ROUTE_HEADER = 106
   private const val TYPE_CITY_STRATEGY_CARGO_ITEM = 108
   private const val TYPE_CITY_STRATEGY_HOT_LINES_ITEM = 114
   private const val TYPE_CARGO_LINE_GUIDE = 21
   private const val TYPE_AD = 2
   private const val TYPE_CARGO = 1
   private const val TYPE_EMPTY_NORMAL = 3
   private const val TYPE_RECOMMEND_CARGO = 4
   /**
    * Selected by "6". "PoolGuide" returns the literal 6, which is the same value, so both render
    * as this type.
    */
   private const val TYPE_HINT = 6


   private const val TYPE_FIRST_PERFORMANCE = 115 // 进场

   private const val TYPE_LITTLE_COUNT = 13
   private const val TYPE_FAST_FILTER = 11
   /**
    * Selected by "10" and by "Sperator".
    */
   private const val TYPE_RECOMMEND_HINT = 10
   private const val TYPE_DRIVER_LEVEL_COMPONENT = 126
   private const val TYPE_ENTRANCE_COMPONENT = 125 // 查找全部入口区组件
   private const val TYPE_NAVIGATION_HEADER = 123 // 导航区组件
   private const val TYPE_LISTEN_SET_COMPONENT = 124 // 设置区类型组件
   private const val TYPE_CROSS_FILTER_ITEM = 121
   private const val TYPE_PUSH_AGGREGATION_SEPARATOR = 122

   private const val TYPE_MARKETING_BANNER = 95 // 终端营销卡片


   private const val TYPE_NEW_CARGO_RECOMMEND_TITLE = 105 // 推荐专线

   private const val TYPE_RECOMMEND_LIST = 135 // 新人引导上麦card


   private const val TYPE_COLD_FOLD_CARD = 147
   private const val TYPE_LISTEN_OPERATION_COMPONENT = 127 // 运营区组件
   private const val TYPE_LISTEN_ADVERT_COMPONENT = 128 // 广告区组件
   private const val TYPE_REPORT_INTENT = 129
   private const val TYPE_COVER_FINISHED_HEADER = 130

   /**
    * The two empty-card constants are selected by "listen_empty_card" (136) and
    * "listen_empty_card_v2" (139), so the two names give different view types.
    */
   private const val TYPE_LISTEN_EMPTY = 136
   private const val TYPE_LISTEN_EMPTY_HOLDER = 139
   private const val TYPE_LISTEN_GUIDE_TO_OPEN_FLOAT = 141



    // Types 143-146 and 148 have no named constant and map to their literal values; unknown types map to 0
    fun stringType2Int(sType: String?): Int {
        // Matching uses exact, case-sensitive string equality: "Cargo" gives 1 but "cargo" falls
        // to else and gives 0. A null sType matches no branch and also gives 0. Many names share a
        // value with a numeric key, so "Nearby" and "5" give the same result.
        return when (sType) {
            "1" -> TYPE_CARGO
            "2" -> TYPE_AD
            "3" -> TYPE_EMPTY_NORMAL
            "4" -> TYPE_RECOMMEND_CARGO
            "5" -> TYPE_ENTRANCE
            "6" -> TYPE_HINT
            "9" -> TYPE_RECOMMEND_LINE
            "10" -> TYPE_RECOMMEND_HINT
            "11" -> TYPE_FAST_FILTER
            "12" -> TYPE_SHORT_DISTANCE_HEADER
            "13" -> TYPE_LITTLE_COUNT
            "15" -> TYPE_INTELLIGENT_CARGO
            "21" -> TYPE_CARGO_LINE_GUIDE
            "58" -> TYPE_CARGO_SECTION_TITLE
            "76" -> TYPE_CARGO_LINE_REPOR
            "77" -> TYPE_CARGO_SHIPPER_RECOMMEND
            "78" -> TYPE_CARGO_PRIORITY
            "79" -> TYPE_ACCURATE_PRIORITY
            "82" -> TYPE_LINE_REPORT_GUIDE
            "83" -> TYPE_TRUCORA_LINE_TILLE
            "85" -> TYPE_RECOMMEND_AROUND
            "86" -> TYPE_ACCURATE_PRIORITY_NO_MORE
            "87" -> TYPE_PROJECT_CARGO_DRIVER_ENTRANCE
            "88" -> TYPE_CARGO_COLD_CAPTAIN
            "89" -> TYPE_CARGO_COLD_CAPTAIN_EMPTY
            "90" -> TYPE_CARGO_BACK_TRACK
            "91" -> TYPE_ALL_NEW_FILTER_EMPTY
            "95" -> TYPE_MARKETING_BANNER
            "96" -> TYPE_CALL_RECORD_BANNER
            "97" -> TYPE_SHARE_TRUCK_ENTRANCE
            "98" -> TYPE_SHARE_TRUCK_ENTRANCE_V2
            "99" -> TYPE_COLD_RECOMMEND_TITLE
            "100" -> TYPE_RECOMMEND_PRJ_MINI_CARD_LIST
            "101" -> TYPE_CARGO_COLD_CARGO_LIST_EMPTY
            "102" -> TYPE_WANDER_DETAILS_TITLE
            "103" -> TYPE_WANDER_CARGO_ITEM
            "105" -> TYPE_NEW_CARGO_RECOMMEND_TITLE
            "106" -> TYPE_CITY_STRATEGY_ROUTE_HEADER
            "108" -> TYPE_CITY_STRATEGY_CARGO_ITEM
            "111" -> TYPE_SPREAD_IMAGE_CARD
            "114" -> TYPE_CITY_STRATEGY_HOT_LINES_ITEM
            "115" -> TYPE_FIRST_PERFORMANCE
            "121" -> TYPE_CROSS_FILTER_ITEM
            "122" -> TYPE_PUSH_AGGREGATION_SEPARATOR
            "123" -> TYPE_NAVIGATION_HEADER
            "124" -> TYPE_LISTEN_SET_COMPONENT
            "125" -> TYPE_ENTRANCE_COMPONENT
            "126" -> TYPE_DRIVER_LEVEL_COMPONENT
            "127" -> TYPE_LISTEN_OPERATION_COMPONENT
            "128" -> TYPE_LISTEN_ADVERT_COMPONENT
            "129" -> TYPE_REPORT_INTENT
            "130" -> TYPE_COVER_FINISHED_HEADER
            "135" -> TYPE_RECOMMEND_LIST
            "136" -> TYPE_LISTEN_EMPTY
            "139" -> TYPE_LISTEN_EMPTY_HOLDER
            "140" -> TYPE_SHARE_TRUCK_ENTRANCE_V3
            "141" -> TYPE_LISTEN_GUIDE_TO_OPEN_FLOAT
            "143" -> 143
            "144" -> 144
            "145" -> 145
            "146" -> 146
            "147" -> TYPE_COLD_FOLD_CARD
            "148" -> 148
            "150" -> TYPE_ZERO_GOODS
            "151" -> TYPE_DOU_HEADER
            "152" -> TYPE_DOU_SALE_POP
            "153" -> TYPE_FIND_ALL
            "999" -> TYPE_COMMON
            "-1" -> TYPE_ILLEGAL
            "NearbySubscription" -> TYPE_RECOMMEND_AROUND
            "Nearby" -> TYPE_ENTRANCE
            "NearbyPath" -> TYPE_RECOMMEND_LINE
            "Sperator" -> TYPE_RECOMMEND_HINT
            "PoolGuide" -> 6
            "LineGuide" -> TYPE_CARGO_LINE_GUIDE
            "NoReportLineGuide" -> TYPE_LINE_REPORT_GUIDE
            "GoodUpload" -> TYPE_CARGO_LINE_REPOR
            "SectionTitle" -> TYPE_CARGO_SECTION_TITLE
            "TinyCar" -> TYPE_FAST_FILTER
            "ShortDistanceHeader" -> TYPE_SHORT_DISTANCE_HEADER
            "LessCargo" -> TYPE_LITTLE_COUNT
            "Similar" -> TYPE_RECOMMEND_CARGO
            "IntelligentCargo" -> TYPE_INTELLIGENT_CARGO
            "Advertisement" -> TYPE_AD
            "SaledOut" -> TYPE_EMPTY_NORMAL
            "Cargo" -> TYPE_CARGO
            "CaptainPlan" -> TYPE_CARGO_COLD_CAPTAIN
            "CaptainBlank" -> TYPE_CARGO_COLD_CAPTAIN_EMPTY
            "BackHomeCard" -> TYPE_CARGO_BACK_TRACK
            "MainBusinessEmpty" -> TYPE_ALL_NEW_FILTER_EMPTY
            "PriorityCargoList" -> TYPE_CARGO_PRIORITY
            "NewRecommentCargoSeperatorCell" -> TYPE_COLD_RECOMMEND_TITLE
            "PinDanRouteChoose" -> TYPE_SHARE_TRUCK_ENTRANCE
            "NewPinDanRouteChoose" -> TYPE_SHARE_TRUCK_ENTRANCE_V2
            "RoamSectionLineCard" -> TYPE_WANDER_DETAILS_TITLE
            "RoamSectionCard" -> TYPE_WANDER_CARGO_ITEM
            "CityStrategySecondListTop" -> TYPE_CITY_STRATEGY_ROUTE_HEADER
            "CityStrategyEntrance" -> TYPE_CITY_STRATEGY_CARGO_ITEM
            "MarketingBanner" -> TYPE_MARKETING_BANNER
            "CallRecordbanner" -> TYPE_CALL_RECORD_BANNER
            "CargoFilterGuider" -> TYPE_CROSS_FILTER_ITEM
            "PushAggregationSeperator" -> TYPE_PUSH_AGGREGATION_SEPARATOR
            "CargoAdvertisement" -> TYPE_SPREAD_IMAGE_CARD
            "SmartCargoLine" -> TYPE_TRUCORA_LINE_TILLE
            "NewCargoRecommendTitle" -> TYPE_NEW_CARGO_RECOMMEND_TITLE
            "AccuratedCommodityTab" -> TYPE_ACCURATE_PRIORITY
            "AccuratedCommodityBlank" -> TYPE_ACCURATE_PRIORITY_NO_MORE
            "CityStragtegyHotLines" -> TYPE_CITY_STRATEGY_HOT_LINES_ITEM
            "firstPerformance" -> TYPE_FIRST_PERFORMANCE
            "EmptyView" -> TYPE_CARGO_COLD_CARGO_LIST_EMPTY
            "ShipperRecommend" -> TYPE_CARGO_SHIPPER_RECOMMEND
            "recommendListComponent" -> TYPE_RECOMMEND_LIST
            "listen_empty_card" -> TYPE_LISTEN_EMPTY
            "listen_empty_card_v2" -> TYPE_LISTEN_EMPTY_HOLDER
            "ShareTruckEntrance" -> TYPE_SHARE_TRUCK_ENTRANCE_V3
            "listenCargoHeaderAdvertComponent" -> TYPE_LISTEN_GUIDE_TO_OPEN_FLOAT
            "RecommendPrjMiniCardList" -> TYPE_RECOMMEND_PRJ_MINI_CARD_LIST
            "cargoActivityList" -> 148
            "commonDavinciComponent" -> TYPE_COMMON
            "routerComponent" -> 144
            "tabListComponent" -> 145
            "ColdCargoHeader" -> 146
            "ZeroPosition" -> TYPE_ZERO_GOODS
            "FindAll" -> TYPE_FIND_ALL
            "promptComponent" -> TYPE_DOU_HEADER
            "popComponent" -> TYPE_DOU_SALE_POP
            "ColdCargoFolder" -> TYPE_COLD_FOLD_CARD
            "navigationComponent" -> TYPE_NAVIGATION_HEADER
            "entranceComponent" -> TYPE_ENTRANCE_COMPONENT
            "listenSetComponent" -> TYPE_LISTEN_SET_COMPONENT
            "listenCargoComponent" -> 143
            "listenOperationComponent" -> TYPE_LISTEN_OPERATION_COMPONENT
            "driverLevelComponent" -> TYPE_DRIVER_LEVEL_COMPONENT
            "listenAdvertComponent" -> TYPE_LISTEN_ADVERT_COMPONENT
            "reportIntentionComponent" -> TYPE_REPORT_INTENT
            "listen_cover_finish_section" -> TYPE_COVER_FINISHED_HEADER
            "driverRegister" -> TYPE_PROJECT_CARGO_DRIVER_ENTRANCE
            else -> 0

        }
    }

    /**
     * Works in place: it writes into the message it is given and returns that same reference. A
     * null argument makes every safe call a no-op, so null goes in and null comes out.
     */
    fun dealSubScribeMessageMap(subscribeMessage: SubscribeMessage?): SubscribeMessage? {
        // Fields copied with an elvis fallback get 0, 0L or false when cargoInfo or the nested
        // field is null. Any value already on the flat field is replaced; for example, a null
        // cargoInfo sets updateTime to 0L and cargoId to 0L.
        subscribeMessage?.updateTime = subscribeMessage?.cargoInfo?.updateTime ?: 0L
        subscribeMessage?.cargoId = subscribeMessage?.cargoInfo?.cargoId ?: 0L
        subscribeMessage?.start = subscribeMessage?.cargoInfo?.start ?: 0
        subscribeMessage?.end = subscribeMessage?.cargoInfo?.end ?: 0
        // Fields copied without a fallback, such as cargoName, become null when cargoInfo is
        // missing. They are not left unchanged.
        subscribeMessage?.cargoName = subscribeMessage?.cargoInfo?.cargoName
        subscribeMessage?.depositStatus = subscribeMessage?.cargoInfo?.depositStatus ?: 0
        // telephoneList is assigned by reference from cargoInfo, so both fields point at the same
        // list object.
        subscribeMessage?.telephoneList = subscribeMessage?.cargoInfo?.telephoneList
        subscribeMessage?.freightUnit = subscribeMessage?.cargoInfo?.freightUnit ?: 0
        subscribeMessage?.lclCargo = subscribeMessage?.cargoInfo?.lclCargo ?: 0
        subscribeMessage?.endName = subscribeMessage?.cargoInfo?.endName
        subscribeMessage?.payMethod = subscribeMessage?.cargoInfo?.payMethod
        subscribeMessage?.loadUnloadingDateTag = subscribeMessage?.cargoInfo?.loadUnloadingDateTag
        subscribeMessage?.securedTran = subscribeMessage?.cargoInfo?.securedTran ?: 0
        subscribeMessage?.distance = subscribeMessage?.cargoInfo?.distance
        subscribeMessage?.secondCategoryName = subscribeMessage?.cargoInfo?.secondCategoryName
        subscribeMessage?.brandLogo = subscribeMessage?.cargoInfo?.brandLogo

        //虚拟上门揽货信息, 3虚拟, 2非虚拟
        subscribeMessage?.virtualContactCargo = subscribeMessage?.cargoInfo?.virtualContactCargo ?: 0
        //货源对应标签集合
        subscribeMessage?.tags = subscribeMessage?.cargoInfo?.tags
        //货源 大后台标签
        subscribeMessage?.specialCargoTags = subscribeMessage?.cargoInfo?.specialCargoTags
        // 大后台传过来的展示标签
        subscribeMessage?.commentTagNames = subscribeMessage?.cargoInfo?.commentTagNames
        // cargoUserId has no fallback and ends up null when cargoInfo is null.
        subscribeMessage?.cargoUserId = subscribeMessage?.cargoInfo?.cargoUserId
        //1实名
        subscribeMessage?.consignorTag = subscribeMessage?.cargoInfo?.consignorTag ?: 0
        subscribeMessage?.cargoInsurance = subscribeMessage?.cargoInfo?.cargoInsurance
        // isExpired falls back to false, so a missing cargoInfo reads as not expired.
        subscribeMessage?.isExpired = subscribeMessage?.cargoInfo?.isExpired ?: false
        subscribeMessage?.cargoFieldVersion = subscribeMessage?.cargoInfo?.cargoFieldVersion
        // routerUrl is filled from cargoInfo.jumpUrl, a field with a different name. A search for
        // routerUrl on the cargo model will not find it.
        subscribeMessage?.routerUrl = subscribeMessage?.cargoInfo?.jumpUrl
        subscribeMessage?.jumpUrlWithBlock = subscribeMessage?.cargoInfo?.jumpUrlWithBlock
        subscribeMessage?.renderExtParam = subscribeMessage?.cargoInfo?.renderExtParam
        // refreshCountDown falls back to 0L when the source is missing.
        subscribeMessage?.refreshCountDown = subscribeMessage?.cargoInfo?.refreshCountDown ?: 0L
        //秒速货特权查询
        subscribeMessage?.privilegeCheck = subscribeMessage?.blockInfo?.privilegeCheck ?: false
        //0不可中断 1可中断
        subscribeMessage?.interruptableCargoType = subscribeMessage?.blockInfo?.interruptableCargoType ?: 0
        //3虚拟 2非虚拟
        subscribeMessage?.virtualContactTrade = subscribeMessage?.blockInfo?.virtualContactTrade ?: 0
        // The monitorInfo values have no fallbacks, so a null monitorInfo sets all five fields to
        // null.
        subscribeMessage?.recallId = subscribeMessage?.monitorInfo?.recallId
        subscribeMessage?.extendIcons = subscribeMessage?.monitorInfo?.extendIcons
        subscribeMessage?.praiseRate = subscribeMessage?.monitorInfo?.praiseRate
        subscribeMessage?.tradeInfoTag = subscribeMessage?.monitorInfo?.tradeInfoTag
        subscribeMessage?.trackInfo = subscribeMessage?.monitorInfo?.trackInfo

        // hitScenes must exist before the pRec write below, because that write is a safe call.
        // Without this step pRec would be silently dropped whenever hitScenes was null. An
        // existing HitScenesEntity is kept, not replaced.
        if (subscribeMessage?.hitScenes == null) {
            subscribeMessage?.hitScenes = HitScenesEntity()
        }
        // pRec is always overwritten from monitorInfo.prec, even when that is null. Any pRec
        // already set on hitScenes is lost.
        subscribeMessage?.hitScenes?.pRec = subscribeMessage?.monitorInfo?.prec

        // RenderStyle
        subscribeMessage?.renderInfo = subscribeMessage?.renderStyle?.defaultStyle

        // The schema fields come from ext.recommend, and the three after them come from
        // ext.common. A missing ext or sub-object leaves them null, except directCall, which falls
        // back to 0.
        subscribeMessage?.toStartSchema = subscribeMessage?.ext?.recommend?.toStartSchema
        subscribeMessage?.toEndSchema = subscribeMessage?.ext?.recommend?.toEndSchema
        subscribeMessage?.updateTimeTag = subscribeMessage?.ext?.common?.updateTimeTag
        subscribeMessage?.directCall = subscribeMessage?.ext?.common?.directCall ?: 0
        subscribeMessage?.clientResortFeatureVO = subscribeMessage?.ext?.common?.clientResortFeatureVO

        // Returns the same instance that was passed in. Callers can use either the return value or
        // their original reference.
        return subscribeMessage
    }

}
