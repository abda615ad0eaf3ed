/*
 * Binds the level card's entrances to cells built in code, each an icon loaded through ImageLoader
 * above a one-line title, and sends a tap to the entrance's jumpUrl after tracking it. refresh
 * replaces the whole list and redraws every cell. changeVisibleStatus reports one exposure per
 * entrance, but only on a change from hidden to visible, so the visible flag is the state the two
 * paths share. Exposures cover whatever the list holds at that moment, so a caller should refresh
 * before it turns visibility on.
 */
package com.mb.cargomatch.biz.recommend.homev2.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.loader.ImageLoader
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData

/**
 * The entrances of the level card: an icon over a title, opening the entrance's page. Each
 * entrance is tracked as exposed while the card is visible.
 */
class HomeV2EntranceAdapter(private val context: Context, private val pageName: String) :
    RecyclerView.Adapter<HomeV2EntranceAdapter.Holder>() {

    /**
     * The adapter's own list: refresh copies the caller's items into it, so later changes to the
     * caller's list do not show until the next refresh.
     */
    private val entrances: MutableList<HomeV2LevelCardData.Entrance> = mutableListOf()
    /**
     * The last visibility passed in. It starts false, so the first visible call reports exposures.
     */
    private var visible = false

    class Holder(val cell: LinearLayout, val icon: ImageView, val title: TextView) : RecyclerView.ViewHolder(cell)

    fun refresh(list: List<HomeV2LevelCardData.Entrance>?) {
        entrances.clear()
        list?.let { entrances.addAll(it) }
        notifyDataSetChanged()
    }

    /** Becoming visible reports the entrances shown. */
    fun changeVisibleStatus(isVisible: Boolean) {
        // Only a change from false to true tracks. Two visible calls in a row report once, while a
        // hide followed by a show reports again.
        if (isVisible && !visible) {
            entrances.forEach {
                CMModuleHelper.getTracker().exposure(pageName, "entrance").region("Bar")
                    .param("title", it.title).track()
            }
        }
        visible = isVisible
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val cell = LinearLayout(context)
        cell.orientation = LinearLayout.VERTICAL
        cell.gravity = Gravity.CENTER_HORIZONTAL
        // Each cell is a fixed 60dp tall and as wide as the grid gives it.
        cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CMUtil.dip2px(60f))
        val icon = ImageView(context)
        val size = CMUtil.dip2px(28f)
        cell.addView(icon, LinearLayout.LayoutParams(size, size))
        val title = TextView(context)
        title.textSize = 12f
        title.setTextColor(Color.parseColor("#333333"))
        title.maxLines = 1
        cell.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return Holder(cell, icon, title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entrance = entrances[position]
        holder.title.text = entrance.title
        ImageLoader.with(context).load(entrance.icon).into(holder.icon)
        // The listener captures this entrance rather than the position, and each bind replaces it,
        // so a recycled cell never opens the entrance it showed before.
        holder.cell.setOnClickListener {
            CMModuleHelper.getTracker().tap(pageName, "entrance").region("Bar")
                .param("title", entrance.title).track()
            CMUtil.startRouterJump(context, entrance.jumpUrl)
        }
    }

    override fun getItemCount(): Int = entrances.size
}
