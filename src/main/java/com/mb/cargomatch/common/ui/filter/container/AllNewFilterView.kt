/*
 * Builds a cargo filter bar as a vertical layout. The top row holds start city, swap, destination
 * and sort controls, plus a voice control on some pages. Below it, between two dividers, a row
 * holds the shortcut tags and the extra-filter button. Each child selector reports changes through
 * a DataChangeListener, and those callbacks keep the shortcut tags and the extra-filter code lists
 * in step. They then go through onListenerCalled, which rebuilds the FilterSelectedData snapshot
 * and forwards a numeric event type to the single outer listener. Callers construct the view and
 * call init with the page name before anything else. They then push state in with setSelectedData,
 * setShortcutFilter or the carpool and router methods, which save and restore selector state
 * through setCancelSave and backToSavedData.
 */
package com.mb.cargomatch.common.ui.filter.container

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.deviceml.biz.voicewakeup.component.DeviceMLWakeupView
import com.mb.cargomatch.common.deviceml.biz.voicewakeup.model.DeviceMLRobotConfig
import com.mb.cargomatch.common.deviceml.util.DeviceMLUtils
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel
import com.lorvonix.biz.cargomatch.common.oldserverconfig.MultiStartStateHelper
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterLineHintView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ITransferView
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExclusiveRightsResult
import com.mb.cargomatch.common.ui.filter.data.result.GoodsCategoryResult
import com.mb.cargomatch.common.ui.filter.data.result.GoodsPropertyResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.GoodsQualityResult
import com.mb.cargomatch.common.ui.filter.data.result.MoreResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SortResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData
import com.mb.cargomatch.common.ui.filter.multifilter.views.FilterLineHintView
import com.mb.cargomatch.common.ui.filter.selector.VoiceSelector
import com.mb.cargomatch.common.ui.filter.selector.extra.AllNewExtraFilterSelector
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination.DestinationSelector
import com.mb.cargomatch.common.ui.filter.selector.place.start.StartCitySelector
import com.mb.cargomatch.common.ui.filter.selector.shortcut.SelectedShortcutData
import com.mb.cargomatch.common.ui.filter.selector.sort.SortSelector
import com.mb.cargomatch.common.ui.filter.selector.transfer.TransferView
import com.lorvonix.biz.cargomatch.util.FilterHintHelper
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.util.DensityUtil
import java.util.Arrays

/**
 * Vertical LinearLayout that owns every filter selector and is the only place the combined
 * FilterSelectedData is assembled. The three constructor overloads let it be inflated from XML or
 * created in code, but no selector exists until init runs.
 */
class AllNewFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IFilterView {
    /**
     * Snapshot rebuilt by refreshCurrentData from all selectors. It is lateinit and first assigned
     * at the end of init, so reading it before init throws.
     */
    private lateinit var mCurrentSelectedData: FilterSelectedData
    /**
     * The single outer listener. While it is null, onListenerCalled returns before refreshing the
     * snapshot.
     */
    private var mListener: DataChangeListener? = null
    /**
     * The same object as mExtraIsv once initExtra has run. It is readable from outside, but only
     * this class assigns it.
     */
    var extraSelector: AllNewExtraFilterSelector? = null
        private set
    /**
     * Interface views of the selectors, assigned in the init* methods. All stay null until init,
     * hence the safe calls throughout.
     */
    private var mStartIsv: ISelectorView<PlacePickResult>? = null
    private var mEndIsv: ISelectorView<PlacePickResult>? = null
    private var mSortIsf: ISelectorView<SortResult>? = null
    private var mExtraIsv: ISelectorView<ExtraFilterData>? = null
    private var mShortcutIsf: ISelectorView<List<SelectedShortcutData>>? = null
    private var mTransferIfv: ITransferView? = null
    private var mPageName: String? = null
    private var mShortCutFilter: ShortcutFilterView? = null
    private var mHintView: IFilterLineHintView? = null
    /**
     * The init block below sets this to true only when ScaleDisplayUtils reports scaling and the
     * account is logged in. When true, the horizontal padding is stripped from the swap view and
     * the extra button.
     */
    private var mIsScaled: Boolean = false
    private val mFilterContainer: LinearLayout
    /**
     * Used to size the rows, dividers and several child views. It is the keep-scaled plugin
     * context when mIsScaled is true, otherwise the constructor context.
     */
    private val mKeepScaledContext: Context
    /**
     * Last seen start key (distance if set, else toStartString) and, on the next line, the
     * destination string. The listeners compare against these so that shortcut selections are
     * cleared only when the route really changes.
     */
    private var tempStartList: String? = null
    private var tempEndList: String? = null
    /**
     * Concrete selector references kept beside the interface fields, because setCancelSave,
     * backToSavedData and onAccountStatusChanged are called on the concrete types.
     */
    private var startCitySelector: StartCitySelector? = null
    private var destinationSelector: DestinationSelector? = null
    private var sortSelector: SortSelector? = null
    private var voiceSelector: VoiceSelector? = null
    override fun sendEvents(event: FilterViewEvent) {

    }
    /**
     * Must be called once after construction and before any getter. It fills the top row left to
     * right in call order (start, swap, destination, sort, voice) and adds the shortcut row below
     * it. The swap view is initialised with both place selectors only after they exist. The final
     * refreshCurrentData gives mCurrentSelectedData its first value without notifying the
     * listener.
     */
    fun init(pageName: String?) {
        mPageName = pageName
        initStartCity()
        initTransfer()
        initEndCity()
        initSort()
        initShortCut()
        initVoice()
        mTransferIfv?.init(mPageName, mStartIsv, mEndIsv)
        refreshCurrentData()
    }

