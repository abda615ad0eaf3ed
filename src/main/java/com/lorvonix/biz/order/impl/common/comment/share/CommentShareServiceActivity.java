/*
 * Renders a comment share card off screen and hands it to a named share service, with the activity
 * acting as a short-lived host that shows a loading dialog. onCreate reads the scene and comment
 * id and checks storage write permission. It then fetches either good-rate data (scene 1) or one
 * comment's data (scene 2, which needs an id); any other scene finishes at once. On success, the
 * response is bound to a new view, laid out to screen size and has its images loaded through
 * CommentShareImageLoadHelper. The view is then drawn into a bitmap, saved as a PNG and shared,
 * and every error path and share result finishes the activity.
 */
package com.lorvonix.biz.order.impl.common.comment.share;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.phantom.communication.MethodNotFoundException;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.CommentService;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShare;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShareGoodRate;
import com.lorvonix.biz.order.impl.common.comment.model.CommentShareRequest;
import com.lorvonix.biz.order.impl.common.comment.ui.view.CommentShareGoodRateView;
import com.lorvonix.biz.order.impl.common.comment.ui.view.CommentShareView;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.view.CommonOrderActivity;
import com.lorvonix.biz.order.impl.driver.freightcollect.GalleryPermissionChecker;
import com.lorvonix.biz.share.bean.ShareBuilder;
import com.lorvonix.biz.share.bean.ShareInfoBean;
import com.lorvonix.biz.share.callback.ShareResultCallback;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CommentShareServiceActivity extends CommonOrderActivity implements ShareResultCallback {
    /**
     * Intent extra keys read in onCreate; buildIntent fills both.
     */
    public static final String EXTRA_SCENE = "extra_scene";
    public static final String EXTRA_COMMENT_ID = "extra_comment_id";
    private static final int SCENE_COMMENT_MANAGER = 1;
    private static final int SCENE_COMMENT_DETAIL = 2;
    /**
     * Base directory; saveBitmap appends the package name and /ymm_share/ to it.
     */
    private static String FILE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/Android/data/";
    private static final String TAG = CommentShareServiceActivity.class.getSimpleName();

    /**
     * A single progress dialog, created lazily by showLoading(boolean) and reused after that.
     */
    private YmmProgressDialog ymmpd;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * scene should be 1 (comment manager) or 2 (comment detail), because the constants are
     * private; any other value makes the activity finish without showing anything.
     */
    public static Intent buildIntent(Context context, int scene, String commentId) {
        Intent intent = new Intent(context, CommentShareServiceActivity.class);
        intent.putExtra(EXTRA_SCENE, scene);
        intent.putExtra(EXTRA_COMMENT_ID, commentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in place when the activity's
        // window is set up.
        StyleUtil.setPayLoadingDialogTheme(this);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing scene defaults to 0, which falls through to finish.
        int scene = intent.getIntExtra(EXTRA_SCENE, 0);
        String commentId = intent.getStringExtra(EXTRA_COMMENT_ID);
        Ymmlog.i(TAG, "scene = " + scene + "; commentId = " + commentId);

        if (scene == SCENE_COMMENT_MANAGER) {
            // Write permission is needed up front because the card is saved to external storage
            // before it is shared; without it, no request is made and the dialog decides how the
            // activity closes.
            if (!GalleryPermissionChecker.selfPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissionDialog();
                return;
            }
            shareCommentGoodRate();
        } else if (scene == SCENE_COMMENT_DETAIL) {
            if (!GalleryPermissionChecker.selfPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissionDialog();
                return;
            }

            // Only the detail scene needs an id; an empty or missing id finishes the activity
            // before any request is sent.
            if (TextUtils.isEmpty(commentId)) {
                finish();
                return;
            }
            shareComment(commentId);
        } else {
            finish();
        }
    }

    private void shareCommentGoodRate() {
        // The dialog is not cancelable, so the user cannot dismiss it while the request and the
        // image loads run.
        showLoading(false);
        ServiceManager.getService(CommentService.class)
                .shareCommentGoodRate(new EmptyRequest())
                .enqueue(this, new YmmBizCallback<CommentShareGoodRate>(this) {
                    @Override
                    public void onError(Call<CommentShareGoodRate> call, ErrorInfo errorInfo) {
                        CommentShareServiceActivity.this.hideLoading();
                        CommentShareServiceActivity.this.finish();
                    }

                    @Override
                    public void onBizSuccess(CommentShareGoodRate commentShareGoodRate) {
                        try {
                            // A null response, or one that does not report success, is handled
                            // like a network error: the loading dialog is hidden and the activity
                            // closes.
                            if (commentShareGoodRate == null || !commentShareGoodRate.isSuccess()) {
                                CommentShareServiceActivity.this.hideLoading();
                                CommentShareServiceActivity.this.finish();
                            } else {
                                // The view is built in code and never attached to a window;
                                // layoutView gives it a size so that it can be drawn to a bitmap
                                // later.
                                CommentShareGoodRateView commentShareGoodRateView = new CommentShareGoodRateView(CommentShareServiceActivity.this);
                                commentShareGoodRateView.bindData(commentShareGoodRate);
                                layoutView(commentShareGoodRateView,
                                        ScreenUtils.widthPixels(CommentShareServiceActivity.this),
                                        ScreenUtils.heightPixels(CommentShareServiceActivity.this));

                                // A new helper for each load keeps its completion counter
                                // separate. onFinish runs once every image has succeeded or
                                // failed, or at once if the view lists no images.
                                new CommentShareImageLoadHelper().loadImage(CommentShareServiceActivity.this, commentShareGoodRateView, new CommentShareImageLoadHelper.LoadImageCallBack() {
                                    @Override
                                    public void onFinish(CommentShareImageLoadHelper.ImageLoadView originalData) {
                                        CommentShareServiceActivity.this.hideLoading();
                                        // The activity may have closed while the images loaded, so
                                        // the bitmap is made and shared only while it is still
                                        // active.
                                        if (LifecycleUtils.isActive(CommentShareServiceActivity.this)) {
                                            // Passing false and true keeps the measured size and
                                            // fills the rounded-corner background before drawing.
                                            Bitmap bitmap = convertBitmap(commentShareGoodRateView, false, true);
                                            share(bitmap, commentShareGoodRate.shareTip, "haopinglvxuanyao");
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any exception while binding, laying out or starting the image loads
                            // closes the activity instead of leaving the loading dialog on screen.
                            CommentShareServiceActivity.this.hideLoading();
                            CommentShareServiceActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Same flow as shareCommentGoodRate, but for a single comment identified by commentId, and
     * with a different business id passed to share.
     */
    private void shareComment(String commentId) {
        showLoading(false);
        ServiceManager.getService(CommentService.class)
                .shareComment(new CommentShareRequest(commentId))
                .enqueue(this, new YmmBizCallback<CommentShare>(this) {
                    @Override
                    public void onError(Call<CommentShare> call, ErrorInfo errorInfo) {
                        CommentShareServiceActivity.this.hideLoading();
                        CommentShareServiceActivity.this.finish();
                    }

                    @Override
                    public void onBizSuccess(CommentShare commentShare) {
                        try {
                            if (commentShare == null || !commentShare.isSuccess()) {
                                CommentShareServiceActivity.this.hideLoading();
                                CommentShareServiceActivity.this.finish();
                            } else {
                                CommentShareView commentShareView = new CommentShareView(CommentShareServiceActivity.this);
                                commentShareView.bindData(commentShare);
                                layoutView(commentShareView,
                                        ScreenUtils.widthPixels(CommentShareServiceActivity.this),
                                        ScreenUtils.heightPixels(CommentShareServiceActivity.this));

                                new CommentShareImageLoadHelper().loadImage(CommentShareServiceActivity.this, commentShareView, new CommentShareImageLoadHelper.LoadImageCallBack() {
                                    @Override
                                    public void onFinish(CommentShareImageLoadHelper.ImageLoadView originalData) {
                                        CommentShareServiceActivity.this.hideLoading();
                                        if (LifecycleUtils.isActive(CommentShareServiceActivity.this)) {
                                            Bitmap bitmap = convertBitmap(commentShareView, false, true);
                                            share(bitmap, commentShare.shareTip, "haopingxuanyao");
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            CommentShareServiceActivity.this.hideLoading();
                            CommentShareServiceActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void hideLoading() {
        // Dismiss is skipped once the activity is finishing, and any exception thrown by dismiss
        // is ignored.
        if (ymmpd != null && !isFinishing()) {
            try {
                ymmpd.dismiss();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void showLoading(boolean cancelable) {
        // No dialog is shown for an activity that is finishing.
        if (isFinishing()) {
            return;
        }
        if (ymmpd == null) {
            ymmpd = new YmmProgressDialog(this);
        }
        ymmpd.setCancelable(cancelable);
        // Calling again while the dialog is visible only updates whether it can be cancelled.
        if (!ymmpd.isShowing()) {
            ymmpd.show();
        }
    }

    /**
     * Both share outcomes close the activity, since it exists only to host the share flow.
     */
    public void onShareFinish() {
        finish();
    }

    @Override
    public void onShareFail() {
        finish();
    }

    /**
     * Lays the view out at full screen size, measures it with AT_MOST limits, then lays it out
     * again at its measured size so that getWidth and getHeight match its content. For example, on
     * a 1080x2340 screen, a card that measures 1000x1600 ends up at 1000x1600.
     */
    private void layoutView(View v, int w, int h) {
        v.layout(0, 0, w, h);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST);
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap at its laid-out size. With has43Ratio, the size
     * is widened or made taller to a 5:4 width-to-height ratio. For 300x400, resultWidth is 500,
     * so the width becomes 500. For 600x400, the width already exceeds 500, so the height becomes
     * 480.
     */
    private Bitmap convertBitmap(View v, boolean has43Ratio, boolean roundCorner) {
        Bitmap bitmap;
        int width = v.getWidth();
        int height = v.getHeight();

        if (has43Ratio) {
            int resultWidth = (int) ((height * 5 * 1.0f) / 4);
            if (width < resultWidth) {
                width = resultWidth;
            } else {
                height = (int) (width * 4 * 1.0f / 5);
            }
        }

        bitmap = Bitmap.createBitmap(width,
                height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // With roundCorner, a rounded rectangle with an 11dp radius on both axes is filled across
        // the whole bitmap using a default Paint, before the view draws on top of it.
        if (roundCorner) {
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(rect), DisplayUtils.dip2px(CommentShareServiceActivity.this, 11), DisplayUtils.dip2px(this, 11), paint);
        }

        // The view is laid out again at the bitmap size so that it covers a canvas that may have
        // been enlarged.
        v.layout(0, 0, width, height);
        v.draw(canvas);
        return bitmap;
    }

    private void share(final Bitmap bitmap, String shareTitle, String businessId) {
        // A random UUID file name means each share writes a new PNG; if saving fails, the path is
        // an empty string and the entries are still built with it.
        final String bitmapFilePath = saveBitmap(UUID.randomUUID().toString() + ".png", bitmap);
        List<ShareInfoBean> shareInfoList = new ArrayList<>();
        // Three entries share one image path and differ only in channel code.
        ShareInfoBean shareInfoBean = new ShareInfoBean(null, null, bitmapFilePath, null);
        shareInfoBean.setChannelCode(1);
        shareInfoList.add(shareInfoBean);

        shareInfoBean = new ShareInfoBean(null, null, bitmapFilePath, null);
        shareInfoBean.setChannelCode(2);
        shareInfoList.add(shareInfoBean);

        shareInfoBean = new ShareInfoBean(null, null, bitmapFilePath, null);
        shareInfoBean.setChannelCode(7);
        shareInfoList.add(shareInfoBean);
        realShareForDirection(this, shareInfoList, this, businessId, bitmap, shareTitle);
    }

    private void realShareForDirection(Context context
            , List<ShareInfoBean> shareInfoList
            , ShareResultCallback shareResultCallback
            , String businessId
            , Bitmap bitmap
            , String subTitle) {
        // The builder carries the image entries, the result callback (this activity), the business
        // id, the bitmap as a preview and the share tip as the subtitle.
        ShareBuilder shareBuilder = new ShareBuilder(context, shareInfoList);

        shareBuilder.setShareResultCallback(shareResultCallback);
        shareBuilder.setBusinessid(businessId);
        shareBuilder.setPreviewImageSourceBitmap(bitmap);
        shareBuilder.setSubTitle(subTitle);
        // The service is looked up by name; if it is absent or has no share method, nothing is
        // shared from here.
        IService service = CommunicationServiceManager.getService("MbShareService");
        if (service != null) {
            try {
                service.call("share", new Object[]{shareBuilder});
            } catch (MethodNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 PNG under FILE_PATH plus the package name plus
     * /ymm_share/, creating the directory if needed. It returns the absolute path, or an empty
     * string if any step throws. The stream is closed in finally whether or not the write
     * succeeded.
     */
    public static String saveBitmap(String fileName, Bitmap mBitmap) {
        FileOutputStream fOut = null;
        String strFilePath = "";
        try {
            File f = new File(FILE_PATH + ContextUtil.get().getPackageName() + "/ymm_share/", fileName);
            File parentFile = f.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            fOut = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            strFilePath = f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return strFilePath;
    }

    private void requestPermissionDialog() {
        // No dialog is shown once the activity is no longer active; the app name inserted into the
        // message depends on AppClientUtil.isYMMApp.
        if (!LifecycleUtils.isActive(this)) {
            return;
        }
        XWAlertDialog.Builder builder = new XWAlertDialog.Builder(this);
        builder.setTitle("开启存储权限");
        builder.setMessage(getString(R.string.sdcard_permission_check_tips, AppClientUtil.isYMMApp(this) ? "运满满" : "货车帮"));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Declining closes the activity.
                finish();
            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = toAppSettingsIntent(CommentShareServiceActivity.this);
                if (intent != null) {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // The activity finishes whether or not the settings screen opened, so the
                // permission is checked again on the next launch rather than on return.
                finish();
            }
        });
        // The dialog is not cancelable, so one of the two buttons must be pressed, and either one
        // finishes the activity.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Builds an intent for this app's system details screen, where storage permission can be
     * granted.
     */
    private static Intent toAppSettingsIntent(Context context) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }
}
