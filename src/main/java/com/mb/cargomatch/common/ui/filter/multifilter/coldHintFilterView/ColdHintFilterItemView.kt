/*
 * Renders one cold-chain filter option as a single-line text cell with an optional corner tip.
 * setData is the only entry point: it stores the label, decides tip visibility, copies text and
 * selection into the views, then calls updateLayout, which recolours the cell through
 * updateBackground and sizes it to a quarter of the usable screen width. The commission-discount
 * tip reads the same user-storage flag that the adapter writes, so once that flag is set the tip
 * stays hidden on every rebind.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.coldHintFilterView

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig
import com.mb.cargomatch.common.utils.ColdConfigUtil
import com.lorvonix.biz.cargo.impl.ConvertUtil
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.log.statistics.Ymmlog

/**
 * tip + item
 */
class ColdHintFilterItemView(context: Context) : FrameLayout(context) {

    /**
     * Dp values for the width formula: the margin on each side, the gap between cells, and the
     * number of cells per row.
     */
    private val marginHorizontal = 14
    private val marginSpace = 10
    private val itemCount = 4

    private var tipView: TextView? = null
    private var contentView: TextView? = null
    private var itemData: ColdFilterConfig.Label? = null

    init {
        inflate(context, R.layout.main_filter_item_layoout, this)
        initView()
    }

    private fun initView() {
        tipView = findViewById(R.id.item_tip)
        contentView = findViewById(R.id.item_content)
        contentView?.maxLines = 1
        contentView?.ellipsize = TextUtils.TruncateAt.END
    }

    fun setData(mItemData: ColdFilterConfig.Label?) {
        itemData = mItemData
        // The tip is shown only for a non-empty icon string; a null or empty icon hides it.
        var showTipView = !TextUtils.isEmpty(itemData?.icon)

        // 如果展示的是佣金折扣角标，且用户已点击过，则不在展示
        if (itemData?.isCommissionDiscount()==true) {
            // Defaults to false when the flag was never stored, so the tip shows until the adapter
            // records a click.
            val hasClicked = CMStorageUtil.userStorage().get("IS_COLD_COMMISSION_CLICKED", false)
            Ymmlog.i("ColdHintFilterItemView-isCommissionClicked", "$hasClicked")
            if (hasClicked) {
                showTipView = false
            }
        }

        tipView?.visibility = if (showTipView) View.VISIBLE else View.GONE
        tipView?.text = itemData?.icon
        contentView?.text = itemData?.value
        // Selection lives on the label and is mirrored into the view's selected state, which
        // updateBackground reads, so this must come before updateLayout.
        contentView?.isSelected = itemData?.isSelected == true
        updateLayout()
    }

    private fun updateLayout() {
        updateBackground()
        val widthPixels = ScreenUtils.displayMetrics(context).widthPixels
        val layoutParams = contentView?.layoutParams

        // 缩放模式下水平边距按1.3倍计算
        if (ScaleDisplayUtils.isScaled()) {
            // Subtracts 20dp, three gaps and both side margins (times 1.3 when scaled) from the
            // screen width and splits the rest in four; e.g. 1080px at density 3: 30+36.4=66.4dp,
            // about 199px, so (1080-60-199)/4 gives about 205px.
            val width = ((widthPixels - ConvertUtil.dp2px(20F) - ConvertUtil.dp2px( ((itemCount - 1) * marginSpace + marginHorizontal * 2 * 1.3F + 0F))) / itemCount)
            layoutParams?.width = width
        } else {
            // Unscaled: 30+28=58dp, which is 174px at density 3, so (1080-60-174)/4 = 211px after
            // integer division.
            val width = (widthPixels - ConvertUtil.dp2px(20F) - ConvertUtil.dp2px((itemCount - 1) * marginSpace + marginHorizontal * 2 + 0F)) / 4
            layoutParams?.width = width
        }
    }

    // 更新背景颜色
    private fun updateBackground() {
        // Selected cells turn blue or orange depending on ColdConfigUtil.isShowBlue; unselected
        // cells use grey text on a light background.
        if (contentView != null) {
            if (contentView!!.isSelected) {
                if (ColdConfigUtil.isShowBlue()) {
                    contentView?.setTextColor(Color.parseColor("#358FF3"))
                    contentView?.setBackgroundResource(R.drawable.bg_color_358ff3_ebf4ff_radius_stroke_6)
                } else {
                    contentView?.setTextColor(Color.parseColor("#FF5B00"))
                    contentView?.setBackgroundResource(R.drawable.bg_color_ff6800_fff0e5_radius_stroke_6)
                }
            } else {
                contentView?.setTextColor(Color.parseColor("#4E4E4E"))
                contentView?.setBackgroundResource(R.drawable.bg_color_f3f3f3_radius_6)
            }
        }
    }
}
