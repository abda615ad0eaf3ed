/*
 * Turns a cargo-detail URI into an Intent. It reads the cargo id, channel and tracking values from
 * the query, asks CargoIntentAdapter for the base Intent, and then attaches more extras. Refer
 * page, tab and floor can each arrive under several spellings of the key; the first non-empty one
 * wins. The same values are appended under fixed lower-case names to a copy of the URI, which is
 * stored as KEY_ORIGIN_URL. A "scene" value kept in shared preferences is added to that copy and
 * then cleared, so the first parse that finds a stored scene uses it up.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.scheme.SchemeParser;

import java.util.Set;

/**
 * 货源详情
 */
public class CargoParser implements SchemeParser {
    /**
     * "id" is read first; "cargoId" is used only when "id" is absent or empty.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_BACKUP_ID = "cargoId";
    private static final String KEY_CHANNEL = "channel";
    public static final String KEY_REFER = "refer";
    public static final String KEY_FROM = "from";
    public static final String KEY_CASEID = "caseId";
    public static final String KEY_TRACE_FROM = "traceFrom";
    public static final String KEY_PREC = "pRec";
    public static final String KEY_TI = "ti";
    public static final String KEY_REFER_PAGENAME = "referPageName";

    public static final String KEY_FAMILIAR = "isFamiliar";

    public static final String KEY_SHOW_SHARE = "isShowShare";

    public static final String KEY_RECOMMEND_SOURCE = "recommend_source";

    public static final String KEY_ENTRACE = "entrance";
    public static final String KEY_NOTIFICATION_TYPE = "notificationType";
    public static final String KEY_JUMPSCHEME = "jumpScheme";
    /**
     * Extra key for the URI after the refer and scene parameters below have been appended to it,
     * stored as a Uri extra.
     */
    public static final String KEY_ORIGIN_URL = "KEY_ORIGIN_URL";

    public static final int VALUE_IS_FAMILIAR = 1;

    @Override
    public Intent parse(Context context, Uri uri) {
        // The names are collected once and passed to the helpers, so each helper reads only keys
        // that are really in the URI.
        Set<String> keys = uri.getQueryParameterNames();
        // Stays 0 when neither key has a value. For example, ?cargoId=42 gives 42, and
        // ?id=7&cargoId=42 gives 7.
        long cargoId = 0;
        if (!TextUtils.isEmpty(uri.getQueryParameter(KEY_ID))) {
            cargoId = Long.parseLong(uri.getQueryParameter(KEY_ID));
        } else if (!TextUtils.isEmpty(uri.getQueryParameter(KEY_BACKUP_ID))) {
            cargoId = Long.parseLong(uri.getQueryParameter(KEY_BACKUP_ID));
        }
        int channel = Numbers.parseIntegerSafely(uri.getQueryParameter(KEY_CHANNEL));
        String referPage = getReferPage(keys, uri);
        String referTab = getReferTab(keys, uri);
        String referFloor = getReferFloor(keys, uri);
        String entrance = uri.getQueryParameter(KEY_ENTRACE);
        String jumpScheme = uri.getQueryParameter(KEY_JUMPSCHEME);
        String traceFrom = uri.getQueryParameter(KEY_TRACE_FROM);
        String pRec = uri.getQueryParameter(KEY_PREC);
        String ti = uri.getQueryParameter(KEY_TI);
        String recommendSource = uri.getQueryParameter(KEY_RECOMMEND_SOURCE);
        // Gives false when the key is missing.
        boolean isShowShare = uri.getBooleanQueryParameter(KEY_SHOW_SHARE, false);

        // The base Intent gets the id, pRec, channel and resolved refer values; the extras below
        // are added on top of it.
        Intent intent = CargoIntentAdapter.get().cargo(context, cargoId, pRec, channel, referPage, referTab, referFloor);

        // Set only when one of the four refer spellings gave a non-empty value.
        if (!TextUtils.isEmpty(referPage)) {
            intent.putExtra(KEY_REFER_PAGENAME, referPage);
        }

        if (!TextUtils.isEmpty(jumpScheme)) {
            intent.putExtra(KEY_JUMPSCHEME, jumpScheme);
        }

        if (!TextUtils.isEmpty(entrance)) {
            // Stored under "detailFromWhere" as a boxed Integer, not as the raw string.
            intent.putExtra("detailFromWhere", Integer.valueOf(entrance));
        }

        if (!TextUtils.isEmpty(ti)) {
            intent.putExtra(KEY_TI, ti);
        }

        // Always written, even when isFamiliar is absent, as whatever parseIntegerSafely returns
        // for it.
        intent.putExtra(KEY_FAMILIAR, Integer.valueOf(Numbers.parseIntegerSafely(uri.getQueryParameter(KEY_FAMILIAR))));
        // These extras are put even when the parameter is absent, so the receiver finds the key
        // with a null String value.
        intent.putExtra(KEY_FROM, uri.getQueryParameter(KEY_FROM));
        intent.putExtra(KEY_CASEID, uri.getQueryParameter(KEY_CASEID));
        intent.putExtra(KEY_TRACE_FROM, traceFrom);
        intent.putExtra(KEY_SHOW_SHARE, isShowShare);
        intent.putExtra(KEY_RECOMMEND_SOURCE, recommendSource);

        // buildUpon keeps every original parameter. A value is appended only when that exact
        // lower-case key is not already present and the value is non-empty. For example,
        // ?refer=home appends referpage=home and source=home, while ?referpage=home appends only
        // source=home.
        Uri.Builder originUrlBuilder = uri.buildUpon();
        addParamIfNotContain(keys, "referpage", referPage, originUrlBuilder);
        addParamIfNotContain(keys, "source", referPage, originUrlBuilder);
        addParamIfNotContain(keys, "refertab", referTab, originUrlBuilder);
        addParamIfNotContain(keys, "listenOrderFloorName", referFloor, originUrlBuilder);

        // Reads DETAIL_SCENE from the SCENE store, with an empty default.
        String scene = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "SCENE", "DETAIL_SCENE", "");
        if (!StringUtil.isEmpty(scene)) {
            addParamIfNotContain(keys, "scene", scene, originUrlBuilder);
            // The stored scene is reset to empty even when the URI already had its own "scene" key
            // and nothing was appended.
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SCENE", "DETAIL_SCENE", "");
        }

