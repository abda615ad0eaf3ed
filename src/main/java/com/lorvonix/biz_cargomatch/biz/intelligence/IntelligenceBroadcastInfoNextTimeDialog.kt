/*
 * A bottom dialog that lets the user pick one pause duration from a configured list and submits it
 * to the voice broadcast switch. initEvent builds one grid cell per timeConfig entry and keeps the
 * tapped entry's code in selectTimeInfoCode, highlighting just that cell. Confirm sends that code
 * with stopIndex through VoiceHelper.switchStatus, whose callback closes the dialog and reports
 * success or failure to onSubmitAction. Cancel closes it and reopens
 * IntelligenceBroadCastInfoDialog with the default index and stop time. show and dismiss record a
 * page view and its duration measured from openTimeStamp.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.customInterface.BroadCastInfoDialogInterface
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.ConfigHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.VoiceHelper
import com.lorvonix.lib.util.AdjustTime
import com.lorvonix.lib.util.UiTools

class IntelligenceBroadcastInfoNextTimeDialog(
    context: Context, private var stopIndex: Int, private val defaultIndex: Int,
    private val defaultStopTime: Int, private var timeConfig: List<IntelligenceRecommendConfigIngoResponse.ItemContent>, onSubmitAction: BroadCastInfoDialogInterface.SubmitCallBack
) : BaseBottomDialog(context) {
    /**
     * Filled from the constructor parameter in the init block, so it is set before any click
     * listener can read it.
     */
    private lateinit var onSubmitAction: BroadCastInfoDialogInterface.SubmitCallBack
    /**
     * Code of the selected time entry; stays 0 when timeConfig is empty, and confirm then sends 0.
     */
    private var selectTimeInfoCode = 0
    private var confirmButton: TextView? = null
    private var cancelButton: TextView? = null
    private var timeInfoContainer: GridLayout? = null
    /**
     * Set in show and subtracted in dismiss to get the time the dialog stayed open.
     */
    private var openTimeStamp: Long = 0   // 页面打开开始时间
    override fun getLayoutRes(): Int {
        return R.layout.layout_intelligence_broadcast_info_next_time_dialog
    }

    override fun initViews() {
        cancelButton = findViewById(R.id.tv_cancel)
        timeInfoContainer = findViewById(R.id.container_time_items)
        confirmButton = findViewById(R.id.tv_confirm)


        // 取消操作：关闭当前弹窗并重新打开播报设置弹窗
        cancelButton?.let {
            it.setOnClickListener { v: View? ->
                CMModuleHelper.getTracker()
                    .tap(PAGE_NAME, "cancel")
                    .region("navigation")
                    .track()
                dismiss()
                // The reopened dialog gets the same onSubmitAction, so the caller still receives
                // the eventual submit result.
                IntelligenceBroadCastInfoDialog(context, defaultIndex, defaultStopTime, ConfigHelper.getBroadCastDialogInfo(), onSubmitAction).show()
            }
        }

        // 确认操作
        UiTools.wrap(confirmButton).interval(1000).clicks {
            // The tracker event below fires right after the switch request starts, not after it
            // finishes; pause_time carries the selected code.
            updateBroadCastInfo()
            CMModuleHelper
                .getTracker()
                .tap(PAGE_NAME, "confirm")
                .region("navigation")
                .param("pause_time", selectTimeInfoCode)
                .track()
        }
    }

    override fun initEvent() {
        // Cells are added in list order, so the grid shows entries in the order of timeConfig.
        for (timeItemInfo in timeConfig) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_time_info, timeInfoContainer, false)
            val timeInfoText = itemView.findViewById<TextView>(R.id.tvTitle)
            timeInfoText.text = timeItemInfo.desc

            // Clearing every cell before highlighting this one keeps a single cell shown as
            // selected.
            itemView.setOnClickListener {
                selectTimeInfoCode = timeItemInfo.code
                clearItemSelectionStates()
                timeInfoText.setBackgroundResource(R.drawable.shape_place_view_selected_bg)
                timeInfoText.setTextColor(Color.parseColor("#ff5b00"))
            }

            // 默认选中第一项
            if (timeConfig.indexOf(timeItemInfo) == 0) {
                selectTimeInfoCode = timeItemInfo.code
                timeInfoText.setBackgroundResource(R.drawable.shape_place_view_selected_bg)
                timeInfoText.setTextColor(Color.parseColor("#ff5b00"))
            }

            timeInfoContainer?.addView(itemView)

            val timeInfoParams = itemView.getLayoutParams() as GridLayout.LayoutParams
            // UNDEFINED positions let GridLayout place cells one after another, and weight 1f in
            // both specs shares spare space evenly among them.
            timeInfoParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
            timeInfoParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
            timeInfoParams.rightMargin = ConvertUtil.dp2px(10f)
            timeInfoParams.bottomMargin = ConvertUtil.dp2px(10f)
            itemView.setLayoutParams(timeInfoParams)
        }
    }

    // 更新播报状态
    private fun updateBroadCastInfo() {
        // Only switchCallback matters here; onCallback is left empty.
        VoiceHelper.switchStatus(context, 0, stopIndex, selectTimeInfoCode, -1, -1, object : VoiceHelper.VoiceStatusListener {
            override fun onCallback(voiceStatus: Int, offType: Int, offTime: Int) {
                // do not anything
            }

            override fun switchCallback(success: Boolean, mOffType: Int, mOffTime: Int) {
                // The dialog closes on both outcomes; on success the off type, off time and the
                // TIME_DIALOG ordinal are passed on so the receiver knows which dialog submitted.
                dismiss()
                if (!success) {
                    onSubmitAction.onSubmitFailed()
                    return
                }
                onSubmitAction.onSubmitSuccess(mOffType, mOffTime, BroadCastInfoDialogInterface.DialogType.TIME_DIALOG.ordinal)
            }
        })
    }


    // 清空所有item的状态
    private fun clearItemSelectionStates() {
        // Resets every child's title to the unselected background and gray text; children without
        // tvTitle are skipped by the ?. calls.
        timeInfoContainer?.let {
            val childCount = timeInfoContainer!!.childCount
            for (i in 0 until childCount) {
                val itemView = timeInfoContainer!!.getChildAt(i)
                val infoTitle = itemView.findViewById<TextView>(R.id.tvTitle)
                infoTitle?.setBackgroundResource(R.drawable.selector_place_view_new_bg)
                infoTitle?.setTextColor(Color.parseColor("#4e4e4e"))
            }
        }
    }

    override fun show() {
        super.show()
        openTimeStamp = AdjustTime.get()
        CMModuleHelper.getTracker()
            .pv(PAGE_NAME)
            .track()
    }

    override fun dismiss() {
        super.dismiss()
        CMModuleHelper.getTracker()
            .pvDuration(PAGE_NAME, AdjustTime.get() - openTimeStamp)
            .track()
    }

    private val PAGE_NAME = "trucora_listen_broad_pause_pop"

    init {
        this.onSubmitAction = onSubmitAction
    }
}
