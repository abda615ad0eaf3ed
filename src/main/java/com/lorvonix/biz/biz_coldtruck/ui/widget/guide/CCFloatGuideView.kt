/*
 * Shows a floating guide icon with a small close button in its top-right corner, and keeps it
 * hidden until setData decides it may appear. The view is shown only when the server switch is on,
 * the icon has not already been dismissed today, and the stored count is below the server maximum.
 * Tapping the icon opens the guide link, and tapping close only dismisses it. Both taps go through
 * saveCount, which hides the view and records the count and date that setData checks on later
 * calls. onFinishInflate must run before setData shows anything, because it creates the image that
 * setData loads into.
 */
package com.lorvonix.biz.biz_coldtruck.ui.widget.guide

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.biz_coldtruck.helper.CCModule
import com.lorvonix.biz.biz_coldtruck.model.resp.GetCargoListExtraInfoResp
import com.lorvonix.biz.biz_coldtruck.util.extension.openSchema
import com.lorvonix.lib.loader.ImageLoader
import java.text.SimpleDateFormat
import java.util.Date

class CCFloatGuideView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
  /**
   * Dates are kept as plain day strings, so "once a day" is a text comparison of the stored and
   * current day.
   */
  private val dateFormatter = SimpleDateFormat("yyyy-MM-dd")

  companion object {

    const val KEY_COUNT = "cc_float_guide_count"
    const val KEY_LAST_SHOW_DATE = "cc_float_guide_last_show_date"
    const val PAGE_NAME = "cold_storage_cargo_list_mainpage"
    const val IMG_CLOSE = "https://cdn.example/static/image/cc/guide/icon_user_close.png"
  }

  /**
   * Holds the latest setData argument so the click handlers read the current link and tracking
   * type.
   */
  private var guide: GetCargoListExtraInfoResp.FloatWindow? = null

  private lateinit var image: ImageView

  override fun onFinishInflate() {
    super.onFinishInflate()

    visibility = GONE

    // The icon is created here, so the lateinit image is only usable after inflation finishes.
    val guideIcon = ImageView(context).also { image = it }
    guideIcon.setOnClickListener {
      CCModule.tracker().tap(PAGE_NAME, "Introduction_pop").region("List")
          .param(
              "suspended_window_type",
              if (guide?.dataBurialPoint == "driver") 2 else 1
          )
          .track()
      // A missing link is passed on as an empty string, not skipped.
      guideIcon.context.openSchema(guide?.url ?: "")
      saveCount()
    }
    guideIcon.scaleType = ImageView.ScaleType.CENTER
    val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    ).also { it.gravity = Gravity.CENTER }
    addView(guideIcon, layoutParams)

    val closeIcon = ImageView(context)
    ImageLoader.with(closeIcon.context).load(IMG_CLOSE).into(closeIcon)
    closeIcon.setOnClickListener {
      CCModule.tracker().tap(PAGE_NAME, "close_Introduction_pop")
          .region("List")
          .track()
      saveCount()
    }
    val closeParams = FrameLayout.LayoutParams(
        ConvertUtil.dp2px(20f),
        ConvertUtil.dp2px(20f)
    ).also { it.gravity = Gravity.RIGHT }
    addView(closeIcon, closeParams)
  }

  /**
   * Increments on dismissal rather than on display. For example, with a maximum of 3 and a stored
   * count of 2, one tap stores 3, and setData keeps the view hidden from then on.
   */
  private fun saveCount() {
    visibility = GONE
    val count = CCModule.storage().get(KEY_COUNT, 0)
    CCModule.storage().put(KEY_COUNT, count + 1)
    // Stamping today means a second setData call on the same day evaluates show as false.
    CCModule.storage().put(KEY_LAST_SHOW_DATE, dateFormatter.format(Date()))
  }

  fun setData(data: GetCargoListExtraInfoResp.FloatWindow?) {
    guide = data
    var show = false
    // Null data or a closed switch leaves show false, so the view ends up GONE.
    if (data != null && data.isShowFloatWindowSwitch) {
      val storage = CCModule.storage()
      val showCount = storage.get(KEY_COUNT, 0)
      // The empty default never equals a formatted date, so a first-ever check passes the date
      // test.
      val lastShowDate = storage.get(KEY_LAST_SHOW_DATE, "")
      val today = dateFormatter.format(Date())
      // Shown at most once a day and no more than the configured number of times
      show = today != lastShowDate && showCount < data.floatWindowPopMaxCount

      if (show) {
        data.iconUrl?.let {
          ImageLoader.with(context).load(it).into(image)
        }
        CCModule.tracker().exposure(PAGE_NAME, "Introduction_pop")
            .region("List")
            .param(
                "suspended_window_type",
                if (data.dataBurialPoint == "driver") 2 else 1
            )
            .track()
      }
    }
    visibility = if (show) VISIBLE else GONE
  }
}
