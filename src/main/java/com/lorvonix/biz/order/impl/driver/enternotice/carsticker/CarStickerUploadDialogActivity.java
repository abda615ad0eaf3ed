/*
 * Shows a popup with a sticker picture and a close icon. Tapping the picture routes to the link in
 * the response's scheme and closes the popup, and tapping the icon just closes it. The response
 * arrives as mData through MBDialogBaseActivity. onCreate wires the click handlers and loads the
 * picture, initView looks up the views and logs a page view, and onDestroy calls
 * MBDialogBizDataCallback.closeDialog however the popup ends.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.carsticker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.cargo.impl.common.enternotice.MBDialogBizDataCallback;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.biz.popup.MBDialogBaseActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.xavier.XRouter;

/**
 * 卡车上传插卡弹窗
 */
public class CarStickerUploadDialogActivity extends MBDialogBaseActivity<CarStickerDialogResponse> {
    private static final String PAGE_NAME = "truck_stick_dialog";

    private ImageView mCloseIv;
    private ImageView mContentIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(getClass().getSimpleName());
        // With no response there is nothing to show, so the activity is asked to finish.
        if (mData == null) {
            finish();
        }
        // Depends on initView having already set mCloseIv and mContentIv, since the listeners are
        // attached to those views directly.
        initListener();
        initViewData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_upload_carsticker;
    }

    @Override
    protected void initView() {
        mCloseIv = findViewById(R.id.iv_close);
        mContentIv = findViewById(R.id.iv_content);
        YmmLogger.commonLog().page(PAGE_NAME)
                .elementPageView()
                .view()
                .enqueue();
    }

    /**
     * Left empty so the back key cannot dismiss the popup; it closes only through the close icon
     * or a content tap that has a scheme.
     */
    @Override
    public void onBackPressed() {
    }

    private void initListener() {
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId("close sticker_popup")
                        .tap()
                        .enqueue();
                finish();
            }
        });

        mContentIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page(PAGE_NAME)
                        .elementId("upload_sticker")
                        .tap()
                        .enqueue();
                String scheme = mData.scheme;
                // With no scheme, the tap is still logged but the popup stays open.
                if (TextUtils.isEmpty(scheme)) {
                    return;
                }
                XRouter.resolve(CarStickerUploadDialogActivity.this, scheme)
                        .start(CarStickerUploadDialogActivity.this);
                finish();
            }
        });
    }


    private void initViewData() {
        if (mData == null || TextUtils.isEmpty(mData.picUrl)) {
            return;
        }

        String pictureUrl = mData.picUrl;
        // The image request carries a fixed browser-style User-Agent header.
        GlideUrl glideUrl = new GlideUrl(pictureUrl, new LazyHeaders.Builder().addHeader("User-Agent",
                "Mozilla/5.0 (android) GoogleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.87 Safari/537.36")
                .build());
        Glide.with(this).load(glideUrl).into(mContentIv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs however the popup ended, whether by the close icon, a content tap or finishing with
        // no data, and passes a fixed path string.
        MBDialogBizDataCallback.closeDialog("/trade-tcc-app/carSticker/pioneerShipping/popup");
    }
}
