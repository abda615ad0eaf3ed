/*
 * Provides a focusable drop-down popup that shows a list of tabs as a four-column grid and reports
 * which tab the user taps. The popup inflates its layout and builds the grid once, at
 * construction. Callers then pass tabs in with bindData, mark the current tab with
 * refreshSelectedTabByType, and open it under an anchor view with show. A tap on a cell marks that
 * tab as selected inside the adapter, forwards the position and tab to itemClickListener, and
 * dismisses the popup. The selection is kept by tab type, not by position.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.routetab

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration

class HomeV2ExpandTabPopWindow(var context: Context) : PopupWindow() {

    var recycler: RecyclerView? = null
    private var tabAdapter: TabAdapter? = null
    var itemClickListener: OnItemClickListener? = null

    init {
        initViews()
    }

    /**
     * Does nothing when the anchor is null; otherwise the popup opens below the anchor view.
     */
    fun show(parent: View?) {
        parent?.let {
            showAsDropDown(it)
        }
    }

    private fun initViews() {
        // The layout's root must be a ViewGroup, because it is cast to one when the grid is set up
        // below.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_expand_listen_expand_tab, null)
        contentView.background = context.resources.getDrawable(R.drawable.shape_bg_white_bottom_radius_8dp)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With both flags set, the popup takes focus, and a touch outside it dismisses it.
        isFocusable = true
        isOutsideTouchable = true

        initRecycler(contentView as ViewGroup)
    }

    private fun initRecycler(rootView: ViewGroup) {
        recycler = rootView.findViewById(R.id.recycler)
        tabAdapter = TabAdapter()
        // The outer itemClickListener is read at click time, so it can be assigned after
        // construction.
        tabAdapter?.adapterItemClickListener = object : OnItemClickListener {
            override fun onItemClicked(position: Int, tab: HomeV2TabData.Tab) {
                itemClickListener?.onItemClicked(position, tab)
                dismiss()
            }

        }
        recycler?.run {
            layoutManager = GridLayoutManager(context, 4)
            adapter = tabAdapter
            // Adds transparent 10dp gaps between the four columns of cells.
            addItemDecoration(GridDividerItemDecoration(context, 4, CMUtil.dip2px(10f), android.R.color.transparent, false))
        }

    }

    fun bindData(data: MutableList<HomeV2TabData.Tab>?) {
        tabAdapter?.bindData(data)
    }

    fun refreshSelectedTabByType(type:Int?,isClick: Boolean) {
        // A null type leaves the selection unchanged.
        type?.let {type->
            tabAdapter?.refreshSelectedTabByType(type)
        }
    }

    private class TabAdapter : RecyclerView.Adapter<Holder>() {

        /**
         * Keeps its own copy of the bound tabs, so later changes to the caller's list do not reach
         * the grid.
         */
        private var tabList: MutableList<HomeV2TabData.Tab> = mutableListOf()
        /**
         * -1 means no tab has been selected yet.
         */
        private var currentSelectedTabType: Int = -1
        var adapterItemClickListener: OnItemClickListener? = null

        fun bindData(data: MutableList<HomeV2TabData.Tab>?) {
            // Null or empty input is ignored, so the grid keeps showing the tabs from the previous
            // call.
            if (data.isNullOrEmpty()) {
                return
            }
            tabList.clear()
            tabList.addAll(data)
            notifyDataSetChanged()
        }

        fun refreshSelectedTabByType(type: Int) {
            // Selecting the type that is already selected skips both the search and the redraw.
            if (type == currentSelectedTabType) return
            // If several tabs share the matching type, they all end up highlighted. A type with no
            // match keeps the old selection; for example, going from 3 to 5 with tabs {1,3} stays
            // at 3.
            tabList.forEach {
                if (it.tabType == type) {
                    currentSelectedTabType = type
                }
            }
            // The fallback only applies when nothing has been selected yet and no tab matches. For
            // example, -1 with type 5 and tabs {1,3} becomes 1.
            if (currentSelectedTabType == -1) {
                currentSelectedTabType = 1
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // Each cell is a plain single-line TextView, 32dp high, that ellipsizes at the end.
            // Holder relies on the cell being a TextView.
            val itemView = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    CMUtil.dip2px(32f)
                )
                gravity = Gravity.CENTER
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            return Holder(itemView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // A cell is drawn as selected when its tab type equals the stored selected type.
            holder.bindData(tabList[position],currentSelectedTabType == tabList[position].tabType)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Uses the position captured when the cell was bound. The adapter updates its
                    // own selection before the outside listener runs.
                    val tab: HomeV2TabData.Tab? = tabList[position]
                    tab?.let {
                        refreshSelectedTabByType(it.tabType)
                        adapterItemClickListener?.onItemClicked(position, tab)
                    }

                }
            })
        }

        override fun getItemCount(): Int {
            return tabList.size
        }

    }

    class Holder(itemview: View): RecyclerView.ViewHolder(itemview) {

        /**
         * Selected cells get orange-toned text and a light fill built from two extra DrawableUtil
         * arguments (0.5dp and a colour). Unselected cells get grey text on a grey fill.
         */
        fun bindData(data:HomeV2TabData.Tab,isSelected:Boolean){
            (itemView as? TextView)?.run {
                text = data.tabName
                setTextColor(if(isSelected) Color.parseColor("#FF5B00") else Color.parseColor("#666666"))
                background = if(isSelected){
                    DrawableUtil.getGradientDrawable(Color.parseColor("#FFF3E8"), 6,CMUtil.dip2px(0.5f),Color.parseColor("#ff5b00"))
                }else {
                    DrawableUtil.getGradientDrawable(Color.parseColor("#F5F5F5"), 6)
                }
            }
        }
    }

    interface OnItemClickListener {

        fun onItemClicked(position: Int, tab: HomeV2TabData.Tab)

    }

}
