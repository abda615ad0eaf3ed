package com.mb.cargomatch.biz.recommend.common.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.mb.cargomatch.common.list.list.tj.TJListenTransparentBean

/** The empty space kept at the end of a folded listen list, as high as the folded part was. */
class TJListenTransparentHolder(parent: ViewGroup) :
    RecyclerViewHolder<TJListenTransparentBean>(View(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
    }) {

    override fun setData(data: TJListenTransparentBean?) {
        super.setData(data)
        val params = itemView.layoutParams
        params.height = data?.originHeight ?: 0
        itemView.layoutParams = params
    }
}
