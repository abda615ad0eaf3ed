package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.SimpleCargoItem;

/**
 * What a row of the off-shelf cargo list can do with its cargo.
 */
public interface OffShelveCargoContract {
    void collect(SimpleCargoItem simpleCargoItem, boolean isFavCargo, CollectCallback collectCallback);

    void resend(Context context, SimpleCargoItem simpleCargoItem);

    void specialResend(Context context, SimpleCargoItem simpleCargoItem);
}
