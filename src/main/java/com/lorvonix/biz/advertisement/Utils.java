/*
 * Static helpers for the advertisement code: mm:ss formatting of second counts, dp and screen
 * measurements, a yyyyMMdd day number, collection and activity liveness checks, and package-name
 * tests. DATA_FORMAT is shared state: convertToHHss and the frequency rules both parse HH:mm
 * through it, so record times and slot bounds are compared purely as times of day.
 */
package com.lorvonix.biz.advertisement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

public class Utils {
    public static final String ANDROID_DRIVER_HCB = "com.solnorix";
    public static final String ANDROID_CONSIGNOR_HCB = "com.wlqq4consignor";
    public static final String ANDROID_DRIVER_YMM = "com.fentadex.logistics";
    public static final String ANDROID_CONSIGNOR_YMM = "com.fentadex.logistics.consignor";

    public static SimpleDateFormat DATA_FORMAT = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat DATA_FORMAT_REPORT = new SimpleDateFormat("HH:mm:ss");

    /**
     * Turns a second count into minutes and seconds, zero-padding each part below 10: 125 gives
     * m=2, s=5 and "02:05"; 45 gives "00:45"; 7 gives "00:07"; minutes of 10 or more are not
     * padded, so 600 gives "10:00".
     */
    public static String calculateTime(long time) {
        if (time >= 60) {
            long m = time / 60;
            long s = time % 60;
            if (m >= 0 && m < 10) {
                if (s >= 0 && s < 10) {
                    return "0" + m + ":0" + s;
                } else {
                    return "0" + m + ":" + s;
                }
            } else {
                if (s >= 0 && s < 10) {
                    return m + ":0" + s;
                } else {
                    return m + ":" + s;
                }
            }
        } else if (time < 60) {

            if (time >= 0 && time < 10) {
                return "00:0" + time;
            }
            return "00:" + time;
        }
        return null;
    }

    /**
     * Uses the application context from ContextUtil, so no caller context is needed; the float
     * result is truncated, e.g. a density of 1.5 turns 3 dp into 4.5 and then 4 px.
     */
    public static int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, ContextUtil.get().getResources().getDisplayMetrics());
    }

    private static final Point SCREEN_SIZE = new Point(-1, -1);

    /**
     * Measures once into the cached SCREEN_SIZE, where -1 means not yet measured, and serves later
     * calls from it; each call returns a new Point so callers cannot alter the cache.
     */
    public static Point getScreenSize(Context context) {
        if (SCREEN_SIZE.x != -1 && SCREEN_SIZE.y != -1) {
            return new Point(SCREEN_SIZE);
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // Above API 16 the real size is read, which includes the areas taken by system bars.
        if (Build.VERSION.SDK_INT > 16) {
            display.getRealSize(SCREEN_SIZE);
        } else {
            display.getSize(SCREEN_SIZE);
        }

        return new Point(SCREEN_SIZE);
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the
     * identifier is not found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Formats the timestamp as yyyyMMdd in the default time zone and reads it as an integer, i.e.
     * year*10000 + month*100 + day, so later days give larger numbers.
     */
    public static int convertIntDay(long timestamp) {
        SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getTimeInstance();
        Date date = new Date(timestamp);
        sdf.applyPattern("yyyyMMdd");
        return Integer.valueOf(sdf.format(date));
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isNotEmpty(Collection collection) {
        return collection != null && collection.size() != 0;
    }

    /**
     * A null or finishing activity counts as dead; from API 17, where isDestroyed exists, a
     * destroyed one does too.
     */
    private static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Only an Activity context can be active; an application or service context gives false.
     */
    public static boolean isActive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }
        return false;
    }

    public static boolean isActive(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isActivate(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            return isActivityAlive((Activity) context);
        }
        return false;
    }

    /**
     * Requires a live host activity and a fragment that is added and not detached.
     */
    public static boolean isActive(Fragment fragment) {

        return fragment != null && fragment.getActivity() != null && isActivityAlive(fragment.getActivity()) &&
                fragment.isAdded() && !fragment.isDetached();
    }

    public static boolean isHCBApp() {
        return ANDROID_CONSIGNOR_HCB.equals(ContextUtil.get().getPackageName()) || ANDROID_DRIVER_HCB.equals(ContextUtil.get().getPackageName());
    }

    public static boolean isYMMApp() {
        return ANDROID_CONSIGNOR_YMM.equals(ContextUtil.get().getPackageName()) || ANDROID_DRIVER_YMM.equals(ContextUtil.get().getPackageName());
    }

    /**
     * Round-trips the date through DATA_FORMAT, dropping the date and the seconds, so 10:30:45 on
     * any day becomes 10:30 on the formatter's base day.
     */
    public static Date convertToHHss(Date date) throws ParseException {
        return DATA_FORMAT.parse(DATA_FORMAT.format(date));
    }
}
