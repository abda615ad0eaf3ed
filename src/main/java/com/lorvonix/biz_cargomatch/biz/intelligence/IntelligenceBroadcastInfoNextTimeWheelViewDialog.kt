/*
 * Shows a bottom dialog with two wheels for choosing when voice broadcasting turns back on: a day
 * wheel backed by timeConfig.dayTimeList, and an hour wheel backed by flitterTimeData.
 * flitterTimeData is hourTimeList with past hours removed when the chosen day has code 1.
 * initViews wires the cancel and confirm buttons, then initEvent fills and styles both wheels.
 * Picking a day rebuilds the hour adapter and keeps the previously chosen hour by name. Confirm
 * reads both wheels through getSelectResult as a pair of codes and passes them to
 * VoiceHelper.switchStatus, whose callback closes the dialog and reports to onSubmitAction; show
 * and dismiss record a page view and its duration.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.customInterface.BroadCastInfoDialogInterface
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryPauseTimeResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ConfigHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.VoiceHelper
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.util.AdjustTime
import com.lorvonix.lib.util.UiTools
import com.lorvonix.ymmpicker.TimePicker.wheelview.adapter.WheelAdapter
import com.lorvonix.ymmpicker.TimePicker.wheelview.listener.OnItemSelectedListener
import com.lorvonix.ymmpicker.TimePicker.wheelview.view.WheelView
import java.util.ArrayList
import java.util.Calendar

/**
 * description：时间配置弹窗
 */
