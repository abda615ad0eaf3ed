/*
 * Handles pushed messages whose key starts with "pop-rn-common-" by opening an RN pop page through
 * XRouter. isMatch stores the key's suffix as pageType. handleMessage may replace that with a
 * pageType from the message JSON before it builds the route, so the two calls share the field and
 * their order matters.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel;
import com.lorvonix.lib.xavier.XRouter;

import org.json.JSONException;
import org.json.JSONObject;

class LcRnPopAction extends AbsLcPopAction {
    private static final String KEY = "pop-rn-common-";
    private static final String RN_ALERT_SCHEME = "ymm://rn.global-business/bizpop?theme=2&pagetype=";

    private String pageType;

    @Override
    public boolean isMatch(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        if (key.startsWith(KEY)) {
            // 14 is the length of KEY, so "pop-rn-common-order" gives "order". A key equal to KEY
            // alone gives an empty suffix and does not match.
            String page = key.substring(14);
            if (!TextUtils.isEmpty(page)) {
                pageType = page;
                return true;
            }
        }

        return false;
    }

    @Override
    public void handleMessage(Context context, CargoRecommendModel.PushedMessage message) {
        try {
            // If objectJson cannot be parsed or has no pageType, the exception is printed and the
            // pageType from isMatch is kept.
            JSONObject jsonObject = new JSONObject(message.objectJson);
            String page = jsonObject.getString("pageType");
            if (!TextUtils.isEmpty(page)) {
                pageType = page;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 如果有则打开rn页面
        Intent intent = XRouter.resolve(context, RN_ALERT_SCHEME.concat(pageType).concat("&params=").concat(Uri.encode(message.objectJson))).route();
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such
            // as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
