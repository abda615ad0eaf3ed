/*
 * Plain data holder for a route filter: start and end city lists, a filter string and a filter
 * level. Each CityObj pairs one province code with a list of city codes, and both are boxed, so
 * either may be null. The toString methods build debug text from these fields.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

public class SpecialOfferRouteData implements Serializable {
    private List<CityObj> endCityList;
    private String filterData;
    /**
     * Public with no accessors, so callers read and write it directly; neither toString includes
     * it.
     */
    public String filterLevel;
    private List<CityObj> startCityList;

    public static final class CityObj {
        private List<Integer> cityCode;
        private Integer provinceCode;

        public List<Integer> getCityCode() {
            return this.cityCode;
        }

        public void setCityCode(List<Integer> cityCode) {
            this.cityCode = cityCode;
        }

        public Integer getProvinceCode() {
            return this.provinceCode;
        }

        public void setProvinceCode(Integer provinceCode) {
            this.provinceCode = provinceCode;
        }

        @Override
        public String toString() {
            AppMethodBeat.i(218501);
            // Concatenation prints the list through its own toString, so a null list or code shows
            // as null rather than throwing.
            String str = "cityObj{cityCode=" + this.cityCode + ", provinceCode=" + this.provinceCode + '}';
            AppMethodBeat.o(218501);
            return str;
        }
    }

    public List<CityObj> getStartCityList() {
        return this.startCityList;
    }

    public void setStartCityList(List<CityObj> startCityList) {
        this.startCityList = startCityList;
    }

    public List<CityObj> getEndCityList() {
        return this.endCityList;
    }

    public void setEndCityList(List<CityObj> endCityList) {
        this.endCityList = endCityList;
    }

    public String getFilterData() {
        return this.filterData;
    }

    public void setFilterData(String filterData) {
        this.filterData = filterData;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(218502);
        // The lists print each CityObj through CityObj.toString, and filterData is wrapped in
        // single quotes.
        String str = "SpecialOfferRouteResponse{startCityList=" + this.startCityList + ", endCityList=" + this.endCityList + ", filterData='" + this.filterData + '\'' + '}';
        AppMethodBeat.o(218502);
        return str;
    }
}
