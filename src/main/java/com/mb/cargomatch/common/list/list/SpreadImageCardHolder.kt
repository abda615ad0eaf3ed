/*
 * Builds its own ImageView as the item view, and on each bind either hides it or shows it, loads
 * the image and sets the tap.
 */
package com.mb.cargomatch.common.list.list

import android.view.ViewGroup
import android.widget.ImageView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.loader.ImageLoader
import com.mb.cargomatch.common.list.list.model.SpreadCardImageRsp

// The promotion image card of a cargo list: one full width image opening jumpUrl on tap.
class SpreadImageCardHolder(parent: ViewGroup, val pageName: String?) : RecyclerViewHolder<SpreadCardImageRsp>(
    ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * With wrap-content height, this lets the image's aspect ratio set the row height at full
         * width.
         */
        adjustViewBounds = true
    }
) {
    override fun setData(data: SpreadCardImageRsp?) {
        super.setData(data)
        if (data?.imageUrl.isNullOrEmpty()) {
            // GONE rather than blank, so a recycled holder that showed an image before takes no
            // space.
            itemView.visibility = android.view.View.GONE
            return
        }
        itemView.visibility = android.view.View.VISIBLE
        ImageLoader.with(itemView.context).load(data?.imageUrl).into(itemView as ImageView)
        itemView.setOnClickListener { CMUtil.startRouterJump(itemView.context, data?.jumpUrl) }
    }
}
