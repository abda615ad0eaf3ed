/*
 * Lets the user edit an existing ride search plan and returns the edited values to the caller.
 * onCreate reads a RideModifyModel from the RIDE_INFO extra, fills the start and end place views,
 * the weight and volume fields and the broadcast switch from it, and wires every listener. Places
 * come from city picker dialogs, and detail addresses come from a routed screen whose result
 * returns through onActivityResult under request codes 1000 and 1001. Submitting validates the
 * form and posts it through SubscribeModel.getReport. The server's flag then either finishes with
 * RESULT_OK and result extras or shows a dialog that can resubmit with saveFlag true and finish.
 */
package com.lorvonix.biz.cargomatch.biz.ride

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mb.lib.ui.citypicker.AbsPlacePickerEventListener
import com.mb.lib.ui.citypicker.CityPickerDialogBuilder
import com.mb.lib.ui.citypicker.PlaceBean
import com.mb.lib.ui.citypicker.data.CityPickerDataHelper
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.ride.bean.AddressInfo
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideCarDetailAddress
import com.mb.cargomatch.biz.search.ride.bean.RideModifyModel
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideMsgModel
import com.lorvonix.biz.cargomatch.biz.ride.util.DecimalInputTextWatcher
import com.lorvonix.biz.cargomatch.biz.ride.widget.ChoosePlaceView
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RideCarFilterConfig
import com.lorvonix.biz.cargomatch.util.JsonUtils
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.scheme.Router
import kotlinx.android.synthetic.main.activity_ride_car_modify.*
import java.io.Serializable

class RideCarModifyActivity : YmmCompatActivity() {

    /**
     * Assigned once in onCreate from the RIDE_INFO extra and read only while seeding the views
     * there; any read before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mRideInfo: RideModifyModel
    /**
     * Nullable because the system service is cast with as InputMethodManager?; its only use is
     * hiding the keyboard when the background is tapped.
     */
    private var mInputMethodManager: InputMethodManager? = null
    /**
     * One instance per activity, shared by the first submit and by the saveFlag resubmission from
     * showDialog.
     */
    private val subscribeModel: SubscribeModel = SubscribeModel()

