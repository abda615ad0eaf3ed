package com.mb.cargomatch.biz.recommend.homev2.interfaces

import android.view.View
import com.mb.cargomatch.biz.recommend.homev2.component.expand.HomeV2BroadcastConfigView
import com.mb.cargomatch.biz.recommend.homev2.component.expand.HomeV2CollapseLevelCard
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData

/**
 * The level card of the listen page in one of its styles: it expands and collapses with the
 * page's scroll and works with the collapsed bar and the broadcast config view.
 */
interface IHomeV2ExpandCard {
    fun registerSwitchClickListener(listener: View.OnClickListener)

    fun setCollapseCard(view: HomeV2CollapseLevelCard?)

    fun setConfigView(view: HomeV2BroadcastConfigView?)

    fun refreshWithOffset(offset: Int)

    fun hideCard()

    fun expandCard()

    fun refreshData(data: HomeV2LevelCardData?)

    fun getCurrentData(): HomeV2LevelCardData?

    fun refreshViews()

    fun registerMinHeightChangeListener(listener: IHomeV2MinHeightChangeListener?)

    fun getMinHeightForScroll(): Int

    fun getMinHeightForOpenClick(): Int

    // How far the card should expand for a scroll offset.
    fun scrollShouldExpandStatus(offsetY: Float): Int
}
