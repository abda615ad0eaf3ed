/*
 * Shows a banner of advertisement images in a ViewFlipper, with a row of position dots, and flips
 * through them on its own when there are at least two ads. Data arrives through onDataReady into
 * setData, which builds one ImageView and one dot for each ad that has a picture URL, so urls,
 * imageViewList, dotList and the flipper children all share the same index. Every touch is
 * intercepted and passed to a GestureDetector: a fling flips by hand and schedules the auto-flip
 * to restart, and a tap opens the ad that is showing. Exposures are reported when the first ad is
 * set and each time an auto-flip animation ends. Per-ad show counts are kept in a CountReporter
 * and turned into durations when the view detaches.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.utils.BaseRouteUtil;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.ltlworkbench.utils.LTLYmmLoggerUtil;
import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.view.AbsComputeDurationAdvertView;
import com.lorvonix.lib.ui.ptr.YmmPtrLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdvertisementView extends AbsComputeDurationAdvertView implements GestureDetector.OnGestureListener, Animation.AnimationListener {

    /**
     * Ads that passed setData's picture-URL filter, in flipper order; null until setData receives
     * a non-empty list, which is why several callbacks check it before use.
     */
    private List<Advertisement> urls;
    private List<ImageView> imageViewList = new ArrayList<>();
    private List<View> dotList = new ArrayList<>();
    private GestureDetector detector;
    private ViewFlipper viewFlipper;
    private LinearLayout llDots;
    private YmmPtrLayout ymmPtrLayout;
    private float downY;
    /**
     * The delayed auto-flip restart most recently posted by setViewFlipperAnimation(true), kept so
     * that the next fling can remove it before posting its own.
     */
    private Runnable restartRunnable;

    /**
     * Counts how many times each ad was shown; drained into duration reports on detach.
     */
    private CountReporter countReporter = new CountReporter();

    public AdvertisementView(Context context) {
        super(context);
    }

    public AdvertisementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertisementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        init();
    }

    /**
     * With a single ad no flip animation ever runs, so its exposure is reported on attach; with
     * several ads, exposures come from setData and onAnimationEnd.
     */
    @Override
    protected void onViewAttached() {
        if (urls == null) {
            return;
        }
        // 先只考虑1条曝光的情况
        if (urls != null && urls.size() == 1) {
            reportViewIfNeed(urls.get(0));
        }
    }

    @Override
    protected void onViewDetached() {
        if (urls == null) {
            return;
        }
        if (urls != null && urls.size() == 1) {
            computeSingleAdvertDurationAndReport();
        }

        // getCount resets every counter to zero, so each detach reports only the shows since the
        // last one, and entries that stayed at zero are skipped. Each counted show stands for 3000
        // ms, e.g. an ad shown 4 times reports 12000 ms.
        Map<Advertisement, Integer> count = countReporter.getCount();
        if (!count.isEmpty()) {
            for (Map.Entry<Advertisement, Integer> entry : count.entrySet()) {
                if (entry.getValue() == 0) {
                    continue;
                }
                reportDuration(entry.getKey(), entry.getValue() * 3000L);
            }
        }

    }

    @Override
    protected void onDataReady(List<Advertisement> advertisements) {
        super.onDataReady(advertisements);
        setData(advertisements);
    }


    private void init() {
        LTLYmmLoggerUtil.viewLog("ad_show", LTLYmmLoggerUtil.createTraceIdMap());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        detector = new GestureDetector(getContext(), this);
        viewFlipper = new ViewFlipper(getContext());
        // The flipper has a fixed height of 90 dp, converted to pixels, and the images fill it.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, CommonUiOperation.dip2px(getContext(), 90));
        addView(viewFlipper, layoutParams);
        llDots = new LinearLayout(getContext());
        LayoutParams dotsLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Pins the dots to the bottom edge.
        dotsLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        llDots.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(llDots, dotsLayoutParam);
    }

    public void setData(List<Advertisement> urls) {
        // A null or empty list leaves the current ads, images and timers as they are.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // Only the ads that get an image are kept, so a flipper child's index is its ad's index.
        this.urls = new ArrayList<>();
        viewFlipper.removeAllViews();
        viewFlipper.stopFlipping();
        imageViewList.clear();
        dotList.clear();
        llDots.removeAllViews();
        for (Advertisement url : urls) {
            if (url != null && !TextUtils.isEmpty(url.getPictureUrl())) {
                ImageView img = new ImageView(getContext());
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                img.setLayoutParams(layoutParams);
                // If the configured file base URL is empty, no image is requested, but the
                // ImageView and its ad are still added. Picture URLs that contain http: or https:
                // are loaded as they are; any other value is appended to the base. Both are
                // center-cropped with 30 px rounded corners.
                String fileUrl = ConfigUtil.getFileUrl();
                if (!TextUtils.isEmpty(fileUrl)) {
                    if (url.getPictureUrl().contains("http:") || url.getPictureUrl().contains("https:")) {
                        Glide.with(AdvertisementView.this.getContext()).load(url.getPictureUrl())
                                .apply(new RequestOptions()
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(30)
                                        )).into(img);
                    } else {
                        Glide.with(AdvertisementView.this.getContext()).load(fileUrl + url.getPictureUrl())
                                .apply(new RequestOptions()
                                        .transform(new CenterCrop(),
                                                new RoundedCorners(30)
                                        )).into(img);
                    }
                }
                this.urls.add(url);
                imageViewList.add(img);
                viewFlipper.addView(img);
            }
        }
        // The first ad shown is counted here because no flip animation ends for it.
        if (!this.urls.isEmpty()) {
            reportViewIfNeed(this.urls.get(0));
            countReporter.increase(this.urls.get(0));
        }
        // Dots are built from imageViewList, so each dot matches one flipper child.
        addDots();
        // Starts flipping at once; this does nothing when fewer than two ads were kept.
        setViewFlipperAnimation(false);
    }

    private void addDots() {
        // The first dot is 8 dp wide because the first ad shows first, and the others are 4 dp;
        // setDotsStatus later moves the wide one.
        for (int i = 0; i < imageViewList.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUiOperation.dip2px(getContext(), i == 0 ? 8 : 4), CommonUiOperation.dip2px(getContext(), 4));
            layoutParams.leftMargin = CommonUiOperation.dip2px(getContext(), 4);
            layoutParams.topMargin = CommonUiOperation.dip2px(getContext(), 8);
            dot.setBackgroundColor(Color.parseColor("#d8d8d8"));
            llDots.addView(dot, layoutParams);
            dotList.add(dot);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector, which calls back onDown, onFling and onSingleTapUp
        // below.
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps the ImageView children from consuming touches, so
        // onTouchEvent sees the whole gesture.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true for the down event makes onTouchEvent claim the gesture, so the later
        // move and up events arrive and flings and taps can be detected.
        return true;
    }

    /**
     * Only a horizontal travel of more than 120 px counts. For example, x going from 500 to 300
     * gives 200 and shows the next ad, and 300 to 500 gives -200 and shows the previous one;
     * shorter travel returns false.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        //来自第二个动作的移动事件运动在X方向上的距离
        if (e1.getX() - e2.getX() > 120) {
            //显示下一页
            viewFlipper.stopFlipping();
            // These freshly loaded animations carry no listener, so onAnimationStart does not run
            // for this flip and setDotsStatus is called directly; onAnimationEnd does not count
            // this show either.
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out));
            viewFlipper.showNext();
            setDotsStatus();
            setViewFlipperAnimation(true);
            return true;
        } else if (e1.getX() - e2.getX() < -120) {
            viewFlipper.stopFlipping();
            viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in));
            viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out));
            viewFlipper.showPrevious();
            setDotsStatus();
            setViewFlipperAnimation(true);
            return true;
        }
        return false;
    }

    /**
     * With delay true, restart is posted 3000 ms later, and the pending restart is removed first so
     * repeated flings do not stack restarts. With delay false it runs at once.
     */
    private void setViewFlipperAnimation(boolean delay) {
        // A single ad never flips automatically, and no restart is posted for it.
        if (urls == null || urls.size() <= 1) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                viewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in));
                viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out));
                // A restart after a fling shows the next ad at once; the first start keeps the
                // first ad until the flip interval ends.
                if (delay) {
                    viewFlipper.showNext();
                }
                // The listener goes on the in-animation set just above, so each automatic flip
                // drives onAnimationStart (dots) and onAnimationEnd (exposure and count).
                viewFlipper.getInAnimation().setAnimationListener(AdvertisementView.this);
                // Later flips follow the flipper's own interval until a fling stops it again.
                viewFlipper.startFlipping();
            }
        };
        if (delay) {
            if (getHandler() != null) {
                getHandler().removeCallbacks(restartRunnable);
            }
            restartRunnable = runnable;
            postDelayed(runnable, 3000);
        } else {
            runnable.run();
        }
    }


    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * The displayed child index equals the urls index, and the bounds check covers an empty list.
     * The click is reported before routing to the ad's URL.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        int currentViewIndex = viewFlipper.getDisplayedChild();
        if (urls != null && currentViewIndex < urls.size() && currentViewIndex >= 0) {
            // 跳转需要上报点击
            reportClick(urls.get(currentViewIndex));
            BaseRouteUtil.jumpWithXRoute(getContext(), urls.get(currentViewIndex).getUrl(), LTLYmmLoggerUtil.getSPM("ad_click"));
            LTLYmmLoggerUtil.tapLog("ad_click", LTLYmmLoggerUtil.createTraceIdMap());
        }
        return true;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        setDotsStatus();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is only attached when urls holds at least two ads, so urls is not null
        // here.
        int currentViewIndex = viewFlipper.getDisplayedChild();
        if (currentViewIndex < urls.size() && currentViewIndex >= 0) {
            Advertisement advertisement = urls.get(currentViewIndex);
            if (advertisement == null) {
                return;
            }
            // 曝光
            reportViewIfNeed(advertisement);
            countReporter.increase(advertisement);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * The pull-to-refresh layout whose refresh flag dispatchTouchEvent switches; while it is null,
     * that handling is skipped.
     */
    public void setYmmPtrLayout(YmmPtrLayout ymmPtrLayout) {
        this.ymmPtrLayout = ymmPtrLayout;

    }

    /**
     * While a finger is down, refresh stays off unless the vertical travel reaches half of this
     * view's measured height; UP or CANCEL turns it back on. Every path also asks the parent chain
     * not to intercept before dispatching normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ymmPtrLayout != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ymmPtrLayout.setRefreshEnable(false);
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (ymmPtrLayout != null) {
                        ymmPtrLayout.setRefreshEnable(true);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentY = ev.getY();
                    // The half height uses integer division: a height of 270 px gives 135, so 140
                    // px of vertical travel turns refresh on and 100 px keeps it off.
                    if (Math.abs(downY - currentY) >= getMeasuredHeight() / 2) {
                        // 检查高度是否能加载下拉
                        ymmPtrLayout.setRefreshEnable(true);
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return super.dispatchTouchEvent(ev);
                    } else {
                        // 防止下拉刷新功能正常使用
                        ymmPtrLayout.setRefreshEnable(false);
                        getParent().requestDisallowInterceptTouchEvent(true);
                        return super.dispatchTouchEvent(ev);
                    }
            }
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only GONE and VISIBLE are passed to the children; INVISIBLE hides only this view. The null
     * checks cover calls made before init has built the children.
     */
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            if (viewFlipper != null) {
                viewFlipper.setVisibility(visibility);
            }
            if (llDots != null) {
                llDots.setVisibility(visibility);
            }
        } else if (visibility == VISIBLE) {
            if (viewFlipper != null) {
                viewFlipper.setVisibility(visibility);
            }
            if (llDots != null) {
                llDots.setVisibility(visibility);
            }
        }
    }

    /**
     * The dot at the displayed child's index becomes 8 dp wide and the others 4 dp; this relies on
     * dotList lining up with the flipper children.
     */
    private void setDotsStatus() {
        for (int i = 0; i < dotList.size(); i++) {
            View child = dotList.get(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
            if (i == viewFlipper.getDisplayedChild()) {
                layoutParams.width =  CommonUiOperation.dip2px(getContext(), 8);
            } else {
                layoutParams.width =  CommonUiOperation.dip2px(getContext(), 4);
            }
            child.setLayoutParams(layoutParams);
        }
    }
}
