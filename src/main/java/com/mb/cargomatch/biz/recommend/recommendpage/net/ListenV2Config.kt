/*
 * Defines the listen-v2 recommend page configuration model, with static accessors that read it and
 * related remote switches. Most accessors follow the null-safe chain
 * IntelligenceConfigHelper.getConfig()?.listenV2Config?.<section>. The others fetch a separate
 * object by string key through CMConfigUtil.getConfig(key, class). The two AB accessors check the
 * "S_listenV2Config" copy first and fall back to the helper's copy. When any link in a chain is
 * null, the accessor returns its fixed default or null.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.net

import com.mb.cargomatch.base.config.CMConfigUtil
import com.mb.cargomatch.biz.recommend.recommendpage.config.IntelligenceConfigHelper
import com.mb.cargomatch.biz.recommend.recommendpage.config.data.IntelligenceConfigData
import com.mb.cargomatch.biz.recommend.recommendpage.config.data.NaviBarConfig

import java.util.ArrayList

/**
 * CMConfigUtil deserializes the "S_listenV2Config" entry into this same class. Every section field
 * is nullable, so a missing section reads as null.
 */
class ListenV2Config {
    /**
     * 引导配置
     */
    var guideConfig: GuideConfig? = null

    /**
     * All three fields start non-null (empty strings and zero), so a partly filled guide section
     * still gives non-null values.
     */
    class GuideConfig{
        var content= ""
        var buttonTitle =""
        var guideNum=0
    }

    /**
     * 消息推送配置
     */
    var pushConfig: PushConfig? = null

    var commonConfig: CommonConfig? = null

    var abtestConfig: AbtestConfig? = null

    var broadcastBubbleTipConfig: BroadcastBubbleTipConfig? = null

    companion object {
        /**
         * 获取是否跳转一级tab页的开关
         */
        fun getPageLevel1TabJumpSwitch(): Boolean {
            // Returns true only when the config, listenV2Config or pushConfig is null. Once a
            // PushConfig exists, its own field is returned, and that field is declared false by
            // default.
            return IntelligenceConfigHelper.getConfig()?.listenV2Config?.pushConfig?.recommendPageLevel1TabJumpSwitch
                ?: true
        }

        /**
         * 获取是否跳转二级tab页的开关
         */
        fun getPageLevel2TabJumpSwitch(): Boolean {
            // Same fallback rule as the level-1 switch: true only when the chain breaks before
            // PushConfig.
            return IntelligenceConfigHelper.getConfig()?.listenV2Config?.pushConfig?.recommendPageLevel2TabJumpSwitch
                ?: true
        }

        /**
         * 获取查询货源状态的最小间隔
         */
        fun getCargoStatusMinSeconds(): Long {
            // The fallback 1000 * 60 * 5 evaluates to 300000, the same as the PushConfig default.
            // So the result is 300000 whether the section is missing or the field keeps its
            // default.
            return IntelligenceConfigHelper.getConfig()?.listenV2Config?.pushConfig?.queryCargoStatusMinSeconds
                ?: 1000 * 60 * 5
        }
        /**
         * 获取引导配置
         */
        fun getGuideCofig(): GuideConfig? {
            // This accessor and the three after it return the section itself, or null if any link
            // is missing, so callers must handle null.
            return IntelligenceConfigHelper.getConfig()?.listenV2Config?.guideConfig
        }

        /**
         * 获取通用配置
         */
        fun getCommonConfig(): CommonConfig? {
            return IntelligenceConfigHelper.getConfig()?.listenV2Config?.commonConfig
        }

        /**
         * 获取AB实验配置
         */
        fun getAbtestConfig(): AbtestConfig? {
            return IntelligenceConfigHelper.getConfig()?.listenV2Config?.abtestConfig
        }


        /**
         * 获取播报气泡提示配置
         */
        fun getBroadcastBubbleTipConfig(): BroadcastBubbleTipConfig? {
            return IntelligenceConfigHelper.getConfig()?.listenV2Config?.broadcastBubbleTipConfig
        }

        /**
         * 获取卡片偏移动画的ABconfig
         */
        fun getScrollABconfig(): Int {
            // For example, if the keyed copy has cardScrollingABConfig 2, the result is 2. If the
            // keyed copy or its abtestConfig is null and the helper's value is 1, the result is 1.
            // If both are null, the result is 0.
            return CMConfigUtil.getConfig(
                "S_listenV2Config",
                ListenV2Config::class.java
            )?.abtestConfig?.cardScrollingABConfig?:IntelligenceConfigHelper.getConfig()?.listenV2Config?.abtestConfig?.cardScrollingABConfig ?: 0
        }

        /**
         * 是否命中后台召回功能
         */
        fun isSubscribeTabEmptyListHitABConfig(): Boolean {
            val emptyListConfig = CMConfigUtil.getConfig(
                "R_subPushHistoryRecall",
                HomeSubscribeTabHistoryEmptyConfig::class.java
            )
            // Returns false both when the key yields nothing and when backendRecall is off.
            return emptyListConfig?.backendRecall ?: false
        }

        /**
         * 推荐列表接口 是否命中迁移场景
         */
        fun isHitListNetCallTranslateGray(scene: String): Boolean {
            val smartToMcConfig = CMConfigUtil.getConfig(
                "S_recommendListToMc",
                RecommentListSmartToMcConfig::class.java
            )
            // For example, with sceneList ["a", "b"], scene "b" gives true. A null config, a null
            // list or an unlisted scene gives false.
            smartToMcConfig?.let {
                return it.sceneList?.contains(scene) ?: false
            }
            return false
        }

        /**
         * 新版查货记录 是否开启角标展示
         */
        fun isFindGoodRecordNumGray(): Boolean {
            val findHistoryGoodConfig = CMConfigUtil.getConfig(
                "S_findCargoRecord",
                FindGoodRecordNumConfig::class.java
            )
            return findHistoryGoodConfig?.nbrCornerEnable ?: false
        }

        /**
         * 获取二楼配置
         */
        fun isHitSecLionGray(): SecLionConfig? {
            // Returns the whole SecLionConfig from "R_smartSecLionConfig", or null when nothing
            // comes back; callers decide what counts as a hit.
            return CMConfigUtil.getConfig(
                "R_smartSecLionConfig",
                SecLionConfig::class.java
            )
        }

        /**
         * 获取首页样式的ABconfig
         */
        fun getHomeStyleABConfig(): Int {
            val apolloConfig = CMConfigUtil.getConfig(
                "S_listenV2Config",
                ListenV2Config::class.java
            )
            // Uses the same keyed-then-helper-then-0 order as getScrollABconfig, but reads
            // homePageStyleV1Flag instead.
            return apolloConfig?.abtestConfig?.homePageStyleV1Flag ?:IntelligenceConfigHelper.getConfig()?.listenV2Config?.abtestConfig?.homePageStyleV1Flag ?: 0
        }
    }

