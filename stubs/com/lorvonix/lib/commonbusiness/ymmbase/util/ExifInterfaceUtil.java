// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.ExifInterfaceUtil:
// carries a photo's EXIF details (orientation, time, place) over to its compressed copy, and logs them.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

public final class ExifInterfaceUtil {
    private static final String[] TAGS = {
            ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL};

    private ExifInterfaceUtil() {
    }

    public static void copyExifInfoByFilePath(String fromPath, String toPath) {
        try {
            ExifInterface from = new ExifInterface(fromPath);
            ExifInterface to = new ExifInterface(toPath);
            for (String tag : TAGS) {
                String value = from.getAttribute(tag);
                if (value != null) {
                    to.setAttribute(tag, value);
                }
            }
            to.saveAttributes();
        } catch (IOException e) {
            Log.w("ExifInterfaceUtil", "exif not copied to " + toPath, e);
        }
    }

    public static void logExifInfoByFilePath(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            StringBuilder line = new StringBuilder(path);
            for (String tag : TAGS) {
                line.append(' ').append(tag).append('=').append(exif.getAttribute(tag));
            }
            Log.i("ExifInterfaceUtil", line.toString());
        } catch (IOException e) {
            Log.w("ExifInterfaceUtil", "exif not read from " + path, e);
        }
    }
}
