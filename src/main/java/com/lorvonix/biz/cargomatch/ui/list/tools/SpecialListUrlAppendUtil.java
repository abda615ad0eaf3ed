/*
 * Builds a list-page Uri by adding filter query parameters to a copy of a given Uri. getBuilder
 * wraps uri.buildUpon(), each append method adds one parameter and returns the same object so
 * calls chain, and build() produces the result. Every append method returns without writing when
 * its input is null or empty, so callers can pass unselected filters without checking them first.
 * Number lists are turned into lists of strings and serialized with JsonUtil.toJson as the
 * parameter value. Uri.Builder appends rather than replaces, so appending the same filter twice
 * yields two parameters with the same name.
 */
package com.lorvonix.biz.cargomatch.ui.list.tools;

import android.net.Uri;

import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialListUrlAppendUtil {
    /**
     * Holds every parameter appended so far; build() can be called more than once, and each Uri
     * reflects the parameters added up to that moment.
     */
    private Uri.Builder mUriBuilder;

    public static SpecialListUrlAppendUtil getBuilder(Uri uri) {
        SpecialListUrlAppendUtil specialListUrlAppendUtil = new SpecialListUrlAppendUtil(uri);
        return specialListUrlAppendUtil;
    }

    private SpecialListUrlAppendUtil(Uri uri) {
        mUriBuilder = uri.buildUpon();
    }

    public SpecialListUrlAppendUtil appendStartCityCodes(List<Integer> cityCodes) {
        if (CollectionUtil.isEmpty(cityCodes)) {
            return this;
        }

        // City codes become strings before serialization, so [110000, 120000] is written with the
        // string elements "110000" and "120000" rather than as numbers.
        final List<String> codeStrList = new ArrayList<>();
        for (Integer code : cityCodes) {
            codeStrList.add(String.valueOf(code));
        }

        mUriBuilder.appendQueryParameter("startCityCodes", JsonUtil.toJson(codeStrList));
        return this;
    }

    public SpecialListUrlAppendUtil appendStartDistance(int startDistance) {
        // -1 表示未选择距离
        if (startDistance == -1) {
            return this;
        }

        // Any value other than -1, including 0, is sent; 50 becomes a one-element list holding
        // "50", which keeps the same list shape as the city parameters.
        final List<String> distanceList = new ArrayList<>();
        distanceList.add(String.valueOf(startDistance));

        mUriBuilder.appendQueryParameter("startDistances", JsonUtil.toJson(distanceList));
        return this;
    }

    public SpecialListUrlAppendUtil appendEndCity(List<Integer> endCity) {
        if (CollectionUtil.isEmpty(endCity)) {
            return this;
        }

        final List<String> codeStrList = new ArrayList<>();
        for (Integer code : endCity) {
            codeStrList.add(String.valueOf(code));
        }

        mUriBuilder.appendQueryParameter("endCityCodes", JsonUtil.toJson(codeStrList));
        return this;
    }

    public SpecialListUrlAppendUtil appendTruckLength(TruckLength truckLengthList) {
        if (truckLengthList == null) {
            return this;
        }

        // 车长列表为空时，不上报参数
        if (CollectionUtil.isEmpty(truckLengthList.getPoints())) {
            return this;
        }

        // String.valueOf on a Float keeps the decimal part, so 4.2 gives "4.2" and 13 gives
        // "13.0".
        final List<String> truckLengthStrList = new ArrayList<>();
        for (Float truckLength : truckLengthList.getPoints()) {
            truckLengthStrList.add(String.valueOf(truckLength));
        }

        mUriBuilder.appendQueryParameter("truckLength", JsonUtil.toJson(truckLengthStrList));
        return this;
    }

    public SpecialListUrlAppendUtil appendTruckLength(TruckLengthResult truckLengthResult) {
        if (truckLengthResult == null) {
            return this;
        }

        // 车长列表为空时，不上报参数
        if (CollectionUtil.isEmpty(truckLengthResult.truckLengthList)) {
            return this;
        }

        // Unlike the TruckLength overload, this list is serialized as it is, without the
        // per-element string conversion; both overloads write the same "truckLength" name.
        mUriBuilder.appendQueryParameter("truckLength", JsonUtil.toJson(truckLengthResult.truckLengthList));
        return this;
    }

    public SpecialListUrlAppendUtil appendTruckType(List<Integer> truckTypeList) {
        if (CollectionUtil.isEmpty(truckTypeList)) {
            return this;
        }

        final List<String> truckTypeStrList = new ArrayList<>();
        for (Integer truckType : truckTypeList) {
            truckTypeStrList.add(String.valueOf(truckType));
        }

        mUriBuilder.appendQueryParameter("truckType", JsonUtil.toJson(truckTypeStrList));
        return this;
    }

    public SpecialListUrlAppendUtil appendTruckType(TruckTypeResult truckTypeResult) {
        if (truckTypeResult == null) {
            return this;
        }

        // 车型列表为空时，不上报参数
        if (CollectionUtil.isEmpty(truckTypeResult.truckTypeList)) {
            return this;
        }

        // Serialized as it is, like the TruckLengthResult overload, under the same "truckType"
        // name as the List<Integer> overload.
        mUriBuilder.appendQueryParameter("truckType", JsonUtil.toJson(truckTypeResult.truckTypeList));
        return this;
    }

    public Uri build() {
        return mUriBuilder.build();
    }
}
