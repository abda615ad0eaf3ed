/*
 * Shows the subscribed-line and cargo list in a RecyclerView, with sticky section titles,
 * pull-to-refresh, a loading status view and an error placeholder. SubscribeViewModel is a shared
 * object: onViewCreated registers this fragment with it as the refresh listener, and onDestroyView
 * releases it. The view model sends the whole list or an error through onTotalRefresh. It updates
 * single cards in place through onRefreshItemView, which finds an on-screen row by element type
 * and a command code. EventBus is registered in onResume and unregistered in onStop, so
 * EnablePushEvent toasts only reach a started fragment.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.solnorix.utils.base.thirdparty.ReflectionUtil
import com.fentadex.ymm.widget.statusview.IStatusViewProvider
import com.fentadex.ymm.widget.statusview.LoadingViewProvider
import com.fentadex.ymm.widget.statusview.StatusView
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.PluginUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargo.impl.bean.RefreshShortDistanceBarEvent
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.company.AutoMoreHelper
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil
import com.lorvonix.biz.cargo.impl.widget.ColorDividerItemDecoration
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeLineAndCargoAdapter
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeStickyTitleTouchListener
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.BetterXRecyclerView
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.RecommendCardsNewContainer
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.ShortDistanceRecommendCardsContainer
import com.lorvonix.biz.cargomatch.biz.subscribe.viewmodel.SubscribeViewModel
import com.lorvonix.biz.cargomatch.common.driver.broadcast.EnablePushEvent
import com.lorvonix.biz.cargomatch.common.driver.broadcast.ShortCargoUtil
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.BottomAgreementGuideView
import com.lorvonix.biz.cargomatch.common.list.list.StickHeaderItemDecoration
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions
import com.lorvonix.biz.cargomatch.util.PlaceHolderUtil
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonPtrHandler
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.ToastCompat
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.comp_config_api.IConfigApi
import com.lorvonix.lib.comp_config_api.configs.OtherConfig
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.tracker.service.pub.ReferUtil
import com.lorvonix.lib.widget.placeholder.MBPlaceholderView

import `in`.srain.cube.views.ptr.PtrFrameLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as SubscribeViewModel's refresh listener and as an ActivityStack show-state callback whose
 * handler is empty. The callback is added in onViewCreated and removed in onDestroyView.
 */
class NewSubscribeFragment : PluginTabFragment(), SubscribeViewModel.OnRefreshListener, ActivityStack.ShowStateCallback {
    /**
     * Set by showLoading and cleared by hideLoading.
     */
    private var isLoading = false
    /**
     * Read once in onCreate. Only when it is true and the display is scaled does onCreateView
     * install the scaled-context view factory.
     */
    private var isLogin = false
    /**
     * Read from the arguments in onCreate and passed to SubscribeViewModel.init. It is false when
     * the arguments are missing.
     */
    private var isAutoRefreshable = false
    private var isShowRecommend = false
    /**
     * True from the end of onViewCreated until onDestroyView.
     */
    private var mViewCreated = false
    /**
     * The last value sent to the parent tab by sendUpdateTabBroadCast. Keeping it means a
     * broadcast goes out only when the state changes, not on every scroll pixel. getIsRefresh also
     * returns it.
     */
    private var lastPostedShowingRefreshButton = false
    /**
     * The last view holder of type 67 that was put into the pool. The custom pool hands it back
     * for every request of that type while it is non-null.
     */
    private var mRecycledRecommendCardsHolder: RecyclerView.ViewHolder? = null
    /**
     * Position threshold for the back-to-top logic. A value of -1 turns it off. Otherwise the
     * state turns on when the first visible position is at or past this value.
     */
    private var headerPos = -1
    private var mSubscribeList: BetterXRecyclerView? = null
    private var mSubscribeAndCargoAdapter: SubscribeLineAndCargoAdapter? = null
    private var itemReporter: SubscribeItemReporter? = null
    private var subscribeStickyTitleTouchListener: SubscribeStickyTitleTouchListener? = null
    private var placeHolderView: MBPlaceholderView? = null
    private var mToastTV: TextView? = null
    private var refreshLayout: CommonSwipeRefreshLayout? = null
    private var statusView: StatusView? = null
    private var mSwitchNotifySoundToast: ToastCompat? = null
    private var autoMoreHelper: AutoMoreHelper? = null
    /**
     * True until the first onResume, so the automatic notice-enable check runs once per fragment
     * instance.
     */
    private var isGoNotice = true
    /**
     * Starts at MAX_SUBSCRIBE_LINE_COUNT (10). onViewCreated replaces it with the server config
     * value.
     */
    private var maxSubscribeLineCount = MAX_SUBSCRIBE_LINE_COUNT
    /**
     * A main-looper handler, used by backToTop to delay the scroll.
     */
    private val mainHander = Handler(Looper.getMainLooper())

