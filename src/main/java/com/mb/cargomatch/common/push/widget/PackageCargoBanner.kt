/*
 * Shows a push banner for packaged cargo, with its content drawn by a PackageBannerView from a
 * renderInfo object inside the push payload. The banner's constructor copies the sound sources,
 * the tag and the display time from the push. It then returns a PackageCargoHolder, which adds the
 * view in initViews and stores a weak reference to the context in initEvent. In initData the
 * holder passes parsed JSON and an action to the view. A tap calls the banner's click listener and
 * starts the Intent it returns through the stored context, but only if that context is still a
 * live Activity.
 */
package com.mb.cargomatch.common.push.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.google.gson.JsonParser
import com.mb.cargomatch.R
import com.mb.cargomatch.common.ui.widgets.AutoHeightMeasuredFrameLayout
import com.mb.cargomatch.common.utils.PushUtils
import com.lorvonix.lib.appbanner.BannerHolder
import com.lorvonix.lib.appbanner.BaseBanner
import com.lorvonix.lib.appbanner.IBannerView
import com.lorvonix.lib.appbanner.OnBannerClickListener
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil
import com.lorvonix.lib.push.PushMessage
import io.manbang.davinci.service.load.ILoadResult
import java.lang.ref.WeakReference

class PackageCargoBanner(pushMessage: PushMessage) : BaseBanner() {
    init {
        referPush(pushMessage)
        setOnlineSoundUrl(pushMessage.soundUrl)
        setOnlineSoundSegments(pushMessage.soundSegmentUrls)
        setTag(pushMessage.pushId)
        // The display time comes from the payload's duration value, or 5000 if the payload has
        // none.
        setDuration(pushMessage.payload.optInt("duration", 5000))
    }

    override fun getBannerHolder(): BannerHolder<out BaseBanner> {
        return PackageCargoHolder(referPush)
    }

    class PackageCargoHolder(pushMessage: PushMessage) : BannerHolder<PackageCargoBanner>() {
        private var mDefaultView: PackageBannerView? = null
        private var mRoot: AutoHeightMeasuredFrameLayout? = null
        lateinit var result: ILoadResult
        private var onBannerClickListener: OnBannerClickListener? = null
        /**
         * The reference is weak, so the holder does not keep an Activity alive after it is closed.
         * It stays null until initEvent runs.
         */
        var softContext: WeakReference<Context>? = null

        override fun getLayoutId(): Int {
            return R.layout.layout_container
        }

        override fun getViewViewType(): String {
            return "packagecargoholder"
        }

        override fun initViews(view: View?) {
            // The layout must be inflated before this call: a null view throws here, because of
            // the non-null assertion.
            mRoot = view!!.findViewById(R.id.root)
            // The content view is built in code instead of in the layout. It fills the container's
            // width and wraps its own height.
            mDefaultView = PackageBannerView(mRoot?.context)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            mDefaultView?.layoutParams = params
            mRoot?.addView(mDefaultView)
        }

        override fun initEvent(view: IBannerView?, context: Context?) {
            // If either argument is missing, no click or swipe handling is attached, so the banner
            // ignores touches.
            if (context == null || view == null) {
                return
            }
            this@PackageCargoHolder.softContext = WeakReference<Context>(context)
            mRoot?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The mutable property is copied to a local so the null check smart-casts it
                    // for the calls below.
                    val onBannerClickListener = onBannerClickListener
                    // Taps that FastClickUtil reports as a fast double click on this view's id are
                    // dropped before the listener is called.
                    if (onBannerClickListener == null || FastClickUtil.isFastDoubleClick(v.id)) {
                        return
                    }
                    onBannerClickListener.onClick(v.context)
                    val intent = onBannerClickListener.createIntent(v.context)
                    // The Intent is built from the tapped view's context but started through the
                    // context saved in initEvent. If that context was collected or is not a live
                    // Activity, onClick has still run but nothing is launched.
                    if (softContext != null) {
                        val context = softContext?.get()
                        context?.let {
                            if (intent != null && isContextAlive(it)) it.startActivity(intent)
                        }
                    }
                }
            })

            mRoot?.setOnTouchToTopListener(object : AutoHeightMeasuredFrameLayout.onTouchToTopListener {
                override fun onTouchToTop() {
                    view.hide()
                }
            })
        }

        override fun initData(myBanner: PackageCargoBanner?) {
            // With no banner or no push, the click listener and the view keep whatever they held
            // before.
            if (myBanner == null || myBanner.referPush == null) {
                return
            }
            onBannerClickListener = myBanner.onBannerClickListener
            // renderInfo is turned into a string and parsed again with Gson because setData takes
            // a Gson JsonObject. A missing renderInfo yields a null string, which
            // TextUtils.isEmpty treats as empty, so nothing is bound.
            val renderInfo = myBanner.referPush.payload?.optJSONObject("renderInfo")
            val renderInfoStr = renderInfo?.toString()
            if (!TextUtils.isEmpty(renderInfoStr)) {
                val jsonElement = JsonParser().parse(renderInfoStr)
                jsonElement.let {
                    val actionObject = it.asJsonObject
                    mDefaultView?.setData(actionObject)
                    // A missing actionUrl gives null, which is still passed to PushUtils along
                    // with the push.
                    val actionUrl = actionObject.get("actionUrl")?.asString
                    val action = PushUtils.addTiToViewUri(myBanner?.referPush, actionUrl)
                    mDefaultView?.setAction(action)
                }
            }
        }

        companion object {
            /**
             * These helpers sit in the companion object so the anonymous click listener can call
             * them without a holder reference. A non-Activity context always gives false.
             */
            fun isContextAlive(context: Context): Boolean {
                return context is Activity && isActivityAlive(context)
            }

            private fun isActivityAlive(activity: Activity?): Boolean {
                return activity != null && !activity.isFinishing && !activity.isDestroyed
            }
        }

    }
}
