/*
 * Caches a city and district config fetched from InterestedCityService, and answers three
 * questions from it: whether a start district should show every city, whether an end district
 * should, and whether a district needs an added remark. init or fetchQuietly enqueues the request,
 * and the shared callback stores the body and the time it arrived. Each show-all query first
 * starts a background refresh if the last stored fetch is a day or more old. It then answers from
 * whatever is cached at that moment, so queries made before the first response arrives get the
 * defaults.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;

public class SelectPlaceHelper {

    private static SelectPlaceHelper instance;
    private CityAndDistrictConfigDynamicResponse cityAndDistrictConfigDynamicResponse;
    private long lastFetchTime = 0;

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int before it is widened to long.
     */
    private static final long MS_ONE_DAY = 24 * 60 * 60 * 1000;

    /**
     * Lazily creates one shared instance under a class lock; the constructor stays public, so
     * other instances can still be made.
     */
    public static SelectPlaceHelper getInstance() {
        if (instance == null) {
            synchronized (SelectPlaceHelper.class) {
                if (instance == null) {
                    instance = new SelectPlaceHelper();
                }
            }
        }
        return instance;
    }

    public SelectPlaceHelper() {
    }

    public void init() {
        fetchQuietly();
    }

    public void fetchQuietly() {
        ServiceManager.getService(InterestedCityService.class)
                .fetchCityAndDistrictConfigDynamic(new EmptyRequest())
                .enqueue(callback);
    }

    /**
     * The config counts only if the bean exists and has start or end info. If start info is null,
     * the result is true; TYPE_ALL_LIST gives false. Otherwise ids are matched by decimal string.
     * Under TYPE_WHITE_LIST with ids [110100], code "110100" gives false and "310100" gives true.
     * Any other type inverts this: a listed code gives true and an unlisted one gives false.
     */
    public boolean startPlaceIsShowAllCity(String districtCode) {
        if (lastFetchMoreThanOnDay(lastFetchTime)) {
            fetchQuietly();
        }
        if (cityAndDistrictConfigDynamicResponse != null
                && cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean() != null
                && (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getEndCityInfo() != null
                || cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getStartCityInfo() != null)
        ) {
            if (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean()
                    .getStartCityInfo() == null) {
                return true;
            }

            int type = cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean()
                    .getStartCityInfo()
                    .getType();

            if (type == CityAndDistrictConfigDynamicResponse.TYPE_ALL_LIST) {
                return false;
            }

            boolean isListedResult = type != CityAndDistrictConfigDynamicResponse.TYPE_WHITE_LIST;
            if (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean()
                    .getStartCityInfo().getCityIds() != null) {
                for (Integer districtId :
                        cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean()
                                .getStartCityInfo().getCityIds()) {
                    if (districtCode.equals(String.valueOf(districtId))) {
                        return isListedResult;
                    }
                }
            }

            return !isListedResult;
        }
        return true;
    }

    /**
     * Same rules as startPlaceIsShowAllCity, but reads end info. With only start info present, the
     * outer check passes, end info is null, and the result is true.
     */
    public boolean endPlaceIsShowAllCity(String districtCode) {
        if (lastFetchMoreThanOnDay(lastFetchTime)) {
            fetchQuietly();
        }
        if (cityAndDistrictConfigDynamicResponse != null
                && cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean() != null
                && (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getEndCityInfo() != null
                || cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getStartCityInfo() != null)
        ) {
            if (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean()
                    .getEndCityInfo() == null) {
                return true;
            }

            int type = cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean()
                    .getEndCityInfo()
                    .getType();

            if (type == CityAndDistrictConfigDynamicResponse.TYPE_ALL_LIST) {
                return false;
            }

            boolean isListedResult = type != CityAndDistrictConfigDynamicResponse.TYPE_WHITE_LIST;
            if (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean()
                    .getEndCityInfo().getCityIds() != null) {
                for (Integer districtId :
                        cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean()
                                .getEndCityInfo().getCityIds()) {
                    if (districtCode.equals(String.valueOf(districtId))) {
                        return isListedResult;
                    }
                }
            }

            return !isListedResult;
        }
        return true;
    }

    /**
     * True only when the code is non-empty, the cached suffix text is non-empty, and the id list
     * holds the code as a decimal string. This pairs with getAddRemark, which returns that same
     * suffix.
     */
    public boolean isNeedAddRemark(String districtCode) {
        if (TextUtils.isEmpty(districtCode)) {
            return false;
        }
        if (cityAndDistrictConfigDynamicResponse != null
                && !TextUtils.isEmpty(cityAndDistrictConfigDynamicResponse.getNeedAddRemarkDistrictSuffixDesc())
                && cityAndDistrictConfigDynamicResponse.getNeedAddRemarkDistrictIds() != null
        ) {
            for (Integer districtId : cityAndDistrictConfigDynamicResponse.getNeedAddRemarkDistrictIds()) {
                if (districtCode.equals(String.valueOf(districtId))) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Returns "" until a response with a non-empty suffix has been cached.
     */
    public String getAddRemark() {
        if (cityAndDistrictConfigDynamicResponse != null
                && !TextUtils.isEmpty(cityAndDistrictConfigDynamicResponse.getNeedAddRemarkDistrictSuffixDesc())) {
            return cityAndDistrictConfigDynamicResponse.getNeedAddRemarkDistrictSuffixDesc();
        }
        return "";
    }

    /**
     * One callback object serves every fetch, and each body it receives replaces the previous
     * cache.
     */
    private Callback<CityAndDistrictConfigDynamicResponse> callback = new Callback<CityAndDistrictConfigDynamicResponse>() {

        @Override
        public void onResponse(Call<CityAndDistrictConfigDynamicResponse> call, Response<CityAndDistrictConfigDynamicResponse> response) {
            // Set only when a response with a body arrives. After a failure the old time stays, so
            // an expired cache retries on every query.
            CityAndDistrictConfigDynamicResponse body = response.body();
            if (body == null) {
                return;
            }
            lastFetchTime = System.currentTimeMillis();
            cityAndDistrictConfigDynamicResponse = body;
            if (cityAndDistrictConfigDynamicResponse != null
                    && cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean() != null
                    && cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getStartCityInfo() == null
            ) {
                cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getEndCityInfo();
            }
        }

        // Failures leave both the cached response and lastFetchTime unchanged.
        @Override
        public void onFailure(Call<CityAndDistrictConfigDynamicResponse> call, Throwable t) {

        }
    };


    /**
     * Since lastFetchTime starts at 0, the first query always sees more than a day elapsed and
     * triggers a fetch.
     */
    private boolean lastFetchMoreThanOnDay(long lastFetchTime) {
        return System.currentTimeMillis() - lastFetchTime >= MS_ONE_DAY;
    }

    public boolean isShowV2CityChoice() {
        return true;
    }

}
