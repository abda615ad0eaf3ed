/*
 * One address suggestion from CMApi.getAssociationAddressList, holding highlighted and plain
 * address parts, region ids and coordinates as strings; getPlaceByAddressData maps the most
 * specific region id to a Place through PlaceManager.
 */
package com.lorvonix.biz.cargomatch.model.ltl.addressassociation;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

public class AddressAssociationData {

    public String highLightPoiName;

    public String highLightDetailAddress;

    public String distinctId;

    public String cityId;

    public String provinceId;

    public String lat;

    public String lon;

    public String streetAddress;

    public String detailAddress;

    public String provinceName;

    public String cityName;

    public String districtName;

    public String poiName;

    public int isInCurrentArea;

    public String regionAddress;

    public String regionAddressWithSpace;

    public boolean orderRecommendFlag;

    public Place getPlaceByAddressData() {
        AppMethodBeat.i(236891);

        // Picks distinctId if non-empty, else cityId if non-empty, else provinceId; e.g.
        // distinctId empty and cityId "12" gives area code 12. A missing or non-numeric chosen id
        // makes Integer.valueOf throw NumberFormatException.
        int areaCode = Integer.valueOf(!TextUtils.isEmpty(distinctId) ? distinctId : TextUtils.isEmpty(cityId) ?
                provinceId : cityId);
        Place place = PlaceManager.getInstance(ContextUtil.get()).getPlace(areaCode);

        AppMethodBeat.o(236891);
        return place;
    }
}
