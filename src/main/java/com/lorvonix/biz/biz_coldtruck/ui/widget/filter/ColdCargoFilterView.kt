/*
 * Builds the cold-cargo list's filter bar. The top row holds, in order, the start city, transfer
 * control, destination, sort and extra-filter selectors; a hint line goes below it, and a
 * quick-label row follows when the server config supplies labels. Call init(pageName) once after
 * construction: it restores the stored ExtraFilterData (clearing configured defaults once per
 * day), builds the child views in a fixed order and applies any URI filter injected earlier. Every
 * child change ends in onDataChanged, which rebuilds the FilterSelectedData snapshot, saves
 * mFilterData and notifies the outer listener. mFilterData is the shared state that the extra
 * selector, hint line and quick-label row are synced from, and each sync re-derives the
 * quick-label ids from the option lists.
 */
package com.lorvonix.biz.biz_coldtruck.ui.widget.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.gson.JsonArray
import com.mb.cargomatch.cold.cold.model.list.FilterType
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ListFilterConfig
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.IDataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterLineHintView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ITransferView
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SortResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData
import com.mb.cargomatch.common.ui.filter.multifilter.views.FilterLineHintView
import com.mb.cargomatch.common.ui.filter.selector.coldextra.ColdExtraFilterSelector
import com.mb.cargomatch.common.ui.filter.selector.sort.ColdSortSelector
import com.mb.cargomatch.common.ui.filter.selector.transfer.ColdTransferView
import com.lorvonix.biz.cargomatch.util.FilterHintHelper
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.mb.cargomatch.common.utils.PluginUtil
import com.lorvonix.biz.biz_coldtruck.helper.CCLocationHelper
import com.lorvonix.biz.biz_coldtruck.helper.CCModule
import com.lorvonix.biz.biz_coldtruck.model.CCTabParams
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.ColdTempGoodBean
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData
import com.lorvonix.biz.biz_coldtruck.old.ui.filter.ColdSpecialUtils
import com.lorvonix.biz.biz_coldtruck.ui.widget.filter.selector.ColdDestinationSelector
import com.lorvonix.biz.biz_coldtruck.ui.widget.filter.selector.ColdStartCitySelector
import com.lorvonix.biz.cargomatch.ui.widgets.MainFilterView
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.location.service.LocationObserver
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.util.DensityUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements IFilterView. getSelectedData returns the latest snapshot from updateCurrSelectedData,
 * or an empty object before init has run. setSelectedData, sendEvents and setShortcutFilter have
 * empty bodies here, so state only enters through the selectors and the public methods below.
 */
class ColdCargoFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), IFilterView {


    /**
     * firstRun lives in the companion, so it is shared by the whole process. Only the first
     * instance whose initSort runs passes true to its sort selector; every later instance, on any
     * page, passes false.
     */
    companion object {
        const val TAG = "ColdCargoFilterView"
        /**
         * Prefix of the per-page storage key that holds the last day, as yyyy-MM-dd, on which
         * tryClearDefaultOption ran. The page name from init is appended, so each page clears its
         * defaults on its own schedule.
         */
        const val KEY_LAST_CLEAR_DATE = "cc_filter_last_clear_date_"
        /**
         * 记录排序选择器是否首次初始化
         */
        var firstRun = true

        /**
         * Day-level formatter. Comparing its output for today with the stored string is what
         * limits clearing to once per calendar day. The instance sits in the companion and is
         * shared by every view.
         */
        @SuppressLint("SimpleDateFormat")
        private val dateFormatter = SimpleDateFormat("yyyy-MM-dd")
    }


    /**
     * Quick-label ids kept in extraDataResult.selectLabel. The sync code in initExtra, initHint,
     * tryClearDefaultOption and removeFilterIterator ties each id to one option value. Those
     * values are deposit "1", use-car "0", bargain mode "2", the three search-only values and the
     * credit-score list.
     */
    object FilterItemConstant {
        const val FILTER_ITEM_HIGH_SCORE_CONSIGNOR = "highScoreConsignor"
        /**
         * Never restored: initOriginalSelectedData removes this id from the stored selectLabel on
         * every init.
         */
        const val FILTER_ITEM_COLD_READ_SECONDS = "readSeconds"
        const val FILTER_ITEM_CAN_RETURN_DEPOSIT = "canReturnDeposit"
        const val FILTER_ITEM_COLD_EXCLUSIVE = "coldExclusive"
        const val FILTER_ITEM_COMMISSION_DISCOUNT = "commissionDiscount"
        const val FILTER_ITEM_VALUABLE_GOODS = "valuableGoods"
        const val FILTER_ITEM_WHOLE_VEHICLE = "wholeVehicle"
        /**
         * After either sync listener runs, this id is in selectLabel exactly when telBargainMode
         * contains "2".
         */
        const val FILTER_ITEM_BUYOUT_PRICE = "buyoutPrice"
    }


