/*
 * One tab cell. Its layout is inflated once at construction. setData fills the label, marks the
 * cell selected from the item's isSelected flag, sends an exposure tracking event and restyles the
 * cell. The selected state is stored on the content TextView, and updateBackground reads it back
 * to choose the styling.
 */
package com.lorvonix.biz_cargomatch.biz.wander.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorvonix.biz.cargo.impl.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.biz.wander.model.RoamTabResponse
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils

class WanderTabFilterItemView(context: Context) : RelativeLayout(context) {
    private var itemData: RoamTabResponse.TabItem? = null
    private var tipView: TextView? = null
    private var contentView: TextView? = null
    private fun initView() {
        tipView = findViewById(R.id.item_line)
        contentView = findViewById(R.id.item_content)
    }

    /**
     * Each call sends one more exposure event, so calling it again for the same item tracks again.
     * A null item clears the label and leaves the cell unselected.
     */
    fun setData(mItemData: RoamTabResponse.TabItem?) {
        this.itemData = mItemData
        contentView?.text = mItemData?.name
        if (contentView != null) {
            contentView!!.setSelected(this.itemData != null && this.itemData!!.isSelected)
        }
        val tracker = CMModuleHelper.getTracker()
            .exposure("roam_region", "exposure_assembly")
            .region("assembly_tab")
            .param("assembly_type", mItemData?.code ?: 0)
        tracker.track()
        updateLayout()
    }

    private val marginHorizontal = 14
    private val marginSpace = 10
    private val itemCount = 4
    private fun updateLayout() {
        updateBackground()
        val widthPixels = ScreenUtils.displayMetrics(context).widthPixels
    }

    /**
     * Depends on the selected flag set in setData, so it must run after that. Selected gives dark
     * bold text with the tip view visible. Otherwise the text is grey and normal, and the tip view
     * is INVISIBLE, which keeps its space so the width does not shift.
     */
    private fun updateBackground() {
        if (contentView != null && contentView!!.isSelected()) {
            contentView?.setTextColor(Color.parseColor("#333333"))
            contentView?.setTypeface(null, Typeface.BOLD)
            tipView?.setVisibility(VISIBLE)
        } else {
            contentView?.setTextColor(Color.parseColor("#666666"))
            contentView?.setTypeface(null, Typeface.NORMAL)
            tipView?.setVisibility(INVISIBLE)
        }
    }

    init {
        // Must run before initView so the two findViewById lookups can succeed.
        inflate(context, R.layout.wander_filter_item_layout, this)
        initView()
    }
}
