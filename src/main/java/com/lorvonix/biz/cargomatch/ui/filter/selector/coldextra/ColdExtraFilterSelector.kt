/*
 * A filter-bar view opens a cold-cargo extra-filter picker when tapped and uses its own selected
 * state to show whether any extra filter is chosen. `init` must run first. It builds the picker
 * helper for the page, registers this view as the helper's change listener, applies the initial
 * data and attaches the click handler. The picker reports changes back through `OnDataChanged`,
 * which may forward them to the outer listener and then recompute the selected state.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.coldextra

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterSourceData
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickBuilder
import com.lorvonix.biz.cargomatch.ui.filter.picker.ColdCargoExtraPickerHelper
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

class ColdExtraFilterSelector @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseSelector(context, attrs, defStyleAttr),
    View.OnClickListener, DataChangeListener, ISelectorView<ExtraFilterData> {

    /**
     * Assigned only in `init`. Any member that reads it before `init` throws, except
     * `updateSpecialType`, which checks first.
     */
    private lateinit var mHelper: ColdCargoExtraPickerHelper
    private var mListener: DataChangeListener? = null
    private lateinit var mPageName: String

    /**
     * The helper must be created before `setSelectedData` runs, because that call writes into the
     * helper and then reads its showing state.
     */
    fun init(pageName: String, initSelectedData: ExtraFilterData) {
        this.mPageName = pageName
        mHelper = ColdCargoExtraPickerHelper(
            context,
            ExtraFilterPickBuilder.getBuilder().setPageName(mPageName)
        )
        mHelper.setDataChangedListener(this)
        setSelectedData(initSelectedData)
        setOnClickListener(this)
        text = "筛选"
    }

    /**
     * The helper may return null here, and `refreshSelectedState` treats null as nothing chosen.
     */
    override fun getSelectedData(): ExtraFilterData? = mHelper.selectedExtraData

    override fun setSelectedData(data: ExtraFilterData) {
        mHelper.setSelectedData(data)
        refreshSelectedState()
    }

    override fun setDataChangedListener(listener: DataChangeListener) {
        mListener = listener
    }

    /**
     * Events sent to this selector have no effect.
     */
    override fun sendEvents(event: SelectorViewEvent) {}

    // Only type 3 is passed on to the outer listener; the others just update the selected state
    override fun OnDataChanged(type: Int, extra: Map<String, String>) {
        when (type) {
            // Type 1 turns the selected state on without checking what data is chosen.
            1 -> isSelected = true
            2 -> refreshSelectedState()
            3 -> {
                // The outer listener hears the change before the state is refreshed. If no
                // listener has been set, the change is dropped.
                onListenerCalled(type, extra)
                refreshSelectedState()
            }
            else -> {}
        }
    }

    private fun onListenerCalled(type: Int, extra: Map<String, String>) {
        if (mListener == null) return
        mListener!!.OnDataChanged(type, extra)
    }

    override fun onClick(v: View) {
        // A tap while the picker is already showing neither tracks nor toggles.
        if (mHelper.isShowing) return
        CMModuleHelper.getTracker()
            .tap(mPageName, "screen")
            .param("condition", "filter").track()
        mHelper.toggle(this)
    }

    private fun refreshSelectedState() {
        // While the picker is open, the view stays selected even if no filter is chosen.
        if (mHelper.isShowing) {
            isSelected = true
            return
        }
        val selectedData = getSelectedData()
        if (selectedData == null) {
            isSelected = false
            return
        }

        // The result is true if any one list is non-empty. For example, a non-empty `loadTimeList`
        // with every other field null or empty gives true. If every field is null or empty, the
        // result is false.
        val result = selectedData.run {
            CollectionUtil.isNotEmpty(truckLengthResult?.truckLengthList)
                    || CollectionUtil.isNotEmpty(truckTypeResult?.truckTypeList)
                    || CollectionUtil.isNotEmpty(loadTimeResult?.loadTimeList)
                    || CollectionUtil.isNotEmpty(cargoWeightResult?.cargoWeightList)
                    || CollectionUtil.isNotEmpty(cargoTypeResult?.cargoTypeList)
                    || CollectionUtil.isNotEmpty(useCarTypeResult?.useCarType)
                    || CollectionUtil.isNotEmpty(cargoAttributionResult?.cargoAttributionList)
                    || CollectionUtil.isNotEmpty(searchOnlyResult?.searchOnlyList)
                    || CollectionUtil.isNotEmpty(extraDataResult?.needReturnDeposit)
                    || CollectionUtil.isNotEmpty(extraDataResult?.vehicleKm)
                    || CollectionUtil.isNotEmpty(extraDataResult?.telBargainMode)
                    || CollectionUtil.isNotEmpty(extraDataResult?.creditScoreV2)
        }
        isSelected = result
    }

    fun updateSpecialType(sourceData: FilterSourceData?) {
        // A call made before `init` is ignored instead of throwing.
        if (this::mHelper.isInitialized) {
            mHelper.updateSpecialType(sourceData)
        }
    }
}
