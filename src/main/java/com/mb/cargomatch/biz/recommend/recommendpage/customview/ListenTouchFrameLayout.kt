package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The listen page's root. It watches the user's touches: once no touch came for the no-action
 * interval (seconds, 0 turns it off), its no-action listeners run, e.g. to show a hint. A touch
 * or a change of the page's state starts the wait again.
 */
class ListenTouchFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var noActionInterval = 0
    private val noActionListeners = mutableListOf<Runnable>()
    private val searchHiddenPages = mutableSetOf<String>()
    private val noActionRunnable = Runnable { noActionListeners.forEach { it.run() } }

    /** True while the page of that name hides its search bar. */
    fun isMainSearchHidden(pageName: String?): Boolean = searchHiddenPages.contains(pageName)

    fun setNoActionInterval(seconds: Int) {
        noActionInterval = seconds
        handleStatusChanged()
    }

    fun addNoActionListener(listener: Runnable) {
        noActionListeners.add(listener)
    }

    /** The tab or its data changed, so the wait starts again. */
    fun handleStatusChanged() {
        handler.removeCallbacks(noActionRunnable)
        if (noActionInterval > 0 && isAttachedToWindow) {
            handler.postDelayed(noActionRunnable, noActionInterval * 1000L)
        }
    }

    fun handleMainSearchStatusChanged(pageName: String?, hidden: Boolean) {
        pageName ?: return
        if (hidden) searchHiddenPages.add(pageName) else searchHiddenPages.remove(pageName)
        handleStatusChanged()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.actionMasked == MotionEvent.ACTION_UP || ev?.actionMasked == MotionEvent.ACTION_CANCEL) {
            handleStatusChanged()
        } else if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(noActionRunnable)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        handleStatusChanged()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(noActionRunnable)
        super.onDetachedFromWindow()
    }
}
