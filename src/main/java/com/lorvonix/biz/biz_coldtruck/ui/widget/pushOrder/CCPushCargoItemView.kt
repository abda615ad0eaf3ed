/*
 * Renders one pushed cargo card. setData fills the rich-text fields and the fire icon, then
 * compares the cargo's countdown timestamp with the adjusted clock. While time remains, the grab
 * button is in its priority state and a one-second CountDownTimer writes the remaining seconds.
 * When it runs out, the button switches back to the normal state. The timer is cancelled on detach
 * and rebuilt from the clock on reattach. Tapping the card reports a tap and opens the cargo link
 * or the fallback schema.
 */
package com.lorvonix.biz.biz_coldtruck.ui.widget.pushOrder

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCargoItem
import com.lorvonix.biz.biz_coldtruck.util.extension.openSchema
import com.lorvonix.biz.biz_coldtruck.util.extension.wrapFileUrl
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.util.AdjustTime
import io.manbang.davinci.service.view.IRichText

class CCPushCargoItemView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
  companion object {
    /**
     * Used when the item carries no href of its own.
     */
    const val SCHEMA =
        "ymm://flutter.dynamic/dynamic-page?biz=fta-coldftacargodriver&page=match-pages-coldrecommend-index&referPageName=push"
  }

  private var data: PushOrderCargoItem? = null
  private var countDownTimer: CountDownTimer? = null

  init {
    // Children are inflated in init, so the findViewById calls in setData can find them without
    // XML inflation.
    inflate(context, R.layout.cc_item_push_cargo, this)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    setBackgroundResource(R.drawable.cc_shape_white_radius_6)
    setOnClickListener {
      // Rapid repeated taps are dropped before reporting or navigating.
      if (!FastClickUtil.isCanClick()) {
        return@setOnClickListener
      }
      CCPushCargoReporter.trackerItemTap(data, CCPushCargoReporter.STATUS_EXPAND)
      context.openSchema(data?.cargoInfo?.href ?: SCHEMA)
    }
  }

  fun setData(item: PushOrderCargoItem?) {
    data = item
    // A null item or a missing render style hides the whole card.
    if (item == null || item.renderStyle == null) {
      this.visibility = GONE
      return
    }
    val style = item.renderStyle!!
    visibility = VISIBLE
    // If no IRichText implementation is registered, the safe calls skip every text field.
    val richText = ApiManager.getImpl(IRichText::class.java)
    richText?.setText(findViewById(R.id.tv_start_end), style.lineInfo ?: "")
    richText?.setText(findViewById(R.id.tv_truck_info), style.desc ?: "")
    richText?.setText(findViewById(R.id.tv_time), style.time ?: "")
    richText?.setText(findViewById(R.id.tv_distance), style.distance ?: "")
    richText?.setText(findViewById(R.id.tv_freight_info), style.freight ?: "")
    val fireIcon = style.fireIcon
    if (fireIcon != null) {
      findViewById<ImageView>(R.id.img_fire).visibility = VISIBLE
      ImageLoader.with(context).load(fireIcon.wrapFileUrl()).into(findViewById(R.id.img_fire))
    } else {
      findViewById<ImageView>(R.id.img_fire).visibility = GONE
    }
    tryStartTimer()
  }

  private fun tryStartTimer() {
    // countDownTime is a point in time, not a duration. For example, if it is 1_000_090_000 and
    // the adjusted clock reads 1_000_000_000, dTime is 90_000 and a 90-second countdown starts. A
    // missing or past value goes straight to the normal state.
    val countDownTime = data?.renderStyle?.countDownTime ?: 0L
    val dTime = countDownTime - AdjustTime.get()
    if (dTime > 0) {
      resetGrabStatus(false)
      startTimer(dTime)
    } else {
      resetGrabStatus(true)
    }
  }

  /**
   * true means the normal "去抢单" look with no icon and a hidden time label, and false means the
   * "优先抢" look with a lightning icon.
   */
  private fun resetGrabStatus(enable: Boolean) {
    findViewById<TextView>(R.id.tv_grab_time).text = ""
    if (enable) {
      findViewById<TextView>(R.id.tv_grab_time).visibility = GONE
      findViewById<TextView>(R.id.tv_grab).text = "去抢单"
      findViewById<TextView>(R.id.tv_grab).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      findViewById<LinearLayout>(R.id.ll_grab).background =
          context.getDrawable(R.drawable.cc_shape_yellow_radius_4)
    } else {
      findViewById<TextView>(R.id.tv_grab_time).visibility = VISIBLE
      findViewById<TextView>(R.id.tv_grab).text = "优先抢"
      findViewById<TextView>(R.id.tv_grab).setCompoundDrawablesWithIntrinsicBounds(
          R.drawable.cc_ic_org_lightning, 0, 0, 0
      )
      findViewById<LinearLayout>(R.id.ll_grab).background =
          context.getDrawable(R.drawable.cc_ic_org_btn_bg)
    }
  }

  private fun startTimer(time: Long) {
    // Cancelling first ensures that at most one timer writes to the label.
    stopTimer()
    countDownTimer = object : CountDownTimer(time, 1000) {

      override fun onTick(milliseconds: Long) {
        // The whole remaining seconds are shown. For example, 90500 ms left gives 90 s,
        // which displays as "90秒内".
        val second = milliseconds / 1000
        // Ticks that arrive while the host is not active leave the label unchanged.
        if (LifecycleUtils.isActive(context)) {
          ApiManager.getImpl(IRichText::class.java)
              .setText(findViewById(R.id.tv_grab_time), "${second}秒内")
        }
      }

      override fun onFinish() {
        resetGrabStatus(true)
      }
    }
    countDownTimer?.start()
  }

  private fun stopTimer() {
    countDownTimer?.cancel()
    countDownTimer = null
  }

  /**
   * Restarts the countdown stopped by an earlier detach. tryStartTimer recomputes the remainder
   * from the clock, so time spent off screen is not shown again.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    val countDownTime = data?.renderStyle?.countDownTime ?: 0L
    if (countDownTimer == null && countDownTime > 0) {
      tryStartTimer()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    stopTimer()
  }
}
