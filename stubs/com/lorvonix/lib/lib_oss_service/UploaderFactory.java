package com.lorvonix.lib.lib_oss_service;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** Stand-in for the upload library's factory: the uploader stores each file in the app's local "oss" folder, under a key of its business type and name. */
public class UploaderFactory {
    public static IUploader getUploader() {
        return new IUploader() {
            @Override
            public UploadResult upload(List<? extends IBizFile> files) {
                UploadResult result = new UploadResult();
                for (IBizFile file : files) {
                    String key = file.getBizType() + "/" + new File(file.getFilePath()).getName();
                    File target = new File(new File(ContextUtil.get().getFilesDir(), "oss"), key);
                    try {
                        target.getParentFile().mkdirs();
                        Files.copy(new File(file.getFilePath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        SuccessFile success = new SuccessFile();
                        success.key = key;
                        success.bizFile = file;
                        result.successList.add(success);
                    } catch (IOException | RuntimeException e) {
                        FailedFile failed = new FailedFile();
                        failed.reason = e.toString();
                        failed.bizFile = file;
                        result.failedList.add(failed);
                    }
                }
                return result;
            }

            @Override
            public void upload(List<? extends IBizFile> files, UploadCallbackV2 callback) {
                UploadResult result = upload(files);
                callback.onResult(result.successList, result.failedList);
            }
        };
    }
}
