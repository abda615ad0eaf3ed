/*
 * Resolves a list of city beans into the selectable common places a PlacePicker shows, each
 * wrapped in a CommonPlaceItem that carries its parent levels from the ValidPlaceManager. The
 * constructor does all the resolving once, passing each bean's id through placeParser inside
 * parsePlaces. getCommonPlaces then only returns the stored list.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity;

import android.content.Context;

import com.mb.cargomatch.common.ui.components.citychooser.activity.SpecialLineInterestedCityResponse.BaseCommonCityBean;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.lib.commonbusiness.ymmbase.data.Func1;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.CommonPlaceLoader;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.CommonPlaceItem;

public class SpecialLineCommonPlaceLoader implements PlacePicker.CommonPlaceLoader {

    private PlaceManager placesDataManager;
    /**
     * Stays null when the constructor gets a null or empty list, because parsePlaces is then never
     * run, so getCommonPlaces can return null.
     */
    private List<PlacePicker.SelectablePlace> common;
    /**
     * Reads placesDataManager and noLimit when it is applied, not when it is created, so it can
     * only be used after the constructor has set both. A depth-2 place becomes the middle level
     * under its parent. Any other lookup result, null included, becomes the lowest level under its
     * parent and grandparent.
     */
    private Func1<Integer, PlacePicker.SelectablePlace> placeParser = new Func1<Integer, PlacePicker.SelectablePlace>() {
        @Override
        public PlacePicker.SelectablePlace apply(Integer code) {
            Place place = placesDataManager.getPlace(code.intValue());
            if (place != null && place.getDepth() == 2) {
                // 对非不限城市优化显示，直接查找有上一级的城市
                return CommonPlaceItem.create(
                        placesDataManager.getParent(place),
                        place,
                        noLimit
                );
            } else {
                // 不限城市，默认查找上一级的城市
                Place parent = placesDataManager.getParent(place);
                return CommonPlaceItem.create(
                        placesDataManager.getParent(parent),
                        parent,
                        place
                );
            }
        }
    };
    private boolean noLimit;

    public SpecialLineCommonPlaceLoader(Context mContext, List<BaseCommonCityBean> p, boolean noLimit) {
        this.noLimit = noLimit;
        placesDataManager = ValidPlaceManager.getInstance(mContext);
        if (CollectionUtil.isNotEmpty(p)) {
            common = parsePlaces(p);
        }
    }

    @Override
    public List<PlacePicker.SelectablePlace> getCommonPlaces() {
        return common;
    }

    private List<PlacePicker.SelectablePlace> parsePlaces(List<BaseCommonCityBean> places) {
        List<PlacePicker.SelectablePlace> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(places)) {
            return result;
        }
        for (BaseCommonCityBean place : places) {
            // Each bean gives one item, in input order; the int id is boxed to fit the Func1.
            result.add(placeParser.apply(place.getCityId()));
        }
        return result;
    }
}
