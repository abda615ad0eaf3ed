/*
 * Shows a list of advertisements as a paging banner. onDataReady hands the items to an
 * AdBannerAdapter inside an AdvertCustomViewPager, builds one dot per ad in a bottom row, and
 * starts a main-thread Handler loop that advances one page per interval. Each page selection
 * reports a view, moves the highlighted dot and adds one to that ad's count in a CountReporter. On
 * detach, a single ad is timed through computeSingleAdvertDurationAndReport, while several ads
 * report duration as selections times the page interval. The attach and detach callbacks read
 * mAdapter without a null check, so init must have run before them.
 */
package com.lorvonix.lib.advert.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.log.AdvertDebugLogger;
import com.lorvonix.lib.advert.view.AbsComputeDurationAdvertView;
import com.lorvonix.lib.advert.view.AdvertUtil;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdvertisementBanner extends AbsComputeDurationAdvertView {

    /**
     * Shared by every mark view of every banner, so the right margin set in init applies to all of
     * them; the dot size is 12 by 12 pixels.
     */
    private static final LinearLayout.LayoutParams mMarkParams = new LinearLayout.LayoutParams(12, 12);
    /**
     * Used both as the pager background and as the text color of the remind label.
     */
    private static final int DEFAULT_BACK_COLOR = 0xFFEEEEEE;
    private static final int DEFAULT_MARK_MARGIN = 10;
    private static final int DEFAULT_REMIND_LEFT = 4;
    private static final int DEFAULT_REMIND_TEXT_SIZE = 9;

    /**
     * Interval between automatic page turns in milliseconds, set through setPageDownTime; values
     * under 1000 fall back to DEFAULT_DELAY in getPageDownTime.
     */
    private long mPageDownTime;
    /**
     * Auto-advance only happens while this and isAutoPlay are both true; attach and detach toggle
     * it when there are several ads.
     */
    private boolean scrollSwitch = true;
    private AdBannerAdapter mAdapter;
    private View mCurrentMarkView;
    private ArrayList<View> mMarkViews;
    private LinearLayout mMarkLayout;
    private TextView mTvAdRemind;

    private int width;
    private int height;

    /**
     * Counts how many times each ad has been selected since the last detach, so that page
     * selections can be turned into display time.
     */
    private CountReporter countReporter = new CountReporter();

    public AdvertisementBanner(Context context) {
        super(context);
    }

    public AdvertisementBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static final long DEFAULT_DELAY = 3000;
    private Handler mHandler;
    /**
     * Cleared while the user drags the pager and set again when scrolling goes idle, so a drag
     * pauses page turns without stopping the Handler loop.
     */
    private boolean isAutoPlay;
    AutoPlayRunnable runnable = new AutoPlayRunnable();
    private String currentMarkColor = "#FFFFFF";
    private String otherMarkColor = "#B6B6B6";

    private AdvertCustomViewPager mViewPager;

    @Override
    protected void onViewAttached() {
        AdvertDebugLogger.d("banner", "onViewAttached");
        if (mAdapter.getCount() == 1){
            //只有一个广告时，广告不滚动，在onViewAttached中上报展现
            reportViewIfNeed(getCurrentAdvertisement());
        }else {
            // With several ads this only lets the running loop turn pages again; it does not post
            // a new tick.
            setScrollSwitch(true);
        }
    }

    @Override
    protected void onViewDetached() {
        AdvertDebugLogger.d("banner", "onViewDetached");
        if (mAdapter.getCount() == 1){
            //只有一个广告时，广告不滚动，在onViewDetached中结束计时并上报
            computeSingleAdvertDurationAndReport();
        }else {
            setScrollSwitch(false);
            // getCount also resets each counter to zero, so the next detach reports only
            // selections made after this one.
            Map<Advertisement, Integer> count = countReporter.getCount();
            if (count.isEmpty()) {
                return;
            }
            for (Map.Entry<Advertisement, Integer> entry : count.entrySet()) {
                if (entry.getValue() == 0) {
                    continue;
                }
                // Duration is estimated as selections times the page interval, e.g. an ad selected
                // 3 times with the default 3000 ms interval reports 9000 ms.
                reportDuration(entry.getKey(), entry.getValue() * getPageDownTime());
            }
        }

    }

    /**
     * Children are added in the order pager, mark row, remind label, so the row and label are
     * drawn over the pager.
     */
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Written to the static mark params, so each banner's init overwrites the margin used by
        // all banners.
        mMarkParams.rightMargin = PixelUtil.getXPixels(context, 10);
        // Bound to the main looper, so the auto-play runnable changes pages on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        // init pageViewer
        initViewPager(context);
        // init markLayout
        initMarkerLayout(context);
        // ad remind
        initRemindTv(context);
        // Stays hidden until onDataReady receives items.
        setVisibility(View.GONE);
    }

    @Override
    protected void onDataReady(List<Advertisement> items) {
        setVisibility(View.VISIBLE);
        if (mViewPager != null) {
            // Clears the pager's page views before the adapter gets the new list.
            mViewPager.removeAllViews();
        }
        if (mAdapter != null) {
            mAdapter.setItems(items);
            // The first page is reported and counted here because onPageSelected only fires when
            // the page changes.
            reportViewIfNeed(items.get(0));
            countReporter.increase(items.get(0));
            // Dots are adjusted to the new count, reusing marks left from an earlier list.
            buildMarks(items == null ? 0 : items.size());
            if (items != null && items.size() > 1) {
                // Auto-play starts only for more than one item; a single ad stays on its page.
                autoPlay();
            }
        }
    }


    private void initViewPager(final Context context) {
        // init viewpager
        mViewPager = new AdvertCustomViewPager(context);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //上报曝光
                reportViewIfNeed(mAdapter.getItemByPosition(position));
                // Before buildMarks has made a current mark there is no dot to move.
                if (mCurrentMarkView == null) {
                    return;
                }
                if (mCurrentMarkView.getParent() != null) {
                    mMarkLayout.removeView(mCurrentMarkView);
                }
                // The dot count is the grey marks plus the current one, and the page position is
                // wrapped into that range, e.g. with 3 ads position 7 puts the highlighted dot at
                // index 1.
                int realCount = mMarkViews.size() + 1;
                int realPos = position % realCount;
                // add current mark to linear layout
                mMarkLayout.addView(mCurrentMarkView, realPos);

                Advertisement advertisement = mAdapter.getItemByPosition(position);
                if (advertisement==null){
                    return;
                }
                countReporter.increase(advertisement);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Idle resumes page turns, including after a user drag ends.
                        isAutoPlay = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        isAutoPlay = false;
                        break;
                    default:

                }
            }
        });

        // init adapter
        mAdapter = new AdBannerAdapter(context) {
            @Override
            public void loadImage(ImageView target, String url, Advertisement item) {
                // Width and height come from setBannerLayoutParams; until both are positive the
                // image loads at its own size.
                if (width > 0 && height > 0) {
                    ImageLoader.with(context).load(url).size(width, height).into(target);
                } else {
                    ImageLoader.with(context).load(url).into(target);
                }

            }

            @Override
            public void onclickListener(Advertisement info) {
                reportAndHandleClick(getContext(),info);
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setBackgroundColor(DEFAULT_BACK_COLOR);
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        this.addView(mViewPager);
    }

    private void initMarkerLayout(Context context) {
        // init mark linear layout
        mMarkLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Pins the dot row to the bottom edge, with 13 dip of bottom padding converted to pixels
        // by PixelUtil.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mMarkLayout.setLayoutParams(lp);
        mMarkLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mMarkLayout.setPadding(0, 0, 0, PixelUtil.getYPixels(context, 13));
        this.addView(mMarkLayout);
    }

    private void initRemindTv(Context context) {
        // ad remind
        mTvAdRemind = new TextView(context);
        mTvAdRemind.setText("\u5e7f\u544a");
        mTvAdRemind.setTextSize(DEFAULT_REMIND_TEXT_SIZE);
        mTvAdRemind.setTextColor(DEFAULT_BACK_COLOR);
        RelativeLayout.LayoutParams llremind = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llremind.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mTvAdRemind.setLayoutParams(llremind);
        mTvAdRemind.setPadding(DEFAULT_REMIND_LEFT, 0, 0, 0);
        mTvAdRemind.setVisibility(View.GONE);
        this.addView(mTvAdRemind);
    }

    private void autoPlay() {
        isAutoPlay = true;
        // Any pending tick is removed first, so repeated calls leave a single pending tick.
        mHandler.removeCallbacks(runnable);
        // When AdvertUtil.isActive reports the context as inactive, no loop is started.
        if (!AdvertUtil.isActive(this.getContext())) {
            return;
        }
        if (mHandler != null) {
            mHandler.postDelayed(runnable,getPageDownTime());
        }
    }

    /**
     * Example: setPageDownTime(2) gives 2000 ms; setPageDownTime(0) stores 0 and falls back to
     * 3000 ms.
     */
    private long getPageDownTime() {
        if (mPageDownTime < 1000)
            return DEFAULT_DELAY;
        else
            return mPageDownTime;
    }

    @Deprecated
    public void setScrollSwitch(boolean scrollSwitch) {
        this.scrollSwitch = scrollSwitch;
    }

    /**
     * Keeps one highlighted mark plus count minus one grey marks, e.g. a first call with 3 creates
     * the current mark and 2 grey ones; a later call with 1 hides the current mark and removes
     * both grey ones (realInsertSize = 1 - 2 - 1 = -2, keep max(0, 0) = 0).
     */
    private void buildMarks(int count) {
        // A single ad gets no marks. Marks left from an earlier list with more ads are hidden or
        // removed below.
        if (count==1&&mCurrentMarkView==null){
            return;
        }
        // 维护当前的指示器view
        if (mCurrentMarkView == null) {
            mCurrentMarkView = buildMark(1);
        }
        mCurrentMarkView.setVisibility(count <= 1 ? View.GONE : View.VISIBLE);
        if (mMarkViews == null) {
            mMarkViews = new ArrayList<>();
        }
        // 实际插入的数量 = 新数据数量 - 原来老数据数量 - 当前指示器的个数
        int realInsertSize = count - mMarkViews.size() - 1;
        if (realInsertSize > 0) {
            // 插入数据
            View tempView;
            for (int i = 0; i < realInsertSize; i++) {
                tempView = buildMark(0);
                mMarkViews.add(tempView);
            }
        } else if (realInsertSize < 0) {
            // 删除数据
            int realRemoveSize = Math.max(count - 1, 0);
            while (mMarkViews.size() > realRemoveSize) {
                View view = mMarkViews.remove(mMarkViews.size() - 1);
                // Grey marks leave both the list and the row, so the list size keeps matching the
                // dots shown.
                mMarkLayout.removeView(view);
            }
        }
    }

    /**
     * Type 1 makes the highlighted dot and any other value a grey one; colors are parsed when a
     * dot is built, so the color setters only affect dots built later. Each new view is appended
     * to the end of the mark row.
     */
    private View buildMark(int type) {
        ImageView imageView = new ImageView(getContext());
        GradientDrawable shap = new GradientDrawable();
        shap.setCornerRadius(10);
        if (type == 1) {
            shap.setColor(Color.parseColor(currentMarkColor));
        } else {
            shap.setColor(Color.parseColor(otherMarkColor));
        }
        imageView.setImageDrawable(shap);
        imageView.setLayoutParams(mMarkParams);
        mMarkLayout.addView(imageView);
        return imageView;
    }

    public void setCurrentMarkColor(String currentMarkColor) {
        this.currentMarkColor = currentMarkColor;
    }

    public void setOtherMarkColor(String otherMarkColor) {
        this.otherMarkColor = otherMarkColor;
    }

    public void setMarkLayoutVisibility(int visibility) {
        if (mMarkLayout != null) {
            mMarkLayout.setVisibility(visibility);
        }
    }

    /**
     * Takes seconds and stores milliseconds.
     */
    public void setPageDownTime(int mPageDownTime) {
        this.mPageDownTime = mPageDownTime * 1000;
    }

    /**
     * 手动滑动是否生效
     */
    public void setManualSwipeEnabled(boolean enable) {
        mViewPager.setSwipeEnabled(enable);
    }

    @Deprecated
    public void setBannerLayoutParams(int width, int height) {
        this.width = width;
        this.height = height;
        // Notifies the adapter; any image load after this reads the new width and height.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reposts itself every getPageDownTime and turns one page only while isAutoPlay and
     * scrollSwitch are both true; it stops only when the context is no longer active.
     */
    private class AutoPlayRunnable implements Runnable {

        @Override
        public void run() {
            if (!AdvertUtil.isActive(AdvertisementBanner.this.getContext())) {
                mHandler.removeCallbacks(runnable);
                return;
            }
            if (mViewPager != null) {
                if (isAutoPlay && scrollSwitch) {
                    int index = mViewPager.getCurrentItem();
                    // The index grows by one each tick; onPageSelected maps it back to a dot with
                    // a modulo.
                    mViewPager.setCurrentItem(index + 1);
                }
            }
            mHandler.postDelayed(this, getPageDownTime());
        }
    }
}
