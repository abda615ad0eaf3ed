/*
 * Builds the list of special-line cities from server city beans, keeping only the ids that resolve
 * to depth-2 places, and answers whether a given code is one of them. The constructor fills the
 * list once through parsePlaces. getEnablePlaces returns that list and isSpecialLine scans it.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity;

import android.content.Context;

import com.mb.cargomatch.common.ui.components.citychooser.activity.SpecialLineInterestedCityResponse.BaseCommonCityBean;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SpecialLinePlacePicker;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.NormalPlaceItem;

/**
 * 特殊线路 标注
 */
public class SpecialLineEnablePlaceLoader implements SpecialLinePlacePicker.EnablePlaceLoader {

    private PlaceManager placesDataManager;
    private List<PlacePicker.SelectablePlace> common;
    private boolean noLimit;

    public SpecialLineEnablePlaceLoader(Context mContext, List<BaseCommonCityBean> p, boolean noLimit) {
        this.noLimit = noLimit;
        placesDataManager = ValidPlaceManager.getInstance(mContext);
        if (CollectionUtil.isNotEmpty(p)) {
            common = parsePlaces(p);
        } else {
            // An empty list instead of null lets isSpecialLine loop without a null check.
            common = new ArrayList<>();
        }
    }

    private List<PlacePicker.SelectablePlace> parsePlaces(List<BaseCommonCityBean> places) {
        List<PlacePicker.SelectablePlace> results = new ArrayList<>();
        if (CollectionUtil.isEmpty(places)) {
            return results;
        }
        for (BaseCommonCityBean bean : places) {
            Place place = placesDataManager.getPlace(bean.getCityId());
            // Unknown ids, and places at any other depth, are dropped without leaving a
            // placeholder.
            if (place != null && place.getDepth() == 2) {
                PlacePicker.SelectablePlace selectablePlace = new NormalPlaceItem(place);
                selectablePlace.setType(1);
                // The position is the number of items already kept, so kept items are numbered 0,
                // 1, 2 with no gaps: beans that resolve to depths 2, 3, 2 get positions 0 and 1.
                selectablePlace.setPos(results.size());
                results.add(selectablePlace);
            }
        }
        return results;
    }

    @Override
    public List<PlacePicker.SelectablePlace> getEnablePlaces() {
        return common;
    }

    @Override
    public boolean isSpecialLine(String code) {
        for (PlacePicker.SelectablePlace place : common) {
            if (place instanceof NormalPlaceItem) {
                // Compares the place code, written as a decimal string, with the argument, so a
                // null code never matches and the method returns false; the scan is linear in the
                // list size.
                if ((((NormalPlaceItem) place).getPlaceDelegate().getCode() + "").equals(code)) {
                    return true;
                }
            }
        }
        return false;
    }
}
