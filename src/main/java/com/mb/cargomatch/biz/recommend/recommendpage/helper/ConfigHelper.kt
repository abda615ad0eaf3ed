/*
 * Serves the intelligent-recommendation page's settings from the configuration held by
 * IntelligenceConfigHelper, and returns a built-in fallback wherever a field or the whole config
 * is absent. Every getter reads the config fresh through getNewConfigData, so results follow
 * whatever that helper holds at call time, and no value is cached here except KEY. Two getters,
 * getShowModel and getMiniCardModel, also write their result into ListDataRequester, so calling
 * them keeps that stored copy current. Voice options come back as a VoiceConfigInfo that starts
 * with defaults and is overwritten by the first two server voice entries.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.helper

import com.mb.cargomatch.biz.recommend.recommendpage.config.IntelligenceConfigHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse
import com.mb.cargomatch.biz.recommend.recommendpage.net.IntelligenceRecommendConfigIngoResponse as ConfigResponse
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListDataRequester
import com.mb.cargomatch.common.list.list.model.ReclaimHeaderViewData
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager

class ConfigHelper{

    /*获取智能推荐配置信息完成回调*/
    interface OnFinishLoading {
        fun onComplete()
        fun onSuccess(data: ConfigResponse?)
        fun onFailed()
    }

    companion object {
        private var mOnFinishLoading: OnFinishLoading? = null

        /**
         * KEY is built once, when the companion is first initialized, from the user id at that
         * moment; a later account switch does not change it.
         */
        val KEY = "intelligenceConfigInfo${ApiManager.getImpl(AccountService::class.java).userId}"

        /**
         * Returns the response from IntelligenceConfigHelper.getConfigResponse, while the other
         * getters read getConfig instead; getVoiceType uses this one only as a null check.
         */
        fun getConfigInfo(): ConfigResponse?{
            return IntelligenceConfigHelper.getConfigResponse()
        }

        fun getTabListNoDataToast(): String {
            // A null toast, or a missing config or routeTabRevealConfig, falls back to the
            // built-in message.
            var toast = getNewConfigData()?.routeTabRevealConfig?.toast
            if (toast == null) {
                toast = "该线路无更多符合条件货源，为您找到其他线路货源"
            }
            return toast
        }

        fun getTabListRefreshTimeInterval() : Int {
            // Falls back to 300 when the config, routeTabRevealConfig or leaveTime is missing.
            var leaveTime = getNewConfigData()?.routeTabRevealConfig?.leaveTime
            if (leaveTime == null) {
                leaveTime = 300
            }
            return leaveTime
        }

        /*
		    获取声音配置
		 */
        fun getVoiceType(): VoiceConfigInfo {
            val info = VoiceConfigInfo()
            // With no config response, the defaults in VoiceConfigInfo are returned untouched.
            if (getConfigInfo() == null) return info
            val voiceInfo = getNewConfigData()?.voiceInfo
            val voiceTypeList = voiceInfo?.voiceTypeInfoList
            // Needs at least two entries: index 0 fills the male fields and index 1 the female
            // fields. A null desc or code in either entry falls back to its constant, so a
            // one-entry list leaves all four defaults.
            if(!CollectionUtil.isEmpty(voiceTypeList) && (voiceTypeList?.size ?: 0) >= 2){
                info.manDesc = voiceTypeList?.get(0)?.desc ?: VoiceConfigInfo.defaultManDesc
                info.manType = voiceTypeList?.get(0)?.code ?: VoiceConfigInfo.defaultManType
                info.womanDesc = voiceTypeList?.get(1)?.desc ?: VoiceConfigInfo.defaultWomanDesc
                info.womenType = voiceTypeList?.get(1)?.code ?: VoiceConfigInfo.defaultWomanType
            }
            return info
        }

        /*
	获线路表是否是debug灰度
	 */
        fun getDebugGray() = getNewConfigData()?.isDebugGray ?: false

        /*
        广播弹窗内容获取
         */
        fun getBroadCastDialogInfo(): IntelligenceRecommendConfigIngoResponse.PopupContent = getNewConfigData()?.popupContent
                ?: defaultBroadCastInfo()

        /*
        广播默认数据
         */
        private fun defaultBroadCastInfo(): IntelligenceRecommendConfigIngoResponse.PopupContent{
            // The literal holds three option lists, broadcastRatioList, broadcastRatioNewList and
            // pauseDurationList, and each entry has code, desc and popupFlag.
            val json = "{\"broadcastRatioList\":[{\"code\":0,\"desc\":\"保留全部优质好货\",\"popupFlag\":null},{\"code\":1,\"desc\":\"保留大量优质好货\",\"popupFlag\":null},{\"code\":2,\"desc\":\"保留精选优质好货\",\"popupFlag\":null},{\"code\":3,\"desc\":\"保留最优质好货\",\"popupFlag\":null},{\"code\":4,\"desc\":\"暂停播报\",\"popupFlag\":null}],\"broadcastRatioNewList\":[{\"code\":0,\"desc\":\"保留全部推荐\",\"popupFlag\":0},{\"code\":2,\"desc\":\"保留少量推荐\",\"popupFlag\":0},{\"code\":4,\"desc\":\"暂停推送和语音播报\",\"popupFlag\":1}],\"pauseDurationList\":[{\"code\":3,\"desc\":\"12小时\",\"popupFlag\":null},{\"code\":5,\"desc\":\"24小时\",\"popupFlag\":null},{\"code\":6,\"desc\":\"48小时\",\"popupFlag\":null},{\"code\":7,\"desc\":\"3天\",\"popupFlag\":null},{\"code\":8,\"desc\":\"7天\",\"popupFlag\":null},{\"code\":99,\"desc\":\"永久关闭\",\"popupFlag\":null}]}\n"
            val config: IntelligenceRecommendConfigIngoResponse.PopupContent = JsonUtil.fromJson(json, IntelligenceRecommendConfigIngoResponse.PopupContent::class.java)

            return config
        }

        /**
         * 获取卡片相关配置数据(含类型、订单量、图标信息)
         */
        fun getCardInfo() : IntelligenceRecommendConfigIngoResponse.CardInfo{
            // A missing cardInfo yields a new default-constructed CardInfo, so callers never get
            // null here.
            return  getNewConfigData()?.cardInfo ?: defaultCardInfo()
        }

        private fun defaultCardInfo():IntelligenceRecommendConfigIngoResponse.CardInfo {
            return IntelligenceRecommendConfigIngoResponse.CardInfo()
        }

        /**
         * 获取tab列表配置数据
         */
        fun getTabConfig() : List<IntelligenceRecommendConfigIngoResponse.TabItem>?{
            // Unlike the defaulting getters, this returns null when no tab list is configured.
            return  getNewConfigData()?.tabList
        }

        /**
         * 是否开启路线表灰度
         */
        fun hitRouteTableGray(): Boolean {
            // An absent showModel counts as 2, so the gray check is true when the config is
            // missing.
            return (getNewConfigData()?.showModel ?: 2) == 2
        }

        fun getShowModel(): Int {
            val model = getNewConfigData()?.showModel ?: 2
            // Each call stores the resolved model, including the default 2, into
            // ListDataRequester.
            ListDataRequester.saveIntelligenceShowModel(model)
            return model
        }

        fun getMiniCardScrollTimeInterval() : Int {
            var miniCardChangeTime = getNewConfigData()?.miniCardChangeTime
            if (miniCardChangeTime == null) {
                // Defaults to 3 when miniCardChangeTime is not configured.
                miniCardChangeTime = 3
            }
            return miniCardChangeTime
        }

        fun getMiniCardModel() : String{
            val model = getNewConfigData()?.miniCardMode ?: "miniCardModeA"
            // Like getShowModel, this saves the resolved mode, including the default
            // "miniCardModeA".
            ListDataRequester.saveIntelligenceCardMode(model)
            return model
        }

        /**
         * These one-line getters return null when the config or the field is missing, except the
         * two below that fall back to 0.
         */
        fun getGuideData() = getNewConfigData()?.cardGuideInfo

        fun getExposureCardNum() = getNewConfigData()?.exposureCardNum

        fun getHistoryEntryConfig() = getNewConfigData()?.historyEntryConfig

        fun getSlideConfig() = getNewConfigData()?.noInterestConfig

        fun getScrollBarConfig() = getNewConfigData()?.scrollBarConfig

        fun getNewBroadCastStatusInfo() = getNewConfigData()?.broadcastV5Config?.broadcastGuideInfo

        fun getRecommendMainTipExposureTime() = getNewConfigData()?.recommendMainTipExposureTime ?: 0

        fun getHitExposureOrViewMore() = getNewConfigData()?.hitExposureOrViewMore ?: 0

        fun getSlipButtonConfig() = getNewConfigData()?.slipButtonConfig

        /**
         * 获取智能推荐搜索面板配置，needLatest 目前未使用
         */
        @JvmOverloads
        fun getSearchPanel(needLatest: Boolean = false): IntelligenceRecommendConfigIngoResponse.SearchPanel? {
            return getNewConfigData()?.searchPanel
        }

        fun getSearchPanelCityIds(isStartCity: Boolean?): List<Int> {
            // Only true selects the start-city list; false and null both select the end-city list.
            val list = if (isStartCity == true) {
                getSearchPanel(true)?.recommendRoute?.startCityList
            } else {
                getSearchPanel(true)?.recommendRoute?.endCityList
            }
            list?.apply {
                val ids = ArrayList<Int>()
                for (item in this) {
                    // Entries with a null cityId are skipped, e.g. ids 10, null, 12 give [10, 12].
                    item.cityId?.let {
                        ids.add(it)
                    }
                }
                return ids
            }
            // Reached when the search panel, recommendRoute or the chosen list is missing.
            return arrayListOf()
        }

        fun getDyanmicSlidingType(): Int {
            return getNewConfigData()?.searchPanel?.dynamicSlidingType ?: 0
        }

        fun getCargoCaptainHeadIcons(): ReclaimHeaderViewData? = getNewConfigData()?.cargoCaptainBanner?.bannerArea

        fun getFavoriteCardStyle(): String? = getNewConfigData()?.secondPageCardConfig?.secondPageCardStyle

        /**
         * True only when secondPageCardFullWidth equals 1; null or any other value gives false.
         */
        fun hitLittleFavoriteCard(): Boolean = getNewConfigData()?.secondPageCardConfig?.secondPageCardFullWidth == 1

        /**
         * The single source that every getter above reads through; its result is not kept here.
         */
        private fun getNewConfigData() = IntelligenceConfigHelper.getConfig()

    }

    /*
        语音实体
     */
    class VoiceConfigInfo{
        /**
         * The initial values match the companion defaults, so an untouched instance carries the
         * default voices.
         */
        var manType =3
        var manDesc = defaultManDesc
        var womenType =4  //甜美女生
        var womanDesc = defaultWomanDesc //甜美女生

        companion object {
            const val defaultManType = 3
            const val defaultManDesc = "武侠男生"
            const val defaultWomanType = 4
            const val defaultWomanDesc = "甜美女生"
        }
    }
}
