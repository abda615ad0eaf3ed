/*
 * Holds the response of the intelligent recommendation config call as a plain bean. BaseResponse
 * supplies the common response parts, and data carries the payload split into nested per-feature
 * classes. Most sections stay null until set, while scalar settings start from the values in their
 * initializers. RecommendGuideInfo.getContent is the only method with logic: it maps a guide step
 * number to one of its texts. The classes after AdvertFloorConfig are not referenced from Data
 * here.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

import com.mb.lib.network.response.IGsonBean
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ShowGuideHelper
import com.lorvonix.lib.commonbusiness.network.BaseResponse
import com.mb.cargomatch.common.list.list.model.ReclaimHeaderViewData

class IntelligenceRecommendConfigIngoResponse: BaseResponse(), IGsonBean {

    var data: Data? = null
    /**
     * Read-only alias of data: the getter reads data on every call, so it follows later
     * assignments and keeps no copy.
     */
    val data_2 get() = data

    /**
     * Payload of the response. Each section object stays null unless set, so callers check it
     * before reading, while the flags and numbers below fall back to their initial values.
     */
    class Data {

        /** 消息弹窗内容  */
        var popupContent: PopupContent? = null

        /** 语音播报内容  */
        var voiceInfo: VoiceInfo? = null

        /** 智能推荐指引内容  */
        var cardGuideInfo: IntelligenceGuideData? = null

        /** 路线页面跳转内容配置  */
        var routeToCargo: RouteToCargo? = null

        /** 曝光卡片数目  */
        var exposureCardNum: ExposureCardMsg? = null //曝光卡片个数

        //询价单卡片切换按钮
        var cardChangeButtonConfig: CardChangeButtonConfig? = null

        //是否展示卡片样式切换
        var isShowCardChange: Boolean = false

        //goods:货源，mixed:综合
        var tabList: List<TabItem>? = null

        //卡片展示形式；1:大卡，2：小卡
        var showModel: Int? = 1

        var cardInfo: CardInfo? = null
        //自动刷新时长
        var miniCardChangeTime: Int? = 3

        //大小卡中触发跳转路线卡片形式
        var miniCardMode: String = ""

        var advertFloorConfig: AdvertFloorConfig? = null

        var newDriverGuideInfo: NewDriverGuideInfo? = null

        var isDebugGray = false //智能调度开启优化调试配置开关

    }

    class ItemContent(
        var code: Int,
        var desc: String
    )

    /**
     * The constructor parameters are not properties. Init copies each one into its field, so the 0
     * start values of popupFlag and code are replaced at once, and desc, which has no initializer,
     * gets its value only there.
     */
    class ItemContentNew(popupFlag: Int, code: Int, desc: String) {
        var popupFlag = 0
        var code = 0
        var desc: String

        init {
            this.popupFlag = popupFlag
            this.code = code
            this.desc = desc
        }
    }

    class PopupContent {
        var broadcastCount = 0
        /**
         * The three lists start empty rather than null, so iterating them needs no null check when
         * no list was set.
         */
        var broadcastRatioList: List<ItemContent> = ArrayList()

        var pauseDurationList: List<ItemContent> = ArrayList()

        var broadcastRatioNewList: List<ItemContentNew> = ArrayList()
    }

    class VoiceInfo {
        /**
         * 展示次数，默认3次
         * */
        var maskPopTimes: Int = 3

        /** 提示语音播报  */
        var voiceTips: String? = null

        /** 提示禁止播报  */
        var voiceCloseTips: String? = null

        /**
         * Non-null with a built-in text, unlike the other tips, which default to null.
         */
        var recommendRouteTips: String = "本路线货源不足时，将智能推荐周边货源"

        var blankVoiceTips: String? = null


        /** 语音新播报内容  */
        var voiceTypeInfoList: List<ItemContent>? = null
    }

    class CardInfo {
        /**
         * Start values: small card type 0, a refresh every 10 seconds, and 20 and 60 for the two
         * cargo counts.
         */
        var defaultCardType: Int? = 0  //展示卡片样式，小卡0  大卡1
        var refreshTime: Int? = 10     //自动刷新时长（秒）
        var cargoCountP1: Int? = 20    //货源展示数量
        var cargoCountP2: Int? = 60    //货源展示数量
    }

    class TabItem {
        var tabName: String? = null //selectTab名
        var tabScene: String? = null //总览:combine看，货源:goods
        //是否选中
        var isSelect = false
    }

    class IntelligenceGuideData {
        /** 智能推荐指引内容  */
        var tips: String? = null


        /** 智能推荐指引内容 曝光天数  */
        var exposureDay: Int? = null


        /** 智能推荐指引内容 曝光次数  */
        var exposureCount: Int? = null
    }


    class ExposureCardMsg {
        /**
         * Each count starts at -1 rather than 0, so a count that was never set can be told apart
         * from a count of zero.
         */
        var recommendBigCardNum = -1 //曝光大卡个数
        var recommendSmallCardNum = -1 //曝光小卡个数
        var commonCardNum = -1 //曝光普通卡片个数
    }

    class CardChangeButtonConfig {
        var bigCardButtonName: String? = null //大卡切换询价单button字案
        var smallCardButtonName: String? = null //小卡切换询价单button文案

        var bigCardIcon: String? = null //大卡切换按钮图标
        var smallCardIcon: String? = null //小卡切换询价单按钮图标

        /**
         * Nullable counterpart of Data.isShowCardChange. The two flags are separate fields, and
         * nothing here keeps them in step.
         */
        var isShowCardChange: Boolean? = null //是否展示卡片样式切换
    }

    class PushHistoryGuideInfo {
        // 展示次数
        var accumulateExposureCount: Int? = 1

        // 文案内容
        var pushHistoryContent: String? = "点击查看历史播报货源"
    }

    class RecommendGuideInfo {
        // 累计曝光次数
        var accumulateExposureCount: Int? = 1
        // 当日曝光次数
        var dayExposureCount: Int? = 1

        // 广播小卡文案
        var broadcastCardContent: String? = "点击查看货源详情"
        // 钝化广播文案
        var pauseBroadcastContent: String? = "点击关闭货源播报"
        // 切换卡片文案
        var cardChangeContent: String? = "点击可切换货源卡片样式"
        // 切换tab文案
        var tabChangeContent: String? = "点击可切换线路"
        // 路线切换文案
        var routeListContent: String? = "点击展开全部线路"
        // 首页页货源展示文案
        var routePageContent: String? = "点击查看该线路最新货源"

        /**
         * Compares step with the ordinal of each ShowGuideHelper.ShowGuideStep constant and
         * returns the matching text. For example, a step equal to STEP_CHANGE_TAB.ordinal yields
         * tabChangeContent. Any other number gives an empty string, while a matched text can still
         * be null if it was set to null. Because ordinals follow declaration order, reordering
         * that enum changes which text a stored step picks.
         */
        fun getContent(step: Int): String? {
            return when (step) {
                ShowGuideHelper.ShowGuideStep.STEP_CARD.ordinal -> {
                    broadcastCardContent
                }
                ShowGuideHelper.ShowGuideStep.STEP_STOP_BROADCAST.ordinal -> {
                    pauseBroadcastContent
                }
                ShowGuideHelper.ShowGuideStep.STEP_CHANGE_CARD.ordinal -> {
                    cardChangeContent
                }
                ShowGuideHelper.ShowGuideStep.STEP_CHANGE_TAB.ordinal -> {
                    tabChangeContent
                }
                ShowGuideHelper.ShowGuideStep.STEP_EXTEND_ROUTE_LINES.ordinal -> {
                    routeListContent
                }
                ShowGuideHelper.ShowGuideStep.STEP_ROUTE_LINES_ENTRANCE.ordinal -> {
                    routePageContent
                }
                else -> ""
            }
        }
    }

    class NewDriverGuideInfo {
        // 推荐指引配置
        var recommendGuideInfo: RecommendGuideInfo? = null

        // 历史播报指引配置
        var pushHistoryGuideInfo: PushHistoryGuideInfo? = null
    }

    /**
     * Defaults: a built-in no-cargo text and a refresh period of 3 for when nothing can be
     * recommended.
     */
    class RouteToCargo {
        // 无可推荐货源文案
        var noCargoDefaultText: String = "当前路线推荐货源已被抢光，请试试其他路线!"

        //无可推荐货时，自动刷新周期
        var defaultRefreshTime = 3

    }

    class AdvertFloorConfig {
        //样式id
        var animationConfig: String? = null

        //广告弹出的让司机已阅读的最大次数，即同一司机看到的同一广告位视为同一广告
        var advertFloorExposureTimes = 0
    }

    // The newer configuration's parts, read through the listen pages' IntelligenceConfigData.

    class FleetCaptainConfig {
        // Seconds between two refreshes of the fleet tab.
        var tabRefreshTime: Int? = null
    }

    class BroadcastV5Config {
        var broadcastGuideInfo: BroadcastGuideInfo? = null
    }

    // The bubble that invites to switch the broadcast on, at most dayExposureCount times a day.
    class BroadcastGuideInfo {
        var showFlag: Int? = null
        var tips: String? = null
        var dayExposureCount: Int? = null
    }

    class SlipButtonConfig

    /**
     * Search panel settings. Every field starts null, and the route and voice parts nest
     * RecommendRoute and VoiceSearch.
     */
    class SearchPanel {
        var isShow: Boolean? = null
        var tabTypeList: List<Int>? = null
        var buttonText: String? = null
        var showNearbyFlag: Int? = null
        var dynamicSlidingType: Int? = null
        var recommendRoute: RecommendRoute? = null
        var voiceSearch: VoiceSearch? = null
    }

    class RecommendRoute {
        var startCityList: List<RouteCity>? = null
        var endCityList: List<RouteCity>? = null
    }

    class RouteCity {
        var cityId: Int? = null
        var cityName: String? = null
    }

    class VoiceSearch {
        var voiceToastContent: String? = null
    }

    class SlideConfig

    class CargoCaptainBanner {
        var bannerArea: ReclaimHeaderViewData? = null
    }

    class PushConfig

    class HistoryBroadcastConfig

    class HistoryEntryConfig

    /**
     * Non-null numbers starting at 0, so an unset value reads as 0 rather than null.
     */
    class ScrollBarConfig {
        var scrollBarQuery: Int = 0
        var intervalTime: Int = 0
        var exposureTime: Int = 0
        var innerPushFlag: Int = 0
    }

    class RouteTabRevealConfig {
        var toast: String? = null
        var leaveTime: Int? = null
    }

    class SecondPageCardConfig {
        var secondPageCardStyle: String? = null
        var secondPageCardFullWidth: Int? = null
    }
}
