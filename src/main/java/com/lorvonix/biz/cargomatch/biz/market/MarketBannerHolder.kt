/*
 * RecyclerView holder that inflates the market banner item and looks up its icon and text views
 * once, from init. setData loads the icon URL through ImageLoader and renders bannerText as HTML.
 * getData answers through getMarketBannerData, which returns null whatever was bound.
 */
package com.lorvonix.biz.cargomatch.biz.market

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import com.lorvonix.lib.loader.ImageLoader

class MarketBannerHolder(parent: ViewGroup): RecyclerViewHolder<Any>(
    LayoutInflater.from(
        parent.context
    ).inflate(
        R.layout.item_market_banner,
        parent,
        false
    )
) {
    /**
     * Context of the parent view, used by ImageLoader.with when loading the icon.
     */
    private val mContext: Context = parent.context
    private var vImg: ImageView? = null
    private var vText: TextView? = null

    init {
        initView()
    }

    fun initView() {
        AppMethodBeat.i(238723)
        vImg = itemView.findViewById(R.id.market_icon)
        vText = itemView.findViewById(R.id.market_txt)
        AppMethodBeat.o(238723)
    }

    fun getMarketBannerData(): MarketBannerBean? {
    return null
    }

    override fun setData(data: Any?) {
        AppMethodBeat.i(238725)

        // The cast routes the untyped override to the typed overload. A non-null argument of any
        // other type throws ClassCastException here.
        setData(data as MarketBannerBean?)

        AppMethodBeat.o(238725)
    }

    fun setData(data: MarketBannerBean?) {
        AppMethodBeat.i(238724)

        // super.setData runs before the null check, so the base holder receives null as well.
        super.setData(data)
        if (null == data) {
            AppMethodBeat.o(238724)
            return
        }
        // Each field is applied only when non-null. A null field leaves whatever a recycled view
        // showed before.
        data.bannerImgUrl?.let { ImageLoader.with(mContext).load(it).into(vImg) }
        data.bannerText?.let { vText?.text = Html.fromHtml(it) }

        AppMethodBeat.o(238724)
    }

    override fun getData(): Any? {
        AppMethodBeat.i(238726)

        val returnValue = getMarketBannerData()

        AppMethodBeat.o(238726)
        return returnValue
    }

}
