/*
 * Shows the roaming cargo list for truck drivers. It loads a header (start city, distance code,
 * truck length and type), then the tab list, and feeds that state into the search presenter
 * through getSelectedData. The activity owns the shared state: startIds, the three single-value
 * lists, the numeric copies and mTabCode. Three paths rewrite that state and then call
 * requestRoamTab: the header response, the filter-dialog JSON event and a successful feedback
 * after the city picker. Each tab response calls onListParamChanged(1), so the cargo list reloads
 * with the new selection. The presenter is created with closeAutoRefreshWhenPageCreated set.
 */
package com.lorvonix.biz_cargomatch.biz.wander.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.request.EmptyRq
import com.mb.lib.network.response.BaseResponse
import com.mb.lib.network.response.BizObjResponse
import com.mb.lib.ui.citypicker.AbsPlacePickerEventListener
import com.mb.lib.ui.citypicker.CityPickerDialogBuilder
import com.mb.lib.ui.citypicker.PlaceBean
import com.mb.lib.ui.citypicker.data.CityPickerDataHelper
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.base.BaseListActivity
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsFragment
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.common.serverconfig.config.HistoryConfig
import com.lorvonix.biz.cargomatch.ui.filter.container.CommonFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.biz.cargomatch.ui.list.contract.ISearchListPresenter
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargPresenterConfig
import com.lorvonix.biz.cargomatch.ui.list.presenter.SearchCargoPresenter
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.wander.adapter.WanderTabAdapter
import com.lorvonix.biz_cargomatch.biz.wander.fragment.WanderFragment
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamFeedbackRequest
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamHeaderResponse
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamTabRequest
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamTabResponse
import com.lorvonix.biz_cargomatch.biz.wander.widget.WanderTabFiliterView
import com.lorvonix.biz_cargomatch.biz.wander.widget.WinderLineHeaderHelper
import com.lorvonix.biz_cargomatch.restapi.CMApi
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.place.service.PlaceService
import com.lorvonix.lib.tracker.service.pub.ReferUtil
import com.lorvonix.lib.xavier.XRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 货源列表页面，货车司机版
 */
class WanderCarListActivity : BaseListActivity() {


    /**
     * Kept so onGetResult can reach the fragment's empty view; set once in
     * initFragmentAndPresenter.
     */
    var mViewGoodsFragment: WanderFragment? = null
    /**
     * Created in initFragmentAndPresenter and bound to the fragment both ways; later reloads use
     * mCurrentPresenterRef instead.
     */
    private var presenter: BaseListContract.Presenter? = null
    /**
     * Start city ids as strings, holding zero or one entry: each writer clears it before adding a
     * single id. getSelectedData, RoamTabRequest.startList and the filter dialog URI all read it.
     */
    var startIds: ArrayList<String> = arrayListOf()

    override fun getPageName(): String {
        return PAGE_NAME
    }

    override fun getTrackPageName(): String {
        return PAGE_NAME
    }


    /**
     * Re-resolved from startIds on every getSelectedData call rather than cached across
     * selections.
     */
    private var startPlaces: List<Place> = ArrayList()

    /**
     * Numeric start city id, 0 when the header has no start city; used as the picker's default
     * place and as a tracking parameter.
     */
    var mStartId = 0
    /**
     * One-element list mirroring roamDistance as text, e.g. roamDistance 2 gives ["2"]; sent as
     * extraDataResult.vehicleKm.
     */
    var mVehicleKm: ArrayList<String> = arrayListOf()