    /**
     * RIDE_INFO is the input extra read in onCreate; the other keys name the extras put on the
     * RESULT_OK intent.
     */
    companion object {
        const val PAGE_NAME = "mbyp_revise"
        const val START_ADDRESS = "start_address"
        const val START_ID = "start_id"
        const val END_ADDRESS = "end_address"
        const val END_ID = "end_id"
        const val RIDE_WEIGHT = "ride_weight"
        const val RIDE_VOLUME = "ride_volume"
        const val RIDE_SWITCH = "ride_switch"
        const val RIDE_INFO = "start_info"


        @JvmStatic
        fun buildIntent(context: Context?, info: RideModifyModel): Intent {
            // onCreate reads this extra with getSerializableExtra and a non-null cast, so a launch
            // without it fails in onCreate.
            return Intent(context, RideCarModifyActivity::class.java).apply {
                putExtra(RIDE_INFO, info)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ride_car_modify)
        ride_modify_title.setTitle("修改计划")
        ride_modify_title.setLeftBack(this)
        // The title and comment texts replace the layout defaults only when the config value is
        // non-empty; the image load runs every time.
        val config = RideCarFilterConfig.getConfig()
        if (config.brocastTitle.isNullOrEmpty().not()) {
            modify_push_tip_txt.text = config.brocastTitle
        }
        if (config.broadcastComment.isNullOrEmpty().not()) {
            modify_push_tip_content.text = config.broadcastComment
        }
        ImageLoader.with(this).load(config.broadcastUrl).into(modify_push_tip_img)
        mRideInfo = intent.getSerializableExtra(RIDE_INFO) as RideModifyModel
        choose_start_city.mDetailViewDefaultHintText = getString(R.string.tab_subscribe_detail_input_start)
        choose_end_city.mDetailViewDefaultHintText = getString(R.string.tab_subscribe_detail_input_end)
        choose_start_city.setPlaceList(mRideInfo.startCityIds)
        choose_end_city.setPlaceList(mRideInfo.endCityIds)
        choose_start_city.setDetailContentAddress(mRideInfo.startAddress)
        // A downgraded plan forces select mode off on both sides whatever the showDetail flags
        // say, and the same isDowngrade flag is then passed to resetStatus.
        choose_start_city.setAddressSelectMode(if (mRideInfo.isDowngrade) false else mRideInfo.startShowDetail)
        choose_end_city.setDetailContentAddress(mRideInfo.endAddress)
        choose_end_city.setAddressSelectMode(if (mRideInfo.isDowngrade) false else mRideInfo.endShowDetail)
        et_weight.setText(mRideInfo.weight)
        et_volume.setText(mRideInfo.volume)
        modify_switch_push.isChecked = mRideInfo.switch
        choose_start_city.resetStatus(mRideInfo.isDowngrade)
        choose_end_city.resetStatus(mRideInfo.isDowngrade)
        mInputMethodManager =
            et_weight.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        et_weight.isFocusable = true
        et_weight.isFocusableInTouchMode = true
        et_volume.isFocusable = true
        et_volume.isFocusableInTouchMode = true

        // The checks run in order (start, end, weight, volume) and the first failure toasts and
        // stops, so submitReport runs with saveFlag false only when all four pass. Weight and
        // volume are checked only for emptiness here.
        ride_find.setOnClickListener {
            if (choose_start_city.isInformationInValid) {
                UiTools.showToast(this@RideCarModifyActivity, getString(R.string.tab_subscribe_ride_start_address))
                return@setOnClickListener
            }
            if (choose_end_city.isInformationInValid) {
                UiTools.showToast(this@RideCarModifyActivity, getString(R.string.tab_subscribe_ride_end_address))
                return@setOnClickListener
            }
            if (et_weight.text.isNullOrEmpty()) {
                UiTools.showToast(this@RideCarModifyActivity, getString(R.string.tab_subscribe_ride_weight))
                return@setOnClickListener
            }
            if (et_volume.text.isNullOrEmpty()) {
                UiTools.showToast(this@RideCarModifyActivity, getString(R.string.tab_subscribe_ride_volume))
                return@setOnClickListener
            }
            submitReport()
        }

        choose_start_city.pageName = PAGE_NAME
        // The picker opens only when ConfigableFastClickUtil.isCanClick(1000) allows it.
        choose_start_city.setAddClickListener {
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                getStartCity()
            }
        }

        choose_end_city.pageName = PAGE_NAME
        choose_end_city.setAddClickListener {
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                getEndCity()
            }
        }

