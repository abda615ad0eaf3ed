/*
 * Wraps two backend requests and two device checks for the driver cargo list. getPopConfig fetches
 * a short-distance car confirmation popup and stores its page theme. It shows a
 * ShortDistanceCarSureDialog only when the response carries a popup and the context is still
 * active, and passes the dialog's dismissal on to the caller. getHeatMapGray reports through
 * DialogGrayListener whether the given type is in gray, with false on a failed request or an empty
 * body. The two boolean checks read location permission and GPS state from the plugin context
 * without prompting the user.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.util;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.ThemeUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.MapHeatGrayResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ShortCarSurePopResp;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.widget.ShortDistanceCarSureDialog;
import com.lorvonix.biz.cargomatch.common.list.list.model.HeatMapGrayRequest;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.permission.PermissionChecker;

public class ShortCarSureHelper {

    public static void getPopConfig(Context context, DialogListener listener) {
        CargoOkApi.getShortCarSurePop(new EmptyRequest())
                .enqueue(new YmmSilentCallback<ShortCarSurePopResp>() {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                    }

                    @Override
                    public void onBizSuccess(ShortCarSurePopResp shortCarSurePopResp) {
                        // The theme is stored before the popup check, so a response carrying only
                        // a page theme still updates it.
                        if(shortCarSurePopResp != null) {
                            ThemeUtil.storeTheme(shortCarSurePopResp.pageTheme);
                        }
                        // A dialog is only built for a non-null popup on a context LifecycleUtils
                        // still reports active, so nothing is shown on a closed screen.
                        if (shortCarSurePopResp == null
                                || shortCarSurePopResp.popup == null
                                || !LifecycleUtils.isActive(context)) {
                            return;
                        }
                        new ShortDistanceCarSureDialog(context, shortCarSurePopResp.popup, new ShortDistanceCarSureDialog.DialogActionListener() {
                            @Override
                            public void onDismiss() {
                                // The dismissal is forwarded only when a listener was given; null
                                // is accepted.
                                if(listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        }).show();
                    }

                    // Failures are dropped: no dialog is shown and the DialogListener is never
                    // called, so callers must not wait on onDismiss.
                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {

                    }
                });
    }

    public static void getHeatMapGray(int type, DialogGrayListener listener) {
        CargoOkApi.getHeatMapGray(new HeatMapGrayRequest(type))
                .enqueue(new YmmSilentCallback<MapHeatGrayResp>() {
                    @Override
                    public void onComplete(Call call) {
                        super.onComplete(call);
                    }

                    @Override
                    public void onBizSuccess(MapHeatGrayResp response) {
                        // A null response counts as not in gray. The listener is called without a
                        // null check, so callers must pass one.
                        listener.onGray(response != null && response.inGray);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo errorInfo) {
                        // A failed request is reported as not in gray, so the caller still gets an
                        // answer.
                        listener.onGray(false);
                    }
                });
    }

    /**
     * Asks about fine and coarse location without showing a request; any Throwable from the check
     * is swallowed and reported as false.
     */
    public static boolean checkLocationPermission() {
        try {
            return PermissionChecker.checkWithOutRequest(PluginCargoContextUtil.get(), new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            });
        } catch (Throwable e) {

        }
        return false;
    }

    public static boolean checkGps() {
        // getSystemService can return null, in which case GPS is reported off.
        LocationManager locationManager = (LocationManager) PluginCargoContextUtil.get().getSystemService(Context.LOCATION_SERVICE);
        if(locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    public interface DialogGrayListener {
        void onGray(boolean bGray);
    }

    public interface DialogListener {
        void onDismiss();
    }
}
