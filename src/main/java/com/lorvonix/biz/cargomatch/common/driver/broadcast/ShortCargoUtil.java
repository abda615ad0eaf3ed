/*
 * Requests one location fix and, on success, posts a ShortAutoEanableEvent carrying the type given
 * to locate and finishes the short-distance enable-push popup through the main tab dialog manager.
 * If the fix fails, the result is only logged, and the popup is finished only when the call came
 * from a cold start. The type is stored in mType before the request and read when the callback
 * arrives. A second locate on the same instance before the first result therefore replaces the
 * type that the first result posts.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.ShortAutoEanableEvent;
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.log.statistics.Ymmlog;

import org.greenrobot.eventbus.EventBus;

public class ShortCargoUtil {

    public static final int SUBSCRIBE_FRAGMENT = 0;
    public static final int NEARBY_FRAGMENT    = 1;
    private int mType;

    public void locate(boolean isColdStart, Context context, String pageName, int type) {
        AppMethodBeat.i(233178);
        this.mType = type;
        ApiManager.getImpl(LocationService.class)
                .getLocationManager().locateOnce(context, "cargo_short_broadcast", new OnLocationResultListener() {
            @Override
            public void onGetLocationResult(LocationInfo locationInfo) {
                AppMethodBeat.i(233177);
                if (locationInfo != null) {
                    // A non-null LocationInfo counts as success; its contents are not read here.
                    autoTurnOnShortAuto(pageName);
                } else {
                    Ymmlog.i(pageName, "autoEnablePush-start-locate-fail");
                    if (isColdStart) {
                        ApiManager.getImpl(MainTabDialogManagerService.class)
                                .finish("/popup/biz/carogo/shortDistance/enablePush");
                    }
                }
                AppMethodBeat.o(233177);
            }
        });
        AppMethodBeat.o(233178);
    }

    private GeocodeSearchHelper mGeocodeSearchHelper;

    private void autoTurnOnShortAuto(String pageName) {
        AppMethodBeat.i(233179);
        Ymmlog.i(pageName, "autoEnablePush-start-startsuc");
        EventBus.getDefault().post(new ShortAutoEanableEvent(mType));

        ApiManager.getImpl(MainTabDialogManagerService.class)
                .finish("/popup/biz/carogo/shortDistance/enablePush");

        AppMethodBeat.o(233179);
    }


}
