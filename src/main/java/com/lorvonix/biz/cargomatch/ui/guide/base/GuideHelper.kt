/*
 * Lays a full-screen guide overlay over the activity's decor view and turns taps on it into
 * actions. show() copies the builder's styling into a GuideView, sets the highlighted rectangle,
 * adds component views and attaches the overlay. The helper's touch listener records where and
 * when a finger went down. On release, a tap inside the highlight runs highTargetAreaClickListener
 * or dismisses, and a tap elsewhere dismisses only when outSideCancellable is set. show() must run
 * first, because dismiss and the touch code read the builder and overlay it stores.
 */
package com.lorvonix.biz.cargomatch.ui.guide.base

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.mb.cargomatch.common.ui.guide.base.GuideView
import com.lorvonix.biz.cargomatch.ui.guide.JumpComponent
import kotlin.math.abs

class GuideHelper : View.OnTouchListener {

    /**
     * Null until show() attaches the overlay; dismiss() and onHandUp() both work on this view.
     */
    private var mGuideView: GuideView? = null
    private var builder: GuideBuilder? = null


    /**
     * Raw screen coordinates and wall-clock time of the last ACTION_DOWN, compared at ACTION_UP to
     * decide whether the gesture was a tap.
     */
    private var handDownX = 0F
    private var handDownY = 0F
    private var lastDownTime: Long = 0

    fun show(activity: Activity, builder: GuideBuilder) {
        val window = activity.window
        val root = window.decorView as ViewGroup
        this.builder = builder
        val guideView = GuideView(
            activity
        )
        guideView.setFullingColor(builder.fullBackGroundColor)
        guideView.setFullingAlpha(builder.fullAlpha)
        guideView.setHighTargetCorner(builder.highTargerConer)
        guideView.setPadding(builder.padding)
        guideView.setPaddingLeft(builder.paddingLeft)
        guideView.setPaddingTop(builder.paddingTop)
        guideView.setPaddingRight(builder.paddingRight)
        guideView.setPaddingBottom(builder.paddingBottom)
        guideView.setHighTargetGraphStyle(builder.highTargetStyle)
        guideView.setOverlayTarget(false)

        // The root's on-screen origin is passed along with the anchor view when the anchor's
        // rectangle is computed.
        val location = GuideComponentUtil.getViewInScreen(root)
        val left = location[0]
        val top = location[1]

        builder.targetAnchorView?.let {
            guideView.setTargetRect(GuideComponentUtil.getViewAbsRect(it, left, top))
            if (builder.useViewBitmapAsOverLay) {
                guideView.setBtimapFromView(it)
            }
        }
        // Set after the anchor's rectangle, so an explicit targetRect wins when the builder
        // supplies both.
        builder.targetRect?.let {
            guideView.setTargetRect(it)
        }

        guideView.setOnTouchListener(this)
        builder.guideComponents?.forEach { component ->
            val inflater = activity.layoutInflater
            val view = GuideComponentUtil.componentToView(inflater, component)
            guideView.addView(view)
            if (component is JumpComponent) { //我们认为jump是个跳过引导的行为，而不是高亮区域的行为
                view.setOnClickListener {
                    // With no listener of its own, a jump component dismisses the guide; with one,
                    // only that listener runs and the overlay stays up unless the listener
                    // dismisses it.
                    if (component.clickListener() == null) {
                        dismiss()
                    } else {
                        component.clickListener()?.onClick(view)
                    }
                }
            } else {
                component?.clickListener()?.let {
                    view.setOnClickListener(it)
                }
            }
        }
        mGuideView = guideView
        root.addView(mGuideView)
        builder.onVisibilityChangedListener?.onShown()
    }


    fun dismiss() {
        mGuideView?.let {
            val parent = it.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(it)
            }
        }
        // Only the view removal is guarded, so calling dismiss twice notifies onDismiss twice.
        builder?.onVisibilityChangedListener?.onDismiss()
    }


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        //here we handle the click event by ourself
        //just handle the click event
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                handDownX = event.rawX
                handDownY = event.rawY
                lastDownTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> onHandUp(event)
            else -> {
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture,
        // such as ACTION_UP, coming to this listener.
        return true
    }

    private fun onHandUp(event: MotionEvent) {
        val currentTimeMillis = System.currentTimeMillis()
        // 按下到抬起的时长不超过600毫秒才算点击
        val isClick = currentTimeMillis - lastDownTime <= 600
        // 手指点击时要固定住，移动超过50像素则不算点击
        val hadMove = abs(event.rawX - handDownX) > 50 || abs(event.rawY - handDownY) > 50
        // For example, a press held 700 ms, or a release 60 px from the press point, is ignored
        // entirely and nothing is dismissed.
        if (!isClick || hadMove) {
            return
        }
        mGuideView?.apply {
            // Both the press and release points must fall in targetRect; a press inside that is
            // released just outside is handled as an outside tap.
            if (GuideComponentUtil.isHighAreaClicked(this.targetRect, handDownX, handDownY) &&
                GuideComponentUtil.isHighAreaClicked(this.targetRect, event.rawX, event.rawY)
            ) {
                if (builder?.highTargetAreaClickListener == null) {
                    dismiss()
                } else {
                    // The listener receives null rather than a view.
                    builder?.highTargetAreaClickListener?.onClick(null)
                }
                return
            }
            builder?.apply {
                if (outSideCancellable) {
                    dismiss()
                }
            }
        }
    }


}
