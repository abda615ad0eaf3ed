/*
 * Holds the shared state behind the subscribe list screen as a single object. It keeps its own
 * card views and turns server responses into list rows for one registered listener. `init` binds
 * the listener and an Activity. Resume, stop and tab-visibility calls then decide whether the
 * event handler is registered and whether interval refresh runs. `refresh` starts the line and
 * channel requests and parks a wait on a background thread, which ends when a latch reaches zero
 * or times out. After that wait, `refreshList` posts `invalidateList` to the main thread, which
 * builds the rows from `lastRequestResult` and the card views. `parseResponse` feeds parsed data
 * back into the cards through `updateData`, and the remaining methods forward user actions to
 * model calls with callbacks.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceBarEvent
import com.lorvonix.biz.cargo.impl.common.Cookies
import com.lorvonix.biz.cargo.impl.common.detail.ExpiredBus
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil
import com.lorvonix.biz.cargo.impl.util.NewUserGuideUtil
import com.lorvonix.biz.cargo.impl.util.TabUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.R
import com.lorvonix.biz.cargomatch.biz.subscribe.event.RecommendCargoEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.event.RefreshCertificateBarEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscrbeLineItemBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineEmptyBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeBizHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.SubscribeRecommendCardRefreshManager
import com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage.SubscribeStorageManager
import com.lorvonix.biz.cargomatch.biz.subscribe.model.EnableLinePushModel
import com.lorvonix.biz.cargomatch.biz.subscribe.model.EnablePushModel
import com.lorvonix.biz.cargomatch.biz.subscribe.model.EnableShortPushModel
import com.lorvonix.biz.cargomatch.biz.subscribe.model.GetChannelModel
import com.lorvonix.biz.cargomatch.biz.subscribe.model.GetRecommendLineModel
import com.lorvonix.biz.cargomatch.biz.subscribe.model.GetSubscribeLinesAddModel
import com.lorvonix.biz.cargomatch.biz.subscribe.model.GetSubscribeModel
import com.lorvonix.biz.cargomatch.biz.subscribe.model.SubscribeLineModel
import com.lorvonix.biz.cargomatch.biz.subscribe.model.SwitchBroadcastSettingModel
import com.lorvonix.biz.cargomatch.biz.subscribe.model.UnScribeLineModel
import com.lorvonix.biz.cargomatch.biz.subscribe.view.CarpoolLinesCardView
import com.lorvonix.biz.cargomatch.biz.subscribe.view.GoodCargoCardView
import com.lorvonix.biz.cargomatch.biz.subscribe.view.ICardView
import com.lorvonix.biz.cargomatch.biz.subscribe.view.NewCargoBroadcastCardView
import com.lorvonix.biz.cargomatch.biz.subscribe.view.ShortDistanceBroadcastCardView
import com.lorvonix.biz.cargomatch.biz.subscribe.view.SubscribeDriverRightCardView
import com.lorvonix.biz.cargomatch.biz.subscribe.view.SubscribeLinesCardView
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ShortCargoUtil
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.HCBDriverSubscribeAndCargoesActivity
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.util.ShortCarSureHelper
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.ShortDistanceFloatingBar
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoNewBoradcastShortResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortBroadCastButtonBean
import com.lorvonix.biz.cargomatch.common.serverconfig.config.BizDynamicFilterConfig
import com.lorvonix.biz.cargomatch.common.serverconfig.config.GoodRecommendConfig
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config
import com.lorvonix.biz.host.api.cargo.SubscribeLine
import com.lorvonix.biz.maintab.MaintabService
import com.lorvonix.biz.permission.PermissionCheck
import com.lorvonix.biz.permission.PermissionType
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.util.JsonUtils
import com.lorvonix.lib.util.NetworkUtil
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

object SubscribeViewModel : SubscribeRecommendCardRefreshManager.OnRecommendCardRefreshListener {
    /**
     * Outcome codes kept in `lastRequestResult`: 0 is initial, 1 is success, 2 (1 shl 1) is logged
     * out and 3 is failure; `invalidateList` branches on these exact values. `TIME_OUT_MILLIONS`
     * caps the background wait on the latch at 8000 ms.
     */
    const val TAG = "SubscribeViewModel"
    const val REQUEST_RESULT_INIT = 0
    const val REQUEST_RESULT_SUCCEED = 1
    const val REQUEST_RESULT_UNLOGIN = 1 shl 1
    const val REQUEST_RESULT_FAIL = 3
    const val TIME_OUT_MILLIONS = 8000L
    private var contextReference: WeakReference<Context>? = null
    private var init = false
    /**
     * True from the start of `refresh` until `refreshAwait` finishes its wait; while set, both
     * `refresh` and `refreshList` return at once.
     */
    private var requesting = false
    internal var lastRequestResult = REQUEST_RESULT_INIT
    /**
     * Replaced with a fresh two-count latch on every refresh; `refreshAwait` blocks on whichever
     * instance is current when it runs.
     */
    internal var latch: CountDownLatch? = null
    var isColdPopFinish = false
    var mShortAutoPush = false
    private var mUtil: ShortCargoUtil? = null
    var mSolidTimeUrl: String? = null
    var mCycleTimeUrl: String? = null
    private val gson: Gson = Gson()

    /**
     * Set from the short-distance broadcast order count while parsing the channel response and
     * copied into `SubscribeBizHelper`.
     */
    var shortOrderCount = 0
    var hasShortDistanceLast = false
    private var isAutoRefreshable = false
    internal var errorMsg: String? = null
    /**
     * Main-thread handler: list invalidation and the delayed recommend event run here, so listener
     * callbacks reach the UI thread.
     */
    internal var mainHandle: Handler = Handler(Looper.getMainLooper())
    private var refreshListener: OnRefreshListener? = null
    /**
     * Defaults to 1 until `init` reads it from the dynamic filter config; it is passed to the
     * subscribe-lines request and to interval refresh.
     */
    private var carPoolGray: Int = 1

    /**
     * Card order here fixes the order of rows in the built list, because `invalidateList` appends
     * each card's elements in turn.
     */
    private val viewList = mutableListOf<ICardView>()

    internal val mRecommendCardRefreshManager = SubscribeRecommendCardRefreshManager(this)
    /**
     * Hands the same data to every card view; each card decides for itself whether the type is one
     * it uses.
     */
    internal fun updateData(data: Any?) {
        viewList.forEach {
            it.updateData(data)
        }
    }

    /**
     * Clears the last error and every card's data before a new request, so stale rows cannot mix
     * with new results.
     */
    private fun reset() {
        errorMsg = null
        viewList.forEach {
            it.reset()
        }
    }

    init {
        // Object properties initialise in declaration order, so `viewList` exists before this
        // block fills it.
        initView()
    }

    private val postHandler: Handler

    init {
        // Background looper for `refreshAwait`, so the blocking latch wait never runs on the main
        // thread.
        val thread = HandlerThread("")
        thread.start()
        while (thread.looper == null);
        postHandler = Handler(thread.looper)
    }

    /**
     * Registers the six card views once for the whole life of the object; `init` and `deInit` only
     * re-arm them.
     */
    private fun initView() {
        viewList.add(ShortDistanceBroadcastCardView())
        viewList.add(SubscribeDriverRightCardView())
        viewList.add(GoodCargoCardView())
        viewList.add(NewCargoBroadcastCardView())
        viewList.add(CarpoolLinesCardView())
        viewList.add(SubscribeLinesCardView())
    }

    /**
     * @param listener 接收刷新数据
     * @param isAutoRefreshable 是否需要自动刷新
     */
    fun init(
        listener: OnRefreshListener,
        context: Context,
        isAutoRefreshable: Boolean,
        isShowRecommend: Boolean
    ) {
        // `context` must be an Activity, because the cast for the event handler throws otherwise.
        // The context is kept only as a weak reference. `init` is set last, so `refresh` and
        // `refreshList` do nothing until setup is complete.
        this.isAutoRefreshable = isAutoRefreshable
        this.isShowRecommend = isShowRecommend
        eventHandler.init(context as Activity)
        this.refreshListener = listener
        viewList.forEach {
            it.init()
        }
        this.contextReference = WeakReference(context)
        carPoolGray = BizDynamicFilterConfig.getConfig().subscribeCarpoolGray
        // The short-cargo auto-push gray switch defaults to false when the preference is missing;
        // `autoEnablePush` does nothing while it is false.
        this.mShortAutoPush = SharedPreferenceUtil.get(
            PluginCargoContextUtil.get(),
            "SHORT_CARGO_LOCATION", "ENABLE_PUSH_GRAY", false
        )
        mRecommendCardRefreshManager.newCargoBroadcasting = SubscribeCookies.getGoodsNotifyFlag()
        mUtil = ShortCargoUtil()
        init = true
    }

    /**
     * Tears down only when called with the listener that was registered, so a screen cannot unbind
     * a listener installed later by another screen.
     */
    fun deInit(listener: OnRefreshListener) {
        if (this.refreshListener == listener) {
            eventHandler.deInit()
            this.refreshListener = null
            this.contextReference = null
            viewList.forEach {
                it.deInit()
            }
            this.init = false
        }
    }

    fun getContext(): Context? {
        return contextReference?.get()
    }

    private var isResume: Boolean = false

    /**
     * Event-bus registration and recommend-card visibility depend on both flags: the screen must
     * be resumed and this tab must be current.
     */
    fun onResumeOrStop(resume: Boolean) {
        isResume = resume
        this.registerEventBusOrNot(resume && isCurTab)
        mRecommendCardRefreshManager.onTabVisible(resume && isCurTab)
        if (resume) {
            if (ClientUtil.isDriverClient()) {
                // A stored removed short-cargo id above zero is announced as expired on resume;
                // the default -1 means nothing to remove.
                val shortCargoId = SharedPreferenceUtil.get(
                    PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION",
                    "REMOVE_CARGO_ID", -1L
                )
                if (shortCargoId > 0) {
                    EventBus.getDefault().post(ExpiredBus(shortCargoId))
                }
            }
            // Interval refresh runs only while resumed on the current tab; stopping the screen
            // always cancels it when auto refresh is enabled.
            if (isAutoRefreshable) {
                if (isCurTab) {
                    startIntervalRefresh(carPoolGray)
                } else {
                    stopIntervalRefresh()
                }
            }
        } else {
            if (isAutoRefreshable) {
                stopIntervalRefresh()
            }
            // Logs a stay-duration view on stop only when the last channel response flagged the
            // short-distance business.
            if (hasShortDistanceLast) {
                YmmLogger.commonLog()
                    .page("ShortDistance_Monitor_Gateway")
                    .elementId("pageview_stay_duration")
                    .view()
                    .enqueue()
            }
        }
    }

    private var isCurTab = false
    private val eventHandler = SubscribeEventHandler()

    /**
     * @param visible if fragment's visibility changed
     */
    fun onTabVisible(visible: Boolean) {
        // Becoming visible always triggers an automatic refresh, which the guards in `refresh` may
        // still skip.
        this.isCurTab = visible
        this.registerEventBusOrNot(isResume && visible)
        if (isAutoRefreshable) {
            if (visible) {
                startIntervalRefresh(carPoolGray)
            } else {
                stopIntervalRefresh()
            }
        }
        if (visible) {
            refresh(true)
        }
        mRecommendCardRefreshManager.onTabVisible(visible)
    }

    private fun registerEventBusOrNot(register: Boolean) {
        if (register) {
            eventHandler.register()
        } else {
            eventHandler.unRegister()
        }
    }

    //定时刷新
    private val refreshHandler = RefreshHandler()
    private var isShowRecommend = false
    /**
     * Delegates to `RefreshHandler`; the interval is in milliseconds.
     */
    fun setRefreshInterval(refreshIntervalInMs: Long) {
        refreshHandler.setRefreshInterval(refreshIntervalInMs)
    }

    fun startIntervalRefresh(carpoolGray: Int) {
        refreshHandler.startPendingRefresh(carpoolGray)
    }

    fun stopIntervalRefresh() {
        refreshHandler.stopPendingRefresh()
    }

    /**
     * With `auto` false, a manual recommend-card refresh is also requested. `showLoading` shows
     * the spinner before the login check, so a logged-out user still gets `hideLoading` through
     * `refreshList`.
     */
    fun refresh(auto: Boolean = true, showLoading: Boolean = false) {
        if (!init) {
            return
        }
        if (requesting) {
            return
        }
        if (showLoading) {
            refreshListener?.showLoading()
        }
        val context = contextReference?.get() ?: ContextUtil.get()
        // A logged-out user gets result 2 without any request. `requesting` stays false so
        // `refreshList` can post the empty-state row right away.
        if (!checkLogin(context)) {
            lastRequestResult = REQUEST_RESULT_UNLOGIN
            requesting = false
            refreshList()
            return
        }
        // `requesting` is set before the old latch is drained, so `refreshList` from a previous
        // `refreshAwait` cannot post a list built from the data that `reset` just cleared.
        requesting = true
        reset()
        // release any request still waiting on the previous latch
        while ((latch?.count ?: 0L) > 0L) {
            latch?.countDown()
        }
        // The new wait ends after two `countDown` calls or after 8000 ms, whichever comes first.
        // It is posted before the two requests start.
        latch = CountDownLatch(2)
        postHandler.post { refreshAwait() }
        GetSubscribeModel.getSubscribeLines(context, carPoolGray, SubscribeViewModelRefreshSubscribeLineLambda)
        GetChannelModel.fetchCargoChannel(callback = SubscribeViewModelRefreshCargoChannelLambda)
        EventBus.getDefault().post(RefreshShortDistanceBarEvent())
        if (!auto) {
            mRecommendCardRefreshManager.receiveRecommendCargoEvent(RecommendCargoEvent(1, 1))
        }
    }

    /**
     * Runs on the background looper. On timeout it continues with whatever `lastRequestResult`
     * holds. `requesting` is cleared before `refreshList`, because `refreshList` returns early
     * while it is still set. Follow-up requests start only after a success.
     */
    internal fun refreshAwait() {
        latch?.await(TIME_OUT_MILLIONS, TimeUnit.MILLISECONDS)
        Ymmlog.i(TAG, "refreshAwait lastRequestResult:$lastRequestResult")
        requesting = false
        if (isAutoRefreshable && isCurTab && isResume) {
            this@SubscribeViewModel.startIntervalRefresh(carPoolGray)
        }
        if (SubscribeViewModel.lastRequestResult == REQUEST_RESULT_SUCCEED) {
            fetchRecommendLine()
            getSubscribeLinesAdd()
        }

        refreshList()
    }


    /**
     * Removing the pending runnable before posting it again merges rapid calls into one list
     * rebuild on the main thread.
     */
    fun refreshList() {
        if (!init || requesting) {
            return
        }
        Ymmlog.i(TAG, "refreshList")
        mainHandle.removeCallbacks(refreshRunnable)
        mainHandle.post(refreshRunnable)
    }

    private val refreshRunnable = Runnable { invalidateList() }
    /**
     * Initial and failed states yield an empty list. Success joins every card's non-empty elements
     * in `viewList` order. Logged-out yields a single empty-state row. With no stored error, the
     * failed state shows the network-error text, and other states pass null.
     */
    internal fun invalidateList() {
        val list = mutableListOf<ListElement>()
        when (lastRequestResult) {
            REQUEST_RESULT_INIT, REQUEST_RESULT_FAIL -> {
            }
            REQUEST_RESULT_SUCCEED -> {
                viewList.forEach {
                    val elements = it.getListElements()
                    if (!elements.isNullOrEmpty()) {
                        list.addAll(elements)
                    }
                }
            }
            REQUEST_RESULT_UNLOGIN -> list.add(SubscribeLineEmptyBean())
            else -> {
            }
        }
        refreshListener?.hideLoading()
        refreshListener?.onTotalRefresh(
            list = list,
            errorMsg = errorMsg
                ?: if (lastRequestResult == REQUEST_RESULT_FAIL) "网络异常" else null
        )
    }

    private fun fetchRecommendLine() {
        getContext()?.run {
            GetRecommendLineModel.getRecommendLine(this, SubscribeViewModelFetchRecommendLineLambda)
        }
    }

    /**
     * Skipped for consignor clients and when the server config gives no recommend scene. It also
     * needs a live context.
     */
    fun getSubscribeLinesAdd() {
        if (ClientUtil.isConsignorClient()) {
            return
        }
        if (TextUtils.isEmpty(SubscribeGuideV3Config.getConfig().subscribeRecommendScene)) {
            return
        }
        getContext()?.run {
            GetSubscribeLinesAddModel.getSubscribeLinesAdd(this, SubscribeViewModelGetSubscribeLinesAddLambda)
        }
    }

    fun getRecommendResponse(): CargoesResponse? = null

    /**
     * Null yields false and unknown types yield true. Channel and subscribe-line responses return
     * their own parse results.
     */
    internal fun parseResponse(response: Any?): Boolean {
        if (response == null) {
            return false
        }
        if (response is CargoChannelModel.CargoChannelResponse) {
            return parseChannelResponse(response)
        }
        if (response is SubscribeModel.SubscribeLineResp) {
            return parseSubscribeLineResponse(response)
        }
        return true
    }


    private fun parseSubscribeLineResponse(response: SubscribeModel.SubscribeLineResp): Boolean {
        // A push trigger of 1 leads to a notification permission prompt, at most once every 24
        // hours (see `areNotificationCheckable`).
        if (response.pushTrigger == 1) {
            if (areNotificationCheckable()) {
                val checkInterface =
                    ApiManager.getImpl(PermissionCheck::class.java) as PermissionCheck
                checkInterface.checkAndAlertPermission(PermissionType.NOTIFY)
            }
        }

        // The recommend interval comes in seconds and is stored in milliseconds. For example, 30
        // becomes 30000. Without the gray flag or with an interval of 0 or less, the flag is
        // cleared and the interval set to -1.
        if (response.recommend != null && response.recommend.mitGray && response.recommend.callInterval > 0) {
            mRecommendCardRefreshManager.mitGray = true
            mRecommendCardRefreshManager.recommendCargoRefreshInterval = response.recommend.callInterval * 1000L
        } else {
            mRecommendCardRefreshManager.mitGray = false
            mRecommendCardRefreshManager.recommendCargoRefreshInterval = -1
        }

        //优先单开关刷新
        val goodCargoModel = response.newPreciseGood
        if (goodCargoModel != null) {
            mRecommendCardRefreshManager.priorityCargoBroadcasting = goodCargoModel.switchButtonEnabled
        } else {
            mRecommendCardRefreshManager.priorityCargoBroadcasting = false
        }
        this.updateData(response)
        return true
    }


    private fun parseChannelResponse(response: CargoChannelModel.CargoChannelResponse?): Boolean {
        // Recommended cargo ids are stored as new cargo only when the config enables it and the
        // list is non-empty. Ids already stored are skipped. A recommend event follows 300 ms
        // later on the main thread.
        val mGoodCargoModel = GoodRecommendConfig.getConfig()
        if (mGoodCargoModel.isHitGoodCargoRecommend &&
            response?.marsRecommendCargoIdList != null && response.marsRecommendCargoIdList.size > 0
        ) {
            for (i in response.marsRecommendCargoIdList.indices) {
                if (!SubscribeStorageManager.getInstance().getNewCargoIds()
                        .contains(response.marsRecommendCargoIdList[i])
                ) {
                    SubscribeStorageManager.getInstance().addNewCargo(
                        response.marsRecommendCargoIdList[i],
                        AdjustTime.get(), 1, ""
                    )
                }
            }
            mainHandle.postDelayed({ mRecommendCardRefreshManager.receiveRecommendCargoEvent(RecommendCargoEvent(1, 0)) }, 300)

        }
        var result = false
        // This event is posted at the end every time; its extra stays null unless a
        // five-certificate entry carries a JSON object.
        val refreshCertificateBarEvent = RefreshCertificateBarEvent(null)
        if (!CollectionUtil.isEmpty(response?.list)) {
            var newCargoBroadcastResponse: CargoNewBoradcastResponse? =  null
            var newCargoBroadcastResponseShort: CargoNewBoradcastShortResponse? = null
            // Each channel entry is matched by name. Broadcast payloads are parsed from the
            // entry's extra tips only when its `supportFeature` is 1; otherwise the matching
            // variable becomes null.
            for (elem in response!!.list) {
                when (elem.channelName) {
                    "fiveCertificate" -> if (elem.extraTips is JsonObject) {
                        refreshCertificateBarEvent.extra = JsonUtils.fromJson<ShortDistanceFloatingBar.CertificateBarInfo>(
                            elem.extraTips.toString(),
                            ShortDistanceFloatingBar.CertificateBarInfo::class.java
                        )
                    }
                    "newCargoBroadcast" -> {
                        //新车播报——服务端接口
                        newCargoBroadcastResponse =
                                    if (elem.supportFeature == 1) gson.fromJson(
                                        elem.extraTips,
                                        CargoNewBoradcastResponse::class.java
                                    ) else null
                    }
                    "newShortDistance" -> {
                        //推短单按钮——服务端接口
                        newCargoBroadcastResponseShort =
                                    if (elem.supportFeature == 1) gson.fromJson(
                                        elem.extraTips,
                                        CargoNewBoradcastShortResponse::class.java
                                    ) else null
                    }
                }
                shortOrderCount = 0
                if (newCargoBroadcastResponseShort != null) {
                            // The shown-cargo count falls back to 2 and the order count to 0 when
                            // the server value is not a usable integer. A `switchStatus` of "1"
                            // saves the short push flag as on.
                            SharedPreferenceUtil.put(
                                PluginCargoContextUtil.get(),
                                "SHORT_CARGO_LOCATION",
                                "SHORT_DISTANCE_BROADCAST_COUNTS",
                                NumberUtil.getInteger(
                                    newCargoBroadcastResponseShort.showCargoCount, 2
                                )
                            )
                            SubscribeCookies.saveGoodsNotifyShortFlag(
                                "1" == newCargoBroadcastResponseShort.switchStatus
                            )
                    val orderButtonBean: ShortBroadCastButtonBean? = newCargoBroadcastResponseShort.orderPage
                    shortOrderCount = NumberUtil.getInteger(
                        orderButtonBean?.orderCount, 0
                    )
                    hasShortDistanceLast = "1" == newCargoBroadcastResponseShort.businessFlag
                    this.updateData(newCargoBroadcastResponseShort)
                } else {
                    // With no short broadcast data and no nearby tab, the short push flag is saved
                    // as off.
                    if (!TabUtil.hasNearbyTab()) {
                        SubscribeCookies.saveGoodsNotifyShortFlag(false)
                    }
                }
                Ymmlog.i("subscribe_hall", "setMShortOrderCount:" + shortOrderCount)
                SubscribeBizHelper.mShortOrderCount = shortOrderCount
                // a nearby-cargo main tab takes over the short distance data
                if (ApiManager.getImpl(MaintabService::class.java).getMainTabPos(
                        "com.solnorix.phantom.plugin.shortdistance/ShortDistanceViewService",
                        "getListFragment"
                    ) != -1 ||
                    ApiManager.getImpl(MaintabService::class.java).getMainTabPos(
                        "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService",
                        "nearbyCargoFragment"
                    ) != -1
                ) {
                    newCargoBroadcastResponseShort = null
                }
                // The result is true only when a new-cargo broadcast payload was parsed and passed
                // to the cards.
                if (newCargoBroadcastResponse != null) {
                    this.updateData(newCargoBroadcastResponse)
                    result = true
                }
            }
        }
        EventBus.getDefault().post(refreshCertificateBarEvent)
        return result
    }


    private var showRecommendLine = ClientUtil.isDriverClient()

    ///////////////////////////////广播//////////////////////////////////

    fun handleNewCargoEvent(event: RecommendCargoEvent) {
        mRecommendCardRefreshManager.receiveRecommendCargoEvent(event)
    }

    /**
     * Forwards to the listener with a fixed item type and command, adding the two flags from the
     * refresh manager.
     */
    override fun onRecommendCardRefresh(recommendScene: Boolean, manual: Boolean) {
                        refreshListener?.onRefreshItemView(
                            67,
                            1,
                            recommendScene,
                            manual
                        )
    }

    fun refreshItemView(type: Int, cmd: Int, vararg param: Any) {
        refreshListener?.onRefreshItemView(type, cmd, *param)
    }

    /**
     * The request asks for the opposite of `isPushOpen`, so a caller passes the current state to
     * toggle it.
     */
    fun enableLinePush(isPushOpen: Boolean, groupId: String?, searchIds: String?, sceneType: String?) {
        getContext()?.run {
            EnableLinePushModel.enableLinePush(
                                    this, !isPushOpen, searchIds, groupId,
                                    sceneType
            )
        }
    }

    /**
     * Builds a route-subscribe dialog schema from the fixed prefix, the encoded data and an `hcb`
     * flag of "1" or "0". The trailing "&" is stripped. Any exception is logged and leaves the
     * result null.
     */
    internal fun getRnWidgetSchema(data: String?): String? {
        var instanceInfo: String? = null
        try {
            val uriBuilder = StringBuilder()
            uriBuilder.append("ymm://rn.cargomatch/routesubscribedialog?theme=2&")
                .append(generateKV("data", data))
                .append(generateKV("hcb", if (AppClientUtil.isYMMApp()) "1" else "0"))
            instanceInfo = uriBuilder.toString()
            if (instanceInfo.endsWith("&")) {
                instanceInfo = instanceInfo.substring(0, instanceInfo.length - 1)
            }
            Ymmlog.i("subscribe_hall", "expressSecret2RNNFamiliar==>$instanceInfo")
        } catch (e: Exception) {
            e.printStackTrace()
            Ymmlog.e("subscribe_hall", "expressSecret2RNNFamiliar==>" + e.message)
        }
        return instanceInfo
    }

    /**
     * Produces "k=<encoded v>&". For example, key `hcb` with value "1" gives "hcb=1&".
     */
    private fun generateKV(k: String, v: String?): StringBuilder {
        val sb = StringBuilder(k)
        sb.append("=").append(encode(v)).append("&")
        return sb
    }

    /**
     * Null or empty input becomes an empty string. If the encoding is unsupported, the raw value
     * comes back unencoded.
     */
    private fun encode(needEncode: String?): String? {
        if (TextUtils.isEmpty(needEncode)) {
            return ""
        }
        var result: String? = needEncode
        try {
            result = URLEncoder.encode(needEncode, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
        }
        return result
    }

    /**
     * The request runs only when the user is in the subscribe gray group and the subscribe tip may
     * still be shown.
     */
    fun getSubtractionRoutes() {
        if (NewUserGuideUtil.isSubscribeGray() && NewUserGuideUtil.canShowSubscribeTip()) {
            CargoOkApi.getSubtractionRoutes().enqueue(SubscribeViewModelGetSubtractionRoutesCallback())
        }
    }

    /**
     * The tap is tracked with the page name, or "subscribe_hall" when empty, before the request
     * starts. The callback receives the context and both flags.
     */
    fun enablePush(pageName: String, enable: Boolean, isAccurate: Boolean) {
        CMModuleHelper.getTracker()
            .tap(if (StringUtil.isEmpty(pageName)) "subscribe_hall" else pageName, "switch_control")
            .region("resource")
            .param("turn_flag", if (enable) "on" else "off")
            .param("monitor_status", if (enable) "听单中" else "休息中")
            .track()
        getContext()?.run {
            EnablePushModel.enablePush(
                                    this, enable,
                                    SubscribeViewModelEnablePushLambda(this, enable, isAccurate)
            )
        }
    }

    /**
     * Auto-enables short-distance push only when every guard passes. A logged-out user, the gray
     * switch off, no short-distance business, a hidden or stopped tab, a consignor client, no
     * network, or a last switch-off made today each abort it. On a cold start the abort also marks
     * the enable-push popup finished with the main-tab dialog manager.
     */
    fun autoEnablePush(isColdStart: Boolean) {
        Ymmlog.i("subscribe_hall", "autoEnablePush-start$isColdStart")
        if (!checkLogin(getContext()) ||
            !mShortAutoPush ||
            !hasShortDistanceLast ||
            !isCurTab ||
            !isResume ||
            ClientUtil.isConsignorClient() ||
            !NetworkUtil.isNetworkAvaible(getContext()) ||
            !isCanAutoShortEnable(true)
        ) {
            Ymmlog.i(
                "subscribe_hall", "autoEnablePush-start+mShortAutoPush" + mShortAutoPush +
                        " hasShortDistanceLast" + hasShortDistanceLast +
                        " isTabVisible" + isCurTab +
                        " isResume" + isResume +
                        " NetworkUtil.isNetworkAvaible(getOutterContext())" + NetworkUtil.isNetworkAvaible(
                    getContext()
                )
                        + " isCanAutoShortEnable(true)" + isCanAutoShortEnable(true)
            )
            if (isColdStart) {
                ApiManager.getImpl(MainTabDialogManagerService::class.java).finish(
                    "/popup/biz/carogo/shortDistance/enablePush"
                )
            }
            return
        }
        val locationGranted = ShortCarSureHelper.checkLocationPermission()
        val gpsOpened = ShortCarSureHelper.checkGps()
        val isNotificationEnabled = NotificationManagerCompat.from(getContext()!!).areNotificationsEnabled()
        val shortCarFlag: Boolean = SubscribeCookies.getShortCarSureFlag()
        // Locating starts on a cold start, after the cold popup, or inside the HCB subscribe
        // activity. It also starts when notifications, location and GPS are all ready and the sure
        // flag is unset. In every case it also needs no auto-enable today and the short push flag
        // off.
        if ((isColdStart || isColdPopFinish || isHcbItemSub() ||
                    isNotificationEnabled && locationGranted && gpsOpened && !shortCarFlag)
            && isCanAutoShortEnable(false) &&
            !SubscribeCookies.getGoodsNotifyShortFlag()
        ) {
            mUtil?.locate(isColdStart, getContext(), "subscribe_hall", 0)
            Ymmlog.i("subscribe_hall", "autoEnablePush-start-locate()")
        } else {
            if (isColdStart) {
                Ymmlog.i("subscribe_hall", "autoEnablePush-start-fail-1")
                ApiManager.getImpl(MainTabDialogManagerService::class.java).finish(
                    "/popup/biz/carogo/shortDistance/enablePush"
                )
            }
        }
    }

    /**
     * The checked state is read once and captured for the callback, together with the event.
     */
    fun enableShortPush(event: SubscribeHeaderHolder.PushShortSwitchEvent) {
        val isChecked = event.isChecked
        getContext()?.run {
            EnableShortPushModel.enableShortPush(this, event, SubscribeViewModelEnableShortPushLambda(event, isChecked))
        }
    }

    /**
     * The recommended line's start and end are sent as strings along with fixed default values;
     * success goes to `SubscribeSuccessHandler`.
     */
    fun subscribe(recommondLine: RecommendSubscrbeLineItemBean) {
        getContext()?.run {
            SubscribeLineModel.subscribe(
                                    this, -1, recommondLine.start.toString(),
                                    recommondLine.end.toString(), "-1", "-1", "", 0f, SubscribeSuccessHandler
            )
        }
    }

    fun unscribeLine(subscribeLine: SubscribeLine) {
        getContext()?.let {
            val searchIds: String = subscribeLine.searchIds
            val groupId: String = subscribeLine.groupId
            UnScribeLineModel.unscribeLine(it, searchIds, groupId, UnscribeLineCallback(it, it))
        }
    }

    fun switchBroadcastSetting(startTime: Int, endTime: Int, solidDay: String, openSwitch: Boolean) {
        getContext()?.run {
            SwitchBroadcastSettingModel.switchBroadcastSetting(
                        this, startTime, endTime, solidDay, openSwitch,
                        SwitchBroadcastSettingHandler
            )
        }
    }

    private fun isHcbItemSub(): Boolean {
        return ClientUtil.isDriverClient() && AppClientUtil.isHCBApp() &&
                getContext() is HCBDriverSubscribeAndCargoesActivity
    }

    /**
     * Picks the last switch-off time or the last auto-enable time. Either way, the check passes
     * only when that time is not today.
     */
    private fun isCanAutoShortEnable(isLastSwitchOff: Boolean): Boolean {
        val value = if (isLastSwitchOff) {
            SubscribeCookies.getLastSwichOff()
        } else {
            SubscribeCookies.getAutoEnablePushFlag()
        }
        Ymmlog.i("subscribe_hall", "isCanAutoShortEnable -isLastSwitchOff${value}isLastSwitchOff $isLastSwitchOff")
        return isNotShowToday(value)
    }

    /**
     * 是否不是今天
     */
    fun isNotShowToday(lastClickTime: Long): Boolean {
        if (lastClickTime == 0L) {
            Ymmlog.i("subscribe_hall", "isCanAutoShortEnable -isLastSwitchOff$lastClickTime")
            return true
        }
        val lastTime = SimpleDateFormat(timeFormat).format(lastClickTime)
        if (TextUtils.isEmpty(lastTime)) {
            Ymmlog.i("subscribe_hall", "isCanAutoShortEnable -lastClickTime$lastTime")
            return true
        }
        Ymmlog.i("subscribe_hall", "isCanAutoShortEnable " + AdjustTime.get() + "-" + lastTime)
        return lastTime != SimpleDateFormat(timeFormat).format(AdjustTime.get())
    }

    /**
     * A null context counts as logged out.
     */
    private fun checkLogin(context: Context?): Boolean {
        context ?: return false
        val accountService = ApiManager.getImpl(AccountService::class.java)
        return accountService.isLogin(context)
    }

    /**
     * Hours are whole numbers from integer division, so 24.9 hours gives 24 and false, while 25
     * hours gives true. A true result also records now as the new check time.
     */
    private fun areNotificationCheckable(): Boolean {
        val lastCheckNotificationttime = Cookies.getLastCheckNotificatoinTime()
        val currentTime = System.currentTimeMillis()
        val durationMystics = (currentTime - lastCheckNotificationttime) / 1000
        val hour = durationMystics / 60 / 60;
        if (hour > 24) {
            Cookies.setLastCheckNotificationTime(currentTime)
            return true
        }
        return false
    }

    /**
     * Shows a centred alert with a single acknowledge button; nothing is shown once the context is
     * gone.
     */
    fun showManagerWindow(message: String?) {
        getContext()?.run {
            XWAlertDialog.Builder(this)
                .setMessage(message)
                .setMessageGravity(Gravity.CENTER)
                .setPositiveButton("知道了", SubscribeViewModelShowManagerWindowListener)
                .create()
                .show()
        }
    }


    /**
     * Callbacks for the screen that owns the list: loading state, the full rebuilt row list with
     * an optional error text, and single-item refresh commands.
     */
    interface OnRefreshListener {
        fun showLoading()
        fun hideLoading()
        fun onTotalRefresh(list: List<ListElement>, errorMsg: String?)
        fun onRefreshItemView(itemType: Int, type: Int, vararg param: Any?)
    }

    /**
     * Day-granularity pattern used by `isNotShowToday`; changing it changes what counts as
     * "today", so "yyyy-MM" would compare months.
     */
    var timeFormat = "yyyy-MM-dd"

    /**
     * Turns the subscribe tip off, then posts the subscribe-page view id on the event bus for
     * subscribers to act on.
     */
    private class SubtractionRunnable : Runnable {
        override fun run() {
            NewUserGuideUtil.setShowSubscribeTip(false)
            EventBus.getDefault().post(R.id.go_subscribe_page)
        }
    }

    internal val getSubtractionRunnable = SubscribeViewModelGetSubtractionRunnable()

}
