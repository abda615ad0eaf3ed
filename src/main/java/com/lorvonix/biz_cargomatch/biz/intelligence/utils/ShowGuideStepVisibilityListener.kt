/*
 * Reacts to one guide step being shown or dismissed by tracking exposure and tap events with the
 * step code. On a normal dismiss it either shows the next entry of guideItems or finishes the
 * sequence. It relies on ShowGuideHelper.isDismissByJump, which the skip handler sets before
 * dismissing.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import android.app.Activity

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.guide.base.GuideBuilder

/**
 * 引导显示/消失监听：埋点，并在消失后展示下一步引导
 */
internal class ShowGuideStepVisibilityListener(
    private val pageName: String,
    private val guideItemBean: ShowGuideHelper.GuideItemBean,
    private val stepIndex: Int,
    private val guideItems: List<ShowGuideHelper.GuideItemBean>,
    private val activity: Activity
) : GuideBuilder.OnVisibilityChangedListener {
    override fun onShown() {
        IntelligenceStatusHelper.setNewUserGuideShowStatus(true)
        CMModuleHelper.getTracker().exposure(pageName, "novice_guidance")
            .region("content")
            .param("noviciate", guideItemBean.stepCode).track()
    }

    override fun onDismiss() {
        // A skip ends the chain here and clears the flag, so a later dismissal counts as normal
        // again.
        if (ShowGuideHelper.isDismissByJump) {
            CMModuleHelper.getTracker().tap(pageName, "click_skip")
                .region("content")
                .param("noviciate", guideItemBean.stepCode).track()
            ShowGuideHelper.isDismissByJump = false
            IntelligenceStatusHelper.setNewUserGuideShowStatus(false)
            return
        }
        CMModuleHelper.getTracker().tap(pageName, "novice_guidance")
            .region("content")
            .param("noviciate", guideItemBean.stepCode).track()
        // Example: with 3 items, index 2 is the last step, so dismissing it ends the guide and
        // clears the show status. Indexes 0 and 1 show the following step instead.
        if (stepIndex >= guideItems.size - 1) {
            ShowGuideHelper.onGuideDismiss(guideItemBean.type)
            IntelligenceStatusHelper.setNewUserGuideShowStatus(false)
        } else {
            ShowGuideHelper.showGuideByStep(guideItems, stepIndex + 1, activity, pageName)
        }
    }
}
