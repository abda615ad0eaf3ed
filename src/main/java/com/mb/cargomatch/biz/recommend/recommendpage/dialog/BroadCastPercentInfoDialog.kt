/*
 * A bottom dialog for choosing a broadcast frequency code from a wheel built from
 * config.broadcastRatioNewList. On confirm it either turns voice broadcast off directly or passes
 * the choice on to a second pause-time dialog or to a routed page. initViews wires the buttons and
 * registers with EventBus, and initEvent fills the wheel and preselects defaultType. Confirm reads
 * the wheel into currentSelectedCode and currentPopFlag, then branches on that flag. Results reach
 * the caller through onSubmitAction, and dismiss unregisters from EventBus and reports the time
 * since show.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.dialog

import com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceBroadcastInfoNextTimeDialog as BroadcastInfoNextOpenTimeDialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.widget.TextView
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.BroadCastInfoDialogInterface
import com.mb.cargomatch.biz.recommend.recommendpage.helper.ConfigHelper
import com.mb.cargomatch.biz.recommend.recommendpage.helper.NetworkHelper
import com.mb.cargomatch.biz.recommend.recommendpage.helper.VoiceHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryPauseTimeResponse
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.util.AdjustTime
import com.lorvonix.lib.util.UiTools
import com.lorvonix.lib.xavier.XRouter
import com.lorvonix.ymmpicker.TimePicker.wheelview.adapter.WheelAdapter
import com.lorvonix.ymmpicker.TimePicker.wheelview.view.WheelView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 关闭播报百分比设置在线货源接单提醒弹框
 */