    /**
     * Last location code applied to the start city. 0 means none has been applied yet, and in that
     * state tryUpdateStartForLocationChange skips the change toast.
     */
    private var lastLocationCode: Int = 0
    /**
     * The same object as filterLineHintView, seen through its interface. initHint sets it, so it
     * is null before init.
     */
    internal var mHintView: IFilterLineHintView? = null
    /**
     * Child views and dip2px conversions use this context. When display scaling is on, it is a
     * scaled proxy for the plugin package, so sizes follow the scaled metrics.
     */
    private val mContext = if (ScaleDisplayUtils.isScaled()) {
        ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName())
    } else {
        context
    }

    /**
     * Snapshot rebuilt by updateCurrSelectedData. processSpecialOffer edits its place and
     * cargo-type lists in place through selectedData.
     */
    private var mCurrentSelectedData: FilterSelectedData? = null
    /**
     * Persisted extra-filter state. The hint line, quick-label row and extra selector are pushed
     * from it, and onDataChanged writes it to storage under storageKey.
     */
    internal var mFilterData: ExtraFilterData? = null
    internal var mExtraSelector: ColdExtraFilterSelector? = null
    internal var filterLineHintView: FilterLineHintView? = null

    private var mStartIsv: ISelectorView<PlacePickResult>? = null
    private var mEndIsv: ISelectorView<PlacePickResult>? = null
    private var mTransferIfv: ITransferView? = null
    private var mSortIsf: ISelectorView<SortResult>? = null
    /**
     * Route limits from setServerFilterData. processSpecialOffer narrows the start and end places
     * to them while the special-offer label is on.
     */
    private var mServerFilterData: SpecialOfferRouteData? = null
    /**
     * Quick-label row. It stays null when ColdFilterConfig has no coldCargoLabelConfig labels, and
     * then every snapshot gets a null selectLabel.
     */
    protected var mMainFilterView: MainFilterView? = null
    /**
     * Read only once, by initUriFilter during init, so injectUriFilter must be called before init
     * to have any effect.
     */
    protected var uriFilter: UriFilter? = null

    /**
     * Top row, 44dp high with 15dp right padding. Children are added in the order start, transfer,
     * destination, sort, extra, which is also their order on screen.
     */
    private val mFilterContainer: LinearLayout
    private var startCitySelector: ColdStartCitySelector? = null
    private var endCitySelector: ColdDestinationSelector? = null
    private var transferView: ColdTransferView? = null
    /**
     * Set when the user changes the start city by hand, and never reset. From then on location
     * updates no longer move the start, and the observer is removed at the same moment.
     */
    private var userStartPicked: Boolean = false

    // 定位变化时，在用户未手动选择出发地的情况下更新出发地
    private val locationObserver = LocationObserver {
        // tryUpdateStartForLocationChange checks the same flag again, so this guard only avoids a
        // call that would return early.
        if (!userStartPicked) {
            tryUpdateStartForLocationChange()
        }
    }

    /**
     * The root stacks vertically: the filter row first, then the hint line and the quick-label row
     * that init appends later.
     */
    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        mFilterContainer = LinearLayout(mContext)
        mFilterContainer.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 44f))
        mFilterContainer.orientation = HORIZONTAL
        mFilterContainer.gravity = Gravity.CENTER_VERTICAL
        mFilterContainer.setPadding(0, 0, DensityUtil.dip2px(mContext, 15f), 0)
        addView(mFilterContainer)
    }

    /**
     * Built from the runtime class name rather than the page, for example
     * ...ColdCargoFilterView__extra_filters. Every page that uses this class therefore shares one
     * stored filter, while a subclass gets its own key.
     */
    private val storageKey: String
        get() = javaClass.name + "__extra_filters"

    /**
     * Empty input is passed on as null rather than as an empty string. Otherwise the JSON fields
     * startList, endList and sort fill a UriFilter.
     */
    fun injectUriFilter(filter: String?) {
        this.uriFilter = JsonUtil.fromJson(
            if (filter != null && filter.isNotEmpty()) filter else null,
            UriFilter::class.java
        )
    }

    /**
     * Empty until init runs. The clear-date key and every child's init read it, which is why init
     * assigns it before anything else.
     */
    var mPageName = ""

    /**
     * The order matters. Stored data must exist before initExtra reads it. Both place selectors
     * must exist before the transfer view is given them. The hint view must exist before the
     * quick-label row and initHintData use it. The URI filter comes last, so its values land on
     * selectors that are already built.
     */
    fun init(pageName: String) {
        mPageName = pageName
        initOriginalSelectedData(pageName)
        initStartCity()
        initTransfer()
        initEndCity()
        initSort()
        initExtra()
        // Wires the transfer view to both place selectors; their fields are only set by
        // initStartCity and initEndCity above.
        mTransferIfv?.init(mPageName, mStartIsv, mEndIsv)
        initHint()
        initMainFilter()
        initHintData()
        initUriFilter()
        // Builds the first snapshot and hint without saving or notifying the outer listener.
        updateCurrSelectedData()
    }


    /**
     * Loads the stored ExtraFilterData. If it exists, the daily clear may reset parts of it. If
     * nothing is stored, a fresh object is filled with this page's default selections and the
     * cold-config defaults. The result becomes mFilterData.
     */
    private fun initOriginalSelectedData(pageName: String) {
        var mOrigiData = CMModuleHelper.getStorage()[storageKey, ExtraFilterData::class.java]
        // tryClearDefaultOption edits this loaded object in place and may write it back to
        // storage.
        if (mOrigiData != null) {
            tryClearDefaultOption(mOrigiData)
        }
        // Reached only when nothing was stored under storageKey, that is on first use of this key.
        if (mOrigiData == null) {
            mOrigiData = ExtraFilterData()
            // 把默认值添加进行
            mOrigiData.truckLengthResult = TruckLengthResult()
            mOrigiData.truckLengthResult?.truckLengthList =
                FilterDataHelper.INSTANCE.getTruckLengthDefaultSeletedList(pageName)

            mOrigiData.truckTypeResult = TruckTypeResult()
            mOrigiData.truckTypeResult?.truckTypeList =
                FilterDataHelper.INSTANCE.getTruckTypeDefaultSeletedList(pageName)

            mOrigiData.loadTimeResult = LoadTimeResult()
            mOrigiData.loadTimeResult?.loadTimeList =
                FilterDataHelper.INSTANCE.getLoadingTimeDefaultSeletedList(pageName)

            mOrigiData.cargoWeightResult = CargoWeightResult()
            mOrigiData.cargoWeightResult?.cargoWeightList =
                FilterDataHelper.INSTANCE.getCargoWeightDefaultSeletedList(pageName)

            mOrigiData.cargoTypeResult = CargoTypeResult()
            mOrigiData.cargoTypeResult?.cargoTypeList =
                FilterDataHelper.INSTANCE.getCargoTypeDefaultSeletedList(pageName)

            mOrigiData.useCarTypeResult = UseCarTypeResult()
            mOrigiData.useCarTypeResult?.useCarType =
                FilterDataHelper.INSTANCE.getUseCarTypeDefaultSeletedList(pageName)

            mOrigiData.cargoAttributionResult = CargoAttributionResult()
            mOrigiData.cargoAttributionResult?.cargoAttributionList =
                FilterDataHelper.INSTANCE.getCargoAttributionDefaultSeletedList(pageName)

            /**
             * 额外筛选项取冷运配置的默认选中值
             */
            mOrigiData.extraDataResult = ExtraDataResult()
            // The four extra lists come from the cold-cargo config's defaultSelectedList entries,
            // converted to string ids; a missing config entry passes null to the converter.
            mOrigiData.extraDataResult?.needReturnDeposit =
                ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(FilterDataHelper.INSTANCE.ccExtraInfo.coldCargoList.needReturnDeposit?.defaultSelectedList)
            mOrigiData.extraDataResult?.vehicleKm =
                ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(FilterDataHelper.INSTANCE.ccExtraInfo.coldCargoList.vehicleKm?.defaultSelectedList)
            mOrigiData.extraDataResult?.telBargainMode =
                ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(FilterDataHelper.INSTANCE.ccExtraInfo.coldCargoList.telBargainMode?.defaultSelectedList)
            mOrigiData.extraDataResult?.creditScoreV2 =
                ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(FilterDataHelper.INSTANCE.ccExtraInfo.coldCargoList.consignorCreditScoreModelV2?.defaultSelectedList)
            // searchOnlyResult starts with an empty result; this method sets no default list for
            // it.
            mOrigiData.searchOnlyResult = SearchOnlyResult()
        }

        /**
         * 不恢复上次选中的特价与秒读标签
         */
        mOrigiData.extraDataResult?.selectLabel?.let {
            // Applies to stored and fresh data alike, so the specialOffer and readSeconds labels
            // are never carried over into a new init.
            it.remove("specialOffer")
            it.remove(FilterItemConstant.FILTER_ITEM_COLD_READ_SECONDS)
        }
        // 1004 默认不勾选
        mOrigiData.searchOnlyResult?.searchOnlyList?.remove("1004")
        mFilterData = mOrigiData
    }

    /**
     * Runs at most once per calendar day per page, by comparing today's yyyy-MM-dd with the date
     * stored under KEY_LAST_CLEAR_DATE + mPageName. For each key in the server's
     * defaultEmptyOption, it clears the matching part of filterData and collects the quick-label
     * ids whose options were cleared. It then removes those ids from selectLabel and saves the
     * result. Example: a needReturnDeposit key empties the deposit list and drops
     * canReturnDeposit.
     */
    private fun tryClearDefaultOption(filterData: ExtraFilterData) {

        val storage = CCModule.storage()
        val key = KEY_LAST_CLEAR_DATE + mPageName
        // With no stored date, the default value cannot equal a formatted date, so the first run
        // on a page always clears.
        val lastDate: String = storage[key, ""] as String
        val today = dateFormatter.format(Date())
        val needApply = today != lastDate

        if (needApply) {
            Ymmlog.i(TAG, " try clear filter ...")
            val needRemoveList: MutableList<String> = ArrayList<String>()
            // When the config has no defaultEmptyOption, nothing is cleared or re-saved, but the
            // date below is still recorded. The next attempt therefore comes the following day.
            ListFilterConfig.getConfig().defaultEmptyOption?.let { defaultOption ->
                defaultOption.cargoDto?.let { dto ->
                    dto.entrySet().forEach { (k) ->
                        if (k == null) return@forEach
                        when (k) {
                            "cargoLabel" -> {
                                // Of the ids in cargoLabel, only highScoreConsignor is acted on.
                                // It is taken out of creditScoreV2 and queued for removal from
                                // selectLabel. Nothing happens when extraDataResult is null.
                                filterData.extraDataResult?.let { extraData ->
                                    val labels = dto.get(k) as? JsonArray
                                    labels?.forEach { e ->
                                        val v = if (e.isJsonPrimitive) e.asString else "$e"
                                        if (FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR == v) {
                                            extraData.creditScoreV2?.remove(
                                                FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR
                                            )
                                            needRemoveList.add(
                                                FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR
                                            )
                                        }
                                    }

                                }
                            }
                            "cargoCategoryList" -> {
                                // Putting a new result object in place drops every selected cargo
                                // category.
                                filterData.cargoTypeResult = CargoTypeResult()
                            }
                            "loadDateTimeType" -> {
                                filterData.loadTimeResult = LoadTimeResult()
                            }
                            "vehicleKm" -> {
                                // vehicleKm has no quick label, so nothing is queued for it.
                                filterData.extraDataResult?.vehicleKm = arrayListOf()
                            }
                            "telBargainMode" -> {
                                filterData.extraDataResult?.telBargainMode = arrayListOf()
                                needRemoveList.add(
                                    FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE
                                )
                            }
                            "needReturnDeposit" -> {
                                filterData.extraDataResult?.needReturnDeposit = arrayListOf()
                                needRemoveList.add(
                                    FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT
                                )
                            }
                            "searchOnlyList" -> {
                                // Every listed value is removed from searchOnlyList, and the three
                                // values that have quick labels also queue their label id. All of
                                // this sits inside extraDataResult?.let, so nothing is cleared
                                // when extraDataResult is null.
                                filterData.extraDataResult?.let { extraData ->
                                    val needRemoveFilterItemsV2: MutableList<String> = ArrayList()

                                    val labels = dto.get(k) as? JsonArray
                                    labels?.forEach { e ->
                                        val v = if (e.isJsonPrimitive) e.asString else e.toString()
                                        needRemoveFilterItemsV2.add(v)
                                        if (v == FilterDataHelper.COLD_UNIQ.key) {
                                            needRemoveList.add(
                                                FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE
                                            )
                                        } else if (v == FilterDataHelper.COLD_COMMISSION.key) {
                                            needRemoveList.add(
                                                FilterItemConstant.FILTER_ITEM_COMMISSION_DISCOUNT
                                            )
                                        } else if (v == FilterDataHelper.COLD_VALUABLE.key) {
                                            needRemoveList.add(
                                                FilterItemConstant.FILTER_ITEM_VALUABLE_GOODS
                                            )
                                        }
                                    }

                                    filterData.searchOnlyResult?.searchOnlyList?.removeAll(
                                        needRemoveFilterItemsV2
                                    )
                                }
                            }
                        }
                    }
                }
                // Only the useCarType key of truckDto is acted on; it resets the result to an
                // empty UseCarTypeResult.
                defaultOption.truckDto?.let { dto ->
                    dto.entrySet().forEach { (k) ->
                        if (k == null) return@forEach
                        when (k) {
                            "useCarType" -> {
                                filterData.useCarTypeResult = UseCarTypeResult()
                            }
                        }
                    }
                }
                // The collected label ids are removed once, after both DTOs are processed. The
                // edited data is then saved so that the next read of storageKey sees it.
                filterData.extraDataResult?.selectLabel?.removeAll(needRemoveList)
                CMModuleHelper.getStorage().put(storageKey, filterData)
            }
            // Recorded even when the config held nothing to clear.
            storage.put(key, today)
        }
    }

    /**
     * The start city takes one weight share of the row, with 6dp left padding. A user change marks
     * the start as picked, stops location updates and ends in onDataChanged. The selector's own
     * type and extra are dropped.
     */
    private fun initStartCity() {
        startCitySelector = ColdStartCitySelector(mContext)
        startCitySelector!!.layoutParams =
            LayoutParams(0, LayoutParams.MATCH_PARENT).also { it.weight = 1f }
        startCitySelector!!.setPadding(DensityUtil.dip2px(mContext, 6f), 0, 0, 0)
        mFilterContainer.addView(startCitySelector)
        // The selector's init needs mPageName, which init(pageName) has already set.
        startCitySelector!!.init(mPageName)
        this.mStartIsv = startCitySelector
        this.mStartIsv?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                userStartPicked = true
                removeLocationChangeObservable()
                onDataChanged(-1, null)
            }
        })
    }

    /**
     * A 25dp-wide control between the start and destination. This click listener only triggers
     * onDataChanged; init later hands both place selectors to the transfer view.
     */
    private fun initTransfer() {
        transferView = ColdTransferView(mContext)
        transferView!!.layoutParams = LayoutParams(DensityUtil.dip2px(mContext, 25f), LayoutParams.WRAP_CONTENT)
        mFilterContainer.addView(transferView)
        this.mTransferIfv = transferView;
        transferView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onDataChanged(-1, null)
            }
        })
    }

    /**
     * Takes one weight share of the row. Unlike the start selector, a change here leaves
     * userStartPicked and the location observer as they are.
     */
    private fun initEndCity() {
        endCitySelector = ColdDestinationSelector(mContext)
        endCitySelector?.layoutParams =
            LayoutParams(0, LayoutParams.MATCH_PARENT).also { it.weight = 1f }
        mFilterContainer.addView(endCitySelector)
        endCitySelector!!.init(mPageName)
        this.mEndIsv = endCitySelector
        this.mEndIsv!!.setDataChangedListener(object :
            DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                onDataChanged(-1, null)
            }
        })
    }

    /**
     * Passes the shared firstRun flag and then clears it, so only the first sort selector created
     * in the process is initialised with true.
     */
    private fun initSort() {

        val sortSelector: ColdSortSelector = ColdSortSelector(mContext).apply {
            layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT).also { it.weight = 1f }
            mFilterContainer.addView(this)
            this.init(mPageName, firstRun)
            firstRun = false
        }
        this.mSortIsf = sortSelector
        this.mSortIsf!!.setDataChangedListener(object :
            DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                onDataChanged(-1, null)
            }
        })
    }

    /**
     * Selects the NEWCOLDDRIVERPREFERRED sort only when the selector offers that key, refreshes
     * its title and notifies. tryUpdateForExternal calls this at its end, so whenever the key
     * exists it replaces any sort set earlier, including one from the URI filter.
     */
    fun defaultSelect() {
        val isContainNewColdDriverPreferred =
            (mSortIsf as ColdSortSelector).isContainKey("NEWCOLDDRIVERPREFERRED")
        Ymmlog.i("defaultSelect-isContainNewColdDriverPreferred", "$isContainNewColdDriverPreferred")
        if (isContainNewColdDriverPreferred) {
            mSortIsf?.setSelectedData(SortResult("NEWCOLDDRIVERPREFERRED"))
            (mSortIsf as ColdSortSelector).refreshTitle()
            onDataChanged(-1, null)
        }
    }


    /**
     * The extra-filter panel starts from the restored mFilterData, or an empty object. On a
     * change, its selection is copied into mFilterData group by group. selectLabel is then
     * re-derived: each quick-label id is added when its option is selected and removed otherwise.
     * Finally the hint line and quick-label row are refreshed from mFilterData.
     */
    private fun initExtra() {
        mExtraSelector = ColdExtraFilterSelector(mContext).apply {
            layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT).also { it.weight = 1f }
            mFilterContainer.addView(this)
            this.init(mPageName, mFilterData ?: ExtraFilterData())
            this.setDataChangedListener(object :
                DataChangeListener {
                override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                    mExtraSelector?.let {
                        val sd = it.selectedData
                        mFilterData?.truckLengthResult = sd.truckLengthResult
                        mFilterData?.truckTypeResult = sd.truckTypeResult
                        mFilterData?.loadTimeResult = sd.loadTimeResult
                        mFilterData?.cargoWeightResult = sd.cargoWeightResult
                        mFilterData?.cargoTypeResult = sd.cargoTypeResult
                        mFilterData?.useCarTypeResult = sd.useCarTypeResult
                        mFilterData?.searchOnlyResult = sd.searchOnlyResult
                        mFilterData?.cargoAttributionResult = sd.cargoAttributionResult
                        // A null extraDataResult is replaced, so the label list edited below
                        // always has an owner.
                        mFilterData?.extraDataResult = sd.extraDataResult ?: ExtraDataResult()
                        if (mFilterData?.extraDataResult?.selectLabel == null) {
                            mFilterData?.extraDataResult?.selectLabel = ArrayList()
                        }
                        mFilterData?.extraDataResult?.selectLabel?.let { label ->
                            if (sd.extraDataResult?.needReturnDeposit != null
                                && sd.extraDataResult?.needReturnDeposit?.contains("1") == true
                            ) {
                                if (!label.contains(
                                        FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT
                                    )
                                ) label.add(FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT)
                            } else {
                                label.remove(FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT)
                            }
                            // The use-car list containing "0" drives the wholeVehicle label.
                            if (sd.useCarTypeResult?.useCarType != null
                                && sd.useCarTypeResult?.useCarType?.contains("0") == true
                            ) {
                                if (!label.contains(FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE)) label.add(
                                    FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE
                                )
                            } else {
                                label.remove(FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE)
                            }
                            // The credit-score list holds the label id itself, so membership is
                            // checked directly.
                            if (sd.extraDataResult?.creditScoreV2 != null &&
                                sd.extraDataResult?.creditScoreV2?.contains(
                                    FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR
                                ) == true
                            ) {
                                if (!label.contains(
                                        FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR
                                    )
                                ) label.add(
                                    FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR
                                )
                            } else {
                                label.remove(
                                    FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR
                                )
                            }
                            // The bargain-mode list containing "2" drives the buyoutPrice label.
                            if (sd.extraDataResult?.telBargainMode != null
                                && sd.extraDataResult?.telBargainMode?.contains("2") == true
                            ) {
                                if (!label.contains(FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE)) label.add(
                                    FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE
                                )
                            } else {
                                label.remove(FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE)
                            }
                            // Each of the three search-only values controls exactly one label, and
                            // each value is checked on its own.
                            if (sd.searchOnlyResult?.searchOnlyList != null
                                && sd.searchOnlyResult?.searchOnlyList?.contains("1001") == true
                            ) {
                                if (!label.contains(FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE)) label.add(
                                    FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE
                                )
                            } else {
                                label.remove(FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE)
                            }
                            if (sd.searchOnlyResult?.searchOnlyList != null
                                && sd.searchOnlyResult?.searchOnlyList?.contains("1002") == true
                            ) {
                                if (!label.contains(FilterItemConstant.FILTER_ITEM_COMMISSION_DISCOUNT)) label.add(
                                    FilterItemConstant.FILTER_ITEM_COMMISSION_DISCOUNT
                                )
                            } else {
                                label.remove(FilterItemConstant.FILTER_ITEM_COMMISSION_DISCOUNT)
                            }
                            if (sd.searchOnlyResult?.searchOnlyList != null
                                && sd.searchOnlyResult?.searchOnlyList?.contains("1003") == true
                            ) {
                                if (!label.contains(FilterItemConstant.FILTER_ITEM_VALUABLE_GOODS)) label.add(
                                    FilterItemConstant.FILTER_ITEM_VALUABLE_GOODS
                                )
                            } else {
                                label.remove(FilterItemConstant.FILTER_ITEM_VALUABLE_GOODS)
                            }
                        }
                    }
                    // The hint is set here with the V2 builder from mFilterData. onDataChanged
                    // below then rebuilds the snapshot and sets the hint again from it.
                    mFilterData?.let {
                        mHintView?.setSelectedData(FilterHintHelper.buildHintDataFromExtraFilterDataV2(it))
                        mMainFilterView?.setSelectedData(it.extraDataResult?.selectLabel)
                    }
                    onDataChanged(-1, null)
                }
            })
        }
    }

    /**
     * Pushes mFilterData's selectLabel back into the quick-label row, without saving or notifying.
     */
    fun refreshFastFilter() {
        mFilterData?.let {
            mMainFilterView?.setSelectedData(it.extraDataResult?.selectLabel)
        }
    }

    /**
     * A 38dp hint line added below the filter row. When the user edits it, its selection is
     * converted back into mFilterData and the same label re-derivation as in initExtra runs on
     * mFilterData. The extra selector and quick-label row are then updated before the common
     * refresh.
     */
    private fun initHint() {
        filterLineHintView = FilterLineHintView(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(mContext, 38f)
            )
            this.init(mPageName)
            setIsClickSectionAll(true)
            this@ColdCargoFilterView.addView(this)
            this@ColdCargoFilterView.mHintView = this
            this@ColdCargoFilterView.mHintView?.setDataChangeListener(object :
                IFilterLineHintView.LineHintListener {
                override fun onDataChanged(i: Int, hashMap: HashMap<String, String>?) {
                    // The converter gets the current mFilterData plus the hint's selection, and
                    // its return value replaces mFilterData.
                    mFilterData = FilterHintHelper.trasferHint2ExtraFilterData(
                        mFilterData,
                        mHintView?.selectedData
                    )
                    if (mFilterData?.extraDataResult == null) {
                        mFilterData?.extraDataResult = ExtraDataResult()
                    }
                    if (mFilterData?.extraDataResult?.selectLabel == null) {
                        mFilterData?.extraDataResult?.selectLabel = ArrayList()
                    }
                    // The same option-to-label mapping as in initExtra, but read from mFilterData
                    // instead of from the selector.
                    mFilterData?.extraDataResult?.selectLabel?.let { label ->
                        if (mFilterData?.extraDataResult?.needReturnDeposit != null
                            && mFilterData?.extraDataResult?.needReturnDeposit?.contains("1") == true
                        ) {
                            if (!label.contains(
                                    FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT
                                )
                            ) label.add(FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT)
                        } else {
                            label.remove(FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT)
                        }
                        if (mFilterData?.useCarTypeResult?.useCarType != null
                            && mFilterData?.useCarTypeResult?.useCarType?.contains("0") == true
                        ) {
                            if (!label.contains(FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE)) label.add(
                                FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE
                            )
                        } else {
                            label.remove(FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE)
                        }
                        if (mFilterData?.extraDataResult?.creditScoreV2 != null &&
                            mFilterData?.extraDataResult?.creditScoreV2?.contains(
                                FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR
                            ) == true
                        ) {
                            if (!label.contains(
                                    FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR
                                )
                            ) label.add(
                                FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR
                            )
                        } else {
                            label.remove(
                                FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR
                            )
                        }
                        if (mFilterData?.extraDataResult?.telBargainMode != null
                            && mFilterData?.extraDataResult?.telBargainMode?.contains("2") == true
                        ) {
                            if (!label.contains(FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE)) label.add(
                                FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE
                            )
                        } else {
                            label.remove(FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE)
                        }
                        if (mFilterData?.searchOnlyResult?.searchOnlyList != null
                            && mFilterData?.searchOnlyResult?.searchOnlyList?.contains("1001") == true
                        ) {
                            if (!label.contains(FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE)) label.add(
                                FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE
                            )
                        } else {
                            label.remove(FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE)
                        }
                        if (mFilterData?.searchOnlyResult?.searchOnlyList != null
                            && mFilterData?.searchOnlyResult?.searchOnlyList?.contains("1002") == true
                        ) {
                            if (!label.contains(FilterItemConstant.FILTER_ITEM_COMMISSION_DISCOUNT)) label.add(
                                FilterItemConstant.FILTER_ITEM_COMMISSION_DISCOUNT
                            )
                        } else {
                            label.remove(FilterItemConstant.FILTER_ITEM_COMMISSION_DISCOUNT)
                        }
                        if (mFilterData?.searchOnlyResult?.searchOnlyList != null
                            && mFilterData?.searchOnlyResult?.searchOnlyList?.contains("1003") == true
                        ) {
                            if (!label.contains(FilterItemConstant.FILTER_ITEM_VALUABLE_GOODS)) label.add(
                                FilterItemConstant.FILTER_ITEM_VALUABLE_GOODS
                            )
                        } else {
                            label.remove(FilterItemConstant.FILTER_ITEM_VALUABLE_GOODS)
                        }
                    }
                    mFilterData?.let { data ->
                        mExtraSelector?.setSelectedData(data)
                        mMainFilterView?.setSelectedData(data.extraDataResult?.selectLabel)
                    }
                    onDataChanged(-1, null)
                }
            })
        }
    }

    /**
     * The quick-label row exists only when ColdFilterConfig supplies labels, and creating it also
     * opens the transfer control. Its callback first lets processSpecialOffer narrow or restore
     * places and cargo types. It then stores the chosen labels as selectLabel and pushes
     * mFilterData to the extra selector and hint line.
     */
    private fun initMainFilter() {
        val coldCargoLabelConfig = ColdFilterConfig.getConfig().coldCargoLabelConfig
        coldCargoLabelConfig
            ?.labels
            ?.let { labels ->
                setTransferOpen(true)
                mMainFilterView =
                    MainFilterView(mContext, labels) { actionType, result ->
                        processSpecialOffer(actionType, result)
                        mFilterData?.let {
                            if (it.extraDataResult == null) {
                                it.extraDataResult = ExtraDataResult()
                            }
                            // The row's list replaces selectLabel as a whole, and a null result
                            // leaves selectLabel null.
                            it.extraDataResult?.selectLabel = result?.toMutableList()
                            mExtraSelector?.setSelectedData(it)
                            mHintView?.setSelectedData(
                                FilterHintHelper.buildHintDataFromExtraFilterDataV2(
                                    it
                                )
                            )
                        }
                        onDataChanged(-1, null)
                    }.also {
                        // Added after the hint line, so it becomes the last child of the root.
                        addView(it)
                    }
            }
        // The initial labels come from the restored mFilterData.
        mMainFilterView?.setSelectedData(mFilterData?.extraDataResult?.selectLabel)
    }

    /**
     * Seeds the hint line with the quick-label row's current selection, which is null when no row
     * was created.
     */
    private fun initHintData() {
        filterLineHintView?.setColdSelectedData(mMainFilterView?.getSelectedData())
    }

    /**
     * Applies startList, endList and sort from the injected URI filter; empty lists and an empty
     * sort are skipped. The sort is used only if the selector knows the key and maps it to a
     * non-null value. No listener is notified, and init's final updateCurrSelectedData picks these
     * values up.
     */
    private fun initUriFilter() {
        Ymmlog.i(TAG, "initUriFilter" + JsonUtil.toJson(uriFilter))
        uriFilter?.let { filter ->
            filter.startList?.let { startList ->
                if (startList.isNotEmpty()) {
                    mStartIsv?.setSelectedData(
                        PlacePickResult().apply {
                            // Integer place codes become place objects, one for each code in the
                            // list.
                            places = ListConvertHelper.INSTANCE.convertIntCodes2Places(startList)
                        }
                    )
                }
            }
            filter.endList?.let { endList ->
                if (endList.isNotEmpty()) {
                    mEndIsv?.setSelectedData(
                        PlacePickResult().apply {
                            places = ListConvertHelper.INSTANCE.convertIntCodes2Places(endList)
                        }
                    )
                }
            }
            filter.sort?.let { sort ->
                if (sort.isNotEmpty()) {
                    (mSortIsf as? ColdSortSelector)?.run {
                        var sortData = getSortDataByKey(sort)
                        if (sortData?.key != null && sortData.value != null) {
                            setSelectedData(SortResult(sort))
                            refreshTitle()
                        }
                    }
                }
            }
        }
    }

    /**
     * Whether the specialOffer quick label was on at the previous processSpecialOffer call.
     */
    private var specialOffer = false
    internal var mOnActionListener: IDataChangeListener<String, List<String>>? = null
    /**
     * Copy of the snapshot, made by a JSON round-trip when specialOffer turns on. It is used to
     * restore places and cargo types when the label turns off.
     */
    private var mTempCommonSelectedData: FilterSelectedData? = null
    /**
     * Level passed to selectFinalPlaces. It is "0" unless the server data supplies one.
     */
    private var mFilterLevel = "0"

    private var coldTempGood: ColdTempGoodBean? = null

    /**
     * Reacts to the specialOffer quick label. When it turns on, a copy of the snapshot is stashed.
     * While it is on, the transfer control closes, start and end places are narrowed to the
     * server's route lists, and cargo types are filtered to the cold-storage list and pushed out.
     * When it is off, the control reopens and the stash, if any, restores places and cargo types
     * once. actionType is not read.
     */
    internal fun processSpecialOffer(actionType: String?, result: List<String>?) {
        val isSpecialOffer =
            result?.contains("specialOffer") == true
        // The copy is taken only on the off-to-on change, so repeated calls while the label stays
        // on keep the first copy.
        if (isSpecialOffer != specialOffer && isSpecialOffer) {
            mTempCommonSelectedData = JsonUtil.fromJson(
                JsonUtil.toJson(selectedData),
                FilterSelectedData::class.java
            )
        }
        specialOffer = isSpecialOffer
        var extraFilterData: ExtraFilterData? = null
        if (isSpecialOffer) {
            setTransferOpen(false)
            // The snapshot's place list is replaced in place before it is handed to the selector;
            // an empty list is left alone.
            if (CollectionUtil.isNotEmpty(selectedData.startCityResult?.places)) {
                selectedData.startCityResult?.let {
                    it.places = selectedData.startCityResult?.places?.let { places ->
                        ColdSpecialUtils.selectFinalPlaces(
                            places,
                            mServerFilterData?.startCityList,
                            mFilterLevel
                        )
                    }
                }
            }
            if (CollectionUtil.isNotEmpty(selectedData.endCityResult?.places)) {
                selectedData.endCityResult?.let {
                    it.places = selectedData.endCityResult?.places?.let { places ->
                        ColdSpecialUtils.selectFinalPlaces(
                            places,
                            mServerFilterData?.endCityList,
                            mFilterLevel
                        )
                    }
                }
            }
            mStartIsv?.setSelectedData(selectedData.startCityResult)
            mEndIsv?.setSelectedData(selectedData.endCityResult)
            // The filtered result replaces the snapshot's cargo types, with a missing list treated
            // as empty.
            selectedData.cargoTypeResult!!.cargoTypeList = ColdSpecialUtils.coldGoodsFilter(
                selectedData.cargoTypeResult?.cargoTypeList ?: arrayListOf(),
                coldTempGood?.coldStorageCargoList?.cargoType?.list
            )
            extraFilterData = mExtraSelector?.selectedData
            extraFilterData?.let {
                it.cargoTypeResult?.cargoTypeList = selectedData.cargoTypeResult!!.cargoTypeList
            }
            extraFilterData?.let {
                mExtraSelector?.setSelectedData(it)
                mFilterData?.cargoTypeResult?.cargoTypeList = selectedData.cargoTypeResult!!.cargoTypeList
            }
        } else {
            setTransferOpen(true)
            // The restore happens once per on/off cycle, because the copy is cleared afterwards.
            if (mTempCommonSelectedData != null) {
                val temData = mTempCommonSelectedData
                mStartIsv?.setSelectedData(temData?.startCityResult)
                mEndIsv?.setSelectedData(temData?.endCityResult)
                extraFilterData = mExtraSelector?.selectedData
                extraFilterData?.let {
                    it.cargoTypeResult?.cargoTypeList = temData?.cargoTypeResult?.cargoTypeList
                }
                extraFilterData?.let {
                    mExtraSelector?.setSelectedData(it)
                    mFilterData?.cargoTypeResult?.cargoTypeList =
                        mTempCommonSelectedData?.cargoTypeResult?.cargoTypeList
                }
                mTempCommonSelectedData = null
            }
        }
    }

    /**
     * Common end of every change path: rebuild the snapshot, save mFilterData under storageKey,
     * then pass type and extra to the outer listener. Every caller in this class passes -1 and
     * null.
     */
    internal fun onDataChanged(type: Int, extra: HashMap<String, String>?) {
        updateCurrSelectedData()
        CMModuleHelper.getStorage().put(storageKey, mFilterData)
        mListener?.OnDataChanged(type, extra)
    }

    /**
     * Builds a fresh FilterSelectedData from the selectors' current state: places, sort and the
     * extra selector's results. selectLabel is taken from the quick-label row rather than from
     * mFilterData. extraDataResult is never null afterwards. The hint line is then refreshed from
     * this snapshot.
     */
    private fun updateCurrSelectedData() {
        FilterSelectedData().also {
            it.startCityResult = mStartIsv?.selectedData
            it.endCityResult = mEndIsv?.selectedData
            mTransferIfv?.check(false)
            it.sortResult = mSortIsf?.selectedData
            mExtraSelector?.selectedData?.let { sd ->
                it.truckLengthResult = sd.truckLengthResult
                it.truckTypeResult = sd.truckTypeResult
                it.loadTimeResult = sd.loadTimeResult
                it.cargoWeightResult = sd.cargoWeightResult
                it.cargoTypeResult = sd.cargoTypeResult
                it.useCarTypeResult = sd.useCarTypeResult
                it.searchOnlyResult = sd.searchOnlyResult
                it.cargoAttributionResult = sd.cargoAttributionResult
                it.extraDataResult = sd.extraDataResult
            }
            it.extraDataResult = if (it.extraDataResult == null) ExtraDataResult()
            else it.extraDataResult
            // Overwrites selectLabel on the extraDataResult just taken from the extra selector. It
            // is null when there is no quick-label row.
            it.extraDataResult?.selectLabel = mMainFilterView?.getSelectedData() as MutableList<String>?
            mCurrentSelectedData = it
            notifyHint()
        }
    }

    /**
     * Hint items are built from the snapshot, not from mFilterData, using the non-V2 builder.
     */
    private fun notifyHint() {
        val data = selectedData
        if (data == null) {
            mHintView?.setSelectedData(null)
            return
        }
        val list = FilterHintHelper.buildHintDataFromExtraFilterData(data)
        mHintView?.setSelectedData(list)
    }

    /**
     * Passes the route limits to both place selectors and the cold cargo-type limit, parsed from
     * the filterData JSON, to the extra selector. Null clears all three. The data is kept for
     * processSpecialOffer. On null, mFilterLevel and coldTempGood keep their earlier values.
     */
    fun setServerFilterData(serverFilterData: SpecialOfferRouteData?) {
        mServerFilterData = serverFilterData
        if (serverFilterData == null) {
            startCitySelector?.setServerFilterData(null)
            endCitySelector?.setServerFilterData(null)
            mExtraSelector?.updateSpecialType(null)
        } else {
            // A missing filterLevel falls back to "0".
            mFilterLevel = serverFilterData.filterLevel ?: "0"
            startCitySelector?.setServerFilterData(serverFilterData.startCityList)
            endCitySelector?.setServerFilterData(serverFilterData.endCityList)
            coldTempGood = JsonUtil.fromJson(
                serverFilterData.filterData,
                ColdTempGoodBean::class.java
            )
            // updateSpecialType runs only when the nested cargoType exists; otherwise the extra
            // selector keeps its previous type.
            coldTempGood?.let { coldGood ->
                coldGood.coldStorageCargoList?.let { coldStorageCargoList ->
                    coldStorageCargoList.cargoType?.let {
                        mExtraSelector?.updateSpecialType(it)
                    }
                }
            }
        }
    }

    private fun setTransferOpen(isOpen: Boolean) {
        transferView?.setTransferOpen(isOpen)
    }

    override fun setSelectedData(data: FilterSelectedData) {
    }


    /**
     * Before the first snapshot this returns a new empty object, so callers never get null.
     * Afterwards it returns the shared snapshot, which processSpecialOffer edits in place.
     */
    override fun getSelectedData(): FilterSelectedData {
        return mCurrentSelectedData ?: FilterSelectedData()
    }


    /**
     * The single outer listener, replaced by each setDataChangeListener call and called only from
     * onDataChanged.
     */
    private var mListener: DataChangeListener? = null

    override fun setDataChangeListener(listener: DataChangeListener) {
        mListener = listener
    }

    fun setOnActionListener(onActionListener: IDataChangeListener<String, List<String>>) {
        mOnActionListener = onActionListener
    }

    override fun sendEvents(event: FilterViewEvent) {
    }

    override fun setShortcutFilter(lists: Array<CargoesWithRecommendsResponse.ShortcutList>?) {
    }

    /**
     * Forwards SelectorViewEvent(1) to the start selector. Call only after init, since the cast
     * needs mStartIsv to be a ColdStartCitySelector.
     */
    fun startCityChooserAction() {
        (mStartIsv as ColdStartCitySelector).sendEvents(SelectorViewEvent(1))
    }

    /**
     * Replaces the start city with the code of the last successful location when that code is
     * positive and differs from the last one applied. It rebuilds the snapshot without saving or
     * notifying. Example: 0 to A sets the start silently, A to B sets it and shows the toast, and
     * B to B does nothing.
     */
    fun tryUpdateStartForLocationChange() {

        if (userStartPicked) return

        // No location counts as 0 and is ignored.
        val current = CCLocationHelper.getLastSuccessLocation() ?: 0
        if (current > 0 && current != lastLocationCode) {
            mStartIsv?.let {
                it.selectedData = PlacePickResult().apply {
                    places = ListConvertHelper.INSTANCE.convertIntCodes2Places(listOf(current))
                }
            }
            updateCurrSelectedData()
            if (lastLocationCode > 0) {
                ToastUtil.showToast(context, "定位出发地已变更")
            }
            lastLocationCode = current
        }
    }

    /**
     * Sets the start and/or destination from non-empty code lists, and returns true if either list
     * was non-empty, even when the matching selector is null. The snapshot is rebuilt once, with
     * no save or notify.
     */
    private fun tryUpdateStartEndForExternal(
        starts: List<Int>?,
        ends: List<Int>?
    ): Boolean {
        var updated = false
        starts?.let {
            if (it.isNotEmpty()) {
                mStartIsv?.run {
                    PlacePickResult().apply {
                        places = ListConvertHelper.INSTANCE.convertIntCodes2Places(starts)
                    }.also {
                        setSelectedData(it)
                    }
                }
                updated = true
            }
        }
        ends?.let {
            if (it.isNotEmpty()) {
                mEndIsv?.run {
                    PlacePickResult().apply {
                        places = ListConvertHelper.INSTANCE.convertIntCodes2Places(ends)
                    }.also {
                        setSelectedData(it)
                    }
                }
                updated = true
            }
        }
        if (updated) {
            updateCurrSelectedData()
        }
        return updated
    }

    /**
     * Parses a CCTabParams JSON and applies its places; if none were applied, it falls back to the
     * located start. Places set here do not set userStartPicked, so a later location change can
     * still replace the start. It always ends with defaultSelect.
     */
    fun tryUpdateForExternal(params: String?) {
        var updated = false
        if (params?.isNotEmpty() == true) {
            val params1 = JsonUtil.fromJson(
                params,
                CCTabParams::class.java
            )
            if (params1 != null) {
                updated = tryUpdateStartEndForExternal(params1.startList, params1.endList)
            }
        }
        if (!updated) {
            tryUpdateStartForLocationChange()
        }
        defaultSelect()
    }

    /**
     * FilterType.ALL clears everything instead. Otherwise the given option ids are removed from
     * mFilterData per filter type, along with the quick labels they drive. The result is pushed to
     * the extra selector, hint line and quick-label row, and listeners are notified. Types not
     * handled in the when map to null and are skipped. Nothing happens when mFilterData is null.
     */
    fun onFilterChangeExternal(params: Map<FilterType, List<String>>) {

        if (params.containsKey(FilterType.ALL)) {
            clear()
            return
        }

        mFilterData?.let { filter ->
            params.forEach { (filterType, filterList) ->
                val currentList: MutableList<String>? = when (filterType) {
                    FilterType.TRUCK_LENGTH -> filter.truckLengthResult?.truckLengthList
                    FilterType.LOADING_TIME -> filter.loadTimeResult?.loadTimeList
                    FilterType.CARGO_WEIGHT -> filter.cargoWeightResult?.cargoWeightList
                    FilterType.SPECIAL_TAG -> filter.searchOnlyResult?.searchOnlyList
                    FilterType.DEPOSIT_TYPE -> filter.extraDataResult?.needReturnDeposit
                    FilterType.VEHICLE_KM -> filter.extraDataResult?.vehicleKm
                    FilterType.CARGO_TYPE -> filter.cargoTypeResult?.cargoTypeList
                    FilterType.TEL_BARGAIN_MODE -> filter.extraDataResult?.telBargainMode
                    FilterType.USE_CAR_TYPE -> filter.useCarTypeResult?.useCarType
                    FilterType.CREDIT_SCORE -> filter.extraDataResult?.creditScoreV2
                    else -> null
                }

                // currentList is the live list inside mFilterData, so removing from it edits the
                // stored filter directly.
                removeFilterIterator(currentList, filterType, filterList)

            }
            mExtraSelector?.setSelectedData(filter)
            mHintView?.setSelectedData(FilterHintHelper.buildHintDataFromExtraFilterDataV2(filter))
            mMainFilterView?.setSelectedData(filter.extraDataResult?.selectLabel)
            onDataChanged(-1, null)
        }
    }

    /**
     * Replaces mFilterData with empty results for every group except truckTypeResult and
     * cargoAttributionResult, which are not assigned here. The quick labels are cleared, places
     * and sort are left alone, and onDataChanged saves and notifies.
     */
    fun clear() {
        val filter = ExtraFilterData()
        filter.truckLengthResult = TruckLengthResult()
        filter.loadTimeResult = LoadTimeResult()
        filter.cargoWeightResult = CargoWeightResult()
        filter.cargoTypeResult = CargoTypeResult()
        filter.useCarTypeResult = UseCarTypeResult()
        filter.searchOnlyResult = SearchOnlyResult()
        filter.extraDataResult = ExtraDataResult()
        mExtraSelector?.setSelectedData(filter)
        mMainFilterView?.setSelectedData(null)
        mFilterData = filter
        onDataChanged(-1, null)
    }

    /**
     * For each id, removes it from currentList, maps it to the quick-label id it drives if there
     * is one, and removes that id from selectLabel. Example: DEPOSIT_TYPE with ["1","0"] removes
     * both from needReturnDeposit and also removes canReturnDeposit. TRUCK_LENGTH ids touch no
     * labels. A null currentList skips everything, labels included.
     */
    private fun removeFilterIterator(
        currentList: MutableList<String>?,
        filterType: FilterType,
        filterList: List<String>
    ) {
        currentList?.let {
            filterList.forEach { id ->
                currentList.remove(id)
                var searchOnly: String? = id
                if (filterType == FilterType.SPECIAL_TAG) {
                    when {
                        // Only the three search-only values with quick labels map to a label id;
                        // any other value removes nothing from selectLabel.
                        id == FilterDataHelper.COLD_UNIQ.key ->
                            searchOnly =
                                FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE

                        id == FilterDataHelper.COLD_COMMISSION.key ->
                            searchOnly =
                                FilterItemConstant.FILTER_ITEM_COMMISSION_DISCOUNT

                        id == FilterDataHelper.COLD_VALUABLE.key ->
                            searchOnly =
                                FilterItemConstant.FILTER_ITEM_VALUABLE_GOODS

                        else -> searchOnly = null
                    }
                } else if (filterType == FilterType.DEPOSIT_TYPE) {
                    searchOnly = when (id) {
                        "1" -> FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT
                        else -> null
                    }
                } else if (filterType == FilterType.TEL_BARGAIN_MODE) {
                    searchOnly = when (id) {
                        "2" -> FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE
                        else -> null
                    }
                } else if (filterType == FilterType.USE_CAR_TYPE) {
                    searchOnly = when (id) {
                        "0" -> FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE
                        else -> null
                    }
                } else if (filterType == FilterType.CREDIT_SCORE) {
                    // 信用分的选项值与快捷标签一致
                    searchOnly = id
                } else {
                    searchOnly = null
                }
                searchOnly?.let {
                    mFilterData?.extraDataResult?.selectLabel?.remove(it)
                }
            }

        }
    }

    /**
     * Registers locationObserver with the platform location service. onDetach and a manual start
     * pick both unregister it.
     */
    fun addLocationChangeObservable() {
        (ApiManager.getImpl(LocationService::class.java) as LocationService).locationObservable.addObserver(
            locationObserver
        )
    }

    fun removeLocationChangeObservable() {
        (ApiManager.getImpl(LocationService::class.java) as LocationService).locationObservable.removeObserver(
            locationObserver
        )
    }

    /**
     * Forwards onDetach to the start selector and stops location updates for this view.
     */
    fun onDetach() {
        startCitySelector?.onDetach()
        removeLocationChangeObservable()
    }

    /**
     * The JSON shape read by injectUriFilter: integer place codes for start and destination, and a
     * sort key that initUriFilter looks up in the sort selector.
     */
    data class UriFilter(
        val startList: List<Int>?,
        val endList: List<Int>?,
        val sort: String?
    )
}
