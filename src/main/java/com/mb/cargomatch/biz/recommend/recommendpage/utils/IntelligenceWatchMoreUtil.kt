package com.mb.cargomatch.biz.recommend.recommendpage.utils

import android.view.Gravity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.recommendpage.customview.ListenTouchFrameLayout
import com.mb.cargomatch.biz.recommend.recommendpage.customview.OtherWatchMoreView
import com.mb.cargomatch.biz.recommend.recommendpage.helper.ConfigHelper

/**
 * Puts a "read more" button at the bottom of the page's root. It is offered while the rows past
 * the exposed cards are not yet seen, and is checked again when the user stops touching.
 */
class IntelligenceWatchMoreUtil(
    pageName: String,
    recyclerView: RecyclerView,
    container: ListenTouchFrameLayout?
) {
    private val watchMoreView: OtherWatchMoreView?

    init {
        watchMoreView = container?.let {
            val view = OtherWatchMoreView(it.context)
            view.visibility = FrameLayout.GONE
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, CMUtil.dip2px(36f))
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            params.bottomMargin = CMUtil.dip2px(60f)
            it.addView(view, params)
            view.bindRecyclerView(pageName, recyclerView)
            it.addNoActionListener(Runnable { view.refreshShownStatus() })
            view
        }
    }

    /** The button shows from the first row up to the number of exposed cards of this style. */
    fun refreshCardStyle(isBigStyle: Boolean) {
        val view = watchMoreView ?: return
        val exposure = ConfigHelper.getExposureCardNum()
        view.showMinPosition = if (exposure == null) -1 else 0
        view.showMaxPosition = when {
            exposure == null -> -1
            isBigStyle -> exposure.recommendBigCardNum
            else -> exposure.recommendSmallCardNum
        }
        view.refreshShownStatus()
    }
}
