/*
 * Lets a caller pick receipt photos with the camera or gallery, uploads them, and reports the
 * outcome through GetChooseImgeListener. Control runs from upLoadImage through
 * OrderPictureUploadHelper.goPick to onPick, then to uploadReceipt, and finally to the upload
 * callback. The listener receives result 0 with uploaded URLs on success, result 1 with a message
 * when picking fails, and result 0 with a null list on cancel only when needBlock is 1. Several
 * failure paths show a toast and never call the listener.
 */
package com.lorvonix.biz.order.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.order.GetChooseImgeListener;
import com.lorvonix.biz.host.api.order.UplodImageObj;
import com.lorvonix.biz.host.api.order.UplodImageObjResult;
import com.lorvonix.biz.order.impl.common.uploadpic.OrderPictureUploadHelper;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.FileBean;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil;
import com.lorvonix.pulgin.cargo.common.pay.lib.CommonOrderService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:订单相关服务接口
 * 调用示例:
 * CommonOrderService commonOrderService = ApiManager.getImpl(CommonOrderService.class);
 * commonOrderService.xxxx()
 */
public class OrderServiceImpl implements CommonOrderService {
    /**
     * 打开相机或相册,现用于回单上传，没有裁剪
     *
     * @param activity     页面
     * @param bomb         选取类型 0表示相机 1表示相册
     * @param type         操作标志,OCR传-1
     * @param js           传入的参数
     * @param maxnum       选择照片的最大数量
     * @param listener     选择完照片后成功后的回调
     * @param compressMode >0 第三方获取最佳图片尺寸，内部自己压缩；0 物流自己压缩
     * @param watermark    水印信息
     * @param bizType      自定义业务类型
     * @param needBlock    是否要返回空值  0不需要 1要
     */
    public void upLoadImage(Activity activity, int bomb, int type, String js, int maxnum,
                            final GetChooseImgeListener listener, Integer compressMode,
                            String watermark, String bizType, int needBlock, String multiWatermark) {
        AppMethodBeat.i(200077);
        // All later toasts, lifecycle checks and UI posting use this swapped activity, not the one
        // passed in.
        final Activity fragment = PluginUtil.changePluginToCurrentPlugin(activity);

        Ymmlog.i("OrderServiceImpl", "multiWatermark --> " + multiWatermark);

        OrderPictureUploadHelper helper = new OrderPictureUploadHelper(fragment);
        // The listener is attached before goPick so that every pick outcome has a handler.
        helper.setOnPickListener(new OrderPictureUploadHelper.OnPickListener() {
            @Override
            public void onPick(int requestCode, List<OrderLocalPictureItem> result) {
                AppMethodBeat.i(200072);
                // An empty or null pick shows a toast and returns without calling the listener, so
                // the caller gets no callback. The exit marker is repeated so that tracing stays
                // paired on this early return.
                if (result == null || result.size() == 0) {
                    Toast.makeText(fragment, "图片选取失败", Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(200072);
                    return;
                }

                // Only the File of each picked item is kept and passed on for upload.
                List<File> choseImgList = new ArrayList<>();
                for (OrderLocalPictureItem sc : result) {
                    choseImgList.add(sc.file);
                }

                uploadReceipt(choseImgList, type, fragment, listener, bizType);
                AppMethodBeat.o(200072);
            }

            @Override
            public void onCanceled() {
                AppMethodBeat.i(200073);
                // A cancel is reported only when needBlock is 1, as result 0 with a null fileList.
                // With any other value, the caller hears nothing.
                if (needBlock == 1) {
                    UplodImageObjResult uplodImageObjResult = new UplodImageObjResult();
                    uplodImageObjResult.fileList = null;
                    uplodImageObjResult.result = 0;
                    listener.getChooseImgeList(uplodImageObjResult);
                }
                AppMethodBeat.o(200073);
            }

            @Override
            public void onFail(String msg) {
                AppMethodBeat.i(200074);
                // A pick failure is always reported, as result 1 with the helper's message in
                // info.
                UplodImageObjResult uplodImageObjResult = new UplodImageObjResult();
                uplodImageObjResult.fileList = null;
                uplodImageObjResult.result = 1;
                uplodImageObjResult.info = msg;
                listener.getChooseImgeList(uplodImageObjResult);
                AppMethodBeat.o(200074);
            }
        });

        helper.goPick(bomb, maxnum, true, compressMode, watermark, multiWatermark);
        AppMethodBeat.o(200077);
    }

    private void uploadReceipt(List<File> choseImgList, int type, Activity fragment, final GetChooseImgeListener listener, String bizType) {
        AppMethodBeat.i(200078);
        // A null or empty bizType falls back to "order-receipt-img" before the upload starts.
        if (TextUtils.isEmpty(bizType)) bizType = "order-receipt-img";
        OrderPictureUploadHelper.upload(choseImgList, new OrderPictureUploadHelper.Callback() {
            @Override
            public void onResult(boolean success, List<FileBean> result) {
                AppMethodBeat.i(200076);
                // If the activity is no longer active, the upload result is dropped and the
                // listener is never called.
                if (!LifecycleUtils.isActive(fragment)) {
                    AppMethodBeat.o(200076);
                    return;
                }

                if (!success || result == null || result.size() == 0) {
                    // The failure toast is posted to the UI thread so it can be shown whichever
                    // thread delivers onResult. The listener is not told of the failure.
                    fragment.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(200075);
                            Toast.makeText(fragment, "上传图片失败，请重新上传", Toast.LENGTH_SHORT).show();
                            AppMethodBeat.o(200075);
                        }
                    });
                    AppMethodBeat.o(200076);
                    return;
                }
                List<UplodImageObj> fileList = new ArrayList<>();
                // Null entries are skipped, so three results with one null yield two UplodImageObj
                // entries. Each entry uses bean.file as the URL and bean.name as the small URL.
                for (FileBean bean : result) {
                    if (bean == null) {
                        continue;
                    }

                    String url = bean.file;
                    String smallUrl = bean.name;
                    fileList.add(new UplodImageObj(url, smallUrl));
                }

                UplodImageObjResult uplodImageObjResult = new UplodImageObjResult();
                uplodImageObjResult.fileList = fileList;
                uplodImageObjResult.result = 0;

                // The listener is called directly on whatever thread delivered onResult, not
                // posted to the UI thread.
                listener.getChooseImgeList(uplodImageObjResult);
                AppMethodBeat.o(200076);
            }
        }, bizType);
        AppMethodBeat.o(200078);
    }
}
