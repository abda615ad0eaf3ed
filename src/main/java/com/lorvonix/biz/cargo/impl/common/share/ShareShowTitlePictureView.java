/*
 * Shows a title picture above a share panel: an image URL is loaded with Glide and scaled to
 * screen width at its own aspect ratio. A close button asks the "MbShareService" communication
 * service to close the share panel. The registered CallBack fires once the picture is shown, or
 * after the view hides itself on a failed load, so the caller knows the header is settled.
 */
package com.lorvonix.biz.cargo.impl.common.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.phantom.communication.MethodNotFoundException;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public class ShareShowTitlePictureView extends FrameLayout {
    private Context mContext;
    private CallBack mCallback;

    public ShareShowTitlePictureView(Context context) {
        this(context, null);
        mContext = context;
    }

    public ShareShowTitlePictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareShowTitlePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.layout_share_title_picture, this);
    }

    public void bindView(String url) {
        ImageView mainPicture = findViewById(R.id.title_main_picture);
        ImageView mainClose = findViewById(R.id.title_main_close);
        mainClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A MethodNotFoundException from the service call is only logged, and the panel
                // stays open.
                IService mbShare = CommunicationServiceManager.getService("MbShareService");
                try {
                    mbShare.call("closeSharePanel");
                } catch (MethodNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // With an empty URL or a context that fails the check, nothing loads and the callback is
        // never called.
        if (!TextUtils.isEmpty(url)) {
            if (LifecycleUtils.isActivate(mContext)) {
                Glide.with(mContext).load(ConfigUtil.getFileServerUrl(url)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // The context is checked again because the image arrives asynchronously,
                        // possibly after the host has gone.
                        if (LifecycleUtils.isActive(mContext)) {
                            mainPicture.setImageDrawable(resource);
                            int intrinsicWidth = resource.getIntrinsicWidth();
                            int intrinsicHeight = resource.getIntrinsicHeight();
                            int width = ScreenUtils.widthPixels(mContext);
                            FrameLayout.LayoutParams params = (LayoutParams) mainPicture.getLayoutParams();
                            params.width = width;
                            // Height scales with the width ratio, e.g. a 750x300 image on a
                            // 1080px-wide screen gets 300 * 1080 / 750 = 432. The 1.0f forces
                            // float division.
                            params.height = (int) (intrinsicHeight * (1.0f * width / intrinsicWidth));
                            mainPicture.setLayoutParams(params);
                            if (mCallback != null) {
                                mCallback.call();
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed load hides the whole view rather than leaving an empty frame,
                        // and still notifies the callback.
                        ShareShowTitlePictureView.this.setVisibility(GONE);
                        if (mCallback != null) {
                            mCallback.call();
                        }
                    }
                });
            }
        }


    }

/**
 * Notified once when the title picture has finished loading or has been hidden after a failure.
 */
public interface CallBack{
     void call();
}

    /**
     * Must be set before the Glide request completes, or that completion goes unreported.
     */
    public void setCallback(CallBack callback) {
        mCallback = callback;
    }
}
