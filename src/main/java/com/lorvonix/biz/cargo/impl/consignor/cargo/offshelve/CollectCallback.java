package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve;

import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.SimpleCargoItem;

/**
 * Outcome of collecting an off-shelf cargo as a frequent one.
 */
public interface CollectCallback {
    void onSuccess(SimpleCargoItem item);

    void onFailed(SimpleCargoItem item);
}
