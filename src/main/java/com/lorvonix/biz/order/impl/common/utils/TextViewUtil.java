/*
 * Sets a drawable or bitmap as the left or top compound drawable of a TextView, giving it its
 * intrinsic size first when its bounds are empty.
 */
package com.lorvonix.biz.order.impl.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewUtil {

    public static void setDrawableLeft(TextView textView, Drawable drawableLeft) {
        // setCompoundDrawables draws with the drawable's existing bounds, so empty bounds would
        // leave it invisible; bounds the caller already set are kept.
        if (drawableLeft.getBounds().isEmpty()) {
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawableLeft, null, null, null);
    }

    public static void setDrawableLeft(TextView textView, int drawableLeftId) {
        Resources res = textView.getResources();
        setDrawableLeft(textView, res.getDrawable(drawableLeftId));
    }

    public static void setDrawableTop(TextView textView, Bitmap drawableTop) {
        // Passing the view's Resources lets BitmapDrawable scale the bitmap for the display
        // density when it computes its intrinsic size.
        Drawable drawable = new BitmapDrawable(textView.getResources(), drawableTop);
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
