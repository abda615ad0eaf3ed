/*
 * Image-loader transformation that rotates a bitmap by rotateRotationAngle degrees; the grid
 * adapter uses 180 or 0 to flip its toggle icon.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.adapter

import android.graphics.Bitmap
import android.graphics.Matrix

import com.lorvonix.lib.loader.Transformation

class RotateTransFormation (var rotateRotationAngle: Float = 0f) :
    Transformation {
    override fun transform(toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(rotateRotationAngle)
        // createBitmap sizes the result to the rotated bounds, so 180 keeps the width and height
        // while 90 swaps them. outWidth and outHeight are ignored.
        return Bitmap.createBitmap(
            toTransform,
            0,
            0,
            toTransform.getWidth(),
            toTransform.getHeight(),
            matrix,
            true
        )
    }
}
