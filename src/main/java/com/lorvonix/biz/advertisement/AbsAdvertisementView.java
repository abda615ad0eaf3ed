package com.lorvonix.biz.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvonix.lib.advert.view.AdvertVisibilityCallback;

import java.util.List;

/**
 * Base of the ad views: inflates the subclass's layout, loads the ads of the AdParams it is given
 * and hands them to onAdDataReady(List). With no ads it hides itself; the state callback hears
 * 1 when ads are shown and -1 when there are none.
 */
public abstract class AbsAdvertisementView extends FrameLayout implements IAdView {
    protected AdParams mAdParams;
    /** Told when the view hides its ad by itself, as a splash does when its countdown ends. */
    protected AdvertVisibilityCallback mAdViewCallback;
    private MBAdManager mAdManager;
    private Advertisement mCurrentAdvertisement;
    private IAdDataStateCallback mAdDataStateCallback;

    public AbsAdvertisementView(Context context) {
        this(context, null);
    }

    public AbsAdvertisementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsAdvertisementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        init(context, attrs, defStyleAttr);
    }

    /**
     * The layout inflated into this view, or 0 when the subclass builds its views itself.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected abstract void init(Context context, AttributeSet attrs, int defStyleAttr);

    /**
     * Shows the loaded ads; the list is never empty.
     */
    protected abstract void onAdDataReady(List<Advertisement> advertisements);

    public void setAdDataStateCallback(IAdDataStateCallback callback) {
        mAdDataStateCallback = callback;
    }

    /**
     * Sets the positions to show and loads their ads.
     */
    @Override
    public void setAdParams(AdParams adParams) {
        mAdParams = adParams;
        refresh();
    }

    @Override
    public MBAdManager getAdManager() {
        if (mAdParams == null) {
            throw new RuntimeException("AdParams is null, please set it");
        }
        if (mAdManager == null) {
            mAdManager = new MBAdManager(mAdParams);
        } else {
            mAdManager.updateAdParams(mAdParams);
        }
        return mAdManager;
    }

    @Override
    public void refresh() {
        getAdManager().loadAdData(this);
    }

    @Override
    public void onAdDataReady(int code, List<Advertisement> list) {
        if (code != 1 || list == null || list.isEmpty()) {
            setVisibility(View.GONE);
            notifyDataState(-1);
            return;
        }
        mCurrentAdvertisement = list.get(0);
        setVisibility(View.VISIBLE);
        onAdDataReady(list);
        notifyDataState(1);
    }

    private void notifyDataState(int state) {
        if (mAdDataStateCallback != null) {
            mAdDataStateCallback.onDataState(state);
        }
    }

    protected void setCurrentAdvertisement(Advertisement advertisement) {
        mCurrentAdvertisement = advertisement;
    }

    public Advertisement getCurrentAdvertisement() {
        return mCurrentAdvertisement;
    }
}
