/*
 * Background service that sends one truck-yard request per started intent and picks the request by
 * which extra is present. Each static add overload builds an intent carrying either a user id or a
 * telephone and starts the service through the plugin context. onHandleIntent prefers a non-empty
 * telephone and calls askSingleUnregisterUser; otherwise it falls back to the user id and calls
 * locateCall. Each call runs synchronously through execute(), its response is discarded, and only
 * an IOException is caught and printed.
 */
package com.lorvonix.biz.cargo.impl.consignor.truckyard;

import android.content.Intent;
import android.text.TextUtils;

import com.solnorix.phantom.library.proxy.PluginInterceptIntentService;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.truck_yard.service.location.RequestLocateResp;

import java.io.IOException;

public class DriverAddIntentService extends PluginInterceptIntentService {

    private static final String ARG_USER_ID = "user_id";
    private static final String ARG_TELEPHONE = "telephone";

    public static void add(long userId) {
        Intent intent = new Intent(PluginCargoContextUtil.get(), DriverAddIntentService.class);
        intent.putExtra(ARG_USER_ID, userId);
        PluginCargoContextUtil.get().startService(intent);
    }

    public static void add(String telephone) {
        Intent intent = new Intent(PluginCargoContextUtil.get(), DriverAddIntentService.class);
        intent.putExtra(ARG_TELEPHONE, telephone);
        PluginCargoContextUtil.get().startService(intent);
    }

    public DriverAddIntentService() {
        super("AddCarIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String telephone = intent.getStringExtra(ARG_TELEPHONE);
        // A null or empty telephone, including what add(String) stores for "" or null, falls
        // through to the user-id path.
        if (TextUtils.isEmpty(telephone)) {
            // getLongExtra defaults to 0, so an intent with neither extra, or with an id of 0 or
            // below, sends no request.
            long userId = intent.getLongExtra(ARG_USER_ID, 0);
            if (userId > 0) {
                Call<RequestLocateResp> call = new TruckYardModel().locateCall(userId);
                try {
                    call.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Call<AskSingleUnregisterUserResponse> call = new TruckYardModel().askSingleUnregisterUser(telephone);
            try {
                call.execute();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
