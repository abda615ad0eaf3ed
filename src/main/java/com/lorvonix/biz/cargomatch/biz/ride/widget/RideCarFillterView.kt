/*
 * A form view for a ride search plan: start and end places picked through city dialogs, truck
 * weight and volume typed as decimals, a voice-broadcast switch and, on the newer page, find, load
 * and unload time rows. The find button checks the places and both numbers, then submitReport
 * sends them to SubscribeModel.getReport, and the reply's flag decides whether the ISelectGoods
 * listener is told or a dialog opens, whose confirm resubmits with saveFlag true. Hosts fill the
 * form through getLayoutStatus, getLayoutStatusNew, fastSelect, stopSelect or editModify, and read
 * it back through modify. A guide popup under the start place is shown or hidden by
 * updatePopWindowStatus, and it is not built again once a per-user stored count reaches 1.
 */
package com.lorvonix.biz.cargomatch.biz.ride.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.mb.lib.ui.citypicker.AbsPlacePickerEventListener
import com.mb.lib.ui.citypicker.CityPickerDialogBuilder
import com.mb.lib.ui.citypicker.PlaceBean
import com.mb.lib.ui.citypicker.data.CityPickerDataHelper
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.PluginUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.ride.bean.AddressInfo
import com.mb.cargomatch.biz.search.ride.bean.QuerySearchPlanInfoResponse
import com.mb.cargomatch.biz.search.ride.bean.RideModifyModel
import com.mb.cargomatch.biz.search.ride.bean.SearchPlanRecordDTO
import com.mb.cargomatch.biz.search.ride.util.RideDateUtil
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideMsgModel
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideQueryModel
import com.lorvonix.biz.cargomatch.biz.ride.util.DecimalInputTextWatcher
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel
import com.lorvonix.biz.cargomatch.common.serverconfig.config.RideCarFilterConfig
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.xavier.XRouter

/**
 * A FrameLayout whose three constructors all route through init, so every instance inflates the
 * same layout and wires the same listeners however it is created.
 */
class RideCarFillterView : FrameLayout {
    /**
     * Sends the report request in submitReport; one instance lives as long as the view.
     */
    private val subscribeModel = SubscribeModel()
    /**
     * Set first in init, before inflation; on a scaled display it is a scaled plugin-context proxy
     * rather than the passed context, and inflation, image loading, toasts and dialogs here use
     * it.
     */
    private lateinit var mContext: Context
    /**
     * True only between switch() changing the switch state and the checked-change callback that
     * follows; that callback reads it to skip the broadcast-off dialog and then clears it.
     */
    private var isModifyPush = false
    /**
     * Looked up at the end of initView from the weight field's context; used to hide the keyboard
     * on a tap of the modify layout and before submitting.
     */
    private var mInputMethodManager: InputMethodManager? = null
    /**
     * Told the current places, weight and volume when a report returns flag 0 or when a saveFlag
     * resubmission returns; while null nobody is told.
     */
    internal var mSelectListener: ISelectGoods? = null
    /**
     * Set to true when a layout call starts from initStatus, and to false when it fills from a
     * plan or when the end place's add button passes its checks.
     */
    private var isFrist = false
    /**
     * Stays null when this user's stored count is already 1 or more, because initPopWindow returns
     * before creating it; the null-safe calls elsewhere then do nothing.
     */
    private var mPopWindow: PopupWindow? = null
    private var mPopWindowView: View? = null
    /**
     * Set by setDowngrade from the query's flag; while true, updatePopWindowStatus hides the popup
     * instead of showing it.
     */
    private var isDownGrade = false
    /**
     * Set by the host; the popup is shown only while this is true, together with shouldShow and no
     * downgrade.
     */
    var isCurrentVisible = false
    // 找货、装货、卸货时间的时间戳，0 为未选
    var mFindGoodsTimeStamp = 0L
    /**
     * Copied from the plan in getLayoutStatusNew and reset to 0 by clearLoadTime.
     */
    var mLoadTime = 0L
    /**
     * Copied from the plan in getLayoutStatusNew and reset to 0 by clearUnloadTime.
     */
    var mUnloadTime = 0L

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    /**
     * Every constructor passes defStyleRes as 0, and init uses only the context, so attrs and
     * defStyleAttr have no effect on this view's content.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr, 0)
    }

    /**
     * Same as assigning mSelectListener directly; the last assignment wins.
     */
    fun setSelectListener(listener: ISelectGoods) {
        this.mSelectListener = listener
    }

