/*
 * Shows one of three corner marks on top of its content: a static or GIF image, a Lottie animation
 * loaded from a URL, or a red dot or text badge. refreshData stores the data in currentData, makes
 * the child that matches the type visible and fills it in. changeLottieStatus reads currentData
 * again on each onShown and onHide to start or stop the animation. The animation view's tag holds
 * the URL whose composition is loaded, so the same looping mark can resume instead of loading
 * again.
 */
package com.mb.cargomatch.common.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.base.util.load.image.SmallImageXLoader
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.lorvonix.lib.loader.ImageLoader
import kotlinx.android.synthetic.main.view_mark_view.view.*

class MarkView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attributeSet, defStyle) {
    // Type 1 is an image URL, 2 a GIF URL, 3 a Lottie URL, 4 a plain dot and 5 badge text. Width
    // and height are in dp and size only the animation; repeatNum counts total plays.
    class MarkData {
        var content: String? = null
        var type: Int? = null
        var width: Float? = null
        var height: Float? = null
        var repeatNum: Int? = null
    }

    private var currentData: MarkData? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_mark_view, this, true)
    }

    // Null data or a null type hides the whole view but leaves the previous currentData in place.
    fun refreshData(data: MarkData?) {
        val dataType = data?.type
        if (data == null || dataType == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        currentData = data
        changeShownStatus(dataType)
        changeLottieStatus(true)
        when (dataType) {
            1 -> {
                // The loader for static images is picked by an A/B switch; both load the same
                // content into the same view.
                if (AbTestHelper.isHitHomeFloorDataCacheUse()) {
                    SmallImageXLoader.with(context).load(data.content).into(ivPicturePoint)
                } else {
                    ImageLoader.with(context).load(data.content).into(ivPicturePoint)
                }
            }
            2 -> {
                Glide.with(context).asGif().load(data.content).into(ivPicturePoint)
            }
            // A fixed 8×8 dp dot with no padding; its text is not changed here.
            4 -> {
                tvNumPoint.background = context.getDrawable(R.drawable.bg_color_f33131_radius_4_stroke_white)
                val lp = (tvNumPoint.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, CMUtil.dip2px(9), CMUtil.dip2px(12), 0)
                }
                lp.width = CMUtil.dip2px(8)
                lp.height = CMUtil.dip2px(8)
                tvNumPoint.layoutParams = lp
                tvNumPoint.setPadding(0, 0, 0, 0)
            }
            // A badge 13 dp high whose width follows the text, with 4 dp side padding. Empty
            // content hides it again after changeShownStatus made it visible.
            5 -> {
                tvNumPoint.background = context.getDrawable(R.drawable.bg_color_f33131_radius_7_stroke_white)
                val lp = (tvNumPoint.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, CMUtil.dip2px(6f), CMUtil.dip2px(5), 0)
                }
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = CMUtil.dip2px(13)
                tvNumPoint.layoutParams = lp
                tvNumPoint.setPadding(CMUtil.dip2px(4), 0, CMUtil.dip2px(4), 0)
                tvNumPoint.visibility = if (!data.content.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                tvNumPoint.text = data.content
            }
        }
    }

    fun onShown() {
        changeLottieStatus(true)
    }

    // Goes through the stop branch, which clears the tag, so the next onShown fetches the
    // composition again.
    fun onHide() {
        changeLottieStatus(false)
    }

    // The URL counts only for type 3; for any other type the animation is stopped and hidden.
    private fun changeLottieStatus(shouldShown: Boolean) {
        val url = if (currentData?.type != 3) {
            null
        } else {
            currentData?.content
        }
        tvLottiePoint.let { lottie ->
            lottie.layoutParams?.run {
                // Without width and height the size is 23×16 dp. Layout params are only reassigned
                // when that size changes.
                if (this.height == CMUtil.dip2px(currentData?.height ?: 16f) && this.width == CMUtil.dip2px(currentData?.width ?: 23f)) {
                    return@let
                }
                this.height = CMUtil.dip2px(currentData?.height ?: 16f)
                this.width = CMUtil.dip2px(currentData?.width ?: 23f)
                tvLottiePoint.layoutParams = this
            }
        }

        if (!url.isNullOrEmpty() && shouldShown) {
            tvLottiePoint.visibility = View.VISIBLE
            // 数据没有更改，且属于 无限循环的动效 时，直接恢复播放
            if (tvLottiePoint.tag == url && tvLottiePoint.repeatCount == ValueAnimator.INFINITE) {
                tvLottiePoint.resumeAnimation()
                return
            }
            // 停止
            tvLottiePoint.cancelAnimation()
            // 更新数据
            tvLottiePoint.repeatCount = currentData?.repeatNum?.let { it - 1 } ?: ValueAnimator.INFINITE
            // 请求动画资源
            LottieCompositionFactory.fromUrl(context, url, null)
                .addListener { composition ->
                    // 请求完成 mark 已经不在显示状态，直接返回
                    if (tvLottiePoint.visibility == View.GONE) {
                        return@addListener
                    }
                    // 设置动画资源
                    tvLottiePoint.tag = url
                    // The tag is set only once a load completes, so the resume check matches only
                    // a composition that is really loaded.
                    tvLottiePoint.setComposition(composition)
                    // 开始执行
                    tvLottiePoint.playAnimation()
                }
        } else {
            // 停止
            tvLottiePoint.cancelAnimation()
            // 清除当前 tag
            if (tvLottiePoint.tag != null) {
                tvLottiePoint.tag = null
            }
            tvLottiePoint.visibility = View.GONE
        }
    }

    // Types 1 to 5 each show exactly one child; any other value hides all three.
    private fun changeShownStatus(mode: Int) {
        ivPicturePoint.visibility = if ((mode == 1) or (mode == 2)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tvLottiePoint.visibility = if (mode == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tvNumPoint.visibility = if ((mode == 5) or (mode == 4)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
