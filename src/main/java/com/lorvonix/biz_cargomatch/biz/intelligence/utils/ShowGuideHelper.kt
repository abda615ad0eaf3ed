package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import android.app.Activity
import android.view.View
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.guide.CommonGuideComponent
import com.lorvonix.biz.cargomatch.ui.guide.JumpComponent
import com.lorvonix.biz.cargomatch.ui.guide.base.GuideBuilder
import com.lorvonix.biz.cargomatch.ui.guide.base.GuideHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The new driver's step-by-step guide on the listening pages: one highlighted view per step, with
 * the step's text from the recommend config. A guide type shows at most as often as its config
 * allows (in all, and for the recommend guide also per day); it counts once it ends.
 */
class ShowGuideHelper {

    enum class ShowGuideStep {
        STEP_CARD, STEP_STOP_BROADCAST, STEP_CHANGE_CARD, STEP_CHANGE_TAB, STEP_EXTEND_ROUTE_LINES,
        STEP_ROUTE_LINES_ENTRANCE, STEP_LISTEN_HISTORY
    }

    enum class ShowGuideType {
        TYPE_RECOMMEND, TYPE_HISTORY
    }

    /**
     * One step: the view to highlight, its ShowGuideStep ordinal, the bubble's IGuideComponent
     * alignment and the ShowGuideType ordinal.
     */
    class GuideItemBean(val view: View, val stepCode: Int, val align: Int, val type: Int)

    companion object {
        private const val KEY_TOTAL = "show_guide_total_"
        private const val KEY_DAY = "show_guide_day_"

        var mGuideHelper = GuideHelper()

        /**
         * Set when the guide is closed by a skip, so its dismissal ends the guide.
         */
        var isDismissByJump = false

        @JvmStatic
        fun showGuide(guideItems: List<GuideItemBean>, activity: Activity, pageName: String) {
            if (guideItems.isEmpty() || IntelligenceStatusHelper.isNewUserGuideShowing() || !canShow(guideItems[0].type)) {
                return
            }
            showGuideByStep(guideItems, 0, activity, pageName)
        }

        fun showGuideByStep(guideItems: List<GuideItemBean>, stepIndex: Int, activity: Activity, pageName: String) {
            val item = guideItems.getOrNull(stepIndex) ?: return
            val builder = GuideBuilder()
            builder.targetAnchorView = item.view
            builder.outSideCancellable = false
            builder.useViewBitmapAsOverLay = true
            builder.guideComponents = listOf(
                CommonGuideComponent().apply {
                    guideContent = getContent(item)
                    targetAlignPostion = item.align
                    onClickListener = ShowGuideDismissClickListener
                },
                JumpComponent().apply { onClickListener = ShowGuideStepClickListener(item) }
            )
            builder.onVisibilityChangedListener =
                ShowGuideStepVisibilityListener(pageName, item, stepIndex, guideItems, activity)
            mGuideHelper = GuideHelper()
            mGuideHelper.show(activity, builder)
        }

        /**
         * The guide of this type has ended: it counts as shown once more.
         */
        fun onGuideDismiss(type: Int) {
            val storage = CMModuleHelper.getStorage()
            storage.put(KEY_TOTAL + type, storage.get(KEY_TOTAL + type, 0) + 1)
            storage.put(KEY_DAY + type + today(), storage.get(KEY_DAY + type + today(), 0) + 1)
        }

        /**
         * Closes a guide that is showing, as a skip would.
         */
        @JvmStatic
        fun disMissGuideDialog() {
            if (IntelligenceStatusHelper.isNewUserGuideShowing()) {
                isDismissByJump = true
                mGuideHelper.dismiss()
            }
        }

        private fun canShow(type: Int): Boolean {
            val storage = CMModuleHelper.getStorage()
            val info = ConfigHelper.getNewGuideInfo()
            return if (type == ShowGuideType.TYPE_HISTORY.ordinal) {
                val history = info?.pushHistoryGuideInfo ?: IntelligenceRecommendConfigIngoResponse.PushHistoryGuideInfo()
                storage.get(KEY_TOTAL + type, 0) < (history.accumulateExposureCount ?: 0)
            } else {
                val recommend = info?.recommendGuideInfo ?: IntelligenceRecommendConfigIngoResponse.RecommendGuideInfo()
                storage.get(KEY_TOTAL + type, 0) < (recommend.accumulateExposureCount ?: 0) &&
                        storage.get(KEY_DAY + type + today(), 0) < (recommend.dayExposureCount ?: 0)
            }
        }

        private fun getContent(item: GuideItemBean): String? {
            val info = ConfigHelper.getNewGuideInfo()
            return if (item.type == ShowGuideType.TYPE_HISTORY.ordinal) {
                (info?.pushHistoryGuideInfo ?: IntelligenceRecommendConfigIngoResponse.PushHistoryGuideInfo()).pushHistoryContent
            } else {
                (info?.recommendGuideInfo ?: IntelligenceRecommendConfigIngoResponse.RecommendGuideInfo()).getContent(item.stepCode)
            }
        }

        private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
    }
}