    /**
     * Order matters: mContext must be set before inflation, and inflation must come before
     * initView and initPopWindow, which both find the layout's views by id.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // ScaleDisplayUtils.isScaled() picks between the proxy and the given context once; later
        // calls in this class do not re-check it.
        mContext =if(ScaleDisplayUtils.isScaled()) ScaleDisplayUtils.createScaledPluginContextProxy(
            context, PluginUtil.getPackageName()
        ) else context
        // The layout is attached to this FrameLayout, which is why the plain findViewById calls
        // throughout the class find the form's views.
        FrameLayout.inflate(mContext, R.layout.ride_find_modify, this)
        initView()
        initPopWindow()
    }

    /**
     * Reads RideCarFilterConfig once, fills the banner, guide and broadcast texts and images from
     * it, and wires all click, focus and text listeners of the form.
     */
    private fun initView() {
        val config = RideCarFilterConfig.getConfig()
        // A null or empty advert copy hides the collapsed tips row; otherwise the collapsed and
        // expanded rows get the same text, and the expanded row's visibility is left to the
        // layout.
        if (config.advertCopyWriting.isNullOrEmpty()) {
            findViewById<RelativeLayout>(R.id.ride_tips_down_layout).visibility = GONE
        } else {
            findViewById<RelativeLayout>(R.id.ride_tips_down_layout).visibility = VISIBLE
            findViewById<TextView>(R.id.ride_tips_down).text = config.advertCopyWriting
            findViewById<TextView>(R.id.ride_tips_up).text = config.advertCopyWriting
        }

        ImageLoader.with(mContext)
            .load(config.advertUrl)
            .into(findViewById(R.id.ride_car_banner_img))

        ImageLoader.with(mContext)
            .load(config.highlightPicUrl)
            .into(findViewById(R.id.guide))

        // Heights are the fixed numbers times ScaleDisplayUtils.keepSize(1F) and widths are the
        // full screen width; with keepSize 3, for example, the guide becomes 166 × 3 = 498 px tall
        // and the banner 266 × 3 = 798 px.
        val keepSize = ScaleDisplayUtils.keepSize(1F)
        val layoutParams = findViewById<ImageView>(R.id.guide).layoutParams
        layoutParams?.height = 166 * keepSize
        layoutParams?.width = DeviceUtils.getScreenWidth(mContext)
        findViewById<ImageView>(R.id.guide).layoutParams = layoutParams
        val layoutParams1 = findViewById<ImageView>(R.id.ride_car_banner_img).layoutParams
        layoutParams1?.height = 266 * keepSize
        layoutParams1?.width = DeviceUtils.getScreenWidth(mContext)
        findViewById<ImageView>(R.id.ride_car_banner_img).layoutParams = layoutParams1
        findViewById<TextView>(R.id.guide_txt).text = config.reportPageGuideComment
        // The broadcast title and comment are replaced only by non-empty config values, so the
        // layout's own text stays when the config gives none.
        if (!config.brocastTitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.push_tip_txt).text = config.brocastTitle
        }
        if (!config.broadcastComment.isNullOrEmpty()) {
            findViewById<TextView>(R.id.push_tip_content).text = config.broadcastComment
        }

        ImageLoader.with(mContext)
            .load(config.broadcastUrl)
            .into(findViewById(R.id.push_tip_img))
        // A tap on the guide text routes to config.guidePicUrl through XRouter, using the same
        // config read at the top of initView.
        findViewById<TextView>(R.id.guide_txt).setOnClickListener {
            XRouter.resolve(mContext, config.guidePicUrl)
                .start(mContext)
        }
        // Tapping either tips row hides it and shows the other, so the two rows toggle back and
        // forth.
        findViewById<RelativeLayout>(R.id.ride_tips_down_layout).setOnClickListener {
            findViewById<RelativeLayout>(R.id.ride_tips_down_layout).visibility = GONE
            findViewById<RelativeLayout>(R.id.ride_tips_up_layout).visibility = VISIBLE
        }
        findViewById<RelativeLayout>(R.id.ride_tips_up_layout).setOnClickListener {
            findViewById<RelativeLayout>(R.id.ride_tips_down_layout).visibility = VISIBLE
            findViewById<RelativeLayout>(R.id.ride_tips_up_layout).visibility = GONE
        }

        // Both fields live in the same window, so hiding the keyboard with the weight field's
        // window token closes it whether weight or volume had focus.
        findViewById<RelativeLayout>(R.id.modify_layout).setOnClickListener {
            if (mInputMethodManager != null) {
                mInputMethodManager!!.hideSoftInputFromWindow(
                    findViewById<EditText>(R.id.et_weight).windowToken,
                    0
                )
            }
        }
        // Turning the switch off by hand opens pushshowDialog; when switch() changed the state,
        // isModifyPush is true for this one callback and the dialog is skipped. The flag is
        // cleared on every callback, so a later change by hand is handled again.
        findViewById<SwitchCompat>(R.id.switch_push).setOnCheckedChangeListener { _, isChecked ->
            if (!isModifyPush && !isChecked) {
                pushshowDialog() // 关闭语音播报弹窗
            }
            isModifyPush = false
        }

        // Swaps start and end by exchanging the two views' currentStatus objects; the start side
        // is checked before the end side, and either invalid side shows its own toast and stops
        // the swap.
        findViewById<ImageView>(R.id.ride_switch_city).setOnClickListener {
            val intello = findViewById<ChoosePlaceView>(R.id.choose_start_city).currentStatus
            val extello = findViewById<ChoosePlaceView>(R.id.choose_end_city).currentStatus
            if (findViewById<ChoosePlaceView>(R.id.choose_start_city).isInformationInValid) {
                UiTools.showToast(
                    mContext,
                    mContext.getString(R.string.tab_subscribe_select_start_citys)
                )
                return@setOnClickListener
            }
            if (findViewById<ChoosePlaceView>(R.id.choose_end_city).isInformationInValid) {
                UiTools.showToast(
                    mContext,
                    mContext.getString(R.string.tab_subscribe_select_end_citys)
                )
                return@setOnClickListener
            }
            findViewById<ChoosePlaceView>(R.id.choose_start_city).setStatus(extello)
            findViewById<ChoosePlaceView>(R.id.choose_end_city).setStatus(intello)
        }

