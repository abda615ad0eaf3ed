/*
 * Shows one advertisement as a scrolling text line with a close button, built on
 * AbsComputeDurationAdvertView. Data arrives through onDataReady, which stores the advertisement,
 * shows or hides the view and reports a view when it is visible. Scrolling follows the view and
 * the page: attach and page resume start it, and detach and page pause stop it. Clicks on the text
 * and on the close button are reported through DefaultAdvertHandler; the close path also reports
 * the display duration and AdvertManager's close-for-not-show.
 */
package com.lorvonix.biz.order.impl.calllog.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.advert.data.AdvertManager;
import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.log.DefaultAdvertHandler;
import com.lorvonix.lib.advert.view.AbsComputeDurationAdvertView;

public class OrderAdvertisementMarqueeTextView extends AbsComputeDurationAdvertView {
    private View root;
    private RelativeLayout rlClose;
    private MarqueeTextView marqueeTextView;
    private AdvertisementCallback callback;
    /**
     * Last value passed to onDataReady; click and close reports use it, while the attach report
     * and AdvertManager use getCurrentAdvertisement.
     */
    private Advertisement advertisement;

    public OrderAdvertisementMarqueeTextView(Context context) {
        super(context);
    }

    public OrderAdvertisementMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderAdvertisementMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        addView(root = LayoutInflater.from(context).inflate(R.layout.view_order_advertisement_marquee, null));
        rlClose = root.findViewById(R.id.rl_close);
        marqueeTextView = root.findViewById(R.id.tv_advert);
        // Close reports the duration first, then the close event, then hides the view and stops
        // scrolling; since the view is now GONE, any later startMargin(true) keeps the text
        // stopped.
        rlClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                computeSingleAdvertDurationAndReport();
                DefaultAdvertHandler.INSTANCE.reportClose(advertisement);
                setVisibility(GONE);
                startMargin(false);
                AdvertManager.reportCloseForNotShow(getCurrentAdvertisement());
            }
        });
        marqueeTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported whether or not a callback is set.
                DefaultAdvertHandler.INSTANCE.reportClick(advertisement);
                if(callback != null) {
                    callback.onTextClick(advertisement);
                }
            }
        });
    }

    @Override
    protected void onDataReady(Advertisement advert) {
        super.onDataReady(advert);
        advertisement = advert;
        // A null advertisement hides the whole view.
        if (advert == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        marqueeTextView.setText(advertisement.getText());

        // The view report is sent here only when isVisible() is true; onViewAttached also asks for
        // one.
        if (isVisible()) {
            reportViewIfNeed(advertisement);
        }
    }

    protected void onViewAttached() {
        reportViewIfNeed(getCurrentAdvertisement());
        // Guards against marqueeTextView not being bound yet.
        if (null != marqueeTextView) {
            marqueeTextView.start();
        }
    }

    protected void onViewDetached() {
        computeSingleAdvertDurationAndReport();
        if (null != marqueeTextView) {
            marqueeTextView.stop();
        }
    }

    /**
     * Starting needs both a true argument and VISIBLE. For example, after close sets GONE, the
     * startMargin(true) from onPageResume still stops the text.
     */
    public void startMargin(boolean start) {
        if (start && getVisibility() == VISIBLE) {
            marqueeTextView.start();
        } else {
            marqueeTextView.stop();
        }
    }

    public void setCallback(AdvertisementCallback callback) {
        this.callback = callback;
    }

    public interface AdvertisementCallback {
        public void onTextClick(Advertisement advertisement);
    }

    /**
     * Empty text is ignored and the current text keeps scrolling.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text) && null != marqueeTextView) {
            marqueeTextView.setText(text);
        }
    }

    @Override
    protected void onPageResume(Context context) {
        super.onPageResume(context);
        startMargin(true);
    }

    @Override
    protected void onPagePause(Context context) {
        super.onPagePause(context);
        startMargin(false);
    }
}
