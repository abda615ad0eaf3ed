/*
 * Stand-in for the host app's host API: the cargo service that the host calls
 * (HostCargoServiceImpl implements it).
 */
package com.lorvonix.biz.host.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.push.PushMessage;
import io.reactivex.Observable;
import java.util.ArrayList;

public interface HostCargoService {
    void clearAllTables(Context context);

    void clearSubscribeCookies();

    void deleteOldReadRecord();

    Intent routeLinePlacePicker(Activity activity, ArrayList<Place> history);

    Intent selectTruckProperty(Activity activity, double maxWeight, int maxLength, int truckType, int truckLength, boolean hasLengthLimit);

    @Deprecated
    void refreshBlackBoard();

    void onNewCargoArrived();

    void onNewCargoArrived(long cargoId);

    void onNewCargoArrived(long cargoId, PushMessage pushMessage);

    void launchPay(Activity context, long cargoId);

    Observable<IBriefCargoInfo> getCargoDetail(long cargoId);

    void insertReadRecord(Context context, long cargoId);

    void buyoutCallVirtualNumber(Context context, long cargoId);

    void buyoutCallVirtualNumber(Context context, long cargoId, String calledUser);

    Intent driverTrack(Context context, String source, long cargoId, String orderId);
}
