/*
 * Renders a view into a white-backed bitmap and writes bitmaps as PNG files under a
 * package-specific folder in external storage. The bitmap can be widened or shortened to a 5:4
 * ratio and given rounded corners. The static methods share no state; dp2px turns the 24dp corner
 * radius into pixels for the view's display.
 */
package com.lorvonix.biz_cargomatch.ui.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.view.View;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {

    /**
     * Computed once, when the class loads, from the external storage root; the package name and
     * the ymm_share folder are appended on each save.
     */
    public static String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/";

    /**
     * Returns the absolute path on success, or an empty string on any failure, because exceptions
     * are caught and only printed. An existing file with the same name is overwritten.
     */
    public static String saveBitmap(String name, Bitmap bm) {
        String path = "";
        try {
            File f = new File(FILE_PATH + PluginCargoContextUtil.get().getPackageName() + "/ymm_share/", name);
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            try (FileOutputStream fos = new FileOutputStream(f)) {
                // PNG is lossless, so the quality value of 100 is ignored by compress.
                bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
                path = f.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }


    /**
     * View 转换成 Bitmap
     *
     * @param v          要绘制的 View
     * @param isCutScale 是否将宽高调整为 5：4
     * @param rounds     是否绘制圆角白色背景
     * @return 绘制结果
     */
    public static Bitmap convertBitmap(View v, boolean isCutScale, boolean rounds) {
        int w = v.getWidth();
        int h = v.getHeight();
        if (isCutScale) {
            // 宽高比例 保持 5：4
            int miniW = (int) (h * 5 * 1.0f / 4);
            // Example: w=300, h=200 gives miniW=250; w is not below it, so h becomes 240 and the
            // result is 300x240. With w=200, h=200, w widens to 250.
            if (w < miniW) {
                w = miniW;
            } else {
                h = (int) (w * 4 * 1.0f / 5);
            }
        }

        // createBitmap throws if w or h is zero, for example when the view has not yet been
        // measured.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // The bitmap starts transparent, so with rounded corners the pixels outside the corners
        // stay transparent; otherwise the whole canvas is filled white.
        if (rounds) {
            Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            RectF rectF = new RectF(rect);
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.WHITE);
            c.drawRoundRect(rectF, dp2px(v.getContext(), 24.0F), dp2px(v.getContext(), 24.0F), mPaint);
        } else {
            c.drawColor(Color.WHITE);
        }

        /** 如果不设置canvas画布为白色，则生成透明 */

        v.layout(0, 0, w, h);
        // The preceding layout call resizes the view to the possibly enlarged w and h before
        // drawing, and it leaves the view with those bounds afterward.
        v.draw(c);
        return bmp;
    }

    public static int dp2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;//获取手机像素密度
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dipValue * m + 0.5f);
    }
}
