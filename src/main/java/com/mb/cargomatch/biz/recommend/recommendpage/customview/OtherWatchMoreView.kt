/*
 * Drives a "read more" control bound to a RecyclerView: it shows only while the last visible
 * position lies within showMinPosition..showMaxPosition and enough items remain past
 * needScrollPosition. A click smooth-scrolls the list to needScrollPosition. bindRecyclerView
 * stores the page name and list, adds a scroll listener that re-runs refreshShownStatus on each
 * scroll, and installs the click handler. recyclerView, needScrollPosition and TopSmoothScroller
 * come from WatchMoreLayout.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargomatch.CMModuleHelper

class OtherWatchMoreView : WatchMoreLayout {
    var pageName: String? = null
    /**
     * Both bounds default to -1, which keeps the view hidden until a caller sets them.
     */
    var showMinPosition = -1 //展示最小位置才展示
    var showMaxPosition = -1 //展示最大位置才展示
    /**
     * Minimum number of items from needScrollPosition to the end. For example, itemCount 20 with
     * needScrollPosition 15 leaves 5, which is less than 6, so the view stays hidden.
     */
    var lastViewNum = 6 //距离最后一个的个数若列表可滑动的距离范围内

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleInt: Int) : super(
        context,
        attributeSet,
        defStyleInt
    )

    fun bindRecyclerView(pageName: String, recyclerView: RecyclerView) {
        this.pageName = pageName
        this.recyclerView = recyclerView
        // RecyclerView also calls onScrolled after layout changes, so visibility updates without a
        // user scroll too.
        this.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                refreshShownStatus()
            }
        })
        setOnClickListener {
            onClick()
        }
    }

    /**
     * Ignored unless the layout manager is a LinearLayoutManager and needScrollPosition is
     * non-negative. The tap is tracked only when pageName is set.
     */
    private fun onClick() {
        val needScrollPosition = needScrollPosition
        if (this.recyclerView?.layoutManager is LinearLayoutManager && needScrollPosition >= 0) {
            pageName?.let { page ->
                CMModuleHelper.getTracker()
                    .tap(page, "read_more")
                    .region("main")
                    .track()
            }
            val linearSmoothScroller =
                WatchMoreLayout.TopSmoothScroller(context)
            linearSmoothScroller.setTargetPosition(needScrollPosition)
            (this.recyclerView?.layoutManager as LinearLayoutManager).startSmoothScroll(
                linearSmoothScroller
            )
        }
    }

    fun refreshShownStatus() {
        // Missing or inverted bounds, or a layout manager of another type, hide the view.
        if (showMinPosition < 0 || showMaxPosition < 0 || showMaxPosition < showMinPosition || this.recyclerView?.layoutManager !is LinearLayoutManager) {
            visibility = GONE
            return
        }
        if ((this.recyclerView?.adapter?.itemCount
                ?: 0) - needScrollPosition < lastViewNum
        ) {
            visibility = GONE
            return
        }
        // Turns the 0-based index into a 1-based position, and NO_POSITION (-1) becomes 0. For
        // example, last visible index 9 gives 10, which shows the view when min ≤ 10 ≤ max.
        val lastVisibilityPosition =
            (this.recyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() + 1
        if (showMinPosition <= lastVisibilityPosition && showMaxPosition >= lastVisibilityPosition) {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                //这逻辑每次滑动进来只展示一次
                pageName?.let { page ->
                    CMModuleHelper.getTracker()
                        .exposure(page, "read_more")
                        .region("main")
                        .track()
                }
            }
        } else {
            visibility = GONE
        }

    }
}
