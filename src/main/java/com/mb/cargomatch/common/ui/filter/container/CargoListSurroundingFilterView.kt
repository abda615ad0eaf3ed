/*
 * Builds a vertical filter bar: a white 44dp row holding a fixed text label and an extra-filter
 * selector, above a 38dp hint line. A change in the selector rebuilds the current
 * FilterSelectedData snapshot and sends hint data derived from it to the hint line. A change in
 * the hint line is converted back into selector data before the outer listener is told. init must
 * run once after construction and before getSelectedData, because it sets pageName and the first
 * snapshot.
 */
package com.mb.cargomatch.common.ui.filter.container

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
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
import com.mb.cargomatch.common.ui.filter.multifilter.views.FilterLineHintView
import com.mb.cargomatch.common.ui.filter.selector.extra.ExtraFilterSelector
import com.lorvonix.biz.cargomatch.util.FilterHintHelper
import com.lorvonix.lib.util.DensityUtil

import java.util.HashMap

/**
 * CargoListSurroundingFilterView
 * 周边货源 筛选项包含了HintView
 */
class CargoListSurroundingFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), IFilterView {
    private val filterContainer: LinearLayout = LinearLayout(context)
    var mDataChangeListener: DataChangeListener? = null
    private var mExtraIsv: ISelectorView<ExtraFilterData>? = null
    private var mHintView: IFilterLineHintView? = null
    /**
     * Only assigned in refreshCurrentData; reading it before init() has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCurrentSelectedData: FilterSelectedData
    private lateinit var pageName: String

    init {
        orientation = VERTICAL
        filterContainer.orientation = HORIZONTAL
        filterContainer.setBackgroundColor(Color.WHITE)
        addView(
            filterContainer,
            LayoutParams(
                LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 44f)
            )
        )
    }

    fun init(pageName: String) {
        this.pageName = pageName
        // Order matters: both setup steps read pageName, the hint listener reaches the selector
        // created before it, and setSelectedData comes last because its refresh writes the
        // snapshot and pushes it to the hint view.
        initTxtHint()
        initExtra()
        initHint()
        setSelectedData(FilterSelectedData())
    }

    private fun initTxtHint() {
        val cargoWeightTxt = TextView(context)
        cargoWeightTxt.text = "以下是为您推荐的周边货源"
        cargoWeightTxt.textSize = 14f
        cargoWeightTxt.setTextColor(Color.parseColor("#333333"))
        cargoWeightTxt.gravity = Gravity.CENTER_VERTICAL
        cargoWeightTxt.setPadding(DensityUtil.dip2px(context, 15f), 0, 0, 0)
        // The label and selector share the row by weight 3:1 after their base widths, so in a
        // 360dp row the 325dp left over gives the label 10+243.75dp and the selector 25+81.25dp.
        val titleLP = LayoutParams(DensityUtil.dip2px(context, 10f), LayoutParams.MATCH_PARENT)
        titleLP.weight = 3f
        filterContainer.addView(cargoWeightTxt, titleLP)
    }

    private fun initExtra() {
        mExtraIsv = ExtraFilterSelector(context).also {
            it.init(pageName)
            val extraLP = LayoutParams(
                DensityUtil.dip2px(context, 25f),
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            extraLP.weight = 1f
            filterContainer.addView(it, extraLP)
        }
        // A selector change first notifies the outer listener and then pushes the hint again from
        // getSelectedData; with no outer listener set the snapshot is not rebuilt, so the hint is
        // built from the last stored snapshot.
        mExtraIsv?.setDataChangedListener(object : DataChangeListener {
            override fun OnDataChanged(flag: Int, map: Map<String, String>?) {
                onListenerCalled(4, null)
                notifyHint()
            }
        })
    }

    private fun initHint() { //过滤提示控件
        val filterHintView = FilterLineHintView(context)
        filterHintView.layoutParams = ViewGroup.LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtil.dip2px(context, 38f)
        )
        filterHintView.init(pageName)
        addView(filterHintView)
        mHintView = filterHintView
        mHintView?.setDataChangeListener(object : IFilterLineHintView.LineHintListener {
            override fun onDataChanged(flag: Int, map: HashMap<String, String?>?) {
                // Combines the selector's current data with the hint line's current selection and
                // writes the result back to the selector, so both agree before the outer listener
                // is notified.
                mExtraIsv?.setSelectedData(
                    FilterHintHelper.trasferHint2ExtraFilterData(mExtraIsv?.getSelectedData(),
                        mHintView?.getSelectedData())
                )
                onListenerCalled(4, null)
            }
        })
    }

    override fun sendEvents(entry: FilterViewEvent) {
        TODO("Not yet implemented")
    }

    override fun setSelectedData(data: FilterSelectedData?) {
        if (data == null) return
        // A null argument is ignored. Only the eight result fields below are copied, and the
        // snapshot is then rebuilt from what the selector reports rather than from data itself.
        val extraResult = ExtraFilterData()
        // 将筛选数据转换为 ExtraFilterData
        extraResult.truckLengthResult = data.truckLengthResult
        extraResult.truckTypeResult = data.truckTypeResult
        extraResult.loadTimeResult = data.loadTimeResult
        extraResult.cargoWeightResult = data.cargoWeightResult
        extraResult.cargoTypeResult = data.cargoTypeResult
        extraResult.useCarTypeResult = data.useCarTypeResult
        extraResult.searchOnlyResult = data.searchOnlyResult
        extraResult.cargoAttributionResult = data.cargoAttributionResult
        mExtraIsv?.setSelectedData(extraResult)

        // 同步当前选中数据
        refreshCurrentData()
    }

    override fun getSelectedData(): FilterSelectedData {
        return mCurrentSelectedData
    }

    override fun setDataChangeListener(listener: DataChangeListener?) {
        mDataChangeListener = listener
    }

    override fun setShortcutFilter(shortcutList: Array<out CargoesWithRecommendsResponse.ShortcutList>?) {
    }

    private fun onListenerCalled(flag: Int, map: HashMap<String, String>?) {
        // Returning here also skips refreshCurrentData, so mCurrentSelectedData is not updated for
        // this change.
        if (mDataChangeListener == null) {
            return
        }

        // 通知变化
        refreshCurrentData()
        mDataChangeListener?.OnDataChanged(flag,
            map as MutableMap<String, String?>?)
    }

    private fun refreshCurrentData() {
        // A new object is built on each call, so an object returned earlier by getSelectedData
        // keeps its old field references after later selections.
        val data = FilterSelectedData()
        //赋值每个筛选UI选中的结果
        data.truckLengthResult = mExtraIsv?.getSelectedData()?.truckLengthResult
        data.truckTypeResult = mExtraIsv?.getSelectedData()?.truckTypeResult
        data.loadTimeResult = mExtraIsv?.getSelectedData()?.loadTimeResult
        data.cargoWeightResult = mExtraIsv?.getSelectedData()?.cargoWeightResult
        data.cargoTypeResult = mExtraIsv?.getSelectedData()?.cargoTypeResult

        data.useCarTypeResult = mExtraIsv?.getSelectedData()?.useCarTypeResult
        data.searchOnlyResult = mExtraIsv?.getSelectedData()?.searchOnlyResult
        data.cargoAttributionResult = mExtraIsv?.getSelectedData()?.cargoAttributionResult

        mCurrentSelectedData = data
        notifyHint()
    }

    private fun notifyHint() {
        // The hint is built from the stored snapshot, not from the selector directly, so it shows
        // what refreshCurrentData last captured.
        mHintView?.setSelectedData(FilterHintHelper.buildHintDataFromExtraFilterData(
            getSelectedData()))
    }
}
