/*
 * Builds a screenshot-style share card: the layout is inflated at a reduced display density, tip
 * texts and a locally decoded content image are filled in, and remote images (header and QR code)
 * are queued as ImageUrlBean entries. ShareViewImageLoadHelper later reads that queue through the
 * ImageLoadView interface and loads it. bindView creates a fresh queue and looks up the QR image
 * view, so setQRImage must come after bindView or its entry is discarded.
 */
package com.lorvonix.biz.cargo.impl.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.share.ShareViewImageLoadHelper.ImageLoadView;
import com.lorvonix.biz.cargo.impl.common.share.ShareViewImageLoadHelper.ImageUrlBean;

import java.util.ArrayList;
import java.util.List;

public class ShareScreenShotView extends LinearLayout implements ImageLoadView {
    private ImageView imgQrCode;
    private List<ImageUrlBean> imageUrlBeanList;
    /**
     * Shared by every instance and used twice: as the density divisor during inflation and as the
     * decode sample size. With 2, a density of 3.0 becomes 1.5, so dp sizes resolve to half their
     * pixels, matching the half-size decoded bitmap.
     */
    public static int inSampleSize = 2;

    public ShareScreenShotView(Context context) {
        this(context, null);
    }

    public ShareScreenShotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareScreenShotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 按采样率临时缩小屏幕密度来加载布局，加载后恢复
        float oldDensity = context.getResources().getDisplayMetrics().density;
        // The DisplayMetrics object is shared by the context's resources, so the lowered density
        // is restored right after inflation to avoid affecting other views.
        context.getResources().getDisplayMetrics().density = oldDensity / inSampleSize;

        inflate(context, R.layout.layout_share_screenshot, this);

        context.getResources().getDisplayMetrics().density = oldDensity;
    }

    public void bindView(Data data) {
        if (data == null) return;

        ImageView imgHeader = findViewById(R.id.img_header);
        ImageView imgContent = findViewById(R.id.img_content);
        TextView tipTitle = findViewById(R.id.applet_tips_title);
        TextView tipContent = findViewById(R.id.applet_tips_content);

        tipTitle.setText(data.appletTips1);
        tipContent.setText(data.appletTips2);

        if (!TextUtils.isEmpty(data.contentImgPath)) {
            imgContent.setImageBitmap(decodeShotScreenBitmapResources(data.contentImgPath, inSampleSize));
        }

        imgQrCode = findViewById(R.id.img_qr_code);

        //这里配图url为urlpath 需要进行拼接成完整地址
        imageUrlBeanList = new ArrayList<>();
        if (!TextUtils.isEmpty(data.topImage)) {
            imageUrlBeanList.add(new ImageUrlBean(imgHeader, data.topImage));
        }
    }

    /**
     * The first pass with inJustDecodeBounds only reads the image dimensions without allocating
     * pixels. The second pass decodes at 1/inSampleSize per side, e.g. 1080x1920 with 2 gives
     * 540x960. decodeFile returns null when the file cannot be decoded.
     */
    public Bitmap decodeShotScreenBitmapResources(String path, int inSampleSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void setQRImage(String bitmapUrl) {
        if (imageUrlBeanList == null) {
            imageUrlBeanList = new ArrayList<>();
        }
        // Typed as avatar so the loader renders the QR image circular; imgQrCode is only set once
        // bindView has run.
        imageUrlBeanList.add(new ImageUrlBean(imgQrCode, bitmapUrl, ShareViewImageLoadHelper.TYPE_IMG_AVATER));
    }

    @Override
    public List<ImageUrlBean> getImageUrlList() {
        return imageUrlBeanList;
    }

    public static class Data {

        public String contentImgPath;
        public String topImage;
        public String appletTips1;
        public String appletTips2;

    }

}
