package com.mb.cargomatch.biz.search.unionmessage.pushlist

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil

/** Keeps the pushed cargo cards apart: a gap above each card but the first. */
class UnionMessagePushItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val gap = CMUtil.dip2px(8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) > 0) gap else 0
    }
}
