package com.mb.cargomatch.cold.ui.list.holder.focus

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.mb.cargomatch.cold.cold.model.list.CCFocusTruckLengthBean
import com.mb.cargomatch.cold.cold.model.list.FilterType
import com.mb.cargomatch.cold.presenter.ICCListParamFetcher

// Hint row of the cold cargo list telling that the results follow the chosen truck lengths; a tap
// drops those truck lengths from the filter.
class CCFocusTruckLengthHolder(parent: ViewGroup, val pageName: String) : RecyclerViewHolder<CCFocusTruckLengthBean>(
    TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        textSize = 13f
        setTextColor(Color.parseColor("#666666"))
        setPadding(0, CMUtil.dip2px(10f), 0, CMUtil.dip2px(10f))
    }
) {
    private var paramsFetcher: ICCListParamFetcher? = null

    init {
        itemView.setOnClickListener {
            val selected = paramsFetcher?.listParams?.filterSelectedData?.truckLengthResult?.truckLengthList
            if (!selected.isNullOrEmpty()) {
                paramsFetcher?.changeListParams(mapOf(FilterType.TRUCK_LENGTH to ArrayList(selected)))
            }
        }
    }

    // A presenter that is no ICCListParamFetcher leaves the row without a tap action.
    fun setPresenter(presenter: BaseListContract.Presenter?) {
        paramsFetcher = presenter as? ICCListParamFetcher
    }

    override fun setData(data: CCFocusTruckLengthBean?) {
        super.setData(data)
        (itemView as TextView).text = data?.content
    }
}
