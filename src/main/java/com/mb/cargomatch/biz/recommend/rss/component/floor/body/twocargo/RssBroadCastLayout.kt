/*
 * Shows the row that controls automatic broadcasting of new cargo: a title with an on/off icon, a
 * switch button, a settings tip and a silence-reminder tip, plus a popup that prompts the user to
 * turn the broadcast on. The state can arrive by one of two paths, chosen by
 * SwitchHelper.getGrayFloatFrameSwitch(). When that value is 1, taps go through
 * SwitchHelper.report and results come back through update(). Otherwise the code uses
 * VoiceHelper.queryNewBroadCastStatus and BroadCastSwitchUtil. Both paths end in
 * changeBroadcastStatus, which keeps the local flag, RssHelper.isCurrentBroadcastStatusOn and the
 * saved switch status in step. EventBus and SwitchHelper registrations follow the window attach
 * and detach lifecycle.
 */
package com.mb.cargomatch.biz.recommend.rss.component.floor.body.twocargo

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.util.LinkTextUtils
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.recommendpage.event.TJRSSScrollBroadcastEvent
import com.mb.cargomatch.biz.recommend.recommendpage.helper.ConfigHelper
import com.mb.cargomatch.biz.recommend.recommendpage.helper.VoiceHelper
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenConfig
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.mb.cargomatch.biz.recommend.recommendpage.net.NewBroadcastStatusResponse
import com.mb.cargomatch.biz.recommend.recommendpage.utils.BroadCastSwitchUtil
import com.mb.cargomatch.biz.recommend.rss.helper.RssHelper
import com.mb.cargomatch.biz.recommend.rss.presenter.RssPresenter
import com.mb.cargomatch.biz.search.subscribe.manager.IntelligenceBizHelper
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil as CMStackHelper
import com.mb.cargomatch.common.constant.track.CMTrackConst
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.switches.interfaces.BroadcastReportDataCallback
import com.mb.cargomatch.common.switches.interfaces.ReportSwitchObserver
import com.mb.cargomatch.common.switches.model.BroadcastSwitch
import com.mb.cargomatch.common.switches.model.ReportResponse
import com.mb.cargomatch.common.switches.model.ReportSceneName
import com.mb.cargomatch.common.utils.ConfigV2Helper
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper
import com.lorvonix.cargomatch_service.AlterVoiceControlPopViewCallBack
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.xavier.XRouter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RssBroadCastLayout : RelativeLayout, ReportSwitchObserver {

    /**
     * Storage key prefix for the once-per-day guide shown from the detail scene; the current user
     * id is appended, so each account has its own record.
     */
    private val SCENE_DETAIL_SHOW_HUBBLE_GUIDE = "scene_detail_show_hubble_guide"
    /**
     * Storage key prefix for today's count of prompt popups shown; the user id is appended, so
     * each account keeps its own count.
     */
    private val NEW_BROAD_CAST_CARD_TOTAL_SHOWN_TIMES = "new_broad_cast_card_total_shown_times"

    constructor(context: Context) : super(context) {

    }

    /**
     * Only this constructor stores the context and inflates the layout, so views created from XML
     * get their children and click handlers here.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initView()
    }

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance for the life of
         * the process. It becomes true once the user asks to turn broadcasting on. From then on,
         * the automatic source-1 prompt is no longer offered from getBroadCastStatus or update.
         */
        var isInitClossed = false
    }

    var tjRssPresenter: RssPresenter? = null

    /**
     * A null argument is ignored and the earlier presenter is kept; the presenter is needed for
     * the partial refreshes in switchReport and changeBroadcastStatus.
     */
    fun setPresenter(tjRssPresenter: RssPresenter?) {
        if (tjRssPresenter != null) {
            this.tjRssPresenter = tjRssPresenter
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus throws if the same subscriber is registered twice, and a view can be attached
        // more than once, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        SwitchHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both registrations are undone on detach, so this view stops getting switch and bus
        // events once it leaves the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        SwitchHelper.unRegister(this)
    }

    private var contentView: View? = null
    private var mContext: Context? = null
    private var mSwitch: ImageView? = null
    private var mTitle: TextView? = null
    private var mTitleLog: ImageView? = null

    /**
     * Scratch list for presenter refresh requests: one component name is added, sent, then cleared
     * right away, so each request carries exactly one entry.
     */
    private var mComponentList: MutableList<String> = ArrayList()

    private var mSettingTip: TextView? = null

    private fun initView() {
        LayoutInflater.from(mContext).inflate(R.layout.broad_cast_layout, this, true)
        mTitle = findViewById<TextView>(R.id.new_broadcast_status_title)
        mTitleLog = findViewById<ImageView>(R.id.new_voice_icon)
        mSwitch = findViewById<ImageView>(R.id.new_broadcast_status_switch)
        mSettingTip = findViewById<TextView>(R.id.new_broadcast_status_info)
        // Default tip text, shown until a status response or scroll event supplies
        // broadcastOpenTip or hides the tip.
        mSettingTip?.text = "开启自动播报，新货源及时提醒"
        // The popup is built once here and reused by every later call to displayTipPop.
        showTipPopWindow()
        mSwitch?.setOnClickListener {
            // Ignores taps that follow the previous allowed tap by less than 1000 ms.
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                onClickBroadCastSwitch()
            }
        }
        mSettingTip?.setOnClickListener {
            if (!ConfigableFastClickUtil.isCanClick(1000)) return@setOnClickListener
            CMModuleHelper.getTracker()
                .tap(mPageName, "click_Recommended_broadcast")
                .region("Func")
                .track()
            // Router URI for the broadcast settings modal. The data parameter holds the ratio list
            // from ConfigHelper as JSON, and source and sourcePage both take VoiceHelper.getSource
            // for the current page name.
            val uri: Uri = Uri.parse("ymm://rn.fta-cargomatch/closebroadcastmodal")
                .buildUpon()
                .appendQueryParameter("theme", "2")
                .appendQueryParameter(
                    "data",
                    JsonUtils.toJson(ConfigHelper.getBroadCastDialogInfo().broadcastRatioNewList)
                )
                .appendQueryParameter("source", VoiceHelper.getSource(mPageName).toString())
                .appendQueryParameter("to", "2")
                .appendQueryParameter("scene", "recommend")
                .appendQueryParameter("event", "setConfig")
                .appendQueryParameter("sourcePage", VoiceHelper.getSource(mPageName).toString())
                .build()
            // The URI first passes through buildReferSpm for the page; if mContext is null the
            // resolved target is null.
            XRouter.resolve(
                mContext,
                mContext?.let { BroadCastSwitchUtil.buildReferSpm(it, uri, mPageName) }
            )
                .start(mContext)
        }

        // The silence-reminder tip records the tap in isVoiceClicked, then reports with
        // broadcastTip = true. That report sends no switch values and triggers a partial refresh
        // of the two-cargo component.
        findViewById<TextView>(R.id.broadcast_status_tip)?.setOnClickListener {
            isVoiceClicked = true
            CMModuleHelper.getTracker()
                .tap(mPageName, "recommend_silence_remind")
                .region("Operation")
                .track()
            switchReport(true)
        }
    }

    private var mBroadcastInfo : RssTwoCargoComponent.BroadcastData? = null

    /**
     * Applies the broadcast block from component data. A non-empty voiceCloseText shows the
     * silence-reminder tip and logs an exposure. Empty text hides it. If the tip was tapped
     * before, an empty text also posts a notice on the bus and resets the tap flag. When both a
     * title icon and the icon view exist, the icon is shown and the method returns early, so
     * setBroadcastConfig does not run. With null data, only setBroadcastConfig runs.
     */
    fun initBroadcastData(broadcastData: RssTwoCargoComponent.BroadcastData?) {
        mBroadcastInfo = broadcastData
        if (broadcastData != null) {
            if (!TextUtils.isEmpty(broadcastData.voiceCloseText)) {
                findViewById<TextView>(R.id.broadcast_status_tip).visibility = View.VISIBLE
                LinkTextUtils.setTextHtmlClick(findViewById<TextView>(R.id.broadcast_status_tip), null, broadcastData.voiceCloseText,null)
                CMModuleHelper.getTracker().exposure(mPageName, "recommend_silence_remind")
                    .region("Operation")
                    .track()
            } else {
                if (isVoiceClicked) {
                    // This JSONObject also reaches this view's own msgFromRN subscriber, which
                    // ignores it because the event name differs.
                    EventBus.getDefault().post(JSONObject().apply {
                        this.put("containerType", "thresh")
                        this.put("eventName", "notice_to_change_voice_tip_status")
                    })
                    isVoiceClicked = false
                }
                findViewById<TextView>(R.id.broadcast_status_tip).visibility = View.GONE
            }
            mTitle?.text = broadcastData.title
            broadcastData.titleIcon?.let {
                mTitleLog?.let {it2 ->
                    displayImg(it,it2)
                    return
                }
            }
        }
        setBroadcastConfig()
    }

    private var isVoiceClicked = false

    /**
     * Sets the title icon from the current local switch flag. The configured open or close icon is
     * used when present, with a fixed default image for each state otherwise. A configured
     * broadcastTitle replaces the title text.
     */
    private fun setBroadcastConfig() {
        if (currentBroadcastSwitchOn) {
            ListenConfig.broadCastConfig?.broadcastOpenIcon?.let {
                displayImg(it,mTitleLog!!)
            } ?: kotlin.run {
                displayImg(
                    "https://imagecdn.ymm56.com/ymmfile/static/image/match/recommend_broadcast_icon.gif",
                    mTitleLog!!
                )
            }
        } else {
            ListenConfig.broadCastConfig?.broadcastCloseIcon?.let {
                    mTitleLog?.let {it2 ->
                        displayImg(it,it2)
                    }
            } ?: kotlin.run {
                mTitleLog?.let {
                    displayImg("https://imagecdn.ymm56.com/ymmfile/ymm-cargo-search-app/recommend_broadcast_closed_icon.png",it)
                }
            }
        }
        ListenConfig.broadCastConfig?.broadcastTitle?.let {
            mTitle?.text = it
        }
    }

    fun displayImg(url: String, view: ImageView) {
        ImageLoader.with(context).load(url).into(view)
    }

    /**
     * Shows the prompt from the cargo detail scene at most once per user per day. The guard passes
     * only when no value is stored for today under the detail key. It then stores "1" and fires
     * trigger source 2.
     */
    fun showHubbleGuide(cargoId: String?) {
        if (!cargoId.isNullOrEmpty() && getDetailSceneShowTimes() <= 0) {
            saveDetailSceneShowTimes()
            showHubbleGuide(2)
        }
    }

    private var mPopTipWindow: PopupWindow? = null

    /**
     * Shows the prompt popup for trigger source 1, 2 or 3. Nothing happens when dayExposureCount
     * is missing, or when today's shown count already reaches it: with a limit of 3 and 3 shown,
     * it returns. Sources 1 and 3 are also limited to one request per view instance through
     * hubbleGuideHasShownMap. Source 2 is not limited by the map.
     */
    fun showHubbleGuide(trigerSource: Int) {
        var newBroadCastStatusInfo = ConfigHelper.getNewBroadCastStatusInfo()
        newBroadCastStatusInfo?.dayExposureCount?.let {
            if (getTotalShownTimes() >= it) {
                return
            }
            if (trigerSource == 1 && (hubbleGuideHasShownMap[trigerSource] ?: 0) > 0)
                return

            if (trigerSource == 3 && (hubbleGuideHasShownMap[trigerSource] ?: 0) > 0)
                return

            // isHoldPush works as a one-shot block: the first call that finds it set clears it and
            // shows nothing.
            if (HomeV2Helper.isHoldPush) {
                HomeV2Helper.isHoldPush = false
                return
            }

            // The popup is shown only when the config flag is 1, broadcasting is currently off,
            // RssHelper allows the tip popup, and no time dialog is marked as active.
            newBroadCastStatusInfo?.showFlag?.let {showFlag ->
                if (showFlag == 1
                    && !RssHelper.isCurrentBroadcastStatusOn
                    && RssHelper.isDisplayTipPop
                    && !RssHelper.isTimeDialog
                ) {
                    // The per-source count goes up when the popup is requested. The daily total
                    // goes up only inside displayTipPop, once the popup is actually shown.
                    hubbleGuideHasShownMap[trigerSource] =
                        (hubbleGuideHasShownMap[trigerSource] ?: 0) + 1
                    displayTipPop(newBroadCastStatusInfo?.tips ?: "开启播报抢货快人一步")
                    if (trigerSource == 2) {
                        RssHelper.isDisplayTipPop = true
                    }
                    CMModuleHelper.getTracker().exposure(mPageName, "prompt_switch_on")
                        .region("Operation")
                        .param("trigger_source", trigerSource)
                        .track()
                }
            }
        }
    }

    /**
     * Reads today's count and saves count + 1 as a string with a timestamp; for example, a stored
     * 2 becomes "3".
     */
    private fun addTotalShownTimes() {
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(
            NEW_BROAD_CAST_CARD_TOTAL_SHOWN_TIMES + ApiManager.getImpl(
                AccountService::class.java
            )
                .getUserId(), (getTotalShownTimes() + 1).toString()
        )
    }

    /**
     * getDataCurrentDay only gives today's value, so a missing value reads as 0 and the daily
     * limit in showHubbleGuide starts again each day.
     */
    private fun getTotalShownTimes(): Int {
        return SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(
            NEW_BROAD_CAST_CARD_TOTAL_SHOWN_TIMES + ApiManager.getImpl(
                AccountService::class.java
            )
                .getUserId()
        )?.toInt() ?: 0
    }

    private fun saveDetailSceneShowTimes() {
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(
            SCENE_DETAIL_SHOW_HUBBLE_GUIDE + ApiManager.getImpl(
                AccountService::class.java
            )
                .getUserId(), "1"
        )
    }

    /**
     * Maps presence to a count: any non-empty value stored today gives 1, and anything else gives
     * 0.
     */
    private fun getDetailSceneShowTimes(): Int {
        return if (SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(
                SCENE_DETAIL_SHOW_HUBBLE_GUIDE + ApiManager.getImpl(
                    AccountService::class.java
                )
                    .getUserId()
            )
                .isNullOrEmpty()
        ) 0 else 1
    }

    /**
     * Per-instance request counts keyed by trigger source; a new view instance starts with an
     * empty map.
     */
    var hubbleGuideHasShownMap = HashMap<Int, Int>()
    private var mJumpUrl : String? = null

    /**
     * Used only on the path where the gray switch is not 1. It queries the server for the
     * broadcast state, updates the settings tip, and applies the state through
     * changeBroadcastStatus. Failures are ignored and the current UI is left unchanged.
     * isSecondPage suppresses the automatic source-1 prompt.
     */
    fun getBroadCastStatus(isSecondPage: Boolean = false) {

        if (SwitchHelper.getGrayFloatFrameSwitch() != 1) {
            VoiceHelper.queryNewBroadCastStatus(
                context,
                RssHelper.hitTJRssTabGray(),
                object : VoiceHelper.NewVoiceStatusListener {
                    override fun onSuccess(broadcastStatusResponse: NewBroadcastStatusResponse) {
                        ConfigHelper.getConfigInfo()?.data?.voiceInfo?.voiceTips
                        if (broadcastStatusResponse.broadcastOpenTip.isNullOrEmpty()) {
                            mSettingTip?.setVisibility(View.GONE)
                        } else {
                            mSettingTip?.setVisibility(View.VISIBLE)
                            mSettingTip?.text = broadcastStatusResponse.broadcastOpenTip
                        }

                        // With the listen-V2 switch on and outside the intelligence home page, the
                        // switch shows as on only when HomeHelper reports listening and the server
                        // voiceStatus is non-zero. Otherwise it is forced off.
                        if (HomeV2Helper.getListenV2Switch() && !CMStackHelper.isIntelligenceHome()) {
                            if (HomeHelper.getListeningStaus())
                                changeBroadcastStatus(broadcastStatusResponse.voiceStatus != 0)
                            else
                                changeBroadcastStatus(false)
                        } else
                            changeBroadcastStatus(broadcastStatusResponse.voiceStatus != 0)
                        // On the intelligence main pages or the TJRSS list, the listener is told
                        // that fresh data arrived. The source-1 prompt is offered only in A/B
                        // group 2 and only before the user has turned broadcasting on.
                        if (CMStackHelper.isIntelligenceMainPages() || CMStackHelper.isTJRSSList()) {
                            netDataRefreshListener?.onGetData()
                            var abtestConfig = ListenV2Config.getAbtestConfig()
                            if (abtestConfig != null && abtestConfig.broadcastSwitchAbTest == 2 && !isInitClossed && !isSecondPage) {
                                showHubbleGuide(1)
                            }
                        }
                    }

                    override fun onFailed() {

                    }
                })
        }
    }

    /**
     * Reads the selected state that changeBroadcastStatus puts on the switch view, so it matches
     * the last applied status; false before any view exists.
     */
    fun isSwitchOpen(): Boolean {
        return mSwitch?.isSelected ?: false
    }

    /**
     * Sets the switch image from SwitchHelper's saved status without touching the selected state
     * or the local flag.
     */
    fun isSaveSwitch() {
        mSwitch?.setImageResource(
            if (SwitchHelper.getRecommendSwitchStatus()) {
                R.drawable.cargo_recommend_voice_on
            } else {
                R.drawable.cargo_recommend_voice_off
            }
        )
    }

    private var isClick = false

    /**
     * The old path casts mContext to Activity, so taps from any other context are dropped. isClick
     * marks the next update() call so it is tracked as a user tap.
     */
    private fun onClickBroadCastSwitch() {
        if (mContext !is Activity) {
            return
        }
        isClick = true
        // 当灰度值为1 的时候，使用开关上报接口上报
        if (SwitchHelper.getGrayFloatFrameSwitch() == 1) {
            switchReport()
        } else {
            openOldSwitch()
        }
    }

    /**
     * 上报播报开关
     *
     * broadcastTip 为 false 时上报推荐播报开关：recommend 开启：1；关闭：0
     * broadcastTip 为 true 时为点击提示文案的上报，上报后刷新推荐组件
     */

    fun switchReport(broadcastTip: Boolean = false) {
        // Stays null for the tip report, so that report carries no switch values.
        var broadcastTypeSwitches : BroadcastSwitch.BroadcastTypeSwitchs? = null
        if (!broadcastTip) {
            broadcastTypeSwitches = BroadcastSwitch.BroadcastTypeSwitchs()
            // The requested value is the opposite of the current state: when it is off, recommend
            // = 1 is sent and the process-wide isInitClossed flag is set.
            if (!currentBroadcastSwitchOn) {
                broadcastTypeSwitches?.recommend = 1
                isInitClossed = true
            } else {
                broadcastTypeSwitches?.recommend = 0
            }
        }
        // Permission flags sent with every report, each encoded as 1 when granted and 0 otherwise.
        val associatedParams: MutableMap<String, Int> = LinkedHashMap()
        associatedParams["floatingWindowPermission"] = if (ConfigV2Helper.getFloatBallOpen() == true) 1 else 0
        associatedParams["systemNoticePermission"] =
            if (NotificationManagerCompat.from(PluginCargoContextUtil.get())
                    .areNotificationsEnabled()
            ) 1 else 0
        SwitchHelper.report(
            if (broadcastTip) ReportSceneName.VOICE_SWITCH_OPEN.name else ReportSceneName.RECOMMEND_BROADCAST_SWITCH.name,
            broadcastTypeSwitches, null,
            associatedParams, object : BroadcastReportDataCallback<ReportResponse> {

                override fun onReportData(reportResponse: ReportResponse?) {
                    if (broadcastTip) {
                        mComponentList.add("twoCargoRecommendComponent")
                        tjRssPresenter?.fetchComponents(
                            mComponentList,
                            RssPresenter.Action.PARTIAL_REFRESH,
                            null
                        )
                        mComponentList.clear()
                    } else {
                        // A missing or empty jumpUrl sets RssHelper.mergeSwitch, so the
                        // changeBroadcastStatus call below also does a partial refresh of the
                        // two-cargo component.
                        mJumpUrl = reportResponse?.data?.renderData?.jumpUrl
                        if (mJumpUrl.isNullOrEmpty()) {
                            RssHelper.mergeSwitch = true
                        }
                        // A null response or missing switches yields null, and null != 0 is true,
                        // so in that case the switch is shown as on.
                        changeBroadcastStatus(reportResponse?.data?.broadcastData?.broadcastTypeSwitches?.recommend != 0)
                    }
                }
            })
    }

    /**
     * Asks BroadCastSwitchUtil to flip the global state. The callback's result is compared with
     * the current state, so success toggles and failure keeps it. If it is on: success gives off,
     * failure stays on. A successful change also sets isInitClossed and queries the server state
     * again.
     */
    private fun openOldSwitch() {
        BroadCastSwitchUtil.switchBroadCastStatues(
            !RssHelper.isCurrentBroadcastStatusOn,
            mPageName,
            mContext as Activity,
            object : AlterVoiceControlPopViewCallBack {
                override fun onAction(success: Boolean) {
                    changeBroadcastStatus(success != RssHelper.isCurrentBroadcastStatusOn)
                    if (success) {
                        isInitClossed = true
                        getBroadCastStatus(false)
                    }
                }
            }
        )
    }

    private var currentBroadcastSwitchOn = false

    /**
     * The single place where a new state is applied. It consumes a pending mergeSwitch refresh,
     * then updates the local flag, the RssHelper global, the saved status, and the switch's
     * selected state and image. It ends by setting the title icon, using the configured icon or a
     * fixed default for each state.
     */
    fun changeBroadcastStatus(currentStatus: Boolean) {
        if (RssHelper.mergeSwitch) {
            mComponentList.add("twoCargoRecommendComponent")
            tjRssPresenter?.fetchComponents(
                mComponentList,
                RssPresenter.Action.PARTIAL_REFRESH,
                null
            )
            mComponentList.clear()
            RssHelper.mergeSwitch = false
        }

        currentBroadcastSwitchOn = currentStatus
        RssHelper.isCurrentBroadcastStatusOn = currentBroadcastSwitchOn
        SwitchHelper.saveRecommendSwitchStatus(RssHelper.isCurrentBroadcastStatusOn)
        mSwitch?.isSelected = currentBroadcastSwitchOn
        mSwitch?.setImageResource(
            if (currentStatus) {
                R.drawable.cargo_recommend_voice_on
            } else {
                R.drawable.cargo_recommend_voice_off
            }
        )
        if (currentStatus) {
            // 开启播报后申请唤醒锁
            IntelligenceBizHelper.acquireOrReleaseWakeLockForIntelligence(true)
            ListenConfig.broadCastConfig?.broadcastOpenIcon?.let {
                mTitleLog?.let { it2 ->
                    displayImg(it, it2)
                    // Returns from changeBroadcastStatus itself, which skips the default-icon
                    // branch once a configured icon is shown.
                    return
                }
            } ?: kotlin.run {
                mTitleLog?.let {
                    displayImg(
                        "https://imagecdn.ymm56.com/ymmfile/static/image/match/recommend_broadcast_icon.gif",
                        it
                    )
                }
            }
        } else {
            ListenConfig.broadCastConfig?.broadcastCloseIcon?.let {
                mTitleLog?.let { it2 ->
                    displayImg(it, it2)
                    return
                }
            }
            mTitleLog?.let {
                displayImg("https://imagecdn.ymm56.com/ymmfile/ymm-cargo-search-app/recommend_broadcast_closed_icon.png",it)
            }
        }
    }

    /**
     * The popup content is inflated without a parent, and the popup sizes itself to that content.
     */
    private fun showTipPopWindow() {
        contentView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_intelligence_eight_broadcast_tip, null)
        mPopTipWindow = PopupWindow(contentView)
        vTipContent = contentView?.findViewById<TextView>(R.id.tip_text)
        mPopTipWindow?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopTipWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopTipWindow?.isTouchable = true
        mPopTipWindow?.isOutsideTouchable = true
    }

    private var vTipContent: TextView? = null
    /**
     * Shows the popup 200 ms later, anchored below the switch. If it is already showing, nothing
     * happens and the daily count is not incremented.
     */
    private fun displayTipPop(tipContent: String) {
          if (mSwitch != null) {
           postDelayed({
               if (mPopTipWindow?.isShowing == false) {
                   vTipContent?.text = tipContent
                   mPopTipWindow?.showAsDropDown(mSwitch)
                   addTotalShownTimes()
               }
           }, 200)
       }
    }

    private fun dismiss() {
        if(mPopTipWindow?.isShowing == true){
            mPopTipWindow?.dismiss()
        }
    }

    /**
     * Reads a Long kept in user storage under the page name plus a fixed suffix, defaulting to 0.
     */
    fun getTime(): Long {
        return CMStorageUtil.userStorage()
            .get(mPageName + "EightBroadCastCardLayout", 0L)
    }

    /**
     * Implemented by the host to learn when fresh broadcast state has arrived on the intelligence
     * pages or the TJRSS list.
     */
    interface OnNetDataRefreshListener {
        fun onGetData()
    }

    var netDataRefreshListener: OnNetDataRefreshListener? = null


    /**
     * Page name used for tracking, the router source value and the getTime storage key; the host
     * can replace it.
     */
    var mPageName = "recommend_subscribe"
    //接受监听语音播报动画状态开关的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTJRSSScrollBroadcastEventEvent(event: TJRSSScrollBroadcastEvent) {
        // Applies status carried by a scroll event. The tip is handled as in getBroadCastStatus,
        // and a non-zero voiceStatus means on. An event without data is ignored.
        var data = event.mData
        data?.let {
            if (it.broadcastOpenTip.isNullOrEmpty()) {
                mSettingTip?.setVisibility(View.GONE)
            } else {
                mSettingTip?.setVisibility(View.VISIBLE)

                mSettingTip?.text = data.broadcastOpenTip
            }
            changeBroadcastStatus(it.voiceStatus != 0)
        }
    }

    //接收 RN 开启播报的消息，重新查询播报状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgFromRN(jsonObject: JSONObject) {
        // Receives every JSONObject posted on the default bus. Only the RN open-voice event on the
        // non-gray path triggers a new status query.
        val eventName = jsonObject.optString("eventName")
        if (TextUtils.equals(eventName, "MBCargoRecommendOpenVoice") && SwitchHelper.getGrayFloatFrameSwitch() != 1) {
            getBroadCastStatus()
        }
    }

    /**
     * SwitchHelper observer callback; it acts only when the gray switch is 1.
     */
    override fun update(message: BroadcastSwitch?) {
        // 灰度开启的时候，开关上报返回之后，根据开关状态切换样式
        if (SwitchHelper.getGrayFloatFrameSwitch() == 1) {
            mSettingTip?.setVisibility(View.GONE)
            // 接口返回后，判断当前页面类型，如果是智能速达首页或者智能速达列表页，则更新列表页，
            // 推荐页面不进行处理
            val recommendSwitchStatus : Int =
                if (message?.broadcastTypeSwitches != null) {
                    // The switch shows as on unless recommend is exactly 0. The stored status is
                    // then that value, or 0 when recommend is null.
                    changeBroadcastStatus(message.broadcastTypeSwitches?.recommend != 0)
                    message.broadcastTypeSwitches?.recommend ?:0
                } else {
                    // Without switches in the message, the state comes from SwitchHelper's cached
                    // switches, but the stored status is taken as 0, so the popup is dismissed
                    // below.
                    changeBroadcastStatus(SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.recommend != 0)
                    0
                }
            if (CMStackHelper.isIntelligenceMainPages() || CMStackHelper.isTJRSSList()) {
                netDataRefreshListener?.onGetData()
                var abtestConfig = ListenV2Config.getAbtestConfig()
                if (abtestConfig != null && abtestConfig.broadcastSwitchAbTest == 2 && !isInitClossed) {
                    showHubbleGuide(1)
                }
            }
            // A status of 0 (off) closes any prompt popup that is still showing.
            if (recommendSwitchStatus == 0) {
                dismiss()
            }
            // Logs a button tap only for the first update after a user tap on the switch. isClick
            // is then cleared, so updates triggered elsewhere are not logged as taps.
            if (isClick) {
                CMModuleHelper.getTracker().tap(
                    mPageName,
                    "broadcast_button"
                )
                    .param("broadcast_state", if (currentBroadcastSwitchOn) "on" else "off")
                    .param("broad_frequency",-1)
                    .param("pause_time",-1)
                    .param("is_change", "1")
                    .region(
                        CMTrackConst.REGION_navigation
                    ).track()
                isClick = false
            }
        }
    }
}
