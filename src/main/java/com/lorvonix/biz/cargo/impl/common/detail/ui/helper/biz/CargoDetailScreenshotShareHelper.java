/*
 * Registers with the shared ScreenshotHelper on init and unregisters on destroy. When a screenshot
 * is reported while the cargo detail activity is showing, it shares that file for the current
 * cargo id through ShareHelper. A report with the same path as the previous one is ignored.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;
import android.text.TextUtils;

import com.dravelix.lib.base.util.screenshot.ScreenshotHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.mb.cargomatch.common.share.ShareHelper;
import com.lorvonix.biz.share.callback.ShareResultCallback;

/**
 * 货源详情截屏分享助手
 */
public class CargoDetailScreenshotShareHelper extends CargoDetailBaseHelper implements ScreenshotHelper.ScreenshotListener {

    private static final String TAG = "CargoDetailScreenshotSh";

    /**
     * Set through setCargoId; if it is never called, shares carry zero.
     */
    private long cargoId;

    @Override
    public void onInit(Context context) {
        super.onInit(context);
        ScreenshotHelper.getInstance().addScreenshotListener(this);
    }

    @Override
    public void onDestory() {
        super.onDestory();
        ScreenshotHelper.getInstance().removeScreenshotListener(this);
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    /**
     * Starts empty so the first screenshot is never treated as a repeat.
     */
    private String lastScreenShotFileName = "";

    @Override
    public void onScreenshot(String filePath) {//最终可能会回调两次
        if (mContext.get() != null && mContext.get() instanceof CargoDetailActivity) {
            // Screenshots taken while the detail activity is not showing are ignored and not
            // recorded, so the same path can still be shared later.
            if (!((CargoDetailActivity) mContext.get()).isShow) {
                return;
            }
            if (!TextUtils.isEmpty(lastScreenShotFileName) && lastScreenShotFileName.equals(filePath)) {
                return;
            }

            // Recorded before sharing so a second report of this file is skipped even while the
            // first share is running.
            lastScreenShotFileName = filePath;
            ShareHelper.getInstance().shareScreenShot(getContext(), cargoId, 13, filePath, new ShareResultCallback() {
                public void onShareFinish() {

                }

                @Override
                public void onShareFail() {

                }
            });
        }
    }
}
