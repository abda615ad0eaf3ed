/*
 * Queues and shows a one-step guide bubble on the listen-v2 tab through the dialog manager
 * service, which this singleton registers itself with. showDialog keeps weak references to the
 * activity, target view and reference view, then queues an entry; the manager later calls show,
 * which runs showBtnGuide. That method either finishes the popup and reports it as not shown, or
 * builds a GuideBuilder around the target and displays it with a new GuideHelper. The visibility
 * callbacks update isShowing and hasShowned, count shows in user storage and report pv and close
 * events to the manager's tracker.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.guide

import android.app.Activity
import android.view.View
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil as CMStackHelper
import com.mb.cargomatch.common.constant.track.CMTrackConst
import com.mb.cargomatch.common.switches.SwitchHelper
import com.lorvonix.biz.cargomatch.ui.guide.CommonGuideComponent
import com.mb.cargomatch.common.ui.guide.base.GuideBuilder
import com.mb.cargomatch.common.ui.guide.base.GuideHelper
import com.mb.cargomatch.common.ui.guide.base.IGuideComponent
import com.mb.lib.dialog.manager.service.Data
import com.mb.lib.dialog.manager.service.DialogInfoData
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.mb.lib.dialog.manager.service.IDialogInfo
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import java.lang.ref.WeakReference

object HomeV2GuideDialogInfo : IDialogInfo {
    /**
     * A new helper is created on each successful showBtnGuide; hideDialog and the button click
     * dismiss only the latest one.
     */
    var guideHelper: GuideHelper? = null

    /**
     * Set in onShown and reset only by onLogin, so once set it blocks further guides until the
     * next login.
     */
    var hasShowned = false
    /**
     * Weak references keep the singleton from holding views or the activity alive; a collected
     * reference reads as null and blocks the guide.
     */
    var target: WeakReference<View>? = null
    var activity: WeakReference<Activity>? = null
    var reference: WeakReference<View>? = null
    var isShowing = false
    /**
     * 首页 新用户引导 弹窗智投 埋点code
     */
    var POPUP_CODE = 300312
        private set
    var DIALOG_KEY = "popup-window-listenv2-main-tab-new-user"
        private set
    /**
     * 是否展开
     */
    var isExpanded = true

    override fun url(): String {
        return DIALOG_KEY
    }

    override fun pages(): List<String> {
        return getPages()
    }

    override fun requestParams(pageName: String?): Map<String, Any>? {
        return null
    }

    override fun show(data: Data) {
        showBtnGuide()
    }

    /**
     * Runs on first access of the object and registers it only if no dialog is registered yet for
     * DIALOG_KEY on the listen-v2 tab.
     */
    init {
        if (!ApiManager.getImpl(DialogManagerService::class.java).isRegistered(DIALOG_KEY, HomeV2Helper.LISTEN_V2_TAB_NAME)) {
            ApiManager.getImpl(DialogManagerService::class.java).register(this)
        }
    }

    fun onLogin() {
        hasShowned = false
    }

    /**
     * Synchronized on the object so concurrent calls cannot interleave updates to the shared state
     * fields.
     */
    @Synchronized
    fun showBtnGuide() {
        // Any one of these blocks the guide: the activity is gone, the target is missing or
        // shorter than 50dp (null height counts as 0), the listen-v2 page is not reported shown,
        // the guide already showed, the reference view's alpha is under 0.95 (a missing reference
        // counts as 0, so alpha 0.9 or no view both block), or the gray float frame switch is 1.
        if (!(activity?.get() != null && target != null && target?.get()?.height ?: 0 >= CMUtil.dip2px(50f))
            || !CMStackHelper.isRecommendListenV2Shown()
            || hasShowned || (reference?.get()?.alpha ?: 0f) < 0.95f ||
            SwitchHelper.getGrayFloatFrameSwitch() == 1) {
            Ymmlog.i("RecommendListenGuideDialogInfo_guide", "引导没出，被阻塞")
            // Finishing the popup code releases the manager's slot, so other queued dialogs are
            // not held behind this one.
            ApiManager.getImpl(DialogManagerService::class.java).finish(POPUP_CODE)
            ApiManager.getImpl(DialogManagerService::class.java).tracker().notShow(POPUP_CODE)
            isShowing = false
            return
        }
        // The config may be null; content and button text then fall back to the built-in defaults.
        val guideCofig = ListenV2Config.getGuideCofig()
        isShowing = true
        guideHelper = GuideHelper()
        val guideBuilder = GuideBuilder()
        val guideComponents: MutableList<CommonGuideComponent> = ArrayList()
        val firstComponent = CommonGuideComponent()
        firstComponent.guideContent = guideCofig?.content ?: "点击这里可操作听单开关"
        firstComponent.targetAlignPostion = IGuideComponent.ALIGN_END
        firstComponent.targetAnchorPosition = IGuideComponent.ANCHOR_BOTTOM
        firstComponent.guideBtnTxt = guideCofig?.buttonTitle ?: "我知道了"
        firstComponent.triangleOffset = CMUtil.dip2px(40f)
        firstComponent.guideTextMaxWidth = CMUtil.dip2px(240f)
        // The click only dismisses; onDismiss then does the finishing and tracking.
        firstComponent.onClickListener = (View.OnClickListener {
            guideHelper?.dismiss()
        })

        guideComponents.add(firstComponent)
        guideBuilder.guideComponents = guideComponents
        guideBuilder.targetAnchorView = target?.get()
        guideBuilder.outSideCancellable = true // 设置是否允许点击Component外部自动关闭引导
        guideBuilder.highTargetStyle = 1 // 设置高亮区域样式

        guideBuilder.padding = CMUtil.dip2px(-7f)
        guideBuilder.useViewBitmapAsOverLay = true

        guideBuilder.onVisibilityChangedListener = (object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {
                CMModuleHelper.getTracker()
                    .exposure("new_homepage", "novice_guide").region(CMTrackConst.REGION_Contents).track()
                isShowing = true
                hasShowned = true
                // Read-modify-write of the per-user show count, for example a stored 2 becomes 3.
                val readtimes = (CMStorageUtil.userStorage()
                    .get("recommend_listening_v2_guide_shown_times", 0) + 1)
                CMStorageUtil.userStorage()
                    .put("recommend_listening_v2_guide_shown_times", readtimes)
                ApiManager.getImpl(DialogManagerService::class.java).tracker().pv(POPUP_CODE)
            }

            override fun onDismiss() {
                isShowing = false
                CMModuleHelper.getTracker()
                    .tap("new_homepage", "novice_guide").region(CMTrackConst.REGION_Contents).track()
                // The finish and close report here mirror the blocked path, so the manager is
                // notified whether or not the guide appeared.
                ApiManager.getImpl(DialogManagerService::class.java).finish(POPUP_CODE)
                ApiManager.getImpl(DialogManagerService::class.java).tracker().close(POPUP_CODE, 1)
            }
        })
        // The guide is shown only if the activity is still reachable at this point.
        activity?.get()?.apply {
            guideHelper?.show(this, guideBuilder)
        }
    }

    fun hideDialog() {
        guideHelper?.dismiss()
    }

    /**
     * Nothing is displayed here; the entry is queued for the listen-v2 tab for 60 seconds, and
     * display happens when the manager calls show.
     */
    fun showDialog(activity: Activity, view: View, reference: View) {
        this.activity = WeakReference(activity)
        this.target = WeakReference(view)
        this.reference = WeakReference(reference)
        val dialogInfoData = DialogInfoData.Builder()
            .setPopupCode(POPUP_CODE)
            .setInterfaceName(DIALOG_KEY)
            .setData("unknow")
            .addPage(HomeV2Helper.LISTEN_V2_TAB_NAME)
            .setAvailableSeconds(60)
            .build()

        ApiManager.getImpl(DialogManagerService::class.java).insertDialogInfoData(dialogInfoData)
    }

    /**
     * Returns a fresh list holding only the listen-v2 tab name, matching the page used at
     * registration and in showDialog.
     */
    private fun getPages(): List<String> {
        val pages: MutableList<String> = ArrayList()
        pages.add(HomeV2Helper.LISTEN_V2_TAB_NAME)
        return pages
    }
}