class IntelligenceBroadcastInfoNextTimeWheelViewDialog(
    context: Context,
    private var stopCode: Int,
    private val defaultIndex: Int, //默认播报选项的选中下标
    private val defaultStopTime: Int,
    private var timeConfig: QueryPauseTimeResponse.NewPauseItemList?,
    private var onSubmitAction: BroadCastInfoDialogInterface.SubmitCallBack
) : BaseBottomDialog(context) {
    private var titleTextView: TextView? = null // 标题文字
    private var timeInfoContainer: LinearLayout? = null // 父布局
    private var cancelButton: TextView? = null // 取消按钮
    private lateinit var confirmButton: TextView // 确认按钮
    private var dayWheelView: WheelView? = null // 日选择器
    private var timeWheelView: WheelView? = null // 时间选择器
    /**
     * Set in show and subtracted in dismiss to get how long the dialog was open.
     */
    private var openTimeStamp: Long = 0
    /**
     * Page name shared by every tracker call in this dialog.
     */
    private val PAGE_NAME: String = "trucora_listen_broad_pause_pop"
    //当前选中tab
    private var selectTimeInfoCode = 0 //默认tab选中第一个
    override fun getLayoutRes(): Int {
        return R.layout.layout_intelligence_broadcast_info_next_time_wheelview_dialog
    }

    override fun initViews() {
        cancelButton = findViewById<TextView>(R.id.tv_cancel)
        timeInfoContainer = findViewById<LinearLayout>(R.id.container_time_items)
        confirmButton = findViewById<TextView>(R.id.tv_confirm)
        dayWheelView = findViewById<WheelView>(R.id.day_wheel_view)
        timeWheelView = findViewById<WheelView>(R.id.time_wheel_view)
        titleTextView = findViewById<TextView>(R.id.tv_title)
        // Cancel tracks the tap, closes this dialog and reopens the broadcast info dialog with the
        // original default index, stop time and the same callback, so a later submit result still
        // reaches the caller.
        cancelButton?.setOnClickListener {
            CMModuleHelper.getTracker().tap(PAGE_NAME, "cancel")
                .region("navigation").track()
            dismiss()
            val dialog = IntelligenceBroadCastInfoDialog(
                context,
                defaultIndex,
                defaultStopTime,
                ConfigHelper.getBroadCastDialogInfo(),
                onSubmitAction
            )
            dialog.show()
        }

        // Confirm submits the selection first and then tracks it; both steps call getSelectResult,
        // so the tracked pair matches the submitted one.
        UiTools.wrap(confirmButton)
            .interval(1000L)
            .clicks {
                updateBroadCastInfo()
                val selectList: List<Int> = getSelectResult()
                var selectString = ""
                // getSelectResult always returns two entries, so this always builds
                // "dayCode_hourCode", for example "1_15", or "2_-1" when the chosen day hides
                // hours.
                if (selectList.isNotEmpty() && selectList.size >= 2) {
                    selectString = "${selectList[0]}_${selectList[1]}"
                }
                CMModuleHelper.getTracker().tap(PAGE_NAME, "confirm")
                    .region("navigation").param("broadcast_starttime", selectString)
                    .track()
            }
    }

    override fun initEvent() {
        titleTextView?.text = timeConfig?.title ?: "下次播报开启时间"
        // 通过反射把选择器的可见条目数设为7
        try {
            val clazz: Class<*>? = dayWheelView?.javaClass
            if (clazz != null) {
                val itemsVisibleField = clazz.getDeclaredField("itemsVisible")
                itemsVisibleField.setAccessible(true)
                itemsVisibleField[dayWheelView] = 7
            }

            val clazz1: Class<*>? = timeWheelView?.javaClass
            if (clazz1 != null) {
                val itemsVisibleField = clazz1.getDeclaredField("itemsVisible")
                itemsVisibleField.setAccessible(true)
                itemsVisibleField[timeWheelView] = 7
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The day adapter reads straight from timeConfig; a null config or day list gives zero
        // items.
        dayWheelView?.setAdapter(object : WheelAdapter<Any?> {
            override fun getItem(index: Int): Any? {
                return getItemName(index)
            }

            private fun getItemName(index: Int): String? {

                return timeConfig?.dayTimeList?.get(index)?.name
            }

            override fun indexOf(p0: Any?): Int {
                return indexOfName(p0 as String?)
            }

            private fun indexOfName(p0: String?): Int {
                return getSelectIndex(p0, timeConfig?.dayTimeList)
            }

            override fun getItemsCount(): Int {
                return timeConfig?.dayTimeList?.size ?: 0
            }
        })
        // Every day change rebuilds the hour wheel for that day.
        dayWheelView?.setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                // A color with alpha 00 makes the hour text invisible when the chosen day does not
                // show hours; the wheel still holds items, and getSelectResult ignores them
                // through needShowHourTime.
                timeWheelView?.setTextColorOut(Color.parseColor(if (needShowHourTime()) "#999999" else "#00ffffff"))
                timeWheelView?.setTextColorCenter(Color.parseColor(if (needShowHourTime()) "#333333" else "#00ffffff"))
                timeWheelView?.touchables
                // code为1的日期才按当前小时过滤时间
                val isToday =
                    timeConfig?.dayTimeList?.get(dayWheelView?.currentItem ?: 0)?.code == 1
                // The selected hour name is read from the old list before it is replaced, because
                // filtering shifts indices and the old index may point to a different hour.
                val selectTime: String? = flitterTimeData?.getOrNull(timeWheelView?.currentItem ?: 0)?.name
                flitterTimeData = flitterData(timeConfig?.hourTimeList, isToday)
                //重新设置时间选择adapter
                timeWheelView?.setAdapter(object : WheelAdapter<Any?> {
                    override fun getItem(index: Int): Any? {
                        return getItemName(index)
                    }

                    private fun getItemName(index: Int): String? {

                        return flitterTimeData?.get(index)?.name
                    }

                    override fun indexOf(p0: Any?): Int {
                        return indexOfName(p0 as String?)
                    }

                    override fun getItemsCount(): Int {
                        return flitterTimeData?.size ?: 0
                    }

                    private fun indexOfName(p0: String?): Int {
                        return getSelectIndex(p0, flitterTimeData)
                    }
                })
                // Re-selects the same hour by name in the new list. indexOf gives -1 when that
                // hour was filtered out, which coerceAtLeast turns into the first item. Example:
                // old list 15, 16, 17 with 16 chosen; switching to a day with an unfiltered list
                // selects 16's position there.
                timeWheelView?.currentItem = (timeWheelView?.adapter?.indexOf(selectTime) ?: 0).coerceAtLeast(0)
            }
        })
        dayWheelView?.currentItem = 0
        dayWheelView?.setTextSize(20f)
        dayWheelView?.setPadding(40, 40, 40, 40)
        dayWheelView?.setLineSpacingMultiplier(2.5f)
        dayWheelView?.isCenterLabel(true)
        dayWheelView?.setCyclic(false)
        dayWheelView?.setTextColorOut(Color.parseColor("#999999"))
        dayWheelView?.setTextColorCenter(Color.parseColor("#333333"))

        // Before any day change the hour list is already filtered by the current hour, so the
        // first list shown drops past hours.
        flitterTimeData = flitterData(timeConfig?.hourTimeList, true)
        timeWheelView?.setAdapter(object: WheelAdapter<Any?> {
            override fun getItem(index: Int): Any? {
                return getItemName(index)
            }

            private fun getItemName(index: Int): String? {

                return flitterTimeData?.get(index)?.name
            }

            override fun indexOf(p0: Any?): Int {
                return indexOfName(p0 as String?)
            }

            private fun indexOfName(p0: String?): Int {
                return getSelectIndex(p0, flitterTimeData)
            }

            override fun getItemsCount(): Int {
                return flitterTimeData?.size ?: 0
            }
        })

        timeWheelView?.setTextSize(20f)
        timeWheelView?.setPadding(40, 40, 40, 40)
        timeWheelView?.setLineSpacingMultiplier(2.5f)
        timeWheelView?.isCenterLabel(true)
        timeWheelView?.setCyclic(false)
        timeWheelView?.currentItem = 0
        timeWheelView?.setTextColorOut(Color.parseColor("#999999"))
        timeWheelView?.setTextColorCenter(Color.parseColor("#333333"))
    }

    /**
     * Linear search by name: returns the index of the first item whose name equals the given one,
     * or -1 when data is null or nothing matches, including a null name that no item shares.
     */
    private fun getSelectIndex(
        currentSelectItem: String?,
        data: List<QueryPauseTimeResponse.NewItemBean>?
    ): Int {
        data?.forEach {
            if (currentSelectItem == it.name) {
                return data.indexOf(it)
            }
        }

        return -1
    }

    /**
     * Returns the current day's isShowHourTime, false when that item or flag is null, and true
     * when the index is outside the list, which includes an empty or null day list.
     */
    private fun needShowHourTime(): Boolean {
        val currentItemIndex: Int = dayWheelView?.currentItem ?: 0
        if (currentItemIndex >= 0 && currentItemIndex < (timeConfig?.dayTimeList?.size ?: 0)) {
            return timeConfig?.dayTimeList?.get(currentItemIndex)?.isShowHourTime ?: false
        }
        return true
    }
    //过滤时间数据
    private var flitterTimeData: List<QueryPauseTimeResponse.NewItemBean>? = null

    /**
     * Feeds the hour adapters and getSelectResult. For a non-today day the input list is returned
     * as is. For today only items whose code is greater than the current hour are kept: at 14:30
     * the hour is 14, so code 14 is dropped and 15 kept. Items with a null code are dropped, and a
     * null input yields an empty list, not null.
     */
    private fun flitterData(
        originData: List<QueryPauseTimeResponse.NewItemBean>?,
        isShowToday: Boolean
    ): List<QueryPauseTimeResponse.NewItemBean>? {
        if (!isShowToday) {
            return originData
        }
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val temp: ArrayList<QueryPauseTimeResponse.NewItemBean> = ArrayList()
        if (originData != null) {
            if (!CollectionUtil.isEmpty(originData)) {
                for (itemBean in originData) {
                    val code = itemBean?.code
                    if (code != null) {
                        if (code > currentHour) {
                            temp.add(itemBean)
                        }
                    }
                }
            }
        }
        return temp
    }


    /**
     * The size guard is always met, since getSelectResult adds exactly two values; -1 codes are
     * passed on when a wheel has no valid selection.
     */
    private fun updateBroadCastInfo() {
        // 修改语音播报的开关状态
        val result: List<Int> = getSelectResult()
        if (!CollectionUtil.isEmpty(result) && result.size >= 2) {
            VoiceHelper.switchStatus(context, 0, stopCode, -1, result[0], result[1], object : VoiceHelper.VoiceStatusListener {
                override fun onCallback(mOnCallback: Int, mOffType: Int, mOffTime: Int) {

                }

                // The dialog closes whatever the outcome. On failure a toast asks to set the time
                // again and onSubmitFailed is called; on success the callback's type and time are
                // forwarded with the TIME_DIALOG ordinal.
                override fun switchCallback(success: Boolean, mOffType: Int, mOffTime: Int) {
                    dismiss()
                    if (!success) {
                        Toast.makeText(context, "自动开启时间失效，请重新设置", Toast.LENGTH_SHORT).show()
                        onSubmitAction.onSubmitFailed()
                    } else {
                        onSubmitAction.onSubmitSuccess(mOffType, mOffTime, BroadCastInfoDialogInterface.DialogType.TIME_DIALOG.ordinal)
                    }
                }
            })
        }
    }

    /**
     * Builds the list [dayCode, hourCode]. Each code becomes -1 when its index is out of range or
     * the item or code is null, and the hour code is also -1 when the chosen day hides hours.
     */
    private fun getSelectResult() :List<Int> {
        val result : ArrayList<Int> = ArrayList()
        var currentItemIndex: Int = dayWheelView?.currentItem ?: 0
        // An INVISIBLE hour wheel counts as index 0, which is still subject to the range and
        // needShowHourTime checks below.
        val currentTimeItemIndex: Int = if (timeWheelView?.getVisibility() != View.INVISIBLE)
            timeWheelView?.currentItem ?: 0
        else 0
        if (currentItemIndex >= 0 && currentItemIndex < (timeConfig?.dayTimeList?.size ?: 0)) {
            result.add (timeConfig?.dayTimeList?.get(currentItemIndex)?.code ?: -1)
        } else {
            result.add(-1)
        }


        if (currentTimeItemIndex >= 0 && currentTimeItemIndex < (flitterTimeData?.size ?: 0) && needShowHourTime()) {
            result.add(flitterTimeData?.get(currentTimeItemIndex)?.code ?: -1)
        } else {
            result.add(-1)
        }

        return result
    }

    override fun show() {
        super.show()
        // Start time for the duration reported in dismiss.
        openTimeStamp = AdjustTime.get()
        CMModuleHelper.getTracker().pv(PAGE_NAME).track()

    }
    override fun dismiss() {
        super.dismiss()
        // Reported on every dismiss, including the one before cancel opens the other dialog and
        // the one inside the switch callback.
        CMModuleHelper.getTracker().pvDuration(PAGE_NAME, AdjustTime.get() - openTimeStamp).track()
    }
}
