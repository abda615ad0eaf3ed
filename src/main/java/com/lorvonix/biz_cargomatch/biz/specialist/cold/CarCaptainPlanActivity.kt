/*
 * Runs the screen for editing one truck's plan and sending it to the server. The screen needs a
 * truck id; it loads the filter options first, and only after those are shown does it ask for the
 * saved plan. Loading and unloading areas are picked in one of two ways, chosen by multiAddress:
 * SimplePickerHelper popups, or a native bridge place picker whose results go into
 * ColdCarCaptainAddressPickerHelper. Every input change calls checkParam, which colours the submit
 * button by whether the required fields are filled. Submit checks the fields again, records a
 * tracking event, uploads the plan and on success opens the plan list and closes this screen.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.reflect.TypeToken
import com.mb.lib.bridge.service.INativeInvokeBridgeService
import com.mb.lib.bridge.service.OnInvokeListener
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.base.BaseCargoMatchActivity
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoTypeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.EmptyDistanceSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.LoadTimeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.UseCarTypeSelectView
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView
import com.lorvonix.biz.cargomatch.ui.filter.picker.SimplePickerHelper
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.CarCaptainPlanFiltersResp
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.CarCaptainPlanInfoReq
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.CarCaptainPlanUploadReq
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.CarCaptainPlanUploadResp
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.ColdCaptainPlanGuideModal
import com.lorvonix.biz_cargomatch.restapi.CMApi
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.xavier.XRouter
import kotlinx.android.synthetic.main.activity_car_captain_upload.*
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles its own clicks through onClick and receives the chosen close time from TimePickDialog
 * through onConfirm.
 */
class CarCaptainPlanActivity : BaseCargoMatchActivity(), View.OnClickListener, TimePickDialog.OnPickerCallBackListener {


    companion object {
        @JvmStatic
        fun buildIntent(context: Context?, uri: Uri): Intent {
            val intent = Intent(context, CarCaptainPlanActivity::class.java)
            intent.putExtra("truckid", uri.getQueryParameter("truckid"))
            return intent
        }
    }

