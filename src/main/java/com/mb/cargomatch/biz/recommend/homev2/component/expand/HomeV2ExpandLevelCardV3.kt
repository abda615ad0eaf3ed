/*
 * A FrameLayout card with a first row of entry icons, an expandable grid of more entries below it,
 * a tip view and a downloaded background, which reports minimum heights to a registered listener
 * as the grid opens and closes. Data enters through refreshData, which stores it and calls
 * refreshViews to fill both grids and reapply the current expand state. While the host scrolls,
 * refreshWithOffset moves the tip view or scrolls the inner container and records lastOffset.
 * scrollShouldExpandStatus reads lastOffset to choose a status code. isGridExpanded changes only
 * in changeExpandStatus, which also resizes the grid and syncs the first row's arrow, and guide
 * runs once the background image has loaded.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.expand

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.component.HomeV2DynamicDouTipView
import com.mb.cargomatch.biz.recommend.homev2.component.guide.HomeV2GuideDialogInfo
import com.mb.cargomatch.biz.recommend.homev2.interfaces.IHomeV2ExpandCard
import com.mb.cargomatch.biz.recommend.homev2.interfaces.IHomeV2MinHeightChangeListener
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.mb.cargomatch.common.list.list.model.PromptHeaderViewData
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog

class HomeV2ExpandLevelCardV3 @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), IHomeV2ExpandCard {

    /**
     * Holds the last non-null data; a null refresh keeps the previous card content.
     */
    private var currentData: HomeV2LevelCardData? = null
    private var listener: com.mb.cargomatch.biz.recommend.homev2.interfaces.IHomeV2MinHeightChangeListener? = null
    private var isGridExpanded = false
    /**
     * A value of -1 means no offset is recorded, so the next refreshWithOffset call treats any
     * offset as new; it is reset whenever the grid height or collapse state makes older offsets
     * stale.
     */
    private var lastOffset = -1
    private var pageName: String = "new_homepage"
    /**
     * Set only when Glide delivers the background; guide returns early until then.
     */
    private var backBgDownloadSuccess = false
    /**
     * These sizes are pixels converted from dp, and realCardContainerHeight is later recomputed by
     * calculateCardHeight as the first row plus the grid height.
     */
    private var cardContainerTopMargin = CMUtil.dip2px(55f)
    private var firstLineHeight = CMUtil.dip2px(60f)
    private var realCardContainerHeight = firstLineHeight + CMUtil.dip2px(120f)
    private var isTitleHide = false
    /**
     * Status codes returned by scrollShouldExpandStatus; IGNORE_STATUS is returned when the scroll
     * delta is too small to act on.
     */
    val EXPEND_STATUS = 1
    val SHUTDOWN_STATUS = -1
    val COLLAPSE_STATUS = 2
    var IGNORE_STATUS = 0
        private set

    init {
        // The layout must be inflated before any findViewById call below, and the local drawable
        // stays as the background until the remote image arrives.
        inflate(context, R.layout.view_business_level_expand_card_v3, this)
        findViewById<HomeV2FixView>(R.id.expandCardContainer).background = getContext().getDrawable(R.drawable.bg_listenv2_card)
        initGrid()
        // The card starts collapsed: grid height 0 and the arrow synced to false.
        changeExpandStatus(false)
    }


    /**
     * Both minimum heights are just the top margin, whatever the expand state.
     */
    override fun getMinHeightForScroll(): Int {
        return cardContainerTopMargin
    }

    override fun getMinHeightForOpenClick(): Int {
        return cardContainerTopMargin
    }

    override fun registerSwitchClickListener(listener: OnClickListener) {

    }

    override fun setCollapseCard(cLevelCard: HomeV2CollapseLevelCard?) {

    }

    override fun setConfigView(configView: HomeV2BroadcastConfigView?) {

    }

    override fun registerMinHeightChangeListener(listener: IHomeV2MinHeightChangeListener?) {
        this.listener = listener
    }

    override fun refreshData(data: HomeV2LevelCardData?) {
        data?.let {
            currentData = it
            refreshViews()
        }
    }

    override fun getCurrentData(): HomeV2LevelCardData? {
        return currentData
    }

    /**
     * Shows the tip view only when data is non-null; with null its visibility is left as it was.
     */
    fun refreshDynamicLayout(data: PromptHeaderViewData?) {
        data?.let {
            findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).apply {
                visibility = View.VISIBLE
                findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).setData(it)
            }

        }
    }

    override fun refreshViews() {
        // An AB config value of 1 hides the whole card even when data is present.
        if (ListenV2Config.getHomeStyleABConfig() == 1) {
            findViewById<FrameLayout>(R.id.bizCard).visibility = GONE
            return
        }
        currentData?.dropDownArea?.let {
            findViewById<FrameLayout>(R.id.bizCard).visibility = VISIBLE
            refreshBackGround(it.backgroundImg)
            findViewById<HomeV2GridEntryLayout>(
                R.id.firstLineGrid
            ).refreshData(it.entranceList, true)
            findViewById<HomeV2GridEntryView>(R.id.rvGrid)
                .refreshData(currentData?.dropDownArea?.moreEntranceList)
            // Reapplying the current state recomputes the grid height for the new entry count.
            changeExpandStatus(isGridExpanded)
            val gridHeight = calculateGridHeight()
            // If the computed height differs from the laid-out height, offsets recorded against
            // the old height no longer match, so lastOffset is cleared.
            if (gridHeight != findViewById<com.mb.cargomatch.biz.recommend.homev2.component.expand.HomeV2GridEntryView>(
                    R.id.rvGrid
                ).height
            ) {
                lastOffset = -1
            }
            listener?.onMinheightChanged(isGridExpanded, getMinHeightForScroll())
            return
        }
        // Reached only when there is no dropDownArea, so the card is hidden.
        findViewById<FrameLayout>(R.id.bizCard).visibility = GONE

    }

    private fun initGrid() {
        findViewById<HomeV2GridEntryLayout>(R.id.firstLineGrid).setMoreClickListener(object :
            HomeV2GridEntryLayout.IMoreClickListener {
            // The listener is told the new state before changeExpandStatus resizes the grid,
            // always with the top margin as the height.
            override fun onMoreClicked(isExpand: Boolean) {
                val realExpandCardHeight = getMinHeightForScroll()
                if (isExpand) {
                    listener?.onMinheightChanged(true, realExpandCardHeight)
                } else {
                    listener?.onMinheightChanged(false, realExpandCardHeight)
                    lastOffset = -1
                }
                changeExpandStatus(isExpand)
            }
        })
    }

    private fun refreshBackGround(imgUrl: String?) {
        // If the image never becomes ready, backBgDownloadSuccess stays false and guide keeps
        // returning early.
        Glide.with(context).asDrawable().load(imgUrl).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                findViewById<HomeV2FixView>(R.id.expandCardContainer).background = resource
                backBgDownloadSuccess = true
                //背景加载成功后引导
                if (context is Activity) {
                    guide(context as Activity)
                }
            }
        })
    }


    /**
     * A delta within 7 px either way yields IGNORE_STATUS; any positive delta yields
     * EXPEND_STATUS, and a negative delta with lastOffset at most 10 also yields EXPEND_STATUS.
     */
    override fun scrollShouldExpandStatus(offsetY: Float): Int {
        //一些状态和数值
        val float = if (Math.abs(offsetY) > 7) {
            offsetY
        } else {
            null
        }

        val gridHeight = if (isGridExpanded) {
            (calculateGridHeight() / 2)
        } else {
            0
        }
        return float?.let { offset ->
            if (offset > 0) {
                EXPEND_STATUS

            } else if (lastOffset > 10) {
                // With grid layout height 300 and top margin 20: lastOffset of 320 or more gives
                // SHUTDOWN_STATUS, 140 up to 319 collapses the card, reports first row plus top
                // margin plus tip height, and gives COLLAPSE_STATUS, and below 140 stays
                // EXPEND_STATUS.
                if (isGridExpanded) {
                    val topMargin =
                        (findViewById<HomeV2GridEntryView>(R.id.rvGrid).layoutParams as ViewGroup.MarginLayoutParams).topMargin
                    if (lastOffset >= findViewById<HomeV2GridEntryView>(
                            R.id.rvGrid
                        ).layoutParams.height + topMargin
                    ) {
                        SHUTDOWN_STATUS
                    } else if (findViewById<HomeV2GridEntryView>(R.id.rvGrid).layoutParams.height * 0.4 + topMargin <= lastOffset
                        && lastOffset < findViewById<HomeV2GridEntryView>(R.id.rvGrid).layoutParams.height + topMargin
                    ) {
                        //收起完成
                        hideCard()
                        //收起时刷新实际最小高度
                        listener?.onMinheightChanged(
                            false,
                            cardContainerTopMargin + firstLineHeight + findViewById<HomeV2DynamicDouTipView>(
                                R.id.dynamic
                            ).height
                        )
                        COLLAPSE_STATUS
                    } else {
                        // 展开状态下滚动
                        EXPEND_STATUS
                    }
                } else {
                    // A collapsed grid scrolled past 10 px goes straight to SHUTDOWN_STATUS.
                    SHUTDOWN_STATUS
                }
            } else {
                EXPEND_STATUS
            }
        } ?: IGNORE_STATUS
    }

    //收起使用
    @Synchronized
    override fun hideCard() {
        // Acts only when the grid is expanded with non-zero height, then moves the tip view back
        // to its layout top; @Synchronized locks on this view.
        if (isGridExpanded && findViewById<HomeV2GridEntryView>(R.id.rvGrid).layoutParams.height > 0) {
            changeExpandStatus(false)
            findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).y = findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).top.toFloat()
        }
    }

    /**
     * Recomputes realCardContainerHeight and resets the tip position without changing
     * isGridExpanded.
     */
    override fun expandCard() {
        calculateCardHeight()
        findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).y = findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).top.toFloat()
    }

    //滚动时使用
    override fun refreshWithOffset(offset: Int) {
        // Repeated offsets are ignored; offsetY is the delta since the previous call, so after a
        // reset to -1 it equals offset + 1.
        if (offset == lastOffset) {
            return
        }
        val offsetY = offset - lastOffset
        lastOffset = offset
        val gridHeight = findViewById<HomeV2GridEntryView>(R.id.rvGrid).layoutParams.height
        if (isGridExpanded && gridHeight > 0) {
            // Inside the grid region the tip view slides instead of the container scrolling,
            // clamped between top - firstLineHeight and top; with top 200, firstLineHeight 60 and
            // offset 30 it sits at y 170.
            if (offset <= gridHeight) {
                // Scrolling back into the grid region first undoes any container scroll left from
                // below it.
                if (offsetY < 0 && findViewById<LinearLayout>(R.id.container).scrollY > 0) {
                    findViewById<LinearLayout>(R.id.container).scrollTo(0, 0)
                }
                if (findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).height > 0) {
                    //上滚到最顶端
                    if (offsetY > 0 && findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).y - offsetY <= findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).top - firstLineHeight) {
                        findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).y =
                            (findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).top - firstLineHeight).toFloat()
                        changeMoreBtnStatus(true)
                        return
                    }
                    //下滚到最底端
                    if (offsetY < 0 && findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).y - offsetY >= findViewById<HomeV2DynamicDouTipView>(
                            R.id.dynamic
                        ).top
                    ) {
                        findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).y = findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).top.toFloat()
                        changeMoreBtnStatus(true)
                        return
                    }
                    findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).y =
                        (findViewById<HomeV2DynamicDouTipView>(R.id.dynamic).top - offset).toFloat()
                }
                changeMoreBtnStatus(true)
                return
            }
            // Past the grid region the arrow shows collapsed, and the container scroll takes over.
            changeMoreBtnStatus(false)
        }
        // Only the part beyond the grid scrolls the container: gridHeight 300 and offset 350
        // scroll it to 50.
        val scrollY = if (isGridExpanded && gridHeight > 0) {
            offset - gridHeight
        } else {
            offset
        }
        findViewById<LinearLayout>(R.id.container).scrollTo(0, scrollY)
    }

    //内卷+箭头滚动使用
    private fun changeMoreBtnStatus(expandStatus: Boolean) {
        // Skips the call when the first row's arrow already shows the requested state.
        if (findViewById<HomeV2GridEntryLayout>(R.id.firstLineGrid).isExpand == expandStatus) {
            return
        }
        findViewById<HomeV2GridEntryLayout>(R.id.firstLineGrid).changeExpandStatus(expandStatus)
    }

    /**
     * Rows hold 6 entries, rounded up: 7 entries give 2 rows, so 2 × 60dp; a null or empty list
     * gives 0.
     */
    private fun calculateGridHeight(): Int {
        val entranceList = currentData?.dropDownArea?.moreEntranceList
            ?.takeIf { it.isNullOrEmpty().not() }

        val lineCount = if (entranceList == null) {
            0
        } else {
            val lineSize = entranceList.size / 6
            if (entranceList.size % 6 > 0) {
                lineSize + 1
            } else {
                lineSize
            }
        }
        return lineCount * CMUtil.dip2px(60f)
    }

    private fun calculateCardHeight() {
        val gridHeight = if (isGridExpanded) {
            calculateGridHeight()
        } else {
            0
        }
        // The grid height counts only while expanded, so a collapsed card is just the first row.
        realCardContainerHeight = firstLineHeight + gridHeight
    }

    /**
     * The grid height is applied before the flag changes, and the arrow is then synced to the new
     * flag.
     */
    private fun changeExpandStatus(shouldShown: Boolean) {
        (findViewById<HomeV2GridEntryView>(R.id.rvGrid)).refreshHeight(
            if (shouldShown) {
                calculateGridHeight()
            } else {
                0
            }
        )
        isGridExpanded = shouldShown
        findViewById<HomeV2GridEntryLayout>(R.id.firstLineGrid).changeExpandStatus(isGridExpanded)
    }

    /**
     * 引导
     *  1.背景还需用户加载,则放在加载完成后回调
     *  2.弹窗由[DialogManagerService]控制
     */
    @Synchronized
    fun guide(activity: Activity) {
        // Guide waits for the background; refreshBackGround calls it again once the image is
        // ready.
        if (!backBgDownloadSuccess) {
            Ymmlog.i(
                "RecommendListenExpandLevelCard_guide",
                "下载状态为${backBgDownloadSuccess}引导没出"
            )
            return
        }
        //引导已展示次数
        val guideShowTimes =
            CMStorageUtil.userStorage().get("recommend_listening_v2_guide_shown_times", 0)
        // Returns while the stored show count is below the configured guideNum and the dialog has
        // not been shown; with no config the threshold is 0, so a non-negative count never returns
        // here.
        if (guideShowTimes < (ListenV2Config.getGuideCofig()?.guideNum
                ?: 0) && !HomeV2GuideDialogInfo.hasShowned
        ) {
            return
        }
        Ymmlog.i(
            "RecommendListenExpandLevelCard_guide",
            "引导没出,次数为${guideShowTimes},是否已出过状态为${HomeV2GuideDialogInfo.hasShowned}"
        )
        // Asks DialogManagerService to finish the guide popup identified by POPUP_CODE.
        ApiManager.getImpl(DialogManagerService::class.java).finish(HomeV2GuideDialogInfo.POPUP_CODE)
    }
}
