/*
 * Builds the tab strip entirely in its constructor. It inflates the layout, sets the RecyclerView
 * to scroll horizontally and attaches a CityTabAdapter wired to the caller's listener. It then
 * passes in the item list, which preselects the first item. getSelectedData reads the adapter's
 * current selection.
 */
package com.mb.cargomatch.biz.search.cityguidev2.component

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.cityguidev2.adapter.CityTabAdapter
import com.mb.cargomatch.biz.search.cityguidev2.adapter.CityTabAdapter.OnActionListenser
import com.mb.cargomatch.biz.search.cityguidev2.model.CityStrategyComponentResp.CityComponentItem.ComponentDetail

@SuppressLint("ViewConstructor")
class CityTabFilterView(private var mContext: Context, private val itemDataList : MutableList<ComponentDetail>, private val mOnActionListener : OnActionListenser) : LinearLayout (mContext) {

    private var contentContainer: RecyclerView? = null
    private var adapter : CityTabAdapter? = null

    init {
        mContext = context
        inflate(context, R.layout.city_filter_layout, this)
        initView()
        // This runs after initView because adapter is null until initView creates it, and the safe
        // call would then skip the data silently.
        initData()
    }

    private fun initView() {
        contentContainer = findViewById(R.id.main_filter_container)

        contentContainer?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = CityTabAdapter(context)
        contentContainer?.adapter = adapter

        // Taps reach the caller's listener directly through the adapter.
        adapter?.setOnActionListener(mOnActionListener)

    }

    private fun initData() {

        adapter?.setData(itemDataList)

    }

    /*返回筛选结果*/
    fun getSelectedData(): MutableList<Int> {
        // Returns an empty list only if no adapter exists; otherwise it returns the adapter's live
        // list, holding at most one code.
        return adapter?.getSelectData()?: mutableListOf()
    }

}
