/*
 * Wraps a local file path as an upload item for the object-storage uploader. Each upload is tagged
 * with the business type "cargoes_files".
 */
package com.lorvonix.biz.cargomatch.common.list.list.voice;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.lib_oss_service.IUploader;

import java.io.File;

public class CargoesVoiceFile implements IUploader.IBizFile {

    private String filePath;
    private byte[] data;

    /**
     * Package-private, so only code in the voice package creates these.
     */
    CargoesVoiceFile(String filePath) {
        this.filePath = filePath;
    }

    public File getFile() {
        AppMethodBeat.i(236620);
        // Builds a new File from the stored path on each call, without checking that the file
        // exists.
        File file = new File(filePath);
        AppMethodBeat.o(236620);
        return file;
    }

    public String getFilePath() {
        return filePath;
    }

    public byte[] getFileContent() {
        return data;
    }

    @Override
    public String getBizType() {
        return "cargoes_files";
    }

    @Override
    public String getFileId() {
        return null;
    }
}