        // Only a tap that ConfigableFastClickUtil.isCanClick(1000) accepts is tracked and opens
        // the start picker.
        findViewById<ChoosePlaceView>(R.id.choose_start_city).setAddClickListener {
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                CMModuleHelper.getTracker().tap("mbyp_main", "mbyp_loading_place").track()
                getStartCity()
            }
        }
        // The end picker opens only once the start view has at least one place code; with none, a
        // toast asks for the start place first.
        findViewById<ChoosePlaceView>(R.id.choose_end_city).setAddClickListener {
            if (ConfigableFastClickUtil.isCanClick(1000)) {
                if (findViewById<ChoosePlaceView>(R.id.choose_start_city).currentPlaceCodes
                        .isEmpty()
                ) {
                    UiTools.showToast(
                        mContext,
                        mContext.getString(R.string.tab_subscribe_select_start_address)
                    )
                } else {
                    CMModuleHelper.getTracker().tap("mbyp_main", "mbyp_unload_place").track()
                    isFrist = false
                    getEndCity()
                }
            }
        }
        // Checks run in a fixed order and stop at the first failure with its own toast: start
        // place, end place, empty weight, empty volume. Only after all pass is the keyboard
        // hidden.
        findViewById<Button>(R.id.ride_find).setOnClickListener {
            if (findViewById<ChoosePlaceView>(R.id.choose_start_city).isInformationInValid) {
                UiTools.showToast(
                    mContext,
                    mContext.getString(R.string.tab_subscribe_ride_start_address)
                )
                return@setOnClickListener
            }
            if (findViewById<ChoosePlaceView>(R.id.choose_end_city).isInformationInValid) {
                UiTools.showToast(
                    mContext,
                    mContext.getString(R.string.tab_subscribe_ride_end_address)
                )
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_weight).text.isNullOrEmpty()) {
                UiTools.showToast(mContext, mContext.getString(R.string.tab_subscribe_ride_weight))
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_volume).text.isNullOrEmpty()) {
                UiTools.showToast(mContext, mContext.getString(R.string.tab_subscribe_ride_volume))
                return@setOnClickListener
            }
            if (mInputMethodManager != null) {
                mInputMethodManager!!.hideSoftInputFromWindow(
                    findViewById<EditText>(R.id.et_weight).windowToken,
                    0
                )
            }
            // Zero written exactly as "0" or "0.0" in either field clears both fields and sends
            // nothing; other text, for example weight "12.5" with volume "0.5", goes on to
            // submitReport.
            if (findViewById<EditText>(R.id.et_weight).text.toString() == "0"
                || findViewById<EditText>(R.id.et_weight).text.toString() == "0.0"
                || findViewById<EditText>(R.id.et_volume).text.toString() == "0"
                || findViewById<EditText>(R.id.et_volume).text.toString() == "0.0"
            ) {
                findViewById<EditText>(R.id.et_weight).setText("")
                findViewById<EditText>(R.id.et_volume).setText("")
            } else {
                submitReport()
            }
        }
        // Read after the listeners above are set, but those listeners only run on later taps, so
        // the manager is in place before they need it.
        mInputMethodManager =
            findViewById<EditText>(R.id.et_weight).context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

        findViewById<EditText>(R.id.et_weight).isFocusable = true
        findViewById<EditText>(R.id.et_weight).isFocusableInTouchMode = true
        // The hint moves into the view's tag when focus arrives and comes back from the tag when
        // focus leaves, so the hint is shown only while the field is unfocused.
        findViewById<EditText>(R.id.et_weight).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                CMModuleHelper.getTracker().tap("mbyp_main", "mbyp_weight").track()
                findViewById<EditText>(R.id.et_weight).tag =
                    findViewById<EditText>(R.id.et_weight).hint.toString() // 保存hint值
                findViewById<EditText>(R.id.et_weight).hint = "" // 清除hint提示
            } else {
                findViewById<EditText>(R.id.et_weight).hint =
                    findViewById<EditText>(R.id.et_weight).tag.toString() // 恢复hint提示
            }
        }
        findViewById<EditText>(R.id.et_weight).addTextChangedListener(
            DecimalInputTextWatcher(
                findViewById(R.id.et_weight),
                4,
                1
            )
        )

        findViewById<EditText>(R.id.et_volume).isFocusable = true
        findViewById<EditText>(R.id.et_volume).isFocusableInTouchMode = true
        // Same hint handling as the weight field, with its own tracking event.
        findViewById<EditText>(R.id.et_volume).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                CMModuleHelper.getTracker().tap("mbyp_main", "mbyp_volume").track()
                findViewById<EditText>(R.id.et_volume).tag =
                    findViewById<EditText>(R.id.et_volume).hint.toString() // 保存hint值
                findViewById<EditText>(R.id.et_volume).hint = "" // 清除hint提示
            } else {
                findViewById<EditText>(R.id.et_volume).hint =
                    findViewById<EditText>(R.id.et_volume).tag.toString() // 恢复hint提示
            }
        }
        // Built like the weight field's watcher with the same two numbers, plus a fourth argument
        // of false.
        findViewById<EditText>(R.id.et_volume).addTextChangedListener(
            DecimalInputTextWatcher(
                findViewById(R.id.et_volume),
                4,
                1,
                false
            )
        )
    }

    /**
     * The storage key is "POP_WINDOW_KEY" followed by the user id, so each account keeps its own
     * count; a stored value of 1 or more returns at once and leaves mPopWindow and mPopWindowView
     * null.
     */
    private fun initPopWindow() {
        val count = CMModuleHelper.getStorage()
            .get("POP_WINDOW_KEY" + ApiManager.getImpl(AccountService::class.java).userId, Int::class.java)
        if (count != null && count >= 1) return
        mPopWindow = PopupWindow()
        val inflate = LayoutInflater.from(context)
        // Inflated with no parent, so the root's layout params are dropped and the popup's size
        // comes from the WRAP_CONTENT values set below.
        mPopWindowView = inflate.inflate(R.layout.ride_car_pop_window, null, false)
        // A tap on the popup's content closes it through disMissPopWindow, which also stores the
        // count.
        mPopWindowView?.findViewById<RelativeLayout>(R.id.content_container)?.setOnClickListener {
            disMissPopWindow()
        }
        mPopWindow?.setContentView(mPopWindowView)
        mPopWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside touches do not close the popup; the content tap and the place views' actions do,
        // and all of these go through disMissPopWindow.
        mPopWindow?.isOutsideTouchable = false

        // Both place views get this handler only when the popup is built; after the early return
        // above they are not given one by this class.
        findViewById<ChoosePlaceView>(R.id.choose_start_city)?.mOnPopWindowAction = (
            object : ChoosePlaceView.OnPopWindowAction {
                override fun onPopWindowAction() {
                    disMissPopWindow()
                }
            })

        findViewById<ChoosePlaceView>(R.id.choose_end_city)?.mOnPopWindowAction = (
            object : ChoosePlaceView.OnPopWindowAction {
                override fun onPopWindowAction() {
                    disMissPopWindow()
                }
            })
    }

    /**
     * The count is stored only when a showing popup is actually closed here, so a call while it is
     * hidden does not use up the one showing.
     */
    private fun disMissPopWindow() {
        if (mPopWindow?.isShowing == true) {
            mPopWindow?.dismiss()
            // 每个用户只显示一次
            CMModuleHelper.getStorage().put("POP_WINDOW_KEY" + ApiManager.getImpl(AccountService::class.java).userId, 1)
        }
    }

    // 控制popwindow的显示
    fun updatePopWindowStatus(shouldShow: Boolean) {
        // 每个用户只显示一次
        val count = CMModuleHelper.getStorage()
            .get("POP_WINDOW_KEY" + ApiManager.getImpl(AccountService::class.java).userId, Int::class.java) // 获取显示次数
        // Three outcomes: with a count under 1 and shouldShow, no downgrade and isCurrentVisible
        // all true, the popup is shown if not already showing; with a count under 1 otherwise, or
        // with a count of 1 or more, a showing popup is dismissed. None of these dismissals stores
        // the count, so the popup can be shown again later.
        if (count == null || count < 1) {
            // 添加条件来控制popwindow何时显示
            if (shouldShow && !isDownGrade && isCurrentVisible) {
                if (mPopWindow?.isShowing != true) {
                    // The x offset is the start view's current width, so with a start view 540 px
                    // wide the popup's left edge sits 540 px right of the view's left edge.
                    mPopWindow?.showAsDropDown(
                        findViewById<ChoosePlaceView>(R.id.choose_start_city), // 显示在choose_start_city下方
                        getPopWindowPosition(), // 这是x偏移
                        -300// y偏移，让popWindow向上移动
                    )
                }
            } else {
                // 当不满足显示条件时隐藏popwindow
                if (mPopWindow?.isShowing == true) {
                    mPopWindow?.dismiss()
                }
            }
        } else {
            // 当popwindow已显示过一次时，确保它被隐藏
            if (mPopWindow?.isShowing == true) {
                mPopWindow?.dismiss()
            }
        }
    }

    /**
     * Only a true value hides the content view; false just clears isDownGrade and leaves the
     * view's visibility as it was. getLayoutStatus calls this before updatePopWindowStatus so the
     * new flag counts there.
     */
    private fun setDowngrade(mDowngrade: Boolean) {
        isDownGrade = mDowngrade
        if (mDowngrade) {
            mPopWindowView?.setVisibility(View.GONE)
        }
    }

    /**
     * Does nothing when the popup was never built, since mPopWindowView is then null.
     */
    fun setPopWindowText(mPopWindowContent: String) {
        val popContentTV = mPopWindowView?.findViewById<TextView>(R.id.pop_content)
        popContentTV?.setText(mPopWindowContent)
    }

    /**
     * Read at call time; before the start view has been laid out its width is 0.
     */
    private fun getPopWindowPosition(): Int {
        return findViewById<ChoosePlaceView>(R.id.choose_start_city).width
    }

    /**
     * Opens a picker over the full place list with the same settings as getEndCity and adds only
     * the first id of a non-empty result to the start view; an empty result or a cancel changes
     * nothing.
     */
    private fun getStartCity() {
        val builder = CityPickerDialogBuilder(context)
        builder.setTitle("选择出发地")
        builder.setSelectLevel(3)
        builder.setSelectType(1)
        builder.setAllCityEnable(true)
        builder.setEventListener(object : AbsPlacePickerEventListener() {
            override fun onCompleted(list: MutableList<out PlaceBean>) {
                if (list.isEmpty()) {
                    return
                }
                findViewById<ChoosePlaceView>(R.id.choose_start_city).addPlace(list[0].id)
            }

            override fun onCancel() {}
        })
        builder.setPlaceData(CityPickerDataHelper.getAllPlaceBeanList())
        builder.build().show()
    }

    /**
     * Mirrors getStartCity, titled for the destination and adding the first picked id to the end
     * view.
     */
    private fun getEndCity() {
        val builder = CityPickerDialogBuilder(context)
        builder.setTitle("选择目的地")
        builder.setSelectLevel(3)
        builder.setSelectType(1)
        builder.setAllCityEnable(true)
        builder.setEventListener(object : AbsPlacePickerEventListener() {
            override fun onCompleted(list: MutableList<out PlaceBean>) {
                if (list.isEmpty()) {
                    return
                }
                findViewById<ChoosePlaceView>(R.id.choose_end_city).addPlace(list[0].id)
            }

            override fun onCancel() {}
        })
        builder.setPlaceData(CityPickerDataHelper.getAllPlaceBeanList())
        builder.build().show()
    }

    /**
     * Builds the request from the form as it is now: both views' place codes, weight and volume
     * parsed as Double, saveFlag, the broadcast switch as "1" or "0", and for each side an
     * AddressInfo plus an address type.
     */
    private fun submitReport(saveFlag: Boolean = false) {
        val params = HashMap<String, Any>()
        params["startCities"] = findViewById<ChoosePlaceView>(R.id.choose_start_city).currentPlaceCodes
        params["endCities"] = findViewById<ChoosePlaceView>(R.id.choose_end_city).currentPlaceCodes
        // Parsing follows the find button's empty and zero checks, or comes from the dialog's
        // resubmission, which reads the fields again at that time.
        params["truckWeight"] = findViewById<EditText>(R.id.et_weight).text.toString().toDouble()
        params["truckCapacity"] = findViewById<EditText>(R.id.et_volume).text.toString().toDouble()
        if (saveFlag) {
            params["saveFlag"] = true
        } else {
            params["saveFlag"] = false
        }
        if (findViewById<SwitchCompat>(R.id.switch_push).isChecked) {
            params["openBroadcast"] = "1"
        } else {
            params["openBroadcast"] = "0"
        }

        // Latitude and longitude default to 0.0 when the view has no current address; the detail
        // text is taken from the view whatever its mode.
        val mSearchPlanDetailStartAddrReq = AddressInfo()
        mSearchPlanDetailStartAddrReq.lat =
            findViewById<ChoosePlaceView>(R.id.choose_start_city).currentAddress?.lat ?: 0.0
        mSearchPlanDetailStartAddrReq.lon =
            findViewById<ChoosePlaceView>(R.id.choose_start_city).currentAddress?.lon ?: 0.0
        mSearchPlanDetailStartAddrReq.detailAddr =
            findViewById<ChoosePlaceView>(R.id.choose_start_city).detailContentViewText
        // Type 2 marks detail-address mode and 1 city mode; for example, a start view in detail
        // mode with no current address sends loadAddressType 2 with lat and lon 0.0.
        params["loadAddressType"] =
            if (findViewById<ChoosePlaceView>(R.id.choose_start_city).isCurrentDetailMode) 2 else 1
        params["searchPlanDetailStartAddrReq"] = mSearchPlanDetailStartAddrReq

        val mSearchPlanDetailEndAddrReq = AddressInfo()
        mSearchPlanDetailEndAddrReq.lat =
            findViewById<ChoosePlaceView>(R.id.choose_end_city).currentAddress?.lat ?: 0.0
        mSearchPlanDetailEndAddrReq.lon =
            findViewById<ChoosePlaceView>(R.id.choose_end_city).currentAddress?.lon ?: 0.0
        mSearchPlanDetailEndAddrReq.detailAddr = findViewById<ChoosePlaceView>(R.id.choose_end_city).detailContentViewText
        params["unLoadAddressType"] =
            if (findViewById<ChoosePlaceView>(R.id.choose_end_city).isCurrentDetailMode) 2 else 1
        params["searchPlanDetailEndAddrReq"] = mSearchPlanDetailEndAddrReq

        // The reply arrives through SimpleDataStream, built on the View's context rather than
        // mContext.
        subscribeModel.getReport(
            context,
            params,
            object : SimpleDataStream<JsonResult<RideMsgModel>>(context) {
                override fun onPostData(data: JsonResult<RideMsgModel>) {
                    // With saveFlag false the reply's flag picks the path: 0 tells the listener
                    // and tracks, 1 opens a dialog whose confirm resubmits with saveFlag true and
                    // tracks, 2 opens a dialog whose confirm does nothing more; any other flag, or
                    // null data, does nothing.
                    if (!saveFlag) {
                        when (data.data?.flag) {
                            0 -> {
                                // Places, weight and volume are read again when the reply arrives,
                                // not taken from the request that was sent.
                                mSelectListener?.selectCallBack(
                                    findViewById<ChoosePlaceView>(R.id.choose_start_city).currentPlaceCodes,
                                    findViewById<ChoosePlaceView>(R.id.choose_end_city).currentPlaceCodes,
                                    findViewById<EditText>(R.id.et_weight).text.toString(),
                                    findViewById<EditText>(R.id.et_volume).text.toString()
                                )
                                CMModuleHelper.getTracker().tap("mbyp_main", "mbyp_start").track()
                            }
                            1 -> {
                                showDialog(
                                    data.data?.msg,
                                    true
                                )
                                CMModuleHelper.getTracker().tap("mbyp_main", "mbyp_start").track()
                            }
                            2 -> {
                                showDialog(
                                    data.data?.msg, false
                                )
                            }
                        }
                    } else {
                        // A saveFlag resubmission tells the listener whatever the reply's flag is,
                        // and does not track.
                        mSelectListener?.selectCallBack(
                            findViewById<ChoosePlaceView>(R.id.choose_start_city).currentPlaceCodes,
                            findViewById<ChoosePlaceView>(R.id.choose_end_city).currentPlaceCodes,
                            findViewById<EditText>(R.id.et_weight).text.toString(),
                            findViewById<EditText>(R.id.et_volume).text.toString()
                        )
                    }
                }

                override fun onPostComplete() {}

                // Error type 3 shows its message as a toast on the plugin context; every other
                // type gets SimpleDataStream's own handling.
                override fun onPostError(error: ErrorInfo) {
                    when (error.errorType) {
                        3 -> ToastUtil.showToast(
                            PluginCargoContextUtil.get(), error.message
                        )

                        else -> {
                            super.onPostError(error)
                        }
                    }
                }
            },
        )
    }

    /**
     * Fills the form from a RideQueryModel. With initStatus the passed city lists are used and the
     * address modes, weight and volume are blanked; otherwise the info's cities, address modes,
     * detail addresses and truck numbers are applied.
     */
    fun getLayoutStatus(
        info: RideQueryModel?,
        initStatus: Boolean = false,
        isFromRoute: Boolean = false,
        startCityList: MutableList<Int>,
        endCityList: MutableList<Int>
    ) {
        // 降级或者弹窗展示都把popwindow关闭
        setDowngrade(info?.flag == true)
        updatePopWindowStatus(info?.status == 1 || info == null) // 更新popwindow的显示状态

        findViewById<ChoosePlaceView>(R.id.choose_start_city).resetStatus(info?.flag == true)// 根据状态清除扩展信息
        findViewById<ChoosePlaceView>(R.id.choose_end_city).resetStatus(info?.flag == true) // 根据状态清楚扩展信息

        // The reset branch ignores info beyond the popup and downgrade steps above, so a null info
        // here only affects the popup.
        if (initStatus) {
            findViewById<ChoosePlaceView>(R.id.choose_start_city).setPlaceList(startCityList)
            findViewById<ChoosePlaceView>(R.id.choose_end_city).setPlaceList(endCityList)
            findViewById<ChoosePlaceView>(R.id.choose_start_city).setAddressSelectMode(false)
            findViewById<ChoosePlaceView>(R.id.choose_end_city).setAddressSelectMode(false)
            findViewById<EditText>(R.id.et_weight).setText("")
            findViewById<EditText>(R.id.et_volume).setText("")
            isFrist = true
        } else {
            findViewById<ChoosePlaceView>(R.id.choose_start_city).setPlaceList(info?.startCityIds)
            findViewById<ChoosePlaceView>(R.id.choose_start_city).mDetailViewDefaultHintText = (context.getString(R.string.tab_subscribe_detail_input_start))

            // Detail mode needs both no flag and loadAddressType 2; a null info gives false,
            // because null != true holds but null == 2 does not.
            findViewById<ChoosePlaceView>(R.id.choose_start_city).setAddressSelectMode(
                info?.flag != true && info?.loadAddressType == 2
            )
            // Each mode-switch text falls back to a string resource when the plan config or its
            // message is null.
            findViewById<ChoosePlaceView>(R.id.choose_start_city).setChangeModeContent(
                info?.searchPlanConfig?.detailAddrMsg
                    ?: context.getString(R.string.tab_subscribe_change_mode_detail),
                info?.searchPlanConfig?.citySelectMsg
                    ?: context.getString(R.string.tab_subscribe_change_mode_city)
            )
            // The detail view also gets the first start city id alongside the saved detail address
            // and coordinates.
            findViewById<ChoosePlaceView>(R.id.choose_start_city).setDetailContentView(
                info?.searchPlanDetailStartAddr?.detailAddr,
                info?.searchPlanDetailStartAddr?.lat,
                info?.searchPlanDetailStartAddr?.lon,
                info?.startCityIds?.get(0)
            )

            findViewById<ChoosePlaceView>(R.id.choose_end_city).setPlaceList(info?.endCityIds)
            findViewById<ChoosePlaceView>(R.id.choose_end_city).mDetailViewDefaultHintText = (context.getString(R.string.tab_subscribe_detail_input_end))

            findViewById<ChoosePlaceView>(R.id.choose_end_city).setAddressSelectMode(
                (info?.flag != true && info?.unLoadAddressType == 2)
            )
            findViewById<ChoosePlaceView>(R.id.choose_end_city).setChangeModeContent(
                info?.searchPlanConfig?.detailAddrMsg
                    ?: context.getString(R.string.tab_subscribe_change_mode_detail),
                info?.searchPlanConfig?.citySelectMsg
                    ?: context.getString(R.string.tab_subscribe_change_mode_city)
            )
            findViewById<ChoosePlaceView>(R.id.choose_end_city).setDetailContentView(
                info?.searchPlanDetailEndAddr?.detailAddr,
                info?.searchPlanDetailEndAddr?.lat,
                info?.searchPlanDetailEndAddr?.lon,
                info?.endCityIds?.get(0)
            )
            // formatValue turns a stored zero written as "0" or "0.0" into an empty field, and
            // isFromRoute or a null info leaves the field empty too.
            findViewById<EditText>(R.id.et_weight).setText(
                formatValue(
                    if (isFromRoute) ""
                    else info?.let { it.truckWeight.toString() }
                )
            )

            findViewById<EditText>(R.id.et_volume).setText(
                formatValue(
                    if (isFromRoute) ""
                    else info?.let { it.truckCapacity.toString() }
                )
            )
            // Ends the fill-from-plan branch, which unlike the reset branch leaves the time fields
            // untouched.
            isFrist = false
        }
    }

    /**
     * The plan form of the newer page, from its plan response: cities, load address mode, weight,
     * volume and the plan's find, load and unload times. initStatus fills the cities from the
     * lists passed in and blanks the rest, as getLayoutStatus does.
     */
    fun getLayoutStatusNew(
        info: QuerySearchPlanInfoResponse?,
        initStatus: Boolean,
        isFromRoute: Boolean,
        startCityList: List<Int>?,
        endCityList: List<Int>?
    ) {
        // Unlike getLayoutStatus, this calls neither setDowngrade nor resetStatus, so isDownGrade
        // and the views' extra information keep their earlier state.
        updatePopWindowStatus(info?.status == 1 || info == null)
        val start = findViewById<ChoosePlaceView>(R.id.choose_start_city)
        // With initStatus the plan is set aside, so both address modes fall back to false and the
        // weight and volume become empty.
        val plan = if (initStatus) null else info
        start.setPlaceList(if (initStatus) startCityList else info?.startCityIds)
        findViewById<ChoosePlaceView>(R.id.choose_end_city).setPlaceList(if (initStatus) endCityList else info?.endCityIds)
        start.setAddressSelectMode(plan?.loadAddressType == 2)
        findViewById<ChoosePlaceView>(R.id.choose_end_city).setAddressSelectMode(plan?.unLoadAddressType == 2)
        // The start detail address, the find timestamp and the load and unload times and texts
        // change only when a plan is used; with initStatus they keep their previous values.
        if (plan != null) {
            start.setDetailContentView(plan.startDetailAddr, plan.loadLat, plan.loadLon, plan.startCityIds?.firstOrNull())
            mFindGoodsTimeStamp = plan.searchCargoStartTime
            setTime(R.id.tv_load_time, plan.loadTimeText)
            mLoadTime = plan.loadTime
            setTime(R.id.tv_unload_time, plan.unloadTimeText)
            mUnloadTime = plan.unloadTime
        }
        // A null plan or null weight gives a null string, which formatValue turns into an empty
        // field, as it does a zero.
        findViewById<EditText>(R.id.et_weight).setText(formatValue(if (isFromRoute) "" else plan?.truckWeight?.toString()))
        findViewById<EditText>(R.id.et_volume).setText(formatValue(if (isFromRoute) "" else plan?.truckCapacity?.toString()))
        // Stores initStatus directly, matching the true and false the two branches of
        // getLayoutStatus set.
        isFrist = initStatus
    }

    /** A fast-select record fills the form: its cities, weight and volume. */
    fun fastSelect(dto: SearchPlanRecordDTO) {
        // Address modes, detail addresses and times stay as they were; only the places and the two
        // numbers change.
        findViewById<ChoosePlaceView>(R.id.choose_start_city).setPlaceList(dto.startCityIds)
        findViewById<ChoosePlaceView>(R.id.choose_end_city).setPlaceList(dto.endCityIds)
        // Zero values show as empty here through formatValue, unlike stopSelect, which writes them
        // as they are.
        findViewById<EditText>(R.id.et_weight).setText(formatValue(dto.truckWeight.toString()))
        findViewById<EditText>(R.id.et_volume).setText(formatValue(dto.truckCapacity.toString()))
    }

    /** The newer page's time rows show, finding cargo from today, with no load or unload time. */
    fun resetFindCargoTime() {
        // The time rows are made visible first, then the find time is set to RideDateUtil's
        // today-zero timestamp.
        findViewById<View>(R.id.ride_time_layout).visibility = VISIBLE
        mFindGoodsTimeStamp = RideDateUtil.getTodayZeroTimestamp()
        findViewById<TextView>(R.id.tv_find_cargo_time).setText(R.string.ride_find_cargo_today)
        // clearLoadTime and clearUnloadTime pass null text, so setTime also drops the bold face on
        // both rows.
        clearLoadTime()
        clearUnloadTime()
    }

    /**
     * Zero marks no load time, matching the value getLayoutStatusNew copies from a plan.
     */
    fun clearLoadTime() {
        mLoadTime = 0L
        setTime(R.id.tv_load_time, null)
    }

    fun clearUnloadTime() {
        mUnloadTime = 0L
        setTime(R.id.tv_unload_time, null)
    }

    /** A chosen time shows bold; none shows the row's hint. */
    private fun setTime(id: Int, text: String?) {
        // Any non-empty text turns bold, while null or empty text falls back to the default face
        // and lets the row's hint show.
        findViewById<TextView>(id).text = text
        findViewById<TextView>(id).typeface = if (text.isNullOrEmpty()) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
    }

    /** The weight and volume labels turn red to ask for their input, or back to plain. */
    fun changeWeightVolumeHint(isRed: Boolean) {
        // Both labels always share one color, so they turn red or plain together.
        val color = Color.parseColor(if (isRed) "#FA3C3C" else "#333333")
        findViewById<TextView>(R.id.tv_weight).setTextColor(color)
        findViewById<TextView>(R.id.tv_volume).setTextColor(color)
    }

    /**
     * Only null and the exact strings "0" and "0.0" become empty; for example "3.5" passes through
     * unchanged, while "0.0" gives "".
     */
    private fun formatValue(currentString: String?): String {
        return if (currentString == "0" || currentString == "0.0") {
            ""
        } else {
            currentString ?: ""
        }
    }

    /**
     * Clearing focus runs the focus listeners with hasFocus false, which puts each field's saved
     * hint back.
     */
    fun cleanFocus() {
        findViewById<EditText>(R.id.et_weight).clearFocus()
        findViewById<EditText>(R.id.et_volume).clearFocus()
    }

    /**
     * Writes the truck numbers without formatValue, so a zero shows as written rather than as an
     * empty field.
     */
    fun stopSelect(info: RideQueryModel) {
        findViewById<ChoosePlaceView>(R.id.choose_start_city).setPlaceList(info.startCityIds)
        findViewById<ChoosePlaceView>(R.id.choose_end_city).setPlaceList(info.endCityIds)
        findViewById<EditText>(R.id.et_weight).setText(info.truckWeight.toString())
        findViewById<EditText>(R.id.et_volume).setText(info.truckCapacity.toString())
    }

    /**
     * Takes a snapshot of the form; the place code lists are copied with toMutableList, so later
     * changes in the views do not change the returned model.
     */
    fun modify(): RideModifyModel {
        val startCityIds = findViewById<ChoosePlaceView>(R.id.choose_start_city).currentPlaceCodes.toMutableList()
        val endCityIds = findViewById<ChoosePlaceView>(R.id.choose_end_city).currentPlaceCodes.toMutableList()
        val startCurrentDetailMode =
            findViewById<ChoosePlaceView>(R.id.choose_start_city).isCurrentDetailMode
        val startCurrentDetailAddress =
            findViewById<ChoosePlaceView>(R.id.choose_start_city).currentAddress
        val endCurrentDetailMode =
            findViewById<ChoosePlaceView>(R.id.choose_end_city).isCurrentDetailMode
        val endCurrentDetailAddress = findViewById<ChoosePlaceView>(R.id.choose_end_city).currentAddress
        val truckWeight = findViewById<EditText>(R.id.et_weight).text.toString()
        val truckCapacity = findViewById<EditText>(R.id.et_volume).text.toString()
        val broadcastFlag = findViewById<SwitchCompat>(R.id.switch_push).isChecked

        // The seventh argument is always false here; the others come from the values read above.
        return RideModifyModel(
            startCityIds,
            endCityIds,
            startCurrentDetailMode,
            startCurrentDetailAddress,
            endCurrentDetailMode,
            endCurrentDetailAddress,
            false,
            truckWeight,
            truckCapacity,
            broadcastFlag
        )
    }

    /**
     * isModifyPush becomes true only when the new value differs, because only then does setting
     * isChecked fire the listener, which clears it; setting the same value leaves it false and
     * fires nothing.
     */
    fun switch(isChecked: Boolean) {
        isModifyPush = findViewById<SwitchCompat>(R.id.switch_push).isChecked != isChecked
        findViewById<SwitchCompat>(R.id.switch_push).isChecked = isChecked
    }

    /**
     * Writes weight and volume as given, without formatValue, and leaves address modes and times
     * untouched.
     */
    fun editModify(
        startIds: MutableList<Int>,
        endIds: MutableList<Int>,
        weight: String,
        volume: String
    ) {
        findViewById<ChoosePlaceView>(R.id.choose_start_city).setPlaceList(startIds)
        findViewById<ChoosePlaceView>(R.id.choose_end_city).setPlaceList(endIds)
        findViewById<EditText>(R.id.et_weight).setText(weight)
        findViewById<EditText>(R.id.et_volume).setText(volume)
    }

    /**
     * The dialog cannot be cancelled; the negative button does nothing, and the positive button
     * resubmits only when isJump is true, which only the flag 1 reply passes.
     */
    private fun showDialog(content: String?, isJump: Boolean) {
        val mAlertDialogBuilder = XWAlertDialog.Builder(
            ScaleDisplayUtils.createKeepScaledPluginContext(
                mContext, PluginUtil.getPackageName()
            )
        )
            .setTitle("温馨提示")
            .setMessage(content)
            .setCancelable(false)
            .setMessageGravity(Gravity.CENTER)
            .setNegativeButton(
                "取消"
            ) { dialog, which -> }
            .setPositiveButton(
                "确定"
            ) { dialog, which ->
                if (isJump) {
                    // Passing true makes the reply skip the flag check and go straight to the
                    // listener.
                    submitReport(true)
                }
            }
        mAlertDialogBuilder
            .setPositiveTextColor(mContext.resources.getColor(R.color.dlg_ok_btn_textcolor)).show()
    }

    /**
     * The negative button turns the switch back on; isModifyPush is false then, so the listener
     * runs with isChecked true and opens no dialog. The positive button leaves the switch off.
     */
    private fun pushshowDialog() {
        val mAlertDialogBuilder = XWAlertDialog.Builder(
            ScaleDisplayUtils.createKeepScaledPluginContext(
                mContext, PluginUtil.getPackageName()
            )
        )
            .setTitle("温馨提示")
            .setMessage("关闭语音播报后，无法及时获取最新货源，建议开启收听")
            .setCancelable(false)
            .setMessageGravity(Gravity.CENTER)
            .setNegativeButton(
                "好的"
            ) { dialog, which -> findViewById<SwitchCompat>(R.id.switch_push).isChecked = true }
            .setPositiveButton(
                "仍然关闭"
            ) { dialog, which -> }
        mAlertDialogBuilder
            .setPositiveTextColor(mContext.resources.getColor(R.color.dlg_ok_btn_textcolor)).show()
    }

    /**
     * Implemented by the host and set through setSelectListener; submitReport calls it with the
     * place codes and the raw weight and volume text.
     */
    interface ISelectGoods {
        fun selectCallBack(startIds: List<Int>, endIds: List<Int>, weight: String, volume: String)
    }
}
