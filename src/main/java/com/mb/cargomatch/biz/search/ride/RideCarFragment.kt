/*
 * Drives a ride-based cargo search page. It asks the server for the current search plan through
 * SubscribeModel and switches between two states: the editable RideCarFillterView, and a summary
 * card that also fills the city, weight and volume filters and reloads the embedded
 * ViewGoodsFragment list. Child screens for dates, addresses, plan changes and fast selection are
 * opened with startActivityForResult through IPluginController. onActivityResult writes their
 * answers back into the filter view's timestamps and keeps them ordered, so a find time never
 * stays after the load time and the load time never stays at or after the unload time. Each list
 * reload first settles a degrade flag once, reconfigures the SearchCargoPresenter, and only then
 * asks it to reload.
 */
package com.mb.cargomatch.biz.search.ride

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mb.cargomatch.R
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.search.ride.bean.QuerySearchPlanInfoResponse
import com.mb.cargomatch.biz.search.ride.bean.RefreshWeightVolumeLabelEvent
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideCarDetailAddress
import com.mb.cargomatch.biz.search.ride.bean.SearchPlanRecordDTO
import com.mb.cargomatch.biz.search.ride.util.RideDateUtil
import com.lorvonix.biz.cargomatch.biz.ride.widget.ChoosePlaceView
import com.lorvonix.biz.cargomatch.biz.ride.widget.RideCarFillterView
import com.lorvonix.biz.cargomatch.biz.ride.widget.RideCarTitleLayout
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.TabMainRouteBean
import com.mb.cargomatch.biz.search.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.CargoRecommendUtil
import com.mb.cargomatch.common.base.router.CMRouterHelper
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter
import com.mb.cargomatch.common.list.list.ViewGoodsFragment
import com.mb.cargomatch.common.list.list.model.CargoSearchDegradeResp
import com.lorvonix.biz.cargomatch.common.list.list.model.EmptyViewInfo
import com.lorvonix.biz.cargomatch.common.list.list.model.TextInfo
import com.lorvonix.biz.cargomatch.util.listener.RideMonitorListener
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.mb.cargomatch.common.list.presenter.SearchCargoPresenter
import com.mb.cargomatch.common.network.CMApi
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RideCarFilterConfig
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.cargomatch.common.utils.NumberUtil
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper
import com.mb.framework.MBModule
import com.mb.lib.network.core.BizSafeCallback
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.scheme.Router
import com.lorvonix.lib.tracker.service.MBPageTracker
import com.lorvonix.lib.tracker.service.pub.IPage
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo
import com.lorvonix.lib.xavier.XRouter

import java.net.URLEncoder

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.lorvonix.biz.cargomatch.biz.ride.BaseListFragment
import com.lorvonix.biz.cargomatch.biz.ride.RideCarModifyActivity

class RideCarFragment : BaseListFragment(), IPage {

    /**
     * Used as the log tag in jumpToDetailSelectActivity and as the business name passed to
     * OnlineMonitorHelper in onCreate.
     */
    private val TAG = "RideCarFragment"

    //是否由路由跳转进入
    private var isCurrentFromRoute = false
    //路线正在修改中
    private var isRouteChanging = false
    //跳转对应的起始城市id
    private var isRouteStartCity = 0
    //跳转对应的结束城市id
    private var isRouteEndCity = 0

    private var mStartCityId = 0

    /**
     * Assigned only in initFragmentAndPresenter; refreshCommonList casts it to
     * SearchCargoPresenter, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter : BaseListContract.Presenter

    private var mTracker: MBPageTracker? = null

    /**
     * Starts as an empty response and is replaced only when a query returns non-null data. Its
     * time texts and addrSwitch feed the change-plan model and the choice of address picker, so
     * before the first reply those come from default values.
     */
    private var mQuerySearchPlanInfoResponse = QuerySearchPlanInfoResponse()

    /**
     * Performs both server calls on this page: the plan status query and the stop request.
     */
    private val subscribeModel = SubscribeModel()

    /**
     * These four values are overlaid onto the list parameters in getSelectedData and are rebuilt
     * only in the status 0 branch of querySearchPlanInfo.
     */
    private var startPlaces = mutableListOf<Place>()
    private var endPlaces = mutableListOf<Place>()
    private var weightResult = CargoWeightResult()
    private var volumeResult = CargoVolumeResult()

    /**
     * isCurrentShow mirrors the last onTabVisible call. isCurrentRequest stops onTabVisible from
     * starting a second plan query while one is still in flight, and it is cleared in
     * onPostComplete.
     */
    private var isCurrentShow = false
    private var isCurrentRequest = false

