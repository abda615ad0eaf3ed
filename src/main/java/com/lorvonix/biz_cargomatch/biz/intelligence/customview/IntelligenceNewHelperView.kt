/*
 * A LinearLayout that shows a vertical ticker of helper entries: a RecyclerView with a custom
 * layout manager shows a growing list of beans, and each step appends one bean and smooth-scrolls
 * to it. Each new bean takes the alternating default/tips flag. onStart seeds three beans and,
 * when scrolling is enabled, creates a Handler that repeats the append every 4000 ms. onStop
 * clears that Handler so a later onStart can start again. onStart reads scrollerAble, so
 * setScrollerAble must come first to affect that start.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.customview

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.solnorix.utils.app.ScreenUtil
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.biz_cargomatch.biz.intelligence.NewHelperEntranceAdapter
import com.lorvonix.biz_cargomatch.biz.intelligence.NewHelperEntranceDataBean
import com.lorvonix.lib.lib_oss_service.util.CollectionUtil
import com.lorvonix.lib.loader.ImageLoader

class IntelligenceNewHelperView : LinearLayout {

    private lateinit var mContext: Context

    private var contentContainer: RecyclerView? = null
    private var mRootView: RelativeLayout? = null
    private var mImageView: ImageView? = null

    private var contentContainerAdapter: NewHelperEntranceAdapter? = null

    private var dataList: MutableList<NewHelperEntranceDataBean> = mutableListOf()

    private var mHandler: Handler? = null
    /**
     * Flag given to the next appended bean; it flips after every append.
     */
    private var isCurrentShowDefaultContext = true
    /**
     * Starts at 2, the last seeded position, and is raised before each append, so it always
     * indexes the newest bean, which is the scroll target.
     */
    private var mCurrentShowIndex = 2

    private var mDefaultContent = "找货小助手"
    private var mTipsContent = "今天去哪找货？"

    /**
     * When true, every append schedules the next one. When false, the next one is scheduled only
     * if the flag has just flipped back to true.
     */
    private var scrollerAble = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    fun initView() {

        LayoutInflater.from(mContext).inflate(R.layout.view_intelligence_new_helper, this, true)
        contentContainer = findViewById(R.id.content_container)
        mRootView = findViewById(R.id.root_view)

        mImageView = findViewById(R.id.head_image)
        contentContainer?.layoutManager = NewHelperRecycleLayoutManager(mContext)

        contentContainerAdapter = NewHelperEntranceAdapter(mContext)

        contentContainer?.adapter = contentContainerAdapter

        // Every touch is consumed, and a click fires on ACTION_DOWN rather than on release.
        setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {

                    MotionEvent.ACTION_DOWN -> performClick()
                }
                return true
            }
        })

        contentContainer?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var distance = 0.0f

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Fading starts only after the first append, when there are items at index-2 and
                // index-1 to fade.
                if (mCurrentShowIndex <= 2) return

                // dy accumulates across one scroll. For example, if 24 dp is 72 px and the total
                // dy is 36, both faded items sit at alpha 0.5.
                distance += dy
                val holder1 =
                    recyclerView.findViewHolderForAdapterPosition(mCurrentShowIndex - 2)?.itemView
                val holder2 =
                    recyclerView.findViewHolderForAdapterPosition(mCurrentShowIndex - 1)?.itemView
                holder1?.alpha = 1f - distance * 1.0f / ScreenUtil.dp2px(mContext, 24)
                holder2?.alpha = distance * 1.0f / ScreenUtil.dp2px(mContext, 24)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Resetting at idle makes the next scroll fade from zero again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    distance = 0.0f
                }
            }
        })
    }

    //追加一条并滚动到该条
    private fun addViewAndScroll() {
        // The index is raised before the add so it matches the new bean's position: with three
        // beans it goes from 2 to 3, and the bean lands at position 3.
        mCurrentShowIndex++
        dataList.add(
            NewHelperEntranceDataBean(
                isCurrentShowDefaultContext,
                mDefaultContent,
                mTipsContent
            )
        )
        contentContainerAdapter?.setData(dataList)
        scrollerToNext()
        isCurrentShowDefaultContext = !isCurrentShowDefaultContext

        val isNeedScroller: Boolean = isCurrentShowDefaultContext
        // This is equivalent to scrollerAble || isNeedScroller. The post happens only if a Handler
        // exists, and onStop sets it to null.
        if (scrollerAble || (!scrollerAble && isNeedScroller)) {
            mHandler?.postDelayed(mRunnable, 4000);
        }
    }

    private fun scrollerToNext() {
        contentContainer?.smoothScrollToPosition(mCurrentShowIndex)
    }

    //对外
    fun setContent(defaultContent: String, tipsContent: String) {
        mDefaultContent = defaultContent
        mTipsContent = tipsContent

        // Existing beans are rewritten too, so entries already on screen show the new text.
        initDataContent(dataList)
        contentContainerAdapter?.setData(dataList)
    }

    private fun initDataContent(data: List<NewHelperEntranceDataBean>?) {
        if (CollectionUtil.isNotEmpty(data)) {
            data?.forEach { it ->
                it.mDefaultContent = mDefaultContent
                it.mTipsContent = mTipsContent
            }
        }
    }

    fun onStart() {
        // An existing Handler means the view has already started, so a second call does nothing.
        if (mHandler != null) return
        // The list is seeded only on the first start; later starts reuse the list and the current
        // index.
        if (CollectionUtil.isEmpty(dataList)) {

            dataList.add(NewHelperEntranceDataBean(true, mDefaultContent, mTipsContent))
            dataList.add(NewHelperEntranceDataBean(true, mDefaultContent, mTipsContent))
            dataList.add(NewHelperEntranceDataBean(false, mDefaultContent, mTipsContent))

            contentContainerAdapter?.setData(dataList)
        }
        if (scrollerAble) {
            mHandler = Handler()
            mHandler?.postDelayed(mRunnable, 4000);
        } else {
            if (!isCurrentShowDefaultContext) {
                addViewAndScroll()
            }
        }

    }

    private var mRunnable = Runnable { addViewAndScroll() }

    fun onStop() {
        // A null token removes every pending callback and message on this Handler.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
    }

    fun setScrollerAble(mScrollerAble: Boolean) {
        scrollerAble = mScrollerAble
    }

    fun setImageUri(uri: String?) {
        // A null or empty URI leaves the current image unchanged.
        if (TextUtils.isEmpty(uri)) return
        mImageView?.let { ImageLoader.with(mContext).load(Uri.parse(uri)).into(it) }
    }

    /**
     * Intercepting every event keeps the RecyclerView from getting touches, so the list moves only
     * through smoothScrollToPosition.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
