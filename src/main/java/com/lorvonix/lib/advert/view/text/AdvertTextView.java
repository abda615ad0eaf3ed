/*
 * Loads one advertisement through an AdvertManager, shows its text, reports an impression once per
 * advert and reports how long the advert stayed visible. Visibility is the AND of three flags:
 * manualVisible from setManualVisible, pageVisible from activity resume and pause after
 * bindLifecycle, and the tab check against AdvertMainTabChangeMonitor when mainTabPageName is set.
 * attachedView starts the timer and reports an impression when all three hold, and detachedView
 * reports the elapsed time and clears the timer when any of them fails. Impressions are
 * deduplicated per instance, or, after bindPage, per context and page in a static map shared by
 * every instance.
 */
package com.lorvonix.lib.advert.view.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorvonix.lib.advert.data.AdDataCallback;
import com.lorvonix.lib.advert.data.AdvertManager;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.IAdvertisement;
import com.lorvonix.lib.advert.data.config.AdvertConfig;
import com.lorvonix.lib.advert.data.log.AdvertDebugLogger;
import com.lorvonix.lib.advert.data.log.DefaultAdvertHandler;
import com.lorvonix.lib.advert.view.AdvertMainTabChangeMonitor;
import com.lorvonix.lib.advert.view.AdvertStateCallback;
import com.lorvonix.lib.advert.view.AdvertUtil;
import com.lorvonix.lib.advert.view.AdvertVisibilityCallback;
import com.lorvonix.lib.advert.view.LifecycleView;
import com.lorvonix.lib.lifecycle.Lifecycle;
import com.lorvonix.lib.lifecycle.interface_.ACTIVITIES;
import com.lorvonix.lib.lifecycle.interface_.LifecycleListen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class AdvertTextView extends androidx.appcompat.widget.AppCompatTextView implements
        AdDataCallback, AdvertMainTabChangeMonitor.OnTabChangeListener, LifecycleView {
    /**
     * 当前view所挂载的页面名称
     */
    private String advertParentPageName = "";
    /**
     * Context keys are weak, so a page's record goes once its context is collected; two views
     * bound to the same page in the same context share one list, so an advert counts once for
     * both.
     */
    private static WeakHashMap<Context, Map<String, List<Advertisement>>> sReportedAdvertByPage = new WeakHashMap<>();
    /**
     * Used only while advertParentPageName is empty; it lives and dies with this view.
     */
    private Set<Advertisement> mReportedAdvertisements = new HashSet<>();
    private Advertisement mCurrentAdvert;

    /**
     * Empty means the view is not on a main tab, and isTabVisible then always answers true.
     */
    protected String mainTabPageName = "";//主Tab的页面名

    private LifecycleListen mLifeListener;
    protected boolean manualVisible = true;

    /**
     * 当前页面是否显示，由onPageResume/onPagePause更新
     */
    protected boolean pageVisible = true;
    private AdvertManager mAdvertManager;
    /*是否可见的开始时间*/
    protected long startVisibleTime = 0;

    public AdvertTextView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public AdvertTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AdvertTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 由外部触发，用于绑定当前view所属的页面
     *
     * @param pageName 页面名称
     */
    public void bindPage(String pageName) {
        // Switches reported() and isReported() to the shared per-page store; adverts already in
        // the per-instance set are not carried over.
        advertParentPageName = pageName;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow unregisters, so a reattached tab view must register again;
        // unregistering first removes any earlier registration, such as the one setMainTabPageName
        // made.
        if (!TextUtils.isEmpty(mainTabPageName)) {
            AdvertMainTabChangeMonitor.get().unRegisterTabChangeListener(this);
            AdvertMainTabChangeMonitor.get().registerTabChangeListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the callback only when setAdParamsAndLoadData has created a manager.
        if (mAdvertParams != null && mAdvertManager != null) {
            mAdvertManager.removeCallback();
        }
        AdvertMainTabChangeMonitor.get().unRegisterTabChangeListener(this);
        super.onDetachedFromWindow();
    }


    /**
     * 上报广告view的展示
     */
    protected void reportViewIfNeed(final Advertisement advert) {
        if (advert == null) {
            return;
        }
        // The advert is recorded before the report is sent, and later calls for an equal advert in
        // the same scope send nothing.
        if (!isReported(advert)) {
            reported(advert);
            DefaultAdvertHandler.INSTANCE.reportView(advert);
        }
    }

    private void reported(Advertisement advert) {
        if (TextUtils.isEmpty(advertParentPageName)) {
            mReportedAdvertisements.add(advert);
        } else {
            // The key is the view's own context, so the same page name under two contexts keeps
            // two separate lists.
            Map<String, List<Advertisement>> allAdvertisements = sReportedAdvertByPage.get(getContext());
            if (allAdvertisements == null) {
                allAdvertisements = new ArrayMap<>();
                sReportedAdvertByPage.put(getContext(), allAdvertisements);
            }
            List<Advertisement> currentPageAdvertisements = allAdvertisements.get(advertParentPageName);
            if (currentPageAdvertisements == null) {
                currentPageAdvertisements = new ArrayList<>();
                allAdvertisements.put(advertParentPageName, currentPageAdvertisements);
            }
            currentPageAdvertisements.add(advert);
        }
    }

    private boolean isReported(Advertisement advert) {
        boolean isReported = false;
        if (TextUtils.isEmpty(advertParentPageName)) {
            isReported = mReportedAdvertisements.contains(advert);
        } else {
            Map<String, List<Advertisement>> allAdvertisements = sReportedAdvertByPage.get(getContext());
            // No map, an empty map or no list for this page all count as not reported.
            if (allAdvertisements == null || allAdvertisements.isEmpty()) {
                isReported = false;
            } else {
                List<Advertisement> advertisements = allAdvertisements.get(advertParentPageName);
                if (advert != null && advertisements != null) {
                    isReported = !advertisements.isEmpty() && advertisements.contains(advert);
                } else {
                    isReported = false;
                }
            }
        }
        return isReported;
    }

    private AdvertStateCallback mAdvertStateCallback;

    public void setAdvertStateCallback(AdvertStateCallback callback) {
        mAdvertStateCallback = callback;
    }

    private AdvertParams mAdvertParams;//广告参数，由外部传入

    /**
     * 加载广告内容
     */
    public void setAdParamsAndLoadData(AdvertParams advertParams) {
        this.mAdvertParams = advertParams;
        // Each call replaces the manager after removing the callback from the previous one.
        if (mAdvertManager != null) {
            mAdvertManager.removeCallback();
        }
        // The new manager calls back into onAdDataReady.
        mAdvertManager = new AdvertManager(advertParams);
        mAdvertManager.load(this);
    }


    @Override
    public void onAdDataReady(final int stateCode, final List<Advertisement> advertisements) {
        // Once the context is no longer active, the result is dropped, and the state callback is
        // not told either.
        if (!AdvertUtil.isActive(getContext())) {
            return;
        }
        if (mAdvertStateCallback != null) {
            mAdvertStateCallback.onDataState(stateCode);
        }
        // -1 hides the view and returns before the list is read. Only 1 restarts the visibility
        // clock, and only while visible; otherwise it clears it. Other codes keep the current start time.
        if (stateCode == -1) {//未下发广告
            setVisibility(GONE);
            return;
        } else if (stateCode == 1) {
            startVisibleTime = isVisible() ? System.currentTimeMillis() : 0;
        }
        // For any code other than -1 the list must hold at least one advert; only the first is
        // used, and an empty list throws here.
        final Advertisement advert = advertisements.get(0);
        // Set before the text check, so later duration reports and log lines use this advert even
        // when it has no text and the view keeps its previous visibility.
        setCurrentAdvertisement(advert);
        final Advertisement advertisement = advertisements.get(0);
        if (TextUtils.isEmpty(advert.getText())) {
            return;
        }
        // Goes through the overridden setVisibility, so the visibility callback hears onVisible.
        setVisibility(VISIBLE);
        setText(advert.getText());
        // Each load replaces the listener, so a click reports the advert from the latest load.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DefaultAdvertHandler.INSTANCE.reportAndHandleClick(getContext(), advert);
            }
        });
        // When not visible now, the impression waits for attachedView once all three flags hold.
        if (isVisible()) {
            reportViewIfNeed(advertisement);
        }

    }

    protected boolean isVisible() {
        // For example, manualVisible true and pageVisible false after a pause gives false,
        // whatever the tab.
        return manualVisible && pageVisible && isTabVisible();
    }

    protected void setCurrentAdvertisement(Advertisement advert) {
        mCurrentAdvert = advert;
    }

    protected Advertisement getCurrentAdvertisement() {
        return mCurrentAdvert;
    }

    protected void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        //默认情况下，初始不能见，待有数据加载准备后，才开放可见
        setVisibility(GONE);
    }

    private AdvertVisibilityCallback mAdvertVisibilityCallback;

    public void setAdvertVisibilityCallback(AdvertVisibilityCallback callback) {
        mAdvertVisibilityCallback = callback;
    }

    protected AdvertVisibilityCallback getAdvertVisibilityCallback() {
        return mAdvertVisibilityCallback;
    }

    @Override
    public void setVisibility(int visibility) {
        // Both GONE and INVISIBLE count as hidden; the callback fires on every call, even when the
        // value does not change.
        if (mAdvertVisibilityCallback != null) {
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                mAdvertVisibilityCallback.onInVisible();
            } else {
                mAdvertVisibilityCallback.onVisible();
            }
        }
        super.setVisibility(visibility);
    }

    @Override
    public void bindLifecycle(Activity activity) {
        if (!AdvertUtil.isActive(activity)) {
            return;
        }
        // When the provider returns null, the activity passed in is used.
        if (AdvertConfig.SINGLE.getPluginActivityConvertProvider() != null) {
            Activity resultActivity = AdvertConfig.SINGLE.getPluginActivityConvertProvider().convert(activity);
            if (resultActivity != null) {
                activity = resultActivity;
            }
        }
        mLifeListener = Lifecycle.activity(activity)
                .with(new ACTIVITIES.OnResume() {
                    @Override
                    public void onResume(Activity activity) {
                        if (!AdvertUtil.isActive(getContext())) {
                            return;
                        }
                        // While the view is not VISIBLE, resume and pause are ignored, so
                        // pageVisible keeps its last value.
                        if (getVisibility() != View.VISIBLE) {
                            return;
                        }
                        onPageResume(activity);
                    }
                })
                .with(new ACTIVITIES.OnPause() {
                    @Override
                    public void onPause(Activity activity) {
                        if (!AdvertUtil.isActive(getContext())) {
                            return;
                        }
                        if (getVisibility() != View.VISIBLE) {
                            return;
                        }
                        onPagePause(activity);
                    }
                })
                .with(new ACTIVITIES.OnDestroy() {
                    @Override
                    public void onDestroy(Activity activity) {
                        // Stops listening once the activity is destroyed.
                        if (mLifeListener != null) {
                            mLifeListener.quit();
                        }

                    }
                })
                .listen();
    }

    @Deprecated
    /**
     * use setMainTabPageName instead
     */
    public void setTabPositionInMainPage(int pos) {

    }

    /**
     * 主tab的tag
     */
    public void setMainTabPageName(String mainTabPageName) {
        // An empty name is ignored, so any earlier tab name stays in effect.
        if (TextUtils.isEmpty(mainTabPageName)) {
            return;
        }
        this.mainTabPageName = mainTabPageName;
        // Registers right away, whether or not the view is attached.
        AdvertMainTabChangeMonitor.get().registerTabChangeListener(this);
    }

    /**
     * 上报单个广告的时间
     */
    protected void computeSingleAdvertDurationAndReport() {
        if (startVisibleTime <= 0) {
            return;
        }
        // For example, start 10000 and now 13500 report 3500 ms for the current advert.
        long duration = System.currentTimeMillis() - startVisibleTime;
        reportDuration(getCurrentAdvertisement(), duration);
    }

    protected void reportDuration(IAdvertisement advertisement, long duration) {
        DefaultAdvertHandler.INSTANCE.reportDuration(advertisement, duration);
    }

    public String getMainTabPageName() {
        return mainTabPageName;
    }

    @Override
    public void mainTabVisibleChanged(String pageName) {
        // Views that are not on a tab ignore tab switches.
        if (TextUtils.isEmpty(mainTabPageName)) {
            return;
        }
        // Switching to this tab may start the timer; switching to any other tab may stop it and
        // report.
        if (mainTabPageName.equals(pageName)) {
            AdvertDebugLogger.d(getCurrentAdvertisement(), "mainTabVisibleChanged -> attachedView");
            attachedView();
        } else {
            AdvertDebugLogger.d(getCurrentAdvertisement(), "mainTabVisibleChanged -> detachedView");
            detachedView();
        }
    }

    protected void onPageResume(Context activity) {
        // The flag is set before attachedView runs, because its check reads pageVisible.
        pageVisible = true;
        attachedView();
    }

    protected void onPagePause(Context activity) {
        // The flag is cleared first so that detachedView sees the page as hidden.
        pageVisible = false;
        detachedView();
    }

    private void attachedView() {
        AdvertDebugLogger.d(getCurrentAdvertisement(), "attachedView() visibility:" + getVisibility() + ",startVisibleTime:" + startVisibleTime + ",manualVisible:" + manualVisible + ",isTabVisible:" + isTabVisible());
        // A view that is hidden, for example before any advert text arrived, neither starts the
        // timer nor reports.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (manualVisible && pageVisible && isTabVisible()) {
            // The timer is set even if it was already running, which moves the start to now.
            startVisibleTime = System.currentTimeMillis();
            AdvertDebugLogger.d(getCurrentAdvertisement(), "onViewAttached");
            onViewAttached();
        }
    }

    private void detachedView() {
        AdvertDebugLogger.d(getCurrentAdvertisement(), "detachedView() visibility:" + getVisibility() + ",startVisibleTime:" + startVisibleTime + ",manualVisible:" + manualVisible + ",isTabVisible:" + isTabVisible());
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // Reports only when the timer is running and at least one flag now fails; for example, a
        // switch to another tab makes isTabVisible false, sends the duration and sets the timer
        // back to zero.
        if (startVisibleTime > 0 && (!manualVisible || !pageVisible || !isTabVisible())) {
            AdvertDebugLogger.d(getCurrentAdvertisement(), "onViewDetached");
            onViewDetached();
            startVisibleTime = 0;//停留时间清零
        }
    }

    /**
     * Subclasses may override this to react to the view becoming visible; here it sends the
     * once-only impression.
     */
    protected void onViewAttached() {
        reportViewIfNeed(getCurrentAdvertisement());
    }


    /**
     * Subclasses may override this to react to the view being hidden; here it reports the time on
     * screen.
     */
    protected void onViewDetached() {
        computeSingleAdvertDurationAndReport();
    }

    protected boolean isTabVisible() {
        // Compares against the tab the monitor holds as current at call time.
        return TextUtils.isEmpty(mainTabPageName) || mainTabPageName.equals(AdvertMainTabChangeMonitor.get().getCurrentTabPageName());
    }

    public void setManualVisible(boolean manualVisible) {
        // Repeating the same value does nothing, so it neither restarts the timer nor reports
        // twice.
        if (this.manualVisible == manualVisible) {
            return;
        }
        this.manualVisible = manualVisible;
        if (manualVisible) {
            AdvertDebugLogger.d(getCurrentAdvertisement(), "setManualVisible -> attachedView");
            AdvertDebugLogger.d("ComputerDurationAdvertView", "mainTabVisibleChanged -> attachedView", getCurrentAdvertisement());
            attachedView();
        } else {
            AdvertDebugLogger.d(getCurrentAdvertisement(), "setManualVisible -> detachedView");
            AdvertDebugLogger.d("ComputerDurationAdvertView", "mainTabVisibleChanged -> detachedView", getCurrentAdvertisement());
            detachedView();
        }
    }

    //设置纯色边框
    public void setShapeBgParams(int strokeColor, int strokeRadius,
                                 int strokeWidth, int bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);//背景颜色
        // The stroke width is converted from dp, but the corner radius below is used as raw
        // pixels.
        gradientDrawable.setStroke(dp2px(strokeWidth), strokeColor);//边框宽度和颜色
        gradientDrawable.setCornerRadius(strokeRadius);//设置图形四个圆角的半径
        setBackground(gradientDrawable); //设置该控件的背景
    }

    //设置纯色边框
    public void setShapeBgParams(String strokeColor, int strokeRadius,
                                 int strokeWidth, String bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and no
        // background is set then.
        gradientDrawable.setColor(Color.parseColor(bgColor));//背景颜色
        gradientDrawable.setStroke(dp2px(strokeWidth), Color.parseColor(strokeColor));//边框宽度和颜色
        gradientDrawable.setCornerRadius(strokeRadius);//设置图形四个圆角的半径
        setBackground(gradientDrawable); //设置该控件的背景
    }

    /**
     * dp转成px
     * 1dp = 160分之一英寸
     * 160dp =   1英寸
     * density = px / dp = dpi/160
     *
     * @param dpValue dp值
     * @return px
     */
    private int dp2px(int dpValue) {
        // applyDimension multiplies by the display density, and the cast truncates: 3 dp at
        // density 2.625 gives 7.875, so 7 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                getResources().getDisplayMetrics()
        );
    }

}
