/*
 * A two-row filter bar. The top row is a white horizontal row, 44dp high, holding a fixed prompt
 * text and an extra-filter selector. The bottom row is a hint line, 38dp high. Choices made in the
 * selector are copied into a FilterSelectedData snapshot, and that snapshot is turned into hint
 * data for the hint line. Edits in the hint line are merged back into the selector. Callers must
 * call init(pageName) before anything else, because pageName and the snapshot are lateinit.
 */
package com.lorvonix.biz.cargomatch.ui.filter.container

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterLineHintView
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.views.FilterLineHintView
import com.lorvonix.biz.cargomatch.ui.filter.selector.extra.ExtraFilterSelector
import com.lorvonix.biz.cargomatch.util.FilterHintHelper
import com.lorvonix.lib.util.DensityUtil

/**
 * 周边货源的筛选栏
 */
class CargoListSurroundingFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), IFilterView {

    private val filterContainer: LinearLayout
    private var mExtraIsv: ISelectorView<ExtraFilterData>? = null
    /**
     * Rebuilt only by refreshCurrentData. getSelectedData throws
     * UninitializedPropertyAccessException if it is read before init has run.
     */
    private lateinit var mCurrentSelectedData: FilterSelectedData
    private var mHintView //hint行
            : IFilterLineHintView? = null
    private lateinit var pageName: String
    var mDataChangeListener: DataChangeListener? = null

    init {
        orientation = VERTICAL

        filterContainer = LinearLayout(context).apply {
            orientation = HORIZONTAL
            setBackgroundColor(Color.WHITE)
        }
        val filterContainerLP = LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 44f))
        addView(filterContainer, filterContainerLP)

    }

    /**
     * The order matters. pageName must be set before the selector and hint line receive it. The
     * hint line must exist before setSelectedData runs, so that the first refresh can push hint
     * data into it. Passing an empty FilterSelectedData creates the first snapshot.
     */
    fun init(pageName: String) {
        this.pageName = pageName
        initTxtHint()
        initExtra()
        initHint()
        setSelectedData(FilterSelectedData())
    }

    private fun initTxtHint() {
        val textView = TextView(context).apply {
            text = "以下是为您推荐的周边货源"
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            gravity = Gravity.CENTER_VERTICAL
            setPadding(DensityUtil.dip2px(context, 15f), 0, 0, 0)
        }
        // The text starts at 10dp and the selector at 25dp. LinearLayout then splits the space
        // left over by the 3 to 1 weights. For example, with 400px left over, the text gains 300px
        // and the selector gains 100px.
        val textViewLP = LinearLayout.LayoutParams(DensityUtil.dip2px(context, 10f), LayoutParams.MATCH_PARENT).apply {
            weight = 3f
        }
        filterContainer.addView(textView, textViewLP)
    }

    private fun initExtra() {
        mExtraIsv = ExtraFilterSelector(context).apply {
            init(pageName)
        } as ISelectorView<ExtraFilterData>
        val extraLayoutParams = LinearLayout.LayoutParams(DensityUtil.dip2px(context, 25f), LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        }

        filterContainer.addView(mExtraIsv as View, extraLayoutParams)

        // The selector's own type and map are not forwarded. The outer listener always receives
        // type 4 with null extras. notifyHint then redraws the hint from whatever snapshot is
        // current.
        mExtraIsv?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, map: Map<String?, String?>?) {
                onListenerCalled(4, null)
                notifyHint()
            }
        })
    }

    private fun initHint() {
        //初始化hint行
        val lineHintView = FilterLineHintView(context)
        val lineHintLayoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 38f))
        lineHintView.apply {
            layoutParams = lineHintLayoutParams
            init(pageName)
        }
        addView(lineHintView)
        mHintView = lineHintView
        mHintView?.setDataChangeListener(object : IFilterLineHintView.LineHintListener {
            override fun onDataChanged(type: Int, map: HashMap<String?, String?>?) {
                // The hint line's selection is merged into the selector's current data through
                // FilterHintHelper, and the selector is reset to the result. The change is then
                // reported as type 4.
                mExtraIsv?.setSelectedData(FilterHintHelper.trasferHint2ExtraFilterData(mExtraIsv?.selectedData, mHintView?.selectedData))
                onListenerCalled(4, null)
            }
        })
    }

    override fun setShortcutFilter(lists: Array<CargoesWithRecommendsResponse.ShortcutList>) {

    }

    override fun sendEvents(event: FilterViewEvent) {
        TODO("Not yet implemented")
    }

    /**
     * Null input is ignored. The eight result fields are copied into an ExtraFilterData for the
     * selector. The snapshot is then rebuilt from what the selector reports back, so
     * getSelectedData reflects the selector's state rather than the object that was passed in.
     */
    override fun setSelectedData(data: FilterSelectedData?) {
        if (data == null) return
        val data2 = ExtraFilterData().apply {
            truckLengthResult = data.truckLengthResult
            truckTypeResult = data.truckTypeResult
            loadTimeResult = data.loadTimeResult
            cargoWeightResult = data.cargoWeightResult
            cargoTypeResult = data.cargoTypeResult
            useCarTypeResult = data.useCarTypeResult
            searchOnlyResult = data.searchOnlyResult
            cargoAttributionResult = data.cargoAttributionResult
        }
        mExtraIsv?.setSelectedData(data2)
        refreshCurrentData()
    }

    override fun getSelectedData(): FilterSelectedData {
        return mCurrentSelectedData
    }

    override fun setDataChangeListener(listener: DataChangeListener?) {
        mDataChangeListener = listener
    }

    /**
     * With no listener this returns before refreshCurrentData, so neither the snapshot nor the
     * hint is rebuilt on that path.
     */
    private fun onListenerCalled(type: Int, extra: HashMap<String?, String?>?) {
        if (mDataChangeListener == null) {
            return
        }
        refreshCurrentData()
        if (mDataChangeListener != null) {
            mDataChangeListener!!.OnDataChanged(type, extra)
        }
    }

    /**
     * Each field ends up null if mExtraIsv is null or if its selectedData is null. Every call
     * replaces the snapshot with a fresh object rather than changing the old one.
     */
    private fun refreshCurrentData() {
        val currentData = FilterSelectedData()
        currentData.apply {
            truckLengthResult = mExtraIsv?.selectedData?.truckLengthResult
            truckTypeResult = mExtraIsv?.selectedData?.truckTypeResult
            loadTimeResult = mExtraIsv?.selectedData?.loadTimeResult
            cargoWeightResult = mExtraIsv?.selectedData?.cargoWeightResult
            cargoTypeResult = mExtraIsv?.selectedData?.cargoTypeResult
            useCarTypeResult = mExtraIsv?.selectedData?.useCarTypeResult
            searchOnlyResult = mExtraIsv?.selectedData?.searchOnlyResult
            cargoAttributionResult = mExtraIsv?.selectedData?.cargoAttributionResult
        }

        mCurrentSelectedData = currentData
        notifyHint() //每次更新selectData后刷新一下hint
    }

    /**
     * 更新筛选条件的展示
     */
    private fun notifyHint() {
        // Kotlin maps selectedData to getSelectedData(), so this reads mCurrentSelectedData and
        // not the selector directly.
        val currentSelectedData = selectedData
        val perceptionHintData = FilterHintHelper.buildHintDataFromExtraFilterData(currentSelectedData)
        mHintView?.setSelectedData(perceptionHintData)
    }
}
