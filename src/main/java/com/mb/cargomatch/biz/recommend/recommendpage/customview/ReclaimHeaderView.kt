/*
 * Builds the header row in code. Each setData clears both side areas and creates one view per area
 * item: the view class is chosen by item.type, and the item's data is turned to JSON and read back
 * into that style's bean. Entries are found later by their tag, and only plain-style items set
 * one, so getChildViewByType can reach only those. While attached, the view listens for LikeEvent
 * on EventBus and then asks the like entry for its count again. setPageName must run before
 * setData, because each entry copies the page name when it is built.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryStatusResponse
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.xavier.XRouter
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.homev2.component.HomeV2DynamicTextView
import com.mb.cargomatch.biz.recommend.recommendpage.constants.ReclaimHeaderViewDataType
import com.mb.cargomatch.biz.recommend.recommendpage.constants.ReclaimHeaderViewModelType
import com.mb.cargomatch.biz.recommend.recommendpage.event.LikeEvent
import com.mb.cargomatch.biz.recommend.recommendpage.model.ReclaimHeaderChangeCardDataBean
import com.mb.cargomatch.biz.recommend.recommendpage.model.ReclaimHeaderDynamicViewDataBean
import com.mb.cargomatch.biz.recommend.recommendpage.model.ReclaimHeaderViewNormalDataBean
import com.mb.cargomatch.biz.recommend.recommendpage.utils.ReclaimHeaderViewUtil
import com.mb.cargomatch.common.list.list.model.ReclaimHeaderViewData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The head of the recommend pages: a back icon, the left entries, the title and the right
 * entries. Each entry is built from its area item: a plain or card-style entry is an
 * IconTextRedPointView, a rolling count is a HomeV2DynamicTextView.
 */
class ReclaimHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Copied into each entry as it is built, so a later change reaches only entries built
     * afterwards.
     */
    private var mPageName = ""
    private val backIcon = ImageView(context)
    private val titleView = TextView(context)
    private val leftArea = LinearLayout(context)
    private val rightArea = LinearLayout(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = CMUtil.dip2px(12f)
        setPadding(padding, 0, padding, 0)
        minimumHeight = CMUtil.dip2px(44f)
        backIcon.setImageResource(R.drawable.back_black)
        // Closes the screen only when the context is an Activity; otherwise the tap does nothing.
        backIcon.setOnClickListener { (getContext() as? Activity)?.finish() }
        addView(backIcon, LayoutParams(CMUtil.dip2px(24f), CMUtil.dip2px(24f)))
        leftArea.gravity = Gravity.CENTER_VERTICAL
        addView(leftArea, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        titleView.setTextColor(Color.parseColor("#1a1a1a"))
        titleView.textSize = 18f
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.gravity = Gravity.CENTER
        // Zero width with weight 1 lets the title take all the space left between the two areas.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        rightArea.gravity = Gravity.CENTER_VERTICAL
        addView(rightArea, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setPageName(pageName: String?) {
        mPageName = pageName ?: ""
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    /** On a main tab there is nothing to go back to, so the icon and the title are hidden. */
    fun hideBackIconAndTitleIfNeed(hide: Boolean) {
        backIcon.visibility = if (hide) GONE else VISIBLE
        // INVISIBLE rather than GONE keeps the title's weighted space, so the right entries stay
        // at the end of the row.
        titleView.visibility = if (hide) INVISIBLE else VISIBLE
    }

    /** Rebuilds both rows; a null head leaves the current entries. */
    fun setData(data: ReclaimHeaderViewData?) {
        // Null data returns before anything is cleared.
        data ?: return
        // A null title keeps the current title instead of blanking it.
        data.title?.let { setTitle(it) }
        fillArea(leftArea, data.leftArea)
        fillArea(rightArea, data.rightArea)
        refreshCounts()
    }

    private fun fillArea(area: LinearLayout, items: List<ReclaimHeaderViewData.AreaItem>?) {
        // Old entries are removed first, so calling setData twice does not double them. A null
        // list leaves the area empty.
        area.removeAllViews()
        items?.forEach { item ->
            val json = JsonUtil.toJson(item.data)
            // An unknown type yields no view, and that item is skipped.
            val view: View? = when (item.type) {
                ReclaimHeaderViewModelType.NORMAL_STYLE -> IconTextRedPointView(context).apply {
                    mPageName = this@ReclaimHeaderView.mPageName
                    val bean = JsonUtil.fromJson(json, ReclaimHeaderViewNormalDataBean::class.java)
                    bean?.modelType = item.type
                    // getChildViewByType matches on this tag. Card-style and rolling entries get
                    // no tag, so they cannot be looked up by type.
                    tag = bean?.type
                    setData(bean)
                }
                ReclaimHeaderViewModelType.CHANGE_CARD_INFO -> IconTextRedPointView(context).apply {
                    mPageName = this@ReclaimHeaderView.mPageName
                    // The change-card action is taken from ReclaimHeaderViewUtil when the entry is
                    // built, not when it is tapped.
                    mClickChangeCardAction = ReclaimHeaderViewUtil.mOnChangeCardAction
                    val bean = JsonUtil.fromJson(json, ReclaimHeaderChangeCardDataBean::class.java)
                    bean?.modelType = item.type
                    setData(bean)
                }
                ReclaimHeaderViewModelType.DYNAMIC_STYLE -> HomeV2DynamicTextView(context, mPageName).apply {
                    val bean = JsonUtil.fromJson(json, ReclaimHeaderDynamicViewDataBean::class.java)
                    bean?.modelType = item.type
                    setData(bean)
                    // When several rolling entries are built, targetView ends up pointing at the
                    // last one.
                    ReclaimHeaderViewUtil.targetView = this
                }
                else -> null
            }
            view?.let {
                val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // Every entry, the first included, gets an 8dp start margin.
                params.marginStart = CMUtil.dip2px(8f)
                area.addView(it, params)
            }
        }
    }

    /** The entry of that ReclaimHeaderViewDataType, or null when the head has none. */
    fun getChildViewByType(type: Int): View? {
        for (area in arrayOf(leftArea, rightArea)) {
            for (i in 0 until area.childCount) {
                val child = area.getChildAt(i)
                // The left area is searched before the right, and the first match wins. A tag that
                // is not an equal Int never matches.
                if (child.tag == type) return child
            }
        }
        return null
    }

    /**
     * Does nothing when the head has no tagged like entry.
     */
    fun updateCollectionNumber(addCount: Int) {
        (getChildViewByType(ReclaimHeaderViewDataType.RIGHT_LIKE) as? IconTextRedPointView)
            ?.updateCollectionNumber(addCount)
    }

    /**
     * Called after each setData, on resume and on each LikeEvent. It does nothing when there is no
     * like entry.
     */
    private fun refreshCounts() {
        (getChildViewByType(ReclaimHeaderViewDataType.RIGHT_LIKE) as? IconTextRedPointView)?.getCollectCount()
    }

    /** Back on the page, the like count is asked for again. */
    fun onResumeAction() {
        refreshCounts()
        // Runs after the count refresh.
        startNewHelper()
    }

    fun startNewHelper() {
        forEachHelper { it.onStart() }
    }

    fun onStop() {
        forEachHelper { it.onStop(true, false) }
    }

    /**
     * Only direct children of the two areas that are IntelligenceNewHelperView are called, and
     * other entries are skipped.
     */
    private fun forEachHelper(action: (IntelligenceNewHelperView) -> Unit) {
        for (area in arrayOf(leftArea, rightArea)) {
            for (i in 0 until area.childCount) {
                (area.getChildAt(i) as? IntelligenceNewHelperView)?.let(action)
            }
        }
    }

    /** When the assistant asks for it, its page is opened at once. */
    fun setNewHelperData(response: QueryStatusResponse?) {
        val assistant = response?.assistantModel ?: return
        // Opens the page only when autoJump is set and the url is neither null nor empty. A null
        // response or null model returns at once.
        if (assistant.autoJump && !assistant.url.isNullOrEmpty()) {
            XRouter.resolve(context, assistant.url).start(context)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check keeps the view from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        // Unregistering on detach stops LikeEvent from reaching a view that has left the window.
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LikeEvent) {
        // Runs on the main thread, because the count refresh goes through the entry views.
        refreshCounts()
    }
}
