/*
 * Stacks a main cargo-list filter and a surrounding-area filter in one frame and shows only one of
 * them at a time. When either child reports a change, its selection is copied into the other child
 * before the change is forwarded to the outer DataChangeListener. swithTab chooses the visible
 * child or hides the whole view. Selection reads always come from the main filter.
 */
package com.lorvonix.biz.cargomatch.ui.filter.container

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData

class CargoListFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), IFilterView {
    private var commonFilterView: CommonFilterView = CommonFilterView(context)
    private var cargoListSurroundingFilterView: CargoListSurroundingFilterView = CargoListSurroundingFilterView(context)
    /**
     * Initially true, so the main filter is visible until swithTab is called.
     */
    private var showMainFilter = true
    private var listener: DataChangeListener? = null

    init {
        commonFilterView.init("cargolist")
        commonFilterView.setDataChangeListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String?, String?>?) {
                // Syncs the surrounding filter first, so it already matches when the outer
                // listener reacts.
                cargoListSurroundingFilterView.setSelectedData(commonFilterView.selectedData)
                onListenerCalled(type, extra)
            }
        })
        addView(commonFilterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        cargoListSurroundingFilterView.init("surround_cargolist")

        cargoListSurroundingFilterView.setDataChangeListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String?, String?>?) {
                commonFilterView.setSelectedData(cargoListSurroundingFilterView.selectedData)
                onListenerCalled(type, extra)
            }
        })
        addView(cargoListSurroundingFilterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        commonFilterView.visibility = if (showMainFilter) VISIBLE else GONE
        cargoListSurroundingFilterView.visibility = if (showMainFilter) GONE else VISIBLE
    }

    /**
     * Events are dropped.
     */
    override fun sendEvents(event: FilterViewEvent?) {
    }

    override fun setSelectedData(data: FilterSelectedData?) {
        // Unlike setSelectedData in AllNewCargoListFilterView, a null argument is passed straight
        // to the main filter here, while the surrounding filter gets a default FilterSelectedData.
        commonFilterView.setSelectedData(data)
        cargoListSurroundingFilterView.setSelectedData(data ?: FilterSelectedData())
    }

    override fun getSelectedData(): FilterSelectedData {
        return commonFilterView.selectedData
    }

    override fun setDataChangeListener(listener: DataChangeListener?) {
        this.listener = listener
    }

    /**
     * Shortcut filters are ignored here.
     */
    override fun setShortcutFilter(lists: Array<CargoesWithRecommendsResponse.ShortcutList>?) {}
    fun carpoolOnTheWay(searchParam: CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam?) {
        CMModuleHelper.getTracker().exposure("cargolist", "onTheWayCarpoolType_view").track()
        commonFilterView.carpoolOnTheWay(searchParam)
    }

    fun cancelCarpoolOnTheWay() {
        commonFilterView.cancelCarpoolOnTheWay()
    }

    fun swithTab(tabName: String) {
        // new_users_page hides the whole view and leaves the choice of visible child unchanged.
        if ("new_users_page".equals(tabName)) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Only cargolist selects the main filter; every other tab name shows the surrounding
        // filter.
        showMainFilter = "cargolist" == tabName
        commonFilterView.visibility = if (showMainFilter) VISIBLE else GONE
        cargoListSurroundingFilterView.visibility = if (showMainFilter) GONE else VISIBLE
    }

    /**
     * Forwards only when an outer listener has been set.
     */
    private fun onListenerCalled(type: Int, extra: Map<String?, String?>?) {
        if (listener != null) {
            listener!!.OnDataChanged(type, extra)
        }
    }

}