    /**
     * Used as the log tag when a place picker result fails to parse.
     */
    val TAG: String = CarCaptainPlanActivity::class.java.simpleName
    /**
     * When true, both area containers show mStopToast (if it is non-null) and open no picker. A
     * null value counts as false.
     */
    internal var mIsStopUpdateReport: Boolean? = null
    internal var mStopToast: String? = null
    /**
     * Taken from ColdTruckPlanHelper once filters load; showGuide reads its showGuideNum.
     */
    var mColdCaptainPlanGuideModal: ColdCaptainPlanGuideModal? = null
    var truckId: String? = null
    /**
     * Millisecond timestamp string from TimePickDialog. checkParam requires it, and it is sent
     * unchanged in both the upload and the tracking parameters.
     */
    var expirationTime: String? = null
    /**
     * Must match the extra key that buildIntent writes.
     */
    var PARAM_TRUCK_ID = "truckid"
    var timePick: TimePickDialog? = null
    var mStartPlaceHelper: SimplePickerHelper? = null
    var mEndPlaceHelper: SimplePickerHelper? = null
    /**
     * Kept so that reopening a SimplePickerHelper popup shows the previous choice again;
     * refreshStartTv and refreshEndTv update it.
     */
    private var lastSelectedStarts: PlacePickResult? = null
    private var lastSelectedEnds: PlacePickResult? = null
    /**
     * True switches area picking, validation and upload to the mNew* helpers and drops the
     * empty-distance requirement. Null or false uses the SimplePickerHelper pair.
     */
    var multiAddress: Boolean? = null
    /**
     * Upper limit of areas in the bridge picker; null is treated as 1.
     */
    var loadCityNum: Int? = null
    var mNewStartPlaceHelper: ColdCarCaptainAddressPickerHelper? = null
    var mNewEndPlaceHelper: ColdCarCaptainAddressPickerHelper? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_car_captain_upload
    }

    /**
     * Records a tap on the back button before finishing.
     */
    override fun initViews() {
        cct_titlebar.setTitle("编辑计划")
        cct_titlebar.setLeftBackListener { v ->
            CMModuleHelper.getTracker().tap(getPageName(), "return").track()
            finish()
        }
    }

    /**
     * Reads the truck id, wires the listeners, creates the time dialog and starts loading filters.
     * An empty id closes the screen before any listener is set.
     */
    override fun initEvents() {
        val intent = intent
        val bundle = intent.extras
        truckId = bundle?.getString(PARAM_TRUCK_ID)
        if (TextUtils.isEmpty(truckId)) {
            finish()
            return
        }
        ll_close_time_container.setOnClickListener(this)
        container_loading_area.setOnClickListener(this)
        container_unloading_area.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
        et_volume.addTextChangedListener(textWatcher)
        et_weight.addTextChangedListener(textWatcher)
        // Empty distance is required in single-address mode, so each change re-runs validation.
        sv_empty_distance?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(index: Int, map: MutableMap<String?, String?>?) {
                checkParam(false)
            }

        })
        // The dialog reports back through onConfirm, because this activity is its listener.
        timePick = TimePickDialog(this)
        timePick?.listener = this
        refreshFilters()

        // Initial check, so the submit button starts in the disabled colour until the fields are
        // filled.
        checkParam(false)

    }

    /**
     * 更新筛选项
     */
    private fun refreshFilters() {
        // onBizSuccess does nothing; all the work is in onComplete, so what happens depends only
        // on whether ColdTruckPlanHelper now holds filters.
        ColdTruckPlanHelper.getFilterData(this, object : BizSafeCallback<BizObjResponse<CarCaptainPlanFiltersResp?>>(this) {
            override fun onBizSuccess(data: BizObjResponse<CarCaptainPlanFiltersResp?>?) {
            }

            override fun onComplete(call: Call<BizObjResponse<CarCaptainPlanFiltersResp?>>) {
                super.onComplete(call)
                // Without filter data the screen cannot be built, so it closes with a "system
                // busy" toast.
                if (!ColdTruckPlanHelper.hasFilters()) {
                    finish()
                    UiTools.showToast(this@CarCaptainPlanActivity, "系统繁忙，请重试")
                    return
                }
                mColdCaptainPlanGuideModal = ColdTruckPlanHelper.getGuideData()

                //筛选项
                setEmptyDistanceBuilder(ColdTruckPlanHelper.getSurroundingCargoTitle())
                // Each filter view is configured only when the helper returns data for it;
                // otherwise the view keeps its layout default.
                ColdTruckPlanHelper.getCargoTypes()?.let {
                    // Reads the view's current builder, adjusts it and assigns it back to the
                    // view.
                    findViewById<CargoTypeSelectView>(R.id.sv_cargo_type).builder =
                        findViewById<CargoTypeSelectView>(R.id.sv_cargo_type).builder
                            .setSourceData(it)
                            .setTitle("货类要求")
                            .setSubTitle("(选填,可多选)")
                            .hideExpandIcon(true)
                            .setExpanded(true)
                }

                ColdTruckPlanHelper.getUseCarType()?.let {
                    findViewById<UseCarTypeSelectView>(R.id.sv_use_car_type).builder =
                        findViewById<UseCarTypeSelectView>(R.id.sv_use_car_type).builder
                            .setSourceData(it)
                            .setSubTitle("(选填)")
                            .setMaxItemSelectCount(1)
                            .hideExpandIcon(true)
                            .setExpanded(true)
                }

                ColdTruckPlanHelper.getLoadDateTimeItem()?.let {
                    findViewById<LoadTimeSelectView>(R.id.sv_load_time).builder =
                        findViewById<LoadTimeSelectView>(R.id.sv_load_time).builder
                            .setSourceData(it)
                            .setSubTitle("(选填,可多选)")
                            .setItemCountPerLine(3)
                            .hideExpandIcon(true)
                            .setExpanded(true)
                }

                ColdTruckPlanHelper.getHandlingTypeItem()?.let {
                    // Unlike the other views, this one gets a fresh builder from
                    // FilterSelectViewBuilder and calls build().
                    findViewById<CommonSelectView>(R.id.sv_load_limit).builder =
                        FilterSelectViewBuilder.getBuilder()
                            .setSourceData(it)
                            .setTitle("装卸要求")
                            .setSubTitle("(选填)")
                            .hideExpandIcon(true)
                            .setExpanded(true)
                            .build()
                }
                // The saved plan is requested only after every filter view has its source data.
                getSearchInfo()
            }
        })
    }

    /**
     * 最大找货范围
     */
    private fun setEmptyDistanceBuilder(title: String?) {
        val spanTitle: CharSequence =
            if (title.isNullOrBlank()) "*找货最大空放范围" else "*$title"
        val spannable = SpannableString(spanTitle)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FF5B00"))
        spannable.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        ColdTruckPlanHelper.getEmptyDistances()?.let {
            findViewById<EmptyDistanceSelectView>(R.id.sv_empty_distance).builder =
                findViewById<EmptyDistanceSelectView>(R.id.sv_empty_distance).builder
                    .setSourceData(it)
                    .setSpanTitle(spannable)
                    .setSubTitle("(必填)")
                    .setItemCountPerLine(3)
                    .hideExpandIcon(true)
                    .setExpanded(true)
        }
    }

    /**
     * Sends the truck id. The response goes to CarCaptainPlanActivitySearchInfoCallback, which
     * receives this activity.
     */
    fun getSearchInfo() {
        val carCaptainPlanInfoReq = CarCaptainPlanInfoReq()
        carCaptainPlanInfoReq.truckId = truckId
        val callCarCaptainSearchInfo =
            CMModuleHelper.getNetwork().getService(CMApi::class.java).getCarCaptainSearchInfo(carCaptainPlanInfoReq)
        callCarCaptainSearchInfo.enqueue(CarCaptainPlanActivitySearchInfoCallback(this, this))
    }

    /**
     * Shows the guide screen at most showGuideNum times, using a counter saved in user storage.
     * With showGuideNum 2, the first two calls show it and raise the counter to 1 and then 2; the
     * third call sees 2 < 2 as false and skips it.
     */
    fun showGuide() {
        val modal = mColdCaptainPlanGuideModal
        if (modal != null) {
            val showTimes = modal.showGuideNum
            var shownTimes =
                CMStorageHelper.userStorage().get("cold_captain_plan_guide_times", 0)
            if (shownTimes < showTimes) {
                CMStorageHelper.userStorage().put("cold_captain_plan_guide_times", shownTimes + 1)
                startActivity(CarCaptainPlanGuideActivity.buildIntent(this, modal))
            }
        }
    }

    /**
     * Picks the branch by comparing the clicked view with each bound view. The two area branches
     * and submit ignore clicks within 1000 ms of the last accepted one; the close-time row does
     * not.
     */
    override fun onClick(v: View?) {

        when (v) {
            ll_close_time_container -> timePick?.pickAndShow(expirationTime)

            container_loading_area -> {

                if (!ConfigableFastClickUtil.isCanClick(1000)) {
                    return
                }
                if (mIsStopUpdateReport == true) {
                    if (mStopToast != null) {
                        ToastUtil.showToast(this, mStopToast)
                    }
                    return
                }
                if (multiAddress == true) {
                    pickStartCity()
                } else {
                    // Creates both popups on first use, puts back the last selection, then opens
                    // the popup anchored to the clicked container.
                    initCityChooser()
                    mStartPlaceHelper?.setSelectedData(lastSelectedStarts)
                    mStartPlaceHelper?.toggle(v)
                }
            }

            // Same flow as the loading area, but it uses the end helper and lastSelectedEnds.
            container_unloading_area -> {

                if (!ConfigableFastClickUtil.isCanClick(1000)) {
                    return
                }
                if (mIsStopUpdateReport == true) {
                    if (mStopToast != null) {
                        ToastUtil.showToast(this, mStopToast)
                    }
                    return
                }
                if (multiAddress == true) {
                    pickEndCity()
                } else {
                    initCityChooser()
                    mEndPlaceHelper?.setSelectedData(lastSelectedEnds)
                    mEndPlaceHelper?.toggle(v)
                }

            }

            tv_submit -> {

                if (!ConfigableFastClickUtil.isCanClick(1000)) {
                    return
                }

                // Passing true shows the "fill in the required fields" toast when the check fails.
                if (!checkParam(true)) {
                    return
                }

                // The tap is tracked before upload starts, so it is recorded whatever the upload
                // result.
                CMModuleHelper.getTracker()
                    .tap(getPageName(), "submit")
                    .param("carcaptain_selection", buildTrackParam())
                    .track()

                upLoad()
            }
        }
    }

    /**
     * Records the keys of the selected items. Each array is added only when its view returns a
     * non-null selection, and only the first use-car-type key is kept. Volume and weight go in as
     * raw text, which may be empty. A null closeTime makes JSONObject.put remove that key.
     */
    private fun buildTrackParam(): JSONObject {
        val json = JSONObject()
        val cargoTypes = sv_cargo_type.selectedData
        cargoTypes?.let {
            val array = JSONArray()
            for (type in cargoTypes) {
                array.put(type.key)
            }
            json.put("cargoType", array)
        }
        val loadTypes = sv_load_time.selectedData
        loadTypes?.let {
            val array = JSONArray()
            for (type in loadTypes) {
                array.put(type.key)
            }
            json.put("loadTimeType", array)
        }

        val handlings = sv_load_limit.selectedData
        handlings?.let {
            val array = JSONArray()
            for (type in handlings) {
                array.put(type.key)
            }
            json.put("loadRequireType", array)
        }

        val useCarTypes = sv_use_car_type.selectedData
        if (useCarTypes?.size ?: 0 > 0) {
            json.put("truckUseType", useCarTypes[0].key)
        }

        json.put("volume", et_volume.text.toString())
        json.put("weight", et_weight.text.toString())
        json.put("closeTime", expirationTime)

        return json

    }


    /**
     * Shows only the hour of the chosen time, in GMT+08:00, after the prefix "今天". A timestamp at
     * 18:xx shows "今天18:00". Hour 0 is shown as 24, so midnight reads "今天24:00".
     */
    override fun onConfirm(selectedTimeStamp: String) {
        expirationTime = selectedTimeStamp
        var sdf = SimpleDateFormat("HH")
        sdf.timeZone = TimeZone.getTimeZone("GMT+08:00")
        // The string is read as epoch milliseconds; a non-numeric value throws here.
        val timeStr = sdf.format(selectedTimeStamp.toLong())
        var time = Integer.parseInt(timeStr)
        if (time == 0) {
            time = 24
        }
        val yymmdd = "今天$time:00"
        tv_close_time.setTextColor(if (yymmdd.isEmpty()) Color.parseColor("#99999999") else Color.parseColor(
            "#FF333333"
        ))
        tv_close_time.text = yymmdd

        if (TextUtils.isEmpty(selectedTimeStamp)) {
            tv_red_round.visibility = View.GONE
        } else {
            tv_red_round.visibility = View.VISIBLE
        }
        // The close time is required, so validation runs again.
        checkParam(false)

    }

    /**
     * Creates each SimplePickerHelper once and reuses it afterwards. Whole-country, whole-province
     * and whole-city options are turned off. Each selection change updates the matching address
     * text.
     */
    internal fun initCityChooser() {
        if (mStartPlaceHelper == null) {
            val param = SimplePickerHelper.Param().apply {
                showWholeCountry = false
                showWholeCity = false
                showWholeProvince = false
                isStart = true
            }
            mStartPlaceHelper = SimplePickerHelper(this, getPageName(), param)
            mStartPlaceHelper?.setDataChangedListener(object : DataChangeListener {
                override fun OnDataChanged(index: Int, value: Map<String, String>) {
                    refreshStartTv()
                }

            })
        }

        if (mEndPlaceHelper == null) {
            val param = SimplePickerHelper.Param().apply {
                showWholeCountry = false
                showWholeCity = false
                showWholeProvince = false
                isStart = false
            }
            mEndPlaceHelper = SimplePickerHelper(this, getPageName(), param)
            mEndPlaceHelper?.setDataChangedListener(object : DataChangeListener {
                override fun OnDataChanged(index: Int, value: Map<String, String>) {
                    refreshEndTv()
                }

            })
        }
    }

    /**
     * Saves the selection for the next reopen, then shows it.
     */
    internal fun refreshStartTv() {
        lastSelectedStarts = mStartPlaceHelper?.selectedData
        refreshAddress(text_loading_city, mStartPlaceHelper?.selectedData?.places)
    }

    internal fun refreshEndTv() {
        lastSelectedEnds = mEndPlaceHelper?.selectedData
        refreshAddress(text_unloading_city, mEndPlaceHelper?.selectedData?.places)
    }

    /**
     * Switches to the filled-in text colour, shows the joined place names and re-runs validation.
     * Both picker modes use it.
     */
    internal fun refreshAddress(tv: TextView?, places: List<Place>?) {

        tv?.setTextColor(Color.parseColor("#FF333333"))
        tv?.text = convertCodeToName(places)

        checkParam(false)
    }

    override fun getTrackPageName(): String? {
        return getPageName()
    }

    /**
     * Returns whether the plan can be uploaded and colours the submit button to match. In
     * multi-address mode, both mNew* helpers must exist with non-empty places. Otherwise, both
     * SimplePickerHelper selections must have places and an empty distance must be chosen. In both
     * modes, at least one of volume and weight must be non-empty and a close time must be set.
     * Example: areas and distance chosen, volume "10", weight "", time picked gives true.
     */
    private fun checkParam(showToast: Boolean): Boolean {
        var isCanUpload = true
        isCanUpload = if (multiAddress == true) {
            val flag =
                mNewStartPlaceHelper == null || mNewStartPlaceHelper?.places.isNullOrEmpty() || mNewEndPlaceHelper == null || mNewEndPlaceHelper?.places.isNullOrEmpty()
            !flag
        } else {
            val flag =
                mStartPlaceHelper == null || mStartPlaceHelper?.selectedData?.places.isNullOrEmpty() || mEndPlaceHelper == null || mEndPlaceHelper?.selectedData?.places.isNullOrEmpty() || sv_empty_distance.selectedData.isNullOrEmpty()
            !flag
        }

        val volume = et_volume.text.toString()
        val weight = et_weight.text.toString()
        if (!isCanUpload || (TextUtils.isEmpty(volume) && TextUtils.isEmpty(weight)) || TextUtils.isEmpty(
                expirationTime
            )
        ) {
            isCanUpload = false
            if (showToast) {
                UiTools.showToast(this, "请完成必填选项")
            }
        }
        // Same hue either way: opaque when the plan can be uploaded, translucent when not, with
        // corner radius 6.
        tv_submit.background = DrawableUtil.getGradientDrawable(
            if (isCanUpload) Color.parseColor("#FFFA871E") else Color.parseColor(
                "#66FA871E"
            ), 6
        )
        return isCanUpload
    }


    /**
     * Builds the upload request from the current inputs. Location is added only when a last
     * successful fix exists.
     */
    private fun upLoad() {
        val req = CarCaptainPlanUploadReq()
        val location = ApiManager.getImpl(LocationService::class.java)
            .getLastSuccessLocation(this)
        if (location != null) {
            req.lat = location.latitude
            req.lon = location.longitude
        }
        req.truckId = truckId

        // Reads the areas from the helper pair that the current mode uses, matching what
        // checkParam validated.
        if (multiAddress == true) {
            req.start = mNewStartPlaceHelper?.getCityIdsList()
            req.end = mNewEndPlaceHelper?.getCityIdsList()
        } else {
            req.start = mStartPlaceHelper?.selectedData?.getCityIdsList()
            req.end = mEndPlaceHelper?.selectedData?.getCityIdsList()
        }
        req.category = ColdTruckPlanHelper.getSelectedStrList(sv_cargo_type.selectedData)
        // Empty distance is sent only in single-address mode, as the first selected key; otherwise
        // it is null.
        req.loadingDistance = if (multiAddress != true) {
            if (sv_empty_distance?.selectedData.isNullOrEmpty()) {
                null
            } else {
                sv_empty_distance?.selectedData?.get(0)?.key
            }
        } else {
            null
        }
        // Only the first selected use-car-type key is sent; with no selection it is null.
        req.lcl = if (sv_use_car_type?.selectedData.isNullOrEmpty()) {
            null
        } else {
            sv_use_car_type?.selectedData?.get(0)?.key
        }
        req.loadDateTime = ColdTruckPlanHelper.getSelectedStrList(sv_load_time.selectedData)
        req.handlingType = ColdTruckPlanHelper.getSelectedStrList(sv_load_limit.selectedData)
        req.expirationTime = expirationTime
        // Volume and weight are sent as raw text; either may be empty, because checkParam needs
        // only one of them.
        req.truckCapacity = et_volume.text.toString()
        req.truckWeight = et_weight.text.toString()
        req.multiAddress = multiAddress
        CMModuleHelper.getNetwork().getService(CMApi::class.java).carCaptainIntentionReport(req)
            .enqueue(object : BizSafeCallback<BizObjResponse<CarCaptainPlanUploadResp>>(this) {
                // A non-empty server toast is shown and the screen stays open. Without a toast,
                // the plan list for this truck is opened and this screen closes.
                override fun onBizSuccess(data: BizObjResponse<CarCaptainPlanUploadResp>?) {
                    val toast = data?.data?.toast
                    if (!TextUtils.isEmpty(toast)) {
                        UiTools.showToast(this@CarCaptainPlanActivity, data?.data?.toast)
                        return
                    }
                    XRouter.resolve(
                        this@CarCaptainPlanActivity,
                        "ymm://cargomatch/coldcargocaptainlist?truckid=" + truckId
                    ).start(this@CarCaptainPlanActivity)
                    finish()
                }

            })
    }

    /**
     * Attached to both the volume and weight fields so every edit re-runs validation.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            checkParam(false)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {

        }
    }


    /**
     * Joins the short names with commas. For places A and B it returns "A,B"; null or empty input
     * gives "".
     */
    private fun convertCodeToName(places: List<Place>?): String {
        if (!CollectionUtil.isEmpty(places)) {
            val stringBuilder = StringBuilder()
            for (index in 0 until places!!.size) {
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(",")
                }
                stringBuilder.append(places[index].shortName)
            }
            return stringBuilder.toString()
        }
        return ""
    }

    /**
     * On each touch-down, records where it happened and may hide the keyboard. If the keyboard
     * looks open it is hidden wherever the touch lands. Otherwise it is hidden only when a focused
     * EditText was touched outside its bounds. The event is always passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // Must be stored before isShouldHideInput runs, because that method reads these
            // coordinates.
            mDownX = ev.x
            mDownY = ev.y
            if (isSoftShowing()) {
                UiTools.hideSoftInputWindow(this, currentFocus)
            } else {
                val v = currentFocus
                if (isShouldHideInput(currentFocus)) {
                    UiTools.hideSoftInputWindow(this, v)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Treats any gap between the decor view height and the bottom of the visible frame as an open
     * keyboard. Height 2000 with a bottom of 1200 leaves 800, so it returns true.
     */
    private fun isSoftShowing(): Boolean {
        //获取当前屏幕的高度
        val screenHeight = window.decorView.height
        //当前视图显示的大小
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        return screenHeight - rect.bottom != 0
    }

    private var mDownX = 0f
    private var mDownY = 0f

    /**
     * Returns true only for an EditText when the last touch-down was outside its window bounds.
     * The bounds checks are strict, so a touch exactly on an edge counts as outside. Any other
     * view, or null, gives false.
     */
    private fun isShouldHideInput(v: View?): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left: Int = leftTop.get(0)
            val top: Int = leftTop.get(1)
            val bottom: Int = top + v.height
            val right: Int = left + v.width
            return !(mDownX > left && mDownX < right && mDownY > top && mDownY < bottom)
        }
        return false
    }

    /**
     * Opens the native place picker through the bridge service for the loading areas. It
     * pre-selects the ids picked last time and caps the count at loadCityNum, or 1 when that is
     * null.
     */
    private fun pickStartCity() {
        val config: MutableMap<String, Any> = HashMap(4)
        config["module"] = "app"
        config["business"] = "ui"
        config["method"] = "placePicker"


        var params: MutableMap<String, Any> = HashMap(4)
        params["title"] = "选择装货地"
        params["level"] = 3
        params["type"] = 2
        params["allCityEnable"] = 1
        params["maxCountLimit"] = loadCityNum ?: 1
        params["heightWeight"] = 0.75
        params["labelTitle"] = "最多选择" + (loadCityNum ?: 1) + "个地区"
        // An empty list when nothing has been picked yet, so the picker opens with no
        // pre-selection.
        val placeResult: List<Int> =  mNewStartPlaceHelper?.placeResult ?: ArrayList()
        params["defaultSelectedIdList"] = placeResult

        config["params"] = params
        val service =
            ApiManager.getImpl(IPluginController::class.java)
        val invokeListener =
            ApiManager.getImpl(INativeInvokeBridgeService::class.java)
        invokeListener.invoke(
            service.getHostContext(this),
            config,
            object : OnInvokeListener {
                // Acts only when the result has code "0" and a "data" entry, and the nested event
                // is "completed"; any other result leaves the current choice unchanged. Parse
                // failures are only logged.
                override fun onResult(b: Boolean, map: Map<String, String>) {
                    if (map.containsKey("code") && TextUtils.equals(
                            map["code"],
                            "0"
                        ) && map.containsKey("data")
                    ) {
                        val data = map["data"]
                        try {
                            val resultObject = JSONObject(data).optJSONObject("data")
                            if (!TextUtils.equals(
                                    "completed", resultObject?.optString("event")
                                )
                            ) {
                                return
                            }

                            val placeListArray =
                                resultObject?.optJSONArray("placeList")
                            val placeList: List<ColdCarCaptainAddressPickerHelper.PlaceItem> =
                                JsonUtil.fromJson(
                                    placeListArray?.toString(),
                                    object : TypeToken<List<ColdCarCaptainAddressPickerHelper.PlaceItem>>() {}.type
                                )
                            // The helper is created on the first completed pick, so checkParam
                            // treats it as missing until then.
                            if (mNewStartPlaceHelper == null) {
                                mNewStartPlaceHelper = ColdCarCaptainAddressPickerHelper()
                            }
                            // The picker's items are turned into integer ids, and those ids into
                            // Place objects. The ids feed the next pre-selection; the places feed
                            // the text, validation and upload.
                            mNewStartPlaceHelper?.placeResult = (mNewStartPlaceHelper?.convertPlaceItem2IntList(
                                placeList) as MutableList<Int>?)
                            mNewStartPlaceHelper?.places = ListConvertHelper.INSTANCE.convertIntCodes2Places(mNewStartPlaceHelper?.placeResult)
                            refreshAddress(text_loading_city,mNewStartPlaceHelper?.places)
                        } catch (e: Exception) {
                            Ymmlog.e(TAG, Log.getStackTraceString(e))
                        }
                    }
                }

            })
    }

    /**
     * Same flow as pickStartCity for the unloading areas. This picker also has allProvinceEnable,
     * and it writes to mNewEndPlaceHelper and the unloading text.
     */
    private fun pickEndCity() {
        val config: MutableMap<String, Any> = HashMap(4)
        config["module"] = "app"
        config["business"] = "ui"
        config["method"] = "placePicker"


        var params: MutableMap<String, Any> = HashMap(4)
        params["title"] = "选择卸货地"
        params["level"] = 3
        params["type"] = 2
        params["allProvinceEnable"] = 1
        params["allCityEnable"] = 1
        params["maxCountLimit"] = loadCityNum ?: 1
        params["heightWeight"] = 0.75
        params["labelTitle"] = "最多选择" + (loadCityNum ?: 1) + "个地区"
        val placeResult: List<Int> =  mNewEndPlaceHelper?.placeResult ?: ArrayList()
        params["defaultSelectedIdList"] = placeResult

        config["params"] = params
        val service =
            ApiManager.getImpl(IPluginController::class.java)
        val invokeListener =
            ApiManager.getImpl(INativeInvokeBridgeService::class.java)
        invokeListener.invoke(
            service.getHostContext(this),
            config,
            object : OnInvokeListener {
                override fun onResult(b: Boolean, map: Map<String, String>) {
                    if (map.containsKey("code") && TextUtils.equals(
                            map["code"],
                            "0"
                        ) && map.containsKey("data")
                    ) {
                        val data = map["data"]
                        try {
                            val resultObject = JSONObject(data).optJSONObject("data")
                            if (!TextUtils.equals(
                                    "completed", resultObject?.optString("event")
                                )
                            ) {
                                return
                            }

                            val placeListArray =
                                resultObject?.optJSONArray("placeList")
                            val placeList: List<ColdCarCaptainAddressPickerHelper.PlaceItem> =
                                JsonUtil.fromJson(
                                    placeListArray?.toString(),
                                    object : TypeToken<List<ColdCarCaptainAddressPickerHelper.PlaceItem>>() {}.type
                                )
                            if (mNewEndPlaceHelper == null) {
                                mNewEndPlaceHelper = ColdCarCaptainAddressPickerHelper()
                            }
                            mNewEndPlaceHelper?.placeResult = (mNewEndPlaceHelper?.convertPlaceItem2IntList(
                                placeList) as MutableList<Int>?)
                            mNewEndPlaceHelper?.places = ListConvertHelper.INSTANCE.convertIntCodes2Places(mNewEndPlaceHelper?.placeResult)
                            refreshAddress(text_unloading_city ,mNewEndPlaceHelper?.places)
                        } catch (e: Exception) {
                            Ymmlog.e(TAG, Log.getStackTraceString(e))
                        }
                    }
                }

            })

    }

    /**
     * Fixed page name used for tracking events and passed to the SimplePickerHelper popups.
     */
    private fun getPageName(): String {
        return "carcaptain_report"
    }

}
