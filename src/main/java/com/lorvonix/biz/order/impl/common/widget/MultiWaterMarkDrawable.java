/*
 * Overlays repeated, tilted text labels on an image as a watermark. draw tiles the current bounds
 * with rows of the label block on a canvas rotated by degree. toBitmap sets those bounds to a
 * source bitmap's size, paints the source onto a new bitmap and then calls draw over it. Spacing
 * comes from dp2px, so the context must stay usable while the drawable is in use.
 */
package com.lorvonix.biz.order.impl.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class MultiWaterMarkDrawable extends Drawable {
    private final Context context;
    private final Paint paint = new Paint();
    private final List<String> labels = new ArrayList<>();
    /**
     * 标签的倾斜角度
     */
    private static final int degree = -30;

    private final float fontSize;
    private final int hSpacing;

    public MultiWaterMarkDrawable(Context context, String label, float fontSize) {
        this.context = context;
        this.fontSize = fontSize;
        labels.add(label);
        this.hSpacing = dp2px(20);
    }

    public MultiWaterMarkDrawable(Context context, List<String> labels, int fontSize) {
        this.context = context;
        this.fontSize = fontSize;
        this.labels.addAll(labels);
        this.hSpacing = dp2px(20);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getBounds().right;
        int height = getBounds().bottom;
        // The text is translucent white, and this color is fixed because setAlpha and
        // setColorFilter ignore what they are given.
        paint.setColor(Color.parseColor("#77FFFFFF"));
        paint.setAntiAlias(true);
        paint.setTextSize(fontSize);
        //这里设置canvas倾斜后，再绘制文本
        canvas.save();
        canvas.rotate(degree);
        // Column spacing is measured from the first label only, so the list must hold at least one
        // label.
        float strWidth = paint.measureText(labels.get(0));
        // At height 1000 px and density 2, hSpacing is 40 and step1 is 100. Rows then sit at y =
        // 100, 240, 380 … 940, seven in all. Each row starts 68 px further left than the one
        // above, which staggers the tiles.
        int step1 = height / 10;
        int y = step1;
        int count = 0;
        while (y <= height) {
            float x = -strWidth / 2 - 1.7f * hSpacing * count++;
            while (x < width * 1.2f) {
                int i = 0;
                for (String label : labels) {
                    //绘制文本
                    canvas.drawText(label, x, y + i, paint);
                    //绘制每个文本后，下一个文本向下偏移
                    i += dp2px(16);
                }
                // Each step advances 1.5 times the first label's width. An empty label measures 0,
                // so hSpacing is used instead and the loop still moves forward.
                x += strWidth > 0 ? strWidth * 1.5 : hSpacing;
            }
            //循环结束，y坐标轴向下偏移
            y += step1 + hSpacing;
        }
        canvas.restore();
    }

    public Bitmap toBitmap(Bitmap srcImage) {
        if (srcImage == null) {
            return null;
        }
        int width = srcImage.getWidth();
        int height = srcImage.getHeight();
        setBounds(0, 0, width, height);

        // RGB_565 has no alpha channel, so the result carries no transparency.
        Bitmap waterMarkBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(waterMarkBitmap);
        canvas.drawBitmap(srcImage, 0, 0, null);
        draw(canvas);

        // The source is recycled here, so callers must use only the returned bitmap afterwards.
        if (!srcImage.isRecycled()) {
            srcImage.recycle();
        }
        return waterMarkBitmap;
    }

    private int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The value rounds to the nearest pixel: 20 dp at density 2.5 gives 50.5, which becomes
        // 50.
        return (int) (dpValue * scale + 0.5f);
    }

}
