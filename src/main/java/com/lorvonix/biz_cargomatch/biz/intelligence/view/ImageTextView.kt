/*
 * Builds a vertical, horizontally centred layout in code: a 16dp icon above a small grey caption.
 * The caption and icon come from the android:text and android:src attributes of the ImageTextView
 * styleable. loadImage later replaces the icon with an image fetched by URL through ImageLoader.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz_cargomatch.R
import com.lorvonix.lib.loader.ImageLoader

class ImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    var tv: TextView
    var iv: ImageView

    @JvmOverloads
    fun loadImage(url: String, errorHoldImgResId: Int? = null) {
        // With no resource id the image loads without an error placeholder.
        if (errorHoldImgResId == null) {
            ImageLoader.with(context).load(url).into(iv)
        } else {
            ImageLoader.with(context).load(url).errorPlaceHolder(errorHoldImgResId).into(iv)
        }
    }

    init {
        // Read once in init; both attributes are taken before recycle releases the array.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView, defStyleAttr, defStyleRes)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        tv = TextView(context)
        val LParamsTV = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tv.layoutParams = LParamsTV
        tv.setTextColor(Color.parseColor("#333333"))
        tv.textSize = 9f
        // The 3dp top padding spaces the caption from the icon above it.
        tv.setPadding(0, CMUtil.dip2px(3f), 0, 0)
        tv.gravity = Gravity.CENTER_HORIZONTAL
        tv.text = typedArray.getString(R.styleable.ImageTextView_android_text)
        iv = ImageView(context)
        val LParamsIV = LayoutParams(CMUtil.dip2px(16f), CMUtil.dip2px(16f))
        iv.layoutParams = LParamsIV
        val drawable = typedArray.getDrawable(R.styleable.ImageTextView_android_src)
        // Without android:src the icon stays empty until loadImage is called.
        if (null != drawable) {
            iv.setImageDrawable(drawable)
        }
        typedArray.recycle()
        // The icon is added first, so the vertical orientation places it above the text.
        addView(iv)
        addView(tv)
    }
}
