/*
 * Gives every item of a horizontal list a right offset of spaceDp converted to pixels, with no
 * left, top or bottom offset.
 */
package com.mb.cargomatch.common.list.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils

/**
 * 横向列表多卡片间距：每张卡片右侧留 spaceDp 的间距
 */
class HorizontalSpaceItemDecoration(private val spaceDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Recomputed for each item from the plugin's context.
        outRect.right = ScreenUtils.dp2px(PluginCargoContextUtil.get(), spaceDp.toFloat())
    }
}
