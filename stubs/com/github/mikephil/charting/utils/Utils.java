package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/** Stand-in for the chart library's drawing helpers. */
public class Utils {
    /**
     * Uses the system display density; the library uses metrics set by Utils.init.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static void drawXAxisValue(Canvas canvas, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        float width = paint.measureText(text);
        canvas.save();
        canvas.rotate(angleDegrees, x, y);
        canvas.drawText(text, x - width * anchor.x, y - paint.ascent() * (1 - anchor.y), paint);
        canvas.restore();
    }

    public static void drawImage1(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        drawable.setBounds(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
        drawable.draw(canvas);
    }
}
