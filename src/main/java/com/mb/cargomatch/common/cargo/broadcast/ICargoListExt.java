package com.mb.cargomatch.common.cargo.broadcast;

import com.mb.cargomatch.common.list.list.model.SubscribeMessage;

/**
 * Optional adapter extras of a cargo list; callers check for them with instanceof before use.
 */
public interface ICargoListExt {

    void saveRefreshId(long id);

    void saveRefreshIdData(int position, SubscribeMessage update);

    void setBroadcastRecordList(boolean isBroadcastRecordList);
}
