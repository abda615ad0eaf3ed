/*
 * Builds the carpool goods list Intent from the "starts" and "ends" place-code strings. When
 * either converted list is empty, it logs and returns null instead of an Intent. Otherwise it
 * rewrites the target component to use the package name from PluginUtil and keeps the activity
 * class name.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.DriverViewCarpoolGoodsActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.SchemeParser;

import java.util.List;

public class CarpoolParser implements SchemeParser {
    private static final String KEY_STARTS = "starts";
    private static final String KEY_ENDS = "ends";

    @Override
    public Intent parse(Context context, Uri uri) {
        String startsStr = uri.getQueryParameter(KEY_STARTS);
        String endsStr = uri.getQueryParameter(KEY_ENDS);
        List<Integer> startPlaceCodes = SubscribeUtils.placeCodeStrToList(startsStr);
        List<Integer> endPlaceCodes = SubscribeUtils.placeCodeStrToList(endsStr);
        // Both lists must hold at least one code. For example, starts given but ends missing makes
        // the parser return null.
        if (CollectionUtil.isEmpty(startPlaceCodes) || CollectionUtil.isEmpty(endPlaceCodes)) {
            Ymmlog.i("subscribe_hall", "onClickSubLineCarpoolEvent return");
            return null;
        }
        Intent intent = DriverViewCarpoolGoodsActivity.buildIntent(context, startPlaceCodes, endPlaceCodes);

        return replacePackage(intent);

    }

    /**
     * An Intent with no component is returned unchanged. Otherwise only the package part of the
     * component is swapped.
     */
    private Intent replacePackage(Intent intent) {

        ComponentName targetCmp = intent.getComponent();
        if (targetCmp == null) {
            return intent;
        }

        ComponentName replaced = new ComponentName(PluginUtil.getPackageName(), targetCmp.getClassName());
        intent.setComponent(replaced);

        return intent;
    }
}
