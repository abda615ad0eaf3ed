/*
 * Shows a fleet page with a Flutter card at the top, a row of route-line tabs, a filter bar and a
 * cargo list whose requests are scoped to the selected tab's fleetsId and fleetMemberId. An
 * EventBus JSON event named FTA_Cargomatch_MyFleet_Status_Change either loads the route lines or
 * hides the tabs, list and empty view. A successful load picks the starting tab: the one matching
 * a deep-link memberId, otherwise the server default, otherwise the first. It writes that tab's
 * ids into the filter's selected data and then adds the list fragment once, or refreshes it on
 * later loads. The activity sends a refresh event to the React Native container on a new intent,
 * or when it is restarted after being stopped for at least the configured refresh time.
 */
package com.mb.cargomatch.biz.search.carcaptain.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.android.material.appbar.AppBarLayout
import com.mb.cargomatch.R
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.recommendpage.config.IntelligenceConfigHelper
import com.mb.cargomatch.biz.search.carcaptain.component.RouteLinesView
import com.mb.cargomatch.biz.search.carcaptain.model.RouteLineItemModel
import com.mb.cargomatch.biz.search.carcaptain.model.RouteLinesInfoResponse
import com.mb.cargomatch.biz.search.carcaptain.network.MyMotorcadeNet
import com.mb.cargomatch.common.base.ui.BaseListActivity
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenter
import com.mb.cargomatch.common.list.presenter.MBCargoStandardPresenterConfig
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar
import com.mb.cargomatch.common.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse
import com.fentadex.ymm.widget.statusview.LoadingViewProvider
import com.fentadex.ymm.widget.statusview.StatusView
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.flutter.service.FlutterContainerService
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.rnservice.IRNService
import com.lorvonix.lib.rnservice.event.ReactNativeEvent
import com.lorvonix.lib.util.AdjustTime

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MyMotorcadeActivity : BaseListActivity() {

    private var mTitlebarCct: CargoCommonTitleBar? = null
    private var mFatViewContainer: FrameLayout? = null
    /**
     * Tab row of route lines; its data and click callback are set again on every successful
     * route-lines load.
     */
    var mRouteLinesView: RouteLinesView? = null
    private var mFilterContainer: LinearLayout? = null
    private var filterView: CommonFilterView? = null
    private var mStatusView: StatusView? = null
    var mViewGoodsFragment: ViewGoodsFragment? = null
    private var presenter: BaseListContract.Presenter? = null
    private var mViewGoodsFragmentContainer: ViewGroup? = null
    private var mEmptyView: XwEmptyLayout? = null
    /**
     * Deep-link member id. While it is non-null, the timed refresh in onRefreshTime is skipped. It
     * is set to null after the next successful route-lines load has used it to pick the matching
     * tab.
     */
    var mCurrentMemberId: String? = null

    //车队长tab刷新时间
    private var mRefreshTime: Int = IntelligenceConfigHelper.getConfig()?.fleetCaptainConfig?.tabRefreshTime ?: 300
    //离开时间
    private var mLastLeaveTime: Long = AdjustTime.get()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullScreen(this)

        // Filled by buildIntent from the uri's memberId query parameter; null when the parameter
        // is absent.
        mCurrentMemberId = intent?.getStringExtra("memberId")
        CMModuleHelper.getTracker().exposure(pageName, "back").region("Bar").track()
    }

    override fun onStart() {
        super.onStart()
        onRefreshTime()
    }

    private fun onRefreshTime() {
        // mRefreshTime is in seconds and the clock is in milliseconds. With the default 300 the
        // threshold is 300000 ms, so a restart 240000 ms after onStop does nothing and one after
        // 300000 ms refreshes. mLastLeaveTime starts at construction time, so the first onStart
        // right after onCreate sees a gap near zero.
        if ((AdjustTime.get() - mLastLeaveTime) >= (mRefreshTime * 1000) && mCurrentMemberId == null) {
            notifyRNRefresh()
        }
    }

    override fun onStop() {
        super.onStop()
        // Marks the start of the away period that onRefreshTime measures.
        mLastLeaveTime = AdjustTime.get()
    }

    //沉浸式状态栏
    private fun fullScreen(activity: Activity) {
        // API 21 and up lays content out behind a transparent status bar with light-bar flags. API
        // 19–20 only gets a translucent status bar. Older versions keep the normal bar.
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView = activity.window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            decorView.systemUiVisibility = option
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= 19) {
            val window: Window = activity.window
            val attributes = window.getAttributes()
            attributes.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or attributes.flags)
            window.setAttributes(attributes)
        }

        // Because content now draws under the status bar, the title bar is pushed down by the
        // bar's height. Nothing changes when the height lookup returns 0.
        val params: LinearLayout.LayoutParams = mTitlebarCct?.getLayoutParams() as LinearLayout.LayoutParams
        val height = getStatusBarHeight()
        if (height > 0) {
            params.topMargin = height
            mTitlebarCct?.setLayoutParams(params)
        }
    }

    fun getStatusBarHeight(): Int {
        // Looks up the platform status_bar_height dimension. An id of 0 means it was not found,
        // and the method then returns 0.
        val resourceId: Int = getResources().getIdentifier("status_bar_height", "dimen", "android")
        var height = 0
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent replaces any pending member id and always triggers a refresh, whatever the
        // away timer says.
        mCurrentMemberId = intent?.getStringExtra("memberId")
        notifyRNRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_motorcade
    }

    override fun initViews() {
        super.initViews()
        mTitlebarCct = findViewById(R.id.cct_titlebar)
        mFatViewContainer = findViewById(R.id.topCargoView)
        mRouteLinesView = findViewById(R.id.route_lines_view)
        mFilterContainer = findViewById(R.id.filter_container)
        mViewGoodsFragmentContainer = findViewById(R.id.fragment_container)
        mEmptyView = findViewById(R.id.empty_view)
        // Loading overlay attached to root_container; showLoadingView and hideLoadingView toggle
        // it with the same "status_loading" key.
        mStatusView = StatusView.Builder()
            .addProvider(LoadingViewProvider())
            .build(findViewById(R.id.root_container))
    }

    override fun initEvents() {
        // Registration must stay paired with the unregister in onDestroy, or the subscriber keeps
        // receiving events after the activity is gone.
        EventBus.getDefault().register(this)
        initTitle()
        initFatViews()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun msgFromRn(jsonObject: JSONObject?) {
        // Every JSONObject posted on the default EventBus arrives here; only this event name is
        // acted on.
        if (TextUtils.equals(jsonObject?.optString("eventName"), "FTA_Cargomatch_MyFleet_Status_Change")) {
            val data: JSONObject? = jsonObject?.optJSONObject("data")
            // optBoolean yields false when "showList" is absent, so missing data or a missing flag
            // takes the hide branch.
            if (data != null && data.optBoolean("showList")) {
                initTabViews()
            } else {
                mRouteLinesView?.setVisibility(View.GONE)
                mViewGoodsFragmentContainer?.setVisibility(View.GONE)
                mEmptyView?.setVisibility(View.GONE)
                // With nothing below the header, the top card and filter bar are pinned instead of
                // scrolling away.
                dynamicSetScroll(false)
            }
        }
    }

    private fun initTabViews() {
        mRouteLinesView?.setPageName(pageName)
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .queryRouteLinesInfo(EmptyRequest())
            .enqueue(object : BizSafeCallback<BizObjResponse<RouteLinesInfoResponse>>(PluginCargoContextUtil.get()) {
                override fun onBizSuccess(response: BizObjResponse<RouteLinesInfoResponse>?) {
                    var data: RouteLinesInfoResponse? = response?.data
                    // setDefaultIndex changes the response object in place, so initListFragment
                    // below sees the same defaultIndex the tab row received.
                    if (mCurrentMemberId != null) {
                        data = setDefaultIndex(response?.data, mCurrentMemberId)
                        // Cleared so later loads (status events, tab refreshes) fall back to the
                        // server's default tab.
                        mCurrentMemberId = null
                    }
                    mRouteLinesView?.data = data
                    mRouteLinesView?.setCallBack(object : RouteLinesView.OnClickRouteLines {
                        override fun onClickRouteLine(mCurrentData: RouteLineItemModel?) {
                            // Hidden again in the presenter's onGetResponse once the refreshed
                            // list arrives.
                            showLoadingView()
                            val data: FilterSelectedData? = mFilterIfv?.selectedData
                            // The clicked tab's ids are written into the filter's selected data;
                            // the list request then reads them on refresh. If there is no selected
                            // data, no refresh is started.
                            if (data != null) {
                                if (data?.extraDataResult == null) {
                                    data?.extraDataResult = ExtraDataResult()
                                }
                                data?.extraDataResult?.fleetsId = mCurrentData?.fleetsId
                                data?.extraDataResult?.fleetMemberId = mCurrentData?.fleetMemberId
                                mViewGoodsFragment?.refreshList()
                            }
                        }

                    })
                    // Runs after the tab row has its data, so the list starts on the same tab the
                    // row shows.
                    initListFragment(response)
                }

                override fun onError(
                    call: Call<BizObjResponse<RouteLinesInfoResponse>>,
                    error: ErrorInfo
                ) {
                    super.onError(call, error)
                    // Both server-side errors and transport failures end in the empty view, with
                    // the tabs and list hidden.
                    showListError()
                }

                override fun onFailure(
                    call: Call<BizObjResponse<RouteLinesInfoResponse>>,
                    throwable: Throwable
                ) {
                    super.onFailure(call, throwable)
                    showListError()
                }
            })

    }

    fun showListError() {
        mEmptyView?.setVisibility(View.VISIBLE)
        mRouteLinesView?.setVisibility(View.GONE)
        mViewGoodsFragmentContainer?.setVisibility(View.GONE)
    }

    //深链跳转时选中默认selected
    fun setDefaultIndex(response: RouteLinesInfoResponse?, currentMemberId: String?): RouteLinesInfoResponse? {
        // Returns the input unchanged when there is no response, no member id or no tab list.
        if (response != null && currentMemberId != null && response.tabList != null) {
            var dataList: List<RouteLineItemModel>? = response?.tabList
            if (dataList != null) {
                for (data in dataList) {
                    if (data != null && data.fleetMemberId != null) {
                        // Every item is checked, so if several items carry the member id the last
                        // one wins. indexOf returns the first position of an equal element. With
                        // no match, defaultIndex keeps the server's value.
                        if (data?.fleetMemberId == currentMemberId) {
                            response?.defaultIndex = dataList.indexOf(data)
                        }
                    }
                }
            }
        }
        return response
    }

    fun initListFragment(response: BizObjResponse<RouteLinesInfoResponse>?) {
        val dataList: List<RouteLineItemModel>? = response?.data?.tabList
        // An empty or missing tab list shows the empty view and pins the header.
        if (CollectionUtil.isEmpty(dataList)) {
            mRouteLinesView?.setVisibility(View.GONE)
            mViewGoodsFragmentContainer?.setVisibility(View.GONE)
            mEmptyView?.setVisibility(View.VISIBLE)
            dynamicSetScroll(false)
        } else {
            var defaultIndex: Int? = response?.data?.defaultIndex
            // Out-of-range indexes fall back to the first tab. For example, with 3 tabs, an index
            // of 5, -1 or null all become 0, while 2 is kept.
            if (defaultIndex == null || defaultIndex < 0 || defaultIndex >= (response?.data?.tabList?.size ?: 0)) {
                defaultIndex = 0
            }
            // The clamping above keeps this get within bounds.
            val selectData: RouteLineItemModel? = response?.data?.tabList?.get(defaultIndex)
            var data: FilterSelectedData? = mFilterIfv?.selectedData
            // Without filter selected data, the empty view and list visibility are left unchanged
            // and no list load starts.
            if (data != null) {
                if (data?.extraDataResult == null) {
                    data?.extraDataResult = ExtraDataResult()
                }
                data?.extraDataResult?.fleetsId = selectData?.fleetsId
                data?.extraDataResult?.fleetMemberId = selectData?.fleetMemberId
                mEmptyView?.visibility = View.GONE
                mViewGoodsFragmentContainer?.setVisibility(View.VISIBLE)
                dynamicSetScroll(true)
                // The first load goes through loadFragment; every later load only refreshes the
                // existing fragment, so the fragment is not set up twice.
                if (!isLoaded) {
                    loadFragment()
                    isLoaded = true
                } else {
                    mViewGoodsFragment?.refreshList()
                }
            }

        }
    }

    /**
     * Set to true after the first loadFragment call and never reset while this instance lives.
     */
    private var isLoaded = false

    private fun initFatViews() {
        val service = ApiManager.getImpl(FlutterContainerService::class.java)
        if (service != null) {
            // The Flutter card is only added when the service exists and the returned card is a
            // View. The card is full width with its own height.
            var threshCard = service.getThreshCard(
                this,
                "ymm://flutter.dynamic/dynamic-page?biz=fta-cargomatch&page=pages-my-fleet-second-list-index&refreshWindow=false"
            )
            if (threshCard != null) {
                (threshCard as? View)?.let { currentView ->
                    mFatViewContainer?.addView(currentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                Ymmlog.i("MyMotorcadeActivity", "车队长加载thresh容器")
            }
        }
    }

    private fun initTitle() {
        mTitlebarCct?.setTitle("我的车队")
        mTitlebarCct?.setTitleBackgroundColor(R.color.transparent)
        mTitlebarCct?.setLeftBackListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Records the back tap before closing the page.
                CMModuleHelper.getTracker().tap(pageName, "back").region("Bar").track()
                finish()
            }
        })
    }

    public fun showLoadingView() {
        mStatusView?.show("status_loading")

    }

    public fun hideLoadingView() {
        mStatusView?.hide("status_loading")
    }

    override fun getPageName(): String {
        return "My_partners"
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        // Builds the list fragment, attaches it to fragment_container, and wires the presenter
        // that loads the fleet cargo list.
        mViewGoodsFragment = ViewGoodsFragment.newInstance(mPageName, null)
        val config = MBCargoStandardPresenterConfig()
        // The presenter's own loading view is turned off; the activity's StatusView overlay is
        // used instead.
        config.needLoadingView = false
        // commitAllowingStateLoss commits even after the activity's state has been saved,
        // accepting that this transaction may be lost on restore.
        mViewGoodsFragment?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
            // MyMotorcadeNet is set as the call, so list requests go through it with this activity
            // passed in.
            presenter = MBCargoStandardPresenter(fragment, pageName, config)
            (presenter as? MBCargoStandardPresenter)?.let { presenter ->
                presenter.setCall(MyMotorcadeNet(pageName, this@MyMotorcadeActivity))
                presenter.setOnResponseCallBack(object : MBCargoStandardPresenter.OnResponseCallBack {
                    override fun onPreResponse(isRefresh: Boolean, response: MBCargoStandardResponse?) {
                        if (isRefresh) {
                            // On a refresh the old rows are cleared before the new response is
                            // applied, so a tab switch replaces the list rather than appending to
                            // it.
                            presenter.clearCurrentAllData()
                        }
                    }

                    override fun onGetResponse(isRefresh: Boolean, response: MBCargoStandardResponse?) {
                        // Ends the loading overlay started by a tab click, on every response.
                        hideLoadingView()
                        if (isRefresh) {
                            val mdata: Int = response?.data?.cargoData?.cargoList?.size ?: 0
                            if (mdata == 0) {
                                // An empty refreshed list is tracked with the current
                                // fleetMemberId, and only when that id is set.
                                mFilterIfv?.selectedData?.extraDataResult?.fleetMemberId?.let { fleetMemberId ->
                                    CMModuleHelper.getTracker().exposure(pageName, "exposure_blanket")
                                        .region("List")
                                        .param("fleet_member_id", fleetMemberId)
                                        .track()
                                }
                            }
                        }
                    }
                })
            }
        }

        mViewGoodsFragment?.setNoMoreMsg("已经全部加载完毕")
        mViewGoodsFragment?.setReciprocalCargoToRefresh(1)
        mViewGoodsFragment?.setPresenter(presenter)
        // Hands the presenter back to the base list activity; the same instance was given to the
        // fragment just above.
        return presenter as MBCargoStandardPresenter
    }

    override fun getFilterView(): IFilterView? {
        // The created view is stored in filterView and initialised with the page name before it is
        // returned.
        filterView = CommonFilterView(this)
        filterView?.init(pageName)
        return filterView ?: CommonFilterView(this)
    }

    fun notifyRNRefresh() {
        val rnService = ApiManager.getImpl(IRNService::class.java)
        // Sends the refresh event to the activity-level React Native container of the
        // fta-cargomatch bundle; nothing is sent when the service is not available.
        rnService?.sendEventToContainer(
            ReactNativeEvent(ReactNativeEvent.Container.ACTIVITY, "fta-cargomatch", "FTA_Cargomatch_MyFleet_FTARefresh", null)
        )
    }

    private fun dynamicSetScroll(canScroll: Boolean) {
        // Adding SCROLL_FLAG_SCROLL lets the top card and filter bar scroll off with the list.
        // Without it the other flag has no effect, so both stay fixed.
        if (canScroll) {
            //thresh容器
            var layoutParams: AppBarLayout.LayoutParams =
                (mFatViewContainer?.getLayoutParams() as AppBarLayout.LayoutParams)
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
            mFatViewContainer?.setLayoutParams(layoutParams)

            //filter view
            layoutParams = (mFilterContainer?.getLayoutParams() as AppBarLayout.LayoutParams)
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
            mFilterContainer?.setLayoutParams(layoutParams)
        } else {
            //thresh容器
            var layoutParams: AppBarLayout.LayoutParams =
                (mFatViewContainer?.getLayoutParams() as AppBarLayout.LayoutParams)
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
            mFatViewContainer?.setLayoutParams(layoutParams)

            //filter view
            layoutParams = (mFilterContainer?.getLayoutParams() as AppBarLayout.LayoutParams)
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED)
            mFilterContainer?.setLayoutParams(layoutParams)
        }
    }

    companion object {
        fun buildIntent(context: Context?, uri: Uri): Intent {
            var intent = Intent(context, MyMotorcadeActivity::class.java)
            intent.putExtra(PARAMS_URI, uri.toString())
            // getQueryParameter returns null when memberId is missing, which leaves onCreate with
            // no pending member id.
            intent.putExtra("memberId", uri.getQueryParameter("memberId"))
            return intent
        }
    }
}
