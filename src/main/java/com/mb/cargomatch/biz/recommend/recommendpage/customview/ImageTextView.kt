package com.mb.cargomatch.biz.recommend.recommendpage.customview

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.lib.loader.ImageLoader

class ImageTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Both views are assigned in init, so reading them after construction never hits an
     * uninitialised lateinit.
     */
    lateinit var iv: ImageView
    lateinit var tv: TextView


    init {
        // The typed array stays open until the drawable is read inside the ImageView block, and
        // only then is it recycled.
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.ImageTextView, defStyleAttr, defStyleRes)
        var text = ta.getString(R.styleable.ImageTextView_android_text)
        var textColor = Color.parseColor("#333333")

        orientation = VERTICAL

        gravity = Gravity.CENTER_HORIZONTAL

        tv = TextView(context)
        tv.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tv.setTextColor(textColor)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
        tv.maxLines = 1
        tv.ellipsize = TextUtils.TruncateAt.END
        // The 3dp top padding separates the caption from the icon above it.
        tv.setPadding(0, CMUtil.dip2px(3F), 0, 0)
        tv.gravity = Gravity.CENTER_HORIZONTAL
        tv.text = text

        iv = ImageView(context).apply {
            val lp = LayoutParams(CMUtil.dip2px(16F), CMUtil.dip2px(16F))
            this.layoutParams = lp
            val drawable = ta.getDrawable(R.styleable.ImageTextView_android_src)
            // Without android:src the icon stays empty until loadImage is called.
            if (drawable != null) {
                this.setImageDrawable(drawable)
            }

        }
        ta.recycle()
        // Adding the icon before the caption places it on top in the vertical layout.
        this.addView(iv)
        addView(tv)
    }

    @JvmOverloads
    fun loadImage(url: String, errorHoldImgResId: Int? = null) {

        // With no placeholder id the chain skips errorPlaceHolder; otherwise that resource is
        // passed to it.
        if (errorHoldImgResId == null) {
            ImageLoader.with(this.context)
                .load(url)
                .into(iv)
        } else {
            ImageLoader.with(this.context)
                .load(url)
                .errorPlaceHolder(errorHoldImgResId)
                .into(iv)
        }
    }

}
