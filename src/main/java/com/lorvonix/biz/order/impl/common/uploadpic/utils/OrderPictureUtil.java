/*
 * Turns picked image files into upload-ready copies: each is decoded downsampled, rotated upright
 * from its EXIF orientation, optionally watermarked, JPEG-compressed toward 100 KB and written to
 * a temp file that keeps the source EXIF with orientation set to normal. generateWatermark shows a
 * loading dialog, fetches the location on an IO worker, then processes pictures one by one while a
 * second task on the computation scheduler waits on a CountDownLatch sized to the picture count.
 * The two tasks share a synchronized result list, which the waiter copies once the latch opens or
 * 60 seconds pass and delivers to the listener on the UI thread. noWatermark runs the same
 * per-file pipeline on the IO worker without location, latch or timeout.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import com.lorvonix.biz.order.impl.common.uploadpic.OrderPictureUploadHelper;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderLocalPictureItem;
import com.lorvonix.biz.order.impl.driver.orderdetail.waybill.WaybillNoteBiz;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ExifInterfaceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.FileUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.schedulers.impl.Action;
import com.lorvonix.lib.schedulers.impl.MBSchedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OrderPictureUtil {

    private static final String TAG = OrderPictureUtil.class.getSimpleName();

    /**
     * The dialog shown here is dismissed only by the waiter task, and only if the activity is
     * still active when the wait ends; if updateLoc never calls back, nothing is processed and the
     * dialog stays up.
     */
    public static void generateWatermark(final Activity activity,
            final OrderPictureUploadHelper.OnPickListener onPickListener,
            final int from,
            final List<? extends File> picData,
            final String multiWatermark) {
        final YmmProgressDialog loading = new YmmProgressDialog(activity);
        loading.show();

        MBSchedulers.io().schedule(new Action() {
            @Override
            public void action() {
                WaybillNoteBiz.updateLoc(activity, new WaybillNoteBiz.OnGetLocationInfo() {
                    @Override
                    public void onGetLocation(LocationInfo locationInfo) {
                        // One count per picture, so with an empty list await returns at once and
                        // the listener receives an empty list.
                        final CountDownLatch countDownLatch = new CountDownLatch(picData.size());
                        final List<OrderLocalPictureItem> localPictureItems =
                                Collections.synchronizedList(new ArrayList<OrderLocalPictureItem>());

                        // The waiter is scheduled first because computeWatermark handles every
                        // picture on this thread before returning, and scheduled afterwards, the
                        // 60-second limit would only begin once all work was done.
                        startAwaitThread(activity, onPickListener, from, loading, countDownLatch, localPictureItems);
                        computeWatermark(activity, picData, locationInfo, countDownLatch, localPictureItems, multiWatermark);
                    }
                });
            }
        });
    }

    /**
     * Processes pictures strictly in list order, adding each result to the shared list before
     * counting down, so an open latch means every item is present.
     */
    private static void computeWatermark(final Activity activity,
            final List<? extends File> picData,
            final LocationInfo locationInfo,
            final CountDownLatch countDownLatch,
            final List<OrderLocalPictureItem> localPictureItems,
            final String multiWatermark) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

        // Formatted once per batch, so every picture carries the same time.
        final String locTime = simpleDateFormat.format(new Date());
        // A null location gives an empty address, which makes createWatermark return "" and leaves
        // only a nonempty multiWatermark to be drawn.
        final String buttomWatermark = (locationInfo == null) ? "" : locationInfo.getAddress();

        int index = 0;
        final int size = picData.size();
        while (index < size) {
            File file = picData.get(index);
            final OrderLocalPictureItem localPictureItem = new OrderLocalPictureItem();
            final ExifInterface originalFileExif = getExifInterface(file.getAbsolutePath());
            Ymmlog.i(TAG, "computeWatermark() >>>>> " + file.getName() + "; exifInterface = " + originalFileExif);

            // stage and verifyExif are empty here, so the text is the time, a newline, then the
            // address.
            localPictureItem.file = OrderPictureUtil.processPic(
                    activity,
                    file, originalFileExif,
                    createWatermark("", "", buttomWatermark, locTime),
                    multiWatermark);

            localPictureItems.add(localPictureItem);
            // If processPic throws, this count is skipped and the waiter runs into the full
            // 60-second timeout.
            countDownLatch.countDown();
            Ymmlog.i(TAG, "computeWatermark() <<<<<<<< " + file.getName() + "\n");
            index++;
        }
    }

    /**
     * A nonempty stage wins, preceded by verifyExif on its own line when that is nonempty;
     * otherwise a nonempty locData is preceded by locTime, so locTime "T" and locData "A" give
     * "T\nA", and with stage and locData both empty the result is "".
     */
    private static String createWatermark(String stage,
            String verifyExif,
            String locData,
            String locTime) {
        final StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(stage)) {
            if (!TextUtils.isEmpty(verifyExif)) {
                stringBuilder.append(verifyExif);
                stringBuilder.append("\n");
            }
            stringBuilder.append(stage);
        } else if (!TextUtils.isEmpty(locData)) {
            if (!TextUtils.isEmpty(locTime)) {
                stringBuilder.append(locTime);
                stringBuilder.append("\n");
            }
            stringBuilder.append(locData);
        }
        return stringBuilder.toString();
    }

    /**
     * The boolean from await is ignored, so on timeout whatever items exist at that moment are
     * delivered and items finished later are not.
     */
    private static void startAwaitThread(final Activity activity,
            final OrderPictureUploadHelper.OnPickListener onPickListener,
            final int from,
            final YmmProgressDialog loading,
            final CountDownLatch countDownLatch,
            final List<OrderLocalPictureItem> localPictureItems) {
        // 起一个线程，用CountDownLatch等待计算结果
        MBSchedulers.computation().schedule(new Action() {
            @Override
            public void action() {
                try {
                    final CountDownLatch latch = countDownLatch;
                    if (latch != null) {
                        latch.await(60, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    Ymmlog.e(TAG, Log.getStackTraceString(e));
                }

                // On an inactive activity the task returns without dismissing the dialog or
                // calling the listener.
                if (!LifecycleUtils.isActivate(activity)) {
                    Ymmlog.i(TAG, "activity is not active.");
                    return;
                }

                final List<OrderLocalPictureItem> result;
                // Locks the list's own monitor, the one Collections.synchronizedList guards with,
                // so the copy cannot interleave with an add still running after a timeout.
                synchronized (localPictureItems) {
                    result = new ArrayList<>(localPictureItems);
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != null) {
                            loading.dismiss();
                        }
                        if (onPickListener != null) {
                            onPickListener.onPick(from, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 不加水印，只进行压缩和exif校验
     */
    public static void noWatermark(final Activity activity,
            final OrderPictureUploadHelper.OnPickListener onPickListener,
            final int from,
            final List<? extends File> picData,
            final String multiWatermark) {
        final YmmProgressDialog loading = new YmmProgressDialog(activity);
        loading.show();
        MBSchedulers.io().schedule(new Action() {
            @Override
            public void action() {
                // A plain list suffices because only this IO task fills it before handing it to
                // the UI thread.
                final List<OrderLocalPictureItem> localPictureItems = new ArrayList<>();

                for (File file : picData) {
                    final OrderLocalPictureItem localPictureItem = new OrderLocalPictureItem();
                    final ExifInterface originalFileExif = getExifInterface(file.getAbsolutePath());
                    // With an empty watermark, only a nonempty multiWatermark is drawn; otherwise
                    // the file is just decoded, rotated, compressed and re-tagged.
                    localPictureItem.file = processPic(
                            activity,
                            file,
                            originalFileExif,
                            "",
                            multiWatermark);
                    localPictureItems.add(localPictureItem);
                }
                // Unlike the watermark path, there is no timeout and no check that the activity is
                // still active.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                        onPickListener.onPick(from, localPictureItems);
                    }
                });
            }
        });
    }

    /**
     * The bitmap is replaced step by step and recycled inside compressPic, so it must not be used
     * after compression.
     */
    public static File processPic(final Context context,
            final File originalFile,
            final ExifInterface originalFileExif,
            final String watermark,
            final String multiWatermark) {
        Ymmlog.i(TAG, "processPic() >>>>> multiWatermark = " + multiWatermark);
        Ymmlog.i(TAG, "processPic() : originalFile.getAbsolutePath() = " + originalFile.getAbsolutePath()
                + "; originalFile.exists() = " + originalFile.exists()
                + "; originalFile.length() = " + originalFile.length()
                + "; originalFileExif = " + originalFileExif
                + "; watermark = " + watermark);

        // A failed decode gives null, which processPictureOrientation passes through and
        // compressPic turns into an empty array.
        Bitmap bitmap = decodePic(originalFile);
        Ymmlog.i(TAG, "processPic() >>>>> Step 1：bitmap = " + bitmap);

        // Pixels are physically rotated here, which is why the output EXIF orientation is reset to
        // normal later.
        bitmap = processPictureOrientation(bitmap, originalFileExif);
        Ymmlog.i(TAG, "processPic() >>>>> Step 2：bitmap = " + bitmap);

        // The single text watermark takes precedence, and createMultiWatermark is used only when
        // that text is empty.
        if (!TextUtils.isEmpty(watermark)) {
            // 此处添加水印
            bitmap = OrderPictureWatermark.createWatermark(context, bitmap, watermark, multiWatermark, null);
            Ymmlog.i(TAG, "processPic() >>>>> Step 3：bitmap = " + bitmap);
        } else if (!TextUtils.isEmpty(multiWatermark)) {
            bitmap = OrderPictureWatermark.createMultiWatermark(context, bitmap, multiWatermark);
        }

        final byte[] dest = compressPic(bitmap);
        // An empty result is only logged, and the file is still written.
        if (null == dest || dest.length == 0) {
            Ymmlog.i(TAG, "processPic() >>>>> Step 4: the data of the source file is empty.");
        }

        File savePathFile = new File(FileUtils.getTempFilePath());
        if (!savePathFile.exists()) {
            Ymmlog.i(TAG, "processPic() >>>>> Step 5: mkdirs");
            savePathFile.mkdirs();
        }

        // File.hashCode derives from the path, so processing the same source path again overwrites
        // the same temp file.
        String savePath = FileUtils.getTempFilePath() + originalFile.hashCode() + "_Verify_Exif.jpg";
        FileUtils.byte2File(dest, savePath);
        File file = new File(savePath);
        Ymmlog.i(TAG, "processPic() >>>>> Step 6: savePath = " + savePath
                + "; file.exists() = " + file.exists()
                + "; file.length() = " + file.length());
        // The copy must come before the orientation write; reversed, the source rotation tag would
        // be restored on already-rotated pixels and viewers would turn the image twice.
        ExifInterfaceUtil.copyExifInfoByFilePath(originalFile.getAbsolutePath(), savePath);
        try {
            ExifInterface exifInterface = new ExifInterface(savePath);
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_NORMAL);
            exifInterface.saveAttributes();
        } catch (IOException e) {
            Ymmlog.i(TAG, e.getMessage());
        }
        ExifInterfaceUtil.logExifInfoByFilePath(savePath);
        Ymmlog.i(TAG, "processPic() >>>>> Step 7: savePath = " + savePath
                + "; file.exists() = " + file.exists()
                + "; file.length() = " + file.length());

        // Falls back to the source only when the temp file is missing and the source exists; the
        // monitor param sourcefile is 1 for the fallback and 0 otherwise.
        if (!file.exists() && originalFile.exists()) {
            YmmLogger.monitorLog().model("order_picture").scenario("upload_file").info().param("sourcefile", 1).enqueue();
            Ymmlog.i(TAG, "processPic() >>> decode or compress exist exception, upload the source file.");
            return originalFile;
        }
        YmmLogger.monitorLog().model("order_picture").scenario("upload_file").info().param("sourcefile", 0).enqueue();
        return file;
    }

    /**
     * 将图片文件按采样率解码为Bitmap，失败时返回null
     */
    private static Bitmap decodePic(File file) {
        Bitmap bitmap = null;
        BufferedInputStream inputStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight without allocating pixels; if it
            // fails they stay -1 and the sample size comes out 1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            options.inJustDecodeBounds = false;
            // RGB_565 uses two bytes per pixel and drops alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            // 图片压缩前进行第一次采样，以减少内存的使用
            options.inSampleSize = calculateInSampleSize(options);

            // The file is reopened for the real decode and closed in finally, and any exception
            // yields null.
            inputStream = new BufferedInputStream(new FileInputStream(file));
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception e) {
            Ymmlog.e(TAG, "decodePic() >>>>> " + Log.getStackTraceString(e));
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    // 采样率最大decode为小图
    private static int calculateInSampleSize(BitmapFactory.Options decodeOptions) {
        int width = 750;
        int height = 1000;
        // Only the larger value counts, so the limit is 1000 on the longer side whatever the
        // orientation.
        final int reqSize = Math.max(width, height);
        Ymmlog.i(TAG, "doDecode() >>>>> decodeOptions.outWidth = " + decodeOptions.outWidth
                + "; decodeOptions.outHeight = " + decodeOptions.outHeight);
        int sampleSize = 1;
        int size = Math.max(decodeOptions.outWidth, decodeOptions.outHeight);
        // Doubles the sample size while the halved long side still exceeds 1000, so a 4000×3000
        // image goes 4000→2000→1000, returns 4 and decodes at about 1000×750, while a long side of
        // 1000 or less returns 1.
        while (size > reqSize) {
            sampleSize <<= 1;
            size >>= 1;
        }
        return sampleSize;
    }

    // 逐步降低压缩质量，直到不超过100KB或质量降到80
    private static byte[] compressPic(Bitmap bitmap) {
        if (null == bitmap) {
            Ymmlog.i(TAG, "compressPic() -> bitmap == null");
            return new byte[0];
        }
        int compressQuality = 100;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream);
        // The qualities tried are 100, 95, 90, 85 and 80, at most four re-encodes, so output can
        // still exceed 102400 bytes at quality 80.
        while (outputStream.size() > 100 * 1024 && compressQuality > 80) {
            compressQuality -= 5;
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream);
        }

        Ymmlog.i(TAG, "compressQuality = " + compressQuality);
        // Recycled here, so callers must not draw or compress this bitmap afterwards.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return outputStream.toByteArray();
    }

    /**
     * Only the three pure rotations change the bitmap; normal, mirrored orientations and a missing
     * tag, read as 0, are returned as decoded.
     */
    private static Bitmap processPictureOrientation(Bitmap srcBitmap, ExifInterface originalFileExif) {
        if (originalFileExif == null || srcBitmap == null) {
            return srcBitmap;
        }
        int orientation = originalFileExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        int degrees = 0;
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            //需要顺时针（向右）90度旋转图片
            degrees = 90;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            degrees = 180;
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            degrees = 270;
        }

        if (degrees == 0) {
            return srcBitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 degree rotation swaps width and height in the new bitmap.
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
    }

    /**
     * Returns null when the file cannot be read, and processPictureOrientation then leaves the
     * bitmap unrotated.
     */
    public static ExifInterface getExifInterface(String absolutePath) {
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(absolutePath);
        } catch (IOException e) {
            Ymmlog.i(TAG, e.getMessage());
        }
        return exifInterface;
    }

}
