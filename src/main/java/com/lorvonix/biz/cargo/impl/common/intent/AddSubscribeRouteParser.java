/*
 * Turns a subscribe-route scheme URI into an Intent for AddSubscribeCardStyleActivity, or returns
 * null when the URI cannot be used. parse requires a numeric scene. When isEdit is "1", it also
 * rebuilds the edited route from query parameters through getSubScribeLine. There, any missing or
 * non-numeric number throws NumberFormatException, which parse turns into a null result.
 * replacePackage then moves the finished intent's component to the plugin package.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.AddSubscribeCardStyleActivity;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.scheme.SchemeParser;

public class AddSubscribeRouteParser implements SchemeParser {

    private static final String KEY_SCENE = "scene";
    private static final String KEY_IS_EDIT = "isEdit";
    private static final String KEY_STARTS = "starts";
    private static final String KEY_ENDS = "ends";
    private static final String KEY_PUSH_SUBSCRIBE = "pushSubscribe";
    private static final String KEY_SEARCH_IDS = "searchIds";
    private static final String KEY_GROUP_ID = "groupId";
    private static final String KEY_TRUCK_LENGTH = "truckLengths";
    private static final String KEY_TRUCK_LENGTH_UPPER = "truckLengthUpper";
    private static final String KEY_TRUCK_TYPES = "truckTypes";
    private static final String KEY_NEARBY_HINT = "nearbyHint";
    private static final String KEY_NEAR_BY_COUNT = "nearCount";
    private static final String KEY_LCL_TYPE = "lclType";
    private static final String KEY_SUB_COUNT = "subCount";


    @Override
    public Intent parse(Context context, Uri uri) {
        String sceneStr = uri.getQueryParameter(KEY_SCENE);
        // Only the exact string "1" turns on edit mode; "true" or an absent value leaves it off,
        // and then no route parameters are read.
        boolean isEdit = "1".equals(uri.getQueryParameter(KEY_IS_EDIT));
        if (TextUtils.isEmpty(sceneStr)) {
            return null;
        }
        Intent intent;
        try {
            int scene = Integer.parseInt(sceneStr);
            intent = AddSubscribeCardStyleActivity.buildIntent(context);
            intent.putExtra("extra_scene", scene);
            if (isEdit) {
                intent.putExtra("extra_is_editing", isEdit);
                // This can put a null line when starts or ends is empty; the intent is still
                // returned.
                intent.putExtra("extra_subscribe_line", getSubScribeLine(uri));
            }
        } catch (NumberFormatException e) {
            // non-numeric scene or subscribe line values
            return null;
        }
        return replacePackage(intent);
    }

    private SubscribeLine getSubScribeLine(Uri uri) {
        String starts = uri.getQueryParameter(KEY_STARTS);
        String ends = uri.getQueryParameter(KEY_ENDS);

        // Without both endpoints there is no route to edit, so null is returned before any number
        // is parsed.
        if (TextUtils.isEmpty(starts) || TextUtils.isEmpty(ends))
            return null;

        String truckLengths = uri.getQueryParameter(KEY_TRUCK_LENGTH);
        String truckUpper = uri.getQueryParameter(KEY_TRUCK_LENGTH_UPPER);
        String truckTypes = uri.getQueryParameter(KEY_TRUCK_TYPES);
        String searchIds = uri.getQueryParameter(KEY_SEARCH_IDS);
        String groupId = uri.getQueryParameter(KEY_GROUP_ID);
        // Integer.valueOf throws NumberFormatException for a missing (null) value and for a
        // non-numeric one, so lclType=abc or an absent nearCount makes parse return null.
        int lclType = Integer.valueOf(uri.getQueryParameter(KEY_LCL_TYPE));
        String nearbyHint = uri.getQueryParameter(KEY_NEARBY_HINT);
        int nearCount = Integer.valueOf(uri.getQueryParameter(KEY_NEAR_BY_COUNT));
        int subCount = Integer.valueOf(uri.getQueryParameter(KEY_SUB_COUNT));

        SubscribeLine subscribeLine = new SubscribeLine();
        subscribeLine.setStarts(starts);
        subscribeLine.setEnds(ends);
        // pushSubscribe follows the same rule: it must be present and an integer, or the whole
        // parse yields null.
        subscribeLine.setPushSubscribe(Integer.valueOf(uri.getQueryParameter(KEY_PUSH_SUBSCRIBE)));
        subscribeLine.setSearchIds(searchIds);
        subscribeLine.setGroupId(groupId);
        subscribeLine.setTruckLengths(truckLengths);
        // Float.valueOf(null) throws NullPointerException rather than NumberFormatException, so a
        // missing truckLengthUpper is converted here to reach the catch in parse like the other
        // bad numbers.
        if (truckUpper == null) {
            throw new NumberFormatException("null");
        }
        subscribeLine.setTruckLengthUpper(Float.valueOf(truckUpper));
        subscribeLine.setTruckTypes(truckTypes);
        subscribeLine.setNearbyHint(nearbyHint);
        subscribeLine.setNearbyCount(nearCount);
        subscribeLine.setLclType(lclType);
        subscribeLine.setSubCount(subCount);
        return subscribeLine;
    }

    private Intent replacePackage(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return intent;
        }
        // Keeps the target class name but swaps in the plugin's package name; an intent without a
        // component is returned unchanged.
        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), component.getClassName()));
        return intent;
    }
}
