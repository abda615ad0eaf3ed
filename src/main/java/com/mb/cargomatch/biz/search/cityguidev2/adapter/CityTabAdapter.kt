/*
 * Drives a horizontal row of single-choice city tabs, each bound view showing one ComponentDetail.
 * setData stores the list and preselects its first item. A tap sends a tracker event, marks only
 * the tapped item selected, replaces the single code held in selectResult, redraws all rows and
 * passes that code to the registered listener. The isSelected flags and selectResult are shared
 * state that both setData and clicks rewrite, and setData itself requests no redraw.
 */
package com.mb.cargomatch.biz.search.cityguidev2.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.biz.search.cityguidev2.component.CityTabFilterItemView
import com.mb.cargomatch.biz.search.cityguidev2.model.CityStrategyComponentResp.CityComponentItem.ComponentDetail
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.ui.filter.multifilter.coldHintFilterView.ColdHintFilterViewHolder
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

class CityTabAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setData runs, so getItemCount reports 0 and nothing is bound.
     */
    private var data: MutableList<ComponentDetail>? = null
    private var mOnActionListener: OnActionListenser? = null
    /**
     * Holds at most one code after setData or a click; getSelectData hands out this same list, so
     * callers see later changes.
     */
    private val selectResult = mutableListOf<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every holder gets the same view type, built on a scaled context.
        val context = ScaleDisplayUtils.createScaledPluginContextProxy(
            mContext,
            "com.solnorix.phantom.plugin.ymm.cargo"
        )
        val itemView = CityTabFilterItemView(context)
        return ColdHintFilterViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val locationItemView = holder.itemView as CityTabFilterItemView

        // The click captures the position from this bind, and the tracker param is that item's
        // code as text, or null when data is unset.
        locationItemView.setOnClickListener {
            // Sent once per click, for the tapped tab only.
            CMModuleHelper.getTracker()
                .tap("City_strategy2", "list_recommend_tab")
                .region("List")
                .param("text_content", data?.get(position)?.code?.toString())
                .track()
            onItemClickListener(position)
        }

        locationItemView.setData(data?.get(position))

    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    fun setData(dataList: MutableList<ComponentDetail>? = null) {
        data = dataList
        // Null or empty input still replaces data but leaves the earlier selection untouched.
        if (dataList == null || dataList.size == 0) return
        // The first item is the default choice and replaces any earlier selection.
        selectResult.clear()
        data?.first()?.let {
            selectResult.add(it.code)
        }
        data?.first()?.isSelected = true
    }

    private fun onItemClickListener(position: Int) {
        (0 until (data?.size ?: 1)).forEach {
            data?.get(it)?.isSelected = position == it
        }
        selectResult.clear()
        selectResult.add(data?.get(position)?.code ?: 0)
        // A full refresh lets every row re-read its flag, since the previous choice may be any
        // row.
        notifyDataSetChanged()
        // The listener gets the tapped item's code, or 0 when that item is missing.
        mOnActionListener?.onAction(
            data?.get(position)?.code ?: 0
        )
    }

    interface OnActionListenser {
        fun onAction(type: Int?)
    }

    fun getSelectData(): MutableList<Int> {
        return selectResult
    }

    fun setOnActionListener(onActionListener: OnActionListenser) {
        mOnActionListener = onActionListener
    }

}
