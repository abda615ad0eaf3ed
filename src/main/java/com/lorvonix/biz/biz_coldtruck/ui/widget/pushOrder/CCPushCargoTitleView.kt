/*
 * Shows the first cargo of a push-order response in one of two stacked item views and swaps
 * between them with slide animations. onDataPrepared decides what happens. An empty list hides
 * both views and drops pending swaps. A cargoId equal to the one already shown changes nothing. A
 * new cargo appears at once the first time; otherwise it appears after TRANSLATE_DELAY through
 * mHandler. Each view's tag holds the item it shows, and a null tag marks the view as free, which
 * is how performTranslate picks which view to fill.
 */
package com.lorvonix.biz.biz_coldtruck.ui.widget.pushOrder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCardInfoResp
import com.lorvonix.biz.biz_coldtruck.model.resp.PushOrderCargoItem
import com.lorvonix.biz.cargo.impl.R

import kotlinx.android.synthetic.main.cc_layout_push_cargo_title.view.*

class CCPushCargoTitleView : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.cc_layout_push_cargo_title, this)
    }

    private var data: PushOrderCardInfoResp? = null
    fun onDataPrepared(data: PushOrderCardInfoResp?) {
        data?.let {
            this.data = it
            val cargoList = it.cargoList
            // A null or empty list clears both views and their tags and removes any queued swap,
            // so nothing is shown.
            if (cargoList.isNullOrEmpty()) {
                item_view1.visibility = View.GONE
                item_view1.clearAnimation()
                item_view2.visibility = View.GONE
                item_view2.clearAnimation()
                item_view1.tag = null
                item_view2.tag = null
                this.currView = null
                mHandler.removeMessages(0)
                return
            }
            val first = cargoList[0]
            // The exposure of the first cargo is reported only while this view is actually on
            // screen.
            val tracker = isShown
            if (tracker) {
                CCPushCargoReporter.trackerItemView(first, 1);
            }
            val currView = currView
            if (currView != null) {
                val data = currView.tag as? PushOrderCargoItem
                // 当前展示的已是同一货源时不再切换
                if (data != null && data.cargoInfo?.cargoId == first.cargoInfo?.cargoId) {
                    return
                }
                // The message carries the new item, and mHandler passes it to performTranslate
                // after TRANSLATE_DELAY milliseconds.
                mHandler.sendMessageDelayed(Message.obtain().apply {
                    what = 0
                    obj = first
                }, TRANSLATE_DELAY
                )
            } else {
                performTranslate(first)
            }
        }
    }

    /**
     *   ___
     *  |   |
     *  |   |  <---目标view
     *  |  2|
     *  |1__|
     *     ｜
     *动画方向
     */
    private fun performTranslate(data: PushOrderCargoItem?) {
        data?.let {
            // Fills whichever view has no tag; while one view shows an item the other is free, so
            // the two views alternate.
            val currView = if (item_view1.tag == null) item_view1 else item_view2
            currView.setData(data)
            nextView = currView
            // The outgoing view animates out only if it is visible, then it is hidden and its tag
            // cleared, which frees it for the next swap.
            this.currView?.let {
                if (it.isShown) {
                    it.startAnimation(mOutAnimation)
                }
                it.visibility = GONE
                it.tag = null
            }
            nextView?.let {
                // There is no enter animation on the first show, because this.currView is still
                // null at that point.
                if (this.currView != null && it.isShown) {
                    it.startAnimation(mInAnimation)
                }
                it.visibility = View.VISIBLE
                this.currView = nextView
                it.tag = data
            }
        }
    }

    private var nextView: View? = null;
    private var currView: View? = null
    private val mInAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.enter_bottom)
    private val mOutAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.exit_top)
    // The Handler is bound to the looper of the thread that creates the view, and its queued
    // messages are removed only in the empty-list branch.
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            (msg.obj as? PushOrderCargoItem)?.let { performTranslate(it) }
        }
    }

    companion object {
        const val TRANSLATE_DELAY = 1000L
    }
}
