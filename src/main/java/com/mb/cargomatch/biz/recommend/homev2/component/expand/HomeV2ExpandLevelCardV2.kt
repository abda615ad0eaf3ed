/*
 * An expandable home-page card: a title row, a first row of entry icons, a hidden grid of extra
 * entries, and a listen button that shows either a static image or a Lottie animation. refreshData
 * stores the data and refreshViews draws it. The grid's "more" click and changeExpandStatus keep
 * isGridExpanded, the grid height and the registered min-height listener in step. The host passes
 * scroll offsets to refreshWithOffset, which turns each offset into a fraction of the title
 * height. While HomeHelper.homeBtnStatus is on, that fraction fades the title, scrolls the
 * container, shrinks the button and moves the linked collapse card and config view; lastOffset is
 * shared with scrollShouldExpandStatus.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.expand

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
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
import java.util.HashMap

/**
 * Built in code or from XML through the JvmOverloads constructors. The layout is inflated into
 * this FrameLayout, so every child is found by id on each use.
 */
class HomeV2ExpandLevelCardV2 @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle), IHomeV2ExpandCard {

    /**
     * Page name sent with every tap and exposure event below.
     */
    private val pageName = "new_homepage"
    private var currentData: HomeV2LevelCardData? = null

    // 仅用于切换的时候保存记录  切换后需要更新
    private var isGridExpanded = false
    /**
     * Gets (isExpanded, height) whenever the card's minimum height changes through the grid toggle
     * or refreshViews.
     */
    private var listener: IHomeV2MinHeightChangeListener? = null

    /**
     * Last offset applied by refreshWithOffset. -1 makes the next offset differ from it, so that
     * offset is always applied again.
     */
    private var lastOffset = -1

    /**
     * Button edge length in px; capped in init and used as the full size in refreshBtn.
     */
    private var btnWidth: Int
    /**
     * Button top margin at zero scroll; scaled down as the card scrolls.
     */
    private var topMargin: Int

    /**
     * Set only after the background image loads; guide stays silent until then.
     */
    private var backBgDownloadSuccess = false

    //region 布局尺寸
    private var cardContainerTopMargin: Int = CMUtil.dip2px(55f)
    private var firstLineHeight: Int = CMUtil.dip2px(60f)
    private var titleContainerHeight: Int = CMUtil.dip2px(45f)
    //endregion

    private var realCardContainerHeight: Int = firstLineHeight + titleContainerHeight + CMUtil.dip2px(120f)

    /**
     * Companion views that the host supplies. They get the same scroll fraction as the title.
     */
    private var flCollapseContainer: HomeV2CollapseLevelCard? = null
    private var configView: HomeV2BroadcastConfigView? = null
    /**
     * Lottie url shown now, or the bundled fallback path; null means the button shows a static
     * image or nothing has loaded yet.
     */
    private var currentLottieUrl: String? = null

    init {
        btnWidth = (CMUtil.screenWidth() - CMUtil.dip2px(28f)) / 3
        // First value, needed because the field has no initializer; it is worked out again below
        // after btnWidth is capped.
        topMargin = cardContainerTopMargin + firstLineHeight + titleContainerHeight - btnWidth - CMUtil.dip2px(5)

        FrameLayout.inflate(context, R.layout.view_business_level_expand_card_v2, this)
        // Local placeholder background; refreshBackGround replaces it once the remote image
        // arrives.
        findViewById<HomeV2FixView>(R.id.expandCardContainer).background = context.getDrawable(R.drawable.bg_listenv2_card)
        findViewById<HomeV2FixView>(R.id.expandCardContainer)?.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // The 55dp top margin is cardContainerTopMargin, which every height method below adds
            // back in.
            layoutParams.setMargins(0, cardContainerTopMargin, 0, 0)
            it.layoutParams = layoutParams
        }

        initGrid()

        //根据第一行内容来调整按钮尺寸
        var maxHeight = btnWidth.coerceAtLeast(firstLineHeight + titleContainerHeight)
        // Net effect is btnWidth = min(btnWidth, firstLine + title + 10dp). Example at density 3
        // on a 1440px screen: (1440-84)/3 = 452 > 315+30, so btnWidth becomes 345px.
        maxHeight = if (maxHeight > (firstLineHeight + titleContainerHeight + CMUtil.dip2px(10))) firstLineHeight + titleContainerHeight + CMUtil.dip2px(10) else btnWidth
        btnWidth = maxHeight

