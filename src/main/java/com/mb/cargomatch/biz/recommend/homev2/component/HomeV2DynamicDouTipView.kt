/*
 * Banner view that shows a tappable tip row from a PromptHeaderViewData. The layout is inflated
 * once at construction. setData then sizes the row, loads the icon and arrow, renders the HTML
 * title, wires a router jump and records exposure and tap tracking. A null argument collapses the
 * row to zero size instead of changing its visibility.
 */
package com.mb.cargomatch.biz.recommend.homev2.component

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.base.util.load.image.SmallImageXLoader
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.model.PromptHeaderViewData
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.lorvonix.lib.loader.ImageLoader

class HomeV2DynamicDouTipView @JvmOverloads constructor(
    mContext: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) :
    RelativeLayout(mContext, attributeSet, defStyle) {


    init {
        inflate(
            context,
            R.layout.view_dynamic_dou_tip_view,
            this
        )
    }

    fun setData(
        data: PromptHeaderViewData?
    ) {
        if (data != null) {

            // The row is fixed at 48dp tall, and the negative 6dp top and bottom margins let it
            // overlap its neighbours. It therefore takes about 36dp of layout space.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                CMUtil.dip2px(48)
            )
            params.setMargins(0, CMUtil.dip2px(-6), 0, CMUtil.dip2px(-6))
            findViewById<RelativeLayout>(R.id.doulayout).layoutParams = params
            findViewById<RelativeLayout>(R.id.doulayout).setBackgroundResource(R.drawable.qiangdan)
            findViewById<ImageView>(R.id.dou)?.apply {
                // Under the experiment flag the icon goes through SmallImageXLoader, while the
                // arrow below always uses ImageLoader.
                if (AbTestHelper.isHitHomeFloorDataCacheUse()) {
                    SmallImageXLoader.with(this@HomeV2DynamicDouTipView.context)
                        .load(data.icon)
                        .into(this)
                } else {
                    ImageLoader.with(this@HomeV2DynamicDouTipView.context)
                        .load(data.icon)
                        .into(this)
                }

            }

            findViewById<ImageView>(R.id.dou_arrow)?.apply {
                ImageLoader.with(this@HomeV2DynamicDouTipView.context)
                    .load(data.arrowIcon)
                    .into(this)
            }

            findViewById<TextView>(R.id.dou_text).text = Html.fromHtml(data.title)
            // Each call replaces the click listener, so taps use the jump URL and element id of
            // the latest data, falling back to "tips_order_bean" when no id is given.
            findViewById<RelativeLayout>(R.id.doulayout).setOnClickListener {
                CMUtil.startRouterJump(context, data.jumpUrl)
                CMModuleHelper.getTracker().tap(
                    "new_homepage", data.elementId ?: "tips_order_bean"
                ).region("Bar").track()
            }

            // Exposure is tracked on every non-null setData call, so binding the same data twice
            // logs twice.
            CMModuleHelper.getTracker().exposure(
                "new_homepage", data.elementId ?: "tips_order_bean"
            ).region("Bar").track()
        } else {
            setHideDouView()
        }
    }

    /**
     * Replacing the layout params with 0x0 drops the earlier 48dp height and margins; a later
     * non-null setData restores them.
     */
    private fun setHideDouView() {
        val params = RelativeLayout.LayoutParams(
            0,
            0
        )
        findViewById<RelativeLayout>(R.id.doulayout).layoutParams = params
    }

}
