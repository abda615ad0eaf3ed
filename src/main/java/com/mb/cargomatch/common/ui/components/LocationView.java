/*
 * A city button that shows a departure city name and reports that name with its numeric code to a
 * single listener. It starts from a built-in default city. locate asks the location service for a
 * one-shot fix and resolves province and city through the place service, while setCityInfo lets
 * the caller force a city directly. The name and code fields are shared by these paths. On a
 * denied permission or a failed fix, the listener receives the stored pair unchanged.
 */
package com.mb.cargomatch.common.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.place.service.Place;
import com.lorvonix.lib.place.service.PlaceService;

public class LocationView extends LinearLayout {

    private TextView name_tv;
    private LocationListener listener;
    /**
     * Kept paired with mStartCityId; both are replaced together by getCityInfo or setCityInfo.
     */
    private String mCityName = "南京";//默认广播城市
    private int mStartCityId = 320100;//默认广播城市code
    /**
     * The one- and two-argument constructors chain here, so init runs once per instance.
     */
    public LocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LocationView(Context context) {
        this(context, null);
    }

    public LocationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context) {
        inflate(context, R.layout.layout_address_btn, this);

        name_tv = (TextView) findViewById(R.id.cityname);
        // A name longer than five characters is cut, so a seven-character name shows as its first
        // five plus "...". An empty or null name is set as it is.
        name_tv.setText(!TextUtils.isEmpty(mCityName) && mCityName.length() > 5
                ? mCityName.substring(0, 5) + "..." : mCityName);
    }

    /**
     * The result arrives through the listener, not a return value. If the permission check fails,
     * the listener is called at once with the stored city.
     */
    public void locate(final Context context) {
        if (FindGoodsHelper.checkLocationPermission(context)) {
            LocationService locationService = ApiManager.getImpl(LocationService.class);
            locationService.getLocationManager().locateOnce(context, new OnLocationResultListener() {
                @Override
                public void onGetLocationResult(LocationInfo locationInfo) {
                    if (locationInfo.isSuccess()) {
                        getCityInfo(locationInfo.getProvince(), locationInfo.getCity());
                    } else {
                        locationInfo.getErrorMessage();
                        // On a failed fix the stored city is reported, so the listener still gets
                        // an answer.
                        if (listener != null) {
                            listener.onResult(mCityName, mStartCityId);
                        }
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onResult(mCityName, mStartCityId);
            }
        }
    }

    /**
     * Only a valid place updates the fields, the label and the listener. An invalid match changes
     * nothing and calls no listener, so a locate call that ends here produces no callback.
     */
    public void getCityInfo(String province, String city) {
        PlaceService placeService = ApiManager.getImpl(PlaceService.class);
        Place place = placeService.getPlaceByStr(province, city, null);
        if (place.isValid()) {
            mCityName = place.getShortName();
            mStartCityId = place.getCode();
            name_tv.setText(!TextUtils.isEmpty(mCityName) && mCityName.length() > 5
                    ? mCityName.substring(0, 5) + "..." : mCityName);
            if (listener != null) {
                listener.onResult(mCityName, mStartCityId);
            }
        }
    }

    /**
     * Unlike getCityInfo, this stores the values without any validity check and always notifies
     * the listener if one is set.
     */
    public void setCityInfo(int departureCityId, String departureProvince) {
        mCityName = departureProvince;
        mStartCityId = departureCityId;
        name_tv.setText(!TextUtils.isEmpty(mCityName) && mCityName.length() > 5
                ? mCityName.substring(0, 5) + "..." : mCityName);
        if (listener != null) {
            listener.onResult(mCityName, mStartCityId);
        }
    }
    public String getCityName() {
        return mCityName;
    }
    public int getStartCityId() {
        return mStartCityId;
    }
    public void setListener(LocationListener locationListener) {
        listener = locationListener;
    }

    /**
     * Receives the display city name and its numeric code together.
     */
    public interface LocationListener {
        public void onResult(String location, int departureCityId);
    }
}
