package com.mb.cargomatch.biz.recommend.common.holder

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.mb.cargomatch.common.list.list.model.TJRecommendListDataBean

/** The title above the recommended cargoes of a listen list; its showing is tracked. */
class TJRecommendListHolder(parent: ViewGroup, private val pageName: String?) :
    RecyclerViewHolder<TJRecommendListDataBean>(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = CMUtil.dip2px(12f)
        setPadding(padding, padding, padding, CMUtil.dip2px(6f))
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#333333"))
        text = "为你推荐"
    }) {

    override fun setData(data: TJRecommendListDataBean?) {
        super.setData(data)
        CMModuleHelper.getTracker().exposure(pageName ?: "", "recommend_title").region("List").track()
    }
}
