/*
 * Shows a horizontal, scrollable row of cold-filter labels and exposes the user's current
 * selection. The constructor inflates the layout. initView then builds the RecyclerView with its
 * layout manager, spacing decoration and adapter, and initData hands the label list to that
 * adapter. initData must follow initView, or the adapter is still null and the labels are silently
 * dropped. The adapter holds the selection state and receives the change listener, so
 * getSelectedData and setSelectedData only forward to it.
 */
package com.lorvonix.biz.cargomatch.ui.widgets

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig
import com.lorvonix.biz.cargomatch.ui.filter.contract.IDataChangeListener
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.coldHintFilterView.ColdHintFilterViewAdapter
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.coldHintFilterView.ColdHintFilterViewItemDecoration

class MainFilterView(
    private var mContext: Context,
    private val itemDataList: List<ColdFilterConfig.Label>,
    private val mDataChangeListener: IDataChangeListener<String, List<String>>) : LinearLayout(
    mContext) {

    private var contentContainer: RecyclerView? = null

    private var adapter: ColdHintFilterViewAdapter? = null

    init {
        AppMethodBeat.i(240622)
        // Points the field at the context the LinearLayout itself holds, which is the same
        // constructor argument passed to super.
        mContext = context
        inflate(context, R.layout.main_filter_layout, this)
        initView()
        initData()
        AppMethodBeat.o(240622)
    }

    private fun initView() {
        AppMethodBeat.i(240618)
        contentContainer = findViewById(R.id.main_filter_container)
        contentContainer?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        contentContainer?.addItemDecoration(ColdHintFilterViewItemDecoration(10F))
        adapter = ColdHintFilterViewAdapter(context, mDataChangeListener)
        contentContainer?.adapter = adapter
        AppMethodBeat.o(240618)
    }

    private fun initData() {
        AppMethodBeat.i(240619)
        adapter?.setData(itemDataList)
        AppMethodBeat.o(240619)
    }

    fun getSelectedData(): List<String?> {
        AppMethodBeat.i(240620)
        // Falls back to an empty list when the adapter is null, so callers never receive null.
        val selectData = adapter?.selectData ?: mutableListOf()
        AppMethodBeat.o(240620)
        return selectData
    }

    fun setSelectedData(data: List<String?>?) {
        AppMethodBeat.i(240621)
        // Does nothing when the adapter is null; otherwise the adapter decides how a null or
        // partial list affects the current selection.
        adapter?.updateSelectedData(data)
        AppMethodBeat.o(240621)
    }

}
