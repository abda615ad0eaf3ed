/*
 * Carries a recommendation payload with no logic of its own. It holds a cargo count, a jump link,
 * a title, tracking data and a list of per-scene switches. It also holds optional nested variants.
 * SevenVersion serves both newVersion and listenV2, and FloatWindow serves floatWindow,
 * suggestFloat and listenFloat.
 */
package com.mb.cargomatch.common.ui.anim

import androidx.annotation.Keep

@Keep
class IntelligenceDrainageData {
  //货源个数
  var cargoNum = 0

  //跳转链接
  var jumpUrl: String? = null
  var opType: String? = null
  var cargoSortFlag: String? = null

  //标题
  var title: String? = null
  /**
   * Nullable, so a payload can leave out tracking data entirely.
   */
  var trackInfo: MutableMap<String, Any>? = null
  var interval = 0

  //场景列表
  var sceneConfigList: MutableList<SceneConfig> = ArrayList()
  var floatWindow: FloatWindow? = null
  var recommendFloat: RecommendFloat? = null

  //新版
  var newVersion: SevenVersion? = null
  var listenV2: SevenVersion? = null
  var source = ""//来源

  /**
   * One switch per scene, starting as type 0, disabled, 0 trigger times and not shown.
   */
  @Keep
  class SceneConfig {//场景的配置
    var type = 0
    var enable = false
    var triggerTimes = 0
    var show = false
  }

  /**
   * Repeats the top-level cargo fields and keeps its own list of SceneConfig.
   */
  @Keep
  class SevenVersion {
    //货源个数
    var cargoNum = 0

    //跳转链接
    var jumpUrl: String? = null
    var cargoSortFlag: String? = null

    //标题
    var title: String? = null
    var incomingParam: Any? = null
    var targetTab: String? = null

    //场景列表
    var sceneConfigList: MutableList<SceneConfig> = ArrayList()
  }

  /**
   * cargoId is a Long and starts at 0.
   */
  @Keep
  class FloatWindow {
    var cargoNum = 0
    var address: String = ""
    var descInfo: String = ""
    var cargoId = 0L
    var tab: Int = 0
  }

  /**
   * Has the same fields as FloatWindow plus a nullable jumpUrl.
   */
  @Keep
  class RecommendFloat {
    var cargoNum = 0
    var address: String = ""
    var descInfo: String = ""
    var cargoId = 0L
    var tab: Int = 0
    var jumpUrl: String? = null
  }

  var tabType: Int = 0

  //播音按钮
  var broadcastInfo: BroadcastInfo? = null
  var suggestFloat: FloatWindow? = null
  var listenFloat: FloatWindow? = null
  var clockInInfo :FloatOther? =null

  class BroadcastInfo {
    /**
     * Nullable, so a missing status stays apart from 0.
     */
    var voiceStatus: Int? = null
    var broadcastOpenTip: String? = null
  }

  /**
   * Both strings are non-null and start empty.
   */
  class FloatOther{
    var title:String = ""
    var jumpUrl:String = ""
  }

}
