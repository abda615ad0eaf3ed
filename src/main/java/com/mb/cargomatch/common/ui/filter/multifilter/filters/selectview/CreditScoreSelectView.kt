/*
 * Shows a shipper-credit filter section from FilterDataHelper's cold-cargo config: init reads
 * consignorCreditScoreModelV2 once and either hides the view or sets the CommonSelectView builder
 * that refresh relies on.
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
 * 货主信用筛选
 */
class CreditScoreSelectView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CommonSelectView(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        initDefault()
    }

    /**
     * The base refresh runs only while VISIBLE, so a section hidden for missing config never
     * refreshes.
     */
    override fun refresh() {
        if (visibility == View.VISIBLE) {
            super.refresh()
        }
    }

    private fun initDefault() {
        val creditScoreModel = FilterDataHelper.INSTANCE.ccExtraInfo.coldCargoList.consignorCreditScoreModelV2
        // A null model hides the section and leaves builder unset, while null list fields inside a
        // present model fall back to empty lists.
        if (creditScoreModel == null) {
            visibility = View.GONE
            Ymmlog.i("CreditScoreSelectView", "config is empty")
        } else {
            builder = FilterSelectViewBuilder.getBuilder()
                    .setSourceData(creditScoreModel.list ?: arrayListOf())
                    .setClosedData(creditScoreModel.closedList ?: arrayListOf())
                    .setMaxItemSelectCount(100)
                    .setTitle("货主信用")
                    .build()
        }
    }

}