        intent.putExtra(KEY_ORIGIN_URL, originUrlBuilder.build());

        return intent;
    }

    /**
     * getQueryParameter is case-sensitive, so each spelling is tried on its own. An empty value
     * falls through to the next spelling, and null comes back when all four are empty or missing.
     */
    private String getReferPage(Set<String> keys, Uri uri) {
        // 前面的优先级高，用户就算 refer 写为 undefined 也返回 undefined
        String refer = getParamIfContain(uri, keys, KEY_REFER);
        if (!TextUtils.isEmpty(refer)) {
            return refer;
        }
        String referPage = getParamIfContain(uri, keys, "referPage");
        if (!TextUtils.isEmpty(referPage)) {
            return referPage;
        }
        String referpage = getParamIfContain(uri, keys, "referpage");
        if (!TextUtils.isEmpty(referpage)) {
            return referpage;
        }
        String referPageName = getParamIfContain(uri, keys, KEY_REFER_PAGENAME);
        if (!TextUtils.isEmpty(referPageName)) {
            return referPageName;
        }
        return null;
    }

    /**
     * Same scheme as the refer page: referTab, then refertab, then referTabName. The first
     * non-empty value wins, otherwise null.
     */
    private String getReferTab(Set<String> keys, Uri uri) {
        String referTab = getParamIfContain(uri, keys, "referTab");
        if (!TextUtils.isEmpty(referTab)) {
            return referTab;
        }
        String refertab = getParamIfContain(uri, keys, "refertab");
        if (!TextUtils.isEmpty(refertab)) {
            return refertab;
        }

        String referTabName = getParamIfContain(uri, keys, "referTabName");
        if (!TextUtils.isEmpty(referTabName)) {
            return referTabName;
        }
        return null;
    }

    /**
     * Tries referFloor, then referfloor, then referFloorName, and returns null when none has a
     * value.
     */
    private String getReferFloor(Set<String> keys, Uri uri) {
        String referFloor = getParamIfContain(uri, keys, "referFloor");
        if (!TextUtils.isEmpty(referFloor)) {
            return referFloor;
        }
        String referfloor = getParamIfContain(uri, keys, "referfloor");
        if (!TextUtils.isEmpty(referfloor)) {
            return referfloor;
        }
        String referFloorName = getParamIfContain(uri, keys, "referFloorName");
        if (!TextUtils.isEmpty(referFloorName)) {
            return referFloorName;
        }
        return null;
    }

    /**
     * Existing keys are never overwritten or duplicated, and a null or empty value appends
     * nothing.
     */
    private void addParamIfNotContain(Set<String> keys, String key, String value, Uri.Builder builder) {
        if (!keys.contains(key) && !TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    /**
     * A key that is not in the set gives null without a lookup. For a repeated key,
     * getQueryParameter returns its first decoded value.
     */
    private String getParamIfContain(Uri uri, Set<String> keys, String key) {
        if (keys.contains(key)) {
            return uri.getQueryParameter(key);
        }
        return null;
    }
}
