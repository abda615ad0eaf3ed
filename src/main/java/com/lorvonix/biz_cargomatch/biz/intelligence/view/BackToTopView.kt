/*
 * Shows a back-to-top image once a bound RecyclerView scrolls far enough down, and hides it again
 * near the top. bindAndStartListen stores the page name, list, optional refresh layout and
 * threshold position. It then calls init, which attaches the click and scroll listeners. Each
 * scroll runs checkAndRefreshShownStatus, which compares the last visible item position with the
 * threshold and toggles visibility. A click records a tap, jumps to position 0 and starts an auto
 * refresh. pageName is lateinit, so binding must come before any click or exposure tracking.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout

class BackToTopView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    AppCompatImageView(context, attributeSet, defStyle) {
    private lateinit var pageName: String
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: CommonSwipeRefreshLayout? = null
    /**
     * Threshold item position; -1 means unset, and init then attaches no listeners.
     */
    var shownPosition = -1

    init {
        setImageResource(R.drawable.icon_subscribe_recommend_top)
    }

    /**
     * 初始化并开始监听
     *
     * @param pageName
     * @param recyclerView
     * @param swipeRefreshLayout    点击返回顶部后触发自动刷新
     * @param shownPosition         开始展示backToTop的item position
     */
    fun bindAndStartListen(
        pageName: String,
        recyclerView: RecyclerView?,
        swipeRefreshLayout: CommonSwipeRefreshLayout?,
        shownPosition: Int = -1
    ) {
        this.pageName = pageName
        this.recyclerView = recyclerView
        refreshLayout = swipeRefreshLayout
        this.shownPosition = shownPosition
        init()
    }

    fun changeShownPosition(shownPosition: Int) {
        this.shownPosition = shownPosition
        // A zero or negative threshold hides the button at once, without checking the list.
        if (shownPosition <= 0) {
            visibility = GONE
        } else {
            if (recyclerView != null) {
                checkAndRefreshShownStatus(recyclerView!!, shownPosition)
            }
        }
    }

    private fun init() {
        // Nothing is attached without a list or with the -1 threshold; each call that passes this
        // check adds a further scroll listener.
        if (recyclerView == null || shownPosition == -1) return
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CMModuleHelper.getTracker().tap(pageName, "backtotop")
                    .region("content")
                    .track()
                recyclerView?.scrollToPosition(0)
                refreshLayout?.autoRefresh()
            }
        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Passes the current field value, so later changeShownPosition calls take effect
                // on the next scroll.
                checkAndRefreshShownStatus(recyclerView, shownPosition)
            }
        })
    }

    fun checkAndRefreshShownStatus(recyclerView: RecyclerView, shownPosition: Int) {
        //显示backToTop
        val myLayoutManager = recyclerView.layoutManager
        // Stays -1 for layout managers of other types, so the button is then shown only for
        // thresholds of -1 or below.
        var last = -1
        if (myLayoutManager is LinearLayoutManager) {
            last = myLayoutManager.findLastVisibleItemPosition()
        }
        if (myLayoutManager is StaggeredGridLayoutManager) {
            val lastPositions = IntArray(myLayoutManager.spanCount)
            myLayoutManager.findLastVisibleItemPositions(lastPositions)
            // The largest entry across spans is used. For example, spanCount 2 with lastPositions
            // [9, 8] gives 9.
            for (position in lastPositions) {
                if (position > last) last = position
            }
        }
        // For example, last visible 12 with threshold 10 shows the button, and last visible 8
        // hides it.
        if (last >= shownPosition) {
            // Exposure is tracked only on a change from GONE to VISIBLE, so repeated scrolls while
            // shown send no further events.
            if (visibility == GONE) {
                visibility = VISIBLE
                CMModuleHelper.getTracker().exposure(pageName, "backtotop")
                    .region("content")
                    .track()
            }
        } else {
            if (visibility == VISIBLE) {
                visibility = GONE
            }
        }
    }
}
