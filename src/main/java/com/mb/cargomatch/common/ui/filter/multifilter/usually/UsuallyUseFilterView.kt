/*
 * Shows a four-column grid of commonly used truck length and truck type options, loaded from
 * NewConfigUtil when the view is created, and keeps the user's choice as a UsuallyUseData.
 * setSelectedData keeps only keys found among the loaded options and rebuilds the grid items
 * through getAdapterList. Each tap in the grid rebuilds the selection from the adapter's items
 * through buildResult and then notifies dataChangeListener. Every item is tagged with the class
 * name of TruckLengthResult or TruckTypeResult, and buildResult uses that tag to sort selected
 * keys back into the right list. init must be given a non-empty page name, which is sent with
 * click tracking.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.usually

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.R
import com.mb.cargomatch.common.ui.filter.adapter.GridFilterAdapter
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.UsuallyUseData
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.PickViewHelper
import com.mb.cargomatch.common.utils.NewConfigUtil
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.util.DensityUtil

/**
 * 用户常车长车型筛选视图
 * 选中结果构成可见请参见 {@link UsuallyUseData}
 */
class UsuallyUseFilterView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context,
    attributeSet, defStyleAttr) {
    var dataChangeListener: DataChangeListener? = null
    private var mListAdapter: GridFilterAdapter? = null
    private var mSelectedData: UsuallyUseData? = null
    /**
     * Options are read once per view instance, and a null result becomes an empty list, so that
     * category adds no grid items.
     */
    private val mTruckLengthData: MutableList<FilterItemData> = NewConfigUtil.getUsuallyUseTruckLength() ?: mutableListOf()
    private val mTruckTypeData: MutableList<FilterItemData> = NewConfigUtil.getUsuallyUseTruckType() ?: mutableListOf()
    private var pageName: String = ""

    /**
     * Property initializers run before this block, so both option lists are already filled when
     * initGrid loads the adapter, while mSelectedData is still null and the hint label ends up
     * hidden.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_filtr_usually_use, this)
        orientation = VERTICAL
        initGrid()
        val hintLabelTv: TextView = findViewById(R.id.tv_hint_label)
        hintLabelTv.visibility = if (hasItemSelected()) View.VISIBLE else View.GONE
    }

    /**
     * A null name is first mapped to the empty string, so both null and empty input make require
     * throw IllegalArgumentException. Until this is called, click tracking receives the empty
     * string as page name.
     */
    fun init(pageName: String?) {
        this.pageName = pageName ?: ""
        require(this.pageName.isNotEmpty())
        {
            //初始化时候不允许为空
            "pagename should not be null...."
        }
    }

    fun initGrid() {
        mListAdapter = GridFilterAdapter(context)
        mListAdapter?.setMaxSelectedCount(100)
        val listRv: RecyclerView = findViewById(R.id.mhrv_list)
        listRv.adapter = mListAdapter
        findViewById<RecyclerView>(R.id.mhrv_list).isNestedScrollingEnabled = false
        val layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.mhrv_list).layoutManager = layoutManager
        // Cell spacing is 3dp when ScaleDisplayUtils reports scaling and 6dp otherwise, converted
        // to pixels and drawn transparent.
        val spacingInDp = if (ScaleDisplayUtils.isScaled()) 3f else 6f
        val itemDecoration = GridDividerItemDecoration(context, 4, DensityUtil.dip2px(context, spacingInDp), android.R.color.transparent, false)
        findViewById<RecyclerView>(R.id.mhrv_list).addItemDecoration(itemDecoration)
        // On each adapter change the click is tracked first, then mSelectedData is rebuilt from
        // the adapter. Only after that is the outer listener called, with position -1 and no track
        // params.
        mListAdapter?.setDataChangeListener(object : DataChangeListener {
            override fun OnDataChanged(clickedPosition: Int, trackParams: Map<String, String>?) {
                PickViewHelper.onFilterItemClickTrack(pageName, clickedPosition, "common_screening", "common_screening", trackParams)
                refreshSelectedData()
                dataChangeListener?.OnDataChanged(-1, null)
            }
        })
        // mSelectedData is null at this point, so every item starts unselected.
        refreshStatus()
    }

    /**
     * 通过当前组装的adapterListItem刷新一下当前选中状况
     */
    private fun refreshSelectedData() {
        // After a tap the adapter's selected flags are the source of truth, and mSelectedData is
        // replaced outright rather than merged.
        val items = mListAdapter?.getCurrentData() ?: mutableListOf()
        mSelectedData = buildResult(items)
        val hintLabelTv: TextView = findViewById(R.id.tv_hint_label)
        hintLabelTv.visibility = if (hasItemSelected()) View.VISIBLE else View.GONE
    }

    //刷新一下状态
    private fun refreshStatus() {
        val listData = getAdapterList()
        // The whole filter is hidden when neither category has any options.
        visibility = if (listData.isEmpty()) View.GONE else View.VISIBLE
        mListAdapter?.loadData(listData)
        val hintLabelTv: TextView = findViewById(R.id.tv_hint_label)
        hintLabelTv.visibility = if (hasItemSelected()) View.VISIBLE else View.GONE
    }

    //选中结果组成
    private fun buildResult(list: List<GridFilterAdapter.Item>): UsuallyUseData {
        // Both result objects and both lists are always created here, which is what makes the !!
        // on the add calls below hold. For example, an item with key "a" that is selected and
        // tagged with TruckLengthResult, plus an unselected item with key "b" tagged with
        // TruckTypeResult, give truckLengthList ["a"] and an empty truckTypeList.
        val data = UsuallyUseData()
        data.truckLengthResult = TruckLengthResult()
        data.truckLengthResult?.truckLengthList = ArrayList()
        data.truckTypeResult = TruckTypeResult()
        data.truckTypeResult?.truckTypeList = ArrayList()
        list.forEach { item ->
            if (item.selected && item.tag == TruckLengthResult::class.java.name) {
                data.truckLengthResult!!.truckLengthList.add(item.key)
            }
            if (item.selected && item.tag == TruckTypeResult::class.java.name) {
                data.truckTypeResult!!.truckTypeList.add(item.key)
            }
        }
        return data
    }

    /**
     * 返回当前组件中全部子视图对应的{@link GridFilterAdapter.Item}
     */
    fun getAdapterList(): MutableList<GridFilterAdapter.Item> {
        // Length items come before type items, each in the order NewConfigUtil returned them. An
        // item is marked selected when its key is in the matching list of mSelectedData.
        val list = mutableListOf<GridFilterAdapter.Item>()
        if (CollectionUtil.isNotEmpty(mTruckLengthData)) {
            mTruckLengthData.forEach { item ->
                list.add(GridFilterAdapter.Item(checkSelected(mSelectedData?.truckLengthResult?.truckLengthList, item), item.key, item.value, TruckLengthResult::class.java.name))
            }
        }
        if (CollectionUtil.isNotEmpty(mTruckTypeData)) {
            mTruckTypeData.forEach { item ->
                list.add(GridFilterAdapter.Item(checkSelected(mSelectedData?.truckTypeResult?.truckTypeList, item), item.key, item.value, TruckTypeResult::class.java.name))
            }
        }
        return list
    }

    private fun checkSelected(source: List<String>?, item: FilterItemData): Boolean {
        // A null or empty selection list means no item of that category is selected.
        if (source == null || source.isEmpty()) {
            return false
        }
        return source.contains(item.key)
    }

    fun hasItemSelected(): Boolean {
        // isNullOrEmpty also covers a null mSelectedData or a null result object, so both count as
        // nothing selected.
        val hasTruckLengthSelected = !mSelectedData?.truckLengthResult?.truckLengthList.isNullOrEmpty()
        val hasTruckTypeSelected = !mSelectedData?.truckTypeResult?.truckTypeList.isNullOrEmpty()
        return hasTruckLengthSelected || hasTruckTypeSelected
    }

    /**
     * 获取已选数据
     */
    fun getSeletedData(): UsuallyUseData {
        // The result comes from a JsonUtil round trip of mSelectedData, not the field itself.
        return JsonUtil.fromJson(JsonUtil.toJson(mSelectedData), UsuallyUseData::class.java)
    }


    //设置已选数据
    fun setSelectedData(data: UsuallyUseData) {
        // The previous selection is discarded. A category's result object is created only when the
        // input list for it is non-empty, and keys missing from the loaded options are dropped.
        // For example, input lengths ["a", "x"] with only "a" among the options keep just ["a"].
        // dataChangeListener is not called here.
        mSelectedData = UsuallyUseData()
        val lengthResult = data.truckLengthResult
        val length = lengthResult?.truckLengthList
        if (!length.isNullOrEmpty()) {
            mSelectedData?.truckLengthResult = TruckLengthResult()
            mSelectedData?.truckLengthResult?.truckLengthList = ArrayList<String>()
            length.forEach { key ->
                if (checkItemValid(key, mTruckLengthData)) {
                    mSelectedData?.truckLengthResult?.truckLengthList?.add(key)
                }
            }
        }
        val typeResult = data.truckTypeResult
        val valueList = typeResult?.truckTypeList
        if (!valueList.isNullOrEmpty()) {
            mSelectedData?.truckTypeResult = TruckTypeResult()
            mSelectedData?.truckTypeResult?.truckTypeList = arrayListOf()
            valueList.forEach { key ->
                if (checkItemValid(key, mTruckTypeData)) {
                    mSelectedData?.truckTypeResult?.truckTypeList?.add(key)
                }
            }
        }
        refreshStatus()
    }

    /**
     * A key that is not among the loaded length options returns true. A known key returns whether
     * it is currently selected.
     */
    fun checkSelectedTruckLengthItemValid(key: String): Boolean {
        val length = mSelectedData?.truckLengthResult?.truckLengthList ?: mutableListOf()
        if (checkItemValid(key, mTruckLengthData)) {
            return length.contains(key)
        }
        return true
    }

    /**
     * Same rule for truck types: an unknown key gives true, and a known key gives whether it is in
     * the current type selection.
     */
    fun checkSelectedTruckTypeItemValid(key: String): Boolean {
        val type = mSelectedData?.truckTypeResult?.truckTypeList ?: mutableListOf()
        if (checkItemValid(key, mTruckTypeData)) {
            return type.contains(key)
        }
        return true
    }

    /**
     * 检查item 是否合法
     */
    private fun checkItemValid(key: String, list: MutableList<FilterItemData>): Boolean {
        // Linear scan that compares the key with each option's key and returns on the first match.
        // An empty list gives false.
        list.forEach { item ->
            if (item.key == key) {
                return true
            }
        }
        return false
    }
}
