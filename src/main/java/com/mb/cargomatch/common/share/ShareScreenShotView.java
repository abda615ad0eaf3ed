/*
 * Builds a share image from a saved screenshot plus a header image, a QR code and two tip lines,
 * drawn at reduced scale. The constructor inflates the layout at the display density divided by
 * inSampleSize, and bindView decodes the screenshot with the same factor, so both keep matching
 * sizes. Images other than the screenshot are only collected as view-and-URL pairs for
 * getImageUrlList. bindView must run before setQRImage, because it sets imgQrCode and replaces the
 * list.
 */
package com.mb.cargomatch.common.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.share.ShareViewImageLoadHelper;

public class ShareScreenShotView extends LinearLayout implements ShareViewImageLoadHelper.ImageLoadView {

    /**
     * Static, so it is shared by every instance; it sets both the layout density and the bitmap
     * decode factor, so changing it changes both together.
     */
    public static int inSampleSize = 2;

    private ImageView imgQrCode;
    private List<ShareViewImageLoadHelper.ImageUrlBean> imageUrlBeanList;

    public ShareScreenShotView(Context context) {
        this(context, null);
    }

    public ShareScreenShotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareScreenShotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflate with a reduced density so the layout matches the downsampled screenshot
        float beformDensity = context.getResources().getDisplayMetrics().density;
        float scaleDensity = beformDensity / inSampleSize;
        // The display metrics belong to the app's resources, so the density is restored right
        // after inflation. For example, at density 3.0 and inSampleSize 2 the layout inflates at
        // 1.5, which makes a 100dp view 150px instead of 300px.
        context.getResources().getDisplayMetrics().density = scaleDensity;
        View.inflate(context, R.layout.layout_share_screenshot, this);
        context.getResources().getDisplayMetrics().density = beformDensity;
    }

    public void bindView(Data data) {
        if (data == null) {
            return;
        }

        ImageView imgHeader = (ImageView) findViewById(R.id.img_header);
        ImageView imgContent = (ImageView) findViewById(R.id.img_content);
        TextView tvAppletTipTitle = (TextView) findViewById(R.id.applet_tips_title);
        TextView tvAppletTipContent = (TextView) findViewById(R.id.applet_tips_content);

        tvAppletTipTitle.setText(data.appletTips1);
        tvAppletTipContent.setText(data.appletTips2);
        // Without a path, the content image keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(data.contentImgPath)) {
            Bitmap contentImageBitmap = decodeShotScreenBitmapResources(data.contentImgPath, inSampleSize);
            imgContent.setImageBitmap(contentImageBitmap);
        }

        imgQrCode = (ImageView) findViewById(R.id.img_qr_code);
        imageUrlBeanList = new ArrayList<>();
        // A header entry is added only when a URL is present, so the list can stay empty until
        // setQRImage adds to it.
        if (!TextUtils.isEmpty(data.topImage))
            imageUrlBeanList.add(new ShareViewImageLoadHelper.ImageUrlBean(imgHeader, data.topImage));
    }

    /**
     * The first pass only reads bounds and returns no bitmap; the second decodes with
     * inSampleSize, where 2 halves each side, e.g. a 1080x2340 file becomes 540x1170. A path that
     * cannot be decoded yields null.
     */
    public Bitmap decodeShotScreenBitmapResources(String imagePath, int inSampleSize){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile( imagePath, options );
    }

    @Override
    public void setQRImage(String qrCode){
        if(imageUrlBeanList==null){
            imageUrlBeanList = new ArrayList<>();
        }
        imageUrlBeanList.add(new ShareViewImageLoadHelper.ImageUrlBean(imgQrCode,qrCode, ShareViewImageLoadHelper.TYPE_IMG_AVATER));
    }


    public static class Data {
        public String topImage;//分享logo图
        public String contentImgPath;//高清图截图
        public String appletTips1;//小程序提示1
        public String appletTips2;//小程序提示2

    }

    @Override
    public List<ShareViewImageLoadHelper.ImageUrlBean> getImageUrlList() {
        return imageUrlBeanList;
    }
}
