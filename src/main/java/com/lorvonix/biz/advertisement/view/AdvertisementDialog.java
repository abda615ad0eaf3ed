/*
 * Shows a single ad image in a dialog, but only after the image loads: the picture is preloaded,
 * and realShow runs on success. A one-shot Process flag is shared by the load success, load error
 * and a 5-second timeout, so whichever fires first decides between showing and dismissing, and the
 * rest return early. On show it reports the view to the frequency manager and the log. Tapping the
 * image reports the click, hands it to DefaultAdHandle and dismisses. Tapping close reports the
 * close, calls the optional before-close callback and dismisses 200 ms later.
 */
package com.lorvonix.biz.advertisement.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lorvonix.biz.advertisement.AbsLifeAdvertisementDialog;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.DefaultAdHandle;
import com.lorvonix.biz.advertisement.R;
import com.lorvonix.biz.advertisement.Utils;
import com.lorvonix.biz.advertisement.frequency.AdvertisementFrequencyManager;
import com.lorvonix.biz.advertisement.widget.RoundImageView;
import com.lorvonix.lib.loader.ImageLoadListener;
import com.lorvonix.lib.loader.ImageLoader;

public class AdvertisementDialog extends AbsLifeAdvertisementDialog {

    private ImageView mIvClose;
    private RoundImageView mIvImg;
    /**
     * Posts the 5-second load timeout on the main thread.
     */
    private Handler mMainHandler;


    public AdvertisementDialog(Activity activity) {
        super(activity);
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initView() {
        mIvImg = findViewById(R.id.iv_image);
        mIvClose = findViewById(R.id.iv_close);
        // initData sets its own listener on the same view, which replaces this one once it has
        // run.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isActivate(mActivity))
                    return;
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advertisement_layout_dialog;
    }

    @Override
    protected void initData(final Advertisement advertisement) {
        // Shared by the three outcomes below; finish marks it done, so only the first outcome
        // acts.
        final Process process = new Process();
        ImageLoader.with(getContext()).load(advertisement.pictures).loadListener(new ImageLoadListener() {
            @Override
            public void onCompleted() {
                if (process.isFinished()) {
                    return;
                }
                process.finish();

                // Binds the picture to the image view only after the preload has completed, then
                // shows the dialog.
                ImageLoader.with(getContext()).load(advertisement.pictures).into(mIvImg);
                realShow();
                AdvertisementFrequencyManager.getInstance().reportViewPosition(advertisement);
                getLog().reportView(advertisement);
            }

            @Override
            public void onError() {
                if (process.isFinished()) {
                    return;
                }
                process.finish();
                dismiss();
            }
        }).preload();
        // If neither load callback has fired within 5000 ms, the dialog is dismissed without ever
        // being shown.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (process.isFinished()) {
                    return;
                }
                process.finish();
                dismiss();
            }
        }, 5000);

        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isActivate(mActivity))
                    return;
                getLog().reportClick(advertisement);
                DefaultAdHandle.getInstance().handleClick(getContext(), advertisement);
                dismiss();
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isActivate(mActivity))
                    return;
                getLog().reportClose(advertisement, 21);
                // The callback runs before the delayed dismiss, giving it 200 ms while the dialog
                // is still open.
                if (mDialogBeforeCloseCallback != null) {
                    mDialogBeforeCloseCallback.beforeClose(AdvertisementDialog.this);
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
            }
        });
    }

}
