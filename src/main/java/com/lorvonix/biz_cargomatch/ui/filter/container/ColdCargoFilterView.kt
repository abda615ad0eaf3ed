/*
 * Builds the filter header of a cold-cargo list: a 44dp row with start city, a transfer toggle,
 * destination, sort and an extra-filter selector, then a hint line under it, and a label row when
 * the AB flag is on and labels are configured. Three views edit one shared state object,
 * mFilterData: the extra selector, the hint line and the label row. Each of their listeners writes
 * its change into mFilterData, keeps the label ids in step with the filter values behind them,
 * pushes the result to the other two views, and ends in onDataChanged. onDataChanged rebuilds the
 * snapshot from the child views, saves mFilterData under a per-page key and notifies the outside
 * listener. init(pageName) must run after construction and before the other methods.
 * setServerFilterData supplies the route data that processSpecialOffer uses to narrow places and
 * cargo types while the "specialOffer" label is selected.
 */
package com.lorvonix.biz_cargomatch.ui.filter.container

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorvonix.biz.cargo.impl.PluginUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig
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
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.views.FilterLineHintView
import com.lorvonix.biz.cargomatch.ui.filter.selector.coldextra.ColdExtraFilterSelector
import com.lorvonix.biz.cargomatch.ui.filter.selector.sort.SortSelector
import com.lorvonix.biz.cargomatch.ui.filter.selector.transfer.ColdTransferView
import com.lorvonix.biz.cargomatch.ui.widgets.MainFilterView
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.lorvonix.biz.cargomatch.util.FilterHintHelper
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.ColdTempGoodBean
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData
import com.lorvonix.biz_cargomatch.ui.filter.ColdSpecialUtils
import com.lorvonix.biz_cargomatch.ui.filter.selector.place.destination.ColdDestinationSelector
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.util.DensityUtil

/**
 * A vertical LinearLayout whose children appear in the order they are added: the filter row from
 * the init block, then the hint line from initHint, then the label row from initMainFilter.
 */
class ColdCargoFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), IFilterView {
    /**
     * The context every child view is built with. It is either the scaled proxy or the context
     * passed to the constructor.
     */
    private val mContext: Context
    /**
     * The horizontal row that holds the selectors. init(pageName) fills it left to right: start,
     * transfer, destination, sort, extra.
     */
    private val mFilterContainer: LinearLayout

    /**
     * The concrete types are kept next to the interface references because setServerFilterData
     * needs their setServerFilterData methods.
     */
    private var startCitySelector: ColdStartCitySelector? = null
    private var endCitySelector: ColdDestinationSelector? = null
    private var filterLineHintView: FilterLineHintView? = null

    /**
     * Interface views of the same children. updateCurrSelectedData reads the places and sort from
     * these references, and processSpecialOffer writes places back through them.
     */
    private var mStartIsv: ISelectorView<PlacePickResult>? = null
    private var mTransferIfv: ITransferView? = null
    private var mEndIsv: ISelectorView<PlacePickResult>? = null
    private var mSortIsf: ISelectorView<SortResult>? = null
    private var mMainFilterView: MainFilterView? = null

    /**
     * 附加行
     */
    private var mHintView: IFilterLineHintView? = null
    /**
     * The extra selector. Its getSelectedData is the source of the truck, load, cargo and extra
     * results in every snapshot.
     */
    private var mExtraSelector: ColdExtraFilterSelector? = null

    /**
     * The outside listener. It is called last in onDataChanged, after the snapshot is rebuilt and
     * the state is saved.
     */
    private var mListener: DataChangeListener? = null

    /**
     * Passed to every child's init and used in the storage key. It is public, so changing it after
     * init makes later saves use a different key.
     */
    var mPageName = ""
    /**
     * Starts at "0" and is replaced by the server filterLevel. processSpecialOffer passes it to
     * ColdSpecialUtils.selectFinalPlaces.
     */
    private var mFilterLevel = "0"
    /**
     * The saved extra-filter state that the extra selector, hint line and label row read and
     * write. It is non-null from initOriginalSelectedData onward, although the hint listener
     * reassigns it.
     */
    private var mFilterData: ExtraFilterData? = null

    /**
     * The snapshot of all selections, rebuilt by updateCurrSelectedData. getSelectedData returns
     * this object.
     */
    private var mCurrentSelectedData: FilterSelectedData? = null
    /**
     * The last value given to setServerFilterData. Its city lists bound the allowed places in
     * special-offer mode.
     */
    private var mServerFilterData: SpecialOfferRouteData? = null


    /**
     * Receives each label-row change before this view runs its own handling of it.
     */
    private var mOnActionListener: IDataChangeListener<String, List<String>>? = null

