/*
 * Shows a list of ads as an endlessly looping ViewPager banner with a row of position dots and a
 * hidden text label, turning the page every three seconds. onAdDataReady passes the list to the
 * inner adapter, rebuilds the dots, and starts auto-play when there are two or more ads. autoPlay
 * and stop both overwrite mAutoPlayTime, and a posted AutoPlayRunnable turns the page only if its
 * own stamp still matches, so older posts do nothing. Each settled scroll restarts the timer and
 * each drag stops it. The page listener moves the white dot among the gray ones.
 */
package com.lorvonix.biz.advertisement.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.advertisement.AbsAdvertisementView;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.PixelUtil;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.ViewPool;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementBanner extends AbsAdvertisementView {

    private final static String TAG = "AdvertisementBanner";
    private final static int DEFAULT_BACK_COLOR = 0xffeeeeee;
    // viewPager 切换时间
    private static final long DEFAULT_DELAY = 3000;
    private static final int DEFAULT_REMIND_LEFT = 4;
    private static final int DEFAULT_REMIND_TEXT_SIZE = 9;
    private static final int DEFAULT_MARK_MARGIN = 8;

    /**
     * Static, so every banner instance shares this one params object, and each init overwrites its
     * rightMargin.
     */
    private static final LinearLayout.LayoutParams mMarkParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    private Handler mHandler;
    private ViewPager mViewPager;
    private TextView mTvAdRemind;
    private LinearLayout mMarkLayout;
    /**
     * Acts as a token for auto-play: only the runnable posted with this exact value may turn the
     * page, so any write here cancels earlier posts.
     */
    private long mAutoPlayTime;
    private AdBannerAdapter mAdapter;

    /**
     * Holds the gray dots, one fewer than the ad count; the single white mCurrentMarkView is moved
     * among them to mark the current page.
     */
    private ArrayList<View> mMarkViews;
    private View mCurrentMarkView;


    public AdvertisementBanner(Context context) {
        super(context);
    }

    public AdvertisementBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mMarkParams.rightMargin = PixelUtil.getXPixels(context, DEFAULT_MARK_MARGIN);

        mHandler = new Handler();
        // Added before the pager, the dot row and the label, so those children draw on top of this
        // 17:3 container.
        CardLayout container = new CardLayout(getContext());
        container.setAspectRatio(17.0f, 3.0f);
        addView(container);

        initViewPager(context);
        initMarkerLayout(context);
        initRemindTv(context);
        setVisibility(GONE);
    }

    @Override
    protected void onAdDataReady(List<Advertisement> items) {
        // Invalidates any pending page turn before the pages and dots are replaced.
        stop();
        if (mViewPager != null) {
            mViewPager.removeAllViews();
        }
        if (mAdapter != null) {
            mAdapter.setItems(items);
            int size = items == null ? 0 : items.size();

            buildMarks(size);

            // With one ad the adapter reports a count of 1, so there is nothing to loop and no
            // timer is started.
            if (size > 1) {
                autoPlay();
            }
        }
    }


    private void initViewPager(Context context) {
        mViewPager = new ViewPager(context);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The white dot is only created by buildMarks, which also creates mMarkViews, so
                // past this check the list is non-null.
                if (mCurrentMarkView == null) {
                    return;
                }
                // adjust mark position
                ViewParent parent = mCurrentMarkView.getParent();
                if (parent != null) {
                    mMarkLayout.removeView(mCurrentMarkView);
                }

                // The dot count equals the gray dots plus the white one. With 3 ads there are 2
                // gray dots, so page 7 gives 7 % 3 = 1 and the white dot is inserted second.
                int mod = position % (mMarkViews.size() + 1);
                mMarkLayout.addView(mCurrentMarkView, mod);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // An automatic turn also ends in the idle state, which posts the next runnable;
                // this is what keeps auto-play going. A finger drag stops it until the scroll
                // settles.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    autoPlay();
                } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stop();
                }
            }
        });

        mAdapter = new AdBannerAdapter(context) {
            @Override
            public void loadImage(ImageView view, String url, Advertisement item) {
                // Runs for every page the pager instantiates, so the same ad is reported again
                // each time its page is rebuilt.
                ImageLoader.with(context).load(url).into(view);
                //只进行view事件上报
                DefaultAdHandle.getInstance().reportView(item);
            }

            @Override
            public void onclickListener(Advertisement item) {
                DefaultAdHandle.getInstance().reportAndHandleClick(getContext(), item);
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setBackgroundColor(DEFAULT_BACK_COLOR);
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mViewPager);
    }

    private void initMarkerLayout(Context context) {
        mMarkLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mMarkLayout.setLayoutParams(lp);
        mMarkLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mMarkLayout.setPadding(0, 0, 0, PixelUtil.getYPixels(context, 13));
        addView(mMarkLayout);
    }

    private void initRemindTv(Context context) {
        mTvAdRemind = new TextView(context);
        mTvAdRemind.setText("广告");
        mTvAdRemind.setTextSize(DEFAULT_REMIND_TEXT_SIZE);
        mTvAdRemind.setTextColor(DEFAULT_BACK_COLOR);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mTvAdRemind.setLayoutParams(rp);
        mTvAdRemind.setPadding(DEFAULT_REMIND_LEFT, 0, 0, 0);
        mTvAdRemind.setVisibility(GONE);
        addView(mTvAdRemind);
    }

    /**
     * Does not remove posted runnables; it only changes the token so that they fail their stamp
     * check when they run.
     */
    private void stop() {
        mAutoPlayTime = System.currentTimeMillis();

    }

    /**
     * Each call gives a new stamp, so at most the latest posted runnable turns the page.
     */
    private void autoPlay() {
        mAutoPlayTime = System.currentTimeMillis();
        if (mHandler != null) {
            AutoPlayRunnable runnable = new AutoPlayRunnable();
            runnable.timeStamp = mAutoPlayTime;
            mHandler.postDelayed(runnable, DEFAULT_DELAY);
        }
    }

    /**
     * 创建marks
     */
    private void buildMarks(int count) {
        // One ad shows no dots: with none built yet nothing is created, otherwise earlier dots are hidden or removed below.
        if (count == 1 && mCurrentMarkView == null) {
            return;
        }
        // create marks
        if (mCurrentMarkView == null) {
            // Created before any gray dot, so on the first build it sits at index 0 of the dot
            // row.
            mCurrentMarkView = buildMark(R.drawable.advertisement_icon_dot_white);
        }

        // 没有广告数据时隐藏环绕点
        if (count <= 1) mCurrentMarkView.setVisibility(GONE);
        else mCurrentMarkView.setVisibility(VISIBLE);

        if (mMarkViews == null) {
            mMarkViews = new ArrayList<>();
        }

        int diff = count - mMarkViews.size() - 1;
        if (diff > 0) {
            for (int i = 0; i < diff; i++) {
                View sideMark = buildMark(R.drawable.advertisement_icon_dot_gray);
                mMarkViews.add(sideMark);
            }
        } else if (diff < 0) {
            // Clamped at zero so that an empty list removes every gray dot instead of aiming for
            // -1.
            int final_count = Math.max(count - 1, 0);

            while (mMarkViews.size() > final_count) {
                View v = mMarkViews.remove(mMarkViews.size() - 1);
                mMarkLayout.removeView(v);
            }
        }
    }

    /**
     * Adds the dot to the row immediately, appended after the existing dots, and uses the shared
     * static layout params.
     */
    private View buildMark(int resId) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(resId);
        imageView.setLayoutParams(mMarkParams);
        mMarkLayout.addView(imageView);
        return imageView;
    }

    /**
     * viewPager 延时翻页
     */
    private class AutoPlayRunnable implements Runnable {
        long timeStamp;

        @Override
        public void run() {

            // A mismatch means stop or autoPlay ran after this post, so the runnable has gone
            // stale and does nothing.
            if (mAutoPlayTime == timeStamp) {
                if (mViewPager != null) {
                    int pos = mViewPager.getCurrentItem();
                    // The pager's count is Integer.MAX_VALUE when there are several ads, so moving
                    // to pos + 1 keeps looping without wrapping back to 0.
                    mViewPager.setCurrentItem(pos + 1);
                }
            }
        }
    }


    private abstract class AdBannerAdapter extends PagerAdapter {
        public abstract void loadImage(ImageView imageView, String url, Advertisement item);

        public abstract void onclickListener(Advertisement item);

        private ArrayList<Advertisement> items;
        /**
         * Page ImageViews are recycled through this pool in destroyItem and taken back in
         * instantiateItem.
         */
        private ViewPool<ImageView> viewPool;
        private Context mContext;

        public AdBannerAdapter(Context context) {
            mContext = context;
            viewPool = new ViewPool<ImageView>() {
                @Override
                protected ImageView newInstance() {
                    return createImageView();
                }

                protected ImageView createImageView() {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    return imageView;
                }
            };
        }

        @Override
        public int getCount() {
            if (items != null) {
                if (items.size() > 1) {
                    // A huge count lets the pager scroll forward without end; instantiateItem maps
                    // each position back onto the list with a modulo.
                    return Integer.MAX_VALUE;
                }
                return items.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            // Drops the bitmap before the view goes back to the pool so that a reused page does
            // not briefly show the previous ad.
            imageView.setImageBitmap(null);
            container.removeView(imageView);
            viewPool.recycle(imageView);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = viewPool.getView();
            // Example: with 3 ads, position 5 loads item 5 % 3 = 2. With an empty list the pooled
            // view is still added, but no image or click listener is set.
            if (items != null && position >= 0 && !items.isEmpty()) {
                final Advertisement item = items.get(position % items.size());
                loadImage(view, item.pictures, item);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onclickListener(item);
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged drop and recreate every page, so a new ad list never
            // leaves stale pages behind.
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Copies into its own list, so later changes to the caller's list do not reach the pager.
         */
        public void setItems(List<Advertisement> items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            } else {
                this.items.clear();
            }
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        public Advertisement getItemByPosition(int position) {
            // Unlike instantiateItem, this applies no modulo, so a pager position at or past the
            // list size returns null.
            return items != null && position < items.size() ? items.get(position) : null;
        }
    }
}
