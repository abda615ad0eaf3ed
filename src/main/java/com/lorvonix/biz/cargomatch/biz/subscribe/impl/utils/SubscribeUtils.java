/*
 * Builds route display text from place codes, which arrive as ints, comma-separated strings or
 * string lists. PlaceManager turns the codes into names. A start and an end are joined by an
 * arrow, drawn either as an image span over a "/" placeholder or as plain text. formatPlace
 * resolves each code to a short name, skips codes it cannot resolve and joins the names with "/".
 * placeCodeStrToList and the converList methods convert between comma-separated strings and lists.
 * Empty input gives "" for names and null for lists or joined strings.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.VerticalImageSpan;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscribeUtils {
    /**
     * 格式化始发和目的地
     */
    public static SpannableStringBuilder formatLine(Context context, int startPlaceCode, int endPlaceCode) {
        PlaceManager placeManager = PlaceManager.getInstance(context);
        // The second argument puts a space between the parts of the full city name.
        String startPlace = placeManager.getFullCityNameByCode(startPlaceCode, " ");
        String endPlace = placeManager.getFullCityNameByCode(endPlaceCode, " ");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(startPlace).append(" ");
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_go);
        // An ImageSpan takes its size from the drawable's bounds, so they are set to the icon's
        // intrinsic size here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image covers the "/" character, so the plain text reads "Start / End" while the
        // arrow icon is drawn over the slash. EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge outside the span.
        SpannableString spanString = new SpannableString("/");
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        spanString.setSpan(imageSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanString).append(" ").append(endPlace);
        return builder;
    }

    /**
     * 格式化始发和目的地
     */
    public static SpannableStringBuilder formatLineAddIcon(Context context, String startPlace, String endPlace) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(startPlace).append(" ");
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_go);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString spanString = new SpannableString("/");
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        spanString.setSpan(imageSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanString).append(" ").append(endPlace);
        return builder;
    }

    /**
     * 格式化始发和目的地
     */
    public static SpannableStringBuilder formatPopLineShow(Context context, String startPlace, String endPlace, float drawableWidth, boolean showRedDrawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(startPlace).append(" ");
        // A true showRedDrawable selects icon_arrow_empty; false selects icon_arrow_grey.
        Drawable drawable = ContextCompat.getDrawable(context, showRedDrawable ? R.drawable.icon_arrow_empty : R.drawable.icon_arrow_grey);
        // The width comes from the caller in dp and the height is fixed at 4dp. For example,
        // drawableWidth 20 draws a 20dp by 4dp arrow, converted to pixels by ConvertUtil.dp2px.
        drawable.setBounds(0, 0, ConvertUtil.dp2px(drawableWidth), ConvertUtil.dp2px(4.0F));
        SpannableString spanString = new SpannableString("/");
        VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
        spanString.setSpan(imageSpan, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanString).append(" ").append(endPlace);
        return builder;
    }

    /**
     * 格式化始发和目的地
     */
    public static SpannableStringBuilder formatLine(Context context, List<String> startPlaceCode,
                                                    List<String> endPlaceCode) {
        // String codes are first converted to ints by ListConvertHelper and then resolved by the
        // List<Integer> formatPlace.
        String startPlace = formatPlace(context, ListConvertHelper.INSTANCE.convertString2Int(startPlaceCode));
        String endPlace = formatPlace(context, ListConvertHelper.INSTANCE.convertString2Int(endPlaceCode));
        return formatStartAndEndPlaces(startPlace, endPlace);
    }


    /**
     * 格式化始发和目的地
     */
    public static SpannableStringBuilder formatLine(Context context, String startPlaceCode, String endPlaceCode) {
        String startPlace = formatPlace(context, startPlaceCode);
        String endPlace = formatPlace(context, endPlaceCode);
        return formatStartAndEndPlaces(startPlace, endPlace);
    }

    private static SpannableStringBuilder formatStartAndEndPlaces(String startPlace, String endPlace) {
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(startPlace)
                .append("  →  ")
                .append(endPlace);
        return builder;
    }

    /**
     * Returns a plain String with an ASCII "->" and no spaces, as in "A->B".
     */
    public static String formatLineString(Context context, String startPlaceCode, String endPlaceCode) {
        String startPlace = formatPlace(context, startPlaceCode);
        String endPlace = formatPlace(context, endPlaceCode);
        StringBuilder builder = new StringBuilder();
        builder.append(startPlace).append("->").append(endPlace);
        return builder.toString();
    }

    /**
     * 格式化地址
     */
    public static String formatPlace(Context context, String placeCodeStr) {
        // Returns "" directly for null or empty input, before any parsing.
        if (TextUtils.isEmpty(placeCodeStr)) {
            return "";
        }
        return formatPlace(context, placeCodeStrToList(placeCodeStr));
    }

    /**
     * 格式化地址
     */
    public static String formatPlace(Context context, List<Integer> placeCodeList) {
        if (CollectionUtil.isEmpty(placeCodeList)) {
            return "";
        }
        StringBuilder pathBuilder = new StringBuilder();
        for (Integer integer : placeCodeList) {
            Place place = null;
            // An exception from getPlace is printed and the code is then treated like an unknown
            // one.
            try {
                place = PlaceManager.getInstance(context).getPlace(integer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (place == null) {
                continue;
            }
            // The separator goes only before later names, so codes resolving to "X", an unknown
            // code and "Y" give "X/Y" with no doubled slash.
            if (!TextUtils.isEmpty(pathBuilder)) {
                pathBuilder.append("/");
            }
            pathBuilder.append(place.getShortName());
        }
        return pathBuilder.toString();
    }

    /**
     * 将逗号分隔的地址编码解析为列表
     */
    public static List<Integer> placeCodeStrToList(String placeCodeStr) {
        if (TextUtils.isEmpty(placeCodeStr)) {
            return null;
        }
        // An entry that is not an integer is skipped. For example, "110000,abc,120000" gives
        // [110000, 120000], and the empty middle entry of "1,,2" is dropped.
        String[] placeCodeArray = placeCodeStr.split(",");
        List<Integer> placeCodeList = new ArrayList<>();
        for (int j = 0; j < placeCodeArray.length; j++) {
            // -1 marks a failed parse, so a literal "-1" entry is dropped as well.
            int code = -1;
            try {
                code = Integer.parseInt(placeCodeArray[j]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (code != -1) {
                placeCodeList.add(code);
            }
        }
        // May be an empty list when no entry parses (for example "abc"), whereas empty input
        // returns null.
        return placeCodeList;
    }

    /**
     * 将列表拼接为逗号分隔的字符串
     */
    public static String converListToStr(List<String> list) {
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // A comma goes before every element except the first, so ["a","b"] gives "a,b". A null
            // element is appended as the text "null".
            stringBuilder.append(i == 0 ? "" : ",").append(list.get(i));
        }
        return stringBuilder.toString();
    }

    /**
     * 将列表拼接为逗号分隔的字符串
     */
    public static String converListIntegerToStr(List<Integer> list) {
        // Null or empty input returns null rather than "", just as converListToStr does.
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(i == 0 ? "" : ",").append(list.get(i));
        }
        return stringBuilder.toString();
    }
}