class BroadCastPercentInfoDialog(
    context: Context,
    private val pageName: String,
    private var defaultType: Int,
    private var defaultTime: Int,
    private val config: IntelligenceRecommendConfigIngoResponse.PopupContent,
    private var onSubmitAction: BroadCastInfoDialogInterface.SubmitCallBack
) : BaseBottomDialog(context) {

    private val PAGE_NAME = "trucora_listen_broad_freq_pop"
    /**
     * Keeps the code passed in at construction. Cancel reports it as broad_frequency, and it is
     * handed to the next dialogs as the previous setting.
     */
    private var constDefaultIndex = defaultType
    // 取消
    private var tvCancel: TextView? = null

    // 确定
    private var tvConfirm: TextView? = null

    // 滚动控件
    private var itemWheelView: WheelView? = null

    // 当前选中的代码
    private var currentSelectedCode: Int = 0

    // 当前选中的是否弹出二级框
    private var currentPopFlag: Int = 0

    // 打开时间戳
    private var openTimeStamp: Long = 0

    override fun getLayoutRes(): Int {
        return R.layout.layout_trucora_broadcast_percent_info_dialog
    }

    /**
     * This registration is paired with the unregister in dismiss, so msgFromRn only receives
     * events between initViews and dismiss.
     */
    override fun initViews() {
        // 注册eventBus
        EventBus.getDefault().register(this)
        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        itemWheelView = findViewById(R.id.vm_view)
        tvCancel?.setOnClickListener {
            CMModuleHelper.getTracker().tap(PAGE_NAME, "cancel").region("navigation").track()
            // Cancel reports the original frequency and pause time with is_change "0", because
            // nothing was changed.
            CMModuleHelper.getTracker().tap(
                "trucora_listen_main_cargolist",
                "broadcast_button"
            ).param("broadcast_state", "on").param("broad_frequency", constDefaultIndex)
                .param("pause_time", defaultTime).param("broadcast_starttime", "")
                .param("is_change", "0").region("navigation").track()
            dismiss()
        }
        // The tracking runs after toUpdateNextTimeDialog because that call refreshes
        // currentSelectedCode through getSelectResult; tracking first would send the previous
        // selection.
        UiTools.wrap(tvConfirm).interval(1000).clicks {
            // 弹出询问关播时间框体
            toUpdateNextTimeDialog()
            CMModuleHelper.getTracker().tap(PAGE_NAME, "confirm").region("navigation")
                .param("broad_frequency", currentSelectedCode).track()
        }
    }

    /**
     * Maps items to their desc in the same order, so wheel index i matches
     * broadcastRatioNewList[i], which getSelectResult relies on. A null list gives an empty wheel.
     */
    private fun initConfigData(configData: List<IntelligenceRecommendConfigIngoResponse.ItemContentNew>?): List<String> {
        val configList: MutableList<String> = mutableListOf()
        if (configData != null) {
            for (item: IntelligenceRecommendConfigIngoResponse.ItemContentNew in configData) {
                configList.add(item.desc)
            }
        }
        return configList
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgFromRn(jsonObject: JSONObject?) {
        if (jsonObject == null) {
            return
        }
        val eventName = jsonObject.optString("eventName")
        // 代表关闭关播询问框成功，将此dialog也进行关闭
        if (TextUtils.equals(eventName, "CloseBroadcastSuccess") && this.isShowing) {
            this.dismiss()
        }
    }

    override fun initEvent() {
        val configList: List<String> = initConfigData(config.broadcastRatioNewList)
        try {
            // Sets the wheel's private itemsVisible field by reflection. If the field is missing,
            // the exception is caught and the wheel keeps its own default.
            val field = itemWheelView?.javaClass?.getDeclaredField("itemsVisible")
            field?.isAccessible = true
            field?.set(itemWheelView, 7) //此处设置可见item的数量
        } catch (e: Exception) {
            e.printStackTrace()
        }
        itemWheelView?.adapter = object : WheelAdapter<String> {
            override fun getItemsCount(): Int {
                return configList.size
            }

            override fun getItem(index: Int): String {
                return configList[index]
            }

            override fun indexOf(o: String): Int {
                return configList.indexOf(o)
            }
        }
        itemWheelView?.setTextSize(20F)
        itemWheelView?.setPadding(40, 40, 40, 40)
        itemWheelView?.setLineSpacingMultiplier(2.5f)
        itemWheelView?.isCenterLabel(true)
        itemWheelView?.setCyclic(false)
        // Example: codes [10, 20, 30] with defaultType 20 and popupFlag 0 select row 1.
        itemWheelView?.currentItem = getPositionIndex(defaultType)
        itemWheelView?.setTextColorOut(Color.parseColor("#999999"))
        itemWheelView?.setTextColorCenter(Color.parseColor("#333333"))
    }

    /**
     * 根据代码获取在数组中的位置，需弹出二级框的项返回0
     */
    private fun getPositionIndex(defaultIndex: Int): Int {
        // Returns the index of the first item whose code matches. A match with popupFlag 1, or no
        // match at all, gives 0. Example: codes [10, 20, 30] where 30 has popupFlag 1 and
        // defaultIndex is 30, so the result is 0.
        val ratioList = config.broadcastRatioNewList
        for (item: IntelligenceRecommendConfigIngoResponse.ItemContentNew in ratioList) {
            if (item.code == defaultIndex) {
                if (item.popupFlag == 1) {
                    return 0
                } else {
                    return ratioList.indexOf(item)
                }
            }
        }
        return 0
    }

    /**
     * 获取选中状态，用于判断是否弹出二级框
     */
    private fun getSelectResult() {
        // A null wheel gives -1, which fails the range check. That sets code -1 and flag 0, so
        // confirm goes straight to updateBroadCastInfo.
        val index: Int = itemWheelView?.currentItem ?: -1
        if (index >= 0 && index < config.broadcastRatioNewList.size) {
            currentSelectedCode = config.broadcastRatioNewList[index].code
            currentPopFlag = config.broadcastRatioNewList[index].popupFlag
        } else {
            currentSelectedCode = -1
            currentPopFlag = 0
        }
    }

    // 拼二级滑轮data
    private fun toUpdateNextTimeDialog() {
        getSelectResult()
        if (currentPopFlag == 1) {
            // The server config is used only when it is non-null and either isNewConfig holds with
            // a non-null newPauseDurationList, or isNewConfig is false with a non-empty
            // oldPauseDurationList. Every other case falls back to config.pauseDurationList.
            val pauseTimeConfig: QueryPauseTimeResponse? = NetworkHelper.getPauseTimeConfig()
            val dialog: BaseBottomDialog
            // 暂停时间配置有效时使用接口下发的配置
            if (pauseTimeConfig != null && (!CollectionUtil.isEmpty(pauseTimeConfig.oldPauseDurationList) || pauseTimeConfig.isNewConfig)
                && (pauseTimeConfig.newPauseDurationList != null || !pauseTimeConfig.isNewConfig)) {
                // 如果是新配置则用新配置进行选择
                if (pauseTimeConfig.isNewConfig) {
                    // When the gray flag is true, this opens a routed page and returns without
                    // dismissing. This dialog then stays open until a "CloseBroadcastSuccess"
                    // event reaches msgFromRn.
                    val isGrey: Boolean? = ConfigHelper.getConfigInfo()?.data?.broadcastStyleGray
                    // 是否使用置灰的页面
                    if (isGrey == true) {
                        val url =
                            "ymm://rn.cargomatch/recommendcloseboardcastmodal?theme=2&source=" + VoiceHelper.getSource(
                                pageName
                            )
                        var webUri = Uri.parse(url)
                        webUri = webUri.buildUpon().build()
                        val routerCallback = XRouter.resolve(context, webUri)
                        routerCallback.start(context)
                        return
                    }
                    // 非置灰时使用新样式滑轮框体
                    dialog = BroadcastInfoNextTimeWheelViewDialog(
                        context,
                        pageName,
                        currentSelectedCode,
                        constDefaultIndex,
                        defaultTime,
                        pauseTimeConfig.newPauseDurationList,
                        onSubmitAction
                    )
                } else {
                    // 二级框体老样式，只有时间选择
                    dialog = BroadcastInfoNextOpenTimeDialog(
                        context,
                        currentSelectedCode,
                        constDefaultIndex,
                        defaultTime,
                        (pauseTimeConfig.oldPauseDurationList
                            ?: ArrayList()) as List<IntelligenceRecommendConfigIngoResponse.ItemContent>,
                        onSubmitAction
                    )
                }
            } else {
                // Fallback: the old-style time dialog fed with the popup's own pauseDurationList.
                dialog = BroadcastInfoNextOpenTimeDialog(
                    context, currentSelectedCode, constDefaultIndex, defaultTime,
                    config.pauseDurationList, onSubmitAction
                )
            }
            // The next dialog is shown before this one is dismissed, and that dismiss also
            // unregisters this dialog from EventBus.
            dialog.show()
            dismiss()
        } else {
            // 不需要二级拼窗口
            // 由于是最后一级页面，若语音播报开启则进行关闭操作
            updateBroadCastInfo()
        }
    }

    private fun updateBroadCastInfo() {
        // The callback dismisses this dialog whatever the outcome. It then reports onSubmitFailed,
        // or onSubmitSuccess with the PERCENT_DIALOG ordinal so the caller can tell which dialog
        // finished.
        VoiceHelper.switchStatus(context, pageName, 0,
            object : VoiceHelper.VoiceStatusListener {
                override fun switchCallback(
                    success: Boolean,
                    jumpUrl: String?,
                    switchToast: String?,
                    jumpUrlType: String?
                ) {
                    dismiss()
                    if (!success) {
                        onSubmitAction.onSubmitFailed()
                    } else {
                        onSubmitAction.onSubmitSuccess(BroadCastInfoDialogInterface.DialogType.PERCENT_DIALOG.ordinal)
                    }
                }

                // Status details are not used here; only switchCallback drives the result.
                override fun onCallback(voiceStatus: Int, mOffType: Int, mOffTime: Int) {}
            }
        )
    }

    override fun show() {
        super.show()
        CMModuleHelper.getTracker().pv(PAGE_NAME).track()
        // Taken after the page view is tracked and read by dismiss for pvDuration. If dismiss runs
        // without show, the stamp is still 0 and the duration equals AdjustTime.get() itself.
        openTimeStamp = AdjustTime.get()
    }

    override fun dismiss() {
        // Unregistering comes first so no EventBus event reaches msgFromRn while the dialog is
        // closing.
        EventBus.getDefault().unregister(this)
        super.dismiss()
        CMModuleHelper.getTracker().pvDuration(PAGE_NAME, AdjustTime.get() - openTimeStamp)
            .track()
    }
}
