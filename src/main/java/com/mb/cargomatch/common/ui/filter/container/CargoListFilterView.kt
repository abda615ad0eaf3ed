/*
 * Hosts a main cargo-list filter built on CommonFilterView and a surrounding-area filter in one
 * FrameLayout, showing one of them according to the current tab. A change in either child copies
 * its selected data into the other through the selectedData property and then notifies the outer
 * listener. getSelectedData reads only the main filter, and the carpool methods delegate to it.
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

class CargoListFilterView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        defStyleRes: Int = 0)
    : FrameLayout(context,attrs,defStyleAttr,defStyleRes), IFilterView {

    /**
     * Outer listener. It is null until setDataChangeListener is called, so earlier change events
     * go nowhere.
     */
    private var listener : DataChangeListener? = null
    private val commonFilterView = CommonFilterView(context)
    private val cargoListSurroundingFilterView = CargoListSurroundingFilterView(context)
    /**
     * Chooses which child is visible; it is set only by its default here and by swithTab.
     */
    private var showMainFilter = true

    init {
        commonFilterView.init("cargolist")
        // Syncs the main selection into the surrounding filter before notifying outward, which
        // keeps both children on the same data.
        commonFilterView.setDataChangeListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                cargoListSurroundingFilterView.selectedData = commonFilterView.selectedData
                onListenerCalled(type, extra)
            }
        })
        addView(commonFilterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        cargoListSurroundingFilterView.init("surround_cargolist")
        // Same sync in the other direction, run when the surrounding filter changes.
        cargoListSurroundingFilterView.setDataChangeListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String, String>?) {
                commonFilterView.selectedData = cargoListSurroundingFilterView.selectedData
                onListenerCalled(type, extra)
            }
        })
        addView(cargoListSurroundingFilterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The main filter starts visible because showMainFilter is initially true.
        commonFilterView.visibility = if(showMainFilter) View.VISIBLE else View.GONE
        cargoListSurroundingFilterView.visibility = if(showMainFilter) View.GONE else View.VISIBLE
    }

    override fun setSelectedData(data: FilterSelectedData?) {
        // The main filter receives data exactly as given, including null, while the surrounding
        // filter gets a fresh FilterSelectedData in place of null.
        commonFilterView.selectedData = data
        cargoListSurroundingFilterView.selectedData = data ?: FilterSelectedData()
    }

    override fun getSelectedData(): FilterSelectedData {
        return commonFilterView.selectedData
    }

    override fun setDataChangeListener(listener: DataChangeListener?) {
        this.listener = listener
    }

    override fun setShortcutFilter(lists: Array<CargoesWithRecommendsResponse.ShortcutList>?) {

    }

    fun carpoolOnTheWay(param: CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam?){
        // Tracks the exposure before delegating, so every call is counted whatever param holds.
        CMModuleHelper.getTracker().exposure("cargolist", "onTheWayCarpoolType_view").track()
        commonFilterView.carpoolOnTheWay(param)
    }

    fun cancelCarpoolOnTheWay(){
        commonFilterView.cancelCarpoolOnTheWay()
    }

    /**
     * 当tab切换时，调用该方法
     * @param tabName 需要切换的tab id，目前支持 《货源大厅》货主大厅 “cargolist” 货主大厅周边“surround_cargolist”）
     */
    fun swithTab(tabName: String) {
        visibility = View.VISIBLE
        // Any tabName other than exactly cargolist, for example surround_cargolist, shows the
        // surrounding filter.
        showMainFilter = ("cargolist" == tabName)
        commonFilterView.visibility = if(showMainFilter) View.VISIBLE else View.GONE
        cargoListSurroundingFilterView.visibility = if(showMainFilter) View.GONE else View.VISIBLE
    }

    private fun onListenerCalled(type : Int, extra: Map<String, String>?){
        listener?.OnDataChanged(type,extra)
    }

    override fun sendEvents(event: FilterViewEvent?) {
    }
}
