/*
 * Keeps filter state for the market list without showing any filter controls. It stores the page
 * name and the selected filter data, and implements shortcuts, events and change listeners as
 * no-ops. MarketListActivity calls init and setSelectedData from its launch params, so
 * getSelectedData returns that selection.
 */
package com.lorvonix.biz.cargomatch.biz.market

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData

class MarketFilterView : LinearLayout, IFilterView {

    private var mCurrentSelectedData: FilterSelectedData? = null
    private var mPageName: String? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun init(pageName: String) {
        this.mPageName = pageName
    }

    override fun setShortcutFilter(shortcutLists: Array<CargoesWithRecommendsResponse.ShortcutList>?) {}

    override fun sendEvents(event: FilterViewEvent?) {}

    override fun setSelectedData(data: FilterSelectedData?) {
        mCurrentSelectedData = data
    }

    override fun getSelectedData(): FilterSelectedData? {
        // Before any data is set, or after null is set, each call returns a new empty
        // FilterSelectedData, so callers never receive null.
        return mCurrentSelectedData ?: FilterSelectedData()
    }

    override fun setDataChangeListener(listener: DataChangeListener?) {}
}
