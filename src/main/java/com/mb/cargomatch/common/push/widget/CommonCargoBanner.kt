/*
 * Shows a push message as an in-app cargo banner, with a dynamic Davinci view when one loads and a
 * native CommonBannerView when it doesn't. The banner copies sound, tag and duration from the push
 * and hands the same message to its holder. The holder reads a "bundle/template" string from the
 * payload's renderInfo and loads the view in initViews. initData then feeds renderInfo and the
 * action URL into whichever view exists, so it must run after initViews; otherwise both views are
 * null and nothing is rendered. initEvent wires taps on the root to the click listener's intent,
 * and a swipe to the top hides the banner.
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
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.push.PushMessage
import com.lorvonix.lib.xavier.XRouter

import io.manbang.davinci.service.DavinciService
import io.manbang.davinci.service.action.ActionType
import io.manbang.davinci.service.action.IActionEventProxy
import io.manbang.davinci.service.engine.IViewModel
import io.manbang.davinci.service.load.ILoadResult

import java.lang.ref.WeakReference

class CommonCargoBanner(pushMessage: PushMessage) : BaseBanner() {

    init {
        referPush(pushMessage)
        onlineSoundUrl = pushMessage.soundUrl
        onlineSoundSegments = pushMessage.soundSegmentUrls
        tag = pushMessage.pushId
        // Falls back to 5000 when the payload has no "duration" entry.
        duration = pushMessage.payload.optInt("duration", 5000)
    }

    override fun getBannerHolder(): BannerHolder<out BaseBanner> {
        return CommonCargoHolder(referPush)
    }

    /**
     * 货源弹窗Push
     */
    class CommonCargoHolder(pushMessage: PushMessage) : BannerHolder<CommonCargoBanner>() {
        var template: String = ""
        /**
         * Always gets a child view in initViews: the Davinci view on success, mDefaultView
         * otherwise.
         */
        private var mRoot: AutoHeightMeasuredFrameLayout? = null
        /**
         * Set only when the Davinci load fails; initData uses it only when viewModel is null.
         */
        private var mDefaultView: CommonBannerView? = null
        /**
         * Assigned in initViews; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var result: ILoadResult

        /**
         * Non-null only after a successful Davinci load, and this is what initData checks to pick
         * the dynamic or native path.
         */
        var viewModel: IViewModel? = null
        private var onBannerClickListener: OnBannerClickListener? = null
        /**
         * Keeps the context initEvent received without holding it strongly, so the click listener
         * can start intents with it later.
         */
        var softContext: WeakReference<Context>? = null

        init {
            val jsRenderInfoStr = pushMessage.payload?.optJSONObject("renderInfo")?.toString()

            val js = if (!TextUtils.isEmpty(jsRenderInfoStr)) JsonParser().parse(jsRenderInfoStr).asJsonObject else null

            template = js?.get("template")?.asString.toString()
            Ymmlog.d("PushView", "template = $template")
        }

        override fun getLayoutId(): Int {
            return R.layout.layout_container
        }

        override fun initViews(bannerRootView: View?) {
            // Throws if the root view is null, and the layout must contain R.id.root.
            mRoot = bannerRootView!!.findViewById(R.id.root)

            // "cargo/card" gives bundle "cargo" and template "card", and any parts after the
            // second are ignored. "null" or any text without "/" yields two empty strings.
            val splits = template.split("/")
            val bundle = if (splits.size > 1) splits[0] else ""
            val cargoTemplate = if (splits.size > 1) splits[1] else ""

            result = ApiManager.getImpl(DavinciService::class.java).loadView(bannerRootView.context, bundle, cargoTemplate)
            if (!result.isSuccess) {
                // davinci view 创建失败使用原生默认控件
                mDefaultView = CommonBannerView(mRoot?.context)
                //定义view的布局参数
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                mDefaultView?.layoutParams = params
                //通过viewGroup.addView()方法添加view
                mRoot?.addView(mDefaultView)

                Ymmlog.d("PushView", "add native view")
            } else {
                // davinci view 创建成功
                mRoot?.addView(result.view)
                viewModel = result.viewModel

                Ymmlog.d("PushView", "add davinci view")
            }
        }

        override fun initEvent(iBannerView: IBannerView?, context: Context?) {
            if (context == null || iBannerView == null) {
                return
            }
            softContext = WeakReference(context)

            mRoot?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Stays null until initData copies it, so taps before then do nothing.
                    onBannerClickListener?.let { listener ->
                        if (!FastClickUtil.isFastDoubleClick(v.id)) {
                            listener.onClick(v.context)

                            // The intent is started with the context saved in initEvent, not the
                            // view's context, and only if that context is an Activity that is
                            // neither finishing nor destroyed.
                            listener.createIntent(v.context)?.let { intent ->
                                softContext?.let {
                                    it.get()?.let { ctx ->
                                        if (isContextAlive(ctx)) {
                                            ctx.startActivity(intent)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })

            // Dragging the banner to the top hides it through the banner view passed to initEvent.
            mRoot?.setOnTouchToTopListener(object : AutoHeightMeasuredFrameLayout.onTouchToTopListener {
                override fun onTouchToTop() {
                    iBannerView.hide()
                }

            })
        }

        override fun initData(myBanner: CommonCargoBanner?) {
            if (myBanner == null || myBanner.referPush == null) {
                return
            }
            // Root taps reach this listener only after this assignment.
            onBannerClickListener = myBanner.onBannerClickListener

            // 添加排版
            val message = myBanner.referPush
            // Re-reads renderInfo from the payload rather than reusing the constructor's parse, so
            // both see the same JSON.
            val jsRenderInfoStr = message.payload?.optJSONObject("renderInfo")?.toString()
            if (!TextUtils.isEmpty(jsRenderInfoStr)) {
                val js = JsonParser().parse(jsRenderInfoStr).asJsonObject
                // let's body ends in an if without else, so it yields Unit and the native fallback
                // below runs only when viewModel is null.
                viewModel?.let {
                    Ymmlog.d("PushView", "update davinici view")
                    it?.update(js)
                    // The Davinci button action is registered only when renderInfo carries a
                    // non-empty actionUrl.
                    if (!TextUtils.isEmpty(js.get("actionUrl")?.asString)) {
                        it.registerNativeActionEvent("push_actionbtn", ActionType.TYPE_CLICK, object : IActionEventProxy {
                            override fun execute(v: View, map: Map<String, Any>?): Boolean {
                                if (!FastClickUtil.isFastDoubleClick(v.id)) {
                                    val actionUrl = js.get("actionUrl")?.asString
                                    // The raw actionUrl is passed through PushUtils.addTiToViewUri
                                    // together with the push before XRouter resolves it.
                                    val newActionUrl = PushUtils.addTiToViewUri(myBanner?.referPush, actionUrl)
                                    Ymmlog.d("PushView", "davinci action onClick:$newActionUrl")
                                    //viewUri action
                                    XRouter.resolve(v.context, newActionUrl).start(v.context);
                                }
                                // Reports the event as handled even when a fast repeat tap was
                                // skipped.
                                return true
                            }
                        })
                    }

                } ?: (run {
                    // Native path: the view gets the whole renderInfo object and the adjusted URL,
                    // even when actionUrl is absent.
                    mDefaultView?.setData(js)
                    val actionUrl = js.get("actionUrl")?.asString
                    val newActionUrl = PushUtils.addTiToViewUri(myBanner?.referPush, actionUrl)
                    mDefaultView?.setAction(newActionUrl)
                    Ymmlog.d("PushView", "update native view")
                })
            }
        }

        override fun getViewViewType(): String {
            // The view type includes the template, so "cargo/card" gives
            // "commoncargoholder.cargo/card", and each template gets its own type.
            return "commoncargoholder.$template"
        }

        companion object {

            private fun isActivityAlive(activity: Activity?): Boolean {
                return activity != null && !activity.isFinishing && !activity.isDestroyed
            }

            /**
             * Returns false for any context that is not an Activity, such as an application
             * context.
             */
            fun isContextAlive(context: Context): Boolean {
                return context is Activity && isActivityAlive(context)
            }
        }
    }
}
