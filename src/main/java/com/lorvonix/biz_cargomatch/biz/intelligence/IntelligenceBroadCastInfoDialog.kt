/*
 * Shows a bottom dialog with a wheel of broadcast frequency options, built from the desc of each
 * config.broadcastRatioNewList item, and preselects the option whose code matches defaultType. On
 * confirm, the wheel position is mapped back to that list to get a code and popupFlag. A popupFlag
 * of 1 opens a follow-up pause-duration dialog and closes this one. Any other value sends the code
 * through VoiceHelper.switchStatus and reports the result to onSubmitAction. show stores
 * openTimeStamp and dismiss uses it, so the page-duration event measures the time from opening to
 * closing.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.customInterface.BroadCastInfoDialogInterface
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.NetworkHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.utils.VoiceHelper
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.util.AdjustTime
import com.lorvonix.lib.util.UiTools
import com.lorvonix.ymmpicker.TimePicker.wheelview.adapter.WheelAdapter
import com.lorvonix.ymmpicker.TimePicker.wheelview.view.WheelView

import java.lang.reflect.Field

/**
 * The same onSubmitAction is passed to the follow-up dialog, so the caller gets one callback
 * whichever path finishes the selection.
 */
class IntelligenceBroadCastInfoDialog constructor(context: Context
                                                  , defaultType:Int
                                                  , defaultTime:Int
                                                  , config: IntelligenceRecommendConfigIngoResponse.PopupContent
                                                  , onSubmitAction: BroadCastInfoDialogInterface.SubmitCallBack)
    : BaseBottomDialog(context) {

    private var defaultType:Int = defaultType
    private var defaultTime:Int = defaultTime
    private var config: IntelligenceRecommendConfigIngoResponse.PopupContent = config
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var itemWheelView:WheelView? = null
    private var openTimeStamp:Long = 0
    private var onSubmitAction:BroadCastInfoDialogInterface.SubmitCallBack = onSubmitAction

    /**
     * This keeps the incoming defaultType unchanged. It is reported when tracking a cancel and is
     * handed to the follow-up dialogs.
     */
    private var constDefaultIndex:Int = defaultType
    //选中的提醒频率
    private var currentSelectedCode = 0
    //选中项的弹窗标记，为1时弹出暂停时长选择
    private var currentPopFlag = 0

    private val PAGE_NAME = "trucora_listen_broad_freq_pop"

    override fun getLayoutRes(): Int {
        return R.layout.layout_trucora_broadcast_percent_info_dialog
    }

    override fun initViews() {
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        itemWheelView = findViewById(R.id.vm_view)

        tvCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CMModuleHelper.getTracker().tap(PAGE_NAME,"cancel").region("navigation").track()
                // A cancel reports the original frequency and pause time with is_change "0",
                // because nothing was applied.
                CMModuleHelper.getTracker().tap("trucora_listen_main_cargolist","broadcast_button")
                        .param("broadcast_state","on")
                    .param("broad_frequency",constDefaultIndex)
                    .param("pause_time",defaultTime)
                    .param("broadcast_starttime","")
                    .param("is_change","0")
                    .region("navigation")
                        .track()
                dismiss()
            }
        })

        UiTools.wrap(tvConfirm).interval(1000).clicks(object : View.OnClickListener{
            override fun onClick(v: View?) {
                toUpdateNextTimeDialog()
                // This tracking runs after toUpdateNextTimeDialog has called getSelectResult, so
                // it logs the code that was just confirmed and not the previous one.
                CMModuleHelper.getTracker().tap(PAGE_NAME,"confirm").region("navigation").param("broad_frequency",currentSelectedCode).track()
            }

        })

    }

    /**
     * The order is kept, so wheel index i shows broadcastRatioNewList[i]. A null list gives an
     * empty wheel.
     */
    private fun initConfigData(data: List<IntelligenceRecommendConfigIngoResponse.ItemContentNew>?):MutableList<String>{
        val list = mutableListOf<String>()
        data?.forEach {
            list.add(it.desc)
        }
        return list
    }

    override fun initEvent() {
        val data = initConfigData(config.broadcastRatioNewList)
        try {
            // The private itemsVisible field is set to 7 by reflection. If the field is missing or
            // can't be accessed, the exception is printed and the wheel keeps its own setting.
            val baseWheelViewCls: Class<*>? = itemWheelView?.javaClass
            baseWheelViewCls?.let {
                val itemsVisible: Field = it.getDeclaredField("itemsVisible")
                itemsVisible.isAccessible = true
                itemsVisible[itemWheelView] = 7
            }

        } catch (e:Exception){
            e.printStackTrace()
        }
        itemWheelView?.adapter = object : WheelAdapter<Any?> {
            override fun getItem(index: Int): Any? {
                return getStringItem(index)
            }

            override fun getItemsCount(): Int {
                return data.size
            }

            override fun indexOf(o: Any?): Int {
                // A non-String argument makes this cast throw. Text that isn't in data gives -1.
                return indexOf(o as String)
            }

            fun getStringItem(index: Int): String {
                return data[index]
            }

            fun indexOf(text: String): Int {
                return data.indexOf(text)
            }

        }

        itemWheelView?.setTextSize(20.0f)
        itemWheelView?.setPadding(40,40,40,40)
        itemWheelView?.setLineSpacingMultiplier(2.5f)
        itemWheelView?.isCenterLabel(true)
        itemWheelView?.setCyclic(false)
        itemWheelView?.currentItem = getPositionIndex(defaultType)
        itemWheelView?.setTextColorOut(Color.parseColor("#999999"))
        itemWheelView?.setTextColorCenter(Color.parseColor("#333333"))


    }

    /**
     * This returns the index of the first item whose code equals defaultIndex, or 0 if that item
     * has popupFlag 1 or no item matches. For example, with codes [1,2,3] where code 3 has
     * popupFlag 1, an input of 2 gives 1, and both 3 and 9 give 0.
     */
    private fun getPositionIndex(defaultIndex: Int): Int {
        config.broadcastRatioNewList.forEach {
            if (it.code==defaultIndex){
                return if (it.popupFlag==1) 0 else config.broadcastRatioNewList.indexOf(it)
            }
        }
        return 0;
    }

    private fun getSelectResult(){
        // When the wheel is null, -1 falls outside the range. The code then becomes -1 and the
        // flag 0, so confirming goes straight to updateBroadCastInfo.
        val currentItem = itemWheelView?.currentItem ?: -1
        if (currentItem >= 0 && currentItem < config.broadcastRatioNewList.size){
            currentSelectedCode = config.broadcastRatioNewList[currentItem].code
            currentPopFlag = config.broadcastRatioNewList[currentItem].popupFlag
        } else {
            currentSelectedCode = -1
            currentPopFlag = 0
        }
    }

    private fun toUpdateNextTimeDialog(){
        getSelectResult()
        if (currentPopFlag == 1){
           val response = NetworkHelper.getPauseTimeConfig()
            val dialog:BaseBottomDialog
            // The dialog falls back to the list-style dialog with config.pauseDurationList in
            // three cases: no response, an old-style response with an empty old list, or a
            // new-style response with a null new list.
            if (response == null
                || (CollectionUtil.isEmpty(response.oldPauseDurationList) && !response.isNewConfig)
                || (response.newPauseDurationList == null && response.isNewConfig)){
                dialog = IntelligenceBroadcastInfoNextTimeDialog(context, currentSelectedCode,constDefaultIndex,defaultTime,config.pauseDurationList,onSubmitAction)

            } else {
                // Reaching this branch with isNewConfig true means newPauseDurationList passed the
                // null check above, which is what the !! relies on.
                if (response.isNewConfig){
                    dialog  = IntelligenceBroadcastInfoNextTimeWheelViewDialog(context
                        , currentSelectedCode
                        , constDefaultIndex
                        , defaultTime
                        , response.newPauseDurationList!!
                        , onSubmitAction)
                } else {
                    dialog = IntelligenceBroadcastInfoNextTimeDialog(context
                        , currentSelectedCode
                        , constDefaultIndex
                        , defaultTime
                        , response.oldPauseDurationList ?: mutableListOf()
                        , onSubmitAction)
                }
            }

            // The next dialog is shown before this one is dismissed. The dismiss also records this
            // page's duration.
            dialog.show()
            dismiss()
        } else {
            updateBroadCastInfo()
        }
    }

    private fun updateBroadCastInfo(){
        // dismiss runs in the callback for both outcomes, so the dialog stays open until the
        // switch completes. On success, the PERCENT_DIALOG ordinal tells the receiver which dialog
        // submitted the change.
        VoiceHelper.switchStatus(context, 0, currentSelectedCode, -1, -1, -1, object : VoiceHelper.VoiceStatusListener{
            override fun switchCallback(success: Boolean, mOffType: Int, mOffTime: Int) {
                dismiss()
                if (!success){
                    onSubmitAction.onSubmitFailed()
                } else {
                    onSubmitAction.onSubmitSuccess(
                        mOffType
                        , mOffTime
                        , BroadCastInfoDialogInterface.DialogType.PERCENT_DIALOG.ordinal)
                }
            }

            // Status callbacks are ignored here; only switchCallback closes the dialog and
            // notifies the caller.
            override fun onCallback(voiceStatus: Int, mOffType: Int, mOffTime: Int) {

            }
        } )

    }

    override fun show() {
        super.show()
        CMModuleHelper.getTracker().pv(PAGE_NAME).track()
        // This timestamp is read by dismiss to compute the duration it tracks.
        openTimeStamp = AdjustTime.get()
    }

    override fun dismiss() {
        super.dismiss()
        CMModuleHelper.getTracker().pvDuration(PAGE_NAME,AdjustTime.get()-openTimeStamp).track()
    }
}
