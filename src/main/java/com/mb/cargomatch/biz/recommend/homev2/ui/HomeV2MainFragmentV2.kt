/*
 * Hosts a home screen made of a collapsible header (an app bar holding an expand card, a collapse
 * card and a broadcast config view), a route tab strip and one child list fragment per tab.
 * HomeV2MainPageHelper requests floor data and calls back into the
 * onHead…/onBody…/onPageStatusChanged methods, which refresh the header, the tabs and the error
 * state. Picking a tab creates or reuses a child fragment keyed by its tab type. A touch listener
 * and handleAutoScroll expand or collapse the header 200 ms after a finger lift. EventBus events
 * and a local broadcast trigger refreshes. initView must run before any floor callback, because
 * those callbacks use the lateinit views it assigns.
 */
package com.mb.cargomatch.biz.recommend.homev2.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.JsonElement
import com.mb.cargomatch.R
import com.mb.cargomatch.base.util.CMHomeInfoUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.common.util.NavigationMsgUtil
import com.mb.cargomatch.biz.recommend.homev2.adapter.HomeV2RouteTabAdapter
import com.mb.cargomatch.biz.recommend.homev2.biz.common.ui.HomeV2BaseListFragment
import com.mb.cargomatch.biz.recommend.homev2.biz.common.ui.HomeV2CommonListFragment
import com.mb.cargomatch.biz.recommend.homev2.biz.countdown.ui.HomeV2CountDownListFragment
import com.mb.cargomatch.biz.recommend.homev2.biz.lcl.presenter.HomeV2LclListPresenter
import com.mb.cargomatch.biz.recommend.homev2.biz.lcl.ui.HomeV2FragmentV2
import com.mb.cargomatch.biz.recommend.homev2.biz.optimization.HomeV2OptimalCargoListFragment
import com.mb.cargomatch.biz.recommend.homev2.biz.pushmessage.ui.HomeV2PushMessageFragment
import com.mb.cargomatch.biz.recommend.homev2.biz.recommend.net.HomeV2ListNet
import com.mb.cargomatch.biz.recommend.homev2.biz.recommend.net.HomeV2ListNetV2
import com.mb.cargomatch.biz.recommend.homev2.biz.recommend.ui.HomeV2RecommendListFragment
import com.mb.cargomatch.biz.recommend.homev2.biz.subscribe.ui.HomeV2SubscribePushListFragment
import com.mb.cargomatch.biz.recommend.homev2.common.HomeV2ScrollStyle
import com.mb.cargomatch.biz.recommend.homev2.common.HomeV2TabType
import com.mb.cargomatch.biz.recommend.homev2.common.event.HomeV2CommonEvent
import com.mb.cargomatch.biz.recommend.homev2.component.HomeV2CoordinatorLayout
import com.mb.cargomatch.biz.recommend.homev2.component.HomeV2DynamicDouTipView
import com.mb.cargomatch.biz.recommend.homev2.component.expand.HomeV2BroadCastContainer
import com.mb.cargomatch.biz.recommend.homev2.component.expand.HomeV2BroadcastConfigView
import com.mb.cargomatch.biz.recommend.homev2.component.expand.HomeV2CollapseLevelCard
import com.mb.cargomatch.biz.recommend.homev2.component.expand.HomeV2ExpandContainer
import com.mb.cargomatch.biz.recommend.homev2.component.tips.HomeV2TipsHelper
import com.mb.cargomatch.biz.recommend.homev2.component.tips.filters.HomeV2POISettingFilter
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsFilter
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2MainPageHelper
import com.mb.cargomatch.biz.recommend.homev2.interfaces.HomeV2MainFloorCallBackData
import com.mb.cargomatch.biz.recommend.homev2.interfaces.IHomeV2MainPage
import com.mb.cargomatch.biz.recommend.homev2.interfaces.IHomeV2MinHeightChangeListener
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2ChangeSwitchResp
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2FloorReq
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData.Tab
import com.mb.cargomatch.biz.recommend.recommendpage.constants.ReclaimHeaderViewModelType
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.AppBarStateChangeListener
import com.mb.cargomatch.biz.recommend.recommendpage.customview.ReclaimHeaderView
import com.mb.cargomatch.biz.recommend.recommendpage.customview.RouteTabViewV2
import com.mb.cargomatch.biz.recommend.recommendpage.model.ReclaimHeaderDynamicViewDataBean
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.mb.cargomatch.biz.recommend.recommendpage.utils.ReclaimHeaderViewUtil
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.mb.cargomatch.biz.search.subscribe.manager.IntelligenceBizHelper
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil as CMStackHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.cargomatch.common.constant.track.CMTrackConst
import com.mb.cargomatch.common.floatview.inside.lcl.component.LclFloatView
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.PromptHeaderViewData
import com.mb.cargomatch.common.list.list.model.ReclaimHeaderViewData
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.mb.cargomatch.common.model.RecommendTabUnselectedEvent
import com.mb.cargomatch.common.push.countdown.model.CountDownPushEvent
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.switches.interfaces.BroadcastReportDataCallback
import com.mb.cargomatch.common.switches.model.BroadcastSwitch
import com.mb.cargomatch.common.switches.model.ReportResponse
import com.mb.cargomatch.common.switches.model.ReportSceneName
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.lorvonix.biz.cargo.impl.common.detail.base.PluginBaseFragment
import com.mb.framework.MBModule
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.maintab.IMainTabFragmentV2
import com.lorvonix.biz.maintab.MaintabService
import com.lorvonix.biz.statusbar.IFragmentStatusbar
import com.lorvonix.biz.statusbar.StatusbarService
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPage
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo

import java.util.HashMap

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Passes itself to HomeV2MainPageHelper as the receiver of floor callbacks. Most methods branch on
 * the runtime type of currentFragment, so a new child fragment type has to be added to those casts
 * to get the enter, leave and refresh calls.
 */
