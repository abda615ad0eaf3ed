package com.mb.cargomatch.biz.recommend.rss.component.floor.body.twocargo

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponentHolder
import com.mb.cargomatch.biz.recommend.rss.ui.RssListFragment
import com.mb.cargomatch.biz.recommend.rss.ui.newui.RssScrollViewFragment
import com.mb.cargomatch.common.list.CargoListAdapter
import com.mb.cargomatch.common.list.list.mapper.MBStandardCargoListMapper

/**
 * The two recommended cargoes floor: the broadcast bar over the cargo rows. adapter holds the
 * rows, so that a changed cargo can be refreshed in place.
 */
class RssTwoCargoComponentHolder(
    parent: ViewGroup,
    fragment: RssListFragment?,
    scrollRssFragment: RssScrollViewFragment?
) : RssComponentHolder<RssTwoCargoComponent>(
    LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
) {
    private val broadcastLayout = RssBroadCastLayout(parent.context, null)
    var adapter: CargoListAdapter? = CargoListAdapter(PAGE_NAME, null)

    init {
        broadcastLayout.setPresenter(scrollRssFragment?.tjRssPresenter ?: fragment?.tjRssPresenter)
        val root = itemView as LinearLayout
        root.addView(broadcastLayout)
        val list = RecyclerView(parent.context)
        list.layoutManager = LinearLayoutManager(parent.context)
        list.isNestedScrollingEnabled = false
        list.adapter = adapter
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: RssTwoCargoComponent?) {
        super.setData(data)
        broadcastLayout.initBroadcastData(data?.data?.broadcastData)
        val cargoes = data?.data?.cargoData?.cargoData?.cargoList ?: emptyList()
        adapter?.setData(MBStandardCargoListMapper.getCargoListData(cargoes))
        adapter?.notifyDataSetChanged()
    }

    override fun onPullRefresh() {
        broadcastLayout.getBroadCastStatus()
    }

    companion object {
        const val PAGE_NAME = "recommend_subscribe"
    }
}
