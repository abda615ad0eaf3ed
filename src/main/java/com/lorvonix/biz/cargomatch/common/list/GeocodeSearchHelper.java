/*
 * Turns a longitude/latitude pair into a Place and an address string by asking the location
 * service's reverse-geocode manager, with this object as the result listener. getCityFromLonLat
 * and getCityInfoFromLonLat check the coordinates, store one pending callback and start the
 * request. onReGeocodeResult maps province, city and district to a Place, delivers both callbacks
 * and then clears them. The info path also arms a 60-second timeout on a Handler, which answers
 * with an empty address if no successful result cancels it. Only one listener of each kind is
 * held, so a new request replaces any pending one; the static helpers look up a Place directly
 * from names.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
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
 * 反向地址解析工具
 */
public class GeocodeSearchHelper implements OnReGeocodeResultListener {
    private Context ctx;
    private double mLat;
    private double mLon;

    // 反转地理编码功能
    private ReGeocodeManager reGeocodeManager;

    private OnPlaceGetted mListener;

    private OnPlaceInfoGetted mInfoListener;

    /**
     * Request id echoed back to the info listener; it is reset to 0 when the timeout fires.
     */
    private long mCurrentRequestId = 0l;

    public GeocodeSearchHelper(Context context) {
        // The stored context is the application context, used for PlaceManager lookups and for the
        // invalid-location string.
        this.ctx = context.getApplicationContext();
        reGeocodeManager = ApiManager.getImpl(LocationService.class).getReGeocodeManager(context);
    }

    /**
     * Runs for each reverse-geocode answer. A null result is treated as a network failure but
     * still ends in both callbacks, with a null place and an empty address. An unsuccessful result
     * also gives a null place, yet may still carry an address.
     */
    @Override
    public void onReGeocodeResult(ReGeocodeResult result) {
        String addrInfo = "";
        Place place = null;
        try {
            if (result != null) {
                if (result.isSuccess()) {
                    // Only a successful result cancels the pending timeout.
                    mTimeOutHandler.removeCallbacks(mTimeoutRunnable);
                    String province = result.getProvince();
                    String city = result.getCity();
                    String area = result.getDistrict();
                    // Where the city is empty the district stands in, so province P, city "" and
                    // district D are looked up as (P, D, D).
                    if (TextUtils.isEmpty(city)) {
                        city = area;
                    }
                    place = PlaceManager.getInstance(ctx).getCityByString(province, city, area);
                    if (place == null || place.getCode() < 0) {
                        Ymmlog.w("onReGeocodeResult", "getCityFromLonLat lat:" + mLat + " lon: " + mLon + " city:" + city + " province:" + province + " district:" + area);
                    }
                }

                if (result.getAddress() != null) {
                    addrInfo = result.getAddress();
                    LogUtil.i("geoCoder", "reverse in GeocodeSearchHelper: " + addrInfo);
                }
            } else {
                throw new NetworkConnectionException();
            }
        } catch (NetworkConnectionException e) {
            e.printStackTrace();
        }

        if (mListener != null) {
            mListener.onPlaceGetted(place);
        }
        if (mInfoListener != null) {
            mInfoListener.onPlaceInfoGetted(mCurrentRequestId, addrInfo);
        }
        // Callbacks fire at most once per request; clearing them also means a later timeout run
        // delivers nothing.
        mListener = null;
        mInfoListener = null;
    }

    public boolean getCityFromLonLat(double lon, double lat, OnPlaceGetted listener) {
        // Both values must be strictly positive, so zero, negative or NaN coordinates return false
        // with no callback.
        if (!(lon > 0 && lat > 0)) {
            return false;
        }
        mLat = lat;
        mLon = lon;

        mListener = listener;
        getAddress(new LatLng(lat, lon));

        return true;
    }

    public boolean getCityInfoFromLonLat(long currentRequestId, double lon, double lat, OnPlaceInfoGetted listener) {
        // An invalid pair here is reported to the listener with the invalid-location message
        // before false is returned.
        if (!(lon > 0 && lat > 0)) {
            if (listener != null) {
                listener.onPlaceInfoGetted(currentRequestId, ctx.getString(R.string.location_info_invalidate));
            }
            return false;
        }

        // With a null listener no request is made, yet true is still returned.
        if (listener != null) {
            mCurrentRequestId = currentRequestId;

            mInfoListener = listener;
            getAddress(new LatLng(lat, lon));

            // Restarting the timer leaves only the latest request's 60000 ms window live.
            mTimeOutHandler.removeCallbacks(mTimeoutRunnable);
            mTimeOutHandler.postDelayed(mTimeoutRunnable, 60000);
        }
        return true;
    }

    /**
     * Created on the constructing thread, so this object must be built on a thread that has a
     * Looper.
     */
    private Handler mTimeOutHandler = new Handler();
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mInfoListener != null) {
                mInfoListener.onPlaceInfoGetted(mCurrentRequestId, "");
            }
            mCurrentRequestId = 0l;
            mInfoListener = null;
        }
    };

    private void getAddress(LatLng latLng) {
        reGeocodeManager.getFromLonLat("cargo_re_geocode", latLng.longitude, latLng.latitude, this);
    }

    public static Place getCityIdFromLocation(LocationInfo info) {
        Context ctx = PluginCargoContextUtil.get();
        Place place = PlaceManager.getInstance(ctx).getCityByString(info.getProvince(), info.getCity(), info.getDistrict());
        return place;
    }

    public static Place getCityIdFromLocation(String province, String city, String distrct) {
        Context ctx = PluginCargoContextUtil.get();
        Place place = PlaceManager.getInstance(ctx).getCityByString(province, city, distrct);
        return place;
    }

    public interface OnPlaceGetted {
        void onPlaceGetted(Place place);
    }

    public interface OnPlaceInfoGetted {
        void onPlaceInfoGetted(Long requestId, String address);
    }
}
