/*
 * Pops up a dimmed, cancelable dialog with one ad image and a close button below it, all built in
 * code rather than from a layout. initView creates or clears the vertical mWindowLayout, and
 * initData must run after it because it adds the image and close views to that layout. initData
 * races the picture preload against a 5-second timeout through one shared Process flag. The first
 * of success, error or timeout to check the flag wins, and only success shows the dialog and
 * reports a view.
 */
package com.lorvonix.biz.advertisement.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvonix.biz.advertisement.AbsLifeAdvertisementDialog;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.IAdDataStateCallback;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.Utils;
import com.lorvonix.biz.advertisement.frequency.AdvertisementFrequencyManager;
import com.lorvonix.biz.advertisement.widget.AdImageView;
import com.lorvonix.lib.loader.ImageLoadListener;
import com.lorvonix.lib.loader.ImageLoader;

public class AdvertisementHcbDialog extends AbsLifeAdvertisementDialog {
    private static final int CLOSE_PADDING = 48;
    private static final int SCREEN_PADDING = 40;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected LinearLayout mWindowLayout;
    private FrameLayout mLayoutClose;
    private AdImageView mAdImgView;
    private boolean mCloseable = true;
    protected float mScale;
    private int mImageWidth;

    public AdvertisementHcbDialog(Activity activity) {
        super(activity);
        // The image width is the screen width less 40dp of margin in total; on a 1080px screen
        // where dp2px(40) gives 120px, the image is 960px wide.
        mImageWidth = Utils.getScreenSize(mActivity).x - Utils.dp2px(SCREEN_PADDING);
    }

    public void setAdDataStateCallback(IAdDataStateCallback adViewCallback) {
        setAdViewCallback(adViewCallback);
    }

    @Override
    protected void initData(final Advertisement advertisement) {
        mScale = (advertisement.width * 1.0f) / advertisement.height;
        mAdImgView = new AdImageView(mActivity, mScale);
        // With no picture URL there is nothing to preload, so the dialog is dismissed before any
        // loading or layout work.
        if (TextUtils.isEmpty(advertisement.pictures)) {
            dismiss();
            return;
        }
        final Process process = new Process();
        ImageLoader.with(getContext())
                .load(advertisement.pictures)
                .loadListener(new ImageLoadListener() {
                    @Override
                    public void onCompleted() {
                        // A timeout or error arriving later finds the flag set and returns, so
                        // each initData call shows the dialog and reports the view at most once.
                        if (process.isFinished()) {
                            return;
                        } else {
                            process.finish();
                        }

                        // The dialog is shown only from this callback, after the preload reports
                        // completion.
                        mAdImgView.loadImg(advertisement.pictures);
                        realShow();
                        AdvertisementFrequencyManager.getInstance().reportViewPosition(advertisement);
                        getLog().reportView(advertisement);
                    }

                    @Override
                    public void onError() {
                        if (process.isFinished()) {
                            return;
                        } else {
                            process.finish();
                        }

                        dismiss();
                    }
                }).preload();

        // 5s 后超时
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (process.isFinished()) {
                    return;
                } else {
                    process.finish();
                }

                dismiss();
            }
        }, 5000);

        // This needs mWindowLayout from initView. The image is added first, so the close row added
        // later sits beneath it in the vertical layout.
        mWindowLayout.addView(mAdImgView, getAdImageParams());

        mAdImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when Utils.isActivate reports false. Otherwise the click is
                // logged and handled before the dialog closes.
                if (!Utils.isActivate(mActivity)) {
                    return;
                }
                getLog().reportClick(advertisement);
                DefaultAdHandle.getInstance().handleClick(getContext(), advertisement);
                dismiss();
            }
        });

        if (mCloseable) {
            mLayoutClose = new FrameLayout(mActivity);
            int padding = Utils.dp2px(CLOSE_PADDING);
            // Only top padding is set, which places the close icon 48dp below the image. The
            // MATCH_PARENT width makes the whole row tappable.
            mLayoutClose.setPadding(0, padding, 0, 0);
            ImageView ivClose = new ImageView(mActivity);
            ivClose.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.advertisemnt_dilog_hcb_close));
            mLayoutClose.addView(ivClose);
            LinearLayout.LayoutParams closeParamas = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindowLayout.addView(mLayoutClose, closeParamas);

            mLayoutClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isActivate(mActivity)) {
                        return;
                    }
                    getLog().reportClose(advertisement, 21);
                    dismiss();
                }
            });
        }
        getWindow().setBackgroundDrawable(mActivity.getResources().getDrawable(R.color.ad_transparent));
        setContentView(mWindowLayout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Tapping outside the dialog or pressing back closes it without passing through
        // mLayoutClose's listener, so reportClose with code 21 is not called on those paths.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void initView() {
        // The layout is reused on later calls, and clearing it keeps a second initData from
        // stacking a second image and close row.
        if (mWindowLayout == null) {
            mWindowLayout = new LinearLayout(mActivity);
            mWindowLayout.setOrientation(LinearLayout.VERTICAL);
            mWindowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            mWindowLayout.removeAllViews();
        }
    }

    @Override
    protected int getLayoutId() {
        // -1 is not a layout resource; this dialog's content is mWindowLayout, built in code.
        return -1;
    }

    /**
     * Sets a fixed width of mImageWidth and a wrap-content height; the method is protected so
     * subclasses can size the image differently.
     */
    protected FrameLayout.LayoutParams getAdImageParams() {
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                mImageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        return adParams;
    }
}
