package com.mb.cargomatch.biz.recommend.homev2.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.biz.recommend.homev2.component.routetab.HomeV2RouteTabFilterItemView
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData

/**
 * The route tabs of the listen page, one HomeV2RouteTabFilterItemView each. One tab type is
 * selected at a time; selecting one tells the OnActionListenser.
 */
class HomeV2RouteTabAdapter(private val context: Context) :
    RecyclerView.Adapter<HomeV2RouteTabAdapter.Holder>() {

    private val tabList: MutableList<HomeV2TabData.Tab> = mutableListOf()
    private var selectedTabType = -1
    private var mOnActionListener: OnActionListenser? = null

    interface OnActionListenser {
        fun onAction(tab: HomeV2TabData.Tab?, pos: Int, click: Boolean)
    }

    class Holder(val tabView: HomeV2RouteTabFilterItemView) : RecyclerView.ViewHolder(tabView)

    fun setOnActionListener(listener: OnActionListenser?) {
        mOnActionListener = listener
    }

    fun setData(data: List<HomeV2TabData.Tab>?) {
        tabList.clear()
        data?.let { tabList.addAll(it) }
        notifyDataSetChanged()
    }

    fun getCurrentData(): List<HomeV2TabData.Tab> = tabList

    fun getCurrentSelectedTab(): HomeV2TabData.Tab? = tabList.firstOrNull { it.tabType == selectedTabType }

    /** -1 until a tab is selected. */
    fun getSelectedTabType(): Int = selectedTabType

    /** Selects the tab of that type and tells the listener; an unknown type changes nothing. */
    fun refreshSelectedTabByType(type: Int, click: Boolean) {
        val index = tabList.indexOfFirst { it.tabType == type }
        if (index < 0) return
        selectedTabType = type
        notifyDataSetChanged()
        mOnActionListener?.onAction(tabList[index], index, click)
    }

    /** Shows the red point on the tab that has one (type 11) until it is selected. */
    fun setDisplayRed() {
        HomeV2Helper.isReded = true
        notifyDataSetChanged()
    }

    fun isDisRed(): Boolean = HomeV2Helper.isReded

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = HomeV2RouteTabFilterItemView(context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tab = tabList[position]
        holder.tabView.setData(tab, tab.tabType == selectedTabType)
        holder.tabView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) refreshSelectedTabByType(tabList[pos].tabType, true)
        }
    }

    override fun getItemCount(): Int = tabList.size
}
