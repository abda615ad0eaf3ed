package com.mb.cargomatch.common.ui.calendarcountdown.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * 翻页倒计时的数字牌：第 n 页显示 n 的个位数
 */
class CalendarFlipAdapter(private val context: Context) : BaseAdapter() {

    override fun getCount(): Int = PAGE_COUNT

    override fun getItem(position: Int): Any = position % 10

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val card = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            typeface = Typeface.DEFAULT_BOLD
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FF5B00"))
                cornerRadius = 4f * context.resources.displayMetrics.density
            }
        }
        card.text = (position % 10).toString()
        return card
    }

    companion object {
        // Enough pages for any count of seconds shown on two cards.
        const val PAGE_COUNT = 100
    }
}
