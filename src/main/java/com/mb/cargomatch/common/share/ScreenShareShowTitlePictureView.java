/*
 * Wraps a single ImageView in a frame. bindView decodes the screenshot, sizes the image to the
 * screen width with the height kept to the bitmap's ratio, and then shows or hides the frame.
 */
package com.mb.cargomatch.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;

/**
 * 截屏分享面板顶部的截图预览：整屏宽度、按截图比例缩放
 */
public class ScreenShareShowTitlePictureView extends FrameLayout {
    private final ImageView mPictureIv;

    public ScreenShareShowTitlePictureView(Context context) {
        super(context);
        mPictureIv = new ImageView(context);
        // FIT_XY stretches the bitmap to fill the view, which does not distort it because bindView
        // sizes the view to the bitmap's ratio.
        mPictureIv.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(mPictureIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the screenshot file at full screen width. An empty path or an unreadable file hides the
     * view.
     */
    public void bindView(String screenshotPath) {
        Bitmap bitmap = TextUtils.isEmpty(screenshotPath) ? null : BitmapFactory.decodeFile(screenshotPath);
        if (bitmap == null) {
            setVisibility(GONE);
            return;
        }
        mPictureIv.setImageBitmap(bitmap);
        int width = ScreenUtils.widthPixels(getContext());
        LayoutParams params = (LayoutParams) mPictureIv.getLayoutParams();
        params.width = width;
        // Height is the bitmap height times screen width over bitmap width; a 1080x2340 shot on a
        // 720 px screen gives 2340 × 720/1080 = 1560 px. The float factor keeps the fraction until
        // the final cast.
        params.height = (int) (bitmap.getHeight() * (1.0f * width / bitmap.getWidth()));
        mPictureIv.setLayoutParams(params);
        setVisibility(VISIBLE);
    }
}
