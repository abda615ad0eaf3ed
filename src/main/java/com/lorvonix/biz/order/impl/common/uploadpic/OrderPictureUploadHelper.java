/*
 * Lets an order screen pick pictures from the gallery, the system camera or an in-app camera
 * bridge, and separately uploads file lists. On the pick side, the constructor wires a PickPic to
 * a receiver, and each goPick call stores watermark and size settings in fields. The receiver and
 * the camera callback read those fields later, so the settings of the most recent goPick apply to
 * whatever result arrives next. Files that pass the size check go to OrderPictureUtil with or
 * without a watermark, and it reports to the OnPickListener. On the upload side, the static upload
 * methods convert models to uploader files on a network scheduler and post the outcome to the main
 * thread.
 */
package com.lorvonix.biz.order.impl.common.uploadpic;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureUploadModel;
import com.lorvonix.biz.order.impl.common.uploadpic.data.response.CameraPic;
import com.lorvonix.biz.order.impl.common.uploadpic.utils.OrderPictureUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.getpic.IPicDataReceiver;
import com.lorvonix.lib.commonbusiness.ymmbase.getpic.PickParam;
import com.lorvonix.lib.commonbusiness.ymmbase.getpic.PickPic;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_oss_service.IUploader;
import com.lorvonix.lib.lib_oss_service.UploaderFactory;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPictureUploadHelper {
    private static final String TAG = OrderPictureUploadHelper.class.getSimpleName();
    private Activity activity;
    private PickPic pickPic;
    private OnPickListener onPickListener;
    private boolean addWatermark;  //水印
    private String multiWatermark;  //多行水印
    /**
     * When set, this activity is the context for the in-app camera bridge call instead of the
     * constructor's activity.
     */
    private Activity mOutActivity;
    /**
     * Size threshold in units of 1000 bytes, read by haveMinSize; null disables the check.
     */
    private Integer mSmallestSize;
    private String mOverUploadLimitSizeMsg;

    public OrderPictureUploadHelper(Activity activity) {
        this.activity = activity;
        initReceiver();
    }

    public void setOutActivity(Activity outActivity) {
        mOutActivity = outActivity;
    }

    /**
     * Wraps all files under one bizType. A null callback returns silently. Empty files or bizType
     * fail synchronously on the caller's thread with an empty list, not through the main-thread
     * post.
     */
    public static void upload(List<File> files, Callback callback, String bizType) {
        if (callback == null) {
            Ymmlog.i(TAG, "upload() -> callback is null.");
            return;
        }

        if (CollectionUtil.isEmpty(files) || TextUtils.isEmpty(bizType)) {
            Ymmlog.i(TAG, "upload() -> files is empty, or bizType is empty.");
            callback.onResult(false, new ArrayList<>());
            return;
        }

        List<OrderPictureUploadModel> uploadModels = new ArrayList<>();
        uploadModels.add(new OrderPictureUploadModel(bizType, files));

        upload(uploadModels, callback);
    }

    /**
     * Unlike the other overload, empty input or a null callback returns without ever calling back.
     * The real work runs on MBSchedulers.network() so the blocking uploader.upload call stays off
     * the caller's thread.
     */
    public static void upload(final List<OrderPictureUploadModel> files, final Callback callback) {
        if (CollectionUtil.isEmpty(files) || callback == null) {
            Ymmlog.i(TAG, "upload() -> files is empty, or callback is null");
            return;
        }

        MBSchedulers.network().schedule(new Action() {
            @Override
            public void action() {
                try {
                    // 获取上传服务
                    IUploader uploader = UploaderFactory.getUploader();

                    // 业务文件转换成底层文件
                    List<IUploader.BizFile> list = new ArrayList<>();
                    for (OrderPictureUploadModel upload : files) {
                        list.addAll(convertToBizFile(upload.bizType, upload.files, upload.fileIds));
                    }
                    // Reached when every model had no files; the method returns here without
                    // invoking the callback.
                    if (CollectionUtil.isEmpty(list)) {
                        Ymmlog.i(TAG, "upload() -> params is empty.");
                        return;
                    }

                    // 执行上传
                    IUploader.UploadResult result = uploader.upload(list);

                    // 处理结果
                    if (result != null && result.isUploadSuccess() && CollectionUtil.isNotEmpty(result.successList)) {
                        onResult(callback, true, convertToFileBean(result.successList));
                    } else {
                        onResult(callback, false, null);
                    }
                } catch (Exception e) {
                    Ymmlog.e(TAG, "upload() -> " + Log.getStackTraceString(e));
                    onResult(callback, false, null);
                }
            }
        });
    }

    /**
     * Posting to the main looper makes every callback from the scheduled path run on the UI
     * thread.
     */
    private static void onResult(final Callback callback, final boolean success, final List<FileBean> picList) {
        Ymmlog.i(TAG, "onResult:::" + success);
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(success, picList);
            }
        });
    }

    /**
     * Pairs files and fileIds by index, so fileIds must hold at least as many entries as files;
     * otherwise get throws and the caller's catch turns it into a failure.
     */
    private static List<IUploader.BizFile> convertToBizFile(String bizType, List<File> files, List<String> fileIds) {
        List<IUploader.BizFile> arrays = new ArrayList<>();
        if (!CollectionUtil.isEmpty(files)) {
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                IUploader.BizFile bizFile = new IUploader.BizFile();
                bizFile.fileId = fileIds.get(i);
                bizFile.bizType = bizType;
                bizFile.filePath = file.getAbsolutePath();

                arrays.add(bizFile);
            }
        }

        return arrays;
    }

    private static List<FileBean> convertToFileBean(List<IUploader.SuccessFile> files) {
        List<FileBean> arrays = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(files)) {
            for (IUploader.SuccessFile file : files) {
                // Each uploaded file keeps its server key plus the fileId and bizType it was sent
                // with, so callers can match results to inputs.
                arrays.add(new FileBean(file.key, file.bizFile.getFileId(), file.bizFile.getBizType()));
            }
        }

        return arrays;
    }

    private void initReceiver() {
        IPicDataReceiver newDataReceiver = new IPicDataReceiver() {
            @Override
            public void onDataReceived(int from, List<? extends File> files) {
                Ymmlog.i(TAG, "Come here from came or gallery.");
                // One file at or below the threshold rejects the whole batch. For example,
                // smallestSize 50 gives 50000 bytes, so a 40000-byte file shows the message and
                // nothing is delivered.
                if (haveMinSize(files, mSmallestSize, mOverUploadLimitSizeMsg)) {
                    ToastUtil.showToast(activity, mOverUploadLimitSizeMsg, Toast.LENGTH_LONG);
                    return;
                }
                //是否处理水印
                if (onPickListener != null && LifecycleUtils.isActive(activity)) {
                    if (addWatermark) {
                        OrderPictureUtil.generateWatermark(activity, onPickListener, from, files, multiWatermark);
                    } else {
                        OrderPictureUtil.noWatermark(activity, onPickListener, from, files, multiWatermark);
                    }
                }
            }

            @Override
            public void onCanceled() {
                Ymmlog.i(TAG, "onCanceled");
                if (onPickListener != null) {
                    onPickListener.onCanceled();
                }
            }
        };
        pickPic = new PickPic(newDataReceiver);
    }

    /**
     * The short overloads pass size 0 with an empty message, and the empty message alone turns the
     * size check off.
     */
    public void goPick(int pickCount) {
        goPick(0, pickCount, false, 0, "");
    }

    public void goPick(int pickCount, boolean needWatermark) {
        goPick(0, pickCount, needWatermark, 0, "");
    }

    public void goPick(int from, int pickCount) {
        goPick(from, pickCount, false, 0, "");
    }

    public void goPick(int from, int pickCount, boolean needWatermark, Integer smallestSize, String overUploadLimitSizeInfo) {
        goPick(from, pickCount, needWatermark, smallestSize, overUploadLimitSizeInfo, "");
    }

    public void goPick(int from, int pickCount, boolean needWatermark, Integer smallestSize, String overUploadLimitSizeInfo, String multiWatermark) {
        addWatermark = needWatermark;
        mSmallestSize = smallestSize;
        mOverUploadLimitSizeMsg = overUploadLimitSizeInfo;
        this.multiWatermark = multiWatermark;
        //来源为2时走内部相机拍照
        if (from == 2) {
            takeInnerCamera(from);
        } else {
            // Gallery and system camera results are requested at 750x1000 with a 102400-byte
            // (1024*100) top size and no cropping.
            PickParam pickParam = new PickParam.Builder()
                    .setWidth(750)
                    .setHeight(1000)
                    .setTopSizeInByte(1024 * 100)
                    .setIsCrop(false)
                    .setCount(pickCount)
                    .setFrom(from)
                    .createPickParam();
            pickPic.pick(activity, pickParam);
        }
    }

    /**
     * Reads the config key orderPickPhoto_fromInner with default 0; only a value of 1 counts as
     * on, and a missing service counts as off.
     */
    private boolean isAbTestOn() {
        boolean isOpen = false;
        ConfigCenterService configCenterService = ApiManager.getImpl(ConfigCenterService.class);
        if (configCenterService != null) {
            isOpen = configCenterService.getNjConfig("orderPickPhoto_fromInner", 0) == 1;
        }
        return isOpen;
    }

    private boolean haveMinSize(List<? extends File> files, Integer smallestSize, String overUploadLimitSizeInfo) {
        // Both a non-empty message and a non-null size are required; without either there is
        // nothing to tell the user, so no file is rejected.
        if (TextUtils.isEmpty(overUploadLimitSizeInfo) || smallestSize == null)
            return false;
        for (File file : files) {
            if (file != null && file.length() <= (smallestSize * 1000)) return true;
        }
        return false;
    }

    private void takeInnerCamera(int from) {
        Map<String, Object> request = new HashMap<>();
        request.put("module", "app");
        request.put("business", "image");
        request.put("method", "takePhoto");
        Map<String, Object> params = new HashMap<>();
        params.put("size", 1000);
        request.put("params", params);
        // The optional outer activity takes precedence as the bridge context.
        Activity context = mOutActivity == null ? activity : mOutActivity;
        INativeInvokeBridgeService bridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
        bridgeService.invoke(context, request, new OnInvokeListener() {
            @Override
            public void onResult(boolean isSuccess, Map<String, String> mapResult) {
                try {
                    dealPhotoData(mapResult, from);
                } catch (Exception e) {
                    Ymmlog.i(TAG, "take photo error " + e.getMessage());
                    if (onPickListener != null) {
                        onPickListener.onFail(e.getMessage());
                    }
                }
            }
        });
    }

    //解析拍照结果中的 data 字段，取第一张图片回调
    private void dealPhotoData(Map<String, String> mapResult, int from) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing data entry gives Gson a null string, which yields a null bean and
                // takes the error branch with an empty message.
                String data = mapResult.get("data");
                CameraPic takeCameraBean = new Gson().fromJson(data, CameraPic.class);
                if (takeCameraBean == null || takeCameraBean.code != 0) {
                    String message = takeCameraBean != null ? takeCameraBean.reason : "";
                    Ymmlog.i(TAG, "take photo error " + message);
                    // An empty reason and the reason Take Photo Failed are logged but not passed
                    // to onFail.
                    if (onPickListener != null && !TextUtils.isEmpty(message) && !message.equals("Take Photo Failed")) {
                        onPickListener.onFail(message);
                    }
                    return;
                }
                if (takeCameraBean.data == null || takeCameraBean.data.images == null || takeCameraBean.data.images.isEmpty())
                    return;
                // Only the first image is used even if the bridge returns more.
                CameraPic.Pic images = takeCameraBean.data.images.get(0);
                if (images == null) return;
                final List<File> pickList = new ArrayList<>();
                pickList.add(new File(images.absolutePath));
                if (onPickListener != null && LifecycleUtils.isActive(activity)) {
                    if (addWatermark) {
                        OrderPictureUtil.generateWatermark(activity, onPickListener, from, pickList, multiWatermark);
                    } else {
                        OrderPictureUtil.noWatermark(activity, onPickListener, from, pickList, multiWatermark);
                    }
                }
            }
        });
    }

    /**
     * Clears the activity reference so the helper stops holding the screen.
     */
    public void release() {
        activity = null;
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }

    /**
     * onCanceled comes from the picker's cancel and onFail from the camera bridge path, while
     * onPick is invoked inside OrderPictureUtil, which receives this listener.
     */
    public interface OnPickListener {
        void onPick(int from, List<OrderLocalPictureItem> list);

        void onCanceled();

        void onFail(String error);
    }

    /**
     * On failure fileList may be null (scheduled path) or empty (invalid input of the
     * single-bizType overload).
     */
    public interface Callback {
        void onResult(boolean success, List<FileBean> fileList);
    }

}
