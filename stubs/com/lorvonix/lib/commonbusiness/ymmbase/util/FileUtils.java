// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.FileUtils: the
// app's folders for files on their way to upload and for temporary files, and writing bytes to a file.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    private FileUtils() {
    }

    private static String dir(String name) {
        File dir = new File(ContextUtil.get().getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getUploadCacheDirPath() {
        return dir("upload");
    }

    public static String getTempFilePath() {
        return dir("temp");
    }

    /** Writes the bytes to the file at this path; false if it can't be written. */
    public static boolean byte2File(byte[] bytes, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
