/*
 * Shows the remaining entrances in a six-column grid whose height the caller drives. refreshHeight
 * sets that height and ties exposure tracking to it, so the entrances are reported each time the
 * grid opens from zero height.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.expand

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.biz.recommend.homev2.adapter.HomeV2EntranceAdapter
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData

/** The more entrances of the level card, six a row, opened below its first line. */
class HomeV2GridEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val entranceAdapter = HomeV2EntranceAdapter(context, "new_homepage")

    init {
        layoutManager = GridLayoutManager(context, 6)
        adapter = entranceAdapter
        isNestedScrollingEnabled = false
    }

    fun refreshData(list: List<HomeV2LevelCardData.Entrance>?) {
        entranceAdapter.refresh(list)
    }

    /** 0 closes the grid. */
    fun refreshHeight(height: Int) {
        // Does nothing while the view has no layout params, that is, before any were set or given
        // by a parent.
        val params = layoutParams ?: return
        params.height = height
        layoutParams = params
        entranceAdapter.changeVisibleStatus(height > 0)
    }
}
