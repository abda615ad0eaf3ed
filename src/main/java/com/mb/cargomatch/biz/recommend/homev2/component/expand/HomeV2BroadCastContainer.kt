/*
 * Builds the broadcast area by inflating one of two layouts, chosen by the scroll A/B style, and
 * then holds the config view and collapse card that it finds inside. Callers reach both children
 * through the two lateinit fields. The init block sets both fields before returning. Only the
 * third scroll style gets extra styling, and the home style A/B value decides which kind.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.expand

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.common.HomeV2ScrollStyle
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config

/**
 * The AttributeSet parameter is non-null, so this view can only be created with attributes, such
 * as when it is inflated from XML.
 */
class HomeV2BroadCastContainer @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    lateinit var businessCollapseCard: HomeV2CollapseLevelCard
    lateinit var configView: HomeV2BroadcastConfigView

    init {
        // Both layouts must contain R.id.configView and R.id.businessCollapseCard, or the lateinit
        // fields below cannot be filled.
        val layoutId = if (ListenV2Config.getScrollABconfig() == HomeV2ScrollStyle.style_third) {
            R.layout.view_recommend_scroll_style_three_broadcast_layout
        } else {
            R.layout.view_recommend_scroll_style_old_broadcast_layout
        }
        val inflate = LayoutInflater.from(context).inflate(layoutId, this)
        configView = inflate.findViewById(R.id.configView)
        businessCollapseCard = inflate.findViewById(R.id.businessCollapseCard)
        if (ListenV2Config.getScrollABconfig() == HomeV2ScrollStyle.style_third) {
            if (ListenV2Config.getHomeStyleABConfig() == 1) {
                // Home style 1 enlarges the config icon and darkens its text, then sets right
                // margins of 6dp and 9dp. The safe casts skip a margin if the child's params are
                // not margin params.
                configView.adapterHomeNewStyleV1()
                (configView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    rightMargin = CMUtil.dip2px(6)
                }
                (businessCollapseCard.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    rightMargin = CMUtil.dip2px(9)
                }
            } else {
                // In the other home styles, the config title gets a 2dp top margin. setMargins
                // also resets its left, right and bottom margins to zero. The hard cast assumes
                // margin params.
                configView.findViewById<View>(R.id.tvBroadcastConfig)?.let {
                    val layoutParams = (it.layoutParams as ViewGroup.MarginLayoutParams)
                    layoutParams.setMargins(0, CMUtil.dip2px(2f), 0, 0)
                    it.layoutParams = layoutParams
                }
            }
        }
    }
}