        // Only switching off raises the warning dialog. When that dialog's negative button sets
        // the switch back to true, this listener fires again with isChecked true and does nothing,
        // so no loop occurs.
        modify_switch_push.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                pushshowDialog()
            }
        }

        // Both statuses are read before validation, and the swap happens only when both sides are
        // valid, so a half-filled route is never swapped.
        ride_modify_switch_city.setOnClickListener {
            val mStartStatus = choose_start_city.currentStatus
            val mEndStatus = choose_end_city.currentStatus
            if (choose_start_city.isInformationInValid) {
                UiTools.showToast(this@RideCarModifyActivity, getString(R.string.tab_subscribe_select_start_citys))
                return@setOnClickListener
            }
            if (choose_end_city.isInformationInValid) {
                UiTools.showToast(this@RideCarModifyActivity, getString(R.string.tab_subscribe_select_end_citys))
                return@setOnClickListener
            }
            choose_start_city.setStatus(mEndStatus)
            choose_end_city.setStatus(mStartStatus)
        }

        // On focus the hint is moved into the view's tag and cleared; on blur it is restored from
        // the tag. The tag is the only place the hint is kept while the field is focused.
        et_weight.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val hint = et_weight.hint.toString()
                et_weight.tag = hint
                et_weight.hint = ""
            } else {
                val tagStr = et_weight.tag.toString()
                et_weight.hint = tagStr
            }
        }

        // Weight and volume use the same DecimalInputTextWatcher arguments, except that volume
        // passes an extra false.
        et_weight.addTextChangedListener(DecimalInputTextWatcher(et_weight, 4, 1))
        et_volume.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val hint = et_volume.hint.toString()
                et_volume.tag = hint
                et_volume.hint = ""
            } else {
                val tagStr = et_volume.tag.toString()
                et_volume.hint = tagStr
            }
        }

        et_volume.addTextChangedListener(DecimalInputTextWatcher(et_volume, 4, 1, false))

        // et_weight's window token also serves et_volume, because both fields sit in the same
        // window.
        modify_layout.setOnClickListener {
            mInputMethodManager?.hideSoftInputFromWindow(et_weight.windowToken, 0)
        }

        // Start uses request code 1000 and end uses 1001. onActivityResult and
        // setDetailSelectContent match on these same numbers, so they must change together.
        choose_start_city.mOnDetailViewSelect = (object : ChoosePlaceView.OnDetailViewSelect {
            override fun onSelectDetailAddress(currentAddress: RideCarDetailAddress?) {
                jumpToDetailSelectActivity(currentAddress, 1000)
            }
        })

        choose_end_city.mOnDetailViewSelect = (object : ChoosePlaceView.OnDetailViewSelect {
            override fun onSelectDetailAddress(currentAddress: RideCarDetailAddress?) {
                jumpToDetailSelectActivity(currentAddress, 1001)
            }
        })
    }


    /**
     * jump to detail select activity
     *
     * @param address
     */
    private fun jumpToDetailSelectActivity(address: RideCarDetailAddress?, requestCode: Int) {
        // Builds the data JSON with a "from" field and an "address" object. A null address is
        // replaced by an empty RideCarDetailAddress. If serialization throws, the exception is
        // swallowed and the route opens without "address".
        val param = JsonObject()
        param.addProperty("from", "13")
        val addrExtra = address?:RideCarDetailAddress()
        try {
            val jsonStr = JsonUtils.toJson(addrExtra)
            // Round-trips through a JSON string so that Gson yields a JsonObject, which is what
            // param.add needs.
            val element = Gson().fromJson(jsonStr.toString(), JsonObject::class.java)
            param.add("address", element)
        } catch (e: Exception){
            e.toString()
        }
        // The whole param object is URI-encoded into the data query. The screen's answer comes
        // back as the "params" string extra read in setDetailSelectContent.
        val intent = Router.route(this, Uri.parse("ymm://rn.global-business/citysearch?data=${Uri.encode(param.toString())}"))
        val pluginController = ApiManager.getImpl<IPluginController>(IPluginController::class.java)
        // The requestCode passed here is the value onActivityResult matches.
        pluginController.startActivityForResult(this, intent, requestCode, null)
    }

    /**
     * Clears focus on both fields each time the page resumes, including after a picker or the
     * detail screen returns, which triggers the focus listeners to restore their hints.
     */
    override fun onResume() {
        super.onResume()
        et_weight.clearFocus()
        et_volume.clearFocus()
    }

    /**
     * Get start's place list
     */
    private fun getStartCity() {
        val builder = CityPickerDialogBuilder(this)
        builder.setTitle("选择出发地")
        builder.setSelectLevel(3)
        builder.setSelectType(1)
        builder.setAllCityEnable(true)
        builder.setEventListener(object : AbsPlacePickerEventListener() {
            override fun onCompleted(placeBeans: List<PlaceBean?>) {
                // An empty selection is ignored. Otherwise only the first picked place is added.
                if (placeBeans.isEmpty()) {
                    return
                }
                // Only the first picked place is added, and the !! throws if that entry is null.
                choose_start_city.addPlace(placeBeans[0]!!.id)
            }

            override fun onCancel() {}
        })
        // The place data is supplied after the listener is set, and the dialog is built and shown
        // at once.
        builder.setPlaceData(CityPickerDataHelper.getAllPlaceBeanList())
        val dialog = builder.build()
        dialog.show()
    }

    /**
     * Get end's place list
     */
    private fun getEndCity() {
        val builder = CityPickerDialogBuilder(this)
        builder.setTitle("选择目的地")
        builder.setSelectLevel(3)
        builder.setSelectType(1)
        builder.setAllCityEnable(true)
        builder.setEventListener(object : AbsPlacePickerEventListener() {
            override fun onCompleted(placeBeans: List<PlaceBean?>) {
                if (placeBeans.isEmpty()) {
                    return
                }
                // Same handling as the start picker: an empty list is ignored, only placeBeans[0]
                // is added, and a null first entry throws.
                choose_end_city.addPlace(placeBeans[0]!!.id)
            }

            override fun onCancel() {}
        })
        builder.setPlaceData(CityPickerDataHelper.getAllPlaceBeanList())
        val dialog = builder.build()
        dialog.show()
    }

    /**
     * Submit the modified plan
     *
     * @param saveFlag flag of  saving or not
     */
    private fun submitReport(saveFlag: Boolean = false) {
        // Cities are sent as place code lists and weight and volume as Double parsed from the
        // text. openBroadcast is the string "1" or "0", not a boolean.
        val params: HashMap<String, Any> = HashMap()
        params["startCities"] = choose_start_city.currentPlaceCodes
        params["endCities"] = choose_end_city.currentPlaceCodes
        params["truckWeight"] = et_weight.text.toString().toDouble()
        params["truckCapacity"] = et_volume.text.toString().toDouble()
        params["saveFlag"] = saveFlag
        params["openBroadcast"] = if (modify_switch_push.isChecked) "1" else "0"

        // With no current address, lat and lon are sent as 0.0, while detailAddr is always the
        // view's text.
        val startAddress = AddressInfo().also {
            it.lat = choose_start_city.currentAddress?.lat ?: 0.0
            it.lon = choose_start_city.currentAddress?.lon ?: 0.0
            it.detailAddr = choose_start_city.detailContentViewText
        }
        // Type is 2 in detail mode and 1 otherwise; for example, a start in detail mode and an end
        // that is not give loadAddressType 2 and unLoadAddressType 1.
        params["loadAddressType"] = if (choose_start_city.isCurrentDetailMode) 2 else 1
        params["searchPlanDetailStartAddrReq"] = startAddress

        val endAddress = AddressInfo().also {
            it.lat = choose_end_city.currentAddress?.lat ?: 0.0
            it.lon = choose_end_city.currentAddress?.lon ?: 0.0
            it.detailAddr = choose_end_city.detailContentViewText
        }
        params["unLoadAddressType"] = if (choose_end_city.isCurrentDetailMode) 2 else 1
        params["searchPlanDetailEndAddrReq"] = endAddress

        // The response is read only when saveFlag is false. The saveFlag true resubmission comes
        // from showDialog, which finishes the activity without waiting, so its response is not
        // acted on.
        subscribeModel.getReport(this, params, object : SimpleDataStream<JsonResult<RideMsgModel>>(this) {
            override fun onPostData(data: JsonResult<RideMsgModel>) {
                if (saveFlag.not()) {
                    // Flag 1 shows a dialog whose confirm resubmits and finishes. Flag 2 shows a
                    // dialog whose buttons only close it. Flag 0 returns the result. Any other
                    // value, or null data, does nothing and leaves the page open.
                    when (data.data?.flag) {
                        1 -> showDialog(data.data?.msg, true)
                        2 -> showDialog(data.data?.msg, false)
                        0 -> {
                            CMModuleHelper.getTracker()
                                .tap(PAGE_NAME, "mbyp_revise_Confirm")
                                .track()

                            // Joins the short names of the place codes with a trailing slash, so
                            // codes [a, b] give "nameA/nameB/".
                            val startAddress = StringBuilder()
                            choose_start_city.currentPlaceCodes.forEach { id ->
                                startAddress.append(id?.let {
                                    PlaceManager.getInstance(this@RideCarModifyActivity).getPlace(it).shortName
                                })
                                startAddress.append("/")
                            }

                            val endAddress = StringBuilder()
                            choose_end_city.currentPlaceCodes.forEach { id ->
                                endAddress.append(id?.let {
                                    PlaceManager.getInstance(this@RideCarModifyActivity).getPlace(it).shortName
                                })
                                endAddress.append("/")
                            }

                            val intent = Intent().apply {
                                putExtra(START_ADDRESS, startAddress.toString())
                                putExtra(START_ID, choose_start_city.currentPlaceCodes as Serializable)
                                putExtra(END_ADDRESS, endAddress.toString())
                                putExtra(END_ID, choose_end_city.currentPlaceCodes as Serializable)
                                putExtra(RIDE_WEIGHT, et_weight.text.toString())
                                putExtra(RIDE_VOLUME, et_volume.text.toString())
                                putExtra(RIDE_SWITCH, modify_switch_push.isChecked)
                            }
                            // The caller receives display strings, place code lists, weight and
                            // volume as the raw text, and the switch state.
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }

                }
            }
            override fun onPostError(errorInfo: ErrorInfo) {
                // Error type 3 shows the server message as a toast through the plugin context;
                // every other type goes to the default SimpleDataStream handling.
                if (errorInfo.errorType == 3) {
                    ToastUtil.showToast(PluginCargoContextUtil.get(), errorInfo.message)
                } else {
                    super.onPostError(errorInfo)
                }
            }

            override fun onPostComplete() {
            }
        }
        )
    }

    /**
     * warm tips when changing prams api
     *
     * @param message
     * @param isJump
     */
    private fun showDialog(message: String?, isJump: Boolean) {
        // Not cancelable, so the user must pick a button. Cancel only closes the dialog. With
        // isJump, confirm resubmits with saveFlag true, tracks the tap and finishes immediately
        // with only weight, volume and switch, and no address extras.
        val dialogBuilder = XWAlertDialog.Builder(this)
            .setTitle("温馨提示")
            .setMessage(message)
            .setCancelable(false)
            .setMessageGravity(Gravity.CENTER)
            .setNegativeButton("取消"
            ) { _, _ -> }
            .setPositiveButton("确定"
            ) { _, _ ->
                if (isJump) {
                    // Re-reads the current form values instead of reusing the earlier params map.
                    submitReport(true)
                    CMModuleHelper.getTracker()
                        .tap(PAGE_NAME, "mbyp_revise_Confirm")
                        .track()
                    val intent = Intent().apply {
                        putExtra(RIDE_WEIGHT, et_weight.text.toString())
                        putExtra(RIDE_VOLUME, et_volume.text.toString())
                        putExtra(RIDE_SWITCH, modify_switch_push.isChecked)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            .setPositiveTextColor(resources.getColor(R.color.dlg_ok_btn_textcolor))
        dialogBuilder.show()

    }

    /**
     * warm tips when shutting the broadcast
     */
    private fun pushshowDialog() {
        // The negative button turns the broadcast switch back on, and the positive button leaves
        // it off. Neither path reopens this dialog.
        val pushDialog = XWAlertDialog.Builder(this)
            .setTitle("温馨提示")
            .setMessage("关闭语音播报后，无法及时获取最新货源，建议开启收听")
            .setCancelable(false)
            .setMessageGravity(Gravity.CENTER)
            .setNegativeButton("好的"
            ) { _, _ -> modify_switch_push.isChecked = true }
            .setPositiveButton("仍然关闭"
            ) { _, _ -> }
            .setPositiveTextColor(resources.getColor(R.color.dlg_ok_btn_textcolor))
        pushDialog.show()
    }

    /**
     * Cancelled results and null data are dropped, and request codes other than 1000 and 1001 are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            1000 -> setDetailSelectContent(1000, data)
            1001 -> setDetailSelectContent(1001, data)
            else -> {}
        }
    }

    /**
     * Parses the "params" JSON extra into an address. If parsing throws, the empty
     * RideCarDetailAddress created first is applied instead.
     */
    private fun setDetailSelectContent(requestCode: Int, data: Intent) {
        val jsonStr = data.getStringExtra("params")
        var resultAddress = RideCarDetailAddress()
        try {
            resultAddress = Gson().fromJson(jsonStr, RideCarDetailAddress::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 1000 updates the start view; any other code reaching here (only 1001) updates the end
        // view.
        if (requestCode == 1000) {
            choose_start_city.setDetailContentAddress(resultAddress)
        } else {
            choose_end_city.setDetailContentAddress(resultAddress)
        }
    }
}
