/*
 * Converts degree/minute/second text to decimal degrees, converts coordinates between WGS-84,
 * GCJ-02 and BD-09, and looks up an address for a point through the platform Geocoder. getLatLon
 * feeds the DMS parser into wgs2gcj, and wgs2bd feeds wgs2gcj into gcj2bd, which bd2gcj
 * approximately reverses. All methods are static and share only the constants. Conversion methods
 * take and return latitude before longitude, while getAddress takes longitude first.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;

import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;
import java.util.Locale;

public class AddressUtil {
    private static final String TAG = AddressUtil.class.getSimpleName();

    private static final double pi = 3.1415926535897932384626;
    // 椭球的长半轴
    private static final double earthRadius = 6378245.0;
    // 椭球的第一偏心率平方
    private static final double eccentricitySquared = 0.00669342162296594323;
    /**
     * Used only by gcj2bd and bd2gcj, as the frequency of their small sine and cosine
     * perturbations.
     */
    private static final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 将度分秒的形式转换为经纬度格式的
     *
     * @param dms 转换前的度分秒
     * @return 转换后的经纬度
     */
    public static double score2dimensionality(String dms) {
        // TextUtils.isEmpty treats null as empty, so null and "" both give 0.0.
        if (TextUtils.isEmpty(dms)) {
            return 0.0;
        }
        // Each comma-separated piece is a "numerator/denominator" rational, and piece i is divided
        // by 60^i, so "30/1,15/1,36/1" gives 30 + 15/60 + 36/3600 = 30.26. A piece without "/" or
        // with non-numeric text throws here uncaught, while a zero denominator gives an infinite
        // or NaN result.
        String[] split = dms.split(",");
        double du = 0;
        for (int i = 0; i < split.length; i++) {
            String[] s = split[i].split("/");
            double v = Double.parseDouble(s[0]) / Double.parseDouble(s[1]);
            du += v / Math.pow(60, i);
        }
        return du;
    }

    /**
     * 根据经纬度获取地址
     *
     * @param context   上下文
     * @param longitude 经度
     * @param latitude  纬度
     * @return 经纬度对应的地址
     */
    public static String getAddress(Context context, double longitude, double latitude) {
        StringBuilder destAddress = new StringBuilder();
        try {
            boolean isPresent = Geocoder.isPresent();
            Ymmlog.i(TAG, "Geocoder.isPresent() = " + isPresent);
            if (isPresent) {
                Geocoder geocoder = new Geocoder(context, Locale.CHINESE);
                // Geocoder takes latitude first, the reverse of this method's parameter order, and
                // only one result is requested.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null) {
                    Ymmlog.i(TAG, "addresses = " + addresses.size());
                } else {
                    Ymmlog.i(TAG, "addresses = null");
                }
                if (CollectionUtil.isNotEmpty(addresses)) {
                    Address address = addresses.get(0);
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        if (i == 0) {
                            destAddress.append(address.getAddressLine(i));
                        }
                        if (i == 1) {
                            destAddress.append(address.getAddressLine(i));
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Ymmlog.e(TAG, Log.getStackTraceString(e));
        }
        return destAddress.toString();
    }

    /**
     * 经纬度转换
     *
     * @param latitudeDMS  纬度
     * @param longitudeDMS 经度
     * @return 经纬度
     */
    public static double[] getLatLon(String latitudeDMS, String longitudeDMS) {
        // Empty strings become 0.0 here and still go through the GCJ-02 shift.
        double longitude = AddressUtil.score2dimensionality(longitudeDMS);
        double latitude = AddressUtil.score2dimensionality(latitudeDMS);
        // The result is {latitude, longitude} in GCJ-02.
        return AddressUtil.wgs2gcj(latitude, longitude);
    }

    /**
     * 从 WGS-84坐标系 转换为BD09 百度
     *
     * @param lat      纬度
     * @param lon      经度
     * @return 转换后的经纬度
     */
    public static double[] wgs2bd(double lat, double lon) {
        double[] gs = wgs2gcj(lat, lon);
        return gcj2bd(gs[0], gs[1]);
    }

    /**
     * 从 GCJ-02坐标系 转换为BD09 百度
     *
     * @param lat 纬度
     * @param lon 经度
     * @return 转换后的经纬度
     */
    public static double[] gcj2bd(double lat, double lon) {
        // Treats (lon, lat) as a plane point, perturbs its radius and angle slightly, and then
        // adds fixed offsets of 0.0065 to longitude and 0.006 to latitude.
        double x = lon;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double tempLon = z * Math.cos(theta) + 0.0065;
        double tempLat = z * Math.sin(theta) + 0.006;
        double[] gps = {tempLat, tempLon};
        return gps;
    }

    /**
     * 从 BD09 百度坐标系 转换为GCJ-02坐标系
     *
     * @param lat 纬度
     * @param lon 经度
     * @return 转换后的经纬度
     */
    public static double[] bd2gcj(double lat, double lon) {
        // Removes the offsets first and evaluates the perturbations on the shifted point, so a
        // gcj2bd then bd2gcj round trip lands close to the start but not exactly on it.
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double tempLon = z * Math.cos(theta);
        double tempLat = z * Math.sin(theta);
        double[] gps = {tempLat, tempLon};
        return gps;
    }

    /**
     * 从 WGS-84坐标系 转换为GCJ-02坐标系
     *
     * @param lat 纬度
     * @param lon 经度
     * @return 转换后的经纬度
     */
    public static double[] wgs2gcj(double lat, double lon) {
        double wgLat = lat;
        double wgLon = lon;
        // The series inputs are longitude minus 105 and latitude minus 35, and any input is
        // shifted, with no range check.
        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = transformLon(wgLon - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - eccentricitySquared * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Converts the lengths to degrees using the meridian radius a(1−e²)/(1−e²sin²φ)^1.5 for
        // latitude and a/√(1−e²sin²φ)·cosφ for longitude, each times pi/180.
        dLat = (dLat * 180.0) / ((earthRadius * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (earthRadius / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = wgLat + dLat;
        double mgLon = wgLon + dLon;
        double[] gps = {mgLat, mgLon};
        return gps;
    }

    /**
     * Returns a length, a polynomial plus periodic terms in x and y, that wgs2gcj divides by a
     * radius of curvature to get degrees.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Longitude counterpart of transformLat, whose periodic terms depend only on x.
     */
    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }
}
