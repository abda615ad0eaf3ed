/*
 * Shows a HistoryBannerBean's bannerText in the one TextView of a recycler row, and that view is
 * looked up once during construction. The Any-typed setData casts its argument and forwards it to
 * the typed overload. That overload passes the bean to the base holder before writing the text,
 * and a null bean leaves whatever text the view already shows.
 */
package com.lorvonix.biz_cargomatch.biz.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.biz.history.model.HistoryBannerBean
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder

class HistoryBannerHolder(parent: ViewGroup): RecyclerViewHolder<Any>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_new_history_banner, parent, false)) {
    private var vText: TextView? = null
    private val mContext: Context = parent.context

    override fun setData(data: Any?) {
        // A non-null argument of any other type throws ClassCastException here.
        setData(data as HistoryBannerBean?)
    }

    init {
        initView()
    }

    fun initView(){
        vText = itemView.findViewById(R.id.new_history_banner_txt) as TextView?
    }

    fun setData(data: HistoryBannerBean?){
        super.setData(data)
        if(data == null){
            return
        }
        // A null bannerText clears the text the view shows.
        vText?.setText(data.bannerText)
    }

    override fun getData(): HistoryBannerBean?{
        return null
    }
}
