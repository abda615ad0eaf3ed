/*
 * Builds a timed in-app banner from a push message and renders its payload through a
 * CountDownBannerSuccessView inside a container layout. The holder is set up in three steps:
 * initViews attaches the view, initEvent registers tap and swipe-to-top handlers, and initData
 * supplies the click listener and payload. Taps go to the banner's click listener first. Any
 * intent the listener creates is launched only if the remembered context is an Activity that is
 * still alive.
 */
package com.mb.cargomatch.common.push.countdown.biz.success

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

class CountDownCargoSuccessBanner(pushMessage: PushMessage) : BaseBanner()  {
    init {
        referPush(pushMessage)
        setOnlineSoundUrl(pushMessage.getSoundUrl())
        setOnlineSoundSegments(pushMessage.getSoundSegmentUrls())
        setTag(pushMessage.getPushId())
        // Falls back to 5 * 1000 (5000) when the payload gives no "duration" value, and the number
        // is passed to setDuration unchanged.
        setDuration(pushMessage.payload.optInt("duration", 5 * 1000))
    }

    override fun getBannerHolder(): BannerHolder<out BaseBanner> {
        // A fresh holder is created on each call, bound to the referred push.
        return CountDownCargoSuccessHolder(referPush)
    }

    class CountDownCargoSuccessHolder(pushMessage: PushMessage) : BannerHolder<CountDownCargoSuccessBanner>() {


        override fun getLayoutId(): Int {
            return R.layout.layout_container
        }

        override fun initViews(view: View) {
            // The layout's root view has to be an AutoHeightMeasuredFrameLayout, because initEvent
            // registers the touch-to-top listener on it.
            mRoot = view.findViewById(R.id.root)
            mDefaultView = CountDownBannerSuccessView(mRoot?.context)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Matches the parent's width and wraps the content's height.
            mDefaultView?.layoutParams = params
            mRoot?.addView(mDefaultView)
        }

        private var mDefaultView: CountDownBannerSuccessView? = null
        private var mRoot: AutoHeightMeasuredFrameLayout? = null
        private var onBannerClickListener: OnBannerClickListener? = null
        var softContext: WeakReference<Context>? = null


        override fun initEvent(view: IBannerView?, context: Context?) {
            if (context == null || view == null) {
                return
            }
            // A weak reference lets the context be collected. Once it is, taps still reach the
            // listener's onClick, but no intent is started.
            softContext = WeakReference(context)
             mRoot?.setOnClickListener(object : View.OnClickListener{
                 override fun onClick(v: View) {
                     // The listener is assigned in initData, so taps before that call are ignored.
                     if (onBannerClickListener == null) {
                         return
                     }
                     // Taps that FastClickUtil flags as a fast double click on this view id are
                     // ignored.
                     if (FastClickUtil.isFastDoubleClick(v.id)) {
                         return
                     }
                     onBannerClickListener!!.onClick(v.context)
                     val intent = onBannerClickListener!!.createIntent(v.context)
                     softContext?.get()?.let {
                         // If createIntent returns null, nothing is launched, although onClick has
                         // already been called.
                         if (intent == null) {
                             return
                         }

                         if (isContextAlive(it)) {
                             it.startActivity(intent)
                         }
                     }
                 }
             })

            mRoot?.setOnTouchToTopListener(object : AutoHeightMeasuredFrameLayout.onTouchToTopListener {
                override fun onTouchToTop() {
                    // Dragging the banner to the top dismisses it via the IBannerView given to
                    // initEvent.
                    view.hide()
                }
            })
        }

        override fun initData(myBanner: CountDownCargoSuccessBanner?) {
            if (myBanner == null || myBanner.referPush == null) {
                return
            }
            onBannerClickListener = myBanner.onBannerClickListener
            mDefaultView?.setData(myBanner.referPush.payload)
        }

        override fun getViewViewType(): String {
            // Every instance reports this same fixed view type.
            return "CountDownCargoSuccessHolder"
        }

        companion object {
            private fun isActivityAlive(activity: Activity?): Boolean {
                return activity != null && !activity.isFinishing && !activity.isDestroyed
            }



            /**
             * Only a live Activity passes. A non-Activity context, or an Activity that is
             * finishing or destroyed, returns false.
             */
            fun isContextAlive(context: Context): Boolean {
                return context is Activity && isActivityAlive(context)
            }
        }
    }
}
