/*
 * Defines the request body and response shape for fetching ads by position through a POST service.
 * Param captures the position codes, plus the app type, city id and user id read from platform
 * services when it is constructed. Result maps each position code to its ads and carries
 * per-position frequency rules, which getFrequencyRuleMap re-indexes by position code.
 */
package com.lorvonix.biz.advertisement;

import com.lorvonix.biz.advertisement.frequency.PositionFrequency;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.common_service.CommonService;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class AdvertisementNetModel {

    private static final int HCB_CONSIGNOR = 20;// 货主用户类型
    private static final int HCB_DRIVER = 22;   // 司机用户类型


    /**
     * Builds the request with Param(adCodes), so the city is the last-used one and isDefaultCityId
     * stays true.
     */
    public static Call<AdvertisementNetModel.Result> call(final int... adCodes) {
        return ServiceManager.getService(Service.class).call(new Param(adCodes));
    }

    /**
     * Retrofit serialises Param as the JSON body of the POST.
     */
    interface Service {
        @POST("/advert-web/user/getAdvertByPosition")
        Call<Result> call(@Body Param param);
    }

    public static class Param implements IGsonBean {
        private int[] positionCode;
        private int appType;
        private long cityId;
        private long userId;

        /**
         * transient, so it is left out of the JSON body. The cache readers use it to decide
         * whether to filter by city.
         */
        private transient boolean isDefaultCityId = true;

        /**
         * userId stays 0 when no user is logged in.
         */
        public Param(int[] positionCode) {
            this.positionCode = positionCode;
            if (Utils.isHCBApp()) {
                // 客户端类型 7 为司机端
                if (ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7) {
                    this.appType = HCB_DRIVER;
                } else {
                    this.appType = HCB_CONSIGNOR;
                }
            } else {
                this.appType = ApiManager.getImpl(AppInfoService.class).getAppUserType();
            }
            this.cityId = ApiManager.getImpl(CommonService.class).getLastCityId();
            if (ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get())) {
                this.userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
            }
        }

        /**
         * Passing -1 falls back to the last city and keeps isDefaultCityId true. Any other value,
         * such as 12, is sent as given and turns on city filtering in the cache readers.
         */
        public Param(int cityId, int[] positionCode) {
            this.positionCode = positionCode;
            if (Utils.isHCBApp()) {
                // 客户端类型 7 为司机端
                if (ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7) {
                    this.appType = HCB_DRIVER;
                } else {
                    this.appType = HCB_CONSIGNOR;
                }
            } else {
                this.appType = ApiManager.getImpl(AppInfoService.class).getAppUserType();
            }
            if (cityId == -1) {
                this.cityId = ApiManager.getImpl(CommonService.class).getLastCityId();
            } else {
                isDefaultCityId = false;
                this.cityId = cityId;
            }
            if (ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get())) {
                this.userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
            }
        }

        public int[] getPositionCode() {
            return positionCode;
        }

        public long getCityId() {
            return cityId;
        }

        public boolean isDefaultCityId() {
            return isDefaultCityId;
        }
    }

    public static class Result extends JsonResult<Map<Integer, List<Advertisement>>> {

        /**
         * 服务端返回的当前广告位所在的频控规则
         */
        private List<PositionFrequency> positionFrequencyRules;

        public List<PositionFrequency> getPositionFrequencyRules() {
            return positionFrequencyRules;
        }

        public void setPositionFrequencyRules(List<PositionFrequency> positionFrequencyRules) {
            this.positionFrequencyRules = positionFrequencyRules;
        }

        /**
         * Builds a new map on each call, and a null or empty rule list gives an empty map. If two
         * entries share a position code, the later one wins.
         */
        public Map<Integer, List<PositionFrequency.PositionFrequencyRule>> getFrequencyRuleMap() {
            Map<Integer, List<PositionFrequency.PositionFrequencyRule>> map = new HashMap<>();
            if (!CollectionUtil.isEmpty(positionFrequencyRules)) {
                for (PositionFrequency positionFrequency : positionFrequencyRules) {
                    map.put(positionFrequency.getPositionCode(), positionFrequency.getPositionFrequencyItems());
                }
            }
            return map;
        }
    }
}
