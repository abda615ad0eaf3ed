/*
 * Holds the recommendation page configuration as one mutable object. IntelligenceConfigHelper
 * writes it whole to user storage under one key and reads it back with this class. It hands the
 * object to callers through getConfig, and getConfigResponse wraps it as the response's data.
 * Object-typed fields default to null, flags to false and counts to 0, apart from the few explicit
 * defaults marked below.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.config.data

import com.mb.cargomatch.biz.recommend.recommendpage.net.BroadCastConfig
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenConfig
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.mb.cargomatch.biz.recommend.recommendpage.net.RecommendFloatConfig

/**
 * Has no constructor parameters, so an instance starts from the defaults below and is filled by
 * assigning its properties.
 */
class IntelligenceConfigData {
    /** 智能推荐新tab列表信息*/
    var tabList: List<IntelligenceRecommendConfigIngoResponse.TabItem>? = null

    /** banner 页面配置 */
    var naviBarConfig: NaviBarConfig? = null

    /**车队长广播的配置信息*/
    var fleetCaptainConfig: IntelligenceRecommendConfigIngoResponse.FleetCaptainConfig? = null

    /**是否命中实验：1命中  0不命中*/
    var hitExposureOrViewMore = 0

    /**已探索区模块展示配置信息*/
    var exposureCardNum: IntelligenceRecommendConfigIngoResponse.ExposureCardMsg? = null

    /**猜你想要的历史目的地广播配置、确认广播配置*/
    var broadCastConfig: BroadCastConfig? = null

    /**猜你想要的用户广播 v2*/
    var broadcastStyleGrayV2: Boolean? = null

    /**猜你想要的用户广播 v5*/
    var broadcastV5Config: IntelligenceRecommendConfigIngoResponse.BroadcastV5Config? = null

    /**底部弹窗配置信息*/
    var listenConfig: ListenConfig? = null

    /**底部弹窗配置信息v2*/
    var listenV2Config: ListenV2Config? = null

    /**快捷滑动选择的配置信息*/
    var slipButtonConfig: IntelligenceRecommendConfigIngoResponse.SlipButtonConfig? = null


    /**滑动展开快捷可选选项标题*/
    var slipButtonTitle: String? = null

    /**快捷接单弹窗配置*/
    var popupContent: IntelligenceRecommendConfigIngoResponse.PopupContent? = null

    /**满运力推荐语配置*/
    var searchPanel: IntelligenceRecommendConfigIngoResponse.SearchPanel? = null

    /**是否展示卡片切换的配置*/
    var cardChangeButtonConfig: IntelligenceRecommendConfigIngoResponse.CardChangeButtonConfig? = null

    /**是否展示卡片切换*/
    var isShowCardChange = false

    /**定位方式配置*/
    var voiceInfo: IntelligenceRecommendConfigIngoResponse.VoiceInfo? = null

    /**详情配置*/
    var cardInfo: IntelligenceRecommendConfigIngoResponse.CardInfo? = null

    /**广播改版*/
    var broadcastStyleGray: Boolean? = null

    /**不感兴趣区页面配置*/
    var noInterestConfig: IntelligenceRecommendConfigIngoResponse.SlideConfig? = null

    /**轨迹页面列表页转化banner*/
    var cargoCaptainBanner: IntelligenceRecommendConfigIngoResponse.CargoCaptainBanner? = null

    /**推送配置*/
    var pushConfig: IntelligenceRecommendConfigIngoResponse.PushConfig? = null

    /**
     * Defaults to 2 rather than null, so readers get 2 when it is never assigned. The type stays
     * nullable, so null can still be assigned.
     */
    var showModel: Int? = 2

    /**主页面推荐货源浮标配置*/
    var recommendFloatConfig: RecommendFloatConfig? = null

    /**动态切换POI建议，单位秒*/
    var miniCardChangeTime: Int? = 3

    /**主页面POI模式*/
    var miniCardMode: String = ""

    var routeToCargo: IntelligenceRecommendConfigIngoResponse.RouteToCargo? = null

    var historyBroadcastConfig: IntelligenceRecommendConfigIngoResponse.HistoryBroadcastConfig? = null

    /** 搜索历史点 配置**/
    var historyEntryConfig: IntelligenceRecommendConfigIngoResponse.HistoryEntryConfig? = null

    /**推荐导航气泡的停留时长**/
    var recommendMainTipExposureTime = 0

    /**
     * Plain flag that defaults to false.
     */
    var isDebugGray = false

    var scrollBarConfig: IntelligenceRecommendConfigIngoResponse.ScrollBarConfig? = null

    /**
     * Null rather than 0 until assigned, so an unset count can be told apart from zero.
     */
    var routeTabExpandExposureNum: Int? = null

    /**
     * Declared read-only with a null initial value, so no Kotlin code can assign it after
     * construction.
     */
    val routeTabRevealConfig: IntelligenceRecommendConfigIngoResponse.RouteTabRevealConfig? = null

    /**
     * Nullable like the other nested configs. Readers must handle its absence.
     */
    var cardGuideInfo: IntelligenceRecommendConfigIngoResponse.IntelligenceGuideData? = null

    /**二级页卡片配置*/
    var secondPageCardConfig: IntelligenceRecommendConfigIngoResponse.SecondPageCardConfig? = null
}
