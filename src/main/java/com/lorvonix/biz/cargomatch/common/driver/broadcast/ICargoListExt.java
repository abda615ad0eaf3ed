/*
 * Extra hooks for cargo list adapters: saving refresh ids and their data, and marking an adapter
 * as a broadcast record list.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;

public interface ICargoListExt {

    void saveRefreshId(long mLastId);

    void saveRefreshIdData(int index, SubscribeMessage subscribeMessage);

    void setBroadcastRecordList(boolean isBroadcastRecordList);
}
