/*
 * A RelativeLayout carousel: a full-size ViewPager shows pages from a BannerAdapter, which
 * forwards image loading and clicks to a BannerListener, and a row of dots centred at the bottom
 * marks the current page. setItems feeds the adapter and rebuilds the dots. It starts autoplay
 * when there are two or more items, and the view stays GONE until it gets a non-empty list.
 * Autoplay uses autoplayTime as a token: every stop or autoPlay call stamps it, and a posted
 * AutoPlayRunnable advances the page only if its own timestamp still matches, so older posts
 * become no-ops.
 */
package com.lorvonix.lib.ui.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lorvonix.lib.ui.R;
import com.lorvonix.lib.ui.util.PixelUtil;

import java.util.ArrayList;

public class Banner extends RelativeLayout {
    protected static final long DELAY = 3000;
    /**
     * Static, so every Banner shares this one LayoutParams object, and each initialization
     * rewrites its rightMargin.
     */
    private static final LinearLayout.LayoutParams markParams = new LinearLayout.LayoutParams
        (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private BannerAdapter adapter;
    private Handler handler;
    private LinearLayout markerLayout;
    private ArrayList<View> marks;
    private ViewPager viewPager;
    private View curMark;
    private long autoplayTime;
    private BannerListener bannerListener;
    private OnBannerChangeListener onBannerChangeListener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialization(context);
    }

    public Banner(Context context) {
        super(context);
        initialization(context);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setOnBannerChangeListener(OnBannerChangeListener onBannerChangeListener) {
        this.onBannerChangeListener = onBannerChangeListener;
    }


    private void initialization(Context context) {
        markParams.rightMargin = PixelUtil.getXPixels(context, 8);
        handler = new Handler();

        viewPager = new ViewPager(context);
        // The listener field initializer runs before the constructor body, so listener is already
        // non-null here.
        viewPager.addOnPageChangeListener(listener);
        adapter = new BannerAdapter(context) {
            @Override
            public void loadImage(ImageView view, String imageUrl) {
                if (bannerListener != null) {
                    bannerListener.loadImage(view, imageUrl);
                }
            }

            @Override
            public void onclickListener(BannerItem item) {
                if (bannerListener != null) {
                    bannerListener.setOnClickListener(item);
                }
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setBackgroundColor(0xFFEEEEEE);
        LayoutParams params = new LayoutParams
            (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params);
        this.addView(viewPager);

        markerLayout = new LinearLayout(context);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this turns the
        // bottom-alignment rule on.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, LayoutParams.MATCH_PARENT);
        markerLayout.setLayoutParams(params);
        markerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        markerLayout.setPadding(0, 0, 0, PixelUtil.getYPixels(context, 13));
        this.addView(markerLayout);

        this.setVisibility(View.GONE);
    }

    /**
     * Re-stamps the token only, which makes any already posted AutoPlayRunnable do nothing.
     */
    private void stop() {
        autoplayTime = System.currentTimeMillis();
    }

    private void autoPlay() {
        autoplayTime = System.currentTimeMillis();
        // handler is null after destroy, so no further autoplay posts are made.
        if (handler != null) {
            AutoPlayRunnable autoPlayRunnable = new AutoPlayRunnable();
            autoPlayRunnable.timestamp = autoplayTime;
            handler.postDelayed(autoPlayRunnable, DELAY);
        }
    }

    /**
     * Keeps one highlighted dot plus count - 1 plain dots in marks. For example, count 4 with no
     * marks gives diff 3 and adds three plain dots, and a later count 2 gives diff -2, so marks is
     * trimmed to one. With count 0 the highlighted dot is hidden and every plain dot is removed.
     */
    private void buildMarks(int count) {
        if (curMark == null) {
            curMark = buildMark(R.drawable.icon_dot_cur);
        }
        curMark.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (marks == null) {
            marks = new ArrayList<View>();
        }

        int diff = count - marks.size() - 1;
        if (diff > 0) {
            for (int i = 0; i < diff; i++) {
                View mark = buildMark(R.drawable.icon_dot);
                marks.add(mark);
            }
        } else if (diff < 0) {
            count = Math.max(count - 1, 0);
            while (marks.size() > count) {
                View mark = marks.remove(marks.size() - 1);
                markerLayout.removeView(mark);
            }
        }

    }

    /**
     * Each new dot is appended to markerLayout at once and uses the shared markParams.
     */
    private View buildMark(int drawable) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(drawable);
        imageView.setLayoutParams(markParams);
        markerLayout.addView(imageView);
        return imageView;
    }

    public void destroy() {
        // Runnables already posted still run, but they check viewPager, which is nulled below, and
        // do nothing.
        handler = null;
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setItems(ArrayList<BannerItem> items) {
        // stop comes first so that a runnable posted for the previous list cannot advance the new
        // one.
        stop();
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
        if (adapter != null) {
            adapter.setItems(items);
            int count = items == null ? 0 : items.size();
            buildMarks(count);
            if (count > 1) {
                autoPlay();
            }
        }
        this.setVisibility((items == null || items.isEmpty()) ? View.GONE : View.VISIBLE);
    }

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            if (curMark != null && curMark.getParent() != null) {
                markerLayout.removeView(curMark);
            }

            position = position % (marks.size() + 1);
            markerLayout.addView(curMark, position);

            if (onBannerChangeListener != null) {
                onBannerChangeListener.onBannerChange(adapter.getItems().get(position),position);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            switch (arg0) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    stop();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // The IDLE state that follows an autoplay page change also lands here, which
                    // posts the next advance after DELAY and keeps the cycle going; DRAGGING
                    // re-stamps the token so that the pending advance is dropped.
                    autoPlay();
                    break;
            }
        }
    };

    class AutoPlayRunnable implements Runnable {
        long timestamp;

        @Override
        public void run() {
            if (autoplayTime == timestamp && viewPager != null) {
                // Moving to current + 1 never needs to wrap, because with two or more items the
                // adapter reports Integer.MAX_VALUE pages.
                int nextPage = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(nextPage);
            }
        }
    }

    public interface BannerListener {
        void loadImage(ImageView view, String iconUrl);

        void setOnClickListener(BannerItem bannerItem);
    }

    public interface OnBannerChangeListener {
        void onBannerChange(BannerItem item,int position);
    }
}
