package com.mb.cargomatch.biz.recommend.rss.component.floor.body.subscribe

import android.view.ViewGroup
import android.widget.FrameLayout
import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponentHolder
import com.mb.cargomatch.biz.recommend.rss.component.onecargo.RssOneCargoRNView

/**
 * The subscribe floor: the newest cargo of the driver's subscribed routes. Pulling the page or
 * coming back to it asks for it again.
 */
class RssSubscribeComponentHolder(parent: ViewGroup) : RssComponentHolder<RssSubscribeComponent>(
    FrameLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
) {
    private val oneCargoView = RssOneCargoRNView(parent.context)

    init {
        (itemView as FrameLayout).addView(oneCargoView)
    }

    override fun setData(data: RssSubscribeComponent?) {
        super.setData(data)
        oneCargoView.refresh()
    }

    override fun onPullRefresh() {
        oneCargoView.refresh()
    }

    override fun onPageBack() {
        oneCargoView.refresh()
    }
}
