/*
 * Hides the wrapped banner view when its CustomLinearLayout reports a touch reaching the top.
 */
package com.lorvonix.biz.cargomatch.util.push.widget

import com.lorvonix.lib.appbanner.CustomLinearLayout
import com.lorvonix.lib.appbanner.IBannerView

/**
上滑到顶部时隐藏横幅
 */
class IntelligenceBannerTouchListener(private val view: IBannerView) : CustomLinearLayout.onTouchToTopListener {
    override fun onTouchToTop() {
        view.hide()
    }
}
