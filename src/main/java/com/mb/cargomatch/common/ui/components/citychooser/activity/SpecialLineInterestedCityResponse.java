/*
 * Gson model of the special-line interested-city reply: the JsonResult envelope plus an info
 * object that holds three lists of city beans, whose ids the place loaders in this package resolve
 * into places.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

import java.util.List;

public class SpecialLineInterestedCityResponse extends JsonResult {
    /**
     * Mapped from the JSON key info; Gson leaves it null when the key is absent, so callers must
     * check getInfo before reading the lists.
     */
    @SerializedName("info")
    private DataBean info;


    public DataBean getInfo() {
        return info;
    }

    public void setInfo(DataBean info) {
        this.info = info;
    }

    public static class DataBean implements IGsonBean {
        /**
         * Each list is mapped from the JSON key named in its annotation and is null when that key
         * is missing; the loaders check the list with CollectionUtil before they iterate it.
         */
        @SerializedName("commonCities")
        private List<BaseCommonCityBean> commonCities;
        @SerializedName("openCities")
        private List<BaseCommonCityBean> openCities;
        @SerializedName("commonEndCities")
        private List<BaseCommonCityBean> commonEndCities;

        public List<BaseCommonCityBean> getCommonCities() {
            return commonCities;
        }

        public void setCommonCities(List<BaseCommonCityBean> commonCities) {
            this.commonCities = commonCities;
        }

        public List<BaseCommonCityBean> getOpenCities() {
            return openCities;
        }

        public void setOpenCities(List<BaseCommonCityBean> openCities) {
            this.openCities = openCities;
        }

        public List<BaseCommonCityBean> getCommonEndCities() {
            return commonEndCities;
        }

        public void setCommonEndCities(List<BaseCommonCityBean> commonEndCities) {
            this.commonEndCities = commonEndCities;
        }
    }

    public static class BaseCommonCityBean implements IGsonBean {
        /**
         * When cityId is missing, the primitive stays 0, and the loaders pass it to the place
         * lookup like any other id.
         */
        @SerializedName("cityId")
        private int cityId;
        @SerializedName("cityName")
        private String cityName;

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
