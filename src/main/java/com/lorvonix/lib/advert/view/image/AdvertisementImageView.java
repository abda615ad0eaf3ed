/*
 * Shows a picture advertisement in a full-size, centre-cropped image child, with an optional
 * top-right close button chosen by the showCloseButton styled attribute. When an advertisement
 * arrives, onDataReady makes the view visible, loads its picture URL and sets a click listener
 * that passes the advertisement to DefaultAdvertHandler. It also reports a view at once if the
 * view is already visible. Attaching reports a view for the current advertisement. Detaching or
 * pressing close runs computeSingleAdvertDurationAndReport, and close also reports the close.
 */
package com.lorvonix.lib.advert.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvonix.lib.advert.R;
import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.IAdvertisement;
import com.lorvonix.lib.advert.data.log.DefaultAdvertHandler;
import com.lorvonix.lib.advert.view.AbsComputeDurationAdvertView;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.List;

public class AdvertisementImageView extends AbsComputeDurationAdvertView {

    /**
     * Tag that showCloseButton looks up with findViewWithTag, so at most one close button is ever
     * added.
     */
    private static final String closeTag = "AdvertisementImageViewCloseButton";

    private ImageView mImageView;

    public AdvertisementImageView(Context context) {
        super(context);
    }

    public AdvertisementImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAdDataReady(int adKey, List<Advertisement> advertisements) {
        super.onAdDataReady(adKey, advertisements);
    }

    /**
     * The image child is added before any close button, so the button is drawn on top of it.
     * RelativeLayout params are used for both children.
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mImageView);
        // Reads showCloseButton, which defaults to false when absent, then recycles the TypedArray
        // before building any views.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdvertisementImageView);
        boolean needCloseButton = a.getBoolean(R.styleable.AdvertisementImageView_showCloseButton, false);
        a.recycle();
        if (needCloseButton) {
            showCloseButton();
        }
    }

    /**
     * 添加和显示关闭按钮
     */
    public void showCloseButton() {
        // Makes repeated calls harmless, for example one from init and another from outside code.
        if (findViewWithTag(closeTag) != null) {
            //只展示一个关闭按钮
            return;
        }
        ImageView closeButton = new ImageView(getContext());
        closeButton.setTag(closeTag);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With no vertical rule, RelativeLayout places the button at the top, so it sits in the
        // top-right corner.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(lp);
        closeButton.setImageResource(R.drawable.advert_icon_image_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding with GONE keeps the view attached, so onViewDetached will not fire.
                // Duration is therefore computed here instead, after the close for the current
                // advertisement is reported.
                setVisibility(View.GONE);
                reportClose(getCurrentAdvertisement());
                //视图主动隐藏后，提前计算一次时长
                computeSingleAdvertDurationAndReport();
            }
        });
        addView(closeButton);
    }

    /**
     * Switches to aspect-preserving height: a 600x300 image in a 1080-wide view gets a height of
     * 540. It uses mImageView, so it must run after init.
     */
    public void wrapImageHeight() {
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mImageView.setAdjustViewBounds(true);
    }

    @Override
    protected void onDataReady(final Advertisement advertisement) {
        super.onDataReady(advertisement);
        // Visibility is restored first because the close button may have set the view to GONE.
        setVisibility(View.VISIBLE);
        ImageLoader.with(getContext()).load(advertisement.getPictureUrl()).into(mImageView);
        // A new listener is set on each call, so clicks always report the advertisement most
        // recently delivered.
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultAdvertHandler.INSTANCE.reportAndHandleClick(getContext(), advertisement);
            }
        });

        //初始时主动判断一次可见性
        if (isVisible()) {
            reportViewIfNeed(advertisement);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重写并不做任何额外动作
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //当View被添加到ViewTree上，就视为View进入可见状态
    protected void onViewAttached() {
        reportViewIfNeed(getCurrentAdvertisement());
    }

    //当View被从ViewTree上移除，就视为View进入不可见状态
    protected void onViewDetached() {
        computeSingleAdvertDurationAndReport();
    }

}
