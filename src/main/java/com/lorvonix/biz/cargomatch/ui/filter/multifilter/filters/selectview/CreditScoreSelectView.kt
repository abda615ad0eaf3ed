/*
 * Builds a multi-select filter view for the consignor credit score options, configured once from
 * FilterDataHelper's shared extraInfo during construction. Every constructor chains to the
 * three-argument one, which runs initDefault. Without a credit score model, the view sets itself
 * GONE and never receives a builder. refresh then does nothing, since it only refreshes while the
 * view is VISIBLE.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.tencent.matrix.trace.core.AppMethodBeat
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView
import com.lorvonix.lib.log.statistics.Ymmlog

class CreditScoreSelectView : CommonSelectView, View.OnClickListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        AppMethodBeat.i(240318)
        initDefault()
        AppMethodBeat.o(240318)
    }

    override fun refresh(){
        AppMethodBeat.i(240316)
        //显示状态刷新
        if (visibility == VISIBLE) {
            super.refresh()
        }
        AppMethodBeat.o(240316)
    }
    private fun initDefault() {
        AppMethodBeat.i(240317)
        val config = FilterDataHelper.INSTANCE.extraInfo
        if (config.coldCargoList.consignorCreditScoreModelV2 == null) {
            visibility = GONE
            Ymmlog.i("CreditScoreSelectView", "config is empty")
            AppMethodBeat.o(240317)
            return
        }
        // Null source or closed lists fall back to empty lists, up to 100 items may be selected,
        // and the title is fixed to "货主信用".
        val builder = FilterSelectViewBuilder.getBuilder().setSourceData(
            FilterDataHelper.INSTANCE.extraInfo.coldCargoList.consignorCreditScoreModelV2?.list ?: ArrayList()
        ).setClosedData(
            FilterDataHelper.INSTANCE.extraInfo.coldCargoList.consignorCreditScoreModelV2?.closedList ?: ArrayList()
        ).setMaxItemSelectCount(100).setTitle("货主信用").build()
        setBuilder(builder)
        AppMethodBeat.o(240317)
    }
}
