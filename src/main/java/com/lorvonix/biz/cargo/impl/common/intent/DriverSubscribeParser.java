/*
 * Picks which subscribed-routes screen to open from the "pagekey" value. It first parses start
 * city, end city and ischange into a RideCarData. "longdistancepage" opens the long-range channel
 * when DriverSubscribeUtil reports that it exists, and otherwise uses the ride-car data.
 * "short_subscribe" opens hcbSubscribed with the fixed values 0, 0, 1 and ignores the parsed ones.
 * Any other or empty key falls through to the ride-car data.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.TabMainRouteBean;
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder;
import com.lorvonix.biz.cargomatch.common.driver.ui.DriverSubscribeUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.SchemeParser;

public class DriverSubscribeParser implements SchemeParser {

    public static final String KEY_TAB = "pagekey";

    @Override
    public Intent parse(Context context, Uri uri) {
        String tabKey = uri.getQueryParameter(KEY_TAB);
        TabMainRouteBean.RideCarData rideCarData = new TabMainRouteBean.RideCarData();
        // When pagekey is absent, the string concatenation logs "null".
        Ymmlog.i("DriverSubscribeParser","DriverSubscribeParser-parse" + tabKey);
        int startCityId = 0;
        int endCityId = 0;
        int ischange = 0;
        // Each value is parsed on its own. A value that fails to parse stays 0 and the others are
        // kept. For example, start=1&end=x&ischange=1 gives 1, 0, 1.
        try {
            // A missing parameter also stays 0, because Integer.parseInt(null) throws
            // NumberFormatException and it is caught here.
            startCityId = Integer.parseInt(uri.getQueryParameter("start"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            endCityId = Integer.parseInt(uri.getQueryParameter("end"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ischange = Integer.parseInt(uri.getQueryParameter("ischange"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        rideCarData.startCityId = startCityId;
        rideCarData.endCityId = endCityId;
        rideCarData.ischange = ischange;
        // A null or empty pagekey skips both named branches and reaches the default at the end.
        if (!TextUtils.isEmpty(tabKey)) {
            if ("longdistancepage".equals(tabKey)) {
                boolean isLongRangeChannelExist = DriverSubscribeUtil.isLongRangeChannelExist();
                if (isLongRangeChannelExist) {
                    return DriverCargoIntentBuilder.get().hcbSubscribedLongRangeChannel(context);
                } else {
                    return DriverCargoIntentBuilder.get().hcbSubscribed(context, rideCarData);
                }
            }

            if ("short_subscribe".equals(tabKey)) {
                // The parsed start, end and ischange values are not used on this path.
                return DriverCargoIntentBuilder.get().hcbSubscribed(context, 0, 0, 1);
            }

        }


        // Reached for an empty pagekey, an unknown one, or any value other than the two handled
        // above.
        return DriverCargoIntentBuilder.get().hcbSubscribed(context, rideCarData);
    }
}
