/*
 * Converts cargo filter selections into display text and typed lists. Truck lengths and types
 * arrive either as comma-separated server strings or as TruckLengthOpt and Integer lists; other
 * filters (tags, weight, volume, loading time, cargo type) arrive as comma-separated keys resolved
 * through PluginCargoConfiguration attribute lookups. Type codes become text through the shared
 * static sTruckTypeApi, which the static initializer builds before any method runs. Across
 * parsing, formatting and the isHaveFilter checks, -1 marks "no limit" for lengths and types, and
 * length text is trimmed by clearInvalidZero and suffixed with the meter string.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.text.TextUtils;
import android.util.Pair;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.metadata.TruckConfiguration;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.host.api.cargo.metadata.Filter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TruckLengthAndTypeUtils {
    /**
     * Split character for length and type strings from the server; formatted output uses the
     * display separators below instead.
     */
    public static final String TRUCK_LENGTH_SEPARATOR = ",";
    public static final String TRUCK_TYPE_SEPARATOR = ",";
    public static final String TRUCK_LENGTH_DISPLAY_SEPARATOR = "/";
    public static final String TRUCK_TYPE_DISPLAY_SEPARATOR = "/";
    /**
     * The no-limit value. Formatters compare its string form "-1" against tokens after
     * clearInvalidZero, so "-1.0" also matches.
     */
    public static final int TRUCK_LENGTH_NO_LIMIT = -1;
    public static final int TRUCK_TYPE_NO_LIMIT = -1;
    /**
     * Shared type-code-to-text lookup used by every type formatter; the static block fills it, and
     * calling initTruckTypeApi again replaces it.
     */
    private static AttributeApi<Integer, String> sTruckTypeApi;
    /**
     * Caps for shortened displays. The value 3 is also reused as the length cap when
     * formatTruckLengthAndType(float, ...) adds a lower-bound prefix.
     */
    private final static int VIEW_TRUCK_LENGTH_COUNT = 4;
    private final static int VIEW_TRUCK_TYPE_COUNT = 3;

    static {
        // Runs when the class is loaded, so sTruckTypeApi is set before any static method of the
        // class can read it.
        initTruckTypeApi();
    }

    /**
     * The Filter handed to TruckConfiguration.truckTypeApi lists key 0 in ignoreKeys and rewrites
     * the text for key -1; every other key keeps its default text.
     */
    public static void initTruckTypeApi() {
        sTruckTypeApi = TruckConfiguration.truckTypeApi(new Filter<Integer, String>() {
            @Override
            public List<Integer> ignoreKeys() {
                return Collections.singletonList(0);
            }

            @Override
            public String modifyValue(Integer key, String def) {
                // -1 is the no-limit type and is shown with the unspecified-type string resource
                // instead of its table text.
                if (key == -1) {
                    return PluginCargoContextUtil.get().getString(R.string.filter_truck_type_unspecified);
                }
                return def;
            }
        });
    }

    // 获取车型文案
    public static String getTruckTypeText(int truckCarType) {
        // Passes an empty string as the fallback. The type formatters skip any code whose text
        // comes back empty.
        return getTruckTypeText(truckCarType, "");
    }

    public static String getTruckTypeText(int truckCarType, String def) {
        return sTruckTypeApi.get(truckCarType, def);
    }

    // 获取车长文案
    public static String getTruckLengthText(float truckLength) {
        // The no-limit value -1 gets the unspecified-length string. Any other value is trimmed and
        // suffixed: 9.6f becomes "9.6" plus the meter string, and 13.0f becomes "13".
        if (-1.0F == truckLength) {
            return PluginCargoContextUtil.get().getString(R.string.filter_truck_length_unspecified);
        }
        return clearInvalidZero(truckLength) + PluginCargoContextUtil.get().getString(R.string.meter);
    }

    // 转化服务器得到的车型字符串
    public static List<Integer> getTruckTypeList(String truckTypesString) {
        List<Integer> truckTypes = new ArrayList<>();
        // Null or empty input yields an empty mutable list, not null.
        if (TextUtils.isEmpty(truckTypesString)) {
            return truckTypes;
        }
        String[] typesArray = truckTypesString.split(TRUCK_TYPE_SEPARATOR);
        for (int index = 0; index < typesArray.length; index++) {
            // -100 is the parse-failure marker, so non-numeric tokens are dropped: "1,x,3" gives
            // [1, 3]. A literal "-100" token is dropped as well.
            int truckType = Numbers.parseIntegerSafely(typesArray[index], -100);
            if (truckType == -100) {
                continue;
            }
            truckTypes.add(truckType);
        }
        return truckTypes;
    }

    // 转化服务器得到的车长字符串
    public static List<TruckLengthOpt> getTruckLengthList(String truckLengthList, float bigCarLength) {
        List<TruckLengthOpt> truckLengths = new ArrayList<>();
        if (TextUtils.isEmpty(truckLengthList)) {
            return truckLengths;
        }
        String[] lengthArray = truckLengthList.split(TRUCK_LENGTH_SEPARATOR);
        // A positive bigCarLength puts a [0, bigCarLength) interval at the front. The interval is
        // added only after the empty-string check, so empty input still gives an empty list.
        if (bigCarLength > 0) {
            truckLengths.add(new TruckLengthOptInterval(0, bigCarLength, TruckLengthOptInterval.FLAG_LOWER_INCLUSIVE_UPPER_EXCLUSIVE));
        }
        for (int index = 0; index < lengthArray.length; index++) {
            float truckLength = Numbers.parseFloatSafely(lengthArray[index], -100);
            if (truckLength == -100) {
                continue;
            }
            // When the interval is present, a no-limit -1 token is dropped. "-1,9.6" with
            // bigCarLength 4.2 gives [interval 0..4.2, value 9.6], while bigCarLength 0 gives
            // [value -1, value 9.6].
            if (truckLength == -1 && bigCarLength > 0) {
                continue;
            }
            truckLengths.add(new TruckLengthOptValue(truckLength));
        }
        return truckLengths;
    }

    @Deprecated
    public static String formatFilterInfo(PickResult pickResult) {
        // Only the keys of the length and type pairs are used; their display strings are ignored
        // here.
        List<Pair<TruckLengthOpt, String>> lengths = pickResult.getTruckLengths();

        List<TruckLengthOpt> lengthKeys = new ArrayList<>();
        for (int i = 0; i < lengths.size(); i++) {
            lengthKeys.add(lengths.get(i).first);
        }

        List<Pair<Integer, String>> types = pickResult.getTruckTypes();
        List<Integer> typeKeys = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            typeKeys.add(types.get(i).first);
        }
        // getLcl() is passed as the source argument, so its use-style text follows the length and
        // type text.
        String lengthAndType = formatTruckAttr(lengthKeys, typeKeys, pickResult.getLcl());
        String cargoTag = getCargoTagStr(pickResult.getCargoTags());

        // A single space joins the two parts only when both are non-empty; otherwise the non-empty
        // part, or "", is returned.
        if (!TextUtils.isEmpty(lengthAndType) && !TextUtils.isEmpty(cargoTag)) {
            return lengthAndType + " " + cargoTag;
        }
        return lengthAndType + cargoTag;
    }


    @Deprecated
    private static String getCargoTagStr(String cargoTagsStr) {
        // Empty input, or input exactly equal to the no-limit tag key, gives "".
        if (TextUtils.isEmpty(cargoTagsStr) || String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(cargoTagsStr)) {
            return "";
        }
        StringBuilder cargoTagTextBuilder = new StringBuilder();
        String[] cargoTags = cargoTagsStr.split(",");
        for (int i = 0; i < cargoTags.length; i++) {
            String cargoTagKeyStr = cargoTags[i];
            // Each resolved tag is appended with a leading space, so any non-empty result starts
            // with a space. A token that fails to parse, has no entry, or whose val is not a
            // String is dropped by the catch.
            try {
                int code = Integer.parseInt(cargoTagKeyStr);
                AttributeBean attributeBean = PluginCargoConfiguration.tradeTypeApi().getAttrByKey(code);
                cargoTagTextBuilder.append(" ").append((String) attributeBean.val);
            } catch (Exception e) {
            }
        }
        return cargoTagTextBuilder.toString();
    }

    /**
     * Length and type text is built uncapped (showLimit false) with allItem true, so empty or
     * no-limit lists show the unspecified strings.
     */
    public static String formatTruckAttr(List<TruckLengthOpt> lengthKeys, List<Integer> typeKeys, int source) {
        String lengthTypeAttr = formatTruckLengthAndType(lengthKeys, typeKeys, false, true);
        String lineSourceAttr = "";
        // A source other than the no-limit use-style key adds its truckUseStyleApi text, joined by
        // a space when the length and type text is non-empty.
        if (source != PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key) {
            lineSourceAttr = (String) PluginCargoConfiguration.truckUseStyleApi().getAttrByKey(source).val;
        }
        if (!TextUtils.isEmpty(lengthTypeAttr) && !TextUtils.isEmpty(lineSourceAttr)) {
            return lengthTypeAttr + " " + lineSourceAttr;
        }
        return lengthTypeAttr + lineSourceAttr;
    }

    /**
     * 是否设置了车长车型筛选
     *
     * @param lengthTitles    长度
     * @param typeTitles      车型
     * @param loadingModeList 权益
     * @param cargoTags       标签
     * @param loadingTimes    装货时间
     * @return true | 设置了,false | 没有
     */
    public static boolean isHaveFilter(List<TruckLengthOpt> lengthTitles, List<Integer> typeTitles, int loadingModeList, String cargoTags, String loadingTimes, String cargoTypeIds, String cargoWeightIds) {
        // The result is true when any filter differs from no limit. Only TruckLengthOptValue
        // entries of 0 or more count; intervals are ignored. Type codes of 0 or more count.
        // Example: lengths [-1], types [-1], mode -1 and all strings empty give false.
        boolean isHaveFilter = false;
        if (lengthTitles != null) {
            for (TruckLengthOpt item : lengthTitles) {
                if (item instanceof TruckLengthOptValue && ((TruckLengthOptValue) item).getValue() >= 0) {
                    isHaveFilter = true;
                    break;
                }
            }
        }
        if (typeTitles != null) {
            for (int item : typeTitles) {
                if (item >= 0) {
                    isHaveFilter = true;
                    break;
                }
            }
        }
        // loadingModeList is compared with TRUCK_LENGTH_NO_LIMIT, which holds the same -1 as the
        // type constant.
        if (loadingModeList != TRUCK_LENGTH_NO_LIMIT) {
            isHaveFilter = true;
        }
        // This is an exact string match. The no-limit key alone means unset, but any other
        // non-empty string, even one listing that key among others, counts as a set filter.
        if (!TextUtils.isEmpty(cargoTags) &&
                !String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(cargoTags)) {
            isHaveFilter = true;
        }
        if (!TextUtils.isEmpty(loadingTimes) &&
                !String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key).equals(loadingTimes)) {
            isHaveFilter = true;
        }

        if (!TextUtils.isEmpty(cargoTypeIds) &&
                !String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key).equals(cargoTypeIds)) {
            isHaveFilter = true;
        }

        if (!TextUtils.isEmpty(cargoWeightIds) &&
                !String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key).equals(cargoWeightIds)) {
            isHaveFilter = true;
        }

        return isHaveFilter;
    }

    /**
     * 是否设置了车长车型筛选
     *
     * @param lengthTitles       长度
     * @param typeTitles         车型
     * @param loadingModeList    权益
     * @param cargoTags          标签
     * @param loadingTimes       装货时间
     * @param cargoPropertyIds   货物属性
     * @return true | 设置了,false | 没有
     */
    public static boolean isHaveFilter(List<TruckLengthOpt> lengthTitles, List<Integer> typeTitles, int loadingModeList,
                                       String cargoTags, String loadingTimes, String cargoTypeIds,
                                       String cargoWeightIds, String cargoPropertyIds) {
        // Same checks as the seven-argument overload, plus cargoPropertyIds against the
        // CARGO_PROPERTY_NO_LIMIT key.
        boolean isHaveFilter = false;
        if (lengthTitles != null) {
            for (TruckLengthOpt item : lengthTitles) {
                if (item instanceof TruckLengthOptValue && ((TruckLengthOptValue) item).getValue() >= 0) {
                    isHaveFilter = true;
                    break;
                }
            }
        }
        if (typeTitles != null) {
            for (int item : typeTitles) {
                if (item >= 0) {
                    isHaveFilter = true;
                    break;
                }
            }
        }
        if (loadingModeList != TRUCK_LENGTH_NO_LIMIT) {
            isHaveFilter = true;
        }
        if (!TextUtils.isEmpty(cargoTags) &&
                !String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(cargoTags)) {
            isHaveFilter = true;
        }
        if (!TextUtils.isEmpty(loadingTimes) &&
                !String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key).equals(loadingTimes)) {
            isHaveFilter = true;
        }

        if (!TextUtils.isEmpty(cargoTypeIds) &&
                !String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key).equals(cargoTypeIds)) {
            isHaveFilter = true;
        }

        if (!TextUtils.isEmpty(cargoWeightIds) &&
                !String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key).equals(cargoWeightIds)) {
            isHaveFilter = true;
        }

        if (!TextUtils.isEmpty(cargoPropertyIds) &&
                !String.valueOf(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key).equals(cargoPropertyIds)) {
            isHaveFilter = true;
        }

        return isHaveFilter;
    }

    public static boolean isDynamicHaveFilter(List<ShortFilterResultInfo> results) {
        // A null or empty list means no filter.
        if (CollectionUtil.isEmpty(results)) {
            return false;
        }
        boolean hasFilter = false;
        // Returns true at the first non-null result whose groupStringList is non-empty and differs
        // from DynamicTruckLengthAndTypePicker.NO_LIMIT_VALUE; null entries are skipped.
        for (ShortFilterResultInfo result : results) {
            if (result != null && !TextUtils.isEmpty(result.groupStringList)
                    && !DynamicTruckLengthAndTypePicker.NO_LIMIT_VALUE.equals(result.groupStringList)) {
                hasFilter = true;
                break;
            }
        }

        return hasFilter;
    }

    @Deprecated
    public static String formatTruckAttr(List<TruckLengthOpt> lengthList, List<Integer> typeList, int lineSource, String cargoTagsStr) {
        // Delegates the length, type and source text to the three-argument formatTruckAttr. The
        // no-limit tag check below repeats the one inside getCargoTagStr.
        String lengthAndType = formatTruckAttr(lengthList, typeList, lineSource);
        String cargoTag = "";
        if (!TextUtils.isEmpty(cargoTagsStr)
                && !String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(cargoTagsStr)) {
            cargoTag = getCargoTagStr(cargoTagsStr);
        }

        if (!TextUtils.isEmpty(lengthAndType) && !TextUtils.isEmpty(cargoTag)) {
            return lengthAndType + " " + cargoTag;
        }
        return lengthAndType + cargoTag;
    }

    /**
     * @param lengthList 车长集合
     * @param typeList   车型集合
     */
    public static String formatTruckLengthAndType(List<TruckLengthOpt> lengthList, List<Integer> typeList) {
        // Capped display (4 lengths, 3 types) with allItem false, so an empty or no-limit list
        // contributes an empty string and no joiner.
        return formatTruckLengthAndType(lengthList, typeList, true, false);
    }

    /**
     * @param lengthList 车长集合
     * @param typeList   车型集合
     * @param separator  true 字符“，”分隔
     */
    public static String formatTruckLengthAndType(List<TruckLengthOpt> lengthList,
                                                  List<Integer> typeList,
                                                  boolean separator) {
        // Same caps and allItem setting as the two-list overload, but the caller chooses the
        // joiner between the length and type parts.
        return formatTruckLengthAndType(lengthList, typeList, true, false, separator);
    }

    /**
     * @param lengthList 车长集合
     * @param typeList   车型集合
     * @param separator  true 字符“，”分隔
     * @param allItem    true,全部车长车型
     */
    public static String formatTruckLengthAndType(List<TruckLengthOpt> lengthList,
                                                  List<Integer> typeList,
                                                  boolean showLimit,
                                                  boolean allItem,
                                                  boolean separator) {
        // Without showLimit both caps are 100 items, so shorter lists are shown in full.
        int truckLengthCount = 100;
        int truckTypeCount = 100;
        if (showLimit) {
            truckLengthCount = VIEW_TRUCK_LENGTH_COUNT;
            truckTypeCount = VIEW_TRUCK_TYPE_COUNT;
        }
        String filterLengthAll = "";
        String filterTypeAll = "";
        // With allItem, empty or no-limit lists return the unspecified strings; otherwise those
        // parts are empty.
        if (allItem) {
            filterLengthAll = PluginCargoContextUtil.get().getString(R.string.filter_truck_length_unspecified);
            filterTypeAll = PluginCargoContextUtil.get().getString(R.string.filter_truck_type_unspecified);
        }
        String lengthText = formatTruckLengths(lengthList, truckLengthCount, filterLengthAll);
        String typeText = formatTruckTypes(typeList, truckTypeCount, filterTypeAll);
        // The joiner is added only when both parts are non-empty. True gives a full-width "，" and
        // false gives a space; for example, lengths [4.2, 6.8] and one type give "4.2/6.8", the
        // meter string, "，", then the type text.
        if (!TextUtils.isEmpty(lengthText) && !TextUtils.isEmpty(typeText)) {
            if (separator) {
                lengthText += "，";
            } else {
                lengthText += " ";
            }
        }
        return lengthText + typeText;
    }

    /**
     * @param lengthList 车长集合
     * @param typeList   车型集合
     * @param showLimit  true 显示限制数量车长车型
     * @param allItem    true,全部车长车型
     */
    public static String formatTruckLengthAndType(List<TruckLengthOpt> lengthList,
                                                  List<Integer> typeList,
                                                  boolean showLimit,
                                                  boolean allItem) {
        // Same as the five-argument overload, but the joiner between lengths and types is always a
        // space.
        int truckLengthCount = 100;
        int truckTypeCount = 100;
        if (showLimit) {
            truckLengthCount = VIEW_TRUCK_LENGTH_COUNT;
            truckTypeCount = VIEW_TRUCK_TYPE_COUNT;
        }
        String filterLengthAll = "";
        String filterTypeAll = "";
        if (allItem) {
            filterLengthAll = PluginCargoContextUtil.get().getString(R.string.filter_truck_length_unspecified);
            filterTypeAll = PluginCargoContextUtil.get().getString(R.string.filter_truck_type_unspecified);
        }
        String lengthText = formatTruckLengths(lengthList, truckLengthCount, filterLengthAll);
        String typeText = formatTruckTypes(typeList, truckTypeCount, filterTypeAll);
        if (!TextUtils.isEmpty(lengthText) && !TextUtils.isEmpty(typeText)) {
            lengthText += " ";
        }
        return lengthText + typeText;
    }

    private static String formatTruckTypes(List<Integer> typeList, int limitCount, String typeAll) {
        // A list whose last element is -1 is treated as no limit as a whole and returns typeAll,
        // even if earlier elements are real codes.
        if (!CollectionUtil.isEmpty(typeList) && -1 != typeList.get(typeList.size() - 1)) {
            StringBuilder typeString = new StringBuilder();
            int typeCount = 0;
            // The loop stops once limitCount texts have been added. -1 codes and codes with empty
            // text are skipped without using up the cap.
            for (int index = 0; index < typeList.size() && typeCount != limitCount; index++) {
                if (-1 != typeList.get(index)) {
                    String result = getTruckTypeText(typeList.get(index));
                    if (!TextUtils.isEmpty(result)) {
                        if (!TextUtils.isEmpty(typeString)) {
                            typeString.append(TRUCK_TYPE_DISPLAY_SEPARATOR);
                        }
                        typeString.append(result);
                        ++typeCount;
                    }
                }
            }
            // If no code yielded text, the "other" string resource is returned instead of an empty
            // string.
            if (TextUtils.isEmpty(typeString)) {
                return PluginCargoContextUtil.get().getString(R.string.other);
            }
            // The ellipsis is added only when the list is longer than the cap and the cap was
            // reached. Codes [1,2,3,4] with limit 3 give "t1/t2/t3..." with no slash before the
            // dots, unlike the length formatters.
            if (typeList.size() > limitCount && typeCount == limitCount) {
                typeString.append("...");
            }
            return typeString.toString();
        }
        return typeAll;
    }

    private static String formatTruckLengths(List<TruckLengthOpt> lengthList, int limitCount, String lengthAll) {
        if (!CollectionUtil.isEmpty(lengthList)) {
            // A TruckLengthOptValue of -1 in the last position makes the whole list no limit and
            // returns lengthAll.
            if ((lengthList.get(lengthList.size() - 1) instanceof TruckLengthOptValue) &&
                    -1 == ((TruckLengthOptValue) lengthList.get(lengthList.size() - 1)).getValue()) {
                return lengthAll;
            }
            // Only the first limitCount entries are visited. A -1 entry among them is skipped but
            // still takes a slot, so fewer than limitCount may show.
            int count = lengthList.size();
            if (count > limitCount) {
                count = limitCount;
            }
            StringBuilder lengthString = new StringBuilder();
            for (int index = 0; index < count; index++) {
                String result = formatTruckLength(lengthList.get(index));
                // formatTruckLength turns a -1 value into "-1", which is how no-limit entries are
                // recognised here.
                if (String.valueOf(TRUCK_LENGTH_NO_LIMIT).equals(result)) {
                    continue;
                }
                if (!TextUtils.isEmpty(lengthString)) {
                    lengthString.append(TRUCK_LENGTH_DISPLAY_SEPARATOR);
                }
                lengthString.append(result);
            }
            // Overflow adds "/..." before the meter string: five values with limit 4 give
            // "4.2/6.8/9.6/13/..." followed by the meter string.
            if (lengthList.size() > limitCount) {
                lengthString.append(TRUCK_LENGTH_DISPLAY_SEPARATOR);
                lengthString.append("...");
            }
            lengthString.append(PluginCargoContextUtil.get().getString(R.string.meter));
            return lengthString.toString();
        }
        return lengthAll;
    }

    public static String formatTruckLengthAndType(float bigCarLength, String truckLengthString, String truckTypeString, boolean allItem) {
        String lengthLimit = "";
        int truckLengthCount = VIEW_TRUCK_LENGTH_COUNT;
        // A positive bigCarLength adds a "<" prefix built from the raw float string, so 4.2f gives
        // "<4.2" and 5f gives "<5.0" because clearInvalidZero is not applied. The length cap also
        // drops from 4 to 3.
        if (bigCarLength > 0) {
            lengthLimit = "<" + bigCarLength;
            truckLengthCount = VIEW_TRUCK_TYPE_COUNT;
        }
        String filterLengthAll = "";
        String filterTypeAll = "";
        if (allItem) {
            filterLengthAll = PluginCargoContextUtil.get().getString(R.string.filter_truck_length_unspecified);
            filterTypeAll = PluginCargoContextUtil.get().getString(R.string.filter_truck_type_unspecified);
        }
        String lengthText = formatTruckLengths(truckLengthString, truckLengthCount, filterLengthAll);
        String typeText = formatTruckTypes(truckTypeString, VIEW_TRUCK_TYPE_COUNT, filterTypeAll);
        // Trace: 4.2f, "9.6,13", "1" and allItem false give "<4.2/9.6/13" plus the meter string, a
        // space, then the text for type 1.
        if (!TextUtils.isEmpty(lengthLimit) && !TextUtils.isEmpty(lengthText)) {
            lengthLimit += "/";
        }
        lengthLimit += lengthText;
        if (!TextUtils.isEmpty(lengthLimit) && !TextUtils.isEmpty(typeText)) {
            lengthLimit += " ";
        }
        lengthLimit += typeText;
        return lengthLimit;
    }

    private static String formatTruckTypes(String truckTypeString, int limitCount, String typeAll) {
        // Only a whole string of exactly "-1" returns typeAll, so "3,-1" still lists type 3 and
        // skips the -1 token. This differs from the list version, which checks the last element.
        if (!TextUtils.isEmpty(truckTypeString) && !String.valueOf(TRUCK_TYPE_NO_LIMIT).equals(truckTypeString)) {
            String[] truckTypes = truckTypeString.split(TRUCK_TYPE_SEPARATOR);
            StringBuilder typeString = new StringBuilder();
            int typeCount = 0;
            for (int index = 0; index < truckTypes.length && typeCount != limitCount; index++) {
                if (!String.valueOf(TRUCK_TYPE_NO_LIMIT).equals(truckTypes[index])) {
                    // Tokens are parsed with Numbers.parseIntegerSafely; a code whose text is
                    // empty is skipped and does not count toward the cap.
                    String result = getTruckTypeText(Numbers.parseIntegerSafely(truckTypes[index]));
                    if (!TextUtils.isEmpty(result)) {
                        if (!TextUtils.isEmpty(typeString)) {
                            typeString.append(TRUCK_TYPE_DISPLAY_SEPARATOR);
                        }
                        typeString.append(result);
                        ++typeCount;
                    }
                }
            }
            if (TextUtils.isEmpty(typeString)) {
                return PluginCargoContextUtil.get().getString(R.string.other);
            }
            // The overflow test uses the raw token count, which includes skipped -1 tokens.
            if (truckTypes.length > limitCount && typeCount == limitCount) {
                typeString.append("...");
            }
            return typeString.toString();
        }
        return typeAll;
    }


    public static String formatNewTruckTypes(String truckTypeString, String typeAll) {
        // This version is uncapped and space-joined, with no ellipsis. Empty or "-1" input returns
        // typeAll, and input whose codes all give empty text returns the "other" string.
        if (!TextUtils.isEmpty(truckTypeString) && !String.valueOf(TRUCK_TYPE_NO_LIMIT).equals(truckTypeString)) {
            String[] truckTypes = truckTypeString.split(TRUCK_TYPE_SEPARATOR);
            StringBuilder typeString = new StringBuilder();
            for (int index = 0; index < truckTypes.length; index++) {
                if (!String.valueOf(TRUCK_TYPE_NO_LIMIT).equals(truckTypes[index])) {
                    String result = getTruckTypeText(Numbers.parseIntegerSafely(truckTypes[index]));
                    if (!TextUtils.isEmpty(result)) {
                        if (!TextUtils.isEmpty(typeString)) {
                            typeString.append(" ");
                        }
                        typeString.append(result);
                    }
                }
            }
            if (TextUtils.isEmpty(typeString)) {
                return PluginCargoContextUtil.get().getString(R.string.other);
            }
            return typeString.toString();
        }
        return typeAll;
    }

    private static String formatTruckLengths(String truckLengthString, int limitCount, String lengthAll) {
        // The whole string is checked after clearInvalidZero, so "-1.0" also returns lengthAll.
        // Tokens are trimmed for display: "4.20,13.0,9.6" with limit 4 gives "4.2/13/9.6" plus the
        // meter string.
        if (!TextUtils.isEmpty(truckLengthString) && !String.valueOf(TRUCK_LENGTH_NO_LIMIT).equals(clearInvalidZero(truckLengthString))) {
            String[] truckLengths = truckLengthString.split(TRUCK_LENGTH_SEPARATOR);
            int count = truckLengths.length;
            if (count > limitCount) {
                count = limitCount;
            }
            StringBuilder lengthString = new StringBuilder();
            for (int index = 0; index < count; index++) {
                if (String.valueOf(TRUCK_LENGTH_NO_LIMIT).equals(clearInvalidZero(truckLengths[index]))) {
                    continue;
                }
                if (!TextUtils.isEmpty(lengthString)) {
                    lengthString.append(TRUCK_LENGTH_DISPLAY_SEPARATOR);
                }
                lengthString.append(clearInvalidZero(truckLengths[index]));
            }
            // The overflow test uses the raw token count, which includes skipped -1 tokens.
            if (truckLengths.length > limitCount) {
                lengthString.append(TRUCK_LENGTH_DISPLAY_SEPARATOR);
                lengthString.append("...");
            }
            lengthString.append(PluginCargoContextUtil.get().getString(R.string.meter));
            return lengthString.toString();
        }
        return lengthAll;
    }

    public static String formatNewTruckLengths(String truckLengthString, String lengthAll) {
        // This version is uncapped and space-joined, with no meter string and no ellipsis. If
        // every token is -1, as in "-1,-1", the result is "" rather than lengthAll, because the
        // whole-string check only catches a single -1.
        if (!TextUtils.isEmpty(truckLengthString) && !String.valueOf(TRUCK_LENGTH_NO_LIMIT).equals(clearInvalidZero(truckLengthString))) {
            String[] truckLengths = truckLengthString.split(TRUCK_LENGTH_SEPARATOR);
            int count = truckLengths.length;
            StringBuilder lengthString = new StringBuilder();
            for (int index = 0; index < count; index++) {
                if (String.valueOf(TRUCK_LENGTH_NO_LIMIT).equals(clearInvalidZero(truckLengths[index]))) {
                    continue;
                }
                if (!TextUtils.isEmpty(lengthString)) {
                    lengthString.append(" ");
                }
                lengthString.append(clearInvalidZero(truckLengths[index]));
            }
            return lengthString.toString();
        }
        return lengthAll;
    }

    public static String formatTruckLength(TruckLengthOpt truckLength) {
        // An interval with lower bound 0 prints "<upper" (upper 4.2 gives "<4.2"); other intervals
        // use toReportString. Anything else is cast to TruckLengthOptValue and its value trimmed,
        // so -1 gives "-1".
        if (truckLength instanceof TruckLengthOptInterval) {
            TruckLengthOptInterval interval = (TruckLengthOptInterval) truckLength;
            if (interval.getLower() == 0) {
                return "<" + clearInvalidZero(interval.getUpper());
            } else {
                return interval.toReportString();
            }
        } else {
            return clearInvalidZero(((TruckLengthOptValue) truckLength).getValue());
        }
    }

    /**
     * Values match by exact float equality and intervals by equals. Mixed kinds, or a null
     * argument, give false because instanceof fails.
     */
    public static boolean compareTruckLength(TruckLengthOpt old, TruckLengthOpt truckLength) {
        if (old instanceof TruckLengthOptValue && truckLength instanceof TruckLengthOptValue) {
            if (((TruckLengthOptValue) old).getValue() == ((TruckLengthOptValue) truckLength).getValue()) {
                return true;
            }
        }
        if (old instanceof TruckLengthOptInterval && truckLength instanceof TruckLengthOptInterval) {
            return old.equals(truckLength);
        }
        return false;
    }

    // 2.00->2
    // 0.50->0.5
    public static String clearInvalidZero(float s) {
        // The float goes through String.valueOf first, so 13.0f is "13.0" before trimming and
        // comes out "13".
        return clearInvalidZero(String.valueOf(s));
    }

    public static String clearInvalidZero(String s) {
        // Only strings containing "." are changed, so "100" is left alone. The first pattern
        // strips every trailing zero, because the lazy quantifier still has to reach the end. The
        // second pattern drops a dot left at the end. String.valueOf(-1.0f) is "-1.0" and becomes
        // "-1", which lets callers match TRUCK_LENGTH_NO_LIMIT.
        if (s.contains(".")) {
            s = s.replaceAll("0+?$", ""); //去掉后面无用的零
            s = s.replaceAll("[.]$", ""); //如小数点后面全是零则去掉小数点
        }
        return s;
    }


    //---------------------------------------------------------

    /**
     * 得到权益文案
     */
    public static String getTruckLoadingModeTextForShortcut(int useStyle) {
        // Direct key lookup in truckUseStyleApi; the text is the bean's val cast to String.
        return (String) PluginCargoConfiguration.truckUseStyleApi().getAttrByKey(useStyle).val;
    }

    /**
     * 得到熟货重量
     */
    public static String getCargoWeightForShortcut(String cargoWeightStr) {
        // Tokens are sorted into a lower bucket, a middle list and an upper bucket, then output in
        // that order joined by ",". With no table entries, "[0-5],[5-10],[10-20],[20-1000]" gives
        // "5吨以下,5-10,10-20吨,20吨以上".
        if (TextUtils.isEmpty(cargoWeightStr)) {
            return "";
        }

        StringBuilder cargoWeightTextBuilder = new StringBuilder();
        String[] items = cargoWeightStr.split(",");
        int len = items.length;
        String cargoWeightLe5 = "";   // 5吨以下
        String cargoWeightGe20 = "";  // 20吨以上

        StringBuilder cargoWeightGe5BuilderTemp = new StringBuilder();    //[5-10],[10-20],10吨以下
        for (int i = 0; i < len; i++) {
            String item = items[i];
            try {
                // The lookup uses the raw string key. A missing bean, or one with empty text,
                // sends the token to the bracket parser below.
                AttributeBean attributeBean = PluginCargoConfiguration.cargoWeightApi().getAttrByKey(item); //兼容5-10吨，10-20吨，10吨以下
                if (attributeBean == null || TextUtils.isEmpty((String) attributeBean.val)) {  //[5-10],[10-20]
                    // The parser strips the first and last characters and splits on "-". A token
                    // that is too short or has no "-" throws, and the catch drops it.
                    item = item.substring(1, item.length() - 1); //去掉[]
                    String[] grIt = item.split("-");
                    // A lower bound of "0" is checked before an upper bound of "1000". Only one
                    // lower and one upper value are kept; a later token of the same kind
                    // overwrites an earlier one.
                    if ("0".equals(grIt[0])) {
                        cargoWeightLe5 = grIt[1] + "吨以下";
                    } else if ("1000".equals(grIt[1])) {
                        cargoWeightGe20 = grIt[0] + "吨以上";
                    } else {
                        if (!TextUtils.isEmpty(cargoWeightGe5BuilderTemp)) {
                            cargoWeightGe5BuilderTemp.append(",");
                        }
                        cargoWeightGe5BuilderTemp.append(item);
                    }
                } else {
                    String attrVal = (String) attributeBean.val;  //5-10吨，10-20吨，10吨以下
                    // Table texts are reworded by inserting the unit before 以下 or 以上; other texts
                    // join the middle list unchanged.
                    if (attrVal.contains("以下")) {
                        cargoWeightLe5 = attrVal.replace("以下", "吨以下");
                    } else if (attrVal.contains("以上")) {
                        cargoWeightGe20 = attrVal.replace("以上", "吨以上");
                    } else {
                        if (!TextUtils.isEmpty(cargoWeightGe5BuilderTemp)) {
                            cargoWeightGe5BuilderTemp.append(",");
                        }
                        cargoWeightGe5BuilderTemp.append(attrVal);
                    }
                }
            } catch (Exception e) {
            }
        }

        if (!TextUtils.isEmpty(cargoWeightLe5)) {
            cargoWeightTextBuilder.append(cargoWeightLe5);
        }

        if (!TextUtils.isEmpty(cargoWeightGe5BuilderTemp)) {
            if (!TextUtils.isEmpty(cargoWeightTextBuilder)) {
                cargoWeightTextBuilder.append(",");
            }
            // The unit 吨 is appended once after the whole middle list, not after each item.
            cargoWeightTextBuilder.append(cargoWeightGe5BuilderTemp).append("吨");
        }

        if (!TextUtils.isEmpty(cargoWeightGe20)) {
            if (!TextUtils.isEmpty(cargoWeightTextBuilder)) {
                cargoWeightTextBuilder.append(",");
            }
            cargoWeightTextBuilder.append(cargoWeightGe20);
        }
        return cargoWeightTextBuilder.toString();
    }

    public static String getCargoVolumeForShortcut(String cargoVolumeStr) {
        // Uses the same bucketing as getCargoWeightForShortcut, keyed through cargoVolumeApi with
        // 立方 as the unit. With no table entries, "[0-3],[3-5],[8-1000]" gives "3立方以下,3-5立方,8立方以上".
        if (TextUtils.isEmpty(cargoVolumeStr)) {
            return "";
        }
        StringBuilder cargoVolumeTextBuilder = new StringBuilder();
        String[] items = cargoVolumeStr.split(",");
        int len = items.length;
        String cargoVolumeLe3 = "";  // 3立方以下
        String cargoVolumeGe8 = "";  // 8立方以上

        StringBuilder cargoVolumeGe3BuilderTemp = new StringBuilder();  //[5-10]
        for (int i = 0; i < len; i++) {
            String item = items[i];
            try {
                AttributeBean attributeBean = PluginCargoConfiguration.cargoVolumeApi().getAttrByKey(item); //兼容3-5立方，5-8立方，5立方以下
                if (attributeBean == null || TextUtils.isEmpty((String) attributeBean.val)) {
                    item = item.substring(1, item.length() - 1); //去掉[]
                    String[] grIt = item.split("-");
                    if ("0".equals(grIt[0])) {
                        cargoVolumeLe3 = grIt[1] + "立方以下";
                    } else if ("1000".equals(grIt[1])) {
                        cargoVolumeGe8 = grIt[0] + "立方以上";
                    } else {
                        if (!TextUtils.isEmpty(cargoVolumeGe3BuilderTemp)) {
                            cargoVolumeGe3BuilderTemp.append(",");
                        }
                        cargoVolumeGe3BuilderTemp.append(item);
                    }
                } else {
                    String attrVal = (String) attributeBean.val;
                    if (attrVal.contains("以下")) {
                        cargoVolumeLe3 = attrVal.replace("以下", "立方以下");
                    } else if (attrVal.contains("以上")) {
                        cargoVolumeGe8 = attrVal.replace("以上", "立方以上");
                    } else {
                        if (!TextUtils.isEmpty(cargoVolumeGe3BuilderTemp)) {
                            cargoVolumeGe3BuilderTemp.append(",");
                        }
                        cargoVolumeGe3BuilderTemp.append(attrVal);
                    }
                }
            } catch (Exception e) {
                //格式不合法的值会抛异常，忽略即可
            }
        }

        if (!TextUtils.isEmpty(cargoVolumeLe3)) {
            cargoVolumeTextBuilder.append(cargoVolumeLe3);
        }

        // The unit 立方 is appended once after the whole middle list.
        if (!TextUtils.isEmpty(cargoVolumeGe3BuilderTemp)) {
            if (!TextUtils.isEmpty(cargoVolumeTextBuilder)) {
                cargoVolumeTextBuilder.append(",");
            }
            cargoVolumeTextBuilder.append(cargoVolumeGe3BuilderTemp).append("立方");
        }

        if (!TextUtils.isEmpty(cargoVolumeGe8)) {
            if (!TextUtils.isEmpty(cargoVolumeTextBuilder)) {
                cargoVolumeTextBuilder.append(",");
            }
            cargoVolumeTextBuilder.append(cargoVolumeGe8);
        }
        return cargoVolumeTextBuilder.toString();
    }

    /**
     * 得到装货时间文案
     */
    public static String getLoadingTimeForShortcut(String loadingTimeStr) {
        // Non-integer and unknown tokens are skipped; only NumberFormatException is caught here. Texts are
        // joined with "/".
        if (TextUtils.isEmpty(loadingTimeStr)) {
            return "";
        }

        StringBuilder loadingTimeTextBuilder = new StringBuilder();

        String[] items = loadingTimeStr.split(",");
        for (String item : items) {
            try {
                int loadingTimeKey = Integer.parseInt(item);
                AttributeBean loadingTimeBean = PluginCargoConfiguration.loadingTimeApi().getAttrByKey(loadingTimeKey);
                if (loadingTimeBean == null) {
                    continue;
                }
                // The bean's val is cast to String. Only a parse failure is caught, so a failing
                // cast would propagate to the caller.
                String loadingTimeVal = (String) loadingTimeBean.val;
                if (!TextUtils.isEmpty(loadingTimeTextBuilder)) {
                    loadingTimeTextBuilder.append("/");
                }
                loadingTimeTextBuilder.append(loadingTimeVal);
            } catch (NumberFormatException e) {
                // do nothing int 数据必须合法，否则服务端数据有问题
            }
        }
        return loadingTimeTextBuilder.toString();
    }


    /**
     * 得到车长文案，以/分割
     */
    public static String getTruckLengthTextForShortcut(List<Pair<TruckLengthOpt, String>> truckLengthList) {
        // Joins each pair's display text, not its TruckLengthOpt; null or empty input gives "".
        if (CollectionUtil.isEmpty(truckLengthList)) {
            return "";
        }

        StringBuilder truckLengthTextBuilder = new StringBuilder();
        for (int i = 0; i < truckLengthList.size(); i++) {
            Pair<TruckLengthOpt, String> truckLength = truckLengthList.get(i);
            if (!TextUtils.isEmpty(truckLength.second)) {
                if (!TextUtils.isEmpty(truckLengthTextBuilder)) {
                    truckLengthTextBuilder.append("/");
                }
                // Every "米" is removed from each entry, and a single one is added after the joined
                // text, so "4.2米" and "6.8米" give "4.2/6.8米". Entries with empty text are skipped.
                truckLengthTextBuilder.append(truckLength.second.replace("米", ""));
            }
        }

        if (!TextUtils.isEmpty(truckLengthTextBuilder)) {
            truckLengthTextBuilder.append("米");
        }

        return truckLengthTextBuilder.toString();
    }

    /**
     * 得到车型文案,以/分割
     */
    public static String getTruckTypeTextForShortcut(List<Pair<Integer, String>> truckTypeList) {

        // Joins each pair's text with "/". Unlike the length variant, entries are not checked for
        // empty text.
        if (CollectionUtil.isEmpty(truckTypeList)) {
            return "";
        }

        StringBuilder truckTypeTextBuilder = new StringBuilder();
        for (int i = 0; i < truckTypeList.size(); i++) {
            Pair<Integer, String> truckType = truckTypeList.get(i);
            if (!TextUtils.isEmpty(truckTypeTextBuilder)) {
                truckTypeTextBuilder.append("/");
            }
            truckTypeTextBuilder.append(truckType.second);
        }

        return truckTypeTextBuilder.toString();
    }


    /**
     * 根据已选择货源类型id 查找 对应的货源类型内容
     */
    public static String getCargoTypeTextForShortcut(String selectedTypeIds) {
        if (TextUtils.isEmpty(selectedTypeIds)) {
            return "";
        }

        StringBuilder selectedTypeTextBuilder = new StringBuilder();

        String[] selectIds = selectedTypeIds.split(",");
        for (String item : selectIds) {
            try {
                // Any exception drops that id, including a non-integer id or a missing entry whose
                // val cannot be read.
                int cargoTypeKey = Integer.parseInt(item);
                String cargoTypeVal = (String) PluginCargoConfiguration.cargoTypeApiForFindGoods().getAttrByKey(cargoTypeKey).val;
                if (!TextUtils.isEmpty(selectedTypeTextBuilder)) {
                    selectedTypeTextBuilder.append("/");
                }
                selectedTypeTextBuilder.append(cargoTypeVal);
            } catch (Exception e) {
                // do nothing int 数据必须合法，否则服务端数据有问题
            }
        }
        return selectedTypeTextBuilder.toString();
    }


    /**
     * 判断是否是自定义的货物重量，也就是不包含枚举里面的
     */
    public static boolean isCustomCargoWeight(String cargoWeightStr) {
        // Empty input, or a multi-value string containing ",", is not custom. A single key counts
        // as custom only when cargoWeightApi has no entry for it, such as a bracket range like
        // "[3-7]" that is not in the table.
        if (TextUtils.isEmpty(cargoWeightStr) || cargoWeightStr.contains(",")) {
            return false;
        }

        return PluginCargoConfiguration.cargoWeightApi().getAttrByKey(cargoWeightStr) == null;
    }
}
