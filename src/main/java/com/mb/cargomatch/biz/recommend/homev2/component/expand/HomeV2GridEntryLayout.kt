/*
 * Lays out a horizontal row with a five-column entrance grid that takes the spare width and a text
 * button at the end. A tap on the button only asks the listener, passing the opposite of isExpand.
 * The flag and the label change only when the caller answers with changeExpandStatus, so they
 * follow what the caller actually did. refreshWithPercent fades the whole row as the card
 * collapses.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.expand

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.adapter.HomeV2EntranceAdapter
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData

/**
 * The first line of the level card's entrances, with a "more" button that opens or closes the
 * grid of the other entrances. It fades as the card collapses.
 */
class HomeV2GridEntryLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Anyone can read it, but it is set only through changeExpandStatus, which updates the label
     * in the same step.
     */
    var isExpand = false
        private set
    private var moreClickListener: IMoreClickListener? = null
    private val entranceAdapter = HomeV2EntranceAdapter(context, "new_homepage")
    private val moreView = TextView(context)

    interface IMoreClickListener {
        fun onMoreClicked(isExpand: Boolean)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val grid = RecyclerView(context)
        grid.layoutManager = GridLayoutManager(context, 5)
        grid.adapter = entranceAdapter
        // Nested scrolling is off, so the grid takes no part in the page's nested scroll.
        grid.isNestedScrollingEnabled = false
        // Width 0 with weight 1 gives the grid whatever width the button leaves.
        addView(grid, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        moreView.textSize = 12f
        moreView.setTextColor(Color.parseColor("#666666"))
        moreView.gravity = Gravity.CENTER
        moreView.setPadding(CMUtil.dip2px(8f), 0, CMUtil.dip2px(8f), 0)
        moreView.setOnClickListener { moreClickListener?.onMoreClicked(!isExpand) }
        addView(moreView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        // The row starts closed, so the button shows its closed label before any data arrives.
        changeExpandStatus(false)
    }

    fun setMoreClickListener(listener: IMoreClickListener?) {
        moreClickListener = listener
    }

    /** showMore offers the button that opens the other entrances. */
    fun refreshData(list: List<HomeV2LevelCardData.Entrance>?, showMore: Boolean) {
        entranceAdapter.refresh(list)
        // Exposures are reported right after the new list is in, and only if this row is visible
        // at that moment. A row that is hidden now reports nothing here.
        entranceAdapter.changeVisibleStatus(visibility == VISIBLE)
        moreView.visibility = if (showMore) VISIBLE else GONE
    }

    fun changeExpandStatus(expand: Boolean) {
        isExpand = expand
        moreView.text = if (expand) "收起" else "更多"
    }

    /** percent is how far the card has collapsed, 0 open to 1 closed. */
    fun refreshWithPercent(percent: Float) {
        // Clamping keeps alpha within 0 to 1. For example, 0.3 gives 0.7, and 1.4 gives 0.
        alpha = 1f - percent.coerceIn(0f, 1f)
    }
}