    /**
     * Clears the shortcut-backed codes and reports event type 4, the same type the extra and
     * shortcut listeners use.
     */
    fun cancelShortCutAndRefresh() {
        resetShortCutSelected()
        onListenerCalled(4, null)
    }

    /**
     * Nulls only the five lists fed by shortcut tags (property, category, exclusive rights,
     * quality, more) and writes the object back so the extra selector sees the change. Truck
     * length, type, weight and the other extra fields stay selected, and the shortcut view's
     * selection is emptied to match.
     */
    fun resetShortCutSelected() {
        val extraData = mExtraIsv?.selectedData
        extraData?.goodsPropertyResult?.goodsPropertyList = null
        extraData?.goodsCategoryResult?.goodsCategoryList = null
        extraData?.exclusiveRightsResult?.exclusiveRightsList = null
        extraData?.goodsQualityResult?.goodsQualityList = null
        extraData?.moreResult?.moreList = null
        mExtraIsv?.selectedData = extraData
        mShortcutIsf?.selectedData = emptyList()
    }

    /**
     * Forwards the flag to the start and destination selectors only. recoverRouterLineAndRequest
     * and cancelCarpoolOnTheWay clear it again.
     */
    fun setRouterCancelSave(isCancel: Boolean) {
        if (null != startCitySelector) {
            startCitySelector!!.setCancelSave(isCancel)
        }
        if (null != destinationSelector) {
            destinationSelector!!.setCancelSave(isCancel)
        }
    }

    /**
     * Clears the cancel-save flag and restores saved data on both place selectors, then reports
     * event 7 so the outer listener sees the restored route.
     */
    fun recoverRouterLineAndRequest() {
        if (null != startCitySelector) {
            startCitySelector!!.setCancelSave(false)
            startCitySelector!!.backToSavedData()
        }
        if (null != destinationSelector) {
            destinationSelector!!.setCancelSave(false)
            destinationSelector!!.backToSavedData()
        }
        onListenerCalled(7, null)
    }

    /**
     * Temporarily replaces the route and extra filters with values from a banner search param. All
     * four selectors first get setCancelSave(true), and cancelCarpoolOnTheWay undoes this with
     * setCancelSave(false) and backToSavedData. Code strings are comma separated, so "A,B" yields
     * two place codes. A null or empty start or end string leaves that selector unchanged.
     */
    fun carpoolOnTheWay(param: CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam?) {
        startCitySelector?.setCancelSave(true)
        destinationSelector?.setCancelSave(true)
        extraSelector?.setCancelSave(true)
        sortSelector?.setCancelSave(true)

        //清空快捷标签
        mShortCutFilter?.clearData()


        //出发地执行数据填充
        var startStr = param?.startCodes
        if (!TextUtils.isEmpty(startStr)) {
            val result = PlacePickResult()
            val codeList = startStr?.split(",")
            if (CollectionUtil.isNotEmpty(codeList)) {
                result.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(codeList)
                mStartIsv?.selectedData = result
            }
        }

        //目的地执行数据填充
        var endStr = param?.endCodes
        if (!TextUtils.isEmpty(endStr)) {
            val result = PlacePickResult()
            val codeList = endStr?.split(",")
            if (CollectionUtil.isNotEmpty(codeList)) {
                result.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(codeList)
                mEndIsv?.selectedData = result
            }
        }

        //筛选数据填充
        val extraData = ExtraFilterData()

        // Each list holds zero or one value. A null param or null field gives an empty list rather
        // than null.
        var truckLength: TruckLengthResult = TruckLengthResult()
        var lengthList: MutableList<String> = mutableListOf()
        param?.truckLength?.let { lengthList.add(it) }
        truckLength.truckLengthList = lengthList
        extraData.truckLengthResult = truckLength

        var truckType: TruckTypeResult = TruckTypeResult()
        var typeList: MutableList<String> = mutableListOf()
        param?.truckType?.let { typeList.add(it) }
        truckType.truckTypeList = typeList
        extraData.truckTypeResult = truckType

        var cargoWeight: CargoWeightResult = CargoWeightResult()
        var weightList: MutableList<String> = mutableListOf()
        param?.residueWeight?.let { weightList.add(it) }
        cargoWeight.cargoWeightList = weightList
        extraData.cargoWeightResult = cargoWeight

        mExtraIsv?.selectedData = extraData
        // Event 7 is shared with the router-restore and carpool-cancel paths.
        onListenerCalled(7, null)
    }

