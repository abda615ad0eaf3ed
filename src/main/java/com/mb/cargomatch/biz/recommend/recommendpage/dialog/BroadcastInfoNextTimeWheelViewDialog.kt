/*
 * A bottom dialog lets the user pick a day and then an hour at which broadcasting turns back on,
 * and sends that choice through VoiceHelper.switchStatus. initEvent first filters the pause
 * config, dropping the day with code 1 when no hour of today is left. It then wires two wheels:
 * choosing a day rebuilds the hour wheel's list. getSelectResult turns the two wheel positions
 * into a day code and an hour code, using -1 when a value is missing. Confirm submits that pair,
 * and cancel reopens BroadCastPercentInfoDialog; show and dismiss report the page view and how
 * long it stayed open.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.BroadCastInfoDialogInterface
import com.mb.cargomatch.biz.recommend.recommendpage.helper.ConfigHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.VoiceHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryPauseTimeResponse
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.util.AdjustTime
import com.lorvonix.lib.util.UiTools
import com.lorvonix.ymmpicker.TimePicker.wheelview.adapter.WheelAdapter
import com.lorvonix.ymmpicker.TimePicker.wheelview.listener.OnItemSelectedListener
import com.lorvonix.ymmpicker.TimePicker.wheelview.view.WheelView
import java.util.ArrayList
import java.util.Calendar

class BroadcastInfoNextTimeWheelViewDialog(
    context: Context,
    private var pageName: String,
    private var stopCode: Int,
    private val defaultIndex: Int,
    private val defaultStopTime: Int,
    private var timeConfig: QueryPauseTimeResponse.NewPauseItemList?,
    private var onSubmitAction: BroadCastInfoDialogInterface.SubmitCallBack
) : BaseBottomDialog(context) {
    /**
     * Tracker page key shared by the page-view, duration and tap events below.
     */
    private val PAGE_NAME = "trucora_listen_broad_pause_pop"
    private var cancelButton: TextView?=null
    private var confirmButton: TextView?=null

    private var timeInfoContainer: LinearLayout?=null

    private var titleTextView: TextView?=null
    /**
     * Set in show and read in dismiss, so the reported duration is the current AdjustTime minus
     * this value.
     */
    private var openTimeStamp: Long = 0L

    var dayWheelView: WheelView? = null

    /**
     * Stays true unless flitterTimeConfig removes the code-1 day; initEvent passes it to
     * flitterData to decide whether hours already past today are dropped.
     */
    private var showToday = true

    /**
     * Filtered config that every adapter reads. flitterTimeConfig returns the same timeConfig
     * instance, with its dayTimeList edited in place.
     */
    var flitterTimeConfig: QueryPauseTimeResponse.NewPauseItemList? = null

    /**
     * Hour items currently behind the time wheel; replaced on each day selection, and
     * getSelectResult indexes into it by wheel position.
     */
    var flitterTimeData: List<QueryPauseTimeResponse.NewItemBean>? = null

    var timeWheelView: WheelView? = null

    override fun getLayoutRes(): Int {
        return R.layout.layout_intelligence_broadcast_info_next_time_wheelview_dialog
    }

    override fun initViews() {

        cancelButton = findViewById(R.id.tv_cancel)
        timeInfoContainer = findViewById(R.id.container_time_items)
        confirmButton = findViewById(R.id.tv_confirm)
        dayWheelView=findViewById(R.id.day_wheel_view)
        timeWheelView = findViewById(R.id.time_wheel_view)
        titleTextView = findViewById(R.id.tv_title)
        // Dismiss runs first, so the duration event is sent before the percent dialog replaces
        // this one with the original defaults and fresh dialog info.
        cancelButton?.setOnClickListener {
            CMModuleHelper.getTracker().tap(PAGE_NAME, "cancel")
                .region("navigation").track()
            this.dismiss()
            BroadCastPercentInfoDialog(
                context,
                pageName,
                defaultIndex,
                defaultStopTime,
                ConfigHelper.getBroadCastDialogInfo(),
                onSubmitAction
            ).show()
        }

        // The update is started before tracking. The tracked start time joins the two result codes
        // with an underscore, so a result of [2, 18] is sent as "2_18".
        UiTools.wrap(confirmButton).interval(1000).clicks { this@BroadcastInfoNextTimeWheelViewDialog.updateBroadCastInfo()
            val selectResult= this.getSelectResult()
            val starttext=if(selectResult.isNotEmpty()&&selectResult.size>=2) selectResult[0].toString()+"_"+selectResult[1].toString() else ""
            CMModuleHelper.getTracker().tap(PAGE_NAME, "confirm")
                .region("navigation").param("broadcast_starttime",starttext).track() }


    }


    override fun initEvent() {
        // Must run before the adapters below are built, because they read flitterTimeConfig and
        // never read timeConfig directly.
        flitterTimeConfig = flitterTimeConfig(timeConfig)
        titleTextView?.text = flitterTimeConfig?.title?:"下次播报开启时间"
        // Show 7 rows on each wheel
        try {
            // Writes the wheel's private itemsVisible field by reflection. If the field is not
            // found, the exception is printed and the wheel keeps its own row count.
            val itemsVisible = dayWheelView?.javaClass?.getDeclaredField("itemsVisible")
            itemsVisible?.isAccessible = true
            itemsVisible?.set(dayWheelView, 7)
            val itemsVisible2 = timeWheelView?.javaClass?.getDeclaredField("itemsVisible")
            itemsVisible2?.isAccessible = true
            itemsVisible2?.set(timeWheelView, 7)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The adapter reads dayTimeList on every call, so removing an item from it changes the
        // count without building a new adapter.
        dayWheelView?.adapter = object : WheelAdapter<String?> {
            override fun getItemsCount(): Int {
                return if(flitterTimeConfig?.dayTimeList!=null)flitterTimeConfig?.dayTimeList!!.size else 0
            }

            override fun getItem(p0: Int): String? {
                if(flitterTimeConfig?.dayTimeList!=null){
                    return flitterTimeConfig?.dayTimeList?.get(p0)?.name
                }
                return null
            }

            override fun indexOf(p0: String?): Int {
                return getSelectIndex(p0, flitterTimeConfig?.dayTimeList)
            }

        }
        dayWheelView?.setOnItemSelectedListener(object :OnItemSelectedListener{
            override fun onItemSelected(index: Int) {
                // When the chosen day does not show hours, both colors are set fully transparent,
                // which hides the hour text while the wheel keeps its place and its value.
                timeWheelView?.setTextColorOut(
                    Color.parseColor(
                        if (needShowHourTime()) "#999999" else "#00ffffff"
                    )
                )
                timeWheelView?.setTextColorCenter(Color.parseColor(if (needShowHourTime()) "#333333" else "#00ffffff"))
                timeWheelView?.getTouchables()

                // Only a day with code 1 filters hours against the current time. Other days get
                // the full hourTimeList from flitterData.
                val code=if(this@BroadcastInfoNextTimeWheelViewDialog.flitterTimeConfig != null&&this@BroadcastInfoNextTimeWheelViewDialog.flitterTimeConfig?.dayTimeList != null)
                    this@BroadcastInfoNextTimeWheelViewDialog.flitterTimeConfig?.dayTimeList!![dayWheelView?.getCurrentItem()?:0]?.code else null
                var showHourTime = code!=null&&code==1

                // The shown hour text is saved before the adapter is swapped, so the same hour can
                // be selected again in the new list.
                val selectTimeStr=timeWheelView?.adapter?.getItem(timeWheelView?.getCurrentItem()?:0) as String


                flitterTimeData= this@BroadcastInfoNextTimeWheelViewDialog.flitterData(this@BroadcastInfoNextTimeWheelViewDialog.flitterTimeConfig?.hourTimeList,showHourTime)
                timeWheelView?.adapter = object : WheelAdapter<String?> {
                    override fun getItemsCount(): Int {
                        return if(flitterTimeData!=null)flitterTimeData!!.size else 0
                    }

                    override fun getItem(p0: Int): String? {
                        if(flitterTimeData!=null){
                            return flitterTimeData!![p0]?.name
                        }
                        return null
                    }

                    override fun indexOf(p0: String?): Int {
                        return getSelectIndex(p0, flitterTimeData)
                    }

                }
                // If the old name is in the new list, its new index is used. Otherwise indexOf
                // gives -1, which coerceAtLeast turns into the first row.
                timeWheelView?.setCurrentItem((timeWheelView?.adapter?.indexOf(selectTimeStr) ?: -1).coerceAtLeast(0))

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


        // The first hour list follows showToday: if today was removed, the full list is shown;
        // otherwise only hours later than now.
        flitterTimeData= this@BroadcastInfoNextTimeWheelViewDialog.flitterData(this@BroadcastInfoNextTimeWheelViewDialog.flitterTimeConfig?.hourTimeList,showToday)
        timeWheelView?.adapter = object : WheelAdapter<String?> {
            override fun getItemsCount(): Int {
                return if(flitterTimeData!=null)flitterTimeData!!.size else 0
            }

            override fun getItem(p0: Int): String? {
                if(flitterTimeData!=null){
                    return flitterTimeData!![p0]?.name
                }
                return null
            }

            override fun indexOf(p0: String?): Int {
                return getSelectIndex(p0, flitterTimeData)
            }

        }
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
     * Scans in order and returns the position of the first item whose name equals the text. A null
     * list or no match gives -1, which callers must handle.
     */
    internal fun getSelectIndex(
        currentSelectItem: String?,
        data: List<QueryPauseTimeResponse.NewItemBean>?
    ): Int {
        if (data != null) {
            for (item in data) {
                if (currentSelectItem == item.name) {
                    return data.indexOf(item)
                }
            }
        }
        return -1
    }

    /**
     * An index outside dayTimeList, including any index when the list is empty, counts as showing
     * hours. A day whose flag is null counts as not showing them.
     */
    internal fun needShowHourTime(): Boolean {
        val currentItem = dayWheelView?.currentItem ?: 0
        if (currentItem < 0 || currentItem >= (flitterTimeConfig?.dayTimeList?.size ?: 0)) {
            return true
        }
        return flitterTimeConfig?.dayTimeList?.get(currentItem)?.isShowHourTime ?: false
    }

    // When no hour is left for today, the "today" entry (code 1) is removed from the day list
    private fun flitterTimeConfig(timeConfig: QueryPauseTimeResponse.NewPauseItemList?): QueryPauseTimeResponse.NewPauseItemList? {
        // This local hides the field of the same name and is always true here, so commHourTimeData
        // holds only the hours after the current one.
        var showToday = true
        val commHourTimeData = flitterData(timeConfig?.hourTimeList, showToday)
        // The day list is pruned only when a config exists and no hour of today remains.
        if (timeConfig != null &&
            (commHourTimeData == null ||
                    CollectionUtil.isEmpty(
                        commHourTimeData
                    ))
        ) {
            val listResult = timeConfig?.dayTimeList
            if (listResult != null) {
                for (item in listResult) {
                    if (item.code==1) {
                        this.showToday = false
                        // The loop breaks right after the removal, so the list is not iterated
                        // again after being changed and only the first code-1 day is removed.
                        listResult?.remove(item)
                        break
                    }
                }
            }
            return timeConfig
        }
        return timeConfig
    }

    /**
     * When isShowToday is false, the input list itself is returned as it is, null included.
     * Otherwise a new list is built, and it is empty rather than null for null or empty input.
     */
    internal fun flitterData(
        originData: List<QueryPauseTimeResponse.NewItemBean>?,
        isShowToday: Boolean
    ): List<QueryPauseTimeResponse.NewItemBean>? {
        if (!isShowToday) {
            return originData
        }
        // Uses the device's hour of day (0 to 23). At 14:30, hour is 14, so an item with code 14
        // is dropped, code 15 is kept, and a null code counts as 0 and is dropped.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        var result:MutableList<QueryPauseTimeResponse.NewItemBean>? =ArrayList()
        if (originData != null && !CollectionUtil.isEmpty(originData)) {
            for (item in originData) {
                if ((item.code ?: 0) > hour) {
                    result?.add(item)
                }
            }
        }

        return result
    }

    /**
     * Needs both codes; otherwise nothing is sent and the dialog stays open.
     */
    private fun updateBroadCastInfo() {
        val resultTime = getSelectResult()
        if (CollectionUtil.isEmpty(resultTime) || resultTime.size < 2) {
            return
        }
        VoiceHelper.switchStatus(
            context, 0, stopCode, -1, resultTime[0], resultTime[1],
            object : VoiceHelper.VoiceStatusListener {
                override fun switchCallback(
                    isSuccess: Boolean,
                    offType: Int,
                    offTime: Int
                ) {
                    // The dialog closes on both outcomes. A failure shows a toast and calls
                    // onSubmitFailed; a success reports the TIME_DIALOG ordinal.
                    dismiss()
                    if (!isSuccess) {
                        Toast.makeText(context, "自动开启时间失效，请重新设置", Toast.LENGTH_SHORT).show()

                        onSubmitAction?.onSubmitFailed()
                        return
                    }
                    onSubmitAction?.onSubmitSuccess(BroadCastInfoDialogInterface.DialogType.TIME_DIALOG.ordinal)

                }

                override fun onCallback(
                    status: Int,
                    errorCode: Int,
                    surplusNightCount: Int
                ) {
                }
            })
    }

    /**
     * Returns exactly two values, the day code then the hour code. The hour position is read only
     * while the time wheel is not INVISIBLE, and 0 is used otherwise.
     */
    private fun getSelectResult(): List<Int> {
        val result = mutableListOf<Int>()
        val pauseDayIndex = dayWheelView?.currentItem ?: 0
        val pauseHourIndex = if (timeWheelView != null && timeWheelView?.visibility != View.INVISIBLE) {
            timeWheelView?.currentItem ?: 0

        } else 0


        // A day position outside the list, or a day with a null code, gives -1.
        if (pauseDayIndex >= 0 && pauseDayIndex < (flitterTimeConfig?.dayTimeList?.size ?: 0)) {
            val code =
                if (flitterTimeConfig != null && flitterTimeConfig?.dayTimeList != null && flitterTimeConfig?.dayTimeList?.get(pauseDayIndex)?.code!=null) {
                    flitterTimeConfig?.dayTimeList?.get(pauseDayIndex)?.code
                } else {
                    -1
                }
            result.add(code!!)
        } else {
            result.add(-1)
        }

        // The hour is -1 when its position is outside flitterTimeData or the chosen day hides
        // hours. For example, a day with code 2 that shows hours, and hour row 3 with code 18,
        // give [2, 18].
        if (pauseHourIndex < 0 || pauseHourIndex >= (flitterTimeData?.size ?: 0) || !needShowHourTime()) {
            result.add(-1)
            return result
        }
        val code2 =
            if (flitterTimeData != null && flitterTimeData?.get(pauseHourIndex)?.code!=null) {
                flitterTimeData?.get(pauseHourIndex)?.code
            } else {
                -1
            }
        result.add(code2!!)
        return result
    }
    /**
     * The open time is recorded right after super.show, and dismiss uses it to compute the
     * duration.
     */
    override fun show() {
        super.show()
        openTimeStamp = AdjustTime.get()
        CMModuleHelper.getTracker().pv(PAGE_NAME).track()
    }

    override fun dismiss() {
        super.dismiss()
        CMModuleHelper.getTracker().pvDuration(PAGE_NAME, AdjustTime.get() - openTimeStamp).track()
    }
}
