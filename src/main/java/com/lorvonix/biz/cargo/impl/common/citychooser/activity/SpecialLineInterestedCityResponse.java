/*
 * Gson-mapped response carrying, under "info", three lists of city beans: common cities, open
 * cities and common end cities. Each bean holds an id and a name. Renaming the Java fields leaves
 * parsing unchanged, while editing the SerializedName strings changes which JSON keys are read.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

import java.util.List;

public class SpecialLineInterestedCityResponse extends JsonResult {
    @SerializedName("info")
    private DataBean info;

    public DataBean getInfo() {
        return info;
    }

    public void setInfo(DataBean info) {
        this.info = info;
    }

    /**
     * Any list absent from the JSON stays null, which is why the loaders check with CollectionUtil
     * before parsing.
     */
    public static class DataBean implements IGsonBean{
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

    /**
     * cityId is a primitive int, so a missing "cityId" key leaves it 0, and the loaders pass that
     * 0 straight to getPlace.
     */
    public static class BaseCommonCityBean implements IGsonBean{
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
