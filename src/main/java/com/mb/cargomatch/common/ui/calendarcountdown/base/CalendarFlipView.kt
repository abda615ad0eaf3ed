package com.mb.cargomatch.common.ui.calendarcountdown.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.mb.cargomatch.common.ui.calendarcountdown.adapter.CalendarFlipAdapter

/**
 * 翻页数字牌：显示适配器某一页，flipTo 直接跳到某页，peakPrevious 翻到上一页（0 翻回最后一页）
 */
class CalendarFlipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var adapter: CalendarFlipAdapter? = null
        set(value) {
            field = value
            show(current)
        }

    private var current = 0
    private var overFlipMode = OverFlipMode.GLOW
    private var pageView: View? = null

    fun setOverFlipMode(mode: OverFlipMode) {
        overFlipMode = mode
    }

    fun flipTo(position: Int) {
        show(position)
    }

    // Flips one page back; with animate the card folds down and opens on the new page.
    fun peakPrevious(animate: Boolean) {
        val count = adapter?.count ?: return
        val previous = if (current > 0) current - 1 else count - 1
        if (!animate) {
            show(previous)
            return
        }
        animate().cancel()
        scaleY = 1f
        animate().scaleY(0f).setDuration(FLIP_DURATION).withEndAction {
            show(previous)
            animate().scaleY(1f).setDuration(FLIP_DURATION).start()
        }.start()
    }

    private fun show(position: Int) {
        val adapter = adapter ?: return
        if (adapter.count == 0) return
        current = position.coerceIn(0, adapter.count - 1)
        val view = adapter.getView(current, pageView, this)
        if (view !== pageView) {
            removeAllViews()
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            pageView = view
        }
    }

    companion object {
        private const val FLIP_DURATION = 150L
    }
}
