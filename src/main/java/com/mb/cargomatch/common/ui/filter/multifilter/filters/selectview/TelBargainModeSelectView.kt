/*
 * Shows a multi-select filter section from the telBargainMode entry of FilterDataHelper's
 * cold-cargo config: init reads it once and either hides the view or sets the CommonSelectView
 * builder that refresh uses.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base.CommonSelectView
import com.lorvonix.lib.log.statistics.Ymmlog

/**
 * 电议类型
 */
class TelBargainModeSelectView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CommonSelectView(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        initDefault()
    }


    /**
     * The base refresh runs only while VISIBLE, so the GONE set for a missing config keeps this
     * section from refreshing.
     */
    override fun refresh() {
        if (visibility == View.VISIBLE) {
            super.refresh()
        }
    }

    private fun initDefault() {
        val telBargainMode = FilterDataHelper.INSTANCE.ccExtraInfo.coldCargoList.telBargainMode
        // Only a null telBargainMode hides the view and leaves builder unset; a present model with
        // a null list or closedList still shows, using empty lists.
        if (telBargainMode == null) {
            visibility = View.GONE
            Ymmlog.i("TelBargainModeSelectView", "config is empty")
        } else {
            // Unlike the credit section, this one adds a subtitle, and selection is capped at 100
            // items.
            builder = FilterSelectViewBuilder.getBuilder()
                    .setSourceData(telBargainMode.list ?: arrayListOf())
                    .setClosedData(telBargainMode.closedList ?: arrayListOf())
                    .setMaxItemSelectCount(100)
                    .setSubTitle("(可多选)")
                    .setTitle("电议类型")
                    .build()
        }
    }

}
