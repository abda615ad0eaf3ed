/*
 * Builds a fragment view in code. A root FrameLayout holds a pull-to-refresh layout, which wraps a
 * ScrollView whose only child is a vertical LinearLayout. Subclasses add their floors to
 * mContentLayout. A hidden text view lies over the rest of the root for the empty state.
 */
package com.mb.cargomatch.biz.recommend.rss.ui.newui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout

/**
 * A page of floors stacked in a scroll view under a pull-to-refresh layout. The floors go into
 * mContentLayout; pageName comes from the GOODS_LIST_PAGE_NAME argument.
 */
open class BaseScrollViewFragment : Fragment() {

    /**
     * Null until onCreateView has run.
     */
    var mRefreshLayout: CommonSwipeRefreshLayout? = null
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mContentLayout: LinearLayout
    /**
     * Starts GONE. Because it is added to the root last, it draws over the refresh layout when
     * shown.
     */
    var emptyView: View? = null

    /**
     * Read afresh on each access; null when there are no arguments or the key is absent.
     */
    val pageName: String?
        get() = arguments?.getString("GOODS_LIST_PAGE_NAME")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        mContentLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val scrollView = ScrollView(context)
        // WRAP_CONTENT height lets the content grow past the screen so the ScrollView can scroll
        // it.
        scrollView.addView(mContentLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val refreshLayout = CommonSwipeRefreshLayout(context)
        refreshLayout.addView(scrollView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mRefreshLayout = refreshLayout
        root.addView(refreshLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Added without layout params, so the FrameLayout gives it wrap-content size at the top
        // left.
        emptyView = TextView(context).apply { text = "暂无数据"; visibility = View.GONE }
        root.addView(emptyView)
        return root
    }

    /** Called once a pull has refreshed the page. */
    open fun onPullRefresh() {
    }
}
