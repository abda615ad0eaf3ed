/*
 * Builds a horizontal bar in code: a RecyclerView on the left fills all leftover width, followed
 * by a shadow image and a text label with an icon to its left. The children are added in init in
 * that order, which fixes their left-to-right placement. expandView is assigned during init, so it
 * is initialized as soon as construction finishes.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.routetab

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil

/**
 * The generated overloads only drop defStyle, so every constructor still needs a non-null
 * AttributeSet.
 */
class RecommendlistenTabView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    private lateinit var expandView: TextView

    init {
        orientation = HORIZONTAL
        initRecycler()
        initExpand()
    }

    private fun initRecycler() {
        // Width 0 with weight 1 gives the list whatever width the fixed-size children on its right
        // leave over.
        addView(RecyclerView(context), LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
            weight = 1f
        })
    }

    private fun initExpand() {
        addView(ImageView(context).apply {
            setImageResource(R.drawable.icon_shadow1)
        }, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        expandView = TextView(context).apply {
            setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.new_table_view_extend_view), null, null, null)
            compoundDrawablePadding = CMUtil.dip2px(4f)
            maxLines = 1
            setTextColor(Color.parseColor("#666666"))
            textSize = 14f
            gravity = Gravity.CENTER
            // Right padding of 14dp keeps the label off the bar's trailing edge, and it is sized
            // by its content with WRAP_CONTENT.
            setPadding(0, 0, CMUtil.dip2px(14f), 0)
            text = "展开"
        }
        addView(expandView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    }

}
