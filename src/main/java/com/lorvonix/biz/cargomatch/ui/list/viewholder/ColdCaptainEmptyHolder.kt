/*
 * Shows a two-line empty-state row for the cold captain list. The constructor inflates the layout
 * and looks up both text views once; setData copies the bean's two lines into them.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.biz.specialist.cold.model.ColdCaptainEmptyBean
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder

class ColdCaptainEmptyHolder(parent: ViewGroup) : RecyclerViewHolder<ColdCaptainEmptyBean>(
        LayoutInflater.from(parent.context).inflate(R.layout.item__cold_captain_empty, parent, false)) {

    private var tvEmptyTextTitle: TextView? = null
    private var tvEmptyTextContent: TextView? = null

    init {
        initView()
    }

    fun initView() {
        tvEmptyTextTitle = itemView.findViewById(R.id.tv_empty_text_title)
        tvEmptyTextContent = itemView.findViewById(R.id.tv_empty_text_content)
    }

    override fun setData(data: ColdCaptainEmptyBean?) {
        super.setData(data)
        if (null == data) return

        // A null line leaves the text from an earlier bind in place, and visibility is never
        // changed here, so an empty string still shows a blank view.
        data.firstLineText?.let {
            tvEmptyTextTitle?.text = it
        }
        data.secondLineText?.let {
            tvEmptyTextContent?.text = it
        }
    }
}
