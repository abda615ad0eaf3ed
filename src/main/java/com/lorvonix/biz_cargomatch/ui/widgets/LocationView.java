/*
 * Shows a city name in an inflated address button and resolves which city to use. locate either
 * requests a single location fix and maps its province and city through PlaceService in
 * getCityInfo, or reports the stored city when permission is missing or the fix fails. getCityInfo
 * and setCityInfo are the only code that changes mCityName and mStartCityId. Each change refreshes
 * the truncated label and notifies the listener, so setListener must be called beforehand for any
 * result to reach it.
 */
package com.lorvonix.biz_cargomatch.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsHelper;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.place.service.Place;
import com.lorvonix.lib.place.service.PlaceService;

public class LocationView extends LinearLayout {

    /**
     * Default name and code. They are reported when permission is denied or locating fails, until
     * a lookup or setCityInfo replaces them.
     */
    private String mCityName = "南京";
    private int mStartCityId = 320100;
    private TextView name_tv;
    /**
     * Optional; every notification first checks it for null.
     */
    private LocationListener listener;

    public LocationView(Context context) {
        this(context, null);
    }

    public LocationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(219367);
        init(context);
        AppMethodBeat.o(219367);
    }

    private void init(Context context){
        AppMethodBeat.i(219368);
        View.inflate(context, R.layout.layout_address_btn, this);
        name_tv = (TextView) findViewById(R.id.cityname);
        // Names of five characters or fewer are shown whole. A seven-character name shows its
        // first five characters followed by "...". A null or empty name is passed through
        // unchanged.
        name_tv.setText(TextUtils.isEmpty(mCityName)||mCityName.length()<=5?mCityName:mCityName.substring(0, 5)+"...");
        AppMethodBeat.o(219368);
    }

    public void locate(Context context) {
        AppMethodBeat.i(219369);
        // Without permission, the listener is told the stored city right away. With permission, it
        // hears back only from the location callback.
        if (FindGoodsHelper.checkLocationPermission(context)) {
            LocationService global = ApiManager.getImpl(LocationService.class);
            global.getLocationManager().locateOnce(context, new OnLocationResultListener() {
                @Override
                public void onGetLocationResult(LocationInfo info) {
                    AppMethodBeat.i(219366);
                    if (info.isSuccess()) {
                        // On a successful fix, the listener is notified only if getCityInfo finds
                        // a valid place. An unmatched city notifies no one.
                        getCityInfo(info.getProvince(), info.getCity());
                    } else {
                        info.getErrorMessage();
                        if (listener != null) {
                            listener.onResult(mCityName, mStartCityId);
                        }
                    }

                    AppMethodBeat.o(219366);
                }
            });
        } else {
            if (listener != null) {
                listener.onResult(mCityName, mStartCityId);
            }
        }
        AppMethodBeat.o(219369);
    }

    /**
     * 根据省市名称解析城市信息
     */
    public void getCityInfo(String province, String city) {
        AppMethodBeat.i(219370);
        PlaceService global = ApiManager.getImpl(PlaceService.class);
        // An invalid result changes nothing: the fields, label and listener all stay untouched.
        Place cityBase = global.getPlaceByStr(province, city, null);
        if (cityBase.isValid()) {
            mCityName = cityBase.getShortName();
            mStartCityId = cityBase.getCode();
            name_tv.setText(TextUtils.isEmpty(mCityName)||mCityName.length()<=5?mCityName:mCityName.substring(0, 5)+"...");
            if (listener != null) {
                listener.onResult(mCityName, mStartCityId);
            }
        }
        AppMethodBeat.o(219370);
    }

    /**
     * Takes the given code and name without checking them, and notifies the listener even if the
     * values are the same.
     */
    public void setCityInfo(int cityCode, String cityName) {
        AppMethodBeat.i(219371);
        mCityName = cityName;
        mStartCityId = cityCode;
        name_tv.setText(TextUtils.isEmpty(mCityName)||mCityName.length()<=5?mCityName:mCityName.substring(0, 5)+"...");
        if (listener != null) {
            listener.onResult(mCityName, mStartCityId);
        }
        AppMethodBeat.o(219371);
    }

    public String getCityName() {
        return mCityName;
    }

    public int getStartCityId() {
        return mStartCityId;
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the short city name and its code after a successful lookup, a manual set, or a
     * fallback to the stored values.
     */
    public interface LocationListener {
        void onResult(String cityName, int code);
    }


}