        // Same example: 165 + 315 - 345 - 15 = 120px top margin for the button.
        topMargin = cardContainerTopMargin + firstLineHeight + titleContainerHeight - btnWidth - CMUtil.dip2px(5)

        // Start collapsed: grid height 0 and the first row told it is not expanded.
        changeExpandStatus(false)

        // The Lottie loops until it is cancelled when listening turns on.
        findViewById<LottieAnimationView>(R.id.btnOpenListen).repeatCount = ValueAnimator.INFINITE
    }

    private fun initGrid() {
        findViewById<HomeV2GridEntryLayout>(R.id.firstLineGrid).setMoreClickListener(object : HomeV2GridEntryLayout.IMoreClickListener {
            // Expanded height is top margin + first row + the extra grid rows. Collapsing reports
            // the scroll minimum instead and clears lastOffset, so the next scroll offset is
            // applied again.
            override fun onMoreClicked(isExpand: Boolean) {
                //直接首页一行和多出来的按计算之后的
                val expandCardHeight = cardContainerTopMargin + firstLineHeight + calculateGridHeight()
                if (isExpand) listener?.onMinheightChanged(true, expandCardHeight) else {
                    listener?.onMinheightChanged(false, getMinHeightForScroll())
                    lastOffset = -1
                }
                changeExpandStatus(isExpand)
            }
        })
    }

    override fun refreshData(data: HomeV2LevelCardData?) {
        // Null data is ignored and the earlier data stays shown.
        this.currentData = data ?: return
        refreshViews()
    }

    override fun getCurrentData(): HomeV2LevelCardData? {
        return currentData
    }

    override fun refreshViews() {
        // Nothing is redrawn when the data has no dropDownArea.
        currentData?.dropDownArea?.let { data ->
            refreshBackGround(data.backgroundImg)

            //标题箭头及左侧图标
            ImageLoader.with(context).load(data.arrowIcon).into(findViewById<ImageView>(R.id.ivTtileArrow))

            data.leftIcon.let {
                if (it.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.ivTitleLeftIcon).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.ivTitleLeftIcon).visibility = View.VISIBLE
                    ImageLoader.with(context).load(data.leftIcon).into(findViewById<ImageView>(R.id.ivTitleLeftIcon))
                }
            }

            val listenStatus = HomeHelper.homeBtnStatus
            // Listening on: stop any loop and show the static close image. Clearing
            // currentLottieUrl makes the next handleLottie load the url again instead of only
            // resuming.
            if (listenStatus) {
                currentLottieUrl = null
                findViewById<LottieAnimationView>(R.id.btnOpenListen).cancelAnimation()
                ImageLoader.with(context).load(data.switchCloseImg).size(CMUtil.dip2px(100f), CMUtil.dip2px(100f)).into(findViewById<LottieAnimationView>(R.id.btnOpenListen))
            } else {
                //非json地址按静态图片加载
                if (!shouldAnima(data.switchOpenLottieImg)) {
                    // For example, a ".png" url; null counts as animated and goes to handleLottie.
                    currentLottieUrl = null
                    findViewById<LottieAnimationView>(R.id.btnOpenListen).cancelAnimation()
                    ImageLoader.with(context).load(data.switchOpenLottieImg).size(CMUtil.dip2px(100f), CMUtil.dip2px(100f)).into(findViewById<LottieAnimationView>(R.id.btnOpenListen))
                } else {
                    handleLottie(data.switchOpenLottieImg)
                }
            }

            // Title text may hold HTML markup; null becomes an empty title.
            findViewById<TextView>(R.id.tvTitle).text = Html.fromHtml(data.text ?: "")

            //第一行数据
            findViewById<HomeV2GridEntryLayout>(R.id.firstLineGrid).refreshData(data.entranceList, true)
            findViewById<HomeV2GridEntryView>(R.id.rvGrid).refreshData(currentData?.dropDownArea?.moreEntranceList)
            // Apply the stored expand state again, since the new moreEntranceList may change the
            // grid height.
            changeExpandStatus(isGridExpanded)
            //如果高度都变了就赶紧复原用于下一次刷新
            if (calculateGridHeight() != findViewById<HomeV2GridEntryView>(R.id.rvGrid).height) {
                lastOffset = -1
            }
            // Reports the scroll minimum to the host with the current expand state.
            listener?.onMinheightChanged(isGridExpanded, getMinHeightForScroll())

            findViewById<FrameLayout>(R.id.llTitleContainer).setOnClickListener {
                CMUtil.startRouterJump(context, data.helperJumpUrl)
            }

            // Exposure events; each is dropped while the button is not fully opaque or the title
            // is hidden.
            trackListenBtn(false)
            trackAssistant(false)
        }
    }

    private fun shouldAnima(originUrl: String?): Boolean {
        // "a/b.json" -> true, "a/b.png" -> false, null -> true.
        return originUrl?.contains(".json") ?: true
    }

    private fun handleLottie(url: String?) {
        //如果已经激活了，那么就不要切换激活状态的url了
        if (HomeHelper.homeBtnStatus) {
            return
        }
        //如果url一样，那么就不要重复设置避免性能与内存浪费
        if (currentLottieUrl != null && url == currentLottieUrl || (url == null && currentLottieUrl == "recommendlisten/default_btn.json")) {
            if (!findViewById<LottieAnimationView>(R.id.btnOpenListen).isAnimating) {
                findViewById<LottieAnimationView>(R.id.btnOpenListen).resumeAnimation()
            }
            return
        }
        LottieCompositionFactory.fromUrl(context, url, null)
                .addListener(object : LottieListener<LottieComposition> {
                    override fun onResult(result: LottieComposition) {
                        if (HomeHelper.homeBtnStatus) {
                            return
                        }
                        // Recorded only on success, so a url that fails keeps being retried on
                        // later refreshes.
                        currentLottieUrl = url
                        findViewById<LottieAnimationView>(R.id.btnOpenListen).setComposition(result)
                        findViewById<LottieAnimationView>(R.id.btnOpenListen).resumeAnimation()
                    }
                })
                .addFailureListener(object : LottieListener<Throwable> {
                    override fun onResult(result: Throwable) {
                        if (HomeHelper.homeBtnStatus) {
                            return
                        }
                        // Bundled asset used after a load failure. Its path is stored so that the
                        // null-url check above matches it.
                        currentLottieUrl = "recommendlisten/default_btn.json"
                        findViewById<LottieAnimationView>(R.id.btnOpenListen).setAnimation("recommendlisten/default_btn.json")
                        findViewById<LottieAnimationView>(R.id.btnOpenListen).resumeAnimation()
                    }
                })
    }

    override fun registerMinHeightChangeListener(listener: IHomeV2MinHeightChangeListener?) {
        this.listener = listener
    }

    //使用第一行和标题的高度最合适
    override fun getMinHeightForScroll(): Int {
        //总高度是顶部标题+第一行Grid高度，但是标题只有在手动关闭的时候才有
        return if (HomeHelper.homeBtnStatus) cardContainerTopMargin + firstLineHeight else cardContainerTopMargin + firstLineHeight + titleContainerHeight
    }

    override fun getMinHeightForOpenClick(): Int {
        //顶部间距+第一行高度，展开时再加上更多区域的高度
        return cardContainerTopMargin + firstLineHeight + if (isGridExpanded) calculateGridHeight() else 0
    }

    /**
     * Returns 1 to expand, -1 to collapse. A drag of 7 or less counts as no direction, so the
     * choice rests on how far the card is scrolled (lastOffset) against half the scrollable middle
     * height.
     */
    override fun scrollShouldExpandStatus(offsetY: Float): Int {
        var _offsetY: Float? = offsetY
        if (Math.abs(offsetY) <= 7) {
            _offsetY = null
        }
        var height = if (isGridExpanded) calculateGridHeight() else 0
        // The title counts only while listening is on and the title is still visible. Example at
        // 3x with the grid closed: 135/2 = 67, so lastOffset 50 expands and 80 collapses.
        var centerHeight = if (HomeHelper.homeBtnStatus && !isTitleHide) height + titleContainerHeight else height
        centerHeight /= 2
        // With a real drag, any downward value expands, and so does a card scrolled no more than
        // 10px.
        val expand = if (_offsetY == null) lastOffset < centerHeight else _offsetY > 0 || lastOffset <= 10
        return if (expand) 1 else -1
    }

    private fun refreshBackGround(imgUrl: String?) {
        // Glide target with no failure callback, so backBgDownloadSuccess stays false until a load
        // succeeds.
        Glide.with(context).asDrawable().load(imgUrl).into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                findViewById<HomeV2FixView>(R.id.expandCardContainer).background = resource
                backBgDownloadSuccess = true

                // guide needs an Activity for the dialog; other contexts just skip it.
                if (context is Activity) guide(context as Activity)
            }
        })
    }

    @Synchronized
    override fun hideCard() {
    }

    /**
     * Shows the title again and puts both companion views back at fraction 0.
     */
    override fun expandCard() {
        findViewById<FrameLayout>(R.id.llTitleContainer).visibility = View.VISIBLE
        //计算总高度
        calculateCardHeight()
        flCollapseContainer?.refreshWithOffsetPercent(0f)
        configView?.refreshWithOffsetPercent(0f)
    }

    override fun registerSwitchClickListener(listener: OnClickListener) {
        findViewById<LottieAnimationView>(R.id.btnOpenListen).setOnClickListener { view ->
            if (FastClickUtil.isFastDoubleClick(view.id)) return@setOnClickListener
            trackListenBtn(true)

            listener.onClick(view)
        }
    }

    override fun setCollapseCard(view: HomeV2CollapseLevelCard?) {
        flCollapseContainer = view
        // Passed straight to the collapse card when it is attached.
        view?.startShownPercent = 0.9f
    }

    override fun setConfigView(view: HomeV2BroadcastConfigView?) {
        configView = view
    }

    override fun refreshWithOffset(offset: Int) {
        // Does nothing until the collapse card has a positive height, so no scroll work happens
        // before layout.
        if (flCollapseContainer?.height ?: -1 > 0) {
            if (offset == lastOffset) {
                return
            }
            lastOffset = offset
            // Offset as a fraction of the title height, capped at 1. At 3x (title 135px), offset
            // 54 gives 0.4 and offset 200 gives 1.0.
            val tempOffset = (if (offset > titleContainerHeight) {
                titleContainerHeight * 1f
            } else {
                offset * 1f
            }) / titleContainerHeight

            refreshViewCover(tempOffset)

            // Only while listening is on does scrolling fade and shrink anything. Otherwise every
            // part is held at fraction 0.
            if (HomeHelper.homeBtnStatus) {
                findViewById<FrameLayout>(R.id.llTitleContainer).alpha = if (tempOffset > 1f) 0f else 1 - tempOffset
                flCollapseContainer?.refreshWithOffsetPercent(tempOffset)
                configView?.refreshWithOffsetPercent(tempOffset)
                refreshExpandCardContainer(offset)
                refreshBtn(tempOffset)
                findViewById<HomeV2GridEntryLayout>(R.id.firstLineGrid).refreshWithPercent(tempOffset)

                //如果展开了，要滚动下去的时候，要自动恢复
                if (offset >= titleContainerHeight + calculateGridHeight()) {
                    changeExpandStatus(false)
                }
            } else {
                //关闭的时候应该是全显示出来第一行单行就是完全不透明
                findViewById<FrameLayout>(R.id.llTitleContainer).alpha = 1f
                flCollapseContainer?.refreshWithOffsetPercent(0f)
                configView?.refreshWithOffsetPercent(0f)
                refreshExpandCardContainer(0)
                refreshBtn(0f)
                findViewById<HomeV2GridEntryLayout>(R.id.firstLineGrid).refreshWithPercent(0f)

                //如果展开了，要滚动下去的时候，要自动恢复
                if (offset >= calculateGridHeight()) {
                    changeExpandStatus(false)
                }
            }
        }
    }

    //处理一个空白区域的显示
    private fun refreshViewCover(tempOffset: Float) {
        // Below 0.3 the cover is one title height tall; from 0.3 it is set to -1.
        findViewById<HomeV2FixView>(R.id.expandCardContainer).setCoverHeight(if (tempOffset < 0.3f) titleContainerHeight else -1)
    }

    //滚动整体容器，最多滚动一个标题栏的高度
    private var isTitleHide: Boolean = false
    private fun refreshExpandCardContainer(offset: Int) {
        // Scroll clamped to the title height, so at most the title slides out of view.
        findViewById<LinearLayout>(R.id.llWholeContainer).scrollTo(0, if (offset <= titleContainerHeight) offset else titleContainerHeight)
        isTitleHide = offset >= titleContainerHeight
    }

    private fun refreshBtn(percent: Float) {

        //播报按钮不断的透明
        val lastAlpha = findViewById<LottieAnimationView>(R.id.btnOpenListen).alpha
        // The button's alpha is only ever 0 or 1: hidden once the fraction passes 0.9.
        findViewById<LottieAnimationView>(R.id.btnOpenListen).alpha = if (percent > 0.9f) 0f else 1f
        // Sends one exposure each time the button goes from hidden back to visible.
        if (lastAlpha < 0.9f && findViewById<LottieAnimationView>(R.id.btnOpenListen).alpha >= 0.9f) {
            trackListenBtn(false)
        }

        //当处于未收听状态且动画还没开始的时候，如果是lottie地址就恢复动画
        if (!HomeHelper.homeBtnStatus && percent < 1f && !findViewById<LottieAnimationView>(R.id.btnOpenListen).isAnimating) {
            if (shouldAnima(currentData?.dropDownArea?.switchOpenLottieImg)) {
                findViewById<LottieAnimationView>(R.id.btnOpenListen).resumeAnimation()
            }
        }

        val margin = findViewById<LottieAnimationView>(R.id.btnOpenListen).layoutParams as ViewGroup.MarginLayoutParams
        // 1 - percent, floored at 0, scales both margins.
        var tempPercent = if ((1 - percent) < 0) 0f else 1 - percent
        //宽度最多缩小70%
        margin.width = (btnWidth * (1 - percent * 0.7)).toInt()
        margin.height = margin.width
        margin.setMargins(0,
                (topMargin * tempPercent).toInt(),
                (CMUtil.dip2px(7f) * tempPercent).toInt(),
                0
        )
        //重新赋值下
        findViewById<LottieAnimationView>(R.id.btnOpenListen).layoutParams = margin
        //需要把弹窗关掉
        if (percent > 0) {
            // Any scroll away from the top closes the guide dialog.
            HomeV2GuideDialogInfo.hideDialog()
        }
    }

    private fun calculateGridHeight(): Int {
        //直接计算多了几行，每行60
        return (currentData?.dropDownArea?.let {
            //更多列表
            it.moreEntranceList?.let { list ->
                //每行6个，计算行数
                val lineCount = (list.size / 6) + if (list.size % 6 > 0) 1 else 0
                lineCount
            } ?: 0
        } ?: 0) * CMUtil.dip2px(60f)
    }

    private fun calculateCardHeight() {
        //这里唯一变得是第一行这个对象有没有展开而已
        realCardContainerHeight = firstLineHeight + titleContainerHeight + if (isGridExpanded) calculateGridHeight() else 0
    }

    /**
     * 更新更多区域grid的高度
     * 并同步第一行的展开状态
     */
    private fun changeExpandStatus(shouldShown: Boolean) {
        // Sets the grid height first, then the flag, then the first-row toggle, so every height
        // read after this uses the new state.
        findViewById<HomeV2GridEntryView>(R.id.rvGrid).refreshHeight(if (shouldShown) calculateGridHeight() else 0)
        isGridExpanded = shouldShown
        //重置展开状态
        findViewById<HomeV2GridEntryLayout>(R.id.firstLineGrid).changeExpandStatus(isGridExpanded)
    }


    /**
     * Synchronized on the card, so calls from the image callback run one at a time.
     */
    @Synchronized
    fun guide(activity: Activity) {
        //背景没有加载好或按钮不可见时不弹引导
        if (!backBgDownloadSuccess || findViewById<LottieAnimationView>(R.id.btnOpenListen).alpha < 0.9f) {
            Ymmlog.i("RecommendListenExpandLevelCard_guide", "下载状态为" + backBgDownloadSuccess + "引导没出,透明度" + findViewById<LottieAnimationView>(R.id.btnOpenListen).alpha)
            return
        }
        // Count is read from user storage with a default of 0; this method does not increment it.
        val shownTimes = CMStorageUtil.userStorage().get("recommend_listening_v2_guide_shown_times", 0) as Int
        //次数未到上限且没有弹过时才显示
        if (shownTimes < (ListenV2Config.getGuideCofig()?.guideNum ?: 0) && !HomeV2GuideDialogInfo.hasShowned) {
            // Marked showing during the 150ms delay before the dialog opens at the button and
            // grid.
            HomeV2GuideDialogInfo.isShowing = true
            handler.postDelayed(
                    {
                        HomeV2GuideDialogInfo.isShowing = false
                        HomeV2GuideDialogInfo.showDialog(
                                activity,
                                findViewById(R.id.btnOpenListen),
                                findViewById(R.id.rvGrid)
                        )
                    }, 150)
        } else {
            //通知弹窗管理结束本次弹窗
            Ymmlog.i("RecommendListenExpandLevelCard_guide", "引导没出,次数为" + shownTimes + ",是否已出过状态为" + HomeV2GuideDialogInfo.hasShowned)
            // Tells the dialog manager this popup is done, so it is not left waiting on it.
            ApiManager.getImpl(DialogManagerService::class.java).finish(HomeV2GuideDialogInfo.POPUP_CODE)
        }
    }


    /**
     * isTap picks a tap event; otherwise an exposure, skipped while the title is scrolled away.
     */
    private fun trackAssistant(isTap: Boolean) {
        currentData?.dropDownArea?.let { data ->
            if (isTap) {
                CMModuleHelper.getTracker()
                        .tap(pageName, "cargo_assistant")
                        .region(CMTrackConst.REGION_Navigation)
                        .param(ListItemTrackHelper.INSTANCE.buildMapFromString(data.trackInfo))
                        .track()
            } else {
                //折叠的时候不埋
                if (!isTitleHide) {
                    CMModuleHelper.getTracker()
                            .exposure(pageName, "cargo_assistant")
                            .region(CMTrackConst.REGION_Navigation)
                            .param(ListItemTrackHelper.INSTANCE.buildMapFromString(data.trackInfo))
                            .track()
                }
            }
        }
    }


    private fun trackListenBtn(isTap: Boolean) {
        trackListenBtnV1(isTap)
    }

    /**
     * Starts from the entry's trackInfo and adds fixed fold and display flags and the current
     * listening state.
     */
    private fun trackListenBtnV1(isTap: Boolean) {
        currentData?.dropDownArea?.let { data ->
            val param = ListItemTrackHelper.INSTANCE.buildMapFromString(data.trackInfo)
            //1展开0收起
            param["is_fold"] = 1
            //判断当前按钮状态
            //1播报0未播报
            param["is_listening"] = if (HomeHelper.homeBtnStatus) 1 else 0
            //按钮是否展开 1展开0折叠
            param["retract_display_status"] = 1

            //当前全局配置信息，总播报的到达方式
            SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.let {
                param["current_broadcast_type"] = JsonUtil.toJson(it)
            }
            SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.let {
                param["current_reach_mode"] = JsonUtil.toJson(it)
            }

            if (isTap) {
                CMModuleHelper.getTracker()
                        .tap(pageName, "listening_list")
                        .region(CMTrackConst.REGION_Navigation)
                        .param(param)
                        .track()
            } else {
                // Exposure only while the button is fully opaque; taps always track.
                if (findViewById<LottieAnimationView>(R.id.btnOpenListen).alpha < 1f) return
                CMModuleHelper.getTracker()
                        .exposure(pageName, "listening_list")
                        .region(CMTrackConst.REGION_Navigation)
                        .param(param)
                        .track()
            }
        }
    }


    /**
     * Same switch fields but without trackInfo, under another element name and the Contents
     * region; still needs dropDownArea to be present.
     */
    private fun trackListenBtnV2(isTap: Boolean) {
        val param = HashMap<String, Any>()
        param["main_switch_status"] = if (HomeHelper.homeBtnStatus) 1 else 0
        param["retract_display_status"] = 1
        SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.let {
            param["current_broadcast_type"] = JsonUtil.toJson(it)
        }
        SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.let {
            param["current_reach_mode"] = JsonUtil.toJson(it)
        }

        currentData?.dropDownArea?.let {
            if (isTap) {
                CMModuleHelper.getTracker()
                        .tap(pageName, "main_switch_button")
                        .region(CMTrackConst.REGION_Contents)
                        .param(param)
                        .track()
            } else {
                if (findViewById<LottieAnimationView>(R.id.btnOpenListen).alpha < 1f) return
                CMModuleHelper.getTracker()
                        .exposure(pageName, "main_switch_button")
                        .region(CMTrackConst.REGION_Contents)
                        .param(param)
                        .track()
            }
        }
    }
}
