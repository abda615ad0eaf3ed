package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A view that draws a sign (an image) over itself.
 */
public interface ISignInterface {
    void drawSignView(Canvas canvas);

    void setImage(Drawable image);
}
