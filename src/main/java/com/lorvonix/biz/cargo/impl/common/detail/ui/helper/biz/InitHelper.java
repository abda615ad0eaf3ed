/*
 * Runs setup when a detail page opens: it starts at most one of two cargo-type helpers, then
 * always records the cargo in the browse history.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogBiz;
import com.lorvonix.biz.cargomatch.common.driver.calllog.HistoryListSceneRequest;

public class InitHelper {

    public final static String TAG = "InitHelper";

    public static void init(Context context,ExtraInfoBean extraInfoBean) {

        // The buyout check comes first, so a bean matching both types gets only the buyout setup;
        // extraInfoBean must not be null here.
        if (extraInfoBean.isNewBuyoutPriceCargo()) {
            BuyoutPriceCargoBizHelper.init(context,extraInfoBean);
        } else
        if (extraInfoBean.isVirtualContactCargo()){
            VirtualContactCargoBizHelper.init(context, extraInfoBean);
        }

        // Runs for every cargo type, including ones neither helper handles.
        reportVisitedHistory(context, extraInfoBean);

    }

    private static void reportVisitedHistory(Context context, ExtraInfoBean extraInfoBean) {
        // Logs the cargo id through CallLogBiz with the browse-history scene rather than a call
        // scene.
        String historyTypeFrom = HistoryListSceneRequest.BROWSE_HISTORY;
        CallLogBiz.addCallHistoryLog(context, extraInfoBean.cargoId, historyTypeFrom);
    }

}
