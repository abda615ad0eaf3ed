/*
 * Maps a remote configuration entry onto nested models for the floating window, the tips dialog
 * and the broadcast guides, and exposes companion getters for callers. Each getter calls getConfig
 * afresh, walks into one section with safe calls, and returns a hard-coded fallback when the
 * config or that section is null. No state is kept between calls, so the getters can be called in
 * any order.
 */
package com.mb.cargomatch.common.switches.config

import com.google.gson.JsonObject
import com.mb.cargomatch.base.config.CMConfigUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.util.client.AppClientUtil

/**
 * Root model that CMConfigUtil fills from the S_floatFrameSwitchMixConfig entry; each section is
 * nullable because the entry may leave it out.
 */
class FloatAndSwitchDataConfig {
    var floatConfig: FloatConfig? = null

    /**
     * getGrayFloatFrameSwitch returns this value, or 0 (off) when no config object is available.
     */
    var floatFrameSwitchGreyFlag = 0 //大屏开关：0 - 未灰度，关闭  |  1 - 灰度，打开
    var broadNewGuide: BroadNewGuide? = null// 播报开通话术
    var broadNewGuideBubble: BroadNewGuideBubbleData? = null// 播报话术气泡
    var floatShow: FloatShow? = null

    /**
     * Every field here has a non-null default, so the companion getters fall back only when the
     * whole section is null, not when a field is blank; an empty floatContent is returned as an
     * empty string.
     */
    class FloatConfig {
        /**
         * 是否显示tips弹窗:
         */
        var floatSwitch: Boolean = true

        /**
         * tips弹窗显示次数
         */
        var floatShowNum = 0

        /**
         * 提示文案
         */
        var floatContent: String = ""

        /**
         * tips弹窗按钮内容
         */
        var buttonContent: String = ""

        /**
         * tips弹窗跳转, 使用通用跳转协议H5
         */
        var buttonUrl: String = ""

        /**
         * tips弹窗,冗余字段
         */
        var icon: String = ""

    }

    class BroadNewGuide {
        var exposureNum = 0 //展示次数
        var broadcastButtonGuide: BroadButtonGuide? = null //播报话术

        class BroadButtonGuide {
            var broadcastTitle: String? = null //弹框-标题
            var broadcastContent: String? = null //弹框-播报内容
            var buttonContent: String? = null //按钮文案
            var jumpUrl: String? = null // URL:通用跳转协议H5
        }
    }

    class BroadNewGuideBubbleData {
        var exposureNum = 0 //展示次数
        var bubbleContent: String? = null //气泡话术
    }

    class FloatShow {
        /**
         * Kept as a raw Gson JsonObject, so its layout is left unmapped by this class.
         */
        var style: JsonObject? = null
        var listenPushShow = true
        var recommendPushShow = true
        var subscribePushShow = true
        /**
         * These property defaults differ from the fallbacks in getListenFloatUrl and its siblings,
         * which apply only when the config or floatShow is null; with floatShow present, an unset
         * URL stays as the plain listenv2 link without the tab and source parameters.
         */
        var listenFloatUrl = "ymm://cargomatch/listenv2"
        var recommendFloatUrl = "ymm://cargomatch/listenv2"
        var subscribeFloatUrl = "ymm://cargomatch/listenv2"
        /**
         * Titles default to text here, yet getListenTitle and its siblings return an empty string
         * when floatShow is missing.
         */
        var recommendTitle = "推荐货"
        var listenTitle = "读秒货"
        var subscribeTitle = "订阅货"
        var ymmFoldIcon: String = ""
        var hcbFoldIcon: String = ""
        var cargoEmptyTitle: String = "找货中..."
        // 大货主委托货浮窗 url
        var directConsignorEntrustTabUrl = "ymm://cargomatch/listenv2"
        // 悬浮窗边缘化吸附
        var circularFloatEdgeFlag: Boolean = false
        // 悬浮窗视图是否随着大主开屏开关变化而显示出来
        var floatDependsOnMainSwitch: Boolean = false
    }

    companion object {

        /**
         * 获取悬浮窗、大屏开关融模型：灰度值
         */
        fun getGrayFloatFrameSwitch(): Int {
            return getConfig()?.floatFrameSwitchGreyFlag ?: 0
        }

        /**
         * tips弹窗:是否展示
         */
        fun showTipsView(): Boolean {
            return getConfig()?.floatConfig?.floatSwitch ?: true
        }

        /**
         * tips弹窗显示次数
         */
        fun showTipsViewNumber(): Int {
            return getConfig()?.floatConfig?.floatShowNum ?: 0
        }

        /**
         * tips弹窗内容
         */
        fun getTipsViewMessage(): String {
            return getConfig()?.floatConfig?.floatContent ?: "开启悬浮窗，随时查看新货"
        }

        /**
         * tips弹窗：按钮文案
         */
        fun getTipsViewBtn(): String {
            return getConfig()?.floatConfig?.buttonContent ?: "去开启"
        }

        /**
         * tips弹窗点击跳转h5
         */
        fun getTipsViewClickUrl(): String {
            // When the config or floatConfig is null, the URL depends on the host app: one page
            // key for the YMM client and another otherwise, with the plugin context checked on
            // each call.
            return getConfig()?.floatConfig?.buttonUrl ?: if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                "https://static.cargo.example/microweb/vue.html#/mw-tview/index?key=d601099"
            } else {
                "https://static.cargo.example/microweb/vue.html#/mw-tview/index?key=7d82084"
            }
        }

        fun isListenPushShow(): Boolean {
            return getConfig()?.floatShow?.listenPushShow ?: true
        }

        fun isRecommendPushShow(): Boolean {
            return getConfig()?.floatShow?.recommendPushShow ?: true
        }

        fun isSubscribePushShow(): Boolean {
            return getConfig()?.floatShow?.subscribePushShow ?: true
        }

        fun getListenFloatUrl(): String {
            return getConfig()?.floatShow?.listenFloatUrl ?: "ymm://cargomatch/listenv2?tab=11&cargoId=1015&source=150"
        }

        fun getRecommendFloatUrl(): String {
            return getConfig()?.floatShow?.recommendFloatUrl
                ?: "ymm://cargomatch/listenv2?tab=1&source=150&incomingParam={\"cargoSortFlag\":\"newCargo\"}"
        }

        /**
         * 大货主委托货浮窗 url
         */
        fun getDirectConsignorEntrustTabUrl(): String {
            return getConfig()?.floatShow?.directConsignorEntrustTabUrl ?: "ymm://cargomatch/listenv2"
        }

        fun getSubscribeFloatUrl(): String {
            return getConfig()?.floatShow?.subscribeFloatUrl ?: "ymm://cargomatch/listenv2?tab=17&source=150"
        }

        fun getListenTitle(): String {
            return getConfig()?.floatShow?.listenTitle ?: ""
        }

        fun getRecommendTitle(): String {
            return getConfig()?.floatShow?.recommendTitle ?: ""
        }

        fun getSubscribeTitle(): String {
            return getConfig()?.floatShow?.subscribeTitle ?: ""
        }

        /**
         * Called again by every getter, with no result held in this class; a null result sends
         * each getter to its fallback value.
         */
        fun getConfig(): FloatAndSwitchDataConfig? {
            return CMConfigUtil.getConfig("S_floatFrameSwitchMixConfig", FloatAndSwitchDataConfig::class.java)
        }
    }

}
