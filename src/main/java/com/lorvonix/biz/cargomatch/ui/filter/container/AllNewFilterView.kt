/*
 * Builds a vertical cargo filter panel with three parts: a 44dp row of start-city, transfer,
 * destination and sort selectors (plus a voice selector on most pages), then a divider, then a row
 * of shortcut chips with the extra-filter selector at its right end, followed by another divider.
 * Each child selector reports changes through its own listener, and those listeners compare or
 * convert data before calling onListenerCalled with a type code. onListenerCalled rebuilds the
 * FilterSelectedData snapshot and then forwards the change to the outer DataChangeListener. The
 * shortcut chips and the extra selector's exclusive-rights and goods-quality lists are kept
 * mirrored through the upper codes "101" and "102". init must run once after construction and
 * before getSelectedData, because the snapshot is lateinit.
 */
package com.lorvonix.biz.cargomatch.ui.filter.container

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
import com.lorvonix.biz.cargomatch.ui.filter.data.result.GoodsQualityResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SortResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.views.FilterLineHintView
import com.lorvonix.biz.cargomatch.ui.filter.selector.VoiceSelector
import com.lorvonix.biz.cargomatch.ui.filter.selector.extra.AllNewExtraFilterSelector
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination.DestinationSelector
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.start.StartCitySelector
import com.lorvonix.biz.cargomatch.ui.filter.selector.shortcut.SelectedShortcutData
import com.lorvonix.biz.cargomatch.ui.filter.selector.sort.SortSelector
import com.lorvonix.biz.cargomatch.ui.filter.selector.transfer.TransferView
import com.lorvonix.biz.cargomatch.util.FilterHintHelper
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.util.DensityUtil

class AllNewFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayout(context, attrs, defStyleAttr), IFilterView {
    /**
     * Either the view's own context or, when scaling applies, a plugin context from
     * ScaleDisplayUtils; every dp size converted with it follows that context's metrics rather
     * than the view's.
     */
    private val mKeepScaledContext: Context

    //容器
    private val mFilterContainer: LinearLayout
    /**
     * Each selector is held twice: here through its ISelectorView interface for reading and
     * writing selections, and in the concrete fields below for calls such as setCancelSave and
     * backToSavedData.
     */
    private var mStartIsv: ISelectorView<PlacePickResult?>? = null
    private var mEndIsv: ISelectorView<PlacePickResult?>? = null
    private var mTransferIfv: ITransferView? = null
    private var mSortIsf: ISelectorView<SortResult?>? = null
    private var mExtraIsv: ISelectorView<ExtraFilterData?>? = null
    /**
     * The same object as mShortcutIsf; this typed reference is kept for clearData, setShorCuts and
     * setEmptyShorCuts.
     */
    private var mShortCutFilter: ShortcutFilterView? = null
    /**
     * Only assigned in refreshCurrentData, so getSelectedData throws if called before init.
     */
    private lateinit var mCurrentSelectedData: FilterSelectedData
    private var mHintView: IFilterLineHintView? = null
    private var mShortcutIsf: ISelectorView<List<SelectedShortcutData>?>? = null
    private var mListener: DataChangeListener? = null
    private var mPageName: String? = null
    private var startCitySelector: StartCitySelector? = null
    private var destinationSelector: DestinationSelector? = null
    private var sortSelector: SortSelector? = null
    private var extraSelector: AllNewExtraFilterSelector? = null
    /**
     * Last seen start key: the pick result's distance when it is non-empty, otherwise its
     * toStartString(). Comparing against it lets a listener tell a real start change from a
     * repeated notification.
     */
    private var tempStartList: String? = null
    /**
     * Last seen destination key, taken from toDestinationString() and used the same way as
     * tempStartList.
     */
    private var tempEndList: String? = null
    /**
     * Set in the init block, which runs after this initializer because it is declared later, so
     * the false default is overwritten before any init method reads it.
     */
    private var mIsScaled = false


