package com.mb.cargomatch.common.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * 富文本工具：把文本中的高亮部分着色并可点击
 */
object TextRichUtil {

    interface RichClickListener {
        fun onClick()
    }

    /**
     * Shows text with the first occurrence of highLight in color; tapping that part calls
     * listener. When highLight is not in text, the plain text is shown.
     */
    fun setRichText(textView: TextView?, text: String?, highLight: String?, color: Int, listener: RichClickListener?) {
        if (textView == null || text == null) return
        val start = if (highLight.isNullOrEmpty()) -1 else text.indexOf(highLight)
        if (start < 0) {
            textView.text = text
            return
        }
        val span = SpannableString(text)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, start, start + highLight!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = span
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
