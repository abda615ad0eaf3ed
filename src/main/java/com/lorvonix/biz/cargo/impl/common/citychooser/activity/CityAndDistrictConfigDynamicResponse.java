package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * Which districts the start and end pickers list. A rule of TYPE_ALL_LIST lists every district;
 * TYPE_WHITE_LIST lists only cityIds; other types list all but cityIds. Districts in
 * needAddRemarkDistrictIds get needAddRemarkDistrictSuffixDesc after their name.
 */
public class CityAndDistrictConfigDynamicResponse extends BaseResponse {
    public static final int TYPE_ALL_LIST = 0;
    public static final int TYPE_WHITE_LIST = 1;
    public static final int TYPE_BLACK_LIST = 2;

    private CityAndDistrictVOSBean cityAndDistrictVOS;
    private List<Integer> needAddRemarkDistrictIds;
    private String needAddRemarkDistrictSuffixDesc;

    public CityAndDistrictVOSBean getCityAndDistrictVOSBean() {
        return cityAndDistrictVOS;
    }

    public List<Integer> getNeedAddRemarkDistrictIds() {
        return needAddRemarkDistrictIds;
    }

    public String getNeedAddRemarkDistrictSuffixDesc() {
        return needAddRemarkDistrictSuffixDesc;
    }

    public static class CityAndDistrictVOSBean implements IGsonBean {
        private CityInfo startCityInfo;
        private CityInfo endCityInfo;

        public CityInfo getStartCityInfo() {
            return startCityInfo;
        }

        public CityInfo getEndCityInfo() {
            return endCityInfo;
        }
    }

    public static class CityInfo implements IGsonBean {
        private int type;
        private List<Integer> cityIds;

        public int getType() {
            return type;
        }

        public List<Integer> getCityIds() {
            return cityIds;
        }
    }
}
