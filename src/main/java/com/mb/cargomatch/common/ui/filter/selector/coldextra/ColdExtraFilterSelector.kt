/*
 * Implements a filter selector view for cold-cargo listings that opens a
 * ColdCargoExtraPickerHelper popup when tapped and mirrors the picker's state in its own selected
 * flag. init must run first: it builds the helper, registers this view as the helper's listener
 * and loads the initial selection. Events from the helper arrive in OnDataChanged, which
 * recomputes the highlight and passes only selection changes on to the outer listener. The
 * selection itself lives in the helper, and this view reads and writes it from there.
 */
package com.mb.cargomatch.common.ui.filter.selector.coldextra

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
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector
import com.mb.cargomatch.common.utils.ColdConfigUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

class ColdExtraFilterSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSelector(context, attrs, defStyleAttr),
    View.OnClickListener, DataChangeListener, ISelectorView<ExtraFilterData> {

    /**
     * Created only in init; getSelectedData, setSelectedData and onClick throw
     * UninitializedPropertyAccessException if called before init.
     */
    private lateinit var mHelper: ColdCargoExtraPickerHelper
    private lateinit var mPageName: String
    /**
     * Outer listener set through setDataChangedListener; it may stay null, and then selection
     * changes are simply not forwarded.
     */
    private var mListener: DataChangeListener? = null

    /**
     * Order matters: mHelper is assigned before setSelectedData, because refreshSelectedState
     * reads mHelper.isShowing.
     */
    fun init(pageName: String, initSelectedData: ExtraFilterData) {
        mPageName = pageName
        mHelper = ColdCargoExtraPickerHelper(
            context,
            ExtraFilterPickBuilder.getBuilder()
                .setPageName(mPageName)
        )
        mHelper.setDataChangedListener(this)
        setSelectedData(initSelectedData)
        setOnClickListener(this)

        setText("筛选")
    }

    /**
     * Reads straight from the helper, so it reflects the latest picker selection with no local
     * copy.
     */
    override fun getSelectedData(): ExtraFilterData {
        return mHelper.selectedExtraData
    }

    override fun setSelectedData(data: ExtraFilterData) {
        if (mHelper != null) {
            mHelper.setSelectedData(data)
        }
        refreshSelectedState()
    }

    override fun setDataChangedListener(listener: DataChangeListener) {
        mListener = listener
    }

    override fun OnDataChanged(
        type: Int,
        extra: Map<String, String>
    ) {
        // 1: picker opened, 2: picker closed, 3: selection changed
        when (type) {
            1 -> isSelected = true
            2 -> refreshSelectedState()
            // Only type 3 reaches mListener; open and close events just change this view's
            // highlight.
            3 -> {
                onListenerCalled(type, extra)
                refreshSelectedState()
            }
        }
    }

    private fun onListenerCalled(type: Int, extra: Map<String, String>) {
        if (mListener == null) {
            return
        }
        mListener!!.OnDataChanged(type, extra)
    }

    /**
     * Ignores taps while the popup is showing, so a second tap neither logs a tracker event nor
     * toggles the picker again.
     */
    override fun onClick(v: View) {
        if (mHelper.isShowing) {
            return
        }
        CMModuleHelper.getTracker().tap(mPageName,"screen")
            .param("condition","filter").track()

        // Passes this view to toggle, which opens the picker; later state comes back through
        // OnDataChanged.
        mHelper.toggle(this@ColdExtraFilterSelector)
    }

    override fun sendEvents(event: SelectorViewEvent) {

    }

    /**
     * While the picker is showing, the view stays selected whatever the data holds. Once it is
     * closed, the view is selected only if at least one of the twelve lists checked below is
     * non-empty.
     */
    private fun refreshSelectedState() {
        if (mHelper.isShowing) {
            isSelected = true
            return
        }
        val selectedData: ExtraFilterData?= this.selectedData
        if (selectedData == null) {
            isSelected = false
            return
        }
        // Each term requires its result object to be non-null and its list to be non-empty, for
        // example a truckTypeList with one entry and every other list empty still gives true.
        isSelected = (selectedData.truckLengthResult != null && CollectionUtil.isNotEmpty(selectedData.truckLengthResult?.truckLengthList))
                || (selectedData.truckTypeResult != null && CollectionUtil.isNotEmpty(selectedData.truckTypeResult?.truckTypeList))
                || (selectedData.loadTimeResult != null && CollectionUtil.isNotEmpty(selectedData.loadTimeResult?.loadTimeList))
                || (selectedData.cargoWeightResult != null && CollectionUtil.isNotEmpty(selectedData.cargoWeightResult?.cargoWeightList))
                || (selectedData.cargoTypeResult != null && CollectionUtil.isNotEmpty(selectedData.cargoTypeResult?.cargoTypeList))
                || (selectedData.useCarTypeResult != null && CollectionUtil.isNotEmpty(selectedData.useCarTypeResult?.useCarType))
                || (selectedData.cargoAttributionResult != null && CollectionUtil.isNotEmpty(selectedData.cargoAttributionResult?.cargoAttributionList))
                || (selectedData.searchOnlyResult != null && CollectionUtil.isNotEmpty(selectedData.searchOnlyResult?.searchOnlyList))
                || (selectedData.extraDataResult != null && CollectionUtil
                    .isNotEmpty(selectedData.extraDataResult?.needReturnDeposit))
                || (selectedData.extraDataResult != null && CollectionUtil.isNotEmpty(selectedData.extraDataResult?.vehicleKm))
                || (selectedData.extraDataResult != null && CollectionUtil.isNotEmpty(selectedData.extraDataResult?.telBargainMode))
                || (selectedData.extraDataResult != null && CollectionUtil
                    .isNotEmpty(selectedData.extraDataResult?.creditScoreV2))
    }

    fun updateSpecialType(sourceData: FilterSourceData?) {
        // Guarded with isInitialized so callers may pass source data before init without failing;
        // such calls are then dropped.
        if (this::mHelper.isInitialized) mHelper.updateSpecialType(sourceData)
    }

    /**
     * Returns the base result only when ColdConfigUtil.isShowBlue() is false; otherwise it always
     * returns false.
     */
    override fun isYmmApp(): Boolean {
        return super.isYmmApp() && !ColdConfigUtil.isShowBlue()
    }

}
