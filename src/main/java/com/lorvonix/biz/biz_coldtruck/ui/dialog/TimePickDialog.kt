/*
 * Bottom dialog with a single wheel of whole hours for today in GMT+08:00, running from the next
 * full hour up to 24:00. initEvent builds the hour list, which also stores today's midnight in
 * pickZero. It then preselects an entry from currentSelectedTime, as set by pickAndShow. On
 * confirm the chosen hour is turned back into an epoch timestamp string and passed to the
 * listener.
 */
package com.lorvonix.biz.biz_coldtruck.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.WheelView
import java.text.SimpleDateFormat
import java.util.TimeZone

class TimePickDialog(context: Context) : BaseBottomDialog(context), View.OnClickListener {

    lateinit var timeList: List<String>
    var currentSelectedTime: String? = null
    var pickZero: Long = 0L

    var listener: OnPickerCallBackListener? = null

    override fun getLayoutRes(): Int = R.layout.dialog_cold_time_pick

    override fun initViews() {
        findViewById<TextView>(R.id.tv_confirm).background = DrawableUtil.getGradientDrawable(Color.parseColor("#FFFA871E"), 15)
        findViewById<WheelView>(R.id.wv_time).setLineVisible(false)
        findViewById<WheelView>(R.id.wv_time).setTextColor(Color.parseColor("#66333333"), Color.parseColor("#FF333333"))
    }

    override fun initEvent() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)

        timeList = buildTimeList(24)
        findViewById<WheelView>(R.id.wv_time).items = timeList
        refreshSelectedStatus()
    }

    private fun refreshSelectedStatus() {
        if (currentSelectedTime == null) {
            // With no earlier selection the third entry is preselected, two hours after the first
            // hour offered. If fewer than three entries exist, the last one is used.
            findViewById<WheelView>(R.id.wv_time).setSelectedItem(if (timeList.size < 3) timeList.last() else timeList[2])
            return
        }
        SimpleDateFormat("HH").timeZone = TimeZone.getTimeZone("GMT+08:00")
        val simpleDateFormat = SimpleDateFormat("HH")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+08:00")
        // toInt drops the leading zero so the hour matches the list's unpadded format; for example
        // "09" becomes 9 and looks up "9:00".
        var timeSelect = simpleDateFormat.format(currentSelectedTime?.toLong()).toInt()
        if (timeList.indexOf("${timeSelect}:00") >= 0) {
            findViewById<WheelView>(R.id.wv_time).setSelectedItem("${timeSelect}:00")
        } else {
            findViewById<WheelView>(R.id.wv_time).setSelectedItem(if (timeList.size < 3) timeList.last() else timeList[2])
        }
    }

    override fun onClick(v: View?) {
        when {
            v == findViewById<TextView>(R.id.tv_cancel) -> {
                dismiss()
            }
            v == findViewById<TextView>(R.id.tv_confirm) -> {

                val simpleDateFormat = SimpleDateFormat("HH:mm")
                simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+08:00")
                // Parsing "HH:mm" in GMT+08:00 gives that hour minus eight hours after the epoch.
                // Adding pickZero, the shifted midnight, makes the sum that hour today in
                // GMT+08:00. "24:00" parses leniently to the next midnight.
                listener?.onConfirm((simpleDateFormat.parse(findViewById<WheelView>(R.id.wv_time).selectedItem).time + pickZero).toString())

                dismiss()
            }
        }
    }

    /**
     * 获取支持的时间列表 ->[当前时间顺延一个小时，24]
     */
    fun buildTimeList(finishTime: Int): List<String> {

        val currentTimeMillis = System.currentTimeMillis()
        val oneDayMillis = 86400000L
        // Midnight of the current GMT+08:00 day, kept shifted by the zone offset so that onConfirm
        // can add a parsed hour to it.
        this.pickZero = ((currentTimeMillis + TimeZone.getTimeZone("GMT+08:00").rawOffset) / oneDayMillis) * oneDayMillis

        val simpleDateFormat = SimpleDateFormat("HH")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+08:00")
        var timeS = simpleDateFormat.format(currentTimeMillis)
        var currentStart = timeS.toInt()

        // 最小时间选择 下一个整点
        currentStart += 1
        if (currentStart > 24) {
            currentStart = 24
        }

        return mutableListOf<String>().apply {
            // 时间格式 10:00
            if (currentStart <= finishTime) {
                // At 14:35 in GMT+08:00, currentStart is 15, which gives "15:00" to "24:00". At
                // 23:xx only "24:00" remains.
                for (i in currentStart..finishTime) {
                    add("${i}:00")
                }
            }
        }
    }

    fun pickAndShow(time: String?) {
        currentSelectedTime = time
        show()
    }

    interface OnPickerCallBackListener {
        /**
         * selectedTimeStamp : 当前时分的时间戳
         */
        fun onConfirm(selectedTimeStamp: String)
    }

}
