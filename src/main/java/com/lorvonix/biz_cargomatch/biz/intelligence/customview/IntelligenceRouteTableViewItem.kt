/*
 * Builds a tab in code: a horizontal LinearLayout with a padded TextView and a 1 by 12 dp divider.
 * setStatus redraws the text color, the weight and a fresh rounded background for the selected or
 * the plain look. type, compared with the TYPE ordinals, picks which corners are rounded. A tap
 * selects this tab first and then passes its index to the OnSelectStatusChanged callback.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.customview

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil

/**
 * One tab of the route strip: its name, drawn selected or not, and a divider after it. A tap
 * selects it and tells the strip, which clears the others. The first and the last tab round their
 * outer corners.
 */
class IntelligenceRouteTableViewItem(
    context: Context,
    tabName: String,
    isSelected: Boolean,
    private val index: Int,
    private val type: Int,
    val tabType: Int?
) : LinearLayout(context) {

    enum class TYPE {
        LEFT, RIGHT, NORMAL
    }

    private val nameView = TextView(context)
    private val divider = View(context)
    /**
     * Stays null until setCallBack is called; a tap before then selects this tab but leaves the
     * other tabs as they are.
     */
    private var callBack: IntelligenceRouteTableView.OnSelectStatusChanged? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        nameView.text = tabName
        nameView.textSize = 14f
        nameView.setPadding(CMUtil.dip2px(16f), CMUtil.dip2px(8f), CMUtil.dip2px(16f), CMUtil.dip2px(8f))
        addView(nameView)
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"))
        addView(divider, LayoutParams(CMUtil.dip2px(1f), CMUtil.dip2px(12f)))
        setOnClickListener {
            setStatus(true)
            callBack?.clearOthers(index)
        }
        setStatus(isSelected)
    }

    fun setCallBack(callBack: IntelligenceRouteTableView.OnSelectStatusChanged) {
        this.callBack = callBack
    }

    fun setStatus(selected: Boolean) {
        nameView.setTextColor(Color.parseColor(if (selected) "#fa871e" else "#333333"))
        nameView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        val radius = CMUtil.dip2px(18f).toFloat()
        background = GradientDrawable().apply {
            setColor(Color.parseColor(if (selected) "#FFF3E8" else "#F6F6F6"))
            // cornerRadii takes x and y radii for top-left, top-right, bottom-right and
            // bottom-left in turn. LEFT therefore rounds the two left corners and RIGHT the two
            // right corners, and any other type is square.
            cornerRadii = when (type) {
                TYPE.LEFT.ordinal -> floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
                TYPE.RIGHT.ordinal -> floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
                else -> FloatArray(8)
            }
        }
    }

    /**
     * Hides the divider after the tab.
     */
    fun hideView() {
        // INVISIBLE keeps the divider's space, so the tab's width does not change.
        divider.visibility = INVISIBLE
    }
}
