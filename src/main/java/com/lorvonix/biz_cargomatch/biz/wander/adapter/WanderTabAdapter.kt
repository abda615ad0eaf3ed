/*
 * Drives a single-choice tab strip in a RecyclerView. setData stores the tab list and preselects
 * the first tab. Each bound row gets a click handler that marks only the tapped tab as selected,
 * records its code, redraws every row and reports the code to the registered listener. After
 * either call, getSelectData returns the recorded code list, which holds at most one entry.
 */
package com.lorvonix.biz_cargomatch.biz.wander.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz.cargomatch.ui.filter.multifilter.coldHintFilterView.ColdHintFilterViewHolder
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamTabResponse
import com.lorvonix.biz_cargomatch.biz.wander.widget.WanderTabFilterItemView
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

class WanderTabAdapter(
    private val mContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: List<RoamTabResponse.TabItem?>? = null
    private val selectResult: MutableList<Int> = ArrayList()
    private var mOnActionListener: OnActionListenser? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val scaledContext = ScaleDisplayUtils.createScaledPluginContextProxy(mContext, "com.solnorix.phantom.plugin.ymm.cargo");
        return ColdHintFilterViewHolder(WanderTabFilterItemView(scaledContext))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as WanderTabFilterItemView).apply {
            // The position is captured at bind time, and that stays correct because each click
            // rebinds every row.
            setOnClickListener { onItemClickListener(position) }
            setData(data?.get(position))
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    fun setData(dataList: List<RoamTabResponse.TabItem?>? = null) {
        data = dataList
        selectResult.clear()
        // A null or empty list leaves no tab selected and selectResult empty.
        if (data?.isEmpty() == false) {
            // If the first item is null, no code is recorded and nothing is marked selected.
            data?.first()?.let { selectResult.add(it.code) }
            data?.first()?.selected = true
        }
    }

    private fun onItemClickListener(position: Int) {
        // Every tab is visited, so the previously selected one is cleared and only the tapped
        // index ends up true.
        for (i in 0 until (data?.size ?: 1)) {
            data?.get(i)?.selected = position == i
        }
        selectResult.clear()
        // A null tab at the position is recorded, and later reported, as code 0.
        selectResult.add(data?.get(position)?.code ?: 0)
        // A full rebind is needed so the old selection redraws as unselected.
        notifyDataSetChanged()
        mOnActionListener?.onAction(data?.get(position)?.code ?: 0)
    }

    fun getSelectData(): List<Int> {
        return selectResult
    }

    fun setOnActionListener(onActionListener: OnActionListenser) {
        mOnActionListener = onActionListener
    }

    interface OnActionListenser {
        fun onAction(type: Int?)
    }
}
