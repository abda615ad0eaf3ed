/*
 * Shows the first ad's description as a scrolling marquee line with a close button. In init, the
 * close button only hides the view. Once data arrives, onAdDataReady replaces that handler with
 * one that also reports the close and calls getAdManager().notShow(mAdParams). A view is reported
 * when scrolling starts, and again at each new marquee loop while the window is visible.
 */
package com.lorvonix.biz.advertisement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorvonix.biz.advertisement.AbsAdvertisementView;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.widget.MarqueeTextView;

import java.util.List;

public class AdvertisementScrollTextView extends AbsAdvertisementView {
    private MarqueeTextView mTvMessage;
    private ImageView mIvClose;

    public AdvertisementScrollTextView(Context context) {
        super(context);
    }

    public AdvertisementScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advertisement_layout_scroll_text;
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mTvMessage = findViewById(R.id.tv_message);
        mIvClose = findViewById(R.id.iv_close);
        // This close action applies until an ad is bound, so it only hides the view and has
        // nothing to report.
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onAdDataReady(List<Advertisement> advertisements) {
        final Advertisement advertisement = advertisements.get(0);
        mTvMessage.setText(advertisement.description);
        // The marquee gets the window service and its text colours before startScroll begins the
        // animation.
        mTvMessage.init((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        mTvMessage.setTextColor(getResources().getColor(R.color.marquee_text_color));
        mTvMessage.getPaint().setColor(getResources().getColor(R.color.marquee_text_color));
        mTvMessage.startScroll();
        DefaultAdHandle.getInstance().reportView(advertisement);
        mTvMessage.setLoopCallback(new MarqueeTextView.LoopCallback() {
            @Override
            public void onNewLoop(MarqueeTextView view, int loopIndex) {
                // Loops that run while the window is not visible are not counted, so a screen in
                // the background does not add view reports.
                if (getWindowVisibility() == View.VISIBLE) {
                    DefaultAdHandle.getInstance().reportView(advertisement);
                }
            }
        });
        mTvMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultAdHandle.getInstance().reportAndHandleClick(getContext(), advertisement);
            }
        });
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultAdHandle.getInstance().reportClose(advertisement);
                setVisibility(View.GONE);
                // Unlike the float view, notShow is called on every close here, whatever
                // isCloseNotShow returns.
                getAdManager().notShow(mAdParams);
            }
        });
    }
}
