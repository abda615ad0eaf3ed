/*
 * A FrameLayout card shows a title row, a four-column entrance grid and a listen switch button
 * over a downloaded background, and shrinks toward a paired collapse card as the page scrolls.
 * refreshData stores the data, and refreshViews binds the images, the button state (a static image
 * or a looping Lottie animation), the title and at most four grid entries, and sends exposure
 * tracking. When the background image arrives, its aspect ratio sets every container height and
 * may start the guide dialog. refreshWithOffset turns a scroll offset into a visible percent that
 * drives alphas, margins, button size, and the collapse card and config view, which
 * setCollapseCard and setConfigView must supply first. The shared flag HomeHelper.homeBtnStatus is
 * read throughout to choose between the static image and the animation.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.expand

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.adapter.HomeV2EntranceAdapter
import com.mb.cargomatch.biz.recommend.homev2.component.guide.HomeV2GuideDialogInfo
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.interfaces.IHomeV2ExpandCard
import com.mb.cargomatch.biz.recommend.homev2.interfaces.IHomeV2MinHeightChangeListener
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.track.CMTrackConst
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.utils.ListItemTrackHelper
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.log.statistics.Ymmlog
import kotlinx.android.synthetic.main.view_business_level_expand_card.view.*
import java.util.HashMap

class HomeV2ExpandLevelCard : FrameLayout, IHomeV2ExpandCard {
    private val pageName = "new_homepage"
    private var flCollapseContainer: HomeV2CollapseLevelCard? = null
    private var configView: HomeV2BroadcastConfigView? = null
    private var gridAdapter: HomeV2EntranceAdapter? = null
    private var currentData: HomeV2LevelCardData? = null

    /**
     * Starts at 120dp and is replaced by the background's scaled height once it loads; every
     * container height is derived from it.
     */
    private var realCardContainerHeight = dip2px(120f)
    /**
     * -1 means no offset has been applied yet; refreshWithOffset skips an offset equal to this
     * one, so resetting it to -1 forces the next scroll to lay out again.
     */
    private var lastOffset: Int = -1
    /**
     * For example, a 1080px-wide screen at density 3 gives 1080 - 84 = 996px.
     */
    private var cardWidth: Int = CMUtil.screenWidth() - dip2px(28f)
    private var containerTopPadding: Int = CMUtil.dip2px(55)
    private var containerBottomOffset: Int = CMUtil.dip2px(26)
    /**
     * One third of the card width less 10dp, e.g. (996 - 30) / 3 = 322px; refreshBtnWidth can only
     * lower it below this value.
     */
    private var btnWidth: Int = (cardWidth - CMUtil.dip2px(10)) / 3
    /**
     * 55dp - 10dp = 45dp; refreshBtn scales this margin down to 0 as the card collapses.
     */
    private var btnTopMargin: Int = containerTopPadding - CMUtil.dip2px(10)

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Must run before initGrid, because the synthetic view references such as rvGrid resolve
        // against this inflated layout.
        FrameLayout.inflate(context, R.layout.view_business_level_expand_card, this)
        initGrid()
        // Makes the Lottie animation loop for as long as it is resumed.
        btnOpenListen.repeatCount = ValueAnimator.INFINITE
    }

    private fun initGrid() {
        rvGrid.layoutParams = rvGrid.layoutParams.also {
            // The grid takes two thirds of the card width, split into four columns below.
            it.width = cardWidth * 2 / 3
        }
        val layoutManager = GridLayoutManager(context, 4)
        rvGrid.layoutManager = layoutManager
        gridAdapter = HomeV2EntranceAdapter(context, pageName)
        rvGrid.adapter = gridAdapter
        // cardWidth / 3 is larger than the initial btnWidth, so this call leaves btnWidth
        // unchanged.
        refreshBtnWidth(cardWidth / 3)
    }

    override fun registerSwitchClickListener(clickListener: OnClickListener) {
        btnOpenListen.setOnClickListener { v ->
            if (FastClickUtil.isCanClick()) {
                trackListenBtn(true)
                clickListener.onClick(v)
            }
        }
    }

    override fun registerMinHeightChangeListener(listener: IHomeV2MinHeightChangeListener?) {

    }

    override fun getCurrentData(): HomeV2LevelCardData? {
        return currentData
    }

    override fun refreshData(data: HomeV2LevelCardData?) {
        // Null data is ignored, so the previous data stays bound.
        if (data != null) {
            this.currentData = data
            if (visibility == View.VISIBLE) {
                gridAdapter?.changeVisibleStatus(true)
            }
            refreshViews()
        }
    }

    /**
     * Set once the visible percent passes 0.9 and cleared only when it drops below 0.2, so small
     * scrolls near either end do not rebind the views repeatedly.
     */
    private var isHide: Boolean = false

    override fun refreshViews() {
        // All binding happens inside this block; if there is no data or no dropDownArea, nothing
        // on the card changes.
        currentData?.dropDownArea?.let {
            refreshBackGround(it.backgroundImg)
            ImageLoader.with(context)
                    .load(it.arrowIcon)
                    .into(ivTtileArrow)
            if (it.leftIcon.isNullOrEmpty()) {
                ivTitleLeftIcon.visibility = View.GONE
            } else {
                ivTitleLeftIcon.visibility = View.VISIBLE
                ImageLoader.with(context)
                        .load(it.leftIcon)
                        .into(ivTitleLeftIcon)
            }
            if (HomeHelper.homeBtnStatus) {
                // Clearing the stored URL makes the next handleLottie call load the animation
                // again instead of resuming a stale one.
                currentLottieUrl = null
                btnOpenListen.cancelAnimation()
                ImageLoader.with(context)
                        .load(it.switchCloseImg)
                        .size(dip2px(100f), dip2px(100f))
                        .into(btnOpenListen)
            } else {
                handleLottie(it.switchOpenLottieImg)
            }
            it.text?.let { text ->
                tvTitle.text = Html.fromHtml(text)
            }

            trackListenBtn(false)
            trackAssistant(false)
            if (it.entranceList != null) {
                // Only the first four entries are shown, which fill one row of the four-column
                // grid; a null list leaves the adapter's current entries in place.
                if (it.entranceList?.size?:0 >= 4) {
                    gridAdapter?.refresh(it.entranceList?.subList(0, 4))
                } else {
                    gridAdapter?.refresh(it.entranceList)
                }
            }
            // The listener is replaced on every refresh and jumps to this data's helperJumpUrl.
            llTitleContainer.setOnClickListener { v ->
                trackAssistant(true)
                CMUtil.startRouterJump(context, it.helperJumpUrl)
            }
        }
    }

    private var currentLottieUrl: String? = null
    /**
     * Resumes the current animation when it already matches, otherwise loads the URL
     * asynchronously and falls back to the bundled asset if the load fails.
     */
    private fun handleLottie(url: String?) {
        val localUrl = "recommendlisten/default_btn.json"
        if (HomeHelper.homeBtnStatus) {
            return
        }
        // Same URL as last time, or no URL while the bundled asset is already in use: the
        // composition is kept, which avoids a second download.
        if ((currentLottieUrl != null && url == currentLottieUrl) || (url == null && currentLottieUrl == localUrl)) {
            //存在动画资源，直接resume
            if (!btnOpenListen.isAnimating) {
                btnOpenListen.resumeAnimation()
            }
            return
        }
        LottieCompositionFactory.fromUrl(context, url, null)
                .addListener { result ->
                    if (HomeHelper.homeBtnStatus) {
                        return@addListener
                    }
                    currentLottieUrl = url
                    btnOpenListen.setComposition(result)
                    btnOpenListen.resumeAnimation()
                }
                .addFailureListener { result ->
                    if (HomeHelper.homeBtnStatus) {
                        return@addFailureListener
                    }
                    // Recording the asset path lets a later call with a null URL resume instead of
                    // reloading.
                    currentLottieUrl = localUrl
                    btnOpenListen.setAnimation(localUrl)
                    btnOpenListen.resumeAnimation()
                }
    }

    override fun scrollShouldExpandStatus(offsetY: Float): Int {
        return 0
    }

    override fun getMinHeightForScroll(): Int {
        return CMUtil.dip2px(50f)
    }

    override fun getMinHeightForOpenClick(): Int {
        return CMUtil.dip2px(50f)
    }

    private var backBgDownloadSuccess: Boolean = false
    /**
     * Loads the background with Glide and sizes the containers from its aspect ratio; for example,
     * a 690x300 image in a 996px container gives 300 * 996 / 690 = 433px.
     */
    private fun refreshBackGround(imgUrl: String?) {
        Glide.with(context)
                .asDrawable()
                .load(imgUrl)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // Resets the offset so the next refreshWithOffset recomputes the layout
                        // with the new heights.
                        lastOffset = -1
                        expandCardContainer.background = resource
                        val intrinsicHeight: Int = resource.intrinsicHeight
                        val containerWidth = if (expandContainer.measuredWidth > 0) expandContainer.measuredWidth else cardWidth
                        val newHeight = intrinsicHeight * containerWidth / resource.intrinsicWidth
                        if (newHeight != realCardContainerHeight) {
                            realCardContainerHeight = newHeight
                        }
                        //设置父容器高度
                        val layoutParams = gridContainer.layoutParams
                        if (layoutParams.height != realCardContainerHeight) {
                            layoutParams.width = cardWidth
                            layoutParams.height = realCardContainerHeight
                            gridContainer.layoutParams = layoutParams
                        }
                        // 头部容器
                        val titleContainerLayoutParams = llTitleContainer.layoutParams
                        if (titleContainerLayoutParams.height != realCardContainerHeight / 3) {
                            // The title row takes one third of the card height, e.g. 433 / 3 =
                            // 144px.
                            titleContainerLayoutParams.height = realCardContainerHeight / 3
                            llTitleContainer.layoutParams = titleContainerLayoutParams
                        }

                        // 底部 grid 容器
                        val gridLayoutParams = rvGrid.layoutParams
                        // The grid takes the other two thirds less the bottom offset, e.g. 288 -
                        // 78 = 210px at density 3; a height of exactly 0 is left alone.
                        if (gridLayoutParams.height != 0 && gridLayoutParams.height != (realCardContainerHeight * 2 / 3) - containerBottomOffset) {
                            gridLayoutParams.height = (realCardContainerHeight * 2 / 3) - containerBottomOffset
                            rvGrid.layoutParams = gridLayoutParams
                        }
                        //设置外层容器高度
                        val expandContainerLayoutParams = expandContainer.layoutParams
                        if (expandContainerLayoutParams.height != realCardContainerHeight + containerTopPadding - containerBottomOffset) {
                            // Outer height adds the top padding and removes the bottom offset,
                            // e.g. 433 + 165 - 78 = 520px.
                            expandContainerLayoutParams.height = realCardContainerHeight + containerTopPadding - containerBottomOffset
                            expandContainer.layoutParams = expandContainerLayoutParams
                        }
                        // Caps the button size to the grid and title heights plus 5dp, e.g. 210 +
                        // 144 + 15 = 369px, which leaves a 322px button unchanged.
                        refreshBtnWidth(rvGrid.layoutParams.height + llTitleContainer.layoutParams.height + CMUtil.dip2px(5f))
                        // guide reads this flag and shows nothing until a background has loaded.
                        backBgDownloadSuccess = true
                        if (context is Activity) {
                            guide(context as Activity)
                        }
                    }
                })
    }

    /**
     * Puts the collapse card and config view into their fully collapsed state before hiding this
     * card.
     */
    @Synchronized
    override fun hideCard() {
        flCollapseContainer?.refreshWithOffsetPercent(1f)
        configView?.refreshWithOffsetPercent(1f)
        visibility = View.GONE
        flCollapseContainer?.requestLayout()
        configView?.requestLayout()
    }

    override fun expandCard() {
        // Shows this card and puts the paired views back to their fully expanded state.
        visibility = View.VISIBLE
        flCollapseContainer?.refreshWithOffsetPercent(0f)
        configView?.refreshWithOffsetPercent(0f)
    }

    override fun setCollapseCard(view: HomeV2CollapseLevelCard?) {
        flCollapseContainer = view
    }

    override fun setConfigView(view: HomeV2BroadcastConfigView?) {
        configView = view
    }

    override fun refreshWithOffset(offset: Int) {
        // Offsets are ignored while hidden, before the collapse card has a height, and when
        // unchanged.
        if (visibility == View.GONE) {
            return
        }
        if ((flCollapseContainer?.height ?: -1) > 0 && lastOffset != offset) {
            lastOffset = offset
            // Percent is offset over the travel between this container's height and the collapse
            // card's real height; for example, 520 - 150 = 370, so an offset of 185 gives 0.5, and
            // any offset at or past 370 gives 1.
            val expandContainerMaxOffset = expandContainer.height - (flCollapseContainer?.realHeight ?: 0)
            val visiblePercent = if (offset >= expandContainerMaxOffset) {
                1f
            } else {
                (offset * 1f) / expandContainerMaxOffset
            }

            // 透明度
            rvGrid.alpha = 1 - visiblePercent

            // 大图显示隐藏
            if (visiblePercent.toDouble() < 0.95) {
                expandCardContainer.alpha = 1f
            } else {
                expandCardContainer.alpha = 0f
            }
            if (visiblePercent.toDouble() < 0.5) {
                btnOpenListen.alpha = 1f
                llTitleContainer.alpha = 1f
            } else {
                // Fades linearly from 1 at 0.5 to 0 at 1, e.g. 0.75 gives 0.5; refreshBtn, called
                // below, sets the button's alpha again.
                btnOpenListen.alpha = 1 - (visiblePercent - 0.5f) * 2
                llTitleContainer.alpha = 1 - (visiblePercent - 0.5f) * 2
            }
            flCollapseContainer?.refreshWithOffsetPercent(visiblePercent)
            configView?.refreshWithOffsetPercent(visiblePercent)
            refreshExpandCardContainer(visiblePercent, offset)
            refreshBtn(visiblePercent)
            onVisiblePercentChanged(visiblePercent)
        }
    }

    /**
     * Rebinds views and restores grid visibility after a collapse ends, stops the animation near
     * full collapse, and publishes whether the card counts as expanded for the guide dialog.
     */
    private fun onVisiblePercentChanged(percent: Float) {
        if (isHide && percent < 0.2f) {
            isHide = false
            gridAdapter?.changeVisibleStatus(visibility == View.VISIBLE)
            refreshViews()
        }
        if (percent > 0.9f) {
            isHide = true
            btnOpenListen.cancelAnimation()
        }
        HomeV2GuideDialogInfo.isExpanded = percent > 0.5f

    }

    /**
     * Moves and shrinks the background card as the offset grows; at density 3, an offset of 100
     * with percent 0.27 gives a left margin of 220, a top margin of 165 - 50 = 115, a bottom
     * reduction of 108 * 0.27 * 2 = 58, no top reduction because 110 - 135 is negative, and a
     * height of 433 - 58 = 375.
     */
    private fun refreshExpandCardContainer(percent: Float, offset: Int) {
        val tenDp = CMUtil.dip2px(10)
        val layoutParams = expandCardContainer.layoutParams as MarginLayoutParams

        var left = (offset * 2.2).toInt()
        // The left margin cannot pass the card width less the collapse card's width, or 80dp when
        // no collapse card is set.
        if (left > cardWidth - (flCollapseContainer?.width ?: dip2px(80f))) {
            left = (cardWidth - (flCollapseContainer?.width ?: dip2px(80f)))
        }

        var topMargin = (containerTopPadding - offset * 0.5f).toInt()
        topMargin = when {
            // The top margin stays between 10dp and the 55dp top padding.
            topMargin < tenDp -> tenDp
            topMargin > containerTopPadding -> containerTopPadding
            else -> topMargin
        }
        layoutParams.setMargins(left, topMargin, 0, 0)
        var bottom = (((containerBottomOffset + tenDp) * percent) * 2).toInt()
        if (bottom > containerBottomOffset + tenDp) {
            bottom = containerBottomOffset + tenDp
        }
        var paddingTopSum = ((offset * 1.1) - (containerTopPadding - tenDp)).toInt()
        paddingTopSum = if (paddingTopSum < 0) 0 else paddingTopSum
        layoutParams.height = realCardContainerHeight - paddingTopSum - bottom
        // The height never drops below 30dp.
        if (layoutParams.height < CMUtil.dip2px(30f)) {
            layoutParams.height = CMUtil.dip2px(30f)
        }
        expandCardContainer.layoutParams = layoutParams
    }

    private fun refreshBtn(percent: Float) {
        // Unlike the gradual fade in refreshWithOffset, this switches the button fully off past
        // 0.9.
        btnOpenListen.alpha = if (percent > 0.9f) 0f else 1f
        if (!HomeHelper.homeBtnStatus) {
            if (percent < 1) {
                if (!btnOpenListen.isAnimating) {
                    btnOpenListen.resumeAnimation()
                }
            }
        }

        val btnLayoutParams = btnOpenListen.layoutParams as MarginLayoutParams
        val scalePercent: Float = 1 - percent
        val fixPercent = if (scalePercent < 0) {
            0f
        } else {
            scalePercent
        }
        // Shrinks to 20% of btnWidth at full collapse, e.g. 322px at percent 0.5 gives 322 * 0.6 =
        // 193px, and stays square.
        btnLayoutParams.width = (btnWidth * (1 - percent * 0.8)).toInt()
        btnLayoutParams.height = btnLayoutParams.width
        // The top and right margins scale by 1 - percent, floored at zero.
        btnLayoutParams.setMargins(0, (btnTopMargin * fixPercent).toInt(), (CMUtil.dip2px(7f) * fixPercent).toInt(), 0)

        btnOpenListen.layoutParams = btnLayoutParams
        if (percent > 0) {
            // Any scroll away from fully expanded hides the guide dialog.
            HomeV2GuideDialogInfo.hideDialog()
        }
    }


    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 28dp at density 3 gives 84.5,
     * which truncates to 84.
     */
    fun dip2px(dpValue: Float): Int {
        val scale: Float = resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    @Synchronized
    fun guide(activity: Activity) {
        //根据次数和范围判断
        if (backBgDownloadSuccess && expandCardContainer.visibility != View.GONE && rvGrid.alpha >= 0.95f) {
            val userStorage = CMStorageUtil.userStorage()
            val shownTimes = userStorage["recommend_listening_v2_guide_shown_times", 0] as Int
            // The shown count from user storage must be below the configured guideNum, which is 0
            // when there is no config, so the guide is not shown in that case.
            if (shownTimes < ListenV2Config.getGuideCofig()?.guideNum ?: 0
                    && !HomeV2GuideDialogInfo.hasShowned) {
                // isShowing stays true during the 150ms delay before the dialog is shown against
                // the button and grid.
                HomeV2GuideDialogInfo.isShowing = true
                postDelayed(object : Runnable {
                    override fun run() {
                        HomeV2GuideDialogInfo.isShowing = false
                        HomeV2GuideDialogInfo.showDialog(activity, btnOpenListen, rvGrid)
                    }
                }, 150)
            } else {
                Ymmlog.i("RecommendListenExpandLevelCard_guide", "引导没出,次数为$shownTimes,是否已出过状态为${HomeV2GuideDialogInfo.hasShowned}")
                val dialogManagerService = ApiManager.getImpl(DialogManagerService::class.java)
                // When the guide is not shown, the dialog manager is told to finish the guide's
                // popup code.
                dialogManagerService.finish(HomeV2GuideDialogInfo.POPUP_CODE)
            }
        } else {
            Ymmlog.i("RecommendListenExpandLevelCard_guide", "下载状态为${backBgDownloadSuccess}引导没出,透明度${rvGrid.alpha}")
        }
    }

    /**
     * A tap is always tracked, but exposure only while the card is not GONE; both take their
     * params from the dropDownArea trackInfo string.
     */
    internal fun trackAssistant(isTap: Boolean) {
        currentData?.dropDownArea?.let {
            if (isTap) {
                CMModuleHelper.getTracker().tap(pageName, "cargo_assistant")
                        .region(CMTrackConst.REGION_Navigation)
                        .param(ListItemTrackHelper.INSTANCE.buildMapFromString(it.trackInfo))
                        .track()
            } else if (visibility != View.GONE) {
                CMModuleHelper.getTracker().exposure(pageName, "cargo_assistant")
                        .region(CMTrackConst.REGION_Navigation)
                        .param(ListItemTrackHelper.INSTANCE.buildMapFromString(it.trackInfo))
                        .track()
            }
        }
    }

    private fun trackListenBtn(isTap: Boolean) {
        trackListenBtnV1(isTap)
    }

    private fun trackListenBtnV1(isTap: Boolean) {
        currentData?.dropDownArea?.let {
            val map = ListItemTrackHelper.INSTANCE.buildMapFromString(it.trackInfo)
            // Adds fixed fold flags and the current listening state to the trackInfo params.
            map["is_fold"] = 1
            map["is_listening"] = if (HomeHelper.homeBtnStatus) 1 else 0
            map["retract_display_status"] = 0
            SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.let { switch ->
                map["current_broadcast_type"] = JsonUtil.toJson(switch)
            }
            SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.let { switch ->
                map["current_reach_mode"] = JsonUtil.toJson(switch)
            }
            if (isTap) {
                CMModuleHelper.getTracker().tap(pageName, "listening_list")
                        .region(CMTrackConst.REGION_Navigation)
                        .param(map)
                        .track()
            } else if (visibility != View.GONE) {
                CMModuleHelper.getTracker().exposure(pageName, "listening_list")
                        .region(CMTrackConst.REGION_Navigation)
                        .param(map)
                        .track()
            }
        }
    }

    /**
     * Builds its params without trackInfo, but still tracks only when dropDownArea is present,
     * under the contents region.
     */
    private fun trackListenBtnV2(isTap: Boolean) {
        val map = HashMap<String, Any>()
        map["main_switch_status"] = if (HomeHelper.homeBtnStatus) 1 else 0
        map["retract_display_status"] = 0
        SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.let { switch ->
            map["current_broadcast_type"] = JsonUtil.toJson(switch)
        }
        SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.let { switch ->
            map["current_reach_mode"] = JsonUtil.toJson(switch)
        }
        currentData?.dropDownArea?.let {
            if (isTap) {
                CMModuleHelper.getTracker().tap(pageName, "main_switch_button")
                        .region(CMTrackConst.REGION_Contents)
                        .param(map)
                        .track()
            } else if (visibility != View.GONE) {
                CMModuleHelper.getTracker().exposure(pageName, "main_switch_button")
                        .region(CMTrackConst.REGION_Contents)
                        .param(map)
                        .track()
            }
        }
    }

    /**
     * Keeps the smaller of btnWidth and inputWidth, e.g. 322 and 250 give 250, and resets to the
     * default third when the result is non-positive or above it, so an input of 0 gives 322 again.
     */
    private fun refreshBtnWidth(inputWidth: Int) {
        var width = if (btnWidth > inputWidth) {
            inputWidth
        } else {
            btnWidth
        }
        btnWidth = width
        if (btnWidth > (cardWidth - CMUtil.dip2px(10)) / 3 || btnWidth <= 0) {
            btnWidth = (cardWidth - CMUtil.dip2px(10)) / 3
        }
    }
}
