package com.mb.cargomatch.base.component

import android.graphics.Paint
import android.widget.TextView

/** Draws the text half-bold: filled and stroked with a thin line, between normal and bold. */
fun TextView.mediumBold() {
    paint.style = Paint.Style.FILL_AND_STROKE
    paint.strokeWidth = 0.8f
    invalidate()
}

@JvmName("mediumBoldOf")
fun mediumBold(textView: TextView) = textView.mediumBold()
