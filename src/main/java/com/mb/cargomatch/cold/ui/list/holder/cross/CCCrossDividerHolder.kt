package com.mb.cargomatch.cold.ui.list.holder.cross

import android.view.ViewGroup
import android.widget.ImageView
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.loader.ImageLoader
import com.mb.cargomatch.cold.cold.model.list.CCCrossDividerBean

// Divider between the exact results and the widened results of the cold cargo list: one full
// width image from the file server.
class CCCrossDividerHolder(parent: ViewGroup, val pageName: String) : RecyclerViewHolder<CCCrossDividerBean>(
    ImageView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        adjustViewBounds = true
    }
) {
    override fun setData(data: CCCrossDividerBean?) {
        super.setData(data)
        val icon = data?.icon
        if (icon.isNullOrEmpty()) {
            itemView.visibility = android.view.View.GONE
            return
        }
        itemView.visibility = android.view.View.VISIBLE
        ImageLoader.with(itemView.context).load(ConfigUtil.getFileServerUrl(icon)).into(itemView as ImageView)
    }
}
