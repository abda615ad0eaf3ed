/*
 * A floating button shows a busy-line call prompt driven by pushed BusyLineLcData. Data arrives
 * through updateByLcPush, and nothing shows until it does. showGifCall plays a GIF for a
 * configured number of seconds on an RxTimer and then falls back to showStaticCall's still image;
 * showQueueIcon swaps in a queue image instead. A tap is throttled and tracked, then either
 * unfolds the view or routes to a page. mIsFolded is shared by the click handler, the GIF logic
 * and the fold animations, which slide the content with left padding and fade it.
 */
package com.mb.cargomatch.common.floatview.inside.busyline

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.mht.util.RxTimer
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.ui.anim.BusyLineLcData
import com.mb.cargomatch.common.utils.ConfigV2Helper
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.tracker.service.tracker.ViewTracker
import com.lorvonix.lib.xavier.XRouter

class BusyLineFloatView(context: Context) : FrameLayout(context) {
    /**
     * Parsed once in init from an A/B experiment value and exposed read-only through floatData; it
     * may be null.
     */
    private var currentFloatData: FloatData? = null
    private lateinit var mIconIv: ImageView
    private lateinit var mRootViewFl: FrameLayout
    private lateinit var mGifIv: ImageView
    /**
     * Latest pushed data. While it is null, showGifCall returns early and showStaticCall returns
     * because the showStatus check fails.
     */
    private var mBusyLineLcData: BusyLineLcData? = null
    /**
     * Set by openAnimation and closeAnimation. The click handler reads it to choose between
     * unfolding and navigating, and showGifCall reads it to skip the GIF.
     */
    var mIsFolded = false
    /**
     * Until setPageName is called, taps are not tracked but still unfold or navigate.
     */
    private var mPageName: String? = null
    private fun initClickListener() {
        if (mIconIv != null) {
            mIconIv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A throttled tap is dropped completely, with no tracking and no action.
                    if (!FastClickUtil.isCanClick()) {
                        return
                    }
                    // Copied to a local so the null check smart-casts, since mPageName is a
                    // mutable property.
                    val pageName = mPageName
                    // The tap is tracked only after setPageName has been called and pushed data exists.
                    if (pageName != null && mBusyLineLcData != null) {
                        val viewTracker: ViewTracker =
                            CMModuleHelper.getTracker().tap(getRealPageName(pageName), "prompt_click")
                                .region("common_line_up_prompt")
                                .param("currentunfoldorfold", mIsFolded).param(
                                    "queue_unique_id",
                                    mBusyLineLcData!!.uuid
                                ).param("line_up_state", mBusyLineLcData!!.lineUpState).param(
                                    "driver_id",
                                    ApiManager.getImpl(
                                        AccountService::class.java
                                    ).userId
                                )
                        viewTracker.track()
                    }
                    // A tap on a folded view only unfolds it; only a tap on an unfolded view opens
                    // a page.
                    if (mIsFolded) {
                        //进行反方向的动画
                        startAnimationLeft()
                    } else {
                        // This route is used when there is no pushed data or its url is null.
                        val url = mBusyLineLcData?.url ?: "ymm://rn.fta-cargomatch/phonequeuemodal?theme=2"
                        val uri = Uri.parse(url)
                            .buildUpon()
                            .build()
                        val intent =
                            XRouter.resolve(PluginCargoContextUtil.get(), uri)
                                .route()
                        // The view's context may not be an Activity, and starting an activity from
                        // a non-Activity context requires NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            })
        }
    }

    /**
     * Only stores the data; callers must call showGifCall, showStaticCall or showQueueIcon to
     * refresh the display.
     */
    fun updateByLcPush(busyLineLcData: BusyLineLcData?) {
        mBusyLineLcData = busyLineLcData
    }

    fun clearLcPushData() {
        mBusyLineLcData = null
    }

    fun showGifCall() {
        Ymmlog.i(
            TAG + "-showGifCall", "showGifCall"
        )
        if (mBusyLineLcData == null) {
            return
        }
        //已经显示过的gif或者处于折叠的情况，只显示icon
        if (mBusyLineLcData != null && mBusyLineLcData!!.hasShowedGif || mIsFolded) {
            showStaticCall()
            return
        }
        // The GIF's backdrop goes into the icon view and the GIF itself into the overlay view, and
        // both are made visible.
        ImageLoader.with(getContext()).load(
            BusyLineLcData.busyConfig?.telGifBack
        ).into(mIconIv)
        ImageLoader.with(getContext()).load(
            BusyLineLcData.busyConfig?.telGif
        ).into(mGifIv)
        if (mGifIv != null) {
            mGifIv.setVisibility(VISIBLE)
        }
        if (mIconIv != null) {
            mIconIv.setVisibility(VISIBLE)
        }
        var drawable: Drawable? = null
        if (mGifIv != null) {
            drawable = mGifIv.getDrawable()
        }
        // The GIF is started only if the view already holds a GifDrawable at this point.
        if (drawable != null && drawable is GifDrawable) {
            (drawable as GifDrawable).start()
        }
        // Seconds become milliseconds, so an animationTime of 5 gives 5000 ms, and missing config
        // gives 3 s, or 3000 ms.
        var interval = (BusyLineLcData.busyConfig?.animationTime ?: 3) * 1000L
        Ymmlog.i(
            TAG + "-timer",
            "interval:" + interval
        )
        // Cleared before scheduling, so the timer counts from this call.
        cancelTimer()
        // Captured so the callback stops the same drawable that was started here.
        val mDrawable: Drawable? = drawable
        if (interval <= 0L) {
            interval = 0
        }
        // When the timer fires, it stops the GIF and marks it as shown, then switches to the still
        // image.
        RxTimer.timer(interval, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                cancelTimer()
                Ymmlog.i(
                    TAG + "-timer",
                    "stop gif"
                )
                if (mDrawable != null && mDrawable is GifDrawable) {
                    (mDrawable as GifDrawable).stop()
                }
                if (mBusyLineLcData != null) {
                    mBusyLineLcData!!.hasShowedGif = true
                }
                showStaticCall()
            }
        })
    }

    fun cancelTimer() {
        Ymmlog.i(
            TAG + "-timer",
            "cancelTimer"
        )
        RxTimer.cancel()
    }

    fun showStaticCall() {
        Ymmlog.i(
            TAG + "-showStaticCall", "showStaticCall"
        )
        // Only the "contactable" status shows the still image. Any other status, or null data,
        // leaves the views unchanged.
        if (!"contactable".equals(mBusyLineLcData?.showStatus)) {
            return
        }
        mGifIv.setVisibility(GONE)
        if (mGifIv.drawable is GifDrawable) {
            (mGifIv.drawable as GifDrawable).stop()
        }
        if (mIconIv != null) {
            mIconIv.setVisibility(VISIBLE)
        }
        ImageLoader.with(getContext()).load(
            BusyLineLcData.busyConfig?.telImg
        ).into(mIconIv)
    }

    /**
     * Cancels the GIF timer so a pending timer does not later replace the queue icon with the
     * still image.
     */
    fun showQueueIcon() {
        cancelTimer()
        ImageLoader.with(getContext()).load(
            BusyLineLcData.busyConfig?.queueIcon
        ).into(mIconIv)
        if (mIconIv != null) {
            mIconIv.setVisibility(VISIBLE)
        }
        if (mGifIv != null) {
            mGifIv.setVisibility(GONE)
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the view reports its content size even before its
     * first layout. The animations use this value.
     */
    fun getFloatHeight(): Int {
        if (getMeasuredHeight() == 0) {
            measure(0, 0)
        }
        return getMeasuredHeight()
    }

    fun getFloatWidth(): Int {
        if (getMeasuredWidth() == 0) {
            measure(0, 0)
        }
        return getMeasuredWidth()
    }

    /**
     * ICON_SIZE (74 dp) converted to pixels.
     */
    fun getIconWidth(): Int {
        return CMUtil.dip2px(ICON_SIZE)
    }

    /**
     * Folding an already folded view does nothing. A visible GIF is first replaced by the still
     * image, so the folded view shows a still image.
     */
    fun startAnimationRight() {
        if (mIsFolded) {
            return
        }
        if (mGifIv.getVisibility() == VISIBLE) {
            showStaticCall()
        }
        // closeAnimation sets mIsFolded itself, so the next line only repeats that.
        closeAnimation()
        mIsFolded = true
    }

    /**
     * Has no folded guard, so it replays the opening animation even when the view is already open.
     */
    fun startAnimationLeft() {
        openAnimation()
        mIsFolded = false
    }

    /**
     * The value runs linearly from 0 to 1 over 300 ms. The left padding is width/2*(1-value), so a
     * 200 px view goes from 100 to 0. The alpha is (127.5*value+127.5)/255, going from 0.5 to 1.
     */
    fun openAnimation() {
        mIsFolded = false
        val valueAnimator = ValueAnimator()
        valueAnimator.setFloatValues(0f, 1.0f) //折叠位移动画
        valueAnimator.setDuration(FOLD_INTERNAL)
        valueAnimator.setInterpolator(LinearInterpolator())
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = valueAnimator.getAnimatedValue() as Float
                val paddingMargin = getFloatWidth() / 2.0f * (1 - value)
                setPadding(paddingMargin.toInt(), 0, 0, 0)
                setAlpha((127.5f * value + 127.5f) / 255)
            }
        })
        valueAnimator.start()
    }

    /**
     * This reverses openAnimation: the padding grows from 0 to width/2 and the alpha drops from 1
     * to 0.5. getFloatWidth()/2 is integer division, so a 201 px width yields at most 100 px of
     * padding.
     */
    fun closeAnimation() {
        if (mIsFolded) {
            return
        }
        mIsFolded = true
        val valueAnimator = ValueAnimator()
        valueAnimator.setFloatValues(0f, 1.0f) //折叠位移动画
        valueAnimator.setDuration(FOLD_INTERNAL)
        valueAnimator.setInterpolator(LinearInterpolator())
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = valueAnimator.getAnimatedValue() as Float
                val paddingMargin = getFloatWidth() / 2 * value
                setPadding(paddingMargin.toInt(), 0, 0, 0)
                setAlpha((255f - 127.5f * value) / 255)
            }
        })
        valueAnimator.start()
    }

    /**
     * Takes a 0–255 alpha and applies it to the icon image only, not to the whole view.
     */
    fun setIconAlpha(alpha: Int) {
        if (mIconIv != null) {
            mIconIv.setImageAlpha(alpha)
        }
    }

    fun setPageName(pageName: String) {
        mPageName = pageName
    }

    interface foldCallback {
        fun onUnfold()
        fun onFold()
    }

    val floatData: FloatData?
        get() = currentFloatData

    class FloatData {
        var style: Style? = null
    }

    /**
     * The size fields are in dp.
     */
    class Style {
        var iconSizeDp = 74
        var iconBottomMarginDp = 9
        var redDotRightMarginDp = 10
        var hcbIconurl: String? = null
        var ymmIconurl: String? = null
        var iconBorderColor: String? = null
        var iconBorderSizeDp: Float? = null
        var countDownStyle: BottomDescripStyle? = null
        var newCargoStyle: BottomDescripStyle? = null
    }

    class BottomDescripStyle {
        var heightDp = 26
        var containerCornerDp = 13
        var txtSizeDp = 14
        var txtGradientStartColor: String = "#ffffffff" //（透明度+color）
        var txtGradientEndColor: String = "#ffffffff"
        var gradientBgStartColor: String = "#fff5674b"
        var gradientBgEndColor: String = "#fff5674b"
        var redDotTxtSize = 11
        var redDotTxtColor: String = "#FFF15949"
        var redDotHeightDp = 14
        var redDotGradientBgStartColor: String = "#fff5674b" //（透明度+color）
        var redDotGradientBgEndColor: String = "#fff5674b"
        var redDotConerDp = 7 //dp
    }

    companion object {
        const val ICON_SIZE = 74
        const val FOLD_INTERNAL = 300L
        const val TAG = "BusyLineFloatView"
        /**
         * "new_homepage" is replaced by the child tab name from ConfigV2Helper; every other name
         * is returned unchanged.
         */
        fun getRealPageName(pageName: String): String {
            var pageName = pageName
            if ("new_homepage" == pageName) {
                pageName = ConfigV2Helper.getListenV2ToChildTab()
            }
            return pageName
        }
    }

    init {
        //初始化基本布局
        inflate(context, R.layout.layout_floatview_busy_line, this)
        // These IDs must exist in layout_floatview_busy_line, or the casts and lateinit fields
        // fail here.
        mIconIv = findViewById<View>(R.id.iv_gif_icon) as ImageView
        mRootViewFl = findViewById(R.id.fl_root_view)
        mGifIv = findViewById<View>(R.id.iv_gif_call) as ImageView
        initClickListener()
        // Reads field "data" of experiment "floatball_reddot", with null as the default.
        currentFloatData = JsonUtil.fromJson(
            NJABTestPrefManager.getExperimentValue(
                "floatball_reddot", "data", null
            ),
            FloatData::class.java
        )
        // Forces the icon to a square ICON_SIZE and applies the layout params only when the width
        // differs.
        val iconSizePx = CMUtil.dip2px(ICON_SIZE)
        val iconLp = mIconIv.getLayoutParams() as ViewGroup.MarginLayoutParams
        if (iconLp.width != iconSizePx) {
            iconLp.width = iconSizePx
            iconLp.height = iconSizePx
            mIconIv.setLayoutParams(iconLp)
        }
        // Zeroes the margins on the same params object in place, without calling setLayoutParams,
        // so the change takes effect on the view's next layout.
        iconLp.setMargins(CMUtil.dip2px(0), CMUtil.dip2px(0), CMUtil.dip2px(0), CMUtil.dip2px(0))
    }
}