    /**
     * Events sent to this view are ignored.
     */
    override fun sendEvents(event: FilterViewEvent) {
        // nothing to do.
    }

    /**
     * The order matters: the transfer view is added between the start and destination selectors in
     * the row, and mTransferIfv.init needs both mStartIsv and mEndIsv to exist. initShortCut also
     * creates the extra selector that the later steps read. The final refresh fills the lateinit
     * snapshot.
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
     * Notifies with type 4, the same code used when the shortcut chips or the extra selector
     * change.
     */
    fun cancelShortCutAndRefresh() {
        resetShortCutSelected()
        onListenerCalled(4, null)
    }

    /**
     * 重置快捷筛选(筛选扩展页的快捷筛选和下方的快捷筛选tab)
     */
    fun resetShortCutSelected() {
        // If the extra selector has no data, null is written back, and the shortcut chips are
        // still emptied.
        val selectedData = mExtraIsv?.selectedData
        selectedData?.exclusiveRightsResult?.exclusiveRightsList = null
        selectedData?.goodsQualityResult?.goodsQualityList = null
        mExtraIsv?.selectedData = selectedData
        mShortcutIsf?.selectedData = emptyList()
    }

    /**
     * Replaces the start, destination and truck filters with the values from a banner search
     * parameter. Each selector is first flagged with setCancelSave(true); cancelCarpoolOnTheWay
     * clears that flag and calls backToSavedData on each one. The sort selection is flagged but
     * left unchanged.
     */
    fun carpoolOnTheWay(param: CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam?) {
        startCitySelector?.setCancelSave(true)
        destinationSelector?.setCancelSave(true)
        extraSelector?.setCancelSave(true)
        sortSelector?.setCancelSave(true)
        mShortCutFilter?.clearData()

        // A null or empty startCodes leaves the current start selection untouched.
        if ((param?.startCodes?.length ?: 0) > 0) {
            // 起点城市
            val placePickResult = PlacePickResult()
            // A comma-separated string such as "a,b" becomes two code strings, which are converted
            // into place objects.
            val codes: List<String?>? = param?.startCodes?.split(",")
            if (CollectionUtil.isNotEmpty(codes)) {
                placePickResult.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(codes)
                mStartIsv?.selectedData = placePickResult
            }
        }
        if ((param?.endCodes?.length ?: 0) > 0) {
            // 终点城市
            val placePickResult = PlacePickResult()
            val codes: List<String?>? = param?.endCodes?.split(",")
            if (CollectionUtil.isNotEmpty(codes)) {
                placePickResult.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(codes)
                mEndIsv?.selectedData = placePickResult
            }
        }

        // 车长车型载重
        val extraFilterData = ExtraFilterData()
        // A fresh ExtraFilterData is built, so any other extra categories (load time, cargo type
        // and so on) end up unset. A null field in param gives an empty list, not a null one.
        run {
            val truckLengthResult = TruckLengthResult()
            val lengths: MutableList<String?> = ArrayList<String?>()
            if (param != null && param.truckLength != null) {
                lengths.add(param.truckLength)
            }
            truckLengthResult.truckLengthList = lengths
            extraFilterData.truckLengthResult = truckLengthResult
        }
        run {
            val truckTypeResult = TruckTypeResult()
            val types: MutableList<String?> = ArrayList<String?>()

            if (param != null && param.truckType != null) {
                types.add(param.truckType)
            }
            truckTypeResult.truckTypeList = types
            extraFilterData.truckTypeResult = truckTypeResult
        }
        run {
            val cargoWeightResult = CargoWeightResult()
            val cargoWeights: MutableList<String?> = ArrayList<String?>()
            if (param != null && param.residueWeight != null) {
                cargoWeights.add(param.residueWeight)
            }
            cargoWeightResult.cargoWeightList = cargoWeights
            extraFilterData.cargoWeightResult = cargoWeightResult
        }

        // Written even when param is null, which replaces the extra selection with three empty
        // lists.
        mExtraIsv?.selectedData = extraFilterData
        // Sends type 5, the same code the transfer click uses.
        onListenerCalled(5, null)
    }

