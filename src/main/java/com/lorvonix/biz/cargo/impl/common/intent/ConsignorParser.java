/*
 * Redirects a consignor profile URI to a fixed rn.user profile route. Only ids greater than zero
 * are routed, and every other case returns null. The new URI carries the old id as "userid" plus
 * every original query parameter. It also gets a default referpagename when no refer-style key was
 * given.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.scheme.SchemeParser;

import java.util.Set;

/**
 * 托运人微资料
 */
public class ConsignorParser implements SchemeParser {

    private static final String KEY_ID = "id";

    @Override
    public Intent parse(Context context, Uri uri) {
        // A missing, non-numeric or zero id all end at null. Long.parseLong throws
        // NumberFormatException for null too, and parseLong turns that into -1.
        long id = parseLong(uri.getQueryParameter(KEY_ID), -1);
        if (id > 0) {
            return Router.route(context, getUriFromOldUri(uri));
        }
        return null;
    }

    private long parseLong(String value, long defaultVal) {
        long result = defaultVal;
        try {
            result = Long.parseLong(value);
        } catch (NumberFormatException e) {
            // keep the default value
        }
        return result;
    }

    private Uri getUriFromOldUri(Uri uri) {
        Uri.Builder builder = Uri.parse("ymm://rn.user//shippersimpleprofile").buildUpon();
        // "userid" comes first, and the original "id" is copied again in the loop below, so both
        // names appear.
        builder.appendQueryParameter("userid", uri.getQueryParameter("id"));

        Set<String> names = uri.getQueryParameterNames();
        if (CollectionUtil.isNotEmpty(names)) {
            // Each distinct name is appended once, with its first value only, so a repeated key is
            // reduced to a single value.
            for (String key : names) {
                builder.appendQueryParameter(key, uri.getQueryParameter(key));
            }
        }

        if (!names.contains("referpagename")
                && !names.contains("referPage")
                && !names.contains("referPageName")
                && !names.contains("refer")) {
            // Added only when none of the four names checked above is in the original query.
            builder.appendQueryParameter("referpagename", "router");
        }

        return builder.build();
    }

}
