/*
 * A floating bubble that shows a start and an end text, slides up into view, slides back down
 * after a delay, and on tap opens a routed link and records tracking events. Callers fill its text
 * and tracking fields through initData before calling show. show declines to run when the bubble
 * is already visible or when currentPageName names one of the two intelligence pages. The
 * isShowing flag is set in startAnimation and cleared only when the slide-down animation ends, so
 * show, startAnimation and backAnimation share it.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.xavier.XRouter

class IntelligenceFloatView : RelativeLayout {

    private var startText: TextView? = null
    private var endText: TextView? = null
    private var mContainer: RelativeLayout? = null
    /**
     * Stays true from the start of the slide-up until the slide-down finishes, so show calls
     * during that window do nothing.
     */
    private var isShowing = false
    /**
     * Vertical offset of the slide, in pixels, since TranslateAnimation takes absolute values; it
     * is used as the start offset on entry and as the end offset on exit.
     */
    private val animationHeight = 120f
    private val mPostHandler = Handler()
    /**
     * Stays empty until initData sets it, so a tap before then routes an empty string.
     */
    private var jumpUrl: String = ""
    private var pushId: String? = null
    private var intentId: String? = null
    private var cargoId: String? = null
    private var type: String? = null
    private var currentPageName: String? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.layout_intelligence_float_view_layout, this)
        startText = findViewById(R.id.start_text)
        endText = findViewById(R.id.end_text)
        mContainer = findViewById(R.id.root)
        mContainer?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Navigation happens first, then a click event is sent with the same five
                    // parameters as the view exposure in show.
                    XRouter.resolve(context, jumpUrl).start(context)
                    CMModuleHelper.getTracker()
                        .exposure(PAGE_NAME, "cargo_bubble_click")
                        .region(PAGE_REGION)
                        .param("pushid", pushId)
                        .param("cargo_id", cargoId)
                        .param("intent_precid", intentId)
                        .param("current_page", currentPageName)
                        .param("recall_type", type)
                        .track()
                }
            })
        }

    }

    fun initData(
        mStartText: String, mEndText: String, mUri: String, mPushId: String, mIntentId: String,
        mCargoId: String, mType: String, mCurrentPageName: String
    ) {
        mStartText.let {
            startText?.text = it
        }
        mEndText.let {
            endText?.text = it
        }

        jumpUrl = mUri
        pushId = mPushId
        intentId = mIntentId
        cargoId = mCargoId
        type = mType
        currentPageName = mCurrentPageName
    }


    fun show() {
        // The guard prevents a second page view and a second hide timer from being queued while
        // the bubble is already up.
        if (isShowing || isInMainPage()) {
            return
        }
        CMModuleHelper.getTracker().pv(PAGE_NAME).track()
        CMModuleHelper.getTracker()
            .exposure(PAGE_NAME, "cargo_bubble_view")
            .region(PAGE_REGION)
            .param("pushid", pushId)
            .param("cargo_id", cargoId)
            .param("intent_precid", intentId)
            .param("current_page", currentPageName)
            .param("recall_type", type)
            .track()
        startAnimation()
        // Hide the bubble again after it has been shown for 7 seconds
        mPostHandler.postDelayed(object : Runnable {
            override fun run() {
                backAnimation()
            }
        }, 7 * 1000L)
    }

    fun startAnimation() {
        isShowing = true
        visibility = View.VISIBLE
        // Moves from Y=120 to Y=0 over 1000 ms, so the bubble rises into its laid-out position;
        // fillAfter keeps it there once the animation ends.
        val startTranslateAnimation = TranslateAnimation(
            0f, 0f,
            animationHeight, 0f
        )
        startTranslateAnimation.duration = 1000
        startTranslateAnimation.fillAfter = true
        startTranslateAnimation.isFillEnabled = true
        this.startAnimation(startTranslateAnimation)
    }

    fun backAnimation() {
        // This is the reverse of the entry animation, moving from Y=0 to Y=120. The listener below
        // finishes the hide.
        this.animation = TranslateAnimation(
            0f, 0f,
            0f, animationHeight
        )
        animation.duration = 1000
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(p0: Animation?) {
                // Setting GONE and clearing isShowing only here lets the next show run after the
                // slide-out completes. The reported duration is the fixed 7000, not a measured
                // time.
                this@IntelligenceFloatView.visibility = View.GONE
                isShowing = false
                CMModuleHelper.getTracker().pvDuration(PAGE_NAME, 7000).track()
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

        })
        this.startAnimation(animation)
    }

    fun isInMainPage(): Boolean {
        return currentPageName == IntelligenceCargoFragment.PAGE_NAME || currentPageName == IntelligenceActivity.pageName
    }


    companion object {
        /**
         * The private setters make these values readable from outside but writable only inside
         * this class.
         */
        var PAGE_NAME = "trucora_listen_cargo_bubble"
            private set
        var PAGE_REGION = "cargolist"
            private set
    }


}
