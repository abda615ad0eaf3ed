package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;

import java.util.List;

/**
 * The place columns of the second picker style: the whole-city entry (code -2) closes the county
 * column instead of opening it.
 */
public class NormalPlaceLoaderV2 extends NormalPlaceLoader {

    public NormalPlaceLoaderV2(Context context, boolean containsCounty, boolean containsChina, boolean allFlag) {
        super(context, containsCounty, containsChina, allFlag);
    }

    @Override
    public List<PlacePicker.SelectablePlace> getCounties(String cityCode) {
        List<PlacePicker.SelectablePlace> counties = super.getCounties(cityCode);
        if (counties.size() > 1 && WHOLE_CODE.equals(counties.get(0).getCode())) {
            counties.add(counties.remove(0));
            for (int i = 0; i < counties.size(); i++) {
                counties.get(i).setPos(i);
            }
        }
        return counties;
    }
}
