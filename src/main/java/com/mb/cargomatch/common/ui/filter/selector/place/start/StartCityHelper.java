/*
 * Works out and stores the default start filter for each page. A stored result is read by page
 * name and turned into either a distance-only result or a single-city result. The city is chosen
 * through a priority chain: subscription cookie first, then the stored city, then the account
 * location, then a fixed default. The page name "Selectiver_list" uses user storage and every
 * other page uses module storage, with both paths sharing one key format.
 */
package com.mb.cargomatch.common.ui.filter.selector.place.start;

import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;

public enum StartCityHelper {

    INSTANCE;

    //获取默认的选取数据(城市)
    public PlacePickResult getStartCity(String pageName) {
        PlacePickResult startCity;
        // Ignores any stored distance and always yields exactly one place.
        startCity = chooseCity(getLastStartCity(pageName));
        return startCity;
    }

    //获取默认的选取数据(优先距离，否则城市)
    public PlacePickResult getStartPickResult(String pageName) {
        // A non-null distance result wins; only then does it fall back to the city choice, which
        // reads storage a second time.
        PlacePickResult pickResult = chooseDistance(getLastStartCity(pageName));
        if (pickResult != null)
            return pickResult;

        PlacePickResult startCity;
        startCity = chooseCity(getLastStartCity(pageName));
        return startCity;
    }

    private PlacePickResult chooseDistance(PlacePickResult lastStartCity) {
        PlacePickResult pickResult = new PlacePickResult();
        pickResult.distances = new ArrayList<>();
        pickResult.places = new ArrayList<>();
        // On a driver client with both small-truck flags set, a fixed distance of "20" is returned
        // whatever was stored.
        if (ClientUtil.isDriverClient()) {
            if (CargoDynamicConfigDataSource.getInstance().isSmallTruck()
                    && CargoDynamicConfigDataSource.getInstance().isSmallTruckGray()) {
                pickResult.distances.add("20");
                return pickResult;
            }
        }

        // A missing result, an empty distance or "-1" means there is no distance choice, so null
        // tells the caller to use a city instead.
        if (lastStartCity == null
                || TextUtils.isEmpty(lastStartCity.getDistance()) || "-1".equals(lastStartCity.getDistance()))
            return null;

        // Copies all stored distances but no places, so the result carries distances only.
        pickResult.distances.addAll(lastStartCity.getDistances());
        return pickResult;


    }

    private PlacePickResult chooseCity(PlacePickResult lastStartCity) {
        PlacePickResult pickResult = new PlacePickResult();
        pickResult.distances = new ArrayList<>();
        pickResult.places = new ArrayList<>();
        //已登录且账户所在地有效、非港澳台时取账户所在地，否则默认上海市
        int defaultLocation = 310100;
        // The account location applies only when the user is logged in, the account exists, the
        // location is positive and isTaiWanOrHongKongOrAomen does not match it.
        if (ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get())
                && ApiManager.getImpl(AccountService.class).getAccount() != null
                && !isTaiWanOrHongKongOrAomen(ApiManager.getImpl(AccountService.class).getAccount().getLocation())
                && ApiManager.getImpl(AccountService.class).getAccount().getLocation() > 0) {
            defaultLocation = ApiManager.getImpl(AccountService.class).getAccount().getLocation();
        }

        // A stored city id above zero overrides the account location.
        if (lastStartCity != null && lastStartCity.getCityId() > 0) {
            defaultLocation = lastStartCity.getCityId();
        }

        //使用默认订阅条件的地址
        int subScribeCity = SubscribeCookies.getLastCityId() > 0 ? SubscribeCookies.getLastCityId() : defaultLocation;
        pickResult.places.add(PlaceManager.getInstance(ContextUtil.get()).getPlace(subScribeCity));
        return pickResult;
    }

    public void saveLastStart(String pageName, PlacePickResult pickResult) {
        if (TextUtils.equals("Selectiver_list", pageName)) {
            CMStorageHelper.INSTANCE.userStorage().put(getStorageKey(pageName), pickResult);
        } else {
            CMModuleHelper.getStorage().put(getStorageKey(pageName), pickResult);
        }
    }

    public PlacePickResult getLastStartCity(String pageName) {
        if (TextUtils.equals("Selectiver_list", pageName)) {
            return CMStorageHelper.INSTANCE.userStorage().get(getStorageKey(pageName), PlacePickResult.class);
        } else {
            return CMModuleHelper.getStorage().get(getStorageKey(pageName), PlacePickResult.class);
        }
    }

    private String getStorageKey(String pageName) {
        // The key is the class name, then the page name, then "_LAST_START", so each page keeps
        // its own entry.
        return this.getClass().getName() + pageName + "_LAST_START";
    }

    private boolean isTaiWanOrHongKongOrAomen(int location) {
        String locationStr = String.valueOf(location);
        // Matches only on the leading digits of the decimal location code.
        if (locationStr.startsWith("710") || locationStr.startsWith("720") || locationStr.startsWith("730") || locationStr.startsWith("810") || locationStr.startsWith("820")) {
            return true;
        }
        return false;
    }
}
