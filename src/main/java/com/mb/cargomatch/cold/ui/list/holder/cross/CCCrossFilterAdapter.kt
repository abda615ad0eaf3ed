/*
 * Binds each selected filter item to a chip inflated from a layout that shows its name;
 * remove(item) finds the item by equality and drops it through the base adapter's removal by
 * index.
 */
package com.mb.cargomatch.cold.ui.list.holder.cross

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.R
import com.mb.cargomatch.cold.cold.model.list.CCCrossFilterItem
import com.mb.cargomatch.common.base.ui.BaseRecyclerAdapter

/**
 * 冷运纵横筛选条上已选条件的标签，点击标签删除该条件
 */
class CCCrossFilterAdapter(data: MutableList<CCCrossFilterItem>, context: Context) :
    BaseRecyclerAdapter<CCCrossFilterItem, CCCrossFilterAdapter.Holder>(data, context) {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.tv_item)
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_flow_cross_filter

    /**
     * Inflates without attaching to the parent, since the RecyclerView attaches the row itself.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(mInflater.inflate(getItemLayoutId(viewType), parent, false))

    override fun bindData(holder: Holder, position: Int, item: CCCrossFilterItem) {
        holder.nameTv.text = item.name
    }

    // Takes the first chip equal to item off the strip.
    fun remove(item: CCCrossFilterItem) {
        // indexOf compares with equals, so among duplicates only the first goes; an item not on
        // the strip gives -1 and the strip stays as it is.
        val index = data.indexOf(item)
        if (index >= 0) {
            remove(index)
        }
    }
}
