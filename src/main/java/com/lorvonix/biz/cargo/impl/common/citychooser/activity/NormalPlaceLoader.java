/*
 * Each column method builds a new list of NormalPlaceItem, with each item's pos equal to its index
 * in that list. Codes come in as strings and are parsed to ints before any place lookup.
 * getParentPlace goes up exactly one level. SpecialLinePlaceLoader reorders the city column and
 * finds the whole entry by WHOLE_CODE.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.PlacePicker;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the columns of the place picker from the place data. With containsChina the province
 * column starts with the whole country; with allFlag the city column starts with the whole
 * province; the county column starts with the whole city (code -2), and holds only that entry
 * unless containsCounty.
 */
public class NormalPlaceLoader implements PlacePicker.PlaceLoader {
    /**
     * The code given to every whole entry; SpecialLinePlaceLoader compares city codes against it.
     */
    public static final String WHOLE_CODE = "-2";

    protected final PlaceManager placeDataManager;
    protected final boolean containsCounty;
    protected final boolean containsChina;
    protected final boolean allFlag;

    public NormalPlaceLoader(Context context, boolean containsCounty, boolean containsChina) {
        this(context, containsCounty, containsChina, false);
    }

    public NormalPlaceLoader(Context context, boolean containsCounty, boolean containsChina, boolean allFlag) {
        this.placeDataManager = PlaceManager.getInstance(context);
        this.containsCounty = containsCounty;
        this.containsChina = containsChina;
        this.allFlag = allFlag;
    }

    @Override
    public List<PlacePicker.SelectablePlace> getProvinces() {
        List<PlacePicker.SelectablePlace> result = new ArrayList<>();
        if (containsChina) {
            // Because the nation entry takes pos 0, the provinces that follow start at pos 1.
            result.add(NormalPlaceItem.create(placeDataManager.getNationRootPlace(), PlacePicker.SelectablePlace.PROVINCE, false, result.size()));
        }
        addAll(result, placeDataManager.getChildren(PlaceManager.NATION_CODE), PlacePicker.SelectablePlace.PROVINCE);
        return result;
    }

    @Override
    public List<PlacePicker.SelectablePlace> getCities(String provinceCode) {
        List<PlacePicker.SelectablePlace> result = new ArrayList<>();
        // A code that does not parse falls back to -1 instead of throwing.
        int code = Numbers.parseIntegerSafely(provinceCode, -1);
        if (allFlag) {
            // Example: with allFlag and a province of 3 cities, the list holds 4 items, the
            // whole-province entry at pos 0 and the cities at pos 1 to 3.
            addWhole(result, placeDataManager.getPlace(code), PlacePicker.SelectablePlace.CITY);
        }
        addAll(result, placeDataManager.getChildren(code), PlacePicker.SelectablePlace.CITY);
        return result;
    }

    @Override
    public List<PlacePicker.SelectablePlace> getCounties(String cityCode) {
        List<PlacePicker.SelectablePlace> result = new ArrayList<>();
        int code = Numbers.parseIntegerSafely(cityCode, -1);
        // Added whether or not containsCounty is set, so without it the column holds only this
        // entry.
        addWhole(result, placeDataManager.getPlace(code), PlacePicker.SelectablePlace.COUNTY);
        if (containsCounty) {
            addAll(result, placeDataManager.getChildren(code), PlacePicker.SelectablePlace.COUNTY);
        }
        return result;
    }

    @Override
    public PlacePicker.SelectablePlace getParentPlace(String placeCode) {
        Place place = placeDataManager.getPlace(Numbers.parseIntegerSafely(placeCode, -1));
        Place parent = place == null ? null : placeDataManager.getParent(place);
        // Null when the code is unknown or the place has no parent.
        return parent == null ? null : new NormalPlaceItem(parent);
    }

    /**
     * The "whole" entry of a column: it stands for the parent place and carries code -2.
     */
    private void addWhole(List<PlacePicker.SelectablePlace> result, Place parent, int type) {
        // An unknown parent place adds no whole entry.
        if (parent == null) {
            return;
        }
        NormalPlaceItem item = NormalPlaceItem.create(parent, type, false, result.size());
        // The county column gets 全市 and the city column gets 全省; the province column never calls
        // this method.
        item.setName("全" + (type == PlacePicker.SelectablePlace.COUNTY ? "市" : "省"));
        // Only the item's code changes, so getPlaceDelegate still returns the parent with its real
        // code.
        item.setCode(WHOLE_CODE);
        result.add(item);
    }

    private void addAll(List<PlacePicker.SelectablePlace> result, List<Place> places, int type) {
        // A null child list leaves the result as it was.
        if (places == null) {
            return;
        }
        for (Place place : places) {
            // The size is read before the add, so pos equals the item's index.
            result.add(NormalPlaceItem.create(place, type, false, result.size()));
        }
    }
}
