/*
 * Acts as a single IHomeV2ExpandCard that inflates a container holding the expand card variants.
 * At construction it picks the variant that matches the scroll A/B style and makes it visible.
 * Every interface call is forwarded to that chosen card. hideCard and expandCard also show or hide
 * the container itself, but only in scroll style 0.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.expand

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.homev2.common.HomeV2ScrollStyle
import com.mb.cargomatch.biz.recommend.homev2.interfaces.IHomeV2ExpandCard
import com.mb.cargomatch.biz.recommend.homev2.interfaces.IHomeV2MinHeightChangeListener
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config

/**
 * The AttributeSet parameter is non-null, so this container can only be built with attributes,
 * such as when it is inflated from XML.
 */
class HomeV2ExpandContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), IHomeV2ExpandCard {

    /**
     * This field is set once in init, and every override forwards to it.
     */
    lateinit var card: IHomeV2ExpandCard

    init {
        // Because attachToRoot is true, the variants looked up below are children of this
        // container.
        LayoutInflater.from(context).inflate(R.layout.view_recommend_expand_container, this, true)
        // style_third selects V3 and the value 0 selects V1. Any other value falls through to V2.
        // Only the chosen variant is set to VISIBLE here, and the others keep their visibility
        // from the layout.
        if (ListenV2Config.getScrollABconfig() == HomeV2ScrollStyle.style_third) {
            findViewById<HomeV2ExpandLevelCardV3>(R.id.expandContainerV3).apply {
                visibility = VISIBLE
                card = this
            }
        } else if (ListenV2Config.getScrollABconfig() == 0) {
            findViewById<HomeV2ExpandLevelCard>(R.id.expandContainerV1).apply {
                visibility = VISIBLE
                card = this
            }
        } else {
            findViewById<HomeV2ExpandLevelCardV2>(R.id.expandContainerV2).apply {
                visibility = VISIBLE
                card = this
            }
        }
    }

    override fun registerSwitchClickListener(listener: OnClickListener) {
        card.registerSwitchClickListener(listener)
    }

    override fun setCollapseCard(view: HomeV2CollapseLevelCard?) {
        card.setCollapseCard(view)
    }

    override fun setConfigView(view: HomeV2BroadcastConfigView?) {
        card.setConfigView(view)
    }

    override fun refreshWithOffset(offset: Int) {
        card.refreshWithOffset(offset)
    }

    /**
     * hideCard holds this container's monitor while it runs, but expandCard does not take that
     * lock.
     */
    @Synchronized
    override fun hideCard() {
        card.hideCard()
        // In scroll style 0 the whole container is hidden along with its card, and expandCard
        // shows it again.
        if (ListenV2Config.getScrollABconfig() == 0) {
            visibility = View.GONE
        }
    }

    override fun expandCard() {
        card.expandCard()
        if (ListenV2Config.getScrollABconfig() == 0) {
            visibility = View.VISIBLE
        }
    }

    override fun refreshData(data: HomeV2LevelCardData?) {
        card.refreshData(data)
    }

    override fun getCurrentData(): HomeV2LevelCardData? = card.getCurrentData()

    override fun refreshViews() {
        card.refreshViews()
    }

    override fun registerMinHeightChangeListener(listener: IHomeV2MinHeightChangeListener?) {
        card.registerMinHeightChangeListener(listener)
    }

    override fun getMinHeightForScroll(): Int = card.getMinHeightForScroll()

    override fun getMinHeightForOpenClick(): Int = card.getMinHeightForOpenClick()

    override fun scrollShouldExpandStatus(offsetY: Float): Int =
        card.scrollShouldExpandStatus(offsetY)

    fun getRecommendListenExpandLevelCardV3(): HomeV2ExpandLevelCardV3? {
        val card = this.card
        // 非V3样式时返回null
        return card as? HomeV2ExpandLevelCardV3
    }
}
