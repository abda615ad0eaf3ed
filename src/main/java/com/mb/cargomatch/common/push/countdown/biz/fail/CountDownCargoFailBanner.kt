/*
 * Shows a failed countdown-cargo push as a short in-app banner. The banner copies the PushMessage,
 * its sound URL and segments, and uses its push id as the tag; the display duration comes from the
 * payload. Its holder adds a code-built CountDownBannerFailView to the layout's root. initEvent
 * wires up clicks and swipe-to-top on that root, and initData stores the banner's click listener
 * and passes the payload to the view, so clicks do nothing until initData has run. A click first
 * notifies the listener, then starts any Intent it creates, but only from a live Activity.
 */
package com.mb.cargomatch.common.push.countdown.biz.fail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.mb.cargomatch.R
import com.mb.cargomatch.common.ui.widgets.AutoHeightMeasuredFrameLayout
import com.lorvonix.lib.appbanner.BannerHolder
import com.lorvonix.lib.appbanner.BaseBanner
import com.lorvonix.lib.appbanner.IBannerView
import com.lorvonix.lib.appbanner.OnBannerClickListener
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil
import com.lorvonix.lib.push.PushMessage
import java.lang.ref.WeakReference

//倒计时货源失败Banner
class CountDownCargoFailBanner constructor(pushMessage: PushMessage) : BaseBanner() {
    init {
        referPush = pushMessage
        onlineSoundUrl = pushMessage.soundUrl
        onlineSoundSegments = pushMessage.soundSegmentUrls
        tag = pushMessage.pushId
        // When the payload has no numeric "duration", the fallback is 5 * 1000 = 5000.
        duration =
            pushMessage.payload.optInt("duration", 5 * 1000)
    }

    override fun getBannerHolder(): BannerHolder<out BaseBanner> {
        // The holder gets referPush, which the init block has already set.
        return CountDownCargoFailHolder(referPush)
    }

    class CountDownCargoFailHolder constructor(pushMessage: PushMessage) :
        BannerHolder<CountDownCargoFailBanner>() {
        /**
         * Held weakly so the holder does not keep the context alive; it is read again on each
         * click and may then be gone.
         */
        var softContext: WeakReference<Context>? = null

        private var mRoot: AutoHeightMeasuredFrameLayout? = null
        private var mDefaultView: CountDownBannerFailView? = null
        private var onBannerClickListener: OnBannerClickListener? = null
        var template: String = ""

        override fun getLayoutId(): Int {
            return R.layout.layout_container
        }

        override fun getViewViewType(): String {
            return "CountDownCargoFailHolder"
        }

        override fun initViews(view: View) {
            mRoot = view.findViewById(R.id.root)
            // The fail view is created in code with the root's context instead of being inflated,
            // then added at full width and wrapped height.
            mDefaultView = CountDownBannerFailView(mRoot?.context)
            //将view添加进mRoot中去
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            mDefaultView?.layoutParams = params
            mRoot?.addView(mDefaultView)
        }

        override fun initEvent(view: IBannerView?, context: Context?) {
            // A missing context or view leaves the banner with no click or drag handling.
            if (context == null || view == null) {
                return
            }
            softContext = WeakReference(context)
            mRoot?.setOnClickListener { v ->
                if (onBannerClickListener != null && !FastClickUtil.isFastDoubleClick(v.id)) {
                    onBannerClickListener!!.onClick(v.context)
                    val intent: Intent? =
                        onBannerClickListener!!.createIntent(v.context)
                    if (softContext != null) {
                        val context2 = softContext!!.get()
                        if (context2 != null && intent != null) {
                            // Navigation is dropped when the stored context has been collected, is
                            // not an Activity, or is finishing or destroyed.
                            if (isContextAlive(context2)) {
                                context2.startActivity(intent)
                            }
                        }
                    }
                }
            }
            mRoot?.setOnTouchToTopListener(object :
                AutoHeightMeasuredFrameLayout.onTouchToTopListener {
                override fun onTouchToTop() {
                    // Dragging the root up to the top dismisses the banner through the IBannerView
                    // passed to initEvent.
                    view.hide()
                }
            })
        }

        override fun initData(myBanner: CountDownCargoFailBanner?) {
            // Without a banner or push, nothing is rebound and any listener from an earlier
            // initData stays.
            if (myBanner == null || myBanner.referPush == null) {
                return
            }
            onBannerClickListener = myBanner.onBannerClickListener
            mDefaultView?.setData(myBanner.referPush.payload)
        }

        companion object {
            private fun isActivityAlive(activity: Activity): Boolean {
                return !activity.isFinishing && !activity.isDestroyed
            }

            /**
             * Checks if is context alive boolean.
             *
             * @param context the context
             * @return the boolean
             */
            fun isContextAlive(context: Context): Boolean {
                // Any context that is not an Activity, such as an Application, gives false; an
                // Activity must also be neither finishing nor destroyed.
                return context is Activity && isActivityAlive(context)
            }
        }
    }
}
