/*
 * Shows a four-column grid of truck-length and truck-type options, both read once from
 * NewConfigUtil, and keeps the user's picks as a UsuallyUseData. The config lists become tagged
 * adapter items through getAdapterList; each adapter change is read back into mSelectedData
 * through buildResult, tracked, and then reported to dataChangeListener. setSelectedData pushes an
 * outside selection in, drops keys the config does not offer, and rebuilds the grid. The view
 * hides itself when neither list has entries. init(pageName) should be called first, or click
 * tracking reports an empty page name.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.usually

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil
import com.lorvonix.biz.cargomatch.ui.filter.adapter.GridFilterAdapter
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.UsuallyUseData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.PickViewHelper
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.util.DensityUtil

import kotlinx.android.synthetic.main.view_filtr_usually_use.view.*

class UsuallyUseFilterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    // Told after every selection change in the grid, always with position -1 and a null map rather
    // than the clicked item.
    var dataChangeListener: DataChangeListener? = null
    private var mListAdapter: GridFilterAdapter? = null
    // Stays null until setSelectedData runs or the user taps an item, so every reader goes through
    // safe calls.
    private var mSelectedData: UsuallyUseData? = null
    private var pageName = ""
    // Read once at construction; a null config falls back to an empty list, which hides that
    // group.
    private val mTruckLengthData = NewConfigUtil.getUsuallyUseTruckLength() ?: mutableListOf()

    private val mTruckTypeData = NewConfigUtil.getUsuallyUseTruckType() ?: mutableListOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_filtr_usually_use, this)
        orientation = LinearLayout.VERTICAL
        initGrid()
        // mSelectedData is still null here, so this resolves to GONE.
        tv_hint_label.visibility = if (hasItemSelected()) View.VISIBLE else View.GONE
    }

    fun init(pageName: String?) {
        // A null name is turned into "" so that the check below rejects it the same way as an
        // empty name.
        this.pageName = if (pageName == null) "" else pageName
        if (TextUtils.isEmpty(this.pageName)) {
            throw IllegalArgumentException("pagename should not be null....")
        }
    }

    fun initGrid() {
        mListAdapter = GridFilterAdapter(context)
        // The cap is set high, so in practice it does not limit how many options can be picked.
        mListAdapter?.setMaxSelectedCount(100)
        mhrv_list.adapter = mListAdapter
        mhrv_list.isNestedScrollingEnabled = false
        // The span of 4 must match the column count given to the divider decoration below.
        mhrv_list.layoutManager = GridLayoutManager(context, 4)

        // The gap is 6 dp, or 3 dp when display scaling is on, and dip2px converts it to pixels.
        var itemSpacing = 6.0f
        if (ScaleDisplayUtils.isScaled()) {
            itemSpacing = 3.0f
        }
        mhrv_list.addItemDecoration(
            GridDividerItemDecoration(
                context, 4, DensityUtil.dip2px(
                    context, itemSpacing.toFloat()
                ), android.R.color.transparent, false
            )
        )
        mListAdapter?.setDataChangeListener(object : DataChangeListener {
            override fun OnDataChanged(position: Int, map: Map<String, String>?) {
                PickViewHelper.onFilterItemClickTrack(
                    pageName,
                    position,
                    "common_screening",
                    "common_screening",
                    map
                )
                // The selection must be rebuilt before notifying, so listeners that call
                // getSeletedData see the new state.
                refreshSelectedData()
                dataChangeListener?.OnDataChanged(-1, null)
            }
        })
        refreshStatus()
    }

    private fun refreshSelectedData() {
        // The adapter's items are read back on every change, so the selection reflects only what
        // the grid holds.
        mSelectedData = buildResult(mListAdapter?.currentData ?: mutableListOf())
        tv_hint_label.visibility = if (hasItemSelected()) View.VISIBLE else View.GONE
    }


    private fun refreshStatus() {
        val data = getAdapterList()
        // The whole view is hidden when both config lists are empty.
        visibility =
            if (data != null && data.size > 0) View.VISIBLE else View.GONE
        mListAdapter?.loadData(data)
        tv_hint_label.visibility = if (hasItemSelected()) View.VISIBLE else View.GONE
    }

    // Both results are always created with non-null lists, which may be empty; items are sorted
    // into them by the tag that getAdapterList stored. Example: a selected item tagged with the
    // length class and key "A", plus an unselected type item "B", gives lengths ["A"] and types
    // [].
    private fun buildResult(list: List<GridFilterAdapter.Item>): UsuallyUseData {
        val data = UsuallyUseData()
        data.truckLengthResult = TruckLengthResult()
        data.truckLengthResult?.truckLengthList = mutableListOf()
        data.truckTypeResult = TruckTypeResult()
        data.truckTypeResult?.truckTypeList = mutableListOf()
        list.forEach {
            if (it.selected && it.tag == TruckLengthResult::class.java.name) {
                data.truckLengthResult!!.truckLengthList.add(it.key)
            }
            if (it.selected && it.tag == TruckTypeResult::class.java.name) {
                data.truckTypeResult!!.truckTypeList.add(it.key)
            }
        }
        return data
    }

    // Length items come first, then type items. Each is tagged with its result class name so that
    // buildResult can route it back, and each is marked selected if its key is in mSelectedData.
    fun getAdapterList(): MutableList<GridFilterAdapter.Item> {
        val list: MutableList<GridFilterAdapter.Item> = ArrayList()
        if (CollectionUtil.isNotEmpty(mTruckLengthData)) {
            for (data in mTruckLengthData) {
                val selected =
                    checkSelected(mSelectedData?.truckLengthResult?.truckLengthList, data)
                list.add(
                    GridFilterAdapter.Item(
                        selected,
                        data.key,
                        data.value,
                        TruckLengthResult::class.java.name
                    )
                )
            }
        }
        if (CollectionUtil.isNotEmpty(mTruckTypeData)) {
            for (data in mTruckTypeData) {
                val selected = checkSelected(mSelectedData?.truckTypeResult?.truckTypeList, data)
                list.add(
                    GridFilterAdapter.Item(
                        selected,
                        data.key,
                        data.value,
                        TruckTypeResult::class.java.name
                    )
                )
            }
        }
        return list
    }

    private fun checkSelected(source: List<String>?, item: FilterItemData): Boolean {
        return if (source == null || source.isEmpty()) {
            false
        } else source.contains(item.key)
    }

    fun hasItemSelected(): Boolean {
        // Either group having at least one key is enough to count as a selection.
        if (mSelectedData?.truckLengthResult?.truckLengthList?.isNotEmpty() == true) {
            return true
        }
        return if (mSelectedData?.truckTypeResult?.truckTypeList?.isNotEmpty() == true) {
            true
        } else false
    }

    fun getSeletedData(): UsuallyUseData? {
        // The stored selection is passed through JsonUtil.toJson and then fromJson, and that
        // parsed result is what gets returned.
        return JsonUtil.fromJson(JsonUtil.toJson(mSelectedData), UsuallyUseData::class.java)
    }

    fun setSelectedData(data: UsuallyUseData) {
        // Any earlier selection is replaced. A group whose input list is null or empty keeps a
        // null result rather than an empty list.
        mSelectedData = UsuallyUseData()
        val selectedTruckLength = data.truckLengthResult?.truckLengthList
        if (selectedTruckLength?.isNotEmpty() == true) {
            mSelectedData?.truckLengthResult = TruckLengthResult()
            mSelectedData?.truckLengthResult?.truckLengthList = mutableListOf()
            for (key in selectedTruckLength) {
                // Keys missing from the config are dropped. Example: if the input has ["X","Y"]
                // and the config offers only "X", the stored list is ["X"].
                if (checkItemValid(key, mTruckLengthData)) {
                    mSelectedData?.truckLengthResult?.truckLengthList?.add(key)
                }
            }
        }
        val selectedTruckTypeList = data.truckTypeResult?.truckTypeList
        if (selectedTruckTypeList?.isNotEmpty() == true) {
            mSelectedData?.truckTypeResult = TruckTypeResult()
            mSelectedData?.truckTypeResult?.truckTypeList = mutableListOf()
            for (key in selectedTruckTypeList) {
                if (checkItemValid(key, mTruckTypeData)) {
                    mSelectedData?.truckTypeResult?.truckTypeList?.add(key)
                }
            }
        }
        // The grid is rebuilt so that the items match the new selection.
        refreshStatus()
    }

    // Returns true for a key the config does not offer. For a known key it returns whether that
    // key is selected. Example: a known key "X" that is not selected gives false.
    fun checkSelectedTruckLengthItemValid(key: String): Boolean {
        val selectedList = mSelectedData?.truckLengthResult?.truckLengthList ?: mutableListOf()
        return if (checkItemValid(key, mTruckLengthData)) {
            selectedList.contains(key)
        } else {
            //无效的字段
            true
        }
    }

    fun checkSelectedTruckTypeItemValid(key: String): Boolean {
        val selectedList = mSelectedData?.truckTypeResult?.truckTypeList ?: mutableListOf()
        return if (checkItemValid(key, mTruckTypeData)) {
            selectedList.contains(key)
        } else {
            true
        }
    }

    // Matches by key only; it is a linear scan that returns on the first hit.
    private fun checkItemValid(key: String, list: List<FilterItemData>): Boolean {
        list.forEach {
            if (it.key == key) {
                return true
            }
        }
        return false
    }
}
