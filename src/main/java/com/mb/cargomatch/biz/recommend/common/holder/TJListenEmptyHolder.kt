package com.mb.cargomatch.biz.recommend.common.holder

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.mb.cargomatch.common.list.list.model.TJListenEmptyHolderDataBean

/** A listen list with no cargo yet. */
class TJListenEmptyHolder(parent: ViewGroup, private val pageName: String?) :
    RecyclerViewHolder<TJListenEmptyHolderDataBean>(TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CMUtil.dip2px(160f))
        gravity = Gravity.CENTER
        textSize = 14f
        setTextColor(Color.parseColor("#999999"))
        text = "暂无货源，新货源会第一时间通知您"
    }) {

    override fun setData(data: TJListenEmptyHolderDataBean?) {
        super.setData(data)
        CMModuleHelper.getTracker().exposure(pageName ?: "", "empty").region("List").track()
    }
}
