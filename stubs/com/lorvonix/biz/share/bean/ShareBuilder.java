/*
 * Stand-in for the host app's share module bean: what to share and on which channels.
 */
package com.lorvonix.biz.share.bean;

import android.content.Context;
import android.graphics.Bitmap;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import java.util.List;

public class ShareBuilder {
    private final Context context;
    private final List<ShareInfoBean> shareInfoBeans;
    private ShareResultCallback shareResultCallback;
    private String businessid;
    private int shareScene;
    private String subTitle;
    private Bitmap previewImageSourceBitmap;

    public ShareBuilder(Context context, List<ShareInfoBean> shareInfoBeans) {
        this.context = context;
        this.shareInfoBeans = shareInfoBeans;
    }

    public void setShareResultCallback(ShareResultCallback shareResultCallback) {
        this.shareResultCallback = shareResultCallback;
    }

    public ShareResultCallback getShareResultCallback() {
        return shareResultCallback;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    public void setShareScene(int shareScene) {
        this.shareScene = shareScene;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setPreviewImageSourceBitmap(Bitmap previewImageSourceBitmap) {
        this.previewImageSourceBitmap = previewImageSourceBitmap;
    }
}
