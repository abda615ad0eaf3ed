/*
 * Shows a grid of entrance items that is capped at five cells until a toggle cell expands it,
 * loads each icon into R.id.iv_img, and opens other cells through XRouter. The expansion state
 * lives in isExpaned. A toggle click flips it and calls notifyDataSetChanged, which reruns
 * getItemCount and every onBindViewHolder, so the cell count and the rotated toggle icon change
 * together. Exposure and tap events both go through track, which drops any item that has no
 * elementId or region.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.recommendpage.holder.EntranceHolder
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.tj.GridEntryData
import com.mb.cargomatch.common.utils.ListItemTrackHelper
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.tracker.service.tracker.ViewTracker
import com.lorvonix.lib.xavier.XRouter

class IntelligenceGridEntranceAdapter(private var context: Context) :
    RecyclerView.Adapter<EntranceHolder>() {

    /**
     * Read by getItemCount and by the toggle icon's rotation; only a toggle click or fode changes
     * it.
     */
    private var isExpaned = false
    private var shouldRotate = false
    private var list: List<GridEntryData> = listOf()
    /**
     * Holds the last elementId reported for exposure at each adapter position, so rebinding a
     * position with the same id sends no second exposure. refreshData does not clear it, so a new
     * list with an unchanged id at a position is not exposed again.
     */
    private val map = HashMap<Int, String?>()

    /**
     * Page name sent with every tap and exposure event; callers may overwrite it before items
     * bind.
     */
    var pageName: String = "trucora_listen_main_cargolist"

    fun refreshData(list: List<GridEntryData>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Collapses the grid back to at most five cells and rebinds everything, so the toggle icon
     * returns to 0 degrees.
     */
    fun fode() {
        isExpaned = false
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EntranceHolder, position: Int) {
        val gridEntryData = list.get(position)

        holder.bindData(gridEntryData, isExpaned)

        // entry type 10 is the expand/fold toggle; its icon is rotated when expanded
        if (gridEntryData.entryType == 10) {
            ImageLoader.with(holder.itemView.context)
                .load(gridEntryData.icon)
                .transform(RotateTransFormation(if (isExpaned) 180f else 0f))
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_img))
        } else {
            ImageLoader.with(holder.itemView.context)
                .load(gridEntryData.icon)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_img))
        }
        // An item whose elementId is null passes this check on every bind, but track then returns
        // without sending anything.
        if (map[position] == null || map[position] != gridEntryData.elementId) {
            map[position] = gridEntryData.elementId
            track(gridEntryData.elementId, gridEntryData.region, false, null)
        }

        // The listener captures this bind's item and holder. Because a toggle rebinds every item,
        // each listener is replaced along with the new isExpaned.
        holder.itemView.setOnClickListener {
            if (gridEntryData.entryType == 10) {
                isExpaned = !isExpaned
                shouldRotate = true
                notifyDataSetChanged()
            } else {
                XRouter.resolve(context, gridEntryData.jumpUrl).start(context)
            }

            if (gridEntryData.clickClearRed) {
                holder.itemView.findViewById<View>(R.id.tv_red_point).setVisibility(View.INVISIBLE)
            }

            val map = ListItemTrackHelper.INSTANCE.buildMapFromString(gridEntryData.trackInfo)
            if (gridEntryData.entryType == 10) {
                // isExpaned has already flipped at this point, so is_fold reports the state after
                // the click: collapsing an expanded grid sends 1, and expanding sends 0.
                map["is_fold"] = if (!isExpaned) 1 else 0
            }
            track(gridEntryData.elementId, gridEntryData.region, true, map)
        }
    }

    private fun track(
        elementId: String?,
        region: String?,
        isClick: Boolean,
        param: Map<String, Any>?
    ) {
        if (elementId.isNullOrEmpty() || region.isNullOrEmpty()) {
            return
        }
        // Tap and exposure differ only in the tracker builder; every exposure sent from
        // onBindViewHolder passes a null param.
        if (isClick) {
            val viewTracker = CMModuleHelper.getTracker().tap(pageName, elementId?:"")
                .region(region?:"")
                .param(param) as ViewTracker
            viewTracker.track()
        } else {
            val viewTracker = CMModuleHelper.getTracker().exposure(pageName, elementId?:"")
                .region(region?:"")
                .param(param) as ViewTracker
            viewTracker.track()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntranceHolder {
        // Each holder wraps a new full-width, wrap-height FrameLayout built from the adapter's
        // context rather than from parent.
        val viewGroup = FrameLayout(context)
        viewGroup.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return EntranceHolder(viewGroup)
    }

    override fun getItemCount(): Int {
        // For example, eight items show five while collapsed and eight when expanded; a list of
        // five or fewer ignores isExpaned.
        if (list.size <= 5) {
            return list.size
        } else {
            return if (isExpaned) {
                return list.size
            } else {
                return 5
            }
        }
    }
}
