/*
 * Converts list-page filter values between forms: string and integer code lists, place codes and
 * the Place objects looked up through PlaceManager, Places and their codes or short names, and
 * lists joined into or split from delimited strings. Conversions chain; for example, city codes
 * become Places, then short names, then one joined string. Most methods return null for a null
 * input list. convertFilterItemDataList2StringList and parseIntegerArrayList return an empty list
 * instead.
 */
package com.mb.cargomatch.common.utils;

import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

/**
 * 功能描述：货源列表数值转换工具类
 * <p>
 */

public enum ListConvertHelper {
    /**
     * The single enum constant is the shared instance; the helper holds no state.
     */
    INSTANCE;

    /**
     * A filter selection as sent to the standard search: empty entries and "-1" (no limit) are
     * left out, and a selection with nothing left gives null.
     */
    public List<String> getFinalList(List<String> selection) {
        if (selection == null) return null;
        List<String> result = new ArrayList<>();
        for (String item : selection) {
            if (!TextUtils.isEmpty(item) && !"-1".equals(item)) {
                result.add(item);
            }
        }
        return result.isEmpty() ? null : result;
    }

    public List<String> convertInt2String(List<Integer> intCodes) {
        if (intCodes == null) return null;
        List<String> result = new ArrayList<>();
        for (Integer code : intCodes) {
            result.add(String.valueOf(code));
        }
        return result;
    }

    /**
     * Every entry must parse as an integer. A non-numeric or null entry makes Integer.valueOf
     * throw NumberFormatException; nothing is skipped.
     */
    public List<Integer> convertString2Int(List<String> stringCodes) {
        if (stringCodes == null) return null;
        List<Integer> result = new ArrayList<>();
        for (String code : stringCodes) {
            result.add(Integer.valueOf(code));
        }
        return result;
    }


    /**
     * Looks up each code in PlaceManager and keeps one result per code, in input order;
     * convertIntCodes2Places does the same lookup. A null element throws NullPointerException when
     * it is unboxed to int.
     */
    public List<Place> covertIntCodes2Places(List<Integer> placeCodeInts){
        if (placeCodeInts == null) return null;
        List<Place> places = new ArrayList<>();
        for (int code : placeCodeInts) {
            Place place = PlaceManager.getInstance(ContextUtil.get()).getPlace(code);
            places.add(place);
        }
        return places;
    }

    public List<Place> convertStrCodes2Places(List<String> strCodes) {
        return convertIntCodes2Places(convertString2Int(strCodes));
    }

    public List<Place> convertIntCodes2Places(List<Integer> intCodes) {
        if (intCodes == null) return null;
        List<Place> places = new ArrayList<>();
        for (int code : intCodes) {
            Place place = PlaceManager.getInstance(ContextUtil.get()).getPlace(code);
            places.add(place);
        }
        return places;
    }

    public List<Integer> convertPlaces2IntCodes(List<Place> places) {
        if (places == null) return null;
        List<Integer> intCodes = new ArrayList<>();
        for (Place place : places) {
            intCodes.add(place.getCode());
        }
        return intCodes;
    }

    public List<String> convertPlaces2StrCodes(List<Place> places) {
        if (places == null) return null;
        List<String> intCodes = new ArrayList<>();
        for (Place place : places) {
            intCodes.add(String.valueOf(place.getCode()));
        }
        return intCodes;
    }

    /**
     * Short names pass through String.valueOf, so a null name becomes the text null, while a null
     * Place in the list throws.
     */
    public List<String> convertPlaces2StrName(List<Place> places) {
        if (places == null) return null;
        List<String> intCodes = new ArrayList<>();
        for (Place place : places) {
            intCodes.add(String.valueOf(place.getShortName()));
        }
        return intCodes;
    }

    public List<String> convertCityCodesToCityNames(List<Integer> placeCodeInts) {
        return convertPlaces2StrName(convertIntCodes2Places(placeCodeInts));
    }

    public String convertStringList2StringWithComma(List<String> places) {
        return convertStringList2StringWithCommaWithSpaceChar(places, ",");
    }

    /**
     * Puts spaceChar between elements only, never before the first; for example [a, b, c] with /
     * gives a/b/c. A null or empty list gives null, not an empty string.
     */
    public String convertStringList2StringWithCommaWithSpaceChar(List<String> places, String spaceChar) {
        if (CollectionUtil.isEmpty(places)) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < places.size(); i++) {
            stringBuilder.append(i == 0 ? "" : spaceChar).append(places.get(i));
        }
        return stringBuilder.toString();
    }

    public String convertCityCodesToString(List<Integer> placeCodeInts, String spaceChar) {
        return convertStringList2StringWithCommaWithSpaceChar(convertPlaces2StrName(convertIntCodes2Places(placeCodeInts)), spaceChar);
    }

    public String convertIntegerList2StringWithComma(List<Integer> intList) {
        if (CollectionUtil.isEmpty(intList)) {
            return null;
        }

        StringBuilder truckTypesStr = new StringBuilder();
        for (int i = 0; i < intList.size(); i++) {
            truckTypesStr.append(i == 0 ? "" : ",").append(intList.get(i));
        }
        return truckTypesStr.toString();
    }

    /**
     * Null or empty input gives a new empty list; otherwise each item's key is copied in order.
     */
    public List<String> convertFilterItemDataList2StringList(List<FilterItemData> list) {
        if (CollectionUtil.isEmpty(list)) {
            return new ArrayList<>();
        }
        List<String> strList = new ArrayList<>();
        for (FilterItemData data : list) {
            strList.add(data.key);
        }
        return strList;
    }

    /**
     * splitChar is a regular expression, as String.split takes it, and an invalid pattern is
     * swallowed to give an empty list. Pieces that are not integers are skipped, so 1,x,3 split on
     * a comma gives [1, 3]. Null or empty input also gives an empty list.
     */
    public ArrayList<Integer> parseIntegerArrayList(String string, String splitChar) {
        ArrayList<Integer> integerArrayList = new ArrayList<>();
        if (TextUtils.isEmpty(string)) {
            return integerArrayList;
        }
        String[] stringArray = null;
        try {
            stringArray = string.split(splitChar);
        } catch (PatternSyntaxException e) {
        }
        if (stringArray == null || stringArray.length == 0) {
            return integerArrayList;
        }
        for (String inputString : stringArray) {
            try {
                int value = Integer.parseInt(inputString);
                integerArrayList.add(value);
            } catch (NumberFormatException e) {
            }
        }
        return integerArrayList;
    }
}
