/*
 * A custom card view that shows whether recommend voice broadcast is on and scrolls pushed cargo
 * items upward one at a time. Scroll data comes from the intelligenceScrollCargo request in
 * getRequest, which fills mData and currentPosition and then calls pollPushMsg to slide the next
 * item in. When that animation ends, mRunnable is posted; it either advances the item or, at the
 * end of the list, posts mIntervalRunnable, which polls the server again. Switch state arrives
 * from getBroadCastStatus, the old switch dialog, SwitchHelper.update and EventBus events, and
 * each of these ends in changeBroadcastStatus. The EventBus and SwitchHelper registrations only
 * last while the view is attached to a window.
 */
package com.mb.cargomatch.biz.recommend.common.component.broadcastview

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.util.LinkTextUtils
import com.mb.cargomatch.biz.recommend.common.component.broadcastview.model.IntelligenceScrollBarData
import com.mb.cargomatch.biz.recommend.common.component.broadcastview.util.PushItemViewUtils
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.recommendpage.event.IntelligenceNewPushReceiveEvent
import com.mb.cargomatch.biz.recommend.recommendpage.event.TJRSSScrollBroadcastEvent
import com.mb.cargomatch.biz.recommend.recommendpage.exposure.IntelligenceExposureHelper
import com.mb.cargomatch.biz.recommend.recommendpage.helper.ConfigHelper
import com.mb.cargomatch.biz.recommend.recommendpage.helper.VoiceHelper
import com.mb.cargomatch.biz.recommend.recommendpage.net.BroadCastConfig
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenConfig
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.mb.cargomatch.biz.recommend.recommendpage.net.NewBroadcastStatusResponse
import com.mb.cargomatch.biz.recommend.recommendpage.req.IntelligencePushOnShelfReq
import com.mb.cargomatch.biz.recommend.recommendpage.req.IntelligencePushScrollReq
import com.mb.cargomatch.biz.recommend.recommendpage.resp.IntelligencePushOnShelfResp
import com.mb.cargomatch.biz.recommend.recommendpage.resp.IntelligencePushScrollResp
import com.mb.cargomatch.biz.recommend.recommendpage.utils.BroadCastSwitchUtil
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.scrollbar.ScrollBarComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.body.twocargo.RssBroadCastLayout
import com.mb.cargomatch.biz.recommend.rss.helper.RssHelper
import com.mb.cargomatch.biz.recommend.rss.presenter.RssPresenter
import com.mb.cargomatch.biz.search.subscribe.manager.IntelligenceBizHelper
import com.mb.cargomatch.biz.search.unionmessage.pushlist.UnionMessagePushLocalStorage
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil as CMStackHelper
import com.mb.cargomatch.common.constant.track.CMTrackConst
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListJsRefreshHelper
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.serverconfig.config.PushMessageConfig
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.switches.interfaces.ReportSwitchObserver
import com.mb.cargomatch.common.switches.model.BroadcastSwitch
import com.mb.cargomatch.common.switches.model.ReportSceneName
import com.mb.cargomatch.common.utils.ConfigV2Helper
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.cargomatch.common.utils.ListItemTrackHelper
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper
import com.mb.lib.network.core.BizCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse
import com.fentadex.ymm.widget.loading.YmmLoadingDialog
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager
import com.lorvonix.cargomatch_service.AlterVoiceControlPopViewCallBack
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.tracker.service.tracker.ViewTracker
import com.lorvonix.lib.util.UiTools
import com.lorvonix.lib.xavier.XRouter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implementing ReportSwitchObserver lets SwitchHelper deliver switch results to update() while
 * this view is registered in onAttachedToWindow.
 */
class EightBroadCastCardLayout : RelativeLayout, ReportSwitchObserver {

    /**
     * Holds the inflated tip popup layout from showTipPopWindow, not the card's own layout.
     */
    private var contentView: View? = null

    private var mSwitch: ImageView? = null

    private var mPushItemContainer: LinearLayout? = null

    private var mRootContainer: RelativeLayout? = null

    internal var mContext: Context? = null

    /**
     * The layout resource that initView picks and inflates into this view.
     */
    private var vlayout: Int = 0

    private var mTitle: TextView? = null

    private var mTitleLog: ImageView? = null
    private var vVoiceMsg: TextView? = null
    private var vSpaceView: View? = null

    private var vGrub: ImageView? = null

    /**
     * Key prefix for the detail-scene guide flag; the current user id is appended, so each account
     * has its own flag.
     */
    private val SCENE_DETAIL_SHOW_HUBBLE_GUIDE: String = "scene_detail_show_hubble_guide"

    /**
     * Key prefix for the guide popup show counter; the user id is appended in the same way as
     * above.
     */
    private val NEW_BROAD_CAST_CARD_TOTAL_SHOWN_TIMES: String = "new_broad_cast_card_total_shown_times"

    /**
     * Counts finished scroll animations since the last container reset; pollPushMsg resets it to 1
     * once it exceeds 1, and animation end increments it.
     */
    private var pollTimes = 1

    /**
     * Cargo ids already exposure-tracked. The list is cleared on every non-empty scroll response,
     * so a cargo can be tracked again after a refresh.
     */
    private var cargoIds = ArrayList<String>()

    /**
     * One animator is reused for every scroll step; stop() strips its listeners before pollPushMsg
     * adds new ones, so listeners do not pile up across steps.
     */
    private val animator = ValueAnimator()

    /**
     * Gates exposure tracking in onAnimationEnd; setExposure(true) turns it off and setInterval
     * turns it back on.
     */
    private var isExposure = true

    /**
     * Stays true until pollPushMsg first resets the container; after that the scroll padding gets
     * an extra 6dp offset.
     */
    private var isInit = true

    private var mSwitchBg: RelativeLayout? = null

    private var vHistoryLayout: RelativeLayout? = null

    private var vHistoryTxt: TextView? = null

    private var vHistoryImg: ImageView? = null

    private var vHistoryRedPoint: ImageView? = null

    private var vHistoryRedNum: TextView? = null

    private var mSettingTip: TextView? = null

    private var mLoading: YmmLoadingDialog? = null

    /**
     * Compared with the cargo id passed to showHubbleGuide(String) to decide whether the
     * detail-scene guide applies.
     */
    internal var lastClickId: String? = null

    internal var mJumpUrl: String? = null

    /**
     * Used as the tracker page name and as the storage key prefix in saveTime and getTime.
     */
    var mPageName = "recommend_subscribe"

    private var vLine: View? = null
    private var isVoiceClicked: Boolean = false
    var tjRssPresenter: RssPresenter? = null

