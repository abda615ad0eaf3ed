package com.lorvonix.lib.lib_oss_service;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the upload library's uploader of business files. */
public interface IUploader {
    UploadResult upload(List<? extends IBizFile> files);

    void upload(List<? extends IBizFile> files, UploadCallbackV2 callback);

    interface IBizFile {
        String getBizType();

        String getFileId();

        String getFilePath();
    }

    class BizFile implements IBizFile {
        public String fileId;
        public String bizType;
        public String filePath;

        @Override
        public String getBizType() {
            return bizType;
        }

        @Override
        public String getFileId() {
            return fileId;
        }

        @Override
        public String getFilePath() {
            return filePath;
        }
    }

    class SuccessFile {
        public String key;
        public IBizFile bizFile;
    }

    class FailedFile {
        public String reason;
        public IBizFile bizFile;
    }

    class UploadResult {
        public List<SuccessFile> successList = new ArrayList<>();
        public List<FailedFile> failedList = new ArrayList<>();

        public boolean isUploadSuccess() {
            return failedList.isEmpty();
        }
    }

    interface UploadCallbackV2 {
        void onProgress(long uploaded, long total);

        void onResult(List<SuccessFile> successFiles, List<FailedFile> failedFiles);

        void onFailed(String message);
    }
}
