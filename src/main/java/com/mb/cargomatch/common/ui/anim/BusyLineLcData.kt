/*
 * Holds the state of one busy-line queue entry. The shared status codes, default values and a
 * remote queue config live in the companion object. showStatus stores one of the status strings,
 * and lineUpState turns it into a number. busyConfig is read again from CMConfigUtil under the key
 * "S_busyToneQueueList" on each access, and it can be null.
 */
package com.mb.cargomatch.common.ui.anim

import androidx.annotation.Keep
import com.mb.cargomatch.base.config.CMConfigUtil

class BusyLineLcData {


  var opType: String? = null
  var showStatus: String? = null

  @Keep
  companion object {

    const val DEFAULT_URL = "ymm://rn.fta-cargomatch/phonequeuemodal?theme=2"

    const val STATUS_SHOW_GIF = "contactable"
    const val STATUS_PENDING = "pending"
    const val STATUS_HIDE = "hide"
    /**
     * This fallback animation time of 3 is not the same as BusyConfig.animationTime, which starts
     * at 5.
     */
    const val DEFAULT_ANIM_TIME = 3

    //获取队列配置
    val busyConfig: BusyConfig?
      get() = CMConfigUtil.getConfig("S_busyToneQueueList", BusyConfig::class.java)
  }

  /**
   * These are the values a new BusyConfig starts with before anything is assigned.
   */
  @Keep
  class BusyConfig {
    var animationTime: Int = 5//动画时间
    var queueIcon: String = "https://images.example/static/image/match/mbcargo_queueTel_iconV2@3x.png"
    var telGifBack: String = "https://images.example/static/image/match/mbcargo_canTel_gif_BackIconV2@3x.png"
    var telGif: String = "https://images.example/static/image/match/mbcargo_busyTone_telIconV3@3x.gif"
    var telImg: String = "https://images.example/static/image/match/mbcargo_canTel_staticV2@3x.png"
    var gesture: Boolean = true
  }

  //lc id
  var uuid: String? = null
  //lc url
  var url: String? = null
  //场景信息
  var scene: String? = null
  //gif是否播放
  var hasShowedGif: Boolean = false

  //货源id
  var cargoId: String? = null
  var callDeadlineTime: String? = null

  /**
   * "contactable" gives 1 and "pending" gives 2. Any other value, including "hide" or null, gives
   * 3.
   */
  val lineUpState: Int
    get() = when (showStatus) {
      STATUS_SHOW_GIF -> 1
      STATUS_PENDING -> 2
      else -> 3
    }
}
