/*
 * Skip button handler that ends the guide sequence for this item's type.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import android.view.View

/**
 * 跳过点击事件
 */
internal class ShowGuideStepClickListener(private val guideItemBean: ShowGuideHelper.GuideItemBean) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // This must be set before dismiss so that onDismiss reports a skip instead of advancing.
        ShowGuideHelper.isDismissByJump = true
        ShowGuideHelper.mGuideHelper.dismiss()
        ShowGuideHelper.onGuideDismiss(guideItemBean.type)
    }
}
