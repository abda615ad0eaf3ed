/*
 * Runs a ride-along cargo page that embeds a ViewGoodsFragment as its list and drives it through a
 * SearchCargoPresenter. The ride state comes from SubscribeModel.getRideStatus on data init, when
 * the tab becomes visible, after the filter view reports a change, and after the modify screen
 * returns. A missing result, a failed request or status 1 shows the RideCarFillterView editor.
 * Status 0 shows the summary title layout and copies the ride's cities, weight and volume into the
 * fields that getSelectedData hands to the list, then asks the presenter to reload. Route data
 * given through setIntentData is used by the next status result or editor setup and then cleared.
 */
package com.lorvonix.biz.cargomatch.biz.ride

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mb.framework.MBModule
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideCarDetailAddress
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideQueryModel
import com.lorvonix.biz.cargomatch.biz.ride.widget.ChoosePlaceView
import com.lorvonix.biz.cargomatch.biz.ride.widget.RideCarDialogFragment
import com.lorvonix.biz.cargomatch.biz.ride.widget.RideCarFillterView
import com.lorvonix.biz.cargomatch.biz.ride.widget.RideCarTitleLayout
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.TabMainRouteBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RideCarFilterConfig
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz.cargomatch.util.JsonUtils
import com.lorvonix.biz.cargomatch.util.listener.RideMonitorListener
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.place.service.PlaceService
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.scheme.Router
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPage
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo
import com.lorvonix.lib.xavier.XRouter

import kotlin.jvm.JvmStatic

/**
 * @Description 顺路车源
 */
class RideCarFragment : BaseListFragment(), IPage {