    /**
     * Undo for carpoolOnTheWay. Each of the four selectors drops the cancel-save flag and returns
     * to its saved data, the shortcut tags are cleared, and event 7 is sent.
     */
    fun cancelCarpoolOnTheWay() {
        if (null != startCitySelector) {
            startCitySelector!!.setCancelSave(false)
            startCitySelector!!.backToSavedData()
        }
        if (null != destinationSelector) {
            destinationSelector!!.setCancelSave(false)
            destinationSelector!!.backToSavedData()
        }
        if (null != extraSelector) {
            extraSelector!!.setCancelSave(false)
            extraSelector!!.backToSavedData()
        }
        if (null != sortSelector) {
            sortSelector!!.setCancelSave(false)
            sortSelector!!.backToSavedData()
        }
        mShortCutFilter?.clearData()
        onListenerCalled(7, null)
    }

    /**
     * The start selector takes an equal weight share of the top row with destination and sort,
     * plus a 6dp left padding. tempStartList is seeded after the selector's init, so the first
     * change event compares against the loaded selection.
     */
    private fun initStartCity() {
        startCitySelector = StartCitySelector(this.context)
        val params: LayoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
        params.weight = 1f
        startCitySelector?.layoutParams = params
        startCitySelector?.setPadding(DensityUtil.dip2px(this.context, 6f), 0, 0, 0)
        mFilterContainer.addView(startCitySelector)
        startCitySelector?.init(mPageName)
        mStartIsv = startCitySelector
        tempStartList =
            if (startCitySelector?.selectedData?.distance.isNullOrEmpty()) startCitySelector?.selectedData?.toStartString() else startCitySelector?.selectedData?.distance
        // Event 1 is sent on every callback, but shortcut selections are dropped only when the
        // start key differs. For example, switching from a city list to a distance filter changes
        // the key from toStartString to the distance value and clears the tags.
        mStartIsv?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: MutableMap<String, String>?) {
                val currentStartList =
                    if (startCitySelector?.selectedData?.distance.isNullOrEmpty()) startCitySelector?.selectedData?.toStartString() else startCitySelector?.selectedData?.distance
                if (tempStartList != currentStartList) {
                    tempStartList = currentStartList
                    resetShortCutSelected()
                    mShortCutFilter?.clearData()
                }
                onListenerCalled(1, null)
            }
        })
    }

    /**
     * Swap control, a fixed 25dp wide, placed between start and destination. In scaled mode its
     * left and right padding are zeroed to fit.
     */
    private fun initTransfer() {
        val transferView = TransferView(this.context)
        val params: LayoutParams =
            LayoutParams(DensityUtil.dip2px(this.context, 25f), LayoutParams.WRAP_CONTENT)
        transferView.layoutParams = params
        if (mIsScaled) {
            transferView.setPadding(0, transferView.paddingTop, 0, transferView.paddingBottom)
        }
        mFilterContainer.addView(transferView)
        mTransferIfv = transferView
        // destinationSelector has not been created yet at this point, so tempEndList is null here
        // until initEndCity seeds it.
        tempStartList =
            if (startCitySelector?.selectedData?.distance.isNullOrEmpty()) startCitySelector?.selectedData?.toStartString() else startCitySelector?.selectedData?.distance
        tempEndList = destinationSelector?.selectedData?.toDestinationString()
        // On click, re-reads both route keys and clears shortcut selections if either changed,
        // then always sends event 5.
        transferView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val currentStartList =
                    if (startCitySelector?.selectedData?.distance.isNullOrEmpty()) startCitySelector?.selectedData?.toStartString() else startCitySelector?.selectedData?.distance

                if (tempStartList != currentStartList || tempEndList != destinationSelector?.selectedData?.toDestinationString()) {
                    tempStartList = currentStartList
                    tempEndList = destinationSelector?.selectedData?.toDestinationString()
                    resetShortCutSelected()
                    mShortCutFilter?.clearData()
                }
                onListenerCalled(5, null)
            }
        })
    }

    /**
     * Destination selector, weighted like the start selector, whose key is toDestinationString.
     * Its listener clears shortcut selections only when that string changes, and always sends
     * event 2.
     */
    private fun initEndCity() {
        destinationSelector = DestinationSelector(this.context)
        val params: LayoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
        params.weight = 1f
        destinationSelector?.layoutParams = params
        mFilterContainer.addView(destinationSelector)
        destinationSelector?.init(mPageName)
        mEndIsv = destinationSelector
        tempEndList = destinationSelector?.selectedData?.toDestinationString()
        mEndIsv?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: MutableMap<String, String>?) {
                if (tempEndList != destinationSelector?.selectedData?.toDestinationString()) {
                    tempEndList = destinationSelector?.selectedData?.toDestinationString()
                    resetShortCutSelected()
                    mShortCutFilter?.clearData()
                }
                onListenerCalled(2, null)
            }
        })
    }

    /**
     * Sort selector with its sort text enabled. Its changes never touch the shortcuts and always
     * send event 3.
     */
    private fun initSort() {
        sortSelector = SortSelector(this.getContext())
        sortSelector?.setNeedSortText(true)
        val params: LayoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
        params.weight = 1f
        sortSelector?.layoutParams = params
        mFilterContainer.addView(sortSelector)
        sortSelector?.init(mPageName)
        mSortIsf = sortSelector
        mSortIsf?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: MutableMap<String, String>?) {
                onListenerCalled(3, null)
            }
        })
    }

    /**
     * Extra-filter button, 60dp wide measured with mKeepScaledContext, added to the shortcut row
     * passed in rather than to the top row. Its listener mirrors the five shortcut-backed code
     * lists back into shortcut tags, so the extra selector and the tag row carry the same codes.
     */
    private fun initExtra(parent: ViewGroup?) {
        this.extraSelector = AllNewExtraFilterSelector(this.getContext())
        val params: LayoutParams = LayoutParams(
            DensityUtil.dip2px(
                mKeepScaledContext,
                60f
            ), LayoutParams.MATCH_PARENT
        )
        extraSelector?.layoutParams = params
        if (mIsScaled) {
            extraSelector?.setPadding(0, extraSelector?.paddingTop ?: 0, 0, extraSelector?.paddingBottom ?: 0)
        }
        extraSelector?.init(mPageName)
        mExtraIsv = extraSelector
        mExtraIsv?.setDataChangedListener(object: DataChangeListener {
            override fun OnDataChanged(type: Int, extra: MutableMap<String, String>?) {
                // Each code is tagged with its group code: 101 exclusive rights, 102 goods
                // quality, 103 goods category, 104 goods property, 105 more. The shortcut listener
                // in initShortCut and refreshSelectedData use the same mapping, so all three must
                // change together. Example: exclusive rights ["x"] and more ["y"] give the tags
                // (x,101) and (y,105).
                val shortcutData = mutableListOf<SelectedShortcutData>()
                mExtraIsv?.selectedData?.exclusiveRightsResult?.exclusiveRightsList?.forEach { shortcutData.add(SelectedShortcutData("",it, "101"))}
                mExtraIsv?.selectedData?.goodsQualityResult?.goodsQualityList?.forEach { shortcutData.add(SelectedShortcutData("",it, "102"))}
                mExtraIsv?.selectedData?.goodsCategoryResult?.goodsCategoryList?.forEach { shortcutData.add(SelectedShortcutData("",it,
                    "103"))}
                mExtraIsv?.selectedData?.goodsPropertyResult?.goodsPropertyList?.forEach { shortcutData.add(SelectedShortcutData("",it,
                    "104"))}
                mExtraIsv?.selectedData?.moreResult?.moreList?.forEach { shortcutData.add(SelectedShortcutData("",it, "105"))}
                mShortcutIsf?.selectedData = shortcutData
                // Event 4 goes out before notifyHint, so the hint reads the snapshot
                // onListenerCalled has just rebuilt. With no listener set, the hint uses the older
                // snapshot.
                onListenerCalled(4, null)
                notifyHint()
            }
        })
        parent?.addView(extraSelector)
    }

    /**
     * Adds, below the top row, a 1dp divider, a 44dp row holding the shortcut tags (weight 1) and
     * the extra button, and another divider. The shortcut listener is registered before initExtra
     * creates the extra selector. resetShortCutSelected runs after that, so the extra data starts
     * with no shortcut-backed codes.
     */
    private fun initShortCut() {
        val spaceLine1 = View(mKeepScaledContext)
        spaceLine1.setBackgroundColor(0xFFF2F2F2.toInt())
        addView(
            spaceLine1,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(mKeepScaledContext, 1f)
                )
            )
        )
        val shortcutLine = LinearLayout(this.context)
        shortcutLine.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtil.dip2px(mKeepScaledContext, 44f)
        )
        shortcutLine.orientation = LinearLayout.HORIZONTAL
        shortcutLine.gravity = Gravity.CENTER_VERTICAL
        shortcutLine.setPadding(DensityUtil.dip2px(this.context, 10f), 0, DensityUtil.dip2px(this.context, 15f), 0)
        mShortCutFilter = ShortcutFilterView(mKeepScaledContext)
        mShortCutFilter?.init(mPageName)
        mShortCutFilter?.gravity = Gravity.CENTER_VERTICAL
        mShortCutFilter?.layoutParams =
            LayoutParams(0, DensityUtil.dip2px(mKeepScaledContext, 44f), 1.0f)
        shortcutLine.addView(mShortCutFilter)

        mShortcutIsf = mShortCutFilter
        mShortcutIsf?.setDataChangedListener(object: DataChangeListener {
            override fun OnDataChanged(type: Int, map: MutableMap<String, String>?) {
                // Converts the selected tags back into the five extra lists by group code. Tags
                // with any other group code are ignored. It returns without sending any event when
                // the shortcut view has no selection.
                val shortcutList = mShortcutIsf?.selectedData ?: return
                val extraData = mExtraIsv?.selectedData
                val goodsProperty = ArrayList<String?>();
                val goodsCategory = ArrayList<String?>();
                val goodsQuality = ArrayList<String?>();
                val exclusiveRights = ArrayList<String?>();
                val moreCode = ArrayList<String?>();
                for (select in shortcutList) {
                    when(select.upperCode) {
                        "101" -> exclusiveRights.add(select.code)
                        "102" -> goodsQuality.add(select.code)
                        "103" -> goodsCategory.add(select.code)
                        "104" -> goodsProperty.add(select.code)
                        "105" -> moreCode.add(select.code)
                    }
                }
                // Every list is replaced even when it is empty, so deselecting all tags of a group
                // empties that group. If the extra selector has no data, nothing is written, but
                // setBadgerNumber, event 4 and the hint refresh still run.
                if (extraData != null) {
                    extraData.goodsQualityResult = GoodsQualityResult(goodsQuality)
                    extraData.exclusiveRightsResult = ExclusiveRightsResult(exclusiveRights)
                    extraData.goodsCategoryResult = GoodsCategoryResult(goodsCategory)
                    extraData.goodsPropertyResult = GoodsPropertyResult(goodsProperty)
                    extraData.moreResult = MoreResult(moreCode)
                    mExtraIsv?.selectedData = extraData
                }
                (mExtraIsv as AllNewExtraFilterSelector).setBadgerNumber()
                onListenerCalled(4, null)
                notifyHint()
            }
        })
        initExtra(shortcutLine)
        resetShortCutSelected()
        addView(shortcutLine)
        val spaceLine = View(mKeepScaledContext)
        spaceLine.setBackgroundColor(0xFFF2F2F2.toInt())
        addView(
            spaceLine,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mKeepScaledContext, 1f))
            )
        )

        mShortCutFilter?.setEmptyShorCuts()
    }

    /**
     * Chooses at most one voice control for the top row. The on-device wakeup view is used when a
     * robot config exists, the SDK switch is on and the page is "cargolist". Nothing is added on
     * "cold_storage_cargo_list", and every other case gets a VoiceSelector. Because the checks run
     * in that order, cargolist falls back to VoiceSelector when either device condition fails.
     */
    private fun initVoice() {
        if (DeviceMLRobotConfig.config != null && DeviceMLUtils.deviceMLSDKSwitch() && mPageName == "cargolist") {
            val deviceMLView = DeviceMLWakeupView(mKeepScaledContext, mPageName)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            deviceMLView.layoutParams = params
            mFilterContainer.addView(deviceMLView)
            return
        }
        if ("cold_storage_cargo_list" == mPageName) {
            return
        }

        voiceSelector = VoiceSelector(mKeepScaledContext)
        voiceSelector?.init(mPageName)

        val params: LayoutParams =
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
            )
        voiceSelector?.layoutParams = params

        voiceSelector?.setOnVoiceResultListener(object:VoiceSelector.OnVoiceResultListener{
            // Applies a recognised voice option. A start code of "0" on cargolist shows a toast
            // and discards the whole option, while other pages go on with it.
            override fun onGetResult(option: VoiceToOptionModel.Option?) {

                //进行赋值
                if (option == null) {
                    return
                }
                val startPlace: Place = PlaceManager.getInstance(ContextUtil.get()).getPlace(option.getStartCode())
                if ("0" == option.startCode && TextUtils.equals(mPageName, "cargolist")) {
                    UiTools.showToast(this@AllNewFilterView.getContext(), MultiStartStateHelper.getRequire())
                    return
                }
                var isDataChanged = false
                //出发地
                if (option.isShouldUpdateStart()) {
                    // The start is replaced only by a valid place. A change is detected by
                    // comparing the toString of the old and new place lists.
                    if (startPlace.isValid) {
                        val startSelectedData = PlacePickResult()
                        startSelectedData.places = mutableListOf(startPlace)

                        val isDifferent = startSelectedData.places.toString() != mStartIsv?.selectedData?.places?.toString()
                        mStartIsv?.selectedData = startSelectedData
                        if (isDifferent) {
                            isDataChanged = true
                        }
                    }
                }

                //目的地
                if (option.isShouldUpdateEnd()) {
                    val endSelectedData = PlacePickResult()
                    endSelectedData.places = option.endPlaces

                    // At most five destinations are kept. For example, seven parsed places become
                    // the first five, in their original order.
                    if (option.endPlaces != null && option.endPlaces.size > 5) {
                        endSelectedData.places = mutableListOf()
                        option.endPlaces.forEachIndexed { i, place ->
                            if (i < 5) {
                                endSelectedData.places.add(place)
                            }
                        }
                    }

                    val isDifferent = endSelectedData.places.toString() != mEndIsv?.selectedData?.places?.toString()
                    mEndIsv?.selectedData = endSelectedData
                    if (isDifferent) {
                        isDataChanged = true
                    }
                }

                // Shortcut codes are cleared only when start or destination actually changed, so
                // repeating the same route keeps the selected tags.
                if (isDataChanged) {
                    resetShortCutSelected()
                }
                // Truck length and type are written into the existing extra data only when the
                // option asks for them, and the other extra fields are untouched. Event 6 is sent
                // whether or not anything changed.
                val extraFilterData = mExtraIsv?.selectedData

                if (option.isShouldUpdateLength()) {
                    extraFilterData?.truckLengthResult = TruckLengthResult()
                    extraFilterData?.truckLengthResult?.truckLengthList = option.truckLengths
                }

                if (option.isShouldUpdateTypes()) {
                    extraFilterData?.truckTypeResult = TruckTypeResult()
                    extraFilterData?.truckTypeResult?.truckTypeList = option.truckTypeCodes
                }
                //填充筛选数据
                mExtraIsv?.selectedData = extraFilterData
                onListenerCalled(6, null)
            }

        })
        mFilterContainer.addView(voiceSelector)

        // Exposure is tracked at init time only, and only if this view is already VISIBLE and the
        // selector reports it should show. Later visibility changes are not tracked here.
        if (visibility == View.VISIBLE
            && voiceSelector != null
            && voiceSelector!!.shouldShow()
        ) {
            mPageName?.let {
                CMModuleHelper.getTracker()
                    .exposure(it, "voicesearch")
                    .region("cargoScreeningConditions")
                    .track()
            }
        }
    }

    /**
     * Forwards the flag to the VoiceSelector. It does nothing when the page uses the wakeup view
     * or has no voice control.
     */
    fun setVoiceVisible(visible: Boolean){
        voiceSelector?.changeAnimateState(visible)
    }

    /**
     * Adds a 38dp hint line under the rows. Its listener merges the hint selection into the extra
     * data through FilterHintHelper and sends event 4. Until this runs, mHintView is null and
     * notifyHint has no effect.
     */
    private fun initHint() {
        val filterBottomLine = FilterLineHintView(mKeepScaledContext)
        filterBottomLine.layoutParams =
            ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this.context, 38f))
        filterBottomLine.init(mPageName)
        addView(filterBottomLine)
        mHintView = filterBottomLine
        mHintView?.setDataChangeListener(object : IFilterLineHintView.LineHintListener {
            override fun onDataChanged(
                eventType: Int,
                extra: HashMap<String, String>?
            ) {
                mExtraIsv?.selectedData =
                    FilterHintHelper.trasferHint2ExtraFilterData(mExtraIsv?.selectedData, mHintView?.selectedData)
                onListenerCalled(4, null)
            }
        })
    }

    /**
     * Rebuilds the hint line data from the current snapshot through FilterHintHelper, so the hint
     * mirrors whatever refreshCurrentData last stored.
     */
    private fun notifyHint() {
        val selectedData = getSelectedData()
        if (null == selectedData) {
            mHintView?.selectedData = null
            return
        }
        mHintView?.selectedData =
            FilterHintHelper.buildHintDataFromExtraFilterData(selectedData)
    }

    /**
     * Central exit for every change: it rebuilds the snapshot, then notifies the outer listener
     * with a type code. Types used here: 1 start, 2 destination, 3 sort, 4 extra, shortcut or
     * hint, 5 swap, 6 voice, 7 carpool or route restore, 8 new shortcut list. With no listener it
     * returns before refreshing, so the snapshot stays behind until the next refresh.
     */
    fun onListenerCalled(type: Int, extra: HashMap<String, String>?) {
        if (null == mListener) {
            return
        }
        // The refresh must come before the callback so that a listener calling getSelectedData
        // sees the new state.
        refreshCurrentData()
        mListener?.OnDataChanged(type, extra)
    }

    /**
     * Returns the snapshot from the last refreshCurrentData, not a live read of the selectors.
     */
    override fun getSelectedData(): FilterSelectedData {
        return mCurrentSelectedData ?: FilterSelectedData()
    }

    /**
     * Pushes a full selection into every selector. The extra fields are copied one by one into a
     * fresh ExtraFilterData, with cargoVolumeResult mapped to cargoCapacityResult. The snapshot is
     * rebuilt, but no event is sent. A field added to FilterSelectedData must be added both here
     * and in refreshCurrentData.
     */
    override fun setSelectedData(data: FilterSelectedData) {
        mStartIsv?.selectedData = data.startCityResult
        mEndIsv?.selectedData = data.endCityResult
        mSortIsf?.selectedData = data.sortResult
        val extraData = ExtraFilterData()
        extraData.truckLengthResult = data.truckLengthResult
        extraData.truckTypeResult = data.truckTypeResult
        extraData.loadTimeResult = data.loadTimeResult
        extraData.cargoWeightResult = data.cargoWeightResult
        extraData.cargoCapacityResult = data.cargoVolumeResult
        extraData.cargoTypeResult = data.cargoTypeResult
        extraData.useCarTypeResult = data.useCarTypeResult
        extraData.searchOnlyResult = data.searchOnlyResult
        extraData.cargoAttributionResult = data.cargoAttributionResult
        extraData.goodsPropertyResult = data.goodsPropertyResult
        extraData.goodsCategoryResult = data.goodsCategoryResult
        extraData.goodsQualityResult = data.goodsQualityResult
        extraData.exclusiveRightsResult = data.exclusiveRightsResult
        extraData.moreResult = data.moreResult
        mExtraIsv?.selectedData = extraData
        refreshCurrentData()
    }

    override fun setDataChangeListener(listener: DataChangeListener) {
        mListener = listener
    }

    /**
     * Receives the shortcut groups, drops selected codes that are no longer offered, and hands the
     * route keys, the groups and the remaining selected codes to the shortcut view. The start key
     * follows the same rule as tempStartList (distances when present, else city IDs), and the
     * destination key uses its city IDs. Event 8 follows.
     */
    override fun setShortcutFilter(lists: Array<CargoesWithRecommendsResponse.ShortcutList>?) {
        Ymmlog.d("AllNewFilterView", "setShortcutFilter list:" + Arrays.toString(lists))
        val startData = mStartIsv?.selectedData
        val startCityIds = startData?.cityIds
        val distances = startData?.distances
        // 筛选框出发地：有距离时用距离，否则用城市ID
        val src = if (distances.isNullOrEmpty()) Arrays.toString(startCityIds) else distances.toString()
        // 筛选框目的地
        val dst = Arrays.toString(mEndIsv?.selectedData?.cityIds)
        val selectedCodes = mutableListOf<String>()
        mExtraIsv?.let {
            // refreshSelectedData edits the extra data in place and returns the same object, which
            // is written back so the selector sees the pruned lists.
            val extraData = refreshSelectedData(it.selectedData, lists)
            it.selectedData = extraData
            val goodsPropertyResult = extraData?.goodsPropertyResult
            val goodsCategoryResult = extraData?.goodsCategoryResult
            val goodsQualityResult = extraData?.goodsQualityResult
            val exclusiveRightsResult = extraData?.exclusiveRightsResult
            val moreResult = extraData?.moreResult
            // Codes from all five groups are merged into one flat list, without their group codes.
            goodsPropertyResult?.goodsPropertyList?.let { codes -> selectedCodes.addAll(codes) }
            goodsCategoryResult?.goodsCategoryList?.let { codes -> selectedCodes.addAll(codes) }
            goodsQualityResult?.goodsQualityList?.let { codes -> selectedCodes.addAll(codes) }
            exclusiveRightsResult?.exclusiveRightsList?.let { codes -> selectedCodes.addAll(codes) }
            moreResult?.moreList?.let { codes -> selectedCodes.addAll(codes) }
        }
        mShortCutFilter?.setShorCuts(src, dst, lists, selectedCodes)
        onListenerCalled(8, null)
    }

    // 移除已不在快捷标签列表中的已选项
    private fun refreshSelectedData(
        filterData: ExtraFilterData,
        shortcutLists: Array<CargoesWithRecommendsResponse.ShortcutList>?
    ): ExtraFilterData? {
        // Each group list is walked from the end, so removeAt(i) never shifts an index still to be
        // visited. A code survives only if a shortcut group with the matching upper code lists it
        // among its children, and with a null shortcut array every code is removed. Example: more
        // ["a","b"] with group 105 children ["b"]: i=1 keeps "b", i=0 removes "a", leaving ["b"].
        // The lists are edited in place, so they must be mutable.
        filterData.moreResult?.moreList?.let { moreList ->
            for (i in moreList.size - 1 downTo 0) {
                var shouldRemove = true
                shortcutLists?.forEach { item ->
                    if (item.code == "105") {
                        item.children.forEach { child ->
                            if (child.code == moreList[i]) {
                                shouldRemove = false
                            }
                        }
                    }
                }
                if (shouldRemove) {
                    moreList.removeAt(i)
                }
            }
        }
        // The same pruning for goods property, checked against group 104.
        filterData.goodsPropertyResult?.goodsPropertyList?.let { goodsPropertyList ->
            for (i in goodsPropertyList.size - 1 downTo 0) {
                var shouldRemove = true
                shortcutLists?.forEach { item ->
                    if (item.code == "104") {
                        item.children.forEach { child ->
                            if (child.code == goodsPropertyList[i]) {
                                shouldRemove = false
                            }
                        }
                    }
                }
                if (shouldRemove) {
                    goodsPropertyList.removeAt(i)
                }
            }
        }
        // The same pruning for goods category, checked against group 103.
        filterData.goodsCategoryResult?.goodsCategoryList?.let { goodsCategoryList ->
            for (i in goodsCategoryList.size - 1 downTo 0) {
                var shouldRemove = true
                shortcutLists?.forEach { item ->
                    if (item.code == "103") {
                        item.children.forEach { child ->
                            if (child.code == goodsCategoryList[i]) {
                                shouldRemove = false
                            }
                        }
                    }
                }
                if (shouldRemove) {
                    goodsCategoryList.removeAt(i)
                }
            }
        }
        // The same pruning for goods quality, checked against group 102.
        filterData.goodsQualityResult?.goodsQualityList?.let { goodsQualityList ->
            for (i in goodsQualityList.size - 1 downTo 0) {
                var shouldRemove = true
                shortcutLists?.forEach { item ->
                    if (item.code == "102") {
                        item.children.forEach { child ->
                            if (child.code == goodsQualityList[i]) {
                                shouldRemove = false
                            }
                        }
                    }
                }
                if (shouldRemove) {
                    goodsQualityList.removeAt(i)
                }
            }
        }
        // The same pruning for exclusive rights, checked against group 101.
        filterData.exclusiveRightsResult?.exclusiveRightsList?.let { exclusiveRightsList ->
            for (i in exclusiveRightsList.size - 1 downTo 0) {
                var shouldRemove = true
                shortcutLists?.forEach { item ->
                    if (item.code == "101") {
                        item.children.forEach { child ->
                            if (child.code == exclusiveRightsList[i]) {
                                shouldRemove = false
                            }
                        }
                    }
                }
                if (shouldRemove) {
                    exclusiveRightsList.removeAt(i)
                }
            }
        }
        return filterData
    }

    /**
     * Builds a new FilterSelectedData each call from every selector. The extra fields come from
     * mExtraIsv, with cargoCapacityResult stored as cargoVolumeResult, mirroring setSelectedData.
     * It also calls mTransferIfv.check(false) and refreshes the hint line last, after the new
     * snapshot is stored.
     */
    private fun refreshCurrentData() {
        val currentData = FilterSelectedData()
        currentData.startCityResult = mStartIsv?.selectedData
        currentData.endCityResult = mEndIsv?.selectedData
        mTransferIfv?.check(false)
        currentData.sortResult = mSortIsf?.selectedData
        currentData.truckLengthResult = mExtraIsv?.selectedData?.truckLengthResult
        currentData.truckTypeResult = mExtraIsv?.selectedData?.truckTypeResult
        currentData.loadTimeResult = mExtraIsv?.selectedData?.loadTimeResult
        currentData.cargoWeightResult = mExtraIsv?.selectedData?.cargoWeightResult
        currentData.cargoVolumeResult = mExtraIsv?.selectedData?.cargoCapacityResult
        currentData.cargoTypeResult = mExtraIsv?.selectedData?.cargoTypeResult
        currentData.useCarTypeResult = mExtraIsv?.selectedData?.useCarTypeResult
        currentData.searchOnlyResult = mExtraIsv?.selectedData?.searchOnlyResult
        currentData.cargoAttributionResult = mExtraIsv?.selectedData?.cargoAttributionResult
        currentData.goodsPropertyResult = mExtraIsv?.selectedData?.goodsPropertyResult
        currentData.goodsCategoryResult = mExtraIsv?.selectedData?.goodsCategoryResult
        currentData.goodsQualityResult = mExtraIsv?.selectedData?.goodsQualityResult
        currentData.exclusiveRightsResult = mExtraIsv?.selectedData?.exclusiveRightsResult
        currentData.moreResult = mExtraIsv?.selectedData?.moreResult
        mCurrentSelectedData = currentData
        notifyHint()
    }

    /**
     * Passes a confirmed extra selection to the extra selector. No event is sent from here.
     */
    fun onConfirm(extraFilterData: ExtraFilterData?) {
        if (null != extraSelector) {
            extraSelector!!.onConfirm(extraFilterData)
        }
    }

    /**
     * Runs at construction, after the field initialisers above, so the value set here overrides
     * mIsScaled's default. It decides the scaling mode from the display setting and login state,
     * then adds the empty 44dp horizontal container that init later fills. The shortcut row and
     * dividers are added after it, so they appear below.
     */
    init {
        this.orientation = VERTICAL
        setBackgroundColor(Color.WHITE)

        val isLogin = ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get())
        val isFontScaled = ScaleDisplayUtils.isScaled() && isLogin
        mIsScaled = isFontScaled
        mKeepScaledContext = if (mIsScaled) ScaleDisplayUtils.createKeepScaledPluginContext(
            context,
            "com.solnorix.phantom.plugin.ymm.cargo"
        ) else context
        mFilterContainer = LinearLayout(this.context)
        mFilterContainer.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mKeepScaledContext, 44f))
        mFilterContainer.orientation = HORIZONTAL
        mFilterContainer.gravity = Gravity.CENTER_VERTICAL
        mFilterContainer.setPadding(0, 0, DensityUtil.dip2px(this.context, 15f), 0)
        addView(mFilterContainer)
    }

    /**
     * Forwards account changes: the extra selector receives the logout flag, while the start
     * selector is notified without it.
     */
    fun onAccountStatusChanged(isLogout: Boolean) {
        if(null != extraSelector) {
            extraSelector!!.onAccountStatusChanged(isLogout)
        }
        if(null != startCitySelector) {
            startCitySelector!!.onAccountStatusChanged()
        }
    }

}