    var netDataRefreshListener: OnNetDataRefreshListener? = null

    /**
     * Scratch list that the delayed refresh in changeBroadcastStatus fills and clears within a
     * single run.
     */
    internal var mComponentList: MutableList<String> = ArrayList<String>()

    private var mBroadcastInfo: ScrollBarComponent.BroadcastData? = null

    /**
     * This constructor neither sets mContext nor calls initView, so no layout is inflated and
     * every view field stays null; only the attrs constructor below builds the card.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initView()
    }

    /**
     * A null presenter is ignored, so the previous presenter is kept.
     */
    fun setPresenter(presenter: RssPresenter?) {
        if (presenter != null) {
            this.tjRssPresenter = presenter
        }
    }

    /**
     * The isRegistered check avoids a second EventBus registration, which EventBus rejects with an
     * exception when the view is re-attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (EventBus.getDefault().isRegistered(this).not()) EventBus.getDefault().register(this)
        SwitchHelper.register(this)
    }

    /**
     * Mirrors onAttachedToWindow, so no events or switch updates reach a detached card.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        SwitchHelper.unRegister(this)
    }

    /**
     * Reads the A/B experiment value with an empty default; only "3" selects the variant layout
     * and the orange divider in initView.
     */
    fun setGrayStyle(): String {
        return NJABTestPrefManager.getExperimentValue(
            "mbcargo_rss_recommendSubscribeBackground",
            "readMoreStyle", "")
    }

