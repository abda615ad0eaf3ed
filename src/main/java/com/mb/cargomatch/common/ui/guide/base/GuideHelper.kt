/*
 * Builds a GuideView from a GuideBuilder, attaches it to the activity's decor view and handles its
 * touches. show copies the builder's visual settings and sets the highlight rectangle. It then
 * adds one child view per component and fires onShown. dismiss detaches the view and fires
 * onDismiss. The helper keeps the builder and the view between show and dismiss. As the view's
 * touch listener, it turns a short, still tap into either a highlight click or an outside dismiss.
 */
package com.mb.cargomatch.common.ui.guide.base

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.lorvonix.biz.cargomatch.ui.guide.JumpComponent
import com.mb.cargomatch.common.ui.guide.base.GuideComponentUtil.componentToView
import com.mb.cargomatch.common.ui.guide.base.GuideComponentUtil.getViewAbsRect
import com.mb.cargomatch.common.ui.guide.base.GuideComponentUtil.getViewInScreen
import com.mb.cargomatch.common.ui.guide.base.GuideComponentUtil.isHighAreaClicked

class GuideHelper : View.OnTouchListener {
    /**
     * Raw position and time of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a
     * swipe or a long press.
     */
    private var handDownX: Float = 0.toFloat()
    private var handDownY: Float = 0.toFloat()
    private var lastDownTime  = 0L

    private var mGuideView: GuideView? = null
    private var builder : GuideBuilder? =null

    fun show(activity: Activity, builder: GuideBuilder) {
        val decorView = activity.window.decorView
        val decorViewGroup = decorView as ViewGroup

        this.builder = builder

        val guideView = GuideView(activity)
        guideView.fullingColor = builder.fullBackGroundColor
        guideView.fullingAlpha = builder.fullAlpha
        guideView.highTargetCorner = builder.highTargerConer
        guideView.padding = builder.padding
        guideView.paddingLeft = builder.paddingLeft
        guideView.paddingTop = builder.paddingTop
        guideView.paddingRight = builder.paddingRight
        guideView.paddingBottom= builder.paddingBottom

        guideView.highTargetGraphStyle = builder.highTargetStyle

        guideView.setOverlayTarget(false)
        // The decor view's window position is subtracted from the anchor's position, so the
        // rectangle is in the decor view's own coordinates.
        val decorRect = getViewInScreen(decorViewGroup)
        val offsetX = decorRect[0]
        val offsetY = decorRect[1]

        if (builder.targetAnchorView!=null){
            guideView.setTargetRect(getViewAbsRect(builder.targetAnchorView!!,offsetX,offsetY))
            if(builder.useViewBitmapAsOverLay){
                guideView.setBtimapFromView(builder.targetAnchorView!!)
            }
        }
        // Applied after the anchor view's rectangle, so an explicit targetRect replaces it.
        if (builder.targetRect!=null){
            guideView.setTargetRect(builder.targetRect!!)
        }

        guideView.setOnTouchListener(this)

        if (builder.guideComponents!=null){
            for (component in builder.guideComponents!!) {
                val view = componentToView(activity.layoutInflater,component)
                guideView.addView(view)
                // A JumpComponent always gets a listener: its own click listener if it has one,
                // otherwise a dismiss. Other components are clickable only when they supply a
                // listener.
                if (component is JumpComponent){
                    view.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            if (component.clickListener() == null) {
                                dismiss()
                            }else{
                                component.clickListener()?.onClick(view)
                            }
                        }
                    })
                }else{
                    component.clickListener()?.let { view.setOnClickListener(it) }
                }

            }
        }
        mGuideView = guideView

        // Added last, so the overlay sits above the activity's existing content.
        decorViewGroup.addView(guideView)

        builder.onVisibilityChangedListener?.onShown()
    }

    fun dismiss() {
        if (mGuideView != null) {
            // After the first removal the parent is null, so a repeated dismiss removes nothing
            // but still calls onDismiss.
            val parent = mGuideView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(mGuideView)
            }
        }
        if (builder!=null){
            builder?.onVisibilityChangedListener?.onDismiss()
        }
    }


    /**
     * Always returns true, so touches that reach the overlay itself never pass to views below it;
     * a null event is consumed too.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handDownX = event.getRawX()
                handDownY = event.getRawY()

                lastDownTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> this.onHandUp(event)
        }

       return true
    }

    private fun onHandUp(event: MotionEvent) {
        // Counts as a tap only if released within 600 ms of the press and moved no more than 50 px
        // on either axis; any other gesture is ignored.
        if (System.currentTimeMillis() - lastDownTime <= 600) {

            //是否滑动
            if (Math.abs(event.getRawX() - handDownX) > 50 || Math.abs(event.getRawY() - handDownY) > 50) {
                return
            }

            //点击高亮区域时回调监听，否则按设置消失
            if (mGuideView != null) {
                // Both press and release must fall inside the highlight, so a tap that starts
                // inside and ends outside is handled as an outside tap.
                if (isHighAreaClicked(mGuideView!!.targetRect!!, handDownX, handDownY) && isHighAreaClicked(mGuideView!!.targetRect!!, event.getRawX(), event.getRawY())) {
                    if (builder?.highTargetAreaClickListener==null){
                        dismiss()
                    }else{
                        // The listener receives null as its view.
                        builder?.highTargetAreaClickListener?.onClick(null)
                    }
                    return
                }
                // A tap outside the highlight dismisses only when outSideCancellable is true;
                // otherwise it is swallowed.
                if (builder!=null && builder!!.outSideCancellable){
                    dismiss()
                }
            }
        }
    }
}
