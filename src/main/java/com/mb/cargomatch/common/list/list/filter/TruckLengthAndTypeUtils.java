/*
 * Turns truck length, truck type, loading mode and cargo filter picks into display text for filter
 * bars and shortcuts, and reports whether any filter is active. Picks arrive either as
 * comma-separated id strings or as lists. getTruckTypeList and getTruckLengthList parse the
 * strings into the lists that the list-based formatters and isHaveFilter read. Type names come
 * from the static truck type api built in the static initializer. Other names come from
 * PluginCargoConfiguration attribute apis or FilterDataHelper. Throughout, -1 means "no limit": it
 * is dropped, skipped, or replaced by default text. Length numbers pass through clearInvalidZero
 * before the meter string is appended.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.text.TextUtils;
import android.util.Pair;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.mb.cargomatch.common.utils.TruckConfiguration;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.host.api.cargo.metadata.Filter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval;

public class TruckLengthAndTypeUtils {
    /**
     * Splits stored length strings such as "4.2,9.6"; the display separator below joins the
     * rendered values instead.
     */
    public static final String TRUCK_LENGTH_SEPARATOR = ",";
    public static final String TRUCK_LENGTH_DISPLAY_SEPARATOR = "/";
    public static final String TRUCK_TYPE_SEPARATOR = ",";
    public static final String TRUCK_TYPE_DISPLAY_SEPARATOR = "/";
    /**
     * -1 marks "no limit" for lengths and types; the formatters skip it, or return default text
     * when it is the whole value or the last list entry.
     */
    public static final int TRUCK_LENGTH_NO_LIMIT = -1;
    public static final int TRUCK_TYPE_NO_LIMIT = -1;
    /**
     * Caps for short views: at most 3 type names and 4 length entries before an ellipsis is added.
     */
    private static final int VIEW_TRUCK_TYPE_COUNT = 3;
    private static final int VIEW_TRUCK_LENGTH_COUNT = 4;
    /**
     * Shared by every type formatter through getTruckTypeText; assigned in the static initializer,
     * so it is set before any static method runs, and replaced whenever initTruckTypeApi runs
     * again.
     */
    private static AttributeApi<Integer, String> sTruckTypeApi;

    static {
        initTruckTypeApi();
    }

    /**
     * Builds the lookup through TruckConfiguration with a filter that lists key 0 in ignoreKeys
     * and replaces the value of key -1 with the localized "type unspecified" string.
     */
    public static void initTruckTypeApi() {
        sTruckTypeApi = TruckConfiguration.truckTypeApi(new Filter<Integer, String>() {
            @Override
            public List<Integer> ignoreKeys() {
                return Collections.singletonList(0);
            }

            @Override
            public String modifyValue(Integer key, String value) {
                String result = value;
                if (((int) key) == TRUCK_TYPE_NO_LIMIT) {
                    // The string is read from the plugin context each time modifyValue runs rather
                    // than once when the filter is built.
                    result = PluginCargoContextUtil.get().getString(R.string.filter_truck_type_unspecified);
                }
                return result;
            }
        });
    }

    public static String getTruckTypeText(int key) {
        return getTruckTypeText(key, "");
    }

    /**
     * Returns defaultValue when the api gives no text for key; the one-argument form passes "",
     * which the formatters test with TextUtils.isEmpty to skip unknown types.
     */
    public static String getTruckTypeText(int key, String defaultValue) {
        return sTruckTypeApi.get(key, defaultValue);
    }

    /**
     * Only exactly -1 gives the "length unspecified" string; any other value is trimmed and
     * followed by the meter string, e.g. 13f gives "13" and 9.6f gives "9.6", each with the meter
     * text after it.
     */
    public static String getTruckLengthText(float length) {
        return -1 == length ? PluginCargoContextUtil.get().getString(R.string.filter_truck_length_unspecified) : clearInvalidZero(length) + PluginCargoContextUtil.get().getString(R.string.meter);
    }

    /**
     * 车辆类型 转成集合
     *
     * @param strTruckTypes 类型字符串,使用","分隔 如:1,2
     */
    public static List<Integer> getTruckTypeList(String strTruckTypes) {
        // Always returns a new mutable list; a null or empty input gives an empty one.
        List<Integer> listTruckTypes = new ArrayList<>();
        if (TextUtils.isEmpty(strTruckTypes)) {
            return listTruckTypes;
        }

        String[] truckTypes = strTruckTypes.split(TRUCK_TYPE_SEPARATOR);
        for (int index = 0; index < truckTypes.length; index++) {
            // -100 is the parse-failure sentinel, so "1,x,3" gives [1, 3]; an entry that really is
            // -100 is dropped the same way.
            int truckType = Numbers.parseIntegerSafely(truckTypes[index], -100);
            if (truckType != -100) {
                listTruckTypes.add(truckType);
            }
        }
        return listTruckTypes;
    }

    /**
     * With maxLength > 0 the list starts with a [0, maxLength) interval and -1 entries are
     * dropped. For example, "4.2,-1" with maxLength 6 gives [interval 0 to 6, 4.2], while with
     * maxLength 0 it gives [4.2, -1]. A null or empty string gives an empty list even when
     * maxLength is positive.
     */
    public static List<TruckLengthOpt> getTruckLengthList(String strLength, float maxLength) {
        List<TruckLengthOpt> listTruckLengths = new ArrayList<>();
        if (TextUtils.isEmpty(strLength)) {
            return listTruckLengths;
        }

        String[] truckLengths = strLength.split(TRUCK_LENGTH_SEPARATOR);
        if (maxLength > 0) {
            listTruckLengths.add(new TruckLengthOptInterval(0, maxLength, TruckLengthOptInterval.FLAG_LOWER_INCLUSIVE_UPPER_EXCLUSIVE));
        }
        for (int index = 0; index < truckLengths.length; index++) {
            // Unparseable parts come back as -100 and are skipped, as in getTruckTypeList.
            float value = Numbers.parseFloatSafely(truckLengths[index], -100);
            if (value == -100) {
                continue;
            }
            if (value == -1 && maxLength > 0) {
                continue;
            }
            listTruckLengths.add(new TruckLengthOptValue(value));
        }
        return listTruckLengths;
    }

    /**
     * Keeps only the option half of each picked pair and renders lengths, types and loading mode
     * through formatTruckAttr. Cargo tag names follow; the space between the two parts is added
     * only when both are non-empty.
     */
    @Deprecated
    public static String formatFilterInfo(PickResult pickResult) {
        String tmpTruckAttr;
        List<TruckLengthOpt> tmpTruckLengthList = new ArrayList<>();
        List<Pair<TruckLengthOpt, String>> truckLengths = pickResult.getTruckLengths();
        for (int i = 0; i < truckLengths.size(); i++) {
            tmpTruckLengthList.add(truckLengths.get(i).first);
        }
        List<Integer> tmpTruckTypeList = new ArrayList<>();
        List<Pair<Integer, String>> truckTypes = pickResult.getTruckTypes();
        for (int i = 0; i < truckTypes.size(); i++) {
            tmpTruckTypeList.add(truckTypes.get(i).first);
        }
        tmpTruckAttr = formatTruckAttr(tmpTruckLengthList, tmpTruckTypeList, pickResult.getLcl());
        String filterInfo;
        String cargoTagsStr = getCargoTagStr(pickResult.getCargoTags());
        if (!TextUtils.isEmpty(tmpTruckAttr) && !TextUtils.isEmpty(cargoTagsStr)) {
            filterInfo = tmpTruckAttr + " " + cargoTagsStr;
        } else {
            filterInfo = tmpTruckAttr + cargoTagsStr;
        }
        return filterInfo;
    }

    @Deprecated
    private static String getCargoTagStr(String strCargoTagstr) {
        // Returns "" for an empty value or a value that is exactly the no-limit tag key; a list
        // that merely contains that key is still resolved.
        if (TextUtils.isEmpty(strCargoTagstr) || String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(strCargoTagstr)) {
            return "";
        }
        StringBuilder cargoTagIDSbf = new StringBuilder();
        String[] cargoTagsGroup = strCargoTagstr.split(",");
        for (int i = 0; i < cargoTagsGroup.length; i++) {
            String cargoTagStr = cargoTagsGroup[i];
            // Any exception for one token, such as a non-numeric id, is swallowed so only that
            // token is skipped.
            try {
                int cargoTagIdInt = Integer.parseInt(cargoTagStr);
                AttributeBean cargoTag = PluginCargoConfiguration.tradeTypeApi().getAttrByKey(cargoTagIdInt);
                // Each name is preceded by a space, so two known ids "3,5" with names A and B give
                // " A B".
                cargoTagIDSbf.append(" ").append((String) cargoTag.val);
            } catch (Exception ne) {
            }
        }
        return cargoTagIDSbf.toString();
    }

    /**
     * Renders lengths and types in full (cap of 100 each) with "unspecified" defaults. The loading
     * mode name is then appended unless lclLevle equals the no-limit style key, joined by a space
     * only when both parts are non-empty.
     */
    public static String formatTruckAttr(List<TruckLengthOpt> lengthOpts, List<Integer> truckTypes, int lclLevle) {
        String tmpTruckAttr = formatTruckLengthAndType(lengthOpts, truckTypes, false, true);
        String truckLoadingMode = "";
        if (PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key != lclLevle) {
            // The bean is dereferenced without a null check, so lclLevle must be a key the truck
            // use style api knows.
            AttributeBean tmpTruckInfo = PluginCargoConfiguration.truckUseStyleApi().getAttrByKey(lclLevle);
            truckLoadingMode = (String) tmpTruckInfo.val;
        }
        String filterInfo;
        if (!TextUtils.isEmpty(tmpTruckAttr) && !TextUtils.isEmpty(truckLoadingMode)) {
            filterInfo = tmpTruckAttr + " " + truckLoadingMode;
        } else {
            filterInfo = tmpTruckAttr + truckLoadingMode;
        }
        return filterInfo;
    }

    /**
     * True as soon as one dimension holds a real choice; null lists and empty strings count as
     * unset.
     */
    public static boolean isHaveFilter(List<TruckLengthOpt> lengthOpts, List<Integer> truckTypes, int lclLevle, String cargoTags, String loadingTime, String cargoType, String cargoWeight) {
        boolean truckLengthIsHaveFilter = false;
        boolean truckTypeIsHaveFilter = false;
        if (lengthOpts != null) {
            for (TruckLengthOpt truckLengthOpt : lengthOpts) {
                // Only single values of 0 or more count. Interval options, such as the [0, max)
                // entry added by getTruckLengthList, never mark the length as filtered, and -1 is
                // excluded by the >= 0 test.
                if (truckLengthOpt instanceof TruckLengthOptValue && ((TruckLengthOptValue) truckLengthOpt).getValue() >= 0) {
                    truckLengthIsHaveFilter = true;
                    break;
                }
            }
        }
        if (truckTypes != null) {
            for (int truckType : truckTypes) {
                if (truckType >= 0) {
                    truckTypeIsHaveFilter = true;
                    break;
                }
            }
        }
        boolean lclIsHaveFilter = false;
        // Tested against the literal -1 here, while formatTruckAttr tests lclLevle against the
        // TRUCK_USE_STYLE_NO_LIMIT key.
        if (lclLevle != -1) {
            lclIsHaveFilter = true;
        }
        boolean hasCargoTagFilter = false;
        // A string dimension is filtered when non-empty and not exactly the decimal text of its
        // no-limit key, so a multi-value string such as "3,0" counts even if one part is that key.
        if (!TextUtils.isEmpty(cargoTags) && !String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(cargoTags)) {
            hasCargoTagFilter = true;
        }
        boolean hasLoadingTimeFilter = false;
        if (!TextUtils.isEmpty(loadingTime) && !String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key).equals(loadingTime)) {
            hasLoadingTimeFilter = true;
        }
        boolean hasCargoTypeFilter = false;
        if (!TextUtils.isEmpty(cargoType) && !String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key).equals(cargoType)) {
            hasCargoTypeFilter = true;
        }

        boolean hasCargoWeightFilter = false;
        if (!TextUtils.isEmpty(cargoWeight) && !String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key).equals(cargoWeight)) {
            hasCargoWeightFilter = true;
        }

        // Order of the flags does not matter; each check runs in full before the final OR.
        return truckLengthIsHaveFilter || truckTypeIsHaveFilter || lclIsHaveFilter || hasCargoTagFilter || hasLoadingTimeFilter || hasCargoTypeFilter || hasCargoWeightFilter;
    }

    /**
     * Same checks as the seven-argument form, plus cargoProperty tested against its own no-limit
     * key.
     */
    public static boolean isHaveFilter(List<TruckLengthOpt> lengthOpts,
                                       List<Integer> truckTypes,
                                       int lclLevle, String cargoTags,
                                       String loadingTime,
                                       String cargoType,
                                       String cargoWeight,
                                       String cargoProperty) {
        boolean truckLengthIsHaveFilter = false;
        boolean truckTypeIsHaveFilter = false;
        if (lengthOpts != null) {
            for (TruckLengthOpt truckLengthOpt : lengthOpts) {
                if (truckLengthOpt instanceof TruckLengthOptValue && ((TruckLengthOptValue) truckLengthOpt).getValue() >= 0) {
                    truckLengthIsHaveFilter = true;
                    break;
                }
            }
        }
        if (truckTypes != null) {
            for (int truckType : truckTypes) {
                if (truckType >= 0) {
                    truckTypeIsHaveFilter = true;
                    break;
                }
            }
        }
        boolean lclIsHaveFilter = false;
        if (lclLevle != -1) {
            lclIsHaveFilter = true;
        }
        boolean hasCargoTagFilter = false;
        if (!TextUtils.isEmpty(cargoTags) && !String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(cargoTags)) {
            hasCargoTagFilter = true;
        }
        boolean hasLoadingTimeFilter = false;
        if (!TextUtils.isEmpty(loadingTime) && !String.valueOf(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key).equals(loadingTime)) {
            hasLoadingTimeFilter = true;
        }
        boolean hasCargoTypeFilter = false;
        if (!TextUtils.isEmpty(cargoType) && !String.valueOf(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key).equals(cargoType)) {
            hasCargoTypeFilter = true;
        }

        boolean hasCargoWeightFilter = false;
        if (!TextUtils.isEmpty(cargoWeight) && !String.valueOf(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key).equals(cargoWeight)) {
            hasCargoWeightFilter = true;
        }

        boolean hasCargoPropertyFilter = false;
        if (!TextUtils.isEmpty(cargoProperty) && !String.valueOf(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key).equals(cargoProperty)) {
            hasCargoPropertyFilter = true;
        }

        return truckLengthIsHaveFilter || truckTypeIsHaveFilter || lclIsHaveFilter || hasCargoTagFilter || hasLoadingTimeFilter || hasCargoTypeFilter || hasCargoWeightFilter || hasCargoPropertyFilter;
    }

    /**
     * For the dynamic filter: true on the first non-null entry whose groupStringList is non-empty
     * and differs from the picker's NO_LIMIT_VALUE; a null or empty list gives false.
     */
    public static boolean isDynamicHaveFilter(List<ShortFilterResultInfo> bannerList) {

        if (CollectionUtil.isEmpty(bannerList)) {
            return false;
        }

        for (ShortFilterResultInfo info : bannerList) {
            if (info != null && !TextUtils.isEmpty(info.groupStringList)
                    && !DynamicTruckLengthAndTypePicker.NO_LIMIT_VALUE.equals(info.groupStringList)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Extends the three-argument formatTruckAttr with cargo tag names; getCargoTagStr is called
     * only for a non-empty value that is not the no-limit key.
     */
    @Deprecated
    public static String formatTruckAttr(List<TruckLengthOpt> lengthOpts, List<Integer> truckTypes, int lclLevle, String cargoTags) {
        String tmpTruckAttr = formatTruckAttr(lengthOpts, truckTypes, lclLevle);
        String cargoTagsStr = "";
        if (!TextUtils.isEmpty(cargoTags) && !String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(cargoTags)) {
            cargoTagsStr = getCargoTagStr(cargoTags);
        }
        String filterInfo;
        if (!TextUtils.isEmpty(tmpTruckAttr) && !TextUtils.isEmpty(cargoTagsStr)) {
            filterInfo = tmpTruckAttr + " " + cargoTagsStr;
        } else {
            filterInfo = tmpTruckAttr + cargoTagsStr;
        }
        return filterInfo;
    }

    /**
     * Short form: at most 4 lengths and 3 types, empty text for unset parts, and a space between
     * the two parts.
     */
    public static String formatTruckLengthAndType(List<TruckLengthOpt> lengthOpts, List<Integer> typeIDs) {
        return formatTruckLengthAndType(lengthOpts, typeIDs, true, false);
    }

    /**
     * As the two-argument form, but useCommaDivider selects a full-width comma instead of a space
     * between the length and type parts.
     */
    public static String formatTruckLengthAndType(List<TruckLengthOpt> lengthOpts, List<Integer> typeIDs, boolean useCommaDivider) {
        return formatTruckLengthAndType(lengthOpts, typeIDs, true, false, useCommaDivider);
    }

    public static String formatTruckLengthAndType(List<TruckLengthOpt> lengthOpts, List<Integer> typeIDs, boolean shortView, boolean needPreView, boolean useCommaDivider) {
        // 100 is the cap when shortView is false.
        int lengthMaxCount = 100;
        int typeMaxCount = 100;

        //简略展示只展示4个车长、3个车型
        if (shortView) {
            lengthMaxCount = VIEW_TRUCK_LENGTH_COUNT;
            typeMaxCount = VIEW_TRUCK_TYPE_COUNT;
        }

        //不限的时候默认展示不限
        String defLengthText = needPreView ? PluginCargoContextUtil.get().getString(R.string.filter_truck_length_unspecified) : "";
        String defTypeText = needPreView ? PluginCargoContextUtil.get().getString(R.string.filter_truck_type_unspecified) : "";

        // Both parts are built independently; either may be empty when needPreView is false.
        String truckLengthStr = formatTruckLengths(lengthOpts, lengthMaxCount, defLengthText);

        String truckTypesStr = formatTruckTypes(typeIDs, typeMaxCount, defTypeText);

        String result;
        // The divider is added only when both parts are non-empty, so a single part never carries
        // a stray separator.
        if (!TextUtils.isEmpty(truckLengthStr) && !TextUtils.isEmpty(truckTypesStr)) {
            if (useCommaDivider) {
                result = truckLengthStr + "，";
            } else {
                result = truckLengthStr + " ";
            }
        } else {
            result = truckLengthStr;
        }
        result += truckTypesStr;
        return result;
    }

    /**
     * Same as the five-argument form with a space divider. For example, lengths [9.6, 13] and
     * known types [1, 2] give "9.6/13" plus the meter string, a space, then the two type names
     * joined by "/".
     */
    public static String formatTruckLengthAndType(List<TruckLengthOpt> lengthOpts, List<Integer> typeIDs, boolean shortView, boolean needPreView) {
        int lengthMaxCount = 100;
        int typeMaxCount = 100;

        //简略展示只展示4个车长、3个车型
        if (shortView) {
            lengthMaxCount = VIEW_TRUCK_LENGTH_COUNT;
            typeMaxCount = VIEW_TRUCK_TYPE_COUNT;
        }

        //不限的时候默认展示不限
        String defLengthText = needPreView ? PluginCargoContextUtil.get().getString(R.string.filter_truck_length_unspecified) : "";
        String defTypeText = needPreView ? PluginCargoContextUtil.get().getString(R.string.filter_truck_type_unspecified) : "";

        String truckLengthStr = formatTruckLengths(lengthOpts, lengthMaxCount, defLengthText);

        String truckTypesStr = formatTruckTypes(typeIDs, typeMaxCount, defTypeText);

        String result;
        if (!TextUtils.isEmpty(truckLengthStr) && !TextUtils.isEmpty(truckTypesStr)) {
            result = truckLengthStr + " ";
        } else {
            result = truckLengthStr;
        }
        result += truckTypesStr;
        return result;
    }


    /**
     * An empty list, or one whose last id is -1, returns defText; otherwise the resolved names are
     * joined by "/" up to maxCount.
     */
    private static String formatTruckTypes(List<Integer> typeIDs, int maxCount, String defText) {
        if (CollectionUtil.isEmpty(typeIDs) || TRUCK_TYPE_NO_LIMIT == typeIDs.get(typeIDs.size() - 1)) {
            return defText;
        }

        StringBuilder truckTypeSbf = new StringBuilder();
        int addCount = 0;
        // The loop ends once maxCount names were added. Ids equal to -1 or with no text are
        // skipped and do not use a slot.
        for (int i = 0; i < typeIDs.size() && addCount != maxCount; i++) {
            if (TRUCK_TYPE_NO_LIMIT == typeIDs.get(i)) {
                continue;
            }
            String tmpTruckTypeDesc = getTruckTypeText(typeIDs.get(i));
            if (!TextUtils.isEmpty(tmpTruckTypeDesc)) {
                if (!TextUtils.isEmpty(truckTypeSbf)) {
                    truckTypeSbf.append(TRUCK_TYPE_DISPLAY_SEPARATOR);
                }
                truckTypeSbf.append(tmpTruckTypeDesc);
                addCount++;
            }
        }

        // Ids were given but none resolved to text, so the "other" string is returned instead of
        // defText.
        if (TextUtils.isEmpty(truckTypeSbf)) {
            return PluginCargoContextUtil.get().getString(R.string.other);
        }

        //超出数量时加省略号
        if (typeIDs.size() > maxCount && addCount == maxCount) {
            truckTypeSbf.append("...");
        }
        return truckTypeSbf.toString();
    }

    /**
     * Shows at most maxCount options joined by "/", adds "/..." when more exist, and appends the
     * meter string once at the end.
     */
    private static String formatTruckLengths(List<TruckLengthOpt> lengthOpts, int maxCount, String defText) {
        //不限的时候默认展示不限,可以不限定长
        if (CollectionUtil.isEmpty(lengthOpts) || lengthOpts.get(lengthOpts.size() - 1) instanceof TruckLengthOptValue && TRUCK_LENGTH_NO_LIMIT == ((TruckLengthOptValue) lengthOpts.get(lengthOpts.size() - 1)).getValue()) {
            return defText;
        }

        int count;

        // The cap counts list positions, so a -1 entry inside it still uses one of the slots.
        if (lengthOpts.size() > maxCount) {
            count = maxCount;
        } else {
            count = lengthOpts.size();
        }

        StringBuilder lengthSbf = new StringBuilder();

        for (int i = 0; i < count; i++) {
            // formatTruckLength trims -1f to "-1", which matches the no-limit text and is left
            // out.
            String tmpValStr = formatTruckLength(lengthOpts.get(i));
            if (String.valueOf(TRUCK_LENGTH_NO_LIMIT).equals(tmpValStr)) {
                continue;
            }
            if (!TextUtils.isEmpty(lengthSbf)) {
                lengthSbf.append(TRUCK_LENGTH_DISPLAY_SEPARATOR);
            }
            lengthSbf.append(tmpValStr);
        }

        //超出数量时加省略号
        if (lengthOpts.size() > maxCount) {
            // Example: [4.2, 6.8, 9.6, 13, 17.5] with maxCount 4 gives "4.2/6.8/9.6/13/..."
            // followed by the meter string.
            lengthSbf.append(TRUCK_LENGTH_DISPLAY_SEPARATOR).append("...");
        }

        return lengthSbf.append(PluginCargoContextUtil.get().getString(R.string.meter)).toString();
    }

    /**
     * @param needPreView 结果为空是否填充默认结果
     */
    public static String formatTruckLengthAndType(float truckMaxLength, String strTruckLength, String strTruckType, boolean needPreView) {
        // A positive truckMaxLength is shown first as "<" plus the float's default text, e.g. 6.8f
        // gives "<6.8", and takes one of the four length slots, leaving three for strTruckLength.
        String tmpMaxLength = "";
        String tmpTruckLength = "";
        String tmpPickResult = "";

        int truckLengthCount = VIEW_TRUCK_LENGTH_COUNT;
        if (truckMaxLength > 0) {
            tmpMaxLength = "<" + truckMaxLength;
            truckLengthCount = VIEW_TRUCK_LENGTH_COUNT - 1;
        }

        //不限的时候默认展示不限
        String defLengthText = needPreView ? PluginCargoContextUtil.get().getString(R.string.filter_truck_length_unspecified) : "";
        String defTypeText = needPreView ? PluginCargoContextUtil.get().getString(R.string.filter_truck_type_unspecified) : "";
        // Example: max 6.8, lengths "9.6,13" and types "1" give "<6.8/9.6/13" plus the meter
        // string, a space, then the name of type 1.
        tmpTruckLength = formatTruckLengths(strTruckLength, truckLengthCount, defLengthText);
        tmpPickResult = formatTruckTypes(strTruckType, VIEW_TRUCK_TYPE_COUNT, defTypeText);

        String result = tmpMaxLength;
        // With a max length but no length text, e.g. an empty length string and needPreView false,
        // the result starts "<6.8" with no meter suffix.
        if (!TextUtils.isEmpty(tmpMaxLength) && !TextUtils.isEmpty(tmpTruckLength))
            result += TRUCK_LENGTH_DISPLAY_SEPARATOR;
        result += tmpTruckLength;

        if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(tmpPickResult))
            result += " ";
        result += tmpPickResult;
        return result;
    }

    /**
     * String counterpart of the list formatter; only an empty value or exactly "-1" returns
     * defText, so "3,-1" still lists type 3.
     */
    private static String formatTruckTypes(String strTruckTypes, int maxCount, String defText) {
        if (TextUtils.isEmpty(strTruckTypes) || String.valueOf(TRUCK_TYPE_NO_LIMIT).equals(strTruckTypes)) {
            return defText;
        }

        String[] types = strTruckTypes.split(TRUCK_TYPE_SEPARATOR);
        StringBuilder truckTypeSbf = new StringBuilder();
        int addCount = 0;
        for (int i = 0; i < types.length && addCount != maxCount; i++) {
            if (String.valueOf(TRUCK_TYPE_NO_LIMIT).equals(types[i])) {
                continue;
            }
            // Each part is parsed by Numbers.parseIntegerSafely and looked up; parts with no type
            // text are skipped without using a slot.
            String tmpTruckTypeDesc = getTruckTypeText(Numbers.parseIntegerSafely(types[i]));
            if (!TextUtils.isEmpty(tmpTruckTypeDesc)) {
                if (!TextUtils.isEmpty(truckTypeSbf)) {
                    truckTypeSbf.append(TRUCK_TYPE_DISPLAY_SEPARATOR);
                }
                truckTypeSbf.append(tmpTruckTypeDesc);
                addCount++;
            }
        }

        // Parts were given but none resolved, so the "other" string is returned instead of
        // defText.
        if (TextUtils.isEmpty(truckTypeSbf)) {
            return PluginCargoContextUtil.get().getString(R.string.other);
        }

        //超出数量时加省略号
        if (types.length > maxCount && addCount == maxCount) {
            truckTypeSbf.append("...");
        }
        return truckTypeSbf.toString();
    }

    /**
     * 新动态筛选 结果页展示车型
     */
    public static String formatNewTruckTypes(String strTruckTypes, String defText) {
        // No cap and no ellipsis: every known type name is listed with spaces between. An empty
        // value or "-1" returns defText, and a value with no resolvable part returns the "other"
        // string.
        if (TextUtils.isEmpty(strTruckTypes) || String.valueOf(TRUCK_TYPE_NO_LIMIT).equals(strTruckTypes)) {
            return defText;
        }

        String[] types = strTruckTypes.split(TRUCK_TYPE_SEPARATOR);
        StringBuilder truckTypeSbf = new StringBuilder();
        for (int i = 0; i < types.length; i++) {

            if (String.valueOf(TRUCK_TYPE_NO_LIMIT).equals(types[i])) {
                continue;
            }
            String tmpTruckTypeDesc = getTruckTypeText(Numbers.parseIntegerSafely(types[i]));
            if (!TextUtils.isEmpty(tmpTruckTypeDesc)) {
                if (!TextUtils.isEmpty(truckTypeSbf)) {
                    //中间以空格区分
                    truckTypeSbf.append(" ");
                }
                truckTypeSbf.append(tmpTruckTypeDesc);
            }
        }

        if (TextUtils.isEmpty(truckTypeSbf)) {
            return PluginCargoContextUtil.get().getString(R.string.other);
        }

        return truckTypeSbf.toString();
    }

    /**
     * The whole string is trimmed before the no-limit check, so "-1" and "-1.0" both return
     * defText. Each part is trimmed too: "4.2,6.0,9.6,13" with maxCount 3 gives "4.2/6/9.6/..."
     * followed by the meter string.
     */
    private static String formatTruckLengths(String strLength, int maxCount, String defText) {
        //不限的时候默认展示不限,可以不限定长
        if (TextUtils.isEmpty(strLength) || String.valueOf(TRUCK_LENGTH_NO_LIMIT).equals(clearInvalidZero(strLength))) {
            return defText;
        }

        String[] length = strLength.split(TRUCK_LENGTH_SEPARATOR);
        int count;

        // Parts beyond maxCount are never read; -1 parts inside the cap are skipped but still
        // count.
        if (length.length > maxCount) {
            count = maxCount;
        } else {
            count = length.length;
        }

        StringBuilder lengthSbf = new StringBuilder();

        for (int i = 0; i < count; i++) {
            if (String.valueOf(TRUCK_LENGTH_NO_LIMIT).equals(clearInvalidZero(length[i]))) {
                continue;
            }
            if (!TextUtils.isEmpty(lengthSbf)) {
                lengthSbf.append(TRUCK_LENGTH_DISPLAY_SEPARATOR);
            }
            lengthSbf.append(clearInvalidZero(length[i]));
        }

        //超出数量时加省略号
        if (length.length > maxCount) {
            lengthSbf.append(TRUCK_LENGTH_DISPLAY_SEPARATOR).append("...");
        }

        return lengthSbf.append(PluginCargoContextUtil.get().getString(R.string.meter)).toString();
    }

    /**
     * 新动态筛选 结果页展示车长
     *
     * @param defText   结果为空时返回的结果
     */
    public static String formatNewTruckLengths(String strLength, String defText) {
        //不限的时候默认展示不限,可以不限定长
        if (TextUtils.isEmpty(strLength) || String.valueOf(TRUCK_LENGTH_NO_LIMIT).equals(clearInvalidZero(strLength))) {
            return defText;
        }

        // Unlike formatTruckLengths, every part is shown, joined by spaces, with no ellipsis and
        // no meter suffix; "9.60,13" gives "9.6 13". An empty value or "-1" returns defText
        // instead.
        String[] length = strLength.split(TRUCK_LENGTH_SEPARATOR);

        int count;
        count = length.length;

        StringBuilder lengthSbf = new StringBuilder();

        for (int i = 0; i < count; i++) {
            if (String.valueOf(TRUCK_LENGTH_NO_LIMIT).equals(clearInvalidZero(length[i]))) {
                continue;
            }
            if (!TextUtils.isEmpty(lengthSbf)) {
                //中间以空格区分
                lengthSbf.append(" ");
            }
            lengthSbf.append(clearInvalidZero(length[i]));
        }

        return lengthSbf.toString();
    }


    /**
     * An interval starting at 0 renders as "<upper", e.g. [0, 6.8) gives "<6.8"; other intervals
     * use toReportString. Any other option is cast to TruckLengthOptValue, so it must be one of
     * these two kinds.
     */
    public static String formatTruckLength(TruckLengthOpt lengthOpt) {
        String tmpStr;
        if (lengthOpt instanceof TruckLengthOptInterval) {
            TruckLengthOptInterval value = ((TruckLengthOptInterval) lengthOpt);
            if (value.getLower() == 0.0f) {
                tmpStr = "<" + clearInvalidZero(value.getUpper());
            } else {
                //使用报表格式
                tmpStr = value.toReportString();
            }
        } else {
            tmpStr = clearInvalidZero(((TruckLengthOptValue) lengthOpt).getValue());
        }
        return tmpStr;
    }

    /**
     * Single values match on float equality and intervals on equals; a value never matches an
     * interval.
     */
    public static boolean compareTruckLength(TruckLengthOpt a, TruckLengthOpt b) {
        if (a instanceof TruckLengthOptValue && b instanceof TruckLengthOptValue && ((TruckLengthOptValue) a).getValue() == ((TruckLengthOptValue) b).getValue()) {
            return true;
        }

        if (a instanceof TruckLengthOptInterval && b instanceof TruckLengthOptInterval) {
            return a.equals(b);
        }
        return false;
    }

    /**
     * Goes through String.valueOf, so 13f becomes "13.0" and then "13".
     */
    public static String clearInvalidZero(float value) {
        return clearInvalidZero(String.valueOf(value));
    }

    /**
     * Strings without a dot are returned unchanged, so "100" keeps its zeros. With a dot, trailing
     * zeros and then a bare trailing dot are removed: "12.50" gives "12.5" and "13.0" gives "13".
     * The value must be non-null.
     */
    public static String clearInvalidZero(String value) {

        if (!value.contains(".")) {
            return value;
        }

        // 删除尾部的"0+"字符，或连着的"."
        return value.replaceAll("0+?$", "").replaceAll("[.]$", "");
    }

    /**
     * Returns the truck use style name for filterValue; the bean is dereferenced without a null
     * check, so the key must be known to the api.
     */
    public static String getTruckLoadingModeTextForShortcut(int filterValue) {

        AttributeBean tmpTruckInfo = PluginCargoConfiguration.truckUseStyleApi().getAttrByKey(filterValue);

        return (String) tmpTruckInfo.val;
    }


    /**
     * 货重做了兼容（包括以上，以下，自定义，范围），捷径的展示比较特殊，不能用原来的方法
     */
    public static String getCargoWeightForShortcut(String showString) {
        // Splits on ","; a token the weight api knows by its string key uses that key's text. Any
        // other token is treated as a range: its first and last characters are dropped, then the
        // rest is split on "-".
        if (TextUtils.isEmpty(showString)) {
            return "";
        }

        StringBuilder resultBuilder = new StringBuilder();
        String[] cargoWeight = showString.split(TRUCK_TYPE_SEPARATOR);
        StringBuilder withoutSlash = new StringBuilder();
        String below = "";
        String above = "";
        // Only one below part and one above part are kept: a later token of either kind overwrites
        // an earlier one.
        for (int i = 0; i < cargoWeight.length; i++) {
            String tmpStr = cargoWeight[i];
            try {
                AttributeBean attributeBean = PluginCargoConfiguration.cargoWeightApi().getAttrByKey(tmpStr);
                if (attributeBean != null && !TextUtils.isEmpty((String) attributeBean.val)) {
                    String tmpShow = (String) attributeBean.val;
                    // The text is tested for 以下 before 以上, and 吨 is inserted before the matched
                    // word, e.g. 5以下 becomes 5吨以下.
                    if (tmpShow.contains("以下")) {
                        below = tmpShow.replace("以下", "吨以下");
                    } else if (tmpShow.contains("以上")) {
                        above = tmpShow.replace("以上", "吨以上");
                    } else {
                        if (!TextUtils.isEmpty(withoutSlash)) {
                            withoutSlash.append(",");
                        }
                        withoutSlash.append(tmpShow);
                    }
                } else {
                    //范围
                    tmpStr = tmpStr.substring(1, tmpStr.length() - 1);
                    // A token too short to trim, or whose inner text has no "-" so that split[1]
                    // is missing, throws and is skipped by the catch below.
                    String[] split = tmpStr.split("-");
                    if ("0".equals(split[0])) {
                        below = split[1] + "吨以下";
                    } else if ("1000".equals(split[1])) {
                        above = split[0] + "吨以上";
                    } else {
                        if (!TextUtils.isEmpty(withoutSlash)) {
                            withoutSlash.append(",");
                        }
                        withoutSlash.append(tmpStr);
                    }
                }
            } catch (Exception ne) {
                //类型转换出错
            }
        }
        // Output order is below, then the middle list with one 吨 suffix, then above, joined by
        // ","; inner texts 0-5, 5-10 and 20-1000 give 5吨以下,5-10吨,20吨以上.
        if (!TextUtils.isEmpty(below)) {
            resultBuilder.append(below);
        }
        if (!TextUtils.isEmpty(withoutSlash)) {
            if (!TextUtils.isEmpty(resultBuilder)) {
                resultBuilder.append(",");
            }
            resultBuilder.append(withoutSlash);
            resultBuilder.append("吨");
        }
        if (!TextUtils.isEmpty(above)) {
            if (!TextUtils.isEmpty(resultBuilder)) {
                resultBuilder.append(",");
            }
            resultBuilder.append(above);
        }

        return resultBuilder.toString();

    }

    /**
     * 体积做了兼容（包括以上，以下，自定义，范围），捷径的展示比较特殊，不能用原来的方法
     */
    public static String getCargoVolumeForShortcut(String showString) {
        // Same flow as getCargoWeightForShortcut, but against the volume api and with 立方 in place
        // of 吨.
        if (TextUtils.isEmpty(showString)) {
            return "";
        }

        StringBuilder resultBuilder = new StringBuilder();
        String[] cargoVolume = showString.split(TRUCK_TYPE_SEPARATOR);
        StringBuilder withoutSlash = new StringBuilder();
        String below = "";
        String above = "";
        for (int i = 0; i < cargoVolume.length; i++) {
            String tmpStr = cargoVolume[i];
            try {
                AttributeBean attributeBean = PluginCargoConfiguration.cargoVolumeApi().getAttrByKey(tmpStr);
                if (attributeBean != null && !TextUtils.isEmpty((String) attributeBean.val)) {
                    String tmpShow = (String) attributeBean.val;
                    // As for weight, 以下 is tested before 以上, and a later below or above token
                    // replaces an earlier one.
                    if (tmpShow.contains("以下")) {
                        below = tmpShow.replace("以下", "立方以下");
                    } else if (tmpShow.contains("以上")) {
                        above = tmpShow.replace("以上", "立方以上");
                    } else {
                        if (!TextUtils.isEmpty(withoutSlash)) {
                            withoutSlash.append(",");
                        }
                        withoutSlash.append(tmpShow);
                    }
                } else {
                    //范围  ||| 自定义
                    tmpStr = tmpStr.substring(1, tmpStr.length() - 1);
                    String[] split = tmpStr.split("-");
                    if ("0".equals(split[0])) {
                        below = split[1] + "立方以下";
                    } else if ("1000".equals(split[1])) {
                        above = split[0] + "立方以上";
                    } else {
                        if (!TextUtils.isEmpty(withoutSlash)) {
                            withoutSlash.append(",");
                        }
                        withoutSlash.append(tmpStr);
                    }
                }
            } catch (Exception ne) {
                //类型转换出错
            }
        }
        // Order is below, then the middle list with one 立方 suffix, then above, joined by ",".
        if (!TextUtils.isEmpty(below)) {
            resultBuilder.append(below);
        }
        if (!TextUtils.isEmpty(withoutSlash)) {
            if (!TextUtils.isEmpty(resultBuilder)) {
                resultBuilder.append(",");
            }
            resultBuilder.append(withoutSlash);
            resultBuilder.append("立方");
        }
        if (!TextUtils.isEmpty(above)) {
            if (!TextUtils.isEmpty(resultBuilder)) {
                resultBuilder.append(",");
            }
            resultBuilder.append(above);
        }

        return resultBuilder.toString();

    }


    /**
     * Parses each ","-separated id as an int and joins the loading time names with "/";
     * non-numeric ids and ids with no bean are skipped.
     */
    public static String getLoadingTimeForShortcut(String loadingTime) {

        if (TextUtils.isEmpty(loadingTime)) {
            return "";
        }

        String[] loadingTimeGroup = loadingTime.split(",");

        StringBuilder loadingTimeStrBuffer = new StringBuilder();

        for (int i = 0; i < loadingTimeGroup.length; i++) {
            String loadingTimeStr = loadingTimeGroup[i];
            // Only NumberFormatException is caught here, so any other failure during the lookup
            // reaches the caller.
            try {
                int loadingTimeId = Integer.parseInt(loadingTimeStr);
                AttributeBean attributeBean = PluginCargoConfiguration.loadingTimeApi().getAttrByKey(loadingTimeId);
                if (attributeBean == null) {
                    continue;
                }
                String tmpTimeStr = (String) attributeBean.val;
                if (!TextUtils.isEmpty(loadingTimeStrBuffer)) {
                    loadingTimeStrBuffer.append("/");
                }
                loadingTimeStrBuffer.append(tmpTimeStr);
            } catch (NumberFormatException ne) {
                //解析失败时跳过
            }
        }

        return loadingTimeStrBuffer.toString();
    }


    /**
     * Uses only the display text of each pair, removes 米 from it and appends a single 米 at the
     * end; "9.6米" and "13米" give "9.6/13米".
     */
    public static String getTruckLengthTextForShortcut(List<Pair<TruckLengthOpt, String>> truckLengthOpts) {


        if (CollectionUtil.isEmpty(truckLengthOpts)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < truckLengthOpts.size(); i++) {
            Pair<TruckLengthOpt, String> option = truckLengthOpts.get(i);
            // Pairs with empty text are skipped, and a list that is all empty text gives "" with
            // no 米 suffix.
            if (!TextUtils.isEmpty(option.second)) {
                if (!TextUtils.isEmpty(builder)) {
                    builder.append("/");
                }
                builder.append(option.second.replace("米", ""));
            }
        }

        if (!TextUtils.isEmpty(builder)) {
            builder.append("米");
        }

        return builder.toString();
    }

    /**
     * Joins each pair's display text with "/"; unlike the length form, empty text is not skipped.
     */
    public static String getTruckTypeTextForShortcut(List<Pair<Integer, String>> truckTypeOpts) {
        if (CollectionUtil.isEmpty(truckTypeOpts)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < truckTypeOpts.size(); i++) {
            Pair<Integer, String> option = truckTypeOpts.get(i);
            if (!TextUtils.isEmpty(builder)) {
                builder.append("/");
            }
            builder.append(option.second);
        }
        return builder.toString();
    }


    /**
     * Parses each id and joins names from the find-goods cargo type api with "/"; any exception
     * for a token, including a non-numeric id, skips only that token.
     */
    public static String getCargoTypeTextForShortcut(String cargoTypes) {
        if (TextUtils.isEmpty(cargoTypes)) {
            return "";
        }

        String[] cargoTypeStrArr = cargoTypes.split(",");

        StringBuilder cargoTypeSbf = new StringBuilder();
        for (int i = 0; i < cargoTypeStrArr.length; i++) {
            String tmpCargoTypeStr = cargoTypeStrArr[i];
            try {
                int cargoTypeId = Integer.parseInt(tmpCargoTypeStr);
                String tmpCargoTypeName = (String) PluginCargoConfiguration.cargoTypeApiForFindGoods().getAttrByKey(cargoTypeId).val;
                if (!TextUtils.isEmpty(cargoTypeSbf)) {
                    cargoTypeSbf.append("/");
                }
                cargoTypeSbf.append(tmpCargoTypeName);
            } catch (Exception ne) {
                //生成货类捷径的时候出错
            }
        }
        return cargoTypeSbf.toString();
    }

    /**
     * Matches each ","-separated token against the dictionary that FilterDataHelper returns for
     * "subscribe_cargolist", comparing keys as strings. Unmatched tokens are left out, and matched
     * names are joined by "/".
     */
    public static String getCargoPropertyForShortcut(String cargoProperty) {

        if (TextUtils.isEmpty(cargoProperty)) {
            return "";
        }

        /**
         * 适用货类属性以后台下发字典为准
         */
        List<FilterItemData> itemDataList = FilterDataHelper.INSTANCE.getCargoAttributionList("subscribe_cargolist");

        // Rebuilt on every call by copying the key and value of each dictionary item into an
        // AttributeBean.
        List<AttributeBean> cargoAttributeOption = new ArrayList<>();

        if (itemDataList.size() > 0) {
            for (int i = 0; i < itemDataList.size(); i++) {
                AttributeBean bean = new AttributeBean(itemDataList.get(i).key, itemDataList.get(i).value);
                cargoAttributeOption.add(bean);
            }

        }

        String[] showcargoPropertyStrArr = cargoProperty.split(",");

        StringBuilder showCargoPropertySbf = new StringBuilder();
        for (int i = 0; i < showcargoPropertyStrArr.length; i++) {
            String tmpCargoPropertyStr = showcargoPropertyStrArr[i];
            try {
                String attributeName = null;
                // Linear scan in which the first matching key wins, so a duplicated key resolves
                // to its earlier entry.
                for (int j = 0; j < cargoAttributeOption.size(); j++) {
                    if (cargoAttributeOption.get(j).key != null && ((String) cargoAttributeOption.get(j).key).equals(tmpCargoPropertyStr)) {
                        attributeName = (String) cargoAttributeOption.get(j).val;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(attributeName)) {
                    if (!TextUtils.isEmpty(showCargoPropertySbf)) {
                        showCargoPropertySbf.append("/");
                    }
                    showCargoPropertySbf.append(attributeName);
                }
            } catch (Exception ne) {
                //生成货物属性捷径的时候出错
            }
        }
        return showCargoPropertySbf.toString();
    }


    /**
     * 用于判断是否是自定义
     */
    public static boolean isCustomCargoWeight(String filterValue) {
        // A single value that the weight api does not know counts as custom; empty input, a
        // multi-value string, or a preset key returns false.
        if (TextUtils.isEmpty(filterValue)) {
            return false;
        }

        if (filterValue.contains(",")) {
            return false;
        }
        //不在预设选项中即为自定义
        AttributeBean attributeBean = PluginCargoConfiguration.cargoWeightApi().getAttrByKey(filterValue);
        if (attributeBean != null) {
            return false;
        }

        return true;
    }

    /**
     * Same rule as isCustomCargoWeight, checked against the volume api.
     */
    public static boolean isCustomCargoVolume(String filterValue) {
        if (TextUtils.isEmpty(filterValue)) {
            return false;
        }

        if (filterValue.contains(",")) {
            return false;
        }
        AttributeBean attributeBean = PluginCargoConfiguration.cargoVolumeApi().getAttrByKey(filterValue);
        if (attributeBean != null) {
            return false;
        }

        return true;
    }
}
