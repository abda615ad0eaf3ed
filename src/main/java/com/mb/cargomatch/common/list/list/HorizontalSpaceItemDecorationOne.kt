/*
 * Puts spaceDp, converted to pixels, on both the left and right of every item, so a lone card gets
 * equal margins on each side; top and bottom stay zero.
 */
package com.mb.cargomatch.common.list.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils

/**
 * 横向列表单卡片间距：唯一的卡片两侧各留 spaceDp 的间距
 */
class HorizontalSpaceItemDecorationOne(private val spaceDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = ScreenUtils.dp2px(PluginCargoContextUtil.get(), spaceDp.toFloat())
        outRect.left = space
        outRect.right = space
    }
}
