/*
 * Shows a vertically scrolling ticker of helper rows that alternate between a default text and a
 * tips text, and opens a routed page when tapped. setData or setScrollerContent fill both texts
 * and the scroll flag, then call onStart. onStart seeds three rows and, when scrolling is on,
 * creates a Handler that runs addViewAndScroll every 4000 ms; each run appends a row,
 * smooth-scrolls to it and flips which text comes next. The scroll listener cross-fades the rows
 * around mNextShowIndex, and onStop cancels pending runs and drops the Handler so a later onStart
 * can start again.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.recommendpage.adapter.NewHelperEntranceAdapter
import com.lorvonix.biz_cargomatch.biz.intelligence.NewHelperEntranceDataBean
import com.mb.cargomatch.biz.recommend.recommendpage.model.ReclaimHeaderViewNewHelperDataBean
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.solnorix.utils.app.ScreenUtil
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil
import com.lorvonix.lib.xavier.XRouter
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.NewHelperRecycleLayoutManager

class IntelligenceNewHelperView : LinearLayout {

    private var mImageView: ImageView? = null
    private var mRootView: RelativeLayout? = null
    private var contentContainer: RecyclerView? = null
    private var contentContainerAdapter: NewHelperEntranceAdapter? = null
    /**
     * Rows handed to the adapter after every change; shown code only appends to it or rewrites its
     * last row.
     */
    private val dataList: MutableList<NewHelperEntranceDataBean> = mutableListOf()
    /**
     * Non-null only while the ticker runs: onStart treats it as the started flag, and once onStop
     * clears it, postDelayed in addViewAndScroll does nothing.
     */
    private var mHandler: Handler? = null
    private var scrollerAble = false

    private var mCurrentData: ReclaimHeaderViewNewHelperDataBean? = null

    /**
     * Content kind given to the next appended row; addViewAndScroll flips it after each append.
     */
    private var isCurrentShowDefaultContext = true

    fun initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_intelligence_new_helper, this, true)
        contentContainer = findViewById(R.id.content_container)
        mRootView = findViewById(R.id.root_view)
        mImageView = findViewById(R.id.head_image)
        contentContainer?.layoutManager = NewHelperRecycleLayoutManager(mContext)
        contentContainerAdapter = NewHelperEntranceAdapter(mContext)
        contentContainer?.adapter = contentContainerAdapter

        // Every touch is consumed here and a press-down counts as a click, so the listener set in
        // setData fires on touch-down rather than on release.
        setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                performClick()
            }
            true
        }

        contentContainer?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // 获取实时的滑动距离
            var distance = 0F
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // No fading until addViewAndScroll has moved the index past its start value of 2.
                if (mNextShowIndex <= 2) return
                distance += dy
                val oneView =
                    recyclerView.findViewHolderForAdapterPosition(mNextShowIndex - 2)?.itemView
                val towView =
                    recyclerView.findViewHolderForAdapterPosition(mNextShowIndex - 1)?.itemView
                val threeView = recyclerView.findViewHolderForAdapterPosition(mNextShowIndex)?.itemView
                // dy is summed since the last idle state, and each fade is measured against 24 dp.
                // Example: at 12 dp the row two above the target and the row just above it both
                // sit at alpha 0.5, while the target row stays hidden.
                oneView?.alpha = 1 - 1F * distance / ScreenUtil.dp2px(mContext, 24)
                towView?.alpha = 1F * distance / ScreenUtil.dp2px(mContext, 24)
                threeView?.alpha = 0F
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 如果停止了，再把滑动距离清0
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    distance = 0F
                }
            }
        })

    }

    /**
     * Adapter position scrolled to. It starts at 2, the last of the three seeded rows, and is
     * raised before each append, so it stays equal to the new last index: seeded size 3, index 3,
     * size 4.
     */
    private var mNextShowIndex = 2

    constructor(context: Context) : super(context) {
        // mContext must be set before initView, which inflates the layout and builds the adapter
        // with it.
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            addViewAndScroll()
        }
    }

    internal fun addViewAndScroll() {
        mNextShowIndex++
        dataList.add(
            NewHelperEntranceDataBean(
                isCurrentShowDefaultContext, mDefaultContent, mTipsContent
            )
        )

        contentContainerAdapter?.setData(dataList)

        // 滚动操作
        scrollerToNext()

        // 切换当前展示的页面
        isCurrentShowDefaultContext = !isCurrentShowDefaultContext
        // Same as scrollerAble or isCurrentShowDefaultContext: with scrolling off, one more step
        // is queued only when the next row will be default content, and only if mHandler still
        // exists.
        if (scrollerAble || (!scrollerAble && isCurrentShowDefaultContext)) {
            mHandler?.postDelayed(mRunnable, 4000)
        }
    }

    // 滚动到下一页面
    private fun scrollerToNext() {
        contentContainer?.smoothScrollToPosition(mNextShowIndex)
    }

    fun onStart() {
        // A live Handler means the ticker is already running, and nothing starts unless mPageName
        // equals this page name.
        if (mHandler != null || mPageName != "trucora_listen_main_cargolist") return
        // Seeds three rows with the first constructor flag set to true, true and false, matching
        // mNextShowIndex = 2.
        if (CollectionUtil.isEmpty(dataList)) {
            dataList.add(NewHelperEntranceDataBean(true, mDefaultContent, mTipsContent))
            dataList.add(NewHelperEntranceDataBean(true, mDefaultContent, mTipsContent))
            dataList.add(NewHelperEntranceDataBean(false, mDefaultContent, mTipsContent))
            contentContainerAdapter?.setData(dataList)
        }
        if (scrollerAble) {
            // Handler() binds to the calling thread's Looper, so onStart must run on a thread that
            // has one.
            mHandler = Handler()
            mHandler?.postDelayed(mRunnable, 4000)
        }else if(!isCurrentShowDefaultContext){
            addViewAndScroll()
        }
    }

    /**
     * @param isToBackGround true  切换到后台
     *
     */
    fun onStop(isToBackGround: Boolean, mScrollerStatusHasChanged: Boolean) {
        // A closing row is appended only when the scroll status changed while the view stays in
        // the foreground.
        if (!isToBackGround && mScrollerStatusHasChanged) changeStopContent()
        // A null token removes every pending mRunnable, and nulling the Handler lets the next
        // onStart pass its guard.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }


    private fun changeStopContent() {
        if (dataList.isNullOrEmpty()) return
        // 更新最后一个的显示模式
        dataList[dataList.lastIndex].isDefaultContent = true
        dataList[dataList.lastIndex].mDefaultContent = mDefaultContent
        // Appends a tips row after the rewritten last row and scrolls to it, using the same index
        // step as addViewAndScroll.
        dataList.add(NewHelperEntranceDataBean(false, mDefaultContent, mTipsContent))
        mNextShowIndex++
        contentContainerAdapter?.setData(dataList)
        contentContainer?.smoothScrollToPosition(mNextShowIndex)
    }

    private var mDefaultContent = "找货小助手"
    private var mTipsContent = "今天去哪找货？"

    fun setData(data: ReclaimHeaderViewNewHelperDataBean?) {
        mCurrentData = data
        // The tracked status reads mCurrentData at click time (0 when scrolling, 1 otherwise),
        // while the route uses the url captured from this call's data.
        setOnClickListener {
            CMModuleHelper.getTracker()
                .tap(mPageName, "cargo_assistant")
                .param(
                    "status",
                    if (mCurrentData?.isScroll == true) 0 else 1
                ).region("navigation")
                .track()
            XRouter.resolve(mContext, data?.url).start(mContext)
        }
        // A one-item list replaces only the default text and an empty list changes neither. The
        // scroll flag is read only when contentList is present, and a null isScroll counts as off.
        data?.contentList?.let {
            if (it.size == 1) {
                mDefaultContent = it[0]
            } else if (it.size >= 2) {
                mDefaultContent = it[0]
                mTipsContent = it[1]
            }
            scrollerAble = data?.isScroll ?: false
        }
        onStart()
    }

    fun setScrollerContent(contentList: List<String>?, isScroller: Boolean?) {
        contentList?.let {
            if (it.size == 1) {
                mDefaultContent = it[0]
            } else if (it.size >= 2) {
                mDefaultContent = it[0]
                mTipsContent = it[1]
            }
        }

        val tempScrollerAble = scrollerAble
        // A null isScroller counts as a change against either previous value and is then treated
        // as off.
        val scrollerStatusHasChanged = isScroller != tempScrollerAble
        scrollerAble = isScroller == true
        if (scrollerAble) {
            onStart()
        } else {
            onStop(false, scrollerStatusHasChanged)
        }
    }

    /**
     * Gates onStart and is also sent as the page in tracking, so it must be set before setData or
     * setScrollerContent.
     */
    var mPageName: String = ""

    private lateinit var mContext: Context
    /**
     * Intercepting every event keeps the RecyclerView from handling touches itself, so all input
     * reaches this view's own touch listener.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

}
