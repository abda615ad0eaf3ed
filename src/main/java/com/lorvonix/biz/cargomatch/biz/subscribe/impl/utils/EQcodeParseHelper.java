/*
 * Listens for parsed cipher results in two scenes, "cargo_share" and "assign_cargo_share", by
 * registering one receiver per scene with the CipherParseService found through ApiManager. Both
 * receivers send the result string to parseResult; they differ only in the assignCargo flag, and
 * only the first logs the raw result. parseResult reads "businessId" from the JSON. When that id
 * is non-empty and the app is the driver client, it passes the id to
 * CargoRecommendUtil.getDirectionDetailMsg. A single shared instance is created lazily with
 * double-checked locking.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mb.lib.cipher.parse.service.CipherParseService;
import com.mb.lib.cipher.parse.service.IParseResultReceiver;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import org.json.JSONException;
import org.json.JSONObject;

public class EQcodeParseHelper {
    private static final String TAG = EQcodeParseHelper.class.getSimpleName();
    /**
     * Volatile so that a thread reading a non-null value in getInstance sees a fully constructed
     * helper.
     */
    private volatile static EQcodeParseHelper sHelper;

    public static EQcodeParseHelper getInstance() {
        // Lock only while unset; the second check inside the lock stops a thread that waited from
        // creating another instance.
        if (sHelper == null) {
            synchronized (EQcodeParseHelper.class) {
                if (sHelper == null) {
                    sHelper = new EQcodeParseHelper();
                }
            }
        }
        return sHelper;
    }

    public void register(Context context) {
        CipherParseService parseService = ApiManager.getImpl(CipherParseService.class);
        // With no CipherParseService implementation, nothing is registered and no error is raised.
        if (parseService != null) {
            parseService.register(new IParseResultReceiver() {
                @Override
                public String scene() {
                    return "cargo_share";
                }

                @Override
                public void onParseResult(String s) {
                    Ymmlog.d(TAG, "parse result ===> " + s);
                    parseResult(context, s, false);
                }
            });
            parseService.register(new IParseResultReceiver() {
                @Override
                public String scene() {
                    return "assign_cargo_share";
                }

                @Override
                public void onParseResult(String s) {
                    // Same path as cargo_share, but with assignCargo true and no logging.
                    parseResult(context, s, true);
                }
            });
        }
    }

    private void parseResult(Context context, String s, boolean assignCargo) {
        if (!TextUtils.isEmpty(s)) {
            try {
                // Malformed JSON throws JSONException, which is caught below, so the result is
                // dropped; optString gives "" for a missing key, which also skips the call. For
                // example, {"businessId":"123"} on the driver client leads to
                // getDirectionDetailMsg(context, "123", assignCargo).
                JSONObject jsonObject = new JSONObject(s);
                String cargoId = jsonObject.optString("businessId");
                if (!TextUtils.isEmpty(cargoId) && ClientUtil.isDriverClient()) {
                    Ymmlog.d(TAG, "parse result ===> " + "start show dialog");
                    CargoRecommendUtil.getInstance().getDirectionDetailMsg(context, cargoId, assignCargo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
