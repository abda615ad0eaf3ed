/*
 * Keeps a per-user recommendation config, fetched from IntelligenceRecommendService, in module
 * storage and offers typed getters that fall back to defaults. updateConfigInfo either ends early
 * on a cached entry or sends a request; a successful response is stored under KEY and then passed
 * to the single listener set through setCallBack. The listener is read only when a callback fires,
 * so registering it before the response arrives is enough. getShowModel and getMiniCardModel also
 * copy their value into ListDataRequester on each call.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListDataRequester
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.componentcore.ApiManager

/**
 * All getters read the cache under KEY on every call, so they see the latest stored response. KEY
 * is rebuilt on every access from the current userId.
 */
class ConfigHelper {
    companion object {
        /**
         * Single listener shared by every caller. Each setCallBack replaces the previous one, and
         * the companion keeps it referenced until it is replaced.
         */
        private var mOnFinishLoading: OnFinishLoading? = null

        // Storage key for the cached config, scoped to the current user
        val KEY: String
            get() = "intelligenceConfigInfo" + (ApiManager.getImpl(AccountService::class.java) as AccountService).userId

        /**
         * Can be called before or after updateConfigInfo. The callbacks read the field when they
         * fire, so only the latest listener set by then is notified.
         */
        fun setCallBack(onFinishLoading: OnFinishLoading) {
            AppMethodBeat.i(220363)
            mOnFinishLoading = onFinishLoading
            AppMethodBeat.o(220363)
        }

        /**
         * Uses the cache first unless isMainPage is true. Cached with isMainPage false: only
         * onComplete fires, synchronously, and no request is sent. Cached with isMainPage true, or
         * nothing cached for either value: the network request always goes out.
         */
        fun updateConfigInfo(isMainPage: Boolean) {
            AppMethodBeat.i(220364)
            val configInfo = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)
            // The early return skips onSuccess, so a listener on this path must read the stored
            // values through the getters.
            if (configInfo != null && !isMainPage) {
                mOnFinishLoading?.onComplete()
                AppMethodBeat.o(220364)
                return
            }
            // The request carries an EmptyRequest body. The callback is built with the context
            // from PluginCargoContextUtil.get().
            CMModuleHelper.getNetwork()
                .getService(IntelligenceRecommendService::class.java)
                .configInfo(EmptyRequest()).enqueue(object :
                    BizSafeCallback<IntelligenceRecommendConfigIngoResponse>(
                        PluginCargoContextUtil.get()
                    ) {
                    // A null body stores nothing and skips onSuccess. The response is stored
                    // before onSuccess, so getters called from inside the listener already return
                    // the new values.
                    override fun onBizSuccess(data: IntelligenceRecommendConfigIngoResponse?) {
                        AppMethodBeat.i(220359)
                        data?.let {
                            CMModuleHelper.getStorage().put(KEY, data)
                            mOnFinishLoading?.onSuccess(data)
                        }
                        AppMethodBeat.o(220359)
                    }

                    // super.onError runs first so the base callback's own error handling is kept.
                    // A failure leaves any previously stored config untouched.
                    override fun onError(call: Call<IntelligenceRecommendConfigIngoResponse>, error: ErrorInfo) {
                        AppMethodBeat.i(220361)
                        super.onError(call, error)
                        mOnFinishLoading?.onFailed()
                        AppMethodBeat.o(220361)
                    }

                    // The listener's onComplete is reached here on the network path and also from
                    // the cache shortcut in updateConfigInfo, so listeners should treat it as the
                    // end signal for both paths.
                    override fun onComplete(call: Call<IntelligenceRecommendConfigIngoResponse>) {
                        AppMethodBeat.i(220362)
                        super.onComplete(call)
                        mOnFinishLoading?.onComplete()
                        AppMethodBeat.o(220362)
                    }
                })
            AppMethodBeat.o(220364)
        }

