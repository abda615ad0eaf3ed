/*
 * Bottom dialog that lets the user pick a whole hour, from the next one up to 24:00 in GMT+08:00,
 * and reports it as an epoch-millisecond string. initEvent builds the hour list, which also sets
 * pickZero. It then loads the list into the wheel and preselects an entry from the time given to
 * pickAndShow. On confirm, the chosen "H:00" label is parsed as a time of day, added to pickZero,
 * and the sum goes to listener.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.WheelView
import java.text.SimpleDateFormat
import java.util.TimeZone

class TimePickDialog(context: Context) : BaseBottomDialog(context), View.OnClickListener {

    /**
     * Holds the epoch ms of 00:00 UTC on the current GMT+08:00 date, which still carries the +8 h
     * shift that the parse in onClick cancels.
     */
    var pickZero: Long = 0L

    var listener: OnPickerCallBackListener? = null
    lateinit var timeList: List<String>
    var currentSelectedTime: String? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_cold_time_pick
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_confirm).background =
            DrawableUtil.getGradientDrawable(Color.parseColor("#FFFA871E"), 15)

        // 去掉selected_view和text_view的线条
        findViewById<WheelView>(R.id.wv_time)
            .setLineVisible(false)

        findViewById<WheelView>(R.id.wv_time)
            .setTextColor(Color.parseColor("#66333333"),Color.parseColor("#FF333333"))

    }

    override fun initEvent() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        // Must run before setItems and refreshSelectedStatus, which read the lateinit timeList.
        timeList = buildTimeList(24)
        findViewById<WheelView>(R.id.wv_time).setItems(timeList)
        refreshSelectedStatus()
    }


    @SuppressLint("SimpleDateFormat")
    private fun refreshSelectedStatus() {
        // With no preset time, the third entry is selected (at 10:30 the list starts at 11:00, so
        // 13:00 is chosen), or the last entry when fewer than three remain.
        if (currentSelectedTime == null) {
            findViewById<WheelView>(R.id.wv_time).setSelectedItem(
                if (timeList.size < 3) {
                    timeList.last()
                } else {
                    timeList[2]
                }
            )
            return
        }
        val datePartFormat = SimpleDateFormat("HH")
        datePartFormat.timeZone = TimeZone.getTimeZone("GMT+08:00")
        // toInt drops the leading zero of "09", so "$hour:00" matches the unpadded list entries.
        // An hour already past is not in the list and falls back to the default choice.
        val hour = datePartFormat.format(currentSelectedTime!!.toLong()).toInt()
        if (timeList.indexOf("$hour:00") >= 0) {
            findViewById<WheelView>(R.id.wv_time).setSelectedItem("$hour:00")
        } else {
            findViewById<WheelView>(R.id.wv_time).setSelectedItem(
                if (timeList.size < 3) {
                    timeList.last()
                } else {
                    timeList[2]
                }
            )
        }
    }

    override fun onClick(v: View?) {
        if (v == findViewById<View>(R.id.tv_cancel)) {
            dismiss()
        } else if (v == findViewById<TextView>(R.id.tv_confirm)) {
            val formatter = SimpleDateFormat("HH:mm")
            formatter.timeZone = TimeZone.getTimeZone("GMT+08:00")
            // Parsing "15:00" in GMT+08:00 gives 15 h − 8 h = 25,200,000 ms, and adding pickZero
            // lands on 15:00 GMT+08:00 of the current date.
            listener?.onConfirm(
                (formatter.parse(findViewById<WheelView>(R.id.wv_time).selectedItem)!!.time + pickZero).toString()
            )
            dismiss()
        }
    }

    /**
     * 利用当前时间,向后顺推,开始时间点依据当前时间向上取整
     */
    @SuppressLint("SimpleDateFormat")
    fun buildTimeList(finishTime: Int): List<String> {
        val millisInDay = 24 * 3600 * 1000
        val current = System.currentTimeMillis()
        // Rounds the GMT+08:00 clock down to a multiple of 86,400,000 ms, so the day is the GMT+08:00 date.
        pickZero = (current + TimeZone.getTimeZone("GMT+08:00").rawOffset) / millisInDay * millisInDay//获取当前日期的零点
        val formatter = SimpleDateFormat("HH")
        formatter.timeZone = TimeZone.getTimeZone("GMT+08:00")
        // At 10:30 GMT+08:00 this is 11, so with finishTime 24 the list is "11:00" to "24:00", 14
        // entries.
        var nextMaxHour = formatter.format(current).toInt() + 1
        val dynamicList = mutableListOf<String>()
        if (nextMaxHour > 24) {
            nextMaxHour = 24
        }
        if (nextMaxHour <= finishTime) {
            for (index in nextMaxHour..finishTime) {
                dynamicList.add("$index:00")
            }
        }
        return dynamicList
    }

    fun pickAndShow(time: String?) {
        // Takes an epoch-ms string, or null to select the default entry.
        this.currentSelectedTime = time
        show()
    }

    interface OnPickerCallBackListener {
        fun onConfirm(selectedTimeStamp: String)
    }


}
