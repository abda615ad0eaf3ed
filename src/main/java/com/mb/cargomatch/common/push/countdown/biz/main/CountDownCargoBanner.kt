/*
 * Turns a push message into a timed in-app banner whose holder shows the push payload in a
 * CountDownBannerView. The holder's lifecycle runs initViews to build the view tree, then
 * initEvent to wire click and swipe-to-top handling, then initData to pass in the click listener
 * and payload. The click handler reads the listener only when a tap happens, so a tap before
 * initData has run does nothing. Intents are started only from an Activity that is still running.
 */
package com.mb.cargomatch.common.push.countdown.biz.main

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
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

class CountDownCargoBanner(pushMessage: PushMessage) : BaseBanner()  {
    init {
        referPush(pushMessage)
        setOnlineSoundUrl(pushMessage.getSoundUrl())
        setOnlineSoundSegments(pushMessage.getSoundSegmentUrls())
        setTag(pushMessage.getPushId())
        // Display duration comes from the payload's "duration" entry; when that entry is absent,
        // the default 5 * 1000, i.e. 5000, is used.
        setDuration(pushMessage.payload.optInt("duration", 5 * 1000))
    }

    override fun getBannerHolder(): BannerHolder<out BaseBanner> {
        // Each call builds a new holder for the push this banner refers to.
        return CountDownCargoHolder(referPush)
    }

    class CountDownCargoHolder(pushMessage: PushMessage) : BannerHolder<CountDownCargoBanner>() {
        var template: String = ""


        override fun getLayoutId(): Int {
            return R.layout.layout_container
        }

        override fun initViews(view: View?) {
            // The root must be an AutoHeightMeasuredFrameLayout, since initEvent sets the
            // touch-to-top listener on it.
            mRoot = view!!.findViewById(R.id.root)
            mDefaultView = CountDownBannerView(mRoot?.context)
            // Full width, with height sized to the view's content.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mDefaultView?.layoutParams = params
            mRoot?.addView(mDefaultView)
        }

        private var mDefaultView: CountDownBannerView? = null
        private var mRoot: AutoHeightMeasuredFrameLayout? = null
        private var onBannerClickListener: OnBannerClickListener? = null
        var softContext: WeakReference<Context>? = null


        override fun initEvent(view: IBannerView?, context: Context?) {
            if (context == null || view == null) {
                return
            }
            // Only a weak reference is kept, so the holder does not keep the context alive. Once
            // the context has been collected, taps still notify the listener but start nothing.
            softContext = WeakReference(context)
             mRoot?.setOnClickListener(object : View.OnClickListener{
                 override fun onClick(v: View) {
                     if (onBannerClickListener == null) {
                         return
                     }
                     // A tap that FastClickUtil reports as a fast double click for this view id is
                     // dropped before the listener sees it.
                     if (FastClickUtil.isFastDoubleClick(v.id)) {
                         return
                     }
                     onBannerClickListener!!.onClick(v.context)
                     val intent = onBannerClickListener!!.createIntent(v.context)
                     softContext?.get()?.let {
                         // A null intent ends the handler here, after the listener's onClick has
                         // already run.
                         if (intent == null) {
                             return
                         }

                         // An Application or Service context fails this check, so only a live
                         // Activity ever starts the intent.
                         if (isContextAlive(it)) {
                             it.startActivity(intent)
                         }
                     }
                 }
             })

            mRoot?.setOnTouchToTopListener(object : AutoHeightMeasuredFrameLayout.onTouchToTopListener {
                override fun onTouchToTop() {
                    // Swiping the banner up to the top hides it through the banner view passed to
                    // initEvent.
                    view.hide()
                }
            })
        }

        override fun initData(myBanner: CountDownCargoBanner?) {
            if (myBanner == null || myBanner.referPush == null) {
                return
            }
            onBannerClickListener = myBanner.onBannerClickListener
            mDefaultView?.setData(myBanner.referPush.payload)
        }

        override fun getViewViewType(): String {
            // The type string includes the mutable template field, so holders with different
            // template values report different view types.
            return "countdowncargoholder.$template"
        }

        companion object {
            private fun isActivityAlive(activity: Activity?): Boolean {
                return activity != null && !activity.isFinishing && !activity.isDestroyed
            }



            fun isContextAlive(context: Context): Boolean {
                // Returns true only for an Activity that is neither finishing nor destroyed; for
                // example, an Activity after finish() gives false.
                return context is Activity && isActivityAlive(context)
            }
        }
    }
}
