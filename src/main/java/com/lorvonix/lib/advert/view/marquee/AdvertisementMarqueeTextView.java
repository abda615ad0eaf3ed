/*
 * Shows a text advertisement that scrolls across a MarqueeTextView, with a close icon, both taken
 * from the layout returned by getLayoutId. onDataReady shows the view and sets the text before
 * measuring it. It applies the colour, then starts scrolling and reports a view if the view is
 * visible. Attaching starts the scroll and reports a view; detaching stops the scroll and computes
 * the duration. The close icon at first only hides the view. After data arrives it also computes
 * the duration and reports the close to DefaultAdvertHandler and AdvertManager.
 */
package com.lorvonix.lib.advert.view.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorvonix.lib.advert.R;
import com.lorvonix.lib.advert.data.AdvertManager;
import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.log.DefaultAdvertHandler;
import com.lorvonix.lib.advert.view.AbsComputeDurationAdvertView;

/**
 * 走马灯文字广告视图
 */
public class AdvertisementMarqueeTextView extends AbsComputeDurationAdvertView {

    private ImageView mIvClose;
    private MarqueeTextView mTvMessage;

    public AdvertisementMarqueeTextView(Context context) {
        super(context);
    }

    public AdvertisementMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //当View被添加到ViewTree上，就视为View进入可见状态
    protected void onViewAttached() {
        reportViewIfNeed(getCurrentAdvertisement());
        // mTvMessage is assigned only in init, so the null checks keep the attach and detach hooks
        // from failing before then.
        if (mTvMessage != null) {
            mTvMessage.startScroll();
        }
    }

    //当View被从ViewTree上移除，就视为View进入不可见状态
    protected void onViewDetached() {
        computeSingleAdvertDurationAndReport();
        if (mTvMessage != null) {
            mTvMessage.stopScroll();
        }
    }

    protected int getLayoutId() {
        return R.layout.layout_advert_marquee_text;
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mTvMessage = findViewById(R.id.tv_message);
        mIvClose = findViewById(R.id.iv_close);

        // A placeholder listener that only hides the view; onDataReady replaces it with one that
        // also reports.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onDataReady(final Advertisement advertisement) {
        setVisibility(View.VISIBLE);
        mTvMessage.setText(advertisement.getText());
        // Must follow setText, because MarqueeTextView.init snapshots getText() and measures it.
        // Run before the text is set, it would scroll the old text.
        mTvMessage.init((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        mTvMessage.setTextColor(getResources().getColor(R.color.advert_marquee_text_color));
        // MarqueeTextView.onDraw draws with getPaint() and never calls super. setTextColor alone
        // would not reach that paint, so its colour is set directly.
        mTvMessage.getPaint().setColor(getResources().getColor(R.color.advert_marquee_text_color));

        //主动判断一次可见性
        if (isVisible()) {
            mTvMessage.startScroll();
            reportViewIfNeed(advertisement);
        }

        mTvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultAdvertHandler.INSTANCE.reportAndHandleClick(getContext(),advertisement);
            }
        });

        // Duration is computed before hiding. The close is reported both to DefaultAdvertHandler
        // and, via reportCloseForNotShow, to AdvertManager for the current advertisement.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //视图主动隐藏后，提前计算一次时长
                computeSingleAdvertDurationAndReport();
                DefaultAdvertHandler.INSTANCE.reportClose(advertisement);
                setVisibility(View.GONE);
                AdvertManager.reportCloseForNotShow(getCurrentAdvertisement());
            }
        });
    }

    @Deprecated
    public void start() {
        // Both methods do nothing unless this view is VISIBLE.
        if (getVisibility() != VISIBLE) {
            return;
        }
        mTvMessage.startScroll();
    }

    @Deprecated
    public void stop() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        mTvMessage.stopScroll();
    }
}
