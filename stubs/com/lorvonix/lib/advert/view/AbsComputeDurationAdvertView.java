package com.lorvonix.lib.advert.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorvonix.lib.advert.data.AdDataCallback;
import com.lorvonix.lib.advert.data.AdvertManager;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.IAdvertisement;
import com.lorvonix.lib.advert.data.config.AdvertConfig;
import com.lorvonix.lib.advert.data.log.DefaultAdvertHandler;
import com.lorvonix.lib.lifecycle.Lifecycle;
import com.lorvonix.lib.lifecycle.interface_.ACTIVITIES;
import com.lorvonix.lib.lifecycle.interface_.LifecycleListen;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the advert library's advert view: it inflates its layout (getLayoutId, none by
 * default) and calls init, loads the adverts of its positions, shows the current one (and nothing
 * until it has one), reports each advert's view once (once per page when bound to one) and how long
 * it was visible. It counts as visible while it is shown, its page is resumed, its main tab (if any)
 * is current and the page has not hidden it by hand.
 */
public abstract class AbsComputeDurationAdvertView extends RelativeLayout
        implements AdDataCallback, AdvertMainTabChangeMonitor.OnTabChangeListener, LifecycleView {
    private static final Map<Context, Map<String, Set<Advertisement>>> REPORTED_BY_PAGE = new WeakHashMap<>();

    private final Set<Advertisement> reportedAdvertisements = new HashSet<>();
    private Advertisement currentAdvertisement;
    private AdvertStateCallback advertStateCallback;
    private AdvertVisibilityCallback advertVisibilityCallback;
    private AdvertParams advertParams;
    private AdvertManager advertManager;
    private LifecycleListen lifeListener;
    private String pageName;
    protected String mainTabPageName = "";
    protected boolean manualVisible = true;
    protected boolean pageVisible = true;
    /** When the current visible interval began; 0 while none is open. */
    protected long startVisibleTime;

    public AbsComputeDurationAdvertView(Context context) {
        this(context, null);
    }

    public AbsComputeDurationAdvertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsComputeDurationAdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        init(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    protected int getLayoutId() {
        return 0;
    }

    protected abstract void init(Context context, AttributeSet attrs, int defStyleAttr);

    /** Binds the view to a page: an advert is then reported once for every view of that page. */
    public void bindPage(String pageName) {
        this.pageName = pageName;
    }

    /** Sets the advert positions to show; they load once the view is attached. */
    public void setAdParams(AdvertParams params) {
        advertParams = params;
        advertManager = null;
    }

    public void setAdParamsAndLoadData(AdvertParams params) {
        advertParams = params;
        load();
    }

    private void load() {
        advertManager = new AdvertManager(advertParams);
        advertManager.load(this);
    }

    @Override
    public void onAdDataReady(int stateCode, List<Advertisement> advertisements) {
        if (!AdvertUtil.isActive(getContext())) {
            return;
        }
        if (advertStateCallback != null) {
            advertStateCallback.onDataState(stateCode);
        }
        if (stateCode == AdvertManager.STATE_NO_ADVERT || advertisements == null || advertisements.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        startVisibleTime = System.currentTimeMillis();
        onDataReady(advertisements);
    }

    protected void onDataReady(List<Advertisement> advertisements) {
        onDataReady(advertisements.get(0));
    }

    protected void onDataReady(Advertisement advertisement) {
        currentAdvertisement = advertisement;
    }

    public Advertisement getCurrentAdvertisement() {
        return currentAdvertisement;
    }

    protected void setCurrentAdvertisement(Advertisement advertisement) {
        currentAdvertisement = advertisement;
    }

    public void setAdvertStateCallback(AdvertStateCallback callback) {
        this.advertStateCallback = callback;
    }

    public void setAdvertVisibilityCallback(AdvertVisibilityCallback callback) {
        this.advertVisibilityCallback = callback;
    }

    protected AdvertVisibilityCallback getAdvertVisibilityCallback() {
        return advertVisibilityCallback;
    }

    /** Tells the visibility callback of every change asked for. */
    @Override
    public void setVisibility(int visibility) {
        if (advertVisibilityCallback != null) {
            if (visibility == VISIBLE) {
                advertVisibilityCallback.onVisible();
            } else {
                advertVisibilityCallback.onInVisible();
            }
        }
        super.setVisibility(visibility);
    }

    protected boolean isVisible() {
        return manualVisible && pageVisible && isTabVisible() && isShown();
    }

    protected boolean isTabVisible() {
        return TextUtils.isEmpty(mainTabPageName)
                || mainTabPageName.equals(AdvertMainTabChangeMonitor.get().getCurrentTabPageName());
    }

    private Set<Advertisement> reportedSet() {
        if (TextUtils.isEmpty(pageName)) {
            return reportedAdvertisements;
        }
        Map<String, Set<Advertisement>> pages = REPORTED_BY_PAGE.get(getContext());
        if (pages == null) {
            pages = new HashMap<>();
            REPORTED_BY_PAGE.put(getContext(), pages);
        }
        Set<Advertisement> reported = pages.get(pageName);
        if (reported == null) {
            reported = new HashSet<>();
            pages.put(pageName, reported);
        }
        return reported;
    }

    /** Reports the advert's view unless it was reported before. */
    protected void reportViewIfNeed(Advertisement advertisement) {
        if (advertisement != null && reportedSet().add(advertisement)) {
            DefaultAdvertHandler.INSTANCE.reportView(advertisement);
        }
    }

    protected void reportView(Advertisement advertisement) {
        if (advertisement != null) {
            DefaultAdvertHandler.INSTANCE.reportView(advertisement);
        }
    }

    protected void reportClick(Advertisement advertisement) {
        DefaultAdvertHandler.INSTANCE.reportClick(advertisement);
    }

    protected void reportClose(Advertisement advertisement) {
        DefaultAdvertHandler.INSTANCE.reportClose(advertisement);
    }

    protected void reportAndHandleClick(Context context, Advertisement advertisement) {
        DefaultAdvertHandler.INSTANCE.reportAndHandleClick(context, advertisement);
    }

    protected void reportDuration(IAdvertisement advertisement, long duration) {
        DefaultAdvertHandler.INSTANCE.reportDuration(advertisement, duration);
    }

    /** Reports how long the current advert has been visible, and closes the interval. */
    protected void computeSingleAdvertDurationAndReport() {
        if (startVisibleTime > 0 && currentAdvertisement != null) {
            reportDuration(currentAdvertisement, System.currentTimeMillis() - startVisibleTime);
        }
        startVisibleTime = 0;
    }

    /** The view became visible. */
    protected void onViewAttached() {
        reportViewIfNeed(currentAdvertisement);
    }

    /** The view stopped being visible. */
    protected void onViewDetached() {
        computeSingleAdvertDurationAndReport();
    }

    private void attachedView() {
        if (getVisibility() == VISIBLE && isVisible()) {
            startVisibleTime = System.currentTimeMillis();
            onViewAttached();
        }
    }

    private void detachedView() {
        if (getVisibility() == VISIBLE && startVisibleTime > 0) {
            onViewDetached();
            startVisibleTime = 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (advertParams != null && advertManager == null) {
            load();
        }
        attachedView();
    }

    @Override
    protected void onDetachedFromWindow() {
        detachedView();
        if (advertManager != null) {
            advertManager.removeCallback();
        }
        AdvertMainTabChangeMonitor.get().unRegisterTabChangeListener(this);
        super.onDetachedFromWindow();
    }

    protected void onPageResume(Context context) {
        pageVisible = true;
        attachedView();
    }

    protected void onPagePause(Context context) {
        pageVisible = false;
        detachedView();
    }

    /** The page says whether the advert is on screen, beside the view's own visibility. */
    public void setManualVisible(boolean visible) {
        if (manualVisible == visible) {
            return;
        }
        manualVisible = visible;
        if (visible) {
            attachedView();
        } else {
            detachedView();
        }
    }

    /** Follows the activity's resume, pause and destroy. */
    @Override
    public void bindLifecycle(Activity activity) {
        if (!AdvertUtil.isActive(activity)) {
            return;
        }
        if (AdvertConfig.SINGLE.getPluginActivityConvertProvider() != null) {
            Activity hostActivity = AdvertConfig.SINGLE.getPluginActivityConvertProvider().convert(activity);
            if (hostActivity != null) {
                activity = hostActivity;
            }
        }
        lifeListener = Lifecycle.activity(activity)
                .with((ACTIVITIES.OnResume) resumed -> onPageResume(resumed))
                .with((ACTIVITIES.OnPause) paused -> onPagePause(paused))
                .with((ACTIVITIES.OnDestroy) destroyed -> lifeListener.quit())
                .listen();
    }

    /** The main tab that shows the view; the view counts as visible only while that tab is current. */
    public void setMainTabPageName(String mainTabPageName) {
        if (TextUtils.isEmpty(mainTabPageName)) {
            return;
        }
        this.mainTabPageName = mainTabPageName;
        AdvertMainTabChangeMonitor.get().registerTabChangeListener(this);
    }

    public String getMainTabPageName() {
        return mainTabPageName;
    }

    @Override
    public void mainTabVisibleChanged(String pageName) {
        if (TextUtils.isEmpty(mainTabPageName)) {
            return;
        }
        if (mainTabPageName.equals(pageName)) {
            attachedView();
        } else {
            detachedView();
        }
    }
}
