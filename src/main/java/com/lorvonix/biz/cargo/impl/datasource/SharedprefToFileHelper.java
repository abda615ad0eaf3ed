/*
 * Maps each preference name and key to a file under the sharedpref_cache folder of the files
 * directory and stores its text as UTF-8. saveCache and getCache are synchronized on the class, so
 * a write and a read of the same file do not interleave. transferSharedprefToFile is not
 * synchronized itself but goes through both methods for each entry. isSharedPrefExist and
 * isCacheFileExist report whether each store currently holds data.
 */
package com.lorvonix.biz.cargo.impl.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Keeps large cached strings (the dynamic configs) in files, one file per preference name and
 * key, instead of in shared preferences. transferSharedprefToFile moves the entries that an older
 * version kept in shared preferences.
 */
public class SharedprefToFileHelper {
    private static final String DIR = "sharedpref_cache";

    /**
     * Name and key are joined with an underscore, so ("a_b", "c") and ("a", "b_c") both give
     * "a_b_c" and share one file.
     */
    public static String getCacheFileName(String prefName, String key) {
        return prefName + "_" + key;
    }

    private static File getCacheFile(String fileName) {
        File dir = new File(PluginCargoContextUtil.get().getFilesDir(), DIR);
        if (!dir.exists()) {
            // If mkdirs fails, the write below fails with an IOException that is only printed.
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    public static boolean isCacheFileExist(String fileName) {
        return getCacheFile(fileName).exists();
    }

    public static boolean isSharedPrefExist(String prefName) {
        return !PluginCargoContextUtil.get().getSharedPreferences(prefName, Context.MODE_PRIVATE).getAll().isEmpty();
    }

    public static synchronized void saveCache(String prefName, String key, String value) {
        File file = getCacheFile(getCacheFileName(prefName, key));
        // A null value deletes the file, so getCache returns null for that key afterwards.
        if (value == null) {
            file.delete();
            return;
        }
        // FileOutputStream truncates, so a shorter value fully replaces the old one. On an
        // IOException the failure is only printed, and the file may be left partly written.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is cached under the key.
     */
    public static synchronized String getCache(String prefName, String key) {
        File file = getCacheFile(getCacheFileName(prefName, key));
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length at open. The loop reads until the buffer is
            // full or the stream ends early, and only the bytes read are decoded.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies every string entry of the shared preferences into its cache file, then clears them.
     */
    public static void transferSharedprefToFile(String prefName) {
        SharedPreferences prefs = PluginCargoContextUtil.get().getSharedPreferences(prefName, Context.MODE_PRIVATE);
        boolean saved = true;
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Non-string entries are neither copied nor checked, yet a successful clear removes
            // them too.
            if (entry.getValue() instanceof String) {
                String value = (String) entry.getValue();
                saveCache(prefName, entry.getKey(), value);
                // Each value is read back and compared. Any mismatch keeps the preferences, so the
                // entries survive for a later attempt.
                if (!value.equals(getCache(prefName, entry.getKey()))) {
                    saved = false;
                }
            }
        }
        if (saved) {
            // apply writes to disk asynchronously, but the in-memory preferences are empty at
            // once.
            prefs.edit().clear().apply();
        }
    }
}
