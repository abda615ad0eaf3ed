/*
 * Picks the starting place for cold-chain cargo pages and remembers the last choice for each page.
 * getLastStartCity and saveLastStart keep a PlacePickResult under a page-specific key. The page
 * named Selectiver_list uses per-user storage; every other page uses module storage.
 * getStartPickResult prefers a distance result from chooseDistance and falls back to chooseCity.
 * chooseCity layers several city sources, and later sources override earlier ones. The enum's
 * single constant serves as the shared instance.
 */
package com.lorvonix.biz.biz_coldtruck.helper;

import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;

public enum CCStartCityHelper {

    INSTANCE;

    public PlacePickResult getStartCity(String fromPageName) {
        // Always returns a single-place result and ignores any stored distance.
        return chooseCity(getLastStartCity(fromPageName));
    }

    public PlacePickResult getStartPickResult(String fromPageName) {
        // Storage is read once for the distance attempt and again for the city fallback.
        PlacePickResult placePickResult = chooseDistance(getLastStartCity(fromPageName));
        if (placePickResult != null) {
            return placePickResult;
        }
        return chooseCity(getLastStartCity(fromPageName));
    }

    private PlacePickResult chooseDistance(PlacePickResult placePickResult) {
        PlacePickResult result = new PlacePickResult();
        result.distances = new ArrayList<>();
        result.places = new ArrayList<>();

        // Drivers in the small-truck gray group always get a fixed distance of 20, whatever was
        // stored.
        if (ClientUtil.isDriverClient() && CargoDynamicConfigDataSource.getInstance().isSmallTruck() && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray()) {
            result.distances.add("20");
            return result;
        }

        if (placePickResult != null && !TextUtils.isEmpty(placePickResult.getDistance())) {
            // A stored distance of -1 returns null so the caller falls back to a city; any other
            // non-empty distance copies the stored distances list.
            if ("-1".equals(placePickResult.getDistance())) {
                return null;
            }
            result.distances.addAll(placePickResult.getDistances());
            return result;
        }
        return null;
    }

    private PlacePickResult chooseCity(PlacePickResult placePickResult) {
        PlacePickResult result = new PlacePickResult();
        result.distances = new ArrayList<>();
        result.places = new ArrayList<>();

        // Each source below replaces the previous one when it yields a positive id. The order is
        // the fixed default, then the logged-in account's location unless it has an excluded
        // prefix, then the stored city, then two CCLocationHelper values. The last positive id
        // found wins.
        int startId = 310100;
        if (ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get()) &&
                ApiManager.getImpl(AccountService.class).getAccount() != null &&
                !isTaiWanOrHongKongOrAomen(ApiManager.getImpl(AccountService.class).getAccount().getLocation()) &&
                ApiManager.getImpl(AccountService.class).getAccount().getLocation() > 0) {
            startId = ApiManager.getImpl(AccountService.class).getAccount().getLocation();
        }

        if (placePickResult != null && placePickResult.getCityId() > 0) {
            startId = placePickResult.getCityId();
        }

        int locationStartCityId = CCLocationHelper.getLastSuccessLocationId();
        if (locationStartCityId > 0) {
            startId = locationStartCityId;
        }

        int locationId = CCLocationHelper.getLastSuccessLocation();
        if (locationId > 0) {
            startId = locationId;
        }
        // The places list always gets exactly one entry, whatever PlaceManager returns for the
        // chosen id.
        result.places.add(PlaceManager.getInstance(ContextUtil.get()).getPlace(startId));
        return result;
    }


    public void saveLastStart(String fromPageName, PlacePickResult placePickResult) {
        if ("Selectiver_list".equals(fromPageName)) {
            CMStorageHelper.INSTANCE.userStorage().put(getStorageKey(fromPageName), placePickResult);
        } else {
            CMModuleHelper.getStorage().put(getStorageKey(fromPageName), placePickResult);
            // The special-line cargo list also copies its starts to the organization capacity
            // picker.
            if ("cold_specialLine_cargo_list".equals(fromPageName)) {
                CCOrganizationCapacityPickerHelper.INSTANCE.saveStarts(placePickResult);
            }
        }
    }


    public PlacePickResult getLastStartCity(String fromPageName) {
        if ("Selectiver_list".equals(fromPageName)) {
            // Reads use the same storage that saveLastStart picks for the page; a value saved in
            // the other storage would not be found.
            return (PlacePickResult) CMStorageHelper.INSTANCE.userStorage().get(getStorageKey(fromPageName), PlacePickResult.class);
        }
        return (PlacePickResult) CMModuleHelper.getStorage().get(getStorageKey(fromPageName), PlacePickResult.class);
    }


    private String getStorageKey(String fromPageName) {
        // Each page gets its own key, e.g.
        // "com.lorvonix.biz.biz_coldtruck.helper.CCStartCityHelperSelectiver_list_LAST_START".
        return this.getClass().getName() + fromPageName + "_LAST_START";
    }

    //是否是中国港澳台
    private boolean isTaiWanOrHongKongOrAomen(int locationId) {
        // Compares prefixes of the decimal string, so a negative id never matches.
        String locationStr = String.valueOf(locationId);
        return locationStr.startsWith("710")
                || locationStr.startsWith("720")
                || locationStr.startsWith("730")
                || locationStr.startsWith("810")
                || locationStr.startsWith("820");
    }

}
