/*
 * Converts the audio file at getFilePath() to an AMR file and uploads it, then reports the stored
 * key or a failure through OnUploadCallback. A single shared instance, created lazily through a
 * holder class, fixes the base directory and the uploader once. Callers first write audio to
 * getFilePath() and then call uploadFile. The conversion runs on an IO-scheduler thread, and the
 * upload starts from the subscriber on that same scheduler.
 */
package com.lorvonix.biz.cargomatch.common.list.list.voice;

import android.text.format.Time;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_oss_service.IUploader;
import com.lorvonix.lib.lib_oss_service.UploaderFactory;
import com.lorvonix.lib.voice.api.IVoiceConvertService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoiceUploader {

    /**
     * Suffix appended to the base directory. The file at this path is the source that the
     * conversion reads.
     */
    private static final String FILE_PATH = "/msc/find_cargo.pcm";

    private String mAbsolutePath;
    private IUploader mUploader;

    /**
     * Prefers the external files directory. If that lookup throws (for example,
     * getExternalFilesDir returns null and getAbsolutePath fails), the internal files directory is
     * used instead, so mAbsolutePath is always set.
     */
    private VoiceUploader() {
        try {
            mAbsolutePath = PluginCargoContextUtil.get().getExternalFilesDir(null).getAbsolutePath();
        } catch (Exception e) {
            mAbsolutePath = PluginCargoContextUtil.get().getFilesDir().getAbsolutePath();
        }

        mUploader = UploaderFactory.getUploader();
    }

    /**
     * The JVM initializes Holder only on the first call, which makes creation lazy and thread-safe
     * without locking.
     */
    public static VoiceUploader getInstance() {
        return Holder.INSTANCE;
    }


    public String getFilePath() {
        return mAbsolutePath + FILE_PATH;
    }


    /**
     * Converts the source file to a new AMR file and emits that file's absolute path once. Because
     * of subscribeOn, the conversion runs on an IO thread. Anything thrown inside subscribe
     * reaches the subscriber's error consumer instead of the caller.
     */
    private Observable<String> getUploadFileObservable() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {


                File file = new File(getFileName());
                ApiManager.getImpl(IVoiceConvertService.class).wavToAmr(getFilePath(), file.getAbsolutePath());
                emitter.onNext(file.getAbsolutePath());

            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Each call converts and uploads a fresh file. The callback may be null. Success reports only
     * the key of the first uploaded file, and a result with an empty success list triggers neither
     * onSuccess nor onFailed.
     */
    public void uploadFile(final OnUploadCallback callback) {
        getUploadFileObservable().subscribe(new Consumer<String>() {
            @Override
            public void accept(String filePath) throws Exception {
                CargoesVoiceFile voiceFile = new CargoesVoiceFile(filePath);

                List<CargoesVoiceFile> fileList = new ArrayList<>();

                fileList.add(voiceFile);

                mUploader.upload(fileList, new IUploader.UploadCallbackV2() {
                    @Override
                    public void onProgress(long l, long l1) {
                    }

                    @Override
                    public void onResult(List<IUploader.SuccessFile> successFileList, List<IUploader.FailedFile> failedFileList) {
                        // If no file succeeded, this branch is skipped and the callback hears
                        // nothing for this upload.
                        if (CollectionUtil.isNotEmpty(successFileList)){
                            if (callback != null) {
                                callback.onSuccess(successFileList.get(0).key);
                            }
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                });

            }
        }, new Consumer<Throwable>() {
            // Conversion errors end up here, so a failed conversion is reported the same way as a
            // failed upload.
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        });


    }


    private static final class Holder {
        private static final VoiceUploader INSTANCE = new VoiceUploader();
    }


    public interface OnUploadCallback {
        void onSuccess(String key);

        void onFailed();
    }

    // Target amr file named after the current time
    private String getFileName() {
        Time time = new Time();
        time.setToNow();
        return mAbsolutePath + "/" + time.toString().substring(0,15) + ".amr";
    }
}