    /**
     * Created together with the fragment and attached to fragment_container in
     * initFragmentAndPresenter. PAGE_NAME is passed so the list shares this page's name.
     */
    private var mViewGoodsFragment = ViewGoodsFragment.newInstance(PAGE_NAME, null)
    /**
     * Three states: -1 means not known yet, so the next refresh asks the server; 0 means not
     * degraded; 1 means degraded. Once it is 0 or 1, the server is not asked again for the life of
     * this fragment.
     */
    private var mCargoSearchDegrade = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tracker is created here, before any visibility callback can fire. The page-view
        // calls still null-check it because setUserVisibleHint may run before onCreate.
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this)
        OnlineMonitorHelper.monitorDropedBusiness(TAG)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_ride_car
    }

    /**
     * Takes the parent's ListParam and replaces the start and end places, weight and volume with
     * this page's fields. The list objects are shared by reference, not copied.
     */
    override fun getSelectedData(): ListParam {
        return super.getSelectedData().apply {
            filterSelectedData.startCityResult.places = startPlaces
            filterSelectedData.endCityResult.places = endPlaces
            filterSelectedData.cargoWeightResult = weightResult
            filterSelectedData.cargoVolumeResult = volumeResult

        }
    }

    companion object {
        /**
         * ADD_SUBSCRIBE_RIDE_MODIFY is the request code for the change-plan screen and routes its
         * result to the switch-and-requery branch in onActivityResult. PAGE_NAME is used as the
         * tracking page, the alias, and the list fragment's page name.
         */
        const val ADD_SUBSCRIBE_RIDE_MODIFY = 17
        const val PAGE_NAME = "mbyp_main"

        @JvmStatic
        fun newInstance(): RideCarFragment {
            // No arguments are read back by this class; the empty Bundle only makes sure arguments
            // is non-null.
            val rideCarFragment = RideCarFragment()
            val args = Bundle()
            rideCarFragment.arguments = args
            return rideCarFragment
        }
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        // Builds the child list fragment and its presenter, then links them both ways. The
        // presenter starts with closeAutoRefreshWhenPageCreated set, and refreshCommonList later
        // swaps in a config chosen from the degrade flag.
        mViewGoodsFragment.setOutterContext(getOutterContext())
        // 空状态
        val emptyViewInfo = EmptyViewInfo().apply {
            imgRes = R.drawable.icon_ride_empty_recommend
            labelInfo = TextInfo("努力为您找货中…", 14f, "#666666", Typeface.DEFAULT_BOLD)
            descInfo = TextInfo(" ", 12f, "#A0AEC4", null)
        }
        mViewGoodsFragment.initEmptyViewWithStyle(emptyViewInfo)
        // commit() only schedules the transaction, so the child fragment is attached
        // asynchronously, after this method returns.
        childFragmentManager.beginTransaction()?.add(
            R.id.fragment_container,
            mViewGoodsFragment
        )?.commit()
        val config = SearchCargPresenterConfig()
        config.closeAutoRefreshWhenPageCreated = true
        mPresenter = SearchCargoPresenter(mViewGoodsFragment, getPageName(), config)
        mViewGoodsFragment.setPresenter(mPresenter)
        return mPresenter
    }

    override fun getFilterView(): IFilterView {
        // Initialises the filter container with the page name before returning it, so callers get
        // a view already bound to "mbyp_main".
        requireView().findViewById<CommonFilterView>(R.id.cfv_filter).init(getPageName())
        return requireView().findViewById<CommonFilterView>(R.id.cfv_filter) as IFilterView
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens and results without an Intent are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            // Requests 1000 and 1001 both come from the loading-address tap. They differ only in
            // which extra holds the address JSON, which setDetailSelectContent resolves.
            1000 -> {
                setDetailSelectContent(1000, data)
            }
            1001 -> {
                setDetailSelectContent(1001, data)
            }
            1002 -> {
                // Fast-select result: if the JSON fails to parse, the exception is printed and a
                // default SearchPlanRecordDTO is still passed to fastSelect.
                val responseJson = data.getStringExtra("RIDE_FAST_SELECT")
                var dto = SearchPlanRecordDTO()
                try {
                    dto = Gson().fromJson(
                        responseJson,
                        SearchPlanRecordDTO::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.fastSelect(dto)
            }
            ADD_SUBSCRIBE_RIDE_MODIFY -> {
                // The change-plan screen reports the monitor switch state, which defaults to true
                // when the extra is missing. The plan status is then queried again so the page
                // shows the saved plan.
                requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout).switch(data.getBooleanExtra("ride_switch", true))
                //获取货源监控状态
                getRideStates()
            }
            2001 -> {
                // Find-time dialog result. The payload is JSON; without backDateText nothing
                // changes, and a timestamp that cannot be parsed becomes 0.
                val params = data.getStringExtra("params") ?: return
                var strFindTimeText = ""
                val json = JSONObject(params)
                if (json.has("backDateText")) {
                    strFindTimeText = json.getString("backDateText")
                    requireView().findViewById<TextView>(R.id.tv_find_cargo_time)?.let {
                        it.text = "${strFindTimeText}找货"
                    }
                    requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mFindGoodsTimeStamp = NumberUtil.getLong(json.getString("timestamp"), 0)
                    // Keeps find time at or before load time. For example, a find time of tomorrow
                    // 10:00 with a load time of tomorrow 08:00 clears the load time.
                    if (requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mFindGoodsTimeStamp!! > requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mLoadTime!!) {
                        requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.clearLoadTime()
                    }
                    // 找货时间晚于卸货时间时清空卸货时间
                    if (requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mFindGoodsTimeStamp!! > requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mUnloadTime!!) {
                        requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.clearUnloadTime()
                    }
                }
            }
            2002 ->{
                // Load-time dialog result. The label is bolded to show the value has been chosen
                // by the user.
                val params = data.getStringExtra("params") ?: return
                var strLoadTimeText = ""
                val json = JSONObject(params)
                if (json.has("backDateText")) {
                    strLoadTimeText = json.getString("backDateText")
                    val loadTime = NumberUtil.getLong(json.getString("timestamp"), 0)
                    requireView().findViewById<TextView>(R.id.tv_load_time)?.let {
                        it.text = strLoadTimeText
                        it.typeface = Typeface.DEFAULT_BOLD
                    }
                    // The timestamp is parsed again here instead of reusing loadTime. The
                    // comparison below uses >=, so a load time equal to the unload time also
                    // clears the unload time.
                    requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mLoadTime = NumberUtil.getLong(json.getString("timestamp"), 0)
                    // 装货时间不早于卸货时间时清空卸货时间
                    if (requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mLoadTime!! >= requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mUnloadTime!!) {
                        requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.clearUnloadTime()
                    }
                }
            }
            2003 ->{
                // Unload-time dialog result. It is stored with no ordering check, because the
                // unload tap handler refuses to open the dialog when the load time is invalid, and
                // the dialog receives the current load time as its start.
                val params = data.getStringExtra("params") ?: return
                var strUnloadTimeText = ""
                val json = JSONObject(params)
                if (json.has("backDateText")) {
                    strUnloadTimeText = json.getString("backDateText")
                    requireView().findViewById<TextView>(R.id.tv_unload_time)?.let {
                        it.text = strUnloadTimeText
                        it.typeface = Typeface.DEFAULT_BOLD
                    }
                    requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mUnloadTime =  NumberUtil.getLong(json.getString("timestamp"), 0)
                }
            }
            else -> {
            }
        }
    }

    private fun setDetailSelectContent(requestCode: Int, data: Intent) {
        // The string template turns a missing extra into the literal text "null" instead of a
        // Kotlin null.
        val responseJson = when (requestCode) {
            1000 -> {
                "${data.getStringExtra("params")}"
            }
            1001 -> {
                "${data.getStringExtra("RIDE_DETAIL_SELECT_NEW")}"
            }
            else -> {
                ""
            }
        }
        var detailContent = RideCarDetailAddress()
        // If parsing fails, the error is printed and an empty RideCarDetailAddress is still handed
        // to the start-city view.
        try {
            detailContent = Gson().fromJson(
                responseJson,
                RideCarDetailAddress::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireView().findViewById<ChoosePlaceView>(R.id.choose_start_city)
            ?.setDetailContentAddress(detailContent)
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        // The tip bar is shown only when the server config carries a guide comment, which is
        // rendered as HTML.
        if (RideCarFilterConfig.getConfig().listPageGuideComment.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.tips_layout)?.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tips)?.text = Html.fromHtml(RideCarFilterConfig.getConfig().listPageGuideComment)
            requireView().findViewById<LinearLayout>(R.id.tips_layout)?.visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tips)?.setOnClickListener {
            // Tapping the tip opens the configured guide picture URL through XRouter.
            XRouter.resolve(outterContext, RideCarFilterConfig.getConfig().guidePicUrl).start(outterContext)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_refresh)?.setOnClickListener {
            //刷新，获取货源列表
            refreshCommonList()
        }
        // The callback ignores the selected ids, weight and volume and simply re-queries the plan
        // status, which decides which layout is shown.
        requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.setSelectListener(object : RideCarFillterView.ISelectGoods{
            override fun selectCallBack(startIds: List<Int>, endIds: List<Int>, weight: String, volume: String) {
                getRideStates()
            }
        })
        requireView().findViewById<TextView>(R.id.ride_modify)?.setOnClickListener {
            val viewTracker = CMModuleHelper.getTracker()
                .tap(PAGE_NAME, "click_modify_plan")
                .region("Main")
                .param("page_type", getPageType())
            viewTracker.track()
            // The change-plan model starts from the filter view's current selection. The times and
            // address mode are then copied from the last plan response, not from the filter view.
            val model =
                requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout).modify()
            model.isDowngrade = isDowngrade
            model.loadTime = mQuerySearchPlanInfoResponse.loadTime
            // 修改页面加载时间
            model.loadTimeText = mQuerySearchPlanInfoResponse.loadTimeText
            // 修改页面卸载时间
            model.unloadTime = mQuerySearchPlanInfoResponse.unloadTime
            // 修改页面卸载时间
            model.unloadTimeText = mQuerySearchPlanInfoResponse.unloadTimeText
            // 修改页面找货开始时间
            model.searchCargoStartTime = mQuerySearchPlanInfoResponse.searchCargoStartTime
            // 修改页面找货开始时间
            model.searchCargoStartTimeText = mQuerySearchPlanInfoResponse.searchCargoStartTimeText
            //修改页面 是否展示新版选地址 0-用老选地址，1-新选地址
            model.addrSwitch = mQuerySearchPlanInfoResponse.addrSwitch
            ApiManager.getImpl(IPluginController::class.java).startActivityForResult(
                this,
                CMRouterHelper.replacePackage(RideCarModifyActivity.buildIntent(outterContext, model)),
                ADD_SUBSCRIBE_RIDE_MODIFY
            )
        }
        requireView().findViewById<TextView>(R.id.ride_stop)?.setOnClickListener {
            // Stop taps are throttled through ConfigableFastClickUtil.isCanClick(1000), so a quick
            // double tap sends only one stop request.
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                CMModuleHelper.getTracker().tap(PAGE_NAME, "click_stop_searching").region("Main").track()
                getRideStop()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_fast_submit)?.setOnClickListener {
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                val viewTracker = CMModuleHelper.getTracker()
                    .tap(PAGE_NAME, "click_rapid_reporting")
                    .region("Main")
                    .param("page_type", getPageType())
                viewTracker.track()
                // Request code 1002 sends the fast-select result to the Gson branch in
                // onActivityResult.
                ApiManager.getImpl(IPluginController::class.java).startActivityForResult(
                    this,
                    CMRouterHelper.replacePackage(RideFastSelectActivity.buildIntent(outterContext, null)),
                    1002
                )
            }
        }
        // Resets the find-cargo time before any of the time handlers below can read
        // mFindGoodsTimeStamp.
        requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.resetFindCargoTime()
        requireView().findViewById<TextView>(R.id.tv_modify_time)?.setOnClickListener {
            val viewTracker = CMModuleHelper.getTracker()
                .tap(PAGE_NAME, "click_modification_date")
                .region("Main")
                .param("page_type", getPageType())
            viewTracker.track()
            // The find-time dialog never starts before midnight today. For example, a stored find
            // time from yesterday is passed as today's zero timestamp, while a later one is passed
            // unchanged.
            val findGoodsTime = if (requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mFindGoodsTimeStamp!! >= RideDateUtil.getTodayZeroTimestamp()) {
                requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mFindGoodsTimeStamp
            } else {
                RideDateUtil.getTodayZeroTimestamp()
            }
            activity?.let {
                val intent = Router.route(it, Uri.parse("ymm://rn.cargomatch/findcargotimedialog?theme=2&timestamp=$findGoodsTime"))
                ApiManager.getImpl(IPluginController::class.java).startActivityForResult(this, intent, 2001)
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_load_time)?.setOnClickListener {
            val viewTracker = CMModuleHelper.getTracker()
                .tap(PAGE_NAME, "click_earliest_time")
                .region("Main")
                .param("page_type", getPageType())
            viewTracker.track()
            // The load-time dialog starts at whichever is later, the find time or now. It also
            // receives the current load time as laststamp so it can preselect it.
            val findGoodsTime = if (requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mFindGoodsTimeStamp!!  > System.currentTimeMillis()) {
                requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mFindGoodsTimeStamp
            } else {
                System.currentTimeMillis()
            }
            val loadTime = requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mLoadTime
            activity?.let {
                val intent = Router.route(it, Uri.parse("ymm://rn.cargomatch/loadunloadtimedialog?theme=2&type=0&timestamp=$findGoodsTime&laststamp=$loadTime"))
                ApiManager.getImpl(IPluginController::class.java).startActivityForResult(this, intent, 2002)
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_unload_time)?.setOnClickListener {
            val viewTracker = CMModuleHelper.getTracker()
                .tap(PAGE_NAME, "click_latest_time")
                .region("Main")
                .param("page_type", getPageType())
            viewTracker.track()
            // Two checks run before the unload dialog opens. First, the load time must be valid
            // against the find time; otherwise a toast asks the user to choose a load time.
            // Second, the load time must allow an unload choice; otherwise a toast says the unload
            // time is unavailable.
            if(RideDateUtil.isLoadTimeInvalid(requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mFindGoodsTimeStamp, requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mLoadTime)){
                UiTools.showToast(PluginCargoContextUtil.get(),PluginCargoContextUtil.get()
                    .getString(R.string.tab_subscribe_ride_choose_load_time))
                return@setOnClickListener
            }else if (!RideDateUtil.isUnloadTimeClickable(requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mLoadTime!!)){
                UiTools.showToast(PluginCargoContextUtil.get(),
                    PluginCargoContextUtil.get().getString(R.string.tab_subscribe_ride_unload_time_unavailable)
                )
                return@setOnClickListener
            }
            // The unload dialog starts at whichever is later, the load time or now. The value
            // named loadTime below actually holds mUnloadTime and is sent as laststamp.
            val findGoodsTime = if (requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mLoadTime!!  > System.currentTimeMillis()) {
                requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mLoadTime
            } else {
                System.currentTimeMillis()
            }
            val loadTime = requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.mUnloadTime
            activity?.let {
                val intent = Router.route(it, Uri.parse("ymm://rn.cargomatch/loadunloadtimedialog?theme=2&type=1&timestamp=$findGoodsTime&laststamp=$loadTime"))
                ApiManager.getImpl(IPluginController::class.java).startActivityForResult(this, intent, 2003)
            }
        }
        requireView().findViewById<ChoosePlaceView>(R.id.choose_start_city)
            ?.mOnDetailViewSelect = (object : ChoosePlaceView.OnDetailViewSelect {
                override fun onSelectDetailAddress(currentAddress: RideCarDetailAddress?) {
                    val viewTracker = CMModuleHelper.getTracker()
                        .tap(PAGE_NAME, "click_loading_address")
                        .region("Main")
                        .param("page_type", getPageType())
                    viewTracker.track()
                    // When addrSwitch is 0, the city-search route opens with request 1000. Any
                    // other value opens RideAddressSelectActivity for the current city with
                    // request 1001.
                    if (mQuerySearchPlanInfoResponse.addrSwitch==0) {
                        jumpToDetailSelectActivity(
                            currentAddress,
                            1000
                        )
                    }else{
                        ApiManager.getImpl(IPluginController::class.java).startActivityForResult(
                            this@RideCarFragment,
                            CMRouterHelper.replacePackage(
                                RideAddressSelectActivity.buildIntent(
                                    outterContext,
                                    currentAddress?.cityId
                                )
                            ),
                            1001
                        )
                    }
                }
            })
        // Both city pickers report their taps under this page's tracking name.
        requireView().findViewById<ChoosePlaceView>(R.id.choose_start_city).pageName = PAGE_NAME
        requireView().findViewById<ChoosePlaceView>(R.id.choose_end_city).pageName = PAGE_NAME
    }

    private fun jumpToDetailSelectActivity(currentAddress: RideCarDetailAddress?, requestCode: Int) {

        // Builds {from, address} for the city-search route, using an empty address when none is
        // selected. If the address cannot be converted, the error is logged and the payload is
        // sent without "address".
        val dataInfo = JsonObject().apply {
            addProperty("from", "13")
            val address = currentAddress ?: RideCarDetailAddress()
            try {
                val json = JsonUtils.toJson(address).toString()
                add("address", Gson().fromJson(
                    json,
                    JsonObject::class.java
                ))
            } catch (e: Exception) {
                Ymmlog.e(TAG, e.toString())
            }
        }
        try {
            // The whole JSON payload is URL-encoded as UTF-8 and sent as the data query parameter.
            // When the fragment has no activity, nothing is opened.
            val parms = URLEncoder.encode(JsonUtils.toJson(dataInfo), "UTF-8")
            activity?.let {
                val intent =
                    Router.route(it, Uri.parse("ymm://rn.global-business/citysearch?data=$parms"))
                ApiManager.getImpl(IPluginController::class.java).startActivityForResult(this, intent, requestCode)
            }
        } catch (e: Exception) {
            Ymmlog.e(TAG, e.toString())
        }
    }

    override fun initData() {
        super.initData()
        // The first plan status query runs during data setup. Later queries come from tab
        // visibility, filter selection and the change-plan result.
        getRideStates()
    }

    override fun onResume() {
        super.onResume()
        // Clears focus in the filter view each time the page resumes.
        requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.cleanFocus()
        // The page view is recorded only when both this fragment and its parent are marked visible
        // to the user.
        if (userVisibleHint && isParentVisible()) {
            mTracker?.pv(true)?.track()
        }
    }

    private fun isParentVisible(): Boolean {
        // With no parent fragment this returns false, so onResume and onPause skip tracking.
        return parentFragment?.userVisibleHint ?: false
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint && isParentVisible()) {
            mTracker?.pvDuration(true)?.track()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Tracking runs only once the fragment is added and the tracker exists. A visible hint
        // records a page view and a hidden hint records its duration.
        if (isAdded && mTracker != null) {
            if (userVisibleHint) {
                mTracker?.pv()?.track()
            } else {
                mTracker?.pvDuration()?.track()
            }
        }
        if(isVisibleToUser) {
            // Runs on every visible hint, even before the fragment is added.
            CargoRecommendUtil.getInstance().handleShown()
        }
    }

    /**
     * Tab切换时的状态控制
     * @param visible
     */
    override fun onTabVisible(visible: Boolean) {
        // A tab becoming visible starts a plan query unless one is already in flight.
        // isCurrentRequest is cleared in onPostComplete, whether the query succeeded or failed.
        isCurrentShow = visible
        requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.isCurrentVisible = visible
        if (visible && !isCurrentRequest) {
            isCurrentRequest = true
            //获取货源监控状态
            getRideStates()
        }
    }

    //传给修改页的降级标记
    private var isDowngrade = false
    //获取货源监控状态
    private fun getRideStates() {
        // getRideStates is the single entry point for refreshing the plan status, and it only
        // forwards to the query.
        querySearchPlanInfo()
    }


    //查询行程状态
    private fun querySearchPlanInfo() {
        // The reply decides the layout. Status 1, null data, or an error shows the editable filter
        // view. Status 0 shows the summary card and reloads the list. Any other status only stores
        // the response.
        subscribeModel.querySearchPlanInfo(
            outterContext,
            object :
                SimpleDataStream<JsonResult<QuerySearchPlanInfoResponse>>(outterContext) {
                override fun onPostData(data: JsonResult<QuerySearchPlanInfoResponse>) {
                    RideMonitorListener.track(0)
                    val querySearchPlanInfoData = data.data
                    // A successful reply with null data is handled like an error and shows the
                    // filter view with initStatus true.
                    if (querySearchPlanInfoData != null) {
                        mQuerySearchPlanInfoResponse = data.data
                        isDowngrade = false
                        //监控中
                        if (querySearchPlanInfoData.status == 1) {
                            // Status 1 shows the filter view filled from this response, with
                            // initStatus false.
                            initStopSelectNew(querySearchPlanInfoData)
                        } else if (querySearchPlanInfoData.status == 0) {
                            //行程跳转
                            if (isCurrentFromRoute && isRouteChanging) {
                                // This branch runs only after setIntentData marked a route entry
                                // that asks for a change. It opens the change-plan screen preset
                                // to the single start and end city from the route, with times and
                                // address mode from this response.
                                val model = requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout).modify()
                                model.startCityIds = mutableListOf(isRouteStartCity)
                                model.endCityIds = mutableListOf(isRouteEndCity)
                                model.isDowngrade = false
                                model.loadTime = mQuerySearchPlanInfoResponse.loadTime
                                // 修改页面加载时间
                                model.loadTimeText = mQuerySearchPlanInfoResponse.loadTimeText
                                // 修改页面卸载时间
                                model.unloadTime = mQuerySearchPlanInfoResponse.unloadTime
                                // 修改页面卸载时间
                                model.unloadTimeText = mQuerySearchPlanInfoResponse.unloadTimeText
                                // 修改页面找货开始时间
                                model.searchCargoStartTime = mQuerySearchPlanInfoResponse.searchCargoStartTime
                                // 修改页面找货开始时间
                                model.searchCargoStartTimeText = mQuerySearchPlanInfoResponse.searchCargoStartTimeText
                                //修改页面 是否展示新版选地址 0-用老选地址，1-新选地址
                                model.addrSwitch = mQuerySearchPlanInfoResponse.addrSwitch
                                val intent = RideCarModifyActivity.buildIntent(outterContext, model)
                                intent?.let {
                                    ApiManager.getImpl(IPluginController::class.java).startActivityForResult(
                                        this@RideCarFragment,
                                        CMRouterHelper.replacePackage(it),
                                        ADD_SUBSCRIBE_RIDE_MODIFY
                                    )
                                }
                            }
                            // Swaps in the summary card and fills it from the response: find-time
                            // text, start address, end cities, weight and volume, plus the load
                            // time followed by the unload time when one exists.
                            requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.visibility = View.GONE
                            requireView().findViewById<RideCarTitleLayout>(R.id.ride_recommend_layout)
                                ?.visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_search_cargo_desc)?.text = querySearchPlanInfoData.searchCargoStartTimeText
                            requireView().findViewById<TextView>(R.id.ride_address_start)?.text = querySearchPlanInfoData.startDetailAddr
                            requireView().findViewById<TextView>(R.id.ride_address_end)?.text = querySearchPlanInfoData.endCityNames
                            // 可载重量与方量
                            requireView().findViewById<TextView>(R.id.ride_weight)?.text = Html.fromHtml("可载${querySearchPlanInfoData.truckWeight}吨 <font color='#CCCCCC'> | </font> ${querySearchPlanInfoData.truckCapacity}方")
                            // 加载时间
                            requireView().findViewById<TextView>(R.id.ride_load_unload_time)?.text = if (querySearchPlanInfoData.unloadTimeText.isNullOrEmpty()) "${querySearchPlanInfoData.loadTimeText}" else "${querySearchPlanInfoData.loadTimeText}  ${querySearchPlanInfoData.unloadTimeText}"
                            // The filter view still gets the plan and its city ids, with
                            // initStatus false, so that it matches the plan if it is shown again.
                            requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.getLayoutStatusNew(querySearchPlanInfoData, false, isCurrentFromRoute, querySearchPlanInfoData.startCityIds, querySearchPlanInfoData.endCityIds)
                            // clear() empties the old list objects in place before the references
                            // are replaced. Any ListParam built earlier by getSelectedData that
                            // still holds them will see them empty.
                            startPlaces.clear()
                            startPlaces = PlaceManager.getInstance(outterContext).getPlaceList(
                                querySearchPlanInfoData.startCityIds?.map { it.toString() })
                            endPlaces.clear()
                            endPlaces = PlaceManager.getInstance(outterContext).getPlaceList(
                                querySearchPlanInfoData.endCityIds?.map { it.toString() })
                            // Weight and volume are stored as their string forms, so a null from
                            // the server becomes the text "null".
                            weightResult.remainTruckWeight = "${querySearchPlanInfoData.truckWeight}"
                            volumeResult.remainCargoVolume = "${querySearchPlanInfoData.truckCapacity}"
                            // The list reloads only after the filters above are set, so it
                            // searches with this plan's cities, weight and volume.
                            refreshCommonList()
                            // The route flag is consumed once here, so a later status 0 reply does
                            // not open the change-plan screen again.
                            isCurrentFromRoute = false
                        }
                    } else {
                        initStopSelectNew(data.data, true)
                    }
                }

                override fun onPostError(errorInfo: ErrorInfo) {
                    super.onPostError(errorInfo)
                    // After a failed query, the filter view is shown with initStatus true, and the
                    // failure is reported to the ride monitor as code 201.
                    initStopSelectNew(null, true)
                    RideMonitorListener.trackError(
                        201,
                        "接口异常",
                        errorInfo.toString()
                    )
                }

                override fun onPostComplete() {
                    isCurrentRequest = false
                }
            })
    }

    private fun refreshCommonList() {
        // Settles the degrade flag at most once. For example, a reply with cargoSearchDegradeFlag
        // false configures a normal presenter, stores 0, and disables per-item refresh. A reply
        // with the flag true configures a degraded presenter, stores 1, and enables per-item
        // refresh. A reply without data also configures a degraded presenter, but leaves -1, so
        // the next refresh asks the server again.
        if (mCargoSearchDegrade < 0) {
            CMModuleHelper.getNetwork().getService(CMApi::class.java)
                .cargoSearchDegrade(EmptyRequest())
                .enqueue(object : BizSafeCallback<CargoSearchDegradeResp>(activity) {
                    override fun onBizSuccess(data: CargoSearchDegradeResp?) {
                        if (data != null && data.data != null && !data.data.cargoSearchDegradeFlag) {
                            val config = SearchCargPresenterConfig()
                            config.closeAutoRefreshWhenPageCreated = false
                            config.cargoSearchDegradeFlag = false
                            mPresenter
                                .let { it as SearchCargoPresenter }
                                .updateSearchCargPresenterConfig(config)
                            mCargoSearchDegrade = 0
                            mViewGoodsFragment?.setItemRefreshEnable(false)
                        } else {
                            val config = SearchCargPresenterConfig()
                            config.closeAutoRefreshWhenPageCreated = true
                            config.cargoSearchDegradeFlag = true
                            mPresenter
                                .let { it as SearchCargoPresenter }
                                .updateSearchCargPresenterConfig(config)
                            if (data?.data?.cargoSearchDegradeFlag == true) {
                                mCargoSearchDegrade = 1
                            }
                            mViewGoodsFragment?.setItemRefreshEnable(true)
                        }
                        // Both reply paths reload the list only after the presenter config has
                        // been replaced.
                        loadingAndRefreshList()
                    }
                })
        } else {
            loadingAndRefreshList()
        }
    }

    private fun loadingAndRefreshList() {
        // Shows the loading state, asks the current list presenter to reload with argument 1, and
        // scrolls to the top without animation. The loading state is hidden again in onGetResult.
        // If there is no current presenter, only the loading and scroll calls take effect.
        mViewGoodsFragment?.showRefreshLoading()
        (mCurrentPresenterRef.get() as ISearchListPresenter?)?.onListParamChanged(1)
        mViewGoodsFragment?.scrollToTopWithoutAnim()
    }

    private fun getRideStop() {
        // A successful stop returns the page to the editable filter view. It does not query the
        // plan status again.
        subscribeModel.getRideStop(outterContext, 1, object :
            SimpleDataStream<JsonResult<Boolean>>(outterContext) {
            override fun onPostData(data: JsonResult<Boolean>) {
                //停止成功
                requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.visibility = View.VISIBLE
                requireView().findViewById<RideCarTitleLayout>(R.id.ride_recommend_layout)?.visibility = View.GONE
            }

            override fun onPostError(errorInfo: ErrorInfo) {
                super.onPostError(errorInfo)
            }

            override fun onPostComplete() {
            }
        })
    }



    private fun initStopSelectNew(
        querySearchPlanInfo: QuerySearchPlanInfoResponse?,
        initStatus: Boolean = false
    ) {
        // The filter view always gets empty city id lists here, whatever the response contains.
        // The route flag is cleared so a later status 0 reply does not open the change-plan
        // screen.
        val startCityIds = ArrayList<Int>()
        val endCityIds = ArrayList<Int>()
        requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.visibility = View.VISIBLE
        requireView().findViewById<RideCarTitleLayout>(R.id.ride_recommend_layout)?.visibility = View.GONE
        requireView().findViewById<RideCarFillterView>(R.id.ride_find_layout)?.getLayoutStatusNew(querySearchPlanInfo, initStatus, isCurrentFromRoute, startCityIds, endCityIds)
        isCurrentFromRoute = false
    }
    override fun getModuleInfo(): TrackerModuleInfo {
        // Module info comes from a fresh module tracker, not from mTracker.
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().moduleInfo
    }

    override fun getPageName(): String {
        // Returns the same text as PAGE_NAME. Filter init, the presenter and the empty-view setup
        // all use this value.
        return "mbyp_main"
    }

    private fun getPageType(): Int {
        // Always 0. Every tap tracked on this page sends it as page_type.
        return 0
    }

    override fun getPageAlias(): String {
        return PAGE_NAME
    }

    /**
     * 获取跳转过来的数据
     * @param data
     */
    fun setIntentData(data: TabMainRouteBean.RideCarData) {
        // These fields are read by the next status 0 reply in querySearchPlanInfo. The change-plan
        // screen opens only when ischange is 1, and it uses these two city ids.
        isCurrentFromRoute = true
        isRouteStartCity = data.startCityId
        isRouteEndCity = data.endCityId
        isRouteChanging = data.ischange == 1
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids registering twice when the fragment starts again after a
        // stop, because EventBus throws on a duplicate registration. The fragment stays registered
        // while stopped until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshWeightVolumeLabelEvent) {
        // Uses view? instead of requireView(), so an event that arrives while there is no view
        // does nothing. Otherwise it refreshes the weight and volume hint in the filter view.
        view?.findViewById<RideCarFillterView>(R.id.ride_find_layout)?.changeWeightVolumeHint(false)
    }

    override fun onGetResult(isRefresh: Boolean, data: Any?) {
        super.onGetResult(isRefresh, data)
        // Ends the loading state started in loadingAndRefreshList once the list result arrives.
        mViewGoodsFragment?.hideRefreshLoading()
    }

}
