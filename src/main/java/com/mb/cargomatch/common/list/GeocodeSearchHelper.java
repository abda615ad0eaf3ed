/*
 * Reverse-geocodes a longitude and latitude through the location service's ReGeocodeManager and
 * reports either a matched Place or an address string. getCityFromLonLat and getCityInfoFromLonLat
 * each store a single pending listener, and one onReGeocodeResult serves both and then clears
 * both, so a newer request replaces an older listener. The address path also has a 60-second
 * timeout that reports "" if no successful result arrives first. The static lookups bypass
 * geocoding and match province, city and district names directly.
 */
package com.mb.cargomatch.common.list;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.lbs.LatLng;
import com.lorvonix.lib.commonbusiness.ymmbase.exception.NetworkConnectionException;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.regeocode.OnReGeocodeResultListener;
import com.lorvonix.lib.location.service.regeocode.ReGeocodeManager;
import com.lorvonix.lib.location.service.regeocode.ReGeocodeResult;
import com.lorvonix.lib.log.statistics.Ymmlog;

/**
 * 地理位置搜索工具类
 *
 */
public class GeocodeSearchHelper implements OnReGeocodeResultListener {
    private Context ctx;
    private ReGeocodeManager reGeocodeManager;
    private double mLat;
    private double mLon;
    /**
     * Id of the pending address request; it is echoed to the listener and reset to 0 on timeout.
     */
    private long mCurrentRequestId = 0;
    public GeocodeSearchHelper(Context context) {
        this.ctx = context.getApplicationContext();
        this.reGeocodeManager = ApiManager.getImpl(LocationService.class).getReGeocodeManager(context);
    }

    public void onReGeocodeResult(ReGeocodeResult result) {
        Place place = null;
        String address = "";
        // A null result is treated as a connection failure that is only printed; both listeners
        // still receive a null place and an empty address.
        if (result == null) {
            try {
                throw new NetworkConnectionException();
            } catch (NetworkConnectionException e) {
                e.printStackTrace();
            }
        } else if (result.isSuccess()) {
            // Only a successful result cancels the timeout; after an unsuccessful one, the timeout
            // later finds the listener cleared and only resets the id.
            mTimeOutHandler.removeCallbacks(mTimeoutRunnable);
            String province = result.getProvince();
            String city = result.getCity();
            String district = result.getDistrict();
            if (TextUtils.isEmpty(city)) {
                // When the result has no city, the district is used in its place before matching.
                city = district;
            }
            place = PlaceManager.getInstance(ctx).getCityByString(province, city, district);
            if (place == null || place.getCode() < 0) {
                Ymmlog.w("onReGeocodeResult", "getCityFromLonLat lat:" + mLat + " lon: " + mLon + " city:" + city + " province:" + province + " district:" + district);
            }
        }
        // The address is taken from any non-null result, even an unsuccessful one.
        if (null != result && null != result.getAddress()) {
            address = result.getAddress();
            LogUtil.i("geoCoder", "reverse in GeocodeSearchHelper: " + address);
        }
        if (mListener != null) {
            mListener.onPlaceGetted(place);
        }
        if (mInfoListener != null) {
            mInfoListener.onPlaceInfoGetted(mCurrentRequestId, address);
        }
        // Listeners are cleared so that each request is answered once.
        mListener = null;
        mInfoListener = null;
    }

    public boolean getCityFromLonLat(double lon, double lat, OnPlaceGetted listener) {
        // Zero or negative coordinates are rejected without a request and without calling the
        // listener.
        if (lon > 0 && lat > 0) {
            mLat = lat;
            mLon = lon;
            mListener = listener;
            getAddress(new LatLng(lat, lon));
            return true;
        }
        return false;
    }

    public boolean getCityInfoFromLonLat(long requestId, double lon, double lat, OnPlaceInfoGetted listener) {
        if (lon > 0 && lat > 0) {
            // With valid coordinates and a null listener, it returns true but sends no request.
            if (listener != null) {
                mCurrentRequestId = requestId;
                mInfoListener = listener;
                getAddress(new LatLng(lat, lon));
                mTimeOutHandler.removeCallbacks(mTimeoutRunnable);
                // Restarts the 60-second timeout, so only the latest request is timed.
                mTimeOutHandler.postDelayed(mTimeoutRunnable, 60 * 1000);
            }
            return true;
        } else {
            if (listener != null) {
                // Invalid coordinates are reported synchronously with the invalid-location
                // message.
                listener.onPlaceInfoGetted(requestId, ctx.getString(R.string.location_info_invalidate));
            }
            return false;
        }
    }

    private void getAddress(final LatLng latLonPoint) {
        reGeocodeManager.getFromLonLat("cargo_re_geocode", latLonPoint.longitude, latLonPoint.latitude, this);
    }

    public interface OnPlaceGetted {
        void onPlaceGetted(Place place);
    }
    private OnPlaceGetted mListener;

    public interface OnPlaceInfoGetted {
        void onPlaceInfoGetted(Long requestId, String msg);
    }
    private OnPlaceInfoGetted mInfoListener;
    /**
     * Bound to the Looper of the thread that constructs this helper, so that thread needs a Looper
     * and the timeout runs on it.
     */
    private Handler mTimeOutHandler = new Handler();
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mInfoListener != null) {
                mInfoListener.onPlaceInfoGetted(mCurrentRequestId, "");
            }
            mCurrentRequestId = 0;
            mInfoListener = null;
        }
    };

    /**
     * 获取匹配城市对象
     */
    public static Place getCityIdFromLocation(LocationInfo locationInfo) {
        // Unlike onReGeocodeResult, these lookups do not substitute the district for an empty
        // city.
        Place item = PlaceManager.getInstance(PluginCargoContextUtil.get()).getCityByString(locationInfo.getProvince(),
                locationInfo.getCity(), locationInfo.getDistrict());

        return item;
    }

    /**
     * 获得城市地区
     */
    public static Place getCityIdFromLocation(String province, String city, String district) {
        Place item = PlaceManager.getInstance(PluginCargoContextUtil.get()).getCityByString(province,
                city, district);

        return item;
    }
}
