/*
 * Animates a text view by cycling its initial text through zero to three trailing dots every 320
 * ms. The constructor builds the four frames from the text present at construction. The attach and
 * visibility callbacks start a self-rescheduling Runnable on the view's handler. The loop ends on
 * its own once the view is hidden or detached, because startIntervalTask then refuses to post.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class LoadingTextView : AppCompatTextView {
    val TAG = "LoadingTextView"
    var index = 0
    var list = arrayOf(".", "..", "...")
    private var detached = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // For example, "Loading" yields "Loading", "Loading.", "Loading.." and "Loading...", and
        // text set later is overwritten by these frames.
        list = arrayOf(
            text.toString(),
            StringBuilder().append(text).append('.').toString(),
            StringBuilder().append(text).append("..").toString(),
            StringBuilder().append(text).append("...").toString()
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            startIntervalTask()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        if (visibility == VISIBLE) {
            startIntervalTask()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
    }

    private fun startIntervalTask() {
        if (visibility != VISIBLE || detached || handler == null) {
            return
        }
        // Removing first means the visibility and attach callbacks, both firing, still leave only
        // one pending task instead of two parallel loops.
        handler.removeCallbacks(runTask)
        handler.postDelayed(runTask, 320)
    }

    private val runTask = object : Runnable {
        override fun run() {
            this@LoadingTextView.text = list[index]
            // Index wraps after 3 so it stays within the four frames built in the constructor.
            index++
            if (index >= 4) {
                index = 0
            }
            // Posts the next frame only while the view stays visible and attached.
            startIntervalTask()
        }
    }
}
