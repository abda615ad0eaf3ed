/*
 * A horizontal strip of tabs. Construction inflates the layout, finds the RecyclerView in it,
 * attaches a WanderTabAdapter with a horizontal LinearLayoutManager and the given listener, then
 * passes the tab list to the adapter. The init order matters: initView creates the adapter before
 * initData fills it.
 */
package com.lorvonix.biz_cargomatch.biz.wander.widget

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz_cargomatch.biz.wander.adapter.WanderTabAdapter
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamTabResponse

class WanderTabFiliterView(
    private var mContext: Context,
    private var itemDataList: List<RoamTabResponse.TabItem>,
    private var mOnActionListener: WanderTabAdapter.OnActionListenser
) :
    LinearLayout(mContext) {
    private var contentContainer: RecyclerView? = null
    private var adapter: WanderTabAdapter? = null

    private fun initView() {
        contentContainer = findViewById(R.id.main_filter_container)
        if (contentContainer != null) {
            contentContainer!!.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        }
        adapter = WanderTabAdapter(context!!)
        contentContainer?.setAdapter(adapter)
        adapter?.setOnActionListener(mOnActionListener)
    }

    private fun initData() {
        adapter?.setData(itemDataList)
    }

    /**
     * Computed on each read from the adapter's current selection; falls back to an empty list when
     * the adapter is null, so callers never get null.
     */
    val selectedData: List<Int>
        get() {
            val result = adapter?.getSelectData() ?: ArrayList()
            return result
        }

    init {
        mContext = context
        // Must run before initView, otherwise findViewById finds no container and the adapter is
        // never attached to a list.
        inflate(context, R.layout.wander_filter_layout, this)
        initView()
        initData()
    }
}
