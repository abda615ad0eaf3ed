/*
 * Builds a truck-length filter that is fixed open and single-choice. At construction it gives the
 * base select view a builder configured with the truck-length source list and closed list from
 * FilterDataHelper, a title, no subtitle, and a limit of one selected item.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.newuser

import android.content.Context
import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView

class NewUserLengthView @JvmOverloads constructor(mContext: Context) : CommonSelectView(mContext), View.OnClickListener {
    init {
        AppMethodBeat.i(219758)
        initDefault()
        AppMethodBeat.o(219758)
    }

    private fun initDefault() {
        AppMethodBeat.i(219757)
        // Setting the view to expanded while hiding the expand icon keeps the list fully open and
        // gives the user no control to collapse it.
        setBuilder(FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getTruckLengthList(null))
                .setClosedData(FilterDataHelper.INSTANCE.getTruckLengthClosedList(null))
                .setTitle("车长")
                .setSubTitle(null)
                .setMaxItemSelectCount(1)
                .hideExpandIcon(true)
                .setExpanded(true)
                .build())
        AppMethodBeat.o(219757)
    }
}
