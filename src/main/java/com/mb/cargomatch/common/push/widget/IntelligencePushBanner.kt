/*
 * Shows a heads-up banner for a cargo push whose payload gives a route, rich text, an icon and a
 * title. IntelligencePushBanner only supplies the holder, which binds its views in initViews,
 * wires touch handling in initEvent and fills the views from the push payload in initData. Every
 * view is held as a nullable field and touched with safe calls, so initData only shows content
 * once initViews has found the views. A tap hands off to the banner's click listener, which may
 * supply an Intent, and a swipe up hides the banner.
 */
package com.mb.cargomatch.common.push.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.appbanner.BannerHolder
import com.lorvonix.lib.appbanner.BaseBanner
import com.lorvonix.lib.appbanner.CustomLinearLayout
import com.lorvonix.lib.appbanner.IBannerView
import com.lorvonix.lib.appbanner.OnBannerClickListener
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.push.PushMessage
import com.lorvonix.lib.util.client.AppClientUtil

class IntelligencePushBanner(mPushMessage: PushMessage) : NewCargoBanner(mPushMessage) {
    override fun getBannerHolder(): BannerHolder<out BaseBanner> {
        // A new holder is made on each call, so the view references belong to that holder alone.
        return IntelligenceBannerHolder()
    }

    inner class IntelligenceBannerHolder : BannerHolder<IntelligencePushBanner>() {
        private var startText: TextView? = null
        private var endText: TextView? = null
        private var extraText: TextView? = null
        private var mRootView: CustomLinearLayout? = null
        private var mIconView: ImageView? = null
        private var mTextLogView: TextView? = null
        var onBannerClickListener: OnBannerClickListener? = null

        override fun getLayoutId(): Int {
            return R.layout.layout_ymm_intelligence_notification
        }

        override fun getViewViewType(): String {
            return "intelligence_new_push_layout"
        }

        override fun initViews(view: View?) {
            startText = view?.findViewById(R.id.start_text)
            endText = view?.findViewById(R.id.end_text)
            extraText = view?.findViewById(R.id.text_extra)
            mRootView = view?.findViewById(R.id.root)
            mTextLogView = view?.findViewById(R.id.text_log)
            mIconView = view?.findViewById(R.id.icon_log)
            // The icon defaults to the app-specific drawable before any data arrives; initData
            // reuses the same drawable as the error placeholder when the remote icon fails to
            // load.
            mIconView?.setImageResource(if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) R.drawable.icon_push_ymm else R.drawable.icon_push_hcb)
        }

        override fun initEvent(view: IBannerView, context: Context) {
            mRootView?.setOnClickListener {
                // Without a listener, a tap does nothing at all: no callback and no navigation.
                if (onBannerClickListener == null) {
                    return@setOnClickListener
                }
                onBannerClickListener?.onClick(context)
                val intent: Intent? = onBannerClickListener?.createIntent(context)
                // The listener's onClick still runs first; the Intent is started only when the
                // context is a live Activity, so an Application or other non-Activity context
                // never launches anything.
                if (intent != null && isContextAlive(context))
                    context.startActivity(intent)
            }

            mRootView?.setOnTouchToTopListener(object : CustomLinearLayout.onTouchToTopListener {
                override fun onTouchToTop() {
                    // Swiping the banner up dismisses it through the banner view instead of
                    // waiting for its display time to run out.
                    view.hide()
                }
            })
        }

        fun isContextAlive(context: Context?): Boolean {
            // The type check also narrows context to Activity for isActivityAlive; for example, a
            // service context returns false here without reaching the lifecycle checks.
            return context is Activity && isActivityAlive(context)
        }

        private fun isActivityAlive(activity: Activity?): Boolean {
            return activity != null && !activity.isFinishing && !activity.isDestroyed
        }

        override fun initData(t: IntelligencePushBanner) {
            onBannerClickListener = t.onBannerClickListener
            val referPush: PushMessage = t.referPush
            val payload = referPush.payload
            if (payload != null) {
                startText?.text = payload.optString("startCityName")
                endText?.text = payload.optString("endCityName")
                // richText is parsed as HTML, so markup in the payload becomes styled text rather
                // than literal tags.
                extraText?.text = Html.fromHtml(payload.optString("richText"))
                payload.optString("smartPushIcon")?.let {
                    mIconView?.let { imageView ->
                        ImageLoader.with(imageView.context).load(it)
                                .errorPlaceHolder(if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) R.drawable.icon_push_ymm else R.drawable.icon_push_hcb)
                                .into(imageView)
                    }
                }
                payload.optString("smartPushTitle")?.let {
                    // This return leaves initData itself, because let is inlined; an empty title
                    // leaves the label showing whatever the layout already had.
                    if (it.isNullOrEmpty()) {
                        return
                    }
                    // The title is shown with one trailing space added.
                    mTextLogView?.text = "${it} "
                }
            }
        }
    }
}