        fun getConfigInfo(): IntelligenceRecommendConfigIngoResponse? {
            AppMethodBeat.i(220365)
            val get = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)
            AppMethodBeat.o(220365)
            return get
        }

        /**
         * Starts from the VoiceConfigInfo defaults and overrides them only when the stored list
         * has at least two entries. Entry 0 feeds the man fields and entry 1 the woman fields, and
         * each null desc or code keeps its own default. Example: a one-entry list returns all
         * defaults; a three-entry list ignores the third entry.
         */
        fun getVoiceType(): VoiceConfigInfo {
            AppMethodBeat.i(220366)
            val voiceConfigInfo = VoiceConfigInfo()
            // With nothing cached, the defaults are returned before the second storage read.
            if (getConfigInfo() == null) {
                AppMethodBeat.o(220366)
                return voiceConfigInfo
            }
            val configInfo = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)
            val typeInfoList = configInfo?.data?.voiceInfo?.voiceTypeInfoList
            // The size check alone already rules out a null or empty list; the isEmpty check adds
            // no extra case.
            if (!CollectionUtil.isEmpty(typeInfoList) && (typeInfoList?.size ?: 0) >= 2) {
                voiceConfigInfo.manDesc =
                    typeInfoList?.get(0)?.desc ?: VoiceConfigInfo.defaultManDesc
                voiceConfigInfo.manType =
                    typeInfoList?.get(0)?.code ?: VoiceConfigInfo.defaultManType
                voiceConfigInfo.womanDesc =
                    typeInfoList?.get(1)?.desc
                        ?: VoiceConfigInfo.defaultWomanDesc
                voiceConfigInfo.womenType =
                    typeInfoList?.get(1)?.code
                        ?: VoiceConfigInfo.defaultWomanType
                AppMethodBeat.o(220366)
                return voiceConfigInfo
            }
            AppMethodBeat.o(220366)
            return voiceConfigInfo
        }

        /**
         * Returns false when there is no cached config or the flag is absent.
         */
        fun getDebugGray(): Boolean {
            AppMethodBeat.i(220367)
            val debugGray = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.isDebugGray ?: false
            AppMethodBeat.o(220367)
            return debugGray
        }

        /**
         * The built-in tip text is used when the config or its recommendRouteTips is missing.
         */
        fun getRecommendTips(): String? {
            AppMethodBeat.i(220368)
            val id =
                CMModuleHelper.getStorage()
                    .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.voiceInfo?.recommendRouteTips
                    ?: "本路线货源不足时，将智能推荐周边货源"
            AppMethodBeat.o(220368)
            return id
        }

        /**
         * With no cached popup, an empty PopupContent is returned.
         */
        fun getBroadCastDialogInfo(): IntelligenceRecommendConfigIngoResponse.PopupContent {
            AppMethodBeat.i(220369)
            val popupContent =
                CMModuleHelper.getStorage()
                    .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.popupContent
                    ?: defaultBroadCastInfo()
            AppMethodBeat.o(220369)
            return popupContent
        }

        /**
         * Returns a new, empty PopupContent on each call, so callers never share one instance.
         */
        private fun defaultBroadCastInfo(): IntelligenceRecommendConfigIngoResponse.PopupContent {
            AppMethodBeat.i(220370)
            val popupContent = IntelligenceRecommendConfigIngoResponse.PopupContent()
            AppMethodBeat.o(220370)
            return popupContent
        }

        /**
         * Never returns null. A missing config or cardInfo yields a fresh default CardInfo.
         */
        fun getCardInfo(): IntelligenceRecommendConfigIngoResponse.CardInfo {
            AppMethodBeat.i(220371)
            val cardInfo = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.cardInfo ?: defaultCardInfo()
            AppMethodBeat.o(220371)
            return cardInfo
        }

        private fun defaultCardInfo(): IntelligenceRecommendConfigIngoResponse.CardInfo {
            AppMethodBeat.i(220372)
            val cardInfo = IntelligenceRecommendConfigIngoResponse.CardInfo()
            AppMethodBeat.o(220372)
            return cardInfo
        }

        /**
         * May return null when nothing is cached. Callers must handle both null and an empty list.
         */
        fun getTabConfig(): List<IntelligenceRecommendConfigIngoResponse.TabItem>? {
            AppMethodBeat.i(220373)
            val tabList =
                CMModuleHelper.getStorage()
                    .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.tabList
            AppMethodBeat.o(220373)
            return tabList
        }

        /**
         * True only when showModel is exactly 2. With no config, showModel is null, so the result
         * is false.
         */
        fun hitRouteTableGray(): Boolean {
            AppMethodBeat.i(220374)
            val match = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.showModel == 2
            AppMethodBeat.o(220374)
            return match
        }

        /**
         * Defaults to 1 when the config or showModel is missing. Every call also saves the result
         * through ListDataRequester. Example: with no cache, it saves 1 and returns 1, which
         * agrees with hitRouteTableGray returning false.
         */
        fun getShowModel(): Int {
            AppMethodBeat.i(220375)
            val showModel = (CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.showModel ?: 1)
            ListDataRequester.saveIntelligenceShowModel(showModel)
            AppMethodBeat.o(220375)
            return showModel
        }

        /**
         * Never returns null. A missing routeToCargo yields a fresh default instance.
         */
        fun getRouteTableListEmptyInfo(): IntelligenceRecommendConfigIngoResponse.RouteToCargo {
            AppMethodBeat.i(220376)
            val routeToCargo =
                CMModuleHelper.getStorage()
                    .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.routeToCargo
                    ?: IntelligenceRecommendConfigIngoResponse.RouteToCargo()
            AppMethodBeat.o(220376)
            return routeToCargo
        }

        /**
         * Falls back to 3 when the config or miniCardChangeTime is missing.
         */
        fun getMiniCardScrollTimeInterval(): Int {
            AppMethodBeat.i(220377)
            val miniCardChangeTime = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.miniCardChangeTime ?: 3
            AppMethodBeat.o(220377)
            return miniCardChangeTime
        }

        /**
         * In practice never returns null despite the String? type, because a missing mode becomes
         * "". That same "" is also saved through ListDataRequester.
         */
        fun getMiniCardModel(): String? {
            AppMethodBeat.i(220378)
            val miniCardMode = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.miniCardMode ?: ""
            ListDataRequester.saveIntelligenceCardMode(miniCardMode)
            AppMethodBeat.o(220378)
            return miniCardMode
        }

        /**
         * Passes the stored cardGuideInfo through. It is null when nothing is cached.
         */
        fun getGuideData(): IntelligenceRecommendConfigIngoResponse.IntelligenceGuideData? {
            AppMethodBeat.i(220379)
            val cardGuideInfo = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.cardGuideInfo
            AppMethodBeat.o(220379)
            return cardGuideInfo
        }

        /**
         * Null when there is no config or it has no exposureCardNum.
         */
        fun getExposureCardNum(): IntelligenceRecommendConfigIngoResponse.ExposureCardMsg? {
            AppMethodBeat.i(220380)
            val exposureCardNum = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.exposureCardNum
            AppMethodBeat.o(220380)
            return exposureCardNum
        }

        /**
         * Null when there is no config or it has no cardChangeButtonConfig.
         */
        fun getCardChangedButtonConfig(): IntelligenceRecommendConfigIngoResponse.CardChangeButtonConfig? {
            AppMethodBeat.i(220381)
            val cardChangeButtonConfig = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.cardChangeButtonConfig
            AppMethodBeat.o(220381)
            return cardChangeButtonConfig
        }

        /**
         * Null when there is no config or it has no newDriverGuideInfo.
         */
        fun getNewGuideInfo(): IntelligenceRecommendConfigIngoResponse.NewDriverGuideInfo? {
            AppMethodBeat.i(220382)
            val newDriverGuideInfo = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.newDriverGuideInfo
            AppMethodBeat.o(220382)
            return newDriverGuideInfo
        }

        /**
         * Returns 0 when either the config or its advertFloorConfig is missing, as well as when
         * the count itself is absent.
         */
        fun getAdvertFloorExposureTimes(): Int {
            AppMethodBeat.i(220383)
            val advertFloorExposureTimes = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.advertFloorConfig?.advertFloorExposureTimes
                ?: 0
            AppMethodBeat.o(220383)
            return advertFloorExposureTimes
        }

        /**
         * Null when the config, advertFloorConfig or animationConfig is missing.
         */
        fun getAdvertFloorAnimationConfig(): String? {
            AppMethodBeat.i(220384)
            val animationConfig = CMModuleHelper.getStorage()
                .get(KEY, IntelligenceRecommendConfigIngoResponse::class.java)?.data?.advertFloorConfig?.animationConfig
            AppMethodBeat.o(220384)
            return animationConfig
        }


    }

    /**
     * onSuccess gets only non-null data, after it has been stored. onFailed comes from the network
     * error path. onComplete is used both by the cache shortcut and at network completion.
     */
    interface OnFinishLoading {
        fun onComplete()
        fun onFailed()
        fun onSuccess(data: IntelligenceRecommendConfigIngoResponse)
    }

    /**
     * Mutable holder returned by getVoiceType. Its fields start at the companion defaults, so a
     * config without a usable voice list still yields complete values.
     */
    class VoiceConfigInfo {
        var manType = defaultManType
        var manDesc = defaultManDesc
        var womenType = defaultWomanType
        var womanDesc = defaultWomanDesc
        companion object {
            const val defaultManType = 3
            const val defaultManDesc = "武侠男生"
            const val defaultWomanType = 4
            const val defaultWomanDesc = "甜美女生"
        }
    }
}
