/*
 * Builds a bold title row in code, with no layout file, and fills it with the bean's title or a
 * fixed default when the title is null, reporting an exposure on every bind.
 */
package com.mb.cargomatch.biz.search.unionmessage.pushlist

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder

/** Shows the title above the recommended cargoes; its showing is tracked. */
class UnionMessageExtraCargoTitleHolder(parent: ViewGroup, private val pageName: String?) :
    RecyclerViewHolder<UnionMessageExtraCargoTitleBean>(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = CMUtil.dip2px(12f)
        /**
         * Bottom padding is half of the 12dp used on the other sides, which keeps the title closer
         * to the cards below it.
         */
        setPadding(padding, padding, padding, CMUtil.dip2px(6f))
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#333333"))
    }) {

    override fun setData(data: UnionMessageExtraCargoTitleBean?) {
        super.setData(data)
        (itemView as TextView).text = data?.title ?: "为你推荐"
        // Runs on each bind, so a row scrolled back into view reports again; a null page name goes
        // as an empty string.
        CMModuleHelper.getTracker().exposure(pageName ?: "", "recommend_title").region("List").track()
    }
}
