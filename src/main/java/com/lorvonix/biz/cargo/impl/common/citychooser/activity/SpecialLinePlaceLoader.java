package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SpecialLinePlacePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities of a province with the special-line cities first, marked as open, and all others
 * after them. With enableAll the whole-province entry counts as open too.
 */
public class SpecialLinePlaceLoader extends NormalPlaceLoader {
    private final boolean enableAll;

    /**
     * Stays null until the setter is called; until then the cities keep their order.
     */
    private SpecialLinePlacePicker.EnablePlaceLoader mEnablePlaceLoader;

    public SpecialLinePlaceLoader(Context context, boolean containsCounty, boolean containsChina, boolean allFlag,
                                  boolean enableAll) {
        super(context, containsCounty, containsChina, allFlag);
        this.enableAll = enableAll;
    }

    @Override
    public List<PlacePicker.SelectablePlace> getCities(String provinceCode) {
        List<PlacePicker.SelectablePlace> cities = super.getCities(provinceCode);
        if (mEnablePlaceLoader == null) {
            return cities;
        }
        List<PlacePicker.SelectablePlace> result = new ArrayList<>();
        List<PlacePicker.SelectablePlace> others = new ArrayList<>();
        for (PlacePicker.SelectablePlace city : cities) {
            if (WHOLE_CODE.equals(city.getCode())) {
                city.setEnableCity(enableAll);
                result.add(city);
            } else if (mEnablePlaceLoader.isSpecialLine(city.getCode())) {
                city.setEnableCity(true);
                result.add(city);
            } else {
                others.add(city);
            }
        }
        result.addAll(others);
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setPos(i);
        }
        return result;
    }

    public void setmEnablePlaceLoader(SpecialLinePlacePicker.EnablePlaceLoader mEnablePlaceLoader) {
        this.mEnablePlaceLoader = mEnablePlaceLoader;
    }

    public SpecialLinePlacePicker.EnablePlaceLoader getmEnablePlaceLoader() {
        return mEnablePlaceLoader;
    }
}
