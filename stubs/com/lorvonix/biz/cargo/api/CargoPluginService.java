/*
 * Stand-in for the host app's cargo plug-in API: what the host calls on this plug-in
 * (HostCargoServiceImpl implements it).
 */
package com.lorvonix.biz.cargo.api;

import android.content.Context;
import com.lorvonix.biz.cargo.api.bean.ConfigOptionBean;
import com.lorvonix.biz.cargo.api.view.IRNCargoDetailManager;
import java.util.List;

public interface CargoPluginService {
    void getHistroyCargoDetails(int pageIndex, int pageCount, HistroyCargoDetailsCallback callback);

    void getHistroyCargoIds(HistroyCargoIdsCallback callback);

    void saveContactHistroy(String json);

    List<ConfigOptionBean> getTruckLengths();

    List<ConfigOptionBean> getTruckTypes();

    boolean isExistLongRangeChannel();

    boolean isCurrentInLongRangeChannel();

    void checkColdTruckPreOrder(Context context, Long supplierId, int carryCarTypeCode, String startPlaceCd, String endPlaceCd, Runnable action);

    void saveBrowseHistroy(Context context, String cargoDetail);

    @Deprecated
    void virtualNumberAuthSendCargo(Context context);

    void virtualNumberAuthSendCargo(Context context, int enterSource, int shortTitleOrDrawable);

    IRNCargoDetailManager getRNCargoDetailManager(Context context);

    void showCommonCallOverAlertView(Context fromContext, String modelData);

    interface HistroyCargoDetailsCallback {
        /** One page of the history as JSON texts, and the count of all history entries. */
        void getHistroyCargoDetails(List<String> cargoDetails, int totalCount);
    }

    interface HistroyCargoIdsCallback {
        void getHistroyCargoIds(List<String> cargoIds);
    }
}
