package com.mb.cargomatch.biz.recommend.recommendpage.customInterface

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.mb.cargomatch.biz.recommend.recommendpage.customview.ReclaimHeaderView
import com.mb.cargomatch.biz.recommend.recommendpage.customview.SearchView

/**
 * While the head and the search bar stay pinned, the space behind them fades in as the list
 * scrolls under them, so the rows do not show through.
 */
class SearchBarOffsetChangeListener(
    private val pinned: Boolean,
    private val searchView: SearchView?,
    private val headerView: ReclaimHeaderView?,
    private val headerSpaceView: View?
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val space = headerSpaceView ?: return
        if (!pinned || headerView == null || searchView == null) {
            space.visibility = View.GONE
            return
        }
        val range = appBarLayout.totalScrollRange
        val fraction = if (range <= 0) 0f else Math.abs(verticalOffset).toFloat() / range
        space.visibility = if (fraction > 0f) View.VISIBLE else View.GONE
        space.alpha = fraction
    }
}