    /**
     * 回到头部按钮
     */
    private var btnBackToTop: Button? = null

    private var mUtil: ShortCargoUtil? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAutoRefreshable = arguments?.getBoolean(EXTRA_IS_AUTO_REFRESHABLE) ?: false
        isShowRecommend = arguments?.getBoolean(EXTRA_IS_SHOW_RECOMMEND) ?: false
        // A snapshot taken at creation. A later login or logout does not change it for this
        // instance.
        isLogin = ApiManager.getImpl(AccountService::class.java).isLogin(ContextUtil.get())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var inflaterView = inflater
        if (isLogin && ScaleDisplayUtils.isScaled()) {
            inflaterView = outterInflater
            // 列表与下拉刷新控件使用缩放后的插件上下文创建
            inflaterView.setFactory2(object : LayoutInflater.Factory2 {
                override fun onCreateView(parent: View, name: String, context: Context, attrs: AttributeSet): View? {
                    if (name.contains(BetterXRecyclerView::class.java.name)) {
                        val base = ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName())
                        return BetterXRecyclerView(base, attrs)
                    } else if (name.contains(CommonSwipeRefreshLayout::class.java.name)) {
                        val base = ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName())
                        return CommonSwipeRefreshLayout(base, attrs)
                    }
                    return null
                }

                // This overload has the same body as the one with a parent, so the swap happens
                // whichever entry point the inflater calls.
                override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
                    if (name.contains(BetterXRecyclerView::class.java.name)) {
                        val base = ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName())
                        return BetterXRecyclerView(base, attrs)
                    } else if (name.contains(CommonSwipeRefreshLayout::class.java.name)) {
                        val base = ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName())
                        return CommonSwipeRefreshLayout(base, attrs)
                    }
                    return null
                }
            })
        }
        // Wraps the inflated layout in a StatusView that has a loading provider, and keeps it in
        // statusView. showLoading and hideLoading toggle it by the "status_loading" key, and
        // onDestroyView detaches it. The wrapper is the fragment's root view.
        return StatusView.Builder()
            .addProvider(LoadingViewProvider() as IStatusViewProvider)
            .build(outterInflater.inflate(R.layout.fragment_subscribe, container, false))
            .also {
                statusView = it
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The placeholder must exist before showLoading, which hides it through a non-null
        // assertion.
        placeHolderView = addPlaceHolderView(view)
        showLoading()
        btnBackToTop = view.findViewById(R.id.btn_back_to_top)
        mToastTV = view.findViewById(R.id.tv_toast)
        mUtil = ShortCargoUtil()
        mSubscribeList = view.findViewById<View>(R.id.subscibe_list) as BetterXRecyclerView
        mSubscribeList!!.layoutManager = LinearLayoutManager(outterContext)
        // A light-grey ARGB color for the row dividers.
        val colorDivide = Color.parseColor("#FFF5F5F5")
        mSubscribeList!!.addItemDecoration(ColorDividerItemDecoration(colorDivide))
        // Must come before the refresh call at the end of this method, because the view model
        // reports results to the listener given here.
        SubscribeViewModel.init(this, outterContext, isAutoRefreshable, isShowRecommend)
        // 60 * 1000 = 60000 ms, so the view model refreshes once a minute.
        SubscribeViewModel.setRefreshInterval(60 * 1000)
        itemReporter = SubscribeItemReporter(PAGE_NAME)
        mSubscribeAndCargoAdapter = SubscribeLineAndCargoAdapter(PAGE_NAME, null)
        mSubscribeAndCargoAdapter!!.setActivity(activity)
        mSubscribeAndCargoAdapter!!.setItemReporter(itemReporter!!)
        // Font size is read here and again in each onResume, so a change made while the page was
        // away takes effect.
        mSubscribeAndCargoAdapter!!.setBigFontSize(FontScaleConfig.shouldShowBigFont())
        mSubscribeList!!.adapter = mSubscribeAndCargoAdapter
        // 推荐卡片（类型67）的ViewHolder单独保留复用
        mSubscribeList!!.setRecycledViewPool(object : RecyclerView.RecycledViewPool() {
            override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
                val recycledView: RecyclerView.ViewHolder? = if (viewType == 67 && mRecycledRecommendCardsHolder != null) {
                    mRecycledRecommendCardsHolder
                } else {
                    super.getRecycledView(viewType)
                }
                return recycledView
            }

            override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
                super.putRecycledView(scrap)
                if (scrap.itemViewType == 67) {
                    mRecycledRecommendCardsHolder = scrap
                }
            }
        })
        // The adapter must implement IStickerHeaderDecoration; the decoration asks it which rows
        // are headers.
        val stickHeaderItemDecoration: StickHeaderItemDecoration = StickHeaderItemDecoration(mSubscribeAndCargoAdapter as StickHeaderItemDecoration.IStickerHeaderDecoration?)
        stickHeaderItemDecoration.attachToRecyclerView(mSubscribeList)
        (mSubscribeList!!.itemAnimator as SimpleItemAnimator?)!!.setSupportsChangeAnimations(false)
        // The touch listener gets the decoration so that taps on the drawn sticky title can be
        // routed.
        subscribeStickyTitleTouchListener = SubscribeStickyTitleTouchListener(mSubscribeList!!, stickHeaderItemDecoration)
        mSubscribeList!!.addOnItemTouchListener(subscribeStickyTitleTouchListener!!)
        if (ClientUtil.isDriverClient()) {
            // 只有司机端需要添加回头部功能
            mSubscribeList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        val llm = recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition = llm.findFirstVisibleItemPosition()
                        // One app type shows the in-page button and tracks exposure only on the
                        // change from GONE to VISIBLE. The other app types tell the parent tab
                        // through a broadcast, once per change. Example: with headerPos 5,
                        // scrolling so row 7 is first turns the state on, and scrolling back to
                        // row 3 turns it off.
                        if (AppClientUtil.isHCBApp()) {
                            if (headerPos != -1 && firstVisibleItemPosition >= headerPos) {
                                if (btnBackToTop!!.visibility == View.GONE) {
                                    CMModuleHelper.getTracker().exposure(PAGE_NAME, "back_top").track()
                                }
                                btnBackToTop!!.visibility = View.VISIBLE
                            } else {
                                btnBackToTop!!.visibility = View.GONE
                            }
                        } else { // 需要回头部的逻辑
                            if (headerPos != -1 && firstVisibleItemPosition >= headerPos) {
                                if (!lastPostedShowingRefreshButton) {
                                    CMModuleHelper.getTracker().exposure(PAGE_NAME, "back_top").track()
                                    sendUpdateTabBroadCast(true)
                                    lastPostedShowingRefreshButton = true
                                }
                            } else if (lastPostedShowingRefreshButton) {
                                sendUpdateTabBroadCast(false)
                                lastPostedShowingRefreshButton = false
                            }
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Folds the bottom agreement guide bar as soon as the user starts dragging,
                    // but only when the server config enables that guide.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING &&
                        ConfigConditions.isAgreementGuideOpen()
                    ) {
                        BottomAgreementGuideView.foldBar(PAGE_NAME)
                    }
                }
            })
            btnBackToTop!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    backToTop()
                }
            })
        }
        // The refresh layout must be set up before the first refresh below, because onTotalRefresh
        // calls refreshComplete on it.
        initRefreshLayout(view)
        val otherConfig: OtherConfig = ApiManager.getImpl(IConfigApi::class.java).otherConfig
        // The server-configured limit replaces the default of 10.
        maxSubscribeLineCount = otherConfig.subscribeLimitNum
        ActivityStack.getInstance().addShowStateCallback(this)
        mViewCreated = true
        // The first load uses refresh(true, true), the same arguments as the placeholder's retry
        // button. Pull-to-refresh uses (false, false).
        SubscribeViewModel.refresh(true, true)
    }

    /**
     * 跟上层Tab交互
     * @param isVisible
     */
    fun setParentTabVisible(isVisible: Boolean) {
        // Passes the parent tab's visibility to the view model and changes no view here.
        SubscribeViewModel.onTabVisible(isVisible)
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered guard matters because onResume runs each time the page returns. Without
        // it, EventBus would reject a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            Ymmlog.i(PAGE_NAME, "SubscribeFragment-onResume-register-event")
        }
        SubscribeViewModel.onResumeOrStop(true)
        // Clears any pull-to-refresh spinner left from before the pause.
        refreshLayout!!.refreshComplete()
        mSubscribeAndCargoAdapter!!.setBigFontSize(FontScaleConfig.shouldShowBigFont())
        // On the first resume only, if system notifications are allowed, row type 80 is asked to
        // auto-enable. With isAutoEnable true, its button is clicked only when the button's tag
        // does not parse as true.
        if (isGoNotice) {
            isGoNotice = false

            // 如果允许推送了，调用自动启用逻辑
            if (NotificationManagerCompat.from(getOutterContext()).areNotificationsEnabled()) {
                onRefreshItemView(80, 0, true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        SubscribeViewModel.onResumeOrStop(false)
        Ymmlog.i(PAGE_NAME, "SubscribeFragment-onPause")
    }

    override fun onStop() {
        super.onStop()
        // This pairs with the registration in onResume, so events are not delivered while the
        // fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            Ymmlog.i(PAGE_NAME, "SubscribeFragment-onDestory-unregister-event")
        }
        SubscribeViewModel.onResumeOrStop(false)
        Ymmlog.i(PAGE_NAME, "SubscribeFragment-onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the StatusView wrapper from its parent so that the next onCreateView can attach
        // a new one.
        if (statusView!!.parent != null) {
            val parent = statusView!!.parent as ViewGroup
            parent.removeView(statusView)
        }
        mViewCreated = false
        // Drops this listener from the shared view model. After this no list callback should reach
        // the destroyed views.
        SubscribeViewModel.deInit(this)
        ActivityStack.getInstance().removeShowStateCallback(this)
        Ymmlog.i(PAGE_NAME, "SubscribeFragment-onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        Ymmlog.i(PAGE_NAME, "SubscribeFragment-onDestory")
    }

    override fun onShowStateChanged(isShowing: Boolean) {}

    fun refreshFragment() {}

    protected fun initRefreshLayout(root: View) {
        refreshLayout = root.findViewById<View>(R.id.refreshLayout) as CommonSwipeRefreshLayout
        // Pull-to-refresh is turned off during horizontal moves, so sideways swipes do not start a
        // refresh.
        refreshLayout!!.disableWhenHorizontalMove(true)
        // 通过反射调整横向滑动判定阈值
        val mPagingTouchSlop = ReflectionUtil.findField(refreshLayout!!.javaClass, "mPagingTouchSlop")
        ReflectionUtil.makeAccessible(mPagingTouchSlop)
        ReflectionUtil.setField(mPagingTouchSlop, refreshLayout, 10)
        // Pulling starts refresh(false, false). The spinner stops when the result reaches
        // onTotalRefresh or hideLoading.
        refreshLayout!!.setPtrHandler(object : CommonPtrHandler(refreshLayout) {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                SubscribeViewModel.refresh(false, false)
            }
        })
        refreshLayout!!.setRefreshTextConfig(NewConfigUtil.getRefreshTextConfig())
    }

    override fun showLoading() {
        isLoading = true
        hidePlaceHolderView()
        statusView!!.show("status_loading")
    }

    /**
     * Besides the status view, this also ends the pull-to-refresh state, so every error path that
     * calls it leaves no spinner behind.
     */
    override fun hideLoading() {
        isLoading = false
        statusView!!.hide("status_loading")
        refreshLayout!!.refreshComplete()
    }

    private fun addPlaceHolderView(parent: View): MBPlaceholderView? {
        // PlaceHolderUtil adds the placeholder to the parent view and may return null. If a view
        // comes back, its retry button runs the same full refresh as the first load.
        var placeHolderView = PlaceHolderUtil.addHolderViewToParent(parent, outterContext)
        placeHolderView?.apply {
            setOnRefreshClickListener(object : MBPlaceholderView.OnRefreshClickListener {
                override fun onRefresh(v: View?) {
                    SubscribeViewModel.refresh(true, true)
                }
            })
        }
        return placeHolderView
    }

    private fun hidePlaceHolderView() {
        placeHolderView!!.visibility = View.GONE
    }

    fun showError(errorMsg: String?) {
        hideLoading()
        // 页面存活时才弹出提示
        if (activity?.isFinishing == false) {
            UiTools.showToast(outterContext, errorMsg)
        }
        PlaceHolderUtil.showError(context, placeHolderView, errorMsg)
    }

    private fun sendUpdateTabBroadCast(willRefresh: Boolean) {
        // A local broadcast stays within this app's process. The extra tells receivers whether the
        // tab should switch to its refresh state.
        val intent = Intent("com.lorvonix.action.refresh_subscribe")
        intent.putExtra("changeToRefreshTab", willRefresh)
        LocalBroadcastManager.getInstance(outterContext).sendBroadcast(intent)
    }

    /**
     * Scans a copy of the adapter data and returns the index of the first element with the given
     * type, or -1. Example: types [10, 67, 67] give 1 for type 67.
     */
    private fun findPositionByElementType(type: Int): Int {
        val listElements: List<ListElement> = mSubscribeAndCargoAdapter!!.getDataCopy()
        var pos = -1
        for (i in listElements.indices) {
            val element = listElements[i]
            if (element.type == type) {
                pos = i
                break
            }
        }
        return pos
    }

    /**
     * Returns null when the type is absent or when its row is not currently laid out, because
     * findViewByPosition only sees attached views. Callers then skip the update.
     */
    private fun findViewByListElementType(type: Int): View? {
        val llm = mSubscribeList!!.layoutManager as LinearLayoutManager
        var v: View? = null
        val pos = findPositionByElementType(type)
        if (pos != -1) {
            v = llm.findViewByPosition(pos)
        }
        return v
    }

    fun backToTop() {
        // The scroll runs 100 ms later. The null check inside the runnable covers a list that has
        // gone by then. The tap is logged before scrolling starts.
        mainHander.postDelayed({
            if (mSubscribeList != null) {
                YmmLogger.commonLog()
                    .page(NewSubscribeFragment.PAGE_NAME)
                    .elementId("back_top")
                    .tap()
                    .enqueue()
                mSubscribeList!!.smoothScrollToPosition(0)
            }
        }, 100)
    }

    fun getIsRefresh(): Boolean {
        return lastPostedShowingRefreshButton
    }

    /**
     * Any non-empty errorMsg wins over the list: the old data stays and showError runs. A null or
     * empty message means success, and the adapter gets the new list. Apps other than YMM report a
     * page view on every full refresh.
     */
    override fun onTotalRefresh(list: List<ListElement>, errorMsg: String?) {
        Ymmlog.i(PAGE_NAME, "onTotal list:$list errorMsg:$errorMsg")
        if (!AppClientUtil.isYMMApp()) reportPageView()
        hideLoading()
        refreshLayout!!.refreshComplete()
        if (!TextUtils.isEmpty(errorMsg)) {
            showError(errorMsg)
        } else {
            hidePlaceHolderView()
            mSubscribeAndCargoAdapter!!.setData(list)
        }
    }

    fun reportPageView() {
        val activity = activity
        // The referrer spm comes from the hosting activity's intent and is null when the fragment
        // is detached.
        val spm = if (activity != null) ReferUtil.getSpm(activity.intent) else null
        CMModuleHelper.getTracker().pv(PAGE_NAME)
            .param("refer_spm", spm)
            .param("turn_flag", if (SubscribeCookies.getGoodsNotifyFlag()) "on" else "off")
            .track()
    }

    /**
     * Dispatches first on the list element type (67, 55 or 80), then on the command code in type.
     * The same code values mean different commands for different element types. Each branch casts
     * param by position, so callers must pass the documented types in order. Every branch changes
     * only a row that is on screen.
     */
    override fun onRefreshItemView(itemType: Int, type: Int, vararg param: Any?) {
        when (itemType) {
            67 -> {
                // param[0] and param[1] must be Booleans. The row is made visible before its card
                // container refreshes.
                if (type == NEW_CARGO_REFRESH_CMD_REFRESH_CARD) {
                    val isCommendSource = param[0] as Boolean
                    val needChang = param[1] as Boolean
                    val v = findViewByListElementType(67)
                    if (v == null) {
                        return
                    }
                    v.visibility = View.VISIBLE
                    val container = v.findViewById<View>(R.id.ll_card_container) as RecommendCardsNewContainer
                    if (container != null) {
                        container.refreshData(isCommendSource, needChang)
                    }
                } else if (type == NEW_CARGO_REFRESH_CMD_RECEIVE_PUSH) {
                    // param[0] must be a Long id. It is passed on with an empty second argument.
                    val grabListItemId = param[0] as Long
                    Ymmlog.i(PAGE_NAME, "refreshAccurateBroadcastCard$grabListItemId")
                    val v = findViewByListElementType(67)
                    if (v == null) {
                        return
                    }
                    v.visibility = View.VISIBLE
                    val container = v.findViewById<View>(R.id.ll_card_container) as RecommendCardsNewContainer
                    container?.refreshAccurateBroadcastCard(grabListItemId, "")
                }
            }
            // Clicks the row's open button only when it is visible, and records the adjusted
            // current time as the auto-enable flag.
            55 -> if (type == SHORT_DISTANCE_REFRESH_CMD_ENABLE_PUSH) {
                val v = findViewByListElementType(55) ?: return
                // 短驳自动启用逻辑
                val openBroadcast = v.findViewById<View>(R.id.tv_open_broadcast)
                if (openBroadcast != null && openBroadcast.visibility == View.VISIBLE) {
                    openBroadcast.callOnClick()
                    SubscribeCookies.saveAutoEnablePushFlag(AdjustTime.get())
                }
            } else if (type == SHORT_DISTANCE_REFRESH_CMD_UPDATE_CARGO_LIST) {
                // Does nothing unless the short-distance notify flag is saved as on.
                if (!SubscribeCookies.getGoodsNotifyShortFlag()) {
                    return
                }
                val v = findViewByListElementType(55) ?: return
                val container = v.findViewById<View>(R.id.ll_short_card_container) as ShortDistanceRecommendCardsContainer
                // A Long means one new cargo id. Any other first value, or none, rebuilds the
                // cards.
                if (param.firstOrNull() is Long) {
                    container.onGetNewCargoId(param[0] as Long)
                } else {
                    container.initCards()
                }
            } else if (type == SHORT_DISTANCE_REFRESH_CMD_EXCLUDE_EXPIRED_CARGO) {
                // param[0] is read before the row lookup, so a missing Long fails even when the
                // row is off screen. After removal, the saved id under REMOVE_CARGO_ID is reset to
                // -1.
                val shortCargoId = param[0] as Long
                val v = findViewByListElementType(55) ?: return
                val container = v.findViewById<View>(R.id.ll_short_card_container) as ShortDistanceRecommendCardsContainer
                if (container != null) {
                    container.removeCargoId(shortCargoId)
                    SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "REMOVE_CARGO_ID", -1L)
                }
            }
            // This branch runs for any command code and needs param[0] to be a Boolean. The
            // button's tag is parsed as a Boolean. It is clicked when visible and when either the
            // call is not automatic or the tag is not true. Example: (true, tag "false") clicks,
            // and (true, tag "true") does not.
            80 -> {
                val isAutoEnable = param[0] as Boolean
                Ymmlog.i(PAGE_NAME, "auto enable notice")
                val v = findViewByListElementType(80) ?: return
                // 通知开关自动启用逻辑
                val openBroadcast = v.findViewById<View>(R.id.tv_open_broadcast)
                var tagValue = false
                if (openBroadcast != null) {
                    tagValue = java.lang.Boolean.valueOf(openBroadcast.tag.toString())
                }
                if ((!isAutoEnable || !tagValue) && openBroadcast != null && openBroadcast.visibility == View.VISIBLE) {
                    openBroadcast.callOnClick()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnablePush(event: EnablePushEvent) {
        // Read before the branches because both the early return and the short-push toast choice
        // depend on it.
        val enabled = NotificationManagerCompat.from(outterContext).areNotificationsEnabled()
        // The early-return check applies only to non-short pushes on a live page with system
        // notifications off.
        if (!event.shortPush
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && outterContext != null
            && !activity!!.isFinishing && !enabled
        ) {
            if (event.status) { // 没有通知权限时只取消上一个提示
                if (mSwitchNotifySoundToast != null) {
                    mSwitchNotifySoundToast!!.cancel()
                }
                return
            }
        }
        // For short pushes with notifications on, a system toast is shown. Otherwise the in-page
        // text view shows for 2000 ms. If the view is already visible, only its text changes and
        // the earlier hide timer still ends it.
        if (event.shortPush) {
            if (enabled) { // 提示消息
                if (event.status) {
                    ToastUtil.showToast(outterContext, "您已开启听单")
                } else {
                    ToastUtil.showToast(outterContext, "您已关闭听单")
                }
            } else {
                if (mToastTV!!.visibility == View.VISIBLE) {
                    mToastTV!!.text = if (event.status) "您已开启听单" else "您已关闭听单"
                } else {
                    mToastTV!!.visibility = View.VISIBLE
                    mToastTV!!.text = if (event.status) "您已开启听单" else "您已关闭听单"
                    mToastTV!!.postDelayed(object : Runnable {
                        override fun run() {
                            mToastTV!!.visibility = View.GONE
                        }
                    }, 2000)
                }
            }
            // Turning short-distance listening on also asks the short-distance bar to refresh
            // through EventBus.
            if (event.status) {
                EventBus.getDefault().post(RefreshShortDistanceBarEvent())
            }
        } else {
            // Accurate events use fixed texts. Others use the string resources, with an on or off
            // icon to match.
            if (event.status) {
                showSwitchNotifySoundAlert(
                    R.drawable.alert_subscribe_sound_on,
                    if (event.isAccurate) "已开启订阅新货语音播报" else outterContext.getString(R.string.alert_subscribe_push_sound_on)
                )
            } else {
                showSwitchNotifySoundAlert(
                    R.drawable.alert_subscribe_sound_off,
                    if (event.isAccurate) "已取消订阅新货语音播报" else outterContext.getString(R.string.alert_subscribe_push_sound_off)
                )
            }
        }
    }

    /**
     * Cancels the previous alert first, so only one is on screen. The new toast is kept so that
     * the next call or onEnablePush can cancel it.
     */
    private fun showSwitchNotifySoundAlert(img: Int, message: String) {
        if (mSwitchNotifySoundToast != null) {
            mSwitchNotifySoundToast!!.cancel()
        }
        val contentView = outterInflater.inflate(R.layout.alert_switch_subscribe_sound, null)
        val imageView = contentView.findViewById<ImageView>(R.id.alert_iv)
        val textView = contentView.findViewById<TextView>(R.id.alert_message_tv)
        imageView.setImageResource(img)
        textView.text = message
        mSwitchNotifySoundToast = ToastUtil.newToast(outterContext).setView(contentView).setGravity(Gravity.CENTER)
        if (mSwitchNotifySoundToast != null) {
            mSwitchNotifySoundToast!!.show()
        }
    }

    companion object {
        /**
         * The NEW_CARGO codes apply to element type 67 and the SHORT_DISTANCE codes to type 55.
         * Their values overlap, so a code is read only together with its element type.
         */
        const val NEW_CARGO_REFRESH_CMD_REFRESH_CARD = 1
        const val NEW_CARGO_REFRESH_CMD_RECEIVE_PUSH = 2
        const val SHORT_DISTANCE_REFRESH_CMD_ENABLE_PUSH = 1
        const val SHORT_DISTANCE_REFRESH_CMD_UPDATE_CARGO_LIST = 2
        const val SHORT_DISTANCE_REFRESH_CMD_EXCLUDE_EXPIRED_CARGO = 3
        const val FLUSH_SECOND = 60
        const val CARPOOL_PAGENAME = "ltl_contractor_sub_line"
        const val EXTRA_IS_AUTO_REFRESHABLE = "is_auto_refreshable"
        const val EXTRA_IS_SHOW_RECOMMEND = "is_show_recommend"
        const val MAX_SUBSCRIBE_LINE_COUNT = 10
        const val PAGE_NAME = "subscribe_hall"
        /**
         * The two flags go into the arguments Bundle that onCreate reads. The outer context is
         * assigned directly to the new instance.
         */
        fun newInstance(outerContext: Context, isAutoRefreshable: Boolean, isShowRecommend: Boolean): NewSubscribeFragment {
            val fragment = NewSubscribeFragment()
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_IS_AUTO_REFRESHABLE, isAutoRefreshable)
            bundle.putBoolean(EXTRA_IS_SHOW_RECOMMEND, isShowRecommend)
            fragment.arguments = bundle
            fragment.outterContext = outerContext
            return fragment
        }
    }
}
