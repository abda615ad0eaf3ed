/*
 * Builds a horizontal "see more" bar in code: init sets a dark background from DrawableUtil, then
 * adds a white label and a down-arrow icon. The label text comes from ConfigHelper's config when
 * that config has one. Subclasses get recyclerView, which must be assigned from outside, and
 * needScrollPosition, which picks the adapter position to scroll to next. TopSmoothScroller is a
 * scroller that lines its target up with the start of the list.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.recommendpage.config.data.IntelligenceConfigData
import com.mb.cargomatch.biz.recommend.recommendpage.helper.ConfigHelper
import com.mb.cargomatch.biz.recommend.recommendpage.net.IntelligenceRecommendConfigIngoResponse
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil

open class WatchMoreLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleInt: Int = 0) : LinearLayout(context, attrs, defStyleInt) {
    /**
     * Stays null until it is set from outside; while it is null, needScrollPosition returns -1.
     */
    var recyclerView: RecyclerView? = null

    /**
     * Returns -1 unless the layout manager is a LinearLayoutManager. With several items visible it
     * returns the last visible position: first 2 and last 5 give 5. When first equals last, as
     * with 3 and 3, it returns the next position, 4. With no items both finders return
     * RecyclerView.NO_POSITION (-1), so the result is 0.
     */
    protected val needScrollPosition: Int
        get() {
            if (recyclerView?.layoutManager !is LinearLayoutManager) {
                return -1
            }
            val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            return if (firstVisibleItemPosition != lastVisibleItemPosition) lastVisibleItemPosition else lastVisibleItemPosition + 1
        }

    /**
     * SNAP_TO_START on both axes makes a smooth scroll end with the target item aligned to the top
     * or left edge, not merely brought into view.
     */
    class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    init {
        // #DD000000 is ARGB: black with a high alpha, so content behind the bar shows through
        // slightly.
        background = DrawableUtil.getGradientDrawable(Color.parseColor("#DD000000"), 18)
        // Only horizontal padding is set, in dp converted to pixels; vertical centring comes from
        // the gravity below.
        setPadding(CMUtil.dip2px(20f), 0, CMUtil.dip2px(20f), 0)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        val textView = TextView(context)
        textView.setTextColor(Color.parseColor("#FFFFFF"))
        textView.textSize = 12f
        textView.gravity = Gravity.CENTER
        textView.setPadding(0, 0, CMUtil.dip2px(5f), 0)
        // The default label stays when the config, data or slipButtonTitle is null. An empty
        // title is not null, so it replaces the default.
        val infoResponse: IntelligenceRecommendConfigIngoResponse? = ConfigHelper.getConfigInfo()
        var seeMore = "查看更多"
        if (infoResponse != null) {
            val configData: IntelligenceConfigData? = infoResponse.data
            if (configData != null) {
                seeMore = configData.slipButtonTitle ?: seeMore
            }
        }
        textView.text = seeMore
        // A MATCH_PARENT height with CENTER gravity keeps the label vertically centred within the
        // bar.
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.icon_arrow_down_white_v2)
        // The arrow is a fixed 10dp square after the label, and the label's 5dp right padding
        // forms the gap between them.
        addView(imageView, LayoutParams(CMUtil.dip2px(10f), CMUtil.dip2px(10f)))
    }
}
