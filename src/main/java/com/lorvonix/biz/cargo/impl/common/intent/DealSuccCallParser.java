/*
 * Builds the SchemaListActivity Intent from the query values and points its component at the
 * package from PluginUtil. Each parse writes the parsed values into the instance's public fields
 * first, so those fields hold the values of the most recent parse.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.mht.activity.SchemaListActivity;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.lib.scheme.SchemeParser;

public class DealSuccCallParser implements SchemeParser {
    /**
     * 是否显示北京时间
     */
    public boolean showBJTime;
    public long mCargoId;
    public int fromPage;
    public String driverUserId;
    public String timestamp;
    public int apiVersion = 1;
    Intent intent = null;

    @Override
    public Intent parse(Context context, Uri uri) {
        // Missing showbjtime means false.
        showBJTime = uri.getBooleanQueryParameter("showbjtime", false);
        // cargoid and frompage go through NumberUtil, and driveruserid and timestamp are passed on
        // as raw strings.
        mCargoId = NumberUtil.getLong(uri.getQueryParameter("cargoid"));
        driverUserId = uri.getQueryParameter("driveruserid");
        fromPage = NumberUtil.getInteger(uri.getQueryParameter("frompage"));
        timestamp = uri.getQueryParameter("timestamp");
        intent = SchemaListActivity.buildIntent(context, showBJTime, mCargoId, driverUserId, fromPage, timestamp);
        return replacePackage(intent);
    }

    /**
     * An Intent with no component is returned as is. Otherwise the class name is kept and only the
     * package is replaced.
     */
    private static Intent replacePackage(Intent intent) {
        ComponentName targetCmp = intent.getComponent();
        if (targetCmp == null) {
            return intent;
        }

        ComponentName replaced = new ComponentName(PluginUtil.getPackageName(), targetCmp.getClassName());
        intent.setComponent(replaced);

        return intent;
    }
}
