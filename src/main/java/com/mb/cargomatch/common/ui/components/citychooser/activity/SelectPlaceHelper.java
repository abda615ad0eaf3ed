/*
 * Caches a remote configuration that decides, per city id, whether the departure or destination
 * picker shows all cities, and which district ids get a remark suffix. One shared instance holds
 * the last reply that had a body and the time it arrived, and the fetch callback replaces both.
 * The start and end queries start a new fetch once that time is a day old or more, but they answer
 * at once from the current cache, so answers given before the first reply come from an empty
 * cache. The remark queries read the cache without refreshing it.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity;

import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.CityAndDistrictConfigDynamicResponse;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.InterestedCityService;

public class SelectPlaceHelper {

    /**
     * Lazily created by getInstance, and then shared by every caller for the life of the process.
     */
    private static SelectPlaceHelper instance;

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

    /**
     * Null until the first reply with a body arrives. While it is null, both show-all queries
     * return true and both remark queries report no remark.
     */
    private CityAndDistrictConfigDynamicResponse cityAndDistrictConfigDynamicResponse;
    /**
     * Zero means nothing has been fetched yet, so the first staleness check always asks for a
     * fetch.
     */
    private long lastFetchTime = 0;
    /**
     * Computed in int arithmetic as 86,400,000 ms. That fits in an int, so it does not overflow
     * before widening to long.
     */
    private static final long MS_ONE_DAY = 24 * 60 * 60 * 1000;

    /**
     * The cache and the stamp change only here, after the call made in fetchQuietly completes.
     */
    private Callback<CityAndDistrictConfigDynamicResponse> callback = new Callback<CityAndDistrictConfigDynamicResponse>() {
        @Override
        public void onResponse(Call<CityAndDistrictConfigDynamicResponse> call, Response<CityAndDistrictConfigDynamicResponse> response) {
            // Stamped only for a reply with a body. A failure or an empty reply leaves the stamp
            // and the cached config alone, so every later query retries.
            if (response.body() == null) {
                return;
            }
            lastFetchTime = System.currentTimeMillis();
            cityAndDistrictConfigDynamicResponse = response.body();
            if (cityAndDistrictConfigDynamicResponse != null && cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean() != null) {
                // 出发地没有区县的配置
                if (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getStartCityInfo() == null) {
                    cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getEndCityInfo();
                }
            }
        }

        @Override
        public void onFailure(Call<CityAndDistrictConfigDynamicResponse> call, Throwable t) {
            // DO NOTHING
        }
    };

    /**
     * Starts the first fetch early, so the first queries are less likely to find an empty cache.
     */
    public void init() {
        fetchQuietly();
    }

    /**
     * Asynchronous: the cache is unchanged when this returns. Calls made while a fetch is in
     * flight each enqueue another request.
     */
    public void fetchQuietly() {
        ServiceManager.getService(InterestedCityService.class).fetchCityAndDistrictConfigDynamic(new EmptyRequest()).enqueue(callback);
    }

    /**
     * Returns true in every case, without looking at the cached config.
     */
    public boolean isShowV2CityChoice() {
        return true;
    }

    public boolean startPlaceIsShowAllCity(String cityIdStr) {
        // The refresh only lands later, so this call still answers from the old cache.
        if (lastFetchMoreThanOnDay(lastFetchTime)) {
            fetchQuietly();
        }

        // With no usable config, every city may show all cities.
        if (cityAndDistrictConfigDynamicResponse == null
                || cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean() == null
                || (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getEndCityInfo() == null
                && cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getStartCityInfo() == null)) {
            return true;
        }

        if (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getStartCityInfo() == null) {
            return true;
        }

        // An all-list type turns off show-all for every city, before the id list is read.
        if (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getStartCityInfo().getType() == CityAndDistrictConfigDynamicResponse.TYPE_ALL_LIST) {
            return false;
        }

        // a listed city shows all cities unless the list is a white list
        boolean showAllIfListed = cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getStartCityInfo().getType() != CityAndDistrictConfigDynamicResponse.TYPE_WHITE_LIST;
        if (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getStartCityInfo().getCityIds() != null) {
            for (Integer cityId : cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getStartCityInfo().getCityIds()) {
                // Ids are compared as decimal strings, so "7" matches 7 but "07" does not.
                // cityIdStr must be non-null whenever the list has entries. Example: white list
                // [5, 7] gives false for "7" and true for "9".
                if (cityIdStr.equals(String.valueOf(cityId))) {
                    return showAllIfListed;
                }
            }
        }

        // For a type that is neither all-list nor white list, a city not in the list gets false,
        // and a null list counts as no match.
        return !showAllIfListed;
    }

    /**
     * Same rules as startPlaceIsShowAllCity, applied to the destination settings.
     */
    public boolean endPlaceIsShowAllCity(String cityIdStr) {
        if (lastFetchMoreThanOnDay(lastFetchTime)) {
            fetchQuietly();
        }

        if (cityAndDistrictConfigDynamicResponse == null
                || cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean() == null
                || (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getEndCityInfo() == null
                && cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getStartCityInfo() == null)) {
            return true;
        }

        if (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getEndCityInfo() == null) {
            return true;
        }

        if (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getEndCityInfo().getType() == CityAndDistrictConfigDynamicResponse.TYPE_ALL_LIST) {
            return false;
        }

        // a listed city shows all cities unless the list is a white list
        boolean showAllIfListed = cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getEndCityInfo().getType() != CityAndDistrictConfigDynamicResponse.TYPE_WHITE_LIST;
        if (cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getEndCityInfo().getCityIds() != null) {
            for (Integer cityId : cityAndDistrictConfigDynamicResponse.getCityAndDistrictVOSBean().getEndCityInfo().getCityIds()) {
                if (cityIdStr.equals(String.valueOf(cityId))) {
                    return showAllIfListed;
                }
            }
        }

        return !showAllIfListed;
    }

    /**
     * Needs a listed district id and also a non-empty suffix text. With a list but an empty text,
     * it returns false for every id.
     */
    public boolean isNeedAddRemark(String districtId) {
        if (TextUtils.isEmpty(districtId)) {
            return false;
        }

        if (cityAndDistrictConfigDynamicResponse == null
                || TextUtils.isEmpty(cityAndDistrictConfigDynamicResponse.getNeedAddRemarkDistrictSuffixDesc())
                || cityAndDistrictConfigDynamicResponse.getNeedAddRemarkDistrictIds() == null) {
            return false;
        }

        for (Integer id : cityAndDistrictConfigDynamicResponse.getNeedAddRemarkDistrictIds()) {
            if (districtId.equals(String.valueOf(id))) {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns an empty string when nothing is cached or the text is empty, so callers can append
     * the result without a null check.
     */
    public String getAddRemark() {
        return cityAndDistrictConfigDynamicResponse != null && !TextUtils.isEmpty(cityAndDistrictConfigDynamicResponse.getNeedAddRemarkDistrictSuffixDesc())
                ? cityAndDistrictConfigDynamicResponse.getNeedAddRemarkDistrictSuffixDesc()
                : "";
    }

    private boolean lastFetchMoreThanOnDay(long lastFetchTime) {
        // If the clock moves back before the stamp, the difference is negative and no refresh
        // happens until a day passes again.
        return System.currentTimeMillis() - lastFetchTime >= MS_ONE_DAY;
    }

}
