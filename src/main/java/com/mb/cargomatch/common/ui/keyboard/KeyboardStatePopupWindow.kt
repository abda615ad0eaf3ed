/*
 * Detects the soft keyboard by showing a zero-width, full-height popup that the input method
 * resizes. On every global layout it compares the popup's visible bottom with the root height. A
 * changed difference is pushed to KeyBoardChangeUtil, which notifies the listeners registered
 * there. release detaches the layout listener and unregisters one listener.
 */
package com.mb.cargomatch.common.ui.keyboard

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * 监听软键盘高度：一个全高、零宽、随输入法缩放的透明弹窗，每次布局时比较其可见高度与总高度，
 * 高度差变化时通知 KeyBoardChangeUtil 的监听者
 */
class KeyboardStatePopupWindow(context: Context, private val anchorView: View) : PopupWindow(context) {
    private val contentView: View = View(context)
    /**
     * Starts at -1, which no measured height can equal, so the first layout always reports, even a
     * hidden keyboard as 0.
     */
    private var lastHeightDifference = -1

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        val totalHeight = contentView.rootView.height
        // Example: a root height of 2000 with a visible bottom of 1200 reports 800. A negative
        // result is clamped to 0.
        val heightDifference = (totalHeight - rect.bottom).coerceAtLeast(0)
        if (heightDifference != lastHeightDifference) {
            lastHeightDifference = heightDifference
            KeyBoardChangeUtil.notifyHeightChanged(heightDifference)
        }
    }

    init {
        setContentView(contentView)
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        // Resize mode together with INPUT_METHOD_NEEDED makes the keyboard shrink this popup, and
        // that shrink is what the layout listener measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // Showing is deferred to the anchor's message queue. It is skipped if the popup is already
        // showing or the anchor has no window token yet.
        anchorView.post {
            if (!isShowing && anchorView.windowToken != null) {
                showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }

    // Stops watching the keyboard and takes the listener off the shared list.
    fun release(listener: KeyBoardChangeUtil.OnSoftInputChangedListener?) {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        if (listener != null) {
            KeyBoardChangeUtil.listeners.remove(listener)
        }
    }
}
