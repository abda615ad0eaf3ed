package com.lorvonix.lib.advert.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import com.lorvonix.lib.advert.data.AdvertManager;
import com.lorvonix.lib.advert.data.AdvertParams;
import com.lorvonix.lib.advert.data.Advertisement;
import com.lorvonix.lib.advert.data.log.DefaultAdvertHandler;
import java.util.List;

/** Stand-in for the advert library's advert view: it loads the adverts of its positions, shows the current one and reports how long it was visible. */
public abstract class AbsComputeDurationAdvertView extends android.widget.FrameLayout {
    private Advertisement currentAdvertisement;
    private AdvertStateCallback advertStateCallback;
    private AdvertVisibilityCallback advertVisibilityCallback;
    private long startVisibleTime;

    public AbsComputeDurationAdvertView(Context context) {
        this(context, null);
    }

    public AbsComputeDurationAdvertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsComputeDurationAdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    protected abstract void init(Context context, AttributeSet attrs, int defStyleAttr);

    public void setAdParamsAndLoadData(AdvertParams params) {
        new AdvertManager(params).load((state, advertisements) -> {
            onDataReady(advertisements);
            if (advertStateCallback != null) {
                advertStateCallback.onDataState(state);
            }
        });
    }

    protected void onDataReady(List<Advertisement> advertisements) {
        onDataReady(advertisements.isEmpty() ? null : advertisements.get(0));
    }

    protected void onDataReady(Advertisement advertisement) {
        currentAdvertisement = advertisement;
    }

    public Advertisement getCurrentAdvertisement() {
        return currentAdvertisement;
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

    protected boolean isVisible() {
        return isShown();
    }

    protected void reportViewIfNeed(Advertisement advertisement) {
        if (advertisement != null && startVisibleTime == 0) {
            startVisibleTime = SystemClock.elapsedRealtime();
        }
    }

    protected void computeSingleAdvertDurationAndReport() {
        if (startVisibleTime != 0 && currentAdvertisement != null) {
            DefaultAdvertHandler.INSTANCE.reportDuration(currentAdvertisement, SystemClock.elapsedRealtime() - startVisibleTime);
        }
        startVisibleTime = 0;
    }

    protected void onViewAttached() {
    }

    protected void onViewDetached() {
    }

    protected void onPageResume(Context context) {
        onViewAttached();
    }

    protected void onPagePause(Context context) {
        onViewDetached();
    }

    /** The page says whether the advert is on screen, beside the view's own visibility. */
    public void setManualVisible(boolean visible) {
        if (visible) {
            onViewAttached();
        } else {
            onViewDetached();
        }
    }
}
