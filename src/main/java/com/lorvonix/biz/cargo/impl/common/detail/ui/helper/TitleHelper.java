/*
 * Handles taps on title-bar buttons of the cargo detail screen and the side tasks those taps
 * start. performClick logs the tap and shows a toast if the button carries one; otherwise it picks
 * an action by button type: call or open a link, share the cargo, open a service link after
 * capturing a screenshot, or start a call. A finished share goes to openShareAdDialog, which waits
 * and then fetches and shows an operation dialog. uploadScreenShot uses saveBitmap to write the
 * window image as a JPEG, uploads it, and stores the resulting URL in a key-value store under
 * KEY_CARGO_DETAIL_SCREENSHOT.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.TitleBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargodetailUserTaskHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.interaction.CallForCustomerInteractionView;
import com.mb.cargomatch.common.share.ShareHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ColdTruckCheckHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.operation.NoticeInfo;
import com.lorvonix.biz.operation.OperationDataApi;
import com.lorvonix.biz.operation.OperationDataCallback;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.pulgin.cargo.common.biz.lib.CargoOrderService;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.TradeOssCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TitleHelper {
    private static final String TAG = TitleHelper.class.getSimpleName();
    /**
     * Key inside the "bridge_storage" store. uploadScreenShot clears it to an empty string at the
     * start and writes the file server URL only after a successful upload, so a failed upload
     * leaves it empty rather than holding an earlier URL.
     */
    public static final String KEY_CARGO_DETAIL_SCREENSHOT = "cargo_detail_screenshot";
    /**
     * Scene id that both share-finish callbacks pass to openShareAdDialog, which forwards it
     * unchanged to getOperationData.
     */
    public static final int KEY_SHARE_SCENE = 8;

    /**
     * Private constructor, because every member is static.
     */
    private TitleHelper() {

    }

    /**
     * A null button or info is logged and ignored. A toast on the button takes priority over the
     * type switch. Types 2, 3, 5 and 7 have actions, and any other type does nothing after the log
     * line.
     */
    public static void performClick(Context context, TitleBarComponentBean.Button button, ExtraInfoBean info, String loadPhoto) {
        if (button == null || info == null) {
            Ymmlog.i(TAG, "perform click error");
            return;
        }
        Ymmlog.i(TAG, "perform click type: " + button.type + " ExtraInfoBean: " + info.toString());
        // This check comes before the switch, so any button type with non-empty toast text only
        // shows the toast and returns, with no logging event, share or call.
        if (button.extension != null
                && button.extension.toast != null
                && !TextUtils.isEmpty(button.extension.toast.text)) {
            ToastUtil.showToast(context, button.extension.toast.text);
            return;
        }
        switch (button.type) {
            // customer service
            case 2:
                // Without a jumpUrl the direct contact number is dialed; with one the URL is
                // opened instead. The tracking event below fires in both cases.
                if (TextUtils.isEmpty(button.jumpUrl)) {
                    IntentUtil.call(context, info.directContactNumber);
                } else {
                    IntentUtil.start(context, button.jumpUrl);
                }
                DetailLogger
                        .get(context)
                        .elementId("MBchoice_customer_service_call")
                        .param("cargo_id", info.cargoId)
                        .tap().enqueue();
                break;
            // share
            case 3:
                Ymmlog.i(TAG, " start share");
                // Stays false unless the context is a CargoDetailActivity, so the IsShareCashBack
                // parameter reports false for other hosts.
                boolean isShareCashBack = false;
                if (context instanceof CargoDetailActivity) {
                    CargoDetailActivity activity = (CargoDetailActivity) context;
                    isShareCashBack = activity.isShareCashBack;
                }
                // Exactly one tracking branch runs, in this order. For example, a cargo that is
                // both short distance and direct consignor logs only the ShortDistance event,
                // which carries no IsShareCashBack parameter.
                if (info.isShortDistanceCargo()) {
                    DetailLogger.get(context, "ShortDistance_CargoDetail").elementId("ShortD_CargoDetail_Share")
                            .tap().enqueue();
                } else if (info.isDirectConsignorCargo()) {
                    DetailLogger.get(context).elementId("MBchoice_share_click")
                            .param("IsShareCashBack", isShareCashBack).tap()
                            .enqueue();
                } else if (info.isVirtualContactCargo()) {
                    DetailLogger.get(context, "Manhattan_DriverCargoDetail").elementId("Manhattan_DriverCargoDetail_ClickShare")
                            .param("IsShareCashBack", isShareCashBack).tap()
                            .enqueue();
                } else {
                    DetailLogger.get(context).elementId("click_share")
                            .param("IsShareCashBack", isShareCashBack).tap()
                            .enqueue();
                }
                // The directMarketingSharedPermission flag picks shareDirection with 201;
                // otherwise share runs with 13. Both success callbacks record the finished share
                // and open the ad dialog, but only the ordinary path also checks task 10005.
                if (button.extension != null && button.extension.directMarketingSharedPermission) {
                    ShareHelper.getInstance().shareDirection(context, info.cargoId, 201,
                            new ShareResultCallback() {
                                @Override
                                public void onShareFail() {

                                }

                                // Runs once the share completes. It marks the cargo as shared
                                // before scheduling the ad dialog for KEY_SHARE_SCENE.
                                public void onShareFinish() {
                                    ShareHelper.updateShareCargoFinish(info.cargoId, context);
                                    openShareAdDialog(KEY_SHARE_SCENE, context);
                                }
                            });
                } else {

                    ShareHelper.getInstance().share(context, info.cargoId, 13, new ShareResultCallback() {
                        @Override
                        public void onShareFail() {

                        }

                        public void onShareFinish() {
                            CargodetailUserTaskHelper.getInstance().checkTask(10005);
                            ShareHelper.updateShareCargoFinish(info.cargoId, context);
                            openShareAdDialog(KEY_SHARE_SCENE, context);
                        }
                    });
                }
                break;
            // short distance service
            case 5:
                // The screenshot is taken synchronously here, before IntentUtil.start below
                // navigates away, so it captures the current detail window. It is skipped when
                // jumpUrl is empty.
                if (!TextUtils.isEmpty(button.jumpUrl)) {
                    uploadScreenShot(context);
                }
                DetailLogger.get(context, "ShortDistance_CargoDetail")
                        .elementId("ShortD_CargoDetail_Service_Btn")
                        .tap()
                        .enqueue();
                IntentUtil.start(context, button.jumpUrl);
                break;
            // call
            case 7:
                // The call is wrapped so it can either run at once or be handed to
                // checkColdTruckPreOrder, which receives it along with the cargo id.
                Runnable callRunnable = new Runnable() {
                    @Override
                    public void run() {
                        new CallForCustomerInteractionView(context)
                                .startCall(info.cargoId);
                    }
                };
                if (info != null && info.isCheckDirectCargo()) {
                    ColdTruckCheckHelper.checkColdTruckPreOrder(context, new ColdTruckCheckHelper.CheckParams(info.cargoId,
                            7, 3), callRunnable);
                } else {
                    callRunnable.run();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns at once on the consignor client. Both the delayed runnable and the async callback
     * hold the context only through a weak reference, and each re-checks that it is non-null and
     * active, because the screen may close during the delay or while the request is pending.
     */
    private static void openShareAdDialog(int sceneId, Context context) {
        if (ClientUtil.isConsignorClient()) {
            return;
        }
        final WeakReference<Context> contextWeakReference = new WeakReference<Context>(context);
        Runnable showDialogRunnable = new Runnable() {
            @Override
            public void run() {
                if (contextWeakReference.get() == null) return;
                if (!LifecycleUtils.isActivate(contextWeakReference.get())) return;
                ApiManager.getImpl(OperationDataApi.class).getOperationData(sceneId, new OperationDataCallback() {
                    public void onSuccess(NoticeInfo info) {
                        if (contextWeakReference.get() == null) return;
                        if (!LifecycleUtils.isActivate(contextWeakReference.get())) {
                            return;
                        }
                        try {
                            // The dialog is shown on the host context that IPluginController
                            // derives from the weakly held context. Any exception is logged so a
                            // failed dialog does not reach the share callback.
                            ApiManager.getImpl(OperationDataApi.class).showQuincyDialog(
                                    ApiManager.getImpl(IPluginController.class).getHostContext(contextWeakReference.get()), info, new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {

                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                            Ymmlog.i(TAG, "openShareAdDialog" + e.getMessage());
                        }
                    }

                    public void onError(Throwable throwable) {

                    }
                });
            }
        };
        // Only a CargoDetailActivity context schedules the runnable; for any other context nothing
        // is posted and no dialog appears. The delay is marketInterval milliseconds, or 0 when
        // extra info is null. A Handler built this way posts to the calling thread's Looper.
        if (context instanceof CargoDetailActivity) {
            CargoDetailActivity activity = ((CargoDetailActivity) context);
            new Handler().postDelayed(showDialogRunnable, activity.getExtraInfo() != null ? activity.getExtraInfo().marketInterval : 0);
        }
    }


    /**
     * Works only for an Activity, since it needs its window's decor view. Any exception during
     * capture, save or upload start is caught and printed, leaving the key as the empty string
     * saved first.
     */
    private static void uploadScreenShot(final Context context) {
        if (!(context instanceof Activity)) return;
        try {
            Ymmlog.i(TAG, "uploadScreenShot() ---- start");
            KVStoreHelper.save("bridge_storage", KEY_CARGO_DETAIL_SCREENSHOT, "");
            View rootView = ((Activity) context).getWindow().getDecorView();
            // The drawing cache is enabled and built to get a bitmap of the whole window, then
            // destroyed and disabled right after createBitmap so the view returns to its earlier
            // cache state.
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            Bitmap bmp = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.destroyDrawingCache();
            rootView.setDrawingCacheEnabled(false);
            if (bmp != null) {
                // A random UUID file name keeps repeated captures from overwriting one another in
                // the shared ymm_share folder.
                String localPath = saveBitmap(UUID.randomUUID().toString() + ".jpg", bmp);
                List<File> url = new ArrayList<>();
                url.add(new File(localPath));
                if (ApiManager.getImpl(CargoOrderService.class) != null) {
                    ApiManager.getImpl(CargoOrderService.class).ossUpload(url, new TradeOssCallback() {
                        @Override
                        public void onResult(boolean isSuccess, List<FileBean> list) {
                            // Only the first returned file is used, since exactly one file was
                            // uploaded. A failed or empty result leaves the stored value empty.
                            if (isSuccess && list != null && list.size() > 0) {
                                KVStoreHelper.save("bridge_storage", KEY_CARGO_DETAIL_SCREENSHOT, ConfigUtil.getFileServerUrl(list.get(0).file));
                            }
                        }
                    }, "user-pub");
                } else {
                    Ymmlog.d("订单插件未启动", "CargoOrderService==null");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the path as ShareHelper.FILE_PATH + package name + "/ymm_share/" + fileName, creating
     * missing directories, then writes the image as JPEG at quality 50. It returns the absolute
     * path, or "" if any step throws.
     */
    public static String saveBitmap(String fileName, Bitmap bitmap) {
        String resultPath = "";
        try {
            File file = new File(ShareHelper.FILE_PATH + PluginCargoContextUtil.get().getPackageName() + "/ymm_share/", fileName);
            File dir = file.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // try-with-resources closes the stream even when compress throws. In that case
            // resultPath is never set and stays "".
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
                resultPath = file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultPath;
    }

}
