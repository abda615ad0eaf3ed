/*
 * Renders one cold-hint filter chip: an optional tip text and a content label whose colour,
 * background and width follow a ColdFilterConfig.Label. setData is the entry point. It copies
 * icon, value and isSelected onto the inflated TextViews, then calls updateLayout. updateLayout
 * restyles the chip through updateBackground and sizes the label so that four chips share the
 * screen width. The selected state is read back from contentView, so setSelected must run before
 * updateBackground.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.coldHintFilterView

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils

class ColdHintFilterItemView(context: Context) : FrameLayout(context) {

    private var tipView: TextView? = null
    private var contentView: TextView? = null

    private var itemData: ColdFilterConfig.Label? = null

    /**
     * These are all dp values: the outer horizontal margin, the gap between chips, and the chips
     * per row. updateLayout uses them to split the screen width.
     */
    private val marginHorizontal = 14
    private val marginSpace = 10
    private val itemCount = 4

    init {
        AppMethodBeat.i(240300);
        // Inflates the layout into this FrameLayout itself, so initView can find item_tip and
        // item_content straight away.
        inflate(context, R.layout.main_filter_item_layoout, this)
        initView()
        AppMethodBeat.o(240300);
    }

    private fun initView() {
        AppMethodBeat.i(240296);
        tipView = findViewById(R.id.item_tip);
        contentView = findViewById(R.id.item_content);
        AppMethodBeat.o(240296);
    }

    fun setData(mItemData: ColdFilterConfig.Label?) {
        AppMethodBeat.i(240297);
        itemData = mItemData
        // A null or empty icon hides the tip with GONE, so it takes no space.
        val visible = if (!TextUtils.isEmpty(itemData?.icon)) View.VISIBLE else View.GONE
        tipView?.visibility = visible
        tipView?.text = itemData?.icon
        contentView?.text = itemData?.value
        // A null label or a null isSelected counts as unselected.
        contentView?.setSelected(itemData?.isSelected == true)
        updateLayout()
        AppMethodBeat.o(240297);
    }

    private fun updateLayout() {
        AppMethodBeat.i(240298);
        updateBackground()
        val screenWidth = ScreenUtils.displayMetrics(context).widthPixels

        val layoutParams = contentView?.layoutParams

        // 受缩放影响会被放大，这里直接用固定值1.3计算放大的比例
        if (ScaleDisplayUtils.isScaled()) {
            // Only the outer margins get the 1.3 factor; the gaps do not. The margins come to 1.3
            // × 14 × 2 = 36.4 dp, plus 3 × 10 = 30 dp of gaps. The divisor is a literal 4, not
            // itemCount.
            layoutParams?.width =
                (screenWidth - ConvertUtil.dp2px(20f) - ConvertUtil.dp2px(1.3f * marginHorizontal * 2 + (itemCount - 1) * marginSpace)) / 4
        } else {
            // At 3 px per dp, a 1080 px screen gives (1080 − 60 − 174) / 4 = 211 px after integer
            // division.
            layoutParams?.width =
                (screenWidth - ConvertUtil.dp2px(20f) - ConvertUtil.dp2px((1 * marginHorizontal * 2 + (itemCount - 1) * marginSpace).toFloat())) / 4
        }
        AppMethodBeat.o(240298);
    }

    private fun updateBackground() {
        AppMethodBeat.i(240299);
        // isSelected was set by setData just before, so the style always matches the latest label.
        if (contentView != null && contentView!!.isSelected) {
            // Selected chips get orange text on the stroked background; unselected chips get grey
            // text on the plain background.
            contentView?.setTextColor(Color.parseColor("#FF5B00"))
            contentView?.setBackgroundResource(R.drawable.bg_color_ff6800_fff0e5_radius_stroke_6)
        } else {
            contentView?.setTextColor(Color.parseColor("#4E4E4E"))
            contentView?.setBackgroundResource(R.drawable.bg_color_f3f3f3_radius_6)
        }
        AppMethodBeat.o(240299);
    }
}
