/*
 * Shows one floating advert as an image with a close button, using a fixed 58 by 72 dp box when
 * both layout dimensions are wrap_content. onDataReady loads the picture, stores the advert and
 * asks to become visible; attaching to a window reports a view, and detaching computes and reports
 * the display duration. Tapping the image hands the current advert to the default click handler,
 * while tapping close records it with the frequency manager, hides the view and marks it closed.
 * The closed flag, cleared only by onDataReady, and a null current advert both make setVisibility
 * ignore VISIBLE requests.
 */
package com.lorvonix.lib.advert.view.vfloat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.frequency.AdvertFrequencyManager;
import com.lorvonix.lib.advert.data.log.DefaultAdvertHandler;
import com.lorvonix.lib.advert.view.AbsComputeDurationAdvertView;
import com.lorvonix.lib.loader.ImageLoader;

/**
 * Desc: 悬浮广告 View
 */
public class FloatAdvertView extends AbsComputeDurationAdvertView {

    private ImageView mIvImg;
    private ImageView mIvClose;
    /**
     * Set by the close button and cleared by onDataReady; while true, setVisibility drops VISIBLE
     * requests.
     */
    private boolean isClosed;


    public FloatAdvertView(Context context) {
        super(context);
    }

    public FloatAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatAdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewAttached() {
        reportView(getCurrentAdvertisement());
    }

    @Override
    protected void onViewDetached() {
        computeSingleAdvertDurationAndReport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_advert_float_view;
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mIvImg = findViewById(R.id.iv_img);
        mIvClose = findViewById(R.id.iv_close);

        mIvImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultAdvertHandler.INSTANCE.reportAndHandleClick(getContext(), getCurrentAdvertisement());
            }
        });
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertFrequencyManager.INSTANCE.reportAdvert(getCurrentAdvertisement());
                // GONE passes straight through the setVisibility override, since only VISIBLE is
                // filtered.
                setVisibility(GONE);
                reportClose(getCurrentAdvertisement());
                computeSingleAdvertDurationAndReport();

                // Set last so the hide above is unaffected; from here on the view stays hidden
                // until new data arrives.
                isClosed = true;
            }
        });
    }

    @Override
    protected void onDataReady(Advertisement advertisement) {
        // Cleared before the VISIBLE request below so a new advert can reappear after an earlier
        // close.
        isClosed = false;
        ImageLoader.with(getContext()).load(advertisement.getPictureUrl()).into(mIvImg);
        // Must come before setVisibility(VISIBLE), which refuses to show while the current advert
        // is null.
        setCurrentAdvertisement(advertisement);
        setVisibility(VISIBLE);
        if (isVisible()) {
            reportViewIfNeed(advertisement);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Stay hidden while there is no advert or after the user closed it
        if (visibility == VISIBLE) {
            if (getCurrentAdvertisement() == null) {
                return;
            }
            if (isClosed) {
                return;
            }
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // At density 2.0 this forces 116 by 144 px; any other layout params are measured as
            // given.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(dp2px(58), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp2px(72), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp2px(int dp) {
        // The float result is truncated by the cast, so 58 dp at density 1.5 gives 87.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }
}
