/*
 * Builds a multi-select filter view for the telephone bargain mode options, configured once from
 * FilterDataHelper's shared extraInfo during construction. Every constructor chains to the
 * three-argument one, which runs initDefault. Without a telBargainMode entry, the view sets itself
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

class TelBargainModeSelectView : CommonSelectView, View.OnClickListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        AppMethodBeat.i(240323)
        initDefault()
        AppMethodBeat.o(240323)
    }

    override fun refresh(){
        AppMethodBeat.i(240321)
        //显示状态刷新
        if (visibility == VISIBLE) {
            super.refresh()
        }
        AppMethodBeat.o(240321)
    }
    private fun initDefault() {
        AppMethodBeat.i(240322)
        val config = FilterDataHelper.INSTANCE.extraInfo
        if (config.coldCargoList.telBargainMode == null) {
            visibility = GONE
            Ymmlog.i("TelBargainModeSelectView", "config is empty")
            AppMethodBeat.o(240322)
            return
        }
        // Null source or closed lists fall back to empty lists, up to 100 items may be selected,
        // and a "(可多选)" subtitle is shown beside the "电议类型" title.
        val builder = FilterSelectViewBuilder.getBuilder().setSourceData(
            FilterDataHelper.INSTANCE.extraInfo.coldCargoList.telBargainMode?.list ?: ArrayList()
        ).setClosedData(
            FilterDataHelper.INSTANCE.extraInfo.coldCargoList.telBargainMode?.closedList ?: ArrayList()
        ).setMaxItemSelectCount(100).setSubTitle("(可多选)").setTitle("电议类型").build()
        setBuilder(builder)
        AppMethodBeat.o(240322)
    }
}
