/*
 * Shows a one-time pointing guide over a target view on the listen-v2 home tab, and schedules it
 * through DialogManagerService so it queues with other popups. The object registers itself with
 * the manager on first use, and showDialogGuide stores weak references to the activity and view
 * and, if the config allows, inserts a queue entry that the manager later answers by calling show.
 * show checks every condition again, builds a GuideHelper with one text component anchored below
 * the view, and reports back to the manager using POP_CODE. A per-user stored counter, raised on
 * each dismiss, caps how many times the guide can appear, while hasShowned and homeTabShownedTimes
 * limit it within a session.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.guide

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.mb.cargomatch.base.config.CMConfigUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.mb.cargomatch.base.util.CMHomeInfoUtil
import com.mb.cargomatch.base.util.CMTrackerUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.mb.cargomatch.biz.search.subscribe.impl.utils.StackTopActivityUtil as CMStackHelper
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

object HomeV2FindGoodRecordRedNumGuide : IDialogInfo {
    var DIALOG_KEY = "popup-window-listenv2-main-findcargorecord-guide"
        private set
    /**
     * Chosen once when the object initialises, from what AppClientUtil.isYMMApp returns for the
     * plugin context; every finish, tracker and queue call below uses this same code.
     */
    val POP_CODE =
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) 300627 else 300628
    /**
     * Set in onShown and cleared only by onLogin, so the guide appears at most once per login
     * session.
     */
    var hasShowned = false
    /**
     * Read only once, when the object initialises. If the config or guideTimes is absent the value
     * is 0, and because the stored count starts at 0 the check 0 < 0 fails and the guide never
     * shows. With guideTimes 3, stored counts 0, 1 and 2 pass, and the third dismiss stores 3,
     * which blocks it.
     */
    val canShowTimes: Int = CMConfigUtil.getConfig(
        "S_findCargoRecord",
        ListenV2Config.FindGoodRecordNumConfig::class.java
    )?.guideTimes ?: 0
    private val STORAGE_KEY_CONFIG_FIND_CARGO_GUIDE_SHOWN_TIMES =
        "recommend_listen_v2_config_find_cargo_guide_shown_times"

    var homeTabShownedTimes = 0      // 首页tab 显示的次数
    /**
     * Both references are weak so this singleton does not keep a finished activity or its views
     * alive; either may read null by the time show runs.
     */
    var activity: WeakReference<Activity>? = null
    var guideHelper: GuideHelper? = null
    var targetView: WeakReference<View>? = null

    /**
     * Registration is skipped when the manager already knows this key for the tab.
     */
    init {
        DIALOG_KEY = "popup-window-listenv2-main-findcargorecord-guide"
        val isRegistered = (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).isRegistered(
            DIALOG_KEY,
            HomeV2Helper.LISTEN_V2_TAB_NAME
        )
        if (!isRegistered) {
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).register(this)
        }
    }

    /**
     * Resets only the session flags; the stored shown-times count lives in user storage and is
     * left unchanged.
     */
    fun onLogin() {
        hasShowned = false
        homeTabShownedTimes = 0
    }

    override fun url(): String {
        return DIALOG_KEY
    }

    override fun pages(): List<String> {
        val pages: MutableList<String> = ArrayList()
        pages.add(HomeV2Helper.LISTEN_V2_TAB_NAME)
        return pages
    }

    override fun requestParams(pageName: String): Map<String, Any>? {
        return null
    }

    // 是否达到展示引导的条件
    private fun canShowGuide(): Boolean {
        // Passes only when the gray switch is on, the guide text from the same config is
        // non-empty, and the stored count is below canShowTimes; the stored value is read as
        // Number before toInt.
        return if (!ListenV2Config.isFindGoodRecordNumGray()) {
            false
        } else {
            val guideText = CMConfigUtil.getConfig(
                "S_findCargoRecord",
                ListenV2Config.FindGoodRecordNumConfig::class.java
            )?.homePageGuideText
            (!TextUtils.isEmpty(guideText)) &&
                    ((CMStorageUtil.userStorage().get(STORAGE_KEY_CONFIG_FIND_CARGO_GUIDE_SHOWN_TIMES, 0) as Number).toInt() < canShowTimes)
        }
    }

    /**
     * Returns true to block when the activity or view is missing, the view is GONE or not yet
     * measured (width or height 0), or the tab is not showing. It also blocks when limits are
     * reached, when the guide has already shown this session, or when homeTabShownedTimes is above
     * 1, so a count of 0 or 1 from onTabChanged passes and 2 blocks.
     */
    private fun checkGuideNeedNotShow(): Boolean {
        if (activity?.get() == null) {
            return true
        } else if (targetView?.get() == null) {
            return true
        } else if (targetView?.get()?.visibility == View.GONE) {
            return true
        } else if (targetView?.get()?.measuredWidth == 0) {
            return true
        } else if (targetView?.get()?.measuredHeight == 0) {
            return true
        } else if (!CMStackHelper.isRecommendListenV2Shown() ||         // 首页tab不是推荐货源或者听单2
            !canShowGuide() ||                                          // 没有达到展示条件
            hasShowned ||                                               // 是否已经展示过了
            homeTabShownedTimes > 1                                     // 首页tab不是首次显示
        ) {
            return true
        }
        return false
    }

    /**
     * Called by the dialog manager after showDialogGuide queued an entry; when blocked it still
     * calls finish with POP_CODE so the manager can move on, and it logs notShow.
     */
    override fun show(data: Data) {
        if (checkGuideNeedNotShow()) {
            Ymmlog.i("RecommendListenGuideDialogInfo_guide", "找货设置引导没出，被阻塞")
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).finish(POP_CODE)
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).tracker().notShow(POP_CODE)
            return
        }
        val mGuideHelper = GuideHelper()
        val builder = GuideBuilder()

        // 添加一个Guide中的文字描述
        val components = arrayListOf<IGuideComponent>()
        val component = CommonGuideComponent()
        // 设置查找记录的引导内容
        val guideText = CMConfigUtil.getConfig(
            "S_findCargoRecord",
            ListenV2Config.FindGoodRecordNumConfig::class.java
        )?.homePageGuideText
        component.guideContent = guideText
        component.setGuideContentGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
        component.targetAlignPostion = IGuideComponent.ALIGN_START
        component.targetAnchorPosition = IGuideComponent.ANCHOR_BOTTOM
        component.triangleOffset = CMUtil.dip2px(17.5F)
        component.guideTextMaxWidth = CMUtil.dip2px(240F)
        component.setGuideContentPadding(
            intArrayOf(
                CMUtil.dip2px(14F),
                CMUtil.dip2px(13F),
                CMUtil.dip2px(14F),
                CMUtil.dip2px(12F)
            )
        )
        // Tapping the bubble records a tap before dismissing; tapping the highlighted target
        // dismisses without tracking.
        component.onClickListener = View.OnClickListener {
            track(true)
            mGuideHelper.dismiss()
        }
        components.add(component)
        builder.guideComponents = components

        // 设置Guide指向的View，也就是Anchor View
        targetView?.get()?.let { builder.targetAnchorView = it }
        // Touches outside the guide do not cancel it, so it closes only through the two click
        // listeners.
        builder.outSideCancellable = false
        builder.useViewBitmapAsOverLay = false
        builder.paddingLeft = CMUtil.dip2px(5F)
        builder.paddingRight = CMUtil.dip2px(5F)
        builder.paddingTop = CMUtil.dip2px(2F)
        builder.paddingBottom = -CMUtil.dip2px(2F)
        builder.highTargetAreaClickListener = (object : View.OnClickListener {
            override fun onClick(v: View?) {
                mGuideHelper.dismiss()
            }
        })
        // Guide显示与消失的监听
        builder.onVisibilityChangedListener = (object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {
                hasShowned = true
                track(false)
                (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).tracker().pv(POP_CODE)
            }

            override fun onDismiss() {
                // The count rises on dismiss, not on show, so each dismissed guide counts toward
                // canShowTimes; the manager is then told the popup finished and closed.
                val shownTimes = (CMStorageUtil.userStorage().get(STORAGE_KEY_CONFIG_FIND_CARGO_GUIDE_SHOWN_TIMES, 0) as Int)
                CMStorageUtil.userStorage().put(STORAGE_KEY_CONFIG_FIND_CARGO_GUIDE_SHOWN_TIMES, shownTimes + 1)

                (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).finish(POP_CODE)
                (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).tracker().close(POP_CODE, 1)
            }
        })
        activity?.get()?.let { mGuideHelper.show(it, builder) }
    }

    /**
     * Must run before show, because show reads the references stored here. The entry is inserted
     * only when the config read as FloatAndSwitchDataConfig exists and canShowGuide passes, and
     * the manager keeps it available for 60 seconds.
     */
    fun showDialogGuide(activity: Activity, targetView: View) {
        this.activity = WeakReference(activity)
        this.targetView = WeakReference(targetView)
        CMConfigUtil.getConfig("S_findCargoRecord", FloatAndSwitchDataConfig::class.java)?.let {
            if (canShowGuide()) {
                val dialogInfoData = DialogInfoData.Builder()
                    .setPopupCode(POP_CODE)
                    .setInterfaceName(DIALOG_KEY)
                    .setData("unknow")
                    .addPage(HomeV2Helper.LISTEN_V2_TAB_NAME)
                    .setAvailableSeconds(60)
                    .build()
                (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).insertDialogInfoData(dialogInfoData)
            }
        }

    }

    /**
     * The same "new_homepage"/"price_guidance" event goes out as a tap from the bubble click and
     * as an exposure from onShown.
     */
    private fun track(isTap: Boolean) {
        if (isTap) {
            CMTrackerUtil.getTracker().tap("new_homepage", "price_guidance").region("Popup").track()
        } else {
            CMTrackerUtil.getTracker().exposure("new_homepage", "price_guidance").region("Popup").track()
        }
    }

    /**
     * Counts each selection of the listen-v2 fragment as the home tab, which feeds the
     * homeTabShownedTimes check in checkGuideNeedNotShow.
     */
    fun onTabChanged() {
        if (CMHomeInfoUtil.isHomeTabSelected("recommendListenFragmentV2")) {
            homeTabShownedTimes++
        }
    }
}