    /**
     * Undoes carpoolOnTheWay by restoring each selector's saved data, then reports type 5 once.
     */
    fun cancelCarpoolOnTheWay() {
        startCitySelector?.apply {
            setCancelSave(false)
            backToSavedData()
        }

        destinationSelector?.apply {
            setCancelSave(false)
            backToSavedData()
        }
        extraSelector?.apply {
            setCancelSave(false)
            backToSavedData()
        }
        sortSelector?.apply {
            setCancelSave(false)
            backToSavedData()
        }
        mShortCutFilter?.clearData()
        onListenerCalled(5, null)
    }


    /**
     * The start selector takes an equal share of the row's width (weight 1, width 0) and has 6dp
     * left padding.
     */
    private fun initStartCity() {

        startCitySelector = StartCitySelector(context).also {
            it.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }
            it.setPadding(DensityUtil.dip2px(context, 6f), 0, 0, 0)
        }

        mFilterContainer.addView(startCitySelector)

        startCitySelector?.init(mPageName)
        // The start key is captured right after init, so the first listener callback compares
        // against the selector's initial selection.
        mStartIsv = startCitySelector as ISelectorView<PlacePickResult?>?

        tempStartList = startCitySelector?.selectedPickResult?.run {
            if (distance.isNullOrEmpty()) this.toStartString() else distance
        }

