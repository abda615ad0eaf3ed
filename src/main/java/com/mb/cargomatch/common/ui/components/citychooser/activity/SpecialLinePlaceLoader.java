/*
 * Loads the cities under a given code for the special-line picker. Cities that the
 * EnablePlaceLoader reports come first and are marked as enabled; the rest follow. It reuses
 * NormalPlaceLoader's cached node tree, stored place list and merger, and changes only how the
 * merged list is ordered and numbered.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity;

import android.content.Context;

import com.mb.cargomatch.common.ui.components.citychooser.activity.data.Node;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SpecialLinePlacePicker;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.NormalPlaceLoader;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.NormalPlaceItem;

public class SpecialLinePlaceLoader extends NormalPlaceLoader {

    public SpecialLinePlaceLoader(Context mContext, boolean containsCounty, boolean containsChina,
                                  boolean allFlag, boolean enableAll) {
        super(mContext, containsCounty, containsChina, allFlag);
        if (enableAll) {
            offset++;
        }
    }

    /**
     * Set through the setter after construction; while it is null, getCities keeps the merged
     * order and numbers items by their index.
     */
    private SpecialLinePlacePicker.EnablePlaceLoader mEnablePlaceLoader;

    @Override
    public List<PlacePicker.SelectablePlace> getCities(String nationCode) {
        // A code that does not parse becomes -1 and is passed to the lookups as it is.
        int code = Numbers.parseIntegerSafely(nationCode, -1);
        List<PlacePicker.SelectablePlace> citiesData = new ArrayList<>();
        Node<Integer> node = nationNode.queryChildNode(code);
        List<Integer> cachedData = node == null ? null : node.getChildrenData();
        List<Place> storedData = placeDataManager.getCityList(2, code);
        // Merges the cached child codes, or null when the node is missing, with the stored city
        // list for this code; the cast is unchecked.
        @SuppressWarnings("unchecked")
        List<Place> cities = (List<Place>) placeMerger.merge(cachedData, storedData);
        // 先查找特殊线路，在查找其他，在合并。
        List<PlacePicker.SelectablePlace> notSpecialPlaces = new ArrayList<>();
        for (int i = 0, size = cities.size(); i < size; ++i) {
            // 未提供 特殊线路按正常逻辑走。
            if (mEnablePlaceLoader == null) {
                citiesData.add(
                        NormalPlaceItem.create(cities.get(i), 1, false, i)
                );
            } else {
                // Special cities are numbered by their index among special cities, and the others
                // by their index among the rest; the others are shifted after the loop.
                if (mEnablePlaceLoader.isSpecialLine(cities.get(i).getCode() + "")) {
                    NormalPlaceItem normalPlaceItem = NormalPlaceItem.create(cities.get(i), 1, false,
                            citiesData.size());
                    normalPlaceItem.setEnableCity(true);
                    citiesData.add(normalPlaceItem);
                } else {
                    notSpecialPlaces.add(NormalPlaceItem.create(cities.get(i), 1, false, notSpecialPlaces.size()));
                }
            }
        }
        if (notSpecialPlaces.size() > 0) {
            for (PlacePicker.SelectablePlace selectablePlace : notSpecialPlaces) {
                // Example: for merged A, B, C, D with B and D special, B gets 0 and D gets 1,
                // while A gets 0 and C gets 1. A and C are then shifted to 2 and 3, so the final
                // list is B, D, A, C with positions 0 to 3.
                selectablePlace.setPos(selectablePlace.getPos() + citiesData.size());
            }
            citiesData.addAll(notSpecialPlaces);
        }
        return citiesData;
    }

    public void setmEnablePlaceLoader(SpecialLinePlacePicker.EnablePlaceLoader mEnablePlaceLoader) {
        this.mEnablePlaceLoader = mEnablePlaceLoader;
    }

    public SpecialLinePlacePicker.EnablePlaceLoader getmEnablePlaceLoader() {
        return mEnablePlaceLoader;
    }
}
