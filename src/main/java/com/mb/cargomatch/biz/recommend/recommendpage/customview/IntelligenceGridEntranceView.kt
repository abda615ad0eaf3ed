/*
 * Shows GridEntryData items in a white, rounded card that holds a grid RecyclerView backed by
 * IntelligenceGridEntranceAdapter. bindData hides the card when the data is null or empty.
 * Otherwise it sets the number of grid columns from the item count and attaches a divider
 * decoration only for two or three items, using a flag to track whether the decoration is
 * attached. fode and setPageName pass straight through to the adapter.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.recommendpage.adapter.GridVerticalItemDecoration
import com.mb.cargomatch.biz.recommend.recommendpage.adapter.IntelligenceGridEntranceAdapter
import com.mb.cargomatch.biz.search.subscribe.impl.widget.MaxHeightRecyclerView
import com.mb.cargomatch.common.list.list.tj.GridEntryData
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil

class IntelligenceGridEntranceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defstyle: Int = 0
) : FrameLayout(context, attributeSet, defstyle) {
    private var recyclerView: RecyclerView = MaxHeightRecyclerView(context)
    private var adapter: IntelligenceGridEntranceAdapter = IntelligenceGridEntranceAdapter(context)
    private var itemDecoration: RecyclerView.ItemDecoration
    /**
     * Records whether itemDecoration is attached, so it is added at most once and removed only
     * when present.
     */
    private var isDecorationInited: Boolean = false


    init {
        setBackground(DrawableUtil.getGradientDrawable(Color.parseColor("#ffffffff"), 8))
        setPadding(0, CMUtil.dip2px(4f) , 0, CMUtil.dip2px(4f) )
        recyclerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The starting four-column manager; bindData replaces it for each data set.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = adapter
        this.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        addView(recyclerView)
        // The decoration is created here but attached only by bindData; it draws 0.5dp lines with
        // 10dp margins above and below.
        itemDecoration = GridVerticalItemDecoration(CMUtil.dip2px(0.5f), Color.parseColor("#f0f0f0"))
        (itemDecoration as GridVerticalItemDecoration).setVerticalDividerMarginBottom(CMUtil.dip2px(10f))
        (itemDecoration as GridVerticalItemDecoration).setVerticalDividerMarginTop(CMUtil.dip2px(10f))
    }


    fun fode() {
        adapter.fode()
    }

    fun setPageName(pageName: String?) {
        // A null page name leaves the adapter's current value unchanged.
        pageName?.let { adapter.pageName = it }
    }

    fun bindData(data: List<GridEntryData>?) {
        if (data == null || data.isEmpty()) {
            this.visibility = View.GONE
            return
        }

        // The column count equals the item count up to 4, then caps at 5: 3 items give 3 columns,
        // 4 give 4, and 7 give 5 columns over two rows.
        recyclerView.layoutManager = GridLayoutManager(context, if(data.size > 4) 5 else data.size)

        // Dividers are only shown for 2 or 3 entries
        val size = data.size
        // Checking the flag stops repeated bindData calls from stacking duplicate decorations or
        // removing one that is not attached.
        if (size !in 2..3) {
            if (isDecorationInited) {
                recyclerView.removeItemDecoration(itemDecoration)
            }
            isDecorationInited = false
        } else {
            if (!isDecorationInited) {
                recyclerView.addItemDecoration(itemDecoration)
            }
            isDecorationInited = true
        }

        this.visibility = View.VISIBLE
        adapter.refreshData(data)
    }

}
