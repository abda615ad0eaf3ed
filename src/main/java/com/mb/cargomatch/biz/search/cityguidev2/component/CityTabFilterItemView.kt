/*
 * Shows one tab as a text label whose look follows the item's selected flag. The constructor
 * inflates the layout and finds the label. setData then copies the item's name and flag onto the
 * label and restyles it: selected items get bold accent-colored text on a stroked background, and
 * the rest get normal gray text on a flat one. A null item clears the text and falls back to the
 * unselected style.
 */
package com.mb.cargomatch.biz.search.cityguidev2.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.RelativeLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.search.cityguidev2.model.CityStrategyComponentResp.CityComponentItem.ComponentDetail

@SuppressLint("ViewConstructor")
class CityTabFilterItemView(context: Context) : RelativeLayout(context) {
    private var contentView: TextView? = null

    private val marginHorizontal = 14
    private val marginSpace = 10
    private val itemCount: Int = 4
    private var itemData: ComponentDetail? = null

    init {
        inflate(context, R.layout.city_filter_item_layout, this)
        initView()
    }

    private fun initView() {
        contentView = findViewById(R.id.item_content)
    }

    fun setData(mItemData : ComponentDetail?) {
        itemData = mItemData
        contentView?.text = itemData?.name
        // updateBackground reads the label's own selected state, so this must be set before
        // restyling.
        contentView?.isSelected = itemData?.isSelected ?: false
        updateLayout()
    }

    private fun updateLayout() {
        updateBackground()
    }

    private fun updateBackground(){
        contentView?.let {
            // Both branches set color, typeface and background, so a recycled view never keeps the
            // previous item's style.
            if (it.isSelected) {
                it.setTextColor(Color.parseColor("#FF7000"))
                it.setTypeface(null, Typeface.BOLD)
                it.setBackgroundResource(com.mb.cargomatch.R.drawable.shape_bg_fff0e6_corner_6_stroke_ff7000)
            } else {
                it.setTextColor(Color.parseColor("#666666"))
                it.setTypeface(null, Typeface.NORMAL)
                it.setBackgroundResource(com.mb.cargomatch.R.drawable.shape_bg_f5f5f5_corner_6)
            }
        }
    }


}