class HomeV2MainFragmentV2 : PluginBaseFragment(), IHomeV2MainPage, IMainTabFragmentV2,
    IFragmentStatusbar, IPage {

    /**
     * Set only when the recommend tab is built with HomeV2ListNetV2. The "cargo-match-poi" event
     * writes the chosen POI into it, so while the older HomeV2ListNet is in use the POI is not
     * attached to requests.
     */
    private var mRecommendListNet: HomeV2ListNetV2? = null
    private var msgHelper: NavigationMsgUtil? = null
    /**
     * Assigned in initView from the broadcast container. doSwitchFragment's first post,
     * onHeadLevelCardUpdated and refreshViewsAfterReport read it, so none of them may run before
     * initView.
     */
    private lateinit var configView: HomeV2BroadcastConfigView
    /**
     * The child fragment shown in fl_container. Only switchFragment sets it, and it stays null
     * until the first tab switch, so the type-dispatch calls elsewhere do nothing until then.
     */
    private var currentFragment: Fragment? = null
    /**
     * The visibility last passed to onTabVisibleOrDataChanged. Because it starts false, the first
     * visible call (and each hidden-to-visible change) sends a floor request with argument 3.
     */
    private var currentTabIsShown = false
    private var helper: HomeV2MainPageHelper? = null
    /**
     * True until the first onStart finishes. It decides which floor request onStart sends, and it
     * makes onTabVisibleOrDataChanged ignore calls with empty data before that point.
     */
    private var isFirstInit = true
    lateinit var businessCollapseCard: HomeV2CollapseLevelCard
    private var tabChangeReceiver = TabChangeReceiver()
    /**
     * Starts true, is set true in onStart and false in onStop. onTabVisibleOrDataChanged only
     * tracks, calls enter/leave on the child and sends the floor request while it is true.
     */
    private var isPageStarted = true
    /**
     * Keeps the latest header data so that the "MBCargoRecommendOpenVoice" event can re-render its
     * dynamic item without a new request.
     */
    private var mNavigationData: HomeV2MainFloorCallBackData<ReclaimHeaderViewData>? = null
    private var mTracker: MBPageTracker? = null
    /**
     * Read only when the floor-cache AB test is hit. It makes only the first tab switch wait for a
     * view post.
     */
    private var isFirstSwitchFragment = true

    override fun getLayoutId() = R.layout.fragment_recommend_listen_v2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance. onStart, onStop and onTabVisibleOrDataChanged use it
        // for page-view and page-duration tracking, and every use is null-safe.
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this)
    }

    /**
     * Order matters here. configView and businessCollapseCard come from the broadcast container
     * first, because initLevelCard hands both to the expand card. The helper is built before its
     * error view is attached, and the header gets its page name before the message util binds to
     * it.
     */
    override fun initView(view: View) {
        super.initView(view)
        configView = requireView().findViewById<HomeV2BroadCastContainer>(R.id.broadcastContainer)
            .configView
        businessCollapseCard =
            requireView().findViewById<HomeV2BroadCastContainer>(R.id.broadcastContainer)
                .businessCollapseCard
        helper = HomeV2MainPageHelper(outterContext, this)
        helper?.initErrorView(
            requireView().findViewById<RelativeLayout>(R.id.errorContainer),
            outterContext
        )
        requireView().findViewById<ReclaimHeaderView>(R.id.headerView).setPageName(PAGE_NAME)
        msgHelper = NavigationMsgUtil()
        msgHelper?.bindTitleBar(requireView().findViewById<ReclaimHeaderView>(R.id.headerView))
        initLevelCard()
        initAppbar()
        // Runs for every action the route tab reports; isClick is not read. Any tab type other
        // than 1, including a null tab, posts RecommendTabUnselectedEvent. The tips helper
        // restarts with the tab's page name (falling back to "recommend_cargolist") and the
        // strip's current tab type, or -1 when the strip is missing.
        requireView().findViewById<RouteTabViewV2>(R.id.routeTab).mOnActionListener =
            object : HomeV2RouteTabAdapter.OnActionListenser {
                override fun onAction(tab: Tab?, pos: Int, isClick: Boolean) {
                    if (tab?.tabType != 1) {
                        EventBus.getDefault().post(RecommendTabUnselectedEvent())
                    }
                    doSwitchFragment(tab)
                    recommendListenTipsHelper.start(
                        requireView().findViewById<LinearLayout>(R.id.tips_layout),
                        tab?.pageName ?: "recommend_cargolist",
                        requireView().findViewById<RouteTabViewV2>(R.id.routeTab)?.currentTabtype()
                            ?: -1
                    )
                }
            }
    }

    /**
     * With the cache AB test off, it switches at once. With it on, only the first switch is posted
     * to configView, and the isAdded check drops that switch if the fragment was detached before
     * the post ran.
     */
    private fun doSwitchFragment(tab: Tab?) {
        if (!AbTestHelper.isHitHomeFloorDataCacheUse()) {
            switchFragment(tab)
        } else {
            //第一次切换通过post延后执行，之后直接切换Fragment
            if (isFirstSwitchFragment) {
                isFirstSwitchFragment = false
                //利用一个view#post()去与异步的view渲染同步，确保第一次处理是在第一次渲染之后
                configView.post {
                    if (isAdded) {
                        switchFragment(tab)
                    }
                }
            } else {
                switchFragment(tab)
            }
        }
    }

    /**
     * Wires header gestures and card clicks. The expand card's switch reports source 1, the
     * collapse card's switch reports source 2, and tapping the visible collapse card expands the
     * header with animation.
     */
    private fun initLevelCard() {
        requireView().findViewById<HomeV2CoordinatorLayout>(R.id.container)
            .setTouchListener(object : View.OnTouchListener {
                // Reset to the finger's y position on ACTION_DOWN. Later it moves to the extreme
                // point whenever the finger turns back by more than touchSlop, so the ACTION_UP
                // offset is measured from the last turning point and not from the first touch.
                var downY = 0f
                // One less than the system's scaled touch slop, so "> touchSlop" behaves like ">=
                // scaled slop". With a system slop of 24 the value is 23, and a 24 px move passes.
                var touchSlop: Int
                // The farthest y reached in the current direction of travel. It serves as the
                // turning point that downY jumps to.
                var borderOffset = 0f

                init {
                    val configuration = ViewConfiguration.get(context)
                    touchSlop = configuration.scaledTouchSlop - 1
                }

                // Example: DOWN at y=500 sets downY and borderOffset to 500. Moving to 600 raises
                // borderOffset to 600. Coming back to 570 gives 600-570=30 > 23, so downY becomes
                // 600. UP at 570 then gives abs(570-600)=30 > 23, so handleAutoScroll gets offset
                // -30. A null event reads as y=0. The extreme tracking runs before the DOWN check,
                // but DOWN overwrites both values.
                override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                    val moveY: Float = motionEvent?.y ?: 0f
                    //处理滑动顶部判断不准确，以滑动过程的最大值和最小值为临界值判断顶部
                    if (downY < moveY) {
                        if (moveY > borderOffset) borderOffset = moveY
                        if (borderOffset - moveY > touchSlop) downY = borderOffset
                    } else if (downY > moveY) {
                        if (moveY < borderOffset) borderOffset = moveY
                        if (moveY - borderOffset > touchSlop) downY = borderOffset
                    }

                    if (motionEvent?.action == MotionEvent.ACTION_DOWN) {
                        downY = moveY
                        borderOffset = moveY
                        // Before each gesture the toolbar's minimum height is reset to the expand
                        // card's scroll minimum, so the collapsing range matches the card's
                        // current state.
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar)
                            .minimumHeight = requireView().findViewById<HomeV2ExpandContainer>(
                            R.id.businessExpandCard
                        ).getMinHeightForScroll()
                    } else if (ListenV2Config.getScrollABconfig() > 0 && motionEvent?.action == MotionEvent.ACTION_UP) {//开启了自动收起逻辑
                        // When the listening switch is on, every lift is handled, even a tap with
                        // no movement. When it is off, the finger must have moved more than
                        // touchSlop from downY.
                        if (HomeHelper.homeBtnStatus || abs(moveY - downY) > touchSlop) {//收听已开启，进入顶部转场，否则滑动距离超过touchSlop时才处理
                            handleAutoScroll(false, moveY - downY)
                        }
                    }
                    // Returns false so the gesture is not reported as consumed and the coordinator
                    // keeps handling the scroll.
                    return false
                }
            })
        requireView().findViewById<HomeV2ExpandContainer>(R.id.businessExpandCard)
            .setCollapseCard(businessCollapseCard)
        requireView().findViewById<HomeV2ExpandContainer>(R.id.businessExpandCard)
            .setConfigView(configView)
        requireView().findViewById<HomeV2ExpandContainer>(R.id.businessExpandCard)
            .registerSwitchClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    onListeningSwitchClicked(1)
                }
            })
        businessCollapseCard.registerSwitchClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onListeningSwitchClicked(2)
            }
        })

        businessCollapseCard.registerViewClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (businessCollapseCard.visibility == View.VISIBLE) {
                    handleExpandStatusChanged(expaned = true, shouldAnim = true)
                }
            }
        })

        // Keeps the toolbar's minimum height in step with the expand card, which decides how far
        // the app bar can collapse.
        requireView().findViewById<HomeV2ExpandContainer>(R.id.businessExpandCard)
            .registerMinHeightChangeListener(object : IHomeV2MinHeightChangeListener {
                override fun onMinheightChanged(isExpand: Boolean, minheight: Int) {
                    requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar)?.minimumHeight =
                        minheight
                }
            })
    }

    /**
     * Main-looper handler that holds only the pending expand or collapse task. handleAutoScroll
     * clears it first, so only the latest gesture's decision runs.
     */
    private val handerForAppbar = Handler(Looper.getMainLooper())

    /**
     * Passing true for cancle only clears the pending task. For style_third, status 2 just
     * refreshes the toolbar minimum height after 200 ms. Otherwise, 200 ms later, status 1 expands
     * the app bar only if the current child is a ViewGoodsFragment whose linear list shows item 0
     * fully, status -1 collapses it, and any other status does nothing. The status is computed
     * again inside the delayed task using the same offset.
     */
    @Synchronized
    private fun handleAutoScroll(cancle: Boolean, offset: Float) {
        //每次都移除之前的任务
        handerForAppbar.removeCallbacksAndMessages(null)

        if (cancle) return
        //状态为2时只延迟更新最小高度
        if (ListenV2Config.getScrollABconfig() == HomeV2ScrollStyle.style_third) {
            if (requireView().findViewById<HomeV2ExpandContainer>(R.id.businessExpandCard)
                    ?.scrollShouldExpandStatus(offset) == 2
            ) {
                // Posted on the app bar, not on handerForAppbar, so the next
                // removeCallbacksAndMessages call does not cancel it.
                requireView().findViewById<AppBarLayout>(R.id.appBar).postDelayed({
                    requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar)?.minimumHeight =
                        requireView().findViewById<HomeV2ExpandContainer>(
                            R.id.businessExpandCard
                        ).getMinHeightForScroll()
                }, 200)
                return
            }
        }
        //延迟200ms执行展开或收起
        handerForAppbar.postDelayed({
            // Uses the nullable view, so the delayed task does nothing if the fragment's view is
            // gone when it runs.
            view?.findViewById<HomeV2ExpandContainer>(R.id.businessExpandCard)?.let {
                val status = it.scrollShouldExpandStatus(offset)
                if (status == 1) {
                    //当前列表已滚动到顶部时才展开
                    (currentFragment as? ViewGoodsFragment)?.recyclerView?.let { rv ->
                        if (rv.layoutManager != null) {
                            val layoutManager: RecyclerView.LayoutManager? = rv.layoutManager
                            var manager: LinearLayoutManager? = null
                            if (layoutManager is LinearLayoutManager) {
                                manager = layoutManager
                            }

                            if (manager != null) {
                                val firstPosition =
                                    manager.findFirstCompletelyVisibleItemPosition()
                                // Position 0 fully visible means the list is at its top. If the
                                // list is scrolled, expanding is skipped so the header does not
                                // push down over content mid-list.
                                if (firstPosition == 0)
                                    requireView().findViewById<AppBarLayout>(R.id.appBar)
                                        .setExpanded(true, true)
                            }
                        }
                    }
                }
                if (status == -1) {
                    requireView().findViewById<AppBarLayout>(R.id.appBar).setExpanded(false, true)
                }
            }
        }, 200)

    }

    /**
     * The first listener passes the absolute app bar offset (0 when fully expanded, growing as it
     * collapses) to the expand card. The second hides the card once the bar reports COLLAPSED.
     */
    private fun initAppbar() {
        requireView().findViewById<AppBarLayout>(R.id.appBar)?.addOnOffsetChangedListener { _, verticalOffset ->
            requireView().findViewById<HomeV2ExpandContainer>(R.id.businessExpandCard)
                ?.refreshWithOffset(Math.abs(verticalOffset))
        }
        requireView().findViewById<AppBarLayout>(R.id.appBar)?.addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State?) {
                when (state) {
                    //收起
                    AppBarStateChangeListener.State.COLLAPSED -> {
                        requireView().findViewById<HomeV2ExpandContainer>(
                            R.id.businessExpandCard
                        )?.hideCard()
                    }
                    else -> {
                    }
                }
            }

        })
        // With a positive scroll AB config the flags omit SNAP, which leaves settling to
        // handleAutoScroll. Otherwise SNAP makes the bar settle fully open or fully closed when
        // released.
        requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar)?.let {
            (it.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                if (ListenV2Config.getScrollABconfig() > 0) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED else AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        }
    }

    /**
     * Ignores a null callback or a null tab list, so an empty floor response keeps the current
     * tabs.
     */
    private fun initTab(listElement: HomeV2MainFloorCallBackData<HomeV2TabData>?) {
        listElement?.let {
            if (listElement.data?.tabList == null) return

            requireView().findViewById<RouteTabViewV2>(R.id.routeTab).refreshData(listElement.data)
        }
    }

    /**
     * Child fragments are looked up by their tab type string tag, so each tab type has at most one
     * instance in fl_container. A found one is shown, a missing one is created and added, and the
     * previous one is hidden with its visible hint cleared. Reselecting the current tab only shows
     * it again. HomeV2CountDownListFragment gets isClickTab = true on every switch.
     */
    private fun switchFragment(tab: Tab?) {
        if (tab == null) return
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        var target = manager.findFragmentByTag(tab.tabType.toString())
        //obtain a fragment instance
        if (target == null) {
            target = getFragment(tab)
            target?.let {
                transaction.add(R.id.fl_container, it, tab.tabType.toString())
                if ((it is HomeV2CountDownListFragment)) {
                    it.isClickTab = true
                }
            }
        } else {
            if ((target is HomeV2CountDownListFragment)) {
                target.isClickTab = true
            }
            transaction.show(target)
        }
        if (currentFragment != null && currentFragment != target) {
            transaction.hide(currentFragment!!)
            currentFragment!!.userVisibleHint = false
        }
        // commitAllowingStateLoss does not throw when called after state has been saved. The
        // transaction may then be lost when the fragment is restored.
        transaction.commitAllowingStateLoss()

        // Records the selected tab in HomeV2Helper's shared fields after the transaction is
        // committed.
        HomeV2Helper.tabType = tab.tabType.toString()
        HomeV2Helper.tabInfo = tab
        val newTab: Fragment? = target

        currentFragment = newTab
        if (newTab != null) {
            newTab.userVisibleHint = true
        }
        // Runs on every switch, including reselecting the current tab. translateTabData then
        // passes the tab to children built on HomeV2BaseListFragment.
        FloatBallUtil.onRecommendTabVisible()
        (currentFragment as? HomeV2BaseListFragment)?.translateTabData(tab)
    }

    /**
     * Compares the tab type string with HomeV2TabType values, and any unmatched type becomes a
     * common cargo list. The recommend tab gets the POI-aware scroll listener. Every other branch
     * gets createListScrollListener, and the MBFAVOR and common lists also call
     * setReciprocalCargoToRefresh(1).
     */
    private fun getFragment(tab: Tab): Fragment {
        var frg: Fragment? = null
        val type = tab.tabType.toString()
        if (type == HomeV2TabType.RECOMMEND.type) {
            frg = recommendListenList(tab.tabType)
        } else if (type == HomeV2TabType.COUNTDOWN.type) {
            val countDownHot = HomeV2CountDownListFragment.newInstance(outterContext, tab)
            countDownHot.scrollListeners.add(createListScrollListener())
            frg = countDownHot
        } else if (type == HomeV2TabType.MBFAVOR.type) {
            val optCargoFragment: HomeV2OptimalCargoListFragment =
                HomeV2OptimalCargoListFragment.newInstance(outterContext, tab)
            optCargoFragment.scrollListeners.add(createListScrollListener())
            optCargoFragment.setReciprocalCargoToRefresh(1)
            frg = optCargoFragment
        } else if (type == HomeV2TabType.LCL.type) {
            frg = lclList(tab.tabType, tab.subTabFlag)
        } else if (type == HomeV2TabType.PUSH.type) {
            val pushFrag = HomeV2PushMessageFragment.newInstance()
            pushFrag.setOutterContext(outterContext)
            pushFrag.subTabList = tab.subTabList
            pushFrag.scrollListeners.add(createListScrollListener())
            frg = pushFrag
        } else if (type == HomeV2TabType.SUBSCRIBE.type) {
            val pushFrag = HomeV2SubscribePushListFragment.newInstance()
            pushFrag.setOutterContext(outterContext)
            pushFrag.scrollListeners.add(createListScrollListener())
            frg = pushFrag
        } else {
            frg = commonCargoList(tab)
        }
        return frg
    }

    private fun commonCargoList(tab: Tab): Fragment {
        val cargoListFragment: HomeV2CommonListFragment =
            HomeV2CommonListFragment.newInstance(outterContext, tab)
        cargoListFragment.scrollListeners.add(createListScrollListener())
        cargoListFragment.setReciprocalCargoToRefresh(1)
        return cargoListFragment
    }

    /**
     * The recommend list gets a presenter built here, and that presenter picks its network call
     * and handles the POI banner.
     */
    private fun recommendListenList(tabType: Int): Fragment {
        val frg: HomeV2RecommendListFragment = HomeV2RecommendListFragment.newInstance()
        frg.outterContext = outterContext
        val presenter = createRecommendPresenter(frg, tabType)
        frg.presenter = presenter
        frg.scrollListeners.add(createRecommendScrollListener())
        return frg
    }

    /**
     * scrollState starts as SETTLING, so onScrolled callbacks that arrive before any scroll state
     * change are ignored. After that, any vertical scroll hides the POI divider line. On IDLE the
     * line comes back only when item 0 is fully visible, and the back-to-top switch is recomputed.
     */
    private fun createRecommendScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            var scrollState = RecyclerView.SCROLL_STATE_SETTLING
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy == 0) {
                    return
                }
                mHomePoiSettingFilter?.hideViewLine()
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) return
                setScrollToTop(recyclerView)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    var fistVisiblePos = -1
                    var lastVisiblePos = -1
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        fistVisiblePos = layoutManager.findFirstCompletelyVisibleItemPosition()
                        lastVisiblePos = layoutManager.findLastVisibleItemPosition()
                    }
                    if (fistVisiblePos == 0) {
                        mHomePoiSettingFilter?.showViewLine()
                    }
                    // Example: with no configured value the threshold is 10. A last visible index
                    // of 10 gives 11 > 10, so back-to-top is on, while index 9 gives 10 and it is
                    // off. A non-linear layout manager leaves -1, so it is off.
                    HomeV2Helper.swithToBackToTopV2(lastVisiblePos + 1 > (ListenV2Config.getCommonConfig()?.backToTopExposureNum
                        ?: 10))
                }
            }
        }
    }

    /**
     * The network call is chosen by the gray check for the recommend business party. Only the V2
     * call is kept in mRecommendListNet, which the POI event needs later.
     */
    private fun createRecommendPresenter(
        fragment: HomeV2RecommendListFragment,
        tabType: Int
    ): MBCargoStandardPresenter {
        val presenterConfig = MBCargoStandardPresenterConfig()
        val presenter = MBCargoStandardPresenter(fragment, "recommend_cargolist", presenterConfig)
        val net =
            if (ListenV2Config.isHitListNetCallTranslateGray(
                    ListPageNameConstant.getBusinessPartyName("recommend_cargolist")
                )
            )
                HomeV2ListNetV2("recommend_cargolist", outterContext, tabType).also {
                    mRecommendListNet = it
                } else
                HomeV2ListNet("recommend_cargolist", outterContext, tabType)
        presenter.setCall(net)
        presenter.setOnResponseCallBack(object : MBCargoStandardPresenter.OnResponseCallBack {
            override fun onPreResponse(
                isRefresh: Boolean,
                response: MBCargoStandardResponse?
            ) {
            }

            override fun onGetResponse(
                isRefresh: Boolean,
                response: MBCargoStandardResponse?
            ) {
                // Only refresh responses decide POI visibility, so a load-more page leaves the
                // current banner as it is.
                if (!isRefresh) return
                var handled = false
                if (response != null && response.data != null && response.data.top != null) {
                    val top = response.data.top
                    // Every "poiBanner" item in top calls showPoiView, so if there are several,
                    // the last one's data is what remains. With no match, or a null top, the
                    // banner is hidden.
                    for (onlyOne in top) {
                        if ((onlyOne.type == "poiBanner")) {
                            //poi信息配置
                            showPoiView(onlyOne.data)
                            handled = true
                        }
                    }
                }

                //进入这个地方，说明了没有poi
                if (!handled) {
                    hidePoiView()
                }
            }

        })
        return presenter
    }

    internal var mHomePoiSettingFilter: HomeV2POISettingFilter? = null

    /**
     * Creates the filter once and reuses it, so a later "cargo-match-poi" event can find it. Null
     * data hides the banner and keeps the filter.
     */
    fun showPoiView(data: JsonElement?) {
        if (mHomePoiSettingFilter == null) {
            mHomePoiSettingFilter = HomeV2POISettingFilter()
        }
        if (data != null) {
            mHomePoiSettingFilter?.refreshData("recommend_cargolist", data, outterContext)
            //注册后再start
            recommendListenTipsHelper.registerFilter2TopAndStart(
                mHomePoiSettingFilter as HomeV2TipsFilter,
                requireView().findViewById<LinearLayout>(R.id.tips_layout),
                "recommend_cargolist",
                requireView().findViewById<RouteTabViewV2>(R.id.routeTab)?.currentTabtype() ?: -1
            )
        } else {
            hidePoiView()
        }
    }

    /**
     * Resets the tips area background to white and hides the tips view. The filter object is kept.
     */
    private fun hidePoiView() {
        requireView().findViewById<LinearLayout>(R.id.tips_layout).setBackgroundColor(Color.WHITE)
        mHomePoiSettingFilter?.hideTipsView()
    }

    /**
     * Same SETTLING guard and back-to-top threshold as the recommend listener, without POI
     * handling. On IDLE it recomputes once more so the final resting position counts.
     */
    private fun createListScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {

            var scrollState = RecyclerView.SCROLL_STATE_SETTLING

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) return

                setScrollToTop(recyclerView)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setScrollToTop(recyclerView)
                }
            }
        }
    }

    /**
     * Uses the page name "Otw_cargo_list" for the presenter and the network call. The chosen call
     * is not stored, so POI events never reach this list.
     */
    private fun lclList(tabType: Int, isSubTabFlag: Boolean): Fragment {
        val fragment = HomeV2FragmentV2.newInstance()
        fragment.outterContext = outterContext
        fragment.mSubTabFlag = isSubTabFlag
        fragment.mTabType = tabType
        val presenterConfig = MBCargoStandardPresenterConfig()
        val lclListPresenter =
            HomeV2LclListPresenter(
                fragment,
                "Otw_cargo_list",
                presenterConfig
            )
        val net =
            if (ListenV2Config.isHitListNetCallTranslateGray(
                    ListPageNameConstant.getBusinessPartyName(
                        "Otw_cargo_list"
                    )
                )
            ) HomeV2ListNetV2("Otw_cargo_list", outterContext, tabType) else HomeV2ListNet(
                "Otw_cargo_list",
                outterContext,
                tabType
            )
        lclListPresenter.setCall(net)
        fragment.presenter = lclListPresenter
        fragment.scrollListeners.add(createListScrollListener())
        return fragment
    }

    /**
     * Turns back-to-top on once more items have been exposed than backToTopExposureNum allows,
     * with 10 as the default. A non-linear layout manager always turns it off.
     */
    private fun setScrollToTop(recyclerView: RecyclerView) {
        var lastVisiblePos = -1
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            lastVisiblePos = layoutManager.findLastVisibleItemPosition()
        }
        HomeV2Helper.swithToBackToTopV2(lastVisiblePos + 1 > (ListenV2Config.getCommonConfig()?.backToTopExposureNum
            ?: 10))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On the cache path the first floor request (argument 1) is sent here. Otherwise onStart
        // sends it, so the first request is sent once either way.
        if (AbTestHelper.isHitHomeFloorDataCacheUse()) {
            //命中楼层缓存时在onViewCreated中请求首页楼层
            helper?.requestMainFloor(HomeV2FloorReq(1))
        }
    }

    /**
     * Each start registers the tab-change receiver, which onStop unregisters. Page-view tracking
     * and the wake lock apply only while this home tab is selected. After the first start, each
     * later start refreshes floors with argument 4 (only when selected) and, unless the gray float
     * switch is 1, continues the float-ball authorization flow.
     */
    override fun onStart() {
        super.onStart()
        isPageStarted = true
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(
                    tabChangeReceiver,
                    IntentFilter("com.solnorix.intent.action.HomeFragmentLifeListener")
                )
        }
        if (CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2")) {
            mTracker?.pv(true)?.param(pvParam())?.track()
            IntelligenceBizHelper.acquireOrReleaseWakeLockForIntelligence(true)
        }
        if (isFirstInit) {
            if (!AbTestHelper.isHitHomeFloorDataCacheUse()) { //最开始就请求
                helper?.requestMainFloor(HomeV2FloorReq(1))
            }
            isFirstInit = false
        } else {
            if (CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2")) {
                helper?.requestMainFloor(HomeV2FloorReq(4))
            }
            if (SwitchHelper.getGrayFloatFrameSwitch() != 1) {
                FloatBallUtil.shouldContinueAuthorizationProcess()
            }
        }
    }

    /**
     * The float view is restored only on this home tab. The recommend child is marked visible
     * again only if the page was showing when it was paused.
     */
    override fun onResume() {
        super.onResume()
        if (CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2")) {
            LclFloatView.getInstance(outterContext).restoreView(PAGE_NAME)
        }
        if (currentTabIsShown && currentFragment is HomeV2RecommendListFragment) {
            (currentFragment as HomeV2RecommendListFragment).userVisibleHint = true
        }
    }

    /**
     * Hides the float view unconditionally, even if another home tab is selected.
     */
    override fun onPause() {
        super.onPause()
        LclFloatView.getInstance(outterContext).hideView()
    }

    /**
     * Undoes onStart. Duration tracking runs only when this tab is selected, but the wake lock is
     * always released and the receiver always unregistered. The collapse card is marked not shown,
     * and the recommend child's visible hint is cleared if it was showing.
     */
    override fun onStop() {
        super.onStop()
        if (CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2")) {
            mTracker?.pvDuration(true)?.track()
        }
        isPageStarted = false
        IntelligenceBizHelper.acquireOrReleaseWakeLockForIntelligence(false)
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(tabChangeReceiver) }
        businessCollapseCard.changeShownStatus(false)
        if (currentTabIsShown && currentFragment is HomeV2RecommendListFragment) {
            (currentFragment as HomeV2RecommendListFragment).userVisibleHint = false
        }
    }

    /**
     * data, when present, is parsed by HomeV2Helper.getObject for "tab" and "autojump". A
     * non-empty data string marks entry through the router, and it sets
     * shouldKeepCurrentOpenStatus, which changeBusinessEntranceStatus reads once. Tracking and the
     * child's enter or leave calls run only between onStart and onStop. Each visible call selects
     * a tab and auto-refreshes the current child. Each hidden call reports viewed cargo and hides
     * the float view. The visibility flags are written last, so the floor request check still sees
     * the old value.
     */
    override fun onTabVisibleOrDataChanged(visible: Boolean, data: String?) {
        IntelligenceBizHelper.acquireOrReleaseWakeLockForIntelligence(CMStackHelper.isRecommendListenV2Shown())
        //第一次等到所有条件达到之后才去刷新，不能够此处刷新
        //判定当前是路由跳转之后才进入当前的tab
        if (!isFirstInit && visible) {
            helper?.shouldKeepCurrentOpenStatus = !data.isNullOrEmpty()
        }
        if (data.isNullOrEmpty() && isFirstInit) return

        if (isPageStarted) {
            if (visible)//设置状态栏的黑色文字
            {
                (outterContext as? Activity)?.let {
                    ApiManager.getImpl(StatusbarService::class.java).setStatusBarTextBlack(
                        it, true
                    )
                }
                (currentFragment as? HomeV2RecommendListFragment)?.intoPage()
                (currentFragment as? HomeV2FragmentV2)?.intoPage()
                (currentFragment as? HomeV2CountDownListFragment)?.intoPage()
                (currentFragment as? HomeV2OptimalCargoListFragment)?.onListenTabVisible()
                (currentFragment as? HomeV2PushMessageFragment)?.intoPage()
                (currentFragment as? HomeV2SubscribePushListFragment)?.intoPage()
                mTracker?.pv(false)?.param(pvParam())?.track()
                requireView().findViewById<RouteTabViewV2>(R.id.routeTab)?.exposure()

            } else {
                mTracker?.pvDuration(false)?.track()
                (currentFragment as? HomeV2RecommendListFragment)?.leavePage()
                (currentFragment as? HomeV2FragmentV2)?.leavePage()
                (currentFragment as? HomeV2CountDownListFragment)?.leavePage()
                (currentFragment as? HomeV2PushMessageFragment)?.leavePage()
                (currentFragment as? HomeV2SubscribePushListFragment)?.leavePage()
                (currentFragment as? HomeV2OptimalCargoListFragment)?.onListenTabUnVisible()

            }
        }

        //如果当前页面自然进入收听Tab的时候，当前的data可能为空
        if (currentTabIsShown.not() && visible && isPageStarted) {
            // Sent only on a change from hidden to visible while the page is started. isRouterJump
            // tells the helper whether data came with the call.
            val req: HomeV2FloorReq =
                HomeV2FloorReq(3)
            req.extra?.isRouterJump = !data.isNullOrEmpty()
            helper?.requestMainFloor(req)
        }
        HomeV2Helper.onTabVisibleOrDataChangedStart(visible, data, currentFragment)
        if (visible) {
            val targetTab: String?
            if (data.isNullOrEmpty()) {
                targetTab = HomeV2Helper.targetTabWhenClick
            } else {
                routerAutoJump(HomeV2Helper.getObject(data)?.optString("autojump"))
                targetTab = HomeV2Helper.getObject(data)?.optString("tab")
            }
            switchFragmentByTab(targetTab)

            setRefreshList(false)
        } else {
            (currentFragment as? ViewGoodsFragment)?.reportCargoViewTrackImmediately()
            LclFloatView.getInstance(outterContext).hideView()
        }
        HomeV2Helper.onTabVisibleOrDataChangedFinish()

        HomeV2Helper.isBottomTabVisiable = visible
        currentTabIsShown = visible
        if (currentFragment is HomeV2RecommendListFragment) {
            (currentFragment as HomeV2RecommendListFragment).userVisibleHint = visible
        }
    }

    /**
     * Expects a numeric tab type. It selects through the route tab by type rather than calling
     * switchFragment directly, and null or empty input leaves the selection unchanged.
     */
    private fun switchFragmentByTab(tab: String?) {
        if (tab.isNullOrEmpty()) return
        requireView().findViewById<RouteTabViewV2>(R.id.routeTab)?.refreshSelectedDataByType(tab.toInt())
    }

    /**
     * Opens the URL 50 ms later on the main looper with the plugin context, so the jump happens
     * after the tab switch and refresh that follow in the same visible call.
     */
    private fun routerAutoJump(url: String?) {
        if (url.isNullOrEmpty()) return
        Handler(Looper.getMainLooper()).postDelayed({
            CMUtil.startRouterJump(PluginCargoContextUtil.get(), url)
        }, 50)
    }

    override fun getModuleInfo(): TrackerModuleInfo {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }

    override fun getPageAlias(): String {
        return PAGE_NAME
    }

    override fun getFragmentStatusbarColor(): Int {
        return Color.parseColor("#FEE6CA")
    }

    override fun onTabVisible(isVisible: Boolean) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns false, so this page never consumes key events.
        return false
    }

    /**
     * The data is stored before the view check, so the voice event can use it even when the header
     * view was not found. msgHelper refreshes after the header has the new data.
     */
    override fun onHeadNavigationDataUpdated(navigationData: HomeV2MainFloorCallBackData<ReclaimHeaderViewData>) {
        mNavigationData = navigationData
        requireView().findViewById<ReclaimHeaderView>(R.id.headerView) ?: return
        requireView().findViewById<ReclaimHeaderView>(R.id.headerView)
            .setData(navigationData.data)
        msgHelper?.refresh()
    }

    override fun onHeadLevelCardUpdated(listenLevelCard: HomeV2MainFloorCallBackData<HomeV2LevelCardData>) {
        requireView().findViewById<HomeV2ExpandContainer>(
            R.id.businessExpandCard
        ) ?: return
        // The switch status (1 means on) is saved in HomeHelper before the cards refresh, so the
        // cards and later gesture checks read the new value.
        listenLevelCard.data?.let { HomeHelper.saveHomeBtnStatus(it.switchStatus == 1) }
        requireView().findViewById<HomeV2ExpandContainer>(
            R.id.businessExpandCard
        ).refreshData(listenLevelCard.data)
        businessCollapseCard.refreshData(listenLevelCard.data)
        configView.refreshData(listenLevelCard)
        // The first level-card callback only sets hasVisibledToUser. From the second callback on,
        // changeBusinessEntranceStatus may expand or collapse the header after every update.
        if (helper?.hasVisibledToUser == true) {
            changeBusinessEntranceStatus()
        }
        helper?.hasVisibledToUser = true
        businessCollapseCard.changeShownStatus(true)
    }

    override fun onHeadDouUpdated(freeDouData: HomeV2MainFloorCallBackData<PromptHeaderViewData>) {
        requireView().findViewById<HomeV2ExpandContainer>(
            R.id.businessExpandCard
        ) ?: return
        // For style_third the tip content goes into the V3 level card's dynamic layout and the
        // standalone dynamic_layout is hidden. Otherwise the standalone view shows it.
        if (ListenV2Config.getScrollABconfig() == HomeV2ScrollStyle.style_third) {
            requireView().findViewById<HomeV2ExpandContainer>(
                R.id.businessExpandCard
            )?.getRecommendListenExpandLevelCardV3()
                ?.refreshDynamicLayout(freeDouData.data)
            requireView().findViewById<HomeV2DynamicDouTipView>(R.id.dynamic_layout)
                ?.visibility = View.GONE
        } else
            requireView().findViewById<HomeV2DynamicDouTipView>(R.id.dynamic_layout)
                ?.setData(freeDouData.data)
    }

    /**
     * One tips helper shared by tab switches, tab updates with action 3 or 4, and POI banner
     * registration, each of which restarts it for the current page name and tab type.
     */
    var recommendListenTipsHelper = HomeV2TipsHelper()

    override fun onBodyTabUpdated(listElement: HomeV2MainFloorCallBackData<HomeV2TabData>) {
        requireView().findViewById<FrameLayout>(R.id.fl_container) ?: return
        initTab(listElement)
        // Only floor refreshes with action 3 or 4 restart the tips, using the strip's current page
        // name with "recommend_cargolist" as the fallback.
        if (listElement.action == 3 || listElement.action == 4) {
            Log.e(
                "asd_tjmain2",
                "onBodyTabUpdated{${listElement.action}} tabType = ${
                    requireView().findViewById<RouteTabViewV2>(R.id.routeTab)?.currentTabtype() ?: -1
                }"
            )
            recommendListenTipsHelper.start(
                requireView().findViewById<LinearLayout>(R.id.tips_layout),
                requireView().findViewById<RouteTabViewV2>(R.id.routeTab)?.currentPageName()
                    ?: "recommend_cargolist",
                requireView().findViewById<RouteTabViewV2>(R.id.routeTab)?.currentTabtype() ?: -1
            )
        }
    }

    /**
     * Reacts only to action 1 and ignores null data. The value 2 shows the error container and
     * hides the cards, header bottom and list container. The value 1 reverses that and, when the
     * home style config is 1, gives the header bottom a 7 dp top margin. Other values change
     * nothing.
     */
    override fun onPageStatusChanged(status: HomeV2MainFloorCallBackData<Int>) {
        requireView().findViewById<RelativeLayout>(R.id.errorContainer) ?: return
        if (status.action != 1) return
        val status = status.data ?: return
        if (status == 2) {
            requireView().findViewById<RelativeLayout>(R.id.errorContainer).visibility =
                View.VISIBLE
            requireView().findViewById<HomeV2ExpandContainer>(
                R.id.businessExpandCard
            ).visibility = View.GONE
            businessCollapseCard.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.headerBottomContainer).visibility =
                View.GONE
            requireView().findViewById<FrameLayout>(R.id.fl_container).visibility = View.GONE
        } else if (status == 1) {
            requireView().findViewById<RelativeLayout>(R.id.errorContainer).visibility = View.GONE
            requireView().findViewById<HomeV2ExpandContainer>(
                R.id.businessExpandCard
            ).visibility = View.VISIBLE
            businessCollapseCard.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.headerBottomContainer).visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.fl_container).visibility = View.VISIBLE

            if (ListenV2Config.getHomeStyleABConfig() == 1) {
                (requireView().findViewById<LinearLayout>(R.id.headerBottomContainer).layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = CMUtil.dip2px(7f)
                }
            }
        }
    }

    /**
     * A request that came from the listen popup collapses the header. Otherwise, when no router
     * entry asked to keep the state, the switch is off and the scroll config is 0, the header
     * expands. Both flags are cleared afterwards, so each one affects a single level-card update.
     */
    private fun changeBusinessEntranceStatus() {
        if (helper?.requestFloorByRNOpenListen == true) {
            handleExpandStatusChanged(false, true)
        } else if (helper?.shouldKeepCurrentOpenStatus != true && !HomeHelper.homeBtnStatus && ListenV2Config.getScrollABconfig() == 0) {
            handleExpandStatusChanged(true, true)
        }
        helper?.requestFloorByRNOpenListen = false
        helper?.shouldKeepCurrentOpenStatus = false
    }

    private fun onListeningSwitchClicked(from: Int) {
        // A tap on the collapse card's switch while listening is already on, outside style_third,
        // only expands the header and does not toggle the switch.
        if (from == 2 && HomeHelper.homeBtnStatus && ListenV2Config.getScrollABconfig() != HomeV2ScrollStyle.style_third) {
            handleExpandStatusChanged(true, true)
            return
        }
        // The gray float frame switch value 1 selects the report-based toggle. Any other value
        // uses the older status-change request.
        if (SwitchHelper.getGrayFloatFrameSwitch() == 1) { //新报表
            handleSwitchV2()
        } else {
            handleSwitchV1()
        }
    }

    /**
     * Requests the opposite of the current status. On success it saves the subscribe and recommend
     * flags ("1" means on), tracks and shows the toast text, and refreshes both cards. The branch
     * reads HomeHelper.homeBtnStatus when the callback runs, so it follows whatever that holds
     * then. When it is on, the header collapses to the open-click minimum height and the hang
     * window route opens.
     */
    private fun handleSwitchV1() {
        //switch on status
        HomeHelper.changeListeningStatus(!HomeHelper.homeBtnStatus, object :
            BizSafeCallback<BizObjResponse<HomeV2ChangeSwitchResp>>(PluginCargoContextUtil.get()) {
            override fun onBizSuccess(data: BizObjResponse<HomeV2ChangeSwitchResp>?) {
                // Uses the nullable view so a response that arrives after the view is destroyed is
                // dropped.
                view?.findViewById<HomeV2ExpandContainer>(
                    R.id.businessExpandCard
                ) ?: return
                data?.data?.let {
                    it.subscribe?.let {
                        SubscribeCookies.saveGoodsNotifyFlag(it.toInt() == 1)
                    }
                    it.recommend?.let {
                        SwitchHelper.saveRecommendSwitchStatus(it.toInt() == 1)
                    }
                    CMModuleHelper.getTracker().exposure(PAGE_NAME, "exposure_toast")
                        .param("text", it.listeningSwitchToast)
                        .region(CMTrackConst.REGION_Contents)
                        .track()
                    //提示文案
                    context?.let { context ->
                        val toast = Toast.makeText(context, null, Toast.LENGTH_SHORT)
                        toast.setText(it.listeningSwitchToast)
                        toast.show()
                    }
                    //数据更新
                    requireView().findViewById<HomeV2ExpandContainer>(
                        R.id.businessExpandCard
                    ).refreshViews()
                    businessCollapseCard.refreshViews()
                    if (HomeHelper.homeBtnStatus) {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar).minimumHeight =
                            requireView().findViewById<HomeV2ExpandContainer>(
                                R.id.businessExpandCard
                            ).getMinHeightForOpenClick()
                        handleExpandStatusChanged(false, true)
                        CMUtil.startRouterJump(outterContext, it.hangWindowRoute)
                    }
                }
            }
        })
    }

    private fun handleSwitchV2() {
        // Captured before the report so the callback can tell whether the status changed from off
        // to on.
        val lastStatus = HomeHelper.homeBtnStatus //保存点击前的状态
        // Only an opening report carries the last saved switch types and properties. A closing
        // report sends null for both.
        val switchTypeLast: BroadcastSwitch? =
            if (!HomeHelper.homeBtnStatus) SwitchHelper.getLastAllSwitchChangeStatus() else null
        SwitchHelper.report(
            if (HomeHelper.homeBtnStatus) ReportSceneName.HOMEPAGE_BROADCAST_SWITCH_CLOSE.name else ReportSceneName.HOMEPAGE_BROADCAST_SWITCH_OPEN.name,
            switchTypeLast?.broadcastTypeSwitches,
            switchTypeLast?.broadcastProperty,
            null,
            object : BroadcastReportDataCallback<ReportResponse> {
                override fun onReportData(data: ReportResponse?) {
                    requireView().findViewById<HomeV2ExpandContainer>(
                        R.id.businessExpandCard
                    ) ?: return
                    data?.let {
                        refreshViewsAfterReport(data)
                    }

                    // Collapses to the open-click minimum height only when the status changed from
                    // off to on. Closing, or an unchanged status, leaves the header as it is.
                    if (lastStatus != HomeHelper.homeBtnStatus && HomeHelper.homeBtnStatus) {
                        requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar).minimumHeight =
                            requireView().findViewById<HomeV2ExpandContainer>(
                                R.id.businessExpandCard
                            ).getMinHeightForOpenClick()
                        handleExpandStatusChanged(false, true)
                    }
                }
            })
    }

    /**
     * The voice icon comes from render data in style_third and from business data otherwise. The
     * close-switch image is patched into the expand card's current data only outside style_third.
     * The card is redrawn from that data, or just refreshed when it has none.
     */
    private fun refreshViewsAfterReport(data: ReportResponse?) {
        businessCollapseCard.refreshViews()
        val broadcastIcon =
            if (ListenV2Config.getScrollABconfig() == HomeV2ScrollStyle.style_third) data?.data?.renderData?.voiceIcon else data?.data?.businessData?.voiceIcon
        configView.refreshIcon(broadcastIcon)
        val getData = requireView().findViewById<HomeV2ExpandContainer>(
            R.id.businessExpandCard
        ).getCurrentData()
        //根据上报内容更新开关图片
        val switchImg = data?.data?.businessData?.bigImgIcon
        if (ListenV2Config.getScrollABconfig() != HomeV2ScrollStyle.style_third) {
            if (switchImg != null)
                getData?.dropDownArea?.switchCloseImg = switchImg
        }
        if (getData != null) {
            requireView().findViewById<HomeV2ExpandContainer>(
                R.id.businessExpandCard
            ).refreshData(getData)//重绘master card
        } else {
            requireView().findViewById<HomeV2ExpandContainer>(
                R.id.businessExpandCard
            ).refreshViews()
        }
    }

    /**
     * refreshCurrentTab is read only by the push message child, which receives its inverse. The
     * broadcast receiver passes true and the other callers pass false.
     */
    fun setRefreshList(refreshCurrentTab: Boolean) {
        if (currentFragment is HomeV2RecommendListFragment) {
            (currentFragment as HomeV2RecommendListFragment).autoRefresh()
        } else if (currentFragment is HomeV2CountDownListFragment) {
            (currentFragment as HomeV2CountDownListFragment).autoRefresh()
        } else if (currentFragment is HomeV2OptimalCargoListFragment) {
            (currentFragment as HomeV2OptimalCargoListFragment).autoRefresh()
        } else if (currentFragment is HomeV2FragmentV2) {
            (currentFragment as HomeV2FragmentV2).autoRefresh()
        } else if (currentFragment is HomeV2PushMessageFragment) {
            (currentFragment as HomeV2PushMessageFragment).autoRefresh(!refreshCurrentTab)
        } else if (currentFragment is HomeV2SubscribePushListFragment) {
            (currentFragment as HomeV2SubscribePushListFragment).autoRefresh()
        }

        // Checked in its own if, separate from the chain above, so a common list child is
        // refreshed no matter which earlier branch matched.
        if (currentFragment is HomeV2CommonListFragment) {
            (currentFragment as HomeV2CommonListFragment).autoRefresh()
        }

    }

    override fun enableEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread. It always sets isHoldPush. When the countdown tab is not
     * current, only the route tab is marked with the end timestamp. Otherwise the countdown child
     * queries the pushed cargo directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountDownPushEvent?) {
        event?.let {
            HomeV2Helper.isHoldPush = true

            if (currentFragment !is HomeV2CountDownListFragment) {
                requireView().findViewById<RouteTabViewV2>(R.id.routeTab)
                    ?.setReaded(it.pkEndTs)
            } else {
                (currentFragment as HomeV2CountDownListFragment).queryPushCargo(
                    it.cargoId,
                    event.pushId
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(aEvent: HomeV2CommonEvent) {
        if (aEvent.eventType.isNullOrEmpty()) return
        // Refreshes both cards and sets the toolbar to the open-click minimum height. The header
        // collapses except in style_third, where handleExpandStatusChanged would not move the app
        // bar anyway.
        if (aEvent.eventType == HomeV2CommonEvent.HOME_REFRESH_DATA_AND_AUTO_SLIDE_UP) {
            businessCollapseCard.refreshViews()
            requireView().findViewById<HomeV2ExpandContainer>(
                R.id.businessExpandCard
            )?.refreshViews()
            requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar)
                .minimumHeight = requireView().findViewById<HomeV2ExpandContainer>(
                R.id.businessExpandCard
            ).getMinHeightForOpenClick()
            if (ListenV2Config.getScrollABconfig() != HomeV2ScrollStyle.style_third) handleExpandStatusChanged(
                false,
                true
            )
        }
    }

    /**
     * Dispatches JSON events by their "eventName". Unknown names and a null object do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(json: JSONObject?) {
        when (json?.optString("eventName")) {
            "MBCargoListenV2TabRefresh" -> {
                // Compares the route tab's current type as a string with "needRefershTab", and
                // refreshes only if the page is showing.
                json?.optJSONObject("data")?.optString("needRefershTab")?.let {
                    if (requireView().findViewById<RouteTabViewV2>(R.id.routeTab)
                            ?.currentTabtype().toString() == it && currentTabIsShown
                    ) { //只刷新当前展示中的tab
                        setRefreshList(false)
                    }
                }
            }
            "MBCargoRecommendOpenVoice" -> {
                // Saves the recommend switch (1 means on), then converts the first DYNAMIC_STYLE
                // item of the stored header data through JSON into
                // ReclaimHeaderDynamicViewDataBean and renders it on ReclaimHeaderViewUtil's
                // target. The return leaves onEvent after that first match.
                json?.optJSONObject("data")?.also {
                    SwitchHelper.saveRecommendSwitchStatus(it.optInt("value") == 1)
                    mNavigationData?.data?.leftArea?.forEach {
                        if (it.type == ReclaimHeaderViewModelType.DYNAMIC_STYLE) {
                            val json = JsonUtil.toJson(it.data)
                            val data = JsonUtil.fromJson(
                                json,
                                ReclaimHeaderDynamicViewDataBean::class.java
                            )
                            ReclaimHeaderViewUtil.targetView?.setData(data)
                            return
                        }
                    }
                }
            }

            "cargo-match-poi" -> {
                json.optJSONObject("data")?.also {
                    val pageName = it.optString("pageName")
                    Ymmlog.i("poi", "receive poi data pageName=$pageName")
                    // This return leaves onEvent itself, so any page name other than
                    // "recommend_cargolist" is ignored.
                    if (pageName != "recommend_cargolist") return

                    // The filter exists only after a poiBanner has been shown once, so POI events
                    // that arrive before that are dropped.
                    if (mHomePoiSettingFilter != null) {

                        val item = it.optJSONObject("poiItem")
                        // richTextPoiName is removed before the item is saved or attached to the
                        // request.
                        if (item.has("richTextPoiName")) {
                            item.remove("richTextPoiName")
                        }
                        //保存/切换到已保存的POI，无需重新调用保存接口
                        if (!it.optBoolean("noNeedSavePoi", false))
                        //调用接口保存poi信息
                            mHomePoiSettingFilter?.postPoiData2Server(
                                "recommend_cargolist",
                                item
                            )

                        // Attaches the POI to the V2 network call, which is null when the older
                        // call is in use, and then refreshes the recommend list only if it is
                        // current.
                        mRecommendListNet?.poiInfo = item
                        (currentFragment as? HomeV2RecommendListFragment)?.autoRefresh()
                    }
                }
            }
            "CARGO_DETAIL_STAY_TIME" -> {
                if (json != null && json.optJSONObject("data") != null) {
                    helper?.onDetailBack()
                }
            }
            "listenv2-popup-open" -> {//收听按钮弹窗
                if (CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2")) {
                    // The flag makes the next level-card update collapse the header through
                    // changeBusinessEntranceStatus. It is set only when this home tab is selected.
                    helper?.requestFloorByRNOpenListen = true
                    helper?.requestMainFloor(HomeV2FloorReq(4))
                }
            }
        }

    }

    /**
     * Page-view params: listening as 1/0, whether the suspend view can show, and the current tab
     * name when the strip has one.
     */
    private fun pvParam(): Map<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        map["is_listening"] = if (HomeHelper.homeBtnStatus) 1 else 0
        map["is_authorize_suspension"] = FloatBallUtil.canShowSuspendView()
        requireView().findViewById<RouteTabViewV2>(R.id.routeTab)?.currentTabName()
            ?.let { map["tab_name"] = it }
        return map
    }

    /**
     * The same instance is registered in every onStart, so lastPosition survives stop and start.
     * Refreshing needs two broadcasts in a row with the same main tab position. For example, with
     * broadcasts at position 0 and then 0, the first only records 0 and the second refreshes, but
     * only if this home tab is selected and at least 1000 ms have passed.
     */
    inner class TabChangeReceiver : BroadcastReceiver() {
        var lastPosition = -1

        override fun onReceive(context: Context?, intent: Intent?) {
            if (lastPosition == ApiManager.getImpl(MaintabService::class.java).mainTabCurrentPos) { //在当前tab刷新
                if (CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2") && ConfigableFastClickUtil.isCanClick(
                        1000
                    )
                ) {
                    setRefreshList(refreshCurrentTab = true)
                }
            }
            lastPosition = ApiManager.getImpl(MaintabService::class.java).mainTabCurrentPos
        }
    }

    /**
     * In style_third the app bar is never moved here. Expanding also opens the expand card and
     * jumps the current list to its top without animation, so the header does not reopen above a
     * scrolled list.
     */
    private fun handleExpandStatusChanged(expaned: Boolean, shouldAnim: Boolean) {
        if (ListenV2Config.getScrollABconfig() != HomeV2ScrollStyle.style_third)
            requireView().findViewById<AppBarLayout>(R.id.appBar).setExpanded(expaned, shouldAnim)
        if (expaned) {
            requireView().findViewById<HomeV2ExpandContainer>(
                R.id.businessExpandCard
            ).expandCard()
            (currentFragment as? ViewGoodsFragment)?.scrollToTopWithoutAnim()
        }
    }

    companion object {
        /**
         * Shared page name for the header view, tracking alias, float view restore and toast
         * exposure tracking.
         */
        const val PAGE_NAME = "new_homepage"
    }
}
