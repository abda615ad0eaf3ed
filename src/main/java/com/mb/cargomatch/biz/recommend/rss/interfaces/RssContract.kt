/*
 * Contract between the recommend-and-subscribe page and its presenter. The presenter fetches the
 * floor components and pushes them to the view as a full list or as a replacement from an index
 * on. It also pushes the navigation header, the to-do entrance, the float advert and the intention
 * report jump. The view forwards list scroll state changes back to the presenter.
 */
package com.mb.cargomatch.biz.recommend.rss.interfaces

import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseView
import com.mb.cargomatch.biz.recommend.rss.component.floor.common.RssComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.header.RssNavigationComponent
import com.mb.cargomatch.biz.recommend.rss.component.floor.popup.RssReportIntentionComponent
import com.mb.cargomatch.biz.recommend.rss.presenter.RssPresenter

interface RssContract {

    interface IView : IBaseView<RssPresenter> {
        fun renderList(list: List<RssComponent<*>>)

        /** Replaces the floors from index on. */
        fun renderPartiaList(index: Int, list: List<RssComponent<*>>)

        fun renderNavigation(data: RssNavigationComponent.NavigationComponentData)

        fun renderTodoEntrance()

        fun hideTodoEntrance()

        fun showFloatAdvert()

        fun hideFloatAdvert()

        fun jumpReportIntention(data: RssReportIntentionComponent.ReportIntentionComponentData)

        fun renderExt()
    }

    interface IPresenter {
        /**
         * partialRefreshComponents names the floors to fetch again, with null for all. block is an
         * optional callback and may be null.
         */
        fun fetchComponents(partialRefreshComponents: List<String>?, action: RssPresenter.Action, block: (() -> Unit)?)

        fun onListScrollStateChanged(recyclerView: RecyclerView, newState: Int)
    }
}