        mStartIsv?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                val temp = startCitySelector?.selectedPickResult?.run {
                    if (distance.isNullOrEmpty()) this.toStartString() else distance
                }
                // Only a real change of the start key clears the shortcut selections and chips.
                // Type 1 is forwarded in every case.
                if (!tempStartList.equals(temp)) {
                    tempStartList = temp
                    resetShortCutSelected()
                    mShortCutFilter?.clearData()
                }
                onListenerCalled(1, null)
            }
        })
    }

    /**
     * Adds the fixed 25dp transfer view. It is added after the start selector, so
     * destinationSelector is still null here and tempEndList is set to null until initEndCity
     * runs.
     */
    private fun initTransfer() {
        val transferIfv = TransferView(context)
        transferIfv.layoutParams = LayoutParams(DensityUtil.dip2px(context, 25f), ViewGroup.LayoutParams.WRAP_CONTENT)
        // In scaled mode the horizontal padding is removed so the view's content fits in the 25dp
        // slot.
        if (mIsScaled) {
            transferIfv.setPadding(0, transferIfv.paddingTop, 0, transferIfv.paddingBottom)
        }
        mFilterContainer.addView(transferIfv)
        mTransferIfv = transferIfv

        tempStartList = startCitySelector?.selectedPickResult?.run {
            if (distance.isNullOrEmpty()) this.toStartString() else distance
        }

        tempEndList = destinationSelector?.selectedData?.toDestinationString()

        // On click, the keys are compared after the click's effect on the selectors. If both keys
        // are unchanged, only type 5 is sent. Otherwise the keys are updated and the shortcut
        // selections and chips are cleared before type 5 is sent.
        transferIfv.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                val temp = startCitySelector?.selectedPickResult?.run {
                    if (distance.isNullOrEmpty()) this.toStartString() else distance
                }
                if (tempStartList.equals(temp) &&
                        tempEndList.equals(destinationSelector?.selectedData?.toDestinationString())) {
                    onListenerCalled(5, null)
                    return
                }
                tempStartList = temp
                tempEndList = destinationSelector?.selectedData?.toDestinationString()
                resetShortCutSelected()
                mShortCutFilter?.clearData()
                onListenerCalled(5, null)
            }
        })
    }


    /**
     * Like initStartCity but without padding. Its key comes only from toDestinationString(), and
     * type 2 is forwarded on every change.
     */
    private fun initEndCity() {
        destinationSelector = DestinationSelector(context).also {
            it.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }
        }
        mFilterContainer.addView(destinationSelector)

        destinationSelector?.init(mPageName)

        mEndIsv = destinationSelector

        tempEndList = destinationSelector?.selectedData?.toDestinationString()

        mEndIsv?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                // Compares against the stored key, so a repeated notification with the same
                // destination keeps the shortcut chips.
                if (tempEndList != (destinationSelector?.selectedData?.toDestinationString())) {
                    tempEndList = destinationSelector?.selectedData?.toDestinationString()
                    resetShortCutSelected()
                    mShortCutFilter?.clearData()
                }
                onListenerCalled(2, null)
            }
        })
    }

    /**
     * The sort selector gets equal weight in the row. Its changes are forwarded as type 3 with no
     * other side effects.
     */
    private fun initSort() {
        sortSelector = SortSelector(context).also {
            it.setNeedSortText(true)
            it.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }
        }
        mFilterContainer.addView(sortSelector)
        sortSelector?.init(mPageName)

        mSortIsf = sortSelector as ISelectorView<SortResult?>?

        mSortIsf?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                onListenerCalled(3, null)
            }
        })
    }

    /**
     * Creates the extra-filter selector, 60dp wide by mKeepScaledContext, and appends it to the
     * given shortcut row after the chips. A null container leaves it unattached but still wired
     * up.
     */
    private fun initExtra(container: ViewGroup?) {
        extraSelector = AllNewExtraFilterSelector(context).also {
            it.layoutParams = LayoutParams(DensityUtil.dip2px(mKeepScaledContext, 60f), ViewGroup.LayoutParams.MATCH_PARENT)
        }
        if (mIsScaled) {
            extraSelector?.setPadding(0, extraSelector?.paddingTop ?: 0, 0, extraSelector?.paddingBottom ?: 0)
        }

        extraSelector?.init(mPageName)
        mExtraIsv = extraSelector as ISelectorView<ExtraFilterData?>?

        mExtraIsv?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                // Rebuilds the chip selection from the extra data: each exclusive-rights code
                // becomes a chip with upper code "101" and each goods-quality code becomes one
                // with "102". For example, exclusive ["x"] and goods ["y"] give two chips.
                val replace = ArrayList<SelectedShortcutData>()
                mExtraIsv?.selectedData?.exclusiveRightsResult?.exclusiveRightsList?.forEach {
                    replace.add(SelectedShortcutData("", it, "101"))
                }
                mExtraIsv?.selectedData?.goodsQualityResult?.goodsQualityList?.forEach {
                    replace.add(SelectedShortcutData("", it, "102"))
                }
                // This replaces the chip selection completely, so chips of other upper codes are
                // not kept.
                mShortcutIsf?.selectedData = replace
                onListenerCalled(4, null)
                notifyHint()
            }
        })

        container?.addView(extraSelector)
    }

    /**
     * Adds, in order, a 1dp divider, the 44dp shortcut row, and a second divider below the filter
     * row that the init block already added.
     */
    private fun initShortCut() {
        val line = View(mKeepScaledContext).apply {
            setBackgroundColor(0xfff2f2f2.toInt())
        }
        // The outer LayoutParams call copies the inner MATCH_PARENT by 1dp params.
        addView(line, LayoutParams(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mKeepScaledContext, 1f))))
        val container = LinearLayout(context).also {
            it.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mKeepScaledContext, 44f))
            it.orientation = HORIZONTAL
            it.gravity = Gravity.CENTER_VERTICAL
            it.setPadding(DensityUtil.dip2px(context, 10f), 0, DensityUtil.dip2px(context, 15f), 0)
        }
        // The chips take all row width left over by the extra selector (weight 1).
        mShortCutFilter = ShortcutFilterView(mKeepScaledContext).also {
            it.init(mPageName)
            it.gravity = Gravity.CENTER_VERTICAL
            it.layoutParams = LayoutParams(0, DensityUtil.dip2px(mKeepScaledContext, 44f), 1f)
        }
        container.addView(mShortCutFilter)
        mShortcutIsf = mShortCutFilter

        mShortcutIsf?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                // The reverse of the extra selector's listener: chips are sorted by upper code
                // into exclusive-rights ("101") and goods-quality ("102") lists, and any other
                // code is dropped. Both results are replaced even when a list ends up empty.
                val selectedData = mShortcutIsf?.selectedData ?: return
                val extraData = mExtraIsv?.selectedData
                val goodsList = ArrayList<String>()
                val exclusiveList = ArrayList<String>()
                for (data in selectedData) {
                    when (data.upperCode) {
                        "101" -> exclusiveList.add(data.code)
                        "102" -> goodsList.add(data.code)
                    }
                }
                // With no extra data, nothing is written back, but the badge update, type 4
                // notification and hint refresh still run.
                if (extraData != null) {
                    extraData.goodsQualityResult = GoodsQualityResult(goodsList)
                    extraData.exclusiveRightsResult = ExclusiveRightsResult(exclusiveList)
                    mExtraIsv?.selectedData = extraData
                }
                (mExtraIsv as AllNewExtraFilterSelector).setBadgerNumber()
                onListenerCalled(4, null)
                notifyHint()
            }
        })

        // Must run before resetShortCutSelected, which reads mExtraIsv; the chip listener above
        // only reads it lazily.
        initExtra(container)
        resetShortCutSelected()

        // The container is added to this view only after the extra selector has been placed inside
        // it.
        addView(container)

        val line1 = View(mKeepScaledContext).apply {
            setBackgroundColor(0xfff2f2f2.toInt())
        }
        addView(line1, LayoutParams(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mKeepScaledContext, 1f))))

        // Shows the empty shortcut state until setShortcutFilter supplies real shortcut lists.
        mShortCutFilter?.setEmptyShorCuts()
    }

    /**
     * Adds a voice selector at the end of the filter row, except on the "cold_storage_cargo_list"
     * page. A voice result can overwrite the start place, destinations, truck lengths and truck
     * types, and each update is controlled by its own flag on the option.
     */
    private fun initVoice() {
        if ("cold_storage_cargo_list" == mPageName) {
            return
        }
        val voiceSelector = VoiceSelector(mKeepScaledContext)
        voiceSelector.init(mPageName)
        voiceSelector.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        voiceSelector.setOnVoiceResultListener(object : VoiceSelector.OnVoiceResultListener {
            override fun onGetResult(option: VoiceToOptionModel.Option?) {
                if (option == null)
                    return
                // The start code from the voice option is turned into a place through
                // PlaceManager.
                val repackPlace = PlaceManager.getInstance(ContextUtil.get()).getPlace(option.getStartCode())
                // 起点编码为0时在货源列表页提示并返回
                if (repackPlace.code == 0 && TextUtils.equals(mPageName, "cargolist")) {
                    // On the "cargolist" page a place with code 0 shows a toast and stops here, so
                    // no part of the option is applied.
                    UiTools.showToast(context, MultiStartStateHelper.getRequire())
                    return
                }
                // The start is replaced only when the option asks for it and the place is valid. A
                // change counts only if the list's toString differs from the current one;
                // selecting the same single place again gives false.
                var hasSelectedStart = false
                if (option.isShouldUpdateStart && repackPlace.isValid()) {
                    val result = PlacePickResult()
                    result.places = ArrayList(listOf(repackPlace))
                    hasSelectedStart = result.places!!.toString() != mStartIsv?.selectedData?.places?.toString()
                    mStartIsv?.selectedData = result
                }
                var hasSelectedEnd = false
                // Unlike the start, the destination list is not validated. It is compared the same
                // way, by toString.
                if (option.isShouldUpdateEnd) {
                    val result = PlacePickResult()
                    result.places = option.endPlaces
                    hasSelectedEnd = result.places.toString() != mEndIsv?.selectedData?.places?.toString()
                    mEndIsv?.selectedData = result
                }
                // Shortcut selections are cleared only when the start or destination actually
                // changed.
                val hasSelect = hasSelectedStart || hasSelectedEnd
                if (hasSelect) {
                    // 如果选择新的起点、终点则清除快捷筛选数据
                    resetShortCutSelected()
                }
                // If the extra selector holds no data, both truck updates are skipped and null is
                // written back.
                val extra = mExtraIsv?.selectedData
                if (option.isShouldUpdateLength) {
                    extra?.truckLengthResult = TruckLengthResult()
                    extra?.truckLengthResult?.truckLengthList = option.truckLengths
                }
                if (option.isShouldUpdateTypes) {
                    extra?.truckTypeResult = TruckTypeResult()
                    extra?.truckTypeResult?.truckTypeList = option.truckTypeCodes
                }
                mExtraIsv?.selectedData = extra
                // Type 6 marks a voice-driven change.
                onListenerCalled(6, null)
            }
        })
        mFilterContainer.addView(voiceSelector)
        // Exposure is tracked once, at init, and only if the panel is visible and the voice
        // selector reports it should show.
        if (visibility == VISIBLE && voiceSelector.shouldShow()) {
            mPageName?.let {
                CMModuleHelper.getTracker().exposure(it, "voicesearch")
                        .region("cargoScreeningConditions").track()
            }
        }
    }

    /**
     * Adds a 38dp hint line below the current children. Its listener merges the hint selection
     * into the extra data through FilterHintHelper and sends type 4.
     */
    private fun initHint() {
        mHintView = FilterLineHintView(mKeepScaledContext).also {
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 38f))
            it.init(mPageName)
            addView(it)
        }
        mHintView?.setDataChangeListener(object : IFilterLineHintView.LineHintListener {
            override fun onDataChanged(type: Int, hint: HashMap<String, String>?) {
                mExtraIsv?.selectedData = FilterHintHelper.trasferHint2ExtraFilterData(mExtraIsv?.selectedData, mHintView?.selectedData)
                onListenerCalled(4, null)
            }
        })
    }

    /**
     * Passes hint data built from the current snapshot to the hint view, or null when the snapshot
     * is null. Nothing happens while mHintView is null.
     */
    private fun notifyHint() {
        val temp = getSelectedData()
        if (temp == null) {
            mHintView?.selectedData = null
            return
        }
        mHintView?.selectedData = FilterHintHelper.buildHintDataFromExtraFilterData(temp)
    }

    /**
     * With no outer listener set, this returns before the refresh, so mCurrentSelectedData stays
     * at its previous value until setSelectedData or another refresh runs.
     */
    private fun onListenerCalled(type: Int, extra: HashMap<String, String>?) {
        if (mListener == null) {
            return
        }
        // The snapshot is rebuilt before the outer listener runs, so a getSelectedData call made
        // inside the callback sees the new selection.
        refreshCurrentData()
        mListener?.OnDataChanged(type, extra)
    }

    /**
     * Pushes an outside selection into the child selectors. The ten extra-filter results are
     * copied into a new ExtraFilterData, so the extra selector's earlier data is replaced as a
     * whole.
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
        extraData.cargoTypeResult = data.cargoTypeResult
        extraData.useCarTypeResult = data.useCarTypeResult
        extraData.searchOnlyResult = data.searchOnlyResult
        extraData.cargoAttributionResult = data.cargoAttributionResult
        extraData.goodsQualityResult = data.goodsQualityResult
        extraData.exclusiveRightsResult = data.exclusiveRightsResult
        mExtraIsv?.selectedData = extraData

        // Refreshes the snapshot without notifying the outer listener.
        refreshCurrentData()
    }

    override fun getSelectedData(): FilterSelectedData {
        return mCurrentSelectedData
    }

    /**
     * Assembles a new FilterSelectedData from the start, destination and sort selections and from
     * ten fields of the extra data; a null extra selection leaves all ten null. The hint is
     * refreshed at the end.
     */
    private fun refreshCurrentData() {
        val data = FilterSelectedData()
        data.startCityResult = mStartIsv?.selectedData
        data.endCityResult = mEndIsv?.selectedData
        // Called on every refresh, between reading the start/destination selections and the sort
        // selection.
        mTransferIfv?.check(false)
        data.sortResult = mSortIsf?.selectedData
        data.truckLengthResult = mExtraIsv?.selectedData?.truckLengthResult
        data.truckTypeResult = mExtraIsv?.selectedData?.truckTypeResult
        data.loadTimeResult = mExtraIsv?.selectedData?.loadTimeResult
        data.cargoWeightResult = mExtraIsv?.selectedData?.cargoWeightResult
        data.cargoTypeResult = mExtraIsv?.selectedData?.cargoTypeResult
        data.useCarTypeResult = mExtraIsv?.selectedData?.useCarTypeResult
        data.searchOnlyResult = mExtraIsv?.selectedData?.searchOnlyResult
        data.cargoAttributionResult = mExtraIsv?.selectedData?.cargoAttributionResult
        data.goodsQualityResult = mExtraIsv?.selectedData?.goodsQualityResult
        data.exclusiveRightsResult = mExtraIsv?.selectedData?.exclusiveRightsResult
        mCurrentSelectedData = data

        notifyHint()
    }

    override fun setDataChangeListener(listener: DataChangeListener) {
        mListener = listener
    }

    /**
     * 更新快捷菜单的展示
     * @param lists
     */
    override fun setShortcutFilter(lists: Array<CargoesWithRecommendsResponse.ShortcutList>?) {

        // Builds the start key, destination key and selected filter codes that
        // ShortcutFilterView.setShorCuts receives along with the shortcut lists.
        Ymmlog.d(TAG, "setShortcutFilter list:" + lists.contentToString())

        val startCode = mStartIsv?.selectedData?.cityIds
        val distances = mStartIsv?.selectedData?.distances
        // A non-empty distances collection takes precedence over city ids, mirroring how the start
        // key is built elsewhere from distance.
        val start: String = if (distances?.isNotEmpty() == true) {
            distances.toString()
        } else {
            startCode.contentToString()
        }
        // contentToString gives "null" when the destination has no selection.
        val end = mEndIsv?.selectedData?.cityIds.contentToString()

        // Goods-quality codes are added first, then exclusive-rights codes, into a single list.
        val selectedFilter = mutableListOf<String>()
        // 目前只支持 排他权益、货物品类选择的过滤
        mExtraIsv?.let {
            it.selectedData!!.run {
                goodsQualityResult?.goodsQualityList?.let { list -> selectedFilter.addAll(list) }
                exclusiveRightsResult?.exclusiveRightsList?.let { list -> selectedFilter.addAll(list) }
            }
        }

        mShortCutFilter?.setShorCuts(start, end, lists, selectedFilter)
    }

    companion object {
        private const val TAG: String = "AllNewFilterView"
    }

    /**
     * The container is added first, so it stays the top child and the dividers and shortcut row
     * from initShortCut come after it.
     */
    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)

        val isLogin = ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get())
        // Scaling only applies when ScaleDisplayUtils reports it and an account is logged in;
        // otherwise the plain context is used everywhere.
        mIsScaled = ScaleDisplayUtils.isScaled() && isLogin
        mKeepScaledContext = if (mIsScaled)
            ScaleDisplayUtils.createKeepScaledPluginContext(context, "com.solnorix.phantom.plugin.ymm.cargo")
        else
            context
        // The row's 44dp height uses mKeepScaledContext, while its 15dp right padding uses the
        // view's own context.
        mFilterContainer = LinearLayout(getContext()).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mKeepScaledContext, 44f))
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(0, 0, DensityUtil.dip2px(getContext(), 15f), 0)
        }
        addView(mFilterContainer)
    }
}
