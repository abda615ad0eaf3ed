/*
 * Row built in code rather than from a layout: a vertical LinearLayout holding a 15sp dark title
 * over a 12sp grey line. setData fills both texts from a CrossFilterBean.
 */
package com.mb.cargomatch.common.list.viewholder

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.mb.cargomatch.common.model.list.CrossFilterBean

// The hint row between the exact results and the widened ones: a title over its explanation.
class CrossFilterHolder(parent: ViewGroup, val pageName: String?) : RecyclerViewHolder<CrossFilterBean>(
    LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(CMUtil.dip2px(12f), CMUtil.dip2px(10f), CMUtil.dip2px(12f), CMUtil.dip2px(10f))
        /**
         * Child 0 is the title and child 1 the subtitle. setData finds them by these positions, so
         * the addView order must stay as it is.
         */
        addView(TextView(parent.context).apply {
            textSize = 15f
            setTextColor(Color.parseColor("#333333"))
        })
        addView(TextView(parent.context).apply {
            textSize = 12f
            setTextColor(Color.parseColor("#999999"))
        })
    }
) {
    override fun setData(data: CrossFilterBean?) {
        super.setData(data)
        // A null bean sets both texts to null, so a reused row shows no text left from an earlier
        // bind.
        val container = itemView as LinearLayout
        (container.getChildAt(0) as TextView).text = data?.title
        (container.getChildAt(1) as TextView).text = data?.subTitle
    }
}