    /**
     * Created in onCreate, so it stays null before that; every tracking call goes through a safe
     * call.
     */
    private var mTracker: MBPageTracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ride_car
    }

    /**
     * Starts from the base list parameters and overwrites the start cities, end cities, weight and
     * volume with this fragment's values. Those values stay as empty defaults until a status-0
     * response fills them in getRideStates.
     */
    override fun getSelectedData(): ListParam {
        val listParam = super.getSelectedData()
        listParam.filterSelectedData.startCityResult.places = startPlaces
        listParam.filterSelectedData.endCityResult.places = endPlaces
        listParam.filterSelectedData.cargoWeightResult = weightResult
        listParam.filterSelectedData.cargoVolumeResult = volumeResult
        return listParam
    }

    /**
     * lazyOf wraps a value that is already computed, so the SubscribeModel is built when the
     * fragment object is constructed, not on first use.
     */
    private val subscribeModel: SubscribeModel by lazyOf(SubscribeModel())

    /**
     * 该fragment复用货源列表fragment
     */
    private var mViewGoodsFragment: ViewGoodsFragment =
            ViewGoodsFragment.newInstance(PAGE_NAME, null)

    /**
     * Adds the reused goods fragment into fragment_container and links it with the presenter in
     * both directions: the presenter gets the fragment as its view, and the fragment gets the
     * presenter. The config switches off the automatic refresh when the page is created. In this
     * class, the list reload is requested from the status-0 branch of getRideStates.
     */
    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        /**
         * 该fragment复用货源列表fragment
         */
        mViewGoodsFragment.setOutterContext(outterContext)
        childFragmentManager.beginTransaction()?.add(R.id.fragment_container,
                mViewGoodsFragment)?.commit()

        /**
         * 控制列表页刷新
         */
        val presenter: BaseListContract.Presenter = SearchCargoPresenter(mViewGoodsFragment,
                pageName,
                SearchCargPresenterConfig().apply {
                    closeAutoRefreshWhenPageCreated = true
                })
        mViewGoodsFragment.setPresenter(presenter)
        return presenter
    }

    /**
     * Initializes the filter container with the page name before handing it to the base class as
     * the IFilterView.
     */
    override fun getFilterView(): IFilterView {
        requireView().findViewById<CommonFilterView>(R.id.cfv_filter).init(pageName)
        return requireView().findViewById<CommonFilterView>(R.id.cfv_filter) as IFilterView
    }

    /**
     * The last visibility passed to onTabVisible; showGuideDialog returns without doing anything
     * while this is false.
     */
    private var isCurrentShow = false
    //没有从接口获取到过滤器里的参数，先确定默认值
    private var startPlaces = mutableListOf<Place>()
    /**
     * Replaced, not filled in place, by the status-0 branch of getRideStates; read only in
     * getSelectedData.
     */
    private var endPlaces = mutableListOf<Place>()
    /**
     * Weight and volume results are changed in place from the truck weight and capacity of the
     * last status-0 response.
     */
    private var weightResult = CargoWeightResult()
    private var volumeResult = CargoVolumeResult()

    /**
     * Only handles results that are RESULT_OK and carry data. The modify screen returns a
     * ride_switch flag that defaults to true; it is passed to the filter view, and then the ride
     * status is fetched again. Codes 1000 and 1001 are the ones jumpToDetailSelectActivity uses
     * for the start and end detail address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                ADD_SUBSCRIBE_RIDE_MODIFY -> {
                    requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)
                            .switch(data.getBooleanExtra("ride_switch", true))
                    getRideStates()
                }

                1000 -> {
                    setDetailSelectContent(requestCode, data)
                }

                1001 -> {
                    setDetailSelectContent(requestCode, data)
                }
            }
        }
    }

    /**
     * Parses the "params" extra as JSON into an address. A parse exception is printed and leaves
     * an empty RideCarDetailAddress in place. Code 1000 fills the start city view; every other
     * code that reaches here fills the end city view.
     */
    private fun setDetailSelectContent(requestCode: Int, data: Intent) {
        val params = data.getStringExtra("params")
        var selectAddress = RideCarDetailAddress()
        try {
            selectAddress = Gson().fromJson(params, RideCarDetailAddress::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (requestCode == 1000) {
            requireView().findViewById<ChoosePlaceView>(R.id.choose_start_city)
                    .setDetailContentAddress(selectAddress)
        } else {
            requireView().findViewById<ChoosePlaceView>(R.id.choose_end_city)
                    .setDetailContentAddress(selectAddress)
        }
    }

    /**
     * Hides the tips bar when the server config has no guide comment. Otherwise it renders the
     * comment as HTML and shows the bar.
     */
    override fun initView(contentView: View) {
        super.initView(contentView)
        if (RideCarFilterConfig.getConfig().listPageGuideComment.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.tips_layout).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tips).text =
                    Html.fromHtml(RideCarFilterConfig.getConfig().listPageGuideComment)
            requireView().findViewById<LinearLayout>(R.id.tips_layout).visibility = View.VISIBLE
        }

        /**
         * 引导图层
         */
        requireView().findViewById<TextView>(R.id.tips).setOnClickListener {
            // Tapping the tips opens the configured guide picture URL through XRouter, using the
            // outer context.
            XRouter.resolve(outterContext, RideCarFilterConfig.getConfig().guidePicUrl)
                    .start(outterContext)
        }

        /**
         * 筛选条件变化回调方法
         */
        requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout).setSelectListener(
                object : RideCarFillterView.ISelectGoods {
                    // Ignores the selected ids, weight and volume; any filter change only triggers
                    // a fresh status request.
                    override fun selectCallBack(
                            startIds: List<Int>,
                            endIds: List<Int>,
                            weight: String,
                            volume: String,
                    ) {
                        getRideStates()
                    }
                })

        // Takes a snapshot of the filter view's current parameters through modify() and stamps
        // them with the downgrade flag from the last status response. It then opens the modify
        // screen for result with ADD_SUBSCRIBE_RIDE_MODIFY, which onActivityResult handles.
        requireView().findViewById<TextView>(R.id.ride_modify).setOnClickListener {
            CMModuleHelper.getTracker().tap("mbyp_main", "mbyp_revise").track()
            val subscribeParams = requireView().findViewById<RideCarFillterView>(
                    R.id.ride_find_layout).modify()
            subscribeParams.isDowngrade = isDowngrade
            ApiManager.getImpl(IPluginController::class.java).startActivityForResult(this,
                    DriverCargoIntentBuilder.replacePackage(
                            RideCarModifyActivity.buildIntent(outterContext,
                                    subscribeParams)), ADD_SUBSCRIBE_RIDE_MODIFY)
        }

        /**
         * 行程地址结束选择
         */
        requireView().findViewById<TextView>(R.id.ride_stop).setOnClickListener {
            // Tracks the tap under the page name, then asks the server to end the current ride.
            CMModuleHelper.getTracker().tap(PAGE_NAME, "mbyp_end").track()
            getRideStop()
        }
        /**
         * 点击起始地址，跳转到详细地址页面
         */
        requireView().findViewById<ChoosePlaceView>(R.id.choose_start_city).mOnDetailViewSelect =
                object : ChoosePlaceView.OnDetailViewSelect {
                    // The start city opens the detail picker with request code 1000;
                    // onActivityResult routes the answer back to this view.
                    override fun onSelectDetailAddress(currentAddress: RideCarDetailAddress?) {
                        jumpToDetailSelectActivity(currentAddress, 1000)
                    }
                }
        // Both city views get the page name, set right after their listeners.
        requireView().findViewById<ChoosePlaceView>(R.id.choose_start_city).pageName = PAGE_NAME
        requireView().findViewById<ChoosePlaceView>(R.id.choose_end_city).mOnDetailViewSelect =
                object : ChoosePlaceView.OnDetailViewSelect {
                    // The end city uses request code 1001, so its result lands on choose_end_city.
                    override fun onSelectDetailAddress(currentAddress: RideCarDetailAddress?) {
                        jumpToDetailSelectActivity(currentAddress, 1001)
                    }
                }
        requireView().findViewById<ChoosePlaceView>(R.id.choose_end_city).pageName = PAGE_NAME
    }

    /**
     * 跳转到详细地址选择页面
     */
    private fun jumpToDetailSelectActivity(
            currentAddress: RideCarDetailAddress?, requestCode: Int,
    ) {
        // Builds the JSON payload for the detail picker. A null address is replaced with an empty
        // one, so an address is always serialized. If converting it to a JsonObject throws, the
        // payload is sent with only the "from" field.
        val params = JsonObject()
        params.addProperty("from", "13")
        val address = currentAddress ?: RideCarDetailAddress()
        try {
            params.add("address",
                    Gson().fromJson(JsonUtils.toJson(address).toString(), JsonObject::class.java))
        } catch (e: Exception) {
            e.toString()
        }
        // Does nothing when the fragment is not attached to an activity. The payload is
        // URI-encoded into the route query. The route is started for result on this fragment, so
        // the answer comes back through onActivityResult.
        activity?.apply {
            val intent = Router.route(this@apply,
                    Uri.parse("ymm://rn.global-business/citysearch?data=${Uri.encode(params.toString())}"))
            ApiManager.getImpl(IPluginController::class.java).startActivityForResult(this@RideCarFragment,
                    intent,
                    requestCode)
        }
    }

    /**
     * Fetches the ride status once, after the base data setup.
     */
    override fun initData() {
        super.initData()
        getRideStates()
    }

    //加载引导图层
    private var guideDialogFragment: RideCarDialogFragment? = null

    /**
     * Counts as not visible when there is no parent fragment.
     */
    private fun isParentVisible(): Boolean {
        return (parentFragment?.userVisibleHint) ?: false
    }

    /**
     * Clears focus in the filter view each time the fragment resumes. A page view is tracked only
     * when both this fragment and its parent are visible.
     */
    override fun onResume() {
        super.onResume()
        view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)?.cleanFocus()
        if (userVisibleHint && isParentVisible()) {
            mTracker?.pv(true)?.track()
        }
    }

    /**
     * Pairs with onResume: the duration is tracked under the same double visibility check.
     */
    override fun onPause() {
        super.onPause()
        if (userVisibleHint && isParentVisible()) {
            mTracker?.pvDuration(true)?.track()
        }
    }

    /**
     * Tracks nothing until the fragment is added and onCreate has created the tracker. A hint of
     * visible tracks a page view; a hint of hidden tracks a duration.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isAdded() && null != mTracker) {
            if (userVisibleHint) {
                mTracker?.pv()?.track()
            } else {
                mTracker?.pvDuration()?.track()
            }
        }
    }

    //列表页有缓存，左右切换tab会多次触发tab可见性变化，请求需要去重
    private var isCurrentRequest = false
    /**
     * Records the tab state and forwards it to the filter view. It requests the status only when
     * no request started here is still in flight; the flag is cleared in onPostComplete of
     * getRideStates, so quick tab switches fire one request. The popup status is updated only
     * while the filter view is visible, and the guide dialog is told the new state.
     */
    override fun onTabVisible(visible: Boolean) {
        //从非内部页面进入或者没有数据的情况下，再次刷新接口。保存当前tab状态，解决接口耗时问题
        isCurrentShow = visible
        view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)
                ?.isCurrentVisible = visible
        if (visible && !isCurrentRequest) {
            //做一下接口调用去重
            isCurrentRequest = true
            getRideStates()
        }
        if (view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)?.visibility == View.VISIBLE) {
            view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)
                    ?.updatePopWindowStatus(
                            isCurrentShow)
        }
        guideDialogFragment?.setShowState(visible)
    }

    /**
     * Route fields are set by setIntentData and read by getRideStates and initStopSelect.
     * isCurrentFromRoute is reset to false after one use.
     */
    private var isCurrentFromRoute = false
    private var isRouteStartCity = 0
    private var isRouteEndCity = 0
    private var isRouteChanging = false
    /**
     * Copied from the status response flag and attached to the parameters sent to the modify
     * screen.
     */
    private var isDowngrade = false

    /**
     * Handles the ride status response. Null data shows the editor in its initial state. Status 1
     * shows the editor filled with the ongoing ride. Status 0 fills the summary and the list
     * filters. Any other status only updates isDowngrade.
     */
    private fun getRideStates() {
        subscribeModel.getRideStatus(outterContext,
                object : SimpleDataStream<JsonResult<RideQueryModel>>(outterContext) {
                    override fun onPostData(data: JsonResult<RideQueryModel>) {
                        // Reports a success to the monitor on every response that has data, before
                        // the content is checked.
                        RideMonitorListener.track(0)
                        val rideQueryModel = data.getData()
                        if (rideQueryModel == null) {
                            initStopSelect(data.getData(), true)
                            return
                        }
                        isDowngrade = rideQueryModel.flag
                        if (rideQueryModel.status == 1) {
                            // 正在行程中获取路线进行中的起始地址数据信息
                            initStopSelect(rideQueryModel)
                        } else if (rideQueryModel.status == 0) {
                            // When the page came from a route marked as changing, this opens the
                            // modify screen prefilled with the single route start and end city
                            // instead of the filter view's own cities.
                            if (isCurrentFromRoute && isRouteChanging) {
                                val subscribeParams = requireView().findViewById<RideCarFillterView>(
                                        R.id.ride_find_layout).modify()
                                val startIds = mutableListOf<Int>()
                                startIds.add(isRouteStartCity)
                                val endIds = mutableListOf<Int>()
                                endIds.add(isRouteEndCity)
                                subscribeParams.startCityIds = startIds
                                subscribeParams.endCityIds = endIds
                                subscribeParams.isDowngrade = rideQueryModel.flag
                                ApiManager.getImpl(IPluginController::class.java).startActivityForResult(this@RideCarFragment,
                                        DriverCargoIntentBuilder.replacePackage(
                                                RideCarModifyActivity.buildIntent(outterContext,
                                                        subscribeParams)), ADD_SUBSCRIBE_RIDE_MODIFY)
                            }
                            //没行程中获取路线数据信息
                            this@RideCarFragment.view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)
                                    ?.visibility = View.GONE
                            this@RideCarFragment.view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)
                                    ?.updatePopWindowStatus(false)
                            this@RideCarFragment.view?.findViewById<RideCarTitleLayout>(R.id.ride_recommend_layout)
                                    ?.visibility = View.VISIBLE
                            showGuideDialog(false)
                            // Shows the city name unless the flag is false and the load address
                            // type is 2; only then is the detailed address used. For example,
                            // flag=false with loadAddressType=2 shows detailAddr, while flag=true
                            // always shows startCityName.
                            this@RideCarFragment.view?.findViewById<TextView>(R.id.ride_address_start)?.text =
                                    if (rideQueryModel.flag || rideQueryModel.loadAddressType != 2) {
                                        rideQueryModel.startCityName
                                    } else {
                                        "${rideQueryModel.searchPlanDetailStartAddr?.detailAddr}"
                                    }
                            // The end address follows the same rule, using unLoadAddressType and
                            // the end detail address.
                            this@RideCarFragment.view?.findViewById<TextView>(R.id.ride_address_end)?.text =
                                    if (rideQueryModel.flag || rideQueryModel.unLoadAddressType != 2) {
                                        rideQueryModel.endCityName
                                    } else {
                                        "${rideQueryModel.searchPlanDetailEndAddr?.detailAddr}"
                                    }
                            // Builds the capacity line from truck weight and capacity; for
                            // example, weight 10 and capacity 30 give "可载10吨 | 30方".
                            this@RideCarFragment.view?.findViewById<TextView>(R.id.ride_weight)?.text =
                                    "可载" + rideQueryModel.truckWeight + "吨" + " | " +
                                            rideQueryModel.truckCapacity + "方"
                            // Passes copies of the response's city id lists, so the filter view
                            // does not hold the model's own lists, with initStatus false.
                            this@RideCarFragment.view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)
                                    ?.getLayoutStatus(rideQueryModel, false, isCurrentFromRoute,
                                            mutableListOf<Int>().apply {
                                                addAll(rideQueryModel.startCityIds)
                                            }, mutableListOf<Int>().apply {
                                        addAll(rideQueryModel.endCityIds)
                                    })
                            //过滤器默认参数设置
                            //注意：数据类型要转换为 String
                            startPlaces.clear()
                            // PlaceManager looks places up by string id, so the integer ids are
                            // converted first; for example, ids [1, 2] become ["1", "2"].
                            startPlaces =
                                    PlaceManager.getInstance(outterContext).getPlaceList(rideQueryModel.startCityIds.map {
                                        it.toString()
                                    })
                            endPlaces.clear()
                            endPlaces = PlaceManager.getInstance(outterContext).getPlaceList(rideQueryModel.endCityIds.map {
                                it.toString()
                            })
                            weightResult.remainTruckWeight = "${rideQueryModel.truckWeight}"
                            volumeResult.remainCargoVolume = "${rideQueryModel.truckCapacity}"

                            //更新过滤器选中参数
                            (mCurrentPresenterRef.get() as ISearchListPresenter?)?.onListParamChanged(1)

                            // Clears the route flag so a later status response uses the server's
                            // cities again.
                            isCurrentFromRoute = false
                        }
                    }

                    // On failure the editor is shown in its initial state with no model, and the
                    // error is reported to the monitor with code 201.
                    override fun onPostError(errorInfo: ErrorInfo) {
                        super.onPostError(errorInfo)
                        initStopSelect(null, true)
                        RideMonitorListener.trackError(201, "接口异常", errorInfo.toString())
                    }

                    // Runs after both success and error, which allows onTabVisible to fire the
                    // next request.
                    override fun onPostComplete() {
                        isCurrentRequest = false
                    }
                })
    }

    /**
     * 点击取消行程
     */
    private fun getRideStop() {
        // Sends the stop request with the value 1. Any data response switches the page back to the
        // editor: the filter view and its popup are shown, the summary is hidden, and the
        // upload-style guide is shown.
        subscribeModel.getRideStop(outterContext,
                1,
                object : SimpleDataStream<JsonResult<Boolean?>>(outterContext) {
                    override fun onPostData(data: JsonResult<Boolean?>) {
                        this@RideCarFragment.view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)
                                ?.visibility = View.VISIBLE
                        this@RideCarFragment.view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)
                                ?.updatePopWindowStatus(true)
                        this@RideCarFragment.view?.findViewById<RideCarTitleLayout>(R.id.ride_recommend_layout)
                                ?.visibility = View.GONE
                        showGuideDialog(true)
                    }

                    override fun onPostError(errorInfo: ErrorInfo) {
                        super.onPostError(errorInfo)
                    }

                    override fun onPostComplete() {
                    }
                })
    }

    /**
     * 列表页地址展示
     */
    private fun initStopSelect(
            info: RideQueryModel?,
            initStatus: Boolean = false,
    ) {
        // Overrides the model's cities with the single route start and end city when the page came
        // from a route. Names come from PlaceService short names, and both address types are
        // forced to 1. When info is null, only the local id lists get the route cities.
        val startIds = mutableListOf<Int>()
        val endIds = mutableListOf<Int>()


        if (isCurrentFromRoute) {
            startIds.add(isRouteStartCity)
            endIds.add(isRouteEndCity)
            val startName =
                    ApiManager.getImpl(PlaceService::class.java).getPlace(isRouteStartCity)
            val endName = ApiManager.getImpl(PlaceService::class.java).getPlace(isRouteEndCity)
            info?.startCityIds = startIds
            info?.endCityIds = endIds
            info?.startCityName = startName.shortName
            info?.endCityName = endName.shortName
            info?.loadAddressType = 1
            info?.unLoadAddressType = 1
        }

        view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)?.visibility =
                View.VISIBLE
        // Uses the bubble message from the server's search plan config, or falls back to the fixed
        // hint when it is absent.
        view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)?.setPopWindowText(
                info?.searchPlanConfig?.bubbleMsg ?: "选择详细地址，精准匹配附近货源")
        showGuideDialog(true)
        view?.findViewById<RideCarTitleLayout>(R.id.ride_recommend_layout)?.visibility =
                View.GONE
        // Hands the possibly changed model, the initial-status flag and the route ids to the
        // filter view, which lays itself out from them.
        view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)?.getLayoutStatus(info,
                initStatus, isCurrentFromRoute, startIds, endIds)
        // The route data is consumed here too, so it applies to at most one layout.
        isCurrentFromRoute = false
    }

    /**
     * Does nothing while the tab is hidden. A previous dialog is dismissed only if it is both
     * added and resumed, and then a new one always replaces the reference. The dialog is shown on
     * this fragment's own fragment manager; if that is null, nothing is shown.
     */
    fun showGuideDialog(isUploadPage: Boolean) {
        if (!isCurrentShow) return
        if (guideDialogFragment?.isAdded == true && guideDialogFragment?.isResumed == true) {
            guideDialogFragment?.dismiss()
        }
        guideDialogFragment =
                RideCarDialogFragment(isUploadPage, object : RideCarDialogFragment.OnFinishAction {
                    override fun onShowBegin() {
                        // Only the non-upload guide hides the list and shows the guide background.
                        // onFinish restores the list in both cases.
                        if (!isUploadPage) {
                            requireView().findViewById<FrameLayout>(R.id.fragment_container)
                                    .visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.guide_background)
                                    .visibility = View.VISIBLE
                        }
                    }

                    override fun onFinish() {
                        requireView().findViewById<FrameLayout>(R.id.fragment_container)
                                .visibility = View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.guide_background)
                                .visibility = View.GONE

                    }
                })
        fragmentManager?.apply {
            guideDialogFragment?.show(this, "RideCarGuideDialog")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Used as the tracking page name, the tap tracking page and the page name given to the
         * reused goods fragment and city views.
         */
        const val PAGE_NAME = "mbyp_main"
        /**
         * Request code shared by the modify button, the route-change branch of getRideStates and
         * onActivityResult.
         */
        const val ADD_SUBSCRIBE_RIDE_MODIFY = 17

        @JvmStatic
        fun newInstance(): RideCarFragment {
            val fragment = RideCarFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Module info comes from a module-level tracker, not from the page tracker created in
     * onCreate.
     */
    override fun getModuleInfo(): TrackerModuleInfo {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }

    /**
     * Stores route cities for the next status result. ischange equal to 1 marks the route as
     * changing, which makes a status-0 response open the modify screen.
     */
    fun setIntentData(data: TabMainRouteBean.RideCarData) {
        isCurrentFromRoute = true
        isRouteStartCity = data.startCityId
        isRouteEndCity = data.endCityId
        isRouteChanging = data.ischange == 1
    }

    /**
     * The alias is the page name itself.
     */
    override fun getPageName(): String = PAGE_NAME
    override fun getPageAlias(): String = getPageName()
}
