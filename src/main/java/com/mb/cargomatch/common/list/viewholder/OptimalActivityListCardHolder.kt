/*
 * Row built in code: a horizontal LinearLayout with a 40dp square image and a title to its right.
 * setData binds a card's data to these two children by position. It also sets the tap to open the
 * card's jump link through CMUtil.
 */
package com.mb.cargomatch.common.list.viewholder

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.loader.ImageLoader
import com.mb.cargomatch.common.list.list.model.OptimalActivityListCardData

// The card of an optimal cargo activity in the list: its icon and title, opening jumpUrl on tap.
class OptimalActivityListCardHolder(parent: ViewGroup) : RecyclerViewHolder<OptimalActivityListCardData>(
    LinearLayout(parent.context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(CMUtil.dip2px(12f), CMUtil.dip2px(10f), CMUtil.dip2px(12f), CMUtil.dip2px(10f))
        /**
         * This is child 0, the image. setData casts the children by index, so this order must be
         * kept.
         */
        addView(ImageView(parent.context), LinearLayout.LayoutParams(CMUtil.dip2px(40f), CMUtil.dip2px(40f)))
        addView(TextView(parent.context).apply {
            textSize = 15f
            setTextColor(Color.parseColor("#333333"))
            setPadding(CMUtil.dip2px(10f), 0, 0, 0)
        })
    }
) {
    override fun setData(data: OptimalActivityListCardData?) {
        super.setData(data)
        val container = itemView as LinearLayout
        val icon = container.getChildAt(0) as ImageView
        // A null or empty URL clears the image. Without this, a reused row would keep the last
        // card's picture.
        if (!data?.imageUrl.isNullOrEmpty()) {
            ImageLoader.with(itemView.context).load(data?.imageUrl).into(icon)
        } else {
            icon.setImageDrawable(null)
        }
        (container.getChildAt(1) as TextView).text = data?.title
        // The listener is set again on each bind, so it reads this card's jumpUrl and not that of
        // a card bound earlier.
        itemView.setOnClickListener { CMUtil.startRouterJump(itemView.context, data?.jumpUrl) }
    }
}
