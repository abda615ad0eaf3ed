/*
 * Shows a four-column grid of commonly used cargo filter chips and keeps track of which chips the
 * user has picked. Construction loads seven category lists from UserFilterOftenConfig (truck
 * length and type can instead come from NewConfigUtil), then initGrid turns them into
 * GridFilterAdapter items. Each item carries its result class name as a tag, which buildResult
 * uses to sort selected keys back into a UsuallyUseData. A tap flows from the adapter listener to
 * refreshSelectedData, then to the hint label, then to dataChangeListener, and is also sent to
 * tracking. setSelectedData works the other way: it keeps only keys the grid offers and re-renders
 * through refreshStatus.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.usually

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean
import com.lorvonix.biz.cargomatch.common.serverconfig.config.UserFilterOftenConfig
import com.mb.cargomatch.common.ui.filter.adapter.GridFilterAdapter
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.UsuallyUseData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.PickViewHelper
import com.mb.cargomatch.common.utils.NewConfigUtil
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.util.DensityUtil
import kotlinx.android.synthetic.main.view_filtr_usually_use.view.*

class AllNewUsuallyUseFilterView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    // Outer listener. It is called with (-1, null) after every change in the grid, so it carries
    // no selection; callers read the selection through getSeletedData.
    var dataChangeListener: DataChangeListener? = null

    // Created in initGrid and null before it runs, which is why every use goes through a safe
    // call.
    private var mListAdapter: GridFilterAdapter? = null

    // The seven category sources hold the keys and labels shown in the grid and are also used to
    // check keys in setSelectedData and the checkSelected…Valid methods. They start empty, so a
    // category the config does not fill adds no chips.
    private var mTruckLengthData: List<FilterItemData> = ArrayList()
    private var mTruckTypeData: List<FilterItemData> = ArrayList()
    private var mRangeTruckWeight: List<FilterItemData> = ArrayList()
    private var mRangeTruckCapacity: List<FilterItemData> = ArrayList()
    private var mLoadDateTimeType: List<FilterItemData> = ArrayList()
    private var mUseCarType: List<FilterItemData> = ArrayList()
    private var mCargoType: List<FilterItemData> = ArrayList()
    // Current selection. It is null until the first tap or setSelectedData call; getAdapterList
    // reads it to mark chips as selected.
    private var mSelectedData: UsuallyUseData? = null
    // Used as the page identifier in tracking events; it is only set by init(pageName).
    private var pageName = ""

    // Read only in refreshStatus, so a new value takes effect at the next refreshStatus call (from
    // setSelectedData or initGrid), not at once.
    private var isMultiSearchGray = false

    fun setMultiSearchGray(multiSearchGray: Boolean) {
        isMultiSearchGray = multiSearchGray
    }

    init {
        // Inflating with this as the root attaches the layout to the view, after which the
        // synthetic mhrv_list and tv_hint_label can be used.
        LayoutInflater.from(context).inflate(
            R.layout.view_filtr_usually_use, this
        )
        orientation = VERTICAL
        // Server data must be loaded before initGrid, because initGrid ends in refreshStatus,
        // which builds the chips from these lists.
        initServerData()
        initGrid()
        // mSelectedData is still null at construction, so hasItemSelected returns false here and
        // the hint label is hidden.
        tv_hint_label.visibility = if (hasItemSelected()) View.VISIBLE else View.GONE
    }

    private fun initServerData() {
        // With needHide set, every list stays empty, getAdapterList returns nothing and
        // refreshStatus hides the whole view.
        if (UserFilterOftenConfig.getConfig().needHide) {
            return
        } else {
            // Truck length prefers the server list; if it is null or empty, the list falls back to
            // NewConfigUtil, and then to an empty list.
            mTruckLengthData = if (!UserFilterOftenConfig.getConfig().truckLengthList.isNullOrEmpty()) {
                dealConfigDataForList(UserFilterOftenConfig.getConfig().truckLengthList)
            } else {
                if (NewConfigUtil.getUsuallyUseTruckLength() != null) {
                    NewConfigUtil.getUsuallyUseTruckLength()
                } else {
                    ArrayList()
                }
            }

            // Truck type uses the same fallback chain as truck length.
            mTruckTypeData = if (!UserFilterOftenConfig.getConfig().truckTypeList.isNullOrEmpty()) {
                dealConfigDataForList(UserFilterOftenConfig.getConfig().truckTypeList)
            } else {
                if (NewConfigUtil.getUsuallyUseTruckType() != null) {
                    NewConfigUtil.getUsuallyUseTruckType()
                } else {
                    ArrayList()
                }
            }

            // The remaining five categories come only from server config; without a non-empty list
            // they keep their initial empty list.
            if (!UserFilterOftenConfig.getConfig().rangeTruckWeight.isNullOrEmpty()) {
                mRangeTruckWeight = dealConfigDataForList(UserFilterOftenConfig.getConfig().rangeTruckWeight)
            }
            if (!UserFilterOftenConfig.getConfig().rangeTruckCapacity.isNullOrEmpty()) {
                mRangeTruckCapacity = dealConfigDataForList(UserFilterOftenConfig.getConfig().rangeTruckCapacity)
            }
            if (!UserFilterOftenConfig.getConfig().loadDateTimeType.isNullOrEmpty()) {
                mLoadDateTimeType = dealConfigDataForList(UserFilterOftenConfig.getConfig().loadDateTimeType)
            }
            if (!UserFilterOftenConfig.getConfig().useCarType.isNullOrEmpty()) {
                mUseCarType = dealConfigDataForList(UserFilterOftenConfig.getConfig().useCarType)
            }
            if (!UserFilterOftenConfig.getConfig().cargoType.isNullOrEmpty()) {
                mCargoType = dealConfigDataForList(UserFilterOftenConfig.getConfig().cargoType)
            }
        }
    }

    fun init(pageName: String?) {
        // A null name is turned into an empty string first, so both null and empty input end in
        // the IllegalArgumentException below.
        this.pageName = if (pageName != null) pageName else ""
        if (TextUtils.isEmpty(this.pageName)) {
            throw IllegalArgumentException("pagename should not be null....")
        }
    }

    // Creates a fresh adapter each time it is called. Each call also adds another
    // GridDividerItemDecoration, because addItemDecoration appends to the decorations already on
    // the list.
    fun initGrid() {
        mListAdapter = GridFilterAdapter(context)
        // Passes a cap of 100 selected chips to the adapter; how the cap is enforced is up to
        // GridFilterAdapter.
        mListAdapter?.setMaxSelectedCount(100)
        mhrv_list.adapter = mListAdapter
        mhrv_list.isNestedScrollingEnabled = false
        mhrv_list.layoutManager = GridLayoutManager(context, 4)
        // Gap between cells is 3 dp when the display is scaled and 6 dp otherwise, converted to
        // pixels; for example, 6 dp at density 2.0 gives about 12 px.
        val spacing: Float = if (ScaleDisplayUtils.isScaled()) 3f else 6f
        mhrv_list.addItemDecoration(
            GridDividerItemDecoration(
                context, 4, DensityUtil.dip2px(
                    context, spacing
                ), android.R.color.transparent, false)
        )
        mListAdapter?.setDataChangeListener(object : DataChangeListener {
            // Steps run in this order: click tracking, rebuilding mSelectedData, notifying the
            // outer listener, and then (for type 2 only) the tap event. The outer listener
            // therefore sees the updated selection.
            override fun OnDataChanged(type: Int, data: MutableMap<String, String>?) {
                PickViewHelper.onFilterItemClickTrack(pageName, type, "common_screening", "common_screening", data)
                refreshSelectedData()
                dataChangeListener?.OnDataChanged(-1, null)
                if (type == 2) {
                    // The clicked value is taken from the map the adapter passes in; it is null if
                    // the map is null or lacks that entry.
                    val button = data?.get("clicked_data_value")
                    // position of the clicked value in the grid, reported with the tap event
                    var index=0
                    // Scans every adapter item and keeps the last one whose value equals the
                    // clicked value. For values [A, B, C] and button B, index is 1. With no match
                    // or a null button, index stays 0, which looks the same as the first item.
                    if(mListAdapter?.mData?.isNullOrEmpty()==false){
                        mListAdapter?.mData?.forEachIndexed() { i: Int, itm: GridFilterAdapter.Item ->
                            if(button != null&&button==itm.value){
                                index=i
                            }
                        }
                    }
                    // Falls back to "cargolist" as the page name when init(pageName) has not set
                    // one.
                    CMModuleHelper.getTracker().tap(
                        if(!TextUtils.isEmpty(pageName))pageName else "cargolist",
                        "click_common_screening").region("Contents").param("button_sort",index).param("Button_meaning",button).track()
                }
            }
        })
        refreshStatus()
    }

    private fun refreshSelectedData() {
        // Rebuilds the selection from the adapter's current items, using an empty list if the
        // adapter or its data is null.
        mSelectedData = buildResult(mListAdapter?.currentData ?: ArrayList())
        tv_hint_label.visibility = if (hasItemSelected()) View.VISIBLE else View.GONE
    }

    private fun refreshStatus() {
        val list = getAdapterList()
        // The view is shown only when at least one chip exists and the gray flag is off. The list
        // is built from mSelectedData, so chips reflect the stored selection.
        visibility = if (list.isNotEmpty() && !isMultiSearchGray) View.VISIBLE else View.GONE
        mListAdapter?.loadData(list)
        tv_hint_label.visibility = if (hasItemSelected()) View.VISIBLE else View.GONE
    }

    // Always returns a non-null object with all seven result lists created empty, so later
    // null-safe checks find empty lists rather than nulls. Only selected items are kept, and each
    // goes to the list whose class name matches its tag.
    private fun buildResult(list: List<GridFilterAdapter.Item>): UsuallyUseData? {
        val data = UsuallyUseData()
        data.truckLengthResult = TruckLengthResult()
        data.truckLengthResult?.truckLengthList = ArrayList()
        data.truckTypeResult = TruckTypeResult()
        data.truckTypeResult?.truckTypeList = ArrayList()
        data.truckWeightResult = CargoWeightResult()
        data.truckWeightResult?.cargoWeightList = ArrayList()
        data.truckCapacityResult = CargoVolumeResult()
        data.truckCapacityResult?.oldCargoVolumeList = ArrayList()
        data.loadTimeResult = LoadTimeResult()
        data.loadTimeResult?.loadTimeList = ArrayList()
        data.useCarTypeResult = UseCarTypeResult()
        data.useCarTypeResult?.useCarType = ArrayList()
        data.cargoTypeResult = CargoTypeResult()
        data.cargoTypeResult?.cargoTypeList = ArrayList()
        // Tags are distinct class names, so an item lands in at most one list; an item with an
        // unmatched tag is dropped.
        for (item in list) {
            if (item.selected && item.tag == TruckLengthResult::class.java.name
            ) data.truckLengthResult?.truckLengthList?.add(item.key)
            if (item.selected && item.tag == TruckTypeResult::class.java.name
            ) data.truckTypeResult?.truckTypeList?.add(item.key)
            if (item.selected && item.tag == CargoWeightResult::class.java.name
            ) data.truckWeightResult?.cargoWeightList?.add(item.key)
            if (item.selected && item.tag == CargoVolumeResult::class.java.name
            ) data.truckCapacityResult?.oldCargoVolumeList?.add(item.key)
            if (item.selected && item.tag == LoadTimeResult::class.java.name
            ) data.loadTimeResult?.loadTimeList?.add(item.key)
            if (item.selected && item.tag == UseCarTypeResult::class.java.name
            ) data.useCarTypeResult?.useCarType?.add(item.key)
            if (item.selected && item.tag == CargoTypeResult::class.java.name
            ) data.cargoTypeResult?.cargoTypeList?.add(item.key)
        }
        return data
    }

    fun getAdapterList(): List<GridFilterAdapter.Item> {
        // Grid order follows this method: length, type, weight, capacity, load time, use-car type,
        // cargo type. Each item gets its category's result class name as tag, the key buildResult
        // later routes on.
        val list: MutableList<GridFilterAdapter.Item> = java.util.ArrayList()
        if (CollectionUtil.isNotEmpty(mTruckLengthData)) {
            for (data in mTruckLengthData) {
                list.add(
                    GridFilterAdapter.Item(
                        checkSelected(mSelectedData?.truckLengthResult?.truckLengthList, data),
                        data.key,
                        data.value,
                        TruckLengthResult::class.java.name,
                    )
                )
            }
        }
        if (CollectionUtil.isNotEmpty(mTruckTypeData)) {
            for (data in mTruckTypeData) {
                list.add(
                    GridFilterAdapter.Item(
                        checkSelected(mSelectedData?.truckTypeResult?.truckTypeList, data),
                        data.key,
                        data.value,
                        TruckTypeResult::class.java.name,
                    )
                )
            }
        }
        if (CollectionUtil.isNotEmpty(mRangeTruckWeight)) {
            for (data in mRangeTruckWeight) {
                list.add(
                    GridFilterAdapter.Item(
                        checkSelected(mSelectedData?.truckWeightResult?.cargoWeightList, data),
                        data.key,
                        data.value,
                        CargoWeightResult::class.java.name,
                    )
                )
            }
        }
        if (CollectionUtil.isNotEmpty(mRangeTruckCapacity)) {
            for (data in mRangeTruckCapacity) {
                list.add(
                    GridFilterAdapter.Item(
                        checkSelected(mSelectedData?.truckCapacityResult?.oldCargoVolumeList, data),
                        data.key,
                        data.value,
                        CargoVolumeResult::class.java.name,
                    )
                )
            }
        }
        if (CollectionUtil.isNotEmpty(mLoadDateTimeType)) {
            for (data in mLoadDateTimeType) {
                list.add(
                    GridFilterAdapter.Item(
                        checkSelected(mSelectedData?.loadTimeResult?.loadTimeList, data),
                        data.key,
                        data.value,
                        LoadTimeResult::class.java.name,
                    )
                )
            }
        }
        if (CollectionUtil.isNotEmpty(mUseCarType)) {
            for (data in mUseCarType) {
                list.add(
                    GridFilterAdapter.Item(
                        checkSelected(mSelectedData?.useCarTypeResult?.useCarType, data),
                        data.key,
                        data.value,
                        UseCarTypeResult::class.java.name,
                    )
                )
            }
        }
        if (CollectionUtil.isNotEmpty(mCargoType)) {
            for (data in mCargoType) {
                list.add(
                    GridFilterAdapter.Item(
                        checkSelected(mSelectedData?.cargoTypeResult?.cargoTypeList, data),
                        data.key,
                        data.value,
                        CargoTypeResult::class.java.name,
                    )
                )
            }
        }
        return list
    }

    private fun checkSelected(source: List<String?>?, item: FilterItemData): Boolean {
        // A null or empty selection list means nothing is selected; otherwise the result is plain
        // key membership.
        return if (source.isNullOrEmpty()) false else source.contains(item.key)
    }

    fun hasItemSelected(): Boolean {
        // Returns true as soon as any of the seven lists has an entry; a null mSelectedData or
        // null lists count as empty.
        if (mSelectedData?.truckLengthResult?.truckLengthList?.isNotEmpty() == true) return true
        if (mSelectedData?.truckTypeResult?.truckTypeList?.isNotEmpty() == true) return true
        if (mSelectedData?.truckWeightResult?.cargoWeightList?.isNotEmpty() == true) return true
        if (mSelectedData?.truckCapacityResult?.oldCargoVolumeList?.isNotEmpty() == true) return true
        if (mSelectedData?.loadTimeResult?.loadTimeList?.isNotEmpty() == true) return true
        if (mSelectedData?.useCarTypeResult?.useCarType?.isNotEmpty() == true) return true
        return if (mSelectedData?.cargoTypeResult?.cargoTypeList?.isNotEmpty() == true) true else false
    }

    fun getSeletedData(): UsuallyUseData? {
        // A JSON round trip hands out a separate object, so changes made by the caller do not
        // reach mSelectedData.
        return JsonUtil.fromJson(
            JsonUtil.toJson(mSelectedData),
            UsuallyUseData::class.java
        )
    }

    // A null argument is ignored and keeps the old selection; any other input fully replaces it.
    // Categories with null or empty input stay null in the new object. Keys not offered by the
    // current lists are dropped: input lengths [a, x] against offered keys [a, b] leave [a].
    fun setSelectedData(data: UsuallyUseData?) {
        if (data == null) return
        mSelectedData = UsuallyUseData()
        val truckLengthList = data.truckLengthResult?.truckLengthList
        if (!truckLengthList.isNullOrEmpty()) {
            mSelectedData?.truckLengthResult = TruckLengthResult()
            mSelectedData?.truckLengthResult?.truckLengthList = ArrayList()
            for (item in truckLengthList) {
                if (checkItemValid(item, mTruckLengthData))
                    mSelectedData?.truckLengthResult?.truckLengthList?.add(item)
            }
        }
        val truckTypeList = data.truckTypeResult?.truckTypeList
        if (!truckTypeList.isNullOrEmpty()) {
            mSelectedData?.truckTypeResult = TruckTypeResult()
            mSelectedData?.truckTypeResult?.truckTypeList = ArrayList()
            for (item in truckTypeList) {
                if (checkItemValid(item, mTruckTypeData))
                    mSelectedData?.truckTypeResult?.truckTypeList?.add(item)
            }
        }
        val cargoWeightList = data.truckWeightResult?.cargoWeightList
        if (!cargoWeightList.isNullOrEmpty()) {
            mSelectedData?.truckWeightResult = CargoWeightResult()
            mSelectedData?.truckWeightResult?.cargoWeightList = ArrayList()
            for (item in cargoWeightList) {
                if (checkItemValid(item, mRangeTruckWeight))
                    mSelectedData?.truckWeightResult?.cargoWeightList?.add(item)
            }
        }
        val oldCargoVolumeList = data.truckCapacityResult?.oldCargoVolumeList
        if (!oldCargoVolumeList.isNullOrEmpty()) {
            mSelectedData?.truckCapacityResult = CargoVolumeResult()
            mSelectedData?.truckCapacityResult?.oldCargoVolumeList = ArrayList()
            for (item in oldCargoVolumeList) {
                if (checkItemValid(item, mRangeTruckCapacity))
                    mSelectedData?.truckCapacityResult?.oldCargoVolumeList?.add(item)
            }
        }
        val loadTimeList = data.loadTimeResult?.loadTimeList
        if (!loadTimeList.isNullOrEmpty()) {
            mSelectedData?.loadTimeResult = LoadTimeResult()
            mSelectedData?.loadTimeResult?.loadTimeList = ArrayList()
            for (item in loadTimeList) {
                if (checkItemValid(item, mLoadDateTimeType))
                    mSelectedData?.loadTimeResult?.loadTimeList?.add(item)
            }
        }
        val useCarType = data.useCarTypeResult?.useCarType
        if (!useCarType.isNullOrEmpty()) {
            mSelectedData?.useCarTypeResult = UseCarTypeResult()
            mSelectedData?.useCarTypeResult?.useCarType = ArrayList()
            for (item in useCarType) {
                if (checkItemValid(item, mUseCarType))
                    mSelectedData?.useCarTypeResult?.useCarType?.add(item)
            }
        }
        val cargoTypeList = data.cargoTypeResult?.cargoTypeList
        if (!cargoTypeList.isNullOrEmpty()) {
            mSelectedData?.cargoTypeResult = CargoTypeResult()
            mSelectedData?.cargoTypeResult?.cargoTypeList = ArrayList()
            for (item in cargoTypeList) {
                if (checkItemValid(item, mCargoType))
                    mSelectedData?.cargoTypeResult?.cargoTypeList?.add(item)
            }
        }
        // Re-renders the chips from the filtered selection and also reapplies visibility,
        // including the gray flag.
        refreshStatus()
    }

    fun checkSelectedTruckLengthItemValid(key: String): Boolean {
        // A key this grid does not offer gives true. An offered key gives true only if it is
        // currently selected. With offered keys [a, b] and selection [a]: a gives true, b gives
        // false, z gives true.
        val source = mSelectedData?.truckLengthResult?.truckLengthList ?: ArrayList()
        return if (checkItemValid(key, mTruckLengthData)) source.contains(key) else true
    }

    fun checkSelectedTruckTypeItemValid(key: String): Boolean {
        // Applies the truck-length rule to truck type keys.
        val source = mSelectedData?.truckTypeResult?.truckTypeList ?: ArrayList()
        return if (checkItemValid(key, mTruckTypeData)) source.contains(key) else true
    }

    fun checkSelectedWeightItemValid(key: String): Boolean {
        // Applies the same rule to weight keys.
        val source = mSelectedData?.truckWeightResult?.cargoWeightList ?: ArrayList()
        return if (checkItemValid(key, mRangeTruckWeight)) source.contains(key) else true
    }

    fun checkSelectedCapacityItemValid(key: String): Boolean {
        // Applies the same rule to capacity keys, checked against oldCargoVolumeList.
        val source = mSelectedData?.truckCapacityResult?.oldCargoVolumeList ?: ArrayList()
        return if (checkItemValid(key, mRangeTruckCapacity)) source.contains(key) else true
    }

    fun checkSelectedLoadTimeItemValid(key: String): Boolean {
        // Applies the same rule to load-time keys.
        val source = mSelectedData?.loadTimeResult?.loadTimeList ?: ArrayList()
        return if (checkItemValid(key, mLoadDateTimeType)) source.contains(key) else true
    }

    fun checkSelectedUseCarTypeItemValid(key: String): Boolean {
        // Applies the same rule to use-car-type keys.
        val source = mSelectedData?.useCarTypeResult?.useCarType ?: ArrayList()
        return if (checkItemValid(key, mUseCarType)) source.contains(key) else true
    }

    fun checkSelectedCargoTypeItemValid(key: String): Boolean {
        // Applies the same rule to cargo-type keys.
        val source = mSelectedData?.cargoTypeResult?.cargoTypeList ?: ArrayList()
        return if (checkItemValid(key, mCargoType)) source.contains(key) else true
    }

    private fun checkItemValid(key: String, list: List<FilterItemData>): Boolean {
        // Linear scan by key that returns on the first match; an empty list always gives false.
        for (data in list) {
            if (data.key == key) return true
        }
        return false
    }

    private fun dealConfigDataForList(list: List<TruckLengthBean>): List<FilterItemData> {
        val itemDataList: MutableList<FilterItemData> = java.util.ArrayList<FilterItemData>()
        // An empty input gives a new empty list rather than the input itself.
        if (CollectionUtil.isEmpty(list)) {
            return itemDataList
        }
        for (bean in list) {
            // Passes each bean's value and displayName to FilterItemData, which elsewhere become
            // the chip's key and label through data.key and data.value.
            itemDataList.add(FilterItemData(bean.value, bean.displayName))
        }
        return itemDataList
    }
}