    /**
     * Layout choice happens in two steps: the experiment value picks v9 or its variant, then
     * listen-v2 mode outside the intelligence home overrides both with v10. Views are bound after
     * inflation, and the tip popup is built here so that displayTipPop can show it later.
     */
    private fun initView() {

        vlayout = when(setGrayStyle()) {
            "3" -> R.layout.eight_broad_cast_push_card_v9_variant
            else -> R.layout.eight_broad_cast_push_card_v9
        }
        if (HomeV2Helper.getListenV2Switch() && !CMStackHelper.isIntelligenceHome()) {
            vlayout = R.layout.eight_broad_cast_push_card_v10
        }
        // attachToRoot is true, so the inflated children become children of this RelativeLayout
        // and the findViewById calls below find them.
        LayoutInflater.from(mContext).inflate(vlayout, this, true)
        vLine = findViewById(R.id.line)

        when(setGrayStyle()) {
            "3" -> vLine?.setBackgroundResource(R.color.color_FFCEB3)
            else -> vLine?.setBackgroundResource(R.color.color_F0F0F0)
        }

        mSwitchBg = findViewById(R.id.eight_open)
        mTitle = findViewById(R.id.new_broadcast_status_title)
        mTitleLog = findViewById(R.id.new_voice_icon)
        mSwitch = findViewById(R.id.new_broadcast_status_switch)
        mSettingTip = findViewById(R.id.new_broadcast_status_info)
        vSpaceView = findViewById(R.id.space_view)
        mPushItemContainer = findViewById(R.id.push_message_container)
        mRootContainer = findViewById(R.id.six_push_layout)
        vVoiceMsg = findViewById(R.id.voice_message)
        vGrub = findViewById(R.id.grab_button)
        vHistoryLayout = findViewById(R.id.history_layout)
        vHistoryTxt = findViewById(R.id.history_text)
        vHistoryImg = findViewById(R.id.history_img)
        vHistoryRedPoint = findViewById(R.id.history_red_point)
        vHistoryRedNum = findViewById(R.id.red_number)
        mSettingTip?.text = "开启自动播报，新货源及时提醒"
        ListenConfig.recommendRecordConfig?.recommendRecordTitle?.let {
            vHistoryTxt?.text = it
        }
        ListenConfig.recommendRecordConfig?.recommendRecordIcon?.let {
            // The !! assumes every chosen layout contains history_img; a layout without it throws
            // here when the config has an icon.
            displayImg(it, vHistoryImg!!)
        }
        // intervalTime stays 0 unless the config value is positive; 0 disables the interval poll
        // in both setInterval and mRunnable.
        if ((BroadCastConfig.broadCastConfig?.scrollBarConfig?.intervalTime ?: 0) > 0) {
            intervalTime = BroadCastConfig.broadCastConfig?.scrollBarConfig?.intervalTime ?: 0
        }
        if ((BroadCastConfig.broadCastConfig?.scrollBarConfig?.exposureTime ?: 0) > 0) {
            // The config gives seconds: an exposureTime of 3 becomes a duration of 3000 ms;
            // without a positive value the duration stays 5000 ms.
            duration = BroadCastConfig.broadCastConfig?.scrollBarConfig?.exposureTime?.times(1000) ?: 5000
        }

        // The scroll distance in dp that each animation step moves the container up.
        pushItemHeight = 78
        showTipPopWindow()

        // The history entry opens the configured record page, or the fixed push message route when
        // none is configured; the tap is tracked under a region that depends on listen-v2 mode.
        vHistoryLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                    val url = ListenConfig.recommendRecordConfig?.recommendRecordUrl ?: "ymm://cargomatch/pushmessagepage?source=2"
                    val intent = XRouter.resolve(mContext, url).route()
                    mContext?.startActivity(intent)
                if (HomeV2Helper.getListenV2Switch() && !CMStackHelper.isIntelligenceHome()) {
                    CMModuleHelper.getTracker().tap(mPageName, "listen_cargolist").region("Operation").track()
                } else {
                    CMModuleHelper.getTracker().tap(mPageName, "listen_cargolist").region("common_ListenNavigation").track()
                }
            }
        })
        mSwitch?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Taps on the switch that come within 1000 ms of the previous accepted click are
                // dropped.
                if (ConfigableFastClickUtil.isCanClick(1000)) {
                    onClickBroadCastSwitch()
                }
            }
        })

        // Opens the close-broadcast modal with the broadcast ratio list serialized as JSON; source
        // and sourcePage both come from the same VoiceHelper.getSource value.
        mSettingTip?.setOnClickListener {
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                CMModuleHelper.getTracker().tap(mPageName, "click_Recommended_broadcast").region("Func").track()
                XRouter.resolve(mContext, Uri.parse("ymm://rn.fta-cargomatch/closebroadcastmodal").buildUpon()
                    .appendQueryParameter("theme", "2")
                    .appendQueryParameter("data", JsonUtils.toJson(ConfigHelper.getBroadCastDialogInfo().broadcastRatioNewList))
                    .appendQueryParameter("source", VoiceHelper.getSource(mPageName).toString())
                    .appendQueryParameter("to", "2")
                    .appendQueryParameter("scene", "recommend")
                    .appendQueryParameter("event", "setConfig")
                    .appendQueryParameter("sourcePage", VoiceHelper.getSource(mPageName).toString())
                    .build().let { uri ->
                        mContext?.let { BroadCastSwitchUtil.buildReferSpm(it, uri, mPageName) }
                    }
                ).start(mContext)
            }
        }
        // Opens voice through switchReport(true) and sets isVoiceClicked, so the next
        // initBroadcastData call without close text posts the status-change notice.
        findViewById<TextView>(R.id.broadcast_status_tip)?.setOnClickListener {
            switchReport(true)
            isVoiceClicked = true
            CMModuleHelper.getTracker().tap(mPageName, "recommend_silence_remind").region("Operation").track()
        }
        // The helper is created with the view's context and the pollTimes value at this moment,
        // which is 1.
        pushItemUtli = PushItemViewUtils(context, pollTimes)

    }

    /**
     * When voiceCloseText is present, the tip is shown with HTML click handling and an exposure is
     * tracked. Otherwise the tip is hidden and, once after a tip click, a JSONObject event is
     * posted. When the data carries a title icon, that icon is shown and the method returns early.
     * When it does not, including when broadcast is null, setBroadcastConfig picks an icon from
     * the switch state and may overwrite the title.
     */
    fun initBroadcastData(broadcast: ScrollBarComponent.BroadcastData?) {
        this.mBroadcastInfo = broadcast
        var content = false
        broadcast?.let {
            if (TextUtils.isEmpty(it.voiceCloseText).not()) {
                findViewById<TextView>(R.id.broadcast_status_tip).visibility = View.VISIBLE
                LinkTextUtils.setTextHtmlClick(
                    findViewById(R.id.broadcast_status_tip),
                    null,
                    it.voiceCloseText,
                    null
                )
                CMModuleHelper.getTracker().exposure(mPageName, "recommend_silence_remind").region("Operation").track()
            } else {
                if (isVoiceClicked) {
                    // This JSONObject also reaches this class's own msgFromRN and onEvent
                    // subscribers; msgFromRN ignores it because its eventName differs.
                    EventBus.getDefault().post(JSONObject().apply {
                        this.put("containerType", "thresh")
                        this.put("eventName", "notice_to_change_voice_tip_status")
                    })
                    isVoiceClicked = false
                }
                findViewById<TextView>(R.id.broadcast_status_tip).visibility = View.GONE
            }
            mTitle?.text = it.title
            mTitleLog?.let {v->
                var url = broadcast.titleIcon ?: return@let
                displayImg(url, v)
                content = true
            }
            if (content) return
        }
        setBroadcastConfig()
        return
    }

    /**
     * Picks the open or closed icon from currentBroadcastSwitchOn and falls back to a fixed URL
     * when the config has none. The elvis runs only when the icon is null, because displayImg
     * returns Unit, which is non-null.
     */
    private fun setBroadcastConfig() {
        if (currentBroadcastSwitchOn) {
            ListenConfig.broadCastConfig?.broadcastOpenIcon?.let {
                displayImg(it, mTitleLog!!)
            } ?: let {
                displayImg("https://cdn.example/static/image/match/recommend_broadcast_icon.gif", mTitleLog!!)
            }
        } else {
            ListenConfig.broadCastConfig?.broadcastCloseIcon?.let { icon ->
                mTitleLog?.let {
                    displayImg(icon, it)
                }
            } ?: let {
                mTitleLog?.let {
                    displayImg("https://cdn.example/cargo-search-app/recommend_broadcast_closed_icon.png", it)
                }
            }
        }
        ListenConfig.broadCastConfig?.broadcastTitle?.let {
            mTitle?.text = it
        }
    }

    /**
     * Second-page styling: the switch header is hidden when the gray float-frame switch is 1 and
     * shown otherwise.
     */
    fun setSecondPageStyle() {
        mRootContainer?.setBackgroundResource(R.drawable.shape_bg_white_bottom_radius_8dp)
        if (SwitchHelper.getGrayFloatFrameSwitch() == 1) {
            mSwitchBg?.visibility = View.GONE
        } else {
            mSwitchBg?.visibility = View.VISIBLE
        }
        mSwitchBg?.setBackgroundResource(R.drawable.bg_fff7ee_top_radius_8)
        vLine?.setBackgroundResource(R.color.color_F0F0F0)
    }

    /**
     * Loads through the view's own context rather than mContext.
     */
    fun displayImg(url: String, view: ImageView) {
        ImageLoader.with(context).load(url).into(view)
    }

    /**
     * Time in ms that each item stays shown before mRunnable advances to the next one.
     */
    private var duration = 5000

    private var pollMax = 100000

    /**
     * The items currently scrolled; getRequest replaces it or inserts into it, and currentPosition
     * indexes into it.
     */
    var mData: MutableList<IntelligenceScrollBarData>? = null

    /**
     * In-memory show counts per trigger source for this instance; showHubbleGuide checks them for
     * sources 1 and 3 only.
     */
    var hubbleGuideHasShownMap = HashMap<Int, Int>() //三思工作台引导是否已经显示标志

    /**
     * Scene 3 request with the single id "1". Scene 3 answers can trigger empty tracking and can
     * be copied into UnionMessagePushLocalStorage.
     */
    fun onPoll() {
        var req = IntelligencePushScrollReq()
        req.scene = 3
        var pushCargoIds = ArrayList<String>()
        pushCargoIds.add("1")
        req.pushCargoIds = pushCargoIds
        getRequest(req)
    }

    /**
     * Two early exits. Without scrollBarQuery 1, a push for the cargo already on screen is
     * skipped; for example, with A shown, a push for A sends no request. With scrollBarQuery 1,
     * scene 5 pushes are skipped. Any other push requests its scene, carrying the pushed cargo id
     * when there is one.
     */
    fun onPushEventReceived(event: IntelligenceNewPushReceiveEvent) {
        if ((BroadCastConfig.broadCastConfig?.scrollBarConfig?.scrollBarQuery != 1) && (!event.cargoId.isNullOrEmpty() && event.cargoId == mData?.get(currentPosition)?.cargoId)) {
            return
        }
        if ((BroadCastConfig.broadCastConfig?.scrollBarConfig?.scrollBarQuery == 1) && event.scene == 5) {
            return
        }
        var req = IntelligencePushScrollReq()
        req.scene = event.scene
        if (!event.cargoId.isNullOrEmpty()) {
            var pushCargoIds = ArrayList<String>()
            pushCargoIds.add(event.cargoId!!)
            req.pushCargoIds = pushCargoIds
        }
        getRequest(req)
    }

    /**
     * Index into mData of the item shown now; mRunnable moves it forward and the scene-4 handling
     * repositions it.
     */
    internal var currentPosition = 0 //当前在第几个

    /**
     * The cargo to land on after a scene-4 refresh that is not new-type; set by showShelfState and
     * onEvent.
     */
    private var nextCargoId: String? = null

    /**
     * Copy of the ids in mData, sent back as pushCargoIds in scene-4 requests and matched against
     * refresh events in onEvent.
     */
    private var pushScrollIds = ArrayList<String>()

    /**
     * Success handling branches on the scene. Scene 4 replaces mData and keeps the position on a
     * known cargo. Scene 1 with scrollBarQuery 1 and existing data inserts the new items. Every
     * other scene replaces mData and restarts at index 0. A null list skips all of this but still
     * stores the time; an empty list returns before saveTime.
     */
    private fun getRequest(req: IntelligencePushScrollReq) {
        CMModuleHelper.getNetwork().getService(CMApi::class.java).intelligenceScrollCargo(req).enqueue(object : BizCallback<BizObjResponse<IntelligencePushScrollResp>>() {
            override fun onBizSuccess(response: BizObjResponse<IntelligencePushScrollResp>?) {
                // Empty results are tracked only for scenes 3 and 5, and checkAndTrackEmpty tracks
                // only when there is nothing already displayed.
                if ((response?.data?.scrollBar == null || response?.data?.scrollBar!!.size == 0)) {
                    if (req.scene == 3 || req.scene == 5) {
                        checkAndTrackEmpty()
                    }
                }
                var list = response?.data?.scrollBar
                if (list != null) {
                    if (list.isEmpty()) return
                    //数据源没有变化时，页面无需刷新  定时查询 事件触发 为同一个cargo无需刷新
                    cargoIds.clear()
                    // Read before mData is replaced, so it is the cargo that was on screen before
                    // this response.
                    var oldCargoId = mData?.get(currentPosition)?.cargoId
                    if (req.scene == 4) {
                        mData = list
                        if (req.isNewType == true) {
                            currentPosition = 0
                            var size = list.size
                            for (i in 0 until size) {
                                // If no id matches, the position stays 0; if several match, the
                                // last one wins.
                                if (list[i].cargoId == oldCargoId) {
                                    currentPosition = i
                                }
                            }
                            // A new-type refresh updates the visible item in place with no scroll
                            // animation.
                            mCurrentShowPushItem?.updateData(mData?.get(currentPosition))
                        } else {
                            currentPosition = 0
                            var size = list.size
                            for (i in 0 until size) {
                                if (list[i].cargoId == nextCargoId) {
                                    currentPosition = i
                                }
                            }
                            // The position comes from nextCargoId, so after an off-shelf refresh
                            // the card scrolls to the cargo that was due next.
                            if (isSameCargo(oldCargoId).not()) pollPushMsg()
                        }
                    } else {
                        if (req.scene == 1 && !mData.isNullOrEmpty() && BroadCastConfig.broadCastConfig?.scrollBarConfig?.scrollBarQuery == 1) {
                            // Inserts right after the current item so the new items come up next.
                            // For example, mData [A,B,C] at position 0 with list [X] becomes
                            // [A,X,B,C]; at the last index the list is appended. No animation
                            // starts here.
                            if (currentPosition < dataSize() - 1) {
                                mData?.addAll(currentPosition + 1, list)
                            } else {
                                mData?.addAll(list)
                            }
                        } else {
                            mData = list
                            setCurrent()
                            // Skips re-animating when the new list is exactly the single cargo
                            // already shown.
                            if (isSameCargo(oldCargoId).not()) pollPushMsg()
                            if (req.scene == 3
                                && RssHelper.hitTJRssTabGray()
                                && PushMessageConfig.getConfig().showHomePageListenRecommendCargo) {
                                UnionMessagePushLocalStorage.addNewCargoList(list)
                            }
                        }
                    }

                    // Ids and click handlers are rebuilt after every non-empty response, whichever
                    // branch ran.
                    saveScrollBarIds()

                    buildClick()
                }
                saveTime(System.currentTimeMillis())
            }
        })
    }

    /**
     * True only for a one-item list whose cargo equals the old one: old A with [A] is true; [A,B],
     * [B] or a null old id give false.
     */
    private fun isSameCargo(oldCargoId: String?): Boolean {
        return if (!oldCargoId.isNullOrEmpty() && !mData.isNullOrEmpty() && mData!!.size == 1 && oldCargoId == mData!![0].cargoId) {
            true
        } else {
            false
        }
    }

    /**
     * The item view scrolled to the top most recently; it is kept when pollPushMsg clears the
     * container.
     */
    private var mCurrentShowPushItem: EightPushShowItemView? = null

    /**
     * stop() runs first so no earlier animation or queued advance can interfere. After a completed
     * step, the container is cut back to the current item with top padding 0. The next view from
     * PushItemViewUtils is then filled with mData[currentPosition] and appended below. Over 1000
     * ms the top padding is animated from 0 to minus pushItemHeight dp, which slides the new item
     * up into place.
     */
    fun pollPushMsg() {
        stop()
        if (pollTimes > 1) {
            mPushItemContainer?.removeAllViews()
            mPushItemContainer?.addView(mCurrentShowPushItem)
            pushItemUtli?.reset(mCurrentShowPushItem)
            mPushItemContainer?.setPadding(ConvertUtil.dp2px(10f), 0, ConvertUtil.dp2px( 10f), 0)
            pollTimes = 1
            isInit = false
        }

        var view = pushItemUtli?.get()
        view?.updateData(mData?.get(currentPosition))
        mPushItemContainer?.addView(view)
        mCurrentShowPushItem = view
        if(view?.layoutParams is LinearLayout.LayoutParams) {
            (view.layoutParams as LinearLayout.LayoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT
            (view.layoutParams as LinearLayout.LayoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        animator?.setFloatValues(0f, 1f)
        animator?.duration = 1000;
        animator?.interpolator = LinearInterpolator()
        animator?.addListener( object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Tracks an exposure and reports the push once per cargo id while exposure is
                // enabled; cargoIds prevents repeats until the next data refresh.
                if (isExposure && !cargoIds.contains(mData?.get(currentPosition)?.cargoId)) {
                    var exposure = CMModuleHelper.getTracker().exposure(mPageName,"push")
                    mData?.get(currentPosition)?.let {
                        buildTrackParam(it, exposure)
                    }
                    exposure.region("common_ListenNavigation").track()
                    IntelligenceExposureHelper.reportPush(mData?.get(currentPosition)?.cargoId)
                    mData?.get(currentPosition)?.cargoId?.let { cargoIds.add(it)  }
                }
                // With one item or none, no advance is posted, so mIntervalRunnable is not reached
                // from this path.
                if ((mData?.size ?: 0) > 1) {
                    postDelayed(mRunnable, duration.toLong())
                }
                pollTimes++
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

        animator?.addUpdateListener (object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator?) {
                val value = (animator?.getAnimatedValue() as Float)
                // value runs from 0 to 1; at 0.5 the padding is half of minus dp2px(78), and after
                // the first reset it is shifted by 6dp.
                var paddingTop =(-1 * ConvertUtil.dp2px(pushItemHeight.toFloat()) * value).toInt()
                mPushItemContainer?.setPadding(ConvertUtil.dp2px(10f), if (!isInit) paddingTop + ConvertUtil.dp2px( 6f) else paddingTop, ConvertUtil.dp2px(10f), 0)
            }
        })
        animator.start()

    }

    /**
     * Restarts the scroll at the first item.
     */
    fun setCurrent() {
        currentPosition = 0
    }

    private var pushItemHeight = 78
    private var pushItemUtli: PushItemViewUtils? = null

    /**
     * Adds broadcast state as 1 or 0, the item's text fields and id, and the parsed report map to
     * the given tracker; a null item adds nothing.
     */
    internal fun buildTrackParam(item: IntelligenceScrollBarData?, tracker: ViewTracker) {
        if (item == null) return
        tracker.param("broadcast_state", if (RssHelper.isCurrentBroadcastStatusOn) 1 else 0)
            .param("line", item.htmlAddress)
            .param("text", item.htmlInfo)
            .param("cargo_id", item.cargoId)
            .param(ListItemTrackHelper.INSTANCE.buildMapFromString( item.report))
    }

    // Shows the next scroll item, or waits for the next query once the list is exhausted
    var mRunnable: Runnable = object : Runnable {
        override fun run() {
            // At the last index, or with no data, the position resets and the interval poll is
            // posted after intervalTime seconds (30 gives 30000 ms); pollPushMsg is not called, so
            // the last item stays on screen.
            if (mData == null || currentPosition >= dataSize() - 1) {
                setCurrent()
                if (intervalTime > 0) postDelayed(mIntervalRunnable, intervalTime * 1000L)
            } else {
                // In listen-v2 mode outside the intelligence home the index does not move, so
                // pollPushMsg scrolls the same item in again.
                if (!HomeV2Helper.getListenV2Switch() || CMStackHelper.isIntelligenceHome()) {
                    currentPosition++
                }
                pollPushMsg()
            }
        }
    }

    /**
     * Each view gets a click handler built with a 1000 interval and a ClickDetailListener bound to
     * this layout and that view; this runs after every non-empty response.
     */
    private fun buildClick() {
        vSpaceView?.let {
            clickDetail(it)
        }
        vGrub?.let {
            clickDetail(it)
        }
    }

    private fun clickDetail(v: View) {
        UiTools.wrap(v).interval(1000).clicks(ClickDetailListener(this, v))
    }

    /**
     * Shows the detail-scene guide only for the cargo last clicked and only while no detail flag
     * can be read back; the flag is stored before showing, so later calls for the same key skip.
     */
    fun showHubbleGuide(cargoId: String?) {
        if (!cargoId.isNullOrEmpty() && cargoId == lastClickId && getDetailSceneShowTimes() <= 0) {
            saveDetailSceneShowTimes()
            showHubbleGuide(2)
        }
    }

    /**
     * @triggerSource=1表示从首页弹出
     * @triggerSource=2表示从搜索详情弹出
     * @triggerSource=3表示从首页详情->搜索->详情弹出
     */
    fun showHubbleGuide(triggerSource: Int) {
        // Gates run in a fixed order: the total show count, the per-source counts for sources 1
        // and 3, a one-shot hold flag, and finally the display conditions. The source is recorded
        // in the map before the popup is scheduled, while the total count rises only when
        // displayTipPop actually shows the popup.
        val info = ConfigHelper.getNewBroadCastStatusInfo()

        // With a dayExposureCount of 2 and a stored total of 2, the guide returns here; missing
        // config or a missing count also returns.
        if (info == null || info.dayExposureCount == null ||
            getTotalShownTimes() >= info.dayExposureCount!!)
            return

        //判断同一个触发源是否已经显示过了
        if (triggerSource == 1 &&
            (hubbleGuideHasShownMap.get(triggerSource) ?: 0) > 0) {
            return
        }
        if (triggerSource == 3 &&
            (hubbleGuideHasShownMap.get(triggerSource) ?: 0) > 0) {
            return
        }
        // A pending hold consumes exactly one call: the flag is cleared and this request is
        // dropped.
        if (HomeV2Helper.isHoldPush) {
            HomeV2Helper.isHoldPush = false
            return
        }

        // Shown only while broadcast is off and no time dialog is open; an earlier tip pop blocks
        // every source except 3.
        if (info.showFlag == 1 &&
            !RssHelper.isCurrentBroadcastStatusOn && //关闭状态才显示引导
            (!RssHelper.isDisplayTipPop || triggerSource == 3) &&
            !RssHelper.isTimeDialog) { //推送时间配置优先级高，互斥
            //显示记录
            hubbleGuideHasShownMap.put(triggerSource, (hubbleGuideHasShownMap.get(triggerSource) ?: 0) + 1)
            //显示引导弹窗
            displayTipPop(info.tips ?: "开启播报抢货快人一步")
            // Source 2 sets isDisplayTipPop, which blocks later sources 1 and 2 but not source 3.
            if (triggerSource == 2) {
                RssHelper.isDisplayTipPop = true
            }
            //引导显示曝光统计
            CMModuleHelper.getTracker().exposure(mPageName, "prompt_switch_on").region("Operation").param("trigger_source", triggerSource).track()
        }
    }

    /**
     * Read-increment-write of the counter, stored as a string, under the prefix plus the current
     * user id.
     */
    private fun addTotalShownTimes() {
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp("${NEW_BROAD_CAST_CARD_TOTAL_SHOWN_TIMES}${(ApiManager.getImpl(AccountService::class.java) as AccountService).userId}", (getTotalShownTimes() + 1).toString())
    }

    /**
     * A missing stored value counts as 0.
     */
    private fun getTotalShownTimes(): Int = (SpecialDataStorageHelper.INSTANCE.getDataCurrentDay("${NEW_BROAD_CAST_CARD_TOTAL_SHOWN_TIMES}${(ApiManager.getImpl(AccountService::class.java) as AccountService).userId}") ?: "0").toInt()

    /**
     * Stores the flag value "1" for the current user.
     */
    private fun saveDetailSceneShowTimes() = SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp("${SCENE_DETAIL_SHOW_HUBBLE_GUIDE}${(ApiManager.getImpl(AccountService::class.java) as AccountService).userId}", "1")

    /**
     * Any non-empty stored value counts as 1; a missing or empty value gives 0.
     */
    private fun getDetailSceneShowTimes(): Int = SpecialDataStorageHelper.INSTANCE.getDataCurrentDay("${SCENE_DETAIL_SHOW_HUBBLE_GUIDE}${(ApiManager.getImpl(AccountService::class.java) as AccountService).userId}")?.takeIf {
        it.isNotEmpty()
    }?.run { 1 } ?: 0

    /**
     * Outside gray float-frame mode, the server status sets the texts, the setting tip and the
     * switch state; on intelligence main pages or the TJRSS list it also notifies the listener and
     * may show the source-1 guide. In gray mode only the text follows the stored switch, and the
     * state itself arrives through update(). Failures change nothing.
     */
    fun getBroadCastStatus(isSecondPage: Boolean = false) {
        if (SwitchHelper.getGrayFloatFrameSwitch() != 1) {
            VoiceHelper.queryNewBroadCastStatus(context,
                RssHelper.hitTJRssTabGray(),
                object : VoiceHelper.NewVoiceStatusListener {
                override fun onSuccess(data: NewBroadcastStatusResponse) {
                    val text = ConfigHelper.getConfigInfo()?.data?.voiceInfo?.voiceTips ?: "语音播报中"
                    val closeText = ConfigHelper.getConfigInfo()?.data?.voiceInfo?.voiceCloseTips ?: "语音播报已关闭"
                    val title = ConfigHelper.getConfigInfo()?.data?.voiceInfo?.voiceTips
                    // In listen-v2 mode outside the intelligence home, broadcast counts as off
                    // unless HomeHelper reports listening, whatever the server returns.
                    if (HomeV2Helper.getListenV2Switch() && !CMStackHelper.isIntelligenceHome()) {
                        if (HomeHelper.getListeningStaus()) {
                            vVoiceMsg?.text = if (data.voiceStatus != null && data.voiceStatus != 0) text else closeText
                        } else {
                            vVoiceMsg?.text = closeText
                        }
                    } else {
                        vVoiceMsg?.text = if (data.voiceStatus != null && data.voiceStatus != 0) text else closeText
                    }

                    if (data.broadcastOpenTip.isNullOrEmpty()) {
                        mSettingTip?.visibility = View.GONE
                    } else {
                        mSettingTip?.visibility = View.VISIBLE
                        mSettingTip?.text = data.broadcastOpenTip
                    }
                    if (HomeV2Helper.getListenV2Switch() && !CMStackHelper.isIntelligenceHome()) {
                        if (HomeHelper.getListeningStaus()) {
                            changeBroadcastStatus(data?.voiceStatus != 0)
                        } else {
                            changeBroadcastStatus(false)
                        }
                    } else {
                        changeBroadcastStatus(data?.voiceStatus != 0)
                    }

                    if (CMStackHelper.isIntelligenceMainPages() || CMStackHelper.isTJRSSList()) {
                        netDataRefreshListener?.onGetData()
                        // The guide is suppressed after a successful old-switch toggle
                        // (isInitClossed) and on second pages.
                        if (!isInitClossed && !isSecondPage) {
                            showHubbleGuide(1)
                        }
                    }
                }
                override fun onFailed() {
                }
            })
        } else {
            if (SwitchHelper.getRecommendSwitchStatus()) {
                vVoiceMsg?.text = "语音播报中"
            } else {
                vVoiceMsg?.text = "语音播报已关闭"
            }
        }
    }

    /**
     * Reflects the selected state set by changeBroadcastStatus; false when the switch view is
     * absent.
     */
    fun isSwitchOpen() = mSwitch?.isSelected ?: false

    /**
     * Sets only the icon from the stored status; the selected state and currentBroadcastSwitchOn
     * stay as they are.
     */
    fun isSaveSwitch() {
        mSwitch?.setImageResource(when (SwitchHelper.getRecommendSwitchStatus()) {
            true -> R.drawable.cargo_recommend_voice_on
            false -> R.drawable.cargo_recommend_voice_off
        })
    }

    /**
     * Marks a user tap so that the next update() sends exactly one broadcast_button tap event.
     */
    private var isClick = false

    private fun onClickBroadCastSwitch() {
        // Requires an Activity because openOldSwitch casts mContext to Activity.
        if (mContext !is Activity) {
            return
        }
        isClick = true

        if (SwitchHelper.getGrayFloatFrameSwitch() == 1) {
            switchReport()
        } else {
            openOldSwitch()
        }
    }

    /**
     * Sends the current floating-window and notification permissions as 1 or 0. A tip click
     * reports VOICE_SWITCH_OPEN without type switches. Otherwise it requests the opposite
     * recommend state: 1 when currently off, which also sets RssBroadCastLayout.isInitClossed, and
     * 0 when on. The result goes to SwitchReportCallback.
     */
    fun switchReport(isBroadcastTipClick: Boolean = false) {
        val param = mapOf(
            Pair("floatingWindowPermission", if (ConfigV2Helper.getFloatBallOpen() == true) 1 else 0),
            Pair("systemNoticePermission", if (NotificationManagerCompat.from(PluginCargoContextUtil.get()).areNotificationsEnabled()) 1 else 0)
        )

        val broadcastTypeSwitches = if (isBroadcastTipClick) {
            null
        } else {
            BroadcastSwitch.BroadcastTypeSwitchs().also {
                if (!currentBroadcastSwitchOn){
                    it.recommend = 1
                    RssBroadCastLayout.isInitClossed = true
                } else {
                    it.recommend = 0
                }
            }
        }
        SwitchHelper.report(
            if (isBroadcastTipClick) ReportSceneName.VOICE_SWITCH_OPEN.name else ReportSceneName.RECOMMEND_BROADCAST_SWITCH.name,
            broadcastTypeSwitches,
            null,
            param,
            SwitchReportCallback(this, isBroadcastTipClick)
        )
    }

    private fun openOldSwitch() {

        // Asks for the opposite of the state RssHelper holds; the cast is valid because
        // onClickBroadCastSwitch returned early for non-Activity contexts.
        BroadCastSwitchUtil.switchBroadCastStatues(!RssHelper.isCurrentBroadcastStatusOn, mPageName, mContext as Activity, object : AlterVoiceControlPopViewCallBack {
            // The callback receives whether the switch succeeded, before RssHelper takes the new
            // state, so isChanged is the new state. A true result also queries the status
            // again and blocks the guide in getBroadCastStatus.
            override fun onAction(currentStatue: Boolean) {
                // Starting off: true gives on, false stays off. Starting on: true gives off, false
                // stays on.
                var isChanged = currentStatue != RssHelper.isCurrentBroadcastStatusOn
                changeBroadcastStatus(isChanged)
                if (currentStatue) {
                    isInitClossed = true
                    getBroadCastStatus()
                }
            }
        })
    }

    /**
     * When mergeSwitch is set, a partial refresh of scrollBarComponent is posted for 1200 ms
     * later, and the flag is cleared only inside that run. The new state is then written to the
     * local field, RssHelper and SwitchHelper storage, in that order, before the switch, texts and
     * icon follow it.
     */
    fun changeBroadcastStatus(isChange: Boolean) {
        if (RssHelper.mergeSwitch) {
            postDelayed(object : Runnable {
                override fun run() {
                    mComponentList.add("scrollBarComponent")
                    tjRssPresenter?.fetchComponents(mComponentList, RssPresenter.Action.PARTIAL_REFRESH, null)
                    mComponentList.clear()
                    RssHelper.mergeSwitch = false
                }
            }, 1200)
        }
        currentBroadcastSwitchOn = isChange;
        RssHelper.isCurrentBroadcastStatusOn = isChange;
        SwitchHelper.saveRecommendSwitchStatus(RssHelper.isCurrentBroadcastStatusOn);
        mSwitch?.isSelected = isChange
        mSwitch?.setImageResource(when (isChange) {
            true -> R.drawable.cargo_recommend_voice_on
            false -> R.drawable.cargo_recommend_voice_off
        })

        if (isChange) {
            // Only the on branch calls this, and always with true.
            IntelligenceBizHelper.acquireOrReleaseWakeLockForIntelligence(true)
            vVoiceMsg?.let {
                it.text = ConfigHelper.getConfigInfo()?.data?.voiceInfo?.voiceTips ?: "语音播报中"
            }
            ListenConfig.broadCastConfig?.broadcastOpenIcon?.let { icon ->
                mTitleLog?.let {
                    displayImg(icon, it)
                }
            } ?: let {
                mTitleLog?.let {
                    displayImg("https://cdn.example/static/image/match/recommend_broadcast_icon.gif", it)
                }
            }
        } else {
            vVoiceMsg?.let {
                it.text = ConfigHelper.getConfigInfo()?.data?.voiceInfo?.voiceCloseTips ?: "语音播报已关闭"
            }
            ListenConfig.broadCastConfig?.broadcastCloseIcon?.let { icon ->
                mTitleLog?.let {
                    displayImg(icon, it)
                }
            } ?: let {
                mTitleLog?.let {
                    displayImg("https://cdn.example/cargo-search-app/recommend_broadcast_closed_icon.png", it)
                }
            }
        }
    }

    private var mPopTipWindow: PopupWindow? = null
    private var vTipContent: TextView? = null

    /**
     * Built once from initView; it sizes to its content and accepts touches, including outside
     * ones.
     */
    private fun showTipPopWindow() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_intelligence_eight_broadcast_tip, null)
        mPopTipWindow = PopupWindow(contentView)
        vTipContent = contentView?.findViewById(R.id.tip_text)
        mPopTipWindow?.width = (ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopTipWindow?.height = (ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopTipWindow?.isTouchable = true
        mPopTipWindow?.isOutsideTouchable = true
    }

    /**
     * Seconds between scroll-bar polls; 0 disables polling.
     */
    internal var intervalTime: Int = 0

    /**
     * Local copy of the switch state; it picks the icon in setBroadcastConfig and the requested
     * direction in switchReport.
     */
    private var currentBroadcastSwitchOn = false

    /**
     * Waits 200 ms, then shows the tip below the switch unless it is already showing; the total
     * count rises only when it is really shown. The !! relies on initView having created the
     * popup.
     */
    private fun displayTipPop(tipText: String) {
        if (mSwitch == null) return
        postDelayed(object : Runnable {
            override fun run() {
                if (!mPopTipWindow!!.isShowing) {
                    vTipContent?.text = tipText
                    mPopTipWindow!!.showAsDropDown(mSwitch)
                    addTotalShownTimes()
                }
            }
        }, 200)
    }

    fun dismissTipPop() {
        if (mPopTipWindow?.isShowing == true) {
            mPopTipWindow?.dismiss()
        }
    }

    /**
     * Creates the dialog lazily and does nothing if it is already showing.
     */
    private fun showLoading() {
        if (mLoading == null) {
            mLoading = YmmLoadingDialog(mContext)
        }
        if (mLoading?.isShowing == true) return
        mLoading?.show()
    }

    private fun hideLoading() {
        if (mLoading?.isShowing == true) {
            mLoading?.dismiss()
        }
    }

    /**
     * cancel() runs before the listeners are removed, so a running animation still delivers
     * onAnimationEnd. That can track an exposure, increment pollTimes and post mRunnable; the
     * removeCallbacks at the end drops that post.
     */
    fun stop() {
        animator?.cancel()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        removeCallbacks(mRunnable)
    }

    /**
     * Only true has an effect, turning exposure tracking off; false leaves the flag as it is.
     */
    fun setExposure(isExposure: Boolean) {
        if (isExposure) this.isExposure = false
    }

    /**
     * Restarts auto-advance after one item duration when there is more than one item.
     */
    fun resume() {
        if ((mData?.size ?: 0) > 1) {
            postDelayed(mRunnable, duration.toLong())
        }
    }

    /**
     * Timestamp of the last handled response, kept per page name; setInterval(false) subtracts it
     * from the first wait.
     */
    fun saveTime(time: Long) {
        CMStorageUtil.userStorage().put( mPageName + "EightBroadCastCardLayout", time)
    }

    fun getTime(): Long {
        // Returns 0 when nothing has been stored yet.
        return (CMStorageUtil.userStorage().get(mPageName + "EightBroadCastCardLayout", 0L) as Number).toLong()
    }

    /**
     * Asks whether the cargo is still listed. Only an explicit false triggers a scene-4 refresh
     * aimed at the next cargo; from the last index it wraps around and also resets the position.
     * For example, [A,B,C] at index 2 moves to 0 and targets A. A null flag or an error does
     * nothing.
     */
    fun showShelfState (cargoId: String) {
        if (cargoId.isEmpty()) return
        var req = IntelligencePushOnShelfReq()
        req.cargoId = cargoId
        CMModuleHelper.getNetwork().getService(CMApi::class.java).intelligencePushScroll(req).enqueue(object : BizCallback<BizObjResponse<IntelligencePushOnShelfResp>>() {
            override fun onBizSuccess(response: BizObjResponse<IntelligencePushOnShelfResp>?) {
                if (response?.data?.onShelfFlag == false) {
                    var req = IntelligencePushScrollReq()
                    req.scene = 4
                    req.pushCargoIds = pushScrollIds
                    if (currentPosition >= dataSize() - 1) {
                        currentPosition = 0
                        nextCargoId = mData?.get(currentPosition)?.cargoId
                    } else {
                        nextCargoId = mData?.get(currentPosition + 1)?.cargoId
                    }

                    getRequest(req)

                }
            }

            override fun onError(call: Call<BizObjResponse<IntelligencePushOnShelfResp>>?, error: ErrorInfo?) {
                super.onError(call, error)
            }
        })
    }

    /**
     * Null ids become "", so the indices stay aligned with mData.
     */
    private fun saveScrollBarIds() {
        pushScrollIds.clear()
        for (i in 0 until (mData?.size ?: 0)) {
            pushScrollIds.add(mData!![i].cargoId ?: "")
        }
    }

    fun setInterval(isImmediately: Boolean = true) {
        if (intervalTime == 0) {return}//配置0时没有下次轮询
        //setInterval 只能开一个。
        stopInterval()
        //如果是倒计时结束了再开时，间隔时间开启
        if (isImmediately) {
            postDelayed(this.mIntervalRunnable, 1000)
        } else {//第一次是手动发起的则需要减去之前的时间
            // With an interval of 30 s and the last response 10 s ago, the wait is 20000 ms; if 30
            // s or more have passed, or the clock went backwards, nothing is scheduled.
            var now: Long = System.currentTimeMillis() - getTime()
            if (now > 0 && (intervalTime * 1000L - now > 0)) {
                postDelayed(this.mIntervalRunnable, intervalTime * 1000L - now)
            }
        }
        // Re-enables exposure tracking for the next cycle of items.
        isExposure = true
    }

    companion object {
        /**
         * Shared by all instances. It is set after a successful old-switch toggle and blocks the
         * source-1 guide in getBroadCastStatus; it is separate from
         * RssBroadCastLayout.isInitClossed, which switchReport and update use.
         */
        var isInitClossed = false
    }

    fun stopInterval() {
        removeCallbacks(this.mIntervalRunnable)
    }

    // Stops scrolling and queries the scroll bar list again
    private val mIntervalRunnable: Runnable = object : Runnable {
        override fun run() {
            stop()
            setExposure(false)
            // A scene-3 answer replaces the list and restarts at index 0 unless it is the same
            // single cargo.
            onPoll()
        }
    }

    /**
     * 0 when there is no data yet.
     */
    internal fun dataSize() = mData?.size ?: 0

    /**
     * An empty answer is tracked only when no items are displayed at all.
     */
    private fun checkAndTrackEmpty() {
        if (mData.isNullOrEmpty()) {
            CMModuleHelper.getTracker().exposure(mPageName,"exposure_empty")
                .region("common_ListenNavigation")
                .param("is_open", if (RssHelper.isCurrentBroadcastStatusOn) 1 else 0)
                .track()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTJRSSScrollBroadcastEventEvent(event: TJRSSScrollBroadcastEvent) {
        // A null payload is ignored. A voiceStatus other than 0, including null, turns broadcast
        // on.
        if (event.mData != null) {
            var info = event.mData
            if (info.broadcastOpenTip.isNullOrEmpty()) {
                mSettingTip?.visibility = View.GONE
            } else {
                mSettingTip?.visibility = View.VISIBLE
                mSettingTip?.text = info.broadcastOpenTip
            }

            changeBroadcastStatus(event.mData.voiceStatus != 0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgFromRN(message: JSONObject) {
        var eventName = message.optString("eventName")
        if (TextUtils.equals(eventName, "MBCargoRecommendOpenVoice")) {
            if (SwitchHelper.getGrayFloatFrameSwitch() != 1) {
                getBroadCastStatus()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject?) {
        // Only a refresh for a cargo in the current scroll list sends a scene-4 new-type request.
        // That branch of getRequest keeps the position on the cargo being shown and updates it in
        // place.
        var refreshCargoId = ListJsRefreshHelper.getRefreshCargoId(jsonObject)
        if (refreshCargoId.isNullOrEmpty()) return
        for (o in pushScrollIds) {
            if (TextUtils.equals(refreshCargoId, o)) {
                var req = IntelligencePushScrollReq()
                req.scene = 4;
                req.pushCargoIds = pushScrollIds
                if (currentPosition >= dataSize() - 1) {
                    nextCargoId = mData?.get(0)?.cargoId
                } else {
                    nextCargoId = mData?.get(currentPosition + 1)?.cargoId
                }
                req.isNewType = true
                getRequest(req)
                return
            }
        }
    }

    /**
     * Called when the status is resolved on intelligence main pages or the TJRSS list.
     */
    interface OnNetDataRefreshListener {
        fun onGetData()
    }

    /**
     * Acts only in gray float-frame mode. Without type switches the state is left alone, but
     * broadcastSwitch is 0, so the tip popup is dismissed. The source-1 guide needs A/B value 2
     * and no earlier close through switchReport.
     */
    override fun update(data: BroadcastSwitch?) {
        if (SwitchHelper.getGrayFloatFrameSwitch() == 1) {
            mSettingTip?.visibility = View.GONE
            val broadcastSwitch = data?.broadcastTypeSwitches?.recommend ?: 0
            data?.broadcastTypeSwitches?.let {
                changeBroadcastStatus(it.recommend != 0)
            }
            if (CMStackHelper.isIntelligenceMainPages() || CMStackHelper.isTJRSSList()) {
                netDataRefreshListener?.onGetData()
                if (ListenV2Config.getAbtestConfig()?.broadcastSwitchAbTest == 2 && !RssBroadCastLayout.isInitClossed) {
                    showHubbleGuide(1)
                }
            }
            if (broadcastSwitch == 0) dismissTipPop()

            // Sends the tap event once per user click, reporting the state after the change.
            if (isClick) {
                CMModuleHelper.getTracker().tap(mPageName, "broadcast_button")
                    .param("broadcast_state", if (currentBroadcastSwitchOn) "on" else "off")
                    .param("broad_frequency", -1)
                    .param("pause_time", -1)
                    .param("is_change", "1")
                    .region(CMTrackConst.REGION_navigation)
                    .track()
                isClick = false
            }
        }
    }
}
