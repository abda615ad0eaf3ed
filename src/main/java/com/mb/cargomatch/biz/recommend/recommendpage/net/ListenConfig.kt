/*
 * Models the listen section of the intelligence config and offers read-only shortcuts into it. An
 * instance holds flags, nested broadcast, record and push-shield blocks, a JSON map of
 * member-level icons and guide settings. The companion getters call
 * IntelligenceConfigHelper.getConfig(), step into its listenConfig and pick out one value, adding
 * a fallback where the result type is non-null.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.net

import com.google.gson.JsonObject
import com.mb.cargomatch.biz.recommend.recommendpage.config.IntelligenceConfigHelper
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config.GuideConfig

class ListenConfig {
    var isHitListenGray = false
    var floatingWindowSwitch = false
    var floatingWindowPushStaticsSwitch =false
    var broadcastConfig: BoardcastConfig? = null
    var recommendRecordConfig: RecommendRecordConfig? = null
    var driverMemberLevelIconConfig: JsonObject? = null
    /**
     * Nullable here; the companion getter of the same name turns null into 10000.
     */
    var backToTopExposureNum: Int? = null


    var guideConfig: GuideConfig? = null

    var pushShieldConfig:PushShieldConfig? = null

    class PushShieldConfig{
        var needShield= false //是否屏蔽
        /**
         * Elements are nullable Int, so callers checking a scene must allow null entries.
         */
        var shieldScene = arrayOf<Int?>() // 需要被屏蔽的场景
    }

    class BoardcastConfig {
        var broadcastTitle = ""
        var broadcastOpenIcon = ""
        var broadcastCloseIcon = ""
        var broadcastTip = ""
    }

    class RecommendRecordConfig {
        var recommendRecordTitle = ""
        var recommendRecordIcon = ""
        var recommendRecordUrl = ""
    }

    /**
     * Each getter reads IntelligenceConfigHelper.getConfig() on every access, so it follows a replaced
     * config. A missing config or listenConfig gives null or the stated default.
     */
    companion object {
        val broadCastConfig: BoardcastConfig?
                get() = IntelligenceConfigHelper.getConfig()?.let{ configBean ->
                    configBean.listenConfig?.let{ listen ->
                        listen.broadcastConfig
                    }
                }

        val recommendRecordConfig: RecommendRecordConfig?
            get() = IntelligenceConfigHelper.getConfig()?.let{ configBean ->
                    configBean.listenConfig?.let{ listen ->
                        listen.recommendRecordConfig
                    }
                }

        /**
         * The true fallback applies only when the config or its listenConfig is null; otherwise
         * the stored flag is returned as is, even when false.
         */
        val floatingWindowSwitch: Boolean
                get() = IntelligenceConfigHelper.getConfig()?.let{ configBean ->
                    configBean.listenConfig?.let{ listen ->
                        listen.floatingWindowSwitch
                    }
                } ?: true

        val floatingWindowPushStaticsSwitch: Boolean
                get() = IntelligenceConfigHelper.getConfig()?.let{ configBean ->
                    configBean.listenConfig?.let{ listen ->
                        listen.floatingWindowPushStaticsSwitch
                    }
                } ?: false

        val isHitListenGray:Boolean
            get() = IntelligenceConfigHelper.getConfig()?.let{ configBean ->
                configBean.listenConfig?.let{ listen ->
                    listen.isHitListenGray
                }
            } ?: false

        val pushShieldConfig:PushShieldConfig?
            get() = IntelligenceConfigHelper.getConfig()?.let{ configBean ->
            configBean.listenConfig?.let{ listen ->
                listen.pushShieldConfig
            }
        }

        /**
         * Reads driverMemberLevelIconConfig as {level: {"selected": ..., "unSelected": ...}}. For
         * {"3":{"selected":"a.png"}}, level "3" gives "a.png" and level "5" gives null. An entry
         * that is not a JSON object makes asJsonObject throw instead of returning null.
         */
        fun getLevelSelectedIcon(level: String): String? {
            return IntelligenceConfigHelper.getConfig()?.let { configBean ->
                configBean.listenConfig?.driverMemberLevelIconConfig?.let {
                    it.get(level)?.asJsonObject?.get("selected")?.asString
                }
            }
        }

        /**
         * Same lookup as getLevelSelectedIcon, reading the "unSelected" key.
         */
        fun getLevelUnSelectedIcon(level: String): String? {
           return IntelligenceConfigHelper.getConfig()?.let { configBean ->
                configBean.listenConfig?.driverMemberLevelIconConfig?.let {
                    it.get(level)?.asJsonObject?.get("unSelected")?.asString
                }
            }
        }

        val guideConfig: GuideConfig?
            get() = IntelligenceConfigHelper.getConfig()?.let { configBean ->
                configBean.listenConfig?.let{
                    it.guideConfig
                }
            }

        /**
         * The elvis covers the whole chain, so a missing config, a missing listenConfig or a null
         * backToTopExposureNum all yield 10000.
         */
        val backToTopExposureNum: Int
            get() = IntelligenceConfigHelper.getConfig()?.let { configBean ->
                configBean.listenConfig?.let {
                    it.backToTopExposureNum
                }
            }?:10000

    }
}