    /**
     * Declared defaults here differ from the accessor fallbacks: both switches default to false
     * here, while their accessors fall back to true.
     */
    class PushConfig {
        /**
         * 推荐页一级tab跳转开关
         */
        var recommendPageLevel1TabJumpSwitch: Boolean = false

        /**
         * 推荐页二级tab跳转开关
         */
        var recommendPageLevel2TabJumpSwitch: Boolean = false

        /**
         * 查询货源状态的最小间隔
         */
        var queryCargoStatusMinSeconds: Long = 1000 * 60 * 5
    }

    class CommonConfig {

        /**
         * Nullable, so a missing value can be told apart from an explicit false.
         */
        var hideSecListScrollBar: Boolean? = null
        var backToTopExposureNum: Int = 10
        var floatViewClickUrl: String=""
    }

    class AbtestConfig {
        /**
         * These fields are non-null Ints, so a present AbtestConfig always yields a value. The AB
         * accessors fall through to the next source only when the object or abtestConfig is null.
         */
        var broadcastSwitchAbTest = 0
        var cardScrollingABConfig = 0
        var switchStrategyAbTest = 0
        var homePageStyleV1Flag = 0
        var distributionHallStyleV1 = 0
    }

    class BroadcastBubbleTipConfig {
        /**
         * 用户提示的总次数
         */
        var totalNum: Int =0

        /**
         * 气泡冒泡间隔时间
         */
        var intervalTime: Int =0
        /**
         * 冒泡气泡提示内容
         */
        var content: String? =null

    }
    /**
     * 推荐列表接口迁移配置
     */
    class RecommentListSmartToMcConfig {
        /**
         * 命中迁移的场景列表
         */
        var sceneList:ArrayList<String>?=null
    }

    // 查货记录配置
    class FindGoodRecordNumConfig{
        // 是否开启新版查货次数展示
        var nbrCornerEnable:Boolean=false
        // 引导次数
        var guideTimes:Int=0
        // 首页引导文案
        var homePageGuideText:String?=null
    }

    /**
     * 订阅tab历史为空时的后台召回配置
     */
    class HomeSubscribeTabHistoryEmptyConfig {
        /**
         * 是否开启后台召回
         */
        var backendRecall: Boolean = false
    }

    class SecLionConfig{
        //路线tab展开所需的曝光数
        var routeTabExpandExposureNum: Int = 0
        //各类卡片的曝光数
        var exposureCardNum: ExposureCardNum? = null
        // 小卡片模式
        var miniCardMode: String? = null
        //路线tab透出配置
        var routeTabRevealConfig: RouteTabRevealConfig? = null
        //导航栏配置
        var naviBarConfig: NaviBarConfig? = null
    }

    class ExposureCardNum{
        /**
         * Each count starts at -1 rather than 0.
         */
        var commonCardNum: Int = -1
        var recommendBigCardNum: Int = -1
        var recommendSmallCardNum: Int = -1
    }

    class RouteTabRevealConfig{
        //提示文案
        var toast: String? = null
        //离开时长
        var leaveTime: Int = 0
    }
}
