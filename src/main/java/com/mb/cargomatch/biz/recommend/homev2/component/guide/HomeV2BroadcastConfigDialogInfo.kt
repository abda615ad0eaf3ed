/*
 * Shows a one-step guide bubble that points at a broadcast-settings view on the listen-v2 home
 * tab, scheduled through a shared dialog manager. showDialog stores weak references to the
 * activity and target view, then after a short delay queues a dialog entry. The manager later
 * calls show, which runs showBtnGuide. That method either reports the popup as not shown and
 * finishes it, or builds and displays the guide. Each dismissal raises a persisted count that
 * canShowGuide compares with the remote exposure limit, while onLogin and onTabChanged reset or
 * raise the in-memory counters that also gate showing.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.guide

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import com.mb.cargomatch.base.config.CMConfigUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.mb.cargomatch.base.util.CMHomeInfoUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil as CMStackHelper
import com.mb.cargomatch.common.constant.track.CMTrackConst
import com.mb.cargomatch.common.switches.config.FloatAndSwitchDataConfig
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
import com.lorvonix.lib.util.client.AppClientUtil
import java.lang.ref.WeakReference

object HomeV2BroadcastConfigDialogInfo : IDialogInfo {
    /**
     * Weak references keep this singleton from holding the activity or view alive; both are null
     * until showDialog runs.
     */
    var activity: WeakReference<Activity>? = null
    var targetView: WeakReference<View>? = null
    /**
     * Set only in onShown; it blocks every later show until onLogin clears it.
     */
    var hasShowned: Boolean = false
    /**
     * Raised by onTabChanged; showBtnGuide refuses once it exceeds 1, so a third counted selection
     * stops the guide.
     */
    var homeTabShownedTimes: Int = 0
    private val TAG = "RecommendListenBroadcastConfigDialogInfo"
    /**
     * The initial value is replaced in init, which picks the code by app type.
     */
    var POPUP_CODE = 300540
    var DIALOG_KEY = "popup-window-listenv2-main-tab-swtich-guide"
        private set

    init {
        POPUP_CODE = if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            300540
        } else {
            300541
        }
        DIALOG_KEY = "popup-window-listenv2-main-tab-swtich-guide"
        // Registers only when no registration exists yet for this key and tab name.
        if (!ApiManager.getImpl(DialogManagerService::class.java)
                .isRegistered(DIALOG_KEY, HomeV2Helper.LISTEN_V2_TAB_NAME)
        ) {
            ApiManager.getImpl(DialogManagerService::class.java).register(this)
        }
    }

    fun onLogin() {
        hasShowned = false
        homeTabShownedTimes = 0
    }

    override fun url(): String {
        return DIALOG_KEY
    }


    override fun requestParams(pageName: String): Map<String, Any>? {
        return null
    }

    override fun pages(): List<String> {
        return getPages()
    }

    override fun show(data: Data) {
        showBtnGuide()
    }

    @Synchronized
    fun showBtnGuide() {
        val guideConfig = getGuideMsg()
        // Any failed condition aborts, including a target view that is hidden or partly
        // transparent. For example, with exposureNum 2 and a stored count of 2, canShowGuide is
        // false and the guide is skipped.
        if (activity?.get() == null || targetView?.get() == null || targetView?.get()?.alpha != 1f || targetView?.get()?.visibility == View.GONE || !CMStackHelper.isRecommendListenV2Shown() || !canShowGuide() || guideConfig == null || hasShowned || homeTabShownedTimes > 1) {
            Ymmlog.i(
                TAG,
                "条件所限，没有展示,当前状态为： " + " 首页是否展示_${CMStackHelper.isRecommendListenV2Shown()}" + "   是否需要展示引导_${canShowGuide()}"
            )
            // Reporting not-shown and calling finish releases this popup slot in the dialog
            // manager.
            ApiManager.getImpl(DialogManagerService::class.java).tracker().notShow(POPUP_CODE)
            ApiManager.getImpl(DialogManagerService::class.java).finish(POPUP_CODE)
            return
        }

        val mGuideHelper = GuideHelper()
        val builder = GuideBuilder()
        val list = ArrayList<CommonGuideComponent>()
        val component = CommonGuideComponent()
        // Each text falls back to a built-in default when the config field is null.
        component.guideContent = guideConfig.broadcastTitle ?: "播报设置"
        component.setSubGuideContent(guideConfig.broadcastContent ?: "点击此处设置您喜欢的货源推送方式")
        component.guideBtnTxt = guideConfig.buttonContent ?: "我知道了"
        component.setGuideContentGravity(Gravity.LEFT)
        component.setSubGuideContentGravity(Gravity.LEFT)
        component.targetAlignPostion = IGuideComponent.ALIGN_END
        component.targetAnchorPosition = IGuideComponent.ANCHOR_BOTTOM
        // Offsets and widths are given in dp and converted to pixels.
        component.triangleOffset = CMUtil.dip2px(20f)
        component.guideTextMaxWidth = CMUtil.dip2px(240f)
        // The button and the highlighted target area behave alike: track a tap, open the
        // configured jumpUrl, then dismiss.
        component.setGuideBtnClickListener {
            track(isTap = true)
            CMUtil.startRouterJump(PluginCargoContextUtil.get(), guideConfig?.jumpUrl)
            mGuideHelper.dismiss()
        }
        list.add(component)
        builder.guideComponents = list
        // The anchor is set only while the weak reference still holds the view.
        targetView?.get()?.let { builder.targetAnchorView = it }
        builder.outSideCancellable = false
        builder.useViewBitmapAsOverLay = true
        builder.highTargetAreaClickListener = View.OnClickListener {
            track(isTap = true)
            CMUtil.startRouterJump(PluginCargoContextUtil.get(), guideConfig?.jumpUrl)
            mGuideHelper.dismiss()
        }
        builder.onVisibilityChangedListener = (object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {
                ApiManager.getImpl(DialogManagerService::class.java).tracker().pv(POPUP_CODE)
                track(isTap = false)
                // Marks the guide as shown only once it is actually visible, not when it is
                // requested.
                hasShowned = true
            }

            override fun onDismiss() {
                // The persisted count rises on every dismissal, whichever way the guide is closed,
                // and it is the value canShowGuide checks.
                CMStorageUtil.userStorage().put(
                    "recommend_listen_v2_config_guide_shown_times",
                    CMStorageUtil.userStorage()
                        .get("recommend_listen_v2_config_guide_shown_times", 0) + 1
                )
                ApiManager.getImpl(DialogManagerService::class.java).tracker().close(POPUP_CODE, 1)
                ApiManager.getImpl(DialogManagerService::class.java).finish(POPUP_CODE)
            }
        })
        // If the activity was collected by now, the method returns without showing anything.
        mGuideHelper.show(activity?.get() ?: return, builder)
    }

    fun showDialog(activity: Activity, targetView: View) {
        this.activity = WeakReference(activity)
        this.targetView = WeakReference(targetView)
        // Returns without queuing anything when the remote config is absent.
        val config = CMConfigUtil.getConfig(
            "S_floatFrameSwitchMixConfig",
            FloatAndSwitchDataConfig::class.java
        ) ?: return
        // Checking here avoids queuing an entry that showBtnGuide would only reject.
        if (canShowGuide()) {
            // The 100 ms main-thread delay comes before queuing; the entry is tied to the
            // listen-v2 tab and expires after 60 seconds.
            Handler(Looper.getMainLooper()).postDelayed({
                val data = DialogInfoData.Builder().setPopupCode(POPUP_CODE)
                    .setInterfaceName(DIALOG_KEY).setData("unknow")
                    .addPage(HomeV2Helper.LISTEN_V2_TAB_NAME)
                    .setAvailableSeconds(60).build()
                ApiManager.getImpl(DialogManagerService::class.java)
                    .insertDialogInfoData(data)
            }, 100)
        }
    }

    private fun getPages(): List<String> {
        val list = ArrayList<String>()
        list.add(HomeV2Helper.LISTEN_V2_TAB_NAME)
        return list
    }

    /**
     * Returns true only while the stored dismiss count is below the configured exposure limit.
     */
    private fun canShowGuide(): Boolean {
        val config =
            CMConfigUtil.getConfig(
                "S_floatFrameSwitchMixConfig",
                FloatAndSwitchDataConfig::class.java
            )
        return if (config == null) {
            false
        } else {
            val shownTime = CMStorageUtil.userStorage()
                .get("recommend_listen_v2_config_guide_shown_times", 0)
            // Elvis binds tighter than <, so a missing exposureNum becomes 0 and the result is
            // false. With exposureNum 3, a count of 2 gives true and a count of 3 gives false.
            shownTime < config.broadNewGuide?.exposureNum ?: 0
        }
    }

    private fun getGuideMsg(): FloatAndSwitchDataConfig.BroadNewGuide.BroadButtonGuide? {
        return CMConfigUtil.getConfig(
            "S_floatFrameSwitchMixConfig",
            FloatAndSwitchDataConfig::class.java
        )?.broadNewGuide?.broadcastButtonGuide
    }

    /**
     * Counts only selections in which the listen-v2 recommend tab is the selected home tab.
     */
    fun onTabChanged() {
        if (CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2")) {
            homeTabShownedTimes++
        }
    }

    /**
     * Sends a tap or an exposure event, using the same page and element ids for both.
     */
    private fun track(isTap: Boolean) {
        if (isTap) {
            CMModuleHelper.getTracker().tap("new_homepage", "broadcast_settings_new_guide")
                .region(CMTrackConst.REGION_Contents)
                .track()
        } else {
            CMModuleHelper.getTracker().exposure("new_homepage", "broadcast_settings_new_guide")
                .region(CMTrackConst.REGION_Contents)
                .track()
        }

    }

}
