package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;

/**
 * Bidding on a cargo: offering a price and changing an offer both open the bid page that the
 * button names.
 */
public class CargodetailBidHelper extends CargoDetailBaseHelper {
    /**
     * The bid page gets the cargo from its own url, so only the page is kept.
     */
    public void onInit(Context context, long cargoId) {
        super.onInit(context);
    }

    public static void grabClap(Context context, long cargoId, String jumpUrl) {
        IntentUtil.start(context, jumpUrl);
    }

    public static void modifyPrice(Context context, long cargoId, String jumpUrl) {
        IntentUtil.start(context, jumpUrl);
    }
}
