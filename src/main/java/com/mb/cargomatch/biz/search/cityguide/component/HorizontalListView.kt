/*
 * Shows every item of a ListAdapter in a single horizontal scrolling row. Each time the adapter is
 * replaced or reports onChanged, the row's views are rebuilt from scratch.
 */
package com.mb.cargomatch.biz.search.cityguide.component

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ListAdapter

/** A list laid out in one scrolling row: each of the adapter's items, left to right. */
class HorizontalListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context)
    private val observer = object : DataSetObserver() {
        override fun onChanged() {
            fill()
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
        row.orientation = LinearLayout.HORIZONTAL
        addView(row)
    }

    var adapter: ListAdapter? = null
        set(value) {
            // The old adapter is unregistered first so its later changes no longer refill this
            // row.
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            fill()
        }

    private fun fill() {
        row.removeAllViews()
        // With no adapter the row stays empty.
        val current = adapter ?: return
        for (i in 0 until current.count) {
            // convertView is always null, so every fill asks the adapter for new views; nothing is
            // recycled.
            row.addView(current.getView(i, null, row))
        }
    }
}
