/*
 * Combines a main cargo-list filter and a surrounding-area filter in one FrameLayout, shows only
 * one of them at a time, and keeps their selections in sync. When either child reports a change,
 * its selected data is copied into the other child and the event is then passed to the single
 * outer listener. Reads of the selection come from the main filter, and most other public methods
 * forward to it.
 */
package com.mb.cargomatch.common.ui.filter.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData

class AllNewCargoListFilterView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        defStyleRes: Int = 0)
    : FrameLayout(context,attrs,defStyleAttr,defStyleRes) , IFilterView {

    /**
     * Outer listener. It stays null until setDataChangeListener is called, so change events raised
     * before then are dropped.
     */
    private var listener : DataChangeListener? = null
    /**
     * Public so callers can reach the main filter directly; getSelectedData and
     * getExtraFilterSelectedData both read from it.
     */
    val commonFilterView : AllNewFilterView = AllNewFilterView(context)
    private val cargoListSurroundingFilterView = CargoListSurroundingFilterView(context)
    /**
     * True shows the main filter and hides the surrounding one; after construction only swithTab
     * changes it.
     */
    private var showMainFilter = true

    init {
        commonFilterView.init("cargolist")
        // When the main filter changes, its selection is pushed into the surrounding filter first,
        // so both children agree before the outer listener is told.
        commonFilterView.setDataChangeListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                cargoListSurroundingFilterView.setSelectedData(commonFilterView.selectedData)
                onListenerCalled(type, extra)
            }
        })
        addView(commonFilterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        cargoListSurroundingFilterView.init("surround_cargolist")
        // This is the mirror of the main filter's callback: the surrounding filter's selection is
        // copied into the main filter before the event goes out.
        cargoListSurroundingFilterView.setDataChangeListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                commonFilterView.setSelectedData(cargoListSurroundingFilterView.selectedData)
                onListenerCalled(type, extra)
            }
        })
        addView(cargoListSurroundingFilterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // showMainFilter is still true here, so the main filter starts visible and the surrounding
        // one starts GONE.
        commonFilterView.visibility = if(showMainFilter) View.VISIBLE else View.GONE
        cargoListSurroundingFilterView.visibility = if(showMainFilter) View.GONE else View.VISIBLE
    }

    /**
     * A null argument leaves the main filter's selection untouched but resets the surrounding
     * filter to a new FilterSelectedData, so after setSelectedData(null) the two children can hold
     * different data.
     */
    override fun setSelectedData(data: FilterSelectedData?) {
        data?.let {
            commonFilterView.selectedData = it
        }
        cargoListSurroundingFilterView.selectedData = data ?: FilterSelectedData()
    }

    override fun getSelectedData(): FilterSelectedData {
        return commonFilterView.selectedData
    }

    override fun setDataChangeListener(listener: DataChangeListener?) {
        this.listener = listener
    }

    override fun setShortcutFilter(lists: Array<CargoesWithRecommendsResponse.ShortcutList>?) {
        commonFilterView.setShortcutFilter(lists)
    }

    /**
     * Returns null when the main filter has no extraSelector.
     */
    fun getExtraFilterSelectedData() : ExtraFilterData?{
        return commonFilterView.extraSelector?.selectedData
    }

    fun setRouterCancelSave(isCancel : Boolean){
        commonFilterView.setRouterCancelSave(isCancel)
    }

    fun recoverRouterLineAndRequest(){
        commonFilterView.recoverRouterLineAndRequest()
    }

    fun carpoolOnTheWay(param: CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam?){
        // Records an exposure event for the cargolist page before delegating, so every call is
        // tracked even when param is null.
        CMModuleHelper.getTracker().exposure("cargolist", "onTheWayCarpoolType_view").track()
        commonFilterView.carpoolOnTheWay(param)
    }

    fun cancelCarpoolOnTheWay(){
        commonFilterView.cancelCarpoolOnTheWay()
    }

    fun setVoiceVisible(visible : Boolean){
        commonFilterView.setVoiceVisible(visible)
    }

    /**
     * 当tab切换时，调用该方法
     * @param tabName 需要切换的tab id，目前支持 《货源大厅》货主大厅 “cargolist” 货主大厅周边“surround_cargolist”）
     */
    fun swithTab(tabName: String) {
        // Makes the whole container visible in case it was hidden, then picks which child to show.
        visibility = View.VISIBLE
        // Only the exact id cargolist selects the main filter; surround_cargolist or any other
        // string shows the surrounding filter.
        showMainFilter = ("cargolist" == tabName)
        commonFilterView.visibility = if(showMainFilter) View.VISIBLE else View.GONE
        cargoListSurroundingFilterView.visibility = if(showMainFilter) View.GONE else View.VISIBLE
    }

    /**
     * Shared exit for both children's callbacks; type and extra are passed on unchanged.
     */
    private fun onListenerCalled(type : Int, extra: Map<String, String>?){
        listener?.OnDataChanged(type,extra)
    }

    override fun sendEvents(event: FilterViewEvent?) {

    }

    fun onConfirm(extraFilterData: ExtraFilterData?){
        commonFilterView.onConfirm(extraFilterData)
    }

    /**
     * 当账态发生变化时，调用该方法
     */
    fun onAccountStatusChanged(isLogout: Boolean) {
        commonFilterView.onAccountStatusChanged(isLogout)
    }
}
