/*
 * A route tab label whose selected look is fixed when it is constructed, so changing the selection
 * means building new items. A tap only reports this item's index to the callback, which decides
 * what to clear. The view never restyles itself.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.recommendpage.customInterface.RouteLineTabViewItemClickCallBack

/** One route tab of NewRouteTabView: its name, bold and orange while selected. */
class NewRouteItemView(
    context: Context,
    tabName: String?,
    selected: Boolean,
    private val index: Int,
    private val callBack: RouteLineTabViewItemClickCallBack?
) : TextView(context) {

    init {
        text = tabName
        gravity = Gravity.CENTER
        textSize = 14f
        val padding = CMUtil.dip2px(12f)
        setPadding(padding, CMUtil.dip2px(6f), padding, CMUtil.dip2px(6f))
        setTextColor(Color.parseColor(if (selected) "#FF7000" else "#333333"))
        typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // With a null callback the tap does nothing.
        setOnClickListener { callBack?.clearOthers(index) }
    }
}