    // 公里数Code
    var roamDistance = 0
    /**
     * Mirror of truckLength as text; from the header it is Double.toString (4.2 gives "4.2"), from
     * the filter event it is the raw string received.
     */
    var mTruckLengthList: ArrayList<String> = arrayListOf()
    /**
     * Numeric copies of the selection, sent in the tab and feedback requests; the header fills
     * them with 0 or 0.0 when a field is absent.
     */
    var truckLength = 0.0
    var mTruckTypeList: ArrayList<String> = arrayListOf()
    var truckType = 0
    /**
     * Selected tab code sent as screenItemCode; reset to the first tab's code on each tab
     * response, then overwritten by tab clicks.
     */
    var mTabCode = 0
    /**
     * Created on header success and created lazily by onEvent or requestFeedback if the header
     * never succeeded, so initHeadMenu can run from any of these paths.
     */
    var headLineHelper: WinderLineHeaderHelper? = null
    /**
     * Rebuilt and re-added to the wander_tab container on every tab response.
     */
    var mTabFiliterView: WanderTabFiliterView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_wander_car_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Clearing the translucent flag and drawing bar backgrounds lets statusBarColor take
        // effect.
        window.statusBarColor = resources.getColor(R.color.colorPrimary)
        // The guard avoids a second registration, which EventBus rejects; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initEvents() {
        // initTitle wires the header buttons and then starts the header request, so every network
        // load begins from here.
        initTitle()
    }

    override fun initFragmentAndPresenter(): BaseListContract.Presenter {
        // The fragment goes into fragment_container and receives the presenter built from it.
        val fragment = WanderFragment.newInstance(mPageName, null)
        mViewGoodsFragment = fragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment).commit()
            val config = SearchCargPresenterConfig()
            // Auto refresh is switched off at creation; the first list load comes from
            // onListParamChanged(1) once tabs arrive.
            config.closeAutoRefreshWhenPageCreated = true
            presenter = SearchCargoPresenter(fragment, getPageName(), config)
            fragment.setPresenter(presenter)
        }
        return presenter as SearchCargoPresenter
    }

    override fun getFilterView(): IFilterView {
        // Initialise the view with the page name, then return that same view as the filter.
        findViewById<CommonFilterView>(R.id.cfv_filter).init(getPageName())
        return findViewById<CommonFilterView>(R.id.cfv_filter)
    }

    /**
     * Takes the base selection and overwrites start places, truck length, truck type, vehicleKm
     * and screenItemCode with this activity's state. The list therefore follows the header, dialog
     * and tab choices. For example, startIds ["12"] and mTabCode 3 give the places resolved for
     * "12" and screenItemCode 3.
     */
    override fun getSelectedData(): ListParam {
        val listParam = super.getSelectedData()
        startPlaces = PlaceManager.getInstance(this).getPlaceList(startIds)
        listParam.filterSelectedData.startCityResult.places = startPlaces
        listParam.filterSelectedData.truckLengthResult.truckLengthList = mTruckLengthList
        listParam.filterSelectedData.truckTypeResult.truckTypeList = mTruckTypeList
        // ExtraDataResult may be absent from the base selection; create it before writing
        // vehicleKm and screenItemCode.
        if (listParam.filterSelectedData.extraDataResult == null) {
            listParam.filterSelectedData.extraDataResult = ExtraDataResult()
        }
        listParam.filterSelectedData.extraDataResult.vehicleKm = mVehicleKm
        listParam.filterSelectedData.extraDataResult.screenItemCode = mTabCode
        return listParam
    }

    /**
     * 初始标题内容
     */
    private fun initTitle() {
        val backView = findViewById<ImageView>(R.id.wander_back)
        backView.setOnClickListener {
            finish()
        }
        val history = findViewById<TextView>(R.id.wander_history)
        history.setOnClickListener { //历史货单 跳转的是司机端。
            // Clicks closer than 1000 ms apart are ignored. HistoryConfig.hitGray selects the
            // routed mixed page; otherwise the driver records intent opens with a refer spm.
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                val config = HistoryConfig.getConfig()
                if (config != null && config.hitGray) {
                    val recordBuilder = XRouter.resolve(
                        this@WanderCarListActivity,
                        "ymm://im/cargoandcalllogmixPage?page=cargo"
                    )
                    recordBuilder.start(this)
                } else {
                    val intent = DriverCargoIntentBuilder.get().records(this@WanderCarListActivity)
                    //历史货单 曝光 埋点
                    ReferUtil.referPVSpm(intent, getPageName())
                    this@WanderCarListActivity.startActivity(intent)
                }
            }
        }
        val roam_start = findViewById<TextView>(R.id.wander_start)
        roam_start.setOnClickListener {
            // Same 1000 ms guard. The tap is tracked, the picker opens, then the modify exposure
            // is tracked; the picker result arrives later in onCompleted.
            if (ConfigableFastClickUtil.isCanClick(1000)) {

                //出发地点。点击
                CMModuleHelper.getTracker()
                    .tap("roam_region", "click_startcity")
                    .region("content")
                    .param("start_city", mStartId)
                    .track()
                showCitySelectView()

                //出发地点。 修改 曝光
                CMModuleHelper.getTracker()
                    .exposure("roam_region", "exposure_startcity_modify")
                    .param("start_city", mStartId)
                    .region("content")
                    .track()
            }
        }
        val roam_describe = findViewById<TextView>(R.id.wander_describe)
        roam_describe.setOnClickListener {
            // Each dialog parameter is the first list element or an empty string. With startIds
            // ["5"], mVehicleKm ["2"] and empty truck lists, the URI carries
            // start=5&distance=2&truckType=&truckLength=.
            val start = if (startIds.size > 0) startIds[0] else ""
            val distance = if (mVehicleKm.size > 0) mVehicleKm[0] else ""
            val truckType = if (mTruckTypeList.size > 0) mTruckTypeList[0] else ""
            val length = if (mTruckLengthList.size > 0) mTruckLengthList[0] else ""
            val roamingfilterdialog =
                XRouter.resolve(
                    this@WanderCarListActivity,
                    "ymm://rn.cargomatch/roamingfilterdialog?theme=2&start=$start&distance=$distance&truckType=$truckType&truckLength=$length"
                )
            roamingfilterdialog.start(this@WanderCarListActivity)

            //车辆选择点击
            CMModuleHelper.getTracker()
                .tap("roam_region", "click_carchoose")
                .region("content")
                .track()
        }
        // Runs after all click listeners are set, so a header response can update views that are
        // already wired.
        getRoamHeader()
    }

    /**
     * 游走首页顶部
     */
    private fun getRoamHeader() {
        CMModuleHelper.getNetwork().getService(CMApi::class.java).roamHeader(EmptyRq())
            .enqueue(object : BizSafeCallback<BizObjResponse<RoamHeaderResponse>>(this) {
                override fun onBizSuccess(resp: BizObjResponse<RoamHeaderResponse>?) {
                    // All four lists are cleared first, so the header replaces any earlier
                    // selection instead of appending to it.
                    if (resp != null && resp.isSuccess) {
                        startIds.clear()
                        mTruckLengthList.clear()
                        mTruckTypeList.clear()
                        mVehicleKm.clear()
                        val title1 = findViewById<TextView>(R.id.wander_title_tv_title)
                        title1.text = resp.data?.primaryTitle
                        val title2 = findViewById<TextView>(R.id.wander_sub_title)
                        title2.text = resp.data?.secondaryTitle
                        val start = findViewById<TextView>(R.id.wander_start)
                        start.text = resp.data?.startCityDisplay.toString() + "出发"
                        val describe = findViewById<TextView>(R.id.wander_describe)
                        describe.text =
                            resp.data?.roamDistanceDisplay.toString() + " | " + resp.data?.truckLengthDisplay + "  " + resp.data?.truckTypeDisplay
                        // startIds gets an entry only when startCity is present, while mStartId
                        // below falls back to 0; with no start city the tab request sends an empty
                        // start list.
                        resp.data?.startCity?.toInt()?.apply {
                            startIds.add(this.toString())
                        }
                        roamDistance = resp.data?.roamDistance ?: 0
                        truckLength = resp.data?.truckLength ?: 0.0
                        truckType = resp.data?.truckType ?: 0
                        mStartId = resp.data?.startCity ?: 0
                        // The lists mirror the numeric fields just assigned, e.g. an absent
                        // truckLength gives "0.0".
                        mTruckLengthList.add(truckLength.toString())
                        mTruckTypeList.add(truckType.toString())
                        mVehicleKm.add(roamDistance.toString())
                        // Called only after startIds, roamDistance and truckLength are set,
                        // because getRoamTabRequest reads them.
                        requestRoamTab()
                        headLineHelper = WinderLineHeaderHelper()

                        // Builds the route header line from the full header data; the callback
                        // below reports whether it found data.
                        headLineHelper?.initHeadMenu(
                            this@WanderCarListActivity,
                            findViewById(R.id.wander_line), resp.data
                        )

                        headLineHelper?.setOnResponseCallBack { isData ->
                            if (isData) {
                                findViewById<LinearLayout>(R.id.wander_layout).setBackgroundResource(
                                    R.drawable.wander_head_bg
                                )
                            } else {
                                findViewById<LinearLayout>(R.id.wander_layout).setBackgroundResource(
                                    R.drawable.wander_nodata_head_bg
                                )
                            }
                        }


                        //车辆选择曝光
                        CMModuleHelper.getTracker()
                            .exposure("roam_region", "exposure_carchoose")
                            .region("content")
                            .param(
                                "intent_precid",
                                resp.data?.roamDistanceDisplay.toString() + resp.data?.truckLengthDisplay + resp.data?.truckTypeDisplay
                            )
                            .track()

                        //出发地点 曝光
                        CMModuleHelper.getTracker()
                            .exposure("roam_region", "exposure_startcity")
                            .region("content")
                            .param("start_city", mStartId)
                            .track()
                    }
                }

                override fun onError(call: Call<BizObjResponse<RoamHeaderResponse>>, error: ErrorInfo) {
                    // Only the base callback's error handling runs; fields and views keep their
                    // previous values.
                    super.onError(call, error)
                }
            })
    }

    /**
     * 游走首页Tab
     */
    private fun requestRoamTab() {
        // Sends start ids, distance and truck length, but not truck type. A response clears the
        // tab container, takes the first tab's code, asks the presenter to reload and builds a
        // fresh tab view.
        CMModuleHelper.getNetwork().getService(CMApi::class.java).venueTab(getRoamTabRequest())
            .enqueue(object : BizSafeCallback<RoamTabResponse?>(this@WanderCarListActivity) {
                override fun onBizSuccess(resp: RoamTabResponse?) {
                    if (resp != null) {
                        findViewById<LinearLayout>(R.id.wander_tab).removeAllViews()
                        // An empty tab list leaves mTabCode at its previous value.
                        if (resp.getTabItems()?.size!! > 0) {
                            mTabCode = resp.getTabItems()!!.get(0).getCode()
                        }
                        // The reload runs before the tab view is built, so getSelectedData already
                        // sees the first tab's code.
                        val presenter = mCurrentPresenterRef.get()
                        if (presenter != null) {
                            (presenter as ISearchListPresenter).onListParamChanged(1)
                        }
                        mTabFiliterView = resp.getTabItems()?.let { tabItems ->
                            WanderTabFiliterView(
                                this@WanderCarListActivity,
                                tabItems,
                                object : WanderTabAdapter.OnActionListenser {
                                    // The adapter's position value is stored directly as the tab
                                    // code. A click scrolls the list to the top, updates mTabCode
                                    // and reloads; a null position reloads with the old code.
                                    override fun onAction(position: Int?) {
                                        // Assumes the first fragment in the manager is the list
                                        // fragment added in initFragmentAndPresenter.
                                        val fragment = supportFragmentManager.getFragments().get(0)
                                        (fragment as ViewGoodsFragment).scrollToTopWithoutAnim()
                                        if (position != null) {
                                            mTabCode = position

                                            //顶部Tab点击
                                            CMModuleHelper.getTracker()
                                                .tap("roam_region", "click_assembly")
                                                .region("assembly_tab")
                                                .param("assembly_type", position)
                                                .track()
                                        }
                                        val presenter = mCurrentPresenterRef.get()
                                        if (presenter != null) {
                                            (presenter as ISearchListPresenter).onListParamChanged(1)
                                        }
                                    }
                                })
                        }
                        findViewById<LinearLayout>(R.id.wander_tab).addView(mTabFiliterView)
                    }
                }
            })
    }

    private fun getRoamTabRequest(): RoamTabRequest {
        val request = RoamTabRequest()
        // Assigns the activity's own startIds list, not a snapshot.
        request.startList = startIds
        request.vehicleKm = roamDistance
        request.truckLength = truckLength
        return request
    }

    /**
     * 车辆筛选弹窗回调，更新车辆条件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(jsonObject: JSONObject?) {
        try {
            if (jsonObject == null) return
            if (!jsonObject.has("eventName")) return
            if (TextUtils.equals(
                    jsonObject.getString("eventName"), "RoamingDriverFeedbackEvent"
                )
            ) {
                val dataObj = jsonObject.optJSONObject("data")
                if (dataObj != null) {
                    // optString gives "" for a missing key, so an absent field shows as blank text
                    // and later fails to parse as a number.
                    val distance = dataObj.optString("distance")
                    val distanceDesc = dataObj.optString("distanceDesc")
                    val truckLength = dataObj.optString("truckLength")
                    val truckLengthDesc = dataObj.optString("truckLengthDesc")
                    val truckType = dataObj.optString("truckType")
                    val truckTypeDesc = dataObj.optString("truckTypeDesc")
                    val roam_describe = findViewById<TextView>(R.id.wander_describe)
                    roam_describe.text =
                        "$distanceDesc | $truckLengthDesc  $truckTypeDesc"
                    CMModuleHelper.getTracker()
                        .exposure("roam_region", "exposure_carchoose")
                        .region("content")
                        .param("intent_precid", distanceDesc + truckLengthDesc + truckTypeDesc)
                        .track()
                    mTruckLengthList.clear()
                    mTruckTypeList.clear()
                    mVehicleKm.clear()
                    mTruckLengthList.add(truckLength)
                    mTruckTypeList.add(truckType)
                    mVehicleKm.add(distance)
                    // A NumberFormatException is caught below, and the steps above have already
                    // run. With distance "" the lists and text hold the new values, the numeric
                    // fields keep the old ones, and no tab request is sent. Parse order matters: a
                    // failure on truckType leaves roamDistance and truckLength already updated.
                    roamDistance = distance.toInt()
                    this.truckLength = truckLength.toDouble()
                    this.truckType = truckType.toInt()
                    requestRoamTab()
                    if (headLineHelper == null) {
                        headLineHelper = WinderLineHeaderHelper()
                    }
                    // Synthesized header built only from ids and codes, because the event carries
                    // no header titles; it reuses mStartId so the start city is unchanged.
                    val headerResponse = RoamHeaderResponse()
                    headerResponse.startCity = mStartId
                    headerResponse.roamDistance = distance.toInt()
                    headerResponse.truckLength = this.truckLength
                    headerResponse.truckType = truckType.toInt()
                    headLineHelper?.initHeadMenu(this, findViewById(R.id.wander_line), headerResponse)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the start-city picker, preselected with mStartId. Completion turns the chosen place
     * into a city code and submits it through requestFeedback; the start city changes only if that
     * request succeeds.
     */
    private fun showCitySelectView() {
        val builder = CityPickerDialogBuilder(this)
        builder.setTitle("设置您的出发地")
        builder.setSelectLevel(3)
        builder.setSelectType(1)
        builder.setCanceledOnTouchOutside(false)
        builder.setDefaultPlaceId(mStartId)
        builder.setEventListener(object : AbsPlacePickerEventListener() {
            override fun onCompleted(data: List<PlaceBean>?) {
                if (data != null) {
                    // Only the first selected place is used.
                    val placeBean = data[0]
                    if (placeBean != null) {
                        val placeService: PlaceService =
                            ApiManager.getImpl(PlaceService::class.java) as PlaceService
                        val place: com.lorvonix.lib.place.service.Place =
                            placeService.getPlace(placeBean.getId())
                        // Depth 2 sends the place's own code and depth 3 sends its parent's code,
                        // so a depth-3 pick submits the city above it. Any other depth submits 0.
                        var placeData = 0
                        when (place.getDeep()) {
                            2 -> placeData = place.getCode()
                            3 -> placeData = place.getParentCode()
                            else -> {
                            }
                        }


                        //城市点击位置
                        requestFeedback(placeData)
                        CMModuleHelper.getTracker()
                            .tap("roam_region", "click_startcity_modify")
                            .region("content")
                            .track()
                    }
                }
            }

            override fun onCancel() {
                // Cancelling only tracks the close; no state changes.
                super.onCancel()

                //关闭
                CMModuleHelper.getTracker()
                    .tap("roam_region", "click_startcity_close")
                    .region("content")
                    .track()
            }
        })
        builder.setSearchEnable(true)
        builder.setAllCityEnable(true)
        // The picker is fed the full place list from CityPickerDataHelper.
        builder.setPlaceData(CityPickerDataHelper.getAllPlaceBeanList())
        val cityPickerDialog = builder.build()
        cityPickerDialog.show()
    }

    /**
     * Writes the start label for a city code. Every depth branch produces getShortName, whatever
     * isDirectCity returns; a depth outside 0–3 leaves the address empty. Code 0 shows the
     * placeholder label instead.
     */
    private fun formatAddressFromCityCode(cityCode: Int) {
        val placeService: PlaceService =
            ApiManager.getImpl(PlaceService::class.java) as PlaceService
        var address = ""
        val placeBean: com.lorvonix.lib.place.service.Place = placeService.getPlace(cityCode)
        // Runs before the depth switch for every code and reads the place's parent.
        val isDistrictCity: Boolean = isDirectCity(placeBean)
        when (placeBean.getDeep()) {
            0, 1 -> address = placeBean.getShortName()
            2, 3 -> address = if (isDistrictCity) {
                if (placeBean.getName() == "北京市"
                    || placeBean.getName() == "上海市" || placeBean.getName() == "天津市"
                    || placeBean.getName() == "重庆市" || placeBean.getName() == "香港特别行政区"
                    || placeBean.getName() == "澳门特别行政区"
                ) {
                    placeBean.getShortName()
                } else {
                    placeBean.getShortName()
                }
            } else {
                placeBean.getShortName()
            }
        }
        // Code 0 is what the picker submits for an unsupported depth, so that path ends on the
        // placeholder label.
        if (cityCode == 0) {
            (findViewById<View>(R.id.wander_start) as TextView?)?.text = "出发地"
        } else {
            (findViewById<View>(R.id.wander_start) as TextView?)?.text = "${address}出发"
        }

        //出发城市变更曝光
        CMModuleHelper.getTracker()
            .exposure("roam_region", "exposure_startcity")
            .region("content")
            .track()
    }

    /**
     * Joins the parent's and the place's short names and tests the joined text for any of the six
     * city names. A match in either part counts, e.g. a district whose parent short name contains
     * 北京.
     */
    private fun isDirectCity(placeBean: com.lorvonix.lib.place.service.Place): Boolean {
        val parent: com.lorvonix.lib.place.service.Place = placeBean.getParent()
        val parentShortName: CharSequence = parent.getShortName() + placeBean.getShortName()

        return (parentShortName.contains("北京") || parentShortName.contains("上海")
                || parentShortName.contains("天津") || parentShortName.contains("重庆")
                || parentShortName.contains("香港") || parentShortName.contains("澳门"))
    }

    /**
     * Submits the picked start city with the current distance, length and type. On success it
     * commits mStartId, the label and startIds, reloads tabs, rebuilds the header line and shows a
     * toast. On error only the failure toast appears, and all state stays on the previous city.
     */
    private fun requestFeedback(startId: Int) {
        val request = RoamFeedbackRequest()
        request.startCityId = startId
        request.preferDistanceCode = roamDistance
        request.truckLength = truckLength
        request.truckType = truckType
        CMModuleHelper.getNetwork().getService(CMApi::class.java).roamFeedback(request)
            .enqueue(object : BizSafeCallback<BaseResponse>(this@WanderCarListActivity) {
                override fun onBizSuccess(resp: BaseResponse?) {
                    if (resp != null && resp.isSuccess()) {
                        mStartId = startId
                        formatAddressFromCityCode(mStartId)
                        // startIds is replaced only after success, so the tab request and later
                        // list loads use the confirmed city.
                        startIds.clear()
                        startIds.add(mStartId.toString())

                        requestRoamTab()
                        if (headLineHelper == null) {
                            headLineHelper = WinderLineHeaderHelper()
                        }
                        // Rebuilt from the activity's fields because the feedback response carries
                        // no header data.
                        val headerResponse =
                            RoamHeaderResponse()
                        headerResponse.startCity = mStartId
                        headerResponse.roamDistance = roamDistance
                        headerResponse.truckLength = truckLength
                        headerResponse.truckType = truckType
                        headLineHelper?.initHeadMenu(
                            this@WanderCarListActivity,
                            findViewById(R.id.wander_line),
                            headerResponse
                        )
                        ToastUtil.showToast(this@WanderCarListActivity, "提交成功")
                    }
                }

                override fun onError(call: Call<BaseResponse>, error: ErrorInfo) {
                    super.onError(call, error)
                    ToastUtil.showToast(this@WanderCarListActivity, "提交失败")
                }
            })
    }

    /**
     * After the base handling, an empty cargo list swaps the fragment's empty view to the rest
     * image and texts; a non-empty or null list leaves it untouched.
     */
    override fun onGetResult(pullOrRefresh: Boolean, data: Any?) {
        super.onGetResult(pullOrRefresh, data)
        val response = data as CargoesWithRecommendsResponse
        // 无货源时的缺省页文案
        if (response != null) {
            // Only an empty list (size 0) triggers the custom empty state, not a null list.
            if (response.list != null && response.list.size == 0) {
                val emptyLayout =
                    if (mViewGoodsFragment != null) mViewGoodsFragment?.emptyView else null

                if (emptyLayout != null) {
                    emptyLayout.setImageResource(R.drawable.history_empty)
                    emptyLayout.setLabel("暂无货源")
                    emptyLayout.setDescription("休息...休息一下")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the destroyed activity stops receiving
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        //游走页面pageName
        const val PAGE_NAME = "roam_region"

        /**
         * 通过uri创建intent
         *
         * @param context Context
         * @param uri     Uri
         * @return Intent
         */
        fun buildIntent(context: Context?, uri: Uri): Intent {
            val intent = Intent(context, WanderCarListActivity::class.java)
            // The URI travels as a string extra under PARAMS_URI.
            intent.putExtra(PARAMS_URI, uri.toString())
            return intent
        }
    }
}