    /**
     * Whether the last label result held "specialOffer". processSpecialOffer compares it with the
     * new result to detect the off-to-on transition.
     */
    private var specialOffer = false
    /**
     * A deep copy of the snapshot taken when special offer turns on. It is restored, then set back
     * to null, when special offer turns off.
     */
    private var mTempCommonSelectedData: FilterSelectedData? = null

    /**
     * Parsed from the server filterData JSON. Its cargo type list limits cargo types while special
     * offer is on.
     */
    private var coldTempGood: ColdTempGoodBean? = null
    /**
     * Kept as the concrete type so setTransferOpen can reach setTransferOpen on it.
     */
    private var transferView: ColdTransferView? = null

    /**
     * The key is the runtime class name, the page name and a fixed suffix, so each page has its
     * own saved state. For example, page "p" gives "<class name>_p_extra_filters".
     */
    private fun getStorageKey(): String {
        return "${this::class.java.name}_${mPageName}_extra_filters"
    }

    /**
     * Runs during construction and builds only the empty filter row. All selectors are created
     * later by init(pageName).
     */
    init {
        // When ScaleDisplayUtils.isScaled() is true, children are built with the context from
        // createScaledPluginContextProxy for the plugin package; otherwise the given context is
        // used.
        mContext = if (ScaleDisplayUtils.isScaled()) {
            ScaleDisplayUtils.createScaledPluginContextProxy(
                context, PluginUtil.getPackageName()
            )
        } else {
            context
        }
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        mFilterContainer = LinearLayout(mContext)
        // The row spans the full width and is 44dp high.
        mFilterContainer.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtil.dip2px(mContext, 44f)
        )
        mFilterContainer.orientation = HORIZONTAL
        mFilterContainer.gravity = Gravity.CENTER_VERTICAL
        mFilterContainer.setPadding(0, 0, DensityUtil.dip2px(mContext, 15f), 0)
        // The row is added first, so the hint line and label row, added later, sit below it.
        addView(mFilterContainer)
    }

    /**
     * The order of calls matters. Stored data must be loaded before initExtra hands it to the
     * extra selector. Both place selectors must exist before the transfer view is wired to them.
     * The hint line must exist before the label row's listener writes into it. The snapshot is
     * built last so it reads every child. Each call creates and adds a new set of children.
     */
    fun init(pageName: String) {
        mPageName = pageName
        initOriginalSelectedData(pageName)
        initStartCity()
        initTransfer()
        initEndCity()
        initSort()
        initExtra()
        // This runs only now because before initStartCity and initEndCity both mStartIsv and
        // mEndIsv are still null.
        mTransferIfv?.init(mPageName, mStartIsv, mEndIsv)
        initHint()

        // When the flag is off, or no labels are configured, mMainFilterView stays null. All its
        // ?. calls then do nothing, and selectLabel in each snapshot becomes null.
        if (AbTestHelper.isOpenColdNewFilter) {
            initMainFilter()
            initHintData()
        }

        // Builds the first snapshot and fills the hint line. It neither saves nor calls the
        // outside listener.
        updateCurrSelectedData()
    }

    /**
     * Loads the saved ExtraFilterData for this page. A null result means nothing is stored, and a
     * default object is then built from FilterDataHelper's per-page default lists for each group.
     */
    private fun initOriginalSelectedData(pageName: String) {
        mFilterData = CMModuleHelper.getStorage()
            .get(getStorageKey(), ExtraFilterData::class.java)

        if (mFilterData == null) {
            mFilterData = ExtraFilterData()

            mFilterData?.truckLengthResult = TruckLengthResult()
            mFilterData?.truckLengthResult?.truckLengthList =
                FilterDataHelper.INSTANCE.getTruckLengthDefaultSeletedList(pageName)

            mFilterData?.truckTypeResult = TruckTypeResult()
            mFilterData?.truckTypeResult?.truckTypeList =
                FilterDataHelper.INSTANCE.getTruckTypeDefaultSeletedList(pageName)

            mFilterData?.loadTimeResult = LoadTimeResult()
            mFilterData?.loadTimeResult?.loadTimeList =
                FilterDataHelper.INSTANCE.getLoadingTimeDefaultSeletedList(pageName)

            mFilterData?.cargoWeightResult = CargoWeightResult()
            mFilterData?.cargoWeightResult?.cargoWeightList =
                FilterDataHelper.INSTANCE.getCargoWeightDefaultSeletedList(pageName)

            mFilterData?.cargoTypeResult = CargoTypeResult()
            mFilterData?.cargoTypeResult?.cargoTypeList =
                FilterDataHelper.INSTANCE.getCargoTypeDefaultSeletedList(pageName)

            mFilterData?.useCarTypeResult = UseCarTypeResult()
            mFilterData?.useCarTypeResult?.useCarType =
                FilterDataHelper.INSTANCE.getUseCarTypeDefaultSeletedList(pageName)

            mFilterData?.cargoAttributionResult = CargoAttributionResult()
            mFilterData?.cargoAttributionResult?.cargoAttributionList =
                FilterDataHelper.INSTANCE.getCargoAttributionDefaultSeletedList(pageName)

            mFilterData?.extraDataResult = ExtraDataResult()
            // The extra defaults come from the coldCargoList config and are converted from item
            // lists to string lists. A missing config group passes null to the converter.
            mFilterData?.extraDataResult?.needReturnDeposit =
                ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(FilterDataHelper.INSTANCE.extraInfo.coldCargoList.needReturnDeposit?.defaultSelectedList)
            mFilterData?.extraDataResult?.vehicleKm =
                ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(FilterDataHelper.INSTANCE.extraInfo.coldCargoList.vehicleKm?.defaultSelectedList)
            mFilterData?.extraDataResult?.telBargainMode =
                ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(FilterDataHelper.INSTANCE.extraInfo.coldCargoList.telBargainMode?.defaultSelectedList)
            mFilterData?.extraDataResult?.creditScoreV2 =
                ListConvertHelper.INSTANCE.convertFilterItemDataList2StringList(FilterDataHelper.INSTANCE.extraInfo.coldCargoList.consignorCreditScoreModelV2?.defaultSelectedList)

            // Search-only starts with an empty result object and no default list.
            mFilterData?.searchOnlyResult = SearchOnlyResult()
        }

        // The special-offer label is dropped from loaded state. The label row therefore starts
        // with it off, and a label change is the only way to enter special-offer mode.
        mFilterData?.extraDataResult?.selectLabel?.remove("specialOffer")
    }

    /**
     * The start selector takes one weight share of the row and gets 6dp of left padding. Its
     * change callback ignores the type and extras it receives and always reports (-1, null).
     */
    private fun initStartCity() {
        val startCitySelector = ColdStartCitySelector(mContext)
        this.startCitySelector = startCitySelector
        startCitySelector.setLayoutParams(LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        })
        startCitySelector.setPadding(DensityUtil.dip2px(mContext, 6f), 0, 0, 0)
        mFilterContainer.addView(startCitySelector)
        startCitySelector.init(mPageName)
        mStartIsv = startCitySelector as ISelectorView<PlacePickResult>
        mStartIsv?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: MutableMap<String, String>?) {
                this@ColdCargoFilterView.onDataChanged(-1, null)
            }
        })
    }

    /**
     * The transfer view is a fixed 25dp wide, between the start and destination selectors. A click
     * only reports a change, so the snapshot re-reads both place selectors.
     */
    private fun initTransfer() {
        transferView = ColdTransferView(mContext)
        var p0: LayoutParams = LinearLayout.LayoutParams(
            DensityUtil.dip2px(mContext, 25f),
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        transferView?.setLayoutParams(p0)
        mFilterContainer.addView(transferView)
        mTransferIfv = transferView
        transferView?.setOnClickListener(object : OnClickListener {
            override fun onClick(c: View?) {
                this@ColdCargoFilterView.onDataChanged(-1, null)
            }
        })
    }

    /**
     * Laid out like the start selector but without left padding, and it reports changes the same
     * way.
     */
    private fun initEndCity() {
        val endCitySelector = ColdDestinationSelector(mContext)
        this.endCitySelector = endCitySelector
        endCitySelector.setLayoutParams(LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        })
        mFilterContainer.addView(endCitySelector)
        endCitySelector.init(mPageName)
        mEndIsv = endCitySelector as ISelectorView<PlacePickResult>
        mEndIsv?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: MutableMap<String, String>?) {
                this@ColdCargoFilterView.onDataChanged(-1, null)
            }

        })
    }

    /**
     * The shared firstRun flag is true only for the first SortSelector built in the process. It is
     * set to false right after, so every later instance, in any ColdCargoFilterView, receives
     * false.
     */
    private fun initSort() {
        val sortSelector = SortSelector(mContext)
        var p0: LayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        p0.weight = 1.0f
        sortSelector.setLayoutParams(p0)
        mFilterContainer.addView(sortSelector)
        sortSelector.init(mPageName, firstRun)
        firstRun = false
        mSortIsf = sortSelector as ISelectorView<SortResult>
        mSortIsf?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: MutableMap<String, String>?) {
                this@ColdCargoFilterView.onDataChanged(-1, null)
            }

        })
    }

    /**
     * mFilterData is already loaded here. The `?: ExtraFilterData()` fallback only matters if it
     * were null.
     */
    private fun initExtra() {
        mExtraSelector = ColdExtraFilterSelector(mContext)
        mExtraSelector?.setLayoutParams(LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        })
        mFilterContainer.addView(mExtraSelector)
        mExtraSelector?.init(
            mPageName,
            mFilterData ?: ExtraFilterData()
        )
        // When the extra selector changes, every result group is copied into mFilterData. The five
        // label ids are then recomputed from those values, the hint line and label row are
        // refreshed, and the change is saved and reported.
        mExtraSelector?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: MutableMap<String, String>?) {
                if (mExtraSelector != null) {
                    val selectedData = mExtraSelector?.getSelectedData()
                    mFilterData?.truckLengthResult = selectedData?.truckLengthResult
                    mFilterData?.truckTypeResult = selectedData?.truckTypeResult
                    mFilterData?.loadTimeResult = selectedData?.loadTimeResult
                    mFilterData?.cargoWeightResult = selectedData?.cargoWeightResult
                    mFilterData?.cargoTypeResult = selectedData?.cargoTypeResult
                    mFilterData?.useCarTypeResult = selectedData?.useCarTypeResult
                    mFilterData?.searchOnlyResult = selectedData?.searchOnlyResult
                    mFilterData?.cargoAttributionResult = selectedData?.cargoAttributionResult
                    // extraDataResult is never left null; an empty one is used when the selector
                    // has none.
                    mFilterData?.extraDataResult = selectedData?.extraDataResult ?: ExtraDataResult()

                    // selectLabel must be non-null, because the five blocks below run only inside
                    // let and would be skipped otherwise.
                    if (mFilterData?.extraDataResult?.selectLabel == null) {
                        mFilterData?.extraDataResult?.selectLabel = ArrayList()
                    }
                    /*
                        冷轨物流 - 回车押金
                     */
                    mFilterData?.extraDataResult?.selectLabel?.let {
                        // Each block adds its label id once when the value list holds its code,
                        // and removes the id otherwise. For example, needReturnDeposit ["1"] adds
                        // "canReturnDeposit", while [] or null removes it. Labels outside these
                        // five, such as "specialOffer", are left untouched.
                        if (selectedData?.extraDataResult?.needReturnDeposit != null
                            && selectedData.extraDataResult?.needReturnDeposit?.contains("1") == true
                        ) {
                            if (!it.contains(FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT)) {
                                it.add(FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT)
                            }
                        } else {
                            it.remove(FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT)
                        }
                    }
                    /*
                        冷轨物流 - 仅整车
                     */
                    mFilterData?.extraDataResult?.selectLabel?.let {
                        // The same rule: "0" in useCarType maps to the "wholeVehicle" label.
                        if (selectedData?.useCarTypeResult?.useCarType != null
                            && selectedData.useCarTypeResult?.useCarType?.contains("0") == true
                        ) {
                            if (!it.contains(FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE)) {
                                it.add(FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE)
                            }
                        } else {
                            it.remove(FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE)
                        }
                    }
                    /*
                        冷轨物流 - 优质货主
                     */
                    mFilterData?.extraDataResult?.selectLabel?.let {
                        // The same rule: "highScoreConsignor" in creditScoreV2 maps to the label
                        // of the same name.
                        if (selectedData?.extraDataResult?.creditScoreV2 != null
                            && selectedData.extraDataResult?.creditScoreV2?.contains("highScoreConsignor") == true
                        ) {
                            if (!it.contains(FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR)) {
                                it.add(FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR)
                            }
                        } else {
                            it.remove(FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR)
                        }
                    }
                    /*
                        冷轨物流 - 买断运费
                      */
                    mFilterData?.extraDataResult?.selectLabel?.let {
                        // The same rule: "2" in telBargainMode maps to "buyoutPrice".
                        if (selectedData?.extraDataResult?.telBargainMode != null
                            && selectedData.extraDataResult?.telBargainMode?.contains("2") == true
                        ) {
                            if (!it.contains(FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE)) {
                                it.add(FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE)
                            }
                        } else {
                            it.remove(FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE)
                        }
                    }

                    /*
                         冷轨物流
                       */
                    mFilterData?.extraDataResult?.selectLabel?.let {
                        // The same rule: "1001" in searchOnlyList maps to "coldExclusive".
                        if (selectedData?.searchOnlyResult?.searchOnlyList != null
                            && selectedData.searchOnlyResult?.searchOnlyList?.contains("1001") == true
                        ) {
                            if (!it.contains(FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE)) {
                                it.add(FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE)
                            }
                        } else {
                            it.remove(FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE)
                        }
                    }

                }

                // The hint line and label row are refreshed from the new state. The extra selector
                // is not, because it is where the change came from.
                mFilterData?.let {
                    mHintView?.setSelectedData(
                        FilterHintHelper.buildHintDataFromExtraFilterDataV2(
                            it
                        )
                    )

                    mMainFilterView?.setSelectedData(it.extraDataResult?.selectLabel)
                }

                // Rebuilds the snapshot, saves mFilterData and notifies the outside listener.
                this@ColdCargoFilterView.onDataChanged(-1, null)
            }
        })
    }

    /**
     * The label ids shared by the label row and selectLabel. The three listeners pair each id with
     * one code in one filter value list.
     */
    object FilterItemConstant {
        const val FILTER_ITEM_BUYOUT_PRICE = "buyoutPrice"

        const val FILTER_ITEM_CAN_RETURN_DEPOSIT = "canReturnDeposit"

        const val FILTER_ITEM_HIGH_SCORE_CONSIGNOR = "highScoreConsignor"

        const val FILTER_ITEM_WHOLE_VEHICLE = "wholeVehicle"

        const val FILTER_ITEM_COLD_EXCLUSIVE = "coldExclusive"
    }

    /**
     * The hint line is 38dp high. It is added to this view rather than to the row, so it sits
     * below the filter row.
     */
    private fun initHint() {
        filterLineHintView = FilterLineHintView(mContext)
        filterLineHintView?.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(mContext, 38f)
            )
        )
        filterLineHintView?.init(mPageName)
        addView(filterLineHintView)
        mHintView = filterLineHintView
        // When the hint line changes, its selection is folded into mFilterData. The same five
        // label rules are then applied, reading from mFilterData itself, and the result is pushed
        // to the extra selector and label row.
        mHintView?.setDataChangeListener(object : IFilterLineHintView.LineHintListener {
            override fun onDataChanged(type: Int, extras: HashMap<String, String>?) {
                // mFilterData is replaced by whatever the helper returns, so the helper may hand
                // back a different object from the one passed in.
                mFilterData = FilterHintHelper.trasferHint2ExtraFilterData(
                    mFilterData, mHintView?.selectedData
                )

                // Creates extraDataResult and selectLabel when missing, so the label blocks below
                // always have a list to edit.
                if (mFilterData?.extraDataResult == null) {
                    mFilterData?.extraDataResult = ExtraDataResult()
                }
                val selectList = mFilterData?.extraDataResult?.selectLabel

                if (selectList == null) {
                    mFilterData?.extraDataResult?.selectLabel = ArrayList()
                }

                /*
                        冷轨物流 - 回车押金
                 */
                mFilterData?.extraDataResult?.selectLabel?.let {
                    // The same add-or-remove rule as in the extra listener. Here the values come
                    // from the merged mFilterData.
                    if (mFilterData?.extraDataResult?.needReturnDeposit?.contains("1") == true) {
                        if (!it.contains(FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT)) {
                            it.add(FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT)
                        }
                    } else {
                        it.remove(FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT)
                    }
                }
                /*
                    冷轨物流 - 仅整车
                 */
                mFilterData?.extraDataResult?.selectLabel?.let {
                    if (mFilterData?.useCarTypeResult?.useCarType?.contains("0") == true) {
                        if (!it.contains(FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE)) {
                            it.add(FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE)
                        }
                    } else {
                        it.remove(FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE)
                    }
                }
                /*
                    冷轨物流 - 优质货主
                 */
                mFilterData?.extraDataResult?.selectLabel?.let {
                    if (mFilterData?.extraDataResult?.creditScoreV2?.contains("highScoreConsignor") == true) {
                        if (!it.contains(FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR)) {
                            it.add(FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR)
                        }
                    } else {
                        it.remove(FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR)
                    }
                }
                /*
                        冷轨物流 - 买断运费
                    */
                mFilterData?.extraDataResult?.selectLabel?.let {
                    if (mFilterData?.extraDataResult?.telBargainMode?.contains("2") == true) {
                        if (!it.contains(FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE)) {
                            it.add(FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE)
                        }
                    } else {
                        it.remove(FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE)
                    }
                }

                /*
                         冷轨物流
                */
                mFilterData?.extraDataResult?.selectLabel?.let {
                    if (mFilterData?.searchOnlyResult?.searchOnlyList?.contains("1001") == true) {
                        if (!it.contains(FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE)) {
                            it.add(FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE)
                        }
                    } else {
                        it.remove(FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE)
                    }
                }

                // The extra selector and label row receive the merged state. The hint line is
                // skipped because the change came from it.
                mFilterData?.let {
                    mExtraSelector?.setSelectedData(it)

                    mMainFilterView?.setSelectedData(it.extraDataResult?.selectLabel)
                }

                this@ColdCargoFilterView.onDataChanged(-1, null)
            }
        })

    }

    /**
     * Returns without creating the label row when the config has no labels. The transfer view is
     * opened only when labels exist.
     */
    private fun initMainFilter() {
        val labels = ColdFilterConfig.getConfig().coldCargoLabelConfig?.labels ?: return
        setTransferOpen(true)
        mMainFilterView = MainFilterView(mContext,
            labels,
            object : IDataChangeListener<String, List<String>> {
                // Steps run in this order: a tap is tracked when the id is non-null, the change is
                // forwarded to the action listener, the hint line is mirrored, special offer is
                // handled, and finally the changed label is mapped to its filter value.
                override fun onChanged(synPropId: String?, result: List<String>?) {
                    if (synPropId != null) {
                        CMModuleHelper.getTracker()
                            .tap("cold_storage_cargo_list", "filter_label")
                            .param("FilterNameCode", synPropId)
                            .track()
                    }

                    mOnActionListener?.onChanged(synPropId, result)

                    filterLineHintView?.setColdSelectedData(result)

                    processSpecialOffer(synPropId, result)

                    // Creates the target lists so the add and remove calls below act on real
                    // lists. useCarType and searchOnlyList can only be created when their parent
                    // result objects exist.
                    if (mFilterData?.extraDataResult == null) {
                        mFilterData?.extraDataResult = ExtraDataResult()
                    }

                    if (mFilterData?.extraDataResult?.needReturnDeposit == null) {
                        mFilterData?.extraDataResult?.needReturnDeposit = ArrayList()
                    }
                    if (mFilterData?.useCarTypeResult?.useCarType == null) {
                        mFilterData?.useCarTypeResult?.useCarType = ArrayList()
                    }
                    if (mFilterData?.extraDataResult?.creditScoreV2 == null) {
                        mFilterData?.extraDataResult?.creditScoreV2 = ArrayList()
                    }
                    if (mFilterData?.extraDataResult?.telBargainMode == null) {
                        mFilterData?.extraDataResult?.telBargainMode = ArrayList()
                    }
                    if (mFilterData?.searchOnlyResult?.searchOnlyList == null) {
                        mFilterData?.searchOnlyResult?.searchOnlyList = ArrayList()
                    }
                    // selectLabel becomes the label row's result list itself, cast to a mutable
                    // list.
                    mFilterData?.extraDataResult?.selectLabel = result as MutableList<String>?

                    /*
                        冷轨物流 - 回车押金
                     */
                    if (FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT == synPropId) {

                        // Only the label named by synPropId is mapped; the values behind the other
                        // labels are left alone. For example, id "canReturnDeposit" with the label
                        // selected adds "1" to needReturnDeposit once, and with it deselected
                        // removes "1".
                        if (result?.contains(FilterItemConstant.FILTER_ITEM_CAN_RETURN_DEPOSIT) == true) {
                            if (mFilterData?.extraDataResult?.needReturnDeposit?.contains("1") == false) {
                                mFilterData?.extraDataResult?.needReturnDeposit?.add("1")
                            }
                        } else {
                            mFilterData?.extraDataResult?.needReturnDeposit?.remove("1")
                        }
                    }
                    /*
                        冷轨物流 - 仅整车
                     */
                    else if (FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE == synPropId) {
                        // Whole vehicle: the label adds or removes "0" in useCarType.
                        if (result?.contains(FilterItemConstant.FILTER_ITEM_WHOLE_VEHICLE) == true) {
                            if (mFilterData?.useCarTypeResult?.useCarType?.contains("0") == false) {
                                mFilterData?.useCarTypeResult?.useCarType?.add("0")
                            }
                        } else {
                            mFilterData?.useCarTypeResult?.useCarType?.remove("0")
                        }
                    }
                    /*
                        冷轨物流 - 优质货主
                     */
                    else if (FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR == synPropId) {
                        // High-score consignor: the label adds or removes "highScoreConsignor" in
                        // creditScoreV2.
                        if (result?.contains(FilterItemConstant.FILTER_ITEM_HIGH_SCORE_CONSIGNOR) == true) {
                            if (mFilterData?.extraDataResult?.creditScoreV2?.contains("highScoreConsignor") == false) {
                                mFilterData?.extraDataResult?.creditScoreV2?.add("highScoreConsignor")
                            }
                        } else {
                            mFilterData?.extraDataResult?.creditScoreV2?.remove("highScoreConsignor")
                        }
                    }
                    /*
                       冷轨物流 - 买断运费
                    */
                    else if (FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE == synPropId) {
                        // Buyout price: the label adds or removes "2" in telBargainMode.
                        if (result?.contains(FilterItemConstant.FILTER_ITEM_BUYOUT_PRICE) == true) {
                            if (mFilterData?.extraDataResult?.telBargainMode?.contains("2") == false) {
                                mFilterData?.extraDataResult?.telBargainMode?.add("2")
                            }
                        } else {
                            mFilterData?.extraDataResult?.telBargainMode?.remove("2")
                        }
                    }
                    /*
                        冷轨物流 - 冷轨专享货源
                     */
                    else if (FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE == synPropId) {
                        // Cold exclusive: the label adds or removes "1001" in searchOnlyList.
                        if (result?.contains(FilterItemConstant.FILTER_ITEM_COLD_EXCLUSIVE) == true) {
                            if (mFilterData?.searchOnlyResult?.searchOnlyList?.contains("1001") == false) {
                                mFilterData?.searchOnlyResult?.searchOnlyList?.add("1001")
                            }
                        } else {
                            mFilterData?.searchOnlyResult?.searchOnlyList?.remove("1001")
                        }
                    }


                    // The extra selector and hint line are updated. The label row is skipped
                    // because it is the source of the change.
                    mFilterData?.let {
                        mExtraSelector?.setSelectedData(it)
                        mHintView?.setSelectedData(
                            FilterHintHelper.buildHintDataFromExtraFilterDataV2(
                                it
                            )
                        )
                    }

                    // Saves the state and notifies the outside listener, after all three views
                    // have been brought in step.
                    this@ColdCargoFilterView.onDataChanged(-1, null)
                }
            })
        // Added after the hint line, so the label row is the third child.
        addView(mMainFilterView)

        // The initial label selection comes from the saved selectLabel, which
        // initOriginalSelectedData has already stripped of "specialOffer".
        mMainFilterView?.setSelectedData(mFilterData?.extraDataResult?.selectLabel)
    }

    /**
     * Copies the label row's starting selection into the hint line. init calls it only right after
     * initMainFilter.
     */
    private fun initHintData() {
        filterLineHintView?.setColdSelectedData(mMainFilterView?.getSelectedData())
    }

    /**
     * Runs on every label change. It decides whether special-offer mode is on from whether
     * "specialOffer" is in the result.
     */
    private fun processSpecialOffer(synPropId: String?, result: List<String>?) {
        val isSpecialOffer: Boolean =
            (result?.contains("specialOffer") == true)

        // A copy is taken only on the off-to-on transition, so later label changes while special
        // offer stays on keep the first copy. The JSON round trip keeps the copy apart from the
        // snapshot, which is narrowed below.
        if (isSpecialOffer != specialOffer && isSpecialOffer) {
            val selectedData = getSelectedData()
            mTempCommonSelectedData =
                JsonUtil.fromJson(JsonUtil.toJson(selectedData), FilterSelectedData::class.java)
        }

        specialOffer = isSpecialOffer

        // While special offer is on, the transfer view is closed, and the selected places are
        // narrowed with the server city lists and mFilterLevel, then written back to the place
        // selectors.
        if (isSpecialOffer) {
            setTransferOpen(false)

            // After init, getSelectedData returns the same mCurrentSelectedData object each time,
            // so these assignments change that snapshot in place.
            if (CollectionUtil.isNotEmpty(getSelectedData().startCityResult?.places)) {
                getSelectedData().startCityResult?.places =
                    getSelectedData().startCityResult?.places?.let {
                        ColdSpecialUtils.selectFinalPlaces(
                            it,
                            mServerFilterData?.startCityList,
                            mFilterLevel
                        )
                    }
            }

            if (CollectionUtil.isNotEmpty(getSelectedData().endCityResult?.places)) {
                getSelectedData().endCityResult?.places =
                    getSelectedData().endCityResult?.places?.let {
                        ColdSpecialUtils.selectFinalPlaces(
                            it,
                            mServerFilterData?.endCityList,
                            mFilterLevel
                        )
                    }
            }

            mStartIsv?.setSelectedData(getSelectedData().startCityResult)
            mEndIsv?.setSelectedData(getSelectedData().endCityResult)
            /*
             商品过滤
             */

            val cargoTypeResult = getSelectedData().cargoTypeResult
            // When no cargo types are selected, an empty list is filtered. The server list is null
            // until setServerFilterData supplies one that parses.
            val originalList = getSelectedData().cargoTypeResult?.cargoTypeList ?: ArrayList()
            cargoTypeResult.cargoTypeList = ColdSpecialUtils.coldGoodsFilter(
                originalList,
                coldTempGood?.coldStorageCargoList?.cargoType?.list
            )

            // The filtered cargo types go into the extra selector's data and into mFilterData, so
            // all three stay in step.
            var data = mExtraSelector?.getSelectedData()
            data?.cargoTypeResult?.cargoTypeList = getSelectedData().cargoTypeResult.cargoTypeList
            data?.let {
                mExtraSelector?.setSelectedData(it)
                mFilterData?.cargoTypeResult?.cargoTypeList =
                    getSelectedData().cargoTypeResult.cargoTypeList
            }

        } else {
            // When special offer is off, the transfer view reopens. If a copy was saved, its
            // places and cargo types are restored. The copy is then cleared, so a second off call
            // restores nothing.
            setTransferOpen(true)

            mTempCommonSelectedData?.let {
                mStartIsv?.setSelectedData(it.startCityResult)
                mEndIsv?.setSelectedData(it.endCityResult)

                var data = mExtraSelector?.getSelectedData()

                data?.cargoTypeResult?.cargoTypeList = mTempCommonSelectedData?.cargoTypeResult?.cargoTypeList

                data?.let {
                    mExtraSelector?.setSelectedData(it)
                    mFilterData?.cargoTypeResult?.cargoTypeList = mTempCommonSelectedData?.cargoTypeResult?.cargoTypeList
                }
            }

            mTempCommonSelectedData = null
        }
    }

    /**
     * Every child callback ends here with (-1, null). The snapshot is rebuilt before the listener
     * runs, so a listener calling getSelectedData sees the new state.
     */
    private fun onDataChanged(currFilterType: Int, extraArgu: HashMap<String, String>?) {
        updateCurrSelectedData()
        CMModuleHelper.getStorage().put<ExtraFilterData>(getStorageKey(), mFilterData)
        mListener?.OnDataChanged(currFilterType, extraArgu)
    }

    /**
     * Builds a new snapshot from the child views, not from mFilterData. The label list comes from
     * the label row, and the hint line is refreshed at the end.
     */
    private fun updateCurrSelectedData() {
        val result = FilterSelectedData()
        result.startCityResult = mStartIsv?.selectedData
        result.endCityResult = mEndIsv?.selectedData
        mTransferIfv?.check(false)
        result.sortResult = mSortIsf?.selectedData
        val selectedData = mExtraSelector?.getSelectedData()
        if (selectedData != null) {
            result.truckLengthResult = selectedData.truckLengthResult
            result.truckTypeResult = selectedData.truckTypeResult
            result.loadTimeResult = selectedData.loadTimeResult
            result.cargoWeightResult = selectedData.cargoWeightResult
            result.cargoTypeResult = selectedData.cargoTypeResult
            result.useCarTypeResult = selectedData.useCarTypeResult
            result.searchOnlyResult = selectedData.searchOnlyResult
            result.cargoAttributionResult = selectedData.cargoAttributionResult
            result.extraDataResult = selectedData.extraDataResult
        }

        if (result.extraDataResult == null) {
            result.extraDataResult = ExtraDataResult()
        }

        // The label row's list replaces whatever selectLabel the extra selector reported. It is
        // null when there is no label row.
        result.extraDataResult?.selectLabel = mMainFilterView?.getSelectedData() as MutableList<String>?

        mCurrentSelectedData = result
        notifyHint()
    }

    /**
     * Uses the non-V2 hint builder on the full snapshot, which includes places and sort.
     */
    private fun notifyHint() {
        val data = getSelectedData()
        if (data == null) {
            mHintView?.setSelectedData(null)
            return
        }
        mHintView?.setSelectedData(FilterHintHelper.buildHintDataFromExtraFilterData(data))
    }

    /**
     * A null argument clears the city limits on both place selectors and resets the special cargo
     * type. A non-null argument sets the level (defaulting to "0"), the city lists and the parsed
     * cargo data. Nothing is saved or reported, and the narrowing is applied only on the next
     * label change.
     */
    fun setServerFilterData(serverFilterData: SpecialOfferRouteData?) {
        mServerFilterData = serverFilterData
        if (serverFilterData == null) {
            startCitySelector?.setServerFilterData(null)
            endCitySelector?.setServerFilterData(null)

            mExtraSelector?.updateSpecialType(null)
        } else {
            mFilterLevel = serverFilterData.filterLevel ?: "0"

            startCitySelector?.setServerFilterData(serverFilterData.startCityList)
            endCitySelector?.setServerFilterData(serverFilterData.endCityList)

            /*
                商品过滤
             */
            coldTempGood = JsonUtil.fromJson(
                serverFilterData.filterData,
                ColdTempGoodBean::class.java
            )
            val cargoType = coldTempGood?.coldStorageCargoList?.cargoType
            // updateSpecialType is called only when the parsed data holds a cargo type.
            if (cargoType != null) {
                mExtraSelector?.updateSpecialType(cargoType)
            }
        }
    }

    /**
     * Does nothing until initTransfer has created the transfer view.
     */
    private fun setTransferOpen(isOpen: Boolean) {
        transferView?.setTransferOpen(isOpen)
    }

    override fun sendEvents(event: FilterViewEvent) {
    }

    override fun setSelectedData(data: FilterSelectedData) {
    }

    /**
     * Before the first snapshot is built, each call returns a new, empty object.
     */
    override fun getSelectedData(): FilterSelectedData {
        return mCurrentSelectedData ?: FilterSelectedData()
    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    override fun setDataChangeListener(listener: DataChangeListener) {
        mListener = listener
    }

    override fun setShortcutFilter(constomfilter: Array<CargoesWithRecommendsResponse.ShortcutList>?) {
    }

    /**
     * Only one action listener is kept; setting another replaces it.
     */
    fun setOnActionListener(onActionListener: IDataChangeListener<String, List<String>>) {
        mOnActionListener = onActionListener
    }

    /**
     * firstRun lives in the companion object, so all instances in the process share it.
     */
    companion object {
        var firstRun = true
    }

    fun startCityChooserAction() {
        (mStartIsv as ColdStartCitySelector).sendEvents(SelectorViewEvent(1));
    }
}
