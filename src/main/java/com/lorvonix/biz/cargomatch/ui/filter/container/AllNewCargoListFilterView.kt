/*
 * Hosts two stacked filter views, a main cargo-list filter and a surrounding-area filter, and
 * shows only one of them at a time. When either child reports a change, its selection is copied
 * into the other child and the change is then forwarded to the single outer DataChangeListener, so
 * both children stay in step whichever one is visible. swithTab chooses which child is visible or
 * hides the whole container. Reads of the selection always come from the main filter.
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

class AllNewCargoListFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), IFilterView {
    private var commonFilterView: AllNewFilterView = AllNewFilterView(context)
    private var cargoListSurroundingFilterView: CargoListSurroundingFilterView = CargoListSurroundingFilterView(context)
    /**
     * Starts true, so the main filter is shown until swithTab picks another tab.
     */
    private var showMainFilter = true
    private var listener: DataChangeListener? = null

    init {
        commonFilterView.init("cargolist")
        commonFilterView.setDataChangeListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String?, String?>?) {
                // Copies first, so the hidden surrounding filter already holds the new selection
                // when the outer listener runs.
                cargoListSurroundingFilterView.setSelectedData(commonFilterView.selectedData)
                this@AllNewCargoListFilterView.onListenerCalled(type, extra)
            }
        })
        addView(commonFilterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        cargoListSurroundingFilterView.init("surround_cargolist")
        cargoListSurroundingFilterView.setDataChangeListener(object : DataChangeListener {
            override fun OnDataChanged(type: Int, extra: Map<String?, String?>?) {
                commonFilterView.setSelectedData(cargoListSurroundingFilterView.selectedData)
                this@AllNewCargoListFilterView.onListenerCalled(type, extra)
            }
        })
        addView(cargoListSurroundingFilterView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        commonFilterView.visibility = if (showMainFilter) VISIBLE else GONE
        cargoListSurroundingFilterView.visibility = if (showMainFilter) GONE else VISIBLE
    }

    /**
     * Events are ignored by this container.
     */
    override fun sendEvents(event: FilterViewEvent?) {
    }

    /**
     * A null argument leaves the main filter unchanged but resets the surrounding filter to a
     * default FilterSelectedData.
     */
    override fun setSelectedData(data: FilterSelectedData?) {
        data?.let {
            commonFilterView.setSelectedData(it)
        }
        cargoListSurroundingFilterView.setSelectedData(data ?: FilterSelectedData())
    }

    override fun getSelectedData(): FilterSelectedData {
        return commonFilterView.selectedData
    }

    override fun setDataChangeListener(listener: DataChangeListener?) {
        this.listener = listener
    }

    /**
     * Shortcut filters go only to the main filter.
     */
    override fun setShortcutFilter(lists: Array<CargoesWithRecommendsResponse.ShortcutList>?) {
        commonFilterView.setShortcutFilter(lists)
    }

    fun carpoolOnTheWay(searchParam: CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam?) {
        // Logs an exposure event before passing the search parameter to the main filter.
        CMModuleHelper.getTracker().exposure("cargolist", "onTheWayCarpoolType_view").track()
        commonFilterView.carpoolOnTheWay(searchParam)
    }

    fun cancelCarpoolOnTheWay() {
        commonFilterView.cancelCarpoolOnTheWay()
    }

    /**
     * 切换tab的逻辑。
     * new_users_page时整体隐藏，否则在主过滤器和周边过滤器之间切换显示。
     */
    fun swithTab(tabName: String) {
        if ("new_users_page".equals(tabName)) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Only the exact name cargolist shows the main filter; any other name shows the
        // surrounding filter.
        showMainFilter = "cargolist" == tabName
        commonFilterView.visibility = if (showMainFilter) VISIBLE else GONE
        cargoListSurroundingFilterView.visibility = if (showMainFilter) GONE else VISIBLE
    }

    /**
     * Does nothing when no outer listener has been set.
     */
    private fun onListenerCalled(type: Int, extra: Map<String?, String?>?) {
        listener?.OnDataChanged(type, extra)
    }

    fun getCommonFilterView(): AllNewFilterView {
        return commonFilterView
    }
}
