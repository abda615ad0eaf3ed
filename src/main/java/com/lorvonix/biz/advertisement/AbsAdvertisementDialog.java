package com.lorvonix.biz.advertisement;

import android.app.Activity;
import android.app.Dialog;

import java.util.List;

/**
 * Base of the ad dialogs: loads the ads of its AdParams and hands the first to initData, which
 * shows the dialog through realShow once its content is ready. With no ads the dialog is dismissed;
 * the state callback hears 1 when an ad is shown and -1 when there is none.
 */
public abstract class AbsAdvertisementDialog extends Dialog implements IAdView {
    protected Activity mActivity;
    protected Advertisement mAdvertisementData;
    protected DialogBeforeCloseCallback mDialogBeforeCloseCallback;
    private AdParams mAdParams;
    private IAdDataStateCallback mAdViewCallback;

    public AbsAdvertisementDialog(Activity activity) {
        super(activity);
        mActivity = activity;
        setContentView(getLayoutId());
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Prepares the ad's content and calls realShow when it is ready.
     */
    protected abstract void initData(Advertisement advertisement);

    public void setAdViewCallback(IAdDataStateCallback adViewCallback) {
        mAdViewCallback = adViewCallback;
    }

    @Override
    public void setAdParams(AdParams adParams) {
        mAdParams = adParams;
    }

    @Override
    public MBAdManager getAdManager() {
        if (mAdParams == null) {
            throw new RuntimeException("AdParams is null, please set it");
        }
        return new MBAdManager(mAdParams);
    }

    @Override
    public void refresh() {
        getAdManager().loadAdData(this);
    }

    @Override
    public void onAdDataReady(int code, List<Advertisement> list) {
        if (!Utils.isActivate(mActivity)) {
            return;
        }
        if (code != 1 || list == null || list.isEmpty()) {
            if (mAdViewCallback != null) {
                mAdViewCallback.onDataState(-1);
            }
            dismiss();
            return;
        }
        mAdvertisementData = list.get(0);
        if (mAdViewCallback != null) {
            mAdViewCallback.onDataState(1);
        }
        initData(mAdvertisementData);
    }

    /**
     * Shows the dialog while its activity is alive.
     */
    protected void realShow() {
        if (Utils.isActivate(mActivity)) {
            super.show();
        }
    }

    /**
     * Told before the close button dismisses the dialog.
     */
    public interface DialogBeforeCloseCallback {
        void beforeClose(Dialog dialog);
    }

    /**
     * Lets the first of several racing paths (load done, load failed, time out) finish the showing.
     */
    public static class Process {
        private boolean mFinished;

        public boolean isFinished() {
            return mFinished;
        }

        public void finish() {
            mFinished = true;
        }
    }
}
