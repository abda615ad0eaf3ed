package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;

import java.util.List;

/**
 * The common places of the place picker: the start or end cities that the user often picks, from
 * InterestedPlaceFetcher. A city stands for the whole city with noLimit, else for a district search
 * under it.
 */
public class CommonPlaceLoader implements PlacePicker.CommonPlaceLoader {
    private final SpecialLineCommonPlaceLoader mLoader;

    public CommonPlaceLoader(Context context, boolean isStart) {
        this(context, isStart, true);
    }

    public CommonPlaceLoader(Context context, boolean isStart, boolean noLimit) {
        InterestedPlaceFetcher.InterestedCityResponse cities = InterestedPlaceFetcher.getInstance(context).get_2();
        mLoader = new SpecialLineCommonPlaceLoader(context, isStart ? cities.getStartCityList() : cities.getEndCityList(), noLimit);
    }

    @Override
    public List<PlacePicker.SelectablePlace> getCommonPlaces() {
        return mLoader.getCommonPlaces();
    }
}
