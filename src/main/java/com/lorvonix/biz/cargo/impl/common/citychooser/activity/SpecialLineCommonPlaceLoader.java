/*
 * Turns a list of city-id beans into selectable common-place items once, at construction, looking
 * each id up through ValidPlaceManager. An id resolving to a depth-2 place becomes an item built
 * from its parent, the place and noLimit. Any other id is treated as a level below that and
 * wrapped with its parent and grandparent.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.lib.commonbusiness.ymmbase.data.Func1;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialLineCommonPlaceLoader implements PlacePicker.CommonPlaceLoader {
    private PlaceManager placesDataManager;
    private List<PlacePicker.SelectablePlace> common;

    private boolean noLimit;

    /**
     * placesDataManager must be set before parsePlaces runs, because placeParser reads it. For
     * null or empty input, common stays null, so getCommonPlaces returns null rather than an empty
     * list.
     */
    public SpecialLineCommonPlaceLoader(Context context, List<SpecialLineInterestedCityResponse.BaseCommonCityBean> common, boolean noLimit) {
        this.noLimit = noLimit;
        placesDataManager = ValidPlaceManager.getInstance(context);
        if (CollectionUtil.isNotEmpty(common)) {
            this.common = parsePlaces(common);
        }
    }


    @Override
    public List<PlacePicker.SelectablePlace> getCommonPlaces() {
        return common;
    }

    /**
     * Depth 2 is the city level here. For a deeper place, p is its city and getParent(p) the level
     * above, giving a district item.
     */
    private Func1<Integer, PlacePicker.SelectablePlace> placeParser = new Func1<Integer, PlacePicker.SelectablePlace>() {
        @Override
        public PlacePicker.SelectablePlace apply(Integer cityId) {
            Place place = placesDataManager.getPlace(cityId);
            if (place != null && place.getDepth() == 2) {
                CommonPlaceItem placeItem = CommonPlaceItem.create(placesDataManager.getParent(place), place, noLimit);
                return placeItem;
            }

            // create区级的item
            Place p = placesDataManager.getParent(place);
            CommonPlaceItem placeItem = CommonPlaceItem.create(placesDataManager.getParent(p), p, place);
            return placeItem;
        }
    };

    private List<PlacePicker.SelectablePlace> parsePlaces(List<SpecialLineInterestedCityResponse.BaseCommonCityBean> common) {
        final List<PlacePicker.SelectablePlace> places = new ArrayList<>();
        if (CollectionUtil.isEmpty(common)) {
            return places;
        }
        // Produces one item per bean, in input order, with no filtering.
        for (int i = 0, count = common.size(); i < count; i++) {
            places.add(placeParser.apply(common.get(i).getCityId()));
        }
        return places;
    }
}
