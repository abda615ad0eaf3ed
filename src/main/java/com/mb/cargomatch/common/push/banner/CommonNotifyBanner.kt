/*
 * Shows a push message as an in-app notification banner. The banner keeps the PushMessage and a
 * display duration taken from its payload. Its holder reads the same payload to fill in the title,
 * HTML content and icon, and to route clicks to clickUrl. initData uses the views found in
 * initViews; every view call is null-safe, so any view not yet found is skipped rather than
 * crashing.
 */
package com.mb.cargomatch.common.push.banner

import android.content.Context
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
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.push.PushMessage
import com.lorvonix.lib.util.client.AppClientUtil
import com.lorvonix.lib.xavier.XRouter

class CommonNotifyBanner(message: PushMessage) : BaseBanner() {

    init {
        referPush = message
        // When "duration" is missing from the payload or is not a number, the fallback is 10 *
        // 1000 = 10000.
        duration = message.payload.optInt("duration", 10 * 1000)
    }

    override fun getBannerHolder(): BannerHolder<out BaseBanner> {
        // Each call makes a new holder, which gets no reference to this banner until initData
        // receives it.
        return MyHolder()
    }

    class MyHolder : BannerHolder<CommonNotifyBanner>() {
        private var iconIv: ImageView? = null
        private var titletV: TextView? = null
        private var contentTv: TextView? = null

        private var mRootContainer: CustomLinearLayout? = null
        override fun getLayoutId(): Int {
            return R.layout.banner_common_notify
        }

        override fun initViews(view: View) {
            iconIv = view.findViewById(R.id.iv_icon)
            titletV = view.findViewById(R.id.tv_title)
            contentTv = view.findViewById(R.id.tv_content)
            mRootContainer = view.findViewById(R.id.root)
        }

        override fun initEvent(view: IBannerView?, context: Context?) {
            // Dragging the root up to the top hides the banner through the IBannerView passed in;
            // with a null view the listener does nothing.
            mRootContainer?.setOnTouchToTopListener(object :
                CustomLinearLayout.onTouchToTopListener {
                override fun onTouchToTop() {
                    view?.hide()
                }
            })
        }

        override fun initData(data: CommonNotifyBanner?) {
            // Without a banner, push or payload, nothing is bound and no click listener is set.
            val payload = data?.referPush?.payload ?: return
            // The content is parsed as HTML, so markup in the payload shows as styled text, while
            // the title is set as plain text.
            contentTv?.text = Html.fromHtml(payload.optString("content"))
            titletV?.text = payload.optString("title")
            mRootContainer?.setOnClickListener {
                // The plugin context is fetched when the click happens, and clickUrl is read from
                // the payload that the lambda captured.
                XRouter.resolve(
                    PluginCargoContextUtil.get(),
                    payload.optString("clickUrl")
                ).start(PluginCargoContextUtil.get())
            }
            payload.optString("icon")?.let { url ->
                iconIv?.let {
                    // On a load failure the placeholder drawable depends on what
                    // AppClientUtil.isYMMApp reports for the plugin context.
                    ImageLoader.with(it.context).load(url)
                        .errorPlaceHolder(
                            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get()))
                            R.drawable.icon_push_ymm
                            else R.drawable.icon_push_hcb
                        )
                        .into(it)
                }
            }
        }

        override fun getViewViewType(): String {
            return "cargo_match_common_notify"
        }
    }
}
