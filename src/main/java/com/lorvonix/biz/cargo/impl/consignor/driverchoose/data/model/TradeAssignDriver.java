/*
 * The singleton instance hands the assign action to the ITradeAssignDriverService that ApiManager
 * provides. The static helpers open a driver's profile and build the truck summary of a row. When
 * no service implementation is found, assignDriver only logs, and the callback is never passed on.
 * The static helpers keep no state.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.common.metadata.TruckConfiguration;
import com.lorvonix.biz.cargo.impl.consignor.intent.ConsignorCargoIntentBuilder;
import com.lorvonix.biz.host.api.order.assigndriver.ChooseResult;
import com.lorvonix.biz.host.api.order.assigndriver.ITradeAssignDriverService;
import com.lorvonix.biz.host.api.order.assigndriver.TradeAssignDriverCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

/**
 * Assigning a chosen driver to a cargo, done by the trade service of the host, and the shared
 * pieces of the driver rows.
 */
public class TradeAssignDriver {
    /**
     * Eagerly created singleton; the private constructor keeps it the only instance.
     */
    public static final TradeAssignDriver INSTANCE = new TradeAssignDriver();

    private TradeAssignDriver() {
    }

    public void assignDriver(Activity activity, ChooseResult chooseResult, TradeAssignDriverCallback callback) {
        ITradeAssignDriverService service = ApiManager.getImpl(ITradeAssignDriverService.class);
        // Without an implementation the call is dropped after logging. The caller gets no error,
        // and the callback is never invoked.
        if (service == null) {
            Ymmlog.i("TradeAssignDriver", "ITradeAssignDriverService is not available");
            return;
        }
        service.assignDriver(activity, chooseResult, callback);
    }

    /**
     * Opens the driver's profile: the page the server names, else the driver intro page.
     */
    public static void viewDriverDetailInfo(Context context, String driverProfileSchema, String driverId, boolean virtualContactCargo) {
        Intent intent;
        // A schema from the server wins over the built route. Both branches can yield a null
        // intent, which the check below turns into a no-op.
        if (!TextUtils.isEmpty(driverProfileSchema)) {
            intent = Router.route(context, Uri.parse(driverProfileSchema));
        } else {
            // The fallback builds the driver-intro route from driverId and virtualContactCargo. A
            // null driverId is appended as the text "null".
            intent = ConsignorCargoIntentBuilder.get().driverDetail(context,
                    Uri.parse("ymm://rn.user/driverintro?driverId=" + driverId + "&virtualContactCargo=" + virtualContactCargo));
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * "6.8米 厢式 10吨": length and load only when positive, the type only when known.
     */
    public static String composeTruckInfoCarNo(double truckLength, int truckType, double truckLoad) {
        // Parts are joined with single spaces only between present parts. For example, (0, unknown
        // type, 2.5) gives "2.5吨" with no leading space.
        StringBuilder sb = new StringBuilder();
        if (truckLength > 0) {
            sb.append(formatNumber(truckLength)).append("米");
        }
        // A type missing from the lookup yields null or empty, which isEmpty skips, so only length
        // and load remain.
        String type = TruckConfiguration.truckTypeApiForShow().get(truckType);
        if (!TextUtils.isEmpty(type)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(type);
        }
        if (truckLoad > 0) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(formatNumber(truckLoad)).append("吨");
        }
        return sb.toString();
    }

    private static String formatNumber(double value) {
        // Whole numbers print without a decimal, so 10.0 gives "10" while 6.8 stays "6.8".
        return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
